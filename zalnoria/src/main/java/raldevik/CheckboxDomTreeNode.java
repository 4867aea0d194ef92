package raldevik;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

import lanrafen.DOMUtil;
import lanrafen.EServicesCheckBox;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import resources.Resources;

/**
 * This creates a one node of the Content Rule Set tree. It contains a checkbox and listens for check and uncheck events.
 * A change event is registered by the stateChanged method. 
 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
 * A second attribute is the Dom Node.
 * @see org.w3c.dom.Node
 */
public class CheckboxDomTreeNode extends DefaultMutableTreeNode implements ChangeListener
{
	/**
	 * Stays null for any node name other than the four handled below, and for a Policy whose
	 * parent is not GlobalSettings.
	 */
	EServicesCheckBox box = null;
	Node m_DomNode = null;
	ImageIcon m_IcGlobal = null;
	ImageIcon m_IcPolicyStatement = null;
	ImageIcon m_CurIcon = null;
	/**
	 * Set by stateChanged and cleared only by getAndResetStateChanged, so it records whether any
	 * change happened since the last read.
	 */
	boolean m_stateChanged = false;
	
	static final String CONTENT_SETTINGS = "Content Settings";
	static final String DEFAULTVIEW = "tallera";
	
	public CheckboxDomTreeNode(Node aNode)
	{
		super();
		try
		{
			m_IcGlobal = new ImageIcon(Resources.getJarResourceFile("GlobalPolicies.gif"));
			m_IcPolicyStatement = new ImageIcon(Resources.getJarResourceFile("PolicySingular.gif"));
			m_DomNode = aNode;
			// Node kind is chosen by exact, case-sensitive element name. Each branch decides what
			// checkbox and icon this node gets.
			if (m_DomNode.getNodeName().compareTo("PolicySet") == 0)
			{	// this is the top of the tree, an item to contain everything.
				box = new EServicesCheckBox("PolicySet");
				NodeList children = m_DomNode.getChildNodes();
				for (int i = 0; i < children.getLength(); i++)
				{
					Node DOMNode = children.item(i);
					if (DOMNode.getNodeName().compareTo("GlobalSettings") == 0)
					{
						String packageName = DOMUtil.getAttr(DOMNode, "package");
						// Only GlobalSettings children whose package attribute is exactly
						// "tallera" become categories. A missing attribute skips the child.
						if ((packageName!=null) && (packageName.equals(DEFAULTVIEW)))
						{
							CheckboxDomTreeNode aCheckNode = new CheckboxDomTreeNode(DOMNode);
							// A category where some Policy lacks content settings has
							// allowsChildren cleared and is left out of the tree.
							if (aCheckNode.getAllowsChildren())
								add(aCheckNode);
						}
					}
				}
				// in this case we do not add, this is the root element
			}
			else if (m_DomNode.getNodeName().compareTo("GlobalSettings") == 0)
			{	// This is the Category Node; add a child node for each policy holding content settings.
				NodeList children = m_DomNode.getChildNodes();
				for (int i = 0; i < children.getLength(); i++)
				{
					Node DOMNode = children.item(i);
					if (DOMNode.getNodeName().compareTo("Policy") == 0)
					{
						// The label comes from the GlobalSettings node's name, not the Policy's.
						// The localised value is used when xmlRes has one, otherwise the raw
						// attribute.
						String name = Settings.xmlRes.getValue(DOMUtil.getAttr(m_DomNode, "name"));
						if (name == null)
							name = DOMUtil.getAttr(m_DomNode, "name");
							
						Node psNode = DOMUtil.getNode(DOMNode, "PolicyStatement");
						if (DOMUtil.isSettingsInPolicy(psNode, CONTENT_SETTINGS))
						{
							String entry = name + " : " +Settings.res.getString("AllContainedPolicies");
							// Every matching Policy builds the same label, so reassigning box
							// still leaves a single checkbox for the category.
							box = new EServicesCheckBox(entry);
							box.setEnabled(true);
							CheckboxDomTreeNode aCheckNode = new CheckboxDomTreeNode(DOMNode);
							add(aCheckNode);
						}
						else
							allowsChildren = false;
					}
				}
			}
			else if (m_DomNode.getNodeName().compareTo("Policy") == 0)
			{ 	// only policies directly below the category node are handled here
				// A Policy under any other parent gets no checkbox and no icon.
				if (m_DomNode.getParentNode().getNodeName().compareTo("GlobalSettings") == 0)
				{
					String name = Settings.xmlRes.getValue(DOMUtil.getAttr(m_DomNode, "name"));
					if (name == null)
						name = DOMUtil.getAttr(m_DomNode, "name");
					box = new EServicesCheckBox(name);
					m_CurIcon = m_IcGlobal;
					// Children come from the Domain policy with the same ID, not from this node's
					// own children.
					addPolicies(m_DomNode);
				}
			}
			else if (m_DomNode.getNodeName().compareTo("PolicyStatement") == 0)
			{
				// first: check if we are a reference policy, or a local policy
				// from there we know how to build the component...
				Node refNode = null;
				String itemName = "";
				// An Identity child marks a target statement labelled by its own name. Otherwise
				// the label is resolved through the RefAuxGroup ID.
				refNode = DOMUtil.getNode(m_DomNode, "Identity");
				if (refNode != null)
				{	// not a reference policy, but target
					itemName = DOMUtil.getAttr(refNode, "name");
				}
				else
				{	// reference policy
					refNode = DOMUtil.getNode(m_DomNode, "RefAuxGroup");
					String refName = DOMUtil.getAttr(refNode, "ID");
					// Null when the aux group cannot be found, and then used as the label as it
					// is.
					String tmpName = locateAuxGroupName(refName);
					itemName = tmpName;
				}
				box = new EServicesCheckBox(itemName);
				// only statements holding content settings can be checked
				if (DOMUtil.isSettingsInPolicy(m_DomNode, CONTENT_SETTINGS))
					box.setEnabled(true);
				else
					box.setEnabled(false);
				m_CurIcon = m_IcPolicyStatement;
			}
			// The listener is only registered when a checkbox was built and no exception was
			// thrown earlier.
			if (null != box)
				box.addChangeListener(this);
		}
		catch (Exception e)
		{
			// Any exception during construction is printed and swallowed. The node keeps whatever
			// was built before the failure.
			e.printStackTrace();
		}
	}
	
