/*
 * Maps each text key used by the file-filtering rule screens to the string shown for it. The keys
 * and strings are held in one static table of two-element rows, which getContents returns
 * unchanged. The class has no per-instance state: the table is built once when the class
 * initialises, and every instance and every caller works on that same array. Every non-ASCII value
 * is written as Unicode escapes, so the source text itself stays ASCII. Res_ko in the same package
 * carries the same keys in the same order, so a key added, renamed or removed here needs the
 * matching change there.
 */
package allaria;

import lanrafen.ShortcutResourceBundle;

/**
 * Japanese language resource bundle for the File Filters module.
 * 
 */
public class Res_ja extends ShortcutResourceBundle {
	/**
	 * Each row holds exactly two strings: the first is the key and the second is the text for it.
	 * Some values contain ASCII fragments that are part of the stored text and reach whatever
	 * displays them as written. Examples are the parenthesised ampersand and letter such as (&C)
	 * on Add, the literal OK, KB and MB values, and the \n escape inside ErrorNoSelection, which
	 * puts a line break in that message. The digits 0 and 2047 in ErrorFileSize are fixed text;
	 * nothing in this class derives them from any size value.
	 */
	static final Object[][] contents = new String[][] {
		{ "MIME_messages",           "MIME \u30e1\u30c3\u30bb\u30fc\u30b8" }, 
		{ "UUE_and_BASE64",          "UUE \u304a\u3088\u3073 BASE64 \u30a8\u30f3\u30b3\u30fc\u30c9 \u30d5\u30a1\u30a4\u30eb" },
		{ "Rich_text_MS_TNEF",       "\u30ea\u30c3\u30c1 \u30c6\u30ad\u30b9\u30c8 (MS-TNEF) \u30e1\u30c3\u30bb\u30fc\u30b8" },
		{ "HTML_content",            "HTML \u30b3\u30f3\u30c6\u30f3\u30c4" },
		{ "Archive_Compressed",      "\u30a2\u30fc\u30ab\u30a4\u30d6\uff0f\u5727\u7e2e\u30d5\u30a1\u30a4\u30eb" },
		{ "Windows_executables",     "Windows \u5b9f\u884c\u30d5\u30a1\u30a4\u30eb" },
		{ "Documents",               "\u6587\u66f8" }, 
		{ "Spreadsheets",            "\u30b9\u30d7\u30ec\u30c3\u30c9\u30b7\u30fc\u30c8" },
		{ "Databases",               "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9" }, 
		{ "Images",                  "\u30b0\u30e9\u30d5\u30a3\u30c3\u30af\uff0f\u30d7\u30ec\u30bc\u30f3\u30c6\u30fc\u30b7\u30e7\u30f3" },
		{ "Multimedia",              "\u30de\u30eb\u30c1\u30e1\u30c7\u30a3\u30a2" }, 
		{ "Unrecognised_formats",    "\u8a8d\u8b58\u3067\u304d\u306a\u3044\u30d5\u30a9\u30fc\u30de\u30c3\u30c8" },
		
		{ "Add",                     "\u4f5c\u6210(&C)" },
		{ "Remove",                  "\u524a\u9664(&L)" },
		{ "Error",                   "\u30a8\u30e9\u30fc" },
		{ "MailMsg",                 "\u96fb\u5b50\u30e1\u30fc\u30eb \u30e1\u30c3\u30bb\u30fc\u30b8" },
		{ "Special",                 "\u305d\u306e\u4ed6\u306e\u30d5\u30a9\u30fc\u30de\u30c3\u30c8" },
		{ "OK",                      "OK" },
		{ "Cancel",                  "\u30ad\u30e3\u30f3\u30bb\u30eb" },
		{ "All",                     "\u3059\u3079\u3066\u9078\u629e(&E)" },
		{ "None",                    "\u30af\u30ea\u30a2(&R)" },
		{ "EnableFormat",            "\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u8a8d\u8b58\u3092\u6709\u52b9\u306b\u3059\u308b" },
		{ "FileFilteringRules",      "\u30d5\u30a1\u30a4\u30eb\u306e\u30d5\u30a3\u30eb\u30bf\u30ea\u30f3\u30b0" },
		{ "FileFilteringSummary",    "\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u3001\u540d\u524d\u3001\u30b5\u30a4\u30ba\u3001\u95a2\u9023\u4ed8\u3051\u3089\u308c\u305f\u30a2\u30af\u30b7\u30e7\u30f3\u306b\u57fa\u3065\u304f\u30d5\u30a1\u30a4\u30eb\u306e\u30d5\u30a3\u30eb\u30bf" },
		{ "Enable",                  "\u30d5\u30a1\u30a4\u30eb\u306e\u30d5\u30a3\u30eb\u30bf\u30ea\u30f3\u30b0\u3092\u6709\u52b9\u306b\u3059\u308b(&E)" },
		{ "AlertText",               "\u7981\u6b62\u3055\u308c\u305f\u30d5\u30a1\u30a4\u30eb\u3092\u6b21\u306e\u30c6\u30ad\u30b9\u30c8\u306b\u7f6e\u63db\u3059\u308b (HTML)(&R):" },
		{ "Modify",                  "\u7de8\u96c6(&T)" },
		{ "MoveUp",                  "\u4e0a\u3078(&U)" },
		{ "MoveDown",                "\u4e0b\u3078(&D)" },
		{ "Preview",                 "\u30d7\u30ec\u30d3\u30e5\u30fc(&P)" },
		{ "RuleName",                "\u30eb\u30fc\u30eb\u540d(&N):" },
		{ "Action",                  "\u30a2\u30af\u30b7\u30e7\u30f3" },
		// Labels for new rule creation dialogue
		{ "FilenameExt",             "\u4ee5\u4e0b\u306e\u30d5\u30a1\u30a4\u30eb\u540d\u306e\u5834\u5408(&F):" },
		{ "IncludedFileFormats",     "\u4ee5\u4e0b\u306e\u30d5\u30a1\u30a4\u30eb \u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u306e\u5834\u5408(&O):" },
		{ "FileSize",                "\u4ee5\u4e0b\u306e\u30d5\u30a1\u30a4\u30eb \u30b5\u30a4\u30ba\u306e\u5834\u5408(&Z):" },
		{ "IncludedFileFormats2",    "\u540c\u6642\u306b\u3001\u4ee5\u4e0b\u306e\u30d5\u30a1\u30a4\u30eb \u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u306e\u5834\u5408(&O):" },
		{ "FileSize2",               "\u540c\u6642\u306b\u3001\u4ee5\u4e0b\u306e\u30d5\u30a1\u30a4\u30eb \u30b5\u30a4\u30ba\u306e\u5834\u5408(&Z):" },
		{ "LessThan",                "\u4ee5\u4e0b(&S)" },
		{ "GreaterThan",             "\u4ee5\u4e0a(&G)" },
		{ "Bytes",                   "\u30d0\u30a4\u30c8(&B)" },
		{ "PreviewReplacement",      "\u7f6e\u63db\u30c6\u30ad\u30b9\u30c8\u306e\u30d7\u30ec\u30d3\u30e5\u30fc" },
		// Labels for rules
		{ "Rule",                    "\u30eb\u30fc\u30eb" },
		{ "Name",                    "\u30d5\u30a1\u30a4\u30eb\u306e\u30d5\u30a3\u30eb\u30bf\u30ea\u30f3\u30b0 \u30eb\u30fc\u30eb:" },
		{ "McAfeeVirusDefinitionFile", "McAfee \u30a6\u30a4\u30eb\u30b9\u5b9a\u7fa9\u30d5\u30a1\u30a4\u30eb" },
		// FileNameFilterDialogue
		{ "EnterFilenameFilter",     "\u30d5\u30a1\u30a4\u30eb\u540d\u306e\u30d5\u30a3\u30eb\u30bf\u3092\u5165\u529b (\u4f8b: *.xxx\u3001abc.*\u3001abc.x??)" },
		{ "NewFilenameFilter",       "\u30d5\u30a1\u30a4\u30eb\u540d\u306e\u30d5\u30a3\u30eb\u30bf\u306e\u4f5c\u6210" },
		{ "InvalidFilename",         "\u30d5\u30a1\u30a4\u30eb\u540d\u306e\u30d5\u30a3\u30eb\u30bf\u304c\u7121\u52b9\u3067\u3059\u3002\u518d\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044" },
		{ "AlreadyExists",           "\u30d5\u30a1\u30a4\u30eb\u540d\u306e\u30d5\u30a3\u30eb\u30bf\u304c\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002\u518d\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044" },
		// Labels related to rule creation/modification dialogue
		{ "NewRule",                 "\u30eb\u30fc\u30eb\u306e\u4f5c\u6210" },
		{ "ModifyRule",              "\u30eb\u30fc\u30eb\u306e\u7de8\u96c6" },
		{ "And",                     "\u304a\u3088\u3073" },
		{ "UseGlobal",               "\u4ee5\u4e0b\u304b\u3089\u8a2d\u5b9a\u3092\u7d99\u627f\u3059\u308b(&I):" },
		{ "AllowedByDefault",        "\u30c7\u30d5\u30a9\u30eb\u30c8\u306e\u30a2\u30af\u30b7\u30e7\u30f3" },
		{ "DefaultRuleActionLabel",  "\u9069\u7528\u3059\u308b\u30d5\u30a1\u30a4\u30eb\u306e\u30d5\u30a3\u30eb\u30bf \u30eb\u30fc\u30eb\u304c\u306a\u3044\u5834\u5408\u3001\u4ee5\u4e0b\u306e\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u5b9f\u884c(&W):" },
		{ "AndAlso",                 "\u305d\u3057\u3066\u307e\u305f(&A):" },
		{ "ActionLabel",             "\u30eb\u30fc\u30eb\u304c\u9069\u7528\u3055\u308c\u308b\u5834\u5408\u3001\u4ee5\u4e0b\u306e\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u5b9f\u884c(&W):" },
		{ "InvalidRuleName",         "\u30eb\u30fc\u30eb\u540d\u304c\u7121\u52b9\u3067\u3059\u3002\u518d\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044" },
		// Labels for deletion messages
		{ "ConfirmDelete",           "\u524a\u9664\u306e\u78ba\u8a8d" }, 
		{ "AreYouSure",              "\u3053\u306e\u30d5\u30a3\u30eb\u30bf\u3092\u524a\u9664\u3057\u307e\u3059\u304b?" },
		// Labels related to file size measurements
		{ "KiloBytes",               "KB" },
		{ "MegaBytes",               "MB" },
		{ "AreYouSureFilenames",     "\u9078\u629e\u3057\u305f\u30a2\u30a4\u30c6\u30e0\u3092\u524a\u9664\u3057\u307e\u3059\u304b?" },
		{ "DuplicateRuleName",       "\u30eb\u30fc\u30eb\u540d\u304c\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\u518d\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044" },
		{ "EditFilenameFilter",      "\u30d5\u30a1\u30a4\u30eb\u540d\u306e\u30d5\u30a3\u30eb\u30bf\u306e\u7de8\u96c6" },
		{ "ErrorFileSize",           "\u30d5\u30a1\u30a4\u30eb \u30b5\u30a4\u30ba\u7bc4\u56f2\u306e\u30a8\u30e9\u30fc\u3067\u3059\u3002 0 \u304b\u3089 2047 MB \u307e\u3067\u306e\u7bc4\u56f2\u3067\u5024\u3092\u518d\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
		{ "ErrorNoSelection",        "\u7a7a\u767d\u306e\u30eb\u30fc\u30eb\u3067\u3059\u3002\n\u8868\u793a\u3055\u308c\u3066\u3044\u308b\u30c1\u30a7\u30c3\u30af\u30dc\u30c3\u30af\u30b9\u3092\u4f7f\u7528\u3057\u3066\u30011\u3064\u4ee5\u4e0a\u306e\u30bb\u30af\u30b7\u30e7\u30f3\u3092\u6709\u52b9\u306b\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
		// Labels for time-limiting settings
		{ "Time",                    "\u6642\u9593" },
		{ "AllTheTime",              "\u5e38\u306b" },
		{ "Information",             "\u60c5\u5831" },
		{ "TimeExists",              "\u3053\u306e\u6642\u9593\u306e\u5236\u9650\u306b\u306f\u3001\u3059\u3067\u306b\u30d5\u30a1\u30a4\u30eb\u306e\u30d5\u30a3\u30eb\u30bf\u30ea\u30f3\u30b0\u8a2d\u5b9a\u304c\u3055\u308c\u3066\u3044\u307e\u3059" },
		// Labels for buttons and panels
		{ "LabelForActionSettings",  "\u30a2\u30af\u30b7\u30e7\u30f3\u8a2d\u5b9a(&A):" },
		{ "WhenNoRuleApplies",       "\u30d5\u30a1\u30a4\u30eb\u306e\u30d5\u30a3\u30eb\u30bf\u30ea\u30f3\u30b0 \u30eb\u30fc\u30eb\u304c\u9069\u7528\u3055\u308c\u306a\u3044\u5834\u5408" },
		// Alert label
		{ "GeneralText",             "\u4e00\u822c\u7684\u306a\u30c6\u30ad\u30b9\u30c8\u5f62\u5f0f" },
		{ "AlertLabel",              "\u30a2\u30e9\u30fc\u30c8:" },

		{ "DefaultReplacement",      "\u30c7\u30d5\u30a9\u30eb\u30c8" },
		{ "CustomisedReplacement",   "\u30ab\u30b9\u30bf\u30e0" },
		{ "NotApplicable",           "\u9069\u7528\u4e0d\u53ef" },

	};
	
	/**
	 * Returns the shared static table itself, not a copy. A caller that writes into a row changes
	 * the text for every later lookup through this class. The final modifier only fixes the array
	 * reference; the rows stay writable. The field is also package-visible, so classes in
	 * allaria can read it directly without calling this method.
	 */
	public Object[][] getContents() {
		// Because contents is static, every Res_ja instance returns this identical array, so a
		// change written through one instance shows through all the others. The array is created
		// as String[][] even though the declared type is Object[][]. As a result, storing anything
		// other than a String into a returned row compiles but throws ArrayStoreException at run
		// time.
		return contents;
	}
}
