/*
 * Lets the user edit the display settings of a WSSysStatus panel: the map from getSettings() is
 * shown in controls named after its keys and written back into the same map on OK. Keys ending in
 * "Low" or "High" go to text fields holding whole numbers. "Refresh" and "Units" go to combo
 * boxes, whose indexes WSSysStatus converts to and from stored values. Run() centres and shows the
 * dialog and returns whether OK was used. Reset sends the "ws_reset_ui_settings" admin command; on
 * success, CompleteCallback reloads the settings and refreshes the controls on the Swing event
 * thread.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.panels.WSSysStatus;
import com.torvelia.webshield.ui.WSBaseContainer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Dialog for accepting options for system state display.
 *
 */

public class WSStatusOptions extends JDialog 
	implements ActionListener, KeyListener, FocusListener, WSCallbackAdminRequest
	{
	private WSBaseContainer					m_Container		=	new WSBaseContainer();
	private WSAppInterface					m_Application	=	null;
	/**
	 * Map taken from the status panel; loadComponents reads it and saveComponents writes into it,
	 * every value stored as a Double.
	 */
	private HashMap							m_Options		=	null;
	private WSSysStatus						m_SysStatus		=	null;
	private boolean       					m_bDataAccepted	=	false;
	HashMap m_Components = new HashMap();
	
	/**
	 * Initializes the dialog
	 *
	 */

	public WSStatusOptions(WSSysStatus pSysStatus, String p_strTitle, boolean p_bModal)
		{
		super(WSMainFrame.getFrame(), p_bModal);
		
		m_SysStatus = pSysStatus;
		m_Application = WSMainFrame.getApplication();
		m_Options = m_SysStatus.getSettings();
		
		try
			{
			m_Container.initContainer(m_Application, this, null, "dialogs/WSStatusOptions");

			// set content pane for this dialog
		    setContentPane((JComponent)m_Container.getContainer());
			}
		catch (Exception e)
			{
		    System.out.println("WSStatusOptions:init() "+e.getMessage());
		    // If container setup fails, the constructor stops here: no title, window listener or
		    // control values are set, and the dialog is not packed.
		    return;
			}

		// Set title

		if (null == p_strTitle)
			p_strTitle = m_Container.getLocalStrings().loadString("TITLE");
		setTitle(p_strTitle);

		// set up listeners

		addWindowListener(new Listener());
		// loadComponents runs after the container's own data load, so the values from the settings
		// map are what the controls end up showing.
		m_Container.LoadComponentData();
		loadComponents();
		doLayout();
		pack();
		}
		
	// ----------------------------------------------------------

	private void loadComponents()
		{
		// Walks the map's keys rather than the controls, so a control whose name is not a key
		// keeps what the container loaded, and a key without a control is skipped.
		Set l_Names = m_Options.keySet();
		if (null != l_Names)
			{
			JTextField  l_Text = null;
			JComboBox	l_Combo = null;
			// The pattern "###" prints no fraction digits and rounds half-even: 12.5 gives "12"
			// and 13.5 gives "14".
			DecimalFormat l_Format = new DecimalFormat( "###" );
			Iterator l_Itr = l_Names.iterator();
			while (l_Itr.hasNext())
				{
				String   l_Name = (String)l_Itr.next();			
				
				if (l_Name.endsWith("Low") || l_Name.endsWith("High"))
					{
					l_Text = (JTextField)getComponent( l_Name );
					if (null != l_Text)
						l_Text.setText(l_Format.format(((Double)m_Options.get( l_Name )).doubleValue()));
					}
					
				if (l_Name.equals("Refresh"))
					{
					// WSSysStatus.getOptionSel turns the stored number into a combo index; Refresh
					// passes 2 and Units passes 0 as the last argument.
					l_Combo = (JComboBox)getComponent( l_Name );
					if (null != l_Combo)
						l_Combo.setSelectedIndex(WSSysStatus.getOptionSel(WSSysStatus.REFRESH_TYPE,((Double)m_Options.get(l_Name)).intValue(), 2));
					}
					
				if (l_Name.equals("Units"))
					{
					l_Combo = (JComboBox)getComponent( l_Name );
					if (null != l_Combo)
						l_Combo.setSelectedIndex(WSSysStatus.getOptionSel(WSSysStatus.UNIT_TYPE,((Double)m_Options.get(l_Name)).intValue(), 0));
					}
				}
			}
		}
		
	// ----------------------------------------------------------

	private void saveComponents()
		{
		// The reverse of loadComponents, over the same keys.
		Set l_Names = m_Options.keySet();
		if (null != l_Names)
			{
			int		l_Value;
			JTextField  l_Text = null;
			JComboBox	l_Combo = null;
			Iterator l_Itr = l_Names.iterator();
			while (l_Itr.hasNext())
				{
				String   l_Name = (String)l_Itr.next();			
				
				if (l_Name.endsWith("Low") || l_Name.endsWith("High"))
					{
					l_Text = (JTextField)getComponent( l_Name );
					if (null != l_Text)
						{
						String l_sValue = l_Text.getText();
						// The Double(String) constructor parses the text, so non-numeric text
						// throws NumberFormatException out of handleOK before the flag is set or
						// the dialog is hidden.
						m_Options.put(l_Name, new Double(l_sValue));
						}
					}
					
				if (l_Name.equals("Refresh"))
					{
					l_Combo = (JComboBox)getComponent( l_Name );
					// getOptionValue turns the selected index back into the value to store.
					l_Value = l_Combo.getSelectedIndex();
					m_Options.put(l_Name, new Double(WSSysStatus.getOptionValue(WSSysStatus.REFRESH_TYPE, l_Value)));
					}
					
				if (l_Name.equals("Units"))
					{
					l_Combo = (JComboBox)getComponent( l_Name );
					l_Value = l_Combo.getSelectedIndex();
					m_Options.put(l_Name, new Double(WSSysStatus.getOptionValue(WSSysStatus.UNIT_TYPE, l_Value)));
					}
				}
			}
		}


	// -----------------------------------------------------------

	private Component getComponent(String pName)
		{
	    try
			{
	    	return m_Container.getComponent(pName);
			}
		catch (Exception e)
			{
			System.out.println("getComponent "+e.getMessage());
			return null;
			}
		}

	// Call this after telling the dialog to run
	// to find out whether the data is valid.

	public boolean isDataAccepted()
		{
		return m_bDataAccepted;
		}

	/**
	 * Run the dialog
	 *
	 * @return true if accepted
	 */

	public synchronized boolean Run()
		{
		boolean	l_Result;
		// For a modal dialog, show() blocks until OK or a cancel path hides it, so the flag read
		// afterwards is the result.
		AppletUtils.centerLocation(m_Application.getApplet(), this );
		show();
		l_Result = m_bDataAccepted;
		return l_Result;
		}

	/**
	 * Lets other code close the dialog as cancelled; unlike handleCancel, it hides without
	 * disposing.
	 */
	public synchronized void Cancel()
		{
		m_bDataAccepted = false;
		hide();
		}


	/*
	 * Hides the dialog when the window is closed
	 */

	void WindowClosing(WindowEvent pEvent)
		{
		// The close control only hides the dialog; the accepted flag keeps its last value.
		hide();
		}

	/*
	 * Called when the window is deactivated
	 */

	void WindowDeactivated(WindowEvent pEvent)
		{
		}

	/*
	 * Called when OK is chosen
	 */

	private void handleOK()
		{
		// The controls are saved into the map before the flag is set, and the dialog is disposed
		// after it is hidden.
		saveComponents();
		m_bDataAccepted = true;
		hide();
		dispose();
		}

	// Done with dialog

	private void handleCancel()
		{
		m_bDataAccepted = false;
		hide();
		dispose();
		}
		
	private void handleReset()
		{
		// Asynchronous: this dialog is passed as the callback, and the controls are refreshed
		// later in CompleteCallback, not here.
		m_Application.getAdminRequest().reqRunCmd("ws_reset_ui_settings", this);
		}

// ----------------------------------------------------------

	public void windowDeactivated(WindowEvent pEvent)
		{
		}


	/**
	 * Escape is the only key handled, and it acts as Cancel.
	 */
	public void keyPressed(KeyEvent pEvent)
		{
		// KEYCODE_TAB = 9 // character = '\t';
		// KEYCODE_ENTER = 10 // character = '\n';
		// KEYCODE_ESCAPE = 27 // character = '\033';
		// KEYCODE_SPACE = 32

		if (pEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
			handleCancel();
	}

	public void keyReleased(KeyEvent pEvent)
		{
		}

	public void keyTyped(KeyEvent pEvent)
		{
		}

	public void focusLost(FocusEvent pEvent)
		{
	    }


	public void focusGained(FocusEvent pEvent)
		{
	    }

	public void actionPerformed(ActionEvent p_Event)
		{
		String	l_Command = p_Event.getActionCommand();
		if ("OK".equalsIgnoreCase(l_Command))
			handleOK();
		else if ("CANCEL".equalsIgnoreCase(l_Command))
			handleCancel();
		else if ("RESET".equalsIgnoreCase(l_Command))
			handleReset();
		}
		
	class Listener extends WindowAdapter 
		{
		public void windowClosing(WindowEvent p_Event)
			{
			if (p_Event.getSource() == WSStatusOptions.this)
				WindowClosing(p_Event);
			}

		public void windowDeactivated(WindowEvent p_Event)
			{
			if (p_Event.getSource() == WSStatusOptions.this)
				WindowDeactivated(p_Event);
			}
		}
		
	// WSCallbackAdminRequest interface
	//-------------------------------------------------------------

	public void DimeRecordCallback(WSRequest pRequest, WSDimeRecord pRecord)
		{
		}

	//-------------------------------------------------------------

	public void ProgressCallback(WSRequest pRequest, int pCount, String pMessage)
		{
		}

	//-------------------------------------------------------------

	public void CompleteCallback(WSRequest pRequest)
		{
		// Only a successful reset refreshes anything; invokeLater runs the refresh on the Swing
		// event thread, where control updates belong, whichever thread delivers this callback.
		if (null != pRequest && pRequest.isSuccessful())
			SwingUtilities.invokeLater
				(
				new Runnable()
					{
						public void run()
							{
							// The ui_settings documents are updated first, then the panel reloads
							// its settings, and only then does loadComponents refill the controls
							// from m_Options.
							m_Application.updateDocuments("ui_settings");
							m_SysStatus.loadSettings();
							loadComponents();
							}
					}
				);
		}		
	}
