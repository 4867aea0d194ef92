/*
 * Builds a display group from XML by linking its table format and events. The tableFormat
 * attribute is resolved in the table-format map, and each Events/Event id in the event map. Found
 * events are stored in a sorted map keyed by event id.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSXmlUtils;

import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class DisplayGroup
	extends BaseObjectWithStrings
{

	//map of events
	//keys = Event IDs
	private TreeMap		m_events = new TreeMap();
	private TableFormat	m_tableFormat = null;

	DisplayGroup(Element xmlNode, Map events, Map tfmts, Map strings)
	{
		super(xmlNode, strings, true);
		//*/DisplayGroup:tableFormat
		m_tableFormat = (TableFormat)tfmts.get(xmlNode.getAttribute("tableFormat"));
		// A missing format is only logged, so getTableFormat can return null.
		if (m_tableFormat == null)
		{
			System.out.println("*** DisplayGroup::DisplayGroup: Unable to find the associated table format");
		}
		Node n;
		NodeIterator iterator = WSXmlUtils.selectMultiNode(xmlNode, "Events/Event/@id");
		if (iterator == null)
		{
			return;
		}
		Event event;
		while (null != (n = iterator.nextNode()))
		{
			if (n instanceof Attr)
			{
				//*/DisplayGroup:Events/Event:id
				event = (Event)events.get(n.getNodeValue());
				if (event == null)
				{
					System.out.println("*** DisplayGroup::DisplayGroup: Unable to find the event " + n.getNodeValue());
				}
				else
				{
					// Keyed by the event's own id, so an id listed twice is kept once.
					m_events.put(event.getID(), event);
				}
			}
		}
	}

	public TableFormat getTableFormat()
	{
		return m_tableFormat;
	}

	/**
	 * Returns the live sorted map, not a copy.
	 */
	public Map getEvents()
	{
		return m_events;
	}

}
