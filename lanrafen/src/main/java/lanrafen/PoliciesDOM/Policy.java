/*
 * Wraps a Policy element, reading its attributes on demand and reaching its PolicyStatement
 * children either by a direct sibling walk or through PolicyStatementsIterator. The two Vector
 * methods walk the statements in the same order, so their entries correspond index by index.
 */
package lanrafen.PoliciesDOM;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Policy
{
    Element policyElement;
    public Policy(Element pol)
    {
        policyElement = pol;
    }
    public String name()
    {
        return policyElement.getAttribute("name");
    }
    public String id()
    {
        return policyElement.getAttribute("ID");
    }
    public String type()
    {
        return policyElement.getAttribute("type");
    }
    public String packageName()
    {
        return policyElement.getAttribute("package");
    }
    public String direction()
    {
        return policyElement.getAttribute("direction");
    }

    /** get the first policy statement whose Identity has the given ID. */
    public PolicyStatement getPolicyStatement(String groupId)
    {
        PolicyStatement foundStatement = null;
        PolicyStatement currStatement;
        Node child = policyElement.getFirstChild();
        while(child!=null)
        {
            // Unlike GlobalSettings.getPolicyStatement, this stops at the first statement whose
            // Identity ID matches groupId, and it returns null if none does.
            if(child.getNodeName().equals("PolicyStatement"))
            {
                currStatement = new PolicyStatement((Element)child);
                if(currStatement.getIdentityWithId(groupId)!=null)
                {
                    foundStatement = currStatement;
                    break;
                }
            }
            child = child.getNextSibling();
        }

        return foundStatement;
    }
    public Vector getPolicyStatementIdNames()
    {
        Vector ids = new Vector();
        PolicyStatementsIterator it = getPolicyStatementsIterator();
        PolicyStatement statement;
        while(it.hasNext())
        {
            statement = (PolicyStatement)it.next();

            ids.add(statement.getIdentityRef().name());
        }
        return ids;
    }
    public Vector getPolicyStatementIdIds()
    {
        Vector ids = new Vector();
        PolicyStatementsIterator it = getPolicyStatementsIterator();
        PolicyStatement statement;
        while(it.hasNext())
        {
            statement = (PolicyStatement)it.next();
            ids.add(statement.getIdentityRef().id());
        }
        return ids;
    }
    public PolicyStatementsIterator getPolicyStatementsIterator()
    {
        // Each call returns a fresh iterator that starts at the first PolicyStatement child, so
        // callers can iterate repeatedly.
        return new PolicyStatementsIterator(this.policyElement);
    }
    /**
     * Exposes the live element; GlobalSettings uses it to scan this Policy's children directly.
     */
    public Element element()
    {
        return policyElement;
    }
}
