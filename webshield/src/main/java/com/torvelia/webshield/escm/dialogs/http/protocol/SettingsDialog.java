/*
 * Edits the HttpProtocol settings node through a dialog whose layout comes from an "escm/"
 * container named after the settings. The constructor looks up components by the names in
 * m_FieldNames. loadData copies attributes and List child nodes of the edit node into those
 * components, and saveAndValidate writes them back before saveEditedNode. All three walk
 * m_FieldNames with one running index in the same order (checkboxes, text fields, text areas,
 * lists), so the array sizes and the order of the names must agree. actionPerformed routes button
 * and Escape commands to the advanced toggle, the inherit switch, OK, Cancel and help.
 */
package com.torvelia.webshield.escm.dialogs.http.protocol;

import com.torvelia.webshield.components.WSeSCMList;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSAbstractSettingsDialog;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.validation.WSInputVerifier;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import lanrafen.DOMUtil;

import org.w3c.dom.Node;

/**
 * Dialog for the "HttpProtocol" settings. Its components are looked up
 * by the field names in m_FieldNames, in the order checkboxes, text
 * fields, text areas, lists.
 */
public class SettingsDialog extends com.torvelia.webshield.escm.WSAbstractSettingsDialog implements ActionListener
{
   //Member variables
   private WSBaseContainer    m_Container = new WSBaseContainer();
   private WSInputVerifier    m_Verifer = null;
   /**
    * Settings passed to the constructor; they supply localized strings, the container's string
    * resources and the help helper.
    */
   private WSAbstractSettings m_Settings = null;

   /**
    * The six checkboxes take m_FieldNames entries 1 to 6; changing this size shifts every later
    * name mapping.
    */
   private JCheckBox [] m_CBXFields = new JCheckBox [6];
   /**
    * The one text field takes entry 7, MaximumRequestsPerConnection.
    */
   private JTextField[] m_TXFFields = new JTextField[1];
   /**
    * Null, so every text area loop is skipped and uses up no names.
    */
   private JTextArea [] m_TXAFields = null;
   
   /**
    * Panels Contents1 to Contents3; the third is the advanced part toggled by the Advanced button,
    * and the inherit checkbox enables or disables all three together.
    */
   private JPanel  [] m_Contents    = new JPanel[3];
   /**
    * The three lists take entries 8 to 10, the last three names in m_FieldNames.
    */
   private WSeSCMList[] m_Lists      = new WSeSCMList[3];
   
   private JCheckBox m_InheritCheckBox;
   private JButton   m_ButtonOK;
   private JButton   m_ButtonCancel;
   private JButton   m_ButtonAdvanced;
   
   /**
    * Starts false, so the constructor hides the advanced panel until the first ADVANCED command.
    */
   private boolean             m_bAdvancedView = false;

   // Dynamic name mapping - based on index
   private static final String  m_Prefix        =                           "";
   /**
    * The index order is the mapping. Entry 0 is never read because every loop starts at 1. With 6
    * checkboxes, 1 text field, no text areas and 3 lists, the running index covers 1 to 10,
    * exactly the 11 entries.
    */
   private String [] m_FieldNames =
   {
       m_Prefix                                   ,
       "EnableDowngradeOfHttpVersionForRedirections",
       "EnableDowngradeOfHttpVersionForRequests",
       "EnableReplyHeaderScanning",
       "EnableRequestHeaderScanning",
       "EnableSendBrokenPostHeaders",
       "EnableWatchClientServerConnections",
       "MaximumRequestsPerConnection",
       "NonPersistantAuthorizationTypes",
       "RequestHeadersToRemove",
       "ResponseHeadersToRemove",
      };
   
   private String getFieldName(int nFieldNameOffs)
   {
      return ( m_FieldNames[nFieldNameOffs] );
   }

   /**
    * Name of the edit node attribute, or of a List node's name attribute: m_Prefix joined to the
    * field name.
    */
   private String getAttributeName(int nFieldNameOffs)
   {
      return ( m_Prefix + m_FieldNames[nFieldNameOffs] );
   }


   /**
    * Mirrors whether the settings currently reference the global settings, and enables the three
    * panels only when they do not.
    */
   private void loadGlobalState()
   {
      if( getSettings().isGlobalReference() )
      {
         m_InheritCheckBox.setSelected( true );
      }
      else
      {
         m_InheritCheckBox.setSelected( false );
      }
      
      for( int ii=0; ii<m_Contents.length; ++ii )
      {
         enableControls( m_Contents[ ii ], !m_InheritCheckBox.isSelected() );
      }
      
      // The label is the localized INHERIT_FROM text, a space and the global settings name.
      m_InheritCheckBox.setText( m_Settings.loadString( "INHERIT_FROM" ) + " " + getSettings().getGlobalName() );
   }
   
