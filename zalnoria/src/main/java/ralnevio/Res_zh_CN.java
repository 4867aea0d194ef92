/*
 * Supplies Simplified Chinese strings for the zh_CN locale. ListResourceBundle reads this table
 * once and then answers lookups by key.
 */
package ralnevio;

import java.util.ListResourceBundle;

public class Res_zh_CN extends ListResourceBundle
{
	/**
	 * The placeholder rows map each %TOKEN% key to a description of what it is replaced with.
	 */
	static final Object[][] contents =
	{
		{"Information", "信息"},
		{"CantDrop", "不能拖放至此处"},
		{"Cut", "剪切"},
		{"Copy", "复制"},
		{"Paste", "粘贴"},
		{"LicenseExpired", "您拥有的策略数已超出许可所允许的数量。\r\n您将不能再添加策略。"},
		{"DiskWriteError", "由于磁盘写入问题，策略和规则设置尚未保存。\n 请检查可用的磁盘空间。"},
		{"ForID", "用于标识:"},
		
        //Placeholder descriptions
        {"%ATTACHMENTNAME%", "附件名称"},
		{"%FILTERCONTEXT%", "过滤器内容"},
		{"%FILTERNAME%", "过滤器名称"},
		{"%REASON%", "触发过滤器的原因"},         
		{"%DETECTIONS%", "检测结果"},
		{"%CORRUPTIONTYPE%", "损坏类型"},
		{"%SPAMREPORT%", "垃圾邮件报告"}
	};
	public Object[][] getContents()
	{
		return contents;   
	}
}
