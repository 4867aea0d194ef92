package com.torvelia.webshield.data;

import com.torvelia.webshield.common.utils.WSNumberUtils;

/**
 * 
 *	Column control structure definition.
 *
 */

public class WSUIColumn {
	public String m_strHeader = "?";
	public String m_strField = "";
	public int m_iWidth = 10;
	public int m_iPosn = 0;
	
	/**
	 * Construct a column structure object.
	 * 
	 * @param strHeader column header, can be null
	 * @param strWidth width of column (string representation of a smallish integer)
	 * @param strField column field description ('0'-based index)
	 * @param strDataPos relative position of column (0-based index)
	 */
	public WSUIColumn(String strHeader,
					  String strWidth,
					  String strField,
					  String strDataPos) {
		// The header may be null, replacing "?". Width and position strings must be non-null;
		// empty keeps width 10 and position 0.
		m_strHeader = strHeader;
		m_strField = strField;
		if ( strWidth.length() > 0 ) {
			// The current default is passed as the fallback for text that does not parse.
			m_iWidth = WSNumberUtils.parseInt(strWidth, m_iWidth);
		}
		if ( strDataPos.length() > 0 ) {
			m_iPosn = WSNumberUtils.parseInt(strDataPos, m_iPosn);
		}
	}
	
}
