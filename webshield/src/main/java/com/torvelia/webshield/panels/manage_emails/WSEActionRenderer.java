/*
 * Draws the action column's icons in table cells, centred, one icon per WSEmail action constant.
 */
package com.torvelia.webshield.panels.manage_emails;

import com.torvelia.webshield.common.utils.WSJarResources;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// Cell renderer for Actions.
public class WSEActionRenderer extends DefaultTableCellRenderer {

    /**
     * The three icons are loaded from jar resources once for each renderer instance.
     */
    private ImageIcon m_TickImage = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/tick.gif"));
    private ImageIcon m_CrossImage = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/cross.gif"));
    private ImageIcon m_UserImage = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/usersel.gif"));

    public WSEActionRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    protected void setValue(Object o) {
        // The match is by reference (==), so a cell shows an icon only when it holds one of the
        // exact WSEmail.A_* Integer objects; A_KEEP, null or any other value clears the icon.
        if (o == WSEmail.A_DEL)
            setIcon(m_CrossImage);
        else if (o == WSEmail.A_FWD)
            setIcon(m_TickImage);
        else if (o == WSEmail.A_REL)
            setIcon(m_UserImage);
        else
            setIcon(null);
    }

    public Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected, boolean hasFocus, int row, int col) {
        // Copying the table's enabled state makes cells draw greyed out while the table is
        // disabled.
        setEnabled(table.isEnabled());
        return super.getTableCellRendererComponent(table, o, isSelected, hasFocus, row, col);
    }

    /**
     * Only the tick icon's width is reported, whatever icon a cell shows.
     */
    public int getIconWidth() {
        return m_TickImage.getIconWidth();
    }
}
