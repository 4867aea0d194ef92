/*
 * Supplies French display text for managing filtering policies, identities and their settings:
 * labels, dialog messages, column names and two HTML help pages. The text is kept as a fixed table
 * of key and translation pairs. The table is built once in a static field, and getContents hands
 * that same array to the ShortcutResourceBundle base class or to any other caller. Any lookup of a
 * text therefore reads the rows defined here.
 */
package solnevik;

import lanrafen.ShortcutResourceBundle;

/**
 * Keeps no state of its own apart from the static table, so every instance reports exactly the
 * same rows.
 */
public class Res_fr extends ShortcutResourceBundle{
	/**
	 * Each row is a two-element pair. The first string is the lookup key, matched by exact text,
	 * so Default_Settings and DefaultSettings are separate entries even though both translate to
	 * the same words. The second string is the French text. The array is created as String[][], so
	 * storing anything other than a String into it throws ArrayStoreException despite the
	 * Object[][] type. Some values carry an & before one letter. Are_you_sure_delete2 has a {0}
	 * placeholder that stays literal until the text is formatted; with 3 it reads "effacer 3
	 * élément(s)". The two help texts use HTML tags.
	 */
	static final Object[][] contents= new String[][]
	{
		{ "Identity", "Identité" },
		{ "NA", "N/A" },
		{ "All_the_time", "Toujours" },
		{ "False", "Non" },
		{ "True", "Oui" },
		{ "Found_class", "Classe trouvée" },
		{ "name", "nom" },
		{ "Default_Settings", "Paramètres par défaut" },

		{ "Files_will_be", "Les fichiers seront filtrés dans l'ordre suivant :" },
		{ "File_Filters", "Filtres de fichier" },
		{ "Mail_Size_Limiting", "Limitation de la taille des messages" },
		{ "Anti_Virus_filtering", "Filtrage antivirus" },
		{ "Content_Rule", "Filtrage en fonction des règles de contenu" },
		{ "If_a_file_is_infected", "Si un fichier est infecté ou nettoyé, les actions sont exécutées dans l'ordre de priorité suivant :" },

		{ "Task_not_implemented", "Tâche non exécutée" },
		{ "Error", "Erreur" },
		{ "Hyperlink_click", "Clic sur un lien hypertexte" },

		{ "Item", "Paramètre" },
		{ "Time", "Heure" },
		{ "Inherited", "Hérité" },
		{ "InheritedBy", "Hérité par" },

		{ "Summary", "Résumé" },
		{ "PolicyStatements", "Stratégies" },
		{ "PolicyStatement.AddIdentity", "Créer une stratégie" },
		{ "PolicyStatement.DeleteStatement", "Supprimer la stratégie" },
		{ "PolicyStatement.ManageIdentities", "Gérer les identités" },
		{ "PolicyStatement.IdentityOrder", "Modifier l'ordre" },
		{ "PolicyStatement.AddSettings", "Ajouter des paramètres" },
		{ "PolicyStatement.DeleteSettings", "Supprimer des paramètres" },
		{ "PolicyStatement.ModifySettings", "Modifier des paramètres" },

		{ "ModifyTime", "&Modifier" },
		{ "General.Paste", "Coller" },
		{ "General.Delete", "Supprimer" },
		{ "Add_new_Identity", "Créer une stratégie" },
		{ "Are_you_sure_delete", "Etes-vous certain de vouloir supprimer" },
		{ "Are_you_sure_delete2", "Etes-vous sûr de vouloir effacer {0} élément(s) ?" },
		{ "Information", "Informations" },
		{ "NoPaste", "Il n'existe aucun élément à coller." },
		{ "CantDelete", "Certains paramètres n'ont pas pu être supprimés parce qu'ils sont des constituants permanents de cette stratégie." },
		{ "ConfirmDelete", "Confirmer la suppression" },
		{ "Use_the_identity", "&En fonction de :" },
		{ "SelectAuxIds", "&Ou pour l'identité auxiliaire :"},
		{ "You_must_select_at", "Vous devez sélectionner au moins un élément." },
		{ "AddIdentity", "Créer une identité" },
		{ "IdentityOrder", "Modifier l'ordre" },
		{ "already_exists_and", "existe déjà et ne sera pas ajouté" },
		{ "Move_Up", "Déplacer vers le &haut" },
		{ "Move_Down", "Déplacer vers le &bas" },
		{ "OK", "OK" },
		{ "Cancel", "Annuler" },
		{ "DefaultSettings", "Paramètres par défaut" },
		{ "Change_the_order_in", "Ordre de priorité des stratégies :" },

		{ "GlobalPolicyHTMLText", "<B>Stratégie générale</B><P>Le noeud <B>Stratégie générale</B> comprend les règles et les paramètres appliqués à un fichier analysé.<P>Vous pouvez créer d'autres stratégies à partir de la stratégie générale. Chaque nouvelle stratégie doit être liée à une <B>identité</B>. Une identité peut être un département, un niveau de gestion, un domaine ou toute autre distinction utilisée par le produit. Lorsqu'un élément est analysé, son identité détermine la stratégie en vigueur.<P>Si aucune identité n'est associée à l'élément, la stratégie générale est appliquée.<P>Description des colonnes :<UL><LI><B>Paramètres :</B> Nom du paramètre, de la règle ou du groupe de règles. La case à cocher indique si la règle ou le paramètre est activé.<LI><B>Hérité par :</B> Nombre d'autres stratégies qui ont hérité de ces paramètres." },
		{ "PolicyHTMLText", "<B>Stratégie</B><P>Le noeud <B>Stratégie</B> comprend les règles et les paramètres appliqués à chaque élément analysé. Chaque stratégie est liée à une <B>identité</B>. Une identité peut être un département, un niveau de gestion, un domaine ou toute autre distinction utilisée par le produit. Lorsqu'un élément est analysé, son identité détermine la stratégie en vigueur.<P>Si aucune identité n'est associée à l'élément, la stratégie générale est appliquée.<P>Description des colonnes :<UL><LI><B>Paramètres :</B> Nom du paramètre, de la règle ou du groupe de règles. La case à cocher indique si la règle ou le paramètre est activé. Une case à cocher grisée indique que le paramètre, la règle ou le groupe de règles est hérité de la stratégie générale.<LI><B>Heure :</B> Limite de temps qui s'applique à un paramètre antivirus ou à une règle de contenu.<LI><B>Hérité :</B> Indique si un paramètre a été hérité d'une stratégie générale." },
		{ "TooManyItems", "Cette stratégie contient trop d'éléments. Le nombre d'éléments doit être inférieur à 1 000." },
		{ "PolicyExists", "Une stratégie existe déjà pour cette identité." },
		{ "SameRule", "Une règle individuelle et le groupe de règles auquel elle appartient ne peuvent pas coexister au sein d'une même stratégie." },
	};

	/**
	 * Called to obtain the key and text pairs. This method does no sorting, copying or checking,
	 * so duplicate or malformed rows would pass through unchanged.
	 */
	public Object[][] getContents()
	{
		// Hands out the static array itself, not a copy. A caller that overwrites a row therefore
		// changes that text for every instance and every later lookup; final only fixes the
		// reference, not the contents.
		return contents;
	}
}
