/*
 * Lets the user choose how anti-spam updates run (at once, never, hourly, daily or weekly), then
 * either stores that schedule or starts an update right away. startPanel reads the shared
 * "AntiSpamUpdates" table, selects the matching radio button and fills the time fields. Radio
 * clicks in actionPerformed apply defaults and enable that mode's panels. On Finish, saveControls
 * writes the fields back under the "ENG" prefix: scheduled modes are copied into the table's XML
 * element, while immediate and local modes start a request through UpdateNow, whose callbacks
 * share the request ID and completion flag with cancelJob.
 */
package com.torvelia.webshield.panels.as_update;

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
 * Serves as the action listener for its mode radio buttons and title buttons, and as the callback
 * for the update request it starts, so one instance holds both the form state and the running job.
 */
public class WSAntiSpamUpdating_2 extends WSBasePanel
        implements ActionListener, WSCallbackAdminRequest {

    private WSAppInterface m_Application = null;

    /** Localized STRING table reference */
    private WSStringResources m_GStringTable = null;

    /** XML document reference */
    private Element m_UpdateElmt = null;

    /** Workspace reference */
    private Hashtable m_Workspace = null;

    /**
     * Settings table taken from the workspace; startPanel reads it, saveControls writes into it
     * and Finish reads server, proxy and file paths from it. While it is null, saveControls does
     * nothing and startPanel loads no values.
     */
    private Hashtable m_ASUpdates = null;

    /**
     * Cleared by Back and Cancel so validatePanel returns true without checks; Finish sets it
     * again before validating.
     */
    private boolean m_bValidate = true;

    /**
     * Set in startPanel when the table's LOCAL entry is "true"; getMode then reports LOCAL instead
     * of IMMEDIATELY for the Immediately radio button, which sends Finish down the local file
     * update path.
     */
    private boolean m_bLocal = false;

    private JRadioButton m_Immediately = null;
    private JRadioButton m_Once        = null;
    private JRadioButton m_Never       = null;
    private JRadioButton m_Hourly      = null;
    private JRadioButton m_Daily       = null;
    private JRadioButton m_Weekly      = null;
    private JRadioButton m_Monthly     = null;
    private JRadioButton m_Am        = null;
    private JRadioButton m_Pm        = null;

    private WSProgressIndicator  m_Progress = null;

    private JButton m_back   = null;
    private JButton m_finish = null;
    private JButton m_cancel = null;

    private JComboBox m_OnceDay   = null;
    private JComboBox m_OnceMonth = null;
    private JComboBox m_OnceYear  = null;

    private JTextField m_HourlyHours = null;
    private JTextField m_HourlyMins  = null;
    private JTextField m_DailyDays = null;
    private JTextField m_Minutes = null;
    private JTextField m_Hours = null;

    private JCheckBox m_WeeklyMon =  null;
    private JCheckBox m_WeeklyTue =  null;
    private JCheckBox m_WeeklyWed =  null;
    private JCheckBox m_WeeklyThu =  null;
    private JCheckBox m_WeeklyFri =  null;
    private JCheckBox m_WeeklySat =  null;
    private JCheckBox m_WeeklySun =  null;

    
    private JPanel m_OncePanel    = null;
    private JPanel m_NeverPanel   = null;
    private JPanel m_HourlyPanel  = null;
    private JPanel m_DailyPanel   = null;
    private JPanel m_WeeklyPanel  = null;
    private JPanel m_MonthlyPanel = null;
    private JPanel m_AtPanel      = null;

    private String m_strMode = null;
  	private String m_strMinutes = null;
    private String m_strHours = null;
    private String m_strDay = null;
    private String m_strMonth = null;
    private String m_strYear = null;
    private String m_strWeekDays = null;
    /**
     * Key prefix for every schedule entry; empty until startPanel finds the settings table and
     * sets it to "ENG", so keys become "ENGMode", "ENGHours" and so on.
     */
    private String m_strPrefix = "";
    /**
     * Passed to reqUpdate: 1 until a settings table is found, then 3, or 2 when the table is local
     * and ENGRULELOCAL is "false".
     */
    private int    m_typePart  = 1;; // multiparts, all parts or no parts.

    private final String LOCAL       = "local";
    private final String IMMEDIATELY = "immediately";
    private final String ONCE        = "once";
    private final String NEVER       = "never";
    private final String HOURLY      = "hourly";
    private final String DAILY       = "daily";
    private final String WEEKLY      = "weekly";
    private final String MONTHLY     = "monthly";

    /**
     * Identifier of the running update request, or -1 when none; UpdateNow sets it, and
     * CompleteCallback and cancelJob reset it.
     */
    private long   m_ReqID     = -1;
    /**
     * Set by CompleteCallback under this object's lock; UpdateNow resets it before sending and
     * checks it under the same lock.
     */
    private boolean m_completed = false;
    private boolean m_succeeded = false;


//=============================================================================
public void initPanel(WSAppInterface app, WSUIAccess pg)
    {
        // The title buttons are looked up once here by name; the mode controls are looked up later
        // in startPanel.
        super.initPanel(app, pg);
        m_Application = app;
        m_GStringTable = m_Application.getGlobalStrings();
        m_Workspace = m_Application.getWorkspace();
        m_ASUpdates = null;
        m_Progress = m_Application.getProgressIndicator();
        m_back  = (JButton) getComponent("TitleButton1");
        m_finish = (JButton) getComponent("TitleButton2");
        m_cancel  = (JButton) getComponent("TitleButton3");
    }

//-----------------------------------------------------------------------------
public void startPanel()
    {
        super.startPanel();
        // Disables the rest of the application while this panel is shown; stopPanel enables it
        // again.
        m_Application.setAppEnabled(false);

        m_Immediately = (JRadioButton) getComponent("Immediately");
        m_Once        = (JRadioButton) getComponent("Once");
        m_Never       = (JRadioButton) getComponent("Never");
        m_Hourly      = (JRadioButton) getComponent("Hourly");
        m_Daily       = (JRadioButton) getComponent("Daily");
        m_Weekly      = (JRadioButton) getComponent("Weekly");
        m_Monthly     = (JRadioButton) getComponent("Monthly");    

        m_NeverPanel   = (JPanel) getComponent("NeverPanel");
        m_HourlyPanel  = (JPanel) getComponent("HourlyPanel");
        m_HourlyHours = (JTextField) getComponent("HourlyHours");
        m_HourlyMins  = (JTextField) getComponent("HourlyMinutes");
        m_DailyPanel   = (JPanel) getComponent("DailyPanel");
        m_DailyDays = (JTextField) getComponent("DailyDays");
        m_WeeklyPanel  = (JPanel) getComponent("WeeklyPanel");
        m_WeeklyMon  = (JCheckBox) getComponent("WeeklyMon");
        m_WeeklyTue  = (JCheckBox) getComponent("WeeklyTue");
        m_WeeklyWed  = (JCheckBox) getComponent("WeeklyWed");
        m_WeeklyThu  = (JCheckBox) getComponent("WeeklyThu");
        m_WeeklyFri  = (JCheckBox) getComponent("WeeklyFri");
        m_WeeklySat  = (JCheckBox) getComponent("WeeklySat");
        m_WeeklySun  = (JCheckBox) getComponent("WeeklySun");

        m_AtPanel      = (JPanel) getComponent("AtPanel");
        m_Minutes = (JTextField) getComponent("Minutes");
        m_Hours = (JTextField) getComponent("Hours");
        m_Am  = (JRadioButton) getComponent("Am");
        m_Pm = (JRadioButton) getComponent("Pm");

        // With no table in the workspace, the controls keep the state they were built with and
        // m_strMode stays null.
        m_ASUpdates = (Hashtable)m_Workspace.get("AntiSpamUpdates");
        if(null != m_ASUpdates)
        {
        	m_strPrefix = "ENG";
        	m_typePart = 3;
        	String local = (String)m_ASUpdates.get("LOCAL");
        	if (null != local && local.equals("true"))
        	{
	            String localEngRules = (String)m_ASUpdates.get("ENGRULELOCAL");
	            if (null != localEngRules && localEngRules.equals("false"))
	            {
	            	m_typePart = 2;
	            }            		
        	}

        	// In local mode every control is disabled and Immediately is selected; the stored
        	// schedule is not loaded into the fields.
        	if(null != local && local.equals("true"))
        	{
        		m_bLocal = true;
        		setControls(LOCAL);
        	}
        	else
        	{
	            m_strMode = (String)m_ASUpdates.get(m_strPrefix + "Mode");
	            m_strMinutes = (String)m_ASUpdates.get(m_strPrefix + "Minutes");
	            m_strHours = (String)m_ASUpdates.get(m_strPrefix + "Hours");
		        m_strDay = (String)m_ASUpdates.get(m_strPrefix + "Days");
		        m_strWeekDays = (String)m_ASUpdates.get(m_strPrefix + "WeekDays");
	
	            // Each mode uses only some of the entries read above, so only those are pushed
	            // into the fields below.
	            setControls(m_strMode);
	        
	            // For Never the stored time still goes into the At fields, although setControls
	            // has just disabled that panel.
	            if (m_strMode.equalsIgnoreCase(NEVER))
	            {
	            	setHoursMinsAmPm(m_strHours, m_strMinutes);
	            }
	            if (m_strMode.equalsIgnoreCase(HOURLY))
	            {
	            	m_HourlyMins.setText(m_strMinutes);
	            	// remove leading "*/"
	            	if (m_strHours.startsWith("*/"))
	            		m_strHours = m_strHours.substring("*/".length());
	            	m_HourlyHours.setText(m_strHours);
	            }        	
	            if (m_strMode.equalsIgnoreCase(DAILY))
	            {
	            	if (m_strDay.startsWith("*/"))
	            		m_strDay = m_strDay.substring("*/".length());
	            	m_DailyDays.setText(m_strDay);
	            	setHoursMinsAmPm(m_strHours, m_strMinutes);
	            }
	            if (m_strMode.equalsIgnoreCase(WEEKLY))
	            {           
	            	// Each digit found in the stored list ticks one day, e.g. "1,3,5" ticks
	            	// Monday, Wednesday and Friday; unlisted days are left as they were, not
	            	// cleared.
	            	if(m_strWeekDays.indexOf('0')>=0)
	            		m_WeeklySun.setSelected(true);
	            	if(m_strWeekDays.indexOf('1')>=0)
		            	m_WeeklyMon.setSelected(true);
		            if(m_strWeekDays.indexOf('2')>=0)
		            	m_WeeklyTue.setSelected(true);
		            if(m_strWeekDays.indexOf('3')>=0)
		            	m_WeeklyWed.setSelected(true);           	
	            	if(m_strWeekDays.indexOf('4')>=0)
		            	m_WeeklyThu.setSelected(true);
	            	if(m_strWeekDays.indexOf('5')>=0)
		            	m_WeeklyFri.setSelected(true);
	            	if(m_strWeekDays.indexOf('6')>=0)
		            	m_WeeklySat.setSelected(true);           
	            	setHoursMinsAmPm(m_strHours, m_strMinutes);
	            }
        	}
        }
     }

//-----------------------------------------------------------------------------
public boolean validatePanel()
    {
	    if(m_bValidate)
	    {
	    	// Only Weekly has a check of its own: at least one day must be ticked, otherwise a
	    	// message is shown and false keeps the user on the page.
	    	m_strMode = getMode();
	    	if (m_strMode.equalsIgnoreCase(WEEKLY))
	        {        
	   	        if (!m_WeeklySun.isSelected() &&
    	            !m_WeeklyMon.isSelected() &&
    	            !m_WeeklyTue.isSelected() &&
    	            !m_WeeklyWed.isSelected() &&
    	            !m_WeeklyThu.isSelected() &&
    	            !m_WeeklyFri.isSelected() &&
    	            !m_WeeklySat.isSelected())
	   	        {
	   	        	JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("MUST_SELECT_ONE_DAY"));	                
	   	        	return false;
	   	        }
	        }
	        
	        return super.validatePanel();
   	    }

    	return true;
        
    }


