/*
 * Supplies the text of the toolbar buttons as a resource bundle keyed by action command, where
 * keys name a tree area and an action, such as RuleGroup.AddRule. ListResourceBundle builds its
 * lookup from getContents, and getString on a key gives the label that ToolbarPanel.AddButton
 * shows beside that command.
 */
package ralnevio;

import java.util.ListResourceBundle;

/* 
 * Creates Resources for Toolbar.  To add more buttons they must
 * be added to the ToolbarPanel.AddButton method calls.
 * If a button already exists with a given action command, just use it again.
 */
public class ToolbarRes extends ListResourceBundle {
  
  /**
   * Each row pairs a key with its label; the array is String[][], so every value is a String.
   * Different keys may share a label, e.g. Global.ManageIdentities and
   * PolicyStatement.ManageIdentities both give Manage Identities. The General keys appear twice
   * with equal values, so any lookup returns the same text.
   */
  static final Object[][] contents = new String[][] {
      // LOCALIZE THIS
      {"Test.New", "New Thang"},
      {"Test.Copy", "Copy Thang"},
      {"Test.Paste", "Paste Thang"},
      {"Test.Cut", "Cut Thang"},
      
      {"General.Cut", "Cut"},
      {"General.Copy", "Copy"},
      {"General.Paste", "Paste"},
      
      {"Global.AV", "Change Anti-Virus Settings"},
      {"GlobalPolicy.AddIdentity", "New Policy"},
      {"GlobalPolicy.IdentityOrder", "Policy Ordering"},
      {"Global.CreateRule", "Create a rule"},
      {"GlobalPolicy.ManageIdentities", "Manage Identities"},
      {"Global.ManageIdentities", "Manage Identities"},
      
      {"Actions.Add", "New Action Group"},
      {"Actions.Delete", "Delete Action Group"},
      {"Actions.Edit", "Modify Action Group"},
      {"Actions.MoveUp", "Move Up"},
      {"Actions.MoveDown", "Move Down"},
      
      {"RuleSet.AddGroup", "New Rule Group"},
      {"RuleSet.Export", "Export"},
      {"RuleSet.Import", "Import"},
      
      {"RuleGroup.AddRule", "New Content Rule"},
      {"RuleGroup.AddGroup", "New Rule Group"},
      {"RuleGroup.EditRule", "Modify Content Rule"},
      {"RuleGroup.EditName", "Rename Rule Group"},
      {"RuleGroup.DeleteRule", "Delete Content Rules"},
      {"RuleGroup.DeleteGroup", "Delete Rule Group"},
      {"RuleGroup.AssignRule", "Assign Rules"},
      {"PolicyStatement.AddIdentity", "New Policy"},
      {"PolicyStatement.ManageIdentities", "Manage Identities"},
      {"PolicyStatement.IdentityOrder", "Policy Ordering"},
      {"PolicyStatement.AddSettings", "Add Settings"},
      {"PolicyStatement.DeleteSettings", "Delete Settings"},
      {"PolicyStatement.DeleteStatement", "Delete Statement"},
      {"AuxGroups.New", "New Group"},
      {"AuxGroups.Add", "Add Identity"},
      {"AuxGroups.DeleteId", "Delete Identity"},
      {"AuxGroups.DeleteGroup", "Delete Group"},
      
      {"General.Cut", "Cut"},
      {"General.Copy", "Copy"},
      {"General.Paste", "Paste"},
      
  };
  
  /**
   * Returns the shared static array itself, not a copy; ListResourceBundle reads it when it first
   * builds its key table.
   */
  public Object[][] getContents() {
    return contents;
  }
  
}
