package com.torvelia.webshield.panels.policygroups;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSCreateGUID;
import com.torvelia.webshield.common.utils.WSPolicyGroupsHelper;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.dialogs.WSCommonDialog;
import com.torvelia.webshield.dialogs.WSMsgBox;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

import ralnevio.NAIEServicesUI;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

public class WSPolicyGroupsAdd extends WSBasePanel implements WSCallbackAdminRequest
{
	private		WSAppInterface		m_Application		= null;
	private		WSStringResources	m_GStringTable		= null;
	private		WSPolicyGroupsHelper	m_Helper			= null;
	private		JPanel				m_Contents1			= null;
	private		JPanel				m_Contents2			= null;
	private		JTextField			m_PolicyName		= null;
	private		JList				m_Criteria, m_UserGroups;
	private		JRadioButton		m_MatchAll			= null;
	private		JRadioButton		m_MatchOne			= null;
	private		JRadioButton		m_MatchNone			= null;
	private		JButton				m_Add				= null;
	private		JButton				m_Remove			= null;
	private		WSAdminRequest		m_Request			= null;
	private		WSProgressIndicator	m_Progress			= null;
	private		Element				m_IdentitiesElmt	= null;
	private		Element				m_IdentityElmt		= null;
	/**
	 * Holds the stored rule strings. It stays index-aligned with m_TextList: every add, set and
	 * remove must change both lists at the same index, because a selection in m_UserGroups is used
	 * as an index into m_RuleList.
	 */
	private		Vector				m_RuleList			= new Vector();
	private		Vector				m_TextList			= new Vector();
	/**
	 * Display names of the directory groups, index-aligned with m_GroupsIdList. A name picked in
	 * the directory dialog is turned into its ID by position.
	 */
	private		Vector				m_GroupsList		= null;
	private		Vector				m_GroupsIdList		= null;
	private		String				m_PolicyGroupName	= null;
	private		Vector				m_PolicyGroupNames	= null;
	private		Vector				m_PolicyGroupIDs	= null;
	private		Hashtable			m_Workspace			= null;
	private		boolean				m_bStarted			= false;
	private		boolean				m_bFinalised		= false;
	private		JDialog				m_Dialog			= null;
	private		JButton[]			m_Buttons			= new JButton[4];

	/**
	 * 	String representing the base package path for this dialog
	 */
	private final String m_strPackage = "com.torvelia.webshield.panels.policygroups";


	///////////////////////////////////////////////////////////////////////////////////////

	private String		m_strID					= null;
	private String		m_strName				= null;

	///////////////////////////////////////////////////////////////////////////////////////

	/**
	 *	Initialize the panel
	 */
	public void initPanel(WSAppInterface application, WSUIAccess access)
	{
		// setDialogMode must be called before initPanel, or the non-dialog layout is loaded.
		if(null!=m_Dialog)
		{
			super.initPanel(application, access,"policygroups/WSPolicyGroupsAddDialog");
		}
		else
		{
			super.initPanel(application, access,"policygroups/WSPolicyGroupsAdd");
		}

		m_Application	= application;
		m_GStringTable	= m_Application.getGlobalStrings();
		m_Workspace		= m_Application.getWorkspace();
		m_Progress		= m_Application.getProgressIndicator();

		m_Contents1		= (JPanel)	getComponent("Contents1");
		m_Contents2		= (JPanel)	getComponent("Contents2");

		m_PolicyName	= (JTextField)	getComponent("PolicyName");
		m_Criteria		= (JList)		getComponent("Criteria");
		m_UserGroups	= (JList)		getComponent("UserGroups");
		m_MatchAll		= (JRadioButton)getComponent("MatchAll");
		m_MatchOne		= (JRadioButton)getComponent("MatchOne");
		m_MatchNone		= (JRadioButton)getComponent("MatchNone");
		m_Add			= (JButton)		getComponent("Add");
		m_Remove		= (JButton)		getComponent("Remove");

		m_Buttons[0]	= (JButton)		getComponent("TitleButton1");
		m_Buttons[1]	= (JButton)		getComponent("TitleButton2");
		m_Buttons[2]	= (JButton)		getComponent("TitleButton3");
		m_Buttons[3]	= (JButton)		getComponent("TitleButton4");

		// init our helper object with the same application info
		m_Helper = new WSPolicyGroupsHelper(m_Application);
	}

