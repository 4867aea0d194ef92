/*
 * Shows a modal dialog for choosing one or more spam-engine rule names, either by typing into an
 * uppercase, space-free text field or by picking rows in a three-column table. The constructor
 * loads the locale's resource bundle, builds the table from the engine's rule list, then lays out
 * the components. Table clicks and arrow keys copy the selected row's name into the field, and
 * typing in the field selects the first matching row. On OK, saveAndValidate fills
 * m_SelectedRules, and m_OK records the outcome for callers to read through getSelectedRules and
 * IsOK.
 */
package antispam;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import lanrafen.AsciiTextEntryField;
import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.ShortcutResourceBundle;
import lanrafen.settings.AbstractSettings;

import org.w3c.dom.Document;

public class BlockAddEditDialog extends CSEDialog
{
  JPanel panelMain = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Supplies the locale, the resource bundle choice and the scanner information document; the
   * constructor dereferences it immediately.
   */
  AbstractSettings m_Settings = null;
  EngineInformation m_EngineInfo = null;

  JPanel panelOkCancel = new JPanel();
  JButton buttonOK = new JButton();
  JButton buttonCancel = new JButton();
  JPanel panelRule = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JLabel labelRulename = new JLabel();
  RuleNameField editRulename;
  JLabel labelRules = new JLabel();
  JScrollPane sPaneRules = new JScrollPane();
  JTable tableRules = new JTable();
  /**
   * Built once in setupTable; every row lookup reads the rule name from its column 0.
   */
  RulenameTableModel tableModel = null;
  Vector columns = null;
  boolean m_OK = false;
  /**
   * Rebuilt by each saveAndValidate call and handed out by reference through getSelectedRules.
   */
  Vector m_SelectedRules = new Vector();

  /**
   * Replaced in the constructor by the bundle for the settings' locale before any string is read
   * for the table or labels.
   */
  ShortcutResourceBundle res = (ShortcutResourceBundle) ResourceBundle.getBundle("antispam.Res_en");
  ScoreRenderer tableCellRenderer = null;

  /**
   * Renders table cells, giving the Score column right alignment and all others left alignment.
   */
  static class ScoreRenderer extends DefaultTableCellRenderer
  {
    private final BlockAddEditDialog dialog;

    public ScoreRenderer(BlockAddEditDialog dialog)
    {
      this.dialog = dialog;
    }

    public Component getTableCellRendererComponent(
      JTable table,
      Object value,
      boolean isSelected,
      boolean hasFocus,
      int row,
      int column)
    {
      super.getTableCellRendererComponent(
        table,
        value,
        isSelected,
        hasFocus,
        row,
        column);

      // The alignment is set on every call because one renderer instance is reused for every cell.
      // The header is compared with == against the localized Score string, not with equals.
      if (table.getColumnName(column) == dialog.res.getString("Score"))
        setHorizontalAlignment(RIGHT);
      else
        setHorizontalAlignment(LEFT);

      return this;
    }
  }

  static class RuleNameField extends AsciiTextEntryField
  {
    /**
     * Document that uppercases typed text and drops any inserted string containing a space.
     */
    static class RuleNameDoc extends AsciiTextEntryField.AsciiDocument
    {
      private final RuleNameField field;

      RuleNameDoc(RuleNameField field)
      {
        super(field);
        this.field = field;
      }

      public void insertString(int offset, String str, AttributeSet a)
        throws BadLocationException
      {
        // The whole insertion is rejected if it contains a space, so pasting "my rule" inserts
        // nothing, while typing "abc" yields "ABC".
        if (str.indexOf(" ") == -1)
          super.insertString(offset, str.toString().toUpperCase(), a);
      }
    }

    protected javax.swing.text.Document createDefaultModel()
    {
      return new RuleNameDoc(this);
    }

    private final BlockAddEditDialog dialog;

    public RuleNameField(BlockAddEditDialog dialog, Locale loc)
    {
      super(loc);
      this.dialog = dialog;
    }
  }

