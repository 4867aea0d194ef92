/*
 * Builds and drives one performance chart for one appliance: a line chart, a row of chart buttons
 * and a table of the plotted series. createChart must run first, because it creates the dataset,
 * chart, table and buttons that nearly every other method uses. loadConfiguration reads counter,
 * object and preset chart definitions into m_PerfConfig; setupChartSeries turns a preset into
 * dataset series; loadHistory, then loadDataset, fill those series with past values.
 * getPerformanceData starts a server job whose records arrive in DimeRecordCallback and update the
 * same dataset. Chart settings and series can be written to and read back from an XML file through
 * XStream.
 */
package com.torvelia.webshield.panels.performance;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSFileChooser;
import com.torvelia.webshield.common.utils.WSFileUtils;
import com.torvelia.webshield.common.utils.WSGeneralFileFilter;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlDocumentLoader;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSJButton;
import com.torvelia.webshield.components.WSJTable;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.dialogs.WSAddAddress;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.layout.WSButtonRowLayout;
import com.torvelia.webshield.layout.WSColLayout;
import com.torvelia.webshield.ui.WSLookAndFeel;
import com.torvelia.webshield.ui.WSUIBuilder;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import info.clearthought.layout.TableLayout;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.Spacer;
import org.jfree.ui.VerticalAlignment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Also acts as the admin-request callback for its own real-time job, and as the listener for its
 * buttons and its table.
 */
public class WSMonitor implements WSCallbackAdminRequest, ActionListener, MouseListener
{
	/**
	 * These indexes serve both as the chart time-span option and as the monitor index passed to
	 * the constructor; UpdateUI only tests the monitor index against CHART_5MINS.
	 */
	public static final int CHART_5MINS		= 0;
	public static final int CHART_2MINS		= 1;
	public static final int CHART_1MINS		= 2;
	public static final int CHART_30SECS	= 3;
	public static final int CHART_10SECS	= 4;
	/**
	 * Upper limit on monitor count: the Create button stays enabled only while m_Perf reports
	 * fewer than this many monitors.
	 */
	public static final int MAX_CHARTS		= 4;
	private int m_iMonitor = CHART_5MINS;
	private WSAppInterface m_Application = null;
	private WSSysPerf m_Perf = null;
	private String m_strName = null;
	private ChartPanel m_Panel = null;
	private JFreeChart m_Chart = null;
	private JPanel m_ChartPanel = null;
	private WSJTable m_Table = null;
	private WSDatasetTableModel m_Model = null;
	private WSXYDataset m_Dataset = null;
	private HistoryCache m_History = new HistoryCache();
	private PerfConfig m_PerfConfig = new PerfConfig();
	private WSAdminRequest m_AdminRequest = null;
	private WSStringResources m_LocalStrings = null;
	private WSStringResources m_PerfStrings = new WSStringResources();
	/**
	 * Id of the running real-time job, or 0 when none; CompleteCallback and closeMonitor reset it
	 * so a finished job is not killed again.
	 */
	private long m_ReqID = 0;
	private WSJButton m_ConfigBtn = null;
	private WSJButton m_CreateBtn = null;
	private WSJButton m_SaveBtn = null;
	private WSJButton m_CloseBtn = null;
	private WSJButton m_AddBtn = null;
	private WSJButton m_ModBtn = null;
	private WSJButton m_DelBtn = null;
	/**
	 * Serializes ChartConfiguration for saveChartConfiguration and loadChartConfiguration; the
	 * constructor sets its aliases and allowed types.
	 */
	private XStream m_XStream = new XStream(new DomDriver());
	private ChartConfigData m_Config = new ChartConfigData();
	private static final String TABLE_NAME = "Monitor";
	private static final String PERF_CONFIG = "perf_config";
	private static final String PERF_STRINGS = "perf_strings";

	/**
	 * User-editable chart settings; the defaults give a 0 to 110 vertical scale with both grids
	 * shown, and the title and legend are filled from local strings in the constructor.
	 */
	static class ChartConfigData
	{
		int m_iChartOption = CHART_5MINS;
		boolean m_bShowVertGrid = true;
		boolean m_bShowHorzGrid = true;
		String m_strChartTitle = "";
		String m_strVertLegend = "";
		double m_dMinVertScale = 0.0;
		double m_dMaxVertScale = 110.0;
	}

