/*
 * Shows and drives a settings panel for system components: applying a hotfix archive, activating
 * from an archive, starting or stopping an evaluation, and configuring or removing an ePO agent.
 * `initPanel` looks up the widgets and reads the status object. `updateUI` and `enableUI` then
 * turn that status into button text and enabled states. `actionPerformed` confirms with the user,
 * disables the UI and sends an admin request with this panel as its callback. `CompleteCallback`
 * records success, updates the ePO channel flag and, when `m_reboot_ui` is set, schedules a
 * logout. `m_reboot_ui` and `m_successful` are shared between the action handler and the
 * callbacks.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.net.WSStreamCopyWithProgress;
import com.torvelia.webshield.common.utils.WSFileChooser;
import com.torvelia.webshield.common.utils.WSGeneralFileFilter;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSSpamKillerStatus;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.interfaces.WSCallbackTasks;
import com.torvelia.webshield.validation.WSInputVerifier;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * System components panel: hotfixes, activation, evaluation and ePO agent.
 */
public class WSSysComponents extends WSBasePanel
									implements WSCallbackAdminRequest, WSCallbackTasks
{
	/**
	 * Application.
	 */
	private WSAppInterface	m_Application	= null;
	/**
	 * Global string table taken from the application in `initPanel`.
	 */
	private WSStringResources	m_GStringTable = null;
	/**
	 * Responsible for saving logs.
	 */
	private	WSStreamCopyWithProgress	m_StreamCopy	= null;
	/**
	 * Logs file.
	 */
	private	File			m_TempFile				= null;
	
	private JTextField m_EPOServer = null;
	private JTextField m_EPOPort = null;	
	private JButton m_HotFix = null;
	private JButton m_Activate = null;
	private JButton m_RemoveEPO = null;
	private JButton m_EvaluateB = null;
	private JCheckBox m_EnableEPO = null;
	private JLabel m_EvaluateL = null;
	/**
	 * Set by an action whose successful completion must end in a logout; `CompleteCallback` reads
	 * it and then always clears it.
	 */
	private boolean	m_reboot_ui = false;
	/**
	 * Reset to true at the start of each action; only `CompleteCallback` can set it false.
	 */
	private boolean	m_successful = false;
	/**
	 * Status source whose `Update()` must run before `updateUI` or `enableUI`, because both only
	 * read the cached status, day count and ePO-installed flag.
	 */
	private	WSSpamKillerStatus	m_spamkiller = new WSSpamKillerStatus();
	/**
	 * XPath of the ePO channel's enabled attribute in the application documents, written as "yes"
	 * or "no".
	 */
	private	static	final	String	EPO_CH_XPATH	= "channels://Channel[@name='epo']/@enabled";
	private	static	final	String	SPAM_EVAL_STATE	= "SpamEvaluationState";
	private	WSProgressIndicator	m_Progress	= null;
	
	public	void	initPanel(	WSAppInterface app,
								WSUIAccess	   uiAccess)
	{
		super.initPanel(app, uiAccess);
		m_Application = app;
		m_GStringTable = m_Application.getGlobalStrings();
		m_Progress = m_Application.getProgressIndicator();
		
		m_HotFix = (JButton)getComponent("HotFix");
		m_Activate = (JButton)getComponent("Activate");
		m_RemoveEPO = (JButton)getComponent("RemoveEPO");
		m_EvaluateB = (JButton)getComponent("Evaluate");
		m_EvaluateL = (JLabel)getComponent("_Evaluate");
		m_EnableEPO = (JCheckBox)getComponent("ePOAgentEnable");
		m_EPOServer = (JTextField)getComponent("ePOServer");
		m_EPOPort = (JTextField)getComponent("ePOServerPort");

		// Refreshes the status before the two calls below read it.
		m_spamkiller.Update();
		
		updateUI();
		
		enableUI(true);
	}
	
	public	void	stopPanel()
	{
		super.stopPanel();
	}
	
	public boolean validatePanel()
	{
		// ePO checks run only after the base validation passes, and only when both fields pass the
		// input verifier.
		boolean	fSuccess = super.validatePanel();
		if (fSuccess)
		{
			String	sServer = WSInputVerifier.getText(m_EPOServer);
			String	sPort = WSInputVerifier.getText(m_EPOPort);
			if (WSInputVerifier.isValid(m_EPOServer) && WSInputVerifier.isValid(m_EPOPort))
			{
				// With the agent enabled, a port that yields 0 or a blank server both fail
				// validation, for example port "abc" or server "  ".
				int	nPort = WSNumberUtils.parseInt(sPort, 0);
				if (m_EnableEPO.isSelected())
				{
					if (nPort == 0 || sServer.trim().length() == 0)
					{
						JOptionPane.showMessageDialog(
							WSMainFrame.getFrame(),
							getLocalStrings().loadString("REQUIRE_VALID_EPO_SERVER"),
							getLocalStrings().loadString("EPO_AGENT"),
							JOptionPane.ERROR_MESSAGE);
						fSuccess = false;
					}
				} else
				{
					// With the agent disabled, the channel attribute is changed only when it
					// currently reads "yes"; any other value is left as is.
					String	strVal = WSXmlUtils.getValueFromXPath(
										m_Application.getDocuments(),
										EPO_CH_XPATH);
					if ("yes".equals(strVal))
					{
						WSXmlUtils.setValueFromXPath(
										m_Application.getDocuments(),
										EPO_CH_XPATH,
										"no");
					}						
				}
			}	
		}
		return fSuccess;
	}
	
	
	private	void	enableUI(boolean fEnable)
	{
		// Evaluate is usable only for status 0 or 2, the two states `actionPerformed` acts on for
		// evaluation. Activate is blocked only for status 1.
		m_EvaluateB.setEnabled(fEnable &&
			(m_spamkiller.getStatus() == 0
				|| m_spamkiller.getStatus() == 2));
		m_Application.setFooterEnabled(fEnable);
		
		m_HotFix.setEnabled(fEnable);
		m_Activate.setEnabled(fEnable && m_spamkiller.getStatus() != 1);
		// Both ePO controls also require the agent to be installed, so passing true still leaves
		// them disabled when it is absent.
		m_RemoveEPO.setEnabled(fEnable && m_spamkiller.IsEPOInstalled());
		m_EnableEPO.setEnabled(fEnable && m_spamkiller.IsEPOInstalled());
	}
	
	private	void	updateUI()
	{
		// Status 0 shows the start texts. Status 2 shows stop texts with days left. Status 3 and
		// every other value show "DONE" with no tooltip and different label texts.
		if (m_spamkiller.getStatus() == 0)
		{
			m_EvaluateB.setText(getLocalStrings().loadString("APPLY_EVALUATION_START"));
			m_EvaluateB.setToolTipText(getLocalStrings().loadString("APPLY_EVALUATION_START_TIP"));
			m_EvaluateL.setText(getLocalStrings().loadString("APPLY_EVALUATION_START_TIP"));
		} else if (m_spamkiller.getStatus() == 2)
		{
			String	strVal;
			// Zero or negative days and one day use fixed strings; otherwise the count is
			// formatted in, so for example 5 days fills 5 into the N_DAYS pattern.
			if (m_spamkiller.getNDays() <= 0)
				strVal = getLocalStrings().loadString("APPLY_EVALUATION_STOP_TIP_0_DAY");
			else if (m_spamkiller.getNDays() == 1)
				strVal = getLocalStrings().loadString("APPLY_EVALUATION_STOP_TIP_1_DAY");
			else
				strVal = MessageFormat.format(getLocalStrings().loadString("APPLY_EVALUATION_STOP_TIP_N_DAYS"),
					new Object[] { new Integer(m_spamkiller.getNDays()) });
			m_EvaluateB.setText(getLocalStrings().loadString("APPLY_EVALUATION_STOP"));
			m_EvaluateB.setToolTipText(strVal);
			m_EvaluateL.setText(strVal);
		} else if (m_spamkiller.getStatus() == 3)
		{
			m_EvaluateB.setText(getLocalStrings().loadString("DONE"));
			m_EvaluateB.setToolTipText(null);
			m_EvaluateL.setText(getLocalStrings().loadString("APPLY_EVALUATION_DONE"));
		} else
		{
			m_EvaluateB.setText(getLocalStrings().loadString("DONE"));
			m_EvaluateB.setToolTipText(null);
			m_EvaluateL.setText(getLocalStrings().loadString("SPAM_KILLER_INSTALLED"));
		}
	}
	/**
	 * Helper function to determine whether the folder & it's files
	 * is on CD or RO partition where we are unable to store license
	 * 
	 * @param file  	The file path in question
	 * @return			Whether the folder & it's files is on CD
	 */
	public boolean isCD(File file)
	{
		// Returns false as soon as the file or its parent is writable. Otherwise the check goes
		// on, and true lets activation proceed.
		File parent = file.getParentFile();
		if (file.canWrite() || parent.canWrite())
		{
			return false;
		} else
		{
			//we know we can't write into that folder, so may be this is Unix root TREE_READ_ONLY dir ???
			File[] roots = File.listRoots();
			// On a system whose only root is "/", only the file's own children are checked.
			// `listFiles` returns null for a plain file, so a read-only plain file there returns
			// true at once. Other systems walk up the parent tree instead.
			if ((roots.length == 1) && (roots[0].compareTo(new File("/")) == 0))
			{
				//if it is, check everything just to be sure
				File[] files_there = file.listFiles();
				if (null != files_there)
				{
					for (int i = 0; i < files_there.length; i++)
					{
						if (files_there[i].canWrite())
							return false;
					}
				}
				return true;
			}
		}
		return isTreeReadOnly(parent);

	}
	
	/**
	 * Private auxiliary method to check if whole tree is writable
	 * @param path root of the tree to check for
	 * @return true if whole tree starting with path is read-only
	 */
	private boolean isTreeReadOnly(File path)
	{
		// Climbs from `path` toward the root. It returns false at the first writable directory or
		// writable direct child. It returns true on reaching a file-system root or a file with no
		// parent.
		boolean fRet = true;
		
		if (path.canWrite())
			return false;

		File[] files = path.listFiles();
		for (int i = 0; i < files.length; i++)
		{
			if (files[i].canWrite())
				return false;
		}

		if (isRoot(path))
			return true;

		File parent = path.getParentFile();
		if (null == parent)
			return true;

		fRet = isTreeReadOnly(parent);
		return fRet;
	}
		
	 /**
	  * Private auxiliary method to check if given file is a root of its file system
	  * @param check file to check
	  * @return true if yes
	  */
	 private boolean isRoot(File check)
	 {
		// Compares the path against every root from `File.listRoots()` with `File.compareTo`, so
		// the match follows the platform's path comparison rules.
		File[] roots = File.listRoots();
	 	for (int i = 0; i < roots.length; i++)
	 	{
	 		if (roots[i].compareTo(check) == 0)
	 			return true;
	 	}
	 	return false;
	}

	
	
	public void actionPerformed(ActionEvent e)
	{
		// The progress indicator is cleared and hidden before each action, so a previous message
		// or error icon does not carry over.
		m_successful = true;
		m_Progress.setIndicatorText(null);
		m_Progress.setVisible(false);
		
		WSAdminRequest adminRequest = m_Application.getAdminRequest();
		if (null != adminRequest)
		{
			String actionCommand = e.getActionCommand();
			
			//	Hotfix
			 
			if ("APPLY_HF".equalsIgnoreCase(actionCommand))
			{
				WSFileChooser fileChooser = new WSFileChooser();
				String strHf = getLocalStrings().loadString("HF_SP_FILES");
				// Both hotfix and activation accept `.tgz` or `.zip` names in any letter case.
				String[] types = {"\\.[tT][gG][zZ]$", "\\.[zZ][iI][pP]$"};
					
				if(fileChooser.getFileToLoad("", new WSGeneralFileFilter(strHf, types, true)))
				{
					File hotfixFile = fileChooser.getSelectedFile();				
					if(null != hotfixFile && hotfixFile.exists())
					{		
						// check if this HF requires and forces logoff
						m_reboot_ui = false;
						// Scans the archive for any entry ending in "/reboot_ui" and stops at the
						// first one. If `ZipFile` cannot open the file, as with a `.tgz`, the
						// `IOException` is ignored and the hotfix is sent without the logoff
						// prompt.
						try
						{
							ZipFile	zip = new ZipFile(hotfixFile);
							for (Enumeration e1 = zip.entries ();
									e1.hasMoreElements () && !m_reboot_ui;)
							{
								ZipEntry entry = (ZipEntry)(e1.nextElement());
								if (entry.getName().endsWith("/reboot_ui"))
									m_reboot_ui = true;
							}
							zip.close();
							if (m_reboot_ui)
							{
								int ret = JOptionPane.showConfirmDialog(
									getContainer(),
									m_Application.getGlobalStrings().loadString("LOGOFF_QUESTION"),
									getLocalStrings().loadString("INSTALL_TITLE"),
									JOptionPane.YES_NO_OPTION);
								
								// Declining the logoff returns before anything is disabled or
								// sent, so the UI is left enabled and the refresh at the end is
								// skipped.
								if (ret != JOptionPane.YES_OPTION)
								{
									m_reboot_ui = false;
									return;
								}
							}
						} catch (IOException ex)
						{
						}
						
						enableUI(false);
						m_Progress.setVisible(true);
						m_Progress.setIndicatorText(null);
						adminRequest.reqApplyHotfix(hotfixFile, this);
					}
				}
			}
			//	Activation.
 
			else if ("APPLY_ACTIVATION".equalsIgnoreCase(actionCommand))
			{
				WSFileChooser fileChooser = new WSFileChooser();
				String strAct = getLocalStrings().loadString("ACT_FILES");
				String[] types = {"\\.[tT][gG][zZ]$", "\\.[zZ][iI][pP]$"};
					
								
				if (fileChooser.getFileToLoad("", new WSGeneralFileFilter(strAct, types, true)))
				{
					File actFile = fileChooser.getSelectedFile();
					if(null != actFile && actFile.exists())
					{
						// Activation proceeds only when `isCD` reports the file's location as
						// read-only; otherwise an error dialog is shown.
						if (isCD(actFile))
						{
							int ret = JOptionPane.YES_OPTION;
							// With status 2 no logoff is asked, `ret` stays YES and `m_reboot_ui`
							// is not set. Any other status asks first and marks a logoff on yes.
							if (m_spamkiller.getStatus() != 2)
							{
								ret = JOptionPane.showConfirmDialog(
									getContainer(),
									m_Application.getGlobalStrings().loadString("LOGOFF_QUESTION"),
									getLocalStrings().loadString("TITLE_ACTIVATION"),
									JOptionPane.YES_NO_OPTION);
								
								if (ret == JOptionPane.YES_OPTION)
								{
									m_reboot_ui = true;
								}
							}
							
							if (ret == JOptionPane.YES_OPTION)
							{
								enableUI(false);
								m_Progress.setVisible(true);
								m_Progress.setIndicatorText(null);
								adminRequest.reqActivateSpam(actFile, this);
							}
						}
						else
						{
							JOptionPane.showMessageDialog(
								WSMainFrame.getFrame(),
								getLocalStrings().loadString("NO_ACTIVATION_CD"),
								getLocalStrings().loadString("TITLE_ACTIVATION"),
								JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}
			//	Evaluation.
			else if ("APPLY_EVALUATION".equalsIgnoreCase(actionCommand))
			{
				// Status 0 runs the start-evaluation command and status 2 runs the uninstall
				// command, both after a logoff prompt. Any other status does nothing here.
				if (m_spamkiller.getStatus() == 0)
				{
					if (JOptionPane.showConfirmDialog(getContainer(),
							m_Application.getGlobalStrings().loadString("LOGOFF_QUESTION"),
							getLocalStrings().loadString("APPLY_EVALUATION_START"),
							JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
					{					
						m_reboot_ui = true;
						enableUI(false);
						adminRequest.reqRunCmd("ws_spamkiller_start_evaluation", this);
					}
				} else if (m_spamkiller.getStatus() == 2)
				{
					if (JOptionPane.showConfirmDialog(getContainer(),
							m_Application.getGlobalStrings().loadString("LOGOFF_QUESTION"),
							getLocalStrings().loadString("APPLY_EVALUATION_STOP"),
							JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
					{					
						m_reboot_ui = true;
						enableUI(false);
						adminRequest.reqRunCmd("ws_spamkiller_uninstall", this);
					}
				} 
			} else if ("REMOVE_EPO_AGENT".equalsIgnoreCase(actionCommand))
			{
				if (
					JOptionPane.showConfirmDialog(
						WSMainFrame.getFrame(),
						getLocalStrings().loadString("REMOVE_EPO_AGENT_TIP"),
						UIManager.getString("OptionPane.titleText"),
						JOptionPane.YES_NO_OPTION
						) == JOptionPane.YES_OPTION)
				{
					// The footer and progress indicator are handled directly here rather than
					// through `enableUI(false)`. `CompleteCallback` recognises this command by its
					// hint and writes "no" to the ePO channel.
					m_Application.setFooterEnabled(false);
					m_Progress.setIndicatorText(null);
					m_Progress.getIndicator().setVisible(true);
					adminRequest.reqRunCmd("ws_uninstall_epo_agent", this);
				}
			}
			// This refresh runs right after the request call returns, for every action and whether
			// or not any request was sent. The error icon appears only if `CompleteCallback`
			// already set `m_successful` to false.
			m_spamkiller.Update();
			if (!m_successful)
			{
				m_Progress.getIndicator().showErrorIcon();
			}
			updateUI();
			enableUI(true);

		}
	}

	public void DimeRecordCallback(WSRequest pReq, WSDimeRecord  pDimeRec) 
	{ 
		System.out.println("WSSysComponents.DimeRecordCallback "+pDimeRec.getId()+" len "+pDimeRec.getRecordPayloadLength()); 
		try
		{
			// Writes the record payload to a new temp file named LOGS….ZIP. The copy reports to
			// this panel through the task callbacks, and any exception is only printed.
			m_TempFile = File.createTempFile("LOGS", ".ZIP");
			FileOutputStream destFile = new FileOutputStream (m_TempFile);
			if (null != destFile)
			{	
				m_StreamCopy = new WSStreamCopyWithProgress(
									getContainer(),
									"Saving system log files...",
									pDimeRec.getRecordPayloadLength(), 
									pDimeRec.getRecordPayload(),
									destFile);
				m_StreamCopy.Copy(true, this);
			}
		}
		catch (Exception ex) 
		{
			System.out.println("WSSysComponents.DimeRecordCallback exception "+ex.getMessage());
		}
	}

	public void ProgressCallback(WSRequest pReq, int nProgress, String strHint) 
	{ 
		// Requests that are null are ignored. `nProgress` is not used; each call advances the
		// indicator by one step and replaces its text only when a hint is given.
		if (null != pReq)
		{
			if (null != strHint)
			{
				m_Progress.setIndicatorText(strHint);
			}
			m_Progress.getIndicator().stepProgress();
		}
	}

	public void CompleteCallback(WSRequest pReq) 
	{ 
		if (null != pReq)
		{
			// On success the indicator is hidden and a requested logout is scheduled with
			// `invokeLater`, so it runs after the current event finishes. On failure the error
			// text and icon are shown.
			m_successful = pReq.isSuccessful();
			if (m_successful)
			{
				if(pReq.m_strCmdHint != null && pReq.m_strCmdHint.equals("ws_uninstall_epo_agent"))
				{
					WSXmlUtils.setValueFromXPath(
									m_Application.getDocuments(),
									EPO_CH_XPATH,
									"no");
					
				}
				m_Progress.setVisible(false);
				
				if (m_reboot_ui)
				{
					javax.swing.SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							m_Application.performLogout(false, false);
						}
					});
				}
			} else
			{
				String	strMessage = m_Application.getGlobalStrings()
										.loadString("ERROR")+": "
										+pReq.m_strErrorMsg;
				m_Progress.setVisible(true);										
				m_Progress.setIndicatorText(strMessage);
				m_Progress.getIndicator().showErrorIcon();
				
			}
		}
		// Cleared on every completion, including a null request, so a later action does not
		// inherit a pending logout.
		m_reboot_ui = false;
					
	};

	public void TaskCompleteCallback() 
	{ 
	}

	public void TaskCanceledCallback() 
	{ 
	}
}
