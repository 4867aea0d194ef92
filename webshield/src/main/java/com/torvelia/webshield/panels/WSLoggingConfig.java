/*
 * Binds a logging and alerting settings panel to XML documents that the application supplies: a
 * system document, a channels document, and one logging document for each of smtp, http, ftp and
 * pop3. startPanel fetches the documents and fills checkboxes, combo boxes, text fields and text
 * areas looked up by component id, storing on each component the DOM element it was read from.
 * stopPanel writes each component's state back into that stored element. validatePanel checks the
 * alert text fields between the two calls, item events re-enable channel controls, and action
 * commands open event override dialogs built from the loaded documents. A component only saves if
 * an earlier load attached an element to it.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.utils.WSReportResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCollapsablePanel;
import com.torvelia.webshield.components.WSeSCMList;
import com.torvelia.webshield.data.WSEventData;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.dialogs.WSEventOverride;
import com.torvelia.webshield.dialogs.WSMsgBox;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.validation.WSInputVerifier;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.TreeMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Keeps all loaded state in fields, so startPanel must load successfully before stopPanel has any
 * components or elements to write back; initPanel must run before either, because both use the
 * application reference.
 */
public class WSLoggingConfig extends WSBasePanel 
{
	/**
	 * Set in initPanel; startPanel, validatePanel and the dialog code all call through it, so
	 * initPanel has to come first.
	 */
	private WSAppInterface m_Application = null;
	/**
	 * Reporting strings passed into every WSEventData that the event override loaders build.
	 */
	private WSReportResources m_ReportStrings = null;
	
	//Filter component maps
	private TreeMap		m_ChannelFilters = new TreeMap();
	/**
	 * Maps a protocol key (SMTP, HTTP, FTP or POP3) to its ProtocolFilterComponents.
	 * m_ChannelFilters above does the same for the channel keys EMAIL, EPO, SNMP and SYS with
	 * ChannelFilterComponents. Both maps are filled by startPanel and read by the save and enable
	 * code, with values cast back on each get.
	 */
	private TreeMap		m_ProtocolFilters = new TreeMap();
	
	//Settings components
	private JTextField	m_KeepLogs = null;		
	/**
	 * These fields stay null until loadChannelSettings assigns them, and validatePanel tests for
	 * that before checking any of them.
	 */
	private JTextField	m_TrapTarget = null;
	private JTextField	m_Community = null;

	private JTextField	m_OffBoxTarget = null;
	private JCheckBox 	m_OffBoxEnabled = null;
	/**
	 * Holds one checkbox for each syslog facility whose component was found, in SYS_LOG_FACILITIES
	 * order; saveChannelSettings walks this list to write each value back.
	 */
	private ArrayList 	m_SysLogCHBXs = new ArrayList();
	
	//Email
	private JTextField	m_SubjectLine = null;
	private JTextArea	m_AVBody = null;
	private JTextArea	m_ASBody = null;
	private JTextArea	m_CNTBody = null;
	private JTextArea	m_SYSBody = null;
	/**
	 * Exchanges its data directly with the email channel's RecipientList node through
	 * DoDataExchange, passing true on load and false on save.
	 */
	private WSeSCMList	m_Recipients = null;
	
	
	//Event override lists for each protocol and channel
	private ArrayList[]	m_SmtpEvents = new ArrayList[3];
	/**
	 * Protocol event lists used by actionPerformed: slot 0 is transport, 1 is comms and 2 is
	 * detection. Each list is created on first use and refilled from the document every time its
	 * dialog opens.
	 */
	private ArrayList[]	m_HttpEvents = new ArrayList[3];
	private ArrayList[]	m_FtpEvents = new ArrayList[3];
	private ArrayList[]	m_Pop3Events = new ArrayList[3];
	/**
	 * The email and snmp arrays have a single slot because only channel system events are
	 * overridden for them, always in slot 0.
	 */
	private ArrayList[]	m_EmailEvents = new ArrayList[1];
	private ArrayList[]	m_SNMPEvents = new ArrayList[1];
	
	//Document nodes
	private Document	m_SystemDoc = null;
	/**
	 * Fetched from the "channels" document in loadChannelFilters. The system and protocol
	 * documents are fetched in loadDocuments.
	 */
	private Document	m_ChannelDoc = null;
	private Document	m_SmtpDoc = null;
	private Document 	m_HttpDoc = null;
	private Document 	m_FtpDoc = null;
	private Document 	m_Pop3Doc = null;
	
	//Started flag
	private boolean		m_bStarted = false;

	//Enabled strings
	private final String 	YES = "yes";
	/**
	 * Values of channel filter "enabled" attributes. Only a case-insensitive "yes" loads as
	 * checked, and a save writes exactly one of these two.
	 */
	private final String 	NO = "no";
	/**
	 * Checkbox values for the syslog settings. OFF also serves as level "0" when a protocol filter
	 * is turned off.
	 */
	private final String 	ON = "1";
	private final String 	OFF = "0";
	
	//Filter levels	
	private final String 	LOW = "1";
	/**
	 * Protocol filter levels kept in the "level" attribute. LOW, MED and HIGH map to combo indices
	 * 1, 2 and 3; any other value loads as index 0, which saves back as OFF ("0").
	 */
	private final String 	MED = "2";
	private final String 	HIGH = "3";	
	
	/**	
	 * The Xml Node names
	 */

	//Common
	private final String	ELEMENT = "element";
	private final String 	ENABLED_ATTR = "enabled";
	private final String 	LEVEL_ATTR = "level";
	private final String 	AGE_ATTR = "age";
	private final String	VALUE_ATTR = "value";
	
	private final String    TRANSPORT = "transport";
	private final String    COMMS = "comms";
	private final String    DETECTION = "detection";

	//Protocol filters
	private final String 	SMTP = "smtp";
	private final String 	HTTP = "http";
	private final String 	FTP = "ftp";
	private final String 	POP3 = "pop3";

	//Channel filters
	private final String EMAIL = "email";
	private final String SNMP = "snmp";
	private final String XML = "xml";
	private final String EPO = "epo";
	private final String SYS = "sys";

	//Nodes
	private final String XPATH = "xp";
	
	/**
	 * Used by loadEvents when no group is given, selecting every Event element in the document.
	 */
	private final String EVENT_XPATH = "//Event";
	
	private final String GROUP_TRANS_XPATH = "//Group[@name='transport']";
	private final String GROUP_COMMS_XPATH = "//Group[@name='comms']";
	private final String GROUP_DETECT_XPATH = "//Group[@name='detection']";
	
	private final String SGROUP_AV_XPATH = "//Subgroup[@name='antivirus']";
	private final String SGROUP_AS_XPATH = "//Subgroup[@name='antispam']";
	private final String SGROUP_CN_XPATH = "//Subgroup[@name='content']";
	private final String SGROUP_GN_XPATH = "//Subgroup[@name='generic']";
	
	private final String CH_EMAIL_XPATH = "//Channel[@name='email']";
	private final String CH_SNMP_XPATH = "//Channel[@name='snmp']";
	private final String CH_EPO_XPATH = "//Channel[@name='epo']";
	/**
	 * The system log channel is the element named 'oslogger'; its components use the SYS map key
	 * and the CSY id prefix.
	 */
	private final String CH_SYS_XPATH = "//Channel[@name='oslogger']";
	
