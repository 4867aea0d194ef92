/*
 * Settings panel for the SMTP proxy. initPanel binds three text fields that it finds by name in
 * the base panel. A RESTORE action reloads the server's document for this protocol and passes that
 * document, with each field, to the base class so the fields can be reset from it.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.utils.WSXmlDocumentLoader;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

import org.w3c.dom.Document;

public class WSSmtpConfig extends WSBasePanel 
    {
    private WSAppInterface  m_Application   = null;
    private JTextField      m_Listeners     = null;
    private JTextField      m_Connections   = null;
    private JTextField      m_Memory        = null;

    private final static  String PROXY_PROTO  = "proto_smtp";

    public
    WSSmtpConfig()
        {
        }

    public void
    initPanel(WSAppInterface app,WSUIAccess uiaccess)
        {
        super.initPanel(app,uiaccess);

	m_Application   = app;

        try
            {
            // The lookups run in this order inside one try block. If one throws, for instance on a
            // failed cast to JTextField, the error is dropped and the fields after it stay null.
            m_Listeners = (JTextField)this.getComponent( "Listeners" );
            m_Connections = (JTextField)this.getComponent( "Connections" );
            m_Memory = (JTextField)this.getComponent( "Memory" );
            }

        catch (Exception e1) 
            {
            }

        return;
        }

    public void
    actionPerformed(ActionEvent evt) 
        {
        String          cmd              = evt.getActionCommand();

        /* 
	   RESTORE HANDLER 
	   */
        if ("RESTORE".equals(cmd))
            {
            // The same key chooses the server request and the entry read back from the loader's
            // map. If there is no document under that key, the fields are left unchanged.
            WSXmlDocumentLoader      docloader = new WSXmlDocumentLoader(WSMainFrame.getApplication().getAdminRequest(),PROXY_PROTO);
            Document                 doc = (Document)docloader.getDocuments().get(PROXY_PROTO);

            if ( null != doc )
                {
                super.SetDefaultComponentValue(doc,m_Listeners);
                super.SetDefaultComponentValue(doc,m_Connections);
                super.SetDefaultComponentValue(doc,m_Memory);
                }
            }

        return;
        }
    }
