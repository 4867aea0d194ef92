package lanrafen.RulesDOM;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Walks only the direct children of the RuleSet node and yields elements named RuleGroup, skipping
 * all other nodes. next always holds the upcoming RuleGroup, or null when done.
 */
public class RuleGroupsIterator
	implements Iterator
{
	Node next;


	public RuleGroupsIterator( RulesDoc rulesDoc )
	{
		next = rulesDoc.getRuleSetNode().getFirstChild();

		// advance to first RuleGroup element.  Since a RuleSet node may
		// have other element nodes beside the RuleGroup nodes.
		//
		while( next != null && ! nodeIsRuleGroup(next) )
			next = next.getNextSibling();
	}


	public boolean hasNext()
	{
		return next != null ? true : false; 
	}


	public Object next()
	{
		Node tmp = next;

		if( next != null )
			next = next.getNextSibling();

		// advance to next RuleGroup element.  Since a RuleSet node may have
		// other element nodes beside the RuleGroup nodes.
		//
		while( next != null && ! nodeIsRuleGroup(next) )
			next = next.getNextSibling();

		return new RuleGroup((Element)tmp);
	}


	public void remove()
	{
		throw new UnsupportedOperationException();
	}


	private boolean nodeIsRuleGroup( Node node )
	{
		return node.getNodeType() == Node.ELEMENT_NODE &&
			   node.getNodeName().equals( "RuleGroup" );
	}
}
