/*
 * Backs a Swing table with a Vector of row Vectors, one per row, and a header array whose length
 * sets the column count. Rows are added or inserted only when their size matches that count, and
 * each change fires the matching table event so attached views repaint. A cell can be replaced
 * only by an object of exactly the class it already holds, and each column's class is read from
 * the value in row 0.
 */
package solnevik;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Implementation of a table model in which each column contains objects of the same type.
 *
 */

public  class  GlobalSettingsTableModel extends AbstractTableModel
{

    String[] m_headers;
    /**
     * Each element is one row held as a Vector, indexed by column.
     */
    Vector   m_data ;

    public GlobalSettingsTableModel( String[] headers )
    {
        m_data    = new Vector();
        m_headers = headers;
    }

    /**
     * The given Vector becomes the model's storage as is, so its elements must be Vectors. Their
     * sizes are not checked here.
     */
    public GlobalSettingsTableModel( String[] headers , Vector data )
    {
        m_headers = headers;
        m_data    = data;
    }

    public int getRowCount()
    {
        return( m_data.size() );
    }

    public int getColumnCount()
    {
        return( m_headers.length  );
    }

    public Object getValueAt( int row , int col )
    {
        Vector tempVector = (Vector)m_data.get(row);
        return( tempVector.get(col) );
    }

    /**
     * Takes row and column first, so this is a separate overload rather than the TableModel
     * setValueAt(Object, int, int). Classes must match exactly: an Integer cell rejects a Long and
     * also a subclass. A null value or a null existing cell throws NullPointerException.
     */
    public void setValueAt( int row , int col , Object value ) throws Exception
    {
        Vector temp = (Vector)m_data.get( row );

        Class thisClass = temp.get(col).getClass();

        if( value.getClass() == thisClass )
        {
            // Removing and then inserting at the same index keeps the later columns in place.
            temp.remove( col );
            temp.insertElementAt( value , col );
            fireTableCellUpdated( row , col );
        }
        else
        {

            String exception;

            exception="Invalid class of object added to table column: ";
            exception+="Column class="+thisClass.toString();
            exception+=",Object class=" +value.getClass().toString();

            throw( new Exception( exception ) );
        }
    }

    public String getColumnName( int col )
    {
        return( m_headers[col] );
    }

    /**
     * Writes into the header array the model was built with, and fires no table event.
     */
    public void setColumnName( String name , int col )
    {
        m_headers[col] = name;
    }

    /**
     * Needs at least one row, because it reads the class from row 0. On an empty model the Vector
     * lookup throws.
     */
    public Class getColumnClass( int col )
    {
        int i;

        i = 0;

        return(  getValueAt( i , col ).getClass() );
    }

    /**
     * Copies the array into a new Vector and passes it to addRow(Vector), which checks the column
     * count. With three headers, a two-element array throws.
     */
    public void addRow( Object[] rowData ) throws Exception
    {
        Vector temp = new Vector();

        for( int i = 0; i< rowData.length ; i++ )
        {
            temp.add( rowData[i] );
        }

        addRow( temp );
    }

    public void insertRow( Object[] rowData  , int row ) throws Exception
    {
        Vector temp = new Vector();

        for( int i = 0; i < rowData.length ; i++ )
        {
            temp.add( rowData[i] );
        }

        insertRow( temp , row );
    }

    public void insertRow( Vector rowData  , int row ) throws Exception
    {
        if( getColumnCount() == rowData.size() )
        {
            m_data.insertElementAt( rowData , row );

            fireTableRowsInserted( row , row );
        }
        else
        {
            throw( new Exception( "Invalid number of columns in row to add to table" ) );
        }
    }

    public void addRow( Vector rowData ) throws Exception
    {
        if( getColumnCount() == rowData.size() )
        {
            m_data.add( rowData );

            // The new row is the last one, so with 4 rows after the add, rows 3 to 3 are reported.
            fireTableRowsInserted( m_data.size()-1 ,  m_data.size()-1 );
        }
        else
        {
            throw( new Exception( "Invalid number of columns in row to add to table" ) );
        }
    }

    public void removeRow( int row )
    {
        m_data.remove( row );
        fireTableRowsDeleted( row , row );
    }

}
