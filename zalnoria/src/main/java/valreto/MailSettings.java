/*
 * Edits three mail limits that are stored as attributes of one DOM node: the largest message size,
 * the largest attachment size and the largest attachment count. Each limit also has its own action
 * list and alert text. setDomNode stores the node, and LoadData parses its attributes into fields,
 * using defaults where they are missing. The user then changes those fields through hyperlinks in
 * a summary panel, each of which opens a modal dialog, and updateSummaryPanel rebuilds the panel
 * text after each change. saveAndValidate writes every field back to the same node, so setDomNode
 * must be called before setEnabled, before saving and before any link is clicked. Unless a global
 * policy is being edited, a time restriction reference is also loaded, picked and saved.
 */
package valreto;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import lanrafen.ActionItem;
import lanrafen.ActionsXML;
import lanrafen.AlertsXML;
import lanrafen.DOMUtil;
import lanrafen.PoliciesXML;
import lanrafen.ResourceMessageFormat;
import lanrafen.RuleValidator;
import lanrafen.ShortcutResourceBundle;
import lanrafen.TimePicker;
import lanrafen.TimeRestriction;
import lanrafen.alerteditor.AlertEditorDialog;
import lanrafen.alerteditor.AlertTextBuffer;
import lanrafen.settings.AbstractSettings;
import lanrafen.summary.SummaryPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 *
 * MailSettings - The container for the mail size filtering settings
 *
 */

