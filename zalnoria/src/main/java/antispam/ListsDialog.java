/*
 * Modal dialog for editing four address lists (white and black, each split into "from" and "to")
 * that live in a Config object as vectors of flagged strings. The constructor decodes each Config
 * vector into a vector of EServicesCheckBox items and hands those vectors to four CheckBoxList
 * widgets. The add, edit and remove handlers change the vectors in place, then call updateUI on
 * the matching list and re-evaluate which buttons are enabled. Add and edit reject blanks,
 * duplicates in the same list and entries already on the opposite-colour list of the same
 * direction. OK encodes the vectors back into Config, Cancel leaves Config untouched, and
 * import/export hands the same four vectors to ImportExportDialog.
 */
package antispam;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lanrafen.CSEDialog;
import lanrafen.CheckBoxList;
import lanrafen.CloseOnEscape;
import lanrafen.EServicesCheckBox;
import lanrafen.ShortcutResourceBundle;

public class ListsDialog extends CSEDialog {
  /**
   * Fallback bundle only; the constructor replaces it with the locale-specific bundle before any
   * UI text is read.
   */
  ShortcutResourceBundle res = (ShortcutResourceBundle)ResourceBundle.getBundle("antispam.Res_en");   /* Default resource bundle */
  String m_strWhiteFrom = "";
  String m_strWhiteTo = "";
  String m_strBlackFrom = "";
  String m_strBlackTo = "";
  /**
   * List-type codes passed as lisT. validateEntry uses them to pick the list label for its error
   * message, and doAddItem/doEditItem use them to find the opposite list of the same direction
   * (white-to pairs with black-to, white-from with black-from).
   */
  static final int WHITELISTTO = 1;
  static final int BLACKLISTTO = 2;
  static final int WHITELISTFROM = 3;
  static final int BLACKLISTFROM = 4;
  Container m_Parent;
  /**
   * Becomes true only when doOK gets a successful saveAndValidate; doCancel resets it to false,
   * and IsOK reports it to the caller after the modal dialog closes.
   */
  boolean    m_OK = false;
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel panelLists = new JPanel();
  JTextArea textLists = new JTextArea();
  JTabbedPane tabbedPane = new JTabbedPane();
  JPanel panelWhite = new JPanel();
  JLabel labelWhiteFrom = new JLabel();
  JLabel labelWhiteTo = new JLabel();
  JScrollPane sPaneWhiteFrom = new JScrollPane();
  JScrollPane sPaneWhiteTo = new JScrollPane();
  JButton buttonAddWhiteFrom = new JButton();
  JButton buttonEditWhiteFrom = new JButton();
  JButton buttonRemoveWhiteFrom = new JButton();
  JButton buttonAddWhiteTo = new JButton();
  JButton buttonEditWhiteTo = new JButton();
  JButton buttonRemoveWhiteTo = new JButton();
  JPanel panelBlack = new JPanel();
  JLabel labelBlackFrom = new JLabel();
  JLabel labelBlackTo = new JLabel();
  JScrollPane sPaneBlackFrom = new JScrollPane();
  JScrollPane sPaneBlackTo = new JScrollPane();
  JButton buttonAddBlackFrom = new JButton();
  JButton buttonEditBlackFrom = new JButton();
  JButton buttonRemoveBlackFrom = new JButton();
  JButton buttonAddBlackTo = new JButton();
  JButton buttonEditBlackTo = new JButton();
  JButton buttonRemoveBlackTo = new JButton();
  JPanel panelOkCancel = new JPanel();
  JButton buttonCancel = new JButton();
  JButton buttonOK = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xyLayout = new XYLayout();
  /**
   * Working copies of the four lists, one EServicesCheckBox per entry. The CheckBoxList widgets
   * and ImportExportDialog are given these same vector objects, so any change made here shows
   * after updateUI.
   */
  Vector dataWhiteFrom = new Vector();
  Vector dataWhiteTo   = new Vector();
  Vector dataBlackFrom = new Vector();
  Vector dataBlackTo   = new Vector();
  CheckBoxList checkBlackFrom = new CheckBoxList();
  CheckBoxList checkBlackTo = new CheckBoxList();
  CheckBoxList checkWhiteFrom = new CheckBoxList();
  CheckBoxList checkWhiteTo = new CheckBoxList();
  /**
   * Assigned in the constructor only after jbInit; loadData reads its four list fields and
   * saveAndValidate replaces them.
   */
  Config m_Config = null;
  JPanel panelImportExport = new JPanel();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton buttonExport = new JButton();
  JButton buttonImport = new JButton();

