package com.torvelia.webshield.panels.as_update;

import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JRadioButton;

import org.w3c.dom.Element;

/**
 * This panel selects which kind of anti-spam update is scheduled.
 */
public class WSAntiSpamUpdating_1 extends WSBasePanel implements ActionListener {
	//	Internal pointers
	private		 WSAppInterface			m_Application		=	null;
	private		 WSStringResources		m_GStringTable		=	null;
	private		 Element				m_UpdateElmt		=	null;
	private		 Hashtable				m_Workspace			=	null;
	private		 Hashtable				m_ASUpdates			=	null;
	private		 JRadioButton			m_DATUpdate			=	null;
	private		 JRadioButton			m_ENGUpdate			=	null;
	private		 JRadioButton			m_EXDUpdate			=	null;
	private		 boolean				m_bValidate			=	true;

	/**
	 * This method initializes the panel
	 * @param inApp the application pointer
	 */
	public void initPanel(WSAppInterface inApp, WSUIAccess inAccess) {

		//	Initialize base class
		super.initPanel(inApp, inAccess);

		//	Load pointers
		m_Application = inApp;
		m_GStringTable = m_Application.getGlobalStrings();
		m_Workspace = m_Application.getWorkspace();
		m_ASUpdates = null;
	}

	/**
	 * This method starts the panel
	 */
	public void startPanel() {

		//	Start base class
		super.startPanel();

		//	Disable the application
		m_Application.setAppEnabled(false);

		//	Get the anti spam updates from the workspace
		m_ASUpdates = (Hashtable) m_Workspace.get("AntiSpamUpdates");

		//	Load components
		m_DATUpdate = (JRadioButton) getComponent("RULE");
		m_ENGUpdate = (JRadioButton) getComponent("ENG");
		m_EXDUpdate = (JRadioButton) getComponent("EXD");
		
		//	Load the local flag
		String strLocal = (String) m_ASUpdates.get("LOCAL");
		String strRuleUpdate = (String) m_ASUpdates.get("RULE");
		String strExtraDATUpdate = (String) m_ASUpdates.get("EXD");

		//	If the strLocal flag is disabled, don't allow the extra DAT updates option
		if ((null != strLocal) && strLocal.equals("false")) {
			m_EXDUpdate.setEnabled(false);
				
			//	If we had an extra DAT update, save it as update all DAT
			if ((null != strExtraDATUpdate) && strExtraDATUpdate.equals("true")) {
				// A saved extra DAT choice becomes a full rule update so the disabled button is
				// never shown selected.
				strRuleUpdate = "true";
				strExtraDATUpdate = "false";
			}
		}

		//	Select the radio buttons based on strRuleUpdate
		if ((null != strRuleUpdate) && strRuleUpdate.equals("true"))
			m_DATUpdate.setSelected(true);
		else if ((null != strExtraDATUpdate) && strExtraDATUpdate.equals("true"))
			m_EXDUpdate.setSelected(true);
		else m_ENGUpdate.setSelected(true);
	}
	
	/**
	 * This method validates the panel.
	 */
	public boolean validatePanel() {
		return true;
	}

	/**
	 * This method stops the panel
	 */
	public void stopPanel() {

		//	Stop base class
		super.stopPanel();

		//	Set the values in the workspace
		if (null != m_ASUpdates) {
			// Only RULE and EXD are stored. Both "false" means the engine update was chosen.
			m_ASUpdates.put("RULE", m_DATUpdate.isSelected() ? "true" : "false");
			m_ASUpdates.put("EXD", m_EXDUpdate.isSelected() ? "true" : "false");
		}
		
		//	Enable the application
		m_Application.setAppEnabled(true);
	}

	/**
	 * Handles the title button actions
	 * @param event the action event that took place
	 */
	public void actionPerformed(ActionEvent event) {
		if ("TitleButton1".equalsIgnoreCase(event.getActionCommand())) {
			m_bValidate = false;
			getApplication().setPageContents("com.torvelia.webshield.panels.as_update", "WSAntiSpamUpdating", null);
		}
		if ("TitleButton2".equalsIgnoreCase(event.getActionCommand())) {
			m_bValidate = true;
			getApplication().setPageContents("com.torvelia.webshield.panels.as_update", "WSAntiSpamUpdating_2", null);
		}
		if ("TitleButton3".equalsIgnoreCase(event.getActionCommand())) {
			m_bValidate = false;
			getApplication().setPageContents("com.torvelia.webshield.panels.as_update", "WSAntiSpamUpdatingList", null);
		}
	}
}
