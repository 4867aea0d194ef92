/*
 * Shows a Swing dialog for the advanced anti-spam settings, which are stored as attributes on the
 * edit node of a SettingsDialog. That dialog's resource bundle supplies the labels. The
 * constructor builds the controls in initialise, fills them from the node in loadData, then packs
 * the dialog and centres it on its parent. OK runs saveAndValidate, which writes the controls back
 * to the node and closes the dialog only when the three numeric limits pass their range checks.
 * Cancel closes the dialog without writing anything. The four string constants are the stored
 * forms of the header-indicator choice, which both methods translate to and from the localized
 * combo box text.
 */
package antispam;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import lanrafen.AsciiTextEntryField;
import lanrafen.CSEDialog;
import lanrafen.DOMUtil;
import lanrafen.NumberField;
import lanrafen.ShortcutResourceBundle;

/**
 * User interface for other 'advanced' settings
 */
public class AdvancedDialog extends CSEDialog implements ActionListener {
  /**
   * Owner dialog. Every attribute read and write in this class goes to its getEditNode(), and its
   * res bundle is copied into m_res.
   */
  SettingsDialog m_settingsDlg;

  /**
   * These fields are created in initialise, not where they are declared, so they stay null until
   * the constructor has called it; loadData relies on that order.
   */
  NumberField m_maxMailSize;
  NumberField m_maxHeaderWidth;
  NumberField m_maxReportedRules;

  JCheckBox         m_addCheckedIfNonSpam  = new JCheckBox();
  /**
   * Created in initialise with the locale of the owner's bundle.
   */
  AsciiTextEntryField      m_headerName;
  AsciiTextEntryField      m_headerValue;
  /**
   * Holds four localized choices, added in initialise in the order Always, Never, SpamOnly,
   * NonSpamOnly; on save its selected text is mapped to one of the constants below.
   */
  JComboBox         m_attachTo             = new JComboBox();

  JButton           m_okButton             = new JButton();
  JButton           m_cancelButton         = new JButton();

  ShortcutResourceBundle m_res;

  /**
   * Stored values of the MsgHeaderIndicator attribute; the dialog shows localized text instead,
   * and the mapping in both directions goes through these constants.
   */
  static final String NEVER        = "Never";
  static final String SPAMONLY     = "SpamOnly";
  static final String NONSPAM      = "NonSpamOnly";
  static final String ALWAYS       = "Always";

  /**
   * Text written back into a numeric field when its stored or typed value is rejected; they are
   * strings because they go straight into setText.
   */
  static final String DEFAULT_MAX_MAIL_SIZE = "250";
  static final String DEFAULT_MAX_HEADER_WIDTH = "76";
  /**
   * Smallest header width that saveAndValidate accepts; the other two limits only need to be at
   * least 1.
   */
  static final long MAX_HEADER_WIDTH_LOW_LIMIT  = 40;
  static final String DEFAULT_MAX_REPORTED_RULES = "180";

  /**
   * Order matters here: m_res must be set before initialise reads labels from it, initialise must
   * create the fields before loadData fills them, and pack runs last so the layout is complete.
   */
  public AdvancedDialog(SettingsDialog settingsDialog) {

    super(settingsDialog);
    m_settingsDlg = settingsDialog;
    m_res = settingsDialog.res;
    initialise();
    loadData();
    pack();
    super.setLocationRelativeTo(getParent());
  }

  // --------------------------------------------------------------------------
  //
  //  Event handlers
  //
  // --------------------------------------------------------------------------


  public void actionPerformed(ActionEvent e) {
    // The source is compared by identity with the two buttons, the only components this dialog
    // listens to; OK leaves the dialog open when validation fails, so the user can correct the
    // fields that were reset.
    if (e.getSource() == m_okButton) {
      if (saveAndValidate()) {
        dispose();
      }
    } else if (e.getSource() == m_cancelButton) {
      dispose();
    }
  }

  // --------------------------------------------------------------------------
  //
  //  Implementation
  //
  // --------------------------------------------------------------------------