	/**
	 * Root object written to a saved chart file: the settings plus one ChartSeriesData per dataset
	 * series, in series order.
	 */
	public static class ChartConfiguration
	{
		ChartConfigData m_ChartConfig = null;
		Vector m_SeriesList = new Vector();
	}

	/**
	 * One series as saved: its identifying strings, color and Y scale, enough for addSeries to
	 * rebuild it.
	 */
	static class ChartSeriesData
	{
		String m_strProtocol = null;
		String m_strObject = null;
		String m_strName = null;
		String m_strField = null;
		String m_strUnits = null;
		Color m_Color = null;
		double m_dYScale = 0.0;
	}

	public WSMonitor(int iMonitor, WSSysPerf perf, WSAppInterface application, WSAdminRequest admin, WSStringResources strings)
	{
		m_iMonitor = iMonitor;
		m_Application= application;
		m_Perf = perf;
		m_AdminRequest = admin;
		m_LocalStrings = strings;
		// Default title and vertical legend come from the local string file; a loaded
		// configuration later replaces the whole m_Config.
		m_Config.m_strChartTitle = m_LocalStrings.loadString("CHART_TITLE");
		m_Config.m_strVertLegend = m_LocalStrings.loadString("VALUES");
		// Each Class is looked up once and cached in a static field, so the aliases give short XML
		// element names instead of full class names.
		m_XStream.alias("ChartConfiguration", chartConfigurationClass == null ? (chartConfigurationClass = loadClass("com.torvelia.webshield.panels.performance.WSMonitor$ChartConfiguration")) : chartConfigurationClass);
		m_XStream.alias("ChartConfigData", chartConfigDataClass == null ? (chartConfigDataClass = loadClass("com.torvelia.webshield.panels.performance.WSMonitor$ChartConfigData")) : chartConfigDataClass);
		m_XStream.alias("ChartSeriesData", chartSeriesDataClass == null ? (chartSeriesDataClass = loadClass("com.torvelia.webshield.panels.performance.WSMonitor$ChartSeriesData")) : chartSeriesDataClass);
		m_XStream.alias("Color", colorClass == null ? (colorClass = loadClass("java.awt.Color")) : colorClass);
		// Permits exactly these classes for fromXML, so a chart file can hold only the
		// configuration types and Color.
		m_XStream.allowTypes(new Class[] {chartConfigurationClass, chartConfigDataClass, chartSeriesDataClass, colorClass});
		// Checked only when assertions are enabled; the next line needs a non-null admin request
		// either way.
		assert(null != m_AdminRequest);
		// The monitor is named after the host it talks to, which lets checkForMonitor spot a
		// duplicate appliance.
		m_strName = m_AdminRequest.getHost();
	}

	/**
	 * Stops this monitor's background work: cancels the history fetch, and asks the server to kill
	 * the real-time job if one is still pending.
	 */
	public void closeMonitor()
	{
		m_History.cancel();
		if (0 != m_ReqID)
		{
			WSAdminRequest admin = m_AdminRequest;
			if (null != admin)
				admin.reqKillJob(m_ReqID);
		}
		m_ReqID = 0;
	}

	public void setPerf(WSSysPerf perf)
	{
		m_Perf = perf;
	}

	public void setName(String strName)
	{
		m_strName = strName;
	}

	public String getName()
	{
		return m_strName;
	}

	public WSXYDataset getDataset()
	{
		return m_Dataset;
	}

	public WSJTable getChartTable()
	{
		return m_Table;
	}

	public int getChartOption()
	{
		return m_Config.m_iChartOption;
	}

	public void clearSeries()
	{
		m_Dataset.clearSeries();
	}

	/**
	 * Passes everything to the dataset; a null COLOR, as setupChartSeries passes, leaves the
	 * choice of color to WSXYDataset.
	 */
	public void addSeries(String strProtocol, String strObject, String strName, String strField, int iOption, double dScale, String strUnits, Color COLOR)
	{
		m_Dataset.createSeries(strProtocol, strObject, strName, strField, iOption, dScale, strUnits, COLOR);
	}

