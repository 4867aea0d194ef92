package ralnevio;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import lanrafen.DOMUtil;
import lanrafen.PoliciesXML;
import lanrafen.PolicyMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import resources.Resources;

/**
 * Tree node that encapsulates a node of the policies DOM and
 * builds the child tree nodes for it.
 */

public class MutableDOMTreeNode extends PolicyMutableTreeNode
{
	/** DOM node we encapsulate. */

	Node    m_DomNode  = null;

	/** Display name of the DOM node we encapsulate. */

	String  m_NodeName = null;

	/** Real node name. */

	String m_NodeRealName = null;

	/** Element names of classification nodes. */

	private static final String CLASSIFICATIONS        = "Classifications";
	private static final String CLASSIFICATIONGROUP    = "ClassificationGroup";

		/** Name of the "package" name of the policies in the Default view. */

	private static final String DEFAULTVIEW        = "tallera";

	/** Icons for display in the tree control.*/

	private static Icon  m_IcGlobal = null;
	private static Icon  m_IcIdentities = null;
	private static Icon  m_IcPolicies = null;
	private static Icon  m_IcPolicy = null;
	private static Icon  m_IcPolicyStatement = null;
	private static Icon  m_IcActions = null;
	private static Icon  m_IcActionGroup = null;
	private static Icon  m_IcAuxID = null;
	private static Icon  m_IcAuxPolicyStatement = null;

	/**  Constructor - loads Icons, creates child nodes. */

	public MutableDOMTreeNode( Node _Node )
	{
		// Each node builds its whole subtree in this constructor by creating child
		// MutableDOMTreeNodes, so the tree shows the DOM only as it was when the node was built.
		super();

		try
		{
			// The icons are static and loaded by the first node built. Only m_IcGlobal is tested,
			// so if loading throws after it is set, the remaining icons stay null for the whole
			// run.
			if ( m_IcGlobal == null )
			{
				m_IcGlobal = new ImageIcon(Resources.getJarResourceFile("GlobalPolicies.gif"));
				m_IcIdentities = new ImageIcon(Resources.getJarResourceFile("AuxiliaryIdentities.gif"));
				m_IcPolicies = new ImageIcon(Resources.getJarResourceFile("GlobalPolicies.gif"));
				m_IcPolicy = new ImageIcon(Resources.getJarResourceFile("PolicySingular.gif"));
				m_IcPolicyStatement = new ImageIcon(Resources.getJarResourceFile("PolicySingular.gif"));
				m_IcAuxID = new ImageIcon(Resources.getJarResourceFile("AuxiliaryIdentities.gif"));
				m_IcAuxPolicyStatement = new ImageIcon(Resources.getJarResourceFile("PolicySingular.gif"));
			}
		}
		catch ( RuntimeException e )
		{
			System.out.println( "Error loading Icons" );
		}

		// m_DomNode must be set before the switch, because addElementNodes and addPolicySet both
		// read it.
		m_DomNode = _Node;

		short l_NodeType = m_DomNode.getNodeType();

		m_NodeRealName = m_DomNode.getNodeName();

		// Nodes of any other type, such as text, get no children and keep a null m_NodeName.
		switch ( l_NodeType )
		{
			case Node.ELEMENT_NODE:
				addElementNodes();
				break;
			case Node.DOCUMENT_NODE:
				addPolicySet((Document)m_DomNode);
				break;
		}
	}

	/** Add Element node doc to the tree. */