  // validate user entries and save them to data model if correct
  boolean saveAndValidate() {
    boolean bRetCode = true;
    String tmp = "";
    String error = "";

    try {
      long lmax;

      tmp = m_maxMailSize.getText();

      // A rejected value is not written, so the node keeps its previous MaxMailScanSize, and the
      // field is reset to 250 so that a second OK would save the default. An accepted value is
      // stored as the raw text rather than the parsed number, so "0250" is saved as typed.
      lmax = parseOrZero(tmp);

      if (lmax < 1) {
        error = "errorMaxMailLimit";
        m_maxMailSize.setText(DEFAULT_MAX_MAIL_SIZE);
      }
      else {
        DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "MaxMailScanSize", tmp);
      }

      //-------------

      tmp = m_maxHeaderWidth.getText();

      // Example: "30" parses to 30, which is below the limit of 40, so the field becomes 76 and
      // the node is left unchanged; "80" is stored as "80".
      lmax = parseOrZero(tmp);

      if (lmax < MAX_HEADER_WIDTH_LOW_LIMIT) {
        error = "errorMaxWidthLimit";
        m_maxHeaderWidth.setText(DEFAULT_MAX_HEADER_WIDTH);
      }
      else {
        DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "MaxHeaderWidth", tmp);
      }

      //-------------

      tmp = m_maxReportedRules.getText();

      // Same rule as the mail size: anything that parses to less than 1, including text that
      // parseOrZero turned into 0, is replaced by 180.
      lmax = parseOrZero(tmp);