	/**
	 * Locates the policy matching the ID of the given node in the Domain policies,
	 * then creates new nodes for each of its policy statement children and adds them in turn.
	 * @param innerNode the node whose ID we are looking for
	 */
	void addPolicies(Node innerNode)
	{
		String ID = DOMUtil.getAttr(innerNode, "ID");
		// The lookup starts from the document's PolicySet root, not from this node's ancestors.
		Node rootNode = DOMUtil.getRoot(innerNode.getOwnerDocument(), "PolicySet");
		if (rootNode != null)
		{
			Node domainNode = DOMUtil.getNode(rootNode, "Domain");
			if (domainNode != null)
			{
				// now that we have the base for the Domain node let's take the Policies node and locate the right group
				Node policiesNode = DOMUtil.getNode(domainNode, "Policies");
				Node foundNode = DOMUtil.locateNodeWithID(policiesNode, "Policy", ID);
				if (foundNode != null)
				{
					NodeList children = foundNode.getChildNodes();
					for (int i = 0; i < children.getLength(); i++)
					{
						Node DOMNode = children.item(i);
						if (DOMNode.getNodeName().compareTo("PolicyStatement") == 0)
						{
							// Each statement becomes a child through the constructor's
							// PolicyStatement branch.
							CheckboxDomTreeNode aCheckNode = new CheckboxDomTreeNode(DOMNode);
							add(aCheckNode);
						}
					}
				}
			}
		}
	}
	
	/**
	 * This takes the aux group node and gets the reference node by ID from the aux reference section.
	 * This name is retrieved and returned as the name of the auxiliary group.
	 * @param id String representing the long ID for which Policy we must match
	 * @return String representing the name of the aux identity set
	 */
	String locateAuxGroupName(String id)
	{
		// Statements are only built from Domain/Policies/Policy, so three levels up is the Domain
		// node: PolicyStatement → Policy → Policies → Domain.
		Node rootNode = m_DomNode.getParentNode().getParentNode().getParentNode();
		if (rootNode != null)
		{
			Node auxNode = DOMUtil.getNode(rootNode, "AuxIdentities");
			if (auxNode != null)
			{
				Node foundNode = DOMUtil.locateNodeWithID(auxNode, "AuxGroup", id);
				if (foundNode != null)
					return DOMUtil.getAttr(foundNode, "name");
			}
		}
		// Null when AuxIdentities or a matching AuxGroup is absent.
		return null;
	}
	
	/**
	 * Return the locally used checkbox
	 * @return an EServicesCheckBox, if the local copy is in fact a checkbox
	 * @see lanrafen.EServicesCheckBox
	 */
	public EServicesCheckBox getCheckBox()
	{
		return box;
	}
	
	/**
	 * Return the Icon needed for this item
	 * @return ImageIcon representing the Icon for the item
	 * @see javax.swing.ImageIcon
	 */
	public ImageIcon getIcon()
	{
		return m_CurIcon;
	}
	
	/**
	 * Return the DOM Node that we have selected for this item
	 * @return Node representing the XML DOM node
	 * @see org.w3c.dom.Node
	 */
	public Node getDomNode()
	{
		return m_DomNode;
	}
	
	/**
	 * This returns the current value of m_stateChanged and resets the variable. This is a convenience variable
	 * to allow us to pass up a change if any change is seen.
	 * @return boolean value represnting if the state was changed or not.
	 */
	public boolean getAndResetStateChanged()
	{
		// Reading clears the flag, so two calls in a row return true at most once.
		boolean reply = m_stateChanged;
		m_stateChanged = false;
		return reply;
	}
	
	/**
	 * Trigger point for the checkbox change event, no action done by this, only noted by a boolean flag. Contained
	 * in a convenience variable accessor routine. (getAndResetStateChanged())
	 * @param event The change event parameter
	 * @see javax.swing.event.ChangeEvent
	 */
	public void stateChanged(ChangeEvent event)
	{
		m_stateChanged = true;
	}
	
}
