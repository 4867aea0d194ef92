package com.torvelia.webshield.components;

import com.torvelia.webshield.ui.WSLookAndFeel;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;

/**
 * Extended JComboBox which supports look and feel.
 * 
 **/
public class WSCellComboBox extends JComboBox {

  /**
   * Default constructor.
   * 
   */
  public WSCellComboBox() {
    //Set this to be opaque.
    setOpaque(true);

    //Set a compound border.
    setBorder(BorderFactory.createCompoundBorder(new WSInsetsBorder(
        WSLookAndFeel.colorCell, new Insets(2, 2, 2, 2)), getBorder()));
  }
}
