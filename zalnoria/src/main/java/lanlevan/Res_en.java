package lanlevan;

import lanrafen.ShortcutResourceBundle;

/**
 * The English Resource Bundle for the content used for the settings
 * panels in the Alert Settings Dialog Box
 */
public class Res_en extends ShortcutResourceBundle {
    /**
     * Keys must match the other Res_* bundles and those returned by Settings. The trailing space
     * in use_Global is part of the value.
     */
    static final Object[][] contents = {
    {"use_Global", "&Inherit settings from: "},
    {"Cancel", "Cancel"},
    {"Ok", "OK"},
    {"EditHeader", "Edit &Header"},
    {"EditFooter", "Edit &Footer"},
    {"AlertSettingsSummaryText", "Alert settings for the configuration of standard policy alerts"},
    {"AlertSettingsName", "Alert Settings"},
    {"HeaderLabel", "&Alert Header:"},
    {"FooterLabel", "&Alert Footer:"},
    {"UseDefault", "Use &default"},
    {"AlertFileLabel", "Alert file&name:"},
    };
    
    /**
     * Returns the static array itself, so every caller shares one instance.
     */
    public Object[][] getContents() 
    { 
        return contents; 
    } 
}
