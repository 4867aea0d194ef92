package lordezo;

import lanrafen.ShortcutResourceBundle;

/**
 * DIsclaimers settings resources for the German language
 */
public class Res_de extends ShortcutResourceBundle {
   /**
    * The resources
    */
   static final Object[][] contents = new String[][] {
      { "Disclaimer_text", "Erläuterungsstext" },
      { "Disclaimer_text_summary", "Position des Erläuterungstextes und Inhaltes" },
      /* STRINGS in OPTItem(s) responsible for disclaimer position selection. */
      { "inline_before_message_end", "&Vor dem Nachrichtentext" },
      { "inline_after_message_end", "&Nach dem Nachrichtentext" },
      { "inline_attachment", "Al&s Anlage zu der Nachricht" },
      /* STRING in OPTItem responsible for handling of digitaly signed messages */
      { "allow_disclaimers_to_break_signature", "A&ufbrechen digitaler Signaturen durch Hinzufügen von Erläuterungen zulassen" },
      { "insert_disclaimers_as", "Erläuterungen einfügen:" },
      { "disclaimer_message", "&Erläuterungsnachricht (Nur-Text):" },
      { "use_Global", "&Einstellungen erben von:" },
      { "cancel", "Abbrechen" },
      { "oK", "OK" },
      { "enabled", "Ve&rwendung von Erläuterungen aktivieren" },
      { "error_title", "Fehlende Erläuterung" },
      { "error_no_text", "Erläuterungstext ist aktiviert. Geben Sie eine Erläuterungsnachricht ein." }
   };

   /**
    * Returns the array of resources.
    * 
    * @return The resource strings.
    */
   public Object[][] getContents() {
      // Returns the shared static array itself, so a caller that changes it changes every later
      // lookup for this language. The keys must stay the same as in the other Res_* files, since
      // Settings asks for "Disclaimer_text" and "Disclaimer_text_summary" by name.
      return contents;
   }
}
