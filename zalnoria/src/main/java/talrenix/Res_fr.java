package talrenix;

import lanrafen.ShortcutResourceBundle;

/**
 * This class provides a localized set of resources for French.
 */
public class Res_fr extends ShortcutResourceBundle {
    /**
     * The localized key/value pairs.
     */
    static final Object[][] contents = new String[][] { { "OK", "OK" }, { "Cancel", "Annuler" }, { "Inherit_from_the",
                    "Hériter des paramètres généraux plutôt qu'utiliser une copie locale de" }, { "these_settings", "ces paramètres" },
                    { "Use_Global", "Utiliser les paramètres généraux" }, { "Error", "Erreur" }, { "NoItem", "Aucun élément n'est sélectionné." },
                    { "AvailableSettings", "&Paramètres disponibles :" }, { "AV", "Paramètres antivirus" }, { "AS", "Paramètres anti-spam" },
                    { "FF", "Paramètres de filtrage des fichiers" }, { "MF", "Paramètres de filtrage en fonction de la taille du message" },
                    { "SameTime", "Il existe déjà un élément associé à cette plage." },
                    { "SameRule", "Une règle individuelle et le groupe de règles auquel elle appartient ne peuvent pas coexister au sein d'une même stratégie." },
                    { "ItemApplies", "**REMPLACE PAR l'heure**" }, { "TimeLabel", "Heure\u00a0:" }, { "ActionLabel", "Action :" },
                    { "AllTheTime", "Toujours" }, { "FileInfected", "Si un fichier est infecté :" }, { "FileTriggered", "Si la règle est déclenchée :" },
                    { "FileCleaned", "Si un fichier a été nettoyé :" }, { "FileReplaced", "Si un fichier a été remplacé :" }, { "AttemptClean", "Essayer de &nettoyer" },
                    { "InfectedAction", "&Action à entreprendre en cas d'infection :" }, { "CleanAction", "Action à entreprendre après un nettoyage &réussi :" },
                    { "AttemptClean2", "Tentative de netto&yage" }, { "CleanFail", "Si le nettoyage échoue :" },
                    { "TakeTheFollowingAction", "&Entreprendre l'action suivante :" },
                    { "CleanFail2", "En cas d'échec du nettoyage, &entreprendre l'action suivante :" }, { "On_infection", "Si un virus est détecté :" },
                    { "On_trigger", "&Si une règle est déclenchée :" }, { "On_cleaning", "Si un fichier a été nettoyé :" },
                    { "Properties", "Pr&opriétés :" }, { "AddSettings", "Ajouter des paramètres" }, { "RuleGroup", "Un jeu de règles de contenu" },
                    { "NameNotFound", "Nom introuvable" }, { "AndAlso", "E&t aussi :" }, { "ModifySettings", "Modifier des paramètres" },
                    { "Information", "Informations" },
                    { "TooManyItems", "Une stratégie ne peut pas comprendre plus de 1 000 éléments ; veuillez désélectionner certains éléments." },
                    { "SameRuleGlobal", "Cet élément existe déjà dans la stratégie." }, { "AlertLabel", "Alerte : " },
                    { "StandardReplacement", "Texte de remplacement de l'analyseur de contenu" }, { "UniqueReplacement", "Personnalisé" },
                    { "NotApplicable", "Non applicable" } };

    /**
     * Returns the contents of this ResourceBundle.
     * 
     * @return the contents
     */
    public Object[][] getContents() {
        // Returns the static array itself, so all callers share one set of rows. If a caller
        // overwrites an element, the French text changes for every later lookup. Only String
        // values can be stored, because the array was created as String[][].
        return contents;
    }

}
