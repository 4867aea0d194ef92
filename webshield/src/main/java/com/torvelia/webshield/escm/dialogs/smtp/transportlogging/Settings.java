/*
 * Describes the SMTP transport logging settings entry to the WSAbstractSettings base with fixed
 * values: settings name and type (both SmtpTransportLogging), resource keys, a tick icon and the
 * dialog class to open. The dialog class is loaded by name the first time it is asked for and then
 * cached in a static field that every instance shares.
 */
package com.torvelia.webshield.escm.dialogs.smtp.transportlogging;

import com.torvelia.webshield.escm.WSAbstractSettings;

import javax.swing.ImageIcon;

import resources.Resources;

public class Settings extends WSAbstractSettings
{
	/**
	 * Static cache for the dialog class; it stays null until the first getDialogClass call.
	 */
	private static Class settingsDialogClass = null;
    public Settings()
    {
        super();
        // The icon is loaded from a jar resource path once, when the object is built.
        setIcon(new ImageIcon(Resources.getJarResourceFile("/com/torvelia/webshield/res/icons/tick.gif")));
    }	
	
	public int getEnabledState()
	{
		// Fixed value for every instance; nothing else in this class reads or changes it.
		return 2;
	}
      
    public String getSettingsString()
    {
        return "Settings";
    }    
    
	public String getSettingsName()
	{
		return "SmtpTransportLogging";
	}    
	
	public String getSettingsType()
	{
		return "SmtpTransportLogging";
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
	
    public Class getDialogClass()
    {
        // Lazy lookup: the first call loads SettingsDialog by name and stores it, and later calls
        // return the stored Class.
        return (settingsDialogClass == null ? (settingsDialogClass = classForName("com.torvelia.webshield.escm.dialogs.smtp.transportlogging.SettingsDialog")) : settingsDialogClass);
    }
    
    public String getPackageName()
    {
    	return "com.torvelia.webshield.escm.dialogs.smtp.transportlogging";
    } 
	   
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
     * getDialogClass needs no throws clause.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    } 	 
}
