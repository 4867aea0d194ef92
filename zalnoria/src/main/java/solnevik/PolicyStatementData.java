/*
 * Holds the layout and sort state of the local and global policy statement tables: the split
 * position, column arrays, and the sort column and direction for each table. Setters and getters
 * store and return the values directly, and the arrays are kept by reference. Sort defaults are
 * column 0, ascending.
 */
package solnevik;

public class PolicyStatementData
{

    int m_splitPane = 0;
    /**
     * Stays null until set, and toString skips a null array.
     */
    int[] m_localColumns = null;
    int[] m_globalColumns = null;
    int m_sortColumnLocal = 0;
    int m_sortColumnGlobal = 0;
    boolean m_sortAscendingLocal = true;
    boolean m_sortAscendingGlobal = true;

    public PolicyStatementData()
    {

    }

    public void setSplit( int split )
    {
        m_splitPane = split;
    }

    /**
     * The caller's array is stored, not copied, so later changes to it show through
     * getLocalColumns.
     */
    public void setLocalColumns( int[] columns )
    {
        m_localColumns = columns;
    }

    /**
     * Kept by reference, as with the local columns.
     */
    public void setGlobalColumns( int[] columns )
    {
        m_globalColumns = columns;
    }

    public void setSortAscendingLocal( boolean sortAscending )
    {
        m_sortAscendingLocal = sortAscending;
    }

    public void setSortAscendingGlobal( boolean sortAscending )
    {
        m_sortAscendingGlobal = sortAscending;
    }

    public void setSortColumnLocal( int column )
    {
        m_sortColumnLocal = column;
    }

    public void setSortColumnGlobal( int column )
    {
        m_sortColumnGlobal = column;
    }

    public int getSplit()
    {
        return( m_splitPane );
    }

    public int[] getLocalColumns()
    {
        return( m_localColumns );
    }

    public int[] getGlobalColumns()
    {
        return( m_globalColumns );
    }

    public boolean getSortAscendingLocal()
    {
        return( m_sortAscendingLocal );
    }

    public boolean getSortAscendingGlobal()
    {
        return( m_sortAscendingGlobal );
    }

    public int getSortColumnLocal()
    {
        return( m_sortColumnLocal );
    }

    public int getSortColumnGlobal()
    {
        return( m_sortColumnGlobal );
    }

    /**
     * Builds a one-line debug string. Column values are appended with no separators, so {2,0,1}
     * prints as "m_localColumns201". Most later fields are also joined without spaces.
     */
    public String toString()
    {
        String theString = "";

        theString += "m_splitPane="+m_splitPane+" ";

        theString += "m_localColumns";

        if( m_localColumns != null )
        {
            for( int i = 0; i < m_localColumns.length; i++ )
            {
                theString += m_localColumns[i];
            }
        }

        // A null array appends only this label.
        theString += "m_globalColumns";

        if( m_globalColumns != null )
        {
            for( int i = 0; i < m_globalColumns.length; i++ )
            {
                theString += m_globalColumns[i];
            }
        }

        theString += "m_sortAscendingLocal="+m_sortAscendingLocal;
        theString += "m_sortAscendingGlobal="+m_sortAscendingGlobal;

        theString += "m_sortColumnLocal="+m_sortColumnLocal;
        theString += "m_sortColumnGlobal="+m_sortColumnGlobal;

        return( theString );
    }
}
