/*
 * Builds a report column from a Column XML element. It reads the filter and count flags and the
 * width from its attributes. It then links the Property objects its Properties/Property entries
 * name, looked up in the given map by the last segment of each id.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSXmlUtils;

import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class Column
	extends BaseObjectWithStrings
{
	/**
	 * Linked properties, keyed by their full id from the XML.
	 */
	TreeMap m_properties = new TreeMap();
	/**
	 * Width used when the width attribute gives none.
	 */
	int m_width = 100;
	boolean m_canFilter = false;
	boolean m_canCount = false;

	public Column(Element xmlNode, Map properties, Map strings)
	{
		super(xmlNode, strings, true);
		//*/*/Column[@filter]
		m_canFilter = WSNumberUtils.parseInt(xmlNode.getAttribute("filter"), 0) != 0;
		//*/*/Column[@count]
		m_canCount = WSNumberUtils.parseInt(xmlNode.getAttribute("count"), 0) != 0;
		//*/*/Column[@width]
		m_width = WSNumberUtils.parseInt(xmlNode.getAttribute("width"), 100);
		Node n;
		NodeIterator iterator = WSXmlUtils.selectMultiNode(xmlNode, "Properties/Property");
		// With no Properties/Property nodes the constructor returns early, leaving m_properties
		// empty without the warning below.
		if (iterator == null)
		{
			return;
		}
		String id;
		String shortID;
		int pos;
		Property property;
		while (null != (n = iterator.nextNode()))
		{
			if (n instanceof Element)
			{
				Element elem = (Element)n;
				//Properties/Property[@id]
				id = elem.getAttribute("id");
				if (id.length() != 0)
				{
					// The lookup key is the text after the last slash: "a/b/Host" looks up "Host"
					// and is stored under "a/b/Host". An id with no slash, or one ending in a
					// slash, is rejected.
					pos = id.lastIndexOf('/');
					if (pos >= 0 && pos < id.length() - 1)
					{
						//Retrieve the property by id
						shortID = id.substring(pos + 1);
						property = (Property)properties.get(shortID);
						if (property != null)
						{
							m_properties.put(id, property);
						}
						else
						{
							System.out.println("*** Column::Column: Unable to find the property: " + id);
						}
					}
					else
					{
						System.out.println("*** Column::Column: Invalid property ID: " + id);
					}
				}
				else
				{
					System.out.println("*** Column::Column: No property ID: " + id);
				}
			}
		}
		// Reached only when the XML listed properties but none resolved.
		if (m_properties.isEmpty())
		{
			System.out.println("The column " + m_ID + " has no associated property...");
		}
	}
}
