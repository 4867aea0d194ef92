package lanlevan;

import lanrafen.ShortcutResourceBundle;

/**
 * The German Resource Bundle for the content used for the settings
 * panels in the Alert Settings Dialog Box
 */
public class Res_de extends ShortcutResourceBundle {
    /**
     * Every key here must match the other Res_* bundles and the keys returned by Settings, such as
     * AlertSettingsSummaryText and AlertSettingsName.
     */
    static final Object[][] contents = {
    {"use_Global", "&Einstellungen erben von:"},
    {"Cancel", "Abbrechen"},
    {"Ok", "OK"},
    {"EditHeader", "&Header bearbeiten"},
    {"EditFooter", "&Fußzeile bearbeiten"},
    {"AlertSettingsSummaryText", "Warnungseinstellungen für die Konfiguration von Standard-Richtlinienwarnungen"},
    {"AlertSettingsName", "Warnungseinstellungen"},
    {"HeaderLabel", "W&arnungs-Header:"},
    {"FooterLabel", "Wa&rnungs-Fußzeile:"},
    {"UseDefault", "Stan&dard verwenden"},
    {"AlertFileLabel", "Warnungs-Datei&name:"},
    };
    
    /**
     * Returns the shared static array itself, not a copy.
     */
    public Object[][] getContents() 
    { 
        return contents; 
    } 
}
