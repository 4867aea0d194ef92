/*
 * Supplies the German display text for a file-filtering settings screen as a fixed table of
 * key/text pairs. The static contents array holds every pair, and getContents returns that same
 * array to whoever asks the ShortcutResourceBundle for it. The _de suffix on the class name
 * follows the language-suffix naming that java.util.ResourceBundle lookups use. The keys, and
 * their order, are the same as in the English, Spanish and French tables in this package, so a key
 * added here must be added to each of them.
 */
package allaria;

import lanrafen.ShortcutResourceBundle;

/**
 * Its only override is getContents, and its only data is the static table, so every instance
 * shares one set of German strings.
 */
public class Res_de extends ShortcutResourceBundle{

   /**
    * Each inner row is a key followed by its German text. The keys stay in English and must match
    * the other tables exactly, character for character. The array is created as String[][], so
    * storing a non-String into it through this Object[][] reference would throw
    * ArrayStoreException. Key names do not always describe the text: "Images" maps to
    * Grafiken/Präsentationen, "Add" to Erstellen and "Name" to the heading above the rule list.
    * The '&' marks are part of the text and fall on different letters than in English, for example
    * "&Erstellen" against "&Create".
    */
   static final Object[][] contents = new String[][]
   {
      { "MIME_messages","MIME-Nachrichten"},
      { "UUE_and_BASE64", "Mit UUE und BASE64 codierte Dateien"},
      { "Rich_text_MS_TNEF","Rich Text-Nachrichten (MS-TNEF)"},
      { "HTML_content",                               "HTML-Inhalt"},
      { "Archive_Compressed", "Archivdateien/Komprimierte Dateien"},
      { "Windows_executables",                               "Ausführbare Windows-Dateien"},
      { "Documents",                                  "Dokumente"},
      { "Spreadsheets",                               "Arbeitsblätter"},
      { "Databases",                                  "Datenbanken"},
    { "Images",                                     "Grafiken/Präsentationen"},
      { "Multimedia",                                 "Multimedia"},
      { "Unrecognised_formats", "Unerkannte Formate"},
      { "Add",                                        "&Erstellen"},
      { "Remove",                                     "&Löschen"},
       { "Error",                                     "Fehler"},
       { "MailMsg",                                   "E-Mail-Nachrichten"},
      { "Special", "Andere Formate"},
       { "OK",                                        "OK"},
       { "Cancel",                                    "Abbrechen"},
      { "All",                                        "A&lle auswählen"},
      { "None",                                     "Lös&chen"},
      { "EnableFormat", "Formaterkennung aktivieren"},
      { "FileFilteringRules", "Dateifilterung"},
      { "FileFilteringSummary", "Dateifilter auf Basis von Dateiformat, -name oder -größe und die mit ihnen verknüpften Aktionen"},
      { "Enable", "&Dateifilterung aktivieren"},
      {    "AlertText", "&Gesperrte Dateien durch folgenden Text ersetzen (HTML):"},
      { "Modify",      "Bearbei&ten"},
      { "MoveUp",      "Nach &oben"},
      { "MoveDown",      "&Nach unten"},
      { "Preview",      "&Vorschau"},
      { "RuleName",      "&Regelname:"},
      { "Action",      "Aktion"},
      { "FilenameExt", "Wenn der Date&iname lautet:"},
      { "IncludedFileFormats", "Wenn das Datei&format lautet:"},
      { "FileSize",       "Wenn die Dateig&röße lautet:"},
      { "IncludedFileFormats2", "Und wenn das Dateif&ormat lautet:"},
      { "FileSize2", "Und wenn die Da&teigröße lautet:"},
      { "LessThan", "We&niger als"},
      { "GreaterThan", "&Mehr als"},
      { "Bytes", "&Byte"},
      { "PreviewReplacement", "Vorschau für Ersatztext"},
      { "Rule", "Regel"},
       { "Name",           "Regeln für die Dateifilterung:"},
      { "McAfeeVirusDefinitionFile", "McAfee-Virusdefinitionsdatei"},
      { "EnterFilenameFilter", "Geben Sie einen Dateinamenfilter ein (z. B. *.xxx oder abc.* oder abc.x??)"},
      { "NewFilenameFilter", "Dateienamenfilter erstellen"},
      { "InvalidFilename", "Dies ist kein gültiger Dateinamenfilter, bitte erneut eingeben"},
      { "AlreadyExists", "Dateinamenfilter bereits vorhanden, bitte erneut eingeben"},
      { "NewRule", "Regel erstellen"},
      {"ModifyRule", "Regel bearbeiten"},
      {"And", "Und" },
      {"UseGlobal", "&Einstellungen erben von:" },
      {"AllowedByDefault", "Standardaktion" },
      {"DefaultRuleActionLabel", "&Wenn keine Filterregel gilt, folgende Aktion ausführen:"},
      {"AndAlso", "&sowie:" },
      {"ActionLabel", "Wenn die Regel gil&t, folgende Aktion ausführen:"},
    {"InvalidRuleName", "Dies ist kein gültiger Regelname, bitte erneut eingeben"},
      {"ConfirmDelete", "Löschen bestätigen" },
      {"AreYouSure", "Möchten Sie diesen Filter wirklich löschen?" },
      {"KiloBytes", "KB" },
      {"MegaBytes", "MB" },
      {"AreYouSureFilenames", "Möchten Sie die ausgewählten Elemente wirklich löschen?" },
      {"DuplicateRuleName", "Dies ist ein duplizierter Regelname. Geben Sie einen anderen Namen ein." },
      {"EditFilenameFilter", "Dateinamenfilter bearbeiten" },
      {"ErrorFileSize", "Dateigrößen-Bereichsfehler. Geben Sie erneut einen Wert im Bereich 0-2047 MB ein."},
    {"ErrorNoSelection", "Dies ist derzeit eine leere Regel.\nAktivieren Sie mindestens einen Abschnitt der Regel, indem Sie die Kontrollkästchen verwenden."},
      {"Time", "Uhrzeit"},
      {"AllTheTime", "Immer"},
      {"Information", "Informationen"},
      {"TimeExists", "Es existieren bereits Dateifilter-Einstellungen mit dieser Zeitbeschränkung"},
      {"LabelForActionSettings","&Aktionseinstellungen:"},
      {"WhenNoRuleApplies", "Wenn keine Dateifilterregel zutrifft"},
      {"GeneralText", "Allgemeine Textformate"},
      {"AlertLabel", "Warnung:"},
      {"DefaultReplacement", "Standard"},
      {"CustomisedReplacement", "Benutzerdefiniert"},
      {"NotApplicable", "Entfällt"}
   };

   /**
    * Hands back the table built once at class load, so lookups never rebuild or reorder it.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself, not a copy. A caller that writes into it changes
      // the text seen by every later call and every instance.
      return contents;
   }

}
