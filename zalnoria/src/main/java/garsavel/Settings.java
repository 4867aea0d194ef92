/*
 * Describes the scanner settings entry to the settings framework it extends. It gives the help id,
 * the resource keys for its name and summary (looked up in the garsavel bundles), its settings
 * names and type, and its icon, which is loaded in the constructor. The dialog class is found by
 * name on first request and cached in a static field.
 */
package garsavel;

import interfaces.IHelpInterface;

import javax.swing.ImageIcon;

import lanrafen.settings.AbstractSettings;

import resources.Resources;

public class Settings extends AbstractSettings implements IHelpInterface {

    @Override
    public String getHelpId() {
        return "POLICYSTATEMENT/SCANNERSETTINGS";
    }

    @Override
    public String getSummaryTextResourceKey() {
        // Both this key and the display name key below have entries in Res_zh_TW.
        return "ScannerSettingsSummaryText";
    }

    @Override
    public String getDisplayNameResourceKey() {
        return "Scan_Settings";
    }

    @Override
    public String getPackageName() {
        return "garsavel";
    }

    static Class settingsDialogClass;

    @Override
    public Class getDialogClass() {
        if (settingsDialogClass == null) {
            // Loading by name keeps a compile-time reference to the dialog class out of this
            // class. If the class is absent, the NoClassDefFoundError from loadClass reaches the
            // caller.
            settingsDialogClass = loadClass("garsavel.SettingsDialog");
        }
        return settingsDialogClass;
    }

    @Override
    public String getSettingsString() {
        return "FormatSettings";
    }

    @Override
    public String getSettingsName() {
        return "Scanner Settings";
    }

    @Override
    public String getSettingsType() {
        return "NAIScanPolicy";
    }

    @Override
    public String getGlobalRefString() {
        return "RefGlobalFormatSettings";
    }

    public Settings() {
        setIcon(new ImageIcon(Resources.getJarResourceFile("garsavel/SettingsScanners.gif")));
    }

    public int getEnabledState() {
        return STATE_NOT_RELEVANT;
    }

	// Loads a class by name, turning a missing class into a NoClassDefFoundError
	static Class loadClass(String s) {
	    try {
	        return Class.forName(s);
	    }
	    catch (ClassNotFoundException classnotfoundexception) {
	        // Turns the checked exception into an Error so getDialogClass needs no throws clause.
	        // Only the message of the original exception is kept.
	        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	    }
	}
	

}
