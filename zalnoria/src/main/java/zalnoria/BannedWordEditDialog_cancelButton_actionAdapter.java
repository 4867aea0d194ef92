/*
 * Forwards Cancel button clicks to the dialog's cancelButton_actionPerformed, which closes it via
 * cancelDialog.
 */
package zalnoria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BannedWordEditDialog_cancelButton_actionAdapter implements ActionListener{
    BannedWordEditDialog adaptee;

    BannedWordEditDialog_cancelButton_actionAdapter(BannedWordEditDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cancelButton_actionPerformed(e);
    }
}
