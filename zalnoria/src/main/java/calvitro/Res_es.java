package calvitro;

import lanrafen.ShortcutResourceBundle;

/**
 * The cross platform abstract resource bundle for Wizard.java.
 *
 * <P>This class is used by the Wizard class. It is not designed to be used by other classes.</P>
 */
public class Res_es extends ShortcutResourceBundle {
    static final Object[][] contents = new String[][]
        {
        {"next__", "&Siguiente >"},
        {"__previous", "< &Anterior"},
        {"page_n_of_m","P\u00e1gina {0} de {1}"},
        {"buttonCancel_Text", "Cancelar"},
        {"buttonFinish_Text", "&Finalizar"},
        {"cancelWizard_Title", "Confirmar cancelaci\u00f3n"},
        {"cancelWizard_Text", "\u00bfEst\u00e1 seguro de que desea cancelar los cambios?"}
        };

    public Res_es(){
    }

    public Object[][] getContents(){
        return Res_es.contents;
    }
}
