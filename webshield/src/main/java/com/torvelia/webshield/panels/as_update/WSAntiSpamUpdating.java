package com.torvelia.webshield.panels.as_update;

import com.torvelia.webshield.common.utils.WSFileChooser;
import com.torvelia.webshield.common.utils.WSGeneralFileFilter;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.dialogs.WSMsgBox;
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

/**
 * This class allows the user to configure the anti-spam updating source: local engine and rule
 * files, a local extra rule file, or a server.
 */
public class WSAntiSpamUpdating extends WSBasePanel implements ActionListener
{
  private WSAppInterface m_Application       = null;
  private WSStringResources m_GStringTable   = null;
  private WSStringResources m_LStringTable   = null;
  private Element m_UpdateElmt               = null;
  private Hashtable m_Workspace              = null;
  private Hashtable m_ASUpdates              = null;
  private boolean m_bValidate                = true;
  private JRadioButton m_EngRuleLocal        = null;
  private JRadioButton m_ExRuleLocal         = null;
  private JRadioButton m_Ftp                 = null;
  private String[] m_FieldNames              =
    { "EngLocalPath", "RulesLocalPath", "ExRulesLocalPath",
      "Server", "SourcePath", "Username", "Password",
      "ProxyServer", "ProxyPort", "ProxyUsername", "ProxyPassword" };
  /**
   * Each slot matches the name at the same index in m_FieldNames. Slots 0, 1 and 2 are the engine,
   * rules and extra rule paths, which validatePanel, stopPanel and the browse handlers use
   * directly, so the order of the names must not change.
   */
  private JTextField[] m_TXFFields           = new JTextField[m_FieldNames.length];

  private String getFieldName(int index)
  {
    return(m_FieldNames[index]);
  }

  // (WSBasePanel override)  call to intialize this panel when created
  public void initPanel(WSAppInterface application, WSUIAccess UIAccess)
  {
    // call the base class setup
    super.initPanel(application, UIAccess);

    // get the app interface, global and local string tables and workspace
    m_Application  = application;
    m_GStringTable = m_Application.getGlobalStrings();
    m_LStringTable = getLocalStrings();
    m_Workspace    = m_Application.getWorkspace();
    m_ASUpdates    = null;

  }  // end initPanel

  // (WSBasePanel override)
  public void startPanel()
  {
    super.startPanel();
    // This is paired with setAppEnabled(true) at the end of stopPanel.
    m_Application.setAppEnabled(false);

    // retrieve nessessary information from the workspace about the updates
    m_ASUpdates        = (Hashtable)m_Workspace.get( "AntiSpamUpdates" );
    // With no "AntiSpamUpdates" table the widgets are never looked up, and the radio buttons stay
    // null.
    if( null != m_ASUpdates )
    {
      // retrieve the needed widgets
      JButton button         = (JButton)getComponent("TitleButton1");
      button.setEnabled(false);
      m_EngRuleLocal          = (JRadioButton)getComponent("EngRuleLocal");
      m_ExRuleLocal            = (JRadioButton)getComponent("ExRuleLocal");
      m_Ftp                  = (JRadioButton)getComponent("Ftp");

      // fill in desired parameters
      if( null != m_TXFFields )
      {
        for( int index = 0; index < m_TXFFields.length; index++ )
        {
          // retrieve the specific field
          String field = getFieldName(index);
          m_TXFFields[index] = (JTextField)getComponent(field);
          // A name with no matching component leaves a null slot, which stopPanel also skips.
          if( null == m_TXFFields[index] )
            continue;

          // retrieve the stored value and show it
          field = (String)m_ASUpdates.get(field);
          m_TXFFields[index].setText(field);
        }
      }

      // set the server type
      String local = (String)m_ASUpdates.get("LOCAL");
      String engRuleLocal = (String)m_ASUpdates.get("ENGRULELOCAL");
      // LOCAL "true" selects the engine/rule option when ENGRULELOCAL is "true" and the extra rule
      // option otherwise. A missing or other LOCAL value selects the server.
      if (null != local && local.equals("true"))
      {
        if (null != engRuleLocal && engRuleLocal.equals("true"))
          m_EngRuleLocal.setSelected(true);
        else
          m_ExRuleLocal.setSelected(true);
      }
      else
        m_Ftp.setSelected(true);
    }

  }  // end startPanel

