/*
 * A DefaultTableModel that can also sort its rows in place by any column, keep its own column
 * names, and make every cell editable or read-only with one flag. Names set through setColumnName
 * override the superclass names only for the columns counted by the sizing constructors.
 */
package com.torvelia.webshield.components;

import com.torvelia.webshield.interfaces.WSTableColumnInterface;

import java.util.Collections;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class WSDefaultSortTableModel extends DefaultTableModel
	implements WSSortTableModel, WSTableColumnInterface
{
	/**
	 * Only the constructors that take a row and column count size this list, filling each entry
	 * with an empty string. setColumnName reads only this list; getColumnName falls back to the
	 * superclass for any column beyond it.
	 */
	private Vector m_columnNames = new Vector();
	private boolean m_isEditable = true;

	public WSDefaultSortTableModel()
	{
		this(true, 0, 0);
	}

	public WSDefaultSortTableModel(boolean isEditable)
	{
		this(isEditable, 0, 0);
	}

	public WSDefaultSortTableModel (int numrows, int numcolumns)
	{
		this(true, numrows, numcolumns);
	}

	public WSDefaultSortTableModel (boolean isEditable, int numrows, int numcolumns)
	{
		// The name list is padded to the column count with empty strings, so setColumnName and
		// getColumnName work for every column of this model.
		super (numrows, numcolumns);
		m_isEditable = isEditable;
		m_columnNames.setSize(numcolumns);
		for (int x=0; x<numcolumns; ++x)
		{
			m_columnNames.set(x, "");
		}
	}

	public WSDefaultSortTableModel (Object[][] data, Object[] columnNames)
	{
		super(data, columnNames);
	}

	public WSDefaultSortTableModel (Object[] columnNames, int numrows)
	{
		super(columnNames, numrows);
	}

	public WSDefaultSortTableModel (Vector columnNames, int numrows)
	{
		super(columnNames, numrows);
	}

	public WSDefaultSortTableModel (Vector data, Vector columnNames)
	{
		super(data, columnNames);
	}

	public boolean isSortable (int nColumn)
	{
		return true;
	}

	public void sortColumn (int nColumn, boolean bAscending)
	{
		// Sorts the row vectors held by the superclass in place; this method fires no table event
		// itself.
		Collections.sort(getDataVector(), new WSColumnComparator(nColumn, bAscending));
	}

	public void setColumnName (int iColumn, String strName)
	{
		m_columnNames.set(iColumn, strName);
	}

	public String getColumnName (int iColumn)
	{
		if (iColumn >= m_columnNames.size())
		{
			return super.getColumnName(iColumn);
		}
		return (String)m_columnNames.get(iColumn);
	}

	/**
	 * One flag decides every cell, regardless of row or column.
	 */
	public boolean isCellEditable(int row, int col)
	{
		return m_isEditable;
	}
}
