/*
 * Supplies the English display text for a file-filtering settings screen as a fixed table of
 * key/text pairs. The static contents array holds every pair, and getContents returns that array
 * unchanged. The _en suffix follows the language-suffix naming that java.util.ResourceBundle
 * lookups use. The German, Spanish and French tables in this package use the same keys in the same
 * order, so this table is the reference to compare against when one of them gains or loses an
 * entry.
 */
package allaria;

import lanrafen.ShortcutResourceBundle;

/**
 * Its only override is getContents, and it adds no instance state, so every instance reads the
 * same static table.
 */
public class Res_en extends ShortcutResourceBundle{

   /**
    * Each inner row pairs a key with its English text. The text often differs from the key, so
    * look entries up by key rather than by wording: "Add" reads "&Create", "Remove" reads
    * "De&lete", "None" reads "Clea&r" and "Images" reads "Graphics/Presentation". The value for
    * UseGlobal ends with a trailing space, which the other languages do not have. ErrorNoSelection
    * embeds a '\n' between its two sentences. The 0-2047 MB range in ErrorFileSize is literal
    * text. Because the array is really a String[][], putting a non-String element into it throws
    * ArrayStoreException.
    */
   static final Object[][] contents = new String[][]
   {
      { "MIME_messages",                              "MIME messages"},
      { "UUE_and_BASE64",                             "UUE and BASE64 encoded files"},
      { "Rich_text_MS_TNEF",                          "Rich text (MS-TNEF) messages"},
      { "HTML_content",                               "HTML content"},
      { "Archive_Compressed",                         "Archive/Compressed files"},
      { "Windows_executables",                        "Windows executables"},
      { "Documents",                                  "Documents"},
      { "Spreadsheets",                               "Spreadsheets"},
      { "Databases",                                  "Databases"},
      { "Images",                                     "Graphics/Presentation"},
      { "Multimedia",                                 "Multimedia"},
      { "Unrecognised_formats",                       "Unrecognised formats"},
      { "Add",                                        "&Create"},
      { "Remove",                                     "De&lete"},
      { "Error",                                      "Error"},
      { "MailMsg",                                    "E-Mail messages"},
      { "Special",                                    "Other specific formats"},
      { "OK",                                         "OK"},
      { "Cancel",                                     "Cancel"},
      { "All",                                        "S&elect All"},
      { "None",                                       "Clea&r"},
      { "EnableFormat",                               "Enable format recognition"},
      { "FileFilteringRules",                      "File Filtering"},
      { "FileFilteringSummary", "File filters based on file format, name, or size and their associated actions"},
      { "Enable", "&Enable file filtering"},
      {    "AlertText", "&Replace banned files with the following text (HTML):"},
      { "Modify",      "Edi&t"},
      { "MoveUp",      "Move &up"},
      { "MoveDown",      "Move &down"},
      { "Preview",      "&Preview"},
      { "RuleName",      "Rule &name:"},
      { "Action",      "Action"},
      { "FilenameExt", "When the &filename is:"},
      { "IncludedFileFormats", "When the file f&ormat is:"},
      { "FileSize",       "When the file si&ze is:"},
      { "IncludedFileFormats2", "And when the file f&ormat is:"},
      { "FileSize2", "And when the file si&ze is:"},
      { "LessThan", "Le&ss than"},
      { "GreaterThan", "&Greater than"},
      { "Bytes", "&bytes"},
      { "PreviewReplacement", "Preview Replacement Text"},
      { "Rule", "Rule"},
      { "Name","File filtering rules:"},
      { "McAfeeVirusDefinitionFile", "McAfee virus definition file"},
      { "EnterFilenameFilter", "Enter a filename filter (e.g. *.xxx or abc.* or abc.x??)"},
      { "NewFilenameFilter", "Create filename filter"},
      { "InvalidFilename", "This is not a valid filename filter, please re-enter"},
      { "AlreadyExists", "Filename filter already exists, please re-enter"},
      { "NewRule", "Create rule"},
      {"ModifyRule", "Edit rule"},
      {"And", "And" },
      {"UseGlobal", "&Inherit settings from: " },
      {"AllowedByDefault", "Default action" },
      {"DefaultRuleActionLabel", "&When no file filtering rule applies, take the following action:" },
      {"AndAlso", "&And also:"},
      {"ActionLabel", "&When the rule applies, take the following action:" },
      {"InvalidRuleName", "This is not a valid rule name, please re-enter"},
      {"ConfirmDelete", "Confirm Delete" },
      {"AreYouSure", "Are you sure you want to delete this filter?" },
      {"KiloBytes", "KB" },
      {"MegaBytes", "MB" },
      {"AreYouSureFilenames", "Are you sure you want to delete the selected items?" },
      {"DuplicateRuleName", "This is a duplicate rule name, please re-enter" },
      {"EditFilenameFilter", "Edit filename filter" },
      {"ErrorFileSize", "File size range error. Re-enter value in range 0-2047 MB."},
      {"ErrorNoSelection", "This is currently an empty rule.\nEnable at least one section of the rule using the checkboxes provided."},
      {"Time", "Time"},
      {"AllTheTime", "All the Time"},
      {"Information", "Information"},
      {"TimeExists", "There are already File Filtering settings with this time restriction"},
      {"LabelForActionSettings", "&Action Settings:"},
      {"WhenNoRuleApplies", "When no file filtering rule applies"},
      {"GeneralText", "General text formats"},
      {"AlertLabel", "Alert:"},
      {"DefaultReplacement", "Default"},
      {"CustomisedReplacement", "Custom"},
      {"NotApplicable", "Not applicable"}
   };

   /**
    * Hands back the table built once at class load; nothing is computed per call.
    */
   public Object[][] getContents()
   {
      // Returns the static array itself, not a copy. Editing its rows from outside changes the
      // English text for every later lookup.
      return contents;
   }

}
