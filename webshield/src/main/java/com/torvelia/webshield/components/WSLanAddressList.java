package com.torvelia.webshield.components;

import com.torvelia.webshield.common.utils.WSIPAddressUtils;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSColumnTables;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.dialogs.WSAddNetObject;
import com.torvelia.webshield.dialogs.WSCommonDialog;
import com.torvelia.webshield.dialogs.WSMsgBox;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.validation.WSValidation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Panel that lists the NetObject entries whose subtype falls in this panel's range. The entries
 * are edited in a table and written back into the setup element.
 */
public class WSLanAddressList
			extends JPanel
			implements MouseListener
{

   public void init ( WSAppInterface application, WSColumnTables columns,
                      WSStringResources panelStrings, Hashtable workArea,
                      Element setupNode ) 
   {
      m_Application = application;
      m_Columns = columns;
      m_LocalStrings = panelStrings;
      m_GlobalStrings = m_Application.getGlobalStrings();
      m_WorkArea = workArea;

      // Load our component string table
      if ( m_ComponentStrings.areStringsLoaded() == false )
      {
         // m_ComponentStrings is static, so these strings are loaded once and shared by every
         // instance.
         m_ComponentStrings.loadResources ( m_Application.getAdminRequest(), 
                                             m_Application.getGUICodeBase(),
                                             m_Application.getGUILocale(),
                                             "WSLanAddressList" ) ;
      }                                    
      WSNetObject.SetDisplayNames ( m_GlobalStrings ) ;

      // Get user settings
      m_strPanelName = setupNode.getAttribute ( "panel" ) ;
      m_strTableName = setupNode.getAttribute ( "name" ) ;
      m_strDialogName = setupNode.getAttribute ( "dialog" ) ;
      m_strDataTypeName = setupNode.getAttribute ( "datatype" ) ;
      m_strLanTypeName = setupNode.getAttribute ( "lantype" ) ;
      m_bCanDisable = WSNumberUtils.parseBoolean ( setupNode.getAttribute ( "can_disable" ) ) ;
      // Bridge mode is only for lan type ibr0. It relabels Advanced1 and makes Changed show
      // Advanced2.
      m_bBridgeMode = m_strLanTypeName.equalsIgnoreCase ( "ibr0" ) ;
      
      // These ranges must agree with the ones DoDataExchange uses for both reading and writing.
      // Any other lan type keeps the defaults 0 to 99.
      if ( m_strLanTypeName.equalsIgnoreCase ( "eth1" ) ) 
      {
         m_iMinEthValue = 100 ;
         m_iMaxEthValue = 199 ;
      }
      if ( m_strLanTypeName.equalsIgnoreCase ( "ibr0" ) ) 
      {
         m_iMinEthValue = 200 ;
         m_iMaxEthValue = 299 ;
      }
      m_iNetObjectType = WSNetObject.GetTypesAllowed ( m_strDataTypeName ) ;

      // Create our panel UI
      try 
      {
         m_Container.initContainer ( m_Application, this, null, m_strPanelName ) ;
         this.add ( (JComponent) m_Container.getContainer() ) ;
         m_Table = (WSJTable) m_Container.getComponent ( "Table" ) ;
         m_scrollPane = (JScrollPane) m_Container.getComponent ( "Table.ScrollPane" ) ;
         m_AddButton = (WSJButton) m_Container.getComponent ( "Add" ) ;
         m_RemoveButton = (WSJButton) m_Container.getComponent ( "Delete" ) ;
         m_EditButton = (WSJButton) m_Container.getComponent ( "Modify" ) ;
         m_MoveUpButton = (WSJButton) m_Container.getComponent ( "MoveUp" ) ;
         m_MoveDownButton = (WSJButton) m_Container.getComponent ( "MoveDown" ) ;
         m_DisableButton = (WSJButton) m_Container.getComponent ( "Disable" ) ;
         m_EnableButton = (WSJButton) m_Container.getComponent ( "Enable" ) ;
         m_Advanced1Button = (WSJButton) m_Container.getComponent ( "Advanced1" ) ;
         m_Advanced2Button = (WSJButton) m_Container.getComponent ( "Advanced2" ) ;
   
         // If in bridge mode set up the advanced1 button text and tool tip
         if ( m_bBridgeMode == true )
         {
            m_Advanced1Button.setText ( m_Container.getLocalStrings().loadString ( "ADVANCED1" ) ) ;
            m_Advanced1Button.setToolTipText ( m_Container.getLocalStrings().loadString ( "ADVANCED1_TIP" ) ) ;
         }
      } 
      catch ( Exception e ) 
      {
         // A failure here is only printed, and setup continues with whatever components were
         // found.
         System.out.println ( "WSLanAddressList:init() " + e.getMessage() ) ;
      }

      // White background behind the table rows
      m_scrollPane.getViewport().setBackground ( Color.white ) ;
   
      // Create table model
      m_iColumns = m_Columns.size ( m_strTableName ) ;
      m_Model = new WSTableModel ( 1, m_iColumns );
      m_Container.setupTable ( "Table", m_strTableName, m_Model, m_Columns, 
                                m_LocalStrings ) ;

      // Set scroll pane to size of the table and the scroll bar
      int iTableWidth = m_Columns.getTableWidth ( m_strTableName ) ;
      int iScrollWidth = m_scrollPane.getVerticalScrollBar().getMaximumSize().width ;
      Dimension scrollSize = m_scrollPane.getPreferredSize() ;
      // The width is the table width plus the vertical scroll bar plus 3 pixels, e.g. 400 + 17 + 3
      // = 420.
      scrollSize.width = iTableWidth + iScrollWidth + 3 ;
      m_scrollPane.setPreferredSize ( scrollSize ) ;
      m_Table.setShowHorizontalLines(false);
      m_Table.setShowVerticalLines(false);
      m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      // Save the table so we can lookup the table model later
      m_WorkArea.put ( m_strTableName, m_Table ) ;
      // The table is stored under its table name and the panel under that name plus "Class", e.g.
      // "LAN1" and "LAN1Class". The other LAN panel's getTableModel finds the table by this key.
      m_WorkArea.put ( m_strTableName + "Class", this ) ;
   }

   public void destroy() 
   {
      m_Container.destroyContainer() ;
   }

   public void DoDataExchange(boolean toComponent, Node setupNode )
   {
      // A null or non-element node leaves both the table and the XML untouched.
      if ( null == setupNode )
         return ;

      if ( setupNode.getNodeType() != Node.ELEMENT_NODE ) 
      {
         System.out.println ( "WSLanAddressList.DoDataExchange expected element node" ) ;
         return ;
      }
      
      // Save the setup node for later
      m_xElement = ( Element ) setupNode ;
      // true loads the NetObjects in range into the table; false replaces them in the element with
      // the table rows.
      if ( toComponent ) // false is from the table to the template
      {
         // clear it to start
         m_Model.setVisibleRowCount ( 0 ) ;
         m_bAllDisabled = true ;

         NodeIterator it = WSXmlUtils.selectMultiNode ( m_xElement, "NetObject" ) ;
         if ( null != it ) 
         {
            int iRow = 0 ;
            Node node ;
            while ( ( node = it.nextNode() ) != null ) 
            {
               WSNetObject netObject = WSNetObject.FromElement ( node, true ) ;

               // Make sure it's in our subtype range
               if ( netObject.m_iSubType >= m_iMinEthValue &&
                    netObject.m_iSubType <= m_iMaxEthValue ) 
               {
                  String strType =
                     netObject.GetDisplayStringFromType ( netObject.m_iType, m_iNetObjectType ).trim() ;
                  String strValue = netObject.GetDisplayString().trim() ;
                  String strState ;
                  if ( netObject.m_bOnState )
                     strState = WSNetObject.g_strDisplayEnabled ; 
                  else
                     strState = WSNetObject.g_strDisplayDisabled ;

                  if ( netObject.m_bOnState )
                  {
                     // m_bAllDisabled starts true and is only cleared here. A list with no enabled
                     // entry in range therefore loads as all disabled.
                     m_bAllDisabled = false ;
                  }
                  m_Model.AddItem ( 0, strType, false ) ;
                  m_Model.AddItem ( 1, strValue, false ) ;
                  m_Model.AddItem ( 2, strState, true ) ;
                  iRow++ ;
               }
            }
         }
         Changed() ;
      } 
      else 
      {
         // First rip out all entries in our subtype range
         Vector vNetObjects = new Vector() ;
         NodeIterator it = WSXmlUtils.selectMultiNode ( m_xElement, "NetObject" ) ;
         if ( null != it ) 
         {
            int iRow = 0 ;
            Node node ;
            while ( ( node = it.nextNode() ) != null ) 
            {
               WSNetObject netObject = WSNetObject.FromElement ( node, true ) ;
               if ( netObject.m_iSubType >= m_iMinEthValue &&
                    netObject.m_iSubType <= m_iMaxEthValue ) 
               {
                  vNetObjects.add ( node ) ;
               }
            }
         }

         // Only entries in this list's subtype range are removed, so NetObjects of other
         // interfaces stay in place. Matching nodes are gathered first and removed afterwards, so
         // the iteration does not run over a document that is changing.
         for ( int i = 0 ; i < vNetObjects.size() ; i++ ) 
         {
            Node trash = (Node) vNetObjects.get ( i ) ;
            Node parentNode = trash.getParentNode() ;
            parentNode.removeChild ( trash ) ;
         }
      
         Document doc = setupNode.getOwnerDocument() ;
         int iRows = m_Model.getRowCount() ;
         for ( int i = 0 ; i < iRows ; i++ ) 
         {
            String strIP = (String) m_Model.getValueAt(i, 0 ) ;
            String strMask = (String) m_Model.getValueAt(i, 1 ) ;
            String strState = (String) m_Model.getValueAt(i, 2 ) ;

            // The subtype written back is the row index plus the start of this list's range, so
            // row order decides the subtype. On eth1 the third row is saved as 102. Column 0 is
            // read as the address and column 1 as the mask.
            WSNetObject netObject = WSNetObject.MakeNicObject(
                                       i + m_iMinEthValue, strIP, strMask, "", 
                                       strState.equalsIgnoreCase(
                                           WSNetObject.g_strDisplayEnabled )) ;

            Element newElement = netObject.MakeElement ( doc, i, true ) ;
            m_xElement.appendChild ( newElement ) ;
         }
      }
   }


   private void LoadLANAdvancedSettings ( Node node )
   {
      if ( null != node )
      {
         // Using XPath Loop through the NetObject list, get interfaces we're working with.
         Element elem ;
         // If an interface has no NetObjectList, its fields keep their last value, which is null
         // before the first load.
         elem = (Element)WSXmlUtils.selectSingleNode ( node, LAN_XPATH_BEG + "eth0" + LAN_XPATH_END ) ;
         if ( null != elem )
         {
            m_strLan1MTU = WSXmlUtils.getPropertyValueByElementName ( elem, "MTU" ) ;
            m_strLan1Speed = WSXmlUtils.getPropertyValueByElementName ( elem, "Speed" ) ;
            m_strLan1Duplex = WSXmlUtils.getPropertyValueByElementName ( elem, "Duplex" ) ;
            m_strLan1AutoNeg = WSXmlUtils.getPropertyValueByElementName ( elem, "AutoNegotiate" ) ;
         }

         elem = (Element)WSXmlUtils.selectSingleNode ( node, LAN_XPATH_BEG + "eth1" + LAN_XPATH_END ) ;
         if ( null != elem )
         {
            m_strLan2MTU = WSXmlUtils.getPropertyValueByElementName ( elem, "MTU" ) ;
            m_strLan2Speed = WSXmlUtils.getPropertyValueByElementName ( elem, "Speed" ) ;
            m_strLan2Duplex = WSXmlUtils.getPropertyValueByElementName ( elem, "Duplex" ) ;
            m_strLan2AutoNeg = WSXmlUtils.getPropertyValueByElementName ( elem, "AutoNegotiate" ) ;
         }
      }
   }

   private void SaveLANAdvancedSettings ( Node node )
   {
      if ( null != node )
      {
         // Using XPath Loop through the NetObject list, get interfaces we're working with.
         Element elem ;
         // Every save rewrites both interfaces from the member fields, so callers reload with
         // LoadLANAdvancedSettings before changing any of them. The path built here is
         // //NetObjectList[@name='eth0'], searched across the whole document.
         elem = (Element)WSXmlUtils.selectSingleNode ( node, LAN_XPATH_BEG + "eth0" + LAN_XPATH_END ) ;
         if ( null != elem )
         {
            WSXmlUtils.setPropertyValueByElementName ( elem, "MTU", m_strLan1MTU ) ;
            WSXmlUtils.setPropertyValueByElementName ( elem, "Speed", m_strLan1Speed ) ;
            WSXmlUtils.setPropertyValueByElementName ( elem, "Duplex", m_strLan1Duplex ) ;
            WSXmlUtils.setPropertyValueByElementName ( elem, "AutoNegotiate", m_strLan1AutoNeg ) ;
         }   

         elem = (Element)WSXmlUtils.selectSingleNode ( node, LAN_XPATH_BEG + "eth1" + LAN_XPATH_END ) ;
         if ( null != elem )
         {
            WSXmlUtils.setPropertyValueByElementName ( elem, "MTU", m_strLan2MTU ) ;
            WSXmlUtils.setPropertyValueByElementName ( elem, "Speed", m_strLan2Speed ) ;
            WSXmlUtils.setPropertyValueByElementName ( elem, "Duplex", m_strLan2Duplex ) ;
            WSXmlUtils.setPropertyValueByElementName ( elem, "AutoNegotiate", m_strLan2AutoNeg ) ;
         }
      }
   }

   public void Changed() 
   {
      boolean bFirstSelected = false ;
      boolean bLastSelected = false ;
      int iRows = m_Table.getRowCount();
      int[] selectedRows = m_Table.getSelectedRows() ;
      for ( int i = 0 ; i < selectedRows.length ; i++ ) 
      {
         if ( selectedRows[i] == 0 )
            bFirstSelected = true ;
         if ( selectedRows[i] == ( iRows - 1 ) )
            bLastSelected = true ;
      }

      // Remove needs a selection that excludes row 0. Edit and the move buttons need exactly one
      // selected row, with Move Up off at the top and Move Down off at the bottom. Every action is
      // off while m_bInEdit is set.
      if ( selectedRows.length > 0 && bFirstSelected == false ) 
      {
         m_RemoveButton.setEnabled ( ! m_bInEdit );
      } 
      else 
      {
         m_RemoveButton.setEnabled ( false ) ;
      }

      if ( 1 == selectedRows.length ) 
      {
         m_EditButton.setEnabled ( ! m_bInEdit );
         m_MoveUpButton.setEnabled ( !m_bInEdit && bFirstSelected == false );
         m_MoveDownButton.setEnabled ( !m_bInEdit && bLastSelected == false );
      } 
      else 
      {
         m_EditButton.setEnabled ( false ) ;
         m_MoveUpButton.setEnabled ( false );
         m_MoveDownButton.setEnabled ( false );
      }

      if ( m_bCanDisable )
      {
         // When every entry is disabled only Enable is offered: Add is off and the table is
         // disabled, which also blocks double-click editing.
         if ( m_bAllDisabled )
         {
            m_AddButton.setEnabled ( false ) ;
            m_DisableButton.setVisible ( false ); 
            m_EnableButton.setVisible ( true ) ;
            m_Table.setEnabled ( false ) ;
         }
         else
         {
            m_AddButton.setEnabled ( ! m_bInEdit ) ;
            m_DisableButton.setVisible( true ); 
            m_EnableButton.setVisible ( false ) ;
            m_Table.setEnabled ( true ) ;
         }
      }
      else
      {
         m_AddButton.setEnabled ( ! m_bInEdit ) ;
         m_DisableButton.setVisible( false ); 
         m_EnableButton.setVisible ( false ) ;
      }

      // If we're in bridge mode show the Advanced2 button.
      if ( m_bBridgeMode )
      {
         m_Advanced2Button.setVisible ( true ) ; 
      }
      else
      {
         m_Advanced2Button.setVisible ( false ) ;
      }
   }

   /**
    * Returns true after showing a message when the entry shares a network with any row of model. A
    * null model means no check and returns false.
    */
   private boolean checkForConflictingSubnetMask(
                                    String ipAddress, 
                                    String subnetMask,
                                    WSTableModel model )
   {
      if ( null != model )
      {
         // The IPAddress and subnetMask passed in is the entry you're checking
         // for conflicts for. "model" is the set of addresses to check against.
         
         boolean ret = false ;
         int totalRows = model.getRowCount() ;
         for ( int i = 0 ; i < totalRows ; i++ )
         {
            // The outer loop stops at the first row found in conflict, and that result is what
            // reaches the message box.
            if ( ret == true )
               break ;
            
            try
            {
               // getByName accepts host names as well as literals. Any value that does not resolve
               // throws, and that row is skipped with ret left false, so it never counts as a
               // conflict.
               byte [] a_address = InetAddress.getByName ( ipAddress ).getAddress() ;
               byte [] a_subnet = InetAddress.getByName ( subnetMask ).getAddress() ;
               byte [] b_address = InetAddress.getByName ( (String) model.getValueAt( i, 0 )).getAddress() ;
               byte [] b_subnet = InetAddress.getByName ( (String) model.getValueAt( i, 1 )).getAddress() ;
                     
               // Intersection For Byte1 must equal Intersection for Byte2
               // For each byte in the array
               
               // Assume they're both the same for now, then if we find the are 
               // different clear the flag and move on.
               ret = true ;
               // Four bytes are compared, so both addresses are expected to resolve as IPv4. The
               // loop stops at the first byte that differs.
               for ( int k = 0 ; k < 4 ; k++ )
               {
                  if ( ret == false )
                     break ;
                  
                  a_address[k] = (byte) ( a_address[k] & a_subnet[k] & b_subnet[k] ) ;
                  b_address[k] = (byte) ( b_address[k] & a_subnet[k] & b_subnet[k] ) ;
      
                  // If they're the same then they're still the same so keep going.
                  if ( a_address[k] == b_address[k] )
                  {
                     ret = true ;
                  }
                  else
                  {
                     // Make ret false so we get out of the inner for loop.
                     ret = false ;
                  }
               }   
            }
            catch ( UnknownHostException ex )
            {
            }
         }

         if ( ret == true )
         {
             WSMsgBox.InvalidEntryMessageBox ( WSMainFrame.getFrame(), 
                       m_GlobalStrings,   ipAddress,
                       m_GlobalStrings.loadString ( "NETMASK_CONFLICT" ),
                       1 ) ;
         }
         
         return ret ;
      }
      
      return false ;
   }

   private void handleAdd() 
   {
      WSNetObject netObject = new WSNetObject() ;
      netObject.m_iType = WSNetObject.GetDefaultNewType ( m_iNetObjectType ) ;

      String pinString = "" ;

      // m_bInEdit greys out the list actions while the dialog is open. It is cleared and Changed
      // runs again once the loop ends.
      m_bInEdit = true ;
      Changed();

      // The dialog reopens with the user's input until validation passes or Edit returns false. A
      // cancelled add leaves the table unchanged.
      while ( netObject.Edit ( m_Application, m_iNetObjectType, pinString, 
                                   true ) ) 
      {
         String strType =
            netObject.GetDisplayStringFromType ( netObject.m_iType, m_iNetObjectType ).trim() ;
         String strValue = netObject.GetDisplayString().trim() ;
         String strState ;
         if ( netObject.m_bOnState )
            strState = WSNetObject.g_strDisplayEnabled ; 
         else
            strState = WSNetObject.g_strDisplayDisabled ;

         // See if there is already an entry in the table that matches the
         // entry we're adding. Also verify other aspects of this address
         // This might mean tossing up an error dialog.
         if ( IsValidationOk ( strType, strValue, -1 ) ) 
         {
            m_Model.AddItem ( 0, strType, false ) ;
            m_Model.AddItem ( 1, strValue, false ) ;
            m_Model.AddItem ( 2, strState, true ) ;
            break ; // success
         }
      }

      m_Table.resizeAndRepaint() ;
      m_bInEdit = false ;
      Changed() ;
   }

   private void handleModify() 
   {
      int selectedRows[] = m_Table.getSelectedRows() ;
      if ( selectedRows != null && selectedRows.length > 0 ) 
      {
         int iRow = selectedRows[0] ;
         WSNetObject netObject ;
         String pinString = "" ;
         String strValue, strMask, strState ;
         boolean state = false ;

         strValue = (String) m_Model.getValueAt( iRow, 0 ) ;
         strMask = (String) m_Model.getValueAt( iRow, 1 ) ;
         strState = (String) m_Model.getValueAt( iRow, 2 ) ;
         if ( strState.equalsIgnoreCase ( WSNetObject.g_strDisplayEnabled ) )
            state = true ;

         // Subtype 0 is only a placeholder. The real subtype comes from the row position when the
         // table is written back.
         netObject = WSNetObject.MakeNicObject ( 0, // Don't know this between this and ethX
                                                 strValue, strMask,
                                                 pinString, state ) ;

         // Can we disable this ?
         if ( iRow == 0 )
            netObject.m_bCanDisable = false ;

         m_bInEdit = true ;
         Changed() ;
         while ( netObject.Edit ( m_Application, m_iNetObjectType, 
                                   pinString, false ) ) 
         {
            String strType =
               netObject.GetDisplayStringFromType ( netObject.m_iType, m_iNetObjectType ).trim() ;
            strValue = netObject.GetDisplayString().trim() ;
            if ( netObject.m_bOnState )
               strState = WSNetObject.g_strDisplayEnabled ; 
            else
               strState = WSNetObject.g_strDisplayDisabled ;
   
            if ( IsValidationOk ( strType, strValue, iRow ) ) 
            {
               m_Model.setValueAt ( strType, iRow, 0 ) ;
               m_Model.setValueAt ( strValue, iRow, 1 ) ;
               m_Model.setValueAt ( strState, iRow, 2 ) ;
               break ; // success
            }
         }
         m_Table.resizeAndRepaint() ;
         m_bInEdit = false ;
         Changed() ;
      }
   }

   private void handleDelete() 
   {
      // Row 0 is never removed. Changed also disables Remove while row 0 is selected.
      if ( m_Table.isRowSelected ( 0 ) == false )  // Doesn't contain LAN1 interface
      {
         int[] selectedRows = m_Table.getSelectedRows() ;
         m_Model.RemoveSelectedRows ( selectedRows ) ;
         m_Table.resizeAndRepaint() ;
         m_Table.clearSelection() ;
      }      
   }

   private void handleEnableAll()
   {
      int iRows = m_Table.getRowCount();
      for ( int i = 0 ; i < iRows ; i++ ) 
      {
         String strState = (String)m_Model.getValueAt( i, 2 ) ;
         if ( strState.equals ( WSNetObject.g_strDisplayDisabled ))
         {
            m_Model.setValueAt ( WSNetObject.g_strDisplayEnabled, i, 2 ) ;     
         }
      }
      // The flag change shows on screen only when Changed runs, which mouseReleased does after
      // this call.
      m_bAllDisabled = false ;
   }

   private void handleDisableAll()
   {
      int iRows = m_Table.getRowCount();
      for ( int i = 0 ; i < iRows ; i++ ) 
      {
         String strState = (String)m_Model.getValueAt( i, 2 ) ;
         if ( strState.equals ( WSNetObject.g_strDisplayEnabled ))
         {
            m_Model.setValueAt ( WSNetObject.g_strDisplayDisabled, i, 2 ) ;     
         }
      }

      m_bAllDisabled = true ;
   }

   private void handleLAN1AdvancedOptions() 
   {
      WSCommonDialog dialog = new WSCommonDialog ( 
                                          m_Application, "WSLanOptions", null, true) ;
      // Reload both interfaces first, because the save below rewrites the LAN2 fields too.
      LoadLANAdvancedSettings( m_xElement ) ;

      Hashtable data = new Hashtable();
      data.put ( "MTU", m_strLan1MTU ) ;
      data.put ( "Speed", m_strLan1Speed ) ;
      data.put ( "Duplex", m_strLan1Duplex ) ;
      data.put ( "AutoNeg", m_strLan1AutoNeg ) ;
      dialog.setData( data ) ;
      dialog.m_iMode = 0 ;
      dialog.Run() ;

      if ( dialog.isDataAccepted() ) 
      {
         data = dialog.getData() ;
         m_strLan1MTU = (String) data.get ( "MTU" ) ;
         m_strLan1Speed = (String) data.get ( "Speed" ) ;
         m_strLan1Duplex = (String) data.get ( "Duplex" ) ;
         m_strLan1AutoNeg = (String) data.get ( "AutoNeg" ) ;
         SaveLANAdvancedSettings( m_xElement );
      }      
   }

   private void handleLAN2AdvancedOptions() 
   {
      WSCommonDialog dialog = new WSCommonDialog ( 
                                          m_Application, "WSLanOptions", null, true) ;
      // Reloading first matters. SaveLANAdvancedSettings writes the fields for both eth0 and eth1,
      // so the LAN1 fields must hold current values or saving LAN2 would overwrite them with stale
      // ones.
      LoadLANAdvancedSettings( m_xElement ) ;
      Hashtable data = new Hashtable();
      data.put ( "MTU", m_strLan2MTU ) ;
      data.put ( "Speed", m_strLan2Speed ) ;
      data.put ( "Duplex", m_strLan2Duplex ) ;
      data.put ( "AutoNeg", m_strLan2AutoNeg ) ;
      dialog.setData( data ) ;
      dialog.m_iMode = 0 ;
      dialog.Run() ;

      if ( dialog.isDataAccepted() ) 
      {
         data = dialog.getData() ;
         m_strLan2MTU = (String) data.get ( "MTU" ) ;
         m_strLan2Speed = (String) data.get ( "Speed" ) ;
         m_strLan2Duplex = (String) data.get ( "Duplex" ) ;
         m_strLan2AutoNeg = (String) data.get ( "AutoNeg" ) ;
         SaveLANAdvancedSettings( m_xElement );
      }      
   }

   /**
    * Implement MouseListener Interface
    * @param e The Java MouseEvent that has occurred.
    */
   public void mouseClicked(MouseEvent e) 
   {
      // Double-click edits only while the table is enabled, so an all-disabled list cannot be
      // edited this way.
      if ( (e.getComponent() == m_Table) && m_Table.isEnabled() ) 
      {
         if ( e.getClickCount() == 2 )
            handleModify() ;
      }
   }


   /**
    * Implement MouseListener Interface
    * @param e The Java MouseEvent that has occurred.
    */
   public void mouseReleased(MouseEvent e) 
   {
      // Actions run on release and only for enabled controls. Changed at the end refreshes the
      // buttons after any of them.
      if ( (e.getComponent() == m_AddButton) && m_AddButton.isEnabled() ) 
      {
         handleAdd() ;
      } 
      else if ( (e.getComponent() == m_EditButton) && m_EditButton.isEnabled() ) 
      {
         handleModify() ;
      } 
      else if ( (e.getComponent() == m_RemoveButton) && m_RemoveButton.isEnabled() ) 
      {
         handleDelete() ;
      } 
      else if ( (e.getComponent() == m_MoveUpButton) && m_MoveUpButton.isEnabled() ) 
      {
         int selectedRow = m_Table.getSelectedRow();
         // SwapListItems returns false for out-of-range or equal indices, so the selection moves
         // only after a real swap.
         if ( SwapListItems ( selectedRow, selectedRow - 1 ) ) 
         {
            m_Table.setRowSelectionInterval ( selectedRow - 1, selectedRow - 1 ) ;
         }
      } 
      else if ( (e.getComponent() == m_MoveDownButton) && m_MoveDownButton.isEnabled() ) 
      {
         int selectedRow = m_Table.getSelectedRow();
         if ( SwapListItems ( selectedRow, selectedRow + 1 ) ) 
         {
            m_Table.setRowSelectionInterval ( selectedRow + 1, selectedRow + 1 ) ;
         }
      } 
      else if ( (e.getComponent() == m_EnableButton) && m_EnableButton.isEnabled() )
      {
         handleEnableAll() ;
      }
      else if ( (e.getComponent() == m_DisableButton) && m_DisableButton.isEnabled() ) 
      {
         handleDisableAll() ;
      }
      else if ( e.getComponent() == m_Advanced1Button && m_Advanced1Button.isEnabled() ) 
      {
         // On eth1 the Advanced1 button edits the eth1 settings held in the LAN2 fields. On any
         // other lan type it edits eth0. In bridge mode Advanced2 is shown as well and edits eth1,
         // so both interfaces are reachable.
         if ( m_strLanTypeName.equalsIgnoreCase ( "eth1" ) ) 
         {
            handleLAN2AdvancedOptions() ;
         } else 
         {
            handleLAN1AdvancedOptions() ;
         }
      }
      else if ( e.getComponent() == m_Advanced2Button && m_Advanced2Button.isEnabled() ) 
      {
         handleLAN2AdvancedOptions() ;
      }

      Changed() ;
   }


   /**
    * Implement MouseListener Interface
    * @param e The Java MouseEvent that has occurred.
    */
   public void mouseEntered(MouseEvent e) 
   {}


   /**
    * Implement MouseListener Interface
    * @param e The Java MouseEvent that has occurred.
    */
   public void mouseExited(MouseEvent e) 
   {}


   /**
    * Implement MouseListener Interface
    * @param e The Java MouseEvent that has occurred.
    */
   public void mousePressed(MouseEvent e) 
   {}


   /**
    * Swap two items in the table.
    * @param firstItem The first item to swap.
    * @param secondItem The second item to swap.
    * @return Whether or not the swap was successful
    */
   private boolean SwapListItems ( int firstItem, int secondItem ) 
   {
      int maxRows = m_Table.getRowCount();
      if ( (firstItem >= 0) && (secondItem >= 0) ) 
      {
         if ( (firstItem < maxRows) && (secondItem < maxRows) ) 
         {
            if ( firstItem != secondItem ) 
            {
               m_Model.SwapItems( firstItem, secondItem ) ;

               // If the new top entry is disabled make it enabled.
               String strState = (String)m_Model.getValueAt( 0, 2 ) ;
               if ( strState.equalsIgnoreCase ( WSNetObject.g_strDisplayDisabled ))
               {
                  m_Model.setValueAt ( WSNetObject.g_strDisplayEnabled, 0, 2 ) ;                 
               }

               return true ;
            }

            // Same item, nothing to swap
            return false ;
         }
      }

      // There was an error
      return false ;
   }

   /**
    * Finds a table that another panel stored in the shared work area under its table name. Returns
    * null when no such table is stored or its model cannot be cast to WSTableModel.
    */
   private WSTableModel getTableModel ( String strTableName )
   {
      if ( null != m_WorkArea )
      {
         Object o = m_WorkArea.get ( strTableName ) ;
         if ( o instanceof JTable )
         {
            try
            {
               return (WSTableModel) ((JTable)o).getModel() ;   
            }catch ( Exception ex )
            {
            }
         }
      }
      
      return null ;
   }
   
   
   
   /**
    * A message is shown for every rejection. value is read as the address and mask as the subnet
    * mask, and callers pass the first and second column strings.
    */
   private boolean IsValidationOk ( String value, String mask, int ignoreRow ) 
   {
      if ( WSIPAddressUtils.isValidMask( mask ) == false )
      {
         WSMsgBox.InvalidEntryMessageBox ( WSMainFrame.getFrame(), 
                                         m_GlobalStrings, mask,
                                         m_GlobalStrings.loadString ( "INVALID_IP_MASK" ),
                                         1 ) ;
         return false ;                                 
      }
      
      // Use the utility to validate this IP address subnet
      int isaValidation = WSIPAddressUtils.isValidNumericalAddress( value, mask ) ;
      
      // Result 1 rejects the entry. Result 2 only warns, and the remaining checks still run.
      if ( isaValidation == 1 )
      {
         // Throw up this error dialog
         WSMsgBox.InvalidEntryMessageBox ( WSMainFrame.getFrame(), 
                                         m_GlobalStrings, value, 
                                         m_GlobalStrings.loadString ( "INVALID_IP_SUBNET_ADDRESS" ), 
                                         1 ) ;
         return false ;
      }
      else  if ( isaValidation == 2 )
      {
         // Throw up this warning message
         WSMsgBox.InvalidEntryMessageBox ( WSMainFrame.getFrame(), 
                                         m_GlobalStrings,   value,
                                         m_GlobalStrings.loadString ( "WARNING_INVALID_IP_SUBNET_ADDRESS" ),
                                         1 ) ;
      }
      
      for ( int i = 0; i < m_Model.getRowCount()  ; i++ ) 
      {
         if ( value.equals ( (String)m_Model.getValueAt( i, 0 )) )
         {
            // ignoreRow lets a modified entry keep its own address. Add passes -1, which matches
            // no row.
            if ( ignoreRow != i )
            {
               // Throw up this error dialog
               WSMsgBox.InvalidEntryMessageBox ( WSMainFrame.getFrame(), 
                                                m_GlobalStrings, value,
                                                m_GlobalStrings.loadString ( "FOUND_DUPLICATE" ),
                                                1 ) ;
               return false ;
            }
         }   
      }

      // BRIDGE skips the cross check. LAN1 is checked against LAN2 and LAN2 against LAN1. Any
      // other table name leaves model null, which passes.
      if ( m_strTableName.equalsIgnoreCase ( "BRIDGE" ) == false )
      {
         // Check this value against others to check for conflicting
         // network (lan interface ) subnets that have different masks but
         // end up being the same network.
         // If are Adding LAN1 look for conflicts in LAN2. 
         // If we're adding LAN2 look for conflicts in LAN1. 
         WSTableModel model = null ;
         if ( m_strTableName.equalsIgnoreCase ( "LAN1" ) ) 
         {     
            model = getTableModel ( "LAN2" ) ;
         }
         if ( m_strTableName.equalsIgnoreCase ( "LAN2" ) )   
         {  
            model = getTableModel ( "LAN1" ) ;
         }
   
         // If we got a model then were not on the Bridge tab so perform the conflict check
         return ( checkForConflictingSubnetMask( value, mask, model ) == false ) ;
      }
      
      return true ;
   }


   /** The container that holds all the UI for this panel */
   WSBaseContainer m_Container = new WSBaseContainer() ;

   /** The application object */
   WSAppInterface m_Application = null ;

   /** The column name object */
   WSColumnTables m_Columns = null ;

   /** The global string resources */
   WSStringResources m_GlobalStrings = null ;
   /** The string resources for this panel/dialog */
   WSStringResources m_LocalStrings = null ;

   /** A copy of the working area managed by the respective page handler */
   Hashtable m_WorkArea = null ;

   /** Network entry validator */
   WSValidation m_NetworkCheck = new WSValidation ( "network", "WILDCARDS" ) ;

   /** The JTable that displays the addresses */
   WSJTable m_Table ;

   /** The JTable data model */
   WSTableModel m_Model ;

   /** The JScrollPane that control the table */
   JScrollPane m_scrollPane ;

   /** The Add/Edit dialog used to display and possibly modify an entry */
   WSAddNetObject m_Dialog ;

   /** The Add, Remove, Edit, MoveUp and MoveDown JButtons */
   JButton m_AddButton ;
   JButton m_RemoveButton ;
   JButton m_EditButton ;
   JButton m_MoveUpButton ;
   JButton m_MoveDownButton ;
   JButton m_Advanced1Button ;
   JButton m_Advanced2Button ;
   public JButton m_DisableButton ;
   public JButton m_EnableButton ;

   /** Common strings */
   String m_strPanelName = null ;
   String m_strTableName = null ;
   String m_strDialogName = null ;
   String m_strDataTypeName = null ;
   String m_strLanTypeName = null ;
   /** Type of network objects allowed into the list. */
   int m_iNetObjectType = 0 ;
   /** Number of columns */
   int m_iColumns = 1 ;
   /** Used to avoid browsing during an edit */
   boolean m_bInEdit = false ;

   /** Used to determine what ethernet values are valid. */
   int m_iMinEthValue = 0 ;
   int m_iMaxEthValue = 99 ;

   /** Specified whether or not to handle duplicates automatically */
   boolean m_bHandleDuplicates = true ;
   /** Whether each entry will be allowed to be disabled */
   boolean m_bCanDisable = false ;
   /** Whether we are in "bridge" mode or not. */
   boolean m_bBridgeMode = false ;
   /** All the LAN interfaces in this page are disabled. */
   public boolean m_bAllDisabled = true ;
   
   /** Used by Table Handling */
   final static int ADD    = 0 ;
   final static int IGNORE = 1 ;
   final static int RETRY  = 2 ;

   /** LAN interface Advanced data */
   String m_strLan1MTU = null ;
   String m_strLan1Speed = null ;
   String m_strLan1Duplex = null ;
   String m_strLan1AutoNeg = null ;
   String m_strLan2MTU = null ;
   String m_strLan2Speed = null ;
   String m_strLan2Duplex = null ;
   String m_strLan2AutoNeg = null ;

   /** Save the setup node from DoDataExchange() so we don't have to keep looking for it.
    * The contents of these values are filled in by DoDataExchange().
    */
   private Element m_xElement = null ;
   
   /** Xpath constants */
   final static String LAN_XPATH_BEG = "//NetObjectList[@name='" ;
   final static String LAN_XPATH_END = "']" ;

   /** Component string table */
   static WSStringResources m_ComponentStrings = new WSStringResources() ;
}
