/*
 * First wizard page for charts. It lists every time chart and pie chart from DisplayInfo as a
 * checkbox with a description, along with a maximum category count and a date range, and restores
 * these choices from preferences kept in the application workspace. When the Next button
 * (TitleButton1) fires, it saves the choices back to the workspace and loads the logs for the
 * range. It then creates one generator per checked chart and runs a background job that feeds each
 * log entry to every generator, while a progress monitor tracks files. If the job ends without a
 * cancel or an error, a standard chart window is built from the collected data; the UI is disabled
 * during the run and restored afterwards.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.components.WSCellComboBox;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.components.WSCellTextField;
import com.torvelia.webshield.components.WSDatePicker;
import com.torvelia.webshield.components.WSDateRangeSelector;
import com.torvelia.webshield.components.WSHeaderLabel;
import com.torvelia.webshield.components.WSProgressMonitor;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.ui.WSLookAndFeel;

import foxtrot.Job;
import foxtrot.Worker;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ChartWizard1stPage extends WSBasePanel
{
	private final static double		TYPE_INTER_BORDER = 2.0;
	private final static double		TYPE_INTER_CATEGORIES = 5.0;
	private static final String		KEY_DG = "CHART";
	/**
	 * Row indexes into m_charts and Prefs.m_charts, with time charts first and pie charts second;
	 * this order must match the item lists built in setupGroupsPanel.
	 */
	private static final int		IDX_TC = 0, IDX_PC = 1, IDX_MAX = 2;
	private static final int		DEFAULT_MAX_CATS = 10;
	/**
	 * The job checks for a cancel and posts progress once per this many log entries, not once per
	 * entry.
	 */
	private static final int		DELTA_ENTRIES = 50;

	private WSAppInterface			m_Application = null;
	private DisplayInfo				m_displayInfo = null;
	private Prefs					m_prefs = null;

	private JButton					m_BtnNext = null;
	private JPanel					m_GroupsPanel = null;
	private WSCellTextField			m_nMaxCats = null;
	private JCheckBox				m_charts[][] = new JCheckBox[IDX_MAX][];
	private WSDateRangeSelector		m_DateRange = null;
	private WSProgressMonitor		m_pm = null;
	private StdChartWnd.Data		m_data = null;
	private LogIterator				m_iterator = null;

	/**
	 * Checkbox states, category limit and date range kept in the workspace so the page reopens
	 * with the last choices; when first created, the checkbox arrays are sized from the chart
	 * counts and every box is checked.
	 */
	private static class Prefs
	{
		int			m_maxCats = DEFAULT_MAX_CATS;
		boolean[][]	m_charts = new boolean[IDX_MAX][];
		int 		m_dateRange = -1;

		Prefs(int nCount)
		{
			assert(nCount >= 0);
			for (int n = 0; n < m_charts.length; n++)
			{
				m_charts[n] = new boolean[nCount];
				Arrays.fill(m_charts[n], true);
			}
		}
	}

