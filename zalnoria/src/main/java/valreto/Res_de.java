/*
 * German text for the mail size filter panel, served as a key and value table from getContents.
 * MailSettings looks up keys such as Error, Time, AllTheTime, AlertLabel, TimeExists and the three
 * When...Info patterns.
 */
package valreto;

import lanrafen.ShortcutResourceBundle;

/**
 *
 * <p>Title: Res_de </p>
 * <p>Description: German resources for the mail size filter</p>
 */
public class Res_de extends ShortcutResourceBundle
{
	/**
	 * In WhenMessageLargerInfo, WhenAttachLargerInfo and WhenNumAttachInfo, {0} receives the
	 * linked number built in updateSummaryPanel, and the <br> puts the action text on the next
	 * line. The ranges quoted in ErrorMaxSizeMessage (2-2097152) and ErrorNumAttachment (0-999)
	 * match the bounds that MailSettings passes to its dialogs.
	 */
	static final Object[][] contents = {
		{"OK","OK"},
		{"Cancel","Abbrechen"},
		{"Inherit_from_the","Aus den globalen Einstellungen erben, statt eine lokale Kopie"},
		{"these_settings","dieser Einstellungen zu verwenden"},
		{"Use_Global","Einstellungen verwenden von"},
		{"This_page_contains","Diese Optionen beziehen sich auf E-Mail-Nachrichtenformate. " +
                "Dazu gehören über das Internet gesendete MIME-Nachrichten und Microsoft Exchange-Nachrichten (MS-TNEF)."},
// Attachment Panel pb's.
		{"Mail_Size_Filtering","Filterung nach Nachrichtengröße"},
		{"EnableMailSize","Mailgrößenfilterung aktivieren"},
		{"ErrorNumAttachments","Höchstwert der Anlagen überschritten. Geben Sie erneut einen Wert im Bereich von 0-999 Anlagen ein."},
		{"ErrorSizeAttachments","Höchstwert der Anlagengröße überschritten. Geben Sie erneut einen Wert im Bereich von 0-2097152 KB ein."},
		{"MailOptions","Optionen für Nachrichtenanlagen:"},
		{"UseSettings","&Einstellungen erben von:"},
// Numeric/msg box str's
		{"NumberRangeError","Zahl liegt nicht im Wertebereich.  Standardwert wird gespeichert"},
		{"Error","Fehler"},
		{"attachments","Anhänge"},
		{"There_are_more_than","Es sind &mehr als"},
		{"They_are_bigger_than","Sie sind &größer als"},
// Checkbox str's
		{"EnabledText","&Mailgrößenfilterung aktivieren"},
		{"ActionTitle","Aktion"},
// JPanel Req
		{"Limits_the_size_and","Nachrichtenfilterung auf Basis der Anzahl der Anhänge und der Größe der einzelnen Anhänge"},
		{"MessageSizeActionTitle","Aktion"},
		{"WhenMessageLargerLabel","&Wenn die Nachricht größer ist als:"},
		{"WhenAttachmentLargerLabel","&Wenn die Anlage größer ist als:"},
		{"WhenNumAttachmentLargerLabel","&Wenn die Anzahl der Anlagen größer ist als:"},
		{"TakeAction","&Folgende Aktion ausführen:"},
		{"AndAlso","&sowie:"},
		{"MegaBytes","MB"},
		{"KiloBytes","KB"},
		{"Bytes","&Byte"},
		{"WhenMessageLargerInfo","Wenn die Nachricht größer ist als {0}: <br>Aktion:"},
		{"WhenAttachLargerInfo","Wenn die Anlage größer ist als {0} Kilobyte: <br>Aktion:"},
		{"WhenNumAttachInfo","Wenn mehr als {0} Anlagen vorhanden sind: <br>Aktion:"},
		{"MessageSizeAction","Aktion der Nachrichtengröße lautet:"},
		{"NoAction","Aus"},
		{"ErrorMaxSizeMessage","Maximale Nachrichtengröße ist nicht gültig.\nGeben Sie erneut einen Wert im Bereich von 2-2097152 KB ein."},
		{"ErrorMaxSizeAttachment","Maximale Anlagengröße ist nicht gültig.\nGeben Sie erneut einen Wert im Bereich von 2-2097152 KB ein."},
		{"ErrorNumAttachment","Maximale Anzahl der Anlagen ist nicht gültig.\nGeben Sie erneut einen Wert im Bereich von 0-999 ein."},
		{"Information","Informationen"},
		{"These_settings_apply","Uhrzeit:"},
		{"AllTheTime","Immer"},
		{"TimeExists","Es existieren bereits Mailgrößenfilterungs-Einstellungen mit dieser Zeitbeschränkung"},
		{"Time","Uhrzeit:"},
		{"AlertLabel","Warnung:"},
		{"DefaultReplacement","Standard"},
		{"CustomisedReplacement","Benutzerdefiniert"},
		{"NotApplicable","Entfällt"}
	};

  /**
   * Returns the static array itself rather than a copy, so every caller shares one table.
   */
  public Object [][] getContents()
  {
    return contents;
  }

}
