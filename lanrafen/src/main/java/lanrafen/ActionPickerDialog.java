/*
 * A Swing dialog where the user picks a primary action for infected files from a combo box, extra
 * secondary actions from a checkbox list, and optionally a clean step with its own secondary
 * actions. The choices offered are read from the ActionsXML document for one policy type and
 * filter type by addInfectedActionGroups. Stored state lives in m_Clean, selectedActions (primary
 * first, then secondaries) and selectedCleanActions. setSelectedActions parses an action string
 * into that state, loadData pushes it into the controls, saveAndValidate reads the controls back,
 * and getActions serializes the state in the format setSelectedActions reads.
 * addInfectedActionGroups must run before setSelectedActions and loadData, because display names
 * and the checkboxes come from it.
 */
package lanrafen;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ActionPickerDialog extends CSEDialog
{
	JPanel contentPanel = new JPanel();
	JPanel cleanPanel = new JPanel();
	JLabel infectedLabel = new JLabel();
	VerticalFlowLayout cleanPanelLayout = new VerticalFlowLayout();
	JComboBox infectedCombo = new JComboBox();
	JPanel infectedPanel = new JPanel();
	VerticalFlowLayout infectedPanelLayout = new VerticalFlowLayout();
	JPanel okPanel = new JPanel();
	JButton buttonOK = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton buttonCancel = new JButton();
	JScrollPane secondaryScrollPane = new JScrollPane();
	JLabel additionalLabel = new JLabel();
	/**
	 * Shows the secondaryData boxes; its visible row count is set by addInfectedActionGroups.
	 */
	CheckBoxList listSecondary = new CheckBoxList();
	JPanel additionalActionPanel = new JPanel();
	JPanel mainActionPanel = new JPanel();
	VerticalFlowLayout mainActionPanelLayout = new VerticalFlowLayout();
	VerticalFlowLayout additionalActionPanelLayout = new VerticalFlowLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel cleanSecondaryActionPanel = new JPanel();
	VerticalFlowLayout cleanSecondaryActionPanelLayout = new VerticalFlowLayout();
	JScrollPane cleanSecondaryScrollPane = new JScrollPane();
	CheckBoxList listCleanSecondary = new CheckBoxList();
	JLabel additionalCleanLabel = new JLabel();
	/**
	 * Its live state reaches m_Clean only through saveAndValidate.
	 */
	JCheckBox checkClean = new JCheckBox();
	JLabel cleanLabel = new JLabel();
	
	Locale m_Locale = null;
	Node m_PoliciesNode = null;
	Node m_ActionsNode = null;
	/**
	 * Prefix that marks a clean step in an action string; setSelectedActions honours it only at
	 * index 0.
	 */
	static final String CLEAN = "ESERVICES:CLEAN";

	String m_CleanAction = null;
	String m_InfectedAction = null;
	/**
	 * Last saved or parsed clean state, which can differ from checkClean until saveAndValidate
	 * runs.
	 */
	boolean m_Clean = false;
	/**
	 * Set true by OK and false by Cancel; any other way of closing leaves it unchanged.
	 */
	boolean m_OK = false;
	boolean m_WasGlobal = false;
	
	/**
	 * One checkbox per SecondaryActions element, in document order, with the action ID as its
	 * action command.
	 */
	Vector secondaryData = new Vector();
	/**
	 * Name and ID of every primary and then every secondary action, searched by
	 * getActionDisplayName.
	 */
	Vector actionInformation = new Vector();
	/**
	 * Element 0 is the primary action; any later elements are the checked secondary actions.
	 */
	Vector selectedActions = new Vector();
	/**
	 * Separate checkbox objects with the same names and IDs as secondaryData, so the infected and
	 * clean lists keep independent selections.
	 */
	Vector secondaryCleanData = new Vector();
	Vector selectedCleanActions = new Vector();
	private ShortcutResourceBundle res;
		
	public ActionPickerDialog(JDialog dialog, String title, boolean modal,
		Node policiesNode, Locale l)
	{
		super(dialog, title, modal);
		init(title, policiesNode, l);
	}

	public ActionPickerDialog(Frame frame, String title, boolean modal,
		Node policiesNode, Locale l)
	{
		super(frame, title, modal);
		init(title, policiesNode, l);
	}
	
	/**
	 * applyLocale must come first because the title fallback reads res, and loadActionData
	 * supplies m_ActionsNode for later addInfectedActionGroups calls. Any exception is only
	 * printed, which can leave the dialog partly built.
	 */
	void init(String title, Node policiesNode, Locale l)
	{
		try
		{
			// The resource bundle is loaded here, before jbInit() builds the controls
			applyLocale(l);
			
			m_Locale = l;
			m_PoliciesNode = policiesNode;
			jbInit();

			setLocationRelativeTo(getOwner());
			loadActionData();
			addKeyListener(new CloseOnEscape());
			
			if(null == title || title.equals(""))
				this.setTitle(res.getString("actions"));

			this.pack();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Passes no owner, no policies node, no locale and an empty title, so init falls back to the
	 * resource title.
	 */
	public ActionPickerDialog(){
		this((JDialog)null, "", false, null, null);
	}

	/**
	 * The bundle found for lanrafen.Res must be a ShortcutResourceBundle, or the cast throws.
	 */
	public void applyLocale(Locale l)
	{
		super.setLocale(l);
		m_Locale = l;
		res = (ShortcutResourceBundle) ResourceBundle.getBundle("lanrafen.Res", m_Locale);
	}

	/**
	 * Falls back to the default-locale bundle when res was never set. Button text is refreshed
	 * before super.pack so the sizes fit the current language.
	 */
	private void updateLanguage()
	{
		if(null == res)	//if the resource hasn't been loaded yet
			res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("lanrafen.Res"));//load it now

		res.setText(buttonOK, "buttonOK_Text");
		res.setText(buttonCancel, "buttonCancel_Text");

		super.pack();
	}

	/**
	 * Every pack call, including the ones in init and checkClean_actionPerformed, refreshes button
	 * text first.
	 */
	public void pack()
	{
		updateLanguage();
	}

	/**
	 * The isShowing guard stops a second show from re-running setup. The default button lets Enter
	 * trigger OK.
	 */
	@Override
	public void show()
	{
		if(!isShowing())	//if the dialog isn't already showing
		{
			updateLanguage();
			this.getRootPane().setDefaultButton(buttonOK);
			super.show();
		}
	}

	// Load action data from XML node
	void loadActionData()
	{
		ActionsXML actionsXml = new ActionsXML(m_Locale);
		m_ActionsNode = actionsXml.getActionsNode();
	}

	// Load data, updating display
	public void loadData()
	{
		int i, j;

		if(m_Clean)
			checkClean.setSelected(true);
		else
			checkClean.setSelected(false);
			
		if(selectedActions.size() > 0)
		{
			NodeMenuItem actionMenuItem = (NodeMenuItem)selectedActions.get(0);
			for(i = 0; i < infectedCombo.getItemCount(); i++)
			{
				NodeMenuItem temp = (NodeMenuItem)infectedCombo.getItemAt(i);
				if(temp.getAction().compareTo(actionMenuItem.getAction()) == 0)
				{
					infectedCombo.setSelectedIndex(i);
					break;
				}		
			}

			// Each infected box is passed setSelected(0, false) first, so only IDs listed in
			// selectedActions end up set by setSelected(true).
			for (i = 0; i < secondaryData.size(); i++)
				((EServicesCheckBox)secondaryData.get(i)).setSelected(0, false);
				
			// Starts at 1 because element 0 is the primary action, which is already shown in the
			// combo.
			for (i = 1; i < selectedActions.size(); i++)
			{
				NodeMenuItem nmi = (NodeMenuItem)selectedActions.get(i);	
				
				for (j = 0; j < secondaryData.size(); j++)
				{
					EServicesCheckBox cb = (EServicesCheckBox)secondaryData.get(j);
					if(cb.getActionCommand().compareTo(nmi.getAction()) == 0)
					{
						cb.setSelected(true);
						break;
					}
				}		
			}
			
			// Now do cleaning settings. These might have been set
			// previously.
			listCleanSecondary.setEnabled(m_Clean);
			// Clean boxes are enabled from the stored m_Clean, not from the checkbox, and then
			// re-checked from selectedCleanActions.
			for (i = 0; i < secondaryCleanData.size(); i++)
			{
				EServicesCheckBox cb = (EServicesCheckBox)secondaryCleanData.get(i);
				cb.setEnabled(m_Clean);
				cb.setSelected(0, false);
			}
			
			for (i = 0; i < selectedCleanActions.size(); i++)
			{
				NodeMenuItem nmi = (NodeMenuItem)selectedCleanActions.get(i);	
				
				for (j = 0; j < secondaryCleanData.size(); j++)
				{
					EServicesCheckBox cb = (EServicesCheckBox)secondaryCleanData.get(j);
					if(cb.getActionCommand().compareTo(nmi.getAction()) == 0)
					{
						cb.setSelected(true);
						break;
					}
				}		
			}
			
		}
	}

	/**
	 * Returns the field itself, so a later addInfectedActionGroups call changes what the caller
	 * holds.
	 */
	public Vector getActionsList()
	{
		return actionInformation;
	}

	// Stores the current selections; called when the OK button is pressed
	// and after the action groups are loaded
	public void saveAndValidate()
	{
		if(checkClean.isSelected())
			m_Clean = true;
		else
			m_Clean = false;

		// Both lists are rebuilt from scratch: the combo selection first, then the checked boxes
		// in list order as new NodeMenuItems.
		selectedActions.removeAllElements();
		selectedCleanActions.removeAllElements();

		NodeMenuItem nmi = (NodeMenuItem)infectedCombo.getSelectedItem();

		selectedActions.add(nmi);

		for (int i = 0; i < secondaryData.size(); i++)
		{
			EServicesCheckBox cb = (EServicesCheckBox)secondaryData.get(i);
			if (cb.isSelected())
			{
				nmi = new NodeMenuItem(cb.getText(), cb.getActionCommand());
				selectedActions.add(nmi);
			}
		}
		
		for (int i = 0; i < secondaryCleanData.size(); i++)
		{
			EServicesCheckBox cb = (EServicesCheckBox)secondaryCleanData.get(i);
			if (cb.isSelected())
			{
				nmi = new NodeMenuItem(cb.getText(), cb.getActionCommand());
				selectedCleanActions.add(nmi);
			}
		}
	}

	public JCheckBox getCheckClean()
	{
		return checkClean;
	}

	/**
	 * Returns the same checkbox as getCheckClean.
	 */
	public JCheckBox getCleanToZeroAllowed()
	{
		return checkClean;
	}
	
	/** Add infected files actions for given policy type and filter type, and sets the Max Visible rows of the list in the Action Picker */
	public void addInfectedActionGroups(String policyType, String filterType, int nMaxRows)
	{
		addInfectedActionGroups(policyType, filterType );

		if (listSecondary.getVisibleRowCount() > nMaxRows)
		{
			listSecondary.setVisibleRowCount(nMaxRows);
			listCleanSecondary.setVisibleRowCount(nMaxRows);
		}
	}
	
	// Add infected files actions for given policy type and filter type
	public void addInfectedActionGroups(String policyType, String filterType )
	{
		try
		{
			int i;
			Node infectedNode = null, secondaryNode = null;

			actionInformation.removeAllElements();
			infectedCombo.removeAllItems();
			secondaryData.removeAllElements();
			secondaryCleanData.removeAllElements();

			Node sNode = DOMUtil.locateNodeByAttribute(DOMUtil.getRoot(m_ActionsNode, "ActionSet"), "PolicyType", "value", policyType);
			Node pNode = DOMUtil.locateNodeByAttribute(sNode, "FilterType", "value", filterType);
			if (pNode != null)
			{
				infectedNode = DOMUtil.getNode(pNode, "PrimaryActions");
				if (infectedNode != null)
				{
					NodeList children = infectedNode.getChildNodes();
					for (i = 0; i < children.getLength(); i++)
					{
						Node child = children.item(i);
						// Skips text and other non-element children, such as whitespace between
						// elements.
						if (child.getNodeType() != Node.ELEMENT_NODE)
							continue;
						if (child.getNodeName().compareTo("Action") == 0)
						{
							String ID = DOMUtil.getAttr(child, "ID");
							String name = DOMUtil.getAttr(child, "name");
							// The combo and actionInformation each get their own NodeMenuItem.
							infectedCombo.addItem(new NodeMenuItem(name, ID));
							actionInformation.add(new NodeMenuItem(name, ID));
						}
					}
				}

				secondaryNode = DOMUtil.getNode(pNode, "SecondaryActions");
				if (secondaryNode != null)
				{
					NodeList children = secondaryNode.getChildNodes();
					for (i = 0; i < children.getLength(); i++)
					{
						Node child = children.item(i);
						if (child.getNodeType() != Node.ELEMENT_NODE)
							continue;
						if (child.getNodeName().compareTo("Action") == 0)
						{
							String ID = DOMUtil.getAttr(child, "ID");
							String name = DOMUtil.getAttr(child, "name");
							String defaultSelected = DOMUtil.getAttr(child, "default");
							EServicesCheckBox cb = new EServicesCheckBox(name);
							EServicesCheckBox cbClean = new EServicesCheckBox(name);
							cb.setActionCommand(ID);
							cbClean.setActionCommand(ID);
							secondaryData.add(cb);
							secondaryCleanData.add(cbClean);
							// Only the infected box is pre-checked by default="1"; the clean copy
							// always starts unchecked.
							if ((null != defaultSelected) && (defaultSelected.compareTo("1") == 0))
								cb.setSelected(true);
								
							actionInformation.add(new NodeMenuItem(name, ID));
						}
					}
					
					listSecondary.setListData(secondaryData);
					listCleanSecondary.setListData(secondaryCleanData);
				}
				// Captures the defaults as the stored selection. JComboBox selects the first added
				// item, so that item becomes the primary action.
				saveAndValidate();
				
				// With no secondary actions, both additional-action panels are hidden; otherwise
				// both lists show up to 7 rows.
				if (secondaryNode == null || secondaryData.size() == 0)
				{
					additionalActionPanel.setVisible(false);
					cleanSecondaryActionPanel.setVisible(false);
				}
				else
				{
					int nModelSize = listSecondary.getModel().getSize();
					if(nModelSize <= 7)//If there are 7 or less menu items, display all of them (increase the height of the window)
					{
						listSecondary.setVisibleRowCount(nModelSize);
						listCleanSecondary.setVisibleRowCount(nModelSize);
					}
					else
					{
						listSecondary.setVisibleRowCount(7);
						listCleanSecondary.setVisibleRowCount(7);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Runs even after an exception, so the cleared controls are redrawn.
		repaint();
	}

	/** Get an action's display name, based on the action ID */
	public String getActionDisplayName(String actionCode)
	{
		int i;
		for (i = 0; i < actionInformation.size(); i++)
		{
			NodeMenuItem nmi = (NodeMenuItem)actionInformation.get(i);
			if (nmi.getAction().compareTo(actionCode) == 0)
				return nmi.getDisplayName();
		}
		
		return null;
	}

	public Vector getSelectedActions()
	{
		return selectedActions;
	}
	
	/** Returns a vector of NodeMenuItems for the selected clean actions */
	public Vector getSelectedCleanActions()
	{
		return selectedCleanActions;
	}

	public boolean getClean()
	{
		return m_Clean;
	}

	/**
	 * Adds to the combo only, not to actionInformation, so getActionDisplayName will not find this
	 * ID.
	 */
	public void addInfectedAction(String actionID, String name)
	{
		infectedCombo.addItem(new NodeMenuItem(name, actionID));
	}

	/**
	 * For "ESERVICES:CLEAN,A,B,(X,Y)", the text between the first '(' and the last ')' gives
	 * selectedActions X then Y, and m_Clean becomes true. Without both parentheses,
	 * selectedActions is kept as it was. A null string throws at indexOf and the exception is only
	 * printed.
	 */
	public void setSelectedActions(String actionString)
	{
		try
		{
			int startSubIndex = actionString.indexOf('(');
			int endSubIndex = actionString.lastIndexOf(')');
			Vector tempVector;
			
			if(startSubIndex != -1 && endSubIndex != -1)
			{
				tempVector = StringUtils.commaListToVector(actionString.substring(startSubIndex + 1, endSubIndex));
				selectedActions.clear();
				
				for(int i = 0; i < tempVector.size(); i++)
				{
					String actionID = (String)tempVector.get(i);
					String actionDisplayName = getActionDisplayName(actionID);
					selectedActions.add(new NodeMenuItem(actionDisplayName, actionID));	
				}
			}

			// For a plain "ESERVICES:CLEAN", cleanEnd is 15 and CLEAN.length() + 1 is 16, so
			// Math.min yields the empty substring (15, 15) instead of an out-of-range start.
			if(actionString.indexOf(CLEAN) == 0)
			{
				m_Clean = true;
				// Skips the marker and its comma, taking the text up to '(', or to the end when
				// there is none. For "ESERVICES:CLEAN,A,B,(X)" that is "A,B,".
				int cleanEnd = actionString.indexOf('(');
				if (cleanEnd == -1)
					cleanEnd = actionString.length();
				tempVector = StringUtils.commaListToVector(actionString.substring(Math.min(CLEAN.length() + 1, cleanEnd), cleanEnd));
				selectedCleanActions.clear();
				
				for(int i = 0; i < tempVector.size(); i++)
				{
					// Empty items are skipped so they do not become actions.
					if (tempVector.get(i).toString().compareTo("") != 0)
					{
					String actionID = (String)tempVector.get(i);
					String actionDisplayName = getActionDisplayName(actionID);
					selectedCleanActions.add(new NodeMenuItem(actionDisplayName, actionID));
				}
			}
			}
			else
			{
				// Only the flag changes here; selectedCleanActions keeps its earlier content.
				m_Clean = false;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * One string yields both the shown text and the mnemonic, through ShortcutResourceBundle.
	 */
	public void setInfectedActionsLabel(String label)
	{
		infectedLabel.setText(ShortcutResourceBundle.getFilteredText(label));
		infectedLabel.setDisplayedMnemonic(ShortcutResourceBundle.getMneumonicFromString(label));
	}
	
	/**
	 * Sets text only; unlike the other label setters, no mnemonic is applied.
	 */
	public void setCleanedActionsLabel(String label)
		{
		cleanLabel.setText(ShortcutResourceBundle.getFilteredText(label));
		}

	public void setCleanOptionLabelText(String text)
	{
		checkClean.setText(ShortcutResourceBundle.getFilteredText(text));
		checkClean.setMnemonic(ShortcutResourceBundle.getMneumonicFromString(text));
	}

	public void setAdditionalActionsText(String label)
	{
		additionalLabel.setText(ShortcutResourceBundle.getFilteredText(label));
		additionalLabel.setDisplayedMnemonic(ShortcutResourceBundle.getMneumonicFromString(label));
	}

	public void setAdditionalCleanActionsText(String label)
	{
		additionalCleanLabel.setText(ShortcutResourceBundle.getFilteredText(label));
		additionalCleanLabel.setDisplayedMnemonic(ShortcutResourceBundle.getMneumonicFromString(label));
	}

	public void setShowCleaningPanel(boolean bShow)
	{
		cleanPanel.setVisible(bShow);
	}

	public boolean isOK()
	{
		return m_OK;
	}

	public boolean wasGlobal()
	{
		return m_WasGlobal;
	}

	/**
	 * With m_Clean true, clean actions [C1] and selected actions [P, S1], this gives
	 * "ESERVICES:CLEAN,C1,(P,S1)"; with m_Clean false and [P], it gives "(P)". deleteCharAt
	 * removes the last comma, but when selectedActions is empty it removes the '(' instead.
	 */
	public String getActions()
	{
		StringBuffer sb = new StringBuffer();

		if(m_Clean)
		{
			sb.append(CLEAN);
			
			for(int i = 0; i < selectedCleanActions.size(); i++)
			{
				sb.append(',');
				sb.append(((NodeMenuItem)selectedCleanActions.get(i)).getAction());
			}

			sb.append (",");
		}

		sb.append('(');
		for(int i = 0; i < selectedActions.size(); i++)
		{
			sb.append(((NodeMenuItem)selectedActions.get(i)).getAction());
			sb.append(',');
		}

		sb.deleteCharAt(sb.length() - 1);
		sb.append(')');

		return sb.toString();
	}

	/* Enables/disables the infected action controls (including the 'additional actions').
	This is separate from the setEnabled/enabled function of the dialog itself. */
	public void setEnableControls(boolean b)
	{
		infectedLabel.setEnabled(b);
		infectedCombo.setEnabled(b);
		listSecondary.setEnabled(b);
		additionalLabel.setEnabled(b);

		for (int i = 0; i < secondaryData.size(); i++)
			((EServicesCheckBox)secondaryData.get(i)).setEnabled(b);
	}
	
	/**
	 * Reads the live combo, not the saved selectedActions.
	 */
	public String getSelectedActionText()
	{
		return infectedCombo.getSelectedItem().toString();
	}

	/**
	 * Reads the live checkboxes, so unsaved changes are included.
	 */
	public Vector getSelectedSecondaryActionsText()
	{
		Vector seconds = new Vector();

		for (int i = 0; i < secondaryData.size(); i++)
		{
			EServicesCheckBox cb = (EServicesCheckBox)secondaryData.get(i);
			if (cb.isSelected())
				seconds.add(cb.getText());
		}
		
		return seconds;
	}

	public Vector getSelectedCleanSecondaryActionsText()
	{
		Vector seconds = new Vector();

		for (int i = 0; i < secondaryCleanData.size(); i++)
		{
			EServicesCheckBox cb = (EServicesCheckBox)secondaryCleanData.get(i);
			if (cb.isSelected())
				seconds.add(cb.getText());
		}

		return seconds;
	}
	
	/**
	 * Closes without saveAndValidate, so the stored selections keep their earlier values.
	 */
	void buttonCancel_actionPerformed()
	{
    		m_OK = false;
    		dispose();		
	}

	/**
	 * The controls must be read into the stored state before dispose.
	 */
	void buttonOK_actionPerformed()
	{
		m_OK = true;
		saveAndValidate();
		dispose();
	}

	public JPanel getInfectedPanel()
	{
		return infectedPanel;
	}

	public JPanel getCleanedPanel()
	{
		return cleanPanel;
	}

	/**
	 * Forces modal whatever the constructor was given. The layout puts the clean panel at the top,
	 * the infected panel in the centre and the buttons at the bottom. setLabelFor links each
	 * label's mnemonic to its control.
	 */
	void jbInit() throws Exception
	{
		contentPanel.setLayout(borderLayout1);
		setResizable(false);
        this.setModal(true);
		cleanPanel.setLayout(cleanPanelLayout);
		cleanPanel.setBorder(BorderFactory.createEtchedBorder());
		infectedLabel.setLabelFor(infectedCombo);
		infectedPanel.setBorder(BorderFactory.createEtchedBorder());
		infectedPanel.setLayout(infectedPanelLayout);
		okPanel.setBorder(BorderFactory.createEtchedBorder());
		okPanel.setLayout(flowLayout1);
		buttonOK.setMargin(new Insets(2, 7, 2, 7));
		buttonOK.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonOK_actionPerformed();
			}
		});
		buttonCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonCancel_actionPerformed();
			}
		});
		additionalLabel.setLabelFor(listSecondary);
		buttonCancel.setMargin(new Insets(2, 7, 2, 7));
		mainActionPanel.setLayout(mainActionPanelLayout);
		additionalActionPanel.setLayout(additionalActionPanelLayout);
		mainActionPanelLayout.setHgap(0);
		mainActionPanelLayout.setVgap(3);
		additionalActionPanelLayout.setHgap(0);
		additionalActionPanelLayout.setVgap(3);
		infectedPanelLayout.setVgap(0);
		cleanPanelLayout.setVgap(3);
		cleanSecondaryActionPanel.setLayout(cleanSecondaryActionPanelLayout);
		checkClean.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				checkClean_actionPerformed();
			}
		});
		cleanSecondaryActionPanelLayout.setVgap(3);
		infectedPanel.add(mainActionPanel, null);
		infectedPanel.add(additionalActionPanel, null);
		mainActionPanel.add(infectedLabel, null);
		mainActionPanel.add(infectedCombo, null);
		additionalActionPanel.add(additionalLabel, null);
		secondaryScrollPane.getViewport().add(listSecondary, null);
		additionalActionPanel.add(secondaryScrollPane, null);
		okPanel.add(buttonOK, null);
		okPanel.add(buttonCancel, null);
		contentPanel.add(okPanel, BorderLayout.SOUTH);
		contentPanel.add(cleanPanel, BorderLayout.NORTH);
		cleanPanel.add(cleanLabel, null);
		cleanPanel.add(checkClean, null);
		cleanPanel.add(cleanSecondaryActionPanel, null);
		cleanSecondaryActionPanel.add(additionalCleanLabel, null);
		cleanSecondaryActionPanel.add(cleanSecondaryScrollPane, null);
		cleanSecondaryScrollPane.getViewport().add(listCleanSecondary, null);		
		contentPanel.add(infectedPanel, BorderLayout.CENTER);
		getContentPane().add(contentPanel);		
	}

	/**
	 * Enables the clean list as soon as the box is toggled, but m_Clean changes only on
	 * saveAndValidate. pack then refits the dialog and refreshes the button text.
	 */
	void checkClean_actionPerformed ()
	{
		int i;
		boolean b = checkClean.isSelected();
		additionalCleanLabel.setEnabled(b);
		listCleanSecondary.setEnabled(b);
		
		for (i = 0; i < secondaryCleanData.size(); i++)
			((EServicesCheckBox)secondaryCleanData.get(i)).setEnabled(b);
		
		pack();
	}
}
