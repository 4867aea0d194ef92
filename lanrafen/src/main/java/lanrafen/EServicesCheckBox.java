package lanrafen;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

/**
 * Check box that only lets itself be pressed or selected while the mouse
 * pointer is over the area of its icon.
 */

public class EServicesCheckBox extends JCheckBox implements Comparable {
    /*
     * helper class to find the mouse pointer when the mouse is moved over a
     * checkbox item
     */
    MousePointerFinder m_MouseFinder = new MousePointerFinder(this);

    /*
     * inner class extending the ToggleButtonModel to allow selection only when
     * the mouse is over the icon of a checkboxitem
     */
    EServicesCheckBoxButtonModel m_ButtonModel = new EServicesCheckBoxButtonModel(this);

    static class EServicesCheckBoxButtonModel extends JToggleButton.ToggleButtonModel {
        // default size of icon in a checkbox
        static final int DEFAULT_SIZE_OF_ICON = 12;
        private final EServicesCheckBox checkBox;

        EServicesCheckBoxButtonModel(EServicesCheckBox checkBox) {
            this.checkBox = checkBox;
        }

        public void setSelected(int x, boolean b) {

            // x is in component coordinates. Only 0 through 12 counts as the icon, which assumes
            // the icon sits at the left edge. The inherited setSelected(boolean) is not
            // restricted.
            if (x > -1 && x <= DEFAULT_SIZE_OF_ICON)
                // selection only allowed over the icon
                super.setSelected(b);
        }

        public void setPressed(boolean b) {
            // This uses the position from the last mouse movement, not the press itself. Before
            // the mouse has moved over the box the value is -1, so pressing is refused.
            if (checkBox.m_MouseFinder.getLastClickX() > -1
                    && checkBox.m_MouseFinder.getLastClickX() <= DEFAULT_SIZE_OF_ICON)
                // pressing only allowed over the icon
                super.setPressed(b);
        }
    };

    /**
     *
     * Representation of a mouse pointer.
     */
    static class MousePointerFinder extends MouseMotionAdapter {
        int m_LastClickX;
        int m_LastClickY;
        // container for this object
        private final EServicesCheckBox checkBox;

        MousePointerFinder(EServicesCheckBox checkBox) {
            super();
            this.checkBox = checkBox;
            m_LastClickX = -1;
            m_LastClickY = -1;
        }

        /**
         * @return Returns the lastClickX.
         */
        public int getLastClickX() {
            return m_LastClickX;
        }

        /**
         * @return Returns the lastClickY.
         */
        public int getLastClickY() {
            return m_LastClickY;
        }

        /**
         * Dragging fires mouseDragged, not mouseMoved, so positions during a drag are not
         * recorded.
         */
        public void mouseMoved(MouseEvent e) {
            m_LastClickX = e.getX();
            m_LastClickY = e.getY();
        }
    };

    /**
     * constructor
     */
    public EServicesCheckBox() {
        super();
        escmInit();
    }

    /**
     * constructor
     * @param text
     */
    public EServicesCheckBox(String text) {
        super(text);
        escmInit();
    }

    /**
     * constructor
     * @param text
     * @param selected
     */
    public EServicesCheckBox(String text, boolean selected) {
        super(text, selected);
        escmInit();
        setSelected(selected);
    }

    /**
     * init
     */
    void escmInit() {
        // The JCheckBox constructor has already installed its own model; this replaces it. The
        // field initializers have run by this point, so both helpers exist.
        setModel(m_ButtonModel);
        addMouseMotionListener(m_MouseFinder);
    }

    /**
     * This throws ClassCastException if a different model was later set through setModel.
     */
    public void setSelected(int x, boolean b) {
        // forward the method call to the button model
        ((EServicesCheckBoxButtonModel) this.getModel()).setSelected(x, b);
    }

    /*
     * implementation for the comparable interface
     */
    public int compareTo(Object o) {

        // only checkboxes can be compared to other checkbox
        if (o instanceof JCheckBox) {
            // compare text
            return this.getText().compareTo(((JCheckBox) o).getText());
        } else {
            // Ordering is by text only, so two boxes with equal text compare as equal.
            throw new ClassCastException("Cannot compare non checkbox");
        }
    }
}
