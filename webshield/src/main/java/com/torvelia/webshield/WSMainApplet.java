/*
 * Runs the administration console as a browser applet or as a standalone application, moving
 * between a logon screen and a main screen. init builds the logon screen and setMainContents,
 * called after logon, loads the server's XML configuration documents and builds the title, menu,
 * footer, help and first page panels. setPageContents then swaps page panels through stopPanel,
 * destroyPanel, initPanel and startPanel. saveDocuments pushes chosen document subsets back, and
 * performLogout tears the session down and rebuilds the logon screen on the Swing event thread.
 * The chosen locale drives which fonts and string tables are loaded, and the shared request object
 * carries all server traffic.
 */
package com.torvelia.webshield;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDEMOConnection;
import com.torvelia.webshield.common.net.WSHTTPConnection;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.net.WSServerConnections;
import com.torvelia.webshield.common.utils.WSBrowserControl;
import com.torvelia.webshield.common.utils.WSClass;
import com.torvelia.webshield.common.utils.WSEventQueueMonitor;
import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSReportResources;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlDocuments;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.common.xslt.WSXsltFunctions;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSSessionData;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.data.WSUserData;
import com.torvelia.webshield.dialogs.WSEULAViewerBox;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.interfaces.WSConnectionInterface;
import com.torvelia.webshield.interfaces.WSPanelInterface;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.panels.WSFooter;
import com.torvelia.webshield.panels.WSHelp;
import com.torvelia.webshield.panels.WSLogon;
import com.torvelia.webshield.panels.WSLogonTitle;
import com.torvelia.webshield.panels.WSMainTitle;
import com.torvelia.webshield.panels.WSMenu;
import com.torvelia.webshield.panels.WSSysStatus;
import com.torvelia.webshield.panels.syswizard.WSSysWizard_1;
import com.torvelia.webshield.ui.WSLookAndFeel;
import com.torvelia.webshield.validation.WSInputVerifier;

import info.clearthought.layout.TableLayout;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.SAXException;

