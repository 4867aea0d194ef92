/*
 * Acts as the third wizard page and carries no logic beyond navigation. startPanel runs the base
 * start, disables the application and colors label C3 red. stopPanel runs the base stop handling
 * unless Cancel was pressed, and it always re-enables the application. Back goes to WSSysWizard_2,
 * Next goes to WSSysWizard_4, and Cancel restores the page-one backups before returning there.
 */
package com.torvelia.webshield.panels.syswizard;

import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

public class WSSysWizard_3 extends WSBasePanel implements ActionListener
{
	private WSAppInterface		m_Application = null;
	private JButton				m_BackButton = null;
	private JButton				m_NextButton = null;
	private JButton				m_CancelButton = null;
	/**
	 * Set only by Cancel, and once it is true, stopPanel skips the base stop handling for this
	 * panel object.
	 */
	private boolean				m_bCancelled = false;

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
		JLabel c3 = (JLabel)getComponent("C3");
		c3.setForeground(Color.red);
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
		if ( "Back".equalsIgnoreCase( actionEvent.getActionCommand() ) )
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_2", null );

		if ( "Next".equalsIgnoreCase( actionEvent.getActionCommand() ) )
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_4", null );

		if ( "Cancel".equalsIgnoreCase( actionEvent.getActionCommand() ) )
		{
			// The flag is set before the restore and the page switch, so when stopPanel runs it
			// skips the base stop handling instead of saving this page's data over the restored
			// backups.
			m_bCancelled = true;
			m_Application.restoreBackupDocuments();
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_1", null );
		}
	}
}
