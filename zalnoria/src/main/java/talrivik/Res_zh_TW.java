package talrivik;

import lanrafen.ShortcutResourceBundle;

public class Res_zh_TW extends ShortcutResourceBundle {

/**
 * Unlike the zh_CN table, the ScanElements and StripElements values here do not end in an ASCII
 * colon.
 */
static final Object[][] contents = new String[][] {
    {"DisplayName", "HTML \u8a2d\u5b9a"},
          {"Summary", "\u8a2d\u5b9a\u8981\u6383\u63cf\u6216\u525d\u9664\u7684 HTML \u5143\u7d20"},
          {"cancel", "\u53d6\u6d88"},
          {"use_Global", "\u7e7c\u627f\u8a2d\u5b9a\u81ea(&I):"},
          {"OK", "\u78ba\u5b9a"},
          {"HTML_Settings", "HTML \u8a2d\u5b9a"},
          {"ScanComments", "\u6383\u63cf\u5099\u8a3b(&C)"},
          {"ScanLinkURLs", "\u6383\u63cf\u9023\u7d50 URL(&L)"},
          {"ScanMetaData", "\u6383\u63cf\u4e2d\u7e7c\u8cc7\u6599(&M)"},
          {"ScanScript", "\u6383\u63cf\u6307\u4ee4\u78bc(&T)"},
          {"ScanElements", "\u6383\u63cf\u4e0b\u5217\u5143\u7d20\uff1a"},
          {"RemoveScript", "\u79fb\u9664\u6307\u4ee4\u78bc\u5143\u7d20(&S)"},
          {"StripElements", "\u525d\u9664\u53ef\u57f7\u884c\u6a94\u5143\u7d20\uff1a"},
          {"RemoveApplets", "\u79fb\u9664 Java Applet \u5143\u7d20(&J)"},
          {"RemoveActiveX", "\u79fb\u9664 ActiveX \u5143\u7d20(&A)"},
          {"DontRemoveFlash", "\u8acb\u52ff\u79fb\u9664 Macromedia Flash \u7269\u4ef6(&F)"},

};  //  contents
  /**
   * Returns the shared static array itself.
   */
  public Object[][] getContents() {
    return contents;
  }
}
