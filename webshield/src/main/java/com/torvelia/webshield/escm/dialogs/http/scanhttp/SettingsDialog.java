/*
 * Dialog for the HttpScanHTTP settings that passes four checkbox names to WSBaseSettingsDialog and
 * then calls initDialog.
 */
package com.torvelia.webshield.escm.dialogs.http.scanhttp;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog {

    public SettingsDialog(Frame owner, String title, boolean modal, WSAbstractSettings settings) {
        super(owner, title, modal, settings);

        // The array is not null here: field initializers have run once super returns.
        setCheckboxes(m_CHBXFieldNames);

        this.initDialog();
    }

    private String[] m_CHBXFieldNames = new String[] {"RequestHeader","RequestBody","ResponseHeader","ResponseBody"};
}
