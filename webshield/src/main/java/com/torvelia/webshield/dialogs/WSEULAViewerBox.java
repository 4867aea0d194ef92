/*
 * Shows a modal dialog with the end-user licence text for the current GUI locale and records in a
 * static flag whether the user accepted it. The constructor builds the content from the
 * "WSEULAViewerBox" container layout, loads the text from a jar resource, then calls show().
 * Because the dialog is modal, show() blocks until an ACCEPT or CANCEL action disposes it.
 * displayEULA relies on this blocking: it constructs the dialog and then reads the flag that
 * actionPerformed may have set.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.ui.WSBaseContainer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class WSEULAViewerBox extends JDialog implements WindowListener, ActionListener
{

    private WSBaseContainer m_Container;
    private javax.swing.JTextArea m_TextContents;
    /**
     * Static, so displayEULA can read it after the dialog instance is gone; only the ACCEPT action
     * sets it to true.
     */
    public static boolean m_bAccepted = false;

	public WSEULAViewerBox()
	{
        super(WSMainFrame.getFrame(), true);
		m_Container = new WSBaseContainer();
		m_TextContents = null;
		try
		{
			m_Container.initContainer(WSMainFrame.getApplication(), this, null, "WSEULAViewerBox");
			JComponent comp = (JComponent)m_Container.getContainer();
			comp.setSize(300, 400);
			setContentPane(comp);
			m_TextContents = (JTextArea)m_Container.getComponent("Contents");
			// With line wrap on, Swing breaks lines at word boundaries only when wrapStyleWord is
			// true, so APAC locales wrap at any character instead.
			m_TextContents.setWrapStyleWord(!WSMainFrame.getApplication().isAPACLocale());
			m_TextContents.setLineWrap(true);
			m_TextContents.setEditable(false);
			m_TextContents.setBorder(new EmptyBorder(10, 10, 10, 10));
		}
		catch(Exception e)
		{
			// A failure is only logged and construction continues with whatever fields were set
			// before the exception.
			System.out.println((new StringBuilder()).append("WSViewerBox:init() ").append(e.getMessage()).toString());
		}
		String locale = WSMainFrame.getApplication().getGUILocale().toString();
		// The path is built from the GUI locale, e.g. locale en_US reads
		// /com/torvelia/webshield/res/strings/en_US/EULA.txt.
		String eulaStr = WSJarResources.getJarResourceString((new StringBuilder()).append("/com/torvelia/webshield/res/strings/").append(locale).append("/EULA.txt").toString());
        setTitle(WSMainFrame.getApplication().getGlobalStrings().loadString("MAIN_TITLE"));
        m_TextContents.setText(eulaStr);
		doLayout();
        pack();
        AppletUtils.centerLocation(WSMainFrame.getApplication().getApplet(), this);
        // The dialog is modal (the super call passes true), so this call returns only after the
        // dialog is disposed.
        show();
    }

    public static boolean displayEULA()
    { 
		// the dialog is modal, so this returns only after it has been closed
		new WSEULAViewerBox();
		return m_bAccepted;
	}

    public void actionPerformed(ActionEvent event)
    {
        if("ACCEPT".equals(event.getActionCommand()))
		{
            // Set before dispose so the flag is already true when show() returns to displayEULA.
            m_bAccepted = true;
			dispose();
		} else
        if("CANCEL".equals(event.getActionCommand()))
			dispose();
    }

    public void windowActivated(WindowEvent windowevent)
    {
    }

    public void windowClosed(WindowEvent windowevent)
    {
    }

    public void windowClosing(WindowEvent windowevent)
    {
		dispose();
    }

    public void windowDeactivated(WindowEvent windowevent)
    {
    }

    public void windowDeiconified(WindowEvent windowevent)
    {
    }

    public void windowIconified(WindowEvent windowevent)
    {
    }

    public void windowOpened(WindowEvent windowevent)
    {
    }
}
