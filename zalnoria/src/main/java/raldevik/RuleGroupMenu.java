/*
 * Builds the right-click menu of the rule group table, with add-rule, editing and properties items
 * split into three sections by separators. Each item carries a Settings command string as its
 * action command and reports clicks to the parent Settings, whose actionPerformed runs the mapped
 * action and then refreshes item states through these getters.
 */
package raldevik;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu of the rule group table. Its items pass their action commands to the parent
 * Settings, which listens for them.
 */
public class RuleGroupMenu extends JPopupMenu
{
	Settings	m_parentSettings = null;

	JMenuItem	addRule = null;
	JMenuItem	cut = null;
	JMenuItem	copy = null;
	JMenuItem	paste = null;
	JMenuItem	deleteRule = null;
	JMenuItem	properties = null;

	public JMenuItem getDeleteRule()
	{
		return deleteRule;
	}

	public JMenuItem getCut()
	{
		return cut;
	}

	public JMenuItem getCopy()
	{
		return copy;
	}

	public JMenuItem getPaste()
	{
		return paste;
	}

	public JMenuItem getProperties()
	{
		return properties;
	}

	public RuleGroupMenu(Settings parentSettings)
	{
		super();

		// Stored before any createItem call, since each item registers this Settings as its
		// listener.
		m_parentSettings = parentSettings;

		addRule = createItem("RuleGroup.AddRule", Settings.NEW_RULE);
		cut = createItem("General.Cut", Settings.CUT);
		copy = createItem("General.Copy", Settings.COPY);
		paste = createItem("General.Paste", Settings.PASTE);
		deleteRule = createItem("General.Delete", Settings.DELETE_RULE);
		properties = createItem("Properties", Settings.MODIFY_RULE);

		add(addRule);
		addSeparator();
		add(cut);
		add(copy);
		add(paste);
		add(deleteRule);
		addSeparator();
		add(properties);
	}

	private JMenuItem createItem(String labelKey, String action)
	{
		// Label text comes from the static Settings.res, so setLocale must have loaded it before
		// construction.
		JMenuItem item = new JMenuItem(Settings.res.getString(labelKey));
		item.setActionCommand(action);
		item.setEnabled(true);
		item.addActionListener(m_parentSettings);
		return item;
	}
}