	void addElementNodes()
	{
		try
		{
			// This test is not part of the chain below. An AdvancedGlobalSettings node only takes
			// its name here; addPolicySet adds its children.
			if ( m_DomNode.getNodeName().equals("AdvancedGlobalSettings") )
			{
				getNameAttr();
			}

			if ( m_DomNode.getNodeName().compareTo("GlobalSettings") == 0 )
			{
				// A GlobalSettings outside the default-view package keeps a null name and gets no
				// children.
				String pack = DOMUtil.getAttr(m_DomNode, "package");

				//only show policy if it's in NAI's internal view
				if (pack != null && pack.compareTo(DEFAULTVIEW) == 0)
				{
					getNameAttr();

					addNodes("Policy");
				}
			}
			else
			if ( m_DomNode.getNodeName().compareTo("Domain") == 0 )
			{
				getNameAttr();
				addNodes("Policies");

				// The LeftPane flags are read while building, so a change to one shows only after
				// the tree is rebuilt.
				if (LeftPane.m_ShowAuxIdentities)
				{
					addNodes( "AuxIdentities" );
				}
			}
			else
			if ( m_DomNode.getNodeName().compareTo("Policies") == 0 )
			{
				getNameAttr();
				addNodes("Policy");
			}
			else
			if ( m_DomNode.getNodeName().compareTo("Policy") == 0 )
			{
				// A Policy under GlobalSettings is not expanded from its own Order. With
				// m_ShowPoliciesAsGlobal it shows the statements of the default-domain Policy with
				// the same ID; otherwise it shows nothing.
				Node l_Parent = m_DomNode.getParentNode();

				getNameAttr();

				//don't add policy as node if it's being displayed as global_settings
				if (l_Parent.getNodeName().compareTo("GlobalSettings") != 0 )
				{
					addPolicyStatements(m_DomNode);
				}
				else
				if ( (l_Parent.getNodeName().compareTo("GlobalSettings") == 0) &&
				     (LeftPane.m_ShowPoliciesAsGlobal) )
				{
					addPoliciesToGlobal();
				}
			}
			else
			if ( m_DomNode.getNodeName().compareTo("PolicyStatement") == 0 )
			{
				// A statement is labelled with its Identity name. When that gives null, the name
				// of the AuxGroup that its RefAuxGroup ID points to is used.
				m_NodeName = getNodeAttr(m_DomNode, "Identity", "name");

				if (m_NodeName == null)
				{
					m_NodeName = locateAuxGroupName(getNodeAttr(m_DomNode, "RefAuxGroup", "ID"));
				}
			}
			else
			if ( m_DomNode.getNodeName().compareTo("AuxIdentities") == 0 )
			{
				getNameAttr();
				addNodes("AuxGroup");
			}
			else
			if ( m_DomNode.getNodeName().compareTo("AuxGroup") == 0 )
			{
				getNameAttr();
			}
		}
		catch ( Exception e )
		{
			// Any failure is only printed, and the node keeps whatever name and children it had
			// reached.
			e.printStackTrace();
		}
	}

		/** Do initial addition of nodes to the tree. */

	void addPolicySet(Document doc)
	{
		// Builds the top level from a Document: default-view GlobalSettings first, then an
		// AdvancedGlobalSettings branch, then the domains.
		Node pset = PoliciesXML.getPolicySetNode(doc);

		if (null != pset)
		{
			Vector others = new Vector();
			Vector globals = new Vector();
			Vector domains = new Vector();
			Vector aglist = new Vector();

			// Collects the value of every AdvancedNode. A GlobalSettings whose name is in this
			// list goes under the AdvancedGlobalSettings branch instead of the top level.
			Node _ag = DOMUtil.getNode(pset, "AdvancedGlobalSettings");

			if (null != _ag)
			{
				NodeList ags = _ag.getChildNodes();

				for (int i = 0; i < ags.getLength(); i++)
				{
					if (ags.item(i).getNodeName().equals("AdvancedNode"))
					{
						String v = DOMUtil.getAttr(ags.item(i), "value");

						if (null != v)
						{
							aglist.add(v);
						}
					}
				}
			}

			NodeList nl = pset.getChildNodes();

			for (int i = 0; i < nl.getLength(); i++)
			{
				if (nl.item(i).getNodeName().equals("GlobalSettings"))
				{
					// A GlobalSettings without attributes has a null name, which the list never
					// holds, so it goes to others.
					if (aglist.contains(DOMUtil.getAttr(nl.item(i), "name")))
					{
						globals.add(nl.item(i));
					}
					else
					{
						others.add(nl.item(i));
					}
				}
			}

			for (int i = 0; i < nl.getLength(); i++)
			{
				if (nl.item(i).getNodeName().equals("Domain"))
				{
					domains.add(nl.item(i));
				}
			}

			// Create the global pane.

			if ( LeftPane.m_ShowGlobal )
			{
				for (int i = 0; i < others.size(); i++)
				{
					Node domain = (Node)others.get(i);
					String pack = DOMUtil.getAttr(domain, "package");

					// GlobalSettings outside the default-view package never appear at the top
					// level.
					if (pack != null && pack.compareTo(DEFAULTVIEW) == 0)
					{
						MutableDOMTreeNode mtn = new MutableDOMTreeNode( domain );
						add( mtn );
					}
				}

				// globals is non-empty only when _ag was found, so _ag is not null here. The new
				// node takes only its name in the constructor; its children are added below.
				if (globals.size() > 0)
				{
					MutableDOMTreeNode mtn1 = new MutableDOMTreeNode( _ag );
					add( mtn1 );

					for (int i = 0; i < globals.size(); i++)
					{
						Node domain = (Node)globals.get(i);
						MutableDOMTreeNode mtn2 = new MutableDOMTreeNode( domain );
						mtn1.add( mtn2 );
					}
				}
			}

			// Create the other panes.

			for (int i = 0; i < domains.size(); i++)
			{
				// Domains are added after all global entries, whatever their place in the
				// document.
				Node domain = (Node)domains.get(i);
				// A Domain with no attributes at all is skipped. One with attributes but no name
				// gets an empty name and is added as its own node.
				String name = getAttr(domain, "name");

				if (name != null)
				{
					// The default domain gets no node of its own; its Policies and AuxIdentities
					// hang directly on this root.
					if ( name.compareTo( "default" ) == 0 )
					{
						if ( LeftPane.m_ShowPolicies )
						{
							addNodes(domain, "Policies");
						}

						if (LeftPane.m_ShowAuxIdentities)
						{
							addNodes(domain, "AuxIdentities");
						}
					}
					else
					{
						// A domain other than default!

						MutableDOMTreeNode mtn = new MutableDOMTreeNode( domain );
						add( mtn );
					}
				}
			}
		}
		else
		{
			// Without a PolicySet the root stays empty.
			System.out.println("PolicySet node not found in policies.xml");
		}
	}

