package talrivik;

import lanrafen.ShortcutResourceBundle;

public class Res_zh_CN extends ShortcutResourceBundle {

/**
 * Every row holds exactly a key and its text; getContents returns this array unchanged.
 */
static final Object[][] contents = new String[][] {
    {"DisplayName", "HTML \u8bbe\u7f6e"},
          {"Summary", "\u914d\u7f6e\u8981\u626b\u63cf\u6216\u53bb\u9664\u7684 HTML \u5143\u7d20"},
          {"cancel", "\u53d6\u6d88"},
          {"use_Global", "\u7ee7\u627f\u8bbe\u7f6e\u81ea(&I):"},
          {"OK", "\u786e\u5b9a"},
          {"HTML_Settings", "HTML \u8bbe\u7f6e"},
          {"ScanComments", "\u626b\u63cf\u6ce8\u91ca(&C)"},
          {"ScanLinkURLs", "\u626b\u63cf\u94fe\u63a5 URL(&L)"},
          {"ScanMetaData", "\u626b\u63cf\u56fe\u5143\u6570\u636e(&M)"},
          {"ScanScript", "\u626b\u63cf\u811a\u672c(&T)"},
          {"ScanElements", "\u626b\u63cf\u4ee5\u4e0b\u5143\u7d20:"},
          {"RemoveScript", "\u5220\u9664\u811a\u672c\u5143\u7d20(&S)"},
          {"StripElements", "\u53bb\u9664\u53ef\u6267\u884c\u6587\u4ef6\u5143\u7d20:"},
          {"RemoveApplets", "\u5220\u9664 Java \u5c0f\u7a0b\u5e8f\u5143\u7d20(&J)"},
          {"RemoveActiveX", "\u5220\u9664 ActiveX \u5143\u7d20(&A)"},
          {"DontRemoveFlash", "\u4e0d\u5220\u9664 Macromedia Flash \u5bf9\u8c61(&F)"},

};  //  contents
  public Object[][] getContents() {
    return contents;
  }
}
