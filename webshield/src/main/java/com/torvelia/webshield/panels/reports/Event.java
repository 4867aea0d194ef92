/*
 * Builds an event from an Event XML element. It links the reasons listed under Reasons/Reason by
 * id, resolving them in the given map. Unknown ids are logged and skipped.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSXmlUtils;

import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class Event
	extends BaseObjectWithStrings
{
	private TreeMap	m_reasons = new TreeMap();

	/**
	 * problems is the map of Reasons keyed by id that DisplayInfo has already built.
	 */
	public Event(Element xmlNode, Map problems, Map strings)
	{
		super(xmlNode, strings, false);
		//*/Event/Reasons/Reason[@id]
		Node n;
		NodeIterator iterator = WSXmlUtils.selectMultiNode(xmlNode, "Reasons/Reason/@id");
		if (iterator == null)
		{
			return;
		}
		Reason reason;
		while (null != (n = iterator.nextNode()))
		{
			if (n instanceof Attr)
			{
				//*/Event:Reasons/Reason:id
				reason = (Reason)problems.get(n.getNodeValue());
				if (reason == null)
				{
					System.out.println("*** Event::Event: Unable to find the reason " + n.getNodeValue());
				}
				else
				{
					// Keyed by the reason's own id, so a reason listed twice is stored once.
					m_reasons.put(reason.getID(), reason);
				}
			}
		}
	}
}
