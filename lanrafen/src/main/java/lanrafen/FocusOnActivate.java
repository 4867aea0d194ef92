package lanrafen;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * FocusOnActivate gives initial focus to a specified component
 */
public class FocusOnActivate extends WindowAdapter {
    private Component m_FocusItem;

    public FocusOnActivate() {
        this(null);
    }

    public FocusOnActivate(Component theItem) {
        super();
        setFocusItem(theItem);
    }

    /**
     * This method sets which component should receive focus upon the window
     * becoming activated
     *
     * @param theItem The item which should obtain input focus
     */
    public void setFocusItem(Component theItem) {
        m_FocusItem = theItem;
    }

    /**
     * This runs on every activation, so focus returns to m_FocusItem whenever the window is
     * reactivated, not only the first time.
     */
    public void windowActivated(WindowEvent e) {
        if (null != m_FocusItem) {
            m_FocusItem.requestFocus();
        } else {
            Container theWindow = e.getWindow();
            try {
                // Reflection reaches getContentPane on Swing windows such as JFrame and JDialog
                // without naming their classes. Plain AWT windows lack it and keep the window
                // itself.
                Container theContentPane =
                    (Container) theWindow.getClass().getMethod(
                        "getContentPane", null).invoke(theWindow, null);
                theWindow = theContentPane;
            } catch (Exception ex) {
                // sink exception - cannot do this action
                // fall through with the same container
            }
            // Focus moves to the component that follows the container in traversal order.
            theWindow.transferFocus();
        }
    }
}
