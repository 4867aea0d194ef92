/*
 * Finds and edits parts of a policy DOM document, always starting from its PolicySet element:
 * domains and global settings by name, global policies by ID, a statement's settings and identity,
 * and alert header and footer text with defaults. Each instance method forwards to a static twin,
 * passing the wrapped document, so the static forms work with any document. The identity
 * operations first collect each PolicyStatement under every Domain's Policies whose Identity has a
 * given name. They then either remove those statements along with their Order entries, or rename
 * the identity there and in each Domain's auxiliary groups.
 */
package lanrafen;

import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PoliciesXML {
    /**
     * Document used by the instance methods; set once in the constructor.
     */
    Document m_policyDoc = null;

    PoliciesXML(Document n) {
        m_policyDoc = n;
    }

    public Node getPolicySetNode() {
        return PoliciesXML.getPolicySetNode(m_policyDoc);
    }

    public static Node getPolicySetNode(Document useDoc) {
        return DOMUtil.getNode(useDoc, "PolicySet");
    }

    public Node getAdvancedGlobalSettingsNode(Document useDoc) {
        return DOMUtil.getNode(getPolicySetNode(useDoc), "AdvancedGlobalSettings");
    }

    public Node getGlobalSettingsNode(String profileName) {
        return PoliciesXML.getGlobalSettingsNode(m_policyDoc, profileName);
    }

    public static Node getGlobalSettingsNode(Document useDoc, String profileName) {
        return DOMUtil.locateNodeByAttribute(getPolicySetNode(useDoc), "GlobalSettings", "name", profileName);
    }

    public Node getDomainNode(String domainName) {
        return PoliciesXML.getDomainNode(m_policyDoc, domainName);
    }

    public static Node getDomainNode(Document useDoc, String domainName) {
        return DOMUtil.locateNodeByAttribute(getPolicySetNode(useDoc), "Domain", "name", domainName);
    }

    public Node getPolicyNode(String policyName) {
        return PoliciesXML.getPolicyNode(m_policyDoc, policyName);
    }

    /**
     * Searches only the GlobalSettings children of PolicySet, in document order, matching Policy
     * elements by ID; the first match wins, and null means no group held it.
     */
    public static Node getPolicyNode(Document useDoc, String policyName) {
        Node foundNode = null;
        NodeList nl = getPolicySetNode(useDoc).getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            if (nl.item(i).getNodeName().compareTo("GlobalSettings") == 0) {
                //look up the policy by its ID within this GlobalSettings node
                foundNode = DOMUtil.locateNodeWithID(nl.item(i), "Policy", policyName);
                if (foundNode != null) {
                    return foundNode;
                }
            }
        }
        return foundNode;
    }

    /**
     * Unlike the document form, this matches the Policy's name attribute, and only within a single
     * domain node.
     */
    public static Node getPolicyNode(Node domainNode, String policyName) {
        return DOMUtil.locateNodeByAttribute(domainNode, "Policy", "name", policyName);
    }

    public Node getGlobalPolicyStatementNode(String policyName) {
        return PoliciesXML.getGlobalPolicyStatementNode(m_policyDoc, policyName);
    }

    public static Node getGlobalPolicyStatementNode(Document useDoc, String policyName) {
        return DOMUtil.getNode(getPolicyNode(useDoc, policyName), "PolicyStatement");
    }

    /**
     * Returns null unless the given node is itself named PolicyStatement.
     */
    public static Node getIdentityNode(Node statementNode) {
        Node identityNode = null;
        if (statementNode.getNodeName().compareTo("PolicyStatement") == 0) {
            identityNode = DOMUtil.getNode(statementNode, "Identity");
        }
        return identityNode;
    }

    /**
     *  Retrieves the first child <CODE>Node</CODE> with the given name.
     *  Checks all types of Settings nodes, including references to
     *  global settings.
     */
    public static Node getSettingsNode(Node stateNode, String nodeName) {
        // Checks only element children with one of the four Settings-style names; the name
        // attribute must match nodeName exactly, including case.
        NodeList nl = stateNode.getChildNodes();

        for (int i = 0; i < nl.getLength(); i++) {
            Node testNode = nl.item(i);
            if (testNode.getNodeType() == Node.ELEMENT_NODE
                    && (testNode.getNodeName().equals("Settings")
                            || testNode.getNodeName().equals("RefGlobalSettings")
                            || testNode.getNodeName().equals("FormatSettings")
                            || testNode.getNodeName().equals("RefGlobalFormatSettings"))) {
                String tempName = DOMUtil.getAttr(testNode, "name");
                if (tempName != null) {
                    if (tempName.compareTo(nodeName) == 0) {
                        return testNode;
                    }
                }
            }
        }
        return null;
    }

    /**
     *  Returns the Alert header text
     */
    public static String getAlertHeader(Node stmtNode, Locale lang, Locale defLangId) {
        //lookup the full text of the notification
        String text = "";
        // The header comes from the ALERTHEADER value of the statement's "Alert Settings" node;
        // missing settings, a null value and an empty value all fall through to the default.
        Node settingsNode = getSettingsNode(stmtNode, "Alert Settings");
        if (settingsNode != null) {
            text = DOMUtil.getNamedAttr(settingsNode, "ALERTHEADER");
            if (null == text) {
                text = "";
            }
        }
        // Example: ALERTHEADER set to "" leaves text as "", so the method returns the default
        // header from an AlertsXML built with lang and defLangId.
        if (text.equals("")) {
            //use the default text
            text = new AlertsXML(lang, defLangId).getDefaultHeader();
        }
        return text;
    }

    /**
     *  Returns the Alert footer text
     */
    public static String getAlertFooter(Node stmtNode, Locale lang, Locale defLangId) {
        //lookup the full text of the notification
        String text = "";
        // Same lookup as the header, but using the ALERTFOOTER value and the default footer.
        Node settingsNode = getSettingsNode(stmtNode, "Alert Settings");
        if (settingsNode != null) {
            text = DOMUtil.getNamedAttr(settingsNode, "ALERTFOOTER");
            if (null == text) {
                text = "";
            }
        }
        if (text.equals("")) {
            //use the default text
            text = new AlertsXML(lang, defLangId).getDefaultFooter();
        }
        return text;
    }

    public Node getAuxIdentityNode(String domainName) {
        return getAuxIdentityNode(m_policyDoc, domainName);
    }

    public static Node getAuxIdentityNode(Document useDoc, String domainName) {
        return DOMUtil.getNode(getDomainNode(useDoc, domainName), "AuxIdentities");
    }

    /**
     * Walks PolicySet > Domain > Policies > Policy > PolicyStatement and collects, in document
     * order, each statement whose Identity name equals identityName. Every Domain is expected to
     * have a Policies child, and identityName must not be null because equals is called on it.
     */
    public static Vector getPolicyStatementNodesForIdentity(Document useDoc, String identityName) {
        Vector returnVector = new Vector();
        NodeList ets = getPolicySetNode(useDoc).getChildNodes();
        for (int j = 0; j < ets.getLength(); j++) {
            if (ets.item(j).getNodeName().equals("Domain")) {
                NodeList policies = DOMUtil.getNode(ets.item(j), "Policies").getChildNodes();
                for (int x = 0; x < policies.getLength(); x++) {
                    if (policies.item(x).getNodeName().equals("Policy")) {
                        NodeList policyStatements = policies.item(x).getChildNodes();
                        for (int y = 0; y < policyStatements.getLength(); y++) {
                            if (policyStatements.item(y).getNodeName().equals("PolicyStatement")) {
                                Node statementNode = policyStatements.item(y);
                                String currentIdName = DOMUtil.getAttr(getIdentityNode(statementNode), "name");
                                if (null != currentIdName) {
                                    if (identityName.equals(currentIdName)) {
                                        //identity is used in this statement
                                        returnVector.add(statementNode);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return returnVector;
    }

    public static void removeIdentity(Document doc, String IDName) {
        // All statements are gathered before any removal, so taking them out of the DOM does not
        // disturb the loop over the vector.
        Vector idNodes = getPolicyStatementNodesForIdentity(doc, IDName);
        for (int x = 0; x < idNodes.size(); x++) {
            Node statementNode = (Node) idNodes.get(x);

            Node parent = statementNode.getParentNode();

            // The Order list holds identity IDs, not names, so the ID of this statement's Identity
            // is what gets cut.
            String nodeNameToCut = DOMUtil.getAttr(DOMUtil.getNode(statementNode, "Identity"), "ID");

            //cut reference to node from parent's "Order"
            Node orderNode = DOMUtil.getNode(parent, "Order");
            if (orderNode != null) {
                String orderVal = DOMUtil.getAttr(orderNode, "value");
                // Padding both sides with commas forces a whole-token match, and the index of the
                // leading comma in the padded string equals the token's start in orderVal.
                // Example: cutting "b" from "a,b,c" gives cutStart 2, which deletes to "a,,c" and
                // then drops the comma before it to give "a,c". Cutting "a" gives ",b,c" and then
                // "b,c"; cutting "c" gives "a,b," and then "a,b".
                int cutStart = ("," + orderVal + ",").indexOf("," + nodeNameToCut + ",");

                StringBuffer sb = new StringBuffer(orderVal);
                // Only the first occurrence is removed; when the ID is absent or null, the value
                // is written back unchanged.
                if (nodeNameToCut != null && cutStart >= 0) {
                    sb.delete(cutStart, (cutStart + nodeNameToCut.length()));
                    if (cutStart == 0) {
                        //cut before, remove next comma (if exists)
                        if (sb.length() > 0 && sb.charAt(0) == ',') {
                            sb.deleteCharAt(0);
                        }
                    } else {
                        //remove preceeding comma
                        if (sb.length() > 0 && sb.charAt(cutStart - 1) == ',') {
                            sb.deleteCharAt(cutStart - 1);
                        }
                    }
                }
                Element orderElem = (Element) orderNode;
                orderElem.setAttribute("value", sb.toString());
            }

            //cut node from parent
            parent.removeChild(statementNode);
        }
    }

    /**
     * Changes only the name attribute of matching Identity elements; IDs and Order lists are left
     * as they are.
     */
    public static void renameIdentity(Document doc, String OldName, String NewName) {
        Vector idNames = getPolicyStatementNodesForIdentity(doc, OldName);

        for (int x = 0; x < idNames.size(); x++) {
            Element idNode = (Element) DOMUtil.getNode((Node) idNames.get(x), "Identity");
            idNode.setAttribute("name", NewName);
        }

        //also replace name in Domain node
        Node[] domains = DOMUtil.getAllNodes(getPolicySetNode(doc), "Domain");
        for (int x = 0; x < domains.length; x++) {
            // Expects every Domain to have an AuxIdentities child. Only Identity elements directly
            // under AuxGroup elements, whose name equals OldName, are renamed; a missing name
            // attribute never matches because OldName.equals is false for it.
            NodeList domChildren = DOMUtil.getNode(domains[x], "AuxIdentities").getChildNodes();
            for (int j = 0; j < domChildren.getLength(); j++) {
                Node groupNode = domChildren.item(j);
                if (groupNode.getNodeName().equals("AuxGroup")) {
                    //rename identities in each group
                    NodeList groupItems = groupNode.getChildNodes();
                    for (int y = 0; y < groupItems.getLength(); y++) {
                        Node tempNode = groupItems.item(y);
                        if (null != tempNode) {
                            if (tempNode.getNodeName().equals("Identity")) {
                                if (OldName.equals(DOMUtil.getAttr(tempNode, "name"))) {
                                    Element tElem = (Element) tempNode;
                                    tElem.setAttribute("name", NewName);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
