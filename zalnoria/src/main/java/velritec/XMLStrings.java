package velritec;

//===========================================================================
//
//  interface XMLStrings
//
//  struct of static strings referenced throughout the velritec module.
//===========================================================================
public interface XMLStrings extends lanrafen.XMLStrings
{
    /**
     * Name, package, type and version that identify these settings.
     */
    public static final String SETTINGSNAME = "Content Settings";           // Internal Settings Name
    public static final String SETTINGSPACKAGE = "velritec";      // Package name of the settings
    public static final String SETTINGSTYPE = "RH::RuleHandler";            // Settings type
    public static final String SETTINGSVERSION = "3.1";                     // Version of the settings

    // Constants for xml attribute names
    public static final String MESSAGE = "Message";
    /**
     * Same values that SettingsDialog writes as literal strings, so a change here must be made
     * there too.
     */
    public static final String GRUNTSCAN = "GruntScan";
    public static final String SCANINTODOCS = "ScanIntoDocs";
}
