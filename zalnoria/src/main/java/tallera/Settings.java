package tallera;

import interfaces.IApplicationHelper;
import interfaces.ILeftPaneNode;
import interfaces.ISettings;
import interfaces.ITreeListener;
import interfaces.IUIConfig;

import java.awt.Color;
import java.awt.Point;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.HyperlinkEvent;

import lanrafen.DOMUtil;
import lanrafen.XMLResourceLoader;
import lanrafen.naitableview.ITableViewCallback;
import lanrafen.naitableview.JNAITableViewPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import resources.Resources;

/**
 * Default view for the Policy settings top level node.
 */
public class Settings implements ISettings, ITableViewCallback, ILeftPaneNode
{
	/**
	  * The resources needed by the panel.
	  */
   static ResourceBundle res = ResourceBundle.getBundle("tallera.Res_en");

	/**
	  * The <var>Node</var> associated with this view.
	  */
	Node m_ParentNode = null;

	/**
	  * The UI Configurator
	  */
	IUIConfig m_UIConfig = null;

	/**
	  * TableView panel for the view.
	  */
	JNAITableViewPanel m_Panel = null;

	/**
	  * DOM resources for the globalsettings.
	  */
	Node m_ResNode = null;

	/**
	  * XMLResourceLoader.
	  */
	XMLResourceLoader m_XMLRes = null;

	/**
	  * Default Icon.
	  */
	ImageIcon m_DefaultIcon = null;

	/**
	  * Interface with the GUI menus etc.
	  */
	IApplicationHelper m_Helper = null;

	/**
	 * Null until setLocale is called. Until then the text comes from the English bundle named in
	 * res.
	 */
	Locale m_Locale = null;

	/**
	  * Constructor.
	  */
	public Settings()
	{
		//Get the default icon.
		m_DefaultIcon = new ImageIcon(Resources.getJarResourceFile("GlobalPolicies.gif"));
	}

	/**
	  * Set the required locale.
	  * @param locale the locale
	  */
	public void setLocale(Locale locale)
	{
		m_Locale = locale;
		// res is static, so this switches the text for every Settings instance, not just this one.
		// getBundle picks the closest Res_ class; for example, Locale.TAIWAN gives Res_zh_TW. If
		// nothing matches, it throws MissingResourceException.
		res = ResourceBundle.getBundle("tallera.Res", m_Locale);
	}
	/**
	 * This method is not used within this context
	 * @param versionRoot the <version> tag of settings.xml
	 * @param policiesRoot the <policies> tag of setting.xml
	 */
	public void setRootDocuments(Node versionRoot, Node policiesRoot) {

	}

	/**
	  * Set the node to display.
	  * @param data the node
	  * @param doc the resources doc for the node
	  */
	public void setDOMNode(Node data, Node doc)
	{
		m_ParentNode = data;
		m_ResNode = doc;

		// doc must be a Document node, or this cast throws ClassCastException.
		m_XMLRes = new XMLResourceLoader((Document)m_ResNode);

		// Every call builds a new panel, and getPanel returns the latest one. setUIConfig must
		// come first, or the next line throws NullPointerException.
		m_Panel = new JNAITableViewPanel(this);
		m_Panel.setBackground( m_UIConfig.getRightPaneBackground() );
		m_Panel.setHeaderColor( m_UIConfig.getBannerColor() );

		m_Panel.setShowHeader( m_UIConfig.getShowBanner() );
		// Only the header and the HTML text are shown, so the row and column callbacks below have
		// no table to act on.
		m_Panel.setShowTable( false );
		// Same colour as the panel and as the BODY bgcolor from getSummaryText, so the text area
		// matches the pane.
		m_Panel.setHTMLBackground( m_UIConfig.getRightPaneBackground() );
		m_Panel.setHTMLHasBorder( false );

		String attrValue = DOMUtil.getAttr(m_ParentNode, "name");
		String label = m_XMLRes.getValue(attrValue);
		if (null == label)
		{
			// No resource string for the name attribute: show the raw attribute instead.
			label = attrValue;
		}
		m_Panel.setHeaderText(label);

		// If this is a Global Policies node, set a default icon and an instruction message
		if (0 == m_ParentNode.getNodeName().compareTo("GlobalSettings"))
		{
			// Only a GlobalSettings element gets the icon and summary text; any other node shows
			// just the header label.
			m_Panel.setHeaderIcon(m_DefaultIcon);
			m_Panel.setHtmlText(getSummaryText());
		}

		// Help button
		// Get and set the help button.
		URL url = Resources.getJarResourceURL("Help.gif");
		// The help button is added only when the Help.gif resource is found.
		if ( null != url )
		{
			ImageIcon helpIcon = new ImageIcon( url);
			m_Panel.setHelpButton( new JButton(helpIcon) );
		}
	}

	/**
	  * Set the codebase for all the images.
	  * @param codebase the codebase
	  */
	public void setCodebase(String codebase)
	{
	}

