package raldevik;

/**
 * Holder for the split position, column widths and sort settings of the rule group table.
 */
public class RuleGroupDisplayData
{
	int			m_splitPane = 0;
	int[]		m_Columns = null;
	int			m_sortColumn = 0;
	boolean		m_sortAscending = true;

	public boolean getSortAscending()
	{
		return m_sortAscending;
	}

	public int getSortColumn()
	{
		return m_sortColumn;
	}
}
