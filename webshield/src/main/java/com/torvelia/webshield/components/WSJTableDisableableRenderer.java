/*
 * Renders cells so they grey out with a disabled table. Each value goes first to an image
 * renderer, which returns a component only for tick or cross marker strings; other values get the
 * standard label rendering.
 */
package com.torvelia.webshield.components;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class WSJTableDisableableRenderer extends DefaultTableCellRenderer{
    
	private WSJTableImageRenderer	m_ImageRenderer =  new WSJTableImageRenderer();
	
	// handle isDisabled tables
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A null table counts as enabled.
        setEnabled(((table == null) || table.isEnabled()));
		Component	cell = m_ImageRenderer.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
		if (null != cell) {
			return cell;
		}
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
