package antivirus;

import lanrafen.ShortcutResourceBundle;

/**
 * Spanish text for the same anti-virus settings screens, selected by the "_es" locale suffix on
 * the base name. The keys are the same English identifiers used in Res_en, and only the values are
 * translated. A key added to the English bundle has no Spanish text until the same key is added
 * here with identical spelling. A key renamed in one bundle must be renamed in the other too, or
 * the two locales look up different identifiers.
 */
public class Res_es extends ShortcutResourceBundle
{
 	/**
 	 * Each row is a pair: the key comes first and its Spanish text second. The array is created as
 	 * String[][] although it is declared Object[][], so storing a non-String into it fails at run
 	 * time with ArrayStoreException. The <APPLIES> and <ACTIONS> tokens in SummaryText stay in
 	 * English inside the Spanish sentence, and they must keep that exact spelling. The letter
 	 * after '&' differs from the English choice because it has to fall inside the Spanish word.
 	 * Accented characters such as ó, á and ñ are written directly in the source. For that reason
 	 * the file must be compiled with the same character encoding it was saved in, or these texts
 	 * change. The numeric limits in the messages repeat those in the English bundle and must be
 	 * edited together with them.
 	 */
 	static final Object[][] contents = new String[][] {
      { "AV_Settings", "Antivirus" },
      { "Configures_AV_Settings", "Nivel de protección, acciones, tiempo de espera y texto de alerta que utiliza el analizador antivirus" },
      { "Enable_McAfee_Anti", "Activar antivirus de McAfee" },
      { "Alert_", "A&lerta:" },
	  { "AlertLabel", "Alerta: " },
      { "Scanner_Timeout_", "Detener a&nálisis tras:" },
      { "Action_on_Finding", "Acción al encontrar virus:" },
      { "How_to_Scan", "Nivel de protección:" },
	  { "High_all_files", "Alto - todos los archivos, archivos comprimidos, documentos y objetos incluidos. Buscar" },
	  { "unknown_viruses", "virus desconocidos" },
	  { "all_files_archives", "todos los archivos, archivos comprimidos, documentos y objetos incluidos, buscar desconocidos " },
	  { "viruses", "virus" },
      { "High", "&Alto" },
	  { "Medium_default_file", "&Medio" },
      { "default_file_types", "tipos de archivos, archivos comprimidos y documentos predeterminados" },
      { "Low_scan_default_file", "&Bajo" },
      { "scan_default_file", "Analizar tipos de archivos por &defecto" },
      { "Custom", "&Personalizado" },
	  { "Settings", "&Configuración..." },
      { "Applies", "Aplicable a" },
      { "Modify", "Modificar" },
      { "Entire_Message", "Archivo/mensaje completo" },
      { "Edit_Applies_and", "Editar Aplicable a y Acción" },
      /**
       * Localized OK button.
       */
      { "OK", "Aceptar" },
      /**
       * Localized Cancel button.
       */
      { "Cancel", "Cancelar" },
      { "View", "&Ver" },
      /**
       * Alert message when at least one applies section is not selected.
       */
      { "At_least_one_applies", "Se debe seleccionar al menos una sección de Aplicable a" },
      { "Error", "Error" },
      { "Custom_Settings", "Configuración personalizada" },
      /** The "Scan Archive Files" check box. */
      { "Scan_Archive_Files", "Analizar &archivos comprimidos (como WinZip, Arj, RAR)" },
      /** The "Scan compressed executables" check box. */
      { "Scan_compressed", "Analizar &ejecutables comprimidos (como wwpack, pklite )" },
      /** The "Find unknown file viruses" check box. */
      { "Find_unknown_file", "Busca&r virus de archivo desconocidos" },
      /** The "Find unknown macro viruses" check box. */
      { "Find_unknown_macro", "Buscar virus de &macro desconocidos" },
      /** The "Scan all files for macros" check box. */
      { "Scan_all_files_for", "Analizar todos los archivos para encontrar macro&s" },
      /** The "Find all macros and Treat as infected" check box. */
      { "Find_All_Macros_and", "Buscar todas las macros y tratar como &infectados" },
      /** The "Remove all macros from documents" check box. */
      { "Remove_all_macros", "Eliminar todas las macr&os de documentos" },
      /** The "Find suspicious programs" check box. */
      { "Find_suspicious_programs", "Buscar programas sos&pechosos" },
      /** The "Find joke programs" check box. */
      { "Find_joke_programs", "B&uscar programas de broma" },
      { "Options", "Opciones:" },
      /** The "Scan all files" Radio Button. */
      { "Scan_all_files", "Analizar &todos los archivos" },
      /** The "Scan default file types" Radio Button. */
      { "Scan_default_file", "Analizar tipos de archivos por &defecto" },
      /** The "Scan defined file types" Radio Button. */
      { "Scan_defined_file", "Analizar tipos de archivos de&finidos" },
      { "File_Extensions", "Extensiones de archivos" },
      { "Add", "&Agregar" },
      { "Remove", "&Eliminar" },
      { "Edit", "E&ditar" },
      { "DefaultExtensions", "Agre&gar por defecto" },
      { "Enter_Extension", "Introducir extensión (máximo 3 caracteres)" },
      { "SummaryText", "Esta configuración sea aplica a: <APPLIES>.\nAl descubrir la infección se emprenderá la acción: <ACTIONS>." },
      { "Preview", "&Vista preliminar" },
      { "PreviewAlert", "Ver alerta" },
      { "Edit_Extension", "Editar extensión" },
      { "NumberRangeError", "Número fuera del intervalo.  Indique un valor comprendido entre 1 y 35791" },
      { "These_settings_apply", "Hora:" },
      { "On_infection", "Cuando se encuentre un virus:" },
      { "On_cleaning", "Cuando se haya limpiado un archivo:" },
      { "malmailaction", "Acciones de software maligno personalizadas:" },
      { "off", "Desactivado" },
      /** Title for the malware mail action dialogue */
      { "MalMailTitle", "Acciones de software maligno personalizadas" },
      /** Instruction for the malware mail action dialogue */
      { "ProtectionAgainst", "Aplicar acción alternativa a tipos de detección seleccionada:" },
      /** Malware Mail actions form elements */
      /** Backdoor access check box */
      { "BackdoorProt", "&Acceso por puerta trasera" },
      /** Droppers check box */
      { "DropperProt", "&Cuentagotas" },
      /** Downloaders check box */
      { "DownloaderProt", "Programas de d&escarga" },
      /** Malicious HTML check box */
      { "HtmlProt", "&HTML maligno" },
      /** IRC*/
      { "InternetRelayChatProt", "&Internet Relay Chat" },
      /** JavaScriptProt */
      { "JavaScriptProt", "&JavaScript" },
      /** Mass mailers */
      { "MassMailProt", "&Mensajes de envío masivo" },
      /** PasswordStealers */
      { "PasswordStealerProt", "&Ladrones de contraseñas" },
      /** Malicious proxies */
      { "ProxyProt", "Pro&xies malignos" },
      /** ReplyMailProt */
      { "ReplyMailProt", "Mensajes de &respuesta" },
      /** Trojans */
      { "TrojanProt", "Tr&oyanos" },
      /** Worms */
      { "WormProt", "&Gusanos" },
      /** ProtectionTypes title */
      { "ProtectionTypes", "Tipos de protección" },
      { "Help", "Ayuda" },
      /** Malware Mail actions form elements end */
      { "UseGlobal", "&Heredar configuración de" },
      { "AllTheTime", "Todo el tiempo" },
      { "AttemptClean", "&Intentar limpiar" },
      { "Action", "Acción:" },
      { "CleanFail2", "Si no se puede limpiar, &realizar la acción siguiente:" },
      { "TakeTheFollowingActions", "Realizar la acción &siguiente:" },
      { "MailInfected", "Si se &detecta, realizar la acción siguiente:" },
      { "AndAlso", "&Y también:" },

      { "enabled", "&Activar análisis antivirus" },
      { "ScanEngine", "Motor de análisis:" },
      { "VirusDefinitions", "Definiciones de virus:" },
      { "CreatedOn", "Creado el:" },
      { "ScannerInfo", "Información del analizador:" },
      { "ActionSettings", "Con&figuración de acciones:" },
      { "StopScanningAfter", "Tiempo má&ximo de análisis por elemento (minutos):" },

      { "SpecificVirusLabel", "Nombre &concreto de la detección:" },
      { "SpecificVirusHelp", "(Localizar distintos nombres o variantes de virus con los caracteres '*' y '?'.)" },
      { "ErrorVirusNameTooShort", "El texto del nombre del virus está vacío. Desactive la opción de nombre de virus o introduzca un nombre para continuar." },
      { "ErrorVirusNameTooLong", "El nombre del virus supera la longitud máxima de 64 caracteres." },
      { "ErrorVirusNameInvalidWildcard", "Sólo puede haber un carácter '*' en el nombre del virus. Puedes estar al principio o al final del nombre." },
      { "ErrorVirusNameAllWild", "El nombre del virus no puede estar compuesto únicamente por caracteres '*' y '?' ." },
      { "ErrorExtensionExists", "La extensión de archivo ya existe en la lista" },
      { "ErrorExtensionLength", "La extensión debe tener de 1 a 3 caracteres" },

	  { "NumberOfSigs", "Firmas de virus en controlador adicional:" },
	  { "NameOfViruses", "Virus que puede detectar el controlador adicional:"  },

      /**
       * Help text to display if there is no defined alert for an anti-virus
       * aggression level.
       */
      { "None", "Nada" },
      /** Help text to display for high aggression. */
      { "ScanHigh", "Analizar todos los archivos. Máxima protección sin eliminación de macro automática" },
      /** Help text to display for medium aggression. */
      { "ScanMedium", "Analizar todos los archivos. Las opciones incluyen: analizar archivos y ejecutables comprimidos" },
      /** Help text to display for low aggression. */
      { "ScanLow", "Analizar todos los archivos. Las opciones incluyen: analizar ejecutables comprimidos"  },

      { "AttemptCleanText", "&Intentar limpiar" },

	  { "IsAlreadyPresent", "ya existe"  },
	  { "Information", "Información"  },
	  { "TimeExists", "Ya hay configuración antivirus con esta restricción horaria"  },

	  { "IfCleanSuccess", "Si se realiza la limpieza:" },
	  { "IfCleanFail", "Si falla la limpieza:" },
	  { "TakeNoAction", "Ninguna otra acción" },

	  { "DefaultReplacement", "Predeterminada" },
	  { "CustomisedReplacement", "Personalizado" },
	  { "NotApplicable", "No aplicable" },

      { "MalwareAlertLabel", "Alerta de software maligno: " },
	  { "ZeroByteAttachmentLabel", "Si se limpia un archivo con resultado cero bytes:" },
	  { "AllowZeroByteAttachment", "Conservar archivo de cero bytes" },
      { "RemoveZeroByteAttachment", "Eliminar archivo de cero bytes" },
      { "TreatAsCleanFailed", "Tratar archivo de cero bytes como un fallo al limpiar" },

      { "CleanToZeroTitle", "Avanzado" },
      { "CleanToZeroButton", "Avanzado..." }

   };


    /**
     * Returns the Contents.
     */
    @Override
	public Object[][] getContents()
    {
        // This returns the shared static array itself, not a copy. All instances expose the same
        // rows, so writing into a row alters the Spanish text for every user of the class.
        return contents;
    }
}
