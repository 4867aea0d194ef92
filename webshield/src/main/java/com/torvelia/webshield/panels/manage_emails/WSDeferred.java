/*
 * Manage-emails panel whose user is a WSQuUser created with "deferred".
 */
package com.torvelia.webshield.panels.manage_emails;

public class WSDeferred extends WSManageEmails {

    protected void SetupUser() {
		m_User = new WSQuUser("deferred", -1, false);
	}
}
