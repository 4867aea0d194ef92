package com.torvelia.webshield.common.utils;

import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.NodeIterator;

/**
 * @class 
 *		  
 * @brief Class to handle XML configuration parsing and updating
 *
 */
public class WSXmlUtils {

	/**
	 * @name LIST 
	 *		constant string
	 * @brief
	 *	   List XML configuration constant string
	 *
	 */
	static final String LIST = "List";

	/**
	 * @name ATTR 
	 *		constant string
	 * @brief
	 *	   Attr element XML string constant
	 *
	 */
	static final String ATTR = "Attr";

	/**
	 * @name ATTR_NAME 
	 *		constant string
	 * @brief
	 *	   Name attribute XML string constant
	 *
	 */
	static final String ATTR_NAME = "name";

	/**
	 * @name ATTR_VALUE_NAME 
	 *		constant string
	 * @brief
	 *	   Value attribute XML string constant
	 *
	 */
	static final String ATTR_VALUE_NAME = "value";

	/**
	 * @name PROPERTY 
	 *		constant string
	 * @brief
	 *	   Property XML configuration string constant
	 *
	 */
	static final String PROPERTY = "Property";

	/**
	 * @name PROPERTY_NAME 
	 *		constant string
	 * @brief
	 *	   Property name XML configuration string constant
	 *
	 */
	static final String PROPERTY_NAME = "cname";


	/**
	 * @fn FindElement
	 * @brief 
	 *	    Find a child Element in the non-recursive way
	 *
	 * @param Element : parent Element
	 * @param String : Element name
	 * @return Element.
	 *
	 */
	public static Element FindElement(Element root, String name) {
		// Only direct children are searched, names compare case-insensitively, and the first match
		// wins.
		if( null == root ) return null;

		NodeList children = root.getChildNodes();

		for( int i = 0; i < children.getLength(); i++ ) {
			Node node = children.item(i);

			if( node.getNodeType() != Node.ELEMENT_NODE ) continue;

			if( node.getNodeName().equalsIgnoreCase(name) ) {
				return (Element)node;
			}
		}
		return null;
	}


	/**
	 * @fn FindElementWithLocaleEx
	 * @brief 
	 *	    Find Element but include Locale in the search criteria
	 *
	 * @param Document : parent document
	 * @param String : Element name
	 * @param Locale : search locale
	 *
	 * @return Element.
	 *
	 */
	public static Element FindElementWithLocaleEx(Document doc, String name, Locale loc) {
		// loc must be non-null, since toString is called before any check. For Locale.US the
		// compared string is "en_US", matched case-insensitively against the element's locale
		// attribute.
		Element root = doc.getDocumentElement();

		String localeName = loc.toString();

		if( null == root ) return null;

		NodeList children = root.getChildNodes();

		for( int i = 0; i < children.getLength(); i++ ) {
			Node node = children.item(i);

			if( node.getNodeType() != Node.ELEMENT_NODE ) continue;

			if( node.getNodeName().equalsIgnoreCase(name) ) {
				Element ElementNode = (Element)node;

				/// Check the "locale"
				if( ElementNode.getAttribute("locale").equalsIgnoreCase(localeName) ) {
					return ElementNode;
				}
			}
		}
		return null;
	}


	/**
	 * @fn FindElementWithLocale
	 * @brief 
	 *	    Find Element and include Locale in the search criteria,
	 *		falling back to Locale.US.
	 *
	 * @param Document : parent document
	 * @param String : Element name
	 * @param Locale : search locale
	 *
	 * @return Element.
	 *
	 */
	public static Element FindElementWithLocale(Document doc, String name, Locale loc) {
		// Falls back to Locale.US when the requested locale has no match; when loc is already US
		// the same search runs twice and null can still result.
		Element returnNode = FindElementWithLocaleEx(doc, name, loc);
		if( null == returnNode ) {
			returnNode = FindElementWithLocaleEx( doc, name, Locale.US );
		}
		return returnNode;
	}


	/**
	 * @fn getElementText
	 * @brief 
	 *	    Get text data from the Element.
	 *
	 * @param Element : Element to read the text data from.
	 *
	 * @return String.
	 *
	 */
	public static String getElementText(Element in) {
		String return_value = "";

		// Only the first text child is returned, so text split by a comment or CDATA section is
		// cut short. With no text child the result stays empty, never null.
		Node text = in.getFirstChild();
		while( null != text ) {
			if( Node.TEXT_NODE == text.getNodeType() ) {
				return_value = text.getNodeValue();
				break;
			}
			text = text.getNextSibling();
		}
		return return_value;
	}



