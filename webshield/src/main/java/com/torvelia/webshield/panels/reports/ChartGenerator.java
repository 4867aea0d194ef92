/*
 * Base for chart builders that receive log entries one at a time through ProcessLogEntry and are
 * then asked for a finished chart panel. KeyWithLabel pairs an integer key with a display label
 * and orders by the key only.
 */
package com.torvelia.webshield.panels.reports;

import org.jfree.chart.ChartPanel;

abstract class ChartGenerator
{
	protected String loadString(String sKey)
	{
		return (DisplayInfo.getInstance().loadString(sKey));
	}

	abstract void ProcessLogEntry(LogEntry entry);
	abstract ChartPanel generateChart();

	protected static class KeyWithLabel implements Comparable
	{
		public String	m_label = "";
		public int		m_value = 0;

		KeyWithLabel(int value, String label)
		{
			m_value = value;
			m_label = label; 
		}

		public int compareTo(Object o) 
		{
			KeyWithLabel rObj = (KeyWithLabel) o;
			if (m_value > rObj.m_value)
				return (1);
			if (m_value < rObj.m_value)
				return (-1);
			return (0);
		}

		public String toString()
		{
			return (m_label);
		}
	}
}
