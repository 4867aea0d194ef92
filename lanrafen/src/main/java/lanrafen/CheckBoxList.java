/*
 * A JList whose elements are EServicesCheckBox components, which CellRenderer paints directly as
 * the cells. A check box is toggled by a mouse press inside its cell or by the space key on the
 * selected row, and only if the box is enabled. Toggling changes the check box's own state, not
 * the list selection, so each toggle is followed by an explicit repaint. Gaining focus sets the
 * look and feel's focus highlight as the list border, and losing focus clears it.
 */
package lanrafen;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class CheckBoxList extends JList implements KeyListener, FocusListener {
    
    /**
     * Border that CellRenderer gives to cells without focus.
     */
    protected static Border noFocusBorder =
        new EmptyBorder(1, 1, 1, 1);
    
    public CheckBoxList() {
        setCellRenderer(new CellRenderer());
        
        getSelectionModel().setSelectionMode(
                                        ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int index = locationToIndex(e.getPoint());
                int x = e.getX();
                
                // locationToIndex returns the nearest cell, so a click outside that cell, such as
                // below the last row, is ignored; -1 means the list is empty.
                if (index != -1 && getCellBounds(index, index).contains(e.getPoint())) {
                    EServicesCheckBox checkbox =
                    (EServicesCheckBox)getModel().getElementAt(index);
                    if (checkbox.isEnabled()) {
                        // Passes the click's x coordinate, along with the inverted state, to
                        // EServicesCheckBox's two-argument setSelected.
                        checkbox.setSelected(x, !checkbox.isSelected());
                    }
                    // The list model fires no event when a check box changes, so without this call
                    // the new state would not be drawn until the next paint.
                    repaint();
                }
            }
        });
        
        addFocusListener(this);
        addKeyListener(this);
        
        // This call overrides the multiple-interval mode set above, leaving one row selected at a
        // time for keyPressed to act on.
        setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    }
    
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            int index = getSelectedIndex();
            
            if (index != -1) {
                EServicesCheckBox checkbox =
                    (EServicesCheckBox)getModel().getElementAt(index);
                if (checkbox.isEnabled()) {
                    // The keyboard toggle passes 1 where a mouse press passes the click's x
                    // coordinate.
                    checkbox.setSelected(1, !checkbox.isSelected());
                }
                repaint();
            }
        }
    }
    
    public void keyReleased(KeyEvent e) {
    }
    
    public void keyTyped(KeyEvent e) {
    }
    
    public void focusGained(FocusEvent e) {
        // The focus border is set only while the list has a parent.
        if (getParent() != null) {
            setBorder(UIManager.getBorder("List.focusCellHighlightBorder"));
        }
    }
    
    public void focusLost(FocusEvent e) {
        setBorder(null);
    }
    
    protected class CellRenderer implements ListCellRenderer {
        
        public Component getListCellRendererComponent(
            JList list, 
            Object value,
            int index, 
            boolean isSelected,
            boolean cellHasFocus)
        {
            EServicesCheckBox checkbox = (EServicesCheckBox)value;
            checkbox.setBackground(isSelected ? getSelectionBackground() : getBackground());
            checkbox.setForeground(isSelected ? getSelectionForeground() : getForeground());
            checkbox.setFont(getFont());
            checkbox.setFocusPainted(false);
            checkbox.setBorderPainted(true);
            
            checkbox.setMargin(new Insets(0,3,0,3));
            
            // The renderer returns the model's own component for each value, so colors, font,
            // margin and border are reset on every call instead of carrying over from the last
            // paint.
            checkbox.setBorder(cellHasFocus ? 
                               UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
            return checkbox;
        }
    }
}