  public BlockAddEditDialog(
    Dialog parent,
    String title,
    boolean modal,
    AbstractSettings settings)
  {
    super(parent, title, modal);

    try
    {
      m_Settings = settings;
      // Must run before setupTable and jbInit, because column headers and labels are read from
      // this bundle.
      res = (ShortcutResourceBundle) ResourceBundle.getBundle("antispam.Res", m_Settings.getLocale());
      // Created here rather than in a field initializer because it needs the locale. jbInit
      // attaches a listener to it, so it must exist first.
      editRulename = new RuleNameField(this, m_Settings.getLocale());

      Document doc =
        (Document) m_Settings.getApplicationHelper().getScannerInfo(
          "SpamScanner",
          m_Settings.getLocale());

      m_EngineInfo = new EngineInformation(doc);
      setupTable();

      addKeyListener(new CloseOnEscape());

      jbInit();
      pack();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any setup failure is rethrown unchecked, so construction never returns a half-built
      // dialog.
      throw new RuntimeException(e);
    }
  }

  /**
   * Column identifiers are the localized header strings, so every later getColumn lookup must use
   * the same keys.
   */
  void setupTable()
  {
    Vector theseRules = m_EngineInfo.getRuleList();
    columns = new Vector();
    columns.add(res.getString("RuleName"));
    columns.add(res.getString("Description"));
    columns.add(res.getString("Score"));

    tableModel = new RulenameTableModel(theseRules, columns);
    tableCellRenderer = new ScoreRenderer(this);

    tableRules.setModel(tableModel);
    tableRules.setAutoscrolls(true);
    // Installed for whatever class column 2 reports, so it renders every column of that class.
    tableRules.setDefaultRenderer(
      tableRules.getColumnClass(2),
      tableCellRenderer);

    // These widths persist because jbInit turns off auto-resize; wider content scrolls
    // horizontally instead.
    tableRules.getColumn(res.getString("Score")).setPreferredWidth(70);
    tableRules.getColumn(res.getString("RuleName")).setPreferredWidth(200);
    tableRules.getColumn(res.getString("Description")).setPreferredWidth(180);
  }

  public void centreDialog()
  {
    setLocationRelativeTo(getOwner());
  }

  public void show()
  {
    setSize(500, 300);
    pack();

    // Centring happens after pack so the final size is used to position the dialog.
    centreDialog();
    super.show();
  }

  public Vector getSelectedRules()
  {
    return m_SelectedRules;
  }

