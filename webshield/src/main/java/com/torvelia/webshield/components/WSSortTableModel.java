package com.torvelia.webshield.components;

import javax.swing.table.TableModel;

/**
 * Table model that WSJSortTable can sort by one column. Both methods take a model column index.
 *
 * @see            WSJSortTable
 */
public interface WSSortTableModel extends TableModel
{
	public boolean isSortable(int nColumn);

	public void sortColumn(int nColumn, boolean bAscending);
}
