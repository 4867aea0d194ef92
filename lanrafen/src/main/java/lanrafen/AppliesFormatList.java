/*
 * A JList that paints each AppliesEntry as a check box. The user can flip an entry by pressing on
 * the check-box icon area or by pressing space on the selected rows. Both paths only change the
 * entry objects. The repaint follows because the group's list model fires contentsChanged, which
 * the JList listens to.
 */
package lanrafen;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * This the "list" of selectable "Applies" tags as multi-line check boxes.
 * This is the second list shown when the user wants to fine-tune the
 * "Applies" tag.
 */
public class AppliesFormatList extends JList
{
    /**
     * A single instance paints every row: it is reconfigured per cell with the list's colors,
     * font, enabled state and the entry's checked state, and then returned.
     */
    private static class AppliesEntryRenderer extends JCheckBox implements ListCellRenderer
    {
        private static Border m_NoFocusBorder;

        static
        {
            m_NoFocusBorder = new EmptyBorder(1,1,1,1);
        }

        public AppliesEntryRenderer()
        {
            setOpaque(true);
        }

        public Component getListCellRendererComponent(JList list, Object itemObj,
                                                      int index, boolean isSelect,
                                                      boolean cellHasFocus)
        {
            // Focused cells get the look-and-feel focus border; other cells get an empty 1-pixel
            // border.
            setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : m_NoFocusBorder);
            setComponentOrientation(list.getComponentOrientation());
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            setFocusPainted(false);
            setBorderPainted(true);

            if (isSelect)
            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            setText(itemObj.toString());

            if (itemObj instanceof AppliesEntry)
            {
                AppliesEntry entry = (AppliesEntry) itemObj;
                setSelected(entry.isSelected());
            }

            return this;
        }

        /**
         * The component is only borrowed to paint cells, so layout, repaint and property-change
         * notifications are turned into empty methods.
         */
        public void validate()      {}
        public void revalidate()    {}
        public void repaint(Rectangle r) {}
        public void repaint(long tm, int x, int y, int w, int h) {}
        public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {}
        public void firePropertyChange(String propertyName, byte oldValue, byte newValue) {}
        public void firePropertyChange(String propertyName, char oldValue, char newValue) {}
        public void firePropertyChange(String propertyName, short oldValue, short newValue) {}
        public void firePropertyChange(String propertyName, int oldValue, int newValue) {}
        public void firePropertyChange(String propertyName, long oldValue, long newValue) {}
        public void firePropertyChange(String propertyName, float oldValue, float newValue) {}
        public void firePropertyChange(String propertyName, double oldValue, double newValue) {}
        public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {}
    }

    public static final String TOGGLE_ACTION = "toggle";

    private static class ClickCheck extends MouseAdapter
    {
        /**
         * Fallback width in pixels for the hit area when the look and feel supplies no check-box
         * icon.
         */
        private static final int DEFAULT_WIDTH_OF_ICON = 13;
        private int m_IconWidth;
        private final AppliesFormatList list;

        public ClickCheck(AppliesFormatList list)
        {
            this.list = list;

            Icon icon = UIManager.getIcon("CheckBox.icon");
            m_IconWidth = (null != icon) ? icon.getIconWidth() : DEFAULT_WIDTH_OF_ICON;
        }

        /**
         * Toggles checkbox when clicked
         */
        public void mousePressed(MouseEvent e)
        {
            // The class also supports multi-selection.  Detect which row was clicked
            int row = list.locationToIndex(e.getPoint());
            // locationToIndex returns the nearest row even for a press below the last row, so the
            // cell bounds are checked to ignore such presses.
            if ((row != -1) && list.getCellBounds(row, row).contains(e.getPoint()))
            {
                Object item = list.getModel().getElementAt(row);
                if (item instanceof AppliesEntry)
                {
                    AppliesEntry entry = (AppliesEntry) item;

                    // Now figure out if they clicked on the checkbox itself.  Note that the "true"
                    // clickable area is the entire cell of the list item.  This interferes with
                    // the function of multi-select if the clickable area is the entire cell.
                    // So, we're only going to let them toggle the entry when they click on the
                    // checkbox itself.
                    int x = e.getX();
                    // The x position is measured from the list's left edge. With a 13-pixel icon,
                    // a press at x=8 toggles the entry, while a press at x=40 only selects the
                    // row.
                    if ((x >= 0) && (x < m_IconWidth))
                        entry.setSelected(!entry.isSelected());
                }
            }
        }
    }

    /**
     * Flips every selected entry; with the single-selection mode set by AppliesDialog, that is at
     * most one entry.
     */
    private static class ToggleAction extends AbstractAction
    {
        private final AppliesFormatList list;

        private ToggleAction(AppliesFormatList list)
        {
            this.list = list;
        }

        public void actionPerformed(ActionEvent e)
        {
            Object selection[] = list.getSelectedValues();

            for (int i=0;i<selection.length;i++)
            {
                if (selection[i] instanceof AppliesEntry)
                {
                    AppliesEntry entry = (AppliesEntry) selection[i];
                    entry.setSelected(!entry.isSelected());
                }
            }
        }
    }

    public AppliesFormatList()
    {
        addMouseListener(new ClickCheck(this));

        setCellRenderer(new AppliesEntryRenderer());

        // The action is registered in the action map, and the space key is mapped to it in the
        // list's default (focused) input map, so space toggles only while the list has focus.
        getActionMap().put(TOGGLE_ACTION, new ToggleAction(AppliesFormatList.this));

        getInputMap().put(KeyStroke.getKeyStroke(' '), TOGGLE_ACTION);
    }
}
