/*
 * Edits one anti-spam scoring rule in a modal dialog: a score level (preset High, Med or Low, or a
 * custom number), a discard flag, and a set of actions chosen through an embedded action-picker
 * panel. Callers fill the fields with the setters and setExcludeActions, then call show, which
 * copies the fields into the controls through loadData. OK runs saveAndValidate, which copies the
 * controls back into the fields and rejects a score that is out of range or already used. After
 * the dialog closes, IsOK reports whether the values were accepted, and the getters return them.
 */
package antispam;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import lanrafen.ActionPickerDialog;
import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.FloatNumberField;
import lanrafen.ShortcutResourceBundle;

public class ActionDialog extends CSEDialog
{
  /**
   * Starts as the English bundle; the constructor replaces it with the bundle for the given locale
   * before any control text is set.
   */
  ShortcutResourceBundle  res = (ShortcutResourceBundle)ResourceBundle.getBundle("antispam.Res_en");
  static final int        ACTION_TEXT_SIZE = 30;
  /**
   * Custom score text; it is used as the effective score only when m_ThresholdLevel is not one of
   * the preset keys.
   */
  String                  m_DiscardLevel = "5";
  /**
   * Holds the internal key "High", "Med" or "Low"; loadData and saveAndValidate treat any other
   * value as Custom.
   */
  String                  m_ThresholdLevel = "High";
  String                  m_Actions = null;
  boolean                 m_DoDiscard = false;
  /**
   * Score strings already used by other rules, filled by setExcludeActions and checked by
   * saveAndValidate; each value appears at most once.
   */
  Vector                  m_CustomExcl = new Vector();
  Container               m_Parent;
  Settings                m_Settings;
  /**
   * Becomes true only when OK passes validation; read through IsOK after the modal dialog returns.
   */
  boolean                 m_OK = false;
  
  TitledBorder    borderMark, borderReport, borderDiscard;
  FlowLayout      flowLayout1 = new FlowLayout();
  ButtonGroup     buttonGroupReport = new ButtonGroup();
  JPanel panelDiscard = new JPanel();
  ActionPickerDialog actionPickerDlg = null;
  JPanel panelOkCancel = new JPanel();
  JButton buttonCancel = new JButton();
  JButton buttonOK = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel actionPanel = null;
  JPanel panelScore = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel panelDiscardCheck = new JPanel();
  JLabel labelCustomScore = new JLabel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JCheckBox checkDiscard = new JCheckBox();
  FloatNumberField textDiscard = new FloatNumberField(1, 2, "");
  JComboBox comboScoreLevel = new JComboBox();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();

  public ActionDialog(Dialog parent, Locale locale, Settings settings)
  {
    super(parent);
    try
    {
      // m_Settings must be assigned before jbInit, which reads the policy document and policy type
      // from it to build the action picker.
      m_Parent = parent;
      m_Settings = settings;
      res = (ShortcutResourceBundle)ResourceBundle.getBundle("antispam.Res", locale);
      jbInit();
      this.addKeyListener(new CloseOnEscape());
      setLocationRelativeTo(getOwner());
    }
    catch (Exception ex)
    {
      // A failure during construction is only printed, so the dialog can be left partly built.
      ex.printStackTrace();
    }
  }

  public void centreDialog() 
  {
    setLocationRelativeTo(getOwner());
  }

  void loadData()
  {
    checkDiscard.setSelected(m_DoDiscard);
    textDiscard.setText(m_DiscardLevel);
    // Maps the internal key to its localised combo entry; presets grey out the custom score field.
    // For example, "Med" selects the localised Med text and disables textDiscard.
    if(m_ThresholdLevel.equals("High"))  { comboScoreLevel.setSelectedItem(res.getString("High"));   labelCustomScore.setEnabled(false); textDiscard.setEnabled(false); }
    else if(m_ThresholdLevel.equals("Med")) { comboScoreLevel.setSelectedItem(res.getString("Med"));    labelCustomScore.setEnabled(false); textDiscard.setEnabled(false); }
    else if(m_ThresholdLevel.equals("Low")) { comboScoreLevel.setSelectedItem(res.getString("Low"));    labelCustomScore.setEnabled(false); textDiscard.setEnabled(false); }
    else                     { comboScoreLevel.setSelectedItem(res.getString("Custom")); labelCustomScore.setEnabled(true);  textDiscard.setEnabled(true);  }

    // Pushes the stored actions into the picker, then has the picker refresh its own controls from
    // them.
    actionPickerDlg.setSelectedActions(m_Actions);
    actionPickerDlg.loadData();
  }

