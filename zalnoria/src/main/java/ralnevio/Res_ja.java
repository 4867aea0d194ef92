/*
 * Supplies the Japanese strings for the Res bundle family. The lookup flow is the same as in the
 * other Res_* bundles: ListResourceBundle builds its map from getContents.
 */
package ralnevio;

import java.util.ListResourceBundle;

public class Res_ja extends ListResourceBundle
{
    /**
     * The key set mirrors the sibling tables. Message texts keep their embedded "\r\n" or "\n" so
     * that dialogs break lines at the same places.
     */
    static final Object[][] contents =
    {
        {"Information", "情報"},
        {"CantDrop", "ここにドロップすることはできません"},
        {"Cut", "切り取り"},
        {"Copy", "コピー"},
        {"Paste", "貼り付け"},
        {"LicenseExpired", "ポリシーがライセンスで許可されている数より多すぎます。\r\nこれ以上ポリシーを追加することはできません。"},
        {"DiskWriteError", "ディスクへの書き込み時に問題が発生したため、\nポリシーとルールの設定は保存されていません。 ディスクの空き容量を確認してください。"},
        {"ForID", "識別用:"},
        
        //Placeholder descriptions
        {"%ATTACHMENTNAME%", "添付ファイル名"},
        {"%FILTERCONTEXT%", "フィルタのコンテキスト"},
        {"%FILTERNAME%", "フィルタの名前"},
        {"%REASON%", "フィルタがトリガされた理由"},
        {"%DETECTIONS%", "検出内容"},
        {"%CORRUPTIONTYPE%", "破損の種類"},
        {"%SPAMREPORT%", "スパム レポート"}
    };

	public Object[][] getContents()
	{
        return contents;   
	}
}
