package lanrafen.PoliciesDOM;

import lanrafen.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RefRule
{
    Element refRuleGroup;
    public RefRule(Element refRuleGrp)
    {
        refRuleGroup= refRuleGrp;
    }
    /**
     * Builds a detached RefRule in ownerDoc, enabled and in package talrenix. The caller
     * must append element() to place it in the tree, as addRefRule does.
     */
    public RefRule(Document ownerDoc, String ID, String action)
    {
        refRuleGroup = ownerDoc.createElement("RefRule");
        refRuleGroup.setAttribute("package", "talrenix");
        refRuleGroup.setAttribute("enabled", "1");
        setAction(action);
        refRuleGroup.setAttribute("ID", ID);
    }
    public void setAction(String action)
    {
        refRuleGroup.setAttribute("action", action);
    }
    public String getAction()
    {
        return refRuleGroup.getAttribute("action");
    }
    /**
     * A non-null result marks a time-restricted reference, which addRefRule will not reuse.
     */
    public Element getTimeRef()
    {
        return (Element)DOMUtil.getNode(refRuleGroup, "RefTimeRestriction");
    }

    public Element element()
    {
        return this.refRuleGroup;
    }
}
