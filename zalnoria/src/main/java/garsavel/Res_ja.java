/*
 * Supplies Japanese texts for scanner-control settings as a static key/text table returned by
 * getContents, using the same keys as the other Res_ classes.
 */
package garsavel;

import lanrafen.ShortcutResourceBundle;

/**
 * The _ja suffix matches java.util.ResourceBundle naming for a Japanese variant of base name Res.
 */
public class Res_ja extends ShortcutResourceBundle
{
  /**
   * All non-ASCII text is written as Unicode escapes, which the compiler turns into characters
   * before parsing, so the source stays ASCII. Labels carry their marked letter in a trailing
   * parenthesised form such as "(&I)", which keeps a Latin letter after the ampersand. Number
   * bounds appear as plain digits, 1 to 999999999, 2 to 100 and 1 to 999, matching every locale
   * file. Three messages are split with + and folded into one constant. SummaryLabel and WhenDosDo
   * hold identical escape sequences, so they show the same text.
   */
  static final Object[][] contents = new String[][]
  {
	{"OK", "OK"},
	{"cancel", "\u30ad\u30e3\u30f3\u30bb\u30eb"},
	{"use_Global", "\u4ee5\u4e0b\u304b\u3089\u8a2d\u5b9a\u3092\u7d99\u627f\u3059\u308b(&I):"},
	{"Scan_Settings", "\u30b9\u30ad\u30e3\u30ca\u306e\u30b3\u30f3\u30c8\u30ed\u30fc\u30eb"},
	{"ScannerSettingsSummaryText", "\u30b5\u30fc\u30d3\u30b9\u62d2\u5426\u653b\u6483\u306e\u9632\u5fa1"},
	{"MB", "MB"},
	{"do_not_expand_files_larger_than_",
		"\u6b21\u306e\u30b5\u30a4\u30ba(MB)\u3088\u308a\u5927\u304d\u3044\u30d5\u30a1\u30a4\u30eb\u306f\u5c55\u958b\u3057\u306a\u3044(&X):"},
	{"maximum_depth_of_nesting_to_scan_into_",
		"\u30cd\u30b9\u30c6\u30a3\u30f3\u30b0\u306e\u6700\u6df1\u90e8\u307e\u3067\u30b9\u30ad\u30e3\u30f3\u3059\u308b(&M):"},
	{"dos_protection", "\u30b5\u30fc\u30d3\u30b9\u62d2\u5426\u653b\u6483\u306e\u4fdd\u8b77:"},
	{"scanner_order", "\u30b9\u30ad\u30e3\u30ca\u306e\u9806\u756a(&S):"},
	{"scanner_name","\u30b9\u30ad\u30e3\u30ca"},
	{"stop_processing", "\u30c8\u30ea\u30ac\u306e\u3042\u3068\u306b\u505c\u6b62"},
	{"up", "\u4e0a\u3078(&U)"},
	{"down","\u4e0b\u3078(&D)"},
	{"NumberRangeError", "\u7bc4\u56f2\u5916\u306e\u6570\u5024\u3067\u3059\u3002  1 \u304b\u3089 999999999 \u307e\u3067\u306e\u5024\u3092\u5165\u529b\u3057\u3066"
	 		                  + "\u304f\u3060\u3055\u3044"},
	{"NumberRangeErrorDepth", "\u7bc4\u56f2\u5916\u306e\u6570\u5024\u3067\u3059\u30022 \u304b\u3089 100 \u307e\u3067\u306e\u5024\u3092\u5165\u529b\u3057\u3066"
	 		                      + "\u304f\u3060\u3055\u3044" },
	{"NumberRangeErrorTime", "\u7bc4\u56f2\u5916\u306e\u6570\u5024\u3067\u3059\u3002  1 \u5206\u304b\u3089 999 \u5206\u307e\u3067\u306e\u5024\u3092\u5165\u529b\u3057"
	 		                     + "\u3066\u304f\u3060\u3055\u3044" },
	{"Error","\u30a8\u30e9\u30fc"},
	{"enabled", "\u6709\u52b9"},
	{"xml_res_fallback.NAIAVScanner", "Anti-Virus \u30b9\u30ad\u30e3\u30ca"},
	{"xml_res_fallback.RH::RuleHandler", "\u30b3\u30f3\u30c6\u30f3\u30c4 \u30b9\u30ad\u30e3\u30ca"},
	 		   {"MaxScanTime", "\u30a2\u30a4\u30c6\u30e0\u3054\u3068\u306e\u6700\u5927\u30b9\u30ad\u30e3\u30f3\u6642\u9593 (\u5206)(&T):"},
	 		   {"SummaryLabel", "\u30b5\u30fc\u30d3\u30b9\u62d2\u5426\u9632\u5fa1\u306e\u4e0a\u9650\u3092\u8d85\u3048\u305f\u5834\u5408(&W):"},
	 		   {"DefaultReplacement", "\u30c7\u30d5\u30a9\u30eb\u30c8"},
	 	        {"CustomReplacement", "\u30ab\u30b9\u30bf\u30e0"},
	 	        {"NotApplicable", "\u9069\u7528\u4e0d\u53ef"},
	 	        {"AlertLabel", "\u30a2\u30e9\u30fc\u30c8:"},
	 	        {"ActionTitle", "\u30a2\u30af\u30b7\u30e7\u30f3"},
	 	        {"AndAlso", "\u305d\u3057\u3066\u307e\u305f(&A)"},
	 	        {"WhenDosDo", "\u30b5\u30fc\u30d3\u30b9\u62d2\u5426\u9632\u5fa1\u306e\u4e0a\u9650\u3092\u8d85\u3048\u305f\u5834\u5408(&W):"}
  };
  /**
   * Returns the shared static array, not a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
