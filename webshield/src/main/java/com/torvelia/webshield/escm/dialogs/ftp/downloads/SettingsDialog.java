/*
 * Dialog for the FtpDownloads page. It registers five checkbox names and five text-field names,
 * calls initDialog, and then fetches the comfort and trickle checkboxes so that itemStateChanged
 * can keep at most one of them selected.
 */
package com.torvelia.webshield.escm.dialogs.ftp.downloads;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class SettingsDialog extends WSBaseSettingsDialog implements ItemListener
{
	public SettingsDialog(Frame parent, String name, boolean modal, WSAbstractSettings webSettings)
	{
		super(parent, name, modal, webSettings);

		setCheckboxes(m_CHBXFieldNames);
		setTextFields(m_TXFFieldNames);

		initDialog();

		// Both names appear in m_CHBXFieldNames. The casts throw ClassCastException if a name
		// resolves to something other than a JCheckBox.
		m_EnableDS = (JCheckBox)getComponent("AllowDownloadComfort");
		m_EnableDT = (JCheckBox)getComponent("TrickleDownloadEnabled");
	}

//	-------------------------- ItemListener ------------------------------------

	// comfort and trickle downloads exclude each other
	public void itemStateChanged(ItemEvent event)
	{
		// Both fields stay null until the constructor's last two lines, so any event handled
		// before then changes nothing.
		if((null != m_EnableDS) && (null != m_EnableDT))
		{
			// Example: trickle is on and the user ticks comfort. The source is comfort and both
			// boxes are selected, so trickle is cleared. The box just changed always wins.
			if(event.getSource() == m_EnableDS)
			{
				if(m_EnableDS.isSelected() && m_EnableDT.isSelected())
					m_EnableDT.setSelected(false);
			}
			else if(event.getSource()  == m_EnableDT)
			{
				// If a cleared box's own event comes back here, only one box is still selected, so
				// nothing more changes.
				if(m_EnableDS.isSelected() && m_EnableDT.isSelected())
					m_EnableDS.setSelected(false);

			}
		}
	}

// array of component names
	private JCheckBox m_EnableDS = null;
	private JCheckBox m_EnableDT = null;
	private String[] m_CHBXFieldNames =
	{ 
        "AllowDownloads",
		"ScanDownloads",
		"AllowDownloadComfort",
		"TrickleDownloadEnabled",
		"Block8BitAsciiDownloads"
	};

	private String[] m_TXFFieldNames = 
	{
		"ComfortDownloadRate",
		"TrickleDownloadDelay",
		"TrickleDownloadRepeat",
		"TrickleDownloadBytes",
		"TrickleDownloadMax"
	};

}
