/*
 * Passes only key presses to the held edit dialog's keyPressed; typed and released events fall to
 * KeyAdapter's empty defaults.
 */
package zalnoria;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConditionalContextListEditDialog_this_keyAdapter extends KeyAdapter {
  ConditionalContextListEditDialog adaptee;

  ConditionalContextListEditDialog_this_keyAdapter(ConditionalContextListEditDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.keyPressed(e);
  }
}
