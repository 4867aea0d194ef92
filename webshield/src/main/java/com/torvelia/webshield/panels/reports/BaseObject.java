/*
 * Wraps an XML element's id and name attributes; equality, hashing and ordering all rest on the id
 * alone, and an empty id marks the object invalid.
 */
package com.torvelia.webshield.panels.reports;

import org.w3c.dom.Element;

public class BaseObject implements Comparable
{
	protected String	m_ID = "";
	protected String	m_Name = "";

	public BaseObject(Element child)
	{
		m_ID = child.getAttribute("id");
		m_Name = child.getAttribute("name");
	}

	public int compareTo(Object obj)
	{
		BaseObject rObj = (BaseObject) obj;
		// Compares the other id against this one, so sorting yields descending id order.
		return (rObj.m_ID.compareTo(m_ID));
	}

	public boolean equals(Object obj)
	{
		BaseObject rObj = (BaseObject) obj;
		return (rObj.m_ID.equals(m_ID));
	}

	public int hashCode()
	{
		return (m_ID.hashCode());
	}

	public String getID()
	{
		return (m_ID);
	}

	public boolean isValid()
	{
		return (m_ID.length() != 0);
	}
}
