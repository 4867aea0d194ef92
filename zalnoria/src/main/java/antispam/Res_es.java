/*
 * Supplies the Spanish texts for the antispam settings dialogs as a fixed table of key and text
 * pairs, which getContents hands to the ShortcutResourceBundle base class. SettingsDialog reads
 * its labels, combo entries and messages from this table through getString, getFilteredString and
 * getMneumonic. Labels read through the last two carry an ampersand before one letter, as in
 * "&Activar análisis antispam". Accented letters are written as Unicode escapes, so the source
 * stays ASCII.
 */
package antispam;

import lanrafen.ShortcutResourceBundle;

/**
 * Spanish counterpart of Res_en. It has the same keys in the same order, so the two files can be
 * compared row by row, and a key added to one must be added to the other.
 */
public class Res_es extends ShortcutResourceBundle
{
  /**
   * Each row holds exactly two strings, the key first and the Spanish text second. The array is
   * built as String[][] though typed Object[][], so storing a non-String into a row throws
   * ArrayStoreException at run time. SettingsDialog maps combo text back to stored values by
   * comparing it, in order, with the texts of ReportNever, ReportSpamOnly, ReportNonSpamOnly and
   * ReportAlways, and then of High, Med and Low, so those texts must stay distinct. If two
   * matched, the earlier key would always win. Example: if "Med" were also "Alta (15)", choosing
   * it would be saved as High.
   */
  static final Object [][] contents = new String [][]
  {
    { "Main_DialogTitle", "Antispam" },
    { "Main_Configures_AS_Settings", "Configura los valores antispam " },
    { "Main_PaneSystemSettings", "Configuraci\u00f3n del sistema" },
    { "Main_PaneSummarySettings", "Resumen de configuraci\u00f3n" },
    { "Main_CheckGlobal", "&Utilizar configuraci\u00f3n de:" },
    { "Main_CheckSpamScanOn", "&Activar an\u00e1lisis antispam" },
    { "Main_CheckVerboseLogging", "Activar &registro detallado" },

    { "Main_LabelLists", "Listas negras y listas blancas" },
    { "Main_LabelWhiteFrom", "Lista blanca de remitente:" },
    { "Main_LabelWhiteTo", "Lista blanca de destinatario:" },
    { "Main_LabelBlackFrom", "Lista negra de remitente:" },
    { "Main_LabelBlackTo", "Lista negra de destinatario:" },
    { "CheckWhiteFrom", "Lista blanca de remitente" },
    { "CheckWhiteTo", "Lista blanca de destinatario" },
    { "CheckBlackFrom", "Lista negra de remitente" },
    { "CheckBlackTo", "Lista negra de destinatario" },

    { "Main_LabelCustomRules", "Reglas desactivadas" },
    { "Main_LabelRules", "No se ha desactivado ninguna regla." },
    { "Main_LabelRulesSome", "reglas se han desactivado." },

    { "Main_LabelAction", "Acci\u00f3n" },
    { "Main_LabelPrefix", "Prefijo de asunto para spam:" },
    { "Main_LabelIndicator", "Agregar indicador de spam:" },
    { "Main_LabelReport", "Agregar informe:" },
    { "Main_FirstLabelDiscard", "Si la calificaci\u00f3n spam es como m\u00ednimo" },
    { "Main_FirstLabelDiscardOff", "La primera acci\u00f3n seg\u00fan la calificaci\u00f3n es: " },
    { "Main_SecondLabelDiscardOff", "La segunda acci\u00f3n seg\u00fan la calificaci\u00f3n es: " },
    { "Off", "Desactivado" },

    { "Main_ButtonChangeAction", "&Cambiar..." },
    { "Main_ButtonChangeLists", "Ca&mbiar..." },
    { "Main_ButtonChangeRules", "C&ambiar..." },

    { "Main_UseGlobal", "&Heredar configuraci\u00f3n de:" },

    { "Main_TheseSettingsApply", "Hora:" },
    { "Main_AllTheTime", "Todo el tiempo" },

    { "Main_NumberRangeError", "N\u00famero fuera del intervalo.  Se almacenar\u00e1 el valor predeterminado" },

     { "Action_DialogTitle", "Acci\u00f3n" },
     { "Action_PaneMarkSettings", "Configuraci\u00f3n de calificaci\u00f3n" },
     { "Action_PaneReportSettings", "A&djuntar informe:" },
     { "Action_PaneDiscardSettings", "Medida basada en el umbral" },

     { "Action_PrefixSubject", "&Prefijo de asunto para spam:" },
     { "Action_AddIndicator", "Agregar &indicador de calificaci\u00f3n spam:" },

     { "Action_ReportAlways", "&Siempre" },
     { "Action_ReportNever", "&Nunca" },
     { "Action_ReportSpamOnly", "S\u00f3lo para spam" },
     { "Action_Verbose", "&Informes con detalles" },
     { "Action_LabelLanguage", "I&dioma del informe:" },
     { "Action_Language_English", "Ingl\u00e9s" },
     { "Action_Language_German", "Alem\u00e1n" },
     { "Action_Language_French", "Franc\u00e9s" },
     { "Action_Language_Spanish", "Espa\u00f1ol" },
     { "Action_Language_Japanese", "Japon\u00e9s" },

     { "Action_Discard", "C&uando la calificaci\u00f3n spam es como m\u00ednimo:" },
     { "Threshold", "El &l\u00edmite de informes de spam:" },

    { "Reporting", "Informes:" },
    { "PropertiesSummary", "Resumen de p&ropiedades:" },

    { "Lists_DialogTitle", "Listas blancas y listas negras" },

    { "Lists_Description", "Elija la ficha Listas blancas o Listas negras y agregue, modifique o elimine entradas. Para activar o desactivar una entrada de la lista, pulse la casilla correspondiente, situada a la izquierda." },
    { "Lists_TabbedPaneWhite", "Listas &blancas" },
    { "Lists_TabbedPaneBlack", "Listas &negras" },
    { "Lists_LabelWhiteFrom", "&De:" },
    { "Lists_LabelWhiteTo", "&Para:" },
    { "Lists_ButtonAddWhiteFrom", "Ag&regar..." },
    { "Lists_ButtonEditWhiteFrom", "&Editar..." },
    { "Lists_ButtonRemoveWhiteFrom", "&Quitar" },
    { "Lists_ButtonAddWhiteTo", "Agr&egar..." },
    { "Lists_ButtonEditWhiteTo", "Ed&itar..." },
    { "Lists_ButtonRemoveWhiteTo", "Q&uitar" },
    { "Lists_LabelBlackFrom", "&De:" },
    { "Lists_LabelBlackTo", "&Para:" },
    { "Lists_ButtonAddBlackFrom", "Ag&regar..." },
    { "Lists_ButtonEditBlackFrom", "&Editar..." },
    { "Lists_ButtonRemoveBlackFrom", "&Quitar" },
    { "Lists_ButtonAddBlackTo", "Agr&egar..." },
    { "Lists_ButtonEditBlackTo", "Ed&itar..." },
    { "Lists_ButtonRemoveBlackTo", "Q&uitar" },
    { "Lists_AddToList", "Introduzca la direcci\u00f3n de correo electr\u00f3nico que desea agregar utilizando caracteres comod\u00edn si es preciso:" },
    { "Lists_EditList", "Introducza la direcci\u00f3n de correo electr\u00f3nico que desea modificar, utilizando caracteres comod\u00edn si es preciso:" },
    { "Lists_AddToWhiteFromTitle", "Agregar al campo Lista blanca de remitente" },
    { "Lists_AddToWhiteToTitle", "Agregar al campo Lista blanca de destinatario" },
    { "Lists_AddToBlackFromTitle", "Agregar al campo Lista negra de remitente" },
    { "Lists_AddToBlackToTitle", "Agregar al campo Lista negra de destinatario" },
    { "Lists_EditToWhiteFromTitle", "Editar lista blanca de remitente"},
    { "Lists_EditToWhiteToTitle", "Editar lista blanca de destinatario"},
    { "Lists_EditToBlackFromTitle", "Editar lista negra de remitente"},
    { "Lists_EditToBlackToTitle", "Editar lista negra de destinatario"},
    { "Lists_RemoveQuestion", "\u00bfSeguro que desea quitar los elementos seleccionados?" },
    { "Lists_DuplicateRule", "No se agregar\u00e1n nombres de reglas duplicados." },

    { "Rules_DialogTitle", "Reglas desactivadas" },
    { "Rules_LabelRules", "&Reglas desactivadas:" },
    { "Rules_ButtonAddRule", "Ag&regar..." },
    { "Rules_ButtonEditRule", "&Editar..." },
    { "Rules_ButtonRemoveRule", "&Quitar" },

    { "Rule_DialogTitle", "Agregar regla" },
    { "Rule_PaneDescription", "Descripci\u00f3n de la regla" },
    { "Rule_PaneDefinition", "Definici\u00f3n de la regla" },
    { "Rule_PaneScore", "Calificaci\u00f3n de la regla" },
    { "Rule_LabelName", "&Nombre:" },
    { "Rule_LabelDescription", "&Descripci\u00f3n:" },
    { "Rule_LabelAppliesTo", "&Aplicar regla a:" },
    { "Rule_LabelRule", "&Regla" },
    { "Rule_LabelScore", "&Calificaci\u00f3n:" },
    { "Rule_DisabledRuleEnter", "Nombre de regla desactivada:" },
    { "Rule_DisabledRuleAdd", "Agregar regla desactivada" },
    { "Rule_DisabledRuleEdit", "Editar regla desactivada" },

    { "ScoreIndicator", "&Indicador de calificaci\u00f3n:" },
    { "AddScoreIndicator", "Agregar i&ndicador de calificaci\u00f3n de spam:" },
    
    { "OnlyASCII", "Este campo s\u00f3lo admite valores ASCII" },

    { "OK", "Aceptar" },
    { "Cancel", "Cancelar" },

    { "Enabled", "Activado" },
    { "Information", "Informaci\u00f3n" },
    { "Disabled", "Desactivado" },
    { "Entries", "Entradas" },
    { "Error", "Error" },

    { "ReportAlways", "&Siempre" },
    { "ReportNever", "&Nunca" },
    { "ReportSpamOnly", "S\u00f3lo para spam" },
    { "ReportNonSpamOnly", "S\u00f3lo para no spam" },

    { "AllowableLanguages", "Idiomas admitidos" },
    { "Alllanguages", "Se admiten todos los idiomas." },
    { "Somelanguages", "idiomas se admiten." },
    { "AllowAllLanguages", "Permitir todos los idiomas (desactivar casillas de idiomas)" },
    { "SelLang", "Idiomas que pueden recibirse:" },
    { "SelectLanguages", "Seleccionar idiomas" },

    { "High", "Alta (15)" },
    { "Med", "Media (10)" },
    { "Low", "Baja (5)" },
    { "Custom", "Personalizado" },
    { "CustomScore", "&Calificaci\u00f3n personalizada:" },

    { "RuleName", "Nombre de la regla" },
    { "Description", "Descripci\u00f3n" },
    { "Score", "Calificaci\u00f3n" },

    { "EnterChoose", "&Introduzca un nombre de regla o el\u00edjalo en la lista:" },
    { "ChooseName", "&Elegir un nombre de regla:" },
    { "TakeAction", "Tomar la  &siguiente medida:" },
    { "AndAlso", "&Y tambi\u00e9n:" },

    { "ActionExists", "Ya hay una acci\u00f3n seg\u00fan la calificaci\u00f3n para este valor." },
    { "ThresholdError", "La calificaci\u00f3n no est\u00e1 comprendida en el intervalo.  Indique un valor comprendido entre 0,0 y 99,0" },
    { "EmptyValue", "Debe introducir un valor." },
    { "EmptySubject", "Debe introducir un valor para el prefijo del asunto." },
    { "DupeValue", "Ya hay un elemento con esta direcci\u00f3n." },
    { "TimeExists", "Ya hay opciones de configuraci\u00f3n antispam con esta restricci\u00f3n horaria" },

    { "TitleExport", "Elegir listas para exportar" },
    { "TitleImport", "Elegir listas en las que importar" },
    { "SelectExport", "Seleccionar listas para exportar:" },
    { "SelectImport", "Seleccionar listas en las que importar:" },

	{ "whiteto.list", "whiteto.list" },
	{ "whitefrom.list", "whitefrom.list" },
	{ "blackfrom.list", "blackfrom.list" },
	{ "blackto.list", "blackto.list" },

    { "SelectPath", "Seleccionar ruta:" },
    { "FileError", "Se ha producido un error al intentar escribir en el archivo:" },
    { "FileReadError", "Se ha producido un error al intentar leer del archivo:" },
    { "Browse", "Examinar" },
    { "NoList", "Seleccione al menos una lista." },
    { "BadSelection", "Ha seleccionado listas que se anulan mutuamente." },
    { "Import", "Importar" },
    { "Export", "Exportar" },

    { "Main_ThirdLabelDiscardOff", "La tercera acci\u00f3n seg\u00fan la calificaci\u00f3n es: " },

    { "WarningAllowThrough", "La acci\u00f3n Permitir no analizar\u00e1 mensajes de spam." },

    { "AdvancedDialogTitle", "Configuraci\u00f3n avanzada" },
    { "AdvancedButton", "Avanzado..." },

    { "SpamScanRestrictions", "Limitaciones de an\u00e1lisis de spam:" },
    { "MaxMailSizeLabel", "Tama\u00f1o de correo m\u00e1ximo para an\u00e1lisis de spam: " },
    { "MaxSpamHeaderLabel", "Ancho m\u00e1ximo de encabezados de spam a\u00f1adidos: " },
    { "MaxReportedRules", "M\u00e1ximo n\u00famero de reglas indicadas: " },
    { "AddCheckedToNonSpam", "Usar otros nombres de encabezados cuando el correo no es spam" },
    { "CustomMailHeader", "Encabezado de correo personalizable:" },
    { "HeaderName", "Nombre de encabezado: " },
    { "HeaderValue", "Valor de encabezado: " },
    { "AddHeaderTo", "Agregar encabezado a: " },
    { "Kilobytes", "KB" },
    { "Bytes", "Bytes" },

    { "InvalidHeaderName", "Nombre de encabezado no v\u00e1lido" },
    { "errorMaxMailLimit", "El tama\u00f1o de mensaje m\u00e1ximo para an\u00e1lisis de spam debe ser superior a cero" },
    { "errorMaxWidthLimit", "El ancho de encabezado debe ser superior a los 40 caracteres para que siga siendo legible y v\u00e1lido." },
    { "errorMaxReportedLimit", "El n\u00famero m\u00e1ximo de reglas indicadas debe ser mayor que cero." },
  };

  /**
   * Returns the shared static table itself, not a copy. Any caller that writes into it changes the
   * Spanish text seen by every later caller.
   */
  public Object[][] getContents()
  {
     // The array is created once, when the class initializes, and the same reference is handed
     // back on every call. Nothing here checks the numbers inside the texts. The 0,0 to 99,0
     // wording in ThresholdError matches the 0 to 99 range that saveAndValidateSettings checks.
     // The 15, 10 and 5 scores and the 40-character header width are display text only.
     return contents;
  }
}
