/*
 * Implements one left-pane tree node whose right pane is a header plus an HTML summary about
 * auxiliary groups. Its menu, popup and toolbar offer one command, "AuxGroups.New". setUIConfig
 * must be called before setDOMNode, which builds the panel from that config and the node's "name"
 * attribute and, unless the config is read-only, creates the popup and toolbar. Menu, toolbar and
 * popup actions all route through doToolbarAction to doAddGroup, which prompts for a name, appends
 * an AuxGroup element under the node and asks the tree listener to refresh. Most remaining
 * interface methods return fixed values or do nothing.
 */
package nortevex;

import interfaces.IApplicationHelper;
import interfaces.ILeftPaneNode;
import interfaces.ISettings;
import interfaces.ITreeListener;
import interfaces.IUIConfig;

import java.awt.event.ActionListener;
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

import lanrafen.DOMUtil;
import lanrafen.GUIDGen;
import lanrafen.NodeMenuItem;
import lanrafen.XMLResourceLoader;
import lanrafen.naitableview.ITableViewCallback;
import lanrafen.naitableview.JNAITableViewPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import resources.Resources;

public class Settings implements ISettings, ITableViewCallback, ILeftPaneNode, ActionListener {

	/**
	 * Static, so it is shared by every instance. It starts on the English bundle and setLocale
	 * replaces it, which affects only strings fetched after that call.
	 */
	static ResourceBundle res = ResourceBundle.getBundle("nortevex.Res_en");
	Node m_ParentNode = null;	
	IUIConfig m_UIConfig = null;
	JNAITableViewPanel m_Panel = null;
	Node m_ResNode = null;
	Node m_ClipboardNode = null;
	XMLResourceLoader m_XMLRes = null;	
	
	ImageIcon m_HelpIcon = null;
	javax.swing.ImageIcon m_DefaultIcon = null;
	JButton	m_HelpButton = new JButton();
	Vector menuItems = new Vector();
	Vector toolbarActions = new Vector();
	JPanel m_ParentPane = null;
	ITreeListener m_TreeListener = null;
	IApplicationHelper m_Helper = null;
		
	JPopupMenu m_LocalMenu = null;
	LeftPaneToolbar m_leftPaneToolbar = null;
	
