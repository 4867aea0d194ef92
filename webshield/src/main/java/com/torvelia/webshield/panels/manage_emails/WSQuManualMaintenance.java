/*
 * Deletes the quarantine mailboxes of the users checked on the maintenance panel and lists the
 * server's result for each. initPanel builds the table and queues RunJob on the Swing event queue.
 * RunJob reads the WSQuUser map cached in the workspace under "SPAM::USERS", sends the mailboxes
 * whose delete flag is set in batches of up to N_DELTA_USERS, and adds one status row per user
 * element in each response. The Stop button, stopPanel and the loop share m_continue, and clearing
 * it ends the loop before the next user. RunJob's finally block removes the cached map.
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
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Panel WSQuManualMaintenance for user quarantine mailbox manual 
 * integrity check. 
 */
public class WSQuManualMaintenance extends WSBasePanel 
					   				 implements ActionListener,
						  				  	WSCallbackAdminRequest  {
	
	// Tunables
	private final static int N_DELTA_USERS = 25;

	// Table columns
	private final static int COL_STATUS = 0;
	private final static int COL_NAME   = 1;
	private final static int COL_MSG    = 2;
	private final static int COL_N      = 3;
	/**
	 * Attribute names indexed by the column constants, so ATT_NAME[COL_MSG] is "msg".
	 */
	private final static String ATT_NAME[] = { "status", "name", "msg" };
	
	// Member data
    private WSAppInterface  m_app  = null;
	private WSDefaultSortTableModel m_Model = new WSDefaultSortTableModel(0, COL_N); 
	private WSJSortTable m_Table = null;
	private JButton		 m_Stop = null;
	private WSProgressIndicator m_Progress = null;
	private JLabel		 m_Header = null;
    
	/**
	 * True only while RunJob's loop should go on; it also decides whether EnableUI offers the Stop
	 * button.
	 */
	private boolean      m_continue = false;
    
	
    /**
	 * Main constructor, don't do anything in it
	 */   
	public WSQuManualMaintenance() {
		super();
	}

	
	/**
	 * <code>initPanel</code> is the method in charge for initializing the panel.
	 * It creates the UI and schedules the deletion job on the server
	 */
	public void initPanel(WSAppInterface app, WSUIAccess access) {
		super.initPanel(app, access);
		m_app = app;
		
		m_Progress = m_app.getProgressIndicator();		
		m_Stop = (WSJButton)getComponent("TitleButton1");
		m_Header = (JLabel)getComponent("HeaderText");
		m_Table = (WSJSortTable)getComponent("MailboxList");
				
		setupTable();
		
		EnableUI(true);

        // Deferred to the event queue so the job starts after initPanel has returned.
        SwingUtilities.invokeLater(new Runnable() {
        	public void run() {
        		RunJob();
        	}
        });
	}


	/**
	 * <code>setupTable</code> : configure the mailbox list table with 
	 * the status renderer and set column's parameters
	 */
	private void setupTable() {		
		WSUIBuilder builder = getUIBuilder();
		if (null != builder) builder.setupTable("MailboxList", m_Model);
		
		TableColumnModel cm = m_Table.getColumnModel();

		m_Table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        WSEActionRenderer renderer = new WSEActionRenderer();
        cm.getColumn(COL_STATUS).setCellRenderer(renderer);
        // The status column is fixed to the renderer's icon width, since it only shows the action
        // icon stored in that column.
        cm.getColumn(COL_STATUS).setWidth(renderer.getIconWidth());
        cm.getColumn(COL_STATUS).setMaxWidth(renderer.getIconWidth());
        cm.getColumn(COL_STATUS).setResizable(false);
	}
	

	/**
	 * <code>startPanel</code> starts the panel.
	 */
	public void startPanel() {
		super.startPanel();
	}
	
	
	/**
	 * <code>stopPanel</code> is called when this panel is removed from central panel
	 */
	public void stopPanel() {
		// Leaving the panel clears m_continue so a running batch loop stops at its next check.
		m_continue = false;

		m_app.enableAutomaticLogout(true);
		m_app.setAppEnabled(true);
		EnableUI(true);
	}
	
	
	private void EnableUI(boolean enabled) {
		// Stop is enabled only while a job runs and the rest is disabled; RunJob's EnableUI(false)
		// with m_continue true enables it, and the finally block clears m_continue first so
		// EnableUI(true) disables it.
		m_Stop.setEnabled(m_continue&&!enabled);
		m_Table.setEnabled(enabled);
	}
	
	
	/**
	 * <code>actionPerformed</code> implementation 
	 *
	 * @param event ActionEvent
	 */
	public void actionPerformed(ActionEvent event) {
		// Stop only clears the flag; the loop in RunJob notices it before taking the next user.
		if ("TitleButton1".equalsIgnoreCase(event.getActionCommand()))
			m_continue = false;
	}
	
	
	public void DimeRecordCallback(WSRequest username, WSDimeRecord nrl) {
	}


	public void ProgressCallback(WSRequest username, int a, String s) {
		// Shows the text of a server progress report; RunJob replaces it with its own percentage
		// before each batch.
		m_Progress.setIndicatorText(s);
	}


	public void CompleteCallback(WSRequest username) {
	}

	
	private void RunJob() {

		String strName;

		String sJob = getLocalStrings().loadString("PROGRESS_MSG");
		
		try {
    		
			WSMainFrame.setWaitCursor();
			m_continue = true;

			EnableUI(false);
			m_app.setAppEnabled(false);
	        m_Progress.setIndicatorText(sJob+" (0%)");
	        m_Progress.setVisible(true);
	        m_Header.setText(getLocalStrings().loadString("HEADER_TITLE"));
	 		
			try {

		        TreeMap um = 
		        	(TreeMap)m_app.getWorkspace().get("SPAM::USERS");
		        // Exceptions thrown here pass through the finally block, which restores the UI,
		        // and end in the outer catch, which shows the error header.
		        if (um == null || um.isEmpty())
		        	throw new Exception("WSQuManualMaintenance::RunJob: invalid user list");
		        Collection users = um.values();
		        int userLeft = 0;
		        for (Iterator it = users.iterator(); it.hasNext(); ) {
		        	if (((WSQuUser)it.next()).getToDel()) ++userLeft;
		        }
		        if (userLeft == 0)
		        	throw new Exception("WSQuManualMaintenance::RunJob: invalid user list: no users to delete");
		        
		        int total = userLeft, cur = 0;
		        Vector delUsers = new Vector();

		        // mailboxes are deleted in batches of N_DELTA_USERS
		        for (Iterator it = users.iterator(); m_continue && it.hasNext(); ) {
		        	WSQuUser r = (WSQuUser)it.next();
		        	if (r.getToDel()) {
		        		delUsers.add(r.getMailbox());
		        	}
		        	// Keeps collecting until the batch holds N_DELTA_USERS mailboxes or the last
		        	// user has been read, so the final batch may be smaller; e.g. 60 flagged users
		        	// go out as 25, 25 and 10.
		        	if ((delUsers.size() < N_DELTA_USERS) && it.hasNext()) continue;
		        	Object ud[];
			        Document doc;
					NodeIterator ni;
					WSAdminRequest ar = m_app.getAdminRequest();
			        WSRequest req = ar.reqQuarantineDelUsers(this, delUsers);
			        // The percentage is taken before cur counts this batch, so it reflects
			        // mailboxes already sent: for 60 users it shows 0%, 41% and 83%.
			        m_Progress.setIndicatorText(sJob+" ("+ (cur*100)/total+"%)");
			        cur += delUsers.size();
					delUsers.clear();
					
					if (null != req && req.isSuccessful()) {
						doc = ar.getResponseContent(req);
				        if (null != doc) { 
				            ni = WSXmlUtils.selectMultiNode(doc.getDocumentElement(), "//users/user");
				            if (null != ni) {
				            	Element body;
				                while (null != (body = (Element)ni.nextNode()))
				                {
			                		ud = new Object[COL_N];
			                		
			                		// A true status attribute shows the A_FWD icon, anything else
			                		// the A_DEL icon.
			                		if (WSNumberUtils.parseBoolean(body.getAttribute(ATT_NAME[COL_STATUS])))
			                			ud[COL_STATUS] = WSEmail.A_FWD;
			                		else
			                			ud[COL_STATUS] = WSEmail.A_DEL;
			                		strName = body.getAttribute(ATT_NAME[COL_NAME]);
			                		// The name attribute is decoded before display, while the
			                		// message attribute is shown as received.
			                		strName = WSUtils.DecodeEmailAddress(strName, true, true, true, false, false);
			                		ud[COL_NAME] = strName;
				                	ud[COL_MSG] = body.getAttribute(ATT_NAME[COL_MSG]);
				                	
				                	m_Model.addRow(ud);
					                // Scrolls to the newest row so results stay in view as they
					                // arrive.
					                m_Table.EnsureCellVisible(m_Table.getRowCount()-1, COL_STATUS);			                	
				                }
				            }
				        }
					}
				}
		        // m_continue is still true only if the loop ran through all users, so it separates
		        // completion from cancellation.
		        if (m_continue)
					m_Header.setText(getLocalStrings().loadString("HEADER_TITLE_DONE"));
		        else
					m_Header.setText(getLocalStrings().loadString("HEADER_TITLE_CANCEL"));
			} finally {
				// Clearing m_continue before EnableUI(true) keeps the Stop button disabled once
				// the job is over.
				m_continue = false;
				m_Progress.setVisible(false);
				m_app.setAppEnabled(true);
				EnableUI(true);
				WSMainFrame.setNormalCursor();
				
				// Dropping the cached list makes the maintenance panel query the server again the
				// next time its manual tab is filled.
				m_app.getWorkspace().remove("SPAM::USERS");
			}
		} catch (Exception e) {
			// Runs after the finally block, so the error header replaces any header the job had
			// set.
			m_Header.setText(getLocalStrings().loadString("HEADER_TITLE_ERR"));			
			e.printStackTrace();
		}
	}

}
