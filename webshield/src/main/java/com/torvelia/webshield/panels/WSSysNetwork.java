/*
 * Lets the user pick one of three operational modes (proxy, transparent or transparent bridge) and
 * keeps that choice in step with the stored machine "transparent" flags and the usable tabs of the
 * LANS tabbed pane. startPanel reads the Transparent and TransparentBridge settings, selects the
 * matching combo index and enables the matching tabs. itemStateChanged reacts to combo changes
 * only between startPanel and stopPanel; it toggles the tabs again and moves enabled address rows
 * between the LAN1/LAN2 tables and the BRIDGE table. stopPanel writes the selected index back as
 * "1"/"0" flags, and the m_bStarted flag and the m_OpMode and m_TabbedPane references filled in
 * startPanel are the state these methods share.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.components.WSCellComboBox;
import com.torvelia.webshield.components.WSJTable;
import com.torvelia.webshield.components.WSLanAddressList;
import com.torvelia.webshield.components.WSNetObject;
import com.torvelia.webshield.components.WSTableModel;
import com.torvelia.webshield.interfaces.WSAppInterface;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import javax.swing.JTabbedPane;

public class WSSysNetwork extends WSBasePanel implements ItemListener {

    // interface to application
    private WSAppInterface m_Application = null;
    
    // tab pane
    private JTabbedPane    m_TabbedPane  = null;

    // operational mode
    private WSCellComboBox m_OpMode      = null;

    // started flag
    private boolean        m_bStarted    = false;

    // settings values
    private final String   m_strTRUE     = "1";
    /**
     * Settings hold flags as the text "1" or "0"; startPanel treats only "1" (compared ignoring
     * case) as true, so any other stored text counts as false.
     */
    private final String   m_strFALSE    = "0";

    public void startPanel() {
        super.startPanel();

        // The started flag is raised before the combo is set below. So if the combo reports that
        // selection to itemStateChanged, the call passes its guard and also runs the tab and
        // row-moving logic.
        m_bStarted = true;
        m_Application = getApplication();
        
        if (null != m_Application) {
            // Read values for Operation Mode mode
            // Transparent and TransparentBridge
            String strTransparent       = getSettingsValue("machine", "transparent", "Transparent");
            // Both flags live under the machine "transparent" section. If either cannot be read,
            // the combo and tabs are left as they are, and on a first start m_OpMode stays null so
            // stopPanel saves nothing.
            String strTransparentBridge = getSettingsValue("machine", "transparent", "TransparentBridge");

            // if valid
            if (null != strTransparent && null != strTransparentBridge) {
                // get LANs tab
                Component component = getComponent("LANS");
                // The indexes used here and in itemStateChanged assume tabs 0 and 1 of this pane
                // are the two LAN tabs and tab 2 is the bridge tab.
                if (null != component && component instanceof JTabbedPane) {
                    // set value
                    m_TabbedPane = (JTabbedPane)component;
                    
                    // get Operational Mode combo box
                    component = getComponent("OperationalMode");
                    if (null != component && component instanceof WSCellComboBox) {
                        m_OpMode = (WSCellComboBox)component;
                        
                        // if true
                        if (strTransparent.equalsIgnoreCase(m_strTRUE)) {
                            // Transparent "1" with TransparentBridge "1" gives index 2 with only
                            // the bridge tab usable, and Transparent "1" with any other bridge
                            // value gives index 1. Any other Transparent value gives index 0, so
                            // Transparent "0" with TransparentBridge "1" still opens in proxy
                            // mode.
                            if (strTransparentBridge.equalsIgnoreCase(m_strTRUE)) {
                                // Transparent Bridge Mode
                                m_OpMode.setSelectedIndex(2);
                                m_TabbedPane.setEnabledAt(0, false);
                                m_TabbedPane.setEnabledAt(1, false);
                                m_TabbedPane.setEnabledAt(2, true);
                                m_TabbedPane.setSelectedIndex(2);
                            }
                            else {
                                // Transparent Mode
                                m_OpMode.setSelectedIndex(1);
                                m_TabbedPane.setEnabledAt(0, true);
                                m_TabbedPane.setEnabledAt(1, true);
                                m_TabbedPane.setEnabledAt(2, false);
                                m_TabbedPane.setSelectedIndex(0);
                            }
                        }
                        else {
                            // Proxy Mode
                            m_OpMode.setSelectedIndex(0);
                            m_TabbedPane.setEnabledAt(0, true);
                            m_TabbedPane.setEnabledAt(1, true);
                            m_TabbedPane.setEnabledAt(2, false);
                            m_TabbedPane.setSelectedIndex(0);
                        }
                    }
                }
            }            
        }
    }
    
    public void stopPanel() {
        super.stopPanel();

        // Lowering the flag first makes itemStateChanged ignore combo events from here until the
        // next startPanel.
        m_bStarted = false;

        if (null != m_OpMode) {
            // Each case rewrites all six flags, so the saved settings always match one of the
            // three modes; an index outside 0 to 2 matches no case and writes nothing.
            switch (m_OpMode.getSelectedIndex()) {
            case 0:
                // Operational Mode = Proxy LANs 1 and 2
                setSettingsValue("machine", "transparent", "Transparent",      m_strFALSE);
                setSettingsValue("machine", "transparent", "TransparentBridge",m_strFALSE);
                // The per-service Transparent flags for smtp, http, ftp and pop3 follow the
                // machine Transparent flag: both transparent modes set them to "1" and only proxy
                // mode clears them.
                setSettingsValue("smtp",    "network",     "Transparent",      m_strFALSE);
                setSettingsValue("http",    "network",     "Transparent",      m_strFALSE);
                setSettingsValue("ftp",     "network",     "Transparent",      m_strFALSE);
                setSettingsValue("pop3",    "network",     "Transparent",      m_strFALSE);
                break;
            case 1: 
                // Operational Mode = Transparent LANs 1 and 2
                setSettingsValue("machine", "transparent", "Transparent",      m_strTRUE);
                setSettingsValue("machine", "transparent", "TransparentBridge",m_strFALSE);                
                setSettingsValue("smtp",    "network",     "Transparent",      m_strTRUE);
                setSettingsValue("http",    "network",     "Transparent",      m_strTRUE);
                setSettingsValue("ftp",     "network",     "Transparent",      m_strTRUE);
                setSettingsValue("pop3",    "network",     "Transparent",      m_strTRUE);
                break;
            case 2:
                // Operational Mode = Transparent LANs Bridge
                setSettingsValue("machine", "transparent", "Transparent",      m_strTRUE);
                setSettingsValue("machine", "transparent", "TransparentBridge",m_strTRUE);
                setSettingsValue("smtp",    "network",     "Transparent",      m_strTRUE);
                setSettingsValue("http",    "network",     "Transparent",      m_strTRUE);
                setSettingsValue("ftp",     "network",     "Transparent",      m_strTRUE);
                setSettingsValue("pop3",    "network",     "Transparent",      m_strTRUE);
                break;
            }                 
        }
    }
    
    // copy bridge settings to LAN
    private void copyBridgeSettingsToLAN() {
        // get work area
        Hashtable hashtable = getWorkArea();
        // Undoes copyLANSettingsToBridge when leaving bridge mode. The work area must map LAN1,
        // LAN2 and BRIDGE to WSJTable instances with WSTableModel models, and LAN2Class to a
        // WSLanAddressList; column 2 of each table holds the enabled/disabled display text.
        if (null != hashtable) {
            // get LAN1, LAN2 and BRIDGE objects
            WSJTable       lan1 = (WSJTable)hashtable.get("LAN1");
            WSJTable       lan2 = (WSJTable)hashtable.get("LAN2");
            WSJTable       bridge = (WSJTable)hashtable.get("BRIDGE");
            WSLanAddressList list = (WSLanAddressList)hashtable.get("LAN2Class");
            
            // get LAN1, LAN2 and BRIDGE models
            WSTableModel lan1Model = (WSTableModel)lan1.getModel();
            WSTableModel lan2Model = (WSTableModel)lan2.getModel();
            WSTableModel bridgeModel = (WSTableModel)bridge.getModel();
            
            // if bridge contains any data, re-enable the first LAN rows and remove it
            if (bridgeModel.getRowCount() > 0) {
                
                // Only row 0 of each LAN table is set back to enabled, so both tables need at
                // least one row whenever the bridge holds data.
                lan1Model.setValueAt(WSNetObject.g_strDisplayEnabled, 0, 2);               
                lan2Model.setValueAt(WSNetObject.g_strDisplayEnabled, 0, 2);
                
                // remove bridge block
                for (int i = bridgeModel.getRowCount() - 1; i >= 0; i--) {
                    // Rows are removed from the last index down so earlier indexes do not shift
                    // while deleting; with three rows the order is 2, 1, 0.
                    bridgeModel.RemoveRow(i);
                }
            }
            
            // set dirty
            list.m_bAllDisabled = false;
            // These steps run even when the bridge was already empty. They put the list into the
            // opposite state from copyLANSettingsToBridge: flag false and the disable button
            // shown.
            list.m_EnableButton.setVisible(false);
            list.m_DisableButton.setVisible(true);
            list.Changed();
            
            // update all tables on screen
            lan1.resizeAndRepaint();
            // All three tables are redrawn because rows in each may have changed.
            lan2.resizeAndRepaint();
            bridge.resizeAndRepaint();
        }        
    }

    // copy LAN settings to Bridge
    private void copyLANSettingsToBridge() {
        // get work area
        Hashtable hashtable = getWorkArea();
        // Entered when switching into bridge mode and uses the same work area entries as
        // copyBridgeSettingsToLAN. Rows are copied only when the bridge table is empty, so
        // reselecting bridge mode adds no duplicates, while the list state below is set in every
        // case.
        if (null != hashtable) {
            // get LAN1, LAN2 and BRIDGE objects
            WSJTable       lan1 = (WSJTable)hashtable.get("LAN1");
            WSJTable       lan2 = (WSJTable)hashtable.get("LAN2");
            WSJTable       bridge = (WSJTable)hashtable.get("BRIDGE");
            WSLanAddressList list = (WSLanAddressList)hashtable.get("LAN2Class");
            
            // get LAN1, LAN2 and BRIDGE models
            WSTableModel lan1Model = (WSTableModel)lan1.getModel();
            WSTableModel lan2Model = (WSTableModel)lan2.getModel();
            WSTableModel bridgeModel = (WSTableModel)bridge.getModel();
            
            // if bridge is currently empty
            if (bridgeModel.getRowCount() == 0) {
                // Each LAN row whose column 2 equals the enabled display text (ignoring case) has
                // its address and netmask copied to the bridge and stays in its table marked
                // disabled; every column 2 value must be non-null. Example: LAN1 rows A enabled
                // and B disabled plus LAN2 row C enabled give bridge rows A then C, with A and C
                // now disabled and B untouched.
                String strAddress;
                String strNetmask;
                String strEnabled;
                
                // for each address in LAN1
                for (int i = 0; i < lan1Model.getRowCount(); i++) {
                    // get enabled flag
                    strEnabled = (String)lan1Model.getValueAt(i, 2);
                    
                    // if enabled
                    if (strEnabled.equalsIgnoreCase(WSNetObject.g_strDisplayEnabled)) {
                        // get address parts
                        strAddress = (String)lan1Model.getValueAt(i, 0);
                        strNetmask = (String)lan1Model.getValueAt(i, 1);
                        
                        // leave but disable row
                        lan1Model.setValueAt(WSNetObject.g_strDisplayDisabled, i, 2);
                        
                        // The three AddItem calls supply columns 0, 1 and 2 for one bridge entry
                        // in that order; only the column 2 call passes true.
                        bridgeModel.AddItem(0, strAddress, false);
                        bridgeModel.AddItem(1, strNetmask, false);
                        bridgeModel.AddItem(2, strEnabled, true);
                    }
                }
                
                // for each address in LAN2
                for (int i = 0; i < lan2Model.getRowCount(); i++) {
                    // get enabled flag
                    strEnabled = (String)lan2Model.getValueAt(i, 2);
                    
                    // if enabled
                    if (strEnabled.equalsIgnoreCase(WSNetObject.g_strDisplayEnabled)) {
                        // get address parts
                        strAddress = (String)lan2Model.getValueAt(i, 0);
                        strNetmask = (String)lan2Model.getValueAt(i, 1);
                        
                        // leave but disable row
                        lan2Model.setValueAt(WSNetObject.g_strDisplayDisabled, i, 2);
                        
                        // LAN2 rows land in the bridge after all LAN1 rows, in table order.
                        bridgeModel.AddItem(0, strAddress, false);
                        bridgeModel.AddItem(1, strNetmask, false);
                        bridgeModel.AddItem(2, strEnabled, true);
                    }
                }
            }
            
            // set dirty
            list.m_bAllDisabled = true;
            // Marks the list as all disabled and swaps the button visibility, matching the LAN
            // rows just disabled.
            list.m_EnableButton.setVisible(true); 
            list.m_DisableButton.setVisible(false);
            list.Changed();
            
            // update all tables on screen
            lan1.resizeAndRepaint();
            lan2.resizeAndRepaint();
            bridge.resizeAndRepaint();
        }        
    }
    
    // item state changed
    public void itemStateChanged(ItemEvent e) {
        // if started
        if (m_bStarted) {
            // Only events from the mode combo count, and only while started; the tab calls rely on
            // startPanel having found m_TabbedPane too.
            if (e.getSource() == m_OpMode) {
                switch (m_OpMode.getSelectedIndex()) {
                case 0:
                    // Operational Mode = Proxy LANs 1 and 2
                    m_TabbedPane.setEnabledAt(0, true);
                    m_TabbedPane.setEnabledAt(1, true);
                    m_TabbedPane.setEnabledAt(2, false);
                    // Proxy and transparent modes treat the screen the same way and differ only in
                    // the flags stopPanel saves. Bridge rows move back into the LAN tables before
                    // tab 0 is shown.
                    copyBridgeSettingsToLAN(); 
                    m_TabbedPane.setSelectedIndex(0);
                    break;
                case 1:
                    // Operational Mode = Transparent LANs 1 and 2
                    m_TabbedPane.setEnabledAt(0, true);
                    m_TabbedPane.setEnabledAt(1, true);
                    m_TabbedPane.setEnabledAt(2, false);
                    copyBridgeSettingsToLAN(); 
                    m_TabbedPane.setSelectedIndex(0);
                    break;
                case 2:
                    // Operational Mode = Transparent LANs Bridge
                    m_TabbedPane.setEnabledAt(0, false);
                    m_TabbedPane.setEnabledAt(1, false);
                    m_TabbedPane.setEnabledAt(2, true);
                    // With the LAN tabs disabled and the bridge tab enabled, the enabled LAN rows
                    // move into the bridge before that tab is shown.
                    copyLANSettingsToBridge();
                    m_TabbedPane.setSelectedIndex(2);
                    break;
                }
            }
        }
    }



}
