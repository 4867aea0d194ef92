/*
 * Builds the policy group page from the Identity elements of the application's "identities"
 * document: each group becomes a collapsible panel that shows its match logic and rule
 * descriptions, with a Delete button and, except for LDAP-imported groups, a Modify button, both
 * carrying the group Id in their action command. actionPerformed routes the title buttons and
 * these per-group buttons, handing state to the WSPolicyGroupsAdd page through the shared
 * workspace, or deleting Identity elements and, on request, the matching policies in the smtp,
 * http, ftp and pop3 documents. The LDAP import runs as an admin request whose callbacks drive the
 * progress displays and replace the identities document on success. initPanel must run first,
 * since the other methods use the references it stores.
 */
package com.torvelia.webshield.panels.policygroups;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSPolicyGroupsHelper;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.components.WSCollapsablePanel;
import com.torvelia.webshield.components.WSJButton;
import com.torvelia.webshield.components.WSProgressMonitor;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.ui.WSLookAndFeel;
import com.torvelia.webshield.ui.WSUIFactory;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ralnevio.NAIEServicesUI;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
  Panel that lists the current policy groups, displaying the name and basic contents of each group. 
 */
public class WSPolicyGroupsList extends WSBasePanel implements WSCallbackAdminRequest
{
  private WSAppInterface          m_Application   = null;
  private WSAdminRequest          m_AdminRequest  = null;
  private WSStringResources       m_GStringTable  = null;
  private WSProgressIndicator     m_Progress      = null;
  private WSPolicyGroupsHelper    m_Helper        = null;
  private WSProgressMonitor       m_PMonitor      = null;
  private JPanel                  m_ContentsPanel = null;
  /**
   * Identities element found by the last updatePanel, or null when there is none; the import and
   * both delete paths stop while it is null.
   */
  private Element                 m_IdentitiesElmt= null;
  private Hashtable               m_Workspace     = null;
  /**
   * Group names and Ids in display order, cleared and refilled by each updatePanel. These same
   * Vector objects are put into the workspace, so later refills change what the add page was
   * given.
   */
  private Vector                  m_PolicyGroupNames = new Vector();
  private Vector                  m_PolicyGroupIDs   = new Vector();
  /**
   * HTML prefix and suffix wrapped around each group's tooltip, built once in initPanel.
   */
  private String                  m_startTTBkg    = "";
  private String                  m_endTTBkg      = "";
  /**
   * Next value passed to the progress monitor, whose range is 0 to MAX_TICKS; reset to 1 when an
   * import starts and raised by each ProgressCallback.
   */
  private int                     m_iTicks        = 0;
  private static final int MAX_TICKS = 20;
  /**
   * The four title buttons, switched off during an import and back on when it ends or is
   * cancelled.
   */
  private JButton[] m_Buttons = new JButton[4];
  private final String m_strPackage = "com.torvelia.webshield.panels.policygroups";
  private static final String ALL_XPATH = "//PolicyStatement/Identity";
  private static final String PRE_XPATH = "//PolicyStatement/Identity[@ID='";
  private static final String POST_XPATH= "']";
  /**
   * Prefixes of the per-group action commands; the Delete button of group g1 sends "DELETE.g1",
   * and actionPerformed strips the prefix to get back the Id.
   */
  private static final String MODIFY    = "MODIFY.";
  private static final String DELETE    = "DELETE.";

