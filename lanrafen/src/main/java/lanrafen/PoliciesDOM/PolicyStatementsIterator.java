/*
 * Walks the PolicyStatement element children of one Policy element in document order, skipping
 * every other node, and wraps each in a new PolicyStatement.
 */
package lanrafen.PoliciesDOM;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PolicyStatementsIterator implements Iterator
{
    Node next;
    public PolicyStatementsIterator(Element policyElem)
    {
        next = policyElem.getFirstChild();
        while((next!=null) && !nodeIsPolicyStatement(next))
        {
            next = next.getNextSibling();
        }
    }
    public boolean hasNext()
    {
        return (this.next!=null);
    }
    /**
     * Returns the pending node and advances to the following PolicyStatement sibling; callers
     * check hasNext() first, because the pending node is wrapped as it is.
     */
    public Object next()
    {
        Node j = next;
        //update next
        if(next!=null)
        {
            next = next.getNextSibling();
        }
        while((next!=null) && !nodeIsPolicyStatement(next))
        {
            next = next.getNextSibling();
        }
        return new PolicyStatement((Element)j);
    }
    public void remove()
    {
        throw new java.lang.UnsupportedOperationException();
    }
    private boolean nodeIsPolicyStatement(Node node)
    {
        return (node.getNodeType()==Node.ELEMENT_NODE && node.getNodeName().equals("PolicyStatement"));
    }
}