	/**
	 * Starts the real-time command with this object as callback, so results arrive later in
	 * DimeRecordCallback; the job id is kept for closeMonitor.
	 */
	public void getPerformanceData()
	{
		if (null == m_AdminRequest)
			return;
		WSRequest req = m_AdminRequest.reqRunCmd("ws_realtime", this);
		if (null != req)
			m_ReqID = req.m_lID;
	}

	public void loadHistory()
	{
		m_History.GetHistory(m_AdminRequest, WSMainFrame.getFrame());
	}

	/**
	 * Fetches both XML documents in one loader call by naming them in a comma-separated list; if
	 * the load fails or either document is missing, nothing is changed.
	 */
	public void loadConfiguration()
	{
		WSXmlDocumentLoader loader = new WSXmlDocumentLoader(m_AdminRequest, PERF_STRINGS+","+PERF_CONFIG);
		if (!loader.isSuccessful())
			return;
		Hashtable docs = loader.getDocuments();
		Document Strings = (Document)docs.get(PERF_STRINGS);
		Document Configuration = (Document)docs.get(PERF_CONFIG);
		if (null == Strings || null == Configuration)
			return;
		// Strings are loaded first because addCounter receives m_PerfStrings.
		m_PerfStrings.loadResources(Strings.getDocumentElement());
		// Load all available counters
		String Expr = "//Counters";
		// Counters are added before objects and chart presets; the later passes hold counter
		// references (m_CounterRef), which setupChartSeries compares by identity.
		NodeIterator iter = WSXmlUtils.selectMultiNode(Configuration, Expr);
		Element Counter;
		while (null != (Counter = (Element)iter.nextNode()))
		{
			m_PerfConfig.addCounter(m_PerfStrings, Counter);
		}
		// Load all available objects & their associated counters
		Expr = "//Objects/Object";
		iter = WSXmlUtils.selectMultiNode(Configuration, Expr);
		Element Object;
		while (null != (Object = (Element)iter.nextNode()))
		{
			m_PerfConfig.addObjectConfiguration(Object);
		}
		// Load all pre-configured charts & their associated counters
		Expr = "//Configurations/Configuration";
		iter = WSXmlUtils.selectMultiNode(Configuration, Expr);
		Element Chart;
		while (null != (Chart = (Element)iter.nextNode()))
		{
			m_PerfConfig.addChartConfiguration(Chart);
		}
	}

	public PerfConfig getPerfConfiguration()
	{
		return m_PerfConfig;
	}

	public WSStringResources getPerfStrings()
	{
		return m_PerfStrings;
	}

	/**
	 * Needs createChart to have run and loadHistory to have fetched data: colors are taken from
	 * the plot renderer, then history values fill the series, then chart and table are refreshed.
	 */
	public void loadDataset()
	{
		XYPlot plot = (XYPlot)m_Chart.getPlot();
		m_Dataset.loadChartColors(plot.getRenderer());
		m_Dataset.loadHistorySeries(m_History);
		m_Dataset.fireDatasetChanged();
		m_Table.resizeAndRepaint();
	}

