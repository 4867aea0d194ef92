/*
 * Paints JNAIField cells by restyling the field object itself and returning it, so every value in
 * a column that uses this renderer must be a JNAIField. A selected cell takes the table's
 * selection colours; otherwise the cell takes this renderer's colours, falling back to the
 * table's. Focus adds a black border and shows the shared edit button when the field allows
 * editing.
 */
package lanrafen.naitableview;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class JNAITableCellRenderer implements TableCellRenderer
{
  JNAITableViewPanel m_OwnerTableView;
  Color m_Background;
  Color m_Foreground;
  protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

  public JNAITableCellRenderer(JNAITableViewPanel m_OwnerTableView)
  {
    this.m_OwnerTableView = m_OwnerTableView;
  }
  public void setForeground(Color c)
  {
    m_Foreground = c;
  }
  public void setBackground(Color c)
  {
    m_Background = c;
  }
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    JNAIField ui = (JNAIField)value;

    if(isSelected)
    {
      ui.setForegroundColor(table.getSelectionForeground());
      ui.setBackgroundColor(table.getSelectionBackground());
    }
    else
    {
      ui.setForegroundColor((null!=m_Foreground)?m_Foreground:table.getForeground());
      ui.setBackgroundColor((null!=m_Background)?m_Background:table.getBackground());
    }
    ui.setFont(table.getFont());

    // The focused cell gets the border unless the owning view reports a sort since the last
    // selection, and the view's focus object gets it whenever it is selected; every other cell
    // loses the edit button.
    if((hasFocus&&!m_OwnerTableView.isSortedSinceLastSelection())||(isSelected&& m_OwnerTableView.getFocusObject()==value))
    {
      ui.setBorder(BorderFactory.createLineBorder(Color.black,2));
      if(table.isCellEditable(row,column))
      {
        ui.setForegroundColor(UIManager.getColor("Table.focusCellForeground"));
        ui.setBackgroundColor(UIManager.getColor("Table.focusCellBackground"));
      }
      if(ui.isAllowEdit())
        ui.setEditState(true);
    }
    else
    {
      ui.setBorder(noFocusBorder);
      ui.setEditState(false);
    }

    return ui;
  }
}