//-----------------------------------------------------------------------------
public void stopPanel()
    {
        // Any running update job is killed before the fields are saved, and the application is
        // re-enabled last, undoing startPanel.
        super.stopPanel();

        cancelJob();

        saveControls();

        m_Application.setAppEnabled(true);
    }

//=============================================================================
public void saveControls()
{
    if(null != m_ASUpdates)
    {
        // The mode comes from the radio buttons, not from m_strMode, so a mode clicked but not yet
        // saved is the one written.
        m_strMode = getMode();
    	// Returning here also skips the puts at the end, so no entry of the table changes in local
    	// mode.
    	if(m_strMode.equalsIgnoreCase( LOCAL )){	return;	} // Nothing to change
    	// Immediately and Never reach the puts with the values last loaded or saved, so their
    	// stored time and day entries are written back unchanged.
    	if(m_strMode.equalsIgnoreCase(IMMEDIATELY)){} // Nothing to change
    	if(m_strMode.equalsIgnoreCase(ONCE))
    	{      
		    m_strDay = (String)m_OnceDay.getSelectedItem();
		    m_strMonth = (String)m_OnceMonth.getSelectedItem();
		    m_strYear = (String)m_OnceYear.getSelectedItem();
            m_strHours = getHours();
		    m_strMinutes = getMinutes();
    	}    	
    	if(m_strMode.equalsIgnoreCase(HOURLY))
    	{  
    		m_strMinutes = m_HourlyMins.getText();
    		m_strHours = "*/" + m_HourlyHours.getText();
		    m_strWeekDays = "*";
		    m_strDay = "*";
    	}    	
    	if(m_strMode.equalsIgnoreCase(DAILY))
    	{  
		    m_strDay = "*/" + m_DailyDays.getText();
            m_strHours = getHours();
		    m_strMinutes = getMinutes();
		    m_strWeekDays = "*";
    	}    	
    	if(m_strMode.equalsIgnoreCase(WEEKLY))
    	{  
            // The list is built in Sunday-to-Saturday order whatever order the days were ticked
            // in.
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

    		// Drops the trailing comma: Sunday plus Wednesday gives "0,3," and then "0,3". Finish
    		// requires at least one ticked day, as validatePanel enforces; leaving by Back or
    		// Cancel may keep an empty list.
    		if(m_strWeekDays.length() > 0)
    			m_strWeekDays = m_strWeekDays.substring(0,m_strWeekDays.length()-1);
		    m_strDay = "*";
	        m_strHours = getHours();
		    m_strMinutes = getMinutes();
    	}    	
    	
        // The mode is stored in the lower case that getMode returns; all five entries are written
        // even when the mode uses only some of them.
        m_ASUpdates.put(m_strPrefix + "Mode",     m_strMode);
        m_ASUpdates.put(m_strPrefix + "Minutes",  m_strMinutes);
        m_ASUpdates.put(m_strPrefix + "Hours",    m_strHours);
        m_ASUpdates.put(m_strPrefix + "Days",     m_strDay);
        m_ASUpdates.put(m_strPrefix + "WeekDays", m_strWeekDays);
    }
}

