/*
 * Supplies English display text for settings on encrypted, signed, corrupt and protected content,
 * as key/value pairs that the ShortcutResourceBundle base class obtains through getContents. The
 * four content kinds share a parallel set of keys: a heading, a short title, an action prompt, a
 * high-risk warning and an action label.
 */
package mirerel;

import lanrafen.ShortcutResourceBundle;

/**
 * Resources for actions on encrypted, signed, corrupt and protected content - English
 */

public class Res_en extends ShortcutResourceBundle {
  /**
   * Each row is a two-element {key, text} pair. The array is created as String[][], so storing a
   * non-String into it throws ArrayStoreException despite the Object[][] type. Lookups must match
   * keys exactly, and the corrupt kind is not uniform: most of its keys start with "Corrupted",
   * but its label key is "CorruptActionLabel". The "{0}" in the warning texts is left as is here,
   * since this table does no substitution.
   */
  static final Object[][] contents = new String[][] {
      { "EncryptedDo", "Actions to take when encrypted content is detected" },
      { "SignedDo", "Actions to take when signed content is detected" },
      { "CorruptedDo", "Actions to take when corrupt content is detected" },
      { "ProtectedDo", "Actions to take when protected content is detected" },
      { "Encrypted", "Encrypted Content" },
      { "Signed", "Signed Content" },
      { "Corrupted", "Corrupt Content" },
      { "Protected", "Protected Content" },
      { "SignedInfectedAction", "&When signed content is detected, take the following action:" },
      { "CorruptedInfectedAction", "&When corrupt content is detected, take the following action:" },
      { "EncryptedInfectedAction", "&When encrypted content is detected, take the following action:" },
      { "ProtectedInfectedAction", "&When protected content is detected, take the following action:" },
      { "AndAlso", "&And also:" },
      { "AllowThru", "Allow through unmodified" },
      { "ReplaceMessage", "Replace with alert message" },
      { "BreakSig", "Allow modification breaking signature" },
      { "UseSettings", "&Inherit settings from: " },
      { "OK", "OK" },
      { "Cancel", "Cancel" },
      { "WarningTitle", "Confirm Action Selection" },
      { "SignedWarningText", "An action has been chosen that carries a high risk:\n\"{0}\"\n\nThis action will prevent signed messages from being \nrepaired in the case of infection or banned content. \n\nDo you wish to continue with this setting?" },
      { "CorruptedWarningText", "An action has been chosen that carries a high risk:\n\"{0}\"\n\nThis action may allow infections or banned phrases \nto go undetected when the content is corrupt. \n\nDo you wish to continue with this setting?" },
      { "EncryptedWarningText", "An action has been chosen that carries a high risk:\n\"{0}\"\n\nThis action may allow infections or banned phrases \nto go undetected when the content is encrypted. \n\nDo you wish to continue with this setting?" },
      { "ProtectedWarningText", "An action has been chosen that carries a high risk:\n\"{0}\"\n\nThis action may allow infections or banned phrases \n to go undetected when the content is protected. \n\nDo you wish to continue with this setting?" },
      { "AlertLabel", "Alert:" },
      { "DefaultReplacement", "Default" },
      { "CustomisedReplacement", "Custom" },
      { "NotApplicable", "Not applicable" },
      { "CorruptActionLabel", "When corrupt content is detected:" },
      { "EncryptedActionLabel", "When encrypted content is detected:" },
      { "ProtectedActionLabel", "When protected content is detected:" },
      { "SignedActionLabel", "When signed content is detected:" },
      { "HideMessage", "Hide warning message" }
  };

  /**
   * Returns the single static table itself, so every call yields the same array, and any change
   * made to it through this reference is seen by every later lookup.
   */
  public Object[][] getContents() {
    return contents;
  }

}
