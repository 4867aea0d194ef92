package lordezo;

import lanrafen.ShortcutResourceBundle;

/**
 * Disclaimers settings resources for the Spanish language
 */
public class Res_es extends ShortcutResourceBundle {
   /**
    * The resources
    */
   static final Object[][] contents = new String[][] {
      { "Disclaimer_text", "Texto de descargo de responsabilidad"},
      { "Disclaimer_text_summary", "Ubicación del texto de descargo de responsabilidad y contenido" },
      /* STRINGS in OPTItem(s) responsible for disclaimer position selection. */
      { "inline_before_message_end", "&Delante del texto del mensaje" },
      { "inline_after_message_end", "De&trás del texto del mensaje" },
      { "inline_attachment", "&Como un adjunto al mensaje" },
      /* STRING in OPTItem responsible for handling of digitaly signed messages */
      { "allow_disclaimers_to_break_signature", "&Permitir la inclusión de renuncias para descifrar firmas digitales" },
      { "insert_disclaimers_as", "Insertar descargos de responsabilidad :" },
      { "disclaimer_message", "&Mensaje de descargo de responsabilidad (texto sin formato):" },
      { "use_Global", "&Heredar configuración de:" },
      { "cancel", "Cancelar" },
      { "oK", "Aceptar" },
      { "enabled", "Permitir el uso de &descargos de responsabilidad " },
      { "error_title", "Falta el texto de descargo de responsabilidad " },
      { "error_no_text", "El texto de descargo de responsabilidad está activo. Introduzca un mensaje de renuncia." }
   };

   /**
    * Returns the array of resources.
    * 
    * @return The resource strings.
    */
   public Object[][] getContents() {
      // Returns the static array without copying it, so any change a caller makes is seen by every
      // later lookup. Every key here must also exist in the other Res_* files, and
      // "Disclaimer_text" and "Disclaimer_text_summary" must match the keys that Settings returns.
      return contents;
   }
}
