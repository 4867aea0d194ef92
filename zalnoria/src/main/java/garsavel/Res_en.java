/*
 * Supplies the English texts for scanner-control settings as a key/text table that getContents
 * returns; the other Res_ classes translate the same keys.
 */
package garsavel;

import lanrafen.ShortcutResourceBundle;

/**
 * Labels mark one letter with an ampersand, and the marked letter for a key can differ between
 * languages, e.g. "Move &up" here against "Nach &oben" in Res_de.
 */
public class Res_en extends ShortcutResourceBundle
{
  /**
   * All values are plain ASCII literals, so no escapes are needed. The trailing space in the
   * use_Global text and the double spaces after "range." are part of the stored strings.
   */
  static final Object[][] contents = new String[][]
  {
    {"OK", "OK"},
    {"cancel", "Cancel"},
    {"use_Global", "&Inherit settings from: "},
    {"Scan_Settings", "Scanner Control"},
    {"ScannerSettingsSummaryText", "Denial-of-service protection"},
    {"MB", "MB"},
    {"do_not_expand_files_larger_than_","Do not e&xpand files larger than (MB):"},
    {"maximum_depth_of_nesting_to_scan_into_", "Scan into &maximum depth of nesting:"},
    {"dos_protection", "&Denial of Service Protection:"},
    {"scanner_order","&Scanner Order:"},
    {"scanner_name","Scanner"},
    {"stop_processing","Stop After Trigger"},
    {"up","Move &up"},
    {"down","Move &down"},
    {"NumberRangeError","Number out of range.  Please enter a value between 1 and 999999999"},
	{"NumberRangeErrorDepth","Number out of range.  Please enter a value between 2 and 100"},
	{"NumberRangeErrorTime","Number out of range.  Please enter a time between 1 and 999 minutes"},
    {"Error","Error"},
	{"enabled","Enabled"},
	{"xml_res_fallback.NAIAVScanner","Anti-virus Scanner"},
	{"xml_res_fallback.RH::RuleHandler", "Content Scanner"},
	{"MaxScanTime","Maximum scan &time per item (minutes):"},
	{"SummaryLabel","&When a denial of service protection limit is exceeded:"},
	{"DefaultReplacement", "Default"},
	{"CustomReplacement", "Custom"},
	{"NotApplicable", "Not applicable"},
	{"AlertLabel","Alert:"},
	{"ActionTitle","Action"},
	{"AndAlso","&And also"},
	{"WhenDosDo", "&When a denial of service protection limit is exceeded:"}
  };
  /**
   * Returns the shared static array itself, not a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
