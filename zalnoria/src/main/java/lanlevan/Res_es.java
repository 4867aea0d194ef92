package lanlevan;

import lanrafen.ShortcutResourceBundle;

/**
 * The Spanish Resource Bundle for the content used for the settings
 * panels in the Alert Settings Dialog Box
 */
public class Res_es extends ShortcutResourceBundle  {
    /**
     * Keys must stay the same as in the other Res_* bundles, including AlertSettingsSummaryText
     * and AlertSettingsName, which Settings asks for.
     */
    static final Object[][] contents = {
    {"use_Global", "&Heredar configuración de:"},
    {"Cancel", "Cancelar"},
    {"Ok", "Aceptar"},
    {"EditHeader", "Editar &encabezado"},
    {"EditFooter", "Editar p&ie de página"},
    {"AlertSettingsSummaryText", "Configuración de alertas para directivas estándar"},
    {"AlertSettingsName", "Configuración de alertas"},
    {"HeaderLabel", "&Encabezado de alerta:"},
    {"FooterLabel", "&Pie de alerta:"},
    {"UseDefault", "&Usar predeterminado"},
    {"AlertFileLabel", "&Nombre de archivo de alerta:"},
    };
    
    /**
     * Returns the shared static array, not a copy.
     */
    public Object[][] getContents() 
    { 
        return contents; 
    } 
}
