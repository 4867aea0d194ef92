/*
 * Japanese texts for the content rule wizard, kept in one static key and text table that
 * getContents hands to the inherited ShortcutResourceBundle code.
 */
package bralatec;

import lanrafen.ShortcutResourceBundle;

public class Res_ja extends ShortcutResourceBundle
{
	static final Object[][] contents = new String[][]
	{
		{ "actions_title", "アクション" },
		{ "actions", "アクション:" },
		{ "choose_actions", "アクションを選択します。\n\nこれは、ルールの違反があった場合に実行されるアクションです。" },
		{ "when_banned_content", "以下のアクションを実行(&T):" },
		{ "and_also", "そしてまた(&A):" },
		{ "policies_title", "ポリシー" },
		{ "policies", "ポリシー:" },
		{ "choose_policy", "ポリシーを選択します。\n\n複数のポリシーを選択する場合は、" +
			"同一のグローバル ポリシーから選択してください。" },
		{ "invalid_policy_type", "選択したポリシーのタイプが、選択済みのポリシーのタイプと異なります。 " +
			"同時に選択できるのは、同一のツリー ブランチに存在するポリシーのみです。" },
		{ "rule_group_title", "ルール グループ" },
		{ "create_rule_group", "ルール グループの作成" },
		{ "choose_rule_group", "割り当てるルールが含まれているルール グループを選択します。\n\n" +
			"ルール グループを新規作成するには、[ルール グループの作成] をクリックします。\n\n" },
		{ "rule_groups", "ルール グループ:" },
		{ "content_rules_title", "コンテンツ ルール" },
		{ "create_rule", "コンテンツ ルールの作成" },
		{ "choose_rule", "このルール グループからコンテンツ ルールを選択します。\n\n" +
			"コンテンツ ルールを新規作成するには、[コンテンツ ルールを作成] をクリックします。\n\n" },
		{ "content_rules", "コンテンツ ルール:" },
		{ "rule_group", "ルール グループ:" },
		{ "intro_title", "はじめに" },
		{ "intro_text", "このウィザードを使用して、ポリシーにコンテンツ ルールを割り当てます。\n\n" +
			"ルールは、ルール グループ内のポリシーとは個別に保存されます。\n\n" +
			"ルールの作成後、任意の数のポリシーにルールを割り当てることができます。 " +
			"また、これらのルールに違反する場合に実行されるアクションを指定できます。" },
		{ "summary_title", "サマリ" },
		{ "summary_text", "これは、割り当てられたルール、ポリシー、およびアクションのサマリです。\n\n" +
			"適用するには、[完了] をクリックしてください。" },
		{ "all_rules", "選択されたすべてのルール" },
		{ "rules_selected", "選択された個別のルール" },
		{ "error_rule_assign_title", "コンテンツ ルールの不正な割り当て" },
		{ "apply_to_policies", "ポリシーに適用:" },
		{ "error_assigning_rule", "割り当てに失敗しました。" +
			" ポリシー \"{0}\" にはルール \"{1}\" の親ルール グループが含まれています。" },
		{ "error_assigning_group", "割り当てに失敗しました。" +
			" ポリシー \"{0}\" にはルール グループ \"{1}\" の子ルールが含まれています。" }
	};
 
    /**
     * Returns the shared static array, not a copy.
     */
    public Object[][] getContents()
    {
    	return contents;
    }
}
