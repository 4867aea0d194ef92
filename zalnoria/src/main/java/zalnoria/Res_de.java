/*
 * German string table for the same keys as Res_en, so the UI can swap languages by key without
 * code changes. Values keep the same {0} and {1} placeholders as their English counterparts, which
 * the caller fills in. Values keep the same & markers inside labels, placed on letters that suit
 * the German words.
 */
package zalnoria;

import lanrafen.ShortcutResourceBundle;

public class Res_de extends ShortcutResourceBundle {
    /**
     * Each entry is a {key, text} pair, and keys must match Res_en exactly for a lookup to find
     * the German text. Placeholder indices follow the English entries: Delete_nP uses only {1}, so
     * the phrase count must be passed as the second argument. In Delete_nC_nP, {0} is the
     * condition count and {1} is the phrase count. The_distance_field ends without the number, so
     * the caller appends the minimum value after it.
     */
    static final Object[][] contents = {
    { "OK", "OK" },
    { "Cancel", "Abbrechen" },
    { "TitleAdd", "Neue Inhaltsregel" },
    { "TitleEdit", "Inhaltsregel bearbeiten" },
    { "ruleNameLabel_Text", "Regel&name:" },
    { "ruleDescLabel_Text", "&Regelbeschreibung:" },
    { "buttonAddCond_Text", "&Bedingung hinzufügen" },
    { "buttonAddPhrase_Text", "&Ausdruck einfügen" },
    { "buttonDelete_Text", "&Löschen" },
    { "First_Condition", "Diese Regel wird ausgelöst, wenn Folgendes eintritt:" },
    { "Not_First_Condition", "Und wenn Folgendes eintritt:" },
    { "Complex_Phrase", "Der komplexe Ausdruck:" },
    { "Simple_Phrase", "Der einfache Ausdruck:" },
    { "Phrase_Join", "oder" },
    { "Applies", "Befindet sich in:" },
    { "Edit_Phrase", "Satz bearbeiten" },
    { "Add_Phrase", "Ausdruck hinzufügen" },
    { "No_Selection_Title", "Keine Auswahl" },
    { "No_Selection", "Wählen Sie einen oder mehrere Ausdrücke zum Löschen aus." },
    { "Delete_Title", "Löschvorgang bestätigen" },
    { "Delete_1P", "Soll dieser Ausdruck gelöscht werden?" },
    { "Delete_1C", "Soll diese Bedingung gelöscht werden?" },
    { "Delete_nP", "Anzahl der ausgewählten Ausdrücke: {1}\nSollen diese Ausdrücke gelöscht werden?" },
    { "Delete_nC", "Anzahl der ausgewählten Bedingungen: {0}\nSollen diese Bedingungen gelöscht werden?" },
    { "Delete_nC_nP", "Anzahl der insgesamt ausgewählten Bedingungen: {0}\nAnzahl der ausgewählten zusätzlichen Ausdrücke: {1}\nSollen diese Bedingungen und Ausdrücke gelöscht werden?" },
    { "NameExists_Text", "Eine andere Regel mit demselben Namen ist bereits vorhanden.\nSie müssen einen eindeutigen Namen auswählen um fortzufahren." },
    { "NameExists_Title", "Einen anderen Namen auswählen" },
    { "Add", "&Hinzufügen" },
    { "Remove", "&Löschen" },
    { "Edit", "&Bearbeiten" },
    { "Error", "Fehler" },
    { "Delete_Phrase", "Ausdruck löschen" },
    { "When_ANY_of_0_1_", "Wenn ein BELIEBIGER von [{0}] {1}" },
    { "When_ALL_of_0_1_", "Wenn ALLE von [{0}] {1}" },
    { "When_NONE_of_0_1_", "Wenn KEIN von [{0}] {1}" },
    { "Match", "Übereinstimmung" },
    { "Unknown_when_0_1_", "Unbekannt, wenn [{0}] {1}" },
    { "are_present", "vorhanden sind" },
    { "are_near_within_1", "{1} Zeichen entfernt sind" },
    { "are_nearby", "in der Nähe stehen" },
    { "Enter_a_name_for_this1", "Einen Namen für diese Liste eingeben" },
    { "Banned_phrase", "&Auslösen, wenn Wort oder Ausdruck vorhanden ist:" },
    { "Context", "Außerdem nach den folgenden Wörtern oder Ausdrücken &suchen:" },
    { "Select_a_condition", "Wählen Sie eine &Bedingung für die Kontextwörter aus:" },
    { "Search_contextual", "Innerhalb\u00a0eines\u00a0&Zeichenblocks" },
    { "Ends_with_word", "E&ndet mit" },
    { "Starts_with_word", "Beg&innt mit" },
    { "Ignore_Case", "Gr&oß-/Kleinschreibung ignorieren" },
    { "Ban_if_ALL_of_the", "Auslösen, wenn ALLE Ausdrücke vorhanden sind." },
    { "Ban_if_ANY_of_the", "Auslösen, wenn ein BELIEBIGER der Ausdrücke vorhanden ist." },
    { "Ban_if_NONE_of_the", "Auslösen, wenn KEINER der Ausdrücke vorhanden ist." },
    { "Match_pattern", "&Platzhalter verwenden" },
    { "Advanced", "Er&weitert" },
    { "Add_Banned_Phrase", "Gesperrten Ausdruck hinzufügen" },
    { "Edit_Banned_Phrase", "Gesperrten Satz bearbeiten" },
    { "Do_you_want_to_delete2", "Soll dieser Ausdruck aus dem Kontext gelöscht werden?" },
    { "Minimum_required", "Hierfür ist ein Mindestabstand von {0} Zeichen erforderlich. Passen Sie den Wert an." },
    { "Distance_requested", "Erforderlicher Abstand" },
    { "The_distance_field", "Das Feld 'Innerhalb eines Zeichenblocks' enthält keine aussagekräftige Zahl. Geben Sie einen Mindestwert ein von" },
    { "Distance_field", "Geben Sie in das Feld 'Innerhalb eines Zeichenblocks' einen Wert ein." },
    { "Do_you_want_to_lose", "Möchten Sie die zusätzliche Ausdruckliste löschen?" },
    { "Confirm_loss_of", "Löschen des Kontexts bestätigen" },
    { "Confirm_blank", "Leeres Feld bestätigen" },
    { "Invalid_blank_entry", "Nichts zum Zuordnen vorhanden" },
    { "NotValidPattern", "Dieser Ausdruck muss alphanumerische Zeichen enthalten" },
    { "Match_Text", "&Text zuordnen:" },
    { "AddCond_Title", "Bedingung hinzufügen" },
    { "AddPhrase_Title", "Satz einfügen" },
    };

    /**
     * Returns the shared static array itself, so any change a caller makes to it alters the table
     * for every user.
     */
    public Object[][] getContents() { return contents; }
}
