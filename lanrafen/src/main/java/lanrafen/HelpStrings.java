package lanrafen;

/**
 * This interface holds help references used throughout the policy editor
 */
public interface HelpStrings {
    /**
     * Each context key equals its own name.
     */
    public static final String CONTEXT_DEFAULT = "CONTEXT_DEFAULT";
    public static final String CONTEXT_ADVANCED = "CONTEXT_ADVANCED";
    public static final String CONTEXT_GLOBAL_POLICY = "CONTEXT_GLOBAL_POLICY";
    public static final String CONTEXT_POLICY = "CONTEXT_POLICY";
    public static final String CONTEXT_RULESET = "CONTEXT_RULESET";
    public static final String CONTEXT_RULEGROUP = "CONTEXT_RULEGROUP";
    public static final String CONTEXT_AUXSET = "CONTEXT_AUXSET";
    public static final String CONTEXT_AUXGROUP = "CONTEXT_AUXGROUP";

    // static file names for help panels associated with the policies tab
    public static final String HELP_POLICIES = "POLICIES";
    /**
     * This is the prefix of every policy statement path below, so changing it moves all of them.
     */
    public static final String HELP_POLICYSTATEMENT = "POLICYSTATEMENT";

    /**
     * Values are slash-separated paths under their parent key; this one is
     * "POLICYSTATEMENT/CHANGEORDER".
     */
    public static final String HELP_CHANGEORDER = HELP_POLICYSTATEMENT + "/" + "CHANGEORDER";
    public static final String HELP_NEWPOLICY = HELP_POLICYSTATEMENT + "/" + "NEWPOLICY";

    public static final String HELP_PROPERTIES = HELP_POLICYSTATEMENT + "/" + "PROPERTIES";
    public static final String HELP_ALERTSETTINGS = HELP_POLICYSTATEMENT + "/" + "ALERTSETTINGS";
    public static final String HELP_ASSETTINGS = HELP_POLICYSTATEMENT + "/" + "ASSETTINGS";
    public static final String HELP_AVSETTINGS = HELP_POLICYSTATEMENT + "/" + "AVSETTINGS";
    public static final String HELP_CONTENTSETTINGS = HELP_POLICYSTATEMENT + "/" + "CONTENTSETTINGS";
    /**
     * This path sits two levels below the parent: "POLICYSTATEMENT/MIREREL/CM".
     */
    public static final String HELP_MIREREL_CM = HELP_POLICYSTATEMENT + "/" + "MIREREL/CM";

    public static final String HELP_DISCLAIMERS = HELP_POLICYSTATEMENT + "/" + "DISCLAIMERS";
    public static final String HELP_MIREREL_EM = HELP_POLICYSTATEMENT + "/" + "MIREREL/EM";
    public static final String HELP_FILEFILTER = HELP_POLICYSTATEMENT + "/" + "FILEFILTER";

    public static final String HELP_MAILSIZE = HELP_POLICYSTATEMENT + "/" + "MAILSIZE";
    public static final String HELP_SCANNERSETTINGS = HELP_POLICYSTATEMENT + "/" + "SCANNERSETTINGS";

    public static final String HELP_HTMLSETTINGS = HELP_POLICYSTATEMENT + "/" + "HTMLSETTINGS";
    public static final String HELP_HTTPSETTINGS = HELP_POLICYSTATEMENT + "/" + "HTTPSETTINGS";
    public static final String HELP_MIREREL_SM = HELP_POLICYSTATEMENT + "/" + "MIREREL/SM";
    public static final String HELP_MIMESETTINGS = HELP_POLICYSTATEMENT + "/" + "MIMESETTINGS";

    // static file names for help panels associated with the rule groups and rule group
    // properties tab
    public static final String HELP_RULEGROUP = "RULEGROUP";
    public static final String HELP_RULESET = "RULESET";

    // Help strings pertinent to rulegroups(Rule)
    public static final String HELP_ASSIGNRULEGROUP = HELP_RULEGROUP + "/" + "ASSIGNRULEGROUP";
    public static final String HELP_ASSIGNRULE = HELP_RULEGROUP + "/" + "ASSIGNRULE";
    public static final String HELP_EXPORT = HELP_RULEGROUP + "/" + "EXPORT";
    public static final String HELP_EDITRULE = HELP_RULEGROUP + "/" + "EDITRULE";

    // Static file names for help panels associated with the auxiliary identities tab
    // Help strings pertinent to auxidentities(Rule)
    public static final String HELP_AUXGROUP = "AUXIDENTITIES" + "/" + "AUXGROUP";
    /**
     * HELP_AUXGROUP above repeats this literal instead of referring to this constant, so the two
     * must be changed together.
     */
    public static final String HELP_AUXIDENTITIES = "AUXIDENTITIES";
} // HelpStrings
