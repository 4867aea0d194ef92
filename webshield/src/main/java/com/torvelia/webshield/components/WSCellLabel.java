package com.torvelia.webshield.components;

import com.torvelia.webshield.ui.WSLookAndFeel;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Extended JLabel which supports look and feel.
 * 
 **/
public class WSCellLabel extends JLabel {

  //Original text.
  private String m_strText = null;

  //This is the color that displays around the edge.
  private Color m_CellColor = null;

  //Wrap text around this width.
  private int m_iWrapLineLength = 70;

  //True to signify enabled.
  private boolean m_bEnabled = true;

  //Background color.
  private String m_strBGColor = null;

  //Html prefixes/suffixes
  private static final String m_strHtmlStart = "<HTML><BODY bgcolor=#";
  private static final String m_strHtmlEnd = "</BODY></HTML>";
  /**
   * With a cell color of (204, 204, 255), disabled text "Hi" becomes "<HTML><BODY bgcolor=#ccccff
   * text=gray>Hi</BODY></HTML>".
   */
  private static final String m_strHtmlText = " text=";

  /**
   * Default constructor.
   * 
   */
  public WSCellLabel() {
    // CellColor must not be null, because its RGB value is read at once for the HTML background.
    this(WSLookAndFeel.colorCell);
  }

  /**
   * Constructor with a specific cell color.
   * 
   * @param CellColor
   *          The cell color.
   */
  public WSCellLabel(Color CellColor) {
    //Set the cell color.
    m_CellColor = CellColor;

    //Set the background hex.
    m_strBGColor = Integer.toHexString(m_CellColor.getRGB() & 0xffffff);

    //Make this opaque.
    setOpaque(true);
    // A 5-pixel line border in the cell color so the label blends into its cell.
    setBorder(BorderFactory.createLineBorder(m_CellColor, 5));
    setBackground(m_CellColor);
    setVerticalAlignment(TOP);
  }

  /**
   * Constructor with initial string text for the label.
   * 
   * @param strText
   *          The initial text.
   */
  public WSCellLabel(String strText) {
    //Call the previous constructor.
    this();

    //Set the text.
    setText(strText);
  }

  /**
   * Set the wrap line length. Setting this value high will result in all text
   * appearing on a single line. Default is 70.
   * 
   * @param iWrapLineLength
   *          The new line wrap length.
   */
  public void setWrapLineLength(int iWrapLineLength) {
    // Takes effect at the next setText; text already set is not rewrapped.
    m_iWrapLineLength = iWrapLineLength;
  }

  /**
   * Set whether this is enabled or not. Setting it to false will fade the text
   * color to indicate that the label is no longer active.
   * 
   * @param bEnabled
   *          True if enabled.
   */
  public void setEnabled(boolean bEnabled) {
    //Set the local flag.
    m_bEnabled = bEnabled;

    //Set the text with the HTML tags.
    String strEnabledText = m_strText;
    // The Swing enabled state is never changed here. Only the text color differs, and isEnabled
    // reports this flag.
    if (m_bEnabled) {
      //Set the text colour to normal control panel colour.
      String strTextColor = Integer.toHexString(getForeground().getRGB()
          & 0xffffff);

      //Compile the HTML string.
      strEnabledText = m_strHtmlStart + m_strBGColor + m_strHtmlText + '#'
          + strTextColor + '>' + m_strText + m_strHtmlEnd;
    } else {
      //Compile the HTML string with the text colour as gray.
      strEnabledText = m_strHtmlStart + m_strBGColor + m_strHtmlText + "gray>"
          + m_strText + m_strHtmlEnd;
    }

    //Set the new text.
    super.setText(strEnabledText);
  }

  /**
   * Return whether this is enabled or not.
   * 
   * @return
   *         True if this is enabled.
   */
  public boolean isEnabled() {
    return m_bEnabled;
  }

  /**
   * Set the text in this label. If the text is too long, it will wrap around.
   * 
   * @param strText
   *          The main text.
   * @see com.torvelia.webshield.components.WSCellLabel#setWrapLineLength(int)
   */
  public void setText(String strText) {
    // Null or empty text leaves an empty body, which is still wrapped in HTML once the cell color
    // is set.
    m_strText = "";

    //Make sure there is something to do.
    if ((null != strText) && (strText.length() > 0)) {
      //Convert to char[] for easier work.
      char[] sTemp = strText.toCharArray();
      //Check if the line is too big.
      if (strText.length() > m_iWrapLineLength) {
        //Elapsed is the length of the line, lastSpace is the last
        //space that was found.
        int iElapsed = 0, lastSpace = 0;
        //Iterate through the string.
        for (int i = 0; i < sTemp.length; i++) {
          //Increase the size of this line.
          iElapsed++;
          //Remember the last space.
          if (sTemp[i] == ' ')
            lastSpace = i;
          //Check for a manual break.
          if (sTemp[i] == '\n') {
            iElapsed = 0;
            lastSpace = 0;
          }
          //If we have hit the end of the line, break at the last space.
          if (iElapsed > m_iWrapLineLength) {
            //Only break if there has been a space.
            if (lastSpace > 0)
              sTemp[lastSpace] = '\n';
            // The new line length counts the characters after the chosen space. With a wrap of 10
            // and "aaaa bbbbbbbb", i=10 gives iElapsed 11, the space at 4 becomes a newline, and
            // iElapsed restarts at 6 for characters 5 to 10.
            iElapsed = i - lastSpace;
          }
        }
      }
      //Take the new string with the inserted line breaks.
      m_strText = new String(sTemp);
      //switch all new line to HTML equivalent
      m_strText = m_strText.replaceAll("[\n]", "<BR>");
    }

    //Set the text with the HTML tags.
    String strHtmlText = m_strText;
    if (null != m_CellColor) {
      // m_CellColor is null only while JLabel's constructor calls setText before this class's
      // fields are initialized, so that early text is passed through without HTML.
      if (m_bEnabled) {
        //Set the text colour to normal control panel colour.
        String strTextColor = Integer.toHexString(getForeground().getRGB()
            & 0xffffff);

        //Compile the HTML string.
        strHtmlText = m_strHtmlStart + m_strBGColor + m_strHtmlText + '#'
            + strTextColor + '>' + m_strText + m_strHtmlEnd;
      } else {
        //Compile the HTML string with the text colour as gray.
        strHtmlText = m_strHtmlStart + m_strBGColor + m_strHtmlText + "gray>"
            + m_strText + m_strHtmlEnd;
      }
    }

    //Call the component's standard setText() function.
    super.setText(strHtmlText);
  }
}
