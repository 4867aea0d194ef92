/*
 * Builds a 3D pie chart for one PieChart from log entries within a date range. ProcessLogEntry is
 * called for each entry and collects value counts in m_data. generateChart then sorts the counts
 * and folds the remaining categories into one "other" slice. It hands the result to JFreeChart.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.components.WSDateRangeSelector;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.general.DefaultPieDataset;

public class PieChartGenerator extends ChartGenerator
{
	 
	public PieChartGenerator(PieChart chart, WSDateRangeSelector.DateRange dr, int maxcats)
	{
		m_chart = chart;
		m_MaxCats = maxcats;
		m_dateRange = dr;
		assert(m_MaxCats > 0);
	}
	
    /**
     * Entries whose date is outside the range are ignored.
     */
    void ProcessLogEntry(LogEntry entry)
    {
   	  if( m_dateRange.contains( entry.m_date ) )
   	  {	m_chart.ProcessLogEntry(entry, m_data);	}
    }
	
    ChartPanel generateChart()
	{
		DefaultPieDataset pie = new DefaultPieDataset();     

	    if(!m_data.isEmpty())
	    {
	    	ChartWnd.Point[] points = new ChartWnd.Point[m_data.size()]; 
	    	
	    	int i = 0;
	    	
	    	for(Iterator it = m_data.entrySet().iterator(); it.hasNext();)
	    	{
	    		Map.Entry entry = (Map.Entry)it.next();
	    		points[i++] = new ChartWnd.Point(entry.getKey(), entry.getValue());	    		
	    	}
	    	
	    	Arrays.sort(points, new ChartWnd.PointComparator());
	    	
	    	int count = 0;
	    	
	    	// Keep at most m_MaxCats distinct counts; the rest are merged below
	    	for(i = 0; i < points.length; ++i)
	    	{
	    		// A point with the same count as the last kept one is always kept, so ties can
	    		// take the slice count past m_MaxCats. With counts 9, 5, 5, 2 and m_MaxCats 2, the
	    		// loop keeps 9, 5 and 5 and stops at i = 3.
	    		if(count == points[i].m_count)
	    			continue;

	    		if(i >= m_MaxCats)
	    			break;

	    		count = points[i].m_count;
	    	}
	    	
	    	// points[i] is reused for the merged slice. Its count becomes the sum of points i to
	    	// the end, its label becomes the OTHER_CATEGORIES string, and the array is cut after
	    	// it.
	    	if(i != points.length)
	    	{
		    	int n = 0;
		    	
		    	for(int j = i; j < points.length; ++j)
		    		n += points[j].m_count;	    	
		    	
		    	points[i].m_count = n;
		    	points[i].m_value = loadString("OTHER_CATEGORIES");
		    	
		    	ChartWnd.Point[] tmp = new ChartWnd.Point[i + 1];
		    	
		    	System.arraycopy(points, 0, tmp, 0, i + 1);
		    	
		    	points = tmp;
	    	}
	    	
	    	for(i = 0; i < points.length; ++i)
	    		pie.setValue(points[i].m_value, new Double(points[i].m_count));
	    }
	    
		// Legend and tooltips are on and URLs are off. With no data, the pie is empty.
		JFreeChart chart = ChartFactory.createPieChart3D(m_chart.getText(), pie, true, true, false );
	
		ChartPanel chartPanel = new ChartPanel(chart);
		
		return chartPanel;		
	}
    
    private PieChart                  m_chart =     null;
	private TreeMap                   m_data =      new TreeMap();
	private int                       m_MaxCats =   2;
	private WSDateRangeSelector.DateRange m_dateRange =  null;	
}
