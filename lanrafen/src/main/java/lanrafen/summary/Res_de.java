/*
 * German strings for the summary panel, returned by getContents as key and value pairs.
 * SummaryPanel.setLocale loads this class for German locales through ResourceBundle.getBundle with
 * base name lanrafen.summary.Res.
 */
package lanrafen.summary;

import lanrafen.ShortcutResourceBundle;

/**
 * Summary strings
 */
public class Res_de extends ShortcutResourceBundle
{
	/**
	 * SummaryPanel reads the AttemptToClean value, which holds an &, through getFilteredString.
	 */
	static final Object [][] contents = new String [][]
	{
		{ "TimeLabel", "Uhrzeit:" },
		{ "AllTheTime", "Immer" },
		{ "DefaultAlertLabel", "Warnung:" },
		{ "DefaultAlertString", "Standardwarnung" },
		{ "AttemptToClean", "&S\u00e4uberung versuchen" },
		{ "IfDetectionMade", "Im Falle einer Entdeckung:" },
		{ "IfCleaningSucceeds", "Ist S\u00e4uberung erfolgreich:" },
		{ "IfCleaningFails", "Ist S\u00e4uberung nicht erfolgreich:" },
		{ "None", "Keine" },
		{ "Action", "Aktion" }
	};

	public Object [][] getContents()
	{
		return contents;
	}
}
