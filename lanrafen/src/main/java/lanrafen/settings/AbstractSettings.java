/*
 * Base class for editing one settings element inside a policy DOM, backing the ISettings
 * interface. A settings object is bound to its element through setDOMNode, reaches the owning
 * policy and identity elements by walking fixed numbers of parents, and finds the matching entry
 * under the PolicySet's GlobalSettings when it is a global reference. It reads and writes the
 * enabled attribute and opens either a subclass-specific settings dialog, built by reflection, or
 * a time picker whose choice is stored as a RefTimeRestriction child. Callers set the root
 * documents, DOM node, locale and UI config before calling the display-name, summary or dialog
 * methods. The XML resource loader is static, so every instance shares it.
 */
package lanrafen.settings;

import interfaces.IApplicationHelper;
import interfaces.ISettings;
import interfaces.ITreeListener;
import interfaces.IUIConfig;

import java.lang.reflect.Constructor;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import lanrafen.DOMUtil;
import lanrafen.RuleValidator;
import lanrafen.TimePicker;
import lanrafen.TimeRestriction;
import lanrafen.XMLResourceLoader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import resources.Resources;

/**
 * Subclasses provide the element name, settings name, type, package and resource keys, and the
 * base class uses them to search and build DOM elements.
 */
public abstract class AbstractSettings implements ISettings
{
    /**
     * The settings string is the element name searched for in a global PolicyStatement; the
     * package name both matches the package attribute and forms the resource bundle base name
     * "<package>.Res".
     */
    public abstract String getSettingsString();
    public abstract String getSettingsName();
    public abstract String getSettingsType();
    public abstract String getGlobalRefString();
    public abstract String getDisplayNameResourceKey();
    public abstract String getSummaryTextResourceKey();
    public abstract Class getDialogClass();
    public abstract String getPackageName();

    /**
     * The <GlobalSettings> under <PolicySet> are searched in order, and the first Policy with this policy's ID is used.
     * Returns null when there is no root or no match.
     */
    public String getGlobalName()
    {
        String globalName = null;
        String policyID = getPolicyID();
        Node rootNode = DOMUtil.getRoot(getPolicyDoc(),"PolicySet");
        if (rootNode != null)
        {
            Node [] globalSettings = DOMUtil.getAllNodes(rootNode,"GlobalSettings"); // gets all <GlobalSettings>
            if (globalSettings != null)
            {		
                boolean fDone = false;
                for (int i=0;!fDone && globalSettings != null && i < globalSettings.length;i++)	// loop over all
                {
                    Node globalPolicy = DOMUtil.locateNodeWithID(globalSettings[i],"Policy",policyID); // use ID attr for comparison
                    if (null != globalPolicy) // found
                    {
                        fDone = true; // exit to not find next instance
                        String globalNameAttr = DOMUtil.getAttr(globalPolicy,"name");
                        // The name attribute is used as a key into the shared XML resource table,
                        // and the raw attribute is kept when that table has no value for it.
                        // Requires an earlier setDOMNode with a non-null resource document,
                        // because xmlRes is only created there.
                        globalName = xmlRes.getValue(globalNameAttr); // locale string
                        if(globalName == null)
                            globalName = globalNameAttr;
                    }
                }
            }
        }
        return globalName;
    }

    /**
     * Finds the same global Policy as getGlobalName, then the element in its PolicyStatement whose
     * tag is getSettingsString() and whose package attribute equals getPackageName(), and returns
     * that element's enabled attribute, or null if no Policy matches.
     */
    public String getGlobalEnabled()
    {
        String policyID = getPolicyID();
        String globalEnabled = null;
        Node rootNode = DOMUtil.getRoot(getPolicyDoc(),"PolicySet");
        if (rootNode != null)
        {
            Node [] globalSettings = DOMUtil.getAllNodes(rootNode,"GlobalSettings"); // gets all <GlobalSettings>
            boolean fDone = false;
            for (int i=0;!fDone && i < globalSettings.length;i++)	// loop over all
            {
                if (globalSettings[i] != null)
                {
                    Node policy = DOMUtil.locateNodeWithID(globalSettings[i],"Policy",policyID); // use ID attr for comparison
                    if (null != policy) // found
                    {
                        fDone = true; // exit to not find next instance
                        Node policyStatementNode = DOMUtil.getNode(policy,"PolicyStatement");
                        Node matchingSettingNode = DOMUtil.locateNodeByAttribute(policyStatementNode,getSettingsString(),"package",getPackageName());
                        globalEnabled = DOMUtil.getAttr(matchingSettingNode,"enabled"); // retrieve enabled attribute
                    }
                }
            }
        }
        return globalEnabled;
    }

