package lanrafen.PoliciesDOM;

import lanrafen.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RefRuleGroup
{
    Element refRuleGroupNode;

    public RefRuleGroup(Element refRuleGroupNode_)
    {
        refRuleGroupNode = refRuleGroupNode_;
    }
    /**
     * Creates a new RefRuleGroup element in ownerDoc, enabled and in package talrenix. It
     * stays detached until element() is appended, as addRefRuleGroup does.
     */
    public RefRuleGroup(Document ownerDoc, String id, String action)
    {
        refRuleGroupNode = ownerDoc.createElement("RefRuleGroup");
        refRuleGroupNode.setAttribute("package", "talrenix");
        refRuleGroupNode.setAttribute("enabled", "1");
        setAction(action);
        refRuleGroupNode.setAttribute("ID", id);
    }

    public void setAction(String ac)
    {
        refRuleGroupNode.setAttribute("action", ac);
    }
    public String getAction()
    {
        return refRuleGroupNode.getAttribute("action");
    }
    /**
     * A non-null result marks the group as time-restricted, so addRefRuleGroup leaves it unchanged
     * and adds a new group instead.
     */
    public Element getTimeRef()
    {
        return (Element)DOMUtil.getNode(refRuleGroupNode, "RefTimeRestriction");
    }

    public Element element()
    {
        return this.refRuleGroupNode;
    }
}
