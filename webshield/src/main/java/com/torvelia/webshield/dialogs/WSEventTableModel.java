/*
 * Adapts a list of WSEventData records to a Swing table, with one row per record and
 * WSEventData.FIELD_COUNT columns. Each cell read or write goes to the record's getField or
 * setField, and each write fires a cell update. Sorting reorders the list in place with
 * WSEventData.Comparator. Column headers start as empty strings until setColumnName fills them.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.components.WSSortTableModel;
import com.torvelia.webshield.data.WSEventData;
import com.torvelia.webshield.interfaces.WSTableColumnInterface;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.AbstractTableModel;

public class WSEventTableModel extends AbstractTableModel implements WSSortTableModel, WSTableColumnInterface
{

    public WSEventTableModel(ArrayList events)
    { 
		m_Events = null;
		m_columnNames = new String[WSEventData.FIELD_COUNT];
        m_Events = events;
        // A null list becomes an empty one, so row counts work without a null check.
        if(m_Events == null)
            m_Events = new ArrayList();
        for(int i = 0; i < WSEventData.FIELD_COUNT; i++)
            m_columnNames[i] = "";

    }

    public void SetData(ArrayList records)
    {
        // The list is swapped, then the old rows are reported removed and the new rows are reported
        // inserted.
        int nOldSize = m_Events.size();
        m_Events = records;
        // The guards avoid firing an empty range such as 0..-1; for example, replacing 3 rows with
        // 5 reports deletion of rows 0..2, then insertion of rows 0..4.
        if(nOldSize != 0)
            fireTableRowsDeleted(0, nOldSize - 1);
        if(records.size() != 0)
            fireTableRowsInserted(0, records.size() - 1);
    }

    public int getColumnCount()
    {
        return WSEventData.FIELD_COUNT;
    }

    public int getRowCount()
    {
        return m_Events.size();
    }

    public Object getValueAt(int nRow, int nColumn)
    {
        WSEventData record = (WSEventData)m_Events.get(nRow);
        return record.getField(nColumn);
    }

    public void setValueAt(Object object, int nRow, int nCol)
    {
        WSEventData record = (WSEventData)m_Events.get(nRow);
        record.setField(nCol, object);
        fireTableCellUpdated(nRow, nCol);
    }

    public void setColumnName(int nCol, String sName)
    {
        m_columnNames[nCol] = sName;
    }

    public String getColumnName(int nCol)
    {
        return m_columnNames[nCol];
    }

    public boolean isSortable(int nCol)
    {
        return true;
    }

    public void sortColumn(int nCol, boolean isAscent)
    {
		// The list is shared with its owner, so the owner sees the new order too.
		Collections.sort(m_Events, new WSEventData.Comparator(nCol, isAscent));
	}

    public String getID(int nRow)
    {
		WSEventData record = (WSEventData)m_Events.get(nRow);
		// The row id is field 1 of the record, cast to String.
		return (String)record.getField(1);
    }

	ArrayList m_Events;
	String m_columnNames[];

}
