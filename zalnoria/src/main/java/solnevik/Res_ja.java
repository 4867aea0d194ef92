/*
 * Supplies the Japanese counterparts of the same texts, with the same keys listed in the same
 * order as in the French table. This lets the two tables be compared row by row when a key is
 * added or renamed. As in the French table, the static array is built once and getContents returns
 * it directly.
 */
package solnevik;

import lanrafen.ShortcutResourceBundle;

/**
 * Keeps no state besides the shared static table, so all instances expose identical rows.
 */
public class Res_ja extends ShortcutResourceBundle{
	/**
	 * Rows follow the same key and text layout, with the same ArrayStoreException rule for the
	 * String[][] creation. Marked labels put the & and a Latin letter in parentheses after the
	 * Japanese word, as in 編集(&E). General.Delete is marked here, while its French text has no &.
	 * The help texts keep <P>, <UL> and <LI> but drop the <B> headings used in French.
	 */
	static final Object[][] contents= new String[][]
	{
		{ "Identity", "ID" },
		{ "NA", "N/A" },
		{ "All_the_time", "常時" },
		{ "False", "いいえ" },
		{ "True", "はい" },
		{ "Found_class", "クラスの検出" },
		{ "name", "名前" },
		{ "Default_Settings", "デフォルト設定" },

		{ "Files_will_be", "以下の順序でファイルをフィルタする:" },
		{ "File_Filters", "ファイル フィルタ" },
		{ "Mail_Size_Limiting", "メール サイズの制限" },
		{ "Anti_Virus_filtering", "Anti-Virus フィルタリング" },
		{ "Content_Rule", "コンテンツ ルールのフィルタリング" },
		{ "If_a_file_is_infected", "ファイルが感染または駆除された場合、アクションに以下の優先度を付ける:" },

		{ "Task_not_implemented", "タスクが実装されていません" },
		{ "Error", "エラー" },
		{ "Hyperlink_click", "ハイパーリンクのクリック" },

		{ "Item", "設定" },
		{ "Time", "時間" },
		{ "Inherited", "継承" },
		{ "InheritedBy", "継承先" },

		{ "Summary", "サマリ" },
		{ "PolicyStatements", "ポリシー" },
		{ "PolicyStatement.AddIdentity", "ポリシーの作成" },
		{ "PolicyStatement.DeleteStatement", "ポリシーの削除" },
		{ "PolicyStatement.ManageIdentities", "ID の管理" },
		{ "PolicyStatement.IdentityOrder", "順序の変更" },
		{ "PolicyStatement.AddSettings", "設定の追加" },
		{ "PolicyStatement.DeleteSettings", "設定の削除" },
		{ "PolicyStatement.ModifySettings", "設定の編集" },

		{ "ModifyTime", "編集(&E)" },
		{ "General.Paste", "貼り付け" },
		{ "General.Delete", "削除(&D)" },
		{ "Add_new_Identity", "ポリシーの作成" },
		{ "Are_you_sure_delete", "削除しますか?" },
		{ "Are_you_sure_delete2", "{0} 個のアイテムを削除しますか?" },
		{ "Information", "情報" },
		{ "NoPaste", "貼り付けるものがありません" },
		{ "CantDelete", "このポリシーの変更できない部分であるために、一部の設定を削除できませんでした" },
		{ "ConfirmDelete", "削除の確認" },
		{ "Use_the_identity", "基準(&B):" },
		{ "SelectAuxIds", "または補助 ID 用(&O):" },
		{ "You_must_select_at", "1 つ以上のアイテムを選択してください" },
		{ "AddIdentity", "ID の作成" },
		{ "IdentityOrder", "順序の変更" },
		{ "already_exists_and", "すでに存在するため追加できません" },
		{ "Move_Up", "上へ(&U)" },
		{ "Move_Down", "下へ(&D)" },
		{ "OK", "OK" },
		{ "Cancel", "キャンセル" },
		{ "DefaultSettings", "デフォルト設定" },
		{ "Change_the_order_in", "ポリシーの優先順位:" },

		{ "GlobalPolicyHTMLText", "グローバル ポリシー<P>[グローバル ポリシー] ノードには、スキャン対象ファイルに適用される設定やルールが含まれています。<P>更にポリシーを作成することができますが、初めはグローバル ポリシーに基づいて作成します。 新規ポリシーにはそれぞれ [ID] を付けてください。ID とは部門、管理レベル、ドメイン、あるいはその他の識別方法のことで、製品で使用されます。 アイテムのスキャン時には、ID によりどのポリシーが適用されるかが決まります。<P>アイテムに関連する ID がない場合は、グローバル ポリシーが適用されます。<P>カラムの説明:<UL><LI>設定: 設定、ルール、ルール グループの名前。 どの設定またはルールが有効になっているかがチェックボックスに示されます。<LI>継承先:  設定を継承したポリシーの数。" },
		{ "PolicyHTMLText", "ポリシー<P>[ポリシー] ノードには、それぞれのスキャン対象アイテムに適用される設定やルールが含まれています。 各ポリシーには [ID] が付いています。 ID とは部門、管理レベル、ドメイン、あるいはその他の識別方法のことで、製品で使用されます。 アイテムのスキャン時には、ID によりどのポリシーが適用されるかが決まります。<P>アイテムに関連する ID がない場合は、グローバル ポリシーが適用されます。<P>カラムの説明:<UL><LI>設定: それぞれの設定、ルール、ルール グループの名前。 どの設定またはルールが有効になっているかがチェックボックスに示されます。 グローバル ポリシーから設定、ルール、ルール グループを継承した場合、チェックボックスは灰色表示されます。<LI>[時間:] ウイルス対策設定またはコンテンツ ルールに適用される時間の制限。<LI>[継承:] 設定がグローバル ポリシーから継承されているかどうかを示します。" },
		{ "TooManyItems", "このポリシーのアイテムが多すぎます。  アイテム数は 1000 個以下にしてください。" },
		{ "PolicyExists", "この ID のポリシーはすでに存在しています。" },
		{ "SameRule", "個別のルールとそのルールが含まれているルール グループを、同一のポリシー ステートメントに含めることはできません" },

	};

	/**
	 * Same contract as the French bundle: the rows are returned as stored, with no filtering.
	 */
	public Object[][] getContents()
	{
		// Returns the shared array, so any change made through it persists for all later readers.
		return contents;
	}
}
