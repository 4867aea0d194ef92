/*
 * Supplies the Traditional Chinese text for the same keys that the zh_CN bundle defines, as
 * key/value pairs read through ListResourceBundle. Mnemonics work the same way: "新增(&A)" is
 * displayed as "新增(A)" and gives 'A' as the mnemonic, while a value without '&' gives (char)0.
 */
package lanrafen;

/** Strings in zh_TW are stored here */
public class Res_zh_TW extends ShortcutResourceBundle{

	/**
	 * Rows are {key, text}, and the array is created as String[][], so every value can be read
	 * with getString. Here the EndBeforeStartTime text carries its own '\n' breaks, so it is shown
	 * on several short lines rather than wrapped.
	 */
	static final Object[][] contents = new String[][] {
		{ "buttonOK_Text", "確定" },
		{ "buttonCancel_Text", "取消" },
		{ "actions", "動作" },
		
		{ "appliesToAll_Text", "套用至所有項目(&E)" },
		{ "appliesToSelected_Text", "套用至選取項目(&S)" },
		{ "labelChooseApplies_Text", "檔案格式(&F):" },
		{ "labelSelectedApplies_Text", "這些格式將套用內容規則:" },
		{ "buttonAll_Text", "全選(&A)" },
		{ "buttonNone_Text", "清除(&C)" },
		{ "buttonAll_Text2", "全選(&L)" },
		{ "buttonNone_Text2", "清除(&R)" },
		{ "appliesTitle", "檔案格式" },
		{ "Switch_Text", "您已選取所有識別的格式。\n \"套用至所有項目\" 選項還包含無法識別的格式。\n您要切換為使用 \"套用至所有項目\" 嗎?" },
		{ "Switch_Title", "切換為所有項目" },
		{ "Sunday", "週日(&U)" },
		{ "Monday", "週一(&M)" },
		{ "Tuesday", "週二(&E)" },
		{ "Wednesday", "週三(&W)" },
		{ "Thursday", "週四(&T)" },
		{ "Friday", "週五(&R)" },
		{ "Saturday", "週六(&A)" },
		{ "Selected_days", "選取日:\n" },
		{ "timeRangeTitleAdd", "新增時間" },
		{ "timeRangeTitleEdit", "編輯時間" },
		{ "labelTimeName_Text", "名稱(&N):" },
		{ "hour24_Text", "24 時制(&2)" },
		{ "hour24_TextNS", "24 時制" },
		{ "hourSelected_Text", "選取的小時(&H)" },
		{ "labelStartTime_Text", "開始時間(&S):" },
		{ "labelEndTime_Text", "完成時間(&F):" },
		{ "TimeMod_Text", "您的變更將影響所有使用此時間限制的原則。\n您確定要變更?" },
		{ "TimeMod_Title", "確認編輯" },
		{ "NameExists_Text", "已存在相同名稱的時間限制。\n您必須選擇唯一名稱才能繼續。" },
		{ "NameExists_Title", "選擇其他名稱" },
		{ "timeAll_Text", "隨時(&L)" },
		{ "timeSelected_Text", "選取的時間(&S)" },
		{ "labelName_Text", "名稱(&N):" },
		{ "buttonRemove_Text", "刪除(&D)" },
		{ "buttonEdit_Text", "編輯(&E)" },
		{ "buttonAdd_Text", "新增(&A)" },
		{ "labelSummary_Text", "摘要:" },
		{ "timePickerTitle", "時間" },
		{ "RefExists_Text", "此時間限制目前在使用中。\n現在無法移除。" },
		{ "RefExists_Title", "移除失敗" },

		//short names of the days of the week
		{ "SundayNoShort", "週日" },
		{ "MondayNoShort", "週一" },
		{ "TuesdayNoShort", "週二" },
		{ "WednesdayNoShort", "週三" },
		{ "ThursdayNoShort", "週四" },
		{ "FridayNoShort", "週五" },
		{ "SaturdayNoShort", "週六" },

		{ "SelectDirectory", "選擇目錄" },

		{ "InvalidTimeRange", "選取的時間範圍不能有相同的\n開始和結束時間。 結束時間可小於 \n開始時間，這表示結束時間是在次日。" }, 
		{ "EndBeforeStartTime", "開始時間晚於結束時間時，時間\n限制應套用於當日兩個單獨的\n時段。第一個時段在當日開始時開始，\n在指定的時間結束。第二時段\n在指定的時間開始，在當日結束時\n結束。\n\n這是預定的行為嗎？" }, 
		{ "ConfirmRangeTitle", "確認選定的時間範圍" },
		{ "OnlyASCII", "這個欄位中只能使用 ASCII 數值" },
		{ "OnlyASCIITitle", "無效的資料項目" },		
	};
	
    /**
     * ListResourceBundle reads these rows when it loads the bundle; a key missing here is looked
     * up in the parent bundle, if one is set.
     */
    public Object[][] getContents() 
    { 
        // Returns the single static table itself rather than building a new one for each call.
        return contents; 
    }

}