  @Override
  public void initPanel(WSAppInterface application,WSUIAccess uiaccess)
  {
    super.initPanel(application,uiaccess);
    m_Application = application;
    m_AdminRequest= m_Application.getAdminRequest();
    m_Progress    = m_Application.getProgressIndicator();
    m_GStringTable= m_Application.getGlobalStrings();    
    m_Workspace   = m_Application.getWorkspace();
    m_Helper      = new WSPolicyGroupsHelper(m_Application);
    m_ContentsPanel = (JPanel) getComponent("ContentsPanel");
    m_Buttons[0]    = (JButton) getComponent("TitleButton1");
    m_Buttons[1]    = (JButton) getComponent("TitleButton2");
    m_Buttons[2]    = (JButton) getComponent("TitleButton3");
    m_Buttons[3]    = (JButton) getComponent("TitleButton4");
    Color cBkg = UIManager.getColor("ToolTip.background");
    // The mask drops the alpha byte so only RGB goes into the hex colour; 0xFFFFFFE1 becomes
    // "ffffe1".
    m_startTTBkg = "<html><body bgcolor='#" + Integer.toHexString(cBkg.getRGB() & 0xFFFFFF) + "'>";
    m_endTTBkg   = "</body></html>";
  }

  /**
   * Slots left null by initPanel are skipped.
   */
  private void EnableUI(boolean bEnable)
  {
    for (int i = 0 ; i < m_Buttons.length ; i++)
    {
      if (null != m_Buttons[i])
        m_Buttons[i].setEnabled(bEnable);
    }
  }

  /**
   * Nothing is rebuilt when the document table or its "identities" entry is missing, so the
   * current contents stay on screen.
   */
  public void updatePanel()
  {
    Hashtable hash = m_Application.getDocuments();
    
    if (null != hash)
    {
      Document doc = (Document)hash.get("identities");
  
      if (null != doc) 
        updatePanel(doc);
    }
  }
  