	/**
	 * @fn getElementCDATA
	 * @brief 
	 *	    Get CDATA data from the Element.
	 *
	 * @param Element : Element to read the CDATA from.
	 *
	 * @return String.
	 *
	 */
	public static String getElementCDATA(Element in) {
		String return_value = "";

		Node text = in.getFirstChild();
		while( null != text ) {
			if( Node.CDATA_SECTION_NODE == text.getNodeType() ) {
				return_value = text.getNodeValue();
				break;
			}
			text = text.getNextSibling();
		}
		return return_value;
	}


	/**
	 * @fn setElementText
	 * @brief 
	 *	    Set the text message in the Element. If it does not 
	 *		exists then a text node is created.
	 *
	 * @param Element : Element to set the text value in.
	 * @param String : Text value to set
	 *
	 */
	public static void setElementText(Element in, String content ) {
		// Every text child is overwritten, not just the first, so an element with several text
		// nodes ends up holding the content once per node. A new node is appended only when none
		// exists and the element has an owner document.
		boolean found = false;

		Node text = in.getFirstChild();
		while( null != text ) {
			if( Node.TEXT_NODE == text.getNodeType() ) {
				found = true;
				text.setNodeValue( content );
			}
			text = text.getNextSibling();
		}

		if( ! found ) {
			Document doc = in.getOwnerDocument();
			if( null != doc ) {
				in.appendChild( doc.createTextNode( content ) );
			}
		}
	}



	/**
	 * @fn setElementCDATA
	 * @brief 
	 *	    Set the CDATA message in the Element. If it does not 
	 *		exists then a CDATA section is created.
	 *
	 * @param Element : Element to set the CDATA value in
	 * @param String : Text value to set
	 *
	 */
	public static void setElementCDATA(Element in, String content ) {
		// Same rule as setElementText, applied to CDATA sections; text nodes are left untouched.
		boolean found = false;

		Node text = in.getFirstChild();
		while( null != text ) {
			if( Node.CDATA_SECTION_NODE == text.getNodeType() ) {
				found = true;
				text.setNodeValue( content );
			}
			text = text.getNextSibling();
		}

		if( ! found ) {
			Document doc = in.getOwnerDocument();
			if( null != doc ) {
				in.appendChild( doc.createCDATASection( content ) );
			}
		}
	}


	/**
	 * @fn RemoveChildren
	 * @brief 
	 *	    Remove all the children from the Element.
	 *
	 * @param Element : Element to remove the children.
	 *
	 */
	public static void RemoveChildren(Element in ) {

		// The first child is fetched again after each removal because getChildNodes is live and
		// indices shift as children go.
		Node child = in.getFirstChild();
		while( null != child ) {
			in.removeChild(child);
			child = in.getFirstChild();
		}
	}


	/**
	 * @fn getListNameXPath
	 * @brief 
	 *	    XPath text for the List node.
	 *
	 * @param Element : unused.
	 * @param int : value of the name attribute.
	 *
	 * @return String : XPath string 
	 *
	 */
	public static String getListNameXPath(Element root, int pos) {
		// root is not read. For pos 3 the result is "List[@name='3']", a path relative to whatever
		// context node it is later evaluated against.
		StringBuffer xPath = new StringBuffer();

		/// Use NAME attribute
		xPath.append(LIST + "[@" + ATTR_NAME + "='" + pos + "']");
		return xPath.toString();
	}


	/**
	 * @fn getListPropertyXPath
	 * @brief 
	 *	    XPath text for the List Property node
	 *
	 * @param Element : Value used to get the xpath.
	 * @param int : value of the name attribute.
	 *
	 * @return String : Node text within the xPath query.
	 *
	 */
	public static String getListPropertyXPath(Element root, int pos) {
		// The element name test is exact and case-sensitive, unlike FindElement. For pos 2 a List
		// parent gives "Attr[@name='2']" and any other parent gives "Property[@cname='2']".
		StringBuffer xPath = new StringBuffer();

		/// Use NAME attribute
		if( LIST.equals(root.getNodeName()) ) {
			xPath.append(ATTR + "[@" + ATTR_NAME + "='" + pos + "']");
		} else {
			xPath.append(PROPERTY + "[@" + PROPERTY_NAME + "='" + pos + "']");
		}
		return xPath.toString();
	}


