package lordezo;

import lanrafen.ShortcutResourceBundle;

/**
 * Disclaimers settings resources for the English language
 */
public class Res_en extends ShortcutResourceBundle {
   /**
    * The resources
    */
   static final Object[][] contents = new String[][] {
      { "Disclaimer_text", "Disclaimer Text" },
      { "Disclaimer_text_summary", "Location of disclaimer text and content" },
      /* STRINGS in OPTItem(s) responsible for disclaimer position selection. */
      { "inline_before_message_end", "&Before the message text" },
      { "inline_after_message_end", "&After the message text" },
      { "inline_attachment", "A&s an attachment to the message" },
      /* STRING in OPTItem responsible for handling of digitaly signed messages */
      { "allow_disclaimers_to_break_signature", "A&llow adding of disclaimers to break digital signatures" },
      { "insert_disclaimers_as", "Insert disclaimers:" },
      { "disclaimer_message", "&Disclaimer message (plain text):" },
      { "use_Global", "&Inherit settings from: " },
      { "cancel", "Cancel" },
      { "oK", "OK" },
      { "enabled", "&Enable the use of disclaimers" },
      { "error_title", "Missing disclaimer" },
      { "error_no_text", "Disclaimer text is enabled. Please enter a disclaimer message." }
   };

   /**
    * Returns the array of resources.
    * 
    * @return The resource strings.
    */
   public Object[][] getContents() {
      // The array is created as String[][], so storing a non-String value through this Object[][]
      // reference throws ArrayStoreException. Keys must match the other Res_* files; Settings
      // looks up "Disclaimer_text" and "Disclaimer_text_summary" by those exact names.
      return contents;
   }
}
