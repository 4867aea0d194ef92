package talrenix;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import lanrafen.DOMUtil;
import lanrafen.PoliciesXML;
import lanrafen.PolicyMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The tree nodes (representing Settings) which appear in the right-hand pane of the property editor.
 */
public class MutableSettingsTreeNode extends PolicyMutableTreeNode
{
	Icon m_Icon				= null;
	Element m_thisNode		= null;
	Node m_ParentNode		= null;
	/**
	 * Stays null until setDisplayName is called, and toString returns it as the tree label.
	 */
	String m_displayName	= null;
	boolean m_didCreate		= false;

	/*
	 * Constructor
	 * params: parentNode - pass the <PolicyStatement> Node
	 *						for the current policy.
	 *			settingsName - name of the settings tag to search for
	 */
	public MutableSettingsTreeNode( String settingsName, ImageIcon icon, Node parentNode )
	{
		m_ParentNode = parentNode;
		m_Icon = icon;

		// Only a PolicyStatement parent is searched. Any other parent leaves m_thisNode null and
		// didCreate false.
		if( m_ParentNode.getNodeName().compareTo("PolicyStatement") == 0 ) {

			m_didCreate = false;	// assume failure
			NodeList childNodes = parentNode.getChildNodes();

			// The first child whose name matches wins, so later entries with the same name are
			// ignored.
			for( int j = 0; j < childNodes.getLength(); j++ ) {

				Node child = childNodes.item(j);

				if( child.getNodeName().compareTo("Settings") == 0 ||
					child.getNodeName().compareTo("FormatSettings") == 0 ) {
					String name = DOMUtil.getAttr( child, "name" );
					if( name != null && name.compareTo(settingsName) == 0 ){
						m_didCreate = true;			// copied from policy successfully
						createElementFromNode(child);
						break;
					}
				}
				// This must have the attribute "name" set with a name which matches settingsName
				else if( child.getNodeName().compareTo("RefGlobalSettings") == 0 ||
						 child.getNodeName().compareTo("RefGlobalFormatSettings") == 0 ) {
					String name = DOMUtil.getAttr( child, "name" );
					if( name != null && name.compareTo(settingsName) == 0 ) {
						m_didCreate = true;
						// A reference entry holds no settings of its own, so the content is copied
						// from the global policy.
						createElementFromGlobal(settingsName);		// get from the global policy
						break;
					} // end if
				} // end if
			} // end for

			// We couldn't find a settings in the current Policy, so inherit from global policy
			if( !m_didCreate )
				createElementFromGlobal(settingsName);
		} // end if
	} // end method

	/**
	 * True when a local match was found, or when the global lookup produced a copy.
	 */
	public boolean didCreate() {
		return( m_didCreate );
	}

	/*
	 * Create the DOM node from the XML
	 * params:	node - the DOM node
	 *
	 */
	public void createElementFromNode( Node node )
	{
		// A deep clone, so edits to this node never change the policy document it came from.
		m_thisNode = (Element)node.cloneNode(true);
	}

	/*
	 * Create the DOM node from the Global Policy
	 * params:	settingsName - name of the settings to copy from the global policy
	 */
	public void createElementFromGlobal( String settingsName )
	{
		try {
			// Get the MilestoneID
			String milestoneID = DOMUtil.getAttr( m_ParentNode.getParentNode(), "ID");

			// The global policy must live in the same document as the current policy.
			Document globalPoliciesDoc = m_ParentNode.getOwnerDocument();

			// Get the <PolicySet> Node
			Node policySetNode = DOMUtil.getRoot( globalPoliciesDoc, "PolicySet" );

			if( policySetNode != null ) {
				boolean foundID = false;
				Node[] settingsNodes = DOMUtil.getAllNodes( policySetNode, "GlobalSettings" );

				// The loop stops at the first GlobalSettings that holds a Policy with the
				// milestone ID, even if that policy lacks the named settings.
				for( int j = 0; foundID == false && j < settingsNodes.length; j++ )
					if( settingsNodes[j] != null ) {

						Node policy	= DOMUtil.locateNodeWithID( settingsNodes[j],
																"Policy",
																milestoneID);
						if( policy != null ) {		// We have found the policy now...
							foundID = true;
							Node psNode = DOMUtil.getNode(policy,"PolicyStatement");
							Node settingsNode = PoliciesXML.getSettingsNode(psNode, settingsName);
							if( settingsNode != null ) {
								// The copy is forced to enabled="1" whatever the global value is.
								m_thisNode = (Element)settingsNode.cloneNode(true);
								// And make sure that we set enabled to 1...
								m_thisNode.setAttribute( "enabled", "1" );
								m_didCreate = true;
							}
						}
					}
			}
		}
		catch( Exception e ) {
			// Failures are only printed. m_thisNode keeps its previous value, which may be null.
			e.printStackTrace();
		}
	}

	/*
	 * Sets display name of this settings node.
	 */
	public void setDisplayName( String displayName ) { m_displayName = displayName; }

	/*
	 * Updates the DOM node based on the current contents; nothing to do here.
	 */
	public void updateNode() {}
	
	/*
	 * Gets the DOM representation for this node.
	 */
	public Node getDOMNode() { return( m_thisNode ); }

	/*
	 * Gets the Icon for this node - this is for the rendering code
	 */
	public Icon getIcon() { return( m_Icon ); }

	/*
	 * For the tree to use this in a cell...
	 */
	public String toString() { return( m_displayName ); }
}
