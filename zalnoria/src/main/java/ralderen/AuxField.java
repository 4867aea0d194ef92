/*
 * Wraps one DOM node, reading its name and ID attributes and removing it from its parent.
 */
package ralderen;

import lanrafen.DOMUtil;

import org.w3c.dom.Node;

public class AuxField {

	Node m_Node = null;

	public AuxField(Node node)
	{
		m_Node = node;
	}

	public String toString()
	{
		return(DOMUtil.getAttr(m_Node, "name"));
	}

	public String getID()
	{
		return(DOMUtil.getAttr(m_Node, "ID"));
	}

	public Node getNode()
	{
		return(m_Node);
	}

	public void delete()
	{
		// DOM getParentNode returns null for a node that is already detached, so calling this
		// twice throws NullPointerException.
		m_Node.getParentNode().removeChild(m_Node);
	}
}
