/*
 * Holds one report property read from an XML element with its strings.
 */
package com.torvelia.webshield.panels.reports;

import java.util.Map;

import org.w3c.dom.Element;

public class Property extends BaseObjectWithStrings
{
	public Property(Element elem, Map strings) 
	{
		super(elem, strings, false); 
	}
}
