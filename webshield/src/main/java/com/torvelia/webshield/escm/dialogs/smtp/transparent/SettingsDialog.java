/*
 * Sets up the transparent SMTP settings dialog from six checkbox settings, two text-field settings
 * and no text areas. It selects panel index 3 and builds the dialog with initDialog, leaving all
 * other behaviour to the base class.
 */
package com.torvelia.webshield.escm.dialogs.smtp.transparent;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog
{
    private String[] m_CBXFieldNames = {"AllowTransparentDefer",
                                        "EsmtpExtensions",
                                        "KeepAliveInDataPhase",
                                        "TransparentWelcomeMessage",
                                        "AllowTransparentSplit",
                                        "AddTransparentReceived"};
    private String[] m_TXFFieldNames = {"KeepAliveInterval",
                                       "TransparentWelcomeInsert"};
    /**
     * Empty, since no transparent setting is edited as a text area.
     */
    private String[] m_TXAFieldNames = {};

    public SettingsDialog(Frame parent, String title, boolean modal, WSAbstractSettings settings)
    {
        super(parent, title, modal, settings);

        setCheckboxes(m_CBXFieldNames);
        setTextFields(m_TXFFieldNames);
        setTextAreas(m_TXAFieldNames);
        setAdvancedPanel(3);
        // Called after the name lists and the panel index are set.
        initDialog();
    }
}
