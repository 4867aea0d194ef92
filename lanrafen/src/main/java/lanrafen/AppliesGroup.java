/*
 * A group entry that holds child entries, counts how many are checked, and counts as checked only
 * when all of them are. Each child change arrives through updateSelection. That method fires a
 * change for the child's row on the group's own list model, which AppliesFormatList displays. It
 * passes a change upward only when the group's own checked state flips, or when its count reaches
 * or leaves zero. Because a group is itself an AppliesEntry, groups can nest.
 */
package lanrafen;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;

/**
 * A group of "Applies" tags shown as a single entry within
 * a list.  When expanded, a "group" consists of multiple
 * individual "Applies" tags.
 */
public class AppliesGroup extends AppliesEntry
{
    /**
     * Number of checked children, kept within 0 to m_List.length.
     */
    private int             m_SelectedCount = 0;
    private AppliesEntry[]  m_List          = null;
    /**
     * Exposes the children as a list model; getSize and getElementAt read m_List directly, so
     * setList must have been called before the model is used.
     */
    private InternalListModel m_Model       = new InternalListModel(AppliesGroup.this);

    private static class InternalListModel extends AbstractListModel
    {
        private final AppliesGroup group;

        private InternalListModel(AppliesGroup group)
        {
            this.group = group;
        }

        public void signalChanged(int index)
        {
            fireContentsChanged(this, index, index);
        }

        public int getSize()
        {
            return group.m_List.length;
        }

        public Object getElementAt(int index)
        {
            return group.m_List[index];
        }
    }

    public AppliesGroup(String tag, String name, AppliesEntry[] list)
    {
        super(tag, name);
        setList(list);
    }

    protected AppliesGroup(String tag, String name)
    {
        super(tag, name);
        // Leaves the group without children. isSelected, getModel's size and updateSelection all
        // dereference m_List, so setList must be called before use.
        m_List = null;
    }

    /**
     * Example with 3 children: a count going 2→3 flips the group to checked, so the parent gets
     * +1. A count going 0→1 does not flip it, but it leaves zero, so the parent gets 0, which only
     * makes the parent repaint this row. A count going 1→2 reaches nothing above this group.
     */
    public void updateSelection(int index, int changes)
    {
        int     oldSelection    = m_SelectedCount;
        boolean oldSelected     = isSelected();

        m_SelectedCount += changes;

        if (m_SelectedCount < 0)
        {
            m_SelectedCount = 0;
            System.out.println("Selection underrun");
        }

        if (m_SelectedCount > m_List.length)
        {
            m_SelectedCount = m_List.length;
            System.out.println("Selection overrun");
        }

        signalChanged(index);

        // If there was a change, notify the parent that things have changed
        if (oldSelection != m_SelectedCount)
        {
            if (oldSelected != isSelected())
                notifyParent(oldSelected ? -1 : 1);        
            else if ((0 == m_SelectedCount) || (0 == oldSelection))
                notifyParent(0);
        }
    }

    public int getSelectedCount()
    {
        return m_SelectedCount;
    }

    public ListModel getModel()
    {
        return m_Model;
    }

    /**
     * Gives each child this group as its parent together with its position, and recounts the
     * checked children from scratch.
     */
    protected void setList(AppliesEntry[] newList)
    {        
        m_List = newList;

        m_SelectedCount = 0;

        for (int i=0;i<m_List.length;i++)
        {
            m_List[i].setParent(this, i);
            if (m_List[i].isSelected())
                m_SelectedCount++;
        }
    }

    protected AppliesEntry[] getList()
    {
        return m_List;
    }

    protected void signalChanged(int index)
    {
        m_Model.signalChanged(index);
    }
    
    public boolean isSelected()
    {
        // An empty list counts as checked, since 0 equals a count of 0.
        return m_List.length == m_SelectedCount;
    }

    public void setSelected(boolean select)
    {
        // Loops only when something would change. Each child's setSelected reports back through
        // updateSelection, so the count is never set directly here.
        if (   (select && !isSelected())
            || (!select && (0 != m_SelectedCount)))
        {
            for (int i=0;i<m_List.length;i++)
            {
                m_List[i].setSelected(select);
            }
        }
    }

    /**
     * A fully checked group adds its own tag in place of its children's. For example, with 1 of 3
     * children checked, only that child's tag is added.
     */
    protected void addApplies(Vector target)
    {
        if (isSelected())
            target.add(getTag());
        else
            for (int i=0;i<m_List.length;i++)
                m_List[i].addApplies(target);
    }
}
