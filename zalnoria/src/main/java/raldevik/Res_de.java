/*
 * Supplies the German display strings for the rule-group editor as key/value pairs returned by
 * getContents. The keys match those PolicyAssignment passes to Settings.res.getString, such as
 * "Global", "DuplicateRule", "SameRule", "Information" and "TooManyRules3", so a renamed key here
 * must be renamed at every lookup too. The values are plain text apart from a few HTML fragments
 * and "&" markers inside some labels, which are kept as they stand.
 */
package raldevik;

import lanrafen.ShortcutResourceBundle;

/**
 * Holds no state of its own beyond the static table; all behaviour besides getContents comes from
 * ShortcutResourceBundle.
 */
public class Res_de extends ShortcutResourceBundle
{
    /**
     * Each row is a two-element array of key then value, and each key appears once. The "Yes",
     * "YesToAll" and "No" values must stay distinct: ruleExists uses them as the dialog's button
     * labels and then finds the pressed button by comparing jop.getValue() with these same
     * strings. If "Ja" and "Ja, alle" became equal, pressing either button would also match
     * "YesToAll" and set the apply-to-all flag. "TooManyRules3" states the 1000-entry limit that
     * writeToPolicyStatement enforces, so the text must change if that limit does. "RuleGroupEnd"
     * closes the FONT, BODY and HTML tags that "RuleGroupBegin" opens, so edits to one need the
     * other.
     */
    static final Object[][] contents = new String[][]
    {
        {"buttonOK_Text", "OK"},
        {"buttonCancel_Text", "Abbrechen"},
        {"labelGroupName_Text", "Gruppen&namen eingeben"},
        {"TitleEdit", "Regelgruppe bearbeiten"},
        {"TitleAdd", "Regelgruppe erstellen"},
        {"labelSelect_Text", "Regelgruppen und Regeln zum Exportieren auswählen:"},
        {"TitleExport", "Elemente zum Exportieren auswählen"},
        {"RuleGroup.AddRule", "Inhaltsregel erstellen"},
        {"RuleGroup.AddGroup", "Regelgruppe erstellen"},
        {"RuleGroup.EditName", "Regelgruppe umbenennen"},
        {"RuleGroup.EditRule", "Inhaltsregel bearbeiten"},
        {"RuleGroup.DeleteRule", "Inhaltsregel löschen"},
        {"RuleGroup.DeleteGroup", "Regelgruppe löschen"},
        {"RuleGroup.AssignRule", "Regeln zuweisen"},
        {"General.Cut", "Ausschneiden"},
        {"General.Copy", "Kopieren"},
        {"General.Paste", "Einfügen"},
        {"General.Delete", "Löschen"},
        {"Properties", "&Bearbeiten"},
        {"ColRule", "Regelname"},
        {"ColDesc", "Beschreibung"},
        {"RuleGroupBegin", "<HTML><BODY><FONT color=black>"},
        {"RuleGroupHTMLText", "<B>Regelgruppe</B><P>Bei einer Regelgruppe handelt es sich um eine Gruppe von <B>Inhaltsregeln</B>. Im Bereich oben sind die Regeln dieser Gruppe aufgeführt. Mithilfe der Symbolleiste oben, können Sie Inhaltsregeln erstellen, zuordnen, löschen und bearbeiten. <P>Sobald die Regeln einer <B>Richtlinie</B> zugeordnet sind, treten diese in Kraft. Beim Zuordnen einer Regel können Sie ebenfalls die <B>Aktion</B> festlegen, die ausgeführt werden soll.<P>Eine komplette Regelgruppe kann einer Richtlinie schnell zugeordnet werden, indem Sie das Symbol für die Regelgruppe nach oben und es anschließend auf das Richtliniensymbol ziehen (Drag & Drop).<P>Beschreibung der Spalten:<UI><LI><B>Regelname:</B> Die Bezeichnung der Regel. Sobald ein gescanntes Element einer Inhaltsregel entspricht, ist es den Benutzern möglich, diesen Namen in jeder Nachricht zu sehen, die dieses Element ersetzt.<LI><B>Beschreibung:</B> Diese detailliertere Regelbeschreibung kann nicht vom Benutzer eingesehen werden.</UI>"}, 
        {"RuleGroupEnd", "</FONT></BODY></HTML>"},
        { "NameExists_Text", "Eine andere Regelgruppe mit demselben Namen ist bereits vorhanden.\nSie müssen einen eindeutigen Namen auswählen um fortzufahren." }, 
        { "NameExists_Title", "Einen anderen Namen auswählen" }, 
        { "SelectRule_Text", "Sie müssen zuerst eine Inhaltsregel auswählen." }, 
        { "SelectRule_Title", "Ausgewählte Inhaltsregel erforderlich" }, 
        { "ChooseRule_Text", "Sie müssen zuerst eine Inhaltsregel angeben." }, 
        { "ChooseRule_Title", "Inhaltsregel erforderlich" }, 
        { "PasteNothing_Text", "Es sind keine Regelgruppen oder Inhaltsregeln zum Einfügen vorhanden." }, 
        { "PasteNothing_Title", "Nichts Geeignetes zum Einfügen vorhanden" }, 
        { "DeleteRule_1_Text", "Möchten Sie diese Inhaltsregel wirklich löschen?" }, 
        { "DeleteRule_n_Text", "Möchten Sie diese Inhaltsregeln wirklich löschen?" }, 
        { "DeleteRule_Title", "Löschvorgang für Inhaltsregeln bestätigen" }, 
        { "DeleteSomeRule_1_Text", "Einige der ausgewählten Inhaltsregeln werden verwendet und können nicht gelöscht werden\nSoll die nicht verwendete Inhaltsregel gelöscht werden?" }, 
        { "DeleteSomeRule_n_Text", "Einige der ausgewählten Inhaltsregeln werden verwendet und können nicht gelöscht werden\nSollen die nicht verwendeten Inhaltsregeln gelöscht werden?" }, 
        { "DeleteSomeRule_Title", "Löschvorgang für Inhaltsregeln bestätigen" }, 
        { "DeleteNoRules_Text", "Die ausgewählten Inhaltsregeln werden verwendet und können nicht entfernt werden." }, 
        { "DeleteNoRules_Title", "Inhaltsregeln werden verwendet" }, 
        { "CutSomeRules_Text", "Einige der ausgewählten Inhaltsregeln werden verwendet und wurden nicht entfernt." }, 
        { "CutSomeRules_Title", "Inhaltsregeln werden verwendet" }, 
        { "CutInUse_Text", "Einige der ausgewählten Inhaltsregeln werden verwendet und müssen in einer \nRegelgruppe wiederhergestellt werden, damit die Richtlinien, von denen sie verwendet werden, nicht ungültig werden." }, 
        { "CutInUse_Title", "Inhaltsregeln werden verwendet" }, 
        { "DeleteGroup_Text", "Möchten Sie diese Regelgruppe wirklich löschen?" }, 
        { "DeleteGroup_Title", "Löschvorgang für Regelgruppen bestätigen" }, 
        { "DeleteNoGroup_Text", "Diese Regelgruppe oder ihre Inhaltsregeln werden verwendet und können nicht entfernt werden." }, 
        { "DeleteNoGroup_Title", "Regelgruppe wird verwendet" }, 
        {"InfectedTitle", "&Wenn gesperrter Inhalt gefunden wird, folgende Aktion ausführen:"},
        {"AssignTitle","Regelgruppe zuweisen"},
        {"SelectActions", "Aktionen auswählen"},
        {"DuplicateRule","Soll die bestehende Regelzuweisung in der Richtlinie überschrieben werden?"},
        {"Information", "Informationen"},
        {"SelectedRules","&Nur ausgewählte Regeln zuweisen"}, 
        {"EntireGroup", "&Gesamte Regelgruppe zuweisen"}, 
        {"SelectStatements", "&Zu den folgenden Richtlinien:"}, 
        {"AndAlso", "U&nd außerdem:"}, 
        {"TooManyRules", "Die Anzahl der Regeln, die eingefügt werden sollen, ist zu hoch. Pro Regelgruppe ist eine Höchstzahl von 1.000 Regeln zulässig"}, 
        {"TooManyRules2", "In dieser Regelgruppe sind zu viele Regeln enthalten. Regelgruppen dürfen nicht mehr als 1.000 Regeln enthalten. Strukturieren Sie Ihre Regelgruppen neu."}, 
        {"TooManyRules3", "Die Inhaltsregeln wurden den Richtlinien nicht hinzugefügt, da die Anzahl von 1000 erlaubten Richtlinienpunkten überschritten worden wären."},
        {"NameInvalid_Text", "Dieser Regelname ist ungültig.\nWählen Sie zum Fortfahren einen neuen Namen aus." }, 
        {"NameInvalid_Title", "Einen anderen Namen auswählen" }, 
        {"SameRule", "Eine individuelle Regel und ihre Regelgruppe können nicht in ein und derselben Richtlinienerläuterung koexistieren"}, 
        {"AssignmentSummary", "Zuweisungszusammenfassung:" },
        {"AssignedTo", "Zugewiesen zu" },
        {"Action", "Aktion" },
        {"NoPoliciesSelected", "Es wurden keine Richtlinien ausgewählt." },
        {"AllContainedPolicies", "" },
        {"ConfirmAllSelected", "Möchten Sie alle Richtlinien unterhalb dieses Knotens auswählen?"},
        {"ConfirmAllDeselected", "Möchten Sie die Auswahl aller Richtlinien unterhalb dieses Knotens aufheben?"},
        {"ConfirmSelection", "Auswahl bestätigen"}, 
        {"ConfirmDeselection", "Aufhebung der Auswahl bestätigen"}, 
        {"Yes", "Ja"},
        {"YesToAll", "Ja, alle"},
        {"No", "Nein"},
        {"Global", "Global"},
        {"TakeAction", "&Folgende Aktion ausführen:"}
    };
    
    /**
     * Returns the static array itself rather than a copy, so any change a caller makes to it
     * alters later lookups for every user of this class.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
