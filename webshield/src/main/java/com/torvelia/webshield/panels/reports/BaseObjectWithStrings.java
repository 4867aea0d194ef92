/*
 * Extends BaseObject with a display text and description looked up by id in a map of report string
 * descriptions. Both stay empty when the map is null or lacks the id, and a missing id is logged
 * to standard output.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSReportResources;

import java.util.Map;

import org.w3c.dom.Element;

public class BaseObjectWithStrings extends BaseObject
{
	private String	m_Text = "";
	private String	m_Desc = "";

	public BaseObjectWithStrings(Element child, Map gblStrings, boolean bDetails)
	{
		super(child);
		if (gblStrings != null)
		{
			WSReportResources.DESCRIPTIONS ps = (WSReportResources.DESCRIPTIONS) gblStrings.get(m_ID);
			if (ps != null)
			{
				if (ps.m_strText != null)
					m_Text = ps.m_strText;
					
				// Without details, or when no description exists, the description falls back to
				// the text.
				if (bDetails && ps.m_strDescription != null)
					m_Desc = ps.m_strDescription;
				else
					m_Desc = m_Text;
			}
			else
				System.out.println("BaseObjectWithStrings::BaseObjectWithStrings no strings for the object " + m_ID);
		}
	}

	public String getText()
	{
		return (m_Text);
	}

	public String getDesc()
	{
		return (m_Desc);
	}

	public String toString()
	{
		return (m_Text);
	}
}