	/**
	 * Default element of the xml channel, whose age attribute backs the KeepLogs field.
	 */
	private final String CH_XML_DEFAULT_XPATH = "//Channel[@name='xml']/Default";
	private final String CH_SNMP_TRAP_TARGET_XPATH = "//Channel[@name='snmp']/Default/TrapManager";
	private final String CH_SNMP_COMMUNITY_XPATH = "//Channel[@name='snmp']/Default/Community";
	
	private final String SYS_LOG = "//Settings[@name='syslog']";
	private final String SYS_LOG_OB_TARGET_XPATH = "/Attr[@name='OffBoxTarget']";
	private final String SYS_LOG_OB_ENABLED_XPATH = "/Attr[@name='OffBoxEnabled']";
	

	private final String SYS_LOG_FACILITIES[] = 
	{
		"kern",
		"user",
		"mail",
		"daemon",
		"auth",
		"syslog",
		"lpr",
		"news",
		"uucp",
		"cron",
		"authpriv",
		"ftp",
		"local0",
		"local1",
		"local2",
		"local3",
		"local4",
		"local5",
		"local6",
		"local7"
	};
	
	/**
	 * Store the application and its reporting strings
	 */
	public void initPanel(WSAppInterface application, WSUIAccess data)
	{
		super.initPanel(application, data);
		
		m_Application  = application;
		
		// Fetched once here for use when event entries are built for the override dialogs.
		m_ReportStrings = m_Application.getReportingStrings();
	}

	/**
	 * Read data from xml
	 */
	public void startPanel()
	{
		super.startPanel();
		
		// If any document that loadDocuments asks for is missing, nothing is loaded and m_bStarted
		// stays false, so item events remain ignored.
		if(loadDocuments() == true)
		{
			// Order matters. loadChannelFilters fetches m_ChannelDoc, which loadChannelSettings
			// then reads. updateCFStates needs the channel filter map already filled.
			loadProtocolFilters();
			loadChannelFilters();
	
			loadChannelSettings();
			
			updateCFStates();
			
			// Set only after loading so that item events raised by setSelected while checkboxes
			// are filled do not run updateCFStates early.
			m_bStarted = true;
			
			// Revalidate the protocol tabs
			((JTabbedPane)getComponent("PROTOCOL")).validate();
		}
	}

	/**
	 * Validate the alert settings
	 */
	public boolean validatePanel()
	{
		// Checks run only when all three fields were loaded; if any lookup failed, the panel
		// passes. The order is: verifier validity of trap target and community, then a trap target
		// without a community, then the keep-logs field.
		if((null != m_TrapTarget) && (null != m_Community) && (null != m_KeepLogs))
		{
			String trapTarget = WSInputVerifier.getText(m_TrapTarget).trim();
			String community = WSInputVerifier.getText(m_Community).trim();
			
			if((WSInputVerifier.isValid(m_TrapTarget) == false) ||
			   (WSInputVerifier.isValid(m_Community) == false))
			{
				// On failure the alerts panel is expanded and the ALERTS tab at index 2 is
				// selected so the rejected field is visible before false is returned.
				WSCollapsablePanel alerts = (WSCollapsablePanel)getComponent("ALERTS_PANEL");
				alerts.expand();
				((JTabbedPane)getComponent("ALERTS")).setSelectedIndex(2);

				return false;
			}
			else if((trapTarget.length() > 0) && (community.length() == 0))
			{
				// The trap target was specified but we have no community
				WSCollapsablePanel alerts = (WSCollapsablePanel)getComponent("ALERTS_PANEL");
				alerts.expand();
				((JTabbedPane)getComponent("ALERTS")).setSelectedIndex(2);
				
				String strMsg = getLocalStrings().loadString("TRAP_TARGET_NO_COMMUNITY");
				WSMsgBox.MessageBox(WSMainFrame.getFrame(), m_Application.getGlobalStrings(), strMsg, WSMsgBox.WSMSGBOX_TYPE_OK);
				return false;
			}
			else
			{
				WSInputVerifier.getText(m_KeepLogs).trim();
				
				// The keep-logs field sits on the ALERTS tab at index 1, which is selected when
				// its verifier rejects the value.
				if(WSInputVerifier.isValid(m_KeepLogs) == false)
				{
					WSCollapsablePanel alerts = (WSCollapsablePanel)getComponent("ALERTS_PANEL");
					alerts.expand();
					((JTabbedPane)getComponent("ALERTS")).setSelectedIndex(1);

					return false;
				}				
			}
		}
		
		return true;
	}

	/**
	 * Save data into xml structure
	 */
	public void stopPanel()
	{
		// Saves channel filters, then protocol filters, then channel settings. Each step writes
		// into elements captured at load, so values land in the documents the application
		// supplied.
		super.stopPanel();
		
		//Save channel filters
		saveChannelFilters();

		//Save protocol filters
		saveProtocolFilters();
		
		//Save channel settings
		saveChannelSettings();
		
		// Cleared so item events fired while the panel is stopped do not update enabled states.
		m_bStarted = false;
	}

	/**
	 * Reads a channel filter checkbox whose id is prefix + "_" + name, for example
	 * "CEM_AV_Events". The element read is data itself, or the node an explicit xPath selects, or
	 * else the node selected by the component's own "xp" client property. A missing component or
	 * element is logged, and the component, possibly null, is still returned for the caller to
	 * store.
	 */
	private JCheckBox loadCFComponent(String prefix, String name, String attr, Element data, String xPath)
	{
		boolean bLoaded = false;
		
		String id = prefix + "_" + name;
		JCheckBox component = (JCheckBox)getComponent(id);
			
		if((null != component) && (null != data))
		{
			Element element = data;
				
			if(null != xPath)
			{
				element = (Element)WSXmlUtils.selectSingleNode(data, xPath);
			}
			else
			{
				String localXPath = (String)component.getClientProperty(XPATH);
				
				if(null != localXPath)
				{
					element = (Element)WSXmlUtils.selectSingleNode(data, localXPath);
				}
			}
				
			if(null != element)
			{
				String strEnabled = element.getAttribute(attr);
				
				// DOM getAttribute returns an empty string for an absent attribute, so a missing
				// "enabled" unchecks the box and still counts as loaded.
				if(null != strEnabled)
				{
					component.setSelected(strEnabled.equalsIgnoreCase(YES));
	
					bLoaded = true;
				}
			}
		}

		if(bLoaded == false)
		{
			System.out.println("loadCFComponent: Cannot load " + id);
		}

		return component;
	}

	/**
	 * Mirrors loadCFComponent with the same element choice, writing "yes" when selected and "no"
	 * otherwise. Returns false and logs when the component, data or selected element is null.
	 */
	private boolean saveCFComponent(JCheckBox component, String attr, Element data, String xPath)
	{
		boolean bSaved = false;
		
		if((null != component) && (null != data))
		{
			Element element = data;
			
			if(null != xPath)
			{
				element = (Element)WSXmlUtils.selectSingleNode(data, xPath);
			}
			else
			{
				String localXPath = (String)component.getClientProperty(XPATH);
				
				if(null != localXPath)
				{
					element = (Element)WSXmlUtils.selectSingleNode(data, localXPath);
				}
			}
				
			if(null != element)
			{
				String strEnabled = NO;
				
				if(component.isSelected() == true)
				{
					strEnabled = YES;
				}
				
				element.setAttribute(attr, strEnabled);

				bSaved = true;
			}
		}

		if(bSaved == false)
		{
			System.out.println("saveCFComponent: Cannot save " + component);
		}

		return bSaved;
	}