    public Node getPolicyDoc()
    {
        return m_PolicyDoc;
    }

    public Node getResNode()
    {
        return m_resNode;
    }

    public String getPolicyType()
    {
        // The grandparent of the settings element is taken as the Policy, matching the Policy,
        // PolicyStatement, settings nesting searched in getGlobalEnabled.
        Node policy = m_ParentNode.getParentNode().getParentNode();
        return DOMUtil.getAttr(policy,"type");
    }

    public String getPolicyID()
    {
        Node policy = m_ParentNode.getParentNode().getParentNode();
        return DOMUtil.getAttr(policy,"ID");
    }
    public Locale getLocale()
    {
        return m_Locale;
    }

    public IApplicationHelper getApplicationHelper()
    {
        return m_AppHelper;
    }

    protected IUIConfig getUIConfig()
    {
        return m_UIConfig;
    }

    public ResourceBundle getRes()
    {
        return res;
    }

    public String getDomain()
    {
        if(!isEditingGlobal()) {
            // Four levels above the settings element is the Identity element (as in
            // showTimeDialog); global settings have no domain, so null is returned for them.
            Node identityNode = m_ParentNode.getParentNode().getParentNode().getParentNode().getParentNode();
            if(identityNode != null) {
                return DOMUtil.getAttr(identityNode, "name");
            }
        }
        return null;
    }

    public void setLocale(Locale l)
    {
        m_Locale = l;
        // Replaces the bundle on every locale change; getSummaryText, getDisplayName and the
        // dialog messages all read res, so this must run first.
        res = ResourceBundle.getBundle(getPackageName() + ".Res", l);
    }

    public void setIcon(ImageIcon i)
    {
        m_Icon = i;
    }

    public ImageIcon getIcon()
    {
        // The cast holds because m_Icon is only assigned through setIcon, which takes an
        // ImageIcon.
        return (ImageIcon)m_Icon;
    }

    public Icon getHelpIcon()
    {
        return m_HelpIcon;
    }

    public void setTreeListener(ITreeListener t)
    {
        m_TreeListener = t;
    }

    /**
     * A missing Help.gif surfaces as a NullPointerException, which is caught so construction still
     * succeeds with m_HelpIcon left null.
     */
    public AbstractSettings() {
        try {
            m_HelpIcon = new ImageIcon(Resources.getJarResourceFile("Help.gif"));
        } catch(NullPointerException npe) {
            System.out.println("Could not load help icon");
        }
    }

    public String getSummaryText()
    {
        return res.getString(getSummaryTextResourceKey());
    }

    public String getDisplayName()
    {
        return res.getString(getDisplayNameResourceKey());
    }

    public void setCodebase(String codebase)
    {
    }

    /**
     * Returns 1 or 0 for a local element whose enabled is "1" or otherwise, 3 or 4 for a global
     * reference whose global entry's enabled is "1" or otherwise, and 2 when no value was found.
     * For example, a RefGlobalSettings node whose global entry has enabled="0" yields 4.
     */
    public int getEnabledState()
    {
        String enabled = null;
        // Own attributes are read only when the element has attributes; for a global reference
        // this value is discarded and replaced below.
        if(m_ParentNode.hasAttributes())
            enabled = ((Element)m_ParentNode).getAttribute("enabled");
        if (!isGlobalReference())
        {
            if (null !=enabled)
            {
                if (enabled.compareTo("1") == 0)
                    return 1;
                return 0;
            }
        }
        else // global
        {
            enabled = getGlobalEnabled();
            if (null != enabled)
            {
                if (enabled.compareTo("1") == 0)
                    return 3;
                return 4;
            }
        }
        return 2;
    }

    /**
     * Always writes on the bound element itself, so for a global reference the global entry is
     * left unchanged.
     */
    public void setEnabledState(boolean enabled)
    {
        String sEnabled = (enabled)?"1":"0";
        Element ele = (Element)m_ParentNode;
        ele.setAttribute("enabled",sEnabled);
    }

