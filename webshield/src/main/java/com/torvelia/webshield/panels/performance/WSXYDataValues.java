package com.torvelia.webshield.panels.performance;

import com.torvelia.webshield.data.WSMainFrame;

import java.awt.Color;

/**
 * WSXYDataValues
 * 
 * <h3>Description</h3>
 * This class contains a modified data set where the old hourly data is rotated in to the current
 * data.
 */

class WSXYDataValues {
  // -----------------------------------------------------------------
  // MEMBER CONSTANTS
  // -----------------------------------------------------------------
  public static final int  XSCALE          = 0;
  public static final int  YSCALE          = 1;
  public static final int  HISTORY_SIZE    = 288;
  public static final int  HISTORY_STEP    = 30;
  private static final double HISTORY_SCALER = (double) 30;

  private static final int MAX_REAL_DATA                    = 8640;
  private static final int MAX_HISTORY_DATA                 = 8640;
  /**
   * These three tables are indexed together by chart option 0 to 4 and must keep the same length;
   * setChartRange bounds the option by REAL_RATIO_LIST. Option i takes every REAL_RATIO_LIST[i]-th
   * sample, shows at most RANGE_LIST[i] points, and spans TIME_SCALE[i] on the X axis.
   */
  private static final int REAL_RATIO_LIST[]                = new int[] { 30, 12, 6, 3, 1 };
  private static final int RANGE_LIST[]                     = new int[] { 288, 720, 720, 720, 1080 };
  private static final double TIME_SCALE[]                  = new double[] { 24, 24, 12, 6, 3 };

  // -----------------------------------------------------------------
  // MEMBER VARIABLES
  // -----------------------------------------------------------------
  private int    m_iSeries       = 0;
  private String m_strProtocol   = null;
  private String m_strObject     = null;
  private String m_strName       = null;
  private String m_strField      = null;
  private String m_strUnits      = null;
  /**
   * Stays 1 until setChartRange sets it to time divided by range, e.g. 24 / 288 ≈ 0.0833 for
   * option 0.
   */
  private double m_dXScale       = (double) 1;
  private double m_dYScale       = (double) 1;
  private Color  m_Color         = null;
  private int    m_iChartOption  = 0;
  /**
   * These fields start at option 0: ratio 30, at most 288 points, time 24.
   */
  private int    m_iRealRatio    = REAL_RATIO_LIST[m_iChartOption];
  private int    m_iMaxRange     = RANGE_LIST[m_iChartOption];
  private double m_dHistTime     = TIME_SCALE[m_iChartOption];
  private int    m_iHistSize     = 0;
  private int    m_iRealSize     = 0;
  private int    m_iTotalSize    = 0;
  private int    m_iScaledSize   = 0;
  private int    m_iRealRange    = 0;
  private int    m_iHistRange    = 0;
  private int    m_iHistDataUsed = 0;
  private int    m_iHistScaleUsed = 0;
  private int    m_iHistStart     = 0;
  /**
   * Both buffers hold 8640 values until setHistoryValues swaps in the caller's array.
   */
  private double m_HistValues[]       = new double[MAX_HISTORY_DATA];
  private double m_RealValues[]       = new double[MAX_REAL_DATA];

  /**
   * Constructor for WSXYDataValues objects
   * 
   * @param iIndex [I] - index of data values
   */
  public WSXYDataValues(int      iIndex,
                        String protocol,
                        String object,
                        String name,
                        String field,
                        String units,
                        Color  color) {
    m_iSeries = iIndex;
    m_strProtocol = protocol;
    m_strObject = object;
    m_strName = name;
    m_strField = field;
    m_strUnits = units;
    m_Color = color;
  }

  /**
   * Set the scaling factor for the given axis
   * 
   * @param iAxis [I] - XSCALE for X-Axis, YSCALE for Y-Axis
   * @param dScale [I] - scaling factor value to set
   */
  public void setScale(int iAxis, double dScale) {
    switch (iAxis) {
    case XSCALE:
      m_dXScale = dScale;
      break;
    case YSCALE:
      m_dYScale = dScale;
      break;
    default:
      // With assertions off, an unknown axis changes nothing.
      assert false;
    }
  }

