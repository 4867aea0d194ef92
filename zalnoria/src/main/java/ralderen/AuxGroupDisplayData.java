/*
 * Mutable holder for a group view's layout state: a split position, an array of per-column
 * integers, and the sort column and direction, defaulting to 0, null, 0 and ascending.
 */
package ralderen;

public class AuxGroupDisplayData
{
	int			m_splitPane = 0;
	int[]		m_Columns = null;
	int			m_sortColumn = 0;
	boolean		m_sortAscending = true;
	
	public void setSplit(int split)
	{
		m_splitPane = split;
	}
	
	public void setColumns(int[] columns)
	{
		// Stores the caller's array reference, so later changes to that array show through
		// getColumns.
		m_Columns = columns;
	}
	
	public void setSortAscending(boolean ascending)
	{
		m_sortAscending = ascending;
	}
	
	public void setSortColumn(int sortColumn)
	{
		m_sortColumn = sortColumn;
	}
	
	public int getSplit()
	{
		return m_splitPane;
	}
	
	public int[] getColumns()
	{
		return m_Columns;
	}
	
	public boolean getSortAscending()
	{
		return m_sortAscending;
	}
	
	public int getSortColumn()
	{
		return m_sortColumn;
	}
	
	public String toString()
	{
		// Labels and values are not separated; for example, columns {100,200} appear as
		// "m_Columns100200".
		String ret = "";
		
		ret = ret + "m_splitPane=" + m_splitPane + " ";
		
		ret = ret + "m_Columns";

		if (m_Columns != null)
			for (int i = 0; i < m_Columns.length; i++)
				ret = ret + m_Columns[i];
		
		ret = ret + "m_sortAscending=" + m_sortAscending;
		
		ret = ret + "m_sortColumn=" + m_sortColumn;
		
		return ret;
	}
}
