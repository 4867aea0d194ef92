/*
 * Panel that shows one table item as an enable checkbox on the left and an icon-and-title label in
 * the centre. It also holds the row's data object and an optional sort string. All instances share
 * one static edit button, created on first use; setEditState adds it to a field's east side or
 * removes it, and the cell renderer calls setEditState while painting. compareTo orders fields by
 * the sort string when this field has one, and otherwise by the label text.
 */
package lanrafen.naitableview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import resources.Resources;

public class JNAIField extends JPanel
{
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel m_TitleLabel = new JLabel();
  boolean m_AllowEdit=true;

  /**
   * These are static, so the icon and button are built once and shared by every field; the
   * button's colours follow whichever field set them last.
   */
  static ImageIcon m_EditIcon = null;
  static JButton m_SharedEditButton = null;
  static Border sharedEditBorder = null;

  JButton m_EditButton = null;
  JCheckBox m_EnableCheckbox = new JCheckBox();

  Object m_ObjectData = null;

  String m_OrderCompareString = null;

  public JNAIField(Object objData, ImageIcon icon, boolean selected, String orderCompareString)
  {
    initialise(objData,icon,selected);
    m_OrderCompareString = orderCompareString;
  }
  public JNAIField(Object objData, ImageIcon icon, boolean selected)
  {
    initialise(objData,icon,selected);
  }
  private void initialise(Object objData, ImageIcon icon, boolean selected)
  {
    try
    {
      try{
        // This runs for the first field constructed, and again later if an earlier attempt failed
        // before the button was stored.
        if(null == m_SharedEditButton)
        {
          if(null == m_EditIcon)
          {
            m_EditIcon = new ImageIcon(Resources.getJarResourceFile("Edit.gif"));
          }
          m_SharedEditButton = new JButton();
          m_SharedEditButton.setIcon(m_EditIcon);
          // For a 16 by 16 icon the button prefers, and is capped at, 18 by 18, which leaves room
          // for the 1-pixel white border on each side.
          m_SharedEditButton.setMaximumSize(new Dimension(m_EditIcon.getIconWidth()+2,m_EditIcon.getIconHeight()+2));
          m_SharedEditButton.setMinimumSize(new Dimension(m_EditIcon.getIconWidth(),m_EditIcon.getIconHeight()));
          m_SharedEditButton.setPreferredSize(new Dimension(m_EditIcon.getIconWidth()+2,m_EditIcon.getIconHeight()+2));
          sharedEditBorder = BorderFactory.createLineBorder(Color.white,1);
          m_SharedEditButton.setBorder(sharedEditBorder);
        }
      }
      catch(Exception ies)
      {
        //We don't rethrow this, we can live without edit icons
        System.out.println("Error loading default edit icon");
      }
      // jbInit clears the label text, so it must run before the title is set.
      jbInit();

      m_ObjectData = objData;
      // A null data object throws here; the outer catch prints the trace and the rest of the setup
      // is skipped.
      m_TitleLabel.setText(objData.toString());
      m_TitleLabel.setIcon(icon);
      m_EnableCheckbox.setSelected(selected);
      setEditState(false);
      setBackgroundColor(Color.white);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public String getOrderCompareString()
  {
    return m_OrderCompareString;
  }

  /**
   * With sort strings "b" and "a" this returns a positive value, which places this field after the
   * other. Only the four-argument constructor sets a sort string, so fields built with three
   * arguments compare by title.
   */
  public int compareTo(JNAIField compareField)
  {
    int iResults = 0;

    if(null != getOrderCompareString())
    {
      iResults = getOrderCompareString().compareTo(compareField.getOrderCompareString());
    }
    else
    {
      iResults = getTitle().compareTo(compareField.getTitle());
    }
    return iResults;
  }

  public Object getObjectData()
  {
    return m_ObjectData;
  }

  public String toString()
  {
    return getTitle();
  }

  /**
   * This also recolours the shared edit button, so the change shows on whichever field currently
   * holds it.
   */
  void setBackgroundColor(Color c)
  {
    setBackground(c);
    if(null != m_SharedEditButton)
      m_SharedEditButton.setBackground(c);
    m_TitleLabel.setBackground(c);
    m_EnableCheckbox.setBackground(c);
  }

  void setForegroundColor(Color c)
  {
    setForeground(c);
    if(null != m_SharedEditButton)
      m_SharedEditButton.setForeground(c);
    m_TitleLabel.setForeground(c);
    m_EnableCheckbox.setForeground(c);
  }

  void jbInit() throws Exception
  {
    m_TitleLabel.setText("");
    setLayout(borderLayout1);
    m_EnableCheckbox.setText("");
    add(m_TitleLabel,BorderLayout.CENTER);
    add(m_EnableCheckbox,BorderLayout.WEST);
  }

  public JButton getEditButton()
  {
    return m_EditButton;
  }

  public JCheckBox getEnableCheckbox()
  {
    return m_EnableCheckbox;
  }

  public void setTitle(String newTitle)
  {
    m_TitleLabel.setText(newTitle);
  }

  public void setIcon(ImageIcon newIcon)
  {
    m_TitleLabel.setIcon(newIcon);
  }

  public String getTitle()
  {
    return m_TitleLabel.getText();
  }

  public ImageIcon getIcon()
  {
    return (ImageIcon)m_TitleLabel.getIcon();
  }

  public void setEditState(boolean editable)
  {
    // A component has only one parent, so adding the shared button here takes it out of any other
    // field. The other field's m_EditButton still points to the button until that field's edit
    // state is turned off.
    if(editable && null != m_SharedEditButton)
    {
      m_EditButton = m_SharedEditButton;
      add(m_EditButton,BorderLayout.EAST);
    }
    else if(null == m_EditButton)
    {

    }
    else
    {
      remove(m_EditButton);
      m_EditButton = null;
    }
  }

  public boolean getEditState()
  {
    return null != m_EditButton;
  }

  public boolean isEditable()
  {
    return getEditState()&&isAllowEdit();
  }

  public boolean isAllowEdit()
  {
    return m_AllowEdit;
  }

  public void setAllowEdit(boolean AllowEdit)
  {
    m_AllowEdit =  AllowEdit;
  }

  public void setCheckboxEnabled(boolean boolEnabled)
  {
    m_EnableCheckbox.setEnabled(boolEnabled);
  }

  public void setCheckboxVisible(boolean boolVisible)
  {
    m_EnableCheckbox.setVisible(boolVisible);
  }

  public boolean isCheckable()
  {
    return m_EnableCheckbox.isEnabled();
  }

  public void setSelected(boolean flag)
  {
    m_EnableCheckbox.setSelected(flag);
  }

  public boolean isSelected()
  {
    return m_EnableCheckbox.isSelected();
  }
}
