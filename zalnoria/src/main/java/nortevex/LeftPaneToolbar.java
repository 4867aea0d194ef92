/*
 * Builds a horizontal toolbar with one icon button that creates a new group. Clicks go to the
 * Settings object passed in, which is registered as an ActionListener and can tell this button
 * apart by its "AuxGroups.New" command. After the button is added, a loop gives every component a
 * compact, flat 20x20 look.
 */
package nortevex;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import resources.Resources;

public class LeftPaneToolbar extends JToolBar
{
	Settings m_parentSettings = null;

	JButton newGroup = new JButton();
	public  JButton getNewGroup() {return newGroup;}
  public LeftPaneToolbar(Settings parentSettings)
  {
    super(JToolBar.HORIZONTAL);
    m_parentSettings = parentSettings;
    ImageIcon newGroupIcon      = new ImageIcon(Resources.getJarResourceFile("ralderen/AuxiliaryIdentitiesCreate.gif"));

    newGroup.setIcon(newGroupIcon);
    newGroup.setToolTipText(Settings.res.getString("New_Group"));
    newGroup.setActionCommand("AuxGroups.New");
    newGroup.addActionListener(m_parentSettings);
    add(newGroup);

    // Every component must be a JButton at this point, because the cast throws ClassCastException
    // on anything else, such as a separator.
    for (int i = 0; i < this.getComponentCount(); i++)
    {
      JButton btn = (JButton)this.getComponentAtIndex(i);
      btn.setMargin(new Insets(0, 0, 0, 0));
      btn.setPreferredSize(new Dimension(20, 20));
      btn.setOpaque(false);
      btn.setBorderPainted(false);
      btn.setEnabled(true);
    }
  }
}
