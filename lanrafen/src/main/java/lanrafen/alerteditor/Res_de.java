/*
 * German text for the alert editor's colors, titles, menus, toolbar and labels.
 * ResourceBundle.getBundle with base name lanrafen.alerteditor.Res resolves to this class for
 * German locales, as AlertTextBuffer requests when its locale differs from the current bundle's.
 */
package lanrafen.alerteditor;

import lanrafen.ShortcutResourceBundle;

public class Res_de extends ShortcutResourceBundle {
   
   /**
    * Each row is a key and its display text; the keys must match those the callers and the other
    * locale classes use, since a key missing from the bundle chain makes getString throw
    * MissingResourceException. The array's runtime type is String[][], so storing a non-String
    * value in it throws ArrayStoreException.
    */
   static final Object[][] contents = new String[][]
   {
      // Colors
      { "LightGray", "Hellgrau" },
      { "Gray", "Grau" },
      { "DarkGray", "Dunkelgrau" },
      { "Black", "Schwarz" },
      { "Cyan", "Zyan" },
      { "Blue", "Blau" },
      { "Green", "Grün" },
      { "Yellow", "Gelb" },
      { "Orange", "Orange" },
      { "Red", "Rot" },
      { "Pink", "Pink" },
      { "Magenta", "Magenta" },
      // Titles
      { "AlertEditor", "Warnmeldungseditor" },
      { "OK", "OK"},
      { "Cancel", "Abbrechen" },
      // Menu items
      { "View", "&Ansicht" },
      { "Edit", "&Bearbeiten" },
      { "Cut", "Ausschneiden" },
      { "Copy", "Kopieren" },
      { "Paste", "Einfügen" },
      { "SelectAll", "Alle auswählen" },
      { "Style", "&Stil" },
      { "Bold", "Fett" },
      { "Italic", "Kursiv" },
      { "Underline", "Unterstrichen" },
      { "Color", "&Farbe" },
      { "Size", "Gr&öße" },
      // Toolbar items
      { "Token", "Token" },
      { "Image", "Image" },
      { "InsertToken", "Token auswählen" },
      { "Insert", "E&infügen" },
      // Labels
      { "TokenLabel", "Token:" },
      { "Description", "&Beschreibung:" },
      { "PageTitle", "Titel:"},
      { "BodyLabel", "&Nachrichtentext:" },
      { "UseDefaultAlert", "Stan&dardwarnung verwenden" },
      { "AddHeader", "Richtliniendefinierte Warnmeldungs-Header und -Fußzeilen einschließen" },
      { "RemoveHeader", "Richtliniendefinierte Warnmeldungs-Header und -Fußzeilen entfernen" },
      { "Hide", "Verbergen" },
      { "Show", "Anzeigen" },
      { "ShowHeader", "Header und Fußzeilen anzeigen" },
      { "HideHeader", "Header und Fußzeilen verbergen" },
      { "HeaderLabel", "Header" },
      { "FooterLabel", "Fußzeile" },
      { "Editable", "Dies ist ein bearbeitbarer Bereich" },
      { "NotEditable", "Dieser Bereich kann nicht bearbeitet werden." },
      { "AccessHeader", "Der Header und die Fußzeile können für die gesamte Richtlinie bearbeitet werden.\n" +
                        "Dies wird in den Warnungseinstellungen durchgeführt." },
      { "EndOfHeader", "Header-Ende" },
      { "EndOfFooter", "Fußzeilen-Ende" }
   };

   /**
    * Returns the shared static table itself rather than a copy.
    */
   public Object[][] getContents() {
      return contents;
   }
}
