/*
 * Runs a network ping from the admin service and lists each reply in a table. actionPerformed
 * handles PING, which starts a request or cancels the running one depending on the button's
 * current text. It also handles OPTIONS, which edits the size, count and routing settings in a
 * dialog, and SAVE, which writes the table to a .tsv file. While a request runs, ProgressCallback
 * turns each ping output line into indicator text. CompleteCallback then fills the table from the
 * response's ping elements and puts the buttons back. m_ReqID and m_bPingComplete are shared
 * between the start path, cancelPing and CompleteCallback to track whether a job is still running.
 */
package com.torvelia.webshield.panels.diagnostics;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSFileChooser;
import com.torvelia.webshield.common.utils.WSFileUtils;
import com.torvelia.webshield.common.utils.WSGeneralFileFilter;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSJTable;
import com.torvelia.webshield.components.WSTableModel;
import com.torvelia.webshield.data.WSColumnTables;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.dialogs.WSCommonDialog;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.interfaces.WSDialogListenerInterface;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.ui.WSUIBuilder;
import com.torvelia.webshield.validation.WSInputVerifier;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

//=======================================================================
//
// CLASS : WSSysDiagnostics_Ping
//
// DESC  : Provides the ping ui 
//
//=======================================================================
public class WSSysDiagnostics_Ping extends WSBasePanel implements WSCallbackAdminRequest, WSDialogListenerInterface
{
	//-----------------------------------------------------------------------
	// Privates & Defines
	//-----------------------------------------------------------------------
	private final int MAX_PINGS = 10;
	//-----------------------------------------------------------------------
	// Members
	//-----------------------------------------------------------------------
	private WSAppInterface m_Application = null;
	private Hashtable m_Docs = new Hashtable();
	private WSTableModel m_Model = null;
	private WSJTable m_Table = null;
	private JScrollPane m_scrollPane = null;
	private JTextField m_Address = null;
	private JButton m_Ping = null;
	private JButton m_Options = null;
	private JButton m_Save = null;
	/**
	 * Built once per ping from the PINGING pattern and the address, then reused as the prefix of
	 * every per-packet progress line.
	 */
	private String m_strStatusText = null;
	/**
	 * These four values are passed straight to reqNetworkPing; the options dialog replaces the
	 * last three, and the address is re-read from the text field on each ping.
	 */
	private String m_PingAddress = "localhost";
	private String m_PingDataSize = "64";
	private String m_PingCount = "5";
	private Boolean m_PingRouting = Boolean.FALSE;
	/**
	 * Job id of the running ping; 0 means no job, so cancelPing only asks the server to kill a job
	 * when this is nonzero.
	 */
	private long m_ReqID = 0;
	/**
	 * Set true by CompleteCallback and cancelPing; the start path checks it after reqNetworkPing
	 * returns, so a completion that already arrived keeps the panel from switching into cancel
	 * mode.
	 */
	private boolean m_bPingComplete = false;
	private WSProgressIndicator m_Progress = null;
	
	//-------------------------------------------------------------------------------------
	private String TABLE_NAME = "PingList";
	//-------------------------------------------------------------------------------------
	private String m_strPacket = null;
	private String m_strCancel = null;
	private String m_strPing = null;
	private String m_strPinging = null;
	private String m_strPingFiles = null;
		
