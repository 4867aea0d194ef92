package lanlevan;

import lanrafen.ShortcutResourceBundle;

/**
 * The Traditional Chinese Resource Bundle for the content used for the settings
 * panels in the Alert Settings Dialog Box
 */
public class Res_zh_TW extends ShortcutResourceBundle  {
    /**
     * Keys must match the other Res_* bundles and the keys that Settings returns.
     */
    static final Object[][] contents = {
    {"use_Global", "繼承設定自(&I):"},
    {"Cancel", "取消"},
    {"Ok", "確定"},
    {"EditHeader", "編輯標題(&H)"},
    {"EditFooter", "編輯頁尾(&F)"},
    {"AlertSettingsSummaryText", "標準原則警示組態的警示設定"},
    {"AlertSettingsName", "警示設定"},
    {"HeaderLabel", "警示頁首(&A):"},
    {"FooterLabel", "警示頁尾(&A):"},
    {"UseDefault", "使用預設值(&D)"},
    {"AlertFileLabel", "警示檔案名稱(&N):"},
    };
    
    /**
     * Returns the shared static array itself, not a copy.
     */
    public Object[][] getContents() 
    { 
        return contents; 
    } 
}
