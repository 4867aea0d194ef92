/*
 * Provides a modal dialog that edits malicious-mail protection settings held in an XML policy
 * node. Setup builds a MaliciousMailOptions from the node and lays out twelve category checkboxes,
 * plus a specific-virus checkbox and text field, above an embedded action picker; it then copies
 * the options into those controls. Each later show() rebuilds the options from the node, so edits
 * abandoned through Cancel are dropped. OK validates the specific-virus text, then copies the
 * controls and picked actions back into the options and writes them to the node. Every checkbox
 * toggle re-runs updateControlState, which enables the action picker only while some protection is
 * selected.
 */
package antivirus;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import lanrafen.ActionPickerDialog;
import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.MultilineLabel;
import lanrafen.NodeMenuItem;
import lanrafen.ShortcutResourceBundle;
import lanrafen.TextSizeDocument;

import org.w3c.dom.Node;

public class MaliciousMailDialog extends CSEDialog {

  /**
   * Starts out as the English bundle. extraInit replaces it with the bundle for m_Locale, so this
   * value is used only if extraInit fails before that point.
   */
  ShortcutResourceBundle res = (ShortcutResourceBundle)ResourceBundle.getBundle("antivirus.Res_en");

  Settings m_Settings;
  Locale   m_Locale;

  Border border1;
  JButton cancelButton = new JButton();
  JButton okButton = new JButton();

  JCheckBox wormCheck = new JCheckBox();
  JCheckBox backdoorCheck = new JCheckBox();
  JCheckBox dropperCheck = new JCheckBox();
  JCheckBox downloaderCheck = new JCheckBox();
  JCheckBox htmlCheck = new JCheckBox();
  JCheckBox iRelayChatCheck = new JCheckBox();
  JCheckBox javascriptCheck = new JCheckBox();
  JCheckBox passwordStealerCheck = new JCheckBox();
  JCheckBox proxyCheck = new JCheckBox();
  JCheckBox trojanCheck = new JCheckBox();

  JCheckBox replyMailCheckbox = new JCheckBox();
  JCheckBox massMailCheckbox = new JCheckBox();

  JPanel enablePanel = new JPanel();
  JPanel okCancelPanel = new JPanel();
  JPanel checkBoxOptions = new JPanel();
  JPanel checkboxColumn2 = new JPanel();
  JPanel checkboxColumn1 = new JPanel();

  FlowLayout flowLayout1 = new FlowLayout();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
  VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();

  TitledBorder titledBorder1;

  /**
   * Created in extraInit before jbInit. It holds the chosen actions between loadData and saveData,
   * and its infected panel fills the centre of this dialog.
   */
  ActionPickerDialog actionPicker;

  JLabel protectionLabel = new JLabel();
  JPanel specificPanel = new JPanel();
  JCheckBox specifiedVirusesCheck = new JCheckBox();
  JPanel subPanel = new JPanel();
  JPanel specificVirusPanel = new JPanel();
  JTextField specificVirusText = new JTextField();
  JPanel indentPanel = new JPanel();
  MultilineLabel specificVirusHelp = new MultilineLabel();

  /**
   * Upper bound on the trimmed specific-virus name. It sizes the field's document in jbInit and is
   * checked again in validOptions; for example, a name of 65 characters after trimming is rejected
   * with the too-long message.
   */
  static final int MAX_TEXT_FIELD_SIZE = 64;

  /**
   * MaliciousMailDialog
   *
   * @param parent Dialog
   * @param s String
   * @param b boolean
   * @param locale Locale
   * @param settings Settings
   * @param editNode Node
   */
  public MaliciousMailDialog(Dialog parent, String s, boolean b, Locale locale, Settings settings, Node editNode) {
    super(parent, s, b);

    // The m_Options and m_EditNode initializers at the bottom of the class run before this body,
    // so their null values cannot overwrite the editNode assigned here.
    m_Locale = locale;
    m_Settings = settings;
    m_EditNode = editNode;

    extraInit();
  }



