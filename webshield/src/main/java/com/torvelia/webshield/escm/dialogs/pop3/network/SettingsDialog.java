/*
 * Sets up the POP3 network dialog by giving the base dialog two checkbox field names, for the
 * server and client keepalive switches, and five text field names, then calls initDialog once both
 * lists are set.
 */
package com.torvelia.webshield.escm.dialogs.pop3.network;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog 
{
	private String[] m_CHBXFieldNames;
	private String[] m_TXFFieldNames;

	public SettingsDialog(Frame frame, String strTitle, boolean modal, WSAbstractSettings dialogSettings)
	{
		super(frame, strTitle, modal, dialogSettings);

		m_CHBXFieldNames = new String[]{ "ServerKeepaliveEnabled", "ClientKeepaliveEnabled" };
		m_TXFFieldNames = new String[]{ "ServerKeepalive", "ClientKeepalive", "ServerKeepaliveCmd", "UserDelimiter", "HostDelimiter" };
		
		setCheckboxes(m_CHBXFieldNames);
		setTextFields(m_TXFFieldNames);

		initDialog();
	}
}