/**
 * Converts stored 24-hour values to the 12-hour fields. e.g. "18" and "5" show as "06", "05" with
 * PM; "12" shows as 12 PM and "0" as 12 AM. If either value fails to parse, the fields are left as
 * they were.
 */
private void setHoursMinsAmPm(String strHours, String strMinutes) {
	// change to 12 hour clock + set am/pm radios.
	try{
		boolean am = true;	   	            	
		int hours = Integer.parseInt(strHours);
		int mins = Integer.parseInt(strMinutes);
		if(hours >= 12)
		{
			hours = hours - 12;
			am = false;	
		}
		if(hours == 0)
			hours = 12;
		
    	String strTemp = Integer.toString(mins);
    	if(strTemp.length() == 1)
    		strTemp = "0" + strTemp;
        m_Minutes.setText(strTemp);
      	
        strTemp = Integer.toString(hours);
        if(strTemp.length() == 1)
    		strTemp = "0" + strTemp;
        m_Hours.setText(strTemp);
        
        if(am)
            m_Am.setSelected(true);
        else
            m_Pm.setSelected(true);
	}
	catch(Exception e)
	{
	}
}

/**
 * Converts the 12-hour field back to 24 hours: 12 AM gives "0", 12 PM "12", 6 PM "18". Text that
 * is not a number gives an empty string, which saveControls stores as is.
 */
