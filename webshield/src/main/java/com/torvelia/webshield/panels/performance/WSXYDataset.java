/*
 * Serves performance charts as a JFreeChart XYDataset over an ordered, capped list of
 * WSXYDataValues series, each built with protocol, object, name, units, field, color and scale
 * settings. Callers add series with createSeries and then fill them either in bulk from a
 * HistoryCache through loadHistorySeries, or one value at a time from live Properties through
 * loadRealtimeSeries or appendToSeries. The chart reads points through getX/getY and
 * getXValue/getYValue, which multiply stored values by the series' X or Y scale. A series index is
 * its list position, so removeSeries shifts every later series down by one.
 */
package com.torvelia.webshield.panels.performance;

import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.data.WSMainFrame;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Properties;

import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.DomainOrder;
import org.jfree.data.general.AbstractSeriesDataset;
import org.jfree.data.xy.XYDataset;

public class WSXYDataset extends AbstractSeriesDataset implements XYDataset {

	/**
	 * Sets the initial capacity of m_Values and the default cap, though the constructor always
	 * replaces the cap with its argument.
	 */
	private static final int MAX_SERIES = 20;
	/**
	 * These selectors pick which string getSeriesInfo returns; any other value falls through to
	 * the empty string.
	 */
	public static final int  INFO_PROTOCOL  = 0;
	public static final int  INFO_OBJECT    = 1;
	public static final int  INFO_NAME		= 2;
	public static final int  INFO_UNITS     = 3;
	public static final int  INFO_FIELD     = 4;
	public static final int  INFO_RAW_FIELD = 5;
	/**
	 * Only stored and returned here; setTranslate fires a dataset change so listening charts
	 * redraw.
	 */
	private double			 m_dTranslate   = 0.0;
	private int 			 m_iMaxSeries   = MAX_SERIES;
	
	/**
	 * List position is the series index used by every accessor and by the renderer paint index in
	 * loadChartColors.
	 */
	private ArrayList m_Values = new ArrayList(MAX_SERIES);
	/**
	 * Seven default colors, cycled by getChartColor for series created without an explicit color.
	 */
	private Color[] m_ChartColors = {Color.red, new Color(0, 128, 0),
			                         Color.blue, Color.cyan, 
			                         Color.darkGray, Color.magenta, Color.black};

	 /**
	  * Constructor sets the maximum number of series
	  */
	 public WSXYDataset (int iMax) {
		 m_iMaxSeries = iMax; 
	 }
	 
	 private boolean checkSeriesBounds(int iSeries) {
		 if (iSeries >= 0 && iSeries < m_Values.size()) {
		   return true;
		 }
		 return false;
	 }
	 
	 /**
	  * Empty all series
	  */
	 public void clearSeries () {
		 m_Values.clear();
	 }
	 
	 /**
	  * Create a series
	  *
	  */
	 public int createSeries (String protocol, String object, String name, 
			                  String units, int chartRange, double scale,
	                          String field, Color color) {
		 // iSize is both the capacity check and the new series' index. The method returns the new
		 // count, which is that index plus one. Example: with a cap of 3 and two series, the third
		 // series gets index 2 and the call returns 3, and a fourth call returns -1.
		 int iSize = m_Values.size();
		 
		 if (iSize < m_iMaxSeries) {
         
           if (null == color) {
        	 color = getChartColor(iSize); 
           }
		   WSXYDataValues values = new WSXYDataValues(iSize, protocol, object, name, units, field, color);
		   values.setChartRange(chartRange);
		   values.setScale(WSXYDataValues.YSCALE, scale);
		   m_Values.add(values);
		   return m_Values.size();
		 }
		 return -1;
	 }
	 
	 /**
	  * Remove a series
	  *
	  */
	 public void removeSeries(int iSeries) {
		 if (checkSeriesBounds(iSeries)) {
           m_Values.remove(iSeries);
		 }
	 }
	 /**
	  * return the range of the first series.
	  */
	 public double getRange() {
		 if (checkSeriesBounds(0)) {
           WSXYDataValues values = (WSXYDataValues) m_Values.get(0);
           if (null != values) {
             return values.getRange();
           }
		 }
		 // Returned when there is no first series.
		 return -24.0;
	 }