	/**
	 *	Set dialog mode
	 */
	public void setDialogMode(JDialog dialog)
	{
		m_Dialog = dialog;
	}

	/**
	 *	Enable or disable the application (not in dialog mode)
	 */
	private void setAppEnabled(boolean bEnable)
	{
		if(null==m_Dialog)
			m_Application.setAppEnabled(bEnable);
	}

	/**
	 *	Enable or disable the contents and buttons
	 */
	private void EnableUI(boolean bEnable)
	{
		// Enable or disable the buttons
		for(int i=0;i<m_Buttons.length;i++)
			if(null!=m_Buttons[i])
				m_Buttons[i].setEnabled(bEnable);

		// Enable or disable all components
		enableControls( m_Contents1, bEnable);
		enableControls( m_Contents2, bEnable);
	}

	/**
	 * Enable or disable every component of the container, including the views of scroll panes
	 */
	public void enableControls(Container container, boolean enable)
	{
		// Only direct children are handled; nested containers are not recursed. A JScrollPane's
		// view is enabled separately, because disabling the scroll pane does not disable the list
		// it shows.
		Component comps[] = container.getComponents();
		for (int i = 0; i < container.getComponentCount(); i++)
		{
			Component comp = comps[i];
			comp.setEnabled(enable);
			if(comp instanceof JScrollPane)
			{
				Component view = ((JScrollPane)comp).getViewport().getView();
				view.setEnabled(enable);
			}
		}
	}

	/**
	 * Requests the directory groups if they are not cached yet and fills the UI,
	 * loading the existing rules when an identity is being modified.
	 */
	public void startPanel()
	{
		super.startPanel();

		m_bStarted = true;

		// initially disable app and all buttons
		setAppEnabled(false);
		// Intiailly disable all UI - for now.
		EnableUI(false);

		// Grab the groups List
		m_GroupsList = (Vector)m_Workspace.get("PolicyGroups.DirectoryGroups");
		m_GroupsIdList = (Vector)m_Workspace.get("PolicyGroups.DirectoryGroupsIDs");
		// The groups are requested only when either cached Vector is missing. CompleteCallback
		// fills both lists and caches them in the workspace, so later panels skip the request.
		if(( null == m_GroupsList ) || ( null== m_GroupsIdList))
		{
			// Request the groups list
			m_Progress.setIndicatorText(m_GStringTable.loadString("GETTING_DIR_GROUPS"));
			m_Progress.setVisible(true);
			m_Request = m_Application.getAdminRequest();
			m_Request.reqDirectoryGroups(this);
		}

		// Allow buttons
		EnableUI(true);

		if(null != m_Application)
		{
			m_Add.setEnabled(false);
			m_Remove.setEnabled(false);
			m_Criteria.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			m_UserGroups.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			String[] rules = m_Helper.getRulesList();
			m_Criteria.setListData(rules);

			m_PolicyGroupName	= (String)m_Workspace.get("PolicyGroups.Name");
			m_PolicyGroupNames	= (Vector)m_Workspace.get("PolicyGroups.NameList");
			m_PolicyGroupIDs	= (Vector)m_Workspace.get("PolicyGroups.IdList");
			// Match-all is the default. An unrecognised Logic value in modify mode leaves it
			// selected.
			m_MatchAll.setSelected(true);

			m_IdentitiesElmt	= (Element)m_Workspace.get("PolicyGroups.Root");
			// A non-null "PolicyGroups.Modify" element puts the panel in modify mode. Its Name,
			// Id, Logic and Rule children are loaded into the UI.
			m_IdentityElmt		= (Element)m_Workspace.get("PolicyGroups.Modify");	// MODIFY MODE

			// extract the information needed and build the group
			if (null != m_IdentityElmt)
			{
				m_strName			= m_IdentityElmt.getAttribute("Name");
				m_strID				= m_IdentityElmt.getAttribute("Id");
				String strLogic		= m_IdentityElmt.getAttribute("Logic");
				m_PolicyName.setText(m_strName);

				// Logic is read case-insensitively, but createRuleElements always writes "All",
				// "One" or "None".
				if ( "all".equalsIgnoreCase(strLogic) )
				{
					m_MatchAll.setSelected(true);
				}
				if ( "one".equalsIgnoreCase(strLogic) )
				{
					m_MatchOne.setSelected(true);
				}
				if ( "none".equalsIgnoreCase(strLogic) )
				{
					m_MatchNone.setSelected(true);
				}

				// Both lists are cleared together so their indices stay aligned with the reloaded
				// rules.
				m_RuleList.clear();
				m_TextList.clear();

				NodeIterator xmlNodeIterator = WSXmlUtils.selectMultiNode(m_IdentityElmt, "Rule");
				if (null != xmlNodeIterator)
				{
					Element xmlNode = null;
					while (null != (xmlNode = (Element)xmlNodeIterator.nextNode()))
					{
						String strData = WSXmlUtils.getElementCDATA(xmlNode);
						m_RuleList.add(strData);
						// convert it back to text
						m_TextList.add(m_Helper.ConvertRuleToDescription(strData, false));
					}
					m_UserGroups.setListData(m_TextList.toArray());
				}
			}
		}
	}