	/**
	 * Fills a level combo from the element's level attribute and stores the element on the combo
	 * for savePFCombo. For example, level "3" selects index 3, while "" or "5" stay at index 0. If
	 * the combo or element is missing, nothing is stored and that group is not saved.
	 */
	private void loadPF_COMBXComponent(String prefix, String name, Element elem, ProtocolFilterComponents components, int which)
	{
		String id = prefix + "_" + name;
			
		JComboBox component = (JComboBox)getComponent(id);
			
		if((null != component) && (null != elem))
		{
			//For writing back
			component.putClientProperty(ELEMENT, elem);
				
			String level = elem.getAttribute(LEVEL_ATTR);
			
			//Default to off in case of error
			int iLevel = 0;
			
			// Reset before matching so a value matching none of LOW, MED or HIGH shows index 0
			// instead of the combo's previous selection.
			component.setSelectedIndex(iLevel);
			
			if(level.equalsIgnoreCase(LOW))
			{
				iLevel = 1;
				component.setSelectedIndex(iLevel);
			}
			if(level.equalsIgnoreCase(MED))
			{
				iLevel = 2;
				component.setSelectedIndex(iLevel);
			}
			if(level.equalsIgnoreCase(HIGH))
			{
				iLevel = 3;
				component.setSelectedIndex(iLevel);
			}

			// which picks the slot: 1 stores the combo as the comms control and 0 stores it as the
			// transport control.
			switch(which)
			{
				case 0:
				{
					components.m_TRANSEvents = component;
					components.m_COMMSEvents = component;
					break;
				}
				
				case 1:
				{
					components.m_COMMSEvents = component;
					break;
				}
				
				default:
				{
					break;
				}
			}
		}
	}

	/**
	 * Binds four detection checkboxes, with ids prefix + "_Detection_AV", "_AS", "_CON" and
	 * "_GEN", to the antivirus, antispam, content and generic subgroups. A box is checked only
	 * when its level is "1"; other levels leave its current state. If any subgroup is missing, no
	 * box is bound or stored, so savePFComponents skips all four.
	 */
	private void loadPF_CHKBXComponent(String prefix, Element detectElem, ProtocolFilterComponents components)
	{
		JCheckBox avCheck = (JCheckBox)getComponent(prefix + "_Detection_AV");
		JCheckBox asCheck = (JCheckBox)getComponent(prefix + "_Detection_AS");
		JCheckBox cnCheck = (JCheckBox)getComponent(prefix + "_Detection_CON");
		JCheckBox gnCheck = (JCheckBox)getComponent(prefix + "_Detection_GEN");
		
		//Antivirus
		Element antivirus = (Element)WSXmlUtils.selectSingleNode(detectElem, SGROUP_AV_XPATH);
		//Antispam
		Element antispam = (Element)WSXmlUtils.selectSingleNode(detectElem, SGROUP_AS_XPATH);
		//Content
		Element content = (Element)WSXmlUtils.selectSingleNode(detectElem, SGROUP_CN_XPATH);
		//Generic
		Element generic = (Element)WSXmlUtils.selectSingleNode(detectElem, SGROUP_GN_XPATH);
		
		if((null != antivirus) && (null != antispam) && (null != content) && (null != generic))
		{
			if(null != avCheck)
			{
				avCheck.putClientProperty(ELEMENT, antivirus);
				
				if(LOW.equalsIgnoreCase(antivirus.getAttribute(LEVEL_ATTR)) == true)
				{
					avCheck.setSelected(true);
				}
			}
	
			if(null != asCheck)
			{
				asCheck.putClientProperty(ELEMENT, antispam);
				
				if(LOW.equalsIgnoreCase(antispam.getAttribute(LEVEL_ATTR)) == true)
				{
					asCheck.setSelected(true);
				}
			}
	
			if(null != cnCheck)
			{
				cnCheck.putClientProperty(ELEMENT, content);
	
				if(LOW.equalsIgnoreCase(content.getAttribute(LEVEL_ATTR)) == true)
				{
					cnCheck.setSelected(true);
				}
			}
	
			if(null != gnCheck)
			{
				gnCheck.putClientProperty(ELEMENT, generic);
	
				if(LOW.equalsIgnoreCase(generic.getAttribute(LEVEL_ATTR)) == true)
				{
					gnCheck.setSelected(true);
				}
			}
	
			// Stored even when a lookup returned null, because savePFComponents checks each box
			// for null.
			components.m_AVEvents = avCheck;
			components.m_ASEvents = asCheck;
			components.m_CNTEvents = cnCheck;
			components.m_GENEvents = gnCheck;				
		}
	}

	/**
	 * Get the system and protocol filter documents
	 */
	private boolean loadDocuments()
	{
		// Fetches documents in a fixed order and returns false at the first missing one. For
		// example, a missing "http-logging" leaves the ftp and pop3 fields as they were.
		m_SystemDoc = m_Application.getDocument("system");
		if(null == m_SystemDoc)
		{
			System.out.println("Error system settings missing");
			return false;
		}
		
		m_SmtpDoc = m_Application.getDocument("smtp-logging");
		if(null == m_SmtpDoc)
		{
			System.out.println("Error SMTP protocol filters missing");
			return false;
		}
		
		m_HttpDoc = m_Application.getDocument("http-logging");
		if(null == m_HttpDoc)
		{
			System.out.println("Error HTTP protocol filters missing");
			return false;
		}
		
		m_FtpDoc = m_Application.getDocument("ftp-logging");
		if(null == m_FtpDoc)
		{
			System.out.println("Error FTP protocol filters missing");
			return false;
		}
		
		m_Pop3Doc = m_Application.getDocument("pop3-logging");
		if(null == m_Pop3Doc)
		{
			System.out.println("Error POP3 protocol filters missing");
			return false;
		}
		
		return true;
	}

