/*
 * Supplies the traditional Chinese text for the file filter settings screens as a fixed table of
 * key and text pairs, which getContents hands whole to the ShortcutResourceBundle base class. Its
 * keys are the same as those in the simplified Chinese table, in the same order, so a key added
 * here should be added there too.
 */
package allaria;

import lanrafen.ShortcutResourceBundle;

/**
 * Resource strings for internal NAIFiles classes
 *
 */
public class Res_zh_TW extends ShortcutResourceBundle
{
	/**
	 * Each row pairs a lookup key with its translated text. The ErrorFileSize text joins two
	 * string literals with +, which the compiler folds into one constant, and the leading space of
	 * the second part is kept. Because the array is created as String[][], putting a non-String
	 * into a row would throw ArrayStoreException.
	 */
	static final Object[][] contents = new String[][]
	{
		{"MIME_messages", "MIME 郵件"},
		{"UUE_and_BASE64","UUE 和 BASE64 編碼檔案"},
		{"Rich_text_MS_TNEF", "Rich text (MS-TNEF) 郵件"},
		{"HTML_content", "HTML 內容"},
		{"Archive_Compressed", "保存檔/壓縮檔"},
		{"Windows_executables", "Windows 可執行檔"},
		{"Documents", "文件"},
		{"Spreadsheets", "試算表"},
		{"Databases", "資料庫"},
		{"Images", "圖形/簡報"},
		{"Multimedia", "多媒體"},
		{"Unrecognised_formats", "無法識別的格式"},

		{"Add", "建立(&C)"},
		{"Remove", "刪除(&L)"},

		{"Error", "錯誤"},
		{"MailMsg", "電子郵件"},

		{"Special", "其他特定格式"},

		{"OK", "確定"},
		{"Cancel", "取消"},
		{"All", "全選(&E)"},
		{"None", "清除(&R)"},

		{"EnableFormat", "啟用格式辨識"},

		{"FileFilteringRules", "檔案篩選"},
		{"FileFilteringSummary", "基於檔案格式、名稱或大小的檔案篩選及其相關動作"},
		{"Enable", "啟用檔案篩選(&E)"},
		{"AlertText", "使用下列文字 (HTML) 取代禁止檔案(&R):"},
		{"Modify", "編輯(&T)"},
		{"MoveUp", "向上移動(&U)"},
		{"MoveDown", "向下移動(&D)"},
		{"Preview", "預覽(&P)"},
		{"RuleName", "規則名稱(&N):"},
		{"Action", "動作"},
		{"FilenameExt", "當檔名為(&F):"},
		{"IncludedFileFormats", "當檔案格式為(&O):"},
		{"FileSize", "當檔案大小為(&Z):"},
		{"IncludedFileFormats2", "以及當檔案格式為(&O):"},
		{"FileSize2", "以及當檔案大小為(&Z):"},
		{"LessThan", "小於(&S)"},
		{"GreaterThan", "大於(&G)"},
		{"Bytes", "位元組(&B)"},

		{"PreviewReplacement", "預覽取代文字"},
		{"Rule", "規則"},
		{"Name", "檔案篩選規則:"},

		{"McAfeeVirusDefinitionFile", "McAfee 病毒定義檔案"},

		{"EnterFilenameFilter","輸入檔名篩選條件 (例如 *.xxx 或  abc.* 或 abc.x??)"},
		{"NewFilenameFilter", "建立檔名篩選條件"},
		{"InvalidFilename", "這不是有效檔名篩選條件，請重新輸入"},
		{"AlreadyExists", "檔名篩選條件已存在，請重新輸入"},

		{"NewRule", "建立規則"},
		{"ModifyRule", "編輯規則"},
		{"And", "和"},

		{"UseGlobal", "繼承設定自(&I):"},
		{"AllowedByDefault", "預設的動作"},

		{"DefaultRuleActionLabel","當未套用檔案篩選規則時，採取下列動作(&W):"},
		{"AndAlso","另外(&A):"},
		{"ActionLabel", "當套用規則時，採取下列動作(&W):"},

		{"InvalidRuleName", "這不是有效的規則名稱，請重新輸入"},
		{"ConfirmDelete", "確認刪除"},
		{"AreYouSure", "您確定真的要刪除此篩選條件嗎？"},

		{"KiloBytes", "KB"},
		{"MegaBytes", "MB"},

		{"AreYouSureFilenames", "您確定要刪除這些選定的項目嗎？"},
		{"DuplicateRuleName", "這是重複的規則名稱，請重新輸入"},
		{"EditFilenameFilter", "編輯檔名篩選條件"},

		{"ErrorFileSize",	"檔案大小範圍錯誤。" + " 重新輸入 0-2047 範圍內的數值"},
		{"ErrorNoSelection","目前為空的規則。\n請用提供的核取方塊至少啟用規則的一個部份。"},

		{"Time","時間"},
		{"AllTheTime","隨時"},	
		{"Information","資訊"},
		{"TimeExists","已經有「檔案篩選」設定值有此時間限制"},
   
// single rule dialog components that can be translated for each locale
		{"LabelForActionSettings", "動作設定值(&A)："},
		{"WhenNoRuleApplies", "沒有適用的檔案篩選規則時"},
		{"GeneralText","一般文字格式"},
		{"AlertLabel", "警示："},
		{"DefaultReplacement", "預設"},
		{"CustomisedReplacement", "自訂"},
		{"NotApplicable", "不適用"},
	};

	/**
	 * Returns the shared static table directly, not a copy, so any change a caller makes to a row
	 * is seen by every other user of this class.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
