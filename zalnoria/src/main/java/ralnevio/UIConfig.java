package ralnevio;

import interfaces.IUIConfig;

import java.awt.Color;
import java.awt.Frame;
import java.util.Vector;

/* 
 * Cache the configuration supplied by the JSP
 */
public class UIConfig implements IUIConfig
{
    /* Private member representing configuration for showing/hiding the GLOBAL tree */
    private boolean showGlobal;

    /* Private member representing configuration for showing/hiding the POLICIES tree */
    private boolean showPolicies;

    /* Private member representing configuration for showing the policies as global */
    private boolean showPoliciesAsGlobal;

    /* Private member representing configuration for showing/hiding the IDENTITIES tree */
    private boolean showIdentities;

    /* Private member representing configuration for showing/hiding the logo banner */
    private boolean showBanner;

    /* Private member representing configuration for showing the background color of
       the right bottom panel */
    private Color bgColor = Color.white;

    /* Private member representing configuration for showing the background color of
       the logo banner (default to black) */
    private Color bannerColor = Color.black;

    /* Private member representing configuration for showing the color for logo banner text
       (default to white) */
    private Color bannerTextColor = Color.white;

    /* Private member representing configuration for showing the background color of
       the applet (default to white) */
    private Color appletBgColor = Color.white;

    /* Private member representing configuration for showing the background color of
       the table header panel */
    private Color tableHeaderColor = Color.blue;

    /* Private member representing the parent Frame */
    private Frame parentFrame = null;

    /**
     * Defaults to false, so updates are allowed until setReadOnly(true) is called.
     */
    private boolean readOnly = false;

    /* Private member representing configuration for not showing the policy management panel */
    private boolean allowPolicyManagement = true;

    /* Private member represented for configuration for showing Korean formats in the panels */
    private boolean allowKoreanFormats = true;

    /* Private member represented for configuration for showing context sensitive help buttons */
    private boolean showContextHelp = true;

    /* Private member represented for configuration for restricting policies */
    private boolean restrictPolicies = false;

    /* Private member represented for configuration for indicating the maximum number of policies
       for a group policy */
    private int policyCount = 0;

    /* Private member represented for configuration for disabling certain settings */
    private Vector disabledSettings = new Vector();

    /* Private member representing the list of PolicyDependency that specifies which policies
       depends on the settings of a master policy */
    private Vector policyDependency = new Vector();


    /*
     * getShowGlobal
     * Get configuration for showing the global tree
     */
    public boolean getShowGlobal()
    {
        // The show flags start false and stay so until their setters run, whereas
        // allowPolicyManagement, allowKoreanFormats and showContextHelp start true.
        return showGlobal;
    }


    /*
     * getShowPolicies
     * Get configuration for showing the policies tree
     */
    public boolean getShowPolicies()
    {
        return showPolicies;
    }


    /*
     * getShowPoliciesAsGlobal
     * Get configuration for showing the policies as global
     */
    public boolean getShowPoliciesAsGlobal()
    {
        return showPoliciesAsGlobal;
    }


    /*
     * getShowIdentities
     * Get configuration for showing the Identities tree
     */
    public boolean getShowIdentities()
    {
        return showIdentities;
    }


    /*
     * getRightPaneBackground
     * Get configuration for showing the background color of the right bottom panel
     */
    public Color getRightPaneBackground()
    {
        // The colour getters return whatever was last set. The setters accept null without a
        // check, so a caller may get null instead of the default.
        return bgColor;
    }
    

    /*
     * getBannerColor
     * Get configuration for showing the background color of the logo banner
     */
    public Color getBannerColor()
    {
        return bannerColor;
    }

    /*
     * getBannerTextColor
     * Get configuration for showing the color of the logo banner text
     */
    public Color getBannerTextColor()
    {
        return bannerTextColor;
    }

    /*
     * getShowBanner
     * Get configuration for showing the logo banner
     */
    public boolean getShowBanner()
    {
        return showBanner;
    }


    /*
     * getAppletBackground
     * Get configuration for showing the background color of the applet
     */
    public Color getAppletBackground()
    {
        return appletBgColor;
    }


    /*
     * getTableHeaderBackground
     * Get configuration for showing the background color of the table header panel
     */
    public Color getTableHeaderBackground()
    {
        return tableHeaderColor;
    }


    /*
     * getParentFrame
     * Get the parent frame
     */
    public Frame getParentFrame()
    {
        // Null until setParentFrame is called.
        return parentFrame;
    }


    /*
     * getReadOnly
     * Get configuration for indicating if the applet should not make any updates
     */
    public boolean getReadOnly()
    {
        return readOnly;
    }

