/*
 * Iterates over the Policy element children of one parent, skipping text, comments and other
 * elements, and yields a new Policy wrapper for each.
 */
package lanrafen.PoliciesDOM;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PoliciesIterator implements Iterator
{
    /**
     * Points at the next Policy child to return, or null at the end; the constructor and next()
     * both keep it that way by skipping non-Policy siblings.
     */
    Node next;
    public PoliciesIterator(Element policiesElem_)
    {
        next = policiesElem_.getFirstChild();
        while((next!=null) && !nodeIsPolicy(next))
        {
            next = next.getNextSibling();
        }
    }
    public boolean hasNext()
    {
        return (this.next!=null);
    }
    public Object next()
    {
        Node j = next;
        //update next
        if(next!=null)
        {
            next = next.getNextSibling();
        }
        while((next!=null) && !nodeIsPolicy(next))
        {
            next = next.getNextSibling();
        }
        return new Policy((Element)j);
    }
    public void remove()
    {
        throw new java.lang.UnsupportedOperationException();
    }
    private boolean nodeIsPolicy(Node node)
    {
        return (node.getNodeType()==Node.ELEMENT_NODE && node.getNodeName().equals("Policy"));
    }
}
