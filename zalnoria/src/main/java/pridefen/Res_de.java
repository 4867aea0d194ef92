/*
 * German text for the mail-message settings screens, kept as a table of key and translated value
 * pairs that the ShortcutResourceBundle base class reads through getContents. The keys match those
 * of Res_en one for one and in the same order, so a key added to or removed from one table needs
 * the same change in the other, or a German lookup of that key will not find a German value here.
 * Under the standard ResourceBundle naming, the _de suffix ties this class to German locales.
 */
package pridefen;

import lanrafen.ShortcutResourceBundle;

/**
 * Multi-language support.
 *
 */
public class Res_de extends ShortcutResourceBundle
{    
	/**
	 * Each row is a two-element array of key then displayed text. Keys are compared as exact
	 * strings, so spelling and case must match the code that asks for them, for example
	 * "UsingUTF-8" with its hyphen. An '&' inside a value stands before one letter of the label.
	 * The pairs TreatAsCorrupt and TreatAsCorrupt2, DoNotTreatAsCorrupt and DoNotTreatAsCorrupt2,
	 * AddButton and AddButton2, and RemoveButton and RemoveButton2 repeat the same words with the
	 * '&' before a different letter, as in "&Hinzufügen" and "H&inzufügen". A "\n" in a value, as
	 * in HeaderCorruptionWarning, WarnHeaderCorrupt and WarnNullCorrupt, starts a new line in the
	 * shown message.
	 */
	static final Object[][] contents = {    
		{"use_Global",         "&Einstellungen erben von:"},
		{"Cancel",           "Abbrechen"},
		{"Ok",               "OK"},

		{"SettingsSummaryText","Einstellungen für die Behandlung von E-Mail-Nachrichten"},
		{"SettingsName",       "Mail-Einstellungen"},

		{"UseDefault",         "Standard verwenden"},
		{"AdvancedButton",   "Er&weitert..."},

		{"HighRiskLabel" ,     "&Auszuführende Aktionen für die folgenden MIME-Nachrichtentypen:"},

		{"MultipartPartial",   "message/partial-Nachrichten:"},
		{"MultipartExternal",  "message/external-body-Nachrichten:"},

		{"PrefixSubjectLabel" ,"&Präfix von Nachrichtenbetreff:"},
		{"PrefixSubjectTooltip","Hinzugefügtes Präfix, wenn Inhaltsfilter- oder Anti-Viren-Änderungen an der Nachricht durchgeführt werden"},

		{"HeaderCorruptionLabel", "Header-Beschädigung in einer MIME-Nachricht"},
		{"TreatAsCorrupt",     "Als &beschädigten Inhalt behandeln und entsprechende Aktion ausführen"},
		{"DoNotTreatAsCorrupt","N&icht als beschädigten Inhalt behandeln"},
		{"TreatAsCorrupt2",    "Als be&schädigten Inhalt behandeln und entsprechende Aktion ausführen"},
		{"DoNotTreatAsCorrupt2","&Nicht als beschädigten Inhalt behandeln"},
		{"HeaderCorruptionWarning", "Beachten Sie, dass die Aktivierung dieser Option zur \nEntdeckung harmloser, aber beschädigter Nachrichten führen kann."},

		{"InliningOfLabel",        "Warnmeldungs- und Erläuterungsanlagen einer MIME-Nachricht:"},
		{"InlineAttachments",     "In&line-Anlagen"},
		{"ContentAlsoBelowTooltip","Der Inhalt wird auch unter dem Nachrichtentext angezeigt"},
		{"DontInlineAttachments",   "&Keine Inline-Anlagen"},
		{"ContentOnlyInsideTooltip","Inhalt wird nur in der Anlage angzeigt"},

		{"EncodingOfAttachmentsLabel","Bevorzugtes erneutes Codieren von Anlagen in einer MIME-Nachricht:"},
		{"UsingUTF-8",          "Erneutes Codieren mit UTF-8"},
		{"UsingSpecifiedCharset",   "Erneutes Codieren mit dem &angegebenen Zeichensatz:"},
		{"UsingUnicodeRefs",    "Erneutes Codieren unter Verwendung von &HTML mit numerischen Unicode-Referenzen"},
		{"UsingOriginal",        "Erneutes Codieren mit der ursprün&glichen Nachrichtencodierung"},
		{"EncodingWarning", "Beachten Sie, dass das erneute Codieren von Nachrichten in einem angegebenen Zeichensatz zum Verlust von Zeichen aus anderen Sprachen führen kann"},

		{"DefaultReplacement", "Standard"},
		{"CustomisedReplacement", "Benutzerdefiniert"},
		{"NotApplicable",       "Entfällt"},
		{"AlertLabel",       "Warnung:"},

		{"PartialMessageActionTitle",    "message/partial-Nachrichten"},
		{"ExternalBodyActionTitle",   "message/external-body-Nachrichten"},
		{"WhenPartialMessage",   "Wenn eine message/&partial-Nachricht entdeckt wird:"},
		{"WhenExternalBodyMessage",            "Wenn eine message/&external-body Nachricht entdeckt wird:"},
		{"AndAlso",                 "&Sie können auch:"},

		{"AdvancedDialogTitle", "Erweiterte MIME-Einstellungen"},
		{"NullCharsLabel",     "MIME-Nachrichten mit Nullzeichen in Headern"},
		{"InconsistentLineEnd",  "MIME-Nachrichten mit uneinheitlichen Zeilenenden:"},
		{"MaxMimeParts",       "Als beschädigt behandeln, wenn die Anzahl der MIME-Bestandteile Folgendes &überschreitet:"},
		{"MimeTypeClass", "MIME-Typ-Klassifizierung"},
		{"TextAttachments",       "Folgende MIME-Typen als Textanlagen behandeln:"},
		{"BinAttachments",       "Folgende MIME-Typen als Binäranlagen behandeln:"},
		{"AddButton", "&Hinzufügen"},
		{"RemoveButton", "&Entfernen"},
		{"AddButton2", "H&inzufügen"},
		{"RemoveButton2", "Ent&fernen"},
		{"AddMIMEAsTextTitle","MIME-Typ als Text behandeln"},
		{"AddMIMEAsBinTitle","MIME-Typ als Binärtext behandeln"},
		{"AddMIMEAsTextLabel","MIME-Typ zur Behandlung als Textanlage hinzufügen"},
		{"AddMIMEAsBinLabel","MIME-Typ zur Behandlung als Binäranlage hinzufügen"},
		{"MIMETypeAlreadyAssigned", "Dieser MIME-Typ wird bereits als Binär- oder Textanlage behandelt"},
		{"InvalidMIMECharacter", "Der MIME-Typ sollte aus den Zeichen 'a'-'z' und '-') bestehen"},
		{"InvalidMIMEAssignment", "Ungültige Zuweisung des MIME-Typs"},

		{"TransferEncoding", "&Bevorzugte Codierung für die Inhaltsübertragung von Textteilen:"},
		{"Attempt7Bit", "Nicht codieren, wenn &7-Bit-Text"},
		{"DefaultDecodeCharset", "Standardzeichen&satz für Codierung:"},

		{"WarnHeaderCorrupt", "Wenn diese Mail als beschädigt behandelt wird, kann das dazu führen, dass gültige Mails nicht mehr empfangen werden.\nAllerdings kann virenverseuchter Inhalt auch durch Header-Beschädigung versteckt werden,\ndaher ist eine Behandlung als 'beschädigt' möglicherweise sicherer.\n\nMöchten Sie fortfahren?"},
		{"WarnNullCorrupt", "Wenn diese Mail als beschädigt behandelt wird, kann das dazu führen, dass gültige internationale Mails nicht mehr empfangen werden.\nAllerdings kann virenverseuchter Inhalt auch durch Nullzeichen in Headern versteckt werden,\ndaher ist eine Behandlung als 'beschädigt' möglicherweise sicherer.\n\nMöchten Sie fortfahren?"}
	};

	/**
	 * Specify the content.
	 */
	public Object[][] getContents()
	{
		// Returns the one static table on every call, not a copy, so all instances of this class
		// read the same rows.
		return contents;
	}
}
