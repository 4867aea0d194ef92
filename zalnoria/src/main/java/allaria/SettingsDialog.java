/*
 * Swing dialog that edits a file-filter rule set kept in a DOM node: an ordered, checkable list of
 * rules, a default action for when no rule applies, an optional time restriction and an alert
 * text. loadData reads the edit node into a FileFilterRuleSet, an AlertTextBuffer, an
 * ActionPickerDialog and a time reference. updateDisplay then rebuilds the list and an HTML
 * summary whose numbered links open the time picker, the action picker or the alert editor. The
 * list handlers and setButtonState share m_currentSelection to track the active row. OK first runs
 * validation through the application helper, then either switches the settings to the global
 * reference or copies checkbox states into the rules and writes rules, alert, enabled flag and
 * time reference back to the node before closing.
 */
package allaria;

import com.borland.jbcl.layout.VerticalFlowLayout;

import interfaces.IApplicationHelper;
import interfaces.ISettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lanrafen.ActionPickerDialog;
import lanrafen.AlertsXML;
import lanrafen.CheckBoxList;
import lanrafen.DOMUtil;
import lanrafen.EServicesCheckBox;
import lanrafen.HyperlinkPane;
import lanrafen.NodeMenuItem;
import lanrafen.PoliciesXML;
import lanrafen.PreviewDialog;
import lanrafen.RuleValidator;
import lanrafen.ShortcutResourceBundle;
import lanrafen.TimePicker;
import lanrafen.TimeRestriction;
import lanrafen.alerteditor.AlertEditorDialog;
import lanrafen.alerteditor.AlertTextBuffer;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Rule-set editor dialog; it also serves as the ActionListener for the F1 key bindings registered
 * in setupKeyMappingsToActions.
 */
public class SettingsDialog extends AbstractSettingsDialog implements ActionListener
{
	/* ---------------- Dialog Elements and Variables --------------------*/

	PreviewDialog previewDialog = new PreviewDialog(this);

	/**
	 * Passed as the owner frame whenever createActionPicker builds a new ActionPickerDialog.
	 */
	JFrame m_ParentFrame;

	/**
	 * Index of the active row in m_ruleList and m_ruleSet; -1 means no row, and setButtonState
	 * then disables the row buttons.
	 */
	int m_currentSelection = -1;

	/**
	 * Resources for all labels and mnemonics; the constructor casts the passed bundle to
	 * ShortcutResourceBundle, so any other bundle type makes the cast fail and the exception is
	 * only printed.
	 */
	ShortcutResourceBundle m_Res = null;
	/**
	 * Static, so it is shared by every instance; each constructor reloads it for its own settings
	 * locale, replacing the English bundle loaded here.
	 */
	static ResourceBundle oiRes = ResourceBundle.getBundle("allaria.OutsideInRes_en");

	/**
	 * Action command tied to the F1 bindings; actionPerformed compares against it to route the key
	 * to the help handler.
	 */
	static final String KEYPRESS_HELP = "Help_Key";
	/**
	 * Link ids written as the href of the summary links and parsed back in
	 * hyperlinkPane1_hyperlinkUpdate: 1 opens the time picker, 2 the action picker, 3 the alert
	 * editor.
	 */
	static final int LINK_APPLIES = 1;
	static final int LINK_DEFAULT_ACTION = 2;
	static final int LINK_ALERT = 3;
	/**
	 * Maximum length of the action list in the summary; longer text is cut to this many characters
	 * and followed by "... (n)", where n is the number of actions.
	 */
	static final int INFECTED_ACTION_TEXT_SIZE = 55;

	/**
	 * Rule model built in loadData; every list row i mirrors m_ruleSet.get(i).
	 */
	FileFilterRuleSet m_ruleSet = null;

	/**
	 * One EServicesCheckBox per rule, rebuilt by updateRuleList and used by setButtonState to find
	 * the last row.
	 */
	Vector m_tableModel;
	/**
	 * ID of the selected time restriction, or null for all the time; it is written to the node on
	 * save.
	 */
	String m_timeRef;
	/**
	 * Source of time restriction names; it is set only when loadTimeRestriction runs, i.e. when
	 * not editing the global settings.
	 */
	TimeRestriction m_timeRes;

	/**
	 * Holds the default rule's actions; it is rebuilt whenever its dialog is cancelled, so unsaved
	 * picks are thrown away.
	 */
	ActionPickerDialog actionPickerDlg = null;
	AlertTextBuffer m_alertBuffer = null;

	/**
	 * Set by saveAndValidate and okButton_actionPerformed; the dialog closes only when it ends up
	 * true.
	 */
	boolean m_valid = false;

	/* ---------------- Constructor and Initialisation Methods --------------------*/