  /**
   * Switching to single selection means saveAndValidate always takes the text-field branch, so
   * this dialog returns at most one rule.
   */
  public void setSelectedRule(String rule)
  {
    editRulename.setText(rule);
    selectTableRow(rule);
    tableRules.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  public boolean IsOK()
  {
    return m_OK;
  }

  /**
   * With more than one row selected, it collects the column 0 names of those rows, ignores the
   * field and always succeeds. Otherwise it takes the field text untrimmed, and fails with a
   * warning if the text is blank, for example "  ".
   */
  boolean saveAndValidate()
  {
    String text;
    int[] rows;
    boolean rc = true;

    // Cleared first so a failed or repeated OK never leaves names from an earlier attempt.
    m_SelectedRules.clear();

    if (tableRules.getSelectedRowCount() > 1)
    {
      rows = tableRules.getSelectedRows();
      for (int i = 0; i < rows.length; i++)
      {
        String selrule = (String) tableModel.getValueAt(rows[i], 0);
        m_SelectedRules.add(selrule);
      }
    }
    else
    {
      text = editRulename.getText();
      if (text.trim().length() > 0)
      {
        m_SelectedRules.add(text);
      }
      else
        rc = false;

      if (!rc)
        JOptionPane.showMessageDialog(
          this,
          res.getString("EmptyValue"),
          res.getString("Information"),
          JOptionPane.WARNING_MESSAGE);
    }

    return rc;
  }

  /**
   * Linear scan that selects the first row whose name starts with the given prefix and scrolls it
   * into view. With no match, the current selection is left unchanged.
   */
  void selectTableRow(final String rule)
  {
    for (int i = 0; i < tableModel.getRowCount(); i++)
    {
      String thisrule = (String) tableModel.getValueAt(i, 0);
      if (thisrule.startsWith(rule))
      {
        tableRules.setRowSelectionInterval(i, i);
        Rectangle visible =
          tableRules.getCellRect(i, 0, true);
        
        tableRules.scrollRectToVisible(visible);
        break;
      }
    }
  }

  /**
   * Runs on key release, after the table has already moved its selection. Only the Up and Down
   * keys resync the field.
   */
  void tableRules_keyReleased(KeyEvent e)
  {
    if ((e.getKeyCode() == KeyEvent.VK_UP)
      || (e.getKeyCode() == KeyEvent.VK_DOWN))
    {
      int selrow = tableRules.getSelectedRow();
      if (selrow != -1)
      {
        String val = (String) tableModel.getValueAt(selrow, 0);
        editRulename.setText(val);
      }
    }
  }

  void tableRules_mouseClicked()
  {
    int selrow = tableRules.getSelectedRow();
    if (selrow != -1)
    {
      String val = (String) tableModel.getValueAt(selrow, 0);
      editRulename.setText(val);
    }
  }

  /**
   * Wired to keyReleased, so the text already includes the typed character. The table searches
   * again only when the selected row no longer matches the text: with "BAYES_99" selected, typing
   * "BAY" keeps that row.
   */
  void editRulename_keyPressed()
  {
    String text = editRulename.getText();
    int curRow = tableRules.getSelectedRow();
    if (curRow != -1)
    {
      String curSel = (String) tableModel.getValueAt(curRow, 0);
      if (!curSel.startsWith(text))
        selectTableRow(text);
    }
    else
      selectTableRow(text);
  }

  /**
   * Stays open when validation fails, so the user can correct the input.
   */
  void buttonOK_actionPerformed()
  {
    if (saveAndValidate())
    {
      setVisible(false);
      dispose();
      m_OK = true;
    }
  }

  void buttonCancel_actionPerformed()
  {
    setVisible(false);
    dispose();
    m_OK = false;

  }

  public BlockAddEditDialog()
  {
    this(null, "", false, null);
  }

  //Component initialization
  void jbInit() throws Exception
  {
    panelMain.setLayout(borderLayout1);
    panelOkCancel.setBorder(BorderFactory.createEtchedBorder());
    panelOkCancel.setMinimumSize(new Dimension(10, 39));
    panelOkCancel.setPreferredSize(new Dimension(10, 38));
    buttonOK.setText(res.getString("OK"));
    buttonOK.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonOK_actionPerformed();
      }
    });
    buttonCancel.setText(res.getString("Cancel"));
    buttonCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonCancel_actionPerformed();
      }
    });
    panelRule.setBorder(BorderFactory.createEtchedBorder());
    panelRule.setLayout(verticalFlowLayout1);
    labelRulename.setText(res.getFilteredString("EnterChoose"));
    labelRules.setText(res.getFilteredString("ChooseName"));
    labelRulename.setLabelFor(editRulename);
    labelRulename.setDisplayedMnemonic(res.getMneumonic("EnterChoose"));
    labelRules.setLabelFor(tableRules);
    labelRules.setDisplayedMnemonic(res.getMneumonic("ChooseName"));
    verticalFlowLayout1.setVerticalFill(true);
    setResizable(false);
    // Forces modality whatever the constructor's modal argument was.
    this.setModal(true);
    sPaneRules.getViewport().setBackground(Color.white);
    sPaneRules.setBorder(null);
    tableRules.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    tableRules.setShowHorizontalLines(false);
    tableRules.setShowVerticalLines(false);
    tableRules.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        tableRules_keyReleased(e);
      }
    });
    tableRules.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        tableRules_mouseClicked();
      }
    });
    // Uses keyReleased rather than keyPressed so that getText reflects the keystroke just made.
    editRulename.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        editRulename_keyPressed();
      }
    });

    this.getContentPane().add(panelMain);
    panelMain.add(panelOkCancel, BorderLayout.SOUTH);
    panelOkCancel.add(buttonOK, null);
    panelOkCancel.add(buttonCancel, null);
    panelMain.add(panelRule, BorderLayout.CENTER);
    panelRule.add(labelRulename, null);
    panelRule.add(editRulename, null);
    panelRule.add(labelRules, null);
    panelRule.add(sPaneRules, null);
    sPaneRules.getViewport().add(tableRules, null);
  }
}
