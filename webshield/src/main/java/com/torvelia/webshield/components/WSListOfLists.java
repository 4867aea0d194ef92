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

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A class that lets a use modify a list of lists property
 */
public class WSListOfLists extends JPanel implements MouseListener {

   // controls in panel
   WSJTable      m_Table;
   WSTableModel  m_Model;
   JScrollPane   m_scrollPane;
   WSCommonDialog m_Dialog;
   JButton        m_AddButton;
   JButton        m_RemoveButton;
   JButton        m_EditButton;
   JButton        m_UpButton;
   JButton        m_DownButton;

   WSBaseContainer       m_Container = new WSBaseContainer();
   WSAppInterface        m_Application = null;
   WSColumnTables        m_Columns = null;
   WSDialogListenerInterface m_ListenerClass = null;

   // attributes
   String m_strTableName = null;
   String m_strDialogName = null;
   String m_strListenerClass = null;
   String m_strSeparator = " ";
   String m_strMode = "";
   int    m_iColumns  = 1;
   boolean m_bInEdit = false;

   public void init( WSAppInterface app, WSColumnTables tables, WSStringResources resources, 
                              Element eElement ){
                                 
      m_Application = app;
      m_Columns = tables;

      try {
         m_Container.initContainer( app, this, null, "WSListOfLists" );
         add( (JComponent)m_Container.getContainer() );
         m_Table          = (WSJTable)m_Container.getComponent( "Table" );
         m_scrollPane     = (JScrollPane)m_Container.getComponent( "Table.ScrollPane" ); 
         m_AddButton      = (WSJButton)m_Container.getComponent( "Add" );      
         m_RemoveButton   = (WSJButton)m_Container.getComponent( "Delete" );
         m_EditButton     = (WSJButton)m_Container.getComponent( "Modify" );
         m_UpButton       = (WSJButton)m_Container.getComponent( "Up" );
         m_DownButton     = (WSJButton)m_Container.getComponent( "Down" );
      } catch( Exception e ){
         System.out.println( "WSListOfLists:init() "+e.getMessage() );
      }
        
      // A white viewport background makes the empty area below the last row match the table rows.
      m_scrollPane.getViewport().setBackground( Color.white );

      // read attributes
      m_strTableName = eElement.getAttribute( "name" );
      m_strDialogName = eElement.getAttribute( "dialog" );
      m_strSeparator  = eElement.getAttribute( "separator" );
      m_strMode = eElement.getAttribute( "mode" );
      m_strListenerClass = eElement.getAttribute( "listener" );

      try {
         // An empty or unloadable listener class leaves m_ListenerClass null, and the dialogs are
         // then built with a null listener.
         m_ListenerClass = (WSDialogListenerInterface)WSClass.createFromClassName( m_strListenerClass );
      } catch( Exception ex ){
         // ignore, the interface is optional
      }
 
      // The mode is matched by substring, so "updown" shows both buttons and an empty mode hides
      // both.
      m_UpButton.setVisible( m_strMode.indexOf( "up" ) >= 0 );
      m_DownButton.setVisible( m_strMode.indexOf( "down" ) >= 0 );

      if( null == tables ){
         System.out.println( "WSListOfLists:init() Error no table columns defined");
         return;
      }

      // The column count comes from the table definition and fixes the model's width for the life
      // of this control.
      m_iColumns  = tables.size( m_strTableName );
      // control fixed number of columns
      m_Model = new WSTableModel( 1, m_iColumns );

      // this is need to size the scrollpane
      m_Container.setupTable( "Table", m_strTableName, m_Model, m_Columns, resources );

      int width = tables.getTableWidth( m_strTableName );

      int scrollWidth = m_scrollPane.getVerticalScrollBar().getMaximumSize().width;
                                                                
      Dimension d = m_scrollPane.getPreferredSize();
      // Panel width is the summed column width plus a vertical scrollbar plus 3 pixels. For
      // example, 300 + 16 + 3 = 319.
      d.width = width + scrollWidth + 3;
      m_scrollPane.setPreferredSize( d );

      m_Table.setShowHorizontalLines( false );
      m_Table.setShowVerticalLines( false );
      // With auto resize off, columns keep their defined widths, and wider content scrolls
      // horizontally.
      m_Table.setAutoResizeMode(m_Table.AUTO_RESIZE_OFF);
   }
   
   public void destroy(){
      m_Container.destroyContainer();
   }
   
