/*
 * Shows a dialog for a server entry made of a server name and an address, checked against the
 * server_name and domain_or_network rules. A caller sets m_bNew, m_str1 and m_str2, then calls
 * Run, which fills both fields, centers and shows the dialog, and returns m_bDataAccepted. OK,
 * from the OK command or Enter, stores both texts and hides only when both fields pass. Cancel,
 * Escape, the CANCEL command and closing the window all clear the flag and hide.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.applets.AppletUtils;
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

public class WSAddLoadServer extends JDialog implements ActionListener, KeyListener, FocusListener
{
	//Construction of WSBaseContainer object to work with layout
	private WSBaseContainer m_Container = new WSBaseContainer();

	private WSInputVerifier e_mVerifier = null;

	private WSAppInterface m_Application = null;
	private WSStringResources m_GlobalStrings = null;
	private WSStringResources m_LocalStrings = null;

	/**
	 * Set true only by handleOK after both fields validate; every other way out of the dialog
	 * resets it to false.
	 */
	private boolean m_bDataAccepted = false;

	private Hashtable m_DataTable = null;
	private ButtonGroup Type;
	private javax.swing.JTextField m_Edit1;
	private javax.swing.JTextField m_Edit2;
	private javax.swing.JButton m_ButtonOK;
	private javax.swing.JButton m_ButtonCancel;

	public boolean m_bNew = true;

	//global data members representing edit box value
	public String m_str1 = "";
	public String m_str2 = "";
	public int m_iType = WSNetObject.NETOBJECT_TYPE_LOADSERVER;
	public int m_iNetObjectTypeMask = 0;

	public WSAddLoadServer(WSAppInterface appInterface, boolean modal)
	{
		super(WSMainFrame.getFrame(), modal);
		this.m_Application = appInterface;
		
		//load layout from xml
		try
		{
			// If loading the dialogs/WSAddLoadServer layout throws, the constructor returns right
			// after printing the error, leaving the field and button references null and no window
			// listener added.
			m_Container.initContainer(m_Application, this, null, "dialogs/WSAddLoadServer");
			setContentPane((JComponent)m_Container.getContainer());
			}
		catch (Exception exception)
		{
			System.out.println("WSAddLoadServer:init() " + exception.getMessage());
			return;
		}

		//load string resorcer
		m_GlobalStrings = m_Application.getGlobalStrings();
		m_LocalStrings = m_Container.getLocalStrings();

		//find components
		m_Edit1 = (javax.swing.JTextField)getComponent("Edit1");
		m_Edit2 = (javax.swing.JTextField)getComponent("Edit2");
		// The components named Ok and Cancel must be WSJButton instances or the cast throws.
		m_ButtonOK = (WSJButton)getComponent("Ok");
		m_ButtonCancel = (WSJButton)getComponent("Cancel");

		setResizable(false);
		addWindowListener(new Listener());
		validate();
		pack(); 
				
		m_Edit1.requestFocusInWindow();
	}

	public WSAddLoadServer(WSAppInterface appInterface, String title, boolean modal)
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
	 * With bSetData true, only fills the fields; with false, stores both texts into m_str1 and
	 * m_str2 before either is checked, so they hold the latest input even when false is returned.
	 */
	private boolean DoDataExchange(boolean bSetData) 
	{
        if (bSetData) 
		{   
            m_Edit1.setText(m_str1);
            m_Edit2.setText(m_str2);
			return true;
        }

		// Rules are attached as client properties before WSInputVerifier reads and checks the
		// fields, replacing any set by an earlier OK.
		m_Edit1.putClientProperty("validation", new WSValidation("server_name", ""));
		m_Edit2.putClientProperty("validation", new WSValidation("domain_or_network", ""));

		m_str1 = WSInputVerifier.getText(m_Edit1);
		m_str2 = WSInputVerifier.getText(m_Edit2);
        // Verify
        if (WSInputVerifier.isValid(m_Edit1) && WSInputVerifier.isValid(m_Edit2)) 
		{
            return true;
        }
		
		// Rejected input brings the dialog to the front and leaves it open, since handleOK hides
		// only on true.
		toFront();
		
        // Unacceptable user input
        return false;
    }

	////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// SHOW DIALOG OPERATION //////////////////////////////
	/////////////////////////////////////////////////////////////////////////////// 
	public synchronized boolean Run()
	{	
		// Title, fields and position are reset on every call, so the instance can be reused after
		// changing m_bNew, m_str1 and m_str2.
		if(m_bNew)
			setTitle(m_Application.getGlobalStrings().loadString("ADD"));
		else		
			setTitle(m_Application.getGlobalStrings().loadString("MODIFY"));
			
		//initialize the fields
		DoDataExchange(true);
		AppletUtils.centerLocation(m_Application.getApplet(), this);
		validate();
		pack();
		// For a modal dialog this returns only after the dialog is hidden, and the flag is read
		// afterwards.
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
	 * Closing clears m_bDataAccepted and hides, so Run returns false.
	 */
	void EditIPAlias_WindowClosing(WindowEvent e)
	{
		m_bDataAccepted = false;
		hide();
	}

	void EditIPAlias_WindowDeactivated(WindowEvent e)
	{
	
	}
	
	private void handleOK()
	{
		// Hides with acceptance only when both fields validate; otherwise the dialog stays up for
		// correction.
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

	public void focusGained(FocusEvent e)  { }
	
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
			// Only events whose source is this dialog are forwarded.
			if (e.getSource() == WSAddLoadServer.this)
			{
				WSAddLoadServer.this.EditIPAlias_WindowClosing(e);
			}
		}
		
		public void windowDeactivated(WindowEvent e)
		{
			if (e.getSource() == WSAddLoadServer.this)
			{
				WSAddLoadServer.this.EditIPAlias_WindowDeactivated(e);
			}
		}
	}
}
