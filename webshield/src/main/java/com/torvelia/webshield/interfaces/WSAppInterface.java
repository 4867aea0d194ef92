/*
 * Declares the services the main application offers to its pages and plugins:
 * WSPanelInterface.initPanel and WSPluginInterface.initPlugin both receive an instance. The inline
 * comments group the methods into applet state, locale and codebase, configuration documents,
 * server connection and saving, page navigation, menu and footer enabling, preferences, plugins
 * and fonts. Both saveDocuments forms take a WSAdminRequest and a WSCallbackAdminRequest, so
 * callers pass the request and the callback together.
 */
package com.torvelia.webshield.interfaces;

import com.torvelia.webshield.WSAppPlugins;
import com.torvelia.webshield.WSUserPrefs;
import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSServerConnections;
import com.torvelia.webshield.common.utils.WSReportResources;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;

import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JApplet;

import org.w3c.dom.Document;

public interface WSAppInterface
{
	//Applet methods
	public boolean runningAsApplet();
	public boolean isInitialized();


	//Security methods
	public void setEulaAccepted();
	public boolean isEulaAccepted();

	//Output methods
	public boolean isLoggingOn();

	//Verifier methods
	public InputVerifier getVerifer();

	//Locale methods
	public void setGUILocale(Locale guilocale);
	public Locale getGUILocale();
	public boolean isAPACLocale();

	//Codebase methods
	public String getAPPCodeBase();
	public void setAPPCodeBase(String appcodebase);
	public String getGUICodeBase();
	public String getINITCodeBase();

	//Applet methods
	public JApplet getApplet();

	//Document methods
	public Hashtable getDocuments();
	/**
	 * Returns one DOM Document by name, while getDocuments returns the whole raw Hashtable, whose
	 * key and value types the signature leaves open.
	 */
	public Document getDocument(String name);
	public void backupAllDocuments();
	public void clearBackupDocuments();
	public void restoreBackupDocuments();
	public void updateDocuments(String name);
	/**
	 * Unlike restoreBackupDocuments, this form takes a File and returns a boolean result.
	 */
	public boolean restoreDocuments(File f);
	public void addConfiguration(String name, String text);
	public String getConfiguration(String name);

	//Connection methods
	public WSServerConnections getServerConnections();
	public WSAdminRequest getAdminRequest();
	/**
	 * This saveDocuments takes a boolean gui flag, and the overload further down takes an int
	 * validationMode in its place.
	 */
	public boolean saveDocuments(boolean background, boolean gui, WSAdminRequest admin,	WSCallbackAdminRequest callback);
	public boolean loadDocuments();

	//Strings
	public WSStringResources getGlobalStrings();
	public WSReportResources getReportingStrings();
	public Hashtable getWorkspace();

	//Handlers
	public boolean isPageValid();
	public void setQuickHelpPanelWidth(boolean wide);
	public void setQuickHelpContents(String text);
	public void savePageContents();
	/**
	 * Takes a panel object directly and returns nothing, while the string form below finds a page
	 * by name and menu and returns a boolean.
	 */
	public void setPageContents(WSPanelInterface panel, WSUIAccess uiAccess);
	public boolean setPageContents(String pagename, String currentMenu, WSUIAccess uiAccess);
	public Class getCurrentPageClass();
	public boolean setPageContentsAndSynchMenu(String pagename, String currentMenu, WSUIAccess uiAccess);
	public void setLogonContents();
	public boolean setMainContents();

	//User details
	public Vector getActiveSessions();
	public Hashtable getUserDetails();

	//Activity
	public WSProgressIndicator getProgressIndicator();
	public boolean setMenuEnabled(boolean enabled);
	public void setFooterEnabled(boolean enabled);
	/**
	 * The two-argument forms of setFooterEnabled and setAppEnabled add an isLogout flag to the
	 * plain enable switch.
	 */
	public void setFooterEnabled(boolean enabled, boolean isLogout);
	public boolean setAppEnabled(boolean enabled);
	public boolean setAppEnabled(boolean enabled, boolean isLogout);
	public int getEventCounter();
	public void resetEventCounter();
	public void performLogout(boolean dirty, boolean waitwincheck);

	//Preferences
	public WSUserPrefs getUserPreferences();

	//Plugins
	public WSAppPlugins getPlugins();
	public Component getCurrentPage();
	public Component getPrintablePage();
	public InputStream getResourceAsStream(String path);
	public boolean uninstallPlugin(String id);

	//Fonts
	public Font getFont(String fontname);
	public String getHtmlFont(String textfont);
	/**
	 * Two lookups share this name: one returns an array for an index, the other a single String
	 * for a locale and a component number.
	 */
	public String[] getLanguageCode(int index);
	public String getLanguageCode(Locale locale, int component);
	public int getLogonLanguageCodeIndex(Locale guiLocale);
	public void displayHelpPopup(String helpContext, String popupText, boolean inWebBrowser);
	public void showDocument(String url);
	public void enableAutomaticLogout(boolean enable);
	public boolean saveDocuments(boolean background, int validationMode, WSAdminRequest admin, WSCallbackAdminRequest callback);
	/**
	 * Declared without public, but interface methods are public anyway.
	 */
	void setDirtyLogoutFlag(boolean status);
}
