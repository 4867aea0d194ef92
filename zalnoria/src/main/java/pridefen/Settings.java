/*
 * Describes the mail message settings module to the shared settings framework. It supplies fixed
 * identifiers for the module's name, type, XML element, help topic and resource keys, plus an icon
 * from the jar and the dialog class to open. The dialog class is loaded by name on first request
 * and cached in a static field shared by all instances.
 */
package pridefen;

import interfaces.IHelpInterface;

import javax.swing.ImageIcon;

import lanrafen.settings.AbstractSettings;

import resources.Resources;

// Settings for MIME mail messages
public class Settings extends AbstractSettings implements IHelpInterface
{
    static final String SETTINGS_NAME       = "Mail Messages";
    static final String SETTINGS_TYPE       = "MailMessage";
    /**
     * Null until getDialogClass first runs; it is filled once and reused afterwards.
     */
    static Class        settingsDialogClass;
    
    public Settings()
    {
        setIcon( new ImageIcon( Resources.getJarResourceFile("pridefen/SettingsMime.gif") ) );
    }
    
    public String getHelpId()
    {
        return "POLICYSTATEMENT/MIMESETTINGS";
    }
    
    public String getSettingsString()
    {
        return "FormatSettings";
    }
    
    public String getSettingsName()
    {
        return SETTINGS_NAME;
    }

    public String getSettingsType()
    {
        return SETTINGS_TYPE;
    }
    
    public String getGlobalRefString()
    {
        return "RefGlobalFormatSettings";
    }
    
    public String getSummaryTextResourceKey()
    {
        return "SettingsSummaryText";
    }

    public String getDisplayNameResourceKey()
    {
        return "SettingsName";
    }
    
    public String getPackageName()
    {
        return "pridefen";
    }

    public Class getDialogClass()
    {
        // Loads by name only when the cache is empty, so a second call returns the same Class
        // object without another lookup.
        return settingsDialogClass = settingsDialogClass == null ? loadClass( "pridefen.SettingsDialog" ) :
                                                                   settingsDialogClass;
    }
    
    public int getEnabledState()
    {
        return STATE_NOT_RELEVANT;
    }

    static Class loadClass( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            // Converts the checked lookup failure into an Error so callers need no throws clause,
            // and keeps the original message text.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
