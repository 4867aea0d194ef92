/*
 * Supplies the English text for a mail size filtering settings screen as a fixed table of key and
 * text pairs handed out by getContents. Nothing is computed: every value comes from the static
 * array, which is built once when the class is initialized.
 */
package valreto;

import lanrafen.ShortcutResourceBundle;

/**
 * The keys match, in the same order, the tables in Res_es and Res_ja, so a key added only here has
 * no counterpart in those locales.
 */
public class Res_en extends ShortcutResourceBundle
{
	/**
	 * Declared Object[][] for getContents, but the runtime array is String[][], so storing a
	 * non-String into any row throws ArrayStoreException. Each row is {key, text}, and only the
	 * text is translated. An ampersand sits before one letter in several labels. The Info texts
	 * pair a single {0} slot with <br> markup, so a translation keeps both.
	 */
	static final Object[][] contents = new String[][]
	{
		  {"OK","OK"}
		, {"Cancel","Cancel"}
		, {"Inherit_from_the","Inherit from the Global Settings rather than use a local copy of "}
		, {"these_settings","these settings"}
		, {"Use_Global","Use settings from"}
		, {"This_page_contains","These options relate to mail message formats. This includes MIME messages and Microsoft Exchange messages sent via the Internet (MS-TNEF)."}
		, {"attachments","attachments"}
		, {"There_are_more_than","There are &more than"}
		, {"They_are_bigger_than","They are &larger than"}
		, {"Error","Error"}
		, {"NumberRangeError","Number out of range.  Default value will be stored"}
		, {"Limits_the_size_and","Mail filtering based upon the number of attachments and the size of each attachment"}
		, {"UseSettings","&Inherit settings from: "}
		, {"Mail_Size_Filtering","Mail Size Filtering"}
		, {"EnableMailSize","Enable mail size filtering"}
		, {"MailOptions","Mail message attachment options:"}
		, {"ErrorNumAttachments","Maximum number of attachments exceeded. Re-enter value in the range 0-999 attachments"}
		, {"ErrorSizeAttachments","Maximum attachment size exceeded. Re-enter value in the range 0-2097152 KB"}
		, {"These_settings_apply","Time:"}
		
		, {"AllTheTime","All the Time"}
		, {"Information","Information"}
		, {"TimeExists","There are already Mail Size Filtering settings with this time restriction"}
		, {"Time","Time:"}
		, {"MessageSizeActionTitle","Action"}
		, {"WhenMessageLargerLabel","&When the message is larger than:"}
		, {"WhenAttachmentLargerLabel","&When the attachment is larger than:"}
		, {"WhenNumAttachmentLargerLabel","&When the number of attachments is more than:"}
		, {"TakeAction","&Take the following action:"}
		, {"AndAlso","&And also:"}
		, {"MegaBytes","MB"}
		, {"KiloBytes","KB"}
		, {"Bytes","bytes"}
		, {"WhenMessageLargerInfo","When the message is larger than {0} kilobytes: <br>Action:"}
		, {"WhenAttachLargerInfo","When the attachment is larger than {0} kilobytes: <br>Action:"}
		, {"WhenNumAttachInfo","When there are more than {0} attachments: <br>Action:"}
		, {"MessageSizeAction","Message size action is:"}
		, {"NoAction","Off"}
		, {"ErrorMaxSizeMessage","Maximum message size is not valid.\nRe-enter value in the range 2-2097152 KB"}
		, {"ErrorMaxSizeAttachment","Maximum attachment size is not valid.\nRe-enter value in the range 2-2097152 KB"}
		, {"ErrorNumAttachment","Maximum number of attachments is not valid.\nRe-enter value in the range 0-999"}
		, {"EnabledText","&Enable mail size filtering"}
		, {"AlertLabel","Alert:"}
		, {"DefaultReplacement","Default"}
		, {"CustomisedReplacement","Custom"}
		, {"NotApplicable","Not applicable"}
		, {"ActionTitle","Action"}
	};

	/**
	 * Returns the resources.
	 * 
	 * @return		The resources.
	 */
	public Object[][] getContents()
	{
		// Returns the static array itself, not a copy, so every call and every instance share one
		// table. The ranges in the error texts, such as 0-999 attachments and 2-2097152 KB (2048
		// MB), are wording only; nothing here checks a value against them.
		return(contents);
	}
}
