/*
 * A dialog lets the user tick policies, policy statements or global settings in a checkbox tree
 * and assign them to the selected rules or to a whole rule group. The constructor loads settings,
 * then builds the tree in loadData and loadTreeData, and only then lays out the panels in jbInit,
 * which attaches the tree listeners only if the tree exists. Each mouse or space-bar toggle goes
 * through doNodeSelection. That method fixes the related checkbox states, rebuilds the selected
 * PolicyPath list, hands it to m_PolicyAssignment and refreshes the HTML summary. Summary links
 * open an ActionDialog for one path, and OK validates through the application helper before
 * saving.
 */
package raldevik;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import lanrafen.ActionItem;
import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.DOMUtil;
import lanrafen.EServicesCheckBox;
import lanrafen.HyperlinkPane;
import lanrafen.PoliciesXML;
import lanrafen.ShortcutResourceBundle;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import resources.Resources;

/**
 * Serves as its own listener for the F1 key binding and for link clicks in the summary pane.
 */
public class AssignRuleDialog extends CSEDialog implements ActionListener, HyperlinkListener
{

	//Resources
	ShortcutResourceBundle res = null;

	/**
	 * Supplies the view selection, group name, policy document, locale and application helper used
	 * throughout the dialog.
	 */
	Settings m_Settings = null;
	/**
	 * Holds the current policy path selection and the actions for each path; both the summary text
	 * and the final save come from it.
	 */
	PolicyAssignment m_PolicyAssignment = null;
	/**
	 * Rooted at the policy-set node; stays null when the policy document has no policy set.
	 */
	DefaultTreeModel m_PolicyModel = null;
  DefaultTreeSelectionModel m_TreeSelect = new DefaultTreeSelectionModel();
  /**
   * Becomes true only after validation passes in the OK handler; callers read it through isOK once
   * the dialog has closed.
   */
  boolean m_IsOK = false;
	/**
	 * Action command bound to the F1 keystroke so actionPerformed can tell the help request apart
	 * from other commands.
	 */
	final static String KEYPRESS_HELP = "Help_Key";
	final static String SUB_POLICY_TOKEN = ":SP:";
  final static String GLOBAL_POLICY_TOKEN = ":GP:";

