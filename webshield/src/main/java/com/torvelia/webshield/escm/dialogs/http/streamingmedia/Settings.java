/*
 * Gives WSAbstractSettings the HttpStreamingMedia settings entry as constant strings for name,
 * type, global reference and resource keys, along with a tick icon. The SettingsDialog of this
 * package is loaded by name the first time getDialogClass runs and held in a static field, so
 * later calls on any instance reuse it.
 */
package com.torvelia.webshield.escm.dialogs.http.streamingmedia;

import com.torvelia.webshield.escm.WSAbstractSettings;

import javax.swing.ImageIcon;

import resources.Resources;

public class Settings extends WSAbstractSettings {

    public Settings() {
        setIcon(new ImageIcon(Resources.getJarResourceFile("/com/torvelia/webshield/res/icons/tick.gif")));
    }


    public int getEnabledState() {
        return 2;
    }


    public String getSettingsString() {
        return "Settings";
    }


    /**
     * Same value as getSettingsType returns.
     */
    public String getSettingsName() {
        return "HttpStreamingMedia";
    }


    public String getSettingsType() {
        return "HttpStreamingMedia";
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
     * Holds the dialog class for every instance; filled lazily by getDialogClass.
     */
    static Class settingsDialogClass;


    // Loads the dialog class on first use and caches it
    public Class getDialogClass() {
        // Reads the static field once into a local for the null test and the else return.
        Class settingsDialog = settingsDialogClass;
        if (settingsDialog == null) {
            settingsDialogClass = classForName("com.torvelia.webshield.escm.dialogs.http.streamingmedia.SettingsDialog");

            return settingsDialogClass;
        } else
            return settingsDialog;
    }


    public String getPackageName() {
        return "com.torvelia.webshield.escm.dialogs.http.streamingmedia";
    }


    static Class classForName(String name) {
        Class clas;
        try {
            clas = Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // Wraps the lookup failure as an Error so getDialogClass needs no throws clause.
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return clas;
    }


}
