package calvitro;

import lanrafen.ShortcutResourceBundle;

/**
 * The cross platform abstract resource bundle for Wizard.java.
 *
 * <P>This class is used by the Wizard class. It is not designed to be used by other classes.</P>
 */
public class Res_de extends ShortcutResourceBundle {
    /**
     * Keys must match those Wizard looks up. In page_n_of_m, {0} receives the current page number
     * and {1} the page count.
     */
    static final Object[][] contents = new String[][]
        {
        {"next__", "&Weiter >"},
        {"__previous", "< &Zurück"},
        {"page_n_of_m","Seite {0} von {1}"},
        {"buttonCancel_Text", "Abbrechen"},
        {"buttonFinish_Text", "&Fertig stellen"},
        {"cancelWizard_Title", "Abbrechen bestätigen"},
        {"cancelWizard_Text", "Sind Sie sicher, dass Sie Ihre Änderungen abbrechen wollen?"}
        };

    public Res_de(){
    }

    public Object[][] getContents(){
        return Res_de.contents;
    }
}
