/*
 * Table model that stores each row as a Vector of cell values inside one outer Vector; the headers
 * fix the column count. Rows come in through initialiseData or addRow and leave through removeRow.
 * Each of these fires the matching table event so that attached tables refresh.
 */
package lanrafen.naitableview;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class JNAITableModel extends AbstractTableModel
{
    /**
     * The array is kept by reference, so setColumnName also changes the caller's array.
     */
    String[] m_headers;
    Vector m_data = new Vector();       //holds all row data as a array of columns
    int m_NumberOfColumns = 0;

    public JNAITableModel()
    {
    }

    public JNAITableModel(String[] headers, Object[][] data)
    {
      initialiseData(headers,data);
    }

    /**
     * New rows are appended to any rows already present rather than replacing them. Each row
     * copies as many cells as the first row has, so every row needs at least that many; empty data
     * adds nothing.
     */
    public void initialiseData(String[] headers,Object[][] data)
    {
      m_headers = headers;
      m_NumberOfColumns = m_headers.length;
      for(int iRow=0;iRow<data.length;iRow++)
      {
        Vector rowData = new Vector();
        for(int iColumn=0;iColumn<data[0].length;iColumn++)
        {
          rowData.add(data[iRow][iColumn]);
        }
        m_data.add(rowData);
      }
      fireTableDataChanged();
    }

    public int getRowCount()
    {
        return m_data.size();
    }

    public int getColumnCount()
    {
        return m_NumberOfColumns;
    }

    public Object getValueAt(int row, int col)
    {
        return ((Vector)m_data.get(row)).get(col);
    }

    public String getColumnName(int i)
    {
        return m_headers[i];
    }

    public void setColumnName(String name, int i)
    {
      m_headers[i] = name;
      fireTableStructureChanged();
    }

    /**
     * The column class is taken from the first value in the column that is not null, or is
     * Object when there is none.
     */
    public Class getColumnClass(int col)
    {
        for(int iRow=0;iRow<getRowCount();iRow++)
        {
          if(getValueAt(iRow, col)!=null)
            return getValueAt(iRow, col).getClass();
        }
        return super.getColumnClass(col);
    }

    /**
     * The parameters run row, column, value, so this overloads rather than overrides
     * AbstractTableModel.setValueAt, and table editing does not reach it. The new value's class
     * must exactly equal the current cell's class: an Integer may replace an Integer but not a
     * Long, and a subclass is refused.
     */
    public void setValueAt(int row,int column,Object value) throws Exception
    {
      Vector rowData = (Vector)m_data.get(row);
      Class classInTable = rowData.get(column).getClass();
      if(value.getClass().equals(classInTable))
      {
        rowData.remove(column);
        rowData.insertElementAt(value,column);
        fireTableCellUpdated(row,column);
      }
      else
      {
        String exceptionMessage = "Invalid class of object added to table column: Column class="+classInTable.toString();
        exceptionMessage += (","+"Object class=");
        exceptionMessage += value.getClass().toString();
        throw new Exception(exceptionMessage);
      }
    }

    public void addRow(Object[] row) throws Exception
    {
      Vector vRow = new Vector();
      for(int i=0;i<row.length;i++)
      {
        vRow.add(row[i]);
      }
      addRow(vRow);
    }

    public void addRow(Vector vRow) throws Exception
    {
      if(m_NumberOfColumns!=vRow.size())
      {
        throw new Exception("Invalid number of columns in row to add to table");
      }
      m_data.add(vRow);
      // With three rows already held, the new row lands at index 3 and only that index is
      // reported.
      fireTableRowsInserted(m_data.size()-1,m_data.size()-1);
    }

    public void removeRow(int rowToRemove)
    {
      m_data.remove(rowToRemove);
      fireTableRowsDeleted(rowToRemove,rowToRemove);
    }
}
