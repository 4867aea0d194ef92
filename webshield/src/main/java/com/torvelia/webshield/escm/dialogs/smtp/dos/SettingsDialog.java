/*
 * Sets up the SMTP denial-of-service dialog with one checkbox, for blocking nonexistent
 * recipients, and nine text fields for throughput, recipient, command, authentication and session
 * limits. It then applies the same two panel settings as the data-read dialog and calls initDialog
 * last.
 */
package com.torvelia.webshield.escm.dialogs.smtp.dos;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog 
{
    private String[] m_CHBXFieldNames;
    private String[] m_TXFFieldNames;

    public SettingsDialog(Frame frame, String strTitle, boolean modal, WSAbstractSettings dialogSettings)
    {
        super(frame, strTitle, modal, dialogSettings);

        m_CHBXFieldNames = (new String[]
        {
            "BlockNXRecipient"
        });
        m_TXFFieldNames = (new String[]
        {
            "DataThroughput", "DataThroughputCheckRateSec", "RecipientLimit", "RecipientLimitDelaySec", "TrivialCommandsLimit", "CommandLengthLimit", "AuthCountLimit", "SessionTimeout", "MaxRecipientListLength"
        });
        
		// Checkboxes and text fields are registered before the panel settings, and all of these
		// come before initDialog, as in the data-read dialog.
		setCheckboxes(m_CHBXFieldNames);
        setTextFields(m_TXFFieldNames);
		setAdvancedPanel(2);
		setSpecialAdvancedPanel(3);
        initDialog();
    }
}
