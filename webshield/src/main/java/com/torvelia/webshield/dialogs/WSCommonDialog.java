package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.components.WSJButton;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSDialogInterface;
import com.torvelia.webshield.interfaces.WSDialogListenerInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.ui.WSUIBuilderEx;
import com.torvelia.webshield.validation.WSInputVerifier;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 
 * This class is the root class for all of the dialogs in the system
 * Has a set of common functions that apply to all of the dialogs
 */

public class WSCommonDialog extends JDialog implements WSDialogInterface, ActionListener, MouseListener, KeyListener, HyperlinkListener, ItemListener, ListSelectionListener
{
    /**
     * m_bDataAccepted is set only by handleOK and cleared by Run, Cancel and handleCancel. Run
     * returns it.
     */
    private                         boolean m_bDataAccepted = false;
    private                         boolean m_bDataLoaded = false;  // Flag to track transferring data from controls to object and back
    private                         Hashtable m_DataTable = null;   // Table to store data exchange objects
    private                         WSBaseContainer m_Container = new WSBaseContainer();
    private                         WSAppInterface m_Application = null;
    private                         WSDialogListenerInterface m_Listener = null;
    private                         boolean m_bCustomTitle = false;  // Title supplied by the title constructor

    private                         JButton m_ButtonOK;
    private                         JButton m_ButtonCancel;

    //Mode constants
    public static final             int OPTIONS = 0;
    public static final             int ADD = 1;
    public static final             int MODIFY = 2;
    /**
     * Selects the title and the suffix of the INIT_ and CLOSE_ listener events, as in "INIT_1" for
     * ADD.
     */
    public                          int m_iMode   = OPTIONS;  //Default to Options-Dialog, Mode can also be set to Add/Modify

  /**
   * Dialog constructor
   * <P>This constructor creates and resizes the dialog.
   * @param      The application interface for this dialog.
   * @param      The resource name of the dialog.
   * @param      The class that listens to events from the dialog.
   */
    public WSCommonDialog(WSAppInterface application, String strResourceName, WSDialogListenerInterface listener, boolean bModal)
    {
        this(application, strResourceName, listener, bModal, true);
    }
    
  /**
   * Dialog constructor
   * <P>This constructor creates and resizes the dialog.
   * @param      The application interface for this dialog.
   * @param      The resource name of the dialog.
   * @param      The class that listens to events from the dialog.
   * @param      The resource name of the file containing properties for the dialog.
   */
    public WSCommonDialog(WSAppInterface application, String strResourceName, WSDialogListenerInterface listener, boolean bModal, String propertyResourceName)
    {
        this(application, strResourceName, listener, bModal, true, propertyResourceName);
    }
    
  /**
   * Dialog constructor
   * <P>This constructor creates and resizes the dialog.
   * @param      The application interface for this dialog.
   * @param      The resource name of the dialog.
   * @param      The class that listens to events from the dialog.
   * @param      A toggle to make this non-resizalbe frame.
   */
    public WSCommonDialog(WSAppInterface application, String strResourceName, WSDialogListenerInterface listener, boolean bModal, boolean bResizable)
    {
        this(application, strResourceName, listener, bModal, bResizable, null);
    }
    
  /**
   * Dialog constructor
   * <P>This constructor creates and resizes the dialog.
   * @param      The application interface for this dialog.
   * @param      The resource name of the dialog.
   * @param      The class that listens to events from the dialog.
   * @param      A toggle to make this non-resizalbe frame.
   * @param      The resource name of the file containing properties for the dialog.
   */
    public WSCommonDialog(WSAppInterface application, String strResourceName, WSDialogListenerInterface listener, boolean bModal, boolean bResizable, String propertyResourceName)
    {
        super(WSMainFrame.getFrame(), bModal);

        // initialize and display the container
        try {
            m_Application = application;
            m_Listener = listener;
            // A null or empty property resource name falls back to the layout resource name.
            if (propertyResourceName == null || propertyResourceName.length() == 0) {
                propertyResourceName = strResourceName;
            }
            // If this fails, the error is only printed and m_ButtonOK and m_ButtonCancel may
            // remain null.
            m_Container.initContainer(m_Application, this, null, "dialogs/" + strResourceName, "dialogs/" + propertyResourceName);
            this.setContentPane((JComponent)m_Container.getContainer());
            m_ButtonOK = (WSJButton)m_Container.getComponent("Ok");
            m_ButtonCancel = (WSJButton)m_Container.getComponent("Cancel");
        }
        catch (Exception e) {
            System.out.println("WSCommonDialog:init() " + e.getMessage());
        }

        setResizable(bResizable);

        //Add VK_ESCAPE keyboard to dialog
        // Register the escape key binding with the root pane.
        getRootPane().registerKeyboardAction(this,
                    "CANCEL",
                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),   // true makes KEY_RELEASED event occur
                    JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        validate();
        pack();
    }

