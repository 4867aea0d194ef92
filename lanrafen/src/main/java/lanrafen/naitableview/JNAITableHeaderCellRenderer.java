/*
 * Header renderer that draws each column title in an etched panel with an arrow label on the
 * right. The arrow appears only on the column set through setColumn. The arrow icons are loaded
 * once into static fields. A failure inside the constructor's try block is printed and skips the
 * panel setup that follows it. One panel is reused for every header cell, so each call resets its
 * text and arrow.
 */
package lanrafen.naitableview;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import resources.Resources;

public class JNAITableHeaderCellRenderer extends DefaultTableCellRenderer
{
  static ImageIcon m_AscendingIcon = null;
  static ImageIcon m_DescendingIcon = null;

  JPanel cell = new JPanel();
  BorderLayout layout = new BorderLayout();
  JLabel text = new JLabel();
  JLabel arrow = new JLabel();

  /**
   * -1 matches no column index, so no arrow shows until setColumn is called.
   */
  int m_Column = -1;
  boolean m_ascending = true;

  public JNAITableHeaderCellRenderer()
  {
    try
    {
      if(m_AscendingIcon==null)
      {
        m_AscendingIcon = new ImageIcon(Resources.getJarResourceFile("naitableview/downarrow.gif"));
      }
      if(m_DescendingIcon==null)
      {
        m_DescendingIcon = new ImageIcon(Resources.getJarResourceFile("naitableview/uparrow.gif"));
      }
      cell.setOpaque(false);
      arrow.setOpaque(false);
      cell.setLayout(layout);
      cell.add(text, BorderLayout.CENTER);
      cell.add(arrow,BorderLayout.EAST);
      cell.setBorder(BorderFactory.createEtchedBorder());
    }
    catch(Exception e)
    {
      System.out.println(e.toString());
    }
  }

  public void setColumn(int iColumn,boolean fAscending)
  {
    m_Column = iColumn;
    m_ascending = fAscending;
  }

  public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column)
  {
    // A leading space is added to the title; the header value must not be null because toString is
    // called on it.
    text.setText(" "+value.toString());
    if(column==m_Column)
    {
      arrow.setVisible(true);
      if(m_ascending)
        arrow.setIcon(m_AscendingIcon);
      else
        arrow.setIcon(m_DescendingIcon);
      return cell;
    }
    else
    {
      arrow.setVisible(false);
      return cell;
    }
  }
}
