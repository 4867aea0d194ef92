package mirerel;

import interfaces.IApplicationHelper;
import interfaces.IHelpInterface;
import interfaces.ISettings;
import interfaces.ITreeListener;
import interfaces.IUIConfig;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import lanrafen.DOMUtil;
import lanrafen.ShortcutResourceBundle;
import lanrafen.XMLResourceLoader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Settings for signed, encrypted, corrupted and protected messages.
 */
public class Settings implements ISettings, IHelpInterface
{
    /**
     * Shared by every instance. It starts on the English bundle, and setLocale replaces it for all
     * instances at once.
     */
    static ShortcutResourceBundle        res = (ShortcutResourceBundle)ResourceBundle.getBundle("mirerel.Res_en");
    Locale                      m_Locale = null;

    Node                        m_PolicyDoc = null; // DOM Document at the top of this policy
    Node                        m_RulesDoc = null;

    Node                        m_SettingsNode = null, m_ResNode = null;

    JPanel                      m_ParentPanel = null;
    String                      m_settingsVersion = null;

    /**
     * These are static, so each new Settings reloads all five icons into fields that every
     * instance shares.
     */
    static private Icon         m_SignedIcon = null, m_EncryptedIcon = null, m_CorruptedIcon = null, m_ProtectedIcon = null, m_HelpIcon = null;

    IApplicationHelper          m_AppHelper = null;
    IUIConfig                   m_UIConfig = null;

    ITreeListener               m_TreeListener = null;

    static final String         FORMATSETTINGS          = "FormatSettings";
    static final String         TYPE                    = "type";
    static final String         FORMATREF               = "RefGlobalFormatSettings";
    static final String         FORMATSIGNED            = "Signed Messages";
    static final String         FORMATENCRYPTED         = "Encrypted Messages";
    static final String         FORMATCORRUPTED         = "Corrupted Messages";
    static final String         FORMATPROTECTED         = "Protected Messages";

    // version number
    static final String         VERSION                 = "3.3";

    // String constants
    final static String         CORRUPTED_ACTION        = "CorruptedObjAction";
    final static String         ENCRYPTED_ACTION        = "EncryptedObjAction";
    final static String         PROTECTED_ACTION        = "ProtectedObjAction";
    final static String         SIGNED_ACTION           = "SignedMailAction";
    final static String         LOOKUPTYPE_SIGNED       = "SM";
    final static String         LOOKUPTYPE_CORRUPTED    = "CM";
    final static String         LOOKUPTYPE_ENCRYPTED    = "EM";
    final static String         LOOKUPTYPE_PROTECTED    = "PM";
    final static int            TYPE_SIGNED             = 0;
    final static int            TYPE_ENCRYPTED          = 1;
    final static int            TYPE_CORRUPTED          = 2;
    final static int            TYPE_PROTECTED          = 3;

    final static String         ALERT_ATTR              = "Alert";

    XMLResourceLoader           m_XMLRes = null;

    public Settings()
    {
        try {
            // A RuntimeException here keeps the icons already loaded. The remaining ones keep
            // their previous values, which are null for the first instance.
            m_SignedIcon =
                new ImageIcon(
                    resources.Resources.getJarResourceFile("mirerel/SettingsSignedMessages.gif"));
            m_EncryptedIcon =
                new ImageIcon(
                    resources.Resources.getJarResourceFile("mirerel/SettingsEncryptedFiles.gif"));
            m_CorruptedIcon =
                new ImageIcon(
                    resources.Resources.getJarResourceFile("mirerel/SettingsCorruptedFiles.gif"));
            m_ProtectedIcon =
                new ImageIcon(
                    resources.Resources.getJarResourceFile("mirerel/SettingsProtectedFiles.gif"));
            m_HelpIcon =
                new ImageIcon(
                    resources.Resources.getJarResourceFile("Help.gif"));
        }
        catch (RuntimeException ex) { System.out.println("Couldn't load message"); }
    }

