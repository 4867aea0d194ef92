/*
 * Dialog for the HttpStreamingMedia settings: gives WSBaseSettingsDialog one checkbox name and two
 * list names, then calls initDialog after both are set.
 */
package com.torvelia.webshield.escm.dialogs.http.streamingmedia;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog {

    public SettingsDialog(Frame owner, String title, boolean modal, WSAbstractSettings settings) {
        super(owner, title, modal, settings);

        // Both arrays are filled by this point, since instance initializers run as soon as super
        // returns.
        setCheckboxes(m_CHBXFieldNames);
        setLists(m_LISTFieldNames);

        this.initDialog();
    }

    private String[] m_CHBXFieldNames = new String[] {"AllowStreamingMedia"};
    private String[] m_LISTFieldNames = new String[] {"DontContentScanFileType","DontContentScanServerType"};
}
