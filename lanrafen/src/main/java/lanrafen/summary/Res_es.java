/*
 * Spanish strings for the summary panel, returned by getContents as key and value pairs.
 * SummaryPanel.setLocale picks this class for Spanish locales through the base name
 * lanrafen.summary.Res.
 */
package lanrafen.summary;

import lanrafen.ShortcutResourceBundle;

/**
 * Summary strings
 */
public class Res_es extends ShortcutResourceBundle
{
    /**
     * Accented letters are written as Unicode escapes, and the & in AttemptToClean is read through
     * getFilteredString.
     */
    static final Object [][] contents = new String [][]
    {
        { "TimeLabel", "Hora:" },
        { "AllTheTime", "Todo el tiempo" },
        { "DefaultAlertLabel", "Alerta:" },
        { "DefaultAlertString", "Alerta predeterminada" },
        { "AttemptToClean", "&Intentar limpiar" },
        { "IfDetectionMade", "Si se realiza una detecci\u00f3n:" },
        { "IfCleaningSucceeds", "Si se realiza la limpieza:" },
        { "IfCleaningFails", "Si falla la limpieza:" },
        { "None", "Nada" },
        { "Action", "Acci\u00f3n" }
    };

    public Object [][] getContents()
    {
        return contents;
    }
}
