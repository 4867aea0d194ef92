/*
 * Supplies the Traditional Chinese text for the rule-assignment wizard as key/value rows that the
 * base bundle reads through getContents. The key set mirrors the Korean and Simplified Chinese
 * tables, so a key added to one table needs a matching row here. The two error_assigning patterns
 * receive the policy name as {0} and the rule or rule-group name as {1} from
 * RuleAssignmentException.
 */
package bralatec;

import lanrafen.ShortcutResourceBundle;

/**
 * Traditional Chinese resources for the rule wizard.
 */

public class Res_zh_TW extends ShortcutResourceBundle {
    /**
     * Each row pairs a key with its text; the (&T) and (&A) markers in the two labels appear in
     * every locale table and are kept unchanged when the text around them is translated.
     */
    static final Object[][] contents = new String[][] {
        { "actions_title", "動作" },
        { "actions", "動作:" },
        { "choose_actions", 
          "選擇動作。\n\n" +
          "這些動作是違規時要採取的動作。" },
        { "when_banned_content", "採取以下動作(&T):" },
        { "and_also", "另外(&A):" },
        { "policies_title", "原則" },
        { "policies", "原則:" },
        { "choose_policy", 
          "選擇原則。\n\n" +
          "如果您選取多項原則，這些原則必須在相同的全域原則之下。" },
        { "invalid_policy_type", 
          "選取的原則與已選取原則的類型不同。" +
          " 僅能同時選取相同樹狀結構下的原則。" },
        { "rule_group_title", "規則群組" },
        { "create_rule_group", "建立規則群組" },
        { "choose_rule_group", 
          "選擇包含您要指派規則的規則群組。\n\n" +
          "建立新規則群組，按一下\"建立規則群組\"。\n\n" },
        { "rule_groups", "規則群組:" },
        { "content_rules_title", "內容規則" },
        { "create_rule", "建立內容規則" },
        { "choose_rule", 
          "從該規則群組中選擇內容規則。\n\n" +
          "建立新內容規則，按一下\"建立內容規則\"。\n\n" },
        { "content_rules", "內容規則:" },
        { "rule_group", "規則群組:" },
        { "intro_title", "前言" },
        { "intro_text", 
          "此精靈可協助您指派內容規則至原則。\n\n" +
          "規則與規則群組中的原則會分開儲存。\n\n" +
          "當您建立規則時，您可指派規則至數個原則。" +
          " 最後，您可指定當違規時採取的動作。" },
        { "summary_title", "摘要" },
        { "summary_text", 
          "此為指派的規則、原則和動作的摘要。\n\n" +
          "按一下 \"完成\" 以套用。" },
        { "all_rules", "選擇所有規則" }, 
        { "rules_selected", "選擇個別規則" }, 
        { "error_rule_assign_title", "內容規則指派無效" },
        { "apply_to_policies", "套用至原則：" },
        { "error_assigning_rule", "指派失敗。 原則 \"{0}\" 包含規則 \"{1}\" 的主規則群組。" },
        { "error_assigning_group", "指派失敗。 原則 \"{0}\" 包含規則群組 \"{1}\" 的子規則。" }
    };

    /**
     * Returns the shared table itself, so it must not be altered by callers.
     */
    public Object[][] getContents() { return contents; }
}
