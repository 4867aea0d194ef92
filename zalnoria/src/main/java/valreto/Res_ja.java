/*
 * Holds the Japanese text for the mail size filtering screen as a key and text table returned by
 * getContents, with the same keys in the same order as Res_en and Res_es.
 */
package valreto;

import lanrafen.ShortcutResourceBundle;

/**
 * Labels put the marked letter in parentheses after the text, as in (&W), rather than before a
 * letter inside the word as the English does.
 */
public class Res_ja extends ShortcutResourceBundle
{
	/**
	 * Built as String[][] behind an Object[][] type, so only String elements can be stored.
	 * These_settings_apply and Time map to the same text, as in the other locales. The error texts
	 * state the 0 to 999 and 2 to 2097152 KB ranges in their own word order.
	 */
	static final Object[][] contents = new String[][]
	{
		  {"OK","OK"}
		, {"Cancel","キャンセル"}
		, {"Inherit_from_the","グローバル設定を継承し、以下のローカル コピーは使用しない"}
		, {"these_settings","これらの設定"}
		, {"Use_Global","以下の設定を使用する"}
		, {"This_page_contains","次のオプションはメール メッセージのフォーマットに関連しています。 これにはインターネット経由で送信された MIME メッセージや Microsoft Exchange メッセージ (MS-TNEF) が含まれます。"}
		, {"attachments","添付ファイル"}
		, {"There_are_more_than","次の添付ファイル数より多い(&M)"}
		, {"They_are_bigger_than","より大きい(&L)"}
		, {"Error","エラー"}
		, {"NumberRangeError","数が範囲を超えています。  デフォルトの値を保存します"}
		, {"Limits_the_size_and","添付ファイルの数とそれぞれのサイズに基づくメールのフィルタリング"}
		, {"UseSettings","以下から設定を継承する(&I):"}
		, {"Mail_Size_Filtering","メール サイズでのフィルタリング"}
		, {"EnableMailSize","メール サイズでのフィルタリングを有効にする"}
		, {"MailOptions","メール メッセージの添付ファイル オプション:"}
		, {"ErrorNumAttachments","添付ファイルの最大数が多すぎます。 0 から 999 までの範囲で添付ファイル数を再入力してください。"}
		, {"ErrorSizeAttachments","添付ファイルの最大サイズが大きすぎます。 0 から 2097152 KB までの範囲で値を再入力してください。"}
		, {"These_settings_apply","時間:"}
		, {"AllTheTime","常に"}
		, {"Information","情報"}
		, {"TimeExists","この時間の制限には、すでにメール サイズでのフィルタリング設定がされています"}
		, {"Time","時間:"}
		, {"MessageSizeActionTitle","アクション"}
		, {"WhenMessageLargerLabel","メッセージが次のサイズより大きい場合(&W):"}
		, {"WhenAttachmentLargerLabel","添付ファイルが次のサイズより大きい場合(&W):"}
		, {"WhenNumAttachmentLargerLabel","添付ファイル数が次の値より多い場合(&W):"}
		, {"TakeAction","以下のアクションを実行(&T):"}
		, {"AndAlso","そしてまた(&A):"}
		, {"MegaBytes","MB"}
		, {"KiloBytes","KB"}
		, {"Bytes","バイト(&B)"}
		, {"WhenMessageLargerInfo","メッセージが次のサイズより大きい場合 {0}:<br>アクション:"}
		, {"WhenAttachLargerInfo","添付ファイルが {0} KB より大きい場合:<br>アクション:"}
		, {"WhenNumAttachInfo","添付ファイル数が {0} よりも多い場合:<br>アクション:"}
		, {"MessageSizeAction","メッセージ サイズ アクション:"}
		, {"NoAction","オフ"}
		, {"ErrorMaxSizeMessage","メッセージの最大サイズが無効です。\n2 から 2097152 KB の範囲で値を再入力してください｡"}
		, {"ErrorMaxSizeAttachment","添付ファイルの最大サイズが無効です。\n2 から 2097152 KB の範囲で値を再入力してください｡"}
		, {"ErrorNumAttachment","添付ファイルの最大数が無効です。\n0 から 999 個の範囲で値を再入力してください｡"}
		, {"EnabledText","メール サイズでのフィルタリングを有効にする(&E)"}
		, {"AlertLabel","アラート:"}
		, {"DefaultReplacement","デフォルト"}
		, {"CustomisedReplacement","カスタム"}
		, {"NotApplicable","適用不可"}
		, {"ActionTitle","アクション"}
	};

	/**
	 * Returns the resources.
	 * 
	 * @return		The resources.
	 */
	public Object[][] getContents()
	{
		// Returns the static array as is, shared by every call.
		return(contents);
	}
}
