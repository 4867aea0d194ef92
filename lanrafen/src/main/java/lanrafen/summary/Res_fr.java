/*
 * French strings for the summary panel, returned by getContents as key and value pairs and picked
 * by SummaryPanel.setLocale for French locales.
 */
package lanrafen.summary;

import lanrafen.ShortcutResourceBundle;

/**
 * Summary strings
 */
public class Res_fr extends ShortcutResourceBundle
{
    /**
     * IfCleaningSucceeds and IfCleaningFails put an escaped non-ASCII space before the colon,
     * which preserveSpaceCharacter leaves as is because it only replaces ASCII spaces; the other
     * entries use a plain space there, which becomes &nbsp;.
     */
    static final Object [][] contents = new String [][]
    {
        { "TimeLabel", "Heure :" },
        { "AllTheTime", "Toujours" },
        { "DefaultAlertLabel", "Alerte :" },
        { "DefaultAlertString", "Alerte par d\u00e9faut" },
        { "AttemptToClean", "Tentative de netto&yage" },
        { "IfDetectionMade", "En cas de d\u00e9tection :" },
        { "IfCleaningSucceeds", "En cas de succ\u00e8s du nettoyage\u00a0:" },
        { "IfCleaningFails", "En cas d'\u00e9chec du nettoyage\u00a0:" },
        { "None", "Aucun" },
        { "Action", "Action" }
    };

    public Object [][] getContents()
    {
        return contents;
    }
}
