/*
 * Passes each item state change straight to advancedButton_itemStateChanged on the held edit
 * dialog, so the handling logic stays in that dialog.
 */
package zalnoria;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ConditionalContextListEditDialog_advancedButton_itemAdapter implements ItemListener {
  ConditionalContextListEditDialog adaptee;

  ConditionalContextListEditDialog_advancedButton_itemAdapter(ConditionalContextListEditDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.advancedButton_itemStateChanged(e);
  }
}