	/**
	 * Open each protocol filter file
	 */
	private void loadProtocolFilters()
	{
		// Fetches the four protocol documents again and returns at the first missing one, before
		// any protocol entry is built.
		m_SmtpDoc = m_Application.getDocument("smtp-logging");
		if(null == m_SmtpDoc)
		{
			System.out.println("Error SMTP protocol filters missing");
			return;
		}
		
		m_HttpDoc = m_Application.getDocument("http-logging");
		if(null == m_HttpDoc)
		{
			System.out.println("Error HTTP protocol filters missing");
			return;
		}
		
		m_FtpDoc = m_Application.getDocument("ftp-logging");
		if(null == m_FtpDoc)
		{
			System.out.println("Error FTP protocol filters missing");
			return;
		}
		
		m_Pop3Doc = m_Application.getDocument("pop3-logging");
		if(null == m_Pop3Doc)
		{
			System.out.println("Error POP3 protocol filters missing");
			return;
		}

		/**
		 * Load smtp
		 */
		Element transport = 
			(Element)WSXmlUtils.selectSingleNode(m_SmtpDoc, GROUP_TRANS_XPATH);
		// For each protocol, the transport and comms groups feed combos and the detection group
		// feeds checkboxes. Ids use the protocol letter S, H, F or P, which actionPerformed also
		// reads as the command prefix.
		Element comms = 
			(Element)WSXmlUtils.selectSingleNode(m_SmtpDoc, GROUP_COMMS_XPATH);
		Element detect = 
			(Element)WSXmlUtils.selectSingleNode(m_SmtpDoc, GROUP_DETECT_XPATH);
			
		ProtocolFilterComponents smtpComponents = new ProtocolFilterComponents();
		
		loadPF_COMBXComponent("S", "Transport", transport, smtpComponents, 0);
		loadPF_COMBXComponent("S", "Comms", comms, smtpComponents, 1);
		loadPF_CHKBXComponent("S", detect, smtpComponents);
		
		// The entry is stored even when some of its components are null, so saveProtocolFilters
		// finds a key for each loaded protocol.
		m_ProtocolFilters.put(SMTP, smtpComponents);

		/**
		 * Load http
		 */
		transport = (Element)WSXmlUtils.selectSingleNode(m_HttpDoc, GROUP_TRANS_XPATH);
		comms = (Element)WSXmlUtils.selectSingleNode(m_HttpDoc, GROUP_COMMS_XPATH);
		detect = (Element)WSXmlUtils.selectSingleNode(m_HttpDoc, GROUP_DETECT_XPATH);
			
		ProtocolFilterComponents httpComponents = new ProtocolFilterComponents();
		
		loadPF_COMBXComponent("H", "Transport", transport, httpComponents, 0);
		loadPF_COMBXComponent("H", "Comms", comms, httpComponents, 1);
		loadPF_CHKBXComponent("H", detect, httpComponents);
		
		m_ProtocolFilters.put(HTTP, httpComponents);

		/**
		 * Load Ftp
		 */
		transport = (Element)WSXmlUtils.selectSingleNode(m_FtpDoc, GROUP_TRANS_XPATH);
		comms = (Element)WSXmlUtils.selectSingleNode(m_FtpDoc, GROUP_COMMS_XPATH);
		detect = (Element)WSXmlUtils.selectSingleNode(m_FtpDoc, GROUP_DETECT_XPATH);
			
		ProtocolFilterComponents ftpComponents = new ProtocolFilterComponents();
		
		loadPF_COMBXComponent("F", "Transport", transport, ftpComponents, 0);
		loadPF_COMBXComponent("F", "Comms", comms, ftpComponents, 1);
		loadPF_CHKBXComponent("F", detect, ftpComponents);
		
		m_ProtocolFilters.put(FTP, ftpComponents);

		/**
		 * Load Pop3
		 */
		transport = (Element)WSXmlUtils.selectSingleNode(m_Pop3Doc, GROUP_TRANS_XPATH);
		comms = (Element)WSXmlUtils.selectSingleNode(m_Pop3Doc, GROUP_COMMS_XPATH);
		detect = (Element)WSXmlUtils.selectSingleNode(m_Pop3Doc, GROUP_DETECT_XPATH);
			
		ProtocolFilterComponents pop3Components = new ProtocolFilterComponents();
		
		loadPF_COMBXComponent("P", "Transport", transport, pop3Components, 0);
		loadPF_COMBXComponent("P", "Comms", comms, pop3Components, 1);
		loadPF_CHKBXComponent("P", detect, pop3Components);
		
		m_ProtocolFilters.put(POP3, pop3Components);
	}

	/**
	 * Open each channel filter file
	 */
	private void loadChannelFilters()
	{
		// If the channels document is missing, the method returns before any channel entry is
		// stored for this start.
		m_ChannelDoc = m_Application.getDocument("channels");
		if(null == m_ChannelDoc)
		{
			System.out.println("Error channel filters missing");
			return;
		}

		/**
		 * Load Email
		 */
		Element channel = 
			(Element)WSXmlUtils.selectSingleNode(m_ChannelDoc, CH_EMAIL_XPATH);
		
		if(null != channel)
		{
			// Each channel has its own try block, so a failure on one, such as a component that is
			// not a JCheckBox failing the cast, is logged while the other channels still load.
			try
			{
				ChannelFilterComponents components = new ChannelFilterComponents();

				if(null != components)
				{					
					// Ids are "CEM_" plus the name. The null xPath lets each box's own xp property
					// choose the element whose enabled attribute it reads.
					components.m_Enabled = 
						loadCFComponent("CEM", "Enabled", ENABLED_ATTR, channel, null);
	
					components.m_AVEvents = 
						loadCFComponent("CEM", "AV_Events", ENABLED_ATTR, channel, null);
	
					components.m_ASEvents = 
						loadCFComponent("CEM", "AS_Events", ENABLED_ATTR, channel, null);
					
					components.m_CNTEvents = 
						loadCFComponent("CEM", "CNT_Events", ENABLED_ATTR, channel, null);
					
					components.m_SYSEvents = 
						loadCFComponent("CEM", "SYS_Events", ENABLED_ATTR, channel, null);
					
					m_ChannelFilters.put(EMAIL, components);
				}
			}
			catch(Exception ex)
			{
				System.out.println("Exception loading EMAIL channel filters " + ex.getMessage());
			}
		}

		/**
		 * Load Epo
		 */
		channel = 
			(Element)WSXmlUtils.selectSingleNode(m_ChannelDoc, CH_EPO_XPATH);
		
		if(null != channel)
		{
			try
			{
				ChannelFilterComponents components = new ChannelFilterComponents();

				if(null != components)
				{
					components.m_Enabled = 
						loadCFComponent("CEP", "Enabled", ENABLED_ATTR, channel, null);
	
					components.m_AVEvents = 
						loadCFComponent("CEP", "AV_Events", ENABLED_ATTR, channel, null);
	
					components.m_ASEvents = 
						loadCFComponent("CEP", "AS_Events", ENABLED_ATTR, channel, null);
					
					components.m_CNTEvents = 
						loadCFComponent("CEP", "CNT_Events", ENABLED_ATTR, channel, null);
					
					// The EPO channel keeps STATS_Events in m_STATEvents instead of a system
					// events box.
					components.m_STATEvents = 
						loadCFComponent("CEP", "STATS_Events", ENABLED_ATTR, channel, null);
					
					m_ChannelFilters.put(EPO, components);
				}
			}
			catch(Exception ex)
			{
				System.out.println("Exception loading EPO channel filters " + ex.getMessage());
			}
		}

		/**
		 * Load Snmp
		 */
		channel = 
			(Element)WSXmlUtils.selectSingleNode(m_ChannelDoc, CH_SNMP_XPATH);
		
		if(null != channel)
		{
			try
			{
				ChannelFilterComponents components = new ChannelFilterComponents();

				if(null != components)
				{					
					components.m_Enabled = 
						loadCFComponent("CSN", "Enabled", ENABLED_ATTR, channel, null);
	
					components.m_AVEvents = 
						loadCFComponent("CSN", "AV_Events", ENABLED_ATTR, channel, null);
	
					components.m_ASEvents = 
						loadCFComponent("CSN", "AS_Events", ENABLED_ATTR, channel, null);
					
					components.m_CNTEvents = 
						loadCFComponent("CSN", "CNT_Events", ENABLED_ATTR, channel, null);
					
					components.m_SYSEvents = 
						loadCFComponent("CSN", "SYS_Events", ENABLED_ATTR, channel, null);
					
					m_ChannelFilters.put(SNMP, components);
				}
			}
			catch(Exception ex)
			{
				System.out.println("Exception loading SNMP channel filters " + ex.getMessage());
			}
		}

		/**
		 * Load System Log
		 */
		channel = 
			(Element)WSXmlUtils.selectSingleNode(m_ChannelDoc, CH_SYS_XPATH);
		
		if(null != channel)
		{
			try
			{
				ChannelFilterComponents components = new ChannelFilterComponents();

				if(null != components)
				{					
					components.m_Enabled = 
						loadCFComponent("CSY", "Enabled", ENABLED_ATTR, channel, null);
	
					components.m_AVEvents = 
						loadCFComponent("CSY", "AV_Events", ENABLED_ATTR, channel, null);
	
					components.m_ASEvents = 
						loadCFComponent("CSY", "AS_Events", ENABLED_ATTR, channel, null);
					
					components.m_CNTEvents = 
						loadCFComponent("CSY", "CNT_Events", ENABLED_ATTR, channel, null);
					
					components.m_SYSEvents = 
						loadCFComponent("CSY", "TRANS_Events", ENABLED_ATTR, channel, null);
	
					// The system log channel has six boxes under CSY; CONV_Events goes into
					// m_CNVEvents, which only this channel fills.
					components.m_CNVEvents = 
						loadCFComponent("CSY", "CONV_Events", ENABLED_ATTR, channel, null);
	
					m_ChannelFilters.put(SYS, components);
				}
			}
			catch(Exception ex)
			{
				System.out.println("Exception loading SYSTEM channel filters " + ex.getMessage());
			}
		}
	}

