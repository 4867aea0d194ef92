/*
 * Summary panel strings for the zh_CN locale, written as Unicode escapes and returned by
 * getContents. ResourceBundle picks this class when the language is zh and the country is CN, and
 * SummaryPanel adds only the pre style rules for zh.
 */
package lanrafen.summary;

import lanrafen.ShortcutResourceBundle;

/**
 * Summary strings
 */
public class Res_zh_CN extends ShortcutResourceBundle
{
	static final Object [][] contents = new String [][]
	{
		{ "TimeLabel", "\u65f6\u95f4:" },
		{ "AllTheTime", "\u4e00\u76f4" },
		{ "DefaultAlertLabel", "\u8b66\u62a5:" },
		{ "DefaultAlertString", "\u9ed8\u8ba4\u8b66\u62a5" },
		{ "AttemptToClean", "\u5c1d\u8bd5\u6e05\u9664" },
		{ "IfDetectionMade", "\u5982\u679c\u68c0\u6d4b\u5230:" },
		{ "IfCleaningSucceeds", "\u5982\u679c\u6e05\u9664\u6210\u529f:" },
		{ "IfCleaningFails", "\u5982\u679c\u6e05\u9664\u5931\u8d25:" },
		{ "None", "\u65e0" },
		{ "Action", "\u52a8\u4f5c" }
	};

	public Object [][] getContents()
	{
		return contents;
	}
}
