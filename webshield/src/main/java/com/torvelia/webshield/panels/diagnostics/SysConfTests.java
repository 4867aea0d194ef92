/*
 * Runs a server-side suite of configuration tests one at a time and shows each result in a table
 * of rows. Opening the panel asks the admin request service for the test list, which is a request
 * with no test ID. The reply is parsed into TestGroup objects that hold Test objects, and BuildUI
 * lays them out. Pressing start walks the groups with GetNextTest and sends one request per test;
 * each CompleteCallback records the result and chains the next request until no tests remain.
 * m_ReqID marks a request in flight, so the same button stops a run through cancelJob.
 */
package com.torvelia.webshield.panels.diagnostics;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.components.WSHeaderLabel;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequestEx;
import com.torvelia.webshield.panels.WSBasePanel;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * System configuration tests
 */
public class SysConfTests extends WSBasePanel implements WSCallbackAdminRequestEx
{
	/**
	 * Row heights in pixels for TableLayout: 5 between groups, and 2 both between a group header
	 * and its first test and between tests; DELTA_H is the 2-pixel gap column between icon and
	 * text.
	 */
	static final Double DELTA_V_TGROUP_TGROUP = new Double(5);
	static final Double DELTA_V_TGROUP_TEST = new Double(2);
	static final Double DELTA_V_TEST_TEST = new Double(2);
	static final double DELTA_H = 2;
	
	protected WSAppInterface		m_Application			= null;
	private JPanel                  m_TestPanel             = null;
	private JButton					m_btnStartStop			= null;
	private JButton					m_btnClose				= null;
	private WSProgressIndicator     m_Progress              = null;
	/**
	 * ID of the request in flight, set by RequestInitCallback; a value above zero means a request
	 * is running, and -1 means idle or cancelled.
	 */
	private long                    m_ReqID					= -1;
	/**
	 * Set by CompleteCallback and cleared by DoRequest before each request, so DoRequest can tell
	 * whether the reply arrived during the call itself.
	 */
	private boolean					m_completed				= false;
	private boolean					m_succeeded				= false;
	/**
	 * True from cancelJob until the next CompleteCallback, so the killed job's reply is not taken
	 * for a test-list reply.
	 */
	private boolean					m_cancelling			= false;
	
	/**
	 * TestGroup objects from the test-list reply; only groups with an id and at least one valid
	 * test are kept.
	 */
	private Vector					m_testGroups			= new Vector();
	/**
	 * Walk state for GetNextTest: m_curTG null means the run has not started or has ended, and
	 * after a walk m_curT null means no tests remain.
	 */
	private ListIterator			m_curTG_I				= null;
	private TestGroup				m_curTG					= null;
	private ListIterator			m_curT_I				= null;
	private Test					m_curT					= null;
	/**
	 * 1-based position of m_curT in the run and the total test count, used as the two arguments of
	 * the RUNNING_TEST progress text.
	 */
	private Integer					m_iTest					= new Integer(0);
	private Integer					m_NTests				= new Integer(0);
	
	
	public void initPanel(WSAppInterface app, WSUIAccess uiaccess)
	{
		super.initPanel(app, uiaccess);

		m_Application = app;
		
		m_btnStartStop = (JButton)getComponent("TitleButton1");
		m_btnClose = (JButton)getComponent("TitleButton2");
		m_Progress = m_Application.getProgressIndicator();
		m_btnStartStop.setText(loadString("TITLE_BUTTON_START"));
		// Sends the test-list request at once, so the table is built before the user can start a
		// run.
		setupTestPanel();
		EnableUI(true);
	}

	public void startPanel()
	{
		super.startPanel();
		m_Application.setAppEnabled(false);
	}

	public void stopPanel()
	{
		super.stopPanel();
		cancelJob();	// in case still running
		m_Application.setAppEnabled(true);
	}

	public boolean validatePanel()
	{
		return super.validatePanel();
	}


	private void setupTestPanel() {
		m_TestPanel = (JPanel)getComponent("TestMgr");
		DoRequest();
	}


	protected void EnableUI(boolean enable)
	{
		// The start/stop button stays enabled so a running job can always be stopped; only the
		// close button follows the flag.
		m_btnStartStop.setEnabled(true);	// always enabled
		m_btnClose.setEnabled(enable);
	}