	/**
	 * Looks up a text field by id, stores the element found by xPath on it and shows the attribute
	 * value. The field is returned even when the document or element is missing; it then keeps its
	 * current text and saveTextField writes nothing for it.
	 */
	private JTextField loadTextField(Document doc, String componentId, String xPath, String attr)
	{
		JTextField component = (JTextField)getComponent(componentId);

		if(null != doc)
		{
			Element element = (Element)WSXmlUtils.selectSingleNode(doc, xPath);
			
			if((null != element) && (null != component))
			{
				component.putClientProperty(ELEMENT, element);
				
				String keepLogs = element.getAttribute(attr);
				
				component.setText(keepLogs);
			}
		}

		return component;
	}

	/**
	 * Mode 1 reads CDATA, mode 2 reads the attribute, any other mode reads the element text
	 */
	private JTextArea loadTextArea(Document doc, String componentId, String xPath, int mode, String attr)
	{
		// Stores the element for saveTextArea, which must be called with the same mode to write
		// back to the same place.
		JTextArea component = (JTextArea)getComponent(componentId);

		if(null != doc)
		{
			Element element = (Element)WSXmlUtils.selectSingleNode(doc, xPath);

			if((null != element) && (null != component))
			{
				//For write back later on !!
				component.putClientProperty(ELEMENT, element);
				
				// Although default is listed first, it only applies to modes other than 1 and 2.
				switch(mode)
				{
					default:
					{
						component.setText(WSXmlUtils.getElementText(element));
						break;
					}
	
					case 1:
					{
						component.setText(WSXmlUtils.getElementCDATA(element));
						break;
					}
					
					case 2:
					{
						component.setText(element.getAttribute(attr));
						break;
					}
				}
			}
		}

		return component;
	}

	/**
	 * The box is checked only when the attribute equals "1". Any other value leaves it as it was,
	 * so "0" does not clear a box that is already checked.
	 */
	private JCheckBox loadCheckBox(Document doc, String componentId, String xPath, String attr)
	{
		JCheckBox component = (JCheckBox)getComponent(componentId);

		if(null != component)
		{
			Element element = (Element)WSXmlUtils.selectSingleNode(doc, xPath);
			
			if(null != element)
			{
				component.putClientProperty(ELEMENT, element);
				
				String value = element.getAttribute(attr);
				
				if(ON.equalsIgnoreCase(value) == true)
				{
					component.setSelected(true);
				}
			}
		}

		return component;
	}

	/**
	 * Reads KeepLogs from the xml channel's age attribute and the trap target and community from
	 * the snmp channel defaults. Off-box syslog settings and facilities come from the system
	 * document; the email subject, bodies and recipients come from the email channel. Each
	 * component is kept in a field for saveChannelSettings.
	 */
	private void loadChannelSettings()
	{
		m_KeepLogs = 
			loadTextField(m_ChannelDoc, "KeepLogs", CH_XML_DEFAULT_XPATH, AGE_ATTR);

		m_TrapTarget = 
			loadTextField(m_ChannelDoc, "TrapTarget", CH_SNMP_TRAP_TARGET_XPATH, VALUE_ATTR);
		
		m_Community = 
			loadTextField(m_ChannelDoc, "Community", CH_SNMP_COMMUNITY_XPATH, VALUE_ATTR);
		
		m_OffBoxTarget =
			loadTextField(m_SystemDoc, "OffBoxTarget", (SYS_LOG + SYS_LOG_OB_TARGET_XPATH), VALUE_ATTR);

		m_OffBoxEnabled =
			loadCheckBox(m_SystemDoc, "OffBoxEnabled", (SYS_LOG + SYS_LOG_OB_ENABLED_XPATH), VALUE_ATTR);
		
		// Boxes not found as components are left out of m_SysLogCHBXs, so the list can be shorter
		// than the 20 facility names.
		for(int i = 0; i < SYS_LOG_FACILITIES.length; i++)
		{
			JCheckBox component = 
				loadCheckBox(m_SystemDoc, SYS_LOG_FACILITIES[i], SYS_LOG + "/Attr[@name='" + SYS_LOG_FACILITIES[i] + "']", VALUE_ATTR);
		
			if(null != component)
			{
				m_SysLogCHBXs.add(component);
			}
		}
		
		m_SubjectLine = 
			loadTextField(m_ChannelDoc, "SubjectLine", "//Channel[@name='email']/Default/Subject", VALUE_ATTR);

		// All four bodies use mode 1, reading the CDATA of the Message element in their event
		// group; for example, the AV body comes from FileInfection.
		m_AVBody =
			loadTextArea(m_ChannelDoc, "AVEmailBody", (CH_EMAIL_XPATH + "/EventGroup[@name='FileInfection']/Message"), 1, null);
		
		m_ASBody =
			loadTextArea(m_ChannelDoc, "ASEmailBody", (CH_EMAIL_XPATH + "/EventGroup[@name='AntiSpam']/Message"), 1, null);
		
		m_CNTBody =
			loadTextArea(m_ChannelDoc, "CNTEmailBody", (CH_EMAIL_XPATH + "/EventGroup[@name='ContentFilter']/Message"), 1, null);
		
		m_SYSBody =
			loadTextArea(m_ChannelDoc, "SYSEmailBody", (CH_EMAIL_XPATH + "/EventGroup[@name='SystemEvents']/Message"), 1, null);

		m_Recipients = (WSeSCMList)getComponent("Recipients");
		if(null != m_Recipients)
		{
			m_Recipients.DoDataExchange(true, WSXmlUtils.selectSingleNode(m_ChannelDoc, CH_EMAIL_XPATH + "/Default/RecipientList"));
		}
	}