	/**
	 * @fn addListName
	 * @brief 
	 *	    Create a list section using the name 
	 *		value as the index.
	 *
	 * @param Element : Parent node to create the sub-Element within.
	 * @param int : value of the name attribute.
	 *
	 * @return Element : Created element box.
	 *
	 */
	public static Element addListName(Element parent, int pos) {
		Document doc = parent.getOwnerDocument();
		Element list = doc.createElement( LIST );
		list.setAttribute( ATTR_NAME, Integer.toString(pos) );

		parent.appendChild( list );
		return list;
	}


	/**
	 * @fn addListProperty
	 * @brief 
	 *	    Create a Property or Attr node in the parent 
	 *		box. A new node is created with value assosiated.
	 *
	 * @param Element : Parent node to create the sub-Element within.
	 * @param String : name attribute.
	 * @param String : Value to set in the Element.
	 *
	 */
	public static void addListProperty( Element parent, String name, String value ) {
		// A List parent gets an Attr holding both name and value as attributes; any other parent
		// gets a Property with a cname attribute and the value as a text child. loadPropertyData
		// and getPropertyName read back either shape.
		Document doc = parent.getOwnerDocument();
		if( LIST.equals(parent.getNodeName()) ) {
			Element attr = doc.createElement( ATTR );
			attr.setAttribute( ATTR_NAME, name );
			attr.setAttribute( ATTR_VALUE_NAME, value );
			parent.appendChild( attr );
		} else {
			Text text = doc.createTextNode( value );

			Element property = doc.createElement( PROPERTY );
			property.setAttribute( PROPERTY_NAME, name );
			property.appendChild( text );
			parent.appendChild( property );
		}
	}


	/**
	 * @fn addListProperty
	 * @brief 
	 *	    Create a Property or Attr node in the parent 
	 *		box. A new node is created with value assosiated.
	 *
	 * @param Element : Parent node to create the sub-Element within.
	 * @param int : number used as the name attribute
	 * @param String : Value to set in the Element.
	 *
	 */
	public static void addListProperty( Element parent, int name, String value ) {
		// Same two shapes as the String overload, with the number written in decimal, so 7 becomes
		// name or cname "7".
		Document doc = parent.getOwnerDocument();
		if( LIST.equals(parent.getNodeName()) ) {
			Element attr = doc.createElement( ATTR );
			attr.setAttribute( ATTR_NAME, Integer.toString(name) );
			attr.setAttribute( ATTR_VALUE_NAME, value );
			parent.appendChild( attr );
		} else {
			Text text = doc.createTextNode( value );

			Element property = doc.createElement( PROPERTY );
			property.setAttribute( PROPERTY_NAME, Integer.toString(name) );
			property.appendChild( text );
			parent.appendChild( property );
		}
	}


	/**
	 * @fn getAttrPropertyValueByName
	 * @brief 
	 *	    Get Property Value (vaue assosiated) given a 
	 *		Property name.
	 *
	 * @param Element : Parent node to use in search for Property name.
	 * @param String : name attribute search criteria.
	 * @return String : value assosiated for Property at name attribute.
	 *
	 */
	public static String getAttrPropertyValueByName( Element parent, String name) {

		/// Find the node
		Element val = (Element)selectSingleNode( parent, ATTR + "[@" + ATTR_NAME + "='" + name + "']" );
		String value = null;

		if( null != val ) {
			value = val.getAttribute( ATTR_VALUE_NAME );
		}
		return value;
	}


	/**
	 * @fn setAttrPropertyValueByName
	 * @brief 
	 *	    Set PRoperty Value (value assosiated) in the 
	 *		Property box.
	 *
	 * @param Element : Parent node to use in search for Property name.
	 * @param String : name attribute.
	 * @param String : Value attribute to set.
	 *
	 */
	public static void setAttrPropertyValueByName( Element parent, String name, String value ) {
		/// Find the node
		Element val = (Element)selectSingleNode( parent, ATTR + "[@" + ATTR_NAME + "='" + name + "']" );

		if( null != val )
			val.setAttribute( ATTR_VALUE_NAME, value );
	}


