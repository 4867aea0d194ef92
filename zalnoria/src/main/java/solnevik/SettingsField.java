/*
 * Shows one settings item as a table cell with its display name, icon, summary tooltip and a
 * checkbox, and keeps the DOM node the item came from. The constructor copies state from ISettings
 * once, and setCheckboxState can be called again to refresh it. compareTo sorts cells by their
 * order string but puts RefRule and RefRuleGroup nodes after all others.
 */
package solnevik;

import interfaces.ISettings;

import lanrafen.naitableview.JNAIField;

import org.w3c.dom.Node;

public class SettingsField extends JNAIField {
	Node m_domNode;
	// Prefix that sorts rule references after all other settings
	public static final String padding = "\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF";
	
	public SettingsField(ISettings settings, Node domNode, String sortKey) {
		super(settings.getDisplayName(),settings.getIcon(),true,sortKey);
		m_domNode = domNode;
		// STATE_NOT_RELEVANT and STATE_DISABLED_SELECTED both give a locked, checked box. Only the
		// last branch calls setEnabled(true), and any other flag value besides STATE_ENABLED gives
		// an unchecked box the user can edit.
		setCheckboxState(settings);
		setToolTipText(settings.getSummaryText());
		super.setTitle(settings.getDisplayName());
	}
	public void setCheckboxState(ISettings setting) {
		int flags = setting.getEnabledState();
			if (flags == ISettings.STATE_NOT_RELEVANT) {
				super.setCheckboxEnabled(false);
				super.setSelected(true);
			} else if (flags == ISettings.STATE_DISABLED_SELECTED) {
				super.setCheckboxEnabled(false);
				super.setSelected(true);
			} else if (flags == ISettings.STATE_DISABLED_NOT_SELECTED) {
				super.setCheckboxEnabled(false);
				super.setSelected(false);
			} else {
				super.setEnabled(true);
				if (flags == ISettings.STATE_ENABLED) {
					super.setCheckboxEnabled(true);
					super.setSelected(true);
				} else {
					super.setCheckboxEnabled(true);
					super.setSelected(false);
				}
			}


	}
	public  int compareTo(JNAIField field) {
		// Throws ClassCastException if the other field is not a SettingsField, and
		// NullPointerException if either node is null.
		SettingsField thatSettingsField = (SettingsField) field;
		String thisNodeName = getSettingsNode().getNodeName();
		String thatNodeName = thatSettingsField.getSettingsNode().getNodeName();
		String thisCompareString;
		String thatCompareString;
		if ((0 == thisNodeName.compareTo("RefRule")) || (0 == thisNodeName.compareTo("RefRuleGroup"))) {
			thisCompareString = new StringBuffer(padding).append(super.getOrderCompareString()).toString();
		} else thisCompareString = super.getOrderCompareString();
		if ((0 == thatNodeName.compareTo("RefRule")) || (0 == thatNodeName.compareTo("RefRuleGroup"))) {
			thatCompareString = new StringBuffer(padding).append(thatSettingsField.getOrderCompareString()).toString();
		} else thatCompareString = thatSettingsField.getOrderCompareString();

		return(thisCompareString.compareTo(thatCompareString));
	}
	public Node getSettingsNode() {
		return m_domNode;
	}
	public void setSettingsNode(Node domNode) {
		m_domNode = domNode;
	}
}
