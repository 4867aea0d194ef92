/*
 * Simplified Chinese texts for the HTTP settings dialog, held as {key, text} rows read through
 * getContents. Only use_Global carries an ampersand, as the marker (&I) after its text. Colons
 * here are ASCII, whereas most labels in the Traditional Chinese file use full-width ones.
 */
package norrelia;

import lanrafen.ShortcutResourceBundle;

public class Res_zh_CN extends ShortcutResourceBundle
{
	/**
	 * Each row must be exactly {key, text}, and both must be Strings because the array is created
	 * as String[][].
	 */
	static final Object[][] contents = new String[][] {
        {"use_Global","继承设置自(&I):"},
        {"Cancel", "取消"},
        {"Ok", "确定"},
        {"SettingsSummaryText","HTTP 数据流处理方式设置"},
        {"SettingsName","HTTP 设置"},
        {"ScanningOptionsLabel", "扫描选项:"},
        {"NotCleanPostRequest", "不清除/修改上载数据的 POST 数据请求"},
        {"NotAVScanHeaders", "不对邮件头进行病毒扫描"},
        {"ExclusionLabel", "不扫描以下内容类型:"},
        {"AddButton", "添加"},
        {"EditButton", "编辑"},
        {"DeleteButton", "删除"},
        {"AddExclusionLabel", "添加内容类型名称"},
        {"AddExclusionTitle", "添加内容类型"},
        {"EditExclusionLabel", "编辑内容类型名称"},
        {"EditExclusionTitle", "编辑内容类型"},
        {"InvalidCharacter", "内容类型的名称含有无效字符。\n仅限使用 ('a'-'z')、'-' 或 '/'。"},
        {"TypeAlreadyExcluded", "内容类型的名称不符合要求的格式。\n如多媒体/Real-Audio"},
        {"InvalidExclusion", "内容类型无效"}

	};

	public Object [][] getContents ()
	{
		return contents;
	}



}
