/*
 * Supplies the German strings for the antivirus settings screens as key and value pairs in one
 * static table, handed out unchanged through getContents. Keys cover labels, buttons, summary text
 * and error messages such as the virus-name and file-extension errors. Several values embed an '&'
 * before a letter, and some carry literal tokens such as <APPLIES> and <ACTIONS> or escapes; all
 * of these are kept verbatim in the table. The table is fixed when the class initializes, and
 * getContents does no lookup of its own.
 */
package antivirus;

import lanrafen.ShortcutResourceBundle;

/**
 * The _de suffix follows the standard ResourceBundle naming for a German locale. The first element
 * of each pair is the lookup key and must keep its exact spelling, including case; only the second
 * element is German text and can be changed freely.
 */
public class Res_de extends ShortcutResourceBundle {

    static final Object[][] contents = new String[][] {
        { "AV_Settings", "Antivirus" },
        { "Configures_AV_Settings", "Schutzstufe, ausgeführte Aktionen, Zeitüberschreitung und vom Antiviren-Scanner verwendeter Warnungstext" },
        { "Enable_McAfee_Anti", "McAfee Anti-Virus aktivieren" },
        { "Alert_", "Wa&rnung:" },
        { "AlertLabel", "Warnung: " }, //label on the dialog that shows the selected Alert text
        { "Scanner_Timeout_", "S&cannen anhalten nach:" },
        { "Action_on_Finding", "Aktion beim Finden von Viren:" },
        { "How_to_Scan", "Schutzebene:" },
        { "High_all_files", "Hoch - alle Dateien, Archive, Dokumente und eingebetteten Objekte. Suchen" },
        { "unknown_viruses", "Unbekannte\u00a0Viren" },
        { "all_files_archives", "alle Dateien, Archive, Dokumente und eingebetteten Objekte, unbekannte suchen" },
        { "viruses", "Viren" },
        { "High", "&Hoch" },
        { "Medium_default_file", "&Mittel" },
        { "default_file_types", "Standarddateitypen, Archive und Dokumente" },
        { "Low_scan_default_file", "&Niedrig" },
        { "scan_default_file", "Standard&dateitypen scannen" },
        { "Custom", "&Benutzerdefiniert" },
        { "Settings", "&Einstellungen..." },
        { "Applies", "Übernehmen" },
        { "Modify", "Ändern" },
        { "Entire_Message", "Gesamte Datei/Nachricht" },
        { "Edit_Applies_and", "'Übernehmen' und 'Aktion' bearbeiten" },
        { "OK", "OK" },
        { "Cancel", "Abbrechen" },
        { "View", "&Ansicht" },
        { "At_least_one_applies", "Mindestens ein Abschnitt von 'Übernehmen' muss ausgewählt werden" },
        { "Error", "Fehler" },
        { "Custom_Settings", "Benutzerdefinierte Einstellungen" },
        { "Scan_Archive_Files", "A&rchivdateien scannen (z.B. WinZip, Arj, RAR)" },
        { "Scan_compressed", "&Komprimierte ausführbare Dateien scannen (z.B. wwpack, pklite )" },
        { "Find_unknown_file", "&Unbekannte Dateiviren suchen" },
        { "Find_unknown_macro", "Unbekannte Makroviren su&chen" },
        { "Scan_all_files_for", "Alle Dateien auf &Makros scannen" },
        { "Find_All_Macros_and", "Alle Makros suchen und als infiziert be&handeln" },
        { "Remove_all_macros", "Alle Makr&os aus Dokumenten entfernen" },
        { "Find_suspicious_programs", "&Verdächtige Programme suchen" },
        { "Find_joke_programs", "&Scherzprogramme suchen" },
        { "Options", "Optionen:" },
        { "Scan_all_files", "Alle Dat&eien scannen" },
        { "Scan_default_file", "Standard&dateitypen scannen" },
        { "Scan_defined_file", "De&finierte Dateitypen scannen" },
        { "File_Extensions", "Dateierweiterungen" },
        { "Add", "&Hinzufügen" },
        { "Remove", "&Löschen" },
        { "Edit", "&Bearbeiten" },
        { "DefaultExtensions", "Standard&werte hinzufügen" },
        { "Enter_Extension", "Geben Sie die Erweiterung ein (maximal 3 Zeichen)" },
        { "SummaryText", "Diese Einstellungen gelten für: <APPLIES>.\nBei Infektionen wird die Aktion: <ACTIONS> ausgeführt." },
        { "Preview", "&Vorschau" },
        { "PreviewAlert", "Warnungsvorschau" },
        { "Edit_Extension", "Erweiterung bearbeiten" },
        { "NumberRangeError", "Zahl liegt außerhalb des Bereichs.  " +
          "Geben Sie einen Wert zwischen 1 und 35791 ein." },
        { "These_settings_apply", "Uhrzeit:" },
        { "On_infection", "Wenn ein Virus gefunden wird:" },
        { "On_cleaning", "Wenn eine Datei gesäubert wurde, folgende Aktion ausführen:" },
        { "malmailaction", "Benutzerdefinierte Malware-Aktionen:" },
        { "off", "Aus" },
        { "MalMailTitle", "Benutzerdefinierte Malware-Aktionen" },
        { "ProtectionAgainst", "Alternative Aktion auf die ausgewählten Entdeckungstypen anwenden:" },
        { "BackdoorProt", "&Backdoor-Zugriff" },
        { "DropperProt", "&Droppers" },
        { "DownloaderProt", "D&ownloaders" },
        { "HtmlProt", "Schädlicher &HTML-Code" },
        { "InternetRelayChatProt", "&Internet Relay Chat" },
        { "JavaScriptProt", "&JavaScript" },
        { "MassMailProt", "&Mass-Mailer" },
        { "PasswordStealerProt", "&Kennwortdiebe" },
        { "ProxyProt", "Schädliche Pro&xies" },
        { "ReplyMailProt", "&Antwort-Mailer" },
        { "TrojanProt", "Troj&aner" },
        { "WormProt", "&Würmer" },
        { "ProtectionTypes", "Schutztypen" },
        { "Help", "Hilfe" },
        { "UseGlobal", "&Einstellungen erben von" },
        { "AllTheTime", "Immer" },
        { "AttemptClean", "&Säuberung versuchen" },
        { "Action", "Aktion:" },
        { "CleanFail2", "Wenn Säuberung fehlschlägt, &folgende Aktion ausführen:" },
        { "TakeTheFollowingActions", "&Folgende Aktion ausführen:" },
        { "MailInfected", "Wenn erkannt, &folgende Aktion ausführen:" },
        { "AndAlso", "U&nd außerdem:" },
        { "enabled", "&Virenscan aktivieren" },
        { "ScanEngine", "Scan-Modul:" },
        { "VirusDefinitions", "Virusdefinitionen:" },
        { "CreatedOn", "Erstellt am:" },
        { "ScannerInfo", "Scanner-Informationen:" },
        { "ActionSettings", "&Aktionseinstellungen:" },
        { "StopScanningAfter", "Ma&ximale Scan-Dauer pro Element (Minuten):" },


        { "SpecificVirusLabel", "Be&zeichnung der spezifischen Entdeckung:" },
        { "SpecificVirusHelp", "(Mehrere Virusnamen oder Varianten mit den Zeichen '*' und '?' angeben.)" },

        { "ErrorVirusNameTooShort", "Der Text für den Virusnamen ist leer. " +
          "Deaktivieren Sie die Option 'Genauer Virusname', " +
          "oder geben Sie einen Namen ein, um fortzufahren." },



        { "ErrorVirusNameTooLong", "Der Virusname überschreitet die maximale Länge von 64 Zeichen." },
        { "ErrorVirusNameInvalidWildcard", "Der Virusname kann nur ein '*'-Zeichen enthalten. " +
          "Dieses Zeichen kann am Anfang oder am Ende des Namens stehen." },
        { "ErrorVirusNameAllWild", "Der Virusname kann nicht ausschließlich aus den Zeichen '*' und '?' bestehen" },

        { "ErrorExtensionExists", "Die Dateierweiterung ist bereits in der Liste vorhanden" },
        { "ErrorExtensionLength", "Die Erweiterung muss zwischen 1 und 3 Zeichen enthalten." },
        { "NumberOfSigs", "Virussignaturen in zusätzlichem Treiber:" },
        { "NameOfViruses", "Viren, die zusätzlicher Treiber entdecken kann:" },
        { "None", "Keine" },
        { "ScanHigh", "Alle Dateien scannen. Maximaler Schutz ohne dass Makros entfernt werden" },
        { "ScanMedium", "Alle Dateien scannen." +
          "Optionen umfassen: Scannen von Archiven und ausführbaren Dateien" },
        { "ScanLow", "Alle Dateien scannen." +
          "Optionen umfassen: Scannen von komprimierten ausführbaren Dateien" },

        { "AttemptCleanText", "&Säuberung versuchen" }, // same text as AttemptClean
        { "IsAlreadyPresent", "ist bereits vorhanden" },
        { "Information", "Informationen" },
        { "TimeExists", "Es existieren bereits Antivirus-Einstellungen mit dieser Zeitbeschränkung" },
        { "IfCleanSuccess", "Ist Säuberung erfolgreich:" },
        { "IfCleanFail", "Ist Säuberung nicht erfolgreich:" },
        { "TakeNoAction", "Keine weitere Aktion" },
        { "DefaultReplacement", "Standard" },
        { "CustomisedReplacement", "Benutzerdefiniert" },
        { "NotApplicable", "Entfällt" },

        { "MalwareAlertLabel", "Malware-Warnmeldung: " }, //label on the dialog that shows the selected Malware Alert text

        { "ZeroByteAttachmentLabel", "Wenn eine bereinigte Datei nur null Byte groß ist:" },
        { "AllowZeroByteAttachment", "Leere Dateien behalten" },
        { "RemoveZeroByteAttachment", "Leere Dateien entfernen" },

        { "TreatAsCleanFailed", "Datei mit null Byte als Bereinigungsfehler behandeln:" },

        { "CleanToZeroTitle", "Erweitert" },
        { "CleanToZeroButton", "Erweitert..." },

    }; //contents

    /**
     * Returns the static array itself rather than a copy, so every caller shares one table, and a
     * write into it would change the text for all later readers.
     */
    public Object[][] getContents() { return contents; }

}
