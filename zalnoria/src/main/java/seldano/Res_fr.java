/*
 * Supplies French text for the rule-group screens: tooltips, help and summary HTML, file-chooser
 * captions, and dialog messages for paste, export, import and same-ID conflicts. The rows are
 * key/value pairs handed out by getContents, in the same key order as the English, German and
 * Spanish bundles. Several messages carry numbered {0}-style markers, so arguments bind by number,
 * not by where the marker sits in the French wording.
 */
package seldano;

import lanrafen.ShortcutResourceBundle;

/**
 * Its _fr suffix follows the naming Java resource bundles use to tie a bundle to the French
 * language; its sole addition is getContents.
 */
public class Res_fr extends ShortcutResourceBundle
{
    /**
     * Every value is a String, since the array is created as String[][]; putting any other object
     * in through the Object[][] type raises ArrayStoreException. ImportParseErr_Text places the
     * file at {0} on its own line, then line {1} and column {2} together on the next, and {3}
     * unlabelled after them. French keeps a space before colons and question marks inside the
     * strings themselves, and the 1000 in TooManyRules is written as 1 000 in plain text, not
     * passed as an argument.
     */
    static final Object[][] contents = new String[][] {
        { "RuleSet.AddGroup",           "Créer un groupe de règles" },
        { "RuleSet.Export",             "Exporter" },
        { "RuleSet.Import",             "Importer" },

        { "General.Paste",              "Coller" },

        { "SummaryText",                "<HTML><BODY bgcolor=#CCCCCC>" +
                                        "<FONT color=black>Les <B>groupes de règles</B> contiennent un ensemble "+
                                        "de <B>règles</B> de contenu.  Pour appliquer ces règles ou ces groupes "+
                                        "à des stratégies, <B>faites-les glisser</B> sur la stratégie pertinente ou utilisez "+
                                        "l'option <B>Ajouter des paramètres</B> de la barre d'outils. A ce niveau, "+
                                        "vous pouvez également affecter des <B>actions</B>."+
                                        "</FONT></BODY></HTML>"             },

        { "RuleGroupsBegin",            "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>"    },
        { "RuleGroupsHTMLText",         "<B>Groupes de règles</B><P>"+
                                        "Le noeud <B>Groupes de règles</B> comprend tous les groupes de <B>règles de contenu</B>. "+
                                        "Pour afficher l'ensemble des groupes de règles, cliquez sur le symbole '+'.<P> "+
                                        "Pour entrer en vigueur, les règles doivent être affectées à une <B>stratégie</B>. "+
                                        "Lorsque vous affectez une règle, vous pouvez également préciser l'action à entreprendre.<P>"+
                                        "Pour affecter rapidement tout un groupe de règles à une stratégie, faites glisser l'icône "+
                                        "de ce groupe vers le haut, puis déplacez-la sur l'icône de la stratégie."     },
        { "RuleGroupsEnd",              "</FONT></BODY></HTML>"                    },

        { "PasteNothing_Text",          "Il n'y a aucun groupe de règles à coller." },
        { "PasteNothing_Title",         "Aucun élément approprié à coller" },

        { "ExportChooser",              "Choisir le fichier d'exportation" },
        { "XML_Files",                  "Fichiers XML" },
        { "Overwrite_Text",             "Le fichier spécifié existe déjà. Voulez-vous le remplacer ?" },
        { "Overwrite_Title",            "Confirmer le remplacement" },
        { "ExportErr_Text",             "Une erreur s'est produite lors de l'écriture du fichier d'exportation :\n{0}" },
        { "ExportErr_Title",            "Erreur lors de l'écriture du fichier" },

        { "ImportChooser",              "Choisir le fichier d'importation" },
        { "NotFound_Text",              "Le fichier spécifié n'existe pas." },
        { "NotFound_Title",             "Fichier introuvable" },
        { "ImportErr_Text",             "Une erreur s'est produite lors de la lecture du fichier d'importation :\n{0}" },
        { "ImportErr_Title",            "Erreur lors de la lecture du fichier" },
        { "ImportParseErr_Text",        "Une erreur s'est produite lors de l'analyse syntaxique du fichier d'importation :\n" +
                                         "Fichier : {0}\n" +
                                         "Ligne : {1} Colonne : {2}\n{3}" },
        { "ImportParseErr_Title",       "Erreur lors de l'analyse syntaxique du fichier" },
        { "ImportNothing_Text",         "Il n'y a aucun groupe de règles à importer." },
        { "ImportNothing_Title",        "Aucun élément approprié à importer" },
        { "ImportReplace_Text",         "Importer un groupe de règles : {0}\n" +
                                        "Groupe de règles existant : {1}\n" +
                                        "Les groupes de règles ci-dessus ont le même ID. Ils doivent être combinés.\n" +
                                        "Voulez-vous remplacer les règles existantes par les règles importées ?" },
        { "ImportReplace_Title",        "Remplacer les règles existantes" },

        { "AllYes",                     "Oui à tout" },
        { "AllNo",                      "Non à tout" },
        { "Cancel",                     "Annuler" },
        { "Yes",                        "Oui" },
        { "No",                         "Non" },

        { "Information",                "Informations" },
        { "TooManyRules",               "Le nombre total des règles de {0} et {1} est supérieur à 1 000 règles. Ce groupe sera ignoré." },

        { "shorttext",                  "Développez le noeud d'arborescence <B>Groupes de règles</B> et sélectionnez "+
                                        "un noeud de groupe de règles pour afficher les règles de contenu." },
        { "exportedrules",              "exportedrules.xml" },
    };

    /**
     * Gives callers the static array itself rather than a copy, so any change to its rows is seen
     * by every other caller of getContents.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
