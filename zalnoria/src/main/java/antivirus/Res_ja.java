/*
 * Supplies Japanese display text for an antivirus settings interface as a fixed table of key and
 * text pairs. The table is built once, as a static field, when the class is initialised. The
 * single accessor hands that same table to the code inherited from ShortcutResourceBundle. Nothing
 * here is computed at run time, so adding or changing a message means editing one row of the table
 * and nothing else.
 */
package antivirus;

import lanrafen.ShortcutResourceBundle;

/**
 * Holds no state beyond the shared static table and defines only the getContents override, so all
 * other behaviour comes from ShortcutResourceBundle.
 */
public class Res_ja extends ShortcutResourceBundle
{
  /**
   * Each inner array is a two element row, with the key first and the Japanese text second. Keys
   * are plain strings, so "Scan_default_file" and "scan_default_file" are two distinct keys even
   * though they carry the same text. Several values embed characters that must survive any edit to
   * the translation, such as the (&R) style markers, and the literal tokens <APPLIES> and
   * <ACTIONS> with a \n line break in SummaryText. The array is created as String[][] but typed as
   * Object[][], so by array covariance, storing a non-String element into it at run time throws
   * ArrayStoreException. The field has package access and is final only as a reference, so code in
   * the antivirus package can still overwrite its rows.
   */
  static final Object[][] contents = new String[][]{
    new String[]{"AV_Settings", "ウイルス対策"},
    new String[]{"Configures_AV_Settings", "ウイルス対策スキャナで使用される防御レベル、実行されたアクション、タイムアウト、アラート テキスト"},
    new String[]{"Enable_McAfee_Anti", "McAfee Anti-Virus を有効にする"},
    new String[]{"Alert_", "アラート(&R):"},
    new String[]{"AlertLabel", "アラート: "},
    new String[]{"Scanner_Timeout_", "次の時間が経過したらスキャンを停止(&C):"},
    new String[]{"Action_on_Finding", "ウイルス検出時のアクション:"},
    new String[]{"How_to_Scan", "防御レベル:"},
    new String[]{"High_all_files", "高 - すべてのファイル、アーカイブ、文書、埋め込みオブジェクト。 検出"},
    new String[]{"unknown_viruses", "未知のウイルス"},
    new String[]{"all_files_archives", "すべてのファイル、アーカイブ、文書、埋め込みオブジェクト、未知の検出"},
    new String[]{"viruses", "ウイルス"},
    new String[]{"High", "高(&H)"},
    new String[]{"Medium_default_file", "中(&M)"},
    new String[]{"default_file_types", "デフォルトのファイル タイプ、アーカイブ、文書"},
    new String[]{"Low_scan_default_file", "低(&L)"},
    new String[]{"scan_default_file", "デフォルトのファイル タイプをスキャン(&D)"},
    new String[]{"Custom", "カスタム(&C)"},
    new String[]{"Settings", "設定(&S)..."},
    new String[]{"Applies", "適用"},
    new String[]{"Modify", "変更"},
    new String[]{"Entire_Message", "ファイル/メッセージ全体"},
    new String[]{"Edit_Applies_and", "[適用] と [アクション] を編集"},
    new String[]{"OK", "OK"},
    new String[]{"Cancel", "キャンセル"},
    new String[]{"View", "表示(&V)"},
    new String[]{"At_least_one_applies", "適用するセクションを 1 つ以上選択してください"},
    new String[]{"Error", "エラー"},
    new String[]{"Custom_Settings", "カスタム設定"},
    new String[]{"Scan_Archive_Files", "アーカイブ ファイル (&R)(WinZip、Arj、RARなど) のスキャン"},
    new String[]{"Scan_compressed", "圧縮ファイルの中の実行ファイルをスキャン (&C)(wwpack、pkliteなど)"},
    new String[]{"Find_unknown_file", "未知のファイル ウイルスを検出(&U)"},
    new String[]{"Find_unknown_macro", "未知のマクロ ウイルスを検出(&K)"},
    new String[]{"Scan_all_files_for", "すべてのファイルでマクロをスキャン(&M)"},
    new String[]{"Find_All_Macros_and", "すべてのマクロを検出し、感染として扱う(&T)"},
    new String[]{"Remove_all_macros", "すべてのマクロを文書から削除(&O)"},
    new String[]{"Find_suspicious_programs", "疑わしいプログラムを検出(&S)"},
    new String[]{"Find_joke_programs", "ジョーク プログラムを検出(&J)"},
    new String[]{"Options", "オプション:"},
    new String[]{"Scan_all_files", "すべてのファイルをスキャン(&A)"},
    new String[]{"Scan_default_file", "デフォルトのファイル タイプをスキャン(&D)"},
    new String[]{"Scan_defined_file", "定義したファイル タイプをスキャン(&F)"},
    new String[]{"File_Extensions", "ファイルの拡張子"},
    new String[]{"Add", "追加(&A)"},
    new String[]{"Remove", "削除(&D)"},
    new String[]{"Edit", "編集(&E)"},
    new String[]{"DefaultExtensions", "デフォルトを追加(&F)"},
    new String[]{"Enter_Extension", "拡張子を入力 (3 文字以内)"},
    new String[]{"SummaryText", "これらの設定を以下に適用: <APPLIES>\n感染時には以下のアクションを実行: <ACTIONS>"},
    new String[]{"Preview", "プレビュー(&P)"},
    new String[]{"PreviewAlert", "アラートのプレビュー"},
    new String[]{"Edit_Extension", "拡張子の編集"},
    new String[]{"NumberRangeError", "範囲外の数値です。1 から 35791 までの値を入力してください"},
    new String[]{"These_settings_apply", "時間:"},
    new String[]{"On_infection", "ウイルス検出時:"},
    new String[]{"On_cleaning", "ファイルが駆除された場合に実行:"},
    new String[]{"malmailaction", "マルウェアに対するカスタムのアクション:"},
    new String[]{"off", "オフ"},
    new String[]{"MalMailTitle", "マルウェアに対するカスタムのアクション"},
    new String[]{"ProtectionAgainst", "選択した検出の種類に対して代替アクションを適用:"},
    new String[]{"BackdoorProt", "バックドア アクセス(&B)"},
    new String[]{"DropperProt", "ドロッパ(&D)"},
    new String[]{"DownloaderProt", "ダウンローダー(&O)"},
    new String[]{"HtmlProt", "悪質な HTML(&H)"},
    new String[]{"InternetRelayChatProt", "IRC(&I)"},
    new String[]{"JavaScriptProt", "JavaScript(&J)"},
    new String[]{"MassMailProt", "大量メール送信型(&M)"},
    new String[]{"PasswordStealerProt", "パスワード詐取(&P)"},
    new String[]{"ProxyProt", "悪質なプロキシ(&X)"},
    new String[]{"ReplyMailProt", "メール返信型(&R)"},
    new String[]{"TrojanProt", "トロイの木馬(&A)"},
    new String[]{"WormProt", "ワーム(&W)"},
    new String[]{"ProtectionTypes", "保護タイプ"},
    new String[]{"Help", "ヘルプ"},
    new String[]{"UseGlobal", "以下から設定を継承する(&I)"},
    new String[]{"AllTheTime", "常に"},
    new String[]{"AttemptClean", "駆除を試行する(&A)"},
    new String[]{"Action", "アクション:"},
    new String[]{"CleanFail2", "駆除に失敗した場合、以下のアクションを実行(&T):"},
    new String[]{"TakeTheFollowingActions", "以下のアクションを実行(&T):"},
    new String[]{"MailInfected", "検出した場合、以下のアクションを実行(&T):"},
    new String[]{"AndAlso", "また(&N):"},
    new String[]{"enabled", "ウイルス スキャンを有効にする(&E)"},
    new String[]{"ScanEngine", "スキャン エンジン:"},
    new String[]{"VirusDefinitions", "ウイルス定義:"},
    new String[]{"CreatedOn", "作成日:"},
    new String[]{"ScannerInfo", "スキャナの情報:"},
    new String[]{"ActionSettings", "アクション設定(&A):"},
    new String[]{"StopScanningAfter", "アイテムごとの最大スキャン時間 (分)(&X):"},
    new String[]{"SpecificVirusLabel", "特定の検出名(&S):"},
    new String[]{"SpecificVirusHelp", "(複数のウイルス名および '*' や '?' のついた亜種に一致)"},
    new String[]{"ErrorVirusNameTooShort", "ウイルス名が入力されていません。 [特定のウイルス名] オプションを無効にするか、ウイルス名を入力して続行してください。"},
    new String[]{"ErrorVirusNameTooLong", "ウイルス名が 64 文字を超えています。"},
    new String[]{"ErrorVirusNameInvalidWildcard", "ウイルス名には '*' を1つだけ使用することができます。 ウイルス名の前またはあとに付けることができます。"},
    new String[]{"ErrorVirusNameAllWild", "ウイルス名をすべて '*' や '?' にすることはできません"},
    new String[]{"ErrorExtensionExists", "ファイルの拡張子がリストにすでに存在します"},
    new String[]{"ErrorExtensionLength", "拡張子は 1 から 3 文字にしてください"},
    new String[]{"NumberOfSigs", "Extra ドライバのウイルス シグネチャ:"},
    new String[]{"NameOfViruses", "Extra ドライバで検出できるウイルス:"},
    new String[]{"None", "なし"},
    new String[]{"ScanHigh", "すべてのファイルをスキャン。 マクロの自動削除を除く最大限の防御"},
    new String[]{"ScanMedium", "すべてのファイルをスキャン。 含まれるオプション: アーカイブと圧縮ファイルの中の実行ファイルをスキャン"},
    new String[]{"ScanLow", "すべてのファイルをスキャン。 含まれるオプション: 圧縮ファイルの中の実行ファイルをスキャン"},
    new String[]{"AttemptCleanText", "駆除を試行する(&A)"},
    new String[]{"IsAlreadyPresent", "はすでに存在します"},
    new String[]{"Information", "情報"},
    new String[]{"TimeExists", "この時間の制限には、すでにウイルス対策設定がされています"},
    new String[]{"IfCleanSuccess", "駆除に成功した場合:"},
    new String[]{"IfCleanFail", "駆除に失敗した場合:"},
    new String[]{"TakeNoAction", "アクションを実行しない"},
    new String[]{"DefaultReplacement", "デフォルト"},
    new String[]{"CustomisedReplacement", "カスタム"},
    new String[]{"NotApplicable", "適用不可"},
    new String[]{"MalwareAlertLabel", "不正プログラム アラート: "},
    new String[]{"ZeroByteAttachmentLabel", "駆除後のファイル サイズが 0 になった場合:"},
    new String[]{"AllowZeroByteAttachment", "0 バイトのファイルを保持する"},
    new String[]{"RemoveZeroByteAttachment", "0 バイトのファイルを削除する"},
    new String[]{"TreatAsCleanFailed", "0 バイトのファイルを駆除に失敗したファイルとして処理する"},
    new String[]{"CleanToZeroTitle", "詳細設定"},
    new String[]{"CleanToZeroButton", "詳細設定..."},
  };

  /**
   * Takes no locale or key and does no work of its own; it only exposes the rows for the inherited
   * code to read.
   */
  public Object[][] getContents()
  {
    // Returns the static array itself rather than a copy, so every call yields the same object and
    // any change a caller makes to it is seen by all later calls.
    return contents;
  }
}
