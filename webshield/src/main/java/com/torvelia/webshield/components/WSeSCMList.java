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

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Panel that edits a list of strings kept as the children <Attr name="0" value="..."/>,
 * <Attr name="1" value="..."/>... of one element (an eSCM List, or a recipient list). It uses the
 * WSListOfLists layout; the column table is the one named by the name attribute, and its first
 * column's field is the key of the item in the edit dialog.
 */
public class WSeSCMList extends JPanel implements MouseListener
{
	static final String			ATTR = "Attr";
	static final String			ATTR_NAME = "name";
	static final String			ATTR_VALUE = "value";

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
	WSDialogListenerInterface	m_ListenerClass = null;

	String						m_strTableName = null;
	String						m_strDialogName = null;
	String						m_strListenerClass = null;
	String						m_strMode = "";
	String						m_strField = "";
	boolean						m_bInEdit = false;

	public void init( WSAppInterface app, WSColumnTables columns, WSStringResources strings, Element node )
	{
		m_Application = app;
		m_Columns = columns;

		try
		{
			m_Container.initContainer( app, this, null, "WSListOfLists" );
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
			System.out.println( "WSeSCMList:init() " + e.getMessage() );
		}

		m_scrollPane.getViewport().setBackground( Color.white );

		m_strTableName = node.getAttribute("name");
		m_strDialogName = node.getAttribute("dialog");
		m_strMode = node.getAttribute("mode");
		m_strListenerClass = node.getAttribute("listener");

		try { m_ListenerClass = (WSDialogListenerInterface) WSClass.createFromClassName(m_strListenerClass); }
		catch(Exception e) { }

		// Up and Down show only when the mode names them, as in WSListOfLists.
		m_UpButton.setVisible( m_strMode.indexOf( "up" ) >= 0 );
		m_DownButton.setVisible( m_strMode.indexOf( "down" ) >= 0 );

		if (null == m_Columns)
		{
			System.out.println( "WSeSCMList:init() Error no table columns defined" );
			return;
		}

		WSUIColumn Col = m_Columns.get( m_strTableName, 0 );
		if (null != Col)
		{
			m_strField = Col.m_strField;
		}

		// one column: the item text
		m_Model = new WSTableModel( 1, 1 );
		m_Container.setupTable( "Table", m_strTableName, m_Model, m_Columns, strings );

		int tableSize = m_Columns.getTableWidth( m_strTableName );
		int vsbSize = (int)m_scrollPane.getVerticalScrollBar().getMaximumSize().getWidth();
		Dimension d = m_scrollPane.getPreferredSize();
		d.width = tableSize + vsbSize + 3;
		m_scrollPane.setPreferredSize( d );

		m_Table.setShowHorizontalLines( false );
		m_Table.setShowVerticalLines( false );
		m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		Changed();
	}

	public void destroy()
	{
		m_Container.destroyContainer();
	}

	/**
	 * Enabling goes to the table and the buttons; the buttons still follow the selection.
	 */
	public void setEnabled( boolean bEnable )
	{
		super.setEnabled( bEnable );
		if (null == m_Model)
			return;
		m_Table.setEnabled( bEnable );
		m_bInEdit = !bEnable;
		Changed();
	}

	/**
	 * bLoad true replaces the rows with the values of the Attr children, in document order. bLoad
	 * false replaces the children with one <Attr name="i" value="row i"/> per row. A null or
	 * non-element node is ignored.
	 */
	public void DoDataExchange( boolean bLoad, Node node )
	{
		if (null == node)
			return;

		if (node.getNodeType() != Node.ELEMENT_NODE)
		{
			System.out.println( "WSeSCMList.DoDataExchange expected element node" );
			return;
		}
		Element parent = (Element) node;

		if (bLoad)
		{
			m_Model.setVisibleRowCount( 0 );

			for (Node child = parent.getFirstChild(); null != child; child = child.getNextSibling())
			{
				if (child.getNodeType() == Node.ELEMENT_NODE && ATTR.equals( child.getNodeName() ))
				{
					m_Model.AddItem( 0, ((Element) child).getAttribute( ATTR_VALUE ), true );
				}
			}

			Changed();
		}
		else
		{
			// Removing every child also drops whitespace, so an empty list saves as <List .../>.
			WSXmlUtils.RemoveChildren( parent );

			int iRows = m_Model.getRowCount();
			for (int iRow = 0; iRow < iRows; ++iRow)
			{
				Element attr = parent.getOwnerDocument().createElement( ATTR );
				attr.setAttribute( ATTR_NAME, Integer.toString( iRow ) );
				attr.setAttribute( ATTR_VALUE, (String) m_Model.getValueAt( iRow, 0 ) );
				parent.appendChild( attr );
			}
		}
	}

