package antispam;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model that supplies RuleData rows to a JTable for display.
 *
 */
public class RulenameTableModel extends AbstractTableModel
{
    Vector m_Data = null;
    Vector m_Columns = null;

    /**
     * Constructor - creates a new RulenameTableModel.
     *
     * @param data Vector of RuleData objects.
     * @param columns Column headings
     */
    public RulenameTableModel(Vector data, Vector columns)
    {
        // The vector is held by reference, so changes made to it elsewhere show up in the table on
        // its next repaint. A null data vector makes getRowCount throw.
        m_Data = data;
        m_Columns = columns;
    }

    /**
     * Number of columns shown in the table.
     *
     * @return number of columns.
     */
    public int getColumnCount()
    {
        // This must stay in step with the three cases in getValueAt. The headings vector needs at
        // least three entries.
        return 3;
    }

    /**
     * Returns the value for a given row and column.
     *
     * @param nRow Row value.
     * @param nCol Column value.
     * @return Value.
     */
    public Object getValueAt(int nRow, int nCol)
    {
        RuleData data = (RuleData)m_Data.get(nRow);
        switch (nCol)
        {
            case 0:
                return data.m_Name;
            case 1:
                return data.m_Description;
            case 2:
                return data.m_Score;
        }
        // Any column other than 0, 1 or 2 shows as an empty cell.
        return null;
    }

    /**
     * Returns the number of rows.
     *
     * @return Rows.
     */
    public int getRowCount()
    {
        return m_Data.size();
    }

    /**
     * Returns the column heading.
     *
     * @param nCol Column value.
     * @return String.
     */
    public String getColumnName(int nCol)
    {
        // Vector.get throws if the headings vector has fewer entries than getColumnCount reports.
        return (String)m_Columns.get(nCol);
    }

}
