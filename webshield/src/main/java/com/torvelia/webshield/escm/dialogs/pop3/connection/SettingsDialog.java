/*
 * Dialog for the Pop3Connection settings that registers four timeout text-field names with
 * WSBaseSettingsDialog and then calls initDialog.
 */
package com.torvelia.webshield.escm.dialogs.pop3.connection;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog {

    public SettingsDialog(Frame owner, String title, boolean modal, WSAbstractSettings settings) {
        super(owner, title, modal, settings);

        // The array is assigned by now, since field initializers run straight after the super
        // call.
        setTextFields(m_TXFFieldNames);

        this.initDialog();
    }

    private String[] m_TXFFieldNames = new String[] {"InactivityTimeout","ClientTimeout","ServerTimeout","ServerConnectTimeout"};
}