	/**
	 * Write channel filter components back to xml
	 */
	private void saveChannelFilters()
	{
		// Returns early when the channels document was never loaded.
		if(null == m_ChannelDoc)
		{
			System.out.println("Error channel filters missing");
			return;
		}
		
		/**
		 * Save Email
		 */
		Element channel = 
			(Element)WSXmlUtils.selectSingleNode(m_ChannelDoc, CH_EMAIL_XPATH);
		
		if(null != channel)
		{
			try
			{
				ChannelFilterComponents components = 
					(ChannelFilterComponents)m_ChannelFilters.get(EMAIL);
	
				if(null != components)
				{
					// Each box writes "yes" or "no" through its own element choice. A null
					// component left by loading is logged by saveCFComponent and skipped.
					saveCFComponent(components.m_Enabled, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_AVEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_ASEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_CNTEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_SYSEvents, ENABLED_ATTR, channel, null);
				}
			}
			catch(Exception ex)
			{
				System.out.println("Exception saving EMAIL channel filters " + ex.getMessage());
			}
		}

		/**
		 * Save Epo
		 */
		channel = 
			(Element)WSXmlUtils.selectSingleNode(m_ChannelDoc, CH_EPO_XPATH);
		
		if(null != channel)
		{
			try
			{
				ChannelFilterComponents components = 
					(ChannelFilterComponents)m_ChannelFilters.get(EPO);
	
				if(null != components)
				{
					saveCFComponent(components.m_Enabled, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_AVEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_ASEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_CNTEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_STATEvents, ENABLED_ATTR, channel, null);
				}
			}
			catch(Exception ex)
			{
				System.out.println("Exception saving EPO channel filters " + ex.getMessage());
			}
		}

		/**
		 * Save SNMP
		 */
		channel = 
			(Element)WSXmlUtils.selectSingleNode(m_ChannelDoc, CH_SNMP_XPATH);
		
		if(null != channel)
		{
			try
			{
				ChannelFilterComponents components = 
					(ChannelFilterComponents)m_ChannelFilters.get(SNMP);
	
				if(null != components)
				{
					saveCFComponent(components.m_Enabled, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_AVEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_ASEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_CNTEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_SYSEvents, ENABLED_ATTR, channel, null);
				}
			}
			catch(Exception ex)
			{
				System.out.println("Exception saving SNMP channel filters " + ex.getMessage());
			}
		}

		/**
		 * Save System Log
		 */
		channel = 
			(Element)WSXmlUtils.selectSingleNode(m_ChannelDoc, CH_SYS_XPATH);
		
		if(null != channel)
		{
			try
			{
				ChannelFilterComponents components = 
					(ChannelFilterComponents)m_ChannelFilters.get(SYS);
	
				if(null != components)
				{
					saveCFComponent(components.m_Enabled, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_AVEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_ASEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_CNTEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_SYSEvents, ENABLED_ATTR, channel, null);
					saveCFComponent(components.m_CNVEvents, ENABLED_ATTR, channel, null);
				}
			}
			catch(Exception ex)
			{
				System.out.println("Exception saving SYSTEM channel filters " + ex.getMessage());
			}
		}
	}

	/**
	 * Save protocol component
	 */
	private void savePFCombo(JComboBox combo)
	{
		// Reverses the load mapping: indices 1, 2 and 3 write "1", "2" and "3", while index 0 or
		// no selection (-1) writes OFF. Only combos bound to an element at load are written.
		if(null != combo)
		{
			Element data = (Element)combo.getClientProperty(ELEMENT);
			
			if(null != data)
			{
				String selection = OFF;
				
				switch(combo.getSelectedIndex())
				{
					case 1:
						selection = LOW;
						break;
					case 2:
						selection = MED;
						break;
					case 3:
						selection = HIGH;
						break;
					default:
						break;
				}
					
				data.setAttribute(LEVEL_ATTR, selection);
			}
		}
	}

	/**
	 * Save protocol component
	 */
	private void savePFComponents(ProtocolFilterComponents components)
	{
		// Each detection box writes level "1" when checked and "0" otherwise. A subgroup that
		// loaded at "2" shows unchecked and is therefore written as "0". The two combos are saved
		// last.
		if(null != components)
		{
			if(null != components.m_AVEvents)
			{
				Element data = (Element)components.m_AVEvents.getClientProperty(ELEMENT);
				
				if(null != data)
				{
					String selection = OFF;
					
					if(components.m_AVEvents.isSelected() == true)
					{
						selection = LOW;
					}
					
					data.setAttribute(LEVEL_ATTR, selection);
				}
			}
	
			if(null != components.m_ASEvents)
			{
				Element data = (Element)components.m_ASEvents.getClientProperty(ELEMENT);
				
				if(null != data)
				{
					String selection = OFF;
					
					if(components.m_ASEvents.isSelected() == true)
					{
						selection = LOW;
					}
					
					data.setAttribute(LEVEL_ATTR, selection);
				}
			}
	
			if(null != components.m_CNTEvents)
			{
				Element data = (Element)components.m_CNTEvents.getClientProperty(ELEMENT);
				
				if(null != data)
				{
					String selection = OFF;
					
					if(components.m_CNTEvents.isSelected() == true)
					{
						selection = LOW;
					}
					
					data.setAttribute(LEVEL_ATTR, selection);
				}
			}
	
			if(null != components.m_GENEvents)
			{
				Element data = (Element)components.m_GENEvents.getClientProperty(ELEMENT);
				
				if(null != data)
				{
					String selection = OFF;
					
					if(components.m_GENEvents.isSelected() == true)
					{
						selection = LOW;
					}
					
					data.setAttribute(LEVEL_ATTR, selection);
				}
			}
	
		
			savePFCombo(components.m_TRANSEvents);
			savePFCombo(components.m_COMMSEvents);
		}	
	}

	/**
	 * Write protocol filter components back to xml
	 */
	private void saveProtocolFilters()
	{
		/**
		 * Save smtp
		 */
		ProtocolFilterComponents components = 
			(ProtocolFilterComponents)m_ProtocolFilters.get(SMTP);
		
		// savePFComponents accepts null, so a protocol with no map entry is skipped.
		savePFComponents(components);

		/**
		 * Save http
		 */
		components = (ProtocolFilterComponents)m_ProtocolFilters.get(HTTP);
		
		savePFComponents(components);

		/**
		 * Save ftp
		 */
		components = 
			(ProtocolFilterComponents)m_ProtocolFilters.get(FTP);
		
		savePFComponents(components);

		/**
		 * Save pop3
		 */
		components = 
			(ProtocolFilterComponents)m_ProtocolFilters.get(POP3);
		
		savePFComponents(components);
	}

	/**
	 * Writes the field's text to the attribute of the element stored at load. Fields without an
	 * element are skipped; empty text writes an empty attribute value.
	 */
	private void saveTextField(JTextField component, String attr)
	{		
		if(null != component)
		{
			Element element = (Element)component.getClientProperty(ELEMENT);
			
			if(null != element)
			{
				element.setAttribute(attr, component.getText());
			}
		}
	}

