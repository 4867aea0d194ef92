package talrivik;

import lanrafen.ShortcutResourceBundle;

public class Res_es extends ShortcutResourceBundle {

/**
 * Each row is a two-element array of key then text; OK maps to Aceptar, so keys stay in English
 * while only the values change.
 */
static final Object[][] contents = new String[][] {
    {"DisplayName", "Configuraci\u00f3n de HTML"},
          {"Summary", "Configura los elementos HTML que se deben analizar o limpiar"},
          {"cancel", "Cancelar"},
          {"use_Global", "&Heredar configuraci\u00f3n de:"},
          {"OK", "Aceptar"},
          {"HTML_Settings", "Configuraci\u00f3n de HTML"},
          {"ScanComments", "Analizar &comentarios"},
          {"ScanLinkURLs", "Analizar &URLs de v\u00ednculos"},
          {"ScanMetaData", "Analizar &metadatos"},
          {"ScanScript", "Analizar gui\u00f3&n"},
          {"ScanElements", "Analizar lo siguiente:"},
          {"RemoveScript", "Quitar elementos de &gui\u00f3n"},
          {"StripElements", "Limpieza de elementos ejecutables:"},
          {"RemoveApplets", "Quitar elementos &Java Applet"},
          {"RemoveActiveX", "Quitar elementos &ActiveX"},
          {"DontRemoveFlash", "No quitar objetos de Macromedia &Flash"},

};  //  contents
  public Object[][] getContents() {
    return contents;
  }
}