  /**
    * Builds the dialog from the "escm/" container of the settings name
    * and looks up its components.
    */
   public SettingsDialog( Frame frame, String title, boolean modal, WSAbstractSettings settings  )
   {
      super( frame, title, modal, settings );

      String sName = settings.getSettingsName();
      m_Verifer = ( (WSInputVerifier)(WSMainFrame.getApplication().getVerifer()) );
      m_Settings = settings;

      try
      {
         // The layout is resolved from "escm/" plus the settings name, e.g. "escm/HttpProtocol"
         // when opened for the HttpProtocol Settings.
         m_Container.initContainer( WSMainFrame.getApplication(), this, null, "escm/" + sName, m_Settings.getStrings() );
         
         setContentPane( (JComponent)(m_Container.getContainer()) );
         
         m_Contents[ 0 ] = (JPanel) m_Container.getComponent( "Contents1" );
         m_Contents[ 1 ] = (JPanel) m_Container.getComponent( "Contents2" );
         m_Contents[ 2 ] = (JPanel) m_Container.getComponent( "Contents3" );

         // Running index into m_FieldNames shared by the four loops below; it carries on from one
         // group to the next instead of restarting.
         int ii = 1;
         if( null != m_CBXFields )
         {
            for( int jj=0; jj<m_CBXFields.length; ++jj, ++ii )
            {
               // For example, jj=0 gives ii=1 (EnableDowngradeOfHttpVersionForRedirections) and
               // jj=5 gives ii=6 (EnableWatchClientServerConnections).
               m_CBXFields[ jj ] = (JCheckBox) m_Container.getComponent( getFieldName(ii) );
            }
         }
         
         if( null != m_TXFFields )
         {
            for( int jj=0; jj<m_TXFFields.length; ++jj, ++ii )
            {
               // ii is 7 here, MaximumRequestsPerConnection.
               m_TXFFields[ jj ] = (JTextField) m_Container.getComponent( getFieldName(ii) );
            }
         }

         if( null != m_TXAFields )
         {
            for( int jj=0; jj<m_TXAFields.length; ++jj, ++ii )
            {
               m_TXAFields[ jj ] = (JTextArea) m_Container.getComponent( getFieldName(ii) );
            }
         }

         if( null != m_Lists )
         {
            for( int jj=0; jj<m_Lists.length; ++jj, ++ii )
            {
               // ii runs from 8 to 10, NonPersistantAuthorizationTypes through
               // ResponseHeadersToRemove.
               m_Lists[ jj ] = (WSeSCMList) m_Container.getComponent( getFieldName(ii) );
            }
         }

         m_InheritCheckBox     = (JCheckBox)m_Container.getComponent(      "Inherit" );
         m_ButtonOK            = (JButton)m_Container.getComponent(        "Ok" );
         m_ButtonCancel        = (JButton)m_Container.getComponent(        "Cancel" );
         m_ButtonAdvanced      = (JButton)m_Container.getComponent(        "Advanced" );
         
         extraInit();
         // Escape on the container then sends CANCEL to actionPerformed.
         setupKeyMappingsToActions();

         // Applies the initial basic view.
         m_Contents[ 2 ].setVisible( m_bAdvancedView );
      }
      catch( Exception e )
      {
         // Any failure in the lookups or casts ends here. It is printed, and the remaining fields
         // keep whatever they held.
         System.out.println( "SettingsDialog: Dialog " + sName + " init exception " + e.getMessage() );
      }
   }
 
   protected void loadData()
   {
      // Uses the same index walk as the constructor, so each attribute lands on the component
      // looked up under the same name.
      int ii = 1;
      if( null != m_CBXFields )
      {
         for( int jj=0; jj<m_CBXFields.length; ++jj, ++ii )
         {
            String sValue = DOMUtil.getNamedAttr( getEditNode(), getAttributeName( ii ) );
            if( null != sValue )
            {
               // Selected only for "1" (case ignored); any other value clears the box, and a
               // missing attribute leaves it as it was.
               m_CBXFields[ jj ].setSelected( sValue.equalsIgnoreCase( "1" ) );
            }
         }
      }
      
      if( null != m_TXFFields )
      {
         for( int jj=0; jj<m_TXFFields.length; ++jj, ++ii )
         {
            String sValue = DOMUtil.getNamedAttr( getEditNode(), getAttributeName( ii ) );
            if( null != sValue )
            {
               m_TXFFields[ jj ].setText( sValue );
            }
         }
      }

      if( null != m_TXAFields )
      {
         for( int jj=0; jj<m_TXAFields.length; ++jj, ++ii )
         {
            String sValue = DOMUtil.getNamedAttr( getEditNode(), getAttributeName( ii ) );
            if( null != sValue )
            {
               m_TXAFields[ jj ].setText( sValue );
            }
         }
      }

      if( null != m_Lists )
      {
         for( int jj=0; jj<m_Lists.length; ++jj, ++ii )
         {
            // Lists are stored as List child nodes matched by their name attribute, not as
            // attributes.
            Node ln = DOMUtil.locateNodeByAttribute( getEditNode(), 
                                                     "List", 
                                                     "name", 
                                                     getAttributeName( ii ) );
            // true moves data from the node into the list; saveAndValidate passes false for the
            // other direction.
            m_Lists[ jj ].DoDataExchange( true, ln );
         }
      }

      // Runs after filling, so the panels' enabled state follows the global reference state.
      loadGlobalState();
   }

