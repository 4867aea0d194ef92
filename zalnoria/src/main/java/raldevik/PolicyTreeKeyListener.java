/*
 * Forwards every key press on the policy tree to the dialog, which acts only on the space bar.
 */
package raldevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PolicyTreeKeyListener extends KeyAdapter
{
  private final AssignRuleDialog dialog;

  PolicyTreeKeyListener(AssignRuleDialog dialog)
  {
    this.dialog = dialog;
  }

  public void keyPressed(KeyEvent e)
  {
    dialog.policyTree_keyPressed(e);
  }
}
