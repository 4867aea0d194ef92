/*
 * Shows one auxiliary-group DOM element as a sortable table of its "Identity" child elements and
 * lets the user add or delete identities and create or delete groups. The host must call
 * setUIConfig before setDOMNode, because setDOMNode builds the menu, table panel, model and,
 * unless the UI config is read-only, the toolbar and context menu, all of which read that config.
 * Toolbar, menu and context-menu commands all arrive as action strings in doToolbarAction, which
 * edits the DOM and the table model together. Sort order, split position and column widths pass
 * through the table-view callbacks into an AuxGroupDisplayData object that the host can read back
 * and later restore with setInstanceData.
 */
package ralderen;

import interfaces.IApplicationHelper;
import interfaces.IIdentityPanel;
import interfaces.ILeftPaneNode;
import interfaces.INAIIdentity;
import interfaces.ISettings;
import interfaces.ITreeListener;
import interfaces.IUIConfig;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.HyperlinkEvent;

import lanrafen.DOMUtil;
import lanrafen.GUIDGen;
import lanrafen.NodeMenuItem;
import lanrafen.XMLResourceLoader;
import lanrafen.naitableview.ITableViewCallback;
import lanrafen.naitableview.JNAIField;
import lanrafen.naitableview.JNAITableViewPanel;
import lanrafen.naitableview.TableSorter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import resources.Resources;

public class Settings implements ISettings, ITableViewCallback, ILeftPaneNode, ActionListener 
{
	/**
	 * The group element whose direct "Identity" children become the table rows; new groups are
	 * appended to its parent.
	 */
	Node					m_ParentNode = null;
	IUIConfig				m_UIConfig = null;
	JNAITableViewPanel		m_Panel = null;
	Node					m_ResNode = null;
	/**
	 * Set to this group's own node by the COPY action; nothing in this class reads it back except
	 * getClipboardNode.
	 */
	Node					m_ClipboardNode = null;
	XMLResourceLoader		m_XMLRes = null;
	ImageIcon				m_HelpIcon = null;
	ImageIcon				m_DefaultIcon = null;
	JButton					m_HelpButton = new JButton();
	Vector					menuItems = new Vector();
	Vector					toolbarActions = new Vector();
	JPanel					m_ParentPane = null;
	ITreeListener			m_TreeListener = null;
	AuxGroupModel			m_TableModel = null;
	Locale					m_Locale = null;
	IApplicationHelper		m_Helper = null;
	
	/**
	 * Static, so setLocale on any instance replaces the bundle for every instance; strings already
	 * fetched, such as menu labels, keep the old language.
	 */
	static ResourceBundle	res = ResourceBundle.getBundle("ralderen.Res_en");
	AuxGroupMenu			m_localMenu = null;
	AuxGroupToolbar			m_localToolbar = null;
	LeftPaneToolbar			m_leftPaneToolbar = null;

	// Instance Data
	AuxGroupDisplayData		m_uiInstanceData = null;

