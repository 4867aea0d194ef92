package antivirus;

import lanrafen.ShortcutResourceBundle;

/**
 * English text for the anti-virus settings screens. The class name is a base name plus the "_en"
 * locale suffix, which is the naming pattern ResourceBundle lookup uses to pick a locale's bundle,
 * so renaming the class takes it out of that lookup. Keys are identifiers, not text. They stay in
 * English in every locale and must be spelled exactly as in the other bundles of this package.
 * Only the second element of each pair is shown to the user.
 */
public class Res_en extends ShortcutResourceBundle
{
 	/**
 	 * Each row is a pair: the key comes first and its text second. The array is created as
 	 * String[][] even though it is declared Object[][]. Because of Java array covariance, storing
 	 * anything that is not a String into it fails at run time with ArrayStoreException. The tokens
 	 * <APPLIES> and <ACTIONS> in SummaryText are left untranslated and must keep that exact
 	 * spelling in every bundle. Many labels put '&' before one letter, and some texts appear
 	 * twice, once with it and once without (Alert_ and AlertLabel, AttemptClean and
 	 * AttemptCleanText). The limits quoted in messages (1 to 35791, extensions of 1 to 3
 	 * characters, virus names of at most 64 characters) are text only, and nothing here enforces
 	 * them. If a limit changes, these messages must be edited in every bundle.
 	 */
 	static final Object[][] contents = new String[][] {
      { "AV_Settings", "Anti-Virus" },
      { "Configures_AV_Settings", "Protection level, actions taken, time-out and alert text used by the anti-virus scanner" },
      { "Enable_McAfee_Anti", "Enable McAfee Anti-Virus" },
      { "Alert_", "Ale&rt:" },
	  { "AlertLabel", "Alert: " },
      { "Scanner_Timeout_", "Stop s&canning after:" },
      { "Action_on_Finding", "Action on Finding Virus:" },
      { "How_to_Scan", "Level of protection:" },
	  { "High_all_files", "High - all files, archives, documents and embedded objects. Find " },
	  { "unknown_viruses", "unknown viruses" },
	  { "all_files_archives", "all files, archives, documents and embedded objects, find unknown " },
	  { "viruses", "viruses" },
      { "High", "&High" },
	  { "Medium_default_file", "&Medium" },
      { "default_file_types", "default file types, archives and documents" },
      { "Low_scan_default_file", "&Low" },
      { "scan_default_file", "scan default file types" },
      { "Custom", "&Custom" },
	  { "Settings", "&Settings..." },
      { "Applies", "Applies" },
      { "Modify", "Modify" },
      { "Entire_Message", "Entire File/Message" },
      { "Edit_Applies_and", "Edit Applies and Action" },
      /**
       * Localized OK button.
       */
      { "OK", "OK" },
      /**
       * Localized Cancel button.
       */
      { "Cancel", "Cancel" },
      { "View", "&View" },
      /**
       * Alert message when at least one applies section is not selected.
       */
      { "At_least_one_applies", "At least one applies section must be selected" },
      { "Error", "Error" },
      { "Custom_Settings", "Custom Settings" },
      /** The "Scan Archive Files" check box. */
      { "Scan_Archive_Files", "Scan a&rchive files (such as WinZip, Arj, RAR)" },
      /** The "Scan compressed executables" check box. */
      { "Scan_compressed", "Scan &compressed executables (such as wwpack, pklite )" },
      /** The "Find unknown file viruses" check box. */
      { "Find_unknown_file", "Find &unknown file viruses" },
      /** The "Find unknown macro viruses" check box. */
      { "Find_unknown_macro", "Find un&known macro viruses" },
      /** The "Scan all files for macros" check box. */
      { "Scan_all_files_for", "Scan all files for &macros" },
      /** The "Find all macros and Treat as infected" check box. */
      { "Find_All_Macros_and", "Find all macros and &treat as infected" },
      /** The "Remove all macros from documents" check box. */
      { "Remove_all_macros", "Remove all macr&os from documents" },
      /** The "Find suspicious programs" check box. */
      { "Find_suspicious_programs", "Find &suspicious programs" },
      /** The "Find joke programs" check box. */
      { "Find_joke_programs", "Find &joke programs" },
      { "Options", "Options:" },
      /** The "Scan all files" Radio Button. */
      { "Scan_all_files", "Sc&an all files" },
      /** The "Scan default file types" Radio Button. */
      { "Scan_default_file", "Scan &default file types" },
      /** The "Scan defined file types" Radio Button. */
      { "Scan_defined_file", "Scan de&fined file types" },
      { "File_Extensions", "File extensions" },
      { "Add", "&Add" },
      { "Remove", "&Delete" },
      { "Edit", "&Edit" },
      { "DefaultExtensions", "Add de&faults" },
      { "Enter_Extension", "Enter Extension (maximum 3 characters)" },
      { "SummaryText", "These settings apply to: <APPLIES>.\nOn infection the action: <ACTIONS> will be taken." },
      { "Preview", "&Preview" },
      { "PreviewAlert", "Preview Alert" },
      { "Edit_Extension", "Edit Extension" },
      { "NumberRangeError", "Number out of range.  Please enter a value between 1 and 35791" },
      { "These_settings_apply", "Time:" },
      { "On_infection", "When a virus is found: " },
      { "On_cleaning", "When a file has been cleaned do: " },
      { "malmailaction", "Custom malware actions:" },
      { "off", "Off" },
      /** Title for the malware mail action dialogue */
      { "MalMailTitle", "Custom Malware Actions" },
      /** Instruction for the malware mail action dialogue */
      { "ProtectionAgainst", "Apply alternative action to the selected detection types:" },
      /** Malware Mail actions form elements */
      /** Backdoor access check box */
      { "BackdoorProt", "&Backdoor access" },
      /** Droppers check box */
      { "DropperProt", "&Droppers" },
      /** Downloaders check box */
      { "DownloaderProt", "D&ownloaders" },
      /** Malicious HTML check box */
      { "HtmlProt", "Malicious &HTML" },
      /** IRC*/
      { "InternetRelayChatProt", "&Internet Relay Chat" },
      /** JavaScriptProt */
      { "JavaScriptProt", "&JavaScript" },
      /** Mass mailers */
      { "MassMailProt", "&Mass mailers" },
      /** PasswordStealers */
      { "PasswordStealerProt", "&Password Stealers" },
      /** Malicious proxies */
      { "ProxyProt", "Malicious Pro&xies" },
      /** ReplyMailProt */
      { "ReplyMailProt", "&Reply mailers" },
      /** Trojans */
      { "TrojanProt", "Troj&ans" },
      /** Worms */
      { "WormProt", "&Worms" },
      /** ProtectionTypes title */
      { "ProtectionTypes", "Protection Types" },
      { "Help", "Help" },
      /** Malware Mail actions form elements end */
      { "UseGlobal", "&Inherit settings from" },
      { "AllTheTime", "All the Time" },
      { "AttemptClean", "&Attempt to clean" },
      /** note extra space at end */
      { "Action", "Action: " },
      { "CleanFail2", "If cleaning fails, &take the following action:" },
      { "TakeTheFollowingActions", "&Take the following action:" },
      { "MailInfected", "If detected, &take the following action:" },
      { "AndAlso", "A&nd also:" },

      { "enabled", "&Enable anti-virus scanning" },
      { "ScanEngine", "Scan engine:" },
      { "VirusDefinitions", "Virus definitions:" },
      { "CreatedOn", "Created on:" },
      { "ScannerInfo", "Scanner information:" },
      { "ActionSettings", "&Action settings:" },
      { "StopScanningAfter", "Ma&ximum scan time per item (minutes):" },

      { "SpecificVirusLabel", "&Specific detection name:" },
      { "SpecificVirusHelp", "(Match multiple virus names or variants with '*' and '?' characters.)" },
      { "ErrorVirusNameTooShort", "The virus name text is empty. Either disable the specific virus name option or enter a name to continue." },
      { "ErrorVirusNameTooLong", "The virus name exceeds the maximum length of 64 characters." },
      { "ErrorVirusNameInvalidWildcard", "Only one '*' character can be in the virus name. This can either be at the beginning or at the end of the name." },
      { "ErrorVirusNameAllWild", "The virus name cannot consist entirely of '*' and '?' characters" },
      { "ErrorExtensionExists", "The file extension already exists in the list" },
      { "ErrorExtensionLength", "The extension must consist of between 1 and 3 characters" },

	  { "NumberOfSigs", "Virus signatures in extra driver:" },
	  { "NameOfViruses", "Viruses that extra driver can detect:"  },

      /**
       * Help text to display if there is no defined alert for an anti-virus
       * aggression level.
       */
      { "None", "None" },
      /** Help text to display for high aggression. */
      { "ScanHigh", "Scan all files. Maximum protection without automatic macro removal" },
      /** Help text to display for medium aggression. */
      { "ScanMedium", "Scan all files. Options include: scan archives and compressed executables" },
      /** Help text to display for low aggression. */
      { "ScanLow", "Scan all files. Options include: scan compressed executables"  },

      { "AttemptCleanText", "Attempt to clean" },

	  { "IsAlreadyPresent", "is already present"  },
	  { "Information", "Information"  },
	  { "TimeExists", "There are already Anti-Virus settings with this time restriction"  },

	  { "IfCleanSuccess", "If cleaning succeeds:" },
	  { "IfCleanFail", "If cleaning fails:" },
	  { "TakeNoAction", "No further action" }, 


	  { "DefaultReplacement", "Default" },
	  { "CustomisedReplacement", "Custom" },
	  { "NotApplicable", "Not applicable" },

      { "MalwareAlertLabel", "Malware alert: " },
	  { "ZeroByteAttachmentLabel", "If a file is cleaned to zero bytes:" },
	  { "AllowZeroByteAttachment", "Keep zero byte file" },
      { "RemoveZeroByteAttachment", "Remove zero byte file" },
      { "TreatAsCleanFailed", "Treat zero byte file as a failure to clean" },

      { "CleanToZeroTitle", "Advanced" },
      { "CleanToZeroButton", "Advanced..." }

   };


    /**
     * Returns the Contents.
     */
    @Override
	public Object[][] getContents()
    {
        // This returns the shared static array itself, not a copy. Every instance hands out the
        // same rows, so a caller that writes into a row changes that text for all users of the
        // class.
        return contents;
    }
}
