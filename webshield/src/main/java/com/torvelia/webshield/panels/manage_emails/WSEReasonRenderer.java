/*
 * Shows a mail's reason list in a table cell: the cell text is the first reason only, and the
 * tooltip lists every reason.
 */
package com.torvelia.webshield.panels.manage_emails;

import java.awt.Component;
import java.text.DateFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// Cell renderer for Reasons.
public class WSEReasonRenderer extends DefaultTableCellRenderer {

    protected DateFormat m_Format;
    protected WSUtils    m_wsu = null;

    public WSEReasonRenderer() {
        super();
        m_Format = DateFormat.getDateTimeInstance();
        m_wsu    = WSUtils.getInstance();
    }

    protected void setValue(Object o) {
        WSEmail.ReasonList l = (WSEmail.ReasonList)o;

        // An empty list clears both the text and the tooltip, so a reused renderer never keeps a
        // previous row's tooltip.
        if (l.isEmpty()) {
            super.setText("");
            setToolTipText("");
        } else {
            super.setText(((WSEmail.Reason)l.elementAt(0)).getText(m_wsu));

            StringBuffer tip = new StringBuffer(m_wsu.getToolTipHTMLStart());
            // Each reason is XML-escaped into the HTML tooltip. With three reasons the body is
            // r1<br>r2<br>r3, wrapped in the start and end markup from WSUtils.
            WSUtils.EscapeXMLString(tip, ((WSEmail.Reason)l.elementAt(0)).getText(m_wsu));
            for (int ii=1; ii<l.size(); ii++) {
                tip.append("<br>");
                WSUtils.EscapeXMLString(tip, ((WSEmail.Reason)l.elementAt(ii)).getText(m_wsu));
            }
            tip.append(m_wsu.getToolTipHTMLEnd());
            setToolTipText(tip.toString());
        }
    }

    public Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected, boolean hasFocus, int row, int col) {
        setEnabled(table.isEnabled());
        return super.getTableCellRendererComponent(table, o, isSelected, hasFocus, row, col);
    }
}
