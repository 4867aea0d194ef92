/*
 * Edits a list of single strings in a table with Add, Delete and Modify buttons, and stores the
 * whole list as one property value on its element. init builds the layout through a
 * WSBaseContainer under the same name the bag list uses, reads the name, dialog, separator, mode
 * and listener attributes, and creates the model; it must run before the other methods.
 * DoDataExchange joins column 0 of every row into one separated string on save, and on load splits
 * that string back into rows. Button releases go to the handle methods, which edit rows through a
 * WSCommonDialog, and each release ends in Changed.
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
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSPropertyStringList extends JPanel implements MouseListener 
{
	WSJTable					m_Table;
	WSTableModel				m_Model;
	JScrollPane					m_scrollPane;
	WSCommonDialog				m_Dialog;
	JButton						m_AddButton;
	JButton						m_RemoveButton;
	JButton						m_EditButton;	

	WSBaseContainer				m_Container = new WSBaseContainer();
	WSAppInterface				m_Application = null;
	WSColumnTables				m_Columns = null;
	WSDialogListenerInterface 	m_ListenerClass = null;
		
	String						m_strTableName = null;
	String						m_strDialogName = null;
	String						m_strListenerClass = null;
	/**
	 * Used when the separator attribute is empty or absent; on load, each of its characters counts
	 * as a delimiter.
	 */
	String						m_strSeparator = " ";
	String						m_strMode = "";
	int							m_iColumns = 1;
	/**
	 * True while the modify dialog runs; Changed then disables every button.
	 */
	boolean						m_bInEdit = false;
	
	public void init( WSAppInterface app, WSColumnTables columns, WSStringResources strings, Element node )
	{
		m_Application = app;
		m_Columns = columns;

		// in case we need to use keys for text in the body
		//                  parent, context, name (null = root);
		try
		{
			// Lookup or cast failures are printed, and init goes on with whichever components were
			// already found.
			m_Container.initContainer( app, this, null, "WSPropertyBagList" );
			add( (JComponent) m_Container.getContainer() );
									
			m_Table = (WSJTable) m_Container.getComponent("Table");
			m_scrollPane = (JScrollPane) m_Container.getComponent("Table.ScrollPane"); 
			
			m_AddButton = (WSJButton) m_Container.getComponent("Add");
			m_RemoveButton = (WSJButton) m_Container.getComponent("Delete");
			m_EditButton = (WSJButton) m_Container.getComponent("Modify");
		}
		catch (Exception e)
		{
			System.out.println( "WSPropertyStringList:init() " + e.getMessage() );	
		}
				
		m_scrollPane.getViewport().setBackground( Color.white );
								
		m_strTableName = node.getAttribute("name");
		m_strDialogName = node.getAttribute("dialog");
		String strSeparator = node.getAttribute( "separator" );
		if (strSeparator.length() > 0)
			m_strSeparator = strSeparator;
		m_strMode = node.getAttribute( "mode" );
		m_strListenerClass = node.getAttribute("listener");
		
		// A listener that cannot be created is ignored, leaving null for the dialogs.
		try { m_ListenerClass = (WSDialogListenerInterface) WSClass.createFromClassName(m_strListenerClass); }
		catch(Exception e) { }
				
		// data
		if (null == m_Columns)
		{
			// Without column definitions init stops here, before the model and table are set up.
			System.out.println( "WSPropertyStringList:init() Error no table columns defined" );
			return;
		}
		
		m_iColumns = m_Columns.size( m_strTableName );		
		m_Model = new WSTableModel( 1, m_iColumns );
		m_Container.setupTable( "Table", m_strTableName, m_Model, m_Columns, strings );
			
		// size the table to what we specified
		int tableSize = m_Columns.getTableWidth( m_strTableName );
		// The width is the configured table width plus the vertical scroll bar's maximum width
		// plus three.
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
		// A null or non-element node is left alone.
		if (null == parentNode)
			return;
		
		// cast to an element node
		if (parentNode.getNodeType() != Node.ELEMENT_NODE)
		{
			System.out.println( "WSPropertyStringList.DoDataExchange expected element node" );
			return;
		}
		Element parent = (Element) parentNode;
		
		// save model to xml
		if (!bLoad)
		{
			// Each row's column 0 is followed by the separator, so with " " the rows "a" and "b"
			// save as "a b "; other model columns are not saved.
			String data = "";
			
			int iRows = m_Model.getRowCount( );
			for (int iRow = 0; iRow < iRows; ++iRow)
			{
				String thisData = (String) m_Model.getValueAt( iRow, 0 );
				thisData.trim();
				data += thisData + m_strSeparator;
			}
			
			// set values to the element
			WSXmlUtils.savePropertyData( parent, data );		
		}
		
		// load model from xml
		else
		{
			// The visible rows are cleared so the load replaces the list.
			m_Model.setVisibleRowCount( 0 );
		
			// StringTokenizer treats each separator character as a delimiter and skips empty
			// tokens, so "a  b " loads as the two rows "a" and "b".
			String data = WSXmlUtils.loadPropertyData( parent );

			// parse it
			StringTokenizer tokens = new StringTokenizer( data, m_strSeparator );
			if (null != tokens)
			{
				while (tokens.hasMoreTokens())
				{
					String thisToken = tokens.nextToken();
					// Each token becomes one row in column 0, marked final when no tokens remain.
					m_Model.AddItem( 0, thisToken, !tokens.hasMoreTokens() );
				}
			}
			
			this.Changed();
		}	
	}
	
	/*********************************
	 * Changed
	 ********************************/
	private void Changed()
	{
		// Remove needs at least one selected row and Modify exactly one; both, along with Add,
		// stay disabled while m_bInEdit is set.
		int iSelected = m_Table.getSelectedRowCount();
			
		m_AddButton.setEnabled( !m_bInEdit );
		
		if (0 < iSelected)
			m_RemoveButton.setEnabled( !m_bInEdit );
		else
			m_RemoveButton.setEnabled( false );
			
		if (1 == iSelected)
			m_EditButton.setEnabled( !m_bInEdit );
		else 
			m_EditButton.setEnabled( false );
	}
	
	/******************************************************************
	 * Add Entry
	 *******************************************************************/
	private void handleAdd()
	{
		// Seeds the dialog with an empty value for each column's field; if it is accepted, a row
		// is appended from the returned values, with the final flag on the last column.
		m_Dialog = new WSCommonDialog( m_Application, m_strDialogName, m_ListenerClass, true );
		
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
			// Only the first selected row is edited; m_bInEdit with Changed keeps the buttons
			// disabled until the dialog closes.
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
					// The dialog starts from the row's current values, read by column index.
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
						// Accepted values overwrite the row in place; a cancelled dialog leaves it
						// unchanged.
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
		// Removes all selected rows and clears the selection; mouseReleased then calls Changed.
		int rows[] = m_Table.getSelectedRows();		
		
		m_Model.RemoveSelectedRows( rows );		
		m_Table.resizeAndRepaint();
		m_Table.clearSelection();
	}
		
	
	public void mouseClicked(MouseEvent e) 
    {
    	// A double click on an enabled table opens the modify dialog.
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
    	// Actions run only for enabled buttons, and Changed runs after every release this listener
    	// receives.
    	if ((e.getComponent() == m_AddButton) && m_AddButton.isEnabled())
    		handleAdd();

    	if ((e.getComponent() == m_EditButton) && m_EditButton.isEnabled())
    		handleModify();

    	if ((e.getComponent() == m_RemoveButton) && m_RemoveButton.isEnabled())
    		handleDelete();
    
    	Changed();
    }
}
