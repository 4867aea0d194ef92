package com.torvelia.webshield.panels.manage_emails;

import com.torvelia.webshield.common.utils.WSNumberUtils;

import org.w3c.dom.Element;

/**
 *
 * Mailbox in quarantine.
 * This class contains a single quarantine user/message element.
 *
 * <user name="..." count="..." />
 *
 */
public class WSQuUser implements Comparable
{
	// raw user name.
	private String m_UserName = "";
	// original recipient name.
	private String m_MailboxName = "";

	// email count.
	private int m_count = -1;

	/**
	 * Set and read by callers only. It is not part of equals() or ordering.
	 */
	private boolean m_toDel = false;	// used to separate in-table user deletion.

	/**
	 * Constructor with XML object and a boolean flag to determine user name real name.
	 *
	 * @param a_Mbox	mailbox XML element.
	 * @param a_Real	true if we want to get the real name from the user element.
	 */
	public WSQuUser(Element a_Mbox, boolean a_Real)
	{
		m_MailboxName = a_Mbox.getAttribute("name");
		// With a_Real, the display name is decoded from the mailbox name. The raw mailbox name is
		// kept as the lookup key.
		if (a_Real)
			m_UserName = WSUtils.DecodeEmailAddress(m_MailboxName, true, true, true, false, false);
		else
			m_UserName = m_MailboxName;
		// -1 means the count is unknown: missing or non-numeric. WSSpamUsers then shows no count.
		m_count = WSNumberUtils.parseInt(a_Mbox.getAttribute("count"), -1);
	}

	/**
	 * alternate constructor.
	 *
	 */
	public WSQuUser(String a_Name, int a_Count, boolean a_Real)
	{
		m_MailboxName = a_Name;

		if (a_Real)
			m_UserName = WSUtils.DecodeEmailAddress(m_MailboxName, true, true, true, false, false);
		else
			m_UserName = m_MailboxName;

		m_count = a_Count;
	}

	/**
	 * Get "real" user name (not plain mailbox name).
	 *
	 */
	public String getUser()
	{
		return m_UserName;
	}

	/**
	 * Get mailbox name (original name).
	 *
	 */
	public String getMailbox()
	{
		return m_MailboxName;
	}

	/**
	 * Get user emails count.
	 *
	 */
	public int getCount()
	{
		return m_count;
	}

	/**
	 * Set user emails count.
	 *
	 */
	public void setCount(int a_count)
	{
		m_count = a_count;
	}

	/**
	 * Diagnose.
	 *
	 */
	public String toString()
	{
		return "WSQuUser[user=" + m_MailboxName + " count=" + m_count + "]";
	}

	/**
	 * Implementation of equals(), used to find comparing ansi strings.
	 *
	 */
	public boolean equals(Object a_Other)
	{
		// Equality is the mailbox name ignoring case. User name and count are ignored, and a
		// non-WSQuUser argument throws ClassCastException.
		return ((WSQuUser)a_Other).m_MailboxName.equalsIgnoreCase(m_MailboxName);
	}

	/**
	 * Comparable interface implementation.
	 *
	 */
	public int compareTo(Object a_Other)
	{
		// sort only by name.
		return -((WSQuUser)a_Other).m_MailboxName.compareToIgnoreCase(m_MailboxName);
	}

	public void setToDel(boolean f)
	{
		m_toDel = f;
	}

	public boolean getToDel()
	{
		return m_toDel;
	}
}
