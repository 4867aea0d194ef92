/*
 * Supplies Korean text for a fixed set of string keys as a two-column table, with each row pairing
 * a key and its translated value. The table is built once at class initialization. getContents
 * returns that same array on every call, so there is no per-call state and no required call order.
 * The two Chinese bundles beside it use the same keys in the same order.
 */
package talrenix;

import lanrafen.ShortcutResourceBundle;

/**
 * Any lookup behaviour comes from ShortcutResourceBundle, and this subclass contributes only the
 * data table.
 */
public class Res_ko extends ShortcutResourceBundle
{
  /**
   * This constructor stays public and takes no arguments because a bundle class found by name is
   * instantiated through such a constructor, as ResourceBundle.getBundle does from a base name
   * plus a suffix such as _ko.
   */
  public Res_ko()
  {
  }

  static final Object[][] contents = new String[][]
  {
    { "OK", "\uD655\uC778" },
    { "Cancel", "\uCDE8\uC18C" },
    { "Inherit_from_the", "\uC774 \uC124\uC815\uC758 \uB85C\uCEEC \uC0AC\uBCF8\uC744 \uC0AC\uC6A9\uD558\uB294 \uB300\uC2E0 \uAE00\uB85C\uBC8C \uC124\uC815\uC5D0\uC11C " },
    { "these_settings", "\uC0C1\uC18D" },
    { "Use_Global", "\uae00\ub85c\ubc8c \uc0ac\uc6a9"},
    { "Error", "\uC624\uB958" },
    { "NoItem", "\uC120\uD0DD\uD55C \uD56D\uBAA9 \uC5C6\uC74C" },
    { "AvailableSettings", "\uC0AC\uC6A9\uD560 \uC218 \uC788\uB294 \uC124\uC815:" },
    { "AV", "\uC548\uD2F0\uBC14\uC774\uB7EC\uC2A4 \uC124\uC815" },
    { "AS", "\uC548\uD2F0\uC2A4\uD338 \uC124\uC815" },
    { "FF", "\uD30C\uC77C \uD544\uD130\uB9C1 \uC124\uC815" },
    { "MF", "\uba54\uc77c \ud06c\uae30 \ud544\ud130\ub9c1 \uc124\uc815" },
    { "SameTime", "\uAC19\uC740 \uC2DC\uAC04 \uBC94\uC704\uB97C \uAC00\uC9C4 \uD56D\uBAA9\uC774 \uC774\uBBF8 \uC874\uC7AC\uD569\uB2C8\uB2E4."},
    { "SameRule", "\uAC1C\uBCC4\uC801\uC778 \uADDC\uCE59\uACFC \uADF8\uAC83\uC744 \uD3EC\uD568\uD558\uB294 \uADDC\uCE59 \uADF8\uB8F9\uC740 \uB3D9\uC77C\uD55C \uC815\uCC45 \uBA85\uB839\uBB38 \uB0B4\uC5D0 \uC874\uC7AC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
    { "ItemApplies", "**\uAD50\uCCB4 \uC2DC\uAC04**" },
    { "TimeLabel", "\uC2DC\uAC04: " },
    { "ActionLabel", "\uC561\uC158: " },
    { "AllTheTime", "\uD56D\uC0C1" },
    { "FileInfected", "\uD30C\uC77C\uC774 \uAC10\uC5FC\uB41C \uACBD\uC6B0 \uC218\uD589\uD560 \uC791\uC5C5: " },
    { "FileTriggered", "\uADDC\uCE59\uC774 \uD2B8\uB9AC\uAC70\uB418\uB294 \uACBD\uC6B0 \uC218\uD589\uD560 \uC791\uC5C5: " },
    { "FileCleaned", "\uD30C\uC77C\uC774 \uCE58\uB8CC\uB41C \uACBD\uC6B0 \uC218\uD589\uD560 \uC791\uC5C5: " },
    { "FileReplaced", "\uD30C\uC77C\uC774 \uAD50\uCCB4\uB41C \uACBD\uC6B0 \uC218\uD589\uD560 \uC791\uC5C5: " },
    { "AttemptClean", "\uCE58\uB8CC \uC2DC\uB3C4(&C)" },
    { "InfectedAction", "\uAC10\uC5FC\uB41C \uACBD\uC6B0 \uCDE8\uD560 \uC561\uC158(&I):" },
    { "CleanAction", "\uCE58\uB8CC\uAC00 \uC131\uACF5\uD55C \uACBD\uC6B0 \uCDE8\uD560 \uC561\uC158(&S):" },
    { "AttemptClean2", "\uCE58\uB8CC \uC2DC\uB3C4" },
    { "CleanFail", "\uCE58\uB8CC \uC791\uC5C5\uC774 \uC2E4\uD328\uD55C \uACBD\uC6B0: " },
    { "TakeTheFollowingAction", "\uB2E4\uC74C \uC561\uC158\uC744 \uCDE8\uD568(&T): " },
    { "CleanFail2", "\uCE58\uB8CC \uC791\uC5C5\uC774 \uC2E4\uD328\uD558\uBA74 \uB2E4\uC74C \uC561\uC158\uC744 \uCDE8\uD568(&T): " },
    { "On_infection", "\uBC14\uC774\uB7EC\uC2A4 \uBC1C\uACAC \uC2DC: " },
    { "On_trigger", "\uADDC\uCE59\uC774 \uD2B8\uB9AC\uAC70\uB418\uB294 \uACBD\uC6B0(&W): " },
    { "On_cleaning", "\uD30C\uC77C\uC774 \uCE58\uB8CC\uB418\uC5C8\uC744 \uACBD\uC6B0: " },
    { "Properties", "\uB4F1\uB85D \uC815\uBCF4(&P):" },
    { "AddSettings", "\uc124\uc815 \ucd94\uac00" },
    { "RuleGroup", "\ub0b4\uc6a9 \uaddc\uce59 \uc138\ud2b8" },
    { "NameNotFound", "\uC774\uB984\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC74C" },
    { "AndAlso", "\uB610\uD55C(&A):" },
    { "ModifySettings", "\uc124\uc815 \ud3b8\uc9d1" },
    { "Information", "\uC815\uBCF4" },
    { "TooManyItems", "\uC815\uCC45\uC5D0 \uD3EC\uD568\uB418\uB294 \uD56D\uBAA9\uC740 1000\uAC1C \uC774\uD558\uC5EC\uC57C \uD569\uB2C8\uB2E4. \uC77C\uBD80 \uD56D\uBAA9\uC740 \uC120\uD0DD\uC744 \uCDE8\uC18C\uD558\uC2ED\uC2DC\uC624." },
    { "SameRuleGlobal", "\uC774 \uD56D\uBAA9\uC740 \uC774\uBBF8 \uC815\uCC45\uC5D0 \uC788\uC2B5\uB2C8\uB2E4." },
    { "AlertLabel", "\uacbd\uace0: " },
    { "StandardReplacement", "\ub0b4\uc6a9 \uc2a4\uce90\ub108 \uad50\uccb4 \ud14d\uc2a4\ud2b8" },
    { "UniqueReplacement", "사용자 정의" },
    { "NotApplicable", "적용되지 않음" },
  };

  /**
   * Returns the shared static array, not a copy, so a change made by one caller is visible to
   * every later caller.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
