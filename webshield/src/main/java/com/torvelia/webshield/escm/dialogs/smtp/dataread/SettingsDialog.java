/*
 * Sets up the SMTP data-read dialog with a combo box for the drop-connection choice and five text
 * fields for size, line-length and hop limits. Two panel settings follow, and initDialog runs
 * last, after all fields and panels are configured.
 */
package com.torvelia.webshield.escm.dialogs.smtp.dataread;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog 
{
    private String[] m_CMBXFieldNames;
    private String[] m_TXFFieldNames;
    private String[] m_TXAFieldNames;

    public SettingsDialog(Frame frame, String strTitle, boolean modal, WSAbstractSettings dialogSettings)
    {
        super(frame, strTitle, modal, dialogSettings);

        m_CMBXFieldNames = new String[]{ "DropConnection" };
        m_TXFFieldNames = new String[]{ "MaxDataSizeBytes", "MaxLineLength", "MaxNumberHops", "MaxEmailSizeMBytes", "MaxWrapLineLength" };
        m_TXAFieldNames = new String[0];
        
        setComboboxes(m_CMBXFieldNames);
        setTextFields(m_TXFFieldNames);
        // The advanced and special advanced panel values, 2 and 3, are passed to the base class as
        // they stand; the denial-of-service dialog uses the same pair.
        setAdvancedPanel(2);
        setSpecialAdvancedPanel(3);

        initDialog();
    }
}
