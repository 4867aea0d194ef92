package lanlevan;

import lanrafen.ShortcutResourceBundle;

/**
 * The Simplified Chinese Resource Bundle for the content used for the settings
 * panels in the Alert Settings Dialog Box
 */
public class Res_zh_CN extends ShortcutResourceBundle {
    /**
     * Keys must match the other Res_* bundles and the keys that Settings returns.
     */
    static final Object[][] contents = {
    {"use_Global", "继承设置自(&I):"},
    {"Cancel", "取消"},
    {"Ok", "确定"},
    {"EditHeader", "编辑页眉(&H)"},
    {"EditFooter", "编辑页脚(&F)"},
    {"AlertSettingsSummaryText", "配置标准策略警报的警报设置"},
    {"AlertSettingsName", "警报设置"},
    {"HeaderLabel", "警报页眉(&A):"},
    {"FooterLabel", "警报页脚(&A):"},
    {"UseDefault", "使用默认值(&D)"},
    {"AlertFileLabel", "警报文件名(&N):"},
    };
    
    /**
     * Returns the shared static array itself, not a copy.
     */
    public Object[][] getContents() 
    { 
        return contents; 
    } 
}
