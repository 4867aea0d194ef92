/*
 * German texts for the HTTP settings dialog, held as {key, text} rows that the inherited bundle
 * code reads through getContents. The keys match those in the other Res_ files, and Settings
 * points at two of them, SettingsSummaryText and SettingsName. An ampersand comes before a letter
 * in some labels, such as &Hinzufügen, but not in others, such as Löschen.
 */
package norrelia;

import lanrafen.ShortcutResourceBundle;

public class Res_de extends ShortcutResourceBundle
{
	/**
	 * The array is created as a String[][], so putting a non-String value into a row fails with
	 * ArrayStoreException even though the field is typed Object[][].
	 */
	static final Object[][] contents = new String[][] {
        {"use_Global","&Einstellungen erben von:"},

        {"Cancel","Abbrechen"},
        {"Ok", "OK"},
        {"SettingsSummaryText","Einstellungen für die Behandlung von HTTP-Datenströmen"},
        {"SettingsName","HTTP-Einstellungen"},
        {"ScanningOptionsLabel", "Scan-Optionen:"},
        {"NotCleanPostRequest", "POST-Datenanforderungen für hochgeladene Daten nicht bereinigen/bearbeiten"},
        {"NotAVScanHeaders", "Header nicht nach Viren durchsuchen"},
        {"ExclusionLabel", "Folgende Inhaltstypen nicht durchsuchen:"},
        {"AddButton", "&Hinzufügen"},
        {"EditButton", "&Bearbeiten"},
        {"DeleteButton", "Löschen"},
        {"AddExclusionLabel", "Name für Inhaltstyp hinzufügen"},
        {"AddExclusionTitle", "Inhaltstyp hinzufügen"},
        {"EditExclusionLabel", "Name des Inhaltstyps bearbeiten"},
        {"EditExclusionTitle", "Inhaltstyp bearbeiten"},
        {"InvalidCharacter", "Der Name des Inhaltstyps enthält ein ungültiges Zeichen.\nVerwenden Sie lediglich ('a'-'z'), '-' oder '/'."},
        {"TypeAlreadyExcluded", "Der Name des Inhaltstyps entspricht nicht dem erwarteten Format.\nz.\u00a0B. Multimedia/Real Audio"},
        {"InvalidExclusion", "Ungültiger Inhaltstyp:"}

	};

	public Object [][] getContents ()
	{
		return contents;
	}
}
