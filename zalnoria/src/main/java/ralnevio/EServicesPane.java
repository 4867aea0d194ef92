/*
 * Lays out a tree-based editor on the left and a settings area on the right inside a split pane,
 * and forwards most configuration calls to the left pane or to its appConfig object. The policy
 * and rules DOM documents are stored here and also handed to the left pane. Reload rebuilds the
 * tree model from them and places the rules node among the policy children. createDomain and
 * copyGlobalIntoDomain edit the policy document directly. showDialog walks GlobalSettings to a
 * named setting and opens a Settings class loaded by reflection, wired to the shared documents and
 * the left-pane helpers. When policy restriction is on, init reads policyDoc, so the documents are
 * expected to be set before it runs.
 */
package ralnevio;

import interfaces.IApplicationHelper;
import interfaces.ISettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.io.InputStream;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import lanrafen.DOMUtil;
import lanrafen.MutableRuleTreeNode;
import lanrafen.PolicyMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

///////////////////////////////////////////////////////////////////////////////
//  Class:  EServicesPane
//
//          Top-level editor class to show Policies and Rules in a Tree panel
//          (left), and configuration settings in the right pane
///////////////////////////////////////////////////////////////////////////////
public class EServicesPane extends JPanel
{
   JSplitPane splitPane = new JSplitPane();
   BorderLayout borderLayout1 = new BorderLayout();
   LeftPane leftPane = new LeftPane();
   RightPane rightPane = new RightPane();
   Vector telnoFen = new Vector(); // List of Global tasks

   // Copies of the policy and rules documents passed to the left pane.
   Document policyDoc = null;
   Document rulesDoc = null;

   Border border1;