	/**
	 * Add needs no edit in progress. Delete needs a selection; Modify, Up and Down need exactly one
	 * selected row, and Up and Down are off at the top and bottom.
	 */
	private void Changed()
	{
		int[] rows = m_Table.getSelectedRows();
		int count = m_Table.getRowCount();
		boolean first = false;
		boolean last = false;
		for (int i = 0; i < rows.length; i++)
		{
			if (rows[i] == 0)
				first = true;
			if (rows[i] == count-1)
				last = true;
		}

		m_AddButton.setEnabled( !m_bInEdit );
		m_RemoveButton.setEnabled( !m_bInEdit && 0 < rows.length );
		m_EditButton.setEnabled( !m_bInEdit && 1 == rows.length );
		m_UpButton.setEnabled( !m_bInEdit && 1 == rows.length && !first );
		m_DownButton.setEnabled( !m_bInEdit && 1 == rows.length && !last );
	}

	/**
	 * Runs the item dialog in mode 1 (add) or 2 (modify) with value under the column field and
	 * returns the accepted text, or null when the dialog is cancelled.
	 */
	private String runDialog( int iMode, String value )
	{
		m_Dialog = new WSCommonDialog( m_Application, m_strDialogName, m_ListenerClass, true );
		Hashtable data = new Hashtable();
		data.put( m_strField, value );
		m_Dialog.setData( data );
		m_Dialog.m_iMode = iMode;
		m_Dialog.Run();

		if (!m_Dialog.isDataAccepted())
			return null;
		return (String) m_Dialog.getData().get( m_strField );
	}

	private void handleAdd()
	{
		String value = runDialog( 1, "" );
		if (null != value)
		{
			m_Model.AddItem( 0, value, true );
		}
		m_Table.resizeAndRepaint();

		m_bInEdit = false;
		Changed();
	}

	private void handleModify()
	{
		int[] rows = m_Table.getSelectedRows();
		if (rows.length == 0)
			return;

		m_bInEdit = true;
		Changed();

		int iRow = rows[0];
		String value = runDialog( 2, (String) m_Model.getValueAt( iRow, 0 ) );
		if (null != value)
		{
			m_Model.setValueAt( value, iRow, 0 );
		}
		m_Table.resizeAndRepaint();

		m_bInEdit = false;
		Changed();
	}

	private void handleDelete()
	{
		m_Model.RemoveSelectedRows( m_Table.getSelectedRows() );
		m_Table.resizeAndRepaint();
		m_Table.clearSelection();
	}

	/**
	 * Swaps the selected row with the one iStep away and keeps it selected.
	 */
	private void handleMove( int iStep )
	{
		int iRow = m_Table.getSelectedRow();
		int iOther = iRow + iStep;
		if (iRow < 0 || iOther < 0 || iOther >= m_Model.getRowCount())
			return;

		m_Model.SwapItems( iRow, iOther );
		m_Table.setRowSelectionInterval( iOther, iOther );
	}

	public void mouseClicked( MouseEvent e )
	{
		if ((e.getComponent() == m_Table) && m_Table.isEnabled())
		{
			if (e.getClickCount() == 2)
				handleModify();
		}
	}

	public void mousePressed( MouseEvent e ) { }
	public void mouseEntered( MouseEvent e ) { }
	public void mouseExited( MouseEvent e ) { }

	/**
	 * Buttons act on release and only while enabled. Changed() always runs afterwards.
	 */
	public void mouseReleased( MouseEvent e )
	{
		if ((e.getComponent() == m_AddButton) && m_AddButton.isEnabled())
			handleAdd();

		if ((e.getComponent() == m_EditButton) && m_EditButton.isEnabled())
			handleModify();

		if ((e.getComponent() == m_RemoveButton) && m_RemoveButton.isEnabled())
			handleDelete();

		if ((e.getComponent() == m_UpButton) && m_UpButton.isEnabled())
			handleMove( -1 );

		if ((e.getComponent() == m_DownButton) && m_DownButton.isEnabled())
			handleMove( 1 );

		Changed();
	}
}