	/**
	 *	Returns whether the panel has been finished or cancelled
	 */
	public boolean validatePanel()
	{
		return m_bFinalised;
	}

	/**
	 *	Create a unique ID for the identity
	 */
	public String createUniqueID()
	{
		String		ret = null;
		// Create the WSCreateGUID object
		WSCreateGUID uuid = null;

		WSMainFrame.setWaitCursor();
		boolean bIsUnique = false;
		do
		{
			// A new GUID is drawn until it matches no existing ID in m_PolicyGroupIDs, which must
			// be non-null.
			bIsUnique = true;
			uuid = new WSCreateGUID();
			ret = uuid.toString();

			// Check it doesnt already exist
			for(int i=0;i<m_PolicyGroupIDs.size();i++)
			{
				if(ret.equals((String)m_PolicyGroupIDs.get(i)))
					bIsUnique = false;
			}

		} while(!bIsUnique);

		WSMainFrame.setNormalCursor();
		return ret;
	}

	/**
	 *	Create the rules elements from teh user interface
	 */
	public void createRuleElements()
	{
		// Get the document to which this identity is attached
		Document doc = m_IdentitiesElmt.getOwnerDocument();

		// if not exists then create an <Identity> element
		if(null == m_IdentityElmt)
		{
			m_IdentityElmt = doc.createElement("Identity");
			m_IdentitiesElmt.appendChild(m_IdentityElmt);
		}

		// In add mode m_strID is still null, so a fresh ID is generated. In modify mode the
		// existing ID is kept, so the identity keeps its ID.
		String strUniqueID = m_strID;
		if(null == strUniqueID)
			strUniqueID = createUniqueID();

		if(null != strUniqueID)
		{
			String name = m_PolicyName.getText().trim();

			//	Set <Name> for this element
			m_IdentityElmt.setAttribute("Name", name);
			m_IdentityElmt.setAttribute("Id", strUniqueID);

			// Set <Logic> for this element
			if(m_MatchAll.isSelected())
				m_IdentityElmt.setAttribute("Logic", "All");
			if(m_MatchOne.isSelected())
				m_IdentityElmt.setAttribute("Logic", "One");
			if(m_MatchNone.isSelected())
				m_IdentityElmt.setAttribute("Logic", "None");

			// Remove any current rules
			WSXmlUtils.RemoveChildren(m_IdentityElmt);

			for(int i=0;i<m_RuleList.size();i++)
			{
				// <Rule>
				Element elmtRule = doc.createElement("Rule");
				elmtRule.appendChild(doc.createCDATASection((String)m_RuleList.get(i)));
				m_IdentityElmt.appendChild(elmtRule);

			}

			// If we are editing a group and the name has changed, then
			// rename that name in any policies in any image.
			if( (null != m_strName) && (!m_strName.equals(name)) )
			{
				NAIEServicesUI.renameAllPoliciesForIdentity(m_Application.getDocument("smtp"), m_strName, name);
				NAIEServicesUI.renameAllPoliciesForIdentity(m_Application.getDocument("http"), m_strName, name);
				NAIEServicesUI.renameAllPoliciesForIdentity(m_Application.getDocument("ftp"),  m_strName, name);
				NAIEServicesUI.renameAllPoliciesForIdentity(m_Application.getDocument("pop3"), m_strName, name);
			}
		}
		else
			System.out.println("WSPolicyGroupsAdd.createRuleElements: Error cannot create unique ID");
	}

