/*
 * Shows a time-restriction label for a settings DOM node as a table cell with its checkbox hidden
 * and disabled. getTimeIDFromNode reads the ID of the node's RefTimeRestriction child.
 */
package solnevik;

import interfaces.ISettings;

import lanrafen.DOMUtil;
import lanrafen.naitableview.JNAIField;

import org.w3c.dom.Node;

public class TimeField extends JNAIField {
	Node m_domNode;
	Node m_resNode;
	final static String REF_TIME = "RefTimeRestriction";
	
	public TimeField(ISettings settings, Node domNode, String timeString) {
		super(settings,null,false);
		m_domNode = domNode;
		setTitle(timeString);
		setCheckboxEnabled(false);
		setCheckboxVisible(false);
	}
	public void setSettingsNode(Node domNode) {
		m_domNode = domNode;
	}
	public Node getSettingsNode() {
		return m_domNode;
	}
	/**
	 * Returns null both when the child is missing and when the lookup throws a RuntimeException,
	 * so callers cannot tell the two cases apart.
	 */
	public static String getTimeIDFromNode(Node settingsNode) {
		try {
			Node timeRestrictionNode = DOMUtil.getNode(settingsNode, REF_TIME);
			if (timeRestrictionNode == null) {
				return null;
			} else {
				return DOMUtil.getAttr(timeRestrictionNode, "ID");
			}
		} catch (RuntimeException rte) {
			rte.printStackTrace(); 
			return null;
		}
	}

}
