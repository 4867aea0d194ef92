/*
 * Wraps one Rule element of a rules DOM and reads its attributes through DOMUtil.
 */
package lanrafen.RulesDOM;

import lanrafen.DOMUtil;

import org.w3c.dom.Element;

public class Rule
{
	Element ruleElement;

	public Rule( Element ruleElement )
	{
		this.ruleElement = ruleElement;
	}


	public String getAttr( String attr )
	{
		return DOMUtil.getAttr( ruleElement, attr );
	}


	public boolean equals(Object obj)
	{
		boolean equal = false;

		if( super.equals(obj) )
			equal = true;
		else
		{
			// Falls back to comparing ID attributes as strings, so two wrappers of different
			// elements that both have ID "7" are equal.
			if( getAttr("ID").compareTo(((Rule)obj).getAttr("ID")) == 0 )
				equal = true;
		}

		return equal;
	}


	public String name()
	{
		return getAttr("name");
	}

	public String id()
	{
		return getAttr("ID");
	}
}