    /**
     * Transform the type of this plugin into the id used for contextual help
     *
     */
    String getLookupType()
    {
        // Corrupted is the starting value, so it is also the result for TYPE_CORRUPTED. For
        // example, a settings node named "Encrypted Messages" gives "EM".
        int     iType = getMessageSettingsType();
        String  helpid = LOOKUPTYPE_CORRUPTED;

        if (iType == TYPE_ENCRYPTED)
            helpid = LOOKUPTYPE_ENCRYPTED;
        else if (iType == TYPE_PROTECTED)
            helpid = LOOKUPTYPE_PROTECTED;
        else if (iType == TYPE_SIGNED)
            helpid = LOOKUPTYPE_SIGNED;
        return helpid;
    }

    /**
     * Create the appropriate contextual help ID for this plugin
     *
     */
    public String  getHelpId()
    {
        // For a node named "Signed Messages", or one with no name, this yields
        // "POLICYSTATEMENT/MIREREL/SM".
        StringBuffer buf = new StringBuffer("POLICYSTATEMENT/MIREREL/");
        buf.append(getLookupType());
        return buf.toString();
    }

    public Icon     getHelpIcon()
    {
        return m_HelpIcon;
    }

    /*!
     * The icon of the message type this instance stands for; null if its image did not load
     */
    public ImageIcon getIcon()
    {
        switch (getMessageSettingsType())
        {
            case TYPE_ENCRYPTED:
                return (ImageIcon)m_EncryptedIcon;
            case TYPE_CORRUPTED:
                return (ImageIcon)m_CorruptedIcon;
            case TYPE_PROTECTED:
                return (ImageIcon)m_ProtectedIcon;
            default:
                return (ImageIcon)m_SignedIcon;
        }
    }

    public void setLocale(Locale p_Locale)
    {
        m_Locale = p_Locale;
        // The base name differs from the initial "mirerel.Res_en". The cast requires the bundle
        // found for this locale to be a ShortcutResourceBundle; otherwise a ClassCastException is
        // thrown.
        res = (ShortcutResourceBundle)ResourceBundle.getBundle("mirerel.Res", m_Locale);
    }

    public void setRootDocuments(Node rDoc, Node rRules)
    {
        m_PolicyDoc = rDoc;
        m_RulesDoc = rRules;
    }

    public void setDOMNode(Node n, Node res)
    {
        m_SettingsNode = n;
        // getGlobalName uses the loader built here to translate global names. The one-argument
        // setDOMNode below, or a null res, keeps whatever loader was set before.
        if (res != null)
            m_XMLRes = new XMLResourceLoader((Document)res);
    }

    // this is a version of setDOMNode that is called when we want to make a reference
    public void setDOMNode(Node n)
    {
        // Only the node changes. m_XMLRes keeps what the two-argument form last set.
        m_SettingsNode = n;
    }

    public void setCodebase(String str)
    {
    }

    public Node getDOMNode()
    {
        return m_SettingsNode;
    }

    public void setApplicationHelper(IApplicationHelper h)
    {
        m_AppHelper = h;
    }

    public IApplicationHelper getApplicationHelper()
    {
        return m_AppHelper;
    }

    public void setUIConfig(IUIConfig i)
    {
        m_UIConfig = i;
    }

    /*!
     * This function returns the action to be taken as per the policy write "I will do..."
     *
     * @return The message which states the setting's selected action
     */
    public String getSummaryText()
    {
        // what did they actually want to do?
        String sDo = null;

        switch (getMessageSettingsType())
        {
            case TYPE_SIGNED:
                sDo = res.getString("SignedDo");
                break;

            case TYPE_ENCRYPTED:
                sDo = res.getString("EncryptedDo");
                break;

            case TYPE_CORRUPTED:
                sDo = res.getString("CorruptedDo");
                break;

            case TYPE_PROTECTED:
                sDo = res.getString("ProtectedDo");
                break;

            // getMessageSettingsType only returns 0 to 3, so this null is reached only if that
            // method changes.
            default:
                return null;
        }

        return sDo;
    }