	//=======================================================================
	//
	//=======================================================================
	public WSSysDiagnostics_Ping()
	{
		super();
	}
    //=======================================================================
    //
    //=======================================================================
	public void initPanel(WSAppInterface appInterface, WSUIAccess ui) 
	{
		super.initPanel(appInterface,ui);
		m_Application = appInterface;
		m_Docs = m_Application.getDocuments();
		m_Progress = m_Application.getProgressIndicator();

		m_Table = (WSJTable) getComponent(TABLE_NAME);
		m_scrollPane = (JScrollPane) getComponent(TABLE_NAME + ".ScrollPane");
		m_Address = (JTextField) getComponent("Address");
		m_Ping = (JButton) getComponent("Ping");
		m_Options = (JButton) getComponent("Options");
		m_Save = (JButton) getComponent("Save");

		WSColumnTables coltbl = getUIBuilder().getColumnTable();
		// The model is created with MAX_PINGS and the number of columns configured for PingList.
		m_Model = new WSTableModel(MAX_PINGS, coltbl.size(TABLE_NAME));
		
		Dimension d = null;
		int nColWidth = coltbl.getTableWidth(TABLE_NAME);
		int nScrollWidth = m_scrollPane.getVerticalScrollBar().getMaximumSize().width;
		d = m_scrollPane.getPreferredSize();
		// The scroll pane width is the total column width plus the vertical scrollbar width plus
		// 3, e.g. columns totalling 400 and a scrollbar of 17 give 420.
		d.width = nColWidth + nScrollWidth + 3;
		m_scrollPane.setPreferredSize(d);
		
		m_Table.setShowHorizontalLines(false);
		m_Table.setShowVerticalLines(false);
		
		//Only the last column is resized...
		m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		m_strPacket = getLocalStrings().loadString("PACKET");
		// m_strCancel is later compared with the Ping button's text to tell whether a click means
		// start or cancel.
		m_strCancel = m_Application.getGlobalStrings().loadString("CANCEL");
		m_strPing = getLocalStrings().loadString("PING");
		m_strPinging = getLocalStrings().loadString("PINGING");
		m_strPingFiles = getLocalStrings().loadString("PING_FILES");
		
		// Save stays off until a ping has put rows into the table.
		m_Save.setEnabled(false);
	}
    //=======================================================================
    //
    //=======================================================================
    public void startPanel()
    {
    	//This Disables the Sidebar.
    	m_Application.setAppEnabled(false);

    	WSUIBuilder uiBldr = getUIBuilder();
    	if(null != uiBldr)
    		uiBldr.setupTable(TABLE_NAME,m_Model);
    	// Shows the last address the user pinged, since m_PingAddress is updated on every PING
    	// click.
    	m_Address.setText(m_PingAddress);
    }
    //=======================================================================
    //
    //=======================================================================
    public void stopPanel()
    {
    	// Leaving the panel stops any running job and resets the buttons before the sidebar is
    	// enabled again.
    	cancelPing();
    	
    	//This Re-Enables the Sidebar
    	m_Application.setAppEnabled(true);
    }
    //=======================================================================
    //
    //=======================================================================
	public boolean validatePanel() 
	{
		return true;
	}
	//=======================================================================
	//
	//=======================================================================
	public void cancelPing()
	{
    	if(m_ReqID != 0)
    	{
    		WSAdminRequest admReq = m_Application.getAdminRequest();
    		if(null != admReq)
    			admReq.reqKillJob(m_ReqID);
    	}
   	
    	// The panel returns to idle: the id is cleared, the button shows the ping text again and
    	// the footer is re-enabled.
    	m_bPingComplete = true;
    	m_ReqID = 0;
    	m_Ping.setText(m_strPing);
    	// Save is enabled only when the table holds at least one row.
    	m_Save.setEnabled(m_Model.getVisibleRowCount() > 0 );
    	m_Application.setFooterEnabled(true);
    	m_Progress.setVisible(false);
	}
    //=======================================================================
    //
    //=======================================================================
	public void actionPerformed(ActionEvent event) 
	{
		String cmd = event.getActionCommand();
		if("PING".equalsIgnoreCase(cmd))
		{
			// The button's text acts as the mode flag: while a job runs it shows the cancel text,
			// so the same command cancels.
			if(m_strCancel.equals(m_Ping.getText()))
				cancelPing();
			else
			{
				// The address is stored before it is validated, so even an invalid entry is what
				// startPanel shows next time.
				m_PingAddress = WSInputVerifier.getText(m_Address);
				if(WSInputVerifier.isValid(m_Address))
				{
					WSAdminRequest admReq = m_Application.getAdminRequest();
					if(null != admReq)
					{
						//---------------------------------------------------------
						Object objs[] = new Object[1];
						objs[0] = m_PingAddress;
						// The address is passed as argument 0 to the loaded PINGING pattern.
						m_strStatusText = MessageFormat.format(m_strPinging, objs);
						m_Progress.setIndicatorText(m_strStatusText);
						m_Progress.setVisible(true);
						// Clears the previous results before the new run.
						m_Model.setVisibleRowCount(0);
						
						//Disable Ping and Save
						m_Ping.setEnabled(false);
						m_Save.setEnabled(false);
						m_Application.setFooterEnabled(false);
						
						// Reset before the request so that a completion delivered during
						// reqNetworkPing can set it back to true.
						m_bPingComplete = false;
						//---------------------------------------------------------
						WSRequest res = admReq.reqNetworkPing(m_PingAddress, m_PingDataSize, m_PingCount, m_PingRouting, this);
						// The id is stored and the button becomes Cancel only when a request
						// object came back and completion has not already happened.
						if(null != res && !m_bPingComplete)
						{
							m_ReqID = res.m_lID;
							m_Ping.setEnabled(true);
							m_Application.setFooterEnabled(true);
	    					m_Ping.setText(m_strCancel);
						}
					}
				}			
			}
		}
		else if("OPTIONS".equalsIgnoreCase(cmd))
		{
			m_Application.setFooterEnabled(false);

			// The three settings go into the dialog and come back under the same keys:
			// PingDataSize and PingCount as strings and PingRouting as a Boolean; they are read
			// only when the data was accepted.
			WSCommonDialog dialog = new WSCommonDialog(m_Application, "WSPingOptions", this, true);
			Hashtable h = new Hashtable();
			h.put("PingDataSize", m_PingDataSize);
			h.put("PingCount", m_PingCount);
			h.put("PingRouting", m_PingRouting);
			dialog.setData(h);
			dialog.m_iMode = 0;
			dialog.Run();
			if(dialog.isDataAccepted())
			{
				h = dialog.getData();
				m_PingDataSize = (String) h.get("PingDataSize");
				m_PingCount = (String) h.get("PingCount");
				m_PingRouting = (Boolean) h.get("PingRouting");
			}
			m_Table.resizeAndRepaint();	
		}
		else if("SAVE".equalsIgnoreCase(cmd) && m_Model.getVisibleRowCount() > 0 )
		{
			WSFileChooser fc = new WSFileChooser();
			//Regular Expression
			String exp[] = {"\\.[tT][sS][vV]$"};
			//Gets Date and Time
			String DateTime = WSFileUtils.getFileNameFromDateTime();
			//Sets the File Filter
			WSGeneralFileFilter filter = new WSGeneralFileFilter(m_strPingFiles, exp, true);
			//Setup File Chooser
			if(fc.getFileToSave(m_strPing + "_" + DateTime + ".tsv", filter))
			{
				File fileToSave = fc.getSelectedFile();
				if(null != fileToSave)
				{
					//If exists, we will delete it.
					if(fileToSave.exists())
						fileToSave.delete();
					// Writes the whole model as tab-separated text into the freshly emptied file.
					WSFileUtils.WriteTableToTabSeperatedFile(null,fileToSave, m_Model);
				}
			}
		}
		
		// A separate if rather than else-if; the title button returns to the main diagnostics
		// page.
		if("TitleButton1".equalsIgnoreCase(cmd))
		{
			getApplication().setPageContents("com.torvelia.webshield.panels.diagnostics", "WSSysDiagnostics", null);
		}
	}
	//-------------------------------------------------------------------
	// WSCallbackAdminRequest Interface
	//-------------------------------------------------------------------
	/**
	 * Gives progress data so you can update UI.
	 * 
	 * @param message May be null
	 */
	public void ProgressCallback(WSRequest req, int step, String message)
	{
		// A call with a null request is ignored entirely, including the progress step.
		if(null != req)
		{
			if(null != message)
			{
				//64 bytes from localhost (127.0.0.1): icmp_seq=1 ttl=64 time=0.102 ms
				String strFullDisp = "";
		        Pattern regex = Pattern.compile("icmp_seq=([\\d]+) [\\S]+ time=([\\d\\.]+) ([\\w]+)");
		        Matcher regexMatcher = regex.matcher(message);
		        if (regexMatcher.find() && regexMatcher.groupCount() >= 3 ) 
		        {
		        	strFullDisp = m_strStatusText + " - " + m_strPacket + " " + regexMatcher.group(1) + " = " + regexMatcher.group(2) + " "+ regexMatcher.group(3);
		            m_Progress.setIndicatorText(strFullDisp);
		        }
			}
			// The indicator advances on every non-null request, whether or not the message
			// matched.
			m_Progress.getIndicator().stepProgress();
		}
	}
	/**
	 * Called once when request is complete
	 */
	public void CompleteCallback(WSRequest req)
	{
		if(null != req)
		{
	        if( req.isSuccessful() )
	        {
	        	Document doc = req.m_ResDocument;
				if(null != doc)
				{
					// Each ping element becomes one row with six columns. An absent attribute
					// gives an empty string from getAttribute. Only the last AddItem passes true.
					NodeIterator nl = WSXmlUtils.selectMultiNode(doc,"//ping");

					if(null != nl)
					{
				        for(Node n = nl.nextNode(); n != null; n = nl.nextNode())
				        {

				        	Element e = (Element) n;
							if(	null != e )
							{
								m_Model.AddItem(0,e.getAttribute("seq-n"), false);
								m_Model.AddItem(1,e.getAttribute("hostname"), false);
								m_Model.AddItem(2,e.getAttribute("ip-addr"), false);
								m_Model.AddItem(3,e.getAttribute("ttl"), false);
								m_Model.AddItem(4,e.getAttribute("time"), false);
								m_Model.AddItem(5,e.getAttribute("route"), true);
							}
				        }
				        m_Table.resizeAndRepaint();
					}
				}
				// The indicator is hidden only on success; on failure it stays visible with the
				// error text and icon.
				m_Progress.setVisible(false);	       		
        	}
	        else
	        {
				String strError = m_Application.getGlobalStrings().loadString("ERROR");
				m_Progress.setIndicatorText(strError + ": " + req.m_strErrorMsg);
				m_Progress.getIndicator().showErrorIcon();
	        }
	        // Marks completion so the start path in actionPerformed does not switch to cancel mode
	        // if this ran before reqNetworkPing returned.
	        m_bPingComplete = true;
	   	
	        // The button is re-enabled here because the start path disabled it; Save follows
	        // whether any rows arrived.
	        m_ReqID = 0;
	        m_Ping.setText(m_strPing);
	        m_Ping.setEnabled(true);
	        m_Save.setEnabled(m_Model.getVisibleRowCount() > 0);
	        m_Application.setFooterEnabled(true);
		}
	}
	/**
	 * DIME records are not used by this panel.
	 */
	public void DimeRecordCallback(WSRequest req, WSDimeRecord rec)
	{
		
	}
    //-------------------------------------------------------------------
	// WSDialogListenerInterface Interface
	//-------------------------------------------------------------------
	public void event(WSCommonDialog dialog, EventObject eo, String strName)
	{
		
	}
}
