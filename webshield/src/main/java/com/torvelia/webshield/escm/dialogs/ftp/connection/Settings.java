/*
 * Supplies the fixed strings, icon and dialog class for the FtpConnection settings page.
 * getDialogClass loads SettingsDialog by name once and caches it in a static field that every
 * instance shares.
 */
package com.torvelia.webshield.escm.dialogs.ftp.connection;

import com.torvelia.webshield.escm.WSAbstractSettings;

import javax.swing.ImageIcon;

import resources.Resources;

public class Settings extends WSAbstractSettings
{
	public Settings()
	{
		setIcon(new ImageIcon(Resources.getJarResourceFile("/com/torvelia/webshield/res/icons/tick.gif")));
	}

	public int getEnabledState()
	{
		return 2;
	}

	public String getSettingsString()
	{
		return "Settings";
	}


	public String getSettingsName()
	{
		return "FtpConnection";
	}

	public String getSettingsType()
	{
		return "FtpConnection";
	}

	public String getGlobalRefString()
	{
		return "RefGlobalSettings";
	}

	public String getDisplayNameResourceKey() {
		return "TITLE";
	}

	public String getSummaryTextResourceKey()
	{
		return "TITLE_SUMMARY";
	}

	/**
	 * A misspelled class name here only surfaces at run time, as a NoClassDefFoundError thrown
	 * from loadClass.
	 */
	public Class getDialogClass()
	{
		return (settingsDialogClass == null) ? (settingsDialogClass = loadClass("com.torvelia.webshield.escm.dialogs.ftp.connection.SettingsDialog")) : settingsDialogClass;
	}

	public String getPackageName()
	{
		return "com.torvelia.webshield.escm.dialogs.ftp.connection";
	}


// internal
	static Class settingsDialogClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error, so getDialogClass needs no
	 * throws clause.
	 */
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException x)
		{
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