	/**
	 * Mode 1 writes CDATA, mode 2 writes the attribute, any other mode writes the element text
	 */
	private void saveTextArea(JTextArea component, int mode, String attr)
	{		
		if(null != component)
		{
			// Only areas bound at load are written, and the mode decides whether the text goes to
			// CDATA, an attribute or element text.
			Element element = (Element)component.getClientProperty(ELEMENT);
			
			if(null != element)
			{
				switch(mode)
				{
					default:
					{
						WSXmlUtils.setElementText(element, component.getText());
						break;
					}
	
					case 1:
					{
						WSXmlUtils.setElementCDATA(element, component.getText());
						break;
					}
	
					case 2:
					{
						element.setAttribute(attr, component.getText());
						break;
					}
				}
			}
		}
	}

	/**
	 * Writes ON or OFF, so an attribute that loaded as anything other than "1" is saved as "0"
	 * unless the user checks the box.
	 */
	private void saveCheckBox(JCheckBox component, String attr)
	{
		if(null != component)
		{
			Element element = (Element)component.getClientProperty(ELEMENT);
			
			if(null != element)
			{
				if(component.isSelected() == true)
				{
					element.setAttribute(attr, ON);
				}
				else
				{
					element.setAttribute(attr, OFF);				
				}			
			}
		}
	}

	private void saveChannelSettings()
	{
		// Attribute names and modes must match loadChannelSettings: age for KeepLogs, value for
		// the other fields, and mode 1 for the email bodies.
		saveTextField(m_KeepLogs, AGE_ATTR);
		saveTextField(m_TrapTarget, VALUE_ATTR);
		saveTextField(m_Community, VALUE_ATTR);

		saveTextField(m_OffBoxTarget, VALUE_ATTR);
		saveCheckBox(m_OffBoxEnabled, VALUE_ATTR);

		for(int i = 0; i < m_SysLogCHBXs.size(); i++)
		{
			// Only the boxes loadChannelSettings found; none when startPanel did not load.
			JCheckBox component = (JCheckBox)m_SysLogCHBXs.get(i);
			
			if(null != component)
			{
				saveCheckBox(component, VALUE_ATTR);
			}			
		}
		
		saveTextField(m_SubjectLine, VALUE_ATTR);
		saveTextArea(m_AVBody, 1, null);
		saveTextArea(m_ASBody, 1, null);
		saveTextArea(m_CNTBody, 1, null);
		saveTextArea(m_SYSBody, 1, null);

		if(null != m_Recipients)
		{
			// The RecipientList node is looked up again here; false selects the save direction,
			// matching the true used at load.
			m_Recipients.DoDataExchange(false, WSXmlUtils.selectSingleNode(m_ChannelDoc, CH_EMAIL_XPATH + "/Default/RecipientList"));
		}
	}

	/* *******************************************************************************************
	 *  Control enabled states
	 * *******************************************************************************************
	 */
	private void enableComponent(Component component, boolean state)
	{
		// Accepts null because channels leave some slots empty; for example, email has no
		// m_STATEvents.
		if(null != component)
		{
			component.setEnabled(state);
		}
	}
	
	/**
	 * Sets every event box of one channel but not m_Enabled, which stays usable so the user can
	 * turn the channel back on.
	 */
	private void enableCFComponents(ChannelFilterComponents components, boolean state)
	{
		enableComponent(components.m_AVEvents, state);
		enableComponent(components.m_ASEvents, state);
		enableComponent(components.m_SYSEvents, state);
		enableComponent(components.m_CNTEvents, state);
		enableComponent(components.m_STATEvents, state);
		enableComponent(components.m_CNVEvents, state);
	}
	
	private void updateCFStates()
	{
		// Each channel's event boxes follow its Enabled box; for example, with CEM_Enabled
		// unchecked, the email AV, AS, content and system boxes are disabled. Channels missing
		// from the map or without an Enabled box are left alone.
		ChannelFilterComponents	components = 
			(ChannelFilterComponents)m_ChannelFilters.get(EMAIL);

		if((null != components) && (null != components.m_Enabled))
		{
			enableCFComponents(components, components.m_Enabled.isSelected());
		}

		components = 
			(ChannelFilterComponents)m_ChannelFilters.get(EPO);
		
		if((null != components) && (null != components.m_Enabled))
		{
			enableCFComponents(components, components.m_Enabled.isSelected());
		}
		
		components =
			(ChannelFilterComponents)m_ChannelFilters.get(SNMP);
		
		if((null != components) && (null != components.m_Enabled))
		{
			enableCFComponents(components, components.m_Enabled.isSelected());
		}
		
		components = 
			(ChannelFilterComponents)m_ChannelFilters.get(SYS);
		
		if((null != components) && (null != components.m_Enabled))
		{
			enableCFComponents(components, components.m_Enabled.isSelected());
		}
	}
	
	public void itemStateChanged(ItemEvent e)
	{
		//If we are started the event has occured due to user input
		if(m_bStarted == true)
		{			
			// Any item change re-evaluates all four channels, not only the one whose box changed.
			updateCFStates();
		}
	}
	
	/* *******************************************************************************************
	 * 	Protocol filter event overrides
	 * *******************************************************************************************
	 */

	/**
	 *  Load the events for a given group or subgroup
	 */
	private void loadEvents(Document eventsDoc, ArrayList events, String strGroup)
	{
		if(null == events)
		{
			events = new ArrayList();
		}
		
		if(null != events)
		{
			// Cleared first so reopening a dialog replaces the list instead of appending a second
			// copy of each event.
			events.clear();
			
			Element eventRoot = eventsDoc.getDocumentElement();
			
			if(null != eventRoot)
			{
				//Find all the filter events using the group name
				NodeIterator eventList = null;
				
				if(null == strGroup)
				{
					eventList = 
						WSXmlUtils.selectMultiNode(eventRoot, EVENT_XPATH);
				}
				else
				{
					// For group "comms" the path is "//Event[@group='comms']"; a null group
					// selects all events through EVENT_XPATH.
					eventList = 
						WSXmlUtils.selectMultiNode(eventRoot, "//Event" + "[@group='" + strGroup + "']");
				}
				
				if(null != eventList)
				{
					Element data = null;
				
					while(null != (data =  (Element)eventList.nextNode()))
					{				
						// Each matching Event element is wrapped together with the local and
						// reporting strings so the dialog can show its text.
						WSEventData evEntry = 
							new WSEventData(getLocalStrings(), m_ReportStrings, data);
						
						events.add(evEntry);
					}				
				}
			}
		}
	}

