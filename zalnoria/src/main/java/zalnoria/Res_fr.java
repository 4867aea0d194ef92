/*
 * Supplies the French text for the same content-rule editor, as a key and value table that
 * getContents returns to ShortcutResourceBundle. The keys and their order match Res_es and Res_ja,
 * so only the values differ between the three tables. An ampersand marks one letter in each label,
 * and numbered placeholders stay in the text for the caller to fill.
 */
package zalnoria;

import lanrafen.ShortcutResourceBundle;

/**
 * Adds no fields or methods beyond the table and its getter.
 */
public class Res_fr extends ShortcutResourceBundle
{

	/**
	 * Empty because the table is static and fully built when the class is initialised.
	 */
	public Res_fr()
	{
	}

	static final Object contents[][] = {
		{
			"OK", "OK"
		}, {
			"Cancel", "Annuler"
		}, {
			"TitleAdd", "Nouvelle règle de contenu"
		}, {
			"TitleEdit", "Modifier la règle de contenu"
		}, {
			"ruleNameLabel_Text", "&Nom de la règle :"
		}, {
			"ruleDescLabel_Text", "&Description de la règle\u00a0:"
		}, {
			"buttonAddCond_Text", "Ajouter une cond&ition"
		}, {
			"buttonAddPhrase_Text", "Insérer une e&xpression"
		}, {
			"buttonDelete_Text", "&Supprimer"
		}, {
			"First_Condition", "Cette règle est déclenchée si :"
		}, {
			"Not_First_Condition", "et si :"
		}, {
			"Complex_Phrase", "L'expression complexe :"
		}, {
			"Simple_Phrase", "L'expression simple :"
		}, {
			"Phrase_Join", "ou"
		}, {
			"Applies", "est trouvée dans :"
		}, {
			"Edit_Phrase", "Modifier l'expression"
		}, {
			"Add_Phrase", "Ajouter une expression"
		}, {
			"No_Selection_Title", "Pas de sélection"
		}, {
			"No_Selection", "Sélectionnez une ou plusieurs expressions à supprimer."
		}, {
			"Delete_Title", "Confirmer la suppression"
		}, {
			"Delete_1P", "Souhaitez-vous supprimer cette expression ?"
		}, {
			"Delete_1C", "Souhaitez-vous supprimer cette condition ?"
		}, {
			"Delete_nP", "Nombre d'expressions sélectionnées : {1}\nSouhaitez-vous supprimer ces expressions ?"
		}, {
			"Delete_nC", "Nombre de conditions sélectionnées : {0}\nSouhaitez-vous supprimer ces conditions ?"
		}, {
			"Delete_nC_nP", "Nombre de conditions complètes sélectionnées : {0}\nNombre d'expressions supplémentaires sélectionnées : {1}\nSouhaitez-vous supprimer ces conditions et ces expressions ?"
		}, {
			"NameExists_Text", "Une autre règle porte déjà ce nom.\nVous devez choisir un nom unique avant de continuer."
		}, {
			"NameExists_Title", "Choisir un autre nom"
		}, {
			"Add", "&Ajouter"
		}, {
			"Remove", "&Supprimer"
		}, {
			"Edit", "&Modifier"
		}, {
			"Error", "Erreur"
		}, {
			"Delete_Phrase", "Supprimer l'expression"
		}, {
			"When_ANY_of_0_1_", "Si L'UN(E) des [{0}] {1}"
		}, {
			"When_ALL_of_0_1_", "Si TOUS les [{0}] {1}"
		}, {
			"When_NONE_of_0_1_", "Si AUCUN(E) des [{0}] {1}"
		}, {
			"Match", "Mettre en correspondance"
		}, {
			"Unknown_when_0_1_", "Inconnu, si [{0}] {1}"
		}, {
			"are_present", "sont présents"
		}, {
			"are_near_within_1", "correspondent à {1} caractères près"
		}, {
			"are_nearby", "sont proches"
		}, {
			"Enter_a_name_for_this1", "Entrez un nom pour cette liste"
		}, {
			"Banned_phrase", "&Déclencher si le mot ou l'expression est présent :"
		}, {
			"Context", "&Rechercher également les expressions ou les mots suivants :"
		}, {
			"Select_a_condition", "Sélectionner une &condition pour les mots contextuels :"
		}, {
			"Search_contextual", "Dans un &bloc de caractères :"
		}, {
			"Ends_with_word", "Se termi&ne par"
		}, {
			"Starts_with_word", "Commence &par"
		}, {
			"Ignore_Case", "Ignor&er la casse"
		}, {
			"Ban_if_ALL_of_the", "Déclencher si TOUTES les expressions sont présentes"
		}, {
			"Ban_if_ANY_of_the", "Déclencher si l'UNE des expressions est présente"
		}, {
			"Ban_if_NONE_of_the", "Déclencher si AUCUNE expression n'est présente"
		}, {
			"Match_pattern", "&Utiliser des caractères génériques"
		}, {
			"Advanced", "A&vancé"
		}, {
			"Add_Banned_Phrase", "Ajouter une expression interdite"
		}, {
			"Edit_Banned_Phrase", "Modifier une expression interdite"
		}, {
			"Do_you_want_to_delete2", "Souhaitez-vous supprimer cette expression du contexte ?"
		}, {
			"Minimum_required", "La distance minimale requise pour cet élément est {0} caractère(s). Modifiez la valeur."
		}, {
			"Distance_requested", "Distance requise"
		}, {
			"The_distance_field", "Le champ \"Dans un bloc de caractères\" ne contient pas un nombre significatif. Entrez une valeur au moins égale à"
		}, {
			"Distance_field", "Le champ Dans un bloc de caractères doit comprendre une valeur."
		}, {
			"Do_you_want_to_lose", "Voulez-vous perdre la liste supplémentaire d'expressions ?"
		}, {
			"Confirm_loss_of", "Confirmer la perte de contexte"
		}, {
			"Confirm_blank", "Confirmer le champ vide"
		}, {
			"Invalid_blank_entry", "Il n'existe aucun élément à mettre en correspondance."
		}, {
			"NotValidPattern", "Cette expression doit contenir des caractères alphanumériques."
		}, {
			"Match_Text", "&Mettre le texte en correspondance :"
		}, {
			"AddCond_Title", "Ajouter une condition"
		}, {
			"AddPhrase_Title", "Insérer une expression"
		}
	};

	/**
	 * Hands back the shared static table directly, so callers get the same array on every call.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

}
