/*
 * Popup menu with Add and Delete items that both report to the parent Settings, which tells them
 * apart by their action command strings.
 */
package ralderen;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class AuxGroupMenu extends JPopupMenu
{
	Settings	m_parentSettings = null;
	
	JMenuItem	addIdentity = null;

	JMenuItem	deleteIdentity = null;
	
	public JMenuItem getAddIdentity()
	{
		return addIdentity;
	}
	
	public JMenuItem getDeleteIdentity()
	{
		return deleteIdentity;
	}
	
	public AuxGroupMenu(Settings parentSettings)
	{
		super();

		m_parentSettings = parentSettings;

		// The label comes from the static bundle Settings.res, while the command string stays the
		// same for every locale.
		addIdentity = new JMenuItem(Settings.res.getString("AuxGroups.Add"));
		addIdentity.setActionCommand("AuxGroups.Add");
		addIdentity.setEnabled(true);
		addIdentity.addActionListener(m_parentSettings);

		// The label uses the General.Delete key, but the command is AuxGroups.DeleteId, the same
		// as the toolbar delete button, so both lead to the same handler.
		deleteIdentity = new JMenuItem(Settings.res.getString("General.Delete"));
		deleteIdentity.setActionCommand("AuxGroups.DeleteId");
		deleteIdentity.setEnabled(true);
		deleteIdentity.addActionListener(m_parentSettings);

		add(addIdentity);
		addSeparator();
		add(deleteIdentity);
	}
}