    /*!
     * This returns a string
     *
     * @return A string of the display name
     */
    public String getDisplayName()
    {
        String dispName = null;

        // These keys are the same ones doSettingsDialog uses for the dialog title.
        switch (getMessageSettingsType())
        {
            case TYPE_SIGNED:
                dispName = res.getString("Signed");
                break;

            case TYPE_ENCRYPTED:
                dispName = res.getString("Encrypted");
                break;

            case TYPE_CORRUPTED:
                dispName = res.getString("Corrupted");
                break;

            case TYPE_PROTECTED:
                dispName = res.getString("Protected");
                break;
            default:
                return null;
        }

        return dispName;
    }

    /*!
     * This function returns the policy type; unknown names count as signed
     */
    public int getMessageSettingsType()
    {
        int iType = -1;
        String  setName = getSettingsName();

        // A null name, and any name not listed below, counts as signed, so callers always get one
        // of the four TYPE_ values.
        if (setName == null)
        {
            return TYPE_SIGNED;
        }
        if (setName.equals(FORMATSIGNED))
        {
            iType = TYPE_SIGNED;
        }
        else if (setName.equals(FORMATENCRYPTED))
        {
            iType = TYPE_ENCRYPTED;
        }
        else if (setName.equals(FORMATCORRUPTED))
        {
            iType = TYPE_CORRUPTED;
        }
        else if (setName.equals(FORMATPROTECTED))
        {
            iType = TYPE_PROTECTED;
        }
        else
            iType = TYPE_SIGNED;

        return iType;
    }

    /*!
     * This function returns the action
     *
     * @param i The function returns the appropriate action
     * type specified as a parameter.
     * @return The appropriate action to the type specified
     */
    public String getActionName(int i)
    {
        // Any value other than TYPE_SIGNED, TYPE_ENCRYPTED or TYPE_PROTECTED, including
        // out-of-range values, yields the corrupted action. The protected case comes last, so
        // having no break there changes nothing.
        String str = CORRUPTED_ACTION;
        switch (i)
        {
            case TYPE_SIGNED:
                str = SIGNED_ACTION;
                break;

            case TYPE_ENCRYPTED:
                str = ENCRYPTED_ACTION;
                break;

            case TYPE_PROTECTED:
                str = PROTECTED_ACTION;
        }

        return str;
    }

    public String getAlertName()
    {
        return ALERT_ATTR;
    }

    /*!
     * This function returns the name of the Settings.
     *
     * @return The name of the Settings
     */
    public String getSettingsName()
    {
        // These four getters read attributes of the current settings node, so setDOMNode must have
        // been called first.
        return DOMUtil.getAttr(m_SettingsNode, "name");
    }
    public String getSettingsType()
    {
        return DOMUtil.getAttr(m_SettingsNode, "type");
    }
    public String getSettingsPackage()
    {
        return DOMUtil.getAttr(m_SettingsNode, "package");
    }
    public String getSettingsVersion()
    {
        return DOMUtil.getAttr(m_SettingsNode, "version");
    }

    public void setParentPanel(JPanel p)
    {
        m_ParentPanel = null;
    }

    public void setLeftPane(JPanel p)
    {
    }

    public JPanel getPanel()
    {
        return null;
    }

    public int getEnabledState()
    {
        return STATE_NOT_RELEVANT;
    }

    public void setEnabledState(boolean b)
    {
    }

    public void setTreeListener(ITreeListener l)
    {
        m_TreeListener = l;
    }

    public boolean hasApply()
    {
        return false;                   // doApply() isn't used
    }

    public String getMenuItemName(int iIndex)
    {
        return null;
    }

    public String getMenuItemAction(int iIndex)
    {
        return null;
    }

    public int getMenuCount()
    {
        return 0;
    }

    public JToolBar getToolbar()
    {
        return null;
    }

    public Vector getToolbarActions()
    {
        return null;
    }

    public void doMenuAction(String sAction)
    {
    }

    public void doToolbarAction(String sAction)
    {
    }

    public void doApply()
    {
    }

