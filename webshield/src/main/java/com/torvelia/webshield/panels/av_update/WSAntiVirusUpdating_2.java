package com.torvelia.webshield.panels.av_update;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Scheduling page of the antivirus update wizard. It edits the schedule keys in the shared
 * "AntiVirusUpdates" table. Finish runs an update now, either local or from a server, or saves the
 * schedule to the XML record and opens the update list. It also handles the admin request
 * callbacks for the update it starts.
 */
public class WSAntiVirusUpdating_2 extends WSBasePanel
    implements ActionListener,
		       WSCallbackAdminRequest

{
	private WSAppInterface	    	m_Application = null;		// Application reference.
	private WSStringResources		m_GStringTable = null;		// String table.
	private Element					m_UpdateElmt = null;		// Auto update record.
	private Hashtable				m_Workspace = null;			// Application data.
	private Hashtable				m_AVUpdates = null;			// Auto update list.
	/**
	 * Back and Cancel clear this so leaving the page skips validation. Finish sets it again before
	 * validating.
	 */
	private boolean					m_bValidate = true;			// If TRUE, script calls base validate.
	private boolean					m_bLocal = false;			// TRUE if in Local mode.

	private JRadioButton    		m_Immediately = null;		// Immediately radio.
	private JRadioButton    		m_Once = null;				// Once radio.
	private JRadioButton    		m_Never = null;				// Never radio.
	private JRadioButton    		m_Hourly = null;			// Hourly radio.
	private JRadioButton    		m_Daily = null;				// Daily radio.
	private JRadioButton    		m_Weekly = null;			// Weekly radio.
	private JRadioButton    		m_Monthly = null;			// Monthly radio.

	private JRadioButton    		m_Am = null;				// At Am radio.
	private JRadioButton    		m_Pm = null;				// At Pm radio.

	private WSProgressIndicator		m_Progress = null;		// Global progress indicator.
	private JButton					m_back = null;				// Back button.
	private JButton					m_finish = null;			// Finish button.
	private JButton					m_cancel = null;		// Cancel button.

	private JComboBox       		m_OnceDay = null;			// Once, day combobox.
	private JComboBox       		m_OnceMonth = null;			// Once, month combobox.
	private JComboBox       		m_OnceYear = null;			// Once, year combobox.

	private JTextField       		m_HourlyHours = null;		// Hourly, hours field.
	private JTextField       		m_HourlyMins = null;		// Hourly, minutes field.

	private JTextField       		m_DailyDays = null;			// Daily, days field.

	private JTextField       		m_Minutes = null;			// At time, minutes.
	private JTextField       		m_Hours = null;				// At time, hours.

	private JCheckBox        		m_WeeklyMon = null;			// Weekly Mon checkbox.
	private JCheckBox        		m_WeeklyTue = null;			// Weekly Tue checkbox.
	private JCheckBox        		m_WeeklyWed = null;			// Weekly Wed checkbox.
	private JCheckBox        		m_WeeklyThu = null;			// Weekly Thu checkbox.
	private JCheckBox        		m_WeeklyFri = null;			// Weekly Fri checkbox.
	private JCheckBox        		m_WeeklySat = null;			// Weekly Sat checkbox.
	private JCheckBox        		m_WeeklySun = null;			// Weekly Sun checkbox.

	private JPanel					m_OncePanel = null;			// Panel for once radio.
	private JPanel					m_HourlyPanel = null;		// Panel for hourly radio.
	private JPanel              	m_NeverPanel = null;		// Panel for never radio.
	private JPanel              	m_DailyPanel = null;		// Panel for daily radio.
	private JPanel              	m_WeeklyPanel = null;		// Panel for weekely radio.
	private JPanel              	m_MonthlyPanel = null;		// Panel for monthly radio.
	private JPanel              	m_AtPanel = null;			// Panel for all 'at' time periods.

	private String					m_strMode = null;			// Scheduler mode.
	private String					m_strMinutes = null;		// Scheduler Minutes string.
	private String					m_strHours = null;			// Scheduler Hours string.
	private String					m_strDay = null;			// Scheduler Day string.
	private String					m_strMonth = null;			// Scheduler Month string.
	private String					m_strYear = null;			// Scheduler Year string.
	private String					m_strWeekDays = null;		// Scheduler WeekDay string.

	private String          		m_strPrefix = "";			// Property name prefix.
	private int	            		m_typePart = 1;				// 1=CON, 2=CON_EXD, 0=ENG/ALT

	private final String			LOCAL = "local";			// LOCAL ACTION.
	private final String			IMMEDIATELY = "immediately";// Immediately radio name.
	private final String			ONCE = "once";				// Once radio name.
	private final String			NEVER = "never";			// Never radio name.
	private final String			HOURLY = "hourly";			// Hourly radio name.
	private final String			DAILY = "daily";			// Daily radio name.
	private final String			WEEKLY = "weekly";			// Weekly radio name.
	private final String			MONTHLY = "monthly";		// Monthly radio name.

	private long            		m_ReqID = -1;				// Request ID.
	private boolean					m_completed = false;		// TRUE on complete.
	private boolean					m_succeeded = false;		// TRUE on success.

	//**********************************************************************************
	//* Initilize the controller.
	//**********************************************************************************
	public void initPanel(WSAppInterface application, WSUIAccess uiaccess)
    {
		// m_AVUpdates is cleared here and loaded again from the workspace in startPanel.
		super.initPanel(application, uiaccess);

		// Store application reference.
		m_Application = application;

		// Get string table.
		m_GStringTable = m_Application.getGlobalStrings();

		// Get application workspace for shared data.
		m_Workspace = m_Application.getWorkspace();

		// Clear workspace data.
		m_AVUpdates = null;

		// Get global progress indicator.
		m_Progress = m_Application.getProgressIndicator();

		// Get back, finish and cancel buttons.
		m_back = (JButton)getComponent("TitleButton1");
		m_finish = (JButton)getComponent("TitleButton2");
		m_cancel = (JButton)getComponent("TitleButton3");

	}


	//**********************************************************************************
	//* Prepare for controller execution.
	//**********************************************************************************
	public void startPanel()
    {
		// Get base controller.
		super.startPanel();

		// Disable global menu.
		m_Application.setAppEnabled( false );

		m_Immediately = (JRadioButton)getComponent("Immediately");
		m_Once = (JRadioButton)getComponent("Once");
		m_Never = (JRadioButton)getComponent("Never");
		m_Hourly = (JRadioButton)getComponent("Hourly");
		m_Daily = (JRadioButton)getComponent("Daily");
		m_Weekly = (JRadioButton)getComponent("Weekly");
		m_Monthly = (JRadioButton)getComponent("Monthly");

		m_NeverPanel = (JPanel)getComponent("NeverPanel");

		m_HourlyPanel = (JPanel)getComponent("HourlyPanel");
		m_HourlyHours = (JTextField)getComponent("HourlyHours");
		m_HourlyMins = (JTextField)getComponent("HourlyMinutes");

		m_DailyPanel = (JPanel)getComponent("DailyPanel");
		m_DailyDays = (JTextField)getComponent("DailyDays");

		m_WeeklyPanel = (JPanel)getComponent("WeeklyPanel");
		m_WeeklyMon = (JCheckBox)getComponent("WeeklyMon");
		m_WeeklyTue = (JCheckBox)getComponent("WeeklyTue");
		m_WeeklyWed = (JCheckBox)getComponent("WeeklyWed");
		m_WeeklyThu = (JCheckBox)getComponent("WeeklyThu");
		m_WeeklyFri = (JCheckBox)getComponent("WeeklyFri");
		m_WeeklySat = (JCheckBox)getComponent("WeeklySat");
		m_WeeklySun = (JCheckBox)getComponent("WeeklySun");

		m_AtPanel = (JPanel)getComponent("AtPanel");

		m_Minutes = (JTextField)getComponent("Minutes");
		m_Hours = (JTextField)getComponent("Hours");
		m_Am = (JRadioButton)getComponent("Am");
		m_Pm = (JRadioButton)getComponent("Pm");

		// Get update list.
		m_AVUpdates = (Hashtable)m_Workspace.get("AntiVirusUpdates");

		// Examine set...
		if( null != m_AVUpdates )
		{
			// Engine settings are the default. DAT is checked before EXD, so DAT wins if both
			// flags are "true".
			m_strPrefix = new String("ENG" );										// Default to engine prefix.
			m_typePart = 0;															// Default to engine part.

			String strDAT = (String)m_AVUpdates.get("DAT");
			String strEXD = (String)m_AVUpdates.get("EXD");
			if(null != strDAT && strDAT.equals("true") )							// See if virus definition
			{
				m_strPrefix = new String("CON" );									// Setup defition prefix.
				m_typePart = 1;														// Setup definition part.
			}
			else if(null != strEXD && strEXD.equals("true") )						// See if EXD definition
			{
				// EXD uses the same "CON" prefix as DAT, so both read and write the same schedule
				// keys (for example "CONMode"). Only m_typePart tells them apart.
				m_strPrefix = new String("CON" );									// Setup to share virus defs.
				m_typePart = 2;														// Setup EXD definition part.
			}

			// See if local.
			String strLOCAL = (String)m_AVUpdates.get("LOCAL");
			// In local mode the stored schedule keys are not read at all. The Immediately radio is
			// the only mode and it is shown as disabled.
			if( null != strLOCAL && strLOCAL.equals("true") )
				{
				// User selected a local update, lock Immediately mode.
				m_bLocal = true;

				// Enable local controls.
				setControls( LOCAL );
			}
			else
			{
				m_strMode = (String)m_AVUpdates.get(m_strPrefix + "Mode");
				m_strMinutes = (String)m_AVUpdates.get(m_strPrefix + "Minutes");
				m_strHours = (String)m_AVUpdates.get(m_strPrefix + "Hours");
				m_strDay = (String)m_AVUpdates.get(m_strPrefix + "Days");
				m_strWeekDays = (String)m_AVUpdates.get(m_strPrefix + "WeekDays");

				setControls( m_strMode );

				// See if info requires update.
				if( m_strMode.equalsIgnoreCase(NEVER) )
					setHoursMinsAmPm( m_strHours, m_strMinutes );

				if( m_strMode.equalsIgnoreCase(HOURLY) )
				{
					m_HourlyMins.setText( m_strMinutes );
					if( m_strHours.startsWith("*/") )
						m_strHours = m_strHours.substring("*/".length());
					m_HourlyHours.setText( m_strHours );
				}

				if( m_strMode.equalsIgnoreCase(DAILY) )
				{
					if( m_strDay.startsWith("*/") )
						m_strDay = m_strDay.substring("*/".length());
					m_DailyDays.setText( m_strDay );
					setHoursMinsAmPm( m_strHours, m_strMinutes );
				}

				if( m_strMode.equalsIgnoreCase(WEEKLY) )
				{
					// Week days are stored as digits 0=Sun through 6=Sat, e.g. "1,3,5". Any digit
					// found in the string selects that box. Boxes that are not found keep their
					// current state.
					if( m_strWeekDays.indexOf('0') >= 0)
						m_WeeklySun.setSelected( true );
					if( m_strWeekDays.indexOf('1') >= 0)
						m_WeeklyMon.setSelected( true );
					if( m_strWeekDays.indexOf('2') >= 0)
						m_WeeklyTue.setSelected( true );
					if( m_strWeekDays.indexOf('3') >= 0)
						m_WeeklyWed.setSelected( true );
					if( m_strWeekDays.indexOf('4') >= 0)
						m_WeeklyThu.setSelected( true );
					if( m_strWeekDays.indexOf('5') >= 0)
						m_WeeklyFri.setSelected( true );
					if( m_strWeekDays.indexOf('6') >= 0)
						m_WeeklySat.setSelected( true );
					setHoursMinsAmPm( m_strHours, m_strMinutes );
				}

			}
		}
	}


	//**********************************************************************************
	//* Validate the panel.
	//**********************************************************************************
	public boolean validatePanel()
    {
		// See if call base.
		if( m_bValidate == true )
		{
			// The mode is read from the radios, not from the stored value. This keeps the check in
			// step with what the user sees.
			m_strMode = getMode();

			// See if some week days need selection.
			if( m_strMode.equalsIgnoreCase(WEEKLY) && m_WeeklySun.isSelected() == false &&
				m_WeeklyMon.isSelected() == false && m_WeeklyTue.isSelected() == false &&
				m_WeeklyWed.isSelected() == false && m_WeeklyThu.isSelected() == false &&
				m_WeeklyFri.isSelected() == false && m_WeeklySat.isSelected() == false )
				{

				// Get message.
				String strMessage = getLocalStrings().loadString( "MUST_SELECT_ONE_DAY" );

				// Use message dialog to display activation error.
				JOptionPane.showMessageDialog( WSMainFrame.getFrame(), strMessage );

				// Fail the panel.
				return false;
			}
			// Do the base validation.
			else
				return super.validatePanel();
		}
		else
			return true;
	}


	//**********************************************************************************
	//* Stop panel.
	//**********************************************************************************
	public void stopPanel()
    {
		// Order matters: any running job is dropped before the controls are saved, and the global
		// menu is re-enabled last.
		super.stopPanel();

		// Cancel any active job.
		cancelJob();

		// Save controls to shared object.
		saveControls();

		// Enable global menu.
		m_Application.setAppEnabled( true );
	}


	//**********************************************************************************
	//* Store changes to shared object.
	//**********************************************************************************
	public void saveControls()
    {

		// Make sure scheduler is populated.
		if( null != m_AVUpdates )
		{
			// Get mode.
			m_strMode = getMode();

			// See if local or immediate update: neither is a schedule to keep.
			if( m_strMode.equalsIgnoreCase(LOCAL) || m_strMode.equalsIgnoreCase(IMMEDIATELY) )
				return;

			// Get run time fields.
			if( m_strMode.equalsIgnoreCase(ONCE) )
			{
				m_strDay = (String)m_OnceDay.getSelectedItem();
				m_strMonth = (String)m_OnceMonth.getSelectedItem();
				m_strYear = (String)m_OnceYear.getSelectedItem();

				// Get run at time.
				m_strHours = getHours();
				m_strMinutes = getMinutes();
			}

			// Get hourly location variables.
			if( m_strMode.equalsIgnoreCase(HOURLY) )
			{
				m_strMinutes = m_HourlyMins.getText();
				m_strHours = "*/" + m_HourlyHours.getText();
				m_strWeekDays = "*";
				m_strDay = "*";
			}

			// Get daily location variables.
			if( m_strMode.equalsIgnoreCase(DAILY) )
			{
				m_strDay = "*/" + m_DailyDays.getText();
				m_strHours = getHours();
				m_strMinutes = getMinutes();
				m_strWeekDays = "*";
			}

			// Get weekly location variables.
			if( m_strMode.equalsIgnoreCase(WEEKLY) )
			{
				// Built as a comma list in Sun..Sat order. Sun+Thu+Fri gives "0,4,5,", and the
				// trailing comma is then stripped. If no box is checked the result is "".
				// validatePanel blocks that case on Finish.
				m_strWeekDays = "";

				if(m_WeeklySun.isSelected())
					m_strWeekDays += "0,";
				if(m_WeeklyMon.isSelected())
					m_strWeekDays += "1,";
				if(m_WeeklyTue.isSelected())
					m_strWeekDays += "2,";
				if(m_WeeklyWed.isSelected())
					m_strWeekDays += "3,";
				if(m_WeeklyThu.isSelected())
					m_strWeekDays += "4,";
				if(m_WeeklyFri.isSelected())
					m_strWeekDays += "5,";
				if(m_WeeklySat.isSelected())
					m_strWeekDays += "6,";

				// Strip last comma.
				if( m_strWeekDays.length() > 0 )
					m_strWeekDays = m_strWeekDays.substring(0, m_strWeekDays.length()-1);

				// Initialize others.
				m_strDay = "*";
				m_strHours = getHours();
				m_strMinutes = getMinutes();
			}

			// Save changes to shared object.
			m_AVUpdates.put( m_strPrefix + "Mode", m_strMode );
			m_AVUpdates.put( m_strPrefix + "Minutes", m_strMinutes );
			m_AVUpdates.put( m_strPrefix + "Hours", m_strHours );
			m_AVUpdates.put( m_strPrefix + "Days", m_strDay );
			m_AVUpdates.put( m_strPrefix + "WeekDays", m_strWeekDays );
		}
	}


	//**********************************************************************************
	//* Set hours, minutes, and AM or PM.
	//**********************************************************************************
	private void setHoursMinsAmPm( String strHours,
									 String strMinutes )
	{
		try{
			boolean bAm = true;
			// Stored hours are 24-hour values. If either field does not parse, the catch leaves
			// the time fields and AM/PM as they were.
			int iHours = Integer.parseInt(strHours);
			int iMinutes = Integer.parseInt(strMinutes);

			// Convert to 12 hour time.
			if( iHours >= 12 )
			{
				iHours = iHours -12;
				bAm = false;
			}
			if( iHours == 0 )
				iHours = 12;

			// Convert minutes & hours string.
			String strMins = Integer.toString( iMinutes );
			// Pads to two digits, e.g. 5 becomes "05".
			if( strMins.length() == 1 )
				strMins = "0" + strMins;

			String strHrs = Integer.toString( iHours );
			if( strHrs.length() == 1 )
				strHrs = "0" + strHrs;

			// Set time fields and AM or PM.
			m_Minutes.setText( strMins );
			m_Hours.setText( strHrs );

			if( bAm )
				m_Am.setSelected( true );
			else
				m_Pm.setSelected( true );
		}
		catch(Exception e)
			{
			return;
		}
	}

	//**********************************************************************************
	//* Get hours.
	//**********************************************************************************
	private String getHours()
    {
		try{
			// Reverses setHoursMinsAmPm: "01" with PM gives "13". Empty or non-numeric text makes
			// this return "".
			int iHours = Integer.parseInt(m_Hours.getText());
			if( iHours == 12 )
				iHours = 0;

			if( m_Pm.isSelected() )
				iHours += 12;

			String strHours = Integer.toString( iHours );

			return strHours;
		}

		catch(Exception e)
			{
			return "";
		}
	}


	//**********************************************************************************
	//* Get minutes.
	//**********************************************************************************
	private String getMinutes()
    {
		// Minutes are saved as typed, without parsing or range checking.
		return m_Minutes.getText();
	}


	//**********************************************************************************
	//* Select proper radio button and enable/disable panels and form controls.
	//* N = Never Panel			A = At Panel		H - Hourly Panel
	//* D = Daily Panel			W = Weekly Panel	M - Monthly Panel
	//* O = Once Panel
	//**********************************************************************************
	private void setControls( String strMode )
    {
		// Do Local.
		if( strMode.equalsIgnoreCase(LOCAL) )
		{
			// Select proper radio.
			m_Immediately.setSelected( true );

			// Enable UI.
			enableControls( "*", false );
			return;
		}

		// Do immediate.
		if( strMode.equalsIgnoreCase(IMMEDIATELY) )
		{
			// Select proper radio.
			m_Immediately.setSelected( true );

			// Enable UI.
			enableControls( "+", false );
			return;
		}

		// Do once.
		if( strMode.equalsIgnoreCase(ONCE) )
		{
			// Select proper radio.
			m_Once.setSelected( true );

			// Enable UI.
			enableControls( "NHDWM", false );
			enableControls( "OA", true );
			return;
		}

		// Do Never.
		if( strMode.equalsIgnoreCase(NEVER) )
		{
			// Select proper radio.
			m_Never.setSelected( true );

			// Enable UI.
			enableControls( "HODWMA", false );
			enableControls( "N", true );
			return;
		}

		// Do Hourly.
		if( strMode.equalsIgnoreCase(HOURLY) )
		{
			// Select proper radio.
			m_Hourly.setSelected( true );

			// Enable UI.
			enableControls( "NODWMA", false );
			enableControls( "H", true );
			return;
		}

		// Do Daily.
		if( strMode.equalsIgnoreCase(DAILY) )
		{
			// Select proper radio.
			m_Daily.setSelected( true );

			// Enable UI.
			enableControls( "NOHWM", false );
			enableControls( "DA", true );
			return;
		}

		// Do Weekly.
		if( strMode.equalsIgnoreCase(WEEKLY) )
		{
			// Select proper radio.
			m_Weekly.setSelected( true );

			// Enable UI.
			enableControls( "NOHDM", false );
			enableControls( "WA", true );
			return;
		}

		// Do Monthly.
		if( strMode.equalsIgnoreCase(MONTHLY) )
		{
			// Select proper radio.
			m_Monthly.setSelected( true );

			// Enable UI.
			enableControls( "NOHDW", false );
			enableControls( "MA", true );
			return;
		}
	}

	//**********************************************************************************
	//* Prime controls with default values when mode is selected for the first time.
	//**********************************************************************************
	private void setDefaults( String strMode )
    {
		// Defaults only fill fields that are still empty, so a user's earlier hourly or daily
		// values survive when the radio is clicked again.
		String strDefaultDays = "1";
		String strDefaultHours = "1";
		String strDefaultMins = "00";

		// Do hourly.
		if( strMode.equalsIgnoreCase(HOURLY) )
		{
			// See if values still not set.
			if( m_HourlyHours.getText().trim().length() == 0 )
			{
				m_HourlyHours.setText( strDefaultHours );
				m_HourlyMins.setText( strDefaultMins );
			}
		}

		// Do daily.
		if( strMode.equalsIgnoreCase(DAILY) )
		{
			// See if values still not set.
			if( m_DailyDays.getText().trim().length() == 0 )
				m_DailyDays.setText( strDefaultDays );
		}

		// Do weekly.
		if( strMode.equalsIgnoreCase(WEEKLY) )
		{
			// Clear all check marks except Thursday and Friday.
			m_WeeklySun.setSelected( false );
			m_WeeklyMon.setSelected( false );
			m_WeeklyTue.setSelected( false );
			m_WeeklyWed.setSelected( false );
			m_WeeklyThu.setSelected( true );
			m_WeeklyFri.setSelected( true );
			m_WeeklySat.setSelected( false );
		}
	}

	//**********************************************************************************
	//* Determine selected mode.
	//**********************************************************************************
	private String getMode()
    {
		// Do immediately or local.
		if( m_Immediately.isSelected() )
		{
			// The Immediately radio stands for a local update when the wizard was started with a
			// local file.
			if( m_bLocal )
				return LOCAL;
			else
				return IMMEDIATELY;
		}

		// Do never.
		if( m_Never.isSelected() )
			return NEVER;

		// Do hourly.
		if( m_Hourly.isSelected() )
			return HOURLY;

		// Do daily.
		if( m_Daily.isSelected() )
			return DAILY;

		// Do weekly.
		if( m_Weekly.isSelected() )
			return WEEKLY;

		// Reset to immdiately.
		return IMMEDIATELY;
	}

	//**********************************************************************************
	//* Set the enable state of the panels named by the given letters.
	//**********************************************************************************
	private void enableControls( String strNames, boolean bState)
    {
		// Process hourly panel.
		if( strNames.indexOf('H') >= 0 )
			enableControlsNR( m_HourlyPanel, bState);

		// Process group.
		if( strNames.indexOf('N') >= 0 )
			enableControlsNR( m_NeverPanel, bState);

		// Process group.
		if( strNames.indexOf('D') >= 0 )
			enableControlsNR( m_DailyPanel, bState);

		// Process group.
		if( strNames.indexOf('W') >= 0 )
			enableControlsNR( m_WeeklyPanel, bState);

		// Process group.
		if( strNames.indexOf('A') >= 0 )
			enableControls( m_AtPanel, bState);

		// Process all but radios.
		if( strNames.indexOf('+') >= 0 )
		{
			enableControlsNR( m_NeverPanel, bState);
			enableControlsNR( m_HourlyPanel, bState);
			enableControlsNR( m_DailyPanel, bState);
			enableControlsNR( m_WeeklyPanel, bState);
			enableControls( m_AtPanel, bState);
		}

		// Process all.
		if( strNames.indexOf('*') >= 0 )
		{
			enableControls( m_NeverPanel, bState);
			enableControls( m_HourlyPanel, bState);
			enableControls( m_DailyPanel, bState);
			enableControls( m_WeeklyPanel, bState);
			enableControls( m_AtPanel, bState);
		}
	}

 	//**********************************************************************************
	//* Enable the controls on a panel and any sub-panels.
	//**********************************************************************************
	private void enableControls( Container panel, boolean bState)
    {
		// Process each child component.
		for( int i=0; i<panel.getComponentCount(); i++ )
		{
			Component comp = panel.getComponent(i);

			// Enable/disable container.
			comp.setEnabled(bState);

			// Properly handle scroll panes.
			if( comp instanceof JScrollPane )
			{
				JScrollPane scroll = (JScrollPane)comp;
				Component view = scroll.getViewport().getView();
				view.setEnabled( bState );
			}

			// Process sub-panels.
			if( comp instanceof JPanel )
				enableControls( (Container)comp, bState);
		}
	}


	//**********************************************************************************
	//* Enable the controls on a panel and any sub-panels, leaving radios untouched.
	//**********************************************************************************
	private void enableControlsNR( Container panel, boolean bState)
    {
		// Process each child component.
		for( int i=0; i<panel.getComponentCount(); i++ )
		{
			Component comp = panel.getComponent(i);

			// Don't disable radios that span the panels.
			if( !(comp instanceof JRadioButton) )
				comp.setEnabled(bState);

			// Properly handle scroll panes.
			if( comp instanceof JScrollPane )
			{
				JScrollPane scroll = (JScrollPane)comp;
				Component view = scroll.getViewport().getView();
				view.setEnabled( bState );
			}

			// Process sub-panels.
			if( comp instanceof JPanel )
				enableControls( (Container)comp, bState);
		}
	}


	//**********************************************************************************
	//* Save settings from the shared object to the XML record.
	//**********************************************************************************
	private void saveSettings()
    {
		String strProperty = null;
		Node node = null;
		Element element = null;

		// Obtain XML record for workspace antivirus update.
        Element AVUElmt = (Element)m_AVUpdates.get("XmlElement");

		// Make sure something was downloaded.
		if( null != AVUElmt )
        {
            // Extract all properties in XML record and fill list
            NodeList nlProperties = AVUElmt.getChildNodes();
            for( int idx=0; idx<nlProperties.getLength(); idx++ )
            {
                node = nlProperties.item(idx);

				// Get item type.
                if( node.getNodeType() == Node.ELEMENT_NODE )
                {
					// Get property name.
                    element = (Element)node;
                    strProperty = WSXmlUtils.getPropertyName(element);

					// Get value for property name from shared object.
					if( null != strProperty )
					{
						String strValue = (String)m_AVUpdates.get(strProperty);

						// Store XML element value from shared object.
						if( null != strValue )
							WSXmlUtils.savePropertyData(element, strValue);
					}
                }
            }
		}
	}


	//**********************************************************************************
	//* Process user input.
	//**********************************************************************************
	public void actionPerformed(ActionEvent e)
    {
		// Get action command.
		String strCommand = e.getActionCommand();

		// Process immediate mode.
		if( IMMEDIATELY.equalsIgnoreCase(strCommand) )
		{
			// Defaults are applied before setControls, so newly enabled fields already hold
			// values.
			setDefaults(strCommand);
			setControls(strCommand);
		}

		// Process once button.
		else if( ONCE.equalsIgnoreCase(strCommand) )
		{
			setDefaults(strCommand);
			setControls(strCommand);
		}

		// Process never button.
		else if( NEVER.equalsIgnoreCase(strCommand) )
		{
			setDefaults(strCommand);
			setControls(strCommand);
		}

		// Process Hourly button.
		else if( HOURLY.equalsIgnoreCase(strCommand) )
		{
			setDefaults(strCommand);
			setControls(strCommand);
		}

		// Process daily button.
		else if( DAILY.equalsIgnoreCase(strCommand) )
		{
			setDefaults(strCommand);
			setControls(strCommand);
		}

		// Process week button.
		else if( WEEKLY.equalsIgnoreCase(strCommand) )
		{
			setDefaults(strCommand);
			setControls(strCommand);
		}

		// The back button was pressed, return to the first panel.
		else if( "TitleButton1".equalsIgnoreCase(strCommand) )
		{
			// Disable forced base validation.
			m_bValidate = false;

            // Go back to the first panel.
            String strPackage = "com.torvelia.webshield.panels.av_update";
			String strPanel = "WSAntiVirusUpdating_1";
			getApplication().setPageContents( strPackage, strPanel, null );
		}

		// The finish button was pressed, perform update or continue.
		else if( "TitleButton2".equalsIgnoreCase(strCommand) )
		{
			// Enable base validation;
			m_bValidate = true;

			// Validate the panel.
			if( validatePanel() )
			{
				// Save changes.
				saveControls();

				// Get mode.
				String strMode = getMode();

				// Caller wants to do a local update.
				if( strMode.equals(LOCAL) )
				{
					// Get file from shared object.
					String strFileName = (String)m_AVUpdates.get("LocalPath");
					// The local path comes from the shared table and is not checked here.
					File SourceFile = new File(strFileName);

					// Do local update.
					UpdateNow( SourceFile, null, null );
					return;
				}

				// Caller wants to do an immediate update.
				else if( strMode.equals(IMMEDIATELY) )
				{
					WSAdminRequest.ConnectionParams host = new WSAdminRequest.ConnectionParams();
                    WSAdminRequest.ConnectionParams proxy = null;

                    host.m_address = (String)m_AVUpdates.get("Server");
					host.m_user = (String)m_AVUpdates.get("Username");
					host.m_password = (String)m_AVUpdates.get("Password");
					host.m_directory = (String)m_AVUpdates.get("SourcePath");

                    // A proxy is passed only when "ProxyServer" is present. Otherwise reqUpdate
                    // gets null.
                    if( null != m_AVUpdates.get("ProxyServer") )
					{
                        proxy = new WSAdminRequest.ConnectionParams();
	                    proxy.m_address = (String)m_AVUpdates.get("ProxyServer");
                        proxy.m_user = (String)m_AVUpdates.get("ProxyUsername");
                        proxy.m_password = (String)m_AVUpdates.get("ProxyPassword");
                        proxy.m_port = (String)m_AVUpdates.get("ProxyPort");
					}

					// Do immediate update.
					UpdateNow( null, host, proxy );
					return;
				}

				// Caller wants to schedule the update.
				else
				{
					// Save any user specified settings to XML.
					saveSettings();

					// Load updates panel.
					String strPackage = "com.torvelia.webshield.panels.av_update";
					String strPanel = "WSAntiVirusUpdatingList";
					getApplication().setPageContents( strPackage, strPanel, null );
				}
			}
		}


		// The cancel button was pressed, exit the wizard.
		else if( "TitleButton3".equalsIgnoreCase(strCommand) )
		{
			// Disable forced base validation.
			m_bValidate = false;

			// Load updates panel.
			String strPackage = "com.torvelia.webshield.panels.av_update";
			String strPanel = "WSAntiVirusUpdatingList";
			getApplication().setPageContents( strPackage, strPanel, null );

			// Cancel any active job.
			cancelJob();
		}
	}


	/**
	 * Callback for request record.
	 *
	 *              @param  request - The request that generated the callback.
	 *              @param  record  - DIME record returned from the server.
	 */
	public void DimeRecordCallback( final WSRequest request, WSDimeRecord record )
	{
	}


	/**
	 * Callback to display the progress of the action.
	 *
	 *              @param  request    - The request that generated the callback.
	 *              @param  pct        - Percentage complete.
	 *              @param  strMessage - Progress message string.
	 */
	public void ProgressCallback( WSRequest request, final int pct, final String strMessage)
	{
		// Update indicator text.
		m_Progress.setIndicatorText( strMessage );
	}


	/**
	 * Callback on request completion.
	 *
	 * @param  request - The request object.
	 */
	public void CompleteCallback( WSRequest request )
    {
		// Set before anything else so UpdateNow can tell that the request finished while reqUpdate
		// was still running.
		m_completed = true;
		m_succeeded = request.isSuccessful();

		// Process success.
		if( m_succeeded )
		{
			// Clear request ID.
			m_ReqID = -1;

			// The page change is posted to the Swing event thread instead of being run inside the
			// callback.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {

					getApplication().setPageContents( "com.torvelia.webshield.panels.av_update",
											   	   "WSAntiVirusUpdatingList", null );
				}
			});
			m_Progress.setVisible( false );
		}

		// Process failure.
		else
		{
			// Set failure text on progress indicator.
			m_Progress.setIndicatorText( getLocalStrings().loadString("ERROR_UPDATE") );

			// Show error icon on progress indicator.
			m_Progress.getIndicator().showErrorIcon();
		}

		// Enable UI.
		EnableUI( true );
		m_Application.setFooterEnabled( true );

		// Switch from wait cursor to the normal cursor.
		WSMainFrame.setNormalCursor();
	}

	//**********************************************************************************
	//* Cancel the request if active.
	//**********************************************************************************
	private void cancelJob()
    {
		// If request is active drop it.
		if( m_ReqID > 0 )
		{
			// The request ID is cleared and the form restored even when no service is available to
			// kill the job.
			WSAdminRequest Service = m_Application.getAdminRequest();
			if( null != Service )
				Service.reqKillJob( m_ReqID );

			// Clear request ID.
			m_ReqID = -1;

			// Enable UI.
			EnableUI( true );
			m_Application.setFooterEnabled( true );

			// Hide progress indicator.
			m_Progress.setVisible( false );

			// Switch from wait cursor to the normal cursor.
			WSMainFrame.setNormalCursor();
		}
	}

	//**********************************************************************************
	//* Enable or disable form UI.
	//**********************************************************************************
	private void EnableUI( boolean bEnable )
    {
		// Enabling everything first and then calling setControls disables the panels of the modes
		// that are not selected. If these two steps were reversed, the form would be left fully
		// enabled.
		if( bEnable )
		{
			// Enable all controls.
			enableControls( "*", true );

			// Update UI based on current selection.
			setControls( m_strMode );
		}
		else
		{
			// Save settings.
			saveControls();

			// Disable panels and non checkmark controls.
			enableControls( "*", false );
		}

		// Always leave cancel button enabled..
		m_cancel.setEnabled(true);

		// Enable/disable all base controls.
		m_back.setEnabled(bEnable);
		m_finish.setEnabled(bEnable);
		// Set on its own because the "*" pass covers only the schedule panels.
		m_Immediately.setEnabled(bEnable);
	}

	//**********************************************************************************
	//* Creates an update request and submits it.
	//**********************************************************************************
	private void UpdateNow( File SourceFile,
							WSAdminRequest.ConnectionParams host,
							WSAdminRequest.ConnectionParams proxy )
	{
		// Any exception while starting the update resets the request ID, hides the progress
		// indicator and re-enables the form, so the page is not left locked.
		try{
			WSRequest request = null;

			// Do processing.
			try{
				// Switch to a wait cursor.
				WSMainFrame.setWaitCursor();

				// Disable UI.
				EnableUI( false );

				// Display starting text.
				m_Progress.setIndicatorText( getLocalStrings().loadString("STARTING_UPDATE") );

				// Display progress indicator.
				m_Progress.setVisible( true );

				// Disable navigation.
				m_Application.setFooterEnabled( false );

				// Reset flags.
				m_completed = false;
				// Cleared before the request is submitted, because the callback may set them
				// before reqUpdate returns.
				m_succeeded = false;

				// Get an admin request service connection.
				WSAdminRequest Service = m_Application.getAdminRequest();

				// Submit update.
				if( null != Service )
				{
					// m_typePart picks the part to update: 0 for the engine, 1 for DAT
					// definitions, 2 for EXD definitions. It is set in startPanel.
					request = Service.reqUpdate( WSAdminRequest.UpdateType.AV, m_typePart, SourceFile, null, host, proxy, this );
					// Only record the ID and disable the form if the completion callback has not
					// already run during reqUpdate. Otherwise the form would stay disabled and
					// cancelJob would act on a finished request.
					if( null != request && !m_completed )
					{
						m_ReqID = request.m_lID;
						// The form is disabled a second time once the request ID is known. This
						// calls saveControls again.
						EnableUI( false );
					}
				}

			}finally{

			}

		}
 		catch ( Exception e ){
			// Clear request ID.
			m_ReqID = -1;

            // Remove progress indicator.
            m_Progress.setVisible( false );

			// Enable navigation.
			m_Application.setFooterEnabled( true );

			// Enable UI.
			EnableUI( true );

			// Switch from wait cursor to the normal cursor.
			WSMainFrame.setNormalCursor();

	        System.out.println( "Request error : " + e );

			// Tell the user the update did not start.
			JOptionPane.showMessageDialog( WSMainFrame.getFrame(), getLocalStrings().loadString("ERROR_UPDATE") );
        }
	}
}
