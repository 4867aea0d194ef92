/*
 * Renderer that centres an Icon value in its cell and draws a 2-pixel black border on the focused
 * cell.
 */
package lanrafen.naitableview;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class JNAITableIconRenderer extends DefaultTableCellRenderer
{
    /**
     * Creates a new <code>JNAITableIconRenderer</code>.
     */
    public JNAITableIconRenderer()
    {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    /**
     * Assigns the icon to the renderer.
     *
     * @param obj This is assumed to be an <code>Icon</code> object.
     */
    public void setValue(Object obj)
    {
        // Any value that is not an Icon, including null, clears the icon. The label text is never
        // set here, so it stays empty and no text is drawn for the value.
        setIcon((obj instanceof Icon) ? (Icon)obj : null);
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
