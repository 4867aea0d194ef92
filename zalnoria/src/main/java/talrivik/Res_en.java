/*
 * English texts for the HTML settings page as key and value rows. The same sixteen keys appear in
 * every sibling table, so a key added here has no translation elsewhere until each table gains its
 * row.
 */
package talrivik;

import lanrafen.ShortcutResourceBundle;

public class Res_en extends ShortcutResourceBundle {

/**
 * An & stands before the marked letter, as the C in Scan &Comments; the comma after the last row
 * adds no entry.
 */
static final Object[][] contents = new String[][] {
    {"DisplayName", "HTML Settings"},
          {"Summary", "Configures HTML elements to scan or strip"},
          {"cancel", "Cancel"},
          {"use_Global", "&Inherit settings from: "},
          {"OK", "OK"},
          {"HTML_Settings", "HTML Settings"},
          {"ScanComments", "Scan &Comments"},
          {"ScanLinkURLs", "Scan &Link URLs"},
          {"ScanMetaData", "Scan &Meta Data"},
          {"ScanScript", "Scan Scrip&t"},
          {"ScanElements", "Scan the following elements:"},
          {"RemoveScript", "Remove &script elements"},
          {"StripElements", "Stripping of executable elements:"},
          {"RemoveApplets", "Remove &Java Applet elements"},
          {"RemoveActiveX", "Remove &ActiveX elements"},
          {"DontRemoveFlash", "Do not remove Macromedia &Flash objects"},

};  //  contents
  public Object[][] getContents() {
    return contents;
  }
}
