/*
 * Japanese strings for the summary panel, written as Unicode escapes and returned by getContents
 * as key and value pairs. SummaryPanel treats Japanese as double-byte, so it adds font rules only
 * for pre. AttemptToClean ends in a parenthesized &A and is read through getFilteredString.
 */
package lanrafen.summary;

import lanrafen.ShortcutResourceBundle;

/**
 * Summary strings
 */
public class Res_ja extends ShortcutResourceBundle
{
    static final Object [][] contents = new String [][]
    {
        { "TimeLabel", "\u6642\u9593:" },
        { "AllTheTime", "\u5e38\u6642" },
        { "DefaultAlertLabel", "\u30a2\u30e9\u30fc\u30c8:" },
        { "DefaultAlertString", "\u30c7\u30d5\u30a9\u30eb\u30c8 \u30a2\u30e9\u30fc\u30c8" },
        { "AttemptToClean", "\u99c6\u9664\u3092\u8a66\u884c\u3059\u308b(&A)" },
        { "IfDetectionMade", "\u691c\u51fa\u6642:" },
        { "IfCleaningSucceeds", "\u99c6\u9664\u306b\u6210\u529f\u3057\u305f\u5834\u5408:" },
        { "IfCleaningFails", "\u99c6\u9664\u306b\u5931\u6557\u3057\u305f\u5834\u5408:" },
        { "None", "\u306a\u3057" },
        { "Action", "\u30a2\u30af\u30b7\u30e7\u30f3" }
    };

    public Object [][] getContents()
    {
        return contents;
    }
}
