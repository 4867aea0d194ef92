/*
 * Passes each action event straight to the held edit dialog's advancedButton_actionPerformed, so
 * the handling logic stays inside that dialog class.
 */
package zalnoria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalContextListEditDialog_advancedButton_actionAdapter implements ActionListener {
  ConditionalContextListEditDialog adaptee;

  ConditionalContextListEditDialog_advancedButton_actionAdapter(ConditionalContextListEditDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.advancedButton_actionPerformed(e);
  }
}
