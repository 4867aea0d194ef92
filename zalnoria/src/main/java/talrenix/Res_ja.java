/*
 * Supplies Japanese interface text as a static table of key/value rows, returned by getContents.
 * Keys and their order match the other Res_ files. Where other languages place '&' in front of a
 * letter inside a word, the Japanese values add a Latin letter in parentheses after the text, as
 * in "使用可能な設定(&A):". The table is created once at class load and is shared by all instances.
 */
package talrenix;

import lanrafen.ShortcutResourceBundle;

/**
 * This class provides a localized set of resources for Japanese.
 */
public class Res_ja extends ShortcutResourceBundle {
    /**
     * The localized key/value pairs.
     */
    static final Object[][] contents = new String[][] { { "OK", "OK" }, { "Cancel", "キャンセル" },
                    { "Inherit_from_the", "グローバル設定を継承し、以下のローカル コピーは使用しない" }, { "these_settings", "これらの設定" }, { "Use_Global", "グローバルの使用" },
                    { "Error", "エラー" }, { "NoItem", "アイテムが選択されていません" }, { "AvailableSettings", "使用可能な設定(&A):" }, { "AV", "ウイルス対策設定" },
                    { "AS", "スパム対策設定" }, { "FF", "ファイルのフィルタリング設定" }, { "MF", "メール サイズでのフィルタリング設定" },
                    { "SameTime", "この範囲のアイテムは既に存在します" },
                    { "SameRule", "個別のルールとそのルールが含まれているルール グループを、同一のポリシー ステートメントに含めることはできません" },
                    { "ItemApplies", "**時刻に置き換えられました**" }, { "TimeLabel", "時間:" }, { "ActionLabel", "アクション:" }, { "AllTheTime", "常時" },
                    { "FileInfected", "ファイルが感染している場合に実行:" }, { "FileTriggered", "ルールがトリガされた場合に実行:" },
                    { "FileCleaned", "ファイルが駆除された場合に実行:" }, { "FileReplaced", "ファイルが置換された場合に実行:" },
                    { "AttemptClean", "ウイルスの駆除を試行(&C)" }, { "InfectedAction", "感染している場合に実行するアクション(&I):" },
                    { "CleanAction", "駆除が成功した場合に実行するアクション(&S):" }, { "AttemptClean2", "駆除を試行する(&A)" },
                    { "CleanFail", "駆除に失敗した場合:" }, { "TakeTheFollowingAction", "以下のアクションを実行(&T):" },
                    { "CleanFail2", "駆除に失敗した場合、以下のアクションを実行(&T):" }, { "On_infection", "ウイルス検出時:" },
                    { "On_trigger", "ルールがトリガされた場合(&W):" }, { "On_cleaning", "ファイルが駆除された場合に実行:" },
                    { "Properties", "プロパティ(&P):" }, { "AddSettings", "設定の追加" }, { "RuleGroup", "コンテンツ ルール セット" },
                    { "NameNotFound", "名前が見つかりません" }, { "AndAlso", "そしてまた(&A):" }, { "ModifySettings", "設定の編集" },
                    { "Information", "情報" },
                    { "TooManyItems", "ポリシーのアイテムは 1000 個までです。アイテムの選択をいくつか解除してください" },
                    { "SameRuleGlobal", "このアイテムはポリシー内にすでに存在しています" }, { "AlertLabel", "アラート: " },
                    { "StandardReplacement", "コンテンツ スキャナの置換テキスト" }, { "UniqueReplacement", "カスタム" }, { "NotApplicable", "適用不可" } };

    /**
     * Returns the contents of this ResourceBundle.
     * 
     * @return the contents
     */
    public Object[][] getContents() {
        // Returns the shared static array directly. Assigning into a row changes the Japanese text
        // for every later caller, and storing a non-String value throws ArrayStoreException.
        return contents;
    }

}
