package calvitro;

import lanrafen.ShortcutResourceBundle;

/**
 * The cross platform abstract resource bundle for Wizard.java.
 *
 * <P>This class is used by the Wizard class. It is not designed to be used by other classes.</P>
 */
public class Res_fr extends ShortcutResourceBundle {
    static final Object[][] contents = new String[][]
        {
        {"next__", "&Suivant >"},
        {"__previous", "< &Pr\u00e9c\u00e9dent"},
        {"page_n_of_m","Page {0} sur {1}"},
        {"buttonCancel_Text", "Annuler"},
        {"buttonFinish_Text", "&Terminer"},
        {"cancelWizard_Title", "Confirmer l'annulation"},
        {"cancelWizard_Text", "Etes-vous s\u00fbr de vouloir annuler les modifications effectu\u00e9es ?"}
        };

  public Res_fr() {
    }

  public Object[][] getContents() {
        return Res_fr.contents;
    }
}
