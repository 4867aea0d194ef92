/*
 * Builds a right-click menu of four items for managing settings, each carrying an action command
 * string and reporting clicks to the Settings object passed in, which must therefore be an
 * ActionListener and tells the items apart by that command. The getters hand the items out so the
 * owner can enable or disable them later; all four start enabled.
 */
package solnevik;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PolicyStatementMenu extends JPopupMenu {
  
  /**
   * Used only to register the parent as the listener on each item; the menu calls nothing else on
   * it.
   */
  Settings m_parentSettings = null;
  
  JMenuItem addSettings = null;
  JMenuItem deleteSettings = null;
  JMenuItem pasteSettings = null;
  JMenuItem properties = null;
  
  public JMenuItem getAddSettings(){ return addSettings; }
  public JMenuItem getDeleteSettings(){ return deleteSettings; }
  public JMenuItem getPasteSettings(){ return pasteSettings; }
  public JMenuItem getProperties(){ return properties; }

  public PolicyStatementMenu(Settings parentSettings) {

    m_parentSettings = parentSettings;

    addSettings = new JMenuItem(Settings.res.getString("PolicyStatement.AddSettings"));
                       addSettings.setActionCommand("PolicyStatement.AddSettings");
                       addSettings.setEnabled(true);
                       addSettings.addActionListener(m_parentSettings);

    // The label comes from the general delete key while the action command is the
    // settings-specific one, so the listener receives the same command as the toolbar's delete
    // button.
    deleteSettings = new JMenuItem(Settings.res.getString("General.Delete"));
                       deleteSettings.setActionCommand("PolicyStatement.DeleteSettings");
                       deleteSettings.setEnabled(true);
                       deleteSettings.addActionListener(m_parentSettings);

    pasteSettings = new JMenuItem(Settings.res.getString("General.Paste"));
                       pasteSettings.setActionCommand("General.Paste");
                       pasteSettings.setEnabled(true);
                       pasteSettings.addActionListener(m_parentSettings);

    properties = new JMenuItem(Settings.res.getString("PolicyStatement.ModifySettings"));
                       properties.setActionCommand("PolicyStatement.ModifySettings");
                       properties.setEnabled(true);
                       properties.addActionListener(m_parentSettings);

    add(addSettings);
    addSeparator();
    add(pasteSettings);
    add(deleteSettings);    
    addSeparator();
    add(properties);
                       
  }


}
