/*
 * Builds the SMTP anti-relay dialog from three routing-character fields, for permit, deny and
 * default, each tagged with its type. It also adds two restore actions on top of the base dialog's
 * event handling.
 */
package com.torvelia.webshield.escm.dialogs.smtp.antirelay;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JTextField;

public class SettingsDialog extends WSBaseSettingsDialog 
{
	private String[] m_RCHSFieldNames;

	public SettingsDialog(Frame frame, String strTitle, boolean modal, WSAbstractSettings dialogSettings)
	{
		super(frame, strTitle, modal, dialogSettings);

		// Each entry is "<field name>,<field type>"
		m_RCHSFieldNames = new String[] { "PermitRoutingCharacters,PERMIT", 
			"DenyRoutingCharacters,DENY", 
			"DefaultRoutingCharacters,DEFAULT"};
			
		setRoutingCharFields(m_RCHSFieldNames);

		initDialog();
	}

	/**
	 * Handles the two restore commands here and leaves every other command to the base class.
	 */
	public void actionPerformed(ActionEvent actionevent)
	{
		// PERMIT_RESTORE empties the permit field, while DENY_RESTORE refills the deny field from
		// getRoutingCharDefaults. Both casts assume the named component is a JTextField.
		if("PERMIT_RESTORE".equals(actionevent.getActionCommand()))
			((JTextField)getComponent("PermitRoutingCharacters")).setText("");
		else if("DENY_RESTORE".equals(actionevent.getActionCommand()))
			((JTextField)getComponent("DenyRoutingCharacters")).setText(getRoutingCharDefaults());
		else
			super.actionPerformed(actionevent);
	}
}