	/**
	 *	Handle action events
	 */
	public void actionPerformed(ActionEvent event)
	{
		String cmd = event.getActionCommand();

		// If OK pressed
		if( ("TitleButton1".equalsIgnoreCase(cmd)) || ("FINISH".equalsIgnoreCase(cmd)) )
		{
			// ensure that a policy name has been entered.
			String sPolicyName = m_PolicyName.getText().trim();
			// A blank or whitespace-only name is rejected. The check uses the trimmed text.
			if(0 < sPolicyName.length())
			{
				// Check that the policy group name doesnt already exist
				boolean bPolicyNameIsUnique = true;
				// An existing name counts as a duplicate unless it equals the name of the group
				// being edited, so saving without renaming passes.
				for(int i=0;i<m_PolicyGroupNames.size();i++)
				if(sPolicyName.equals((String)m_PolicyGroupNames.get(i)))
				{
					// if its not the one we are working with, then it is a duplicate.
					if(!sPolicyName.equals(m_PolicyGroupName))
					{
						bPolicyNameIsUnique = false;
					}
				}

				// check valid name
				if(bPolicyNameIsUnique)
				{
					// defined some rules.
					if (m_RuleList.size() > 0)
					{
						createRuleElements();
						// Removing the modify marker makes the next open of this panel start in
						// add mode.
						m_Workspace.remove("PolicyGroups.Modify");

						// Makes validatePanel report the panel as finished.
						m_bFinalised = true;
						setAppEnabled(true);

						// Close the dialog, or return to the list page
						if(null!=m_Dialog)
						{
							m_Dialog.dispose();
						}
						else
						{
							getApplication().setPageContents(m_strPackage,  "WSPolicyGroupsList", null);
						}

					}
					else
					{
						// "Policy groups must define at least one rule"
						WSMsgBox.MessageBox(WSMainFrame.getFrame(),
							m_Application.getGlobalStrings(),
							m_Application.getGlobalStrings().loadString("NO_RULES_DEFINED"),
							WSMsgBox.WSMSGBOX_TYPE_OK);
					}
				}
				else
				{
					// "A policy group with that name already exists"
					WSMsgBox.MessageBox(WSMainFrame.getFrame(),
						m_Application.getGlobalStrings(),
						m_Application.getGlobalStrings().loadString("DUPLICATE_POLICY_GROUP_NAME"),
						WSMsgBox.WSMSGBOX_TYPE_OK);
				}

			}
			else
			{
				// Tell them they should enter a policy name
				WSMsgBox.MessageBox(WSMainFrame.getFrame(),
					m_Application.getGlobalStrings(),
					m_Application.getGlobalStrings().loadString("ENTER_A_POLICY_GROUP_NAME"),
					WSMsgBox.WSMSGBOX_TYPE_OK);
			}
		}

		// If Cancel pressed
		else if( ("TitleButton2".equalsIgnoreCase(cmd)) || ("CANCEL".equalsIgnoreCase(cmd)) )
		{
			// Remove the shared data
			m_Workspace.remove("PolicyGroups.Modify");

			m_bFinalised = true;
			setAppEnabled(true);

			// If no dialog mode then display the list page
			if(null!=m_Dialog)
			{
				m_Dialog.dispose();
			}
			else
			{
				getApplication().setPageContents(m_strPackage, "WSPolicyGroupsList", null);
			}
		}

		// Add a rule for the selected criteria
		else if("Add".equalsIgnoreCase(cmd))
		{
			// The Criteria index is passed to the helper, which maps it to a rule type. The order
			// of getRulesList must match getRuleType(int).
			int index = m_Criteria.getSelectedIndex();

			// If something was selected
			if(index>=0)
			{
				String type = m_Helper.getRuleType(index);

				if(type.equals("directory"))
					handleAddDirectory(index);

				if(type.equals("email"))
					handleAddEmailAddress(index);

				if(type.equals("connection"))
					handleAddConnection(index);
			}
		}
		else if("Modify".equalsIgnoreCase(cmd))
		{
			int ruleNumber = m_UserGroups.getSelectedIndex();

			if(ruleNumber >= 0)
			{
				// attempt to extract the rule name
				String rule			= (String)m_RuleList.get(ruleNumber);
				// The stored rule is mapped back to its criteria index, which then selects the
				// same dialog type that created it.
				int criteriaIndex	= m_Helper.getRuleType(rule);
				String sType		= m_Helper.getRuleType(criteriaIndex);

				if(sType.equals("directory"))
					handleModifyDirectory(criteriaIndex, ruleNumber);

				if(sType.equals("email"))
					handleModifyEmailAddress(criteriaIndex, ruleNumber);

				if(sType.equals("connection"))
					handleModifyConnection(criteriaIndex, ruleNumber);
			}
		}
		else if("Remove".equalsIgnoreCase(cmd))
		{
			// Get selected item
			int i = m_UserGroups.getSelectedIndex();
			// remove from current list
			if(i >= 0)
			{
				// Both lists lose the same index, keeping them aligned.
				m_RuleList.remove(i);
				m_TextList.remove(i);
				m_UserGroups.setListData(m_TextList.toArray());
				// setListData replaces the list model, which clears the selection, so nothing is
				// left to remove until the user selects again.
				m_Remove.setEnabled(false);
			}
		}
	}

