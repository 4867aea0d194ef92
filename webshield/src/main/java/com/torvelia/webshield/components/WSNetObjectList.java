/*
 * Displays and edits a two-column Swing table of network objects and keeps it in sync with an XML
 * element. init reads the layout, object-type bitmask and options from an XML element, and every
 * other method relies on the components and model it sets up. DoDataExchange turns model rows into
 * child elements and back. The add and modify handlers loop over an edit dialog until the entry
 * passes clash and duplicate checks, and the CSV import checks the whole file in a dry pass before
 * adding anything. Every user action ends in Changed, which resets the buttons from the selection
 * and the shared m_bInEdit flag.
 */
package com.torvelia.webshield.components;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.common.utils.WSCSVReader;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSColumnTables;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.dialogs.WSAddNetObject;
import com.torvelia.webshield.dialogs.WSMsgBox;
import com.torvelia.webshield.dialogs.WSViewerBox;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.validation.WSValidation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class WSNetObjectList extends JPanel implements MouseListener
    {
    WSJTable m_Table;
    WSTableModel m_Model;
    JScrollPane m_scrollPane;
    WSAddNetObject m_Dialog;
    JButton m_AddButton;
    JButton m_RemoveButton;
    JButton m_EditButton;
    JButton m_MoveUpButton;
    JButton m_MoveDownButton;
    JButton m_ImportButton;
    WSBaseContainer m_Container = new WSBaseContainer();
    WSAppInterface m_Application = null;
    WSColumnTables m_Columns = null;
    WSStringResources m_GlobalStrings = null;
    WSStringResources m_LocalStrings = null;
    /**
     * The domain and email validators share one option string, while the network validator gets an
     * empty one; only the CSV import methods use these three.
     */
    WSValidation m_DomainCheck = new WSValidation("domain", "WILDCARDS QUESTION_MARKS");
    WSValidation m_NetworkCheck = new WSValidation("network", "");
    WSValidation m_EmailCheck = new WSValidation("email", "WILDCARDS QUESTION_MARKS");
    /**
     * Set by GetFileToImport and read by ImportCSVFile, which opens it twice, once for each pass.
     */
    File m_FileToImport = null;
    /**
     * Filled by the import methods and cleared at the start of each ProcessCSVFile pass, so it
     * only ever holds the messages from the latest pass.
     */
    ArrayList m_ImportErrors = new ArrayList();
	
	String m_strPanelName = null;
	String m_strTableName = null;
	String m_strDialogName = null;
	String m_strDataTypeName = null;
	String m_strNodeTypeName = null;
	String m_strWildcardName = null;
	/**
	 * Bitmask of allowed object types; code tests it with & against the WSNetObject type flags
	 * rather than comparing for equality.
	 */
	int m_iNetObjectType = 0;
	int m_iColumns = 1;
	/**
	 * True while an add or modify dialog is open or the list is disabled; Changed then disables
	 * every action button.
	 */
	boolean m_bInEdit = false;
	boolean m_bImportCVS = false;
	boolean m_bHandleDuplicates = true;
	boolean m_bShowUpDownButtons = false;
	boolean m_bNetObjectNodeType = true;
    
    /**
     * Results of HandleDuplicates: ADD means no clash, IGNORE means an edited row was left
     * unchanged, RETRY means a duplicate was found and the dialog should reopen.
     */
    static final int ADD = 0;
    static final int IGNORE = 1;
    static final int RETRY = 2;
	
    /**
     * Must run before any other method, because the table, model, buttons and string resources
     * stay null until it does. Reads the panel, table, dialog, data-type, node-type and wildcard
     * names from attributes of theElementInfo, and it reads the up/down and import flags there
     * too.
     */
    public void init(WSAppInterface theApp, WSColumnTables theColumns, WSStringResources theCompStrings, Element theElementInfo)
        {
        m_Application = theApp;
        m_Columns = theColumns;
        m_LocalStrings = theCompStrings;
        m_GlobalStrings = m_Application.getGlobalStrings();
        WSNetObject.SetDisplayNames(m_GlobalStrings);

        m_strPanelName = theElementInfo.getAttribute("panel");
        m_strTableName = theElementInfo.getAttribute("name");
        m_strDialogName = theElementInfo.getAttribute("dialog");
        m_strDataTypeName = theElementInfo.getAttribute("datatype");
        m_strNodeTypeName = theElementInfo.getAttribute("nodetype");
        m_strWildcardName = theElementInfo.getAttribute("wildcards");
        m_bShowUpDownButtons = WSNumberUtils.parseBoolean(theElementInfo.getAttribute("up_down"));
        m_bImportCVS = WSNumberUtils.parseBoolean(theElementInfo.getAttribute("import"));
        m_iNetObjectType = WSNetObject.GetTypesAllowed(m_strDataTypeName);

        try
            {
            // Builds the component tree named by the panel attribute and looks up each widget by
            // its name; the casts need those names to resolve to the expected WSJTable and
            // WSJButton types.
            m_Container.initContainer(m_Application, this, null, m_strPanelName);
            
            add((JComponent) m_Container.getContainer());
			m_Table = (WSJTable)m_Container.getComponent("Table");
			m_scrollPane = (JScrollPane)m_Container.getComponent("Table.ScrollPane");
			m_AddButton = (WSJButton)m_Container.getComponent("Add");
			m_RemoveButton = (WSJButton)m_Container.getComponent("Delete");
			m_EditButton = (WSJButton)m_Container.getComponent("Modify");
			m_MoveUpButton = (WSJButton)m_Container.getComponent("MoveUp");
			m_MoveDownButton = (WSJButton)m_Container.getComponent("MoveDown");
			m_ImportButton = (WSJButton)m_Container.getComponent("Import");
            }
        catch(Exception e)
            {
            System.out.println("WSNetObjectList:init() " + e.getMessage());
            }
			
        m_scrollPane.getViewport().setBackground(Color.white);
		// Decides the element shape that MakeElement writes back in DoDataExchange, by testing
		// whether the configured node type equals the generic net-object name, ignoring case.
		m_bNetObjectNodeType = WSNetObject.g_strNetObject.equalsIgnoreCase(m_strNodeTypeName);
		m_iColumns = m_Columns.size(m_strTableName);
		m_Model = new WSTableModel(1, m_iColumns);

		m_Container.setupTable("Table", m_strTableName, m_Model, m_Columns, theCompStrings);

		// Sizes the scroll pane to fit the full table width plus a vertical scroll bar, so no
		// horizontal scrolling is needed; for example 400 + 17 + 3 gives a preferred width of 420.
		int iTableWidth = m_Columns.getTableWidth(m_strTableName);
		int iScrollBarWidth = m_scrollPane.getVerticalScrollBar().getMaximumSize().width;
		Dimension maxSize = m_scrollPane.getPreferredSize();
		maxSize.width = iTableWidth + iScrollBarWidth + 3;
		m_scrollPane.setPreferredSize(maxSize);
		
		m_Table.setShowHorizontalLines(false);
		m_Table.setShowVerticalLines(false);
		m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }

    public void destroy()
        {
        m_Container.destroyContainer();
        }
		
	/**
	 * Disabling sets m_bInEdit, so Changed also greys out every button, not just the table.
	 */
	public void setEnabled(boolean bValue)
		{
		m_Table.setEnabled(bValue);
		m_bInEdit = !bValue;

		Changed();
		}
        
    /**
     * With bStore false, it writes the model into theInfo; with bStore true, it reloads the model
     * from theInfo. Null or non-element nodes are ignored.
     */
    public void DoDataExchange(boolean bStore, Node theInfo)
		{
	    // Sanity Check...
		if (null == theInfo) return;
		if (theInfo.getNodeType() != Node.ELEMENT_NODE)
			{
			System.out.println("WSNetObjectList.DoDataExchange expected element node");
			return;
			}

		Element theElementInfo = (Element)theInfo;
		if (!bStore)
			{
			// Existing children are removed first, so the XML ends up holding exactly the current
			// rows in table order.
			WSXmlUtils.RemoveChildren(theElementInfo);

			Document theDoc = theInfo.getOwnerDocument();
			
			m_Columns.getDataOrderList(m_strTableName);
			String strTableItem;
			for (int iRow = 0, iRows = m_Model.getRowCount(); iRow < iRows; iRow++)
				{ 
				strTableItem = null;
				// Rebuilds the display string that FromDisplayString parses. Static routes were
				// split as column 1 before the last network separator and column 0 after it, so
				// they are rejoined in that order. Every other type is rejoined as column 0, the
				// display-name separator, then column 1.
				if (0 != (m_iNetObjectType & WSNetObject.NETOBJECT_TYPE_STATICROUTE))
					strTableItem = (String)m_Model.getValueAt(iRow, 1) + WSNetObject.g_strNetworkSep
								 + (String)m_Model.getValueAt(iRow, 0);
				else
					strTableItem = (String)m_Model.getValueAt(iRow, 0) + WSNetObject.g_strDisplayNameSep
								 + (String)m_Model.getValueAt(iRow, 1);

				WSNetObject theNetObject = WSNetObject.FromDisplayString(strTableItem, m_iNetObjectType);
				// Each row's index is passed to MakeElement along with the node-type flag.
				theElementInfo.appendChild(theNetObject.MakeElement(theDoc, iRow, m_bNetObjectNodeType));
				}
			}
		else	// Read from XML
			{
			Node theNode = null;

			// Clears the visible rows before loading, so reading the same element twice does not
			// append duplicates.
			m_Model.setVisibleRowCount(0);

			NodeIterator theList = WSXmlUtils.selectMultiNode(theElementInfo, m_strNodeTypeName);
			if (theList != null)
				{
				while((theNode = theList.nextNode()) != null)
					{
					WSNetObject theNetObject = WSNetObject.FromElement(theNode, true);
					// Nodes that FromElement cannot turn into an object are skipped without a
					// message.
					if (theNetObject != null)
						{
						String strStoredValue;
						String firstItem = null;
						String secondItem = null;

						// Splits the display string into the two table columns the same way
						// handleAdd and handleModify do, so read, edit and write-back stay
						// consistent. A static route "net<sep>gw" becomes column 0 gw and column 1
						// net. A load server is split at the last display-name separator, first
						// part first. Other types get their type name in column 0.
						if (theNetObject.m_iType == WSNetObject.NETOBJECT_TYPE_STATICROUTE)
							{
							strStoredValue = theNetObject.GetDisplayString().trim();
							int iSeparator = strStoredValue.lastIndexOf(WSNetObject.g_strNetworkSep);
							firstItem = strStoredValue.substring(iSeparator + 1);
							secondItem = strStoredValue.substring(0, iSeparator);
							}
						else if (theNetObject.m_iType == WSNetObject.NETOBJECT_TYPE_LOADSERVER)
							{
							strStoredValue = theNetObject.GetDisplayString().trim();
							int iSeparator = strStoredValue.lastIndexOf(WSNetObject.g_strDisplayNameSep);
							firstItem = strStoredValue.substring(0, iSeparator);
							secondItem = strStoredValue.substring(iSeparator + 1);
							}
						else
							{
							firstItem = theNetObject.GetDisplayStringFromType(theNetObject.m_iType, m_iNetObjectType).trim();
							secondItem = theNetObject.GetDisplayString().trim();
							}

						m_Model.AddItem(0, firstItem, false);
						m_Model.AddItem(1, secondItem, true);
						}
					}
				}
			// Refreshes the button states, since the row count and selection may have changed.
			Changed();
			}
		}

	///////////////////////////////////////////////////////////////////////////
	//
	// private methods
	//

	private void Changed()
		{
		// Finds whether the selection includes the first or last row. For example, with 3 rows and
		// row 2 selected, bSelectedBottom becomes true and move-down is disabled.
		boolean bSelectedTop = false;
		boolean bSelectedBottom = false;

		int iRows = m_Table.getRowCount();
		int[] aSelection = m_Table.getSelectedRows();
		for (int i = 0; i < aSelection.length; i++)
			{
			if (aSelection[i] == 0)
				bSelectedTop = true;
			if (aSelection[i] == iRows - 1)
				bSelectedBottom = true;
			}
			
		m_AddButton.setEnabled(!m_bInEdit);
		
		m_ImportButton.setEnabled(!m_bInEdit);
		
		// Delete works on any non-empty selection, but edit and the move buttons need exactly one
		// selected row.
		if (0 < aSelection.length)
			m_RemoveButton.setEnabled(!m_bInEdit);
		else
			m_RemoveButton.setEnabled(false);
		
		if (1 == aSelection.length)
			{
			m_EditButton.setEnabled(!m_bInEdit);
			
			m_MoveUpButton.setEnabled(!m_bInEdit && (!bSelectedTop));
			
			m_MoveDownButton.setEnabled(!m_bInEdit && (!bSelectedBottom));
			
			}
		else
			{
			m_EditButton.setEnabled(false);
			m_MoveUpButton.setEnabled(false);
			m_MoveDownButton.setEnabled(false);
			}
		
		// Visibility is reapplied on every call from the up_down and import flags read in init.
		m_MoveUpButton.setVisible(m_bShowUpDownButtons);
		m_MoveDownButton.setVisible(m_bShowUpDownButtons);
		
		m_ImportButton.setVisible(m_bImportCVS);
		}
		
	/**
	 * Returns true if the network in strValue (address and mask split at the last network
	 * separator) clashes, according to AppletUtils.checkIpNetmaskClash, with any row's column 1.
	 * When bEdit is true the currently selected row is skipped so an entry is not compared with
	 * itself. Both strValue and every column-1 value must contain the separator, otherwise
	 * lastIndexOf gives -1 and substring(0, -1) throws.
	 */
	private boolean CheckNetmaskClash(String strValue, boolean bEdit)
		{
		int iSeparator = strValue.lastIndexOf(WSNetObject.g_strNetworkSep);
		String strIPAddress1 = strValue.substring(0, iSeparator);
		String strNetMask1 = strValue.substring(iSeparator + 1);

		for (int iRow = 0, iRows = m_Model.getRowCount(); iRow < iRows; iRow++)
			{
			if (bEdit && (iRow == m_Table.getSelectedRow()))
				continue;

			strValue = (String)m_Model.getValueAt(iRow, 1);

			iSeparator = strValue.lastIndexOf(WSNetObject.g_strNetworkSep);
			String strIPAddress2 = strValue.substring(0, iSeparator);
			String strNetMask2 = strValue.substring(iSeparator + 1);

			if (AppletUtils.checkIpNetmaskClash(strIPAddress1, strNetMask1, strIPAddress2, strNetMask2))
				return true;
			}

		return false;
		}

	private int handleDuplicates(String firstItem, String secondItem, int iSelectedRow)
		{
		return HandleDuplicates(firstItem, secondItem, iSelectedRow, true);
		}

	/**
	 * When a row is being edited (iSelectedRow not -1) and neither column changed, it returns
	 * IGNORE at once. Otherwise it scans the other rows and returns RETRY at the first duplicate,
	 * or ADD if none is found. With bShowMsgBox false, as in the CSV import, the check makes no
	 * sound or popup.
	 */
	private int HandleDuplicates(String firstItem, String secondItem, int iSelectedRow, boolean bShowMsgBox)
		{
		boolean bFoundDuplicate = false;

		if (iSelectedRow != -1)
			{
			if (firstItem.equals((String)m_Model.getValueAt(iSelectedRow, 0)) &&
				secondItem.equalsIgnoreCase((String)m_Model.getValueAt(iSelectedRow, 1)))
				return IGNORE;
			}

		for (int iRow = 0, iRows = m_Model.getRowCount(); iRow < iRows; iRow++)
			{
			if (iSelectedRow == -1 || (iSelectedRow != -1 && iRow != iSelectedRow))
				{
				// For load-server, port-map and relay-list lists, a matching column 0 alone,
				// ignoring case, counts as a duplicate. Otherwise column 0 must match exactly and
				// column 1 must match ignoring case, so "Example.com" and "example.COM" of the
				// same type clash.
				if (0 != (m_iNetObjectType & WSNetObject.NETOBJECT_TYPE_LOADSERVER) ||
					0 != (m_iNetObjectType & WSNetObject.NETOBJECT_TYPE_PORTMAP) ||
					0 != (m_iNetObjectType & WSNetObject.NETOBJECT_TYPE_RELAYLIST))
					{
					if (firstItem.equalsIgnoreCase((String)m_Model.getValueAt(iRow, 0)))
						bFoundDuplicate = true;
					}
				else
					{
					if (firstItem.equals((String)m_Model.getValueAt(iRow, 0)) &&
						secondItem.equalsIgnoreCase((String)m_Model.getValueAt(iRow, 1)))
						bFoundDuplicate = true;
					}

				if (bFoundDuplicate)
					{
					if (bShowMsgBox)
						{
						// Port-map and relay-list messages name the first column value, while
						// other types name the second.
						if (0 != (m_iNetObjectType & WSNetObject.NETOBJECT_TYPE_PORTMAP) ||
							0 != (m_iNetObjectType & WSNetObject.NETOBJECT_TYPE_RELAYLIST))
							WSMsgBox.InvalidEntryMessageBox(WSMainFrame.getFrame(),
															m_GlobalStrings,
															firstItem,
															m_GlobalStrings.loadString("FOUND_DUPLICATE"),
															WSMsgBox.WSMSGBOX_TYPE_OK);
						else
							WSMsgBox.InvalidEntryMessageBox(WSMainFrame.getFrame(),
															m_GlobalStrings,
															secondItem,
															m_GlobalStrings.loadString("FOUND_DUPLICATE"),
															WSMsgBox.WSMSGBOX_TYPE_OK);
						}
					return RETRY;
					}
				}
			}

		return ADD;
		}

	/**
	 * Reopens the edit dialog until the user cancels (Edit returns false) or an entry is accepted
	 * and appended. continue reopens the dialog after a rejected entry, and break leaves the loop
	 * after adding. m_bInEdit is set first so the buttons stay disabled while the dialog is open.
	 */
	private void handleAdd()
		{
		WSNetObject theNetObject = new WSNetObject();
		theNetObject.m_iType = WSNetObject.GetDefaultNewType(m_iNetObjectType);

		m_bInEdit = true;
		Changed();

		while(theNetObject.Edit(m_Application, m_iNetObjectType, m_strWildcardName, true))
			{
			String strStoredValue;
			String firstItem = null;
			String secondItem = null;

			// Static routes are checked only for network clashes and are added right away,
			// skipping the validation and duplicate checks below.
			if (theNetObject.m_iType == WSNetObject.NETOBJECT_TYPE_STATICROUTE)
				{
				strStoredValue =  theNetObject.GetDisplayString().trim();
				int iSeparator = strStoredValue.lastIndexOf(WSNetObject.g_strNetworkSep);
				firstItem = strStoredValue.substring(iSeparator + 1);
				secondItem = strStoredValue.substring(0, iSeparator);

				if (CheckNetmaskClash(secondItem, false))
					{
					WSMsgBox.InvalidEntryMessageBox(WSMainFrame.getFrame(),
													m_GlobalStrings,
													secondItem,
													m_GlobalStrings.loadString("DUPLICATE_NETWORK"),
													WSMsgBox.WSMSGBOX_TYPE_OK);
					continue;
					}

				m_bInEdit = false;
				Changed();

				m_Model.AddItem(0, firstItem, false);
				m_Model.AddItem(1, secondItem, true);
				break;
				}
			else if (theNetObject.m_iType == WSNetObject.NETOBJECT_TYPE_LOADSERVER)
				{
				strStoredValue =  theNetObject.GetDisplayString().trim();
				int iSeparator = strStoredValue.lastIndexOf(WSNetObject.g_strDisplayNameSep);
				firstItem = strStoredValue.substring(0, iSeparator);
				secondItem = strStoredValue.substring(iSeparator + 1);
				}
			else
				{
				firstItem = theNetObject.GetDisplayStringFromType(theNetObject.m_iType, m_iNetObjectType).trim();
				secondItem = theNetObject.GetDisplayString().trim();
				}

			// isValidationOk returns true for every object. If m_bHandleDuplicates is false, every
			// confirmed entry is sent back to the dialog and nothing is added.
			if (!isValidationOk(theNetObject) || !m_bHandleDuplicates)
				continue;

			int iResponse = handleDuplicates(firstItem, secondItem, -1);
			if (iResponse == RETRY)
				continue;
			if (iResponse != ADD && iResponse != IGNORE)
				continue;

			m_bInEdit = false;
			Changed();
			m_Model.AddItem(0, firstItem, false);
			m_Model.AddItem(1, secondItem, true);
			break;
			}

		// Runs both after a cancel and after a successful add, so the table is redrawn and the
		// buttons are always re-enabled.
		m_Table.resizeAndRepaint();
		m_bInEdit = false;
		Changed();
		}

	// Call this to edit the selected item
	private void handleModify()
		{
		int[] aSelection = m_Table.getSelectedRows();
		if (aSelection == null || aSelection.length == 0) return;
		
		// Only the first selected row is edited, even if more are selected.
		int iSelectedRow = aSelection[0];

		String strValue = null;
		if (0 != (m_iNetObjectType & WSNetObject.NETOBJECT_TYPE_STATICROUTE))
			{
			strValue = (String)m_Model.getValueAt(iSelectedRow, 1) + WSNetObject.g_strNetworkSep
						+ (String)m_Model.getValueAt(iSelectedRow, 0);
			}
		else
			{
			strValue = (String)m_Model.getValueAt(iSelectedRow, 0) + WSNetObject.g_strDisplayNameSep
					   + (String)m_Model.getValueAt(iSelectedRow, 1);
			}

		// The row is rebuilt into a display string using the same column order as DoDataExchange,
		// so the dialog opens with the row's current values.
		WSNetObject theNetObject = WSNetObject.FromDisplayString(strValue, m_iNetObjectType);

		m_bInEdit = true;
		Changed();

		while(theNetObject.Edit(m_Application, m_iNetObjectType, m_strWildcardName, false))
			{
			String strStoredValue;
			String firstItem = null;
			String secondItem = null;

			if (theNetObject.m_iType == WSNetObject.NETOBJECT_TYPE_STATICROUTE)
				{
				strStoredValue =  theNetObject.GetDisplayString().trim();
				int iSeparator = strStoredValue.lastIndexOf(WSNetObject.g_strNetworkSep);

				firstItem = strStoredValue.substring(iSeparator + 1);
				secondItem = strStoredValue.substring(0, iSeparator);

				// Passing true skips the row being edited, so saving an unchanged route does not
				// clash with itself.
				if (CheckNetmaskClash(secondItem, true))
					{
					WSMsgBox.InvalidEntryMessageBox(WSMainFrame.getFrame(),
													m_GlobalStrings,
													secondItem,
													m_GlobalStrings.loadString("DUPLICATE_NETWORK"),
													WSMsgBox.WSMSGBOX_TYPE_OK);
					continue;
					}

				m_bInEdit = false;
				Changed();

				m_Model.setValueAt(firstItem, iSelectedRow, 0);
				m_Model.setValueAt(secondItem, iSelectedRow, 1);
				break;
				}
			else if (theNetObject.m_iType == WSNetObject.NETOBJECT_TYPE_LOADSERVER)
				{
				strStoredValue =  theNetObject.GetDisplayString().trim();
				int iSeparator = strStoredValue.lastIndexOf(WSNetObject.g_strDisplayNameSep);
				firstItem = strStoredValue.substring(0, iSeparator);
				secondItem = strStoredValue.substring(iSeparator + 1);
				}
			else
				{
				firstItem = theNetObject.GetDisplayStringFromType(theNetObject.m_iType, m_iNetObjectType).trim();
				secondItem = theNetObject.GetDisplayString().trim();
				}

			if (!isValidationOk(theNetObject) || !m_bHandleDuplicates)
				continue;

			// Passing the edited row lets HandleDuplicates return IGNORE for an unchanged entry,
			// which is then written back as is.
			int iResponse = handleDuplicates(firstItem, secondItem, iSelectedRow);
			if (iResponse == RETRY)
				continue;
			if (iResponse != ADD && iResponse != IGNORE)
				continue;

			m_bInEdit = false;
			Changed();

			m_Model.setValueAt(firstItem, iSelectedRow, 0);
			m_Model.setValueAt(secondItem, iSelectedRow, 1);
			break;
			}

		m_Table.resizeAndRepaint();
		m_bInEdit = false;
		Changed();
		}

	// Call this to delete the selected items
	private void handleDelete()
		{
		// Removes every selected row and clears the selection; the caller, mouseReleased, then
		// runs Changed to refresh the buttons.
		int[] aSelection = m_Table.getSelectedRows();

		m_Model.RemoveSelectedRows(aSelection);

		m_Table.resizeAndRepaint();
		m_Table.clearSelection();
		}

    public void mouseClicked(MouseEvent e)
        {
        // A double-click on an enabled table opens the same edit flow as the Modify button.
        if (e.getComponent() == m_Table && m_Table.isEnabled() && e.getClickCount() == 2)
        	handleModify();
        }

    public void mouseEntered(MouseEvent e){}

    public void mouseExited(MouseEvent e){}

    public void mousePressed(MouseEvent e){}

    /**
     * Each action runs only when the clicked button is enabled, which relies on Changed having set
     * the button states from the current selection and edit flag.
     */
    public void mouseReleased(MouseEvent e)
        {
        if (e.getComponent() == m_AddButton && m_AddButton.isEnabled())
        	handleAdd();

        if (e.getComponent() == m_EditButton && m_EditButton.isEnabled())
        	handleModify();

        if (e.getComponent() == m_RemoveButton && m_RemoveButton.isEnabled())
        	handleDelete();

        if (e.getComponent() == m_MoveUpButton && m_MoveUpButton.isEnabled())
        	{
        	// Moves the selected row and then reselects it at its new index; for example, row 2
        	// swaps with row 1 and row 1 becomes selected. An invalid swap leaves the selection
        	// alone.
        	int iSelectedRow = m_Table.getSelectedRow();
        	if (SwapListItems(iSelectedRow, iSelectedRow - 1))
        		m_Table.setRowSelectionInterval(iSelectedRow - 1, iSelectedRow - 1);
        	}

        if (e.getComponent() == m_MoveDownButton && m_MoveDownButton.isEnabled())
        	{
        	int iSelectedRow = m_Table.getSelectedRow();
        	if (SwapListItems(iSelectedRow, iSelectedRow + 1))
        		m_Table.setRowSelectionInterval(iSelectedRow + 1, iSelectedRow + 1);
        	}

        if (e.getComponent() == m_ImportButton && m_ImportButton.isEnabled())
        	{
        	if (GetFileToImport("", new ImportFileFilter(m_GlobalStrings)))
        		ImportCSVFile();
        	}

        Changed();
        }

	/**
	 * Swaps two model rows only when both indices are inside the table and differ. For example,
	 * moving row 0 up gives index2 = -1, so it returns false and nothing changes.
	 */
	private boolean SwapListItems(int index1, int index2)
		{
		boolean bResult = true;
		int iRows = m_Table.getRowCount();

		if (index1 < 0 || index2 < 0)
			bResult = false;
		else if (index1 >= iRows || index2 >= iRows)
			bResult = false;
		else if (index1 == index2)
			bResult = false;
		else
			m_Model.SwapItems(index1, index2);

		return bResult;
		}

	/**
	 * Opens a file chooser rooted at the system file separator, with strDefaultFile preselected
	 * under it. On approval it stores the choice in m_FileToImport. It returns true only if the
	 * user approved and the chosen file exists.
	 */
	private boolean GetFileToImport(String strDefaultFile, FileFilter customFilter)
		{
		boolean bFileNameValid = false;
		String strDefaultFilePath = System.getProperty("file.separator") + strDefaultFile;

		JFileChooser dialog = new JFileChooser(System.getProperty("file.separator"));

		if (customFilter != null)
			{
			dialog.setFileFilter(customFilter);
			}

		dialog.setSelectedFile(new File(strDefaultFilePath));
		int iReturnVal = dialog.showOpenDialog(WSMainFrame.getFrame());

		if (iReturnVal == JFileChooser.APPROVE_OPTION)
			{
			m_FileToImport = dialog.getSelectedFile();
			if (m_FileToImport.exists())
				bFileNameValid = true;
			}

		return bFileNameValid;
		}

	/**
	 * aFields[1] holds the domain. A value that passes the length and validation checks returns
	 * true even if it is a duplicate, and with bAdd false nothing is added and no duplicate error
	 * is recorded. Length and validation failures are recorded in both passes.
	 */
	private boolean ImportDomain(String[] aFields, boolean bAdd)
		{
		boolean bResult = false;
		String strDomain = aFields[1].trim();

		if (strDomain.length() <= 256)
			{
			if (m_DomainCheck.doValidation(strDomain))
				{
				WSNetObject theNetObject = WSNetObject.MakeDomainObject(strDomain);
				String firstItem = theNetObject.GetDisplayStringFromType(theNetObject.m_iType, m_iNetObjectType);
				String secondItem = theNetObject.GetDisplayString();

				int iResponse = HandleDuplicates(firstItem, secondItem, -1, false);
				if (iResponse == ADD)
					{
					if (bAdd)
						{
						m_Model.AddItem(0, firstItem, false);
						m_Model.AddItem(1, secondItem, true);
						}
					}
				else
					{
					if (bAdd)
						m_ImportErrors.add(m_GlobalStrings.loadString("FOUND_DUPLICATE") + " - " + strDomain);
					}

				bResult = true;
				}
			else
				m_ImportErrors.add(m_GlobalStrings.loadString("VALIDATION_ERROR") + " - " + strDomain);
			}
		else
			m_ImportErrors.add(m_GlobalStrings.loadString("LINE_TOO_LONG") + " (>256) - " + strDomain);

		return bResult;
		}

	private boolean ImportNetwork(String[] aFields, boolean bAdd)
		{
		boolean bResult = false;
		String strIPAddress = null;
		String strNetmask = null;

		// Needs type, address and netmask fields, and both values must pass the network validator
		// before they are joined with the network separator. A shorter row gets a FORMAT_ERROR
		// that quotes the first two fields, which ProcessCSVFile guarantees exist.
		if (aFields.length >= 3)
			{
			strIPAddress = aFields[1].trim();
			strNetmask = aFields[2].trim();

			if (m_NetworkCheck.doValidation(strIPAddress))
				{
				if (m_NetworkCheck.doValidation(strNetmask))
					{
					String strNetwork = strIPAddress + WSNetObject.g_strNetworkSep + strNetmask;
					WSNetObject theNetObject = WSNetObject.MakeNetworkObject(strNetwork);

					String firstItem = theNetObject.GetDisplayStringFromType(theNetObject.m_iType, m_iNetObjectType);
					String secondItem = theNetObject.GetDisplayString();

					int iResponse = HandleDuplicates(firstItem, secondItem, -1, false);
					if (iResponse == ADD)
						{
						if (bAdd)
							{
							m_Model.AddItem(0, firstItem, false);
							m_Model.AddItem(1, secondItem, true);
							}
						}
					else
						{
						if (bAdd)
							m_ImportErrors.add(m_GlobalStrings.loadString("FOUND_DUPLICATE")
											   + " - " + strIPAddress + " : " + strNetmask);
						}

					bResult = true;
					}
				else
					m_ImportErrors.add(m_GlobalStrings.loadString("VALIDATION_ERROR")
									   + " - " + strIPAddress + " : " + strNetmask);
				}
			else
				m_ImportErrors.add(m_GlobalStrings.loadString("VALIDATION_ERROR")
								   + " - " + strIPAddress + " : " + strNetmask);
			}
		else
			m_ImportErrors.add(m_GlobalStrings.loadString("FORMAT_ERROR")
							   + " - " + aFields[0] + " " + aFields[1]);

		return bResult;
		}

	/**
	 * Same flow as ImportDomain, using the email validator and factory and the same 256-character
	 * limit.
	 */
	private boolean ImportEmail(String[] aFields, boolean bAdd)
		{
		boolean bResult = false;
		String strEmail = aFields[1].trim();

		if (strEmail.length() <= 256)
			{
			if (m_EmailCheck.doValidation(strEmail))
				{
				WSNetObject theNetObject = WSNetObject.MakeEmailObject(strEmail);
				String firstItem = theNetObject.GetDisplayStringFromType(theNetObject.m_iType, m_iNetObjectType);
				String secondItem = theNetObject.GetDisplayString();

				int iResponse = HandleDuplicates(firstItem, secondItem, -1, false);
				if (iResponse == ADD)
					{
					if (bAdd)
						{
						m_Model.AddItem(0, firstItem, false);
						m_Model.AddItem(1, secondItem, true);
						}
					}
				else
					{
					if (bAdd)
						m_ImportErrors.add(m_GlobalStrings.loadString("FOUND_DUPLICATE") + " - " + strEmail);
					}

				bResult = true;
				}
			else
				m_ImportErrors.add(m_GlobalStrings.loadString("VALIDATION_ERROR") + " - " + strEmail);
			}
		else
			m_ImportErrors.add(m_GlobalStrings.loadString("LINE_TOO_LONG") + " (>256) - " + strEmail);

		return bResult;
		}

	/**
	 * Shows the IMPORT_FAILED heading, a blank line, then one CRLF-terminated line per recorded
	 * error in a viewer box.
	 */
	private void DisplayImportErrors()
		{
		String strMsg = m_GlobalStrings.loadString("IMPORT_FAILED") + "\r\n";
		strMsg += "\r\n";

		Iterator j = m_ImportErrors.iterator();
		while(j.hasNext())
			strMsg += j.next() + "\r\n";

		new WSViewerBox(m_Application, m_GlobalStrings.loadString("IMPORT_ERRORS"),
						strMsg, 0, 0, true, 1);
		}

    private boolean ProcessCSVFile(WSCSVReader csvReadFile, boolean bAdd) throws IOException
		{
		boolean bSuccess = true;
		int iImportCount = 0;

		if (csvReadFile != null)
			{
			if (bAdd)
				m_Model.setVisibleRowCount(0);

			m_ImportErrors.clear();
			String[] aFields;

			while ((aFields = csvReadFile.readLine()) != null)
				{
				if (aFields.length >= 2)
					{
					boolean bOK = false;
					String strType = aFields[0].trim().toUpperCase();

					if (strType.startsWith("D") &&
						(m_iNetObjectType & WSNetObject.NETOBJECT_TYPE_DOMAIN) != 0)
						bOK = ImportDomain(aFields, bAdd);
					else if (strType.startsWith("N") &&
							 (m_iNetObjectType & WSNetObject.NETOBJECT_TYPE_NETWORK) != 0)
						bOK = ImportNetwork(aFields, bAdd);
					else if (strType.startsWith("E") &&
							 (m_iNetObjectType & WSNetObject.NETOBJECT_TYPE_EMAIL) != 0)
						bOK = ImportEmail(aFields, bAdd);
					else
						m_ImportErrors.add(m_GlobalStrings.loadString("UNRECOGNISED_TYPE") + " (" + strType + ")");

					// A duplicate row still counts as imported, because the import methods return
					// true for it.
					if (bOK)
						iImportCount++;
					else
						bSuccess = false;
					}
				else
					{
					m_ImportErrors.add(m_GlobalStrings.loadString("FORMAT_ERROR") + " (" + aFields[0].trim() + ")");
					bSuccess = false;
					}
				}
			}

		// An empty file, or one where no line was accepted, is reported as an error and counts as
		// a failure.
		if (iImportCount == 0)
			{
			m_ImportErrors.add(m_GlobalStrings.loadString("NO_DATA_TO_IMPORT"));
			bSuccess = false;
			}

		return bSuccess;
		}

    /**
     * First runs a dry pass that adds nothing. Only if every line passes does it reopen the file
     * and run the adding pass. Errors from whichever pass ran last are then shown. It returns true
     * once the reader is created, whatever the passes found, and false after an I/O exception.
     */
    private boolean ImportCSVFile()
        {
        WSCSVReader csvReadFile = null;
        try	{
        	FileReader fr = new FileReader(m_FileToImport);
        	if (null != fr)
        		{
		        csvReadFile = new WSCSVReader(fr);
		        if (null != csvReadFile)
		        	{
			        // Twice, first presumes all will be OK
			        if (ProcessCSVFile(csvReadFile, false))
			        	{
			        	csvReadFile.close();
			        	csvReadFile = null;
			        	// The first reader has been consumed and closed, so a fresh reader on the
			        	// same file is needed for the adding pass.
			        	fr = new FileReader(m_FileToImport);
			        	if (null != fr)
			        		{
					        csvReadFile = new WSCSVReader(fr);
					        if (null != csvReadFile)
					        	{
					        	// The second time we do for real...
					        	ProcessCSVFile(csvReadFile, true);
								m_Table.resizeAndRepaint();
					        	}
					        }
			        	}

			        if (!m_ImportErrors.isEmpty())
			        	DisplayImportErrors();

			        return true;
					}
        		}
        	}
		catch(FileNotFoundException e)
			{
			System.out.println("ImportCSVFile : FileNotFoundException " + e.getMessage());
			}
		catch(IOException e)
			{
			System.out.println("ImportCSVFile : IOException " + e.getMessage());
			}
		finally
			{
			// Closes whichever reader is still open, including after an exception, and ignores any
			// failure during the close.
			if (csvReadFile != null)
				{
				try { csvReadFile.close(); } catch(Exception e) {}
				}
			}

        return false;
        }

	/**
	 * Returns true for every object, so the validation step in the add and modify loops never
	 * rejects an entry.
	 */
	private boolean isValidationOk(WSNetObject theNetObject)
		{
		return true;
		}

	///////////////////////////////////////////////////////////////////////////
	//
	// nested classes
	//

	class ImportFileFilter extends FileFilter
		{
        String m_strDescription = "";


		ImportFileFilter(WSStringResources theStrings)
			{
			m_strDescription = theStrings.loadString("IMPORT_FILE_DESCRIPTION");
			}

		public boolean accept(File f)
			{
			// Directories are accepted so the user can browse into them.
			if (f.isDirectory())
				return true;

			String strExt = f.toString().toLowerCase();
			if (strExt.endsWith(".csv"))
				return true;

			return false;
			}

		public String getDescription()
			{
			return m_strDescription;
			}
		}
    }