  public void extraInit() {
    try {
      res = (ShortcutResourceBundle)ResourceBundle.getBundle("antivirus.Res",m_Locale);

      // The picker must exist before jbInit, which adds its infected panel to the content pane,
      // and before loadData, which pushes the saved actions into it.
      actionPicker = new ActionPickerDialog(this,"",false,m_Settings.getPolicyDoc(),m_Locale);
      actionPicker.addInfectedActionGroups(m_Settings.getPolicyType(),"AV");
      actionPicker.setInfectedActionsLabel(res.getString("MailInfected"));
      actionPicker.setAdditionalActionsText(res.getString("AndAlso"));
      actionPicker.setShowCleaningPanel(false);

      // The options must be read from the node before loadData copies them into the checkboxes.
      m_Options = new MaliciousMailOptions();
      m_Options.loadMaliciousMailOptions(m_EditNode);
      // jbInit must run before loadData because it installs a new TextSizeDocument in
      // specificVirusText, and any text set earlier would go with the old document.
      jbInit();

      String lang = res.getLocale().getLanguage();
      // For Chinese, Korean and Japanese, word-style wrapping of the help label is switched off;
      // every other language keeps it on.
      if (lang.equals("zh") || lang.equals("zh") || lang.equals("ko") || lang.equals("ja")) {
        specificVirusHelp.setWrapStyleWord(false);
      }
      else {
        specificVirusHelp.setWrapStyleWord(true);
      }

      loadData();

      // Brings the enabled state of the picker and the specific-virus field into line with the
      // checkboxes just loaded.
      updateControlState();

      this.addKeyListener( new CloseOnEscape());
      pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * show
   *
   * @override show in class CSEDialog
   */
  public void show() {
    // Reloads from the node on every show. Because the dialog is modal, super.show() blocks until
    // OK or Cancel disposes it.
    reInit();
    super.show();
  }

  /**
   * reInit
   */
  private void reInit() {
    // Uses a fresh options object so that values from an earlier, cancelled session never carry
    // over.
    m_Options = new MaliciousMailOptions();
    m_Options.loadMaliciousMailOptions(m_EditNode);
    loadData();
    updateControlState();
    pack();
    // Centring happens after pack, so the position is based on the final size.
    super.setLocationRelativeTo(getParent()); // center on parent
  }

  /**
   * loadData
   */
  private void loadData() {
    // Copies every stored flag and the virus text into its control; the checkboxes do not change
    // the options until saveData runs.
    wormCheck.setSelected(m_Options.isWormEnabled());
    backdoorCheck.setSelected(m_Options.isBackDoorEnabled());
    dropperCheck.setSelected(m_Options.isDropperEnabled());
    downloaderCheck.setSelected(m_Options.isDownloaderEnabled());
    htmlCheck.setSelected(m_Options.isHtmlEnabled());
    iRelayChatCheck.setSelected(m_Options.isIRelayChatEnabled());
    javascriptCheck.setSelected(m_Options.isJavascriptEnabled());
    passwordStealerCheck.setSelected(m_Options.isPasswordStealerEnabled());
    proxyCheck.setSelected(m_Options.isProxyEnabled());
    trojanCheck.setSelected(m_Options.isTrojanEnabled());
    massMailCheckbox.setSelected(m_Options.isMassMailerProtectionEnabled());
    replyMailCheckbox.setSelected(m_Options.isReplyMailerProtectionEnabled());
    specifiedVirusesCheck.setSelected(m_Options.isSpecifiedVirusEnabled());
    specificVirusText.setText(m_Options.getSpecifiedVirusText());
    // When the node holds no action, the picker keeps its current selection; loadData below then
    // refreshes the picker's own controls either way.
    if ( m_Options.getMaliciousMailAction() != null )
    {
      actionPicker.setSelectedActions(m_Options.getMaliciousMailAction());
    }

    actionPicker.loadData();
  }

  /**
   * saveData
   */
  private void saveData() {
    // The picker processes its own controls first, so the actions read back by getActions at the
    // end reflect its current state.
    actionPicker.saveAndValidate();

    m_Options.setMassMailerProtectionEnabled(massMailCheckbox.isSelected());
    m_Options.setReplyMailerProtectionEnabled(replyMailCheckbox.isSelected());

    m_Options.setWormEnabled(wormCheck.isSelected());
    m_Options.setBackDoorEnabled(backdoorCheck.isSelected());
    m_Options.setDropperEnabled(dropperCheck.isSelected());
    m_Options.setDownloaderEnabled(downloaderCheck.isSelected());
    m_Options.setHtmlEnabled(htmlCheck.isSelected());
    m_Options.setIRelayChatEnabled(iRelayChatCheck.isSelected());
    m_Options.setJavascriptEnabled(javascriptCheck.isSelected());
    m_Options.setPasswordStealerEnabled(passwordStealerCheck.isSelected());
    m_Options.setProxyEnabled(proxyCheck.isSelected());
    m_Options.setTrojanEnabled(trojanCheck.isSelected());

    m_Options.setSpecifiedVirusEnabled(specifiedVirusesCheck.isSelected());
    // The text is stored trimmed, matching the trimmed length that validOptions checked.
    m_Options.setSpecifiedVirusText(specificVirusText.getText().trim());

    m_Options.setMaliciousMailAction(actionPicker.getActions());
    // This is the only place the edit node is written; Cancel and window close never reach it.
    m_Options.saveMaliciousMailOptions(m_EditNode);
  }

  /**
   * isMaliciousMailEnabled
   * if any of the malicious mail options are enabled then Malicious mail protection is On
   *
   * @return boolean
   */
  public boolean isMaliciousMailEnabled(){
    // Reads m_Options, meaning the values last loaded or saved, not the live checkboxes. It
    // returns true if any of the thirteen flags is set.
    return ( m_Options.isReplyMailerProtectionEnabled() ||
              m_Options.isMassMailerProtectionEnabled() ||
              m_Options.isBackDoorEnabled() ||
              m_Options.isDownloaderEnabled() ||
              m_Options.isDropperEnabled() ||
              m_Options.isHtmlEnabled() ||
              m_Options.isJavascriptEnabled() ||
              m_Options.isIRelayChatEnabled() ||
              m_Options.isPasswordStealerEnabled() ||
              m_Options.isProxyEnabled() ||
              m_Options.isTrojanEnabled() ||
              m_Options.isWormEnabled() ||
              m_Options.isSpecifiedVirusEnabled());
  }

  /**
   * getMaliciousMailText
   * @return String
   */
  public String getMaliciousMailText()
  {
    if ( isMaliciousMailEnabled() )
    {
      // Produces the localized label followed by an anchor whose href is the numeric link id,
      // wrapped around the comma-joined action names, then a line break.
      return   res.getFilteredString("malmailaction")
            + " "
            + "<a href=\""
            + new Integer(SettingsDialog.LINK_MALMAIL).toString()
            + "\">"
            + getDisplayedText()
            + "</a><br>";
    }
    else
    {
      // Protection off: the same link shape is used, but the anchor text is the localized "off"
      // string.
      return   res.getFilteredString("malmailaction")
            + " "
            + "<a href=\""
            + new Integer(SettingsDialog.LINK_MALMAIL).toString()
            + "\">"
            + res.getFilteredString("off")
            + "</a><br>";
    }
  }
  
  public String getDisplayedText()
  {
      // Joins the display names of the picker's currently selected actions, each followed by ", ".
      Vector v= actionPicker.getSelectedActions();
      StringBuffer buffer = new StringBuffer();
      for( int i=0; i<v.size(); i++ )
      {
          buffer.append( ((NodeMenuItem)v.get(i)).getDisplayName() );
          buffer.append(", ");
      }
      // For example, "Delete, Log, " has 13 characters; deleting index 11 removes the last comma
      // and leaves "Delete, Log " with a trailing space. An empty selection leaves the buffer
      // empty, so "" is returned.
      if( buffer.length()>2 )
          buffer.deleteCharAt(buffer.length()-2);
      
      // truncate long lists and show the total count
      if( buffer.length()>45 )  
      {
          // For example, a 60-character list of five actions becomes its first 45 characters plus
          // "... (5)". The count is of all actions, not only the visible ones.
          buffer.setLength(45);
          buffer.append("... (");
          buffer.append(v.size());
          buffer.append(')');
      }
      return buffer.toString();
  }

  /**
   * validOptions
   *
   * @return boolean
   */
  private boolean validOptions() {

    // The codes are 0x1 for empty and 0x5 for too long. Only one can apply, because an empty
    // string cannot exceed the limit.
    int error = 0;

    // The name is checked only while the specific-virus box is ticked; otherwise any text,
    // including empty text, passes.
    if (specifiedVirusesCheck.isSelected()) {
      String virustext = specificVirusText.getText().trim();
      if (virustext.length() == 0) {
        error = 0x1;
      }
      if (virustext.length() > MAX_TEXT_FIELD_SIZE) {
        error = 0x5;
      }
    }

    String errorMsg = "";

    if ( error > 0 ) {
      if (error == 0x1) {
        errorMsg += res.getString("ErrorVirusNameTooShort");
      }
      if (error == 0x5) {
        errorMsg += res.getString("ErrorVirusNameTooLong");
      }

      // The dialog stays open after this message because OK disposes only when this method returns
      // true.
      JOptionPane.showMessageDialog(getParent(), errorMsg,
                                    res.getString("Error"), JOptionPane.INFORMATION_MESSAGE);

      return false;
    }

    return true;
  }

  /**
   * jbInit
   *
   * @throws Exception
   */
  private void jbInit() throws Exception {
    border1 = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),res.getString("ProtectionTypes"));

    getContentPane().setLayout(borderLayout1);
    enablePanel.setLayout(borderLayout4);
    okButton.setMaximumSize(new Dimension(100, 30));
    okButton.setMinimumSize(new Dimension(35, 20));
    okButton.setPreferredSize(new Dimension(80, 25));
    okButton.setText(res.getString("OK"));

    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okButton_actionPerformed();
      }
    });

    cancelButton.setMaximumSize(new Dimension(100, 25));
    cancelButton.setMinimumSize(new Dimension(60, 25));
    cancelButton.setPreferredSize(new Dimension(80, 25));
    cancelButton.setMargin(new Insets(2, 7, 2, 7));
    cancelButton.setText(res.getString("Cancel"));

    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelButton_actionPerformed();
      }
    });

    // Closing the window disposes without saving, exactly like Cancel.
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    this.setResizable(false);
    this.setModal(true);
    protectionLabel.setText(res.getFilteredString("ProtectionAgainst"));
    massMailCheckbox.setText(res.getFilteredString("MassMailProt"));
    massMailCheckbox.setMnemonic(res.getMneumonic("MassMailProt"));
    massMailCheckbox.setDisplayedMnemonicIndex(res.getMnemonicPos("MassMailProt"));
    // Each checkbox listener re-runs updateControlState, so the picker and the specific-virus
    // field react immediately to toggles.
    massMailCheckbox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });
    replyMailCheckbox.setText(res.getFilteredString("ReplyMailProt"));
    replyMailCheckbox.setMnemonic(res.getMneumonic("ReplyMailProt"));
    replyMailCheckbox.setDisplayedMnemonicIndex(res.getMnemonicPos("ReplyMailProt"));
    replyMailCheckbox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });
    wormCheck.setText(res.getFilteredString("WormProt"));
    wormCheck.setMnemonic(res.getMneumonic("WormProt"));
    wormCheck.setDisplayedMnemonicIndex(res.getMnemonicPos("WormProt"));
    wormCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });
    backdoorCheck.setText(res.getFilteredString("BackdoorProt"));
    backdoorCheck.setMnemonic(res.getMneumonic("BackdoorProt"));
    backdoorCheck.setDisplayedMnemonicIndex(res.getMnemonicPos("BackdoorProt"));
    backdoorCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });
    dropperCheck.setText(res.getFilteredString("DropperProt"));
    dropperCheck.setMnemonic(res.getMneumonic("DropperProt"));
    dropperCheck.setDisplayedMnemonicIndex(res.getMnemonicPos("DropperProt"));
    dropperCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });
    downloaderCheck.setText(res.getFilteredString("DownloaderProt"));
    downloaderCheck.setMnemonic(res.getMneumonic("DownloaderProt"));
    downloaderCheck.setDisplayedMnemonicIndex(res.getMnemonicPos("DownloaderProt"));
    downloaderCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });
    htmlCheck.setText(res.getFilteredString("HtmlProt"));
    htmlCheck.setMnemonic(res.getMneumonic("HtmlProt"));
    htmlCheck.setDisplayedMnemonicIndex(res.getMnemonicPos("HtmlProt"));
    htmlCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });
    iRelayChatCheck.setText(res.getFilteredString("InternetRelayChatProt"));
    iRelayChatCheck.setMnemonic(res.getMneumonic("InternetRelayChatProt"));
    iRelayChatCheck.setDisplayedMnemonicIndex(res.getMnemonicPos("InternetRelayChatProt"));
    iRelayChatCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });
    javascriptCheck.setText(res.getFilteredString("JavaScriptProt"));
    javascriptCheck.setMnemonic(res.getMneumonic("JavaScriptProt"));
    javascriptCheck.setDisplayedMnemonicIndex(res.getMnemonicPos("JavaScriptProt"));
    javascriptCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });
    passwordStealerCheck.setText(res.getFilteredString("PasswordStealerProt"));
    passwordStealerCheck.setMnemonic(res.getMneumonic("PasswordStealerProt"));
    passwordStealerCheck.setDisplayedMnemonicIndex(res.getMnemonicPos("PasswordStealerProt"));
    passwordStealerCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });
    proxyCheck.setText(res.getFilteredString("ProxyProt"));
    proxyCheck.setMnemonic(res.getMneumonic("ProxyProt"));
    proxyCheck.setDisplayedMnemonicIndex(res.getMnemonicPos("ProxyProt"));
    proxyCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });
    trojanCheck.setText(res.getFilteredString("TrojanProt"));
    trojanCheck.setMnemonic(res.getMneumonic("TrojanProt"));
    trojanCheck.setDisplayedMnemonicIndex(res.getMnemonicPos("TrojanProt"));
    trojanCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });
    specifiedVirusesCheck.setText(res.getFilteredString("SpecificVirusLabel"));
    specifiedVirusesCheck.setMnemonic(res.getMneumonic("SpecificVirusLabel"));
    specifiedVirusesCheck.setDisplayedMnemonicIndex(res.getMnemonicPos("SpecificVirusLabel"));
    specifiedVirusesCheck.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateControlState();
      }
    });

    okCancelPanel.setBorder(BorderFactory.createEtchedBorder());
    enablePanel.setBorder(BorderFactory.createEtchedBorder());
    specificPanel.setLayout(verticalFlowLayout4);
    verticalFlowLayout4.setHgap(10);
    verticalFlowLayout4.setVgap(0);
    checkBoxOptions.setLayout(flowLayout1);
    checkboxColumn1.setLayout(verticalFlowLayout2);
    checkboxColumn2.setLayout(verticalFlowLayout3);
    borderLayout3.setHgap(5);
    borderLayout3.setVgap(5);
    subPanel.setLayout(borderLayout3);
    specificVirusPanel.setLayout(borderLayout2);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    verticalFlowLayout3.setHgap(15);
    // The first column gets mass-mail, reply-mail and four categories; the second gets the
    // remaining six categories.
    checkboxColumn1.add(massMailCheckbox, null);
    checkboxColumn1.add(replyMailCheckbox, null);
    checkboxColumn1.add(wormCheck, null);
    checkboxColumn1.add(backdoorCheck, null);
    checkboxColumn1.add(dropperCheck, null);
    checkboxColumn1.add(downloaderCheck, null);
    checkboxColumn2.add(htmlCheck, null);
    checkboxColumn2.add(iRelayChatCheck, null);
    checkboxColumn2.add(javascriptCheck, null);
    checkboxColumn2.add(passwordStealerCheck, null);
    checkboxColumn2.add(proxyCheck, null);
    checkboxColumn2.add(trojanCheck, null);
    specificVirusText.setText("");
    // The TextSizeDocument is built with MAX_TEXT_FIELD_SIZE, the same bound validOptions
    // enforces.
    specificVirusText.setDocument(new TextSizeDocument(MAX_TEXT_FIELD_SIZE));
    specificVirusHelp.setText(res.getFilteredString("SpecificVirusHelp"));
    subPanel.add(specificVirusText, BorderLayout.CENTER);
    subPanel.add(specificVirusHelp, BorderLayout.SOUTH);
    specificVirusPanel.add(subPanel, BorderLayout.CENTER);
    specificVirusPanel.add(indentPanel, BorderLayout.WEST);
    specificPanel.add(specifiedVirusesCheck, null);
    specificPanel.add(specificVirusPanel, null);
    checkBoxOptions.add(checkboxColumn1, null);
    checkBoxOptions.add(checkboxColumn2, null);
    enablePanel.add(protectionLabel, BorderLayout.NORTH);
    enablePanel.add(checkBoxOptions, BorderLayout.CENTER);
    enablePanel.add(specificPanel, BorderLayout.SOUTH);
    okCancelPanel.add(okButton, null);
    okCancelPanel.add(cancelButton, null);
    okCancelPanel.setPreferredSize(new Dimension(400, 35));

    // The layout places OK and Cancel at the bottom, the picker's infected panel in the centre,
    // and the protection choices at the top.
    getContentPane().add(okCancelPanel, BorderLayout.SOUTH);
    getContentPane().add(actionPicker.getInfectedPanel(), BorderLayout.CENTER);
    getContentPane().add(enablePanel, BorderLayout.NORTH);

    okButton.grabFocus();
  }

  /**
   * cancelButton_actionPerformed
   */
  void cancelButton_actionPerformed() {
    // Closes the dialog without saving. Nothing is written to the node, and the next show()
    // reloads from it.
    dispose();
  }

  /**
   * okButton_actionPerformed
   */
  void okButton_actionPerformed() {

    // The dialog saves and closes only on valid input; otherwise it stays open for correction.
    if (validOptions()) {
      saveData();
      dispose();
    }

  }

  /**
   * updateControlState
   */
  void updateControlState() {

    // The action picker is usable only while at least one of the thirteen protection checkboxes is
    // selected.
    if ( replyMailCheckbox.isSelected()|| massMailCheckbox.isSelected() ||
         wormCheck.isSelected() ||backdoorCheck.isSelected() || dropperCheck.isSelected() || downloaderCheck.isSelected() ||htmlCheck.isSelected() ||
        iRelayChatCheck.isSelected() || javascriptCheck.isSelected() || passwordStealerCheck.isSelected() || proxyCheck.isSelected() || trojanCheck.isSelected() ||
        specifiedVirusesCheck.isSelected())
    {
        actionPicker.setEnableControls(true);
    }
    else
    {
        actionPicker.setEnableControls(false);
    }

    // The virus-name field and its help text follow the specific-virus checkbox alone.
    specificVirusText.setEnabled(specifiedVirusesCheck.isSelected());
    specificVirusHelp.setEnabled(specifiedVirusesCheck.isSelected());
  }

  /**
   * Both fields are null until extraInit runs. m_Options is replaced with a freshly loaded
   * instance on every reInit.
   */
  MaliciousMailOptions m_Options = null;
  Node m_EditNode = null;
}
