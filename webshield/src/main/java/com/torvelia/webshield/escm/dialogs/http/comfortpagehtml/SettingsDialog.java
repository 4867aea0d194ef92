/*
 * Lets the user edit the 14 comfort page HTML messages. loadData maps each name in
 * m_ClientMsgNames to its Attr node under the edited settings and to an AlertTextBuffer, then
 * shows the display strings in a single-selection list. A double-click or the EDIT command opens
 * the alert editor for the selected row. OK stores every loaded buffer into its node's value
 * attribute before the base dialog handles the command.
 */
package com.torvelia.webshield.escm.dialogs.http.comfortpagehtml;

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
	/**
	 * This is an instance field, so it must stay declared above nodeList and textList. Field
	 * initializers run in order after super returns, and those two arrays read its length.
	 */
	private String[] m_ClientMsgNames =
	{
		"ComfortBadState",
        "ComfortDownloading",
        "ComfortDownloadingNoSize",
        "ComfortError",
        "ComfortNoDownload",
        "ComfortStoring",
        "ComfortStoringNoSize",
        "ComfortScanning",
        "ComfortWaitingJavaScript",
        "ComfortWaitingNoJavaScript",
        "ComfortStartJavaScript",
        "ComfortStartNoJavaScript",
        "ComfortFinishedJavaScript",
        "ComfortFinishedNoJavaScript"
	};

	/**
	 * An entry is null when no matching Attr exists. Nothing is printed in that case, and OK skips
	 * the entry.
	 */
	private Node nodeList[] = new Node[m_ClientMsgNames.length];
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
			m_Edit = (JButton) getComponent("Edit");
			m_List = (JList) getComponent("ClientMessages");
			if(null != m_List )
				m_List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		catch(Exception x){}

		// lets first get a list of nodes
		Node settings = getEditNode();
		for(int i = 0; i < m_ClientMsgNames.length; i++)
		{
			Node current = WSXmlUtils.selectSingleNode(settings, "Attr[@name='" + m_ClientMsgNames[i] + "']");
			nodeList[i] = current;
		}

		// lets now build the array that is the data for the list (and get AlertTextBuffers too)
		Vector<String> vecData = new Vector<String>();
		for(int i = 0; i < m_ClientMsgNames.length; i++)
		{
			// Row i of the list shows the loaded string for name i, so row 0 is ComfortBadState
			// and edits textList[0].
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
					Element current = (Element) nodeList[i];
					if(null != current)
					{
						// An inherited alert clears the value to an empty string instead of
						// storing its XML.
						if(textList[i].isInheritedAlert())
							current.setAttribute(VALUE_ATTR, "");
						else
							current.setAttribute(VALUE_ATTR, textList[i].getAlertXML());
					}
				}
			}

			// Called after the write-back loop, so the base dialog's OK handling runs on the
			// updated nodes.
			super.actionPerformed(e);
		}

        else
			super.actionPerformed(e);
	}

	private void updateUI()
	{
		int idx = m_List.getSelectedIndex();
		// Keeps Edit enabled only while a row is selected; an index of -1 means no selection.
		m_Edit.setEnabled(idx >= 0);
	}

    public void mouseClicked(MouseEvent e)
    {
		if(e.getSource() == m_List)
		{
			int idx = m_List.getSelectedIndex();
			// A double-click on a selected row opens the editor, and every click still refreshes
			// the Edit button.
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
