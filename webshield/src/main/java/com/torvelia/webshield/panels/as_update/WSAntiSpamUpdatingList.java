package com.torvelia.webshield.panels.as_update;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.components.WSHeaderLabel;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.layout.WSColLayout;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.ui.WSLookAndFeel;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

/**
 * This controller shows detailed information about the anti-spam updating schedule.
 * You can switch to the edit mode by clicking the edit button.
 */
public class WSAntiSpamUpdatingList extends WSBasePanel implements ActionListener {
	//	Internal pointers
	private		 WSAppInterface		m_Application		=	null;
	private		 WSStringResources	m_GStringTable		=	null;
	private		 WSStringResources	m_LStringTable		=	null;
	private		 Element			m_UpdateElmt		=	null;
	private		 Hashtable			m_Workspace			=	null;
	private		 Hashtable			m_ASUpdates			=	null;
	private		 JPanel				m_ContentsPanel		=	null;
	private		 JButton			m_RemoveExRules		=	null;

	//	Public constants
	public static final	String		ENGINE_PREFIX = "ENG";		//	Engine DAT prefix
	public static final	String		RULE_PREFIX = "CON";			//	Rule DAT prefix
	public static final	String		EVERY_PREFIX = "*/";			//	"Every" interval prefix
	public static final	String		EXTRA_RULES = "ExtraRules";	//	Extra rule list

	//	Extra rule info
	public static class ExtraRuleInfo
	{
		/**
		 * m_Date stays null when the install time is missing or not positive.
		 */
		String	m_strName = null;
		Date		m_Date = null;
		boolean	m_bSigned = false;
	}
	
	/**
	 * This method initializes the panel
	 * @param inApp the application pointer
	 */
	public void initPanel(WSAppInterface inApp, WSUIAccess inAccess) {
		//	Initialize base class
		super.initPanel(inApp, inAccess);

		//	Load pointers
		m_Application = inApp;
		m_GStringTable = m_Application.getGlobalStrings();
		m_LStringTable = getLocalStrings();
		m_Workspace = m_Application.getWorkspace();
		m_ASUpdates = null;

		//	Load components
		m_ContentsPanel = (JPanel) getComponent("ContentsPanel");
		m_RemoveExRules = (JButton) getComponent("TitleButton2");
	}

