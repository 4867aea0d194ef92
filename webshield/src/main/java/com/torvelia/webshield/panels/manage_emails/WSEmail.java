/*
 * One quarantined mail read from an XML element, with its values in a fixed array indexed by the
 * F_* constants. Table models and renderers read and write this array through getField and
 * setField. The nested Comparator sorts mails by one field. Reason and ReasonList parse the
 * comma-separated reason attribute into text that can be shown and sorted. Mail identity
 * (compareTo, equals) depends only on the id attribute.
 */
package com.torvelia.webshield.panels.manage_emails;

import com.torvelia.webshield.common.utils.WSDateTimeUtils;
import com.torvelia.webshield.common.utils.WSNumberUtils;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.mail.internet.MimeUtility;

import org.w3c.dom.Element;

public class WSEmail implements Comparable {

	/**
	 * The action renderer compares against these instances by reference, so action fields must
	 * hold these very objects, never fresh Integers of the same value.
	 */
	public static final Integer A_KEEP = new Integer(0);
	public static final Integer A_DEL = new Integer(1);
	public static final Integer A_FWD = new Integer(2);
	public static final Integer A_REL = new Integer(3);

	public static final int F_ACTION  = 0;
	public static final int F_EFROM   = 1;
	public static final int F_ETO     = 2;
	public static final int F_SIZE    = 3;
	public static final int F_DATE    = 4;
	public static final int F_REASON  = 5;
	public static final int F_SUBJECT = 6;
	public static final int F_FROM    = 7;
	public static final int F_TO      = 8;
	public static final int F_NFIELDS = 9;
	/**
	 * F_ISIZE and F_IDATE are at or past F_NFIELDS: they index only F_NAME, for fallback attribute
	 * names, and never the field array.
	 */
	public static final int F_ISIZE   = 9;
	public static final int F_IDATE   = 10;

	public static final int[] TO_HIDE = new int[] { F_FROM, F_TO };

	private static final String[] F_NAME = { "  ", "x-nai-efrom", "x-nai-eto", "x-nai-size", "date", "x-nai-reason", "subject", "from", "to", "size", "x-nai-idate" };

	private String    m_uid;
	private Object[]  m_fields;

	public WSEmail() {
		super();
		m_fields = new Object[F_NFIELDS];
		m_fields[F_ACTION] = A_KEEP;
	}

	public WSEmail(Element xml) {
		m_uid = xml.getAttribute("id");

		m_fields = new Object[F_NFIELDS];
		m_fields[F_ACTION] = A_KEEP;

		m_fields[F_FROM] = xml.getAttribute(F_NAME[F_FROM]);
		m_fields[F_TO] = xml.getAttribute(F_NAME[F_TO]);
		m_fields[F_SIZE] = new Long(WSNumberUtils.parseLong(xml.getAttribute(F_NAME[F_SIZE]), 0L));
		// The date field is read from the "x-nai-idate" attribute, not the "date" attribute.
		m_fields[F_DATE] = WSDateTimeUtils.FromISO(xml.getAttribute(F_NAME[F_IDATE]));
		m_fields[F_REASON] = ReasonList.GetReasons(xml.getAttribute(F_NAME[F_REASON]));

        try {
            // The subject is MIME-decoded; if its charset is unsupported, the raw attribute text
            // is kept.
            m_fields[F_SUBJECT] = MimeUtility.decodeText(xml.getAttribute(F_NAME[F_SUBJECT]));
        } catch (UnsupportedEncodingException uee) {
		    m_fields[F_SUBJECT] = xml.getAttribute(F_NAME[F_SUBJECT]);
        }
		m_fields[F_EFROM] = WSUtils.DecodeEmailAddress(xml.getAttribute(F_NAME[F_EFROM]), true, true, true, false, true);
		m_fields[F_ETO] = WSUtils.DecodeEmailAddressList(xml.getAttribute(F_NAME[F_ETO]), true, true, true, false);

		// When the header To or From is empty it falls back to the decoded envelope address, and
		// when the size is 0 it falls back to the "size" attribute.
		if (((String)m_fields[F_TO]).length() == 0)
			m_fields[F_TO] = m_fields[F_ETO];
		if (((String)m_fields[F_FROM]).length() == 0)
			m_fields[F_FROM] = m_fields[F_EFROM];
		if (((Long)m_fields[F_SIZE]).longValue() == 0)
			m_fields[F_SIZE] = new Long(WSNumberUtils.parseLong(xml.getAttribute(F_NAME[F_ISIZE]), 0L));
	}

