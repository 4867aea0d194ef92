package calvitro;

import lanrafen.ShortcutResourceBundle;

/**
 * The cross platform abstract resource bundle for Wizard.java.
 *
 * <P>This class is used by the Wizard class. It is not designed to be used by other classes.</P>
 */
public class Res_ko extends ShortcutResourceBundle {
    /**
     * Here {1} comes before {0}. Numbered placeholders allow this while the arguments keep their
     * order: {0} is the current page number, {1} the page count.
     */
    static final Object[][] contents = new String[][]
        {
        {"next__", "다음(&N) >"},
        {"__previous", "< 이전(&P)"},
        {"page_n_of_m","{1} 중 {0} 페이지"},
        {"buttonCancel_Text", "취소"},
        {"buttonFinish_Text", "마침(&F)"},
        {"cancelWizard_Title", "취소 확인"},
        {"cancelWizard_Text", "변경 사항을 취소하시겠습니까?"}
        };

    public Res_ko(){
    }

    public Object[][] getContents(){
        return Res_ko.contents;
    }
}
