/*
 * German strings for the content-scanning settings, supplied to the ShortcutResourceBundle base
 * through getContents as key/text rows.
 */
package velritec;

import lanrafen.ShortcutResourceBundle;

public class Res_de extends ShortcutResourceBundle {

	/**
	 * Each row is {key, text}, and the keys match the other locale tables; Settings asks for
	 * ContentSettingsSummaryText and ContentSettingsDisplayName by name, so renaming either key
	 * breaks that lookup.
	 */
	static final Object[][] contents = new String[][] {		
		{ "use_Global", "&Einstellungen erben von:" },
		{ "cancel", "Abbrechen" },
		{ "ok", "OK" },
		{ "enabled", "&Inhaltsüberwachung aktivieren" },
		{ "edit", "&Bearbeiten" },
		{ "extend_text_scanning_", "Te&xtüberwachung auf alle Anhänge erweitern" },
		{ "replacement_text", "&Gesperrten Inhalt durch den folgenden Text ersetzen:" },
	   	{ "ContentSettingsSummaryText", "Optionen für die Inhaltsüberwachung und der als Ersatz für gesperrten Inhalt verwendete Text" },
		{ "ContentSettingsDisplayName", "Inhaltsüberwachung" },
		{ "ScanIntoDocs", "I&nhaltsüberwachung für Dokumenten- und Datenbankformate aktivieren" },
	};//end contents

	public Object [][] getContents() {
		return contents;
	}


}
