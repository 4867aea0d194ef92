/*
 * Builds a Swing tree from a DOM rule document. A node built from the document itself takes the
 * document's element child as its DOM node, reads its name attribute, and adds a child node for
 * each RuleGroup element beneath it. Each RuleGroup node adds Rule children only when the addRules
 * flag, which is passed down the recursion, is true. Display text is the name attribute looked up
 * in the resource loader, falling back to the raw name, and updateNode rebuilds the children after
 * the DOM is edited.
 */
package lanrafen;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import resources.Resources;

/**
 *  Tree node for rule documents: RuleSet nodes hold RuleGroup children,
 *  and RuleGroup nodes hold Rule children when rules are to be added.
 */

public class MutableRuleTreeNode extends PolicyMutableTreeNode {
    /**
     * For a node built from a document, this is replaced by the document's element child, so
     * getDOMNode and getIcon see that element rather than the document.
     */
    Node m_DomNode = null;
    /**
     * Value of the name attribute, or null when the DOM node has no attributes; it serves both as
     * display text and as the resource key.
     */
    String m_NodeName = null;
    String m_NodeRealName = null;

    private static final String RULESET = "RuleSet";
    private static final String RULEGROUP = "RuleGroup";
    private static final String RULE = "Rule";



    /**
     * Static and shared by all instances, loaded by the first constructor that finds m_IcRuleSet
     * null; RuleSet and RuleGroup nodes use the same image.
     */
    private static Icon m_IcRuleSet = null;
    private static Icon m_IcRuleGroup = null;
    private static Icon m_IcRule = null;

    /**
     * Handed on to each child node, so a single flag decides for the whole subtree whether
     * RuleGroup nodes get Rule children.
     */
    boolean m_AddRules = false;

    XMLResourceLoader m_policyRes = null;

    /** Constructor for the MutableRuleTreeNode object */
    public MutableRuleTreeNode(Node n, boolean addRules, XMLResourceLoader policyRes) {
        try {
            m_policyRes = policyRes;
            m_AddRules = addRules;
            // A failed load is only reported on the console and construction continues; if
            // m_IcRuleSet was never assigned, the next constructor tries again.
            if (m_IcRuleSet == null) {
                m_IcRuleSet = new ImageIcon(Resources.getJarResourceFile("ContentRuleGroup.gif"));
                m_IcRuleGroup = new ImageIcon(Resources.getJarResourceFile("ContentRuleGroup.gif"));
                m_IcRule = new ImageIcon(Resources.getJarResourceFile("ContentRuleSingular.gif"));
            }
        } catch (RuntimeException e) {
            System.out.println("Error loading Icons");
        }

        m_DomNode = n;

        short nType = m_DomNode.getNodeType();

        //add children if this is a document node
        m_NodeRealName = m_DomNode.getNodeName();
        NodeList childList;
        Node child;

        switch (nType) {
            case Node.ELEMENT_NODE:
                //add child nodes
                if (m_DomNode.getNodeName().compareTo(RULEGROUP) == 0) {
                    //set the user object
                    getNameAttr();
                    if (m_AddRules) {
                        addNodes(RULE);
                    }
                } else if (m_DomNode.getNodeName().compareTo(RULE) == 0) {
                    //set the user object
                    getNameAttr();
                }
                break;

            // Each element child of the document becomes this node's DOM node in turn; a
            // well-formed document has one root element, so the node ends up standing for that
            // root and listing its RuleGroup children.
            case Node.DOCUMENT_NODE:
                childList = m_DomNode.getChildNodes();
                if (m_DomNode.hasChildNodes()) {
                    for (int i = 0; i < childList.getLength(); i++) {
                        child = childList.item(i);
                        if (child.getNodeType() == Node.ELEMENT_NODE) {
                            m_DomNode = child;
                            getNameAttr();
                            addNodes(RULEGROUP);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Creates a child tree node for each direct DOM child whose node name equals name exactly, in
     * document order; each child runs the same constructor, so RuleGroup children add their own
     * Rule children when m_AddRules is true.
     */
    public void addNodes(String name) {
        //add rulegroups and rules
        NodeList childList = m_DomNode.getChildNodes();
        Node child;
        if (m_DomNode.hasChildNodes()) {
            for (int i = 0; i < childList.getLength(); i++) {
                child = childList.item(i);
                if (child.getNodeName().compareTo(name) == 0) {
                    MutableRuleTreeNode cnode = new MutableRuleTreeNode(child, m_AddRules, m_policyRes);
                    add(cnode);
                }
            }
        }
    }

    /**
     * Returns null when the node has no attributes; otherwise the node is cast to an element, and
     * under the DOM standard a missing attribute comes back as an empty string rather than null.
     */
    private String getAttr(String which) {
        if (m_DomNode != null  && m_DomNode.hasAttributes()) {
            return ((Element) m_DomNode).getAttribute(which);
        }
        return null;
    }

    private String getAttr(Node n, String which) {
        if (n != null  && n.hasAttributes()) {
            return ((Element) n).getAttribute(which);
        }
        return null;
    }

    private void getNameAttr() {
        m_NodeName = getAttr("name");
    }

    /**
     * Example: a node named "Spam" shows the loader's value for key "Spam" when getValue returns
     * one, and shows "Spam" itself when it returns null or no loader was given.
     */
    public String toString() {
        String resourceString = getResourceString(m_NodeName);
        if (resourceString == null) {
            return m_NodeName;
        } else {
            return resourceString;
        }
    }


    /**
     * The icon is chosen by element name, so a node built from a document reports its root
     * element's icon; any other name gives null.
     */
    public Icon getIcon() {
        if (m_DomNode.getNodeName().compareTo(RULESET) == 0) {
            return m_IcRuleSet;
        } else if (m_DomNode.getNodeName().compareTo(RULEGROUP) == 0) {
            return m_IcRuleGroup;
        } else if (m_DomNode.getNodeName().compareTo(RULE) == 0) {
            return m_IcRule;
        } else {
            return null;
        }
    }

    public Node getDOMNode() {
        return m_DomNode;
    }

    /**
     * Rereads the name and discards every child tree node; only a RuleSet node rebuilds its
     * children from RuleGroup elements, so other nodes have no children after this call.
     */
    public void updateNode() {
        //update the names
        getNameAttr();

        //remove all child nodes
        removeAllChildren();

        //add the newly generated child nodes
        if (m_DomNode.getNodeName().compareTo(RULESET) == 0) {
            addNodes(RULEGROUP);
        }
    }

    /**
     * Returns null for a null key, or when the constructor received no loader.
     */
    public String getResourceString(String arg) {
        if ((null != arg)) {
            if (m_policyRes != null) {
                return m_policyRes.getValue(arg);
            }
            return null;
        } else {
            return null;
        }
    }
}
