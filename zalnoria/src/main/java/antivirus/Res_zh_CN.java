/*
 * Supplies the Simplified Chinese display text for the antivirus settings dialog as a fixed table
 * of key/text string pairs. The table is built once, in a static field shared by every instance,
 * and getContents hands it to callers unchanged. Column 0 of each row is the lookup key and column
 * 1 the translated text. Some values carry '&' followed by a letter, and the SummaryText value
 * carries the literal tokens <APPLIES> and <ACTIONS>. This class stores those markers as written
 * and neither interprets nor replaces any of them, so any processing of them happens in the code
 * that reads the text.
 */
package antivirus;

import lanrafen.ShortcutResourceBundle;

/**
 * Localised text for antivirus dialog (Chinese Simplified version)
 *
 */
public class Res_zh_CN extends ShortcutResourceBundle {
    /**
     * The field is declared as Object[][] but the array is really a String[][]. By Java array
     * covariance, storing a non-String into it would throw ArrayStoreException, so anything that
     * edits these rows must put in strings only. Keys that differ only in letter case, such as
     * scan_default_file and Scan_default_file, are different strings. Each of them therefore needs
     * its own row, even where the two texts are identical. When adding a translation, the key must
     * match exactly, case included, the key that the dialog code asks for.
     */
    static final Object[][] contents = new String[][] {
        {"AV_Settings", "防病毒" },
        {"Configures_AV_Settings", "防病毒扫描程序使用的保护级别、采取的动作、超时和警报文本" },
        {"Enable_McAfee_Anti", "启用 McAfee 防病毒" },
        {"Alert_", "警报(&R):"},
        {"AlertLabel", "警报: " },
        {"Scanner_Timeout_", "停止扫描时间(&C):"},
        {"Action_on_Finding", "查找病毒时的动作:" },
        {"How_to_Scan", "保护级别:" },
        {"High_all_files", "高 - 所有文件、档案、文档和嵌入对象。 查找" },
        {"unknown_viruses", "未知病毒" },
        {"all_files_archives", "所有文件、档案、文档和嵌入对象，查找未知" },
        {"viruses", "病毒" },
        {"High", "高(&H)" },
        {"Medium_default_file", "中(&M)" },
        {"default_file_types", "默认文件类型、档案和文档" },
        {"Low_scan_default_file", "低(&L)" },
        {"scan_default_file", "扫描默认的文件类型(&D)" },
        {"Custom", "自定义(&C)" },
        {"Settings", "设置(&S)..." },
        {"Applies", "应用" },
        {"Modify", "修改" },
        {"Entire_Message", "整个文件/邮件" },
        {"Edit_Applies_and", "编辑应用和动作" },
        {"OK", "确定" },
        {"Cancel", "取消" },
        {"View", "查看(&V)" },
        {"At_least_one_applies", "至少必须选中一个应用部分" },
        {"Error", "错误" },
        {"Custom_Settings", "自定义设置" },
        {"Scan_Archive_Files", "扫描档案文件(&R)（如 WinZip、Arj、RAR）" },
        {"Scan_compressed", "扫描压缩的可执行文件(&C)（如 wwpack、pklite）" },
        {"Find_unknown_file", "查找未知的文件病毒(&U)" },
        {"Find_unknown_macro", "查找未知的宏病毒(&K)" },
        {"Scan_all_files_for", "扫描所有文件的宏(&M)" },
        {"Find_All_Macros_and", "查找所有宏并按感染病毒处理(&T)" },
        {"Remove_all_macros", "删除文档中的所有宏(&O)" },
        {"Find_suspicious_programs", "查找可疑程序(&S)" },
        {"Find_joke_programs", "查找恶作剧程序(&J)" },
        {"Options", "选项:" },
        {"Scan_all_files", "扫描所有文件(&A)" },
        {"Scan_default_file", "扫描默认的文件类型(&D)" },
        {"Scan_defined_file", "扫描定义的文件类型(&F)" },
        {"File_Extensions", "文件扩展名" },
        {"Add", "添加(&A)" },
        {"Remove", "删除(&D)" },
        {"Edit", "编辑(&E)" },
        {"DefaultExtensions", "添加默认值(&F)" },
        {"Enter_Extension", "输入扩展名（最多 3 个字符）" },
        {"SummaryText", "这些设置应用于：<APPLIES>。 \n感染病毒时将采取动作：<ACTIONS>。"},
        {"Preview", "预览(&P)" },
        {"PreviewAlert", "预览警报" },
        {"Edit_Extension", "编辑扩展名" },
        {"NumberRangeError", "数值超出范围。  请输入介于 1 和 35791 之间的值" },
        {"These_settings_apply", "时间:" },
        {"On_infection", "发现病毒时:" },
        {"On_cleaning", "清除文件病毒时:" },
        {"malmailaction","自定义恶意软件动作:" },
        {"off","关闭" },
        {"MalMailTitle","自定义恶意软件动作" },
        {"ProtectionAgainst", "对选定检测类型应用备选动作:" },
        {"BackdoorProt", "后门访问(&B)" },
        {"DropperProt", "播种程序(&D)" },
        {"DownloaderProt", "下载程序(&O)" },
        {"HtmlProt", "恶意的 HTML(&H)" },
        {"InternetRelayChatProt", "Internet 在线聊天(&I)" },
        {"JavaScriptProt", "JavaScript (&J)" },
        {"MassMailProt", "大量邮件发送程序(&M)" },
        {"PasswordStealerProt", "密码贼(&P)" },
        {"ProxyProt", "恶意代理(&X)" },
        {"ReplyMailProt", "回复邮件程序(&R)" },
        {"TrojanProt", "木马(&A)" },
        {"WormProt", "蠕虫(&W)" },
        {"ProtectionTypes", "保护类型" },
        {"Help", "帮助" },
        {"UseGlobal", "继承设置自(&I)" },
        {"AllTheTime", "一直" },
        {"AttemptClean", "尝试清除(&A)" },
        {"Action", "动作:" },
        {"CleanFail2", "如果清除失败，请采取以下动作(&T):" },
        {"TakeTheFollowingActions", "采取以下动作(&T):" },
        {"MailInfected", "如果检测到，请采取以下动作(&T):" },
        {"AndAlso", "以及(&N):" },
        {"enabled", "启用防病毒扫描(&E)"},
        {"ScanEngine", "扫描引擎:"},
        {"VirusDefinitions", "病毒定义:"},
        {"CreatedOn", "创建时间:"},
        {"ScannerInfo", "扫描程序信息:"},
        {"ActionSettings", "动作设置(&A):"},
        {"StopScanningAfter", "每项最大扫描时间(分钟)(&X):"},
        {"SpecificVirusLabel", "具体的检测名称(&S):"},
        {"SpecificVirusHelp", "（使用 '*' 和 '?' 匹配多个病毒名称或变种。）"},
        {"ErrorVirusNameTooShort", "病毒名称文本为空。 禁用具体的病毒名称选项或输入名称以继续。"},
        {"ErrorVirusNameTooLong", "病毒名称超出最大长度 64 个字符。"},
        {"ErrorVirusNameInvalidWildcard", "病毒名称中只能有一个 '*' 字符。 此字符可以置于病毒名称的开头或结尾。"},
        {"ErrorVirusNameAllWild", "病毒名称不能完全由 '*' 和 '?' 字符组成"},
        {"ErrorExtensionExists", "列表中已存在该文件扩展名"},
        {"ErrorExtensionLength", "扩展名必须由 1 到 3 个字符组成"},
        {"NumberOfSigs", "附加驱动程序中的病毒特征码:"},
        {"NameOfViruses", "附加驱动程序可检测到的病毒:"},
        {"None", "无"},
        {"ScanHigh", "扫描所有文件。 不支持自动删除宏的最大保护"},
        {"ScanMedium", "扫描所有文件。 选项包括： 扫描档案和压缩的可执行文件"},
        {"ScanLow", "扫描所有文件。 选项包括： 扫描压缩的可执行文件"},
        {"AttemptCleanText", "尝试清除"},
        {"IsAlreadyPresent", "已存在"},
        {"Information", "信息"},
        {"TimeExists", "已有防病毒设置使用此时间限制"},
        {"IfCleanSuccess", "如果清除成功:"},
        {"IfCleanFail", "如果清除失败:"},
        {"TakeNoAction", "不执行进一步动作"},
        {"DefaultReplacement", "默认"},
        {"CustomisedReplacement", "自定义"},
        {"NotApplicable", "不适用"},
        {"MalwareAlertLabel", "恶意软件警报: "},
        {"ZeroByteAttachmentLabel", "如果文件被清除为零字节:"},
        {"AllowZeroByteAttachment", "保留零字节文件"},
        {"RemoveZeroByteAttachment", "删除零字节文件"},
        {"TreatAsCleanFailed", "视零字节文件为无法清除的文件"},
        {"CleanToZeroTitle", "高级"},
        {"CleanToZeroButton", "高级..."},
    };

    /**
     * Retrieves localised resources for antivirus dialog.
     */
    public Object[][] getContents() {
        // This returns the static array itself, not a copy. A caller that changes a row therefore
        // changes the text seen by every instance and by every later call.
        return contents;
    }

}
