package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.utils.WSXmlDocumentLoader;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

import org.w3c.dom.Document;

/**
 * <code>WSFtpConfig</code>. FTP Configuration page.
 */
public class WSFtpConfig extends WSBasePanel {

	private WSAppInterface m_Application = null;

    private JTextField m_Listeners = null;
    private JTextField m_Connections = null;
    private JTextField m_Memory = null;

	private static final String PROXY_PROTO = "proto_ftp";


	/*
	 * @see com.torvelia.webshield.panels.WSBasePanel#initPanel
	 */
	public void initPanel(
		WSAppInterface appInterface,
		WSUIAccess	m_Accessors)
	{
		super.initPanel(appInterface, m_Accessors);
		m_Application = appInterface;

		// If any lookup throws, the field that failed and those after it stay null.
		try {
            m_Listeners = (JTextField) getComponent("Listeners");
            m_Connections = (JTextField) getComponent("Connections");
            m_Memory = (JTextField) getComponent("Memory");

		} catch (Exception e) {
			// Leave the remaining fields unset
		}
    }

	/**
	 * Overloaded to allow access to apply the defaults from file
	 * versus the XPath value.
	 * @param ae Action command we are handling
	 */
	public void actionPerformed(ActionEvent ae) {

		// Get the handle to the action command
		String ac = ae.getActionCommand();

		// Handle a restore
		if ("RESTORE".equals(ac)) {
			// Get the default values.
			WSXmlDocumentLoader xmlLoader =
				new WSXmlDocumentLoader(
					WSMainFrame.getApplication().getAdminRequest(),
					PROXY_PROTO);

			// Defaults are loaded fresh under the "proto_ftp" key; when no document comes back,
			// the fields are left unchanged.
			Document doc = (Document) xmlLoader.getDocuments().get(PROXY_PROTO);

			if (null != doc) {

                // Each text field is reset to its default taken from that document.
                WSBasePanel.SetDefaultComponentValue(doc, m_Listeners);
                WSBasePanel.SetDefaultComponentValue(doc, m_Connections);
                WSBasePanel.SetDefaultComponentValue(doc, m_Memory);

			}
		}
	}


}
