/*
 * Runs WSMainApplet as a desktop program, acting as its AppletStub so that parameters and the code
 * base come from the command line. main parses the options into static fields, builds the host,
 * which creates the applet, places the applet in a WSAppFrame sized to fit the screen, then calls
 * init, shows the frame and calls start. All state is static, so a second WSMainApp would replace
 * the applet the fields point to.
 */
package com.torvelia.webshield;

import jargs.gnu.CmdLineParser;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public
class WSMainApp extends Panel implements AppletStub {

	// default dimensions for parent container
	private static final int s_iWidth = 1100;
	private static final int s_iHeight = 800;

	// our default parameters
	private static String m_strMenu = "";
	private static String m_strInitMenu = "";
	private static String m_strCodebase = "";
	private static String m_strJarCheck = "";
	private static String m_strLocale = "";
	private static String m_strUsername = "";
	private static String m_strPassword = "";
	private static String m_strConnMode = "";
	private static String m_strScriptDir = null;

	private static boolean m_bActive = false;
	// our app, always the same
	private static WSMainApplet m_Applet = null;

	public static void main(String args[]) {

		CmdLineParser parser = new CmdLineParser();
		CmdLineParser.Option menu = parser.addStringOption('m', "menu");
		CmdLineParser.Option initmenu = parser.addStringOption('i', "initmenu");
		CmdLineParser.Option codebase = parser.addStringOption('a', "appliance_ip");
		CmdLineParser.Option jarcheck = parser.addStringOption('j', "jar_check");
		CmdLineParser.Option locale = parser.addStringOption('l', "locale");
		CmdLineParser.Option username = parser.addStringOption('u', "username");
		CmdLineParser.Option password = parser.addStringOption('p', "password");
		CmdLineParser.Option scriptdir = parser.addStringOption('s', "scripts");
		CmdLineParser.Option connmode = parser.addStringOption('c', "conn_mode");
		try {
			parser.parse(args);
		} catch (Exception e) {
			// A parse error is only printed; start-up continues and the defaults below fill any
			// option left unset.
			System.out.println("Command line arg exception " + e.getMessage());
		}

		// Must come before the frame is built, since this constructor creates the applet that
		// WSAppFrame and the close listener use.
		WSMainApp host = new WSMainApp();

		m_strMenu = (String)parser.getOptionValue(menu);
		if (null == m_strMenu)
			m_strMenu = "menu";
			
		m_strInitMenu = (String)parser.getOptionValue(initmenu);
		if (null == m_strInitMenu)
			m_strInitMenu = "init_menu";
			
		m_strCodebase = (String)parser.getOptionValue(codebase);
		if (null != m_strCodebase)
			m_strCodebase = "https://" + m_strCodebase;
		
		m_strJarCheck = (String)parser.getOptionValue(jarcheck);
		if (null == m_strJarCheck)
			m_strJarCheck = "yes";
		
		m_strLocale = (String)parser.getOptionValue(locale);
		if (null == m_strLocale)
			m_strLocale = "en_US"; 

		m_strUsername = (String)parser.getOptionValue(username);
		if (null == m_strUsername)
			m_strUsername = "";
			
		m_strPassword = (String)parser.getOptionValue(password);
		if (null == m_strPassword)
			m_strPassword = "";

		m_strConnMode = (String)parser.getOptionValue(connmode);
		if (null == m_strConnMode)
			m_strConnMode = "http";

		// Left null when not given, unlike the other options.
		m_strScriptDir = (String)parser.getOptionValue(scriptdir);

		WSAppFrame frame = new WSAppFrame(m_Applet);
		// Reached only after WSAppFrame lets the closing event through, that is once the user
		// confirmed or while the applet is logging on.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				m_bActive = false;
				m_Applet.stop();
				m_Applet.destroy();
				System.exit(0);
			}
		});

		Dimension screeData = Toolkit.getDefaultToolkit().getScreenSize();
		
		int iWidth = s_iWidth;
		// Shrinks to the screen less 40 pixels per axis: a 1024x768 screen gives 984 by 728.
		if (screeData.width < s_iWidth)
			iWidth = screeData.width - 40;

		int iHeight = s_iHeight;
		if (screeData.height < s_iHeight)
			iHeight = screeData.height - 40;

		m_Applet.setStub(host);
        m_Applet.setSize(iWidth, iHeight);
		frame.getContentPane().add(m_Applet);
		// pack sizes the frame to its preferred size, so the wanted size is applied again after
		// init.
		frame.pack();

		m_Applet.init();
		
		frame.setSize(iWidth, iHeight);
		frame.show();

		// Set before start so isActive already reports true while the applet starts.
		m_bActive = true;
		m_Applet.start();
	}

	public WSMainApp() {
		super();
		m_Applet = new WSMainApplet();
		m_Applet.m_bRunningAsApplet = false;
	}
	public boolean isActive() {
		return m_bActive;
	}

	// nothing to do here
	public void appletResize(int width, int height) {}

	// no applet context when running as an application
	public AppletContext getAppletContext() {
		return null;
	}

	/**
	 * AppletStub: codebase and parameters come from the command line
	 */
	public URL getCodeBase() {
		URL url = null;
		// Parsed on every call; an unparsable value prints a message and gives null.
		if (null != m_strCodebase) {
         try {
            url = new URL(m_strCodebase);
         } catch (Exception e) {
            System.out.println("Codebase is an illegal url " +
            e.getMessage());
         }
		}
		return url;
	}
	public URL getDocumentBase() {
		return null;
	}
	public String getParameter(String parm) {

		// Names compare ignoring case; an unknown name gives an empty string, while ScriptDir can
		// give null.
		if (parm.equalsIgnoreCase("Menu"))
			return m_strMenu;
		if (parm.equalsIgnoreCase("InitMenu"))
			return m_strInitMenu;
		if (parm.equalsIgnoreCase("JarCheck"))
			return m_strJarCheck;
		if (parm.equalsIgnoreCase("Locale"))
			return m_strLocale;
		if (parm.equalsIgnoreCase("Username"))
			return m_strUsername;
		if (parm.equalsIgnoreCase("Password"))
			return m_strPassword;
		if (parm.equalsIgnoreCase("ConnMode"))
			return m_strConnMode;
		if (parm.equalsIgnoreCase("ScriptDir"))
			return m_strScriptDir;
		return "";
	}
}
