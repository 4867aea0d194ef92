/*
 * Shows a dialog for entering a network address and a network mask, plus a checkbox whose
 * selection is written back to m_bDisabled. A caller sets m_bNew, m_str1, m_str2, m_bDisabled and
 * m_bCanDisable, then calls Run, which fills the fields, shows the dialog and returns
 * m_bDataAccepted. Text in address/bits form is handled by checkForMask, which runs on focus gain
 * and on OK and rewrites the two fields into an address and a dotted mask. OK validates both
 * fields against the network and network_mask rules and hides only when both pass; the cancel
 * paths clear the flag and hide.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.common.utils.WSMaxLengthDocument;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.components.WSJButton;
import com.torvelia.webshield.components.WSNetObject;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.validation.WSInputVerifier;
import com.torvelia.webshield.validation.WSValidation;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;

public class WSAddLanAddress extends JDialog implements ActionListener, KeyListener, FocusListener
{
	//Construction of WSBaseContainer object to work with layout
	private WSBaseContainer m_Container = new WSBaseContainer();

	private WSInputVerifier e_mVerifier = null;

	private WSAppInterface m_Application = null;
	private WSStringResources m_GlobalStrings = null;
	private WSStringResources m_LocalStrings = null;

	private boolean m_bDataAccepted = false;

	private Hashtable m_DataTable = null;
	private ButtonGroup Type;
	private javax.swing.JTextField m_Edit1;
	private javax.swing.JTextField m_Edit2;
	private javax.swing.JCheckBox m_State;
	private javax.swing.JButton m_ButtonOK;
	private javax.swing.JButton m_ButtonCancel;

	public boolean m_bNew = true;

	//global data members representing edit box value
	public String m_str1 = "";
	public String m_str2 = "";
	/**
	 * Initial checkbox state for Run and, after OK or cancel, the checkbox state the user left.
	 */
	public boolean m_bDisabled = false;
	/**
	 * When false, Run hides the checkbox, though handleOK and handleCancel still copy its
	 * selection into m_bDisabled.
	 */
	public boolean m_bCanDisable = true;
	public int m_iType = WSNetObject.NETOBJECT_TYPE_NIC;
	public int m_iNetObjectTypeMask = 0;

	public WSAddLanAddress(WSAppInterface appInterface, boolean modal)
	{
		super(WSMainFrame.getFrame(), modal);
		this.m_Application = appInterface;
		
		//load layout from xml
		try
		{
			// If loading the layout throws, the error is printed and construction goes on, so the
			// lookups below may return null.
			m_Container.initContainer(m_Application, this, null, "dialogs/WSAddLanAddress");
			setContentPane((JComponent)m_Container.getContainer());
		}
		catch (Exception exception)
		{
			System.out.println("WSAddLanAddress:init() " + exception.getMessage());
		}

		//load string resorcer
		m_GlobalStrings = m_Application.getGlobalStrings();
		m_LocalStrings = m_Container.getLocalStrings();

		//find components
		m_Edit1 = (javax.swing.JTextField)getComponent("Edit1");
		m_Edit2 = (javax.swing.JTextField)getComponent("Edit2");
		m_State = (javax.swing.JCheckBox)getComponent("State");
		m_ButtonOK = (WSJButton)getComponent("Ok");
		m_ButtonCancel = (WSJButton)getComponent("Cancel");

		// Set Document filter
		m_Edit1.setDocument(new WSMaxLengthDocument(20));
		m_Edit2.setDocument(new WSMaxLengthDocument(20));
		
		setResizable(false);
		addWindowListener(new Listener());
		validate();
		pack(); 
		
		m_Edit1.requestFocusInWindow();
	}

	public WSAddLanAddress(WSAppInterface appInterface, String title, boolean modal)
	{
		this(appInterface,modal);
		setTitle(title);
	}
	
	private Component getComponent(String name)
	{
		try
		{
			return m_Container.getComponent(name);
		}
		catch (Exception exception)
		{
			System.out.println("getComponent " + exception.getMessage());
			return null;
		}
	}

	public boolean isDataAccepted()
	{
		return m_bDataAccepted;
	}
	
	/**
	 * With bSetData true, copies m_str1 and m_str2 into the fields; with false, stores both texts
	 * and returns true only when both validate.
	 */
	private boolean DoDataExchange(boolean bSetData) 
	{
        if (bSetData) 
		{   
            m_Edit1.setText(m_str1);
            m_Edit2.setText(m_str2);
            return true;
        }
		AppletUtils.CheckEntryType(m_Edit1.getText());
		AppletUtils.CheckEntryType(m_Edit2.getText());
		// Edit1 is checked as a network and Edit2 as a network mask; both values are stored before
		// either is checked, even when the check fails.
		m_Edit1.putClientProperty("validation", new WSValidation("network", ""));
		m_Edit2.putClientProperty("validation", new WSValidation("network_mask", ""));

		m_str1 = WSInputVerifier.getText(m_Edit1);
		m_str2 = WSInputVerifier.getText(m_Edit2);
		
        // Verify
        if (WSInputVerifier.isValid(m_Edit1) && WSInputVerifier.isValid(m_Edit2)) 
		{
            return true;
        }
		
		toFront();
		
        // Unacceptable user input
        return false;
    }

	////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// SHOW DIALOG OPERATION //////////////////////////////
	/////////////////////////////////////////////////////////////////////////////// 
	public synchronized boolean Run()
	{	
		if(m_bNew)
			setTitle(m_Application.getGlobalStrings().loadString("ADD"));
		else		
			setTitle(m_Application.getGlobalStrings().loadString("MODIFY"));
			
		// The checkbox is set from m_bDisabled on every Run; with m_bCanDisable false it is hidden
		// but still carries that value.
		m_State.setSelected(m_bDisabled);
		if(!m_bCanDisable)
			m_State.setVisible(false);
		//initialize the fields
		DoDataExchange(true);
		AppletUtils.centerLocation(m_Application.getApplet(), this);
		validate();
		pack();
		show();
		return m_bDataAccepted ;
	}
	
	////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// SHOW DIALOG OPERATION End //////////////////////////
	///////////////////////////////////////////////////////////////////////////////
	
	public synchronized void Cancel() 
	{
		m_bDataAccepted = false;
		hide();
    }

	void EditIPAlias_WindowClosing(WindowEvent e)
	{
		// Closing only hides, leaving m_bDataAccepted and m_bDisabled unchanged.
		hide();
	}

	void EditIPAlias_WindowDeactivated(WindowEvent e)
	{
	
	}
	
	// Splits "address/bits" in Edit1 into the address and a dotted mask in Edit2
	private boolean checkForMask()
	{
		boolean isMask = false;
		String netAddress = m_Edit1.getText();
		StringBuffer validatedAddress = new StringBuffer();
		
		// Returns true whenever a slash is present, even for a bad mask: the text before the slash
		// goes back into Edit1, and Edit2 gets the built mask or an empty string when the mask was
		// rejected.
		int slash = netAddress.indexOf("/");
		if(slash != -1)
		{
			boolean IsValidMask = true;
			int maskBits = 0;

			try
			{	
				int mask = Integer.parseInt(netAddress.substring(slash + 1));
				if(mask < 1 || mask > 30)
					IsValidMask = false;
				else
				{
					// maskBits octets become 255, the octet at index maskBits keeps its top rem
					// bits, and the rest are 0; with the mask at most 30, maskBits is at most 3,
					// so that partial octet always exists.
					maskBits = mask / 8;
					int rem =  mask % 8;
					// value and p are reset to 255 and 1 at the start of every octet.
					for(int octets = 0, value = 255, p = 1; octets < 4; ++octets, value = 255, p = 1)
					{
						if(octets < maskBits)
						{
							validatedAddress.append("255");
						}
						else if(octets == maskBits)
						{
							for(int l = rem; l < 8; l++, p *= 2)
							{
								value -= p;
							}
							validatedAddress.append(Integer.toString(value));
						}
						else 
						{
							validatedAddress.append("0");
						}
						if(octets < 3)
							validatedAddress.append(".");
					}
				}
			}
			catch (NumberFormatException mpe)
			{
				IsValidMask = false;
			}
		
			// The message is shown, but the split below still happens.
			if(!IsValidMask)
			{
				WSMsgBox.MessageBox(WSMainFrame.getFrame(), m_GlobalStrings, "", 
					m_GlobalStrings.loadString("INVALID_IP_MASK"), WSMsgBox.WSMSGBOX_TYPE_OK);
			}
		
			netAddress = netAddress.substring(0, slash);
		
			m_Edit1.setText(netAddress);
			m_Edit2.setText(validatedAddress.toString());
			isMask = true;
		}
		return isMask;
	}
	
	private void handleOK()
	{
		// An address starting with a slash, such as /24, is rejected with BAD_IP_ADDRESS and the
		// dialog stays open; the length test keeps charAt off empty text.
		if (((m_Edit1.getText().length() > 0) && ((m_Edit1.getText()).charAt(0) == '/')))
		{
			WSMsgBox.MessageBox(WSMainFrame.getFrame(), m_GlobalStrings, "", 
				m_GlobalStrings.loadString("BAD_IP_ADDRESS"), WSMsgBox.WSMSGBOX_TYPE_OK);
		}
		else 
		{
			// When a slash was split off, handleOK returns after rewriting the fields, so the user
			// sees the dotted mask and must confirm again before validation runs.
			if (checkForMask())
				return;
			if (DoDataExchange(false))
			{
				m_bDataAccepted = true;
				// The checkbox selection is copied only after both fields validate.
				m_bDisabled = m_State.isSelected();
				hide();
			}
		}
	}
	
	private void handleCancel()
	{
		m_bDataAccepted = false;
		// Cancelling also copies the checkbox selection into m_bDisabled, so the caller sees it
		// even when Run returns false.
		m_bDisabled = m_State.isSelected();
		hide();
	}

	public void windowDeactivated(WindowEvent event) 
	{
	} 	
	
	// keyListener methods
	public void keyPressed(KeyEvent e)
	{
        // Enter on the Cancel button cancels and Enter elsewhere confirms; Escape always cancels.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if (e.getComponent() == m_ButtonCancel)
				handleCancel();
			else	
				handleOK();
        }
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			handleCancel();
		}
    }
	
	public void keyReleased(KeyEvent e)    { }

	public void keyTyped(KeyEvent e)	   { }

	public void focusLost(FocusEvent e)    { }

	public void focusGained(FocusEvent e)
	{
		// On each focus gain, a leading slash in Edit1 is reported and the field cleared;
		// otherwise any address/bits text is split as on OK.
		if (((m_Edit1.getText().length() > 0) && ((m_Edit1.getText()).charAt(0) == '/')))
		{
			WSMsgBox.MessageBox(WSMainFrame.getFrame(), m_GlobalStrings, "", 
				m_GlobalStrings.loadString("BAD_IP_ADDRESS"), WSMsgBox.WSMSGBOX_TYPE_OK);
			
			m_Edit1.setText("");
		}
		else
		{
			checkForMask();
		}
	}
	
	public void actionPerformed(ActionEvent event)
	{
		String command = event.getActionCommand();
		// Commands are matched ignoring case; others are ignored.
		if ("OK".equalsIgnoreCase(command))
		{
			handleOK();
		}
		else if("CANCEL".equalsIgnoreCase(command))
		{
			handleCancel();
		}
	}
	
	class Listener extends WindowAdapter
	{
		public void windowClosing(WindowEvent e)
		{
			if (e.getSource() == WSAddLanAddress.this)
			{
				WSAddLanAddress.this.EditIPAlias_WindowClosing(e);
			}
		}
		
		public void windowDeactivated(WindowEvent e)
		{
			if (e.getSource() == WSAddLanAddress.this)
			{
				WSAddLanAddress.this.EditIPAlias_WindowDeactivated(e);
			}
		}
	}
}
