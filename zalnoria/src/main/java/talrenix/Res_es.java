/*
 * Supplies Spanish interface text as a static table of key/value rows that getContents returns
 * unchanged. The keys are the same as in the other Res_ files and appear in the same order. Only
 * the values differ. Some values keep the source wording: "Error" maps to "Error". Spacing also
 * varies between entries. "AlertLabel" ends with a space after the colon, while "TimeLabel" and
 * "ActionLabel" do not, and callers receive each string exactly as stored. The array is created
 * once per class load and shared by all instances.
 */
package talrenix;

import lanrafen.ShortcutResourceBundle;

/**
 * This class provides a localized set of resources for Spanish.
 */
public class Res_es extends ShortcutResourceBundle {
    /**
     * The localized key/value pairs.
     */
    static final Object[][] contents = new String[][] { { "OK", "Aceptar" }, { "Cancel", "Cancelar" }, { "Inherit_from_the",
                    "Heredar de Configuración global en lugar de usar una copia local de" },
                    { "these_settings", "estos parámetros" }, { "Use_Global", "Usar global" }, { "Error", "Error" }, { "NoItem", "No se ha seleccionado ningún elemento" },
                    { "AvailableSettings", "Parámetros &disponibles:" }, { "AV", "Configuración antivirus" }, { "AS", "Configuración antispam" },
                    { "FF", "Opciones de filtro de archivos" }, { "MF", "Opciones de filtro según tamaño de mensaje" },
                    { "SameTime", "Ya hay un elemento con este intervalo de tiempo" },
                    { "SameRule", "No se pueden incluir en la misma sentencia de directivas una regla y el grupo al que pertenece." },
                    { "ItemApplies", "**SUSTITUIDO POR Hora**" }, { "TimeLabel", "Hora:" }, { "ActionLabel", "Acción:" }, { "AllTheTime", "Todo el tiempo" },
                    { "FileInfected", "Cuando un archivo está infectado:" }, { "FileTriggered", "Cuando se activa la regla:" }, { "FileCleaned", "Cuando se haya limpiado un archivo:" },
                    { "FileReplaced", "Cuando se haya sustituido un archivo:" }, { "AttemptClean", "Intentar &limpieza" }, { "InfectedAction", "&Acción en caso de infección:" },
                    { "CleanAction", "Acción &tras la limpieza:" }, { "AttemptClean2", "&Intentar limpiar" }, { "CleanFail", "Si falla la limpieza:" },
                    { "TakeTheFollowingAction", "Realizar la acción &siguiente:" }, { "CleanFail2", "Si no se puede limpiar, &realizar la acción siguiente:" },
                    { "On_infection", "Cuando se encuentre un virus:" }, { "On_trigger", "Cuando se &active una regla:" }, { "On_cleaning", "Cuando se haya limpiado un archivo:" },
                    { "Properties", "&Propiedades:" }, { "AddSettings", "Agregar configuración" }, { "RuleGroup", "Un conjunto de reglas de contenido" },
                    { "NameNotFound", "No se ha encontrado el nombre" }, { "AndAlso", "&Y también:" }, { "ModifySettings", "Editar configuración" },
                    { "Information", "Información" },
                    { "TooManyItems", "No debe haber más de 1000 elementos en una directiva, anule la selección de algunos elementos" },
                    { "SameRuleGlobal", "Este elemento ya existe en la directiva" }, { "AlertLabel", "Alerta: " },
                    { "StandardReplacement", "Texto de sustitución para análisis de contenido" }, { "UniqueReplacement", "Personalizado" },
                    { "NotApplicable", "No aplicable" } };

    /**
     * Returns the contents of this ResourceBundle.
     * 
     * @return the contents
     */
    public Object[][] getContents() {
        // Returns the same static array on every call, not a copy. Any assignment into a row by a
        // caller changes the Spanish text for everyone using this class afterwards. The element
        // type is String at runtime, so storing a non-String value throws ArrayStoreException.
        return contents;
    }

}
