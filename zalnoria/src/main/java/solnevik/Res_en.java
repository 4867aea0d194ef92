/*
 * Supplies the English text for the policy settings screens as key/value string pairs returned by
 * getContents. It defines the same keys as the German and Spanish tables, which code such as the
 * policy menu and toolbar reads through Settings.res.getString. Entries cover menu and toolbar
 * labels, confirmation and error messages, column headings, and two HTML fragments that explain
 * the global policy node, the policy node and their columns.
 */
package solnevik;

import lanrafen.ShortcutResourceBundle;

/**
 * The only member besides the table is getContents. Keys like PolicyStatement.DeleteSettings are
 * also written as action command literals in the menu and toolbar, so the label key and the
 * command are independent strings that merely share spelling.
 */
public class Res_en extends ShortcutResourceBundle {
  /**
   * Each inner array is one {key, value} pair, held in a String[][] even though it is typed
   * Object[][], so a non-String stored into it would throw ArrayStoreException. Spacing is part of
   * some values: 'Found_class', 'Task_not_implemented' and 'Are_you_sure_delete' end with a space
   * and 'already_exists_and' begins with one. An '&' marks a letter in 'Move &Up', 'Move &Down',
   * '&Based on:' and '&Or for auxiliary identity:', while 'ModifyTime' is plain 'Edit'. In
   * 'Are_you_sure_delete2' the {0} slot takes the item count, giving for 2 'Are you sure you want
   * to delete 2 item(s).'.
   */
  static final Object[][] contents = new String[][] {
                              {"Identity", "Identity"},
                              {"NA", "N/A"},
                              {"All_the_time", "All the time"},
                              {"False", "No"},
                              {"True", "Yes"},
                              {"Found_class", "Found class "},
                              {"name", "name"},
                              {"Default_Settings", "Default Settings"},
                              {"Files_will_be", "Files will be filtered in the following order:"},
                              {"File_Filters", "File Filters"},
                              {"Mail_Size_Limiting", "Mail Size Limiting"},
                              {"Anti_Virus_filtering", "Anti-Virus filtering"},
                              {"Content_Rule", "Content Rule filtering"},
                              {"If_a_file_is_infected", "If a file is infected or cleaned, the actions have the following precedence:"},
                              {"Task_not_implemented", "Task not implemented "},
                              {"Error", "Error"},
                              {"Hyperlink_click", "Hyperlink click"},
                              {"Item", "Setting"},
                              {"Time", "Time"},
                              {"Inherited", "Inherited"},
                              {"InheritedBy", "Inherited By"},
                              {"Summary", "Summary"},
                              {"PolicyStatements", "Policies"},
                              {"PolicyStatement.AddIdentity", "Create Policy"},
                              {"PolicyStatement.DeleteStatement", "Delete Policy"},
                              {"PolicyStatement.ManageIdentities", "Manage Identities"},                             
                              {"PolicyStatement.IdentityOrder", "Change Order"},
                              {"PolicyStatement.AddSettings", "Add Settings"},
                              {"PolicyStatement.DeleteSettings", "Delete Settings"},
                              {"PolicyStatement.ModifySettings", "Edit Settings"},
                            { "ModifyTime", "Edit"},
                            { "General.Paste", "Paste"},
                            { "General.Delete","Delete"},
                            {"Add_new_Identity", "Create Policy"},
                            {"Are_you_sure_delete", "Are you sure you want to delete "},
                            {"Are_you_sure_delete2", "Are you sure you want to delete {0} item(s)."},
                            {"Information","Information" }, 
                            { "NoPaste","There is nothing to paste"},
                            { "CantDelete","Some settings could not be deleted because they are permanent parts of this policy" },
                            {"ConfirmDelete", "Confirm Delete"},
                            {"Use_the_identity","&Based on:" },
                            {"SelectAuxIds","&Or for auxiliary identity:" },
                            {"You_must_select_at", "You must select at least one item"},
                            {"AddIdentity", "Create Identity"},                              
                            {  "IdentityOrder","Change Order" },
                              {  "already_exists_and" ," already exists and will not be added"},
                              { "Move_Up", "Move &Up" },
                              { "Move_Down",  "Move &Down" },
                            { "OK", "OK" },   
                            { "Cancel", "Cancel" },
                            { "DefaultSettings", "Default Settings" }, 
                            { "Change_the_order_in", "Policy priority order:" },
                            {"GlobalPolicyHTMLText",
"<B>Global policy</B><P>The <B>global policy</B> node contains settings and rules that are applied to a scanned file."+
"<P>You can create further policies, initially based on the global policy. Each new policy must be attached to an <B>identity</B>. "+
"An identity might be a department, a management level, a domain, or some other distinction used by the product. "+
"When an item is scanned, its identity determines which policy applies."+
"<P>If an item has no identity associated with it, the global policy applies."+
"<P>Description of the columns:"+
"<UL>"+
"<LI><B>Settings</B>: Name of the settings, rule or rule group. The checkbox indicates whether the setting or rule is enabled."+
"<LI><B>Inherited by</B>:  Number of other policies that inherit these settings."},
                         {"PolicyHTMLText",
"<B>Policy</B><P>The <B>policy</B> node contains settings and rules which are applied to each scanned item. "+
"Each policy is attached to an <B>identity</B>. "+
"An identity might be a department, a management level, a domain, or some other distinction used by the product. "+
"When an item is scanned, its identity determines which policy applies."+
"<P>If an item has no identity associated with it, the global policy applies."+
"<P>Description of the columns:"+
"<UL>"+
"<LI><B>Settings:</B> Name of each setting, rule, or rule group. The checkbox indicates whether the setting or rule is enabled. "+
"The checkbox is greyed if the setting, rule, or rule group is inherited from the global policy."+
"<LI><B>Time:</B> Time restriction that applies to an anti-virus setting or a content rule."+
"<LI><B>Inherited:</B> Shows whether a setting has been inherited from the global policy."},
                            {"TooManyItems","There are too many items in this policy.  Keep the number of items below 1000."},
                            {"PolicyExists","A policy already exists for this identity."},
                            {"SameRule","An individual rule and its containing rule group cannot co-exist in the same policy statement"}
  };
  
  /**
   * Returns the single static table itself, not a copy, so every call yields the same array and
   * any change made to it by a caller persists for later lookups.
   */
  public Object [][] getContents() {
    return contents;
  }

}