  /**
   * Listeners, components and both lists are cleared before rebuilding, so repeated calls neither
   * stack entries nor keep old listeners. A null document leaves zero groups and so shows the
   * empty message.
   */
  public void updatePanel(Document smtpDoc)
  {
    if (null != m_ContentsPanel)
    {
      WSUIFactory.removeAllListeners(m_ContentsPanel);
      m_ContentsPanel.removeAll();
      m_PolicyGroupNames.clear();
      m_PolicyGroupIDs.clear();
      int idx = 0;

      if (null != smtpDoc)
      {
        // The header table has a preferred and a fill column over two preferred rows; its cells
        // are addressed as "column,row", so "0,1" and "1,1" place label and description side by
        // side in the second row.
        double[][] headersize = { { TableLayout.PREFERRED,TableLayout.FILL } , { TableLayout.PREFERRED,TableLayout.PREFERRED} };
        double[][] size2      = { { TableLayout.FILL }, { TableLayout.FILL } };
    
        // The search runs from the document root, so the first Identities element anywhere in the
        // document is used.
        m_IdentitiesElmt  = (Element) WSXmlUtils.selectSingleNode(smtpDoc.getDocumentElement(),"//Identities");

        Element identElmt = null;
        NodeIterator ni = null;

        if (null != m_IdentitiesElmt) 
          ni = WSXmlUtils.selectMultiNode(m_IdentitiesElmt,"Identity");

        while (null != ni && (identElmt = (Element)ni.nextNode()) != null )
        {
          // Counts the groups shown; when it stays zero the empty message is added instead.
          idx++;
          String strName  = identElmt.getAttribute("Name");
          String strId    = identElmt.getAttribute("Id");
          String strLogic = identElmt.getAttribute("Logic");
          String strType = identElmt.getAttribute("Type");
            
          WSCollapsablePanel collapser = new WSCollapsablePanel();
          collapser.setTitle(strName,m_Application.getFont("HEADING"));
          m_ContentsPanel.add(collapser);
          m_PolicyGroupNames.add(strName);
          m_PolicyGroupIDs.add(strId);
          TableLayout miniLayout = new TableLayout(size2);
          TableLayout minorLayout = new TableLayout(headersize);
          minorLayout.setHGap(2);
          minorLayout.setVGap(2);
    
          collapser.setLayout(miniLayout);
          JPanel minorPanel = new JPanel(minorLayout);
          minorPanel.setBackground(WSLookAndFeel.colorPanel);
          WSCellLabel label = new WSCellLabel(m_GStringTable.loadString("DESCRIPTION"));
          label.setFont(m_Application.getFont("PARAM"));
          minorPanel.add(label,"0,1");
          
          WSJButton modifyButton = new WSJButton(m_GStringTable.loadString("MODIFY"));
          WSJButton deleteButton = new WSJButton(m_GStringTable.loadString("DELETE"));
          modifyButton.addActionListener(this);
          deleteButton.addActionListener(this);
          modifyButton.setActionCommand(MODIFY + strId);
          deleteButton.setActionCommand(DELETE + strId);

          // LDAP-imported groups can only be deleted, so they get no Modify button.
          if (!"ldap-imported".equals(strType))
            collapser.addHeaderComponent1(modifyButton);

          collapser.addHeaderComponent2(deleteButton);

          // The description is one logic line followed by one line per Rule, joined by newlines.
          // Logic is compared case-insensitively; any value other than one, all or none adds no
          // logic line.
          String strDescription = "<html>";
        
          if ("one".equalsIgnoreCase(strLogic)) 
            strDescription = strDescription + getLocalStrings().loadString("MATCH_ONE_OF") + "\n";
          
          if ("all".equalsIgnoreCase(strLogic)) 
            strDescription = strDescription + getLocalStrings().loadString("MATCH_ALL_OF") + "\n";
          
          if ("none".equalsIgnoreCase(strLogic)) 
            strDescription = strDescription + getLocalStrings().loadString("MATCH_NONE_OF") + "\n";
        
          NodeIterator ruleIt = WSXmlUtils.selectMultiNode(identElmt,"Rule");
          
          if (null != ruleIt)
          {
            Element ruleElmt = null;
          
            while ( (ruleElmt = (Element) ruleIt.nextNode()) != null )
            {
              // Each rule's CDATA text is turned into readable text by the helper.
              strDescription = strDescription + m_Helper.ConvertRuleToDescription(WSXmlUtils.getElementCDATA(ruleElmt),true) + "\n";
            }
          }

          label = new WSCellLabel(strDescription);
          minorPanel.add(label,"1,1");

          collapser.add(minorPanel,"0,0");

          collapser.collapse();
          String strToolTip = strDescription + "\n ID = " + strId;
          // Newlines become <BR> for HTML. A description "<html>" + "Match one of\nRule A\n" with
          // Id 5 gives "Match one of<BR>Rule A<BR> ID = 5" inside the tooltip wrapper.
          collapser.setToolTipText(m_startTTBkg + strToolTip.replaceAll("[\n]","<BR>") + m_endTTBkg);
        }
      }
      
      if (idx == 0)
      {
        String strMsg = getLocalStrings().loadString("NO_POLICY_GROUPS_DEFINED");
        JLabel label = new JLabel(strMsg,JLabel.CENTER);
        label.setFont(m_Application.getFont("PANEL"));
        m_ContentsPanel.add(label);
        return;
      }
    }
  }

  @Override
  public void startPanel()
  {
    super.startPanel();

    m_Workspace.remove("WSIdentityPanel.IdList"); // Not needed in this panel.

    updatePanel();
  }

  @Override
  public void destroyPanel()
  {    
    // Detaches the listeners that the group buttons and panels hold.
    WSUIFactory.removeAllListeners(m_ContentsPanel);
  }

  /**
   * Appends to v the parent of each matching Identity, that is its PolicyStatement; a null
   * document adds nothing and a null id matches every Identity. A statement with several matching
   * Identity elements is added once per match.
   */
  private void findPolicyStatements(Document doc,String id,Vector v)
  {
    if (null == doc)
      return;
    
    NodeIterator ni = null;
    
    if (null != id)
      ni = WSXmlUtils.selectMultiNode(doc.getDocumentElement(),PRE_XPATH + id + POST_XPATH);
    else
      ni = WSXmlUtils.selectMultiNode(doc.getDocumentElement(),ALL_XPATH);
    
    Node identElmt = null;
    
    // The iterator is used without a null check.
    while ( (identElmt = ni.nextNode()) != null)
    {
      v.add(identElmt.getParentNode());
    }
  }
  
