package talrenix;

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
import lanrafen.TimePicker;
import lanrafen.TimeRestriction;
import lanrafen.XMLResourceLoader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import resources.Resources;

public class Settings implements ISettings, IHelpInterface
{
    /**
     * Shared by every instance. It starts as the English bundle, and setLocale replaces it for all
     * instances, so the most recent locale set wins. The cast throws a ClassCastException when the
     * class loads if the bundle found is not a ShortcutResourceBundle.
     */
    public static ShortcutResourceBundle res =
	(ShortcutResourceBundle)ResourceBundle.getBundle("talrenix.Res_en");
    Locale              m_Locale            = null;
    /**
     * The policy root, stored by setRootDocuments; showTimeDialog casts it to a Document, so it
     * must be one by the time the time dialog is opened.
     */
    Node                m_PolicyDoc         = null;
    /**
     * The rules root, searched for a RuleSet root by getSummaryText and getDisplayName to resolve
     * reference IDs into rule and group names.
     */
    Node                m_RulesDoc          = null;
    /**
     * The node being edited, set by either setDOMNode overload; almost every method dereferences
     * it, so it must be set before they are called.
     */
    Node                m_ParentNode        = null;
    JPanel              m_ParentPanel       = null;
    XMLResourceLoader   m_xmlRes            = null;
    /**
     * The icons are static, yet the constructor reloads them, so each new instance overwrites the
     * icons held for all instances.
     */
    private static Icon m_RuleIcon              = null;
    private static Icon m_RuleGroupIcon         = null;
    private static Icon m_HelpIcon              = null;
    IApplicationHelper  m_AppHelper         = null;
    IUIConfig           m_UIConfig          = null;
    ITreeListener       m_TreeListener      = null;
    static final String FORMATSETTINGS      = "FormatSettings";
    static final String SETTINGS            = "Settings";
    static final String RULE                = "Rule";
    static final String RULEGROUP           = "RuleGroup";
    static final String REFRULE             = "RefRule";
    static final String REFRULEGROUP        = "RefRuleGroup";
    static final String REFTIME             = "RefTimeRestriction";
    static final String POLICYSTATEMENT     = "PolicyStatement";
    static final String POLICY              = "Policy";
    static final String TYPE                = "type";
    static final String FORMATREF           = "RefGlobalFormatSettings";
    static final String SETTINGSREF         = "RefGlobalSettings";
    static final String MAILNAME            = "Mail Size Limiting";
    static final String AVNAME              = "McAfee Anti-Virus Settings";
    static final String SPAMNAME            = "McAfee Anti-Spam Settings";
    static final String FFNAME              = "Format Blocking";
    /**
     * Computed only by the two-argument setDOMNode; the one-argument overload leaves it as it was.
     */
    boolean             m_GlobalPolicy      = false;


    public
	Settings()
    {
	// If loading throws a RuntimeException, icons not yet assigned keep their earlier value (null
	// on first use), so getIcon and getHelpIcon can return null.
	try
	{
	    m_RuleIcon = new ImageIcon(Resources.getJarResourceFile(
					   "ContentRuleSingular.gif"));
	    m_RuleGroupIcon = new ImageIcon(Resources.getJarResourceFile(
						"ContentRuleGroup.gif"));
	    m_HelpIcon = new ImageIcon(Resources.getJarResourceFile("Help.gif"));
	}
	catch (RuntimeException re)
	{
	    System.out.println("Couldn't load Mail Size Filter Icon");
	}
    }

    //*************************************************************************
    // Implementation of IHelpInterface methods
    //*************************************************************************
    public String
	getHelpId()
    {
	return "POLICYSTATEMENT/PROPERTIES";
    }

    public Icon
	getHelpIcon()
    {
	return m_HelpIcon;
    }

    //*************************************************************************
    // Implementation of ISettings methods
    //*************************************************************************

