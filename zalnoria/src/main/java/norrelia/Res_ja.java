/*
 * Japanese texts for the HTTP settings dialog, held as {key, text} rows read through getContents.
 * Here the ampersand sits inside a trailing Latin letter in parentheses, as in 追加(&A), rather than
 * inside the word itself as in the Western files. Several messages keep content-type in Latin
 * letters.
 */
package norrelia;

import lanrafen.ShortcutResourceBundle;

public class Res_ja extends ShortcutResourceBundle
{
	static final Object[][] contents = new String[][] {
        {"use_Global","以下から設定を継承する(&I):"},


        {"Cancel", "キャンセル"},
        {"Ok", "OK"},
        {"SettingsSummaryText",  "HTTP データ ストリームの処理設定"},
        {"SettingsName", "HTTP 設定"},
        {"ScanningOptionsLabel", "スキャン オプション:"},
        {"NotCleanPostRequest", "アップロードされたデータに対する POST データ要求を終了/変更しない"},
        {"NotAVScanHeaders", "ヘッダのウイルス スキャンを実行しない"},
        {"ExclusionLabel", "以下のコンテンツはスキャンしない:"},
        {"AddButton", "追加(&A)"},
        {"EditButton", "編集(&E)"},
        {"DeleteButton", "削除(&D)"},
        {"AddExclusionLabel", "content-type 名を追加する"},
        {"AddExclusionTitle", "Content-type を追加する"},
        {"EditExclusionLabel", "content-type 名を編集する"},
        {"EditExclusionTitle", "Content-type を編集する"},
        {"InvalidCharacter", "content-type に無効な文字が含まれています。\n('a'-'z'), '-' または '/' のみを使用してください。"},
        {"TypeAlreadyExcluded", "content-type 名の形式に誤りがあります。\n例: multimedia/real-audio"},
        {"InvalidExclusion", "Content-type が無効です"}

	};

	/**
	 * Returns the static array directly, and nothing copies it.
	 */
	public Object [][] getContents ()
	{
		return contents;
	}



}
