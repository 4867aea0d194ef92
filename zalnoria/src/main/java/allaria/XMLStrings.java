package allaria;

/**
 * Internal XML strings for the file filter.
 */
public interface XMLStrings extends lanrafen.XMLStrings
{
	/**
	 * Fields are implicitly public static final. A name repeated from lanrafen.XMLStrings hides
	 * the inherited one when it is referenced through this interface.
	 */
	public static final String FORMAT_SUBSETTINGS = "FormatSubSettings";
	public static final String ALERT = "Alert";
	public static final String SETTINGS_NAME = "Format Blocking";
	public static final String SETTINGS_PACKAGE = "allaria";
	public static final String SETTINGS_TYPE = "NAIScanPolicy";
	public static final String SETTINGS_VERSION = "3.1";

	public static final String  RULE = "Rule";
	public static final String  ATTR = "Attr";

	public static final String	FORMATCHECK	=	"FormatCheck";

	public static final String SIZECHECK = "SizeCheck";
	public static final String SIZETYPE = "SizeType";
	public static final String LESS = "less";
	public static final String GREATER = "greater";
	public static final String SIZELIMIT = "SizeLimit";

	public static final String	FILENAMECHECK	= "FilenameCheck";
		 
// attribute XML strings
	public static final String UNRECOGNISED = "Unrecognised";

      public static final String FORMAT = "FORMAT";
      public static final String FILENAME = "FILENAME";

	public static final String RULENAME = "RuleName";
}
