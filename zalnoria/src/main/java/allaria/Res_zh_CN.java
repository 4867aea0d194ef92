/*
 * Supplies the simplified Chinese text for the file filter settings screens as a fixed table of
 * key and text pairs, which getContents hands whole to the ShortcutResourceBundle base class.
 * Settings takes its display name and summary from the FileFilteringRules and FileFilteringSummary
 * keys, so both keys must stay in this table.
 */
package allaria;

import lanrafen.ShortcutResourceBundle;

/**
 * Resource strings for internal NAIFiles classes
 *
 */
public class Res_zh_CN extends ShortcutResourceBundle
{
	/**
	 * Each row is a two-element pair of lookup key, then translated text, and keys must stay
	 * unique. ErrorNoSelection holds a \n, so that message spans two lines. The array is built as
	 * String[][], so storing a non-String into a row later throws ArrayStoreException despite the
	 * declared Object[][] type.
	 */
	static final Object[][] contents = new String[][]
	{
		{"MIME_messages", "MIME 邮件"},
		{"UUE_and_BASE64","UUE 和 BASE64 编码文件"},
		{"Rich_text_MS_TNEF", "丰富文本 (MS-TNEF) 邮件"},
		{"HTML_content", "HTML 内容"},
		{"Archive_Compressed", "档案/压缩文件"},
		{"Windows_executables", "Windows 可执行文件"},
		{"Documents", "文档"},
		{"Spreadsheets", "电子表格"},
		{"Databases", "数据库"},
		{"Images", "图形/演示文稿"},
		{"Multimedia", "多媒体"},
		{"Unrecognised_formats", "不可识别的格式"},

		{"Add", "创建(&C)"},
		{"Remove", "删除(&L)"},

		{"Error", "错误"},
		{"MailMsg", "电子邮件"},

		{"Special", "其它格式"},

		{"OK", "确定"},
		{"Cancel", "取消"},
		{"All", "全选(&E)"},
		{"None", "清除(&R)"},

		{"EnableFormat", "启用格式识别"},

		{"FileFilteringRules", "文件过滤"},
		{"FileFilteringSummary", "文件过滤功能将基于文件格式、文件名、文件大小及其关联动作"},
		{"Enable", "启用文件过滤(&E)"},
		{"AlertText", "使用以下文本 (HTML) 替换禁用文件(&R):"},
		{"Modify", "编辑(&T)"},
		{"MoveUp", "上移(&U)"},
		{"MoveDown", "下移(&D)"},
		{"Preview", "预览(&P)"},
		{"RuleName", "规则名称:"},
		{"Action", "动作"},
		{"FilenameExt", "当文件名为(&F):"},
		{"IncludedFileFormats", "当文件格式为(&O):"},
		{"FileSize", "当文件大小为(&Z):"},
		{"IncludedFileFormats2", "且当文件格式为(&O):"},
		{"FileSize2", "且当文件大小为(&Z):"},
		{"LessThan", "小于(&S)"},
		{"GreaterThan", "大于(&G)"},
		{"Bytes", "字节(&B)"},

		{"PreviewReplacement", "预览替换文本"},
		{"Rule", "规则"},
		{"Name", "文件过滤规则:"},

		{"McAfeeVirusDefinitionFile", "McAfee 病毒定义文件"},
		{"EnterFilenameFilter","输入文件名过滤（如 *.xxx、abc.* 或 abc.x??）"},
		{"NewFilenameFilter", "创建文件名过滤"},
		{"InvalidFilename", "此文件名过滤无效，请重新输入"},
		{"AlreadyExists", "文件名过滤已存在，请重新输入"},

		{"NewRule", "创建规则"},
		{"ModifyRule", "编辑规则"},
		{"And", "和"},

		{"UseGlobal", "继承设置自(&I):"},
		{"AllowedByDefault", "默认动作"},

		{"DefaultRuleActionLabel","如果没有适用的文件过滤规则，请采取以下动作(&W):"},
		{"AndAlso","以及(&A):"},
		{"ActionLabel", "如果规则适用，请采取以下动作(&W):"},

		{"InvalidRuleName", "此规则名称无效，请重新输入"},
		{"ConfirmDelete", "确认删除"},
		{"AreYouSure", "是否确定要删除此过滤？"},

		{"KiloBytes", "KB"},
		{"MegaBytes", "MB"},

		{"AreYouSureFilenames", "是否确定要删除所选的项？"},
		{"DuplicateRuleName", "此规则名称重复，请重新输入"},
		{"EditFilenameFilter", "编辑文件名过滤"},

		{"ErrorFileSize",	"文件大小范围错误。 请重新输入范围在 0-2047MB 之间的值。"},
		{"ErrorNoSelection","目前规则为空。\n请通过所提供的复选框至少启用规则的一个部分。"},

		{"Time","时间"},
		{"AllTheTime","一直"},
		{"Information","信息"},
		{"TimeExists","已有文件过滤设置使用此时间限制"},

// single rule dialog components that can be translated for each locale
		{"LabelForActionSettings", "动作设置:"},
		{"WhenNoRuleApplies","如果没有适用的文件过滤规则"},
		{"GeneralText","常见文本格式"},
		{"AlertLabel", "警报:"},
		{"DefaultReplacement", "默认"},
		{"CustomisedReplacement", "自定义"},
		{"NotApplicable", "不适用"},
	};

	/**
	 * Returns the shared static table itself rather than a copy, so a caller that edits a row
	 * changes the text for every later user of this class.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
