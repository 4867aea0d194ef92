/*
 * Supplies the Spanish dialog texts: contents is one static table of {key, text} rows, and
 * getContents returns that same array on every call. The texts keep each '&' as written, break
 * lines with '\n' inside the strings, and hold accented letters and '¿' as plain characters, so
 * the file must be compiled with a source encoding that keeps them.
 */
package lanrafen;

/**
 * Spanish texts for the lanrafen dialogs as key/value rows. The keys match those in Res_de,
 * Res_en and Res_fr, so renaming a key here without doing the same in the other three files leaves
 * the languages out of step.
 */
public class Res_es extends ShortcutResourceBundle
{
    /**
     * Built as String[][] though typed Object[][], so storing anything but a String into a row
     * later throws ArrayStoreException. The day keys Sunday to Saturday carry a '&' while the
     * NoShort keys give the same word without it, for example Miér&coles and Miércoles;
     * hour24_TextNS likewise drops the '&' of hour24_Text. Some keys share a text: buttonNone_Text
     * and buttonNone_Text2 are both &Borrar, and labelTimeName_Text and labelName_Text are both
     * &Nombre:. Multi-line texts are joined with + from literals, which Java folds into one
     * constant string, and the comma after the last row is legal and adds no row.
     */
    static final Object[][] contents = new String[][]
    {
        {"buttonOK_Text", "Aceptar"},
        {"buttonCancel_Text", "Cancelar"},

        {"actions", "Acciones"},

        // Inhaltsfilterregeln
        {"appliesToAll_Text", "Aplicar a &todo"},
        {"appliesToSelected_Text", "Aplicar a &selección"},
        {"labelChooseApplies_Text", "&Formatos de archivo:"},
        {"labelSelectedApplies_Text", "La regla de contenido se aplicará a estos formatos:"},
        {"buttonAll_Text", "Seleccionar t&odo"},
        {"buttonNone_Text", "&Borrar"},
        {"buttonAll_Text2", "Seleccionar t&odos"},
        {"buttonNone_Text2", "&Borrar"},
        {"appliesTitle", "Formatos de archivo"},
        {"Switch_Text", "Ha elegido todos los formatos reconocidos.\n" +
                        "La opción \"Aplicar a todo\" incluye además formatos no reconocidos.\n" +
                        "¿Desea cambiar a \"Aplicar a todo\"?"},
        {"Switch_Title", "Cambiar a todo"},

        // Zeitliche Einschränkungen
        {"Sunday", "&Domingo"},
        {"Monday", "&Lunes"},
        {"Tuesday", "&Martes"},
        {"Wednesday", "Miér&coles"},
        {"Thursday", "J&ueves"},
        {"Friday", "&Viernes"},
        {"Saturday", "&Sábado"},
        {"Selected_days", "Días seleccionados:\n"},
        {"timeRangeTitleAdd", "Agregar hora"},
        {"timeRangeTitleEdit", "Editar hora"},
        {"labelTimeName_Text", "&Nombre:"},
        
        {"hour24_Text", "&24 horas"},
        {"hour24_TextNS", "24 horas"},
        {"hourSelected_Text", "&Horas seleccionadas"},
        {"labelStartTime_Text", "Hora de &inicio:"},
        {"labelEndTime_Text", "Hora de &finalización:"},

        {"TimeMod_Text", "Los cambios realizados afectarán a todas las directivas que utilizan las mimas limitaciones de hora.\n" +
        "¿Seguro que desea realizar estos cambios?"},
        {"TimeMod_Title", "Confirmar edición"},
        {"NameExists_Text", "Existe otra restricción horaria con el mismo nombre.\n" +
        "Debe elegir un nombre exclusivo para poder continuar."},
        {"NameExists_Title", "Elegir otro nombre"},
        {"timeAll_Text", "&Todo el tiempo"},
        {"timeSelected_Text", "Hora &seleccionada"},
        {"labelName_Text", "&Nombre:"},
        {"buttonRemove_Text", "&Eliminar"},
        {"buttonEdit_Text", "E&ditar"},
        {"buttonAdd_Text", "&Agregar"},
        {"labelSummary_Text", "Resumen:"},
        {"timePickerTitle", "Hora"},
        {"RefExists_Text", "Esta restricción horaria está activa en este momento.\n" +
                            "No puede eliminarse ahora."},
        {"RefExists_Title", "Fallo al eliminar"},
        
        {"SundayNoShort", "Domingo"},
        {"MondayNoShort", "Lunes"},
        {"TuesdayNoShort", "Martes"},
        {"WednesdayNoShort", "Miércoles"},
        {"ThursdayNoShort", "Jueves"},
        {"FridayNoShort", "Viernes"},
        {"SaturdayNoShort", "Sábado"},
        {"SelectDirectory", "Elegir directorio"},
        {"InvalidTimeRange","El intervalo de tiempo seleccionado no puede tener la misma\n" + 
                            "hora inicial y final. La hora final puede ser anterior a la \n" + 
                            "hora inicial si indica una hora del día siguiente."},
        {"EndBeforeStartTime", "La hora de inicio se refiere al día anterior a cada día seleccionado.\n"
                            + "La hora de finalización se refiere a cada día seleccionado.\n"
                            + "¿Es correcto el período de tiempo?"},
        {"ConfirmRangeTitle", "Confirmar intervalo de tiempo introducido"},
        {"OnlyASCII", "Este campo sólo admite valores ASCII"},
        {"OnlyASCIITitle", "Datos introducidos no válidos"},
    };

    /**
     * Gives out the Spanish key/text rows.
     */
    public Object[][] getContents()
    {
        // The shared static array is returned as is. final does not stop its rows from being
        // changed, so any caller that writes into it alters the table for everyone after.
        return contents;
    }
}
