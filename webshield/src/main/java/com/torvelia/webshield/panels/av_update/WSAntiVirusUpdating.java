/*
 * Edits the anti-virus update source as the first page of a wizard. startPanel copies the shared
 * workspace table "AntiVirusUpdates", which WSAntiVirusUpdatingList builds, into nine text fields
 * and a Local/Ftp radio pair, and stopPanel writes them back into that same table. validatePanel
 * checks a local update file only when Local is chosen. actionPerformed fills the path from a file
 * chooser, or moves to WSAntiVirusUpdating_1 on Next or back to the list on Cancel. The
 * application is disabled in startPanel and re-enabled in stopPanel, so those two calls must come
 * in pairs.
 */
package com.torvelia.webshield.panels.av_update;

import com.torvelia.webshield.common.utils.WSFileChooser;
import com.torvelia.webshield.common.utils.WSGeneralFileFilter;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.w3c.dom.Element;

public class WSAntiVirusUpdating extends WSBasePanel implements ActionListener
{
   /**
   Panel for choosing the source of anti-virus updates: a local file
   or a remote server, with optional proxy settings.
   **/
   
   /**
   Private members of this class
   **/
   private WSAppInterface m_Application = null;
   private WSStringResources m_GStringTable = null;
   private WSStringResources m_LStringTable = null;
   private Element m_UpdateElmt = null;
   private Hashtable m_Workspace = null;
   /**
    * Taken from the workspace in startPanel; null means no settings were loaded, and then
    * startPanel, validatePanel and stopPanel skip their work on it.
    */
   private Hashtable m_AVUpdates = null;
   /**
    * Cleared by Cancel so validatePanel accepts the page without checking the local path; Next
    * sets it again.
    */
   private boolean m_bValidate = true;
   
   private JRadioButton m_Local = null;
   private JRadioButton m_Ftp = null;
   /**
    * Filled in startPanel, one field per entry of m_FieldNames at the same index; index 0 is the
    * local path used by validation and by Browse.
    */
   private JTextField m_TXFFields[] = new JTextField[9];
   
   /**
    * Each name is both the component name looked up in the page and the key in the update table,
    * so reordering this array moves values between fields.
    */
   private String m_FieldNames[] = {
      "LocalPath",
      "Server",
      "SourcePath",
      "Username",
      "Password",
      "ProxyServer",
      "ProxyPort",
      "ProxyUsername",
      "ProxyPassword"
   };
   
   /**
   Methods of this Class.
   **/
   private String getFieldName(int index)
   {
      return(m_FieldNames[index]);
   }
   
   public void initPanel(WSAppInterface application, WSUIAccess UiAccess)
   {
      // Call our parent class' init panel handler...
      super.initPanel(application, UiAccess);
      m_Application = application;
      m_GStringTable = m_Application.getGlobalStrings();
      m_LStringTable = getLocalStrings();
      m_Workspace = m_Application.getWorkspace();
      m_AVUpdates = null;
   }
   
   public void startPanel()
   {
      // Call our parent class' start panel handler...
      super.startPanel();
      m_Application.setAppEnabled(false);

      m_AVUpdates = (Hashtable)m_Workspace.get("AntiVirusUpdates");
      if( null != m_AVUpdates )
      {
         ((JButton)getComponent("TitleButton1")).setEnabled(false);

         m_Local = (JRadioButton)getComponent("Local");
         m_Ftp = (JRadioButton)getComponent("Ftp");
         if( null != m_TXFFields )
         {
            // A field missing from the page stays null and is skipped here and in stopPanel; a key
            // missing from the table gives setText(null), which clears the field.
            for(int i=0; i<m_TXFFields.length; i++)
            {
               String fieldName = getFieldName(i);
               m_TXFFields[i] = (JTextField)getComponent(fieldName);
               if( null != m_TXFFields[i] )
               {
                  m_TXFFields[i].setText((String)m_AVUpdates.get(fieldName));
               }
            }
         }
         
         // Only the exact string "true" selects Local; a missing or any other value selects Ftp.
         String check = (String)m_AVUpdates.get("LOCAL");
         if( null != check && check.equals("true") )
         {
            m_Local.setSelected(true);
         }
         else
         {
            m_Ftp.setSelected(true);
         }
      }
      return;
   }
   
