/*
 * Builds the SMTP timeouts dialog from nine text-field settings, one per timeout, and an empty
 * text-area list. It then sets panel index 3 and calls initDialog, and overrides nothing else.
 */
package com.torvelia.webshield.escm.dialogs.smtp.timeouts;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog
{
    private String[] m_TXFFieldNames = {"ReadDataTimeout",
                                       "InterCommandTimeout",
                                       "ConnectTimeout",
                                       "MailCmdTimeout",
                                       "RcptCmdTimeout",
                                       "DataCmdTimeout",
                                       "DataChunkTimeout",
                                       "FinalDotTimeout",
                                       "OverallDataTimeout"};
    /**
     * Empty, since this dialog has no text-area settings, though the list is still handed to
     * setTextAreas.
     */
    private String[] m_TXAFieldNames = {};

    public SettingsDialog(Frame parent, String title, boolean modal, WSAbstractSettings settings)
    {
        super(parent, title, modal, settings);

        setTextFields(m_TXFFieldNames);
        setTextAreas(m_TXAFieldNames);
        setAdvancedPanel(3);
        initDialog();
    }
}
