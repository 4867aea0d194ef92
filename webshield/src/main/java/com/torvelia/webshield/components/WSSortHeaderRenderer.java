/*
 * Renders each header cell of a sort table with the header's colours, font and border, the cell
 * text, and an arrow icon picked by comparing the cell's column with the table's sorted column.
 */
package com.torvelia.webshield.components;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Header renderer of WSJSortTable: the column text with an arrow on the sorted column that shows
 * the sort direction.
 */
public class WSSortHeaderRenderer extends DefaultTableCellRenderer
{
	public static final Icon NONSORTED = new WSSortArrowIcon(WSSortArrowIcon.NONE);
	public static final Icon ASCENDING = new WSSortArrowIcon(WSSortArrowIcon.ASCENDING);
	public static final Icon DECENDING = new WSSortArrowIcon(WSSortArrowIcon.DECENDING);

	public WSSortHeaderRenderer()
	{
		// Text sits left of the icon, so the arrow follows the column name.
		setHorizontalTextPosition(LEFT);
		setHorizontalAlignment(CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int col)
	{
		// Both the sorted index and col are view column indexes.
		int index = -1;
		boolean ascending = true;
		// Outside a WSJSortTable the index stays -1, which matches no column, so every header
		// shows NONSORTED.
		if (table instanceof WSJSortTable)
		{
			WSJSortTable sortTable = (WSJSortTable)table;
			index = sortTable.getSortedColumnIndex();
			ascending = sortTable.isSortedColumnAscending();
		}
		if (table != null)
		{
			JTableHeader header = table.getTableHeader();
			if (header != null)
			{
				setForeground(header.getForeground());
				setBackground(header.getBackground());
				setFont(header.getFont());
			}
		}
		// With sorted index 2 and ascending false, column 2 gets DECENDING and every other column
		// NONSORTED.
		Icon icon = ascending ? ASCENDING : DECENDING;
		setIcon(col == index ? icon : NONSORTED);
		setText((value == null) ? "" : value.toString());
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		return this;
	}
}