	/**
	 * If loading an icon throws, the trace is printed and the icon fields not yet assigned stay
	 * null.
	 */
	public Settings() {
		try {
			m_DefaultIcon = new javax.swing.ImageIcon(Resources.getJarResourceFile("AuxiliaryIdentities.gif"));
			m_HelpIcon = new ImageIcon(Resources.getJarResourceFile("Help.gif"));
			m_HelpButton.setIcon(m_HelpIcon);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void loadMenu() {
		menuItems.add(new NodeMenuItem(res.getString("New_Group"), "AuxGroups.New"));
	}
	
	void loadToolbar() {
		toolbarActions.add("AuxGroups.New");
	}
	
	public void setLocale(Locale m_Locale) {
		res = ResourceBundle.getBundle("nortevex.Res", m_Locale);
	}
	
	public void setRootDocuments(Node RootDocNode, Node ResRootDocNode) {
	}
	
	/**
	 * Each call appends to menuItems and toolbarActions again, so a second call on one instance
	 * leaves duplicate entries. resnd must be a Document, because of the cast below.
	 */
	public void setDOMNode(Node nd, Node resnd) {
		loadMenu();
		loadToolbar();
		m_ParentNode = nd;
		m_ResNode = resnd;
		m_XMLRes = new XMLResourceLoader((Document)m_ResNode);
		
		m_Panel = new JNAITableViewPanel(this);
		m_Panel.setBackground(m_UIConfig.getRightPaneBackground());
		m_Panel.setHeaderColor(m_UIConfig.getBannerColor());
		m_Panel.setShowTable(false);
		m_Panel.setShowHeader(m_UIConfig.getShowBanner());
		
		String DisplayName = DOMUtil.getAttr(m_ParentNode, "name");
		// A name with no entry in the resource document is shown as the raw attribute value.
		String ResName = m_XMLRes.getValue(DisplayName);
		if(ResName == null)
			ResName = DisplayName;
		m_Panel.setHeaderText(ResName);
		m_Panel.setHeaderIcon(m_DefaultIcon);
		m_Panel.setHelpButton(m_HelpButton);
		
		m_Panel.setHtmlText(getSummaryText());
		m_Panel.setHTMLHasBorder(false);
		
		m_Panel.setBorder(null);
		
		// Runs last because it reads m_UIConfig and builds the popup that onRightClick shows.
		setupLocalToolbarAndMenu();
	}
	
	public void setCodebase(String codebase) {
	
	}
	    
	public Node getDOMNode() {
		return(m_ParentNode);
	}
	
	public void setApplicationHelper(IApplicationHelper appHelper ) {
		m_Helper = appHelper;
	}
	
	public void setUIConfig(IUIConfig uiConfig) {
		m_UIConfig = uiConfig;
	}
	
	/**
	 * Both branches open the page with the same tags. With context help on, the long text is
	 * closed by the bundle's AuxIdsEnd string. Otherwise the short text is closed with literal
	 * tags.
	 */
	public String getSummaryText() {
		String text = null;

		if ( m_UIConfig.getShowContextHelp() ) {
			StringBuffer sb = new StringBuffer();
			sb.append("<HTML><BODY bgcolor=#CCCCCC><FONT color=black face=San Serif,MS San Serif,Verdana>");
			sb.append(res.getString("AuxIdsHTMLText"));
			sb.append(res.getString("AuxIdsEnd"));
			text = sb.toString();
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append("<HTML><BODY bgcolor=#CCCCCC><FONT color=black face=San Serif,MS San Serif,Verdana>");
			sb.append(res.getString("shorttext"));
			sb.append("</FONT></BODY></HTML>");
			text = sb.toString();
		};

		return(text);
	}

	public String getSettingsName() {
		return(DOMUtil.getAttr(getDOMNode(), "name"));
	}
	
	public String getDisplayName() {
		// The panel header instead takes its text and icon in setDOMNode, from the name attribute
		// and m_DefaultIcon.
		return(null);
	}
	
	public javax.swing.ImageIcon getIcon() {
		return(null);
	}

	public JPanel getPanel() {
		return(m_Panel);
	}
	public void setParentPanel(JPanel parentPanel) {
		m_ParentPane = parentPanel;
	}
	public void setLeftPane(JPanel leftPanel) {	
	}
	public void setTreeListener(ITreeListener treeListener) {
		m_TreeListener = treeListener;
	}
	    
	public int getEnabledState() {
		return(STATE_ENABLED);
	}
	public void setEnabledState(boolean State) {
	}
	public boolean hasApply() {
		return(false);
	}
	public void doApply() {
	}

	public void actionPerformed(java.awt.event.ActionEvent event) {
		String command = event.getActionCommand();
		doToolbarAction(command);
	}
	    
	public void setupLocalToolbarAndMenu() {
		// In read-only mode m_LocalMenu and m_leftPaneToolbar stay null. onRightClick checks the
		// same flag before using the popup, and getToolbar then returns null.
		if (m_UIConfig.getReadOnly()) return;
		
		m_leftPaneToolbar = new LeftPaneToolbar(this);

		JMenuItem newGroup = new JMenuItem(res.getString("New_Group"));
		newGroup.setActionCommand("AuxGroups.New");
		newGroup.setEnabled(true);
		newGroup.addActionListener(this);
		
		m_LocalMenu = new JPopupMenu();
		m_LocalMenu.add(newGroup);
	}
	
	public void doMenuAction(String command) {
		doToolbarAction(command);
	}
	public void doToolbarAction(String command) {
		// Only the exact string "AuxGroups.New" triggers an action; any other command is ignored.
		if (command.compareTo("AuxGroups.New") == 0) {
			doAddGroup();
		}
	}
	    
	void doAddGroup() {
		String NewGroupName = JOptionPane.showInputDialog(m_ParentPane, res.getString("Enter_Group_Name"), res.getString("New_Group"), JOptionPane.PLAIN_MESSAGE);
		// Prompts again while the answer fails validName. Cancel returns null, which ends both the
		// loop and the method without touching the document. For example, " Sales" prompts again,
		// while "Sales " is accepted.
		while (!validName(NewGroupName) && NewGroupName != null)
			NewGroupName = JOptionPane.showInputDialog(m_ParentPane, res.getString("Enter_Group_Name"), res.getString("New_Group"), JOptionPane.PLAIN_MESSAGE);
		if (NewGroupName == null) 
			return;

		Element e = m_ParentNode.getOwnerDocument().createElement("AuxGroup");
		e.setAttribute("name", NewGroupName);
		// Every new group gets the same fixed package value.
		e.setAttribute("package", "ralderen");
		GUIDGen newid = new GUIDGen("AUX", NewGroupName);
		// generate() runs before the ID is read back with toString().
		newid.generate();
		e.setAttribute("ID", newid.toString());
		m_ParentNode.appendChild(e);
		// Makes the tree show the new child; setTreeListener must have been called first.
		m_TreeListener.RefreshSelectedNode();
	}
		
	boolean validName(String NewGroupName) {
		// Accepts any non-null, non-empty name that does not begin with a space. A name made only
		// of trailing spaces, or one starting with a tab, still passes.
		if (NewGroupName != null && NewGroupName.startsWith(" ")==false && NewGroupName.compareTo("") != 0 )
			return true;
		else
			return false;
	}
	
	public boolean hasDialog(int type) {
		return(false);
	}
	
	public int doModal(int dialogCase) {
		return(0);
	}
	    
	public boolean hasModified() {
		return(false);
	}
	
	public Node getClipboardNode() {
		return(m_ClipboardNode);
	}

	public void setClipboardNode(Node node) {
		m_ClipboardNode = node;
	}
	
	public boolean doDropInto(Node m_DropNode) {
		return(false);
	}
	
	public boolean canDropInto(Node nd){
		return(false);
	}
	
	/**
	 * item indexes menuItems, which loadMenu fills. An index outside 0..size-1 throws from
	 * Vector.get.
	 */
	public String getMenuItemName(int item) {
		NodeMenuItem mnuItem = (NodeMenuItem)menuItems.get(item);
		return(mnuItem.getDisplayName());
	}
	
	public String getMenuItemAction(int item) {
		NodeMenuItem mnuItem = (NodeMenuItem)menuItems.get(item);
		return(mnuItem.getAction());
	}
	
	public int getMenuCount() {
		// In read-only mode this hides the menu by reporting zero items, even though menuItems is
		// still filled.
		if (m_UIConfig.getReadOnly()) return 0;
		else return menuItems.size();
	}
	
	public JToolBar getToolbar() {
		return(m_leftPaneToolbar);
	}
	
	public java.util.Vector getToolbarActions() {
		// Returns the field itself, so changes the caller makes reach this object.
		if (m_UIConfig.getReadOnly()) return null;
		else return(toolbarActions);
	}
	
	public Object getInstanceData() {
		return(null);
	}
	

	public void setInstanceData(Object obj) {

	}

	public void doContextHelp() {
		// The context-help topic key differs from the one the header help button uses below.
		m_Helper.doHelp("CONTEXT_AUXSET");
	}

	public void onClickHelp(Object nd, int row, int col){
		m_Helper.doHelp("AUXIDENTITIES");
	}	
	public void onClickEnabled(Object nd, int row, int col){}
	public void onClickEdit(Object nd, int row, int col){}
	public void onDoubleClick(Object nd, int row, int col){}
	public void onClick(Object nd, int row, int col) {}
	/**
	 * Shows the popup at pt relative to m_Panel; row, col and nd are not used.
	 */
	public void onRightClick(Object nd, int row, int col, java.awt.Point pt) {
		if (!m_UIConfig.getReadOnly()) {
	        m_LocalMenu.setBorderPainted(true);
	        m_LocalMenu.show( m_Panel, (int)pt.getX(), (int)pt.getY());
	        m_LocalMenu.setRequestFocusEnabled(true);
	        m_LocalMenu.requestFocus();
	        m_LocalMenu.grabFocus();
	        m_LocalMenu.setVisible( true);
		} else return;
	} 
    public void onHyperlinkClick(javax.swing.event.HyperlinkEvent hre){}

	public void storeSortData(int ColumnNum, boolean Ascending) {}
	public void storeSplitPosition(int pos) {}
	public void storeColumnWidths(int[] widths){}
	public int restoreSplitPosition(){return(0);}
	public int[] restoreColumnWidths(){return(null);}

}
