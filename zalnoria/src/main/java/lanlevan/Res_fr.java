package lanlevan;

import lanrafen.ShortcutResourceBundle;

/**
 * The French Resource Bundle for the content used for the settings
 * panels in the Alert Settings Dialog Box
 */
public class Res_fr extends ShortcutResourceBundle  {
    static final Object[][] contents = {
    {"use_Global", "&Hériter les paramètres de :"},
    {"Cancel", "Annuler"},
    {"Ok", "OK"},
    {"EditHeader", "Modifier l'&en-tête"},
    {"EditFooter", "Modifier le &pied de page"},
    {"AlertSettingsSummaryText", "Paramètres d'alerte pour la configuration d'alertes de stratégie standard"},
    {"AlertSettingsName", "Paramètres d'alerte"},
    {"HeaderLabel", "En-tête d'&alerte :"},
    {"FooterLabel", "Pied de page d'&alerte :"},
    {"UseDefault", "Utiliser les valeurs par &défaut"},
    {"AlertFileLabel", "&Nom du fichier d'alerte\u00a0:"},
    };
    
    
    /**
     * Returns the shared static array itself, not a copy.
     */
    public Object[][] getContents() 
    { 
        return contents; 
    } 
}