	/**
	  * Return the <var>Node</var> associated with this view.
	  * @return the node
	  */
	public Node getDOMNode()
	{
		// Null until setDOMNode is called.
		return m_ParentNode;
	}

	/**
	  * Set the Helper for callback
	  * @param helper the helper
	  */
	public void setApplicationHelper(IApplicationHelper helper)
	{
		m_Helper = helper;
	}

	/**
	  * Set the object that implements the IUIConfig interface.
	  * @param uiconfig interface
	  */
	public void setUIConfig(IUIConfig uiconfig)
	{
		m_UIConfig = uiconfig;
	}

	/**
	 * get the html string for a color for the given java.awt.Color object.
	 * expects a color object, outputs string of format -
	 * rrggbb. Each color output as 2 character hexadecimals
	 * @param color the color
	 * @return html string for the color
	 */
	public static String getHtmlBackgroundColor(Color color)
	{
		// Each component is 0 to 255, which gives one or two hex digits. For example, Color(10,
		// 200, 255) gives "0a", "c8", "ff", so the result is "0ac8ff". A null color throws
		// NullPointerException.
		int r, g, b;
		r = color.getRed();
		g = color.getGreen();
		b = color.getBlue();

		StringBuffer rgb = new StringBuffer();
		int[] colors = new int[] { r, g, b };
		for (int i = 0; i < colors.length; i++)
		{
			StringBuffer buf = new StringBuffer(Integer.toHexString(colors[i]));
			if (buf.length() == 0)
			{
				buf.append("00");
			}
			else if (buf.length() == 1)
			{
				// Pad a single digit so each component takes exactly two characters.
				buf.insert(0, '0');
			}
			else if (buf.length() > 2)
			{
				buf = new StringBuffer(buf.substring(0,2));
			}

			rgb.append(buf.toString());
		}

		return rgb.toString();
	}

	/**
	  * Get the summary document for the globalsettings.
	  * This is displayed under the table name in the rightpanel.
	  * @return the instructions
	  */
	public String getSummaryText()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("<BODY bgcolor=#");
		// Needs m_UIConfig set; the colour has no leading '#', so it is added above.
		buf.append(getHtmlBackgroundColor(m_UIConfig.getRightPaneBackground()));
		buf.append("><font face=San Serif,MS San Serif,Verdana>");
		// Context help on shows the long explanation; off shows the one-line instruction.
		if (m_UIConfig.getShowContextHelp())
		{
			// Looked up in whichever bundle res currently holds.
			buf.append(res.getString("PoliciesHTMLText"));
		}
		else
		{
			buf.append(res.getString("shorttext"));
		}

		buf.append("</BODY>");
		return buf.toString();
	}

	/**
	  * Return the name attribute of the settings node.
	  * @return the settings name
	  */
	public String getSettingsName()
	{
		// Depends on setDOMNode having been called first.
		return DOMUtil.getAttr(getDOMNode(), "name");
	}

