package talrivik;

import lanrafen.ShortcutResourceBundle;

public class Res_ko extends ShortcutResourceBundle {

  /**
   * The use_Global value ends with a space after the colon, as in English, and that space is kept
   * in the returned text.
   */
  static final Object[][] contents = new String[][] {
          {"DisplayName", "HTML \uc124\uc815"},
          {"Summary", "HTML \uc694\uc18c\ub97c \uac80\uc0c9 \ub610\ub294 \uc81c\uac70\ud558\ub3c4\ub85d \uad6c\uc131"},
          {"cancel", "\ucde8\uc18c"},
          {"use_Global", "\ub2e4\uc74c\uc5d0\uc11c \uc124\uc815 \uc0c1\uc18d(&I): "},
          {"OK", "\ud655\uc778"},
          {"HTML_Settings", "HTML \uc124\uc815"},
          {"ScanComments", "\uc758\uacac \uac80\uc0c9(&C)"},
          {"ScanLinkURLs", "\ub9c1\ud06c URL \uac80\uc0c9(&L)"},
          {"ScanMetaData", "\uba54\ud0c0 \ub370\uc774\ud130 \uac80\uc0c9(&M)"},
          {"ScanScript", "\uc2a4\ud06c\ub9bd\ud2b8 \uac80\uc0c9(&T)"},
          {"ScanElements", "\ub2e4\uc74c \uc694\uc18c \uac80\uc0c9:"},
          {"RemoveScript", "\uc2a4\ud06c\ub9bd\ud2b8 \uc694\uc18c \uc81c\uac70(&S)"},
          {"StripElements", "\uc2e4\ud589 \uac00\ub2a5\ud55c \uc694\uc18c \uc81c\uac70:"},
          {"RemoveApplets", "Java \uc560\ud50c\ub9bf \uc694\uc18c \uc81c\uac70(&J)"},
          {"RemoveActiveX", "ActiveX \uc694\uc18c \uc81c\uac70(&A)"},
          {"DontRemoveFlash", "Macromedia Flash \uac1c\uccb4\ub97c \uc81c\uac70\ud558\uc9c0 \uc54a\uc74c(&F)"},

  };//contents
  public Object[][] getContents() {
    return contents;
  }
}