	/**
	 *  methods to handle the modal dialogs that show us adding/editing rules
	 */
	private void handleAddDirectory(int index)
	{
		// Get the dialog name from the index
		WSCommonDialog groupDialog = new WSCommonDialog(m_Application,
								"policygroups/WSAddPolicyGroupDirectoryGroup", null, true);

		// The JList is handed to the dialog under "DirectoryGroups" and read back from the same
		// key. The selection made in the dialog is what is saved.
		Hashtable dataTable = new Hashtable();

		JList allDirectoryGroups = new JList(m_GroupsList.toArray());
		allDirectoryGroups.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		dataTable.put("DirectoryGroups", allDirectoryGroups);

		groupDialog.setData(dataTable);
		// Mode 1 is used by every add handler and mode 2 by every modify handler.
		groupDialog.m_iMode = 1;
		groupDialog.Run();

		if (groupDialog.isDataAccepted())
		{
			// get back the dialog data and process/save as required
			Hashtable acceptedData = groupDialog.getData();

			allDirectoryGroups = (JList)acceptedData.get("DirectoryGroups");
			int nSelected = allDirectoryGroups.getSelectedIndex();
			if (nSelected < 0)
				return;
			String sName = (String)allDirectoryGroups.getSelectedValue();
			// The rule stores the group ID, not the display name. The name's index is used to look
			// the ID up, which relies on both lists being aligned.
			String sId = (String)m_GroupsIdList.elementAt(nSelected);

			// CREATE THE RULE - returns "criterianame: value"
			String sRule = m_Helper.createRule(index, sId);

			// Now add the name to the list and re display
			m_RuleList.add(sRule);

			// Add human equivalent to visible list
			// convert it back to text
			String sConverted = m_Helper.ConvertRuleToDescription(sRule, false);
			m_TextList.add(sConverted);
			m_UserGroups.setListData(m_TextList.toArray());
		}
	}

	private void handleAddEmailAddress(int index)
	{
		// Get the dialog name from the index
		WSCommonDialog groupDialog = new WSCommonDialog(m_Application,
													"policygroups/WSAddPolicyGroupEmailAddress", null, true, false);

		Hashtable dataTable = new Hashtable();

		// The dialog starts with an empty address when adding.
		dataTable.put("EmailAddress", "");

		groupDialog.setData(dataTable);
		groupDialog.m_iMode = 1;
		groupDialog.Run();

		if (groupDialog.isDataAccepted())
		{
			// get back the dialog data and process/save as required
			Hashtable acceptedData = groupDialog.getData();
			String newRule = (String)acceptedData.get("EmailAddress");

			// CREATE THE RULE - returns "criterianame: value"
			String rule = m_Helper.createRule(index, newRule);

			// Now add the name to the list and re display
			m_RuleList.add(rule);

			// Add human equivalent to visible list
			String sConverted = m_Helper.ConvertRuleToDescription(rule, false);
			m_TextList.add(sConverted);
			m_UserGroups.setListData(m_TextList.toArray());
		}
	}

