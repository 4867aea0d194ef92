/*
 * Supplies the Spanish texts for the rule-group and content-rule dialogs, menus, confirmations and
 * help pane, keyed by the same strings and in the same order as the English table in Res_en. The
 * class keeps one static table, built once at class initialisation, and returns it unchanged from
 * getContents; it holds no per-instance state. Only the text column is translated. The key column,
 * the HTML markup of the help pane and the numbers written in the messages have to stay aligned
 * with the other locale files, so that each key keeps a matching meaning across languages.
 */
package raldevik;

import lanrafen.ShortcutResourceBundle;

/**
 * The _es suffix follows java.util.ResourceBundle's locale-suffix naming. Everything beyond
 * getContents comes from ShortcutResourceBundle, so the Spanish bundle differs from its siblings
 * only in the strings it returns.
 */
public class Res_es extends ShortcutResourceBundle {
    /**
     * Holds a String[][] under an Object[][] type. Through array covariance a row accepts only
     * String values, and any other object stored in it throws ArrayStoreException at run time. The
     * final modifier pins only the array reference, not the rows.
     */
    static final Object[][] contents;

    static {
        // Rows are {key, translated text}. The & marker sits on a letter of the Spanish word
        // rather than being copied from English: "&nombre", "E&ditar", "&Y también:".
        // General.Delete gets "&Eliminar" even though the English text has no &. RuleGroupBegin
        // and RuleGroupEnd stay identical to English because they are markup. Accented letters
        // such as á, é, ñ and ¿ are written directly, so the source must be compiled with a
        // matching file encoding. The TooManyRules texts write 1000 without a separator.
        contents = new String[][]{
            {"buttonOK_Text", "Aceptar"},
            {"buttonCancel_Text", "Cancelar"},
            {"labelGroupName_Text", "Introduza el &nombre del grupo:"},
            {"TitleEdit", "Editar grupo de reglas"},
            {"TitleAdd", "Crear grupo de reglas"},
            {"labelSelect_Text", "Seleccionar grupos y reglas para exportar:"},
            {"TitleExport", "Seleccionar elementos para exportar"},
            {"RuleGroup.AddRule", "Crear regla de contenido"},
            {"RuleGroup.AddGroup", "Crear grupo de reglas"},
            {"RuleGroup.EditName", "Cambiar nombre de grupo de reglas"},
            {"RuleGroup.EditRule", "Editar regla de contenido"},
            {"RuleGroup.DeleteRule", "Eliminar regla de contenido"},
            {"RuleGroup.DeleteGroup", "Eliminar grupo de reglas"},
            {"RuleGroup.AssignRule", "Asignar reglas"},
            {"General.Cut", "Cortar"},
            {"General.Copy", "Copiar"},
            {"General.Paste", "Pegar"},
            {"General.Delete", "&Eliminar"},
            {"Properties", "E&ditar"},
            {"ColRule", "Nombre de la regla"},
            {"ColDesc", "Descripción"},
            {"RuleGroupBegin", "<HTML><BODY><FONT color=black>"},
            {"RuleGroupHTMLText", "<B>Grupo de reglas</B><P>Un grupo de reglas se compone de <B>reglas de contenido</B>. El panel superior muestra las reglas que contiene el grupo. Utilice los iconos de la barra de herramientas para crear, asignar, eliminar y editar reglas de contenido.<P>Para que las reglas tengan efecto, deben estar asignadas a una <B>directiva</B>. Cuando asigna una regla, puede especificar también la <B>acción</B> que se realizará.<P>Para asignar un grupo de reglas completo a una directiva rápidamente, arrastre el icono del grupo hacia arriba y suéltelo en el icono de la directiva.<P>Descripción de las columnas:<UI><LI><B>Nombre de la regla:</B>  El nombre de la regla. Cuando un elemento analizado coincide con una regla de contenido, los usuarios pueden ver este nombre en el mensaje que se utilice para sustituir el elemento.<LI><B>Descripción:</B> Los usuarios no ven esta descripción completa de la regla.</UI>"},
            {"RuleGroupEnd", "</FONT></BODY></HTML>"},
            {"NameExists_Text", "Existe otro grupo de reglas con el mismo nombre.\nDebe elegir un nombre exclusivo para poder continuar."},
            {"NameExists_Title", "Elegir otro nombre"},
            {"SelectRule_Text", "Debe seleccionar primero una regla de contenido."},
            {"SelectRule_Title", "Obligatorio seleccionar regla de contenido"},
            {"ChooseRule_Text", "Debe indicar primero una regla de contenido."},
            {"ChooseRule_Title", "Se necesita regla de contenido"},
            {"PasteNothing_Text", "No hay grupos de reglas ni reglas de contenido para pegar."},
            {"PasteNothing_Title", "Nada para pegar"},
            {"DeleteRule_1_Text", "¿Está seguro de que desea eliminar esta regla de contenido?"},
            {"DeleteRule_n_Text", "¿Está seguro de que desea eliminar estas reglas de contenido?"},
            {"DeleteRule_Title", "Confirmar eliminación de regla de contenido"},
            {"DeleteSomeRule_1_Text", "Algunas de las reglas de contenido seleccionadas se están utilizando y no pueden eliminarse.\n¿Desea eliminar la regla de contenido que no se está usando?"},
            {"DeleteSomeRule_n_Text", "Algunas de las reglas de contenido seleccionadas se están utilizando y no pueden eliminarse.\n¿Desea eliminar las reglas de contenido que no se están usando?"},
            {"DeleteSomeRule_Title", "Confirmar eliminación de regla de contenido"},
            {"DeleteNoRules_Text", "Las reglas de contenido seleccionadas se están utilizando y no pueden eliminarse."},
            {"DeleteNoRules_Title", "Reglas de contenido en uso"},
            {"CutSomeRules_Text", "Algunas de las reglas de contenido seleccionadas se están utilizando y no pueden eliminarse."},
            {"CutSomeRules_Title", "Reglas de contenido en uso"},
            {"CutInUse_Text", "Algunas de las reglas de contenido se están utilizando y deben restablecerse en un\ngrupo de reglas para evitar que se queden anuladas las directivas que las utilizan."},
            {"CutInUse_Title", "Reglas de contenido en uso"},
            {"DeleteGroup_Text", "¿Está seguro de que desea eliminar este grupo de reglas?"},
            {"DeleteGroup_Title", "Confirmar eliminación de grupo de reglas"},
            {"DeleteNoGroup_Text", "Se está utilizando este grupo de reglas o sus reglas de contenido, por lo tanto, no pueden eliminarse."},
            {"DeleteNoGroup_Title", "Grupo de reglas en uso"},
            {"InfectedTitle", "&Cuando se encuentra contenido prohibido, realizar la siguiente acción:"},
            {"AssignTitle", "Asignar grupo de reglas"},
            {"SelectActions", "Seleccionar acciones"},
            {"DuplicateRule", "No se han agregado algunas reglas/grupos porque\nhay un elemento duplicado en una directiva"},
            {"Information", "Información"},
            {"SelectedRules", "&Asignar sólo reglas seleccionadas"},
            {"EntireGroup", "Asignar grupo de reglas &completo"},
            {"SelectStatements", "A las siguientes &directivas:"},
            {"AndAlso", "&Y también:"},
            {"TooManyRules", "Demasiadas reglas para pegar.  No debe haber más de 1000 reglas por grupo."},
            {"TooManyRules2", "Hay demasiadas reglas en este grupo.  Reorganice sus grupos de forma que contengan un máximo de 1000 reglas."},
            {"TooManyRules3", "No se han agregado las reglas de contenido a las directivas debido a que probablemente se han superado los 1000 elementos de directivas permitidos."},
            {"NameInvalid_Text", "Este nombre de regla no es válido.\nDebe elegir un nuevo nombre para continuar."},
            {"NameInvalid_Title", "Elegir otro nombre"},
            {"SameRule", "No se pueden incluir en la misma sentencia de directivas una regla y el grupo al que pertenece."},
            {"AssignmentSummary", "Resumen de asignaciones:"},
            {"AssignedTo", "Asignado a"},
            {"Action", "Acción"},
            {"NoPoliciesSelected", "No se han seleccionado directivas."},
            {"AllContainedPolicies", ""},
            {"ConfirmAllSelected", "¿Desea seleccionar todas las directivas a partir de este nodo?"},
            {"ConfirmAllDeselected", "¿Desea anular la selección de todas las directivas a partir de este nodo?"},
            {"ConfirmSelection", "Confirmar selección"},
            {"ConfirmDeselection", "Confirmar anular selección"},
            {"Yes", "Sí"},
            {"YesToAll", "Sí a todo"},
            {"No", "No"},
            {"Global", "Global"},
            {"TakeAction", "Realizar la acción &siguiente:"}
        };
    }

    /**
     * Hands back the shared static table, not a copy. The same array reaches every caller and
     * every instance, so a write through it alters the Spanish texts for all later lookups.
     * Because the field is assigned in the static block, the table is complete before any instance
     * can call this, and the result is never null.
     */
    public Object[][]getContents() {
        return contents;
    }
}
