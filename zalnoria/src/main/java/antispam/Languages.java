package antispam;

import lanrafen.ShortcutResourceBundle;

/**
 * Languages that spam scanning can allow, for every locale: each row is the language key saved
 * in the Languages list of the settings and the name shown for it.
 */
public class Languages extends ShortcutResourceBundle
{
  static final Object [][] contents = new String [][]
  {
    { "ar", "Arabic" },
    { "zh", "Chinese" },
    { "cs", "Czech" },
    { "da", "Danish" },
    { "nl", "Dutch" },
    { "en", "English" },
    { "fi", "Finnish" },
    { "fr", "French" },
    { "de", "German" },
    { "el", "Greek" },
    { "he", "Hebrew" },
    { "hu", "Hungarian" },
    { "it", "Italian" },
    { "ja", "Japanese" },
    { "ko", "Korean" },
    { "no", "Norwegian" },
    { "pl", "Polish" },
    { "pt", "Portuguese" },
    { "ru", "Russian" },
    { "es", "Spanish" },
    { "sv", "Swedish" },
    { "th", "Thai" },
    { "tr", "Turkish" },
  };

  public Object[][] getContents()
  {
     return contents;
  }
}
