/*
 * Dialog for the FtpProtocol page. It registers checkbox, text-field, text-area and list names and
 * sets the advanced panel, all before calling initDialog.
 */
package com.torvelia.webshield.escm.dialogs.ftp.protocol;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog
{
	public SettingsDialog(Frame parent, String name, boolean modal, WSAbstractSettings webSettings)
	{
		// The name arrays below are only filled after super returns, so none of them can be handed
		// to the super call.
		super(parent, name, modal, webSettings);

	// register components and the advanced panel
		setCheckboxes(m_CHBXFieldNames);
		setTextFields(m_TXFFieldNames);
		setTextAreas(m_TXAFieldNames);
		setLists(m_LISTFieldNames);
		setAdvancedPanel(3);

		initDialog();
	}

// array of component names
    private String[] m_CHBXFieldNames =
	{
		"ClientCommentMsgs"
	};

	private String[] m_TXFFieldNames =
	{
		"ServerKeepalive",
		"ServerKeepaliveCmd",
		"SaveLimit"
	};

	private String[] m_TXAFieldNames =
	{
		"HelpMessage",
		"WelcomeMessage"
	};

	private String[] m_LISTFieldNames =
	{
		"FunctionDenied"
	};
}
