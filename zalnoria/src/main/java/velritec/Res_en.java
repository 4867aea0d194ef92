/*
 * English strings for the content-scanning settings, returned as key/text rows through
 * getContents.
 */
package velritec;

import lanrafen.ShortcutResourceBundle;

public class Res_en extends ShortcutResourceBundle {

	/**
	 * The array is declared Object[][] but built as String[][], so array covariance makes storing
	 * any non-String element throw ArrayStoreException.
	 */
	static final Object[][] contents = new String[][] {		
		{ "use_Global", "&Inherit settings from: " },
		{ "cancel", "Cancel" },
		{ "ok", "OK" },
		{ "enabled", "&Enable content scanning" },
		{ "edit", "E&dit" },
		{ "extend_text_scanning_", "E&xtend text scanning to all attachments" },
		{ "replacement_text", "&Replace banned content with the following text:" },
	   	{ "ContentSettingsSummaryText", "Content scanning options, and the text used to replace banned content" },
		{ "ContentSettingsDisplayName", "Content Scanner" },
		{ "ScanIntoDocs", "E&nable content scanning into document and database formats" },
	};//end contents

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public Object [][] getContents() {
		return contents;
	}


}
