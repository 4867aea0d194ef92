package mirerel;

import lanrafen.ShortcutResourceBundle;

/**
 * Resources for actions on encrypted, signed, corrupt and protected content - Spanish
 */

public class Res_es extends ShortcutResourceBundle {
  /**
   * Each row is a key followed by its text, 33 rows in the same key order as the English table.
   * The array is created as String[][] but typed Object[][], so storing anything other than a
   * String into it throws ArrayStoreException. All four warning texts keep the "{0}" slot for one
   * argument, as the English ones do, and their \n breaks fix where the text wraps.
   */
  static final Object[][] contents = new String[][] {
      { "EncryptedDo", "Acciones cuando se detecta contenido cifrado" },
      { "SignedDo", "Acciones cuando se detecta un mensaje firmado" },
      { "CorruptedDo", "Acciones cuando se detecta contenido da" + "\u00f1ado" },
      { "ProtectedDo", "Acciones cuando se detecta contenido protegido" },
      { "Encrypted", "Contenido cifrado" },
      { "Signed", "Mensajes firmados" },
      { "Corrupted", "Contenido da" + "\u00f1ado" },
      { "Protected", "Contenido protegido" },
      { "SignedInfectedAction", "Cuando se detecta un mensaje &firmado, realizar lo siguiente:" },
      { "CorruptedInfectedAction", "&Cuando se encuentra contenido da" + "\u00f1ado" + ", realizar la siguiente acci" + "\u00f3" + "n:" },
      { "EncryptedInfectedAction", "&Cuando se encuentra contenido cifrado, realizar la siguiente acci" + "\u00f3" + "n:" },
      { "ProtectedInfectedAction", "&Cuando se detecta contenido protegido, realizar la siguiente acci" + "\u00f3" + "n:" },
      { "AndAlso", "&Y tambi" + "\u00e9" + "n:" },
      { "AllowThru", "Permitir sin modificar" },
      { "ReplaceMessage", "Sustituir por mensaje de alerta" },
      { "BreakSig", "Permitir modificaci" + "\u00f3" + "n para descifrar firma" },
      { "UseSettings", "&Heredar configuraci" + "\u00f3" + "n de:" },
      { "OK", "Aceptar" },
      { "Cancel", "Cancelar" },
      { "WarningTitle", "Confirmar selecci" + "\u00f3" + "n de acci" + "\u00f3" + "n" },
      { "SignedWarningText", "Se ha elegido una acci" + "\u00f3" + "n que implica un riesgo alto:\n\"{0}\"\n\nEsta acci" + "\u00f3" + "n impedir" + "\u00e1" + " que los mensajes firmados se \nreparen en caso de infecci" + "\u00f3" + "n o contenido prohibido. \n\n" + "\u00bf" + "Desea continuar con esta acci" + "\u00f3" + "n?" },
      { "CorruptedWarningText", "Se ha elegido una acci" + "\u00f3" + "n que conlleva un riesgo alto:\n\"{0}\"\n\nEsta acci" + "\u00f3" + "n puede impedir la detecci" + "\u00f3" + "n de infecciones o frases prohibidas\nen contenido da" + "\u00f1ado" + ". \n\n" + "\u00bf" + "Desea continuar con esta acci" + "\u00f3" + "n?" },
      { "EncryptedWarningText", "Se ha elegido una acci" + "\u00f3" + "n que conlleva un riesgo alto:\n\"{0}\"\n\nEsta acci" + "\u00f3" + "n puede impedir la detecci" + "\u00f3" + "n de infecciones o frases prohibidas\nen contenido cifrado. \n\n" + "\u00bf" + "Desea continuar con esta acci" + "\u00f3" + "n?" },
      { "ProtectedWarningText", "Se ha elegido una acci" + "\u00f3" + "n que conlleva un riesgo alto:\n\"{0}\"\n\nEsta acci" + "\u00f3" + "n puede impedir la detecci" + "\u00f3" + "n de infecciones o frases prohibidas\nen contenido protegido. \n\n" + "\u00bf" + "Desea continuar con esta acci" + "\u00f3" + "n?" },
      { "AlertLabel", "Alerta:" },
      { "DefaultReplacement", "Predeterminada" },
      { "CustomisedReplacement", "Personalizado" },
      { "NotApplicable", "No aplicable" },
      { "CorruptActionLabel", "Cuando se detecta contenido da" + "\u00f1ado" + ":" },
      { "EncryptedActionLabel", "Cuando se detecta contenido codificado:" },
      { "ProtectedActionLabel", "Cuando se detecta contenido protegido:" },
      { "SignedActionLabel", "Cuando se detecta contenido firmado:" },
      { "HideMessage", "Ocultar mensaje de advertencia" }
  };

  /**
   * Returns the shared static array directly, so writes through the result alter this locale's
   * text for all later lookups.
   */
  public Object[][] getContents() {
    // No copy is made, so lookups in this locale see exactly the rows above, including any later
    // writes into them.
    return contents;
  }

}
