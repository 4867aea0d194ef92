/*
 * Table renderer that shows values in the default locale's date style, shows null as an empty cell
 * and draws a 2-pixel black border on the focused cell.
 */
package lanrafen.naitableview;

import java.awt.Color;
import java.awt.Component;
import java.text.DateFormat;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class JNAITableDateRenderer extends DefaultTableCellRenderer
{
    DateFormat formatter;

    public JNAITableDateRenderer()
    {
        super();
    }

    public void setValue(Object obj)
    {
        // The formatter is created on first use; DateFormat.format accepts a Date or a Number and
        // rejects any other type.
        if (formatter == null)
        {
            formatter = DateFormat.getDateInstance();
        }
        setText((obj == null) ? "" : formatter.format(obj));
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
