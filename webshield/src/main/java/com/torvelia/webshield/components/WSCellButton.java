package com.torvelia.webshield.components;

import com.torvelia.webshield.ui.WSLookAndFeel;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * Extended JButton which supports look and feel.
 * 
 **/
public class WSCellButton extends JButton {

  //The button should retain this minimum height.
  private int m_iFixedHeight = 22;

  //First time being called.
  private boolean m_bFirstTime = true;

  /**
   * Default constructor.
   * 
   */
  public WSCellButton() {
    // Opaque so the button fills its own background.
    setOpaque(true);
    setMargin(new Insets(1, 1, 1, 1));
  }

  /**
   * Return the preferred size.
   * 
   * @return The preferred size.
   */
  public Dimension getPreferredSize() {
    //Set the preferred size.
    Dimension sz = super.getPreferredSize();
    // The 4 extra pixels each way leave room for the 2-pixel insets on each side that setBounds
    // adds in the cell color.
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

    //Only set the border the first time through.
    if (m_bFirstTime) {
      //Set the border.
      setBorder(BorderFactory.createCompoundBorder(new WSInsetsBorder(
          WSLookAndFeel.colorCell, new Insets(2, 2, height
              - m_iFixedHeight - 2, 2)), getBorder()));

      //Set the first-time flag to false.
      m_bFirstTime = false;
    }
  }
}
