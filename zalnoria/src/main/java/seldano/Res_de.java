/*
 * Supplies the German user-interface text for the rule-group screens as a two-column table of key
 * and string pairs, returned whole by getContents. It defines the same keys in the same order as
 * the English, Spanish and French bundles, so a key added or renamed here has to change in all
 * four. Some values are HTML for Swing components, others are dialog titles and messages that
 * carry {0}-style argument markers, and the RuleSet.* keys are the ones LeftPaneToolbar looks up
 * for its tooltips.
 */
package seldano;

import lanrafen.ShortcutResourceBundle;

/**
 * The _de suffix follows the naming that Java's ResourceBundle lookup uses to match a bundle to a
 * language; getContents is the only member added to ShortcutResourceBundle.
 */
public class Res_de extends ShortcutResourceBundle
{
    /**
     * Built as String[][] though typed Object[][], so each value is a String and storing any other
     * type through this reference throws ArrayStoreException. RuleGroupsBegin opens the HTML, BODY
     * and FONT tags that only RuleGroupsEnd closes, so RuleGroupsHTMLText renders as a full page
     * only when joined between them, whereas SummaryText is complete on its own.
     * ImportParseErr_Text takes the file at {0}, line at {1}, column at {2} and unlabelled text at
     * {3}, and the 1000 in TooManyRules is fixed text, written 1.000 here.
     */
    static final Object[][] contents = new String[][] {
        { "RuleSet.AddGroup",           "Regelgruppe erstellen" },
        { "RuleSet.Export",             "Exportieren" },
        { "RuleSet.Import",             "Importieren" },

        { "General.Paste",              "Einfügen" },

        { "SummaryText",                "<HTML><BODY bgcolor=#CCCCCC>" +
                                        "<FONT color=black><B>Regelgruppen</B> enthalten eine Sammlung aus Inhalts<B>"+
                                        "regeln</B>.  Sie können diese Regeln oder Gruppen auf "+
                                        "Richtlinien anwenden, indem Sie sie in die entsprechende "+
                                        "Richtlinie <B>ziehen</B> oder die Option <B>Einstellungen hinzufügen</B> auf "+
                                        "der Symbolleiste verwenden - <B>Aktionen</B> werden in "+
                                        "diesem Stadium ebenfalls zugewiesen."+
                                        "</FONT></BODY></HTML>"             },


        { "RuleGroupsBegin",            "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>"    },
        { "RuleGroupsHTMLText",         "<B>Regelgruppen</B><P>"+
                                        "Der Knoten <B>Regelgruppen</B> enthält sämtliche Gruppen der "+
                                        "<B>Inhaltsregeln</B>. Klicken Sie auf das Symbol '+', um "+
                                        "alle Regelgruppen einzusehen.<P> Erst wenn die Regeln einer "+
                                        "<B>Richtlinie</B> zugeordnet sind, treten diese in Kraft. "+
                                        "Beim Zuordnen einer Regel können Sie ebenfalls die Aktion festlegen, "+
                                        "die ausgeführt werden soll.<P>Eine komplette Regelgruppe kann schnell "+
                                        "einer Richtlinie zugeordnet werden, indem Sie das Symbol der Regelgruppe "+
                                        "nach oben und anschließend auf das Richtliniensymbol ziehen (Drag & Drop)."   },
        { "RuleGroupsEnd",              "</FONT></BODY></HTML>"                    },


        { "PasteNothing_Text",          "Es sind keine Regelgruppen zum Einfügen vorhanden." },
        { "PasteNothing_Title",         "Nichts Geeignetes zum Einfügen vorhanden" },

        { "ExportChooser",              "Exportdatei auswählen" },
        { "XML_Files",                  "XML-Dateien" },
        { "Overwrite_Text",             "Die angegebene Datei ist vorhanden. Soll sie überschrieben werden?" },
        { "Overwrite_Title",            "Überschreiben bestätigen" },
        { "ExportErr_Text",             "Fehler beim Schreiben der Exportdatei:\n{0}" },
        { "ExportErr_Title",            "Fehler beim Schreiben der Datei" },

        { "ImportChooser",              "Importdatei auswählen" },
        { "NotFound_Text",              "Die angegebene Datei ist nicht vorhanden." },
        { "NotFound_Title",             "Datei nicht gefunden" },
        { "ImportErr_Text",             "Fehler beim Lesen der Importdatei:\n{0}" },
        { "ImportErr_Title",            "Fehler beim Lesen der Datei" },
        { "ImportParseErr_Text",        "Fehler beim Analysieren der Importdatei:\n" +
                                         "Datei: {0}\n" +
                                         "Zeile: {1} Spalte: {2}\n{3}" },
        { "ImportParseErr_Title",       "Fehler beim Analysieren der Datei" },
        { "ImportNothing_Text",         "Es sind keine Regelgruppen zum Importieren vorhanden." },
        { "ImportNothing_Title",        "Nichts Geeignetes zum Importieren vorhanden" },
        { "ImportReplace_Text",         "Regelgruppe importieren: {0}\n" +
                                        "Vorhandene Regelgruppe: {1}\n" +
                                        "Die obigen Regelgruppen haben dieselbe Kennung und müssen kombiniert werden.\n" +
                                        "Sollen vorhandene Regeln durch die importierten Regeln ersetzt werden?" },
        { "ImportReplace_Title",        "Vorhandene Regeln ersetzen" },

        { "AllYes",                     "Ja, alle" },
        { "AllNo",                      "Alle beibehalten" },
        { "Cancel",                     "Abbrechen" },
        { "Yes",                        "Ja" },
        { "No",                         "Nein" },

        { "Information",                "Informationen" },
        { "TooManyRules",               "Die Gesamtanzahl der Regeln von {0} und {1} ist höher als 1.000. Diese " +
                                        "Gruppe wird ignoriert." },

        { "shorttext",                  "Erweitern Sie den Strukturknoten <B>Regelgruppen</B> und wählen Sie" +
                                        " eine Regelgruppe aus, um die Inhaltsregeln anzuzeigen" },
        { "exportedrules",              "exportedrules.xml" },
    };

    /**
     * Hands out the shared static array itself, so a caller that changes an element changes it for
     * every user of this bundle.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
