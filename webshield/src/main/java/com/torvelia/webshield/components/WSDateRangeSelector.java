/*
 * Keeps a preset combo box and two date pickers in step, turning each preset into a start and end
 * date and publishing the result as one "dateRange" property. The constructor stores the three
 * controls and then calls setupDates, which hooks the listeners and parses the presets from the
 * combo box's "values" client property. Choosing a preset runs UpdateDates, which either sets and
 * locks the pickers or unlocks them. Any preset or picker change recolours the pickers and fires
 * "dateRange" with getValue, whose end is exclusive, as the new value.
 */
package com.torvelia.webshield.components;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.event.SwingPropertyChangeSupport;

public class WSDateRangeSelector
{
	/**
	 * Floor for every date: a picker before it is shown as invalid, getValue clamps up to it, and
	 * the all-dates preset uses it as its start.
	 */
	private static final Date MIN_DATE = new Date (100,0,1);
	private static final Color INVALID_COLOR = Color.red;
	private static final Color VALID_COLOR = Color.black;

	private WSCellComboBox m_DateRange = null;
	private WSDatePicker m_StartD = null;
	private WSDatePicker m_EndD = null;

	private static class IntDateRange
	{
		int		m_start = 0;
		int		m_end	 = 0;
	}

	/**
	 * One parsed preset per token of the "values" client property, indexed in step with the combo
	 * box items, so the property needs at least as many tokens as the combo box has items.
	 */
	private IntDateRange[] m_DRanges = null;

	private SwingPropertyChangeSupport m_ChangeSupport = new SwingPropertyChangeSupport(this);

	public WSDateRangeSelector (WSCellComboBox daterange, WSDatePicker startD, WSDatePicker endD)
	{
		m_DateRange = daterange;
		m_StartD = startD;
		m_EndD = endD;
		setupDates();
	}