	public String getID() {
		return m_uid;
	}

	public Object getField(int which) {
		return m_fields[which];
	}

	public void setField(int which, Object val) {
		m_fields[which] = val;
	}

	// Implement Comparable

	public int compareTo(Object in) {
		return m_uid.compareTo(((WSEmail)in).m_uid);
	}

	public boolean equals(Object obj) {
		return (m_uid == null) ? (((WSEmail)obj).m_uid == null) : m_uid.equals(((WSEmail)obj).m_uid);
	}

	// Objects for special-purpose comparison.

	public static class Comparator implements java.util.Comparator {

		int m_field, m_ascending;

		/**
		 * m_ascending becomes 1 or -1 and is multiplied into each result to reverse the order.
		 */
		Comparator(int field, boolean ascending) {
			m_field = field;
			m_ascending = ascending ? 1 : -1;
		}

		public int compare(Object o1, Object o2) {
			// Null mails sort before all others. String fields compare ignoring case, so "abc" and
			// "ABC" compare as equal. Other fields use their own compareTo.
			if (o1 == null) {
				if (o2 == null)
					return 0;
				else
					return -1;
			} else {
				if (o2 == null)
					return 1;
				else {
					Comparable c1 = (Comparable)((WSEmail)o1).getField(m_field);
					if (c1 instanceof String)
						return m_ascending * ((String)c1).compareToIgnoreCase((String)((WSEmail)o2).getField(m_field));
					else
						return m_ascending * c1.compareTo(((WSEmail)o2).getField(m_field));
				}
			}
		}
	}

	// Class for a Reason.

	public static class Reason implements Comparable {
		public String m_src, m_rule;

		public Reason(String s) {
			m_src  = null;
			m_rule = null;

			// Two forms are parsed. "XY:rule" (a colon at index 2) gives m_src "XY" and m_rule
			// "rule". "ABC:addr;extra" (a colon at index 3, over 7 characters, with a semicolon)
			// gives m_rule "ABC: <decoded addr> (extra)". Any other text is kept as it is.
			if ((s.length() > 3) && (s.charAt(2) == ':')) {
				m_src = s.substring(0, 2);
				m_rule = s.substring(3);
			} else {
				m_rule = s;
				if ((s.length() > 7) && (s.charAt(3) == ':')) {
					int p = s.indexOf(';', 4);
					if (p > 0) {
						String email = WSUtils.DecodeEmailAddress(s.substring(4, p), true, true, true, false, false);

						m_rule = s.substring(0, 3) + ": " + email;
						// A semicolon at the very end adds no bracketed suffix.
						if (p < (s.length() - 1))
							m_rule += " (" + s.substring(p+1) + ")";
					}
				}
			}
		}

		String getText(WSUtils wsu) {
			// A reason with a source is prefixed with the localized string keyed "QR_" plus that
			// source.
			if (m_src != null)
				return wsu.getString("QR_"+m_src) + " : " + m_rule;
			else
				return m_rule;
		}

		// Implement Comparable

		public int compareTo(Object in) {
			Reason other = (Reason)in;

			// Reasons without a source come first, then reasons are ordered by source, and then by
			// rule text.
			if (m_src == null) {
				if (other.m_src == null)
					return 0;
				else
					return -1;
			} else
				if (other.m_src == null)
					return 1;
				else if (!m_src.equals(other.m_src))
					return m_src.compareTo(other.m_src);
				else
					return m_rule.compareTo(other.m_rule);
		}

	}

	// List of Reasons.

	static class ReasonList extends Vector implements Comparable {

		private ReasonList() {
		}

		public static ReasonList GetReasons(String s) {
			// An empty or blank attribute yields an empty list, and each comma-separated token
			// becomes one Reason.
			StringTokenizer st = new StringTokenizer(s.trim(), ",");

			ReasonList rl = new ReasonList();
			while (st.hasMoreTokens())
				rl.add(new Reason(st.nextToken()));
			return rl;
		}

		// Implement Comparable

		public int compareTo(Object in) {
			ReasonList other = (ReasonList)in;
			if (isEmpty()) {
				if (other.isEmpty())
					return 0;
				else
					return -1;
			} else if (other.isEmpty())
				return 1;

			// Lists are ordered by their first reason only, after empty lists.
			return ((Reason)elementAt(0)).compareTo(other.elementAt(0));
		}
	}

}
