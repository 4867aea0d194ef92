/*
 * Lets the user edit the 48 HTTP client alert messages that are stored as Attr children of the
 * settings node. loadData looks up one XML node and one AlertTextBuffer for each message name, and
 * fills a single-selection list with the display strings. As a result, the list row,
 * m_ClientMsgNames, nodeList and textList all share one index. A double-click or the EDIT command
 * opens the alert editor on the selected buffer. Only OK writes the buffers back into the value
 * attributes, and it does so before the base dialog handles the command.
 */
package com.torvelia.webshield.escm.dialogs.http.clientmessages;

import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

import lanrafen.alerteditor.AlertTextBuffer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SettingsDialog extends WSBaseSettingsDialog implements MouseListener
{
	private static final String[] m_ClientMsgNames =
	{
		"RequestHeaderParseFail",
        "ProxyRequestNoPath",
        "RequestHeaderTooBig",
        "RequestHeaderTooManyLines",
        "RequestHeaderLineTooLong",
        "TimeoutSendingHTTPRequest",
        "ServerTerminatedConn",
        "FailSendHTTPRequest",
        "ResponseHeaderParseFail",
        "ResponseHeaderTooBig",
        "ResponseHeaderTooManyLines",
        "ResponseHeaderLineTooLong",
        "TimeoutReadingHTTPResponse",
        "FailReadHTTPResponse",
        "ErrorServingInternalURL",
        "RemoteHostNotListening",
        "RemoteHostUnreachable",
        "TimeoutConnecting",
        "FailedConnecting",
        "LoopbackConnection",
        "ResolveHostFailed",
        "NoNTLMInProxy",
        "NoNTLMNoPersist",
        "ApplianceOPTIONSForbidden",
        "FTPRETRFailed",
        "SSLInitFailed",
        "FTPSTORFailed",
        "FTPSTORSucceeded",
        "FTPLoginFailed",
        "FTPServiceUnavailable",
        "FTPResponseLineTooLong",
        "UploadAlteredSCRIPT",
        "UploadAlteredAPPLET",
        "UploadAlteredActiveX",
        "UploadAlteredUnknown",
        "ProtocolErrorInDataTransfer",
        "HTTPVerbDenied",
        "HTTPVerbNotPermitted",
        "HTTPSchemeDenied",
        "HTTPSchemeNotPermitted",
        "PortNumberForbidden",
        "ForbiddenCharsInURL",
        "URLForbidden",
        "GopherNotSupported",
        "ApplianceInternalError",
        "FailedToScan",
        "ClientNotPermitted",
        "FailedSendRequestBody"
	};

	/**
	 * Parallel to m_ClientMsgNames. An entry stays null when the XML has no matching Attr, and OK
	 * then skips that message.
	 */
	private Node nodeList[] = new Node[m_ClientMsgNames.length];
	/**
	 * Parallel to m_ClientMsgNames and filled from getAlertText in loadData. OK skips a null
	 * entry.
	 */
	private AlertTextBuffer textList[] = new AlertTextBuffer[m_ClientMsgNames.length];
	private static final String VALUE_ATTR = "value";


    private JList m_List = null;
	private JButton m_Edit = null;


	public SettingsDialog(Frame parent, String title, boolean isModal, WSAbstractSettings wsSettings)
	{
		super(parent, title, isModal, wsSettings);
		initDialog();
	}


	protected void loadData()
	{

		try
		{
			// Components are looked up by name. A failure is only printed, which leaves the field
			// null.
			m_Edit = (JButton) getComponent("Edit");
			m_List = (JList) getComponent("ClientMessages");
			if(null != m_List )
				m_List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		catch(Exception x)
		{
			System.out.println("ClientAlertMessage.loadData: exception " + x.getMessage());
		}

		// lets first get a list of nodes
		Node settings = getEditNode();
		for(int i = 0; i < m_ClientMsgNames.length; i++)
		{
			// For index 0 the query is Attr[@name='RequestHeaderParseFail'], evaluated relative to
			// the node being edited.
			Node current = WSXmlUtils.selectSingleNode(settings, "Attr[@name='" + m_ClientMsgNames[i] + "']");
			if( null == current )
				System.out.println("ClientAlertMessage.loadData: " + m_ClientMsgNames[i] + " not found in the XML");
			nodeList[i] = current;
		}

		// lets now build the array that is the data for the list (and get AlertTextBuffers too)
		Vector<String> vecData = new Vector<String>();
		for(int i = 0; i < m_ClientMsgNames.length; i++)
		{
			// Both the list data and textList are filled in name order, so list row 3 shows
			// RequestHeaderTooManyLines and edits textList[3].
			vecData.add(loadString(m_ClientMsgNames[i]));
			textList[i] = getAlertText(m_ClientMsgNames[i]);
		}
		m_List.setListData(vecData);

		// listen to what mouse is doing
		m_List.addMouseListener(this);

		loadGlobalState();
    }


    public void actionPerformed(ActionEvent e)
    {
		// EDIT does nothing when no row is selected, because getSelectedIndex then returns -1.
		if("EDIT".equals(e.getActionCommand()))
		{
			int idx = m_List.getSelectedIndex();
			if(idx >= 0)
				displayAlertEditor(textList[idx]);
		}

        else if("OK".equals(e.getActionCommand()))
        {
			// push the data back into the Settings
			for(int i = 0; i < textList.length; i++)
			{
				if(null != textList[i])
				{
					// The Attr node is treated as an Element so that setAttribute can be called on
					// it.
					Element current = (Element) nodeList[i];
					if(null != current)
					{
						// An inherited alert is stored as an empty value. Otherwise the buffer's
						// alert XML is stored.
						if(textList[i].isInheritedAlert())
							current.setAttribute(VALUE_ATTR, "");
						else
							current.setAttribute(VALUE_ATTR, textList[i].getAlertXML());
					}
				}
			}

			// Called only after every value attribute has been written, so the base dialog's OK
			// handling runs on the updated nodes.
			super.actionPerformed(e);
		}

        else
			super.actionPerformed(e);
	}

	private void updateUI()
	{
		int idx = m_List.getSelectedIndex();
		// The Edit button is enabled only while a row is selected.
		m_Edit.setEnabled(idx >= 0);
	}

    /**
     * Registered only on m_List in loadData. Every click, single or double, ends by refreshing the
     * Edit button state.
     */
    public void mouseClicked(MouseEvent e)
    {
		if(e.getSource() == m_List)
		{
			int idx = m_List.getSelectedIndex();
			// A double-click on a selected row opens the editor, the same as the EDIT command.
			if( (e.getClickCount() == 2) && (idx >=0) )
				displayAlertEditor(textList[idx]);
		}

		// update the UI
		updateUI();
    }

    /**
     * The remaining MouseListener callbacks do nothing.
     */
    public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}


    public void mousePressed(MouseEvent e) {}

    public void mouseReleased(MouseEvent e) {}

}