	public AssignRuleDialog(Frame frame, String title, boolean modal, Settings settings )
	{
		super(frame, title, modal);
	 
		// An exception from any step is printed and swallowed, and the remaining steps in this
		// block are then skipped.
		try
		{
			m_Settings = settings;
			// Built from the same settings object, so the assignment and the dialog see the same
			// policy document.
			m_PolicyAssignment = new PolicyAssignment(settings);
			res = Settings.res;

			// Must run before jbInit, because it creates m_PolicyTree and sets selectPanel
			// visibility, and both are used during layout.
			loadData();

			helpIcon = new ImageIcon(Resources.getJarResourceFile("Help.gif"));
			buttonHelp.setIcon(helpIcon);
			// The per-dialog help button is hidden when policy-level help is switched on.
			buttonHelp.setVisible(!AbstractSettings.getPolicyLevelHelp());

			jbInit();
			// Fills the summary pane with the no-selection message before pack, so the initial
			// size accounts for that text.
			setEmptySummaryText();
			pack();

			// Registered on the outer panel with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT so F1 fires
			// whichever child has focus; the final true makes it fire on key release.
			containerPanel.registerKeyboardAction(this, KEYPRESS_HELP, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			addKeyListener(new CloseOnEscape());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	//Help needs to know about F1 being pressed trap the event here for F1
	//regardless of which panel has the focus.
	public void actionPerformed(ActionEvent e)
	{
		// A compareTo result of zero means the strings are equal; any other command is ignored.
		if(e.getActionCommand().compareTo(KEYPRESS_HELP) == 0)
		{
			buttonHelp_actionPerformed();
		}
	}



	//Set the summary panel text when no policies are selected.
	void setEmptySummaryText()
	{
		// Wraps the localized message between the opening and closing font tags returned by
		// getHTMLTagForWesternFont for true and false.
		StringBuffer text = new StringBuffer();

		text.append(AbstractSettingsDialog.getHTMLTagForWesternFont(true, m_Settings.getLocale()));
		text.append(res.getString("NoPoliciesSelected"));
		text.append(AbstractSettingsDialog.getHTMLTagForWesternFont(false, m_Settings.getLocale()));

		// Resetting the caret and selection to 0 after replacing the text keeps the pane scrolled
		// to the top.
		m_SummaryPane.validate();
		m_SummaryPane.setText(text.toString());
		m_SummaryPane.setCaretPosition(0);
		m_SummaryPane.setSelectionStart(0);
		m_SummaryPane.setSelectionEnd(0);

	}

	//This is to be used when at least one policy has been selected.
	void setSummaryText()
	{
		StringBuffer text = new StringBuffer();

		// Uses the same wrapping as setEmptySummaryText, but around the assignment summary, whose
		// links are handled by hyperlinkUpdate.
		text.append(AbstractSettingsDialog.getHTMLTagForWesternFont(true, getLocale()));
		text.append(m_PolicyAssignment.getAssignmentSummary());
		text.append(AbstractSettingsDialog.getHTMLTagForWesternFont(false, getLocale()));

		m_SummaryPane.validate();
		m_SummaryPane.setText(text.toString());
		m_SummaryPane.setCaretPosition(0);
		m_SummaryPane.setSelectionStart(0);
		m_SummaryPane.setSelectionEnd(0);

	}

	JPanel containerPanel = new JPanel();
	BorderLayout containerPanelBorderLayout = new BorderLayout();
	JPanel helpPanel = new JPanel();
	JPanel mainPanel = new JPanel();
	JPanel okPanel = new JPanel();
	JButton buttonHelp  = new JButton();
	ImageIcon helpIcon = null;
	GridBagLayout helpPanelLayoutGB = new GridBagLayout();
	BorderLayout mainPanelBorderLayout = new BorderLayout();
	JPanel selectPanel = new JPanel();
	JPanel treePanel = new JPanel();
	JPanel actionsPanel = new JPanel();
	JButton buttonCancel = new JButton();
	JButton buttonOK = new JButton();

	/**
	 * Looks up a display name in Settings.xmlRes, and returns the key itself when no value exists,
	 * so a missing entry shows the raw key.
	 */
	static String getResourceName(String key)
	{
		String value =Settings.xmlRes.getValue(key);

		if(value == null)
		  value = key;
		
		return value;
	}


	void loadData()
	{
		Node node = null;

		// No selected rule indices in the view means the whole rule group is the target, so the
		// title shows the group node's name attribute.
		if(m_Settings.getView().getSelectedIndicies().length == 0)
		{
			
			//This will be rule groups
			node = m_Settings.getDOMNode();
			this.setTitle(res.getString("AssignTitle") + " : " + DOMUtil.getAttr(node, "name"));
			// Hiding the radio panel also steers doApplicationValidation and the OK handler to
			// treat the target as the entire group.
			selectPanel.setVisible(false);

		}
		else
		{
			this.setTitle(res.getString("RuleGroup.AssignRule"));
			selectPanel.setVisible(true);
		}

		loadTreeData();
		
	}


	void loadTreeData()
	{
		// The tree is built only when a policy-set node exists; otherwise m_PolicyTree and
		// m_PolicyModel stay null.
		Node policySet = PoliciesXML.getPolicySetNode((Document)m_Settings.getPolicyDoc());

		if(policySet != null)
		{

			//Use a custom tree node that supports adding a checkbox.
			m_PolicyModel = new DefaultTreeModel(new CheckboxDomTreeNode(policySet));

			//Use a custom tree that can read the selection state of the checkbox.
			m_PolicyTree = new CheckboxTree();

			m_PolicyTree.setModel(m_PolicyModel);

			// Places the tree in the scroll pane's viewport so a long policy list scrolls inside
			// the fixed-size panel.
			this.treePanelScrollPane.getViewport().add(m_PolicyTree, null);

		}

	}


  public void centreDialog()
  {
    Dimension dimension = getSize();
    this.setLocationRelativeTo(getOwner());
    //Move the dialog up a little rather than having it come up dead center
    Point point = this.getLocation();
    // Shifts the centred position upward by one fiftieth of the height; for a 500-pixel-high
    // dialog it sits 10 pixels higher.
    this.setLocation(point.x,  (int)( point.y - (dimension.getHeight() / 50)));

  }

	/**
	 * Overrides show so the dialog is recentred on its owner every time it is displayed.
	 */
	public void show()
	{
		centreDialog();
		super.show();
	}


	public boolean isOK()
	{
		return m_IsOK;
	}
	
	/**
	 * Walks the tree three levels below the root and collects a PolicyPath for every ticked node
	 * at level two or three. An empty array is returned when nothing is ticked.
	 */
	public PolicyPath[] getSelectedPolicyPaths()
	{

		Vector selectedPaths = new Vector();
		CheckboxDomTreeNode node = (CheckboxDomTreeNode)((CheckboxDomTreeNode)m_PolicyModel.getRoot()).getFirstChild();
		int levelOneCount = 0;

		while(node != null)
		{
			String level_1_name = DOMUtil.getAttr(node.getDomNode(), "name");
			CheckboxDomTreeNode level_2_node = (CheckboxDomTreeNode)node.getFirstChild();

			while(level_2_node != null)
			{
				EServicesCheckBox checkBox = level_2_node.getCheckBox();

				String level_2_name = DOMUtil.getAttr(level_2_node.getDomNode(), "name");

				if(checkBox.isSelected())
				{
					// A ticked level-two node produces a path with a null identity name.
					selectedPaths.add(new PolicyPath(level_1_name, level_2_name, null,level_2_node.getDomNode()));
				}

				// Level-three children are checked on their own, whether or not their level-two
				// parent is ticked.
				if(level_2_node.getChildCount() > 0)
				{
					CheckboxDomTreeNode level_3_node = (CheckboxDomTreeNode)level_2_node.getFirstChild();

					while(level_3_node != null)
					{
						if(level_3_node.getCheckBox().isSelected())
						{
							Node n = null;
              String auxIdentityName = null;
              // When the node has a direct Identity child, that child's name attribute becomes the
              // identity name.
              n = DOMUtil.getNode(level_3_node.getDomNode(), "Identity");

              if(n != null)
              {
                auxIdentityName = DOMUtil.getAttr(n, "name");
              } 
              else 
              {
                // Otherwise the node's RefAuxGroup ID is resolved. The code finds the enclosing
                // Domain, then that domain's aux identity node in the policy document, and then
                // the AuxGroup with the same ID, whose name is used.
                String auxRefId = DOMUtil.getAttr(DOMUtil.getNode(level_3_node.getDomNode(),"RefAuxGroup"), "ID");
                Node domNode = DOMUtil.locateHigherLevelNode(level_3_node.getDomNode(), "Domain");                    
                String domainName = DOMUtil.getAttr(domNode, "name");
                Node auxDomainNode = PoliciesXML.getAuxIdentityNode((Document)m_Settings.getPolicyDoc(), domainName);
                auxIdentityName = DOMUtil.getAttr(DOMUtil.locateNodeByAttribute(auxDomainNode, "AuxGroup", "ID", auxRefId), "name");
              }
              selectedPaths.add(new PolicyPath(level_1_name, level_2_name, auxIdentityName, level_3_node.getDomNode()));
						}
						level_3_node = (CheckboxDomTreeNode)level_3_node.getNextSibling();
					}
				}

				level_2_node = (CheckboxDomTreeNode)level_2_node.getNextSibling();
			}

			node = (CheckboxDomTreeNode)node.getNextSibling();
			levelOneCount ++;
		}

		// Copies the untyped Vector into a PolicyPath array in the order the paths were found.
		Object[] pathArray = selectedPaths.toArray();

		PolicyPath [] path = new PolicyPath[pathArray.length];

		for(int index = 0; index < path.length; index ++)
		{
			path[index] = (PolicyPath)pathArray[index];
		}

		return path;
	}

  /**
   * Builds the parameter table for the application's CONTENT_RULE_ASSIGN check. POLICY_NAME holds
   * the sorted keys joined by commas, plus either RULE_NAME or RULE_GROUP. A false result keeps
   * the dialog open.
   */
  public boolean doApplicationValidation()
  {

    Hashtable table = new Hashtable();
    Vector keys = m_PolicyAssignment.getSortedKeys();
    StringBuffer policyNameBuffer = new StringBuffer();
    for(int i=0; i< keys.size(); i++)
    {
      // Puts a comma before every key except the first; for keys A, B and C the value is A,B,C.
      if(i != 0) policyNameBuffer.append(",");
      policyNameBuffer.append(keys.get(i).toString());
    }
    table.put("POLICY_NAME", policyNameBuffer.toString());

    // Specific rules are reported only when the radio panel is shown and Entire Group is not
    // chosen.
    if(selectPanel.isVisible() && radioEntireGroup.isSelected() == false)
    {
      StringBuffer ruleNameBuffer = new StringBuffer();
      String group = m_Settings.getGroupName();
      Object [] ary = m_Settings.getSelectedRules();
      for(int i=0; i<ary.length; i++)
      {
        // Each rule is prefixed with its group; group G with rules r1 and r2 gives G:r1,G:r2.
        if(i != 0) ruleNameBuffer.append(",");
        ruleNameBuffer.append(group);
        ruleNameBuffer.append(":");
        ruleNameBuffer.append(ary[i].toString());
      }
      table.put("RULE_NAME", ruleNameBuffer.toString());
    }
    else
    { 
      table.put("RULE_GROUP", m_Settings.getGroupName());
    }

    return m_Settings.getApplicationHelper().doValidate("CONTENT_RULE_ASSIGN", true, table);
  }


	//End OK cycle, save and validate
	void buttonOK_actionPerformed()
	{
    // On a failed validation the method returns early, so the dialog stays open and m_IsOK keeps
    // its value.
    if(!doApplicationValidation())
      return;
		
		m_IsOK = true;

		// When selectPanel is hidden the whole rule group is the target, so this passes true.
		m_PolicyAssignment.saveAndValidate(!selectPanel.isVisible() || radioEntireGroup.isSelected());

		// Disposes only after saving, so a caller that reads isOK afterwards sees the saved state.
		this.dispose();
	}


	void buttonCancel_actionPerformed()
	{
		// Closes without calling saveAndValidate, so the selection made in the tree is not stored.
		m_IsOK = false;

		this.dispose();
	}

	void buttonHelp_actionPerformed()
	{
		//Show help
		if(m_Settings.getApplicationHelper() != null)
		{

			// Uses the same test as loadData to choose between the group help topic and the rule
			// help topic.
			if(m_Settings.getView().getSelectedIndicies().length == 0)
			{
				m_Settings.getApplicationHelper().doHelp("RULEGROUP/ASSIGNRULEGROUP");
			}
			else
			{
				m_Settings.getApplicationHelper().doHelp("RULEGROUP/ASSIGNRULE");
			}
		}
	}

	//Border display Focus Gained
	void policyTree_focusGained()
	{
		// Shows the list focus border on the tree while it has focus; focusLost clears it.
		m_PolicyTree.setBorder(UIManager.getBorder("List.focusCellHighlightBorder"));
	}

	//Border display Focus Lost
	void policyTree_focusLost()
	{
		m_PolicyTree.setBorder(null);

	}
	
	//When nodes are selected via the mouse.
	void policyTree_mousePressed()
	{
    // Uses the tree's current selected path, so the press is handled for the node the tree has
    // just selected.
    TreePath treePath =  m_PolicyTree.getSelectedPath();
		CheckboxDomTreeNode selectedNode = null;

		if(treePath != null)
		{
			selectedNode =(CheckboxDomTreeNode)treePath.getLastPathComponent();
			// getAndResetStateChanged processes the node only when its checkbox state changed, and
			// it also clears that flag for the next press.
			if(selectedNode != null && selectedNode.getAndResetStateChanged())
			{
				//Prevent node selection for those disabled.
				if(selectedNode.getCheckBox().isEnabled())
				{
					//Process the node.
					doNodeSelection(selectedNode);
				}
			}
		}

	}

  //When selected via navigation keys.
	void policyTree_keyPressed(KeyEvent e)
	{
		// Only the space bar acts; it calls doNodeSelection without the state-changed and enabled
		// checks that mouse presses use.
		if(e.getKeyCode() == KeyEvent.VK_SPACE)
		{
			TreePath treePath =  m_PolicyTree.getSelectedPath();
			CheckboxDomTreeNode selectedNode = null;
			if(treePath != null)
			{			
				selectedNode =	(CheckboxDomTreeNode)treePath.getLastPathComponent();

				if(selectedNode != null)
				{
					doNodeSelection(selectedNode);
				}
				
			}
		}
	}


	//This function does the processing of the selected node.
	void doNodeSelection(CheckboxDomTreeNode selectedNode)
	{
			// By this point the checkbox already holds its new state. A PolicyStatement sits two
			// levels under its top-level node and a Policy sits one level under it, so either case
			// recomputes that ancestor.
			if(selectedNode.getDomNode().getNodeName().compareTo("PolicyStatement") == 0)
			{
				//Update the top level node two levels up.
				updateTopLevelNode((CheckboxDomTreeNode)selectedNode.getParent().getParent());
			}
			else if(selectedNode.getDomNode().getNodeName().compareTo("Policy") == 0)
			{
				//Update the parent top level node.
				updateTopLevelNode((CheckboxDomTreeNode)selectedNode.getParent());
			}
			else if(selectedNode.getDomNode().getNodeName().compareTo("GlobalSettings") == 0)
			{
        // A GlobalSettings node asks the user to confirm before the new state spreads to all its
        // enabled descendants.
        if(selectedNode.getCheckBox().isSelected())
        {
          int response = JOptionPane.showConfirmDialog(this,
              res.getString("ConfirmAllSelected"),
              res.getString("ConfirmSelection"),
              JOptionPane.YES_NO_OPTION);

          if(response == JOptionPane.YES_OPTION)
          {
            setSubNodeState(selectedNode);
          }
          else
          {
            selectedNode.getCheckBox().setSelected(false);
          }
        }
        else
        {
          int response = JOptionPane.showConfirmDialog(this,
              res.getString("ConfirmAllDeselected"),
              res.getString("ConfirmDeselection"),
              JOptionPane.YES_NO_OPTION);

          if(response == JOptionPane.YES_OPTION)
          {
            setSubNodeState(selectedNode);
          }
          else
          {
            selectedNode.getCheckBox().setSelected(true);
          }
        }
			}
			// Runs for every node type, so the assignment and the summary always reflect the tree
			// after any cascade or revert.
			PolicyPath[] paths = getSelectedPolicyPaths();

			m_PolicyAssignment.setSelectedPolicyPaths(paths);
			
			if(paths.length > 0)
			{
				setSummaryText();
			}
			else
			{
				setEmptySummaryText();
			}
	}



	//Updates the state of a top level node from the state of its descendants.
	void updateTopLevelNode(CheckboxDomTreeNode parentNode)
	{
		//Iterate over the child nodes and modify the top level parent node state accordingly.
		int totalChildNodes = 0;
		int totalSelected = 0;

    // Postorder
    Enumeration enumration = parentNode.postorderEnumeration();
    // Counts every descendant at all depths; the postorder walk returns the parent last, and the
    // equals check leaves it out of the counts.
    while(enumration.hasMoreElements())
    {         
      CheckboxDomTreeNode cdtNode = (CheckboxDomTreeNode)enumration.nextElement();
      if(!cdtNode.equals(parentNode))
      {
        //Compute the state of the top level node depending on it's dependents.
        totalChildNodes++;
        if(cdtNode.getCheckBox().isSelected())
          totalSelected++;
      }
    }


		// With 5 descendants, 5 ticked gives ticked and enabled, 3 ticked gives ticked but
		// disabled, and 0 ticked gives unticked and enabled. A node with no descendants matches 0
		// == 0 and becomes ticked.
		if(totalChildNodes == totalSelected)
		{
			//Top level node needs to be selected and enabled.
			parentNode.getCheckBox().setSelected(true);
			parentNode.getCheckBox().setEnabled(true);
		}
		else if(totalSelected > 0)
		{
			//Top level node needs to be selected and not enabled.
			parentNode.getCheckBox().setSelected(true);
			// A partly ticked parent is disabled, so mouse presses ignore it and setSubNodeState
			// skips it and its subtree.
			parentNode.getCheckBox().setEnabled(false);
		}
		else if(totalSelected == 0)
		{
			//Top level node need to be not selected and enabled.
			parentNode.getCheckBox().setSelected(false);
			parentNode.getCheckBox().setEnabled(true);
		}
	}


	//Used to toggle/set the state of all nodes depending on the equivalent nodes state.
	void setSubNodeState(CheckboxDomTreeNode selectedNode)
	{
    // Recurses depth-first, copying the selected node's state to each enabled child and then to
    // that child's own children.
    if(selectedNode.getChildCount() > 0)
    {
      CheckboxDomTreeNode node = (CheckboxDomTreeNode)selectedNode.getFirstChild();

      while(node != null)
      {
        //If the child is enabled then set it to the
        //same state as the parent state.
        if(node.getCheckBox().isEnabled())
        {
          node.getCheckBox().setSelected(selectedNode.getCheckBox().isSelected());

          setSubNodeState(node);
        }
        node = (CheckboxDomTreeNode)node.getNextSibling();
      }
    }

	}


  public void hyperlinkUpdate(HyperlinkEvent e)
  {

    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
    {
      // The link description must be a decimal index into the sorted keys; a non-numeric value
      // makes parseInt throw NumberFormatException.
      int index = Integer.parseInt(e.getDescription());

      PolicyPath path = (PolicyPath)m_PolicyAssignment.getSortedKeys().get(index);
      ActionItem action = m_PolicyAssignment.getAction(path);
      // A modal ActionDialog with no owner frame is opened, preloaded with the path's current
      // actions as XML.
      ActionDialog dlg = new ActionDialog((Frame)null, res.getString("Action"), true, m_Settings);
      dlg.setActions(action.getXMLActionsString());

      dlg.show();
      // Only an OK result replaces the stored actions; the summary is rebuilt in both cases.
      if(dlg.IsOK())
      {
        ActionItem item = dlg.getSelectedActions();
        m_PolicyAssignment.setAction(path, item);

      }
      setSummaryText();	      
    }
  }


  // Layout Variables
	BorderLayout actionsPanelBorderLayout = new BorderLayout();
	JLabel actionsPanelLabel = new JLabel();
	JScrollPane summaryPanelScrollPane = new JScrollPane();
	HyperlinkPane m_SummaryPane = new HyperlinkPane();


	VerticalFlowLayout selectPanelFlowLayout = new VerticalFlowLayout();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton radioSelectedRule = new JRadioButton();
	JRadioButton radioEntireGroup = new JRadioButton();
	VerticalFlowLayout treePanelFlowLayout = new VerticalFlowLayout();
	JPanel policyTreePanel = new JPanel();
	JLabel policyTreeLabel = new JLabel();
	JScrollPane treePanelScrollPane = new JScrollPane();
	CheckboxTree m_PolicyTree = null;

	// Layout Main
	void jbInit() throws Exception
	{
		containerPanel.setLayout(containerPanelBorderLayout);
		helpPanel.setLayout(helpPanelLayoutGB);
		helpPanel.setPreferredSize(new Dimension(400, 26));
		buttonHelp.setMinimumSize(new Dimension(16, 16));
		buttonHelp.setPreferredSize(new Dimension(16, 16));
		buttonHelp.setRequestFocusEnabled(false);
		buttonHelp.setBorderPainted(false);
		buttonHelp.setFocusPainted(false);
		buttonHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonHelp_actionPerformed();
			}
		});
		// Weight 1.0 with an EAST anchor pushes the help icon to the right edge, and the 9-pixel
		// right inset keeps it off the border.
		helpPanel.add(buttonHelp, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 9), 0, 0));
		okPanel.setBorder(BorderFactory.createEtchedBorder());
		okPanel.setMaximumSize(new Dimension(32767, 38));
		okPanel.setMinimumSize(new Dimension(10, 38));
		okPanel.setPreferredSize(new Dimension(10, 38));
		buttonCancel.setPreferredSize(new Dimension(80, 25));
		buttonCancel.setMargin(new Insets(2, 7, 2, 7));
		buttonCancel.setText(res.getString("buttonCancel_Text"));
		buttonCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonCancel_actionPerformed();
			}
		});
		buttonOK.setPreferredSize(new Dimension(80, 25));
		buttonOK.setMargin(new Insets(2, 7, 2, 7));
		buttonOK.setText(res.getString("buttonOK_Text"));
		buttonOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonOK_actionPerformed();
			}
		});
		okPanel.add(buttonOK, null);
		okPanel.add(buttonCancel, null);
		mainPanel.setLayout(mainPanelBorderLayout);
		mainPanelBorderLayout.setHgap(0);
		mainPanelBorderLayout.setVgap(0);
		selectPanel.setBorder(BorderFactory.createEtchedBorder());
		selectPanel.setLayout(selectPanelFlowLayout);
		radioSelectedRule.setPreferredSize(new Dimension(129, 22));
		radioSelectedRule.setMinimumSize(new Dimension(129, 22));
		// Selected Rules is the default choice; the ButtonGroup below makes the two radio buttons
		// mutually exclusive.
		radioSelectedRule.setSelected(true);
		radioSelectedRule.setText(res.getFilteredString("SelectedRules"));
		radioSelectedRule.setMnemonic(res.getMneumonic("SelectedRules"));
		radioSelectedRule.setMaximumSize(new Dimension(129, 22));
		radioEntireGroup.setPreferredSize(new Dimension(103, 22));
		radioEntireGroup.setMinimumSize(new Dimension(103, 22));
		radioEntireGroup.setText(res.getFilteredString("EntireGroup"));
		radioEntireGroup.setMnemonic(res.getMneumonic("EntireGroup"));
		radioEntireGroup.setMaximumSize(new Dimension(103, 22));
		selectPanel.add(radioSelectedRule, null);
		selectPanel.add(radioEntireGroup, null);
		buttonGroup1.add(radioSelectedRule);
		buttonGroup1.add(radioEntireGroup);
		treePanel.setBorder(BorderFactory.createEtchedBorder());
		treePanel.setLayout(treePanelFlowLayout);
		policyTreeLabel.setLabelFor(treePanelScrollPane);
		res.setText(policyTreeLabel,"SelectStatements");

		treePanelScrollPane.setBorder(BorderFactory.createEtchedBorder());
		treePanelScrollPane.setPreferredSize(new Dimension(386, 200));
		m_TreeSelect.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		treePanel.add(policyTreeLabel, null);
		treePanel.add(treePanelScrollPane, null);
		actionsPanel.setBorder(BorderFactory.createEtchedBorder());
		actionsPanel.setLayout(actionsPanelBorderLayout);
		actionsPanel.setPreferredSize(new Dimension(100, 200));
		res.setText(actionsPanelLabel, "AssignmentSummary");

		actionsPanelLabel.setLabelFor(m_SummaryPane);
		actionsPanel.add(actionsPanelLabel,BorderLayout.NORTH);
		// HTML content type is needed so the font tags render and the summary links raise
		// hyperlink events.
		m_SummaryPane.setContentType("text/html");
		m_SummaryPane.addHyperlinkListener(this);
		summaryPanelScrollPane.getViewport().add(m_SummaryPane,null);
		actionsPanel.add(summaryPanelScrollPane, BorderLayout.CENTER);
		// The rule/group choice goes on top, the tree in the centre and the summary below it; the
		// help row and the OK/Cancel row frame the whole layout.
		mainPanel.add(selectPanel, BorderLayout.NORTH);
		mainPanel.add(treePanel, BorderLayout.CENTER);
		mainPanel.add(actionsPanel,  BorderLayout.SOUTH);
		containerPanel.add(okPanel, BorderLayout.SOUTH);
		containerPanel.add(helpPanel, BorderLayout.NORTH);
		containerPanel.add(mainPanel, BorderLayout.CENTER);
		this.getContentPane().add(containerPanel);
		this.setResizable(false);

		this.setModal(true);


    // m_PolicyTree is created by loadTreeData and stays null when there is no policy set.
    if(m_PolicyTree != null)
    {
      m_PolicyTree.addFocusListener(new PolicyTreeFocusListener(this));
      m_PolicyTree.addKeyListener(new PolicyTreeKeyListener(this));
      m_PolicyTree.addMouseListener(new PolicyTreeMouseListener(this));
    }
	}

}
