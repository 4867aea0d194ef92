/*
 * Renderer that right-aligns its values and serves as the base of the number formatting renderer;
 * on the focused cell it draws a 2-pixel black border in place of the default one.
 */
package lanrafen.naitableview;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class JNAITableNumberRenderer extends DefaultTableCellRenderer
{
    /**
     * Creates a <code>JNAITableNumberRenderer</code> object.
     */
    public JNAITableNumberRenderer()
    {
        super();
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      // The default drawing runs first, so the focus border set afterwards replaces its border.
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if(hasFocus)
      {
        setBorder(BorderFactory.createLineBorder(Color.black,2));
      }
      return this;
    }
}
