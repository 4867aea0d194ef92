/*
 * Horizontal toolbar with create-group and delete-group icon buttons that send the AuxGroups.New
 * and AuxGroups.DeleteGroup commands to the parent Settings.
 */
package ralderen;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import resources.Resources;

public class LeftPaneToolbar extends JToolBar
{
	Settings	m_parentSettings = null;
	
	JButton				newGroup = new JButton();
	JButton				deleteGroup = new JButton();
	
	public JButton getNewGroup()
	{
		return newGroup;
	}
	
	public JButton getDeleteGroup()
	{
		return deleteGroup;
	}
	
	public LeftPaneToolbar(Settings parentSettings)
	{
		super(JToolBar.HORIZONTAL);

		m_parentSettings = parentSettings;

		// Uses the same image files that AuxGroupToolbar also loads.
		ImageIcon groupIcon = new ImageIcon(Resources.getJarResourceFile("ralderen/AuxiliaryIdentitiesCreate.gif"));
		ImageIcon deleteGroupIcon = new ImageIcon(Resources.getJarResourceFile("ralderen/AuxiliaryIdentitiesDelete.gif"));

		newGroup.setIcon(groupIcon);
		// The tooltip text and the action command share the key AuxGroups.New.
		newGroup.setToolTipText(Settings.res.getString("AuxGroups.New"));
		newGroup.setActionCommand("AuxGroups.New");
		newGroup.addActionListener(m_parentSettings);

		deleteGroup.setIcon(deleteGroupIcon);
		deleteGroup.setToolTipText(Settings.res.getString("AuxGroups.DeleteGroup"));
		deleteGroup.setActionCommand("AuxGroups.DeleteGroup");
		deleteGroup.addActionListener(m_parentSettings);

		add(newGroup);
		add(deleteGroup);

		// Styles the buttons as flat 20x20 icons; the JButton cast works only because nothing but
		// buttons has been added.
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
