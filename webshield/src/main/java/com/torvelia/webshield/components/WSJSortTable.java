/*
 * Adds click-to-sort column headers to WSJTable. The sort state is a view column index plus a
 * direction. Header clicks update that state and ask the WSSortTableModel to sort. Callers can
 * also set the state and then call sort(). The header gets a WSSortHeaderRenderer, with this table
 * as its mouse listener. Every constructor resets the state to unsorted ascending before
 * installing the header.
 */
package com.torvelia.webshield.components;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * A simple extension to JTable that makes use of WSSortTableModel and
 * WSJTable to provide renderering and
 * sorting functionality in a table.
 *
 * @see            WSSortTableModel
 * @see            WSJTable
 * @see            WSSortHeaderRenderer
 */
public class WSJSortTable extends WSJTable
	implements MouseListener {

	/**
	 * View (display) column index, not model index; -1 means no column is sorted.
	 */
	protected int m_sortedColumnIndex;
	protected boolean m_sortedColumnAscending;

	public WSJSortTable() {
		this(new WSDefaultSortTableModel());
	}

	public WSJSortTable(int numRows, int numColumns) {
		this(new WSDefaultSortTableModel(numRows, numColumns));
	}

	public WSJSortTable(Object[][] rowData, Object[] columnNames) {
		this(new WSDefaultSortTableModel(rowData, columnNames));
	}

	public WSJSortTable(Vector rowData, Vector columnNames) {
		this(new WSDefaultSortTableModel(rowData, columnNames));
	}

	/**
	 * The other constructors end here, so every table gets the sort header and the unsorted
	 * starting state.
	 */
	public WSJSortTable(WSSortTableModel dm) {
		super(dm);
		m_sortedColumnIndex = -1;
		m_sortedColumnAscending = true;
		initSortHeader();
	}

	public WSJSortTable(WSSortTableModel dm, TableColumnModel cm) {
		super(dm, cm);
		m_sortedColumnIndex = -1;
		m_sortedColumnAscending = true;
		initSortHeader();
	}

	public WSJSortTable(WSSortTableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
		m_sortedColumnIndex = -1;
		m_sortedColumnAscending = true;
		initSortHeader();
	}

	protected void initSortHeader() {
		JTableHeader header = getTableHeader();
		header.setDefaultRenderer(new WSSortHeaderRenderer());
		header.addMouseListener(this);
	}

	/**
	 * Indexes outside the current column count are ignored, leaving the previous value in place.
	 */
	public void setSortedColumnIndex(int index) {
		TableColumnModel columnModel = getColumnModel();
		if (index < 0 || index >= columnModel.getColumnCount()) {
			return;
		}
		m_sortedColumnIndex = index;
	}

	public int getSortedColumnIndex() {
		return m_sortedColumnIndex;
	}

	/**
	 * Only records the direction; the model is not re-sorted until sort() or a header click.
	 */
	public void setSortedColumnAscending(boolean ascending) {
		m_sortedColumnAscending = ascending;
	}

	public boolean isSortedColumnAscending() {
		return m_sortedColumnAscending;
	}

	/**
	 * Requires a sorted column to have been set. The stored view index is mapped to a model index,
	 * so sorting follows the column even after the user reorders columns.
	 */
	public void sort() {
		int modelIndex = getColumnModel().getColumn(m_sortedColumnIndex).getModelIndex();
		WSSortTableModel sorter = (WSSortTableModel)getModel();
		if (sorter.isSortable(modelIndex)) {
			sorter.sortColumn(modelIndex, m_sortedColumnAscending);
		}
	}

	/**
	 * Clicking the already sorted column flips the direction, while clicking another column keeps
	 * the current direction. For example, column 2 ascending, then a click on 2 gives descending;
	 * a later click on column 0 sorts 0 descending.
	 */
	public void mouseClicked(MouseEvent e) {
		TableColumnModel columnModel = getColumnModel();
		int tableIndex = columnModel.getColumnIndexAtX(e.getX());
		// click outside of any column
		if (tableIndex < 0) {
			return;
		}
		int modelIndex = columnModel.getColumn(tableIndex).getModelIndex();
		WSSortTableModel sorter = (WSSortTableModel)getModel();
		if (sorter.isSortable(modelIndex)) {
			if (m_sortedColumnIndex == tableIndex) {
				m_sortedColumnAscending = !m_sortedColumnAscending;
			}
			m_sortedColumnIndex = tableIndex;
			sorter.sortColumn(modelIndex, m_sortedColumnAscending);
		}
	}

	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

    /**
     * Only the sort state and header arrows are reset; the model is not asked to re-sort.
     */
    public void resetSort()
    {
        m_sortedColumnIndex = -1;
		m_sortedColumnAscending = true;
		
		// must repaint to remove arrows
		this.getTableHeader().repaint();
        
    }
}
