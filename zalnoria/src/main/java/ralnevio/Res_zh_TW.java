/*
 * Supplies Traditional Chinese strings for the zh_TW locale. The table returned by getContents
 * feeds ListResourceBundle's key lookup, like the other Res_* bundles.
 */
package ralnevio;

import java.util.ListResourceBundle;

/*
 * Chinese (Taiwan) resource bundle
 */
public class Res_zh_TW extends ListResourceBundle
{
    /**
     * Keys must stay identical to those in the sibling tables. The values may differ in where they
     * place the embedded line breaks.
     */
    static final Object[][] contents =
    {
        {"Information", "資訊"},
        {"CantDrop", "無法置放在此處"},
        {"Cut", "剪下"},
        {"Copy", "複製"},
        {"Paste", "貼上"},
        {"LicenseExpired", "您的原則數目超過授權許可。\r\n您將無法加入其他原則。"},
        {"DiskWriteError", "尚未儲存原則與規則設定，\n因為有磁碟寫入的問題。 請檢查可用的磁碟空間。"},
        {"ForID", "針對身份："},
        
        //Placeholder descriptions
        {"%ATTACHMENTNAME%", "附件名稱"},
        {"%FILTERCONTEXT%", "篩選內容"},
        {"%FILTERNAME%", "篩選名稱"},
        {"%REASON%", "觸發篩選的原因"},
        {"%DETECTIONS%", "執行的偵測"},
        {"%CORRUPTIONTYPE%", "損毀類型"},
        {"%SPAMREPORT%", "垃圾郵件報告"}
    };

	public Object[][] getContents()
	{
        return contents;   
	}
}
