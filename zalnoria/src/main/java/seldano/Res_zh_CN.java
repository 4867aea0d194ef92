/*
 * Supplies the Simplified Chinese text for the rule-group screens as a static two-column table of
 * keys and strings, which getContents returns. The keys cover toolbar actions, paste, export and
 * import dialogs, confirmation buttons and HTML help text. Some values hold numbered placeholders
 * such as {0} that callers fill in, and some are HTML fragments meant to be joined together.
 */
package seldano;

import lanrafen.ShortcutResourceBundle;

/**
 *  The <code>ResourceBundle</code> containing locale-specific objects for Simplified Chinese locale.
 */
@SuppressWarnings("WeakerAccess")
public class Res_zh_CN extends ShortcutResourceBundle {
    /**
     * Each row is a {key, value} pair. The array is created as String[][], so although it is typed
     * Object[][], storing a non-String element in it later would throw ArrayStoreException.
     * RuleGroupsHTMLText has no outer HTML tags; RuleGroupsBegin and RuleGroupsEnd hold the
     * opening and closing tags it lacks, while SummaryText carries its own. ImportParseErr_Text
     * takes four arguments in order: file, line, column and detail message.
     */
    static final Object[][] contents = new String[][] {
        { "RuleSet.AddGroup", "创建规则组" },
        { "RuleSet.Export", "导出" },
        { "RuleSet.Import", "导入" },
        { "General.Paste", "粘贴" },

        { "SummaryText", "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>" +
                            "<B>规则组</B>包含一组内容<B>规则</B>。  " +
                            "这些规则或组可通过<B>拖</B>至所需策略或使用工具栏上的<B>添加设置</B>选项应用至策略 - " +
                            "在此阶段还将分配<B>动作</B>。</FONT></BODY></HTML>" },
        { "RuleGroupsBegin", "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>" },
        { "RuleGroupsHTMLText", "<B>规则组</B><P>" +
                                "<B>规则组</B>节点包含了所有的<B>内容规则</B>组。 " +
                                "要显示所有规则组，请单击 '+' 号。" +
                                "<P> 要使规则生效，则必须将规则分配至<B>策略</B>。 " +
                                "在分配规则时，可能还需指定要采取的动作。" +
                                "<P>要将整个规则组快速分配给策略，请向上拖动规则组图标并将其放至策略图标。" },
        { "RuleGroupsEnd", "</FONT></BODY></HTML>" },
        { "PasteNothing_Text", "没有规则组可粘贴。" },
        { "PasteNothing_Title", "没有适合粘贴的内容" },
        { "ExportChooser", "选择导出文件" },
        { "XML_Files", "XML 文件" },
        { "Overwrite_Text", "指定的文件已存在。 是否要覆盖？" },
        { "Overwrite_Title", "确认覆盖" },
        { "ExportErr_Text", "写入导出文件时出错:\n{0}" },
        { "ExportErr_Title", "写入文件时出错" },
        { "ImportChooser", "选择导入文件" },
        { "NotFound_Text", "指定的文件不存在。" },
        { "NotFound_Title", "找不到文件" },
        { "ImportErr_Text", "读取导入文件时出错:\n{0}" },
        { "ImportErr_Title", "读取文件时出错" },
        { "ImportParseErr_Text", "分析导入文件时出错:\n文件: {0}\n行: {1} 列: {2}\n{3}" },
        { "ImportParseErr_Title", "分析文件时出错" },
        { "ImportNothing_Text", "没有规则组可导入。" },
        { "ImportNothing_Title", "没有适合导入的内容" },
        { "ImportReplace_Text", "导入规则组: {0}\n现有规则组: {1}\n以上规则组的 ID 相同，需要进行合并。\n是否要用导入的规则替换现有规则？" },
        { "ImportReplace_Title", "替换现有规则" },
        { "AllYes", "全是" },
        { "AllNo", "全否" },
        { "Cancel", "取消" },
        { "Yes", "是" },
        { "No", "否" },
        { "Information", "信息" },
        { "TooManyRules", "{0} 和 {1} 的规则总数超过 1000。 此组将被忽略。" },
        { "shorttext", "展开<B>规则组</B>树节点，然后选择规则组节点以查看内容规则"},
        { "exportedrules", "exportedrules.xml" }
    };

    /**
     * Returns the contents.
     *
     * @return the contents.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so a change made through the
        // result is seen by every later caller.
        return contents;
    }
}
