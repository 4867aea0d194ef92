/*
 * Supplies the Traditional Chinese (Taiwan) texts for the scanner settings screens as key and text
 * pairs. A lookup of the base name garsavel.Res with a zh_TW locale, as ScannerTableModel makes,
 * picks this class, whose keys also match those Settings names.
 */
package garsavel;

import lanrafen.ShortcutResourceBundle;

public class Res_zh_TW extends ShortcutResourceBundle {
    /**
     * Each row is a key followed by its text. The array's runtime type is String[][], so only
     * strings can be stored in it.
     */
    static final Object[][] contents = new String[][] {
        {"OK", "確定"},
        {"cancel", "取消"},
        {"use_Global", "繼承設定自(&I):"},
        {"Scan_Settings", "掃描程式控制"},
        {"ScannerSettingsSummaryText", "拒絕服務保護"},
        {"MB", "MB"},
        {"do_not_expand_files_larger_than_", "展開檔案的大小限制 (MB):"},
        {"maximum_depth_of_nesting_to_scan_into_", "掃描巢狀的深度限制:"},
        {"dos_protection", "拒絕服務保護:"},
        {"scanner_order", "掃描程式順序(&S):"},
        {"scanner_name", "掃描程式"},
        {"stop_processing", "觸發後停止"},
        {"up", "向上移動(&U)"},
        {"down", "向下移動(&D)"},
        {"NumberRangeError", "數字超出範圍。請輸入介於 1 與 999999999 之間的數值。"},
        {"NumberRangeErrorDepth", "數字超出範圍。請輸入介於 2 與 100 之間的數值。"},
        {"NumberRangeErrorTime", "數字超出範圍。  請輸入介於 1 與 999 分鐘之間的時間。"},
        {"Error", "錯誤"},
        {"enabled", "啟用"},
        {"xml_res_fallback.NAIAVScanner", "防毒掃描程式"},
        {"xml_res_fallback.RH::RuleHandler", "內容掃描程式"},
        {"MaxScanTime", "每個項目的掃描時間上限 (分鐘):"},
        {"SummaryLabel", "超過拒絕服務保護限制時："},
        {"DefaultReplacement", "預設"},
        {"CustomReplacement", "自訂"},
        {"NotApplicable", "不適用"},
        {"AlertLabel", "警示："},
        {"ActionTitle", "動作"},
        {"AndAlso", "另外(&A)"},
        {"WhenDosDo", "超過拒絕服務保護限制時："},
    };

    @Override
    public Object[][] getContents() {
        // Callers get this one static array itself, so changing a row changes that text for every
        // user.
        return contents;
    }
}
