/*
 * A panel whose multi-select JTree lists rules and rule groups from the rules document, plus
 * anti-virus, anti-spam, file-filtering and mail-filtering setting nodes for non-global policies.
 * valueChanged prunes the selection as it changes and tells the PropertiesPane which action set to
 * show. saveAndValidate copies the final selection's DOM nodes into a vector that the dialog reads
 * through getSelectedNodes. setPropertiesPane and setNodes must both be called before the tree is
 * used.
 */
package talrenix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import lanrafen.DOMUtil;
import lanrafen.MutableRuleTreeNode;
import lanrafen.PolicyMutableTreeNode;
import lanrafen.ShortcutResourceBundle;

import org.w3c.dom.Node;

public class TreePanel extends JPanel implements TreeSelectionListener 
{
    JScrollPane treeScroll = new JScrollPane();
    public JTree tree = new JTree();
    JLabel availableSettingsLabel = new JLabel();
    Node m_RulesNode = null;
    Node m_CurNode = null;
    DefaultTreeModel rulesModel = null;
    /**
     * Discontiguous mode is set in the constructor; setNodes installs this model on the tree.
     */
    DefaultTreeSelectionModel treeSelect = new DefaultTreeSelectionModel();
    PropertiesPane propPane = null;
    /**
     * Filled only by saveAndValidate and replaced on each successful call.
     */
    Vector m_SelectedNodes = new Vector();
    Settings m_Settings = null;
    ShortcutResourceBundle res = null;
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    /**
     * Set by valueChanged: true when the first remaining selection is a Rule or RuleGroup.
     */
    boolean m_RulesSelected = false;
    /**
     * Section name passed to DOMUtil.isSettingsInPolicy to decide whether rules are offered at
     * all.
     */
    static String CONTENT_SETTINGS = "Content Settings";
    
