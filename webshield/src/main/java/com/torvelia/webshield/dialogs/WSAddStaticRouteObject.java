/*
 * Shows a dialog for entering a static route as a network address, a subnet mask and a third
 * domain-or-network field, then reports whether the user accepted it. Callers set the public m_str
 * fields and m_bNew, call Run, and read the same fields back once the blocking show returns. Run
 * copies the strings into the text fields, and OK validates them back into the strings. OK also
 * ANDs the address with the mask, so the stored network has its host bits cleared. A "/prefix"
 * typed after the address is split off into the mask field first, either on focus gain or on the
 * first OK.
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
import java.net.InetAddress;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Class to handle the "Add Static Routing Object" dialogs
 * First field is the network address, second is the subnet mask.
 */
public class WSAddStaticRouteObject
extends JDialog
implements ActionListener, KeyListener, FocusListener
{
    static String                   g_strBadIPAddress   = "strBadIPAddress";
    private                         WSBaseContainer m_Container = new WSBaseContainer();
    private                         WSInputVerifier m_Verifier = null;
    private                         WSAppInterface m_Application = null;
    private                         WSStringResources m_GlobalStrings = null;
    private                         WSStringResources m_LocalStrings = null;

    private                         ButtonGroup Type;
    private                         JTextField m_Edit1;
    private                         JTextField m_Edit2;
    private                         JTextField m_Edit3;
    private                         JButton m_ButtonOK;
    private                         JButton m_ButtonCancel;
    private                         JLabel m_Label1, m_Label2, m_Label3, m_Header;
    /**
     * Chooses whether Run titles the dialog with the "ADD" or the "MODIFY" string.
     */
    public                          boolean m_bNew = true;           //Create new object versus updating an existing one
    /**
     * Network address. It is loaded into Edit1 by Run and, after an accepted OK, holds the masked
     * address in dotted form.
     */
    public                          String m_str1 = "";
    public                          String m_str2 = "";
    /**
     * Third field, validated as "domain_or_network" and limited by a 256-length document.
     */
    public                          String m_str3 = "";
    public                          int m_iType = WSNetObject.NETOBJECT_TYPE_STATICROUTE;
    public                          int m_iNetObjectTypeMask = 0;
    /**
     * Set true only by handleOK after validation succeeds, and set false by handleCancel. Run
     * returns it once the dialog is hidden.
     */
    public                          boolean m_bDataAccepted = false;

  /**
   * Static Route constructor
   * <P>This constructor creates and resizes the dialog.
   * @param      application The application interface for this dialog.
   * @param      bModal Whether the dialog is modal.
   */
    public WSAddStaticRouteObject(WSAppInterface application, boolean bModal) {

        super(WSMainFrame.getFrame(), bModal);
        m_Application = application;
        // initialize and display the container
        try {
            // The layout comes from the "dialogs/WSAddStaticRouteObject" resource. If this throws,
            // the message is printed and construction goes on, so the name lookups below can
            // return null.
            m_Container.initContainer(m_Application, this, null, "dialogs/WSAddStaticRouteObject");
            setContentPane((JComponent)m_Container.getContainer());
        }
        catch (Exception e) {
            System.out.println("WSAddStaticRouteObject:init() " + e.getMessage());
        }

        // get our string resources
        m_GlobalStrings = m_Application.getGlobalStrings();
        m_LocalStrings = m_Container.getLocalStrings();

        // initialize the dialog fields
        m_Edit1 = (JTextField)getComponent("Edit1");
        m_Edit2 = (JTextField)getComponent("Edit2");
        m_Edit3 = (JTextField)getComponent("Edit3");
        m_Header = (JLabel)getComponent("Header");
        m_Label1 = (JLabel)getComponent("Label1");
        m_Label2 = (JLabel)getComponent("Label2");
        m_Label3 = (JLabel)getComponent("Label3");
        m_ButtonOK = (WSJButton)getComponent("Ok");
        m_ButtonCancel = (WSJButton)getComponent("Cancel");
        
        // A new document replaces each field's text, so values are put in later by Run through
        // DoDataExchange(true), not here.
        m_Edit1.setDocument( new WSMaxLengthDocument(20) );
        m_Edit2.setDocument ( new WSMaxLengthDocument(20) );
        m_Edit3.setDocument ( new WSMaxLengthDocument(256) ); 
        
        setResizable (false);
        addWindowListener (new Listener ());
        validate();
        pack();
        m_Edit1.requestFocus();
    }

    /**
     * Looks up a named control in the container and returns null, after printing the error, when
     * the lookup throws.
     */
    private Component getComponent(String strName)
    {
        Component component = null;
        try {
            component = m_Container.getComponent(strName);
        }
        catch (Exception e) {
            System.out.println("getComponent " + e.getMessage());
        }
        return component;
    }

  /**
   * DoDataExchange()
   * <P>Transfer data between the string members and the controls
   */
    private boolean DoDataExchange (boolean bFrom)
    {
        // The true branch copies the strings into the fields and always succeeds. The false branch
        // reads the fields back and succeeds only if all three pass their validators.
        if (bFrom) //bFrom true-> load data into controls
        {   //Load
            m_Edit1.setText(m_str1);
            m_Edit2.setText(m_str2);
            m_Edit3.setText(m_str3);
            return true;
        }
        else
        {   //Save
            // Validators are attached on the first save only, and the check on Edit1 stands for
            // all three fields. The strings are overwritten even when validation then fails.
            if (null == m_Edit1.getClientProperty("validation"))
            {
                m_Edit1.putClientProperty("validation", new WSValidation("network",""));
                m_Edit2.putClientProperty("validation", new WSValidation("network_mask",""));
                m_Edit3.putClientProperty("validation", new WSValidation("domain_or_network",""));
            }
            m_str1 = WSInputVerifier.getText ( m_Edit1 );
            m_str2 = WSInputVerifier.getText ( m_Edit2 );
            m_str3 = WSInputVerifier.getText ( m_Edit3 );
            if ( (WSInputVerifier.isValid ( m_Edit1 )) && (WSInputVerifier.isValid ( m_Edit2 )) && (WSInputVerifier.isValid ( m_Edit3 ))  )
                return true;
            // On failure the dialog is raised and stays open, because handleOK hides it only on
            // true.
            toFront();
            return false;
        }
    }

    /**
     * On a modal dialog show() blocks until handleOK, handleCancel or a window close calls hide(),
     * so the result is read only after the user is done.
     */
    public synchronized boolean Run() {
        //Set dialog title
        if (m_bNew) setTitle ( m_Application.getGlobalStrings().loadString("ADD") );
        else setTitle (m_Application.getGlobalStrings().loadString("MODIFY"));
        DoDataExchange(true);
        Changed();
        AppletUtils.centerLocation (m_Application.getApplet(), this);
        validate();
        pack();
        show();
        return m_bDataAccepted;
    }

    private void Changed()
    {
        m_Edit1.requestFocus();
    }

    void This_WindowClosing(WindowEvent event) {
        hide();
    }

    void This_WindowDeactivated(WindowEvent event) {
    }

  /**
   * Check the first field for a "/prefix" netmask and move it into the mask field
   * @return     Returns true if a mask was found.
   */
    private boolean CheckForMask()
    {
        boolean bMaskFound = false;
        String strNetwork = m_Edit1.getText();
        StringBuffer sbMask = new StringBuffer();
        int i = strNetwork.indexOf("/");
        if (i != -1) //Determine Mask
        {
            int iMask  =0;

            try
            {
                // Text that does not parse leaves iMask at 0, which falls into the invalid-mask
                // message below.
                iMask =  Integer.parseInt ( strNetwork.substring(i+1) );
            }
            catch (Exception Ex)
            {
            }

            if ( (iMask>=1) && (iMask<=32))
            {
                // Whole bytes become "255". The partial byte is 255 minus the low bits 8 -
                // iNumBit. For /20: iNumByte=2, iNumBit=4, and the loop subtracts 1+2+4+8, so the
                // third byte is 240. For /24 it subtracts all eight bits, giving 0. For /32
                // iNumByte is 4, so every byte is 255.
                int iNumByte = iMask / 8;
                int iNumBit  = iMask % 8; //Start bit

                int iSubNet =255;
                int iBit = 1;
                for (int iByte = 0; iByte<4; iByte++)
                {
                    if (iByte<iNumByte) sbMask.append("255");
                    else if (iByte==iNumByte)
                    {
                        for (int iExpon=iNumBit; iExpon<8; iExpon++)
                        {
                            iSubNet = iSubNet - iBit;
                            iBit = 2*iBit;
                        }
                        sbMask.append(Integer.toString(iSubNet));
                    }
                    else sbMask.append("0");
                    if (iByte<3) sbMask.append(".");
                }
            }
            else
            {
                // After the message the suffix is still removed and the mask field gets the empty
                // buffer, and the method still reports that a mask was found.
                WSMsgBox.MessageBox( WSMainFrame.getFrame(), m_GlobalStrings, "",
                    m_GlobalStrings.loadString("INVALID_IP_MASK"), WSMsgBox.WSMSGBOX_TYPE_OK);
                iMask = 0;
            }
            strNetwork = strNetwork.substring(0, i); //Cut off mask at end
            m_Edit1.setText(strNetwork);
            m_Edit2.setText(sbMask.toString());
            bMaskFound = true;
        }
        return bMaskFound;
    }

    //Private utils and functions
    private void handleOK()
    {
      // A split returns without saving, so the user sees the separated address and mask and has to
      // press OK again.
      if (CheckForMask()) return;  //If mask found, they probably want to look before saving/ok'ing
      if (DoDataExchange(false))
      {
        try
        {
            //Apply the mask to the network address
            byte[] addr1 = InetAddress.getByName(m_str1).getAddress();
            byte[] mask = InetAddress.getByName(m_str2).getAddress();
            for (int i = 0; i < 4; i++)
              addr1[i] &= mask[i];
            String strNewAddr = new StringBuffer("").append(ByteToInt(addr1[0])).append(".").append(ByteToInt(addr1[1])).append(".").append(ByteToInt(addr1[2])).append(".").append(ByteToInt(addr1[3])).toString();
            m_str1 = strNewAddr;
        }
        catch (Exception Ex){}
        m_bDataAccepted = true;
        hide();
      }
    }

    private void handleCancel()
    {
        m_bDataAccepted = false;
        hide();
    }

    public void keyPressed(KeyEvent event) {
        // Enter while the Cancel button has focus cancels, and Enter anywhere else acts as OK. The
        // else belongs to the inner if.
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
            if (event.getComponent() == (Component)m_ButtonCancel)
                handleCancel();
            else
                handleOK();
        if (event.getKeyCode () == KeyEvent.VK_ESCAPE)
            handleCancel();
    }

    public void keyReleased(KeyEvent event) {
    }

    public void keyTyped(KeyEvent event) {
    }

    public void focusLost(FocusEvent event) {
    }

    public void focusGained(FocusEvent event) {
            // Gaining focus splits any "/prefix" in the address field, so the mask appears before
            // OK is pressed.
            CheckForMask();
    }

    private int ByteToInt(byte b)
    {
        // Masks off sign extension, so the byte -64 prints as 192 and not as a negative number.
        return b & 0xFF;
    }

    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        if ("OK".equalsIgnoreCase(command))
        {
            handleOK();
        }
        else if ("CANCEL".equalsIgnoreCase(command))
        {
            handleCancel();
        }
    }

    class Listener extends WindowAdapter
    {
        /**
         * Closing the window only hides it, so m_bDataAccepted keeps its current value.
         */
        public void windowClosing(WindowEvent event)
        {
            if (event.getSource() == WSAddStaticRouteObject.this)
                This_WindowClosing(event);
        }
        public void windowDeactivated(WindowEvent event)
        {
            if (event.getSource() == WSAddStaticRouteObject.this)
                This_WindowDeactivated(event);
        }
    }
}
