/*
 * A modal dialog either assigns rules, rule groups or other setting items to a policy, or edits
 * the action, alert and time reference of an existing item. When the settings object is new, a
 * TreePanel for picking items sits above a PropertiesPane. Otherwise only the PropertiesPane is
 * shown, loaded from the existing DOM node. On OK the panels save and validate in turn, and the
 * application helper checks the selection. Then addNewObject or modifyObject writes the result
 * into the settings DOM and the dialog closes. Callers read isOK afterwards to learn whether the
 * DOM was changed.
 */
package talrenix;

import interfaces.IApplicationHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.DOMUtil;
import lanrafen.ShortcutResourceBundle;
import lanrafen.settings.AbstractSettings;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SettingsPropertyDialog extends CSEDialog implements ActionListener
{

    /**
     * Bundle taken from Settings; it supplies the button labels and the message texts shown by
     * this dialog.
     */
    ShortcutResourceBundle res = null;
    /**
     * Becomes true only when OK passes every validation step; a cancel or a failed check leaves it
     * false.
     */
    boolean m_OK = false;
    Settings m_Settings = null;
    Frame m_Parent = null;
    /**
     * Action command registered for the F1 key; actionPerformed compares against it to decide
     * whether to open help.
     */
    final static String KEYPRESS_HELP = "Help_Key";
    
    public SettingsPropertyDialog(Frame parent, String title, boolean modal,
                                  Locale locale, Settings settings) 
    {
        super(parent, title, modal);
        try {
            
            // res must be assigned before jbInit runs, because jbInit reads the button labels from
            // it.
            res = Settings.res;
            this.setLocale(locale);
            m_Settings = settings;
            m_Parent = parent;
            // Both panels are always created, but jbInit adds treePanel to the layout only for new
            // settings.
            treePanel = new TreePanel(settings);
            propsPanel = new PropertiesPane(settings);
            //Set the parent dialog so the PropertiesPane can access the OK button, etc
            propsPanel.setOwnerDialog(this);
            // For new settings the tree offers items from the rules document. Its current node is
            // the PolicyStatement child for a global policy, otherwise the settings node itself.
            if (settings.isNew())
            {
                try 
                {
                    Node startNode = null;
                    //naisettings.Settings containing global policy settings.
                    if (m_Settings.isGlobalPolicy()) {                  
                        startNode = DOMUtil.getNode(m_Settings.getDOMNode(), "PolicyStatement");
                    } else {
                        startNode = m_Settings.getDOMNode();
                    }
                    treePanel.setLocale(locale);
                    // The panels are wired both ways: tree selection events push default actions
                    // into propsPanel, and propsPanel keeps the tree.
                    treePanel.setPropertiesPane(propsPanel);
                    treePanel.setNodes(m_Settings.getRulesDoc(), startNode);
                    propsPanel.setTreePanel(treePanel);
                    propsPanel.setSettings(settings);
                    propsPanel.setNodes(m_Settings.getRulesDoc(), startNode);
                    // Selecting the first row fires TreePanel.valueChanged, so the properties pane
                    // starts with actions that match that item.
                    treePanel.tree.setSelectionRow(0);
                } 
                catch (Exception e) 
                {
                    // Errors here are printed and construction continues, so the dialog is still
                    // laid out and shown.
                    e.printStackTrace();
                }
            } 
            else 
            {
                try 
                {
                    // An existing item needs no tree; the pane is filled from the settings' own
                    // DOM node so its current values appear.
                    propsPanel.setLocale(locale);
                    propsPanel.setSettings(settings);
                    propsPanel.setNodes(m_Settings.getRulesDoc(), m_Settings.getDOMNode());
                    propsPanel.loadProperties(m_Settings.getDOMNode());
                } 
                catch (Exception e) 
                {
                    e.printStackTrace();
                }
            }
            // jbInit must run after both panels exist, because it adds them to mainPanel.
            jbInit();
            this.centreDialog();
            // set keyboard action for help
            contentPanel.registerKeyboardAction(this,
                                                KEYPRESS_HELP, 
                                                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true),
                                                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            addKeyListener(new CloseOnEscape());
            pack();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    public SettingsPropertyDialog() 
    {
        this(null, "", false, null, null);
    }

    /**
     * Only the F1 help command is handled here; any other action command is ignored.
     */
    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getActionCommand().compareTo(KEYPRESS_HELP) == 0)
          buttonHelp_actionPerformed();
    }
    
    /**
     * Centres on the owner, then raises the dialog by one fiftieth of its own height. For example,
     * a 500-pixel-high dialog ends 10 pixels above centre.
     */
    public void centreDialog() 
    {
        Dimension dlgSize = this.getSize();
        this.setLocationRelativeTo( this.getOwner() );
        Point loc = this.getLocation();
        this.setLocation( loc.x, (int) (loc.y - (dlgSize.getHeight()/50)));
    }

    public void show(int x, int y) 
    {
        this.setSize(x, y);
        // Packing happens before re-centring so that the offset in centreDialog uses the final
        // packed height.
        this.pack();
        this.centreDialog();
        super.show();
    }

    /**
     * True only after OK succeeded and the DOM was updated.
     */
    public boolean isOK() 
    {
        return m_OK;
    }

    /**
     * Turns each item picked in the tree into policy content and returns false, leaving the DOM
     * untouched, when the limit would be exceeded. A Rule or RuleGroup gets a new RefRule or
     * RefRuleGroup reference carrying its ID plus the pane's action, alert and time reference. Any
     * other element has its own attributes set and is appended itself.
     */
    public boolean addNewObject() 
    {

        // The vector is filled by treePanel.saveAndValidate; buttonOK_actionPerformed calls that
        // first.
        Vector selObjs = treePanel.getSelectedNodes();
        Element selObj = null;
        String nodeName = null;
        Node motherNode = null;
        
        // New items go under the PolicyStatement child for a global policy, otherwise directly
        // under the settings node.
        if (m_Settings.isGlobalPolicy())
            motherNode = DOMUtil.getNode(m_Settings.getDOMNode(),"PolicyStatement");
        else
            motherNode = m_Settings.getDOMNode();
        
        //limit of 1000 elements per policy
        if ((m_Settings.numberOfPolicyElements(motherNode) + selObjs.size()) > 1000)
        {
            // Example: 998 existing elements plus 3 selected gives 1001, so this message appears
            // and nothing is added; with 2 selected the sum is exactly 1000 and passes.
            JOptionPane.showMessageDialog(null, 
                    res.getString("TooManyItems"),
                    res.getString("Information"),
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
            
        for (int i = 0; i < selObjs.size(); i++) 
        {
            selObj = (Element) (selObjs.get(i));
            nodeName = selObj.getNodeName();
            // Used only for its owner document, so the new reference elements belong to the same
            // document they are appended to.
            Node settingsNode = m_Settings.getDOMNode();
            if (nodeName.compareTo("Rule") == 0) 
            {
                Element refRule =
                    settingsNode.getOwnerDocument().createElement("RefRule");
                refRule.setAttribute("ID", selObj.getAttribute("ID"));
                refRule.setAttribute("package", "talrenix");
                String actions = propsPanel.getActions();
                refRule.setAttribute("action", actions);
                refRule.setAttribute("alert", propsPanel.getAlert());
                // Every new reference starts enabled.
                refRule.setAttribute("enabled", "1");
                String tref = propsPanel.getTimeRef();
                // The time reference chosen in the pane is written onto the new reference through
                // Settings.
                m_Settings.writeTimeRef(refRule, tref);
                //Global Settings?
                if (!m_Settings.isGlobalPolicy())
                    m_Settings.getDOMNode().appendChild(refRule);
                else {
                    Node parentNode = DOMUtil.getNode(m_Settings.getDOMNode(), "PolicyStatement");
                    parentNode.appendChild(refRule);
                }
            } 
            else if (nodeName.compareTo("RuleGroup") == 0) 
            {
                Element refRuleGroup =
                    settingsNode.getOwnerDocument().
                    createElement("RefRuleGroup");
                refRuleGroup.setAttribute("ID", selObj.getAttribute("ID"));
                refRuleGroup.setAttribute("package", "talrenix");
                String actions = propsPanel.getActions();
                refRuleGroup.setAttribute("action", actions);
                refRuleGroup.setAttribute("alert", propsPanel.getAlert());
                refRuleGroup.setAttribute("enabled", "1");
                String tref = propsPanel.getTimeRef();
                m_Settings.writeTimeRef(refRuleGroup, tref);
                //Global Settings?
                if (!m_Settings.isGlobalPolicy())
                    m_Settings.getDOMNode().appendChild(refRuleGroup);
                else {
                    Node parentNode = DOMUtil.getNode(m_Settings.getDOMNode(), "PolicyStatement");
                    parentNode.appendChild(refRuleGroup);
                }
            } 
            else 
            {
                // No copy is made for other element types: the selected element gets the Action
                // attribute and time reference, and per the DOM standard appendChild moves it from
                // any current parent.
                DOMUtil.setAttrFromNode(selObj, "Action", propsPanel.getActions());
                String tref = propsPanel.getTimeRef();
                m_Settings.writeTimeRef(selObj, tref);

                motherNode.appendChild(selObj);
            }
        }

        return true;
    }

    /**
     * Edits an existing item in place. The time reference is always written. Action and alert are
     * overwritten only when the pane returns non-null, so a null leaves the old attribute
     * unchanged. The cast assumes the settings node is an Element.
     */
    void modifyObject() 
    {
        Node setNode = m_Settings.getDOMNode();
        String tref = propsPanel.getTimeRef();
        m_Settings.writeTimeRef(setNode, tref);
        Element nodeElement = (Element) setNode;
        String strActions = propsPanel.getActions();
        if (null != strActions)
            nodeElement.setAttribute("action", strActions);
        String strAlert = propsPanel.getAlert();
        if (null != strAlert)
            nodeElement.setAttribute("alert", strAlert);
    }

    /**
     * Returns the name attribute of each selected RuleGroup in selection order; every other node
     * type is skipped.
     */
    public Object[] getSelectedRuleGroups() 
    {

        Vector selObjs = treePanel.getSelectedNodes();
        Element selObj = null;
        Vector ruleGroups = new Vector();

        int i = 0;

        for (i = 0; i < selObjs.size(); i++) 
        {
            selObj = (Element) (selObjs.get(i));
            // Concatenate all selected rule groups
            if (selObj.getNodeName().compareTo("RuleGroup") == 0) 
                ruleGroups.add(DOMUtil.getAttr(selObj, "name"));
        }

        return ruleGroups.toArray();
    }

    /**
     * Builds one "group:rule" string for each selected Rule, taking the group from the rule's
     * parent element. For example, rule "Size" under group "Mail" yields "Mail:Size".
     */
    public Object[] getSelectedRuleNames() 
    {

        Vector selObjs = treePanel.getSelectedNodes();
        Element selObj = null;
        String nodeName = null;
        Vector ruleNames = new Vector();

        String rgroup = null;
        String rname = null;
        String fullName = null;
        int i = 0;

        for (i = 0; i < selObjs.size(); i++) 
        {
            selObj = (Element) (selObjs.get(i));
            nodeName = selObj.getNodeName();
            Node parentNode = selObj.getParentNode();
            // Concatenate all rules (and their rulegroups) together
            if (nodeName.compareTo("Rule") == 0) 
            {
                rgroup = DOMUtil.getAttr(parentNode, "name");

                rname = DOMUtil.getAttr(selObj, "name");
                fullName = rgroup + ":" + rname;

                ruleNames.add(fullName);
            }
        }

        return ruleNames.toArray();
    }

    /** Application-level validation
     * 
     * Collects the policy name, the rule groups, the rule names and the
     * actions and passes them to the application helper for validation.
     */
    public boolean doApplicationValidation() 
    {
        // Collects POLICY_NAME, RULE_GROUP, RULE_NAME and ACTION_NAME for the helper's
        // "CONTENT_RULE_ASSIGN" check.
        Hashtable data = new Hashtable();
        String policyName = new String();
        
        Node setDOMNode = m_Settings.getDOMNode();
        
        // When an existing reference is edited, the policy name is read from the element that
        // contains it.
        if ((setDOMNode.getNodeName().compareTo("RefRuleGroup")==0)||(setDOMNode.getNodeName().compareTo("RefRule")==0)) 
        {
            setDOMNode = setDOMNode.getParentNode();
        }
        
        // get Policy name & into hashtable
        if(setDOMNode.getNodeName().compareTo("PolicyStatement")==0)         
        {
            // A per-statement policy name joins the parent policy name and the Identity name. For
            // example, "Default" and "Sales" give "Default:Sales".
            policyName = DOMUtil.getAttr(setDOMNode.getParentNode(), "name");
            Node idNode = DOMUtil.getNode(setDOMNode,"Identity");
            policyName = policyName + ":" + DOMUtil.getAttr(idNode,"name");
            
        }
        else  if (setDOMNode.getNodeName().compareTo("Policy")==0)  // for global policy settings
        {
            policyName = DOMUtil.getAttr(setDOMNode,"name");
        }
        
        data.put("POLICY_NAME", policyName);

        String ruleGroup = new String();
        String ruleName = new String();

        // For an existing RefRule, searches every rule under every RuleSet child for a matching ID
        // and builds "group:rule". A later match overwrites an earlier one; with no match,
        // ruleName keeps its initial value.
        if (m_Settings.getDOMNode().getNodeName().equals("RefRule")) 
        {
            String tempRuleID = DOMUtil.getAttr(m_Settings.getDOMNode(), "ID");
            Node ruleSet = DOMUtil.getNode(m_Settings.getRulesDoc(), 
                                           "RuleSet");
            NodeList ruleGroups = (ruleSet.getChildNodes());
            for (int i1 = 0; i1 < ruleGroups.getLength(); i1++) 
            {
                NodeList rules = ruleGroups.item(i1).getChildNodes();
                for (int i2 = 0; i2 < rules.getLength(); i2++) 
                {
                    Node r = rules.item(i2);
                    if (tempRuleID != null && tempRuleID.equals(DOMUtil.getAttr(r, "ID"))) 
                    {
                        ruleName = DOMUtil.getAttr(ruleGroups.item(i1), 
                            "name") + ":" + 
                            DOMUtil.getAttr(r, "name");
                    }
                }
            }
        } 
        else if (m_Settings.getDOMNode().getNodeName().equals("RefRuleGroup")) 
        {
            String tempRuleID = DOMUtil.getAttr(m_Settings.getDOMNode(), "ID");
            Node ruleSet = DOMUtil.getNode(m_Settings.getRulesDoc(), 
                                           "RuleSet");
            NodeList ruleGroups = (ruleSet.getChildNodes());
            for (int i1 = 0; i1 < ruleGroups.getLength(); i1++) 
            {
                if (tempRuleID != null && tempRuleID.equals(DOMUtil.getAttr(ruleGroups.item(i1), "ID"))) 
                {
                    ruleGroup = DOMUtil.getAttr(ruleGroups.item(i1), "name");
                }
            }
        } 
        else 
        {
            // For a new selection, names are comma-joined. For example, groups A and B give "A,B",
            // and rules give "Mail:Size,Mail:Type".
            for (int rgs = 0; rgs < getSelectedRuleGroups().length; rgs++) 
            {
                if (rgs > 0)
                    ruleGroup = ruleGroup + ",";
                ruleGroup = ruleGroup + getSelectedRuleGroups()[rgs].toString();
            }

            for (int rls = 0; rls < getSelectedRuleNames().length; rls++) 
            {
                if (rls > 0)
                    ruleName = ruleName + ",";
                ruleName = ruleName + getSelectedRuleNames()[rls].toString();
            }
        }

        data.put("RULE_GROUP", ruleGroup);
        data.put("RULE_NAME", ruleName);
        // The action text comes from the pane as it is after saveAndValidate.
        data.put("ACTION_NAME", propsPanel.getActions());
        
        // The helper's answer decides whether OK may proceed.
        return m_Settings.getApplicationHelper().doValidate("CONTENT_RULE_ASSIGN",true, data);
    }
    
    /**
     * The order is fixed: the tree snapshots its selection, the pane saves, application validation
     * runs, and only then is the DOM changed. Any false result returns early with the dialog still
     * open.
     */
    void buttonOK_actionPerformed() 
    {

        if (m_Settings.isNew()) 
        {
            if (!treePanel.saveAndValidate())
                return;
            if (!propsPanel.saveAndValidate())
                return;
            //check if there are rules selected
            //else will validate action only in a rulegroup.
            if (treePanel.isRuleSelected() && !doApplicationValidation())
                return;
            // A false result, the 1000-element limit, keeps the dialog open and m_OK false.
            if (addNewObject()) 
            {
                    m_OK = true;
                    this.dispose();
            }
        } 
        else 
        {
            // When editing, application validation runs on every OK, whatever is selected.
            if (!propsPanel.saveAndValidate())
                return;
            if (!doApplicationValidation())
                return;
            else  //only modify obj if validation passed.
            {
                m_OK = true;
                modifyObject();
                this.dispose();
            }
        }
    }

    /**
     * Cancel closes the dialog without touching the DOM.
     */
    void buttonCancel_actionPerformed() 
    {
        m_OK = false;
        this.dispose();
    }

    /**
     * Opens the fixed help topic, or does nothing when Settings has no application helper.
     */
    void buttonHelp_actionPerformed() 
    {
        IApplicationHelper helpFile = m_Settings.getApplicationHelper();
        if (helpFile != null)
        {
            helpFile.doHelp("POLICYSTATEMENT/PROPERTIES");
        }

    }

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout contentLayout = new BorderLayout();

    /**
     * Lays out the help bar at the top, the tree and properties in the centre, and OK and Cancel
     * at the bottom. It reads res and m_Settings, so both must be set first.
     */
    void jbInit() throws Exception 
    {
        buttonOK.setMaximumSize(new Dimension(150, 27));
        buttonOK.setMinimumSize(new Dimension(73, 27));
        buttonOK.setPreferredSize(new Dimension(80, 25));
        buttonOK.setMargin(new Insets(2, 7, 2, 7));
        buttonOK.setText(res.getString("OK"));
        buttonOK.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                buttonOK_actionPerformed();
            }
        });
        buttonCancel.setPreferredSize(new Dimension(80, 25));
        buttonCancel.setMargin(new Insets(2, 7, 2, 7));
        buttonCancel.setText(res.getString("Cancel"));
        buttonCancel.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                buttonCancel_actionPerformed();
            }
        });
        okPanel.setBorder(BorderFactory.createEtchedBorder());
        okPanel.setMinimumSize(new Dimension(113, 25));
        okPanel.setPreferredSize(new Dimension(400, 38));
        okPanel.add(buttonOK, null);
        okPanel.add(buttonCancel, null);
        
        // Visible only when AbstractSettings.getPolicyLevelHelp() returns false.
        buttonHelp.setVisible(!AbstractSettings.getPolicyLevelHelp());
        buttonHelp.setBorder(BorderFactory.createLineBorder(Color.black));
        buttonHelp.setBorderPainted(false);
        buttonHelp.setFocusPainted(false);
        buttonHelp.setDefaultCapable(false);
        buttonHelp.setIcon(m_Settings.getHelpIcon());

        buttonHelp.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e) 
            {
                buttonHelp_actionPerformed();
            }
        });

        helpPanel.setLayout(gridBagLayout1);
        helpPanel.setMinimumSize(new Dimension(400, 26));
        helpPanel.setPreferredSize(new Dimension(400, 26));
        // A weightx of 1.0 with the EAST anchor pushes the help button to the right edge; ipady
        // adds 10 pixels of height.
        helpPanel.add(buttonHelp, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                                         ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 4), 0, 10));

        contentLayout.setHgap(0);
        contentLayout.setVgap(0);
        mainPanel.setLayout(contentLayout);
        // The tree appears only when adding; editing shows the properties pane alone.
        if (m_Settings.isNew()) 
        {
            mainPanel.add(treePanel, BorderLayout.NORTH);
            mainPanel.add(propsPanel, BorderLayout.CENTER);
        } 
        else 
        {
            mainPanel.add(propsPanel, BorderLayout.CENTER);
        }

        contentPanel.setLayout(borderLayout1);
        contentPanel.add(okPanel, BorderLayout.SOUTH);
        contentPanel.add(helpPanel, BorderLayout.NORTH);
        contentPanel.add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(contentPanel);
        // Enter triggers OK through the root pane's default button.
        getRootPane().setDefaultButton(buttonOK);
        this.setResizable(false);
        // The dialog is always made modal here, whatever modal value was passed to the
        // constructor.
        this.setModal(true);
    }

    JPanel mainPanel = new JPanel();
    
    JPanel helpPanel = new JPanel();
    JPanel contentPanel = new JPanel();
    TreePanel treePanel = null;
    PropertiesPane propsPanel = null;
    JPanel okPanel = new JPanel();
    JButton buttonOK = new JButton();
    JButton buttonCancel = new JButton();
    JButton buttonHelp = new JButton();
}
