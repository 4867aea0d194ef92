/*
 * Lets the administrator choose between an automatic and a manual quarantine maintenance run and,
 * for the manual run, pick the user mailboxes to process. Switching tabs relabels the shared
 * action button. The manual tab fills a check-box table from a mailbox-keyed TreeMap of WSQuUser
 * objects cached in the workspace under "SPAM::USERS", which is fetched from the server only when
 * absent or on refresh. Ticking a row sets that user's delete flag and updates a counter that
 * gates the action button, which then opens WSQuPerformMaintenance or WSQuManualMaintenance.
 */
package com.torvelia.webshield.panels.manage_emails;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellTextField;
import com.torvelia.webshield.components.WSDefaultSortTableModel;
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
import java.util.Iterator;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Panel WSQuMaintenance for perfoming user quarantine mailbox integrity. 
 */
public class WSQuMaintenance extends WSBasePanel 
									  implements ActionListener, 
									  			 WSCallbackAdminRequest {


	/**
	 * Tab indexes double as rows of TAB_LABEL, whose first entry is the string id of the action
	 * button's text and the second that of its tooltip; e.g. TAB_MANUAL (1) picks MANUAL_DO_IT and
	 * MANUAL_DO_IT_TIP.
	 */
	final static int TAB_AUTO   = 0;
	final static int TAB_MANUAL = 1;
	final static String[][] TAB_LABEL = {
		{ "AUTO_DO_IT",   "AUTO_DO_IT_TIP" },
		{ "MANUAL_DO_IT", "MANUAL_DO_IT_TIP" }
	};
	
    // Table columns for user's list
	final static int UT_COL_CB   = 0;
	final static int UT_COL_NAME = 1;
	/**
	 * Model column holding the row's WSQuUser object; setupTable removes it from the view only, so
	 * the model still answers getValueAt for it while the view shows just the check box and the
	 * name.
	 */
	final static int UT_COL_MB   = 2; 
	final static int UT_COL_N    = 3;
	

	// Component name of the user list table
    final static String UT_NAME = "UserList";
    

    // Member data

    private WSAppInterface  m_app  = null;
	private JTabbedPane   m_tabs   = null;
	private JButton       m_doIt   = null;
	private JButton       m_selectBtn = null;
	private WSCellTextField m_userFilters = null;
	private WSProgressIndicator m_progress = null;
	private WSJSortTable	    m_table = null;
    /**
     * Created at field initialisation so setupTable can hand it to the UI builder; only the
     * check-box column is editable (see UsrTableModel).
     */
    private WSDefaultSortTableModel m_model = new UsrTableModel(0, UT_COL_N);

    /**
     * Number of checked rows, kept by the table listener (+1 on check, -1 on uncheck) and reset to
     * 0 whenever the list is rebuilt; EnableUI uses it to gate the manual action.
     */
    private int m_2Del = 0;
	/**
	 * Index of the selected tab, starting at TAB_AUTO; it picks the button label and which panel
	 * actionPerformed opens.
	 */
	private int m_sel  = 0;

	/**
	 * Main constructor, don't do anything in it
	 */   
	public WSQuMaintenance() {
		super();
	}


	/**
	 * <code>initPanel</code> is the method in charge for initializing the panel.
	 */
	public void initPanel(WSAppInterface app, WSUIAccess access) {
		super.initPanel(app, access);

		m_app = app;
		m_progress = m_app.getProgressIndicator();
				
		m_table = (WSJSortTable)getComponent(UT_NAME);        
		m_tabs = (JTabbedPane)getComponent("QuMaintTabbedPane");
		m_selectBtn = (JButton)getComponent("SelectUsers");
		m_userFilters = (WSCellTextField)getComponent("UserFilters");

		m_doIt = (JButton)getComponent("TitleButton1");
		// The button starts with the label of the tab in m_sel, which is TAB_AUTO at this point.
		m_doIt.setText(loadString(TAB_LABEL[m_sel][0]));
		m_doIt.setToolTipText(loadString(TAB_LABEL[m_sel][1]));
		
		setupTable();
		
		m_tabs.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ev) {
				JTabbedPane tsource = (JTabbedPane) ev.getSource();
				int index = tsource.getSelectedIndex();
				// Only a real tab change relabels the button; entering the manual tab fills the
				// table, reusing the cached user list if the workspace already holds one.
				if (index != m_sel) {
					m_sel = index;
					m_doIt.setText(loadString(TAB_LABEL[m_sel][0]));
					m_doIt.setToolTipText(loadString(TAB_LABEL[m_sel][1]));
					if (index == TAB_MANUAL)
						RefreshUserList(false);
					else
						EnableUI(true);
				}
			}
		});
		
		// Any edit of the filter text re-runs EnableUI so the select button follows whether the
		// filter is empty.
		m_userFilters.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) { EnableUI(true); }
			public void insertUpdate(DocumentEvent e)  { EnableUI(true); }
			public void removeUpdate(DocumentEvent e)  { EnableUI(true); }
		});
	}


	/**
	 * <code>startPanel</code> starts the panel and disables the automatic logout.
	 */
	public void startPanel() {
		super.startPanel();
		// Automatic logout stays off while this panel is shown; stopPanel turns it back on and
		// re-enables the application.
		m_app.enableAutomaticLogout(false);
	}


	/**
	 * <code>stopPanel</code> is called when this panel is removed from central panel
	 */
	public void stopPanel() {
		m_app.enableAutomaticLogout(true);
		m_app.setAppEnabled(true);
		
		super.stopPanel();
	}
	
	
	/**
	 * Fills the table with one unchecked row per cached user, in the TreeMap's mailbox order;
	 * reload true forces a new server query, while false reuses the workspace list unless none is
	 * stored.
	 */
	private void RefreshUserList(boolean reload) {
		try {
			WSMainFrame.setWaitCursor();
			TreeMap userList = (TreeMap)m_app.getWorkspace().get("SPAM::USERS");
			if (reload || userList == null) {
				userList = GetUserList();
				m_app.getWorkspace().put("SPAM::USERS", userList);
			}
			// The table is rebuilt unchecked, so the count restarts; on an empty list the table
			// stays empty, and the finally block still restores the cursor and the UI.
			m_2Del = 0;
			m_model.setNumRows(0);
			if (userList.isEmpty())
				return;
			int newOnes = 0;
			int rekt = 0;
			for (Iterator it = userList.values().iterator(); it.hasNext(); ++rekt) {
				WSQuUser r = (WSQuUser)it.next();
				// The cached WSQuUser objects are shared with the manual maintenance panel, so
				// their delete flags are cleared to match the unchecked rows.
				r.setToDel(false);
				m_model.addRow(new Object[] { new Boolean(false), r.getUser(), r });
			}
		} finally {
			WSMainFrame.setNormalCursor();
			EnableUI(true);
		}
	}


	/**
	 * <code>GetUserList</code> : contacts the server to get the list of all
	 * user mailboxes in the quarantine
	 */
	private TreeMap GetUserList() {
		
		WSQuUser um;
		WSRequest req;
        Document doc;
        NodeIterator ni;
        Element e; 
        
		// The UI is disabled and the progress indicator shown before the request; CompleteCallback
		// is the method here that hides it and re-enables the application.
		EnableUI(false);
		m_2Del = 0;
		m_progress.setIndicatorText(getLocalStrings().loadString("GET_USERS"));
		m_progress.setVisible(true);
		m_app.setAppEnabled(false, true);

		WSAdminRequest ar = m_app.getAdminRequest();
		req = ar.reqQuarantineUserList(this, false);

		// Returned even when the request fails or the response has no user elements, so callers
		// get an empty map rather than null.
		TreeMap umap = new TreeMap();
		if (null != req && req.isSuccessful()) {
			doc = ar.getResponseContent(req);
            if (null != doc) { 
                ni = WSXmlUtils.selectMultiNode(doc.getDocumentElement(), "//user");
                if (null != ni) {
                    while (null != (e = (Element)ni.nextNode())) {
                        um = new WSQuUser(e, true);
                        // Keyed by mailbox, so when two user elements share a mailbox only the
                        // later one is kept.
                        if (null != um) umap.put(um.getMailbox(), um);
                    }
                }
            }
		}
		return umap;
	}


	/**
	 * <code>setupTable</code> : configure the user list table with 
	 * proper renderer and editor, set column's parameters and setup shared data
	 */
	private void setupTable() {		
		WSUIBuilder builder = getUIBuilder();
		if (null != builder) builder.setupTable(UT_NAME, m_model);
		
		TableColumnModel cm = m_table.getColumnModel();

		// The check-box column uses the table's Boolean renderer and editor, so its cells show and
		// edit as check boxes.
		cm.getColumn(UT_COL_CB).setCellRenderer(
				m_table.getDefaultRenderer(
						(booleanClass==null)?
								(booleanClass= classForName("java.lang.Boolean")):
									booleanClass)
		);
		
		cm.getColumn(UT_COL_CB).setCellEditor(
				m_table.getDefaultEditor(
						(booleanClass==null)?
								(booleanClass= classForName("java.lang.Boolean")):
									booleanClass)
		);
		
        cm.getColumn(UT_COL_CB).setResizable(false);
        cm.getColumn(UT_COL_CB).setMinWidth(50);
        cm.getColumn(UT_COL_CB).setMaxWidth(50);

        // Hides the WSQuUser column from the view; after removal view column 0 is still the check
        // box and view column 1 the name, which actionPerformed relies on.
        cm.removeColumn(cm.getColumn(UT_COL_MB));
        
        m_model.addTableModelListener(new TableModelListener() {
        	
        	public void tableChanged(javax.swing.event.TableModelEvent event) {
        		// Only value changes in the check-box column count; the row inserts and deletes
        		// from RefreshUserList, and whole-row updates, whose column is
        		// TableModelEvent.ALL_COLUMNS, are ignored.
        		if (event.getType() != TableModelEvent.UPDATE) return;
                if (event.getColumn() != UT_COL_CB) return;
                WSQuUser um;
                for (int row = event.getFirstRow(); row <= event.getLastRow(); ++row) {
                	um = (WSQuUser)m_model.getValueAt(row, UT_COL_MB);
                	um.setToDel(((Boolean)m_model.getValueAt(row, UT_COL_CB)).booleanValue());
                	// Each update is taken as a toggle, so writing a row's current value again
                	// would shift the count; the check and uncheck actions only write changed
                	// values. E.g. checking rows 2 and 5 gives m_2Del 2, and unchecking row 5
                	// leaves 1.
                	m_2Del += ((um.getToDel())?1:-1);
                }
                EnableUI(true);
        	}
        });                
	}
	

	/**
	 * <code>actionPerformed</code> implementation 
	 *
	 * @param event ActionEvent
	 */
	public void actionPerformed(ActionEvent event) {
		
		if ("TitleButton1".equalsIgnoreCase(event.getActionCommand())) {
			switch (m_sel) {
				case TAB_AUTO:
					// The automatic run is only opened when the panel's fields validate; otherwise
					// an error dialog is shown and the panel stays as it is.
					if (!validatePanel()) {
						JOptionPane.showMessageDialog(getContainer(),
							getLocalStrings().loadString("PARAMS_NOT_VALID"),
							getLocalStrings().loadString("PARAMS_NOT_VALID_TITLE"),
							JOptionPane.ERROR_MESSAGE);
						return;
					}
					m_app.setPageContents("com.torvelia.webshield.panels.manage_emails",
					 					  "WSQuPerformMaintenance", null);
					break;
				case TAB_MANUAL:
					m_app.setPageContents("com.torvelia.webshield.panels.manage_emails",
							  			  "WSQuManualMaintenance", null);
					break;
			}
			
		} else if ("REFRESHUSERS".equalsIgnoreCase(event.getActionCommand())) {
			
			RefreshUserList(true);
			
		} else if ("CHECKUSER".equalsIgnoreCase(event.getActionCommand())) {
			
			int[] sel = m_table.getSelectedRows();
			for (int i=0; i<sel.length; ++i) {
				// Only unchecked rows are written, so each write is a real toggle for the m_2Del
				// counter; the uncheck branch below mirrors this.
				if (!((Boolean)m_table.getValueAt(sel[i], 0)).booleanValue())
					m_table.setValueAt(new Boolean(true), sel[i], 0);
			}
			
		} else if ("UNCHECKUSER".equalsIgnoreCase(event.getActionCommand())) {
			
			int[] sel = m_table.getSelectedRows();
			for (int i=0; i<sel.length; ++i) {
				if (((Boolean)m_table.getValueAt(sel[i], 0)).booleanValue())
					m_table.setValueAt(new Boolean(false), sel[i], 0);
			}
			
		} else if ("SELUSER".equalsIgnoreCase(event.getActionCommand())) {
			
			m_table.clearSelection();
			Pattern pt = null;
			// The filter is a regular expression matched case-insensitively; an invalid pattern
			// leaves the selection cleared and does nothing more.
			int flags = Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ;
			
			try {
				pt = Pattern.compile(m_userFilters.getText(), flags);
			} catch (IllegalArgumentException e) {
				return;
			}
			
			int rows = m_table.getRowCount();
			String sUser;
			int first = -1;
			for (int row = 0; row < rows; ++row)
			{
				sUser = (String)m_table.getValueAt(row, UT_COL_NAME);
				// find() accepts a match anywhere in the name, so the filter smi also selects a
				// row named JSmith.
				if (pt.matcher(sUser).find()) {
					if (first < 0) first = row;
					m_table.addRowSelectionInterval(row, row);
				}
			}
			// Scrolls to the first selected row so at least one match is in view.
			if (first >= 0) m_table.EnsureCellVisible(first, UT_COL_CB);
		} 
	}  
	
	
	private String loadString(String id) {
		return getLocalStrings().loadString(id);
	}


	public void DimeRecordCallback(WSRequest username, WSDimeRecord nrl) {
	}


	/**
	 * Each progress report from an admin request made with this panel as callback advances the
	 * indicator by one step.
	 */
	public void ProgressCallback(WSRequest username, int a, String s) {
		m_progress.getIndicator().stepProgress();
	}


	/**
	 * Ends a request made with this panel as callback: hides the progress indicator and re-enables
	 * the application and the panel.
	 */
	public void CompleteCallback(WSRequest username) {
		m_progress.setVisible(false);
		m_app.setAppEnabled(true);
		EnableUI(true);
	}
	
	
	/**
	 * Enables or disables the controls of both tabs together, then applies the manual-tab rule
	 * only to the action button, so EnableUI(true) with no checked users still leaves the table
	 * usable.
	 */
	public void EnableUI(boolean enabling) {
		m_table.setEnabled(enabling);
		m_tabs.setEnabled(enabling);
		m_userFilters.setEnabled(enabling);
		// Select is only offered when the filter text is not empty.
		m_selectBtn.setEnabled(enabling && m_userFilters.getText().length() != 0);
		String[] uis = { "NbOfDays", "DelEmptyMB", "Hours", "Minutes", 
				         "RefreshList", "CheckUsers", "UncheckUsers" };
		for (int i=0; i<uis.length; ++i)
			getComponent(uis[i]).setEnabled(enabling);
		// the manual tab needs at least one checked user
		if (enabling && m_sel == TAB_MANUAL) enabling = (m_2Del != 0);
		m_doIt.setEnabled(enabling);
	}
	
	
	/**
	 * Boolean class object, resolved on first use in setupTable and reused afterwards.
	 */
	private static Class booleanClass;
	/**
	 * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError, so
	 * callers need no checked-exception handling.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	
	static class UsrTableModel extends WSDefaultSortTableModel {
		
		public UsrTableModel(int rows, int columns) {
			super(rows, columns);
		}
		
		/**
		 * Only the check-box column is editable; the name and the hidden user column are
		 * read-only.
		 */
		public boolean isCellEditable(int row, int column) {
			return column == UT_COL_CB;
		}
		
	}
}
