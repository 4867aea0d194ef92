/*
 * Maps two machine settings onto a three-choice operational-mode combo box and writes the choice
 * back when the page is left. startPanel disables the application, reads Transparent and
 * TransparentBridge from the machine settings and preselects index 0, 1 or 2. Unless Cancel was
 * pressed, stopPanel runs the base stop handling and then sets both machine flags and the
 * Transparent flag of smtp, http, ftp and pop3 from the selected index. Cancel restores the
 * page-one backups and returns there.
 */
package com.torvelia.webshield.panels.syswizard;

import com.torvelia.webshield.components.WSCellComboBox;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

public class WSSysWizard_2 extends WSBasePanel implements ActionListener
{
	private WSAppInterface		m_Application = null;
	private JButton				m_BackButton = null;
	private JButton				m_NextButton = null;
	private JButton				m_CancelButton = null;
	/**
	 * Null when a setting or the OperationalMode component is missing, and stopPanel then writes
	 * no mode flags.
	 */
	private WSCellComboBox		m_OpMode = null;
	/**
	 * Flag text used in the settings: a value equal to "1" counts as set, and anything else, such
	 * as "0" or an empty string, counts as clear.
	 */
	private final String		m_strTRUE = "1";
	private final String		m_strFALSE = "0";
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
		JLabel c2 = (JLabel)getComponent("C2");
		c2.setForeground(Color.red);
		String strTransValue = getSettingsValue( "machine", "transparent", "Transparent" );
		String strBridgeValue = getSettingsValue( "machine", "transparent", "TransparentBridge" );
		// If either setting is absent, this method leaves the combo box untouched.
		if ( ( null != strTransValue ) && ( null != strBridgeValue ) )
		{
			Component comp = getComponent("OperationalMode");
			if ( ( null != comp ) && ( comp instanceof WSCellComboBox ) )
			{
				m_OpMode = (WSCellComboBox)comp;
				// Transparent not "1" gives index 0, Transparent "1" with TransparentBridge not
				// "1" gives 1, and both "1" give 2. For example, Transparent="1" and
				// TransparentBridge="0" select index 1.
				if ( strTransValue.equalsIgnoreCase( m_strTRUE ) )
				{
					if ( strBridgeValue.equalsIgnoreCase( m_strTRUE ) )
						m_OpMode.setSelectedIndex(2);
					else
						m_OpMode.setSelectedIndex(1);
				}
				else
				{
					m_OpMode.setSelectedIndex(0);
				}
			}
		}
	}

	public void stopPanel()
	{
		// In case we pressed cancel button, all our parameters will be restored
		// to the backup.
		if ( !m_bCancelled )
		{
			super.stopPanel();

			if ( null != m_OpMode )
			{
				// Index 0 clears all six flags, index 1 sets every flag except TransparentBridge,
				// and index 2 sets all six. Any other index writes nothing.
				switch( m_OpMode.getSelectedIndex() )
				{
					case 0:
						{
							setSettingsValue( "machine", "transparent", "Transparent", m_strFALSE );
							setSettingsValue( "machine", "transparent", "TransparentBridge", m_strFALSE );
							setSettingsValue( "smtp", "network", "Transparent", m_strFALSE );
							setSettingsValue( "http", "network", "Transparent", m_strFALSE );
							setSettingsValue( "ftp", "network", "Transparent", m_strFALSE );
							setSettingsValue( "pop3", "network", "Transparent", m_strFALSE );
						}
						break;

					case 1:
						{
							setSettingsValue( "machine", "transparent", "Transparent", m_strTRUE );
							setSettingsValue( "machine", "transparent", "TransparentBridge", m_strFALSE );
							setSettingsValue( "smtp", "network", "Transparent", m_strTRUE );
							setSettingsValue( "http", "network", "Transparent", m_strTRUE );
							setSettingsValue( "ftp", "network", "Transparent", m_strTRUE );
							setSettingsValue( "pop3", "network", "Transparent", m_strTRUE );
						}
						break;

					case 2:
						{
							setSettingsValue( "machine", "transparent", "Transparent", m_strTRUE );
							setSettingsValue( "machine", "transparent", "TransparentBridge", m_strTRUE );
							setSettingsValue( "smtp", "network", "Transparent", m_strTRUE );
							setSettingsValue( "http", "network", "Transparent", m_strTRUE );
							setSettingsValue( "ftp", "network", "Transparent", m_strTRUE );
							setSettingsValue( "pop3", "network", "Transparent", m_strTRUE );
						}
						break;
				}
			}
		}

		// Whatever happens, re-enable the application.
		m_Application.setAppEnabled( true );
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		if ( "Back".equalsIgnoreCase( actionEvent.getActionCommand() ) )
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_1", null );

		if ( "Next".equalsIgnoreCase( actionEvent.getActionCommand() ) )
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_3", null );

		if ( "Cancel".equalsIgnoreCase( actionEvent.getActionCommand() ) )
		{
			// The flag makes stopPanel skip both the base stop handling and the mode writes, so
			// nothing from this page is written over the restored backups.
			m_bCancelled = true;
			m_Application.restoreBackupDocuments();
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_1", null );
		}
	}
}