	/**
	 *  Load the system events for the Email and SNMP channels
	 */
	private void loadChannelSystemEvents(Document eventsDoc, ArrayList events, String strChannel)
	{
		if(null == events)
		{
			events = new ArrayList();
		}
		
		if(null != events)
		{
			events.clear();
			
			Element eventRoot = eventsDoc.getDocumentElement();
			
			if(null != eventRoot)
			{
				//Find the system events of the channel
				NodeIterator eventList = null;
				
				// For channel "snmp" the path becomes
				// "//Channel[@name='snmp']/EventGroup[@name='SystemEvents']/Event".
				String strEvents = "//Channel" + "[@name='" + strChannel + "']"; 
				strEvents += "/EventGroup[@name='SystemEvents']" + "/Event";
				
				eventList = 
					WSXmlUtils.selectMultiNode(eventRoot, strEvents);
				
				if(null != eventList)
				{
					Element data = null;
				
					while(null != (data =  (Element)eventList.nextNode()))
					{				
						WSEventData evEntry = 
							new WSEventData(getLocalStrings(), m_ReportStrings, data);
						
						events.add(evEntry);
					}				
				}
			}
		}
	}

	/**
	 * Show the event override dialog box
	 */
	private boolean showEventOverrideDialog(Document eventDoc, ArrayList events, String title, String group, boolean bChannel)
	{
		// Needs a document, a list and a group; otherwise it returns false without a dialog.
		// bChannel selects channel system events instead of protocol group events, and the result
		// of Run is returned.
		if((null != eventDoc) && (null != events) && (null != group))
		{
			//Load the events into the events doc
			if(bChannel == true)
			{
				loadChannelSystemEvents(eventDoc, events, group);
			}
			else
			{
				loadEvents(eventDoc, events, group);
			}
			
			WSEventOverride evOverride =
				new WSEventOverride(events, title, true);
			
			if(null != evOverride)
			{
				return evOverride.Run();
			}
		}
		
		return false;
	}

	/**
	 * Show the correct protocol filter event override dialog
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The command prefix chooses the document, event list array and title suffix; the command
		// suffix chooses the slot and group. For example, "F_DETECT_ADV" loads ftp detection
		// events into m_FtpEvents[2], and "EMAIL_ADV" loads email system events into
		// m_EmailEvents[0].
		String strCmd = e.getActionCommand();
		String title = getLocalStrings().loadString("EVENT_OVERRIDE_TITLE");
		Document eventDoc = null;
		
		ArrayList[] eventList = null;
		
		if(strCmd.startsWith("S_"))
		{
			//Setup the dialog
			title += " - " + m_Application.getGlobalStrings().loadString("SMTP");
			
			//Setup the document
			eventDoc = m_SmtpDoc;
			
			//Set the tables
			eventList = m_SmtpEvents;
		}
		else if(strCmd.startsWith("H_"))
		{
			//Setup the dialog
			title += " - " + m_Application.getGlobalStrings().loadString("HTTP");

			//Setup the document
			eventDoc = m_HttpDoc;

			//Set the tables
			eventList = m_HttpEvents;
		}
		else if(strCmd.startsWith("F_"))
		{
			//Setup the dialog
			title += " - " + m_Application.getGlobalStrings().loadString("FTP");

			//Setup the document
			eventDoc = m_FtpDoc;

			//Set the tables
			eventList = m_FtpEvents;
		}
		else if(strCmd.startsWith("P_"))
		{
			//Setup the dialog
			title += " - " + m_Application.getGlobalStrings().loadString("POP3");

			//Setup the document
			eventDoc = m_Pop3Doc;

			//Set the tables
			eventList = m_Pop3Events;
		}
		else if(strCmd.startsWith("EMAIL"))
		{
			//Setup the dialog
			title += " - " + m_Application.getGlobalStrings().loadString("EMAIL");

			//Setup the document
			eventDoc = m_ChannelDoc;

			//Set the tables
			eventList = m_EmailEvents;
		}
		else if(strCmd.startsWith("SNMP"))
		{
			//Setup the dialog
			title += " - " + m_Application.getGlobalStrings().loadString("SNMP");

			//Setup the document
			eventDoc = m_ChannelDoc;

			//Set the tables
			eventList = m_SNMPEvents;
		}
		
		// TRANS, COMMS and DETECT suffixes index the three-slot protocol arrays, while EMAIL_ADV
		// and SNMP_ADV use slot 0 of the one-slot channel arrays.
		if(strCmd.endsWith("TRANS_ADV"))
		{
			//Set the title of the dialog
			title += " - " + getLocalStrings().loadString("TRANSPORT_EVENTS");
			
			//If the table has not been loaded then create one
			if(null == eventList[0])
			{
				// Created once and kept in the field array, so later opens refill the same list
				// object.
				eventList[0] = new ArrayList();
			}
			
			//Show the dialog
			showEventOverrideDialog(eventDoc, eventList[0], title, "transport", false);
		}
		else if(strCmd.endsWith("COMMS_ADV"))
		{
			//Set the title of the dialog
			title += " - " + getLocalStrings().loadString("COMMS_EVENTS");
			
			//If the table has not been loaded then create one
			if(null == eventList[1])
			{
				eventList[1] = new ArrayList();
			}
			
			//Show the dialog
			showEventOverrideDialog(eventDoc, eventList[1], title, "comms", false);
		}
		else if(strCmd.endsWith("DETECT_ADV"))
		{
			//Set the title of the dialog
			title += " - " + getLocalStrings().loadString("DETECTION_EVENTS");
			
			//If the table has not been loaded then create one
			if(null == eventList[2])
			{
				eventList[2] = new ArrayList();
			}
			
			//Show the dialog
			showEventOverrideDialog(eventDoc, eventList[2], title, "detection", false);
		}
		else if(strCmd.endsWith("EMAIL_ADV"))
		{
			//Set the title of the dialog
			title += " - " + getLocalStrings().loadString("SYS_EVENTS");
			
			//If the table has not been loaded then create one
			if(null == eventList[0])
			{
				eventList[0] = new ArrayList();
			}
			
			//Show the dialog
			showEventOverrideDialog(eventDoc, eventList[0], title, "email", true);
		}
		else if(strCmd.endsWith("SNMP_ADV"))
		{
			//Set the title of the dialog
			title += " - " + getLocalStrings().loadString("SYS_EVENTS");
			
			//If the table has not been loaded then create one
			if(null == eventList[0])
			{
				eventList[0] = new ArrayList();
			}
			
			//Show the dialog
			showEventOverrideDialog(eventDoc, eventList[0], title, "snmp", true);
		}
	}

	/* *******************************************************************************************
	 * 	Data Structs
	 * *******************************************************************************************
	 */
	class ProtocolFilterComponents
	{
		/**
		 * One protocol's controls: two level combos for the transport and comms groups and four
		 * detection checkboxes, each carrying its DOM element as the "element" client property.
		 */
		JComboBox 	m_TRANSEvents = null;
		JComboBox 	m_COMMSEvents = null;
		JCheckBox	m_AVEvents = null;
		JCheckBox	m_ASEvents = null;
		JCheckBox	m_CNTEvents = null;
		JCheckBox	m_GENEvents = null;
	}
	
	/**
	 * One channel's checkboxes. m_Enabled gates the others through updateCFStates, and each
	 * channel fills only the slots it uses: email and snmp use SYS, epo uses STAT, and the system
	 * log uses SYS and CNV.
	 */
	class ChannelFilterComponents
	{
		JCheckBox m_Enabled = null;
		JCheckBox m_AVEvents = null;
		JCheckBox m_ASEvents = null;
		JCheckBox m_CNTEvents = null;
		JCheckBox m_SYSEvents = null;
		JCheckBox m_STATEvents = null;
		JCheckBox m_CNVEvents = null;
	}
}