   public EServicesPane()
   {
      try
      {
         // The right pane is linked to the left pane before layout. Any exception from either step
         // is only printed, which can leave the panel partly built.
         leftPane.setRightPane(rightPane);
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   public void applySize(int width, int height)
   {
      setSize(width, height);
   }

   public void setParentFrame(Frame parent)
   {
      leftPane.appConfig.setParentFrame(parent);
   }

   public void setTreeBackground(Color bg)
   {
      leftPane.setTreeBackground(bg);
   }

   public void setRightPaneBackground(Color bg)
   {
      leftPane.appConfig.setRightPaneBackground(bg);
      rightPane.setBackground(bg);
   }

   public void setBannerColor(Color top, Color bot)
   {
      leftPane.setBannerColor(top, bot);
   }

   public void setShowBanner(boolean show)
   {
      leftPane.appConfig.setShowBanner(show);
   }

   public void setAppletBackground(Color bg)
   {
      leftPane.appConfig.setAppletBackground(bg);
   }

   public void setTableHeaderBackground(Color bg)
   {
      leftPane.appConfig.setTableHeaderBackground(bg);
   }

   /**
    * The show flags below write static LeftPane fields, so they apply to every LeftPane instance,
    * and they are mirrored into this pane's appConfig.
    */
   public void setShowGlobal(boolean show)
   {
      LeftPane.m_ShowGlobal = show;
      leftPane.appConfig.setShowGlobal(show);
   }

   public void setShowPolicies(boolean show)
   {
      LeftPane.m_ShowPolicies = show;
      leftPane.appConfig.setShowPolicies(show);
   }

   public void setShowAuxIdentities(boolean show)
   {
      LeftPane.m_ShowAuxIdentities = show;
      leftPane.appConfig.setShowIdentities(show);
   }

   public void setShowGlobalAsPolicy(boolean show)
   {
      LeftPane.m_ShowPoliciesAsGlobal = show;
      leftPane.appConfig.setShowPoliciesAsGlobal(show);
   }

   public void setAllowKoreanFormats(boolean enable)
   {
      leftPane.appConfig.setAllowKoreanFormats(enable);
   }

   public void setShowContextHelp(boolean show)
   {
      leftPane.appConfig.setShowContextHelp(show);
   }

   /**
    * Unlike the other flags, this one sets only the static LeftPane field and has no appConfig
    * counterpart.
    */
   public void setExpandTreeOnInit(boolean expand)
   {
      LeftPane.m_ExpandFirstNode = expand;
   }

   public void applyLocale(Locale loc)
   {
      setLocale(loc);
      leftPane.applyLocale(loc);
   }

   public void setPolicyDocument(Document doc)
   {
      // The stored copy is what createDomain, showDialog, displayDialog and init read.
      policyDoc = doc;
      leftPane.setPolicyDocument(doc);
   }

   public void setRulesDocument(Document doc)
   {
      rulesDoc = doc;
      leftPane.setRulesDocument(doc);
   }

   public void setCodebase(String base)
   {
      leftPane.setCodebase(base);
   }

   public void setPluginResourceList(InputStream in)
   {
      // Not implemented.
   }

   public void setProductHelper(IApplicationHelper helper)
   {
      leftPane.setApplicationHelper(helper);
   }

   public void setReadOnly(boolean readonly)
   {
      leftPane.appConfig.setReadOnly(readonly);
   }

   public void setAllowPolicyManagement(boolean allow)
   {
      leftPane.appConfig.setAllowPolicyManagement(allow);
   }

   /**
    * init reads these values back through getRestrictPolicies and getPolicyCount to decide whether
    * to show the license error.
    */
   public void setRestrictPolicies(boolean bFlag, int policyCount)
   {
      leftPane.appConfig.setRestrictPolicies(bFlag, policyCount);
   }
   public void addDisabledSettings(String settingName)
   {
      leftPane.appConfig.addDisabledSettings(settingName);
   }

   /**
    * The parameters shadow the fields. If the tree has no root, nothing happens, not even storing
    * the new documents. The tree nodes are built from the left pane's documents after the setters
    * have passed them in.
    */
   public void Reload(Document policyDoc, Document rulesDoc)
   {
      // The cast requires the current root to be a PolicyMutableTreeNode, otherwise a
      // ClassCastException is thrown.
      PolicyMutableTreeNode root =
            (PolicyMutableTreeNode)leftPane.xmlTree.getModel().getRoot();
      if ( root != null )
      {
         root.removeAllChildren();

         setPolicyDocument(policyDoc);
         setRulesDocument(rulesDoc);

         MutableDOMTreeNode model =
            new MutableDOMTreeNode(leftPane.policyDoc);
         MutableRuleTreeNode rulesModel =
            new MutableRuleTreeNode(leftPane.rulesDoc,false,LeftPane.xmlRes);
         leftPane.policyModel = new DefaultTreeModel(model);
         // Append the Rules Node...
         int rulesIndex = model.getChildCount();
         // Example: a policy root with 3 children and identities shown gives index 2, so the rules
         // node goes before the last child. With identities hidden it is appended at index 3.
         if (leftPane.appConfig.getShowIdentities())
         {
            rulesIndex -= 1;  // Skip identities pin
         }
         leftPane.policyModel.insertNodeInto(rulesModel, model, rulesIndex);

         leftPane.xmlTree.setModel(leftPane.policyModel);

         // Selecting row 0 and passing its path to SelectTreeItem leaves an item selected after
         // the model swap. updateUI then refreshes the tree's look.
         leftPane.xmlTree.setSelectionRow(0);
         TreePath path = leftPane.xmlTree.getSelectionPath();
         leftPane.SelectTreeItem(path, false, 0, 0);

         leftPane.xmlTree.updateUI();
      }
   }

   public void doToolbarAction(String cmd, String dir)
   {
      leftPane.doToolbarAction(cmd, dir);
   }

   // Global Task Framework
   public boolean doTask(String taskName)
   {
      // Returns true only when the global settings container has settings. The task name travels
      // as the second argument, with the fixed command "TelnoFen".
      SettingsContainer tab = leftPane.getGlobalSettings();
      if (tab.hasSettings())
      {
         tab.doToolbarAction("TelnoFen", taskName);
         return true;
      }
      return false;
   }

   public Node createDomain(String domainName, boolean addGlobal)
   {
      Element domain = null;
      // Only direct children of the document are scanned, so PolicySet must be the root element.
      // Names match exactly and case-sensitively through compareTo == 0. Returns null when no
      // PolicySet is found.
      NodeList childList = policyDoc.getChildNodes();
      Node policySet;

      for (int i = 0; i < childList.getLength(); i++)
      {
         policySet = childList.item(i);
         if (policySet.getNodeType() != Node.ELEMENT_NODE)
            continue;

         // Builds <Domain name=domainName> holding <Policies name="Policies"/> and <AuxIdentities
         // name="Auxiliary Groups"/>, then appends it as the last child. Existing names are not
         // checked, so repeated calls add duplicate Domain elements.
         if (policySet.getNodeName().compareTo("PolicySet") == 0)
         {
            // <Domain name="string">
            domain = policyDoc.createElement("Domain");

            domain.setAttribute("name", domainName);

            // <Policies name="Policies"> (uses fixed name)
            Element policies = policyDoc.createElement("Policies");
            policies.setAttribute("name", "Policies");
            domain.appendChild(policies);

            // <AuxIdentities name="Auxiliary Groups"> (uses fixed name)
            Element identities = policyDoc.createElement("AuxIdentities");
            identities.setAttribute("name", "Auxiliary Groups");
            domain.appendChild(identities);

            // Global policies are copied into the new Policies element before the domain is
            // attached to the PolicySet.
            if (addGlobal)
            {
               copyGlobalIntoDomain(policies, policySet);
            }

            policySet.appendChild(domain);
            return domain;
         }
      }
      return null;
   }

   void copyGlobalIntoDomain(Node policies, Node policySet)
   {
      Node globalSettings, policy;
      NodeList childList = policySet.getChildNodes();
      NodeList childNodes;

      // Every GlobalSettings element under policySet contributes its direct Policy children, in
      // document order.
      for (int i = 0; i < childList.getLength(); i++)
      {
         globalSettings = childList.item(i);
         if (globalSettings.getNodeType() != Node.ELEMENT_NODE)
            continue;
         if (globalSettings.getNodeName().compareTo("GlobalSettings") == 0)
         {
            childNodes = globalSettings.getChildNodes();

            for (int j = 0; j < childNodes.getLength(); j++)
            {
               policy = childNodes.item(j);

               if (policy.getNodeType() != Node.ELEMENT_NODE)
                  continue;
               if (policy.getNodeName().compareTo("Policy") == 0)
               {
                  // cloneNode(false) is a shallow DOM clone: it copies the Policy element and its
                  // attributes but none of its children, so PolicyStatement content is not carried
                  // into the domain.
                  policies.appendChild(policy.cloneNode(false));
               }
            }
         }
      }
   }

   /* Allows opening a Policy Statement Setting Dialog directly.
      Only Global policies are supported (isGlobal must be true).
      defaultPolicy is the ID of the Global Policy.
      defaultDialog is the name of the policy statement setting to show.
      domainUsed and defaultSettings are not used.
   */
   public int showDialog(boolean isGlobal, String domainUsed,
                            String defaultPolicy, String defaultSettings,
                            String defaultDialog)
   {
      Node rootNode = DOMUtil.getRoot(policyDoc, "PolicySet");
      Node policyNode;

      // Returns 0 when the request is not global, when no Policy carries the given ID, when no
      // setting has a matching name, or when displayDialog fails. Otherwise it returns the
      // dialog's own result.
      if (isGlobal)
      {
         // Find Global Node
         policyNode = DOMUtil.getNode(rootNode, "GlobalSettings");
      }
      else
      {
         return 0;   // Domain not supported
      }

      // Get the requested Policy node
      policyNode = DOMUtil.locateNodeWithID(policyNode, "Policy",
                                               defaultPolicy);

      if (policyNode == null)
      {
         return 0;   // Policy Not Found
      }

      // Find the Policy Statement for the Policy
      policyNode = DOMUtil.getNode(policyNode, "PolicyStatement");

      // Locate the Policy Settings node by name
      NodeList settingsList = policyNode.getChildNodes();
      Node settingsNode;
      String name;

      // Only element children of the PolicyStatement are checked. Those without a name attribute
      // are skipped, and the first exact name match wins.
      for (int i = 0; i < settingsList.getLength(); i++)
      {
         settingsNode = settingsList.item(i);
         if (settingsNode.getNodeType() != Node.ELEMENT_NODE)
            continue;

         // "setting_name"
         name   = DOMUtil.getAttr(settingsNode, "name");
         if (name == null || name.compareTo(defaultDialog) != 0)
            continue;

         // Found Match, create the Dialog and return result
         return displayDialog(settingsNode);
      }

      // Not found...
      return 0;
   }

   /**
    * Example: a package attribute of "a.b" loads class "a.b.Settings" through Class.forName and
    * its no-argument constructor, then casts it to ISettings. A node without the attribute returns
    * 0 at once.
    */
   int displayDialog(Node node)
   {
      // Locate the Class Name, and call new on it
      String pkgName = DOMUtil.getAttr(node, "package");
      if (pkgName == null)
         return 0;

      String className = pkgName + ".Settings";

      ISettings iSettings = null;
	  try
      {
         Class clazz = null;
         clazz = Class.forName(className);
         if (clazz != null)
         {
            iSettings = (ISettings)clazz.newInstance();
         }

         // All the setters run before doModal, so the dialog gets a null codebase, this panel's
         // locale, the left pane's helper, UI config and tree listener, both root documents and
         // the node.
         iSettings.setCodebase(null);
         iSettings.setLocale(getLocale());
         iSettings.setApplicationHelper(leftPane.getHelper());
         iSettings.setUIConfig(leftPane.appConfig);
         iSettings.setTreeListener(leftPane.getTreeListener());
         iSettings.setRootDocuments(policyDoc, rulesDoc);
         iSettings.setDOMNode(node, null);

         // Any failure while loading, instantiating, wiring or showing the dialog is printed and
         // falls through to return 0.
         return iSettings.doModal(ISettings.DLGTYPE_SETTINGS);
      }
      catch ( Exception e )
      {
         e.printStackTrace();
      }
      return 0;
   }

   public void removeAllPoliciesForIdentity(String identity)
   {
      leftPane.removeIdentity(identity);
   }

   public void renameAllPoliciesForIdentity(String oldIdentity,
                                              String newIdentity)
   {
      leftPane.renameIdentity(oldIdentity, newIdentity);
   }

   // Registers a policy statement setting dependency with the UI config.
   public void addPolicySettingDependency(String ownerSettingName,
                                          String ttl, String setting)
   {
      leftPane.appConfig.addPolicySettingDependency(
                           ownerSettingName, ttl, setting);
   }

   /**
    * The left pane is initialised first, and only then are its global tasks read and stored in the
    * application helper.
    */
   void init()
   {
      // Sets up the left pane
      leftPane.init();
      // Access Global Tasks and stuff it into the App Helper object for
      //  use in other plugins
      leftPane.getHelper().setTelnoFen(leftPane.getTelnoFen());

      // Show a license error when the domain has more policy statements
      //  than allowed.
      if (leftPane.appConfig.getRestrictPolicies())
      {
         // Each missing level (PolicySet root, first Domain, its Policies) ends the check
         // silently. Only the first Domain is examined.
         Node root = DOMUtil.getRoot(policyDoc, "PolicySet");

         if (root == null) return;

         Node domain = DOMUtil.getNode(root, "Domain");
         if (domain == null) return;

         Node policies = DOMUtil.getNode(domain, "Policies");

         if (policies == null) return;

         int count = DOMUtil.countNodes(policies, "PolicyStatement");

         // Example: an allowed count of 5 with 6 PolicyStatement nodes shows the error. A count of
         // exactly 5 does not.
         if (count > leftPane.appConfig.getPolicyCount())
         {
			leftPane.showLicenseError();
         }
      }
   }

   // Component layout initialization
   private void jbInit() throws Exception
   {
      border1 = BorderFactory.createLineBorder(Color.gray,1);

      this.setBackground(Color.lightGray);
      this.setLayout(borderLayout1);
      leftPane.setBackground(Color.white);
      splitPane.setBackground(Color.white);
      splitPane.setBorder(null);
      // The divider is 4 pixels wide, and the left pane starts 175 pixels wide. Both panes are
      // added before the divider is placed.
      splitPane.setDividerSize(4);
      rightPane.setBackground(Color.white);
      this.add(splitPane, BorderLayout.CENTER);
      splitPane.add(leftPane, JSplitPane.LEFT);
      splitPane.add(rightPane, JSplitPane.RIGHT);
      splitPane.setDividerLocation(175);
   }
}
