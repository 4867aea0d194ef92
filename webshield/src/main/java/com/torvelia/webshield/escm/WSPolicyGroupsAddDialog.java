package com.torvelia.webshield.escm;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.panels.policygroups.WSPolicyGroupsAdd;

import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * Wrapper class that creates and controls a dialog showing
 * the policy groups add panel.
 */
public class 
    WSPolicyGroupsAddDialog
    extends            JDialog 
{
    /**
     * The utility base code - does all the work
     */
    private WSPolicyGroupsAdd m_BaseCode = new WSPolicyGroupsAdd();


    /**
     * Constructor
     */
    public 
    WSPolicyGroupsAddDialog( Frame parent,
                  String title,
                  boolean modal ) 
    {
        
        // Create the parent, title and modality
        //
        super(parent, title, modal);  
        // Any failure while building the panel is only printed. The dialog is still laid out and
        // packed with whatever content pane it has.
        try {
            m_BaseCode.setDialogMode(this);
            m_BaseCode.initPanel(WSMainFrame.getApplication(), null);

            setContentPane((JComponent)m_BaseCode.getContainer());
         } catch(Exception e) {
            System.out.println("WSPolicyGroupsAddDialog:init() " +
                                        e.getMessage());
        }
        doLayout();
        pack();
    }

    /**
     * Centre, start the panel, show the dialog and clean up afterwards
     */
    public void
    run()
    {
        // The panel is started before show() and stopped after it returns. For a modal dialog that
        // means it stays active exactly while the dialog is open; the window is then disposed.
        AppletUtils.centerLocation(WSMainFrame.getApplication().getApplet(), this);
        m_BaseCode.startPanel();
        show();
        m_BaseCode.stopPanel();
        dispose();
    }
     
    
}
