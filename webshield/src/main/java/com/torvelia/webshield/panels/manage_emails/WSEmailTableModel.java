/*
 * Table model over a list of WSEmail rows. Each of the F_NFIELDS columns maps directly to the
 * field of the same index. Column headers start blank and are filled in through setColumnName.
 * SetData swaps the row list and fires the matching delete and insert events. Sorting reorders the
 * list in place with WSEmail.Comparator.
 */
package com.torvelia.webshield.panels.manage_emails;

import com.torvelia.webshield.components.WSSortTableModel;
import com.torvelia.webshield.interfaces.WSTableColumnInterface;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.AbstractTableModel;

public class WSEmailTableModel extends AbstractTableModel implements WSSortTableModel, WSTableColumnInterface {

    ArrayList m_mails;
    String[]  m_columnNames;

    public WSEmailTableModel(ArrayList mails) {
        super();
        
        m_columnNames = new String[WSEmail.F_NFIELDS];
        // The caller's list is stored directly, so the model's rows and that list are the same
        // object; null becomes an empty list.
        m_mails = mails;
        if (m_mails == null)
            m_mails = new ArrayList();
        for (int ii=0; ii<WSEmail.F_NFIELDS; ii++)
            m_columnNames[ii] = "";
    }

    public void SetData(ArrayList newMails) {
        // Remove all previous mails!
        if (m_mails.size() != 0)
            fireTableRowsDeleted(0, m_mails.size() - 1);
        m_mails = newMails;
        if (newMails.size() != 0)
            fireTableRowsInserted(0, newMails.size() - 1);
    }
    
    public int getColumnCount() {
        return WSEmail.F_NFIELDS;
    }

    public int getRowCount() {
        return m_mails.size();
    }

    public Object getValueAt(int row, int col) {
        return ((WSEmail)m_mails.get(row)).getField(col);
    }

    public void setValueAt(Object o, int row, int col) {
        ((WSEmail)m_mails.get(row)).setField(col, o);
        // Setting a cell writes into the WSEmail itself and then notifies listeners about that one
        // cell.
        fireTableCellUpdated(row, col);
    }

    // Implement WSTableColumnInterface

    public void setColumnName(int col, String name) {
        m_columnNames[col] = name;
    }

    public String getColumnName(int col) {
        return m_columnNames[col];
    }

    // Implement WSSortTableModel

    public boolean isSortable(int col) {
        // Every column is reported as sortable.
        return true;
    }

    public void sortColumn(int col, boolean ascending) {
        // The sort reorders m_mails in place and fires no table event here.
        Collections.sort(m_mails, new WSEmail.Comparator(col, ascending));
    }

    public String getID(int row) {
        return ((WSEmail)m_mails.get(row)).getID();
    }

    public WSEmail getMail(int row) {
        return ((WSEmail)m_mails.get(row));
    }

}
