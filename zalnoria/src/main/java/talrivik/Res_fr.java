/*
 * French texts for the HTML settings page under the sixteen keys shared with the other tables.
 * Labels such as use_Global end with a space before the colon, and that space is part of the
 * value.
 */
package talrivik;

import lanrafen.ShortcutResourceBundle;

public class Res_fr extends ShortcutResourceBundle {

/**
 * Because the array is created as String[][], putting any other type into a row throws
 * ArrayStoreException even though the field is typed Object[][].
 */
static final Object[][] contents = new String[][] {
    {"DisplayName", "Param\u00e8tres HTML"},
          {"Summary", "Configure les \u00e9l\u00e9ments HTML \u00e0 analyser ou \u00e0 \u00e9liminer"},
          {"cancel", "Annuler"},
          {"use_Global", "&H\u00e9riter les param\u00e8tres de :"},
          {"OK", "OK"},
          {"HTML_Settings", "Param\u00e8tres HTML"},
          {"ScanComments", "Analyser les &commentaires"},
          {"ScanLinkURLs", "Analyser les &liens URL"},
          {"ScanMetaData", "Analyser les &m\u00e9tadonn\u00e9es"},
          {"ScanScript", "Analyser le scrip&t"},
          {"ScanElements", "Analyser les \u00e9l\u00e9ments suivants :"},
          {"RemoveScript", "Supprimer les \u00e9l\u00e9ments de &script"},
          {"StripElements", "Suppression des \u00e9l\u00e9ments ex\u00e9cutables :"},
          {"RemoveApplets", "Supprimer les applets &Java"},
          {"RemoveActiveX", "Supprimer les \u00e9l\u00e9ments &ActiveX"},
          {"DontRemoveFlash", "Ne pas supprimer les objets Macromedia &Flash"},

};  //  contents
  public Object[][] getContents() {
    return contents;
  }
}
