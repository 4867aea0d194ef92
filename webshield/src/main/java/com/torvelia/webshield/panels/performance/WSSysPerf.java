package com.torvelia.webshield.panels.performance;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSStreamCopyWithProgress;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.Timer;

/**
 * WSSysPerf
 * 
 * <h3>Description</h3>
 * This panel displays the performance monitor charts, one tab per monitor.
 */

public class WSSysPerf extends WSBasePanel {
  private WSAppInterface             m_Application   = null;
  private WSStringResources             m_GStringTable  = null;
  private WSStreamCopyWithProgress   m_StreamCopy    = null;
  private File                       m_TempFile      = null;
  private JPanel                     m_ChartPanel    = null;
  private JTabbedPane                m_Tabbed        = null;
  private Timer                      m_Timer         = null; // Timer - for refreshing the data
  /**
   * Keyed by monitor name. Tabs built in initPanel therefore appear in name order, and two
   * monitors cannot share a name.
   */
  private TreeMap                    m_Monitors      = null;
  private double                     m_dOffset       = (double)1;
  /**
   * Multiplied by 1000 for the Swing timer, so 10 seconds gives a 10000 ms period.
   */
  private int                        m_Interval      = 10; // seconds between refreshes
  private WSProgressIndicator           m_Progress      = null;

  /**
   * Name to use to find in workspace
   */
  public static final String PERF_CONFIG = "WSSysPerf.ChartConfig";

  /**
   * Name to use to find in workspace
   */
  public static final String PERF_MONITORS = "WSSysPerf.Monitors";

  /**
   * Basic constructor - create a WSSysPerf object
   */
  public WSSysPerf() {
    super();
  }

  /* (non-Javadoc)
   * @see com.torvelia.webshield.panels.WSBasePanel#initPanel()
   */
  public void initPanel(WSAppInterface app, WSUIAccess container) {
    // The monitor map outlives the panel: stopPanel stores it in the workspace under
    // PERF_MONITORS, and it is picked up again here. Only when nothing is stored is a single
    // monitor created, with index 0, on the application's own admin request.
    super.initPanel(app, container);
    // Initialize
    m_Application = app;
    m_GStringTable = m_Application.getGlobalStrings();

    // remember the progress indicator for later
    m_Progress = m_Application.getProgressIndicator();

    // Get components from UI descriptor
    m_ChartPanel = (JPanel) getComponent("ChartPanel");

    m_Tabbed = new JTabbedPane();

    // Get the map of currently running monitors
    m_Monitors = (TreeMap) m_Application.getWorkspace().get(WSSysPerf.PERF_MONITORS);
    if (null == m_Monitors) { // first time in
      m_Monitors = new TreeMap();

      // Create the new monitor
      WSMonitor mon = new WSMonitor(0, this, m_Application, m_Application.getAdminRequest(), getLocalStrings());
      mon.createChart(getUIBuilder());

      m_Monitors.put(mon.getName(), mon);
    }

    // Now add the charts to the container pane
    if (null != m_Monitors) {
      Iterator it = m_Monitors.values().iterator();

      while (it.hasNext()) {
        WSMonitor mon = (WSMonitor) it.next();

        mon.setPerf(this);
        m_Tabbed.add(mon.getName(), mon.getChartPanel());
      }
    }

    m_ChartPanel.add(m_Tabbed);
    m_ChartPanel.validate();
  }

  /**
   * Make sure that a monitor of the given name is not already running
   * 
   * @param strName [I] - name of monitor to search for
   * @return False if the name didn't match
   */
  public boolean checkForMonitor(String strName) { return (null != m_Monitors.get(strName)); }

  /**
   * Add a new monitor to this chart
   * 
   * @param dataValues [I] - admin request the new monitor uses
   */
  public void addMonitor(WSAdminRequest dataValues) {
    // The new monitor's index is the current monitor count. Its name becomes the map key, so an
    // existing name would replace that entry; checkForMonitor tests for this.
    WSMonitor mon = new WSMonitor(m_Monitors.size(), this, m_Application, dataValues, getLocalStrings());

    mon.loadConfiguration();
    mon.createChart(getUIBuilder());

    m_Tabbed.add(mon.getName(), mon.getChartPanel());
    m_Tabbed.setSelectedComponent(mon.getChartPanel());

    // Add to the map of monitors
    m_Monitors.put(mon.getName(), mon);
    // Finish off the add
    m_ChartPanel.validate();
  }

