package com.torvelia.webshield.escm.dialogs.http.details;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

/**
 * Dialog for the HttpProtocolDetails settings. It registers checkboxes, text fields and a single
 * list before the dialog is built.
 */
public class SettingsDialog extends WSBaseSettingsDialog
{
	// List of all TXF, CHBX and LIST names that need to be mapped onto settings variables
	private String[] m_CHBXFieldNames={"DisplayNTLMFailurePages","DowngradeRequests","DowngradeRedirections","OPTIONStoAppliancePermitted","ProcessTRACERequests","ProcessTRACERequestsTransparent","ProcessOPTIONSRequestsTransparent","SendBrokenPostRequests"};
	private String[] m_TXFFieldNames={"InternalURLIPAddress","InternalURLPortNumber","PersistentJobLimit"};
	private String[] m_LISTFieldNames={"AuthorizationWithoutPersistence"};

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
	setTextFields(m_TXFFieldNames);
	setLists(m_LISTFieldNames);

	// Like the field lists, the panel numbers are set before initDialog, so they are in place when
	// the dialog is built.
	setAdvancedPanel(2);
	setSpecialAdvancedPanel(3);

	// Init the dialog
	initDialog();
}
}
