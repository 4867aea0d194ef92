/*
 * Traditional Chinese strings for the content-scanning settings, supplied as key/text rows through
 * getContents.
 */
package velritec;

import lanrafen.ShortcutResourceBundle;

public class Res_zh_TW extends ShortcutResourceBundle {

	/**
	 * Keys must stay spelled as in the other tables, including the two that Settings requests.
	 */
	static final Object[][] contents = new String[][] {		
		{ "use_Global", "繼承設定自(&I):" },
		{ "cancel", "取消" },
		{ "ok", "確定" },
		{ "enabled", "啟用內容掃描(&E)" },
		{ "edit", "編輯(&D)" },
		{ "extend_text_scanning_", "將文字掃描擴展至所有附件(&X)" },
		{ "replacement_text", "使用下列文字取代禁止的內容(&R):" },
	   	{ "ContentSettingsSummaryText", "內容掃描選項，和用於取代禁止內容的文字" },
		{ "ContentSettingsDisplayName", "內容掃描程式" },
		{ "ScanIntoDocs", "啟用文件和資料庫格式的內容掃描(&N)" },
	};//end contents

	public Object [][] getContents() {
		return contents;
	}


}
