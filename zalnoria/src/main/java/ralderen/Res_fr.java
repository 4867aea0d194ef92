package ralderen;

import lanrafen.ShortcutResourceBundle;

/**
 * French strings for the ralderen bundle. ResourceBundle chooses this class for French locales,
 * so its keys must match the English class.
 */
public class Res_fr  extends ShortcutResourceBundle
{
  /**
   * Both selection-warning keys share one sentence, which ends with a full stop, unlike the
   * English text.
   */
  static final Object[][] contents =
    {
      {"OK", "OK"},
      {"Cancel", "Annuler"},
      {"You_must_select_at", "Vous devez s\u00E9lectionner au moins un \u00E9l\u00E9ment."},
      {"Error", "Erreur"},
      {"Question", "Question"},
      {"Information", "Informations"},
      {"SelectOne", "Vous devez s\u00E9lectionner au moins un \u00E9l\u00E9ment."},
      {"SelectIdentity", "S\u00E9lectionner des identit\u00E9s"},
   		{"AuxGroups.New", "Cr\u00E9er un groupe"},
		  {"AuxGroups.Add", "Ajouter des identit\u00E9s"},
		  {"AuxGroups.DeleteId", "Supprimer les identit\u00E9s"},
		  {"AuxGroups.DeleteGroup", "Supprimer le groupe"},
      {"AuxGroupBegin","<HTML><BODY><FONT color=black>"},
    	{"AuxGroupHTMLText","<B>Identit\u00E9 auxiliaire</B><P>Une <B>identit\u00E9</B> peut \u00EAtre un" +
											" d\u00E9partement, un niveau de gestion, un domaine ou toute autre distinction utilis\u00E9e par le" +
                      " produit.<P>Une <B>identit\u00E9 auxiliaire</B> est un groupe d'identit\u00E9s que" +
                      " vous pr\u00E9cisez. Ce regroupement d'identit\u00E9s permet de cr\u00E9er facilement une" +
                      " strat\u00E9gie sp\u00E9cifique pour des membres ayant plusieurs identit\u00E9s.<P>"},
      {"AuxGroupEnd","</FONT></BODY></HTML>"},
      {"AddIdentities", "Ajouter des identit\u00E9s"},
      {"WantDelete", "Etes-vous certain de vouloir supprimer cet \u00E9l\u00E9ment ?"},
      {"EnterGroup", "Entrer le nom du groupe"},
      {"NewGroup", "Cr\u00E9er un groupe"},
    
      {"General.Copy", "Copier"},
      {"General.Cut", "Couper"},
      {"General.Paste", "Coller"},
      {"General.Delete", "Supprimer"},

      {"Name", "Nom"},
      {"ConfirmDelete", "Confirmer la suppression"}
    };

  /**
   * Returns the shared static table itself, not a copy.
   */
  public Object [][] getContents()
  {
    return contents;
  }
}
