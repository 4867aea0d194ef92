/*
 * Presents the monitor's dataset as a table with one row per series and exports it as
 * tab-separated text. Each cell is a ChartInfo that carries the series color and the formatted
 * text for that column, and only column 3 (the Y scale) can be edited. Save writes the table
 * transposed, so each column becomes one line. It then writes a header line, followed by one line
 * per tick holding the X value and every series' Y value. The tick lines are written by a foxtrot
 * job that shares m_Out and m_PM with Save, and both fields are closed and cleared in the final
 * cleanup.
 */
package com.torvelia.webshield.panels.performance;

import com.torvelia.webshield.components.WSProgressMonitor;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSTableColumnInterface;

import foxtrot.Job;
import foxtrot.Worker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class WSDatasetTableModel extends AbstractTableModel implements WSTableColumnInterface {
  private int                  m_Cols          = 0;
  private WSMonitor            m_Monitor       = null;
  private Vector               m_columnNames   = new Vector();
  private WSProgressMonitor    m_PM            = null;
  private OutputStreamWriter   m_Out           = null;
  private static DecimalFormat m_decfmt8pts    = new DecimalFormat("#.########");
  private static DecimalFormat m_decfmt2pts    = new DecimalFormat("#.##");
  private static DecimalFormat m_decfmt0pts    = new DecimalFormat("#");
  private static String        m_strLineTerm   = System.getProperty("line.separator");

  public WSDatasetTableModel(int iColumns, WSMonitor monitor) {
    super();
    m_Cols = iColumns;
    m_Monitor = monitor;
    // setSize pads the vector with nulls, so setColumnName can set any index below iColumns, and
    // getColumnName returns null for a name that was never set.
    m_columnNames.setSize(iColumns);
  }

  public int getColumnCount() {
    return m_Cols;
  }

  public int getRowCount() {
    assert null != m_Monitor.getDataset();
    return m_Monitor.getDataset().getSeriesCount();
  }

  public Object getValueAt(int iRow, int iCol) {
    ChartInfo CI = new ChartInfo();
    // Every cell gets the series color whatever the column, so a column outside 0 to 6 yields a
    // ChartInfo with only its color set.
    CI.m_Color = m_Monitor.getDataset().getSeriesColor(iRow);

    assert null != m_Monitor.getDataset();

    switch (iCol) {
    case 0:
      String strSeries = m_Monitor.getDataset().getSeriesInfo(iRow, WSXYDataset.INFO_PROTOCOL);
      // The protocol is upper-cased and used as a key into the monitor's string resources.
      CI.m_strValue = m_Monitor.loadString(strSeries.toUpperCase());
      break;

    case 1:
      CI.m_strValue = m_Monitor.getDataset().getSeriesInfo(iRow, WSXYDataset.INFO_OBJECT);
      break;

    case 2:
      CI.m_strValue = m_Monitor.getDataset().getSeriesInfo(iRow, WSXYDataset.INFO_NAME);
      break;

    case 3:
      // The scale keeps up to eight decimals and drops trailing zeros, so 0.5 shows as "0.5".
      // Columns 4 and 5 keep two, so 3.456 shows as "3.46".
      CI.m_strValue = m_decfmt8pts.format(m_Monitor.getDataset().getYScale(iRow));
      break;

    case 4:
      CI.m_strValue = m_decfmt2pts.format(m_Monitor.getDataset().getLastYValue(iRow));
      break;

    case 5:
      CI.m_strValue = m_decfmt2pts.format(m_Monitor.getDataset().getAvgYValue(iRow));
      break;

    case 6:
      CI.m_strValue = m_Monitor.getDataset().getSeriesInfo(iRow, WSXYDataset.INFO_UNITS);
      break;
    }

    return CI;
  }

  public void setValueAt(Object value, int iRow, int iCol) {

    if (value instanceof ChartInfo) {
      ChartInfo CI = (ChartInfo) value;

      assert null != m_Monitor.getDataset();

      switch (iCol) {
      case 3:
        // Text that does not parse as a number throws NumberFormatException. Other columns and
        // values that are not ChartInfo are ignored.
        m_Monitor.getDataset().setYScale(iRow, Double.parseDouble(CI.m_strValue));
        break;
      }

    }
  }

  public void setColumnName(int iColumn, String strName) {
    m_columnNames.set(iColumn, strName);
  }

  public String getColumnName(int iColumn) {
    return (String) m_columnNames.get(iColumn);
  }

  public void Save(File saveFile) throws IOException {
    int iRows = getRowCount();
    int iCols = getColumnCount();

    // Slot 0 holds the header and slots 1 to iRows hold one value per series; the array is reused
    // for every output line.
    String[] astrData = new String[iRows + 1];
    m_Out = new OutputStreamWriter(new FileOutputStream(saveFile), "UTF-8");
    try {

    // 1. store all column names
    for (int iCol = 0; iCol < iCols; iCol++) {
      // With two series A and B, column 2 is written as "name", a tab, "A", a tab, "B", then the
      // line terminator.
      astrData[0] = getColumnName(iCol);

      // 2. store all data for that column
      for (int iRow = 0; iRow < iRows; iRow++) {
        astrData[iRow + 1] = ((ChartInfo) getValueAt(iRow, iCol)).toString();
      }

      // 3. write out the column to disk
      for (int ii = 0; ii < iRows + 1; ii++) {
        m_Out.write(astrData[ii]);

        /*
         * if it's the end of the line - write a newline. Otherwise - write a TAB
         */
        if (ii == iRows) {
          m_Out.write(m_strLineTerm);
        } else {
          // write(int) writes a single character, and 9 is the tab.
          m_Out.write(9);
        }
      }
    }

    // store the header labels for the data rows
    astrData[0] = m_Monitor.loadString("HOURS");
    for (int iRow = 0; iRow < iRows; iRow++) {
      astrData[iRow + 1] = m_Monitor.loadString("VALUES");
    }

    // write out the column to disk
    for (int ii = 0; ii < iRows + 1; ii++) {
      m_Out.write(astrData[ii]);

      /*
       * if it's the end of the line - write a newline. Otherwise - write a TAB
       */
      if (ii == iRows) {
        m_Out.write(m_strLineTerm);
      } else {
        m_Out.write(9);
      }
    }

    // The progress range is the item count of series 0, matching the number of tick lines the job
    // writes.
    m_PM = new WSProgressMonitor(WSMainFrame.getFrame(), m_Monitor.loadString("SAVING_PERF_DATA"), "", 0, m_Monitor.getDataset().getItemCount(0));
      boolean bResult = true;
      m_PM.setProgress(0);
      // Worker.post runs the job on a worker thread and keeps dispatching events until it returns,
      // so Save blocks here while the UI stays live.
      bResult = ((Boolean) Worker.post(new Job() { // The long running operation
            private WSXYDataset dataset = m_Monitor.getDataset();
            private int         m_tick  = 0;
            private int         m_iC    = getRowCount();
            private int         m_iN    = dataset.getItemCount(0);
            private String[]    cols    = new String[m_iC + 1];
            private DecimalFormat fmt2pts = new DecimalFormat("#.##");

            public Object run() {
              try {
                // m_tick is a field so the progress Runnable can copy it; the copy at the next
                // step freezes the value for that tick, since the loop keeps advancing it.
                for (m_tick = 0; m_tick < m_iN; m_tick++) {
                  Number value = dataset.getXValue(0, m_tick);
                  cols[0] = fmt2pts.format(value.doubleValue());
                  for (int iCol = 0; iCol < m_iC; iCol++) {
                    value = dataset.getYValue(iCol, m_tick);
                    cols[1 + iCol] = fmt2pts.format(value.doubleValue());
                  }

                  // Write out all the data
                  for (int ii = 0; ii < m_iC + 1; ii++) {
                    m_Out.write(cols[ii]);

                    if (ii == m_iC) {
                      m_Out.write(m_strLineTerm);
                    } else {
                      m_Out.write(9);
                    }
                  }

                  // Cancellation is checked after each line is written, so a cancelled save leaves
                  // a partial file.
                  if (m_PM.isCanceled()) {
                    return new Boolean(false);
                  }
                  SwingUtilities.invokeLater(new Runnable() { // update the progress on the event dispatch thread
                        int m_cTick = m_tick;

                        public void run() {
                          // m_PM is cleared in the final cleanup, so progress updates still queued
                          // after Save returns find it null and do nothing.
                          if (null != m_PM) {
                            m_PM.setProgress(m_cTick);
                          }
                        }
                      });
                }
              } catch (Exception e) {
                // Any exception, including write failures, becomes false and is reported as the
                // IOException below.
                return new Boolean(false);
              }
              return new Boolean(true);
            }
          })).booleanValue();

      if (!bResult) { // the save failed or was cancelled
        throw new IOException();
      }
    } finally {
      try {
        try {
          // The nested finally blocks make close run even if flush throws, and make the progress
          // monitor close even if close throws.
          m_Out.flush();
        } finally {
          m_Out.close();
        }
      } finally {
        m_Out = null;
        if (null != m_PM) {
          m_PM.close();
        }
        m_PM = null;
      }
    }
  }
}
