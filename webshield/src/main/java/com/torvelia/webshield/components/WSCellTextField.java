package com.torvelia.webshield.components;

import com.torvelia.webshield.ui.WSLookAndFeel;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Extended JTextField which supports look and feel.
 * 
 **/
public class WSCellTextField extends JTextField {

  //The field should retain this minimum height.
  private int m_iFixedHeight = 22;

  //First time being called.
  private boolean m_bFirstTime = true;

  //The border in place before any padding was added.
  private Border m_baseBorder;

  //Height of the padding added around it.
  private int m_iPad = 0;

  /**
   * Default constructor.
   * 
   */
  public WSCellTextField() {
    //Make this opaque.
    setOpaque(true);
  }

  /**
   * Return the preferred size.
   * 
   * @return The preferred size.
   */
  public Dimension getPreferredSize() {
    //Set the preferred size.
    Dimension sz = super.getPreferredSize();
    // setBounds compares against this unpadded height, so getPreferredSize must run before
    // setBounds or 22 is used. Example: a superclass height of 20 returns 24. Bounds of height 30
    // exceed 24, so the first border gets a bottom inset of 30 - 20 - 2 = 8.
    m_iFixedHeight = sz.height;
    sz.width += 4;
    sz.height += 4;

    return sz;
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

    //Only change the border if the height exceeds the
    //preferred height.
    if (height > (m_iFixedHeight + 4)) {
      //Check for the first time through.
      if (m_bFirstTime) {
        m_baseBorder = getBorder();
        m_iPad = height - m_iFixedHeight;
        //Set the border.
        setBorder(BorderFactory.createCompoundBorder(new WSInsetsBorder(
            WSLookAndFeel.colorCell, new Insets(2, 2, height
                - m_iFixedHeight - 2, 2)), getBorder()));

        //Set the first-time flag to false.
        m_bFirstTime = false;
      } else {
        //Replace the padding around the original border, measured
        //against the height without the old padding.
        m_iFixedHeight = super.getPreferredSize().height - m_iPad;
        m_iPad = height - m_iFixedHeight;
        setBorder(BorderFactory.createCompoundBorder(new WSInsetsBorder(
            WSLookAndFeel.colorCell, new Insets(2, 2, height
                - m_iFixedHeight - 2, 2)), m_baseBorder));
      }
    }
  }
}