    /*
     * getAllowPolicyManagement
     * Get configuration for allowing user to manage policies
     */
    public boolean getAllowPolicyManagement()
    {
        return allowPolicyManagement;
    }


    /*
     * getAllowKoreanFormats
     * Get configuration for using Korean formats
     */
    public boolean getAllowKoreanFormats()
    {
        return allowKoreanFormats;
    }

    /*
     * getShowContextHelp
     * Get configuration for showing context sensitive help
     */
    public boolean getShowContextHelp()
    {
        return showContextHelp;
    }

    /*
     * getRestrictPolicies
     * Get configuration for restricting policies
     */
    public boolean getRestrictPolicies()
    {
        return restrictPolicies;
    }

    /*
     * getPolicyCount
     * Get configuration for specifying the number of policies when restricting policy
     */
    public int getPolicyCount()
    {
        // Zero by default. It is only set together with the restrict flag in setRestrictPolicies
        // and is not range-checked.
        return policyCount;
    }

    /*
     * getDisabledSettings
     * Get configuration for settings that need to be disabled
     */
    public Vector getDisabledSettings()
    {
        // Returns the internal Vector itself, so callers that add or remove entries change this
        // configuration.
        return disabledSettings;
    }

    /*
     * setShowGlobal
     * Set configuration for showing the global tree
     * @param show       Boolean - true if display the global tree; false if hide
     */
    public void setShowGlobal(boolean show)
    {
        showGlobal = show;
    }


    /*
     * setShowPolicies
     * Set configuration for showing the policies tree
     * @param show       Boolean - true if display the policies tree; false if hide
     */
    public void setShowPolicies(boolean show)
    {
        showPolicies = show;
    }


    /*
     * setShowPoliciesAsGlobal
     * Set configuration for showing the policies as global
     * @param show       Boolean - true if display the policies as global; false if don't
     */
    public void setShowPoliciesAsGlobal(boolean show)
    {
        showPoliciesAsGlobal = show;
    }


    /*
     * setShowIdentities
     * Set configuration for showing the Identities tree
     * @param show       Boolean - true if display the Identities tree; false if hide
     */
    public void setShowIdentities(boolean show)
    {
        showIdentities = show;
    }


    /*
     * setRightPaneBackground
     * Set configuration for showing the background color of the right bottom panel
     * @param color      The background color of the right panel
     */
    public void setRightPaneBackground(Color color)
    {
        bgColor = color;
    }


    /*
     * setBannerColor
     * Set configuration for showing the background and text color of the logo banner
     * @param bgBannerColor    The background color of the logo banner
     * @param textBannerColor  The text color of the logo banner
     */
    public void setBannerColor(Color bgBannerColor, Color textBannerColor)
    {
        // Both colours are replaced in one call; to change only the background, pass the current
        // text colour as well.
        bannerColor = bgBannerColor;
        bannerTextColor = textBannerColor;
    }

    /*
     * setShowBanner
     * Set configuration for showing the logo banner
     * @param show       Boolean - true if display the logo banner ; false if hide
     */
    public void setShowBanner(boolean show)
    {
        showBanner = show;
    }


    /*
     * setAppletBackground
     * Set configuration for showing the background color of the applet
     * @param color      The background color of the applet
     */
    public void setAppletBackground(Color color)
    {
        appletBgColor = color;
    }


    /*
     * setTableHeaderBackground
     * Set configuration for showing the background color of the table header panel
     * @param color      The background color of the table header panel
     */
    public void setTableHeaderBackground(Color color)
    {
        tableHeaderColor = color;
    }


    /*
     * setParentFrame
     * Set configuration for the parentFrame
     * @param frame      The parent Frame
     */
    public void setParentFrame(Frame frame)
    {
        parentFrame = frame;
    }

