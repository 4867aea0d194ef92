/*
 * Counts how often each property value appears in matching log entries, for one chart defined in
 * XML. The constructor turns each "Match" child element into a Match and keeps only the valid
 * ones. Each Match names an event, a property path and a set of reasons. ProcessLogEntry hands an
 * entry to the matches. Every value a match extracts adds one to its count in the caller's map,
 * keyed by the value string.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSXmlUtils;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class PieChart extends BaseObjectWithStrings
{
	/**
	 * Valid Match objects, in document order.
	 */
	Vector m_matches = new Vector();
	
	public PieChart(Element elem, Map events, Map reasons, Map properties, Map strings) 
	{
		super(elem, strings, true); 
		
	    NodeIterator iter = WSXmlUtils.selectMultiNode(elem, "Match");
	    if(iter == null)
	    	return;
	    
	    while(true)
	    {
	    	Node match = iter.nextNode();

	    	if(null == match)
	    		break;
    		
	    	if (match instanceof Element)
	    	{
	    		Match m = new Match( (Element)match, events, reasons, properties);
	    		if( m.isValid() )
	    			m_matches.add(m);
	    	}
	    }
	    
	    if(m_matches.isEmpty())
	    {
	    	System.out.println("PieChart::PieChart the time chart category " + m_ID + " has no \'matches\' associated");
	    }
	}
	
	/**
	 * Stops at the first match that returns true. Match.ProcessLogEntry as shown always returns
	 * false, so every match sees each entry.
	 */
	void ProcessLogEntry(LogEntry entry, Map data)
	{
	    for(Iterator i = m_matches.iterator(); i.hasNext();)
	    {
	    	Match c = (Match)i.next();
	    	
	    	if(c.ProcessLogEntry(entry, data))
	    		break;			    	
	    }
	}	
	
	static class Match
	{
		Event 				m_event = null;
		String				m_propertyPath = "";
		Property 			m_property = null;
		Match.Format		m_format = null;
		/**
		 * Used as a set of Reason objects compared by identity; the values are always null. A log
		 * entry matches only if it holds the same Reason instance taken from the reasons map.
		 */
		IdentityHashMap     m_reasons = new IdentityHashMap();		
			
		/**
		 * Each failed check returns early and leaves m_property or m_reasons unset, which makes
		 * isValid false.
		 */
		Match(Element elem, Map events, Map reasons, Map properties)
		{		
			m_format = new Format(elem.getAttribute("Format"));

			m_event = (Event)events.get(elem.getAttribute("Event"));
			
			if(m_event == null)
			{
				System.out.println("PieChart::Match::Match unknown event: " + elem.getAttribute("Event"));
				return;
			}
			
			m_propertyPath = elem.getAttribute("Property");
			
			if(m_propertyPath.length() == 0)
			{
				System.out.println("PieChart::Match::Match: No property ID: " + m_propertyPath);
				return;
			}
		
			// The property is looked up by the part after the last '/'. "a/b" looks up "b", while
			// "b" and "a/" are rejected.
			int i = m_propertyPath.lastIndexOf('/');
			
			if(i < 0 || i >= m_propertyPath.length() - 1)
			{
				System.out.println("PieChart::Match::Match: Invalid property ID: " + m_propertyPath);
				return;
			}
			
			m_property = (Property)properties.get(m_propertyPath.substring(i + 1));
			
			if(m_property == null)
			{
				System.out.println("PieChart::Match::Match: Unable to find the property: " + m_propertyPath);
				return;
			}			
			
			// Only reason IDs found in the reasons map are kept; unknown ones are reported and
			// skipped.
			NodeIterator iter = WSXmlUtils.selectMultiNode(elem, "Reason/@id");
			
		    while(true)
		    {
		    	Node reason = iter.nextNode();

		    	if(null == reason)
		    		break;
	    		
		    	if (reason instanceof Attr)
		    	{
		    		Reason r = (Reason)reasons.get(reason.getNodeValue());
		    		
		    		if(r == null)
		    		{
		    			System.out.println("PieChart::Match::Match invalid reason: " + reason.getNodeValue());
		    			continue;
		    		}
		    		m_reasons.put(r, null);
		    	}
		    }
		    
		    if(m_reasons.isEmpty())
		    {
		    	System.out.println("PieChart::Match::Match one match object has no reason associated");
		    }
		}
	
		boolean isValid()
		{
			return m_event != null && m_property != null && !m_reasons.isEmpty() && m_propertyPath.length() != 0;
		}
		
		boolean ProcessLogEntry(LogEntry entry, Map data)
		{
			// The event is compared by reference as well.
			if(entry.m_event != m_event)
				return false;
			
			if(!m_reasons.containsKey(entry.m_reason))	
				return false;
			
			for(Iterator i = entry.m_info.iterator(); i.hasNext();)
			{
				Info info = (Info)i.next();
				
				// Info IDs are compared with the full property path, not with the short ID used
				// for the lookup.
				if(!info.m_id.equals(m_propertyPath))
					continue;
				
				m_format.Parse(info.m_value, data);
			}
			
			return false;
		}
		
		/**
		 * Adds one to the count stored under the value, starting at 1 when the value is new.
		 */
		private void ProcessValue(String value, Map data)
		{
			Integer n;
			
			if( (n = (Integer)data.get(value) ) == null)
				n = new Integer(1);
			else
				n = new Integer(n.intValue() + 1);
			
			data.put(value, n);						
		}
		
		class Format
		{
			static final int RAW = 0;
			static final int CSL = 1;
			
			Format(String tag)
			{
				// Only "CSL", in any letter case, selects splitting. Anything else, including an
				// empty attribute, means RAW.
				if(tag.compareToIgnoreCase("CSL") == 0)
				{	m_format = CSL;	}
				else
				{	m_format = RAW;	}
			}
			
			/**
			 * CSL splits on commas and trims each part, so "x, y,x" counts x twice and y once;
			 * StringTokenizer skips empty parts between commas. RAW counts the whole value as one
			 * key.
			 */
			void Parse(String value, Map data)
			{
				if(m_format == CSL)
				{
					StringTokenizer tok = new StringTokenizer(value, ",");

					while(tok.hasMoreTokens())
					{
						String token = tok.nextToken();
						ProcessValue(token.trim(), data);
					}						
				}
				else
					ProcessValue(value, data);				   					
			}
			
			/**
			 * Shadows Match.m_format; Format's constructor and Parse use this int.
			 */
			private int m_format = RAW;	
		}
	}
}
