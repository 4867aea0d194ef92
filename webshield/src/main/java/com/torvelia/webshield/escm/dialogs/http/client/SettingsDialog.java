/*
 * Dialog for the HTTP client connection settings that registers one text field,
 * CheckConnectionTimer, with the base dialog before calling initDialog.
 */
package com.torvelia.webshield.escm.dialogs.http.client;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog
{
	private String[] m_TXFFieldNames =
	{
		"CheckConnectionTimer"
	};

	public SettingsDialog(Frame parent, String title, boolean isModal, WSAbstractSettings wsSettings)
	{
		super(parent, title, isModal, wsSettings);
		setTextFields(m_TXFFieldNames);
		initDialog();
	}
}
