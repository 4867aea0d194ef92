/*
 * Shows one page of log events for the selected report group in a table. A header gives the date
 * range, and buttons page through the events, shift the range, clear filters, chart and save.
 * initPanel finds the named components and reads the display group from the application workspace.
 * It then sets up the range labels, the table model and the title while the UI is disabled. The
 * range is read from the DisplayInfo singleton. Each handler in actionPerformed disables the UI,
 * works through the EventTableModel and re-enables the buttons from what the model reports. The
 * model calls back through filterChanged.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSDateUtils;
import com.torvelia.webshield.common.utils.WSFileChooser;
import com.torvelia.webshield.common.utils.WSGeneralFileFilter;
import com.torvelia.webshield.components.WSHTMLEditorKit;
import com.torvelia.webshield.components.WSJTable;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.panels.manage_emails.WSEDateRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

public class LogTablePanel extends WSBasePanel implements ActionListener, EventTableModel.Listener
{
	private WSAppInterface		m_Application = null;	
	/**
	 * Report group shared through the workspace under "REPORTS::DISPLAYGROUP". It supplies the
	 * title text, the ID used in file names and the table format used for charts.
	 */
	private DisplayGroup		m_dg = null;
	private EventTableModel		m_model = null;

	private WSJTable			m_table = null;
	
	private JButton m_btnFirst = null;
	private JButton m_btnPrev  = null;
	private JButton m_btnNext  = null;
	private JButton m_btnLast  = null;

	private JButton m_btnDetails = null;
	private JButton m_clearFilters = null;
	private JButton m_btnNextRg = null;
	private JButton m_btnPrevRg = null;
	private JButton m_btnClose = null;
	private JButton m_btnSave  = null;
	private JButton m_btnChart = null;
	
	private JEditorPane         m_Title  = null;
	
	/**
	 * Last value passed to EnableUI. The selection listener reads it so that a row click cannot
	 * enable Details while an action is running.
	 */
	private boolean m_enable = true;
	/**
	 * Width of the shown range in days, set once in setupRange. Both range-shift buttons move by
	 * this amount, so the width is kept and needs no recomputing.
	 */
	private int m_nDays = 1;
		
	public LogTablePanel()
	{
		super();
	}
		
	/**
	 * The component lookups come first because every later step uses these fields. The application
	 * must be non-null.
	 */
	public void initPanel( WSAppInterface application, WSUIAccess access )
	{
		super.initPanel( application, access );
		
		assert( application != null );
		
		m_btnPrev 		= (JButton)getComponent( "PrevPage" );
		m_btnNext 		= (JButton)getComponent( "NextPage" );
		m_btnFirst 		= (JButton)getComponent( "FirstPage" );
		m_btnLast 		= (JButton)getComponent( "LastPage" );
		m_btnDetails 	= (JButton)getComponent( "EvtDetails" );
		m_clearFilters  = (JButton)getComponent( "ClearFilters" );
		m_btnPrevRg		= (JButton)getComponent( "TitleButton1" );
		m_btnNextRg		= (JButton)getComponent( "TitleButton2" );
		m_btnClose		= (JButton)getComponent( "TitleButton3");
		m_btnSave  		= (JButton)getComponent( "Save");
		m_btnChart  	= (JButton)getComponent( "Chart");
				
		m_table = (WSJTable)getComponent( "Events" );
		
		m_Title = (JEditorPane)getComponent("HeaderText");
		  
		m_Application = application;

		m_dg = (DisplayGroup)m_Application.getWorkspace().get("REPORTS::DISPLAYGROUP");
		  
	    WSHTMLEditorKit ekit = new WSHTMLEditorKit();
	    
	    m_Title.setEditorKit( ekit );
	      
	    // HTML header styles: a white body in the parameter font, and H1 in the title font, both
	    // fonts taken from the application.
	    StyleSheet ss = ((HTMLDocument)m_Title.getDocument()).getStyleSheet();
	    ss.addRule("BODY {background-color:#FFFFFF; " + m_Application.getHtmlFont("PARAMN") + "}");
	    ss.addRule("H1 {" + m_Application.getHtmlFont("TITLE") + "}");
	     
	    // This first EnableUI runs before setupTable, so m_model is still null. EnableUI's null
	    // checks keep the paging, Save and Chart buttons off in that state.
	    EnableUI(false);
	    
	    setupRange();
	    setupTable();
	    updateTitle();
	    
	    EnableUI(true);
	}

	/**
	 * Disables the rest of the application while this panel is showing. stopPanel turns it back
	 * on, so the two calls must be paired.
	 */
	public void startPanel()
	{
		super.startPanel();
		
		m_Application.setAppEnabled(false);
	}
	
	public void stopPanel()
	{
		super.stopPanel();
		
		m_Application.setAppEnabled(true);
	}
	
	/**
	 * before is treated as the exclusive end, so one day is subtracted to get the last day shown.
	 * If since is day 10 and before is day 11, the last day equals since and M_TITLE_1 gets {0}
	 * group text and {1} since. Otherwise M_TITLE_2 also gets the last day as {2}.
	 */
	private void updateTitle()
	{
	      Date since = DisplayInfo.getInstance().getLogs().getSince();
	      Date before = DisplayInfo.getInstance().getLogs().getBefore();
	      
	      Calendar c = Calendar.getInstance();
	      c.setTime(before);
	      c.add(Calendar.DAY_OF_YEAR, -1);
	      Date tmp = c.getTime();

	      if(since.equals(tmp))
	      {
		      m_Title.setText( 
		    	MessageFormat.format(	  				  
		    			loadString("M_TITLE_1"), 
		    			new Object[] 
		    			{
		    				m_dg.getText(),
		    				since
		    			} ) );	    		
	      }	    		  
	      else
	      {
		      m_Title.setText( 
		      MessageFormat.format(	  				  
		    	loadString("M_TITLE_2"), 
		    	new Object[] 
	    		 {
	    			 m_dg.getText(),
	    			 since,
	    			 tmp
	    		 } ) );
          }
	}
	
	/**
	 * Builds the model with this panel as its listener. Each column is sized from the model,
	 * editable columns get the BaseObject renderer and editor, and the Details button is tied to
	 * the row selection.
	 */
	private void setupTable()
	{     
	   m_model = new EventTableModel( m_dg, this);
	   
	      
       m_table.setModel(m_model);
       m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
       m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

       TableColumnModel columnModel = m_table.getColumnModel();
       
       for(int i = 0; i < columnModel.getColumnCount(); ++i)
       {
          TableColumn column = columnModel.getColumn(i);
          column.setPreferredWidth(m_model.ColWidth(i));
          
          if (m_model.isColEditable(i))
          {
            column.setCellRenderer(new BaseObjectRenderer());
            column.setCellEditor(new BaseObjectEditor());
          }
       }
       
       
       // This is set after the loop, so the date renderer replaces whatever the loop gave column
       // 0.
       columnModel.getColumn(0).setCellRenderer(new WSEDateRenderer());

       // Determine reasonable row height for table from preferred size of renderer

       BaseObjectRenderer	cellRen = new BaseObjectRenderer();

       // The sample text is rendered once, and its preferred height becomes the height of every
       // row.
       Info info = new Info();
       info.m_value = "ABCDEFGHIJKLTXXYZ";

       cellRen.setValue(info, true);

       m_table.setRowHeight(cellRen.getPreferredSize().height);
      
       m_table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
       {
    	   public void valueChanged(ListSelectionEvent event)
    		{ 
    		   // Details needs both a selected row and an enabled UI.
    		   m_btnDetails.setEnabled( m_enable && (m_table.getSelectedRow() >= 0) ); 
    		}
       });
	}
	
	/**
	 * Labels the two range-shift buttons and their tooltips. For a range of more than one day, the
	 * plural strings get m_nDays as {0}; otherwise the single-day strings are used.
	 */
	private void setupRange()
	{
		  Calendar cTo = Calendar.getInstance();
		  Calendar cFrom = Calendar.getInstance();
		  
		  cTo.setTime(DisplayInfo.getInstance().getLogs().getBefore());
		  cFrom.setTime(DisplayInfo.getInstance().getLogs().getSince());
		  
		  m_nDays = WSDateUtils.getDays(DisplayInfo.getInstance().getLogs().getSince(), DisplayInfo.getInstance().getLogs().getBefore());
		  		  
		  assert( m_nDays > 0 );
		  
		  m_btnPrevRg.setText(MessageFormat.format(loadString((m_nDays > 1) ? "PREVRANGE_SEV" : "PREVRANGE_1"),  new Object[] { new Integer(m_nDays) }));
		  m_btnPrevRg.setToolTipText(MessageFormat.format(loadString((m_nDays > 1) ? "PREVRANGE_SEV_TIP" : "PREVRANGE_1_TIP"),  new Object[] { new Integer(m_nDays) }));
		  m_btnNextRg.setText(MessageFormat.format(loadString((m_nDays > 1) ? "NEXTRANGE_SEV" : "NEXTRANGE_1"),  new Object[] { new Integer(m_nDays) } ));
		  m_btnNextRg.setToolTipText(MessageFormat.format(loadString((m_nDays > 1) ? "NEXTRANGE_SEV_TIP" : "NEXTRANGE_1_TIP"),  new Object[] { new Integer(m_nDays) }));
	}
	
	/**
	 * First and Previous need hasPrevious, and Next and Last need hasNext. Save and Chart need
	 * rows on this page or on another page. With enable false, or before the model exists, all of
	 * these stay off.
	 */
	private void EnableUI(boolean enable)
	{
		m_enable = enable;
		m_btnPrev.setEnabled( enable && (m_model != null) && m_model.hasPrevious() );	
		m_btnFirst.setEnabled( enable && (m_model != null) &&  m_model.hasPrevious() );	
		m_btnNext.setEnabled( enable && (m_model != null) && m_model.hasNext() );
		m_btnLast.setEnabled( enable && (m_model != null) && m_model.hasNext() );
		m_btnDetails.setEnabled( enable && (m_table.getSelectedRow() >= 0) );
		m_table.setEnabled( enable );
		m_btnClose.setEnabled( enable );
		m_btnSave.setEnabled( enable && (m_model != null) && ( (m_model.getRowCount() != 0) || m_model.hasPrevious() || m_model.hasNext() ) );
		m_btnChart.setEnabled( enable && (m_model != null) && ( (m_model.getRowCount() != 0) || m_model.hasPrevious() || m_model.hasNext() ) );
		m_clearFilters.setEnabled( enable );
		m_btnPrevRg.setEnabled( enable );
		m_btnNextRg.setEnabled( enable );		
	}
	
	/**
	 * Dispatches on the action command, matched without regard to case. Each long branch sets the
	 * wait cursor and disables the UI first, then restores both at its end.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// TitleButton3 closes the report and returns to the wizard's first page.
		if ("TitleButton3".equalsIgnoreCase(event.getActionCommand()))
		{	m_Application.setPageContents( "com.torvelia.webshield.panels.reports", "Wizard1stPage", null );	}
		else if ("TitleButton1".equalsIgnoreCase(event.getActionCommand()))
		{	
			// TitleButton1 moves the whole range back by m_nDays. With m_nDays 7, since and before
			// both drop 7 days, so the width stays 7 days.
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			
	   	    Date since = DisplayInfo.getInstance().getLogs().getSince();
	   	    Date before = DisplayInfo.getInstance().getLogs().getBefore();
	   	    Calendar c = Calendar.getInstance();
	   
	   	    c.setTime(since);
	   	    c.add(Calendar.DAY_OF_YEAR, -m_nDays);
	   	    
	   	    Date sinceNew = c.getTime();

	   	    c.setTime(before);
	   	    c.add(Calendar.DAY_OF_YEAR, -m_nDays);
	   	    
	   	    Date beforeNew = c.getTime();
		  		  
		  // Logs for the new range are loaded before updateTitle, which reads since and before
		  // back from DisplayInfo to rebuild the header.
		  DisplayInfo.getInstance().getLogs().GetLogs( getContainer(), sinceNew, beforeNew );
		  
		  m_model.Reset();
			    
		  updateTitle();
		  
		  EnableUI(true);
		  WSMainFrame.setNormalCursor();			  
		  			  
		}
		else if ("TitleButton2".equalsIgnoreCase(event.getActionCommand()))
		{	
			// TitleButton2 mirrors the branch above and moves both ends forward by m_nDays.
			WSMainFrame.setWaitCursor();
			EnableUI(false);
	   	        		  
	   	    Date since = DisplayInfo.getInstance().getLogs().getSince();
	   	    Date before = DisplayInfo.getInstance().getLogs().getBefore();
	   	    Calendar c = Calendar.getInstance();
	   
	   	    c.setTime(since);
	   	    c.add(Calendar.DAY_OF_YEAR, m_nDays);
	   	    
	   	    Date sinceNew = c.getTime();

	   	    c.setTime(before);
	   	    c.add(Calendar.DAY_OF_YEAR, m_nDays);
	   	    
	   	    Date beforeNew = c.getTime();
		  		  
		  DisplayInfo.getInstance().getLogs().GetLogs( getContainer(), sinceNew, beforeNew );
		  
		  m_model.Reset();
			    
		  updateTitle();			  
		  
		  EnableUI(true);
		  WSMainFrame.setNormalCursor();		  
		}
		else if ("PREVPAGE".equalsIgnoreCase(event.getActionCommand()))
		{
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			
			m_model.PreviousPage();
			
			EnableUI(true);
			WSMainFrame.setNormalCursor();
		}
		else if ("FIRSTPAGE".equalsIgnoreCase(event.getActionCommand()))
		{
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			
			// The first page is reached by resetting the model.
			m_model.Reset();
			
			EnableUI(true);
			WSMainFrame.setNormalCursor();
		}		
		else if ("NEXTPAGE".equalsIgnoreCase(event.getActionCommand()))
		{
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			
			m_model.NextPage();
			
			EnableUI(true);
			WSMainFrame.setNormalCursor();
		}
		else if ("LASTPAGE".equalsIgnoreCase(event.getActionCommand()))
		{
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			
			m_model.LastPage();
			
	        // Scrolls to the last row of the new page. Math.max keeps the row at 0 instead of -1
	        // when the page is empty.
	        m_table.EnsureCellVisible(Math.max(0, m_model.getRowCount() - 1), 0);
	        
			EnableUI(true);
			WSMainFrame.setNormalCursor();
		}
		else if ("EVTDETAILS".equalsIgnoreCase(event.getActionCommand()))
		{
			showEventDetails();
		}
		else if ("CLEARFILTERS".equalsIgnoreCase(event.getActionCommand()))
		{
			WSMainFrame.setWaitCursor();
			EnableUI(false);
            
			m_model.ResetFilter();
			
			EnableUI(true);
			WSMainFrame.setNormalCursor();			
		}
		else if ("CHART".equalsIgnoreCase(event.getActionCommand()))
		{
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			
			// The dialog offers the charts defined by the group's table format. Chart data is
			// built only if Run returns true.
			SelectChartsDlg dlg = new SelectChartsDlg(m_dg.getTableFormat());
    	
			if(dlg.Run())
			{  	  
				SelectChartsDlg.Results results = dlg.getResults();
	 
				ChartWnd.ChartData[] data = m_model.getChartData(results.m_doChart, results.m_nCategories);			
				
				// A null result from getChartData shows an error, titled with the save-failure
				// string.
				if(data == null)
					JOptionPane.showMessageDialog( getContainer(), loadString("CHART_FAILED"), loadString("FILE_SAVE_FAILED_TITLE"), JOptionPane.ERROR_MESSAGE );
				else
				{
				      Date since = DisplayInfo.getInstance().getLogs().getSince();
					  Date before = DisplayInfo.getInstance().getLogs().getBefore();
			      
					  Calendar c = Calendar.getInstance();
			      
					  // The chart uses the same last shown day as the title: before minus one day.
					  c.setTime(before);
					  c.add(Calendar.DAY_OF_YEAR, -1);			      
					  
					  Date tmp = c.getTime();
	  
					  ChartWnd.Create(new ChartWnd.Data(m_dg.getText(), since, tmp, data));
				}
			}
			EnableUI(true);
			WSMainFrame.setNormalCursor();				
			
		}
		else if ("SAVE".equalsIgnoreCase(event.getActionCommand()))
		{	
			WSMainFrame.setWaitCursor();
			EnableUI(false);
			
			WSFileChooser	dlg = new WSFileChooser();
    	
			// Accepts names ending in .tsv in any letter case.
			String filters[] = {
					"\\.[tT][sS][vV]$"
					};

			Date since = DisplayInfo.getInstance().getLogs().getSince();
			Date before = DisplayInfo.getInstance().getLogs().getBefore();
      
			Calendar c = Calendar.getInstance();
      
			c.setTime(before);
			c.add(Calendar.DAY_OF_YEAR, -1);
    	
			Date tmp = c.getTime();
    	
			// The default name is the group ID and the start day, plus the last day when the range
			// spans several days, then ".tsv".
			String default_file = m_dg.getID() + "-" + WSDateUtils.ToPath(since);
    	
			if(!since.equals(tmp))
				default_file += "-" + WSDateUtils.ToPath(tmp);
    	
			if (dlg.getFileToSave(default_file + ".tsv", 
    			new WSGeneralFileFilter( loadString("EVENT_FILES"), filters, true )))
			{   
				File f = dlg.getSelectedFile();   
    		
				if(null != f)
				{
					// An existing file is deleted so that Save writes a fresh file.
					if(f.exists())
						f.delete();
		    	
					try 
					{
						m_model.Save(f);
					} 
					catch(IOException e) 
					{
						// A failed save deletes the partly written file before reporting the
						// error.
						f.delete();
						JOptionPane.showMessageDialog( getContainer(), loadString("FILE_SAVE_FAILED"), loadString("FILE_SAVE_FAILED_TITLE"), JOptionPane.ERROR_MESSAGE );
					}    		
				}
			}
			
			EnableUI(true);
			WSMainFrame.setNormalCursor();			
		}		
	}

	/**
	 * Called by EventTableModel when its filter changes. It calls Reset, the same call the First
	 * page button uses.
	 */
	public void filterChanged()
	{
		WSMainFrame.setWaitCursor();
		EnableUI(false);
		
		m_model.Reset();
		
		EnableUI(true);
		WSMainFrame.setNormalCursor();
	}
	
	/**
	 * Opens the property dialog for the selected row, with the UI disabled while it runs. Does
	 * nothing when no row is selected.
	 */
	public void showEventDetails()
	{   
		if(m_table.getSelectedRow() >= 0)
		{
			EnableUI(false);
			
			EventPropsDlg dlg = new EventPropsDlg(m_table);
	   
			dlg.Run();
			
			EnableUI(true);
		}
	}	
	
    /**
     * Reads a string by ID from the panel's local string table.
     */
    private String loadString(String id)
    {  return getLocalStrings().loadString(id);	 }	
}