	public SettingsDialog(Frame parent, String title, boolean modal, ResourceBundle res, AbstractSettings settings)
	{
		// The steps below run in order: the key bindings need the panels that exist as fields,
		// jbInit lays out the widgets, pack sizes the window, and updateDisplay fills the list and
		// summary from the loaded data.
		super(parent, title, modal, settings);
		try
		{
			m_Res = (ShortcutResourceBundle) res;
			oiRes = ResourceBundle.getBundle("allaria.OutsideInRes", settings.getLocale());
			extraInit();
			setupKeyMappingsToActions();
			jbInit();
			pack();
			updateDisplay();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/** Populate dialog fields with content */
	public void loadData()
	{
		// Reads the alert before the rule set, because the summary's alert link depends on
		// m_alertBuffer.
		initialiseAlertEditor();

		// The rule set reads its rules and default rule from the edit node handed to setDomNode.
		m_ruleSet = new FileFilterRuleSet(getSettings().getLocale());
		m_ruleSet.setDomNode(getEditNode());
		// A time restriction is loaded only for non-global settings; in global mode m_timeRef and
		// m_timeRes stay unset and the summary omits the time line.
		if (!getSettings().isEditingGlobal())
		{
			loadTimeRestriction();
		}

		m_ruleSet.loadRuleSet();
		// This replaces the list instance. jbInit adds the listeners and the scroll viewport to
		// whichever instance m_ruleList holds at that time, so this has to run before jbInit for
		// the shown list to be the wired one.
		m_ruleList = new CheckBoxList();
		// Must come after loadRuleSet, because the picker is seeded with the default rule's stored
		// actions.
		createActionPicker();
		loadEnabledState();
		loadGlobalState();
	}

	private void loadEnabledState()
	{
		// The "enabled" attribute is read as a flag: only the exact string "1" selects the box,
		// while a missing or other value clears it.
		String enabledString = DOMUtil.getAttr(getEditNode(), "enabled");
		if (enabledString != null && enabledString.equals("1"))
		{
			enableCheckbox.setSelected(true);
		}
		else
		{
			enableCheckbox.setSelected(false);
		}
	}

	/**
	 * Writes the checkbox back as "1" or "0", the only values loadEnabledState checks for.
	 */
	private void saveEnabledState()
	{
		String enabledString = null;
		if (enableCheckbox.isSelected())
		{
			enabledString = "1";

		}
		else
		{
			enabledString = "0";

		}
		((Element) getEditNode()).setAttribute("enabled", enabledString);
	}

	/* ---------------- Global Reference Functions --------------------*/

	void loadGlobalState()
	{
		// Mirrors the settings' global-reference flag in the checkbox, then locks the local
		// controls while the global settings are in use.
		if (getSettings().isGlobalReference())
		{
			checkGlobal.setSelected(true);
		}
		else
		{
			checkGlobal.setSelected(false);
		}

		enableControls(!checkGlobal.isSelected());
	}

	/**
	 * Re-enables or disables the local controls; setButtonState restores the row buttons, which
	 * enableControls never turns back on.
	 */
	void checkGlobal_actionPerformed()
	{
		enableControls(!checkGlobal.isSelected());
		setButtonState(m_currentSelection >= 0);
	}

	/**
	 * Disabling also turns off every per-row button, but enabling turns on only Add;
	 * setButtonState decides the row buttons from the current selection.
	 */
	private void enableControls(boolean enabled)
	{
		enableCheckbox.setEnabled(enabled);
		m_ruleList.setEnabled(enabled);

		// Each list row's checkbox is toggled one by one so that its look matches the list's
		// state.
		for (int vChk = 0; vChk < m_ruleList.getModel().getSize(); vChk++)
		{
			EServicesCheckBox chk = (EServicesCheckBox) m_ruleList.getModel().getElementAt(vChk);
			chk.setEnabled(enabled);
		}

		addButton.setEnabled(enabled);
		if (!enabled)
		{
			moveUpButton.setEnabled(enabled);
			modifyButton.setEnabled(enabled);
			moveDownButton.setEnabled(enabled);
			deleteButton.setEnabled(enabled);
		}
		hyperlinkPane1.setEnabled(enabled);
	}

	/**
	 * This will hide the global button.
	 */
	public void hideUseGlobalButton()
	{
		checkGlobal.setVisible(false);
	}

	/* ---------------- Save and Validate Methods --------------------*/

	public void saveAndValidate()
	{
		// Cleared first, so m_valid is true only when this save pass succeeds.
		m_valid = false;

		if (saveAndValidateData())
		{
			// The enabled flag is written only after the rule data, and both happen before the
			// base class saves the edited node.
			saveEnabledState();
			// Save out the edited node
			super.saveEditedNode();
			m_valid = true;
		}
	}

	private boolean saveAndValidateData()
	{
		// Always returns true: there is no check here that can reject the data.
		boolean doSave = true;

		// The picker must save before getActions is read, so the default rule gets the current
		// choices.
		actionPickerDlg.saveAndValidate();
		saveAlertText();

		m_ruleSet.getDefaultRule().setAction(actionPickerDlg.getActions());
		m_ruleSet.getDefaultRule().setUpdated();
		m_ruleSet.saveRuleSetXML();
		// A null m_timeRef is passed as is, covering the all-the-time case.
		AbstractSettings.writeTimeRef(getEditNode(), m_timeRef);

		return doSave;
	}

	/* ---------------- Event Listeners --------------------*/

	private void setupKeyMappingsToActions()
	{
		// Bindings fire while focus is anywhere inside the given panel; the true flag in
		// getKeyStroke makes F1 act on key release.
		int focusWhen = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
		int keypressModifiers = 0;

		helpPane.registerKeyboardAction(this, KEYPRESS_HELP, KeyStroke.getKeyStroke(KeyEvent.VK_F1, keypressModifiers, true), focusWhen);
		okPanel.registerKeyboardAction(this, KEYPRESS_HELP, KeyStroke.getKeyStroke(KeyEvent.VK_F1, keypressModifiers, true), focusWhen);
		rulesActionPanel.registerKeyboardAction(this, KEYPRESS_HELP, KeyStroke.getKeyStroke(KeyEvent.VK_F1,
						keypressModifiers, true), focusWhen);

		return;
	}

	public void actionPerformed(ActionEvent ev)
	{
		String actionCommand = ev.getActionCommand();
		// Only the help command is handled; any other command arriving here is ignored.
		if (actionCommand.compareTo(KEYPRESS_HELP) == 0)
		{
			buttonHelp_actionPerformed();
		}
	}

	void addButton_actionPerformed()
	{
		// The new rule is passed to the rule dialog, which is shown modally, so the lines after
		// setVisible run only once it closes.
		FileFilterRule rule = new FileFilterRule();
		rule.setNew();
		FileFilterRuleDialog FileFilterRuleDialog = new FileFilterRuleDialog(
				this,
				rule,
				getSettings().getLocale()
		);
		FileFilterRuleDialog.setTitle(m_Res.getFilteredString("NewRule"));
		FileFilterRuleDialog.pack();
		FileFilterRuleDialog.setModal(true);
		FileFilterRuleDialog.setVisible(true);
		// Selects the last row; with an empty list this gives -1, which clears the selection.
		m_currentSelection = m_ruleList.getModel().getSize() - 1;
		m_ruleList.setSelectedIndex(m_currentSelection);
		m_ruleList.ensureIndexIsVisible(m_currentSelection);
	}

	void modifyButton_actionPerformed()
	{
		// Uses the first selected row; with none selected the rule dialog is skipped and
		// m_currentSelection becomes -1.
		int modNumber = m_ruleList.getSelectedIndex();
		if (modNumber >= 0)
		{
			FileFilterRule FileFilterRule = m_ruleSet.get(modNumber);

			FileFilterRuleDialog FileFilterRuleDialog = new FileFilterRuleDialog(
					this,
					FileFilterRule,
					getSettings().getLocale()
			);

			FileFilterRuleDialog.setTitle(m_Res.getFilteredString("ModifyRule"));
			FileFilterRuleDialog.pack();
			FileFilterRuleDialog.setModal(true);
			FileFilterRuleDialog.setVisible(true);

		}
		m_currentSelection = modNumber;
		m_ruleList.setSelectedIndex(m_currentSelection);

	}

	void deleteButton_actionPerformed()
	{
		// Several rows can be selected, since the list allows multiple intervals.
		int[] selections = m_ruleList.getSelectedIndices();
		int lastIndex = 0;

		if ((null != selections) && (selections.length > 0))
		{
			if (JOptionPane.YES_OPTION == JOptionPane
					.showConfirmDialog(
							this,
							m_Res.getString("AreYouSure"),
							m_Res.getString("ConfirmDelete"),
							JOptionPane.YES_NO_OPTION
					)
			)
			{
				// Sort the selections so it works backwards through the list
				// when deleting.
				Arrays.sort(selections);
				// Removing from the highest index down keeps the lower indices valid. Example:
				// selections {7,2,5} sort to {2,5,7}; removing 7, 5, then 2 never shifts a row
				// still waiting to go, and lastIndex ends at 2, the smallest index.
				for (int i = (selections.length - 1); i >= 0; i--)
				{
					m_ruleSet.remove(selections[i]);
					lastIndex = selections[i];
				}
				updateRuleList();
			}
		}

		// Reselects near the deleted rows. Example: after removing row 2 from a three-row set,
		// size is 2, so lastIndex 2 is clamped to 1, the new last row.
		if (m_ruleSet.size() > 0)
		{
			if ((lastIndex) > m_ruleSet.size() - 1)
			{
				lastIndex = m_ruleSet.size() - 1;
			}

			m_currentSelection = lastIndex;
			m_ruleList.setSelectedIndex(m_currentSelection);
		}
	}

	void moveUpButton_actionPerformed()
	{
		// With no selection nothing moves; on the top row the selection is kept and only
		// m_currentSelection is updated.
		int modNumber = m_ruleList.getSelectedIndex();
		if (modNumber < 0)
		{
			return;
		}
		if (modNumber > 0)
		{
			// The swap changes the rule set first; updateRuleList then rebuilds the rows from it
			// before the moved row is reselected.
			m_ruleSet.swapOrder(modNumber, modNumber - 1);

			modNumber--;
			updateRuleList();
			m_ruleList.setSelectedIndex(modNumber);
		}
		m_currentSelection = modNumber;

	}

	void moveDownButton_actionPerformed()
	{
		int modNumber = m_ruleList.getSelectedIndex();
		if (modNumber < 0)
		{
			return;
		}
		// Moves only if a row exists below. Example: with 4 rules, row 2 swaps with 3, while row 3
		// stays where it is.
		if ((m_ruleSet.size() - 1) > modNumber)
		{
			m_ruleSet.swapOrder(modNumber, modNumber + 1);

			modNumber++;
			updateRuleList();
			m_ruleList.setSelectedIndex(modNumber);
		}
		m_currentSelection = modNumber;

	}

	private void doPickTime()
	{
		boolean exists = false;
		// The picker starts on the current time ID; after the modal dialog returns, its result is
		// checked only for non-global settings.
		TimePicker tpck = new TimePicker(m_timeRes, this, getSettings().getLocale());
		tpck.setTimeID(m_timeRef);
		tpck.setModal(true);
		tpck.show();

		if (tpck.isOK() && !getSettings().isEditingGlobal())
		{
			// The flag starts true and is cleared when another FormatSettings or
			// RefGlobalFormatSettings node under the same parent already uses the chosen time ID;
			// only a true flag takes the new ID.
			exists = true;
			String thisName = DOMUtil.getAttr(getSettings().getDOMNode(), "name");
			Node existing = RuleValidator.findTimeRef(null, getSettings().getDOMNode().getParentNode(), tpck
					.getTimeID(), "FormatSettings", thisName, false);
			if ((existing != null) && (existing != getSettings().getDOMNode()))
			{
				exists = false;
			}
			existing = RuleValidator.findTimeRef(null, getSettings().getDOMNode().getParentNode(), tpck.getTimeID(),
							"RefGlobalFormatSettings", thisName, false);
			if ((existing != null) && (existing != getSettings().getDOMNode()))
			{
				exists = false;
			}
			if (exists)
			{
				m_timeRef = tpck.getTimeID();
				updateHtmlText();
			}
			else
			{
				// The chosen ID is already used by another setting, so m_timeRef keeps its old
				// value.
				JOptionPane.showMessageDialog(this, m_Res.getString("TimeExists"), m_Res
						.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	private void doActionPickerDialog()
	{
		actionPickerDlg.pack();
		actionPickerDlg.setLocationRelativeTo(this);
		actionPickerDlg.show();

		// OK just refreshes the summary, since the picker keeps its own choices; cancel rebuilds
		// the picker from the default rule so the dialog's changes are dropped.
		if (actionPickerDlg.isOK())
		{
			updateHtmlText();
		}
		else
		{
			createActionPicker();
		}
	}

	void doEditAlert()
	{
		// The editor works on m_alertBuffer directly, so its changes are stored there and reach
		// the node only through saveAlertText on save.
		AlertEditorDialog radd = new AlertEditorDialog(this, m_alertBuffer, "FF",
						getSettings().getLocale(), getSettings().getApplicationHelper().getProductImages());
		radd.setModal(true);
		radd.show();
		if (radd.isOk())
		{
			updateHtmlText();
		}
	}

	/* ------------------ Public Business Methods --------------------------*/

	public boolean isRuleSetEnabled()
	{
		return enableCheckbox.isSelected();
	}

	/* ------------------ Private Business Methods --------------------------*/

	void updateRuleList()
	{
		try
		{
			EServicesCheckBox chk;
			// A fresh Vector is built on every call; each checkbox takes its rule's name and
			// enabled state, so checkbox changes not yet copied into the rules are lost.
			m_tableModel = new Vector();

			for (int i = 0; i < m_ruleSet.size(); i++)
			{
				FileFilterRule rule = m_ruleSet.get(i);
				chk = new EServicesCheckBox(rule.getName());
				chk.setSelected(rule.isEnabled());
				m_tableModel.add(chk);
			}

			m_ruleList.setListData(m_tableModel);

			// Restores the earlier selection after the list data is replaced, since setListData
			// discards it.
			if (m_currentSelection >= 0)
			{
				m_ruleList.setSelectedIndex(m_currentSelection);
				setButtonState(true);
				m_ruleList.ensureIndexIsVisible(m_currentSelection);
			}
			else
			{
				setButtonState(false);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Runs even after an exception, so the new checkboxes get the enabled state that matches
		// the global-reference checkbox.
		enableControls(!checkGlobal.isSelected());
	}

	/**
	 * Update the HTML rendered summary
	 */
	void updateHtmlText()
	{
		// The summary is time line, then default action, then alert link, wrapped in the locale's
		// font tags; each link's href is one of the LINK_ ids.
		StringBuffer sb = new StringBuffer();

		sb.append(getHTMLTagForWesternFont(true, getSettings().getLocale()));

		sb.append(getTimeRestrictionText());

		sb.append(getDefaultActionText());

		sb.append(getAlertText());

		sb.append(getHTMLTagForWesternFont(false, getSettings().getLocale()));

		hyperlinkPane1.validate();
		hyperlinkPane1.setText(sb.toString());
	}

	private String getTimeRestrictionText()
	{
		// Empty when editing global settings, so no time link is shown there.
		String text = "";
		if (!getSettings().isEditingGlobal())
		{
			StringBuffer sb = new StringBuffer();
			sb.append(m_Res.getFilteredString("Time"));
			sb.append(" : <a href=\"").append(new Integer(LINK_APPLIES).toString()).append("\">");
			// A null reference reads as all the time; otherwise m_timeRes gives the restriction's
			// name for the ID.
			if (m_timeRef == null)
			{
				sb.append(m_Res.getFilteredString("AllTheTime"));
			}
			else
			{
				sb.append(m_timeRes.getName(m_timeRef));
			}
			sb.append("</a>");

			sb.append("<br>");

			text = sb.toString();
		}
		return text;
	}

	private void createActionPicker()
	{
		// Built fresh each time, so it always starts from the default rule's saved actions instead
		// of any earlier, cancelled choices.
		actionPickerDlg = new ActionPickerDialog(m_ParentFrame, "", true, getSettings().getPolicyDoc(), getSettings()
				.getLocale());

		actionPickerDlg.addInfectedActionGroups(getSettings().getPolicyType(), "FF");
		actionPickerDlg.setSelectedActions(m_ruleSet.getDefaultRule().getAction());
		actionPickerDlg.setInfectedActionsLabel(m_Res.getString("DefaultRuleActionLabel"));
		actionPickerDlg.setAdditionalActionsText(m_Res.getString("AndAlso"));
		actionPickerDlg.loadData();
		// The cleaning panel is hidden and the labels are set before the dialog is next shown.
		actionPickerDlg.setShowCleaningPanel(false);

	}

	private String getDefaultActionText()
	{
		// Builds the picker on demand, in case the summary is drawn before loadData has created
		// it.
		if (actionPickerDlg == null)
		{
			createActionPicker();
		}

		String link = "<a href=\"";
		String endlink = "</a>";

		Vector selectedActions = actionPickerDlg.getSelectedActions();
		StringBuffer stringBuffer = new StringBuffer();

		// Each selected action's display name is followed by ", ".
		for (int a = 0; a < selectedActions.size(); a++)
		{
			stringBuffer.append(((NodeMenuItem) (selectedActions.get(a))).getDisplayName());
			stringBuffer.append(", ");
		}

		// Delete the last comma
		if (stringBuffer.length() > 2)
		{
			stringBuffer.deleteCharAt(stringBuffer.length() - 2);
		}

		// The default-action line appears only when the picker has an actions list; otherwise the
		// summary omits it.
		if (actionPickerDlg.getActionsList() != null)
		{
			if (stringBuffer.length() > INFECTED_ACTION_TEXT_SIZE)
			{
				// Example: an 80-character list is cut to 55 characters and followed by "... (6)"
				// when six actions are selected.
				stringBuffer.setLength(INFECTED_ACTION_TEXT_SIZE);
				stringBuffer.append("... (");
				stringBuffer.append(selectedActions.size());
				stringBuffer.append(')');
			}

			return new StringBuffer().append(m_Res.getFilteredString("WhenNoRuleApplies"))
							.append(" :<br>").append(link).append(new Integer(LINK_DEFAULT_ACTION).toString())
							.append("\">").append(stringBuffer.toString()).append(endlink).append("<br>").toString();
		}

		return "";
	}

	private String getAlertText()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(m_Res.getFilteredString("AlertLabel"));
		sb.append(" <a href=\"");
		sb.append(new Integer(LINK_ALERT).toString());
		sb.append("\">");
		// The link text shows whether the alert is the inherited default or custom text.
		if (m_alertBuffer.isInheritedAlert())
		{
			sb.append(m_Res.getFilteredString("DefaultReplacement"));
		}
		else
		{
			sb.append(m_Res.getFilteredString("CustomisedReplacement"));
		}
		sb.append("</a>");

		return sb.toString();
	}

	private void setButtonState(boolean state)
	{
		// The global-reference checkbox overrides the caller, so every row button stays off while
		// it is selected.
		if (checkGlobal.isSelected())
		{
			state = false;
		}

		if (state)
		{
			// Move Up is off on the first row and Move Down on the last or any later index.
			// Example: with 3 rows, index 2 allows up but not down.
			if (m_currentSelection == 0)
			{
				moveUpButton.setEnabled(false);
			}
			else
			{
				moveUpButton.setEnabled(true);
			}

			if (m_currentSelection >= (m_tableModel.size() - 1))
			{
				moveDownButton.setEnabled(false);
			}
			else
			{
				moveDownButton.setEnabled(true);
			}

			if (m_currentSelection >= 0)
			{
				deleteButton.setEnabled(true);
				modifyButton.setEnabled(true);
			}
		}
		else
		{
			moveUpButton.setEnabled(false);
			moveDownButton.setEnabled(false);
			deleteButton.setEnabled(false);
			modifyButton.setEnabled(false);
		}
	}

	public void updateDisplay()
	{
		// The list comes first, then the summary that links to the picker and the alert editor.
		updateRuleList();
		updateHtmlText();
	}

	public FileFilterRuleSet getRuleSet()
	{
		return m_ruleSet;
	}

	/* ---------------- Post-Setting Handlers --------------------*/

	void okButton_actionPerformed()
	{

		// External validation runs first; if it fails, nothing is saved and the dialog stays open.
		if (doApplicationValidation())
		{
			m_valid = true;

			if (checkGlobal.isSelected())
			{
				// Global mode: passing no time ID, the rule validator is asked whether another
				// RefGlobalFormatSettings or FormatSettings node under the policy has this
				// settings name; if so, the switch is refused.
				Node policyEl = getSettings().getDOMNode().getParentNode();

				Node existing = RuleValidator.findTimeRef(null, policyEl, null,
								"RefGlobalFormatSettings", getSettings().getSettingsName(),
								false);
				if ((existing != null) && (existing != getSettings().getDOMNode()))
				{
					m_valid = false;
				}

				existing = RuleValidator.findTimeRef(null, policyEl, null, "FormatSettings",
								getSettings().getSettingsName(), false);
				if ((existing != null) && (existing != getSettings().getDOMNode()))
				{
					m_valid = false;
				}
				if (m_valid)
				{
					// Only on success does the base class turn these settings into a global
					// reference; the local rules are not saved in this branch.
					super.setToGlobalRef();
				}
				else
				{
					JOptionPane.showMessageDialog(null, m_Res.getString("TimeExists"), m_Res
									.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
			else
			{
				EServicesCheckBox chk;

				// Copies each row's checkbox into its rule by index, relying on rows and rules
				// being in the same order.
				for (int vChk = 0; vChk < m_ruleList.getModel().getSize(); vChk++)
				{
					chk = (EServicesCheckBox) m_ruleList.getModel().getElementAt(vChk);

					if (chk != null)
					{
						m_ruleSet.get(vChk).setEnabled(chk.isSelected());
						m_ruleSet.get(vChk).setUpdated();
						setButtonState(true);
					}
				}
				// Writes all data; it sets m_valid again, which decides below whether the dialog
				// closes.
				saveAndValidate();
			}
			if (m_valid)
			{
				okPressed(true);
				dispose();
			}
		}
	}

	void cancelButton_actionPerformed()
	{
		// Reports cancel to the base class and closes without writing anything to the node.
		super.okPressed(false);
		dispose();
	}

	/* -----------------------------------
	 * Help page
	 -----------------------------------
	 */

	void buttonHelp_actionPerformed()
	{
		IApplicationHelper appHelper = getSettings().getApplicationHelper();
		// Help is shown only when an application helper exists, and always opens the file-filter
		// topic.
		if (appHelper != null)
		{
			appHelper.doHelp("POLICYSTATEMENT/FILEFILTER");
		}
	}

	/* ---------------- Validation Handlers --------------------*/

	public boolean doApplicationValidation()
	{
		// Collects the default rule's details as named parameters for the helper's
		// FILE_FILTER_ASSIGN check.
		Hashtable fileParams = new Hashtable();

		FileFilterRule dRule = m_ruleSet.getDefaultRule();

		// The policy name is read from the grandparent of the settings node.
		String policyName = DOMUtil.getAttr(getSettings().getDOMNode().getParentNode().getParentNode(), "name");

		System.out.println("Policy=" + policyName);

		fileParams.put("POLICY_NAME", policyName);

		fileParams.put("DEFAULT_RULE", "TRUE");
		fileParams.put("RULE_NAME", dRule.getName());
		fileParams.put("ACTION_NAME", actionPickerDlg.getActions());

		if (dRule.isFormatCheck())
		{
			String s = "";
			// Format names are joined with no separator. Example: entries "doc" and "pdf" give
			// "docpdf".
			for (int str = 0; str < dRule.getFormatList().size(); str++)
			{
				String args = dRule.getFormatList().get(str).toString();
				s += args;
			}
			fileParams.put("FORMAT_NAMES", s);
		}
		if (dRule.isFilenameCheck())
		{
			String sp = "";
			// Filename extensions are joined the same way, with no separator.
			for (int str = 0; str < dRule.getFilenameExt().size(); str++)
			{
				String args = dRule.getFilenameExt().get(str).toString();
				sp += args;
			}
			fileParams.put("FILE_NAMES", sp);
		}
		IApplicationHelper appHelper = getSettings().getApplicationHelper();

		return appHelper.doValidate("FILE_FILTER_ASSIGN", true, fileParams);
	}

	/* ---------------- Action Handlers --------------------*/

	void updateSelectedItem()
	{
		// Needs both a tracked index and a non-empty list selection; otherwise the row buttons
		// turn off.
		if ((m_currentSelection >= 0) && (!m_ruleList.isSelectionEmpty()))
		{
			EServicesCheckBox chk = null;

			chk = (EServicesCheckBox) m_ruleList.getModel().getElementAt(m_currentSelection);

			if (chk != null)
			{
				// Stores the row's checkbox state in its rule right away and marks the rule
				// updated, so a toggle survives later list rebuilds.
				m_ruleSet.get(m_currentSelection).setEnabled(chk.isSelected());
				m_ruleSet.get(m_currentSelection).setUpdated();
				setButtonState(true);
			}
		}
		else
		{
			setButtonState(false);
		}
	}

	void m_ruleList_valueChanged()
	{
		m_currentSelection = m_ruleList.getSelectedIndex();
		updateSelectedItem();
	}

	void m_ruleList_keyPressed(KeyEvent e)
	{
		// With nothing selected, Up points to the last row and Down to the first, but only
		// m_currentSelection changes here, not the list's own selection.
		m_currentSelection = m_ruleList.getSelectedIndex();

		if ((m_currentSelection < 0) && (m_ruleList.getModel().getSize() > 0))
		{
			if (e.getKeyCode() == KeyEvent.VK_UP)
			{
				m_currentSelection = (m_ruleList.getModel().getSize() - 1);
			}
			else if (e.getKeyCode() == KeyEvent.VK_DOWN)
			{
				m_currentSelection = 0;
			}
		}

		updateSelectedItem();
	}

	void m_ruleList_mousePressed()
	{
		m_currentSelection = m_ruleList.getSelectedIndex();

		// A press that selects nothing falls back to index 0 when the list has rows.
		if ((m_currentSelection < 0) && (m_ruleList.getModel().getSize() > 0))
		{

			m_currentSelection = 0;

		}

		updateSelectedItem();
	}

	void m_ruleList_mouseClicked(MouseEvent e)
	{
		// A double click with the left button opens the selected rule, as the Modify button does.
		if ((e.getClickCount() == 2) && (e.getButton() == MouseEvent.BUTTON1))
		{
			modifyButton_actionPerformed();
		}
	}

	/* ---------------- Alert Editor Methods --------------------*/

	private void initialiseAlertEditor()
	{
		boolean inheritedAlert = false;
		// The default body comes from the FILE_FILTER_BLOCK alert for the user and server locales;
		// the header and footer come from the policy node.
		Locale serverLocale = getSettings().getApplicationHelper().getServerLocale();
		AlertsXML alertXML = new AlertsXML(getSettings().getLocale(), serverLocale);
		// Use the default text if none is already set.
		String defaultAlertText = alertXML.getAlertBody("FILE_FILTER_BLOCK");
		String customText = defaultAlertText;
		Node policyNode = getSettings().getDOMNode().getParentNode();
		String header = PoliciesXML.getAlertHeader(policyNode, getSettings().getLocale(), serverLocale);
		String footer = PoliciesXML.getAlertFooter(policyNode, getSettings().getLocale(), serverLocale);

		String setAlert = DOMUtil.getNamedAttr(getEditNode(), "Alert");

		// A missing or empty "Alert" attribute means the rule set uses the inherited default text.
		if (null == setAlert || setAlert.equals(""))
		{
			setAlert = alertXML.getAlertBody("FILE_FILTER_BLOCK");
			customText = setAlert;
			inheritedAlert = true;
		}
		else
		{
			customText = setAlert;
		}

		m_alertBuffer = new AlertTextBuffer(customText, defaultAlertText, inheritedAlert, header, footer,
						getSettings().getLocale(), serverLocale);

	}

	private void saveAlertText()
	{
		String alertText = "";
		// Inherited alerts are saved as an empty attribute, so initialiseAlertEditor reads them
		// back as inherited again.
		if (!m_alertBuffer.isInheritedAlert())
		{
			alertText = m_alertBuffer.getAlertXML();
		}
		DOMUtil.setAttrFromNode(getEditNode(), "Alert", alertText);
	}

	/* ---------------- Time Restriction Methods --------------------*/

	private void loadTimeRestriction()
	{
		// Retrieve the "RefTimeRestriction" child node for file filtering settings.
		Node refTimeResNode = DOMUtil.getNode(getSettings().getDOMNode(), "RefTimeRestriction");

		// If the Reference has been assigned, retrieve the "ID"
		if (refTimeResNode != null)
		{
			// With no reference node m_timeRef stays null, meaning all the time.
			m_timeRef = DOMUtil.getAttr(refTimeResNode, "ID");
		}

		// Four levels above the settings node is the node whose "name" attribute selects the time
		// restrictions in the policy document.
		Node policiesNode = getSettings().getDOMNode().getParentNode().getParentNode().getParentNode().getParentNode();

		if (policiesNode != null)
		{
			String xmlName = DOMUtil.getAttr(policiesNode, "name");
			m_timeRes = TimeRestriction.getInstance((Document) getSettings().getPolicyDoc(), xmlName);
		}
	}

	/* ------------- GUI code --------------*/

	// --------------------Inner classes ----------------------

	class SettingsDialog_hyperlinkPane1_hyperlinkAdapter implements HyperlinkListener
	{
		/**
		 * Forwards the summary pane's hyperlink events to the dialog's handler.
		 */
		SettingsDialog adaptee;

		SettingsDialog_hyperlinkPane1_hyperlinkAdapter(SettingsDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		public void hyperlinkUpdate(HyperlinkEvent e)
		{
			adaptee.hyperlinkPane1_hyperlinkUpdate(e);
		}
	}

	void hyperlinkPane1_hyperlinkUpdate(HyperlinkEvent e)
	{
		// Only activated links are handled, and only while the pane is enabled, so a global
		// reference blocks the pickers.
		if (hyperlinkPane1.isEnabled() && e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			try
			{
				// The href holds a LINK_ id; ids other than 1 to 3 are ignored, and text that is
				// not a number is only logged.
				int selId = Integer.parseInt(e.getDescription());

				switch (selId)
				{
					case LINK_APPLIES:
						doPickTime();
						break;
					case LINK_DEFAULT_ACTION:
						doActionPickerDialog();
						break;
					case LINK_ALERT:
						doEditAlert();
						break;
				}
			}
			catch (NumberFormatException nfe)
			{
				System.out.println("unexpected URL \"" + e.getDescription() + "\" in File Filter Settings hyperlinkPane");
			}
		}
	}

	private void jbInit() throws Exception
	{
		// Builds the layout; a content panel holds the header in the north, the rules panel in the
		// center and OK/Cancel in the south.
		verticalFlowLayout3.setHgap(0);

		getContentPane().setLayout(verticalFlowLayout3);

		setTitle(m_Res.getFilteredString("FileFilteringRules"));

		getContentPane().add(contentPanel, null);
		this.setResizable(false);
		this.getRootPane().setDefaultButton(okButton);

		contentPanel.setLayout(borderLayout2);
		contentPanel.add(okPanel, BorderLayout.SOUTH);
		contentPanel.add(helpPane, BorderLayout.NORTH);
		contentPanel.add(mainPanel, BorderLayout.CENTER);

		verticalFlowLayout4.setHgap(0);
		verticalFlowLayout4.setVgap(0);
		mainPanel.setLayout(verticalFlowLayout4);

		mainPanel.add(rulesActionPanel, null);

		helpPane.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
		helpPane.setMinimumSize(new Dimension(16, 16));
		helpPane.setPreferredSize(new Dimension(16, 50));
		helpPane.setLayout(gridBagLayout1);

		// A gridheight of REMAINDER makes the check box the last cell of its column.
		helpPane.add(enableCheckbox, new GridBagConstraints(0, 2, 1, GridBagConstraints.REMAINDER, 1.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 200, 6));
		helpPane.add(buttonHelp, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
						GridBagConstraints.NONE, new Insets(0, 0, 0, 7), 0, 10));
		helpPane.add(checkGlobal, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 6));

		// Hidden when help is handled at the policy level.
		buttonHelp.setVisible(!AbstractSettings.getPolicyLevelHelp());
		buttonHelp.setMaximumSize(new Dimension(16, 16));
		buttonHelp.setMinimumSize(new Dimension(16, 16));
		buttonHelp.setPreferredSize(new Dimension(16, 16));
		buttonHelp.setRequestFocusEnabled(false);
		buttonHelp.setDefaultCapable(false);
		buttonHelp.setBorderPainted(false);
		buttonHelp.setFocusPainted(false);
		buttonHelp.setIcon(getSettings().getHelpIcon());
		buttonHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonHelp_actionPerformed();
			}
		});

		enableCheckbox.setPreferredSize(new Dimension(300,18));
		enableCheckbox.setAlignmentY((float) 0.2);
		enableCheckbox.setText(m_Res.getFilteredString("Enable"));
		enableCheckbox.setMnemonic(m_Res.getMneumonic("Enable"));
		enableCheckbox.setMaximumSize(new Dimension(400, 20));

		// Presets the checkbox from the settings' enabled state; both STATE_ENABLED and
		// STATE_DISABLED_SELECTED select it.
		if ((getSettings().getEnabledState() == ISettings.STATE_ENABLED) ||
				(getSettings().getEnabledState() == ISettings.STATE_DISABLED_SELECTED))
		{
			enableCheckbox.setSelected(true);
		}

		// The label adds the global settings' name to the localized prefix.
		checkGlobal.setText(m_Res.getFilteredString("UseGlobal") + getSettings().getGlobalName());
		checkGlobal.setMnemonic(m_Res.getMneumonic("UseGlobal"));
		checkGlobal.setPreferredSize(new Dimension(300, 22));
		checkGlobal.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				checkGlobal_actionPerformed();
			}
		});

		tableContainerPanel.setLayout(verticalFlowLayout6);
		tableContainerPanel.add(tablePanel, null);

		/* Listing */
		borderLayout6.setHgap(5);
		borderLayout6.setVgap(5);

		tablePanel.setLayout(borderLayout6);
		tablePanel.setPreferredSize(new Dimension(386, 185));

		tablePanel.add(sideButtonPanel, BorderLayout.EAST);
		tablePanel.add(tableHeadingLabel, BorderLayout.NORTH);
		tablePanel.add(ruleListScrollPane, BorderLayout.CENTER);
		// The viewport and listeners below attach to whichever CheckBoxList instance m_ruleList
		// holds when this runs.
		ruleListScrollPane.getViewport().add(m_ruleList, null);

		// Multiple selection is needed for deleting several rows; modify and move use only the
		// first selected row.
		m_ruleList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_ruleList.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				m_ruleList_keyPressed(e);
			}
		});
		m_ruleList.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				m_ruleList_mousePressed();
			}

