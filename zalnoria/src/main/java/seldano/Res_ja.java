package seldano;

import lanrafen.ShortcutResourceBundle;

/**
 * Japanese text for the rule set screens. Keys must stay identical to those in the other language
 * bundles so the same lookups resolve here.
 */
public class Res_ja extends ShortcutResourceBundle {
	/**
	 * Rows are {key, text}. The array is really a String[][], so storing a non-String value throws
	 * ArrayStoreException. RuleGroupsBegin opens the tags that RuleGroupsEnd closes around
	 * RuleGroupsHTMLText, so edit them together. The exportedrules value is a file name and stays
	 * untranslated.
	 */
	static final Object[][] contents = new String[][] {
		{ "RuleSet.AddGroup", "ルール グループの作成" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "RuleSet.Export", "エクスポート" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "RuleSet.Import", "インポート" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "General.Paste", "貼り付け" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "SummaryText", "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>ルール グループはコンテンツ ルールの集合体です。  ルールやグループは、ポリシーにドラッグするか、ツール バーの [設定の追加] オプションを使用すると、ポリシーに適用することができます。この時、アクションの割り当ても行います。</FONT></BODY></HTML>" }, //$NON-NLS-1$
		{ "RuleGroupsBegin", "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "RuleGroupsHTMLText", "ルール グループ<P>[ルール グループ] ノードには、コンテンツ ルールのすべてのグループが含まれます。 すべてのルール グループを表示するには、'+' をクリックしてください。<P> ルールを有効にするためには、ルールをポリシーに割り当てる必要があります。 ルールを割り当てるときには、実行するアクションも指定してください。<P>手早くルール グループ全体をポリシーに割り当てるには、ルール グループのアイコンをドラッグしてポリシー アイコンの上にドロップします。" }, //$NON-NLS-1$
		{ "RuleGroupsEnd", "</FONT></BODY></HTML>" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "PasteNothing_Text", "貼り付けるルール グループがありません。" }, //$NON-NLS-1$
		{ "PasteNothing_Title", "貼り付けることができません" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ExportChooser","エクスポート ファイルの選択" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "XML_Files","XML ファイル" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "Overwrite_Text","指定されたファイルが存在します。上書きしますか?" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "Overwrite_Title","上書きの確認" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ExportErr_Text","エクスポート ファイルの書き込み中にエラーが発生しました:\n{0}" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ExportErr_Title","ファイルの書き込み中のエラー" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportChooser","インポート ファイルの選択" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "NotFound_Text","指定されたファイルが存在しません。" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "NotFound_Title","ファイルが見つかりません" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportErr_Text","インポート ファイルの読み込み中にエラーが発生しました:\n{0}" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportErr_Title","ファイルの読み込み中のエラー" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportParseErr_Text","インポート ファイルの解析中にエラーが発生しました:\nファイル: {0}\n行: {1} カラム: {2}\n{3}" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportParseErr_Title","ファイルの解析中のエラー" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportNothing_Text","インポートするルール グループがありません。" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportNothing_Title","インポートするものがありません" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportReplace_Text","ルール グループのインポート: {0}\n既存のルール グループ: {1}\n上のルール グループの ID は同じです。グループを結合する必要があります。\nインポートしたルールで既存のルールを置き換えますか?" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportReplace_Title","既存のルールの置き換え" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "AllYes","すべてはい" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "AllNo","すべていいえ" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "Cancel","キャンセル" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "Yes","はい" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "No","いいえ" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "Information","情報" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "TooManyRules","{0} および {1} のルール合計が 1000 個を超えています。 このグループは無視されます" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "shorttext","[ルール グループ] ツリー ノードを展開し、コンテンツ ルールを表示する [ルール グループ] ノードを選択します。"}, //$NON-NLS-1$ //$NON-NLS-2$
		{ "exportedrules","exportedrules.xml"}, //$NON-NLS-1$ //$NON-NLS-2$
	};

	@Override
    public Object[][] getContents() {
		// Returns the shared array itself, not a copy, so a caller writing into it changes the
		// text for every later lookup.
		return contents;
	}
}
