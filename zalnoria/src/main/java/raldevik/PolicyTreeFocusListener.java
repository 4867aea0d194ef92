/*
 * Forwards focus gained and lost on the policy tree to the dialog, which shows or clears a
 * highlight border on the tree.
 */
package raldevik;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PolicyTreeFocusListener extends FocusAdapter
{
  private final AssignRuleDialog dialog;

  PolicyTreeFocusListener(AssignRuleDialog dialog)
  {
    this.dialog = dialog;
  }


  public void focusGained(FocusEvent e)
  {
    dialog.policyTree_focusGained();
  }

  public void focusLost(FocusEvent e)
  {
    dialog.policyTree_focusLost();
  }
}
