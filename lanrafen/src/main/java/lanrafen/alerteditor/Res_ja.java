/*
 * Supplies Japanese display text for the alert editor as a table of key and translated-string
 * pairs, which the base bundle reads through getContents.
 */
package lanrafen.alerteditor;

import lanrafen.ShortcutResourceBundle;

/**
 *  Resource bundle for japanese
 */
public class Res_ja extends ShortcutResourceBundle {
    /**
     * Each row is a key followed by its Japanese text, and the keys are the same as in the Korean
     * and Chinese tables. The array is created as String[][], so storing a non-String element
     * would throw ArrayStoreException.
     */
    static final Object[][] contents = new String[][] {
	{ "LightGray", "ライトグレー" },
	{ "Gray", "グレー" },
	{ "DarkGray", "ダークグレー" },
	{ "Black", "黒" },
	{ "Cyan", "シアン" },
	{ "Blue", "青" },
	{ "Green", "緑" },
	{ "Yellow", "黄色" },
	{ "Orange", "オレンジ" },
	{ "Red", "赤" },
	{ "Pink", "ピンク" },
	{ "Magenta", "マゼンタ" },
	{ "AlertEditor", "アラート エディタ" },
	{ "OK", "OK" },
	{ "Cancel", "キャンセル" },
	{ "View", "表示(&V)" },
	{ "Edit", "編集(&E)" },
	{ "Cut", "切り取り" },
	{ "Copy", "コピー" },
	{ "Paste", "貼り付け" },
	{ "SelectAll", "すべてを選択" },
	{ "Style", "スタイル(&S)" },
	{ "Bold", "太字" },
	{ "Italic", "斜体" },
	{ "Underline", "下線" },
	{ "Color", "色(&C)" },
	{ "Size", "サイズ(&Z)" },
	{ "Token", "トークン" },
	{ "Image", "イメージ" },
	{ "InsertToken", "トークンを選択" },
	{ "Insert", "挿入(&I)" },
	{ "TokenLabel", "トークン:" },
	{ "Description", "説明(&D):" },
	{ "PageTitle", "タイトル:" },
	{ "BodyLabel", "本文(&B):" },
	{ "UseDefaultAlert", "デフォルトのアラートを使用(&D)" },
	{ "AddHeader", "ポリシーで定義されているアラートのヘッダとフッタを使用する" },
	{ "RemoveHeader", "ポリシーで定義されているアラートのヘッダとフッタを削除する" },
	{ "Hide", "非表示" },
	{ "Show", "表示" },
	{ "ShowHeader", "ヘッダとフッタを表示する" },
	{ "HideHeader", "ヘッダとフッタを表示しない" },
	{ "HeaderLabel", "ヘッダ" },
	{ "FooterLabel", "フッタ" },
	{ "Editable", "編集可能なエリア" },
	{ "NotEditable", "編集できないエリア" },
	{ "AccessHeader", "ポリシー全体でヘッダとフッタを変更できます。\n変更は [アラート設定] で行います。" },
	{ "EndOfHeader", "ヘッダの終了" },
	{ "EndOfFooter", "フッタの終了" },
    };

    /**
     * Returns the shared static table itself, not a copy.
     */
    public Object[][] getContents() { return contents; }
}
