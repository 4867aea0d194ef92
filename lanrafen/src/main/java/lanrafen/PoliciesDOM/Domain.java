/*
 * Wraps a Domain element and answers questions about the Policy elements in its Policies child.
 * Each lookup builds a fresh PoliciesIterator over that child, so results reflect the DOM as it
 * stands at call time and nothing is cached.
 */
package lanrafen.PoliciesDOM;

import java.util.Vector;

import lanrafen.DOMUtil;

import org.w3c.dom.Element;

public class Domain
{
    /**
     * Backing DOM element that every accessor reads from, so changes made through getElement() are
     * visible to later lookups.
     */
    Element domainElement;
    public Domain(Element domElement)
    {
        domainElement = domElement;
    }


    public Element getElement()
    {
        return this.domainElement;
    }

    /** get Policies element */
    public Element getPoliciesElement()
    {
        return (Element)DOMUtil.getNode(this.domainElement, "Policies");
    }


    public PoliciesIterator getPoliciesIterator()
    {
        return new PoliciesIterator(getPoliciesElement());
    }

    /** get policy names. */
    public Vector getPolicyNames()
    {
        // One entry per Policy in document order, so this list lines up index by index with
        // getPolicyIds().
        Vector polNames = new Vector();
        Policy policy;
        PoliciesIterator polIt = getPoliciesIterator();
        while(polIt.hasNext())
        {
            policy = (Policy)polIt.next();
            polNames.add(policy.name());
        }
        return polNames;
    }

    /** get policy ids. */
    public Vector getPolicyIds()
    {
        Vector polIds = new Vector();
        Policy policy;
        PoliciesIterator polIt = getPoliciesIterator();
        while(polIt.hasNext())
        {
            policy = (Policy)polIt.next();
            polIds.add(policy.id());
        }
        return polIds;
    }

    /** get a policy with specific ID. */
    public Policy getPolicyWithId(String ID)
    {
        PoliciesIterator it = getPoliciesIterator();
        Policy foundPolicy = null;
        Policy currPolicy;
        while(it.hasNext())
        {
            currPolicy = (Policy)it.next();
            // Stops at the first match, so with duplicate IDs the earliest Policy wins; null is
            // returned when none matches.
            if(currPolicy.id().equals(ID))
            {
                foundPolicy = currPolicy;
                break;
            }
        }
        return foundPolicy;
    }
}
