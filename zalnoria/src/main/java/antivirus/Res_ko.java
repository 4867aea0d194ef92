/*
 * Supplies one constant table of text pairs, each a lookup key followed by its value written as
 * Unicode escapes, to the ShortcutResourceBundle parent through getContents. The table is built
 * once, when the class is initialized, and nothing in this class changes it afterwards. Holding no
 * other state and no logic, the class's only job is to hand back that table. Its _ko suffix
 * follows the naming pattern that java.util.ResourceBundle uses for locale variants, so this class
 * is the Korean-locale counterpart of the antivirus bundle.
 */
package antivirus;

import lanrafen.ShortcutResourceBundle;

/**
 * ResourceBundle for the antivirus
 */
public class Res_ko extends ShortcutResourceBundle {
  /**
   * Each inner array must hold exactly two elements, the key first and the value second, and keys
   * are matched as case-sensitive strings: scan_default_file and Scan_default_file are two
   * separate entries, so renaming one by case alone would make it a different key. The array is
   * declared Object[][] but created as String[][], so writing a non-String element into it at
   * runtime throws ArrayStoreException. Some values carry literal ASCII that is part of the stored
   * text and not interpreted here. SummaryText embeds the tokens <APPLIES> and <ACTIONS>, and any
   * code that swaps them out depends on those exact spellings surviving in the value. Labels such
   * as Alert_ end in an ampersand followed by a letter, for example (&R). When a value is edited,
   * those fragments must be kept unchanged. The field has package access, so classes in the
   * antivirus package can read it directly without going through getContents.
   */
  static final Object[][] contents = new String[][]{

    {"AV_Settings", "\uC548\uD2F0\uBC14\uC774\uB7EC\uC2A4"},

    {"Configures_AV_Settings", "\uC548\uD2F0\uBC14\uC774\uB7EC\uC2A4 \uC2A4\uCE90\uB108\uC5D0\uC11C \uC0AC\uC6A9\uB41C \uBCF4\uD638 \uC218\uC900, \uCDE8\uD574\uC9C4 \uC870\uCE58, \uC2DC\uAC04 \uCD08\uACFC \uBC0F \uACBD\uACE0 \uD14D\uC2A4\uD2B8"},

    {"Enable_McAfee_Anti", "McAfee \uC548\uD2F0\uBC14\uC774\uB7EC\uC2A4 \uC0AC\uC6A9"},

    {"Alert_", "\uACBD\uACE0(&R):"},

    {"AlertLabel", "\uACBD\uACE0: "},

    {"Scanner_Timeout_", "\uC774\uD6C4 \uAC80\uC0C9 \uC911\uC9C0(&C):"},

    {"Action_on_Finding", "\uBC14\uC774\uB7EC\uC2A4 \uBC1C\uACAC \uC2DC \uC561\uC158:"},

    {"How_to_Scan", "\uBCF4\uD638 \uC218\uC900:"},

    {"High_all_files", "\uB192\uC74C - \uBAA8\uB4E0 \uD30C\uC77C, \uC544\uCE74\uC774\uBE0C, \uBB38\uC11C \uBC0F \uC0BD\uC785\uB41C \uAC1C\uCCB4. \uCC3E\uAE30 "},

    {"unknown_viruses", "\uC54C\uB824\uC9C0\uC9C0 \uC54A\uC740 \uBC14\uC774\uB7EC\uC2A4"},

    {"all_files_archives", "\uBAA8\uB4E0 \uD30C\uC77C, \uC544\uCE74\uC774\uBE0C, \uBB38\uC11C \uBC0F \uC0BD\uC785\uB41C \uAC1C\uCCB4, \uC54C \uC218 \uC5C6\uB294 \uBC1C\uACAC\uBB3C "},

    {"viruses", "\uBC14\uC774\uB7EC\uC2A4"},

    {"High", "\uB192\uC74C(&H)"},

    {"Medium_default_file", "\uC911\uAC04(&M)"},

    {"default_file_types", "\uAE30\uBCF8 \uD30C\uC77C \uD615\uC2DD, \uC544\uCE74\uC774\uBE0C \uBC0F \uBB38\uC11C"},

    {"Low_scan_default_file", "\uB0AE\uC74C(&L)"},

    {"scan_default_file", "\uAE30\uBCF8 \uD30C\uC77C \uD615\uC2DD \uAC80\uC0C9(&D)"},

    {"Custom", "\uC0AC\uC6A9\uC790 \uC815\uC758(&C)"},

    {"Settings", "\uC124\uC815(&S)..."},

    {"Applies", "\uC801\uC6A9 \uB300\uC0C1"},

    {"Modify", "\uC218\uC815"},

    {"Entire_Message", "\uC804\uCCB4 \uD30C\uC77C/\uBA54\uC2DC\uC9C0"},

    {"Edit_Applies_and", "\uC801\uC6A9 \uBC0F \uC561\uC158 \uD3B8\uC9D1"},

    {"OK", "\uD655\uC778"},

    {"Cancel", "\uCDE8\uC18C"},

    {"View", "\uBCF4\uAE30(&V)"},

    {"At_least_one_applies", "\uC801\uC6A9 \uC601\uC5ED\uC744 \uC801\uC5B4\uB3C4 \uD55C \uAC1C \uC774\uC0C1\uC744 \uC120\uD0DD\uD574\uC57C \uD569\uB2C8\uB2E4."},

    {"Error", "\uC624\uB958"},

    {"Custom_Settings", "\uC0AC\uC6A9\uC790 \uC815\uC758 \uC124\uC815"},

    {"Scan_Archive_Files", "\uC544\uCE74\uC774\uBE0C \uD30C\uC77C(WinZip, Arj, RAR \uB4F1) \uAC80\uC0C9(&R)"},

    {"Scan_compressed", "\uC555\uCD95\uB41C \uC2E4\uD589 \uD30C\uC77C(wwpack, pklite \uB4F1) \uAC80\uC0C9(&C)"},

    {"Find_unknown_file", "\uC54C\uB824\uC9C0\uC9C0 \uC54A\uC740 \uD30C\uC77C \uBC14\uC774\uB7EC\uC2A4 \uCC3E\uAE30(&U)"},

    {"Find_unknown_macro", "\uC54C\uB824\uC9C0\uC9C0 \uC54A\uC740 \uB9E4\uD06C\uB85C \uBC14\uC774\uB7EC\uC2A4 \uCC3E\uAE30(&K)"},

    {"Scan_all_files_for", "\uB9E4\uD06C\uB85C\uC5D0 \uB300\uD574 \uBAA8\uB4E0 \uD30C\uC77C \uAC80\uC0C9(&M)"},

    {"Find_All_Macros_and", "\uBAA8\uB4E0 \uB9E4\uD06C\uB85C\uB97C \uCC3E\uC544 \uAC10\uC5FC\uB41C \uAC83\uC73C\uB85C \uCDE8\uAE09(&T)"},

    {"Remove_all_macros", "\uBB38\uC11C\uC5D0\uC11C \uBAA8\uB4E0 \uB9E4\uD06C\uB85C \uC81C\uAC70(&O)"},

    {"Find_suspicious_programs", "\uC758\uC2EC\uC2A4\uB7EC\uC6B4 \uD504\uB85C\uADF8\uB7A8 \uCC3E\uAE30(&S)"},

    {"Find_joke_programs", "\uC870\uD06C \uD504\uB85C\uADF8\uB7A8 \uCC3E\uAE30(&J)"},

    {"Options", "\uC635\uC158:"},

    {"Scan_all_files", "\uBAA8\uB4E0 \uD30C\uC77C \uAC80\uC0C9(&A)"},

    {"Scan_default_file", "\uAE30\uBCF8 \uD30C\uC77C \uD615\uC2DD \uAC80\uC0C9(&D)"},

    {"Scan_defined_file", "\uC815\uC758\uB41C \uD30C\uC77C \uD615\uC2DD \uAC80\uC0C9(&F)"},

    {"File_Extensions", "\uD30C\uC77C \uD655\uC7A5\uBA85"},

    {"Add", "\uCD94\uAC00(&A)"},

    {"Remove", "\uC0AD\uC81C(&D)"},

    {"Edit", "\uD3B8\uC9D1(&E)"},

    {"DefaultExtensions", "\uAE30\uBCF8\uAC12 \uCD94\uAC00(&F)"},

    {"Enter_Extension", "\uD655\uC7A5\uBA85 \uC785\uB825(\uCD5C\uB300 3 \uBB38\uC790)"},

    {"SummaryText", "\uC124\uC815\uAC12 \uC801\uC6A9 \uB300\uC0C1: <APPLIES>.\n\uAC10\uC5FC \uC2DC: <ACTIONS> \uC561\uC158 \uC218\uD589."},

    {"Preview", "\uBBF8\uB9AC\uBCF4\uAE30(&P)"},

    {"PreviewAlert", "\uACBD\uACE0 \uBBF8\uB9AC\uBCF4\uAE30"},

    {"Edit_Extension", "\uD655\uC7A5\uBA85 \uCD94\uAC00"},

    {"NumberRangeError", "\uC22B\uC790 \uBC94\uC704 \uCD08\uACFC.  1\uACFC 35791 \uC0AC\uC774\uC758 \uAC12\uC744 \uC785\uB825\uD558\uC2ED\uC2DC\uC624."},

    {"These_settings_apply", "\uC2DC\uAC04:"},

    {"On_infection", "\uBC14\uC774\uB7EC\uC2A4 \uBC1C\uACAC \uC2DC: "},

    {"On_cleaning", "\uD30C\uC77C\uC774 \uCE58\uB8CC\uB418\uC5C8\uC744 \uACBD\uC6B0: "},

    {"malmailaction", "\uC0AC\uC6A9\uC790 \uC815\uC758 \uBA40\uC6E8\uC5B4(malware) \uC561\uC158:"},

    {"off", "\uBE44\uD65C\uC131"},

    {"MalMailTitle", "\uC0AC\uC6A9\uC790 \uC815\uC758 \uBA40\uC6E8\uC5B4(Malware) \uC561\uC158"},

    {"ProtectionAgainst", "\uC120\uD0DD\uB41C \uD0D0\uC9C0 \uC720\uD615\uC5D0 \uB300\uCCB4 \uC561\uC158 \uC801\uC6A9:"},

    {"BackdoorProt", "\uBC31\uB3C4\uC5B4 \uC561\uC138\uC2A4(&B)"},

    {"DropperProt", "\uB4DC\uB86D\uD37C(&D)"},

    {"DownloaderProt", "\uB2E4\uC6B4\uB85C\uB354(&O)"},

    {"HtmlProt", "\uC545\uC758\uC801 HTML(&H)"},

    {"InternetRelayChatProt", "\uC778\uD130\uB137 \uB9B4\uB808\uC774 \uCC44\uD2B8(&I)"},

    {"JavaScriptProt", "JavaScript(&J)"},

    {"MassMailProt", "\uB300\uB7C9 \uBA54\uC77C \uBC1C\uC1A1\uC790(&M)"},

    {"PasswordStealerProt", "\uC554\uD638 \uB3C4\uB451(&P)"},

    {"ProxyProt", "\uC545\uC758\uC801 \uD504\uB85D\uC2DC(&X)"},

    {"ReplyMailProt", "\uB2F5\uC7A5 \uBA54\uC77C \uBC1C\uC1A1\uC790(&R)"},

    {"TrojanProt", "\uD2B8\uB85C\uC774 \uBAA9\uB9C8(&A)"},

    {"WormProt", "\uC6DC(&W)"},

    {"ProtectionTypes", "\uBCF4\uD638 \uC720\uD615"},

    {"Help", "\uB3C4\uC6C0\uB9D0"},

    {"UseGlobal", "\uB2E4\uC74C\uC5D0\uC11C \uC124\uC815 \uC0C1\uC18D(&I):"},

    {"AllTheTime", "\uD56D\uC0C1"},

    {"AttemptClean", "\uCE58\uB8CC \uC2DC\uB3C4(&A)"},

    {"Action", "\uC561\uC158: "},

    {"CleanFail2", "\uCE58\uB8CC\uD560 \uC218 \uC5C6\uB294 \uACBD\uC6B0 \uB2E4\uC74C \uC561\uC158\uC744 \uCDE8\uD568(&T):"},

    {"TakeTheFollowingActions", "\uB2E4\uC74C \uC561\uC158\uC744 \uCDE8\uD568(&T):"},

    {"MailInfected", "\uD0D0\uC9C0\uD558\uBA74 \uB2E4\uC74C \uC561\uC158\uC744 \uCDE8\uD568(&T):"},

    {"AndAlso", "\uB610\uD55C(&N):"},

    {"enabled", "\uC548\uD2F0\uBC14\uC774\uB7EC\uC2A4 \uAC80\uC0C9 \uC0AC\uC6A9(&E)"},

    {"ScanEngine", "\uAC80\uC0C9 \uC5D4\uC9C4:"},

    {"VirusDefinitions", "\uBC14\uC774\uB7EC\uC2A4 \uC815\uC758:"},

    {"CreatedOn", "\uC791\uC131 \uB0A0\uC9DC:"},

    {"ScannerInfo", "\uC2A4\uCE90\uB108 \uC815\uBCF4:"},

    {"ActionSettings", "\uC561\uC158 \uC124\uC815(&A):"},

    {"StopScanningAfter", "\uD56D\uBAA9 \uB2F9 \uCD5C\uB300 \uAC80\uC0C9 \uC2DC\uAC04(\uBD84)(&X):"},

    {"SpecificVirusLabel", "\uD2B9\uC815 \uD0D0\uC9C0 \uC774\uB984(&S):"},

    {"SpecificVirusHelp", "('*'\uC640 '?' \uBB38\uC790\uB97C \uC0AC\uC6A9\uD558\uC5EC \uC5EC\uB7EC \uAC00\uC9C0 \uBC14\uC774\uB7EC\uC2A4 \uC774\uB984 \uB610\uB294 \uBCC0\uC885\uC744 \uC5F0\uACB0\uD569\uB2C8\uB2E4.)"},

    {"ErrorVirusNameTooShort", "\uBC14\uC774\uB7EC\uC2A4 \uC774\uB984 \uD14D\uC2A4\uD2B8\uAC00 \uBE44\uC5B4 \uC788\uC2B5\uB2C8\uB2E4. \uD2B9\uC815 \uBC14\uC774\uB7EC\uC2A4 \uC774\uB984 \uC635\uC158\uC744 \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uAC8C \uD558\uAC70\uB098 \uBC14\uC774\uB7EC\uC2A4 \uC774\uB984\uC744 \uC785\uB825\uD558\uACE0 \uACC4\uC18D\uD558\uC2ED\uC2DC\uC624."},

    {"ErrorVirusNameTooLong", "\uBC14\uC774\uB7EC\uC2A4 \uC774\uB984\uC774 \uCD5C\uB300 \uAE38\uC774\uC778 64 \uBB38\uC790\uB97C \uCD08\uACFC\uD588\uC2B5\uB2C8\uB2E4."},

    {"ErrorVirusNameInvalidWildcard", "\uBC14\uC774\uB7EC\uC2A4 \uC774\uB984\uC5D0\uB294 '*' \uBB38\uC790\uB97C \uD55C \uAC1C\uB9CC \uC0AC\uC6A9\uD560 \uC218 \uC788\uC2B5\uB2C8\uB2E4. \uC774 \uBB38\uC790\uB294 \uBC14\uC774\uB7EC\uC2A4 \uC774\uB984\uC758 \uC2DC\uC791\uC774\uB098 \uB05D \uBD80\uBD84\uC5D0 \uC704\uCE58\uD560 \uC218 \uC788\uC2B5\uB2C8\uB2E4."},

    {"ErrorVirusNameAllWild", "\uBC14\uC774\uB7EC\uC2A4 \uC774\uB984\uC744 '*'\uC640 '?' \uBB38\uC790\uB9CC\uC73C\uB85C \uAD6C\uC131\uD560 \uC218\uB294 \uC5C6\uC2B5\uB2C8\uB2E4."},

    {"ErrorExtensionExists", "\uD30C\uC77C \uD655\uC7A5\uBA85\uC774 \uBAA9\uB85D\uC5D0 \uC774\uBBF8 \uC788\uC2B5\uB2C8\uB2E4."},

    {"ErrorExtensionLength", "\uD655\uC7A5\uBA85\uC740 1\uC5D0\uC11C 3 \uBB38\uC790 \uC0AC\uC774\uB85C \uAD6C\uC131\uB418\uC5B4\uC57C \uD569\uB2C8\uB2E4."},

    {"NumberOfSigs", "\uCD94\uAC00 \uB4DC\uB77C\uC774\uBC84\uC758 \uBC14\uC774\uB7EC\uC2A4 \uC11C\uBA85:"},

    {"NameOfViruses", "\uCD94\uAC00 \uB4DC\uB77C\uC774\uBC84\uAC00 \uD0D0\uC9C0\uD560 \uC218 \uC788\uB294 \uBC14\uC774\uB7EC\uC2A4:"},

    {"None", "\uC5C6\uC74C"},

    {"ScanHigh", "\uBAA8\uB4E0 \uD30C\uC77C \uAC80\uC0C9. \uC790\uB3D9 \uB9E4\uD06C\uB85C\uB97C \uC81C\uAC70\uD558\uC9C0 \uC54A\uACE0 \uCD5C\uB300\uD55C \uBCF4\uD638\uD569\uB2C8\uB2E4."},

    {"ScanMedium", "\uBAA8\uB4E0 \uD30C\uC77C \uAC80\uC0C9. \uC635\uC158\uC5D0\uB294 \uC544\uCE74\uC774\uBE0C \uBC0F \uC555\uCD95\uB41C \uC2E4\uD589 \uD30C\uC77C \uAC80\uC0C9\uC774 \uD3EC\uD568\uB429\uB2C8\uB2E4."},

    {"ScanLow", "\uBAA8\uB4E0 \uD30C\uC77C \uAC80\uC0C9. \uC635\uC158\uC5D0\uB294 \uC555\uCD95\uB41C \uC2E4\uD589 \uD30C\uC77C \uAC80\uC0C9\uC774 \uD3EC\uD568\uB429\uB2C8\uB2E4."},

    {"AttemptCleanText", "\uCE58\uB8CC \uC2DC\uB3C4"},

    {"IsAlreadyPresent", "\uC774\uBBF8 \uC874\uC7AC\uD568"},

    {"Information", "\uC815\uBCF4"},

    {"TimeExists", "\uC774 \uC2DC\uAC04 \uC81C\uD55C\uC744 \uC9C0\uB2CC \uC548\uD2F0\uBC14\uC774\uB7EC\uC2A4 \uC124\uC815\uC774 \uC774\uBBF8 \uC788\uC2B5\uB2C8\uB2E4."},

    {"IfCleanSuccess", "\uCE58\uB8CC \uC791\uC5C5\uC774 \uC131\uACF5\uD55C \uACBD\uC6B0:"},

    {"IfCleanFail", "\uCE58\uB8CC \uC791\uC5C5\uC774 \uC2E4\uD328\uD55C \uACBD\uC6B0:"},

    {"TakeNoAction", "\uCD94\uAC00 \uC561\uC158 \uC5C6\uC74C"},

    {"DefaultReplacement", "\uAE30\uBCF8\uAC12"},

    {"CustomisedReplacement", "\uC0AC\uC6A9\uC790 \uC815\uC758"},

    {"NotApplicable", "\uC801\uC6A9\uB418\uC9C0 \uC54A\uC74C"},

    {"MalwareAlertLabel", "\uBA40\uC6E8\uC5B4 \uACBD\uACE0: "},

    {"ZeroByteAttachmentLabel", "\uD30C\uC77C\uC774 \uC601(0) \uBC14\uC774\uD2B8\uB85C \uCE58\uB8CC\uB41C \uACBD\uC6B0:"},

    {"AllowZeroByteAttachment", "\uC601(0) \uBC14\uC774\uD2B8 \uD30C\uC77C \uC720\uC9C0"},

    {"RemoveZeroByteAttachment", "\uC601(0) \uBC14\uC774\uD2B8 \uD30C\uC77C \uC81C\uAC70"},

    {"TreatAsCleanFailed", "\uC601(0) \uBC14\uC774\uD2B8 \uD30C\uC77C\uC744 \uCE58\uB8CC\uC5D0 \uC2E4\uD328\uD55C \uAC83\uC73C\uB85C \uCDE8\uAE09"},

    {"CleanToZeroTitle", "\uACE0\uAE09"},

    {"CleanToZeroButton", "\uACE0\uAE09..."}
  };

  /**
   * Answers with the static contents table itself. Every call returns the same array reference,
   * never a copy and never null, so each caller receives identical pairs in the same order as
   * declared above. Whatever order or duplicate handling a lookup applies comes from how the
   * parent class consumes the pairs, because this method only passes them on as they stand.
   */
  public Object[][] getContents() {
    // Because the shared array is returned directly, any change a caller makes to an inner element
    // shows up in every later call and in any lookup that reads the table afterwards. The final
    // modifier fixes only the field's reference, not the array's contents.
    return contents;
  }
}
