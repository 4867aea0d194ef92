/*
 * Dialog for the FtpHandoff page that registers one text-field name, HandoffHost, and then calls
 * initDialog.
 */
package com.torvelia.webshield.escm.dialogs.ftp.handoff;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog
{
// array of component names
	private String[] m_TXFFieldNames = 
	{
		"HandoffHost"
	};

	public SettingsDialog(Frame parent, String name, boolean modal, WSAbstractSettings webSettings)
	{
		super(parent, name, modal, webSettings);
		
		// Field initializers run once super returns, so the array is filled here.
		setTextFields(m_TXFFieldNames);

		initDialog();
	}
}