///////////////////////////////////////
// ILeftPaneNode methods
	/**
	  * Used for the left panel tree. If this method is used, a custom
	  * icon is returned, otherwise just the name.
	  * @return the icon
	  */
	public ImageIcon getIcon()
	{
		// Null means the tree shows only the name.
		return null;
	}

	/**
	  * Return the name of this section which may include the version
	  * number. If null is returned, the settings name is used.
	  * @return the tree name
	  */
	public String getDisplayName()
	{
		// Null means the caller uses getSettingsName.
		return null;
	}

	/**
	  * Return the panel for this section. The caller may use various
	  * methods provided by the ReadWriteDOM class to get/set the
	  * data in the panel.
	  * @return the panel
	  */
	public JPanel getPanel()
	{
		// Null before setDOMNode.
		return m_Panel;
	}

	/**
	  * Set the parent panel. Not used here.
	  * @param panel the parent panel
	  */
	public void setParentPanel(JPanel panel)
	{
	}

	/**
	  * Set the left pane. Not used here.
	  * @param panel the left pane
	  */
	public void setLeftPane(JPanel panel)
	{
	}

	/**
	  * Set the ITreeListener for callbacks to the
	  * caller for events like entry status change, tree
	  * refresh and tree node select.
	  */
	public void setTreeListener(ITreeListener source)
	{
	}

	/**
	  * Returns 0 if this node cannot be edited/deleted.
	  * Returns 1 if this node can be edited/deleted.
	  * Returns 2 if this node can be edited/deleted and
	  *           cut/paste.
	  * @return 0|1|2 (see description)
	  */
	public int getEnabledState()
	{
		// 1: the node can be edited or deleted, but not cut or pasted.
		return STATE_ENABLED;
	}

	/**
	  * Set the enabled/disabled state of the object.
	  * @param state true if enabled, false if disabled
	  */
	public void setEnabledState(boolean state)
	{
	}

	/**
	  * Is this object set up to receive 'Apply' button press.
	  * @return true if it handles Apply, false otherwise
	  */
	public boolean hasApply()
	{
		return false;
	}

	/**
	  * This will get called by the caller if caller's Apply
	  * button is pressed. The object shall respond by
	  * validating/storing its data.
	  */
	public void doApply()
	{
	}

	/**
	 * Called in response to menu item selection.
	 * @param action from getMenuItemAction()
	 */
	public void doMenuAction(String action)
	{
	}

	/**
	 * Called in response to toolbar button action.
	 * @param action from toolbar action vector elements
	 */
	public void doToolbarAction(String action)
	{
	}

	/**
	 * Inquire if this object has a dialog.
	 * @param type one of the TYPE_ values
	 * @return true if object has a dialog, false otherwise
	 */
	public boolean hasDialog(int type)
	{
		return false;
	}

	/**
	  * Execute the modal dialog and return the user result.
	  * @param type one of the TYPE_ values
	  * @return one of the RESULT values
	  */
	public int doModal(int type)
	{
		return 0;
	}

	/**
	  * Indicates if this ITree object has been modified.
	  * @return true|false if modified or not
	  */
	public boolean hasModified()
	{
		return false;
	}

	/**
	  * Get the clipboard node.
	  * @return the node
	  */
	public Node getClipboardNode()
	{
		return null;
	}

	/**
	  * Set the clipboard node.
	  * @param clipNode the node
	  */
	public void setClipboardNode(Node clipNode)
	{
	}

	/**
	  * Handle a drop event.
	  * @param data the node being dropped into this object.
	  * @return true - success, false - failure
	  */
	public boolean doDropInto(Node data)
	{
		return false;
	}

	/**
	 * @return whether this node can accept the alreadyAddedNodes
	 **/
	public boolean canDropInto(Node alreadyAddedNodes) {
		return false;
	}

	/**
	 * Get the name of the menu item.
	  * @param index is 0..n
	  * @return the name
	  */
	public String getMenuItemName(int index)
	{
		return null;
	}

	/**
	 * Get the action for the menu item. Once selected, this will be
	 * passed into doMenuAction().
	  * @param index is 0..n
	  * @return the action
	  */
	public String getMenuItemAction(int index)
	{
		return null;
	}

	/**
	 * Get the total number of items for this menu.
	 * @return the menu count
	 */
	public int getMenuCount()
	{
		return 0;
	}

	/**
	  * Get the toolbar. It must be formatted as required.
	  * @return the toolbar - can be null
	  */
	public JToolBar getToolbar()
	{
		return null;
	}

	/**
	  * Return the actions associated with the toolbar buttons.
	  * These will be handled in doToolbarAction().
	  * @return the actions - can be null
	  */
	public Vector getToolbarActions()
	{
		return null;
	}

	/**
	  * Return the instance specific data. For example certain table rows can be selected by
	  * the user and needs to be persistent, this can be accomplished by storing the selected
	  * rows and deselecting them (clear indicies in selection model) in setInstanceData().
	  SelectionModel will be null.
	  * @return the data - can be null based on implementing object
	  */
	public Object getInstanceData()
	{
		return null;
	}

	/**
	  * Set the instance specific data. See getInstanceData() above. SelectionModel will be null.
	  * @param data the instance data - can be null based on implementing object
	  */
	public void setInstanceData(Object data)
	{
	}

///////////////////////////////////////////
// ITableViewCallback methods
public void doContextHelp()
{
	StringBuffer buf = new StringBuffer();
	buf.append("CONTEXT_DEFAULT");
	buf.append("/");
	buf.append(DOMUtil.getAttr(m_ParentNode, "name"));
	// The topic is "CONTEXT_DEFAULT/" plus the node's name attribute. For example, name "Global"
	// gives "CONTEXT_DEFAULT/Global". Needs both setApplicationHelper and setDOMNode first.
	m_Helper.doHelp(buf.toString());
}

public void onClickHelp(Object source, int row, int col)
{
	if (null != m_Helper)
	{
		// Fixed topic whatever row or column was clicked; does nothing when no helper has been
		// set.
		m_Helper.doHelp("POLICIES");
	}
}
public void onClickEnabled(Object source, int row, int col)
{
}
public void onClickEdit(Object source, int row, int col)
{
}
public void onDoubleClick(Object source, int row, int col)
{
}
public void onClick(Object source, int row, int col)
{
}
public void onRightClick(Object source, int row, int col, Point pt)
{
}
public void onHyperlinkClick(HyperlinkEvent event)
{
}
public void storeSortData(int col, boolean ascending)
{
}
public void storeColumnWidths(int []widths)
{
}
public void storeSplitPosition(int position)
{
}
public int[] restoreColumnWidths()
{
	// storeColumnWidths keeps nothing, so there are never saved widths.
	return null;
}
public int restoreSplitPosition()
{
	// storeSplitPosition keeps nothing, so there is never a saved position.
	return -1;
}

}
