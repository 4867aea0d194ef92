package lordezo;

import lanrafen.ShortcutResourceBundle;

/**
 * Disclaimers settings resources for the French language
 */
public class Res_fr extends ShortcutResourceBundle {
   /**
    * The resources
    */
   static final Object[][] contents = new String[][] {
      { "Disclaimer_text", "Texte de décharge de responsabilité" },
      { "Disclaimer_text_summary", "Emplacement et contenu du texte de décharge de responsabilité" },
      /* STRINGS in OPTItem(s) responsible for disclaimer position selection. */
      { "inline_before_message_end", "&Avant le texte du message" },
      { "inline_after_message_end", "Ap&rès le texte du message" },
      { "inline_attachment", "&Sous la forme d'un fichier joint au message" },
      /* STRING in OPTItem responsible for handling of digitaly signed messages */
      { "allow_disclaimers_to_break_signature", "&Permettre que l'ajout de décharges de responsabilité casse les signatures numériques" },
      { "insert_disclaimers_as", "Insérer des décharges de responsabilité :" },
      { "disclaimer_message", "&Message de décharge de responsabilité (texte brut) :" },
      { "use_Global", "&Hériter les paramètres de :" },
      { "cancel", "Annuler" },
      { "oK", "OK" },
      { "enabled", "A&ctiver l'utilisation des textes de décharge de responsabilité" },
      { "error_title", "Texte de décharge de responsabilité absent" },
      { "error_no_text", "L'ajout d'un texte de décharge de responsabilité est activé. Entrez le message pertinent." }
   };

   /**
    * Returns the array of resources.
    * 
    * @return The resource strings.
    */
   public Object[][] getContents() {
      // Hands back the one static array shared by all instances. It is not copied, so callers must
      // not change it. Keys must stay identical across the Res_* files, because Settings names
      // "Disclaimer_text" and "Disclaimer_text_summary" directly and every language has to answer
      // the same keys.
      return contents;
   }
}