    public void
	setLocale(Locale locale)
    {
	m_Locale = locale;
	// Reloads the shared bundle for the given locale, so later lookups through res in every
	// instance use this locale.
	res = (ShortcutResourceBundle)ResourceBundle.getBundle(
	    "talrenix.Res",m_Locale);
    }

    public Locale
	getLocale()
    {
	return m_Locale;
    }


    public void
	setRootDocuments(Node policyDoc, Node rulesDoc)
    {
	m_PolicyDoc = policyDoc;
	m_RulesDoc = rulesDoc;
    }

    public void
	setDOMNode(Node parentNode, Node refdocument)
    {
	m_ParentNode = parentNode;
	// The loader is built from refdocument and is handed out unchanged by getXMLResource.
	m_xmlRes = new XMLResourceLoader(refdocument);

	try
	{
	    // If this is a Global Policy
	    if(m_ParentNode.getNodeName().compareTo(POLICY) == 0)
		m_GlobalPolicy = true;
	    // A rule reference belongs to a global policy when it sits under GlobalSettings
	    else if((m_ParentNode.getNodeName().compareTo(REFRULE) == 0) ||
		    (m_ParentNode.getNodeName().compareTo(REFRULEGROUP) == 0))
	    {
		// Walks three ancestors up, e.g. RefRule, then two container levels, then an element named
		// GlobalSettings. If an intermediate ancestor is null, the NullPointerException is caught
		// below. When the name does not match, the flag is left unchanged rather than cleared.
		if(m_ParentNode.getParentNode().getParentNode().getParentNode().getNodeName().compareTo("GlobalSettings") == 0)
		    m_GlobalPolicy = true;
	    }
	    else
		m_GlobalPolicy = false;
	}
	catch(Exception ex)
	{
	    // Exceptions are only printed, so m_GlobalPolicy keeps whatever value it held before this
	    // call.
	    ex.printStackTrace();
	}
    }

    public boolean
	isGlobalPolicy()
    {
	return m_GlobalPolicy;
    }

    public boolean
	isNew()
    {
	// A PolicyStatement or Policy node is the container into which an entry is being added, so
	// doModal titles and sizes its dialog for adding; RefRule and RefRuleGroup nodes are existing
	// entries being modified.
	if( (getDOMNode().getNodeName().compareTo(POLICYSTATEMENT) == 0) ||
	    (getDOMNode().getNodeName().compareTo(POLICY) == 0)
	    )
	{
	    return true;
	}
	return false;
    }

    public void
	setDOMNode(Node parentNode)
    {
	// Unlike the two-argument overload, this one neither rebuilds the XML resource loader nor
	// recomputes m_GlobalPolicy.
	m_ParentNode = parentNode;
    }

    public String
	getDomain()
    {
	if(isNew())
	{
	    // For a new entry the node is the container, so the domain element is three levels up; an
	    // existing reference sits one level deeper, so it is four levels up. Only the final
	    // ancestor is null-checked, and a null intermediate throws a NullPointerException.
	    Node tmp = m_ParentNode.getParentNode().getParentNode().getParentNode();
	    if(tmp != null)
		return DOMUtil.getAttr(tmp,"name");
	}
	else
	{
	    Node tmp = m_ParentNode.getParentNode().getParentNode().getParentNode().getParentNode();
	    if(tmp != null)
		return DOMUtil.getAttr(tmp,"name");
	}
	return null;
    }

    // interface method not used here
    public void
	setCodebase(String codebase)
    {
    }

    public Node
	getDOMNode()
    {
	return m_ParentNode;
    }

    public void
	setApplicationHelper(IApplicationHelper appHelper)
    {
	m_AppHelper = appHelper;
    }

    public IApplicationHelper
	getApplicationHelper()
    {
	return m_AppHelper;
    }

    public void
	setUIConfig(IUIConfig uiConfig)
    {
	m_UIConfig = uiConfig;
    }

    public IUIConfig
	getUIConfig()
    {
	return m_UIConfig;
    }