/////////////////////////////////////////////////////////////////////////////
// WSBasePanel implementation
/////////////////////////////////////////////////////////////////////////////
	public void initPanel(WSAppInterface app, WSUIAccess pGrants)
	{
		super.initPanel(app, pGrants);
		m_displayInfo = DisplayInfo.getInstance();
		m_Application = app;

		// Stored prefs are reused as they are, so their checkbox arrays must still match the
		// current chart counts for setupGroupsPanel to index into them.
		m_prefs = (Prefs) m_Application.getWorkspace().get("REPORTS::CHARTWIZPREFS");
		if (m_prefs == null)
			m_prefs = new Prefs(m_displayInfo.GetTimeCharts().size() + m_displayInfo.GetPieCharts().size());

		m_BtnNext = (JButton) getComponent("TitleButton1");

		m_nMaxCats = (WSCellTextField) getComponent("NMaxCats");
		m_nMaxCats.setText("" + m_prefs.m_maxCats);

		setupGroupsPanel();
		setupDateRange();
		// Must follow both setup calls, because EnableUI touches the date range and every
		// checkbox.
		EnableUI(true);
	}

	public void startPanel()
	{
		super.startPanel();
		m_DateRange.setDatePrefs(m_prefs.m_dateRange);
	}

	public void stopPanel()
	{
		super.stopPanel();
	}

	private void setupDateRange()
	{
		m_DateRange = new WSDateRangeSelector((WSCellComboBox) getComponent("DateRange"), (WSDatePicker) getComponent("StartD"), (WSDatePicker) getComponent("EndD"));
		m_DateRange.addPropertyChangeListener(new PropertyChangeListener()
							{
								public void propertyChange(PropertyChangeEvent pe)
								{
									// Next stays enabled only while the selected range is valid.
									m_BtnNext.setEnabled(m_DateRange.isValid());
								}
							});
	}

	public boolean validatePanel()
	{
		return (super.validatePanel());
	}

	private void setupGroupsPanel()
	{
		m_GroupsPanel = (JPanel) getComponent("ChartTypesMgr");
		List<TimeChart> tc = m_displayInfo.GetTimeCharts();
		List<PieChart> pc = m_displayInfo.GetPieCharts();
		ArrayList<Double> layouts = new ArrayList<Double>();
		m_charts[IDX_TC] = new JCheckBox[tc.size()];
		m_charts[IDX_PC] = new JCheckBox[pc.size()];

		List<?> items[] = new List<?>[] {tc, pc};
		String sGroups[] = new String[] {"TIME_CHARTS", "PIE_CHARTS"};
		// The row layout for each group is a header row and a gap, then each chart row with a gap
		// between rows but not after the last, then a wider gap before the next group; for
		// example, two time charts give preferred, 2, preferred, 2, preferred, 5.
		for (int nG = 0; nG < items.length; nG++)
		{
			layouts.add(new Double(TableLayout.PREFERRED));
			layouts.add(new Double(TYPE_INTER_BORDER));

			ListIterator li = items[nG].listIterator();
			while (li.hasNext())
			{
				BaseObjectWithStrings o = (BaseObjectWithStrings) li.next();
				layouts.add(new Double(TableLayout.PREFERRED));
				if (li.hasNext())
					layouts.add(new Double(TYPE_INTER_BORDER));
			}
			layouts.add(new Double(TYPE_INTER_CATEGORIES));
		}
		double[] dGblLayout = new double[] {TableLayout.PREFERRED, TYPE_INTER_BORDER, TableLayout.FILL};
		double[] dRowLayout = new double[layouts.size()];
		for (int n = 0; n < dRowLayout.length; n++)
			dRowLayout[n] = layouts.get(n).doubleValue();
		m_GroupsPanel.setLayout(new TableLayout(dGblLayout, dRowLayout));

		int nDataIndex = 0, nRowIndex = 0;
		for (int nG = 0; nG < items.length; nG++)
		{
			WSHeaderLabel hl = new WSHeaderLabel(getLocalStrings().loadString(sGroups[nG]));
			// The header spans columns 0 to 2, and skipping two rows steps over the header and its
			// gap.
			m_GroupsPanel.add(hl, "0," + nRowIndex + ",2," + nRowIndex);
			nRowIndex++;nRowIndex++;

			int nIndex = 0;
			ListIterator li = items[nG].listIterator();
			while (li.hasNext())
			{
				BaseObjectWithStrings o = (BaseObjectWithStrings) li.next();

				m_charts[nDataIndex][nIndex] = new JCheckBox(o.getText());
				m_charts[nDataIndex][nIndex].setOpaque(true);
				m_charts[nDataIndex][nIndex].setBackground(WSLookAndFeel.colorCell);
				m_charts[nDataIndex][nIndex].setFont(m_Application.getFont("PARAMB"));
				// The chart object is kept on the checkbox so that the Next handler can build a
				// generator from it.
				m_charts[nDataIndex][nIndex].putClientProperty(KEY_DG, o);
				m_charts[nDataIndex][nIndex].setSelected(m_prefs.m_charts[nDataIndex][nIndex]);
				m_GroupsPanel.add(m_charts[nDataIndex][nIndex], "0," + nRowIndex);

				WSCellLabel cl = new WSCellLabel(o.getDesc());
				cl.setFont(m_Application.getFont("PARAMN"));
				m_GroupsPanel.add(cl, "2," + nRowIndex);

				nRowIndex++;
				if (li.hasNext())
					nRowIndex++;

				nIndex++;
			}

			// Switch to the next groups
			nDataIndex++;
			// Steps over the gap between groups, keeping row indexes in step with the layout built
			// above.
			nRowIndex++;
		}
	}

	protected void EnableUI(boolean bEnable)
	{
		m_DateRange.setEnabled(bEnable);
		m_BtnNext.setEnabled(bEnable && m_DateRange.isValid());
		for (int n = 0; n < m_charts.length; n++)
			for (int c = 0; c < m_charts[n].length; c++)
				m_charts[n][c].setEnabled(bEnable);
	}

	public void actionPerformed(ActionEvent ae)
	{
		if ("TitleButton1".equalsIgnoreCase(ae.getActionCommand()))
		{
			if (!validatePanel())
			{
				JOptionPane.showMessageDialog(getContainer(), getLocalStrings().loadString("PARAMS_NOT_VALID"), getLocalStrings().loadString("PARAMS_NOT_VALID_TITLE"), JOptionPane.ERROR_MESSAGE);
				return;
			}

			m_prefs.m_maxCats = WSNumberUtils.parseInt(m_nMaxCats.getText(), DEFAULT_MAX_CATS);
			m_prefs.m_dateRange = m_DateRange.getDatePrefs();

			for (int n = 0; n < m_charts.length; n++)
				for (int c = 0; c < m_charts[n].length; c++)
				{
					m_prefs.m_charts[n][c] = m_charts[n][c].isSelected();
				}
			m_Application.getWorkspace().put("REPORTS::CHARTWIZPREFS", m_prefs);

			WSMainFrame.setWaitCursor();
			EnableUI(false);
			try
			{
				WSDateRangeSelector.DateRange dr = m_DateRange.getValue();
				m_displayInfo.getLogs().GetLogs(getContainer(),dr.m_start, dr.m_end);

				int nCnt = 0;
				ArrayList<ChartGenerator> cg = new ArrayList<ChartGenerator>();
				for (int n = 0; n < m_charts.length; n++)
					for (int c = 0; c < m_charts[n].length; c++)
						if (m_charts[n][c].isSelected())
						{
							// The row index decides the generator type: time charts get only the
							// range, while pie charts also get the category limit.
							if (n == IDX_TC)
								cg.add(new TimeChartGenerator((TimeChart)m_charts[n][c].getClientProperty(KEY_DG), dr));
							else
								cg.add(new PieChartGenerator((PieChart)m_charts[n][c].getClientProperty(KEY_DG), dr, m_prefs.m_maxCats));
						}

				ChartGenerator []cgs = new ChartGenerator[cg.size()];
				cg.toArray(cgs);

				Date dtStart = dr.m_start, dtEnd = dr.m_end;
				Calendar gc = Calendar.getInstance();
				gc.setTime(dtEnd);
				// The end passed to the chart window is one day before the range end; for example,
				// an end on the 8th is passed as the 7th.
				gc.add(Calendar.DAY_OF_YEAR, -1);
				m_data = new StdChartWnd.Data("WebShield Appliance", dtStart, gc.getTime(), cgs);
				m_iterator = new LogIterator();

				// Progress is counted in log files, from 0 up to the iterator's file count.
				m_pm = new WSProgressMonitor(WSMainFrame.getFrame(), getLocalStrings().loadString("COUNTING_EVENTS"), "", 0, m_iterator.getNFiles());
				m_pm.setProgress(0);

				// Foxtrot's Worker.post runs the job off the event thread while this handler waits
				// for it to return, so the finally block runs only after counting ends.
				if (((Boolean) Worker.post(new Job()
													{
														private int m_tick = 0;

														public Object run()
														{
															try
															{
																int nC = m_data.m_charts.length;
																for (int n = 0; m_iterator.hasNext(); n++)
																{
																	if (n % DELTA_ENTRIES == 0)
																	{
																		if (m_pm.isCanceled())
																			return (new Boolean(false));

																		m_tick = m_iterator.getCurrFileIndex() - 1;
																		SwingUtilities.invokeLater(new Runnable()
																										{
																											// Copies the tick when the runnable is posted, so
																											// later updates to m_tick do not change what it
																											// reports; the null check covers a monitor closed
																											// before the runnable runs.
																											int m_cTick = m_tick;
																											public void run()
																											{
																												if (m_pm != null)
																													m_pm.setProgress(m_cTick);
																											}
																										});
																	}

																	LogEntry le = m_iterator.next();
																	// Null entries are skipped without reaching the
																	// generators.
																	if (le == null)
																		continue;

																	for (int c = 0; c < nC; c++)
																		m_data.m_charts[c].ProcessLogEntry(le);
																}
																return (new Boolean(true));
															}
															catch (Exception e)
															{
																e.printStackTrace();
																// Any exception ends the job the same way as a
																// cancel, so no chart window is opened.
																return (new Boolean(false));
															}
														}
							}
								)).booleanValue())
				{
					// Only create the result if counting was neither cancelled nor failed
					StdChartWnd.Create(m_data);
				}
			}
			finally
			{
				// Runs whether the job completed, was cancelled or threw, closing the monitor,
				// dropping the per-run data and re-enabling the UI and cursor.
				if (m_pm != null)
				{
					m_pm.close();
					m_pm = null;
				}
				m_data = null;
				m_iterator = null;

				EnableUI(true);
				WSMainFrame.setNormalCursor();
			}
		}
	}
}
