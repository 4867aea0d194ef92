/*
 * Uses the default table rendering for any value, then swaps the focused cell's border for a
 * 2-pixel black line once colours and text have been set.
 */
package lanrafen.naitableview;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// This class just displays whatever toString() returns
class JNAITableObjectRenderer extends DefaultTableCellRenderer
{
    public JNAITableObjectRenderer()
    {
        super();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if(hasFocus)
      {
        setBorder(BorderFactory.createLineBorder(Color.black,2));
      }
      return this;
    }
}
