/*
 * Loads the report_config XML document into lookup tables, along with the string resources used by
 * the report windows. Sections are read in a fixed order because each is resolved against maps
 * filled earlier. Events use reasons, table formats use properties, display groups use events and
 * formats, and categories use groups. Time charts use events and reasons, and pie charts also use
 * properties. Only objects whose isValid is true are kept. getInstance builds one instance per
 * application workspace and caches it there under KEY_DI.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class DisplayInfo
{
	private static final String KEY_DI = "REPORTS::DISPLAYINFO";
	public static final String KEY_DG = "REPORTS::DISPLAYGROUP";
	public static final String KEY_WP = "REPORTS::WIZPREFS";
	public static final String KEY_CWP = "REPORTS::CHARTWIZPREFS";

	/**
	 * Maps keyed by id hold the objects other sections look up; a repeated id replaces the earlier
	 * entry. The Vectors keep document order.
	 */
	private TreeMap				m_properties = new TreeMap();
	private TreeMap				m_reasons = new TreeMap();
	private TreeMap				m_events = new TreeMap();
	private Vector				m_displayCategories = new Vector();
	private TreeMap				m_displayGroups = new TreeMap();
	private TreeMap				m_tableFormats = new TreeMap();
	private Vector				m_timeCharts = new Vector();
	private Vector				m_pieCharts = new Vector();
	private LogCache			m_logs = new LogCache();
	private WSStringResources	m_rsrsc = null;

	private DisplayInfo()
	{
		WSAppInterface app = WSMainFrame.getApplication();
		Document doc = app.getDocument("report_config");
		// With no document or root element, every table stays empty and m_rsrsc stays null.
		if (doc == null)
		{
			return;
		}
		Element xmlDocElement = doc.getDocumentElement();
		if (xmlDocElement == null)
		{
			return;
		}

		m_rsrsc = new WSStringResources();
		m_rsrsc.loadResources(null, "jar://", WSMainFrame.getApplication().getGUILocale(), "reports/DisplayInfo");
		Map strings;
		Node n;
		NodeIterator iterator;
		//Properties
		strings = app.getReportingStrings().getStrings(2);
		// Each section gets its own string table from the application's reporting strings. When
		// selectMultiNode returns null for a section, the constructor returns, so that section and
		// all later ones stay empty.
		iterator = WSXmlUtils.selectMultiNode(xmlDocElement, "/Reporting/Properties/Property");
		if (iterator == null)
		{
			return;
		}
		Property property;
		while (null != (n = iterator.nextNode()))
		{
			if (n instanceof Element)
			{
				property = new Property((Element)n, strings);
				if (property.isValid())
				{
					m_properties.put(property.getID(), property);
				}
			}
		}

		//Reasons
		strings = app.getReportingStrings().getStrings(1);
		iterator = WSXmlUtils.selectMultiNode(xmlDocElement, "/Reporting/Reasons/Reason");
		if (iterator == null)
		{
			return;
		}
		Reason reason;
		while (null != (n = iterator.nextNode()))
		{
			if (n instanceof Element)
			{
				reason = new Reason((Element)n, strings);
				if (reason.isValid())
				{
					m_reasons.put(reason.getID(), reason);
				}
			}
		}

		//Events
		strings = app.getReportingStrings().getStrings(0);
		iterator = WSXmlUtils.selectMultiNode(xmlDocElement, "/Reporting/Events/Event");
		if (iterator == null)
		{
			return;
		}
		Event event;
		while (null != (n = iterator.nextNode()))
		{
			if (n instanceof Element)
			{
				// Needs m_reasons to be filled, since each event resolves its reason ids against
				// it.
				event = new Event((Element)n, m_reasons, strings);
				if (event.isValid())
				{
					m_events.put(event.getID(), event);
				}
			}
		}

		//Table formats
		strings = app.getReportingStrings().getStrings(5);
		iterator = WSXmlUtils.selectMultiNode(xmlDocElement, "/Reporting/TableFormats/TableFormat");
		if (iterator == null)
		{
			return;
		}
		TableFormat tableFormat;
		while (null != (n = iterator.nextNode()))
		{
			if (n instanceof Element)
			{
				// Needs m_properties to be filled, since it is passed to each table format.
				tableFormat = new TableFormat((Element)n, m_properties, strings);
				if (tableFormat.isValid())
				{
					m_tableFormats.put(tableFormat.getID(), tableFormat);
				}
			}
		}

		//Display groups
		strings = app.getReportingStrings().getStrings(4);
		iterator = WSXmlUtils.selectMultiNode(xmlDocElement, "/Reporting/DisplayGroups/DisplayGroup");
		if (iterator == null)
		{
			return;
		}
		DisplayGroup dispGroup;
		while (null != (n = iterator.nextNode()))
		{
			if (n instanceof Element)
			{
				// Needs both m_events and m_tableFormats to be filled, since each group resolves
				// its events and format against them.
				dispGroup = new DisplayGroup((Element)n, m_events, m_tableFormats, strings);
				if (dispGroup.isValid())
				{
					m_displayGroups.put(dispGroup.getID(), dispGroup);
				}
			}
		}

		//Display categories
		strings = app.getReportingStrings().getStrings(3);
		iterator = WSXmlUtils.selectMultiNode(xmlDocElement, "/Reporting/DisplayCategories/DisplayCategory");
		if (iterator == null)
		{
			return;
		}
		DisplayCategory dispCategory;
		while (null != (n = iterator.nextNode()))
		{
			if (n instanceof Element)
			{
				// Needs m_displayGroups to be filled; categories are kept in document order rather
				// than by id.
				dispCategory = new DisplayCategory((Element)n, m_displayGroups, strings);
				if (dispCategory.isValid())
				{
					m_displayCategories.add(dispCategory);
				}
			}
		}

		//Time charts
		strings = app.getReportingStrings().getStrings(6);
		iterator = WSXmlUtils.selectMultiNode(xmlDocElement, "/Reporting/TimeCharts/TimeChart");
		if (iterator == null)
		{
			return;
		}
		TimeChart timeChart;
		while (null != (n = iterator.nextNode()))
		{
			if (n instanceof Element)
			{
				timeChart = new TimeChart((Element)n, m_events, m_reasons, strings);
				if (timeChart.isValid())
				{
					m_timeCharts.add(timeChart);
				}
			}
		}

		//Pie Charts
		strings = app.getReportingStrings().getStrings(7);
		iterator = WSXmlUtils.selectMultiNode(xmlDocElement, "/Reporting/PieCharts/PieChart");
		if (iterator == null)
		{
			return;
		}
		PieChart pieChart;
		while (null != (n = iterator.nextNode()))
		{
			if (n instanceof Element)
			{
				pieChart = new PieChart((Element)n, m_events, m_reasons, m_properties, strings);
				if (pieChart.isValid())
				{
					m_pieCharts.add(pieChart);
				}
			}
		}
	}

	public static DisplayInfo getInstance()
	{
		// Built lazily on first call; later calls return the cached instance from the workspace.
		DisplayInfo info = (DisplayInfo)WSMainFrame.getApplication().getWorkspace().get(KEY_DI);
		if (info == null)
		{
			info = new DisplayInfo();
			WSMainFrame.getApplication().getWorkspace().put(KEY_DI, info);
		}
		return info;
	}

	/**
	 * Getters return the live collections, not copies.
	 */
	List GetDisplayCategories()
	{
		return m_displayCategories;
	}

	Map GetDisplayGroups()
	{
		return m_displayGroups;
	}

	List GetTimeCharts()
	{
		return m_timeCharts;
	}

	List GetPieCharts()
	{
		return m_pieCharts;
	}

	LogCache getLogs()
	{
		return m_logs;
	}

	/**
	 * Unlike getReason and getProperty, which return null for an unknown id, this throws.
	 */
	Event getEvent(String id)
		throws NoSuchElementException
	{
		Event event = (Event)m_events.get(id);
		if (event == null)
		{
			throw new NoSuchElementException();
		}
		return event;
	}

	Reason getReason(String id)
	{
		return (Reason)m_reasons.get(id);
	}

	Property getProperty(String id)
	{
		return (Property)m_properties.get(id);
	}

	public String loadString(String name)
	{
		return m_rsrsc.loadString(name);
	}
}
