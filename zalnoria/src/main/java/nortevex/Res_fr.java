/*
 * Holds the French (fr) strings for the Res family, keyed exactly like the sibling bundles.
 * Because of this, moving among these locales never changes which keys exist, only the text they
 * return.
 */
package nortevex;

import java.util.ListResourceBundle;

/** French resource bundle
 */
public class Res_fr extends ListResourceBundle
{
  /**
   * Keys are case-sensitive, so callers must spell New_Group, Copy, Enter_Group_Name and the
   * lower-case shorttext exactly as written here. The apostrophes and accented letters in the
   * values are returned unchanged, because a ListResourceBundle applies no formatting.
   */
  static final Object[][] contents = new String[][] {
      {"New_Group",       "Créer un groupe"},
      {"Copy",       "Copier"},
      {"AuxIdsBegin",  "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>"},
      {"AuxIdsHTMLText",  "<B>Groupes auxiliaires</B><P>Le noeud <B>Groupes auxiliaires</B> comprend tous les groupes auxiliaires que vous avez créés.<P>Une <B>identité</B> peut être un département, un niveau de gestion, un domaine ou toute autre distinction utilisée par le produit.<P>Un <B>groupe auxiliaire</B> est un groupe d'identités que vous précisez. Ce regroupement d'identités permet de créer facilement une stratégie spécifique pour des membres ayant plusieurs identités.<P>Si un élément à analyser appartient à toutes les identités d'un groupe auxiliaire et qu'il existe une stratégie pour le groupe auxiliaire, celle-ci doit être appliquée à l'élément à analyser.<P>Par exemple, si les deux identités 'Directeur' et 'Personnel informatique' existent au sein de votre entreprise et qu'une stratégie spécifique est requise pour le directeur du service informatique, vous pouvez créer un groupe auxiliaire appelé 'Directeurs service informatique'. Pour afficher tous les groupes auxiliaires, cliquez sur le symbole '+'."},
      {"AuxIdsEnd",       "</FONT></BODY></HMTL>"},
      {"Enter_Group_Name", "Entrer le nom du groupe"},

			{"shorttext",    "Développez le noeud <B>Groupes auxiliaires</B> pour afficher tous les groupes auxiliaires créés précédemment."},

  };
  /**
   * Returns the same static array on every call, so this method and every bundle instance share
   * one set of pairs.
   */
  public Object[][] getContents() {
    return contents;
  }
}
