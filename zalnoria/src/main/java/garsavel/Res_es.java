/*
 * Supplies Spanish texts for scanner-control settings: each row of the static table maps a key to
 * its label or message, and getContents returns the table. The keys match those of the other Res_
 * classes, so any change to the key set must be made in all of them.
 */
package garsavel;

import lanrafen.ShortcutResourceBundle;

/**
 * The _es suffix matches java.util.ResourceBundle naming for a Spanish variant of base name Res.
 */
public class Res_es extends ShortcutResourceBundle
{
  /**
   * Accented letters are Unicode escapes joined with +, and each row is folded at compile time
   * into one string. Spaces at piece edges must be written explicitly, as in "intervalo." + "
   * Indique " + "un valor comprendido" + " entre 1 y 999999999". The ampersand can sit inside a
   * word: "Sub" + "&i" + "r" gives "Sub&ir", and the MaxScanTime pieces mark the x after the
   * accented first letter. The range messages keep the bounds 1 to 999999999, 2 to 100 and 1 to
   * 999 minutes used in every locale.
   */
  static final Object[][] contents = new String[][]
  {
    {"OK", "Aceptar"},
    {"cancel", "Cancelar"},
    {"use_Global", "&Heredar configuraci" 
	               + "\u00f3" 
		           + "n de:"},
    {"Scan_Settings", "Control del analizador"},
    {"ScannerSettingsSummaryText", "Protecci" 
	                               + "\u00f3" 
		                           + "n contra " 
		                           + "denegaci" 
		                           + "\u00f3" 
		                           + "n de servicio"},
    {"MB", "MB"},
    {"do_not_expand_files_larger_than_",
	"No &ampliar archivos con tama" 
	+ "\u00f1" 
	+ "o superior a (MB):"},
    {"maximum_depth_of_nesting_to_scan_into_",
	"A&nalizar hasta profundidad de anidaci" 
	+ "\u00f3" 
	+ "n m" 
	+ "\u00e1" 
	+ "xima:"},
    {"dos_protection", "Protecci" 
	                   + "\u00f3" 
		               + "n contra Denegaci" 
		               + "\u00f3" 
		               + "n de servicio:"},
    {"scanner_order", "&Orden del analizador:"},
    {"scanner_name","Analizador"},
    {"stop_processing", "Detenerse tras activaci" 
	                    + "\u00f3" 
		                + "n"},
    {"up", "Sub" 
	       + "&i"
	       + "r"},
    {"down","&Bajar"},
    {"NumberRangeError", "N" 
	                     + "\u00fa" 
	                     + "mero fuera del intervalo." 
	                     + " Indique " 
	                     + "un valor comprendido" 
                         + " entre 1 y 999999999"},
	{"NumberRangeErrorDepth", "N" 
		                      + "\u00fa" 
		                      + "mero fuera del intervalo."
		                  		+ " Indique un valor comprendido entre 2 y 100"},
	{"NumberRangeErrorTime", "N" 
		                     + "\u00fa" 
		                     + "mero fuera del intervalo. "
		                     + "Introduzca un n" 
		                     + "\u00fa" 
		                     + "mero entre 1 y 999 minutos."},
	 {"Error", "Error"},
	 {"enabled", "Activado"},
 	 {"xml_res_fallback.NAIAVScanner", "Analizador antivirus"},
 	 {"xml_res_fallback.RH::RuleHandler", "Analizador de contenido"},
 	 {"MaxScanTime", "M" 
	                 + "\u00e1" 
	                 + "&x" 
	                 + "imo de an" 
	                 + "\u00e1" 
	                 + "lisis por elemento (minutos):"},
 	 {"SummaryLabel", 
 		 "&Cuando se supera el l" 
 		 + "\u00ed" 
 		 + "mite de protecci"
 		 + "\u00f3" 
 		 + "n de denegaci" 
 		 + "\u00f3" 
 		 + "n de servicio:"},
 	 {"DefaultReplacement", "Predeterminada"}, 
 	  {"CustomReplacement", "Personalizado"}, 
 	  {"NotApplicable", "No aplicable"},
 	  {"AlertLabel", "Alerta:"},
 	  {"ActionTitle", "Acci" 
	                 + "\u00f3" 
	                 + "n"},
 	  {"AndAlso", "&Y tambi" 
	              + "\u00e9" 
	              + "n"},
 	  {"WhenDosDo", "&Cuando se supera el l" 
		            + "\u00ed" 
		            + "mite de protecci" 
		            + "\u00f3" 
		            + "n de denegaci" 
		            + "\u00f3" 
		            + "n de servicio:"}
  };
  /**
   * Returns the static array itself, so any change made through it is shared by all callers.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
