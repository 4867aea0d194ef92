package lanlevan;

import lanrafen.ShortcutResourceBundle;

/**
 * The Japanese Resource Bundle for the content used for the settings
 * panels in the Alert Settings Dialog Box
 */
public class Res_ja extends ShortcutResourceBundle {
    /**
     * Keys must match the other Res_* bundles. The marked letter sits in parentheses after the
     * Japanese text.
     */
    static final Object[][] contents = {
    {"use_Global", "以下から設定を継承する(&I):"},
    {"Cancel", "キャンセル"},
    {"Ok", "OK"},
    {"EditHeader", "ヘッダの編集(&H)"},
    {"EditFooter", "フッタの編集(&F)"},
    {"AlertSettingsSummaryText", "標準のポリシー アラート設定用のアラート設定"},
    {"AlertSettingsName", "アラート設定"},
    {"HeaderLabel", "アラートのヘッダ(&A):"},
    {"FooterLabel", "アラートのフッタ(&A):"},
    {"UseDefault", "デフォルトを使用(&D)"},
    {"AlertFileLabel", "アラート ファイル名(&N):"},
    };
    
    /**
     * Returns the shared static array, not a copy.
     */
    public Object[][] getContents() 
    { 
        return contents; 
    } 
}
