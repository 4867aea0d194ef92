/*
 * Lets the user pick, from a check-box list, which rule groups of the wizard's rules document a
 * new rule belongs to, or create a new group. Each time the page is entered, loadRuleGroupList
 * rebuilds m_ruleGroups and the list model side by side, so index i in one names the same group as
 * check box i in the other. updateCheckboxState then re-ticks groups already stored in the shared
 * CreateRuleWizardData. Mouse or key presses on the list go through updateRuleWizardData, which
 * writes the ticked groups back, refreshes the buttons and, through doSelectionChanged, adds each
 * newly ticked group's rules to the wizard data. Once a group has been created here, only that
 * group's check box stays enabled.
 */
package bralatec;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import lanrafen.CheckBoxList;
import lanrafen.EServicesCheckBox;
import lanrafen.MultilineLabel;
import lanrafen.RulesDOM.Rule;
import lanrafen.RulesDOM.RuleGroup;

import raldevik.EditGroup;

import calvitro.Wizard;
import calvitro.WizardPage;

import org.w3c.dom.Element;

public class CreateRuleWizardChooseRuleGroups extends WizardPage {
    /**
     * Wizard state shared with the other pages; this page reads and writes the selected groups,
     * the created group and the selected rules through it.
     */
    CreateRuleWizardData wizardData;

    /**
     * Groups in list order; must stay index-aligned with ruleGroupsList's model, because every
     * lookup by position depends on it.
     */
    Vector        m_ruleGroups  = new Vector();
    /**
     * Groups whose rules have already been pushed into the wizard data; entries are only ever
     * added, so each group's rules are added at most once per page instance.
     */
    Vector        m_selectedGroups  = new Vector();
    CheckBoxList  ruleGroupsList = new CheckBoxList();

    JPanel mainPanel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel leftSidePanel = new JPanel();
    JPanel createButtonPanel = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton createRuleGroupButton = new JButton();
    JPanel rightSidePanel = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    MultilineLabel statusLabel = new MultilineLabel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    JPanel internalRightSide = new JPanel();
    JLabel ruleGroupsListLabel = new JLabel();
    JScrollPane ruleGroupsListScrollPane = new JScrollPane(ruleGroupsList);
    BorderLayout borderLayout2 = new BorderLayout();
    MultilineLabel instructionsLabel = new MultilineLabel();

