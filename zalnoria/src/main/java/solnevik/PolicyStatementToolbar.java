/*
 * Builds a horizontal toolbar of three icon buttons for adding, deleting and editing settings.
 * Each button gets a localized tooltip, the same action command string as the matching popup-menu
 * item, and the Settings object passed in as its listener, so a click on either control reaches
 * the same handling. Once all three are added, every button is restyled into a flat, borderless 20
 * by 20 pixel icon button.
 */
package solnevik;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import resources.Resources;

public class PolicyStatementToolbar extends JToolBar {
  
  Settings m_parentSettings = null;
  
  JButton addSettingsButton = new JButton();
  JButton deleteSettingsButton = new JButton();
  JButton editSettingsButton = new JButton();
  
  public JButton getAddSettings(){ return addSettingsButton; }
  public JButton getDeleteSettings(){ return deleteSettingsButton; }
  public JButton getEditSettings(){ return editSettingsButton; }

  public PolicyStatementToolbar(Settings parentSettings) {
    super(SwingConstants.HORIZONTAL);
  
    m_parentSettings = parentSettings;

    // The icons are read through Resources.getJarResourceFile from image paths under solnevik/,
    // one for each button.
    ImageIcon aiAdd = new ImageIcon(Resources.getJarResourceFile("solnevik/SettingsAdd.gif"));
    ImageIcon aiDel = new ImageIcon(Resources.getJarResourceFile("solnevik/SettingsDelete.gif"));
    ImageIcon aiEdt = new ImageIcon(Resources.getJarResourceFile("solnevik/SettingsEdit.gif"));    
    
    addSettingsButton.setIcon(aiAdd);
    addSettingsButton.setToolTipText(Settings.res.getString("PolicyStatement.AddSettings"));
    addSettingsButton.setActionCommand("PolicyStatement.AddSettings");
    addSettingsButton.addActionListener(m_parentSettings);

    deleteSettingsButton.setIcon(aiDel);
    deleteSettingsButton.setToolTipText(Settings.res.getString("PolicyStatement.DeleteSettings"));
    deleteSettingsButton.setActionCommand("PolicyStatement.DeleteSettings");
    deleteSettingsButton.addActionListener(m_parentSettings);

    editSettingsButton.setIcon(aiEdt);
    editSettingsButton.setToolTipText(Settings.res.getString("PolicyStatement.ModifySettings"));
    editSettingsButton.setActionCommand("PolicyStatement.ModifySettings");
    editSettingsButton.addActionListener(m_parentSettings);
    
    add(addSettingsButton);
    add(deleteSettingsButton);    
    add(editSettingsButton);    
    //now zero the margins, etc    
    for(int i = 0; i < getComponentCount(); i++){
      // The cast assumes every component on the toolbar is a JButton; adding a separator or any
      // other component before this loop would raise a ClassCastException here.
      JButton temp = (JButton)getComponentAtIndex(i);
      temp.setMargin(new Insets(0,0,0,0));
      // Zero insets plus a fixed 20x20 preferred size keep the buttons tight around their icons,
      // and the unpainted border and non-opaque background make them look flat.
      temp.setPreferredSize(new Dimension(20,20));
      temp.setOpaque(false);
      temp.setBorderPainted(false);
      temp.setEnabled(true);
    }
    
  }


}
