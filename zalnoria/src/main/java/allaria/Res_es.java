/*
 * Supplies the Spanish display text for a file-filtering settings screen as a fixed table of
 * key/text pairs. The static contents array is built once when the class loads, and getContents
 * returns that same array each time it is called. The _es suffix follows the language-suffix
 * naming that java.util.ResourceBundle lookups use. Keys and their order match the English, German
 * and French tables in this package, so adding, renaming or removing a key means the same edit in
 * all four.
 */
package allaria;

import lanrafen.ShortcutResourceBundle;

/**
 * Adds nothing beyond getContents and the static table. All instances therefore share the same
 * Spanish strings, and creating one has no cost beyond the ShortcutResourceBundle constructor.
 */
public class Res_es extends ShortcutResourceBundle{

   /**
    * Each inner row is an English key followed by its Spanish text, and the key must be spelled
    * exactly as in the other tables. Some texts differ from what the key suggests: "OK" becomes
    * "Aceptar", "None" becomes "&Borrar" and "Name" is the heading above the rule list. In
    * ErrorNoSelection a space sits before the embedded '\n', so the first line ends with a
    * trailing blank. The '&' characters are part of the stored text and sit on letters chosen for
    * Spanish, such as "Sub&ir". The array's runtime type is String[][], so writing a non-String
    * element into it raises ArrayStoreException.
    */
   static final Object[][] contents = new String[][]
   {
      { "MIME_messages",                              "Mensajes MIME"},
      { "UUE_and_BASE64",                             "Archivos cifrados UUE y BASE64"},
      { "Rich_text_MS_TNEF",                          "Mensajes de texto con formato (MS-TNEF)"},
      { "HTML_content",                               "Contenido HTML"},
      { "Archive_Compressed",                         "Archivos comprimidos"},
      { "Windows_executables",                        "Ejecutables de Windows"},
      { "Documents",                                  "Documentos"},
      { "Spreadsheets",                               "Hojas de cálculo"},
      { "Databases",                                  "Bases de datos"},
      { "Images",                                     "Gráficos/Presentaciones"},
      { "Multimedia",                                 "Multimedia"},
      { "Unrecognised_formats",                       "Formatos no reconocidos"},
      { "Add",                                        "&Crear"},
      { "Remove",                                     "&Eliminar"},
      { "Error",                                      "Error"},
      { "MailMsg",                                    "Mensajes de correo electrónico"},
      { "Special",                                    "Otros formatos"},
      { "OK",                                         "Aceptar"},
      { "Cancel",                                     "Cancelar"},
      { "All",                                        "&Seleccionar todo"},
      { "None",                                       "&Borrar"},
      { "EnableFormat",                               "Activar reconocimiento de formato"},
      { "FileFilteringRules",                      "Filtrado de archivos"},
      { "FileFilteringSummary", "Los filtros de archivos se basan en el formato, nombre o tamaño de archivo y en sus acciones asociadas"},
      { "Enable", "&Activar filtrado de archivos"},
      {    "AlertText", "S&ustituir archivos prohibidos, por el siguiente texto (HTML):"},
      { "Modify",      "E&ditar"},
      { "MoveUp",      "Sub&ir"},
      { "MoveDown",      "&Bajar"},
      { "Preview",      "&Vista preliminar"},
      { "RuleName",      "&Nombre de la regla:"},
      { "Action",      "Acción"},
      { "FilenameExt", "C&uando el nombre de archivo es:"},
      { "IncludedFileFormats", "Cuando el f&ormato de archivo es:"},
      { "FileSize",       "Cuando el &tamaño de archivo es:"},
      { "IncludedFileFormats2", "Y cuando el &formato de archivo es:"},
      { "FileSize2", "Y cuando el tama&ño de archivo es:"},
      { "LessThan", "&Menor que"},
      { "GreaterThan", "&Mayor de"},
      { "Bytes", "&bytes"},
      { "PreviewReplacement", "Vista preliminar de texto sustitutivo"},
      { "Rule", "Regla"},
      { "Name","Reglas de filtrado de archivos:"},
      { "McAfeeVirusDefinitionFile", "Archivo de definiciones de virus de McAfee"},
      { "EnterFilenameFilter", "Introducir un filtro de nombre de archivo (por ejemplo, *.xxx o abc.* o abc.x??)"},
      { "NewFilenameFilter", "Crear filtro de nombre de archivo"},
      { "InvalidFilename", "Este no es un filtro de nombre de archivo válido, introduzca otro"},
      { "AlreadyExists", "Este filtro ya existe, introduzca otro"},
      { "NewRule", "Crear regla"},
      {"ModifyRule", "Editar regla"},
      {"And", "Y" },
      {"UseGlobal", "&Heredar configuración de:" },
      {"AllowedByDefault", "Acción predeterminada" },
      {"DefaultRuleActionLabel", "Cuan&do no se aplica ninguna regla de filtrado, realizar la siguiente acción:"},
      {"AndAlso", "&Y también:"},
      {"ActionLabel", "Cuand&o se aplica la regla, realizar la siguiente acción:"},
      {"InvalidRuleName", "Este nombre de regla no es válido, introduzca otro"},
      {"ConfirmDelete", "Confirmar eliminación" },
      {"AreYouSure", "¿Está seguro de que desea eliminar este filtro?" },
      {"KiloBytes", "KB" },
      {"MegaBytes", "MB" },
      {"AreYouSureFilenames", "¿Está seguro de que desea eliminar los elementos seleccionados?" },
      {"DuplicateRuleName", "Este nombre de regla está duplicado, introduzca otro" },
      {"EditFilenameFilter", "Editar filtro de nombre de archivo" },
      {"ErrorFileSize", "Error de intervalo de tamaño de archivo. Vuelva a introducir un valor comprendido en el intervalo 0-2047 MB."},
      {"ErrorNoSelection", "Esta regla está vacía en este momento. \nActive al menos una sección de la regla utilizando las casillas de verificación."},
      {"Time", "Hora"},
      {"AllTheTime", "Todo el tiempo"},
      {"Information", "Información"},
      {"TimeExists", "Ya hay opciones de filtrado de archivos con esta restricción horaria"},
      {"LabelForActionSettings", "Con&figuración de acciones:"},
      {"WhenNoRuleApplies", "Cuando no se aplica ninguna regla de filtrado de archivos"},
      {"GeneralText", "Formatos de texto general"},
      {"AlertLabel", "Alerta:"},
      {"DefaultReplacement", "Predeterminada"},
      {"CustomisedReplacement", "Personalizado"},
      {"NotApplicable", "No aplicable"}
   };

   /**
    * Exposes the prebuilt table; each call returns the same object.
    */
   public Object[][] getContents()
   {
      // Returns the shared array rather than a copy. Any write through the returned reference
      // changes the Spanish text for all instances and all later calls.
      return contents;
   }

}
