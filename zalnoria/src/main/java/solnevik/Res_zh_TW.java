/*
 * Supplies the Traditional Chinese (zh_TW) text for the policy screens as key and translation
 * pairs, which the ShortcutResourceBundle superclass reads through getContents. Most entries are
 * plain labels or prompts, and the two long entries are HTML help text for the global policy node
 * and the per-policy node.
 */
package solnevik;

import lanrafen.ShortcutResourceBundle;

/**
 * Each key must appear only once in the table, since a lookup by key returns a single translation.
 */
public class Res_zh_TW extends ShortcutResourceBundle {
    
    /**
     * The array is created as String[][] but typed as Object[][], which Java allows because arrays
     * are covariant, so storing a non-String value into it would throw ArrayStoreException.
     * Are_you_sure_delete2 holds a {0} slot that the caller must fill with the item count. The
     * (&U) and (&D) suffixes stay inside the move labels.
     */
    static final Object[][] contents =
        new String[][] { 
            {"Identity", "識別身份"},
            {"NA", "不適用"},
            {"All_the_time", "隨時"},
            {"False", "否"},
            {"True", "是"},
            {"Found_class", "找到類別"},
            {"name", "名稱"},
            {"Default_Settings", "預設值"},
            {"Files_will_be", "檔案將依下列順序進行篩選:"},
            {"File_Filters", "檔案篩選條件"},
            {"Mail_Size_Limiting", "郵件大小限制"},
            {"Anti_Virus_filtering", "防毒篩選"},
            {"Content_Rule", "內容規則篩選"},
            {"If_a_file_is_infected", "如果檔案受感染或已清除，採取動作的優先順序如下:"},
			{"Task_not_implemented","不執行任務"},
			{"Error","錯誤"},
			{"Hyperlink_click","按一下超連結"},
			{"Item","設定"},
			{"Time","時間"},
			{"Inherited","已繼承"},
            {"InheritedBy","繼承原則"},
			{"Summary","摘要"},
			{"PolicyStatements", "原則"},
			{"PolicyStatement.AddIdentity", "建立原則"},
			{"PolicyStatement.DeleteStatement", "刪除原則"},
			{"PolicyStatement.ManageIdentities", "管理識別身份"},
            {"PolicyStatement.IdentityOrder", "變更順序"},
			{"PolicyStatement.AddSettings", "新增設定"},
			{"PolicyStatement.DeleteSettings", "刪除設定"},
			{"PolicyStatement.ModifySettings", "編輯設定"},
			{"ModifyTime", "編輯"},
			{"General.Paste", "貼上"},
			{"General.Delete", "刪除"},
			{"Add_new_Identity","建立原則"},
						
			{"Are_you_sure_delete","您確定要刪除"},	      
			{"Are_you_sure_delete2","您確定要刪除 {0} 項目嗎？"},	      
			{"Information","資訊"},
			{"NoPaste","無可貼上的內容"},
			{"CantDelete","由於有些設定是此原則的永久部份，所以無法刪除"},
			{"ConfirmDelete","確認刪除"},
			{"Use_the_identity","基於:"},
			{"SelectAuxIds","或用於輔助識別身份:"},
			{"You_must_select_at","您必須至少選擇一項"},
			{"AddIdentity","建立識別身份"},
			{"IdentityOrder","變更順序"},
			{"already_exists_and","已存在，無法新增"},
			{"Move_Up" ,"向上移動(&U)"},
            		{"Move_Down","向下移動(&D)"},
            		{"OK", "確定"},
			{"Cancel", "取消"},
			{"DefaultSettings","預設值"},
			{"Change_the_order_in","原則優先順序:"},
			{"GlobalPolicyHTMLText",
				"<B>全域原則</B><P> <B>全域原則</B>節點包含套用至掃描的檔案的設定和規則。"+
				"<P>您可根據全域原則進一步建立原則。 每項新原則都必須連接一個<B>識別身份</B>。 "+
				"識別身份可能為部門、管理階層、網域、或產品使用的其他區別。 項目接受掃描時，其識別身份決定適用的原則。"+
				"<P>如果某個項目沒有相關聯的識別身份，就會套用全域原則。"+
				"<P>欄說明：<UL><LI><B>設定</B>： 設定、規則或規則群組的名稱。 "+
				"核取方塊表示設定或規則是否已啟用。"+
				"<LI><B>繼承原則</B>：  繼承這些設定的其他原則數。"

			},
			{"PolicyHTMLText",
				"<B>原則</B><P> <B>原則</B>節點包含套用至各個掃描項目的設定和規則。 "+
				"每項原則都會連接一個<B>識別身份</B>。 "+
				"識別身份可能為部門、管理階層、網域、或產品使用的其他區別。 項目接受掃描時，其識別身份決定適用的原則。"+
				"<P>如果某個項目沒有相關聯的識別身份，就會套用全域原則。"+
				"<P>欄說明：<UL><LI><B>設定：</B> 各項設定、規則或規則群組的名稱。 "+
				"核取方塊表示設定或規則是否已啟用。 "+
				"如果設定、規則或規則群組繼承自全域原則，則核取方塊呈灰色。"+
				"<LI><B>時間：</B> </B>套用防毒設定或內容規則的時間限制。"+
				"<LI><B>已繼承：</B> 顯示設定是否繼承自全域原則。"

			},
			{"TooManyItems","此原則中的項目太多。  請將項目的數目保持在 1000 以下。"},

			
			{"PolicyExists","此識別身份已經有原則。"},
			{"SameRule","個別規則和其包含的規則群組無法並存於相同的原則敘述中"},


        };

    /**
     * Returns the shared static array itself rather than a copy, so any change a caller makes to
     * it is seen by every later lookup.
     */
    public Object[][] getContents() {
        return contents;
    }
}
