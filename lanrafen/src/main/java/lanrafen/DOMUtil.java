package lanrafen;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Static helpers over org.w3c.dom trees. Name matches are exact and case-sensitive. "Attr" below
 * means a child element named Attr that carries name and value attributes, not a DOM attribute
 * node.
 */
public class DOMUtil {

	/******************************************************************************
	*See getNode... return the value of an attribute by name.
	*
	*
	*/
	public static String getAttr(Node theNode, String attrName) {
		// A node with no attributes at all yields null. Otherwise the node must be an Element for
		// the cast to hold.
		if((theNode == null) || (!theNode.hasAttributes())){
			return null;
		}
		return ((org.w3c.dom.Element) theNode).getAttribute(attrName);
	}

	/******************************************************************************
	* return a Node by searching for the child matching the name.
	*/
	 public static Node getNode(Node theNode, String nodeName) {
		// Only direct children are searched, and the first match in document order wins.
		for(Node n = theNode.getFirstChild(); n != null; n = n.getNextSibling()) {
			if(n.getNodeName().equals(nodeName)) {
				return n;
			}
		}
		return null;
	 }

	/******************************************************************************
	* return a Node by descending from the given node through the children
	* matching the names in the nodeNames array.
	*/
	public static Node navigateNodes(Node theNode, String[] nodeNames) {
		Node n = theNode;
		// An empty name array returns theNode itself. A missing step ends the walk and yields
		// null.
		for(int i = 0; ((i < nodeNames.length) && (n != null)); i++) {
			n = getNode(n, nodeNames[i]);
		}
		return n;
	}

	/******************************************************************************
	* return an array of all descendant nodes matching the name.
	*/
	 public static Node[] getAllNodes(Node theNode, String nodeName) {
		Node nodeA[] = null;
 		// The order is depth-first preorder, so a match comes before its own matching descendants.
 		// theNode itself is never included.
 		Vector  nodeV = getMatchingNodes(theNode,nodeName);
		nodeA = new Node [nodeV.size()];
		for(int i = 0; i < nodeV.size(); i++) {
			 nodeA[i] = (Node)nodeV.get(i);
		}
		return nodeA;
	 }

 	 public static Vector getMatchingNodes(Node theNode, String nodeName) {
		NodeList nl = theNode.getChildNodes();
		Vector nodeList = new Vector();
		for(int i = 0; i < nl.getLength(); i++){
			if (nl.item(i).getNodeName().compareTo(nodeName) == 0) {
				nodeList.add(nl.item(i));
			}
			// Recursion runs for every child, so matches nested inside other matches are also
			// collected.
			nodeList.addAll(getMatchingNodes(nl.item(i), nodeName));
		}
		return nodeList;
 	}

	/******************************************************************************
	* return the child "Attr" node whose name attribute matches the given name
	*/
	public static Node getAttrNode(Node theNode, String name) {
		NodeList nl = theNode.getChildNodes();
		Node ret = null;
		if (theNode.hasChildNodes()) {
			for(int i = 0; i < nl.getLength(); i++ ) {
				Node theAttNode = nl.item(i);
				// Only the first Attr child with a matching name is returned. The cast assumes
				// every child named Attr is an Element.
				if((theAttNode.getNodeName().compareTo("Attr") == 0) &&
				 (((Element)theAttNode).getAttribute("name").compareTo(name) == 0)) {
					return theAttNode;
				}
			}
		}
		return ret;
	}

	/******************************************************************************
	* locate a node elements attribute and return the element methods
	* getAttribute. The result is a string.
	*/
	public static String getNamedAttr(Node theNode, String name) {
			String ret = null;
			Node theAttNode = getAttrNode(theNode, name);
			if(null != theAttNode){
				// The result is null only when there is no matching Attr child.
				ret = ((Element)theAttNode).getAttribute("value");
			}
			return ret;
	}

	/******************************************************************************
	* Search in the given element for the child nodes. Return the child node that
	* matches the given name.
	*/
	public static Node getRoot(Node node,String fileElementName) {
  		if(node.hasChildNodes()) {
   			NodeList nl = node.getChildNodes();
   			for (int i = 0; i < nl.getLength(); i++) {
    			               node = nl.item(i);
    			// Text, comment and other non-element children are skipped.
    			if(node.getNodeType() == Node.ELEMENT_NODE) {
     					if (node.getNodeName().compareTo(fileElementName) == 0) {
      						return node;
     					}
    			}
   		}
  		}
  		return null;
	}


	/******************************************************************************
	* delete a series of nodes given the name of the node elements
	*/
	public static void deleteNamedChildren(Node theNode, String elName) {
		Node tmp;
		tmp = theNode.getFirstChild();
		while (tmp != null) {
			if (tmp.getNodeType() == Node.ELEMENT_NODE && tmp.getNodeName().compareTo(elName) == 0) {
				theNode.removeChild(tmp);
				// Removal clears tmp's sibling link, so the scan restarts from the first child.
				// Earlier non-matching children are read again but left in place.
				tmp = theNode.getFirstChild();
			} else {
				tmp = tmp.getNextSibling();
			}
		}
	}