private String getHours() {
	// change to 24 hour clock.
	try{
		int hours = Integer.parseInt(m_Hours.getText());
		// 12 is folded to 0 first so that adding 12 for PM yields 12 rather than 24.
		if(hours == 12)
			hours = 0;
    	if(m_Pm.isSelected())
    	{
    		hours = hours + 12;
    	}
		
    	return Integer.toString(hours);
	}
	catch(Exception e)
	{
		return "";
	}
}

/**
 * Returns the minutes text unparsed, so unlike getHours any text is stored as typed.
 */
private String getMinutes() {
	return m_Minutes.getText();
}

/**
 * Selects the radio button for the mode and sets panels through the letter codes of
 * enableControls, disabling before enabling so the shared At panel ends enabled where listed; a
 * string matching no mode changes nothing.
 */
private void setControls(String strMode) 
{
	if(strMode.equalsIgnoreCase( LOCAL ))
	{ // disable panel, select immediately.
		m_Immediately.setSelected(true);
		// Local disables the radio buttons too, so the user cannot move off Immediately.
		enableControls("*", false);
	}	
	if(strMode.equalsIgnoreCase( IMMEDIATELY ))
	{ // disable panel, select immediately.
		m_Immediately.setSelected(true);
		// Immediately disables every panel but leaves their radio buttons usable so another mode
		// can still be picked.
		enableControls("+", false);
	}
	if(strMode.equalsIgnoreCase( ONCE ))
	{ // disable NHDWM, enable O&A, select Once.
		m_Once.setSelected(true);
		// enableControls looks only for H, N, D, W, A, + and *, so the O and M letters in these
		// strings change nothing.
		enableControls("NHDWM", false);
		enableControls("OA", true);
	}
	if(strMode.equalsIgnoreCase( NEVER ))
	{ // disable HODWMA, enable N, select never.
		m_Never.setSelected(true);
		enableControls("HODWMA", false);
		enableControls("N", true);
	}
	if(strMode.equalsIgnoreCase( HOURLY ))
	{ // disable NODWMA, enable H, select Hourly.
		m_Hourly.setSelected(true);
		enableControls("NODWMA", false);
		enableControls("H", true);
	}
	if(strMode.equalsIgnoreCase( DAILY ))
	{ // disable NOHWM, enable D&A, select Daily.
		m_Daily.setSelected(true);
		enableControls("NOHWM", false);
		enableControls("DA", true);
	}
	if(strMode.equalsIgnoreCase( WEEKLY ))
	{ // disable NOHDM, enable W&A, select Weekly.
		m_Weekly.setSelected(true);
		enableControls("NOHDM", false);
		enableControls("WA", true);
	}
	if(strMode.equalsIgnoreCase( MONTHLY ))
	{ // disable NOHDW, enable M&A, select Monthly.
		m_Monthly.setSelected(true);
		enableControls("NOHDW", false);
		enableControls("MA", true);
	}
}

