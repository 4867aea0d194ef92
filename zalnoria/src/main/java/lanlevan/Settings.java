/*
 * Describes the Alert Settings node to the AbstractSettings base through fixed names, resource
 * keys and a help id, and supplies the dialog class used for editing it. The summary and
 * display-name keys match entries in the Res_* bundles of the lanlevan package. The node reports
 * STATE_NOT_RELEVANT instead of an enabled state.
 */
package lanlevan;

import interfaces.IHelpInterface;

import javax.swing.ImageIcon;

import lanrafen.settings.AbstractSettings;

import resources.Resources;

public class Settings extends AbstractSettings implements IHelpInterface {
    static final String SETTINGS_NAME = "Alert Settings";
    static final String SETTINGS_TYPE = "Alerts";    
    static Class settingsDialogClass = null;
    
    public Settings() {
        setIcon (new ImageIcon(Resources.getJarResourceFile("lanlevan/SettingsAlert.gif" )));
    }

    public String getHelpId() {
        return "POLICYSTATEMENT/ALERTSETTINGS";
    }
    
    public String getSettingsString() {
        return "FormatSettings";
    }
    
    public String getSettingsName() {
        return SETTINGS_NAME;
    }
    
    public String getSettingsType() {
        return SETTINGS_TYPE;
    }
    
    public String getGlobalRefString() {
        return "RefGlobalFormatSettings";
    }
    
    public String getSummaryTextResourceKey() {
        return "AlertSettingsSummaryText";
    }
    
    public String getDisplayNameResourceKey() {
        return "AlertSettingsName";
    }
    
    public String getPackageName() {
            return "lanlevan";
    }
    
    /**
     * Loads lanlevan.SettingsDialog on the first call and caches it in a static field shared by
     * all instances.
     */
    public Class getDialogClass() {
        if (settingsDialogClass != null) {
            return settingsDialogClass;
        }
        else {
           settingsDialogClass = loadClass("lanlevan.SettingsDialog");
           return settingsDialogClass;

        }
    }
    
    public int getEnabledState() {
        return STATE_NOT_RELEVANT;
    }

    /**
     * A missing class surfaces as NoClassDefFoundError, an unchecked error, so callers need no try
     * block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
