/*
 * Shows Date cells in the default locale's date-time style, with the same text as a tooltip.
 */
package com.torvelia.webshield.panels.manage_emails;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// Cell renderer for date+time values.
public class WSEDateRenderer extends DefaultTableCellRenderer {

    protected DateFormat m_Format;

    public WSEDateRenderer() {
        super();
        // The format is chosen once, with the locale in effect at construction.
        m_Format = DateFormat.getDateTimeInstance();
    }

    protected void setValue(Object o) {
        // A null date gives an empty cell and an empty tooltip instead of a format error.
        if (o == null) {
            super.setText("");
        } else {
            super.setText(m_Format.format((Date)o));
        }
        setToolTipText(getText());
    }

    public Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected, boolean hasFocus, int row, int col) {
        setEnabled(table.isEnabled());
        return super.getTableCellRendererComponent(table, o, isSelected, hasFocus, row, col);
    }
}