    /**
     * Only the settings dialog is reported, so showTimeDialog does nothing unless a subclass also
     * answers true for DLGTYPE_TIME.
     */
    public boolean hasDialog(int dialogType)
    {
        if(dialogType == DLGTYPE_SETTINGS)
            return true;
        return false;
    }

    // dialogType 0 opens the settings dialog, 2 the time dialog
    public int doModal(int dialogType)
    {
        if(dialogType == DLGTYPE_SETTINGS)
        {
            // The actual class type of this instance can only be determined dynamically
            // so use reflection to dynamically access it.
            AbstractSettingsDialog dlg = null;
            try
            {
                Class c = getDialogClass();
                // The subclass dialog must declare a public constructor taking (Frame, String,
                // boolean, ResourceBundle, AbstractSettings), matching DLG_CONSTRUCT_PARAMS and
                // the argument array below, which passes an empty title, modal true, the current
                // bundle and this object.
                Constructor cons = c.getConstructor(DLG_CONSTRUCT_PARAMS);
                Object args[] = new Object[] {getUIConfig().getParentFrame(),"",new Boolean(true),res,this};
                dlg = (AbstractSettingsDialog)cons.newInstance(args);
                dlg.pack();
                // The dialog is built modal, so show blocks and IsOK is read only after the user
                // closes it.
                dlg.show();
                if(dlg.IsOK())
                    return 1;
                else
                    return 0;
            }
            catch(Exception exc)
            {
                exc.printStackTrace();
                // Any reflection or dialog failure is printed and reported as 0, the same result
                // as a cancelled dialog.
                return 0;
            }
        }
        else if(dialogType == DLGTYPE_TIME)
        {
            return showTimeDialog();
        }
        return 0;
    }

    public int showTimeDialog()
    {
        if(!hasDialog(DLGTYPE_TIME))
        {
            return 0;
        }
        Node policyRoot = getDOMNode().getParentNode().getParentNode().getParentNode().getParentNode(); // <Identity>
        String domain = DOMUtil.getAttr(policyRoot,"name");	// policy domain name
        TimeRestriction tr = TimeRestriction.getInstance((Document)getPolicyDoc(), domain);
        TimePicker tpDlg = new TimePicker(tr, m_UIConfig.getParentFrame(), m_Locale);
        tpDlg.setLocale(this.m_Locale);
        tpDlg.setTimeID(getTimeIDFromNode(getDOMNode()));
        tpDlg.setModal(true);
        tpDlg.show();
        if(tpDlg.isOK())
        {
            // True means no other element already holds the chosen time ID; either lookup below
            // can clear it.
            boolean bFound = true;
            Node parent = getDOMNode().getParentNode();
            Node foundNode = null;
            // RuleValidator.findTimeRef is asked, under the same parent, first for
            // global-reference elements and then for plain settings elements with this settings
            // name and the chosen time ID. Finding this very element is not a conflict, but
            // finding any other element blocks the write and shows the TimeExists message.
            foundNode = RuleValidator.findTimeRef(foundNode, parent, tpDlg.getTimeID(), getGlobalRefString(),getSettingsName(),false);
            if(foundNode != null && foundNode != getDOMNode())
                bFound = false;
            foundNode = RuleValidator.findTimeRef(null, parent, tpDlg.getTimeID(), getSettingsString(),getSettingsName(),false);
            if(foundNode != null && foundNode != getDOMNode())
                bFound = false;
            if(bFound)
            {
                // The reference is written only after both checks pass, so a rejected choice
                // leaves the existing RefTimeRestriction untouched.
                writeTimeRef(getDOMNode(), tpDlg.getTimeID());
                return 1;
            }
            JOptionPane.showMessageDialog(null,res.getString("TimeExists"),res.getString("Information"),JOptionPane.INFORMATION_MESSAGE);
            return 0;
        }
        return 0;
    }

    public void setRootDocuments(Node policy, Node rules)
    {
        m_PolicyDoc = policy;
        m_RulesDoc = rules;
    }

