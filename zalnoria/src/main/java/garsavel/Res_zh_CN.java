/*
 * Supplies Simplified Chinese texts for scanner-control settings as a static key/text table
 * returned by getContents, with the same keys as the other Res_ classes.
 */
package garsavel;

import lanrafen.ShortcutResourceBundle;

/**
 * The _zh_CN suffix matches java.util.ResourceBundle naming for a language-plus-country variant,
 * here language zh with country CN.
 */
public class Res_zh_CN extends ShortcutResourceBundle
{
  /**
   * Text is Unicode escapes. Hex digits in an escape are case-insensitive, so the upper-case
   * SummaryLabel row and the lower-case WhenDosDo row spell the same characters. The range
   * messages carry the bounds 1 to 999999999, 2 to 100 and 1 to 999 as digits, as in every locale.
   * Marked letters use a trailing form such as "(&M)".
   */
  static final Object[][] contents = new String[][]
  {
    {"OK", "\u786E\u5B9A"},
    {"cancel", "\u53D6\u6D88"},
    {"use_Global", "\u7EE7\u627F\u8BBE\u7F6E\u81EA(&I):"},
    {"Scan_Settings", "\u626B\u63CF\u7A0B\u5E8F\u63A7\u5236"},
    {"ScannerSettingsSummaryText", "\u62D2\u7EDD\u670D\u52A1\u4FDD\u62A4"},
    {"MB", "MB"},
    {"do_not_expand_files_larger_than_", "\u626B\u63CF\u7684\u6587\u4EF6\u4E0D" +
     "\u5F97\u5927\u4E8E (MB):"},
    {"maximum_depth_of_nesting_to_scan_into_", "\u626B\u63CF\u7684\u6700\u5927" +
     "\u5D4C\u5957\u6DF1\u5EA6(&M):"},
    {"dos_protection", "\u62D2\u7EDD\u670D\u52A1\u4FDD\u62A4:"},
    {"scanner_order","\u626B\u63CF\u7A0B\u5E8F\u987A\u5E8F(&S):"},
    {"scanner_name","\u626B\u63CF\u7A0B\u5E8F"},
    {"stop_processing", "\u89E6\u53D1\u540E\u505C\u6B62"},
    {"up","\u4E0A\u79FB(&U)"},
    {"down","\u4E0B\u79FB(&D)"},
    {"NumberRangeError", "\u6570\u503C\u8D85\u51FA\u8303\u56F4\u3002  " +
     "\u8BF7\u8F93\u5165\u4ECB\u4E8E 1 \u548C 999999999 \u4E4B\u95F4\u7684\u503C"},
    {"NumberRangeErrorDepth", "\u6570\u503C\u8D85\u51FA\u8303\u56F4\u3002  \u8BF7\u8F93\u5165\u4ECB\u4E8E 2 \u548C 100 \u4E4B\u95F4\u7684\u503C"},
	  {"NumberRangeErrorTime", "\u6570\u503C\u8D85\u51FA\u8303\u56F4\u3002  \u8BF7\u8F93\u5165\u4ECB\u4E8E 1 \u548C 999 \u5206\u949F\u4E4B\u95F4\u7684\u65F6\u95F4"},
    {"Error", "\u9519\u8BEF"},
    {"enabled", "\u542F\u7528"},
    {"xml_res_fallback.NAIAVScanner", "\u9632\u75C5\u6BD2\u626B\u63CF\u7A0B\u5E8F"},
    {"xml_res_fallback.RH::RuleHandler", "\u5185\u5BB9\u626B\u63CF\u7A0B\u5E8F"},
	{"MaxScanTime","\u6BCF\u9879\u6700\u5927\u626B\u63CF\u65F6\u95F4(&T):"},
	{"SummaryLabel","\u8D85\u51FA\u62D2\u7EDD\u670D\u52A1\u4FDD\u62A4\u9650\u5236\u65F6:"},
	{"DefaultReplacement", "\u9ED8\u8BA4"},
	{"CustomReplacement", "\u81EA\u5B9A\u4E49"},
	{"NotApplicable", "\u4E0D\u9002\u7528"},
	{"AlertLabel", "\u8B66\u62A5:"},
	{"ActionTitle", "\u52a8\u4f5c"},
	{"AndAlso", "\u4ee5\u53ca(&A)"},
	{"WhenDosDo", "\u8d85\u51fa\u62d2\u7edd\u670d\u52a1\u4fdd\u62a4\u9650\u5236\u65f6:"}
  };
  /**
   * Returns the shared static array, not a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