			public void mouseClicked(MouseEvent e)
			{
				m_ruleList_mouseClicked(e);
			}
		});
		// Every selection change updates m_currentSelection and the row buttons through
		// updateSelectedItem.
		m_ruleList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				m_ruleList_valueChanged();
			}
		});
		tableHeadingLabel.setPreferredSize(new Dimension(200, 20));
		tableHeadingLabel.setLabelFor(m_ruleList);
		tableHeadingLabel.setText(m_Res.getFilteredString("RuleName"));

		if (tableHeadingLabel.getLabelFor() != null)
		{
			tableHeadingLabel.setDisplayedMnemonic(m_Res.getMneumonic("RuleName"));
		}

		if (null != tableHeadingLabel.getLabelFor())
		{
			tableHeadingLabel.setDisplayedMnemonic(m_Res.getMneumonic("RuleName"));
		}

		rulesActionPanel.setLayout(verticalFlowLayout5);
		rulesActionPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		rulesActionPanel.setBorder(BorderFactory.createEtchedBorder());
		rulesActionPanel.add(defaultActionPanel, null);
		rulesActionPanel.add(tableContainerPanel, null);

		defaultActionPanel.add(defaultActionLabel, null);
		defaultActionPanel.add(defaultActionScrollPane, null);
		defaultActionScrollPane.getViewport().add(hyperlinkPane1, null);
		defaultActionPanel.setLayout(verticalFlowLayout7);
		defaultActionLabel.setLabelFor(hyperlinkPane1);
		defaultActionLabel.setText(m_Res.getFilteredString("LabelForActionSettings"));

		if (null != defaultActionLabel.getLabelFor())
		{
			// The mnemonic comes from the DefaultRuleActionLabel string instead of this label's
			// own text.
			defaultActionLabel.setDisplayedMnemonic(ShortcutResourceBundle.getMneumonicFromString(m_Res
							.getString("DefaultRuleActionLabel")));
		}

		hyperlinkPane1.setPreferredSize(new Dimension(387, 60));
		hyperlinkPane1.setMargin(new Insets(0, 0, 0, 0));
		hyperlinkPane1.setBorder(BorderFactory.createLoweredBevelBorder());
		// HTML content type is needed so the summary's anchors render as links that raise
		// hyperlink events.
		hyperlinkPane1.setContentType("text/html");
		hyperlinkPane1.addHyperlinkListener(new SettingsDialog_hyperlinkPane1_hyperlinkAdapter(this));

		defaultActionScrollPane.setBorder(null);
		defaultActionScrollPane.setPreferredSize(new Dimension(386, 80));
		ruleListScrollPane.setAutoscrolls(true);
		ruleListScrollPane.setMinimumSize(new Dimension(200, 150));
		ruleListScrollPane.setMaximumSize(new Dimension(270, 150));

		/* Buttons */
		okPanel.setBorder(BorderFactory.createEtchedBorder());
		okPanel.setPreferredSize(new Dimension(475, 38));

		okPanel.add(okButton, null);
		okPanel.add(cancelButton, null);

		okButton.setMaximumSize(new Dimension(120, 25));
		okButton.setMinimumSize(new Dimension(60, 25));
		okButton.setPreferredSize(new Dimension(80, 25));
		okButton.setActionCommand("okButton");
		okButton.setMargin(new Insets(2, 7, 2, 7));
		okButton.setText(m_Res.getFilteredString("OK"));

		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_actionPerformed();
			}
		});

		cancelButton.setMaximumSize(new Dimension(100, 25));
		cancelButton.setMinimumSize(new Dimension(100, 25));
		cancelButton.setPreferredSize(new Dimension(100, 25));
		cancelButton.setActionCommand("cancelButton");
		// Mnemonic set to the digit '0' key.
		cancelButton.setMnemonic('0');
		cancelButton.setText(m_Res.getFilteredString("Cancel"));
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelButton_actionPerformed();
			}
		});

		/* Side buttons */
		sideButtonPanel.setLayout(borderLayout5);
		sideButtonPanel.setMinimumSize(new Dimension(120, 150));
		sideButtonPanel.setMaximumSize(new Dimension(185, 150));

		buttonsGroupPanel.setLayout(verticalFlowLayout2);
		moveDownButton.setMaximumSize(new Dimension(150, 25));
		moveDownButton.setMinimumSize(new Dimension(80, 20));
		moveDownButton.setActionCommand("moveDownButton");
		moveDownButton.setMargin(new Insets(2, 7, 2, 7));
		moveDownButton.setText(m_Res.getFilteredString("MoveDown"));
		moveDownButton.setMnemonic(m_Res.getMneumonic("MoveDown"));
		moveDownButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				moveDownButton_actionPerformed();
			}
		});
		deleteButton.setMaximumSize(new Dimension(150, 25));
		deleteButton.setMinimumSize(new Dimension(80, 20));
		deleteButton.setActionCommand("deleteButton");
		deleteButton.setMargin(new Insets(2, 7, 2, 7));
		deleteButton.setText(m_Res.getFilteredString("Remove"));
		deleteButton.setMnemonic(m_Res.getMneumonic("Remove"));
		deleteButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deleteButton_actionPerformed();
			}
		});
		addButton.setMaximumSize(new Dimension(150, 25));
		addButton.setMinimumSize(new Dimension(80, 20));
		addButton.setActionCommand("addButton");
		addButton.setMargin(new Insets(2, 7, 2, 7));
		addButton.setText(m_Res.getFilteredString("Add"));
		addButton.setMnemonic(m_Res.getMneumonic("Add"));
		addButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addButton_actionPerformed();
			}
		});
		modifyButton.setMaximumSize(new Dimension(150, 25));
		modifyButton.setMinimumSize(new Dimension(80, 20));
		modifyButton.setActionCommand("modifyButton");
		modifyButton.setMargin(new Insets(2, 7, 2, 7));
		modifyButton.setText(m_Res.getFilteredString("Modify"));
		modifyButton.setMnemonic(m_Res.getMneumonic("Modify"));

		modifyButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				modifyButton_actionPerformed();
			}
		});
		moveUpButton.setMaximumSize(new Dimension(150, 25));
		moveUpButton.setMinimumSize(new Dimension(80, 20));
		moveUpButton.setActionCommand("moveUpButton");
		moveUpButton.setMargin(new Insets(2, 7, 2, 7));
		moveUpButton.setText(m_Res.getFilteredString("MoveUp"));
		moveUpButton.setMnemonic(m_Res.getMneumonic("MoveUp"));
		moveUpButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				moveUpButton_actionPerformed();
			}
		});
		verticalFlowLayout5.setHgap(0);
		verticalFlowLayout5.setVgap(0);
		verticalFlowLayout2.setVgap(3);

		sideButtonPanel.add(buttonsGroupPanel, BorderLayout.CENTER);
		// Buttons stack top to bottom in the order Add, Modify, Remove, Move Up, Move Down.
		buttonsGroupPanel.add(addButton, null);
		buttonsGroupPanel.add(modifyButton, null);
		buttonsGroupPanel.add(deleteButton, null);
		buttonsGroupPanel.add(moveUpButton, null);
		buttonsGroupPanel.add(moveDownButton, null);
	}

	// -------------layout and panels ----------------------
	JPanel contentPanel = new JPanel();
	JPanel mainPanel = new JPanel();
	JPanel defaultActionPanel = new JPanel();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
	VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();

	// ~~~~~~~~~~~common~~~~~~~~~~~~~~
	JButton buttonHelp = new JButton();
	JCheckBox enableCheckbox = new JCheckBox();
	JPanel helpPane = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JCheckBox checkGlobal = new JCheckBox();
	BorderLayout borderLayout2 = new BorderLayout();

	VerticalFlowLayout verticalFlowLayout5 = new VerticalFlowLayout();
	JLabel alertTextLabel = new JLabel();
	JPanel tableContainerPanel = new JPanel();

	// ~~~~~~~~~~ Listing~~~~~~~
	CheckBoxList m_ruleList = new CheckBoxList();
	JScrollPane ruleListScrollPane = new JScrollPane();
	JPanel sideButtonPanel = new JPanel();
	JPanel buttonsGroupPanel = new JPanel();
	JPanel tablePanel = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel tableHeadingLabel = new JLabel();
	JButton moveDownButton = new JButton();
	JButton deleteButton = new JButton();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	JButton addButton = new JButton();
	JButton modifyButton = new JButton();
	JButton moveUpButton = new JButton();
	VerticalFlowLayout verticalFlowLayout6 = new VerticalFlowLayout();
	JLabel defaultActionLabel = new JLabel();
	VerticalFlowLayout verticalFlowLayout7 = new VerticalFlowLayout();
	JScrollPane defaultActionScrollPane = new JScrollPane();
	/**
	 * Shows the HTML summary from updateHtmlText; its links open the time, action and alert
	 * editors.
	 */
	HyperlinkPane hyperlinkPane1 = new HyperlinkPane();
	JPanel okPanel = new JPanel();
	JButton cancelButton = new JButton();
	JButton okButton = new JButton();

	JPanel rulesActionPanel = new JPanel();
}
