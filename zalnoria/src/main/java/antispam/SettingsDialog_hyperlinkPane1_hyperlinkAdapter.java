/*
 * Passes each hyperlink event from the pane to the SettingsDialog it was created with, calling its
 * handler method.
 */
package antispam;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class SettingsDialog_hyperlinkPane1_hyperlinkAdapter implements HyperlinkListener
{
  SettingsDialog adaptee;

  SettingsDialog_hyperlinkPane1_hyperlinkAdapter(SettingsDialog adaptee)
  {
    this.adaptee = adaptee;
  }
    public void hyperlinkUpdate(HyperlinkEvent e)
    {
      adaptee.hyperlinkPane1_hyperlinkUpdate(e);
    }

}
