package com.torvelia.webshield.components;

import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.ui.WSLookAndFeel;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

/**
 * Extended JTextArea which supports look and feel.
 * 
 **/
public class WSCellTextAreaEditor extends JTextArea {

  /**
   * Default constructor with the default cell background colour.
   * 
   */
  public WSCellTextAreaEditor() {
    // Unlike WSCellTextArea, this stays editable and focusable. The border is always colorCell,
    // whatever color is passed.
    this(WSLookAndFeel.colorCell);
  }

  /**
   * Constructor with the specific cell background color.
   * 
   * @param color
   *          The cell color.
   */
  public WSCellTextAreaEditor(Color color) {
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
  }
}