  private boolean checkFilePath(String strFullPath, boolean bRequired)
  {
    // check to make sure the path to the file is valid
    File xFile = null;
    // A required empty path fails without a message. An optional empty path shows
    // NO_FILE_SPECIFIED. A non-empty path must exist and be a regular file, not a directory.
    if (bRequired
        && strFullPath.length() == 0)
    {
      return( false );
    }
    if( strFullPath.length() == 0 )
    {
      JOptionPane.showMessageDialog( WSMainFrame.getFrame(), m_GStringTable.loadString( "NO_FILE_SPECIFIED" ) );
      return( false );
    }
    else
    {
      xFile = new File( strFullPath );
      if( !xFile.exists() )
      {
        String strMsg = MessageFormat.format( m_GStringTable.loadString( "FILE_NOT_FOUND" ), strFullPath );
        JOptionPane.showMessageDialog( WSMainFrame.getFrame(), strMsg );
        return( false );
      }
      if( !xFile.isFile() )
      {
        String strMsg = MessageFormat.format( m_GStringTable.loadString( "INVALID_FILE" ), strFullPath );
        JOptionPane.showMessageDialog( WSMainFrame.getFrame(), strMsg );
        return( false );
      }
      return( true );
    }
  }

  // (WSBasePanel override)
  public boolean validatePanel()
  {
    // This is false only after TitleButton3, so going back to the list skips all checks. Without
    // the updates table startPanel looked up no widgets, so there is nothing to check.
    if( !m_bValidate || null == m_ASUpdates )
      return( true );

    // If Local Directory is selected.
    if (m_EngRuleLocal.isSelected())
    {
      // Get the path in the edit boxes.
      String strEngPath = m_TXFFields[0].getText().trim();
      // Index 1 is RulesLocalPath and index 0 is EngLocalPath.
      String strRulePath = m_TXFFields[1].getText().trim();
      // Need at least one of these, and each one given must pass.
      if (strEngPath.length() > 0 ? !checkFilePath(strEngPath, true)
            || strRulePath.length() > 0 && !checkFilePath(strRulePath, false)
          : !checkFilePath(strRulePath, false))
        return(false);
      // Make sure these don't match.
      if (strEngPath.equals(strRulePath))
      {
        // This is reached only when at least one path passed its check. Identical paths, for
        // example the same file in both boxes, are rejected.
        WSMsgBox.InvalidEntryMessageBox( WSMainFrame.getFrame(),
                                         m_GStringTable,
                                         strEngPath,
                                         m_GStringTable.loadString( "FOUND_DUPLICATE" ),
                                         WSMsgBox.WSMSGBOX_TYPE_OK );
        return(false);
      }
    }

    // don't forgot to test EXRules
    if (m_ExRuleLocal.isSelected())
    {
      // Get the path in the edit box.
      String strExRulePath = m_TXFFields[2].getText().trim();
      // An empty extra rule path fails here after showing NO_FILE_SPECIFIED.
      if (!checkFilePath(strExRulePath, false))
        return(false);
    }


    return(true);
  }


