/*
 * Wraps a RuleGroup element and provides lookup, attribute collection and adding and removing of
 * the Rule elements under it. Reads go through RulesIterator, which visits only the element's Rule
 * children in document order. Attribute reads go through DOMUtil. The group's parent node is
 * treated as its rule set.
 */
package lanrafen.RulesDOM;

import java.util.Vector;

import lanrafen.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RuleGroup
{
	Element ruleGroupElement;

	public RuleGroup( Element ruleGroupElement )
	{
		this.ruleGroupElement = ruleGroupElement;
	}	


	public Element getElement()
	{
		return ruleGroupElement;
	}	


	/**
	 * Linear scan in document order; returns the first Rule whose ID matches exactly, or null when
	 * none does.
	 */
	public Rule findRuleById( String ruleId )
	{
		RulesIterator i = getRulesIterator();

		while( i.hasNext() )
		{
			Rule rule = (Rule)i.next();
			
			if( rule.getAttr("ID").compareTo(ruleId) == 0 )
				return rule;
		}

		return null;
	}	


	public Node getRuleSet()
	{
		return ruleGroupElement.getParentNode();
	}


	/**
	 * Creates a Rule element in the owning document but does not attach it; addRule must be called
	 * to place it in this group.
	 */
	public Element createRule()
	{
		Document doc = ruleGroupElement.getOwnerDocument();
		return doc.createElement( "Rule" );
	}


	public void removeRule( Element ruleElement )
	{
		ruleGroupElement.removeChild( ruleElement );
	}


	public RulesIterator getRulesIterator()
	{
		return new RulesIterator( this );
	}


	/**
	 * One entry per Rule child in document order, so duplicate values are kept.
	 */
	public Vector getRuleAttrs( String ruleAttr )
	{
		Vector ruleAttrs = new Vector();
		RulesIterator i = getRulesIterator();

		while( i.hasNext() )
		{
			Rule rule = (Rule)i.next();
			ruleAttrs.add( rule.getAttr(ruleAttr) );
		}
		return ruleAttrs;
	}


	public String getAttr( String attr )
	{
		return DOMUtil.getAttr( ruleGroupElement, attr );
	}


	public void addRule( Element element )
	{
		ruleGroupElement.appendChild( element );
	}


	public boolean equals(Object obj)
	{
		boolean equal = false;

		if( super.equals(obj) )
			equal = true;
		else
		{
			if( getAttr("ID").compareTo(((RuleGroup)obj).getAttr("ID")) == 0 )
				equal = true;
		}

		return equal;
	}


	public String id()
	{
		return getAttr("ID");
	}

	public String name()
	{
		return getAttr("name");
	}


	/**
	 * Clears foundRules, then adds the first superset Rule for each ID in this group; returns
	 * false if any ID has no match. For example, IDs {1,2} against superset {2} leaves foundRules
	 * holding rule 2 and returns false.
	 */
	public boolean allRulesFoundInSuperset( Rule[] rulesSuperset, Vector foundRules )
	{
		boolean found = true;
		int i, ii;

		foundRules.clear();

		Vector ruleIds = getRuleAttrs("ID");

		for( i = 0; i < ruleIds.size(); i++ )
		{
			for( ii = 0; ii < rulesSuperset.length; ii++ )
			{
				if( rulesSuperset[ii].id().compareTo((String)ruleIds.get(i)) == 0 )
				{
					foundRules.add( rulesSuperset[ii] );
					break;
				}
			}
			// The inner loop only reaches the array length when no break happened, meaning no Rule
			// in the superset had this ID.
			if( ii == rulesSuperset.length )
			{
				found = false;
			}
		}

		return found;
	}	
}
