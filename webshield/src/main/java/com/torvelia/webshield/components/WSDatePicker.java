/*
 * A button that shows a date in the locale's medium format and, when pressed, opens a
 * WSDateChooser to pick a new one. Stored dates are cut to midnight, and a pick through the dialog
 * updates the label and fires a "date" property change.
 */
package com.torvelia.webshield.components;

import com.torvelia.webshield.dialogs.WSDateChooser;

import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class WSDatePicker extends WSJButton {
	private Date m_date;
	private DateFormat DATE_FORMAT = null;

	/**
	 * Drops the time of day in the default time zone, e.g. 14:37:05.250 becomes 00:00:00.000 on
	 * the same day, storing a new Date.
	 */
	private void InternalSetDate( Date new_date ) {
		Calendar cal = Calendar.getInstance();
		cal.setTime( new_date );
		cal.set( Calendar.HOUR_OF_DAY, 0 );
		cal.set( Calendar.MINUTE, 0 );
		cal.set( Calendar.SECOND, 0 );
		cal.set( Calendar.MILLISECOND, 0 );
		m_date = cal.getTime();
	}


    public WSDatePicker()
    {
        this( new Date() );
        DATE_FORMAT = DateFormat.getDateInstance( DateFormat.MEDIUM );
    }

	public WSDatePicker( Date new_date ) {
        DATE_FORMAT = DateFormat.getDateInstance( DateFormat.MEDIUM );
        
		setText( DATE_FORMAT.format( new_date ) );
		InternalSetDate( new_date );
	}

	protected void fireActionPerformed( ActionEvent ev ) {
		WSDateChooser dc = new WSDateChooser( m_date, true );
		// Only when Run returns true is the chosen date read and stored.
		if( dc.Run() ) {
			Date old_date = m_date;
			InternalSetDate( dc.GetDate() );
			if( m_date != old_date ) {
				setText( DATE_FORMAT.format( m_date ) );
				firePropertyChange( "date", old_date, m_date );
			}
		}
	}

	public Date getDate() {
		return m_date;
	}

	public void setDate( Date new_date ) {
		InternalSetDate( new_date );
		// Unlike a pick through the dialog, this fires no property change.
		setText( DATE_FORMAT.format( m_date ) );
	}
}
