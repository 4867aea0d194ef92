/*
 * English text for the alert editor. AlertTextBuffer loads this class by its full name when the
 * class is initialized, so it stays the bundle in use until a constructor is given a locale that
 * differs from the bundle's own locale.
 */
package lanrafen.alerteditor;

import lanrafen.ShortcutResourceBundle;

public class Res_en extends ShortcutResourceBundle {
   
   /**
    * The first column holds the keys every translation repeats. A key added here must also be
    * added to each other locale class, or lookups through those bundles that reach no class
    * holding it throw MissingResourceException. The declared String[][] type means each entry must
    * be a String.
    */
   static final Object[][] contents = new String[][]
   {
      // Colors
      { "LightGray", "Light Gray" },
      { "Gray", "Gray" },
      { "DarkGray", "Dark Gray" },
      { "Black", "Black" },
      { "Cyan", "Cyan" },
      { "Blue", "Blue" },
      { "Green", "Green" },
      { "Yellow", "Yellow" },
      { "Orange", "Orange" },
      { "Red", "Red" },
      { "Pink", "Pink" },
      { "Magenta", "Magenta" },
      // Titles
      { "AlertEditor", "Alert Editor" },
      { "OK", "OK"},
      { "Cancel", "Cancel" },
      // Menu items
      { "View", "&View" },
      { "Edit", "&Edit" },
      { "Cut", "Cut" },
      { "Copy", "Copy" },
      { "Paste", "Paste" },
      { "SelectAll", "Select All" },
      { "Style", "&Style" },
      { "Bold", "Bold" },
      { "Italic", "Italic" },
      { "Underline", "Underline" },
      { "Color", "&Color" },
      { "Size", "Si&ze" },
      // Toolbar items
      { "Token", "Token" },
      { "Image", "Image" },
      { "InsertToken", "Select a token" },
      { "Insert", "&Insert" },
      // Labels
      { "TokenLabel", "Tokens:" },
      { "Description", "Description:" },
      { "PageTitle", "&Title:"},
      { "BodyLabel", "&Body:" },
      { "UseDefaultAlert", "Use &default alert" },
      { "AddHeader", "Include the policy defined alert header and footer" },
      { "RemoveHeader", "Remove the policy defined alert header and footer" },
      { "Hide", "Hide" },
      { "Show", "Show" },
      { "ShowHeader", "Show header and footer" },
      { "HideHeader", "Hide header and footer" },
      { "HeaderLabel", "Header" },
      { "FooterLabel", "Footer" },
      { "Editable", "This is an editable area" },
      { "NotEditable", "This area is not editable." },
      { "AccessHeader", "The header and footer can be modified for the whole policy.\n" +
                        "This is carried out within the Alert Settings." },
      { "EndOfHeader", "End of header" },
      { "EndOfFooter", "End of footer" }
   };

   /**
    * Hands back the static table directly, without copying it.
    */
   public Object[][] getContents() {
      return contents;
   }
}
