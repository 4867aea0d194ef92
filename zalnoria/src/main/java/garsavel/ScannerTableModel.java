package garsavel;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

// Table Model for scanner dialog


class ScannerTableModel extends AbstractTableModel {
    String[] m_columnNames;
    Vector m_data; // Holds the reflection of the check boxes
    Vector m_scannerNames;
    ResourceBundle res = ResourceBundle.getBundle("garsavel.Res_en");

    /** Column data types */
    static final Class[] columnTypes = {
	    String.class,
	    Boolean.class
    };

    /**
     *  Initializes the column headings depending on the locale
     *
     */
    public ScannerTableModel(Locale loc) {
        // This picks the locale variant of garsavel.Res, falling back to the base
        // bundle, and replaces the English bundle set at the field.
        res = ResourceBundle.getBundle("garsavel.Res", loc);
        m_columnNames = new String[] { res.getString("scanner_name"),
                                       res.getString("stop_processing")};
    }

    /**
     *   Holds the selection state of the check boxes in the dialog
     */
    public void setData(Vector newData) {
        // Each element is an Object[] of name then Boolean. The vector is kept by reference, so
        // setValueAt edits the caller's vector.
        m_data = newData;
    }

    /**
     * This must have the same length and order as m_data, since swapRows swaps both by the same
     * indices.
     */
    public void setScannerNameData(Vector newData) {
        m_scannerNames = newData;
    }

    public Vector getScannerNameData() {
        return m_scannerNames;
    }

    public Vector getData() {
        return m_data;
    }

    /**
     *   Returns the column headings at the specified index
     */
    public String getColumnName(int column) {
        if (m_columnNames != null) {
            return m_columnNames[column];
        } else {
            return "";
        }
    }

    /**
     *  Returns the class of the column at the specified index
     */
    public Class getColumnClass(int columnIndex) {
        return columnTypes[columnIndex];
    }

    public Object getValueAt(int row, int col) {
        if (m_data != null) {
        	// With no data set there are zero rows, matching getRowCount.
        	return ((Object[])m_data.elementAt(row))[col];
        }

        return null;
    }


    /**
    *   Fired when you select a check box.
    */
    public void setValueAt(Object aValue, int row, int col) {
    	// Only the check box column is written, matching isCellEditable. Writes to other columns
    	// are ignored.
    	switch (col) {
    	case 1:
    		((Object[])m_data.elementAt(row))[col] = (Boolean) aValue;
    		break;
    	}
    }

    public int getColumnCount() {
        return 2;
    }

    public int getRowCount() {
        if (m_data != null) {
            return m_data.size();
        }

        return 0;
    }

    public boolean isCellEditable(int row, int col) {
        switch (col) {
        case 0: return false;
        case 1: return true;
        default: return false;
        }
    }

    /**
     * Method to swap two rows in the table.
     * @param first - row to be swapped
     * @param second - row to be swapped
     */
    public void swapRows(int first, int second) {
        swapRows(m_data, first, second);
        swapRows(m_scannerNames, first, second);
        // For rows that are not adjacent, two events avoid repainting the rows in between. For
        // adjacent rows, e.g. 3 and 4, one range covers both.
        if ( Math.abs(second - first) > 1 ) {
        	fireTableRowsUpdated(first, first);
        	fireTableRowsUpdated(second, second);
        }
        else {
        	fireTableRowsUpdated(Math.min(first, second), Math.max(first, second));
        }
    }


    /**
     * Both indices must be in range, or elementAt throws ArrayIndexOutOfBoundsException.
     */
    private void swapRows(Vector vect, int first, int second) {
        Object temp = vect.elementAt(first);
        vect.setElementAt(vect.elementAt(second), first);
        vect.setElementAt(temp, second);
	
	if(second < first){
		first = first + second;
		second = first - second;
		first = first - second;
	}
    }
}