	private void handleAddConnection(int index)
	{
		// Get the dialog name from the index
		WSCommonDialog groupDialog = new WSCommonDialog(m_Application, "policygroups/WSAddPolicyGroupConnection", null, true, false);

		Hashtable dataTable = new Hashtable();
		// The dialog starts with an empty connection value when adding.
		dataTable.put("Connection", "");

		groupDialog.setData(dataTable);
		groupDialog.m_iMode = 1;
		groupDialog.Run();

		if (groupDialog.isDataAccepted())
		{
			// get back the dialog data and process/save as required
			Hashtable acceptedData = groupDialog.getData();
			String newRule = (String)acceptedData.get("Connection");

			// CREATE THE RULE - returns "criterianame: value"
			String rule = m_Helper.createRule(index, newRule);

			// Now add the name to the list and re display
			m_RuleList.add(rule);

			// Add human equivalent to visible list
			String sConverted = m_Helper.ConvertRuleToDescription(rule, false);
			m_TextList.add(sConverted);
			m_UserGroups.setListData(m_TextList.toArray());
		}
	}

	private void handleModifyDirectory(int index, int number)
	{
		// Get the dialog name from the index
		WSCommonDialog groupDialog = new WSCommonDialog(m_Application, "policygroups/WSAddPolicyGroupDirectoryGroup", null, true);

		// Extract data from existing rule
		Hashtable dataTable = new Hashtable();

		JList allDirectoryGroups = new JList(m_GroupsList.toArray());
		allDirectoryGroups.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// extract the existing rule info
		String existingRule = (String)m_RuleList.get(number);
		// The value of a directory rule is the group ID. It is matched against m_GroupsIdList to
		// preselect the current group; if no ID matches, nothing is preselected.
		String nameExists = m_Helper.ExtractRuleValue(existingRule);

		// set the existing id to default.
		int i=0;
		for (String sId : (Vector<String>)m_GroupsIdList)
		{
			if (nameExists.equals(sId))
			{
				allDirectoryGroups.setSelectedIndex(i);
				break;
			}
			i++;
		}

		dataTable.put("DirectoryGroups", allDirectoryGroups);

		groupDialog.setData(dataTable);
		groupDialog.m_iMode = 2;
		groupDialog.Run();

		if (groupDialog.isDataAccepted())
		{
			// get back the dialog data and process/save as required
			Hashtable acceptedData = groupDialog.getData();

			allDirectoryGroups = (JList)acceptedData.get("DirectoryGroups");
			int nSelected = allDirectoryGroups.getSelectedIndex();
			if (nSelected < 0)
				return;
			String sName = (String)allDirectoryGroups.getSelectedValue();
			String sId = (String)m_GroupsIdList.elementAt(nSelected);

			// CREATE THE RULE - returns "criterianame: value"
			String newRule = m_Helper.createRule(index, sId);

			// Now add the name to the list and re display
			m_RuleList.set(number, newRule);

			// Add human equivalent to visible list
			String sConverted = m_Helper.ConvertRuleToDescription(newRule, false);
			m_TextList.set(number, sConverted);
			m_UserGroups.setListData(m_TextList.toArray());
		}
	}

	private void handleModifyEmailAddress(int index, int number)
	{
		// Get the dialog name from the index
		WSCommonDialog groupDialog = new WSCommonDialog(m_Application,
													"policygroups/WSAddPolicyGroupEmailAddress", null, true, false);

		// Extract data from existing rule
		Hashtable dataTable = new Hashtable();
		String existingRule = ((String)m_RuleList.get(number));
		String nameExists = m_Helper.ExtractRuleValue(existingRule);

		// The dialog is prefilled with the current value of the rule being edited.
		dataTable.put("EmailAddress", nameExists);

		groupDialog.setData(dataTable);
		groupDialog.m_iMode = 2;
		groupDialog.Run();

		if (groupDialog.isDataAccepted())
		{
			// get back the dialog data and process/save as required
			Hashtable acceptedData = groupDialog.getData();
			String newRule = (String)acceptedData.get("EmailAddress");

			// CREATE THE RULE - returns "criterianame: value"
			String rule = m_Helper.createRule(index, newRule);

			// Now add the name to the list and re display
			m_RuleList.set(number, rule);

			// Add human equivalent to visible list
			String sConverted = m_Helper.ConvertRuleToDescription(rule, false);
			m_TextList.set(number, sConverted);
			m_UserGroups.setListData(m_TextList.toArray());
		}
	}

