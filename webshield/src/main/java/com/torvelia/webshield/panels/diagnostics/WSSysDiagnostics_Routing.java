/*
 * Fetches the system routing table from the admin service and shows it in one table that can be
 * bound to either of two models: plain routes or source routes. A ROUTE click clears both models,
 * shows progress, disables the buttons and calls reqNetworkRoute with the cache checkbox state.
 * CompleteCallback sorts each route element by whether it has a src attribute. If any source route
 * appears, it rebinds the table to the source-route columns and model. SAVE writes whichever model
 * the table is currently bound to. No job id is kept, so a request cannot be cancelled and leaving
 * the panel does not stop it.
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

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.EventObject;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

//=======================================================================
//
// CLASS : WSSysDiagnostics_Routing
//
// DESC  : Provides the routing ui 
//
//=======================================================================
public class WSSysDiagnostics_Routing extends WSBasePanel implements WSCallbackAdminRequest, WSDialogListenerInterface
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
	/**
	 * Routes without a src attribute; shown with the RouteList1 columns.
	 */
	private WSTableModel m_PlainRouteModel = null;
	/**
	 * Routes with a src attribute; shown with the RouteList2 columns.
	 */
	private WSTableModel m_SourceRouteModel = null;
	private WSJTable m_Table = null;
	private JScrollPane m_scrollPane = null;
	private JCheckBox m_Caching = null;
	private JButton m_Route = null;
	private JButton m_Save = null;
	private WSProgressIndicator m_Progress = null;

	/**
	 * TABLE_NAME names the table component; the two COLS names select which column set the UI
	 * builder applies to it.
	 */
	private String TABLE_NAME = "RouteList";
	private String TABLE_COLS_1 = "RouteList1";
	private String TABLE_COLS_2 = "RouteList2";
	
	private String m_strCancel = null;
	private String m_strRoute = null;
	private String m_strRouting = null;
	private String m_strRouteFiles = null;
		
	//=======================================================================
	//
	//=======================================================================
	public WSSysDiagnostics_Routing()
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
		m_Caching = (JCheckBox) getComponent("Cache");
		m_Route = (JButton) getComponent("Route");
		m_Save = (JButton) getComponent("Save");
		m_Save.setEnabled(false);

		WSColumnTables coltbl = getUIBuilder().getColumnTable();
		// Both models are created with MAX_PINGS and the column count of their own column set.
		m_PlainRouteModel = new WSTableModel(MAX_PINGS, coltbl.size(TABLE_COLS_1));
		m_SourceRouteModel = new WSTableModel(MAX_PINGS, coltbl.size(TABLE_COLS_2));
		
		Dimension d = null;
		// The preferred width is taken from the plain-route column set only, plus the scrollbar
		// width and 3.
		int nColWidth = coltbl.getTableWidth(TABLE_COLS_1);
		int nScrollWidth = m_scrollPane.getVerticalScrollBar().getMaximumSize().width;
		d = m_scrollPane.getPreferredSize();
		d.width = nColWidth + nScrollWidth + 3;
		m_scrollPane.setPreferredSize(d);
		
		m_Table.setShowHorizontalLines(false);
		m_Table.setShowVerticalLines(false);
		// Columns keep their configured widths instead of stretching to fit the view.
		m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		m_strCancel = m_Application.getGlobalStrings().loadString("CANCEL");
		m_strRoute = getLocalStrings().loadString("ROUTE");
		m_strRouting = getLocalStrings().loadString("ROUTING");
		m_strRouteFiles = getLocalStrings().loadString("ROUTE_FILES");
	}
    //=======================================================================
    //
    //=======================================================================
    public void startPanel()
    {
    	//This Disables the Sidebar.
    	m_Application.setAppEnabled(false);

    	// Each time the panel is shown, the table starts on the plain-route columns and model.
    	getUIBuilder().setupTable(TABLE_NAME,TABLE_COLS_1,m_PlainRouteModel);
    }
    //=======================================================================
    //
    //=======================================================================
    public void stopPanel()
    {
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
	public void actionPerformed(ActionEvent event) 
	{
		String cmd = event.getActionCommand();
		// There is no cancel path: the Route button stays disabled until CompleteCallback
		// re-enables it.
		if("ROUTE".equalsIgnoreCase(cmd))
		{
			WSAdminRequest admReq = m_Application.getAdminRequest();
			if(null != admReq)
			{
				//---------------------------------------------------------
				m_Progress.setIndicatorText(getLocalStrings().loadString("ROUTING"));
				m_Progress.setVisible(true);
				// Both models are cleared because either one may end up bound to the table.
				m_PlainRouteModel.setVisibleRowCount(0);
				m_SourceRouteModel.setVisibleRowCount(0);
				
				//Disable Route and Save
				m_Route.setEnabled(false);
				m_Save.setEnabled(false);
				m_Application.setFooterEnabled(false);
				//---------------------------------------------------------
				admReq.reqNetworkRoute(m_Caching.isSelected(), this);
			}
		}
		
		// Uses the table's current model, so it saves the plain or source routes depending on the
		// last binding.
		if("SAVE".equalsIgnoreCase(cmd) && ((WSTableModel) m_Table.getModel()).getVisibleRowCount() > 0 )
		{
			WSFileChooser fc = new WSFileChooser();
			//Regular Expression
			String exp[] = {"\\.[tT][sS][vV]$"};
			//Gets Date and Time
			String DateTime = WSFileUtils.getFileNameFromDateTime();
			//Sets the File Filter
			WSGeneralFileFilter filter = new WSGeneralFileFilter(m_strRouteFiles, exp, true);
			//Setup File Chooser
			if(fc.getFileToSave(m_strRoute + "_" + DateTime + ".tsv", filter))
			{
				File fileToSave = fc.getSelectedFile();
				if(null != fileToSave)
				{
					//If exists, we will delete it.
					if(fileToSave.exists())
						fileToSave.delete();
					WSFileUtils.WriteTableToTabSeperatedFile(null,fileToSave, (WSTableModel) m_Table.getModel());	
				}
			}
		}
		
		// Returns to the main diagnostics page.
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
		// Unlike the ping panel, the raw message replaces the indicator text unchanged, and req is
		// not checked for null.
		if(null != message)
			m_Progress.setIndicatorText(message);
		m_Progress.getIndicator().stepProgress();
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
					// Stays 0 unless at least one route element carries a src attribute.
					int nSection = 0;
					NodeIterator nl = WSXmlUtils.selectMultiNode(doc,"//route");

					if(null != nl)
					{
				        for(Node n = nl.nextNode(); n != null; n = nl.nextNode())
				        {

				        	Element e = (Element) n;
							if(	null != e )
							{
								// An element with src goes to the source-route model and fills src
								// into column 0. Otherwise the element goes to the plain model,
								// with dest in column 0 and mask in column 2. Both models put the
								// remaining attributes in the same order and end with iface.
								if(!e.hasAttribute("src"))
								{
									m_PlainRouteModel.AddItem(0,e.getAttribute("dest"), false);
									m_PlainRouteModel.AddItem(1,e.getAttribute("gw"), false);
									m_PlainRouteModel.AddItem(2,e.getAttribute("mask"), false);
									m_PlainRouteModel.AddItem(3,e.getAttribute("flags"), false);
									m_PlainRouteModel.AddItem(4,e.getAttribute("metric"), false);
									m_PlainRouteModel.AddItem(5,e.getAttribute("ref"), false);
									m_PlainRouteModel.AddItem(6,e.getAttribute("use"), false);
									m_PlainRouteModel.AddItem(7,e.getAttribute("iface"), true);
								}
								else
								{
									// A single source route is enough to switch the table to
									// source-route mode; plain routes in the same response are
									// still collected but are not shown.
									nSection = 1;
									
									m_SourceRouteModel.AddItem(0,e.getAttribute("src"), false);
									m_SourceRouteModel.AddItem(1,e.getAttribute("dest"), false);
									m_SourceRouteModel.AddItem(2,e.getAttribute("gw"), false);
									m_SourceRouteModel.AddItem(3,e.getAttribute("flags"), false);
									m_SourceRouteModel.AddItem(4,e.getAttribute("metric"), false);
									m_SourceRouteModel.AddItem(5,e.getAttribute("ref"), false);
									m_SourceRouteModel.AddItem(6,e.getAttribute("use"), false);
									m_SourceRouteModel.AddItem(7,e.getAttribute("iface"), true);
								}
							}
				        }
				        
				        // For example, three plain routes and one source route leave nSection at
				        // 1, so the table shows the one source row with the RouteList2 columns.
				        if(nSection == 0)
				        	getUIBuilder().setupTable(TABLE_NAME,TABLE_COLS_1,m_PlainRouteModel);
				        else	        	
				        	getUIBuilder().setupTable(TABLE_NAME,TABLE_COLS_2,m_SourceRouteModel);

				        m_Table.resizeAndRepaint();
					}
				}
				// Hidden only on success; a failure leaves the error text and icon on screen.
				m_Progress.setVisible(false);	       		
        	}
	        else
	        {
				String strError = m_Application.getGlobalStrings().loadString("ERROR");
				m_Progress.setIndicatorText(strError + ": " + req.m_strErrorMsg);
				m_Progress.getIndicator().showErrorIcon();
	        }
	   	
	        m_Route.setEnabled(true);
	        m_Application.setFooterEnabled(true);
	        // Save is decided by the model the table is bound to now, which may differ from the
	        // one bound before the request.
	        m_Save.setEnabled(((WSTableModel) m_Table.getModel()).getVisibleRowCount() > 0);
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
