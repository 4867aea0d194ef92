/*
 * German texts for the lanrafen dialogs, kept in one static key/value table that getContents hands
 * out to every instance. Some keys come in pairs: "Sunday" holds "S&onntag" with an ampersand
 * before one letter, and "SundayNoShort" holds plain "Sonntag". Those pairs are separate rows, and
 * each needs its own entry in every language file. Multi-line messages are written as pieces
 * joined with +, which Java folds into one constant string, and \n marks each line break inside
 * the text.
 */
package lanrafen;

/**
 * German texts for the lanrafen dialogs, held as key/value rows. Res_en, Res_es and Res_fr use
 * the same keys, so a key added or renamed here has to be added or renamed in all four files to
 * keep the text available in every language.
 */
public class Res_de extends ShortcutResourceBundle
{
    /**
     * The array is declared as Object[][] but created as String[][]. Because Java arrays are
     * covariant, storing a non-String into a row throws ArrayStoreException at run time; for
     * example, contents[0][1] = Integer.valueOf(1) fails. Every inner array holds exactly two
     * strings, the key first and the German text second. The trailing comma after the last row is
     * legal in an array initializer, so a new row can be appended without editing the previous
     * line.
     */
    static final Object[][] contents = new String[][]
    {
        {"buttonOK_Text", "OK"},
        {"buttonCancel_Text", "Abbrechen"},

        {"actions", "Aktionen"},

        // Allgemeine Inhaltsregeln
        {"appliesToAll_Text", "Auf &alles anwenden"},
        {"appliesToSelected_Text", "Auf a&usgewählte anwenden"},
        {"labelChooseApplies_Text", "&Dateiformate:"},
        {"labelSelectedApplies_Text", "Inhaltsregel wird auf diese Formate angewendet:"},
        {"buttonAll_Text", "A&lle auswählen"},
        {"buttonNone_Text", "Lö&schen"},
        {"buttonAll_Text2", "A&lle Markieren"},
        {"buttonNone_Text2", "L&öschen"},
        {"appliesTitle", "Dateiformate"},
        {"Switch_Text", "Sie haben alle erkannten formate ausgewählt.\n" +
                        "Die Option \"Auf alles anwenden\" umfasst zudem alle nicht erkannten Formate.\n" +
                        "Möchten Sie \"Auf alles anwenden\" auswählen?"},
        {"Switch_Title", "Zu 'alles' wechseln"},

        // Zeitliche Einschränkungen
        {"Sunday", "S&onntag"},
        {"Monday", "&Montag"},
        {"Tuesday", "Di&enstag"},
        {"Wednesday", "Mitt&woch"},
        {"Thursday", "&Donnerstag"},
        {"Friday", "F&reitag"},
        {"Saturday", "S&amstag"},
        {"Selected_days", "Ausgewählte Tage:\n"},

        {"timeRangeTitleAdd", "Uhrzeit hinzufügen"},
        {"timeRangeTitleEdit", "Uhrzeit bearbeiten"},
        {"labelTimeName_Text", "& Name:"},

        {"hour24_Text", "&24 Stunden"},
        {"hour24_TextNS", "24 Stunden"},
        {"hourSelected_Text", "Ausgewählte &Stunden"},
        {"labelStartTime_Text", "S&tartzeit:"},
        {"labelEndTime_Text", "&Endzeit:"},

        {"TimeMod_Text", "Ihre Änderungen wirken sich auf alle Richtlinien aus, die diese zeitliche Einschränkung verwenden.\n" +
        "Möchten Sie diese Änderungen wirklich vornehmen?"},
        {"TimeMod_Title", "Bearbeitung bestätigen"},
        {"NameExists_Text", "Eine andere zeitliche Einschränkung mit demselben Namen ist bereits vorhanden.\n" +
        "Sie müssen einen eindeutigen Namen auswählen um fortzufahren."},
        {"NameExists_Title", "Einen anderen Namen auswählen"},
        {"timeAll_Text", "&Immer"},
        {"timeSelected_Text", "&Ausgewählte Uhrzeit"},
        {"labelName_Text", "& Name:"},
        {"buttonRemove_Text", "&Löschen"},
        {"buttonEdit_Text", "&Bearbeiten"},
        {"buttonAdd_Text", "&Hinzufügen"},
        {"labelSummary_Text", "Zusammenfassung:"},
        {"timePickerTitle", "Uhrzeit"},
        {"RefExists_Text", "Diese zeitliche Einschränkung wird momentan verwendet.\n" +
                            "Sie kann jetzt nicht entfernt werden."},
        {"RefExists_Title", "Entfernen fehlgeschlagen"},

        {"SundayNoShort", "Sonntag"},
        {"MondayNoShort", "Montag"},
        {"TuesdayNoShort", "Dienstag"},
        {"WednesdayNoShort", "Mittwoch"},
        {"ThursdayNoShort", "Donnerstag"},
        {"FridayNoShort", "Freitag"},
        {"SaturdayNoShort", "Samstag"},
        {"SelectDirectory", "Verzeichnis wählen"},
        {"InvalidTimeRange","Für die ausgewählte Zeitspanne müssen \n" + 
                            "Start- und Endzeit unterschiedlich sein.  Die Endzeit kann unter der \n" + 
                            "Startzeit liegen, vorausgesetzt, die Endzeit ist für den folgenden Tag festgesetzt."},
        {"EndBeforeStartTime", "Die Startzeit bezieht sicha auf den Tag for jedem ausgewählten Tag.\n"
                            + "Die Endzeit ist am jeden ausgewählten Tag.\n"
                            + "Ist das der beabsichtigte Zeitraum?"},
                            
        {"ConfirmRangeTitle", "Ausgewählten Zeitraum bestätigen"},
        {"OnlyASCII", "In diesem Feld sind nur ASCII-Werte zugelassen."},
        {"OnlyASCIITitle", "Ungültige Dateneingabe"},
    };

    /**
     * Gives callers the German rows as a two-column table of key and text. The work is done when
     * the static initializer of contents runs, so each call is just a field read and can be
     * repeated freely.
     */
    public Object[][] getContents()
    {
        // Hands back the static array itself, not a copy. A caller that writes into a row changes
        // the text that every later call and every Res_de instance sees; for example, setting
        // contents[1][1] to another word would alter the cancel label everywhere.
        return contents;
    }
}
