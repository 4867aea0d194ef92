/*
 * Builds a modal or modeless dialog from the "dialogs/WSForwardTo" layout that holds one text
 * field of addresses and reports whether the user accepted it. The constructor loads the container
 * first, then looks up the field and buttons, fills the field and binds Escape and Enter. Run
 * centers and shows the dialog. The OK and CANCEL commands reach actionPerformed, which sets the
 * shared m_bDataAccepted flag that Run and isDataAccepted return. After an accepted OK the caller
 * reads GetAddresses, which splits the field on semicolons.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.components.WSJButton;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.validation.WSInputVerifier;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Dialog editing forwarding addresses as one semicolon-separated field.
 */
public class WSForwardTo extends JDialog implements ActionListener, KeyListener, FocusListener
{
    /**
     * Forwards closing and deactivation to the dialog's own handlers only when the event comes
     * from this dialog.
     */
    class Listener extends WindowAdapter
    {

        public void windowClosing(WindowEvent event)
        {
            if(event.getSource() == WSForwardTo.this)
                WindowClosing(event);
        }

        public void windowDeactivated(WindowEvent event)
        {
            if(event.getSource() == WSForwardTo.this)
                WindowDeactivated(event);
        }

		Listener()
        {
        }
    }


    /**
     * A null p_title makes the title come from the layout's "TITLE" string. If the layout fails to
     * load, the constructor returns early with no title, window listener or key bindings, and with
     * m_Address null.
     */
    public WSForwardTo(String strAddress, String p_title, boolean p_bModal)
    {  
		super(WSMainFrame.getFrame(), p_bModal);
		m_Container = new WSBaseContainer();
        m_Address = null;
        m_BtnOK = null;
        m_BtnCancel = null;
        m_Application = null;
		m_bDataAccepted = false;
        m_Application = WSMainFrame.getApplication();
        try
        {
			m_Container.initContainer(m_Application, this, null, "dialogs/WSForwardTo");
			setContentPane((JComponent)m_Container.getContainer());
        }
        catch(Exception e)
        {
            System.out.println((new StringBuilder()).append("WSForwardTo:init() ").append(e.getMessage()).toString());
            return;
        }
		// getComponent returns null when a lookup fails, so these fields may be null.
		m_Address = (JTextField)getComponent("FwdAddress");
        m_BtnOK = (WSJButton)getComponent("Ok");
        m_BtnCancel = (WSJButton)getComponent("Cancel");
        // strAddress must not be null; it is shown trimmed.
        SetAddress(strAddress);
        setTitle((p_title == null) ? m_Container.getLocalStrings().loadString("TITLE") : p_title);
        setResizable(false);
        addWindowListener(new Listener());
        // Released Escape and Enter anywhere in the dialog fire CANCEL and OK through
        // actionPerformed.
        getRootPane().registerKeyboardAction(this, "CANCEL", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        getRootPane().registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        doLayout();
        pack();
    }

    /**
     * Same as the three-argument constructor with a null title, so the localized "TITLE" string is
     * used.
     */
    public WSForwardTo(String strAddress, boolean p_bModal)
    {
        this(strAddress, null, p_bModal);
    }

	/**
	 * Any lookup exception is printed and turned into null, so one missing component does not
	 * abort the constructor.
	 */
	private Component getComponent(String id)
	{
		try
		{
			return m_Container.getComponent(id);
		}
		catch(Exception e)
		{
			System.out.println((new StringBuilder()).append("getComponent ").append(e.getMessage()).toString());
		}
		return null;
	}

    public boolean isDataAccepted()
    {
        return m_bDataAccepted;
    }

    /**
     * The dialog is centered over the applet before it is shown.
     */
    public synchronized boolean Run()
    {
		AppletUtils.centerLocation(m_Application.getApplet(), this);
        // When modal, show() blocks until OK or Cancel, so the flag reflects the choice.
        super.show();
        return m_bDataAccepted;
    }

    /**
     * Unlike handleCancel, this only hides, so the same instance can be shown again by Run.
     */
    public synchronized void Cancel()
    {
        m_bDataAccepted = false;
        hide();
    }

    void WindowClosing(WindowEvent event)
    {
        // Closing the window hides it and leaves m_bDataAccepted unchanged.
        hide();
    }

    void WindowDeactivated(WindowEvent windowevent)
    {
    }

	/**
	 * The field is checked by WSInputVerifier before the dialog is accepted.
	 */
	private void handleOK()
	{
	    WSInputVerifier.getText(m_Address);
        // An invalid address keeps the dialog open with the flag still false.
        if(!WSInputVerifier.isValid(m_Address))
        return;
        m_bDataAccepted = true;
        // OK hides without disposing so GetAddresses can still read the field; Cancel disposes.
        hide();
	}

	/**
	 * dispose closes the window as well as releasing it, so no separate hide is needed here.
	 */
	private void handleCancel()
	{
	    m_bDataAccepted = false;
	    dispose();
	}

    public void windowDeactivated(WindowEvent windowevent)
    {
    }

    public void keyPressed(KeyEvent keyevent)
    {
	}

    public void keyReleased(KeyEvent keyevent)
    {
    }

    public void keyTyped(KeyEvent keyevent)
    {
    }

    public void focusLost(FocusEvent fe)
    {
    }

    public void focusGained(FocusEvent fe)
    {
    }

    /**
     * Surrounding whitespace is dropped, e.g. "  a;b " is shown as "a;b".
     */
    public void SetAddress(String strAddress)
    {
        m_Address.setText(strAddress.trim());
    }

    /**
     * Reads the field as it is now, so after an accepted OK it returns the accepted text. The
     * array is sized by countTokens, so every slot is filled.
     */
    public String[] GetAddresses()
    {
        String strAddr = m_Address.getText();
        StringTokenizer aTokenizer = new StringTokenizer(strAddr, ";");
        // Empty tokens are skipped but blank ones are kept, e.g. " a ; ;b;;" gives ["a", "", "b"].
        String strArray[] = new String[aTokenizer.countTokens()];
        if(null != aTokenizer)
        {
            int nIdx = 0;
            while(aTokenizer.hasMoreTokens()) 
				strArray[nIdx++] = (aTokenizer.nextToken()).trim();
        }
        return strArray;
    }

    /**
     * Commands are compared without regard to case, and any other command is ignored.
     */
    public void actionPerformed(ActionEvent event)
    {
        String actionCmd = event.getActionCommand();
        if("OK".equalsIgnoreCase(actionCmd))
		{
			handleOK();
		} else
        if("CANCEL".equalsIgnoreCase(actionCmd))
		{
			handleCancel();
		}
    }

    private WSBaseContainer m_Container;
    private JTextField m_Address;
    private JButton m_BtnOK;
    private JButton m_BtnCancel;
    private WSAppInterface m_Application;
    /**
     * Set to true only by handleOK after the address passes validation; cleared by both cancel
     * paths and left as is when the window is closed.
     */
    private boolean m_bDataAccepted;
}
