/*
 * Supplies German texts for scanner-control settings: a static table pairs each lookup key with
 * its label or error message, and getContents returns that table. The other Res_ classes hold the
 * same keys, so a key added or renamed here needs the matching row in each of them.
 */
package garsavel;

import lanrafen.ShortcutResourceBundle;

/**
 * The _de suffix matches java.util.ResourceBundle naming for a German variant of base name Res.
 * The range messages quote 1 to 999999999, 2 to 100 and 1 to 999 minutes, the same bounds as in
 * every sibling file, so a bound change has to be made in all of them.
 */
public class Res_de extends ShortcutResourceBundle
{
  /**
   * Rows are {key, text}. Non-ASCII letters are written as Unicode escapes joined by +, and the
   * compiler folds each row into one constant string, so "Maximale Scan" + "&" + "zeit" yields
   * "Scan&zeit" with the ampersand before one letter. The array is created as String[][], so
   * storing a non-String through the Object[][] type throws ArrayStoreException.
   */
  static final Object[][] contents = new String[][]
  {
    {"OK", "OK"},
    {"cancel", "Abbrechen"},
    {"use_Global", "&Einstellungen erben von:"},
    {"Scan_Settings", "Scanner-Steuerung"},
    {"ScannerSettingsSummaryText", "Denial-of-Service-Schutz"},
    {"MB", "MB"},
    {"do_not_expand_files_larger_than_","Keine Dateien de&komprimieren, die gr" 
	                                + "\u00f6" 
	                                + "\u00dfer sind als (in MB)."},
    {"maximum_depth_of_nesting_to_scan_into_",
        "&Maximale Verschachtelungstiefe scannen:"},
    {"dos_protection", "Denial-of-Service-Schutz:"},
    {"scanner_order","&Scanner-Reihenfolge:"},
    {"scanner_name","Scanner"},
    {"stop_processing","Nach Ausl" 
	                                + "\u00f6" 
	                                + "ser anhalten"},
    {"up","Nach &oben"},
    {"down","&Nach unten"},
    {"NumberRangeError", "Zahl liegt au" 
	                     + "\u00DF" 
		                 + "erhalb des Bereichs. " 
		                 + "Geben Sie einen Wert zwischen 1 und 999999999 ein."},
	{"NumberRangeErrorDepth", "Zahl liegt au" 
	                          + "\u00DF" 
		                      + "erhalb des Bereichs. "
		                      + "Geben Sie einen Wert zwischen 2 und 100 ein."},
	{"NumberRangeErrorTime", "Zahl liegt au" 
	                          + "\u00DF" 
		                      + "erhalb des Bereichs.  "
		                      + "Geben Sie eine Zeit zwischen 1 und 999 Minuten ein."},
	{"Error", "Fehler"},
	{"enabled","Aktiviert"},
	{"xml_res_fallback.NAIAVScanner","Antivirus-Scanner"},
	{"xml_res_fallback.RH::RuleHandler", "Inhalts" 
	                                     + "\u00fc" 
		                                 +"berwachung"},
	{"MaxScanTime","Maximale Scan" 
		            +"&"
		            + "zeit pro Element (Minuten):"},
	{"SummaryLabel", "&Wenn eine Denial-of-Service-Schutzbeschr" 
		             + "\u00E4" 
		             + "nkung " 
		             + "\u00FC" 
		             + "berschritten wird:"},
	{"DefaultReplacement", "Standard"},
	{"CustomReplacement", "Benutzerdefiniert"},
	{"NotApplicable", "Entf" 
	                  + "\u00E4" 
		              + "llt"},
	{"AlertLabel", "Warnung:"},
	{"ActionTitle", "Aktion"},
	{"AndAlso", "&Sie k" 
	            + "\u00F6" 
		        + "nnen auch:"},
	{"WhenDosDo", "&Wenn eine Denial-of-Service-Schutzbeschr" 
		          + "\u00E4" 
		          + "nkung " 
		          + "\u00FC" 
		          + "berschritten wird:"}
  };
  /**
   * Returns the static array itself, not a copy, so any change made through it reaches every
   * caller.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
