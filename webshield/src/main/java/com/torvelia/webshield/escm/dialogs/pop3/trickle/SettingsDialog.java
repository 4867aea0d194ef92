/*
 * Sets up the POP3 trickle dialog with one checkbox for the on/off switch and four text fields for
 * delay, repeat, bytes and maximum. Both lists go to the base dialog before initDialog runs.
 */
package com.torvelia.webshield.escm.dialogs.pop3.trickle;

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

		m_CHBXFieldNames = new String[]{ "TrickleEnabled" };
		m_TXFFieldNames = new String[]{ "TrickleDelay", "TrickleRepeat", "TrickleBytes", "TrickleMax" };
		
		setCheckboxes(m_CHBXFieldNames);
		setTextFields(m_TXFFieldNames);

		initDialog();
	}
}
