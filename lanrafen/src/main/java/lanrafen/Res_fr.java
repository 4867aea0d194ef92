/*
 * Supplies the French dialog texts: contents is one static table of {key, text} rows, and
 * getContents returns that same array on every call. The texts keep each '&' as written, break
 * lines with '\n', and hold accented letters such as é, è and à as plain characters, so the file
 * must be compiled with a source encoding that keeps them.
 */
package lanrafen;

/**
 * French texts for the lanrafen dialogs as key/value rows, keyed exactly as in Res_de, Res_en and
 * Res_es. A key that exists in only some of the four files will not have a French text here.
 */
public class Res_fr extends ShortcutResourceBundle
{
    static final Object[][] contents = new String[][]
    {
        {"buttonOK_Text", "OK"},
        {"buttonCancel_Text", "Annuler"},

        {"actions", "Actions"},

        // Content Filtering
        {"appliesToAll_Text", "Appliquer à l'&ensemble"},
        {"appliesToSelected_Text", "Appliquer à la &sélection"},
        {"labelChooseApplies_Text", "&Formats de fichiers :"},
        {"labelSelectedApplies_Text", "La règle de contenu sera appliquée aux formats suivants :"},
        {"buttonAll_Text", "Sélectionner &tout"},
        {"buttonNone_Text", "Effa&cer"},
        {"buttonAll_Text2", "Sélectionner &tout"},
        {"buttonNone_Text2", "&Effacer"},
        {"appliesTitle", "Formats de fichiers"},
        {"Switch_Text", "Vous avez sélectionné tous les formats reconnus.\n" +
                        "L'option \"Appliquer à l'ensemble\" inclut également les formats non reconnus.\n" +
                        "Voulez-vous plutôt utiliser l'option \"Appliquer à l'ensemble\"\u00a0?"},
        {"Switch_Title", "Utiliser l'ensemble des formats"},

        // Time Filtering
        {"Sunday", "&Dimanche"},
        {"Monday", "&Lundi"},
        {"Tuesday", "&Mardi"},
        {"Wednesday", "Me&rcredi"},
        {"Thursday", "Je&udi"},
        {"Friday", "Ve&ndredi"},
        {"Saturday", "S&amedi"},
        {"Selected_days", "Jours sélectionnés :\n"},
        {"timeRangeTitleAdd", "Ajouter l'heure"},
        {"timeRangeTitleEdit", "Modifier l'heure"},
        {"labelTimeName_Text", "N&om :"},
        
        {"hour24_Text", "&24 heures"},
        {"hour24_TextNS", "24 heures"},
        {"hourSelected_Text", "&Heures sélectionnées"},
        {"labelStartTime_Text", "Heure de dé&but :"},
        {"labelEndTime_Text", "Heure de f&in :"},

        {"TimeMod_Text", "Toutes les stratégies qui utilisent cette limitation de temps seront affectées par les modifications.\n" +
        "Voulez-vous vraiment procéder aux modifications ?"},
        {"TimeMod_Title", "Confirmer la modification"},
        {"NameExists_Text", "Une autre limitation de temps porte déjà ce nom.\n" +
        "Vous devez choisir un nom unique avant de continuer."},
        {"NameExists_Title", "Choisir un autre nom"},
        {"timeAll_Text", "T&oujours"},
        {"timeSelected_Text", "&Heure sélectionnée"},
        {"labelName_Text", "N&om :"},
        {"buttonRemove_Text", "&Supprimer"},
        {"buttonEdit_Text", "&Modifier"},
        {"buttonAdd_Text", "&Ajouter"},
        {"labelSummary_Text", "Résumé :"},
        {"timePickerTitle", "Heure"},
        {"RefExists_Text", "Cette limitation de temps est en cours d'utilisation.\n" +
                            "Vous ne pouvez pas la supprimer pour l'instant."},
        {"RefExists_Title", "Echec de la suppression"},
        
        {"SundayNoShort", "Dimanche"},
        {"MondayNoShort", "Lundi"},
        {"TuesdayNoShort", "Mardi"},
        {"WednesdayNoShort", "Mercredi"},
        {"ThursdayNoShort", "Jeudi"},
        {"FridayNoShort", "Vendredi"},
        {"SaturdayNoShort", "Samedi"},
        {"SelectDirectory", "Sélectionnez un répertoire"},
        {"InvalidTimeRange","Dans la plage sélectionnée; l'heure de début et de fin \n" + 
                            "ne peuvent pas être identiques. Vous pouvez spécifier une heure \n" + 
                            "de fin antérieure à l'heure de début si elle se rapporte au lendemain."},
        {"EndBeforeStartTime", "L'heure de début se réfère au jour précédant chaque jour sélectionné.\n"
                            + "L'heure de fin se réfère à chaque jour sélectionné.\n"
                            + "Est-ce la période prévue\u00a0?"},
        {"ConfirmRangeTitle", "Confirmez la plage sélectionnée"},
        {"OnlyASCII", "Ce champ accepte uniquement des valeurs ASCII."},
        {"OnlyASCIITitle", "Entrée de données non valides"},
    };

    /**
     * Returns the French key/text rows.
     */
    public Object[][] getContents()
    {
        // This is the static array itself, not a copy. A caller that edits a row changes the
        // French text for all later lookups.
        return contents;
    }
}
