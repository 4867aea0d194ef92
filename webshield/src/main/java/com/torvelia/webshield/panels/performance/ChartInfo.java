package com.torvelia.webshield.panels.performance;

import java.awt.Color;

/**
 * Stores the selected chart data 
 */
public class ChartInfo   {
	/**
	 * Defaults are an empty name and black. The fields are set directly from within the package.
	 */
	String m_strValue = "";
	Color m_Color = Color.black;
	 
	/**
	 * Return the color of the chart
	 */
	public Color getColor(){
		return m_Color;
	}

	/**
	 * Return the name of the chart
	 */
	public String toString(){
		return m_strValue;
	}
}
