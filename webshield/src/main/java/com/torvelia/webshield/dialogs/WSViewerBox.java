/*
 * Shows text in a dialog, optionally with an actual and a displayed size and a Save button. The
 * constructor builds the UI from a container named "WSViewerBox", looks up each control by name,
 * applies the mode, fills the text, and shows the dialog. The action and window handlers hide and
 * dispose it. m_bSaveFile then reports whether Save closed it.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Viewer dialog that displays text contents, optionally together with
 * the actual and displayed sizes and a Save button.
 */
public class WSViewerBox
    extends JDialog
    implements WindowListener, ActionListener {

    /**
     * Application
     */
    private WSBaseContainer m_Container     = new WSBaseContainer();
    /**
     * Kept from the constructor and passed to initContainer, which builds the UI.
     */
    private WSAppInterface  m_Application   = null;

    /**
     * UI Controls
     */
    private JButton     m_ButtonSave        = null;
    /**
     * Each control is looked up by name from m_Container in the constructor.
     */
    private JButton     m_ButtonClose       = null;
    private JLabel      m_ActualSize        = null;
    private JLabel      m_DisplaySize       = null;
    /**
     * The caption labels use the same names as the value labels with a leading underscore.
     */
    private JLabel      m_ActualSizeCaption = null;
    private JLabel      m_DisplaySizeCaption = null;
    private JTextArea   m_TextContents      = null;
    private JScrollPane m_ScrollPane        = null;

    /**
     * m_bSaveFile is set when the dialog was closed with the Save button
     */
    public boolean  m_bAllowSave    = true;
    /**
     * Only the Save branch of actionPerformed sets this, so Close or the window's close box leaves
     * it false.
     */
    public boolean  m_bSaveFile     = false;


    /**
     * Delegates with mode 0, so both sizes are filled in.
     */
    public WSViewerBox(
        WSAppInterface  application,
        String          strTitle,
        String          contents,
        int             actualSize,
        int             displaySize,
        boolean         modal)
    {
        this(application, strTitle, contents, actualSize, displaySize, modal, 0);
    }

    /**
     * Mode 0 fills both sizes, mode 1 hides Save and every size label, and any other mode leaves
     * the controls as built with the sizes unset.
     */
    public WSViewerBox(
        WSAppInterface  application,
        String          strTitle,
        String          contents,
        int             actualSize,
        int             displaySize,
        boolean         modal,
        int             mode)
    {
        // The main application frame is the owner.
        super(WSMainFrame.getFrame(), modal);
        m_Application = application;

        JComponent  component;
        try {
            m_Container.initContainer(
                                    m_Application, 
                                    this, null, "WSViewerBox");

            // pack() further down sizes the window from preferred sizes after this.
            component = (JComponent)m_Container.getContainer();
            component.setSize(400, 600);
            setContentPane(component);

            m_ButtonClose  = (JButton)m_Container.getComponent("Close");
            m_ButtonSave   = (JButton)m_Container.getComponent("Save");
            m_TextContents = (JTextArea)m_Container.getComponent("Contents");
            m_ActualSize   = (JLabel)m_Container.getComponent("ActualSize");
            m_DisplaySize  = (JLabel)m_Container.getComponent("DisplaySize");
            m_ActualSizeCaption = (JLabel)m_Container.getComponent("_ActualSize");
            m_DisplaySizeCaption = (JLabel)m_Container.getComponent("_DisplaySize");
        }
        catch(Exception e) {
            System.out.println("WSViewerBox:init() " +
                                        e.getMessage());
        }

        switch(mode) {
           case 0:
                // For example, an actualSize of 2048 is shown as "2048".
                m_ActualSize.setText(Integer.toString(actualSize));
                m_DisplaySize.setText(Integer.toString(displaySize));
                break;

           case 1:
                // This leaves only the text area and the Close button visible.
                m_ButtonSave.setVisible(false);
                m_ActualSize.setVisible(false);
                m_DisplaySize.setVisible(false);
                m_ActualSizeCaption.setVisible(false);
                m_DisplaySizeCaption.setVisible(false);
                break;

           case 2:
                break;

            default:
                break;
        }

        // The text is set in every mode, after the visibility changes.
        m_TextContents.setText(contents);
        doLayout();
        pack();
        // For a modal dialog this call blocks until a handler hides and disposes the window.
        show();
    }

    /**
     * Action listener
     */
    public void actionPerformed(ActionEvent event) {
        if(event.getSource() == m_ButtonSave) {
            // The flag is set before hiding, so it is already true when the blocking show()
            // returns.
            m_bSaveFile = true;
            setVisible(false);
            dispose();
        }

        if(event.getSource() == m_ButtonClose) {
            setVisible(false);
            dispose();
        }
    }

    /**
     * Window listener - close when the window is closing
     */
    public void windowActivated(WindowEvent windowEvent) {}
    public void windowClosed(WindowEvent windowEvent) {}
    /**
     * Closing the window behaves like Close and leaves m_bSaveFile unchanged.
     */
    public void windowClosing(WindowEvent windowEvent) {
        setVisible(false);
        dispose();
    }
    public void windowDeactivated(WindowEvent windowEvent) {}
    public void windowDeiconified(WindowEvent windowEvent) {}
    public void windowIconified(WindowEvent windowEvent) {}
    public void windowOpened(WindowEvent windowEvent) {}
    
}
