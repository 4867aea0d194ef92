package ralderen;

import lanrafen.ShortcutResourceBundle;

/**
 * German strings for the ralderen bundle. ResourceBundle chooses this class for German locales,
 * so its keys must match the English class.
 */
public class Res_de  extends ShortcutResourceBundle
{
  /**
   * Pairs of key and translated text; for example, "You_must_select_at" and "SelectOne" share one
   * text, as do "AuxGroups.New" and "NewGroup".
   */
  static final Object[][] contents =
    {
      {"OK", "OK"},
      {"Cancel", "Abbrechen"},
      {"You_must_select_at", "Sie m\u00fcssen mindestens ein Element ausw\u00e4hlen"},
      {"Error", "Fehler"},
      {"Question", "Frage"},
      {"Information", "Informationen"},
      {"SelectOne", "Sie m\u00fcssen mindestens ein Element ausw\u00e4hlen"},
      {"SelectIdentity", "Identit\u00e4ten ausw\u00e4hlen"},
   		{"AuxGroups.New", "Gruppe erstellen"},
		  {"AuxGroups.Add", "Identit\u00e4ten hinzuf\u00fcgen"},
		  {"AuxGroups.DeleteId", "Identit\u00e4t l\u00f6schen"},
		  {"AuxGroups.DeleteGroup", "Gruppe l\u00f6schen"},
  	  {"AuxGroupBegin","<HTML><BODY><FONT color=black>"},
    	{"AuxGroupHTMLText","<B>Zus\u00e4tzliche Identit\u00e4t</B><P>Bei einer <B>Identit\u00e4t</B> kann es sich" +
                      " um eine Abteilung, eine Verwaltungsstufe, eine Dom\u00e4ne oder eine sonstige," +
                      " vom Produkt verwendete Unterscheidung handeln. <P>Bei einer <B>zus\u00e4tzlichen" +
                      " Identit\u00e4t</B> hingegen handelt es sich um eine Gruppe" +
                      " von Ihnen festgelegten Identit\u00e4ten. Mit dem Gruppieren von" +
                      " Identit\u00e4ten ist es auf unkomplizierte Art und Weise m\u00f6glich, eine bestimmte Richtlinie f\u00fcr Mitglieder" +
                      " mehrerer Identit\u00e4ten zu erstellen.<P>"},
      {"AuxGroupEnd","</FONT></BODY></HTML>"},
      {"AddIdentities", "Identit\u00e4ten hinzuf\u00fcgen"},
      {"WantDelete", "M\u00f6chten Sie dieses Element wirklich l\u00f6schen?"},
      {"EnterGroup", "Gruppennamen eingeben"},
      {"NewGroup", "Gruppe erstellen"},
    
      {"General.Copy", "Kopieren"},
      {"General.Cut", "Ausschneiden"},
      {"General.Paste", "Einf\u00fcgen"},
      {"General.Delete", "L\u00f6schen"},

      {"Name", "Name"},
      {"ConfirmDelete", "L\u00f6schen best\u00e4tigen"}
    };

  /**
   * Returns the shared static table itself, not a copy.
   */
  public Object [][] getContents()
  {
    return contents;
  }
}
