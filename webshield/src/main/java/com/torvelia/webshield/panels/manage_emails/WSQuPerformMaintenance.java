/*
 * Runs quarantine maintenance on the server the first time the panel starts, and fills a sortable
 * table with the result for each mailbox. startPanel reads the retention days and the
 * empty-mailbox cleanup flag from the "system" document. It then sends the request with this panel
 * as callback and keeps the request ID, so the stop button or stopPanel can kill the job through
 * cancelJob. CompleteCallback turns each returned user element into a table row and restores the
 * UI. m_ReqID, the two completion flags and the progress indicator are shared by these paths; a
 * positive m_ReqID means a job is still running.
 */
package com.torvelia.webshield.panels.manage_emails;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSDefaultSortTableModel;
import com.torvelia.webshield.components.WSJButton;
import com.torvelia.webshield.components.WSJSortTable;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.ui.WSUIBuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.table.TableColumnModel;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 *
 * Panel to perform quarantine maintenance and show the result.
 *
 */

public class WSQuPerformMaintenance extends WSBasePanel implements ActionListener, WSCallbackAdminRequest
{
	private WSAppInterface		m_Application = null;
	private WSJButton			m_Stop = null;
	private WSProgressIndicator m_Progress = null;
	private JLabel				m_Header = null;

	// request ID.
	private long m_ReqID = -1;

	// table data.
	private WSDefaultSortTableModel m_Model = new WSDefaultSortTableModel(0, COL_N);
	private WSJSortTable m_Table = null;

	// request status flags.
	private boolean m_completed = false;
	/**
	 * Set true together with m_completed only by CompleteCallback; the finally block in startPanel
	 * treats completed-but-not-succeeded as the error case.
	 */
	private boolean m_succeeded = false;
	/**
	 * Cleared at the end of the first startPanel whether or not the request could be sent, so
	 * reopening the panel never repeats the maintenance.
	 */
	private boolean m_firstTime = true;

	// mailbox status.
	private static final int MB_STATUS_KEPT		= 1;
	/**
	 * Codes in each user's status attribute; CompleteCallback maps 1 and 2 to their own action
	 * values and any other value to A_KEEP.
	 */
	private static final int MB_STATUS_DELETED	= 2;

	// columns indexes.
	private static final int COL_STATUS			= 0;
	private static final int COL_NAME			= 1;
	private static final int COL_TOTALMSGS		= 2;
	private static final int COL_TOTALBYTES		= 3;
	private static final int COL_DELMSGS		= 4;
	private static final int COL_DELBYTES		= 5;
	private static final int COL_REMMSGS		= 6;
	private static final int COL_REMBYTES		= 7;
	private static final int COL_N				= 8;

	/**
	 * Reply attribute read for each column, indexed by the COL_ constants, so reordering this
	 * array changes what each column shows.
	 */
	private static final String ATT_NAME[]		= { "status",
													"name",
													"total-msgs",
													"total-bytes",
													"total-del",
													"total-del-bytes",
													"remains",
													"remains-bytes"
												   };

	/**
	 * Marks the byte-count columns: setupTable gives them WSESizeRenderer and CompleteCallback
	 * stores them as Long, while the other columns keep the attribute string.
	 */
	private static final boolean ATT_SIZE[]		= { false,
													false,
													false,
													true,
													false,
													true,
													false,
													true
												   };

	/**
	 * WSPanel interface implementation : initPanel().
	 *
	 */
	public void initPanel(WSAppInterface a_Application, WSUIAccess a_Access)
	{
		super.initPanel(a_Application, a_Access);
		m_Application = a_Application;

		// modules.
		m_Progress = m_Application.getProgressIndicator();

		m_Stop = (WSJButton)getComponent("TitleButton1");
		m_Header = (JLabel)getComponent("HeaderText");
		m_Table = (WSJSortTable)getComponent("MailboxList");

		setupTable();
	}

