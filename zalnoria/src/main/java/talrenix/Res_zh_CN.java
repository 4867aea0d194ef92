/*
 * Supplies Simplified Chinese text for the same keys, in the same order, as the Korean and
 * Traditional Chinese bundles. The text sits in a static key-and-value table that getContents
 * hands back unchanged on every call.
 */
package talrenix;

import lanrafen.ShortcutResourceBundle;

public class Res_zh_CN extends ShortcutResourceBundle
{
  /**
   * The public no-argument constructor is what a reflective loader such as
   * ResourceBundle.getBundle calls when it picks this class by its _zh_CN suffix.
   */
  public Res_zh_CN()
  {
  }

  static final Object[][] contents = new String[][]
  {
    { "OK", "\u786E\u5B9A" },
    { "Cancel", "\u53D6\u6D88" },
    { "Inherit_from_the", "从“全局设置”继承而不使用本地设置" },
    { "these_settings", "这些设置" },
    { "Use_Global", "使用全局"},
    { "Error", "\u9519\u8BEF" },
    { "NoItem", "\u672A\u9009\u62E9\u9879\u76EE" },
    { "AvailableSettings", "\u53EF\u7528\u8BBE\u7F6E:" },
    { "AV", "\u9632\u75C5\u6BD2\u8BBE\u7F6E" },
    { "AS", "\u53CD\u5783\u573E\u90AE\u4EF6\u8BBE\u7F6E" },
    { "FF", "\u6587\u4EF6\u8FC7\u6EE4\u8BBE\u7F6E" },
    { "MF", "\u90AE\u4EF6\u5927\u5C0F\u8FC7\u6EE4\u8BBE\u7F6E" },
    { "SameTime", "\u5DF2\u6709\u9879\u76EE\u5728\u6B64\u65F6\u95F4\u8303\u56F4\u5185"},
    { "SameRule", "\u5355\u4E2A\u89C4\u5219\u53CA\u5176\u5305\u542B\u7684\u89C4\u5219\u7EC4\u4E0D\u80FD\u5171\u5B58\u4E8E\u540C\u4E00\u7B56\u7565\u9648\u8FF0"},
    { "ItemApplies", "**\u5DF2\u7528\u65F6\u95F4\u66FF\u6362**" },
    { "TimeLabel", "\u65F6\u95F4:" },
    { "ActionLabel", "\u52A8\u4F5C:" },
    { "AllTheTime", "\u4E00\u76F4" },
    { "FileInfected", "\u6587\u4EF6\u611F\u67D3\u75C5\u6BD2\u65F6:" },
    { "FileTriggered", "\u89C4\u5219\u88AB\u89E6\u53D1\u65F6:" },
    { "FileCleaned", "\u6E05\u9664\u6587\u4EF6\u75C5\u6BD2\u65F6:" },
    { "FileReplaced", "\u66FF\u6362\u6587\u4EF6\u65F6:" },
    { "AttemptClean", "\u5C1D\u8BD5\u6E05\u9664(&C)" },
    { "InfectedAction", "\u611F\u67D3\u75C5\u6BD2\u65F6\u91C7\u53D6\u7684\u52A8\u4F5C(&I):" },
    { "CleanAction", "\u6210\u529F\u6E05\u9664\u65F6\u91C7\u53D6\u7684\u52A8\u4F5C(&S):" },
    { "AttemptClean2", "\u5C1D\u8BD5\u6E05\u9664" },
    { "CleanFail", "\u5982\u679C\u6E05\u9664\u5931\u8D25:" },
    { "TakeTheFollowingAction", "\u91C7\u53D6\u4EE5\u4E0B\u52A8\u4F5C(&T):" },
    { "CleanFail2", "\u5982\u679C\u6E05\u9664\u5931\u8D25\uFF0C\u8BF7\u91C7\u53D6\u4EE5\u4E0B\u52A8\u4F5C(&T):" },
    { "On_infection", "\u53D1\u73B0\u75C5\u6BD2\u65F6:" },
    { "On_trigger", "\u89E6\u53D1\u89C4\u5219\u65F6(&W):" },
    { "On_cleaning", "\u6E05\u9664\u6587\u4EF6\u75C5\u6BD2\u65F6:"},
    { "Properties", "\u5C5E\u6027(&P):" },
    { "AddSettings", "\u6DFB\u52A0\u8BBE\u7F6E" },
    { "RuleGroup", "一组内容规则" },
    { "NameNotFound", "\u627E\u4E0D\u5230\u540D\u79F0" },
    { "AndAlso", "\u4EE5\u53CA(&A):" },
    { "ModifySettings", "\u7F16\u8F91\u8BBE\u7F6E" },
    { "Information", "\u4FE1\u606F" },
    { "TooManyItems", "\u7B56\u7565\u4E2D\u7684\u9879\u76EE\u6570\u4E0D\u5F97\u8D85\u8FC7 1000\uFF0C\u8BF7\u53D6\u6D88\u9009\u62E9\u4E00\u4E9B\u9879\u76EE" },
    { "SameRuleGlobal", "\u7B56\u7565\u4E2D\u5DF2\u6709\u6B64\u9879" },
    { "AlertLabel", "\u8b66\u62a5: " },
    { "StandardReplacement", "\u5185\u5bb9\u626b\u63cf\u7a0b\u5e8f\u66ff\u6362\u6587\u672c" },
    { "UniqueReplacement", "自定义" },
    { "NotApplicable", "不适用" },
  };

  /**
   * Hands out the one shared array itself, and every instance returns the same object, so callers
   * must not modify it.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