	/**
	 * This method starts the panel
	 */
	public void startPanel() {

		//	Start base class
		super.startPanel();

		//	Reset components
		m_RemoveExRules.setEnabled(false);

		//	Load a pointer to the system document
		Hashtable hashDocuments = m_Application.getDocuments();
		if (null != hashDocuments) {
			Document document = (Document) hashDocuments.get("system");
			if (null != document) {
			
				//	Get the anti-spam update settings
				m_UpdateElmt = (Element) WSXmlUtils.selectSingleNode(document.getDocumentElement(), "//Settings[@name='anti-spam-updates']");
				if (null != m_UpdateElmt) {

					//	Remove the old anti-spam updates record from the workspace
					m_Workspace.remove("AntiSpamUpdates");

					//	Create our own updates
					m_ASUpdates = new Hashtable();

					//	Store a pointer to the XML element
					m_ASUpdates.put("XmlElement", m_UpdateElmt);

					//	Enumerate through to the child records
					NodeList nodelist = m_UpdateElmt.getChildNodes();
					for (int i = 0; i < nodelist.getLength(); ++i) {
					
						//	We're looking for elements
						Node node = nodelist.item(i);
						if (node.getNodeType() != Node.ELEMENT_NODE)
							continue;
						Element ElmtEntry = (Element) node;

						//	Load the property name and property data
						String strPropertyName = WSXmlUtils.getPropertyName(ElmtEntry);
						if (null != strPropertyName) {
							String strPropertyData = WSXmlUtils.loadPropertyData(ElmtEntry);
							// A name seen twice keeps the data of its last element. Elements
							// without a property name are skipped.
							m_ASUpdates.put(strPropertyName, strPropertyData);
						}
					}

					//	Store the local update flag
					m_ASUpdates.put("LOCAL", "true");

					//	Store the local rule engine update flag
					m_ASUpdates.put("ENGRULELOCAL", "true");

					//	Store it back
					m_Workspace.put("AntiSpamUpdates", m_ASUpdates);

					//	Update the GUI with the values found
					updatePanel();
				}
			}
		}

		//	Update extra rules
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				updateRemoveXRules(m_Application, m_ASUpdates, m_RemoveExRules);
			}
		});
	}

	/**
	 * This method stops the panel
	 */
	public void stopPanel() {

		//	Stop base class
		super.stopPanel();	
	}

	/**
	 * This method updates the panel
	 */
	private void updatePanel() {

		//	Remove all children
		m_ContentsPanel.removeAll();

		//	Set the title
		String strTemp;
		// The columns are label, stretching value and trailing space. Cells are placed as
		// "column,row" in row 1, so row 0 stays empty.
		double size[][] = {
			{ TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED },
			{ TableLayout.PREFERRED, TableLayout.PREFERRED }
		};
		m_ContentsPanel.add(new WSHeaderLabel(m_LStringTable.loadString("SCHEDULE")));

		//	Both rows share the same table layout
		TableLayout Layout = new TableLayout(size);
		new WSColLayout();
		Layout.setHGap(2); Layout.setVGap(2);

		//
		//	Rule/Pattern update
		//
		JPanel BackgroundPanel = new JPanel(Layout);
		BackgroundPanel.setBackground(WSLookAndFeel.colorPanel);
		WSCellLabel cellLabel = new WSCellLabel(m_LStringTable.loadString("RULE_UPDATE"));
		cellLabel.setFont(m_Application.getFont("PARAM"));
		BackgroundPanel.add(cellLabel, "0,1");
		strTemp = getScheduleDescription(RULE_PREFIX);
		cellLabel = new WSCellLabel(strTemp);
		BackgroundPanel.add(cellLabel, "1,1");
		m_ContentsPanel.add(BackgroundPanel);

		//
		//	Rule engine update
		//
		BackgroundPanel = new JPanel(Layout);
		BackgroundPanel.setBackground(WSLookAndFeel.colorPanel);
		cellLabel = new WSCellLabel(m_LStringTable.loadString("ENG_UPDATE"));
		cellLabel.setFont(m_Application.getFont("PARAM"));
		BackgroundPanel.add(cellLabel, "0,1");
		strTemp = getScheduleDescription(ENGINE_PREFIX);
		cellLabel = new WSCellLabel(strTemp);
		BackgroundPanel.add(cellLabel, "1,1");
		m_ContentsPanel.add(BackgroundPanel);
	}
	
	/**
	 * This method updates the "Remove extra rules" button
	 */
	public static void updateRemoveXRules(WSAppInterface inApp, Hashtable inASUpdates, JButton inRemoveExRules) {

		//	Disable the extra rule button
		if (null != inRemoveExRules)
			inRemoveExRules.setEnabled(false);

		//	Now, send the request
		WSRequest http = inApp.getAdminRequest().reqGetXtraDat(WSAdminRequest.UpdateType.SPAM);
		// A failed request leaves the button disabled and any stored ExtraRules entry untouched.
		if ((null == http) || (false == http.isSuccessful()))
			return;

		//	Get the response document
		Document document = http.m_ResDocument;
		if (null == document)
			return;
			
		//	Select the extra rule records
		NodeIterator ni = WSXmlUtils.selectMultiNode(document.getDocumentElement(), "//ExtraRuleList/Rule");
		if (null == ni)
			return;
		Element ele = null;

		//	Remove the Extra rule key - we'll get extra rules every time we enter here to keep this consistent
		if (null != inASUpdates)
			inASUpdates.remove(EXTRA_RULES);

		//	Create a vector for extra rules
		Vector vectExRules = new Vector();

		//	Enumerate the extra rules
		for (;;) {

			//	Get the next rule
			ele = (Element) ni.nextNode();
			if (null == ele)
				break;

			//	Enable the extra rule button
			if (null != inRemoveExRules)
				inRemoveExRules.setEnabled(true);

			//	Create a new extra rule info
			ExtraRuleInfo Info = new ExtraRuleInfo();

			//	Load the rule name, date and signed flag
			Info.m_strName = ele.getAttribute("name");
			long date = WSNumberUtils.parseLong(ele.getAttribute("installed"), 0);
			if (date > 0)
				Info.m_Date = new Date(date * 1000);
			// getAttribute returns an empty string for a missing attribute, so only an exact "yes"
			// marks a rule as signed.
			Info.m_bSigned = ele.getAttribute("signed").equals("yes") ? true : false;

			//	Add the info to the extra rule vector
			vectExRules.add(Info);
		}

		//	Store the vector in the updates
		if (null != inASUpdates)
			inASUpdates.put(EXTRA_RULES, vectExRules);
	}

	/**
	 * Prefix the string with a "0" on one digit strings
	 * @param strArg the argument to prefix
	 * @return the updated string
	 */
	private String prefixZero(String strArg) {
		// "5" becomes "05". Empty or longer strings are returned unchanged.
		if (strArg.length() == 1)
			strArg = "0" + strArg;
		return strArg;
	}

	/**
	 * This method returns a schedule description
	 * @param strPrefix the prefix
	 * @return the updated string
	 */
	private String getScheduleDescription(String strPrefix) {
		String strTemp = "";

		//	Get the schedule mode
		String strScheduleMode = (String) m_ASUpdates.get(strPrefix + "Mode");

		//	Create the argument array
		Object args[] = new Object[3];	

		//
		//	1. Never
		//
		if (strScheduleMode.equals("never"))
			strTemp = m_GStringTable.loadString("NEVER");

		//
		//	2. Hourly
		//
		if (strScheduleMode.equals("hourly")) {

			//	Get the values
			String strHours = (String) m_ASUpdates.get(strPrefix + "Hours");
			String strMinutes = (String) m_ASUpdates.get(strPrefix + "Minutes");

			//	Is this an every prefixed value ?
			if (strHours.startsWith(EVERY_PREFIX))
				strHours = strHours.substring(EVERY_PREFIX.length());

			//	Select the correct format
			String strFormat = m_GStringTable.loadString("HOURLY_FMT_2");
			// A count of exactly 1, ignoring surrounding spaces, picks the singular format.
			if (strHours.trim().equals("1"))
				strFormat = m_GStringTable.loadString("HOURLY_FMT_1");

			//	Load the argument array and create format array
			args[0] = prefixZero(strHours); args[1] = prefixZero(strMinutes);
			strTemp = MessageFormat.format(strFormat, args);
		}

		//
		//	3. Daily
		//
		if (strScheduleMode.equals("daily")) {

			//	Load the values
			String strDays = (String) m_ASUpdates.get(strPrefix + "Days");
			String strHours = (String) m_ASUpdates.get(strPrefix + "Hours");
			String strMins = (String) m_ASUpdates.get(strPrefix + "Minutes");

			//	Is this an every prefixed value ?
			if (strDays.startsWith(EVERY_PREFIX))
				strDays = strDays.substring(EVERY_PREFIX.length());

			//	Select the correct format
			String strFormat = m_GStringTable.loadString("DAILY_FMT_2");

			//	Load the argument array
			args[0] = strDays;
			// Hours and minutes are padded to two digits, but the day count is not.
			args[1] = prefixZero(strHours); args[2] = prefixZero(strMins);

			//	Select the correct format
			if (strDays.trim().equals("1"))
				strFormat = m_GStringTable.loadString("DAILY_FMT_1");

			//	Create the format
			strTemp = MessageFormat.format(strFormat, args);
		}

		//
		//	4. Weekly
		//
		if (strScheduleMode.equals("weekly")) {

			//	Load the values
			int iCount = 0;
			// One slot per weekday. Days come out in order from Sunday to Saturday whatever their
			// order in WeekDays. A digit repeated counts once, characters outside 0-6 are ignored,
			// and an empty string gives an empty day list.
			String strDayArray[] = new String[7];
			String strDays = "";
			String strHours = (String) m_ASUpdates.get(strPrefix + "Hours");
			String strMins = (String) m_ASUpdates.get(strPrefix + "Minutes");

			//	Load the selected week days
			String strWeekDays = (String) m_ASUpdates.get(strPrefix + "WeekDays");

			//	Collect the names of the selected week days
			if (strWeekDays.indexOf('0') >= 0)
				strDayArray[iCount++] = m_GStringTable.loadString("SUNDAY");
			if (strWeekDays.indexOf('1') >= 0)
				strDayArray[iCount++] = m_GStringTable.loadString("MONDAY");
			if (strWeekDays.indexOf('2') >= 0)
				strDayArray[iCount++] = m_GStringTable.loadString("TUESDAY");
			if (strWeekDays.indexOf('3') >= 0)
				strDayArray[iCount++] = m_GStringTable.loadString("WEDNESDAY");
			if (strWeekDays.indexOf('4') >= 0)
				strDayArray[iCount++] = m_GStringTable.loadString("THURSDAY");
			if (strWeekDays.indexOf('5') >= 0)
				strDayArray[iCount++] = m_GStringTable.loadString("FRIDAY");
			if (strWeekDays.indexOf('6') >= 0)
				strDayArray[iCount++] = m_GStringTable.loadString("SATURDAY");
			
			//	Create a single entry
			for (int iLoop = 0; iLoop < iCount; ++iLoop) {
				// Names are joined by a comma with no space, e.g. "Monday,Friday".
				if (iLoop != 0)
					strDays = strDays + ",";
				strDays = strDays + strDayArray[iLoop];
			}

			//	Load the format
			String strFormat = m_GStringTable.loadString("WEEKLY_FMT");

			//	Set the argument array
			args[0] = strDays; args[1] = prefixZero(strHours); args[2] = prefixZero(strMins);

			//	Process the time information
			strTemp = MessageFormat.format(strFormat, args);
		}

		//	Return the schedule info
		return strTemp;
	}

	/**
	 * Handles the title button actions
	 * @param event the action event that took place
	 */
	public void actionPerformed(ActionEvent event) {
		// The command match ignores case. TitleButton1 opens the edit wizard and TitleButton2
		// opens the extra-rule removal page.
		if ("TitleButton1".equalsIgnoreCase(event.getActionCommand()))
			getApplication().setPageContents("com.torvelia.webshield.panels.as_update", "WSAntiSpamUpdating", null);
		else if ("TitleButton2".equalsIgnoreCase(event.getActionCommand()))
			getApplication().setPageContents("com.torvelia.webshield.panels.as_update", "WSAntiSpamRemoveExtraRule", null);
	}
}
