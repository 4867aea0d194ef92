package com.torvelia.webshield.common.utils;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Texts of the reporting objects, from the event_strings and report_strings documents.
 * Each document holds, under its root, one section per table with one element per object:
 * <Events><String id="ID" text="text" desc="description"/></Events>. Table indexes follow the
 * section names in TABLES: event_strings holds Events, Reasons and Properties, report_strings the
 * others, but a section is read from whichever document has it.
 */
public class WSReportResources
{
	/**
	 * Text and description of one reporting object.
	 */
	public static class DESCRIPTIONS
	{
		public String m_strText;
		public String m_strDescription;
	}

	private static final String[] TABLES = {
		"Events", "Reasons", "Properties", "DisplayCategories", "DisplayGroups",
		"TableFormats", "TimeCharts", "PieCharts"
	};

	private Map[] m_Tables = new Map[TABLES.length];

	public WSReportResources()
	{
		for (int i = 0; i < TABLES.length; i++)
			m_Tables[i] = new HashMap();
	}

	/**
	 * Replaces all tables with the contents of the two documents; either may be null.
	 */
	public void LoadStringTable(Document eventStrings, Document reportStrings)
	{
		for (int i = 0; i < TABLES.length; i++)
			m_Tables[i] = new HashMap();

		loadDocument(eventStrings);
		loadDocument(reportStrings);
	}

	/**
	 * Returns the table id -> DESCRIPTIONS; an unknown index gives an empty table.
	 */
	public Map getStrings(int table)
	{
		if (table < 0 || table >= TABLES.length)
			return new HashMap();
		return m_Tables[table];
	}

	/**
	 * Returns the description (bDesc true, the text when there is none) or the text of an
	 * object, or the id itself when the table does not know it.
	 */
	public String loadString(int table, boolean bDesc, String id)
	{
		DESCRIPTIONS desc = (DESCRIPTIONS) getStrings(table).get(id);
		if (null == desc)
			return id;
		if (bDesc && null != desc.m_strDescription)
			return desc.m_strDescription;
		return (null != desc.m_strText) ? desc.m_strText : id;
	}

	private void loadDocument(Document doc)
	{
		if (null == doc || null == doc.getDocumentElement())
			return;

		for (Node section = doc.getDocumentElement().getFirstChild(); null != section; section = section.getNextSibling())
		{
			if (Node.ELEMENT_NODE != section.getNodeType())
				continue;

			int table = -1;
			for (int i = 0; i < TABLES.length; i++)
			{
				if (TABLES[i].equals(section.getNodeName()))
					table = i;
			}
			if (table < 0)
				continue;

			for (Node n = section.getFirstChild(); null != n; n = n.getNextSibling())
			{
				if (Node.ELEMENT_NODE != n.getNodeType())
					continue;

				Element e = (Element) n;
				String id = e.getAttribute("id");
				if (id.length() == 0)
					continue;

				DESCRIPTIONS desc = new DESCRIPTIONS();
				desc.m_strText = e.hasAttribute("text") ? e.getAttribute("text") : null;
				desc.m_strDescription = e.hasAttribute("desc") ? e.getAttribute("desc") : null;
				m_Tables[table].put(id, desc);
			}
		}
	}
}
