package zalnoria;

import lanrafen.ShortcutResourceBundle;

/**
 * Simplified Chinese resources for the Content Rule Editor
 *
 */

public class Res_zh_CN extends ShortcutResourceBundle
{
    /**
     * Each row pairs a lookup key with its Simplified Chinese text, and the keys appear in the
     * same order as in Res_ko. Only the second element is translated; changing a key here alone
     * leaves it without its Korean counterpart.
     */
    static final Object[][] contents = {

        {"OK",                             "确定"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Cancel",                         "取消"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"TitleAdd",                       "新建内容规则"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"TitleEdit",                      "编辑内容规则"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"ruleNameLabel_Text",             "规则名称:"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"ruleDescLabel_Text",             "规则说明:"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"buttonAddCond_Text",             "添加条件(&C)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"buttonAddPhrase_Text",           "插入词组(&P)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"buttonDelete_Text",              "删除(&D)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"First_Condition",                "此规则将触发于:"}, //$NON-NLS-1$
        {"Not_First_Condition",            "以及:"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Complex_Phrase",                 "复杂词组:"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Simple_Phrase",                  "简单词组:"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Phrase_Join",                    "或"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Applies",                        "发现于:"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Edit_Phrase",                    "编辑词组"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Add_Phrase",                     "添加词组"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"No_Selection_Title",             "无选择"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"No_Selection",                   "请选择一个或多个要删除的词组。"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_Title",                   "确认删除"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_1P",                      "是否要删除此词组？"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_1C",                      "是否要删除此条件？"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_nP",                      "所选词组的数量: {1}\n" + //$NON-NLS-1$
                        "是否要删除这些词组？"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_nC",                      "所选条件的数量: {0}\n" + //$NON-NLS-1$
                        "是否要删除这些条件？"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_nC_nP",                   "所选全体条件的数量: {0}\n" + //$NON-NLS-1$
                        "所选附加词组的数量: {1}\n" + //$NON-NLS-1$
                        "是否要删除这些条件和词组？"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"NameExists_Text",                "已存在同名的其它规则。\n" + //$NON-NLS-1$
                        "您必须选择唯一的名称才能继续。"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"NameExists_Title",               "选择其它名称"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Add",                            "添加(&A)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Remove",                         "删除(&D)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Edit",                           "编辑(&E)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Error",                          "错误"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_Phrase",                  "删除词组"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"When_ANY_of_0_1_",               "当任意一个 [{0}] {1}"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"When_ALL_of_0_1_",               "当所有 [{0}] {1}"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"When_NONE_of_0_1_",              "当无 [{0}] {1}"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Match",                          "匹配"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Unknown_when_0_1_",              "未知，当 [{0}] {1}"}, //$NON-NLS-1$
        {"are_present",                    "存在"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"are_near_within_1",              "接近于 {1} 个字符"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"are_nearby",                     "接近于"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Enter_a_name_for_this1",         "输入此列表的名称"}, //$NON-NLS-1$
        {"Banned_phrase",                  "存在以下词或词组时触发(&T):"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Context",                        "另外查找以下词或词组(&L):"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Select_a_condition",             "选择用于以下上下文词的条件(&C):"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Search_contextual",              "在字符块内(&B):"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Ends_with_word",                 "结尾为(&N)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Starts_with_word",               "开头为(&S)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Ignore_Case",                    "忽略大小写(&I)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Ban_if_ALL_of_the",              "存在所有词组时触发"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Ban_if_ANY_of_the",              "存在任意一个词组时触发"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Ban_if_NONE_of_the",             "没有词组时触发"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Match_pattern",                  "使用通配符(&U)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Advanced",                       "高级(&V)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Add_Banned_Phrase",              "添加禁用词组"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Edit_Banned_Phrase",             "编辑禁用词组"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Do_you_want_to_delete2",         "是否要从上下文中删除此词组？"}, //$NON-NLS-1$
        {"Minimum_required",               "要求的最小距离为 {0} 个字符。 请调整该值。"}, //$NON-NLS-1$
        {"Distance_requested",             "要求的距离"}, //$NON-NLS-1$
        {"The_distance_field",             "“在字符块内”字段包含的数没有意义。输入的值至少为"}, //$NON-NLS-1$
        {"Distance_field",                 "“在字符块内”字段需要一个值。"}, //$NON-NLS-1$
        {"Do_you_want_to_lose",            "是否要丢弃词组的附加列表？"}, //$NON-NLS-1$
        {"Confirm_loss_of",                "确认丢弃上下文"}, //$NON-NLS-1$
        {"Confirm_blank",                  "确认空白字段"}, //$NON-NLS-1$
        {"Invalid_blank_entry",            "没有内容可匹配"}, //$NON-NLS-1$
        {"NotValidPattern",                "此词组必须是一些字母数字字符"}, //$NON-NLS-1$
        {"Match_Text",                     "匹配文本(&M):"}, //$NON-NLS-1$
        {"AddCond_Title",                  "添加条件"}, //$NON-NLS-1$
        {"AddPhrase_Title",                "插入词组"}, //$NON-NLS-1$
    };

    /**
     * Returns the contents table
     *
     * @return the language resources
     */
    public Object[][] getContents()
    {
        // This returns the shared static table, not a copy, so writing into a row changes the
        // Chinese text for every later lookup through this class.
        return contents;
    }
}
