/*
 * Diagnostics menu page: each button's action command switches the application to the matching
 * diagnostics page in this package, such as SysConfTests for SYSTEM_TESTS.
 */
package com.torvelia.webshield.panels.diagnostics;

import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.event.ActionEvent;

public class WSSysDiagnostics extends WSBasePanel 
{
	private	WSAppInterface	m_Application			= null;

	public void initPanel(WSAppInterface webshield, WSUIAccess uia)
	{
		super.initPanel(webshield, uia);
		m_Application = webshield;
	}


	/**
	 * Commands are matched case-insensitively; a command that matches none leaves the page as it
	 * is.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		String str = ev.getActionCommand();

		if("PING_TESTS".equalsIgnoreCase(str))
			getApplication().setPageContents("com.torvelia.webshield.panels.diagnostics", "WSSysDiagnostics_Ping", null);

		if("ROUTING_TESTS".equalsIgnoreCase(str))
			getApplication().setPageContents("com.torvelia.webshield.panels.diagnostics", "WSSysDiagnostics_Routing", null);

		if("SYSTEM_LOAD".equalsIgnoreCase(str))
			getApplication().setPageContents("com.torvelia.webshield.panels.diagnostics", "WSSysDiagnostics_Load", null);

		if("SYSTEM_TESTS".equalsIgnoreCase(str))
			getApplication().setPageContents("com.torvelia.webshield.panels.diagnostics", "SysConfTests", null);

		if("MET_TESTS".equalsIgnoreCase(str))
			getApplication().setPageContents("com.torvelia.webshield.panels.diagnostics", "WSSysDiagnostics_MET_1", null);
	}
}
