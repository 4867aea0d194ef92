/*
 * Builds a horizontal toolbar of three flat icon buttons for creating, importing and exporting
 * rule groups. Each button takes its tooltip from the res bundle of the Settings object it is
 * given, using the same key it sets as its action command, and sends its clicks to that same
 * Settings object as listener. The getters hand out the button instances themselves.
 */
package seldano;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import resources.Resources;

public class LeftPaneToolbar extends JToolBar
{
    /**
     * Must be non-null: the constructor reads its res field and registers it as the listener of
     * every button.
     */
    Settings m_parentSettings = null;
    JButton m_NewButton = null;
    JButton m_ImportButton = null;
    JButton m_ExportButton = null;

    public JButton getNewButton()
    {
      return m_NewButton;
    }

    public JButton getImportButton()
    {
      return m_ImportButton;
    }

    public JButton getExportButton()
    {
      return m_ExportButton;
    }


    public LeftPaneToolbar(Settings setting)
    {
        super(SwingConstants.HORIZONTAL);

        m_parentSettings = setting;

        // The action command repeats the bundle key, so the listener receives one distinct string
        // per button.
        m_NewButton = new JButton(new ImageIcon(Resources.getJarResourceFile ("raldevik/ContentRuleGroupCreate.gif")));
        m_NewButton.setToolTipText(m_parentSettings.res.getString ("RuleSet.AddGroup"));
        m_NewButton.setActionCommand("RuleSet.AddGroup");
        m_NewButton.addActionListener (m_parentSettings);

        m_ImportButton = new JButton(new ImageIcon(Resources.getJarResourceFile ("seldano/ContentRulesImport.gif")));
        m_ImportButton.setToolTipText(m_parentSettings.res.getString ("RuleSet.Import"));
        m_ImportButton.setActionCommand("RuleSet.Import");
        m_ImportButton.addActionListener (m_parentSettings);

        m_ExportButton = new JButton(new ImageIcon(Resources.getJarResourceFile ("seldano/ContentRulesExport.gif")));
        m_ExportButton.setToolTipText(m_parentSettings.res.getString ("RuleSet.Export"));
        m_ExportButton.setActionCommand("RuleSet.Export");
        m_ExportButton.addActionListener (m_parentSettings);

        // Add order fixes both the left-to-right order and the indexes the loop below walks.
        add (m_NewButton);
        add (m_ImportButton);
        add (m_ExportButton);

        // Casts every child to JButton, which holds only while these three buttons are all that is
        // added; a separator added here would throw ClassCastException.
        for(int i=0; i<getComponentCount(); i++)
        {
            JButton but = (JButton) getComponentAtIndex (i);
            but.setMargin (new Insets (0, 0, 0, 0));
            but.setPreferredSize (new Dimension (20, 20));
            but.setOpaque (false);
            but.setBorderPainted(false);
            but.setEnabled (true);
        }
    }
}
