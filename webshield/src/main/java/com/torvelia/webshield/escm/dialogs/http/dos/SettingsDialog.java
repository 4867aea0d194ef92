package com.torvelia.webshield.escm.dialogs.http.dos;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

/**
 * Dialog for the HttpDenialOfService settings. Only text fields are registered; there are no
 * checkboxes, lists or radio buttons.
 */
public class SettingsDialog extends WSBaseSettingsDialog
{
	// List of all TXF names that need to be mapped onto settings variables
	private String[] m_TXFFieldNames={"MaxHTTPHeaderSize","MaxHTTPHeaderLines"};

/**
 * Constructor for the dialog
 * @param parentFrame parent frame of this dialog
 * @param title dialog box title
 * @param stackTraceStatus current stack trace status
 * @param selectedSettings object selected from the list within the GUI manager
 */
public SettingsDialog(Frame parentFrame,String title,boolean stackTraceStatus,WSAbstractSettings selectedSettings)
{
	// The field names are registered after this call and before initDialog, which builds the
	// fields from them.
	super(parentFrame,title,stackTraceStatus,selectedSettings);

	// This has to happen BEFORE initDialog
	setTextFields(m_TXFFieldNames);

	// After all intialisation call the super function to add all the fields to the dialog
	// This function initialises all fields from the resource strings and xml list.
	initDialog();
}
}
