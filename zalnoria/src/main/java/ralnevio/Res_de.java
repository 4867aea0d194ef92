/*
 * Supplies German texts for the program's message keys as a ListResourceBundle, which answers
 * getString lookups from the pairs getContents returns.
 */
package ralnevio;

import java.util.ListResourceBundle;

public class Res_de extends ListResourceBundle
{
	/**
	 * Each row holds a key, then its text; keys written as %NAME% map to readable labels.
	 */
	static final Object[][] contents = new String[][]
	{
		{ "Information", "Informationen" },
		{ "CantDrop", "Kann nicht hier abgelegt werden" },
		{ "Cut", "Ausschneiden" },
		{ "Copy", "Kopieren" },
		{ "Paste", "Einfügen" },
		{ "LicenseExpired", "Es sind mehr Richtlinien vorhanden, als Ihre Lizenz zulässt.\r\nSie können keine zusätzlichen Richtlinien hinzufügen." },
		{ "DiskWriteError", "Die Richtlinien- und Regeleinstellungen wurden\n aufgrund eines Problems beim Schreiben auf Festplatte nicht gespeichert. Prüfen Sie den verfügbaren Speicherplatz." },
		{ "ForID", "Zur Identität:" },
		{ "%ATTACHMENTNAME%",  "Anlagenname" },
		{ "%FILTERCONTEXT%",  "Filterkontext" },
		{ "%FILTERNAME%",  "Filtername" },
		{ "%REASON%",  "Grund für den ausgelösten Filter" },
		{ "%DETECTIONS%",  "Gemachte Entdeckungen" },
		{ "%CORRUPTIONTYPE%",  "Beschädigungstyp" },
		{ "%SPAMREPORT%",  "Spam-Bericht" },
	};

	/**
	 * ListResourceBundle calls this on first lookup and builds its key table from these pairs.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
