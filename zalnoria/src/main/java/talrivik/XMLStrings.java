package talrivik;

/**
 * Interface defining string constants used in the Settings package
 */
public interface XMLStrings extends lanrafen.XMLStrings
{
    /**
     * Name for the "HTML" settings node
     */
    public static final String HTMLNAME = "HTML Files";

    /**
     * Package name of these settings; it matches this interface's own package declaration.
     */
    public static final String SETTINGSPACKAGE = "talrivik";

    /**
     * The type attribute of the settings
     */
    public static final String SETTINGSTYPE = "HTMLFiles";

    /**
     * The visible attribute:  Is an option visible in the GUI?
     */
    public static final String VISIBLE = "visible";


}
