/*
 * Dialog for the FtpConnection page that registers two text-field names and then calls initDialog.
 */
package com.torvelia.webshield.escm.dialogs.ftp.connection;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog
{
// array of component names
	private String[] m_TXFFieldNames = 
	{
		"CommandTimeout",
		"CheckConnectionTimer"
	};
	
	public SettingsDialog(Frame parent, String name, boolean modal, WSAbstractSettings webSettings)
	{
		super(parent, name, modal, webSettings);
		
		// The array is already filled here, because field initializers run once super returns.
		setTextFields(m_TXFFieldNames);
		
		initDialog();
	}
}