    /*
     * setReadOnly
     * Set configuration for indicating if the applet should not make any updates
     */
    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }


    /*
     * setAllowPolicyManagement
     * Set configuration for allowing user to manage policies
     */
    public void setAllowPolicyManagement(boolean manage)
    {
        this.allowPolicyManagement = manage;
    }

    /*
     * setAllowKoreanFormats
     * Set configuration for using Korean date/dateTime formats
     */
    public void setAllowKoreanFormats(boolean korean)
    {
        this.allowKoreanFormats = korean;
    }

    /*
     * setShowContextHelp
     * Set configuration for showing context sensitive help
     */
    public void setShowContextHelp(boolean showHelp)
    {
        this.showContextHelp = showHelp;
    }

    /*
     * setRestrictPolicies
     * Set configuration for restricting policies and the number of policies
     */
    public void setRestrictPolicies(boolean restrict, int policyCount)
    {
        // Both values are stored as given; a count of zero or less is kept unchanged.
        this.restrictPolicies = restrict;
        this.policyCount = policyCount;
    }

    /*
     * addDisabledSettings
     * Add setting to the list to disable
     */
    public void addDisabledSettings(String settings)
    {
        // Duplicates are not filtered, so the same setting can appear more than once.
        disabledSettings.add(settings);
    }

    /*
     * addPolicySettingDependency
     * Add the master policy setting and its dependent policies
     * @Param  masterPolicyId - policy id of the MasterPolicy; the setting of which affects its dependent policies
     *         dependentPolicyId - policy id of the dependent policies
     *         settingsName - setting name that triggers the same value in its dependent policies
     */
    public void addPolicySettingDependency(String masterPolicyId, String dependentPolicyId, String settingsName)
    {
        // Scan through the Vector to see if there is duplication for the same settings and master policy
        boolean noExisting = true;
        // Entries are unique per master id and setting name, so at most one matches. Stored ids
        // and names must be non-null because equals is called on them; a null stored by the first
        // add makes later lookups throw NullPointerException.
        for (int i=0; i<policyDependency.size(); i++)
        {
            PolicyDependency pd = (PolicyDependency) policyDependency.get(i);
            if (pd.getMasterPolicyId().equals(masterPolicyId) &&
                pd.getSettingsName().equals(settingsName))
            {
                // Example: adding (A, B, s), then (A, C, s), then (A, B, s) again leaves one entry
                // for A and s with dependents [B, C].
                pd.addDependentPolicy(dependentPolicyId);  // Add to the list of dependent policies
                noExisting = false;
            }
        }
        if (noExisting)  // Make a new one
            policyDependency.add(new PolicyDependency(masterPolicyId, settingsName, dependentPolicyId));
    }

    /*
     * getDependentPolicies
     * Return the list of dependent policies for the master policy for the specific settings
     * @Param masterPolicyId - policy id of the MasterPolicy; the setting of which affects its dependent policies
     *        settingsName - setting name that triggers the same value in its dependent policies
     * @Return Vector of the policy ids of the dependent policies; null if there are none
     */
    public Vector getDependentPolicies(String masterPolicyId, String settingsName)
    {
        // Returns the entry's own Vector, which always holds at least one id. A null return, not
        // an empty list, means there is no dependency.
        for (int i=0; i<policyDependency.size(); i++)
        {
            PolicyDependency pd = (PolicyDependency) policyDependency.get(i);
            if (pd.getMasterPolicyId().equals(masterPolicyId) &&
                pd.getSettingsName().equals(settingsName))
                return pd.getDependentPolicyIds();
        }
        return null;
    }


    /*
     * getPolicyDependencies
     * Return the list of policy dependencies in which this masterPolicyId is an element
     * @Param masterPolicyId - policy id of the MasterPolicy; the setting of which affects its dependent policies
     * @Return Vector of PolicyDependencies; the list is empty if there are none
     */
    public Vector getPolicyDependencies(String masterPolicyId)
    {
        // A fresh list, but its entries are the stored objects, so changing them changes this
        // configuration.
        Vector list = new Vector();
        for (int i=0; i<policyDependency.size(); i++)
        {
            PolicyDependency pd = (PolicyDependency) policyDependency.get(i);
            if (pd.getMasterPolicyId().equals(masterPolicyId))
                list.add(pd);
        }
        return list;
    }


    /*
     * PolicyDependency is a class that specifies which policies that depend on the setting of a masterpolicy
     */
    class PolicyDependency
    {
        private String m_masterPolicyId = null;
        private String m_settingsName = new String();
        private Vector m_dependentPolicyIds = new Vector();

        PolicyDependency(String masterId, String settingsName, String dependentPolicyId)
        {
            m_masterPolicyId = masterId;
            m_settingsName = settingsName;
            // The list is never empty, since every entry is created with its first dependent.
            m_dependentPolicyIds.add(dependentPolicyId);   // Always put in the first element
        }

        String getMasterPolicyId()
        {
            return m_masterPolicyId;
        }

        String getSettingsName()
        {
            return m_settingsName;
        }

        /**
         * True only when both the policy id and the setting name match; policyId must not be null.
         */
        boolean isMasterPolicy(String policyId, String settingsName)
        {
            boolean ret = false;
            if (policyId.equals(m_masterPolicyId))
                ret = m_settingsName.equals(settingsName);
            return ret;
        }

        void addDependentPolicy(String policyId)
        {
            // contains compares with equals, so a repeated id is ignored and the order of first
            // addition is kept.
            if (!m_dependentPolicyIds.contains(policyId))
                m_dependentPolicyIds.add(policyId);
        }

        Vector getDependentPolicyIds()
        {
            return m_dependentPolicyIds;
        }
    }
}
