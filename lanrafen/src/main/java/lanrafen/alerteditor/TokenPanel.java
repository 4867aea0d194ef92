/*
 * Modal dialog that lets the user pick one token from a table of token names to descriptions. The
 * constructor builds the widgets, then fills a single-selection list with the sorted names and
 * selects the first, which through valueChanged shows that token's description. Moving the
 * selection keeps m_selectedToken and m_selectedDescription current. Either button disposes the
 * dialog after recording in m_ok whether OK was pressed. The token and description keep the last
 * selection even after Cancel, so callers check isOk before using them.
 */
package lanrafen.alerteditor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lanrafen.CSEDialog;
import lanrafen.ShortcutResourceBundle;

public class TokenPanel
  extends CSEDialog
  implements ListSelectionListener, ActionListener
{
  JPanel m_mainPanel = new JPanel();
  JPanel m_tokenPanel = new JPanel();
  JLabel m_tokenLabel = new JLabel();
  JScrollPane m_scroll = new JScrollPane();
  JList m_tokenList = new JList();
  JPanel m_summaryPanel = new JPanel();
  JLabel m_summaryLabel = new JLabel();
  JTextArea m_summary = new JTextArea();
  JPanel m_okPanel = new JPanel();
  JButton m_okButton = new JButton();
  JButton m_cancelButton = new JButton();

  /**
   * Keys become list entries and values become descriptions; loadData stores the keys in a String
   * array and valueChanged casts the values to String, so both must be Strings.
   */
  Hashtable m_tokens;
  ShortcutResourceBundle m_Res;

  /**
   * Only the OK button sets this true, so it stays false however else the dialog closes.
   */
  boolean m_ok;
  String m_selectedToken;
  String m_selectedDescription;

  public TokenPanel(JDialog owner, Hashtable tokens, ShortcutResourceBundle Res)
  {
    super(owner);
    setModal(true);
    setTitle(Res.getFilteredString("InsertToken"));
    // A null table is replaced by an empty one so that loadData can still build an empty list.
    if (null!=tokens)
    {
      m_tokens = tokens;
    }
    else
    {
      m_tokens = new Hashtable();
    }
    m_Res = Res;
    // The widgets must exist before loadData runs, because its first selection fires valueChanged,
    // which writes into m_summary.
    initialiseMainPanel();
    loadData();
    repaint();
  }

  public boolean isOk()
  {
    return m_ok;
  }

  public String getToken()
  {
    return m_selectedToken;
  }

  public String getDescription()
  {
    return m_selectedDescription;
  }

  void initialiseMainPanel()
  {
    m_mainPanel.setLayout(new BorderLayout());
    m_mainPanel.setBorder(BorderFactory.createEtchedBorder());

    m_tokenPanel.setLayout(new BorderLayout());
    m_tokenPanel.setBorder(BorderFactory.createEtchedBorder());
    m_tokenLabel.setText(m_Res.getFilteredString("TokenLabel"));
    m_tokenList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_tokenList.addListSelectionListener(this);
    m_tokenList.setVisibleRowCount(6);
    m_scroll.setBorder(BorderFactory.createLoweredBevelBorder());
    m_scroll.getViewport().add(m_tokenList);
    m_tokenPanel.add(m_tokenLabel, BorderLayout.NORTH);
    m_tokenPanel.add(m_scroll, BorderLayout.CENTER);

    m_summaryPanel.setLayout(new BorderLayout());
    m_summaryLabel.setText(m_Res.getFilteredString("Description"));
    m_summary.setBorder(BorderFactory.createLoweredBevelBorder());
    m_summary.setLineWrap(true);
    m_summary.setWrapStyleWord(true);
    m_summary.setEditable(false);
    m_summary.setText("");
    m_summaryPanel.add(m_summaryLabel, BorderLayout.NORTH);
    m_summaryPanel.add(m_summary, BorderLayout.CENTER);

    m_okPanel.setBorder(BorderFactory.createEtchedBorder());
    m_okButton.setText(m_Res.getFilteredString("OK"));
    m_okButton.addActionListener(this);
    m_cancelButton.setText(m_Res.getFilteredString("Cancel"));
    m_cancelButton.addActionListener(this);
    m_okPanel.add(m_okButton);
    m_okPanel.add(m_cancelButton);

    m_mainPanel.add(m_tokenPanel, BorderLayout.NORTH);
    m_mainPanel.add(m_summaryPanel, BorderLayout.CENTER);
    m_mainPanel.add(m_okPanel, BorderLayout.SOUTH);
    getContentPane().add(m_mainPanel);
    setSize(200, 300);
  }


  void loadData()
  {
    // Sorting makes the list order independent of hash order: for the keys Time, Host and Alert
    // the list reads Alert, Host, Time, and Alert is selected.
    Vector v = new Vector(m_tokens.keySet());
    String[] vals = new String[m_tokens.size()];
    v.toArray(vals);
    Arrays.sort(vals);
    m_tokenList.setListData(vals);

    // This is skipped for an empty table, where index 0 does not exist, so the token and
    // description stay null.
    if (vals.length>0)
      m_tokenList.setSelectedIndex(0);
  }

  public void actionPerformed(ActionEvent e)
  {
    // Any other source, which here can only be the Cancel button, counts as cancel.
    if (e.getSource() == m_okButton)
    {
      m_ok = true;
      dispose();
    }
    else
    {
      m_ok = false;
      dispose();
    }
  }

  public void valueChanged(ListSelectionEvent e)
  {
    /**
     * As the user moves over the list, the selection changes
     * Make a note of which values are current
     */

    Object selected = m_tokenList.getSelectedValue();
    m_selectedToken = (null==selected) ? null : selected.toString();
    // The description is the table's value for the key, cast to String; no selection leaves it null.
    m_selectedDescription = (null==m_selectedToken) ? null : (String) m_tokens.get(m_selectedToken);
    m_summary.setText(m_selectedDescription);
  }
}