  /**
   * Collects the direct Identity children of m_IdentitiesElmt; the only caller checks that element
   * for null first.
   */
  private Vector findAllIdentities()
  {
    Vector v = new Vector();
    NodeIterator ni = WSXmlUtils.selectMultiNode(m_IdentitiesElmt,"Identity");
    Node identElmt = null;

    while ( (identElmt = ni.nextNode()) != null)
    {
      v.add(identElmt);
    }

    return v;
  }

  /**
   * Searches all four protocol documents, once per Id in the list, or for any Identity when the
   * list is null; callers use only the size, to decide whether to offer removing policies.
   */
  private Vector findMatchingPolicyIdentities(String[] list)
  {
    Vector v = new Vector();
    
    if (null != list)
    {      
      for (int ii = 0 ; ii < list.length ; ii++)
      {
        String id = list[ii];
        findPolicyStatements(m_Application.getDocument("smtp"),id,v);
        findPolicyStatements(m_Application.getDocument("http"),id,v);
        findPolicyStatements(m_Application.getDocument("ftp"),id,v);
        findPolicyStatements(m_Application.getDocument("pop3"),id,v);
      }

      return v;
    }
    
    // All of them...
    findPolicyStatements(m_Application.getDocument("smtp"),null,v);
    findPolicyStatements(m_Application.getDocument("http"),null,v);
    findPolicyStatements(m_Application.getDocument("ftp"),null,v);
    findPolicyStatements(m_Application.getDocument("pop3"),null,v);

    return v;
  }

  /**
   * Removes each non-null element from its document. With bRemovePolicies it first passes the
   * group's Name attribute, not its Id, to NAIEServicesUI for each protocol document.
   */
  private void removeElementsFromVector(Vector v,boolean bRemovePolicies)
  {
    Iterator it = v.iterator();
    Element e;
    
    while (it.hasNext())
    {
      e = (Element) it.next();

      if (null != e)
      {
        if (bRemovePolicies)
        {
          NAIEServicesUI.removeAllPoliciesForIdentity(m_Application.getDocument("smtp"),e.getAttribute("Name"));
          NAIEServicesUI.removeAllPoliciesForIdentity(m_Application.getDocument("http"),e.getAttribute("Name"));
          NAIEServicesUI.removeAllPoliciesForIdentity(m_Application.getDocument("ftp"),e.getAttribute("Name"));
          NAIEServicesUI.removeAllPoliciesForIdentity(m_Application.getDocument("pop3"),e.getAttribute("Name"));
        }

        WSXmlUtils.Remove(e);
      }
    }
  }

