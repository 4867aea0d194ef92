/*
 * Reads spam-scanner rules from a DOM tree: under the EngineSet root it finds the Engine whose
 * name is SpamScanner and turns each child SubProperties element named Rule into a RuleData of its
 * Name, Description and Score, kept in name order.
 */
package antispam;

import java.util.Vector;

import lanrafen.DOMUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EngineInformation
{
	Vector ruleList = new Vector();

	public EngineInformation(Node engineSet)
	{
		// A null node or a tree without EngineSet leaves the rule list empty.
		if (engineSet == null)
			return;

		Node engSetNode = DOMUtil.getRoot(engineSet, "EngineSet");
		if (engSetNode == null)
			return;

		// find the <Engine name="SpamScanner"> node
		Node n = DOMUtil.locateNodeByAttribute(engSetNode, "Engine", "name", "SpamScanner");
		
		if (n != null)
		{
			// iterate the <Engine name="SpamScanner"> node looking for Rules
			NodeList nl = n.getChildNodes();

			for (int i = 0; i < nl.getLength(); i++)
			{
				Node e = nl.item(i);

				if (e.getNodeName().equals("SubProperties"))
				{
					if (DOMUtil.getAttr(e, "name").equals("Rule"))
					{
						String rn = DOMUtil.getNamedAttr(e, "Name");
						String rd = DOMUtil.getNamedAttr(e, "Description");
						String rs = DOMUtil.getNamedAttr(e, "Score");
						
						RuleData rd_ = new RuleData(rn,rd,rs);

						insertRuleIntoVector(rd_);
					}
				}
			}
		}
	}

	/**
	 * Walks the list to the first rule whose name sorts after the new one and inserts there, else
	 * appends; equal names land after existing ones, so [a, c] plus b gives [a, b, c].
	 */
	void insertRuleIntoVector(RuleData rd_)
	{
		boolean inserted = false;
		int i = 0;

		while (i < ruleList.size() && inserted == false)
		{
			RuleData rd1 = (RuleData)ruleList.get(i);

			if (rd1.m_Name.compareTo(rd_.m_Name) > 0)
			{
				ruleList.insertElementAt(rd_, i);
				inserted = true;
			}
			else
				i++;
		}
		if (inserted == false)
			ruleList.add(rd_);
	}

	public Vector getRuleList()
	{
		return ruleList;
	}
}