	/** Add the statements listed in the "Order" node of the passed in policy
	 *  to the tree, in that order. */

	void addPolicyStatements( Node _Policy )
	{
		Vector ids = new Vector();

		// Order holds a comma-separated ID list: "3,7,12" gives "3", "7" and "12". Parts are not
		// trimmed, so "3, 7" yields " 7", which matches no statement.
		String order = getNodeAttr(_Policy, "Order", "value");

		if (order != null)
		{
			StringBuffer sids = new StringBuffer(order);

			int start = 0;

			for (int i = 0; i < sids.length(); i++)
			{
				if (sids.charAt(i) == ',')
				{
					ids.add(sids.substring(start, i));
					start = i + 1;
				}
			}
			// Adds the part after the last comma. A trailing comma or an empty value adds an empty
			// ID.
			ids.add(sids.substring(start, sids.length()));

			// Look for all nodes with matching id.

			for (int j = 0; j < ids.size(); j++)
			{
				// IDs with no matching statement are skipped, and a repeated ID adds the same
				// statement twice.
				Node match = locateStatement(_Policy, (String)ids.get(j));

				if (match != null)
				{
					// Add this node as a child of the current node.
					MutableDOMTreeNode mtn = new MutableDOMTreeNode( match );
					add( mtn );
				}
			}
		}
	}

	/** Step through all children of given node looking for PolicyStatement
	 *  subnodes and return the one with the given id. */

	Node locateStatement ( Node policies, String id )
	{
		NodeList statements = policies.getChildNodes();

		if (policies.hasChildNodes())
		{
			for (int i = 0; i < statements.getLength(); i++)
			{
				Node check = statements.item(i);

				if ( check.getNodeName().compareTo("PolicyStatement") == 0 )
				{
					// A statement matches on its Identity ID, or on its RefAuxGroup ID when there
					// is no Identity child.
					String cid = getNodeAttr(check, "Identity", "ID");

					if (cid != null)
					{
						if (cid.compareTo(id) == 0)
						{
							return check;
						}
					}
					else
					if (getNodeAttr(check, "RefAuxGroup", "ID").compareTo(id) == 0)
					{
						return check;
					}
				}
			}
		}

		return null;
	}

	/** Look up the statements for the policy referred to on the GlobalSetting/Policy
	 *  ID attribute and add those statements to the tree. */

	void addPoliciesToGlobal()
	{
		// m_DomNode here is a Policy under GlobalSettings, and its ID names a Policy in the
		// default domain.
		Node policy = locatePolicy(getAttr(m_DomNode, "ID"));

		if (policy != null)
		{
			addPolicyStatements(policy);
		}
	}

