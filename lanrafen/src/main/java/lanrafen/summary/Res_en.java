/*
 * English strings for the summary panel, returned by getContents as key and value pairs.
 * SummaryPanel also loads this class by its full name as the starting m_Res, before any setLocale
 * call replaces it.
 */
package lanrafen.summary;

import lanrafen.ShortcutResourceBundle;

/**
 * Summary strings
 */
public class Res_en extends ShortcutResourceBundle
{
    /**
     * Holds the same ten keys as the other locales; here AttemptToClean carries no &.
     */
    static final Object [][] contents = new String [][]
    {
        { "TimeLabel", "Time:" },
        { "AllTheTime", "All the time" },
        { "DefaultAlertLabel", "Alert:" },
        { "DefaultAlertString", "Default alert" },
        { "AttemptToClean", "Attempt to clean" },
        { "IfDetectionMade", "If a detection is made:" },
        { "IfCleaningSucceeds", "If cleaning succeeds:" },
        { "IfCleaningFails", "If cleaning fails:" },
        { "None", "None" },
        { "Action", "Action" }
    };

    public Object [][] getContents()
    {
        return contents;
    }
}
