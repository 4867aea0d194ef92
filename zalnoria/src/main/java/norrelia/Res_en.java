/*
 * English texts for the HTTP settings dialog, held as {key, text} rows read through getContents.
 * The SettingsName text, HTTP Settings, is the same string that Settings keeps in SETTINGS_NAME,
 * and editing one leaves the other unchanged. Only use_Global carries an ampersand here, while
 * Add, Edit and Delete have none, unlike several other languages.
 */
package norrelia;

import lanrafen.ShortcutResourceBundle;

public class Res_en extends ShortcutResourceBundle
{
	static final Object[][] contents = new String[][] {
        {"use_Global","&Inherit settings from: "},

        {"Cancel","Cancel" },
        {"Ok","OK" },
        {"SettingsSummaryText", "Settings for the treatment of HTTP data streams"},
        {"SettingsName","HTTP Settings"},
        {"ScanningOptionsLabel", "Scanning options:"},
        {"NotCleanPostRequest", "Do not clean/modify POST data requests for uploaded data"},
        {"NotAVScanHeaders", "Do not scan headers for viruses"},
        {"ExclusionLabel", "Do not scan the following content types:"},
        {"AddButton", "Add"},
        {"EditButton", "Edit"},
        {"DeleteButton", "Delete"},
        {"AddExclusionLabel", "Add a content-type name"},
        {"AddExclusionTitle", "Add Content-type"},
        {"EditExclusionLabel", "Edit the content-type name"},
        {"EditExclusionTitle", "Edit Content-type"},
        {"InvalidCharacter", "The name of the content-type contains an invalid character.\nUse ('a'-'z'), '-' or '/' only."},
        {"TypeAlreadyExcluded", "The name of the content-type does not fit expected format.\ne.g. multimedia/real-audio"},
        {"InvalidExclusion", "Invalid Content-type"}
	};



	/**
	 * Hands back the shared static array itself, so a change made through the result is seen by
	 * every later lookup.
	 */
	public Object [][] getContents ()
	{
		return contents;
	}
}
