/*
 * Supplies the Japanese texts for the dialog and summaries that set what happens to signed,
 * encrypted, corrupted and protected content, under the same 33 keys as the French table.
 * Settings.setLocale loads the base name mirerel.Res, and a Japanese locale resolves to this class
 * by the standard ResourceBundle naming rule. Settings then reads names such as Signed and lines
 * such as ProtectedDo by key, so the keys, not the row order, tie this table to its callers. The
 * table is built once when the class is initialised, and getContents hands it out unchanged.
 */
package mirerel;

import lanrafen.ShortcutResourceBundle;

/**
 * Resources for actions on encrypted, signed, corrupt and protected content - Japanese
 */

public class Res_ja extends ShortcutResourceBundle {
  /**
   * All non-ASCII text is written as Unicode escapes, which Java translates before parsing, so the
   * source stays ASCII and reads the same under any source encoding. Each value is a chain of
   * constant pieces, some of them empty strings, and the compiler joins each chain into one String
   * per row. Pieces can therefore be split or merged, as long as each row keeps exactly two
   * strings, key then text. Unlike the French rows, the & marker sits in a trailing parenthesis
   * such as (&W) or (&A). Each warning text keeps its quoted {0} slot and its line breaks.
   */
  static final Object[][] contents = new String[][] {
      { "EncryptedDo", "" + "\u6697" + "\u53f7" + "\u5316" + "\u3055" + "\u308c" + "\u305f" + "" + "\u30b3" + "\u30f3" + "\u30c6" + "\u30f3" + "\u30c4" + "\u306e" + "\u691c\u51fa\u6642" + "\u306b" + "\u5b9f\u884c" + "\u3059" + "\u308b" + "\u30a2\u30af\u30b7\u30e7\u30f3" },
      { "SignedDo", "" + "\u7f72\u540d" + "\u4ed8" + "\u304d" + "\u30e1\u30c3\u30bb\u30fc\u30b8" + "\u306e" + "\u691c\u51fa\u6642" + "\u306b" + "\u5b9f\u884c" + "\u3059" + "\u308b" + "\u30a2\u30af\u30b7\u30e7\u30f3" },
      { "CorruptedDo", "" + "\u7834\u640d" + "\u3057" + "\u305f" + "" + "\u30b3" + "\u30f3" + "\u30c6" + "\u30f3" + "\u30c4" + "\u306e" + "\u691c\u51fa\u6642" + "\u306b" + "\u5b9f\u884c" + "\u3059" + "\u308b" + "\u30a2\u30af\u30b7\u30e7\u30f3" },
      { "ProtectedDo", "" + "\u4fdd\u8b77" + "\u3055" + "\u308c" + "\u305f" + "" + "\u30b3" + "\u30f3" + "\u30c6" + "\u30f3" + "\u30c4" + "\u306e" + "\u691c\u51fa\u6642" + "\u306b" + "\u5b9f\u884c" + "\u3059" + "\u308b" + "\u30a2\u30af\u30b7\u30e7\u30f3" },
      { "Encrypted", "" + "\u6697" + "\u53f7" + "\u5316" + "\u3055" + "\u308c" + "\u305f" + "" + "\u30b3" + "\u30f3" + "\u30c6" + "\u30f3" + "\u30c4" },
      { "Signed", "" + "\u7f72\u540d" + "\u4ed8" + "\u304d" + "\u30e1\u30c3\u30bb\u30fc\u30b8" },
      { "Corrupted", "" + "\u7834\u640d" + "\u3057" + "\u305f" + "" + "\u30b3" + "\u30f3" + "\u30c6" + "\u30f3" + "\u30c4" },
      { "Protected", "" + "\u4fdd\u8b77" + "\u3055" + "\u308c" + "\u305f" + "" + "\u30b3" + "\u30f3" + "\u30c6" + "\u30f3" + "\u30c4" },
      { "SignedInfectedAction", "" + "\u7f72\u540d" + "\u4ed8" + "\u304d" + "\u30e1\u30c3\u30bb\u30fc\u30b8" + "\u306e" + "\u691c\u51fa\u6642" + "\u306b" + "\u3001" + "\u6b21" + "\u306e" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u3092" + "\u5b9f\u884c" + "(&W):" },
      { "CorruptedInfectedAction", "" + "\u7834\u640d" + "\u3057" + "\u305f" + "" + "\u30b3" + "\u30f3" + "\u30c6" + "\u30f3" + "\u30c4" + "\u304c" + "\u691c\u51fa" + "\u3055" + "\u308c" + "\u305f" + "\u5834\u5408" + "\u3001" + "\u4ee5\u4e0b" + "\u306e" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u3092" + "\u5b9f\u884c" + "(&W):" },
      { "EncryptedInfectedAction", "" + "\u6697" + "\u53f7" + "\u5316" + "\u3055" + "\u308c" + "\u305f" + "" + "\u30b3" + "\u30f3" + "\u30c6" + "\u30f3" + "\u30c4" + "\u304c" + "\u691c\u51fa" + "\u3055" + "\u308c" + "\u305f" + "\u5834\u5408" + "\u3001" + "\u4ee5\u4e0b" + "\u306e" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u3092" + "\u5b9f\u884c" + "(&W):" },
      { "ProtectedInfectedAction", "" + "\u4fdd\u8b77" + "\u3055" + "\u308c" + "\u305f" + "" + "\u30b3" + "\u30f3" + "\u30c6" + "\u30f3" + "\u30c4" + "\u304c" + "\u691c\u51fa" + "\u3055" + "\u308c" + "\u305f" + "\u5834\u5408" + "\u3001" + "\u4ee5\u4e0b" + "\u306e" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u3092" + "\u5b9f\u884c" + "\u3059\u308b" + "(&W):" },
      { "AndAlso", "" + "\u305d\u3057" + "\u3066" + "\u307e\u305f" + "(&A):" },
      { "AllowThru", "" + "\u5909\u66f4" + "\u306a\u3057" + "\u3067" + "\u901a\u904e" + "\u3092" + "\u8a31\u53ef" + "\u3059\u308b" },
      { "ReplaceMessage", "\u30a2\u30e9\u30fc\u30c8 " + "\u30e1\u30c3\u30bb\u30fc\u30b8" + "\u3067" + "\u7f6e\u63db" },
      { "BreakSig", "" + "\u5909\u66f4" + "\u3092" + "\u8a31\u53ef" + "\u3057" + "\u3066" + "\u7f72\u540d" + "\u3092" + "\u7834\u68c4" },
      { "UseSettings", "" + "\u4ee5\u4e0b" + "\u304b" + "\u3089" + "\u8a2d\u5b9a" + "\u3092" + "\u7d99\u627f" + "\u3059\u308b" + "(&I):" },
      { "OK", "OK" },
      { "Cancel", "" + "\u30ad\u30e3\u30f3" + "\u30bb\u30eb" },
      { "WarningTitle", "" + "\u9078\u629e" + "\u3057\u305f" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u306e" + "\u78ba\u8a8d" },
      { "SignedWarningText", "" + "\u5371\u967a" + "\u6027" + "\u306e" + "\u9ad8" + "\u3044" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u304c" + "\u9078\u629e" + "\u3055\u308c" + "\u3066\u3044\u307e\u3059:\n\"{0}\"\n\n" + "\u3053\u306e" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u3092" + "\u9078\u629e" + "\u3059\u308b" + "\u3068" + "\u3001" + "\u7f72\u540d" + "\u4ed8" + "\u304d" + "\u30e1\u30c3\u30bb\u30fc\u30b8" + "\u306b" + "\u611f\u67d3" + "\u307e\u305f" + "\u306f" + "\u7981\u6b62" + "\u3055\u308c\u305f\n\u30b3\u30f3\u30c6\u30f3\u30c4" + "\u304c" + "\u542b\u307e\u308c\u3066\u3044\u308b\u5834\u5408" + "\u306b\u4fee\u5fa9\u3067\u304d\u307e\u305b\u3093" + "\u3002 \n\n" + "\u3053\u306e" + "\u8a2d\u5b9a" + "\u3067" + "\u7d9a\u884c" + "\u3057\u307e\u3059\u304b?" },
      { "CorruptedWarningText", "" + "\u5371\u967a" + "\u6027" + "\u306e" + "\u9ad8" + "\u3044" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u304c" + "\u9078\u629e" + "\u3055\u308c" + "\u3066\u3044\u307e\u3059:\n\"{0}\"\n\n" + "\u3053\u306e" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u3092" + "\u9078\u629e" + "\u3059\u308b" + "\u3068" + "\u3001" + "\u30b3\u30f3\u30c6\u30f3\u30c4" + "\u304c" + "\u7834\u640d" + "\u3057\u3066\u3044\u308b\u5834\u5408" + "\u306b\n\u30a6\u30a4\u30eb\u30b9" + "\u611f\u67d3" + "\u3084\u7981\u6b62" + "\u8a9e\u53e5" + "\u304c" + "\u691c\u51fa" + "\u3055\u308c\u306a\u3044\u5834\u5408" + "\u304c\u3042\u308a\u307e\u3059" + "\u3002 \n\n" + "\u3053\u306e" + "\u8a2d\u5b9a" + "\u3067" + "\u7d9a\u884c" + "\u3057\u307e\u3059\u304b?" },
      { "EncryptedWarningText", "" + "\u5371\u967a" + "\u6027" + "\u306e" + "\u9ad8" + "\u3044" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u304c" + "\u9078\u629e" + "\u3055\u308c" + "\u3066\u3044\u307e\u3059:\n\"{0}\"\n\n" + "\u3053\u306e" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u3092" + "\u9078\u629e" + "\u3059\u308b" + "\u3068" + "\u3001" + "\u30b3\u30f3\u30c6\u30f3\u30c4" + "\u304c" + "\u6697" + "\u53f7" + "\u5316" + "\u3055\u308c\u3066\u3044\u308b\u5834\u5408" + "\u306b\n\u30a6\u30a4\u30eb\u30b9" + "\u611f\u67d3" + "\u3084\u7981\u6b62" + "\u8a9e\u53e5" + "\u304c" + "\u691c\u51fa" + "\u3055\u308c\u306a\u3044\u5834\u5408" + "\u304c\u3042\u308a\u307e\u3059" + "\u3002 \n\n" + "\u3053\u306e" + "\u8a2d\u5b9a" + "\u3067" + "\u7d9a\u884c" + "\u3057\u307e\u3059\u304b?" },
      { "ProtectedWarningText", "" + "\u5371\u967a" + "\u6027" + "\u306e" + "\u9ad8" + "\u3044" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u304c" + "\u9078\u629e" + "\u3055\u308c" + "\u3066\u3044\u307e\u3059:\n\"{0}\"\n\n" + "\u3053\u306e" + "\u30a2\u30af\u30b7\u30e7\u30f3" + "\u3092" + "\u9078\u629e" + "\u3059\u308b" + "\u3068" + "\u3001" + "\u30b3\u30f3\u30c6\u30f3\u30c4" + "\u304c" + "\u4fdd\u8b77" + "\u3055\u308c\u3066\u3044\u308b\u5834\u5408" + "\u306b\n\u30a6\u30a4\u30eb\u30b9" + "\u611f\u67d3" + "\u3084\u7981\u6b62" + "\u8a9e\u53e5" + "\u304c" + "\u691c\u51fa" + "\u3055\u308c\u306a\u3044\u5834\u5408" + "\u304c\u3042\u308a\u307e\u3059" + "\u3002\n\n" + "\u3053\u306e" + "\u8a2d\u5b9a" + "\u3067" + "\u7d9a\u884c" + "\u3057\u307e\u3059\u304b?" },
      { "AlertLabel", "" + "\u30a2\u30e9\u30fc\u30c8:" },
      { "DefaultReplacement", "" + "\u30c7\u30d5\u30a9\u30eb\u30c8" },
      { "CustomisedReplacement", "" + "\u30ab\u30b9\u30bf\u30e0" },
      { "NotApplicable", "" + "\u9069\u7528" + "\u4e0d\u53ef" },
      { "CorruptActionLabel", "" + "\u7834\u640d" + "\u3057\u305f" + "" + "\u30b3" + "\u30f3" + "\u30c6" + "\u30f3" + "\u30c4" + "\u306e" + "\u691c\u51fa\u6642" + ":" },
      { "EncryptedActionLabel", "" + "\u6697" + "\u53f7" + "\u5316" + "\u3055\u308c" + "\u305f" + "" + "\u30b3" + "\u30f3" + "\u30c6" + "\u30f3" + "\u30c4" + "\u306e" + "\u691c\u51fa\u6642" + ":" },
      { "ProtectedActionLabel", "" + "\u4fdd\u8b77" + "\u3055\u308c" + "\u305f" + "" + "\u30b3" + "\u30f3" + "\u30c6" + "\u30f3" + "\u30c4" + "\u306e" + "\u691c\u51fa\u6642" + ":" },
      { "SignedActionLabel", "" + "\u7f72\u540d" + "\u4ed8" + "\u304d" + "\u30b3\u30f3\u30c6\u30f3\u30c4" + "\u306e" + "\u691c\u51fa\u6642" + ":" },
      { "HideMessage", "" + "\u8b66\u544a" + "\u30e1\u30c3\u30bb\u30fc\u30b8" + "\u3092" + "\u8868\u793a" + "\u3057\u306a\u3044" }
  };

  /**
   * Returns the shared static table itself rather than a copy. A caller that writes into a row
   * changes the Japanese text for every later lookup in this locale. All four locale files return
   * their tables the same way.
   */
  public Object[][] getContents() {
    // Each row is itself a mutable array, so a caller holding this reference could also swap a
    // whole key and text pair, not just a text. The table is declared Object[][] but built as
    // String[][], so a non-String stored into a row fails with ArrayStoreException. Nothing in
    // this class resets the table, so any change lasts as long as the class stays loaded.
    return contents;
  }

}
