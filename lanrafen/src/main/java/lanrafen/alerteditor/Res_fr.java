/*
 * French text for the alert editor's colors, titles, menus, toolbar and labels. AlertTextBuffer
 * gets this class from ResourceBundle.getBundle with base name lanrafen.alerteditor.Res when its
 * locale is French and differs from the bundle already loaded.
 */
package lanrafen.alerteditor;

import lanrafen.ShortcutResourceBundle;

public class Res_fr extends ShortcutResourceBundle {
   
   /**
    * Each pair is a lookup key and its French display text; the keys must stay identical to those
    * in the other locale classes and in callers, because a key found in no bundle of the chain
    * makes getString throw MissingResourceException. Storing a non-String into this String[][]
    * throws ArrayStoreException.
    */
   static final Object[][] contents = new String[][]
   {
      // Colors
      { "LightGray", "Gris clair" },
      { "Gray", "Gris" },
      { "DarkGray", "Gris foncé" },
      { "Black", "Noir" },
      { "Cyan", "Cyan" },
      { "Blue", "Bleu" },
      { "Green", "Vert" },
      { "Yellow", "Jaune" },
      { "Orange", "Orange" },
      { "Red", "Rouge" },
      { "Pink", "Rose" },
      { "Magenta", "Magenta" },
      // Titles
      { "AlertEditor", "Editeur d'alertes" },
      { "OK", "OK"},
      { "Cancel", "Annuler" },
      // Menu items
      { "View", "&Afficher" },
      { "Edit", "&Modifier" },
      { "Cut", "Couper" },
      { "Copy", "Copier" },
      { "Paste", "Coller" },
      { "SelectAll", "Tout sélectionner" },
      { "Style", "&Style" },
      { "Bold", "Gras" },
      { "Italic", "Italique" },
      { "Underline", "Souligné" },
      { "Color", "&Couleur" },
      { "Size", "Tai&lle" },
      // Toolbar items
      { "Token", "Variable" },
      { "Image", "Image" },
      { "InsertToken", "Sélectionner un variable" },
      { "Insert", "&Insérer" },
      // Labels
      { "TokenLabel", "Variables :" },
      { "Description", "&Description :" },
      { "PageTitle", "Titre :"},
      { "BodyLabel", "&Corps :" },
      { "UseDefaultAlert", "Utiliser l'alerte par &défaut" },
      { "AddHeader", "Inclure l'en-tête et le pied de page d'alerte définis dans la stratégie" },
      { "RemoveHeader", "Supprimer l'en-tête et le pied de page d'alerte définis dans la statégie" },
      { "Hide", "Masquer" },
      { "Show", "Afficher" },
      { "ShowHeader", "Afficher l'en-tête et le pied de page" },
      { "HideHeader", "Masquer l'en-tête et le pied de page" },
      { "HeaderLabel", "En-tête" },
      { "FooterLabel", "Pied de page" },
      { "Editable", "Cette zone est modifiable." },
      { "NotEditable", "Cette zone n'est pas modifiable." },
      { "AccessHeader", "L'en-tête et le pied de page peuvent être modifiés pour l'intégralité de la stratégie.\n" +
                        "Cette opération s'effectue dans les paramètres d'alerte." },
      { "EndOfHeader", "Fin de l'en-tête" },
      { "EndOfFooter", "Fin du pied de page" }
   };

   /**
    * Returns the same static array on every call, not a copy.
    */
   public Object[][] getContents() {
      return contents;
   }
}
