/*
 * Copies five attributes of one admin session element into public string fields, and toString
 * lists them in one bracketed line.
 */
package com.torvelia.webshield.data;

import org.w3c.dom.Element;

/**
 * 
 * Session data describing an active Admin session.
 *
 */

public class WSSessionData {
	public String strSessionID = "";
	public String strUserName = "";
	public String strLanguage = "";
	public String strStartTime = "";
	public String strLastTime = "";
	
	public WSSessionData(Element el) {
		// getAttribute returns an empty string for an absent attribute, so no field ends up null;
		// a null element throws here.
		strSessionID = el.getAttribute("session-id");
		strUserName = el.getAttribute("user");
		strLanguage = el.getAttribute("language");
		strStartTime = el.getAttribute("start");
		strLastTime = el.getAttribute("last");
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("WSSessionData[");
		buf.append("id=").append(strSessionID);
		buf.append(" user=").append(strUserName);
		buf.append(" lang=").append(strLanguage);
		buf.append(" start=").append(strStartTime);
		buf.append(" last=").append(strLastTime);
		buf.append("]");
		return buf.toString();
	}
	
}
