/*
 * Japanese strings for the content-scanning settings, supplied as key/text rows through
 * getContents.
 */
package velritec;

import lanrafen.ShortcutResourceBundle;

public class Res_ja extends ShortcutResourceBundle {

	/**
	 * Here the marked letter follows the text in parentheses, as in 編集(&D), instead of falling
	 * inside a word.
	 */
	static final Object[][] contents = new String[][] {		
		{ "use_Global", "以下から設定を継承する(&I):" },
		{ "cancel", "キャンセル" },
		{ "ok", "OK" },
		{ "enabled", "コンテンツ スキャナを有効にする(&E)" },
		{ "edit", "編集(&D)" },
		{ "extend_text_scanning_", "すべての添付ファイルにテキスト スキャンを実行する(&X)" },
		{ "replacement_text", "禁止されたコンテンツを次のテキストに置換する(&R):" },
	   	{ "ContentSettingsSummaryText", "コンテンツ スキャンのオプション、および禁止されたコンテンツと置換するテキスト" },
		{ "ContentSettingsDisplayName", "コンテンツ スキャナ" },
		{ "ScanIntoDocs", "文書とデータベース形式に対してコンテンツ スキャンを有効にする(&N)" },
	};//end contents

	public Object [][] getContents() {
		return contents;
	}


}
