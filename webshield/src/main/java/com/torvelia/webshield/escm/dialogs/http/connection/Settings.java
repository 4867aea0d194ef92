package com.torvelia.webshield.escm.dialogs.http.connection;

import com.torvelia.webshield.escm.WSAbstractSettings;

import javax.swing.ImageIcon;

import resources.Resources;

/**
 * Settings entry for the HttpConnection block. It supplies the names and resource keys used for it
 * and the dialog class that edits it.
 */
public class Settings extends WSAbstractSettings
{
	/**
	 * Constructor for a Settings object
	 */
	public Settings()
	{
		super();
		// Set an icon
		setIcon(  new ImageIcon(Resources.getJarResourceFile("/com/torvelia/webshield/res/icons/tick.gif"))  );
	}
	/**
	 * Returns the enabled state for this settings dialog
	 * @return enabled state for this settings dialog
	 */
	public int getEnabledState()
	{
		return 2;
	}
	/**
	 * Returns the settings string for the xml
	 * @return settings string for xml
	 */
	public String getSettingsString()
	{
		return "Settings";
	}
	/**
	 * Returns the settings name for the xml
	 * @return settings name for xml
	 */
	public String getSettingsName()
	{
		return "HttpConnection";
	}	
	/**
	 * Returns the settings type for the xml
	 * @return settings type for xml
	 */
	public String getSettingsType()
	{
		return "HttpConnection";
	}
	/**
	 * Returns the global settings string for the xml
	 * @return global settings string for xml
	 */
	public String getGlobalRefString()
	{
		return "RefGlobalSettings";
	}
	/**
	 * Returns the display name string for the dialog title
	 * @return display name string for dialog title
	 */
	public String getDisplayNameResourceKey()
	{
		return "TITLE";
	}
	/**
	 * Returns the summary name string for dialog
	 * @return summary name string for dialog
	 */
	public String getSummaryTextResourceKey()
	{
		return "TITLE_SUMMARY";
	}
	
	// Static cache of the SettingsDialog class
	static Class settingsDialogClass;
	
	/**
	 * Returns the class of the dialog
	 * @return class of dialog
	 */
	public Class getDialogClass()
	{
		// The class is looked up by name on the first call and kept in the static field, which
		// every instance shares. The string must name this package's SettingsDialog, or the call
		// throws NoClassDefFoundError.
		if(settingsDialogClass==null) settingsDialogClass=classForName("com.torvelia.webshield.escm.dialogs.http.connection.SettingsDialog");
		
		return settingsDialogClass;
	}
	/**
	 * Returns the specific package, the settings dialog resides in
	 * @return fully qualified package name
	 */
	public String getPackageName()
	{
		return "com.torvelia.webshield.escm.dialogs.http.connection";
	}
	/**
	 * Class forName helper
	 * @param typeName name of class to find
	 * @return Class found
	 */
	static Class classForName(String typeName)
	{
		// Turns the checked ClassNotFoundException into an Error, so callers need no throws
		// clause. Only the message is carried over, not the cause.
		try
		{
			return Class.forName(typeName);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
