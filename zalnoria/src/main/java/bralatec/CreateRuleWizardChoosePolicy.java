/*
 * Wizard page where the user checks the policies the rule applies to. extraInit builds a
 * CheckboxTree from the document's GlobalSettings element. Every selection change, mouse press or
 * key press reads the checkbox of the selected row and adds or removes its DOM node in the shared
 * wizard data. All checked items must share one policy type, which is kept here and copied to the
 * wizard data for the actions page; the page allows moving forward only while something is
 * checked.
 */
package bralatec;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;

import lanrafen.DOMUtil;
import lanrafen.MultilineLabel;

import calvitro.Wizard;
import calvitro.WizardPage;

import org.w3c.dom.Node;

public class CreateRuleWizardChoosePolicy extends WizardPage 
{
	CreateRuleWizardData wizardData;
    /**
     * Type shared by all checked items; null while nothing is checked.
     */
    String m_PolicyType;
	
	public CreateRuleWizardChoosePolicy(Wizard parent, CreateRuleWizardData wizardData)
	{
		super(parent);
		this.wizardData = wizardData;
		
        try
        {
            // If jbInit throws, extraInit is skipped and the tree keeps its default model; the
            // error is only printed.
            jbInit();
            extraInit();
        } 
		catch (Exception e) 
		{
            e.printStackTrace();
        }
	}
	
    public String getTitle()
    {
        return wizardData.res.getFilteredString("policies_title");
    }
	  
	private void extraInit()
	{
        Node policyDoc = wizardData.getPolicyDoc().getRoot();
        // The document's first child is searched for GlobalSettings; without it the tree keeps its
        // default model.
        Node docElmnt = policyDoc.getFirstChild();
        if (docElmnt != null)
        {
            Node globalSetNode = DOMUtil.getNode(docElmnt,"GlobalSettings");
            if (globalSetNode != null)
            {
                // Constructing the root node builds the whole tree: Policy children and their
                // PolicyStatement grandchildren.
                m_PolicyModel = new DefaultTreeModel(new CheckboxDomTreeNode(globalSetNode, wizardData.xmlRes));
                policyTree.setModel(m_PolicyModel);
            }
        }

		// Refreshes navigation from canGoForward, which stays false until a policy is stored.
		updateButtons();
	}
	
    void addTreeSelection()
    {
        //get selected element from the tree
        CheckboxDomTreeNode selecteditem 
            = (CheckboxDomTreeNode) policyTree.getSelectionPath().getLastPathComponent();
        CheckboxDomTreeNode parentselecteditem = 
            (CheckboxDomTreeNode) policyTree.getSelectionPath().getParentPath().getLastPathComponent();              
        Node node = selecteditem.getDomNode();
        Node parentnode = parentselecteditem.getDomNode();
        String type; 
        // A Policy row carries its own type, while a PolicyStatement row takes the type of its
        // parent Policy row. Example: checking a statement under type "A" sets m_PolicyType to
        // "A"; checking one under "B" afterwards shows invalid_policy_type and unchecks it.
        if ("Policy".equals(node.getNodeName())) {
            type = DOMUtil.getAttr(node,"type");
        }else{
            type = DOMUtil.getAttr(parentnode,"type");
        }

        if (selecteditem.getCheckBox().isSelected())
        {
            if(m_PolicyType==null){
                m_PolicyType=type;
            }

            if(m_PolicyType.compareTo(type)!=0){
                JOptionPane.showMessageDialog(this.getParent(), 
                wizardData.res.getString("invalid_policy_type"));
                selecteditem.getCheckBox().setSelected(false);
            }
            else if(!wizardData.isPolicySelected(node)){
                wizardData.addSelectedPolicy(node);
            }
        }
        else{
            if(wizardData.isPolicySelected(node)){
                wizardData.removeSelectedPolicy(node);
            }
            // Clearing the last item resets the type so a different type may be chosen.
            if(wizardData.getSelectedPolicies().length==0){
                m_PolicyType=null;
            }
        }
        // Copied on every call, null included, so the actions page sees the current type.
        wizardData.setSelectedPolicyType(m_PolicyType);
    }
	
    void policyTree_valueChanged(TreeSelectionEvent e) 
    {
        // addTreeSelection reads the selection path and its parent, so each handler checks for a
        // selection first.
        if(policyTree.getSelectionCount() > 0) 
            addTreeSelection();
		updateButtons();
    }
	
    void policyTree_mousePressed(MouseEvent e) 
    {
        if(policyTree.getSelectionCount() > 0) 
            addTreeSelection();
        
		updateButtons();
    }
	
    void policyTree_keyPressed(KeyEvent e) 
    {
        if(policyTree.getSelectionCount() > 0) 
            addTreeSelection();
        
		updateButtons();
	}
	
    public boolean canGoForward()
    {   
        return wizardData.isAPolicySelected();
    }

	public int stepsForward()
	{
		return super.stepsForward();
	}
        
	public int stepsBackward()
	{
		return super.stepsBackward();
	}
	
	public boolean beforeExitToNextPage()
	{
		return super.beforeExitToNextPage();
	}
        
	
    JPanel leftPanel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel rightPanel = new JPanel();
    JLabel policiesListLabel = new JLabel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    MultilineLabel instructionsLabel = new MultilineLabel();
    /**
     * The checkboxes hold the checked state; the row selection only tells which item to examine.
     */
    CheckboxTree policyTree = new CheckboxTree();
    DefaultTreeModel m_PolicyModel = null;
    JScrollPane policiesListScrollPane = new JScrollPane(policyTree);
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    /**
     * Component initialization
     *
     *@exception Exception
     */
    private void jbInit() throws Exception 
    {
        this.setLayout(borderLayout1);
        policiesListScrollPane.setPreferredSize(new Dimension(200, 300));
        rightPanel.setLayout(verticalFlowLayout2);
        policiesListLabel.setText(wizardData.res.getString("policies"));
        leftPanel.setLayout(verticalFlowLayout1);
        leftPanel.setMinimumSize(new Dimension(100, 300));
        leftPanel.setMaximumSize(new Dimension(150, 300));
        instructionsLabel.setText(wizardData.res.getString("choose_policy"));
        // Three listeners route to the same update, so a change is noticed whether it comes from
        // selection, mouse or keyboard.
        policyTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                policyTree_valueChanged(e);
            }
        });
        policyTree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                policyTree_mousePressed(e);
            }
        });
        policyTree.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                policyTree_keyPressed(e);
            }
        });
        leftPanel.setBorder(BorderFactory.createEtchedBorder());
        rightPanel.setBorder(BorderFactory.createEtchedBorder());
        policiesListScrollPane.getViewport().add(policyTree, null);
        // Instructions fill the centre and the scrolling policy list sits to the east.
        this.add(leftPanel, BorderLayout.CENTER);
        leftPanel.add(instructionsLabel, null);
        this.add(rightPanel, BorderLayout.EAST);
        rightPanel.add(policiesListLabel, null);
        rightPanel.add(policiesListScrollPane, null);
    }
}