   public boolean validatePanel()
   {
      if( !m_bValidate)
          return true;

      if( null != m_AVUpdates && m_Local.isSelected() )
      {
         // Trimmed only for this check, while stopPanel stores the untrimmed text; for example "
         // " counts as empty and shows NO_FILE_SPECIFIED.
         String NL = m_TXFFields[0].getText().trim();
         if( NL.length() == 0 )
         {
            // Error handler
            JOptionPane.showMessageDialog(WSMainFrame.getFrame(), m_GStringTable.loadString("NO_FILE_SPECIFIED") );
            return( false );
         }
         
         // Is this for real?
         File file = new File(NL);
         if( !file.exists() )
         {
            String msg = MessageFormat.format(m_GStringTable.loadString("FILE_NOT_FOUND"), NL);
            JOptionPane.showMessageDialog(WSMainFrame.getFrame(), msg );
            return(false);
         }
         // A path that exists but names a directory fails here with INVALID_FILE.
         if( !file.isFile() )
         {
            String msg = MessageFormat.format(m_GStringTable.loadString("INVALID_FILE"), NL);
            JOptionPane.showMessageDialog(WSMainFrame.getFrame(), msg );
            return(false);
         }
      }
      
      return (true);
   }
   
   public void stopPanel()
   {
      // Call our parent class' stop panel handler...
      super.stopPanel();
      if( null != m_AVUpdates )
      {
         if( null != m_TXFFields )
         {
            for(int i=0; i<m_TXFFields.length; i++)
            {
               if( null != m_TXFFields[i] )
               {
                  String fieldName = getFieldName(i);
                  String value = m_TXFFields[i].getText();
                  m_AVUpdates.put(fieldName, value);
               }
            }
         }
         // Stored as the string "true" or "false", the same form that startPanel and
         // WSAntiVirusUpdating_1 read back.
         m_AVUpdates.put("LOCAL", m_Local.isSelected() ? "true" : "false");
         m_AVUpdates.put("LocalPath", m_TXFFields[0].getText());
         // WHEN is reset to "init" every time the page stops, whatever value it held before.
         m_AVUpdates.put("WHEN", "init");
      }
      
      m_Application.setAppEnabled(true);
   }   
   
   public void actionPerformed(ActionEvent event)
   {
      if( "Browse".equalsIgnoreCase(event.getActionCommand()) )
      {
         WSFileChooser fc = new WSFileChooser();
         // The patterns match names ending in .zip or .dat in any letter case, such as
         // "update.DAT".
         String ext[] = {"\\.[zZ][iI][pP]$", "\\.[dD][aA][tT]$"};
         String desc = m_LStringTable.loadString("DAT_OR_ENGINE_FILES");
         WSGeneralFileFilter excf = new WSGeneralFileFilter(desc, ext, true);
         if( fc.getFileToLoad("*.zip *.dat", excf) )
         {
            File directory = fc.getSelectedFile();
            // The path is copied into the local path field only when the chosen entry exists; a
            // null or missing choice leaves the field as it was.
            if( null != directory && directory.exists() )
            {
               // Fill TextField
               m_TXFFields[0].setText(directory.toString());
            }
         }
      }
      
      
      /* Next button */
      if( "TitleButton2".equalsIgnoreCase(event.getActionCommand()) )
      {
          m_bValidate = true;
          getApplication().setPageContents(
             "com.torvelia.webshield.panels.av_update",
             "WSAntiVirusUpdating_1",
              null
          );
      }

      /* Cancel button */
      if( "TitleButton3".equalsIgnoreCase(event.getActionCommand()) )    
      {
          m_bValidate = false;
          getApplication().setPageContents(
             "com.torvelia.webshield.panels.av_update",
             "WSAntiVirusUpdatingList",
             null
          );
      }

   }
}