	/**
	 * Adds one series per counter of the named preset, using the chart's current time option; an
	 * unknown name adds nothing and leaves the axes untouched.
	 */
	public void setupChartSeries(String strConfig)
	{
		Map configurations = m_PerfConfig.getChartConfiguration();
		Map objects = m_PerfConfig.getOjects();
		PerfConfig.Configuration Configuration = (PerfConfig.Configuration)configurations.get(strConfig);
		if (null == Configuration)
			return;
		for (int i = 0; i < Configuration.m_ChartCountersList.size(); i++)
		{
			PerfConfig.CounterInfo Info1 = (PerfConfig.CounterInfo)Configuration.m_ChartCountersList.get(i);
			if (null == Info1)
				continue;
			PerfConfig.Counter Counter = Info1.m_CounterRef;
			if (null == Counter)
				continue;
			// The counter reference string is passed as both the protocol and the series name
			// argument of addSeries.
			String strProtocol = Info1.m_strReference;
			String strObject = "";
			// locate the object that contains this counter (the last match wins)
			for (Iterator iter = objects.values().iterator(); iter.hasNext();)
			{
				PerfConfig.Objects Objects = (PerfConfig.Objects)iter.next();
				for (int x = 0; x < Objects.m_ObjCountersList.size(); x++)
				{
					PerfConfig.CounterInfo Info2 = (PerfConfig.CounterInfo)Objects.m_ObjCountersList.get(x);
					if (null == Info2)
						continue;
					if (Info2.m_CounterRef == Counter)
					{
						strObject = m_PerfStrings.loadString(Objects.m_strName);
					}
				}
			}
			final String strField = Counter.m_strField;
			final String strName = strProtocol;
			// Axis and unit entries are keys into the perf strings and are translated here, so the
			// series carry display text.
			final String strAxis = m_PerfStrings.loadString(Counter.m_strAxis);
			final String strUnits = m_PerfStrings.loadString(Counter.m_strUnits);
			addSeries(strName, strObject, strAxis, strField, m_Config.m_iChartOption, Counter.m_dScale, strUnits, null);
		}
		XYPlot plot = (XYPlot)m_Chart.getPlot();
		NumberAxis xAxis = (NumberAxis)plot.getDomainAxis();
		xAxis.setLabel(m_LocalStrings.loadString("HOURS"));
		// The time axis runs from the dataset's range value up to 0, meaning now.
		xAxis.setRange(m_Dataset.getRange(), 0.0);
		NumberAxis yAxis = (NumberAxis)plot.getRangeAxis();
		yAxis.setLabel(m_Config.m_strVertLegend);
	}

	public void createChart(WSUIBuilder builder)
	{
		// The dataset, chart, panels and table built here are used by almost every other method,
		// so this must run before them.
		m_Dataset = new WSXYDataset(20);
		m_Chart = ChartFactory.createXYLineChart(null, null, null, m_Dataset, PlotOrientation.VERTICAL, true, false, false);
		// Series are listed in the table below the chart, so the chart legend is removed.
		m_Chart.setLegend(null);
		m_Chart.setBackgroundPaint(WSLookAndFeel.colorCell);
		final XYPlot plot = (XYPlot)m_Chart.getPlot();
		final TextTitle title = new TextTitle(m_Config.m_strChartTitle);
		title.setFont(new Font("SansSerif", Font.PLAIN, 12));
		title.setPosition(RectangleEdge.TOP);
		// Spacer values set the gaps around the title, with the largest value, 0.20, on the second
		// side argument.
		title.setSpacer(new Spacer(0, 0.05, 0.20, 0.05, 0.05));
		title.setVerticalAlignment(VerticalAlignment.BOTTOM);
		m_Chart.addSubtitle(title);
		plot.setRangeGridlinesVisible(m_Config.m_bShowHorzGrid);
		plot.setDomainGridlinesVisible(m_Config.m_bShowVertGrid);
		NumberAxis yAxis = (NumberAxis)plot.getRangeAxis();
		yAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		// Adds 10% headroom above the top value; with the default 0 to 110 range the visible top
		// is set by setRange on the next line.
		yAxis.setUpperMargin(0.10);
		yAxis.setRange(m_Config.m_dMinVertScale, m_Config.m_dMaxVertScale);
		NumberAxis xAxis = (NumberAxis)plot.getDomainAxis();
		xAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		// Starts with the last 24 hours, since the axis is labelled in hours; setupChartSeries and
		// updateChart later take the lower bound from the dataset.
		xAxis.setRange(-24.0, 0.0);
		plot.getRenderer().setSeriesStroke(0, new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, null, 0.0f));

		//
		// create the chart panel
		//
		m_ChartPanel = new JPanel();
		m_ChartPanel.setLayout(new WSColLayout());

		//
		// Add the chart panel to the window
		// 
		m_Panel = new ChartPanel(m_Chart);
		final Dimension max = m_Panel.getPreferredSize();
		// Keeps the chart's preferred width but fixes its height at 400 pixels.
		max.height = 400;
		m_Panel.setPreferredSize(max);
		m_ChartPanel.add(m_Panel);

