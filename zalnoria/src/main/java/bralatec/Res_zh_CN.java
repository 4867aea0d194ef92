/*
 * Supplies the Simplified Chinese text for the rule-assignment wizard, keyed by the same names as
 * the Korean and Traditional Chinese tables so the wizard's lookups resolve in each of these
 * locales. Multi-line prompts are joined with + and use \n\n to separate paragraphs. The error
 * patterns keep {0} for the policy name and {1} for the rule or group name, the order in which
 * RuleAssignmentException passes its arguments.
 */
package bralatec;

import lanrafen.ShortcutResourceBundle;

/**
 * Simplified Chinese resources for the rule wizard.
 */

public class Res_zh_CN extends ShortcutResourceBundle {
    /**
     * Rows are {key, text} pairs; renaming a key here without renaming it in the other locale
     * tables and in the wizard would break that lookup for this locale.
     */
    static final Object[][] contents = new String[][] {
        { "actions_title", "动作" },
        { "actions", "动作:" },
        { "choose_actions", 
          "请选择动作。\n\n" +
          "这些动作将在违反规则时执行。" },
        { "when_banned_content", "采取以下动作(&T):" },
        { "and_also", "以及(&A):" },
        { "policies_title", "策略" },
        { "policies", "策略:" },
        { "choose_policy", 
          "选择策略。\n\n" +
          "如果选择了多个策略，" +
          "则这些策略必须属于同一全局策略。" },
        { "invalid_policy_type", 
          "所选策略的类型必须不同于那些已选择的策略。 " +
          "只有共存于同一树形分支上的策略才可以一起选中。" },
        { "rule_group_title", "规则组" },
        { "create_rule_group", "创建规则组" },
        { "choose_rule_group", 
          "选择包含要分配规则的规则组。\n\n" +
          "要创建新的规则组，请单击“创建规则组”。\n\n" },
        { "rule_groups", "规则组:" },
        { "content_rules_title", "内容规则" },
        { "create_rule", "创建内容规则" },
        { "choose_rule", 
          "从此规则组中选择内容规则。\n\n" +
          "要创建新的内容规则，请单击“创建内容规则”。\n" },
        { "content_rules", "内容规则:" },
        { "rule_group", "规则组:" },
        { "intro_title", "简介" },
        { "intro_text", 
          "此向导用于帮助您向策略分配内容规则。\n\n" +
          "这些规则将独立于策略保存在规则组中。\n\n" +
          "规则创建后，即可将规则分配给多个策略，数量不限。 " +
          "最后，您可以指定违反这些规则时采取的动作。" },
        { "summary_title", "摘要" },
        { "summary_text", 
          "此为所分配规则、策略及动作的摘要。\n\n" +
          "请单击“完成”进行应用。" },
        { "all_rules", "已选中的所有规则" }, 
        { "rules_selected", "已选中的单个规则" }, 
        { "error_rule_assign_title", "内容规则的分配无效" },
        { "apply_to_policies", "应用于策略：" },
        { "error_assigning_rule", "分配失败。 策略 \"{0}\" 包含规则 \"{1}\" 的父规则组。" },
        { "error_assigning_group", "分配失败。 策略 \"{0}\" 包含规则组 \"{1}\" 的子规则。" }
    };

    /**
     * Hands the base bundle the static table directly, without copying it.
     */
    public Object[][] getContents() { return contents; }
}