	public void actionPerformed(ActionEvent e)
	{
		String sCmd = e.getActionCommand();
		
		if("TitleButton1".equalsIgnoreCase(sCmd))
		{
			// While a request is in flight the button acts as stop; otherwise a new run begins:
			// rows go back to NOT_DONE, the walk restarts at the first test, and only that first
			// request is sent here, with later ones chained from CompleteCallback.
			if(m_ReqID > 0) {
				cancelJob();
			} else {
				ResetUI();
				ResetIterators();
				GetNextTest();
				if(m_curT != null) {
					// Kick off the tests
					m_curT.setState(State.RUNNING, null);
					DoRequest();
				}
			}
		}
		else if("TitleButton2".equalsIgnoreCase(sCmd))
		{
			m_Application.setPageContents("com.torvelia.webshield.panels.diagnostics", "WSSysDiagnostics", null);
		}
	}

	
	public void DimeRecordCallback(WSRequest request, WSDimeRecord record)
	{
	}
	
	public void ProgressCallback(WSRequest request, int current, String desc)
	{
		// update the message window
		if(desc != null && desc.length() != 0)
			m_Progress.setIndicatorText(desc);
	}


	public void CompleteCallback(WSRequest request)
	{
		{
			// The reply is the test list only when no group is being walked and no cancel is
			// pending; after cancelJob m_curTG is also null, which is why m_cancelling is checked
			// too.
			boolean getList = m_curTG == null && ! m_cancelling;
			String title;
			int msgType;

			m_completed = true;
			m_succeeded = request.isSuccessful();
			if(m_succeeded)
			{
				Element root = request.m_ResDocument.getDocumentElement();
				if(getList) {
					NodeIterator nl = WSXmlUtils.selectMultiNode(root, "/reply/command/output[@name='test-list']/test_group");
					if(nl == null)
						return;
					int ntests = 0;
					for(;;) {
						Node tgroupNode = nl.nextNode();
						if(null == tgroupNode) {
							// The list counts as loaded only if at least one valid group was kept;
							// an empty list takes the error path below.
							m_succeeded = ! m_testGroups.isEmpty();
							m_NTests = new Integer(ntests);
							break;
						} else if(! (tgroupNode instanceof Element)) {
							continue;
						}

						TestGroup tgroup = new TestGroup((Element)tgroupNode);
						if(tgroup.isValid()) {
							m_testGroups.add(tgroup);
							ntests += tgroup.m_tests.size();
						}
					}
				} else if(m_curT != null) {
					Element test = (Element)WSXmlUtils.selectSingleNode(root, "/reply/command/output[@name='results']/test");
					assert test != null && m_curT != null;
					
					// Status 0 maps to MAYBE and 1 to SUCCESS; any other status, including the -1
					// fallback, maps to ERROR.
					int iStatus = WSNumberUtils.parseInt(test.getAttribute("status"), -1);
					int state;
					
					String msg = test.getAttribute("msg");
					
					switch(iStatus)
					{
						case 0:		state = State.MAYBE; break;
						case 1:		state = State.SUCCESS; break;
						default:	state = State.ERROR; break;
					}

					m_curT.setState(state, msg);
					// Advancing here makes m_curT the next test, or null when the run is over,
					// which picks the branch further down.
					GetNextTest();
				}
			}
			
			if(!m_succeeded) {
				// m_ReqID is -1 after cancelJob, so a failed reply to a cancelled job shows no
				// dialog.
				if(m_ReqID > 0) {
					title = loadString("ERROR_TITLE");
					if(getList) {
						msgType = JOptionPane.ERROR_MESSAGE;
						String msg = loadString("ERROR_LOAD_LIST");
						JOptionPane.showMessageDialog(getContainer(), msg, title, msgType);
						// Navigation back to the diagnostics menu is posted so it runs after this
						// callback has finished.
						SwingUtilities.invokeLater(new Runnable() { public void run() {
							m_Application.setPageContents("com.torvelia.webshield.panels.diagnostics", "WSSysDiagnostics", null);
						}});
					} else {
						msgType = JOptionPane.ERROR_MESSAGE;
						String msg = loadString("ERROR_RUNNING_TEST");
						JOptionPane.showMessageDialog(getContainer(), msg, title, msgType);
						// Clearing the iterators ends the run, so the m_curT check below restores
						// the idle UI.
						ResetIterators();
						SwingUtilities.invokeLater(new Runnable() { public void run() {
							m_Application.setPageContents("com.torvelia.webshield.panels.diagnostics", "WSSysDiagnostics", null);
						}});
					}
				}
			}
			else if(getList)
				BuildUI();
			

			// m_curT null means nothing is left to run: the list has just loaded, the last test
			// finished, or the run stopped. Otherwise the next test is marked running and its
			// request is posted with invokeLater, so it is sent after this callback returns.
			if(m_curT == null) {
				m_ReqID = -1;
				m_btnStartStop.setText(loadString("TITLE_BUTTON_START"));
				EnableUI(true);
				m_Application.setFooterEnabled(true);
				m_Progress.setIndicatorText(null);
				m_Progress.setVisible(false);
			} else {
				m_curT.setState(State.RUNNING, null);
				SwingUtilities.invokeLater(new Runnable() { public void run() {
					DoRequest();
				}});
			}
			
			m_cancelling = false;
			WSMainFrame.setNormalCursor();
		}
	}
	
	
	