  public void show()
  {
    // Controls are filled before pack so that the packed size fits their contents, and the dialog
    // is centred after pack because centring depends on that size.
    loadData();
    pack();
    centreDialog();
    super.show();
  }

  public String getActions() { return m_Actions; }
  public String getThreshold() { return m_DiscardLevel; }
  public String getThresholdLevel() { return m_ThresholdLevel; }
  public boolean getDoDiscard() { return m_DoDiscard; }

  public boolean saveAndValidate()
  {
    // The picker saves its state first so that getActions returns the current selection.
    actionPickerDlg.saveAndValidate();
    m_Actions = actionPickerDlg.getActions();
    m_DoDiscard = checkDiscard.isSelected();
    m_DiscardLevel = textDiscard.getText();

    // Unparseable text leaves -1.0 and so fails the same range check as an out-of-range value.
    // Valid scores run from 0 through 99 inclusive: "12.5" passes, while "abc" and "100" fail. The
    // custom text is checked even when a preset is chosen.
    Double testDiscardLevel = new Double(-1.0);
    try { testDiscardLevel = new Double(m_DiscardLevel); } catch(Exception ignore) {}
    if(!(testDiscardLevel>=0.0 && testDiscardLevel<=99))
    {
      JOptionPane.showMessageDialog(this, res.getString("ThresholdError"), res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    
    // Converts the localised combo text back to an internal key; anything that matches no preset
    // becomes Custom.
    String szLevelChoice = (String)comboScoreLevel.getSelectedItem();
    if(szLevelChoice.equals(res.getString("High"))) m_ThresholdLevel = "High";
    else if(szLevelChoice.equals(res.getString("Med"))) m_ThresholdLevel = "Med";
    else if(szLevelChoice.equals(res.getString("Low"))) m_ThresholdLevel = "Low";
    else  m_ThresholdLevel = "Custom";

    // Effective score for the duplicate check: the presets use fixed strings 15, 10 and 5, and
    // Custom uses the typed text.
    String testDiscardLevel_str  = "";
    if(m_ThresholdLevel.equals("High"))  testDiscardLevel_str = "15";
    else if(m_ThresholdLevel.equals("Med")) testDiscardLevel_str = "10";
    else if(m_ThresholdLevel.equals("Low")) testDiscardLevel_str = "5";
    else testDiscardLevel_str = m_DiscardLevel;

    try
    {
      // Comparison is by exact string. For example, if another rule uses Low, "5" is in the
      // exclusions and a custom "5" here is rejected, while "5.0" would not match.
      if(isInExclusions(testDiscardLevel_str))
      {
        showError(res.getString("ActionExists"));
        return false;
      }
    }
    catch(Exception ignore) {}

    return true;
  }
 
  public void setActions(String actions)         { m_Actions = actions; }
  public void setThreshold(String threshold)     { m_DiscardLevel = threshold; }
  public void setThresholdLevel(String threshold){ m_ThresholdLevel = threshold; }
  public void setDoDiscard(boolean doDiscard)    { m_DoDiscard = doDiscard; }


  /**
   * Any key other than Custom removes its localised entry from the combo and records a fixed score
   * (High 15, Med 10, anything else 5), ignoring szValue. Custom records szValue as given.
   */
  public void setExcludeActions(String szAction, String szValue)
  {
    if(!szAction.equals("Custom")) 
    {
      comboScoreLevel.removeItem(res.getString(szAction));
      if(szAction.equals("High")) szValue = "15"; 
      else if(szAction.equals("Med")) szValue = "10"; 
      else szValue = "5";
    }
    addToExclusions(szValue);
  }
  
  public boolean IsOK()
  {
    return m_OK;
  }
  
  public void doOK()
  {
    // On failure an error has already been shown and the dialog stays open, so the user can
    // correct the input.
    if(saveAndValidate())  
    { 
      setVisible(false);
      dispose();
      m_OK = true;
    }
  }
  
  public void doCancel()
  {
    // Closes without validating, so IsOK returns false afterwards.
    setVisible(false);
    dispose();
    m_OK = false;
  }
  
  private void showError(String szError)
  {
    JOptionPane.showMessageDialog(this, szError, res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
  }
  
  /**
   * Runs on each combo action event; only a choice that is not one of the three localised presets
   * enables the custom score text and its label.
   */
  void comboScoreLevel_actionPerformed()
  {
    String szChoice =  (String)comboScoreLevel.getSelectedItem();
    if(szChoice.equals(res.getString("High")) || szChoice.equals(res.getString("Med")) || szChoice.equals(res.getString("Low")))  
    { 
      textDiscard.setEnabled(false); 
      labelCustomScore.setEnabled(false); 
    }
    else    { textDiscard.setEnabled(true);  labelCustomScore.setEnabled(true);  }
  }

  /**
   * Skips a value that is already present, so repeated exclusions of the same score are stored
   * once.
   */
  private void addToExclusions(String szAction)
  {
    for(int count=0; count<m_CustomExcl.size(); count++)
    {
      if(m_CustomExcl.get(count).toString().compareTo(szAction)==0) return;
    }
    m_CustomExcl.add(szAction);
  }

  private boolean isInExclusions(String szAction)
  {
    for(int count=0; count<m_CustomExcl.size(); count++)
    {
      if(m_CustomExcl.get(count).toString().compareTo(szAction)==0) return true;
    }
    return false;
  }

  /**
   * Lays out the discard and score row at the top, the picker's action panel in the centre, and
   * the OK/Cancel buttons at the bottom.
   */
  private void jbInit() throws Exception
  {
    borderMark = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("Action_PaneMarkSettings"));
    borderReport = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("Action_PaneReportSettings"));
    borderDiscard = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("Action_PaneDiscardSettings"));
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    this.setResizable(false);
    this.setModal(true);
    this.setTitle(res.getString("Action_DialogTitle"));
    getContentPane().setLayout(borderLayout1);
    panelDiscard.setLayout(borderLayout2);
    panelOkCancel.setLayout(flowLayout1);
    panelOkCancel.setBorder(BorderFactory.createEtchedBorder());
    buttonOK.setText(res.getString("OK"));
    buttonCancel.setText(res.getString("Cancel"));
    panelDiscard.setBorder(BorderFactory.createEtchedBorder());
    panelDiscard.setMinimumSize(new Dimension(346, 35));
    panelScore.setLayout(verticalFlowLayout2);
    panelDiscardCheck.setLayout(verticalFlowLayout3);
    labelCustomScore.setText(res.getFilteredString("CustomScore"));
    labelCustomScore.setDisplayedMnemonic(res.getMneumonic("CustomScore"));
    labelCustomScore.setLabelFor(textDiscard);
    checkDiscard.setText(res.getFilteredString("Action_Discard"));
    checkDiscard.setMnemonic(res.getMneumonic("Action_Discard"));
    comboScoreLevel.setMinimumSize(new Dimension(125, 21));

    comboScoreLevel.addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent e) { comboScoreLevel_actionPerformed(); }});

    getContentPane().add(panelDiscard, BorderLayout.NORTH);
    // The picker dialog is built here only to supply its action panel, which is placed in this
    // dialog's centre. Its initial DISCARD selection is replaced by loadData whenever show runs.
    actionPickerDlg = new ActionPickerDialog(this, "", true, m_Settings.getPolicyDoc(), res.getLocale());
    actionPickerDlg.addInfectedActionGroups(m_Settings.getPolicyType(),"AS");
    actionPickerDlg.setInfectedActionsLabel(res.getString("TakeAction"));
    actionPickerDlg.setSelectedActions("DISCARD");
    actionPickerDlg.setAdditionalActionsText(res.getString("AndAlso"));
    actionPickerDlg.loadData();
    actionPickerDlg.setShowCleaningPanel(false);
    actionPanel = actionPickerDlg.getInfectedPanel();
    panelDiscard.add(panelScore, BorderLayout.EAST);
    panelScore.add(comboScoreLevel, null);
    panelScore.add(textDiscard, null);
    panelDiscard.add(panelDiscardCheck,  BorderLayout.WEST);
    panelDiscardCheck.add(checkDiscard, null);
    panelDiscardCheck.add(labelCustomScore, null);
    getContentPane().add(panelOkCancel, BorderLayout.SOUTH);
    panelOkCancel.add(buttonOK, null);
    panelOkCancel.add(buttonCancel, null);
    getContentPane().add(actionPanel, BorderLayout.CENTER);

    buttonOK.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent ae) { 
      doOK();
    }});
    buttonCancel.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent ae) { 
      doCancel();
    }});

    // Filled last, in the order High, Med, Low, Custom; setExcludeActions may later remove preset
    // entries, but never Custom.
    comboScoreLevel.addItem(res.getString("High"));
    comboScoreLevel.addItem(res.getString("Med"));
    comboScoreLevel.addItem(res.getString("Low"));
    comboScoreLevel.addItem(res.getString("Custom"));
  }

}
