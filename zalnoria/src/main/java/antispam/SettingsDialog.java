/*
 * Provides a modal Swing dialog that edits one anti-spam settings node. The node's values are
 * loaded into a Config, copied into check boxes, combos and text fields, and summarised as HTML in
 * which each hyperlink opens a sub-dialog for actions, lists, rules, time restriction or
 * languages. Sub-dialogs receive m_Config or its fields, and updateHTMLText redraws the summary
 * after each accepted edit. On OK the data flows back: copyControlsToConfig, validation,
 * saveConfig, the "enabled" attribute and the time reference are written to the edit node. When
 * "use global" is ticked, the editable controls are disabled and OK turns the node into a global
 * reference instead of saving values.
 */
package antispam;

import com.borland.jbcl.layout.VerticalFlowLayout;

import interfaces.IApplicationHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import lanrafen.ActionPickerDialog;
import lanrafen.DOMUtil;
import lanrafen.FloatNumberField;
import lanrafen.HyperlinkPane;
import lanrafen.NodeMenuItem;
import lanrafen.RuleValidator;
import lanrafen.ShortcutResourceBundle;
import lanrafen.TimePicker;
import lanrafen.TimeRestriction;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SettingsDialog extends AbstractSettingsDialog implements ActionListener
{
	/**
	 * Rejects an insertion outright, never truncating it, when any character is above 127 or when
	 * the result would exceed maxsize. The non-ASCII case shows an information box; the length
	 * case is silent. Because the length test runs second and clears showMessage, a string that is
	 * both non-ASCII and too long is dropped without a message. Example: maxsize 1 holding "*",
	 * typing "x" gives 1 + 1 > 1, so the key press is ignored.
	 */
	public static class ASCIIDocument extends PlainDocument {
		int maxsize = 50;
		/**
		 * Held only to reach the dialog's res bundle for the message text.
		 */
		private final SettingsDialog owner;
		public ASCIIDocument(SettingsDialog owner, int maxsize) {
			this.owner = owner;
			this.maxsize = maxsize;
		}
		public void insertString(int offset, String str, AttributeSet a) throws BadLocationException { 
			try {
				boolean ok = true;
				boolean showMessage = true;
				// Scans the whole string without stopping early; a single character above 127 is
				// enough to reject it.
				for(int i = 0; i < str.length(); i++) {
					if(str.charAt(i) > 127) {
						ok = false;
					}
				}
				// Compares the combined length against the limit. Example: maxsize 50 with 48
				// characters present and a 3-character paste gives 51 > 50, so the paste is
				// discarded entirely.
				if((str.length() + this.getLength()) > this.maxsize) {
					ok = false;
					showMessage = false;
				}
				if(ok) {
					super.insertString(offset, str, a);
				}
				else {
					if(showMessage) {
						JOptionPane.showMessageDialog(null, owner.res.getString("OnlyASCII"),
							owner.res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
			catch(java.lang.NumberFormatException e) {
			}
		}
	}
	
	/**
	 * The res argument must be a ShortcutResourceBundle or the cast throws. It is assigned before
	 * jbInit because jbInit reads every label from res, and it replaces the bundle assigned by the
	 * field initializer. An exception during building is printed and swallowed, which leaves a
	 * partly built dialog.
	 */
	public SettingsDialog(java.awt.Frame frame, String title, boolean modal, ResourceBundle res, AbstractSettings settings)
	{
		super(frame, title, modal, settings);
		this.res = ((ShortcutResourceBundle) res);
		try
		{
			// Order matters: components must exist before extraInit and before the key bindings
			// attach to helpPane, optionsPane and okCancelPane.
			jbInit();
			extraInit();
			setupKeyMappingsToActions();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Binds F1 on the three top-level panels so the key works whichever descendant has focus.
	 */
	private void setupKeyMappingsToActions() {
		int focusCondition = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
		boolean keyUpEvent = true;
		// VK_UNDEFINED is zero, so it serves here as an empty modifier mask; the true argument
		// makes the binding fire on key release.
		KeyStroke keyPress = KeyStroke.getKeyStroke(KeyEvent.VK_F1, KeyEvent.VK_UNDEFINED, keyUpEvent);

		helpPane.registerKeyboardAction(this, KEYPRESS_HELP, keyPress, focusCondition);
		optionsPane.registerKeyboardAction(this, KEYPRESS_HELP, keyPress, focusCondition);
		okCancelPane.registerKeyboardAction(this, KEYPRESS_HELP, keyPress, focusCondition);
	}

	//Handles the F1 help key and the advanced button.
	public void actionPerformed(ActionEvent e) {
		// The keyboard bindings deliver KEYPRESS_HELP as their command. The advanced button
		// carries its own command, so it falls through to the source test.
		if (e.getActionCommand().compareTo(KEYPRESS_HELP)==0) {
			helpButton_actionPerformed();
		} else if (e.getSource() == advancedButton) {
			advancedButton_actionPerformed();
		}
	}



	void advancedButton_actionPerformed() {
		AdvancedDialog ad = new AdvancedDialog(this);
		ad.setModal(true);
		// The dialog is set modal before show, so execution continues here only once it is closed.
		ad.show();
	}
	
	public void show()
	{
		super.show();
	}

	public Node getEditNode()
	{
		return super.getEditNode();
	}

	//Hyperlink pressed.  Do the action
	void hyperlinkPane1_hyperlinkUpdate(HyperlinkEvent e)
	{
		// checkPrefix is enabled or disabled only by enableControls, so its enabled state tells
		// whether the settings are editable; while it is disabled, as under a global reference,
		// link clicks are ignored. The description strings match the HREF values written by the
		// get*Text methods.
		if (checkPrefix.isEnabled() && e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			if (e.getDescription().equals("ACTION1"))
			{
				doPickAction(1);
			}
			else if (e.getDescription().equals("ACTION2"))
			{
				doPickAction(2);
			}
			else if (e.getDescription().equals("ACTION3"))
			{
				doPickAction(3);
			}
			else if (e.getDescription().equals("WHITELIST"))
			{
				doPickLists();
			}
			else if (e.getDescription().equals("RULES"))
			{
				doPickRules();
			}
			else if (e.getDescription().equals("TIME"))
			{
				doPickTime();
			}
			else if (e.getDescription().equals("LANG"))
			{
				doPickLanguage();
			}
		}
	}

	//Pick an action to update
	void doPickAction(int which)
	{
		// Seeds the ActionDialog with the chosen slot's actions, flag, threshold and level. Each
		// other slot whose flag is "1" is passed as an exclusion. Example: for slot 2, slots 1 and
		// 3 are excluded only if scoreBasedAction1 or scoreBasedAction3 equals "1".
		ActionDialog dlg = new ActionDialog(
					this, this.getSettings().getLocale(), (Settings) this.getSettings());
		if (which == 1)
		{
			dlg.setActions(m_Config.action1);
			dlg.setDoDiscard(m_Config.scoreBasedAction1.equals("1"));
			dlg.setThreshold(m_Config.scoreBasedActionValue1);
			dlg.setThresholdLevel(m_Config.scoreBasedActionLevel1);
			if (m_Config.scoreBasedAction2.equals("1"))
				dlg.setExcludeActions(m_Config.scoreBasedActionLevel2, m_Config.scoreBasedActionValue2);
			if (m_Config.scoreBasedAction3.equals("1"))
				dlg.setExcludeActions(m_Config.scoreBasedActionLevel3, m_Config.scoreBasedActionValue3);
		}
		else if (which == 2)
		{
			dlg.setActions(m_Config.action2);
			dlg.setDoDiscard(m_Config.scoreBasedAction2.equals("1"));
			dlg.setThreshold(m_Config.scoreBasedActionValue2);
			dlg.setThresholdLevel(m_Config.scoreBasedActionLevel2);
			if (m_Config.scoreBasedAction1.equals("1"))
				dlg.setExcludeActions(m_Config.scoreBasedActionLevel1, m_Config.scoreBasedActionValue1);
			if (m_Config.scoreBasedAction3.equals("1"))
				dlg.setExcludeActions(m_Config.scoreBasedActionLevel3, m_Config.scoreBasedActionValue3);
		}
		else
		{
			dlg.setActions(m_Config.action3);
			dlg.setDoDiscard(m_Config.scoreBasedAction3.equals("1"));
			dlg.setThreshold(m_Config.scoreBasedActionValue3);
			dlg.setThresholdLevel(m_Config.scoreBasedActionLevel3);
			if (m_Config.scoreBasedAction1.equals("1"))
				dlg.setExcludeActions(m_Config.scoreBasedActionLevel1, m_Config.scoreBasedActionValue1);
			if (m_Config.scoreBasedAction2.equals("1"))
				dlg.setExcludeActions(m_Config.scoreBasedActionLevel2, m_Config.scoreBasedActionValue2);
		}
		dlg.show();
		// m_Config is changed only on acceptance; a cancelled dialog leaves every slot field as it
		// was.
		if (dlg.IsOK())
		{
			if (which == 1)
			{
				m_Config.action1 = dlg.getActions();
				// The boolean discard choice is stored in the config as the string "1" or "0".
				if (dlg.getDoDiscard())
					m_Config.scoreBasedAction1 = "1";
				else
					m_Config.scoreBasedAction1 = "0";
				m_Config.scoreBasedActionValue1 = dlg.getThreshold();
				m_Config.scoreBasedActionLevel1 = dlg.getThresholdLevel();
			}
			else if (which == 2)
			{
				m_Config.action2 = dlg.getActions();
				if (dlg.getDoDiscard())
					m_Config.scoreBasedAction2 = "1";
				else
					m_Config.scoreBasedAction2 = "0";
				m_Config.scoreBasedActionValue2 = dlg.getThreshold();
				m_Config.scoreBasedActionLevel2 = dlg.getThresholdLevel();
			}
			else
			{
				m_Config.action3 = dlg.getActions();
				if (dlg.getDoDiscard())
					m_Config.scoreBasedAction3 = "1";
				else
					m_Config.scoreBasedAction3 = "0";
				m_Config.scoreBasedActionValue3 = dlg.getThreshold();
				m_Config.scoreBasedActionLevel3 = dlg.getThresholdLevel();
			}
			updateHTMLText();
		}
	}

	//Pick the lists to update
	void doPickLists()
	{
		// ListsDialog is given the m_Config object itself rather than copies of its fields; the
		// summary is redrawn only when IsOK reports acceptance.
		ListsDialog dlg = new ListsDialog(this, this.getSettings().getLocale(), m_Config);
		dlg.show();
		if (dlg.IsOK())
			updateHTMLText();
	}

	//Pick the custom rules to use
	void doPickRules()
	{
		RulesDialog dlg = new RulesDialog(this, this.getSettings().getLocale(), true, m_Config, this.getSettings());
		dlg.show();
		if (dlg.IsOK())
			updateHTMLText();
	}

	//Pick the time restriction to use
	void doPickTime()
	{
		// The picker starts from the current m_timeRef, which may be null, meaning no restriction.
		TimePicker tdlg = new TimePicker(m_timeRes, this, this.getSettings().getLocale());
		tdlg.setTimeID(m_timeRef);
		tdlg.setModal(true);
		tdlg.show();
		boolean valid = true;
		// Uniqueness is checked only for non-global settings. RuleValidator.findTimeRef is called
		// on the parent of this settings node twice, once for "RefGlobalSettings" and once for
		// "Settings", with the picked time ID and this settings name. Any node returned other than
		// this settings node makes the choice invalid.
		if (tdlg.isOK() && !this.getSettings().isEditingGlobal())
		{
			Node parent = this.getSettings().getDOMNode().getParentNode();
			Node n = RuleValidator.findTimeRef(null, parent, tdlg.getTimeID(), "RefGlobalSettings", this.getSettings().getSettingsName(), false);
			if (n != null && n != this.getSettings().getDOMNode())
				valid = false;
			n = RuleValidator.findTimeRef(null, parent, tdlg.getTimeID(), "Settings", this.getSettings().getSettingsName(), false);
			if (n != null && n != this.getSettings().getDOMNode())
				valid = false;
		}
		// valid stays true when the picker was cancelled or global settings are being edited, so
		// m_timeRef then takes whatever getTimeID returns.
		if (valid)
		{
			m_timeRef = tdlg.getTimeID();
			updateHTMLText();
		}
		else
		{
			// m_timeRef keeps its previous value when the chosen time is rejected.
			JOptionPane.showMessageDialog(this, res.getString("TimeExists"),
											res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
		}
	}

	//Pick the allowable languages to allow
	void doPickLanguage()
	{
		LanguageDialog dlg = new LanguageDialog(this, res.getString("SelectLanguages"), true,
											this.getSettings().getLocale(), m_Config, this.getSettings());
		dlg.show();
		if (dlg.IsOK())
			updateHTMLText();
	}

	/**
	 * Builds the Config from the edit node before anything reads m_Config. The time restriction is
	 * loaded only for non-global settings, matching the gate in updateHTMLText that uses
	 * m_timeRes. updateControls runs before the summary is drawn.
	 */
	protected void loadData()
	{
		m_Config = new Config(this.getEditNode());
		m_Config.loadConfig();
		if (!this.getSettings().isEditingGlobal())
			loadTimeRestriction();
		updateControls();
		updateHTMLText();
		// Collapses the selection at offset 0 so the summary view starts at its top after setText.
		summaryText.setSelectionStart(0);
		summaryText.setSelectionEnd(0);
    
    loadEnabledState();
		// Runs last. It calls enableControls, which, when enabling, copies the controls into
		// m_Config and back, so the controls must already hold the loaded values.
		loadGlobalState();
  }
	
	/**
	 * Copies the controls into m_Config first so the checks see what the user typed. Returns true
	 * only after every check passes and all writes are done. The prefix text must be non-blank
	 * even when prefixing is unchecked.
	 */
	public boolean saveAndValidateSettings()
	{
		copyControlsToConfig();
		// -1 is the fallback when spamThreshold does not parse, and it fails the 0 to 99 range
		// test. Example: "abc" becomes -1 and shows ThresholdError; "5" passes.
		Double threshold = new Double(-1);
		try
		{
			threshold = new Double(m_Config.spamThreshold);
		}
		catch (Exception e)
		{
		}
		if (m_Config.prefixSubjectText.trim().length() == 0)
		{
			JOptionPane.showMessageDialog(this, res.getString("EmptySubject"),
											res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		else if (!(threshold.doubleValue() >= 0. && threshold.doubleValue() <= 99.))
		{
			JOptionPane.showMessageDialog(this, res.getString("ThresholdError"),
											 res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
      // Writes the "enabled" attribute, then the config, then the time reference for non-global
      // settings; saveEditedNode runs last, after all writes to the edit node.
      saveEnabledState();
			m_Config.saveConfig();
			if (!this.getSettings().isEditingGlobal())
				AbstractSettings.writeTimeRef(this.getEditNode(), m_timeRef);
			super.saveEditedNode();
			
      return true;
		}
    
    return false;
	}

	/**
	 * Left empty; validation and saving go through saveAndValidateSettings.
	 */
	public void saveAndValidate()
	{
	}

	protected void hideUseGlobalButton()
	{
		checkGlobal.setVisible(false);
	}

	/**
	 * Only the exact attribute value "1" ticks the box; a missing attribute (null) or any other
	 * value clears it.
	 */
	private void loadEnabledState() {
    String amount = DOMUtil.getAttr(this.getEditNode(), "enabled");
    if(amount != null && amount.equals("1")) {
      checkSpamScanOn.setSelected(true);
    } else {
      checkSpamScanOn.setSelected(false);
    }  
  }
  
  /**
   * The edit node must be an Element for the cast; the value written is "1" or "0".
   */
  private void saveEnabledState() {
    String newValue = checkSpamScanOn.isSelected()?"1":"0";
    ((Element) this.getEditNode()).setAttribute("enabled", newValue);
  }
  
	/**
	 * Shows a fixed bundle message, not the exception text, and only when the exception carries a
	 * non-empty message. A null or empty message shows nothing.
	 */
	void messageRangeError(NumberFormatException e)
	{
		if (e.getMessage() != null && e.getMessage().length() > 0)
			JOptionPane.showMessageDialog(this, res.getString("Main_NumberRangeError"),
						res.getString("Information"), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Each HREF written by the helpers must match a description tested in
	 * hyperlinkPane1_hyperlinkUpdate. The sections are the time line for non-global settings, the
	 * three action slots, then the list counts, rule count and language choice. The content type
	 * is set before setText so the markup is rendered rather than shown as text.
	 */
	void updateHTMLText()
	{
		StringBuffer b = new StringBuffer();
		summaryText.setContentType("text/html");
		b.append("<html><body>"+getStartFontForWesternLang(true));
		if (!this.getSettings().isEditingGlobal())
			b.append(getTimeRestrictionText());
		b.append(getActionText(1));
		b.append(getActionText(2));
		b.append(getActionText(3));
		b.append("<br>");
		b.append(getWhiteListText());
		b.append("<br>");
		b.append(getStartFontForWesternLang(true));
		b.append(getCustomRuleText());
		b.append("<br><br>" + getLanguageText());
		b.append(getStartFontForWesternLang(false) + "</body></html>");
		summaryText.validate();
		summaryText.setText(b.toString());
	}

	/**
	 * Returns htmlFont or "</font>" only for the en, es, de and fr locales. Every other language
	 * gets "" for both, so its text uses the pane's default font. Example: for locale "ja" both
	 * calls return "".
	 */
	String getStartFontForWesternLang(boolean start)
	{
		String lang = getSettings().getLocale().getLanguage();
		if (lang.compareTo("en") == 0 || lang.compareTo("es") == 0 ||
			lang.compareTo("de") == 0 || lang.compareTo("fr") == 0)
		{
			if (start)
				return(htmlFont);
			else
				return("</font>");
		}
		else
			return("");
	}
	/**
	 * Builds a "TIME" link. A null m_timeRef shows the Main_AllTheTime text; otherwise the name
	 * comes from m_timeRes, which loadTimeRestriction must have set.
	 */
	String getTimeRestrictionText()
	{
		String the_name = null;
		if (m_timeRef != null)
		{
			the_name = m_timeRes.getName(m_timeRef);
		} else
			the_name = res.getString("Main_AllTheTime");
		StringBuffer b = new StringBuffer();
		b.append(res.getString("Main_TheseSettingsApply"));
		b.append("<A HREF=\"TIME\">" + " "+the_name + "</A><BR>");
		return(b.toString());
	}

	/**
	 * Replaced on every getActionText call, so it holds the picker built for the last slot
	 * rendered.
	 */
	ActionPickerDialog actionPickerDlg = null;
	/**
	 * A picker is built but never shown; it only turns the stored action value into display names
	 * through setSelectedActions, loadData and getSelectedActions. The method returns "" when the
	 * slot's action is null, an "Off" link when the slot's flag is not "1", and otherwise the
	 * label with the level and the linked action names.
	 */
	String getActionText(int which)
	{
		actionPickerDlg = new ActionPickerDialog(this, "", true, this.getSettings().getPolicyDoc(), this.getSettings().getRes().getLocale());
		actionPickerDlg.addInfectedActionGroups(this.getSettings().getPolicyType(), "AS");
		if (which == 1)
			actionPickerDlg.setSelectedActions(m_Config.action1);
		else if (which == 2)
			actionPickerDlg.setSelectedActions(m_Config.action2);
		else
			actionPickerDlg.setSelectedActions(m_Config.action3);
		actionPickerDlg.loadData();
		Vector actions = actionPickerDlg.getSelectedActions();
		StringBuffer b = new StringBuffer();
		for (int i=0; i<actions.size(); i++)
		{
			// Each selected entry is expected to be a NodeMenuItem; its display name is appended
			// with a ", " separator.
			NodeMenuItem mi = (NodeMenuItem)actions.get(i);
			b.append(mi.getDisplayName());
			b.append(", ");
		}
		// Drops the comma of the last separator. Example: "Delete" and "Log" give "Delete, Log, "
		// (13 characters); deleting index 11 leaves "Delete, Log ". With no actions the buffer
		// stays empty.
		if (b.length()>2)
		{
			b.deleteCharAt(b.length()-2);
		}
		String actionsString = b.toString();
		if (which == 1)
		{
			// The names are computed before this null check, but they are returned only when an
			// action is set.
			if (m_Config.action1 != null)
			{
				if (m_Config.scoreBasedAction1.equals("1"))
				{
					// A "Custom" level shows the raw numeric value; any other level string is
					// looked up as a bundle key, e.g. "High" becomes res.getString("High").
					if (m_Config.scoreBasedActionLevel1.equals("Custom"))
					{
						return(res.getFilteredString("Main_FirstLabelDiscard") + " " +  m_Config.scoreBasedActionValue1 + ":" +
							"<br><a href=\"" + "ACTION1" + "\">" +  actionsString + "</a><BR>");
					}
					else
					{
						return(res.getFilteredString("Main_FirstLabelDiscard") + " " +  res.getString(m_Config.scoreBasedActionLevel1) + ":" +
							"<br><a href=\"" + "ACTION1" + "\">" +  actionsString + "</a><BR>");
					}
				}
				else
					return(res.getString("Main_FirstLabelDiscardOff") + "<a href=\"" + "ACTION1" + "\">" + res.getString("Off") + "</a><BR>");
			}
			else
				return("");
		}
		else if (which == 2)
		{
			if (m_Config.action2 != null)
			{
				if (m_Config.scoreBasedAction2.equals("1"))
				{
					if (m_Config.scoreBasedActionLevel2.equals("Custom"))
					{
						return(res.getFilteredString("Main_FirstLabelDiscard") + " " +  m_Config.scoreBasedActionValue2 + ":" +
							"<br><a href=\"" + "ACTION2" + "\">" + actionsString + "</a><BR>");
					}
					else
					{
						return(res.getFilteredString("Main_FirstLabelDiscard") + " " +  res.getString(m_Config.scoreBasedActionLevel2) + ":" +
							"<br><a href=\"" + "ACTION2" + "\">" + actionsString + "</a><BR>");
					}
				}
				else
					return(res.getString("Main_SecondLabelDiscardOff") + "<a href=\"" + "ACTION2" + "\">" + res.getString("Off") + "</a><BR>");
			}
			else
				return("");
		}
		else
		{
			if (m_Config.action3 != null)
			{
				if (m_Config.scoreBasedAction3.equals("1"))
				{
					if (m_Config.scoreBasedActionLevel3.equals("Custom"))
					{
						return(res.getFilteredString("Main_FirstLabelDiscard") + " " +  m_Config.scoreBasedActionValue3 + ":" +
							"<br><a href=\"" + "ACTION3" + "\">" + actionsString + "</a><BR>");
					}
					else
					{
						return(res.getFilteredString("Main_FirstLabelDiscard") + " " +  res.getString(m_Config.scoreBasedActionLevel3) + ":" +
							"<br><a href=\"" + "ACTION3" + "\">" + actionsString + "</a><BR>");
					}
				}
				else
					return(res.getString("Main_ThirdLabelDiscardOff") + "<a href=\"" + "ACTION3" + "\">" + res.getString("Off") + "</a><BR>");
			}
			else
				return("");
		}
	}

	/**
	 * Renders the "WHITELIST" link and then four entry counts, each taken from size() of its list.
	 * Example: 3 whitelisted senders give the sender label, "3 " and the Entries text.
	 */
	String getWhiteListText()
	{
		StringBuffer b = new StringBuffer();
		b.append("<A HREF=\"WHITELIST\">"+res.getString("Main_LabelLists") + "</A><br>");
		b.append(getStartFontForWesternLang(true));
		b.append(res.getString("Main_LabelWhiteFrom") + m_Config.whiteListFrom.size() + " " +
					res.getString("Entries") + "<br>");
		b.append(res.getString("Main_LabelWhiteTo") +  m_Config.whiteListTo.size() + " " +
					res.getString("Entries") + "<br>");
		b.append(res.getString("Main_LabelBlackFrom") + m_Config.blackListFrom.size() + " " +
					res.getString("Entries") + "<br>");
		b.append(res.getString("Main_LabelBlackTo") + m_Config.blackListTo.size() + " " +
					res.getString("Entries") + getStartFontForWesternLang(false) + "<br>");
		return(b.toString());
	}

	/**
	 * With zero rules a fixed text is shown; otherwise the count is prefixed. Example: 2 rules
	 * give "2 " followed by Main_LabelRulesSome.
	 */
	String getCustomRuleText()
	{
		StringBuffer b = new StringBuffer();
		b.append("<A HREF=\"RULES\">"+res.getString("Main_LabelCustomRules") + "</A><br>");
		int rules = m_Config.rules.size();
		if (rules == 0)
			b.append(res.getString("Main_LabelRules"));
		else
			b.append(rules + " " + res.getString("Main_LabelRulesSome"));
		return(b.toString());
	}

	/**
	 * allLangs "1" shows the all-languages text; anything else shows the size of the languages
	 * list.
	 */
	String getLanguageText()
	{
		StringBuffer b = new StringBuffer();
		b.append(getStartFontForWesternLang(true) + "<A HREF=\"LANG\">"+res.getString("AllowableLanguages") + "</A>");
		if (m_Config.allLangs.equals("1"))
			b.append("<blockquote>" + getStartFontForWesternLang(true) + res.getString("Alllanguages") + "</blockquote>");
		else
			b.append("<blockquote>" + getStartFontForWesternLang(true) + m_Config.languages.size() + " " +
						res.getString("Somelanguages") + "</blockquote>");
		return(b.toString());
	}

	/**
	 * Maps each combo's localised display text back to a fixed token by comparing it with the same
	 * bundle strings added in jbInit. A selection that matches none of them falls through to
	 * "Always" or "Custom".
	 */
	void copyControlsToConfig()
	{
		if (checkPrefix.isSelected())
			m_Config.prefixSubject = "1";
		else
			m_Config.prefixSubject = "0";
		if (checkVerbose.isSelected())
			m_Config.verboseLogging = "1";
		else
			m_Config.verboseLogging = "0";
		m_Config.prefixSubjectText = editPrefix.getText();

		String selected = (String) comboAddScore.getSelectedItem();
		if (selected.equals(res.getString("ReportNever")))
			m_Config.spamIndicator = "Never";
		else if (selected.equals(res.getString("ReportSpamOnly")))
			m_Config.spamIndicator = "SpamOnly";
		else if (selected.equals(res.getString("ReportNonSpamOnly")))
			m_Config.spamIndicator = "NonSpamOnly";
		else
			m_Config.spamIndicator = "Always";

		m_Config.spamIndicatorText = editScoreIndicator.getText();
		// Kept as raw text; it is only parsed and range-checked in saveAndValidateSettings.
		m_Config.spamThreshold = editSpamThreshold.getText();

		selected = (String) comboAddReport.getSelectedItem();
		if (selected.equals(res.getString("ReportNever")))
			m_Config.attachReport = "Never";
		else if (selected.equals(res.getString("ReportSpamOnly")))
			m_Config.attachReport = "SpamOnly";
		else if (selected.equals(res.getString("ReportNonSpamOnly")))
			m_Config.attachReport = "NonSpamOnly";
		else
			m_Config.attachReport = "Always";

		selected = (String) comboScoreLevel.getSelectedItem();
		if (selected.equals(res.getString("High")))
			m_Config.scoreLevel = "High";
		else if (selected.equals(res.getString("Med")))
			m_Config.scoreLevel = "Med";
		else if (selected.equals(res.getString("Low")))
			m_Config.scoreLevel = "Low";
		else
			m_Config.scoreLevel =  "Custom";
	}

	/**
	 * Reverses copyControlsToConfig and also sets the dependent enabled states. The prefix field
	 * follows the prefix flag. The threshold field is editable only for Custom. The indicator
	 * field and label are enabled except for Never. Verbose is enabled except when reports are
	 * Never. Unknown tokens fall to the last branch, so they display as Custom or Always.
	 */
	void updateControls()
	{
		if (m_Config.prefixSubject.equals("1"))
		{
			checkPrefix.setSelected(true);
			editPrefix.setEnabled(true);
		}
		else
		{
			checkPrefix.setSelected(false);
			editPrefix.setEnabled(false);
		}
		if (m_Config.verboseLogging.equals("1"))
			checkVerbose.setSelected(true);
		else
			checkVerbose.setSelected(false);

		editPrefix.setText(m_Config.prefixSubjectText);

		if (m_Config.scoreLevel.equals("High"))
		{
			comboScoreLevel.setSelectedItem(res.getString("High"));
			customScoreLabel.setEnabled(false);
			editSpamThreshold.setEnabled(false);
		}
		else if (m_Config.scoreLevel.equals("Med"))
		{
			comboScoreLevel.setSelectedItem(res.getString("Med"));
			customScoreLabel.setEnabled(false);
			editSpamThreshold.setEnabled(false);
		}
		else if (m_Config.scoreLevel.equals("Low"))
		{
			comboScoreLevel.setSelectedItem(res.getString("Low"));
			customScoreLabel.setEnabled(false);
			editSpamThreshold.setEnabled(false);
		}
		else
		{
			comboScoreLevel.setSelectedItem(res.getString("Custom"));
			customScoreLabel.setEnabled(true);
			editSpamThreshold.setEnabled(true);
		}
		if (m_Config.spamIndicator.equals("Never"))
		{
			comboAddScore.setSelectedItem(res.getString("ReportNever"));
			editScoreIndicator.setEnabled(false);
			scoreIndicatorLabel.setEnabled(false);
		}
		else if (m_Config.spamIndicator.equals("SpamOnly"))
		{
			comboAddScore.setSelectedItem(res.getString("ReportSpamOnly"));
			editScoreIndicator.setEnabled(true);
			scoreIndicatorLabel.setEnabled(true);
		}
		else if (m_Config.spamIndicator.equals("NonSpamOnly"))
		{
			comboAddScore.setSelectedItem(res.getString("ReportNonSpamOnly"));
			editScoreIndicator.setEnabled(true);
			scoreIndicatorLabel.setEnabled(true);
		}
		else
		{
			comboAddScore.setSelectedItem(res.getString("ReportAlways"));
			editScoreIndicator.setEnabled(true);
			scoreIndicatorLabel.setEnabled(true);
		}
		editScoreIndicator.setText(m_Config.spamIndicatorText);
		editSpamThreshold.setText(m_Config.spamThreshold);
		if (m_Config.attachReport.equals("Never"))
		{
			comboAddReport.setSelectedItem(res.getString("ReportNever"));
			checkVerbose.setEnabled(false);
		}
		else if (m_Config.attachReport.equals("SpamOnly"))
		{
			comboAddReport.setSelectedItem(res.getString("ReportSpamOnly"));
			checkVerbose.setEnabled(true);
		}
		else if (m_Config.attachReport.equals("NonSpamOnly"))
		{
			comboAddReport.setSelectedItem(res.getString("ReportNonSpamOnly"));
			checkVerbose.setEnabled(true);
		}
		else
		{
			comboAddReport.setSelectedItem(res.getString("ReportAlways"));
			checkVerbose.setEnabled(true);
		}
	}

	/**
	 * A null m_timeRef means the settings apply at all times; it is written back only for
	 * non-global settings.
	 */
	String m_timeRef = null;
	TimeRestriction m_timeRes = null;
	boolean m_OK = false;
	Frame m_Parent;
	boolean m_Modified = false;
	Config m_Config = null;
	/**
	 * Replaced in the constructor; field initializers run after the superclass constructor and
	 * before the constructor body.
	 */
	ShortcutResourceBundle res = (ShortcutResourceBundle) ResourceBundle.getBundle("antispam.Res_en");
	/**
	 * Action command shared by the F1 bindings and tested in actionPerformed.
	 */
	final String KEYPRESS_HELP = "Help_Key";
	TitledBorder borderSystem;
	TitledBorder borderSummary;
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel okCancelPane = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JPanel helpPane = new JPanel();
	static final String htmlFont = "<font size=2 face=\"San Serif,MS San Serif,Verdana\">";
	static final int INFECTED_ACTION_TEXT_SIZE = 26;
	JPanel optionsPane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel globalHelpPane = new JPanel();
	JCheckBox checkGlobal = new JCheckBox();
	JButton helpButton = new JButton();
	BorderLayout borderLayout3 = new BorderLayout();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	JPanel reportingPane = new JPanel();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JPanel thresholdPanel = new JPanel();
	JPanel thresholdValuesPane = new JPanel();
	/**
	 * Created in jbInit rather than here, so it is null until jbInit runs.
	 */
	FloatNumberField editSpamThreshold;
	JPanel topOfOptions = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel systemPane = new JPanel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JScrollPane summaryScrollPane = new JScrollPane();
	VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
	JPanel summaryPane = new JPanel();
	VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
	JPanel actionPane = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JPanel reportingLabelPane = new JPanel();
	JPanel prefixPane = new JPanel();
	JPanel addScorePane = new JPanel();
	JPanel scoreIndicatorPane = new JPanel();
	JPanel addReportPane = new JPanel();
	JPanel verbosePane = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	BorderLayout borderLayout7 = new BorderLayout();
	BorderLayout borderLayout8 = new BorderLayout();
	BorderLayout borderLayout9 = new BorderLayout();
	BorderLayout borderLayout10 = new BorderLayout();
	BorderLayout borderLayout11 = new BorderLayout();
	JLabel reportingLabel = new JLabel();
	JCheckBox checkPrefix = new JCheckBox();
	JTextField editPrefix = new JTextField();
	JLabel addScoreLabel = new JLabel();
	JComboBox comboAddScore = new JComboBox();
	JLabel scoreIndicatorLabel = new JLabel();
	JTextField editScoreIndicator = new JTextField();
	JLabel addReportLabel = new JLabel();
	JComboBox comboAddReport = new JComboBox();
	JCheckBox checkVerbose = new JCheckBox();
	VerticalFlowLayout verticalFlowLayout5 = new VerticalFlowLayout();
	JPanel topThresh = new JPanel();
	BorderLayout borderLayout12 = new BorderLayout();
	JLabel thresholdLabel = new JLabel();
	JComboBox comboScoreLevel = new JComboBox();
	JLabel customScoreLabel = new JLabel();
	BorderLayout borderLayout13 = new BorderLayout();
	VerticalFlowLayout verticalFlowLayout6 = new VerticalFlowLayout();
	JScrollPane summaryTextScrollPane = new JScrollPane();
	JLabel summaryLabel = new JLabel();
	/**
	 * Its hyperlink events are forwarded by an adapter to hyperlinkPane1_hyperlinkUpdate.
	 */
	HyperlinkPane summaryText = new HyperlinkPane();
  /**
   * Mirrors the edit node's "enabled" attribute through loadEnabledState and saveEnabledState.
   */
  JCheckBox checkSpamScanOn = new JCheckBox();
	JButton advancedButton = new JButton();

	/**
	 * Creates borders, sets defaults, registers listeners, assembles the panels and fills the
	 * combos. Listeners are registered before the items are added. The first addItem on an empty
	 * combo selects that item and fires its action listener, so the handlers already run during
	 * building.
	 */
	private void jbInit() throws Exception
	{
		borderSystem = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
										res.getString("Main_PaneSystemSettings"));
		borderSummary = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
										res.getString("Main_PaneSummarySettings"));
		// The dialog is made modal here whatever modal value the constructor received.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		this.setModal(true);
		this.setTitle(res.getString("Main_DialogTitle"));
		this.getContentPane().setLayout(borderLayout1);
		helpPane.setLayout(verticalFlowLayout2);
		okButton.setRequestFocusEnabled(false);
		okButton.setSelected(true);
		okButton.setText(res.getString("OK"));
		okButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_actionPerformed();
			}
		});
		cancelButton.setText(res.getString("Cancel"));
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelButton_actionPerformed();
			}
		});
		okCancelPane.setLayout(flowLayout1);
		okCancelPane.setBorder(BorderFactory.createEtchedBorder());
		optionsPane.setLayout(borderLayout5);
		checkGlobal.setText(res.getFilteredString("Main_UseGlobal"));
		checkGlobal.setMnemonic(res.getMneumonic("Main_UseGlobal"));
		checkGlobal.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				checkGlobal_actionPerformed();
			}
		});
		checkGlobal.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		// Visible only when AbstractSettings.getPolicyLevelHelp() returns false; F1 still calls
		// the same help handler either way.
		helpButton.setVisible(!AbstractSettings.getPolicyLevelHelp());
		helpButton.setBorder(BorderFactory.createLineBorder(Color.black));
		helpButton.setBorderPainted(false);
		helpButton.setFocusPainted(false);
		helpButton.setDefaultCapable(false);
		helpButton.setIcon(getHelpIcon());
		helpButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				helpButton_actionPerformed();
			}
		});
		globalHelpPane.setLayout(borderLayout3);
		verticalFlowLayout2.setVgap(2);
		reportingPane.setBorder(BorderFactory.createEtchedBorder());
		reportingPane.setLayout(verticalFlowLayout5);
		thresholdPanel.setBorder(BorderFactory.createEtchedBorder());
		thresholdPanel.setLayout(verticalFlowLayout6);
		editSpamThreshold = new FloatNumberField(1, 2, "");
		editSpamThreshold.setPreferredSize(new Dimension(170, 21));
		// Placeholder text; updateControls overwrites it with the configured threshold.
		editSpamThreshold.setText("5");
		thresholdValuesPane.setLayout(borderLayout13);
		topOfOptions.setLayout(borderLayout4);
		systemPane.setLayout(verticalFlowLayout1);
		verticalFlowLayout1.setVgap(2);
		summaryText.setBorder(BorderFactory.createLoweredBevelBorder());
		summaryText.addHyperlinkListener(new SettingsDialog_hyperlinkPane1_hyperlinkAdapter(this));
		summaryPane.setLayout(verticalFlowLayout3);
		verticalFlowLayout3.setHgap(0);
		verticalFlowLayout3.setVgap(0);
		verticalFlowLayout3.setVerticalFill(true);
		actionPane.setBorder(BorderFactory.createEtchedBorder());
		actionPane.setLayout(verticalFlowLayout4);
		summaryLabel.setText(res.getFilteredString("PropertiesSummary"));
		summaryLabel.setLabelFor(summaryText);
		summaryLabel.setDisplayedMnemonic(res.getMneumonic("PropertiesSummary"));
		reportingLabelPane.setLayout(borderLayout6);
		prefixPane.setLayout(borderLayout7);
		addScorePane.setLayout(borderLayout8);
		scoreIndicatorPane.setLayout(borderLayout9);
		addReportPane.setLayout(borderLayout10);
		verbosePane.setLayout(borderLayout11);
		reportingLabel.setText(res.getString("Reporting"));
		checkPrefix.setText(
								res.getFilteredString("Action_PrefixSubject"));
		checkPrefix.setMnemonic(res.getMneumonic("Action_PrefixSubject"));
		checkPrefix.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				checkPrefix_actionPerformed();
			}
		});
		// setDocument on the next line swaps in a new empty document, so this text is not kept;
		// the field shows the configured prefix once updateControls runs.
		editPrefix.setText("****SPAM****");
		editPrefix.setPreferredSize(new Dimension(170, 21));
		// Prefix text is limited to 50 ASCII characters and the score indicator, below, to a
		// single ASCII character.
		editPrefix.setDocument(new ASCIIDocument(this, 50));
		addScoreLabel.setText(res.getFilteredString("AddScoreIndicator"));
		addScoreLabel.setDisplayedMnemonic(res.getMneumonic("AddScoreIndicator"));
		addScoreLabel.setLabelFor(comboAddScore);
		comboAddScore.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				comboAddScore_actionPerformed();
			}
		});
		scoreIndicatorLabel.setText(res.getFilteredString("ScoreIndicator"));
		scoreIndicatorLabel.setDisplayedMnemonic(res.getMneumonic("ScoreIndicator"));
		scoreIndicatorLabel.setLabelFor(editScoreIndicator);
		editScoreIndicator.setText("*");
		editScoreIndicator.setPreferredSize(new Dimension(170, 21));
		editScoreIndicator.setDocument(new ASCIIDocument(this, 1));
		addReportLabel.setText(res.getFilteredString("Action_PaneReportSettings"));
		addReportLabel.setDisplayedMnemonic(res.getMneumonic("Action_PaneReportSettings"));
		addReportLabel.setLabelFor(comboAddReport);
		comboAddReport.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				comboAddReport_actionPerformed();
			}
		});
		checkVerbose.setText(res.getFilteredString("Action_Verbose"));
		checkVerbose.setMnemonic(res.getMneumonic("Action_Verbose"));
		verticalFlowLayout5.setVgap(0);
		topThresh.setLayout(borderLayout12);
		thresholdLabel.setText(res.getFilteredString("Threshold"));
		thresholdLabel.setDisplayedMnemonic(res.getMneumonic("Threshold"));
		thresholdLabel.setLabelFor(comboScoreLevel);
		comboScoreLevel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				comboScoreLevel_actionPerformed();
			}
		});
		customScoreLabel.setText(res.getFilteredString("CustomScore"));
		customScoreLabel.setDisplayedMnemonic(res.getMneumonic("CustomScore"));
		comboAddScore.setPreferredSize(new Dimension(170, 21));
		comboAddReport.setPreferredSize(new Dimension(170, 21));
		comboScoreLevel.setPreferredSize(new Dimension(170, 21));
		borderLayout13.setHgap(5);
		borderLayout12.setHgap(5);
		verticalFlowLayout6.setVgap(0);
    
    checkSpamScanOn.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		checkSpamScanOn.setText(res.getFilteredString("Main_CheckSpamScanOn"));
		checkSpamScanOn.setMnemonic(res.getMneumonic("Main_CheckSpamScanOn"));
    
		helpPane.add(globalHelpPane, null);
		globalHelpPane.add(helpButton, BorderLayout.EAST);
		globalHelpPane.add(checkGlobal, BorderLayout.WEST);

		optionsPane.add(topOfOptions, BorderLayout.NORTH);
		topOfOptions.add(systemPane, BorderLayout.NORTH);
		topOfOptions.add(summaryPane, BorderLayout.CENTER);
		summaryPane.add(actionPane, null);
		actionPane.add(summaryLabel, null);
		actionPane.add(summaryTextScrollPane, null);
		summaryTextScrollPane.getViewport().add(summaryText, null);
		summaryTextScrollPane.setPreferredSize(new Dimension(420, 230));
		optionsPane.add(thresholdPanel, BorderLayout.CENTER);
		thresholdPanel.add(topThresh, null);
		topThresh.add(thresholdLabel, BorderLayout.CENTER);
		topThresh.add(comboScoreLevel, BorderLayout.EAST);
		thresholdPanel.add(thresholdValuesPane, null);
		thresholdValuesPane.add(customScoreLabel, BorderLayout.CENTER);
		thresholdValuesPane.add(editSpamThreshold, BorderLayout.EAST);
		optionsPane.add(reportingPane, BorderLayout.SOUTH);
		reportingPane.add(reportingLabelPane, null);
		reportingLabelPane.add(reportingLabel, BorderLayout.CENTER);
		reportingPane.add(prefixPane, null);
		prefixPane.add(checkPrefix, BorderLayout.CENTER);
		prefixPane.add(editPrefix, BorderLayout.EAST);
		reportingPane.add(addScorePane, null);
		addScorePane.add(addScoreLabel, BorderLayout.CENTER);
		addScorePane.add(comboAddScore, BorderLayout.EAST);
		reportingPane.add(scoreIndicatorPane, null);
		scoreIndicatorPane.add(scoreIndicatorLabel, BorderLayout.CENTER);
		scoreIndicatorPane.add(editScoreIndicator, BorderLayout.EAST);
		reportingPane.add(addReportPane, null);
		addReportPane.add(addReportLabel, BorderLayout.CENTER);
		addReportPane.add(comboAddReport, BorderLayout.EAST);
		reportingPane.add(verbosePane, null);
		verbosePane.add(checkVerbose, BorderLayout.CENTER);

		advancedButton.setText(res.getFilteredString("AdvancedButton"));
		// Uses this dialog as the listener; actionPerformed routes the event by its source.
		advancedButton.addActionListener(this);
		JPanel advPanel = new JPanel();
		FlowLayout flowLayout2 = new FlowLayout();
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		advPanel.setLayout(flowLayout2);
		advPanel.setBorder(BorderFactory.createEtchedBorder());
		advPanel.add(advancedButton);

		okCancelPane.add(okButton, null);
		okCancelPane.add(cancelButton, null);
		BorderLayout borderLayout2 = new BorderLayout();
		JPanel southPanel = new JPanel();
		southPanel.setLayout(borderLayout2);
		southPanel.add(optionsPane, BorderLayout.NORTH);
		southPanel.add(advPanel, BorderLayout.CENTER);
		// Places the global and help row plus the scan check box at the top, the options and the
		// advanced button in the centre, and OK and Cancel at the bottom.
		this.getContentPane().add(okCancelPane, BorderLayout.SOUTH);
		this.getContentPane().add(southPanel, BorderLayout.CENTER);
		this.getContentPane().add(helpPane, BorderLayout.NORTH);
    // Added after the global row, so the vertical flow places it beneath that row.
    helpPane.add(checkSpamScanOn, null);
		// The same bundle strings are compared in copyControlsToConfig, updateControls and the
		// combo handlers; matching is by text, not by index.
		comboAddScore.addItem(res.getString("ReportNever"));
		comboAddScore.addItem(res.getString("ReportSpamOnly"));
		comboAddScore.addItem(res.getString("ReportNonSpamOnly"));
		comboAddScore.addItem(res.getString("ReportAlways"));
		comboAddReport.addItem(res.getString("ReportNever"));
		comboAddReport.addItem(res.getString("ReportSpamOnly"));
		comboAddReport.addItem(res.getString("ReportNonSpamOnly"));
		comboAddReport.addItem(res.getString("ReportAlways"));
		comboScoreLevel.addItem(res.getString("High"));
		comboScoreLevel.addItem(res.getString("Med"));
		comboScoreLevel.addItem(res.getString("Low"));
		comboScoreLevel.addItem(res.getString("Custom"));
		okButton.setSelected(true);
		okButton.grabFocus();
		// Makes Enter trigger OK, which saves or sets the global reference.
		this.getRootPane().setDefaultButton(okButton);
	}

	/**
	 * Ticks checkGlobal from the settings' reference state, applies the matching enabled state,
	 * and appends the global settings name to the check box label.
	 */
	void loadGlobalState()
	{
		if (this.getSettings().isGlobalReference())
			checkGlobal.setSelected(true);
		else
			checkGlobal.setSelected(false);
		enableControls(!checkGlobal.isSelected());
		checkGlobal.setText(res.getFilteredString("Main_UseGlobal") + this.getSettings().getGlobalName());
	}

	void checkGlobal_actionPerformed()
	{
		enableControls(!checkGlobal.isSelected());
	}

	/**
	 * Switches every editable control and its label together; summaryText stays enabled, and its
	 * links are instead gated by checkPrefix. When enabling, it round-trips through m_Config so
	 * that updateControls restores the dependent states the blanket enable just overrode. Example:
	 * with level High, editSpamThreshold is first enabled, then disabled again by updateControls.
	 */
	private void enableControls(boolean enable)
	{
    checkSpamScanOn.setEnabled(enable);
    
		checkPrefix.setEnabled(enable);
		comboAddScore.setEnabled(enable);
		checkVerbose.setEnabled(enable);
		editPrefix.setEnabled(enable);
		editScoreIndicator.setEnabled(enable);
		editSpamThreshold.setEnabled(enable);
		comboAddReport.setEnabled(enable);
		comboScoreLevel.setEnabled(enable);
		advancedButton.setEnabled(enable);

		summaryLabel.setEnabled(enable);
		reportingLabel.setEnabled(enable);
		addReportLabel.setEnabled(enable);
		thresholdLabel.setEnabled(enable);
		scoreIndicatorLabel.setEnabled(enable);
		addScoreLabel.setEnabled(enable);
		customScoreLabel.setEnabled(enable);
		summaryPane.setEnabled(enable);
		if (enable)
		{
			copyControlsToConfig();
			updateControls();
		}
		this.repaint();
	}

	/**
	 * saveConfig is not called on this path.
	 */
	void cancelButton_actionPerformed()
	{
		okPressed(false);
		this.dispose();
	}

	/**
	 * The dialog closes only when the save succeeds; a validation or conflict failure leaves it
	 * open for correction.
	 */
	void okButton_actionPerformed()
	{
		boolean saved = true;

		if (checkGlobal.isSelected())
		{
			boolean valid = true;
			Node parent = this.getSettings().getDOMNode().getParentNode();

			// Uses the same two lookups as doPickTime but with a null time ID, for the case where
			// this node becomes a global reference.
			Node n = RuleValidator.findTimeRef(null, parent, null, "RefGlobalSettings", this.getSettings().getSettingsName(), false);
			if (n != null && n != this.getSettings().getDOMNode())
				valid = false;
			n = RuleValidator.findTimeRef(null, parent, null, "Settings", this.getSettings().getSettingsName(), false);
			if (n != null && n != this.getSettings().getDOMNode())
				valid = false;
			if (valid)
				super.setToGlobalRef();
			else
			{
				JOptionPane.showMessageDialog(null, res.getString("TimeExists"),
										res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
				saved = false;
			}
		}
		else
			saved = saveAndValidateSettings();
		if (saved)
		{
			okPressed(true);
			this.dispose();
		}
	}

	/**
	 * Reads the time ID from the edit node, null when none is stored, and gets the TimeRestriction
	 * for the policy document and domain. getSettings() must be a Settings for the cast.
	 */
	private void loadTimeRestriction()
	{
		m_timeRef = AbstractSettings.getTimeIDFromNode(this.getEditNode());
		m_timeRes = TimeRestriction.getInstance((Document)this.getSettings().getPolicyDoc(),
												((Settings)this.getSettings()).getDomain());
	}

	/**
	 * Does nothing when no application helper is available; otherwise it opens the anti-spam
	 * settings help topic.
	 */
	void helpButton_actionPerformed()
	{
		IApplicationHelper applicationHelper = this.getSettings().getApplicationHelper();
		if (applicationHelper != null)
			applicationHelper.doHelp("POLICYSTATEMENT/ASSETTINGS");
	}

	void radioAlways_actionPerformed()
	{
		checkVerbose.setEnabled(true);
	}

	void radioToSpam_actionPerformed()
	{
		checkVerbose.setEnabled(true);
	}

	void radioNever_actionPerformed()
	{
		checkVerbose.setEnabled(false);
	}

	/**
	 * The score indicator field and its label are disabled only for Never; the three other choices
	 * enable both.
	 */
	void comboAddScore_actionPerformed()
	{
		String selected = (String) comboAddScore.getSelectedItem();
		if (selected.equals(res.getString("ReportNever")))
		{
			editScoreIndicator.setEnabled(false);
			scoreIndicatorLabel.setEnabled(false);
		}
		else if (selected.equals(res.getString("ReportSpamOnly")))
		{
			editScoreIndicator.setEnabled(true);
			scoreIndicatorLabel.setEnabled(true);
		}
		else if (selected.equals(res.getString("ReportNonSpamOnly")))
		{
			editScoreIndicator.setEnabled(true);
			scoreIndicatorLabel.setEnabled(true);
		}
		else
		{
			editScoreIndicator.setEnabled(true);
			scoreIndicatorLabel.setEnabled(true);
		}
	}

	/**
	 * The verbose check box is usable for every report choice except Never.
	 */
	void comboAddReport_actionPerformed()
	{
		String selected = (String) comboAddReport.getSelectedItem();
		if (selected.equals(res.getString("ReportNever")))
			checkVerbose.setEnabled(false);
		else if (selected.equals(res.getString("ReportSpamOnly")))
			checkVerbose.setEnabled(true);
		else if (selected.equals(res.getString("ReportNonSpamOnly")))
			checkVerbose.setEnabled(true);
		else
			checkVerbose.setEnabled(true);
	}

	/**
	 * Any choice other than High, Med or Low, meaning Custom, unlocks the typed threshold.
	 */
	void comboScoreLevel_actionPerformed()
	{
		String selected = (String) comboScoreLevel.getSelectedItem();
		if (selected.equals(res.getString("High")) || selected.equals(res.getString("Med")) || selected.equals(res.getString("Low")))
		{
			editSpamThreshold.setEnabled(false);
			customScoreLabel.setEnabled(false);
		}
		else
		{
			editSpamThreshold.setEnabled(true);
			customScoreLabel.setEnabled(true);
		}
	}

	/**
	 * The prefix text field is editable only while prefixing is ticked.
	 */
	void checkPrefix_actionPerformed()
	{
		if (checkPrefix.isSelected())
			editPrefix.setEnabled(true);
		else
			editPrefix.setEnabled(false);
	}
}