	//  Private Operations

	private void cancelJob() {
		// There is nothing to kill when no request is in flight.
		if(m_ReqID <= 0)
			return;
		// The current row goes back to NOT_DONE before ResetIterators drops m_curT.
		if(m_curT != null)
			m_curT.ResetUI();
		long job = m_ReqID;
		// m_ReqID is cleared and m_cancelling is set before the kill, so the killed job's
		// completion neither shows an error nor is parsed as a list.
		m_ReqID = -1;
		m_cancelling = true;
		ResetIterators();
		
		WSAdminRequest aRequest = m_Application.getAdminRequest();  
		
		if(null != aRequest)
		{   
			aRequest.reqKillJob(job);
		}

		EnableUI(true);
		m_Application.setFooterEnabled(true);
		m_btnStartStop.setText(loadString("TITLE_BUTTON_START"));
		m_Progress.setIndicatorText(null);
		m_Progress.setVisible(false);
		WSMainFrame.setNormalCursor();
	}
	
	
	private void DoRequest()
	{
		// A null test ID asks for the test list; otherwise the request runs only the test m_curT.
		String testId = m_curT != null ? m_curT.m_ID : null;
	
		String progressText = null;
		// For example, the third of seven tests formats RUNNING_TEST with the arguments 3 and 7.
		if(m_curT != null)
			progressText = MessageFormat.format(loadString("RUNNING_TEST"), new Object[] {m_iTest, m_NTests});
		else
			progressText = loadString("GET_TEST_LIST");

		try
		{
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			m_Progress.setIndicatorText(progressText);
			m_Progress.setVisible(true);
			m_Application.setFooterEnabled(false);
			m_btnStartStop.setText(loadString("TITLE_BUTTON_STOP"));
			// Cleared before the call because CompleteCallback may run inside reqConfigTest; after
			// the call returns, m_completed tells whether it did.
			m_completed = false;
			m_succeeded = false;
			WSAdminRequest aRequest = m_Application.getAdminRequest();  
			if(null != aRequest) {
				if(aRequest.reqConfigTest(testId, this) == null) {
					if(! m_completed)
						return;
				}
				if(! m_completed) 
					EnableUI(false);
			}
		}
		catch(Exception e)
		{
			// Any exception puts the panel back in its idle state so a new run can be started.
			m_ReqID = -1;
			m_Progress.setIndicatorText(null);
			m_Progress.setVisible(false);
			m_btnStartStop.setText(loadString("TITLE_BUTTON_START"));
			EnableUI(true);
			WSMainFrame.setNormalCursor();
			System.out.println("Request error : " + e);
		}
	}


	private String loadString(String key) {
		return getLocalStrings().loadString(key);
	}
	
