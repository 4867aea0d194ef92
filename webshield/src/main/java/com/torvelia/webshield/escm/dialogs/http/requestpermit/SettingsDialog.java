/*
 * Dialog for the request-permit settings that hands WSBaseSettingsDialog one text-field name and
 * eight list names, then calls initDialog.
 */
package com.torvelia.webshield.escm.dialogs.http.requestpermit;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog {

    public SettingsDialog(Frame owner, String title, boolean modal, WSAbstractSettings settings) {
        super(owner, title, modal, settings);

        // Both arrays below are already set here, because instance initializers run right after
        // super returns.
        setTextFields(m_TXFFieldNames);
        setLists(m_LISTFieldNames);

        this.initDialog();
    }

    private String[] m_TXFFieldNames = new String[] {"URLFilter"};
    private String[] m_LISTFieldNames = new String[] {"DeniedHTTPVerbs","PermittedHTTPVerbs","DeniedRequestSchemes","PermittedRequestSchemes","DeniedURLs","DeniedURLsREGEX","PermittedPorts","PermittedSSLPorts"};

}
