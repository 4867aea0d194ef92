/*
 * First page of the reports wizard: lets the user pick one display group, grouped under headings
 * by category, and a date range. initPanel builds the radio buttons and the date range selector
 * and restores preferences from the application workspace. Pressing the title button loads logs
 * for the chosen range, saves the chosen group and date preferences back to the workspace, and
 * switches the page to LogTablePanel. The buttons created in initPanel are used by EnableUI and
 * actionPerformed, so initPanel must run first.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.components.WSCellComboBox;
import com.torvelia.webshield.components.WSCellTextArea;
import com.torvelia.webshield.components.WSDatePicker;
import com.torvelia.webshield.components.WSDateRangeSelector;
import com.torvelia.webshield.components.WSHeaderLabel;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.ui.WSLookAndFeel;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

//====================================================================================================
// Wizard1stPage class
//
// Main panel for the Wizard's first page
//
//====================================================================================================

public class Wizard1stPage extends WSBasePanel
{
	/**
	 * Row heights used in the TableLayout: a small gap after a title and between groups, and a
	 * larger gap after each category.
	 */
	private static final double TYPE_INTER_BORDER = 2;			// Border around Layout
	private static final double TYPE_INTER_CATEGORIES = 5;
	/**
	 * Client property key that links each radio button to its DisplayGroup, read back when Next is
	 * pressed.
	 */
	private static final String KEY_DG = "DISPLAYGROUP";
	
	//------------------------------------------------------------------------------
	// App Interface
	protected WSAppInterface m_Application = null;
	
	private WSDateRangeSelector m_DateRange = null;
	private JPanel 			m_GroupsPanel = null;
	private JButton			m_BtnNext = null;
	private ButtonGroup		m_bgroup = null;
	private DisplayInfo		m_displayInfo = null;
	/**
	 * Wizard choices stored in the workspace under "REPORTS::WIZPREFS" so they survive leaving and
	 * re-entering the page.
	 */
	private Prefs 			m_prefs = null;
	
	//------------------------------------------------------------------------------
	// Prefs
	private static class Prefs
	{
		/**
		 * Defaults used when the workspace holds no saved preferences yet.
		 */
		String	m_displayGroup = "";
		int		m_dateRange = -1;
	}
		
	//------------------------------------------------------------------------------
	public void initPanel(WSAppInterface application, WSUIAccess uiaccess)
	{
		super.initPanel(application, uiaccess);
		m_displayInfo = DisplayInfo.getInstance();
		
		m_Application = application;

		// Initialize prefs
		m_prefs = (Prefs)m_Application.getWorkspace().get("REPORTS::" + "WIZPREFS");
		if (m_prefs == null)
			m_prefs = new Prefs();
		
		// actionPerformed reacts to the action command "TitleButton1", the same name looked up
		// here.
		m_BtnNext = (JButton) getComponent("TitleButton1");

		// These two calls create m_bgroup and m_DateRange, which EnableUI reads, so they must come
		// before it.
		setupGroupsPanel();
		setupDateRange();
		EnableUI(true);
	}

	//------------------------------------------------------------------------------
	public void startPanel()
	{
		super.startPanel();

		// Reapplied on each start so the selector shows the last date choice saved by
		// actionPerformed.
		m_DateRange.setDatePrefs(m_prefs.m_dateRange);
	}

	//------------------------------------------------------------------------------
	public void stopPanel()
	{
		super.stopPanel();
	}

	public boolean validatePanel()
	{
		return super.validatePanel();
	}

	//------------------------------------------------------------------------------
	private void setupGroupsPanel()
	{
		double[] 	col;
		double[] 	row;
		
		m_GroupsPanel = (JPanel) getComponent("EventTypesMgr");
		
		// Get types
		List full_cats = m_displayInfo.GetDisplayCategories();

		{				
			// Builds the row heights in the same order the second loop fills them. Example: a
			// category with two groups adds title, gap, group, gap, group, category gap, which is
			// 6 rows; with no groups it adds 3.
			ArrayList rl = new ArrayList();

			// Broadcast on all categories			
			for (ListIterator it = full_cats.listIterator(); it.hasNext();)
			{
				DisplayCategory cat = (DisplayCategory) it.next();
				List g = cat.getGroups();

				rl.add(new Double(TableLayout.PREFERRED));		// Category
				rl.add(new Double(TYPE_INTER_BORDER));
				for (ListIterator gi = g.listIterator(); gi.hasNext();)
				{
					gi.next();
					rl.add(new Double(TableLayout.PREFERRED));	// Group
					if (gi.hasNext())
					{
						rl.add(new Double(TYPE_INTER_BORDER));
					}
				}
				rl.add(new Double(TYPE_INTER_CATEGORIES));
			}
		
			// Column 0 holds the radio button, column 1 is a gap and column 2 takes the remaining
			// width for the description.
			col = new double[]
			{ 
				TableLayout.PREFERRED, 
				TYPE_INTER_BORDER,		
				TableLayout.FILL 
			};
			
			row = new double[rl.size()];
			for (int i = 0; i < row.length; i++)
				row[i] = ((Double) rl.get(i)).doubleValue();
		}
		
		m_GroupsPanel.setLayout(new TableLayout(col, row));
		
		int row_ntry = 0;
		int nEventsSelected = 0;
		
		m_bgroup = new ButtonGroup();

		{
			for (ListIterator it = full_cats.listIterator(); it.hasNext();)
			{
				DisplayCategory cat = (DisplayCategory) it.next();
				List g = cat.getGroups();
				
				// Category title
				WSHeaderLabel title = new WSHeaderLabel(cat.getDesc());
				// The title spans columns 0 to 2; adding 2 skips the title row and the gap row
				// below it.
				m_GroupsPanel.add(title, "0," + row_ntry + ",2," + row_ntry);
				row_ntry += 2;

				for (ListIterator gi = g.listIterator(); gi.hasNext();)
				{
					DisplayGroup grp = (DisplayGroup) gi.next();
					
					// type name
					JRadioButton t = new JRadioButton(grp.getText());
					t.setOpaque(true);
					t.setBackground(WSLookAndFeel.colorCell);
					t.setFont(m_Application.getFont("PARAMB"));
					t.putClientProperty(KEY_DG, grp);
					// Groups without events stay visible but disabled and are kept out of
					// m_bgroup, so EnableUI never re-enables them and they cannot be chosen.
					if (grp.getEvents().isEmpty())
						t.setEnabled(false);
					else
					{
						m_bgroup.add(t);
						// The first enabled group is selected, then any group whose ID matches the
						// saved preference; the ButtonGroup keeps only the latest selection, so
						// the saved group wins when present.
						t.setSelected(nEventsSelected == 0 || grp.getID().equals(m_prefs.m_displayGroup));
						nEventsSelected++;
					}
					
					m_GroupsPanel.add(t, "0," + row_ntry);
					
					// type description
					WSCellTextArea txtArea = new WSCellTextArea();
					txtArea.setText(grp.getDesc());
					txtArea.setFont(m_Application.getFont("PARAMN"));
					m_GroupsPanel.add(txtArea, "2," + row_ntry);
					row_ntry++;

					// The extra increments skip the gap rows between groups and after the category
					// and must stay in step with the row list built above.
					if (gi.hasNext())
					{
						row_ntry++;
					}
				}
				row_ntry++;
			}
		}
	}

	//------------------------------------------------------------------------------
	private void setupDateRange()
	{
		WSCellComboBox cbDateRange = (WSCellComboBox) getComponent("DateRange");
		WSDatePicker	dtStart = (WSDatePicker) getComponent("StartD");
		WSDatePicker	dtEnd = (WSDatePicker) getComponent("EndD");

		// Date range selector over the combo box and start/end pickers
		m_DateRange = new WSDateRangeSelector(cbDateRange, dtStart, dtEnd);
		
		m_DateRange.addPropertyChangeListener(
			new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent evt)
				{
					// Any change in the selector re-evaluates whether Next may be pressed.
					m_BtnNext.setEnabled(m_DateRange.isValid());
				}
			});
	}
	
	//------------------------------------------------------------------------------
	protected void EnableUI(boolean b)
	{
		m_DateRange.setEnabled(b);
		// Next is enabled only when the UI is enabled and the current date range is valid.
		m_BtnNext.setEnabled(b && m_DateRange.isValid());

		// Groups
		for (Enumeration e = m_bgroup.getElements(); e.hasMoreElements();)
		{
			JRadioButton b2 = (JRadioButton)e.nextElement();
			b2.setEnabled(b);
		}			
	}
	
	//------------------------------------------------------------------------------
	//
	// Button actions
	//
	//------------------------------------------------------------------------------
	public void actionPerformed(ActionEvent evt)
	{
		String cmd = evt.getActionCommand();
		boolean bFooterEnabled = true;

		if ("TitleButton1".equalsIgnoreCase(cmd))
		{
			try
			{
				// The UI and footer are disabled during the log load and restored in the finally
				// block.
				WSMainFrame.setWaitCursor();

				EnableUI(false);
				m_Application.setFooterEnabled(false);

				WSDateRangeSelector.DateRange dr = m_DateRange.getValue();

				// Get logs for current range
				m_displayInfo.getLogs().GetLogs(getContainer(), dr.m_start, dr.m_end);

				// Get selected report
				DisplayGroup dg = null;
				// The selected button supplies its DisplayGroup through the KEY_DG client
				// property.
				for (Enumeration e = m_bgroup.getElements(); e.hasMoreElements();)
				{
					JRadioButton b = (JRadioButton)e.nextElement();
					if (b.isSelected())
					{
						dg = (DisplayGroup)b.getClientProperty(KEY_DG);
						break;
					}
				}
				assert (dg != null);

				// Save some preferences (for next time)
				m_prefs.m_displayGroup = dg.getID();
				m_prefs.m_dateRange = m_DateRange.getDatePrefs();
				
				// The chosen group is stored under "REPORTS::DISPLAYGROUP" for the page opened
				// next.
				m_Application.getWorkspace().put("REPORTS::" + "WIZPREFS", m_prefs);
				m_Application.getWorkspace().put("REPORTS::" + "DISPLAYGROUP", dg);
				m_Application.setPageContents("com.torvelia.webshield.panels.reports", "LogTablePanel", null);
				
				// After a successful page switch the footer stays disabled; if an exception
				// escapes, the finally block turns it back on.
				bFooterEnabled = false;
			}
			finally
			{
				EnableUI(true);
				m_Application.setFooterEnabled(bFooterEnabled);
				WSMainFrame.setNormalCursor();
			}
		}
	}

}
