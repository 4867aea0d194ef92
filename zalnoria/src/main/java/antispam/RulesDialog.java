package antispam;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

import lanrafen.CSEDialog;
import lanrafen.ShortcutResourceBundle;
import lanrafen.settings.AbstractSettings;

/**
 * Dialog for managing the rules which make up the config setting.
 *
 */
public class RulesDialog extends CSEDialog
{
    Container m_Parent;

    ShortcutResourceBundle res=(ShortcutResourceBundle)ResourceBundle.getBundle("antispam.Res_en");

    /**
     * The rules list is a Vector of rule name Strings; ruleExists casts each entry to String.
     */
    Vector m_vRules;

    boolean m_OK = false;

    FlowLayout flowLayout1 = new FlowLayout();
    JPanel panelRules = new JPanel();
    JPanel panelOkCancel = new JPanel();
    JButton buttonCancel = new JButton();
    JButton buttonOK = new JButton();
    Config m_Config = null;
    Vector m_ListData = new Vector();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panelRuleList = new JPanel();
    JList checklistRules = new JList();
    JScrollPane sPaneRules = new JScrollPane();
    JPanel panelRuleButtons = new JPanel();
    JButton buttonAddRule = new JButton();
    JButton buttonEditRule = new JButton();
    JButton buttonRemoveRule = new JButton();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel labelRules = new JLabel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    JPanel panelButtonsSpacer = new JPanel();
    AbstractSettings m_Settings = null;

