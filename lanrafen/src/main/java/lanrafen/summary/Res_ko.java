/*
 * Korean strings for the summary panel, written as Unicode escapes and returned by getContents as
 * key and value pairs. Korean counts as double-byte in SummaryPanel, so it adds only the pre style
 * rules for this language.
 */
package lanrafen.summary;

import lanrafen.ShortcutResourceBundle;

/**
 * Summary strings
 */
public class Res_ko extends ShortcutResourceBundle
{
	static final Object [][] contents = new String [][]
	{
		{ "TimeLabel", "\uc2dc\uac04:" },
		{ "AllTheTime", "\ud56d\uc0c1" },
		{ "DefaultAlertLabel", "\uacbd\uace0:" },
		{ "DefaultAlertString", "\uae30\ubcf8 \uacbd\uace0" },
		{ "AttemptToClean", "\uce58\ub8cc \uc2dc\ub3c4" },
		{ "IfDetectionMade", "\ud0d0\uc9c0\ub420 \uacbd\uc6b0:" },
		{ "IfCleaningSucceeds", "\uce58\ub8cc \uc791\uc5c5\uc774 \uc131\uacf5\ud55c \uacbd\uc6b0:" },
		{ "IfCleaningFails", "\uce58\ub8cc \uc791\uc5c5\uc774 \uc2e4\ud328\ud55c \uacbd\uc6b0:" },
		{ "None", "\uc5c6\uc74c" },
		{ "Action", "\uc561\uc158" }
	};

	public Object [][] getContents()
	{
		return contents;
	}
}
