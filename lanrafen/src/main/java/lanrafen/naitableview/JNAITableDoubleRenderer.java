/*
 * Right-aligned number renderer that formats values with the default locale's NumberFormat and
 * shows null as an empty cell; in a US locale 1234.5 appears as 1,234.5.
 */
package lanrafen.naitableview;

import java.awt.Color;
import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JTable;

class JNAITableDoubleRenderer extends JNAITableNumberRenderer
{
  NumberFormat formatter;

    public JNAITableDoubleRenderer()
    {
        super();
    }

    public void setValue(Object obj)
    {
        if (formatter == null)
        {
            formatter = NumberFormat.getInstance();
        }
        setText((obj == null) ? "" : formatter.format(obj));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      // The parent's call sets the colours, and sets the text through setValue, before the focus
      // border is applied.
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if(hasFocus)
      {
        setBorder(BorderFactory.createLineBorder(Color.black,2));
      }
      return this;
    }
}