    /**
     * Constructor.
     *
     * @param owner Calling dialog.
     * @param locale Locale
     * @param bModal Is this to be modal?.
     * @param conf Config object
     * @param settings Settings object
     */
    public RulesDialog(Dialog owner, Locale locale, boolean bModal, Config conf, AbstractSettings settings)
    {
        super(owner);
        try
        {
            m_Parent = owner;
            // This bundle is base name antispam.Res, while the field initializer loads
            // antispam.Res_en.
            res=(ShortcutResourceBundle)ResourceBundle.getBundle("antispam.Res", locale);
            jbInit();

            addKeyListener(new lanrafen.CloseOnEscape());
            setLocationRelativeTo(getOwner());

            // Set current rules from the configuration.
            m_Config = conf;
            m_Settings = settings;

            // Take a clone of the data
            m_ListData = (Vector)m_Config.rules.clone();
            // The JList model reads this vector directly, so later in-place edits show up once the
            // list is refreshed.
            checklistRules.setListData(m_ListData);

            enableControls();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Centre the dialog relative to it's parent.
     */
    public void centreDialog()
    {
        setLocationRelativeTo(getOwner() );
    }

    /**
     * Show the dialog.
     */
    public void show()
    {
        setSize(480, 290);
        centreDialog();

        super.show();
    }

    /**
     * Validates the data in the dialog.
     *
     * @return True/false for OK/Not OK
     */
    boolean saveAndValidate()
    {
        // This hands over the working copy. Until OK is pressed, the config keeps its original
        // vector, so Cancel needs no undo.
        m_Config.rules = m_ListData;

        return true;
    }

    /**
     * Enable/disable the state of the controls.
     */
    void enableControls()
    {
        // Remove is enabled only when the list has entries and at least one is selected.
        int nEnabledCount = 0;

        // Set removebutton state.
        if ((m_ListData.size() > 0) && (checklistRules.getSelectedIndex() != -1))
            nEnabledCount++;

        buttonRemoveRule.setEnabled(nEnabledCount == 1);
    }

    /**
     * Used to determine if user cancelled dialog.
     *
     * @return True if OK
     */
    public boolean IsOK()
    {
        return m_OK;
    }

    /**
     * Perform OK tasks.
     */
    public void doOK()
    {
        // Perform OK Tasks
        if (saveAndValidate())
        {
            setVisible(false);
            dispose();
            m_OK = true;
        }
    }

    /**
     * Perform Cancel tasks.
     */
    public void doCancel()
    {
        // Perform Cancel tasks (no need to check for entry errors)
        setVisible(false);
        dispose();
        m_OK = false;
    }

    /**
     * Handle Add button click.
     */
    void buttonAddRule_actionPerformed()
    {
        // Add rule(s)
        BlockAddEditDialog blockAddEdit =
            new BlockAddEditDialog(this, res.getString("Rule_DialogTitle"), true, m_Settings);

        // Show dialog...
        blockAddEdit.show();

        // Exit if cancelled...
        if (blockAddEdit.IsOK())
        {
            // Each entry is cast to String, so the add dialog must return rule names as Strings.
            Vector vNewRules = blockAddEdit.getSelectedRules();
            boolean bDuplicates = false;

            // Add the new rules (only if they don't exist.
            for (int n = 0; n < vNewRules.size(); n++)
            {
                // Because new names are added to m_ListData as the loop runs, a name repeated
                // inside the same batch is also caught as a duplicate.
                if (!ruleExists((String)vNewRules.get(n)))
                    m_ListData.add(vNewRules.get(n));
                else
                    bDuplicates = true;
            }

            // Show warning if duplicates detected.
            if (bDuplicates)
            {
                // A single warning is shown however many duplicates were skipped; the other names
                // are still added.
                JOptionPane.showMessageDialog(this,
                                            res.getString("Lists_DuplicateRule"),
                                            res.getString("Information"),
                                            JOptionPane.WARNING_MESSAGE);

            }

            // The list is repainted because its backing vector was changed in place rather than
            // through the model.
            checklistRules.updateUI();
            enableControls();
        }
    }

    /**
     * Method to check for duplicates before adding.
     *
     * @param rule THe rule name to check.
     * @return When found true, otherwise false.
     */
    boolean ruleExists(String rule)
    {
        boolean bDuplicate = false;

        for (int n = 0; n < m_ListData.size(); n++)
        {
            // Matching is exact and case-sensitive.
            if (((String)m_ListData.get(n)).equals(rule))
            {
                bDuplicate = true;
                break;
            }
        }

        return bDuplicate;
    }

    /**
     * Code executed on Edit button press.
     */
    void buttonEditRule_actionPerformed()
    {
        // Editing rules is not supported.
    }

    /**
     * Code executed on Remove button press.
     */
    void buttonRemoveRule_actionPerformed()
    {
        // Remove rule(s)

        // Continue only when rules exist in the list
        if (m_ListData.size() > 0)
        {
            // Several rows can be selected at once, since the list uses multiple-interval
            // selection.
            int[] nIndex = checklistRules.getSelectedIndices();

            // Continue only if at least one selected for removal
            if (nIndex.length != 0)
            {
                // Present Yes/No dialog
                int nResult = JOptionPane.showConfirmDialog(this,
                                                      res.getString("Lists_RemoveQuestion"),
                                                      res.getString("Information"),
                                                      JOptionPane.YES_NO_OPTION,
                                                      JOptionPane.QUESTION_MESSAGE);

                if (nResult == JOptionPane.YES_OPTION)
                {
                    // User has chosen to proceed with removal

                    // Sort indices so that removing from the end keeps the remaining indices valid
                    Arrays.sort(nIndex);

                    // Step through the selected rules starting at the end.
                    for (int n = nIndex.length - 1; n >= 0; n--)
                    {
                        // Working from the highest index down means each removal leaves the lower
                        // indices still pointing at the right rows.
                        m_ListData.removeElementAt(nIndex[n]);
                    }
                    checklistRules.clearSelection();
                    checklistRules.updateUI();
                }

                // Runs even when the user answers No, which leaves the button state unchanged.
                enableControls();
            }
        }
    }

    /**
     * Part of the GUI setup.
     *
     * @throws Exception Thrown if serious error is encountered.
     */
    private void jbInit() throws Exception
    {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);
        setModal(true);
        setTitle(res.getString("Rules_DialogTitle"));
        getContentPane().setLayout(borderLayout1);
        panelRules.setLayout(borderLayout2);
        panelRules.setBorder(BorderFactory.createEtchedBorder());
        sPaneRules.setPreferredSize(new Dimension(340, 180));

        buttonAddRule.setText(res.getFilteredString("Rules_ButtonAddRule"));
        buttonAddRule.setMnemonic(res.getMneumonic("Rules_ButtonAddRule"));
        buttonAddRule.addActionListener(new java.awt.event.ActionListener()
                                        {
            public void actionPerformed(ActionEvent e)
            {
                buttonAddRule_actionPerformed();
            }
        });

        buttonEditRule.setText(res.getFilteredString("Rules_ButtonEditRule"));
        buttonEditRule.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                buttonEditRule_actionPerformed();
            }
        });
        buttonEditRule.setMnemonic(res.getMneumonic("Rules_ButtonEditRule"));

        buttonRemoveRule.setPreferredSize(new Dimension(90, 25));
        buttonRemoveRule.setText(res.getFilteredString("Rules_ButtonRemoveRule"));
        buttonRemoveRule.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                buttonRemoveRule_actionPerformed();
            }
        });
        buttonRemoveRule.setMnemonic(res.getMneumonic("Rules_ButtonRemoveRule"));

        panelRuleButtons.setLayout(verticalFlowLayout1);
        panelRuleList.setPreferredSize(new Dimension(100, 400));
        panelRuleList.setLayout(verticalFlowLayout2);
        panelRuleButtons.setPreferredSize(new Dimension(120, 400));
        panelOkCancel.setLayout(flowLayout1);
        panelOkCancel.setBorder(BorderFactory.createEtchedBorder());
        buttonOK.setText(res.getString("OK"));
        buttonCancel.setText(res.getString("Cancel"));
        labelRules.setText(res.getFilteredString("Rules_LabelRules"));
        labelRules.setDisplayedMnemonic(res.getMneumonic("Rules_LabelRules"));
        labelRules.setLabelFor(checklistRules);
        verticalFlowLayout2.setVerticalFill(true);
        panelButtonsSpacer.setPreferredSize(new Dimension(110, 20));
        checklistRules.addListSelectionListener(new javax.swing.event.ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                checklistRules_valueChanged();
            }
        });
        getContentPane().add(panelOkCancel, BorderLayout.SOUTH);
        panelOkCancel.add(buttonOK, null);
        panelOkCancel.add(buttonCancel, null);
        getContentPane().add(panelRules, BorderLayout.CENTER);
        panelRules.add(panelRuleList, BorderLayout.CENTER);
        panelRuleList.add(labelRules, null);
        panelRuleList.add(sPaneRules, null);
        panelRules.add(panelRuleButtons, BorderLayout.EAST);
        panelRuleButtons.add(panelButtonsSpacer, null);
        panelRuleButtons.add(buttonAddRule, null);
        panelRuleButtons.add(buttonRemoveRule, null);
        // Multiple selection is what lets the remove handler delete several rules in one go.
        checklistRules.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        sPaneRules.getViewport().add(checklistRules, null);

        buttonOK.addActionListener(new java.awt.event.ActionListener()
                                   {
            public void actionPerformed(ActionEvent e)
            {
                doOK();
            }
        });

        buttonCancel.addActionListener(new java.awt.event.ActionListener()
                                       {
            public void actionPerformed(ActionEvent e)
            {
                doCancel();
            }
        });
    }

    /**
     * Action for state change in the rules list.
     */
    void checklistRules_valueChanged()
    {
        enableControls();
    }
}