  @Override
  public void actionPerformed(ActionEvent ae)
  {
    String command = ae.getActionCommand();
    
    // Add: the workspace entries below are what WSPolicyGroupsAdd reads to set up a new group.
    if ("TitleButton1".equalsIgnoreCase(command))
    {
      if (null != m_IdentitiesElmt)
        m_Workspace.put("PolicyGroups.Root",m_IdentitiesElmt);  // So the next panel knows where to add it.
      else
        m_Workspace.remove("PolicyGroups.Root");
      m_Workspace.remove("PolicyGroups.Modify");              // Tell the next panel we're creating a new group.
      m_Workspace.put("PolicyGroups.Name","");                // Tell the next panel to start with a blank name.
      m_Workspace.put("PolicyGroups.NameList",m_PolicyGroupNames);  // List of like group names that we may wish to manage.
      // Only the add path supplies the Id list.
      m_Workspace.put("PolicyGroups.IdList",m_PolicyGroupIDs);
      m_Application.setPageContents(m_strPackage,"WSPolicyGroupsAdd",null);
    }
    else if ("TitleButton2".equalsIgnoreCase(command))
    {
      // Show the LDAP server settings panel.
      m_Application.setPageContents(m_strPackage,"WSPolicyGroupsLDAPServers",null);
    }
    else if ("TitleButton3".equalsIgnoreCase(command))
    {
      // Import the directory groups as discrete policy groups.
      if (JOptionPane.showConfirmDialog(WSMainFrame.getFrame(),
          getLocalStrings().loadString("IMPORT_FROM_LDAP_SERVERS"),
          m_GStringTable.loadString("PLEASE_CONFIRM"),
          JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
      {
        // Without an Identities element or admin request, the confirmed import does nothing and
        // shows nothing.
        if (null != m_IdentitiesElmt && null != m_AdminRequest)
        {
          EnableUI(false);
          m_Application.setAppEnabled(false);
          // The monitor pops up at once, since both delay settings are zero; ticks start at 1.
          m_iTicks = 1;
          String strMsg = getLocalStrings().loadString("IMPORTING");

          m_PMonitor = new WSProgressMonitor(WSMainFrame.getFrame(),strMsg,"",0,MAX_TICKS);
          m_PMonitor.setMillisToDecideToPopup(0);
          m_PMonitor.setMillisToPopup(0);
          m_Progress.setIndicatorText(strMsg);
          m_Progress.setVisible(true);
          // Runs asynchronously with this panel as callback; the UI stays disabled until
          // CompleteCallback, or a cancel seen in ProgressCallback, turns it back on.
          m_AdminRequest.reqLDAPIdentities(this);
        }
      }
    }
    else if ("TitleButton4".equalsIgnoreCase(command))
    {
      command.substring(DELETE.length());

      if (JOptionPane.showConfirmDialog(WSMainFrame.getFrame(),
          getLocalStrings().loadString("DELETE_ALL_POLICY_GROUPS"),
          m_GStringTable.loadString("PLEASE_CONFIRM"),
          JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
      {
        if (null == m_IdentitiesElmt)
          return;

        boolean bRemovePolicies = false;

        // The second question appears only when some protocol document has a PolicyStatement
        // Identity; answering no deletes the groups but keeps those policies.
        if (findMatchingPolicyIdentities(null).size() > 0)
        {
          if (JOptionPane.showConfirmDialog(WSMainFrame.getFrame(),
              getLocalStrings().loadString("DELETE_MATCHING_CONFIG_POLICY_GROUPS_ALL"),
              m_GStringTable.loadString("PLEASE_CONFIRM"),
              JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            bRemovePolicies = true;
        }

        removeElementsFromVector(findAllIdentities(),bRemovePolicies);      
        // Asks the application for this same page again after the deletion.
        m_Application.setPageContents(m_strPackage,"WSPolicyGroupsList",null);
      }
    }
    else if (command.startsWith(MODIFY))
    {
      // "MODIFY.g1" yields Id "g1", which goes into the XPath predicate unchanged; when no direct
      // Identity child has that Id nothing happens.
      String id = command.substring(MODIFY.length());
      Element elmt = (Element) WSXmlUtils.selectSingleNode(m_IdentitiesElmt,"Identity[@Id='" + id + "']");

      if (null != elmt)
      {
        m_Workspace.put("PolicyGroups.Root",m_IdentitiesElmt);  // So the next panel knows where to add it.
        // The add page edits this element instead of creating one, starting from its current name.
        m_Workspace.put("PolicyGroups.Modify",elmt);            // Tell the next panel to modify an existing element.
        m_Workspace.put("PolicyGroups.Name",elmt.getAttribute("Name"));
        m_Workspace.put("PolicyGroups.NameList",m_PolicyGroupNames);  // List of like group names that we may wish to manage.
        m_Application.setPageContents(m_strPackage,"WSPolicyGroupsAdd",null);
      }
    }
    else if (command.startsWith(DELETE))
    {
      // Same prefix stripping as for Modify; the policy question here looks only at this one Id.
      String ID = command.substring(DELETE.length());

      if (JOptionPane.showConfirmDialog(WSMainFrame.getFrame(),
          getLocalStrings().loadString("DELETE_POLICY_GROUP"),
          m_GStringTable.loadString("PLEASE_CONFIRM"),
          JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
      {        
        if (null == m_IdentitiesElmt)
          return;

        // No matching Identity means the confirmed delete does nothing.
        Element elmt = (Element) WSXmlUtils.selectSingleNode(m_IdentitiesElmt,"Identity[@Id='" + ID + "']");

        if (null != elmt)
        {
          boolean bRemovePolicies = false;

          if (findMatchingPolicyIdentities(new String[]{ ID }).size() > 0 )
          {
            if (JOptionPane.showConfirmDialog(WSMainFrame.getFrame(),
                getLocalStrings().loadString("DELETE_MATCHING_CONFIG_POLICY_GROUPS"),
                m_GStringTable.loadString("PLEASE_CONFIRM"),
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
              bRemovePolicies = true;
          }

          Vector v = new Vector();
          v.add(elmt);
          removeElementsFromVector(v,bRemovePolicies);
          m_Application.setPageContents(m_strPackage,"WSPolicyGroupsList",null);
        }
      }
    }
  }

  /**
   * Nothing is done per record; the whole result is read in CompleteCallback.
   */
  @Override
  public void DimeRecordCallback(WSRequest req,WSDimeRecord dime)
  {    
  }

  /**
   * On success, copies the first Identities element of the response into a new document, stores it
   * as "identities" in place of the old one, and rebuilds the page. On failure it shows the
   * request's error text, or an empty message when req is null. Either way the UI disabled by the
   * import is restored afterwards.
   */
  @Override
  public void CompleteCallback(WSRequest req)
  {
    if (null != req && req.isSuccessful())
    {
      Node n = WSXmlUtils.selectSingleNode(req.m_ResDocument.getDocumentElement(),"//Identities");

      if (null != n)
      {
        if (n.getNodeType() == Node.ELEMENT_NODE)
        {
          Document doc = m_AdminRequest.getParser().newDocument();

          // A node from another document cannot be appended directly in DOM, so it is deep-copied
          // with importNode first.
          doc.appendChild(doc.importNode(n,true));
          m_Application.getDocuments().put("identities",doc);

          updatePanel();
        }
      }
    }
    else
    {
      String strErr = ""; 
      
      if (null != req)
        strErr = req.m_strErrorMsg;

      JOptionPane.showMessageDialog(WSMainFrame.getFrame(),strErr,getLocalStrings().loadString("IMPORT_FAILED"),JOptionPane.INFORMATION_MESSAGE);
    }
    
    // Runs after both outcomes and undoes what the import branch of actionPerformed set up.
    m_PMonitor.close();
    EnableUI(true);
    m_Application.setAppEnabled(true);
    m_Progress.setVisible(false);
  }

  /**
   * Each call shows the message, if any, steps the indicator and moves the monitor on; the first
   * call sets progress 1 and leaves the counter at 2.
   */
  @Override
  public void ProgressCallback(WSRequest req,int task,String strMsg)
  {
    if (null != req)
    {
      if (null != strMsg)
        m_Progress.setIndicatorText(strMsg);

      m_Progress.getIndicator().stepProgress();
      m_PMonitor.setProgress(m_iTicks++);
      
      // On cancel the request is flagged as aborted and the same buttons, application state and
      // indicator are restored as in CompleteCallback.
      if (m_PMonitor.isCanceled())
      {
        req.m_bAborted = true;
        EnableUI(true);
        m_Application.setAppEnabled(true);
        m_Progress.setVisible(false);
      }
    }
  }
}
