/*
 * Supplies Traditional Chinese display text for the alert editor as key and translated-string
 * pairs returned by getContents.
 */
package lanrafen.alerteditor;

import lanrafen.ShortcutResourceBundle;

/**
 *  Resource bundle for traditional chinese
 */
public class Res_zh_TW extends ShortcutResourceBundle {
    /**
     * Keys are the English identifiers shared with the other language tables, and only the second
     * column is translated. The AccessHeader text spans two lines through its embedded newline.
     */
    static final Object[][] contents = new String[][] {
	{ "LightGray", "淺灰色" },
	{ "Gray", "灰色" },
	{ "DarkGray", "深灰色" },
	{ "Black", "黑色" },
	{ "Cyan", "青色" },
	{ "Blue", "藍色" },
	{ "Green", "綠色" },
	{ "Yellow", "黃色" },
	{ "Orange", "橙色" },
	{ "Red", "紅色" },
	{ "Pink", "粉紅色" },
	{ "Magenta", "洋紅色" },
	{ "AlertEditor", "警示編輯器" },
	{ "OK", "確定" },
	{ "Cancel", "取消" },
	{ "View", "檢視(&V)" },
	{ "Edit", "編輯(&E)" },
	{ "Cut", "剪下" },
	{ "Copy", "複製" },
	{ "Paste", "貼上" },
	{ "SelectAll", "全選" },
	{ "Style", "樣式(&S)" },
	{ "Bold", "粗體" },
	{ "Italic", "斜體" },
	{ "Underline", "底線" },
	{ "Color", "色彩(&C)" },
	{ "Size", "大小(&Z)" },
	{ "Token", "字串項" },
	{ "Image", "影像" },
	{ "InsertToken", "選取字串項" },
	{ "Insert", "插入(&I)" },
	{ "TokenLabel", "字串項：" },
	{ "Description", "說明:" },
	{ "PageTitle", "標題：" },
	{ "BodyLabel", "本文(&B):" },
	{ "UseDefaultAlert", "使用預設警示(&D)" },
	{ "AddHeader", "包含原則定義的警示標題與頁尾" },
	{ "RemoveHeader", "移除原則定義的警示標題與頁尾" },
	{ "Hide", "隱藏" },
	{ "Show", "顯示" },
	{ "ShowHeader", "顯示標題與頁尾" },
	{ "HideHeader", "隱藏標題與頁尾" },
	{ "HeaderLabel", "標題" },
	{ "FooterLabel", "頁尾" },
	{ "Editable", "這是可編輯的區域" },
	{ "NotEditable", "這個區域不可編輯。" },
	{ "AccessHeader", "標題與頁尾可以針對整個原則加以修改。\n這是在「警示設定」之內執行。" },
	{ "EndOfHeader", "標題結束" },
	{ "EndOfFooter", "頁尾結束" },
    };

    /**
     * Returns the one static array shared by all instances of this bundle, not a copy.
     */
    public Object[][] getContents() { return contents; }
}