  /**
   * Get the scaling factor for the given axis
   * 
   * @param iAxis [I] - XSCALE for X-Axis, YSCALE for Y-Axis
   * @return - scaling factor
   */
  public double getScale(int iAxis) {
    switch (iAxis) {
    case XSCALE:
      return m_dXScale;
    case YSCALE:
      return m_dYScale;
    default:
      assert false;
    }

    // With assertions off, an unknown axis reads as 1.
    return (double) 1;
  }

  /**
   * Set the history range (time) for this given series
   * 
   * @param iRange [I] - history range option, 0 to 4
   */
  public void setChartRange(int iRange) {
    // An out-of-range option is ignored and the current settings are kept.
    if ((iRange >= 0) && (iRange < REAL_RATIO_LIST.length)) {
      m_iChartOption = iRange;
      m_iMaxRange = RANGE_LIST[m_iChartOption];
      m_iRealRatio = REAL_RATIO_LIST[m_iChartOption];
      m_dHistTime = TIME_SCALE[m_iChartOption];

      // Now update the scaling factor based on the new time value
      m_dXScale = m_dHistTime / m_iMaxRange;
    }
  }

  /**
   * Return the starting X range - since everything is right justified - it will always be the
   * negative of the history time
   * 
   * @return negative history time
   */
  public double getRange() { return -m_dHistTime; }

  /**
   * This routine is used like the parse() routine to fill the history buffer with the values in the
   * passed array
   * 
   * @param dValues [I] - history values
   */
  public void setHistoryValues(double[] dValues) {
    // The caller's array is kept, not copied, and its full length counts as valid until
    // setHistorySize shortens it.
    m_HistValues = dValues;
    m_iHistSize = m_HistValues.length;
  }

  /**
   * Return the history buffer
   * 
   * @return history values
   */
  public double[] getHistoryValues() {
    // Returns the live buffer, so any change the caller makes shows up in the chart data.
    return m_HistValues;
  }

  /**
   * Set the length of valid history data
   * 
   * @param iValid [I] - history data valid items
   */
  public void setHistorySize(int iValid) {
    // Counts above the buffer length are clamped to it.
    if (iValid > m_HistValues.length) {
      m_iHistSize = m_HistValues.length;
    } else {
      m_iHistSize = iValid;
    }
  }

  /**
   * Set the length of valid realtime data
   * 
   * @param iValid [I] - realtime data valid items
   */
  public void setRealtimeSize(int iValid) {
    if (iValid > m_RealValues.length) {
      m_iRealSize = m_RealValues.length;
    } else {
      m_iRealSize = iValid;
    }
  }

  /**
   * Return the data value for the given index
   * 
   * @param iIndex [I] - index into data values
   * @return - data value
   */
  public double getYDataValue(int iIndex) {
    // Valid only after getDataSize has set m_iHistDataUsed and m_iHistStart. Points below
    // m_iHistDataUsed read every m_iRealRatio-th history value starting at m_iHistStart. The
    // remaining points read the realtime buffer from 0 at the same stride. Negative indexes or
    // positions give 0.
    int    dex = 0;

    if (iIndex < 0) {
      return 0;
    }

    // Index into the history array first
    if (iIndex < m_iHistDataUsed) { // Grab from the history values
      // Compute the 'scaling' from the history
      dex = m_iHistStart + iIndex * m_iRealRatio;

      // Make sure that you are not going negative
      if (dex < 0) {
        return 0;
      }

      return m_HistValues[dex];
    }

    // Realtime positions restart at 0 after the history points. With 285 history points and ratio
    // 30, point 287 reads m_RealValues[60].
    dex = (iIndex - m_iHistDataUsed) * m_iRealRatio;

    // Make sure that you are not going negative
    if (dex < 0) {
      return 0;
    }

    return m_RealValues[dex];
  }

