/*
 * Simplified Chinese strings for the content-scanning settings, supplied as key/text rows through
 * getContents.
 */
package velritec;

import lanrafen.ShortcutResourceBundle;

public class Res_zh_CN extends ShortcutResourceBundle {

	/**
	 * The trailing markers such as (&E) and (&D) reuse the English letter for each key.
	 */
	static final Object[][] contents = new String[][] {		
		{ "use_Global", "继承设置自(&I):" },
		{ "cancel", "取消" },
		{ "ok", "确定" },
		{ "enabled", "启用内容扫描(&E)" },
		{ "edit", "编辑(&D)" },
		{ "extend_text_scanning_", "扫描所有附件中的文本(&X)" },
		{ "replacement_text", "使用以下文本替换禁用内容(&R):" },
	   	{ "ContentSettingsSummaryText", "内容扫描选项，用于替换禁用内容的文本" },
		{ "ContentSettingsDisplayName", "内容扫描程序" },
		{ "ScanIntoDocs", "启用文档和数据库格式的内容扫描(&N)" },
	};//end contents

	public Object [][] getContents() {
		return contents;
	}


}