	/**
	 * @fn getPropertyValueByElementName
	 * @brief 
	 *	    Get PRoperty Value (value assosiated) in the 
	 *		Property box.
	 *
	 * @param Element : Parent node to use in search for Property name.
	 * @param String : Element name to search for.
	 * @return String : Value assosiated with the Property.
	 *
	 */
	public static String getPropertyValueByElementName( Element parent, String name ) {

		/// Find the node
		Element val = (Element)selectSingleNode( parent, name );
		String value = null;

		if( null != val ) {
			value = val.getAttribute( ATTR_VALUE_NAME );
		}
		return value;
	}


	/**
	 * @fn setPropertyValueByElementName
	 * @brief 
	 *	    Set PRoperty Value (value assosiated) in the 
	 *		Property box.
	 *
	 * @param Element : Parent node to use in search for Property name.
	 * @param String : Element name to search for.
	 * @param String : Value attribute to set.
	 *
	 */
	public static void setPropertyValueByElementName( Element parent, String name, String value ) {

		/// Find the node
		Element val = (Element)selectSingleNode( parent, name );

		if( null != val )
			val.setAttribute( ATTR_VALUE_NAME, value );
	}


	/**
	 * @fn loadPropertyData
	 * @brief 
	 *	    Load Property value from the attribute if it exists,
	 *		otherwise use text value in Element.
	 *
	 * @param Element : Element data.
	 * @return String : value associated with the attribute or text message
	 *
	 */
	public static String loadPropertyData( Element in ) {
		String value = null;

		// Presence of the value attribute decides the source, so an Attr element is read from its
		// attribute and a Property element from its first text child.
		if( in.hasAttribute(ATTR_VALUE_NAME) ) {
			value = in.getAttribute( ATTR_VALUE_NAME );
		} else {
			value = getElementText(in);
		}

		return value;
	}



	/**
	 * @fn savePropertyData
	 * @brief 
	 *	    Save Property Value in the associated attribute or 
	 *		text message.
	 *
	 * @param Element : Element data.
	 * @param String : Value to set.
	 *
	 */
	public static void savePropertyData( Element in, String value ) {

		// The element keeps whichever storage form it already has; a value attribute is never
		// added when absent.
		if( in.hasAttribute(ATTR_VALUE_NAME) ) {
			in.setAttribute( ATTR_VALUE_NAME, value );
		} else {
			setElementText(in, value );
		}
	}



	/**
	 * @fn getPropertyName
	 * @brief 
	 *	    Get Property name from the name or cname attribute.
	 *
	 * @param Element : Element to read the name from.
	 * @return String : Value of its Property name.
	 *
	 */
	public static String getPropertyName( Element in ) {
		String value = null;

		// name takes precedence over cname when both are present; with neither the result is null.
		if( in.hasAttribute(ATTR_NAME) ) {
			value = in.getAttribute( ATTR_NAME );
		} else if( in.hasAttribute(PROPERTY_NAME) ) {
			value = in.getAttribute( PROPERTY_NAME );
		}

		return value;
	}


	/**
	 * @fn Remove
	 * @brief 
	 *	    Delete the node from the parent
	 *
	 */
	public static void Remove(Element in) {
		// A detached node is left as is.
		Node parent = in.getParentNode();

		if( null != parent ) {
			parent.removeChild( in );
		}
	}


	/**
	 * @fn selectSingleNode
	 * @brief 
	 *	    XPath Query.
	 *
	 * @return Node found.
	 *
	 */
	public static Node selectSingleNode(Node node, String expr) {
		// Any TransformerException is printed and swallowed, so callers see null both for a
		// malformed expression and for no match. A relative expression is evaluated with the given
		// node as context.
		Node ret = null;

		try {
			ret = XPathAPI.selectSingleNode( node, expr );
		} catch( TransformerException e ) {
			System.out.println("WSXmlUtils.selectSingleNode: Exception" + e.getMessage());
		}

		return ret;
	}


	/**
	 * @fn selectMultiNode
	 * @brief 
	 *	    XPath Multiple Query.
	 *
	 * @param Node : Node to query from.
	 * @param String : query instructions.
	 *
	 * @return NodeIterator : nodes found as an iterator.
	 *
	 */
	public static NodeIterator selectMultiNode(Node node, String expr) {
		// As in selectSingleNode, a bad expression prints a message and returns null instead of an
		// iterator.
		NodeIterator ret = null;
		try {
			ret = XPathAPI.selectNodeIterator( node, expr );
		} catch( TransformerException e ) {
			System.out.println("WSXmlUtils.selectMultiNode: Exception" + e.getMessage());
		}

		return ret;
	}


