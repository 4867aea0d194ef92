/*
 * Builds a DOM element tree for one phrase rule from the values given to the setters.
 * constructDOMContext picks one of three shapes. With no context nodes it makes a lone Match or
 * MatchPattern element. With nearness on it makes a Near element holding the phrase and a List of
 * the context nodes. Otherwise it makes an AndRule that joins the phrase with the context nodes.
 * Every element is created in the owner document and namespace of the parent DOM node, so
 * setParentDOMNode must be called before construction. The result is returned and is not attached
 * to that parent.
 */
package zalnoria;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DOMContextConstructor implements KeyField {
	/**
	 * Starts as Unknown; for Unknown, constructNearness creates no element and
	 * constructSimpleContext adds only the phrase under its AndRule.
	 */
	private Context context = Context.Unknown;
	private int distance;
	private String listName;
	private boolean nearness;
	private String mainPhrase;
	/**
	 * DOM nodes that addListToNode appends into the generated tree; by DOM appendChild rules a
	 * node already in a tree is moved there, not copied.
	 */
	private Vector contextNodes;
	private boolean phraseCaseSensitive, phraseWordStart, phraseWordEnd;
	private Node parentDOMNode;
	private boolean phrasePattern;

	public DOMContextConstructor() {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDistance() {
		return distance;
	}

	public void setListName(String listName) {
		this.listName = listName;
	}

	public String getListName() {
		// Falls back to the main phrase, so a list given no name of its own is labelled with its
		// phrase text.
		return listName != null ? listName : getMainPhrase();
	}

	public void setNearness(boolean nearness) {
		this.nearness = nearness;
	}

	public boolean isNearness() {
		// Nearness counts only when context nodes exist; with none, the simple-match path is taken
		// whatever nearness holds.
		return nearness && !isSimpleMatch();
	}

	public boolean isSimpleMatch() {
		Vector tmp = getContextNodes();
		return (tmp == null || tmp.size() == 0);
	}

	public void setMainPhrase(String mainPhrase) {
		this.mainPhrase = mainPhrase;
	}

	public String getMainPhrase() {
		return mainPhrase;
	}

	public void setContextNodes(Vector contextNodes) {
		this.contextNodes = contextNodes;
	}

	public Vector getContextNodes() {
		return contextNodes;
	}

	public void setPhraseCaseSensitive(boolean phraseCaseSensitive) {
		this.phraseCaseSensitive = phraseCaseSensitive;
	}

	public boolean isPhraseCaseSensitive() {
		return phraseCaseSensitive;
	}

	public void setPhraseWordStart(boolean phraseWordStart) {
		this.phraseWordStart = phraseWordStart;
	}

	public boolean isPhraseWordStart() {
		return phraseWordStart;
	}

	public void setPhraseWordEnd(boolean phraseWordEnd) {
		this.phraseWordEnd = phraseWordEnd;
	}

	public boolean isPhraseWordEnd() {
		return phraseWordEnd;
	}

	public void setParentDOMNode(Node parentDOMNode) {
		this.parentDOMNode = parentDOMNode;
	}

	public Node getParentDOMNode() {
		return parentDOMNode;
	}

	/**
	 * Anything thrown inside the try is swallowed, so the caller gets null or a partly built
	 * element instead of an exception. For example, with nearness on and Context.Unknown,
	 * constructNearness returns null, the setAttribute call then throws, and null is returned.
	 */
	public Node constructDOMContext() throws Exception {
		Element newNode = null;
		try {
			if (isSimpleMatch()) {
				newNode = constructSimpleMatch();
			} else {
				if (isNearness()) {
					newNode = constructNearness();
				} else {
					newNode = constructSimpleContext();
				}
				// Only composite results carry the list name; a simple match has just the phrase
				// attributes.
				newNode.setAttribute(LISTNAME, getListName());
			}
		} catch (Throwable e) {
		}
		return newNode;
	}

	protected Element constructSimpleMatch() {
		Node parentNode = getParentDOMNode();
		return constructMainPhrase(parentNode.getOwnerDocument(),
				parentNode.getNamespaceURI());
	}

	protected Element constructNearness() {
		Node parentNode = getParentDOMNode();
		Document ownerDoc = parentNode.getOwnerDocument();
		Element newNode = null;

		if (getContext() == Context.All) {
			newNode = ownerDoc.createElementNS(parentNode.getNamespaceURI(),
					NodeName.NEARALL.getName());
		} else if (getContext() == Context.Any) {
			newNode = ownerDoc.createElementNS(parentNode.getNamespaceURI(),
					NodeName.NEARANY.getName());
		} else if (getContext() == Context.None) {
			newNode = ownerDoc.createElementNS(parentNode.getNamespaceURI(),
					NodeName.NEARNONE.getName());
		}

		if (newNode != null) {
			// The distance is stored as decimal text, so 25 becomes "25".
			newNode.setAttribute(DISTANCE, Integer.toString(getDistance()));
			newNode.appendChild(constructMainPhrase(ownerDoc, 
					                                parentNode.getNamespaceURI()));
			Element listNode = ownerDoc.createElementNS(   parentNode.getNamespaceURI(), 
					                                     NodeName.LIST.getName());
			addListToNode(listNode);
			newNode.appendChild(listNode);
		}
		return newNode;
	}

	private void addListToNode(Node newNode) {
		Vector contextNodes = getContextNodes();
		if (contextNodes != null) {
			Iterator iter = contextNodes.listIterator();
			for (; iter.hasNext();) {
				newNode.appendChild((Node) iter.next());
			}
		}
	}

	/**
	 * A pattern element gets only the text and case attributes, while a plain match also gets the
	 * word start and word end flags.
	 */
	protected Element constructMainPhrase(Document ownerDoc, String namespaceURI) {
		boolean matchPat = isPhrasePattern();
		NodeName nodeName = matchPat ? NodeName.PATTERN : NodeName.MATCH;
		Element newNode = ownerDoc.createElementNS(namespaceURI, nodeName
				.getName());
		newNode.setAttribute(TEXTNAME, getMainPhrase());
		newNode.setAttribute(CASE, CareTag.getState(isPhraseCaseSensitive()));
		if (!matchPat) {
			newNode.setAttribute(STARTWORD, CareTag.getState(isPhraseWordStart()));
			newNode.setAttribute(ENDWORD, CareTag.getState(isPhraseWordEnd()));
		}
		return newNode;
	}

	/**
	 * Shape per context: All gives AndRule(phrase, nodes...), Any gives AndRule(phrase,
	 * OrRule(nodes...)), and None gives AndRule(phrase, NotRule(OrRule(nodes...))).
	 */
	protected Element constructSimpleContext() {
		Node parentNode = getParentDOMNode();
		Document ownerDoc = parentNode.getOwnerDocument();
		Element newNode = ownerDoc.createElementNS(parentNode.getNamespaceURI(),
				NodeName.AND.getName());
		newNode.appendChild(constructMainPhrase(ownerDoc, parentNode
				.getNamespaceURI()));

		if (getContext() == Context.All) {
			addListToNode(newNode);
		} else if (getContext() == Context.Any) {
			Element orNode = ownerDoc.createElementNS(
					parentNode.getNamespaceURI(), NodeName.OR.getName());
			addListToNode(orNode);
			newNode.appendChild(orNode);
		} else if (getContext() == Context.None) {
			Element notNode = ownerDoc.createElementNS(
					parentNode.getNamespaceURI(), NodeName.NOT.getName());
			Element orNode = ownerDoc.createElementNS(
					parentNode.getNamespaceURI(), NodeName.OR.getName());
			notNode.appendChild(orNode);
			addListToNode(orNode);
			newNode.appendChild(notNode);
		}
		return newNode;
	}

	public void setPhrasePattern(boolean phrasePattern) {
		this.phrasePattern = phrasePattern;
	}

	public boolean isPhrasePattern() {
		return phrasePattern;
	}
}
