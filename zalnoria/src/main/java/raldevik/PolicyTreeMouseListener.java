/*
 * Forwards mouse presses on the policy tree to the dialog, which then processes the newly selected
 * node.
 */
package raldevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PolicyTreeMouseListener extends MouseAdapter
{
  private final AssignRuleDialog dialog;

  PolicyTreeMouseListener(AssignRuleDialog dialog)
  {
    this.dialog = dialog;
  }

  public void mousePressed(MouseEvent e)
  {
    dialog.policyTree_mousePressed();
  }
}