	 /**
	  * Update a series
	  */
	 public void updateSeries (int iSeries, double[] historyValues) {
		 if (checkSeriesBounds(iSeries)) {
           WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
           if (null != values) {
	       	  values.setHistoryValues(historyValues);
           }
		 }
	 }
	 
	 /**
	  * Append a value to a series
	  */
	 public void appendToSeries (int iSeries, double value) {
		 if (checkSeriesBounds(iSeries)) {
			WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
	        if (null != values) {
	       	  values.rotateInValue(value);
	        } 
		 }
	 }
	 
	 /**
	  * Update all series chart option
	  */
	 public void setAllSeriesChartOption (int newRange) {
		 for (int i=0; i < m_Values.size(); i++) {
	       WSXYDataValues values = (WSXYDataValues) m_Values.get(i);
           if (null != values) {
        	 values.setChartRange(newRange);
           }
	     }
	 }
	 
	 /**
	  * Initialize the chart renderer colors
	  */
	 public void loadChartColors(XYItemRenderer renderer) {
		 for (int i=0; i < m_Values.size(); i++) {
	        WSXYDataValues values = (WSXYDataValues) m_Values.get(i);
	        if (null != values) {
	           renderer.setSeriesPaint(i, values.getColor());
	        }
		 }
	 }
	 
	 /**
	  * Load the history series with data from history log
	  */
	 public void loadHistorySeries(HistoryCache historyCache) {
		LinkedList historyList = historyCache.getHistory();
		int iHistoryCnt = historyList.size();
		
		// Reset the history counters
		for (int i=0; i < m_Values.size(); i++) {
	        WSXYDataValues values = (WSXYDataValues) m_Values.get(i);
	        if (null != values) {
	    	  values.setHistorySize(0);
	    	  values.setRealtimeSize(0);
	    	}
		} 
		// Only the most recent 288 history entries are loaded
		int iStartCnt = 0;
		int iEndCnt   = iHistoryCnt;
		// iEndCnt is a count of entries, not an end index. Example: 300 entries gives iStartCnt 12
		// and iEndCnt 288, so list entries 12 to 299 fill buffer slots 0 to 287.
		if (iHistoryCnt > 288) {
			iStartCnt = iHistoryCnt - 288;
			iEndCnt   = 288;
		} 
		 
		// iHistoryPos picks the buffer slot, while iHistoryPos + iStartCnt picks the list entry.
		for (int iHistoryPos=0; iHistoryPos < iEndCnt; iHistoryPos++) {
		  
		  //Get the next history log entry
		  HistoryCache.History history = (HistoryCache.History)historyList.get(iHistoryPos + iStartCnt);
		  if (null == history) {
			  continue;
		  }
		  
		  //Add the history log content to the history chart cache
		  Properties props = new Properties();
		  try {
			// If loading or parsing fails, the catch below skips the rest of this entry and the
			// loop moves on to the next entry.
			props.load(history.getInputStream());
			
		    //Update the series values for each series
		    for (int iSeries=0; iSeries < m_Values.size(); iSeries++) {
              WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
              if (null != values) { 
                
                //Get the history statistic value
                String stat = props.getProperty(values.getFieldName());
                if (null != stat) {
				  if (WSMainFrame.debugHigh()) {
				    System.out.println("loadHistorySeries: " + (iHistoryPos+iStartCnt) + " " + values.getFieldName() + " = " + stat);
				  }
				  double[] historyValues = values.getHistoryValues();
				  
				  //Add the value to the values cache, 30 points per history entry
				  values.setHistorySize((iHistoryPos+1)*30);
				  // Each log entry is spread over 30 identical points so history lines up with the
				  // per-point x spacing of the series.
				  for (int iPts=0; iPts < 30; iPts++) {
				    historyValues[iHistoryPos*30 + iPts] = 
						          WSNumberUtils.parseLong(stat, 0L);
				  }
                }
	          }
			}
          } catch (Exception e) {
        	e.printStackTrace();
          } 
		}
	 }
	 
	 
	 /**
	  * Load the realtime series with values from the given properties
	  */
	 public void loadRealtimeSeries(Properties props) {

	    // Each series whose field is present gets exactly one value rotated in. A series whose
	    // field is missing is left unchanged, so series can fall out of step with each other.
	    for (int i=0; i < m_Values.size(); i++) {
          WSXYDataValues values = (WSXYDataValues) m_Values.get(i);
          if (null != values) {
        	String stat = props.getProperty(values.getFieldName());
            if (null != stat) {
	          if (WSMainFrame.debugLow()) {
	            System.out.println(values.getFieldName() + " = " + stat);
	          }
	          values.rotateInValue(WSNumberUtils.parseLong(stat, 0L));
            }
          }
		}
	 }
	 
