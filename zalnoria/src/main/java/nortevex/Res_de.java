/*
 * Holds the German (de) strings for the Res bundle family. ResourceBundle picks this class by its
 * _de suffix and looks values up by key. It defines the same seven keys as the other Res_* bundles
 * here, including New_Group, which LeftPaneToolbar reads for its tooltip.
 */
package nortevex;

import java.util.ListResourceBundle;

/** German resource bundle
 */
public class Res_de extends ListResourceBundle
{
  /**
   * The array is created as String[][] but typed Object[][], so storing a non-String element
   * throws ArrayStoreException. ListResourceBundle turns these pairs into a map: a null key or
   * value throws NullPointerException, and a duplicate key keeps the later value.
   */
  static final Object[][] contents = new String[][] {
      {"New_Group",       "Gruppe erstellen"},
      {"Copy",       "Kopieren"},
      {"AuxIdsBegin",  "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>"},
      {"AuxIdsHTMLText",  "<B>Zusätzliche Gruppen</B><P>Der Knoten <B>zusätzliche Gruppen</B> umfasst sämtliche von Ihnen erstellten zusätzlichen Gruppen.<P>Bei einer <B>Identität</B> kann es sich um eine Abteilung, Verwaltungsstufe, Domäne oder eine andere vom Produkt verwendeten Unterscheidung handeln. <P>Bei einer <B>zusätzlichen Gruppe</B> hingegen handelt es sich um eine Gruppe von Identitäten, die Sie festlegen. Durch das Gruppieren von Identitäten ist es auf unkomplizierte Art und Weise möglich, eine bestimmte Richtlinie für Mitglieder mehrerer Identitäten festzulegen. <P>Sollte ein zu scannendes Element sämtlichen Identitäten einer zusätzlichen Gruppe angehören und eine Richtlinie für diese zusätzliche Gruppe bestehen, bezieht sich die Richtlinie auf das Element, das gescannt werden soll.<P>Beispiel: Wenn Ihre Organisation zwei Identitäten umfasst, 'Manager' und 'IT-Mitarbeiter', und für den IT-Manager eine bestimmte Richtlinie erforderlich ist, haben Sie die Möglichkeit, die zusätzliche Gruppe 'IT Manager' zu erstellen. Klicken Sie auf das Symbol '+', um alle zusätzlichen Gruppen einzusehen."},
      {"AuxIdsEnd",       "</FONT></BODY></HMTL>"},
      {"Enter_Group_Name", "Gruppennamen eingeben"},

			{"shorttext",    "Erweitern Sie den Knoten <B>zusätzliche Gruppen</B>, um alle bereits erstellten zusätzlichen Gruppen einzusehen."},

  };
  public Object[][] getContents() {
    return contents;
  }
}