	/**
	 * @fn getNodeFromXPath
	 * @brief 
	 *	    Return a node in a document or hashtable of objects.
	 *
	 * @param HashTable : use to obtain the document object.
	 * @param String : xpath of node.
	 *
	 * @return Node :
	 *
	 * @detailed
	 *       The xPath string contains the object name followed by the 
	 *		 xpath to the node.
	 *
	 */
	public static Node getNodeFromXPath( Hashtable htab, String xPath) {
		// The argument must be "objectName:xpath", for example "config:/Root/Name/text()", which
		// looks up "config" in the table and evaluates "/Root/Name/text()" against that document.
		// StringTokenizer skips empty tokens, so "config::/x" still splits in two, while any extra
		// colon, including one inside the XPath itself, gives three tokens and a null result.
		Node ret = null;

		/// Extract the object name
		StringTokenizer s = new StringTokenizer( xPath, ":" );

		/// Only go further if there is a good return value
		if( s.countTokens() == 2 ) {
			String objectName = s.nextToken();
			String label = s.nextToken();

			/// Extract the document table
			Document doc = (Document)htab.get( objectName );

			/// Get the node
			if( null != doc ) {
				try {
					ret = XPathAPI.selectSingleNode( doc, label );
				} catch( TransformerException e ) {
					System.out.println("WSXmlUtils: Exception" + e.getMessage());
				}
			}
		}

		/// return the node
		return ret;
	}


	/**
	 * @fn getNodesFromXPath
	 * @brief 
	 *	    Get multiple nodes given Multiple XPath Query.
	 *
	 * @param HashTable : use to obtain the document object.
	 * @param String : object name and xpath of the nodes.
	 *
	 * @return NodeIterator : nodes found as an iterator.
	 *
	 */
	public static NodeIterator getNodesFromXPath( Hashtable htab, String xPath) {
		// Same "objectName:xpath" split as getNodeFromXPath; null comes back when the split does
		// not give exactly two tokens or the table has no document under that name.
		NodeIterator ret = null;

		/// Extract the object name
		StringTokenizer s = new StringTokenizer( xPath, ":" );

		/// Only go further if there is a good return value
		if( s.countTokens() == 2 ) {
			String objectName = s.nextToken();
			String label = s.nextToken();

			/// Extract the document table
			Document doc = (Document)htab.get( objectName );

			/// Get the node
			if( null != doc ) {
				return selectMultiNode( doc, label );
			}
		}

		return ret;
	}


	/**
	 * @fn getValueFromXPath
	 * @brief 
	 *	    get value from the document Hashtable, using the given
	 *		XPath Query.
	 *
	 * @param HashTable : use to obtain the document object.
	 * @param String : xpath of node.
	 *
	 * @return String : Node Value : If null is return then the node was not found.
	 *
	 */
	public static String getValueFromXPath( Hashtable htab, String label ) {
		/// Get the xPath node
		Node low = getNodeFromXPath( htab, label );
		// DOM returns null for an element's node value, so a non-null result needs the XPath to
		// end on a text or attribute node, such as ".../text()" or ".../@value".
		String ret = null;

		/// Return the node's value
		if( null != low ) ret = low.getNodeValue();
		return ret;
	}


	/**
	 * @fn setValueFromXPath
	 * @brief 
	 *	    Set the value in the document Hashtable, using the given
	 *		XPath Query.
	 *
	 * @param HashTable : use to obtain the document object.
	 * @param String : Document xpath of node.
	 * @param String : Value to set.
	 *
	 */
	public static void setValueFromXPath( Hashtable htab, String label, String Value ) {
		/// Get the xPath node
		Node low = getNodeFromXPath( htab, label );

		/// Set the node's value
		if( null != low ) low.setNodeValue( Value );
	}


	/**
	 * @fn getValueFromXPath
	 * @brief 
	 *	    Get the value from the document node, using the given
	 *		XPath Query.
	 *
	 * @param Document : use to obtain the object.
	 * @param String : xpath of node.
	 *
	 * @return String :
	 *		If NULL none was found or ready to return.
	 *
	 */
	public static String getValueFromXPath( Document doc, String label ) {
		// The XPath is evaluated relative to the root element, not the document node.
		return getValueFromXPath( doc.getDocumentElement(), label );
	}


