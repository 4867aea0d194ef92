/*
 * Reuses the inherited load-sharing panel as the seventh wizard page and adds the wizard's
 * navigation. startPanel runs the inherited start, then disables the application and colors label
 * C7 red. stopPanel runs the inherited stop handling unless Cancel was pressed, and it always
 * re-enables the application. Back goes to WSSysWizard_6, Next goes to WSSysWizard_8, and Cancel
 * restores the page-one backups and returns there.
 */
package com.torvelia.webshield.panels.syswizard;

import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSSysLoadSharing;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

public class WSSysWizard_7 extends WSSysLoadSharing implements ActionListener
{
	private WSAppInterface	m_Application = null;
	private JButton			m_BackButton = null;
	private JButton			m_NextButton = null;
	private JButton			m_CancelButton = null;
	private boolean			m_bCancelled = false;

	public void initPanel(	WSAppInterface application,
							WSUIAccess accessorTable )
	{
		m_Application = application;
		super.initPanel( application, accessorTable );
	}

	public void startPanel()
	{
		super.startPanel();

		// Disable the application while this page is active.
		m_Application.setAppEnabled( false );

		m_BackButton = (JButton)getComponent("Back");
		m_NextButton = (JButton)getComponent("Next");
		m_CancelButton = (JButton)getComponent("Cancel");
		JLabel c7 = (JLabel)getComponent("C7");
		c7.setForeground(Color.red);
	}

	public void stopPanel()
	{
		// In case we pressed cancel button, all our parameters will be restored
		// to the backup.
		if ( !m_bCancelled )
		{
			super.stopPanel();
		}

		// Whatever happens, re-enable the application.
		m_Application.setAppEnabled( true );
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		// The checks are chained with else, so only one branch runs. Any command other than Back,
		// Next or Cancel is passed on to the inherited actionPerformed.
		if ( "Back".equalsIgnoreCase( actionEvent.getActionCommand() ) )
		{
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_6", null );
		}
		else
		if ( "Next".equalsIgnoreCase( actionEvent.getActionCommand() ) )
		{
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_8", null );
		}
		else
		if ( "Cancel".equalsIgnoreCase( actionEvent.getActionCommand() ) )
		{
			// The inherited handler never receives Cancel, and this flag keeps stopPanel from
			// running the inherited stop handling over the restored backups.
			m_bCancelled = true;
			m_Application.restoreBackupDocuments();
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_1", null );
		}
		else
			super.actionPerformed(actionEvent);
	}
}