	private void BuildUI() {
		// Two passes that must stay in step: setLayout collects row sizes and buildUI places
		// components, both using rows in the same order. For example, groups with 1 and 2 tests
		// give 4 rows, plus 1 spacer, plus 7 rows, for 12 rows in all.
		Vector rows = new Vector();
		for(Iterator i=m_testGroups.iterator(); i.hasNext(); ) {
			TestGroup tgroup = (TestGroup)i.next();
			tgroup.setLayout(rows);
			if(i.hasNext())
				rows.add(DELTA_V_TGROUP_TGROUP);
		}

		// Get the column layout
		double[] colSz = {-2, DELTA_H, -1};

		// and get the row layout
		double[] rowSz = new double[rows.size()];
		int i;
		for(i=0; i<rowSz.length; ++i)
			rowSz[i] = ((Double)rows.get(i)).doubleValue();
		// Column 0 takes its preferred width (-2) for the icon, column 1 is the DELTA_H gap, and
		// column 2 fills the rest (-1) with the text.
		m_TestPanel.setLayout(new TableLayout(colSz, rowSz) );

		Counter counter = new Counter();

		for(Iterator i2 = m_testGroups.iterator(); i2.hasNext(); ) {
			TestGroup tgroup = (TestGroup)i2.next();
			tgroup.buildUI(m_TestPanel, counter);
			// The counter skips the spacer row that the first pass added between groups.
			if(i2.hasNext())
				counter.incr(); // space
		}
	}

	private void ResetUI() {
		for(Iterator i=m_testGroups.iterator(); i.hasNext(); ) {
			TestGroup tg = (TestGroup)i.next();
			tg.ResetUI();
		}
	}
	
	private void ResetIterators() {
		m_curTG = null;
		m_curTG_I = null;
		m_curT = null;
		m_curT_I = null;
		m_iTest = new Integer(0);
	}
	
	/**
	 * Advances m_curT to the next test across all groups. For example, with groups A[t1,t2] and
	 * B[t3], successive calls give t1 (m_iTest 1), t2 (2) and t3 (3), and then clear all walk
	 * state so m_curT is null.
	 */
	private void GetNextTest() {
		if(m_curTG == null) {
			m_curTG_I = m_testGroups.listIterator();
			if(! m_curTG_I.hasNext()) {
				ResetIterators();
				return;
			}
		} else {
			assert m_curT_I != null;
			if(m_curT_I.hasNext()) {
				m_curT = (Test)m_curT_I.next();
				m_iTest = new Integer(m_iTest.intValue() + 1);
				return;
			}
			if(! m_curTG_I.hasNext()) {
				ResetIterators();
				return;
			}
			// on to the next test group
		}

		m_curTG = (TestGroup)m_curTG_I.next();
		m_curT_I = m_curTG.m_tests.listIterator();
		// Holds because only groups with at least one test are kept.
		assert m_curT_I.hasNext();
		m_curT = (Test)m_curT_I.next();
		m_iTest = new Integer(m_iTest.intValue() + 1);
	}
	


	public void RequestInitCallback(WSRequest req) {
		// Records the ID of the request just created; this is what marks a request as in flight.
		m_ReqID = req.m_lID;
	}