   /**
    * A null or non-element node is ignored. Reading replaces every table row, and writing removes
    * all existing children first.
    */
   public void DoDataExchange( boolean fromObject, Node node ) {
      // Copies the list-name child nodes of the element into table rows,
      // or writes the table rows back as list-name child nodes.

      if( null == node ){
         return;
      }

      if( node.getNodeType() != Node.ELEMENT_NODE ){
         System.out.println( "WSListOfLists.DoDataExchange expected element node" );
         return;
      }

      // get node element !
      Element elem = (Element)node;
      
      // copy nodes to table
      if( fromObject ){

         // clear table
         m_Model.setVisibleRowCount(0);

         String colData = null;
         
         // Build list of rows (one per list name)
         
         for( int row = 0; ; row++ ){
            // get each list-name node
            Node list_name = WSXmlUtils.selectSingleNode( elem, WSXmlUtils.getListNameXPath( elem, row ) );

            // Reading stops at the first missing index, so list nodes after a gap are never
            // loaded.
            if( null==list_name ){
               // done !
               Changed();
               return;
            }
            
            // for each column
            int columns = m_Columns.size(m_strTableName);
            for( int col = 0; col < columns; col++ ){
              WSUIColumn wcolumn = m_Columns.get(m_strTableName,col);
              if( null != wcolumn ){
                 // A missing attribute adds nothing for that column. Values are placed by the
                 // column's m_iPosn, not its definition order.
                 colData = WSXmlUtils.getAttrPropertyValueByName( (Element)list_name, wcolumn.m_strField );
                 if( null != colData ){
                    // add value to table
                    m_Model.AddItem( wcolumn.m_iPosn, colData, ( col == columns-1) );
                 }
              }
            }
         
         }
               
      } else {
         // write table back to nodes
         WSXmlUtils.RemoveChildren( elem );

        // copy each row to a list node in list-of-lists node, and each column to a property of that node
        node.getOwnerDocument();
        // for each column
        int columns = m_Columns.size(m_strTableName);
        // Model columns (cols) and column definitions (columns) are matched through m_iPosn. A
        // model column with no matching definition is not written.
        int cols = m_Model.getColumnCount();
        int rows = m_Model.getRowCount();

        for( int row = 0; row < rows; row ++ ){
            // If no list node can be created for a row, that row is skipped and the next row still
            // gets its own index.
            Element elemX = WSXmlUtils.addListName( elem, row );
            if( null == elemX ){
               continue;
            }
            for( int col = 0; col < cols; col ++ ){
               // find out which attribute to use
               // each column set its attribute correctly
               for( int iCol = 0; iCol < columns; iCol++ ){
                  WSUIColumn wcolumn = m_Columns.get(m_strTableName,iCol);
                  if( null == wcolumn || wcolumn.m_iPosn != col)
                     continue;

                  Object value = m_Model.getValueAt( row, col );
                  // Cell values must be Strings, or this cast fails.
                  WSXmlUtils.addListProperty( elemX, wcolumn.m_strField, (String)value);
               }              
            }
         }
      }
   }
     
   /**
    * Add needs no edit in progress. Remove needs at least one selected row. Edit, Up and Down need
    * exactly one, and Up and Down are also off at the top and bottom row. Everything is disabled
    * while m_bInEdit is set.
    */
   private void Changed(){
      boolean first = false;
      boolean last = false;
      int[] rows = m_Table.getSelectedRows();
      int count = m_Table.getRowCount();
      for( int i = 0; i < rows.length; i++ ){
         if( rows[i] == 0)
            first = true;

         if( rows[i] == count-1 )
            last = true;
      }
      m_AddButton.setEnabled( !m_bInEdit );
      
      if( 0 < rows.length ){
         m_RemoveButton.setEnabled( !m_bInEdit );
      } else {
         m_RemoveButton.setEnabled( false );
      }
      
      if( 1 == rows.length ){
         m_EditButton.setEnabled( !m_bInEdit );
         m_UpButton.setEnabled( !m_bInEdit && !first );
         m_DownButton.setEnabled( !m_bInEdit && !last );
      } else {
         m_EditButton.setEnabled( false );
         m_UpButton.setEnabled( false );
         m_DownButton.setEnabled( false );
      }
      
   }
     