	/**
	 *  Internal : setup table.
	 *
	 */
	private void setupTable()
	{
		WSUIBuilder l_UIBuilder = getUIBuilder();
		if (null != l_UIBuilder)
			l_UIBuilder.setupTable("MailboxList", m_Model);

		TableColumnModel l_CModel = m_Table.getColumnModel();

		for (int i = 0; i < COL_N; ++i)
		{
			if (ATT_SIZE[i])
				l_CModel.getColumn(i).setCellRenderer(new WSESizeRenderer());
		}

		// The status column holds the action values set in CompleteCallback, so it gets the action
		// renderer.
		l_CModel.getColumn(COL_STATUS).setCellRenderer(new WSEActionRenderer());
	}

	/**
	 * WSPanel interface implementation : startPanel().
	 *
	 */
	public void startPanel()
	{
		super.startPanel();
		EnableUI(true);

		// start maintenance only the first time this panel is opened.
		if (m_firstTime == true)
		{
			// default params.
			int l_RetentionDays = 14;
			// Defaults used when a setting is absent: 14 days retention, with empty mailboxes
			// cleaned up.
			boolean l_Cleanup = true;

			// get settings from config file.
			Attr l_Attr = (Attr)WSXmlUtils.selectSingleNode(((Document)m_Application.getDocuments().get("system")).getDocumentElement(),"//Settings[@name='quarantine-settings']/Attr[@name='MaximumAge']/@value");
			if (null != l_Attr)
				l_RetentionDays = WSNumberUtils.parseInt(l_Attr.getValue(), l_RetentionDays);
			l_Attr = (Attr)WSXmlUtils.selectSingleNode(((Document)m_Application.getDocuments().get("system")).getDocumentElement(),"//Settings[@name='quarantine-settings']/Attr[@name='DeleteEmptyMailBoxes']/@value");
			if (null != l_Attr)
				l_Cleanup = WSNumberUtils.parseBoolean(l_Attr.getValue());

			try
			{
				try
				{
					WSMainFrame.setWaitCursor();
					// m_ReqID is still -1 here, so this turns off the stop button along with the
					// table until a request ID exists.
					EnableUI(false);

					m_Progress.setIndicatorText(getLocalStrings().loadString("STARTING_QU_MAINTENANCE"));
					m_Progress.setVisible(true);
					m_Application.setFooterEnabled(false);

					m_Header.setText(getLocalStrings().loadString("HEADER_TITLE"));
					m_completed = false;
					m_succeeded = false;

					WSAdminRequest l_Request = m_Application.getAdminRequest();
					if (null != l_Request)
					{
						WSRequest l_ProcReq = l_Request.reqQuarantineMaintenance(l_RetentionDays, l_Cleanup, this);
						// m_completed is already true here only if CompleteCallback ran before
						// reqQuarantineMaintenance returned; the job is then over, so no ID is
						// kept.
						if ((null != l_ProcReq) && (m_completed == false))
						{
							m_ReqID = l_ProcReq.m_lID;
							// Called again now that m_ReqID is positive, which turns the stop
							// button on while the table stays disabled.
							EnableUI(false);
						}
					}
				}
				catch(Exception e)
				{
					// Marks the run finished without success, so the finally block restores the UI
					// and shows the error header; the exception then reaches the outer catch.
					m_completed = true;

					throw e;
				}
				finally
				{
					// Skipped after a normal start, where m_completed is still false, and after
					// CompleteCallback, where m_succeeded is true.
					if ((m_completed == true) && (m_succeeded == false))
					{
						m_Header.setText(getLocalStrings().loadString("HEADER_TITLE_ERR"));
						m_ReqID = -1;
						m_Progress.setVisible(false);
						m_Application.setFooterEnabled(true);
						EnableUI(true);
						WSMainFrame.setNormalCursor();
					}
				}
			}
			catch (Exception ex)
			{
				System.out.println("Request error : " + ex);
			}

			m_firstTime = false;
		}
	}

	/**
	 * WSPanel interface implementation : stopPanel().
	 *
	 */
	public void stopPanel()
	{
		cancelJob();
	}

	/**
	 * UI controls.
	 *
	 */
	private void EnableUI(boolean a_State)
	{
		// Enabled only while a job ID is held and the rest of the panel is disabled, that is,
		// while maintenance runs.
		m_Stop.setEnabled((m_ReqID > 0) && !a_State);
		m_Table.setEnabled(a_State);
	}

