package com.torvelia.webshield.panels.performance;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Prints a chart name in its color in a table cell.
 */
class ChartDataRenderer extends DefaultTableCellRenderer {

	/**
	 * Override to change the color of the L&F's selection background color when a cell is selected.
	 *
	 */
	public Component getTableCellRendererComponent(	JTable table, Object value, boolean isSelected, 
													boolean hasFocus, int row, int column){

		// The component is shared across cells, so every color, border and text is set again on
		// each call.
		if (isSelected){
			super.setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
		} else{
			super.setBackground(table.getBackground());
		}
		
		// Set the font
		setFont(table.getFont());
		if (hasFocus){
			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			if (table.isCellEditable(row, column)){
				// For a focused editable cell, the focus colors override the selection colors.
				super.setForeground(UIManager.getColor ("Table.focusCellForeground"));
				super.setBackground(UIManager.getColor ("Table.focusCellBackground"));
			}
		} else {
			setBorder(noFocusBorder);
		}
		if (value instanceof ChartInfo) {
			setText(((ChartInfo) value).toString());
			// Selected cells keep the selection foreground so the text stays readable. Other cells
			// take the chart's own color.
			if (!isSelected)
				super.setForeground(((ChartInfo) value).getColor());
		} else {
			// Values that are not ChartInfo render as empty black text.
			setText(null);
			if (!isSelected)
				super.setForeground(Color.black);
		}
		return this;
	}

}
