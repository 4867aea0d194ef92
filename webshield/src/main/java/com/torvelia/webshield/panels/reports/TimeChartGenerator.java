/*
 * Counts log entries per chart category in fixed-width time bins over a date range and renders the
 * counts as a stacked 3D bar chart. The constructor picks the bin width from the range length and
 * allocates a zeroed count matrix of categories by bins. ProcessLogEntry is then called once per
 * entry to increment one cell. generateChart reads the matrix, so it must be called after all
 * entries are processed.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.components.WSDateRangeSelector;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

//====================================================================================================
// TimeChartGenerator class
//
//====================================================================================================
public class TimeChartGenerator extends ChartGenerator
{
	/**
	 * Upper bound on the number of bins; the constructor takes the first bin width in DTS whose
	 * bin count does not exceed it.
	 */
	static final int MAX_N_POINTS = 25;
	/**
	 * Each row is {bin width in milliseconds, label every Nth bin}, in ascending width so the
	 * first fitting row is the finest one; the last row uses a long literal because 720 hours in
	 * milliseconds is larger than the int range.
	 */
	static final long DTS[][] =
	{
		{ 1000 *  30 * 60,			4 },		// 30min bins, show at 4's
		{ 1000 *  60 * 60, 			4 },		// 1hr bins, show at 4's
		{ 1000 *  60 * 60 * 2, 		4 },		// 2hr bins, show at 4s
		{ 1000 *  60 * 60 * 3, 		4 },
		{ 1000 *  60 * 60 * 4,  	3 },
		{ 1000 *  60 * 60 * 8, 		3 },
		{ 1000 * 60 * 60 * 24, 		4 },		// 1day bins, show at 4's
		{ 1000 * 60 * 60 * 24 * 2, 	4 },		// 2day bins, show at 4's
		{ 1000 * 60 * 60 * 24 * 3, 	4 },
		{ 1000 * 60 * 60 * 24 * 5, 	4 },		// 5day bins, show at 4's
		{ 1000 * 60 * 60 * 168,  	4 },
		{ 1000 * 60 * 60 * 240,  	4 },
		{ 1000 * 60 * 60 * 360,  	4 },
		{ 1000L * 60 * 60 * 720, 	4 }
	};

	private TimeChart	m_chart = null;
	private int[][]		m_data = null;
	private long		m_dT = DTS[0][0];
	private long		m_dLabel = DTS[0][1];
	private int			m_Npts = 0;
	private int			m_Ncats = 0;
	/**
	 * Start of bin 0 in epoch milliseconds; bin i covers m_T0 + i*m_dT up to m_T0 + (i+1)*m_dT.
	 */
	private long		m_T0 = 0;
	
	//------------------------------------------------------------------------------
	public TimeChartGenerator(TimeChart chart, WSDateRangeSelector.DateRange range)
	{
		assert (chart != null && chart.isValid());
		assert (range != null && range.isValid());
		m_chart = chart;
		m_Ncats = m_chart.m_cats.size();
		m_T0 = range.m_start.getTime();
		long T1 = range.m_end.getTime();
		long dT = T1 - m_T0;
		long nPts = 0;

		// Initialize bin sizes
		for (int i = 0; i < DTS.length; i++)
		{
			// Example: a 24 hour range is 86,400,000 ms, so 30 minute bins give 48 (too many) and
			// 1 hour bins give 24, which fits; the loop stops with m_dT = 3,600,000 and m_dLabel =
			// 4.
			m_dT = DTS[i][0];
			m_dLabel = DTS[i][1];
			nPts = dT/m_dT;
			
			if (nPts <= MAX_N_POINTS)
				break;
		}
		// Integer division drops a trailing partial bin, so entries in that remainder fall outside
		// the range check. If no row fits, the widest row stays and the count can exceed
		// MAX_N_POINTS; a range under 30 minutes gives 0 bins.
		m_Npts = (int)nPts;
	
		// Initialize data array
		m_data = new int[m_Ncats][];
		for (int i = 0; i < m_Ncats; i++)
		{
			m_data[i] = new int[m_Npts];
			Arrays.fill(m_data[i], 0);
		}			
	}
	
	//------------------------------------------------------------------------------
	void ProcessLogEntry(LogEntry logentry)
	{
		long t = logentry.m_date.getTime();
		// The bin index is the elapsed time since m_T0 divided by the bin width.
		int idx = (int)((t - m_T0)/m_dT);
		
		// Range check
		if (idx < 0 || idx >= m_Npts)
			return;
			
		// Find event cat
		int catidx = m_chart.getMatchingCategoryIndex(logentry);
		// A negative index means the entry matches no category of this chart.
		if (catidx < 0)
			return;			// Ignore this one

		// Increment count		
		m_data[catidx][idx]++;
	}

	//------------------------------------------------------------------------------
	ChartPanel generateChart()
	{
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

		KeyWithLabel[] catLabels 	= new KeyWithLabel[m_Ncats];
		KeyWithLabel[] ptLabels 	= new KeyWithLabel[m_Npts];
		Calendar 		dtClndr = Calendar.getInstance();
		// Labels show only the date when labelled bins are more than a day apart. Example: 1 day
		// bins labelled every 4 give 4 days, so dates; 8 hour bins labelled every 3 give exactly
		// 24 hours, so times with dates at midnight.
		boolean bDateLabels = (m_dLabel*m_dT > 24*60*60*1000);

		DateFormat dtFmtDateTime = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		DateFormat dtFmtDate = DateFormat.getDateInstance(DateFormat.SHORT);
		DateFormat dtFmtTime = DateFormat.getTimeInstance(DateFormat.SHORT);
		

		for (int c = 0; c < m_Ncats; c++)
			catLabels[c] = new KeyWithLabel(c, ((TimeChartCat)m_chart.m_cats.get(c)).getText());
		
		for (int c = 0; c < m_Npts; c++)
		{
			// Bin 0 is always labelled; bins between labelled ones get an empty label but keep
			// their own index c.
			if ((c % m_dLabel) == 0)
			{
				// Labelled bin
				Date dt = new Date(m_T0 + m_dT * c);
				if (bDateLabels)
				{
					ptLabels[c] = new KeyWithLabel(c, 
						dtFmtDate.format(dt));
				}
				else
				{
					dtClndr.setTime(dt);
					
					// A labelled bin starting at midnight in the default time zone shows the date
					// instead of a time, marking the day change.
					if (dtClndr.get(Calendar.HOUR_OF_DAY) == 0)
					{
						// New day
						ptLabels[c] = new KeyWithLabel(c, 
							dtFmtDate.format(dt));
					}
					else
						ptLabels[c] = new KeyWithLabel(c, 
							dtFmtTime.format(dt));
				}
			}
			else
				ptLabels[c] = new KeyWithLabel(c, "");
		}
		
		// Categories are the dataset rows and bins its columns, so each bar stacks all categories
		// for one bin.
		for (int c = 0; c < m_Ncats; c++)
			for (int p = 0; p < m_Npts; p++)
				dataset.addValue(m_data[c][p], catLabels[c], ptLabels[p]);

		// Arguments after the dataset: vertical bars, legend on, tooltips on, URLs off; both axis
		// labels are empty.
		JFreeChart jfreechart = ChartFactory.createStackedBarChart3D(				
			m_chart.getText(), 
			"",
			"", 
			dataset,
			PlotOrientation.VERTICAL, 
			true, 
			true, 
			false);
		
       CategoryAxis domainAxis = ((CategoryPlot) jfreechart.getPlot()).getDomainAxis();
        domainAxis.getCategoryLabelPositions();
        // Bin labels are drawn at 45 degrees and bars are packed with no gap between categories.
        domainAxis.setCategoryLabelPositions(CategoryLabelPositions.DOWN_45);
        domainAxis.setCategoryMargin(0);
        
		return new ChartPanel(jfreechart);
	}

}
