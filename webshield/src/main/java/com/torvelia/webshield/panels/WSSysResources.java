/*
 * Copies one set of disk-space and inode thresholds from this panel into the application's XML
 * documents for every partition entry. initPanel looks up the checkbox and four text fields by
 * name. stopPanel writes their current values under NetObject names "0" to "3" of the
 * disk-settings list, so all four entries get the same values; nothing here reads stored values
 * back into the fields.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class WSSysResources extends WSBasePanel {

    // interface to application
    private WSAppInterface m_Application  = null;
    // Disk Space / I-nodes Usage
    private JCheckBox      m_DiskEnabled  = null;
    private JTextField     m_DiskWarning  = null;
    private JTextField     m_DiskCritical = null;
    private JTextField     m_FilesWarning = null;
    private JTextField     m_FilesCritical= null;

    // panel constants
    private final static int 
                           MAX_PARTITIONS   = 4;
    private final static String
                           BASE_XPATH_BEG   = "system://Settings[@name='disk-settings']/NetObjectList/NetObject[@name='",
                           BASE_XPATH_END   = "']/";
    
    // init Panel
    public void initPanel(WSAppInterface application, WSUIAccess ui) {
        // parent function
        super.initPanel(application, ui);
        
        // set interface to application
        m_Application = application;
        // get other components
        try {
            // Disk Space / I-nodes Usage
            m_DiskEnabled  = (JCheckBox)getComponent("DiskEnabled");
            m_DiskWarning  = (JTextField)getComponent("DiskWarning");
            m_DiskCritical = (JTextField)getComponent("DiskCritical");
            m_FilesWarning = (JTextField)getComponent("FilesWarning");
            // A failed lookup or cast is swallowed, leaving that field and any after it null,
            // while stopPanel reads all five fields.
            m_FilesCritical = (JTextField)getComponent("FilesCritical");
        }
        catch (Exception exception) {        
        }
    }
    
    public void stopPanel() {
        // parent function
        super.stopPanel();
        
        // set values
        for (int i = 0; i < MAX_PARTITIONS; i++) {
            String strBasePath = new StringBuffer().append(BASE_XPATH_BEG).append(i).append(BASE_XPATH_END).toString();
            
            // The checkbox is saved as "1" or "0" and the text fields as typed, without checking
            // their content.
            WSXmlUtils.setValueFromXPath(m_Application.getDocuments(), 
                    new StringBuffer().append(strBasePath).append("Enabled/@value").toString(), 
                    m_DiskEnabled.isSelected() ? "1" : "0");
            
            WSXmlUtils.setValueFromXPath(m_Application.getDocuments(), 
                    new StringBuffer().append(strBasePath).append("WarningDiskUsed/@value").toString(), 
                    m_DiskWarning.getText());
            
            // Fields and keys pair up: FilesWarning goes to WarningFilesUsed, DiskCritical to
            // CriticalDiskUsed and FilesCritical to CriticalFilesUsed.
            WSXmlUtils.setValueFromXPath(m_Application.getDocuments(), 
                    new StringBuffer().append(strBasePath).append("WarningFilesUsed/@value").toString(), 
                    m_FilesWarning.getText());
            
            WSXmlUtils.setValueFromXPath(m_Application.getDocuments(), 
                    new StringBuffer().append(strBasePath).append("CriticalDiskUsed/@value").toString(), 
                    m_DiskCritical.getText());
            
            WSXmlUtils.setValueFromXPath(m_Application.getDocuments(), 
                    new StringBuffer().append(strBasePath).append("CriticalFilesUsed/@value").toString(), 
                    m_FilesCritical.getText());
        }
    }
}
