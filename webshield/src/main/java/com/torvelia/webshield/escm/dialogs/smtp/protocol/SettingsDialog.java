/*
 * Configures the SMTP protocol settings dialog purely through name lists. Five checkbox settings,
 * six text-field settings and one text-area setting are passed to the base dialog, and initDialog
 * builds it once two panel indices are set. No event handling is added here.
 */
package com.torvelia.webshield.escm.dialogs.smtp.protocol;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog
{
    private String[] m_CHBXFieldNames = {"HeloReset",
                                        "HeloRequired",
                                        "AddIPReceivedHeader",
                                        "DumpInputMail",
                                        "DumpOutputMail"};

    private String[] m_TXFFieldNames = {"MaxDirectMailSize",
                                       "MaxDirectRecipientSize",
                                       "MaxNumberMXLookups",
                                       "MaxNumberARecordLookups",
                                       "SendPort",
                                       "MaxNumberMessageSplits"};

    /**
     * WelcomeMessage is the only setting shown as a text area.
     */
    private String[] m_TXAFieldNames = {"WelcomeMessage"};

    public SettingsDialog(Frame parent, String title, boolean modal, WSAbstractSettings settings)
    {
        super(parent, title, modal, settings);

        setCheckboxes(m_CHBXFieldNames);
        setTextFields(m_TXFFieldNames);
        setTextAreas(m_TXAFieldNames);
        setAdvancedPanel(4);
        setSpecialAdvancedPanel(5);
        // Called last, once every name list and panel index is in place.
        initDialog();
    }
}