/**
 * Fills blank fields when a mode is clicked; hourly and daily keep any interval already typed, so
 * switching away and back loses nothing.
 */
private void setDefaults(String strMode) 
{
	final String DEF_DAILY = "1";
	final String DEF_HOURLY = "1";
	final String DEF_MINS = "00";
	// sets up default values.
	if(strMode.equalsIgnoreCase( HOURLY ))
	{
		if(m_HourlyHours.getText().trim().length() == 0)
		{
			m_HourlyHours.setText( DEF_HOURLY );
			m_HourlyMins.setText( DEF_MINS );
		}
	}
	if(strMode.equalsIgnoreCase( DAILY ))
	{
		if(m_DailyDays.getText().trim().length() == 0)
			m_DailyDays.setText( DEF_DAILY );
	}
	if(strMode.equalsIgnoreCase( WEEKLY ))
	{
		// Weekly, unlike the others, always resets the days to Thursday and Friday, discarding
		// earlier ticks, each time the Weekly button is clicked.
		m_WeeklySun.setSelected(false);
		m_WeeklyMon.setSelected(false);
		m_WeeklyTue.setSelected(false);
		m_WeeklyWed.setSelected(false);
		m_WeeklyThu.setSelected(true);
		m_WeeklyFri.setSelected(true);
		m_WeeklySat.setSelected(false);
	}
}

/**
 * Checks the radio buttons in a fixed order and falls back to IMMEDIATELY when none of these is
 * selected; it returns only LOCAL, IMMEDIATELY, NEVER, HOURLY, DAILY or WEEKLY.
 */
private String getMode()
    {
        if(m_Immediately.isSelected())
        {
        	if(m_bLocal)
        		return LOCAL;
        	else
        		return IMMEDIATELY;
        }
        if(m_Never.isSelected())
        	return NEVER;
        if(m_Hourly.isSelected())
        	return HOURLY;
        if(m_Daily.isSelected())
        	return DAILY;
        if(m_Weekly.isSelected())
        	return WEEKLY;
        return IMMEDIATELY;
    }

/**
 * @param panelsString letters of the panels to change
 * @param enable       true to enable, false to disable
 */
