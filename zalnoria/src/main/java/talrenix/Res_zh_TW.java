/*
 * Supplies Traditional Chinese text for the same keys as the Korean and Simplified Chinese
 * bundles. The text is held in a static key-and-value table that is built at class initialization
 * and returned as-is by getContents.
 */
package talrenix;

import lanrafen.ShortcutResourceBundle;

/**
 * Like its siblings, this class adds only data, and lookup itself belongs to
 * ShortcutResourceBundle.
 */
public class Res_zh_TW extends ShortcutResourceBundle
{
  /**
   * Must stay public and argument-free so that a loader selecting the class by its _zh_TW suffix,
   * as ResourceBundle.getBundle does, can instantiate it.
   */
  public Res_zh_TW()
  {
  }

  /**
   * Here AvailableSettings carries an &A marker, which the other two locales lack, and AndAlso
   * also uses &A. The other parenthesized &-letters match their counterparts in the Korean and
   * Simplified Chinese files. Six rows, among them Inherit_from_the and NotApplicable, use literal
   * characters rather than escapes, so the compiler must read this file in its saved encoding. The
   * array is really String[][], so a non-String value would throw ArrayStoreException.
   */
  static final Object[][] contents = new String[][]
  {
    { "OK", "\u78BA\u5B9A" },
    { "Cancel", "\u53D6\u6D88" },
    { "Inherit_from_the", "從「全域設定」繼承而不使用本機副本" },
    { "these_settings", "這些設定" },
    { "Use_Global", "使用全域"},
    { "Error", "\u932F\u8AA4" },
    { "NoItem", "\u672A\u9078\u53D6\u4EFB\u4F55\u9805\u76EE" },
    { "AvailableSettings", "\u53EF\u7528\u8A2D\u5B9A(&A):" },
    { "AV", "\u9632\u6BD2\u8A2D\u5B9A" },
    { "AS", "\u9632\u5783\u573E\u90F5\u4EF6\u8A2D\u5B9A" },
    { "FF", "\u6A94\u6848\u7be9\u9078\u8A2D\u5B9A" },
    { "MF", "\u90F5\u4EF6\u5927\u5C0F\u7be9\u9078\u8A2D\u5B9A" },
    { "SameTime", "\u5728\u6B64\u6642\u9593\u7BC4\u570D\u5167\u5DF2\u6709\u9805\u76EE"},
    { "SameRule", "\u500B\u5225\u898F\u5247\u548C\u5176\u5305\u542B\u7684\u898F\u5247\u7FA4\u7D44\u7121\u6CD5\u4E26\u5B58\u65BC\u76F8\u540C\u7684\u539F\u5247\u6558\u8FF0\u4E2D"},
    { "ItemApplies", "*\u4EE5\u6642\u9593\u53D6\u4EE3**" },
    { "TimeLabel", "\u6642\u9593:" },
    { "ActionLabel", "\u52D5\u4F5C:" },
    { "AllTheTime", "\u96A8\u6642" },
    { "FileInfected", "\u7576\u6A94\u6848\u53D7\u611F\u67D3\u6642\uFF0C\u9032\u884C:" },
    { "FileTriggered", "\u7576\u89F8\u767C\u898F\u5247\u6642\uFF0C\u9032\u884C:" },
    { "FileCleaned", "\u7576\u6A94\u6848\u5DF2\u6E05\u9664\u6642\uFF0C\u9032\u884C:" },
    { "FileReplaced", "\u7576\u6A94\u6848\u5DF2\u53D6\u4EE3\u6642\uFF0C\u9032\u884C:" },
    { "AttemptClean", "\u5617\u8A66\u6E05\u9664(&C)" },
    { "InfectedAction", "\u53D7\u611F\u67D3\u6642\u63A1\u53D6\u7684\u52D5\u4F5C(&I):" },
    { "CleanAction", "\u6210\u529F\u6E05\u9664\u6642\u63A1\u53D6\u7684\u52D5\u4F5C(&S):" },
    { "AttemptClean2", "\u5617\u8A66\u6E05\u9664" },
    { "CleanFail", "\u5982\u679C\u6E05\u9664\u5931\u6557:" },
    { "TakeTheFollowingAction", "\u63A1\u53D6\u4EE5\u4E0B\u52D5\u4F5C(&T):" },
    { "CleanFail2", "\u5982\u679C\u6E05\u9664\u5931\u6557\uFF0C\u5247\u63A1\u53D6\u4EE5\u4E0B\u52D5\u4F5C(&T):" },
    { "On_infection", "\u7576\u767C\u73FE\u75C5\u6BD2\u6642:" },
    { "On_trigger", "\u7576\u89F8\u767C\u898F\u5247\u6642(&W):" },
    { "On_cleaning", "\u7576\u6A94\u6848\u5DF2\u6E05\u9664\u6642\uFF0C\u9032\u884C:"},
    { "Properties", "\u5167\u5BB9(&P):" },
    { "AddSettings", "\u65b0\u589e\u8a2d\u5b9a" },
    { "RuleGroup", "內容規則集" },
    { "NameNotFound", "\u627E\u4E0D\u5230\u540D\u7A31" },
    { "AndAlso", "\u53E6\u5916(&A):" },
    { "ModifySettings", "\u7DE8\u8F2F\u8A2D\u5B9A" },
    { "Information", "\u8CC7\u8A0A" },
    { "TooManyItems", "\u539F\u5247\u4E2D\u7684\u9805\u76EE\u4E0D\u5F97\u8D85\u904E 1000 \u500B\uFF0C\u8ACB\u53D6\u6D88\u9078\u53D6\u67D0\u4E9B\u9805\u76EE" },
    { "SameRuleGlobal", "\u6B64\u9805\u76EE\u5DF2\u7D93\u5B58\u5728\u65BC\u539F\u5247\u4E2D" },
    { "AlertLabel", "\u8B66\u793A\uFF1A " },
    { "StandardReplacement", "\u5167\u5BB9\u6383\u63CF\u7A0B\u5F0F\u53D6\u4EE3\u6587\u5B57" },
    { "UniqueReplacement", "自訂" },
    { "NotApplicable", "不適用" },
  };

  /**
   * Returns the single shared array, not a copy, so a change made by any caller is seen by all.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
