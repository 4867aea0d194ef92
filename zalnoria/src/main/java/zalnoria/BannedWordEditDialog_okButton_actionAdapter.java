/*
 * Forwards OK button clicks to the dialog's okButton_actionPerformed, which validates and writes
 * the edited element.
 */
package zalnoria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BannedWordEditDialog_okButton_actionAdapter implements ActionListener{
    BannedWordEditDialog adaptee;

    BannedWordEditDialog_okButton_actionAdapter(BannedWordEditDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.okButton_actionPerformed(e);
    }
}