  // (WSBasePanel override)
  public void stopPanel()
  {
    super.stopPanel();

    // get the workspace entries
    if( null != m_ASUpdates )
    {
      // store the field values
      if( null != m_TXFFields )
      {
        for( int index = 0; index < m_TXFFields.length; index++ )
        {
          if( null == m_TXFFields[index] )
            continue;

          // retrieve the entry and set the value in the workspace
          String field = getFieldName(index);
          String data  = m_TXFFields[index].getText();
          m_ASUpdates.put(field,data);
        }
      }

      // Both local options count as local. Only the server option stores LOCAL as "false".
      boolean bLocal = (m_EngRuleLocal.isSelected()
                        || m_ExRuleLocal.isSelected())
      ? true
      : false;

      // Set the server type
      m_ASUpdates.put("LOCAL", bLocal ? "true" : "false");
      // startPanel reads these two flags back to choose which radio button to select.
      m_ASUpdates.put("ENGRULELOCAL", m_EngRuleLocal.isSelected() ? "true" : "false");

      // set the paths
      m_ASUpdates.put("EngLocalPath", m_TXFFields[0].getText());
      m_ASUpdates.put("RulesLocalPath", m_TXFFields[1].getText());
      m_ASUpdates.put("ExRulesLocalPath", m_TXFFields[2].getText());

      // Set the "WHEN" entry
      m_ASUpdates.put("WHEN", "init");

    }
	m_Application.setAppEnabled(true);
  }  // end stopPanel

  // (WSBasePanel override)
  public void actionPerformed(ActionEvent e)
  {
    String cmd = e.getActionCommand();

    if("EngBrowse".equalsIgnoreCase(cmd))
    {
      final WSFileChooser xFileChooser = new WSFileChooser();
      // Only names ending in .zip are matched, in any letter case.
      String afilter[]={ "\\.[zZ][iI][pP]$"};
      String msg = m_LStringTable.loadString( "ENGINE_FILES" );

      // display the file chooser and retrieve the file selected.
      if( xFileChooser.getFileToLoad( "*.zip",
                                      new WSGeneralFileFilter(msg, afilter, true) ) )
      {
        File xFile = xFileChooser.getSelectedFile();
        if( ( xFile != null ) && ( xFile.exists() ) )
        {
          // Set the text in the appropriate edit box.
          m_TXFFields[0].setText( xFile.toString() );
        }
      }
    }
    else if("RulesBrowse".equalsIgnoreCase(cmd))
    {
      final WSFileChooser xFileChooser = new WSFileChooser();
      String afilter[]={ "\\.[zZ][iI][pP]$"};
      String msg = m_LStringTable.loadString( "RULE_FILES" );

      // display the file chooser and retrieve the file selected.
      if( xFileChooser.getFileToLoad( "*.zip",
                                      new WSGeneralFileFilter(msg, afilter, true) ) )
      {
        File xFile = xFileChooser.getSelectedFile();
        if( ( xFile != null ) && ( xFile.exists() ) )
        {
          // Set the text in the appropriate edit box.
          m_TXFFields[1].setText( xFile.toString() );
        }
      }
    }
    else if("ExRulesBrowse".equalsIgnoreCase(cmd))
    {
      final WSFileChooser xFileChooser = new WSFileChooser();
      // Only names ending in .rpm are matched, in any letter case.
      String afilter[]={ "\\.[rR][pP][mM]$"};
      String msg = m_LStringTable.loadString( "EXRULE_FILES" );

      // display the file chooser and retrieve the file selected.
      if( xFileChooser.getFileToLoad( "*.rpm",
                                      new WSGeneralFileFilter(msg, afilter, true) ) )
      {
        File xFile = xFileChooser.getSelectedFile();
        if( ( xFile != null ) && ( xFile.exists() ) )
        {
          // Set the text in the appropriate edit box.
          m_TXFFields[2].setText( xFile.toString() );
        }
      }
    }
    if ("TitleButton2".equalsIgnoreCase(cmd))
    {
      // Validation is turned back on before moving forward to the next page.
      m_bValidate = true;
      getApplication().setPageContents("com.torvelia.webshield.panels.as_update", "WSAntiSpamUpdating_2", null);
    }
    else
    if ("TitleButton3".equalsIgnoreCase(cmd))
    {
      m_bValidate = false;
      getApplication().setPageContents("com.torvelia.webshield.panels.as_update", "WSAntiSpamUpdatingList", null);
    }

  }  // end actionPerformed

} // end WSAntiSpamUpdating