	private void handleModifyConnection(int index, int number)
	{
		// Get the dialog name from the index
		WSCommonDialog groupDialog = new WSCommonDialog(m_Application,
													"policygroups/WSAddPolicyGroupConnection", null, true, false);

		// Extract data from existing rule
		Hashtable dataTable = new Hashtable();
		String existingRule = (String)m_RuleList.get(number);
		String nameExists = m_Helper.ExtractRuleValue(existingRule);

		// The dialog is prefilled with the current connection value of the rule.
		dataTable.put("Connection", nameExists);

		groupDialog.setData(dataTable);
		groupDialog.m_iMode = 2;
		groupDialog.Run();

		if (groupDialog.isDataAccepted())
		{
			// get back the dialog data and process/save as required
			Hashtable acceptedData = groupDialog.getData();

			String newRule = (String)acceptedData.get("Connection");

			// CREATE THE RULE - returns "criterianame: value"
			String rule = m_Helper.createRule(index, newRule);

			// Now add the name to the list and re display
			m_RuleList.set(number, rule);

			// Add human equivalent to visible list
			String sConverted = m_Helper.ConvertRuleToDescription(rule, false);
			m_TextList.set(number, sConverted);
			m_UserGroups.setListData(m_TextList.toArray());
		}
	}

	/**
	 *	Enables the Add or Remove button when a list selection changes.
	 */
	public void    valueChanged(ListSelectionEvent event)
	{
		// Add and Remove stay disabled until an item is selected in the matching list.
		if(event.getSource() == m_Criteria)
			m_Add.setEnabled(true);
		if(event.getSource() == m_UserGroups)
			m_Remove.setEnabled(true);
	}

	// WSCallbackAdminRequest calls
	/**
	 *	Called when a dime record has been received
	 */
	public void DimeRecordCallback(WSRequest request, WSDimeRecord dimeRecord)
	{
	}

	/**
	 *	Called when progress is made
	 */
	public void ProgressCallback(WSRequest request, int nProgressPercent, String strProgressText)
	{
		// The indicator is stepped once per callback; the reported percent and text are ignored.
		m_Progress.getIndicator().stepProgress();
	}

	/**
	 *	Called when a request is complete
	 */
	public void CompleteCallback(WSRequest request)
	{
		// The lists are reset even when the request fails, so the directory dialog gets an empty
		// list rather than null.
		m_GroupsList		= new Vector();
		m_GroupsIdList		= new Vector();

		// check the result and create the groups list
		if (request.isSuccessful())
		{
			// parse the response
			Document response = m_Request.getResponseContent(request);
			if (null != response)
			{
				Element elmtResponse = response.getDocumentElement();
				NodeIterator xmlNodeIterator = WSXmlUtils.selectMultiNode(elmtResponse, "group");
				if (null != xmlNodeIterator)
				{
					Element xmlNode = null;
					while (null != (xmlNode = (Element)xmlNodeIterator.nextNode()))
					{
						String strName = xmlNode.getAttribute("name");
						if (null != strName)
						{
							String strId = xmlNode.getAttribute("cn");
							if (null != strId)
							{
								// we have all required attributes
								m_GroupsList.add(strName);
								// Names and IDs are appended together so their indices stay
								// aligned.
								m_GroupsIdList.add(strId);
							}
						}
					}

					// ready the entire list
					m_Workspace.put("PolicyGroups.DirectoryGroups", m_GroupsList);
					m_Workspace.put("PolicyGroups.DirectoryGroupsIDs", m_GroupsIdList);
				}
			}
		}

		// update the progress
		m_Progress.setVisible(false);
	}

}