	static Class loadClass(String name) {
		try {
			// Turns a missing class into an unchecked error, so callers need not handle
			// ClassNotFoundException.
			return Class.forName(name);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	
	
	
	
	//  Test Management classes
	
	
	private class TestGroup extends Test {
		/**
		 * Holds only valid tests, which are those with a non-empty id.
		 */
		Vector m_tests = new Vector();
		
		
		/**
		 * Reads its own id and desc through Test, then builds a Test from each child test element.
		 */
		TestGroup(Element node) {
			super(node);
			
			NodeIterator nl = WSXmlUtils.selectMultiNode(node, "test");
			if(nl == null) 
			    return;
			for(;;) {
				Node testNode = nl.nextNode();
				
				if(null == testNode) {
				    return;
				} else if(!(testNode instanceof Element)) {
					continue;
				}
				
				Test test = new Test((Element)testNode);
				if(test.isValid())
					m_tests.add(test);
			}
		}
		
		boolean isValid() {
			// A group with no valid tests is rejected, which lets the layout loops and GetNextTest
			// call next() without a hasNext check first.
			return super.isValid() && ! m_tests.isEmpty();
		}


		void setLayout(Vector rows) {
			// Rows are the header, then a spacer, then each test's rows with a spacer between
			// tests; buildUI must use them in the same order.
			rows.add(new Double(-2)); // this
			if(! m_tests.isEmpty()) {
				// associated test vector
				rows.add(DELTA_V_TGROUP_TEST); // space
				for(Iterator i=m_tests.iterator(); ; ) {
					Test test = (Test)i.next();
					test.setLayout(rows);
					if(i.hasNext()) {
						rows.add(DELTA_V_TEST_TEST); // space
						continue;
					} else {
						break;
					}
				}
			}
		}
		
		void buildUI(JPanel panel, Counter counter) {
			WSHeaderLabel label = new WSHeaderLabel(m_desc);
			label.setFont(m_Application.getFont("TESTGROUP"));
			// The header spans columns 0 to 2 on its row.
			panel.add(label, "0," + counter.value() + ",2," + counter.value());
			counter.incr();
			if(! m_tests.isEmpty()) {
				counter.incr(); // space
				for(Iterator i=m_tests.iterator(); ; ) {
					Test test = (Test)i.next();
					test.buildUI(panel, counter);
					if(i.hasNext()) {
						counter.incr(); // space
						continue;
					} else {
						break;
					}
				}
			}
		}
		
		void ResetUI() {
			for(Iterator i=m_tests.iterator(); i.hasNext(); ) {
				Test t = (Test)i.next();
				t.ResetUI();
			}
		}
	}
	
	
	
	/**
	 * Test states; each constant is also the index of its icon in IMAGES, so both lists must stay
	 * in the same order, and N is the number of states.
	 */
	private static class State {
		static final int NOT_DONE = 0;
		static final int RUNNING = 1;
		static final int ERROR = 2;
		static final int SUCCESS = 3;
		static final int MAYBE = 4;	// meaning not an error but not a success
		static final int N = 5;
		
		static final ImageIcon[] IMAGES = new ImageIcon[] {
			new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/greyclock.gif")),
			new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/clock_anim.gif")),
			new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/redcross.gif")),
			new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/greentick.gif")),
			new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/exclamation.gif")),
		};
	}
	
	private class Test {
		String m_ID;
		String m_desc;
		
		WSCellLabel m_icon = null;
		WSCellLabel m_status = null;
		WSCellLabel m_msg = null;


    	Test(Element node) {
    		assert node != null;
    	    
    	    // DOM getAttribute returns an empty string for a missing attribute, which is why
    	    // isValid checks the length.
    	    m_ID = node.getAttribute("id"); 
    	    m_desc = node.getAttribute("desc");		  
    	}

    
    	boolean isValid() {
    		return m_ID != null && m_ID.length() != 0;
    	}
		
		void setLayout(Vector rows) {
			// Each test takes two preferred-height rows: the description line and the message line
			// below it.
			rows.add(new Double(-2)); // top line
			rows.add(new Double(-2)); // msg
		}


		void buildUI(JPanel panel, Counter counter) {
			m_icon = new WSCellLabel();
			// The icon spans both of the test's rows in column 0; the description and the message
			// go in column 2 on the first and second row.
			panel.add(m_icon, "0," + counter.value() + ",0," + (counter.value() + 1));
			m_status = new WSCellLabel(m_desc);
			panel.add(m_status, "2," + counter.value());
			counter.incr();
			m_msg = new WSCellLabel();
			m_msg.setFont(m_Application.getFont("PARAMI"));
			m_msg.setWrapLineLength(300);
			panel.add(m_msg, "2," + counter.value());
			counter.incr();
			
			// New rows start in NOT_DONE.
			ResetUI();
		}

		void ResetUI() {
			setState(State.NOT_DONE, null);
		}

		/**
		 * NOT_DONE and RUNNING show fixed localized text and ignore msg, while the result states
		 * show the server's message. The icon is IMAGES[state], so state must be from 0 to N-1.
		 */
		void setState(int state, String msg) {
			switch(state)
			{
				case State.NOT_DONE:
					m_msg.setText(loadString("NOT_STARTED"));
					break;
				case State.RUNNING:
					m_msg.setText(loadString("TEST_RUNNING"));
					break;
				case State.ERROR:
				case State.SUCCESS:
				case State.MAYBE:
					m_msg.setText(msg);
					break;
				default:
					assert false : "invalid state";
					break;
			}

			m_icon.setIcon(State.IMAGES[state]);
		}
	}


	/**
	 * A row cursor shared by all buildUI calls, so each component lands on the next free row.
	 */
	private static class Counter {
		private int m_count = 0;
		int value() { return m_count; }
		void incr() { ++m_count; }
		void incr(int n) { m_count += n; }
	}

}
