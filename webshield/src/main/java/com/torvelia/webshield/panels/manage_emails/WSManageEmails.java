/*
 * Manages a user's quarantined mail. It searches the admin server for the user's messages, lists
 * them in a sortable table and lets the operator mark rows for delete, release or retry, then
 * apply those marks in one batch, or view one raw message. Control enters through initPanel, which
 * wires the components and the table, and through startPanel, which makes the subclass set m_User
 * before the title is drawn. Button commands then arrive at actionPerformed. Search, apply,
 * delete-all and view each lock the UI, send WSAdminRequest calls with this panel as the callback
 * and unlock in a finally block. Apply and delete-all end with a new search, which reloads the
 * table and resets the mark counter, and raw message text arrives through DimeRecordCallback only
 * while ViewMail has m_curMail set.
 */
package com.torvelia.webshield.panels.manage_emails;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellComboBox;
import com.torvelia.webshield.components.WSCellTextField;
import com.torvelia.webshield.components.WSDatePicker;
import com.torvelia.webshield.components.WSDateRangeSelector;
import com.torvelia.webshield.components.WSHTMLEditorKit;
import com.torvelia.webshield.components.WSJSortTable;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.dialogs.WSForwardTo;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.ui.WSUIBuilder;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Subclasses must implement SetupUser to fill m_User. Implementing the callback interface lets
 * every admin request report progress and DIME records back to this panel.
 */
