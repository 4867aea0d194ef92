/*
 * Settings panel for three HTTP text fields, found by name through WSBasePanel.getComponent during
 * initPanel. A RESTORE action loads the defaults document for the proto_http key and resets each
 * field from it. The fields can stay null if the lookup throws, because that exception is
 * swallowed.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.utils.WSXmlDocumentLoader;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

import org.w3c.dom.Document;

public class WSHttpConfig extends WSBasePanel {

    private WSAppInterface m_Application = null;

    private JTextField m_Listeners = null;

    private JTextField m_Connections = null;

    private JTextField m_Memory = null;
    
    /**
     * This single key is used both as the loader's request argument and as the key for reading the
     * result map.
     */
    private static final String PROXY_PROTO = "proto_http";

    public void initPanel(WSAppInterface app, WSUIAccess uiAccess ) {
        super.initPanel(app, uiAccess);
        m_Application = app;
        
        try {
            // The base panel must have created components with these exact names before this
            // lookup runs.
            m_Listeners = (JTextField) getComponent("Listeners");
            m_Connections = (JTextField) getComponent("Connections");
            m_Memory = (JTextField) getComponent("Memory");

        } catch (Exception e) {
        }

        return;
    }

    public void actionPerformed(ActionEvent e) {

        // Other action commands are ignored. The loader is built from the main frame's admin
        // request rather than from m_Application.
        if ("RESTORE".equals(e.getActionCommand())) {

            // Set base panel defaults
              
            WSXmlDocumentLoader loader = new WSXmlDocumentLoader(WSMainFrame.getApplication().getAdminRequest(), PROXY_PROTO);
            Document d = (Document) loader.getDocuments().get(PROXY_PROTO);
            // When the loader returns no document for this key, the fields keep their current
            // values.
            if ( null != d ){
            	WSBasePanel.SetDefaultComponentValue(d, m_Listeners);
            	WSBasePanel.SetDefaultComponentValue(d, m_Connections);
            	WSBasePanel.SetDefaultComponentValue(d, m_Memory);
            }
        }

    }

}
