package lanrafen.naitableview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows the rows of another table model sorted on one column. Rows here are display (view) rows;
 * viewToModel and modelToView translate between them and the rows of the wrapped model. The sort
 * starts on column 0 ascending with the rows in model order until reSort, a header click or a
 * change in the wrapped model sorts them. Equal values keep their model order.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
  TableModel m_Model;
  int[] m_Indexes = new int[0];       // model row shown at each view row
  int m_SortColumn = 0;
  boolean m_Ascending = true;
  ITableViewCallback m_Callback = null;
  JTable m_Table = null;
  JNAITableHeaderCellRenderer m_HeaderRenderer = null;

  public TableSorter(TableModel model)
  {
    m_Model = model;
    m_Model.addTableModelListener(this);
    reallocateIndexes();
  }

  /**
   * The callback is told of each sort chosen by a header click. It may be null.
   */
  public void setTableCallback(ITableViewCallback callback)
  {
    m_Callback = callback;
  }

  /**
   * Takes effect at the next reSort.
   */
  public void setSortColumn(int column)
  {
    m_SortColumn = column;
  }

  /**
   * Takes effect at the next reSort.
   */
  public void setSortAscending(boolean ascending)
  {
    m_Ascending = ascending;
  }

  /**
   * Sorts by the current column and direction and shows that column's arrow in the header.
   */
  public void reSort()
  {
    sort();
    if (m_HeaderRenderer != null)
    {
      m_HeaderRenderer.setColumn(m_SortColumn, m_Ascending);
      m_Table.getTableHeader().repaint();
    }
    fireTableDataChanged();
  }

  public int viewToModel(int viewRow)
  {
    return m_Indexes[viewRow];
  }

  /**
   * Converts the view rows in the array to model rows, in place.
   */
  public void viewToModel(int[] rows)
  {
    for (int i = 0; i < rows.length; i++)
    {
      rows[i] = m_Indexes[rows[i]];
    }
  }

  /**
   * Returns -1 if the model row is not shown.
   */
  public int modelToView(int modelRow)
  {
    for (int i = 0; i < m_Indexes.length; i++)
    {
      if (m_Indexes[i] == modelRow)
        return i;
    }
    return -1;
  }

  /**
   * A click on a column header sorts by that column: ascending for a new column, the other way
   * for the column already sorted. The click is ignored while the table shows another model, so a
   * sorter replaced on the same table does nothing.
   */
  public void addMouseListenerToHeaderInTable(JTable table, JNAITableHeaderCellRenderer renderer)
  {
    m_Table = table;
    m_HeaderRenderer = renderer;
    table.getTableHeader().addMouseListener(new HeaderMouseListener(this));
  }

  void headerClicked(MouseEvent e)
  {
    if (m_Table.getModel() != this)
      return;
    int column = m_Table.convertColumnIndexToModel(m_Table.getTableHeader().columnAtPoint(e.getPoint()));
    if (column < 0)
      return;
    if (column == m_SortColumn)
    {
      m_Ascending = !m_Ascending;
    }
    else
    {
      m_SortColumn = column;
      m_Ascending = true;
    }
    reSort();
    if (m_Callback != null)
      m_Callback.storeSortData(m_SortColumn, m_Ascending);
  }

  /**
   * Any change in the wrapped model sorts the rows again. A change to some cells that leaves the
   * order as it was is passed on as an update of the rows, which keeps the table's selection.
   */
  public void tableChanged(TableModelEvent e)
  {
    if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() != TableModelEvent.HEADER_ROW
        && e.getLastRow() != Integer.MAX_VALUE && m_Indexes.length == m_Model.getRowCount())
    {
      int[] oldIndexes = m_Indexes.clone();
      sort();
      if (Arrays.equals(oldIndexes, m_Indexes))
      {
        if (m_Indexes.length > 0)
          fireTableRowsUpdated(0, m_Indexes.length - 1);
        return;
      }
    }
    else
    {
      sort();
    }
    if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
      fireTableStructureChanged();
    else
      fireTableDataChanged();
  }

  private void reallocateIndexes()
  {
    m_Indexes = new int[m_Model.getRowCount()];
    for (int i = 0; i < m_Indexes.length; i++)
    {
      m_Indexes[i] = i;
    }
  }

  /**
   * Sorts from model order, so equal rows always come out in model order. A sort column the
   * model does not have leaves the rows in model order.
   */
  private void sort()
  {
    reallocateIndexes();
    final int column = m_SortColumn;
    if (column < 0 || column >= m_Model.getColumnCount())
      return;
    Integer[] rows = new Integer[m_Indexes.length];
    for (int i = 0; i < rows.length; i++)
    {
      rows[i] = Integer.valueOf(i);
    }
    Arrays.sort(rows, new Comparator()
    {
      public int compare(Object a, Object b)
      {
        int result = compareValues(m_Model.getValueAt(((Integer) a).intValue(), column),
                                   m_Model.getValueAt(((Integer) b).intValue(), column));
        return m_Ascending ? result : -result;
      }
    });
    for (int i = 0; i < rows.length; i++)
    {
      m_Indexes[i] = rows[i].intValue();
    }
  }

  /**
   * Nulls come first. JNAIFields compare by their own compareTo (sort key, else title), numbers
   * by value, other values of one comparable class by their natural order, and anything else by
   * its text.
   */
  static int compareValues(Object a, Object b)
  {
    if (a == null || b == null)
      return (a == null ? 0 : 1) - (b == null ? 0 : 1);
    if (a instanceof JNAIField && b instanceof JNAIField)
      return ((JNAIField) a).compareTo((JNAIField) b);
    if (a instanceof Number && b instanceof Number)
      return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    if (a instanceof Comparable && a.getClass() == b.getClass())
      return ((Comparable) a).compareTo(b);
    return a.toString().compareTo(b.toString());
  }

  public int getRowCount()
  {
    return m_Indexes.length;
  }

  public int getColumnCount()
  {
    return m_Model.getColumnCount();
  }

  public String getColumnName(int column)
  {
    return m_Model.getColumnName(column);
  }

  public Class getColumnClass(int column)
  {
    return m_Model.getColumnClass(column);
  }

  public boolean isCellEditable(int row, int column)
  {
    return m_Model.isCellEditable(m_Indexes[row], column);
  }

  public Object getValueAt(int row, int column)
  {
    return m_Model.getValueAt(m_Indexes[row], column);
  }

  public void setValueAt(Object value, int row, int column)
  {
    m_Model.setValueAt(value, m_Indexes[row], column);
  }

  static class HeaderMouseListener extends MouseAdapter
  {
    private final TableSorter sorter;

    HeaderMouseListener(TableSorter sorter)
    {
      this.sorter = sorter;
    }

    public void mouseClicked(MouseEvent e)
    {
      sorter.headerClicked(e);
    }
  }
}
