/*
 * Passes each action event straight to the held edit dialog's removeButton_actionPerformed, so the
 * handling logic stays inside that dialog class.
 */
package zalnoria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalContextListEditDialog_removeButton_actionAdapter implements ActionListener {
  ConditionalContextListEditDialog adaptee;

  ConditionalContextListEditDialog_removeButton_actionAdapter(ConditionalContextListEditDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.removeButton_actionPerformed(e);
  }
}
