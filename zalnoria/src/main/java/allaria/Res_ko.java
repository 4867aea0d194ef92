/*
 * Maps each text key used by the file-filtering rule screens to the string shown for it, held in
 * one static table of two-element rows that getContents returns unchanged. The table is built once
 * at class initialisation and shared by every instance, so the class keeps no state of its own
 * beyond it. Its rows carry the same keys in the same order as Res_ja in this package. Keeping the
 * two tables in step means a key change here needs the same change there.
 */
package allaria;

import lanrafen.ShortcutResourceBundle;

/**
 * Korean language resource bundle for the File Filters module.
 * 
 */
public class Res_ko extends ShortcutResourceBundle {
	/**
	 * The first string of each row is the key, the second the text for it, and both must stay
	 * strings because the array is created as String[][]. Unlike Res_ja, the OK row here stores
	 * escaped text rather than the literal OK, while KB and MB stay plain ASCII. The UseGlobal
	 * value ends with a space after its colon, and ErrorNoSelection contains a \n escape that
	 * splits the message over two lines. The 0-2047 digits inside ErrorFileSize are fixed text and
	 * are not computed from anything in this class.
	 */
	static final Object[][] contents = new String[][] {
		{ "MIME_messages",           "MIME \uba54\uc2dc\uc9c0" }, 
		{ "UUE_and_BASE64",          "UUE \ubc0f BASE64 \uc554\ud638\ud654\ub41c \ud30c\uc77c" },
		{ "Rich_text_MS_TNEF",       "\uc11c\uc2dd \uc788\ub294 \ud14d\uc2a4\ud2b8(MS-TNEF) \uba54\uc2dc\uc9c0" },
		{ "HTML_content",            "HTML \ucee8\ud150\uce20" },
		{ "Archive_Compressed",      "\uc544\uce74\uc774\ube0c/\uc555\ucd95\ub41c \ud30c\uc77c" },
		{ "Windows_executables",     "Windows \uc2e4\ud589 \ud30c\uc77c" },
		{ "Documents",               "\ubb38\uc11c" }, 
		{ "Spreadsheets",            "\uc2a4\ud504\ub808\ub4dc\uc2dc\ud2b8" },
		{ "Databases",               "\ub370\uc774\ud130\ubca0\uc774\uc2a4" }, 
		{ "Images",                  "\uadf8\ub798\ud53d/\ud504\ub9ac\uc820\ud14c\uc774\uc158" },
		{ "Multimedia",              "\uba40\ud2f0\ubbf8\ub514\uc5b4" }, 
		{ "Unrecognised_formats",    "\uc54c \uc218 \uc5c6\ub294 \ud615\uc2dd" },
		
		{ "Add",                     "\ub9cc\ub4e4\uae30(&C)" },
		{ "Remove",                  "\uc0ad\uc81c(&D)" },
		{ "Error",                   "\uc624\ub958" },
		{ "MailMsg",                 "\uc804\uc790 \uba54\uc77c \uba54\uc2dc\uc9c0" },
		{ "Special",                 "\ub2e4\ub978 \ud615\uc2dd" },
		{ "OK",                      "\ud655\uc778" },
		{ "Cancel",                  "\ucde8\uc18c" },
		{ "All",                     "\ubaa8\ub450 \uc120\ud0dd(&E)" },
		{ "None",                    "\uc9c0\uc6b0\uae30(&R)" },
		{ "EnableFormat",            "\ud615\uc2dd \uc778\uc2dd \uc0ac\uc6a9" },
		{ "FileFilteringRules",      "\ud30c\uc77c \ud544\ud130\ub9c1" },
		{ "FileFilteringSummary",    "\ud30c\uc77c\uc740 \ud30c\uc77c \ud615\uc2dd, \uc774\ub984 \ub610\ub294 \ud06c\uae30 \ubc0f \uad00\ub828\ub41c \uc561\uc158\uc744 \uae30\uc900\uc73c\ub85c \ud544\ud130\ub9c1\ub429\ub2c8\ub2e4." },
		{ "Enable",                  "\ud30c\uc77c \ud544\ud130\ub9c1 \uc0ac\uc6a9(&E)" },
		{ "AlertText",               "\uae08\uc9c0\ub41c \ud30c\uc77c\uc744 \ub2e4\uc74c \ud14d\uc2a4\ud2b8(HTML)\ub85c \uad50\uccb4(&R):" },
		{ "Modify",                  "\ud3b8\uc9d1(&T)" },
		{ "MoveUp",                  "\uc704\ub85c \uc774\ub3d9(&U)" },
		{ "MoveDown",                "\uc544\ub798\ub85c \uc774\ub3d9(&D)" },
		{ "Preview",                 "\ubbf8\ub9ac\ubcf4\uae30(&P)" },
		{ "RuleName",                "\uaddc\uce59 \uc774\ub984(&N)" },
		{ "Action",                  "\uc561\uc158" },
		// Labels for new rule creation dialogue
		{ "FilenameExt",             "\ud30c\uc77c \uc774\ub984\uc774 \ub2e4\uc74c\uacfc \uac19\uc740 \uacbd\uc6b0(&F):" },
		{ "IncludedFileFormats",     "\ud30c\uc77c \ud615\uc2dd\uc774 \ub2e4\uc74c\uacfc \uac19\uc740 \uacbd\uc6b0(&O):" },
		{ "FileSize",                "\ud30c\uc77c \ud06c\uae30\uac00 \ub2e4\uc74c\uacfc \uac19\uc740 \uacbd\uc6b0(&Z):" },
		{ "IncludedFileFormats2",    "\uadf8\ub9ac\uace0 \ud30c\uc77c \ud615\uc2dd\uc774 \ub2e4\uc74c\uacfc \uac19\uc740 \uacbd\uc6b0(&O):" },
		{ "FileSize2",               "\uadf8\ub9ac\uace0 \ud30c\uc77c \ud06c\uae30\uac00 \ub2e4\uc74c\uacfc \uac19\uc740 \uacbd\uc6b0(&Z):" },
		{ "LessThan",                "\ubbf8\ub9cc(&S)" },
		{ "GreaterThan",             "\ucd08\uacfc(&G)" },
		{ "Bytes",                   "\ubc14\uc774\ud2b8(&B)" },
		{ "PreviewReplacement",      "\uad50\uccb4 \ud14d\uc2a4\ud2b8 \ubbf8\ub9ac\ubcf4\uae30" },
		// Labels for rules
		{ "Rule",                    "\uaddc\uce59" },
		{ "Name",                    "\ud30c\uc77c \ud544\ud130\ub9c1 \uaddc\uce59:" },
		{ "McAfeeVirusDefinitionFile", "McAfee \ubc14\uc774\ub7ec\uc2a4 \uc815\uc758 \ud30c\uc77c" },
		// FileNameFilterDialogue
		{ "EnterFilenameFilter",     "\ud30c\uc77c \uc774\ub984 \ud544\ud130 \uc785\ub825(\uc608: *.xxx, abc.* \ub610\ub294 abc.x??)" },
		{ "NewFilenameFilter",       "\ud30c\uc77c \uc774\ub984 \ud544\ud130 \uc791\uc131" },
		{ "InvalidFilename",         "\uc0ac\uc6a9\ud560 \uc218 \uc5c6\ub294 \ud30c\uc77c \uc774\ub984 \ud544\ud130\uc785\ub2c8\ub2e4. \ub2e4\uc2dc \uc785\ub825\ud558\uc2ed\uc2dc\uc624." },
		{ "AlreadyExists",           "\ud30c\uc77c \uc774\ub984 \ud544\ud130\uac00 \uc774\ubbf8 \uc874\uc7ac\ud569\ub2c8\ub2e4. \ub2e4\uc2dc \uc785\ub825\ud558\uc2ed\uc2dc\uc624." },
		// Labels related to rule creation/modification dialogue
		{ "NewRule",                 "\uaddc\uce59 \ub9cc\ub4e4\uae30" },
		{ "ModifyRule",              "\uaddc\uce59 \ud3b8\uc9d1" },
		{ "And",                     "\uadf8\ub9ac\uace0" },
		{ "UseGlobal",               "\ub2e4\uc74c\uc5d0\uc11c \uc124\uc815 \uc0c1\uc18d(&I): " },
		{ "AllowedByDefault",        "\uae30\ubcf8 \uc561\uc158" },
		{ "DefaultRuleActionLabel",  "\uc801\uc6a9\ub41c \ud544\ud130\ub9c1 \uaddc\uce59\uc774 \uc5c6\ub294 \uacbd\uc6b0 \ub2e4\uc74c \uc561\uc158\uc744 \ucde8\ud568(&W):" },
		{ "AndAlso",                 "\ub610\ud55c(&A):" },
		{ "ActionLabel",             "\uaddc\uce59\uc774 \uc801\uc6a9\ub41c \uacbd\uc6b0 \ub2e4\uc74c \uc561\uc158\uc744 \ucde8\ud568(&W):" },
		{ "InvalidRuleName",         "\uc0ac\uc6a9\ud560 \uc218 \uc5c6\ub294 \uaddc\uce59 \uc774\ub984\uc785\ub2c8\ub2e4. \ub2e4\uc2dc \uc785\ub825\ud558\uc2ed\uc2dc\uc624." },
		// Labels for deletion messages
		{ "ConfirmDelete",           "\uc0ad\uc81c \ud655\uc778" }, 
		{ "AreYouSure",              "\uc774 \ud544\ud130\ub97c \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?" },
		// Labels related to file size measurements
		{ "KiloBytes",               "KB" },
		{ "MegaBytes",               "MB" },
		{ "AreYouSureFilenames",     "\uc120\ud0dd\ud55c \ud56d\ubaa9\uc744 \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?" },
		{ "DuplicateRuleName",       "\uc911\ubcf5\ub41c \uaddc\uce59 \uc774\ub984\uc785\ub2c8\ub2e4. \ub2e4\uc2dc \uc785\ub825\ud558\uc2ed\uc2dc\uc624." },
		{ "EditFilenameFilter",      "\ud30c\uc77c \uc774\ub984 \ud544\ud130 \ud3b8\uc9d1" },
		{ "ErrorFileSize",           "\ud30c\uc77c \ud06c\uae30 \ubc94\uc704 \uc624\ub958. 0-2047 \ubc94\uc704\uc758 \uac12\uc744 \ub2e4\uc2dc \uc785\ub825\ud558\uc2ed\uc2dc\uc624." },
		{ "ErrorNoSelection",        "\ud604\uc7ac \uaddc\uce59\uc774 \ube44\uc5b4 \uc788\uc2b5\ub2c8\ub2e4.\n\uc0ac\uc6a9 \ud655\uc778\ub780\uc744 \uc0ac\uc6a9\ud558\uc5ec \ucd5c\uc18c\ud55c \ud558\ub098\uc758 \uaddc\uce59 \uc139\uc158\uc744 \ud65c\uc131\ud654\ud558\uc2ed\uc2dc\uc624." },
		// Labels for time-limiting settings
		{ "Time",                    "\uc2dc\uac04" },
		{ "AllTheTime",              "\ud56d\uc0c1" },
		{ "Information",             "\uc815\ubcf4" },
		{ "TimeExists",              "\uc774 \uc2dc\uac04 \uc81c\ud55c\uacfc \uac19\uc740 \ud30c\uc77c \ud544\ud130\ub9c1 \uc124\uc815\uc774 \uc774\ubbf8 \uc788\uc2b5\ub2c8\ub2e4." },
		// Labels for buttons and panels
		{ "LabelForActionSettings",  "\uc561\uc158 \uc124\uc815:" },
		{ "WhenNoRuleApplies",       "\uc801\uc6a9\ub41c \ud30c\uc77c \ud544\ud130\ub9c1 \uaddc\uce59\uc774 \uc5c6\ub294 \uacbd\uc6b0" },
		// Alert label
		{ "GeneralText",             "\uc77c\ubc18 \ud14d\uc2a4\ud2b8 \ud615\uc2dd" },
		{ "AlertLabel",              "\uacbd\uace0:" },

		{ "DefaultReplacement",      "\uae30\ubcf8\uac12" },
		{ "CustomisedReplacement",   "\uc0ac\uc6a9\uc790 \uc815\uc758" },
		{ "NotApplicable",           "\uc801\uc6a9\ub418\uc9c0 \uc54a\uc74c" },

	};
	
	/**
	 * Hands back the one static array on every call, with no copy made, so all Res_ko instances
	 * share it. Any row written through the returned reference changes the text every later caller
	 * sees. The field is package-visible as well, so code in allaria can reach the same table
	 * without calling this method.
	 */
	public Object[][] getContents() {
		// Although the return type is Object[][], the array's run-time type is String[][]. Storing
		// a non-String element into a returned row therefore throws ArrayStoreException rather
		// than silently replacing the text.
		return contents;
	}
}
