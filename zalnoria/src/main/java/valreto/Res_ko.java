/*
 * Supplies the Korean text for the mail size filtering settings screens as a static table of
 * key/value string pairs, which getContents hands to the ShortcutResourceBundle base class. Every
 * key here also appears in the Simplified and Traditional Chinese tables. A key added to or
 * renamed in one bundle has to be changed in each of them, or lookups by that key will differ
 * between locales.
 */
package valreto;

import lanrafen.ShortcutResourceBundle;

/** Korean Version of Resource Bundle. **/
public class Res_ko extends ShortcutResourceBundle
{
	static final Object[][] contents = new String[][] {
		{"OK", "\uD655\uC778"}, 			// OK (localised)
		{"Cancel", "\uCDE8\uC18C"},			// Cancel (localised)
		{"Inherit_from_the", "\uc774 \uc124\uc815\uc758 \ub85c\uceec \uc0ac\ubcf8\uc744 \uc0ac\uc6a9\ud558\ub294 \ub300\uc2e0 \uae00\ub85c\ubc8c \uc124\uc815\uc5d0\uc11c "},
		{"these_settings", "\uc0c1\uc18d"},
		{"Use_Global", "\ub2e4\uc74c \uc124\uc815 \uc0ac\uc6a9:"},
		{"This_page_contains", "\uc774 \uc635\uc158\uc740 \uba54\uc77c \uba54\uc2dc\uc9c0 \ud615\uc2dd\uacfc \uad00\ub828\uc774 \uc788\uc2b5\ub2c8\ub2e4. \uc5ec\uae30\uc5d0\ub294 \uc778\ud130\ub137(MS-TNEF)\uc744 \ud1b5\ud574 \ubcf4\ub0b4\uc9c4 MIME \uba54\uc2dc\uc9c0 \ubc0f Microsoft Exchange \uba54\uc2dc\uc9c0\uac00 \ud3ec\ud568\ub429\ub2c8\ub2e4."},
		{"attachments", "\ucca8\ubd80 \ud30c\uc77c"},		// term for the object of attachment
		{"There_are_more_than", "\ub2e4\uc74c\ubcf4\ub2e4 \ub9ce\uc740 \uacbd\uc6b0(&M)"},
		{"They_are_bigger_than", "\ub2e4\uc74c\ubcf4\ub2e4 \ud074 \uacbd\uc6b0(&L)"},
		{"Error", "\uc624\ub958"},
		{"NumberRangeError", "\uC22B\uC790 \uBC94\uC704 \uCD08\uACFC.  \uAE30\uBCF8\uAC12\uC774 \uC800\uC7A5\uB429\uB2C8\uB2E4."},
		{"Limits_the_size_and", "\ucca8\ubd80 \ud30c\uc77c\uc758 \uc218\uc640 \uac01 \ucca8\ubd80 \ud30c\uc77c\uc758 \ud06c\uae30\ub97c \uae30\uc900\uc73c\ub85c \uba54\uc77c \ud544\ud130\ub9c1"},
		{"UseSettings", "\ub2e4\uc74c\uc5d0\uc11c \uc124\uc815 \uc0c1\uc18d(&I): "},
		{"Mail_Size_Filtering", "\uba54\uc77c \ud06c\uae30 \ud544\ud130\ub9c1"},
		{"EnableMailSize", "\uba54\uc77c \ud06c\uae30 \ud544\ud130\ub9c1 \uc0ac\uc6a9"},
		{"MailOptions", "\uBA54\uC77C \uBA54\uC2DC\uC9C0 \ucca8\ubd80 \uD30C\uC77C \uC635\uC158:"},
		{"ErrorNumAttachments", "\ucd5c\ub300 \ucca8\ubd80 \ud30c\uc77c \uc218\ub97c \ucd08\uacfc\ud588\uc2b5\ub2c8\ub2e4. 0-999 \ucca8\ubd80 \ud30c\uc77c \ubc94\uc704\uc758 \uac12\uc744 \ub2e4\uc2dc \uc785\ub825\ud558\uc2ed\uc2dc\uc624."},
		{"ErrorSizeAttachments", "\ucd5c\ub300 \ucca8\ubd80 \ud30c\uc77c \ud06c\uae30\ub97c \ucd08\uacfc\ud588\uc2b5\ub2c8\ub2e4. 0-2097152 KB \ubc94\uc704\uc758 \uac12\uc744 \ub2e4\uc2dc \uc785\ub825\ud558\uc2ed\uc2dc\uc624."},
		{"These_settings_apply", "\uc2dc\uac04:"},
		{"AllTheTime", "\ud56d\uc0c1"},
		{"Information", "\uC815\uBCF4"},
		{"TimeExists", "\uC774 \uC2DC\uAC04 \uC81C\uD55C\uACFC \uAC19\uC740 \uBA54\uC77C \uD06C\uAE30 \uD544\uD130\uB9C1 \uC124\uC815\uC774 \uC774\uBBF8 \uC788\uC2B5\uB2C8\uB2E4."},
		{"Time", "\uC2DC\uAC04:"},
		{"MessageSizeActionTitle","\uC561\uC158"},
		{"WhenMessageLargerLabel","\uBA54\uC2DC\uC9C0\uAC00 \uB2E4\uC74C\uBCF4\uB2E4 \uD074 \uACBD\uC6B0(&W):"},
		{"WhenAttachmentLargerLabel","\ucca8\ubd80 \uD30C\uC77C\uC774 \uB2E4\uC74C\uBCF4\uB2E4 \uD074 \uACBD\uC6B0(&W):"},
		{"WhenNumAttachmentLargerLabel","\ucca8\ubd80 \uD30C\uC77C\uC758 \uC218\uAC00 \uB2E4\uC74C\uBCF4\uB2E4 \uB9CE\uC744 \uACBD\uC6B0(&W):"},
		{"TakeAction", "\ub2e4\uc74c \uc561\uc158\uc744 \ucde8\ud568(&T):"},
		{"AndAlso", "\uB610\uD55C(&A):"},
		{"MegaBytes", "MB"},
		{"KiloBytes", "KB"},
		{"Bytes", "\uBC14\uC774\uD2B8"},
		{"WhenMessageLargerInfo", "\uBA54\uC2DC\uC9C0\uAC00 {0}\uBCF4\uB2E4 \uD074 \uACBD\uC6B0: <br>\uC561\uC158:"},
		{"WhenAttachLargerInfo", "\ucca8\ubd80 \ud30c\uc77c\uc774 {0} \ud0ac\ub85c\ubc14\uc774\ud2b8\ubcf4\ub2e4 \ud074 \uacbd\uc6b0: <br>\uc561\uc158:"},
		{"WhenNumAttachInfo", "\ucca8\ubd80 \ud30c\uc77c\uc774 {0}\ubcf4\ub2e4 \ub9ce\uc744 \uacbd\uc6b0: <br>\uc561\uc158:"},
		{"MessageSizeAction","\uBA54\uC2DC\uC9C0 \uD06C\uAE30 \uC561\uC158:"},
		{"NoAction","\uBE44\uD65C\uC131"},
		{"ErrorMaxSizeMessage","\ucd5c\ub300 \uba54\uc2dc\uc9c0 \ud06c\uae30\ub294 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n2-2097152 KB \ubc94\uc704\uc758 \uac12\uc744 \ub2e4\uc2dc \uc785\ub825\ud558\uc2ed\uc2dc\uc624."},
		{"ErrorMaxSizeAttachment","\ucd5c\ub300 \ucca8\ubd80 \ud30c\uc77c \ud06c\uae30\uac00 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n2-2097152 KB \ubc94\uc704\uc758 \uac12\uc744 \ub2e4\uc2dc \uc785\ub825\ud558\uc2ed\uc2dc\uc624."},
		{"ErrorNumAttachment","\ucd5c\ub300 \ucca8\ubd80 \ud30c\uc77c \uc218\uac00 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n0-999 \ubc94\uc704\uc758 \uac12\uc744 \ub2e4\uc2dc \uc785\ub825\ud558\uc2ed\uc2dc\uc624."},
		{"EnabledText","\uBA54\uC77C \uD06C\uAE30 \uD544\uD130\uB9C1 \uC0AC\uC6A9(&E)"},
		{"AlertLabel", "\uacbd\uace0:"},
		{"DefaultReplacement", "\uae30\ubcf8\uac12"},			// default resource keyword replacement
		{"CustomisedReplacement", "\uc0ac\uc6a9\uc790 \uc815\uc758"},		// customisable resource keyword replacement
		{"NotApplicable", "\uc801\uc6a9\ub418\uc9c0 \uc54a\uc74c"},
		{"ActionTitle", "\uc561\uc158"}
	};

	/**
	 * Returns the shared static table rather than a copy, so each call yields the same array
	 * object.
	 */
	public Object[][] getContents()
	{
		// Because the reference is shared, a caller that writes into the returned array changes
		// the text seen by every later lookup in this process, so callers must treat it as
		// read-only.
		return contents;
	}
}
