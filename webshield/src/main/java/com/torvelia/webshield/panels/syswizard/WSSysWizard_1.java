/*
 * Presents the first page of a setup wizard whose pages switch through
 * getApplication().setPageContents. initPanel backs up every application document before the base
 * initialization runs, and the Cancel action on later pages restores that backup. startPanel
 * disables Back and Cancel, and Next moves to WSSysWizard_2.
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

public class WSSysWizard_1 extends WSBasePanel implements ActionListener
{
	private WSAppInterface	m_Application = null;
	private JButton			m_BackButton = null;
	private JButton			m_NextButton = null;
	private JButton			m_CancelButton = null;
	/**
	 * Stays false until Next is pressed, so any other way of leaving this page skips the base stop
	 * handling.
	 */
	private boolean			m_bNext = false;

	public void initPanel(	WSAppInterface application,
							WSUIAccess accessorTable )
	{
		m_Application = application;
		// The backup is taken before super.initPanel, so it holds the documents as they were
		// before this page touched anything.
		m_Application.backupAllDocuments();
		super.initPanel( application, accessorTable );
	}

	public void startPanel()
	{
		super.startPanel();

		m_BackButton = (JButton)getComponent("Back");
		m_NextButton = (JButton)getComponent("Next");
		m_CancelButton = (JButton)getComponent("Cancel");
		JLabel c1 = (JLabel)getComponent("C1");
		c1.setForeground(Color.red);
		// Both buttons stay disabled on this page, and actionPerformed reacts only to Next.
		m_BackButton.setEnabled(false);
		m_CancelButton.setEnabled(false);
	}

	public void stopPanel()
	{
		// Only run the base stop handling once Next was clicked.
		if ( m_bNext )
			super.stopPanel();
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		if ( "Next".equalsIgnoreCase( actionEvent.getActionCommand() ) )
		{
			m_bNext = true;
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_2", null );
		}
	}
}
