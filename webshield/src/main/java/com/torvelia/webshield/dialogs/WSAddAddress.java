/*
 * Shows a dialog in which the user enters one address that must pass the domain_or_network rule
 * with the ALLOW_PORT option. A caller sets m_bNew and m_str1, then calls Run, which copies m_str1
 * into the text field, centers and shows the dialog, and returns m_bDataAccepted. The OK path,
 * reached by an OK action command or Enter, validates the field, writes the text back to m_str1
 * and hides only on success. Cancel, Escape and the CANCEL command clear the flag and hide.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.components.WSJButton;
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

public class WSAddAddress extends JDialog implements ActionListener, KeyListener, FocusListener
{
	//Construction of WSBaseContainer object to work with layout
	private WSBaseContainer m_Container = new WSBaseContainer();

	private WSInputVerifier e_mVerifier = null;

	private WSAppInterface m_Application = null;
	private WSStringResources m_GlobalStrings = null;
	private WSStringResources m_LocalStrings = null;

	/**
	 * True only after handleOK saw valid input; Cancel and handleCancel reset it, while closing
	 * the window leaves it as it was.
	 */
	private boolean m_bDataAccepted = false;

	private Hashtable m_DataTable = null;
	private ButtonGroup Type;
	private javax.swing.JTextField m_Edit1;
	private javax.swing.JButton m_ButtonOK;
	private javax.swing.JButton m_ButtonCancel;

	/**
	 * Set by the caller before Run: true titles the dialog with the ADD string, false with MODIFY.
	 */
	public boolean m_bNew = true;

	//global data members representing edit box value
	public String m_str1 = "";

	public WSAddAddress(WSAppInterface appInterface, boolean modal)
	{
		// The dialog is owned by the shared main frame; modal decides whether show in Run blocks
		// until the dialog is hidden.
		super(WSMainFrame.getFrame(), modal);
		this.m_Application = appInterface;
		
		//load layout from xml
		try
		{
			// Builds the content from the dialogs/WSAddAddress layout; if this throws, the error
			// is printed and construction goes on, so the lookups below may get null.
			m_Container.initContainer(m_Application, this, null, "dialogs/WSAddAddress");
			setContentPane((JComponent)m_Container.getContainer());
		}
		catch (Exception exception)
		{
			System.out.println("WSAddAddress:init() " + exception.getMessage());
		}

		//load string resorcer
		m_GlobalStrings = m_Application.getGlobalStrings();
		m_LocalStrings = m_Container.getLocalStrings();

		//find components
		m_Edit1 = (javax.swing.JTextField)getComponent("Edit1");
		// The OK and Cancel components must be WSJButton instances or the cast throws; keyPressed
		// compares event sources against m_ButtonCancel.
		m_ButtonOK = (WSJButton)getComponent("Ok");
		m_ButtonCancel = (WSJButton)getComponent("Cancel");

		setResizable(false);

		addWindowListener(new Listener());
		validate();
		pack(); 
		
		m_Edit1.requestFocusInWindow();
	}

	public WSAddAddress(WSAppInterface appInterface, String title, boolean modal)
	{
		this(appInterface,modal);
		setTitle(title);
	}

	/**
	 * Looks up a named child of the loaded layout, printing the exception message and returning
	 * null when the lookup throws.
	 */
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
	 * With bSetData true, copies m_str1 into the field and reports success; with false, reads,
	 * stores and validates the field, returning whether the input is acceptable.
	 */
	private boolean DoDataExchange(boolean bSetData) 
	{
        if (bSetData) 
		{   
            m_Edit1.setText(m_str1);
            return true;
        }
		
		AppletUtils.CheckEntryType(m_Edit1.getText());
		// The rule is attached as the field's validation client property before WSInputVerifier
		// reads and checks the field, replacing any rule set on an earlier OK.
		m_Edit1.putClientProperty("validation", new WSValidation("domain_or_network", "ALLOW_PORT"));
		// m_str1 is overwritten here even when the check below fails.
		m_str1 = WSInputVerifier.getText(m_Edit1);
		
        // Verify
        if (WSInputVerifier.isValid(m_Edit1)) 
		{
            return true;
        }
		
		// On rejected input the dialog is brought to the front and stays open, since handleOK
		// hides only on true.
		toFront();
		
        // Unacceptable user input
        return false;
    }

	////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// SHOW DIALOG OPERATION //////////////////////////////
	/////////////////////////////////////////////////////////////////////////////// 
	public synchronized boolean Run()
	{	
		// Title, field text and position are set on every call, so one instance can be shown again
		// after changing m_bNew and m_str1.
		if(m_bNew)
			setTitle(m_Application.getGlobalStrings().loadString("ADD"));
		else		
			setTitle(m_Application.getGlobalStrings().loadString("MODIFY"));
		
		//initialize the fields
		DoDataExchange(true);
		AppletUtils.centerLocation(m_Application.getApplet(),this);	
		validate();
		pack();
		// For a modal dialog this returns only after a handler or a window close hides it, and the
		// flag is read afterwards.
		super.show();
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

	/**
	 * Closing from the title bar only hides, so Run returns whatever m_bDataAccepted already
	 * holds, false on a fresh instance.
	 */
	void EditIPAlias_WindowClosing(WindowEvent e)
	{
		hide();
	}

	void EditIPAlias_WindowDeactivated(WindowEvent e)
	{
	
	}
	
	private void handleOK()
	{
		if (DoDataExchange(false))
        {
			m_bDataAccepted = true;
			hide();
        }
	}
	

	
	private void handleCancel()
	{
		m_bDataAccepted = false;
		hide();
	}

	public void windowDeactivated(WindowEvent event) 
	{
	} 	
	
	// keyListener methods
	public void keyPressed(KeyEvent e)
	{
        // Enter on the Cancel button cancels and Enter anywhere else confirms; Escape always
        // cancels.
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

	public void focusGained(FocusEvent e)  { }
	
	public void actionPerformed(ActionEvent event)
	{
		String command = event.getActionCommand();
		// Commands are matched ignoring case; any other command is ignored.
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
			// Only closing and deactivation events from this dialog itself are forwarded.
			if (e.getSource() == WSAddAddress.this)
			{
				WSAddAddress.this.EditIPAlias_WindowClosing(e);
			}
		}
		
		public void windowDeactivated(WindowEvent e)
		{
			if (e.getSource() == WSAddAddress.this)
			{
				WSAddAddress.this.EditIPAlias_WindowDeactivated(e);
			}
		}
	}
}
