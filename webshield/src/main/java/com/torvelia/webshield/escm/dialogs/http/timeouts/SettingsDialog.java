/*
 * Dialog for the HttpTimeouts settings that registers five text-field names with
 * WSBaseSettingsDialog and then calls initDialog.
 */
package com.torvelia.webshield.escm.dialogs.http.timeouts;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog {

    public SettingsDialog(Frame owner, String title, boolean modal, WSAbstractSettings settings) {
        super(owner, title, modal, settings);

        // m_TXFFieldNames is already assigned here, because field initializers run right after
        // super.
        setTextFields(m_TXFFieldNames);

        this.initDialog();
    }

    private String[] m_TXFFieldNames = new String[] {"ConnectionTimeout","IdleTimeout","KeepaliveInterval","LoadSharingCallbackRate","LoadSharingServerTimeout"};
}
