/*
 * Supplies the French text for an anti-spam settings user interface as a two-column table, in
 * which column zero of each row is the lookup key and column one is the text shown, handed to the
 * ShortcutResourceBundle base through getContents. Keys are grouped by dialog prefix (Main_,
 * Action_, Lists_, Rules_, Rule_), followed by shared rows for buttons, report modes, languages,
 * validation errors, list import and export, and advanced header settings. A few rows map a key to
 * an identical value, such as the four list file names, so those appear untranslated. Escaped
 * no-break spaces before some colons keep a French label from wrapping away from its colon.
 */
package antispam;

import lanrafen.ShortcutResourceBundle;

/**
 * Localized General Strings
 */
public class Res_fr extends ShortcutResourceBundle {
	/** The localized strings. */
	static final Object[][] contents = new String[][] {
		{"Main_DialogTitle", "Anti-spam"},
		{"Main_Configures_AS_Settings", "Configure les paramètres anti-spam"},
		{"Main_PaneSystemSettings", "Paramètres système"},
		{"Main_PaneSummarySettings", "Résumé de la configuration"},
		{"Main_CheckGlobal", "&Utiliser les paramètres de\u00a0:"},
		{"Main_CheckSpamScanOn", "&Activer l'analyse anti-spam"},
		{"Main_CheckVerboseLogging", "A&ctiver la journalisation détaillée"},
		{"Main_LabelLists", "Listes noires et listes blanches"},
		{"Main_LabelWhiteFrom", "Liste blanche - De :"},
		{"Main_LabelWhiteTo", "Liste blanche - A :"},
		{"Main_LabelBlackFrom", "Liste noire - De :"},
		{"Main_LabelBlackTo", "Liste noire - A :"},
		{"CheckWhiteFrom", "Liste blanche - De"},
		{"CheckWhiteTo", "Liste blanche - A"},
		{"CheckBlackFrom", "Liste noire - De"},
		{"CheckBlackTo", "Liste noire - A"},
		{"Main_LabelCustomRules", "Règles désactivées"},
		{"Main_LabelRules", "Aucune règle n'a été désactivée."},
		{"Main_LabelRulesSome", "règles ont été désactivées."},
		{"Main_LabelAction", "Action"},
		{"Main_LabelPrefix", "Préfixe dans la ligne Objet du spam\u00a0:"},
		{"Main_LabelIndicator", "Ajouter un indicateur de spam :"},
		{"Main_LabelReport", "Ajouter un rapport :"},
		{"Main_FirstLabelDiscard", "Si le score de spam est d'au moins"},
		{"Main_FirstLabelDiscardOff", "La première action entreprise en fonction du score est : "},
		{"Main_SecondLabelDiscardOff", "La deuxième action entreprise en fonction du score est : "},
		{"Off", "Désactivé"},
		{"Main_ButtonChangeAction", "M&odifier..."},
		{"Main_ButtonChangeLists", "&Modifier..."},
		{"Main_ButtonChangeRules", "Mo&difier..."},
		{"Main_UseGlobal", "&Hériter les paramètres de :"},
		{"Main_TheseSettingsApply", "Heure :"},
		{"Main_AllTheTime", "Toujours"},
		{"Main_NumberRangeError", "Nombre hors limites. La valeur par défaut sera enregistrée."},

		{"Action_DialogTitle", "Action"},
		{"Action_PaneMarkSettings", "Paramètres de marquage"},
		{"Action_PaneReportSettings", "J&oindre un rapport :"},
		{"Action_PaneDiscardSettings", "Action entreprise en fonction du seuil" },
		{"Action_PrefixSubject", "&Préfixe dans la ligne Objet du spam :" },
		{"Action_AddIndicator", "Ajouter un &indicateur de score de spam :"},
		{"Action_ReportAlways", "&Toujours"},
		{"Action_ReportNever", "J&amais"},
		{"Action_ReportSpamOnly", "Uniquement au spam"},
		{"Action_Verbose", "&Génération de rapports détaillés"},
		{"Action_LabelLanguage", "&Langue du rapport :"},

		{"Action_Language_English", "Anglais"},
		{"Action_Language_German", "Allemand"},
		{"Action_Language_French", "Français"},
		{"Action_Language_Spanish", "Espagnol"},
		{"Action_Language_Japanese", "Japonais"},
		{"Action_Discard", "Si le &score de spam est d'au moins :"},
		{"Threshold", "Seuil de &notification de spam :"},
		{"Reporting", "Génération de rapports :"},
		{"PropertiesSummary", "&Résumé des propriétés :"},

		// Begin White and Black List Dialog

		{"Lists_DialogTitle", "Listes blanches et listes noires"},
		{"Lists_Description", "Choisissez l'onglet Listes blanches ou Listes noires, puis ajoutez, modifiez ou supprimez des entrées. Pour activer ou désactiver une entrée de liste, cliquez sur la case à cocher en regard de cette entrée."},
		{"Lists_TabbedPaneWhite", "&Listes blanches"},
		{"Lists_TabbedPaneBlack", "Li&stes noires"},
		{"Lists_LabelWhiteFrom", "&De :"},
		{"Lists_LabelWhiteTo", "&A :"},
		{"Lists_ButtonAddWhiteFrom","Aj&outer..."},
		{"Lists_ButtonEditWhiteFrom", "&Modifier..."},
		{"Lists_ButtonRemoveWhiteFrom", "&Supprimer"},
		{"Lists_ButtonAddWhiteTo", "Ajo&uter..."},
		{"Lists_ButtonEditWhiteTo", "Mod&ifier..."},
		{"Lists_ButtonRemoveWhiteTo", "Su&pprimer"},
		{"Lists_LabelBlackFrom", "&De :"},
		{"Lists_LabelBlackTo", "&A :"},
		{"Lists_ButtonAddBlackFrom", "Aj&outer..."},
		{"Lists_ButtonEditBlackFrom", "&Modifier..."},
		{"Lists_ButtonRemoveBlackFrom", "&Supprimer"},
		{"Lists_ButtonAddBlackTo", "Ajo&uter..."},
		{"Lists_ButtonEditBlackTo", "Mod&ifier..."},
		{"Lists_ButtonRemoveBlackTo", "Su&pprimer"},
		{"Lists_AddToList", "Entrez l'adresse e-mail que vous souhaitez ajouter en utilisant des caractères génériques, le cas échéant :"},
		{"Lists_EditList", "Entrez l'adresse e-mail que vous souhaitez modifier en utilisant des caractères génériques, le cas échéant :"},
		{"Lists_AddToWhiteFromTitle", "Ajouter au champ 'De' de la liste blanche"},
		{"Lists_AddToWhiteToTitle", "Ajouter au champ 'A' de la liste blanche"},
		{"Lists_AddToBlackFromTitle", "Ajouter au champ 'De' de la liste noire"},
		{"Lists_AddToBlackToTitle", "Ajouter au champ 'A' de la liste noire"},
		{"Lists_EditToWhiteFromTitle", "Modifier le champ 'De' de la liste blanche"},
		{"Lists_EditToWhiteToTitle", "Modifier le champ 'A' de la liste blanche"},
		{"Lists_EditToBlackFromTitle", "Modifier le champ 'De' de la liste noire"},
		{"Lists_EditToBlackToTitle", "Modifier le champ 'A' de la liste noire"},
		{"Lists_RemoveQuestion", "Etes-vous certain de vouloir supprimer le(s) élément(s) sélectionné(s) ?"},
		{"Lists_DuplicateRule", "Les noms de règle dupliqués ne seront pas ajoutés."},

		// Begin Disabled Rules Dialog

		{"Rules_DialogTitle", "Règles désactivées"},
		{"Rules_LabelRules", "&Règles désactivées :"},
		{"Rules_ButtonAddRule", "Aj&outer..."},
		{"Rules_ButtonEditRule", "&Modifier..."},
		{"Rules_ButtonRemoveRule", "&Supprimer"},

		// Begin Add Rules Dialog

		{"Rule_DialogTitle", "Ajouter une règle"},
		{"Rule_PaneDescription", "Description de la règle"},
		{"Rule_PaneDefinition", "Définition de la règle"},
		{"Rule_PaneScore", "Score de la règle"},
		{"Rule_LabelName", "N&om :"},
		{"Rule_LabelDescription", "&Description :"},
		{"Rule_LabelAppliesTo", "&Appliquer la règle à :"},
		{"Rule_LabelRule", "&Règle :"},
		{"Rule_LabelScore", "&Score :"},
		{"Rule_DisabledRuleEnter", "Entrer le nom de la règle désactivée :"},
		{"Rule_DisabledRuleAdd", "Ajouter une règle désactivée"},
		{"Rule_DisabledRuleEdit", "Modifier une règle désactivée"},

    {"ScoreIndicator","&Indicateur de score :"},
		{"AddScoreIndicator","Ajouter un i&ndicateur de score de spam :"},
		{"OnlyASCII","Ce champ accepte uniquement des valeurs ASCII."},

		// General
		{"OK", "OK"},
		{"Cancel", "Annuler"},
		{"Enabled", "Activé"},
		{"Information", "Informations"},
		{"Disabled", "Désactivé"},
		{"Entries", "Entrées"},
		{"Error", "Erreur"},

		// Reporting values
		{"ReportAlways", "Toujours"},
		{"ReportNever", "Jamais"},
		{"ReportSpamOnly", "Uniquement au spam"},
		{"ReportNonSpamOnly", "Uniquement au non-spam"},

		{"AllowableLanguages", "Langues autorisées"},
		{"Alllanguages", "Toutes les langues sont autorisées."},
		{"Somelanguages", "langues sont autorisées."},
		{"AllowAllLanguages", "Autoriser toutes les langues (désactiver la vérification de langue)"},
		{"SelLang", "Langues pouvant être reçues :"},
		{"SelectLanguages", "Sélectionner les langues"},
		{"High", "Elevé (15)"},
		{"Med", "Moyen (10)"},
		{"Low", "Faible (5)"},
		{"Custom", "Personnalisé"},
		{"CustomScore", "S&core personnalisé :"},

		{"RuleName", "Nom de la règle"},
		{"Description", "Description"},
		{"Score", "Score"},
		{"EnterChoose", "&Entrer le nom de la règle ou sélectionner une règle dans la liste :"},
		{"ChooseName", "&Choisir le nom de la règle :"},

		{"TakeAction", "E&ntreprendre l'action suivante :"},
		{"AndAlso", "E&t aussi :"},
		{"ActionExists", "Une action entreprise sur la base du score existe déjà avec cette valeur."},

		// Validation messages
		{"ThresholdError", "Le score est en dehors de la plage autorisée. Indiquez une valeur comprise entre 0,0 et 99,0."},
		{"EmptyValue", "Vous devez entrer une valeur."},
		{"EmptySubject", "Vous devez entrer une valeur pour le Préfixe de l'objet."},
		{"DupeValue", "Un élément existe déjà avec cette adresse."},
		{"TimeExists", "Des paramètres anti-spam sont déjà définis avec cette limite de temps"},

		// List selection dialogs
		{"TitleExport", "Choisissez Listes à exporter"},
		{"TitleImport", "Choisissez Listes à importer vers"},
		{"SelectExport","Sélectionnez les listes à exporter :"},
		{"SelectImport", "Sélectionnez les listes vers lesquelles importer\u00a0:"},
		{"whiteto.list","whiteto.list"},
		{"whitefrom.list","whitefrom.list"},
		{"blackfrom.list","blackfrom.list"},
		{"blackto.list","blackto.list"},
		{"SelectPath", "Sélectionnez le chemin :"},
		{"FileError", "Erreur lors de la tentative d'écriture dans le fichier :"},
		{"FileReadError", "Erreur lors de la tentative de lecture à partir du fichier :"},
		{"Browse", "Parcourir"},
		{"NoList", "Veuillez sélectionner au moins une liste."},
		{"BadSelection", "Vous avez sélectionné des listes qui s'annulent entre elles."},
		{"Import", "Importer"},
		{"Export", "Exporter"},

		{"Main_ThirdLabelDiscardOff", "La troisième action entreprise en fonction du score est : "},
		{"WarningAllowThrough", "L'action 'Laisser passer' n'analyse pas les e-mails à la recherche de spam."},

		// Advanced Dialog fields
		{"AdvancedDialogTitle", "Paramètres avancés"},
		{"AdvancedButton", "Options avancées..."},
		{"SpamScanRestrictions", "Restrictions d'analyse antispam :"},
		{"MaxMailSizeLabel", "Taille maximale des messages pour l'analyse antispam : "},
		{"MaxSpamHeaderLabel", "Largeur maximale des en-têtes de spam ajoutés : "},
		{"MaxReportedRules", "Nombre maximal de règles rapportées : "},

		{"AddCheckedToNonSpam", "Utiliser des noms d'en-têtes alternatifs lorsqu'un e-mail n'est pas du spam"},
		{"CustomMailHeader", "En-tête de message personnalisable :"},
		{"HeaderName", "Nom d'en-tête : "},
		{"HeaderValue", "Valeur d'en-tête : "},
		{"AddHeaderTo", "Ajouter l'en-tête à : "},
		{"Kilobytes", "Ko"},
		{"Bytes", "Octets"},
		{"InvalidHeaderName","Nom d'en-tête non valide"},

		{"errorMaxMailLimit", "La taille maximale des messages pour l'analyse antispam doit être supérieure à zéro."},
		{"errorMaxWidthLimit", "L'en-tête doit avoir une largeur supérieure à 40 caractères pour garantir la lisibilité et la validité."},
		{"errorMaxReportedLimit", "Le nombre maximal de règles rapportées doit être supérieur à zéro."}
	};

	/**
	 * Returns the contents.
	 *
	 * @return The contents.
	 */
	public Object[][] getContents() {
		// Returns the one static array itself rather than a copy, so every call yields the same
		// rows, and any change a caller makes to an element is seen by every later lookup. The
		// array was created as String[][] even though the field is typed Object[][], so storing a
		// non-String value into a row fails at run time with ArrayStoreException. New rows
		// therefore have to be pairs of Strings, with the key first and the French text second.
		return contents;
	}
}
