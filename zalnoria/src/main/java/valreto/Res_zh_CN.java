/*
 * Supplies the Simplified Chinese text for the mail size filtering settings as a static key/value
 * table that getContents returns to the ShortcutResourceBundle base class. Its key set matches the
 * Korean and Traditional Chinese tables entry for entry. That match is what lets one lookup key
 * resolve in each of the three locales.
 */
package valreto;

import lanrafen.ShortcutResourceBundle;

/** Simplified Chinese Version of Resource Bundle. **/
public class Res_zh_CN extends ShortcutResourceBundle
{
	/**
	 * Pairs are {key, translated value}, and the String[][] runtime type means only strings can be
	 * stored even though the declared type is Object[][]. The WhenMessageLargerInfo and
	 * WhenAttachLargerInfo values already put KB after {0}, so the argument should be a bare
	 * kilobyte number. For example, an argument of 512 yields a value whose ASCII part reads 512
	 * KB. These_settings_apply and Time hold the same escape sequence, as do
	 * MessageSizeActionTitle and ActionTitle.
	 */
	static final Object[][] contents = new String[][] {
		{"OK", "\u786E\u5B9A"}, 			// OK (localised)
		{"Cancel", "\u53D6\u6D88"},			// Cancel (localised)
		{"Inherit_from_the", "\u4ECE\u201C\u5168\u5C40\u8BBE\u7F6E\u201D\u7EE7\u627F\u800C\u4E0D\u4F7F\u7528\u672C\u5730\u8BBE\u7F6E"},
		{"these_settings", "\u8FD9\u4E9B\u8BBE\u7F6E"},
		{"Use_Global", "\u4F7F\u7528\u8BBE\u7F6E\u6765\u6E90"},
		{"This_page_contains", "\u8FD9\u4E9B\u9009\u9879\u5747\u4E0E\u90AE\u4EF6\u683C\u5F0F\u6709\u5173\uFF0C\u5305\u62EC\u901A\u8FC7\u56E0\u7279\u7F51\u53D1\u9001\u7684 MIME \u90AE\u4EF6\u548C Microsoft Exchange \u90AE\u4EF6 (MS-TNEF) \u3002"},
		{"attachments", "\u9644\u4EF6"},		// term for the object of attachment
		{"There_are_more_than", "\u591A\u4E8E(&M)"},
		{"They_are_bigger_than", "\u5B83\u4EEC\u5927\u4E8E(&L)"},
		{"Error", "\u9519\u8BEF"},
		{"NumberRangeError", "\u6570\u503C\u8D85\u51FA\u8303\u56F4\u3002  \u5B58\u50A8\u9ED8\u8BA4\u503C"},
		{"Limits_the_size_and", "\u57FA\u4E8E\u9644\u4EF6\u6570\u91CF\u548C\u6BCF\u4E2A\u9644\u4EF6\u5927\u5C0F\u7684\u90AE\u4EF6\u8FC7\u6EE4"},
		{"UseSettings", "\u7EE7\u627F\u8BBE\u7F6E\u81EA(&I):"},
		{"Mail_Size_Filtering", "\u90AE\u4EF6\u5927\u5C0F\u8FC7\u6EE4"},
		{"EnableMailSize", "\u542F\u7528\u90AE\u4EF6\u5927\u5C0F\u8FC7\u6EE4"},
		{"MailOptions", "\u90AE\u4EF6\u9644\u4EF6\u9009\u9879:"},
		{"ErrorNumAttachments", "\u5DF2\u8D85\u51FA\u6700\u5927\u9644\u4EF6\u6570\u3002 \u8BF7\u91CD\u65B0\u8F93\u5165\u8303\u56F4\u5728 0-999 \u4E4B\u95F4\u7684\u503C"},
		{"ErrorSizeAttachments", "\u5DF2\u8D85\u51FA\u6700\u5927\u9644\u4EF6\u5927\u5C0F\u3002 \u8BF7\u91CD\u65B0\u8F93\u5165\u8303\u56F4\u5728 0-2097152 KB \u4E4B\u95F4\u7684\u503C"},
		{"These_settings_apply", "\u65F6\u95F4:"},
		{"AllTheTime", "\u4E00\u76F4"},
		{"Information", "\u4FE1\u606F"},
		{"TimeExists", "\u5DF2\u6709\u90AE\u4EF6\u5927\u5C0F\u8FC7\u6EE4\u8BBE\u7F6E\u4F7F\u7528\u6B64\u65F6\u95F4\u9650\u5236"},
		{"Time", "\u65F6\u95F4:"},
		{"MessageSizeActionTitle","\u52A8\u4F5C"},
		{"WhenMessageLargerLabel","\u5F53\u90AE\u4EF6\u5927\u4E8E(&W):"},
		{"WhenAttachmentLargerLabel","\u5F53\u9644\u4EF6\u5927\u4E8E(&W):"},
		{"WhenNumAttachmentLargerLabel","\u5F53\u9644\u4EF6\u6570\u8D85\u8FC7(&W):"},
		{"TakeAction", "\u91C7\u53D6\u4EE5\u4E0B\u52A8\u4F5C(&T):"},				// action taken on a mail
		{"AndAlso", "\u4EE5\u53CA(&A):"},
		{"MegaBytes", "MB"},
		{"KiloBytes", "KB"},
		{"Bytes", "\u5B57\u8282"},
		{"WhenMessageLargerInfo", "\u5F53\u90AE\u4EF6\u5927\u4E8E {0} KB \u65F6: <br>\u52A8\u4F5C:"},
		{"WhenAttachLargerInfo", "\u5F53\u9644\u4EF6\u5927\u4E8E {0} KB \u65F6: <br>\u52A8\u4F5C:"},
		{"WhenNumAttachInfo", "\u5F53\u9644\u4EF6\u6570\u8D85\u8FC7 {0} \u4E2A\u65F6: <br>\u52A8\u4F5C:"},
		{"MessageSizeAction","\u90AE\u4EF6\u5927\u5C0F\u52A8\u4F5C\u4E3A:"},
		{"NoAction","\u5173\u95ED"},
		{"ErrorMaxSizeMessage","\u6700\u5927\u90AE\u4EF6\u5927\u5C0F\u65E0\u6548\u3002\n\u8BF7\u91CD\u65B0\u8F93\u5165\u8303\u56F4\u5728 2-2097152 KB \u4E4B\u95F4\u7684\u503C\u3002"},
		{"ErrorMaxSizeAttachment","\u6700\u5927\u9644\u4EF6\u5927\u5C0F\u65E0\u6548\u3002\n\u8BF7\u91CD\u65B0\u8F93\u5165\u8303\u56F4\u5728 2-2097152 KB \u4E4B\u95F4\u7684\u503C"},
		{"ErrorNumAttachment","\u6700\u5927\u9644\u4EF6\u6570\u65E0\u6548\u3002\n\u8BF7\u91CD\u65B0\u8F93\u5165\u8303\u56F4\u5728 0-999 \u4E4B\u95F4\u7684\u503C"},
		{"EnabledText","\u542F\u7528\u90AE\u4EF6\u5927\u5C0F\u8FC7\u6EE4(&E)"},
		{"AlertLabel", "\u8B66\u62A5:"},
		{"DefaultReplacement", "\u9ED8\u8BA4"},			// default resource keyword replacement
		{"CustomisedReplacement", "\u81EA\u5B9A\u4E49"},		// customisable resource keyword replacement
		{"NotApplicable", "\u4E0D\u9002\u7528"},
		{"ActionTitle", "\u52A8\u4F5C"}
	};

	/**
	 * Hands back the static contents array itself, with no copy, so every caller shares one table.
	 */
	public Object[][] getContents()
	{
		// Any write into the returned array would change this locale's text for the rest of the
		// process.
		return contents;
	}
}
