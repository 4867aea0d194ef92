package talrivik;

import lanrafen.ShortcutResourceBundle;

public class Res_ja extends ShortcutResourceBundle {

/**
 * OK keeps its English text here, as in the German and French tables.
 */
static final Object[][] contents = new String[][] {
          {"DisplayName", "HTML \u8a2d\u5b9a"},
          {"Summary", "\u30b9\u30ad\u30e3\u30f3\u3082\u3057\u304f\u306f\u524a\u9664\u3059\u308b HTML \u8981\u7d20\u3092\u8a2d\u5b9a\u3057\u307e\u3059"},
          {"cancel", "\u30ad\u30e3\u30f3\u30bb\u30eb"},
          {"use_Global", "\u4ee5\u4e0b\u304b\u3089\u8a2d\u5b9a\u3092\u7d99\u627f\u3059\u308b(&I):"},
          {"OK", "OK"},
          {"HTML_Settings", "HTML \u8a2d\u5b9a"},
          {"ScanComments", "\u30b3\u30e1\u30f3\u30c8\u3092\u30b9\u30ad\u30e3\u30f3(&C)"},
          {"ScanLinkURLs", "\u30ea\u30f3\u30af URL \u3092\u30b9\u30ad\u30e3\u30f3(&L)"},
          {"ScanMetaData", "\u30e1\u30bf \u30c7\u30fc\u30bf\u3092\u30b9\u30ad\u30e3\u30f3(&M)"},
          {"ScanScript", "\u30b9\u30af\u30ea\u30d7\u30c8\u3092\u30b9\u30ad\u30e3\u30f3(&T)"},
          {"ScanElements", "\u4ee5\u4e0b\u306e\u8981\u7d20\u3092\u30b9\u30ad\u30e3\u30f3\u3059\u308b:"},
          {"RemoveScript", "\u30b9\u30af\u30ea\u30d7\u30c8\u3092\u524a\u9664(&S)"},
          {"StripElements", "\u5b9f\u884c\u53ef\u80fd\u306a\u8981\u7d20\u3092\u524a\u9664\u3059\u308b:"},
          {"RemoveApplets", "Java \u30a2\u30d7\u30ec\u30c3\u30c8\u3092\u524a\u9664(&J)"},
          {"RemoveActiveX", "Active X \u3092\u524a\u9664(&A)"},
          {"DontRemoveFlash", "Macromedia Flash \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u524a\u9664\u3057\u306a\u3044(&F)"},

};  //  contents
  /**
   * Hands back the static table rather than a copy.
   */
  public Object[][] getContents() {
    return contents;
  }
}
