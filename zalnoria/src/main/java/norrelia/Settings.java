/*
 * Describes the HTTP settings entry to the AbstractSettings framework by returning fixed
 * identifiers, resource keys and the package name norrelia, where the Res_ bundles live. The
 * constructor sets the icon from a jar resource. getDialogClass loads norrelia.SettingsDialog by
 * name on first use and keeps it in a static field that all instances share.
 */
package norrelia;

import interfaces.IHelpInterface;

import javax.swing.ImageIcon;

import lanrafen.settings.AbstractSettings;

import resources.Resources;

public class Settings extends AbstractSettings implements IHelpInterface
{
    static final String SETTINGS_NAME = "HTTP Settings";
    static final String SETTINGS_TYPE = "HTTPSettings";

    /**
     * Stays null until the first getDialogClass call succeeds, and a failed lookup leaves it null,
     * so the next call tries again.
     */
    private static Class dialogClass;

    public Settings()
    {
        setIcon( new ImageIcon( Resources.getJarResourceFile( "norrelia/SettingsHttp.gif" )));
    }

    // interface method
    public String getHelpId()
    {
        return "POLICYSTATEMENT/HTTPSETTINGS";
    }

    // abstract methods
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
        return "norrelia";
    }
    public Class getDialogClass()
    {
        // loaded lazily and cached
        if( dialogClass == null )
            dialogClass = classForName( "norrelia.SettingsDialog" );

        return dialogClass;
    }
    public int getEnabledState()
    {
        return STATE_NOT_RELEVANT;
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, which callers need not
     * declare or catch, and passes on the original exception's message.
     */
    static private Class classForName( String pName )
    {
        Class l_class = null;

        try
        {
            l_class = Class.forName( pName );
        }
        catch( ClassNotFoundException cnfe )
        {
            throw new NoClassDefFoundError( cnfe.getMessage() );
        }

        return l_class;
    }


}
