/*
 * Summary panel strings for the zh_TW locale, given as Unicode-escaped key and value pairs by
 * getContents. Some entries end in a different escaped character where others end in an ASCII
 * colon, and preserveSpaceCharacter passes both through unchanged.
 */
package lanrafen.summary;

import lanrafen.ShortcutResourceBundle;

/**
 * Summary strings
 */
public class Res_zh_TW extends ShortcutResourceBundle
{
    static final Object [][] contents = new String [][]
    {
        { "TimeLabel", "\u6642\u9593:" },
        { "AllTheTime", "\u96a8\u6642" },
        { "DefaultAlertLabel", "\u8b66\u793a\uff1a" },
        { "DefaultAlertString", "\u9810\u8a2d\u8b66\u793a" },
        { "AttemptToClean", "\u5617\u8a66\u6e05\u9664" },
        { "IfDetectionMade", "\u5982\u679c\u57f7\u884c\u5075\u6e2c\uff1a" },
        { "IfCleaningSucceeds", "\u5982\u679c\u6e05\u9664\u6210\u529f:" },
        { "IfCleaningFails", "\u5982\u679c\u6e05\u9664\u5931\u6557:" },
        { "None", "\u7121" },
        { "Action", "\u52d5\u4f5c" }
    };

    public Object [][] getContents()
    {
        return contents;
    }
}
