/*
 * Forwards key presses on the dialog to its keyPressed, where Escape cancels the dialog.
 */
package zalnoria;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BannedWordEditDialog_this_keyAdapter extends KeyAdapter {
    BannedWordEditDialog adaptee;

    BannedWordEditDialog_this_keyAdapter(BannedWordEditDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void keyPressed(KeyEvent e) {
        adaptee.keyPressed(e);
    }
}
