/*
 * Supplies the Japanese text for the content-rule editor as a key and value table that getContents
 * returns to ShortcutResourceBundle. It uses the same keys, in the same order, as Res_es and
 * Res_fr.
 */
package zalnoria;

import lanrafen.ShortcutResourceBundle;

/**
 * Carries no state; only the static table below.
 */
public class Res_ja extends ShortcutResourceBundle
{

	/**
	 * Empty because all text sits in the static table.
	 */
	public Res_ja()
	{
	}

	/**
	 * Labels end with the marked letter in parentheses, as in "削除(&D)", because the Japanese text
	 * has no Latin letter to carry the ampersand. The When_ templates reorder the sentence so that
	 * the bracketed {0} and then {1} come first. Because placeholders are numbered rather than
	 * positional, the caller passes the same argument order for every language. Delete_nP and
	 * Delete_nC keep {1} and {0} respectively, as in the other tables.
	 */
	static final Object contents[][] = {
		{
			"OK", "OK"
		}, {
			"Cancel", "キャンセル"
		}, {
			"TitleAdd", "新規コンテンツ ルール"
		}, {
			"TitleEdit", "コンテンツ ルールの編集"
		}, {
			"ruleNameLabel_Text", "ルール名(&N):"
		}, {
			"ruleDescLabel_Text", "ルールの説明(&R):"
		}, {
			"buttonAddCond_Text", "条件の追加(&C)"
		}, {
			"buttonAddPhrase_Text", "語句の挿入(&P)"
		}, {
			"buttonDelete_Text", "削除(&D)"
		}, {
			"First_Condition", "以下の場合にこのルールをトリガする:"
		}, {
			"Not_First_Condition", "またの場合:"
		}, {
			"Complex_Phrase", "複雑な語句:"
		}, {
			"Simple_Phrase", "単純な語句:"
		}, {
			"Phrase_Join", "または"
		}, {
			"Applies", "検出された場所:"
		}, {
			"Edit_Phrase", "語句の編集"
		}, {
			"Add_Phrase", "語句の追加"
		}, {
			"No_Selection_Title", "選択なし"
		}, {
			"No_Selection", "削除する語句を 1 つ以上選択してください。"
		}, {
			"Delete_Title", "削除の確認"
		}, {
			"Delete_1P", "この語句を削除しますか?"
		}, {
			"Delete_1C", "この条件を削除しますか?"
		}, {
			"Delete_nP", "選択された語句の数: {1}\nこの語句を削除しますか?"
		}, {
			"Delete_nC", "選択された条件の数: {0}\nこの条件を削除しますか?"
		}, {
			"Delete_nC_nP", "選択された条件全体の数: {0}\n選択された追加の語句の数: {1}\nこれらの条件と語句を削除しますか?"
		}, {
			"NameExists_Text", "同じ名前のルールがほかにも存在します。\n続行するには、一意の名前を選択してください。"
		}, {
			"NameExists_Title", "別の名前を選択"
		}, {
			"Add", "追加(&A)"
		}, {
			"Remove", "削除(&D)"
		}, {
			"Edit", "編集(&E)"
		}, {
			"Error", "エラー"
		}, {
			"Delete_Phrase", "語句の削除"
		}, {
			"When_ANY_of_0_1_", "[{0}] {1} のいずれかが"
		}, {
			"When_ALL_of_0_1_", "[{0}] {1} のすべてが"
		}, {
			"When_NONE_of_0_1_", "[{0}] {1} のいずれも不"
		}, {
			"Match", "一致"
		}, {
			"Unknown_when_0_1_", "不明、[{0}] {1} が"
		}, {
			"are_present", "存在する場合"
		}, {
			"are_near_within_1", "{1} 文字以内に近接する場合"
		}, {
			"are_nearby", "隣接する場合"
		}, {
			"Enter_a_name_for_this1", "このリストの名前を入力してください"
		}, {
			"Banned_phrase", "単語または語句が存在するときにトリガする(&T):"
		}, {
			"Context", "次の単語または語句を追加検索する(&L):"
		}, {
			"Select_a_condition", "文脈による詳細条件の選択：(&C)"
		}, {
			"Search_contextual", "近接距離を文字数で限定(&B):"
		}, {
			"Ends_with_word", "この単語または語句で終了(&N)"
		}, {
			"Starts_with_word", "この単語または語句で開始(&S)"
		}, {
			"Ignore_Case", "大文字と小文字を区別しない(&I)"
		}, {
			"Ban_if_ALL_of_the", "語句がすべて存在する場合にトリガする"
		}, {
			"Ban_if_ANY_of_the", "語句のいずれかが存在する場合にトリガする"
		}, {
			"Ban_if_NONE_of_the", "語句がいずれも存在しない場合にトリガする"
		}, {
			"Match_pattern", "ワイルドカードを使用(&U)"
		}, {
			"Advanced", "詳細設定(&V)"
		}, {
			"Add_Banned_Phrase", "禁止語句の追加"
		}, {
			"Edit_Banned_Phrase", "禁止語句の編集"
		}, {
			"Do_you_want_to_delete2", "コンテキストからこの語句を削除しますか?"
		}, {
			"Minimum_required", "最短の間隔は {0} 文字です。 値を変更してください。"
		}, {
			"Distance_requested", "要求された距離"
		}, {
			"The_distance_field", "[以下の文字数以内] フィールドに有効な数が入力されていません。 次の値以上の値を入力してください。"
		}, {
			"Distance_field", "[以下の文字数以内] フィールドに値を入力してください。"
		}, {
			"Do_you_want_to_lose", "追加された語句のリストを削除しますか?"
		}, {
			"Confirm_loss_of", "コンテキストの削除の確認"
		}, {
			"Confirm_blank", "空白フィールドの確認"
		}, {
			"Invalid_blank_entry", "一致するものがありません"
		}, {
			"NotValidPattern", "この語句にはアルファベットや数字が含まれている必要があります"
		}, {
			"Match_Text", "一致するテキスト(&M):"
		}, {
			"AddCond_Title", "条件の追加"
		}, {
			"AddPhrase_Title", "語句の挿入"
		}
	};

	/**
	 * Returns the static table itself, which is shared by every instance rather than copied.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

}
