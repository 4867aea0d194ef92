/*
 * Supplies the English user-interface texts for creating, renaming, deleting, cutting, pasting,
 * exporting and assigning rule groups and content rules, including the HTML help text that
 * describes a rule group. The texts sit in one static two-column table of key/text rows that is
 * built once, when the class is initialised. getContents returns that same table to any caller.
 * The Spanish and French bundles in this package repeat the same keys in the same order with
 * translated text, so a key added or renamed here has to be mirrored in each of them.
 */
package raldevik;

import lanrafen.ShortcutResourceBundle;

/**
 * The _en suffix follows the locale-suffix naming that java.util.ResourceBundle uses. The class
 * adds no state beyond the static table, and everything other than getContents is inherited from
 * ShortcutResourceBundle.
 */
public class Res_en extends ShortcutResourceBundle {
    /**
     * Declared as Object[][] but filled with a String[][]. Through Java array covariance each row
     * is really a String[], so storing anything but a String into a row throws
     * ArrayStoreException. The final modifier fixes the reference, not the contents, so the rows
     * themselves stay writable.
     */
    static final Object[][] contents;

    static {
        // Each row is {key, text}. Some texts hold an & before one letter, for example "Enter
        // Group &Name:" and "&Assign selected rules only", and it is stored exactly as written.
        // RuleGroupBegin, RuleGroupHTMLText and RuleGroupEnd, joined in that order, form a whole
        // HTML document: Begin opens HTML, BODY and FONT, and End closes them in reverse. A \n in
        // a text is a line break inside it. The limit of 1000 in the TooManyRules texts is plain
        // text, so changing it means editing each locale's string.
        contents = new String[][]{
            {"buttonOK_Text", "OK"},
            {"buttonCancel_Text", "Cancel"},
            {"labelGroupName_Text", "Enter Group &Name:"},
            {"TitleEdit", "Edit Rule Group"},
            {"TitleAdd", "Create Rule Group"},
            {"labelSelect_Text", "Select rule groups and rules to export:"},
            {"TitleExport", "Select Items To Export"},
            {"RuleGroup.AddRule", "Create Content Rule"},
            {"RuleGroup.AddGroup", "Create Rule Group"},
            {"RuleGroup.EditName", "Rename Rule Group"},
            {"RuleGroup.EditRule", "Edit Content Rule"},
            {"RuleGroup.DeleteRule", "Delete Content Rule"},
            {"RuleGroup.DeleteGroup", "Delete Rule Group"},
            {"RuleGroup.AssignRule", "Assign Rules"},
            {"General.Cut", "Cut"},
            {"General.Copy", "Copy"},
            {"General.Paste", "Paste"},
            {"General.Delete", "Delete"},
            {"Properties", "Edit"},
            {"ColRule", "Rule name"},
            {"ColDesc", "Description"},
            {"RuleGroupBegin", "<HTML><BODY><FONT color=black>"},
            {"RuleGroupHTMLText", "<B>Rule Group</B><P>A Rule Group is a group of <B>content rules</B>. The pane above shows the rules within the group. Use the icons on the toolbar above to create, assign, delete and edit content rules.<P>To come into effect, rules must be assigned to a <B>policy</B>. When you assign a rule, you may also specify the <B>action</B> that will be taken.<P>To assign an entire rule group to a policy quickly, drag the rule group's icon upwards and drop it onto the policy icon.<P>Description of the columns:<UI><LI><B>Rule name:</B> The name of the rule. When a scanned item matches a content rule, users may see this name in any message that replaces the item.<LI><B>Description:</B> This fuller description of the rule is not seen by users.</UI>"},
            {"RuleGroupEnd", "</FONT></BODY></HTML>"},
            {"NameExists_Text", "Another rule group exists with the same name.\nYou must choose a unique name in order to proceed."},
            {"NameExists_Title", "Choose Another Name"},
            {"SelectRule_Text", "You must select a content rule first."},
            {"SelectRule_Title", "Need Selected Content Rule"},
            {"ChooseRule_Text", "You must indicate a content rule first."},
            {"ChooseRule_Title", "Need Content Rule"},
            {"PasteNothing_Text", "There are no rule groups or content rules to paste."},
            {"PasteNothing_Title", "Nothing Suitable To Paste"},
            {"DeleteRule_1_Text", "Are you sure you want to delete this content rule?"},
            {"DeleteRule_n_Text", "Are you sure you want to delete these content rules?"},
            {"DeleteRule_Title", "Confirm Content Rule Deletion"},
            {"DeleteSomeRule_1_Text", "Some of the selected content rules are in use and can not be deleted\nDo you want to delete the unused content rule?"},
            {"DeleteSomeRule_n_Text", "Some of the selected content rules are in use and can not be deleted\nDo you want to delete the unused content rules?"},
            {"DeleteSomeRule_Title", "Confirm Content Rule Deletion"},
            {"DeleteNoRules_Text", "The selected content rules are in use and can not be removed."},
            {"DeleteNoRules_Title", "Content Rules In Use"},
            {"CutSomeRules_Text", "Some of the selected content rules are in use and have not been removed."},
            {"CutSomeRules_Title", "Content Rules In Use"},
            {"CutInUse_Text", "Some of the selected content rules are in use and must be restored to a \nrule group to avoid invalidating the policies that use them."},
            {"CutInUse_Title", "Content Rules In Use"},
            {"DeleteGroup_Text", "Are you sure you want to delete this rule group?"},
            {"DeleteGroup_Title", "Confirm Rule Group Deletion"},
            {"DeleteNoGroup_Text", "This rule group or its content rules are in use and can not be removed."},
            {"DeleteNoGroup_Title", "Rule Group In Use"},
            {"InfectedTitle", "&When banned content is found, take the following action:"},
            {"AssignTitle", "Assign Rule Group"},
            {"SelectActions", "Select Actions"},
            {"DuplicateRule", "Do you wish to overwrite the existing rule assignment in the policy"},
            {"Information", "Information"},
            {"SelectedRules", "&Assign selected rules only"},
            {"EntireGroup", "Assign &entire rule group"},
            {"SelectStatements", "&To the following policies:"},
            {"AndAlso", "A&nd also:"},
            {"TooManyRules", "There are too many rules to paste.  There must be no more than 1000 rules per rulegroup"},
            {"TooManyRules2", "There are too many rules in this rule group.  Re-organise your rule groups to contain 1000 or less rules."},
            {"TooManyRules3", "The content rules have not been added to the policy as the 1000 permitted policy items would have been exceeded."},
            {"NameInvalid_Text", "This rule name is invalid.\nYou must choose a new name in order to proceed."},
            {"NameInvalid_Title", "Choose Another Name"},
            {"SameRule", "An individual rule and its containing rule group cannot co-exist in the same policy statement"},
            {"AssignmentSummary", "Assignment summary:"},
            {"AssignedTo", "Assigned to"},
            {"Action", "Action"},
            {"NoPoliciesSelected", "No policies have been selected."},
            {"AllContainedPolicies", ""},
            {"ConfirmAllSelected", "Do you want to select all policies below this node?"},
            {"ConfirmAllDeselected", "Do you want to deselect all policies below this node?"},
            {"ConfirmSelection", "Confirm Selection"},
            {"ConfirmDeselection", "Confirm Deselection"},
            {"Yes", "Yes"},
            {"YesToAll", "Yes to All"},
            {"No", "No"},
            {"Global", "Global"},
            {"TakeAction", "&Take the following action:"}
        };
    }

    /**
     * Returns the static table itself rather than a copy, so every instance and every call gets
     * the same array, and a change made through the result is seen by all later callers. The
     * static block has run before any instance exists, so the result is never null.
     */
    public Object[][]getContents() {
        return contents;
    }
}