    public String
	getSummaryText()
    {
	try
	{
	    if(!isNew() )
	    {
		// Resolves a RefRule by searching each RuleGroup directly under the RuleSet root for a
		// Rule with this ID, returning the first match's description. New nodes, RefRuleGroup
		// nodes, misses and exceptions all fall through to the localized RuleGroup text.
		String id = DOMUtil.getAttr(m_ParentNode, "ID");
		Node rootRuleSet = DOMUtil.getRoot(m_RulesDoc,"RuleSet");
		if(m_ParentNode.getNodeName().compareTo(REFRULE) == 0)
		{
		    NodeList nl = rootRuleSet.getChildNodes();
		    for(int i = 0; i < nl.getLength(); i++)
		    {
			Node child = nl.item(i);
			if (child.getNodeName().compareTo(RULEGROUP) == 0)
			{
			    Node rule = DOMUtil.locateNodeWithID(child,RULE,id);
			    if(rule != null)
			    {
				String name = DOMUtil.getAttr(rule, "description");
				return name;
			    }
			}
		    }
		}
	    }
	}
	catch(Exception ex)
	{
	    ex.printStackTrace();
	}

	return res.getString("RuleGroup");
    }

    public String
	getDisplayName()
    {
	try
	{
	    if(!isNew() )
	    {
		String id = DOMUtil.getAttr(m_ParentNode, "ID");
		Node rootRuleSet = DOMUtil.getRoot(m_RulesDoc,"RuleSet");
		// If the node is a Rule Group
		if(m_ParentNode.getNodeName().compareTo(REFRULEGROUP) == 0)
		{
		    // Rule groups are looked up directly under the RuleSet root, whereas rules must be
		    // searched one level deeper inside each group.
		    Node ruleGroup = DOMUtil.locateNodeWithID(rootRuleSet,RULEGROUP,id);
		    if(ruleGroup != null)
		    {
			String name = DOMUtil.getAttr(ruleGroup, "name");
			return name;
		    }
		}
		if(m_ParentNode.getNodeName().compareTo(REFRULE) == 0)
		{
		    NodeList nl = rootRuleSet.getChildNodes();
		    for(int i = 0; i < nl.getLength(); i++)
		    {
			Node child = nl.item(i);
			if (child.getNodeName().compareTo(RULEGROUP) == 0)
			{
			    Node rule = DOMUtil.locateNodeWithID(child,RULE,id);
			    if(rule != null)
			    {
				String ruleName = DOMUtil.getAttr(rule, "name");
				String ruleGroupName = DOMUtil.getAttr(rule.getParentNode(), "name");

				// A rule is shown with its group as a prefix, e.g. group "Attachments" and rule
				// "Executables" give "Attachments > Executables".
				return (ruleGroupName +" > "+ruleName);
			    }
			}
		    }
		}
	    }
	}
	catch(Exception ex)
	{
	    ex.printStackTrace();
	}
	// Reached for new nodes, for unresolved IDs and after any exception.
	return res.getString("NameNotFound");
    }

    public ImageIcon
	getIcon()
    {
	// Container nodes and any other node types get no icon.
	if(m_ParentNode.getNodeName().compareTo(REFRULE) == 0)
	    return (ImageIcon)m_RuleIcon;
	if(m_ParentNode.getNodeName().compareTo(REFRULEGROUP) == 0)
	    return (ImageIcon)m_RuleGroupIcon;

	return (ImageIcon)null;
    }

    public JPanel
	getPanel()
    {
	return null;
    }

    public void
	setParentPanel(JPanel panel)
    {
	m_ParentPanel = null;
    }

    public XMLResourceLoader
	getXMLResource()
    {
	return m_xmlRes;
    }

    // interface method not used here
    public void
	setLeftPane(JPanel panel)
    {
    }

    public void
	setTreeListener(ITreeListener listener)
    {
	m_TreeListener = listener;
    }

