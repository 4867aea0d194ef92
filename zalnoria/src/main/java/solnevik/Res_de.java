/*
 * Supplies the German text for the policy settings screens as key/value string pairs returned by
 * getContents. The keys match those in the English and Spanish tables and are the ones code such
 * as the policy menu and toolbar looks up through Settings.res.getString. Values range from short
 * menu labels and yes/no words to dialog messages and two long HTML fragments that describe the
 * global policy node, the policy node and their table columns.
 */
package solnevik;

import lanrafen.ShortcutResourceBundle;

/**
 * Apart from the table, getContents is the only member. Several keys, such as
 * PolicyStatement.AddSettings, are also used as action command strings by the menu and toolbar,
 * but there those are separate literals, so renaming a key here changes only which label is found,
 * not the command sent.
 */
public class Res_de extends ShortcutResourceBundle {
  /**
   * Each inner array is one {key, value} pair. The table is created as String[][], so although its
   * declared type is Object[][], storing a non-String into it would throw ArrayStoreException.
   * Some values keep an '&' before a letter, such as 'Nach ob&en' and '&Bearbeiten', and the
   * marked letter differs from the other languages. 'Are_you_sure_delete2' carries a {0} slot for
   * the item count, as in 'Sind Sie sicher, dass Sie 3 Element(e) löschen wollen.', and
   * 'TooManyItems' writes the limit with a German thousands separator as 1.000.
   */
  static final Object[][] contents = new String[][] {
                              {"Identity", "Identität"},
                              {"NA", "N/V"}, // not available
                              {"All_the_time", "Immer"},
                              {"False", "Nein"},
                              {"True", "Ja"},
                              {"Found_class", "Gefundene Klasse"},
                              {"name", "Name"},
                              {"Default_Settings", "Standardeinstellungen"},
                              {"Files_will_be", "Dateien werden in der folgenden Reihenfolge gefiltert:"},
                              {"File_Filters", "Dateifilter"},
                              {"Mail_Size_Limiting", "Einschränkung der Nachrichtengröße"},
                              {"Anti_Virus_filtering", "Antivirus-Filterung"},
                              {"Content_Rule", "Inhaltsregelfilterung"},
                              {"If_a_file_is_infected", "Bei einer infizierten oder gesäuberten Datei gilt folgende Rangfolge für die Aktionen:"},
                              {"Task_not_implemented", "Aufgabe nicht implementiert"},
                              {"Error", "Fehler"},
                              {"Hyperlink_click", "Klick auf Hyperlink"},
                              {"Item", "Einstellung"},
                              {"Time", "Uhrzeit"},
                              {"Inherited", "Vererbt"},
                              {"InheritedBy", "Vererbt von"},
                              {"Summary", "Zusammenfassung"},
                              {"PolicyStatements", "Richtlinien"},
                              {"PolicyStatement.AddIdentity", "Richtlinie erstellen"},
                              {"PolicyStatement.DeleteStatement", "Richtlinie löschen"},
                              {"PolicyStatement.ManageIdentities", "Identitäten verwalten"},
                              {"PolicyStatement.IdentityOrder", "Reihenfolge ändern"},
                              {"PolicyStatement.AddSettings", "Einstellungen hinzufügen"},
                              {"PolicyStatement.DeleteSettings", "Einstellungen löschen"},
                              {"PolicyStatement.ModifySettings", "Einstellungen bearbeiten"},  
                            { "ModifyTime", "&Bearbeiten"}, 
                            { "General.Paste", "Einfügen"},
                            { "General.Delete","Löschen"},
                            {"Add_new_Identity", "Richtlinie erstellen"},                            
                            {"Are_you_sure_delete", "Möchten Sie wirklich Folgendes löschen:"},
                            {"Are_you_sure_delete2", "Sind Sie sicher, dass Sie {0} Element(e) löschen wollen."},
                            {"Information","Informationen" }, 
                            { "NoPaste","Nichts zum Einfügen vorhanden"},
                            { "CantDelete","Einige Einstellungen konnten nicht gelöscht werden, da sie dauerhafte Teile dieser Richtlinie darstellen" },
                            {"ConfirmDelete", "Löschen bestätigen"},
                            {"Use_the_identity","&Basierend auf:" },
                            {"SelectAuxIds","&Oder für zusätzliche Identität:" },
                            {"You_must_select_at", "Sie müssen mindestens ein Element auswählen"},
                            {"AddIdentity", "Identität erstellen"},                              
                            {  "IdentityOrder","Reihenfolge ändern" },
                              {  "already_exists_and" ,"ist bereits vorhanden und wird nicht hinzugefügt"},
                              { "Move_Up", "Nach ob&en" },
                              { "Move_Down",  "Nach &unten" },
                            { "OK", "OK" },   
                            { "Cancel", "Abbrechen" },
                            { "DefaultSettings", "Standardeinstellungen" },
                            { "Change_the_order_in", "Reihenfolge der Richtlinienprioritäten:" },
                              {"GlobalPolicyHTMLText",
"<B>Globale Richtlinie</B><P>Der Knoten <B>globale Richtlinie</B> enthält Einstellungen und Regeln, die einer gescannten Datei zugeordnet sind. "+
"<P>Sie haben die Möglichkeit, weitere Richtlinien zu erstellen, die auf der globalen Richtlinie basieren. Jede neue Richtlinie muss einer <B>Identität</B> "+
"zugeordnet sein. (Bei einer Identität kann es sich um eine Abteilung, eine Verwaltungsstufe, eine Domäne oder eine sonstige, vom Produkt verwendete Unterscheidung handeln.) "+
"Beim Scannen eines Elements legt dessen Identität fest, welche Richtlinie angewandt wird."+
"<P>Wurde nun einem Element keine Identität zugeordnet, findet die globale Richtlinie Anwendung."+
"<P>Beschreibung der Spalten:"+
"<UL>"+
"<LI><B>Einstellungen</B>: Name der Einstellungen, Regel oder Regelgruppe. Das Kontrollkästchen gibt an, ob die Einstellung oder Regel deaktiviert ist."+
"<LI><B>Vererbt von</B>:  Anzahl sonstiger Richtlinien, die diese Einstellungen vererben."},
                         {"PolicyHTMLText",
"<B>Richtlinie</B><P>Der Knoten <B>Richtlinie</B> enthält Einstellungen und Regeln, die auf jedes gescannte Element angewandt werden. "+
"Jede Richtlinie ist einer <B>Identität</B> zugeordnet. (Bei einer Identität kann es sich um eine Abteilung, eine Verwaltungsstufe, eine Domäne oder eine sonstige, "+
"vom Produkt verwendete Unterscheidung handeln.) "+
"Beim Scannen eines Elements legt dessen Identität fest, welche Richtlinie angewandt wird."+
"<P>Wurde nun einem Elment keine Identität zugeordnet, findet die globale Richtlinie Anwendung."+
"<P>Beschreibung der Spalten:"+
"<UL>"+
"<LI><B>Einstellungen</B>: Name jeder Einstellung, Regel oder Regelgruppe. Das Kontrollkästchen gibt an, ob die Einstellung oder Regel deaktiviert ist. "+
"Wenn eine Regelgruppe von der globalen Richtlinie übernommen wurde, wird das Kontrollkästchen grau schattiert angezeigt."+
"<LI><B>Zeit:</B> Die zeitliche Beschränkung einer Antivirus-Einstellung oder einer Inhaltsregel."+
"<LI><B>Vererbt:</B> Zeigt an, ob eine Einstellung von der globalen Richtlinie übernommen wurde."},
                            {"TooManyItems","In dieser Richtlinie sind zu viele Elemente enthalten. Die Anzahl der Elemente darf nicht 1.000 überschreiten."},
                            { "PolicyExists", "Für diese Identität existiert bereits eine Richtlinie." },
                            {"SameRule","Eine individuelle Regel und ihre Regelgruppe können nicht in ein und derselben Richtlinienerläuterung koexistieren"}
  };
  
  /**
   * Returns the shared static table itself rather than a copy, so a change a caller makes to it
   * would be seen by every later lookup through this class.
   */
  public Object [][] getContents() {
    return contents;
  }

}