    public CreateRuleWizardChooseRuleGroups(Wizard wizard, CreateRuleWizardData data) {
        super (wizard);
        wizardData = data;
        try {
            // If building the components throws, the trace is printed and the page is still
            // constructed, possibly with a partial layout.
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getTitle () {
        return wizardData.res.getFilteredString ("rule_group_title");
    }

/**
*  This routine goes through the list of groups that we are aware of ,
*  and compares it with the data in the rule wizard data.
*/
    private void loadRuleGroupList () {
        /*
         *  retrieve a list of rule groups
         */
        Vector groups = wizardData.getRulesDoc().getRuleGroupAttrs ("ID");
        // Check boxes collected here become the list model in one setListData call after the loop.
        Vector groupChecks = new Vector ();
        // Cleared so that re-entering the page, or reloading after a group is created, does not
        // append duplicates and break the index alignment with the list.
        m_ruleGroups.clear ();
        for (int i = 0; i < groups.size(); i++) {
            // Each ID from getRuleGroupAttrs is resolved back to its RuleGroup, so the list
            // follows the order in which the document returns the IDs.
            RuleGroup g = wizardData.getRulesDoc().findRuleGroupById ((String)groups.get(i));
            m_ruleGroups.add (g);

            EServicesCheckBox ch = new EServicesCheckBox (g.getAttr ("name"));
            if (wizardData.isRuleGroupCreated ()) {

                // After a group has been created on this page, every other group is greyed out;
                // RuleGroup equality decides which box stays active.
                ch.setEnabled(g.equals(wizardData.getCreatedRuleGroup()));

            } else {
                ch.setEnabled(true);
            }

            groupChecks.add (ch);
        }
        ruleGroupsList.setListData(groupChecks);
        // New check boxes start unticked, so the ticks stored in the wizard data are reapplied
        // right after the model is replaced.
        updateCheckboxState();

    }

    void updateCheckboxState () {

        if (wizardData.isRuleGroupSelected ()) {
            RuleGroup [] groups = wizardData.getSelectedRuleGroups ();

            for (int i = 0; i < groups.length; i++) {
                // indexOf uses equals; a stored group that is not in the rebuilt list gives -1 and
                // is skipped.
                int si = m_ruleGroups.indexOf (groups[i]);
                if (si >= 0) {
                    ((EServicesCheckBox)ruleGroupsList.getModel().getElementAt (si)).setSelected(true);
                }
            }
        }
        updateButtons();
    }

    void updateRuleWizardData () {
        Vector tempRuleGroups = new Vector ();
        // Example: with three groups and boxes 0 and 2 ticked, entries 0 and 2 of m_ruleGroups are
        // passed to setSelectedRuleGroups.
        for (int i = 0; i < ruleGroupsList.getModel().getSize(); i++) {
            if (((EServicesCheckBox)ruleGroupsList.getModel().getElementAt (i)).isSelected()) {
                tempRuleGroups.add (m_ruleGroups.get (i));
            }
        }

        wizardData.setSelectedRuleGroups(tempRuleGroups);
        updateButtons();
        // Runs after the selection is stored, so rules are added only for groups that are ticked
        // now.
        doSelectionChanged ();
    }

    public void updateButtons () {

        super.updateButtons ();

        if (wizardData.isRuleGroupCreated()) {
            // Only one group may be created on this page; after that the button stays disabled.
            createRuleGroupButton.setEnabled (false);
        } else {
            // Otherwise the button is offered only while canGoForward is false, i.e. while no
            // usable group is chosen.
            createRuleGroupButton.setEnabled (!canGoForward ());
        }
    }

    public void onEnterPage () {
        loadRuleGroupList ();
        super.onEnterPage ();
    }

    /**
     * Forward is allowed when the wizard data holds a selected group; failing that, when a created
     * group exists and its box is ticked; otherwise not.
     */
    public boolean canGoForward () {
        boolean enabled = false;

        if (wizardData.isRuleGroupSelected ()) {
            enabled = true;

        } else if (wizardData.isRuleGroupCreated ()) {
            int g = m_ruleGroups.indexOf (wizardData.getCreatedRuleGroup ());
            if (g >= 0) {
                enabled = ((EServicesCheckBox)ruleGroupsList.getModel().getElementAt (g)).isSelected();
            }
        }
        return enabled;
    }

    void createRuleGroupButton_actionPerformed() {
        EditGroup dlg = new EditGroup ();
        // The dialog creates the group's DOM node, given the rule set node, before it is shown,
        // and the RuleGroup wrapper is built around that node straight away.
        dlg.createDOMNode (wizardData.getRulesDoc().getRuleSetNode(), null);

        RuleGroup newRuleGroup = new RuleGroup ((Element)dlg.getDOMNode());

        dlg.applyLocale(wizardData.res.getLocale());
        dlg.show ();

        // Only a saved dialog changes anything; on cancel the list and wizard data are left as
        // they were.
        if (dlg.wasDataSaved ()) {
            m_ruleGroups.add (newRuleGroup);
            wizardData.setCreatedRuleGroup (newRuleGroup);
            // Reloading rebuilds m_ruleGroups from the document, replacing the entry added just
            // above, and disables all groups but the created one.
            loadRuleGroupList ();
            // The created group is ticked before updateRuleWizardData runs, so it is stored as
            // selected and its rules are added through doSelectionChanged.
            doGroupAddedListSelection ();
            updateRuleWizardData ();
        }
    }

    /**
     * Disables every box, then enables and ticks only the created group's box, if that group is
     * found in m_ruleGroups.
     */
    private void doGroupAddedListSelection () {
        for (int i = 0; i < ruleGroupsList.getModel().getSize(); i++) {
            ((EServicesCheckBox)ruleGroupsList.getModel().getElementAt (i)).setEnabled (false);
        }
        int selected = m_ruleGroups.indexOf (wizardData.getCreatedRuleGroup ());
        if (selected >= 0) {
            EServicesCheckBox val = (EServicesCheckBox)ruleGroupsList.getModel().getElementAt (selected);
            val.setEnabled(true);
            val.setSelected(true);
        }

    }

/**
*  This routine adds a group's rules to the wizard data.  A group has been selected.
*/
    void selectRulesForSelectedGroup (RuleGroup selectedGroup) {
        // Each of the group's rule IDs is resolved to its Rule and handed to the wizard data
        // through addSelectedRule.
        Vector selectedRules = new Vector ();

        /*
         *  We need to retrieve a list of rules by group.
         */
        Vector r = selectedGroup.getRuleAttrs ("ID");
        for (int i = 0; i < r.size(); i++) {
            Rule rule = selectedGroup.findRuleById ((String)r.get(i));
            wizardData.addSelectedRule (rule);
        }
    }

    /**
     * The left side holds the instructions and a right-aligned create button; the right side, on
     * the east edge, holds the list label and the scrollable group list.
     */
    private void jbInit() throws Exception {
        this.setLayout(borderLayout4);

        mainPanel.setLayout(borderLayout1);
        leftSidePanel.setLayout(verticalFlowLayout2);
        createButtonPanel.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        // Insets are top, left, bottom, right: 2 pixels above and below the text, 7 on either
        // side.
        createRuleGroupButton.setMargin(new Insets(2, 7, 2, 7));
        createRuleGroupButton.setText(wizardData.res.getString ("create_rule_group"));
        createRuleGroupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                createRuleGroupButton_actionPerformed();
            }
        });
        rightSidePanel.setLayout(verticalFlowLayout1);