    public TreePanel(Settings settings) 
    {
        try 
        {
            m_Settings = settings;
            res = Settings.res;
            jbInit();
            
            treeSelect.setSelectionMode(DefaultTreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
            tree.addTreeSelectionListener(this);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
    
    public void setPropertiesPane(PropertiesPane pp) 
    {
        propPane = pp;
    }
    
    /**
     * Rebuilds the model on every call. If the policy lacks content settings, all rule children
     * are dropped. For a non-global policy, each setting node is inserted at index 0, so the last
     * inserted shows first: anti-virus, anti-spam, file filtering, mail filtering, then the rules.
     */
    public void setNodes(Node rulesNode, Node curNode) 
    {
        m_CurNode = curNode;
        m_RulesNode = rulesNode;
        MutableRuleTreeNode rulesRootMTN = 
            new MutableRuleTreeNode(rulesNode, true, m_Settings.getXMLResource());
        
        // When Content Settings is not present in the policy,
        // remove all the settings from the policy tree.
        if (!DOMUtil.isSettingsInPolicy(curNode, CONTENT_SETTINGS))
        {
            rulesRootMTN.removeAllChildren();
        }
        
        rulesModel = new DefaultTreeModel(rulesRootMTN);
    
        if (!m_Settings.isGlobalPolicy()) 
        {
            // Mail Filtering
            MailFilteringMutableTreeNode mailFilteringMTN =
                new MailFilteringMutableTreeNode(m_CurNode);
            // A setting node is shown only if its name is not disabled in the UI config and
            // didCreate reports true.
            if (this.IsDisabledSetting(mailFilteringMTN.getDOMNode()) == false && mailFilteringMTN.didCreate())
            {
                mailFilteringMTN.setDisplayName(res.getString("MF"));
                rulesModel.insertNodeInto(mailFilteringMTN, rulesRootMTN, 0);
            }
            
            // File Filtering
            FileFilteringMutableTreeNode fileFilteringMTN =
                new FileFilteringMutableTreeNode(m_CurNode);
            if (this.IsDisabledSetting(fileFilteringMTN.getDOMNode()) == false && fileFilteringMTN.didCreate())
            {
                fileFilteringMTN.setDisplayName(res.getString("FF"));
                rulesModel.insertNodeInto(fileFilteringMTN, rulesRootMTN, 0);
            }
            
            // Anti-Spam Settings
            SpamMutableTreeNode spamSettingsMTN =
                new SpamMutableTreeNode(m_CurNode);
            if (this.IsDisabledSetting(spamSettingsMTN.getDOMNode()) == false && spamSettingsMTN.didCreate()) 
            {
                spamSettingsMTN.setDisplayName(res.getString("AS"));
                rulesModel.insertNodeInto(spamSettingsMTN, rulesRootMTN, 0);
            }
            
            // Anti-Virus Settings
            AVMutableTreeNode avSettingMTN =
                new AVMutableTreeNode(m_CurNode);
            if (this.IsDisabledSetting(avSettingMTN.getDOMNode()) == false && avSettingMTN.didCreate()) 
            {
                avSettingMTN.setDisplayName(res.getString("AV"));
                rulesModel.insertNodeInto(avSettingMTN, rulesRootMTN, 0);
            }
        }
        
        // Model, selection model and renderer are installed together each time.
        tree.setModel(rulesModel);
        tree.setSelectionModel(treeSelect);
        tree.setCellRenderer(new PolicyTreeRenderer());
    }
    
    /**
     * Returns true only when the node's name attribute appears in the UI config's disabled list; a
     * null node, a missing name or an exception in the lookup gives false.
     */
    boolean IsDisabledSetting(Node aNode)
    {
        Vector disabledNodes = m_Settings.getUIConfig().getDisabledSettings();
    
        try
        {
            Node anXmlNode = aNode;
            if (anXmlNode == null)
                return false;
                
            String nodeName = DOMUtil.getAttr(anXmlNode,"name");
            if (nodeName == null)
             return false;
    
            if (disabledNodes.indexOf(nodeName) != -1)
                return true;
    
            return false;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Copies the DOM node of each selected path into m_SelectedNodes and returns true. With
     * nothing selected, it shows a message, returns false and keeps the previous contents. Every
     * tree node is cast to PolicyMutableTreeNode.
     */
    public boolean saveAndValidate() 
    {
        TreePath[] selections = tree.getSelectionPaths();
        if(selections!=null)
        {
            m_SelectedNodes.removeAllElements();
            for (int i =0; i<selections.length; i++)
            {
                PolicyMutableTreeNode selNode = 
                    (PolicyMutableTreeNode) selections[i].getLastPathComponent();
                m_SelectedNodes.add(selNode.getDOMNode());
            }
            return true;
        }
        
        JOptionPane.showMessageDialog(this,
                                      res.getString("NoItem"),
                                      res.getString("Error"),
                                      JOptionPane.INFORMATION_MESSAGE);
        return false;
    }
    
    public Vector getSelectedNodes() 
    {
        return m_SelectedNodes;
    }
    
    public boolean isRuleSelected() 
    {
        return m_RulesSelected;
    }
    
    /**
     * With several items selected, anything other than a Rule or RuleGroup is deselected, as is
     * any group selected along with one of its rules. For example, picking group G and its rule R
     * leaves only R. The first remaining selection then picks the action set shown in the
     * properties pane.
     */
    public void valueChanged(TreeSelectionEvent e) 
    {
        TreePath[] selections = tree.getSelectionPaths();
        if ( selections==null )
        {
            return;
        }
        if ( selections.length>1 ) 
        {
            for (int i=0; i<selections.length; i++) 
            {
                PolicyMutableTreeNode aSelection = 
                    (PolicyMutableTreeNode)selections[i].getLastPathComponent();
                Node selectionNode = aSelection.getDOMNode();
                if ( ! (selectionNode.getNodeName().compareTo("Rule") == 0 
                        || selectionNode.getNodeName().compareTo("RuleGroup") == 0 ) )
                {
                    // Removing a path fires another selection event, which re-enters this method
                    // with the smaller selection.
                    tree.removeSelectionPath(selections[i]);
                } 
                else if (selectionNode.getNodeName().compareTo("Rule") == 0)
                {
                    for (int j=0; j <selections.length; j++) 
                    {
                        PolicyMutableTreeNode select = 
                            (PolicyMutableTreeNode)selections[j].getLastPathComponent();
                        if ( select == aSelection.getParent()) 
                            tree.removeSelectionPath(selections[j]);
                    }
                }
            }
        }
        
        // Read again because paths may have been removed above.
        selections = tree.getSelectionPaths();
        if ( selections==null)
        {
            m_RulesSelected = false;
            return;
        }
        
        PolicyMutableTreeNode aSelected = 
                    (PolicyMutableTreeNode)selections[0].getLastPathComponent();
        if (aSelected != null)
        {
            Node selObj = aSelected.getDOMNode();
            // Rules and rule groups use the "CF" action set and reload its defaults.
            String actionS = "CF";
            if (selObj.getNodeName().compareTo("Rule") == 0 ||
                selObj.getNodeName().compareTo("RuleGroup") == 0)
            {
                propPane.loadDefaultActions(actionS);
                propPane.updateActionsText(actionS);
                m_RulesSelected = true;
                return;
            }
            else
            {
                // Setting nodes are matched by their name attribute. An unmatched name keeps "CF"
                // but, unlike rules, does not reload defaults. Only anti-virus resets its
                // defaults.
                String str = DOMUtil.getAttr(selObj,"name");
                if (null != str)
                {
                    if (str.equals("McAfee Anti-Virus Settings"))
                    {
                        actionS = "AV";
                        
                        // Reset default anti-virus actions
                        propPane.loadDefaultActions(actionS);
                    }
                    else if (str.equals("McAfee Anti-Spam Settings"))
                        actionS = "AS";
                    else if (str.equals("Format Blocking"))
                        actionS = "FF";
                    else if (str.equals("Mail Size Limiting"))
                        actionS = "MF";
                        
                    propPane.updateActionsText(actionS);
                }
            }
            // Setting items never count as rules, so buttonOK_actionPerformed skips application
            // validation for them.
            m_RulesSelected = false;
        }
    }
    
    /**
     * The root is hidden, so the top level shows the setting nodes and rule groups directly.
     */
    void jbInit() throws Exception 
    {
        this.setBorder(BorderFactory.createEtchedBorder());
        this.setLayout(verticalFlowLayout1);
        treeScroll.setBorder(BorderFactory.createLoweredBevelBorder());
        treeScroll.setPreferredSize(new Dimension(386, 150));
        availableSettingsLabel.setPreferredSize(new Dimension(200, 20));
        availableSettingsLabel.setLabelFor(tree);
        // The label text uses the filtered string, while the mnemonic is taken from the unfiltered
        // one.
        availableSettingsLabel.setText(res.getFilteredString("AvailableSettings"));
        if (null != availableSettingsLabel.getLabelFor())
        {
            availableSettingsLabel.setDisplayedMnemonic(
                 ShortcutResourceBundle.getMneumonicFromString(
                 res.getString("AvailableSettings")));
        }
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        this.add(availableSettingsLabel, null);
        this.add(treeScroll, null);
        treeScroll.getViewport().add(tree, null);
    }
}
