package com.torvelia.webshield.panels.syswizard;

import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSSysAppliances;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * The final page of the system setup wizard.
 * @see WSSysAppliances
 */
public class WSSysWizard_8 extends WSSysAppliances implements ActionListener
{
	private WSAppInterface m_Application = null;
	private JButton		m_BackButton = null;
	private JButton		m_NextButton = null;
	private JButton		m_CancelButton = null;
	/**
	 * Set only by the Cancel button and read by stopPanel to skip the base class stop step.
	 */
	private boolean		m_bCancelled = false;

	/**
	 * Initialize the WSSysWizard_8 panel.
	 * @param application The WS application interface.
	 * @param uiData Access to the UI interface.
	 */
	public void initPanel(WSAppInterface application, WSUIAccess uiData)
	{
		// save the application
		m_Application = application;

		// Wizard mode is set before the base class initializes, so the base setup already runs
		// with wizard mode on.
		setWizardMode();

		super.initPanel(application, uiData);
	}

	/**
	 * Start the WSSysWizard_8 panel.
	 */
	public void startPanel()
	{
		// The base class starts first; the button and label lookups below expect its components to
		// exist.
		super.startPanel();

		// turn off the main application navigation
		m_Application.setAppEnabled(false);

		// get the button controls
		m_BackButton = (JButton)getComponent("Back");
		m_NextButton = (JButton)getComponent("Next");
		m_CancelButton = (JButton)getComponent("Cancel");
		// This is the last page, so Next is shown as Finish.
		m_NextButton.setText(getLocalStrings().loadString("FINISH"));
		m_NextButton.setToolTipText(getLocalStrings().loadString("FINISH"));

		// set the label color
		JLabel label = (JLabel)getComponent("C8");
		label.setForeground(Color.red);

		// re-validate the UI
		getContainer().validate();
	}

	/**
	 * Stop the WSSysWizard_8 panel.
	 */
	public void stopPanel()
	{
		// After Cancel the documents were already restored from backup, so the base stop step is
		// skipped; navigation is re-enabled either way.
		if (!m_bCancelled)
			super.stopPanel();

		// re-activate the application navigation
		m_Application.setAppEnabled(true);
	}

	/**
	 * The actionPerformed method in this class is called when user clicks on the buttons.
	 * @see WSSysAppliances#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (("Back").equalsIgnoreCase(event.getActionCommand()))
		{
			getApplication().setPageContents("com.torvelia.webshield.panels.syswizard", "WSSysWizard_7", null);
		}
		else if (("Next").equalsIgnoreCase(event.getActionCommand()))
		{
			// return to the first wizard page
			getApplication().setPageContents("com.torvelia.webshield.panels.syswizard", "WSSysWizard_1", null);

			// if we are not initialized, then we are finished with the setup wizard
			if (!m_Application.isInitialized())
				JOptionPane.showMessageDialog(WSMainFrame.getFrame(), getLocalStrings().loadString("SETUP_COMPLETE_DESC"), getLocalStrings().loadString("SETUP_COMPLETE"), JOptionPane.INFORMATION_MESSAGE);

			// clear out the backup document data
			m_Application.clearBackupDocuments();

			getApplication().setPageContents("com.torvelia.webshield.panels.syswizard", "WSSysWizard_1", null);
		}
		else if (("Cancel").equalsIgnoreCase(event.getActionCommand()))
		{
			// Must be set before leaving the page, since stopPanel checks it when this page stops.
			m_bCancelled = true;

			// restore the documents to the previous state
			m_Application.restoreBackupDocuments();

			// return to the first wizard page
			getApplication().setPageContents("com.torvelia.webshield.panels.syswizard", "WSSysWizard_1", null);
		}
		else
			super.actionPerformed(event);
	}
}
