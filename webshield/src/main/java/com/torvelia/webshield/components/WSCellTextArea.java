package com.torvelia.webshield.components;

import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.ui.WSLookAndFeel;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

/**
 * Extended JTextArea which supports look and feel.
 * 
 **/
public class WSCellTextArea extends JTextArea {

  //First time through.
  private boolean m_bFirstTime = true;

  /**
   * Default constructor with the default cell background color.
   * 
   */
  public WSCellTextArea() {
    // The line border always uses WSLookAndFeel.colorCell; only the background follows the given
    // color.
    this(WSLookAndFeel.colorCell);
  }

  /**
   * Return the preferred size.
   * 
   * @return The preferred size.
   */
  public Dimension getPreferredSize() {
    //Set the preferred size.
    Dimension sz = super.getPreferredSize();

    //Only enlarge the size on the first call.
    if (m_bFirstTime) {
      // Only the first call adds 10 pixels each way. Every later call returns the superclass size
      // unchanged.
      sz.width += 10;
      sz.height += 10;

      m_bFirstTime = false;
    }

    return sz;
  }

  /**
   * Constructor with the specific cell background color.
   * 
   * @param color
   *          The cell color.
   */
  public WSCellTextArea(Color color) {
    //Set this to be opaque.
    setOpaque(true);

    //Set a compound border.
    setBorder(BorderFactory.createCompoundBorder(BorderFactory
        .createLineBorder(WSLookAndFeel.colorCell, 5), getBorder()));

    //Set the default background.
    setBackground(color);

    //Wrap the text as necessary.
    setLineWrap(true);
    // Wraps at word boundaries except in APAC locales, where lines break at any character.
    setWrapStyleWord(!WSMainFrame.getApplication().isAPACLocale());

    //Set this to non-editable.
    setEditable(false);

    //This is not able to have the focus.
    setFocusable(false);
  }
}
