/*
 * German texts for the HTML settings page, kept as key and value rows that getContents returns.
 * Its sixteen keys are those of the other language tables; Settings names DisplayName and Summary
 * as its lookup keys.
 */
package talrivik;

import lanrafen.ShortcutResourceBundle;

public class Res_de extends ShortcutResourceBundle {

static final Object[][] contents = new String[][] {
    {"DisplayName", "HTML-Einstellungen"},
          {"Summary", "Konfiguriert HTML-Elemente, die gescannt oder entfernt werden sollen"},
          {"cancel", "Abbrechen"},
          {"use_Global", "&Einstellungen erben von:"},
          {"OK", "OK"},
          {"HTML_Settings", "HTML-Einstellungen"},
          {"ScanComments", "&Kommentare scannen"},
          {"ScanLinkURLs", "Verkn\u00fcpfungs-&URLs scannen"},
          {"ScanMetaData", "&Metadaten scannen"},
          {"ScanScript", "Skript scanne&n"},
          {"ScanElements", "Folgende Elemente scannen:"},
          {"RemoveScript", "&Skriptelemente entfernen"},
          {"StripElements", "Entfernen von ausf\u00fchrbaren Elementen:"},
          {"RemoveApplets", "&Java Applet-Elemente entfernen"},
          {"RemoveActiveX", "&ActiveX-Elemente entfernen"},
          {"DontRemoveFlash", "Macromedia-&Flash-Objekte nicht entfernen"},

};  //  contents
  /**
   * Returns the shared static table itself, so a change to a row would show in every later lookup.
   */
  public Object[][] getContents() {
    return contents;
  }
}
