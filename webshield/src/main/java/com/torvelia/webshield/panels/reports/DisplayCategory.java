/*
 * Builds a display category from XML by resolving each DisplayGroups/DisplayGroup id against the
 * map of groups already built. Found groups are kept in document order, and unknown ids are logged
 * and skipped.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSXmlUtils;

import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class DisplayCategory
	extends BaseObjectWithStrings
{
	private Vector	m_groups = new Vector();

	DisplayCategory(Element xmlNode, java.util.Map displgroups, Map strings)
	{
		super(xmlNode, strings, true);
		//*/DisplayCategory/DisplayGroups/DisplayGroup
		Node n;
		// The XPath selects the id attributes themselves, so the loop sees Attr nodes and reads
		// their values.
		NodeIterator iterator = WSXmlUtils.selectMultiNode(xmlNode, "DisplayGroups/DisplayGroup/@id");
		if (iterator == null)
		{
			return;
		}
		while (null != (n = iterator.nextNode()))
		{
			if (n instanceof Attr)
			{
				//*/DisplayGroups/DisplayGroup/@id
				DisplayGroup displayGroup = (DisplayGroup)displgroups.get(n.getNodeValue());
				if (displayGroup == null)
				{
					System.out.println("*** DisplayCategory::DisplayCategory: Unable to find the group " + n.getNodeValue());
				}
				else
				{
					m_groups.add(displayGroup);
				}
			}
		}
	}

	/**
	 * Returns the live vector, not a copy.
	 */
	public List getGroups()
	{
		return m_groups;
	}
}
