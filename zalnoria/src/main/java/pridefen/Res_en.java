/*
 * English text for the mail-message settings screens, kept as key and value pairs that getContents
 * hands to the ShortcutResourceBundle base class. Its keys are the same as those of Res_de and
 * appear in the same order, so the two files can be compared row by row when a string is added,
 * renamed or removed. By the standard ResourceBundle naming, the _en suffix binds this class to
 * English locales.
 */
package pridefen;

import lanrafen.ShortcutResourceBundle;

/**
 * Multi-language support.
 *
 */
public class Res_en extends ShortcutResourceBundle
{	
	/**
	 * Rows are key then text, and the key must equal the string the caller passes, so names such
	 * as "HighRiskLabel" and "UsingUTF-8" must be spelled exactly as here. The '&' in a value sits
	 * before one letter, and the paired keys such as AddButton and AddButton2 hold the same
	 * wording with the '&' moved, for instance "&Add" and "A&dd". Embedded "\n" sequences split
	 * HeaderCorruptionWarning and the two Warn messages over several lines. Some values, such as
	 * use_Global and PrefixSubjectTooltip, end with a space that is part of the text.
	 */
	static final Object[][] contents = {	
		{"use_Global",         "&Inherit settings from: "},
		{"Cancel",           "Cancel"},
		{"Ok",               "OK"},

		{"SettingsSummaryText","Settings for the treatment of mail messages"},
		{"SettingsName",       "Mail Settings"},

		{"UseDefault",         "Use default"},
		{"AdvancedButton",   "Ad&vanced..."},

		{"HighRiskLabel" ,     "&Actions to take for the following MIME message types:"},

		{"MultipartPartial",   "message/partial messages:"},
		{"MultipartExternal",  "message/external-body messages:"},

		{"PrefixSubjectLabel" ,"&Prefix to message subject:"},
		{"PrefixSubjectTooltip","Prefix added when content filtering or anti-virus modifications are made to the message "},

		{"HeaderCorruptionLabel", "Header corruption in a MIME message"},
		{"TreatAsCorrupt",     "Treat as &corrupt content and take appropriate action"},
		{"DoNotTreatAsCorrupt","D&o not treat as corrupt content"},
		{"TreatAsCorrupt2",    "Treat as corr&upt content and take appropriate action"},
		{"DoNotTreatAsCorrupt2","Do &not treat as corrupt content"},
		{"HeaderCorruptionWarning", "Note that setting this on may result in \n the detection of harmless but corrupt messages."},

		{"InliningOfLabel",        "Alert and disclaimer attachments in a MIME message:"},
		{"InlineAttachments",     "In&line attachments"},
		{"ContentAlsoBelowTooltip","Content will also be displayed beneath the message body"},
		{"DontInlineAttachments",   "Do &not inline attachments"},
		{"ContentOnlyInsideTooltip","Content will appear only inside the attachment"},

		{"EncodingOfAttachmentsLabel","Preferred re-encoding of attachments in a MIME message:"},
		{"UsingUTF-8",          "Re-encode using UTF-8"},
		{"UsingSpecifiedCharset",   "Re-encode using the &specified character set:"},
		{"UsingUnicodeRefs",    "Re-encode using &HTML with numeric unicode references"},
		{"UsingOriginal",        "Re-encode using the ori&ginal message encoding"},
		{"EncodingWarning", "Note that the re-encoding of messages to a specified characterset may result in the loss of characters from other languages"},

		{"DefaultReplacement", "Default"},
		{"CustomisedReplacement", "Custom"},
		{"NotApplicable",       "Not applicable"},
		{"AlertLabel",       "Alert:"},

		{"PartialMessageActionTitle",    "message/partial messages"},
		{"ExternalBodyActionTitle",   "message/external-body messages"},
		{"WhenPartialMessage",   "When a message/&partial message is detected:"},
		{"WhenExternalBodyMessage",            "When a message/&external-body message is detected:"},
		{"AndAlso",                 "&And also"},

		{"AdvancedDialogTitle", "Advanced MIME Settings"},
		{"NullCharsLabel",     "MIME Messages containing null characters in headers"},
		{"InconsistentLineEnd",  "MIME Messages with inconsistent line endings:"},
		{"MaxMimeParts",       "Treat as corrupt if the number of MIME parts e&xceeds:"},
		{"MimeTypeClass", "MIME type classification"},
		{"TextAttachments",       "Treat the following MIME types as text attachments:"},
		{"BinAttachments",       "Treat the following MIME types as binary attachments:"},
		{"AddButton", "&Add"},
		{"RemoveButton", "&Remove"},
		{"AddButton2", "A&dd"},
		{"RemoveButton2", "R&emove"},
		{"AddMIMEAsTextTitle","Treat MIME Type as Text"},
		{"AddMIMEAsBinTitle","Treat MIME Type as Binary"},
		{"AddMIMEAsTextLabel","Add MIME type to treat as a text attachment"},
		{"AddMIMEAsBinLabel","Add MIME type to treat as a binary attachment"},
		{"MIMETypeAlreadyAssigned", "This MIME type has is already treated as binary or text attachment"},
		{"InvalidMIMECharacter", "The MIME type should consist of characters 'a'-'z' and '-')"},
		{"InvalidMIMEAssignment", "Invalid Assignment of MIME Type"},

		{"TransferEncoding", "&Preferred content-transfer-encoding for text parts:"},
		{"Attempt7Bit", "Do not encode if text is &7-bit"},
		{"DefaultDecodeCharset", "Default decode character &set:"},

		{"WarnHeaderCorrupt", "Treating this as corrupt may stop valid mail from being received.\nHowever, header corruption can also be used to hide viral content,\ntherefore treating this as corrupt may be the safer option.\n\nDo you wish to continue?"},
		{"WarnNullCorrupt", "Treating this as corrupt may stop valid international mail from being received.\nHowever, null characters in header material can also be used to hide viral content,\ntherefore treating this as corrupt may be the safer option.\n\nDo you wish to continue?"}
	};

	/**
	 * Specify the content.
	 */
	public Object[][] getContents()
	{
		// Hands back the same static array on each call rather than a copy, so every instance
		// shares these rows.
		return contents;
	}
}