	/** Step through the document looking for the specific
	 *  Policy with the passed in Policy ID.  Returns null if not found. */

	Node locatePolicy(String pid)
	{
		// Only the default domain's Policies are searched. An unknown ID leaves this node without
		// children.
		Document doc = m_DomNode.getOwnerDocument();

		if (doc != null)
		{
			Node df = locateDefaultDomain(doc);

			if (df != null)
			{
				Node policies = locateNode(df, "Policies");

				if (policies != null)
				{
					Node pol = getNamedNode(policies, "Policy", "ID", pid);

					if (pol != null)
					{
						return pol;
					}
				}
			}
		}

		return null;
	}

	/** Step through the document looking for the default domain. */

	Node locateDefaultDomain(Node _Node)
	{
		if (_Node.hasChildNodes())
		{
			NodeList nl = _Node.getChildNodes();

			for (int i = 0; i < nl.getLength(); i++)
			{
				Node check = nl.item(i);

				// Only a PolicySet directly under the given node is searched.
				if (check.getNodeName().compareTo("PolicySet") == 0 )
				{
					NodeList cl = check.getChildNodes();

					for (int j = 0; j < cl.getLength(); j++)
					{
						Node _domain = cl.item(j);

						if (_domain.getNodeName().compareTo("Domain") == 0 )
						{
							String dm = getAttr(_domain, "name");

							if (dm != null && dm.compareTo("default") == 0)
							{
								return _domain;
							}
						}
					}
				}
			}
		}

		return null;
	}

	/** Looks through the children of _Node and returns the first one
	 *  whose node name is _Name. */

	Node locateNode(Node _Node, String _Name)
	{
		if (_Node.hasChildNodes())
		{
			NodeList nl = _Node.getChildNodes();

			for (int i = 0; i < nl.getLength(); i++)
			{
				Node check = nl.item(i);

				if ( check.getNodeName().compareTo(_Name) == 0 )
				{
					return check;
				}
			}
		}

		return null;
	}

	/** Return the name node of the Auxiliary Group.  Null if can't find. */

	String locateAuxGroupName(String id)
	{
		// The domain is the great-grandparent of the statement.
		Node domain = m_DomNode.getParentNode().getParentNode().getParentNode();

		// Statements shown under a global Policy belong to the default domain, so their aux groups
		// are looked up there.
		if (domain != null)
		{
			Node group = DOMUtil.getNode(domain, "AuxIdentities");

			if (group != null)
			{
				Node match = DOMUtil.locateNodeWithID(group, "AuxGroup", id);

				if (match != null)
				{
					return DOMUtil.getAttr(match, "name");
				}
			}
		}
		return null;
	}

	/** Add all valid child nodes. */

	public void addNodes( String _AddWhat )
	{
		NodeList nl = m_DomNode.getChildNodes();

		if (m_DomNode.hasChildNodes())
		{
			for (int i = 0; i < nl.getLength(); i++)
			{
				Node check = nl.item(i);

				// Only direct children are matched, and they are added in document order.
				if ( check.getNodeName().compareTo(_AddWhat) == 0 )
				{
					// Add this node as a child of the current node.

					MutableDOMTreeNode mtn = new MutableDOMTreeNode( check );
					add( mtn );
				}
			}
		}
	}

	/** Add the valid children of the node passed in to this node. */

	public void addNodes( Node _Start, String _AddWhat )
	{
		NodeList nl = _Start.getChildNodes();

		if (_Start.hasChildNodes())
		{
			for (int i = 0; i < nl.getLength(); i++)
			{
				Node check = nl.item(i);

				if ( check.getNodeName().compareTo(_AddWhat) == 0 )
				{
					// Add this node as a child of the current node.

					MutableDOMTreeNode mtn = new MutableDOMTreeNode( check );
					add( mtn );
				}
			}
		}
	}

	/** Return DOM node from tree that matches passed in info.
	 * @parm: search - root to search.
	 * @parm: type - elementtype desired.
	 * @parm: attr - attribute to search on.
	 * @parm: value - attribute value we're searching for.
	*/

	Node getNamedNode( Node search, String type, String attr, String value )
	{
		NodeList nl = search.getChildNodes();

		if (search.hasChildNodes())
		{
			for (int i = 0; i < nl.getLength(); i++)
			{
				Node check = nl.item(i);

				if ( check.getNodeName().compareTo(type) == 0 )
				{
					String val = getAttr(check, attr);

					if (val.compareTo(value) == 0)
					{
						return check;
					}
				}
			}
		}

		return null;
	}

