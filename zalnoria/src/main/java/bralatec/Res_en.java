/*
 * English texts for the same rule-assignment wizard, from the introduction page through the choice
 * of rule group, rules, policies and actions to the summary and two assignment errors. One static
 * table of key and text pairs is returned unchanged by getContents for the inherited
 * ShortcutResourceBundle code to use.
 */
package bralatec;

import lanrafen.ShortcutResourceBundle;

public class Res_en extends ShortcutResourceBundle
{
	/**
	 * Inside a text, \n\n leaves a blank line between paragraphs, and \" puts quotes around the
	 * name of something to click. The two error_assigning texts name the policy at {0} and the
	 * rule or rule group at {1}. A translation may move either placeholder but not drop it.
	 */
	static final Object[][] contents = new String[][]
	{
		{ "actions_title", "Actions" },
		{ "actions", "Actions:" },
		{ "choose_actions", "Select the actions.\n\nThese are the actions to be taken when the rules are violated." },
		{ "when_banned_content", "&Take the following action:" },
		{ "and_also", "&And also:" },
		{ "policies_title", "Policies" },
		{ "policies", "Policies:" },
		{ "choose_policy", "Select the policies.\n\nIf you select more than one policy, " +
			"the policies must be under the same global policy." },
		{ "invalid_policy_type", "The selected policy is of a different type to those already " +
			"selected. Only policies existing together in one tree branch can be co-selected." },
		{ "rule_group_title", "Rule Group" },
		{ "create_rule_group", "Create Rule Group" },
		{ "choose_rule_group", "Select the rule group that contains the rules that you want to assign." +
			"\n\nTo create a new rule group, click \"Create Rule Group\"\n\n." },
		{ "rule_groups", "Rule Groups:" },
		{ "content_rules_title", "Content Rules" },
		{ "create_rule", "Create Content Rule" },
		{ "choose_rule", "Select the content rules from this rule group.\n\nTo create a new content " +
			"rule, click \"Create Content Rule\".\n\n" },
		{ "content_rules", "Content Rules:" },
		{ "rule_group", "Rule Group:" },
		{ "intro_title", "Introduction" },
		{ "intro_text", "This wizard helps you to assign content rules to policies.\n\nRules are stored " +
			"separately from policies in rule groups.\n\nAfter you create your rules, you can assign " +
			"the rules to any number of policies. Finally you can specify the actions to be taken when " +
			"those rules are violated." },
		{ "summary_title", "Summary" },
		{ "summary_text", "This is a summary of the assigned rules, policies and actions.\n\n" +
			"Click \"Finish\" to apply." },
		{ "all_rules", "All rules selected" },
		{ "rules_selected", "Individual rules selected" },
		{ "error_rule_assign_title", "Invalid assignment of content rules" },
		{ "apply_to_policies", "Apply to policies:" },
		{ "error_assigning_rule", "Failed assignment. Policy \"{0}\" contains " +
		 "the parent rule group of rule \"{1}\"." },
		{ "error_assigning_group", "Failed assignment. Policy \"{0}\" contains " +
		 "child rules of rule group \"{1}\"." }
	};
 
    /**
     * Returns the shared static table, not a copy, so callers must treat it as read-only.
     */
    public Object[][] getContents()
    {
    	return contents;
    }
}
