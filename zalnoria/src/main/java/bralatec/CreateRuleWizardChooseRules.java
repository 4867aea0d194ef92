/*
 * Shows every rule of the groups chosen on the wizard's group page as check boxes labelled "group
 * : rule", lets the user tick which rules to use, and lets a new rule be added when exactly one
 * group is chosen. On entry, loadRuleList rebuilds the rules vector and the list model in step. It
 * then ticks either the individually selected rules held in the shared CreateRuleWizardData or, if
 * none are recorded, every rule. Mouse and key presses, leaving for the next page and creating a
 * rule all call updateRuleWizardData, which copies the ticked rules back into the wizard data.
 */
package bralatec;

import com.borland.jbcl.layout.VerticalFlowLayout;

import interfaces.ISettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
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
import javax.swing.ListSelectionModel;

import lanrafen.CheckBoxList;
import lanrafen.EServicesCheckBox;
import lanrafen.MultilineLabel;
import lanrafen.RulesDOM.Rule;
import lanrafen.RulesDOM.RuleGroup;

import zalnoria.EditRule;

import calvitro.Wizard;
import calvitro.WizardPage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CreateRuleWizardChooseRules extends WizardPage {
    CreateRuleWizardData  wizardData;
    /**
     * Rules in display order, index-aligned with rulesList's model; updateRuleWizardData maps
     * ticked box i to rules.get(i).
     */
    Vector                rules       = new Vector ();

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    private static final int NO_FORCE = 0;
    private static final int FORCE = 1;


    public CreateRuleWizardChooseRules (Wizard wizard, CreateRuleWizardData data) {
        super (wizard);
        wizardData = data;
        try {
            jbInit();
        }
        catch (Exception ex) {
            // If building the components throws, the trace is printed and the page is still
            // constructed.
            ex.printStackTrace();
        }
    }

    public String getTitle () {
        /*
         *  retrieve title from localized resource
         */
        return wizardData.res.getFilteredString ("content_rules_title");
    }

/**
*  This routine builds the rule check list from the rules of the
*  rule groups selected in the rule wizard data.
*/
    private void loadRuleList () {
        /*
         *  retrieve a list of rules in the wizard data, which
         *  was generated from the group list, instead of from the
         *  rules document itself.
         */
        Vector ruleChecks = new Vector ();
        // Cleared so each rebuild starts empty; otherwise positions would drift from the new list
        // model.
        rules.clear();

        if (wizardData.isRuleGroupSelected()) {

            RuleGroup [] groups = wizardData.getSelectedRuleGroups ();

            for (int i = 0; i < groups.length; i++) {
                // Rules are added group by group, so all of one group's rules come before the next
                // group's.
                addRulesForGroup (ruleChecks, groups[i]);
            }


            // code to disable createButton according to group selection
            if (groups.length == 1)
                createRuleButton.setEnabled (true);
            else
                createRuleButton.setEnabled (false);

            // The create button is usable only with exactly one group, matching
            // createRuleButton_actionPerformed, which does nothing otherwise.
            rulesList.setEnabled (true);
        }

        // With no group selected, the model becomes empty and the create button keeps its last
        // state.
        rulesList.setListData(ruleChecks);
        updateCheckboxState ();
    }

/**
 *  Add all the rules for the given group to the rules list.
 */
    void addRulesForGroup (Vector checks, RuleGroup g) {

        // Example: a group named "Mail" with rules "Size" and "Type" adds the labels "Mail : Size"
        // and "Mail : Type" and appends both Rules to rules in the same order.
        Vector r = g.getRuleAttrs ("ID");
        for (int i = 0; i < r.size(); i++) {
            Rule rule = g.findRuleById ((String)r.get(i));
            rules.add (rule);
            StringBuffer name = new StringBuffer ();
            name.append (g.getAttr("name"));
            name.append (" : ");
            name.append (rule.getAttr ("name"));
            checks.add (new EServicesCheckBox (name.toString()));
        }
    }

    void updateCheckboxState () {

        /*
         *  In the case of individual rules, we need to
         *  taken into consideration the state of the selected
         *  rules structure in the wizard data.
         */
        if (wizardData.isIndividualRulesSelected ()) {
            Rule [] selectedRules = wizardData.getSelectedRules ();

            for (int i = 0; i < selectedRules.length; i++) {
                // indexOf uses equals and returns the first match; a selected rule that is not
                // among the listed groups gives -1 and is ignored.
                int rulePosition = rules.indexOf (selectedRules[i]);
                if (rulePosition >= 0) {
                    ((EServicesCheckBox)rulesList.getModel().getElementAt (rulePosition)).setSelected(true);
                }
            }

        } else {
            // With no individual choice recorded, every listed rule starts ticked, so by default
            // all rules of the chosen groups are used.
            for (int i = 0; i < rulesList.getModel().getSize(); i++) {
                ((EServicesCheckBox)rulesList.getModel().getElementAt (i)).setSelected (true);
            }
        }
    }

    void updateRuleWizardData () {
        Vector tempRuleList = new Vector ();
        for (int i = 0; i < rulesList.getModel().getSize(); i++) {
            if (((EServicesCheckBox)rulesList.getModel().getElementAt (i)).isSelected()) {
                Rule r = (Rule)rules.get (i);
                tempRuleList.add (r);
            }
        }
        // Replaces the wizard's selected rules with exactly the ticked ones, in list order.
        wizardData.setSelectedRules (tempRuleList);
        updateButtons ();
    }

    public void onEnterPage () {
        loadRuleList ();
        super.onEnterPage ();
    }

    public boolean beforeExitToNextPage () {

        // The final ticks are saved before the base class decides whether to leave the page.
        updateRuleWizardData ();
        return super.beforeExitToNextPage ();
    }
    public boolean canGoForward () {
        return super.canGoForward ();
    }




    void createRuleButton_actionPerformed() {

        if (wizardData.isRuleGroupSelected ()) {

            RuleGroup [] selectedGroups = wizardData.getSelectedRuleGroups ();

            if (selectedGroups.length == 1) {

                // The new element comes from the single chosen group, the only case in which this
                // method acts.
                Element newRuleElement = selectedGroups[0].createRule();

                {
                    // Appending to a new document fragment of the same owner document gives the
                    // new element a parent node before the editor receives it.
                    Document t = newRuleElement.getOwnerDocument();
                    Node tempNode = t.createDocumentFragment();
                    tempNode.appendChild(newRuleElement);
                }

                EditRule dlg = new EditRule();
                dlg.applyLocale(wizardData.res.getLocale());
                dlg.setDOMNode(newRuleElement, null);
                dlg.setCheckNode(selectedGroups[0].getElement());
                // doModal blocks until the dialog closes; only a STATUS_OK result counts as a
                // defined rule.
                boolean ruleDefined = (ISettings.STATUS_OK == dlg.doModal(ISettings.DLGTYPE_SETTINGS));
                Element retVal = (Element)dlg.getDOMNode();
                newRuleElement = null;

                if (ruleDefined) {
                    // Current ticks are saved first, because loadRuleList below rebuilds every box
                    // and restores ticks only from the wizard data.
                    updateRuleWizardData ();
                    // The edited element is added to the group and then marked selected, so the
                    // reload lists it and updateCheckboxState can tick it along with the earlier
                    // choices.
                    selectedGroups[0].addRule (retVal);
                    wizardData.addSelectedRule (new Rule (retVal));
                    loadRuleList ();
                }
                // Buttons are refreshed whether or not the dialog was accepted.
                updateButtons();
            }
        }
    }



    private void jbInit() throws Exception {
        this.setLayout(mainBorderLayout);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        createRuleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                createRuleButton_actionPerformed();
            }
        });
        createRuleButton.setText(wizardData.res.getString ("create_rule"));
        instructionsLabel.setText(wizardData.res.getString ("choose_rule"));
        createButtonPanel.setLayout(flowLayout1);
        leftPanel.setLayout(verticalFlowLayout2);
        leftPanel.setBorder(BorderFactory.createEtchedBorder());
        leftPanel.setMinimumSize(new Dimension(100, 300));
        leftPanel.setMaximumSize(new Dimension(150, 300));
        rightPanel.setLayout(verticalFlowLayout1);
        rightPanel.setBorder(BorderFactory.createEtchedBorder());
        rulesListScrollPane.setPreferredSize(new Dimension(200, 300));
        rulesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Both mouse and key presses on the list resync the wizard data, so a tick made by either
        // means is recorded.
        rulesList.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                rulesList_mousePressed(e);
            }
        });
        rulesList.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                rulesList_keyPressed(e);
            }
        });
        rulesListLabel.setText(wizardData.res.getString ("content_rules"));
        createButtonPanel.add(createRuleButton, null);
        leftPanel.add(instructionsLabel, null);
        leftPanel.add(createButtonPanel, null);
        rulesListScrollPane.getViewport().add(rulesList, null);
        rightPanel.add(rulesListLabel, null);
        rightPanel.add(rulesListScrollPane, null);
        this.add(leftPanel, BorderLayout.CENTER);
        this.add(rightPanel,  BorderLayout.EAST);
    }
    /**
     * These fields sit below jbInit, but Java runs all field initializers before the constructor
     * body, so they exist when jbInit is called.
     */
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout mainBorderLayout = new BorderLayout();
    JPanel leftPanel = new JPanel();
    JPanel rightPanel = new JPanel();
    JPanel createButtonPanel = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    MultilineLabel instructionsLabel = new MultilineLabel();
    CheckBoxList rulesList = new CheckBoxList();
    JScrollPane rulesListScrollPane = new JScrollPane(rulesList);
    JButton createRuleButton = new JButton();
    MultilineLabel statusLabel = new MultilineLabel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JLabel rulesListLabel = new JLabel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();

    void rulesList_keyPressed(KeyEvent e) {
        updateRuleWizardData ();
    }

    void rulesList_mousePressed(MouseEvent e) {
        updateRuleWizardData ();
    }
}
