package calvitro;

import lanrafen.ShortcutResourceBundle;

/**
 * The cross platform abstract resource bundle for Wizard.java.
 *
 * <P>This class is used by the Wizard class. It is not designed to be used by other classes.</P>
 */
public class Res_zh_CN extends ShortcutResourceBundle {
    /**
     * getBundle chooses this class for the zh_CN locale, such as Locale.SIMPLIFIED_CHINESE. The
     * literal Chinese text needs a matching source encoding at compile time.
     */
    static final Object[][] contents = new String[][]
        {
        {"next__", "下一步(&N) >"},
        {"__previous", "< 上一步(&P)"},
        {"page_n_of_m","第 {0} 页，共 {1} 页"},
        {"buttonCancel_Text", "取消"},
        {"buttonFinish_Text", "完成(&F)"},
        {"cancelWizard_Title", "确认取消"},
        {"cancelWizard_Text", "是否确定要取消所作的更改？"}
        };

    public Res_zh_CN(){
    }

    public Object[][] getContents(){
        return Res_zh_CN.contents;
    }
}
