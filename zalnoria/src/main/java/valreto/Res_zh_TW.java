/*
 * Supplies the Traditional Chinese text for the mail size filtering settings, with the same key
 * set and key order as the other two bundles, returned through getContents to the
 * ShortcutResourceBundle base class. Keeping the keys aligned across the three files matters
 * because callers look values up by key alone.
 */
package valreto;

import lanrafen.ShortcutResourceBundle;

/** Traditional Chinese Version of Resource Bundle. **/
public class Res_zh_TW extends ShortcutResourceBundle
{
	/**
	 * Pairs are {key, translated value}, and the String[][] runtime type rejects non-string values
	 * with ArrayStoreException. The error texts write their bounds as separate fixed numbers, 2 KB
	 * and 2097152 KB, or 0 and 999, so a changed limit elsewhere is not reflected here. In
	 * WhenMessageLargerInfo and WhenAttachLargerInfo, the {0} argument is followed by KB, so it
	 * expects a bare kilobyte count: 1024 gives 1024 KB. The \n in the error values is an ordinary
	 * string escape, so each of those values holds a real newline character.
	 */
	static final Object[][] contents = new String[][] {
		{"OK", "\u78BA\u5B9A"}, 			// OK (localised)
		{"Cancel", "\u53D6\u6D88"},			// Cancel (localised)
		{"Inherit_from_the", "\u5F9E\u300C\u5168\u57DF\u8A2D\u5B9A\u300D\u7E7C\u627F\u800C\u4E0D\u4F7F\u7528\u672C\u6A5F\u526F\u672C"},
		{"these_settings", "\u9019\u4E9B\u8A2D\u5B9A"},
		{"Use_Global", "\u4F7F\u7528\u8A2D\u5B9A\u4F86\u6E90"},
		{"This_page_contains", "\u9019\u4E9B\u9078\u9805\u8207\u90F5\u4EF6\u683C\u5F0F\u6709\u95DC\u3002 \u5176\u4E2D\u5305\u62EC\u900F\u904E\u7DB2\u969B\u7DB2\u8DEF\u50B3\u9001\u7684 MIME \u90F5\u4EF6\u548C Microsoft Exchange \u90F5\u4EF6 (MS-TNEF)\u3002"},
		{"attachments", "\u9644\u4EF6"},		// term for the object of attachment
		{"There_are_more_than", "\u6709\u8D85\u904E(&M)"},
		{"They_are_bigger_than", "\u5B83\u5011\u5927\u65BC(&L)"},
		{"Error", "\u932F\u8AA4"},
		{"NumberRangeError", "\u6578\u5B57\u8D85\u51FA\u7BC4\u570D\u3002  \u5C07\u5132\u5B58\u9810\u8A2D\u503C"},
		{"Limits_the_size_and", "\u57FA\u65BC\u9644\u4EF6\u6578\u548C\u6BCF\u500B\u9644\u4EF6\u7684\u5927\u5C0F\u9032\u884C\u90F5\u4EF6\u7BE9\u9078"},
		{"UseSettings", "\u7E7C\u627F\u8A2D\u5B9A\u81EA(&I):"},
		{"Mail_Size_Filtering", "\u90F5\u4EF6\u5927\u5C0F\u7BE9\u9078"},
		{"EnableMailSize", "\u555F\u7528\u90F5\u4EF6\u5927\u5C0F\u7BE9\u9078"},
		{"MailOptions", "\u90F5\u4EF6\u9644\u4EF6\u9078\u9805:"},
		{"ErrorNumAttachments", "\u8D85\u904E\u9644\u4EF6\u7684\u6700\u5927\u6578\u76EE\u3002 \u91CD\u65B0\u8F38\u5165 0-999 \u4EFD\u9644\u4EF6\u7BC4\u570D\u5167\u7684\u6578\u503C"},
		{"ErrorSizeAttachments", "\u8D85\u904E\u6700\u5927\u7684\u9644\u4EF6\u5927\u5C0F\u3002 \u91CD\u65B0\u8F38\u5165 0 KB \u5230 2097152 KB \u7BC4\u570D\u7684\u6578\u503C"},
		{"These_settings_apply", "\u6642\u9593:"},
		{"AllTheTime", "\u96A8\u6642"},
		{"Information", "\u8CC7\u8A0A"},
		{"TimeExists", "\u5DF2\u6709\u300C\u90F5\u4EF6\u5927\u5C0F\u7BE9\u9078\u300D\u8A2D\u5B9A\u503C\u6709\u6B64\u6642\u9593\u9650\u5236"},
		{"Time", "\u6642\u9593:"},
		{"MessageSizeActionTitle","\u52D5\u4F5C"},
		{"WhenMessageLargerLabel","\u7576\u90F5\u4EF6\u5927\u65BC(&W):"},
		{"WhenAttachmentLargerLabel","\u7576\u9644\u4EF6\u5927\u65BC(&W)\uFF1A"},
		{"WhenNumAttachmentLargerLabel","\u7576\u9644\u4EF6\u6578\u76EE\u591A\u65BC(&W):"},
		{"TakeAction", "\u63A1\u53D6\u4EE5\u4E0B\u52D5\u4F5C(&T):"},				// action taken on a mail
		{"AndAlso", "\u53E6\u5916(&A):"},
		{"MegaBytes", "MB"},
		{"KiloBytes", "KB"},
		{"Bytes", "\u4F4D\u5143\u7D44"},
		{"WhenMessageLargerInfo", "\u7576\u90F5\u4EF6\u5927\u65BC {0} KB: <br>\u52D5\u4F5C:"},
		{"WhenAttachLargerInfo", "\u7576\u9644\u4EF6\u5927\u65BC {0} KB\uFF1A<br>\u52D5\u4F5C\uFF1A"},
		{"WhenNumAttachInfo", "\u7576\u6709\u591A\u65BC {0} \u500B\u9644\u4EF6\uFF1A<br>\u52D5\u4F5C\uFF1A"},
		{"MessageSizeAction","\u90F5\u4EF6\u5927\u5C0F\u52D5\u4F5C\u70BA:"},
		{"NoAction","\u95DC\u9589"},
		{"ErrorMaxSizeMessage","\u90F5\u4EF6\u5927\u5C0F\u4E0A\u9650\u7121\u6548\u3002\n\u8ACB\u91CD\u65B0\u8F38\u5165 2 KB \u5230 2097152 KB \u7BC4\u570D\u7684\u6578\u503C"},
		{"ErrorMaxSizeAttachment","\u9644\u4EF6\u5927\u5C0F\u4E0A\u9650\u7121\u6548\u3002\n\u8ACB\u91CD\u65B0\u8F38\u5165 2 KB \u5230 2097152 KB \u7BC4\u570D\u7684\u6578\u503C"},
		{"ErrorNumAttachment","\u9644\u4EF6\u6578\u76EE\u4E0A\u9650\u7121\u6548\u3002\n\u8ACB\u91CD\u65B0\u8F38\u5165 0 \u5230 999 \u7BC4\u570D\u5167\u7684\u6578\u503C"},
		{"EnabledText","\u555F\u7528\u90F5\u4EF6\u5927\u5C0F\u7BE9\u9078(&E)"},
		{"AlertLabel", "\u8B66\u793A\uFF1A"},
		{"DefaultReplacement", "\u9810\u8A2D"},			// default resource keyword replacement
		{"CustomisedReplacement", "\u81EA\u8A02"},		// customisable resource keyword replacement
		{"NotApplicable", "\u4E0D\u9069\u7528"},
		{"ActionTitle", "\u52D5\u4F5C"}
	};

	/**
	 * Returns the shared static table itself, so every call yields the same array object.
	 */
	public Object[][] getContents()
	{
		// Callers must not modify the returned array, since a write would change this locale's
		// text for every later lookup.
		return contents;
	}
}
