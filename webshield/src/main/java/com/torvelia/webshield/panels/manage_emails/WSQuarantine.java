package com.torvelia.webshield.panels.manage_emails;

/**
 *
 * Panel to manage all quarantined emails.
 *
 */

public class WSQuarantine extends WSManageEmails
{
	/**
	 * Init m_User field.
	 *
	 */
	protected void SetupUser()
	{
		// The fixed mailbox "quarantine" with an unknown count (-1). No name decoding is done.
		m_User = new WSQuUser("quarantine", -1, false);
	}
}