	/**
	 * If either icon fails to load, the stack trace is printed and the icons stay null, so the
	 * header and help button show no image.
	 */
	public Settings()
	{
        try
        {
            m_DefaultIcon = new ImageIcon(Resources.getJarResourceFile("AuxiliaryIdentities.gif"));
            m_HelpIcon = new ImageIcon(Resources.getJarResourceFile("Help.gif"));
			m_HelpButton.setIcon(m_HelpIcon);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

	
	void loadMenu()
	{
		// Each entry pairs a localized label with the action string that doToolbarAction later
		// matches.
		menuItems.add(new NodeMenuItem(res.getString(NEW_GROUP),		NEW_GROUP));
		menuItems.add(new NodeMenuItem(res.getString(ADD_IDENTITY),		ADD_IDENTITY));
		menuItems.add(new NodeMenuItem(res.getString(DELETE_IDENTITY),	DELETE_IDENTITY));
		menuItems.add(new NodeMenuItem(res.getString(DELETE_GROUP),		DELETE_GROUP));
		menuItems.add(new NodeMenuItem(res.getString(COPY),				COPY));
	}
	
	void loadToolbar()
	{
		// getMenuCount returns 0 when the UI config is read-only, so toolbarActions stays empty
		// then; this must run after loadMenu and after setUIConfig.
		for (int i=0;i<getMenuCount();i++)
			toolbarActions.add(getMenuItemAction(i));
	}
	
	public void setupLocalToolbarAndMenu()
	{
		// In read-only mode no toolbar or menu is created, which is why updateOptions and
		// onRightClick test read-only before touching them.
		if (m_UIConfig.getReadOnly())
			return;
        m_localToolbar = new AuxGroupToolbar(this);
		m_leftPaneToolbar = new LeftPaneToolbar(this);
		m_localMenu = new AuxGroupMenu(this);
		updateOptions();
        m_Panel.addToolbar(m_localToolbar,0);
    }

	private void updateOptions()
	{
		if (m_UIConfig.getReadOnly())
			return;
		// Delete-identity is enabled on both toolbar and popup menu only while at least one table
		// row is selected.
		if (m_Panel.getSelectedIndicies().length > 0){
		    m_localToolbar.getDeleteIdentity().setEnabled(true);
		    m_localMenu.getDeleteIdentity().setEnabled(true);
		}else{
		    m_localToolbar.getDeleteIdentity().setEnabled(false);
		    m_localMenu.getDeleteIdentity().setEnabled(false);
		}
		if (getClipboardNode() == null){
		}
	}
	
	public void actionPerformed(ActionEvent e)
	{
		doToolbarAction(e.getActionCommand());
		// Refreshed after every command because deletions and additions change which rows are
		// selected.
		updateOptions();
	}

	void loadModel()
	{
		m_TableModel = new AuxGroupModel(res);
		
		NodeList nl = m_ParentNode.getChildNodes();
		for (int i=0;i<nl.getLength();i++) {
			Node n = nl.item(i);
			// Only element children named exactly "Identity" are loaded; text nodes and other
			// elements are skipped.
			if (n.getNodeType()   ==  Node.ELEMENT_NODE){
				if (n.getNodeName().compareTo("Identity") == 0)
					m_TableModel.addIdentity(n);
			}
		}
	}

    public void setLocale(Locale l)
    {
		this.m_Locale = l;
		res = ResourceBundle.getBundle("ralderen.Res", l);
	}
	
	public void setRootDocuments(Node rootNode, Node rootResNode)
	{
	}
	
	public void setDOMNode(Node node, Node resNode)
	{
		loadMenu();
		loadToolbar();
		m_ParentNode = node;
		m_ResNode = resNode;
		// The resource node must actually be a Document or this cast throws ClassCastException.
		m_XMLRes = new XMLResourceLoader((Document) m_ResNode);
		m_Panel = new JNAITableViewPanel(this);
		m_Panel.setBackground(m_UIConfig.getRightPaneBackground());
		m_Panel.setHeaderColor(m_UIConfig.getRightPaneBackground());
		loadModel();
		m_Panel.setModel(new TableSorter(m_TableModel));
		m_Panel.setShowTable(true);
		
		// The parent's name attribute is looked up as a resource key; if that lookup returns null
		// the raw attribute is used, so a parent named "X" with no resource entry and a group
		// named "Sales" give the header "X > Sales".
		String parentName = DOMUtil.getAttr(m_ParentNode.getParentNode(), "name");
		parentName = m_XMLRes.getValue(parentName);
		if (parentName == null)
			parentName = DOMUtil.getAttr(m_ParentNode.getParentNode(), "name");
		
		String siblingName = DOMUtil.getAttr(m_ParentNode, "name");
		String header = new StringBuffer().append(parentName).append(" > ").append(siblingName).toString();
		
		m_Panel.setHeaderText(header);
		m_Panel.setHeaderIcon(m_DefaultIcon);
		m_Panel.setHelpButton(m_HelpButton);
		if (m_UIConfig.getShowContextHelp())
            m_Panel.setHtmlText(getSummaryText());
        else
        	m_Panel.setShowHtml(false);
		m_Panel.setHeaderColor(m_UIConfig.getBannerColor());
		m_Panel.setShowHeader(m_UIConfig.getShowBanner());
		// Done last because updateOptions inside it reads the selection of m_Panel, which must
		// already exist.
		setupLocalToolbarAndMenu();
	}
	
	public void setCodebase(String codebase)
	{
	}
	
	public Node getDOMNode()
	{
		return m_ParentNode;
	}

	public void setApplicationHelper(IApplicationHelper ah)
	{
		m_Helper = ah;
	}
	
    public void setUIConfig(IUIConfig uiconfig)
    {
    	m_UIConfig = uiconfig;
    }
    
    public String getSummaryText()
    {
    	StringBuffer sbHtml = new StringBuffer();
		// Context help is the fixed HTML opening followed by two localized strings from the
		// current bundle.
		sbHtml.append("<HTML><BODY marginwidth=\"5\" face=San Serif,MS San Serif,Verdana>");
		sbHtml.append(res.getString("AuxGroupHTMLText"));
		sbHtml.append(res.getString("AuxGroupEnd"));
		return sbHtml.toString();
    }
    
    public String getSettingsName()
    {
        return null;
    }
    
    public String getDisplayName()
    {
        return null;
    }
    
    public ImageIcon getIcon()
    {
        return null;
    }
    
    public JPanel getPanel()
    {
        return m_Panel;
    }
    
    public void setParentPanel(JPanel p)
    {
        this.m_ParentPane = p;
    }
    
	public void setLeftPane(JPanel p)
	{
	}
	
    public void setTreeListener(ITreeListener treeListener)
    {
        m_TreeListener = treeListener;
    }
    
    public int getEnabledState()
    {
        return STATE_ENABLED;
    }
        
	public void setEnabledState(boolean enable)
	{		
	}
	
	public boolean hasApply()
	{
		return false;
	}
	
	public void doApply()
	{
	}

	public void doMenuAction(String action)
	{
		doToolbarAction(action);
	}
	
	public void doToolbarAction(String action)
	{
		// Unknown actions, including CUT, PASTE and DELETE, match no branch and do nothing.
		if (action.compareTo(NEW_GROUP) == 0)
			doAddGroup();
		else if (action.compareTo(DELETE_GROUP) == 0)
			doDeleteGroup();
		else if (action.compareTo(DELETE_IDENTITY) == 0)
			doDeleteId();
		else if (action.compareTo(ADD_IDENTITY) ==0)
			doAddIdentities();
		else if (action.compareTo(COPY) ==0)
			setClipboardNode(getDOMNode());
	}


	/** Instance Data holds display-only state for this session,
	 * such as sort order, split position and column widths.
	 */
	public Object getInstanceData()
	{
		return m_uiInstanceData;
	}
	
	public void setInstanceData(Object data)
	{
		// The argument must be a non-null AuxGroupDisplayData; it is stored before restoreSettings
		// so restoreSplitPosition and restoreColumnWidths, which read this field, see the new
		// values.
		m_uiInstanceData = (AuxGroupDisplayData) data;

		m_Panel.restoreSettings();
		
        TableSorter ts = ((TableSorter)m_Panel.getModel());
        // Registering this object as callback lets later header-click sorts reach storeSortData.
        ts.setTableCallback(this);
		
		ts.setSortAscending(m_uiInstanceData.getSortAscending());
		ts.setSortColumn(m_uiInstanceData.getSortColumn());
		ts.reSort();
	}

	void doAddIdentities()
	{
		AddIdentityDialog aid = new AddIdentityDialog(m_UIConfig.getParentFrame(), res.getString("AddIdentities"), true, m_Helper, m_Locale);
		aid.show();
		// Identities are written both to the DOM and to the table model; because identityExists
		// scans the model, a duplicate ID is skipped whether it was already present or added
		// earlier in this same loop.
		if (aid.IsOK()){
			IIdentityPanel idPanel = aid.getIDPanel();
			for (int i=0;i<idPanel.getIdentityCount();i++){
				INAIIdentity id = idPanel.getIdentity(i);
				if (!identityExists(id)){
					Element identity = m_ParentNode.getOwnerDocument().createElement("Identity");
					identity.setAttribute("name", id.getDisplayName());
					identity.setAttribute("ID", id.getID());
					identity.setAttribute("type", id.getType());
					m_ParentNode.appendChild(identity);
					m_TableModel.addIdentity(identity);
				}
			}
			m_Panel.repaint();
		}
	}

	boolean identityExists(INAIIdentity id)
	{
		for (int i=0;i<m_TableModel.getRowCount();i++){
				// Column 0 holds a JNAIField wrapping the row's AuxField; identities match when
				// their ID strings are equal.
				AuxField af = (AuxField) ((JNAIField) m_TableModel.getValueAt(i, 0)).getObjectData();
				if (af.getID().compareTo(id.getID()) == 0)
					return true;
		}
		return false;
	}
	
	void doDeleteId()
	{
        if (JOptionPane.showConfirmDialog(m_Panel, res.getString("WantDelete"),
                res.getString("ConfirmDelete"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			int[] ii = m_Panel.getSelectedIndicies();
			if (ii.length > 0){
				((TableSorter)m_Panel.getModel()).viewToModel(ii);
				// Indices are sorted and removed from highest to lowest so each removal leaves the
				// lower indices still valid; for selected rows 3 and 1, row 3 goes first, then row
				// 1.
				Arrays.sort(ii);
				for (int i=ii.length-1;i>=0;i--){
					m_TableModel.removeIdentity(ii[i]);
				}
				m_Panel.repaint();
			}else
                JOptionPane.showMessageDialog(m_Panel, res.getString("SelectOne"), 
                    res.getString("Information"), JOptionPane.INFORMATION_MESSAGE); 
		}
	}
	
	void doDeleteGroup()
	{
        if (JOptionPane.showConfirmDialog(m_Panel, res.getString("WantDelete"),
                res.getString("ConfirmDelete"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			 // The group is removed from the DOM first, then the tree listener drops the currently
			 // selected tree node.
			 getDOMNode().getParentNode().removeChild(getDOMNode());
			 m_TreeListener.RemoveCurrentNodeFromTree();
		}
	}
	
	void doAddGroup()
	{
		String name = JOptionPane.showInputDialog(m_ParentPane, res.getString("EnterGroup"), res.getString("NewGroup"),
				JOptionPane.PLAIN_MESSAGE);
		// The prompt repeats until the name passes validName; Cancel returns null, which ends the
		// loop and the method without creating anything.
		while (!validName(name)&&name!=null)
			name = JOptionPane.showInputDialog(m_ParentPane, res.getString("EnterGroup"), res.getString("NewGroup"),
					JOptionPane.PLAIN_MESSAGE);
		if (name!= null){
			// The new group becomes a sibling of this one, with an ID generated from the prefix
			// "AUX" and the entered name.
			Element ag = m_ParentNode.getOwnerDocument().createElement("AuxGroup");
			ag.setAttribute("name", name);
			ag.setAttribute("package", "ralderen");
			GUIDGen guid = new GUIDGen("AUX",name);
			guid.generate();
			ag.setAttribute("ID", guid.toString());
			m_ParentNode.getParentNode().appendChild(ag);
			m_TreeListener.RefreshParentNode();
		}
	}

	boolean validName(String s)
	{
		// Rejects null, empty and names with a leading space, so " Sales" is refused while "Sales
		// " is accepted.
		if (s == null||s.startsWith(" ") || s.compareTo("")==0)
			return false;
		return true;
	}
	
    public boolean hasDialog(int id)
    {
        return false;
    }
    
    public int doModal(int id)
    {
        return JOptionPane.OK_OPTION;
    }
	    
    public boolean hasModified()
    {
        return false;
    }
      
	public Node getClipboardNode()
	{
		return m_ClipboardNode;
	}
 
	public void setClipboardNode(Node n)
	{
		m_ClipboardNode = n;
	}
	
	public boolean doDropInto(Node n2)
	{
		return false;
	}
	
	public boolean canDropInto(Node n2)
	{
		return false;
	}
	
	public String getMenuItemName(int i)
	{
		return ((NodeMenuItem)menuItems.get(i)).getDisplayName();
	}

	public String getMenuItemAction(int i)
	{
		return ((NodeMenuItem)menuItems.get(i)).getAction();
	}

	public int getMenuCount()
	{
		// Read-only mode reports zero menu items, hiding every command.
		if (m_UIConfig.getReadOnly())
			return 0;
		return menuItems.size();
	}
    
	public JToolBar getToolbar()
	{
		return m_leftPaneToolbar;
	}

	public Vector getToolbarActions()
	{
		// Read-only mode returns null rather than an empty vector.
		if (m_UIConfig.getReadOnly())
			return null;
		return toolbarActions;
	}
	
	/**
	 * These strings serve both as resource-bundle keys for the labels and as the action commands
	 * compared in doToolbarAction.
	 */
	public static final String NEW_GROUP			= "AuxGroups.New";
	public static final String ADD_IDENTITY			= "AuxGroups.Add";
	public static final String DELETE_IDENTITY		= "AuxGroups.DeleteId";
	public static final String DELETE_GROUP			= "AuxGroups.DeleteGroup";
	public static final String COPY					= "General.Copy";
	public static final String CUT					= "General.Cut";
	public static final String PASTE				= "General.Paste";
	public static final String DELETE				= "General.Delete";
	
	

	public void doContextHelp()
	{
		m_Helper.doHelp("CONTEXT_AUXGROUP");
	}
	
	public void onClickHelp(Object value, int row, int col)
	{
		m_Helper.doHelp("AUXIDENTITIES/AUXGROUP");
	}

	public void onClickEnabled(Object value, int row, int col)
	{
		
	}
	
	public void onClickEdit(Object value, int row, int col)
	{
		
	}

	public void onDoubleClick(Object value, int row, int col)
	{
		
	}
	
	public void onClick(Object value, int row, int col)
	{
		updateOptions();
	}
	
	public void onRightClick(Object value, int row, int col, Point p)
	{
		if (!m_UIConfig.getReadOnly()) {
			m_localMenu.setBorderPainted(true);			
			// The popup opens at the click point inside the panel, then takes focus and is made
			// visible before the delete entry is re-enabled or disabled.
			m_localMenu.show(m_Panel, (int)p.getX(), (int)p.getY());
			m_localMenu.setRequestFocusEnabled(true);
			m_localMenu.requestFocus();
			m_localMenu.grabFocus();
			m_localMenu.setVisible(true);
			updateOptions();
		}
	}
	
	public void onHyperlinkClick(HyperlinkEvent e)
	{
		
	}

	public void storeSortData(int column, boolean ascending)
	{
		// Created on demand so the store callbacks work even before setInstanceData has supplied
		// saved data.
		if (m_uiInstanceData == null)
			m_uiInstanceData = new AuxGroupDisplayData();
			
		m_uiInstanceData.m_sortColumn = column;
		m_uiInstanceData.m_sortAscending = ascending;
	}
	
	public void storeSplitPosition(int pos)
	{
		if (m_uiInstanceData == null)
			m_uiInstanceData = new AuxGroupDisplayData();

		m_uiInstanceData.m_splitPane = pos;
	}
	
	public void storeColumnWidths(int widths[])
	{
		if (m_uiInstanceData == null)
			m_uiInstanceData = new AuxGroupDisplayData();

		m_uiInstanceData.m_Columns = widths;	
	}
	
	public int restoreSplitPosition()
	{
		// -1 tells the caller there is no saved split position.
		int splitPos = -1;
		if (m_uiInstanceData != null)
			splitPos = m_uiInstanceData.m_splitPane;
		return splitPos;
	}
	
	public int[] restoreColumnWidths()
	{
		// Null means no saved column widths.
		int colWidths[] = null;
		if (m_uiInstanceData != null)
			colWidths  = m_uiInstanceData.m_Columns;
		return colWidths;
	}
	
}
