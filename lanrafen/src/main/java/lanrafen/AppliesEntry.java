/*
 * One selectable tag with a display name. When its checked state actually changes, it reports +1
 * or -1, together with its position, to the parent group that setParent assigned. It adds its tag
 * to an applies list only while checked.
 */
package lanrafen;

import java.util.Vector;

/**
 * A single entry within a set of "Applies" tags.
 */
public class AppliesEntry implements Comparable
{
    private String        m_Tag;
    private String        m_Name;
    private boolean       m_Selected  = false;
    private int           m_Index     = 0;
    private AppliesGroup  m_Parent    = null;

    public AppliesEntry (String tag, String name)
    {
        m_Tag = tag;
        m_Name = name;
    }

    /**
     * Called by AppliesGroup.setList with the entry's position, which is passed back in
     * updateSelection so the right row repaints.
     */
    public void setParent(AppliesGroup parent, int index)
    {
        m_Parent = parent;
        m_Index  = index;
    }

    public String getName()
    {
        return m_Name;
    }

    public String getTag()
    {
        return m_Tag;
    }

    public boolean isSelected()
    {
        return m_Selected;
    }

    public void setSelected(boolean select)
    {
        // Only real changes notify the parent, so setting the same value twice cannot skew the
        // group's count.
        if (isSelected() != select)
        {
            m_Selected = select;
            notifyParent(m_Selected ? 1 : -1);
        }
    }

    protected void notifyParent(int changes)
    {
        if (null != m_Parent)
            m_Parent.updateSelection(m_Index, changes);
    }

    protected void addApplies(Vector target)
    {
        if (isSelected())
            target.add(getTag());
    }
    
    /**
     * Compares the display name, ignoring case, with the other object's toString(), so entries
     * sort by visible name.
     */
    public int compareTo(Object obj)
    {
        return m_Name.compareToIgnoreCase(obj.toString());
    }

    public String toString()
    {
        return m_Name;
    }
}
