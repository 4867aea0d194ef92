/*
 * Supplies the Korean text for the rule-assignment wizard as a table of key/value string pairs,
 * which the base bundle class reads through getContents. Each key must match the keys the wizard
 * looks up and the keys in the other locale tables, or that label or prompt will not be found in
 * this table. The two error_assigning patterns carry placeholders {0} and {1}, which
 * RuleAssignmentException fills with a policy name and a rule or rule-group name, in that order.
 */
package bralatec;

import lanrafen.ShortcutResourceBundle;

/**
 * Korean resources for the rule wizard.
 */

public class Res_ko extends ShortcutResourceBundle {
    /**
     * Each row is {key, text}; the array is created as String[][] though typed Object[][], so
     * every value here is a String, and translating a value must leave its key and any {n}
     * placeholder unchanged.
     */
    static final Object[][] contents = new String[][] {
        { "actions_title", "액션" },
        { "actions", "액션:" },
        { "choose_actions", 
          "액션을 선택하십시오.\n\n" +
          "이것은 규칙이 위반되었을 때 취할 액션입니다." },
        { "when_banned_content", "다음 액션을 취함(&T):" },
        { "and_also", "또한(&A):" },
        { "policies_title", "정책" },
        { "policies", "정책:" },
        { "choose_policy", 
          "정책을 선택하십시오.\n\n" +
          "정책을 하나 이상 선택하는 경우 선택한 정책은 모두 " +
          "동일한 글로벌 정책 아래에 있어야 합니다." },
        { "invalid_policy_type", 
          "선택한 정책이 기존에 선택한 정책과 다른 " +
          "형식입니다. 하나의 트리 가지 내에 존재하는 " +
          "정책만 함께 선택할 수 있습니다." },
        { "rule_group_title", "규칙 그룹" },
        { "create_rule_group", "규칙 그룹 만들기" },
        { "choose_rule_group", 
          "할당하려는 규칙이 들어 있는 규칙 그룹을 선택하십시오.\n\n" +
          "새 규칙 그룹을 만들려면, \"규칙 그룹 만들기\"를 " +
          "클릭하십시오.\n\n" },
        { "rule_groups", "규칙 그룹:" },
        { "content_rules_title", "내용 규칙" },
        { "create_rule", "내용 규칙 만들기" },
        { "choose_rule", 
          "이 규칙 그룹에서 내용 규칙을 선택하십시오.\n\n" +
          "새 내용 규칙을 만들려면 \"내용 규칙 만들기 \"를 " +
          "클릭하십시오.\n\n" },
        { "content_rules", "내용 규칙:" },
        { "rule_group", "규칙 그룹:" },
        { "intro_title", "소개" },
        { "intro_text", 
          "이 마법사는 정책에 내용 규칙을 할당하는 " +
          "작업을 도와줍니다.\n\n" +
          "규칙은 규칙 그룹에서 정책과 구분되어 " +
          "저장됩니다.\n\n" +
          "자신의 규칙을 만든 다음에는 규칙을 원하는 " +
          "만큼의 정책에 할당할 수 있습니다. " +
          "마지막으로 이런 규칙이 위반되었을 때 " +
          "취해질 액션을 지정할 수 있습니다." },
        { "summary_title", "요약" },
        { "summary_text", 
          "이것은 할당된 규칙, 정책 및 액션에 대한 " +
          "요약입니다.\n\n" +
          "적용하려면 \"마침\"을 클릭하십시오." },
        { "all_rules", "모든 규칙 선택됨" }, 
        { "rules_selected", "개별 규칙 선택됨" }, 
        { "error_rule_assign_title", "유효하지 않은 내용 규칙 할당" },
        { "apply_to_policies", "정책에 적용:" },
        { "error_assigning_rule", "할당에 실패했습니다. \"{0}\" 정책은 \"{1}\" 규칙의 부모 규칙 그룹을 포함합니다." },
        { "error_assigning_group", "할당에 실패했습니다. \"{0}\" 정책은 \"{1}\" 규칙 그룹의 자식 규칙을 포함합니다." }
    };

    /**
     * Returns the shared static table itself rather than a copy, so any change a caller makes to
     * it would show in every later lookup.
     */
    public Object[][] getContents() { return contents; }
}
