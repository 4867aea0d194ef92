package ralnevio;

import interfaces.ITreeListener;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import lanrafen.MutableRuleTreeNode;
import lanrafen.PolicyMutableTreeNode;

/* 
 * Listeners for Tree related events
 */
public class TreeListener implements ITreeListener {
  
  LeftPane leftPane = null;
  
  /**
   * Parent and selection rows saved by the last RefreshParentNode that found a parent. They are
   * reused when the current node has already been detached and getParent returns null.
   */
  PolicyMutableTreeNode m_parent = null;
  int[] m_selectedRows = null;
  
  
  /*
   * constructor
   *
   */
  public TreeListener(LeftPane leftPane) {
    this.leftPane = leftPane;
  }  
  
  
  /*
   * RefreshSelectedNode
   * 
   * Repopulates the selected node
   */
  public void RefreshSelectedNode() {
    
    // Does nothing until both the policy and rules documents are loaded.
    if (leftPane.policyDoc == null || leftPane.rulesDoc == null) {
      return;
    }

    JTree tree = leftPane.xmlTree;    
    SettingsContainer currentSettings = leftPane.getCurrentSettings();
    
    // Update XML Node based on updated settings    
    if (currentSettings != null) {
      
      PolicyMutableTreeNode node = currentSettings.getTreeNode();
      
      
      // Rebuild the node in the tree
      if (node != null)
        node.updateNode();
      else {
        System.out.println("RefreshSelectedNode:Node has lost context");
        return;
      }
      
      //Set the selected path
      TreePath path = new TreePath(node.getPath());
      tree.setSelectionPath(path);
      // Make sure the selected node is visible so that the user knows the
      // change has been effected
      tree.expandPath(path);
      
      // Update XML tree
      int[] rows = tree.getSelectionRows();
      tree.updateUI();
      tree.setSelectionRows(rows);
      
    } else {
      System.out.println("RefreshSelectedNode: No settings container");
    }
    
  }
  
  
  /*
   * RefeshParentNode
   *
   * Repopulates the parent node
   */
  public void RefreshParentNode() {
    
    if (leftPane.policyDoc == null || leftPane.rulesDoc == null) {
      return;
    }

    JTree tree = leftPane.xmlTree;    
    SettingsContainer currentSettings = leftPane.getCurrentSettings();
    
    // Update XML Node based on updated settings    
    if (currentSettings != null) {
      
      PolicyMutableTreeNode node = currentSettings.getTreeNode();
      
      
      // Rebuild the node in the tree
      if (node != null) {

        PolicyMutableTreeNode parentNode = (PolicyMutableTreeNode)node.getParent();
        // Rows are read before the parent is rebuilt, while they still point at the current
        // selection.
        int[] rows = tree.getSelectionRows();

        // Remember the parent and selection so they can be reused once the node is detached
        if (parentNode != null) {
          m_parent = parentNode;
          m_selectedRows = rows;
        } else {
          // Falls back to the parent saved by an earlier call; if none was ever saved, nothing is
          // rebuilt and only a message is printed.
          parentNode = m_parent;
        }

        if (parentNode != null)
          parentNode.updateNode();
        else
          System.out.println("RefreshParentNode:Parent Node has lost context");
      }
      else
        System.out.println("RefreshParentNode:Node has lost context");
      
      // Update XML tree
      tree.updateUI();
      // Restores the saved rows, which may come from an earlier call if the node now has no
      // parent.
      tree.setSelectionRows(m_selectedRows);

    } else {
      System.out.println("RefreshParentNode: No settings container");
    }
    
  }
  
  /*
   * RefreshTree
   *
   * Rebuilds Tree
   */
  public void RefreshTree() {
    
    if (leftPane.policyDoc == null || leftPane.rulesDoc == null) {
      return;
    }

    
    PolicyMutableTreeNode rootNode = (PolicyMutableTreeNode)leftPane.xmlTree.getModel().getRoot();
    if (rootNode == null) {
      return;
    }
    rootNode.removeAllChildren();
    // A new model replaces the old one. The rules tree is inserted as in LeftPane.init: last, or
    // just before the identities pin when identities are shown.
    MutableDOMTreeNode rootTreeNode = new MutableDOMTreeNode(leftPane.policyDoc);
    MutableRuleTreeNode rulesNode = new MutableRuleTreeNode(leftPane.rulesDoc, false, LeftPane.xmlRes);
    leftPane.policyModel = new DefaultTreeModel(rootTreeNode);
    int rulesIndex = rootTreeNode.getChildCount();
    if (leftPane.appConfig.getShowIdentities()) {
      rulesIndex -= 1;  // Skip identities pin
    }
    leftPane.policyModel.insertNodeInto(rulesNode, rootTreeNode, rulesIndex);
    leftPane.xmlTree.setModel(leftPane.policyModel);

    // Row 0 is the root, so after a rebuild the root is selected and its settings are shown.
    leftPane.xmlTree.setSelectionRow(0);
    TreePath path = leftPane.xmlTree.getSelectionPath();

    leftPane.SelectTreeItem(path, false, 0, 0);
    leftPane.xmlTree.updateUI();
  }
  
  
  /*
   * RemoveCurrentNodeFromTree
   *
   * Removes the selected policy from the tree and selects the parent.
   *
   */
  public void RemoveCurrentNodeFromTree() {
    TreePath parentPath = null;
    
    SettingsContainer currentSettings = leftPane.getCurrentSettings();

    // The right pane is cleared first because its settings UI belongs to the node being removed.
    leftPane.getRightPane().removeAll();
    leftPane.getRightPane().updateUI();  //Remove the Settings UI from the right pane since the node is going away

    if (currentSettings != null) {
      
      PolicyMutableTreeNode node = currentSettings.getTreeNode();
      
      // Remember the path of the parent node
      if (node != null) {
        PolicyMutableTreeNode parentNode = (PolicyMutableTreeNode)node.getParent();
        // The parent path is taken now, before RefreshParentNode rebuilds the parent, so it can be
        // selected afterwards.
        if (parentNode != null)
          parentPath = new TreePath(parentNode.getPath());
      }
      
    }

    
    RefreshParentNode();

    //Set the selected path
    if (parentPath != null) {
      leftPane.xmlTree.setSelectionPath(parentPath);
      leftPane.SelectTreeItem(parentPath, false, 0, 0);
    }
    
  }


  
  
}
