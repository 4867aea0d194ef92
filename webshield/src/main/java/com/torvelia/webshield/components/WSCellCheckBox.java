package com.torvelia.webshield.components;

import com.torvelia.webshield.ui.WSLookAndFeel;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;

/**
 * Extended JCheckBox which supports look and feel.
 * 
 **/
public class WSCellCheckBox extends JCheckBox {

  /**
   * Default constructor.
   * 
   */
  public WSCellCheckBox() {
    //Set a compound border around the checkbox.
    setBorder(BorderFactory.createCompoundBorder(BorderFactory
        .createLineBorder(WSLookAndFeel.colorCell, 2), getBorder()));

    //Set the default background to match the cell background.
    setBackground(WSLookAndFeel.colorCell);
  }
}
