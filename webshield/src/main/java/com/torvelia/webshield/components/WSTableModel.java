package com.torvelia.webshield.components;

import com.torvelia.webshield.interfaces.WSTableColumnInterface;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of string rows with a fixed number of columns. Rows are built one cell at a time
 * with AddItem; the row is appended when its last cell is added. Cells are not editable in the
 * table.
 */
public class WSTableModel extends AbstractTableModel implements WSTableColumnInterface
{
	private int			m_iColumns;
	private Vector		m_Rows;
	private String[]	m_ColumnNames;
	/**
	 * The row AddItem is filling; it is not visible until AddItem ends it.
	 */
	private Object[]	m_NewRow;

	/**
	 * @param iRows initial capacity only; a new model has no rows.
	 * @param iColumns number of columns.
	 */
	public WSTableModel(int iRows, int iColumns)
	{
		m_iColumns = iColumns;
		m_Rows = new Vector(Math.max(iRows, 1));
		m_ColumnNames = new String[iColumns];
		Arrays.fill(m_ColumnNames, "");
		m_NewRow = newRow();
	}

	private Object[] newRow()
	{
		// Cells nobody sets hold "" rather than null.
		Object[] row = new Object[m_iColumns];
		Arrays.fill(row, "");
		return row;
	}

	public int getColumnCount()
	{
		return m_iColumns;
	}

	public void setColumnName(int iColumn, String strName)
	{
		m_ColumnNames[iColumn] = strName;
	}

	public String getColumnName(int iColumn)
	{
		return m_ColumnNames[iColumn];
	}

	public int getRowCount()
	{
		return m_Rows.size();
	}

	public int getVisibleRowCount()
	{
		return m_Rows.size();
	}

	/**
	 * Cuts the rows to iRows (0 empties the table) or pads with empty rows. A row AddItem was
	 * filling is dropped.
	 */
	public void setVisibleRowCount(int iRows)
	{
		m_NewRow = newRow();
		while (m_Rows.size() > iRows)
		{
			m_Rows.remove(m_Rows.size() - 1);
		}
		while (m_Rows.size() < iRows)
		{
			m_Rows.add(newRow());
		}
		fireTableDataChanged();
	}

	/**
	 * Puts value into column iCol of the row being built; bEndOfRow appends that row to the table.
	 */
	public void AddItem(int iCol, String value, boolean bEndOfRow)
	{
		if (iCol >= 0 && iCol < m_iColumns)
		{
			m_NewRow[iCol] = value;
		}
		if (bEndOfRow)
		{
			int iRow = m_Rows.size();
			m_Rows.add(m_NewRow);
			m_NewRow = newRow();
			fireTableRowsInserted(iRow, iRow);
		}
	}

	public Object getValueAt(int iRow, int iCol)
	{
		return ((Object[])m_Rows.get(iRow))[iCol];
	}

	public void setValueAt(Object value, int iRow, int iCol)
	{
		((Object[])m_Rows.get(iRow))[iCol] = value;
		fireTableCellUpdated(iRow, iCol);
	}

	public void RemoveRow(int iRow)
	{
		if (iRow >= 0 && iRow < m_Rows.size())
		{
			m_Rows.remove(iRow);
			fireTableRowsDeleted(iRow, iRow);
		}
	}

	/**
	 * Removes the given rows, which may come in any order.
	 */
	public void RemoveSelectedRows(int[] rows)
	{
		if (null == rows)
		{
			return;
		}
		int[] sorted = rows.clone();
		Arrays.sort(sorted);
		// From the bottom up, so the indexes still to remove do not shift.
		for (int i = sorted.length - 1; i >= 0; i--)
		{
			if (i < sorted.length - 1 && sorted[i] == sorted[i + 1])
			{
				continue;
			}
			RemoveRow(sorted[i]);
		}
	}

	public void SwapItems(int iRowA, int iRowB)
	{
		Object rowA = m_Rows.get(iRowA);
		m_Rows.set(iRowA, m_Rows.get(iRowB));
		m_Rows.set(iRowB, rowA);
		fireTableRowsUpdated(Math.min(iRowA, iRowB), Math.max(iRowA, iRowB));
	}
}
