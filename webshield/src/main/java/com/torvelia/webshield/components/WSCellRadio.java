package com.torvelia.webshield.components;

import com.torvelia.webshield.ui.WSLookAndFeel;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JRadioButton;

/**
 * Extended JRadioButton which supports look and feel.
 * 
 **/
public class WSCellRadio extends JRadioButton {

  /**
   * Default constructor.
   * 
   */
  public WSCellRadio() {
    //Just call the super constructor.
    super();
  }

  /**
   * Constructor with an initial string text.
   * 
   * @param strText
   *          The string text.
   */
  public WSCellRadio(String strText) {
    //Just call the super constructor.
    super(strText);
  }

  /**
   * Paint the component.
   * 
   * @param graphics
   *          The graphics object.
   */
  public void paintComponent(Graphics graphics) {
    //We want this to be opaque.
    setOpaque(true);

    //Get the component size.
    Dimension dim = getSize();

    //Set the default background.
    setBackground(WSLookAndFeel.colorCell);
    // Fills the whole area with the Graphics object's current color before the superclass paints.
    // The setBackground call above does not change that color.
    graphics.fillRect(0, 0, dim.width, dim.height);

    //Paint the component.
    super.paintComponent(graphics);
  }
}
