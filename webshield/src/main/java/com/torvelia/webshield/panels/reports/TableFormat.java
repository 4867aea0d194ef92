package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSReportResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Structure used as a model for the entire report table when read
 * from an XML file
 */
public class TableFormat extends BaseObject{
	//list of columns structures
	Vector                    m_columns=new Vector();
	//map (property) -> (int) which given some info within a log entry will generate the
	//matching column position
	TreeMap                   m_id2col=new TreeMap();
	//strings used to describe some columns: here date (e.g.: date, creation
	//date, reception date, reporting date, etc. used for the Date column), respectively:
	//reason, event and application
	String                    m_dateText="Date";
	String                    m_reasonText="Reason";
	String                    m_eventText="Event";
	String                    m_appText="Application";

	/**
	 * Constructor: build a table format from its description (found within an XML
	 * fragment).
	 * @param node - xml node representing the current table
	 * @param events - map passed to each column
	 * @param descs - description of the different columns: this has nothing to do with
	 *                description found within the default properties
	 */
	TableFormat(Element node, Map events, Map descs){
		super(node);
		
		NodeIterator    iter;
		Node            curNode;
		//find the columns node
		iter=WSXmlUtils.selectMultiNode(node,"cols/col");
		// Without column nodes the constructor stops here, so m_id2col stays empty and the four
		// texts keep their defaults.
		if(iter==null)
			return;
		while((curNode=iter.nextNode())!=null){
			if(curNode instanceof Element){
				Column    col=new Column((Element)curNode,events,descs);
				
				// Invalid columns are dropped, so column positions count only the valid ones.
				if(col.isValid()){
					//add the column to our list
					m_columns.add(col);
				}
			}
		}
		
		if(m_columns.isEmpty())
			System.out.println("The table "+m_ID+" has no columns...");
		//ok, now that we should have read all the different columns, let's associate
		//each property found within each column with its column position
		for(int i=0;i<m_columns.size();i++)
			for(Iterator it=((Column)m_columns.get(i)).m_properties.entrySet().iterator();it.hasNext();){
				Map.Entry   entry=(Map.Entry)it.next();

				// If two columns declare the same property, the later column wins. TreeMap needs
				// the keys to be mutually comparable.
				m_id2col.put(entry.getKey(),new Integer(i));
			}
		//get the descriptions of the date, reason, event and application columns
		WSReportResources.DESCRIPTIONS    desc;

		//date
		desc=(WSReportResources.DESCRIPTIONS)descs.get(m_ID+"_date");
		if(desc!=null && desc.m_strText!=null)
			m_dateText=desc.m_strText;
		//reason
		desc=(WSReportResources.DESCRIPTIONS)descs.get(m_ID+"_reason");
		if(desc!=null && desc.m_strText!=null)
			m_reasonText=desc.m_strText;
		//event
		desc=(WSReportResources.DESCRIPTIONS)descs.get(m_ID+"_event");
		if(desc!=null && desc.m_strText!=null)
			m_eventText=desc.m_strText;
		//application
		desc=(WSReportResources.DESCRIPTIONS)descs.get(m_ID+"_app");
		if(desc!=null && desc.m_strText!=null)
			m_appText=desc.m_strText;
	}
}