	private void setupDates ()
	{
		m_DateRange.addActionListener(
			new ActionListener()
			{
				public void actionPerformed (ActionEvent evt)
				{
					UpdateDates();
					// The old value is passed as null, so the support object fires even when the
					// range has not changed.
					WSDateRangeSelector.this.firePropertyChange("dateRange", null, getValue());
				}
			}
		);

		m_StartD.addPropertyChangeListener("date", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt)
			{
				UpdateDateColors();
				WSDateRangeSelector.this.firePropertyChange("dateRange", null, getValue());
			}
		});

		m_EndD.addPropertyChangeListener("date", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt)
			{
				UpdateDateColors();
				WSDateRangeSelector.this.firePropertyChange("dateRange", null, getValue());
			}
		});

		// Each value is "start:end" in days relative to today
		StringTokenizer	daterangevalues = new StringTokenizer((String)m_DateRange.getClientProperty("values"), ", ");
		int nValue = 0;
		// The array is sized from the token count before parsing, so every token gets an entry.
		int nValues = daterangevalues.countTokens();
		MessageFormat	messageFormat = new MessageFormat("{0,number}:{1,number}");
		m_DRanges = new IntDateRange[nValues];
		while (daterangevalues.hasMoreTokens())
		{
			m_DRanges[nValue] = new IntDateRange();
			// A token that does not parse keeps 0:0, which UpdateDates treats as the all-dates
			// preset.
			try
			{
				Object[] args = messageFormat.parse(daterangevalues.nextToken());
				m_DRanges[nValue].m_start = (int)((Long)args[0]).longValue();
				m_DRanges[nValue].m_end = (int)((Long)args[1]).longValue();
			}
			catch (ParseException peX)
			{
			}
			nValue++;
		}
	}

	private void UpdateDates ()
	{
		int nSelectedItem = m_DateRange.getSelectedIndex();
		// With nothing selected, or with no parsed presets, the pickers keep their current state.
		if (nSelectedItem < 0 || m_DRanges == null)
			return;

		int nDateStart = m_DRanges[nSelectedItem].m_start;
		int nDateEnd = m_DRanges[nSelectedItem].m_end;

		// 0:0 means all dates: both pickers are locked, running from MIN_DATE to today.
		if (nDateStart == 0 && nDateEnd == 0)
		{
			m_StartD.setEnabled(false);
			m_StartD.setDate(MIN_DATE);
			m_EndD.setEnabled(false);
			m_EndD.setDate(new Date());
		}
		else if (nDateStart == -1 && nDateEnd == -1)
		{
			// -1:-1 marks the custom preset: the pickers are unlocked and keep whatever dates they
			// already hold.
			m_StartD.setEnabled(true);
			m_EndD.setEnabled(true);
		}
		else
		{
			// Any other pair is relative to today, with the start moved one day further on; for
			// "-7:0" the start becomes today minus 6 days and the end today, and once getValue
			// adds a day the range covers 7 days.
			Calendar c = Calendar.getInstance();
			m_StartD.setEnabled(false);
			c.setTime(new Date());
			c.add(Calendar.DAY_OF_MONTH, nDateStart + 1);
			m_StartD.setDate(c.getTime());
			m_EndD.setEnabled(false);
			c.setTime(new Date());
			c.add(Calendar.DAY_OF_MONTH, nDateEnd);
			m_EndD.setDate(c.getTime());
		}
		UpdateDateColors();
	}

	/**
	 * True only when the start is not after the end and neither date is before MIN_DATE.
	 */
	public boolean isValid()
	{
		return m_StartD.getDate().compareTo(m_EndD.getDate()) <= 0 &&
			m_StartD.getDate().compareTo(MIN_DATE) >= 0 &&
			m_EndD.getDate().compareTo(MIN_DATE) >= 0;
	}

	private void UpdateDateColors ()
	{
		if (isValid())
			;
		// The start turns red only when it is before MIN_DATE; the end turns red when it is before
		// the start or before MIN_DATE.
		m_StartD.setForeground(m_StartD.getDate().compareTo(MIN_DATE)>=0?VALID_COLOR:INVALID_COLOR);
		m_EndD.setForeground(m_StartD.getDate().compareTo(m_EndD.getDate())<=0&&m_EndD.getDate().compareTo(MIN_DATE)>=0?VALID_COLOR:INVALID_COLOR);
	}

	public static class DateRange
	{
		public Date m_start = null;
		public Date m_end = null;

		public boolean equals (Object o)
		{
			if (o instanceof DateRange)
			{
				DateRange range = (DateRange)o;
				return range.m_start.equals(m_start) && range.m_end.equals(m_end);
			}
			return false;
		}

		public boolean isValid ()
		{
			return m_start != null && m_end != null && m_start.compareTo(m_end) <= 0;
		}

		public boolean contains (Date date)
		{
			// The start is inclusive and the end exclusive, which matches the extra day that
			// getValue adds to the end.
			return m_start.compareTo(date) <= 0 && m_end.compareTo(date) > 0;
		}
	}

	public DateRange getValue()
	{
		DateRange range = new DateRange();
		// With no preset selected both fields stay null, so the returned range reports itself
		// invalid.
		if (m_DateRange.getSelectedIndex() >= 0)
		{
			range.m_start = m_StartD.getDate();
			Calendar c = Calendar.getInstance();
			c.setTime(m_EndD.getDate());
			// Moving the end picker's date one day on turns it into the exclusive bound that
			// contains expects.
			c.add(Calendar.DAY_OF_YEAR, 1);
			range.m_end = c.getTime();
			if (range.m_start.compareTo(MIN_DATE) < 0)
			{
				// A copy is used so that the caller cannot alter the shared MIN_DATE.
				range.m_start = (Date)MIN_DATE.clone();
			}
			if (range.m_end.compareTo(MIN_DATE) < 0)
			{
				range.m_end = (Date)MIN_DATE.clone();
			}
		}
		return range;
	}

	public void setEnabled (boolean bEnabled)
	{
		m_DateRange.setEnabled(bEnabled);
		// Disabling locks all three controls; enabling re-applies the selected preset, so the
		// pickers unlock only for the custom preset.
		if (!bEnabled)
		{
			m_StartD.setEnabled(bEnabled);
			m_EndD.setEnabled(bEnabled);
		}
		else
			UpdateDates();
	}

	protected void firePropertyChange (String propertyName, Object oldValue, Object newValue) {
		m_ChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void addPropertyChangeListener (PropertyChangeListener listener) {
		m_ChangeSupport.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener (String propertyName, PropertyChangeListener listener) {

		// Guard against a null listener
		if (listener == null) {
			return;
		}

		m_ChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener (PropertyChangeListener listener) {
		m_ChangeSupport.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener (String propertyName, PropertyChangeListener listener) {

		// Guard against a null listener
		if (listener == null) {
			return;
		}

		m_ChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	public int getDatePrefs ()
	{
		int nSelectedItem = m_DateRange.getSelectedIndex();
		if (nSelectedItem >= 0)
		{
			int nDateStart = m_DRanges[nSelectedItem].m_start;
			int nDateEnd = m_DRanges[nSelectedItem].m_end;

			// The custom preset is reported as -1, the same as no selection, so only fixed presets
			// are saved as an index.
			if (nDateStart == -1 && nDateEnd == -1)
				return -1;

			return nSelectedItem;
		}
		return -1;
	}

	public void setDatePrefs (int nIndex)
	{
		// Out-of-range indexes are ignored and the current selection stays.
		if (nIndex >= 0 && nIndex < m_DateRange.getItemCount())
		{
			m_DateRange.setSelectedIndex(nIndex);
		}
	}
}