  private void handleAdd() {
     
    // The dialog starts with every defined field set to an empty string, so it never sees a
    // missing key.
    m_Dialog = new WSCommonDialog( m_Application, m_strDialogName, m_ListenerClass, true );
    Hashtable data = new Hashtable();
    
    int columns = m_Columns.size(m_strTableName);
    for( int col = 0; col < columns; col++ ){
      WSUIColumn wcolumn = m_Columns.get(m_strTableName,col);
      if( null != wcolumn ){
         data.put( wcolumn.m_strField, "" );
       }
    }
      
    m_Dialog.setData(data);

    // insert mode
    m_Dialog.m_iMode = 1;
    
    // Mode 1 is insert. Rows change only if the user accepts the dialog.
    m_Dialog.Run();

   	if( m_Dialog.isDataAccepted() ){
   	   // copy data to table
   	   data = m_Dialog.getData();

         for( int col = 0; col < columns; col++ ){
            WSUIColumn wcolumn = m_Columns.get(m_strTableName,col);
            if( null != wcolumn ){
               String value = (String)data.get( wcolumn.m_strField );
               // The column's m_iPosn picks the model column, and the call for the
               // last defined column is flagged with true.
               m_Model.AddItem( wcolumn.m_iPosn, value, (col == columns-1) );
            }
       }
   	}
    m_Table.resizeAndRepaint();
    
   	m_bInEdit = false;
   	// Refresh button states after the dialog closes, whether or not it was accepted.
   	Changed();
    
 }

private void handleModify() {
    int[] rows = m_Table.getSelectedRows();
    
    if( null == rows || 0 == rows.length ){
      return;
    }
    // allow only 1 !
    m_bInEdit = true;
    Changed();
    // Only the first selected row is edited. The view index is used directly as the model index.
    int row = rows[0]; // index in model   
    m_Dialog = new WSCommonDialog( m_Application, m_strDialogName, m_ListenerClass, true );
    

    // update mode
    m_Dialog.m_iMode = 2;
    
    Hashtable data = new Hashtable();
    int columns = m_Columns.size(m_strTableName);
    for( int col = 0; col < columns; col++ ){
       WSUIColumn wcolumn = m_Columns.get(m_strTableName,col);
       if( null == wcolumn ){
          continue;
       }
       String value = (String)m_Model.getValueAt( row, wcolumn.m_iPosn );
       data.put( wcolumn.m_strField, value );
     }

     m_Dialog.setData(data);
     // Mode 2 is update. The dialog is prefilled with the row's current values keyed by field
     // name.
     m_Dialog.Run();


   	if( m_Dialog.isDataAccepted() ){
   	   // copy data to table
   	   data = m_Dialog.getData();
  	   // update only the columns in the model
      for( int col = 0; col < columns; col++ ){
        WSUIColumn wcolumn = m_Columns.get(m_strTableName,col);
        if( null == wcolumn ){
           continue;
        }
        String value = (String)data.get( wcolumn.m_strField );
        m_Model.setValueAt( value, row, wcolumn.m_iPosn );
      }
   	}
      	// and make sure we see model contents
      	m_Table.resizeAndRepaint();
      	
      	// Clearing the flag and calling Changed() re-enables the buttons for the current
      	// selection.
      	m_bInEdit = false;
   		Changed();

  }
  
  private void handleDelete() {
    int[] rows = m_Table.getSelectedRows();
    
    m_Model.RemoveSelectedRows( rows );
    m_Table.resizeAndRepaint();
    // Clearing the selection makes the next Changed() disable Remove, Edit, Up and Down.
    m_Table.clearSelection();
    
  }
  
private void handleMoveUp() {

  // No selection gives -1, which SwapListItems rejects.
  int selectedRow = m_Table.getSelectedRow();

  if( SwapListItems( selectedRow, selectedRow - 1 ) ){
    // The selection follows the moved row, so repeated clicks keep moving the same item.
    m_Table.setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
  }
  
}

private void handleMoveDown() {

  int selectedRow = m_Table.getSelectedRow();
    
  if( SwapListItems( selectedRow, selectedRow + 1 ) ){
    m_Table.setRowSelectionInterval( selectedRow + 1, selectedRow + 1);
  }
  
}

   /**
    * Check element swap.
    *
    * @param from
    *            - first element.
    *
    * @param to
    *            - second element.
    *
    * @return true - permited.
    */
   private boolean SwapListItems( int from, int to ) {  
      // get number of rows
      int rows = m_Table.getRowCount();
      // Out-of-range or equal indices leave the model unchanged and return false, so the caller
      // does not move the selection.
      if( (from<0) || (to<0) ){
         return false;
      }
      if( (from >= rows) || (to >= rows) ){
         return false;
      }
      if( from == to ){
         return false;
      }
      m_Model.SwapItems( from, to );
      return true;
   }

/*********************************************************************
 * Events
 ********************************************************************/

   /**
    * Invoked when a mouse button has been clicked (pressed and released) on a
    * component. At the moment we handle for the table component only
    * and only when it enabled.
    */
    public void mouseClicked( MouseEvent e) {

      // A double click on an enabled table edits the selected row.
      if( (e.getComponent() == m_Table) && m_Table.isEnabled() ){
         if( e.getClickCount() == 2 ){
            handleModify();
         }
      }
      
   };

   /**
    * Invoked when a mouse button has been pressed on a component.
    */
    public void mousePressed( MouseEvent e) {
      
   };

   /**
    * Invoked when a mouse button has been released on a component.
    */
   public void mouseReleased( MouseEvent e) {

      // Buttons act on mouse release. Each checks isEnabled, because a disabled button still
      // delivers mouse events to this listener.
      if( (e.getComponent() == m_AddButton) && m_AddButton.isEnabled() ){
         handleAdd();
      }
      if( (e.getComponent() == m_EditButton) && m_EditButton.isEnabled() ){
         handleModify();
      }
      if( (e.getComponent() == m_RemoveButton) && m_RemoveButton.isEnabled() ){
         handleDelete();
      }
      if( (e.getComponent() == m_UpButton) && m_UpButton.isEnabled() ){
         handleMoveUp();
      }
      if( (e.getComponent() == m_DownButton) && m_DownButton.isEnabled() ){
         handleMoveDown();
      }
      // Button states are refreshed after every release, including releases that triggered no
      // action.
      Changed();
   };

   /**
    * Invoked when a mouse button has moved onto a component.
    */
    public void mouseEntered( MouseEvent e) {
      
   };

   /**
    * Invoked when a mouse button has left a component.
    */
    public void mouseExited(MouseEvent e) {
      
   };
   

}