public abstract class WSManageEmails extends WSBasePanel implements
		WSCallbackAdminRequest {
	/** Time-out for search (must be high enough) */
	public final static int TIMEOUT_SEARCH = 900;
	/** Number of messages in each fetch */
	public final static int N_FETCHS = 250;
	/** Minimum memory allowed during email fetch */
	public final static long MINIMUM_MEMORY = 2000000L;

	/** Table component */
	private static final String TABLE_NAME = "MessageList";
	/**
	 * Same object passed to initPanel, kept protected so subclasses such as the SetupUser
	 * implementation can reach the application.
	 */
	protected WSAppInterface m_Application = null;
	/** Message table */
	private WSJSortTable m_Table = null;
	/** Progress indicator */
	private WSProgressIndicator m_Progress = null;
	/** The user */
	protected WSQuUser m_User = null;
	/** Text area get title */
	private JEditorPane m_Title = null;
	/** Table of messages model */
	private WSEmailTableModel m_Model = new WSEmailTableModel(null);
	/** TO */
	private WSCellTextField m_To = null;
	/** FROM */
	private WSCellTextField m_From = null;
	/** SUBJECT */
	private WSCellTextField m_Subject = null;
	/** Date range */
	private WSDateRangeSelector m_DateRange = null;
	/** Search button */
	private JButton m_Search = null;
	/** Release button */
	private JButton m_Release = null;
	/** Retry button */
	private JButton m_Retry = null;
	/** Delete button */
	private JButton m_Delete = null;
	/** Clear button */
	private JButton m_Clear = null;
	/** Select all button */
	private JButton m_SelectAll = null;
	/** Apply button */
	private JButton m_Apply = null;
	/** VIEW button */
	private JButton m_View = null;
	/** Retry all button */
	private JButton m_RetryAll = null;
	/** Delete all button */
	private JButton m_DeleteAll = null;
	/** We keep an internal reference to the utils package */
	private WSUtils m_utils = null;
	/** Number of interesting marks (e.g. 'release' or 'delete' marks) */
	private int m_2DelOrRel = 0;
	/** Mail currently being viewed */
	private WSEmail m_curMail = null;
	/** Number of search a bit inefficient, so confirm for large number of mails with some options */
	private final static int MAX_MAILS = 1000;

	public void initPanel(WSAppInterface appInterface, WSUIAccess access) {
		super.initPanel(appInterface, access);

		// Stored before anything else because the progress indicator, the fonts and every later
		// request are obtained through it.
		m_Application = appInterface;

		m_Progress = m_Application.getProgressIndicator();

		// Load all the components
		m_Title = (JEditorPane) getComponent("HeaderText");
		// Each lookup casts the named component to its expected type. m_Retry and m_RetryAll are
		// the only buttons EnableUI checks for null before using them.
		m_Table = (WSJSortTable) getComponent(TABLE_NAME);
		m_To = (WSCellTextField) getComponent("TO");
		m_From = (WSCellTextField) getComponent("FROM");
		m_Subject = (WSCellTextField) getComponent("SUBJECT");
		m_Search = (JButton) getComponent("Search");
		m_Release = (JButton) getComponent("Release");
		m_Retry = (JButton) getComponent("Retry");
		m_Delete = (JButton) getComponent("Delete");
		m_Clear = (JButton) getComponent("Clear");
		m_SelectAll = (JButton) getComponent("SelectAll");
		m_Apply = (JButton) getComponent("Apply");
		m_View = (JButton) getComponent("View");
		m_RetryAll = (JButton) getComponent("RetryAll");
		m_DeleteAll = (JButton) getComponent("DeleteAll");
		m_DateRange = new WSDateRangeSelector(
				(WSCellComboBox) getComponent("DateRange"),
				(WSDatePicker) getComponent("StartD"),
				(WSDatePicker) getComponent("EndD"));

		// The kit is installed before the document is fetched, because JEditorPane.setEditorKit
		// replaces the document, so the style rules below land on the document that is displayed.
		m_Title.setEditorKit(new WSHTMLEditorKit());

		// Set the style
		HTMLDocument htmlDoc = (HTMLDocument) m_Title.getDocument();
		StyleSheet styleSheet = htmlDoc.getStyleSheet();
		styleSheet.addRule("BODY {background-color:#FFFFFF; "
				+ m_Application.getHtmlFont("PARAMN") + "}");
		styleSheet.addRule("H1 {" + m_Application.getHtmlFont("TITLE") + "}");

		// Kept as a field because searches, fetches and dialogs all read their localized strings
		// through it.
		m_utils = WSUtils.getInstance();

		// Setup the date range selector
		setupDateRange();

		// Setup table
		setupTable();

	}

	/**
	 * Must set m_User; startPanel calls it right before UpdateTitle, which reads the user's name
	 * and count.
	 */
	abstract protected void SetupUser();

	/** Get the default email recipient */
	protected String GetDefaultRecipient() {
		// Get the email recipient
		Document document = (Document) m_Application.getDocuments().get("smtp");
		// Reads the PostMaster value from the "smtp" policy document held by the application.
		Element rootSmtpElement = document.getDocumentElement();
		Attr recipientAttr = (Attr) WSXmlUtils
				.selectSingleNode(
						rootSmtpElement,
						"/PolicySet/GlobalSettings[@name='base']/Policy[@ID='base']/*/Settings[@name='delivery']/Attr[@name='PostMaster']/@value");
		// Returns "" when the attribute is absent or when encoding yields null, so callers always
		// get a non-null string.
		if (null != recipientAttr) {
			String retVal = WSUtils.EncodeEmailAddress(recipientAttr
					.getValue(), null, false);
			if (null == retVal) {
				retVal = "";
			}
			return retVal;
		}
		return "";
	}

	public void startPanel() {
		super.startPanel();

		// Mark the logout flag dirty
		m_Application.setDirtyLogoutFlag(true);

		// Get the user
		SetupUser();

		// Runs after SetupUser, because it dereferences m_User.
		UpdateTitle();

		// Enable UI
		EnableUI(true);
	}

	/**
	 * The dirty logout flag is cleared here before the base panel stops, undoing what startPanel
	 * set.
	 */
	public void stopPanel() {
		// Clear the logout flag
		m_Application.setDirtyLogoutFlag(false);
		super.stopPanel();
	}

	/** Setup the date range selector */
	private void setupDateRange() {
		m_DateRange.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Keeps Search usable only while the start and end dates form a valid range, as
				// judged by the selector.
				m_Search.setEnabled(m_DateRange.isValid());
			}
		});
	}

	/** Setup table */
	private void setupTable() {
		// Bind the model to the table
		WSUIBuilder builder = getUIBuilder();
		if (null != builder) {
			// The model must be bound before the column model is read, so the renderer indices
			// refer to the model's columns.
			builder.setupTable(TABLE_NAME, m_Model);
		}

		TableColumnModel model = m_Table.getColumnModel();
		// Indices 0, 3, 4 and 5 are positions in the full column set, so they are set before any
		// hidden columns are removed.
		model.getColumn(0).setCellRenderer(new WSEActionRenderer());
		model.getColumn(3).setCellRenderer(new WSESizeRenderer());
		model.getColumn(4).setCellRenderer(new WSEDateRenderer());
		model.getColumn(5).setCellRenderer(new WSEReasonRenderer());

		// Get the columns we don't need to display
		TableColumn[] hidden = new TableColumn[WSEmail.TO_HIDE.length];
		// Every column object is collected first and removed in a second loop, because removing by
		// index in one pass would shift the later indices onto the wrong columns.
		for (int i = 0; i < WSEmail.TO_HIDE.length; ++i) {
			hidden[i] = model.getColumn(WSEmail.TO_HIDE[i]);
		}
		for (int i = 0; i < WSEmail.TO_HIDE.length; ++i) {
			model.removeColumn(hidden[i]);
		}

		// Listen for changes in the selected rows
		m_Table.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					// Any change of selection re-runs EnableUI, so the buttons that depend on the
					// selection follow it.
					public void valueChanged(ListSelectionEvent event) {
						EnableUI(true);
					}
				});
	}

	/** Update the title line with the user and the message count */
	private void UpdateTitle() {
		getLocalStrings().loadString("M_QU_TITLE_H");
		String information = MessageFormat.format(getLocalStrings().loadString(
				"M_QU_TITLE_H"), m_User.getUser());
		String subInfo;
		// Counts -1, 0 and 1 each have their own subline string. Any other count is formatted into
		// M_QU_TITLE_S_N, so a count of 42 inserts 42 into that pattern.
		switch (m_User.getCount()) {
		case -1:
			subInfo = getLocalStrings().loadString("M_QU_TITLE_S_U");
			break;
		case 0:
			subInfo = getLocalStrings().loadString("M_QU_TITLE_S_0");
			break;
		case 1:
			subInfo = getLocalStrings().loadString("M_QU_TITLE_S_1");
			break;
		default:
			subInfo = MessageFormat.format(getLocalStrings().loadString(
					"M_QU_TITLE_S_N"), new Object[] { new Integer(m_User
					.getCount()) });
			break;
		}
		// The user line and the count line are joined and set as the editor's HTML text.
		m_Title.setText(information + subInfo);
	}

	/** Enable the UI */
	protected void EnableUI(boolean bEnable) {
		m_Title.setEnabled(bEnable);
		m_Table.setEnabled(bEnable);
		m_To.setEnabled(bEnable);
		m_From.setEnabled(bEnable);
		m_Subject.setEnabled(bEnable);
		m_DateRange.setEnabled(bEnable);
		// Release, retry, delete and clear act on the selection, so they need at least one
		// selected row as well as bEnable.
		m_Release.setEnabled(bEnable && 0 != m_Table.getSelectedRowCount());
		if (m_Retry != null) {
			m_Retry
					.setEnabled(bEnable && 0 != m_Table.getSelectedRowCount());
		}
		m_Delete.setEnabled(bEnable && 0 != m_Table.getSelectedRowCount());
		m_Clear.setEnabled(bEnable && (0 != m_Table.getSelectedRowCount()));
		// This check also stops SELECTALL from asking for the interval 0 to -1 on an empty table.
		m_SelectAll.setEnabled(bEnable && (0 != m_Table.getRowCount()));
		// Apply depends only on the mark counter and stays enabled even when bEnable is false.
		m_Apply.setEnabled(0 != m_2DelOrRel);
		// View depends only on there being exactly one selected row, whatever bEnable is.
		m_View.setEnabled(1 == m_Table.getSelectedRowCount());
		if (m_RetryAll != null) {
			// This should always be available
			m_RetryAll.setEnabled(bEnable);
		}
		m_DeleteAll.setEnabled(bEnable);
		m_Search.setEnabled(bEnable && m_DateRange.isValid());
	}

	public void actionPerformed(ActionEvent ae) {
		String action = ae.getActionCommand();
		if ("SEARCH".equalsIgnoreCase(action)) {
			SearchMails();
		} else if ("SELECTALL".equalsIgnoreCase(action)) {
			m_Table.setRowSelectionInterval(0, m_Table.getRowCount() - 1);
		} else if ("DELETE".equalsIgnoreCase(action)) {
			int[] selectRows = m_Table.getSelectedRows();
			for (int i = 0; i < selectRows.length; ++i) {
				// The counter rises only when a row moves from keep to a mark. Selecting one keep
				// row and one row already marked for delete raises it by 1, not 2.
				if (m_Table.getValueAt(selectRows[i], 0) == WSEmail.A_KEEP) {
					++m_2DelOrRel;
				}
				m_Table.setValueAt(WSEmail.A_DEL, selectRows[i], 0);
			}
			EnableUI(true);
		} else if ("RELEASE".equalsIgnoreCase(action)) {
			int[] selectRows = m_Table.getSelectedRows();
			for (int i = 0; i < selectRows.length; ++i) {
				if (m_Table.getValueAt(selectRows[i], 0) == WSEmail.A_KEEP) {
					++m_2DelOrRel;
				}
				m_Table.setValueAt(WSEmail.A_FWD, selectRows[i], 0);
			}
			EnableUI(true);
		} else if ("RETRY".equalsIgnoreCase(action)) {
			int[] selectRows = m_Table.getSelectedRows();
			for (int i = 0; i < selectRows.length; ++i) {
				if (m_Table.getValueAt(selectRows[i], 0) == WSEmail.A_KEEP) {
					++m_2DelOrRel;
				}
				m_Table.setValueAt(WSEmail.A_REL, selectRows[i], 0);
			}
			EnableUI(true);
		} else if ("CLEAR".equalsIgnoreCase(action)) {
			int[] selectRows = m_Table.getSelectedRows();
			for (int i = 0; i < selectRows.length; ++i) {
				// Reverses the counting above: each row that carried any mark lowers the counter
				// by one as it returns to keep.
				if (m_Table.getValueAt(selectRows[i], 0) != WSEmail.A_KEEP) {
					--m_2DelOrRel;
				}
				m_Table.setValueAt(WSEmail.A_KEEP, selectRows[i], 0);
			}
			EnableUI(true);
		} else if ("APPLY".equalsIgnoreCase(action)) {
			DeleteAndReleaseMails();
		} else if ("DELETEALL".equalsIgnoreCase(action)) {
			DeleteAllMails();
		} else if ("RETRYALL".equalsIgnoreCase(action)) {
			// Sends a retry with a null ID list and no following search, unlike the per-row retry
			// that goes through Apply.
			m_Application.getAdminRequest().reqQuarantineRetry(null, this);
		} else if ("VIEW".equalsIgnoreCase(action)) {
			ViewMail();
		}
	}

	/***************************************************************************
	 * Callback interface.
	 **************************************************************************/
	public void ProgressCallback(WSRequest req, int doneRecords,
			String action) {
		// Advances the indicator one step for each progress report, whatever record count is
		// passed.
		m_Progress.getIndicator().stepProgress();
	}

	/***************************************************************************
	 * Callback interface.
	 **************************************************************************/
	public void CompleteCallback(WSRequest req) {
		return;
	}

	/***************************************************************************
	 * Callback interface.
	 **************************************************************************/
	public void DimeRecordCallback(WSRequest req, WSDimeRecord rec) {
		// Only acts while ViewMail holds a current mail, so DIME records arriving from searches or
		// other requests are ignored.
		if (null != m_curMail) {
			try {
				// The payload is decoded as ISO-8859-1, which maps every byte to one character.
				// The lines are rejoined with '\n', so CRLF endings come out as LF.
				BufferedReader in = new BufferedReader(new InputStreamReader(rec
						.getRecordPayload(), "8859_1"));
				StringBuffer mailPayload = new StringBuffer();
				for (;;) {
					String nextLine = in.readLine();
					if (null == nextLine) {
						break;
					}
					mailPayload.append(nextLine);
					mailPayload.append('\n');
				}
				// Create the view
				RawMailView.Create(m_curMail, mailPayload.toString());
			} catch (IOException eIO) {
				// A read failure is only logged, and no view is created.
				System.out
						.println("WSSysStatus: DimeRecordCallback failed because "
								+ eIO.getMessage());
			}
		}
	}

	/** Top-level function to search for mails */
	private void SearchMails() {
		// Try to lock all the components
		WSMainFrame.setWaitCursor();
		// The UI is locked before the search starts and restored in the inner finally, even if
		// SearchMailsInt throws.
		EnableUI(false);
		m_Progress.setVisible(true);
		m_Application.setAppEnabled(false, true);
		try {
			try {
				SearchMailsInt();
			} finally {
				// Unlock all the components
				m_Progress.setVisible(false);
				m_Application.setAppEnabled(true);
				EnableUI(true);
				WSMainFrame.setNormalCursor();
			}
		} catch (Exception exp) {
			// The outer catch logs any exception, including one raised by the restore steps, so it
			// never reaches the Swing event handler.
			System.out.println("Request error : " + exp);
		}
	}

	/** Real search function */
	private void SearchMailsInt() {
		// Search for the messages and get the basic response
		m_Progress.setIndicatorText(m_utils.getString("SEARCH_MAILS"));
		WSAdminRequest adminRequest = m_Application.getAdminRequest();
		WSDateRangeSelector.DateRange dateRange = m_DateRange.getValue();
		// The sender and recipient texts are trimmed and encoded. The subject is only trimmed, and
		// both dates come from the selector's current range.
		WSRequest req = adminRequest.reqQuarantineSearch(m_User.getMailbox(),
				WSUtils.EncodeEmailAddress(m_From.getText().trim(), null, true),
				WSUtils.EncodeEmailAddress(m_To.getText().trim(), null, true),
				m_Subject.getText().trim(), dateRange.m_start, dateRange.m_end,
				TIMEOUT_SEARCH, this);
		if (null != req && req.isSuccessful()) {
			// Get the response document
			Document doc = adminRequest.getResponseDocument(req);
			if (null != doc) {
				// Get the count and the found list
				Element root = doc.getDocumentElement();

				// Get the count
				Attr countAttr = (Attr) WSXmlUtils.selectSingleNode(root,
						"/reply/command/output[@name='count']/@value");
				// The user count is refreshed from the search reply and the title is redrawn at
				// once.
				m_User.setCount(java.lang.Integer.parseInt(countAttr.getValue()));
				UpdateTitle();

				// Get the found array
				Attr foundAttr = (Attr) WSXmlUtils.selectSingleNode(root,
						"/reply/command/output[@name='found']/@value");
				Vector<String> found = new Vector<String>();
				// Without a "found" attribute the model is left untouched, so the table keeps its
				// earlier rows.
				if (null != foundAttr) {
					// The found list is split on whitespace into message IDs, and later fetches
					// pass this list by position.
					StringTokenizer strTok = new StringTokenizer(foundAttr
							.getValue());
					while (strTok.hasMoreTokens()) {
						found.add(strTok.nextToken());
					}
					// Fetch the messages
					ArrayList<WSEmail> mails = new ArrayList<WSEmail>(found.size());
					if (!found.isEmpty()) {
						int nMails = found.size();
						EnableUI(false);
						// Above MAX_MAILS the operator chooses one of three buttons: index 0
						// stops, 1 gets all and 2 gets only a first part. Closing the dialog
						// returns -1.
						if (found.size() > MAX_MAILS) {
							Object[] titles = new Object[] {
									m_utils.getString("BTN_STOP"),
									m_utils.getString("BTN_GETALL"),
									m_utils.getString("BTN_GETFIRST") };
							int rc = JOptionPane.showOptionDialog(
									getContainer(),
									MessageFormat.format(m_utils
											.getString("SEARCH_CONTINUE_MSG"),
											new Object[] { new Integer(
													MAX_MAILS) }), m_utils
											.getString("SEARCH_CONTINUE_TITLE"),
									JOptionPane.YES_NO_CANCEL_OPTION,
									JOptionPane.QUESTION_MESSAGE, null, titles,
									titles[0]);
							// Stopping or closing returns before any fetch, and SearchMails'
							// finally then restores the progress bar and the application state.
							if (0 == rc || -1 == rc) {
								EnableUI(true);
								WSMainFrame.setNormalCursor();
								return;
							}
							if (2 == rc) {
								// Let the user choose the number of messages to
								// get
								boolean bError = false;
								// Keeps asking until a positive integer is entered; zero,
								// negatives and non-numbers bring the prompt back. With 1500
								// found, entering 300 fetches 300, while entering 2000 keeps 1500.
								do {
									String sNMessages = (String) JOptionPane
											.showInputDialog(getContainer(),
													m_utils
															.getString("SEARCH_NMSGS"),
													m_utils
															.getString("SEARCH_CONTINUE_TITLE"),
													JOptionPane.QUESTION_MESSAGE,
													null, null,
													new Integer(MAX_MAILS));
									// Cancelling the input dialog abandons the fetch the same way
									// as the Stop button.
									if (null == sNMessages) {
										EnableUI(true);
										WSMainFrame.setNormalCursor();
										return;
									}
									try {
										int iNMessages = Integer
												.parseInt(sNMessages);
										if (iNMessages <= 0) {
											bError = false;
										} else {
											if (iNMessages < nMails) {
												nMails = iNMessages;
											}
											bError = true;
										}
									} catch (java.lang.NumberFormatException eNB) {
										bError = false;
									}
								} while (!bError);
							}
						}

						// We know that we'll be doing nMails of fetches, now do
						// only NFETCHS for each fetch.
						String sFetchMails = m_utils
								.getString("FETCH_MAILS");
						// Fetches in batches of N_FETCHS. For 600 messages the batches span
						// positions 0–250, 250–500 and 500–600, with progress shown as 0%, 41% and
						// 83%.
						for (int i = 0; i < nMails; i += N_FETCHS) {
							long memFree = Runtime.getRuntime().freeMemory();
							if (WSMainFrame.debugHigh()) {
								System.out.println("Free memory: " + memFree
										+ " bytes");
							}
							// Below MINIMUM_MEMORY free bytes a garbage collection is tried once.
							// If memory is still low, fetching stops, but the mails gathered so
							// far are still loaded into the table.
							if (memFree < MINIMUM_MEMORY) {
								System.gc();
								memFree = Runtime.getRuntime().freeMemory();
								if (memFree < MINIMUM_MEMORY) {
									System.out
											.println("Minimum memory detected during email fetch : "
													+ memFree + " bytes");
									JOptionPane.showMessageDialog(
											getContainer(), m_utils
													.getString("MEMORY_LOW_TERM_FETCH"));
									break;
								}
							}
							m_Progress
									.setIndicatorText(sFetchMails + " ("
											+ ((i * 100) / nMails) + "%)");
							// The end position is capped at nMails, so the last batch may be
							// smaller than N_FETCHS.
							WSRequest fetchReq = adminRequest
									.reqQuarantineFetch(m_User.getMailbox(), found,
											i, Math.min(i + N_FETCHS, nMails),
											this);
							Document fetchDoc = adminRequest
									.getResponseDocument(fetchReq);
							if (null != fetchDoc) {
								// Get the root element
								Element fetchRoot = fetchDoc
										.getDocumentElement();

								// Get the count
								Attr fetchAttr = (Attr) WSXmlUtils
										.selectSingleNode(fetchRoot,
												"/reply/command/output[@name='count']/@value");
								// Each batch reply carries its own count, so the title is updated
								// again after every fetch.
								m_User.setCount(java.lang.Integer
										.parseInt(fetchAttr.getValue()));
								UpdateTitle();

								// Loop over all the messages
								Element messages = (Element) WSXmlUtils
										.selectSingleNode(fetchRoot,
												"/reply/command/output[@name='messages']/messages");
								NodeIterator iterator = WSXmlUtils
										.selectMultiNode(messages, "msg");
								for (;;) {
									Node node = iterator.nextNode();
									if (null == node) {
										break;
									}
									// Each msg element under the messages output becomes one
									// WSEmail row.
									mails.add(new WSEmail((Element) node));
								}
							}
						}
					}
					// Push all the new data into the list
					m_Model.SetData(mails);
					// The table's sort is reset after the new data arrives.
					m_Table.resetSort();
				}
			}
		}
		// Clear the release/delete counter
		m_2DelOrRel = 0;
	}

	/** Delete and release the mails */
	private void DeleteAndReleaseMails() {
		try {
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			m_Progress.setIndicatorText(null);
			m_Progress.setVisible(true);
			m_Application.setAppEnabled(false, true);
			try {
				StringBuffer deleteIds = new StringBuffer();
				StringBuffer releaseIds = new StringBuffer();
				StringBuffer retryIds = new StringBuffer();
				// The loop runs over model rows rather than view rows, so sorting the table does
				// not change which rows are collected.
				int nMails = m_Model.getRowCount();
				boolean bFirstDel = true, bFirstRel = true, bFirstRetry = true;
				String[] sNewTo = null;

				// Get the default recipient
				String sDefaultRecipient = WSUtils.DecodeEmailAddress(
						GetDefaultRecipient(), true, true, true, false, false);

				// Builds one comma-separated ID list for each action, for example "7,9" when rows
				// with IDs 7 and 9 are marked for delete. Rows still on keep are skipped.
				for (int i = 0; i < nMails; ++i) {
					// Get the action
					Object action = m_Model.getValueAt(i, 0);
					if (action == WSEmail.A_DEL) {
						if (!bFirstDel) {
							deleteIds.append(',');
						} else {
							bFirstDel = false;
						}
						deleteIds.append(m_Model.getID(i));
					} else if (action == WSEmail.A_FWD) {
						if (!bFirstRel) {
							releaseIds.append(',');
						} else {
							bFirstRel = false;
						}
						releaseIds.append(m_Model.getID(i));
					} else if (action == WSEmail.A_REL) {
						if (!bFirstRetry) {
							retryIds.append(',');
						} else {
							bFirstRetry = false;
						}
						retryIds.append(m_Model.getID(i));
					}
				}

				// The release target is asked for before any request is sent. Cancelling, or
				// returning no addresses, exits through the finally without deleting, retrying or
				// searching again.
				if (0 != releaseIds.length()) {
					WSForwardTo forward = new WSForwardTo(sDefaultRecipient,
							true);
					if (!forward.Run()) {
						return;
					}
					sNewTo = forward.GetAddresses();
					if (0 == sNewTo.length) {
						return;
					}
					// If the only address is still the decoded default, the encoded original from
					// the policy is used instead of re-encoding the decoded text. Every other
					// address is encoded one by one.
					if (1 == sNewTo.length
							&& sNewTo[0].equals(sDefaultRecipient)) {
						// Restore the recipient
						sNewTo[0] = GetDefaultRecipient();
					} else {
						for (int i = 0; i < sNewTo.length; ++i) {
							sNewTo[i] = WSUtils.EncodeEmailAddress(sNewTo[i],
									null, false);
						}
					}
				}

				// Perform the delete, release and retry
				if (0 != deleteIds.length()) {
					m_Progress.setIndicatorText(m_utils
							.getString("DELETE_MAILS"));
					m_Application.getAdminRequest().reqQuarantineDel(
							m_User.getMailbox(), deleteIds.toString(), this);
				}
				if (0 != releaseIds.length()) {
					m_Progress.setIndicatorText(m_utils
							.getString("RELEASE_MAILS"));
					m_Application.getAdminRequest().reqQuarantineRel(
							m_User.getMailbox(), sNewTo, releaseIds.toString(),
							this);
				}
				if (0 != retryIds.length()) {
					m_Progress.setIndicatorText(m_utils
							.getString("RETRY_MAILS"));
					m_Application.getAdminRequest().reqQuarantineRetry(
							retryIds.toString(), this);
				}
				// Re-searh the messages
				SearchMailsInt();
			} finally {
				// Unlock all the components
				m_Progress.setVisible(false);
				m_Application.setAppEnabled(true);
				EnableUI(true);
				WSMainFrame.setNormalCursor();
			}
		} catch (Exception exp) {
			System.out.println("Request error : " + exp);
		}
	}

	/** Delete all the mails */
	private void DeleteAllMails() {
		// Only answering Yes deletes; No or closing the dialog leaves the quarantine untouched.
		if (JOptionPane.showConfirmDialog(getContainer(), m_utils
				.getString("DELETEALL_CONFIRMATION"), m_utils
				.getString("DELETEALL_CONFIRMATION_TITLE"),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		try {
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			m_Progress.setIndicatorText(m_utils.getString("DELETE_MAILS"));
			m_Progress.setVisible(true);
			m_Application.setAppEnabled(false, true);
			try {
				// Sends an empty ID string rather than a list of marked rows, then searches again
				// to show the result.
				m_Application.getAdminRequest().reqQuarantineDel(
						m_User.getMailbox(), "", this);
				// Re-searh the messages
				SearchMailsInt();
			} finally {
				// Unlock all the components
				m_Progress.setVisible(false);
				m_Application.setAppEnabled(true);
				EnableUI(true);
				WSMainFrame.setNormalCursor();
			}
		} catch (Exception exp) {
			System.out.println("Request error : " + exp);
		}
	}

	/** View the mail */
	private void ViewMail() {
		int[] selectedRow = m_Table.getSelectedRows();
		// Only a single selection is viewed, matching the View button's enable rule.
		if (selectedRow.length != 1) {
			return;
		}

		// Set before the request, because DimeRecordCallback checks it while the download is
		// running.
		m_curMail = m_Model.getMail(selectedRow[0]);

		try {
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			m_Progress.setIndicatorText(m_utils.getString("READING_MAIL"));
			m_Progress.setVisible(true);
			m_Application.setAppEnabled(false, true);
			try {
				// Download the mail
				WSRequest req = m_Application.getAdminRequest()
						.reqQuarantineGet(m_User.getMailbox(),
								m_curMail.getID(), this);
				// On failure an error is shown and the list is searched again, so the table
				// reflects the current quarantine.
				if (null == req || !req.isSuccessful()) {
					JOptionPane.showMessageDialog(WSMainFrame.getFrame(),
							m_utils.getString("VIEW_READ_ERROR"), m_utils
									.getString("VIEW_READ_ERROR_TITLE"),
							JOptionPane.ERROR_MESSAGE);
					// Re-searh the messages
					SearchMailsInt();
				}
			} finally {
				// Cleared in the finally, so DIME records from later requests no longer open a
				// view.
				m_curMail = null;
				// Unlock all the components
				m_Progress.setVisible(false);
				m_Application.setAppEnabled(true);
				EnableUI(true);
				WSMainFrame.setNormalCursor();
			}
		} catch (Exception exp) {
			System.out.println("Request error : " + exp);
		}
	}
}