    public int
	getEnabledState()
    {
        // A value of "1" means enabled, and any other value, such as "0", means disabled. A
        // missing attribute means the node has no enable switch.
        String attrEnabled = DOMUtil.getAttr(m_ParentNode, "enabled");
        int enabled;
        if (null != attrEnabled) {
            if (0 == attrEnabled.compareTo("1")) {
                enabled = STATE_ENABLED;
            } else {
                enabled = STATE_DISABLED;
            }
        }
        else {	// no enabled attribute present
            enabled = STATE_NOT_RELEVANT;
        }
        return enabled;
    }
    public void
	setEnabledState(boolean enabled)
    {
	// The cast requires the node to be an Element. The values written, "1" and "0", are the ones
	// getEnabledState reads back.
	Element element = (Element)m_ParentNode;
	if (enabled) {
	    element.setAttribute("enabled", "1");
	} else {
	    element.setAttribute("enabled", "0");
	}
    }

    public boolean
	hasDialog(int action)
    {
	// Only the settings and time dialogs are offered; doModal returns STATUS_CANCEL for any other
	// action.
	if( (action == DLGTYPE_SETTINGS) || (action == DLGTYPE_TIME) )
	    return true;
	else
	    return false;
    }

    public String
	getPolicyType()
    {
	// The type attribute is read from the parent of a new non-global container, from the Policy
	// node itself for a new global policy, and from the grandparent of an existing reference.
	String str = null;

	if(isNew())
	{
	    if(!isGlobalPolicy())
		str = DOMUtil.getAttr(m_ParentNode.getParentNode(), "type");
	    else
		str = DOMUtil.getAttr(getDOMNode(), "type");	
	}
	else
	    str = DOMUtil.getAttr(m_ParentNode.getParentNode().getParentNode(), "type");

	return str;
    }

    public Node
	getPolicyDoc()
    {
	return m_PolicyDoc;
    }

    public Node
	getRulesDoc()
    {
	return m_RulesDoc;
    }

    public String
	getTimeIDFromNode(Node node)
    {
	try
	{
	    // Returns the ID of the first RefTimeRestriction child. It returns null when there is none
	    // or when a RuntimeException occurs.
	    Node timeRef = DOMUtil.getNode(node, REFTIME);
	    if(timeRef == null)
		return null;
	    else
		return DOMUtil.getAttr(timeRef,"ID");
	}
	catch(RuntimeException re)
	{
	    re.printStackTrace();
	    return null;
	}
    }

    void
	writeTimeRef(Node node, String timeID)
    {
	// A null ID means no time restriction, so any existing reference is removed; otherwise the
	// existing reference is updated, or a new one is appended if there is none.
	if(timeID == null)
	{
	    Node timeRestrict = DOMUtil.getNode(node, REFTIME);
	    if(timeRestrict != null)
		node.removeChild(timeRestrict);
	}
	else
	{
	    Node refTime = DOMUtil.getNode(node, REFTIME);

	    if( refTime == null )
	    {
		// The element is created from the edited node's owner document so that it can be appended
		// to a node in that same document.
		Element newTimeRef =
		    getDOMNode().getOwnerDocument().createElement(REFTIME);
		newTimeRef.setAttribute("ID",timeID);
		node.appendChild(newTimeRef);
	    }
	    else
		((Element)refTime).setAttribute("ID",timeID);
	}
    }

    int
	showTimeDialog()
    {
	Document timeDoc = (Document)getPolicyDoc();

	// Time restrictions are scoped to the domain found by getDomain, so the DOM ancestry it walks
	// must be present.
	TimeRestriction timeRestr = TimeRestriction.getInstance(timeDoc,getDomain());

	TimePicker picker = new TimePicker(timeRestr, m_UIConfig.getParentFrame(),
					   m_Locale);

	picker.applyLocale(m_Locale);


	// Preselects the current restriction. show blocks because the picker is modal, and the DOM is
	// written only when the user confirms with OK.
	String id = getTimeIDFromNode(m_ParentNode);
	picker.setTimeID(id);
	picker.setModal(true);
	picker.show();

	if(!picker.isOK())
	    return STATUS_CANCEL;
	else
	{
	    String timeid = picker.getTimeID();
	    writeTimeRef(getDOMNode(), timeid);
	    return STATUS_OK;
	}
    }

