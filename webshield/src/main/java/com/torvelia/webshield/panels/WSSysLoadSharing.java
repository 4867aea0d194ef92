/*
 * Manages a load-sharing settings panel. It binds two checkboxes, a server list and three numeric
 * fields, and keeps the server list enabled only while the "Make" checkbox is selected. A
 * "RESTORE" action reloads the load-sharing protocol document through the admin request and resets
 * the three fields to that document's defaults.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.utils.WSXmlDocumentLoader;
import com.torvelia.webshield.components.WSNetObjectList;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.w3c.dom.Document;

public class WSSysLoadSharing extends WSBasePanel
{
	/**
	 * Application.
	 */
	private WSAppInterface	m_Application	= null;

	private WSNetObjectList m_LSServers = null;
	
	private JCheckBox m_Accept = null;
	private JCheckBox m_Make = null;
	
	private JTextField m_Listeners = null;
	private JTextField m_Connections = null;
	private JTextField m_Memory = null;
		
	/**
	 * Protocol name used both to load the defaults document and as the key under which the
	 * loader's map holds it.
	 */
	private	static final String PROXY_PROTO = "proto_ls";

	public void initPanel(	WSAppInterface app,
							WSUIAccess		uiAccess)
	{
		super.initPanel(app, uiAccess);
		
		m_Application = app;
		
		// A failed lookup or cast is swallowed, leaving later fields null; this is why the
		// handlers below check for null.
		try
		{
			//initilize UI components
			m_Accept = (JCheckBox)getComponent("Accept");
			m_Make = (JCheckBox)getComponent("Make");
			m_LSServers = (WSNetObjectList)getComponent("LSServers");
			m_Listeners = (JTextField)getComponent("Listeners");
			m_Connections = (JTextField)getComponent("Connections");
			m_Memory = (JTextField)getComponent("Memory");
		}
		catch (Exception e)
		{
		}
	}

	public void startPanel()
	{
		super.startPanel();
		
		// Syncs the server list's enabled state with the checkbox each time the panel starts, as
		// the "MAKE" action does on every click.
		if (null != m_Make && null != m_LSServers)
			m_LSServers.setEnabled(m_Make.isSelected());			
	}
	/**
	 * React to User actions for UI
	 */
	public void actionPerformed(ActionEvent actionEvent)
	{
		String actionCommand = actionEvent.getActionCommand();
		if ("MAKE".equals(actionCommand))
		{
			if (null != m_Make && null != m_LSServers)
				m_LSServers.setEnabled(m_Make.isSelected());			
		} else if ("RESTORE".equals(actionCommand))
		{
			//Restore default values from the load sharing protocol document
			Document dProtoDocs = null;
			WSXmlDocumentLoader loader = 
						new WSXmlDocumentLoader(
									WSMainFrame.getApplication().getAdminRequest(), 
									PROXY_PROTO);
			Map protoDocs = loader.getDocuments();
						
			// If the map has no document under the protocol key, the fields keep their current
			// values.
			if (null != (dProtoDocs = (Document)protoDocs.get(PROXY_PROTO)))
			{
				WSBasePanel.SetDefaultComponentValue(dProtoDocs, m_Listeners);
				WSBasePanel.SetDefaultComponentValue(dProtoDocs, m_Connections);
				WSBasePanel.SetDefaultComponentValue(dProtoDocs, m_Memory);
			}
		}
	}
}
