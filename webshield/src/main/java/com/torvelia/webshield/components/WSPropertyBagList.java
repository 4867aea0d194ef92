/*
 * Shows a multi-column list of records in a table with Add, Delete, Modify and optional Up and
 * Down buttons, and moves the list to and from XML. init builds the layout through a
 * WSBaseContainer, reads the name, dialog, strings, separator, mode and listener attributes from
 * its element, and creates the table model; it must run before the other methods. DoDataExchange
 * loads each indexed list property child into one row by splitting its text on the separator, or
 * rewrites those children from the rows. Button releases go to the handle methods, which edit rows
 * through a WSCommonDialog fed a Hashtable keyed by column field, and every release ends in
 * Changed, which resets the button states.
 */
package com.torvelia.webshield.components;

import com.torvelia.webshield.common.utils.WSClass;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSColumnTables;
import com.torvelia.webshield.data.WSUIColumn;
import com.torvelia.webshield.dialogs.WSCommonDialog;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSDialogListenerInterface;
import com.torvelia.webshield.ui.WSBaseContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSPropertyBagList extends JPanel implements MouseListener 
{
	WSJTable					m_Table;
	WSTableModel				m_Model;
	JScrollPane					m_scrollPane;
	WSCommonDialog				m_Dialog;
	JButton						m_AddButton;
	JButton						m_RemoveButton;
	JButton						m_EditButton;	
	JButton						m_UpButton;
	JButton						m_DownButton;

	WSBaseContainer				m_Container = new WSBaseContainer();
	WSAppInterface				m_Application = null;
	WSColumnTables				m_Columns = null;
	WSDialogListenerInterface 	m_ListenerClass = null;
		
	String						m_strTableName = null;
	String						m_strDialogName = null;
	String						m_strStringTable = null;
	String						m_strListenerClass = null;
	/**
	 * Default separator, kept unless the separator attribute is non-empty.
	 */
	String						m_strSeparator = " ";
	String						m_strMode = "";
	/**
	 * Column count of the table named m_strTableName, read in init; it caps how many tokens a
	 * loaded row can take.
	 */
	int							m_iColumns = 1;
	/**
	 * True while the modify dialog is open; Changed then disables every button.
	 */
	boolean						m_bInEdit = false;
	/**
	 * Set when the mode attribute contains "!empty"; Changed then keeps Delete disabled whenever
	 * the selection covers every visible row.
	 */
	boolean						m_bDontAllowEmpty = false;
	
	public void init( WSAppInterface app, WSColumnTables columns, WSStringResources strings, Element node )
	{
		m_Application = app;
		m_Columns = columns;

		// in case we need to use keys for text in the body
		//                  parent, context, name (null = root);
		try
		{
			// Builds the layout named "WSPropertyBagList", and the components below are fetched
			// from it by name; if a lookup or cast throws, the message is printed and init carries
			// on with whichever fields were already set.
			m_Container.initContainer( app, this, null, "WSPropertyBagList" );
			add( (JComponent) m_Container.getContainer() );
									
			m_Table = (WSJTable) m_Container.getComponent("Table");
			m_scrollPane = (JScrollPane) m_Container.getComponent("Table.ScrollPane"); 
			
			m_AddButton = (WSJButton) m_Container.getComponent("Add");
			m_RemoveButton = (WSJButton) m_Container.getComponent("Delete");
			m_EditButton = (WSJButton) m_Container.getComponent("Modify");
			m_UpButton = (WSJButton) m_Container.getComponent("Up");
			m_DownButton = (WSJButton) m_Container.getComponent("Down");
		}
		catch (Exception e)
		{
			System.out.println( "WSPropertyBagList:init() " + e.getMessage() );	
		}
				
		m_scrollPane.getViewport().setBackground( Color.white );
								
		m_strTableName = node.getAttribute("name");
		m_strDialogName = node.getAttribute("dialog");
		m_strStringTable = node.getAttribute("strings");
		// The separator is split on as a whole string, as it is written after each field on save,
		// so an empty field between two separators is read back as an empty value.
		String strSeparator = node.getAttribute( "separator" );
		if (strSeparator.length() > 0)
			m_strSeparator = strSeparator;
		m_strMode = node.getAttribute( "mode" );
		m_strListenerClass = node.getAttribute("listener");
		
		// If the listener cannot be created, the exception is ignored and m_ListenerClass stays
		// null, which is then what every dialog receives.
		try { m_ListenerClass = (WSDialogListenerInterface) WSClass.createFromClassName(m_strListenerClass); }
		catch(Exception e) { }
		
		// mode	of operation
		m_UpButton.setVisible( m_strMode.indexOf("up") >= 0 );
		// The mode flags are plain substring tests, so a mode such as "up down !empty" turns on
		// all three.
		m_DownButton.setVisible( m_strMode.indexOf("down") >= 0 );			
		m_bDontAllowEmpty = (m_strMode.indexOf("!empty") >= 0);
		
		// data
		if (null == m_Columns)
		{
			// Without column definitions init stops here, before the model and table are set up.
			System.out.println( "WSPropertyBagList:init() Error no table columns defined" );
			return;
		}
		
		m_iColumns = m_Columns.size( m_strTableName );		
		m_Model = new WSTableModel( 1, m_iColumns );
		m_Container.setupTable( "Table", m_strTableName, m_Model, m_Columns, strings );
			
		// size the table to what we specified
		int tableSize = m_Columns.getTableWidth( m_strTableName );
		// The scroll pane is made as wide as the configured column widths plus the scroll bar's
		// maximum width plus three; for example, a table width of 300 with a 17-wide bar gives
		// 320.
		int vsbSize = (int)m_scrollPane.getVerticalScrollBar().getMaximumSize().getWidth();
		Dimension d = m_scrollPane.getPreferredSize();
		d.width = tableSize + vsbSize + 3;
		m_scrollPane.setPreferredSize( d );
		
		m_Table.setShowHorizontalLines( false );
		m_Table.setShowVerticalLines( false );
		m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);		
	}
	
	/********************************
	 * destroy
	 *******************************/
	public void destroy()
	{
		m_Container.destroyContainer();
	}
	
	/***********************************
	 * Save to document or load
	 * @param bLoad
	 * @param parentNode parent or top element
	 ***********************************/
	public void DoDataExchange( boolean bLoad, Node parentNode ) 
	{
		// A null or non-element node leaves the model untouched.
		if (null == parentNode)
			return;
		
		// cast to an element node
		if (parentNode.getNodeType() != Node.ELEMENT_NODE)
		{
			System.out.println( "WSPropertyBagList.DoDataExchange expected element node" );
			return;
		}
		Element parent = (Element) parentNode;
		
		// load model from xml
		if (bLoad)
		{
			// Clearing the visible rows first makes the load replace the current list instead of
			// appending to it.
			m_Model.setVisibleRowCount( 0 );

			Element node = null;
			int i=0;
			String data;
			
			// Indexes run upward from 0, and the loop stops at the first index that has no
			// matching child or no property data, so a gap ends the load.
			for (i=0; ; ++i)
			{
				Node selection = WSXmlUtils.selectSingleNode( parent, WSXmlUtils.getListPropertyXPath( parent, i ) );
				if (null == selection)
					break;
					
				node = (Element) selection;				
				data = WSXmlUtils.loadPropertyData( node );
				if (null == data)
					break;				

				// parse it
				String tokens[] = data.split( Pattern.quote( m_strSeparator ), -1 );
				if (null != tokens)
				{
					int iColumn = 0;
					// Tokens beyond m_iColumns are dropped, and a short row ends at its last
					// token, which then carries the final flag.
					while (iColumn < tokens.length && iColumn < m_iColumns)
					{
						WSUIColumn Col = m_Columns.get( m_strTableName, iColumn );
						if (null != Col)
						{
							String thisToken = tokens[iColumn];
							// Each token goes into the model column given by the definition's
							// m_iPosn, not by its token index; a missing definition ends the row
							// early.
							m_Model.AddItem( Col.m_iPosn, thisToken, iColumn == tokens.length - 1 || iColumn == m_iColumns - 1 );
							++iColumn;
						}
						else
							break;
					}
				}
			}
			
			// Recomputes the button states for the newly loaded rows.
			this.Changed();
		}
		
		// save model to xml
		else
		{
			// Existing children are removed first, so rows deleted from the table do not remain in
			// the document.
			WSXmlUtils.RemoveChildren( parent );						
			
			parentNode.getOwnerDocument();
			
			String str;			
			
			// Fields holds model column indexes in the order they are written; the save follows
			// this order, while the load places tokens by each column's m_iPosn.
			int Fields[] = m_Columns.getDataOrderList(m_strTableName);

			int iRows = m_Model.getRowCount( );
			// Row iRow becomes the list property child with index iRow, the same index the load
			// looks up through getListPropertyXPath, so the rows keep their order.
			for (int iRow = 0; iRow < iRows; ++iRow)
			{
				String strFields = "";
				for (int iFld = 0; iFld < Fields.length; ++iFld) 
				{
					str = (String) m_Model.getValueAt( iRow, Fields[iFld] );
					// Each field is followed by the separator, so with " " the values "a","b" save
					// as "a b ". The empty value after the trailing separator is past the last
					// column and is ignored on load.
					strFields += str + m_strSeparator;
				}
				strFields.trim();
						
				// add a child node with the field data
				WSXmlUtils.addListProperty( parent, iRow, strFields );
			}
		}		
	}
	
	/*********************************
	 * Changed
	 ********************************/
	private void Changed()
	{
		// Button states come from the current selection and m_bInEdit; for example, in "!empty"
		// mode with three visible rows, selecting all three disables Delete, while selecting two
		// leaves it enabled.
		int iSelected = m_Table.getSelectedRowCount();
		int iRows = m_Model.getVisibleRowCount();
			
		m_AddButton.setEnabled( !m_bInEdit );
		
		if (0 < iSelected)
		{
			boolean bEnable = !m_bInEdit;
			// In "!empty" mode rows cannot be removed if that would leave none.
			if (m_bDontAllowEmpty && iSelected >= iRows)
				bEnable = false;
			
			m_RemoveButton.setEnabled( bEnable );
		}
		else
			m_RemoveButton.setEnabled( false );
			
		// Modify, Up and Down act on a single row, so they are enabled only when exactly one row
		// is selected.
		if (1 == iSelected)
		{
			m_EditButton.setEnabled( !m_bInEdit );
			m_UpButton.setEnabled( !m_bInEdit );
			m_DownButton.setEnabled( !m_bInEdit );	
		}
		else 
		{
			m_EditButton.setEnabled( false );
			m_UpButton.setEnabled( false );
			m_DownButton.setEnabled( false );			
		}
	}
	
	/******************************************************************
	 * Add Entry
	 *******************************************************************/
	private void handleAdd()
	{
		// Opens the dialog in mode 1 with every field empty; if it is accepted, a row is appended
		// whose column i comes from the field of column definition i.
		m_Dialog = new WSCommonDialog( m_Application, m_strDialogName, m_ListenerClass, true, m_strStringTable );
		
		// Make an empty hash table
		Hashtable data = new Hashtable();
		
		// one empty entry per column field
		int iCols = m_Columns.size( m_strTableName );
		for (int i=0; i < iCols; ++i)
		{
			WSUIColumn Col = m_Columns.get( m_strTableName, i );
			if (null != Col)
			{
				String key = Col.m_strField;
				data.put(key, "");
			}			
		}
		m_Dialog.setData( data );
		
		// now run the new dialog
		m_Dialog.m_iMode = 1;
		m_Dialog.Run();
		
		// write results to table
		if (m_Dialog.isDataAccepted())
		{
			data = m_Dialog.getData();
			
			// write results to the table
			for (int i=0; i < iCols; ++i)
			{
				WSUIColumn Col = m_Columns.get( m_strTableName, i );
				if (null != Col)
				{
					String key = Col.m_strField;
					String value = (String) data.get(key);
					// The final flag is set on the last column index, so the row is completed with
					// its last value; a null column definition skips that value.
					m_Model.AddItem( i, value, (i == iCols-1) );
				}
			}			
		}
		
		m_Table.resizeAndRepaint();	
		
		m_bInEdit = false;
		Changed();
	}
	/******************************************************************
	 * Modify Entry
	 *******************************************************************/
	private void handleModify()
	{
		int rows[] = m_Table.getSelectedRows();
		if (rows != null && rows.length > 0)
		{
			// Setting m_bInEdit and calling Changed disables every button while the dialog runs;
			// only the first selected row is edited.
			m_bInEdit = true;
			Changed();
			
			int iRow = rows[0];

			m_Dialog = new WSCommonDialog( m_Application, m_strDialogName, m_ListenerClass, true );
			m_Dialog.m_iMode = 2;
		
			// Make a hash table
			Hashtable data = new Hashtable();
		
			// fill it with the selected row's values
			int iCols = m_Columns.size( m_strTableName );
			for (int i=0; i < iCols; ++i)
			{
				WSUIColumn Col = m_Columns.get( m_strTableName, i );
				if (null != Col)
				{
					String key = Col.m_strField;
					// The dialog starts from the row's current values, read by column index i.
					String value = (String)m_Model.getValueAt( iRow, i );
					data.put(key, value);
				}			
			}
			m_Dialog.setData( data );
		
			// now run the dialog
			m_Dialog.Run();
		
			// write results to table
			if (m_Dialog.isDataAccepted())
			{
				data = m_Dialog.getData();
			
				// write results to the table
				for (int i=0; i < iCols; ++i)
				{
					WSUIColumn Col = m_Columns.get( m_strTableName, i );
					if (null != Col)
					{
						String key = Col.m_strField;
						String value = (String) data.get(key);
						// Accepted values overwrite the same row in place by column index; a
						// cancelled dialog leaves the row as it was.
						m_Model.setValueAt( value, iRow, i );
					}
				}
			}
		
			m_Table.resizeAndRepaint();
			
			m_bInEdit = false;
			Changed();
		}		
	}
	/******************************************************************
	 * Remove Entry
	 *******************************************************************/
	private void handleDelete()
	{
		// Removes every selected row and clears the selection; the button states are refreshed by
		// the Changed call at the end of mouseReleased.
		int rows[] = m_Table.getSelectedRows();		
		
		m_Model.RemoveSelectedRows( rows );		
		m_Table.resizeAndRepaint();
		m_Table.clearSelection();
	}
	
	/******************************************************************
	 *  handleMoveUp
	 */
	private void handleMoveUp()
	{
		// getSelectedRow returns -1 when nothing is selected, and SwapListItems rejects that; the
		// selection follows the row only when a swap took place.
		int iRow = m_Table.getSelectedRow();
		
		if (SwapListItems( iRow, iRow-1 ))
			m_Table.setRowSelectionInterval( iRow-1, iRow-1 );
	}

	/******************************************************************
	 *  handleMoveDown
	 */
	private void handleMoveDown()
	{
		int iRow = m_Table.getSelectedRow();
		
		if (SwapListItems( iRow, iRow+1 ))
			m_Table.setRowSelectionInterval( iRow+1, iRow+1 );
	}	
	
	/********************************************************************
	 * SwapListItems
	 * 
	 * @return true if the items were swapped
	 */
	private boolean SwapListItems( int iPosn1, int iPosn2 )
	{
		// Both positions must lie from 0 to the row count minus one and must differ; with 3 rows,
		// moving row 0 up asks for -1 and moving row 2 down asks for 3, and both return false
		// without touching the model.
		int iItems = m_Table.getRowCount();
		if (iPosn1 < 0 || iPosn2 < 0)
			return false;

		if (iPosn1 >= iItems || iPosn2 >= iItems)
			return false;
		
		if (iPosn1 == iPosn2)
			return false;
		
		// do it
		m_Model.SwapItems( iPosn1, iPosn2 );
		return true;
	}
	
	public void mouseClicked(MouseEvent e) 
    {
    	// A double click on an enabled table opens the modify dialog for the first selected row.
    	if ((e.getComponent() == m_Table) && m_Table.isEnabled())
    	{
    		if (e.getClickCount() == 2)
    			handleModify();
    	}
    }
    
    public void mousePressed(MouseEvent e) { }
    public void mouseEntered(MouseEvent e) { }
    public void mouseExited(MouseEvent e) { }
    public void mouseReleased(MouseEvent e) 
    {
    	// Each button acts only while it is enabled, so the states set by Changed gate the
    	// actions; Changed runs after every release this listener receives, whichever component it
    	// came from.
    	if ((e.getComponent() == m_AddButton) && m_AddButton.isEnabled())
    		handleAdd();

    	if ((e.getComponent() == m_EditButton) && m_EditButton.isEnabled())
    		handleModify();        

    	if ((e.getComponent() == m_RemoveButton) && m_RemoveButton.isEnabled())
    		handleDelete();
    	
    	if ((e.getComponent() == m_UpButton) && m_UpButton.isEnabled())
			handleMoveUp();

		if ((e.getComponent() == m_DownButton) && m_DownButton.isEnabled())
			handleMoveDown();    	
    
    	Changed();
    }
}
