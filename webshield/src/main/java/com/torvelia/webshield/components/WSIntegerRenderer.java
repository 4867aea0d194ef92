package com.torvelia.webshield.components;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Used to render numbers or integers in a table or other scrolling panel.
 * Use this renderer for any Number class -- it's passed either as a
 * Long.class or Integer.class object.
 */
public class WSIntegerRenderer extends DefaultTableCellRenderer {
    /**
     * Formats with the default locale's number format, so grouping and decimal symbols follow that
     * locale.
     */
    protected NumberFormat m_Format;

    public WSIntegerRenderer(boolean commaDelim, int minDigits, int maxDigits) {
        super();
        setHorizontalAlignment(RIGHT);
        m_Format = NumberFormat.getNumberInstance();
        m_Format.setGroupingUsed(commaDelim);
        // The digit limits apply to fraction digits, so an int prints with at least minDigits
        // decimals: 5 with minDigits 2 shows as "5.00".
        m_Format.setMinimumFractionDigits(minDigits);
        m_Format.setMaximumFractionDigits(maxDigits);
    }

    protected void setValue(Object value) {
        if (value instanceof Integer) {
            int intValue = ((Integer) value).intValue();
            super.setText(m_Format.format(intValue));
        } else if (value instanceof Long) {
            long longValue = ((Long) value).longValue();
            super.setText(m_Format.format(longValue));
        } else {
            super.setValue(value);
        } // end if
        // The tooltip always repeats the formatted text so narrow columns can still be read.
        this.setToolTipText(this.getText());
    }

    // handle isDisabled tables
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setEnabled( table.isEnabled());
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
