/*
 * Describes the Pop3Connection settings to WSAbstractSettings with constant name, type, reference
 * and resource-key strings and a tick icon loaded from the jar. getDialogClass finds this
 * package's SettingsDialog by name on its first call and caches the Class in a static field, which
 * later calls on any instance return directly.
 */
package com.torvelia.webshield.escm.dialogs.pop3.connection;

import com.torvelia.webshield.escm.WSAbstractSettings;

import javax.swing.ImageIcon;

import resources.Resources;

public class Settings extends WSAbstractSettings {

    public Settings() {
        setIcon(new ImageIcon(Resources.getJarResourceFile("/com/torvelia/webshield/res/icons/tick.gif")));
    }


    /**
     * Fixed at 2; nothing in this class changes it.
     */
    public int getEnabledState() {
        return 2;
    }


    public String getSettingsString() {
        return "Settings";
    }


    public String getSettingsName() {
        return "Pop3Connection";
    }


    public String getSettingsType() {
        return "Pop3Connection";
    }


    public String getGlobalRefString() {
        return "RefGlobalSettings";
    }


    public String getDisplayNameResourceKey() {
        return "TITLE";
    }


    public String getSummaryTextResourceKey() {
        return "TITLE_SUMMARY";
    }


    /**
     * A single cache for the class, not per instance.
     */
    static Class settingsDialogClass;


    // Loads the dialog class on first use and caches it
    public Class getDialogClass() {
        Class settingsDialog = settingsDialogClass;
        if (settingsDialog == null) {
            // Stored before the return, so the next call finds it non-null.
            settingsDialogClass = classForName("com.torvelia.webshield.escm.dialogs.pop3.connection.SettingsDialog");

            return settingsDialogClass;
        } else
            return settingsDialog;
    }


    public String getPackageName() {
        return "com.torvelia.webshield.escm.dialogs.pop3.connection";
    }


    static Class classForName(String name) {
        Class clas;
        try {
            clas = Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // Only the message survives the conversion to an Error.
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return clas;
    }


}