public class WSMainApplet extends JApplet
							implements  WSAppInterface
{
    /**
     * Save modes for saveDocuments: 0 pushes the full list and marks the system initialized, 1
     * pushes only the general list, and 2 pushes the general list plus load sharing.
     */
    public static final int  FULL_MACH_SPEC_CONFIG_PUSH   = 0;
    public static final int  NON_MACH_SPEC_CONFIG_PUSH    = 1;
    public static final int  NON_MACH_SPEC_AND_LS_CONFIG_PUSH    = 2;

    public static final String WSADMIN_VERSION = "101";
	/**
	 * Quick help pane widths in pixels; the page split divider is placed at split width minus the
	 * chosen value, so with a 900 pixel split EXPANDED puts it at 700 and COLLAPSED at 900, hiding
	 * the pane.
	 */
	private int  			 COLLAPSED = 0;
	private int  			 EXPANDED  = 200;
	/**
	 * Saved and set to null by stop and performLogout; getUserPreferences creates a fresh instance
	 * on the next access.
	 */
	private WSUserPrefs      m_preferences = new WSUserPrefs();
	/**
	 * Replaced by a new instance on every logout, and consulted by getResourceAsStream only after
	 * the applet's own resources.
	 */
	private WSAppPlugins     m_Plugins = new WSAppPlugins();

	// true if running as part of a browser applet (HTML page)
	// false if running as a standalone application
	public boolean			 m_bRunningAsApplet = true;

	// true if the language selected is an APAC (double byte) language
	public boolean			 m_bAPACLanguage = false;

	// current user locale
	private Locale			 m_Locale    	 = MapLang2Locale(Locale.getDefault().toString());
	/**
	 * Replaced in init by the mapped "Locale" applet parameter; an absent or unsupported value
	 * maps to Locale.US.
	 */
	private Locale			 m_InitLocale    = MapLang2Locale(Locale.getDefault().toString());

	// panel components
    private JPanel 			 m_mainPanel     = new JPanel();
	/**
	 * Two-row page area: the current page fills row 0 and the footer takes a fixed 35 pixel row 1.
	 */
	private JPanel 			 m_contPanel     = new JPanel();
	/**
	 * Holds the menu on the left and the page split on the right; its divider width depends on the
	 * GUI country.
	 */
	private JSplitPane		 m_splitMainPanel= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false);
	/**
	 * Holds the page area on the left and the quick help pane on the right; resize weight 1.0
	 * gives all extra width to the page side.
	 */
	private JSplitPane		 m_splitPagePanel= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false);
	private Component 		 m_pagePanel     = new JPanel();
	/**
	 * Page panel now shown; it is null on the logon screen, and setLogonContents uses a non-null
	 * value to know the main-screen panels must be destroyed.
	 */
	private WSPanelInterface currentPanel    = null;

	// connection manager
	private WSServerConnections      m_Connections = new WSServerConnections();
	/**
	 * Single request object shared by document loading and saving, user and session queries,
	 * plugin removal and logout.
	 */
	private WSAdminRequest 	 m_Request = new WSAdminRequest();

	// input verifier factory
	private WSInputVerifier	 m_Verifier     = null;
	// xml documents
	private WSXmlDocuments	 m_Documents = new WSXmlDocuments();
	// localized strings table
	private WSStringResources 	 m_GStringTable = new WSStringResources();
	// localized report strings table
	private WSReportResources 	 m_RStringTable = new WSReportResources();
	// localized fonts
	private Hashtable			 m_FontTable     = new Hashtable();
	/**
	 * Both tables are keyed by the font name from the StandardFonts resource; the HTML table only
	 * holds names whose Font element has a non-empty html attribute.
	 */
	private Hashtable			 m_HtmlFontTable = new Hashtable();

	// runtime configuration settings
	private Hashtable 	     m_Configuration = new Hashtable();

	// runtime workspace gui elements
	private Hashtable 		 m_Workspace     = new Hashtable();

	//local copy of CODEBASE for the APP
	private String			 m_strAPPCodebase = null;

	// events
	private WSEventQueueMonitor	m_EventQueue   = WSEventQueueMonitor.getInstance();

	// panels
	private WSLogonTitle	 m_ltitlePanel   = null;
	private WSLogon			 m_logonPanel    = null;
	private WSMainTitle      m_mtitlePanel   = null;
	private WSMenu			 m_menuPanel     = null;
	private WSFooter         m_footPanel     = null;
	private WSHelp			 m_helpPanel     = null;
	/**
	 * Set in loadMainContents to the status page when the system is initialized, otherwise to the
	 * first setup wizard page.
	 */
	private WSBasePanel		 m_initialPanel  = null;

	private int			     m_HelpWidth     = EXPANDED;
	/**
	 * True from start-up and again after each logout; the first setPageContents with a panel
	 * clears it and applies the saved quick help state, and stop uses it to decide whether a
	 * session must be logged out.
	 */
	private boolean			 m_bLoggingOn    = true;
	private boolean			 m_bInitializedFlag = false;
	/**
	 * Nothing in performLogout or setLogonContents clears this, so once accepted the EULA is not
	 * shown again for this applet instance.
	 */
	private boolean			 m_bEulaAcceptedFlag = false;
	/**
	 * Remembered so setAppEnabled can return the prior state, letting a caller restore it
	 * afterwards.
	 */
	private boolean			 m_bLastAppEnabled  = true;
	/**
	 * When true, performLogout skips the server logout request; setLogonContents resets it to
	 * false.
	 */
	private boolean			 m_bDirtyLogoutFlag = false;

	/**
	 * Read in loadMainContents to set the initialized flag, and written as "1" just before a full
	 * configuration push.
	 */
	private static final String m_InitializedXPath = "machine://Settings[@name='initialization']/Attr[@name='Initialized']/@value";

	/**
	 * Every id here is loaded at logon and then checked one by one; any missing document blocks
	 * the main screen.
	 */
	public static final String m_strXmlDocumentLoadList =
				"access,machine,network,system,smtp,http,ftp,pop3,appliances,loadsharing,rules,identities,channels," +
				"smtp-logging,http-logging,ftp-logging,pop3-logging,event_strings,report_strings,report_config," +
				"ui_settings,scanner_info,rules_info,aboutbox";


	/**
	 * Full push: includes machine and loadsharing, which the general list leaves out; access and
	 * the string, report, ui and info documents are loaded but never saved.
	 */
	public static final String m_strXmlDocumentFullSaveList =
				"machine,network,system,smtp,http,ftp,pop3,appliances,loadsharing,rules,identities,channels," +
				"smtp-logging,http-logging,ftp-logging,pop3-logging";

	/**
	 * General push: the full list without machine and loadsharing.
	 */
	public static final String m_strXmlDocumentGeneralSaveList =
				"network,system,smtp,http,ftp,pop3,appliances,rules,identities,channels," +
				"smtp-logging,http-logging,ftp-logging,pop3-logging";

	public static final String m_strXmlDocumentLSharingSaveList =
				"loadsharing";

    /**
     * The three lists are parallel and indexed together; lookups stop at the first ISO match, so
     * zh_TW resolves to index 8, giving WS code HK, LCID 0C04 and logon index 10.
     */
    public static final String[] LANG_ISO_LIST = {"en_US","en_CA","fr_FR","fr_CA","de_DE","es_ES","ja_JP", "ko_KR","zh_TW","zh_TW","zh_CN","zh_CN","zh_TW"};
    public static final String[] LANG_WS_LIST = {"US","CAe","FR","CAf","DE","ES","JP","KR","HK","MA","CN","SG","TW"};
    public static final String[] LANG_LCID_LIST = {"0409","4105","040C","3084","0407","040A","0411","0412","0C04","1404","0804","1004","0404"};
    // which server code index to use for each locale
    public static final int[] LOGON_LANG_IDX = {0,0,1,1,2,3,4,5,10,10,8,8,10};

    /**
     * Selectors for getLanguageCode; any other value falls through to ISO.
     */
    public static final int ISO = 0;
    public static final int WS  = 1;
    public static final int LCID= 2;

	// User preferences
	public static final String USER_PREF_APPLIANCE 		= "appliance";

	public boolean runningAsApplet() {return m_bRunningAsApplet;};

	/**
	 * Main initialization method.
	 */
    public void init() {
		// Order matters: the locale must be known before loadLogonContents loads fonts and
		// strings, and the frame must be registered before any dialog uses WSMainFrame.getFrame.
		m_InitLocale = MapLang2Locale(getParameter("Locale"));

		// setup frame object
		WSMainFrame.setFrame(this);

		// determine codebase value
		m_strAPPCodebase = getINITCodeBase();

		// add configuration properties
		addConfiguration("Menu");
		addConfiguration("InitMenu");
		addConfiguration("Username");
		addConfiguration("Password");
		addConfiguration("ConnMode");
		addConfiguration("ScriptDir");

		// Make sure we have nice window decorations.
		new WSLookAndFeel(MapLang2Locale(Locale.getDefault().toString()));


		// One filling column; row 0 is a fixed 65 pixels for the title panel and row 1 takes the
		// rest.
		double size [][] = {{-1},{65,-1}};
		m_mainPanel.setLayout(new TableLayout(size));

		loadLogonContents();
        setContentPane(m_mainPanel);

		// Rebuilds the logon panels under the initial locale and places the title in row 0 and the
		// logon form in row 1.
		setLogonContents();
    }

	/**
	 * Using an HTTP connection, check that the known codebase has the
	 *  correct version of jar files.
	 */
	public void start()
	{
		try {
			boolean do_check = true;
			// With no JarCheck parameter the check runs; with one it runs only if the value starts
			// with "yes" ignoring case, so "Yes" checks and "no" skips.
			String value = getParameter("JarCheck");
			if (null != value) {
				if  (!value.toLowerCase().startsWith("yes")) {
					do_check = false;
					if (WSMainFrame.debugLow()) System.out.println("Skipping jar version check");
				}
			}
			if (do_check) {
				String testURL = getINITCodeBase();
				// Standalone runs may have no codebase, so the stored appliance preference becomes
				// the host to query.
				if (null == testURL) {
					String ap = (String) getUserPreferences().Get(WSMainApplet.USER_PREF_APPLIANCE);
					if (null != ap) testURL = ap;
				}
				if (null != testURL) {
					WSConnectionInterface cl = m_Connections.getConnection(testURL, 5000);
					if (null != cl) {
						cl.Get("/jar_vers.xml");
						int sc = cl.getStatusCode();
						// Only an HTTP 200 reply is parsed; any other status skips the check
						// silently.
						if (sc == HttpURLConnection.HTTP_OK) {
							InputStream        is = cl.getInputStream();
							if (null != is) {
								DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
								factory.setValidating(false);
								// do not resolve external entities or DTDs from the downloaded file
								factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
								factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
								factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
								factory.setExpandEntityReferences(false);

								DocumentBuilder    builder = factory.newDocumentBuilder();
								Document           doc = builder.parse(is);
								if (null != doc) {
									// The server file's Version element named code supplies the
									// expected version text and, in its jarpath attribute, the
									// path of the version file inside the running jar.
									Node node = WSXmlUtils.selectSingleNode(doc.getDocumentElement(), "//Version[@name='code']");
									if (null != node) {
										Element eversion = (Element) node;
										String expver = WSXmlUtils.getElementText(eversion);
										String jarpath = eversion.getAttribute("jarpath");
										// Reads the local version from that jar path and compares
										// its text exactly against the expected text.
										doc = WSJarResources.getDocFromJar(jarpath);
										if ((null != doc) && (null != expver)) {
											eversion = (Element) WSXmlUtils.selectSingleNode(doc.getDocumentElement(), "//Version");
											String currver = WSXmlUtils.getElementText(eversion);
											// Stored as JarVersion so setLogonContents can show it
											// again on the logon title after each logout.
											m_ltitlePanel.setVersionText(currver);
											addConfiguration("JarVersion", currver);
											if (!expver.equals(currver)) {
												System.out.println("Required jar version "+expver+" is different to the one running "+currver);
												// As an applet the logon form is disabled before the
												// warning so an outdated client cannot log on;
												// standalone only warns. Both run on the event
												// thread.
												if (runningAsApplet()) {
													SwingUtilities.invokeLater(new Runnable() {
														public void run() {
															m_logonPanel.setEnabled(false);
															JOptionPane.showMessageDialog(WSMainFrame.getFrame(), m_GStringTable.loadString("JAR_OUT_OF_DATE"));
														}
													});
												} else {
													SwingUtilities.invokeLater(new Runnable() {
														public void run() {
															JOptionPane.showMessageDialog(WSMainFrame.getFrame(), m_GStringTable.loadString("APP_OUT_OF_DATE"));
														}
													});
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch(SAXException sax_Ex)
		 {
			// Failures are only logged, so a failed check leaves the logon screen usable.
			System.out.println("SAX exception "+sax_Ex.getMessage());
		 } catch (ParserConfigurationException parser_Ex)
		 {
			System.out.println("Parse exception "+parser_Ex.getMessage());
		 } catch (IOException io_Ex)
		 {
			System.out.println("IOException reading jar_vers.xml file "+io_Ex.getMessage());
		 }
    }

    public void stop() {
		// A logged-in session is logged out without waiting or forcing; on the logon screen only
		// preferences are saved.
		if (!isLoggingOn()) {
			performLogout(false, false);
		} else {
			if (m_preferences != null) {
				m_preferences.Save(true);
				m_preferences=null;
			}
		}
    }
    public void destroy() {
    }

	public void loadLogonContents() {
		// The locale is applied first so the panels pick up its fonts and strings when
		// initialized.
		setGUILocale(m_InitLocale);
		m_ltitlePanel = new WSLogonTitle();
		m_logonPanel  = new WSLogon();
		m_logonPanel.initPanel(this);
		m_ltitlePanel.initPanel(this);
	}

	public void setLogonContents() {
		// A non-null current page means the main screen is showing, so every main-screen panel is
		// destroyed and released before the logon screen returns.
		if (null != currentPanel) {
			currentPanel.stopPanel();
			currentPanel.destroyPanel();
			m_mtitlePanel.destroyPanel();
			m_footPanel.destroyPanel();
			m_helpPanel.destroyPanel();
			m_menuPanel.destroyPanel();
			m_initialPanel.destroyPanel();
			currentPanel = null;
			m_mtitlePanel= null;
			m_footPanel  = null;
			m_helpPanel  = null;
			m_menuPanel  = null;
			m_initialPanel= null;
		}
		System.gc();
		setDirtyLogoutFlag(false);
		loadLogonContents();
		m_mainPanel.removeAll();
		m_mainPanel.add(m_ltitlePanel.getContainer(), "0,0");
		m_mainPanel.add(m_logonPanel.getContainer(), "0,1");

		setContentPane(m_mainPanel);
		getContentPane().repaint();

        // Set only after start's version check succeeded, so the title may show no version.
        String currver = getConfiguration("JarVersion");
		if (null != currver) {
			m_ltitlePanel.setVersionText(currver);
		}

		// Standalone mode only: sets the window icon and a title that marks demo connections.
		if (!runningAsApplet()) {
			ImageIcon ii = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/ws_app_icon.gif"));
			WSMainFrame.getFrame().setIconImage(ii.getImage());

			String title = getGlobalStrings().loadString("MAIN_TITLE") +" - " + getGlobalStrings().loadString("APPLICATION_TITLE");
			String mode = WSMainFrame.getApplication().getConfiguration("ConnMode");
			if ("demo".equalsIgnoreCase(mode)) {
				title = title + " [" + getGlobalStrings().loadString("DEMO_MODE")+"]";
			}
			WSMainFrame.getFrame().setTitle(title);
		}
	}

	/**
	 * Returns false when a listed document is missing or the EULA is declined; in both cases the
	 * logon panel is kept.
	 */
	public boolean loadMainContents() {
		if (loadDocuments())
		{
			WSLookAndFeel lookAndFeel = new WSLookAndFeel(getGUILocale());
			String init = WSXmlUtils.getValueFromXPath(getDocuments(), m_InitializedXPath);
			m_bInitializedFlag = false;
			// Only the exact text "1" counts; a missing value leaves the system uninitialized,
			// which leads to the EULA and the setup wizard.
			if ("1".equals(init)) {
				m_bInitializedFlag = true;
			}

			// make sure user has accepted the EULA
			if (!isInitialized() && !isEulaAccepted()) {
				if (WSEULAViewerBox.displayEULA()) {
					setEulaAccepted();
				} else {
					return false;
				}
			}

			m_logonPanel.destroyPanel();
			m_logonPanel  = null;

			// Report strings are read from the event_strings and report_strings documents, so this
			// must follow loadDocuments.
			WSXsltFunctions.LoadXsltStrings(null, getGUICodeBase(), getGUILocale(), "WSXsltStrings");
			m_RStringTable.LoadStringTable( getDocument("event_strings"), getDocument("report_strings"));

			m_mtitlePanel = new WSMainTitle();
			m_menuPanel   = new WSMenu();
			m_footPanel   = new WSFooter();
			m_helpPanel   = new WSHelp();
			if (isInitialized()) {
				m_initialPanel   = new WSSysStatus();
			} else {
				m_initialPanel   = new WSSysWizard_1();
			}
			m_pagePanel.setBackground(Color.white);
			m_mtitlePanel.initPanel(this);
			m_footPanel.initPanel(this);
			m_helpPanel.initPanel(this);
			m_menuPanel.initPanel(this);

			m_splitMainPanel.setDividerSize(2);

			// we need to set the divider locations depending on the
			// language.  German, Spanish and French need more space
			String country = getGUILocale().getCountry();
			// Country decides menu width: DE and ES get 200, FR 220, all others 170, so fr_FR gets
			// 220 while fr_CA, whose country is CA, gets 170.
			if (country.equals("DE") || country.equals("ES")) {
				m_splitMainPanel.setDividerLocation(200);
			} else if (country.equals("FR")) {
				m_splitMainPanel.setDividerLocation(220);
			} else {
				m_splitMainPanel.setDividerLocation(170);
			}

			m_splitMainPanel.setLeftComponent(m_menuPanel.getContainer());
			m_splitMainPanel.setRightComponent(m_splitPagePanel);

			m_splitPagePanel.setDividerSize(2);
			m_splitPagePanel.setResizeWeight(1.0);
			m_splitPagePanel.setLeftComponent(m_contPanel);
			m_splitPagePanel.setRightComponent(m_helpPanel.getContainer());

			// Same layout as the field comment: page fills row 0, footer a fixed 35 pixel row 1.
			double size [][] = {{-1},{-1,35}};
			m_contPanel.setLayout(new TableLayout(size));
		} else {
			return false;
		}

		return true;
	}

	/*
	 * return true if the main panel was successfully created
	 */
	public boolean setMainContents() {
		// The wait cursor is reset at the end whether or not the main screen was built.
		WSMainFrame.setWaitCursor();

		boolean rtn = loadMainContents();
		if (rtn) {
			if (!runningAsApplet()) {
				String title = getGlobalStrings().loadString("MAIN_TITLE") +" - " + getGlobalStrings().loadString("APPLICATION_TITLE");
				String mode = WSMainFrame.getApplication().getConfiguration("ConnMode");
				if ("demo".equalsIgnoreCase(mode)) {
					title = title + " [" + getGlobalStrings().loadString("DEMO_MODE")+"]";
				}
				String appliance = getConfiguration("Appliance");
				title = appliance +" - " + title;
				WSMainFrame.getFrame().setTitle(title);
			}

			// Workspace entries from a previous session are dropped before the new main screen
			// appears.
			m_Workspace.clear();
			m_mainPanel.removeAll();
			m_mainPanel.add(m_mtitlePanel.getContainer(), "0,0");
			m_mainPanel.add(m_splitMainPanel, "0,1");

			Vector sessions = getActiveSessions();

			setContentPane(m_mainPanel);

			// Shows the status page or the first wizard page with no session list; this also
			// clears m_bLoggingOn.
			setPageContents(m_initialPanel, null);

			getContentPane().repaint();
			// Resets the event count so it starts from when the main screen appears.
			resetEventCounter();
		}
		WSMainFrame.setNormalCursor();
		return rtn;
	}

	/**
	 * With no page shown navigation is always allowed; otherwise the current page's validatePanel
	 * decides.
	 */
	public boolean isPageValid() {
		if (null != currentPanel) {
			return currentPanel.validatePanel();
		}

		return true;
	}

	public void savePageContents() {
		if (null != currentPanel) {
			// Cycles the current page through stopPanel and startPanel without replacing it.
			currentPanel.stopPanel();
			currentPanel.startPanel();
		}
	}

	public boolean isInitialized() {
		return m_bInitializedFlag;
	}

	public void setEulaAccepted() {
		m_bEulaAcceptedFlag = true;
	}
	public boolean isEulaAccepted() {
		return m_bEulaAcceptedFlag;
	}

	public boolean isLoggingOn() {
		return m_bLoggingOn;
	}

	public void setDirtyLogoutFlag(boolean dirty) {
		m_bDirtyLogoutFlag = dirty;
	}

	/**
	 * Unknown names are logged and answered with whichever font the table yields first; an empty
	 * table gives null.
	 */
	public Font getFont(String name) {
		if (null != m_FontTable) {
			Font font = (Font) m_FontTable.get(name);
			if (null != font) {
				return font;
			}
		}
		System.out.println("getFont: Unknown font requested "+name);
		return m_FontTable.isEmpty() ? null : (Font) m_FontTable.values().iterator().next();
	}

	/**
	 * Same fallback as getFont, using the HTML font strings.
	 */
	public String getHtmlFont(String name) {
		if (null != m_HtmlFontTable) {
			String font = (String) m_HtmlFontTable.get(name);
			if (null != font) {
				return font;
			}
		}
		System.out.println("getHtmlFont: Unknown font requested "+name);
		return m_HtmlFontTable.isEmpty() ? null : (String) m_HtmlFontTable.values().iterator().next();
	}

	public void setQuickHelpPanelWidth(boolean collapsed) {
		m_HelpWidth = (collapsed ? COLLAPSED:EXPANDED);
		// Divider math as for the width fields, e.g. split 900 collapsed gives 900, expanded gives
		// 700.
		m_splitPagePanel.setDividerLocation(m_splitPagePanel.getWidth()-m_HelpWidth);
		m_menuPanel.collapseQuickHelp(collapsed);

		// The state is kept only for an initialized system; during setup it is removed, so the
		// wizard's help layout is never saved.
		if (isInitialized()) {
			getUserPreferences().Put("QuickHelpPanelState", new Boolean(collapsed));
		} else {
			getUserPreferences().Remove("QuickHelpPanelState");
		}

		if (null != currentPanel) {
			if (currentPanel.getContainer() instanceof JComponent) {
				currentPanel.getContainer().invalidate();
				currentPanel.getContainer().validate();
			} else {
				currentPanel.getContainer().invalidate();
				currentPanel.getContainer().validate();
			}
		}
	}

	/**
	 * A non-null panel replaces the current one; a null panel re-initializes and restarts the
	 * current one in place. Any lifecycle exception is logged and the method returns early.
	 */
	public void setPageContents(WSPanelInterface panel, WSUIAccess sessionList)  {
		getProgressIndicator().setVisible(false);
		if (null != panel) {
			if (null != currentPanel) {
				try {
					// If stopping or destroying fails the old panel stays current; once it is
					// destroyed currentPanel is null, so a failing initPanel leaves no current
					// page.
					currentPanel.stopPanel();
					currentPanel.destroyPanel();
					currentPanel = null;
					System.gc();
				} catch (Exception ex) {
					System.out.println("WSMainApplet.setPageContents stopPanel exception ("+ex.getClass().getName()+"):"+ex.getMessage());
					ex.printStackTrace();
					return;
				}
			}
			try {
				panel.initPanel(this, sessionList);
			} catch (Exception ex) {
				System.out.println("WSMainApplet.setPageContents initPanel exception ("+ex.getClass().getName()+"):"+ex.getMessage());
				ex.printStackTrace();
				return;
			}
			currentPanel = panel;

			m_contPanel.removeAll();
			m_contPanel.add(currentPanel.getContainer(), "0,0");
			m_contPanel.add(m_footPanel.getContainer(), "0,1");

			// Captured so ordinary page switches keep the user's help pane width.
			int location = m_splitPagePanel.getDividerLocation();

			m_splitPagePanel.setLeftComponent(m_contPanel);

			// First page after logon: uninitialized systems show help expanded, initialized ones
			// use the saved state, and with none saved help starts collapsed.
			if (m_bLoggingOn) {
				m_bLoggingOn = false;
				if (!isInitialized()) {
					m_splitPagePanel.setDividerLocation(m_splitPagePanel.getWidth()-m_HelpWidth);
					m_menuPanel.collapseQuickHelp(false);
				} else {
					Boolean bzcollapsed=null;
					// A preference of another type is treated as no preference.
					try { bzcollapsed = (Boolean) getUserPreferences().Get("QuickHelpPanelState"); } catch (ClassCastException cce) {}
					if (null != bzcollapsed) {
						boolean collapsed = bzcollapsed.booleanValue();
						if (collapsed) {
							m_splitPagePanel.setDividerLocation(m_splitPagePanel.getWidth());
						} else {
							m_splitPagePanel.setDividerLocation(m_splitPagePanel.getWidth()-m_HelpWidth);
						}
						m_menuPanel.collapseQuickHelp(collapsed);
					} else {
						m_splitPagePanel.setDividerLocation(m_splitPagePanel.getWidth());
						m_menuPanel.collapseQuickHelp(true);
					}
				}
			} else {
				m_splitPagePanel.setDividerLocation(location);
			}

			// Help text is set before startPanel so the page starts with its own help shown.
			m_helpPanel.setHelp(currentPanel.getHelp());
			try {
				currentPanel.startPanel();
			} catch (Exception ex) {
				System.out.println("WSMainApplet.setPageContents startPanel exception ("+ex.getClass().getName()+"):"+ex.getMessage());
				ex.printStackTrace();
				return;
			}
		} else {
			// Passes a null session list, so a page relying on one gets none on this path.
			if (null != currentPanel) {
				try {
					currentPanel.initPanel(this, null);
				} catch (Exception ex) {
					System.out.println("WSMainApplet.setPageContents initPanel exception ("+ex.getClass().getName()+"):"+ex.getMessage());
					ex.printStackTrace();
					return;
				}

				m_contPanel.removeAll();
				m_contPanel.add(currentPanel.getContainer(), "0,0");
				m_contPanel.add(m_footPanel.getContainer(), "0,1");

				int location = m_splitPagePanel.getDividerLocation();
				m_splitPagePanel.setLeftComponent(m_contPanel);
				if (m_bLoggingOn) {
					m_splitPagePanel.setDividerLocation(m_splitPagePanel.getWidth()-m_HelpWidth);
				} else {
					m_splitPagePanel.setDividerLocation(location);
				}
				try {
					currentPanel.startPanel();
				} catch (Exception ex) {
					System.out.println("WSMainApplet.setPageContents startPanel exception ("+ex.getClass().getName()+"):"+ex.getMessage());
					ex.printStackTrace();
					return;
				}
			}
		}
	}

	/**
	 * The menu selection follows only when the page switch succeeded.
	 */
	public boolean setPageContentsAndSynchMenu(String packageName, String className, WSUIAccess sessionList) {
		boolean rtn = setPageContents(packageName, className, sessionList);
		if (rtn) {
			m_menuPanel.synchMenu(className);
		}
		return rtn;
	}

	/**
	 * Builds the page by reflection from package and class name, after the current page validates.
	 * Returns true only if the new panel ended up current, so a failing initPanel, a class not
	 * implementing WSPanelInterface or a failed validation all give false.
	 */
	public boolean setPageContents(String packageName, String className, WSUIAccess sessionList) {
		try {
			if (isPageValid()) {
				Object panel = WSClass.createFromClassName(packageName+"."+className);
				if ((null != panel) && (panel instanceof WSPanelInterface)) {
					WSMainFrame.setWaitCursor();
					WSPanelInterface newPanel = (WSPanelInterface) panel;
					if (null != newPanel) {
						setPageContents(newPanel, sessionList);
						WSMainFrame.setNormalCursor();
						return currentPanel == newPanel;
					}
					WSMainFrame.setNormalCursor();
				}
			}
		} catch (Exception ex) {
			System.out.println("WSMainApplet.setPageContents ("+ex.getClass().getName()+"):"+ex.getMessage());
		}
		return false;
	}

	/**
	 * Call only while a page is shown; currentPanel is null on the logon screen.
	 */
	public Component getCurrentPage() {
		return currentPanel.getContainer();
	}

	public Class getCurrentPageClass() {
		return currentPanel.getClass();
	}

	public Component getPrintablePage() {
		return currentPanel.getPrintContainer();
	}

	/**
	 * Accepts only the ten listed codes ignoring case, e.g. "FR_ca" becomes Locale("fr","CA")
	 * since Locale uppercases the country; null or anything else such as "pt_BR" gives Locale.US.
	 */
	public static Locale MapLang2Locale(String l) {
		String[] lang = {"en_us", "fr_fr", "de_de", "es_es", "ja_jp", "ko_kr", "zh_tw", "zh_cn", "fr_ca", "en_ca"};

		if (null != l) {
			String ll = l.toLowerCase();
			//this validates the locale passed in
			for (int i = 0; i < lang.length; i++) {
				if (ll.equals(lang[i])) {
					StringTokenizer st = new StringTokenizer(ll, "_");
					if (st.countTokens() == 1) {
						String language = st.nextToken();
						return new Locale(language);
					} else if (st.countTokens() == 2) {
						String language = st.nextToken();
						String country = st.nextToken();
						return new Locale(language, country);
					}
				}
			}
		}
		return Locale.US;
	}

	private void Log(String log) {
		System.out.println(log);
	}

	public InputVerifier getVerifer() {
		return m_Verifier;
	}

	public JApplet getApplet()
	{return this;}

	public String getINITCodeBase()
	{
		URL codebase = getCodeBase();
		// Standalone runs fall back to the appliance preference; a malformed value is ignored and
		// null is returned.
		if ((null == codebase) && (!runningAsApplet())) {
			String ap = (String) getUserPreferences().Get(WSMainApplet.USER_PREF_APPLIANCE);
			if (null != ap) try {codebase = new URL(ap);} catch (Exception vex) {};
		}
		if (null != codebase) {
			String host = codebase.getHost();
			int port    = codebase.getPort();
			if ((port != 443) && (port != -1)) host = host+":"+Integer.toString(port);
			return "https://"+host;
		}
		return null;
	}

	public String getAPPCodeBase() {
		return m_strAPPCodebase;
	}

	public void setAPPCodeBase(String codebase) {
		System.out.println("APPCodebase = "+codebase);
		m_strAPPCodebase = codebase;
	}

	/**
	 * Fixed value; loadFonts reads the font file from the jar only when the code base starts with
	 * "jar:/".
	 */
	public String getGUICodeBase() {
		return "jar:/";
	}

	public Hashtable getDocuments() {
		return m_Documents.getDocuments();
	}

	public Document  getDocument(String id)  {
		return m_Documents.getDocument(id);
	}

	public WSServerConnections getServerConnections() {
		return m_Connections;
	}

	public void backupAllDocuments() {
		m_Documents.backupAllDocuments();
	}

	public void clearBackupDocuments() {
		m_Documents.clearBackupDocuments();
	}

	public void restoreBackupDocuments() {
		m_Documents.restoreBackupDocuments();
	}

	public void updateDocuments(String list) {
		m_Documents.UpdateXmlDocuments(m_Request, list);
	}

	public boolean restoreDocuments(File inFile) {
		return m_Documents.RestoreXmlDocuments(m_Request, inFile);
	}

	public String getConfiguration(String name) {
		return (String) m_Configuration.get(name);
	}

	/**
	 * Reads the applet parameter of the same name and stores it only if non-null and not blank, so
	 * unset parameters leave no entry.
	 */
	private void addConfiguration(String name) {
		String value = getParameter(name);
		if ((null != value) && (value.trim().length()>0)) {
			m_Configuration.put(name, value);
		}
	}

	/**
	 * Stores the value as given; Hashtable rejects a null value with a NullPointerException.
	 */
	public void addConfiguration(String name, String value) {
		m_Configuration.put(name, value);
	}

	/**
	 * Returns users keyed by user name, a later duplicate replacing an earlier one; a failed
	 * request gives an empty table.
	 */
	public Hashtable getUserDetails() {
		Hashtable users = new Hashtable();
		WSRequest req = m_Request.reqUserList();
		if ((null != req) && (req.isSuccessful())) {
			Document xdoc = m_Request.getResponseContent(req);
			if (null != xdoc) {
				NodeIterator nl = WSXmlUtils.selectMultiNode(xdoc.getDocumentElement(), "//user");
				if (null != nl) {
					Node node;
					while (null != (node = nl.nextNode())) {
						WSUserData u = new WSUserData((Element) node);
						if (null != u) {
							users.put(u.getUser(), u);
						}
					}
				}
			}
		}
		return users;
	}

	/**
	 * Sessions are kept in document order; a failed request gives an empty vector.
	 */
	public Vector getActiveSessions() {
		Vector sessions = new Vector();
		WSRequest req = m_Request.reqActiveSessions();
		if ((null != req) && (req.isSuccessful())) {
			Document xdoc = m_Request.getResponseContent(req);
			if (null != xdoc) {
				NodeIterator nl = WSXmlUtils.selectMultiNode(xdoc.getDocumentElement(), "//session");
				if (null != nl) {
					Node node;
					while (null != (node = nl.nextNode())) {
						sessions.add(new WSSessionData((Element) node));
					}
				}
			}
		}
		return sessions;
	}

	public boolean loadDocuments() {
		boolean success = true;
		// Replaced by a comma-separated list of missing ids, e.g. "smtp, rules", used as the
		// dialog argument.
		String missing = m_GStringTable.loadString("UNKNOWN");

  		// Demo patching runs after loading so it can adjust the freshly loaded smtp settings.
  		m_Documents.LoadXmlDocuments(getAdminRequest(), m_strXmlDocumentLoadList);
		// in demo mode, mark the spam engine in smtp as the demo's evaluation state says
		WSDEMOConnection.patchSettings();
		// now check that all documents are present
		StringTokenizer st = new StringTokenizer(m_strXmlDocumentLoadList, ",");
		if (null != st) {
			missing = "";
			int count = 0;
			while (st.hasMoreTokens()) {
				String name = st.nextToken();
				if (null == m_Documents.getDocument(name)) {
					if (count>0) missing = missing+", ";
					missing = missing+name;
					success = false;
					count++;
				}
			}
		}

		if (!success) {
			String msgStr = m_GStringTable.loadString("CONFIG_FILE_NOT_FOUND");
			Object args[] = new Object[1];
			args[0] = missing;
			String message = MessageFormat.format(msgStr, args);
  			JOptionPane.showMessageDialog(WSMainFrame.getFrame(), message);
		}
		return success;
	}

    public boolean saveDocuments(boolean       synchCurrent,
    				    	     boolean       saveAll,
						         WSAdminRequest    request,
						         WSCallbackAdminRequest callBack) {
        return saveDocuments(synchCurrent, (saveAll?FULL_MACH_SPEC_CONFIG_PUSH:NON_MACH_SPEC_AND_LS_CONFIG_PUSH), request, callBack);
    }

    /**
     * An unknown mode saves nothing and returns true. Any failed documents are listed in one
     * dialog and give false, as does an exception during saving.
     */
    public boolean saveDocuments(boolean       synchCurrent,
    				    	     int           saveMode,
						         WSAdminRequest    request,
						         WSCallbackAdminRequest callBack) {
		Vector failList = null;
		try {
			switch (saveMode) {
				case NON_MACH_SPEC_AND_LS_CONFIG_PUSH:
                    failList = m_Documents.SaveXmlDocuments(synchCurrent, m_strXmlDocumentGeneralSaveList+","+m_strXmlDocumentLSharingSaveList, request, callBack, false);
					break;

				case NON_MACH_SPEC_CONFIG_PUSH:
                    failList = m_Documents.SaveXmlDocuments(synchCurrent, m_strXmlDocumentGeneralSaveList, request, callBack, false);
					break;

				case FULL_MACH_SPEC_CONFIG_PUSH:
					// Marks the machine document initialized before the push, so the saved copy
					// carries the flag and the next logon skips the EULA and wizard.
					WSXmlUtils.setValueFromXPath(getDocuments(), m_InitializedXPath, "1");
                    failList = m_Documents.SaveXmlDocuments(synchCurrent, m_strXmlDocumentFullSaveList, request, callBack, true);
					break;

				default:
			}
		} catch (Exception aex) {
			System.out.println("saveDocuments: exception "+aex.getMessage());
			return false;
		}

		if ((null != failList) && (!failList.isEmpty())) {
			String msgStr = m_GStringTable.loadString("CONFIG_FILE_NO_DATA");
			Object args[] = new Object[1];
			String docList = "";
			for (int i=0; i<failList.size(); i++) {
				if (i>0) {
					docList+=", ";
				}
				docList+=failList.get(i);
			}

			args[0] = docList;
			JOptionPane.showMessageDialog(WSMainFrame.getFrame(), MessageFormat.format(msgStr, args));
			return false;
		}
		return true;
	}

	/**
	 * Order: save preferences, mark logging on, replace plugins, close dialogs, stop the request
	 * object. Only a non-forced, clean logout sends the server logout request; every path rebuilds
	 * the logon screen later on the event thread.
	 */
	public void performLogout(boolean wait, boolean force) {
		if (m_preferences != null) {
			m_preferences.Save(true);
			m_preferences=null;
		}

		m_bLoggingOn = true;

		m_Plugins = new WSAppPlugins();

		WSMainFrame.killAllDialogs();
		m_Request.stop();

		WSHTTPConnection.setWaitLoopFlag(false);
		if (force || (m_bDirtyLogoutFlag)) {
			final Runnable swingase = new
				Runnable() {
					public void run() {
						setLogonContents();
					}
				};
			SwingUtilities.invokeLater(swingase);
		} else {
			m_Request.reqLogout(wait);
			final Runnable swingase = new
				Runnable() {
					public void run() {
						setLogonContents();
					}
				};
			SwingUtilities.invokeLater(swingase);
		}
	}

	public WSStringResources   getGlobalStrings() {
		return m_GStringTable;
	}

	public WSReportResources   getReportingStrings() {
		return m_RStringTable;
	}

	public Hashtable         getWorkspace() {
		return m_Workspace;
	}

	public Locale 			 getGUILocale() {
		return m_Locale;
	}

	public boolean isAPACLocale() {
		return m_bAPACLanguage;
	}

	private void loadFonts(String resname) {
		try {
			String guiCodeBase = getGUICodeBase();
			Document doc = null;
			// Both tables are cleared first, so a failed load leaves them empty and getFont
			// returns null.
			m_FontTable.clear();
			m_HtmlFontTable.clear();

			if (guiCodeBase.startsWith("jar:/")) {
				doc = WSJarResources.getDocFromJar("/com/torvelia/webshield/res/gui/"+resname+".xml");
			}

			if (null == doc) {
				System.out.println("loadFonts: Error xml Document == null");
			} else if (null != doc.getDocumentElement()) {
				// Picks the Fonts element matching the current GUI locale from the resource.
				Element el = WSXmlUtils.FindElementWithLocale(doc, "Fonts", getGUILocale());
				if (null != el) {
					PopulateFontTable(m_FontTable, m_HtmlFontTable, el);
				}
			}
		} catch (Exception e) {
			System.out.println("Font loading failed: " + e.getMessage());
		}
	}

	/**
	 * Each Font child with a non-empty name maps to Font.decode of its text, e.g.
	 * "Dialog-BOLD-12"; a repeated name replaces the earlier entry.
	 */
	private void PopulateFontTable(Hashtable fonts, Hashtable htmlfonts, Element root) {
		NodeList nl = root.getChildNodes();

		for (int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);

			if ((node.getNodeType() == Node.ELEMENT_NODE) && (node.getNodeName().equalsIgnoreCase("Font"))) {
				String name = ((Element)node).getAttribute("name");

				if ((null != name) && (name.length() > 0)) {
					String value = WSXmlUtils.getElementText((Element)node);
					String html  = null;
					fonts.put(name, Font.decode(value));

					html = ((Element)node).getAttribute("html");
					if ((null != html) && (html.length() > 0)) {
						htmlfonts.put(name, html);
					}
				}
			}
		}
	}

    public void setGUILocale(Locale locale) {
		if (WSMainFrame.debugLow()) {
			System.out.println("setGUILocale to "+locale.toString());
		}
        m_Locale = locale;

		// Also becomes the JVM default locale, so later locale-dependent formatting follows the
		// GUI language.
		Locale.setDefault(m_Locale);

		loadFonts("StandardFonts");
		m_GStringTable.loadResources(null, getGUICodeBase(), m_Locale, "WSGlobals");
		// Recreated after the string tables so the verifier is built under the new locale.
		m_Verifier = new WSInputVerifier(this);

		m_bAPACLanguage = false;
		// Exact equality: only zh_CN, zh_TW, ja_JP and ko_KR count as double byte languages.
		if (m_Locale.equals(Locale.SIMPLIFIED_CHINESE) || m_Locale.equals(Locale.TRADITIONAL_CHINESE) || m_Locale.equals(Locale.JAPAN) || m_Locale.equals(Locale.KOREA)) {
			m_bAPACLanguage = true;
		}
    }

	public WSAdminRequest getAdminRequest() {
		return m_Request;
	}

	/**
	 * Null until the main screen's footer exists.
	 */
	public WSProgressIndicator getProgressIndicator() {
		if (null != m_footPanel) {
			return m_footPanel.getProgressIndicator();
		} else {
			return null;
		}
	}

	/**
	 * Enables or disables footer buttons and menu together and returns the previous state for
	 * restoring later.
	 */
	public boolean setAppEnabled(boolean enabled)
	{
		boolean prev = m_bLastAppEnabled;

		m_bLastAppEnabled = enabled;

		if (null != m_footPanel) {
			m_footPanel.setButtonState(m_bLastAppEnabled, false);
		}

		if (null != m_menuPanel) {
			m_menuPanel.setEnabled(m_bLastAppEnabled);
		}

		return prev;
	}

	public boolean setAppEnabled(boolean enabled, boolean defaultButton)
	{
		boolean prev = m_bLastAppEnabled;

		m_bLastAppEnabled = enabled;

		if (null != m_footPanel) {
			m_footPanel.setButtonState(m_bLastAppEnabled, false, defaultButton);
		}

		if (null != m_menuPanel) {
			m_menuPanel.setEnabled(m_bLastAppEnabled);
		}

		return prev;
	}

	/**
	 * Returns the menu's own result, or true when no menu exists yet.
	 */
	public boolean setMenuEnabled(boolean enabled)
	{
		if (null != m_menuPanel) {
			return m_menuPanel.setEnabled(enabled);
		}

		return true;
	}

	public void setFooterEnabled(boolean enabled)
	{
		if (null != m_footPanel) {
			m_footPanel.setButtonState(enabled, false);
		}
	}

	public void setFooterEnabled(boolean enabled, boolean defaultButton)
	{
		if (null != m_footPanel) {
			m_footPanel.setButtonState(enabled, false, defaultButton);
		}
	}

	public int getEventCounter() {
		return m_EventQueue.getEventCount();
	}

	public void resetEventCounter() {
		m_EventQueue.resetEventCount();
	}

	public WSUserPrefs  getUserPreferences() {
		if (m_preferences == null) {
			m_preferences = new WSUserPrefs();
		}
		return m_preferences;
	}

	public WSAppPlugins  getPlugins() {
		return m_Plugins;
	}

	public void setQuickHelpContents(String helpText) {
		m_helpPanel.setHelp(helpText);
	}

	// look in the application's own resources first, then in the plugins
	public InputStream getResourceAsStream(String name) {
		InputStream retValue = WSMainApplet.class.getResourceAsStream(name);
		// Returns null when neither the applet's classes nor any plugin provides the resource.
		if (retValue != null) return retValue;
		return m_Plugins.getResourceAsStream(name);
	}

	/**
	 * Returns false only if the user declines; after a successful server request a logout is
	 * queued on the event thread, but true is returned even if the request failed.
	 */
	public boolean uninstallPlugin(String pluginName) {
		// display a message box asking if this is ok
		int which = JOptionPane.showConfirmDialog(WSMainFrame.getFrame(),
				                                  m_GStringTable.loadString("LOGOFF_QUESTION"),
				                                  m_GStringTable.loadString("UNINSTALL_PI_RESTART_TITLE"),
								 		          JOptionPane.YES_NO_OPTION);
		if (which != JOptionPane.YES_OPTION) {
			return false;
		}

		Object[][] arguments = {{"plugin", pluginName}};

		WSRequest req = getAdminRequest().reqGeneric("WSUninstallPlugin", arguments, null);

		if ((null != req) && (req.isSuccessful())) {
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run() {
					performLogout(false, false);
				}
			});
		}

		return true;
	}

	public String[] getLanguageCode(int type) {
		switch (type) {
			default:
			case ISO:
				return LANG_ISO_LIST;

			case WS :
				return LANG_WS_LIST;

			case LCID:
				return LANG_LCID_LIST;
		}
	}

	/**
	 * Unlisted locales return their own toString unchanged, e.g. "pt_BR".
	 */
	public String getLanguageCode(Locale locale, int type) {
		String lang = locale.toString();
		for (int i=0; i<LANG_ISO_LIST.length; i++) {
			if (LANG_ISO_LIST[i].equals(lang)) {
				switch (type) {
					default:
					case ISO:
						return (LANG_ISO_LIST[i]);

					case WS :
						return (LANG_WS_LIST[i]);

					case LCID:
						return (LANG_LCID_LIST[i]);
				}
			}
		}
		return lang;
	}

	/**
	 * Unlisted locales use index 0, the en_US entry.
	 */
	public int getLogonLanguageCodeIndex(Locale locale) {
		String lang = locale.toString();
		for (int i=0; i<LANG_ISO_LIST.length; i++) {
			if (LANG_ISO_LIST[i].equals(lang)) {
				return LOGON_LANG_IDX[i];
			}
		}
		return 0;
	}

	public void displayHelpPopup(String title, String text, boolean isContent) {
		m_helpPanel.displayPopup(title, text, isContent);
	}

	public void showDocument( String href )
	{
		try {
			JApplet appl = getApplet();
			AppletContext appc = appl.getAppletContext();
			// Inside a browser the URL opens in a new window; with no applet context the system
			// browser is used, and errors are only logged.
			if (null != appc) {
				appc.showDocument(new URL(href), "_blank");
			} else {
				// we are in application mode...  use a browser
				WSBrowserControl.displayURL(href);
			}
		} catch (Exception bex) {
	        System.out.println("WSMainTitle.showDocument exception "+bex.getMessage());
		}
    }

	public void enableAutomaticLogout(boolean enable)
	{
		getAdminRequest().enableAutomaticLogout(enable);
	}

}
