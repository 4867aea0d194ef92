/*
 * Supplies the Traditional Chinese text for the same rule-group keys as a static key/value table,
 * which getContents returns. The values include dialog titles and messages for paste, export and
 * import, button labels, and HTML help. The placeholder numbering matches the Simplified Chinese
 * table, so one set of caller arguments fits both.
 */
package seldano;

import lanrafen.ShortcutResourceBundle;

/**
 *  The <code>ResourceBundle</code> containing locale-specific objects for Traditional Chinese locale.
 */
@SuppressWarnings("WeakerAccess")
public class Res_zh_TW extends ShortcutResourceBundle {
    /**
     * Rows are {key, value} pairs in the same key order as the Simplified Chinese table, and the
     * exportedrules file name is left untranslated in both. Because the array is built as
     * String[][], only String values can be stored in it. ImportReplace_Text expects the imported
     * group name in {0} and the existing group name in {1}, and TooManyRules takes two names in
     * {0} and {1}.
     */
    static final Object[][] contents = new String[][] {
        { "RuleSet.AddGroup", "建立規則群組" },
        { "RuleSet.Export", "匯出" },
        { "RuleSet.Import", "匯入" },
        { "General.Paste", "貼上" },

        { "SummaryText", "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>" +
        "<B>規則群組</B>中包含一組內容<B>規則</B>。  " +
        "您可以用<B>拖曳</B>方式或使用工作列上的<B>新增設定</B>選項，" +
        "將這些規則或群組套用至原則 - 您也可同時指派<B>動作</B>。</FONT></BODY></HTML>" },
        { "RuleGroupsBegin", "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>" },

        { "RuleGroupsHTMLText", "<B>規則群組</B><P> " +
        "<B>規則群組</B>節點包含所有<B>內容規則</B>群組。 " +
        "若要顯示所有規則群組，請按一下 '+' 號。<P> " +
        "若要使規則生效，必須將它指派至<B>原則</B>。 " +
        "您在指派規則時，也可以指定要採取的<B>動作</B>。<P>" +
        "若要快速地將整個規則群組指派給原則，可以將規則群組的圖示向上拖放至原則圖示上。" },
        { "RuleGroupsEnd", "</FONT></BODY></HTML>" },
        { "PasteNothing_Text", "沒有可貼上的規則群組。" },
        { "PasteNothing_Title", "無適合的內容可貼上" },
        { "ExportChooser", "選擇匯出檔" },
        { "XML_Files", "XML 檔案" },
        { "Overwrite_Text", "指定檔案已存在。 您要覆寫此檔案嗎?" },
        { "Overwrite_Title", "確認覆寫" },
        { "ExportErr_Text", "寫入匯出檔錯誤:\n{0}" },
        { "ExportErr_Title", "寫入檔案錯誤" },
        { "ImportChooser", "選擇匯入檔" },
        { "NotFound_Text", "指定的檔案不存在。" },
        { "NotFound_Title", "找不到檔案" },
        { "ImportErr_Text", "讀取匯入檔錯誤:\n{0}" },
        { "ImportErr_Title", "讀取檔案錯誤" },
        { "ImportParseErr_Text", "剖析匯入檔錯誤:\n檔案: {0}\n行: {1} 欄: {2}\n{3}" },
        { "ImportParseErr_Title", "剖析檔案錯誤" },
        { "ImportNothing_Text", "沒有可匯入的規則群組。" },
        { "ImportNothing_Title", "無適合的群組可匯入" },
        { "ImportReplace_Text", "匯入規則群組: {0}\n現有規則群組: {1}\n以上規則群組有相同的 ID，需要將這些群組結合。\n您要用匯入的規則取代現有的規則嗎?" },
        { "ImportReplace_Title", "取代現有規則" },
        { "AllYes", "全部皆是" },
        { "AllNo", "全部皆否" },
        { "Cancel", "取消" },
        { "Yes", "是" },
        { "No", "否" },
        { "Information", "資訊" },
        { "TooManyRules", "{0} 與 {1} 的規則總數超過 1000 條。 此群組會被忽略。" },
        { "shorttext", "展開<B>規則群組</B>樹狀節點並選取規則群組節點，以便檢視內容規則。"},
        { "exportedrules", "exportedrules.xml" }
    };

    /**
     * Returns the contents.
     *
     * @return the contents.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the static array directly, so every caller shares one instance.
        return contents;
    }
}
