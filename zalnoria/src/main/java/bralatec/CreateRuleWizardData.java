/*
 * Holds the choices a user makes in the rule-creation wizard and, once they are complete, writes
 * them into the policy documents. Wizard pages record policy nodes, rule groups, individual rules
 * and an action picker through the setters and adders. The summary page reads these back as arrays
 * or display names and then calls assignRules. assignRules resolves each selected policy node to a
 * PolicyStatement and passes it, with every selected rule group, to assignRulesToPolicy. That
 * method adds either a group reference or individual rule references, using the picker's action
 * string. The res and xmlRes fields must be filled in before toString, getPolicyName or the
 * assignment run.
 */
package bralatec;

import interfaces.IApplicationHelper;

import java.util.Vector;

import javax.swing.ImageIcon;

import lanrafen.ActionPickerDialog;
import lanrafen.PoliciesDOM.PoliciesDoc;
import lanrafen.PoliciesDOM.Policy;
import lanrafen.PoliciesDOM.PolicyStatement;
import lanrafen.PoliciesXML;
import lanrafen.RulesDOM.Rule;
import lanrafen.RulesDOM.RuleGroup;
import lanrafen.RulesDOM.RulesDoc;
import lanrafen.ShortcutResourceBundle;
import lanrafen.XMLResourceLoader;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CreateRuleWizardData
{
    //Resources from the app
    ShortcutResourceBundle res;
    /**
     * Source for the XMLResourceLoader that getPolicyName creates on each call to turn identity
     * and policy names into display names.
     */
    Node xmlRes;
    ImageIcon icon;
    /**
     * Read by the summary page, which calls its doValidate before any rules are assigned.
     */
    IApplicationHelper appHelper;
    
    //Recorded user choices
    private PoliciesDoc m_policyDoc;
    /**
     * Selected policy nodes, each either a Policy element or a PolicyStatement element; selection
     * order is kept and is the order that getSelectedPolicies and getPolicyNames return.
     */
    private Vector m_selectedPolicyNodes = new Vector();
    /**
     * Cleared to null by removeSelectedPolicy when the last selected policy is removed.
     */
    private String m_selectedPolicyType;
    private RulesDoc m_rules;
    /**
     * Non-null once setCreatedRuleGroup has run, which is exactly what isRuleGroupCreated reports.
     */
    private RuleGroup m_createdRuleGroup = null;
    private Vector m_selectedRuleGroups = new Vector();
    /**
     * Set to true by addSelectedRule and setSelectedRules; no method here sets it back to false,
     * so it stays true even if the rule list later becomes empty.
     */
    private boolean m_selectIndividualRules = false;
    private Vector m_selectedRules = new Vector();
    /**
     * Supplies the action string passed with every group or rule reference in assignRulesToPolicy,
     * so it must be set before assignRules.
     */
    private ActionPickerDialog m_selectedActions;
    
    
    public CreateRuleWizardData()
    {
    }
        
    public void addSelectedRule(Rule r)
    {
        m_selectIndividualRules = true;
        m_selectedRules.add(r);
    }
    
    public void setSelectedRules(Vector rules)
    {
        m_selectIndividualRules = true;
        // Stores the caller's Vector itself, so later changes the caller makes to it show up here,
        // and it replaces anything added earlier through addSelectedRule.
        m_selectedRules = rules;
    }
    
    public Rule[] getSelectedRules()
    {
        // Sizing the array exactly lets toArray fill it in place; with no rules the empty array is
        // returned as is, never null.
        Rule[] rulesArray = new Rule[m_selectedRules.size()];
        if(rulesArray.length > 0)
            rulesArray = (Rule[])m_selectedRules.toArray(rulesArray);
        return rulesArray;
    }
    
    public boolean isIndividualRulesSelected()
    {
        return m_selectIndividualRules;
    }

    
    public void setSelectedRuleGroups(Vector rulegroups)
    {
        // Replaces the list outright, which also drops a group added by setCreatedRuleGroup unless
        // the new Vector holds it.
        m_selectedRuleGroups = rulegroups;
    }
    
    public RuleGroup[] getSelectedRuleGroups()
    {
        RuleGroup[] ruleGroupsArray = new RuleGroup[m_selectedRuleGroups.size()];
        if(ruleGroupsArray.length > 0)
            ruleGroupsArray = (RuleGroup[])m_selectedRuleGroups.toArray(ruleGroupsArray);
        return ruleGroupsArray;
    }
    
    
    public void setCreatedRuleGroup(RuleGroup g)
    {
        m_createdRuleGroup = g;
        // The created group also joins the selected groups, so assignRules handles it like any
        // picked group; calling this twice adds the group twice.
        m_selectedRuleGroups.add(m_createdRuleGroup);
    }
    
    public RuleGroup getCreatedRuleGroup()
    {
        return m_createdRuleGroup;
    }
    
    public boolean isRuleGroupCreated()
    {
        return m_createdRuleGroup != null;
    }
    
    public boolean isRuleGroupSelected()
    {
        boolean isRuleGroupSelected = false;
        if(m_selectedRuleGroups.size() > 0)
            isRuleGroupSelected = true;
        return isRuleGroupSelected;
    }
    
    
    public void setRulesDoc(RulesDoc doc)
    {
        m_rules = doc;
    }
    
    public RulesDoc getRulesDoc()
    {
        return m_rules;
    }
    
    
    public void setPolicyDoc(PoliciesDoc doc)
    {
        m_policyDoc = doc;
    }
    
    public PoliciesDoc getPolicyDoc()
    {
        return m_policyDoc;
    }

    
    public void addSelectedPolicy(Node g)
    {
        m_selectedPolicyNodes.add(g);
    }
    
    public void removeSelectedPolicy(Node g)
    {
        m_selectedPolicyNodes.remove(g);
        // Once no policy is left selected, the remembered policy type is cleared along with it.
        if(getSelectedPolicies().length == 0)
            m_selectedPolicyType = null;
    }
    
    public Node[] getSelectedPolicies()
    {
        Node[] nodeArray = new Node[m_selectedPolicyNodes.size()];
        if(nodeArray.length > 0)
            nodeArray = (Node[])m_selectedPolicyNodes.toArray(nodeArray);
        return nodeArray;
    }
    
    public boolean isPolicySelected(Node policyNode)
    {
        return (m_selectedPolicyNodes.contains(policyNode));
    }
    
    public boolean isAPolicySelected()
    {
        return (m_selectedPolicyNodes.size() > 0);
    }
    
    public void setSelectedPolicyType(String policyType)
    {
        m_selectedPolicyType = policyType;
    }
    
    public String getSelectedPolicyType()
    {
        return m_selectedPolicyType;
    }

    
    public ActionPickerDialog getActionComponent()
    {
        return m_selectedActions;
    }
    
    public void setActionPicker(ActionPickerDialog p)
    {
        m_selectedActions = p;
    }
    
    /**
     * A "Policy" element gives its own name. Any other node is read as a PolicyStatement and is
     * named by getPolicyName, whether it holds an identity or an aux group.
     */
    public String[] getPolicyNames()
    {
        String[] policies = new String[m_selectedPolicyNodes.size()];
        for(int i=0;i<m_selectedPolicyNodes.size();i++)
        {
            // Index i in the result matches index i of the selection, so the names line up with
            // getSelectedPolicies.
            Node n = (Node)m_selectedPolicyNodes.get(i);
            String nodeName;
            // compareTo returning 0 is an exact, case-sensitive match on the element name.
            if(n.getNodeName().compareTo("Policy") == 0)
                nodeName = new Policy((Element)n).name();
            else
                nodeName = getPolicyName(new PolicyStatement((Element)n));
            policies[i] = nodeName;
        }
        
        return policies;
    }
    
    public String[] getRuleGroupNames()
    {
        String[] ruleGroups = new String[m_selectedRuleGroups.size()];
        for(int i=0;i<m_selectedRuleGroups.size();i++)
            ruleGroups[i] = ((RuleGroup)m_selectedRuleGroups.get(i)).getAttr("name");
        return ruleGroups;
    }
    
    public String[] getRuleNames()
    {
        String[] rules = new String[m_selectedRules.size()];
        for(int i=0;i<m_selectedRules.size();i++)
            rules[i] = ((Rule)m_selectedRules.get(i)).getAttr("name");
        return rules;
    }
    
    public String toString()
    {
        // Builds plain text with four localized headings (policies, rule groups, content rules,
        // actions), each followed by its names and blank lines.
        StringBuffer sb = new StringBuffer();
        
        sb.append(res.getString("policies")+"\n");
        for(int i=0;i<getPolicyNames().length;i++)
            sb.append(getPolicyNames()[i]);
        sb.append("\n");
        sb.append("\n\n");
        sb.append(res.getString("rule_groups")+"\n");
        for(int i=0;i<getRuleGroupNames().length;i++)
            sb.append(getRuleGroupNames()[i]);
        sb.append("\n");
        sb.append("\n\n");
        sb.append(res.getString("content_rules")+"\n");
        for(int i=0;i<getRuleNames().length;i++)
            sb.append(getRuleNames()[i]);
        sb.append("\n");
        sb.append("\n\n");
        sb.append(res.getString("actions")+"\n");
        // With no action picker set, only the actions heading appears.
        if(null != m_selectedActions)
        {
          for(int i=0;i<m_selectedActions.getSelectedActions().size();i++)
          {
            sb.append(m_selectedActions.getSelectedActions().get(i).toString());
          }
          sb.append(m_selectedActions.getActions());
        }
        return sb.toString();
    }

    public String validateSelections()
    {
      // Returns null, which the summary page's beforeExitToNextPage treats as the selections
      // passing this check.
      return null;
    }
    
    
    public boolean assignRules() throws RuleAssignmentException
    {
        // Returns true on completion; a conflict stops the run by letting the
        // RuleAssignmentException from assignRulesToPolicy propagate.
        Node[] selectedPolicyStatements = getSelectedPolicies();
        for(int i=0;i<selectedPolicyStatements.length;i++)
        {
            Element policyElem = (Element)selectedPolicyStatements[i];
            PolicyStatement ps = null;
            String name = policyElem.getNodeName();
            
            //We are assigning to all locations so we need to grab the global
            //policy statement from the GlobalPolicies
            if(name.compareTo("Policy") == 0)
            {
                Policy p = new Policy(policyElem);
                // The lookup uses the Policy element's owner document and p.id(), so the global
                // statement must live in the same DOM document as the policy.
                Element globalStatementNode = (Element)PoliciesXML.getGlobalPolicyStatementNode(p.element().getOwnerDocument(), p.id());
                ps = new PolicyStatement(globalStatementNode);
            }
            else if(name.compareTo("PolicyStatement") == 0)
                ps = new PolicyStatement(policyElem);
            
            // Every selected rule group, including one added by setCreatedRuleGroup, is applied to
            // this statement in selection order.
            for(int j=0;j<m_selectedRuleGroups.size();j++)
            {
                RuleGroup rg = (RuleGroup)m_selectedRuleGroups.get(j);
                assignRulesToPolicy(ps,rg);
            }
        }
        return true;
    }
    
    public void assignRulesToPolicy(PolicyStatement ps, RuleGroup rg) throws RuleAssignmentException
    {
        // rulesFound is handed to allRulesFoundInSuperset together with getSelectedRules(); when
        // that call returns false, whatever it has collected is assigned rule by rule.
        Vector rulesFound = new Vector();
        //If the user selects all rules in the ruleGroup then the route is easy
        if(rg.allRulesFoundInSuperset(getSelectedRules(), rulesFound))
        {
            //***NOTE - If this policy statement contains the ruleGroup then just reset the
            //action. This is done because the dialog can come back one page
            //and change action on rules.
            if(!ps.containsGroup(rg.id()))
            {
                //If it does not and it contains individual rules for this ruleGroup
                //then throw and alert
                if(ps.containsAnyRule(rg))
                    throw new RuleAssignmentException(getPolicyName(ps), rg.name(), res.getString("error_assigning_group"));
                else
                    ps.addRefRuleGroup(rg.id(), m_selectedActions.getActions());
            }
            else
              ps.addRefRuleGroup(rg.id(), m_selectedActions.getActions());
        }
        else if(rulesFound.size() > 0)
        {
            // If the statement already holds the whole group, the first found rule throws, so no
            // rule references are added in that case.
            for(int i=0;i<rulesFound.size();i++)
            {
                Rule r = (Rule)rulesFound.get(i);
                //***NOTE - If this policy statement contains the ruleGroup then throw a protest
                //If not just add the ruleref
                if(ps.containsGroup(rg.id()))
                    throw new RuleAssignmentException(getPolicyName(ps), r.name(), res.getString("error_assigning_rule"));
                else
                    ps.addRefRule(r.id(), m_selectedActions.getActions());
            }
        }
    }
    
    String getPolicyName(PolicyStatement ps)
    {
        // A new loader is built from xmlRes on every call. The statement's identity name is looked
        // up first, then the owner policy's name; null is returned when neither key has a value.
        XMLResourceLoader resLoader = new XMLResourceLoader(xmlRes);
        String policyName = resLoader.getValue(ps.getIdentityName());
        if(policyName == null)
            policyName = resLoader.getValue(ps.getOwnerPolicy().name());
        return policyName;
    }
}
