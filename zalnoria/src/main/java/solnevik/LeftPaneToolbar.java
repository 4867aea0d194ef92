/*
 * Builds the horizontal toolbar of identity buttons for a Settings view. Each button gets an icon,
 * a localized tooltip and an action command, and sends its clicks to the owning Settings object,
 * which acts as the listener. The delete button is placed on the toolbar only when Settings
 * reports a non-global policy. The add button is disabled once the configured policy limit is
 * reached.
 */
package solnevik;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import resources.Resources;

/** Title: LeftPaneToolbar.java
 * Description: Toolbar for the left pane of the Policy Statements view.
 */
public class LeftPaneToolbar extends JToolBar
{
    Settings    m_parentSettings = null;
    
    /**
     * The getters return the buttons even when the delete button was never added to the toolbar.
     */
    public JButton getAddIdentity()
    { return addIdentityButton; }
    
    public JButton getDeleteIdentity()
    { return deleteIdentityButton; }
    
    public JButton getOrderIdentities()
    { return orderIdentitiesButton; }

    /**
     * Field initializers run before the constructor body, so these buttons already exist when it
     * configures them.
     */
    JButton addIdentityButton       = new JButton();
    JButton deleteIdentityButton    = new JButton();
    JButton orderIdentitiesButton   = new JButton();
                                     
    public LeftPaneToolbar(Settings parentSettings)
    {
        super(SwingConstants.HORIZONTAL);
        m_parentSettings = parentSettings;

        ImageIcon addIdentityIcon       = new ImageIcon(resources.Resources.getJarResourceFile("solnevik/PolicyCreate.gif"));
        ImageIcon deleteStatementIcon   = new ImageIcon(resources.Resources.getJarResourceFile("solnevik/PolicyDelete.gif"));
        ImageIcon identityOrderIcon     = new ImageIcon(resources.Resources.getJarResourceFile("solnevik/PolicyReorder.gif"));

        addIdentityButton.setIcon( addIdentityIcon );
        addIdentityButton.setToolTipText( Settings.res.getString("PolicyStatement.AddIdentity") );
        addIdentityButton.setActionCommand("PolicyStatement.AddIdentity");
        // All three buttons share this listener, so Settings tells them apart by their action
        // commands.
        addIdentityButton.addActionListener(m_parentSettings);
        
        deleteIdentityButton.setIcon( deleteStatementIcon );
        deleteIdentityButton.setToolTipText( Settings.res.getString("PolicyStatement.DeleteStatement") );
        deleteIdentityButton.setActionCommand("PolicyStatement.DeleteStatement");
        deleteIdentityButton.addActionListener(m_parentSettings);
        
        orderIdentitiesButton.setIcon( identityOrderIcon );
        orderIdentitiesButton.setToolTipText( Settings.res.getString("PolicyStatement.IdentityOrder") );
        orderIdentitiesButton.setActionCommand("PolicyStatement.IdentityOrder");
        orderIdentitiesButton.addActionListener(m_parentSettings);
        

        add( addIdentityButton );
        // The delete button is left off the toolbar here but is still fully configured above.
        if( !m_parentSettings.isGlobalPolicy() )
        {
            add( deleteIdentityButton );
        }
        add( orderIdentitiesButton );
        
        // Remove the margins and borders of all buttons, make them
        // transparent and give them a uniform size.
        for (int componentCount = 0, componentTotal = getComponentCount(); componentCount < componentTotal; ++componentCount)
        {
            JButton component = (JButton)getComponentAtIndex(componentCount);
            
            component.setMargin(new Insets(0, 0, 0, 0));
            component.setPreferredSize(new Dimension(20, 20));
            component.setOpaque(false);
            component.setBorderPainted(false);
            // Every button is enabled here, so the limit check that may disable the add button
            // must come after this loop.
            component.setEnabled(true);
        }
        
        // Disable identity addition once the configured policy
        // limit has been reached.
        if (m_parentSettings.m_UiConfig.getRestrictPolicies())
        {
            // With a limit of 5 and 5 existing policies, 5 >= 5 holds and adding is disabled. With
            // 4 policies it stays enabled.
            if (m_parentSettings.countPolicies() >= m_parentSettings.m_UiConfig.getPolicyCount())
            {
                addIdentityButton.setEnabled(false);
            }
        }
        
    }
}
