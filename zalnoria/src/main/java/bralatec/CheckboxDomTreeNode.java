/*
 * Builds a Swing tree node that wraps one DOM element of a policy document and a checkbox labelled
 * from it, creating its own children as it goes. A GlobalSettings element gets one child per
 * Policy child. A Policy under GlobalSettings finds the Policy of the same type under PolicySet,
 * Domain and Policies, and gets one child per PolicyStatement there. A PolicyStatement is a leaf
 * labelled by its identity or aux group.
 */
package bralatec;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import lanrafen.DOMUtil;
import lanrafen.EServicesCheckBox;
import lanrafen.XMLResourceLoader;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import resources.Resources;

public class CheckboxDomTreeNode extends DefaultMutableTreeNode
{
	
	/**
	 * Checkbox drawn for this node; stays null for non-element nodes and for elements no branch
	 * handles, such as a Policy whose parent is not GlobalSettings.
	 */
	EServicesCheckBox box = null;
	Node m_DomNode = null;
	Node m_xmlResource = null; 
	
	ImageIcon m_IcGlobal = null;
	ImageIcon m_IcPolicyStatement = null;
	/**
	 * Icon the renderer asks for; left null for the GlobalSettings node.
	 */
	ImageIcon m_CurIcon = null;
	
	public CheckboxDomTreeNode(Node domNode, Node xmlResource)
	{
		try
		{
			m_IcGlobal = new ImageIcon(Resources.getJarResourceFile("GlobalPolicies.gif")); 
			
			m_IcPolicyStatement = new ImageIcon(Resources.getJarResourceFile("PolicySingular.gif")); 
			
			m_DomNode = domNode;
			m_xmlResource = xmlResource;
			XMLResourceLoader rsrLoader = new XMLResourceLoader(m_xmlResource);
			switch(m_DomNode.getNodeType()){
			case Node.ELEMENT_NODE:
				if(m_DomNode.getNodeName().compareTo("Policy")==0){
					if(m_DomNode.getParentNode().getNodeName().compareTo("GlobalSettings")==0){
						String policyName = rsrLoader.getValue(DOMUtil.getAttr(m_DomNode,"name"));
						// Falls back to the raw name attribute when the resource has no entry for
						// it.
						if(policyName==null){policyName = DOMUtil.getAttr(m_DomNode,"name");}
						box = new EServicesCheckBox(policyName);
						m_CurIcon = m_IcGlobal;
						addPolicies(m_DomNode);
					}
				}else if(m_DomNode.getNodeName().compareTo("PolicyStatement")==0){
					Node iden = DOMUtil.getNode(m_DomNode,"Identity");
					String identityName = null;
					if(iden!=null){
						identityName = DOMUtil.getAttr(iden,"name");
					}else{
						// With no Identity child, the statement refers to an aux group by ID,
						// which is resolved to its name; the label is null if no group matches.
						Node auxGroupRef = DOMUtil.getNode(m_DomNode,"RefAuxGroup");
						String auxGroupId = DOMUtil.getAttr(auxGroupRef,"ID");
						identityName = locateAuxGroupName(auxGroupId);
					}
					box = new EServicesCheckBox(identityName);						
					m_CurIcon = m_IcPolicyStatement;
				
				}else if(m_DomNode.getNodeName().compareTo("GlobalSettings")==0){
					NodeList lst = m_DomNode.getChildNodes();
					int policyCnt = 0;
					for(int i=0; i < lst.getLength();i++){
						Node policy = lst.item(i);
						if(policy.getNodeName().compareTo("Policy")==0){
							// Each Policy child overwrites box with the same localized label, so
							// one checkbox results; the recursive call builds the child nodes.
							String policyName = rsrLoader.getValue("Default Settings");
							box = new EServicesCheckBox(policyName);						
							this.add(new CheckboxDomTreeNode(policy,xmlResource));
						}
					}
				}
				break;
			}
		}
		catch (Exception e)
		{
			// Errors are only printed; the node keeps whatever fields were set before the failure.
			e.printStackTrace();
		}
	}
	
	/**
	 * Matches on the type attribute: a global Policy with type "X" gets one child per
	 * PolicyStatement of the domain Policy whose type is "X". If any container in the chain is
	 * missing, no children are added.
	 */
	void addPolicies(Node policyNode){
		String type = DOMUtil.getAttr(policyNode,"type");
		Node policySet = DOMUtil.getRoot(policyNode.getOwnerDocument(),"PolicySet");
		if(policySet!=null){
			Node domainPolicySet = DOMUtil.getNode(policySet,"Domain");
			if(domainPolicySet!= null){
				Node policies = DOMUtil.getNode(domainPolicySet,"Policies");
				Node policy = DOMUtil.locateNodeWithType(policies,"Policy",type);
				if(policy!=null){
					NodeList lst = policy.getChildNodes();
					for(int i=0; i < lst.getLength();i++){
						Node child = lst.item(i);
						if(child.getNodeName().compareTo("PolicyStatement")==0){
							this.add(new CheckboxDomTreeNode(child,m_xmlResource));
						}
					}
				}
			}
		}
		
	}
	
	/**
	* Locate the name of the aux group with the given id.
	*/
	String locateAuxGroupName(String id){
		// Climbs three levels from the PolicyStatement and searches that ancestor for
		// AuxIdentities; returns null when the container or the group is absent.
		Node rootElmnt = m_DomNode.getParentNode().getParentNode().getParentNode();// for go back 3 nodes
		if(rootElmnt!=null){
			Node auxIdents = DOMUtil.getNode(rootElmnt,"AuxIdentities");
			if(auxIdents!= null){
				Node auxGroup = DOMUtil.locateNodeWithID(auxIdents,"AuxGroup",id);
				if(auxGroup!=null){
					return DOMUtil.getAttr(auxGroup,"name");
				}
			}
		}
		return null;
	}
	public EServicesCheckBox getCheckBox()
	{
		return box;
	}
	
	public ImageIcon getIcon()
	{
		return m_CurIcon;
	}
	
	public Node getDomNode()
	{
		return m_DomNode;
	}
}
