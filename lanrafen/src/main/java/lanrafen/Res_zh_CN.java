/*
 * Supplies the Simplified Chinese text for the application's dialog labels, buttons, day names and
 * messages as key/value pairs read through ListResourceBundle. The ShortcutResourceBundle helpers
 * strip the first '&' from a value and take the character after it as the mnemonic, so "删除(&D)"
 * shows as "删除(D)" with mnemonic 'D'.
 */
package lanrafen;

/** Strings in zh_CN are stored here */
public class Res_zh_CN extends ShortcutResourceBundle{
	/**
	 * Each row is {key, text} and every value is a String, so getString works for all keys; the
	 * array's runtime type is String[][], so storing a non-String element into a row would throw
	 * ArrayStoreException. Values without '&', such as hour24_TextNS, give mnemonic (char)0.
	 */
	static final Object[][] contents = new String[][] {
		{ "buttonOK_Text", "确定" },
		{ "buttonCancel_Text", "取消" },
		{ "actions", "动作" },
		
		{ "appliesToAll_Text", "应用于所有项(&E)" },
		{ "appliesToSelected_Text", "应用于所选项(&S)" },
		{ "labelChooseApplies_Text", "文件格式(&F):" },
		{ "labelSelectedApplies_Text", "内容规则将应用于以下格式:" },
		{ "buttonAll_Text", "全选(&A)" },
		{ "buttonNone_Text", "清除(&C)" },
		{ "buttonAll_Text2", "全选(&L)" },
		{ "buttonNone_Text2", "清除(&R)" },
		{ "appliesTitle", "文件格式" },
		{ "Switch_Text", "您已选择所有可识别的格式。\n“应用于所有项”选项还包括不可识别的格式。\n是否改为选择“应用于所有项”？" },
		{ "Switch_Title", "切换为所有项" },

		{ "Sunday", "星期天(&U)" },
		{ "Monday", "星期一(&M)" },
		{ "Tuesday", "星期二(&E)" },
		{ "Wednesday", "星期三(&W)" },
		{ "Thursday", "星期四(&T)" },
		{ "Friday", "星期五(&R)" },
		{ "Saturday", "星期六(&A)" },
		{ "Selected_days", "选定天数:\n" },
		{ "timeRangeTitleAdd", "添加时间" },
		{ "timeRangeTitleEdit", "编辑时间" },
		{ "labelTimeName_Text", "名称(&N):" },
		{ "hour24_Text", "24 小时(&2)" },
		{ "hour24_TextNS", "24 小时" },
		{ "hourSelected_Text", "选定小时(&H)" },
		{ "labelStartTime_Text", "开始时间(&S):" },
		{ "labelEndTime_Text", "完成时间(&F):" },
		{ "TimeMod_Text", "您的更改将会影响所有使用此时间限制的策略。\n是否确定要进行更改？" },
		{ "TimeMod_Title", "确认编辑" },
		{ "NameExists_Text", "已存在同名的时间限制。\n您必须选择唯一的名称才能继续。" },
		{ "NameExists_Title", "选择其它名称" },
		{ "timeAll_Text", "一直(&L)" },
		{ "timeSelected_Text", "选定时间(&S)" },
		{ "labelName_Text", "名称(&N):" },
		{ "buttonRemove_Text", "删除(&D)" },
		{ "buttonEdit_Text", "编辑(&E)" },
		{ "buttonAdd_Text", "添加(&A)" },
		{ "labelSummary_Text", "摘要:" },
		{ "timePickerTitle", "时间" },

		{ "RefExists_Text", "当前正在使用此时间限制。\n不能在此时进行删除。" },
		{ "RefExists_Title", "无法删除" },

		//short names of the days of the week
		{ "SundayNoShort", "星期日" },
		{ "MondayNoShort", "星期一" },
		{ "TuesdayNoShort", "星期二" },
		{ "WednesdayNoShort", "星期三" },
		{ "ThursdayNoShort", "星期四" },
		{ "FridayNoShort", "星期五" },
		{ "SaturdayNoShort", "星期六" },

		{ "SelectDirectory", "选择目录" },

		{ "InvalidTimeRange", "所选的时间范围不能有相同的\n开始和结束时间。 结束时间可以小于\n开始时间，这表示结束时间是在次日。" }, 
		{ "EndBeforeStartTime", "当开始时间晚于结束时间时，时间限制将应用于当日两个独立的时间段。\n第一个时间段将开始于当日的开始，结束于指定的结束时间。\n第二个时间段将开始于指定的开始时间，结束于当日的结束。\n\n该时间段是所需的时间段吗？" }, 
		{ "ConfirmRangeTitle", "确认所选的时间范围" },
		{ "OnlyASCII", "此字段只允许 ASCII 值" },
		{ "OnlyASCIITitle", "数据条目无效" },
	};
	
    /**
     * ListResourceBundle calls this when it loads the bundle to build its key lookup.
     */
    public Object[][] getContents() 
    { 
        // Hands back the same static array on every call, shared by all instances.
        return contents; 
    }

}
