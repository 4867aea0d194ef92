package com.torvelia.webshield.escm.dialogs.http.downloadstatus;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
* GUI interface to the HttpComfort settings.
*
*/
public class SettingsDialog extends WSBaseSettingsDialog implements ItemListener
{

	private JCheckBox m_EnableDS=null;
	private JCheckBox m_EnableDT=null;
	private String[] m_CHBXFieldNames={"ComfortState","ComfortTransparentState","ComfortUnrefered","ComfortTimestampWhileScanning","ComfortJavaScriptEnabled","TrickleEnabled"};
	private String[] m_TXFFieldNames={"ComfortBias","ComfortInterval","TrickleDelay","TrickleInterval","TrickleBytes","TrickleMaxPercent","KeepaliveInterval"};
	private String[] m_LISTFieldNames={"ComfortBrowsers","ComfortFileTypes","ComfortBannedContentType"};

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

	// After all intialisation call the super function to add all the fields to the dialog
	initDialog();

	// Looked up only after initDialog, since the components exist only once it has run. Both names
	// also appear in m_CHBXFieldNames.
	m_EnableDS=(JCheckBox)getComponent("ComfortState"); // The enable download status check
	m_EnableDT=(JCheckBox)getComponent("TrickleEnabled"); // The enable download trickle check
	
}

/**
 * Listener keeping download status and download trickle from both being selected
 * @param ie item event from one of the check boxes
 */
public void itemStateChanged(ItemEvent ie)
{

	// An event that arrives before both boxes are assigned, or after a lookup returned null, is
	// ignored.
	if(null==m_EnableDS||null==m_EnableDT) return;

	// Whichever box was just checked wins and the other is cleared; unchecking a box changes
	// nothing. Clearing the other box fires one more event, which finds at most one box selected
	// and stops there.
	if(ie.getSource()==m_EnableDS)
	{
		if(m_EnableDS.isSelected())
		{
			if(m_EnableDT.isSelected())
			{
				m_EnableDT.setSelected(false);
			}
		}
	}
	else if(ie.getSource()==m_EnableDT)
	{
		if(m_EnableDS.isSelected())
		{
			if(m_EnableDT.isSelected())
			{
				m_EnableDS.setSelected(false);
			}
		}
	}

} // END OF itemStateChanged

} // END OF SettingsDialog