	/** Returns the requested attribute specified on the indicated node
	 * underneath the DomNode. */

	private String getNodeAttr( Node _Search, String _NodeType, String _Attr )
	{
		NodeList nl = _Search.getChildNodes();

		if (_Search.hasChildNodes())
		{
			for (int i = 0; i < nl.getLength(); i++)
			{
				Node check = nl.item(i);

				// Only the first child with that name is consulted, even if a later one holds the
				// attribute.
				if ( _NodeType.compareTo(check.getNodeName()) == 0 )
				{
					return getAttr(check, _Attr);
				}
			}
		}

		return null;
	}

	/** Return string with the requested attribute from our node. */

	private String getAttr( String attr )
	{
		// Only Elements carry attributes in the DOM, so the cast holds whenever hasAttributes is
		// true. An element that has attributes but not this one gives an empty string, not null.
		if (m_DomNode != null && m_DomNode.hasAttributes())
		{
			Element el = (Element)m_DomNode;
			return el.getAttribute(attr);
		}
		else
		{
			return null;
		}
	}

	/** Returns the requested attribute specified on the indicated node. */

	private String getAttr( Node _Search, String _Attr )
	{
		if (_Search != null && _Search.hasAttributes())
		{
			Element el = (Element)_Search;
			return el.getAttribute( _Attr );
		}
		else
		{
			return null;
		}
	}


	/** Get the name of this Domain, if it has one. */

	private void getNameAttr()
	{
		// For a PolicyStatement, addElementNodes later replaces the name set here.
		m_NodeName = getAttr("name");
	}

	/** Returns the localised name, or the raw name if there is no resource for it. */

	public String toString()
	{
		// The raw name doubles as the resource key, and a name without an entry is shown as it is.
		String s = LeftPane.getResourceString(m_NodeName);
		if (s == null)
		{
			return m_NodeName;
		}
		else
		{
			return s;
		}
	}

	/** Returns the icon associated with this node for display. */

	public Icon getIcon()
	{
		if ( m_DomNode.getNodeName().equals("AdvancedGlobalSettings") )
		{
			return m_IcGlobal;
		}
		else
		if ( m_DomNode.getNodeName().compareTo("GlobalSettings") == 0 )
		{
			return m_IcGlobal;
		}
		else
		if ( m_DomNode.getNodeName().compareTo(CLASSIFICATIONS) == 0 )
		{
			return m_IcActions;
		}
		else
		if ( m_DomNode.getNodeName().compareTo("AuxIdentities") == 0 )
		{
				return m_IcIdentities;
		}
		else
		if ( m_DomNode.getNodeName().compareTo("AuxGroup") == 0 )
		{
				return m_IcAuxID;
		}
		else
		if ( m_DomNode.getNodeName().compareTo("Policies") == 0 )
		{
			return m_IcPolicies;
		}
		else
		if ( m_DomNode.getNodeName().compareTo("Policy") == 0 )
		{
			// Policy shares the Policies icon.
			return m_IcPolicies;
		}
		else
		if ( m_DomNode.getNodeName().compareTo("PolicyStatement") == 0 )
		{
			// A statement with an Identity child gets m_IcPolicyStatement; one that refers to an
			// AuxGroup gets m_IcAuxPolicyStatement.
			if (DOMUtil.getNode(m_DomNode, "Identity") != null)
			{
				return m_IcPolicyStatement;
			}
			else
			{
				return m_IcAuxPolicyStatement;
			}
		}
		else
		if ( m_DomNode.getNodeName().compareTo(CLASSIFICATIONGROUP) == 0 )
		{
			return m_IcActionGroup;
		}

		// Else no icon to represent the object.

		return null;
	}

	/** Returns the DOM node this object represents. */

	public Node getDOMNode()
	{
		// Edits made through this node show in the tree only after updateNode rebuilds the
		// children.
		return m_DomNode;
	}

	/** Update where we're at in the tree. */

	public void updateNode()
	{
		// Reset the name.

		getNameAttr();

		// Remove all existing nodes underneath this one.

		removeAllChildren();

		// Now repopulate.

		addElementNodes();
	}
}
