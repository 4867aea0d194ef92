/*
 * Opens a window that shows a report as 3D pie charts, one per ChartData, stacked in a single
 * column under an HTML header with the report title and its date or date range. Data carries the
 * title, the since/to dates and the charts, and each chart's Points become slices. The constructor
 * builds the File menu, then the content, then sets the window title, and registers the window
 * with WSMainFrame's watch list. Create then sizes the window, centres it on the main frame and
 * shows it. Print sends the report panel to WSPrintUtils, and Close unregisters and disposes the
 * window.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSPrintUtils;
import com.torvelia.webshield.components.WSHTMLEditorKit;
import com.torvelia.webshield.data.WSMainFrame;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.general.DefaultPieDataset;

public class ChartWnd
	extends javax.swing.JFrame
	implements java.awt.event.ActionListener
{
	/**
	 * Report input passed to the constructor; the asserts require a non-null title and charts, and
	 * a since date that is not after the to date.
	 */
	static public class Data
	{
		public String		m_title = "";
		public ChartData[]	m_charts = null;
		public Date			m_since = null;
		public Date			m_to = null;

		public Data(String title, Date since, Date to, ChartData[] charts)
		{
			assert (title != null);
			assert (since != null && to != null && since.compareTo(to) <= 0);
			assert (charts != null);
			m_title = title;
			m_since = since;
			m_to = to;
			m_charts = charts;
		}
	}

	static public class ChartData
	{
		public String	m_name = "";
		public Point[]	m_values = null;
	}

	/**
	 * One pie slice: m_value is its label and m_count its size, which must not be negative.
	 */
	static public class Point
	{
		public int		m_count = 0;
		public String	m_value = "";

		public Point(String value, int count)
		{
			assert (count >= 0);
			m_value = value;
			m_count = count;
		}

		/**
		 * Casts untyped values, e.g. from a raw collection; a non-String value or non-Integer
		 * count throws ClassCastException.
		 */
		public Point(Object value, Object count)
		{
			this((String)value, ((Integer)count).intValue());
		}
	}

	/**
	 * Orders Points by descending count, then by label ignoring case: ("b",5) comes before
	 * ("a",3), and ("a",2) before ("B",2).
	 */
	static public class PointComparator
		implements java.util.Comparator
	{
		public int compare(Object o1, Object o2)
		{
			Point p1 = (Point)o1;
			Point p2 = (Point)o2;

			if (p1.m_count > p2.m_count)
				return -1;
			else if (p1.m_count < p2.m_count)
				return 1;
			else
				return p1.m_value.compareToIgnoreCase(p2.m_value);
		}
	}

	private JMenuItem		m_Close = null;
	private JMenuItem		m_Print = null;
	/**
	 * Outer panel inside the scroll pane; it is what Print sends to the printer, so it holds
	 * everything shown.
	 */
	private JPanel			m_ReportPane = null;

	private final static int	WIDTH = 800;
	private final static int	HEIGHT = 600;
	/**
	 * Number of chart columns in the grid; the row and column sizing and the cell placement in
	 * createContentPane all derive from it.
	 */
	private final static int	NCOLS = 1;
	private final static int	DY_TITLE_CHARTS = 5;
	private final static int	DX_CHARTS = 5;
	private final static int	DY_CHARTS = 5;

	public ChartWnd(Data data) throws HeadlessException
	{
		super();
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		createMenuBar();
		createContentPane(data);
		// When since equals to, a one-date title is used; otherwise the title shows the range.
		if (data.m_to.equals(data.m_since))
			setTitle(java.text.MessageFormat.format(loadString("GRAPH_WND_TITLE1"),
													data.m_title,
													data.m_to));
		else
			setTitle(java.text.MessageFormat.format(loadString("GRAPH_WND_TITLE2"),
													data.m_title,
													data.m_since,
													data.m_to));
		setIconImage((new ImageIcon(
						WSJarResources.getJarResourceBytes(
							"/com/torvelia/webshield/res/icons/ws_app_icon.gif"))).getImage());
		// Paired with RemoveWindowToWatch when Close is chosen.
		com.torvelia.webshield.data.WSMainFrame.AddWindowToWatch(this);
	}

	private void createMenuBar()
	{
		JMenuBar bar = new JMenuBar();
		JMenu menu;

		menu = new JMenu(loadString("FILE_MENU"));
		bar.add(menu);
		m_Print = new JMenuItem(loadString("FILE_MENU_PRINT"), 0);
		m_Print.addActionListener(this);
		menu.add(m_Print);
		menu.addSeparator();
		m_Close = new JMenuItem(loadString("FILE_MENU_CLOSE"), 0);
		m_Close.addActionListener(this);
		menu.add(m_Close);
		setJMenuBar(bar);
	}

	private void createContentPane(Data data)
	{
		JPanel scrollOwner = new JPanel();

		m_ReportPane = new JPanel();
		m_ReportPane.setOpaque(true);
		JScrollPane jScrollPanePrint = new JScrollPane(m_ReportPane);
		jScrollPanePrint.getVerticalScrollBar().setUnitIncrement(30);
		// A 3x3 grid with FILL borders keeps scrollOwner, in the centre cell 1,1, at its preferred
		// size and centred; the four empty panels fill the borders.
		double[] ddblSize = {TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL};
		double[] ddblSizeCols = {TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL};
		m_ReportPane.setLayout(new TableLayout(ddblSize, ddblSizeCols));
		m_ReportPane.add(new JPanel(), "0,0,0,2");
		m_ReportPane.add(new JPanel(), "2,0,2,2");
		m_ReportPane.add(new JPanel(), "1,0");
		m_ReportPane.add(new JPanel(), "1,2");
		m_ReportPane.add(scrollOwner, "1,1");

		// Rounds up: with NCOLS = 1 and 3 charts, nrows = 3; with 0 charts it is 0.
		int nrows = data.m_charts.length / NCOLS +
					(data.m_charts.length % NCOLS == 0 ? 0 : 1);

		// One header row plus a gap, then chart rows separated by gaps: 3 charts give [PREF, 5,
		// PREF, 5, PREF, 5, PREF], 7 entries; 0 charts give only the header row.
		double[] ddblRows = new double[nrows * 2 + 1];
		double[] ddblCols = new double[NCOLS * 2 - 1];

		int kc = 0;

		for (int i = 0; i < NCOLS; i++)
		{
			ddblCols[kc++] = TableLayout.PREFERRED;
			if (i < NCOLS - 1)
				ddblCols[kc++] = DX_CHARTS;
		}

		ddblRows[0] = TableLayout.PREFERRED;
		// Guard needed because with no charts the array has a single entry.
		if (nrows != 0)
			ddblRows[1] = DY_TITLE_CHARTS;

		kc = 2;
		for (int i = 0; i < nrows; i++)
		{
			ddblRows[kc++] = TableLayout.PREFERRED;
			if (i != nrows - 1)
				ddblRows[kc++] = DY_CHARTS;
		}

		// This TableLayout constructor takes columns first, then rows.
		scrollOwner.setLayout(new TableLayout(ddblCols, ddblRows));
		scrollOwner.setBackground(Color.white);
		scrollOwner.setOpaque(true);

		String dateStr;
		if (data.m_to.equals(data.m_since))
		{
			dateStr = java.text.MessageFormat.format(loadString("DATE_GRAPH"),
													 data.m_since);
		}
		else
		{
			dateStr = java.text.MessageFormat.format(loadString("SINCE_TO_GRAPH"),
													 data.m_since,
													 data.m_to);
		}

		JEditorPane htmlViewer = new JEditorPane();
		WSHTMLEditorKit kit = new WSHTMLEditorKit();
		htmlViewer.setEditable(false);
		htmlViewer.setEditorKit(kit);
		// Rules must be on the document's stylesheet before setText so the header picks up the
		// application's TITLE and PARAMN fonts.
		StyleSheet ss = ((HTMLDocument)htmlViewer.getDocument()).getStyleSheet();
		ss.addRule(new StringBuffer("H1 {").append(WSMainFrame.getApplication().getHtmlFont("TITLE")).append("}").toString());
		ss.addRule(new StringBuffer("H2 {background-color:#FFFFFF; ").append(WSMainFrame.getApplication().getHtmlFont("PARAMN")).append("}").toString());
		htmlViewer.setText(new StringBuffer("<H1 align='center'>").append(data.m_title).append("</H1><H2 align='center'>").append(dateStr).append("</H2>").toString());
		scrollOwner.add(htmlViewer, "0,0,0,0");

		int size = data.m_charts.length;
		// Each chart goes to column (j % NCOLS) * 2 and row c; c starts at the first chart row, 2,
		// and moves down two entries, past the gap row, after the chart whose j % NCOLS is 0. With
		// NCOLS = 1 the charts land in rows 2, 4, 6.
		for (int n = 0, c = 2, j = NCOLS - 1; n < size; n++, j++)
		{
			DefaultPieDataset	dataset = new DefaultPieDataset();
			String				emptyData = loadString("EMPTY_DATA");
			for (int i = 0; i < data.m_charts[n].m_values.length; i++)
			{
				String itemName = data.m_charts[n].m_values[i].m_value;
				// Points with an empty label are shown under the EMPTY_DATA string; since the
				// dataset is keyed by label, a later point with the same label replaces the
				// earlier slice's value.
				if (itemName.length() == 0)
					itemName = emptyData;
				dataset.setValue(itemName,
								 new Double(data.m_charts[n].m_values[i].m_count));
			}

			// Chart title is the chart name; legend and tooltips on, URLs off.
			JFreeChart chart = ChartFactory.createPieChart3D(data.m_charts[n].m_name, dataset, true, true, false);
			scrollOwner.add(new ChartPanel(chart), (j % NCOLS * 2) + "," + c);
			if (j % NCOLS == 0)
			{
				c = c + 2;
			}
		}

		getContentPane().add(jScrollPanePrint, BorderLayout.CENTER);
	}

	public void actionPerformed(ActionEvent e)
	{
		try
		{
			// Both menu items are registered with this listener in createMenuBar, so the source is
			// one of them.
			if ((JMenuItem)e.getSource() == m_Close)
			{
				setVisible(false);
				WSMainFrame.RemoveWindowToWatch(this);
				dispose();
			}
			else if ((JMenuItem)e.getSource() == m_Print)
			{
				WSPrintUtils.print(m_ReportPane);
			}
		}
		catch (RuntimeException ex)
		{
			// Runtime failures from closing or printing are printed and not passed back to the
			// caller.
			ex.printStackTrace();
		}
	}

	/**
	 * Text comes from the shared DisplayInfo string resources.
	 */
	private String loadString(String name)
	{
		return DisplayInfo.getInstance().loadString(name);
	}

	static public ChartWnd Create(Data data)
	{
		ChartWnd wnd = new ChartWnd(data);
		// Size and position are set before setVisible so the window appears already sized and
		// centred.
		wnd.setSize(WIDTH, HEIGHT);
		wnd.setLocationRelativeTo(WSMainFrame.getFrame());
		wnd.setVisible(true);

		return wnd;
	}
}
