/*
 * Supplies a fixed table of Chinese display strings for the content rule editor, covering dialog
 * titles, button labels, condition and phrase descriptions, delete confirmations and input
 * validation messages, each looked up by a string key through the ShortcutResourceBundle base
 * class.
 */
package zalnoria;

import lanrafen.ShortcutResourceBundle;

/**
 * The resource bundle for content rule editor GUI
 */
public class Res_zh_TW extends ShortcutResourceBundle {
    /**
     * Each row pairs a lookup key with its text, and keys must stay unique within the table;
     * entries such as "Delete_nC" or "are_near_within_1" hold {0} or {1} placeholders, so the
     * number of values supplied where the string is used must cover the indices that appear.
     */
    static final Object[][] contents = {
        {"OK","確定"},
        {"Cancel","取消"},

        {"TitleAdd","新增內容規則"},
        {"TitleEdit","編輯內容規則"},

        {"ruleNameLabel_Text","規則名稱(&N):"},
        {"ruleDescLabel_Text","規則說明(&R):"},
        {"buttonAddCond_Text","新增條件(&C)"},
        {"buttonAddPhrase_Text","插入詞句(&P)"},
        {"buttonDelete_Text","刪除(&D)"},

        {"First_Condition","規則觸發條件:"},
        {"Not_First_Condition","以及當:"},
        {"Complex_Phrase","複合詞句:"},
        {"Simple_Phrase","簡單詞句:"},
        {"Phrase_Join","或"},
        {"Applies","發現於:"},

        {"Edit_Phrase","編輯詞句"},
        {"Add_Phrase","新增詞句"},

        {"No_Selection_Title","未選擇"},
        {"No_Selection","請選擇一或多個要刪除的詞句。"},
        {"Delete_Title","確認刪除"},
        {"Delete_1P","您要刪除此詞句?"},
        {"Delete_1C","您要刪除此條件?"},
        {"Delete_nP","選取的詞句數: {1}\n您要刪除這些詞句?"},
        {"Delete_nC","選取的條件數: {0}\n您要刪除這些條件?"},
        {"Delete_nC_nP","所有選取的條件數: {0}\n選取的其他詞句數: {1}\n您要刪除這些條件和詞句嗎?"},

        {"NameExists_Text","已存在相同名稱的其他規則。\n您必須選擇唯一名稱才能繼續。"},
        {"NameExists_Title","選擇其他名稱"},

        {"Add","新增(&A)"},
        {"Remove","刪除(&D)"},
        {"Edit","編輯(&E)"},

        {"Error","錯誤"},

        {"Delete_Phrase","刪除詞句"},

        {"When_ANY_of_0_1_","當有任何 [{0}] {1}"},
        {"When_ALL_of_0_1_","當所有 [{0}] {1}"},
        {"When_NONE_of_0_1_","當 [{0}] {1} 皆無"},
        {"Match","相符"},
        
        {"Unknown_when_0_1_","未知，當 [{0}] {1}"},

        {"are_present","出現。"},
        {"are_near_within_1","最多有 {1} 個字元相符"},
        {"are_nearby","相鄰詞句"},


        {"Enter_a_name_for_this1","輸入此清單名稱"},

        {"Banned_phrase","在出現詞句時觸發(&T):"},
        {"Context","另外尋找下列詞句(&L):"},

        {"Select_a_condition","選取內容文字條件(&C):"},
        {"Search_contextual","在字元區塊中(&B):"},

        {"Ends_with_word","結尾為(&N)"},
        {"Starts_with_word","開頭為(&S)"},
        {"Ignore_Case","忽略大小寫(&I)"},

        {"Ban_if_ALL_of_the","出現所有詞句時觸發"},
        {"Ban_if_ANY_of_the","出現其中任一詞句時觸發"},
        {"Ban_if_NONE_of_the","未出現任何詞句時觸發"},

        {"Match_pattern","使用萬用字元(&U)"},
        {"Advanced","進階(&V)"},

        {"Add_Banned_Phrase","新增禁止的詞句"},
        {"Edit_Banned_Phrase","編輯禁止的詞句"},

        {"Do_you_want_to_delete2","您要從內容中刪除此詞句?"},
        {"Minimum_required","此項的最低必要距離為 {0} 個字元。 請調整數值。" },
        {"Distance_requested","必要距離" },
        {"The_distance_field","\"在字元區塊中\" 欄位不包含有意義的數字。輸入的值最小為" },
        {"Distance_field","字元區塊內欄位需要一個值。" },
        {"Do_you_want_to_lose","您要遺失其他的詞句清單嗎?" },
        {"Confirm_loss_of","確認內容遺失" },

        {"Confirm_blank","確認空白欄位"},
        {"Invalid_blank_entry","無相符的結果"},

        {"NotValidPattern","此詞句必須有英數字元"},

        {"Match_Text", "相符文字(&M):"},

        {"AddCond_Title","新增條件"},
        {"AddPhrase_Title","插入詞句"},
    };

    /**
     * Returns the static array itself rather than a copy, so a caller that modifies a row changes
     * that text for every later lookup through this class.
     */
    public Object[][] getContents() {
        return contents;
    }
}