	/**
	 * ActionListener interface implementation : actionPerformed().
	 *
	 */
	public void actionPerformed(ActionEvent event)
	{
		// cancel button.
		if ("TitleButton1".equalsIgnoreCase(event.getActionCommand()))
			cancelJob();
	}

	/**
	 * WSCallbackAdminRequest interface implementation : DimeRecordCallback().
	 *
	 */
	public void DimeRecordCallback(WSRequest a_Request, WSDimeRecord a_Record)
	{
	}

	/**
	 * WSCallbackAdminRequest interface implementation : ProgressCallback().
	 *
	 */
	public void ProgressCallback(WSRequest a_Request, int a_Done, String a_Msg)
	{
		m_Progress.setIndicatorText(a_Msg);
	}

	/**
	 * WSCallbackAdminRequest interface implementation : CompleteCallback().
	 *
	 */
	public void CompleteCallback(WSRequest a_Request)
	{
		Document l_Response = null;
		Element l_MboxList = null;

		// Setting the flags first tells startPanel not to store the request ID if this runs before
		// the request call returns.
		m_completed = true;
		m_succeeded = true;

		// reply received: process completed.
		l_Response = m_Application.getAdminRequest().getResponseDocument(a_Request);

		// get user list.
		l_MboxList = (Element) WSXmlUtils.selectSingleNode(l_Response.getDocumentElement(), "/reply/command/output[@name='users']");
		NodeIterator i = WSXmlUtils.selectMultiNode(l_MboxList, "user");
		while (true)
		{
			Node l_Mbox = i.nextNode();
			if (null == l_Mbox)
				break;

			// add user to list.
			Object l_User[] = new Object[COL_N];
			for (int l_Col = 0; l_Col < COL_N; ++l_Col)
			{
				if (COL_STATUS == l_Col)
				{
					// 0 is passed as the default for a missing status and falls to A_KEEP. For
					// example, status "2" gives A_DEL and status "1" gives A_FWD.
					int l_Status = WSNumberUtils.parseInt(((Element)l_Mbox).getAttribute(ATT_NAME[l_Col]), 0);
					switch(l_Status)
					{
						case MB_STATUS_KEPT:
							l_User[l_Col] = WSEmail.A_FWD;
							break;

						case MB_STATUS_DELETED:
							l_User[l_Col] = WSEmail.A_DEL;
							break;

						default:
							l_User[l_Col] = WSEmail.A_KEEP;
							break;
					}
				}
				else
				{
					// Size columns become Long so the renderer and sorting work on numbers; 0 is
					// passed as the default.
					if (ATT_SIZE[l_Col])
						l_User[l_Col] = new Long(WSNumberUtils.parseLong(((Element)l_Mbox).getAttribute(ATT_NAME[l_Col]), 0));
					else
						l_User[l_Col] = ((Element)l_Mbox).getAttribute(ATT_NAME[l_Col]);
				}
			}
			m_Model.addRow(l_User);
		}

		// Drops the cached spam user list, so WSSpamUsers fetches a fresh one from the server the
		// next time it starts.
		m_Application.getWorkspace().remove("SPAM::USERS");

		// Clearing the ID before EnableUI(true) keeps the stop button off and turns later
		// cancelJob calls into no-ops.
		m_ReqID = -1;
		EnableUI(true);
		m_Header.setText(getLocalStrings().loadString("HEADER_TITLE_DONE"));
		m_Application.setFooterEnabled(true);

		m_Progress.setVisible(false);
		WSMainFrame.setNormalCursor();
	}

	/**
	 * Internal : cancel running job.
	 *
	 */
	private void cancelJob()
	{
		// Only a running job is killed, so calls from stopPanel after completion or an error do
		// nothing.
		if (m_ReqID > 0)
		{
			WSAdminRequest l_Request = m_Application.getAdminRequest();
			if (null != l_Request)
				l_Request.reqKillJob(m_ReqID);
			m_ReqID = -1;
			EnableUI(true);

			m_Header.setText(getLocalStrings().loadString("HEADER_TITLE_CANCEL"));

			m_Application.setFooterEnabled(true);
			m_Progress.setVisible(false);
			WSMainFrame.setNormalCursor();
		}
	}
}
