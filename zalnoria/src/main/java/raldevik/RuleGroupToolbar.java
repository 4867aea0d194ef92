/*
 * Builds a horizontal toolbar of four flat 20-pixel icon buttons for creating, assigning, editing
 * and deleting content rules. Each button sends its Settings command string to the parent
 * Settings, which runs the mapped action, and Settings enables or disables the edit and delete
 * buttons through the two getters according to the table selection.
 */
package raldevik;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import resources.Resources;

/**
 * Toolbar of the rule group table with Create, Assign, Edit and Delete Content Rule buttons. The
 * parent Settings handles their action commands.
 */
public class RuleGroupToolbar extends JToolBar
{
	Settings	m_parentSettings = null;

	JButton				addRule = new JButton();
	JButton				assignRule = new JButton();
	JButton				modifyRule = new JButton();
	JButton				deleteRule = new JButton();

	public JButton getDeleteRule()
	{
		return deleteRule;
	}

	public JButton getModifyRule()
	{
		return modifyRule;
	}

	public RuleGroupToolbar(Settings parentSettings)
	{
		super(JToolBar.HORIZONTAL);

		// Must be set before setButton runs, because each button registers it as the action
		// listener.
		m_parentSettings = parentSettings;

		setButton(addRule, "raldevik/ContentRuleCreate.gif", Settings.NEW_RULE);
		setButton(assignRule, "raldevik/ContentRulesAssign.gif", Settings.ASSIGN_RULE);
		setButton(modifyRule, "raldevik/ContentRuleEdit.gif", Settings.MODIFY_RULE);
		setButton(deleteRule, "raldevik/ContentRuleDelete.gif", Settings.DELETE_RULE);
	}

	private void setButton(JButton btn, String icon, String action)
	{
		btn.setIcon(new ImageIcon(Resources.getJarResourceFile(icon)));
		// The tooltip key matches the action command.
		btn.setToolTipText(Settings.res.getString(action));
		btn.setActionCommand(action);
		btn.addActionListener(m_parentSettings);
		// Zero margin and no painted border keep the icon filling the fixed 20-by-20 size as a
		// flat button.
		btn.setMargin(new Insets(0,0,0,0));
		btn.setPreferredSize(new Dimension(20, 20));
		btn.setOpaque(false);
		btn.setBorderPainted(false);
		btn.setEnabled(true);
		add(btn);
	}
}
