/*
 * Supplies German interface text as one static table of key/value rows, handed to callers through
 * getContents. Each row is a two-element String array: a key, which the other Res_ files repeat in
 * the same order, and its German text. Some values carry an '&' before a letter, for example
 * "&Verfügbare Einstellungen:"; the character stays in the string as written and this class does
 * nothing with it. The table is built once when the class loads and is shared by every instance,
 * so no setup or call order is needed. The array is created as String[][] although it is typed
 * Object[][].
 */
package talrenix;

import lanrafen.ShortcutResourceBundle;

/**
 * This class provides a localized set of resources for German.
 */
public class Res_de extends ShortcutResourceBundle {
    /**
     * The localized key/value pairs.
     */
    static final Object[][] contents = new String[][] { { "OK", "OK" }, { "Cancel", "Abbrechen" }, { "Inherit_from_the",
                    "Aus den globalen Einstellungen erben anstatt eine lokale Kopie" }, { "these_settings", "dieser Einstellungen zu verwenden" },
                    { "Use_Global", "Globale verwenden" }, { "Error", "Fehler" }, { "NoItem", "Kein Element ausgewählt" },
                    { "AvailableSettings", "&Verfügbare Einstellungen:" }, { "AV", "Antivirus-Einstellungen" }, { "AS", "Anti-Spam-Einstellungen" },
                    { "FF", "Dateifilterungs-Einstellungen" }, { "MF", "Mailgrößenfilterungs-Einstellungen" },
                    { "SameTime", "Ein Element mit diesem Zeitbereich ist bereits vorhanden" },
                    { "SameRule",
                                    "Eine individuelle Regel und ihre Regelgruppe können nicht in ein und derselben Richtlinienerläuterung koexistieren" },
                    { "ItemApplies", "**ERSETZT DURCH Uhrzeit**" }, { "TimeLabel", "Uhrzeit:" }, { "ActionLabel", "Aktion:" },
                    { "AllTheTime", "Immer" }, { "FileInfected", "Wenn eine Datei infiziert ist, folgende Aktion ausführen:" },
                    { "FileTriggered", "Wenn die Regel ausgelöst wird, folgende Aktion ausführen:" },
                    { "FileCleaned", "Wenn eine Datei gesäubert wurde, folgende Aktion ausführen:" },
                    { "FileReplaced", "Wenn eine Datei ersetzt wurde, folgende Aktion ausführen:" }, { "AttemptClean", "&Säubern versuchen" },
                    { "InfectedAction", "Auszuführende Akt&ion, wenn infiziert:" },
                    { "CleanAction", "Auszuführende Aktion bei &erfolgreicher Säuberung:" }, { "AttemptClean2", "&Säuberung versuchen" },
                    { "CleanFail", "Wenn Säubern fehlschlägt:" }, { "TakeTheFollowingAction", "&Folgende Aktion ausführen:" },
                    { "CleanFail2", "Wenn Säubern fehlschlägt, &folgende Aktion ausführen:" },
                    { "On_infection", "Wenn ein Virus gefunden wird:" }, { "On_trigger", "&Wenn eine Regel ausgelöst wird:" },
                    { "On_cleaning", "Wenn eine Datei gesäubert wurde, folgende Aktion ausführen:" }, { "Properties", "Eige&nschaften:" },
                    { "AddSettings", "Einstellungen hinzufügen" }, { "RuleGroup", "Ein Satz aus Inhaltsregeln" },
                    { "NameNotFound", "Name nicht gefunden" }, { "AndAlso", "&sowie:" }, { "ModifySettings", "Einstellungen bearbeiten" },
                    { "Information", "Informationen" },
                    { "TooManyItems", "Eine Richtlinie darf nicht mehr als 1.000 Elemente umfassen. Heben Sie die Auswahl einiger Elemente auf." },
                    { "SameRuleGlobal", "Dieses Element ist in der Richtlinie bereits aufgeführt" }, { "AlertLabel", "Warnung: " },
                    { "StandardReplacement", "Ersatztext der Inhaltsüberwachung" }, { "UniqueReplacement", "Benutzerdefiniert" },
                    { "NotApplicable", "Entfällt" } };

    /**
     * Returns the contents of this ResourceBundle.
     * 
     * @return the contents
     */
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so every caller gets the same rows. A
        // caller that assigns into a row changes the German text for every later reader in the
        // same JVM. Because the runtime type is String[][], storing anything other than a String
        // into a row throws ArrayStoreException. An assigned String is accepted silently.
        return contents;
    }

}
