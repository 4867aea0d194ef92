package lanrafen.RulesDOM;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Walks only the direct children of a RuleGroup and yields Rule elements in document order; nested
 * elements are not visited, and remove() is unsupported.
 */
public class RulesIterator
	implements Iterator
{
	Node next;


	public RulesIterator( RuleGroup ruleGroup )
	{
		next = ruleGroup.getElement().getFirstChild();

		// advance to first Rule element.  Since a RuleGroup node may
		// have other element nodes beside the Rule nodes.
		//
		while( next != null && ! nodeIsRule(next) )
			next = next.getNextSibling();
	}


	public boolean hasNext()
	{
		return next != null ? true : false; 
	}


	public Object next()
	{
		Node tmp = next;

		// Step past the node being returned first, so the skip loop lands on the following Rule.
		if( next != null )
			next = next.getNextSibling();

		// advance to next Rule element.  Since a RuleGroup node may have
		// other element nodes beside the Rule nodes.
		//
		while( next != null && ! nodeIsRule(next) )
			next = next.getNextSibling();

		return new Rule((Element)tmp);
	}


	public void remove()
	{
		throw new UnsupportedOperationException();
	}


	private boolean nodeIsRule( Node node )
	{
		return node.getNodeType() == Node.ELEMENT_NODE &&
			   node.getNodeName().equals( "Rule" );
	}
}