	/******************************************************************************
	* Set a named attribute value.
	*/
	public static void setAttrFromNode(Node node, String attrName, String value) {
		boolean needNew = true; // stays true unless a matching Attr node is found.
		// A null node is ignored and nothing is created.
		if(node != null) {
			if(node.hasChildNodes()) {
				NodeList nl = node.getChildNodes();
				for(int i = 0; i < nl.getLength(); i++ ) {
					Node child = nl.item(i);
					// Only the first matching Attr is updated; any later duplicates keep their old
					// value.
					if((child.getNodeName().compareTo("Attr") == 0) &&
					( getAttr(child,"name").compareTo(attrName) == 0 )) {
						((Element)child).setAttribute("value",value);
						needNew = false;
						break;
					}
				}
			}
			// A new Attr is appended after all existing children.
			if(needNew) {
				// create a new node, and add it to the rest.
				Element newNode = node.getOwnerDocument().createElement("Attr");
				newNode.setAttribute("name",attrName);
				newNode.setAttribute("value",value);
				node.appendChild(newNode);
			}
		}
	}

	/******************************************************************************
	* Locate the instance of a node with the given name and ID for the children of
	* the node that is passed in. The node returned will be the node where the
	* element name and ID match the given nodeName and ID.
	*/
	public static Node locateNodeWithID(Node node, String nodeName, String ID) {
		NodeList nl = node.getChildNodes();
		for(int i = 0; i < nl.getLength(); i++) {
			node = nl.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE) {
				// getAttr returns null only for an element with no attributes, so this test
				// excludes just those.
				String theId = getAttr(node,"ID");
				if((theId != null) && (node.getNodeName().compareTo(nodeName) == 0 )) {
					if(ID.compareTo(theId) == 0){
					 	return node;
					}
				}
			}
		}
		return null;
	}

	/******************************************************************************
	* Locate the instance of a node with the given name and TYPE for the children of
	* the node that is passed in. The node returned will be the node where the
	* element name and TYPE match the given nodeName and type.
	*/
	public static Node locateNodeWithType(Node node, String nodeName, String type) {
		NodeList nl = node.getChildNodes();
		for(int i = 0; i < nl.getLength(); i++) {
			node = nl.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE) {
				String theType = getAttr(node,"type");
				if((theType != null) && (node.getNodeName().compareTo(nodeName) == 0 )) {
					if(type.compareTo(theType) == 0){
					 	return node;
					}
				}
			}
		}
		return null;
	}

	/******************************************************************************
	* Locate the instance of a node with the given name and Attribute for the children of
	* the node that is passed in. The node returned will be the node where the
	* element name and Attribute match the given nodeName and value.
	*/
	public static Node locateNodeByAttribute(Node node, String nodeName, String AttributeName, String AttributeValue) {
		NodeList nl = node.getChildNodes();
		for(int i = 0; i < nl.getLength(); i++) {
			node = nl.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().compareTo(nodeName) == 0 ) {
				String theValue = getAttr(node, AttributeName);
				if (theValue != null && AttributeValue.compareTo(theValue) == 0){
				 			return node;
				}
			}
		}
		return null;
	}

	public static Node locateHigherLevelNode(Node node, String nodeName) {
		// The search starts at the parent, so node itself never matches. Null means no ancestor
		// has the name.
		Node node2 = node.getParentNode();
		while((null != node2)&&(node2.getNodeName().compareTo(nodeName) != 0)){
			node2 = node2.getParentNode();
		}
		return node2;
	}

	/******************************************************************************
	* Count all instances of a given node name for a given node branch
	*/
	public static int countNodes(Node theNode, String nodeName) {
		int nodeCount = 0;
		// This requires a DOM implementation whose Document supports traversal. theNode must not
		// be a Document node, since its owner document is null. The iterator includes theNode
		// itself, so unlike getMatchingNodes a matching root is counted.
		NodeIterator nodeIterator = ((DocumentTraversal)theNode.getOwnerDocument()).createNodeIterator(
															theNode,NodeFilter.SHOW_ALL, null,true);
		Node n= nodeIterator.nextNode();
		while(n != null) {
			// SHOW_ALL visits every node type; this test keeps only elements.
			if((n.getNodeType() == Node.ELEMENT_NODE) && (n.getNodeName().equals(nodeName))) {
				nodeCount++;
			}
			n = nodeIterator.nextNode();
		}
		return nodeCount;
	}

	/******************************************************************************
	* isSettingsInPolicy : If the node 'theNode' contains the aux set
	* referred to by the string 'name', return true else false. This routine can
	* also handle searching for aux sets in a Policy.
	*/
	 public static boolean isSettingsInPolicy(Node theNode, String name) {
		String auxName; // name of a aux set;
		boolean ret = false;
		// A PolicyStatement is checked directly. Any node name other than PolicyStatement or
		// Policy returns false.
		if(theNode.getNodeName().compareTo("PolicyStatement") == 0) {
			NodeList nl = theNode.getChildNodes();
			Node currNode;
			for(int i = 0; i < nl.getLength(); i++ ) {
				currNode = nl.item(i);
				auxName = currNode.getNodeName();
				// Any of the four settings kinds matches, compared by its name attribute.
				if(((auxName.compareTo("Settings") == 0) ||
					(auxName.compareTo("RefGlobalSettings") == 0) ||
					(auxName.compareTo("FormatSettings") == 0) ||
					(auxName.compareTo("RefGlobalFormatSettings") == 0)) &&
					(name.compareTo(getAttr(nl.item(i),"name")) == 0)) {
					ret = true;
					break;
				}
			}
		} else if(theNode.getNodeName().compareTo("Policy") == 0) {
			NodeList nl = theNode.getChildNodes();
			for(int i = 0; i < nl.getLength(); i++) {
				if(nl.item(i).getNodeName().compareTo("PolicyStatement") == 0) {
					// Only the first PolicyStatement child of a Policy is examined; later ones are
					// ignored.
					ret = isSettingsInPolicy(nl.item(i),name);
					break;
				}
			}
		}
		return ret;
	 }

}
