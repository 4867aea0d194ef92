package com.torvelia.webshield.data;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 *	Column structure list.
 *
 */

public class WSColumnTables {
	/**
	 * Initial capacity for each table's column list, not an upper limit; add never checks it.
	 */
	public static final int MAX_COLUMNS = 500;
	
	/** contains list of WSUIColumn objects */
	private Hashtable m_Tables = new Hashtable();

	/**
	 * Add a column object to list.
	 * 
	 * @param strTable table to contain data
	 * @param col column object
	 */
	public void add(String strTable, WSUIColumn col) {
		// A table's list is created on its first add, so columns keep insertion order and that
		// order is the index used by get.
		ArrayList table = (ArrayList) m_Tables.get(strTable);
		if ( null != table ) {
			table.add(col);
		}
		else {
			table = new ArrayList(MAX_COLUMNS);
			table.add(col);
			m_Tables.put(strTable, table);
		}
	}

	/**
	 * Get a specific column.
	 * 
	 * @param strTable table to contain data
	 * @param iCol column index
	 * @return column object, or null if not found
	 */
	public WSUIColumn get(String strTable, int iCol) {
		WSUIColumn retcol = null;
		
		ArrayList table = (ArrayList) m_Tables.get(strTable);
		if ( null != table ) {
			// An index outside the list is swallowed and yields null, the same result as an
			// unknown table.
			try {
				retcol = (WSUIColumn) table.get(iCol);
			}
			catch (Exception e) {
				// do nothing
			}
		}
		
		return retcol;
	}

	/**
	 * Get overall table width (sum of individual column widths).
	 * 
	 * @param strTable table to contain data
	 * @return overall table width (100%)
	 */
	public int getTableWidth(String strTable) {
		int iRet = 0;
		
		ArrayList table = (ArrayList) m_Tables.get(strTable);
		if ( null != table ) {
			for (int i = 0; i < table.size(); i++) {
				WSUIColumn col = (WSUIColumn) table.get(i);
				// Zero or negative widths are skipped, so widths 30, 0 and 70 sum to 100.
				if ( col.m_iWidth > 0 ) {
					iRet += col.m_iWidth;
				}
			}
		}
		
		return iRet;
	}
	
	/**
	 * Get order that data fields should be inserted into a data object,
	 * as defined in the column positioning data.
	 * 
	 * @param strTable table to get count for
	 * @return integer array containing list of insertion positions
	 */
	public int[] getDataOrderList(String strTable) {
		int[] iRet = null;
		
		ArrayList table = (ArrayList) m_Tables.get(strTable);
		if ( null != table ) {
			// An unknown table gives null rather than an empty array; entry i is the data position
			// of column i.
			iRet = new int[table.size()];
			for (int i = 0; i < table.size(); i++) {
				WSUIColumn col = (WSUIColumn) table.get(i);
				iRet[i] = col.m_iPosn;
			}
		}
		
		return iRet;
	}
	
    /**
     * Get number of columns defined.
     *
     * @param strTable table to get count for
     * @return number of columns
     */
    public int size(String strTable) {
    	int iRet = 0;
    	
		ArrayList table = (ArrayList) m_Tables.get(strTable);
		if ( null != table ) {
			iRet = table.size();
		}
    	
    	return iRet;
    }
    
	/**
	 * Minimize internal array storage.
	 */
	public void trimToSize() {
		// This only releases spare capacity, so call it after all columns have been added.
		for (Enumeration e = m_Tables.elements(); e.hasMoreElements(); ) {
			ArrayList table = (ArrayList) e.nextElement();
			table.trimToSize();
		}
	}
	
}
