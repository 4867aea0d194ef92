/*
 * Shows a rule's properties in a hyperlinked summary panel and edits them through dialogs. Its
 * state is the chosen actions, the alert buffer and the time restriction ID. Clicking the actions,
 * time or alert link opens a modal dialog; on OK the new value is stored and the summary is
 * rebuilt through updateActionsText and then updateSummaryPanel. After construction, callers run
 * setNodes, and also loadProperties for existing settings. They then call saveAndValidate to check
 * for time or rule overlaps, and read the results back through getActions, getAlert and
 * getTimeRef.
 */
package talrenix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import lanrafen.ActionItem;
import lanrafen.ActionPickerDialog;
import lanrafen.ActionsXML;
import lanrafen.AlertsXML;
import lanrafen.DOMUtil;
import lanrafen.PoliciesXML;
import lanrafen.RuleValidator;
import lanrafen.ShortcutResourceBundle;
import lanrafen.TimePicker;
import lanrafen.TimeRestriction;
import lanrafen.alerteditor.AlertEditorDialog;
import lanrafen.alerteditor.AlertTextBuffer;
import lanrafen.summary.SummaryPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class PropertiesPane extends JPanel {

	/**
	 * The PolicyStatement node. Only setNodes assigns it, and loadProperties reads it for the
	 * alert header, footer and inherited alert, so setNodes must run first.
	 */
	Node m_PolicyNode						= null;

	Settings m_Settings						= null;
	Node m_SelectedNode						= null;
	JDialog m_OwnerDlg						= null;
	ActionItem m_ActionItem					= null;
	ActionsXML m_ActionsXML					= null;
	String m_alertsLabel;
	AlertTextBuffer m_AlertTextBuffer		= null;
	AlertsXML m_AlertsXML					= null;
	/**
	 * Stays null for a global policy, so it is only used when a time restriction ID is set.
	 */
	TimeRestriction timeRes					= null;
	ShortcutResourceBundle res				= null;
	/**
	 * The action type code the actions and summary are built for; loadProperties resets it to
	 * "CF", and "AV" additionally enables the cleaning panel.
	 */
	String  m_SelectedType					= "CF";
	String m_SettingsName					= "Content Settings";
	boolean m_DoClean						= true;
	/**
	 * The selected time restriction ID; null means no restriction, and then the summary shows no
	 * time line.
	 */
	String m_TimeRef						= null;
	TreePanel m_TreePanel					= null;

	SummaryPanel m_summaryPanel;

	VerticalFlowLayout verticalFlowLayout1 	= new VerticalFlowLayout();
	JPanel mainPanel						= new JPanel();
	JLabel propertiesLabel					= new JLabel();
	VerticalFlowLayout verticalFlowLayout2	= new VerticalFlowLayout();

	/**
	 * The ACTION codes are compared against m_SelectedType. The four after them are the hyperlink
	 * descriptions that htmlPane_hyperlinkUpdate matches.
	 */
	static final String ACTIONAV			= "AV";
	static final String ACTIONCF			= "CF";
	static final String ACTIONAS			= "AS";
	static final String ACTIONFF			= "FF";
	static final String ACTIONMF			= "MF";
	static final String INFECTED			= "INFECTED";
	static final String CLEAN				= "CLEAN";
	static final String TIME				= "TIME";
	static final String ALERT				= "ALERT";

	static final int INFECTED_ACTION_TEXT_SIZE = 45;


	/**
	 *	Builds the pane for the given settings.
	 */
	public PropertiesPane( Settings settings ) {
		// Any exception is only printed, which can leave later fields such as the summary panel
		// unset.
		try {
			// Runs first so m_Settings and timeRes exist before the XML helpers are built from the
			// settings.
			setSettings(settings);
			res				= Settings.res;
			m_ActionsXML	= new ActionsXML(settings.getLocale());
			Locale serverLocale = settings.getApplicationHelper().getServerLocale();
			m_AlertsXML		= new AlertsXML(settings.getLocale(), serverLocale);
			m_summaryPanel	= new SummaryPanel(settings, settings.isGlobalPolicy(), settings.getLocale());
			// Must come after the summary panel is created, because jbInit configures that panel
			// and adds it.
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	} // end constructor

	public void setTreePanel( TreePanel treePanel ) {
		m_TreePanel = treePanel;
	}

	public void setSettings( Settings newSettings ) {
		m_Settings = newSettings;
		// timeRes is not cleared in the global case, so it keeps any value set by earlier
		// non-global settings.
		if( !m_Settings.isGlobalPolicy() )		// timeRes is null for global policy (<GlobalSettings>)
			timeRes = TimeRestriction.getInstance((Document)m_Settings.getPolicyDoc(),m_Settings.getDomain());
	}

	public void setOwnerDialog( JDialog owner ) {
		m_OwnerDlg = owner;
	}

	public void enableHTML( boolean enable ) {
		m_summaryPanel.setEnabled( enable );
	}

	/*
	 * For the Rule Editor - Return the selected actions as XML.
	 */
	public String getActions()
	{
		// Needs m_ActionItem, which is set by loadDefaultActions (via setNodes), by loadProperties
		// or by doSelectActions.
		return( m_ActionItem.getXMLActionsString() );
	}

	/*
	 * For the Rule Editor - Return the alert XML, or an empty string
	 * if the alert is inherited.
	 */
	public String getAlert()
	{
		String alert;
		// An inherited alert yields "", which loadProperties later reads back as "no unique alert"
		// and rebuilds from the inherited text.
		if( m_AlertTextBuffer.isInheritedAlert() )
			alert = "";
		else
			alert = m_AlertTextBuffer.getAlertXML();
		return( alert );
	}

	/*
	 * For the Rule Editor - Return the selected time restriction ID.
	 */
	public String getTimeRef()
	{
		return( m_TimeRef );
	}

	public void setNodes( Node polDoc, Node selectedNode )
	{
		// Any other selected node is assumed to sit directly under the PolicyStatement, so its
		// parent is used.
		if( selectedNode.getNodeName().equals("PolicyStatement") )
			m_PolicyNode = selectedNode;
		else
			m_PolicyNode = selectedNode.getParentNode();

		// Only new settings get defaults here; existing settings are filled by loadProperties
		// instead.
		if( m_Settings.isNew() )
		{
			loadDefaultActions(m_SelectedType);
			// Only content-filter settings get an alert buffer and label; for other types the
			// label is null and the buffer is not touched.
			if (m_SelectedType.equals("CF")) {
				Locale serverLocale = m_Settings.getApplicationHelper().getServerLocale();
				String header = PoliciesXML.getAlertHeader(m_PolicyNode, m_Settings.getLocale(), serverLocale);
				String footer = PoliciesXML.getAlertFooter(m_PolicyNode, m_Settings.getLocale(), serverLocale);
				m_alertsLabel = res.getFilteredString("StandardReplacement");
				String alert =	velritec.Settings.getContentSettingsAlert(
						m_PolicyNode,
						m_AlertsXML);
				// The same text is passed as both the current and the inherited alert, flagged as
				// inherited, so getAlert returns "" until the user edits it.
				m_AlertTextBuffer = new AlertTextBuffer(
					alert,
					new String(alert),
					true, //Inherited from Global Content Settings
					header,
					footer,
						m_Settings.getLocale(), serverLocale);
			}
			else
				m_alertsLabel = null;
			updateSummaryPanel();
		}
	}

	public void loadDefaultActions( String policyType )
	{
		// Defaults depend on both the policy type of the settings and the action type code passed
		// in.
		m_ActionItem = m_ActionsXML.getDefaultActionItem(m_Settings.getPolicyType(),policyType);
	}

	public void loadProperties( Node selectedNode )
	{
		m_SelectedNode = selectedNode;
		m_SelectedType = "CF";

		try
		{
			// Global policies carry no time restriction, so m_TimeRef keeps whatever value it had.
			if( !m_Settings.isGlobalPolicy() )
				m_TimeRef = m_Settings.getTimeIDFromNode(m_SelectedNode);

			String actionString = DOMUtil.getAttr(m_SelectedNode, "action");
			// The stored action attribute is interpreted against the full action list allowed for
			// this policy type and "CF".
			m_ActionItem = new ActionItem(actionString,
					m_ActionsXML.getAllActions(m_Settings.getPolicyType(),
							m_SelectedType));

			String alertString = DOMUtil.getAttr(m_SelectedNode, "alert");

			String inheritedAlert = velritec.Settings.getContentSettingsAlert(m_PolicyNode,
					m_AlertsXML);

			Locale serverLocale = m_Settings.getApplicationHelper().getServerLocale();
			String header = PoliciesXML.getAlertHeader(m_PolicyNode, m_Settings.getLocale(), serverLocale);
			String footer = PoliciesXML.getAlertFooter(m_PolicyNode, m_Settings.getLocale(), serverLocale);

			// A non-empty alert attribute means the rule has its own alert; a missing or ""
			// attribute falls to the inherited branch.
			if( null != alertString && !alertString.equals(""))
			{
				m_alertsLabel = res.getFilteredString("UniqueReplacement");
				m_AlertTextBuffer = new AlertTextBuffer(
					alertString,
					inheritedAlert,
					false,
					header,
					footer,
						m_Settings.getLocale(), serverLocale);
			}
			else
			{
				m_alertsLabel = res.getFilteredString("StandardReplacement");
				// This is computed the same way as inheritedAlert, so in the inherited case both
				// buffer texts match.
				String standardAlert = velritec.Settings.getContentSettingsAlert(m_PolicyNode,
						m_AlertsXML);
				m_AlertTextBuffer = new AlertTextBuffer(
					standardAlert,
					inheritedAlert,
					true,
					header,
					footer,
						m_Settings.getLocale(), serverLocale);
			}
			// Rebuilds the summary so it shows the loaded time restriction and actions.
			updateActionsText(m_SelectedType);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns false and shows one error message on the first failing case. The message is chosen
	 * by errorMsg: 0 is a time clash, 1 an overlapping rule, 2 a time clash under a global policy.
	 * A later assignment overwrites an earlier one. For example, a global Rule whose time overlaps
	 * sets 2, and a rule overlap found next sets 1, so "SameRule" is shown.
	 */
	public boolean saveAndValidate()
	{
		boolean isSaveOK = true;
		int errorMsg = 0;
		if( m_Settings.isNew() ) {		// We are popping up a new dlg
			Vector nodeVector = m_TreePanel.getSelectedNodes();
			int	j;
			Node actualParentNode = null;
			// A global policy's DOM node wraps a PolicyStatement child, while a non-global DOM
			// node is searched directly.
			if( !m_Settings.isGlobalPolicy() )
				actualParentNode = m_Settings.getDOMNode();
			else
				actualParentNode = DOMUtil.getNode(m_Settings.getDOMNode(),"PolicyStatement");

			for(  j = 0; j < nodeVector.size(); j++ ) {
				Node parentNode = (Node)nodeVector.get(j);

				String parentNodeID = DOMUtil.getAttr( parentNode, "ID");

				// Rules and rule groups are matched by ID with the final flag true. Every other
				// node is matched by its name attribute with the flag false.
				if( parentNode.getNodeName().compareTo("Rule") == 0 && parentNodeID != null ) {
					Node overlap = RuleValidator.findTimeRef(null, actualParentNode, m_TimeRef, "RefRule", parentNodeID, true);
					if( overlap != null )	// we've got an overlap here...
					{
						isSaveOK = false;
						if( m_Settings.isGlobalPolicy() )
							errorMsg = 2;
					}
				}
				else if( parentNode.getNodeName().compareTo("RuleGroup") == 0 && parentNodeID != null ) {
					Node overlap = RuleValidator.findTimeRef(null, actualParentNode, m_TimeRef, "RefRuleGroup", parentNodeID, true);
					if( overlap != null )	// we've got an overlap here...
					{
						isSaveOK = false;
						if( m_Settings.isGlobalPolicy() )
							errorMsg = 2;
					}
				}
				else {
					// A name clash with any of the four settings element kinds fails the save but
					// leaves errorMsg at 0, so the time message is shown.
					String settingsName = DOMUtil.getAttr( parentNode, "name" );
					Node overlap = RuleValidator.findTimeRef(null,
															actualParentNode,
															m_TimeRef,
															"Settings", settingsName,
															false);
					if( overlap != null )	// we've got an overlap here...
						isSaveOK = false;

					overlap = RuleValidator.findTimeRef(null,
														actualParentNode,
														m_TimeRef,
														"RefGlobalSettings", settingsName,
														false);
					if( overlap != null )	// we've got an overlap here...
						isSaveOK = false;

					overlap = RuleValidator.findTimeRef(null,
														actualParentNode,
														m_TimeRef,
														"FormatSettings", settingsName,
														false);
					if( overlap != null )	// we've got an overlap here...
						isSaveOK = false;

					overlap = RuleValidator.findTimeRef(null,
														actualParentNode,
														m_TimeRef,
														"RefGlobalFormatSettings", settingsName,
														false);
					if( overlap != null )	// we've got an overlap here...
						isSaveOK = false;
				}
				// Runs for every selected node, whatever its kind, and forces the "SameRule"
				// message.
				if ( RuleValidator.isOverlappingRule(m_Settings.getRulesDoc(),actualParentNode,parentNode) ) {
					isSaveOK = false;
					errorMsg = 1;
				}
			}
		}
		else {
			// For existing settings, only RefRule and RefRuleGroup selections are checked; any
			// other node name passes.
			String parentNodeID = DOMUtil.getAttr( m_SelectedNode, "ID");

			if( m_SelectedNode.getNodeName().compareTo("RefRule") == 0 )
			{
				// Here the settings node itself is passed as the first argument and its parent is
				// used as the search scope, unlike the new-settings branch, which passes null.
				Node overlap = RuleValidator.findTimeRef(m_Settings.getDOMNode(),m_Settings.getDOMNode().getParentNode(),m_TimeRef,"RefRule",parentNodeID,true);
				if( overlap != null ) {		// we've got an overlap here...
					isSaveOK = false;
					if( m_Settings.isGlobalPolicy() )
						errorMsg = 2;
				}
			}
			else
				if( m_SelectedNode.getNodeName().compareTo("RefRuleGroup") == 0 )
				{
					Node overlap = RuleValidator.findTimeRef(m_Settings.getDOMNode(),m_Settings.getDOMNode().getParentNode(),m_TimeRef,"RefRuleGroup",parentNodeID,true);
					if( overlap != null )	// we've got an overlap here...
					{
						isSaveOK = false;
						if( m_Settings.isGlobalPolicy() )
							errorMsg = 2;
					}
				}
		}
		if (!isSaveOK) {
			switch(errorMsg) {
				case 0: JOptionPane.showMessageDialog(this, res.getString("SameTime"), res.getString("Error"), JOptionPane.INFORMATION_MESSAGE);
						break;
				case 1: JOptionPane.showMessageDialog(this, res.getString("SameRule"), res.getString("Error"), JOptionPane.INFORMATION_MESSAGE);
						break;
				case 2: JOptionPane.showMessageDialog(this, res.getString("SameRuleGlobal"), res.getString("Error"), JOptionPane.INFORMATION_MESSAGE);
						break;
			}
		}
		return isSaveOK;
	}

	/**
	 * Clears the summary buffer first, then adds the time line and the action lines, so repeated
	 * calls do not pile up entries.
	 */
	void updateActionsText( String selectedType )
	{
		m_SelectedType = selectedType;
		m_summaryPanel.initialiseBuffer();
		if( m_TimeRef != null )
		{
			// Relies on timeRes being set, which setSettings only does for non-global policies.
			String timeLabel = timeRes.getName(m_TimeRef);
			m_summaryPanel.replaceTime(timeLabel);
		}
		updateSummaryPanel();
	}

	void updateSummaryPanel()
	{
		// Only the "AV" and "CF" types add action lines; other types show at most the time line.
		if( m_SelectedType.equals(ACTIONAV) || m_SelectedType.equals(ACTIONCF) )
		{
			// A clean action shows the clean secondary action and the infected action together
			// under the on-infection label; otherwise a single infected-action line is added.
			if( m_ActionItem.isCleanAction() )
				m_summaryPanel.addDualCleanInfectedAction(
					INFECTED,
					res.getString("On_infection"),
					null,
					m_ActionItem.getCleanSecondaryActionResourceString(),
					null,
					m_ActionItem.getInfectedActionResourceString(),
					null);
			else
				m_summaryPanel.addInfectedAction(
					INFECTED,
					res.getFilteredString("ActionLabel"),
					m_ActionItem.getInfectedActionResourceString(),
					null);
		}
	}

	/**
	 * Listens to the picker's clean checkbox so the infected-actions label follows each toggle.
	 */
	class AttemptCleanAction implements ActionListener
	{
		ActionPickerDialog dlg = null;
		public AttemptCleanAction( ActionPickerDialog dlg )
		{
			this.dlg = dlg;
		}

		public void actionPerformed( ActionEvent e )
		{
			setInfectedActionsLabel(dlg);
		}
	}

	/** set the check if an item is cleaned successfully*/
	private void setInfectedActionsLabel( ActionPickerDialog dlg )
	{
		// The checkbox can be absent, for instance when the cleaning panel is hidden; then the
		// label is left alone.
		JCheckBox jbClean = dlg.getCheckClean();

		if( jbClean != null )
			if( jbClean.isSelected() )
			{
				// With cleaning selected, the label describes the action taken when cleaning
				// fails.
				dlg.setInfectedActionsLabel(res.getString("CleanFail2"));
			}
			else
			{
				dlg.setInfectedActionsLabel(res.getString("TakeTheFollowingAction"));
			}
	}

	void doSelectTimeRestriction()
	{
		TimePicker tp = new TimePicker(timeRes,m_OwnerDlg,m_Settings.getLocale());
		tp.applyLocale(m_Settings.getLocale());
		tp.setTimeID(getTimeRef());
		tp.setModal(true);
		// The picker is modal, so show blocks until it closes; on cancel m_TimeRef is left
		// unchanged.
		tp.show();

		if( tp.isOK() )
		{
			m_TimeRef = tp.getTimeID();
			updateActionsText(m_SelectedType);
		}
	}

	void doEditAlert()
	{
		// The editor gets the same buffer object, and on OK only the summary is rebuilt, so any
		// edits must live in that buffer.
		AlertEditorDialog dlg = new AlertEditorDialog(m_OwnerDlg,m_AlertTextBuffer,"CF", m_Settings.getLocale(),m_Settings.getApplicationHelper().getProductImages());
		dlg.setSize(new Dimension(400,400));
		dlg.setModal(true);
		dlg.show();
		if (dlg.isOk())
			updateActionsText(m_SelectedType);
	}

	void doSelectActions()
	{
		ActionPickerDialog dlg = new ActionPickerDialog(this.m_Settings.getUIConfig().getParentFrame(),
														"",
														true,
														m_Settings.getPolicyDoc(),
														m_Settings.getLocale());
		// Offers only the actions for this policy type and action type code, with the current
		// actions preselected.
		dlg.addInfectedActionGroups(m_Settings.getPolicyType(),m_SelectedType);
		dlg.setSelectedActions(getActions());
		dlg.setCleanOptionLabelText(res.getString("AttemptClean"));

		if( m_SelectedType.equals(ACTIONAV) )
			dlg.setShowCleaningPanel(true);
		else
			dlg.setShowCleaningPanel(false);

		dlg.setAdditionalActionsText(res.getString("AndAlso"));

		dlg.loadData();
		// The base height is 210; the "AV" branch adds 60 for the cleaning panel, giving 270.
		int dlgHeight = 210;

		// Anti-virus actions get the extra cleaning panel, so the dialog is taller
		if (m_SelectedType.equals(ACTIONAV)) {
			dlg.setCleanedActionsLabel(res.getString("On_infection"));
			// Sets the label for the checkbox's initial state before the listener takes over later
			// changes.
			setInfectedActionsLabel(dlg);
			dlg.getCheckClean().addActionListener( new AttemptCleanAction(dlg) );
			dlgHeight = dlgHeight + 60;
		}
		else {
			dlg.setCleanedActionsLabel(res.getString("On_trigger"));
			dlg.setInfectedActionsLabel(res.getString("On_trigger"));
		} // end if

		// setSize after pack replaces the packed size with a fixed width of 300.
		dlg.pack();
		dlg.setSize(300,dlgHeight);
		dlg.show();

		if( dlg.isOK() )
		{
			// The new ActionItem is parsed from the dialog's action string against the same
			// allowed-action list used when loading.
			m_ActionItem = new ActionItem(dlg.getActions(),m_ActionsXML.getAllActions(m_Settings.getPolicyType(),m_SelectedType));

			// update Actions label
			updateActionsText(m_SelectedType);
			m_DoClean = dlg.getClean();
		}
	}

	void htmlPane_hyperlinkUpdate(HyperlinkEvent e)
	{
		// Only ACTIVATED events act; the INFECTED and CLEAN links both open the action picker.
		if( (e.getDescription().compareTo(INFECTED) == 0 || e.getDescription().compareTo(CLEAN) == 0 )
			&& e.getEventType() == HyperlinkEvent.EventType.ACTIVATED )
		{
			doSelectActions();
		}
		else if( e.getDescription().compareTo(TIME) == 0 && e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			doSelectTimeRestriction();
		}
		else if( e.getDescription().equals(ALERT) && e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			doEditAlert();
		}
	}

	void jbInit() throws Exception {
		setBorder(BorderFactory.createEtchedBorder());
		this.setLayout(verticalFlowLayout1);
		m_summaryPanel.setBorder(BorderFactory.createLoweredBevelBorder());
		m_summaryPanel.setPreferredSize(new Dimension(382, 100));

		// Every summary-panel link is routed to htmlPane_hyperlinkUpdate.
		m_summaryPanel.addHyperlinkListener(new HyperlinkListener() {
		public void hyperlinkUpdate(HyperlinkEvent e) {
			htmlPane_hyperlinkUpdate(e);
		}
	});
		propertiesLabel.setPreferredSize(new Dimension(360, 20));
		propertiesLabel.setLabelFor(m_summaryPanel);
		propertiesLabel.setText(res.getFilteredString("Properties"));
		// The label target was set just above, so this check always passes and the mnemonic is
		// always applied.
		if(null != propertiesLabel.getLabelFor())
			propertiesLabel.setDisplayedMnemonic(ShortcutResourceBundle.getMneumonicFromString(res.getString("Properties")));
		mainPanel.setLayout(verticalFlowLayout2);
		// Zero gaps on the outer layout keep the inner panel flush with the etched border.
		verticalFlowLayout1.setHgap(0);
		verticalFlowLayout1.setVgap(0);
		mainPanel.add(propertiesLabel, null);
		mainPanel.add(m_summaryPanel, null);
		add(mainPanel, null);
	}
}
