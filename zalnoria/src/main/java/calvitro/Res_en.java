package calvitro;

import lanrafen.ShortcutResourceBundle;

/**
 * The cross platform abstract resource bundle for Wizard.java.
 *
 * <P>This class is used by the Wizard class. It is not designed to be used by other classes.</P>
 */
public class Res_en extends ShortcutResourceBundle {
    /**
     * Chosen by ResourceBundle.getBundle for English locales. For the second of five pages,
     * page_n_of_m becomes "Page 2 of 5".
     */
    static final Object[][] contents = new String[][]
        {
        {"next__", "&Next >"},
        {"__previous", "< &Previous"},
        {"page_n_of_m","Page {0} of {1}"},
        {"buttonCancel_Text", "Cancel"},
        {"buttonFinish_Text", "&Finish"},
        {"cancelWizard_Title", "Confirm Cancel"},
        {"cancelWizard_Text", "Are you sure you want to cancel your changes?"}
        };

    public Res_en(){
    }

    public Object[][] getContents(){
        return Res_en.contents;
    }
}
