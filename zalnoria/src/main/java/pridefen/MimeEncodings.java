package pridefen;

/**
 * The MIME character sets offered for re-encoding and as the alternate decode charset, by their
 * lowercase IANA names.
 */
public class MimeEncodings
{
    static final String[] CHARSETS = {
        "us-ascii", "utf-8", "utf-7",
        "iso-8859-1", "iso-8859-2", "iso-8859-3", "iso-8859-4", "iso-8859-5", "iso-8859-6",
        "iso-8859-7", "iso-8859-8", "iso-8859-9", "iso-8859-13", "iso-8859-15",
        "windows-1250", "windows-1251", "windows-1252", "windows-1253", "windows-1254",
        "windows-1255", "windows-1256", "windows-1257", "windows-1258",
        "koi8-r", "shift_jis", "euc-jp", "iso-2022-jp", "euc-kr", "iso-2022-kr",
        "gb2312", "big5"
    };

    public static String[] getCharsets()
    {
        return CHARSETS.clone();
    }
}
