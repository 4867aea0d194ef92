/*
 * Supplies the French text for the scanner settings dialog as key/value pairs that getContents
 * hands to the ShortcutResourceBundle base. Accented letters are written as Unicode escapes inside
 * concatenated literals. Values that contain an ampersand, such as use_Global or MaxScanTime, are
 * the ones the dialog reads through getFilteredString and getMneumonic.
 */
package garsavel;

import lanrafen.ShortcutResourceBundle;

/**
 * French labels; the keys must stay identical to the other locale classes.
 */
public class Res_fr extends ShortcutResourceBundle
{
  /**
   * The array is created as String[][] although typed Object[][], so storing a non-String element
   * would throw ArrayStoreException. The ranges in NumberRangeErrorDepth (2 to 100) and
   * NumberRangeErrorTime (1 to 999 minutes) match the bounds checked by the dialog's save methods,
   * so change both together. SummaryLabel and WhenDosDo hold identical text.
   */
  static final Object[][] contents = new String[][]
  {
	{"OK", "OK"},
	{"cancel", "Annuler"},
	{"use_Global", "&" 
	               + "H" 
	               + "\u00e9" 
	               +"riter les param" 
	               + "\u00e8" 
	               + "tres de :"},
	{"Scan_Settings", "Contr" 
		              + "\u00f4" 
		              + "le de l'analyseur"},
	{"ScannerSettingsSummaryText", "Protection contre le d" 
		                           + "\u00e9" 
		                           + "ni de service"},
  	{"MB", "Mo"},
  	{"do_not_expand_files_larger_than_",
  	 "Ne pas &d" 
  	        + "\u00e9" 
  	        + "compresser les fichiers de plus de (Mo) :"},
  	{"maximum_depth_of_nesting_to_scan_into_", 
  	 "Analyser " 
  	         + "\u00e0" 
  	         + " un niveau d'imbrication &maximal de :"},
  	{"dos_protection", 
  	 "Protection contre le d" 
  	         + "\u00e9" 
  	         + "ni de service :"},
  	{"scanner_order", "&Ordre des analyseurs :"},
  	{"scanner_name","Analyseur"},
  	{"stop_processing", 
  	 "Arr" 
  	         + "\u00EA" 
  	         + "ter apr" 
  	         + "\u00E8" 
  	        + "s le d" 
  	        + "\u00E9" 
  	        + "clenchement"},
  	{"up","D" 
  	                    + "\u00E9" 
  	                    + "placer vers le &haut"},
  	{"down","D" 
  	                    + "\u00E9" 
  	                    + "placer vers le &bas"},
  	{"NumberRangeError", 
  		 "Nombre hors limites.  Indiquez une " 
  		 + "valeur comprise entre 1 et 999999999."},
  	{"NumberRangeErrorDepth", 
  		 "Nombre hors limites. Indiquez une valeur comprise entre 2 et 100."},
  	{"NumberRangeErrorTime", 
		 "Nombre hors limites. Indiquez un intervalle temporel compris entre 1 et 999 minutes."},
  	{"Error", "Erreur"},
  	{"enabled", "Activ" 
  	                + "\u00E9"},
  	{"xml_res_fallback.NAIAVScanner", "Analyseur antivirus"},
  	{"xml_res_fallback.RH::RuleHandler", "Analyseur de contenu"},
  	{"MaxScanTime", 
  	 "Temps d'analyse ma" 
  	       + "&" 
  	       + "ximal par " 
  	       + "\u00e9" 
  	       + "l" 
  	       + "\u00e9" 
  	       + "ment (minutes) :"},
  	{"SummaryLabel", 
  		  "&" 
  		  + "En cas de d" 
  		  + "\u00e9" 
  		  + "passement d'une limite de protection contre le d"
  		  + "\u00e9" 
  		  + "ni de service :"},
  	 {"DefaultReplacement", "Par d" 
         + "\u00e9" 
         + "faut"},
	 {"CustomReplacement", "Personnalis" 
           + "\u00e9"},
  	{"NotApplicable", "Non applicable"},
  	{"AlertLabel", "Alerte :"},
  	{"ActionTitle", "Action"},
  	{"AndAlso", "E&t aussi"},
  	{"WhenDosDo", 
  		  "&" 
  		  + "En cas de d" 
  		  + "\u00e9" 
  		  + "passement d'une limite de protection contre le d" 
  		  + "\u00e9" 
  		  + "ni de service :"}
  };
  /**
   * Returns the shared array, not a copy.
   */
  public Object[][] getContents()
  {
    // The array is static and package-visible, so a change to an element made through this
    // reference affects every instance and later lookups.
    return contents;
  }
}
