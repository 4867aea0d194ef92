/*
 * Describes the HTTP comfort page HTML settings page by returning fixed strings: the settings name
 * and type, the global reference name and the resource keys for its title and summary. It also
 * sets a tick icon loaded from the jar. The dialog that edits these settings is found by class
 * name through reflection and cached the first time it is requested.
 */
package com.torvelia.webshield.escm.dialogs.http.comfortpagehtml;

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

	public java.lang.String getSettingsName()
	{
	    return "HttpComfortPageHtml";
	}

	public java.lang.String getSettingsType()
	{
	    return "HttpComfortPageHtml";
	}

	public String getGlobalRefString()
    {
    	return "RefGlobalSettings";
    }

	public String getDisplayNameResourceKey()
	{
		return "TITLE";
	}
	public String getSummaryTextResourceKey()
	{
		return "TITLE_SUMMARY";
	}


    /**
     * Shared by every instance of this class, and null until getDialogClass first runs.
     */
    static Class settingsDialogClass;

    public Class getDialogClass()
    {
        if (settingsDialogClass == null)
        {
            settingsDialogClass = classForName( "com.torvelia.webshield.escm.dialogs.http.comfortpagehtml.SettingsDialog" );
        }

        return settingsDialogClass;
    }

    public   String getPackageName()
    {
        return "com.torvelia.webshield.escm.dialogs.http.comfortpagehtml";
    }

    /**
     * Converts the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so a
     * missing dialog class surfaces as an Error without a throws clause.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