		//
		// Create the button panel
		//
		// create the button layout
		JPanel ButtonsPanel = new JPanel(new WSButtonRowLayout(5));
		ButtonsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		m_ConfigBtn = createButton("CONFIG_CHART");
		m_CreateBtn = createButton("CREATE_CHART");
		m_SaveBtn = createButton("SAVE_CHART");
		m_CloseBtn = createButton("CLOSE_CHART");
		// The layout constraints skip "1" and place the buttons at 0, 2, 3 and 4.
		ButtonsPanel.add(m_ConfigBtn, "0");
		ButtonsPanel.add(m_CreateBtn, "2");
		ButtonsPanel.add(m_SaveBtn, "3");
		ButtonsPanel.add(m_CloseBtn, "4");
		m_ChartPanel.add(ButtonsPanel);

		//
		// create the data table panel
		//
		final double sizes[][] = {{TableLayout.FILL, 5, TableLayout.PREFERRED},{100}};
		// create table data model
		int iColumns = builder.getColumnTable().size("Monitor");
		m_Table = new WSJTable();
		m_Model = new WSDatasetTableModel(iColumns, this);
		// ChartDataRenderer draws every table cell, since all values are registered under Object.
		m_Table.setDefaultRenderer(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass, new ChartDataRenderer());
		m_Table.addMouseListener(this);
		if (null != builder)
			builder.setupTable(TABLE_NAME, m_Table, m_Model);
		final JPanel TablePanel = new JPanel(new TableLayout(sizes));
		TablePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		final JScrollPane scrollPane = new JScrollPane(m_Table);
		scrollPane.getViewport().setBackground(Color.white);
		TablePanel.add(scrollPane, "0,0");
		// create the data button panel
		JPanel tableButtonsPanel = new JPanel(new WSColLayout());
		m_AddBtn = createButton("ADD");
		m_ModBtn = createButton("MODIFY");
		m_DelBtn = createButton("DELETE");
		tableButtonsPanel.add(m_AddBtn);
		tableButtonsPanel.add(m_ModBtn);
		tableButtonsPanel.add(m_DelBtn);
		TablePanel.add(tableButtonsPanel, "2,0");
		m_ChartPanel.add(TablePanel);
	}

	/**
	 * Label and tooltip come from the ID and the ID plus "_TIP"; the ID is also the action
	 * command, so actionPerformed dispatches on the same key.
	 */
	private WSJButton createButton(String strID)
	{
		WSJButton Btn = new WSJButton(loadString(strID));
		Btn.setToolTipText(loadString(strID+"_TIP"));
		Btn.setActionCommand(strID);
		Btn.addActionListener(this);
		return Btn;
	}

	/**
	 * Looks in the local strings first and falls back to the application's global strings when
	 * loadStringEx returns null.
	 */
	public String loadString(String strLabel)
	{
		// try local strings file
		String str = m_LocalStrings.loadStringEx(strLabel);
		if (null == str)
		{ // try global strings file
			str = m_Application.getGlobalStrings().loadString(strLabel);
		}
		return str;
	}

	/**
	 * Disabling turns off all seven buttons. Enabling first lets UpdateUI set Close, Modify and
	 * Delete from the monitor index and current selection, then turns the rest on; Create also
	 * needs room for another monitor.
	 */
	public void EnableUI(boolean state)
	{
		if (state)
			UpdateUI();
		else
		{
			m_CloseBtn.setEnabled(state);
			m_ModBtn.setEnabled(state);
			m_DelBtn.setEnabled(state);
		}
		m_ConfigBtn.setEnabled(state);
		m_CreateBtn.setEnabled(state && m_Perf.getMonitorCount() < MAX_CHARTS);
		m_SaveBtn.setEnabled(state);
		m_AddBtn.setEnabled(state);
	}

	public void UpdateUI()
	{
		// Modify needs exactly one selected row; Delete needs at least one. The monitor with index
		// 0 cannot be closed.
		int iRows = m_Table.getSelectedRowCount();
		m_CreateBtn.setEnabled(m_Perf.getMonitorCount() < MAX_CHARTS);
		m_CloseBtn.setEnabled(CHART_5MINS != m_iMonitor);
		m_ModBtn.setEnabled(iRows == 1);
		m_DelBtn.setEnabled(iRows > 0);
	}

	/**
	 * Applies every field of m_Config to the live chart; subtitle 0 is the title added in
	 * createChart.
	 */
	private void updateChart()
	{
		TextTitle title = (TextTitle)m_Chart.getSubtitle(0);
		title.setText(m_Config.m_strChartTitle);
		m_Dataset.setAllSeriesChartOption(m_Config.m_iChartOption);
		XYPlot plot = (XYPlot)m_Chart.getPlot();
		plot.setRangeGridlinesVisible(m_Config.m_bShowHorzGrid);
		plot.setDomainGridlinesVisible(m_Config.m_bShowVertGrid);
		NumberAxis xAxis = (NumberAxis)plot.getDomainAxis();
		xAxis.setRange(m_Dataset.getRange(), 0.0);
		NumberAxis yAxis = (NumberAxis)plot.getRangeAxis();
		yAxis.setRange(m_Config.m_dMinVertScale, m_Config.m_dMaxVertScale);
		yAxis.setLabel(m_Config.m_strVertLegend);
		m_Dataset.fireDatasetChanged();
		m_Table.resizeAndRepaint();
	}

	public NumberAxis getYAxis()
	{
		XYPlot plot = (XYPlot)m_Chart.getPlot();
		return (NumberAxis)plot.getRangeAxis();
	}

	public NumberAxis getXAxis()
	{
		XYPlot plot = (XYPlot)m_Chart.getPlot();
		return (NumberAxis)plot.getDomainAxis();
	}

	public JFreeChart getChart()
	{
		return m_Chart;
	}

	public JPanel getChartPanel()
	{
		return m_ChartPanel;
	}

	/**
	 * Writes the current settings and one record per series as UTF-8 XML; m_Config is stored as
	 * is, not copied.
	 */
	public void saveChartConfiguration(File File)
	{
		ChartConfiguration Configuration = new ChartConfiguration();
		Configuration.m_ChartConfig = m_Config;
		int iCount = m_Dataset.getSeriesCount();
		for (int i = 0; i < iCount; i++)
		{
			final ChartSeriesData SeriesData = new ChartSeriesData();
			SeriesData.m_strProtocol = m_Dataset.getSeriesInfo(i, WSXYDataset.INFO_PROTOCOL);
			SeriesData.m_strObject = m_Dataset.getSeriesInfo(i, WSXYDataset.INFO_OBJECT);
			SeriesData.m_strField = m_Dataset.getSeriesInfo(i, WSXYDataset.INFO_RAW_FIELD);
			SeriesData.m_strName = m_Dataset.getSeriesInfo(i, WSXYDataset.INFO_NAME);
			SeriesData.m_strUnits = m_Dataset.getSeriesInfo(i, WSXYDataset.INFO_UNITS);
			SeriesData.m_dYScale = m_Dataset.getYScale(i);
			SeriesData.m_Color = m_Dataset.getSeriesColor(i);
			Configuration.m_SeriesList.add(SeriesData);
		}
		// Output XML stream to file
		String Xml = m_XStream.toXML(Configuration);
		OutputStreamWriter Out = null;
		try
		{
			Out = new OutputStreamWriter(new FileOutputStream(File), "UTF-8");
			Out.write(Xml);
			Out.flush();
			Out.close();
		}
		catch (IOException e)
		{
			// A write error is only reported to the user; the finally block still closes the
			// writer.
			JOptionPane.showMessageDialog(WSMainFrame.getFrame(), loadString("FILE_SAVE_FAILED"), loadString("FILE_SAVE_FAILED_TITLE"), JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if (null != Out)
			{
				try
				{
					Out.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	/**
	 * Shows a wait cursor and disables the UI for the whole load; the finally block restores both
	 * even on an early return.
	 */
	public void loadChartConfiguration(File File)
	{
		InputStreamReader in = null;
		try
		{
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			in = null;
			try
			{
				in = new InputStreamReader(new FileInputStream(File), "UTF-8");
			}
			catch (IOException e)
			{
				// A file that cannot be opened is ignored with no message.
				return;
			}
			final ChartConfiguration Configuration = (ChartConfiguration)m_XStream.fromXML(in);
			if (null == Configuration)
				return;
			// The loaded settings replace m_Config, and its chart option is used for every rebuilt
			// series.
			m_Config = Configuration.m_ChartConfig;
			clearSeries();
			for (Iterator iter = Configuration.m_SeriesList.iterator(); iter.hasNext();)
			{
				final ChartSeriesData SeriesData = (ChartSeriesData)iter.next();
				addSeries(SeriesData.m_strProtocol, SeriesData.m_strObject, SeriesData.m_strName, SeriesData.m_strField, m_Config.m_iChartOption, SeriesData.m_dYScale, SeriesData.m_strUnits, SeriesData.m_Color);
			}
			// Runs after the series list is rebuilt, so the history fetched next is loaded into
			// the new series before updateChart applies the loaded settings.
			loadConfiguration();
			loadHistory();
			loadDataset();
			updateChart();
		}
		finally
		{
			if (null != in)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
			}
			WSMainFrame.setNormalCursor();
			EnableUI(true);
		}
	}

	/**
	 * Each record's payload is parsed as Java properties and passed to the dataset as the newest
	 * real-time values; a read error is only logged.
	 */
	public void DimeRecordCallback(WSRequest req, WSDimeRecord rec)
	{
		Properties prop = new Properties();
		try
		{
			prop.load(rec.getRecordPayload());
			if (WSMainFrame.debugHigh())
			{
				System.out.println("=== Performance Data ===");
				prop.list(System.out);
			}
			m_Dataset.loadRealtimeSeries(prop);
			m_Dataset.fireDatasetChanged();
			m_Table.resizeAndRepaint();
		}
		catch (IOException e)
		{
			System.out.println("WSMonitor: DimeRecordCallback failed because "+e.getMessage());
		}
	}

	public void ProgressCallback(WSRequest req, int iProgressStage, String strStatus)
	{
	}

	/**
	 * The job has ended, so closeMonitor must not try to kill it.
	 */
	public void CompleteCallback(WSRequest req)
	{
		m_ReqID = 0;
	}

	/**
	 * Dispatches on the action command set by createButton; the selected rows are read before any
	 * dialog can change the selection.
	 */
	public void actionPerformed(ActionEvent Event)
	{
		int[] Rows = m_Table.getSelectedRows();
		String Cmd = Event.getActionCommand();

		if ("CONFIG_CHART".equals(Cmd))
		{
			ChartConfigDlg Dlg = new ChartConfigDlg(this, m_Config);
			if (Dlg.Run())
				updateChart();
		}
		else
		if ("CREATE_CHART".equals(Cmd))
		{
			WSAddAddress Dlg = new WSAddAddress(m_Application, true);
			Dlg.m_bNew = true;
			Dlg.m_str1 = "";
			if (Dlg.Run())
			{
				// The address is trimmed before the duplicate check, so "host" and " host " count
				// as the same appliance.
				final String strAppliance = Dlg.m_str1.trim();
				if (m_Perf.checkForMonitor(strAppliance))
				{ // plot of this appliance already exists
					JOptionPane.showMessageDialog(WSMainFrame.getFrame(), loadString("APPLIANCE_ALREADY_DEFINED"), loadString("CREATE_CHART"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				WSAdminRequest admin = new WSAdminRequest();
				if (null != admin)
				{
					admin.init(m_Application, true);
					// Opens a separate admin connection over HTTPS to the entered appliance and
					// logs in with this session's locale and stored username and password.
					admin.setCodeBase("https://"+strAppliance);
					// login to other server
					WSRequest req = admin.reqLogin(m_Application.getGUILocale().toString(), m_Application.getConfiguration("Username"), m_Application.getConfiguration("LogonPassword"));
					if (null != req && req.isSuccessful())
					{
						m_Perf.addMonitor(admin);
						// On success the new monitor is registered and every monitor refreshes its
						// buttons, since the monitor count that enables Create has changed.
						m_Perf.updateAllMonitorUI();
					}
					else
					{
						// A timeout gets its own message; any other failure, including a null
						// request, is reported as a login failure.
						if (null != req && req.connectionTimeout())
						{
							JOptionPane.showMessageDialog(WSMainFrame.getFrame(), loadString("APPLIANCE_CONNECT_FAILED_TIMEOUT"), loadString("APPLIANCE_CONNECT"), JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							JOptionPane.showMessageDialog(WSMainFrame.getFrame(), loadString("APPLIANCE_CONNECT_FAILED_LOGIN"), loadString("APPLIANCE_CONNECT"), JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}
		}
		else
		if ("CLOSE_CHART".equals(Cmd))
		{
			m_Perf.removeMonitor(this);
		}
		else
		if ("SAVE_CHART".equals(Cmd))
		{
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			WSFileChooser Dlg = new WSFileChooser();
			// Accepts names ending in .tsv in any letter case; the suggested name joins the
			// PERF_DATA string, a date-time stamp and ".tsv".
			String[] filters = new String[] { "\\.[tT][sS][vV]$" };
			if ( Dlg.getFileToSave(loadString("PERF_DATA")+"-"+WSFileUtils.getFileNameFromDateTime()+".tsv", new WSGeneralFileFilter(loadString("PERF_FILES"), filters, true)) )
			{
				File File = Dlg.getSelectedFile();
				if (null != File)
				{
					// An existing file is deleted before saving, and a partly written file is
					// deleted on failure.
					if (File.exists())
						File.delete();
					try
					{
						m_Model.Save(File);
					}
					catch (IOException e)
					{
						File.delete();
						JOptionPane.showMessageDialog(WSMainFrame.getFrame(), loadString("FILE_SAVE_FAILED"), loadString("FILE_SAVE_FAILED_TITLE"), JOptionPane.ERROR_MESSAGE);
					}
				}
			}
			EnableUI(true);
			WSMainFrame.setNormalCursor();
		}
		else
		if ("ADD".equals(Cmd))
		{
			SelectCountersDlg Dlg = new SelectCountersDlg(this, true);
			Dlg.Run();
		}
		else
		if ("MODIFY".equals(Cmd))
		{
			SelectCountersDlg Dlg = new SelectCountersDlg(this, false);
			Dlg.Run();
			// Re-applies series colors to the chart renderer after the dialog closes.
			m_Dataset.loadChartColors(m_Chart.getXYPlot().getRenderer());
		}
		else
		if ("DELETE".equals(Cmd))
		{
			int iRows = Rows.length;
			if (0 >= iRows)
				return;
			// Rows are removed from highest to lowest so earlier removals do not shift later
			// indexes; selected rows {3,1,2} sort to {1,2,3} and are removed as 3, 2, 1.
			Arrays.sort(Rows);
			for (int i = iRows-1; i >= 0; i--)
			{
				m_Dataset.removeSeries(Rows[i]);
			}
			// Colors are re-applied to the renderer because the series indexes changed.
			m_Dataset.loadChartColors(m_Chart.getXYPlot().getRenderer());
			m_Dataset.fireDatasetChanged();
			m_Table.clearSelection();
			m_Table.resizeAndRepaint();
		}
	}

	public void mouseClicked(MouseEvent Event)
	{
		if (Event.getSource() == m_Table)
		{
			UpdateUI();
			// A single click only refreshes button states; a double click opens the same edit
			// dialog as Modify.
			if (Event.getClickCount() == 2)
			{
				SelectCountersDlg Dlg = new SelectCountersDlg(this, false);
				Dlg.Run();
			}
		}
	}

	public void mouseEntered(MouseEvent Event)
	{
	}

	public void mouseExited(MouseEvent Event)
	{
	}

	public void mousePressed(MouseEvent Event)
	{
	}

	public void mouseReleased(MouseEvent Event)
	{
	}

	static Class chartConfigurationClass;
	static Class chartConfigDataClass;
	static Class chartSeriesDataClass;
	static Class colorClass;
	static Class wsMonitorClass;
	static Class objectClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, which is unchecked, so callers such as the
	 * constructor and createChart need no try block.
	 */
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