    /**
     * Synchronized because it updates the static loader shared by all instances. A null resource
     * node keeps the current loader, and the loader is only rebuilt when a different node arrives,
     * which must be a Document for the cast to succeed.
     */
    public synchronized void setDOMNode(Node node, Node resNode)
    {
        m_ParentNode = node;
        try
        {
            if(resNode != null && !resNode.equals(m_resNode))
            {
                m_resNode = resNode;
                xmlRes = new XMLResourceLoader((Document)resNode);
            }
        }
        catch(Exception xcp)
        {
            // Cast or loader failures are only printed, so the object stays bound to the new node.
            System.out.println(""+resNode);
            xcp.printStackTrace();
        }
    }

    public Node getDOMNode()
    {
        return m_ParentNode;
    }

    /**
     * Settings and FormatSettings elements are local; RefGlobalSettings and
     * RefGlobalFormatSettings are references; any other element name counts as local.
     */
    public boolean isGlobalReference()
    {
        String node_type = m_ParentNode.getNodeName();
        if(node_type.equals("Settings") || node_type.equals("FormatSettings"))
        {
            return false;
        }
        else if(node_type.equals("RefGlobalFormatSettings") || node_type.equals("RefGlobalSettings"))
        {
            return true;
        }
        return false;
    }

    /**
     * Global editing is assumed when the element's parent has neither an Identity nor a
     * RefAuxGroup child; an element with no parent is treated as not global.
     */
    public boolean isEditingGlobal()
    {
        Node parent = m_ParentNode.getParentNode();
        if(parent != null)
        {
            Node identityNode = DOMUtil.getNode(parent,"Identity");
            if(identityNode == null)
            {
                Node groupNode = DOMUtil.getNode(parent,"RefAuxGroup");
                if(groupNode == null)
                {
                    return true;
                }
            }
        }
        return false;
    }

    public void setApplicationHelper(IApplicationHelper ihelper)
    {
        m_AppHelper = ihelper;
    }

    public void setUIConfig(IUIConfig iconfig)
    {
        m_UIConfig = iconfig;
    }

    public String getXmlResourceString(String key)
    {
        // Depends on xmlRes having been created by a setDOMNode call with a resource document.
        return xmlRes.getValue(key);
    }

    public JPanel getPanel()
    {
        throw new UnsupportedOperationException("Method getPanel() not yet implemented.");
    }

    public void setParentPanel(JPanel panel)
    {
        throw new UnsupportedOperationException("Method setParentPanel() not yet implemented.");
    }

    public void setLeftPane(JPanel panel)
    {
        throw new UnsupportedOperationException("Method setLeftPane() not yet implemented.");
    }

    public boolean hasApply()
    {
        throw new UnsupportedOperationException("Method hasApply() not yet implemented.");
    }

    public void doApply()
    {
        throw new UnsupportedOperationException("Method doApply() not yet implemented.");
    }

    public void doMenuAction(String action)
    {
        throw new UnsupportedOperationException("Method doMenuAction() not yet implemented.");
    }

    public void doToolbarAction(String action)
    {
        throw new UnsupportedOperationException("Method doToolbarAction() not yet implemented.");
    }

    public boolean hasModified()
    {
        throw new UnsupportedOperationException("Method hasModified() not yet implemented.");
    }

    public Node getClipboardNode()
    {
        throw new UnsupportedOperationException("Method getClipboardNode() not yet implemented.");
    }

    public void setClipboardNode(Node clipNode)
    {
        throw new UnsupportedOperationException("Method setClipboardNode() not yet implemented.");
    }

    public boolean doDropInto(Node dropNode)
    {
        throw new UnsupportedOperationException("Method doDropInto() not yet implemented.");
    }

    public boolean canDropInto(Node destNode)
    {
        throw new UnsupportedOperationException("Method doDropInto() not yet implemented.");
    }

    public String getMenuItemName(int index)
    {
        throw new UnsupportedOperationException("Method getMenuItemName() not yet implemented.");
    }

    public String getMenuItemAction(int index)
    {
        throw new UnsupportedOperationException("Method getMenuItemAction() not yet implemented.");
    }

    public int getMenuCount()
    {
        throw new UnsupportedOperationException("Method getMenuCount() not yet implemented.");
    }

    public JToolBar getToolbar()
    {
        throw new UnsupportedOperationException("Method getToolbar() not yet implemented.");
    }

    public Vector getToolbarActions()
    {
        throw new UnsupportedOperationException("Method getToolbarActions() not yet implemented.");
    }

    public Object getInstanceData()
    {
        // No per-instance data is kept, so the matching setter below discards its argument.
        return null;
    }

