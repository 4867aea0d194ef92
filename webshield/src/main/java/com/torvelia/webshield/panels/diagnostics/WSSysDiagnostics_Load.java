/*
 * Shows the server's load listing, fetched with an admin top request, in a read-only HTML pane,
 * and lets the user refresh it or save it to a text file. startPanel disables the rest of the
 * application and calls getData, which disables Refresh, Save and the footer until
 * CompleteCallback runs. CompleteCallback keeps the raw output in m_strTopOutput for saving and
 * shows it wrapped in a preformatted block; on failure the error goes to the progress indicator.
 * The title button returns to the diagnostics menu.
 */
package com.torvelia.webshield.panels.diagnostics;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSFileChooser;
import com.torvelia.webshield.common.utils.WSFileUtils;
import com.torvelia.webshield.common.utils.WSGeneralFileFilter;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.dialogs.WSCommonDialog;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.interfaces.WSDialogListenerInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WSSysDiagnostics_Load extends WSBasePanel implements WSCallbackAdminRequest, WSDialogListenerInterface
{
	private	WSAppInterface		m_Application		= null;
	private JScrollPane			m_scrollPane		= null;
	private JButton				m_Refresh			= null;
	private JButton				m_Save				= null;
	private JEditorPane			m_Top				= null;
	/**
	 * Raw text of the last successful reply; Save writes this, not the HTML in the pane.
	 */
	private String				m_strTopOutput		= null;
	private String				m_strLoad			= null;
	private WSProgressIndicator m_Progress			= null;

	public void initPanel(WSAppInterface webshield, WSUIAccess uia)
	{
		super.initPanel(webshield, uia);
		m_Application = webshield;
		m_Progress = m_Application.getProgressIndicator();

		m_Top = (JEditorPane)getComponent("TopList");
		m_scrollPane = (JScrollPane)getComponent("TopList.ScrollPane");
		m_Refresh = (JButton)getComponent("Refresh");
		m_Save = (JButton)getComponent("Save");
		m_Top.setContentType("text/html;charset=UTF-8");
		m_Top.setEditable(false);
		// Localized prefix of the default save file name.
		m_strLoad = getLocalStrings().loadString("LOAD");
	}

	public void startPanel()
	{
		m_Application.setAppEnabled(false);
		// Clears any listing from an earlier visit before the new request.
		setTopText("");
		getData();
	}

	public void stopPanel()
	{
		m_Application.setAppEnabled(true);
		m_Application.setFooterEnabled(true);
	}

	public boolean validatePanel()
	{
		return true;
	}

	private void getData()
	{
		// The controls stay disabled until CompleteCallback enables them again, so the user cannot
		// start another request while one is pending.
		m_Refresh.setEnabled(false);
		m_Save.setEnabled(false);
		m_Application.setFooterEnabled(false);

		WSAdminRequest aRequest = m_Application.getAdminRequest();

		if(null != aRequest)
		{
			aRequest.reqTop(this);
		}
	}

	public void actionPerformed(ActionEvent ev)
	{
		String sCmd = ev.getActionCommand();

		if ("REFRESH".equalsIgnoreCase(sCmd))
		{
			getData();
		}
		else if ("SAVE".equalsIgnoreCase(sCmd))
		{
			// Save does nothing until a non-empty listing has arrived.
			if(null != m_strTopOutput && m_strTopOutput.length() > 0)
			{
				WSFileChooser chooser  = new WSFileChooser();

				// Matches names ending in .txt in any letter case.
				String strFilterPatterns[] = {"\\.[tT][xX][tT]$"};
				String strDate = WSFileUtils.getFileNameFromDateTime();
				String strType = getLocalStrings().loadString("LOAD_FILES");

				WSGeneralFileFilter filterTxt = new WSGeneralFileFilter(strType, strFilterPatterns, true);

				// The default name is the LOAD string, an underscore, a date-time stamp and .txt.
				if(chooser.getFileToSave(m_strLoad + "_" + strDate + ".txt", filterTxt))
				{
					File file = chooser.getSelectedFile();
					if(null != file)
					{
						// An existing file is deleted first, so the listing replaces its contents.
						if(file.exists())
							file.delete();

						WSFileUtils.WriteStringToFile(null, file, m_strTopOutput);
					}
				}
			}
		}
		else if("TitleButton1".equalsIgnoreCase(sCmd))
		{
			getApplication().setPageContents("com.torvelia.webshield.panels.diagnostics", "WSSysDiagnostics", null);
		}
	}

	public void DimeRecordCallback(WSRequest webshieldWsRequest, WSDimeRecord webshieldDimeRecord)
	{
	}

	public void ProgressCallback(WSRequest webshieldWsRequest, int i, String str)
	{
		if(null != str)
		{
			m_Progress.setIndicatorText(str);
		}
		// Steps the indicator on every callback; the text changes only when one is given.
		m_Progress.getIndicator().stepProgress();
	}

	private void setTopText(String strLoad)
	{
		m_Top.validate();
		// Courier inside PRE keeps the listing's column alignment, and moving the caret to 0
		// scrolls the pane to the top.
		m_Top.setText("<HTML><BODY bgcolor='white'><FONT face='Courier' size='8'><PRE>" + strLoad + "</PRE></FONT></BODY></HTML>");
		m_Top.setCaretPosition(0);
	}

	public void CompleteCallback(WSRequest webshieldWsRequest)
	{
		if(null != webshieldWsRequest)
		{
			if(webshieldWsRequest.isSuccessful())
			{
				Document doc = webshieldWsRequest.m_ResDocument;

				if(null != doc)
				{
					// Takes the CDATA of the first output element anywhere in the reply; without
					// one the pane keeps its previous text.
					Element nodeCDATA = (Element)WSXmlUtils.selectSingleNode(doc, "//output");

					if(null != nodeCDATA)
					{
						m_strTopOutput = WSXmlUtils.getElementCDATA(nodeCDATA);
						setTopText(m_strTopOutput);
					}
				}
			}
			else
			{
				String strError		= m_Application.getGlobalStrings().loadString("ERROR");

				m_Progress.setIndicatorText(strError + ": " + webshieldWsRequest.m_strErrorMsg);
				m_Progress.getIndicator().showErrorIcon();
			}
			// The buttons and the footer come back after success and failure alike.
			m_Refresh.setEnabled(true);
			m_Save.setEnabled(true);
			m_Application.setFooterEnabled(true);
		}
	}

	public void event(WSCommonDialog webshieldWsCommonDialog, EventObject eventObject, String str)
	{
	}
}
