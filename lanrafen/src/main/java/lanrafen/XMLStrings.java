/*
 * Constants for the element names, attribute names and fixed values used when reading and editing
 * the settings XML. As interface fields they are implicitly public, static and final, so classes
 * can refer to them directly. TimeRestriction, for example, takes its ID and name attribute names
 * and its time reference tag from here.
 */
package lanrafen;

/**
 * Common Strings used to read and modify the settings XML
 */
public interface XMLStrings
{

    /**
     * Expected settings format version, kept as a string rather than a number.
     */
    static final String SETTINGSVERSION = "3.1";
    static final String TYPE = "type";
    static final String NAME = "name";
    static final String VALUE = "value";
    static final String DESCRIPTION = "description";
    /**
     * Unlike most attribute names here, this one is upper case, and XML names are case-sensitive.
     */
    static final String ID = "ID";
    static final String POLICYSTATEMENT = "PolicyStatement";
    static final String POLICY = "Policy";
    static final String POLICYSET = "PolicySet";
    static final String POLICIES = "Policies";
    static final String CLASSIFICATIONS = "Classifications";
    static final String ACTIONGROUP = "ActionGroup";
    static final String ADVANCEDGLOBALSETTINGS = "AdvancedGlobalSettings";
    static final String ADVANCEDNODE = "AdvancedNode";
    static final String GLOBALSETTINGS = "GlobalSettings";
    static final String DOMAIN = "Domain";
    static final String AUXIDENT = "AuxIdentities";
    static final String AUXGROUP = "AuxGroup";
    static final String REFAUXGROUP = "RefAuxGroup";
    static final String SETTINGSORDER = "SettingsOrderList";
    static final String REFRULEGROUP = "RefRuleGroup";
    static final String REFRULE = "RefRule";
    static final String SETTINGS = "Settings";
    static final String REFSETTINGS = "RefGlobalSettings";
    static final String FORMATSETTINGS = "FormatSettings";
    static final String REFFORMATSETTINGS = "RefGlobalFormatSettings";
    static final String DIRECTION = "direction";
    static final String ENABLED = "enabled";
    static final String PACKAGE = "package";
    static final String VERSION = "version";
    static final String ORDER = "Order";
    static final String RULE_ACTION = "action";
    static final String ACTION = "Action";
    static final String RULESET = "RuleSet";
    static final String RULEGROUP = "RuleGroup";
    static final String RULE = "Rule";
    static final String IDENTITYSET = "IdentitySet";
    static final String IDENTITY = "Identity";
    /**
     * TimeRestriction searches the domain subtree for this element, matching its ID attribute, to
     * decide whether a restriction is still in use.
     */
    static final String REFTIME = "RefTimeRestriction";

    // AdvancedGlobalSettings groups
    static final String CONTENT_SETTINGS = "Content Settings";
    /**
     * These group names contain spaces, so they cannot be XML element names and must be used as
     * attribute or text values.
     */
    static final String MCAFEE_AV_SETTINGS = "McAfee Anti-Virus Settings";
    static final String ANTI_SPAM_SETTINGS = "McAfee Anti-Spam Settings";
    static final String SCANNER_SETTINGS = "Scanner Settings";
    static final String DISCLAIMERS = "Disclaimers";
    static final String MAIL_SIZE_LIMITING = "Mail Size Limiting";
    static final String FORMAT_BLOCKING = "Format Blocking";
    static final String SIGNED_MESSAGES = "Signed Messages";
    static final String ENCRYPTED_MESSAGES = "Encrypted Messages";
    static final String CORRUPTED_MESSAGES = "Corrupted Messages";
    static final String ALERT_SETTINGS = "Alert Settings";

    // Disclaimer file names
    static final String ASCIIFILENAME = "ASCIIFILENAME";
    /**
     * File name keys come in pairs, one ASCII and one Unicode.
     */
    static final String UNICODEFILENAME = "UNICODEFILENAME";
    
    // Alert file names
    static final String HEADER = "ALERTHEADER";
    static final String FOOTER = "ALERTFOOTER";

    /**
     * Contains a colon, unlike the other action values.
     */
    static final String REPLACEACTION = "ESERVICES:REPLACE";
    
}
