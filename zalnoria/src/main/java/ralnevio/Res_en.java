/*
 * Supplies English texts for the same message keys, found by ResourceBundle.getBundle through the
 * _en suffix for English locales.
 */
package ralnevio;

import java.util.ListResourceBundle;

public class Res_en extends ListResourceBundle
{
	/**
	 * Key first, text second; the \r\n and \n inside messages stay as written.
	 */
	static final Object[][] contents = new String[][]
	{
		{ "Information", "Information" },
		{ "CantDrop", "Cannot drop into here" },
		{ "Cut", "Cut" },
		{ "Copy", "Copy" },
		{ "Paste", "Paste" },
		{ "LicenseExpired", "You have more policies than your licence permits.\r\nYou will not be able to add additional policies." },
		{ "DiskWriteError", "The policy and rule settings have not been saved\n due to a disk write problem. Check available disk space." },
		{ "ForID", "For identity:" },
		{ "%ATTACHMENTNAME%",  "Attachment name" },
		{ "%FILTERCONTEXT%",  "Filter context" },
		{ "%FILTERNAME%",  "Filter name" },
		{ "%REASON%",  "Reason filter triggered" },
		{ "%DETECTIONS%",  "Detections made" },
		{ "%CORRUPTIONTYPE%",  "Corruption type" },
		{ "%SPAMREPORT%",  "Spam report" },
	};

	/**
	 * Gives ListResourceBundle the pairs it indexes for later getString calls.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