private void enableControls(String panelsString, boolean enable) {
	// H, N, D and W change their panels without touching radio buttons placed directly in them,
	// while A always uses the full recursive version; letters combine, e.g. "DA" changes the daily
	// and At panels.
	if(panelsString.indexOf('H')>=0)
		enableControlsNR(m_HourlyPanel, enable);
	if(panelsString.indexOf('N')>=0)
		enableControlsNR(m_NeverPanel, enable);
	if(panelsString.indexOf('D')>=0)
		enableControlsNR(m_DailyPanel, enable);
	if(panelsString.indexOf('W')>=0)
		enableControlsNR(m_WeeklyPanel, enable);
	if(panelsString.indexOf('A')>=0)
		enableControls(m_AtPanel, enable);

	if(panelsString.indexOf('+')>=0)
	{ // plus refers to all the panels, leaving their radio buttons alone.
		enableControlsNR(m_NeverPanel, enable);
		enableControlsNR(m_HourlyPanel, enable);
		enableControlsNR(m_DailyPanel, enable);
		enableControlsNR(m_WeeklyPanel, enable);
		enableControls(m_AtPanel, enable);
	}
	if(panelsString.indexOf('*')>=0)
	{ // star refers to all the panels, radio buttons included.
		enableControls(m_NeverPanel, enable);
		enableControls(m_HourlyPanel, enable);
		enableControls(m_DailyPanel, enable);
		enableControls(m_WeeklyPanel, enable);
		enableControls(m_AtPanel, enable);
	}
}

/**
 * Enables or disables every child, recursing into nested JPanels; for a scroll pane the view
 * inside is switched too, since only the pane itself is a direct child.
 */
private void enableControls(Container panel, boolean enable) 
{
	for(int i=0 ; i<panel.getComponentCount() ; i++)
	{
		Component control = panel.getComponent(i);
		control.setEnabled(enable); // do this first on containers.
		if(control instanceof javax.swing.JScrollPane)
		{
			JScrollPane pane = (JScrollPane) control;
			pane.getViewport().getView().setEnabled(enable);
		}
		if(control instanceof javax.swing.JPanel)
		{
			enableControls((Container)control, enable);
		}
	}
}

/**
 * Same walk as enableControls but radio buttons directly in the panel are left alone; nested
 * JPanels go to enableControls, so radio buttons inside them do change.
 */
private void enableControlsNR(Container panel, boolean enable) 
{
	for(int i=0 ; i<panel.getComponentCount() ; i++)
	{
		Component control = panel.getComponent(i);
		// don't update a radio button
		if(!(control instanceof javax.swing.JRadioButton ))
			control.setEnabled(enable); // do this first on containers.
		
		if(control instanceof javax.swing.JScrollPane)
		{
			JScrollPane pane = (JScrollPane) control;
			pane.getViewport().getView().setEnabled(enable);
		}
		if(control instanceof javax.swing.JPanel)
		{
			enableControls((Container)control, enable);
		}
	}
}

//-----------------------------------------------------------------------------
private void saveSettings()
{
    // Copies the schedule into the XML element stored under "XmlElement": each child element whose
    // property name has an entry in the table gets that value; children without a name or entry
    // keep theirs.
    Element signXmlElement = null;
    signXmlElement = ((Element) m_ASUpdates.get("XmlElement"));

    if(null != signXmlElement)
    {
	    NodeList children = signXmlElement.getChildNodes();
        for(int i = 0; i < children.getLength(); i++)
        {
            Node node = children.item(i);
            // Text and other non-element children are skipped.
            if(Node.ELEMENT_NODE != node.getNodeType()) continue;
            Element elem = (Element) node;
            String attrName = WSXmlUtils.getPropertyName(elem);
            if(null == attrName) continue;

            String attrValue = (String) m_ASUpdates.get(attrName);
            if(null == attrValue) continue;
            WSXmlUtils.savePropertyData(elem, attrValue);
        }
    }
}

