/*
 * Wraps a rules Document whose RuleGroup elements sit under the node that DOMUtil finds as
 * RuleSet. Lookups and attribute collection walk those RuleGroup children through
 * RuleGroupsIterator in document order.
 */
package lanrafen.RulesDOM;

import java.util.Vector;

import lanrafen.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RulesDoc
{
	Document rulesDoc;

	public RulesDoc( Document rulesDoc )
	{
		this.rulesDoc = rulesDoc;
	}

	/**
	 * The new element is not attached yet; pass its getElement() to addRuleGroup to insert it
	 * under RuleSet.
	 */
	public RuleGroup createRuleGroup()
	{
		return new RuleGroup( rulesDoc.createElement("RuleGroup") );
	}


	/**
	 * Returns the first group whose ID equals the argument, or null.
	 */
	public RuleGroup findRuleGroupById( String ruleGroupId )
	{
		RuleGroupsIterator i = getRuleGroupsIterator();

		while( i.hasNext() )
		{
			RuleGroup ruleGroup = (RuleGroup)i.next();
			
			if( ruleGroup.getAttr("ID").equals(ruleGroupId) )
				return ruleGroup;
		}

		return null;
	}	


	public RuleGroupsIterator getRuleGroupsIterator()
	{
		return new RuleGroupsIterator( this );
	}


	/**
	 * Each group contributes one entry, duplicates included.
	 */
	public Vector getRuleGroupAttrs( String ruleGroupAttr )
	{
		Vector ruleGroupAttrs = new Vector();
		RuleGroupsIterator i =  new RuleGroupsIterator(this);

		while( i.hasNext() )
		{
			RuleGroup ruleGroup = (RuleGroup)i.next();
			ruleGroupAttrs.add( ruleGroup.getAttr(ruleGroupAttr) );
		}
		return ruleGroupAttrs;		
	}


	public void addRuleGroup( Element ruleGroup )
	{
		getRuleSetNode().appendChild( ruleGroup );
	}


	public Node getRoot()
	{
		return rulesDoc;
	}


	public Node getRuleSetNode()
	{
		return DOMUtil.getNode( rulesDoc, "RuleSet" );	
	}
}
