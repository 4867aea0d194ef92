package antispam;

import lanrafen.ShortcutResourceBundle;

/**
 * German texts for the anti-spam settings dialogs, kept as key/text pairs and handed out through
 * getContents(). The first element of each pair is the lookup key and stays in English. Only the
 * second element is German. The trailing // remarks repeat the text in words and are not read by
 * the code.
 */
public class Res_de extends ShortcutResourceBundle {

    final static Object[][] contents = new String[][] {
    
    { "Main_DialogTitle", "Anti-Spam" },                                          // Fenstertitel
    { "Main_Configures_AS_Settings", "Konfigurieren von Anti-Spam-Einstellungen" },             // Zusammenfassung
    { "Main_PaneSystemSettings", "Systemeinstellungen" },                                  // Innerer Titel 1
    { "Main_PaneSummarySettings", "Konfigurationsübersicht" },                         // Innerer Titel 2
    { "Main_CheckGlobal", "&Einstellungen verwenden von:" },                      // Server auswählen
    { "Main_CheckSpamScanOn", "&Anti-Spam-Entdeckung aktivieren" },                              // Anti-Spam-Check
    { "Main_CheckVerboseLogging", "Ausführliche &Protokollierung aktivieren" },    // Ausführliche Protokollierung
    { "Main_LabelLists", "Schwarze und weiße Listen" },                           // Innerer Titel
    { "Main_LabelWhiteFrom", "Weiße Liste von:" },                                // Weiße Liste von
    { "Main_LabelWhiteTo", "Weiße Liste an:" },                                   // Weiße Liste an
    { "Main_LabelBlackFrom", "Schwarze Liste von:" },                             // Schwarze Liste von
    { "Main_LabelBlackTo", "Schwarze Liste an:" },                                // Schwarze Liste an
    { "CheckWhiteFrom", "Weiße Liste von" },                                    // Weiße Liste von aktiviert
    { "CheckWhiteTo", "Weiße Liste an" },                                       // Weiße Liste an aktiviert
    { "CheckBlackFrom", "Schwarze Liste von" },                                 // Schwarze Liste von aktiviert
    { "CheckBlackTo", "Schwarze Liste an" },                                    // Schwarze Liste an aktiviert
    { "Main_LabelCustomRules", "Deaktivierte Regeln" },                           // Deaktivierte Regeln
    { "Main_LabelRules", "Es wurden keine Regeln deaktiviert." },                 // Keine Regeln deaktiviert
    { "Main_LabelRulesSome", "Es wurden Regeln deaktiviert." },                   // Regeln deaktiviert
    { "Main_LabelAction", "Aktion" },                                             // Innerer Titel
    { "Main_LabelPrefix", "Betreff-Präfix an Spam:" },                            // Betreff-Präfix an Spam
    { "Main_LabelIndicator", "Spam-Indikator hinzufügen:" },                      // Spam-Indikator
    { "Main_LabelReport", "Bericht hinzufügen:" },                                // Bericht hinzufügen
    { "Main_FirstLabelDiscard", "Wenn Spam-Faktor mindestens beträgt" },          // Aktion beim Ablehnen
    { "Main_FirstLabelDiscardOff", "Erste Aktion aufgrund des Faktors: " },          // Ablehnen aus
    { "Main_SecondLabelDiscardOff", "Zweite Aktion aufgrund des Faktors: " },          // Ablehnen aus
    { "Off", "Aus" },                                                             // Aus
    { "Main_ButtonChangeAction", "Änd&ern..." },                                  // Aktion ändern
    { "Main_ButtonChangeLists", "&Ändern..." },                                   // Listen ändern
    { "Main_ButtonChangeRules", "Än&dern..." },                                   // Regeln ändern
    { "Main_UseGlobal", "&Einstellungen erben von:" },                            // Server auswählen
    { "Main_TheseSettingsApply", "Uhrzeit:" },                                    // Wann diese Einstellungen gelten
    { "Main_AllTheTime", "Immer" },                                               // Immer
    { "Main_NumberRangeError", "Zahl liegt nicht im Wertebereich.  Standardwert wird gespeichert" },                          // Nummer ausserhalb des Wertebereichs
    // DIALOG "ACTION" (STRINGS) -----------------------------------------------------------------------------
    { "Action_DialogTitle", "Aktion" },                                   // Fenstertitel, Aktion
    { "Action_PaneMarkSettings", "Einstellungen markieren" },                    // Innerer Titel 1
    { "Action_PaneReportSettings", "&Bericht anhängen:" },                          // Bericht anhängen
    { "Action_PaneDiscardSettings", "Schwellenwert-basierte Aktion" },                    // Innerer Titel 3
    { "Action_PrefixSubject", "&Betreff-Präfix an Spam:" },                         // Betreff-Präfix an Spam
    { "Action_AddIndicator", "Spam-Faktorindikator &hinzufügen:" },               // Faktorindikator hinzufügen
    { "Action_ReportAlways", "&Immer" },                                            // Immer
    { "Action_ReportNever", "&Nie" },                                              // Nie
    { "Action_ReportSpamOnly", "Nur an Spam" },                                   // Nur an Spam
    { "Action_Verbose", "&Ausführliche Berichte" },                            // Ausführlich
    { "Action_LabelLanguage", "Berichts&sprache:" },                                 // Sprache
    { "Action_Language_English", "Englisch" },                                    // Englisch
    { "Action_Language_German", "Deutsch" },                                      // Deutsch
    { "Action_Language_French", "Französisch" },                                     // Französisch
    { "Action_Language_Spanish", "Spanisch" },                                    // Spanisch
    { "Action_Language_Japanese", "Japanisch" },                                   // Japanisch
    { "Action_Discard", "Wenn &Spam-Faktor mindestens beträgt:" },                  // Ablehnen
    // MAIN STRINGS ------------------------------------------------------------------------------------------
    { "Threshold", "Der &Schwellenwert für Spam-Berichte beträgt:" },               // Schwellenwert
    { "Reporting", "Berichte:" },                                                 // Berichte
    { "PropertiesSummary", "E&igenschaftenübersicht:" },                            // Eigenschaftenübersicht
    // DIALOG "LISTS" (STRINGS) ------------------------------------------------------------------------------
    { "Lists_DialogTitle", "Weiße und schwarze Listen" },                         // Fenstertitel
    { "Lists_Description", "Wählen Sie die Registerkarte für weiße oder schwarze Listen und fügen Sie Einträge hinzu, bearbeiten oder entfernen Sie sie. Um einen Listeneintrag zu aktivieren oder zu deaktivieren, markieren Sie das entsprechende Kontrollkästchen links davon." },
    { "Lists_TabbedPaneWhite", "&Weiße Listen" },                                     // Registerkarte "Weiße Listen"
    { "Lists_TabbedPaneBlack", "&Schwarze Listen" },                                     // Registerkarte "Schwarze Listen"
    { "Lists_LabelWhiteFrom", "&Von:" },                                         // Weiße Liste von
    { "Lists_LabelWhiteTo", "&An:" },                                           // Weiße Liste an
    { "Lists_ButtonAddWhiteFrom", "&Hinzufügen..." },                                  // Hinzufügen
    { "Lists_ButtonEditWhiteFrom", "&Bearbeiten..." },                                 // Bearbeiten
    { "Lists_ButtonRemoveWhiteFrom", "&Entfernen" },                                  // Entfernen
    { "Lists_ButtonAddWhiteTo", "H&inzufügen..." },                                   // Hinzufügen
    { "Lists_ButtonEditWhiteTo", "Be&arbeiten..." },                                   // Bearbeiten
    { "Lists_ButtonRemoveWhiteTo", "En&tfernen" },                                     // Entfernen
    { "Lists_LabelBlackFrom", "&Von:" },                                         // Schwarze Liste von
    { "Lists_LabelBlackTo", "&An:" },                                           // Schwarze Liste an
    { "Lists_ButtonAddBlackFrom", "&Hinzufügen..." },                                  // Hinzufügen
    { "Lists_ButtonEditBlackFrom", "&Bearbeiten..." },                                 // Bearbeiten
    { "Lists_ButtonRemoveBlackFrom", "&Entfernen" },                                  // Entfernen
    { "Lists_ButtonAddBlackTo", "H&inzufügen..." },                                   // Hinzufügen
    { "Lists_ButtonEditBlackTo", "Be&arbeiten..." },                                   // Bearbeiten
    { "Lists_ButtonRemoveBlackTo", "En&tfernen" },                                     // Entfernen
    { "Lists_AddToList", "Geben Sie die E-Mail-Adresse ein, die Sie hinzufügen möchten, und verwenden Sie gegebenenfalls Platzhalter:" },
    { "Lists_EditList", "Geben Sie die E-Mail-Adresse ein, die Sie bearbeiten möchten, und verwenden Sie gegebenenfalls Platzhalter:" },
    { "Lists_AddToWhiteFromTitle", "Feld 'Von' der weißen Liste hinzufügen" },        // Feld Von der weißen Liste hinzufügen
    { "Lists_AddToWhiteToTitle", "Feld 'An' der weißen Liste hinzufügen" },        // Feld An der weißen Liste hinzufügen
    { "Lists_AddToBlackFromTitle", "Feld 'Von' der schwarzen Liste hinzufügen" },    // Feld Von der schwarzen Liste hinzufügen
    { "Lists_AddToBlackToTitle", "Feld 'An' der schwarzen Liste hinzufügen" },      // Feld An der schwarzen Liste hinzufügen
    { "Lists_EditToWhiteFromTitle", "Aus der weißen Liste bearbeiten" },                 // Feld Von der weißen Liste bearbeiten
    { "Lists_EditToWhiteToTitle", "In die weiße Liste bearbeiten" },                 // Feld An der weißen Liste bearbeiten
    { "Lists_EditToBlackFromTitle", "Aus der schwarzen Liste bearbeiten" },               // Feld Von der schwarzen Liste bearbeiten
    { "Lists_EditToBlackToTitle", "In die schwarze Liste bearbeiten" },                 // Feld An der schwarzen Liste bearbeiten
    { "Lists_RemoveQuestion", "Möchten Sie die ausgewählten Elemente wirklich entfernen?" },
    { "Lists_DuplicateRule", "Duplizierte Regelnamen werden nicht hinzugefügt." },
    // DIALOG "RULES" (STRINGS) ------------------------------------------------------------------------------
    { "Rules_DialogTitle", "Deaktivierte Regeln" },                                // Fenstertitel
    { "Rules_LabelRules", "&Deaktivierte Regeln:" },                            // Deaktivierte Regeln
    { "Rules_ButtonAddRule", "&Hinzufügen..." },                                  // Hinzufügen
    { "Rules_ButtonEditRule", "&Bearbeiten..." },                                 // Bearbeiten
    { "Rules_ButtonRemoveRule", "&Entfernen" },                                  // Entfernen
    // DIALOG "RULE" (STRINGS) -------------------------------------------------------------------------------
    { "Rule_DialogTitle", "Regel hinzufügen" },                                // Fenstertitel
    { "Rule_PaneDescription", "Regelbeschreibung" },                                 // Innerer Titel
    { "Rule_PaneDefinition", "Regeldefinition" },                                 // Innerer Titel
    { "Rule_PaneScore", "Regelspezifischer Spam-Faktor" },                          // Innerer Titel
    { "Rule_LabelName", "& Name:" },                                         // Name
    { "Rule_LabelDescription", "&Beschreibung:" },                                  // Beschreibung
    { "Rule_LabelAppliesTo", "&Regel anwenden auf:" },                            // Regel anwenden auf
    { "Rule_LabelRule", "&Regel:" },                                            // Regel
    { "Rule_LabelScore", "&Faktor:" },                                           // Faktor
    { "Rule_DisabledRuleEnter", "Name der deaktivierten Regel eingeben:" },
    { "Rule_DisabledRuleAdd", "Deaktivierte Regel hinzufügen" },
    { "Rule_DisabledRuleEdit", "Deaktivierte Regel bearbeiten" },
    // MIXED STRINGS -----------------------------------------------------------------------------------------
    { "ScoreIndicator", "Faktor&indikator:" },                                 // Faktorindikator
    { "AddScoreIndicator", "Spam-Faktorindikator h&inzufügen:" },
    { "OnlyASCII", "In dieses Feld dürfen nur ASCII-Werte eingegeben werden" },
    // GLOBAL STRINGS ----------------------------------------------------------------------------------------
    { "OK", "OK" },                                                               // OK
    { "Cancel", "Abbrechen" },                                                         // Abbrechen
    { "Enabled", "Ein" },                                                            // "Ein"
    { "Information", "Informationen" },                                                      // Informationen
    { "Disabled", "Aus" },                                                           // "Aus"
    { "Entries", "Einträge" },   
    { "Error", "Fehler" },                                                       // Fehler
    { "ReportAlways", "Immer" },                                                          // Immer
    { "ReportNever", "Nie" },                                                           // Nie
    { "ReportSpamOnly", "Nur an Spam" },                                                // Nur an Spam
    { "ReportNonSpamOnly", "Nur an Nicht-Spam" },                                         // Nur an Nicht-Spam
    { "AllowableLanguages", "Zulässige Sprachen" },                  // Zulässige Sprachen
    { "Alllanguages", "Alle Sprachen sind zulässig." },                            // Alle Sprachen sind zulässig
    { "Somelanguages", "Sprachen sind zulässig." },
    { "AllowAllLanguages", "Alle Sprachen zulassen (Kontrollkästchen für Sprachen deaktivieren)" },    // Alle Sprachen zulassen
    { "SelLang", "Zulässige Sprachen, die empfangen werden dürfen:" },                     // Zulässige Sprachen auswählen
    { "SelectLanguages", "Sprachen auswählen" },     // Sprachen auswählen
    { "High", "Hoch (15)" },                                            // Hoch (15)
    { "Med", "Mittel (10)" },                                              // Mittel (10)
    { "Low", "Niedrig (5)" },                                           // Niedrig (5)
    { "Custom", "Benutzerdefiniert" },                                         // Benutzerdefiniert
    { "CustomScore", "&Benutzerdefinierter Faktor:" },                                   // Benutzerdefinierter Faktor
    { "RuleName", "Regelname" },                                              // Regelname
    { "Description", "Beschreibung" },                                       // Beschreibung
    { "Score", "Faktor" },                                               // Faktor
    { "EnterChoose", "&Regelnamen eingeben oder aus der Liste auswählen:" },           // Namen eingeben oder auswählen
    { "ChooseName", "&Regelname auswählen:" },                                     // Regelname auswählen
    { "TakeAction", "&Folgende Aktion ausführen:" },                                  // Folgende Aktion ausführen
    { "AndAlso", "&sowie:" },                                               // sowie (&)
    { "ActionExists", "Eine Aktion aufgrund des Faktors mit diesem Wert besteht bereits." },    // Aktion besteht bereits...
    { "ThresholdError", "Der Faktor liegt außerhalb des Bereichs.  Geben Sie einen Wert zwischen 0,0 und 99,0 ein." },            // Schwellenwert ausserhalb Bereich
    { "EmptyValue", "Sie müssen einen Wert eingeben." },                     // Geben Sie einen Wert ein.
    { "EmptySubject", "Sie müssen einen Wert für das Betreff-Präfix eingeben." },     // Geben Sie einen Wert für das Betreff-Präfix ein.
    { "DupeValue", "Ein Element mit dieser Adresse besteht bereits." },
    { "TimeExists", "Es existieren bereits Anti-Spam-Einstellungen mit dieser Zeitbeschränkung" },
    { "TitleExport", "Zu exportierende Listen wählen" },                               // Titel des Exportdialogfelds
    { "TitleImport", "Zu importierende Listen wählen" },                               // Titel des Importdialogfelds
    { "SelectExport","Wählen Sie die zu exportierenden Listen aus:" },               // "Listen wählen" für Export
    { "SelectImport","Wählen Sie die zu importierenden Listen aus:" },               // "Listen wählen" für Import
    { "whiteto.list", "whiteto.list" },                                           // Weiße Liste an: Dateiname
    { "whitefrom.list", "whitefrom.list" },                                         // Weiße Liste von: Dateiname
    { "blackfrom.list", "blackfrom.list" },                                         // Schwarze Liste von: Dateiname
    { "blackto.list", "blackto.list" },                                           // Schwarze Liste an: Dateiname
    { "SelectPath", "Wählen Sie den Pfad aus:" },                                   // Pfad auswählen
    { "FileError", "Fehler beim Versuch, in die folgende Datei zu schreiben:" },             // Schreibfehler
    { "FileReadError", "Fehler beim Versuch, aus der folgenden Datei zu lesen:" },             // Lesefehler
    { "Browse", "Durchsuchen" },                                                       // Durchsuchen
    { "NoList", "Wählen Sie mindestens eine Liste aus." },                 // Keine Liste ausgewählt
    { "BadSelection", "Sie haben Listen ausgewählt, die sich gegenseitig aufheben." },    // Schlechte Auswahl
    { "Import", "Importieren" },                                                     // Importieren
    { "Export", "Exportieren" },                                                     // Exportieren
    { "Main_ThirdLabelDiscardOff", "Dritte Aktion aufgrund des Faktors: " },      // 3. Aktion, wenn Ablehnung aus
    { "WarningAllowThrough", "Aktion passieren lassen scannt keine Spam-Mails." },         // Warnung...
    
    { "AdvancedDialogTitle", "Erweiterte Einstellungen" },
    { "AdvancedButton", "Erweitert..." },
    { "SpamScanRestrictions", "Beschränkungen für die Spam-Überwachung:" },        // Innerer Titel 1
    { "MaxMailSizeLabel", "Maximale E-Mail-Nachrichtengröße für die Spam-Überwachung: " },           // Maximale Nachrichtengröße
    { "MaxSpamHeaderLabel", "Maximale Breite hinzugefügter Spam-Header: " },                  // Maximale Header-Breite
    { "MaxReportedRules", "Maximale Anzahl gemeldeter Regeln: " },                   // Maximale Anzahl gemeldeter Regeln
    { "AddCheckedToNonSpam", "Alternative Header-Namen für Nachrichten verwenden, bei denen es sich nicht um Spam-Nachrichten handelt" },
    { "CustomMailHeader", "Benutzerdefinierte Mail-Header:" },
    { "HeaderName", "Header-Name: " },
    { "HeaderValue", "Header-Wert: " },
    { "AddHeaderTo", "Header hinzufügen zu: " },
    { "Kilobytes", "KB" },
    { "Bytes", "Byte" },
    { "InvalidHeaderName", "Ungültiger Header-Name" },
    { "errorMaxMailLimit", "Maximale E-Mail-Nachrichtengröße für die Spam-Überwachung muss größer als Null sein." },
    { "errorMaxWidthLimit", "Header-Breite muss größer als 40 Zeichen sein, um Lesbarkeit und Gültigkeit zu erhalten." },
    { "errorMaxReportedLimit", "Maximale Anzahl gemeldeter Regeln muss größer als Null sein." }
};
    
    /**
     * Returns the shared static array itself rather than a copy. Any caller that writes into it
     * changes the texts for every later user of this class in the same runtime.
     */
    public Object[][] getContents() {
        return contents;
    }
}
