/*
 * Settings dialog on WSBaseSettingsDialog; its constructor passes the base class its only checkbox
 * field name, TransportLog, and then calls initDialog.
 */
package com.torvelia.webshield.escm.dialogs.smtp.transportlogging;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

public class SettingsDialog extends WSBaseSettingsDialog
{
	private String[] m_CHBXFieldNames = { "TransportLog" };

	public SettingsDialog(Frame parent, String title, boolean modal, WSAbstractSettings setting )
	{
		super( parent, title, modal, setting);
        setCheckboxes(m_CHBXFieldNames);
		initDialog();
	}
	
}
