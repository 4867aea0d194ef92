/*
 * A wizard-style page for LDAP search settings that keeps the application disabled while shown and
 * clears the directory group entries in the shared workspace on each start. Either of its two
 * title buttons marks the page finished, which is the only way validatePanel lets navigation
 * proceed, then returns to the policy group list and re-enables the application. As dialog
 * listener, event fills the group and member query fields from preset strings stored as client
 * properties on the fields themselves, both when the dialog initialises and when a combo entry is
 * selected.
 */
package com.torvelia.webshield.panels.policygroups;

import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.dialogs.WSCommonDialog;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSDialogListenerInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.EventObject;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
* The panel to configure The LDAP search filters.
*/
public class WSPolicyGroupsLDAPServers extends WSBasePanel implements WSDialogListenerInterface
{
  private WSAppInterface m_Application = null;
  private WSStringResources m_GStringTable = null;
  private Hashtable m_Workspace = null;
  /**
   * Starts false and is set to true only by the title buttons; validatePanel returns it.
   */
  private boolean m_bFinalised = false;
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
    
    m_Application.setAppEnabled(false);
    
    // Removing these keys means a later page cannot pick up directory groups left from an earlier
    // visit.
    m_Workspace.remove("PolicyGroups.DirectoryGroups");
    m_Workspace.remove("PolicyGroups.DirectoryGroupsIDs");
  }

  @Override
  public boolean validatePanel()
  {
    return m_bFinalised; // only when finished can we proceed.
  }

  public void actionPerformed(ActionEvent ae)
  {
    String command = ae.getActionCommand();

    if ("TitleButton1".equalsIgnoreCase(command)) 
    {
      // Finish the wizard.
      m_bFinalised = true;
      m_Application.setPageContents(m_strPackage,"WSPolicyGroupsList",null);
      m_Application.setAppEnabled(true);
    }
    
    if ("TitleButton2".equalsIgnoreCase(command)) 
    {
      // Finish the wizard.
      m_bFinalised = true;
      m_Application.setPageContents(m_strPackage,"WSPolicyGroupsList",null);
      m_Application.setAppEnabled(true);
    }
  }

  /**
   * Does nothing until the dialog reports its data loaded. A null event object marks
   * initialisation, identified by the options string; an ItemEvent marks a combo selection; any
   * other event is ignored.
   */
  public void event(WSCommonDialog source,EventObject eo,String strOptions)
  {
    boolean bLoaded = source.isDataLoaded();

    if (!bLoaded)
      return;
    
    // Initialisation ?
    if (eo == null)
    {
      if (strOptions == null)
        return;
      
      if (strOptions.equalsIgnoreCase("INIT_1"))
      {
        JTextField tfBaseDN = (JTextField) source.getComponent("BaseDN");
        JTextField tfGroup  = (JTextField) source.getComponent("GroupQuery");
        JTextField tfMemb   = (JTextField) source.getComponent("MemberQuery");
        
        WSXmlUtils.getValueFromXPath(WSMainFrame.getApplication().getDocuments(),"machine://Attr[@name='IPDomainName']/@value");
  
        // Presets are client properties named "Value" plus a combo index, so initialisation uses
        // the index 0 preset. A field is filled only while it is empty, so text already typed is
        // kept.
        String strBaseDN = (String) tfGroup.getClientProperty("Value0");
        
        if (null != strBaseDN && tfGroup.getText().length() == 0)
          tfGroup.setText(strBaseDN);
  
        String strMembDN = (String) tfMemb.getClientProperty("Value0");
        
        if (null != strMembDN && tfMemb.getText().length() == 0)
          tfMemb.setText(strMembDN);
        
        return;
      }
      
      return;
    }

    // Combo selections ?
    if (eo instanceof ItemEvent)
    {
      ItemEvent ie = (ItemEvent) eo;
      
      // A combo change fires a DESELECTED event for the old entry and a SELECTED one for the new;
      // handling only SELECTED sets the fields once per change.
      if (ie.getStateChange() == ItemEvent.SELECTED)
      {
        JTextField tfBaseDN = (JTextField) source.getComponent("BaseDN");
        JTextField tfGroup  = (JTextField) source.getComponent("GroupQuery");
        JTextField tfMemb   = (JTextField) source.getComponent("MemberQuery");
        JComboBox combo = (JComboBox) ie.getSource();
        int idx = combo.getSelectedIndex();        
        // Selecting the third entry gives index 2 and the name "Value2"; with nothing selected the
        // index is -1, giving "Value-1". Unlike initialisation, a preset here overwrites the
        // field, and a field without that property keeps its text.
        String value = "Value" + idx;
        String strBaseDN = (String) tfBaseDN.getClientProperty(value);
        
        if (null != strBaseDN)
          tfBaseDN.setText(strBaseDN);
  
        String strGroup = (String) tfGroup.getClientProperty(value);
        
        if (null != strGroup)
          tfGroup.setText(strGroup);
  
        String strMemb = (String) tfMemb.getClientProperty(value);
        
        if (null != strMemb)
          tfMemb.setText(strMemb);

        return;
      }
      
      return;
    }
  }
}
