package allaria;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * implementation of a table model for the file filter rules table
 */ 
public class RuleListTableModel extends AbstractTableModel
{

    //================================================================
    // PUBLIC CONSTRUCTORS
    //================================================================
	public RuleListTableModel ( String [] headers )
	{
		m_headers = headers;
	}
	
	/**
	 * The vector is kept as given, not copied. Unlike addRow, this constructor does not check that
	 * each row is a Vector with one entry per header.
	 */
	public RuleListTableModel ( String [] headers, Vector vec) 
	{
		m_headers = headers;
		m_data = vec;
	}

	//================================================================
	// PUBLIC INSTANCE METHODS
	//================================================================
	public int getRowCount() 
	{ 
		return m_data.size(); 
	}
	
	public int getColumnCount() 
	{ 
		return m_headers.length; 
	}
  
	public Object getValueAt(int nRow, int nCol) 
	{
		// Every row must be a Vector. An out-of-range row or column throws
		// ArrayIndexOutOfBoundsException.
		Vector line = (Vector) m_data.get(nRow);
		return line.get(nCol);
	}
	
	// Not an override of AbstractTableModel.setValueAt - throws if the value's class
	// differs from the class of the object currently in the cell
	public void setValueAt(int nRow, int nCol, Object value) throws Exception 
	{
		Vector line = (Vector) m_data.get(nRow);

		Object lineObj		= line.get(nCol);	// get current obj
		Class objectClass	= lineObj.getClass();
		Class valueClass	= value.getClass();

		// The classes must match exactly, so a subclass of the current cell's class is rejected. A
		// null value or a null current cell throws NullPointerException above.
		if (valueClass == objectClass)
		{
			// Removing and then inserting at nCol keeps the row's length and the positions of the
			// other cells.
			line.remove(nCol);
			line.insertElementAt(value, nCol);
			fireTableCellUpdated(nRow, nCol);
		}
		else
		{
			String message =	"Invalid class of object added to table column: " +
								"Column class=" + objectClass.toString() +
								",Object class=" + valueClass.toString();
			throw new Exception(message);
		}
	}
	
	public String getColumnName(int nCol) 
	{
		return m_headers[nCol]; 
	}

	/**
	 * Writes into the headers array passed to the constructor, which is shared with the caller. No
	 * table event is fired.
	 */
	public void setColumnName(String name, int nCol) 
	{
		m_headers[nCol] = name; 
	}

	/**
	 * At least one row is needed. With an empty table, reading row 0 throws.
	 */
	public Class getColumnClass(int nCol) 
	{
		// Just return the class of the object in the 1st row of the relevant column
		return getValueAt(0,nCol).getClass();
	}

    //----------------------------------------------------------------
	public void addRow(Object [] values) throws Exception 
	{
		Vector vec = new Vector();
		
		for (int i = 0; i < values.length ; i++)
			vec.add(values[i]);
		addRow(vec);
	}
  
	public void addRow(Vector vec) throws Exception 
	{
//		Only allow the insertion of a row if the number of columns expected
//	    in each row matches that actually supplied 
		if (getColumnCount() != vec.size()) 
			throw new Exception("Invalid number of columns in row to add to table");
    
		m_data.add(vec); 
		fireTableRowsInserted((m_data.size() -1), (m_data.size() -1));
	} 

	public void removeRow(int index) 
	{	
		m_data.remove(index);
		
		// Rows after index move up by one, so any row indexes held elsewhere become stale.
		fireTableRowsDeleted(index,index);
	}  
	
	//================================================================
	// INSTANCE VARIABLES
	//================================================================
	String[] m_headers;
	Vector m_data = new Vector();
}
