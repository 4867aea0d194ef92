package solnevik;

import interfaces.IApplicationHelper;
import interfaces.IHelpInterface;
import interfaces.ILeftPaneNode;
import interfaces.ISettings;
import interfaces.ITreeListener;
import interfaces.IUIConfig;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.HyperlinkEvent;

import lanrafen.ActionPickerDialog;
import lanrafen.DOMUtil;
import lanrafen.NodeMenuItem;
import lanrafen.PoliciesXML;
import lanrafen.RuleValidator;
import lanrafen.StringUtils;
import lanrafen.XMLResourceLoader;
import lanrafen.naitableview.ITableViewCallback;
import lanrafen.naitableview.JNAIField;
import lanrafen.naitableview.JNAITableViewPanel;
import lanrafen.naitableview.TableSorter;
import lanrafen.settings.AbstractSettings;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import resources.Resources;

public class Settings
	implements
		ISettings,
		ITableViewCallback,
		ILeftPaneNode,
		ActionListener {
	/** Resource bundle */
	public static ResourceBundle res =
		ResourceBundle.getBundle("solnevik.Res_en");
	JNAITableViewPanel m_TableViewPanel;
	/** The node this object was set up with (Policy or PolicyStatement) */
	Node m_ParentNode = null;
	/** The policy set node */
	Node m_PolicySet = null;
	/** The domain node */
	Node m_Domain = null;
	/** The policies node */
	Node m_Policies = null;
	/** The policy statement node */
	Node m_PolicyStatementNode = null;
	/** The global policy statement node */
	Node m_GlobalPolicyStatementNode = null;
	/** The XML document containing policy data */
	Node m_PolicyDoc = null;
	Node m_RulesDoc = null;
	/** Type of policy statement */
	String m_PolicyType = null;
	/** XMLResourceLoader object to load language specific resources from the
	 * XML file */
	XMLResourceLoader xmlRes = null;
	/** The currently applied resource node */
	Node m_ResNode = null;
	/** Holds the instance of the AppHelper
	 * This object can be used for common tasks within the application, such
	 * as saving the configuration data.
	 */
	public static IApplicationHelper m_AppHelper = null;
	/** Holds the instance of the UIConfig object.
	 * This object contains various common flags which can be enquired by
	 * the settings properties.
	 */
	public static IUIConfig m_UiConfig = null;
	/**
	 * Provides callbacks to the tree view.
	 * This is used for acting on the tree elements (add/remove/rename).
	 */
	public static ITreeListener m_TreeCallback = null;
	/**
	 * Contains the list of menu items
	 */
	Vector m_MenuItems = new Vector();
	/**
	 * Contains the list of actions
	 */
	Vector m_ToolbarActions = new Vector();
	/**
	 * Holds the default locale
	 */
	Locale m_Locale = null;
	/**
	 * Holds the node in the clipboard
	 */
	Node m_ClipNode = null;
	/**
	 * Stores the reference to the newly pasted node
	 */
	Node m_PastedNode = null;
	/**
	 * Display name and ID of the identity shown in the header
	 */
	String m_IdentityDisplay = null;
	String m_IdentityID = null;
	/**
	 * Flag indicating whether this data node refers to the global data or
	 * the instance data within a policy block
	 */
	boolean m_GlobalPolicy = false;
	/**
	 * Component representing the panel on the right hand side of the UI
	 */
	JPanel m_ParentPanel;
	/**
	 * Reference to the left-hand pane
	 */
	JPanel m_LeftPane;
	/**
	 * Help button (at the top of the table).
	 */
	JButton m_HelpButton = null;
	/** Image displayed on help button */
	ImageIcon m_HelpIcon = null;
	/** Indicates this setting is inherited by other policies when viewing
	 * global policies */
	ImageIcon m_YesIconGlb = null;
	/** Indicates that no other policies are using this setting when viewing
	 * global policies */
	ImageIcon m_NoIconGlb = null;
	/** Used for global references within a policy statement */
	ImageIcon m_YesIconSpec = null;
	/** Used for local settings within a policy statement */
	ImageIcon m_NoIconSpec = null;
	/**
	 * Contains the settings objects used in this policy statement, keyed by
	 * package name.
	 */
	Hashtable m_SettingsItems = new Hashtable();
	/** The Table Model for use by JNAITableViewPanel */
	GlobalSettingsTableModel m_tableModel;
	/** Contains a comma separated list of settings which determine the order in
	 * which they are displayed
	 */
	String m_ActionOrder = "";
	Vector m_ActionGroups = new Vector();
	/** Local Toolbar */
	PolicyStatementToolbar m_localToolbar;
	/** Left Pane Toolbar */
	LeftPaneToolbar m_leftPaneToolbar;
	/** Local Menu */
	PolicyStatementMenu m_localMenu;
	/** The instance data */
	PolicyStatementData m_uiInstanceData = null;
	JNAIField m_selectedField = null;
	static final String TIME_RESTRICTION = "TimeRestriction";
	static final String TIME_RESTRICTIONS = "TimeRestrictions";
	/** Constant for time column */
	static final int TIME_COLUMN = 1;
	/** Constant for item column */
	static final int ITEM_COLUMN = 0;
	/**
	 * Constant for Cut action
	 */
	public static final String GENERAL_CUT = "General.Cut";
	/**
	 * Constant for Copy action
	 */
	public static final String GENERAL_COPY = "General.Copy";
	/**
	 * Constant for Paste action
	 */
	public static final String GENERAL_PASTE = "General.Paste";
	/**
	 * Constant for Delete action
	 */
	public static final String GENERAL_DELETE = "General.Delete";
	/**
	 * Constant for default Manage Identities dialog
	 */
	public static final String MANAGE_IDENTITY =
		"PolicyStatement.ManageIdentities";
	/**
	 * Constant for default Add Identity dialog
	 */
	public static final String ADD_IDENTITY = "PolicyStatement.AddIdentity";
	/**
	 * Constant for default Delete Identity dialog
	 */
	public static final String DELETE_IDENTITY =
		"PolicyStatement.DeleteStatement";
	/**
	 * Constant for default Order Identity dialog
	 */
	public static final String ORDER_IDENTITY =
		"PolicyStatement.IdentityOrder";
	/**
	 * Constant for default Add Settings action
	 */
	public static final String ADD_SETTINGS = "PolicyStatement.AddSettings";
	/**
	 * Constant for default Delete Settings action
	 */
	public static final String DELETE_SETTINGS =
		"PolicyStatement.DeleteSettings";
	/**
	 * Constant for default Edit Settings action
	 */
	public static final String EDIT_SETTINGS = "PolicyStatement.ModifySettings";
	/**
	 * Constant for default Properties Settings action
	 */
	public static final String PROPERTIES_SETTINGS =
		"PolicyStatement.ModifySettings";
	/**
	 * constructor
	 */
	public Settings() {
		System.gc();
		m_TableViewPanel = new JNAITableViewPanel(this);
		m_HelpButton = new JButton();
		try {
			// All icons load inside one try block. After a failure the remaining icons stay null,
			// and the help button gets no icon because it is set last.
			m_HelpIcon = new ImageIcon(Resources.getJarResourceFile("Help.gif"));
			m_YesIconGlb =
				new ImageIcon(
					Resources.getJarResourceFile("solnevik/SettingInheritedPolicies.gif"));
			m_NoIconGlb =
				new ImageIcon(
					Resources.getJarResourceFile("solnevik/SettingInheritedPoliciesNot.gif"));
			m_YesIconSpec =
				new ImageIcon(
					Resources.getJarResourceFile("solnevik/SettingInheritedGlbPolic.gif"));
			m_NoIconSpec =
				new ImageIcon(
					Resources.getJarResourceFile("solnevik/SettingInheritedGlbPolicNot.gif"));
			m_HelpButton.setIcon(m_HelpIcon);
		} catch (Exception ex) {
			System.out.println("Couldn't load help icon");
		}
	}
	/**
	 * Returns true if the specified package is included in this policy
	 * statement. Note this does not check to see if the settings are enabled
	 * or not.
	 *
	 * @param packageName Package name to search for
	 * @return true if this package is included in the settings
	 */
	public boolean containsSettingsPackage(String packageName) {
		if (m_SettingsItems.containsKey(packageName)) {
			return true;
		}
		return false;
	}
	/**
	 * Returns the selected settings object from the table
	 *
	 * @return ISettings object
	 */
	public ISettings getSelectedSettings() {
		ISettings settings = null;
		if (null != m_selectedField) {
			Node node = null;
			if (m_selectedField instanceof SettingsField) {
				node = ((SettingsField) m_selectedField).getSettingsNode();
			} else if (m_selectedField instanceof TimeField) {
				node = ((TimeField) m_selectedField).getSettingsNode();
			}
			if (null != node) {
				String packageName = DOMUtil.getAttr(node, "package");
				// m_SettingsItems holds one ISettings object per package, shared by every row of
				// that package. It is rebound here to the selected row's node, so it must not be
				// used for a row before this call or an equivalent setDOMNode.
				settings = (ISettings) m_SettingsItems.get(packageName);
				settings.setDOMNode(node, m_ResNode);
			}
		}
		return settings;
	}
	/**
	 * Respond to actions performed
	 */
	public void actionPerformed(ActionEvent ev) {
		// PROPERTIES_SETTINGS and EDIT_SETTINGS are the same string. A Swing action with that
		// command opens the dialog here, while the same command passed to doToolbarAction goes to
		// doEditSettings. "ModifyTime" comes from the time-column popup built in onRightClick.
		if (ev
			.getActionCommand()
			.compareTo(Settings.PROPERTIES_SETTINGS) == 0) {
			doSettingsDialog(getSelectedSettings(),
				m_TableViewPanel.getSelectedIndex());
		} else if (ev.getActionCommand().compareTo("ModifyTime") == 0) {
			doTimeDialog(getSelectedSettings(),
				m_TableViewPanel.getSelectedIndex());
		} else {
			// Other actions
			doToolbarAction(ev.getActionCommand());
		}
	}
	public void setupLocalToolbarAndMenu() {
		// Read-only mode creates no toolbars or menu. The left-pane toolbar also needs policy
		// management; without it m_leftPaneToolbar stays null.
		if (!m_UiConfig.getReadOnly()) {
			// Initialize toolbars
			if (m_localToolbar == null) {
				m_localToolbar = new PolicyStatementToolbar(this);
			}
			if (m_leftPaneToolbar == null
				&& m_UiConfig.getAllowPolicyManagement()) {
				m_leftPaneToolbar = new LeftPaneToolbar(this);
			}
			if (m_localMenu == null) {
				m_localMenu = new PolicyStatementMenu(this);
			}
		}
		// Check buttons for enabled state
		updateOptions();
		// Add toolbars
		if (!m_UiConfig.getReadOnly()) {
			m_TableViewPanel.addToolbar(m_localToolbar, 0);
		}
	}
	/**
	 * Update the options enabled state.
	 */
	private void updateOptions() {
		// In read-only mode the toolbars and menu are never created, so nothing below may run.
		if (m_UiConfig.getReadOnly()) {
			return;
		}
		// After doDeleteIdentity removes this statement from the DOM, its parent is null.
		// doToolbarAction still calls this method, so it must stop before touching the detached
		// node.
		if (m_ParentNode.getParentNode() == null) {
			return;
		}
		if (m_leftPaneToolbar != null) {
			if (isGlobalPolicy()) {
				m_leftPaneToolbar.getDeleteIdentity().setEnabled(false);
			} else {
				m_leftPaneToolbar.getDeleteIdentity().setEnabled(true);
			}
		}
		// Set the enabled state for the settings
		if (m_TableViewPanel.getSelectedIndicies().length <= 0) {
			m_localToolbar.getDeleteSettings().setEnabled(false);
			m_localMenu.getDeleteSettings().setEnabled(false);
			m_localToolbar.getEditSettings().setEnabled(false);
			m_localMenu.getProperties().setEnabled(false);
		} else {
			m_localToolbar.getDeleteSettings().setEnabled(true);
			m_localMenu.getDeleteSettings().setEnabled(true);
			// This overrides the enabled state just set: delete stays enabled only if a selected
			// row is a rule reference or a time-restrictable setting.
			setDeleteOptionState();
			m_localToolbar.getEditSettings().setEnabled(true);
			m_localMenu.getProperties().setEnabled(true);
		}
		// Enabled the order identity option
		if (m_leftPaneToolbar != null) {
			if (getNumberOfPolicyStatements() <= 1) {
				m_leftPaneToolbar.getOrderIdentities().setEnabled(false);
			} else {
				m_leftPaneToolbar.getOrderIdentities().setEnabled(true);
			}
		}
		// Enabled the paste option
		if (getClipboardNode() == null) {
			m_localMenu.getPasteSettings().setEnabled(false);
		} else {
			m_localMenu.getPasteSettings().setEnabled(true);
		}
		// Enable the Add Settings button and menu
		if (isAddSettingsAppropriate()) {
			m_localToolbar.getAddSettings().setEnabled(true);
			m_localMenu.getAddSettings().setEnabled(true);
		} else {
			m_localToolbar.getAddSettings().setEnabled(false);
			m_localMenu.getAddSettings().setEnabled(false);
		}
	}
	/**
	 * Set the language locale
	 *
	 * @param locale Locale object
	 */
	public void setLocale(Locale locale) {
		m_Locale = locale;
		// res is static, so a new locale changes the texts for every instance of this class. The
		// same holds for the static helper, config and tree listener fields.
		res = ResourceBundle.getBundle("solnevik.Res", m_Locale);
	}
	/**
	 * Set the DOM node for this settings object
	 * The full DOM tree is passed, so access is controlled by
	 * defining the root node of the subtree.
	 *
	 * @param node DOM node
	 * @param resNode Resource node
	 */
	public void setDOMNode(Node node, Node resNode) {
		// setRootDocuments must have been called first, because the PolicySet lookup below reads
		// m_PolicyDoc.
		m_ResNode = resNode;
		m_ParentNode = node;
		xmlRes = new XMLResourceLoader(resNode);
		// Initialise various nodes in the XML tree
		m_PolicySet = DOMUtil.getRoot(m_PolicyDoc, "PolicySet");
		m_Domain = DOMUtil.getNode(m_PolicySet, "Domain");
		m_Policies = DOMUtil.getNode(m_Domain, "Policies");
		// A Policy node means the global view, which shows its first PolicyStatement child. Any
		// other node is a local PolicyStatement, and its global counterpart is found through the
		// ID of its parent Policy.
		if (m_ParentNode.getNodeName().compareTo("Policy") == 0) {
			// Global policy
			m_GlobalPolicy = true;
			m_PolicyStatementNode = DOMUtil.getNode(m_ParentNode, "PolicyStatement");
			m_GlobalPolicyStatementNode = m_PolicyStatementNode;
		} else {
			// Policy statement node
			m_GlobalPolicy = false;
			m_PolicyStatementNode = m_ParentNode;
			String policyID =
			DOMUtil.getAttr(m_PolicyStatementNode.getParentNode(), "ID");
			m_GlobalPolicyStatementNode =
			PoliciesXML.getGlobalPolicyStatementNode((Document) m_PolicyDoc, policyID);
		}
		// Obtain the order of the settings
		readSettingsOrder( m_GlobalPolicyStatementNode.getParentNode() );
		// The order of these calls matters. The display order is read first because addRowToTable
		// uses it. Toolbar and menu contents depend on m_GlobalPolicy. The table model must exist
		// before loadXML adds rows. setPanelDisplay wraps the filled model in a TableSorter.
		// setupLocalToolbarAndMenu comes last because updateOptions reads the table selection.
		loadToolbar();
		loadMenu();
		initialiseTable();
		loadXML();
		setPanelDisplay();
		setupLocalToolbarAndMenu();
	}
	/** Contains settings which determine the order of the rows displayed in
	 * the dialog */
	Hashtable m_settingsOrder = new Hashtable();
	/**
	 * Read the order of the entries
	 */
	private void readSettingsOrder( Node policyNode )
	{
		if( null != policyNode )
		{
			// <SettingsOrderList value="..."/>
			Node settingsNode = DOMUtil.getNode( policyNode, "SettingsOrderList" );
			if( null != settingsNode )
			{
				String order = DOMUtil.getAttr( settingsNode, "value" );
				Vector orderArray = StringUtils.commaListToVector( order );
				// Create hash of values with some padding
				int val = 1000;
				// Each listed name gets a nine-character key: five zeros plus a counter starting
				// at 1000. "a,b,c" gives a=000001000, b=000001001, c=000001002, so comparing the
				// keys as strings follows list order. The width stays fixed only up to 9999 (9000
				// entries). A name listed twice keeps its last position, since the later put
				// overwrites the earlier one.
				for( int j = 0; j < orderArray.size(); j++ )
				{
					StringBuffer buff = new StringBuffer();
					buff.append( "00000" );
					buff.append( val++ );
					m_settingsOrder.put( orderArray.get( j ), buff.toString() );
				}
			}
		}
	}
	/**
	 * Set the UI instance-specific data. For this object, this is the sort data
	 *
	 * @param data Instance data object
	 */
	public void setInstanceData(Object data) {
		m_uiInstanceData = (PolicyStatementData) data;
		// Column widths are restored before sorting. The callback is set here because the model
		// given the panel in setDOMNode did not have it.
		m_TableViewPanel.restoreSettings();
		// Set the sort data
		TableSorter model = (TableSorter) m_TableViewPanel.getModel();
		// Restore callback, since this was not set until now
		model.setTableCallback(this);
		// Global and local views keep separate sort state in the same data object.
		if (isGlobalPolicy()) {
			model.setSortAscending(m_uiInstanceData.getSortAscendingGlobal());
			model.setSortColumn(m_uiInstanceData.getSortColumnGlobal());
		} else {
			model.setSortAscending(m_uiInstanceData.getSortAscendingLocal());
			model.setSortColumn(m_uiInstanceData.getSortColumnLocal());
		}
		model.reSort();
	}
	/**
	 * Get the UI instance-specific data. For this object, this is the sort data
	 *
	 * @return Instance data object
	 */
	public Object getInstanceData() {
		return m_uiInstanceData;
	}
	void loadToolbar() {
		if (!m_UiConfig.getReadOnly()) {
			m_ToolbarActions.add(ADD_IDENTITY);
			m_ToolbarActions.add(ORDER_IDENTITY);
			m_ToolbarActions.add(ADD_SETTINGS);
			m_ToolbarActions.add(DELETE_SETTINGS);
			if (!isGlobalPolicy()) {
				m_ToolbarActions.add(DELETE_IDENTITY);
			}
			m_ToolbarActions.add(GENERAL_PASTE);
		}
	}
	/**
	 * Returns true if viewing this as a global policy, or false if viewing
	 * as a local (instance) policy statement
	 *
	 * @return True for viewing global policy, otherwise false.
	 */
	public boolean isGlobalPolicy() {
		return m_GlobalPolicy;
	}
	void loadMenu() {
		m_MenuItems.clear();
		if (m_UiConfig.getReadOnly()) {
			return;
		}
		if (m_UiConfig.getShowPoliciesAsGlobal()) {
			NodeMenuItem mi = null;
			String strName = null;
			// Add identity node
			if (m_UiConfig.getAllowPolicyManagement()) {
				// With restricted policies, Add Identity is listed only while the statement count
				// is below the configured limit.
				if (!m_UiConfig.getRestrictPolicies()
					|| (m_UiConfig.getRestrictPolicies()
						&& countPolicies() < m_UiConfig.getPolicyCount())) {
					strName = xmlRes.getValue(ADD_IDENTITY);
					if (strName == null) {
						strName = res.getString(ADD_IDENTITY);
					}
					mi = new NodeMenuItem(strName, ADD_IDENTITY);
					m_MenuItems.add(mi);
				}
				// Delete identity node
				if (!isGlobalPolicy()) {
					strName = xmlRes.getValue(DELETE_IDENTITY);
					if (strName == null) {
						strName = res.getString(DELETE_IDENTITY);
					}
					mi = new NodeMenuItem(strName, DELETE_IDENTITY);
					m_MenuItems.add(mi);
				}
				// Order identity menu item
				if (getNumberOfPolicyStatements() > 1) {
					strName = xmlRes.getValue(ORDER_IDENTITY);
					if (strName == null) {
						strName = res.getString(ORDER_IDENTITY);
					}
					mi = new NodeMenuItem(strName, ORDER_IDENTITY);
					m_MenuItems.add(mi);
				}
			}
			// Add settings menu item
			if (isAddSettingsAppropriate()) {
				strName = xmlRes.getValue(ADD_SETTINGS);
				if (strName == null) {
					strName = res.getString(ADD_SETTINGS);
				}
				mi = new NodeMenuItem(strName, ADD_SETTINGS);
				m_MenuItems.add(mi);
			}
			// Paste menu item
			strName = xmlRes.getValue(GENERAL_PASTE);
			if (strName == null) {
				strName = res.getString(GENERAL_PASTE);
			}
			mi = new NodeMenuItem(strName, GENERAL_PASTE);
			m_MenuItems.add(mi);
		}
	}
	/**
	 * Returns the reference to the DOM node for this tree
	 *
	 * @return Element object
	 */
	public Node getDOMNode() {
		return m_ParentNode;
	}
	/**
	 * Set the XML root documents
	 *
	 * @param policyDoc Policy document root node
	 * @param rulesDoc Rules document root node
	 */
	public void setRootDocuments(Node policyDoc, Node rulesDoc) {
		m_PolicyDoc = policyDoc;
		m_RulesDoc = rulesDoc;
	}
	public void setCodebase(String urlCodebase) {
	}
	/**
	 * Set the ApplicationHelper object
	 */
	public void setApplicationHelper(IApplicationHelper ah) {
		m_AppHelper = ah;
	}
	/**
	 * Set the UIConfig object
	 */
	public void setUIConfig(IUIConfig uiConfig) {
		m_UiConfig = uiConfig;
	}
	/**
	 * Returns the settings name, which is the text to be placed in the tree view
	 *
	 * @return Name of settings, null to disable the display
	 */
	public String getDisplayName() {
		return res.getString("Action");
	}
	/**
	 * Returns an icon representing this settings object.
	 * Can be null (if so, then no image will be assigned).
	 *
	 * @return Icon to be used for tree
	 */
	public ImageIcon getIcon() {
		return null;
	}
	/**
	 * Returns the main panel for this settings object
	 *
	 * @return JPanel to be used for this view, or null if none
	 */
	public JPanel getPanel() {
		return m_TableViewPanel;
	}
	/**
	 * Set the parent panel associated with this tree.
	 * This is the panel on the right hand side.
	 */
	public void setParentPanel(JPanel parentPanel) {
		m_ParentPanel = parentPanel;
	}
	/**
	 * Set the left pane associated with this tree.
	 * This is the tree view panel displayed on the left hand side.
	 */
	public void setLeftPane(JPanel leftPane) {
		m_LeftPane = leftPane;
	}
	/**
	 * Set the callback listener
	 */
	public void setTreeListener(ITreeListener treeListener) {
		m_TreeCallback = treeListener;
	}
	/**
	 * Returns the settings name, which is the text to be placed inside the
	 * <Settings></Settings> node.
	 * e.g.
	 * <Settings package="talrenix" name="Anti-Spam Settings">
	 * So, settings name = "Anti-Spam Settings"
	 * Return null if no settings name.
	 *
	 * @return Name of settings element
	 */
	public String getSettingsName() {
		// Not applicable
		return null;
	}
	/**
	 * Returns the enabled state
	 *
	 * @return Always 1
	 */
	public int getEnabledState() {
		return STATE_ENABLED;
	}
	/**
	 * Set the enabled state of this setting.
	 *
	 * @param enabledState True if enabled
	 */
	public void setEnabledState(boolean enabledState) {
	}
	/**
	 * Returns true if this settings allows the apply functionality (i.e.
	 * displays the Apply button and allows changes to be applied)
	 *
	 * @return True if apply available. By default this returns false.
	 */
	public boolean hasApply() {
		return false;
	}
	/**
	 * Used to Apply any changes made via the property page
	 */
	public void doApply() {
	}
	/**
	 * Notification of menu item action invoked by the user.
	 * The string is the action, as defined by the menu item action.
	 *
	 * @param actionCommand Action identifier (as a string)
	 */
	public void doMenuAction(String actionCommand) {
		// Toolbar is same as Edit menu for this class
		doToolbarAction(actionCommand);
	}
	/**
	 * Notification of toolbar action.
	 * Called by the toolbar to enable integrated functionality.
	 *
	 * @param actionCommand Action identifier (as a string)
	 */
	public void doToolbarAction(String actionCommand) {
		if (actionCommand.compareTo(MANAGE_IDENTITY) == 0) {
			m_AppHelper.doManageIdentities();
		} else if (actionCommand.compareTo(ADD_IDENTITY) == 0) {
			doAddIdentity();
		} else if (actionCommand.compareTo(ORDER_IDENTITY) == 0) {
			doIdentityOrder();
		} else if (actionCommand.compareTo(DELETE_IDENTITY) == 0) {
			doDeleteIdentity();
		} else if (actionCommand.compareTo(ADD_SETTINGS) == 0) {
			doAddSettings();
		} else if (actionCommand.compareTo(DELETE_SETTINGS) == 0) {
			doDeleteSettings();
		} else if (actionCommand.compareTo(EDIT_SETTINGS) == 0) {
			doEditSettings();
		} else if (actionCommand.compareTo(GENERAL_PASTE) == 0) {
			doPaste();
		} else if (actionCommand.compareTo("") == 0) {
			// Only an empty command reaches this message. Any other unknown command is ignored,
			// but updateOptions still runs afterwards.
			JOptionPane.showMessageDialog(
				m_ParentPanel,
				res.getString("Task_not_implemented") + actionCommand,
				res.getString("Error"),
				JOptionPane.ERROR_MESSAGE);
		}
		updateOptions();
	}
	/**
	 * Count the number of policies
	 * @return Number of policies in this document
	 */
	public int countPolicies() {
		if (m_Policies != null) {
			return DOMUtil.countNodes(m_Policies, "PolicyStatement");
		}
		// A document without a Policies node reports 65535. With restricted policies this makes
		// the count reach any configured limit up to 65535, so Add Identity is not offered.
		return 65535;
	}
	/**
	 * Paste the clipboard node
	 */
	void doPaste() {
		if (m_UiConfig.getReadOnly()) {
			return;
		}
		// m_PastedNode is cleared before the drop so that only a node created by this paste is
		// picked up. An AuxGroup paste leaves it null, so it adds no row and relies on the tree
		// refresh instead.
		if (getClipboardNode() != null) {
			// Initialise pasted node to null
			m_PastedNode = null;
			// Initiate the doDropInto method
			doDropInto(getClipboardNode());
			// Create the settings object for the pasted node
			if (m_PastedNode != null) {
				// Rule references and settings nodes are registered through different paths; only
				// createRuleObject looks up the referenced rule in the rules document.
				if (m_PastedNode.getNodeName().compareTo("RefRule") == 0
					|| m_PastedNode.getNodeName().compareTo("RefRuleGroup")
						== 0) {
					createRuleObject(
						DOMUtil.getAttr(m_PastedNode, "package"),
						m_PastedNode);
				} else {
					createSettingsObject(
						DOMUtil.getAttr(m_PastedNode, "package"),
						m_PastedNode);
				}
				// Now repaint the table
				m_TableViewPanel.repaint();
			}
		} else {
			JOptionPane.showMessageDialog(
				m_ParentPanel,
				res.getString("NoPaste"),
				res.getString("Information"),
				JOptionPane.INFORMATION_MESSAGE);
		}
	}
	/**
	 * Add settings to the list
	 */
	void doAddSettings() {
		// Get the position in the table view panel
		int row = m_TableViewPanel.getFocusRow();
		int col = m_TableViewPanel.getFocusColumn();
		// Show the add setting item dialog (derives from ISettings)
		ISettings selectedSettings = new talrenix.Settings();
		selectedSettings.setCodebase(null);
		selectedSettings.setLocale(m_Locale);
		selectedSettings.setApplicationHelper(m_AppHelper);
		selectedSettings.setUIConfig(m_UiConfig );
		selectedSettings.setTreeListener( m_TreeCallback );
		selectedSettings.setRootDocuments(m_PolicyDoc, m_RulesDoc);
		selectedSettings.setDOMNode(getDOMNode(), m_ResNode);
		int ok = selectedSettings.doModal(ISettings.DLGTYPE_SETTINGS);
		if (ok == ISettings.STATUS_OK) {
			// Initialise the XML (note: this will reset the table
			initialiseTable();
			loadXML();
			m_TableViewPanel.setModel(new TableSorter(m_tableModel));
			((TableSorter) m_TableViewPanel.getModel()).reSort();
			// Restore the column widths
			m_TableViewPanel.restoreSettings();
			m_TableViewPanel.updateSelectedCell(col, row);
		}
	}
	/**
	 * Returns true if a time restriction is possible for this node.
	 * Cannot be set for global policies, and some nodes are only global
	 * settings (can not refer and set from within policy statement node).
	 *
	 * @param settingsNode Settings node
	 * @return True if time restriction possible
	 */
	boolean isTimeRestrictionPossible(Node settingsNode) {
		String strPackage = DOMUtil.getAttr(settingsNode, "package");
		// Time restrictions exist only in the local view and only for the five listed packages.
		// The same test decides which non-rule rows can be deleted.
		if (!isGlobalPolicy() &&
			   (strPackage.compareTo("talrenix")==0 ||
			    strPackage.compareTo("antivirus")==0 ||
			    strPackage.compareTo("antispam")==0 ||
				strPackage.compareTo( "allaria")==0 ||
				strPackage.compareTo( "valreto")==0) )
		{
			return true;
		}
		return false;
	}
	boolean isRuleSettings(Node settingsNode)
	{
		if( settingsNode.getNodeName().compareTo( "RefRuleGroup" )!=0 &&
			settingsNode.getNodeName().compareTo( "RefRule" )!=0 )
		{
			return false;
		}
		return true;
	}
	void setDeleteOptionState() {
		// Retrieve node from the currently selected item
		boolean en = false;
		JMenuItem delSetMenu = m_localMenu.getDeleteSettings();
		JButton delSetToolbar = m_localToolbar.getDeleteSettings();
		int[] indicies = m_TableViewPanel.getSelectedIndicies();
		if (null != indicies && indicies.length > 0) {
			for( int j = 0; j < indicies.length; j++ )
			{
				// Get the item we wanted
				Object o = m_TableViewPanel.getModel().getValueAt(indicies[j], ITEM_COLUMN);
				if( o instanceof SettingsField )
				{
					SettingsField item = (SettingsField)o;
					Node node = item.getSettingsNode();
					// One deletable row in the selection is enough to enable delete for the whole
					// selection.
					if( isTimeRestrictionPossible(node) || isRuleSettings(node) )
					{
						en = true;
						break;
					}
				}
			}
		}
		delSetMenu.setEnabled(en);
		delSetToolbar.setEnabled(en);
	}
	void doEditSettings() {
		// Get the item we wanted
		int focusRow = m_TableViewPanel.getSelectedIndex();
		SettingsField item = (SettingsField)m_tableModel.getValueAt(
			((TableSorter)m_TableViewPanel.getModel()).viewToModel(focusRow), ITEM_COLUMN);
		if (item != null) {
			onClickEdit(item, ITEM_COLUMN, focusRow);
		}
	}
	/**
	 * Delete settings
	 */
	void doDeleteSettings() {
		int[] selRows = m_TableViewPanel.getSelectedIndicies();
		((TableSorter)m_TableViewPanel.getModel()).viewToModel( selRows );
		// Sort the selected rows
		Arrays.sort(selRows);
		// The count in the confirmation text is the number of selected rows, including rows that
		// may turn out not to be deletable.
		String[] messageArguments = { "" + selRows.length };
		String message = MessageFormat.format(res.getString("Are_you_sure_delete2"), messageArguments);
		if (JOptionPane.showConfirmDialog(
			m_UiConfig.getParentFrame(),
			message,
			res.getString("ConfirmDelete"),
			JOptionPane.YES_NO_OPTION)
			== JOptionPane.YES_OPTION) {
			// Delete them all in reverse order
			boolean cantDelete = false;
			// Only DOM nodes are removed here; m_tableModel is rebuilt from the DOM afterwards.
			// The model rows read in this loop keep their indices while nodes are being removed.
			for (int j = selRows.length - 1; j >= 0; j--) {
				Object o = m_tableModel.getValueAt(selRows[j], ITEM_COLUMN);
				if (o != null && o instanceof SettingsField) {
					SettingsField item = (SettingsField) o;
					Node node = item.getSettingsNode();
					if( isRuleSettings(node) )
					{
						node.getParentNode().removeChild(node);
					}
					else if (isTimeRestrictionPossible(node) )
					{
						node.getParentNode().removeChild(node);
					}
					else
					{
						// Rows that are neither rule references nor time-restrictable settings are
						// kept. A single message is shown after the loop however many such rows
						// were selected.
						cantDelete = true;
					}
				}
			}
			if (cantDelete) {
				JOptionPane.showMessageDialog(
					m_UiConfig.getParentFrame(),
					res.getString("CantDelete"),
					res.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			}
			// Initialise the XML (note: this will reset the table
			initialiseTable();
			// The table is rebuilt from the DOM rather than edited row by row, so rows removed
			// from the DOM disappear and undeletable ones remain.
			loadXML();
			setPanelDisplay();
			m_TableViewPanel.restoreSettings();
		}
	}
	/**
	 * Add new identity
	 */
	void doAddIdentity() {
		AddIdentityDialog dlg =
			new AddIdentityDialog(
				m_UiConfig.getParentFrame(),
				res.getString("Add_new_Identity"),
				true,
				m_AppHelper,
				m_UiConfig,
				getDOMNode(),
				xmlRes,
				"default",
				m_Locale,
				this);
		dlg.show();
		if (dlg.IsOK()) {
			// Update every row
			for (int j = 0; j < m_tableModel.getRowCount(); j++) {
				updateRow(j);
			}
			// Update the tree if settings change
			if (isGlobalPolicy()) {
				m_TreeCallback.RefreshSelectedNode();
			} else {
				m_TreeCallback.RefreshParentNode();
			}
		}
		if (m_UiConfig.getRestrictPolicies() == true
			&& m_leftPaneToolbar != null
			&& (countPolicies() >= m_UiConfig.getPolicyCount())) {
			// Once the count reaches the limit, Add Identity is disabled. doDeleteIdentity
			// re-enables it when the count drops below the limit again.
			m_leftPaneToolbar.getAddIdentity().setEnabled(false);
		}
	}
	/**
	 * Identity Order
	 */
	void doIdentityOrder() {
		IdentityOrderDialog dlg =
			new IdentityOrderDialog(
				m_UiConfig.getParentFrame(),
				res.getString("IdentityOrder"),
				true,
				m_AppHelper,
				getDOMNode(),
				"default",
				m_Locale);
		dlg.show();
		if (dlg.isOK() == false) {
			return;
		}
		// Repaint the tree
		if (isGlobalPolicy()) {
			m_TreeCallback.RefreshSelectedNode();
		} else {
			m_TreeCallback.RefreshParentNode();
		}
	}
	/**
	 * Delete identity page
	 */
	void doDeleteIdentity() {
		// Prompt the user before deleting the identity
		if (JOptionPane.showConfirmDialog(
			m_UiConfig.getParentFrame(),
			res.getString("Are_you_sure_delete") + " " + m_TableViewPanel.getHeaderText(),
			res.getString("ConfirmDelete"),
			JOptionPane.YES_NO_OPTION)
			== JOptionPane.YES_OPTION) {
			// Remove this policy from the order attribute
			Node order = DOMUtil.getNode(getDOMNode().getParentNode(), "Order");
			if (order != null) {
				String str = DOMUtil.getAttr(order, "value");
				// Locate the identity ID and remove it
				int pos = ("," + str + ",").indexOf("," + m_IdentityID + ",");
				// Removing an ID from the comma list, e.g. with "A,B,C": removing B (pos 2) leaves
				// "A,,C", and the comma at pos-1 goes, giving "A,C". Removing A (pos 0) leaves
				// ",B,C", and the leading comma goes, giving "B,C". Removing C (pos 4) leaves
				// "A,B,", giving "A,B". m_IdentityID is the value set by getDisplayPath.
				StringBuffer strSB = new StringBuffer(str);
				if (pos >= 0) {
					strSB.delete(pos, pos + m_IdentityID.length());
				}
				// Now delete the comma after (at start) or before the ID
				if (pos == 0) {
					if (strSB.length() > 0 && strSB.charAt(0) == ',') {
						strSB.deleteCharAt(0);
					}
				} else if (pos > 0) {
					if (strSB.length() > 0 && strSB.charAt(pos - 1) == ',') {
						strSB.deleteCharAt(pos - 1);
					}
				}
				// Write updated node
				((Element) order).setAttribute("value", strSB.toString());
			}
			// Remove the node from the DOM tree
			getDOMNode().getParentNode().removeChild(getDOMNode());
			// Remove from the tree
			m_TreeCallback.RemoveCurrentNodeFromTree();
			// re-enable the add identity button, if required.
			if (m_UiConfig.getRestrictPolicies() == true
				&& m_leftPaneToolbar != null
				&& (countPolicies() < m_UiConfig.getPolicyCount())) {
				m_leftPaneToolbar.getAddIdentity().setEnabled(true);
			}
		}
	}
	/**
	 * Returns true if this settings object has a dialog of the given type.
	 *
	 * @param dialogType Type of dialog
	 * @return Always false
	 */
	public boolean hasDialog(int dialogType) {
		return false;
	}
	/**
	 * No dialog is displayed for this object.
	 *
	 * @param dialogType Type of dialog
	 * @return Always 0
	 */
	public int doModal(int dialogType) {
		return 0;
	}
	/**
	 * Returns true if this class has modified any other JUI objects.
	 * In which case, the Apply button is enabled.
	 *
	 * @return True if the apply button should be enabled
	 */
	public boolean hasModified() {
		return false;
	}
	/**
	 * Returns true if we need to refresh the corresponding node(s) in the tree.
	 * Implemented to update the tree view display if required
	 *
	 * @return True if we need to need to refresh the node(s)
	 */
	public boolean hasTreeChanged() {
		// Action is updated internally
		return false;
	}
	//----- ILeftPaneNode interface methods -----
	/**
	 * Return the clipboard node for cutting and pasting between DOM trees
	 */
	public Node getClipboardNode() {
		return m_ClipNode;
	}
	/**
	 * Set the clipboard node for cutting and pasting between DOM trees
	 */
	public void setClipboardNode(Node n) {
		m_ClipNode = n;
	}
	/**
	 * Returns the name of the n'th menu item for this object
	 *
	 * @param itemNo Index of menu item
	 */
	public String getMenuItemName(int itemNo) {
		NodeMenuItem nmi = (NodeMenuItem) m_MenuItems.get(itemNo);
		return nmi.getDisplayName();
	}
	/**
	 * Returns the action associated with the menu item
	 *
	 * @param itemNo Index of menu item
	 * @return Action string
	 */
	public String getMenuItemAction(int itemNo) {
		NodeMenuItem nmi = (NodeMenuItem) m_MenuItems.get(itemNo);
		return nmi.getAction();
	}
	/**
	 * Returns the number of menu items to be displayed
	 */
	public int getMenuCount() {
		return m_MenuItems.size();
	}
	/**
	 * Returns the left pane toolbar for this settings object
	 *
	 * @return JToolBar object to be used for this view, or null if none
	 */
	public JToolBar getToolbar() {
		return m_leftPaneToolbar;
	}
	/**
	 * Return the vector of toolbar actions
	 */
	public Vector getToolbarActions() {
		// Toolbar actions are offered only when policies are shown as global; otherwise null is
		// returned.
		if (m_UiConfig.getShowPoliciesAsGlobal() == true) {
			return m_ToolbarActions;
		} else {
			return null;
		}
	}
	/**
	 * Called via Drag and Drop - triggered when the item is dropped onto
	 * this element.
	 *
	 * @param dragSection Dropped node
	 * @return True if the drop was handled
	 */
	public boolean doDropInto(Node dragSection) {
		if (m_UiConfig.getReadOnly()) {
			return false;
		}
		// Determine the resource which has been dragged
		if (dragSection.getNodeName().compareTo("Rule") == 0
			|| dragSection.getNodeName().compareTo("RuleGroup") == 0) {
			// Add a RefRule or RefRuleGroup node
			return doPasteRule(dragSection);
		} else if (dragSection.getNodeName().compareTo("AuxGroup") == 0) {
			// Add an identity referencing this auxgroup
			doPasteAuxGroup(dragSection);
			return true;
		}
		return false;
	}
	/**
	 * Paste an auxgroup node (and add the reference)
	 */
	void doPasteAuxGroup(Node nodeAuxGroup) {
		if (m_UiConfig.getReadOnly()) {
			return;
		}
		m_PastedNode = null;
		// For the AuxGroup paste, this code will create the identity, and add
		// the reference to the group
		AddIdentityDialog dlg =
			new AddIdentityDialog(
				m_UiConfig.getParentFrame(),
				res.getString("Add_new_Identity"),
				true,
				m_AppHelper,
				m_UiConfig,
				getDOMNode(),
				xmlRes,
				"default",
				m_Locale,
				this);
		// newNode is attached to the policy only by the append after the duplicate check. When the
		// identity already exists, the early return skips both that append and the order update.
		Node newNode = dlg.createDefaultStatement();
		String auxID = DOMUtil.getAttr(nodeAuxGroup, "ID");
		// Create the RefAuxGroup element, and append to the PolicyStatement node
		Element refAuxGrp =
			getDOMNode().getOwnerDocument().createElement("RefAuxGroup");
		refAuxGrp.setAttribute("ID", auxID);
		// Add entry
		newNode.appendChild(refAuxGrp);
		// Ensure this identity does not already exist
		if (dlg.doesIdentityExist(auxID, DOMUtil.getAttr(nodeAuxGroup, "name")))
			return;
		// Add the entry and order
		dlg.getPolicyNode().appendChild(newNode);
		dlg.appendOrder(auxID);
		// Update the tree
		if (isGlobalPolicy()) {
			m_TreeCallback.RefreshSelectedNode();
		} else {
			m_TreeCallback.RefreshParentNode();
		}
	}
	int numberOfPolicyElements(Node node) {
		int count = 0;
		Node child = node.getFirstChild();
		while (null != child) {
			if (Node.ELEMENT_NODE == child.getNodeType()) {
				// Only these six entry kinds of direct element children count towards the
				// 1000-item limit in doPasteRule.
				if (child.getNodeName().equals("RefRule")
					|| child.getNodeName().equals("RefRuleGroup")
					|| child.getNodeName().equals("FormatSettings")
					|| child.getNodeName().equals("Settings")
					|| child.getNodeName().equals("RefGlobalFormatSettings")
					|| child.getNodeName().equals("RefGlobalSettings")) {
					++count;
				}
			}
			child = child.getNextSibling();
		}
		return count;
	}
	int numberOfElements(Node node, String name) {
		int count = 0;
		if (null != node) {
			Node child = node.getFirstChild();
			while (null != child) {
				if (Node.ELEMENT_NODE == child.getNodeType()) {
					if (child.getNodeName().equals(name)) {
						++count;
					}
				}
				child = child.getNextSibling();
			}
		}
		return count;
	}
	/**
	 * Paste a rule node (referenced by RefRule nodes)
	 */
	boolean doPasteRule(Node nodeRule) {
		// Rules can only be pasted into a policy that already has "Content Settings"; without them
		// nothing is added and false is returned.
		if (!DOMUtil.isSettingsInPolicy(getDOMNode(), "Content Settings")) {
			System.out.println("Does not contain content settings");
			return (false);
		}
		try {
			int groups = 0;
			int rules = 0;
			if (nodeRule.getNodeName().equals("Rule")) {
				rules = numberOfElements(nodeRule.getParentNode(), "Rule");
			} else if (nodeRule.getNodeName().equals("RuleGroup")) {
				groups = numberOfElements(nodeRule, "RuleGroup");
			}
			// The paste is refused once the dragged items plus the entries already in the
			// statement reach 1000, e.g. 995 existing entries plus 5 rules gives 1000 and is
			// rejected. For a Rule, every Rule sibling under its parent is counted. For a
			// RuleGroup, its RuleGroup children are counted.
			if ((groups + rules + numberOfPolicyElements(m_PolicyStatementNode))
				>= 1000) {
				JOptionPane.showMessageDialog(
					null,
					res.getString("TooManyItems"),
					res.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
				return (false);
			}
			// Check for overlapping rules
			if (RuleValidator.isOverlappingRule(null, m_PolicyStatementNode, nodeRule)) {
				JOptionPane.showMessageDialog(
					null,
					res.getString("SameRule"),
					res.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			} else {
				// Create new properties dialog
				ISettings dlgSettings = new talrenix.Settings();
				dlgSettings.setCodebase(null);
				dlgSettings.setLocale(m_Locale);
				dlgSettings.setApplicationHelper(m_AppHelper);
				dlgSettings.setUIConfig(m_UiConfig);
				dlgSettings.setTreeListener(m_TreeCallback);
				dlgSettings.setRootDocuments(m_PolicyDoc, m_RulesDoc);
				// Create the RefRuleGroup or RefRule, depending on the type
				String strNodeName = "RuleGroup";
				String refRuleNameGroup = "RefRuleGroup";
				String tag = "";
				if (nodeRule.getNodeName().compareTo("RuleGroup") == 0) {
					tag = refRuleNameGroup;
				} else {
					tag = "RefRule";
				}
				// Create a new RefRuleGroup or RefRule element
				Element ruleElem =
					m_ParentNode.getOwnerDocument().createElement(tag);
				// Set the id of the new node
				ruleElem.setAttribute(
					"ID",
					DOMUtil.getAttr(nodeRule, "ID"));
				ruleElem.setAttribute("package", "talrenix");
				// Determine the default action
				ActionPickerDialog dlg = new ActionPickerDialog(
					m_UiConfig.getParentFrame(), "", true, m_PolicyDoc, m_Locale);
				dlg.addInfectedActionGroups(getPolicyType(), "CF");
				dlg.loadData();
				// Use the first action in the list
				NodeMenuItem nm = (NodeMenuItem) dlg.getActionsList().get(0);
				// The first action offered by the picker becomes the default, wrapped in
				// parentheses; an action "X" is stored as "(X)".
				String strAction = "(" + nm.getAction() + ")";
				ruleElem.setAttribute("action", strAction);
				ruleElem.setAttribute("enabled", "1");
				// Insert the new node into the DOM tree
				m_PolicyStatementNode.appendChild(ruleElem);
				// The new element is attached to the statement before the properties dialog runs.
				// If doModal returns 0 it is detached again and m_PastedNode is cleared, so a
				// cancelled paste leaves the statement unchanged and doPaste creates no row.
				dlgSettings.setDOMNode(ruleElem, m_ResNode);
				m_PastedNode = ruleElem;
				// Now display the properties page; remove the node if cancelled
				if (dlgSettings.doModal(ISettings.DLGTYPE_SETTINGS) == ISettings.STATUS_CANCEL) {
					m_PolicyStatementNode.removeChild(ruleElem);
					m_PastedNode = null;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Once past the content-settings and size checks this returns true, also after an overlap
		// message or a printed exception. In those cases m_PastedNode stays null, and doPaste
		// relies on that to skip row creation.
		return (true);
	}
	/**
	 * Determines whether the dragged node can be dropped onto this object.
	 *
	 * @param dragSection Dragged node
	 * @return True if the node can be dropped here
	 */
	public boolean canDropInto(Node dragSection) {
		// Disallow drop into if read only
		if (m_UiConfig == null || m_UiConfig.getReadOnly()) {
			return false;
		}
		// Determine the resource which has been dragged
		if (dragSection.getNodeName().compareTo("Rule") == 0
			|| dragSection.getNodeName().compareTo("RuleGroup") == 0
			|| dragSection.getNodeName().compareTo("AuxGroup") == 0) {
			// Valid drop sections
			return true;
		}
		return false;
	}
	/**
	 * Return the policy type associated with this policy statement node
	 */
	String getPolicyType() {
		return DOMUtil.getAttr(m_PolicyStatementNode.getParentNode(), "type");
	}
	/**
	 * Return the policy ID associated with this policy statement node
	 */
	String getPolicyID() {
		return DOMUtil.getAttr(m_PolicyStatementNode.getParentNode(), "ID");
	}
	/**
	 * Gets the summary data to be displayed in an HTML view
	 *
	 * @return Summary data, as an HTML source string
	 */
	public String getSummaryText() {
		return getDisplayedHTML();
	}
	/**
	 * Do context help
	 */
	public void doContextHelp() {
		StringBuffer buff = new StringBuffer();
		String globalPolicy =
			DOMUtil.getAttr(
				m_GlobalPolicyStatementNode.getParentNode().getParentNode(),
				"name");
		String policyStatement =
			DOMUtil.getAttr(
				m_GlobalPolicyStatementNode.getParentNode(),
				"name");
		// The help path is "CONTEXT_GLOBAL_POLICY/<g>/<p>" in the global view, and
		// "CONTEXT_POLICY/<g>/<p>/<identity>" in the local view. g and p are the names of the
		// grandparent and parent of the global statement.
		if (isGlobalPolicy()) {
			buff.append("CONTEXT_GLOBAL_POLICY");
			buff.append("/");
			buff.append(globalPolicy);
			buff.append("/");
			buff.append(policyStatement);
		} else {
			// Path to current ID
			Node identity = DOMUtil.getNode(getDOMNode(), "Identity");
			buff.append("CONTEXT_POLICY");
			buff.append("/");
			buff.append(globalPolicy);
			buff.append("/");
			buff.append(policyStatement);
			buff.append("/");
			buff.append(DOMUtil.getAttr(identity, "name"));
		}
		// Call application helper to trigger the help
		m_AppHelper.doHelp(buff.toString());
	}
	public void onClick(Object value, int column, int row) {
		if (column == ITEM_COLUMN) {
			if (value instanceof JNAIField) {
				if (!m_UiConfig.getReadOnly()) {
					m_selectedField = (JNAIField)value;
					m_selectedField.setEditState(true);
					// With policy-level help on, selecting a settings row whose object implements
					// IHelpInterface opens that object's help page straight away.
					if( AbstractSettings.getPolicyLevelHelp()==true && m_selectedField instanceof SettingsField )
					{
						ISettings settings = getSelectedSettings();
						if( settings instanceof IHelpInterface )
						{
							// Retrieve the correct helpID
							m_AppHelper.doHelp(((IHelpInterface)settings).getHelpId());
						}
					}
				}
			}
		} else if (column == TIME_COLUMN) {
			if (value instanceof TimeField) {
				m_selectedField = (JNAIField)value;
				// Check if time restriction available
				Node settingsNode = ((TimeField) m_selectedField).getSettingsNode();
				String strPackage = DOMUtil.getAttr(settingsNode, "package");
				ISettings settings =
					(ISettings) m_SettingsItems.get(strPackage);
				// A setting without a time dialog, or a reference to a global setting, has its time
				// cell made non-editable, and the cell stays that way.
				if (!settings.hasDialog(ISettings.DLGTYPE_TIME)
					|| isGlobalReference(settingsNode)) {
					m_selectedField.setAllowEdit(false);
					m_selectedField.setEditState(false);
				} else {
					if (!m_UiConfig.getReadOnly()) {
						m_selectedField.setEditState(true);
					}
				}
			}
		}
		updateOptions();
	}
	public void onDoubleClick(Object value, int columnNo, int rowNo) {
		// Equivalent to an Edit
		onClickEdit(value, columnNo, rowNo);
	}
	public void onRightClick(
		Object value,
		int columnNo,
		int rowNo,
		Point pt) {
		// Read only mode - no menu displayed
		if (m_UiConfig.getReadOnly()) {
			return;
		}
		if (value instanceof JNAIField) {
			if (columnNo == 0) {
				// A column-0 value is expected to be a SettingsField here.
				m_selectedField = (SettingsField)value;
				// Display the menu
				updateOptions();
				m_localMenu.setBorderPainted(true);
				m_localMenu.show(m_TableViewPanel, (int) pt.getX(), (int) pt.getY());
				m_localMenu.setRequestFocusEnabled(true);
				m_localMenu.requestFocus();
				m_localMenu.grabFocus();
				m_localMenu.setVisible(true);
			} else if (!isGlobalPolicy() && columnNo == TIME_COLUMN) {
				Node settingsNode = ((TimeField) value).getSettingsNode();
				String strPackage = DOMUtil.getAttr(settingsNode, "package");
				ISettings settings = (ISettings) m_SettingsItems.get(strPackage);
				if (settings.hasDialog(ISettings.DLGTYPE_TIME) == false
					|| isGlobalReference(settingsNode)) {
					// No time restriction available for this node
					return;
				}
				m_selectedField = (JNAIField) value;
				// Display the popup menu
				JNAITableViewPanel panel = m_TableViewPanel;
				JPopupMenu popMenu = new JPopupMenu();
				JMenuItem mi = new JMenuItem(res.getString("ModifyTime"));
				// This command is handled by actionPerformed, which opens the time dialog for the
				// selected row.
				mi.setActionCommand("ModifyTime");
				mi.setEnabled(true);
				mi.addActionListener(this);
				popMenu.add(mi);
				popMenu.setBorderPainted(true);
				popMenu.show(panel, (int) pt.getX(), (int) pt.getY());
				popMenu.setRequestFocusEnabled(true);
				popMenu.requestFocus();
				popMenu.grabFocus();
				popMenu.setVisible(true);
			}
		} else {
			// Right clicked in outer area
			m_selectedField = null;
			// Right-clicking outside a row clears the selection first, so the menu is enabled for
			// an empty selection.
			updateOptions();
			m_localMenu.setBorderPainted(true);
			m_localMenu.show(m_TableViewPanel, (int) pt.getX(), (int) pt.getY());
			m_localMenu.setRequestFocusEnabled(true);
			m_localMenu.requestFocus();
			m_localMenu.grabFocus();
			m_localMenu.setVisible(true);
		}
	}
	/**
	 * Click on the specified cell
	 */
	public void onClickEdit(Object value, int column, int row) {
		if (m_UiConfig.getReadOnly()) {
			return;
		}
		if (value instanceof JNAIField) {
			m_selectedField = (JNAIField)value;
			if (column == ITEM_COLUMN) {
				doSettingsDialog(getSelectedSettings(), row);
			} else if (column == TIME_COLUMN && value instanceof TimeField) {
				if (isGlobalReference(((TimeField) value).getSettingsNode()) == false) {
					doTimeDialog(getSelectedSettings(), row);
				}
			}
		}
	}
	/**
	 * Toggle the boolean state - triggered when you click on the Enabled
	 * check boxes
	 */
	public void onClickEnabled(Object value, int x, int y) {
		if (m_UiConfig.getReadOnly()) {
			return;
		}
		if (value instanceof SettingsField) {
			SettingsField cbi = (SettingsField) value;
			// The checkbox toggles only while the field is enabled, but its current state is
			// pushed to the selected settings object either way.
			if (cbi.isEnabled()) {
				cbi.setSelected(!cbi.isSelected());
			}
			// getSelectedSettings works from m_selectedField, not from the clicked value.
			getSelectedSettings().setEnabledState(cbi.isSelected());
			// Update the HTML summary text
			if (m_UiConfig.getShowContextHelp()) {
				m_TableViewPanel.setHtmlText(getSummaryText());
			} else {
				m_TableViewPanel.setShowHtml(false);
			}
		}
	}
	/**
	 * Click on the help button for the specified cell
	 */
	public void onClickHelp(Object value, int column, int row) {
		// Trigger the help file
		m_AppHelper.doHelp("POLICYSTATEMENT");
	}
	/**
	 * Notification of a hyperlink click
	 * Prints a message to the console
	 *
	 * @param he Hyperlink event
	 */
	public void onHyperlinkClick(HyperlinkEvent he) {
		System.out.println(res.getString("Hyperlink_click"));
	}
	private void doTimeDialog(ISettings settings, int rowNo) {
		// Now display the time page
		int result = settings.doModal(ISettings.DLGTYPE_TIME);
		if (result == ISettings.STATUS_OK) {
			// Update all fields
			rowNo = ((TableSorter)m_TableViewPanel.getModel()).viewToModel(rowNo);
			// The time cell exists in the local layout, the only layout that offers this dialog.
			TimeField field = (TimeField)m_tableModel.getValueAt(rowNo, TIME_COLUMN);
			// Update the string
			field.setSettingsNode( settings.getDOMNode() );
			field.setTitle(getTimeString(settings.getDOMNode()));
			// Redisplay table
			m_TableViewPanel.repaint();
		}
	}
	/**
	 * Modal dialog which is context specific
	 *
	 * @param settings Settings object
	 * @param rowIndex Row index for the selected object
	 */
	private void doSettingsDialog(ISettings settings, int rowIndex) {
		try {
			// A null settings object or a negative row, for example when nothing is selected,
			// opens no dialog.
			if( null==settings || rowIndex<0 ) return;
			// The row index arrives in view order and is mapped to model order before reading
			// m_tableModel.
			rowIndex = ((TableSorter)m_TableViewPanel.getModel()).viewToModel(rowIndex);
			// Obtain the settings object, set the XML node for this, get the
			// properties page, and show the dialog
			SettingsField field = (SettingsField)m_tableModel.getValueAt(rowIndex, ITEM_COLUMN);
			settings.setDOMNode(field.getSettingsNode(), m_ResNode);
			if (settings.doModal(ISettings.DLGTYPE_SETTINGS) == ISettings.STATUS_OK) {
				// Re-set the XML node reference
				field.setSettingsNode(settings.getDOMNode());
				// Update the checkbox setting
				field.setCheckboxState(settings);
				// Reset all values in row
				updateRow(rowIndex);
				// Update table
				m_TableViewPanel.repaint();
				// Update any policies which are dependent upon this node
				if( settings instanceof AbstractSettings )
				{
					// Only AbstractSettings objects propagate changes. Dependents are looked up by
					// this policy's ID and the settings name.
					String policyID = getPolicyID();
					String name = settings.getSettingsName();
					Vector v = m_UiConfig.getDependentPolicies( policyID, name );
					updateDependentPolicies( (AbstractSettings)settings, v );
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Update the dependent policies
	 * @param settings The settings object
	 * @param v List of dependent policy IDs
	 */
	private void updateDependentPolicies( AbstractSettings settings, Vector v )
	{
		if( null==v || v.size()==0 ) return;
		for( int j = 0; j < v.size(); j++ )
		{
			// Retrieve the policy statement node for the global policy
			String globalPolicyID = (String)v.get(j);
			Node globalPolicyStatementNode = null;
			// Only the global view resolves each dependent's global PolicyStatement, searching
			// every GlobalSettings tree; the local view passes null.
			if( isGlobalPolicy() )
			{
				Node[] settingsNodes = DOMUtil.getAllNodes( m_PolicySet, "GlobalSettings" );
				Node policyNode = null;
				int i = 0;
				while( null==policyNode && i<settingsNodes.length )
				{
					policyNode = DOMUtil.locateNodeWithID( settingsNodes[i], "Policy", globalPolicyID );
					i++;
				}
				if( null!=policyNode )
				{
					globalPolicyStatementNode = DOMUtil.getNode( policyNode, "PolicyStatement" );
				}
			}
			// Do the update of the master settings
			m_AppHelper.doMasterSettingsUpdate( settings.getSettingsName(),
				settings.getDOMNode(),
				globalPolicyStatementNode );
		}
	}
	/**
	 * Load XML into the controls
	 */
	private void loadXML() {
		readSettings(m_PolicyStatementNode);
	}
	/**
	 * Initialises the table
	 */
	private void initialiseTable() {
		// Three column layouts are used. A local view with policy management has Item, Time and
		// Inherited (0, 1, 2). A global view with policy management has Item and InheritedBy (0,
		// 1). Any other view has Item only. updateRow writes the inherit label at index 2 or 1 to
		// match.
		if (isGlobalPolicy() == false
			&& m_UiConfig.getAllowPolicyManagement() == true) {
			String[] columnHeaders = { res.getString("Item"), res.getString("Time"),
				res.getString("Inherited")
				};
			m_tableModel = new GlobalSettingsTableModel(columnHeaders);
		} else if (
			isGlobalPolicy() == true
				&& m_UiConfig.getAllowPolicyManagement() == true) {
			// No time
			String[] columnHeaders = { res.getString("Item"), res.getString("InheritedBy")};
			m_tableModel = new GlobalSettingsTableModel(columnHeaders);
		} else {
			// No time & inheritence column
			String[] columnHeaders = { res.getString("Item")};
			m_tableModel = new GlobalSettingsTableModel(columnHeaders);
		}
	}
	/**
	 * Read the XML settings and load into table
	 */
	private void readSettings(Node currPolicyStatementNode) {
		// Extract the elements from the PolicyStatement block
		m_PolicyType =
			DOMUtil.getAttr(currPolicyStatementNode.getParentNode(), "type");
		NodeList settingsNodeList = currPolicyStatementNode.getChildNodes();
		Node settingsNode = null;
		// Load every Settings tag
		for (int j = 0; j < settingsNodeList.getLength(); j++) {
			settingsNode = settingsNodeList.item(j);
			if (settingsNode.getNodeType() == Node.ELEMENT_NODE) {
				if (settingsNode.getNodeName().compareTo("Settings") == 0
					|| settingsNode.getNodeName().compareTo("FormatSettings")
						== 0
					|| settingsNode.getNodeName().compareTo("RefGlobalSettings")
						== 0
					|| settingsNode
						.getNodeName()
						.compareTo("RefGlobalFormatSettings")
						== 0) {
					// Retrieve the package used for processing this settings
					String strPackage =
						DOMUtil.getAttr(settingsNode, "package");
					// Settings-type entries with a missing or empty package attribute are skipped
					// and get no row.
					if (null != strPackage
						&& strPackage.compareTo("") != 0) {
						// Add to the list of attributes
						createSettingsObject(strPackage, settingsNode);
					}
				}
				if (settingsNode.getNodeName().compareTo("RefRuleGroup") == 0
					|| settingsNode.getNodeName().compareTo("RefRule") == 0) {
					// Retrieve the package used for processing this settings
					String strPackage =
						DOMUtil.getAttr(settingsNode, "package");
					createRuleObject(strPackage, settingsNode);
				}
			}
		}
		// Call the garbage collector
		System.gc();
	}
	/**
	 * For a given node which is TimeRestriction, returns the assigned name
	 *
	 * @param settingsNode Settings node to interrogate
	 * @return Case sensitive name of time
	 */
	private String getTimeString(Node settingsNode) {
		String strTimeString = res.getString("All_the_time"); // "All the time";
		String strID = TimeField.getTimeIDFromNode(settingsNode);
		// A node with no time ID shows the "All the time" text.
		if (strID != null) {
			strTimeString = getTimeString(strID);
		}
		return strTimeString;
	}
	/**
	 * Returns a label to be used for designating whether this setting is
	 * inherited by other Global Policies or which other policies inherit
	 * this Global setting.
	 *
	 * @param node Settings node
	 * @return Label text.
	 */
	private JNAIField getInheritLabel(Node node) {
		JNAIField label = null;
		// Determine whether this is a global reference (i.e. local policy view)
		if (isGlobalReference(node)) {
			// References to global settings show only the specific "yes" icon and no text.
			label = new JNAIField("", m_YesIconSpec, false);
			label.setAllowEdit(false);
			label.setCheckboxVisible(false);
		} else {
			// Check to see if we are referenced by another Global
			StringBuffer strText = new StringBuffer("");
			ImageIcon refIcon = m_NoIconSpec;
			if (isGlobalPolicy()) {
				// In the global view a count above zero shows e.g. "2 " followed by the
				// PolicyStatements text and the global "yes" icon. A count of zero shows the
				// global "no" icon and no text.
				int nReferences = countInheritedObjects(node);
				if (nReferences > 0) {
					// Yes, use
					strText.append(nReferences);
					strText.append(" ");
					strText.append(res.getString("PolicyStatements"));
					refIcon = m_YesIconGlb;
				} else {
					// Not used, use No
					refIcon = m_NoIconGlb;
				}
			}
			label = new JNAIField(strText, refIcon, false);
			label.setAllowEdit(false);
			label.setCheckboxVisible(false);
		}
		return label;
	}
	/**
	 * Add the row to the table
	 *
	 * @param settings Settings object
	 * @param settingsNode DOM node within tree
	 * @param atRow Row where we want to insert the node. -1 for default (i.e.
	 * at the end).
	 */
	private void addRowToTable(
		ISettings settings,
		Node settingsNode,
		int atRow) {
		String strTime = res.getString("NA"); // N/A
		JNAIField label = null;
		// Check to see whether this node is disabled. If it is, then do not
		// added to the display, and return.
		if( IsDisabledSetting( settings )==true )
		{
			return;
		}
		Vector row = new Vector();
		// Use the configured order key if there is one
		Object objDisplayText = null;
		if( null!=settings.getSettingsName() )
		{
			// A settings name found in m_settingsOrder gets its padded order key as the
			// SettingsField text instead of its display name. Names not in the order list fall
			// back to getDisplayName below.
			objDisplayText = m_settingsOrder.get( settings.getSettingsName() );
		}
		// If not specified, get display name (default)
		if( null==objDisplayText )
		{
			objDisplayText = settings.getDisplayName();
		}
		SettingsField cbi = new SettingsField(settings, settingsNode, objDisplayText.toString());
		TimeField timeField = new TimeField(settings, settingsNode, strTime);
		if (settings.hasDialog(ISettings.DLGTYPE_TIME)) {
			strTime = getTimeString(settingsNode);
			timeField.setTitle(strTime);
		}
		label = getInheritLabel(settingsNode);
		row.add(cbi);
		// The time cell exists only in the local view, so TIME_COLUMN (1) holds the inherit label
		// in the global view. Handlers check for TimeField before treating column 1 as time.
		if (isGlobalPolicy() == false)
			row.add(timeField);
		if (m_UiConfig.getAllowPolicyManagement()) {
			row.add(label);
		}
		try {
			if (atRow == -1) {
				// At end
				m_tableModel.addRow(row);
			} else {
				// Insert at current row
				m_tableModel.insertRow(row, atRow);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Update specified row
	 *
	 * @param rowNo Row to update
	 */
	void updateRow(int rowNo) {
		Object obj = m_tableModel.getValueAt(rowNo, ITEM_COLUMN);
		if (obj instanceof SettingsField) {
			SettingsField cbi = (SettingsField) obj;
			// Update settings
			ISettings settings = null;
			Node node = cbi.getSettingsNode();
			if (null != node) {
				String strPackage = DOMUtil.getAttr(node, "package");
				settings = (ISettings) m_SettingsItems.get(strPackage);
			}
			if (!isGlobalPolicy()) {
				// Time
				if (settings.hasDialog(ISettings.DLGTYPE_TIME)) {
					// Update time
					TimeField timeCell = (TimeField) m_tableModel.getValueAt(rowNo, TIME_COLUMN);
					timeCell.setSettingsNode(settings.getDOMNode());
					timeCell.setTitle(getTimeString(settings.getDOMNode()));
				}
				if (m_UiConfig.getAllowPolicyManagement()) {
					// Update
					JNAIField labelField =
						getInheritLabel(settings.getDOMNode());
					try {
						m_tableModel.setValueAt(rowNo, 2, labelField);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} else {
				// Global policy
				if (m_UiConfig.getAllowPolicyManagement()) {
					JNAIField labelField =
						getInheritLabel(settings.getDOMNode());
					try {
						m_tableModel.setValueAt(rowNo, 1, labelField);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			// Update table
			m_TableViewPanel.repaint();
		}
	}
	/**
	 * Returns true if this node should not be added to the table.
	 * Some settings may be disabled via the list of disabled settings.
	 *
	 * @param settings Settings object for this node
	 * @return True if this setting is disabled, otherwise false
	 */
	boolean IsDisabledSetting(ISettings settings) {
		Vector v = m_UiConfig.getDisabledSettings();
		try {
			// The check uses the "name" attribute of the node the settings object is currently
			// bound to. Any exception is printed and the setting counts as not disabled.
			Node node = settings.getDOMNode();
			if (node != null) {
				String name = DOMUtil.getAttr(node, "name");
				if (name != null) {
					if (v.indexOf(name) != -1) // Disabled setting
						{
						return true;
					}
				}
				return false;
			} else {
				// No node
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false; // By default. these are not disabled
	}
	/**
	 * Count the number of times this global reference is added to the local
	 * policy statements. For local policy statements, always return zero.
	 *
	 * @param referenceNode Reference node we want to search for
	 * @return Number of references to the specified node
	 */
	private int countInheritedObjects(Node referenceNode) {
		int cnt = 0;
		String currentID = getPolicyID();
		// Handle rules separately since these are common across all policies,
		// and are not inherited from a global node
		if (isGlobalPolicy() == true) {
			// Rule references are never counted as inherited, and in the local view the count is
			// always 0.
			if (referenceNode.getNodeName().compareTo("RefRule") == 0
				|| referenceNode.getNodeName().compareTo("RefRuleGroup") == 0) {
				cnt = 0; // Rules don't count
			} else {
				// Search through list of policies for anything that matches this
				// global policy ID, and obtain the number of instances of this
				// markup in each policy
				if (m_Policies != null) {
					NodeList policies = m_Policies.getChildNodes();
					for (int j = 0; j < policies.getLength(); j++) {
						Node policy = policies.item(j);
						// Ensure policy ID matches the ID in the GlobalSettings
						if (policy.getNodeName().compareTo("Policy") == 0
							&& DOMUtil
								.getAttr(policy, "ID")
								.compareTo(currentID)
								== 0) {
							// Count the number of copies we come across
							cnt += countPolicyStatementObjects(
								policy,
								referenceNode);
						}
					}
				}
			} // Rule or RuleGroup
		} // isGlobalPolicy <==> true
		return cnt;
	}
	/**
	 * Looks up a specific policy for instances of the referenced node
	 *
	 * @param policyNode Policy node to search
	 * @param referenceNode Reference node to search for
	 * @return Number of references to the reference node within this policy
	 */
	private int countPolicyStatementObjects(
		Node policyNode,
		Node referenceNode) {
		int count = 0;
		String refName = DOMUtil.getAttr(referenceNode, "name");
		String refType = DOMUtil.getAttr(referenceNode, "type");
		// Now count the number of duplicates of this tag
		NodeList policyStatements = policyNode.getChildNodes();
		for (int j = 0; j < policyStatements.getLength(); j++) {
			Node policyStatement = policyStatements.item(j);
			if (policyStatement.getNodeName().compareTo("PolicyStatement") == 0) {
				// Iterate through children
				NodeList children = policyStatement.getChildNodes();
				for (int k = 0; k < children.getLength(); k++) {
					Node child = children.item(k);
					if (child.getNodeName().compareTo("RefGlobalFormatSettings")
						== 0
						|| child.getNodeName().compareTo(
							"RefGlobalSettings")
							== 0) {
						// Determine the name of this reference
						String strName = DOMUtil.getAttr(child, "name");
						String strType = DOMUtil.getAttr(child, "type");
						// Each PolicyStatement counts at most once, even if it has several
						// references with the same name and type. A policy with three statements,
						// two of which reference the setting, contributes 2.
						if (null != strName
							&& strName.compareTo(refName) == 0
							&& null != strType
							&& strType.compareTo(refType) == 0) {
							// Yes, a match
							++count;
							break; // Move to next policy statement
						}
					}
				}
			}
		}
		return count;
	}
	/**
	 * Create the settings object
	 *
	 * @param packageName Name of package
	 */
	private void createSettingsObject(String packageName, Node settingsNode) {
		ISettings settings = null;
		String objectName = packageName + ".Settings";
		try {
			Class cls = null;
			// The settings class is loaded by name as "<package>.Settings". If the class is
			// missing, the exception is printed and no row is added.
			cls = Class.forName(objectName);
			if (cls != null) {
				// Check to see if we need to instantiate this object
				if (m_SettingsItems.containsKey(packageName)) {
					// An existing object for this package is reused and only rebound to the new
					// node. After loading, each package object points at the last node of that
					// package read from the statement.
					settings = (ISettings) m_SettingsItems.get(packageName);
					settings.setDOMNode(settingsNode, m_ResNode);
				} else {
					settings = (ISettings) cls.newInstance();
					// Set the codebase
					settings.setCodebase(null);
					settings.setLocale(m_Locale);
					settings.setApplicationHelper(m_AppHelper);
					settings.setUIConfig(m_UiConfig);
					settings.setTreeListener(m_TreeCallback);
					settings.setRootDocuments(m_PolicyDoc, m_RulesDoc);
					settings.setDOMNode(settingsNode, m_ResNode);
					m_SettingsItems.put(packageName, settings);
				}
			}
			// Add the row into the table
			addRowToTable(settings, settingsNode, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Create a RefRule or RefRuleGroup object
	 *
	 * @param packageName Name of package
	 * @param refRule RefRule or RefRuleGroup node
	 */
	private void createRuleObject(String packageName, Node refRule) {
		// Lookup the rule in the ruleset document
		// Check to see if we need to instantiate this object
		String refRuleID = DOMUtil.getAttr(refRule, "ID");
		ISettings settings = null;
		String objectName = packageName + ".Settings";
		try {
			Class cls = null;
			// The settings object is registered before the rule lookup. A missing rule therefore
			// leaves the object in m_SettingsItems but adds no row.
			cls = Class.forName(objectName);
			if (m_SettingsItems.containsKey(packageName)) {
				settings = (ISettings) m_SettingsItems.get(packageName);
				settings.setDOMNode(refRule, m_ResNode);
			} else {
				settings = (ISettings) cls.newInstance();
				settings.setCodebase(null);
				settings.setLocale(m_Locale);
				settings.setApplicationHelper(m_AppHelper);
				settings.setUIConfig(m_UiConfig);
				settings.setTreeListener(m_TreeCallback);
				settings.setRootDocuments(m_PolicyDoc, m_RulesDoc);
				settings.setDOMNode(refRule, m_ResNode);
				m_SettingsItems.put(packageName, settings);
			}
			// Get the Rules document and locate the matching rule for this ID
			Node nodeRuleRoot = DOMUtil.getRoot(m_RulesDoc, "RuleSet");
			// Only top-level Rule and RuleGroup entries of the RuleSet and the Rule children one
			// level below them are searched.
			NodeList nl = nodeRuleRoot.getChildNodes();
			Node boundNode = null;
			for (int j = 0; j < nl.getLength(); j++) {
				if (nl.item(j).getNodeName().compareTo("RuleGroup") == 0
					|| nl.item(j).getNodeName().compareTo("Rule") == 0) {
					if (DOMUtil
						.getAttr(nl.item(j), "ID")
						.compareTo(refRuleID)
						== 0) {
						boundNode = nl.item(j);
						break;
					} else {
						// Search child nodes
						NodeList nlChildren = nl.item(j).getChildNodes();
						for (int k = 0; k < nlChildren.getLength(); k++) {
							Node xn = nlChildren.item(k);
							if (xn.getNodeName().compareTo("Rule") == 0) {
								if (DOMUtil
									.getAttr(xn, "ID")
									.compareTo(refRuleID)
									== 0) {
									boundNode = xn;
									break;
								}
							}
						}
					}
				}
			}
			// The thrown exception is caught below and only printed, so an unmatched ID simply
			// produces no table row.
			if (boundNode == null) {
				// ERROR: no node found in RefRule section
				String strError =
					"No rule found in rules xml file. ID = " + refRuleID;
				throw (new Exception(strError));
			}
			// Add the row into the table
			addRowToTable(settings, refRule, -1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Returns the time for the specified ID (case sensitive)
	 *
	 * @param strID ID in TimeRestriction
	 * @return Name of time restriction
	 */
	private String getTimeString(String strID) {
		// To access the TimeRestrictions tag, search through the node list
		String strName = null;
		// TimeRestrictions is looked for among the children of the node three levels above
		// m_ParentNode. An ID with no matching TimeRestriction gives null, not the "All the time"
		// text.
		Node nodeConfig = m_ParentNode.getParentNode().getParentNode().getParentNode();
		Element elemTimeRestrictions = null;
		Node child = nodeConfig.getFirstChild();
		while( null!=child )
		{
			if( Node.ELEMENT_NODE == child.getNodeType() && TIME_RESTRICTIONS.equals(child.getNodeName()) )
			{
				elemTimeRestrictions = (Element)child;
				break;
			}
			child = child.getNextSibling();
		}
		// Search the list of elements
		if (elemTimeRestrictions != null) {
			NodeList nl = elemTimeRestrictions.getChildNodes();
			// The loop does not stop at a match, so if several entries share an ID the last one's
			// name is used.
			for (int j = 0; j < nl.getLength(); j++) {
				if (nl.item(j).getNodeName().compareTo(TIME_RESTRICTION)
					== 0) {
					if (DOMUtil
						.getAttr(nl.item(j), "ID")
						.compareTo(strID)
						== 0) {
						strName = DOMUtil.getAttr(nl.item(j), "name");
					}
				}
			}
		}
		return strName;
	}
	/**
	 * Returns true if this node is a global reference.
	 *
	 * @param settingsNode Node to interrogate
	 * @return True if this is a reference to a global node
	 */
	private boolean isGlobalReference(Node settingsNode) {
		// Local Settings and FormatSettings nodes, as well as rule references and any other node,
		// are not global references.
		String nodeName = settingsNode.getNodeName();
		if (nodeName.compareTo("FormatSettings") == 0
			|| nodeName.compareTo("Settings") == 0) {
			// Local policy settings node
			return false;
		}
		if (nodeName.compareTo("RefGlobalFormatSettings") == 0
			|| nodeName.compareTo("RefGlobalSettings") == 0) {
			// Global policy node
			return true;
		}
		// By default, false
		return false;
	}
	/**
	 * Returns the display path, and globally sets m_IdentityID (used for
	 * the identity order dialog
	 */
	private String getDisplayPath() {
		try {
			// First item is name
			String name =
				DOMUtil.getAttr(m_ParentNode.getParentNode(), "name");
			String display = xmlRes.getValue(name);
			if (display == null) {
				display = name;
			}
			StringBuffer buff = new StringBuffer(display);
			buff.append(" > ");
			// The header reads "<policy name> > <identity>", e.g. "P > I". The identity comes from
			// the Identity child, otherwise from the referenced AuxGroup, otherwise from this
			// node's own name. The first two cases also set m_IdentityID, which doDeleteIdentity
			// relies on.
			Node identityNode = DOMUtil.getNode(m_ParentNode, "Identity");
			if (identityNode != null) {
				// Get the identity tag from the XML file
				name = DOMUtil.getAttr(identityNode, "name");
				m_IdentityDisplay = name;// Store globally for ID order dialog
				// Store global ID
				m_IdentityID = DOMUtil.getAttr(identityNode, "ID");
				buff.append(m_IdentityDisplay);
			} else {
				// No identity node - use name of Auxgroup
				Node nodeRef = DOMUtil.getNode(getDOMNode(), "RefAuxGroup");
				if (nodeRef != null) {
					m_IdentityID = DOMUtil.getAttr(nodeRef, "ID");
					String auxGroupName =
						IdentityOrderDialog.locateAuxGroupName(
							getDOMNode().getParentNode(),
							m_IdentityID);
					m_IdentityDisplay = auxGroupName;
					buff.append(m_IdentityDisplay);
				} else {
					name = DOMUtil.getAttr(getDOMNode(), "name");
					display = xmlRes.getValue(name);
					if (display == null) {
						buff.append(name);
					} else {
						buff.append(display);
					}
				}
			}
			return buff.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Fall back to the default name on error
		return res.getString("Default_Settings");
	}
	/**
	 * Set the state of the panel's display
	 */
	private void setPanelDisplay() {
		// Set data columns
		m_TableViewPanel.setModel(new TableSorter(m_tableModel));
		((TableSorter) m_TableViewPanel.getModel()).reSort();
		// Display HTML panel if we are permitted to do so
		if (m_UiConfig.getShowContextHelp()) {
			m_TableViewPanel.setHtmlText(getSummaryText());
			m_TableViewPanel.setShowHtml(true);
		} else {
			m_TableViewPanel.setShowHtml(false);
		}
		m_TableViewPanel.setHeaderText(getDisplayPath());
		if (isGlobalPolicy()) {
			m_TableViewPanel.setHeaderIcon(
				new ImageIcon(Resources.getJarResourceFile("GlobalPolicies.gif")));
		} else {
			m_TableViewPanel.setHeaderIcon(
				new ImageIcon(Resources.getJarResourceFile("PolicySingular.gif")));
		}
		// Prepare the icon for the help button
		m_TableViewPanel.setHelpButton(m_HelpButton);
		m_TableViewPanel.setBackground(m_UiConfig.getRightPaneBackground());
		m_TableViewPanel.setHeaderColor(m_UiConfig.getBannerColor());
		m_TableViewPanel.setShowHeader(m_UiConfig.getShowBanner());
	}
	/**
	 * Stores the most recent sort data into the property object.
	 *
	 * @param col Column index
	 * @param ascending Direction of sort
	 */
	public void storeSortData(int col, boolean ascending) {
		if (isGlobalPolicy()) {
			// The instance data object is created on first use, so storing works before
			// setInstanceData has been called.
			if (m_uiInstanceData == null)
				m_uiInstanceData = new PolicyStatementData();
			m_uiInstanceData.m_sortColumnGlobal = col;
			m_uiInstanceData.m_sortAscendingGlobal = ascending;
		} else {
			if (m_uiInstanceData == null)
				m_uiInstanceData = new PolicyStatementData();
			m_uiInstanceData.m_sortColumnLocal = col;
			m_uiInstanceData.m_sortAscendingLocal = ascending;
		}
	}
	/**
	 * Stores the most recent split pane position into the property object.
	 */
	public void storeSplitPosition(int splitPosition) {
		if (m_uiInstanceData == null)
			m_uiInstanceData = new PolicyStatementData();
		m_uiInstanceData.m_splitPane = splitPosition;
	}
	/**
	 * Stores the most recent column widths into the property object.
	 */
	public void storeColumnWidths(int[] columnWidths) {
		// Store columns
		if (m_uiInstanceData == null)
			m_uiInstanceData = new PolicyStatementData();
		if (isGlobalPolicy()) {
			m_uiInstanceData.m_globalColumns = columnWidths;
		} else {
			m_uiInstanceData.m_localColumns = columnWidths;
		}
	}
	/**
	 * Returns the stored split pane position.
	 *
	 * @return Split position, or -1 if none stored
	 */
	public int restoreSplitPosition() {
		int splitPos = -1;
		if (m_uiInstanceData != null)
			splitPos = m_uiInstanceData.m_splitPane;
		return splitPos;
	}
	/**
	 * Returns the column widths
	 *
	 * @return Array of column widths
	 */
	public int[] restoreColumnWidths() {
		if (m_uiInstanceData != null) {
			return (
				isGlobalPolicy()
					? m_uiInstanceData.m_globalColumns
					: m_uiInstanceData.m_localColumns);
		} else
			return null;
	}
	/**
	 * Returns the global name of this identity
	 *
	 * @return Name of global policy
	 */
	public String getGlobalName() {
		// Get policy ID
		String policyID = getPolicyID();
		String name = null;
		// Locate the GlobalSettings node which match this policy ID
		Node document = DOMUtil.getRoot(m_PolicyDoc, "PolicySet");
		if (document != null) {
			Node[] gsArray = DOMUtil.getAllNodes(document, "GlobalSettings");
			for (int j = 0; j < gsArray.length; j++) {
				// Search all the children of this node for the right policy ID
				if (gsArray[j] != null) {
					Node policy =
						DOMUtil.locateNodeWithID(
							gsArray[j],
							"Policy",
							policyID);
					if (policy == null) {
						continue;
					}
					// Get display name
					name = DOMUtil.getAttr(policy, "name");
					name = xmlRes.getValue(name);
					if (name == null) {
						name = DOMUtil.getAttr(policy, "name");
					}
					break;
				}
			}
		}
		return name;
	}
	private String getDisplayedHTML() {
		String prefix =
			"<HTML><BODY marginwidth=\"5\"><FONT face=San Serif,MS San Serif,Verdana>";
		String firstPart;
		if (isGlobalPolicy()) {
			firstPart = prefix + res.getString("GlobalPolicyHTMLText");
		} else {
			firstPart = prefix + res.getString("PolicyHTMLText");
		}
		// Now append the postfix
		firstPart = firstPart + "</FONT></BODY></HTML>";
		return firstPart;
	}
	/**
	 * Returns the number of PolicyStatement nodes within this policy
	 *
	 * @return Number of PolicyStatement nodes within this policy
	 */
	private int getNumberOfPolicyStatements() {
		Node parent = null;
		// In the global view the statement count comes from the Policy under Domain/Policies whose
		// name equals this node's name. In the local view the count is taken from this statement's
		// own parent. Order Identities is enabled only above 1.
		if (isGlobalPolicy()) {
			// Get the corresponding name for this policy
			// <Policies>
			//  <Policy name=.."  >
			String policyName = DOMUtil.getAttr(m_ParentNode, "name");
			// Search the Policies node for this
			NodeList globalPolicyList =
				DOMUtil
					.getNode(
						DOMUtil
							.getNode(DOMUtil.getRoot(m_PolicyDoc, "PolicySet"),
							                "Domain"),
							"Policies")
					.getChildNodes();
			for (int j = 0; j < globalPolicyList.getLength(); j++) {
				if (globalPolicyList.item(j).getNodeName().compareTo(
					"Policy")
					== 0) {
					if (DOMUtil
						.getAttr(globalPolicyList.item(j), "name")
						.compareTo(policyName)
						== 0) {
						parent = globalPolicyList.item(j);
						break;
					}
				}
			}
		} else {
			parent = m_ParentNode.getParentNode();
		}
		int count = 0;
		if (parent != null) {
			NodeList m_NodeList = parent.getChildNodes();
			Node thisNode = null;
			for (int i = 0; i < m_NodeList.getLength(); i++) {
				thisNode = m_NodeList.item(i);
				if (thisNode.getNodeType() == Node.ELEMENT_NODE
					&& thisNode
						.getNodeName()
						.compareTo("PolicyStatement")
						== 0) {
					// We have a match
					++count;
				}
			}
		}
		return count;
	}
	/**
	 * Determine whether the Add Settings button requires enabling.
	 * 1. For global policies, the content settings must be present
	 * 2. Otherwise, the content settings must be present locally, or one of
	 *    several settings must be present in the corresponding GlobalSettings
	 *    policy statement
	 */
	private boolean isAddSettingsAppropriate() {
		boolean result = true;
		Node policyNode = null;
		// In the global view, Add Settings requires "Content Settings" in the statement. In the
		// local view it needs those locally, or one of the four other named settings in the
		// matching global statement.
		if (isGlobalPolicy()) {
			// Content Settings must exist in node
			if (!DOMUtil.isSettingsInPolicy(DOMUtil.getNode(m_ParentNode, "PolicyStatement"),
				"Content Settings")) {
				result = false;
			}
		} else {
			// <Policy ID=".." type=".."  name="..">
			// <GlobalSettings><Policy ID="POLICYID"
			String policyID =
				DOMUtil.getAttr(m_ParentNode.getParentNode(), "ID");
			try {
				// Search all the GlobalSettings trees
				m_PolicySet = DOMUtil.getRoot(m_PolicyDoc, "PolicySet");
				// The search stops at the first GlobalSettings tree holding a Policy with this ID.
				Node[] gslist = DOMUtil.getAllNodes(m_PolicySet, "GlobalSettings");
				boolean found = false;
				for( int j = 0; !found && j < gslist.length; j++ )
				{
					if( null != gslist[j] )
					{
						Node xn = DOMUtil.locateNodeWithID( gslist[j], "Policy", policyID );
						if( null != xn )
						{
							found = true;
							policyNode = DOMUtil.getNode(xn, "PolicyStatement");
						}
					}
				}
					// Content Settings must exist in node
					if (!DOMUtil.isSettingsInPolicy(
						m_ParentNode,
						"Content Settings")
						&& !DOMUtil.isSettingsInPolicy(
							policyNode,
							"McAfee Anti-Virus Settings")
							&& !DOMUtil.isSettingsInPolicy(
								policyNode,
								"McAfee Anti-Spam Settings")
						&& !DOMUtil.isSettingsInPolicy(
							policyNode,
							"Format Blocking")
						&& !DOMUtil.isSettingsInPolicy(
							policyNode,
							"Mail Size Limiting")) {
						result = false;
					}
			} catch (NullPointerException npe) {
				// A NullPointerException anywhere in this lookup is treated as "not appropriate".
				result = false;
				npe.printStackTrace();
			}
		}// Not a global policy
		return result;
	}
}// End of class