public class MailSettings
    extends JPanel
    implements ActionListener,HyperlinkListener
{
  /**
   * Static, so every instance shares one bundle, and each constructor call overwrites it with the
   * bundle it was given.
   */
  static ShortcutResourceBundle m_Res = null;

  // The DOMelement we are editing
  Node m_DomNode = null;

  // Defaults
  final static long DEFAULT_MAX_MAIL_SIZE = 100000; // 100Meg
  /**
   * Used when an attribute is absent or not a number. The sizes are in kilobytes, the unit the
   * size dialogs are labelled with.
   */
  final static long DEFAULT_ATTACHMENT_SIZE = 32000; // 32 Meg
  final static int  DEFAULT_ATTACHMENTS = 500; // 500 attachments.

  // Internal limits
  final static long MAX_MAX_MAIL_SIZE = 2097152; // 2Gig
  /**
   * Upper and lower bounds passed to the message size dialog. For example, a stored 100000 lies
   * inside 2..2097152.
   */
  final static long MIN_MAX_MAIL_SIZE = 2;

  /**
   * Bounds for one attachment, also in kilobytes; the attachment count has its own maximum below
   * and a minimum of 0 given inline.
   */
  final static long MAX_ATTACHMENT_SIZE = 2097152; // 2Gig
  final static long MIN_ATTACHMENT_SIZE = 1;

  final static int  MAX_NUM_ATTACHMENTS = 999;

  // Action resource strings.
  final static String ACTIONRES_MFMAILSIZE = "MF";
  /**
   * Each key selects the set of actions offered for one limit, both in LoadData and in the
   * matching ActionDialog.
   */
  final static String ACTIONRES_MFATTSIZE = "MFATTSIZE";
  final static String ACTIONRES_MFATTNUM = "MFATTNUM";

  /**
   * Href values of the summary panel links, which hyperlinkUpdate dispatches on. The action ids
   * are also compared there as the literals "action1" to "action3", so a rename must change both
   * places.
   */
  final static String TIME_LINK = "time";
  final static String ACTION_MAILSIZE = "action1";
  final static String ACTION_ATTSIZE = "action2";
  final static String ACTION_ATTNUM = "action3";

  final static String ALERT_MAILSIZE = "alert1";
  final static String ALERT_ATTSIZE = "alert2";
  final static String ALERT_ATTNUM = "alert3";

  /**
   * Id of the chosen time restriction; null means no restriction, and the summary then shows the
   * AllTheTime text.
   */
  String m_timeRef = null;
  /**
   * Looked up from the policy document and used only to turn m_timeRef into a display name and to
   * feed the time picker.
   */
  TimeRestriction m_timeRes = null;

  Settings m_Settings = null;

  MailFilterDialog m_Parent = null;

  /**
   * One buffer per limit, rebuilt on every LoadData and written back by saveAlertText.
   */
  AlertTextBuffer m_maxSizeAlertBuffer = null;
  AlertTextBuffer m_biggerThanAlertBuffer = null;
  AlertTextBuffer m_moreThanAlertBuffer = null;

  /**
   * Overwritten by each initialiseAlert call, so after LoadData it holds the default body of the
   * last alert loaded, the attachment count one.
   */
  String m_defaultMessage = null;
  String m_alertsLabel = null;

  SummaryPanel m_summaryPanel = null;

  ActionsXML  m_ActionsXML = null;

  // Member variables, those used to store the actions for each limit
  ActionItem m_MaxSizeAction = null;
  ActionItem m_BiggerThanAction = null;
  ActionItem m_MoreThanAction = null;

  // These are the member variable values (sizes in kilobytes) for
  // the size and attachments limits
  long m_MaxSize = DEFAULT_MAX_MAIL_SIZE;
  long m_BiggerThan = DEFAULT_ATTACHMENT_SIZE;
  /**
   * Holds a count of attachments, not a size, despite being a long like the two sizes.
   */
  long m_MoreThan = DEFAULT_ATTACHMENTS;

  /**
   * Only stores its collaborators and builds the panel; no limit data is read until setDomNode is
   * called.
   */
  public MailSettings(ResourceBundle resources,MailFilterDialog dialogParent,
		  Settings settings)
  {
	  try
    {
      // The cast requires a ShortcutResourceBundle; any other bundle throws here, and the catch
      // below then leaves the panel unbuilt.
      m_Res = (ShortcutResourceBundle)resources;
      m_Settings = settings;

      m_Parent = dialogParent;
      // The available actions are resolved once, in the settings locale, and reused for every
      // LoadData.
      m_ActionsXML = new ActionsXML(settings.getLocale());

      // Create and pass the summary panel the application settings
	  m_summaryPanel = new SummaryPanel(settings, settings.isEditingGlobal(),
                                        settings.getLocale());

      jbInit();
    }
    catch(Exception e)
    {
        // A failure is only printed, so the object still exists but may lack its summary panel and
        // listener.
        e.printStackTrace();
    }
  }

  // Need to ensure that the summary panel is enabled when we're
  // enabled.
  public void setEnabled(boolean enabled)
  {
      super.setEnabled(enabled);
      // updateSummaryPanel ends by copying isEnabled() onto the summary panel, which is how the
      // panel follows this component.
      updateSummaryPanel();
  }

  // Set the DOMnode of the settings we are to edit.
  public void setDomNode(Node domNode)
  {
      m_DomNode = domNode;
      // Loading straight away means the fields and summary always match the node just set.
      LoadData();
  }

  // Retrieve the DOMnode for the settings we are editing
  public Node getDomNode() { return m_DomNode; }

  // Just load the data from the settings
  void LoadData()
  {
      // Read the checked/unchecked state (not used)
      DOMUtil.getNamedAttr(m_DomNode,"MaxSizeEnabled");

      // Find the maximum mail size.
      String sMaxSize = DOMUtil.getNamedAttr(m_DomNode,"MaxSize");
      // Catch any errors!
      try
      {
        // Long.parseLong throws NumberFormatException for a null or non-numeric value, so a
        // missing or invalid attribute such as "abc" gives 100000. No range check is made here.
        m_MaxSize = Long.parseLong(sMaxSize);
      }
      catch(Exception e)
      {
          m_MaxSize = DEFAULT_MAX_MAIL_SIZE;
      }

      // Set the attachment file size.
      String sBiggerThanVal = DOMUtil.getNamedAttr(m_DomNode,"BiggerThanVal");

      // Catch any errors!
      try
      {
        m_BiggerThan = Long.parseLong(sBiggerThanVal);
      }
      catch(Exception e)
      {
          m_BiggerThan = DEFAULT_ATTACHMENT_SIZE;
      }

      // Set the number of attachments.
      String sMoreThanVal = DOMUtil.getNamedAttr(m_DomNode,"MoreThanVal");

      // Catch any errors!
      try
      {
        m_MoreThan = Long.parseLong(sMoreThanVal);
      }
      catch(Exception e)
      {
          m_MoreThan = DEFAULT_ATTACHMENTS;
      }

      // Set the action for the mail size filtering.
      String sMaxSizeAction = DOMUtil.getNamedAttr(m_DomNode,"MaxSizeAction");
      // An absent attribute becomes an empty string so that ActionItem always receives a string.
      if(null == sMaxSizeAction)
      {
          sMaxSizeAction = "";
      }
      // The offered actions depend on both the policy type and the limit key.
      m_MaxSizeAction = new ActionItem(sMaxSizeAction,m_ActionsXML.getAllActions(m_Settings.getPolicyType(),ACTIONRES_MFMAILSIZE));

      // Set the action for attachments that are too large.
      String sBiggerThanAction = DOMUtil.getNamedAttr(m_DomNode,"BiggerThanAction");
      if(null == sBiggerThanAction)
      {
          sBiggerThanAction = "";
      }
      m_BiggerThanAction = new ActionItem(sBiggerThanAction,m_ActionsXML.getAllActions(m_Settings.getPolicyType(),ACTIONRES_MFATTSIZE));

      // Set the action for too many attachments.
      String sMoreThanAction = DOMUtil.getNamedAttr(m_DomNode,"MoreThanAction");
      if(null == sMoreThanAction)
      {
          sMoreThanAction = "";
      }
      m_MoreThanAction = new ActionItem(sMoreThanAction,m_ActionsXML.getAllActions(m_Settings.getPolicyType(),ACTIONRES_MFATTNUM));

      // Load the alerts.
      m_maxSizeAlertBuffer = initialiseAlert("MaxSizeAlert","MAXMSGSIZEMSG");
      m_biggerThanAlertBuffer = initialiseAlert("BiggerThanAlert","MAXATTSIZEMSG");
      m_moreThanAlertBuffer = initialiseAlert("MoreThanAlert","ATTSTRIPMSG");

	  // Only load the time when not editing a global policy
	  if (!m_Settings.isEditingGlobal()) {
		  // With no time restriction loaded, m_timeRef stays as it was and updateSummaryPanel
		  // skips the time line.
		  loadTimeRestriction();
	  }
	  // Refreshes the display so that it matches the values just loaded.
	  updateSummaryPanel();
  }

  /**
   * Builds an alert buffer from the stored attribute text, or, when that is missing or empty, from
   * the default body, with iFlag set to true to mark the alert as inherited. The header and footer
   * come from the parent of the settings node.
   */
  private AlertTextBuffer initialiseAlert(String alertAttribute, String alertId)
  {
	boolean iFlag = false;
	Settings settings = m_Settings;
    // Get the alert text editor.
    Locale serverLocale = m_Settings.getApplicationHelper().getServerLocale();
    AlertsXML  alertsXml = new AlertsXML(m_Settings.getLocale(), serverLocale);
    m_defaultMessage = alertsXml.getAlertBody(alertId);
    // The header and footer come from the parent of the settings node, not of the node being
    // edited.
    Node ParentDom = settings.getDOMNode().getParentNode();
    String openAlert = DOMUtil.getNamedAttr(getEditNode(), alertAttribute);
    // An empty string counts as missing, which is what saveAlertText writes for an inherited
    // alert.
    if(null==openAlert || openAlert.equals(""))
    {
        openAlert = alertsXml.getAlertBody(alertId);
        iFlag = true;
    }
    String header = PoliciesXML.getAlertHeader(ParentDom,
			m_Settings.getLocale(), serverLocale);
    String footer = PoliciesXML.getAlertFooter(ParentDom,
			m_Settings.getLocale(), serverLocale);
    return new AlertTextBuffer(openAlert, m_defaultMessage, iFlag, header, footer,
			m_Settings.getLocale(), serverLocale);
  }

  private void loadTimeRestriction()
  {
	  // Reads whatever time id the node carries; this runs only when a non-global policy is being
	  // edited.
	  m_timeRef = AbstractSettings.getTimeIDFromNode(m_DomNode);
	  m_timeRes = TimeRestriction.getInstance((Document) m_Settings.getPolicyDoc(),
			  m_Settings.getDomain());
  }

  /**
   * Writes every field back under the attribute names LoadData reads, so a save followed by a load
   * gives the same values. It performs no checks and always returns true.
   */
  public boolean saveAndValidate()
  {
      // First set the fields of the dom.
      // Save the maximum mail size.
      DOMUtil.setAttrFromNode(m_DomNode,"MaxSize",Long.toString(m_MaxSize));

      // Save the attachment file size.
      DOMUtil.setAttrFromNode(m_DomNode,"BiggerThanVal",Long.toString(m_BiggerThan));

      // Save the number of attachments.
      DOMUtil.setAttrFromNode(m_DomNode,"MoreThanVal",Long.toString(m_MoreThan));

      // Save the actions.
      DOMUtil.setAttrFromNode(m_DomNode,"MaxSizeAction",m_MaxSizeAction.getXMLActionsString());
      DOMUtil.setAttrFromNode(m_DomNode,"BiggerThanAction",m_BiggerThanAction.getXMLActionsString());
      DOMUtil.setAttrFromNode(m_DomNode,"MoreThanAction",m_MoreThanAction.getXMLActionsString());

      // Save the alert texts
      saveAlertText(m_maxSizeAlertBuffer,"MaxSizeAlert");
      saveAlertText(m_biggerThanAlertBuffer,"BiggerThanAlert");
      saveAlertText(m_moreThanAlertBuffer,"MoreThanAlert");

	  // Only save the time when not editing the global policy
	  if (!m_Settings.isEditingGlobal()) {
		  // Skipped for global policies, matching LoadData, which loads no time there.
		  AbstractSettings.writeTimeRef(m_DomNode, m_timeRef);
	  }
      return true;
  }

    /**
     * An inherited alert is saved as an empty string rather than as its text, so a later load
     * falls back to the default body again and still treats it as inherited.
     */
    private void saveAlertText(AlertTextBuffer alertBuffer, String alertAttribute)
    {
        String openAlert = null;
        if (alertBuffer.isInheritedAlert()) {
            openAlert = "";
        }
        else {
            openAlert = alertBuffer.getAlertXML();
        }
        DOMUtil.setAttrFromNode(getEditNode(), alertAttribute, openAlert);
    }

  /**
   * Rebuilds the whole summary text from the current fields: the time line, if any, then one block
   * per limit made of a label, an action link and an optional alert link.
   */
  void updateSummaryPanel() {

      // The buffer is cleared first; otherwise each refresh would append a second copy of the
      // text.
      m_summaryPanel.clearBuffer();

	  /* Only display the time if you are not editing global policies */
	  if (!m_Settings.isEditingGlobal()) {
		  // add the times
		  String timeLabel = m_Res.getFilteredString("AllTheTime");

		  // The time restriction is looked up only when a time is set, so a null reference keeps
		  // the AllTheTime label.
		  if (m_timeRef != null) {
			  timeLabel = m_timeRes.getName(m_timeRef);
		  }

		  m_summaryPanel.addLabel(m_Res.getFilteredString("Time"));
		  m_summaryPanel.addIndent();
		  m_summaryPanel.addLink(TIME_LINK, timeLabel);
		  m_summaryPanel.addNewLine();
		  m_summaryPanel.addNewLine();
	  }

      // A Action Summary
	  StringBuffer sizeLinkBuf = new StringBuffer();
	  // The number gets the same href as the action link beside it, so clicking either one opens
	  // the same dialog. For example, m_MaxSize 100000 becomes <a href="action1">100000</a> in
	  // place of {0}.
	  sizeLinkBuf.append("<a href=\"");
	  sizeLinkBuf.append(ACTION_MAILSIZE);
	  sizeLinkBuf.append("\">");
      sizeLinkBuf.append(Long.toString(m_MaxSize));
      sizeLinkBuf.append("</a>");
	  String msg = ResourceMessageFormat.format(m_Res.getFilteredString("WhenMessageLargerInfo"),
          new String[] {
          // Arguments
          sizeLinkBuf.toString()
      });
      m_summaryPanel.addLabel(msg);
      m_summaryPanel.addIndent();
      m_summaryPanel.addLink(ACTION_MAILSIZE, m_MaxSizeAction.getInfectedActionResourceString());

      m_summaryPanel.addNewLine();
      // Reset for each block so that one limit's choice cannot leak into the next.
      String appliesTo = m_Res.getFilteredString("NotApplicable");
      // The alert line appears only when the chosen action needs an alert. It reads Customised
      // when the buffer holds its own text and Default when it is inherited.
      if (m_MaxSizeAction.isAlertRequired()) {

          m_summaryPanel.addLabel(m_Res.getFilteredString("AlertLabel"));
          m_summaryPanel.addIndent();
          if (!m_maxSizeAlertBuffer.isInheritedAlert()) {
              appliesTo = m_Res.getFilteredString("CustomisedReplacement");
          }
          else {
              appliesTo = m_Res.getFilteredString("DefaultReplacement");
          }
          m_summaryPanel.addLink(ALERT_MAILSIZE, appliesTo);
      }
      // Two line breaks separate this block from the next; the last block ends without them.
      m_summaryPanel.addNewLine();
      m_summaryPanel.addNewLine();

      // B Action Summary
      StringBuffer encryptedVirusLinkBuf = new StringBuffer();
      encryptedVirusLinkBuf.append("<a href=\"");
      encryptedVirusLinkBuf.append(ACTION_ATTSIZE);
      encryptedVirusLinkBuf.append("\">");
      encryptedVirusLinkBuf.append(Long.toString(m_BiggerThan));
      encryptedVirusLinkBuf.append("</a>");
      m_summaryPanel.addLabel(ResourceMessageFormat.format(m_Res.getFilteredString("WhenAttachLargerInfo"),
                    new String[] {
                      encryptedVirusLinkBuf.toString()
      }));

      m_summaryPanel.addIndent();
      m_summaryPanel.addLink(ACTION_ATTSIZE, m_BiggerThanAction.getInfectedActionResourceString());
      m_summaryPanel.addNewLine();
      appliesTo = m_Res.getFilteredString("NotApplicable");
      if (m_BiggerThanAction.isAlertRequired()) {
          m_summaryPanel.addLabel(m_Res.getFilteredString("AlertLabel"));
          m_summaryPanel.addIndent();
          if (!m_biggerThanAlertBuffer.isInheritedAlert()) {
              appliesTo = m_Res.getFilteredString("CustomisedReplacement");
          }
          else {
              appliesTo = m_Res.getFilteredString("DefaultReplacement");
          }
          m_summaryPanel.addLink(ALERT_ATTSIZE, appliesTo);
      }
      m_summaryPanel.addNewLine();
      m_summaryPanel.addNewLine();

      // C Action Summary
      StringBuffer encryptedBrokenLinkBuf = new StringBuffer();
      encryptedBrokenLinkBuf.append("<a href=\"");
      encryptedBrokenLinkBuf.append(ACTION_ATTNUM);
      encryptedBrokenLinkBuf.append("\">");
      encryptedBrokenLinkBuf.append(Long.toString(m_MoreThan));
      encryptedBrokenLinkBuf.append("</a>");
      m_summaryPanel.addLabel(ResourceMessageFormat.format(m_Res.getFilteredString("WhenNumAttachInfo"),
                new String[] {
                encryptedBrokenLinkBuf.toString()
      }));
      m_summaryPanel.addIndent();
      m_summaryPanel.addLink(ACTION_ATTNUM, m_MoreThanAction.getInfectedActionResourceString());
      m_summaryPanel.addNewLine();
      appliesTo = m_Res.getFilteredString("NotApplicable");
      if (m_MoreThanAction.isAlertRequired()) {
          m_summaryPanel.addLabel(m_Res.getFilteredString("AlertLabel"));
          m_summaryPanel.addIndent();
          if (!m_moreThanAlertBuffer.isInheritedAlert()) {
              appliesTo = m_Res.getFilteredString("CustomisedReplacement");
          }
          else {
              appliesTo = m_Res.getFilteredString("DefaultReplacement");
          }
          m_summaryPanel.addLink(ALERT_ATTNUM, appliesTo);
      }

      // trigger an update of the summary display
      m_summaryPanel.updateText();
      // Keeps the summary enabled in step with this panel; hyperlinkUpdate ignores clicks while
      // the summary is disabled.
      m_summaryPanel.setEnabled(isEnabled());
  }

  /**
   * Opens the alert editor on the given buffer and returns that same buffer object. The second
   * argument is not passed to the editor, and callers discard the return value.
   */
  AlertTextBuffer doEditAlert(AlertTextBuffer alertBuffer, String alertID)
  {
	  AlertEditorDialog alertEditorDialog = new AlertEditorDialog(m_Parent, alertBuffer,
                "MF", m_Settings.getLocale(),
                m_Settings.getApplicationHelper().getProductImages());
      // Modal, so show() blocks until the editor is closed.
      alertEditorDialog.setModal(true);
      alertEditorDialog.show();
      // The summary is refreshed only on OK, and hyperlinkUpdate refreshes it again after this
      // returns.
      if (alertEditorDialog.isOk()) {
      updateSummaryPanel();
      }

	return alertBuffer;
  }



  Node getEditNode()
  {
      // Saves and alert lookups go through this method, and it always gives the node set by
      // setDomNode.
      return m_DomNode;
  }


  // What happens when you hit a button..?
  public void actionPerformed(ActionEvent e)
  {
  }

  void messageRangeError(String msg)
  {
        // Uses the Error text as the title but shows an information icon.
        JOptionPane.showMessageDialog(this,msg,
                      m_Res.getString("Error"),
                      JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Opens the action dialog for the message size with the current value, the 2..2097152 KB bounds,
   * the range error text and the current action. The fields change only when the dialog is closed
   * with OK.
   */
  private void doMsgSizeAction()
  {
      // bring up mail actions config window
      ActionDialog actionDialog = new ActionDialog(
          m_Parent,m_Settings,
          m_Res.getFilteredString("WhenMessageLargerLabel"),
          m_Res.getFilteredString("KiloBytes"),
          m_MaxSize,
          MAX_MAX_MAIL_SIZE,
          MIN_MAX_MAIL_SIZE,
          m_Res.getFilteredString("ErrorMaxSizeMessage"),
          m_MaxSizeAction,
          ACTIONRES_MFMAILSIZE);

      actionDialog.setModal(true);
      actionDialog.show();
      // A cancelled dialog leaves both the size and the action exactly as they were.
      if (actionDialog.IsOK()) {
          m_MaxSize = actionDialog.getNumberValue();
          m_MaxSizeAction = actionDialog.getActions();
      }
  }

  /**
   * Same pattern as doMsgSizeAction, with a lower bound of 1 KB and the attachment action set.
   */
  private void doAttSizeAction()
  {
      // bring up mail actions config window
      ActionDialog actionDialog = new ActionDialog(
          m_Parent,m_Settings,
          m_Res.getFilteredString("WhenAttachmentLargerLabel"),
          m_Res.getFilteredString("KiloBytes"),
          m_BiggerThan,
          MAX_ATTACHMENT_SIZE,
          MIN_ATTACHMENT_SIZE, // Can't have 0-length attachments.
          m_Res.getFilteredString("ErrorMaxSizeAttachment"),
          m_BiggerThanAction,
          ACTIONRES_MFATTSIZE);

      actionDialog.setModal(true);
      actionDialog.show();
      if (actionDialog.IsOK()) {
          m_BiggerThan = actionDialog.getNumberValue();
          m_BiggerThanAction = actionDialog.getActions();
      }
  }

  /**
   * Same pattern for the attachment count: no unit label, and a range of 0..999.
   */
  private void doNumAttAction()
  {
      // bring up mail actions config window
      ActionDialog actionDialog = new ActionDialog(
    	m_Parent,m_Settings,
    	m_Res.getFilteredString("WhenNumAttachmentLargerLabel"),
    	"",
    	m_MoreThan,
    	MAX_NUM_ATTACHMENTS,
    	0,
    	m_Res.getFilteredString("ErrorNumAttachment"),
    	m_MoreThanAction,
    	ACTIONRES_MFATTNUM);

      actionDialog.setModal(true);
      actionDialog.show();
      if (actionDialog.IsOK()) {
         m_MoreThan = actionDialog.getNumberValue();
         m_MoreThanAction = actionDialog.getActions();
      }

  }

  /**
   * Lets the user pick a time restriction and accepts it only if no other mail size rule under the
   * same parent already uses that time id.
   */
  private void doPickTime() {
      TimePicker timePicker = new TimePicker(m_timeRes,m_Parent,
                                                      m_Settings.getLocale());
      // Preselects the current time, or none when m_timeRef is null.
      timePicker.setTimeID(m_timeRef);

      timePicker.setModal(true);
      timePicker.show();
      boolean uniqueTime = true;
      if (timePicker.isOK()) {
		  // check that time ID hasn't been used for this rule
          Node exists = null;
		  Node parent = m_Settings.getDOMNode().getParentNode();
          // The search runs under both the global and the local element names; a match on this
          // settings node itself does not count as a conflict.
          exists = RuleValidator.findTimeRef(null, parent, timePicker.getTimeID(), "RefGlobalFormatSettings", "Mail Size Limiting", false);
		  if (exists != null && exists != m_Settings.getDOMNode()){
			  uniqueTime = false;
		  }
          exists = RuleValidator.findTimeRef(null, parent, timePicker.getTimeID(), "FormatSettings", "Mail Size Limiting", false);
		  if (exists != null && exists != m_Settings.getDOMNode()){
			  uniqueTime = false;
		  }

          // On a conflict the old reference is kept and only a message is shown.
          if(uniqueTime)
          {
              m_timeRef = timePicker.getTimeID();
              updateSummaryPanel();
          }
          else
          {
              JOptionPane.showMessageDialog(this,
              m_Res.getString("TimeExists"),
              m_Res.getString("Information"),JOptionPane.INFORMATION_MESSAGE);
          }
      }
  }
  /**
   * Acts only on ACTIVATED events, so hovering over a link does nothing. The three if chains are
   * independent, but one description can match at most one branch.
   */
  public void hyperlinkUpdate(HyperlinkEvent e) {
	  /* Ignore hyperlink requests when the panel is disabled */
	  if (m_summaryPanel.isEnabled()) {
		  // "action1" here is the same value as ACTION_MAILSIZE, which labels both the number and
		  // the action link.
		  if (e.getDescription().compareTo("action1") == 0 &&
				  e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			  // The mail size action edit
			  doMsgSizeAction();
			  // Refreshes even after a cancel; doing so is harmless because the fields are then
			  // unchanged.
			  updateSummaryPanel();
		  } else if (e.getDescription().equals(ALERT_MAILSIZE) &&
				  e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
              // the mail size alert edit
              doEditAlert(m_maxSizeAlertBuffer, m_Settings.getSettingsName());
              updateSummaryPanel();
          }
          if (e.getDescription().compareTo("action2") == 0
                  && e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
	          // The attachment size action edit
		  doAttSizeAction();
		  updateSummaryPanel();
          } else if (e.getDescription().equals(ALERT_ATTSIZE) &&
                  e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
	          // The attachment size alert edit
              doEditAlert(m_biggerThanAlertBuffer, "MAXATTSIZEMSG");
              updateSummaryPanel();
          }
          if (e.getDescription().compareTo("action3") == 0
                  && e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
	          // The number of attachments action edit
              doNumAttAction();
              updateSummaryPanel();
          } else if (e.getDescription().equals(ALERT_ATTNUM) &&
                  e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
	          // The number of attachments alert edit
              doEditAlert(m_moreThanAlertBuffer, "ATTSTRIPMSG");
              updateSummaryPanel();
	      } else if (e.getDescription().equals(TIME_LINK) &&
				      e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {

		      // The time edit
		      doPickTime();
		      updateSummaryPanel();
	      }
      }
  }

  /**
   * Wires the summary panel in as the only child, filling the centre of a border layout.
   */
  private void jbInit() throws Exception
  {
      // Without this listener, link clicks never reach hyperlinkUpdate.
      m_summaryPanel.addHyperlinkListener(this);

      setLayout(new BorderLayout());

      // Sets a preferred size; the border layout still stretches the panel to fill the space it is
      // given.
      m_summaryPanel.setPreferredSize(new Dimension(320, 250));
      add(m_summaryPanel, BorderLayout.CENTER);

      setBorder(BorderFactory.createEtchedBorder());
  }
}
