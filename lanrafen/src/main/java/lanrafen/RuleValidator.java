package lanrafen;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class performs 2 functions:
 * <p>
 * 1) It looks for a rule or rule group that refers to a given time restriction,
 * either the same local time restriction (RefTimeRestriction) or none at all.
 * <p>
 * 2) It tests whether a rule or rule group being copied into a destination
 *  container is already present there as a RefRule or RefRuleGroup.
 */

public class RuleValidator {

	/**
	 * Finds the first rule/rulegroup child of scanNode that 
	 * references the same time restriction (or none at all) 
     * as the parameters, or null if none found.
	 * @param top a node that is never returned as a match
	 * @param scanNode the node whose direct children are scanned
	 * @param refTimeId the refTimeId we're looking for.  May be null indicating a global time restriction.
	 * @param nodeName (either RuleGroup or Rule)
	 * @param timeIdentifier name or ID of the node
	 * @param byId true if timeIdentifier is compared with the ID attribute, false if with the name attribute
	 * @return the node found, or null if not found
	 */
	public static Node findTimeRef(Node top, Node scanNode, String refTimeId, 
			String nodeName, String timeIdentifier, boolean byId) {
		// ID matching and name matching read different attributes. The same timeIdentifier string
		// gives different results depending on byId.
		String attributeName = null;
        if (byId) attributeName = "ID";
        else attributeName = "name";
		NodeList children = scanNode.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			int type = child.getNodeType();
			// Skips text, comment and other non-element children, so whitespace between tags never
			// matches.
			if (type != Node.ELEMENT_NODE) continue;
			String tag = child.getNodeName();
			if (tag.compareTo(nodeName) == 0) {
				String tid = DOMUtil.getAttr(child, attributeName);
				// Excludes top so that a node compared against its own siblings is not reported as
				// matching itself.
				if (tid.compareTo(timeIdentifier) == 0 && child != top) {
					Node refTimeNode = DOMUtil.getNode(child, "RefTimeRestriction");
					// A match requires both sides to lack a time reference, or both to have one
					// with equal IDs. A global time never matches a local time.
					if (refTimeNode == null && refTimeId == null) {
						// it's a global time on the rule/rulegroup
						return child;
					} else if (refTimeNode != null && refTimeId != null) {
						String refId = DOMUtil.getAttr(refTimeNode, "ID");
						if (refId.compareTo(refTimeId) == 0)
							return child;
					}
				}
			}
		}
		return null;
	}
    
	/**
	 * True indicates the assumed rule/rulegroup is present either as a refRule or 
	 * a refRuleGroup in the container. 
	 * <p>
	 * This checks only the top level of the container.
	 * @param top is the policy file (normally Root) or
	 * policy file copy being built.
	 * @param container is the destinationRules container.
	 * @param nodeCopy is the copy prepared to add into the container.
	 * It is a Rule node or RuleGroup node; it is matched by ID.
	 *   
	 * @return true if the rule or one of the group's rules is already referenced
	 */
	public static boolean isOverlappingRule(Node top, Node container, Node nodeCopy) {
		boolean overlap = false;
		DOMUtil.getAttr(nodeCopy, "ID");
		if (nodeCopy.getNodeName().compareTo("Rule") == 0) {
			// make sure that the containing rule group isn't already linked into container
			Node rgNode = nodeCopy.getParentNode();
			String rgId = DOMUtil.getAttr(rgNode, "ID");
			NodeList children = container.getChildNodes();
			// Only direct children of container are checked. Refs nested deeper are not seen.
			for (int i = 0; i < children.getLength(); i++) {
				Node c = children.item(i);
				if (c.getNodeName().compareTo("RefRuleGroup") == 0) {
					String refId = DOMUtil.getAttr(c, "ID");
					if (refId.compareTo(rgId) == 0) {
						overlap = true;
						break;
					}
				}
			}
		} else if (nodeCopy.getNodeName().compareTo("RuleGroup") == 0) {
			// Returns true as soon as any Rule child of the group is already present as a RefRule.
			// Node names other than Rule and RuleGroup always give false.
			NodeList children = nodeCopy.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node c1 = children.item(i);
				if (c1.getNodeName().compareTo("Rule") == 0) {
					String ruleId = DOMUtil.getAttr(c1, "ID");
					NodeList containerChildren = container.getChildNodes();
					for (int j = 0; j < containerChildren.getLength(); j++) {
						Node c2 = containerChildren.item(j);
						if (c2.getNodeName().compareTo("RefRule") == 0) {
							String refId = DOMUtil.getAttr(c2, "ID");
							if (refId.compareTo(ruleId) == 0) {
								return true;
							}
						}
					}
				}
			}
		}
		return overlap;
	}
    
	
}