	/**
	 * @fn getValueFromXPath
	 * @brief 
	 *	    Get the value from the document node, using the given
	 *		XPath Query.
	 *
	 * @param Element : use to obtain the object.
	 * @param String : xpath of node
	 *
	 * @return String
	 *
	 */
	public static String getValueFromXPath( Element in, String label ) {
		/// Get the xPath node
		Node low = selectSingleNode(in, label );
		String ret = null;

		/// Return the node's value
		if( null != low ) ret = low.getNodeValue();
		return ret;
	}


	/**
	 * @fn setValueFromXPath
	 * @brief 
	 *	    Set the value in the document, using the given
	 *		XPath Query.
	 *
	 * @param Document : use to obtain the document object.
	 * @param String : Document xpath of node.
	 * @param String : Value to set
	 *
	 * @return void
	 *
	 */
	public static void setValueFromXPath( Document doc, String label, String Value ) {
		setValueFromXPath( doc.getDocumentElement(), label, Value );
	}


	/**
	 * @fn setValueFromXPath
	 * @brief 
	 *	    Set the value in the document, using the given
	 *		XPath Query.
	 *
	 * @param Element : use to obtain the document object.
	 * @param String : xpath of node.
	 * @param String : Value to set
	 *
	 * @return void
	 *
	 */
	public static void setValueFromXPath( Element in, String label, String Value ) {
		/// Get the xPath node
		Node low = selectSingleNode( in, label );

		/// Set the node's value
		if( null != low ) low.setNodeValue( Value );
	}





	/**
	 * @fn getValuesFromXPath
	 * @brief 
	 *	    Get the values for all the nodes that matches the XPath 
	 *		Query.
	 *
	 * @param HashTable : use to obtain the document object.
	 * @param String : xpath of node.
	 *
	 * @return Vector :
	 *		A Vector filled with all the values found within the nodes.
	 *
	 */
	public static Vector getValuesFromXPath( Hashtable htab, String label ) {
		// Each matched node contributes its getNodeValue(), so the XPath should select text or
		// attribute nodes; an element match adds null to the Vector.
		Vector retVec = new Vector();

		NodeIterator nodes = getNodesFromXPath(htab, label );

		Node low;
		while( null != nodes && null != (low = nodes.nextNode()) ) {
			retVec.add( low.getNodeValue() );
		}

		return retVec;
	}


	/**
	 * @fn getValuesVectorFromXPath
	 * @brief 
	 *	    Get a list of values for all the nodes found via the XPath
	 *		Query.
	 *
	 * @param HashTable : use to obtain the document object.
	 * @param String : xpath of node.
	 *
	 * @return Vector :
	 *		A Vector filled with all the values found within the nodes.
	 *
	 */
	public static Vector getValuesVectorFromXPath( Hashtable htab, String label ) {
		Vector retVec = new Vector();

		NodeIterator nodes = getNodesFromXPath(htab, label );

		Node low;
		while( null != nodes && null != (low = nodes.nextNode()) ) {
			retVec.add( low.getNodeValue() );
		}

		return retVec;
	}


	/**
	 * @fn SendNodeToConsole
	 * @brief 
	 *	    Send data to the console about the node.
	 *
	 * @param Node : start node to retrieve data from.
	 *
	 *
	 */
	public static void SendNodeToConsole( Node level ) {
		// Stays empty here; indentation is produced only by the depth overload.
		String indentSpace = "";

		if (level == null) {
			System.out.println( "NODE: null" );
		} else {
			switch (level.getNodeType() ) {
				case Node.ELEMENT_NODE: { // the node is an Element
					String temp = indentSpace + "<Element " + level.getNodeName();

					/// Add the parameters
					NamedNodeMap na = level.getAttributes();

					for( int i = 0, len = na.getLength(); i < len; i++ ) {
						Node attribute = na.item(i);

						temp += " " + attribute.getNodeName() + "=" + attribute.getNodeValue();
					}

					System.out.println( temp + " >");

					break;
				}

				case Node.TEXT_NODE: { // the text field of a node - empty if none
					System.out.println( "\"" + level.getNodeValue() + "\"");
					break;
				}

				default: {
					System.out.println( "Unknown Type");
					break;
				}
			}
		}
	}


