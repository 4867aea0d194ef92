package calvitro;

import lanrafen.ShortcutResourceBundle;

/**
 * The cross platform abstract resource bundle for Wizard.java.
 *
 * <P>This class is used by the Wizard class. It is not designed to be used by other classes.</P>
 */
public class Res_zh_TW extends ShortcutResourceBundle {
    /**
     * getBundle chooses this class for zh_TW, such as Locale.TRADITIONAL_CHINESE. A plain zh
     * locale does not match this suffix.
     */
    static final Object[][] contents = new String[][]
        {
        {"next__", "下一步(&N)>"},
        {"__previous", "< 上一步(&P)"},
        {"page_n_of_m","第{0}頁，共{1}頁"},
        {"buttonCancel_Text", "取消"},
        {"buttonFinish_Text", "完成(&F)"},
        {"cancelWizard_Title", "確認取消"},
        {"cancelWizard_Text", "您確定要取消您的變更嗎？"}
        };

    public Res_zh_TW(){
    }

    public Object[][] getContents(){
        return Res_zh_TW.contents;
    }
}
