/*
 * Passes every hyperlink event from the HTML pane, unchanged, to the table view panel's handler,
 * so all link handling lives in the panel.
 */
package lanrafen.naitableview;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

// Hyperlink listener for the HTML text pane
//
class JNAITableViewPanel_m_htmlTextPane_hyperlinkAdapter implements HyperlinkListener{
  JNAITableViewPanel adaptee;

  JNAITableViewPanel_m_htmlTextPane_hyperlinkAdapter(JNAITableViewPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void hyperlinkUpdate(HyperlinkEvent e) {
    adaptee.m_htmlTextPane_hyperlinkUpdate(e);
  }
}
