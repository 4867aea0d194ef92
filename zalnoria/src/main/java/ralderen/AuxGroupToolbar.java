/*
 * Horizontal toolbar with two icon buttons, add identity and delete identity, which send the same
 * action commands as AuxGroupMenu to the parent Settings.
 */
package ralderen;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import resources.Resources;

public class AuxGroupToolbar extends JToolBar
{
	Settings	m_parentSettings = null;
	
	JButton				addIdentity = new JButton();
	JButton				deleteIdentity = new JButton();
	
	public JButton getAddIdentity()
	{
		return addIdentity;
	}
	
	public JButton getDeleteIdentity()
	{
		return deleteIdentity;
	}
	
	public AuxGroupToolbar(Settings parentSettings)
	{
		super(JToolBar.HORIZONTAL);

		m_parentSettings = parentSettings;

		// Icons are loaded from jar resources by path, relative to the resources root.
		ImageIcon addIcon = new ImageIcon(Resources.getJarResourceFile("ralderen/IdentitySingularAdd.gif"));
		ImageIcon deleteIcon = new ImageIcon(Resources.getJarResourceFile("ralderen/IdentitySingularDelete.gif"));
		ImageIcon groupIcon = new ImageIcon(Resources.getJarResourceFile("ralderen/AuxiliaryIdentitiesCreate.gif"));
		ImageIcon deleteGroupIcon = new ImageIcon(Resources.getJarResourceFile("ralderen/AuxiliaryIdentitiesDelete.gif"));

		addIdentity.setIcon(addIcon);
		// The tooltip is localised through Settings.res; the action command stays fixed, since
		// Settings matches on it.
		addIdentity.setToolTipText(Settings.res.getString("AuxGroups.Add"));
		addIdentity.setActionCommand("AuxGroups.Add");
		addIdentity.addActionListener(m_parentSettings);

		deleteIdentity.setIcon(deleteIcon);
		// The tooltip uses the AuxGroups.DeleteId text, while the popup menu's delete item uses
		// General.Delete.
		deleteIdentity.setToolTipText(Settings.res.getString("AuxGroups.DeleteId"));
		deleteIdentity.setActionCommand("AuxGroups.DeleteId");
		deleteIdentity.addActionListener(m_parentSettings);

		add(addIdentity);
		add(deleteIdentity);

		// Gives every component a flat 20x20 borderless look; the cast holds because only the two
		// buttons have been added, and adding a separator or any non-button before this loop would
		// throw ClassCastException.
		for (int i=0; i < getComponentCount(); i++)
		{
			JButton btn = (JButton) getComponentAtIndex(i);
			btn.setMargin(new Insets(0,0,0,0));
			btn.setPreferredSize(new Dimension(20, 20));
			btn.setOpaque(false);
			btn.setBorderPainted(false);
			btn.setEnabled(true);
		}
	}
}
