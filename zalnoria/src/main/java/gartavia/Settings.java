/*
 * Provides a right-pane view for a settings node of the XML policy tree, and this view only
 * displays information. setDOMNode builds a JNAITableViewPanel with its table hidden. The panel
 * header is titled by the node's name, which is translated through the resource document when an
 * entry exists. For the AdvancedGlobalSettings root, the panel also shows an icon and an HTML
 * summary. Colours and banner options come from the IUIConfig, so setUIConfig must be called
 * before setDOMNode, and getPanel returns null until setDOMNode has run. Help requests go through
 * the IApplicationHelper. The remaining tree, table and toolbar callbacks do nothing or return
 * fixed answers: no apply, no dialogs, no menu items and no drops.
 */
package gartavia;

import interfaces.IApplicationHelper;
import interfaces.ILeftPaneNode;
import interfaces.ISettings;
import interfaces.ITreeListener;
import interfaces.IUIConfig;

import java.awt.Color;
import java.awt.Point;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import lanrafen.DOMUtil;
import lanrafen.XMLResourceLoader;
import lanrafen.naitableview.ITableViewCallback;
import lanrafen.naitableview.JNAITableViewPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class Settings implements ISettings, ITableViewCallback, ILeftPaneNode {
    /**
     * The settings element this view shows; its name attribute titles the header and forms the
     * context help id.
     */
    Node m_ParentNode = null;
    IUIConfig m_UIConfig = null;
    JNAITableViewPanel m_Panel = null;
    /**
     * Resource document passed to setDOMNode; the loader built from it maps setting names to
     * display strings.
     */
    Node m_ResNode = null;
    XMLResourceLoader m_XMLRes = null;
    ImageIcon m_DefaultIcon = null;
    IApplicationHelper m_Helper = null;
    java.util.Locale m_Locale = null;
    
    /**
     * Loads the icon once per instance; it is shown only when the node is the
     * AdvancedGlobalSettings root.
     */
    public Settings() {
        m_DefaultIcon = new ImageIcon(resources.Resources.getJarResourceFile("GlobalPolicies.gif"));
    }

    public void setLocale (java.util.Locale locale) {
        m_Locale = locale;
    }
    
    /**
     * The root documents are not used by this view.
     */
    public void setRootDocuments (Node policyDoc, Node rulesNode) {}

    /**
     * Must run after setUIConfig, since the panel's colours and banner flag are read from
     * m_UIConfig here. resNode must be a Document because it is cast for the XMLResourceLoader.
     * Each call replaces the panel, so a panel fetched earlier through getPanel is no longer the
     * one in use.
     */
    public void setDOMNode(Node parentNode, Node resNode) {
        // Store the xml settings node
        m_ParentNode = parentNode;
        m_ResNode = resNode;
        // Add the Resource nodes to the ResourceLoader
        m_XMLRes = new XMLResourceLoader((Document)m_ResNode);
        // Create the panel
        m_Panel = new JNAITableViewPanel(this);
        m_Panel.setBackground(m_UIConfig.getRightPaneBackground());
        m_Panel.setHeaderColor(m_UIConfig.getBannerColor());
        m_Panel.setShowHeader(m_UIConfig.getShowBanner());
        // Only the header and the HTML area are used, so no table rows are shown.
        m_Panel.setShowTable(false);
        m_Panel.setHTMLBackground(m_UIConfig.getRightPaneBackground());
        m_Panel.setHTMLHasBorder(false);

        // Set the name of the settings
        String name = DOMUtil.getAttr(m_ParentNode, "name");
        // The raw name attribute is the lookup key. When the resource document has no entry for
        // it, the untranslated name becomes the header: a node named Foo with no entry shows Foo.
        String l_Resname = m_XMLRes.getValue(name);
        if (l_Resname == null) l_Resname = name;       
        m_Panel.setHeaderText(l_Resname);
        
        // If the m_ParentNode is the root node, show the default icon
        // and the summary text.
        if (m_ParentNode.getNodeName().compareTo("AdvancedGlobalSettings") == 0) {
            m_Panel.setHeaderIcon(m_DefaultIcon);
            m_Panel.setHtmlText(getSummaryText());
        }

        // The help button is added only when Help.gif is found in the jar; otherwise the panel has
        // none.
        URL helpIconUrl = resources.Resources.getJarResourceURL("Help.gif");
        if (null != helpIconUrl) {  
            ImageIcon helpIcon = new ImageIcon(helpIconUrl);
            JButton helpButton = new JButton(helpIcon);
            m_Panel.setHelpButton(helpButton);
        }
    }
    
    public void setCodebase(String codebase) {
    }

    public Node getDOMNode () {
        return m_ParentNode;
    }
    public void setApplicationHelper(IApplicationHelper helper) {
        m_Helper = helper;
    }
    public void setUIConfig (IUIConfig uiConfig) {
        m_UIConfig = uiConfig;
    }
    /**
     * Builds the six hex digit RRGGBB form used after bgcolor=# in HTML. Each component is 0 to
     * 255, so toHexString gives one or two digits, and a single digit is padded with a leading
     * zero. Color(10, 200, 255) gives 0a, c8 and ff, and the method returns 0ac8ff.
     */
    public static String getHtmlBackgroundColor(Color bgc) {
        int bgColor[] = {bgc.getRed(), bgc.getGreen(), bgc.getBlue()};
        
        StringBuffer bgColorValue = new StringBuffer();
        
        for (int i = 0; i < bgColor.length; i++) {
            StringBuffer str = new StringBuffer(Integer.toHexString(bgColor[i]));
            if (str.length() == 0) {
                str.append("00");
            }
            else if (str.length() == 1) {
                str.insert(0,'0');
            }
            else if (str.length() > 2) {
                str = new StringBuffer(str.substring(0,2));
            }
            bgColorValue.append(str.toString());
        }
        // The result is also printed to standard output on every call.
        System.out.println(bgColorValue.toString());
        return bgColorValue.toString();
    }
    
    /**
     * Wraps the body in the right-pane colour so the HTML area matches the panel background set in
     * setDOMNode; requires m_UIConfig to be set.
     */
    public String getSummaryText() {
        StringBuffer m_Html = new StringBuffer();
        m_Html.append("<BODY bgcolor=#");
        m_Html.append(getHtmlBackgroundColor(m_UIConfig.getRightPaneBackground()));
        m_Html.append("><font face=San Serif,MS San Serif,Verdana>");
        if (m_UIConfig.getShowContextHelp()) {
            m_Html.append("");
        } 
        else {
            m_Html.append("");
        }
        m_Html.append("</BODY>");
        return m_Html.toString();
    }
    
    /**
     * Reads the name attribute afresh from the stored node, which setDOMNode sets.
     */
    public String getSettingsName() {
        return DOMUtil.getAttr(getDOMNode(), "name");
    }

    public String getDisplayName() {
        return null;
    }

    public ImageIcon getIcon() {
        return null;
    }
    
    public JPanel getPanel() {
        return m_Panel;
    }
    
    public void setParentPanel(JPanel aParent) {
    }

    // Set the panel as the left pane reference
    public void setLeftPane (JPanel aPanel) {
    }

    // Interested in Tree events
    public void setTreeListener (ITreeListener aListener) {
    }

    // Tell the tree the enabled state
    public int getEnabledState() {
        // Always reported as enabled; setEnabledState does not change it.
        return STATE_ENABLED;
    }

    // Called to change enabled state.
    public void setEnabledState (boolean enabled) {
    }

    // Does this view have an apply button
    public boolean hasApply() {
        return false;
    }

    // Apply has been pressed
    public void doApply() {
    }

    // Context menu action
    public void doMenuAction (String aActionName) {
    }
    // has Toolbar action
    public void doToolbarAction (String aActionName) {
    }

    // Whether this view provides the given dialog
    public boolean hasDialog(int whichDialog) {
        return false;
    }
    
    // Show modal dialog
    public int doModal(int whichDialog) {
        return 0;
    }

    // Get information regarding modification
    public boolean hasModified() {
        return false;
    }   
	
    public Node getClipboardNode (){
        return null;
    }

    public void setClipboardNode (Node node){
    }

    // Attempt to drop node into this view
    public boolean doDropInto (Node aSourceNode) {
        return false;
    }

    // Attempt to validate before drop
    public boolean canDropInto (Node aSourceNode) {
        return false;
    }

    public String getMenuItemName (int aMenuId) {
        return null;
    }

    public String getMenuItemAction (int aMenuId) {
        return null;
    }

    public int getMenuCount () {
        return 0;
    }

    // Get the toolbar
    public javax.swing.JToolBar getToolbar() {
        return null;
    }
    
    public Vector getToolbarActions() {
        return null;
    }
    
    // Return created instance specific data if any
    public Object getInstanceData() {
        return null;
    }

    // Provide the same instance back to copy
    public void setInstanceData(Object data) {
    }
    
    /**
     * Builds an id such as CONTEXT_ADVANCED/Foo for a node named Foo. Unlike onClickHelp, it does
     * not check m_Helper, so setApplicationHelper must have been called first.
     */
    public void doContextHelp () {
        StringBuffer helpId = new StringBuffer();
        helpId.append("CONTEXT_ADVANCED");
        helpId.append("/");
        helpId.append(DOMUtil.getAttr(m_ParentNode, "name"));
        m_Helper.doHelp(helpId.toString());
    }
 
    /**
     * Ignores the clicked cell and always asks for the POLICIES topic; does nothing when no helper
     * is set.
     */
    public void onClickHelp(Object nodeData, int col, int row) {
        if (null != m_Helper){
            m_Helper.doHelp("POLICIES");
        }
    }
    
    public void onClickEnabled(Object nodeData, int col, int row) {
    }

    public void onClickEdit(Object nodeData, int col, int row) {
    }
    
    public void onDoubleClick(Object nodeData, int col, int row) {
    }
    
    public void onClick(Object nodeData, int col, int row) {
    }

    public void onRightClick(Object nodeData, int col, int row, Point atPoint) {
    }
    public void onHyperlinkClick(javax.swing.event.HyperlinkEvent event) {
    }
    public void storeSortData (int column, boolean ascending){
    }

    public void storeColumnWidths(int [] columnWidths) {
    }

    public void storeSplitPosition(int position) {
    }

    public int [] restoreColumnWidths () {
        return null;
    }

    public int restoreSplitPosition() {
        // storeSplitPosition keeps nothing, so -1 is returned as the position every time.
        return -1;
    }

}