//-----------------------------------------------------------------------------
public void actionPerformed(ActionEvent ae)
    {
        // Mode radio buttons apply defaults before setControls, so a newly enabled panel already
        // shows its starting values.
        String cmd = ae.getActionCommand();

        if( IMMEDIATELY.equalsIgnoreCase(cmd) )
        { // disable panel, select immediately.
            setDefaults(cmd);
            setControls(cmd);
        }
        else if( ONCE.equalsIgnoreCase(cmd) )
        { // disable NHDWM, enable O&A, select Once.
            setDefaults(cmd);
            setControls(cmd);
        }
        else if( NEVER.equalsIgnoreCase(cmd) )
        { // disable HODWMA, enable N, select never.
        	setDefaults(cmd);
        	setControls(cmd);
        }
        else if( HOURLY.equalsIgnoreCase(cmd) )
        { // disable NODWMA, enable H, select Hourly.
        	setDefaults(cmd);
        	setControls(cmd);
        }
        else if( DAILY.equalsIgnoreCase(cmd) )
        { // disable NOHWM, enable D&A, select Daily.
        	setDefaults(cmd);
        	setControls(cmd);
        }
        else if( WEEKLY.equalsIgnoreCase(cmd) )
        { // disable NOHDM, enable W&A, select Weekly.
        	setDefaults(cmd);
        	setControls(cmd);
        }
        else if( "TitleButton1".equalsIgnoreCase(cmd) )
        {
            // Back skips validation and switches to the WSAntiSpamUpdating page without writing to
            // the XML element.
            m_bValidate = false;
			getApplication().setPageContents
            ("com.torvelia.webshield.panels.as_update", "WSAntiSpamUpdating", null);
        }
	    else if( "TitleButton2".equalsIgnoreCase(cmd) )
        {
            m_bValidate = true;
	    	if(validatePanel() == true)
	    	{
            	saveControls();
            	
	        // The mode decides the outcome: local and immediate modes start an update now, while
	        // the scheduled modes are written to XML and the list page is shown.
	        String mode = getMode();
		    if(mode.equals(LOCAL))
            {
		    	String localEngRules = (String)m_ASUpdates.get("ENGRULELOCAL");
            	if(null != localEngRules && localEngRules.equals("true"))
            	{
		    		File rules = null;
		    		File eng = null;
            		String engFileName = (String)m_ASUpdates.get("EngLocalPath");
		            String rulesFileName = (String)m_ASUpdates.get("RulesLocalPath");
		            // An empty path leaves that File null, so only the files that were given are
		            // sent.
		            if (rulesFileName.length() > 0)
		            	rules = new File(rulesFileName);
		            if (engFileName.length() > 0)
		            	eng = new File(engFileName);
		            
		            UpdateNow(rules, eng, null, null);
		    	}
            	else
            	{ // send rules file to rules updater.
			        // When the engine rules are not local, only the ExRulesLocalPath file is sent,
			        // with no engine file.
			        String fileNameExRules = (String)m_ASUpdates.get("ExRulesLocalPath");
	                UpdateNow(new File(fileNameExRules), null, null, null);
            	}
		    	
            }
		    else if(mode.equals(IMMEDIATELY))
            {
                WSAdminRequest.ConnectionParams mainServer = new WSAdminRequest.ConnectionParams();
                WSAdminRequest.ConnectionParams proxyServer = null;

                mainServer.m_address = (String)m_ASUpdates.get("Server");
                mainServer.m_user    = (String)m_ASUpdates.get("Username");
                mainServer.m_password= (String)m_ASUpdates.get("Password");
                mainServer.m_directory = (String)m_ASUpdates.get("SourcePath");

                // A proxy is passed only when a ProxyServer entry exists; otherwise null goes to
                // the request.
                if(m_ASUpdates.get("ProxyServer") != null)
                {
                    proxyServer = new WSAdminRequest.ConnectionParams();
                    proxyServer.m_address = (String)m_ASUpdates.get("ProxyServer");
                    proxyServer.m_user    = (String)m_ASUpdates.get("ProxyUsername");
                    proxyServer.m_password= (String)m_ASUpdates.get("ProxyPassword");
                    proxyServer.m_port    = (String)m_ASUpdates.get("ProxyPort");
                }

		        // The page stays open; CompleteCallback moves to the list page once the update
		        // succeeds.
		        UpdateNow(null, null, mainServer, proxyServer);
            }
            else
            {
                // Scheduled modes write to XML and leave at once; no request is sent.
                saveSettings();
			    getApplication().setPageContents
                    ("com.torvelia.webshield.panels.as_update", "WSAntiSpamUpdatingList",
                     null);
            }
	    	}		    
        }
	    else if( "TitleButton3".equalsIgnoreCase(cmd) )
        {
            // Cancel leaves for the list page, then kills any running update job and restores the
            // controls.
            m_bValidate = false;
		    getApplication().setPageContents
            ("com.torvelia.webshield.panels.as_update", "WSAntiSpamUpdatingList", null);

            cancelJob();
        }

    }

//=============================================================================
// + WSCallbackAdminRequest
public void DimeRecordCallback(WSRequest req, WSDimeRecord rec)
{
// Do nothing in this instance
}

public void ProgressCallback(WSRequest req, int lPercentDone, String statusMsg)
{
    // Only the status text is shown; the percentage is not used.
    m_Progress.setIndicatorText(statusMsg);
}