        rightSidePanel.setBorder(BorderFactory.createEtchedBorder());
        leftSidePanel.setBorder(BorderFactory.createEtchedBorder());
        leftSidePanel.setMinimumSize(new Dimension(100, 300));
        leftSidePanel.setMaximumSize(new Dimension(150, 300));
        ruleGroupsListLabel.setText(wizardData.res.getString ("rule_groups"));
        ruleGroupsListScrollPane.setPreferredSize(new Dimension(200, 300));
        internalRightSide.setLayout(borderLayout2);
        instructionsLabel.setText(wizardData.res.getString ("choose_rule_group"));
        // Both mouse and key presses on the list resync the wizard data, so a tick made by either
        // means is recorded.
        ruleGroupsList.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                ruleGroupsList_mousePressed(e);
            }
        });
        ruleGroupsList.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                ruleGroupsList_keyPressed(e);
            }
        });
        createButtonPanel.add(createRuleGroupButton, null);
        leftSidePanel.add(instructionsLabel, null);
        leftSidePanel.add(createButtonPanel, null);
        rightSidePanel.add(ruleGroupsListLabel, null);
        rightSidePanel.add(internalRightSide, null);
        internalRightSide.add(ruleGroupsListScrollPane,  BorderLayout.CENTER);
        mainPanel.add(leftSidePanel,  BorderLayout.CENTER);
        mainPanel.add(rightSidePanel, BorderLayout.EAST);
        this.add(mainPanel,  BorderLayout.CENTER);
    }

    void ruleGroupsList_mousePressed(MouseEvent e) {
        updateRuleWizardData ();
    }

    void ruleGroupsList_keyPressed(KeyEvent e) {
        updateRuleWizardData ();
    }

/*
********************************************************************************

METHOD:        doSelectionChanged

DESCRIPTION:    initiates changes in the selection of rule groups

********************************************************************************
*/

    void doSelectionChanged () {
        // Walks the list in order and, for each ticked box whose group is not yet in
        // m_selectedGroups, records it and adds its rules. Example: ticking group A, then group B,
        // adds A's rules on the first call and only B's on the second; this loop removes nothing
        // when A is later unticked.
        for (int i = 0; i < ruleGroupsList.getModel().getSize(); i++) {
            if (((EServicesCheckBox)ruleGroupsList.getModel().getElementAt (i)).isSelected()) {
                RuleGroup r = (RuleGroup)m_ruleGroups.get (i);
                /*
                 *  Check to see if this group has been selected before; if not, select it.
                 */
                if (!m_selectedGroups.contains (r)) {
                    m_selectedGroups.add (r);
                    selectRulesForSelectedGroup (r);
                }
            }
        }

    }
}
