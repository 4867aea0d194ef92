/*
 * Forwards clicks on the pattern checkbox to the dialog so the start/end boxes are enabled or
 * disabled.
 */
package zalnoria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BannedWordEditDialog_patternMatch_actionAdapter implements ActionListener{
    BannedWordEditDialog adaptee;

    BannedWordEditDialog_patternMatch_actionAdapter(BannedWordEditDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.patternMatch_actionPerformed(e);
    }
}
