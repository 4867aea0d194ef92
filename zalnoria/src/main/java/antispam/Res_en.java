/*
 * Supplies English display text for the anti-spam settings dialogs as a fixed table of key and
 * text pairs, returned whole by getContents. The table is built once when the class is initialized
 * and this class never changes it, so every lookup sees the same rows. Keys are grouped by dialog
 * through prefixes such as Main_, Action_, Lists_ and Rule_, while shared texts carry no prefix.
 * Res_de holds German text under these same keys, so a key added or renamed here needs the
 * matching row there for both languages to resolve it.
 */
package antispam;

import lanrafen.ShortcutResourceBundle;

/**
 * English text for the antispam interface, keyed by name. The "_en" suffix follows the
 * language-suffix naming of Java resource bundles, so this class stays paired with Res_es, which
 * holds the same keys.
 */
public class Res_en extends ShortcutResourceBundle
{
  /**
   * Each row holds exactly two Strings, the lookup key first and the display text second. The
   * array is created as String[][] although it is declared as Object[][], so storing a non-String
   * into a row throws ArrayStoreException at run time. The four .list rows map a key to itself, so
   * looking one up returns the key unchanged. Numbers inside texts, such as 15, 10 and 5 in the
   * High, Medium and Low rows or the 0.0 to 99.0 range in ThresholdError, are only wording and
   * this class checks nothing against them. The comma after the last row adds no row.
   */
  static final Object [][] contents = new String [][]
  {
    { "Main_DialogTitle", "Anti-Spam" },
    { "Main_Configures_AS_Settings", "Configures Anti-Spam Settings" },
    { "Main_PaneSystemSettings", "System settings" },
    { "Main_PaneSummarySettings", "Configuration summary" },
    { "Main_CheckGlobal", "&Use settings from:" },
    { "Main_CheckSpamScanOn", "&Enable anti-spam scanning" },
    { "Main_CheckVerboseLogging", "Enable &verbose logging" },

    { "Main_LabelLists", "Blacklists and whitelists" },
    { "Main_LabelWhiteFrom", "Whitelist from:" },
    { "Main_LabelWhiteTo", "Whitelist to:" },
    { "Main_LabelBlackFrom", "Blacklist from:" },
    { "Main_LabelBlackTo", "Blacklist to:" },
    { "CheckWhiteFrom", "Whitelist From" },
    { "CheckWhiteTo", "Whitelist To" },
    { "CheckBlackFrom", "Blacklist From" },
    { "CheckBlackTo", "Blacklist To" },

    { "Main_LabelCustomRules", "Disabled rules" },
    { "Main_LabelRules", "No rules have been disabled." },
    { "Main_LabelRulesSome", "rules have been disabled." },

    { "Main_LabelAction", "Action" },
    { "Main_LabelPrefix", "Prefix subject to spam:" },
    { "Main_LabelIndicator", "Add spam indicator:" },
    { "Main_LabelReport", "Add report:" },
    { "Main_FirstLabelDiscard", "If spam score is at least" },
    { "Main_FirstLabelDiscardOff", "First score based action is: " },
    { "Main_SecondLabelDiscardOff", "Second score based action is: " },
    { "Off", "Off" },

    { "Main_ButtonChangeAction", "Cha&nge..." },
    { "Main_ButtonChangeLists", "&Change..." },
    { "Main_ButtonChangeRules", "Ch&ange..." },

    { "Main_UseGlobal", "&Inherit settings from: " },

    { "Main_TheseSettingsApply", "Time:" },
    { "Main_AllTheTime", "All the Time" },

    { "Main_NumberRangeError", "Number out of range.  Default value will be stored" },

    { "Action_DialogTitle", "Action" },
    { "Action_PaneMarkSettings", "Mark settings" },
    { "Action_PaneReportSettings", "&Attach report:" },
    { "Action_PaneDiscardSettings", "Threshold based action" },

    { "Action_PrefixSubject", "&Prefix subject to spam:" },
    { "Action_AddIndicator", "Add spam score &indicator:" },

    { "Action_ReportAlways", "&Always" },
    { "Action_ReportNever", "&Never" },
    { "Action_ReportSpamOnly", "To spam only" },
    { "Action_Verbose", "&Verbose reporting" },
    { "Action_LabelLanguage", "Report &language:" },
    { "Action_Language_English", "English" },
    { "Action_Language_German", "German" },
    { "Action_Language_French", "French" },
    { "Action_Language_Spanish", "Spanish" },
    { "Action_Language_Japanese", "Japanese" },

    { "Action_Discard", "When the &spam score is at least:" },
    { "Threshold", "Spam reporting &threshold is:" },

    { "Reporting", "Reporting:" },
    { "PropertiesSummary", "P&roperties Summary:" },

    { "Lists_DialogTitle", "Whitelists and Blacklists" },

    { "Lists_Description", "Choose the Whitelists or Blacklists tab and add, edit or remove entries. To enable or disable a list entry click the corresponding checkbox to the left of it." },
    { "Lists_TabbedPaneWhite", "Whitelists" },
    { "Lists_TabbedPaneBlack", "Blacklists" },
    { "Lists_LabelWhiteFrom", "&From:" },
    { "Lists_LabelWhiteTo", "&To:" },
    { "Lists_ButtonAddWhiteFrom", "&Add..." },
    { "Lists_ButtonEditWhiteFrom", "&Edit..." },
    { "Lists_ButtonRemoveWhiteFrom", "&Remove" },
    { "Lists_ButtonAddWhiteTo", "A&dd..." },
    { "Lists_ButtonEditWhiteTo", "Ed&it..." },
    { "Lists_ButtonRemoveWhiteTo", "Re&move" },
    { "Lists_LabelBlackFrom", "&From:" },
    { "Lists_LabelBlackTo", "&To:" },
    { "Lists_ButtonAddBlackFrom", "&Add..." },
    { "Lists_ButtonEditBlackFrom", "&Edit..." },
    { "Lists_ButtonRemoveBlackFrom", "&Remove" },
    { "Lists_ButtonAddBlackTo", "A&dd..." },
    { "Lists_ButtonEditBlackTo", "Ed&it..." },
    { "Lists_ButtonRemoveBlackTo", "Re&move" },
    { "Lists_AddToList", "Enter the e-mail address you wish to add, using wildcards if necessary:" },
    { "Lists_EditList", "Enter the e-mail address you wish to edit, using wildcards if necessary:" },
    { "Lists_AddToWhiteFromTitle", "Add to Whitelist 'From' field" },
    { "Lists_AddToWhiteToTitle", "Add to Whitelist 'To' field" },
    { "Lists_AddToBlackFromTitle", "Add to Blacklist 'From' field" },
    { "Lists_AddToBlackToTitle", "Add to Blacklist 'To' field" },
    { "Lists_EditToWhiteFromTitle", "Edit From Whitelist"},
    { "Lists_EditToWhiteToTitle", "Edit To Whitelist"},
    { "Lists_EditToBlackFromTitle", "Edit From Blacklist"},
    { "Lists_EditToBlackToTitle", "Edit to To Blacklist"},
    { "Lists_RemoveQuestion", "Are you sure you wish to remove the selected item(s)?" },
    { "Lists_DuplicateRule", "Duplicate rule names will not be added." },

    { "Rules_DialogTitle", "Disabled rules" },
    { "Rules_LabelRules", "&Disabled rules:" },
    { "Rules_ButtonAddRule", "&Add..." },
    { "Rules_ButtonEditRule", "&Edit..." },
    { "Rules_ButtonRemoveRule", "&Remove" },

    { "Rule_DialogTitle", "Add Rule" },
    { "Rule_PaneDescription", "Rule description" },
    { "Rule_PaneDefinition", "Rule definition" },
    { "Rule_PaneScore", "Rule score" },
    { "Rule_LabelName", "&Name:" },
    { "Rule_LabelDescription", "&Description:" },
    { "Rule_LabelAppliesTo", "&Apply Rule to:" },
    { "Rule_LabelRule", "&Rule:" },
    { "Rule_LabelScore", "&Score:" },

    { "Rule_DisabledRuleEnter", "Enter disabled rule name:" },
    { "Rule_DisabledRuleAdd", "Add Disabled Rule" },
    { "Rule_DisabledRuleEdit", "Edit Disabled Rule" },

    { "ScoreIndicator", "Score &Indicator:" },
    { "AddScoreIndicator", "Add spam score i&ndicator:" },

    { "OnlyASCII", "Only ASCII values are allowed in this field" },

    { "OK", "OK" },
    { "Cancel", "Cancel" },

    { "Enabled", "On" },
    { "Information", "Information" },
    { "Disabled", "Off" },
    { "Entries", "Entries" },
    { "Error", "Error" },

    { "ReportAlways", "Always" },
    { "ReportNever", "Never" },
    { "ReportSpamOnly", "To spam only" },
    { "ReportNonSpamOnly", "To non-spam only" },

    { "AllowableLanguages", "Allowable Languages" },
    { "Alllanguages", "All languages are allowed." },
    { "Somelanguages", "languages are allowed." },
    { "AllowAllLanguages", "Allow all languages (disable language checks)" },
    { "SelLang", "Languages which are allowed to be received:" },
    { "SelectLanguages", "Select Languages" },

    { "High", "High (15)" },
    { "Med", "Medium (10)" },
    { "Low", "Low (5)" },
    { "Custom", "Custom" },
    { "CustomScore", "&Custom Score:" },

    { "RuleName", "Rule Name" },
    { "Description", "Description" },
    { "Score", "Score" },

    { "EnterChoose", "&Enter rule name or choose from list:" },
    { "ChooseName", "&Choose rule name:" },
    { "TakeAction", "&Take the following action:" },
    { "AndAlso", "&And also:" },

    { "ActionExists", "A score based action already exists with this value." },
    { "ThresholdError", "The score is out of range.  Please enter a value between 0.0 and 99.0" },
    { "EmptyValue", "You must enter a value." },
    { "EmptySubject", "You must enter a value for the Prefix Subject." },
    { "DupeValue", "An item already exists with this address." },
    { "TimeExists", "There are already Anti-Spam settings with this time restriction" },

    { "TitleExport", "Choose Lists to export" },
    { "TitleImport", "Choose Lists to import to" },
    { "SelectExport", "Select lists to export:" },
    { "SelectImport", "Select lists to import to:" },

	{ "whiteto.list", "whiteto.list" },
	{ "whitefrom.list", "whitefrom.list" },
	{ "blackfrom.list", "blackfrom.list" },
	{ "blackto.list", "blackto.list" },

    { "SelectPath", "Select path:" },
    { "FileError", "An error occured attempting to write to file:" },
    { "FileReadError", "An error occured attempting to read from file:" },
    { "Browse", "Browse" },
    { "NoList", "Please select at least one list." },
    { "BadSelection", "You have selected lists which will cancel each other out." },
    { "Import", "Import" },
    { "Export", "Export" },
    { "Main_ThirdLabelDiscardOff", "Third score based action is: " },

    { "WarningAllowThrough", "Allow through action will not scan any spam mails." },

    { "AdvancedDialogTitle", "Advanced Settings" },
    { "AdvancedButton", "Advanced..." },

    { "SpamScanRestrictions", "Spam scanning restrictions:" },
    { "MaxMailSizeLabel", "Maximum mail size for spam-scanning: " },
    { "MaxSpamHeaderLabel", "Maximum width of added spam headers: " },
    { "MaxReportedRules", "Maximum number of reported rules: " },
    { "AddCheckedToNonSpam", "Use alternative header names when a mail is not spam" },
    { "CustomMailHeader", "Customisable mail header:" },
    { "HeaderName", "Header name: " },
    { "HeaderValue", "Header value: " },
    { "AddHeaderTo", "Add header to: " },
    { "Kilobytes", "KB" },
    { "Bytes", "Bytes" },

    { "InvalidHeaderName", "Invalid header name" },
    { "errorMaxMailLimit", "The maximum mail size for spam scanning must be greater than zero" },
    { "errorMaxWidthLimit", "The header width must be greater than 40 characters to maintain readability and validity." },
    { "errorMaxReportedLimit", "The maximum number of reported rules must be greater than zero." },
  };

  /**
   * Returns the static table itself, not a copy, so every caller gets the same rows. Writing into
   * the returned array changes the text for every later caller in the same JVM.
   */
  public Object[][] getContents()
  {
     // Because the same array object comes back on every call, two results compare equal with ==,
     // and the rows keep the order written above.
     return contents;
  }
}
