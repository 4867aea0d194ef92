/*
 * Holds fixed descriptors for the transparent SMTP settings: the tick icon, enabled state 2, name
 * and type SmtpTransparent, the RefGlobalSettings reference, TITLE and TITLE_SUMMARY keys, and the
 * package name. The first successful getDialogClass call loads the dialog by name through
 * classForName, and every instance reuses that class afterwards.
 */
package com.torvelia.webshield.escm.dialogs.smtp.transparent;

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
        return "SmtpTransparent";
    }

    public String getSettingsType()
    {
        return "SmtpTransparent";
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

    // dialog class is resolved by name on first use and cached
    static Class settingsDialogClass;
    public Class getDialogClass()
    {
        // The string must name a class that can be loaded. Otherwise classForName throws and
        // nothing is cached.
        return (settingsDialogClass == null) ? settingsDialogClass = classForName("com.torvelia.webshield.escm.dialogs.smtp.transparent.SettingsDialog")
                                             : settingsDialogClass;
    }

    public String getPackageName()
    {
        return "com.torvelia.webshield.escm.dialogs.smtp.transparent";
    }

    // loads a class by name, as javac does for class literals
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Keeps the lookup's message while making the failure unchecked.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