    public void setInstanceData(Object o)
    {
    }

    public Object getInstanceData()
    {
        return null;
    }

    /*!
     * Work out if the settings dialog has been modified.
     *
     * @return true if the dialog has been modified, false if it hasn't.
     */
    public boolean hasModified()
    {
        return false;
    }

    public Node getClipboardNode()
    {
        return null;
    }

    public void setClipboardNode(Node n)
    {
    }

    public boolean doDropInto(Node n)
    {
        return false;
    }


    /**
     * Is this node a legal container for the specified node
     *
     * @param n Node to be potentially dragged into this node
     * @return true if the specified node can be dragged into this one
     */
    public boolean canDropInto(Node n)
    {
        return false;
    }

    // This function checks to see if a custom dialog exists
    public boolean hasDialog(int id)
    {
        if (id == DLGTYPE_SETTINGS)
            return true;            // yes, always have a custom dialog
        else
            return false;
    }

    public String getPolicyType()
    {
        // The policy is taken to be the grandparent of the settings node. The settings node needs
        // a non-null parent, or the second getParentNode call throws NullPointerException.
        return DOMUtil.getAttr(m_SettingsNode.getParentNode().getParentNode(), "type");
    }

    /**
     * Find the ID of the Policy containing this tree items
     *
     * @return The value of the ID attribute in the Policy node, null if no ID
     */
    public String getPolicyID()
    {
        // This is the same grandparent as in getPolicyType. getGlobalName matches global policies
        // against this ID.
        return DOMUtil.getAttr(m_SettingsNode.getParentNode().getParentNode(), "ID");
    }

    public Node getPolicyDoc()
    {
        return m_PolicyDoc;
    }

    /**
     * If there isn't an Identity node, then we must be editing global settings,
     * so there is no global to inherit from
     *
     * @return Whether there is anything in this node which might reference
     * a global id
     */
    public boolean isEditingGlobal()
    {
        // A missing parent counts as not global, so doSettingsDialog will still look up a global
        // name.
        Node n = m_SettingsNode.getParentNode();        // should be a Policy node, or possibly a GlobalSettings node
        if (n != null)
        {
            // The presence of an Identity node under the parent is the only test used to decide
            // between global and policy editing.
            Node test = DOMUtil.getNode(n, "Identity");
            if (test == null)   // then we must be editing global, and there is no inheritance
                return true;
            else                                    // there is a global
                return false;
        }
        else                    // something weird has happened - the parent can't be null
            return false;
    }

    /**
     * Checks whether the node is a reference to a Globally defined setting.
     *
     * @return true if the node name is "RefGlobalFormatSettings" - therefore is a reference, not a setting
     */
    public boolean isGlobalReference()
    {
        // Node names are compared exactly, including case. Any name other than these two also
        // counts as not a reference.
        String type = m_SettingsNode.getNodeName();
        if (type.compareTo(FORMATSETTINGS) == 0)
            return false;
        else if (type.compareTo(FORMATREF) == 0)
            return true;
        else
            return false;
    }

    public int doModal(int id)
    {
        // Any id other than 0 returns 0, the same value as a cancelled dialog. This matches
        // hasDialog, which reports a dialog only for id 0.
        if (id == DLGTYPE_SETTINGS)
            return doSettingsDialog(getMessageSettingsType());
        else
            return 0;   // something wrong if we get here
    }

