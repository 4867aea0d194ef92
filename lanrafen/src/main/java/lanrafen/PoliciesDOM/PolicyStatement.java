/*
 * Wraps a PolicyStatement element: it reads the Identity child and manages the RefRule and
 * RefRuleGroup children by ID. The find methods collect every matching child in document order and
 * the contains methods test those results. The add methods reuse an existing reference that has no
 * RefTimeRestriction, or else append a newly created one to this element.
 */
package lanrafen.PoliciesDOM;

import java.util.Vector;

import lanrafen.DOMUtil;
import lanrafen.RulesDOM.RuleGroup;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PolicyStatement
{
    Element policyStatementElement;
    public PolicyStatement(Element statement)
    {
        policyStatementElement = statement;
    }
    public IdentityRef getIdentityRef()
    {
        return new IdentityRef((Element)DOMUtil.getNode(policyStatementElement, "Identity"));
    }

    public Element getIdentityWithId(String ID)
    {
        Element identity = (Element)DOMUtil.getNode(policyStatementElement, "Identity");
        // Returns the Identity element only when its ID attribute matches; null covers both a
        // missing Identity and a different ID, which Policy.getPolicyStatement relies on.
        if((identity!=null) && identity.getAttribute("ID").equals(ID))
        {
            return identity;
        }
        return null;
    }
    public String getIdentityName()
    {
        String identityName = null;
        Element identity = (Element)DOMUtil.getNode(policyStatementElement, "Identity");
        if(identity!=null)
        {
            identityName = DOMUtil.getAttr(identity, "name");
        }
        return identityName;
    }

    public Document getOwnerDocument()
    {
        return policyStatementElement.getOwnerDocument();
    }

    public Element getElement()
    {
        return this.policyStatementElement;
    }

    public boolean containsGroup(String groupID)
    {
        boolean contains = false;
        RefRuleGroup[] groups = findRefRuleGroupById(groupID);
        if((groups != null) && (groups.length > 0))
        {
            contains = true;
        }
        return contains;
    }
    public RefRuleGroup addRefRuleGroup(String groupID, String action)
    {
        boolean needToAddRefGroup = true;
        RefRuleGroup addedGroup = null;
        RefRuleGroup[] groups = findRefRuleGroupById(groupID);
        if((groups!=null) && (groups.length !=0))
        {
            for(int c=0; c<groups.length; c++)
            {
                // Only groups without a RefTimeRestriction are reused, and since the loop does not
                // break, every such group gets the new action and the last one is returned. For
                // example, with g1 timed and g1 untimed, the untimed one is updated and nothing is
                // appended; if both are timed, a new untimed group is appended.
                if(groups[c].getTimeRef()==null)
                {
                    needToAddRefGroup = false;
                    addedGroup = groups[c];
                    addedGroup.setAction(action);
                }
            }
        }
        if(needToAddRefGroup)
        {
            // The new element is created in this statement's own document, as appendChild
            // requires, and is then placed after the existing children.
            addedGroup = new RefRuleGroup(policyStatementElement.getOwnerDocument(), groupID, action);
            policyStatementElement.appendChild(addedGroup.element());
        }
        return addedGroup;
    }
    public RefRuleGroup[] findRefRuleGroupById(String id)
    {
        Vector found = new Vector();
        RefRuleGroup refRuleGroup;
        NodeList children = this.policyStatementElement.getChildNodes();
        Node child;
        for(int c=0; c<children.getLength(); c++)
        {
            child = children.item(c);
            // Only direct children are examined; a matching node name implies an element node,
            // which the cast to Element depends on.
            if(child.getNodeName().equals("RefRuleGroup"))
            {
                if(((Element)child).getAttribute("ID").equals(id))
                {
                    refRuleGroup = new RefRuleGroup((Element)child);
                    found.add(refRuleGroup);
                }
            }
        }
        // Never returns null: when nothing matches, the result is a zero-length array.
        RefRuleGroup[] foundArr = new RefRuleGroup[found.size()];
        return (RefRuleGroup[])found.toArray(foundArr);
    }

    public boolean containsRule(String ID)
    {
        boolean contains = false;
        RefRule[] containedRules = findRefRuleById(ID);
        if(containedRules!=null && containedRules.length>0)
        {
            contains = true;
        }
        return contains;
    }
    public boolean containsAnyRule(RuleGroup ruleGroup)
    {
        boolean contains = false;
        Vector ruleIds = ruleGroup.getRuleAttrs("ID");
        for(int l=0; l<ruleIds.size(); l++)
        {
            // Stops at the first rule ID from ruleGroup that this statement references.
            if(containsRule((String)ruleIds.get(l)))
            {
                contains = true;
                break;
            }
        }
        return contains;
    }
    public RefRule addRefRule(String id, String action)
    {
        boolean needToAddRef = true;
        RefRule refRule = null;
        RefRule[] refRules = findRefRuleById(id);
        if(refRules!=null  && refRules.length!=0)
        {
            for(int c=0; c<refRules.length; c++)
            {
                // Follows the same reuse rule as addRefRuleGroup: every untimed RefRule with this
                // ID gets the action and the last one is returned; otherwise a new one is
                // appended.
                if(refRules[c].getTimeRef()==null)
                {
                    needToAddRef = false;
                    refRule = refRules[c];
                    refRule.setAction(action);
                }
            }
        }
        if(needToAddRef)
        {
            refRule = new RefRule(this.policyStatementElement.getOwnerDocument(), id, action);
            this.policyStatementElement.appendChild(refRule.element());
        }
        return refRule;
    }
    public RefRule[] findRefRuleById(String id)
    {
        Vector found = new Vector();
        RefRule refRule;
        NodeList children = policyStatementElement.getChildNodes();
        Node child;
        for(int c=0; c<children.getLength(); c++)
        {
            child = children.item(c);
            if(child.getNodeName().equals("RefRule"))
            {
                if(((Element)child).getAttribute("ID").equals(id))
                {
                    refRule = new RefRule((Element)child);
                    found.add(refRule);
                }
            }
        }
        RefRule[] foundArr = new RefRule[found.size()];
        return (RefRule[])found.toArray(foundArr);
    }

    public Policy getOwnerPolicy()
    {
        // Assumes the parent is the Policy element, and builds a new wrapper on each call.
        return new Policy((Element)policyStatementElement.getParentNode());
    }
}
