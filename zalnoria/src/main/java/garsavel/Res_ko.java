/*
 * Supplies Korean texts for scanner-control settings in a static key/text table that getContents
 * returns; its keys are the same as in the other Res_ classes.
 */
package garsavel;

import lanrafen.ShortcutResourceBundle;

/**
 * The _ko suffix matches java.util.ResourceBundle naming for a Korean variant of base name Res.
 */
public class Res_ko extends ShortcutResourceBundle
{
  /**
   * Text is Unicode escapes split across lines with +. Each row folds into one compile-time
   * constant, so a piece boundary adds nothing and any needed space must sit inside a piece, as
   * with the space that opens the second piece of ScannerSettingsSummaryText. Marked letters use a
   * trailing form such as "(&I)". The range messages give the digits 1 and 999999999, 2 and 100,
   * and 1 and 999, shared by all locales. The use_Global value keeps a trailing space.
   */
  static final Object[][] contents = new String[][]
  {
    {"OK", "\uD655\uC778"},
    {"cancel", "\uCDE8\uC18C"},
    {"use_Global", "\uB2E4\uC74C\uC5D0\uC11C \uC124\uC815 " +
     "\uC0C1\uC18D(&I): "},
    {"Scan_Settings", "\uC2A4\uCE90\uB108 \uC81C\uC5B4"},
    {"ScannerSettingsSummaryText", "\uC11C\uBE44\uC2A4 \uAC70\uBD80" +
     " \uBC29\uC9C0"},
    {"MB", "MB"},
    {"do_not_expand_files_larger_than_", "\uB2E4\uC74C \uD06C\uAE30" +
     "\uBCF4\uB2E4 \uD070 \uD30C\uC77C\uC744 \uD655\uC7A5\uD558\uC9C0 " +
     "\uC54A\uC74C(MB)(&X):"},
    {"maximum_depth_of_nesting_to_scan_into_", "\uCD5C\uB300 \uB2E4\uC74C" +
     " \uC911\uCCA9 \uAE4A\uC774\uAE4C\uC9C0 \uAC80\uC0C9(&M):"},
    {"dos_protection", "\uC11C\uBE44\uC2A4 \uAC70\uBD80 \uBC29\uC9C0:"},
    {"scanner_order","\uC2A4\uCE90\uB108 \uC21C\uC11C(&S)"},
    {"scanner_name","\uC2A4\uCE90\uB108"},
    {"stop_processing", "\uD2B8\uB9AC\uAC70 \uC774\uD6C4 \uC911\uC9C0"},
    {"up","\uC704\uB85C \uC774\uB3D9(&U)"},
    {"down", "\uC544\uB798\uB85C \uC774\uB3D9(&D)"},
    {"NumberRangeError", "\uC22B\uC790 \uBC94\uC704 \uCD08\uACFC.  1\uACFC 999999999 " +
    		"\uC0AC\uC774\uC758 \uAC12\uC744 \uC785\uB825\uD558\uC2ED\uC2DC\uC624."},
   {"NumberRangeErrorDepth", "\uC22B\uC790 \uBC94\uC704 \uCD08\uACFC.  2\uC640 100 " +
       	"\uC0AC\uC774\uC758 \uAC12\uC744 \uC785\uB825\uD558\uC2ED\uC2DC\uC624."},
   {"NumberRangeErrorTime", "\uC22B\uC790 \uBC94\uC704 \uCD08\uACFC.  1\uBD84\uACFC 999" +
      	"\uBD84 \uC0AC\uC774\uC758 \uC2DC\uAC04\uC744 \uC785\uB825\uD558\uC2ED\uC2DC\uC624."},
    {"Error", "\uC624\uB958"},
    {"enabled", "\uC0AC\uC6A9\uD568"},
    {"xml_res_fallback.NAIAVScanner", "\uC548\uD2F0\uBC14" +
     "\uC774\uB7EC\uC2A4 \uC2A4\uCE90\uB108"},
     {"xml_res_fallback.RH::RuleHandler", "\uB0B4\uC6A9 \uC2A4\uCE90\uB108"},
	{"MaxScanTime","\uD56D\uBAA9 \uB2F9 \uCD5C\uB300 \uAC80\uC0C9" +
	 " \uC2DC\uAC04(\uBD84)(&T):"},
	{"SummaryLabel","\uC11C\uBE44\uC2A4 \uAC70\uBD80 \uBC29\uC9C0" +
	 " \uC81C\uD55C\uC744 \uCD08\uACFC\uD560 \uACBD\uC6B0(&W):"},
	{"DefaultReplacement", "\uAE30\uBCF8\uAC12"},
	{"CustomReplacement", "\uC0AC\uC6A9\uC790 \uC815\uC758"},
	{"NotApplicable", "\uC801\uC6A9\uB418\uC9C0 \uC54A\uC74C"},
	{"AlertLabel","\uACBD\uACE0:"},
	{"ActionTitle","\uC561\uC158"},
	{"AndAlso","\uB610\uD55C(&A)"},
	{"WhenDosDo", "\uC11C\uBE44\uC2A4 \uAC70\uBD80 \uBC29\uC9C0" +
	 " \uC81C\uD55C\uC744 \uCD08\uACFC\uD560 \uACBD\uC6B0(&W):"}
  };
  /**
   * Returns the static array itself, so all callers share one table.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