    public int
	doModal(int action)
    {
	// Only the time branch assigns result; the settings branch and unknown actions return
	// directly.
	int result = STATUS_CANCEL;

	try
	{
	    switch (action)
	    {
	    case DLGTYPE_SETTINGS:
	    {
		// The dialog receives this object so it can read and edit the node. It is shown at 400x400
		// when adding, or retitled and shown at 400x260 when modifying.
		SettingsPropertyDialog ad = new
		    SettingsPropertyDialog(m_UIConfig.getParentFrame(),
					   res.getString("AddSettings"),
					   true, m_Locale, this);
		if( isNew() )
		    ad.show(400,400);
		else
		{
		    ad.setTitle(res.getString("ModifySettings"));
		    ad.show(400,260);
		}
		if(ad.isOK())
		    return STATUS_OK;
		else
		    return STATUS_CANCEL;
	    }
	    case DLGTYPE_TIME:
	    {
		result = showTimeDialog();
		break;
	    }
	    default:
	    {
		return STATUS_CANCEL;
	    }
	    }
	}
	catch(Exception e)
	{
	    // Any exception from building or showing a dialog is reported as a cancel.
	    e.printStackTrace();
	    return STATUS_CANCEL;
	}
	return result;
    }

    public int
	numberOfElements(Node parent,String tagname)
    {
	int count = 0;

	// Counts only direct element children with an exact tag match; text and comment nodes and
	// deeper descendants are skipped. For example, two Rule children separated by whitespace text
	// give 2.
	for( Node child = parent.getFirstChild(); null != child;
	     child = child.getNextSibling() )
	{
	    if( (Node.ELEMENT_NODE == child.getNodeType()) &&
		(child.getNodeName().equals(tagname)) )
		count++;
	}
	return count;
    }

    public int
	numberOfPolicyElements(Node parent)
    {
	int count = 0;

	for( Node child = parent.getFirstChild(); null != child;
	     child = child.getNextSibling() )
	{
	    // Counts direct element children that are any of the six policy entry kinds: rule and
	    // group references, inline settings, and global settings references.
	    if( (Node.ELEMENT_NODE == child.getNodeType()) &&
		((child.getNodeName().equals(REFRULE)) ||
		 (child.getNodeName().equals(REFRULEGROUP)) ||
		 (child.getNodeName().equals(FORMATSETTINGS)) ||
		 (child.getNodeName().equals(SETTINGS)) ||
		 (child.getNodeName().equals(FORMATREF)) ||
		 (child.getNodeName().equals(SETTINGSREF))
		 )
		)
		count++;
	}
	return count;
    }

    public boolean
	hasModified()
    {
	// Always reports no unsaved changes. This method and the fixed clipboard, drop, menu, toolbar,
	// apply and instance-data methods below only return constants or do nothing.
	return false;
    }

    public Node
	getClipboardNode()
    {
	return null;
    }

    public void
	setClipboardNode(Node node)
    {
    }

    public boolean
	doDropInto(Node node)
    {
	return false;
    }

    public boolean
	canDropInto(Node node)
    {
	return false;
    }

    public String
	getSettingsName()
    {
	return null;
    }

    public String
	getMenuItemName(int i)
    {
	return null;
    }

    public String
	getMenuItemAction(int i)
    {
	return null;
    }

    public int
	getMenuCount()
    {
	return 0;
    }

    public JToolBar
	getToolbar()
    {
	return null;
    }

    public Vector
	getToolbarActions()
    {
	return null;
    }

    public boolean
	hasApply() {
	return false;
    }

    public void
    doApply()
    {
    }


    public void
	doMenuAction(String action)
    {
    }

    public void
	doToolbarAction(String action)
    {
    }

    public void
    setInstanceData(Object data)
    {}

    public Object
    getInstanceData()
    {
	return null;
    }
}
