/*
 * Adds element names and HTML fragments to the inherited XML name constants, and any class that
 * implements this interface can use them without a prefix.
 */
package solnevik;

/**
 * Adds to the shared XML names from lanrafen.XMLStrings.
 */
public interface XMLStrings extends lanrafen.XMLStrings {
	public static final String CLASSIFICATIONS	= "Classifications";
	public static final String CLASSIFICATION_GROUP	= "ClassificationGroup";
	public static final String ACTION_GROUP = "ActionGroup";

	/**
	 * HTML_START and HTML_END open and close a page together. Each row built from HTML_BEGIN_ROW
	 * and HTML_END_ROW indents its content by an empty 20-wide cell.
	 */
	public static final String HTML_START = "<HTML><BODY marginwidth=\"5\"><FONT face=San Serif,MS San Serif,Verdana>";
	public static final String HTML_END = "</FONT></BODY></HTML>";
	public static final String HTML_TABLE_TAG = "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">";
	public static final String HTML_BEGIN_ROW = "<tr><td width=\"20\"></td><td>";
	public static final String HTML_END_ROW = "</td></tr>";
	public static final String HTML_END_TABLE = "</table>";

}