    /*!
     * This function presents the appropriate settings dialog
     *
     * @param policyType The type of settings dialog to be presented.
     * @return 1 if OK is pressed, 0 if cancelled.
     */
    int doSettingsDialog(int policyType)
    {
        // what type of settings are we editing?
        String lookupType = LOOKUPTYPE_CORRUPTED;
        // Title and help lookup type start as corrupted and are overridden for the other three
        // types, just as in getLookupType.
        String settingsTitle = res.getString("Corrupted");
        if (policyType == TYPE_ENCRYPTED)
        {
            settingsTitle = res.getString("Encrypted");
            lookupType = LOOKUPTYPE_ENCRYPTED;
        }
        else if (policyType == TYPE_PROTECTED)
        {
            settingsTitle = res.getString("Protected");
            lookupType = LOOKUPTYPE_PROTECTED;
        }
        else if (policyType == TYPE_SIGNED)
        {
            settingsTitle = res.getString("Signed");
            lookupType = LOOKUPTYPE_SIGNED;
        }
        // setUIConfig must have been called before a dialog is opened.
        MessageDialog md = new MessageDialog(m_UIConfig.getParentFrame(),
                settingsTitle, this, lookupType, m_Locale);
        // Data is loaded before the global name is set and before show. IsOK is read only after
        // show returns, and the method returns 1 for OK and 0 for cancel.
        md.loadData();
		if (!(isEditingGlobal()))
		{
            // Only policy settings get the inherit option, because global settings have nothing to
            // inherit from.
            md.setHasGlobal(true, getGlobalName());
		}
		md.show();
        if (md.IsOK())
        {
            return 1;
        }
        return 0;
    }

    /**
     * Return the Policy Node with the specified ID among the direct children of pNode.
     *
     * @param pNode node whose children are searched
     * @param id the ID to search for
     * @return The Policy Node which contains this ID, if any
     */
    Node getPolicy(Node pNode, String id)
    {
        // Only direct element children named "Policy" are checked, and the first one with an equal
        // ID wins. id must not be null, because compareTo throws NullPointerException on a null
        // argument.
        NodeList    nl = pNode.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++)
        {
            Node    n = nl.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE)
                if (n.getNodeName().compareTo("Policy") == 0)
                {
                    String val = DOMUtil.getAttr(n, "ID");
                    if ((val != null) && (val.compareTo(id) == 0))
                        return n;
                }
        }
        return null;
    }

    /**
     * Return the FormatSettings Node with the specified name among the direct children of pNode.
     *
     * @param pNode node whose children are searched
     * @param name the name to search for
     * @return The FormatSettings Node with this name, if any
     */
    Node getFormat(Node pNode, String name)
    {
        // This is the same search as getPolicy, but for FormatSettings by name, and name must not
        // be null for the same reason. It returns null when no child matches or pNode has no
        // children.
        NodeList nl = pNode.getChildNodes();
        int len = nl.getLength();
        for (int i = 0; i < len; i++)
        {
            Node    n = nl.item(i);
            int nType = n.getNodeType();
            if (nType == Node.ELEMENT_NODE)
                if (n.getNodeName().compareTo(FORMATSETTINGS) == 0)
                {
                    String val = DOMUtil.getAttr(n, "name");
                    if ((val != null) && (val.compareTo(name) == 0))
                        return n;
                }
        }
        return null;
    }

    public String   getGlobalName()
    {
	    // A global policy is matched by sharing the ID of the policy that holds these settings.
	    String    PolID = getPolicyID();            // global will have same ID
	    String    glob = null;                	// results returned here

	    Node r = DOMUtil.getRoot(m_PolicyDoc, "PolicySet");
	    if (r != null)
	    {
	     	Node[]     pp = DOMUtil.getAllNodes(r, "GlobalSettings");

	       	if (pp != null)
	 	{
      	         	boolean    done = false;
	    	// Every GlobalSettings node is searched. When several contain a Policy with this ID,
	    	// the last one decides the result, and with no match null is returned.
	    	for (int i=0; !done && pp != null && i < pp.length; i++)    // look through all GlobalSettings nodes
	    	{
	    	    Node n = DOMUtil.locateNodeWithID(pp[i], "Policy", PolID);
			if (null != n)
			{
				String str = DOMUtil.getAttr(n, "name");
				// This needs m_XMLRes from the two-argument setDOMNode. The name attribute is used
				// as the resource key.
				glob = m_XMLRes.getValue(str);
				// When the loader has no value for the key, the untranslated name attribute is
				// used instead.
				if (glob == null)
				{
					glob = str;
				}
			}
	 	}
	     }
	 }

        return glob;
    }
}
