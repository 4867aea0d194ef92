/*
 * Provides the Spanish strings for the rule-group views as key/value rows that getContents
 * returns. Its keys and their order mirror the English, German and French bundles. Values are
 * either plain dialog text, text with {n} argument markers, or HTML for Swing components. One
 * value, exportedrules.xml, is a file name left untranslated.
 */
package seldano;

import lanrafen.ShortcutResourceBundle;

/**
 * Plugs into the base ShortcutResourceBundle only through getContents; the _es suffix matches
 * Java's bundle naming for the Spanish language.
 */
public class Res_es extends ShortcutResourceBundle
{
    /**
     * Declared as a String array behind an Object[][] type, so it may only ever hold String
     * values, and a non-String stored into it fails at run time. SummaryText, RuleGroupsBegin and
     * RuleGroupsEnd share the same grey-background HTML wrapper, so a colour change must be made
     * in all three and in the other bundles. TooManyRules expects two arguments, {0} and {1}.
     * shorttext is an HTML fragment without the leading HTML tag that makes Swing render markup,
     * so its B tags show as markup unless it is placed inside such a wrapper.
     */
    static final Object[][] contents = new String[][] {
        { "RuleSet.AddGroup",           "Crear grupo de reglas" },
        { "RuleSet.Export",             "Exportar" },
        { "RuleSet.Import",             "Importar" },

        { "General.Paste",              "Pegar" },

        { "SummaryText",                "<HTML><BODY bgcolor=#CCCCCC>" +
                                        "<FONT color=black><B>Grupos de reglas</B> contiene un conjunto de <B>reglas</B> "+
                                        "de contenido.  Estas reglas o grupos pueden aplicarse a las directivas; "+
                                        "para ello, se <B>arrastran</B> hasta la directiva correspondiente o se utiliza "+
                                        "la opción <B>Agregar configuración</B> de la barra de herramientas - "+
                                        "En este momento se pueden asignar también las <B>Acciones</B>."+
                                        "</FONT></BODY></HTML>"             },

        { "RuleGroupsBegin",            "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>"    },
        { "RuleGroupsHTMLText",         "<B>Grupos de reglas</B><P>"+
                                        "El nodo <B>Grupos de reglas</B> incluye todos los grupos de "+
                                        "<B>reglas de contenido</B>. Para mostrar todos los grupos de "+
                                        "reglas, pulse el símbolo '+'.<P> Para que tengan efecto, las "+
                                        "reglas deben asignarse a una <B>directiva</B>. Cuando asigna "+
                                        "una regla, puede especificar también la acción que se realizará."+
                                        "<P>Para asignar un grupo de reglas completo a una directiva "+
                                        "rápidamente, arrastre el icono del grupo hacia arriba y suéltelo en "+
                                        "el icono de la directiva."                      },
        { "RuleGroupsEnd",              "</FONT></BODY></HTML>"                    },

        { "PasteNothing_Text",          "No hay grupos de reglas que se puedan pegar." },
        { "PasteNothing_Title",         "Nada para pegar" },

        { "ExportChooser",              "Elegir archivo de exportación" },
        { "XML_Files",                  "Archivos XML" },
        { "Overwrite_Text",             "El archivo especificado ya existe. ¿Desea sobrescribirlo?" },
        { "Overwrite_Title",            "Confirmar sobrescribir" },
        { "ExportErr_Text",             "Error al escribir en el archivo de exportación:\n{0}" },
        { "ExportErr_Title",            "Error de escritura de archivo" },

        { "ImportChooser",              "Elegir archivo de importación" },
        { "NotFound_Text",              "El archivo especificado no existe." },
        { "NotFound_Title",             "No se ha encontrado el archivo" },
        { "ImportErr_Text",             "Error al leer el archivo de importación:\n{0}" },
        { "ImportErr_Title",            "Error de lectura de archivo" },
        { "ImportParseErr_Text",        "Error al analizar el archivo de importación:\n" +
                                        "Archivo: {0}\n" +
                                        "Línea: {1} Columna: {2}\n{3}" },
        { "ImportParseErr_Title",       "Error de análisis de archivo" },
        { "ImportNothing_Text",         "No hay grupos de reglas que se puedan importar." },
        { "ImportNothing_Title",        "No hay nada que importar" },
        { "ImportReplace_Text",         "Importar grupo de reglas: {0}\n" +
                                        "Grupo de reglas existente: {1}\n" +
                                        "Los grupos de reglas anteriores tienen el mismo ID y deben combinarse.\n" +
                                        "¿Desea sustituir las reglas existentes por las importadas?" },
        { "ImportReplace_Title",        "Sustituir reglas existentes" },
        { "AllYes",                     "Sí a todo" },
        { "AllNo",                      "No a todo" },
        { "Cancel",                     "Cancelar" },
        { "Yes",                        "Sí" },
        { "No",                         "No" },

        { "Information",                "Información" },
        { "TooManyRules",               "El total de {0} y {1} supera las 1000 reglas. Se va a ignorar este grupo." },

        { "shorttext",                  "Amplíe el nodo <B>Grupos de reglas</B> del árbol" +
                                        " y seleccione" +
                                        " un nodo de grupo de reglas para ver reglas de contenido" },
        { "exportedrules",              "exportedrules.xml" },
    };

    /**
     * Returns the same static array on each call; modifying an element through it would alter the
     * Spanish text for every caller.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
