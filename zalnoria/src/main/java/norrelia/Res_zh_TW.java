/*
 * Traditional Chinese texts for the HTTP settings dialog, held as {key, text} rows read through
 * getContents. ScanningOptionsLabel and ExclusionLabel end with a full-width colon, while
 * use_Global ends with an ASCII colon after its (&I) marker.
 */
package norrelia;

import lanrafen.ShortcutResourceBundle;

public class Res_zh_TW extends ShortcutResourceBundle
{
	static final Object[][] contents = new String[][] {
        {"use_Global","繼承設定自(&I):"},
        {"Cancel", "取消"},
        {"Ok", "確定"},
        {"SettingsSummaryText", "處理 HTTP 資料流的設定"},
        {"SettingsName","HTTP 設定"},
        {"ScanningOptionsLabel", "掃描選項："},
        {"NotCleanPostRequest", "不要清除/修改已上載資料的 POST 資料要求"},
        {"NotAVScanHeaders", "不要掃描標題是否有病毒"},
        {"ExclusionLabel", "不要掃描下列內容類型："},
        {"AddButton", "新增"},
        {"EditButton", "編輯"},
        {"DeleteButton", "刪除"},
        {"AddExclusionLabel", "新增內容類型名稱"},
        {"AddExclusionTitle", "新增內容類型"},
        {"EditExclusionLabel", "編輯內容類型名稱"},
        {"EditExclusionTitle", "編輯內容類型"},
        {"InvalidCharacter", "內容類型的名稱含有無效字元。\n只能使用 ('a'-'z')、'-' 或 '/'。"},
        {"TypeAlreadyExcluded", "內容類型的名稱不符合預期的格式。\n例如多媒體/Real-Audio"},
        {"InvalidExclusion", "內容類型無效"}

	};

	/**
	 * Returns the shared static array itself, so changing it through the result changes it for
	 * every later reader.
	 */
	public Object [][] getContents ()
	{
		return contents;
	}
}
