/*
 * Wraps one event element from a DOM document as a six-field table row. The constructor reads the
 * element's attributes once, turning the group, subgroup and level keys into text through the
 * string resources and the enabled and default flags into tick or cross icon values. getField
 * hands these out by column index 0 to 5, setField lets only column 0 change and keeps m_bEnabled
 * in step, and saveData writes m_bEnabled back into the element.
 */
package com.torvelia.webshield.data;

import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSReportResources;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.components.WSImageRenderer;

import java.text.MessageFormat;

import org.w3c.dom.Element;

/**
 * 
 *	Event item display information.
 *
 */

public class WSEventData
{
	public static final int FIELD_COUNT = 6;
	private static final String YES_STR = "yes";
	private static final String NO_STR = "no";
	
	private static final String ENABLED_FLAG = "enabled";
	private static final String LEVEL_FLAG = "level";
	private static final String GROUP_FLAG = "group";
	private static final String SUBGROUP_FLAG = "subgroup";
	private static final String DEFAULT_FLAG = "default";

	public Element m_Element = null;
	
	public boolean m_bEnabled = false;
	public Integer m_ID = null;
	public String m_strGroup = null;
	public String m_strLevel = null;
	public String m_strDesc = null;
	
	public Integer m_Enabled = null;
	public Integer m_Default = null;
	
	/**
	 * Set up event information.
	 * 
	 * @param ids string resources
	 * @param sids report resources, used for the event description
	 * @param el element to get data from
	 */
	public WSEventData(WSStringResources ids, WSReportResources sids, Element el) {
		// With a null element every field stays null, so getField returns null and setField does
		// nothing.
		if ( null != el ) {
			m_Element = el;
			
			String strID = el.getAttribute("id");
			m_ID = new Integer(WSNumberUtils.parseInt(strID, -1));
			// The description is looked up in the report resources by the raw id string, not the
			// parsed number.
			m_strDesc = sids.loadString(0, true, strID);
			
			String strGroup = el.getAttribute(GROUP_FLAG);
			String strSubgrp = el.getAttribute(SUBGROUP_FLAG);
			String strLevel = el.getAttribute(LEVEL_FLAG);
			
			String strFmt = ids.loadString("GROUP_FMT");
			MessageFormat fmt = new MessageFormat(strFmt);

			m_strGroup = ids.loadString(strGroup);
			// getAttribute returns an empty string for an absent attribute, so without a subgroup
			// the plain group text is kept; otherwise GROUP_FMT is filled with the group text as
			// argument 0 and the subgroup text as argument 1.
			if ( strSubgrp.length() > 0 ) {
				m_strGroup = fmt.format(new Object[] {
					ids.loadString(strGroup),
					ids.loadString(strSubgrp)
				});
			}
			
			m_strLevel = ids.loadString(strLevel);
			
			String strDefault = el.getAttribute(DEFAULT_FLAG);
			String strEnabled = el.getAttribute(ENABLED_FLAG);
			
			// Any value other than yes in any letter case, including an absent attribute, counts
			// as disabled.
			m_bEnabled = strEnabled.equalsIgnoreCase(YES_STR);
			m_Enabled = ( strEnabled.equalsIgnoreCase(YES_STR) ) ? WSImageRenderer.TICK : WSImageRenderer.CROSS;
			m_Default = ( strDefault.equalsIgnoreCase(YES_STR) ) ? WSImageRenderer.GRAYTICK : WSImageRenderer.GRAYCROSS;
		}
	}
	
	/**
	 * Tells the object to save any data that has been changed.
	 */
	public void saveData() {
		// Only the enabled flag is written back, into the same element object given to the
		// constructor.
		if ( null != m_Element ) {
			m_Element.setAttribute(ENABLED_FLAG, ( m_bEnabled ) ? YES_STR : NO_STR);
		}
	}
	
	/**
	 * Get indicated data field.
	 * 
	 * @param iField field value to get (zero-indexed)
	 * @return data for indicated field
	 */
	public Object getField(int iField) {
		Object retValue = null;
		
		if ( null != m_ID ) {
			switch ( iField ) {
				case 0:
					retValue = m_Enabled;
					break;
				case 1:
					retValue = m_ID;
					break;
				case 2:
					retValue = m_strGroup;
					break;
				case 3:
					retValue = m_strLevel;
					break;
				case 4:
					retValue = m_Default;
					break;
				case 5:
					retValue = m_strDesc;
					break;
			}
		}
		
		return retValue;
	}

	/**
	 * Set indicated user data field.
	 * 
	 * @param iField field value to set (zero-indexed)
	 * @param objData field data (correct object type *must* be used, or side-effects may ensue)
	 */
	public void setField(int iField, Object objData) {
		// Only field 0 can be set, and the flag follows by identity comparison: TICK or GRAYTICK
		// enable, any other Integer disables. A non-Integer argument fails the cast before
		// assignment, leaving both fields unchanged.
		if ( null != m_ID ) {
			try {
				switch ( iField ) {
					case 0:
						m_Enabled = (Integer) objData;
						if ( m_Enabled == WSImageRenderer.TICK || m_Enabled == WSImageRenderer.GRAYTICK ) {
							m_bEnabled = true;
						}
						else {
							m_bEnabled = false;
						}
						break;
				}
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}
	
	/**
	 * Comparator.
	 */
	public static class Comparator implements java.util.Comparator {
		int m_iField;
		int m_iType;
		
		public Comparator(int iField, boolean bAscending) {
			m_iField = iField;
			// Multiplier for each field comparison: 1 keeps natural order, -1 reverses it.
			m_iType = ( bAscending ) ? 1 : -1;
		}
		
		public int compare(Object obj1, Object obj2) {
			int retval = 0;
			
			// Null rows sort first in both directions, because this result is not multiplied by
			// the direction.
			if ( null == obj1 ) {
				if ( null == obj2 ) {
					retval = 0;
				}
				else {
					retval = -1;
				}
			}
			else {
				if ( null == obj2 ) {
					retval = 1;
				}
				else {
					Comparable field1 = (Comparable) ((WSEventData) obj1).getField(m_iField);
					// Text compares without regard to case; descending, Alpha against beta gives a
					// negative result, flipped to positive so beta comes first.
					if ( field1 instanceof String ) {
						retval = m_iType * ((String) field1).compareToIgnoreCase((String) ((WSEventData) obj2).getField(m_iField));
					}
					else {
						retval = m_iType * field1.compareTo(((WSEventData) obj2).getField(m_iField));
					}
				}
			}
			
			return retval;
		}
	}
	
}