	 /**
	  * AbstractDataset declares this method protected; this override makes it public so callers
	  * can trigger a redraw after a batch of updates.
	  */
	 public void fireDatasetChanged() {
		 super.fireDatasetChanged();
	 }
	 
	 /**
	  * Return the translate value
	  */
	 public double getTranslate() {
		 return m_dTranslate;
	 }
	 public void setTranslate(double dTranslate) {
		 m_dTranslate = dTranslate; 
		 fireDatasetChanged();
	 }
	 
	 /**
	  * Return the x data point
	  */
	 public Number getX (int iSeries, int iVal) {
		 WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
         if (null != values) {
           // The x value is scaled by the series' own X scale, kept separately from the Y scale
           // set in createSeries.
           double dScale = values.getScale(WSXYDataValues.XSCALE);
       	   return new Double(values.getXDataValue(iVal) * dScale);
         }
         return new Double(0);
	 }
	 
	 /**
	  * Return the y data point
	  */
	 public Number getY (int iSeries, int iVal) {
		 if (checkSeriesBounds(iSeries)) {
           WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
           if (null != values) {
             double dScale = values.getScale(WSXYDataValues.YSCALE);
       	     return new Double(values.getYDataValue(iVal) * dScale);
           }  
         } 
         return new Double(0);
	 }
	 
	 /**
	  * Return x double data point 
	  */
	 public double getXValue(int iSeries, int iVal) {
		 // iSeries must be a valid index here, as in getX.
		 WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
         if (null != values) {
           double dScale = values.getScale(WSXYDataValues.XSCALE);
       	   return values.getXDataValue(iVal) * dScale;
         }
         return 0;
	 }
	 
	 
	 /**
	  * Return y double data point 
	  */
	 public double getYValue(int iSeries, int iVal) {
		 if (checkSeriesBounds(iSeries)) {
           WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
           if (null != values) {
             double dScale = values.getScale(WSXYDataValues.YSCALE);
             return values.getYDataValue(iVal) * dScale;
           }  
         } 
         return 0;
	 }
	 
	 /**
	  * Return last y double data point 
	  */
	 public double getLastYValue(int iSeries) {
		 if (checkSeriesBounds(iSeries)) {
           WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
           if (null != values) {
             // Unlike getYValue, this returns the raw stored value without applying the Y scale.
             return values.getYDataValue(values.getDataSize() - 1);
           }
         }
         return 0;
	 }
	 
	 /**
	  * Return the average y value, skipping negative values and leading zeros
	  */
	 public double getAvgYValue(int iSeries) {
		 double dTotal = 0;
		 if (checkSeriesBounds(iSeries)) {
           WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
           if (null != values) {
             int iSize = values.getDataSize();
             int iCount = 0;
             for (int i=0; i < iSize; i++) {
               double dVal = values.getYDataValue(i);
               // Negative values are always skipped, and zeros are skipped until the first
               // positive value is counted. Example: unscaled values 0, 0, 5, 0, 3, -1 count 5, 0
               // and 3, so the total is 8 and the average is 8/3.
               if (dVal > 0 || (dVal == 0 && iCount > 0)) {
                 iCount++;
                 dTotal += values.getYDataValue(i);
               }
             }
             if (iCount > 0) {
               dTotal = dTotal / iCount;
             } else { 
               // Yields 0 when nothing qualified, such as an all-zero or all-negative series.
               dTotal = 0;
             }
           }
         }
         return dTotal;
	 }
	 