  /**
   * The order matters: the locale bundle must be loaded before jbInit reads labels, m_Config must
   * be set before loadData, the vectors must be filled before setListData, and enableButtons runs
   * last so the Edit/Remove buttons start disabled while nothing is selected. Any exception is
   * only printed, so the dialog can end up partly initialised.
   */
  public ListsDialog(Dialog owner, Locale locale, Config config) { //ctor
    super(owner);
    try {
      m_Parent = owner;
      res = (ShortcutResourceBundle)ResourceBundle.getBundle("antispam.Res", locale);   /* Current locale */
      jbInit();
      m_Config = config;
      loadData();
      checkWhiteFrom.setListData(dataWhiteFrom);
      checkWhiteTo.setListData(dataWhiteTo);
      checkBlackFrom.setListData(dataBlackFrom);
      checkBlackTo.setListData(dataBlackTo);
      enableButtons();
      addKeyListener(new CloseOnEscape());
      this.setLocationRelativeTo(this.getOwner());
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Centres the dialog on its owner, then lifts it by one fiftieth of its height. With a height of
   * 590 and a centred y of 100, the new y is (int)(100 - 11.8) = 88.
   */
  public void centreDialog()
  {
		Dimension dlgSize = this.getSize();
    this.setLocationRelativeTo(this.getOwner());
		Point dlgLocation = this.getLocation();
    this.setLocation(dlgLocation.x, (int)(dlgLocation.y - (dlgSize.getHeight()/50) )); // raise it up a little.
 	}

  /**
   * The size is fixed before centring because centreDialog measures getSize() to compute the lift.
   */
  public void show()
	{
	this.setSize(340, 590);
  this.centreDialog();
	super.show();
	}
  public boolean IsOK() { return(m_OK); }

  /**
   * The dialog closes and m_OK becomes true only when saveAndValidate succeeds. In the shown code
   * saveAndValidate always returns true, so OK always commits and closes.
   */
  public void doOK()
  {
    if (saveAndValidate())
    {
      this.setVisible(false);
      this.dispose();
      m_OK = true;
    }

	}
  /**
   * Nothing needs undoing here, because edits exist only in the data vectors until saveAndValidate
   * copies them into Config.
   */
  public void doCancel()
  {
    this.setVisible(false);
    this.dispose();
    m_OK = false;
  }

  private void showError(String msg)
  {
      JOptionPane.showMessageDialog(this, msg,
                                    res.getString("Information"),
                                    JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Replaces each of Config's four list fields with a freshly encoded vector rather than mutating
   * the old one. There is no further validation, because add and edit already reject blanks and
   * duplicates.
   */
  boolean saveAndValidate()
  {
    m_Config.blackListFrom = copyListToVector(dataBlackFrom);
    m_Config.blackListTo = copyListToVector(dataBlackTo);
    m_Config.whiteListFrom = copyListToVector(dataWhiteFrom);
    m_Config.whiteListTo = copyListToVector(dataWhiteTo);
    return(true);
  }

  Vector copyListToVector(Vector list)
  {
    Vector vect = new Vector();
    for (int i = 0; i < list.size(); i++)
    {
      EServicesCheckBox cb = (EServicesCheckBox)list.get(i);
      if (cb.isSelected())
      {
        vect.add(new StringBuffer().append("1").append(cb.getText()).toString());
      }
      else
      {
        vect.add(new StringBuffer().append("0").append(cb.getText()).toString());
      }
    }

    return(vect);
  }

  /**
   * Rebuilds all four working vectors from Config; it must run after m_Config is assigned.
   */
  void loadData()
  {
    copyVectorToList(m_Config.blackListFrom, dataBlackFrom);
    copyVectorToList(m_Config.blackListTo, dataBlackTo);
    copyVectorToList(m_Config.whiteListFrom, dataWhiteFrom);
    copyVectorToList(m_Config.whiteListTo, dataWhiteTo);
  }

  /**
   * The first parameter is the source vector of encoded strings and the second is the destination
   * vector of checkboxes, which is cleared first. Each string's first character is the flag and
   * the rest is the text. "1a@b" gives a checked "a@b", and any other first character gives an
   * unchecked box. Each entry must be at least one character long, because an empty string throws
   * at substring(1).
   */
  void copyVectorToList(Vector list, Vector vect)
  {
    vect.removeAllElements();
    for (int i = 0; i < list.size(); i++)
    {
      String value = (String)list.get(i);
      EServicesCheckBox cb = new EServicesCheckBox(value.substring(1), false);
      if (value.charAt(0) == '1')
      {
        cb.setSelected(true);
      }
      else
      {
        cb.setSelected(false);
      }
      vect.add(cb);
    }
  }

  /**
   * Accepts value only if it is non-empty and no item in data has exactly the same text (the
   * comparison is case-sensitive, via String.equals). On failure it shows an error, built from the
   * label chosen by lisT, and returns false. For example, "a@b" already in the black-from list
   * gives "<black-from label> <DupeValue text>" followed by "a@b" in quotes on a new line.
   */
  boolean validateEntry(String value, Vector data, int lisT)
  {
    if (value.length()  == 0)
    {
      showError(res.getString("EmptyValue"));
      return(false);
    }

    for (int j=0;j<data.size();j++)
    {
      EServicesCheckBox cb = (EServicesCheckBox)data.get(j);
      String name = null;
      // The label is only needed for the duplicate message; its value depends only on lisT, not on
      // the current item.
      switch (lisT)
      {
      case(WHITELISTTO):
        name = res.getString("Main_LabelWhiteTo");
        break;
      case(BLACKLISTTO):
        name = res.getString("Main_LabelBlackTo");
        break;
      case(WHITELISTFROM):
        name = res.getString("Main_LabelWhiteFrom");
        break;
      case(BLACKLISTFROM):
        name = res.getString("Main_LabelBlackFrom");
        break;
      }
      if (cb.getText().equals(value))
      {
        showError(new StringBuffer().append(name).append(" ").append(res.getString("DupeValue")).append("\n\"").append(value.toString()).append("\"").toString());
        return(false);
      }
    }

    return (true);
  }

  /**
   * Does nothing if the list is empty, nothing is selected or the user answers No. Otherwise it
   * removes every selected row and moves the selection back to row 0.
   */
  void doRemoveSelections(CheckBoxList list, Vector vect)
  {
    if (vect.size() > 0)
    {
      int indices[] = list.getSelectedIndices();
      if (indices.length == 0) return;
      if (JOptionPane.showConfirmDialog(this, res.getString("Lists_RemoveQuestion"), res.getString("Information"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
          == JOptionPane.YES_OPTION)
      {
        // Indices are sorted and removed from the highest down so each removal leaves the
        // positions still to be removed unchanged. For indices {1, 3}, row 3 goes first and then
        // row 1; going upward would remove row 1 and then the row originally at 4.
        Arrays.sort(indices);
        for (int i = indices.length - 1; i  >= 0; i--) vect.removeElementAt(indices[i]);
        list.setSelectedIndex(0);
        list.ensureIndexIsVisible(0);
        list.updateUI();
      }
    }
  }

  /**
   * Prompts until the entry passes both checks or the user cancels. The entry is checked against
   * vect, its own list, and then against oppositeVect, the other colour's list of the same
   * direction. A rejected entry shows an error and prompts again. An accepted entry is appended to
   * the end of the list as a new checked box.
   */
  void doAddItem(CheckBoxList list, Vector vect, Vector oppositeVect, String doing, String what, int lisT)
  {
    int opposingList;
    boolean ok = false;
    String name = null;
    while (!ok)
    {
      name = JOptionPane.showInputDialog(this, doing, what, JOptionPane.PLAIN_MESSAGE);
      // Cancel leaves ok false, so the block after the loop adds nothing.
      if (name == null)
      {
        break;
      }

      ok = validateEntry(name, vect, lisT);
      if (ok)
      {
        // Maps the target list type to its opposite so the duplicate message names the list where
        // the clash was found. For example, BLACKLISTFROM maps to WHITELISTFROM.
        opposingList = 0;
        switch (lisT)
        {
        case(BLACKLISTFROM):
          opposingList = WHITELISTFROM;
          break;
        case(BLACKLISTTO):
          opposingList = WHITELISTTO;
          break;
        case(WHITELISTFROM):
          opposingList = BLACKLISTFROM;
          break;
        case(WHITELISTTO):
          opposingList = BLACKLISTTO;
          break;
        }

        ok = validateEntry(name, oppositeVect, opposingList);
      }

    }
    if (ok)
    {
      EServicesCheckBox cb = new EServicesCheckBox(name, true);
      cb.setSelected(1, true);
      vect.add(cb);
      list.updateUI();
    }
  }

  /**
   * Edits the row at getSelectedIndex(), and does nothing when that is -1. The input box is
   * pre-filled with the current text. Only the text changes: the item keeps its position and
   * checked state.
   */
  void doEditItem(CheckBoxList list, Vector vect, Vector oppositeVect, String title, String prompt, int lisT)
  {
    int pos = list.getSelectedIndex();
    if (pos >= 0)
    {
      String name = null;
      EServicesCheckBox cb = (EServicesCheckBox)vect.get(pos);
      String original = cb.getText();
      boolean ok = false;
      while (!ok)
      {
        name = (String)JOptionPane.showInputDialog(this, title, prompt, JOptionPane.PLAIN_MESSAGE, (Icon)null, null, cb.getText());
        if (name == null)
        {
          break;
        }
        else
        if (name.length() <= 0)
        {
          showError(res.getString("EmptyValue"));
          continue;
        }

        // Leaving the text unchanged counts as valid without a duplicate check, which would
        // otherwise fail because the entry matches itself. Setting ok to true ends the loop at the
        // next condition test.
        if (name.equals(original))
        {
          ok = true;
          continue;
        }

        ok = validateEntry(name, vect, lisT);
        if (ok)
        {
          int opposingList = 0;
          switch (lisT)
          {
          case(BLACKLISTTO):
            opposingList = WHITELISTTO;
            break;
          case(WHITELISTTO):
            opposingList = BLACKLISTTO;
            break;
          case(BLACKLISTFROM):
            opposingList = WHITELISTFROM;
            break;
          case(WHITELISTFROM):
            opposingList = BLACKLISTFROM;
            break;
          }
          // Same cross-list check as in doAddItem, so an edit cannot move an address onto both the
          // white and black list for one direction.
          ok = validateEntry(name, oppositeVect, opposingList);
        }
      }
      // After a cancel ok is false, so the original text is kept.
      if (ok)
      {
        cb.setText(name);
        list.updateUI();
      }
    }
  }

  /**
   * Edit and Remove are enabled for a list only when it has entries and at least one row is
   * selected. This is recomputed for all four lists whenever a selection or a list's contents
   * change.
   */
  void enableButtons()
  {
    if (dataBlackFrom.isEmpty() || checkBlackFrom.getSelectedIndex() == -1)
    {
      buttonEditBlackFrom.setEnabled(false);
      buttonRemoveBlackFrom.setEnabled(false);
    }
    else
    {
      buttonEditBlackFrom.setEnabled(true);
      buttonRemoveBlackFrom.setEnabled(true);
    }
    if (dataBlackTo.isEmpty() || checkBlackTo.getSelectedIndex() == -1)
    {
      buttonEditBlackTo.setEnabled(false);
      buttonRemoveBlackTo.setEnabled(false);
    }
    else
    {
      buttonEditBlackTo.setEnabled(true);
      buttonRemoveBlackTo.setEnabled(true);
    }
    if (dataWhiteFrom.isEmpty() || checkWhiteFrom.getSelectedIndex() == -1)
    {
      buttonEditWhiteFrom.setEnabled(false);
      buttonRemoveWhiteFrom.setEnabled(false);
    }
    else
    {
      buttonEditWhiteFrom.setEnabled(true);
      buttonRemoveWhiteFrom.setEnabled(true);
    }
    if (dataWhiteTo.isEmpty() || checkWhiteTo.getSelectedIndex() == -1)
    {
      buttonEditWhiteTo.setEnabled(false);
      buttonRemoveWhiteTo.setEnabled(false);
    }
    else
    {
      buttonEditWhiteTo.setEnabled(true);
      buttonRemoveWhiteTo.setEnabled(true);
    }
    return;
  }

  /**
   * Add and Remove handlers call enableButtons afterwards because the list's size may have
   * changed; Edit handlers don't, since edits keep the row count.
   */
  void buttonAddBlackFrom_actionPerformed() {
    doAddItem(checkBlackFrom, dataBlackFrom, dataWhiteFrom, res.getString("Lists_AddToList"), res.getString("Lists_AddToBlackFromTitle"), BLACKLISTFROM);
    enableButtons();
  }

  /**
   * Edit keeps the row count, so the buttons' enabled state needs no refresh.
   */
  void buttonEditBlackFrom_actionPerformed() {
    doEditItem(checkBlackFrom, dataBlackFrom, dataWhiteFrom, res.getString("Lists_EditList"), res.getString("Lists_EditToBlackFromTitle"), BLACKLISTFROM);
  }

  /**
   * Remove can empty the list, so enableButtons runs again to disable Edit/Remove if needed.
   */
  void buttonRemoveBlackFrom_actionPerformed() {
    doRemoveSelections(checkBlackFrom, dataBlackFrom);
    enableButtons();
  }

  void buttonAddBlackTo_actionPerformed() {
    doAddItem(checkBlackTo, dataBlackTo, dataWhiteTo, res.getString("Lists_AddToList"), res.getString("Lists_AddToBlackToTitle"), BLACKLISTTO);
    enableButtons();
  }

  void buttonEditBlackTo_actionPerformed() {
    doEditItem(checkBlackTo, dataBlackTo, dataWhiteTo, res.getString("Lists_EditList"), res.getString("Lists_EditToBlackToTitle"), BLACKLISTTO);
  }

  void buttonRemoveBlackTo_actionPerformed() {
    doRemoveSelections(checkBlackTo, dataBlackTo);
    enableButtons();
  }

  void buttonAddWhiteFrom_actionPerformed() {
    doAddItem(checkWhiteFrom, dataWhiteFrom, dataBlackFrom, res.getString("Lists_AddToList"), res.getString("Lists_AddToWhiteFromTitle"), WHITELISTFROM);
    enableButtons();
  }

  void buttonEditWhiteFrom_actionPerformed() {
    doEditItem(checkWhiteFrom, dataWhiteFrom, dataBlackFrom, res.getString("Lists_EditList"), res.getString("Lists_EditToWhiteFromTitle"), WHITELISTFROM);
  }

  void buttonRemoveWhiteFrom_actionPerformed() {
    doRemoveSelections(checkWhiteFrom, dataWhiteFrom);
    enableButtons();
  }

  void buttonAddWhiteTo_actionPerformed() {
    doAddItem(checkWhiteTo, dataWhiteTo, dataBlackTo, res.getString("Lists_AddToList"), res.getString("Lists_AddToWhiteToTitle"), WHITELISTTO);
    enableButtons();
  }

  void buttonEditWhiteTo_actionPerformed() {
    doEditItem(checkWhiteTo, dataWhiteTo, dataBlackTo, res.getString("Lists_EditList"), res.getString("Lists_EditToWhiteToTitle"), WHITELISTTO);
  }

  void buttonRemoveWhiteTo_actionPerformed() {
    doRemoveSelections(checkWhiteTo, dataWhiteTo);
    enableButtons();
  }

  /**
   * Builds the modal, fixed-size layout. A description text and a tabbed pane with White and Black
   * tabs sit above the Import/Export buttons, with OK/Cancel at the bottom. It also connects every
   * button and list-selection event to the handler methods in this class.
   */
  private void jbInit() throws Exception {
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setResizable(false);
    this.setModal(true);
    this.setTitle(res.getString("Lists_DialogTitle"));
    this.getContentPane().setLayout(borderLayout1);
    panelLists.setLayout(verticalFlowLayout1);
    panelLists.setBorder(BorderFactory.createEtchedBorder());
    // The text area serves as a read-only, word-wrapped description block: it has no border, is
    // transparent and cannot take focus.
    textLists.setPreferredSize(new Dimension(305, 84));
    textLists.setWrapStyleWord(true);
    textLists.setLineWrap(true);
    textLists.setBorder(null);
    textLists.setEditable(false);
    textLists.setBackground(SystemColor.control);
    textLists.setFont(new Font("Dialog", Font.PLAIN, 12));
    textLists.setOpaque(false);
    textLists.setRequestFocusEnabled(false);
    textLists.setText(res.getString("Lists_Description"));
    panelImportExport.setMinimumSize(new Dimension(10, 35));
    panelImportExport.setPreferredSize(new Dimension(386, 35));
    panelImportExport.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    buttonExport.setText(res.getString("Export"));
    buttonExport.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonExport_actionPerformed();
      }
    });
    buttonImport.setText(res.getString("Import"));
    buttonImport.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonImport_actionPerformed();
      }
    });
    // Each list's selection changes only re-run enableButtons, so Edit/Remove track whether
    // anything is selected.
    checkWhiteFrom.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        checkWhiteFrom_valueChanged();
      }
    });
    checkWhiteTo.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        checkWhiteTo_valueChanged();
      }
    });
    checkBlackFrom.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        checkBlackFrom_valueChanged();
      }
    });
    checkBlackTo.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        checkBlackTo_valueChanged();
      }
    });
    panelLists.add(textLists, null);
    // getFilteredString supplies the visible label text and getMneumonic the key for the same
    // resource entry. setLabelFor lets that mnemonic move focus to the list.
    labelWhiteFrom.setText(res.getFilteredString("Lists_LabelWhiteFrom"));
    labelWhiteFrom.setDisplayedMnemonic(res.getMneumonic("Lists_LabelWhiteFrom"));
    labelWhiteFrom.setLabelFor(checkWhiteFrom);
    labelWhiteTo.setText(res.getFilteredString("Lists_LabelWhiteTo"));
    labelWhiteTo.setDisplayedMnemonic(res.getMneumonic("Lists_LabelWhiteTo"));
    labelWhiteTo.setLabelFor(checkWhiteTo);
    sPaneWhiteFrom.setPreferredSize(new Dimension(180, 140));
    sPaneWhiteTo.setPreferredSize(new Dimension(180, 140));
    buttonAddWhiteFrom.setPreferredSize(new Dimension(110, 25));
    buttonAddWhiteFrom.setText(res.getFilteredString("Lists_ButtonAddWhiteFrom"));
    buttonAddWhiteFrom.setMnemonic(res.getMneumonic("Lists_ButtonAddWhiteFrom"));
    buttonEditWhiteFrom.setPreferredSize(new Dimension(110, 25));
    buttonEditWhiteFrom.setText(res.getFilteredString("Lists_ButtonEditWhiteFrom"));
    buttonEditWhiteFrom.setMnemonic(res.getMneumonic("Lists_ButtonEditWhiteFrom"));
    buttonRemoveWhiteFrom.setPreferredSize(new Dimension(110, 25));
    buttonRemoveWhiteFrom.setText(res.getFilteredString("Lists_ButtonRemoveWhiteFrom"));
    buttonRemoveWhiteFrom.setMnemonic(res.getMneumonic("Lists_ButtonRemoveWhiteFrom"));
    buttonAddWhiteTo.setPreferredSize(new Dimension(110, 25));
    buttonAddWhiteTo.setText(res.getFilteredString("Lists_ButtonAddWhiteTo"));
    buttonAddWhiteTo.setMnemonic(res.getMneumonic("Lists_ButtonAddWhiteTo"));
    buttonEditWhiteTo.setPreferredSize(new Dimension(110, 25));
    buttonEditWhiteTo.setText(res.getFilteredString("Lists_ButtonEditWhiteTo"));
    buttonEditWhiteTo.setMnemonic(res.getMneumonic("Lists_ButtonEditWhiteTo"));
    buttonRemoveWhiteTo.setPreferredSize(new Dimension(110, 25));
    buttonRemoveWhiteTo.setText(res.getFilteredString("Lists_ButtonRemoveWhiteTo"));
    buttonRemoveWhiteTo.setMnemonic(res.getMneumonic("Lists_ButtonRemoveWhiteTo"));
    // Absolute XYLayout positions: lists at x=10 and buttons at x=200. The "from" list starts at
    // y=30 and is 140 high (ending at 170), so the "to" label sits at y=175 and the "to" list and
    // its buttons start at y=195, with buttons 30 pixels apart.
    tabbedPane.addTab(res.getFilteredString("Lists_TabbedPaneWhite"), panelWhite);
    panelWhite.setLayout(xYLayout1);
    panelWhite.add(labelWhiteFrom, new XYConstraints(10, 10, -1, -1));
    panelWhite.add(labelWhiteTo, new XYConstraints(10, 175, -1, -1));
    panelWhite.add(buttonAddWhiteFrom, new XYConstraints(200, 30, -1, -1));
    panelWhite.add(sPaneWhiteTo, new XYConstraints(10, 195, -1, -1));
    panelWhite.add(sPaneWhiteFrom, new XYConstraints(10, 30, -1, -1));
    panelWhite.add(buttonAddWhiteFrom, new XYConstraints(200, 30, -1, -1));
    panelWhite.add(buttonEditWhiteFrom, new XYConstraints(200, 60, -1, -1));
    panelWhite.add(buttonRemoveWhiteFrom, new XYConstraints(200, 90, -1, -1));
    panelWhite.add(buttonAddWhiteTo, new XYConstraints(200, 195, -1, -1));
    panelWhite.add(buttonEditWhiteTo, new XYConstraints(200, 225, -1, -1));
    panelWhite.add(buttonRemoveWhiteTo, new XYConstraints(200, 255, -1, -1));
    sPaneWhiteFrom.getViewport().add(checkWhiteFrom, null);
    sPaneWhiteTo.getViewport().add(checkWhiteTo, null);
    labelBlackFrom.setText(res.getFilteredString("Lists_LabelBlackFrom"));
    labelBlackFrom.setDisplayedMnemonic(res.getMneumonic("Lists_LabelBlackFrom"));
    labelBlackFrom.setLabelFor(checkBlackFrom);
    labelBlackTo.setText(res.getFilteredString("Lists_LabelBlackTo"));
    labelBlackTo.setDisplayedMnemonic(res.getMneumonic("Lists_LabelBlackTo"));
    labelBlackTo.setLabelFor(checkBlackTo);
    sPaneBlackFrom.setPreferredSize(new Dimension(180, 140));
    sPaneBlackFrom.getViewport().add(checkBlackFrom, null);
    sPaneBlackTo.setPreferredSize(new Dimension(180, 140));
    sPaneBlackTo.getViewport().add(checkBlackTo, null);
    buttonAddBlackFrom.setPreferredSize(new Dimension(110, 25));
    buttonAddBlackFrom.setText(res.getFilteredString("Lists_ButtonAddBlackFrom"));
    buttonAddBlackFrom.setMnemonic(res.getMneumonic("Lists_ButtonAddBlackFrom"));
    buttonEditBlackFrom.setPreferredSize(new Dimension(110, 25));
    buttonEditBlackFrom.setText(res.getFilteredString("Lists_ButtonEditBlackFrom"));
    buttonEditBlackFrom.setMnemonic(res.getMneumonic("Lists_ButtonEditBlackFrom"));
    buttonRemoveBlackFrom.setPreferredSize(new Dimension(110, 25));
    buttonRemoveBlackFrom.setText(res.getFilteredString("Lists_ButtonRemoveBlackFrom"));
    buttonRemoveBlackFrom.setMnemonic(res.getMneumonic("Lists_ButtonRemoveBlackFrom"));
    buttonAddBlackTo.setPreferredSize(new Dimension(110, 25));
    buttonAddBlackTo.setText(res.getFilteredString("Lists_ButtonAddBlackTo"));
    buttonAddBlackTo.setMnemonic(res.getMneumonic("Lists_ButtonAddBlackTo"));
    buttonEditBlackTo.setPreferredSize(new Dimension(110, 25));
    buttonEditBlackTo.setText(res.getFilteredString("Lists_ButtonEditBlackTo"));
    buttonEditBlackTo.setMnemonic(res.getMneumonic("Lists_ButtonEditBlackTo"));
    buttonRemoveBlackTo.setPreferredSize(new Dimension(110, 25));
    buttonRemoveBlackTo.setText(res.getFilteredString("Lists_ButtonRemoveBlackTo"));
    buttonRemoveBlackTo.setMnemonic(res.getMneumonic("Lists_ButtonRemoveBlackTo"));
    tabbedPane.addTab(res.getFilteredString("Lists_TabbedPaneBlack"), panelBlack);
    panelBlack.setLayout(xyLayout);
    panelBlack.add(labelBlackFrom, new XYConstraints(10, 10, -1, -1));
    panelBlack.add(labelBlackTo, new XYConstraints(10, 175, -1, -1));
    panelBlack.add(sPaneBlackFrom, new XYConstraints(10, 30, -1, -1));
    panelBlack.add(sPaneBlackTo, new XYConstraints(10, 195, -1, -1));
    panelBlack.add(buttonAddBlackFrom, new XYConstraints(200, 30, -1, -1));
    panelBlack.add(buttonEditBlackFrom, new XYConstraints(200, 60, -1, -1));
    panelBlack.add(buttonRemoveBlackFrom, new XYConstraints(200, 90, -1, -1));
    panelBlack.add(buttonAddBlackTo, new XYConstraints(200, 195, -1, -1));
    panelBlack.add(buttonEditBlackTo, new XYConstraints(200, 225, -1, -1));
    panelBlack.add(buttonRemoveBlackTo, new XYConstraints(200, 255, -1, -1));
    // Multiple-interval selection lets Remove delete several rows at once; Edit still acts on the
    // single index from getSelectedIndex.
    checkBlackFrom.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    checkBlackTo.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    checkWhiteFrom.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    checkWhiteTo.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    tabbedPane.setPreferredSize(new Dimension(305, 370));
    panelLists.add(tabbedPane, null);
    panelLists.add(panelImportExport, null);
    panelImportExport.add(buttonImport, null);
    panelImportExport.add(buttonExport, null);
    panelOkCancel.setLayout(flowLayout1);
    panelOkCancel.setBorder(BorderFactory.createEtchedBorder());
    buttonOK.setText(res.getString("OK"));
    buttonCancel.setText(res.getString("Cancel"));
    panelOkCancel.add(buttonOK, null);
    panelOkCancel.add(buttonCancel, null);
    buttonOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doOK();
      }
    });
    buttonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doCancel();
      }
    });
    buttonAddBlackFrom.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonAddBlackFrom_actionPerformed();
      }

    });
    buttonEditBlackFrom.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonEditBlackFrom_actionPerformed();
      }

    });
    buttonRemoveBlackFrom.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonRemoveBlackFrom_actionPerformed();
      }

    });
    buttonAddBlackTo.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonAddBlackTo_actionPerformed();
      }

    });
    buttonEditBlackTo.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonEditBlackTo_actionPerformed();
      }

    });
    buttonRemoveBlackTo.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonRemoveBlackTo_actionPerformed();
      }

    });
    buttonAddWhiteFrom.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonAddWhiteFrom_actionPerformed();
      }

    });
    buttonEditWhiteFrom.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonEditWhiteFrom_actionPerformed();
      }

    });
    buttonRemoveWhiteFrom.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonRemoveWhiteFrom_actionPerformed();
      }

    });
    buttonAddWhiteTo.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonAddWhiteTo_actionPerformed();
      }

    });
    buttonEditWhiteTo.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonEditWhiteTo_actionPerformed();
      }

    });
    buttonRemoveWhiteTo.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonRemoveWhiteTo_actionPerformed();
      }

    });
    // The OK/Cancel strip is placed in the south region and the lists panel takes the centre.
    this.getContentPane().add(panelOkCancel, BorderLayout.SOUTH);
    this.getContentPane().add(panelLists, BorderLayout.CENTER);
  }

  /**
   * The import dialog receives the four live vectors, so whatever it changes lands directly in
   * them. When show() returns, all four lists are redrawn and the buttons re-evaluated to reflect
   * the new contents.
   */
  void buttonImport_actionPerformed() {
    ImportExportDialog dlg = new ImportExportDialog(this, true,
                                                    res,
                                                    dataBlackFrom,
                                                    dataBlackTo,
                                                    dataWhiteFrom,
                                                    dataWhiteTo);
    dlg.show();
    checkBlackFrom.updateUI();
    checkBlackTo.updateUI();
    checkWhiteFrom.updateUI();
    checkWhiteTo.updateUI();
    enableButtons();
  }

  /**
   * Uses the same dialog constructed with false instead of true; no refresh follows, since the
   * lists here are left unchanged afterwards.
   */
  void buttonExport_actionPerformed() {
    ImportExportDialog dlg = new ImportExportDialog(this, false,
                                                    res,
                                                    dataBlackFrom,
                                                    dataBlackTo,
                                                    dataWhiteFrom,
                                                    dataWhiteTo);
    dlg.show();
  }

  void checkWhiteFrom_valueChanged() {
    enableButtons();
  }

  void checkWhiteTo_valueChanged() {
    enableButtons();
  }

  void checkBlackFrom_valueChanged() {
    enableButtons();
  }

  void checkBlackTo_valueChanged() {
    enableButtons();
  }

}
