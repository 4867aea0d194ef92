/*
 * Copies the name, account, email and phone attributes of one user element into private string
 * fields with matching getters, and toString lists all four.
 */
package com.torvelia.webshield.data;

import org.w3c.dom.Element;

/**
 * 
 * User data wrapper for the WebShield application.
 *
 */

public class WSUserData {
	private String m_strUserName = "";
	private String m_strAccount = "";
	private String m_strEmail = "";
	private String m_strPhone = "";
	
	/**
	 * Set up an entity.
	 * 
	 * @param el element to get data from
	 */
	public WSUserData(Element el) {
		// getAttribute gives an empty string for an absent attribute, so each getter returns text
		// rather than null; the element itself is not kept after construction.
		m_strUserName = el.getAttribute("name");
		m_strAccount = el.getAttribute("account");
		m_strEmail = el.getAttribute("email");
		m_strPhone = el.getAttribute("phone");
	}
	
	// accessors
	
	public String getUser() { return m_strUserName; }
	public String getAccount() { return m_strAccount; }
	public String getEmail() { return m_strEmail; }
	public String getPhone() { return m_strPhone; }

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("WSUserData[");
		buf.append("user=").append(m_strUserName);
		buf.append(" account=").append(m_strAccount);
		buf.append(" email=").append(m_strEmail);
		buf.append(" phone=").append(m_strPhone);
		buf.append("]");
		return buf.toString();
	}
	
}
