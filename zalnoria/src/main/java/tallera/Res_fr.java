/*
 * French text for the policies overview pane, chosen for French locales when Settings.setLocale
 * reloads its static bundle. Settings.getSummaryText later reads one of its two keys.
 */
package tallera;

import java.util.ListResourceBundle;

/**
 * Management Console default view
 * French locale resources
 */
public class Res_fr extends ListResourceBundle
{

	/**
	 * getSummaryText appends these values to its HTML without escaping them. Accented letters
	 * therefore pass through unchanged, while tags such as B and BR render as markup.
	 */
	static final Object[][] contents = new String[][]
    {
        { "PoliciesHTMLText", "<B>Stratégies</B><BR><BR>Le noeud <B>Stratégies</B> comprend toutes les stratégies que votre organisation utilise.<BR><BR>Pour afficher toutes les stratégies, cliquez sur le symbole '+'.<BR><BR>Les stratégies qui se trouvent au premier niveau de la hiérarchie, sous <B>Stratégies</B>, constituent les noeuds de <B>stratégie générale</B>, à partir desquels vous pouvez créer d'autres stratégies que vous pouvez ensuite affecter à des identités. (Une <B>identité</B> peut être un département, un niveau de gestion, un domaine ou toute autre distinction utilisée par le produit.)<BR><BR> Chaque stratégie comprend des paramètres tels que les <B>paramètres antivirus</B> et les <B>règles de contenu</B>." },
        { "shorttext", "Développez le noeud d'arborescence <B>Stratégies</B> et sélectionnez un noeud de stratégie pour afficher les paramètres de stratégie." }
	};

	/**
	  * get the resources
	  * @return all resources
	  */
	public Object[][] getContents()
	{
		// The static array is handed to ListResourceBundle as is, not as a copy.
		return contents;
	}
}
