/*
 * First page of a policy group import sequence. Starting it disables the rest of the application.
 * Its title buttons either return to the policy group list and re-enable the application, or move
 * on to the second import page with the application still disabled.
 */
package com.torvelia.webshield.panels.policygroups;

import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class WSPolicyGroupsImport_1 extends WSBasePanel
{
	private	WSAppInterface		m_Application		= null;
	private	WSStringResources	m_GStringTable		= null;
	private	Hashtable			m_Workspace			= null;

	/**
	 * 	String representing the base package path for this panel
	 */
	private final String m_strPackage = "com.torvelia.webshield.panels.policygroups";

	public void initPanel(WSAppInterface application, WSUIAccess access)
	{
		super.initPanel(application, access);
		m_Application = application;
		m_GStringTable = m_Application.getGlobalStrings();
		m_Workspace = m_Application.getWorkspace();
	}

	public void startPanel()
	{
		super.startPanel();
		// Only TitleButton1 and TitleButton3 on this page switch the application back on.
		m_Application.setAppEnabled(false);
	}

	public void actionPerformed(ActionEvent event)
	{
		String cmd = event.getActionCommand();

		if("TitleButton1".equalsIgnoreCase(cmd))
		{
			m_Application.setPageContents(m_strPackage, "WSPolicyGroupsList", null);
			m_Application.setAppEnabled(true);
		}

		// No call to setAppEnabled here, so the application stays disabled while the next import
		// page is shown.
		if("TitleButton2".equalsIgnoreCase(cmd))
			m_Application.setPageContents(m_strPackage,  "WSPolicyGroupsImport_2", null);

		if("TitleButton3".equalsIgnoreCase(cmd))
		{
			m_Application.setPageContents(m_strPackage, "WSPolicyGroupsList", null);
			m_Application.setAppEnabled(true);
		}
	}
}
