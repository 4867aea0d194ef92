package calvitro;

import lanrafen.ShortcutResourceBundle;

/**
 * The cross platform abstract resource bundle for Wizard.java.
 *
 * <P>This class is used by the Wizard class. It is not designed to be used by other classes.</P>
 */
public class Res_ja extends ShortcutResourceBundle {
    static final Object[][] contents = new String[][]
        {
        {"next__", "次へ(&N) >"},
        {"__previous", "< 前へ(&P)"},
        {"page_n_of_m", "{0} / {1} ページ"},
        {"buttonCancel_Text", "キャンセル"},
        {"buttonFinish_Text", "完了(&F)"},
        {"cancelWizard_Title", "キャンセルの確認"},
        {"cancelWizard_Text", "変更をキャンセルしますか？"}
        };

    public Res_ja(){
    }

    public Object[][] getContents(){
        return Res_ja.contents;
    }
}
