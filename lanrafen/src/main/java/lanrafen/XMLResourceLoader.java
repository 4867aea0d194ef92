/*
 * Builds a table from Id to string out of every ResourceValue element in a DOM document and
 * answers lookups from it. The constructor accepts the document itself or any node inside it,
 * resolves the owning document, and loads the table once. Loading casts the document to
 * DocumentTraversal, so the DOM implementation must support traversal.
 */
package lanrafen;

import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class XMLResourceLoader
{
	Document m_Doc = null;
	Hashtable m_ResTable = new Hashtable(10);

	public XMLResourceLoader( Node theNode )
	{
		if ( Node.DOCUMENT_NODE == theNode.getNodeType() )
			m_Doc = (Document)theNode;
		else
			m_Doc = theNode.getOwnerDocument();
		//If we have valid stuff try to load up the resources
		if ( m_Doc != null )
			LoadResourceTable();
	}

	/**
	 * Visits every node under the document element in document order; a ResourceValue appearing
	 * later with the same Id overwrites the earlier one, and calling this again re-adds every
	 * value.
	 */
	public void LoadResourceTable()
	{		
		NodeIterator ValueNodes = ((DocumentTraversal)m_Doc)
			.createNodeIterator(m_Doc.getDocumentElement(), NodeFilter.SHOW_ALL, null, true);

		for (Node currentNode = ValueNodes.nextNode(); currentNode != null; currentNode = ValueNodes.nextNode())
		{
			//If we have a value node, then add it to the hash table
			if ( (currentNode.getNodeType() == Node.ELEMENT_NODE)&&
				 (currentNode.getNodeName().compareTo("ResourceValue")==0) )
				AddValue( currentNode );
		}
	}

	void AddValue( Node curNode )
	{
		// Elements with no attributes at all are skipped.
		if ( (curNode != null)&&(curNode.hasAttributes()) )
		{
			String theId = ((Element)curNode).getAttribute( "Id" );
			String theValue = ((Element)curNode).getAttribute( "value" );
			m_ResTable.put( theId, theValue);
		}
	}

	/**
	 * Returns null for a null key or an Id that was not loaded.
	 */
	public String getValue( String theStr )
	{
		String rVal = null;

		if (theStr != null)
			rVal = (String)m_ResTable.get( theStr );

		return rVal;
	}
}
