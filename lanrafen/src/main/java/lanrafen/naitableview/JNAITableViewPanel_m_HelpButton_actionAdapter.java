/*
 * Forwards Help button presses to the table view panel's handler and drops the event, since that
 * handler takes no arguments.
 */
package lanrafen.naitableview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// AWT event listener for the Help button
//
class JNAITableViewPanel_m_HelpButton_actionAdapter implements ActionListener{
  JNAITableViewPanel adaptee;

  JNAITableViewPanel_m_HelpButton_actionAdapter(JNAITableViewPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.m_HelpButton_actionPerformed();
  }
}