	 /**
	  * Return the series scale value
	  */
	 public double getYScale(int iSeries) {
		 if (checkSeriesBounds(iSeries)) {
           WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
           if (null != values) {
             return values.getScale(WSXYDataValues.YSCALE);
           }
         }
         // 1 is the neutral scale reported for an index with no series.
         return 1;
	 }
	 
	 /**
	  * Set the series scale value
	  */
	 public void setYScale(int iSeries, double newScale) {
		 if (checkSeriesBounds(iSeries)) {
           WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
           if (null != values) {
             values.setScale(WSXYDataValues.YSCALE, newScale);
           }
         } 
	 }
	 
	 /**
	  * Return number of series in dataset 
	  */
	 public int getSeriesCount() {
		 return m_Values.size();
	 }
	
	 /**
	  * Retrieve the color of a series
	  */
	 public Color getSeriesColor(int iSeries) {
		 if (checkSeriesBounds(iSeries)) {
		   WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
		   if (null != values) { 
			  return values.getColor();  
		   }
     	}
        return null;
	 }
	 
	 /**
	  * Get the chart color for a series index
	  */
	 public Color getChartColor(int iSeriesNext) {
		 int iUseSeries = iSeriesNext;
		 // Wraps past the palette. Example: index 9 with seven colors uses index 2, which is blue.
		 if (iSeriesNext >= m_ChartColors.length) {
         	iUseSeries = iSeriesNext % m_ChartColors.length;
		 }
         return m_ChartColors[iUseSeries];
	 }
	 
	 /**
	  * Set the series color
	  */
	 public Color setSeriesColor(int iSeries, Color useColor) {
		 if (checkSeriesBounds(iSeries)) {
		   WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
		   if (null != values) { 
		     values.setColor(useColor);
		   }
     	 }
         // The return value is null in every case, whether or not the color was set.
         return null;
	 }

	 /**
	  * return series name
	  */
	 public String getSeriesName(int iSeries) {
		 return getSeriesInfo(iSeries, INFO_NAME); 
	 }
	 
	 /**
	  * return series info
	  */
	 public String getSeriesInfo(int iSeries, int iInfoType) {
		 if (checkSeriesBounds(iSeries)) {
		   WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
		   if (null != values) {
		     // Each INFO_ constant maps to one getter on the series values.
		     switch (iInfoType) {
		       case INFO_PROTOCOL:
		    	 return values.getProtocol();
		       case INFO_OBJECT:  
		    	 return values.getObject();
		       case INFO_NAME: 
		    	 return values.getName();
		       case INFO_UNITS: 
		    	 return values.getUnits();
		       case INFO_FIELD:  
		    	 return values.getFieldName();
		       case INFO_RAW_FIELD: 
		    	 return values.getRawFieldName();
		     }
		   }
		 }
         // The empty string covers both a bad series index and an unknown info type.
         return "";
	 }

	 /**
	  * return item count
	  */
	 public int getItemCount(int iSeries) {
		 if (checkSeriesBounds(iSeries)) {
		   WSXYDataValues values = (WSXYDataValues) m_Values.get(iSeries);
		   if (null != values) { 
		     // The item count is the series' current data size, so the chart draws only the filled
		     // part of the buffer.
		     return values.getDataSize();
		   }
		 }
         return 0;
	 }

	 /**
	  * No sort order of the x values is promised to the chart
	  */
	 public DomainOrder getDomainOrder() {
		 // NONE tells JFreeChart not to assume the x values are sorted.
		 return DomainOrder.NONE;
	 }
}
