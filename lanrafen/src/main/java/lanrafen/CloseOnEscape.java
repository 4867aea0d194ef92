package lanrafen;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/** A key listener that will send a Window is Closing event if the escape key
 *  is pressed. */
public class CloseOnEscape extends KeyAdapter {

    /** Called when a key is pressed. */
    public void keyPressed(KeyEvent ke) {
        if (KeyEvent.VK_ESCAPE == ke.getKeyCode()) {
            Component c = ke.getComponent();
            if (null != c) {
                // The source may be the window itself or a component inside it.
                Window w = (c instanceof Window) ?
                           (Window)c :
                           SwingUtilities.windowForComponent(c);
                if (null != w) {
                    // A closing event lets the window's default close operation and listeners act
                    // as they would for the title-bar close.
                    w.dispatchEvent(
                        new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                }
            }
        }
    }

}
