/*
 * French texts for the HTTP settings dialog, held as {key, text} rows read through getContents.
 * Labels ending with a colon keep a space before it, as in Options d'analyse :, following French
 * typography, and that space is part of the stored string. Only use_Global and AddButton carry an
 * ampersand, while Modifier and Supprimer have none.
 */
package norrelia;

import lanrafen.ShortcutResourceBundle;

public class Res_fr extends ShortcutResourceBundle
{
	/**
	 * The runtime type is String[][], so only String values can be stored in its rows, and
	 * anything else throws ArrayStoreException.
	 */
	static final Object[][] contents = new String[][] {
        {"use_Global","&Hériter les paramètres de :"},

        {"Cancel", "Annuler" },
        {"Ok", "OK"},
        {"SettingsSummaryText", "Paramètres de traitement des flux de données HTTP"},
        {"SettingsName","Paramètres HTTP"},
        {"ScanningOptionsLabel", "Options d'analyse :"},
        {"NotCleanPostRequest",  "Ne pas nettoyer/modifier les demandes de PUBLICATION pour les données téléchargées"},
        {"NotAVScanHeaders",  "Ne pas procéder à l'analyse antivirus des en-têtes"},
        {"ExclusionLabel",  "Ne pas analyser les types de contenus suivants :"},
        {"AddButton", "&Ajouter"},
        {"EditButton", "Modifier"},
        {"DeleteButton", "Supprimer"},
        {"AddExclusionLabel", "Ajouter un nom de type de contenu"},
        {"AddExclusionTitle", "Ajouter un type de contenu"},
        {"EditExclusionLabel", "Modifier un nom de type de contenu"},
        {"EditExclusionTitle", "Modifier le type de contenu"},
        {"InvalidCharacter", "Le nom du type de contenu contient un caractère non valide.\nUtilisez uniquement ('a'-'z'), '-' ou '/'."},
        {"TypeAlreadyExcluded", "Le nom du type de contenu ne correspond pas au format attendu.\np.ex. multimédia/real-audio"},
        {"InvalidExclusion", "Type de contenu non valide"}
	};



	public Object [][] getContents ()
	{
		return contents;
	}
}
