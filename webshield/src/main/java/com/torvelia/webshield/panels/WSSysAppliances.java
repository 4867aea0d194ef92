/*
 * Manages a list of appliance hosts and pushes configuration to them, and also changes the
 * password, stops, reboots and sets the date/time of the connected appliance, along with its time
 * zone and operation language. initPanel gets the shared documents and controls, loads zone names
 * from a locale-specific XML resource into parallel ID and name lists, and fills the language
 * combo. startPanel builds the host table from the "appliances" document, preselects the stored
 * zone and language, and logs into each host through checkStatus; stopPanel logs out and writes
 * the zone and language back. Apply hands each logged-in host's request to saveDocuments with this
 * panel as callback, and ProgressCallback and CompleteCallback then update the table and
 * m_SuccessList. In wizard mode, set before initPanel, all table and multi-appliance work is
 * skipped.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSNetUtils;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSDateTimeUtils;
import com.torvelia.webshield.common.utils.WSDateUtils;
import com.torvelia.webshield.common.utils.WSGetApplianceInfo;
import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlDocuments;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.components.WSCellTimeField;
import com.torvelia.webshield.components.WSCollapsablePanel;
import com.torvelia.webshield.components.WSDatePicker;
import com.torvelia.webshield.components.WSJTable;
import com.torvelia.webshield.components.WSTableModel;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.dialogs.WSAddAddress;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.ui.WSUIBuilder;
import com.torvelia.webshield.validation.WSInputVerifier;

import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

//=========================================================================
// Appliances panel class
//=========================================================================
public class WSSysAppliances extends WSBasePanel implements WSCallbackAdminRequest
{
	/**
	 * Used only as the first WSTableModel constructor argument and as the initial capacity of the
	 * two maps; no method in this class compares a row count with it.
	 */
	private final int MAX_APPLIANCES = 10;
	private WSAppInterface m_Application = null;
	private WSStringResources m_GlobalStrings = null;
	private WSAdminRequest m_Admin = null;
	/**
	 * Replaced in initPanel by the application's shared documents table; populateTable reads the
	 * appliance list from it under the key "appliances".
	 */
	private Hashtable m_Docs = new Hashtable();
	/**
	 * Built anew by each populateTable call. Column 0 holds the host text as typed or stored,
	 * column 1 the login status from checkStatus, column 2 the per-host update status from Apply
	 * and the callbacks.
	 */
	private WSTableModel m_Model = null;
	private WSJTable m_Table = null;
	private JButton m_Apply = null;
	private JButton m_Add = null;
	private JButton m_Delete = null;
	private JButton m_Save = null;
	private JButton m_Refresh = null;
	private JPasswordField m_Password = null;
	private JPasswordField m_StopPassword = null;
	private JPasswordField m_RebootPassword = null;
	private WSDatePicker m_Date = null;
	private WSCellTimeField m_Time = null;
	private JComboBox m_TimeZone = null;
	private JComboBox m_Lang = null;
	private JCheckBox m_PushLSharing = null;
	/**
	 * Filled in step with m_TimeZoneNames and the combo items, so index i of the combo and of both
	 * lists names the same zone; getTimeZone and startPanel rely on that alignment.
	 */
	private ArrayList m_TimeZoneIDs = new ArrayList();
	private ArrayList m_TimeZoneNames = new ArrayList();
	/**
	 * Maps a row's column 0 text to the request logged in to that host, or to null after a failed
	 * or rejected login. A lookup therefore gives null for both unknown and failed hosts, and
	 * Apply, logout and Delete skip both alike.
	 */
	private HashMap m_AdminReqList = new HashMap(MAX_APPLIANCES);
	/**
	 * Completion record keyed by row text: null means a push is still outstanding, TRUE or FALSE
	 * is its result. Entries are not cleared between runs, so finished ones from an earlier Apply
	 * stay non-null and do not hold up the all-done test.
	 */
	private HashMap m_SuccessList = new HashMap(MAX_APPLIANCES);
	/**
	 * True from a confirmed Apply until CompleteCallback finds every entry finished; while it is
	 * set, validatePanel refuses to let the user leave.
	 */
	private boolean m_bApplying = false;
    /**
     * Cleared by setWizardMode. initPanel reads it when looking up controls, and every method that
     * touches the table, buttons or collapsible panels tests it first.
     */
    private boolean m_bNormalMode = true;
	private String m_Username = null;
	/**
	 * Sent as the account argument of reqModifyUser when the password is changed.
	 */
	private String m_Account = "Administrator";
	private WSCellLabel m_ApplianceTime = null;
	/**
	 * Update is called before each getDate, in startPanel and after a date/time change, to fill
	 * the appliance time label.
	 */
	private WSGetApplianceInfo m_ApplInfo = new WSGetApplianceInfo();
	private WSCollapsablePanel m_MultiAppPanel = null;
	private WSCollapsablePanel m_SingleAppPanel = null;
	
	private final static String APPLIANCE_DOC = "appliances";
	private final static String APPLIANCES_XPATH = "//Appliances";
	private final static String APPLIANCE_ELEMENT = "Appliance";
	private final static String TABLE_NAME = "ApplianceList";
	private static final String TIME_ZOME_DIR = "/com/torvelia/webshield/res/strings/";
	private static final String TIME_ZOME_XML = "/timezones/TimeZone.xml";
	/**
	 * Read in startPanel to preselect the zone and written in stopPanel; WSXmlUtils resolves it
	 * against the whole documents table rather than a single document.
	 */
	private static final String TIME_ZOME_XPATH = "machine://Settings[@name='timezone']/Attr[@name='TimeZone']/@value";
    /**
     * stopPanel writes the OP_LANG_LIST value here and the OP_LANG_ID_LIST value at the next path,
     * both from one combo index; only the ID path is read back in startPanel.
     */
    private static final String OP_LANG_XPATH = "machine://Settings[@name='language']/Attr[@name='OperationLanguage']/@value";
    private static final String OP_LANG_ID_XPATH = "machine://Settings[@name='language']/Attr[@name='OperationLanguageGUI']/@value";
    /**
     * Static, so all instances share the arrays fetched by the latest initPanel. Their positions
     * must line up with the order of the language combo items.
     */
    private static String[] OP_LANG_LIST = null;
    private static String[] OP_LANG_ID_LIST = null;
	/**
	 * Attribute of each tz element that holds the zone ID; the element's text is the display name.
	 */
	private static final String LOC_ATTR = "loc";
	private WSProgressIndicator m_Progress = null;
	
	//------------------------------------------------------------------
	// Function: initPanel
	// Description: inits the panel controls
	// Inputs: m_Application - reference to the application interface
	//----------------------------------------------------------------------
	public void initPanel(WSAppInterface m_Application, WSUIAccess access)
	{
		// Base initialisation runs before any control below is looked up by name.
		super.initPanel(m_Application, access);
		
		 this.m_Application = m_Application;
		 m_Docs = this.m_Application.getDocuments();
		 m_Admin = this.m_Application.getAdminRequest();
		 m_GlobalStrings = this.m_Application.getGlobalStrings();
		 // One code table is fetched with WSMainApplet.ISO and saved as the operation language,
		 // the other with WSMainApplet.WS and saved as its ID; both are indexed by the language
		 // combo position.
		 OP_LANG_LIST = this.m_Application.getLanguageCode(WSMainApplet.ISO);
		 OP_LANG_ID_LIST = this.m_Application.getLanguageCode(WSMainApplet.WS);
		 m_Progress = this.m_Application.getProgressIndicator();
		 // Multi-appliance controls are looked up only in normal mode; in wizard mode these fields
		 // stay null. Both collapsible panels send their collapse and expand events to
		 // actionPerformed.
		 if(m_bNormalMode)
		 {
			 m_MultiAppPanel = (WSCollapsablePanel)getComponent("MultiPanel");
			 m_SingleAppPanel = (WSCollapsablePanel)getComponent("SinglePanel");
			 m_MultiAppPanel.addActionListener(this);
			 m_SingleAppPanel.addActionListener(this);
			 m_Table = (WSJTable)getComponent(TABLE_NAME);
			 m_Apply = (JButton)getComponent("Apply");
			 m_Add = (JButton)getComponent("Add");
			 m_Delete = (JButton)getComponent("Delete");
			 m_Save = (JButton)getComponent("Save");
			 m_Refresh = (JButton)getComponent("Refresh");
			 m_PushLSharing = (JCheckBox)getComponent("PushLoadSharing");	
		 }
		 m_Password = (JPasswordField)getComponent("SetPassword");
		 m_StopPassword = (JPasswordField)getComponent("StopPassword");
		 m_RebootPassword = (JPasswordField)getComponent("RebootPassword");
		 m_Date = (WSDatePicker)getComponent("Date");
		 m_Time = (WSCellTimeField)getComponent("Time");
		 m_ApplianceTime = (WSCellLabel)getComponent("APPLIANCE_DATE_TIME");
		 // Read once here for the password change, stop and reboot requests; checkStatus reads the
		 // configuration again on every login.
		 m_Username = m_Application.getConfiguration("Username");
		 m_TimeZone = (JComboBox)getComponent("TimeZone");
		 // The combo gets thirteen fixed entries below. The selected position indexes OP_LANG_LIST
		 // and OP_LANG_ID_LIST, so their order must match, and a position past the end of either
		 // array falls back to the getters' defaults.
		 m_Lang = (JComboBox)getComponent("OpLang");

		 //Initialize time zones
		Document tzDoc = WSJarResources.getDocFromJar(TIME_ZOME_DIR + Locale.getDefault().toString() + TIME_ZOME_XML);
		// With the default locale en_US the path is
		// "/com/torvelia/webshield/res/strings/en_US/timezones/TimeZone.xml". Without that resource no
		// time zones are listed, and getTimeZone returns "UTC".
		if(null != tzDoc)
		{
			Element el = null;
			String id = null;
			String name = null;
			// The JVM's known IDs serve only for a console warning; a zone missing from them is
			// still listed, and TimeZone.getTimeZone treats such an ID as GMT when the date/time
			// is set.
			String[] ids = TimeZone.getAvailableIDs();
			
			boolean bFound = false;
			// Every tz element anywhere in the resource is taken in document order, and that order
			// becomes the combo order.
			NodeIterator iter = WSXmlUtils.selectMultiNode(tzDoc.getDocumentElement(), "//tz");
			while(null != (el = (Element)iter.nextNode()))
			{
				id = el.getAttribute(LOC_ATTR);
				name = WSXmlUtils.getElementText(el);
				
				// An entry goes into both lists and the combo together or not at all, which keeps
				// the three indexes aligned.
				if(null != id && null != name)
				{
					m_TimeZoneIDs.add(id);
					m_TimeZoneNames.add(name);
					
					bFound = false;
					for(int i=0;i<ids.length;i++)
					{
						if(id.equals(ids[i]))
							bFound = true;
					}
					if(!bFound)
						System.out.println("Cannot find time zone " + id);
					
					//Finally add name to selection box
					m_TimeZone.addItem(name);
				}
			}
		}

	/* Add languages */
	m_Lang.addItem(m_GlobalStrings.loadString("ENGLISH"));
	m_Lang.addItem(m_GlobalStrings.loadString("ENGLISH_CANADIAN"));
	m_Lang.addItem(m_GlobalStrings.loadString("FRENCH"));
	m_Lang.addItem(m_GlobalStrings.loadString("FRENCH_CANADIAN"));
	m_Lang.addItem(m_GlobalStrings.loadString("GERMAN"));
	m_Lang.addItem(m_GlobalStrings.loadString("SPANISH"));
	m_Lang.addItem(m_GlobalStrings.loadString("JAPANESE"));
	m_Lang.addItem(m_GlobalStrings.loadString("KOREAN"));
	m_Lang.addItem(m_GlobalStrings.loadString("HONGKONG"));
	m_Lang.addItem(m_GlobalStrings.loadString("MACAU"));
	m_Lang.addItem(m_GlobalStrings.loadString("PRC"));
	m_Lang.addItem(m_GlobalStrings.loadString("SINGAPORE"));
	m_Lang.addItem(m_GlobalStrings.loadString("TAIWAN"));

		 // Apply starts disabled; only checkStatus turns it on, once every listed appliance has
		 // logged in with the expected version.
		 if(m_bNormalMode)
		 	m_Apply.setEnabled(false);
		
	 }

    /**
     * Must come before initPanel to keep the multi-appliance controls unfetched; startPanel,
     * stopPanel, validatePanel, destroyPanel and checkStatus then skip all table work.
     */
    public void setWizardMode()
    {
        m_bNormalMode = false;
    }

	//------------------------------------------------------------------
	// Function: startPanel
	// Description: start the panel operations
	//----------------------------------------------------------------------
	public void startPanel()
	{
		WSUIBuilder uiBuilder = null;
		
		if(m_bNormalMode)
		{
			// In normal mode the footer is disabled, matching the multi-appliance panel being the
			// open one, and the table is rebuilt from the stored list before setupTable binds the
			// new model.
			m_Application.setFooterEnabled(false, true);
			
			populateTable();
			
			uiBuilder = getUIBuilder();
			if(null != uiBuilder)
			{
				uiBuilder.setupTable(TABLE_NAME, m_Model);
			}
		}
		
		//Select time zone and convert from ID to name for displaying to user
		String tzID = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), TIME_ZOME_XPATH);
		// Scans the IDs for the stored zone, noting the index of "UTC" on the way as a fallback.
		// With IDs [UTC, Europe/Paris] and a stored Europe/Paris, index 1 is selected; with an
		// unlisted stored ID, index 0. If neither is present sel stays -1, the selection is
		// cleared and getTimeZone later gives "UTC".
		int sel = -1;
		boolean bFound = false;
		for(int i=0;i<m_TimeZoneIDs.size();i++)
		{
			if(((String)m_TimeZoneIDs.get(i)).equals("UTC"))
				sel = i;
			
			if(((String)m_TimeZoneIDs.get(i)).equals(tzID))
			{
				m_TimeZone.setSelectedIndex(i);
				bFound = true;
				break;
			}
		}
		if(!bFound)
			m_TimeZone.setSelectedIndex(sel);
		
		//Set time field from current time
		Calendar cal = Calendar.getInstance();
		// The time field starts from the local machine clock, so at 14:30 it shows "14:30"
		// whatever zone is selected.
		Date dtDate = new Date();
		int hours = dtDate.getHours();
		int minutes = dtDate.getMinutes();
		m_Time.setText(hours + ":" + minutes);
		
        //Refresh appliance date/time information
		m_ApplInfo.Update();
		
		// Update is called just before, so the label shows the appliance's present date/time.
		m_ApplianceTime.setText(WSDateUtils.ToGUI(m_ApplInfo.getDate()));

        String language = null;
        int index;
		
        /* Set language values from stored data */
        language = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), OP_LANG_ID_XPATH);
        
        /* strip everything up to and including the first underscore */
        index = language.indexOf('_');
        // Only the text after the first underscore is compared: "ab_CD" becomes "CD", and a value
        // with no underscore is used whole. A match selects the same index in the language combo;
        // no match selects the first entry.
        if(index >= 0)
            language = language.substring(index + 1); 
        
        bFound = false;
        for(int i=0;i<OP_LANG_ID_LIST.length;i++)
        {
            if(OP_LANG_ID_LIST[i].equals(language))
            {
                m_Lang.setSelectedIndex(i);
                bFound = true;
                break;
            }
        }
        if(!bFound)
        {
            m_Lang.setSelectedIndex(0);
        }
		
		//Check status of appliances
		checkStatus();
	}
	
	//------------------------------------------------------------------
	// Function: stopPanel
	// Description: Stop the panel
	//----------------------------------------------------------------------
	public void stopPanel()
	{
		if(m_bNormalMode)
        {
    		// Each stored session is logged out and stopped before leaving. The map keeps its
    		// entries, and checkStatus logs the kept requests out and in again on the next start.
    		logout();
    		
    		m_Application.setFooterEnabled(true, true);
        }
		
		//Get timezone and save in document
		String strTZ = getTimeZone();
		// Zone and language are written back in both modes, from whatever the combos show at this
		// point.
		WSXmlUtils.setValueFromXPath(m_Application.getDocuments(), TIME_ZOME_XPATH, strTZ);

        //Get lang and save in document
        String strLang = getOperationLanguage();
        // Both values come from one combo index; a selection outside the arrays yields "en_US" and
        // "US".
        String strLangID = getOperationLanguageID();
        WSXmlUtils.setValueFromXPath(m_Application.getDocuments(), OP_LANG_XPATH, strLang);
        WSXmlUtils.setValueFromXPath(m_Application.getDocuments(), OP_LANG_ID_XPATH, strLangID);
	}
	
	//------------------------------------------------------------------
	// Function: validatePanel
	// Description: validate data in the panels
	// Outputs: true or false for the completeness or validility of the input
	//----------------------------------------------------------------------
	public boolean validatePanel()
	{
		// Wizard mode never blocks. In normal mode, leaving is refused with a message while an
		// Apply still waits for completion callbacks.
		if(!m_bNormalMode)
            return true;
        
        if(m_bApplying)
		{
			JOptionPane.showMessageDialog(WSMainFrame.getFrame(), m_Application.getGlobalStrings().loadString("UPDATE_PROCEEDING"));
		}
		
		return !m_bApplying;
	}
	
	//------------------------------------------------------------------
	// Function: destroyPanel
	// Description: Free data members
	//----------------------------------------------------------------------
	public void destroyPanel()
	{
		// Listeners were added only in normal mode, so they are removed only then.
		if(m_bNormalMode)
		{
            m_MultiAppPanel.removeActionListener(this);
			m_SingleAppPanel.removeActionListener(this);
		}
		
		super.destroyPanel();
		 
	}
	
	//----------------------------------------------------------------------
	// Function: getTimeZone
	// Description: Return the time zone id for the selected time zone
	// Outputs: Time zone ID
	//----------------------------------------------------------------------
	private String getTimeZone()
	{
		// Maps the combo index through m_TimeZoneIDs; no selection (-1) or an index past the list
		// gives "UTC".
		String strTZ = "UTC";
		int sel = m_TimeZone.getSelectedIndex();
		if(sel >= 0 && sel < m_TimeZoneIDs.size())
			strTZ = (String)m_TimeZoneIDs.get(sel);
		return(strTZ);
	}

	//------------------------------------------------------------------
    // Function: getOperationLanguage
    // Description: Return the operation language 
    //      for the selected language
    // Outputs: Operation language
    //----------------------------------------------------------------------
    private String getOperationLanguage()
    {
        // Indexes OP_LANG_LIST by combo position; no selection or a position past the array gives
        // "en_US".
        String strLang = "en_US";
        int sel = m_Lang.getSelectedIndex();
        if(sel >= 0 && sel < OP_LANG_LIST.length)
            strLang = OP_LANG_LIST[sel];
        return(strLang);
    }

	//----------------------------------------------------------------------
    // Function: getOperationLanguageID
    // Description: Return the operation language id
    //      for the selected language
    // Outputs: Operation language id
    //----------------------------------------------------------------------
    private String getOperationLanguageID()
    {
        // Same lookup on OP_LANG_ID_LIST, with "US" as the fallback.
        String strLang = "US";
        int sel = m_Lang.getSelectedIndex();
        if(sel >= 0 && sel < OP_LANG_ID_LIST.length)
            strLang = OP_LANG_ID_LIST[sel];
        return(strLang);
    }


	//------------------------------------------------------------------
	// Function: checkIPAddresses
	// Description: Check to see if the IP address of the current
	//		site is in the appliance list
	//----------------------------------------------------------------------
	private void checkIPAddresses()
	{
		// Resolves the code base host and each row's host, then compares the address strings
		// pairwise. Only when no row address equals any code base address is the code base's first
		// address appended as a row with status UNKNOWN: rows resolving only to address B, with
		// the code base at address A, gain a row for A. A code base that does not resolve adds
		// nothing.
		InetAddress[] hostAddrs;
		InetAddress[] applianceAddrs;
		boolean bFound = false;
		hostAddrs = WSNetUtils.lookupAddresses(WSNetUtils.getHost(m_Application.getAPPCodeBase()));
		if(null != hostAddrs)
		{
			for(int i=0;i<m_Model.getRowCount();i++)
			{
				applianceAddrs = WSNetUtils.lookupAddresses((String)m_Model.getValueAt(i, 0));
				// A listed name that does not resolve matches nothing.
				if(null == applianceAddrs)
					continue;
				for(int j=0;j<hostAddrs.length;j++)
				{
					for(int k=0;k<applianceAddrs.length;k++)
					{
						if(hostAddrs[j].getHostAddress().equalsIgnoreCase(applianceAddrs[k].getHostAddress()))
							bFound = true;
					}
				}
			}
			
			if(!bFound)
			{
				// Each row added in this class uses this pair of calls, column 0 text then column
				// 1 status, as in populateTable and Add.
				m_Model.AddItem(0, hostAddrs[0].getHostAddress(), false);
				m_Model.AddItem(1, m_Application.getGlobalStrings().loadString("UNKNOWN"), true);
			}
		}
	}
	
	//----------------------------------------------------------------------
	// Function: populateTable
	// Description: Populate the table
	//----------------------------------------------------------------------
	private void populateTable()
	{
		// Copy appliance host names to the list
		m_Model = new WSTableModel(MAX_APPLIANCES, 3);
		
		// The model is replaced before the document is read, so a missing appliances document
		// leaves an empty table and checkIPAddresses is not run; checkStatus then keeps Apply
		// disabled.
		Document appliances = (Document)m_Docs.get(APPLIANCE_DOC);
		if(null != appliances)
		{
			String strAppliance = null;
			Element eleAppliance = null;
			
			NodeIterator iter = WSXmlUtils.selectMultiNode(appliances.getDocumentElement(), "//" + APPLIANCE_ELEMENT);
			if(null != iter)
			{
				while(null != (eleAppliance = (Element)iter.nextNode()))
				{
					// Each Appliance element's text becomes one row in document order; duplicates
					// are not merged.
					strAppliance = WSXmlUtils.getElementText(eleAppliance);
					m_Model.AddItem(0, strAppliance, false);
					m_Model.AddItem(1, m_Application.getGlobalStrings().loadString("UNKNOWN"), true);
				}
				
				//Check to see if current site is in list
				checkIPAddresses();
			}
		}
	}
	
	//----------------------------------------------------------------------
	// Function: logout
	// Description: Logout from all appliances
	//----------------------------------------------------------------------
	private void logout()
	{
		// Only rows with a stored request are logged out and stopped; rows whose login failed map
		// to null and are skipped.
		WSAdminRequest req;
		String strAppliance = null;
		
		for(int i=0;i<m_Model.getRowCount();i++)
		{
			strAppliance = (String)m_Model.getValueAt(i, 0);
			req = (WSAdminRequest)m_AdminReqList.get(strAppliance);
			if(null != req)
			{
				req.reqLogout(true);
				req.stop();
			}
		}
	}
	
	//----------------------------------------------------------------------
	// Function: checkStatus
	// Description: Check and update the appliance status
	//----------------------------------------------------------------------
	private void checkStatus()
	{
        if(!m_bNormalMode)
            return;
        
		WSRequest resp;
		String strVersion = null;
		boolean bValid = false;
		
		//Disable apply button
		m_Apply.setEnabled(false);
		
		// bValid starts true and is cleared by an empty table or by any row that fails to log in
		// or reports a version other than "101". With three rows of which one times out, Apply
		// stays disabled.
		bValid = true;
		WSAdminRequest admin;
		String strAppliance = null;
		
		// If no appliances, disable apply button
		if(m_Model.getRowCount() == 0)
			bValid = false;
		
		for(int i=0;i<m_Model.getRowCount();i++)
		{
			// Set status field to unknown
			m_Model.setValueAt(m_Application.getGlobalStrings().loadString("UNKNOWN"), i, 1);
			
			strAppliance = (String)m_Model.getValueAt(i, 0);
			admin = (WSAdminRequest)m_AdminReqList.get(strAppliance);
			// An existing session is logged out and then logged in again below with the same
			// request. Hosts without one, including those whose earlier login failed and so map to
			// null, get a new request.
			if(null != admin)
			{
				admin.reqLogout(true);
			}
			else
			{
				admin = new WSAdminRequest();
				admin.init(m_Application, true);
				String strCodeBase = "https://" + strAppliance;
                try
                {
                    URL url = new URL(m_Application.getAPPCodeBase());
                    int nPort = url.getPort();
                    // The port comes from the panel's own code base, not from the table entry. 443
                    // is the HTTPS default and -1 means the URL gave no port, so neither is
                    // appended. For a code base on port 8443, "host" is reached at "host:8443",
                    // while the row text stays the key used by the put calls below.
                    if(nPort != 443 && nPort != -1)
                        strCodeBase += ":" + Integer.toString(nPort);
                }
                catch(Exception e)
                {}
				admin.setCodeBase(strCodeBase);
			}
			
			//Login to the appliance
			resp = admin.reqLogin(m_Application.getGUILocale().toString(), m_Application.getConfiguration("Username"), m_Application.getConfiguration("LogonPassword"));
			// Every row is tried with the same GUI locale and the same Username and LogonPassword
			// configuration values.
			if(null != resp && resp.isSuccessful())
			{
				strVersion = WSXmlUtils.getValueFromXPath(resp.m_ResDocument, "//output[@name='version']/@value");
				// A successful login counts only when the response reports version "101";
				// otherwise the session is closed, the map gets null, and both status columns show
				// the rejection.
				if(null != strVersion && strVersion.equals("101"))
				{
					m_AdminReqList.put(strAppliance, admin);
					m_Model.setValueAt(m_Application.getGlobalStrings().loadString("LOGIN_OK"), i, 1);
				}
				else
				{
					bValid = false;
					admin.reqLogout(true);
					admin.stop();
					// Stored as null rather than removed; a later get returns null either way, so
					// Apply and logout skip this host.
					m_AdminReqList.put(strAppliance, null);
					m_Model.setValueAt(getLocalStrings().loadString("LOGIN_FAILED"), i, 1);
					m_Model.setValueAt(m_Application.getGlobalStrings().loadString("APPLIANCE_INVALID_VERSION"), i, 2);
				}
			}
			else
			{
				bValid = false;
				m_AdminReqList.put(strAppliance, null);
				// Without a response, or on other failures, column 1 keeps UNKNOWN; only a timeout
				// shows CONNECTION_FAILED.
				if(null != resp && resp.connectionTimeout())
					m_Model.setValueAt(m_Application.getGlobalStrings().loadString("CONNECTION_FAILED"), i, 1);
			}
			
			m_Table.resizeAndRepaint();
		}
		
		//Activate apply button if everything ok
		if(bValid)
		{
			m_Apply.setEnabled(true);
		}
	}

	//------------------------------------------------------------------
	// Function: actionPerformed
    // Description: Process the button events
    //----------------------------------------------------------------------
    public void actionPerformed(ActionEvent ev)
    {
    	String strCommand = ev.getActionCommand();
    	WSRequest resp;
		
		// After confirmation the buttons are locked and m_bApplying is set; only CompleteCallback
		// unlocks them, once every pushed host has reported.
		if("APPLY".equalsIgnoreCase(strCommand))
		{
			WSAdminRequest admin;
			String strAppliance = null;
			
			//Ask user to confirm
			if(JOptionPane.showConfirmDialog(WSMainFrame.getFrame(), m_Application.getGlobalStrings().loadString("CONFIRM_MULTI_APPLIANCE_APPLY"), m_Application.getGlobalStrings().loadString("PLEASE_CONFIRM"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
				//Disable apply, add, delete, save and refresh buttons
				m_Apply.setEnabled(false);
				m_Add.setEnabled(false);
				m_Delete.setEnabled(false);
				m_Save.setEnabled(false);
				m_Refresh.setEnabled(false);
				m_bApplying = true;
				
				//Set progress indicator text
				m_Progress.setIndicatorText(m_Application.getGlobalStrings().loadString("MULTI_APPLIANCE_APPLY"));
				//Show progress indicator
				m_Progress.setVisible(true);
				
				// Column 2 is cleared on every row first, so results from an earlier Apply do not
				// linger on hosts skipped now.
				for(int i=0;i<m_Model.getRowCount();i++)
				{
					m_Model.setValueAt("", i, 2);
				}
				
				// Go through each appliance and save config
				for(int i=0;i<m_Model.getRowCount();i++)
				{
					// Only rows with a logged-in request are pushed. Each is marked pending (null)
					// in m_SuccessList before saveDocuments starts, so CompleteCallback counts it
					// as outstanding; the checkbox chooses between the two push modes.
					strAppliance = (String)m_Model.getValueAt(i, 0);
					admin = (WSAdminRequest)m_AdminReqList.get(strAppliance);
					if(null != admin)
					{
						m_SuccessList.put(strAppliance, null);
						// Set status message
						m_Model.setValueAt(m_Application.getGlobalStrings().loadString("UPDATING"), i, 2);
						if(m_PushLSharing.isSelected())
							m_Application.saveDocuments(false, WSMainApplet.NON_MACH_SPEC_AND_LS_CONFIG_PUSH, admin, this);
						else
				    		m_Application.saveDocuments(false, WSMainApplet.NON_MACH_SPEC_CONFIG_PUSH, admin, this);
						
					}
				}
			}
		}
		else if("ADD".equalsIgnoreCase(strCommand))
		{
			//Show popup dialog asking for new appliance IP or host name
			WSAddAddress dlg = new WSAddAddress(m_Application, true);
			// The dialog opens empty in new-entry mode. On OK the trimmed text is appended with no
			// duplicate test, so two rows with one text share one map entry, and checkStatus then
			// logs in every row again, not only the new one.
			dlg.m_bNew = true;
			dlg.m_str1 = "";
			if(dlg.Run())
			{
				String strAppliance = dlg.m_str1.trim();
				//Reset the status box
				m_Model.AddItem(0, strAppliance, false);
				m_Model.AddItem(1, m_Application.getGlobalStrings().loadString("UNKNOWN"), true);
				
				checkStatus();
			}
		}
		else if("DELETE".equalsIgnoreCase(strCommand))
		{
			// Sessions are closed and map entries dropped while the selected indexes still refer
			// to the old rows. Only then are the rows removed, the selection cleared and the
			// remaining rows checked again.
			int[] rows = m_Table.getSelectedRows();
			String strAppliance = null;
			WSAdminRequest req;
			
			for(int i=0;i<rows.length;i++)
			{
				strAppliance = (String)m_Model.getValueAt(rows[i], 0);
				req = (WSAdminRequest)m_AdminReqList.get(strAppliance);
				if(null != req)
				{
					req.reqLogout(true);
					req.stop();
				}
				m_AdminReqList.remove(strAppliance);
			}
			
			m_Model.RemoveSelectedRows(rows);
			
			m_Table.resizeAndRepaint();
			m_Table.clearSelection();
			
			checkStatus();
		}
		else if("SAVE".equalsIgnoreCase(strCommand))
		{
			// Apply's state is saved and restored around the write, so saving the list never
			// changes whether Apply may run.
			boolean bApplyEnabled = m_Apply.isEnabled();
			//Disable apply button
			m_Apply.setEnabled(false);

			//Update the global document
			Document doc = m_Application.getDocument(APPLIANCE_DOC);
			// The Appliances element's children are replaced by one Appliance element per row, in
			// table order. If that element is missing, the document is saved unchanged; if the
			// document is missing, nothing is saved.
			if(null != doc)
			{
				Element ele = (Element)WSXmlUtils.selectSingleNode(doc.getDocumentElement(), APPLIANCES_XPATH);
				if(null != ele)
				{
					Element appl = null;
					
					//Remove existing appliances
					WSXmlUtils.RemoveChildren(ele);
					String strAppliance = null;
					
					//Add table entries
					for(int i=0;i<m_Model.getRowCount();i++)
					{
						strAppliance = (String)m_Model.getValueAt(i, 0);
						appl = doc.createElement(APPLIANCE_ELEMENT);
						WSXmlUtils.setElementText(appl, strAppliance);
						ele.appendChild(appl);
					}
				}
				
				//Save the global document
				WSXmlDocuments.SaveXmlFileFromDocument(m_Admin, null, APPLIANCE_DOC, doc);
			}
			
			// Restore apply button state
			m_Apply.setEnabled(bApplyEnabled);

		}
		else if("REFRESH".equalsIgnoreCase(strCommand))
		{
			checkStatus();
		}
		else if("PASSWORD".equalsIgnoreCase(strCommand))
		{
			String strPassword = null;
			
			// The field is tested by WSInputVerifier and cleared before the confirmation prompt,
			// so the typed value survives only in strPassword.
			strPassword = WSInputVerifier.getText(m_Password);
			if(!WSInputVerifier.isValid(m_Password))
			{
				JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("PASSWORD_INVALID"), getLocalStrings().loadString("PASSWORD_TITLE"), JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				m_Password.setText("");
				
				//Get verification password from user
				String title = getLocalStrings().loadString("PASSWORD_TITLE");
				String prompt = getLocalStrings().loadString("CONFIRM_PASSWORD");
				JPasswordField pwField = new JPasswordField(20);
				JOptionPane pane = new JOptionPane();
				pane.setMessage(new Object[] { prompt, pwField });
				pane.setMessageType(JOptionPane.QUESTION_MESSAGE);
				pane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
				JDialog dlg = pane.createDialog(WSMainFrame.getFrame(), title);
				dlg.show();
				Integer value = (Integer) pane.getValue();
				
				//Check verify value
				if(null == value)
				{
					dlg.dispose();
					return;
				}
				
				// A null value (closed without a choice), CANCEL_OPTION or -1 (CLOSED_OPTION)
				// aborts; only OK with identical text goes on to the request.
				if(value.intValue() == JOptionPane.CANCEL_OPTION || value.intValue() == -1)
				{
					dlg.dispose();
					return;
				}
				
				dlg.dispose();
				String strVerify = new String(pwField.getPassword());
				if(!strPassword.equals(strVerify))
				{
					JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("PASSWORD_DONT_MATCH"), getLocalStrings().loadString("PASSWORD_TITLE"), JOptionPane.ERROR_MESSAGE);
				}
				else
				{
					// The change goes through the panel's own m_Admin with the stored username and
					// fixed account, not through the per-appliance requests.
					resp = m_Admin.reqModifyUser(m_Username, strPassword, m_Account);
					if(null != resp && resp.isSuccessful())
					{
						JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("PASSWORD_SET_OK"), getLocalStrings().loadString("PASSWORD_TITLE"), JOptionPane.INFORMATION_MESSAGE);
					}
					else
					{
						JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("CHANGE_NOT_OK"), getLocalStrings().loadString("PASSWORD_TITLE"), JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		}
		else if("STOP".equalsIgnoreCase(strCommand))
		{
			String strPassword = null;
			String strTmp = null;
			
			strPassword = WSInputVerifier.getText(m_StopPassword);
			if(!WSInputVerifier.isValid(m_StopPassword))
			{
				JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("PASSWORD_INVALID"), getLocalStrings().loadString("STOP_APPLIANCE"), JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				m_StopPassword.setText("");
				
				//verify user password and shutdown appliance
				resp = m_Admin.reqApplianceStop(m_Username, strPassword, false);
				// Success needs both a successful response and password-valid equal to "1". Only
				// then is m_Admin stopped and the application logged out; a wrong password just
				// shows a message.
				if(null != resp && resp.isSuccessful())
				{
					strTmp = WSXmlUtils.getValueFromXPath(resp.m_ResDocument, "//output[@name='password-valid']/@value");
					
					if(strTmp.equals("1"))
					{
						//Stop the admin request
						m_Admin.stop();
						
						JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("STOP_APPLIANCE_OK"), getLocalStrings().loadString("STOP_APPLIANCE"), JOptionPane.INFORMATION_MESSAGE);

						//Log out
						m_Application.performLogout(false, true);
					}
					else
					{
						JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("PASSWORD_INCORRECT"), getLocalStrings().loadString("STOP_APPLIANCE"), JOptionPane.INFORMATION_MESSAGE);
					}	
				}
				else
				{
					// The server's error text, when present, follows the message after a newline.
					String strMessage = getLocalStrings().loadString("STOP_APPLIANCE_NOT_OK") + "\n" + (null != resp && null != resp.m_strErrorMsg ? resp.m_strErrorMsg : "");
					JOptionPane.showMessageDialog(WSMainFrame.getFrame(), strMessage, getLocalStrings().loadString("STOP_APPLIANCE"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
		else if("REBOOT".equalsIgnoreCase(strCommand))
		{
			String strPassword = null;
			String strTmp = null;
			
			strPassword = WSInputVerifier.getText(m_RebootPassword);
			if(!WSInputVerifier.isValid(m_RebootPassword))
			{
				JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("PASSWORD_INVALID"), getLocalStrings().loadString("REBOOT_APPLIANCE"), JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				m_RebootPassword.setText("");
				
				//verify user password and reboot appliance
				resp = m_Admin.reqApplianceStop(m_Username, strPassword, true);
				// Same flow as STOP, differing only in the true third argument and the reboot
				// messages.
				if(null != resp && resp.isSuccessful())
				{
					strTmp = WSXmlUtils.getValueFromXPath(resp.m_ResDocument, "//output[@name='password-valid']/@value");
					
					if(strTmp.equals("1"))
					{
						//Stop the admin request
						m_Admin.stop();
						
						JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("REBOOT_APPLIANCE_OK"), getLocalStrings().loadString("REBOOT_APPLIANCE"), JOptionPane.INFORMATION_MESSAGE);

						//Log out
						m_Application.performLogout(false, true);
					}
					else
					{
						JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("PASSWORD_INCORRECT"), getLocalStrings().loadString("REBOOT_APPLIANCE"), JOptionPane.INFORMATION_MESSAGE);
					}	
				}
				else
				{
					
					String strMessage = getLocalStrings().loadString("REBOOT_APPLIANCE_NOT_OK") + "\n" + (null != resp && null != resp.m_strErrorMsg ? resp.m_strErrorMsg : "");
					JOptionPane.showMessageDialog(WSMainFrame.getFrame(), strMessage, getLocalStrings().loadString("REBOOT_APPLIANCE"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
		else if("SET_DATE_TIME".equalsIgnoreCase(strCommand))
		{
			// Entered values are read as wall-clock time in the selected zone, not the local one:
			// with a zone at UTC+02:00, 10:30 becomes the instant 08:30 UTC before the ISO
			// conversion. Date.getYear counts from 1900, so 1900 is added, and Date and Calendar
			// both count months from 0.
			TimeZone timeZone = TimeZone.getTimeZone(getTimeZone());
			GregorianCalendar cal = new GregorianCalendar(timeZone);
			
			Date dtDate = m_Date.getDate();
			
			//Adjust hours and minutes to match time from time edit field
			dtDate.setHours(m_Time.getHours());
			dtDate.setMinutes(m_Time.getMinutes());
			dtDate.setSeconds(0);
			
			//Set date of calendar based on user selected date
			cal.set(1900 + dtDate.getYear(), dtDate.getMonth(), dtDate.getDate(), dtDate.getHours(), dtDate.getMinutes(), dtDate.getSeconds());
			
			//convert to ISO format
			String strTime = WSDateTimeUtils.ToISO(cal.getTime());

			resp = m_Admin.reqChangeTime(strTime);
			if(null != resp && resp.isSuccessful())
			{
				JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("CHANGE_OK"), getLocalStrings().loadString("CHANGE_DATE_TIME"), JOptionPane.INFORMATION_MESSAGE);
			}
			else
			{
				JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("CHANGE_NOT_OK"), getLocalStrings().loadString("CHANGE_DATE_TIME"), JOptionPane.INFORMATION_MESSAGE);
			}
			
			//Refresh date/time information
			m_ApplInfo.Update();
			
			// The appliance time label is refreshed whether or not the change succeeded.
			m_ApplianceTime.setText(WSDateUtils.ToGUI(m_ApplInfo.getDate()));
		}
		else if("PANEL_COLLAPSE".equalsIgnoreCase(strCommand))
		{
			// The two collapsible panels are kept opposite: collapsing one expands the other, and
			// expanding one collapses the other. The footer is enabled whenever the
			// single-appliance panel ends up open and disabled when the multi-appliance one does.
			if(ev.getSource() == m_MultiAppPanel)
			{
				m_SingleAppPanel.expand();
                m_Application.setFooterEnabled(true, true);
			}
			else
			{
				m_MultiAppPanel.expand();
                m_Application.setFooterEnabled(false, true);
			}
		}
		else if("PANEL_EXPAND".equalsIgnoreCase(strCommand))
		{
			if(ev.getSource() == m_MultiAppPanel)
			{
				m_SingleAppPanel.collapse();
                m_Application.setFooterEnabled(false, true);
			}
			else
			{
				m_MultiAppPanel.collapse();
                m_Application.setFooterEnabled(true, true);
			}
		}
	}

	//----------------------------------------------------------------------
	// Function: ProgressCallback
	// Description: implement callback to provide progress indication
	// Inputs: req - the request used to call this callback
	//		  nState - an integer indicating the id of the state of the request
	//		  strDesc - a description of the request
	//----------------------------------------------------------------------
	public void ProgressCallback(WSRequest req, int nState, String strDesc)
	{
		// A row matches when the connection's host name equals column 0 up to any colon, ignoring
		// case, so row "Host:8443" matches host "host". Blank descriptions leave column 2 as it
		// is; the main indicator steps once for each callback that has a request.
		String strHost;
		String strAddr;
		
		if(null != req)
		{
			//Find appropriate host from status box and update text
			strHost = req.m_Connection.getHostname();
			for(int i=0;i<m_Model.getRowCount();i++)
			{
				strAddr = (String)m_Model.getValueAt(i, 0);
				
				if(strHost.equalsIgnoreCase(strAddr.split(":")[0]))
				{
					//Set status text
					if(null != strDesc && strDesc.trim().length() > 0)
					{
						m_Model.setValueAt(strDesc, i, 2);
						m_Table.resizeAndRepaint();
					}
				}
			}
			
			//Update main window progress indicator
			m_Progress.getIndicator().stepProgress();
		}
	}
	
	//----------------------------------------------------------------------
	// Function: CompleteCallback
	// Description: Callback executed when the request has completed
	// Inputs: req - the request that is completed
	//----------------------------------------------------------------------
	public void CompleteCallback(WSRequest req)
	{
		// Each matching row's result is stored in m_SuccessList under its full row text, the key
		// Apply used, and the run is done only when no value is still null. With two pushed rows,
		// the first callback leaves {a: TRUE, b: null} and nothing else changes; the second makes
		// both non-null and unlocks the controls.
		String strHost;
		String strAddr;
		boolean bAllDone = true;
		
		if(null != req)
		{
			//Find appropriate host from status box and update text
			strHost = req.m_Connection.getHostname();
			for(int i=0;i<m_Model.getRowCount();i++)
			{
				strAddr = (String)m_Model.getValueAt(i, 0);
				
				// Rows are matched by comparing the connection's host name with column 0 less any
				// port, ignoring case. Every matching row is updated.
				if(strHost.equalsIgnoreCase(strAddr.split(":")[0]))
				{
					//Set status text
					
					if(req.isSuccessful())
					{
						m_SuccessList.put(strAddr, Boolean.TRUE);
						m_Model.setValueAt("___TICK___" + m_Application.getGlobalStrings().loadString("UPDATE_SUCCESSFUL"), i, 2);
					}
					else
					{
						m_SuccessList.put(strAddr, Boolean.FALSE);
						m_Model.setValueAt("___CROSS___" + m_Application.getGlobalStrings().loadString("UPDATE_FAILED"), i, 2);
					}
					
					m_Table.resizeAndRepaint();
				}
			}
			
			//Process current list of success and failures
			Iterator iter = m_SuccessList.values().iterator();
			Boolean val = null;
			while(iter.hasNext())
			{
				val = (Boolean)iter.next();
				if(null == val)
					bAllDone = false;
			}
			
			//If all done, then enable controls and make progress indicator go away
			if(bAllDone)
			{
				//Enable apply button
				m_Apply.setEnabled(true);
				// Within this branch bAllDone is true, so the setVisible call below hides the
				// indicator.
				m_Add.setEnabled(true);
				m_Delete.setEnabled(true);
				m_Save.setEnabled(true);
				m_Refresh.setEnabled(true);
				m_bApplying = false;
				
				//Hide progress indicator
				m_Progress.setVisible(bAllDone ? false : true);
			}
		}
	}
	
	//----------------------------------------------------------------------
	// Function: DimeRecordCallback
	// Description: Callback executed when a DIME record is received during a request
	// Inputs: req - the request that is being processed
	//		 record - the DIME record that was received
	//----------------------------------------------------------------------
	public void DimeRecordCallback(WSRequest req, WSDimeRecord record)
	{
		
	}
}
