package com.torvelia.webshield.escm;

import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSInsetsBorder;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.layout.WSColLayout;

import interfaces.IIdentityPanel;
import interfaces.INAIIdentity;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

/**
    WSIdentityPanel handles the GUI of the policy group panel.
    <p>getPanel() returns a JPanel with a list component and add button;
    <br>The policy group names are read from the "identities" document;
    <br>When add button is pressed, a PolicyGroupsAdd Dialog pops out, and list component data can be refreshed accordingly.
*/

public class WSIdentityPanel implements IIdentityPanel, ActionListener {

        Element m_IdentitiesElmt = null;

        Vector m_IndentityList = null;
        Vector m_PolicyGroupNames = new Vector();
        Vector m_PolicyGroupIDs = new Vector();
        
        JScrollPane m_Scroll = null;
        JList m_List = null;

        JButton m_Create = null;
        JLabel  m_Header = null;

        int[]   m_iSelectedList = null;
    
        /**
         * Returns null when the document table, the "identities" document or an Identities element
         * is missing.
         */
        private Element getRootIdentities(WSAppInterface wsai) {
            Element result = null;
            Hashtable Docs = wsai.getDocuments();
            if (null != Docs) {
                Document doc = (Document)Docs.get("identities");
                if (null != doc) {
                    result = (Element)WSXmlUtils.selectSingleNode(doc.getDocumentElement(),"//Identities");
                }  
            }
            return result;
        }
        
        /**
         * Names, IDs and identity objects are appended in the same order, so index i refers to the
         * same identity in all three lists. Every identity gets an empty type.
         */
        private void readIndentities(WSAppInterface wsai) {
            m_IndentityList = new Vector();
            m_IdentitiesElmt = getRootIdentities(wsai);
            if ((null != m_IdentitiesElmt)) {
                NodeIterator iterator = WSXmlUtils.selectMultiNode(m_IdentitiesElmt,"Identity");
                if (null != iterator) {
                    Element el = null;
                    while (true) {
                        el = (Element)iterator.nextNode();
                        if (null == el) break;
                        String sName = el.getAttribute("Name");
                        String sID = el.getAttribute("Id");
                        m_PolicyGroupNames.add(sName);
                        m_PolicyGroupIDs.add(sID);
                        m_IndentityList.add(new WSNAIIdentity(sName, sID, ""));
                    }    
                }  
                
            }
        }

        
        // Fill m_PolicyGroupNames and m_PolicyGroupIDs from the identities, cached in the workspace; 
        // Obtain m_IdentitiesElmt for passing to PolicyGroupsAdd Dialog
        public void getData() {
            // The identity list is cached in the workspace under "WSIdentityPanel.IdList". Later
            // calls reuse the cached list instead of reading the document again.
            WSAppInterface wsai = WSMainFrame.getApplication();
            Hashtable Workspace = wsai.getWorkspace();
            // The lists are cleared first so that repeated calls rebuild them instead of appending
            // duplicates.
            m_PolicyGroupNames.clear();
            m_PolicyGroupIDs.clear();
            m_IndentityList = (Vector)Workspace.get("WSIdentityPanel.IdList");
            //If the Idlist already exists in workspace, use Policy group names and Ids stored in Idlist to fill name and ID list
            if (null != m_IndentityList) {
                // Even when the cached list is used, the root element is read again from the
                // document, because it is still needed for the add dialog.
                m_IdentitiesElmt = getRootIdentities(wsai);
                WSNAIIdentity identity = null;
                for (int i = 0; i < m_IndentityList.size(); i++) {
                    identity = (WSNAIIdentity) m_IndentityList.get(i);
                    m_PolicyGroupNames.add(identity.getDisplayName());
                    m_PolicyGroupIDs.add(identity.getID());
                }

            }else {  // Create Idlist in workspace
                readIndentities(wsai);
                // The Vector itself is stored, so later calls share this same instance.
                Workspace.put("WSIdentityPanel.IdList", m_IndentityList);
            }
        }
        

        // Create a panel with a list component and a button.
        
        public JPanel getPanel() {
            
            getData();

            JPanel contents = new JPanel();
            contents.setLayout(new WSColLayout());
            contents.setBorder(new WSInsetsBorder(Color.gray,new Insets(5,5,5,5),1));
            
            // Create a list component
            m_List = new JList();
            m_List.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

            m_List.setListData( m_PolicyGroupNames ); 
            m_Scroll = new javax.swing.JScrollPane(m_List);

            m_Header = new 
                JLabel(WSMainFrame.getApplication().getGlobalStrings().loadString("POLICY_GROUPS_LIST"));
            
            m_Create = new 
                JButton(WSMainFrame.getApplication().getGlobalStrings().loadString("POLICY_GROUPS_CREATE"));
            m_Create.setActionCommand("CREATE");
            m_Create.addActionListener(this);
    
            contents.add(m_Header);
            contents.add(m_Scroll);
            contents.add(m_Create); 

            //Fix the height of the list so that adding more policy group names doesn't increase its size.
            Dimension d = m_Scroll.getPreferredSize();
            // Fixed at 110 pixels, so a longer list scrolls instead of growing the panel.
            d.height = 110;
            m_Scroll.setPreferredSize(d);
            return contents;
        }        
        
        // nothing to save
        public boolean saveAndValidate() {
            return true;
        }

        // Handle indentities selected in panel
        public int getIdentityCount() {
            // This must be called before getIdentity, which uses the selection captured here.
            m_iSelectedList = m_List.getSelectedIndices();
            return m_iSelectedList.length;
        }

        public INAIIdentity getIdentity(int index) {
            if ((null != m_IndentityList) && (null != m_iSelectedList)) {
                if ((index >= 0) && (index < m_iSelectedList.length)) {
                    // List rows are built in the same order as m_IndentityList, so row indices map
                    // directly. With rows 0 and 3 selected, getIdentity(1) returns the identity at
                    // index 3.
                    return (INAIIdentity)m_IndentityList.get(m_iSelectedList[index]);
                }

            }
            return null;
        }

        public void actionPerformed(ActionEvent e) {
            
            if ("CREATE".equals(e.getActionCommand())) {
                Hashtable Workspace = WSMainFrame.getApplication().getWorkspace();
                // The data is refreshed first, so the workspace entries set below hold current
                // lists before the dialog opens.
                getData();
                if (null != m_IdentitiesElmt) {
                    Workspace.put("PolicyGroups.Root", m_IdentitiesElmt) ;
                } else {
                    Workspace.remove("PolicyGroups.Root");
                }
                Workspace.remove("PolicyGroups.Modify");
                Workspace.put("PolicyGroups.Name","");
                Workspace.put("PolicyGroups.NameList",m_PolicyGroupNames) ;
                Workspace.put("PolicyGroups.IdList",m_PolicyGroupIDs) ;
                
                WSPolicyGroupsAddDialog dlg = new WSPolicyGroupsAddDialog(WSMainFrame.getFrame(), WSMainFrame.getApplication().getGlobalStrings().loadString("POLICY_GROUPS_CREATE"), true);
                dlg.run();

                //After return from the add dialog, remove the IdList from the workspace and getData() to refresh.
                Workspace.remove("WSIdentityPanel.IdList");
                // The cache entry was removed just above, so this call reads the document again
                // and picks up groups the dialog added. Earlier selection indices refer to the old
                // rows.
                getData();
                m_List.setListData( m_PolicyGroupNames ); 

            }
        }


 
}
