/*
 * Wraps one GlobalSettings element and finds its direct Policy children with a PoliciesIterator
 * built on the element itself, not on a nested Policies child. getPolicyStatement first resolves a
 * Policy by ID through getPolicy, then scans that Policy's children.
 */
package lanrafen.PoliciesDOM;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class GlobalSettings
{
    Element globalSettingsElement;
    public GlobalSettings(Element gsElement)
    {
        globalSettingsElement = gsElement;
    }

    public Element getElement()
    {
        return this.globalSettingsElement;
    }

    /** get the policy with the given ID, or null if there is none. */
    public Policy getPolicy(String id)
    {
        Object found = null;
        PoliciesIterator polIt = getPoliciesIterator();
        while(polIt.hasNext())
        {
            Policy currPol = (Policy)polIt.next();
            // compareTo returns 0 exactly when the strings are equal, and the first matching
            // Policy is returned.
            if(currPol.id().compareTo(id)==0)
            {
                found = currPol;
                break;
            }
        }
        return (Policy)found;
    }

    /** get the last PolicyStatement of the policy with the given ID. */
    public PolicyStatement getPolicyStatement(String groupId)
    {
        PolicyStatement foundStatement = null;
        Policy policy = getPolicy(groupId);
        if(policy!=null)
        {
            Node child = policy.element().getFirstChild();
            while(child!=null)
            {
                // There is no break here, so each later PolicyStatement overwrites the earlier
                // one; with three statements the third is returned.
                if(child.getNodeName().equals("PolicyStatement"))
                {
                    foundStatement = new PolicyStatement((Element)child);
                }
                child = child.getNextSibling();
            }
        }

        return foundStatement;
    }

    public PoliciesIterator getPoliciesIterator()
    {
        return new PoliciesIterator(globalSettingsElement);
    }
}
