package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSXmlUtils;

import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Filter used to generate a single time chart from the XML report file.
 * It is constituted of all the different categories of the time chart
 *  
 */
public class TimeChart extends BaseObjectWithStrings{

	//this vector contains the list of all the categories of the chart
	Vector      m_cats=new Vector();

	/**
	 * Constructor: builds a time chart from an XML node
	 * @param node - node from which are taken all the information
	 * @param events - known list of all the different events
	 * @param reasons - known list of all the different reasons
	 * @param strings - list of already known strings
	 */
	public TimeChart(Element node, Map events, Map reasons, Map strings){
		super(node,strings,true);

		NodeIterator    iter;
		Node            curNode;
		//location at which the category nodes are
		iter=WSXmlUtils.selectMultiNode(node,"Category");
		// Without Category nodes the chart has no categories, and every entry then yields -1.
		if(iter==null)
			return;

		while((curNode=iter.nextNode())!=null){
			// Categories are kept in document order, and that order decides which one matches
			// first.
			if(curNode instanceof Element){
				//create a new time chart category
				TimeChartCat    cat=new TimeChartCat((Element)curNode, events, reasons, strings);

				//add it to our list if it was valid
				if(cat.isValid())
					m_cats.add(cat);
			}
		}

	}
	
	/**
	 * Utility method: given a log entry find the (first) matching category.
	 * Categories uses event/reason combination to find out whether a log entry is
	 * matching or not. See TimeChartCat description for more
	 * details about their use.
	 * @param entry - entry to check
	 * @return index of the matching category. -1 any time that not a single category
	 *         matches the log entry specified
	 */
	public int getMatchingCategoryIndex(LogEntry entry){
		// When categories overlap, the earliest one wins.
		for(int i=0;i<m_cats.size();i++)
			if(((TimeChartCat)m_cats.get(i)).match(entry))
				return i;
		return -1;
	}
}
