/*
 * Forwards the window's close request to this_windowClosing, which disposes the dialog without
 * cancelDialog.
 */
package zalnoria;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BannedWordEditDialog_this_windowAdapter extends WindowAdapter {
    BannedWordEditDialog adaptee;

    BannedWordEditDialog_this_windowAdapter(BannedWordEditDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }
}
