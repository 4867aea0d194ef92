/*
 * Supplies the French display text for a file-filtering settings screen as a fixed table of
 * key/text pairs. The static contents array is initialised once when the class loads, and
 * getContents returns it on every call. The _fr suffix follows the language-suffix naming that
 * java.util.ResourceBundle lookups use. The keys match those of the English, German and Spanish
 * tables in this package, entry for entry and in the same order, so every key change has to be
 * repeated in each table.
 */
package allaria;

import lanrafen.ShortcutResourceBundle;

/**
 * Overrides only getContents and holds no instance fields, so every instance returns the same
 * French table.
 */
public class Res_fr extends ShortcutResourceBundle{

   /**
    * Each inner row pairs an English key with its French text, and the key must match the other
    * tables exactly. Several values follow French conventions: the size units are "Ko" and "Mo"
    * instead of KB and MB, and a space comes before each colon or question mark, as in "Alerte :".
    * Apostrophes such as "Lors&qu'aucune" need no escaping in a Java string literal. The '&' marks
    * are part of the text and fall on French letters. The ErrorFileSize text states its 0-2047 Mo
    * range literally. Because the array is a String[][] at runtime, assigning a non-String element
    * through this Object[][] field throws ArrayStoreException.
    */
   static final Object[][] contents = new String[][]
   {
      { "MIME_messages",                              "Messages MIME"},
      { "UUE_and_BASE64",                             "Fichiers encodés avec UUE et BASE64"},
      { "Rich_text_MS_TNEF",                          "Messages au format texte enrichi (MS-TNEF)"},
      { "HTML_content",                               "Contenu HTML"},
      { "Archive_Compressed",                         "Fichiers compressés/archive"},
      { "Windows_executables",                        "Fichiers exécutables Windows"},
      { "Documents",                                  "Documents"},
      { "Spreadsheets",                               "Feuilles de calcul"},
      { "Databases",                                  "Bases de données"},
      { "Images",                                     "Graphiques/Présentation"},
      { "Multimedia",                                 "Multimédia"},
      { "Unrecognised_formats",                       "Formats non reconnus"},
      { "Add",                                        "&Créer"},
      { "Remove",                                     "&Supprimer"},
      { "Error",                                      "Erreur"},
      { "MailMsg",                                    "Messages électroniques"},
      { "Special",                                    "Autres formats"},
      { "OK",                                         "OK"},
      { "Cancel",                                     "Annuler"},
      { "All",                                        "Sélectionner &tout"},
      { "None",                                       "&Effacer"},
      { "EnableFormat",                               "Activer la reconnaissance de format"},
      { "FileFilteringRules",                      "Filtrage des fichiers"},
      { "FileFilteringSummary", "Filtres de fichiers en fonction du format, du nom ou de la taille des fichiers et actions associées"},
      { "Enable", "&Activer le filtrage des fichiers"},
      {    "AlertText", "&Remplacer les fichiers interdits par le texte suivant (HTML) :"},
      { "Modify",      "&Modifier"},
      { "MoveUp",      "Déplacer vers le &haut"},
      { "MoveDown",      "Déplacer vers le &bas"},
      { "Preview",      "&Visualisation"},
      { "RuleName",      "N&om de la règle :"},
      { "Action",      "Action"},
      { "FilenameExt", "Si le &nom du fichier est :"},
      { "IncludedFileFormats", "Si le &format du fichier est :"},
      { "FileSize",       "Si la tai&lle du fichier est :"},
      { "IncludedFileFormats2", "Et si le &format du fichier est :"},
      { "FileSize2", "Et si la taille d&u fichier est :"},
      { "LessThan", "&Inférieure à"},
      { "GreaterThan", "Supé&rieure à"},
      { "Bytes", "&octets"},
      { "PreviewReplacement", "Visualiser le texte de remplacement"},
      { "Rule", "Règle"},
      { "Name","Règles de filtrage des fichiers :"},
      { "McAfeeVirusDefinitionFile", "Fichier de signatures de virus McAfee"},
      { "EnterFilenameFilter", "Entrer un filtre de nom de fichier (p. ex. *.xxx, abc.* ou abc.x??)"},
      { "NewFilenameFilter", "Créer un filtre de nom de fichier"},
      { "InvalidFilename", "Le filtre de nom de fichier n'est pas valide. Indiquez un autre filtre."},
      { "AlreadyExists", "Ce filtre de nom de fichier existe déjà. Indiquez un autre filtre."},
      { "NewRule", "Créer une règle"},
      {"ModifyRule", "Modifier la règle"},
      {"And", "Et" },
      {"UseGlobal", "&Hériter les paramètres de :" },
      {"AllowedByDefault", "Action par défaut" },
      {"DefaultRuleActionLabel", "Lors&qu'aucune règle de filtrage ne s'applique, entreprendre l'action suivante :"},
      {"AndAlso", "E&t aussi :"},
      {"ActionLabel", "Lors&que la règle s'applique, entreprendre l'action suivante :"},
      {"InvalidRuleName", "Le nom de la règle n'est pas valide. Indiquez un autre nom."},
      {"ConfirmDelete", "Confirmer la suppression" },
      {"AreYouSure", "Etes-vous certain de vouloir supprimer ce filtre ?" },
      {"KiloBytes", "Ko" },
      {"MegaBytes", "Mo" },
      {"AreYouSureFilenames", "Etes-vous certain de vouloir supprimer les éléments sélectionnés ?" },
      {"DuplicateRuleName", "Le nom de la règle existe déjà. Indiquez un autre nom." },
      {"EditFilenameFilter", "Modifier un filtre de nom de fichier" },
      {"ErrorFileSize", "Erreur de plage de tailles de fichier. Entrez une nouvelle valeur comprise entre 0 et 2047 Mo."},
      {"ErrorNoSelection", "Cette règle est actuellement vide.\nActivez au moins une section de la règle en utilisant les cases à cocher proposées."},
      {"Time", "Heure"},
      {"AllTheTime", "Toujours"},
      {"Information", "Informations"},
      {"TimeExists", "Des paramètres de filtrage de fichiers sont déjà définis avec cette limite de temps"},
      {"LabelForActionSettings", "&Paramètres d'action :"},
      {"WhenNoRuleApplies", "Si aucune règle de filtrage ne s'applique"},
      {"GeneralText", "Formats de texte généraux"},
      {"AlertLabel", "Alerte :"},
      {"DefaultReplacement", "Par défaut"},
      {"CustomisedReplacement", "Personnalisé"},
      {"NotApplicable", "Non applicable"}
   };

   /**
    * Returns the table built at class load; no per-call work or per-locale choice happens here.
    */
   public Object[][] getContents()
   {
      // Gives out the static array itself, not a copy. Changing a row through the returned
      // reference changes the French text for every instance and every later call.
      return contents;
   }

}