  /**
   * X values are always the negative of the iIndex - the used point values
   * 
   * @param iIndex [I] - index into getYDataValue
   * @return histogram x-axis value
   */
  public double getXDataValue(int iIndex) { return (double) iIndex - m_iScaledSize; }

  /**
   * Insert the given Y value into the real time - information will be rotated into the history
   * values
   * 
   * @param dValue [I] - new Y value
   */
  public void rotateInValue(double dValue) {
    // Once the buffer is full at 8640 values, each new value shifts everything left by one and
    // drops the oldest. m_iRealSize then stays at 8640.
    if (m_iRealSize >= MAX_REAL_DATA) {
      // Move all the real data values over x + 1 -> x
      System.arraycopy(m_RealValues, 1, m_RealValues, 0, m_RealValues.length - 1);

      // Now insert the new value for x
      m_RealValues[m_RealValues.length - 1] = dValue;
    } else {
      m_RealValues[m_iRealSize++] = dValue;
    }
  }

  public Color getColor() { return m_Color; }

  public void setColor(Color newColor) { m_Color = newColor; }

  public String getProtocol() { return m_strProtocol; }

  public String getObject() { return m_strObject; }

  public String getName() { return m_strName; }

  /**
   * Get the internal equivalent of the field name. Create a 'protocol.field' internal name.
   * 
   * @return internal field name
   */
  public String getFieldName() {
    // Builds "i.<protocol>.<field>", or "i.<field>" when the protocol is empty or "ALL" in any
    // case. A null protocol throws NullPointerException.
    String strField = "i.";

    if ((m_strProtocol.length() > 0) && !"ALL".equalsIgnoreCase(m_strProtocol)) {
      strField = strField + m_strProtocol + ".";
    }

    return strField + m_strField;
  }

  /**
   * Get the unformatted field name
   * 
   * @return simple field name
   */
  public String getRawFieldName() { return m_strField; }

  public String getUnits() { return m_strUnits; }

  /**
   * Determine how many elements are in the current scaled data set and compute the history
   * offsets used by getYDataValue.
   * 
   * @return Number of elements in the data set
   */
  public int getDataSize() {
    // Rounds the realtime count down to a multiple of the ratio: 95 samples at ratio 30 gives 90.
    m_iRealRange = (m_iRealSize / m_iRealRatio) * m_iRealRatio;
    // Example continued: 90 realtime plus 8640 history gives 8730.
    m_iTotalSize = m_iRealRange + m_iHistSize;

    // Apply the 'Real Time Ratio' to the total data size
    if (m_iRealRatio > 1) {
      // Sub-sample the tick marks
      m_iScaledSize = m_iTotalSize / m_iRealRatio;
    } else {
      m_iScaledSize = m_iTotalSize;
    }

    // Check for the ultimate limit
    if (m_iScaledSize > m_iMaxRange) {
      m_iScaledSize = m_iMaxRange;
    }

    // This value is the number of history points in the scaled range - we want
    // the difference between the total and the real range / realtime ratio
    m_iHistDataUsed = m_iScaledSize - (m_iRealRange / m_iRealRatio);

    if (m_iHistDataUsed > m_iHistSize) {
      m_iHistDataUsed = m_iHistSize;
    }

    // Compute the history start point
    m_iHistStart = m_iHistSize - (m_iHistDataUsed * m_iRealRatio);

    if (WSMainFrame.debugLow()) {
      System.out.println("=====================");
      System.out.println("Ratio: " + m_iRealRatio);
      System.out.println("Max Range: " + m_iMaxRange);
      System.out.println("History Range: " + m_iHistRange);
      System.out.println("Realtime Range: " + m_iRealRange);
      System.out.println("History Size: " + m_iHistSize);
      System.out.println("Realtime Size: " + m_iRealSize);
      System.out.println("History Scale Used: " + m_iHistScaleUsed);
      System.out.println("History Data Used: " + m_iHistDataUsed);
      System.out.println("History Start: " + m_iHistStart);
      System.out.println("Total Size: " + m_iTotalSize);
      System.out.println("Scaled Size: " + m_iScaledSize);
    }

    return m_iScaledSize;
  }
}