public void CompleteCallback(WSRequest req)
{
    // Same lock as UpdateNow's check, so if completion arrives before reqUpdate returns, UpdateNow
    // sees m_completed and does not store the ID.
    synchronized(this)
    {
        m_completed = true;
        m_ReqID = -1;
    }
    m_succeeded = req.isSuccessful();
    m_Application.getAdminRequest();

    if(m_succeeded)
    {
        // Navigation to the list page is posted to the Swing event queue instead of running within
        // this call.
        Runnable returnTo =
                new Runnable() {
                    public void run()
                    {
                        getApplication().setPageContents("com.torvelia.webshield.panels.as_update",
                                            "WSAntiSpamUpdatingList", null);
                    }};

        SwingUtilities.invokeLater(returnTo);

        m_Progress.setVisible(false);
    }
    else
    {
	    // On failure the progress indicator stays visible with an error text and icon, and the
	    // user stays on this page.
	    m_Progress.setIndicatorText(getLocalStrings().loadString("ERROR_UPDATE"));
	    m_Progress.getIndicator().showErrorIcon();
    }
    // Runs for both outcomes, re-enabling the controls for the saved mode, the footer and the
    // normal cursor.
    EnableUI(true);
    m_Application.setFooterEnabled(true);
    WSMainFrame.setNormalCursor();
}
// - WSCallbackAdminRequest

//=============================================================================
private void cancelJob()
{
    // Acts only while a request ID is held; with no job running it changes nothing, so stopPanel
    // can call it every time.
    if(m_ReqID > 0)
    {
        WSAdminRequest adminRequest = m_Application.getAdminRequest();

        if(null != adminRequest)
			adminRequest.reqKillJob(m_ReqID);

        // Resets the ID and restores the controls, footer, indicator and cursor that UpdateNow
        // changed.
        m_ReqID = -1;
        EnableUI(true);
        m_Application.setFooterEnabled(true);
        m_Progress.setVisible(false);
        WSMainFrame.setNormalCursor();
    }
}

//=============================================================================
private void EnableUI(boolean enable)
{
    if(enable)
    {
    	// Enabling turns every panel on, then setControls switches off the panels that m_strMode
    	// does not use.
    	enableControls("*", true);
    	setControls(m_strMode);
    }
    else
    {
      	// Saving first also refreshes m_strMode from the radio buttons, which the later re-enable
      	// passes to setControls.
      	saveControls();
      	enableControls("*", false);
    }
	// Cancel stays enabled in both states so a running update can still be stopped.
	m_cancel.setEnabled(true);
	m_back.setEnabled(enable);
	m_finish.setEnabled(enable);
    m_Immediately.setEnabled(enable);
}

//=============================================================================
private void UpdateNow(File rules, File eng, WSAdminRequest.ConnectionParams server, WSAdminRequest.ConnectionParams proxyServer )
{
    try
    {
        // Controls are locked and the flags reset before the request is sent, so a callback
        // arriving during reqUpdate finds them already set.
        WSMainFrame.setWaitCursor();
        EnableUI(false);

        m_Progress.setIndicatorText(getLocalStrings().loadString("STARTING_UPDATE"));
        m_Progress.setVisible(true);
        m_Application.setFooterEnabled(false);
        m_completed = false;
        m_succeeded = false;

        WSAdminRequest adminRequest = m_Application.getAdminRequest();

        if(null != adminRequest)
        {
            WSRequest reqUpdate;
            // The SPAM update gets m_typePart and whichever files or servers the caller gave, with
            // this panel as the callback.
            reqUpdate = adminRequest.reqUpdate(WSAdminRequest.UpdateType.SPAM, m_typePart, rules, eng, server, proxyServer, this);

            synchronized(this)
            {
                // The ID is kept only for a request that was created and has not yet completed;
                // EnableUI is called again to keep the controls locked.
                if((null != reqUpdate) && (!m_completed))
                {
                    m_ReqID = reqUpdate.m_lID;
                    EnableUI(false);
                }
            }
        }
    }

    catch(Exception ex)
    {
        // Any failure to start undoes the locking above and shows the ERROR_UPDATE message.
        m_ReqID = -1;
        m_Progress.setVisible(false);
        m_Application.setFooterEnabled(true);
        EnableUI(true);
        WSMainFrame.setNormalCursor();
        System.out.println("Request error : " + ex);
        JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("ERROR_UPDATE"));
    }
}
//-----------------------------------------------------------------------------
}
