package com.torvelia.webshield.escm.dialogs.http.ftp;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

/**
 * Dialog for the HttpFtpOverHttp settings, with one checkbox and three radio buttons.
 */
public class SettingsDialog extends WSBaseSettingsDialog
{
	private String[] m_CHBXFieldNames={"PassiveFTP"};
	/**
	 * The three entries share the name before the comma and differ only in the number after it.
	 * Like the checkbox, they are registered before initDialog.
	 */
	private String[] m_RADBFieldNames={"FTPListings,1","FTPListings,2","FTPListings,3"};
/**
 * Constructor for the dialog
 * @param parentFrame parent frame of this dialog
 * @param title dialog box title
 * @param stackTraceStatus current stack trace status
 * @param selectedSettings object selected from the list within the GUI manager
 */
public SettingsDialog(Frame parentFrame,String title,boolean stackTraceStatus,WSAbstractSettings selectedSettings)
{
	super(parentFrame,title,stackTraceStatus,selectedSettings);

	// This has to happen BEFORE initDialog
	setCheckboxes(m_CHBXFieldNames);
	setRadioButtons(m_RADBFieldNames);

	// After all intialisation call the super function to add all the fields to the dialog
	// This function initialises all fields from the resource strings and xml list.
	initDialog();
}
}