    //Constructor with title
    public WSCommonDialog(WSAppInterface application, String strDialogTitle, String strResourceName, WSDialogListenerInterface listener, boolean bModal)
    {
        // Run() keeps this title instead of setting one from m_iMode.
        this(application, strResourceName, listener, bModal);
        setTitle(strDialogTitle);
        m_bCustomTitle = true;
    }

    public boolean isDataAccepted()
    {
        return m_bDataAccepted;
    }
    public boolean isDataLoaded()
    {
        return m_bDataLoaded;
    }
    
    public void setData(Hashtable dataTable)
    {
        m_DataTable = dataTable;
    }
    
    public Hashtable getData()
    {
        return m_DataTable;
    }
    
  /**
   * DoDataExchange()
   * <P>Transfer data between the data table and the controls
   */
    private boolean DoDataExchange(boolean bFrom)
    {
        if (true == bFrom) { //Load data to control
            // Defaults from the layout load first, so values in the table override them.
            m_Container.LoadComponentData();
            // Iterate through the hashtable and load the data
            Enumeration ht_keys = m_DataTable.keys();
            // setData must be called before Run, because m_DataTable is used without a null check.
            // Keys are component names, and keys that have no component are skipped.
            while (ht_keys.hasMoreElements()) {
                String str = (String)ht_keys.nextElement();
                JComponent component = (JComponent)getComponent(str);
                if (null != component) {
                    // Text fields and text areas expect String values. Check boxes expect a
                    // Boolean, and any other type fails the cast.
                    if (component instanceof JTextField) {
                        ((JTextField)component).setText((String)m_DataTable.get(str));
                    }

                    if (component instanceof JTextArea) {
                        ((JTextArea)component).setText((String)m_DataTable.get(str));
                    }

                    if (component instanceof JCheckBox) {
                        ((JCheckBox)component).setSelected(((Boolean)m_DataTable.get(str)).booleanValue());
                    }

                    // The combo value is matched against the comma-separated "values" client
                    // property, and its position there is the index selected. If nothing matches,
                    // the selection stays as it was.
                    if (component instanceof JComboBox) {
                        String list = (String)component.getClientProperty ("values");
                        if (null != list) {
                            String [] values = list.split(",");
                            if (null != values) {
                                String strSelection = (String)m_DataTable.get(str);
                                if (null != strSelection) {
                                    for (int iIndex = 0; iIndex < values.length; iIndex++) {
                                        if (strSelection.equals(values[iIndex])) {
                                            ((JComboBox)component).setSelectedIndex(iIndex);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // For a list, the stored value is itself a JList whose model, selection and
                    // selection mode are copied. The save branch stores the component in the same
                    // form.
                    if (component instanceof JList) {
                        JList source = (JList)m_DataTable.get(str);
                        ((JList)component).setModel(source.getModel());
                        ((JList)component).setSelectedIndex(source.getSelectedIndex());
                        ((JList)component).setSelectionMode(source.getSelectionMode());
                    }
                }
            }
            // The flag reports that controls were filled from the table. A save clears it again,
            // and a refused save sets it back.
            m_bDataLoaded = true;
            return true;
        }
        else {  //Save data back from controls
            m_bDataLoaded = false;
            boolean bValidate = true;
            Hashtable pending = new Hashtable();
            // Iterate through the hashtable and save the data
            Enumeration ht_keys = m_DataTable.keys();
            // Only values of existing keys are replaced, so no key is added while the keys are
            // being enumerated.
            while (ht_keys.hasMoreElements()) {
                String str = (String)ht_keys.nextElement();
                JComponent component = (JComponent)getComponent(str);
                if (null != component) {
                    if (component instanceof JTextField || component instanceof JTextArea) {
                        String strText  = WSInputVerifier.getText( component );
                        // An invalid field keeps its old table value but does not stop the loop.
                        // Values are collected first and written only when the whole save succeeds.
                        if (WSInputVerifier.isValid(component)) {
                            pending.put(str, strText);
                        }
                        else {
                            bValidate = false;
                        }
                    }

                    if (component instanceof JCheckBox) {
                        // Check box values are always written, since they cannot be invalid.
                        pending.put(str, new Boolean(((JCheckBox)component).isSelected()));
                    }

                    if (component instanceof JComboBox) {
                        int iIndex = ((JComboBox)component).getSelectedIndex();
                        String list = (String)component.getClientProperty ("values");
                        if (null != list) {
                            String [] values = list.split(",");
                            // If nothing is selected or the index falls beyond the "values" list,
                            // the old table value is kept.
                            if ((null != values) && (iIndex >= 0) && (iIndex < values.length)) {
                                pending.put(str, values[iIndex]);
                            }
                        }
                    }

                    if (component instanceof JList) {
                        if (((JList)component).getSelectedIndex() >= 0) {
                            // A list with no selection fails the whole save.
                            pending.put(str, component);
                        }
                        else {
                            bValidate = false;
                        }
                    }
                }
            }
            if (bValidate) {
                m_DataTable.putAll(pending);
                return (true);
            }
            // On failure the dialog is raised and stays open, because handleOK hides it only on
            // true. Its controls still hold the data, so the flag is set again.
            m_bDataLoaded = true;
            toFront ();
            return (false);
        }
    }

    public synchronized boolean Run()
    {
        m_bDataAccepted = false;
        //Set dialog title
        AppletUtils.centerLocation(m_Application.getApplet(), this);
        // Every mode sets a title, including the default OPTIONS.
        if (!m_bCustomTitle)
        switch (m_iMode)
        {
            case ADD:   setTitle(m_Application.getGlobalStrings().loadString("ADD"));
                        break;
            case MODIFY:setTitle(m_Application.getGlobalStrings().loadString("MODIFY"));
                        break;
            default:    setTitle(m_Application.getGlobalStrings().loadString("OPTIONS"));
                        break;
        }
        DoDataExchange(true);
        if (null != m_Listener) {
            // The listener sees the loaded controls before the dialog is shown.
            m_Listener.event(this, null, "INIT_" + m_iMode);
        }
        validate();
        pack();
        show();
        // For a modal dialog this runs only after the dialog has been hidden.
        if (null != m_Listener) {
            m_Listener.event(this, null, "CLOSE_" + m_iMode);
        }
        return m_bDataAccepted;
    }
    
  /**
   * Cancel()
   * <P>Cancel the dialog
   */
    public synchronized void Cancel()
    {
        m_bDataAccepted = false;
        hide();
    }

  /**
   * getComponent(String)
   * <P>Loads component from Container object
   */
    public Component getComponent(String strName)
    {
        Component component = null;
        try
        {
            // A name the container does not know gives null, which DoDataExchange uses to skip
            // keys. Other exceptions propagate.
            component = m_Container.getComponent(strName);
        } catch ( WSUIBuilderEx Err )
        {
            component = null;
            System.out.println("WSCommonDialog.getComponent " + strName + " not found");
        }
        return component;
    }

    void resize()
    {
        pack();
    }

    void Dialog_WindowClosing(WindowEvent event) {
        hide();
    }

    void Dialog_WindowDeactivated(WindowEvent event) {
    }

  // Handle the OK button
    private void handleOK()
    {
        if (DoDataExchange(false)) {
            m_bDataAccepted = true;
            hide();
        }
    }

  // Handle the Cancel button
    private void handleCancel()
    {
        m_bDataAccepted = false;
        hide();
    }

    public void mouseReleased(MouseEvent event)
    {
        m_Container.HandleMouseEvent(event);
    }

    public void mouseClicked(MouseEvent event) {
    }

    public void mousePressed(MouseEvent event) {
    }

    public void mouseEntered(MouseEvent event) {
    }

    public void mouseExited(MouseEvent event) {
    }

    public void keyPressed(KeyEvent event) {
        // Enter always acts as OK, whichever component has focus.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            handleOK();
        }
        if (event.getKeyCode () == KeyEvent.VK_ESCAPE) {
            handleCancel();
        }
    }

    public void keyReleased(KeyEvent event) {
    }

    public void keyTyped(KeyEvent event) {
    }

    /**
     * The Escape binding registered in the constructor arrives here as "CANCEL" when the key is
     * released. Any other command is passed to the listener with a null string.
     */
    public void actionPerformed(ActionEvent event)
    {
        String str = event.getActionCommand();
        if ("OK".equalsIgnoreCase(str)) {
            handleOK();
        }
        else if ("CANCEL".equalsIgnoreCase(str)) {
            handleCancel();
        }
        else if (null != m_Listener) {
            m_Listener.event(this, event, null);
        }
    }

    public void hyperlinkUpdate(HyperlinkEvent event) {
    }

    public void itemStateChanged(ItemEvent event) {
        // The container handles the item event before the listener sees it.
        m_Container.HandleItemEvent(event);
        if (null != m_Listener) {   // For combo boxes
            m_Listener.event(this, event, null);
        }
    }

    public void valueChanged(ListSelectionEvent event) {
    }

    class Listener extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            if (event.getSource() == WSCommonDialog.this)
                Dialog_WindowClosing(event);
        }
        public void windowDeactivated(WindowEvent event)
        {
            if (event.getSource() == WSCommonDialog.this)
                Dialog_WindowDeactivated(event);
        }
    }
}