   protected boolean saveAndValidate() 
   {
      int ii = 1;
      
      if( null != m_CBXFields )
      {
         for( int jj=0; jj<m_CBXFields.length; ++jj, ++ii )
         {
            // Checkboxes are stored as "1" or "0", the values loadData reads back.
            DOMUtil.setAttrFromNode( getEditNode(), 
                                     getAttributeName( ii ),
                                     m_CBXFields[ jj ].isSelected() ? "1" : "0" );
         }
      }
     
      if( null != m_TXFFields )
      {
         // Every text field is read and checked before any is written. One invalid field returns
         // false before any text field, list or saveEditedNode write, while the checkbox
         // attributes set above stay on the edit node.
         String[] value = new String[m_TXFFields.length];
         for( int jj=0; jj<m_TXFFields.length; ++jj )
         {
            value[ jj ] =  WSInputVerifier.getText( m_TXFFields[ jj ] );
            if( !WSInputVerifier.isValid( m_TXFFields[ jj ] ) )
            {
               return ( false );
            }
         }
         
         for( int jj=0; jj<m_TXFFields.length; ++jj, ++ii )
         {
            DOMUtil.setAttrFromNode( getEditNode(), 
                                     getAttributeName( ii ),
                                     value[ jj ] );
         }
      }

      if( null != m_TXAFields )
      {
         String[] value = new String[m_TXAFields.length];
         for( int jj=0; jj<m_TXAFields.length; ++jj ) 
         {
            value[ jj ] =  WSInputVerifier.getText( m_TXAFields[ jj ] );
         }
            
         for( int jj=0; jj<m_TXAFields.length; ++jj, ++ii )
         {
            DOMUtil.setAttrFromNode( getEditNode(), 
                                     getAttributeName( ii ),
                                     value[ jj ] );
         }
      }

      if( null != m_Lists )
      {
         for( int jj=0; jj<m_Lists.length; ++jj, ++ii )
         {
            Node ln = DOMUtil.locateNodeByAttribute( getEditNode(), 
                                                     "List", 
                                                     "name", 
                                                     getAttributeName( ii ) );
            m_Lists[ jj ].DoDataExchange( false, ln );
         }
      }

      // Commits the edited node only after every group has been written.
      saveEditedNode();
      return( true );
   }


   // Hides the checkbox for inheriting the global settings
   protected void hideUseGlobalButton()
   {
      m_InheritCheckBox.setVisible( false );
   }

   /**
    * Escape is bound on key release (the true argument) while focus is anywhere inside the
    * container.
    */
   private void setupKeyMappingsToActions()
   {
      ((JComponent)(m_Container.getContainer())).registerKeyboardAction( this, "CANCEL", KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE,    0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
   }
   
   private void handleCANCEL()
   {
      // Reports a cancel to the base dialog before closing.
      okPressed( false );
      dispose();
   }

   /**
    * With inherit unchecked, the fields are saved and the dialog closes only if validation passes.
    * With it checked, no field is saved and the settings are pointed at the global reference
    * instead.
    */
   private void handleOK()
   {
      if( !( m_InheritCheckBox.isSelected() ) )
      {
         if( saveAndValidate() )
         {
            okPressed( true );
            dispose();
         }
      }
      else
      {
         super.setToGlobalRef();
         okPressed( true );
         dispose();
      }
   }

   
   public void actionPerformed(ActionEvent ae)
   {
      // Commands are matched as strings, so each component's action command must equal one of
      // these names.
      if( "ADVANCED".equals( ae.getActionCommand() ) )
      {
         m_bAdvancedView = !m_bAdvancedView;
         if( m_bAdvancedView )
         {
            // The button names the view it will switch to: BASIC while the advanced panel shows,
            // ADVANCED otherwise.
            m_ButtonAdvanced.setText( m_Settings.loadString( "BASIC" ) );
         }
         else
         {
            m_ButtonAdvanced.setText( m_Settings.loadString( "ADVANCED" ) );
         }
         
         m_Contents[ 2 ].setVisible( m_bAdvancedView );
         doLayout();
         
         // Resizes the window to fit the panel just shown or hidden.
         pack();
     }
      if( "INHERIT".equals( ae.getActionCommand() ) )
      {
         for( int ii=0; ii<m_Contents.length; ++ii )
         {
            // Panels follow the checkbox state after the click: checked disables them.
            enableControls( m_Contents[ ii ], !m_InheritCheckBox.isSelected() );
         }
     }

      if( "OK".equals( ae.getActionCommand() ) )
      {
         handleOK();
      }
 
      if( "CANCEL".equals( ae.getActionCommand() ) )
      {
         handleCANCEL();
      }
 
      if( "HELP".equals( ae.getActionCommand() ) )
      {
         // The help topic is the settings name.
         m_Settings.getApplicationHelper().doHelp( m_Settings.getSettingsName() );
       }
   }
}