  /**
   * Remove the given monitor from the charting area
   * 
   * @param mon [I] - monitor to remove
   */
  public void removeMonitor(WSMonitor mon) {
    m_Tabbed.remove(mon.getChartPanel());
    mon.closeMonitor();
    m_Monitors.remove(mon.getName());
  }

  public int getMonitorCount() { return m_Monitors.size(); }

  /**
   * Update the UI for each of the monitors
   */
  public void updateAllMonitorUI() {
    Iterator it = m_Monitors.values().iterator();

    while (it.hasNext()) {
      WSMonitor mon = (WSMonitor) it.next();

      mon.UpdateUI();
    }
  }

  /**
   * Start the display of chart data
   */
  public void startPanel() {
    // PERF_CONFIG is read and then removed from the workspace. A passed-in series layout is
    // therefore applied once, to every monitor, on this start only. The finally restores the UI
    // and cursor even if a load throws. Such an exception still leaves this method, so later
    // monitors are not loaded and the timer is not started.
    super.startPanel();
    WSMonitor mon = null;

    if (null != m_ChartPanel) { // Tabbed monitors
      // Retrieve our add in configuration data
      String strConfig = (String) m_Application.getWorkspace().get(PERF_CONFIG);

      // clear it from memory
      m_Application.getWorkspace().remove(PERF_CONFIG);

      Iterator it = m_Monitors.values().iterator();

      while (it.hasNext()) {
        mon = (WSMonitor) it.next();

        if (null != mon) {
          try {
            WSMainFrame.setWaitCursor();
            mon.EnableUI(false);

            // Get the configuration data from the back-end
            mon.loadConfiguration();

            // Set up the series for charting
            setupChartConfig(mon, strConfig);

            // Get all the historical data from the back-end
            mon.loadHistory();

            // Now load the history and current data into the chart
            mon.loadDataset();
          } finally {
            mon.EnableUI(true);
            WSMainFrame.setNormalCursor();
          }
        }
      }

      getContainer().validate();

    } else { // No chart panel

      // Without a chart panel, configuration and series stay as they are; only history and current
      // data are reloaded.
      Iterator it = m_Monitors.values().iterator();

      while (it.hasNext()) {
        mon = (WSMonitor) it.next();

        if (null != mon) {
          try {
            WSMainFrame.setWaitCursor();
            mon.EnableUI(false);

            // Get all the historical data from the back-end
            mon.loadHistory();

            // Now load the history and current data into the chart
            mon.loadDataset();
          } finally {
            mon.EnableUI(true);
            WSMainFrame.setNormalCursor();
          }
        }
      }

      getContainer().validate();
    }

    // A new timer is made on every start. This panel is its listener, and actionPerformed
    // identifies it by event source.
    m_Timer = new Timer(m_Interval * 1000, this);
    m_Timer.start();
  }

  /**
   * Stop the Performance Pane and Free up all of the resources
   */
  public void stopPanel() {
    // Monitors are closed but kept in the map. The map goes back into the workspace so the next
    // initPanel reuses them instead of creating a fresh one.
    super.stopPanel();

    // Stop the timer
    if (null != m_Timer) {
      m_Timer.stop();
    }

    Iterator it = m_Monitors.values().iterator();

    while (it.hasNext()) {
      WSMonitor mon = (WSMonitor) it.next();

      if (null != mon) {
        mon.closeMonitor();
      }
    }

    // Put the monitors back in the workspace
    m_Application.getWorkspace().put(PERF_MONITORS, m_Monitors);
  }

  /**
   * Set up the current chart configuration
   * 
   * @param mon [I] - monitor to configure
   * @param strConfig [I] - chart series configuration, may be null
   */
  private void setupChartConfig(WSMonitor mon, String strConfig) {
    // Null means nothing new was passed in, so the monitor keeps its current series.
    if (null != strConfig) { // Something new was passed in
      mon.clearSeries();
      mon.setupChartSeries(strConfig);
    }
  }

  /**
   * Handler for the action events
   * 
   * @param ae [I] - event that happened
   */
  public void actionPerformed(ActionEvent ae) {
    WSMonitor mon = null;

    // Is it the 'refresh' timer?
    if (ae.getSource() == m_Timer) {

      Iterator it = m_Monitors.values().iterator();

      while (it.hasNext()) {
        mon = (WSMonitor) it.next();
        mon.getPerformanceData();
      }
    }
    if ("XXX".equalsIgnoreCase(ae.getActionCommand())) {
    }
  }
}