    public void setInstanceData(Object data)
    {
    }

	/**
	 *--------------------------------------------------------------------------------
	 * helpers
	 *--------------------------------------------------------------------------------
	 */
    public static void writeTimeRef(Node settingsNode, String timeID)
    {
        // A null ID removes the first RefTimeRestriction child if there is one; otherwise the
        // existing child's ID is overwritten, so the element keeps at most the one reference this
        // method manages.
        if(timeID == null)
        {
        // No time, remove old reference.
            Node child = DOMUtil.getNode(settingsNode,"RefTimeRestriction");
            if(child != null)
            {
                settingsNode.removeChild(child);
            }
        }
        else
        {
        // Get node to store time settings at.
            Node child = DOMUtil.getNode(settingsNode,"RefTimeRestriction");

        // Make sure time node exists.
            if(child == null)
            {
            // Append a new reference node.
                child = settingsNode.getOwnerDocument().createElement("RefTimeRestriction");
                ((Element)child).setAttribute("ID",timeID);
                // The new reference is created in the settings element's own document and appended
                // after any existing children.
                settingsNode.appendChild(child);
            }
            else
            {
                ((Element)child).setAttribute("ID",timeID);
            }
        }
    }

    /**
     * Returns null both when no RefTimeRestriction child exists and when a runtime error occurs
     * while reading it; the error is printed.
     */
    public static String getTimeIDFromNode(Node settingsNode)
    {
        try
        {
        // Get node to store time settings at.
            Node child = DOMUtil.getNode(settingsNode,"RefTimeRestriction");
            if(child == null)
            {
                return null;
            }
            return DOMUtil.getAttr(child,"ID");
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static void setPolicyLevelHelp(boolean level)
    {
        // Static, so the help-level flag is shared by every settings instance.
        m_PolicyLevelHelp = level;
    }

    public static boolean getPolicyLevelHelp()
    {
        return m_PolicyLevelHelp;
    }

//	--------------------------------------------------------------------------------
//	members
//	--------------------------------------------------------------------------------
    Node m_PolicyDoc;	// the policy document
    /**
     * Set together with m_PolicyDoc by setRootDocuments.
     */
    Node m_RulesDoc;
    Node m_ParentNode;	// the DOM node corresponding to the settings object
    Node m_resNode;	// resources

    Icon m_HelpIcon;	// help icon
    /**
     * Stored as Icon but only ever set through setIcon with an ImageIcon.
     */
    Icon m_Icon;

    Locale m_Locale;
    ResourceBundle res;
    /**
     * Static and replaced by setDOMNode, so a new resource document changes the lookups of every
     * instance.
     */
    static XMLResourceLoader xmlRes;

    IApplicationHelper m_AppHelper;
    IUIConfig m_UIConfig;

    ITreeListener m_TreeListener;

    /**
     * Starts false and changes only through setPolicyLevelHelp.
     */
    static boolean m_PolicyLevelHelp=false;

//	--------------------------------------------------------------------------------
//	Reflection
//	--------------------------------------------------------------------------------
    private static Class [] DLG_CONSTRUCT_PARAMS =
            {
                    (AbstractSettings.frameClass == null)?(AbstractSettings.frameClass=classForName("java.awt.Frame")):AbstractSettings.frameClass,
                    (AbstractSettings.stringClass == null)?(AbstractSettings.stringClass=classForName("java.lang.String")):AbstractSettings.stringClass,
                    Boolean.TYPE,
                    (AbstractSettings.resourceBundleClass == null)?(AbstractSettings.resourceBundleClass=classForName("java.util.ResourceBundle")):AbstractSettings.resourceBundleClass,
                    (AbstractSettings.abstractSettingsClass == null)?(AbstractSettings.abstractSettingsClass=classForName("lanrafen.settings.AbstractSettings")):AbstractSettings.abstractSettingsClass
            };
    /**
     * The four caches are filled by the DLG_CONSTRUCT_PARAMS initializer above. Because they have
     * no initializers of their own, static initialization does not reset the values assigned
     * there.
     */
    static Class frameClass;
    static Class stringClass;
    static Class resourceBundleClass;
    static Class abstractSettingsClass;
    /**
     * A missing class becomes a NoClassDefFoundError, so the failure appears as an error while the
     * class is being initialized rather than as a checked exception.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException exc)
        {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}
