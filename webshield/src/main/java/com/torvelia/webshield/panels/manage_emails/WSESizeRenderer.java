/*
 * Shows byte counts right-aligned, scaled to bytes, KB, MB or GB with one decimal place, and
 * repeats the text as a tooltip. The unit patterns come from the application's global strings.
 */
package com.torvelia.webshield.panels.manage_emails;

import com.torvelia.webshield.data.WSMainFrame;

import java.awt.Component;
import java.text.MessageFormat;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// Cell renderer for Sizes.
public class WSESizeRenderer extends DefaultTableCellRenderer {

    protected NumberFormat m_Format;
    protected String       m_fKB;
    protected String       m_fMB;
    protected String       m_fGB;

    public WSESizeRenderer() {
        super();
        m_Format = NumberFormat.getNumberInstance();

        m_fKB = WSMainFrame.getApplication().getGlobalStrings().loadString("SIZE_KB");
        m_fMB = WSMainFrame.getApplication().getGlobalStrings().loadString("SIZE_MB");
        m_fGB = WSMainFrame.getApplication().getGlobalStrings().loadString("SIZE_GB");

        setHorizontalAlignment(SwingConstants.RIGHT);
        m_Format.setGroupingUsed(true);
        // Setting both the minimum and maximum to 1 fixes exactly one decimal digit, so in an
        // English locale 500 bytes shows as "500.0", not "500".
        m_Format.setMinimumFractionDigits(1);
        m_Format.setMaximumFractionDigits(1);
    }

    protected void setValue(Object o) {
        long s = ((Long)o).longValue();
        // The thresholds are 2^10, 2^20 and 2^30. For example 1536 is below 1048576, so it goes to
        // the KB branch: 1536/1024 = 1.5, which becomes "1.5" and is inserted as {0} into the
        // SIZE_KB pattern.
        if (s < (long)1024)
            super.setText(m_Format.format(s));
        else if (s < (long)1048576)
            super.setText(MessageFormat.format(m_fKB, new Object[] { m_Format.format((double)s / 1024.0) }));
        else if (s < (long)1073741824)
            super.setText(MessageFormat.format(m_fMB, new Object[] { m_Format.format((double)s / 1048576.0) }));
        else
            super.setText(MessageFormat.format(m_fGB, new Object[] { m_Format.format((double)s / 1073741824.0) }));

        setToolTipText(getText());
    }

    public Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected, boolean hasFocus, int row, int col) {
        setEnabled(table.isEnabled());
        return super.getTableCellRendererComponent(table, o, isSelected, hasFocus, row, col);
    }
}
