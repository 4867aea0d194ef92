package com.torvelia.webshield.panels.performance;

import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Holds the counter, object and chart definitions read from XML, each map keyed by its "name"
 * attribute. The TreeMaps iterate in sorted key order, and the dialog maps combo and list
 * positions onto that order.
 */
public class PerfConfig
{
    //
    // global lists.
    //
    private TreeMap m_CounterList = new TreeMap();
    private TreeMap m_ObjectList = new TreeMap();
    private TreeMap m_ConfigList = new TreeMap();


    //
    // xml attributes/elements
    //
    private static final String NAME_ATTR   = "name";
    private static final String REF_ATTR    = "ref";
    private static final String FIELD_ATTR  = "field";
    private static final String SCALE_ATTR  = "scale";
    private static final String UNITS_ATTR  = "units";



    public PerfConfig()
    {
    }


    public  class Counter
    {
        public String   m_strName               = null;
        public String   m_strText               = null;        
        public String   m_strDesc               = null;
        public String   m_strAxis               = null;
        public String   m_strField              = null;
        public String   m_strUnits              = null;       
        public double   m_dScale                = 1.0;

    }


    //
    // List of counter.
    //
    public void addCounter(WSStringResources strings, Element root)
    {
        // Must run before addObjectConfiguration and addChartConfiguration. Those resolve counter
        // names at the moment they are called, so a counter added later is never linked.
        NodeIterator iter = WSXmlUtils.selectMultiNode(root, "Counter");
        Element eCounter;

        while ((eCounter = (Element)iter.nextNode()) != null)
        {
            Counter counter = new Counter();

            eCounter.getAttribute(NAME_ATTR);

            counter.m_strName   = eCounter.getAttribute(NAME_ATTR);
            counter.m_strField  = eCounter.getAttribute(FIELD_ATTR);

            String temp = eCounter.getAttribute(UNITS_ATTR);
            
            // 1.0 is passed as the fallback for a missing or unparsable scale attribute.
            counter.m_dScale    = WSNumberUtils.parseDouble(eCounter.getAttribute(SCALE_ATTR),1.0);
            counter.m_strUnits =strings.loadString(temp);


            //
            //  setup the names.
            //
            counter.m_strText = strings.loadString(counter.m_strName+"_TEXT" );
            counter.m_strDesc = strings.loadString(counter.m_strName+"_DESC" );
            
            // loadStringEx returns null when no axis string exists, so the axis label falls back
            // to the counter's display text.
            temp = strings.loadStringEx(counter.m_strName+"_AXIS");
            if (null == temp)
                temp = counter.m_strText;
                
            counter.m_strAxis = temp;

            // A repeated name replaces the earlier counter.
            m_CounterList.put(counter.m_strName, counter);
        }
    }



    //
    // Detail for an object.
    //

    public class CounterInfo
    {
        public String    m_strReference     = null;
        public Counter   m_CounterRef       = null;
    }



    //
    // object, used to (logically) group counter definitions.
    //
    public class Objects
    {
        public String           m_strName             = null;
        public ArrayList        m_ObjCountersList     = new ArrayList();
    }




    public void addObjectConfiguration(Element obj)
    {

        String      szName = obj.getAttribute(NAME_ATTR);
        Objects     objects  = new Objects();
        objects.m_strName   = szName;

        NodeIterator    iter = WSXmlUtils.selectMultiNode(obj, "Counter");
        Element         eCounter;

        while ((eCounter = (Element)iter.nextNode()) != null)
        {
            String      ref = eCounter.getAttribute(NAME_ATTR);
            

            //
            // now in this object.
            //
            CounterInfo ci = new CounterInfo();

            // The "ref" attribute is kept as text; the dialog reads it as the protocol rule (ALL,
            // PROXY, LS, SMTP, HTTP, FTP or POP3).
            ci.m_strReference   = eCounter.getAttribute(REF_ATTR);
            // Null when no counter of this name was added beforehand. Such entries stay in the
            // list; the dialog skips them and logs a message.
            ci.m_CounterRef     = (Counter) m_CounterList.get(ref);

            //
            // add to the objects list.
            //
            objects.m_ObjCountersList.add(ci);
        }


        // A repeated object name replaces the earlier object and all of its counters.
        m_ObjectList.put(szName, objects);
    }




    //
    // configuration.
    //

    public class Configuration
    {
        public String           m_strName               = null;
        public ArrayList        m_ChartCountersList     = new ArrayList();
    }


    public void addChartConfiguration(Element obj)
    {
        String szName= obj.getAttribute(NAME_ATTR);
        Configuration config = new Configuration();
        config.m_strName = szName;

        NodeIterator    iter = WSXmlUtils.selectMultiNode(obj, "Chart");
        Element         eChart;

        while ((eChart = (Element)iter.nextNode()) != null)
        {
            String          ref             = eChart.getAttribute(NAME_ATTR);
            
            //
            // now in this object.
            //
            CounterInfo           ci      = new CounterInfo();

            ci.m_strReference = eChart.getAttribute(REF_ATTR);
            ci.m_CounterRef    = (Counter) m_CounterList.get(ref);

            //
            // add to the chart list.
            //
            config.m_ChartCountersList.add(ci);
        }

        m_ConfigList.put(szName, config);
    }


    /**
     * Returns the live map, not a copy, so later additions show through.
     */
    public Map getCounters()
    {
        return  m_CounterList;
    }

    public Map getOjects()
    {
        return m_ObjectList;
    }

    public Map getChartConfiguration()
    {
        return m_ConfigList;
    }


}