	/**
	 * @fn SendNodeToConsole
	 * @brief
	 *      Private function to send the contents of a node
	 *        to the console.
	 *
	 * @param Node :Current node
	 * @param depth : Current recurrence depth
	 *
	 */
	private static void SendNodeToConsole( Node level, int depth ) {
		String indentSpace = "";

		// Generate the indent spaces
		for( int i = 0; i < depth; i++ ) {
			indentSpace += "  ";
		}

		if (level == null) {
			System.out.println( "null" );
		} else {
			String temp = null;
			switch (level.getNodeType() ) {
				case Node.ELEMENT_NODE: { // the node is an Element

					// Start the xml element tag
					temp = indentSpace + "<" + level.getNodeName();

					// Add the parameters
					NamedNodeMap na = level.getAttributes();
					for( int i = 0, len = na.getLength(); i < len; i++ ) {
						Node attribute = na.item(i);
						temp += " " + attribute.getNodeName() + "='" + attribute.getNodeValue() + "'";
					}

					// print without a newline lets a following text or CDATA node finish the same
					// console line.
					System.out.print( temp + ">");
					break;
				}

				case Node.TEXT_NODE: { // the text field of a node - empty if none
					// Whitespace-only text prints as an empty line, keeping the line started by
					// the element tag closed.
					temp = level.getNodeValue().trim();
					if( temp.length() > 0 ) {
						System.out.println( "  TEXT \"" + temp + "\"" );
					} else {
						System.out.println( "" );
					}
					break;
				}

				case Node.CDATA_SECTION_NODE: {
					temp = level.getNodeValue().trim();
					if( temp.length() > 0 ) {
						System.out.println( " CDATA \"" + temp + "\"" );
					} else {
						System.out.println( "" );
					}
					break;
				}

				default: {
					System.out.println( "Unknown Type");
					break;
				}
			}
		}
	}


	/**
	 * @fn SendTreeToConsole
	 * @brief
	 *      Traverse through the tree of nodes recursively, displaying each tag as you come across it. This
	 *        method normally starts from the root node of the tree.
	 *
	 * @param path : XPath so far
	 * @param level : current node
	 * @param levelcount : current recurrence level
	 * @param maxLevels : max recurrence level to display
	 *
	 */
	public static void SendTreeToConsole(String path, Node level, int levelcount, int maxLevels ) {

		// Test if we have reached max level
		if( levelcount >= maxLevels ) {
			// Once levelcount reaches maxLevels only "!" and the accumulated path print, and
			// descent stops; with maxLevels 0 nothing but that line appears.
			System.out.println("!" + path );
			return;
		}

		// Send this node to console
		SendNodeToConsole( level, levelcount );

		// Step through each child node and traverse through them too (eventually calling this recursive method)
		if (level.getNodeType() == Node.ELEMENT_NODE) {
			// Only elements are descended into. The path grows by each child's node name, so text
			// children add "#text/".
			NodeList children = level.getChildNodes();
			int i = 0;
			Node child = null;
			for (i = 0; i < children.getLength(); i++ ) {
				child = children.item(i);
				SendTreeToConsole( path + child.getNodeName() + "/", child, levelcount + 1, maxLevels );
			}
		}
	}


	/**
	 * @fn EscapeString
	 * @brief 
	 *	    Static utility function that will escape any invalid characters that can cause
	 *		an exception during XML creation.
	 *
	 * @param String: Data to act upon to escape question characters
	 *
	 * @return The escaped String
	 *
	 */
	public static String EscapeString(String rawString) {
		if( rawString == null ) return null;

		// The buffer starts at the raw length and grows as entities expand it. A null input
		// returns null.
		StringBuffer encodedString = new StringBuffer(rawString.length());
		char nextchar;

		// A single pass over the input means an '&' from an entity just appended is never escaped
		// again. The characters '&', '<', '"' and '\'' are replaced, while '>' passes through
		// unchanged.
		for(int c = 0; c < rawString.length(); c++ ) {
			nextchar = rawString.charAt(c);
			if( nextchar == '&' ) {
				encodedString.append( "&amp;" );
			} else if(nextchar == '<' ) {
				encodedString.append( "&lt;" );
			} else if(nextchar == '"' ) {
				encodedString.append("&quot;" );
			} else if(nextchar == '\'' ) {
				encodedString.append("&apos;" );
			} else {
				encodedString.append( nextchar );
			}
		}
		return encodedString.toString();
	}


}
