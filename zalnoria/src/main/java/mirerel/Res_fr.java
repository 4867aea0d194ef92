/*
 * Supplies the French texts for the dialog and summaries that set what happens to signed,
 * encrypted, corrupted and protected content, as key and text pairs in one static table.
 * Settings.setLocale loads the base name mirerel.Res, and a French locale resolves to this class
 * by the standard ResourceBundle naming rule. Settings then reads keys such as SignedDo, Encrypted
 * or Corrupted through getString. The table is filled once when the class is initialised, and
 * getContents hands it out unchanged.
 */
package mirerel;

import lanrafen.ShortcutResourceBundle;

/**
 * Resources for actions on encrypted, signed, corrupt and protected content - French
 */

public class Res_fr extends ShortcutResourceBundle {
  /**
   * Each row is a key followed by its French text. The keys must match the Japanese table and the
   * getString calls in Settings exactly, including case. A key absent here is looked for in parent
   * bundles, and getString throws MissingResourceException only when none of them has it. Accented
   * letters are written as Unicode escapes joined with +, and the compiler folds each chain into
   * one constant. An & before a letter marks it in labels such as "&En" or "E&t". The four warning
   * texts keep a {0} slot and their line breaks.
   */
  static final Object[][] contents = new String[][] {
      { "EncryptedDo", "Actions " + "\u00e0" + " entreprendre lorsque du contenu crypt" + "\u00e9" + " est d" + "\u00e9" + "tect" + "\u00e9" },
      { "SignedDo", "Actions " + "\u00e0" + " entreprendre lorsqu'un fichier sign" + "\u00e9" + " est d" + "\u00e9" + "tect" + "\u00e9" },
      { "CorruptedDo", "Actions " + "\u00e0" + " entreprendre lorsque du contenu corrompu est d" + "\u00e9" + "tect" + "\u00e9" },
      { "ProtectedDo", "Actions " + "\u00e0" + " entreprendre lorsqu'un contenu prot" + "\u00e9" + "g" + "\u00e9" + " est d" + "\u00e9" + "tect" + "\u00e9" },
      { "Encrypted", "Contenu crypt" + "\u00e9" },
      { "Signed", "Messages sign" + "\u00e9" + "s" },
      { "Corrupted", "Contenu corrompu" },
      { "Protected", "Contenu prot" + "\u00e9" + "g" + "\u00e9" },
      { "SignedInfectedAction", "&En pr" + "\u00e9" + "sence d'un message sign" + "\u00e9" + ", entreprendre l'action suivante :" },
      { "CorruptedInfectedAction", "En cas de d" + "\u00e9" + "tection de &contenu corrompu, entreprendre l'action suivante :" },
      { "EncryptedInfectedAction", "En cas de d" + "\u00e9" + "tection de &contenu crypt" + "\u00e9" + ", entreprendre l'action suivante :" },
      { "ProtectedInfectedAction", "En cas de d" + "\u00e9" + "tection de &contenu prot" + "\u00e9" + "g" + "\u00e9" + ", entreprendre l'action suivante" + "\u00a0" + ":" },
      { "AndAlso", "E&t aussi :" },
      { "AllowThru", "Laisser passer sans modification" },
      { "ReplaceMessage", "Remplacer par un message d'alerte" },
      { "BreakSig", "Permettre que la modification casse la signature" },
      { "UseSettings", "&H" + "\u00e9" + "riter les param" + "\u00e8" + "tres de :" },
      { "OK", "OK" },
      { "Cancel", "Annuler" },
      { "WarningTitle", "Confirmer la s" + "\u00e9" + "lection d'action" },
      { "SignedWarningText", "L'action qui a " + "\u00e9" + "t" + "\u00e9" + " choisie pr" + "\u00e9" + "sente un risque " + "\u00e9" + "lev" + "\u00e9" + " :\n'{0}'\n\nCette action emp" + "\u00ea" + "che la \nr" + "\u00e9" + "paration des messages sign" + "\u00e9" + "s en cas d'infection ou de pr" + "\u00e9" + "sence de contenu interdit. \n\nSouhaitez-vous conserver ce param" + "\u00e8" + "tre" + " ?" },
      { "CorruptedWarningText", "L'action qui a " + "\u00e9" + "t" + "\u00e9" + " choisie pr" + "\u00e9" + "sente un risque " + "\u00e9" + "lev" + "\u00e9" + " :\n\"{0}\"\n\nCette action peut emp" + "\u00ea" + "cher la d" + "\u00e9" + "tection d'infections ou d'expressions interdites \nlorsque le contenu est corrompu. \n\nSouhaitez-vous conserver ce param" + "\u00e8" + "tre" + " ?" },
      { "EncryptedWarningText", "L'action qui a " + "\u00e9" + "t" + "\u00e9" + " choisie pr" + "\u00e9" + "sente un risque " + "\u00e9" + "lev" + "\u00e9" + " :\n\"{0}\"\n\nCette action peut emp" + "\u00ea" + "cher la d" + "\u00e9" + "tection d'infections ou d'expressions interdites \nlorsque le contenu est crypt" + "\u00e9" + ". \n\nSouhaitez-vous conserver ce param" + "\u00e8" + "tre" + " ?" },
      { "ProtectedWarningText", "L'action qui a " + "\u00e9" + "t" + "\u00e9" + " choisie pr" + "\u00e9" + "sente un risque " + "\u00e9" + "lev" + "\u00e9" + " :\n\"{0}\"\n\nCette action peut emp" + "\u00ea" + "cher la d" + "\u00e9" + "tection d'une infection ou d'un contenu interdit \ndans des fichiers prot" + "\u00e9" + "g" + "\u00e9" + "s. \n\nSouhaitez-vous conserver ce param" + "\u00e8" + "tre" + " ?" },
      { "AlertLabel", "Alerte :" },
      { "DefaultReplacement", "Par d" + "\u00e9" + "faut" },
      { "CustomisedReplacement", "Personnalis" + "\u00e9" },
      { "NotApplicable", "Non applicable" },
      { "CorruptActionLabel", "En cas de d" + "\u00e9" + "tection de contenu corrompu :" },
      { "EncryptedActionLabel", "En cas de d" + "\u00e9" + "tection de contenu crypt" + "\u00e9" + " :" },
      { "ProtectedActionLabel", "En cas de d" + "\u00e9" + "tection de contenu prot" + "\u00e9" + "g" + "\u00e9" + " :" },
      { "SignedActionLabel", "En cas de d" + "\u00e9" + "tection de contenu sign" + "\u00e9" + " :" },
      { "HideMessage", "Masquer le message d'avertissement" }
  };

  /**
   * Returns the shared static array, not a copy, so changes made through it are seen by every
   * later lookup in this locale.
   */
  public Object[][] getContents() {
    // The array's runtime type is String[][], so storing anything but a String into one of its
    // rows throws ArrayStoreException, even though the return type is Object[][].
    return contents;
  }

}
