/*
 * Describes the SMTP data-read settings page to the framework: a tick icon loaded in the
 * constructor, fixed name, type and resource-key strings, and its dialog class. That class is
 * resolved by name through reflection on the first request. The result is then cached in a static
 * field that every instance shares.
 */
package com.torvelia.webshield.escm.dialogs.smtp.dataread;

import com.torvelia.webshield.escm.WSAbstractSettings;

import javax.swing.ImageIcon;

import resources.Resources;

public class Settings extends WSAbstractSettings 
{
    static Class settingsDialogClass;

    public Settings()
    {
        final String strTickIcon = "/com/torvelia/webshield/res/icons/tick.gif";
        setIcon(new ImageIcon(Resources.getJarResourceFile(strTickIcon)));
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
        return "SmtpDataRead";
    }

    public String getSettingsType()
    {
        return "SmtpDataRead";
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
        // Loads the dialog class through loadClass only while the cached field is null, stores it
        // there, and from then on returns the stored class.
        return settingsDialogClass == null ? Settings.settingsDialogClass = loadClass("com.torvelia.webshield.escm.dialogs.smtp.dataread.SettingsDialog") : settingsDialogClass;
    }

    public String getPackageName()
    {
        return "com.torvelia.webshield.escm.dialogs.smtp.dataread";
    }

    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Converts the checked exception into an Error so callers need no handler; only the
            // message text is kept.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
