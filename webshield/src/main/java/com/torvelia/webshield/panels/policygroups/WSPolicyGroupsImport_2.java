/*
 * A step of the policy group import wizard that keeps the rest of the application disabled while
 * it is shown and routes its three title buttons: the first goes back to the
 * WSPolicyGroupsImport_1 page, while the second (cancel) and third (finish) both return to
 * WSPolicyGroupsList and re-enable the application. initPanel must run before startPanel or
 * actionPerformed, since both use the application reference it stores.
 */
package com.torvelia.webshield.panels.policygroups;

import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class WSPolicyGroupsImport_2 extends WSBasePanel
{
  private WSAppInterface m_Application = null;
  private WSStringResources m_GStringTable = null;
  private Hashtable m_Workspace = null;
  private final String m_strPackage = "com.torvelia.webshield.panels.policygroups";
  
  @Override
  public void initPanel(WSAppInterface application,WSUIAccess uiaccess)
  {
    super.initPanel(application,uiaccess);
    m_Application = application;
    m_GStringTable = m_Application.getGlobalStrings();
    m_Workspace   = m_Application.getWorkspace();
  }

  @Override
  public void startPanel()
  {
    super.startPanel();
    
    // Only the second and third title buttons undo this; the first button moves back a step with
    // the application still disabled.
    m_Application.setAppEnabled(false);
  }

  public void actionPerformed(ActionEvent ae)
  {
    String command = ae.getActionCommand();
    
    // Commands are matched case-insensitively, each in its own if.
    if ("TitleButton1".equalsIgnoreCase(command)) 
    {
      m_Application.setPageContents(m_strPackage,"WSPolicyGroupsImport_1",null);
    }
    
    if ("TitleButton2".equalsIgnoreCase(command)) 
    {
      // Cancel the import wizard.
      m_Application.setPageContents(m_strPackage,"WSPolicyGroupsList",null);
      m_Application.setAppEnabled(true);
    }

    if ("TitleButton3".equalsIgnoreCase(command)) 
    {
      // Finish the wizard.
      m_Application.setPageContents(m_strPackage,"WSPolicyGroupsList",null);
      m_Application.setAppEnabled(true);
    }
  }
}
