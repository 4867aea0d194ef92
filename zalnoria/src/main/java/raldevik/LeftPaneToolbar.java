/*
 * Builds a horizontal toolbar of three icon buttons that add, delete and rename rule groups, each
 * sending its action command to the Settings instance passed in. Each command string is also the
 * key for its tooltip in Settings.res, so that bundle must be loaded before construction. Getters
 * expose the buttons so other code can enable or disable them.
 */
package raldevik;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import resources.Resources;

public class LeftPaneToolbar extends JToolBar
{
    /**
     * The ActionListener that receives the commands from all three buttons.
     */
    Settings m_parentSettings = null;
    JButton newRuleGroup = new JButton();

    JButton deleteRuleGroup = new JButton();

    JButton modifyRuleGroup = new JButton();

    public JButton getNewRuleGroup()
    {
        return newRuleGroup;
    }

    public JButton getDeleteRuleGroup()
    {
        return deleteRuleGroup;
    }

    public JButton getModifyRuleGroup()
    {
        return modifyRuleGroup;
    }

    public LeftPaneToolbar(Settings parentSettings)
    {
        super(JToolBar.HORIZONTAL);

        this.m_parentSettings = parentSettings;

        ImageIcon ricNewRuleGroup = new ImageIcon(Resources.getJarResourceFile("raldevik/ContentRuleGroupCreate.gif"));

        ImageIcon ricDeleteRuleGroup = new ImageIcon(Resources.getJarResourceFile("raldevik/ContentRuleGroupDelete.gif"));

        ImageIcon ricModifyRuleGroup = new ImageIcon(Resources.getJarResourceFile("raldevik/ContentRuleGroupRename.gif"));

        newRuleGroup.setIcon(ricNewRuleGroup);
        // The same key serves as both the tooltip text key and the action command, so the listener
        // can match on the command.
        newRuleGroup.setToolTipText( Settings.res.getString("RuleGroup.AddGroup"));
        newRuleGroup.setActionCommand( "RuleGroup.AddGroup");
        newRuleGroup.addActionListener(m_parentSettings);

        deleteRuleGroup.setIcon( ricDeleteRuleGroup );
        deleteRuleGroup.setToolTipText( Settings.res.getString("RuleGroup.DeleteGroup"));
        deleteRuleGroup.setActionCommand( "RuleGroup.DeleteGroup");
        deleteRuleGroup.addActionListener(m_parentSettings);

        modifyRuleGroup.setIcon( ricModifyRuleGroup );
        modifyRuleGroup.setToolTipText( Settings.res.getString("RuleGroup.EditName"));
        modifyRuleGroup.setActionCommand( "RuleGroup.EditName");
        modifyRuleGroup.addActionListener(m_parentSettings);

        add(newRuleGroup);
        add(deleteRuleGroup);
        add(modifyRuleGroup);

        // Every component is one of the three buttons added above, so the cast holds; adding a
        // component that is not a JButton would make it throw.
        for (int i=0; i<getComponentCount(); i++)
        {
            JButton myButton = (JButton)getComponentAtIndex(i);
            myButton.setMargin(new Insets(0,0,0,0));
            // A 20x20 size with no margin, no border and no opaque background gives flat,
            // icon-only buttons.
            myButton.setPreferredSize(new Dimension(20, 20));
            myButton.setOpaque(false);
            myButton.setBorderPainted(false);
            myButton.setEnabled(true);
        }
    }

}
