package com.torvelia.webshield.components;

import com.torvelia.webshield.ui.WSLookAndFeel;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPasswordField;

/**
 * Extended JPasswordField which supports look and feel.
 * 
 *  
 **/
public class WSCellPasswordField extends JPasswordField {

  //The field should retain this minimum height.
  private int m_iFixedHeight = 22;

  //First time being called.
  private boolean m_bFirstTime = true;

  /**
   * Default constructor.
   * 
   */
  public WSCellPasswordField() {
    //Make this an opaque object.
    setOpaque(true);
  }

  /**
   * Return the password in the form of a text string.
   * 
   * @return The text string.
   */
  public String getText() {
    //Compile a new string from the password field.
    return new String(getPassword());
  }

  /**
   * Sets the bounds for this component.
   * 
   * @param x
   *          The x-cordinate.
   * @param y
   *          The y-cordinate.
   * @param width
   *          The width.
   * @param height
   *          The height.
   */
  public void setBounds(int x, int y, int width, int height) {
    //Set new bounds for the component.
    super.setBounds(x, y, width, height);

    //Only set the border the first time through.
    if (m_bFirstTime && height > 0) {
      //Set the border.
      setBorder(BorderFactory.createCompoundBorder(new WSInsetsBorder(
          WSLookAndFeel.colorCell, new Insets(2, 2, Math.max(0, height
              - m_iFixedHeight - 2), 2)), getBorder()));

      //Set the first-time flag to false.
      m_bFirstTime = false;
    }
  }
}
