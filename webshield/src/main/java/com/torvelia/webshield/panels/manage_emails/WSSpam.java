package com.torvelia.webshield.panels.manage_emails;

import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

/**
 *
 * Panel to manage a SPAM user email (quarantine management).
 * This panel is basically a specialization of WSManageEmails.
 *
 */

public class WSSpam extends WSManageEmails
{
	// controls.
	private JButton	m_SelectAnotherUser = null;

	protected void SetupUser()
	{
		// The user is stored under this key by WSSpamUsers when a user link is clicked.
		m_User = (WSQuUser)m_Application.getWorkspace().get("SPAM::CUSER");
	}

	public void actionPerformed(ActionEvent event)
	{
		if ("TitleButton1".equalsIgnoreCase(event.getActionCommand()))
			m_Application.setPageContents("com.torvelia.webshield.panels.manage_emails", "WSSpamUsers", null);

		// The base class still handles the event after the page switch is requested.
		super.actionPerformed(event);
	}

	/**
	 * initPanel().
	 *
	 */
	public void initPanel(WSAppInterface a_Application, WSUIAccess a_Access)
	{
		super.initPanel(a_Application, a_Access);

		m_SelectAnotherUser = (JButton)getComponent("TitleButton1");
	}

	protected void EnableUI(boolean a_Enm)
	{
		super.EnableUI(a_Enm);
		// The select-another-user button follows the same enabled state as the inherited controls.
		m_SelectAnotherUser.setEnabled(a_Enm);
	}

	/**
	 * Get default recipient for forward operation.
	 *
	 */
	protected String GetDefaultRecipient()
	{
		// Forwarding defaults to the raw mailbox name, not the decoded display name.
		return m_User.getMailbox();
	}

}