      if (lmax < 1) {
        error = "errorMaxReportedLimit";
        m_maxReportedRules.setText(DEFAULT_MAX_REPORTED_RULES);
      }
      else {
        DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "MaxReportedRules", tmp);
      }

      //-------------

      tmp = "0";

      // The checkbox is stored as "1" or "0"; when loading, loadData treats anything but "1" as
      // unchecked.
      if ( m_addCheckedIfNonSpam.isSelected() ) {
        tmp = "1";
      }

      DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "AddCheckedToNonSpam", tmp);

      //-------------

      tmp = m_headerName.getText();

      // Header name and value are written as typed, without validation, and even when a numeric
      // check above has failed.
      DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "MsgHeaderName", tmp);

      //-------------

      tmp = m_headerValue.getText();

      DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "MsgHeaderValue", tmp);

      //-------------

      String attach = m_attachTo.getSelectedItem().toString();

      // Falls back to ALWAYS when the selected text matches none of the other three resource
      // strings.
      tmp = ALWAYS;

      if ( attach.equals(m_res.getString("ReportNever")) ) {
        tmp = NEVER;
      } else if (attach.equals(m_res.getString("ReportSpamOnly")) ) {
        tmp = SPAMONLY;
      } else if (attach.equals(m_res.getString("ReportNonSpamOnly")) ) {
        tmp = NONSPAM;
      }
      DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "MsgHeaderIndicator", tmp);
      //-------------

      if ( error.equals("") == false ) {
        // error keeps only the key of the last failing check, so if both mail size and header
        // width fail, both fields are reset but only the width message is shown. All the attribute
        // writes above have already happened at this point, so a refused OK still updates the
        // node's other settings.
        bRetCode = false;

        JOptionPane.showMessageDialog(this, m_res.getFilteredString(error));
      }
    }
    catch (Exception e) {}

    return bRetCode;
  }

  // parses a number field; text that is not a number counts as 0 so the range check rejects it
  private static long parseOrZero(String text) {
    // Negative text such as "-5" parses normally and is then rejected by the caller's range check;
    // text too large for a long throws NumberFormatException and so also yields 0.
    try {
      return Long.parseLong(text);
    }
    catch (NumberFormatException e) {
      return 0;
    }
  }

  // takes data from DOM tree and show it in controls
  void loadData() {
    // Each numeric attribute is read in its own try, so a missing or malformed one falls back to
    // its default without affecting the others. Integer.parseInt throws on null, on non-numeric
    // text and on values beyond the int range, and all of these land in the catch.
    String tmp = "0";
    int    i = 0;

    try {
      tmp = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "MaxMailScanSize");
      if ( Integer.parseInt(tmp) > 0 ) {
        m_maxMailSize.setText(tmp);
      }
      else {
        m_maxMailSize.setText(DEFAULT_MAX_MAIL_SIZE);
      }
    }
    catch (Exception e) {
      m_maxMailSize.setText(DEFAULT_MAX_MAIL_SIZE);
    }

    try {
      // Any positive width is shown here, so a stored 30 appears unchanged, and pressing OK then
      // rejects it and resets it to 76.
      tmp = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "MaxHeaderWidth");
      if ( Integer.parseInt(tmp) > 0 ) {
        m_maxHeaderWidth.setText(tmp);
      }
      else {
        m_maxHeaderWidth.setText(DEFAULT_MAX_HEADER_WIDTH);
      }
    }
    catch (Exception e) {
      m_maxHeaderWidth.setText(DEFAULT_MAX_HEADER_WIDTH);
    }

    try {
      tmp = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "MaxReportedRules");
      if ( Integer.parseInt(tmp) > 0 ) {
        m_maxReportedRules.setText(tmp);
      }
      else {
        m_maxReportedRules.setText(DEFAULT_MAX_REPORTED_RULES);
      }
    }
    catch (Exception e) {
      m_maxReportedRules.setText(DEFAULT_MAX_REPORTED_RULES);
    }

    //-------------

    tmp = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "AddCheckedToNonSpam");

    // The box is cleared first, so a missing attribute or any value other than exactly "1" leaves
    // it unchecked.
    m_addCheckedIfNonSpam.setSelected(false);
    if ( null != tmp )
    {
      if ( tmp.equals("1") ) {
        m_addCheckedIfNonSpam.setSelected(true);
      }
    }

    //-------------
    tmp = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "MsgHeaderName");
    // A missing attribute leaves the field's existing text rather than clearing it.
    if ( null != tmp) {
      m_headerName.setText(tmp);
    }

    tmp = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "MsgHeaderValue");
    if ( null != tmp) {
      m_headerValue.setText(tmp);
    }

    String valueToSearch = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "MsgHeaderIndicator");
    // A missing indicator is treated as NEVER, whereas an unrecognised stored value falls through
    // to the Always text below.
    if ( null == valueToSearch ){
      valueToSearch = NEVER;
    }

    //  Set value to appear across the user interface
    String foundValue = "";
    if ( valueToSearch.equals(NEVER) ) {
      foundValue = m_res.getString("ReportNever");
    }
    else if ( valueToSearch.equals(SPAMONLY) ){
      foundValue = m_res.getString("ReportSpamOnly");
    }
    else if ( valueToSearch.equals(NONSPAM) ){
      foundValue = m_res.getString("ReportNonSpamOnly");
    }
    else {
      foundValue = m_res.getString("ReportAlways");
    }

    // The loop scans every item without stopping, so the last item whose text matches is selected;
    // if none matches, the combo box keeps the selection it already had.
    for ( i = 0; i < m_attachTo.getModel().getSize(); i++ ) {
      if ( m_attachTo.getItemAt(i).toString().equals(foundValue) ) {
          m_attachTo.setSelectedIndex(i);
        }
    }
  }

  // UI layout
  void initialise() {
    // Builds the controls and nests them in BorderLayout and FlowLayout panels; it must run before
    // loadData, which writes into the fields created here.
    setTitle(m_res.getFilteredString("AdvancedDialogTitle"));
    setResizable(false);

    BorderLayout borderLayout2 = new BorderLayout();
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(borderLayout2);
    //
    m_maxMailSize = new NumberField(9);
    m_maxHeaderWidth = new NumberField(3);
    m_maxReportedRules = new NumberField(3);
    //
    javax.swing.JLabel kb = new javax.swing.JLabel(m_res.getFilteredString("Kilobytes"));
    kb.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    //
    javax.swing.JLabel bytes = new javax.swing.JLabel(m_res.getFilteredString("Bytes"));
    bytes.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    //
    JLabel emptyLeftTop = new JLabel();
    emptyLeftTop.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    JLabel maxMailSizeLbl = new JLabel(m_res.getFilteredString("MaxMailSizeLabel"));
    JLabel maxSpamHeaderLbl = new JLabel(m_res.getFilteredString("MaxSpamHeaderLabel"));
    JLabel maxReportedRulesLbl = new JLabel(m_res.getFilteredString("MaxReportedRules"));
    //
    maxMailSizeLbl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    maxSpamHeaderLbl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    maxReportedRulesLbl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    //
    // create "Maximum message body size to check" panel
    BorderLayout L1 = new BorderLayout();
    JPanel maxMsgSizePanel = new JPanel();
    maxMsgSizePanel.setLayout(L1);
    //
    javax.swing.Box labelBox = javax.swing.Box.createVerticalBox();
    javax.swing.Box fieldBox = javax.swing.Box.createVerticalBox();
    javax.swing.Box unitBox = javax.swing.Box.createVerticalBox();
    labelBox.add(maxMailSizeLbl);
    labelBox.add(maxSpamHeaderLbl);
    labelBox.add(maxReportedRulesLbl);
    fieldBox.add(m_maxMailSize);
    fieldBox.add(m_maxHeaderWidth);
    fieldBox.add(m_maxReportedRules);
    unitBox.add(kb);
    unitBox.add(bytes);
    //
    maxMsgSizePanel.add(labelBox, BorderLayout.WEST);
    maxMsgSizePanel.add(fieldBox, BorderLayout.CENTER);
    maxMsgSizePanel.add(unitBox, BorderLayout.EAST);

    // custom mail header label panels

    FlowLayout flowLayout2 = new FlowLayout();
    FlowLayout flowLayout4 = new FlowLayout();
    FlowLayout flowLayout6 = new FlowLayout();
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    flowLayout6.setAlignment(FlowLayout.LEFT);
    JPanel headerNameLblPanel = new JPanel();
    JPanel headerValueLblPanel = new JPanel();
    JPanel attachToLblPanel = new JPanel();
    headerNameLblPanel.setLayout(flowLayout2);
    headerValueLblPanel.setLayout(flowLayout4);
    attachToLblPanel.setLayout(flowLayout6);

    //  Panel for 'also add checked header for non-spam' check box
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel checkedNonSpamPanel = new JPanel();
    checkedNonSpamPanel.setLayout(borderLayout3);
    checkedNonSpamPanel.setBorder(BorderFactory.createEtchedBorder());
    checkedNonSpamPanel.add(m_addCheckedIfNonSpam, BorderLayout.WEST);
    m_addCheckedIfNonSpam.setText(m_res.getFilteredString("AddCheckedToNonSpam"));
    //

    JLabel addHeader = new JLabel(m_res.getFilteredString("CustomMailHeader"));
    addHeader.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    // The locale comes from the owner's bundle, which is the same object held in m_res.
    m_headerName  = new AsciiTextEntryField(m_settingsDlg.res.getLocale());
    m_headerValue = new AsciiTextEntryField(m_settingsDlg.res.getLocale());

    JLabel headerNameLbl = new JLabel(m_res.getFilteredString("HeaderName"));
    JLabel headerValueLbl = new JLabel(m_res.getFilteredString("HeaderValue"));
    JLabel attachToLbl = new JLabel(m_res.getFilteredString("AddHeaderTo"));

    headerNameLblPanel.add(headerNameLbl);
    headerValueLblPanel.add(headerValueLbl);
    attachToLblPanel.add(attachToLbl);

    FlowLayout flowLayout8 = new FlowLayout();
    FlowLayout flowLayout10 = new FlowLayout();
    FlowLayout flowLayout12 = new FlowLayout();
    flowLayout8.setAlignment(FlowLayout.RIGHT);
    flowLayout10.setAlignment(FlowLayout.RIGHT);
    flowLayout12.setAlignment(FlowLayout.RIGHT);
    JPanel headerNameFieldPanel = new JPanel();
    JPanel headerValueFieldPanel = new JPanel();
    JPanel attachToFieldPanel = new JPanel();
    headerNameFieldPanel.setLayout(flowLayout8);
    headerValueFieldPanel.setLayout(flowLayout10);
    attachToFieldPanel.setLayout(flowLayout12);

    headerNameFieldPanel.add(m_headerName);
    headerValueFieldPanel.add(m_headerValue);
    attachToFieldPanel.add(m_attachTo);

    BorderLayout L7 = new BorderLayout();
    JPanel headerNamePanel = new JPanel();
    headerNamePanel.setLayout(L7);
    headerNamePanel.add(headerNameLblPanel, BorderLayout.WEST);
    headerNamePanel.add(headerNameFieldPanel, BorderLayout.EAST);

    BorderLayout L8 = new BorderLayout();
    JPanel headerValuePanel = new JPanel();
    headerValuePanel.setLayout(L8);
    headerValuePanel.add(headerValueLblPanel, BorderLayout.WEST);
    headerValuePanel.add(headerValueFieldPanel, BorderLayout.EAST);
    //
    BorderLayout L9 = new BorderLayout();
    JPanel attachToPanel = new JPanel();
    attachToPanel.setLayout(L9);
    attachToPanel.add(attachToLblPanel, BorderLayout.WEST);
    attachToPanel.add(attachToFieldPanel, BorderLayout.EAST);
    //
    m_headerName.setPreferredSize(new Dimension(150,23));
    m_headerValue.setPreferredSize(new Dimension(150, 23));

    // The order added here sets the item indices, but loadData selects by text, not by index, so
    // reordering these items does not affect loading.
    m_attachTo.addItem(m_res.getFilteredString("ReportAlways"));
    m_attachTo.addItem(m_res.getFilteredString("ReportNever"));
    m_attachTo.addItem(m_res.getFilteredString("ReportSpamOnly"));
    m_attachTo.addItem(m_res.getFilteredString("ReportNonSpamOnly"));
    //
    BorderLayout L10 = new BorderLayout();
    JPanel addHeaderPanel = new JPanel();
    addHeaderPanel.setLayout(L10);
    addHeaderPanel.add(addHeader, BorderLayout.WEST);
    //
    BorderLayout L11 = new BorderLayout();
    JPanel headerFieldsPanel = new JPanel();
    headerFieldsPanel.setLayout(L11);
    headerFieldsPanel.add(headerNamePanel, BorderLayout.NORTH);
    headerFieldsPanel.add(headerValuePanel, BorderLayout.CENTER);
    headerFieldsPanel.add(attachToPanel, BorderLayout.SOUTH);
    //
    BorderLayout L12 = new BorderLayout();
    JPanel customHeaderPanel = new JPanel();
    customHeaderPanel.setLayout(L12);
    customHeaderPanel.add(addHeaderPanel, BorderLayout.NORTH);
    customHeaderPanel.add(headerFieldsPanel, BorderLayout.CENTER);
    customHeaderPanel.add(checkedNonSpamPanel, BorderLayout.SOUTH);

    // Advanced box
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel advancedPanel = new JPanel();
    advancedPanel.setLayout(borderLayout1);

    BorderLayout L3 = new BorderLayout();
    JPanel middle = new JPanel();
    middle.setLayout(L3);

    middle.setBorder(BorderFactory.createEtchedBorder());
    middle.add(maxMsgSizePanel, BorderLayout.NORTH);
    middle.add(customHeaderPanel, BorderLayout.CENTER);
    //
    advancedPanel.add(middle, BorderLayout.CENTER);
    // A Swing component has only one parent, so this moves checkedNonSpamPanel out of customHeaderPanel and into advancedPanel.
    advancedPanel.add(checkedNonSpamPanel, BorderLayout.SOUTH);

    JPanel buttonPanel = new JPanel();

    // This dialog listens to both buttons, and actionPerformed tells them apart by their source.
    m_okButton.setText(m_res.getFilteredString("OK"));
    m_okButton.addActionListener(this);
    m_cancelButton.setText(m_res.getFilteredString("Cancel"));
    m_cancelButton.addActionListener(this);

    buttonPanel.add(m_okButton);
    buttonPanel.add(m_cancelButton);

    // all borders
    maxMsgSizePanel.setBorder(BorderFactory.createEtchedBorder());
    buttonPanel.setBorder(BorderFactory.createEtchedBorder());

    // This likewise moves maxMsgSizePanel out of middle, so it sits above advancedPanel in mainPanel.
    mainPanel.add(maxMsgSizePanel, BorderLayout.NORTH);
    mainPanel.add(advancedPanel, BorderLayout.CENTER);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);

    // mainPanel is the only child added to the content pane, and the constructor's pack call sizes
    // the dialog around it.
    getContentPane().add(mainPanel);
  }
}
