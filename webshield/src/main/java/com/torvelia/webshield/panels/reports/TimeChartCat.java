package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSXmlUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * A category of a time chart, read from an XML report file: a set of
 * event/reason combinations.
 *  
 */
public class TimeChartCat extends BaseObjectWithStrings{
	
	//this vector contains a list of all event/reason combinations used to
	//know whether a given log entry matches
	Vector      m_matches=new Vector();

	/**
	 * Constructor: builds a category from an XML node
	 * @param node - node from which are taken all the information
	 * @param events - known list of all the different events
	 * @param reasons - known list of all the different reasons
	 * @param strings - list of already known strings
	 */
	public TimeChartCat(Element node, Map events, Map reasons, Map strings){
		super(node,strings,true);

		NodeIterator    iter;
		Node            curNode;
		//location at which the event nodes are
		iter=WSXmlUtils.selectMultiNode(node,"Event");
		if(iter==null)
			return;
		
		while((curNode=iter.nextNode())!=null){
			if(curNode instanceof Element){
				String    curID=((Element)curNode).getAttribute("id");
				// The id is looked up in the known events map; ids not in the map are rejected
				// below.
				Event     event=(Event)events.get(curID);

				// An unknown event skips only that Event node; later Event nodes are still read.
				if(event==null){
					System.out.println("TimeChartCat::TimeChartCat invalid event: "+curID);
					continue;
				}
				
				NodeIterator    subIter;
				Node            subCurNode;
				
				// The path selects attribute nodes, which is why only Attr nodes are handled.
				subIter=WSXmlUtils.selectMultiNode(curNode, "Reason/@id");
				while((subCurNode=subIter.nextNode())!=null){
					if(subCurNode instanceof Attr){
						Reason   rnsn=(Reason)reasons.get(subCurNode.getNodeValue());
						// An unknown reason skips only that pair.
						if(rnsn==null){
							System.out.println("TimeChartCat::TimeChartCat invalid reason: "+subCurNode.getNodeValue());
							continue;
						}
						MatchEvent    ep=new MatchEvent(event,rnsn);
						//finally add it to our list if it was valid
						if(ep.isValid())
							m_matches.add(ep);
					}
				}
			}
		}
		
		// Only a message is printed here; isValid then reports the category as invalid.
		if(m_matches.isEmpty())
			System.out.println("TimeChartCat::TimeChartCat the time chart category "+m_ID+" has no (event/reason) associated");
	}
	
	/**
	 * Test whether the specified object is valid
	 * @return true if the object is valid, false otherwise
	 */
	public boolean     isValid()
	{ return super.isValid() && !m_matches.isEmpty(); }
	

	/**
	 * Utility: check whether the specified log entry matches or not
	 * this category
	 * @param entry - entry to check
	 * @return true if and only if the log entry's event/reason combination matches
	 *         at least one of our list
	 */
	public boolean   match(LogEntry entry){
		// Linear scan that stops at the first matching pair.
		for(Iterator it=m_matches.iterator();it.hasNext();)
			if(((MatchEvent)it.next()).match(entry))
				return true;
		return false;
	}
	
	/**
	 * This class is used to store event/reason association from
	 * an XML node
	 *
	 */
	static class MatchEvent{
		Event        m_event=null;
		Reason       m_reason=null;
		
		MatchEvent(Event event, Reason reason){
			m_event=event;
			m_reason=reason;
		}
		
		public boolean   isValid()
		{ return m_event!=null && m_reason!=null; }
		
		public boolean   match(LogEntry entry)
		{ return entry.m_event==m_event && entry.m_reason==m_reason; }
	}
	
}
