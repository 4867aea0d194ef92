package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSPrintUtils;
import com.torvelia.webshield.components.WSHTMLEditorKit;
import com.torvelia.webshield.data.WSMainFrame;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * implement a WebShield report in the form of  standard window allowing member interaction
 * such as 'File/Close' and 'File/Print'.
 *
 */
public class StdChartWnd extends JFrame implements ActionListener {
	
	//menu items of the File menu
	private JMenuItem   m_Close=null;
	private JMenuItem   m_Print=null;
	//panel where are displayed the charts
	private JPanel      m_ReportPane=null;
	
	private static final int   WIDTH=800,HEIGHT=600;
	private static final int   NCOLS=1;
	//border between the different sections of the window
	private static final int   DY_TITLE_CHARTS=5;
	//inner horizontal and vertical spacing between the different charts
	private static final int   DX_CHARTS=5,DY_CHARTS=5;
	
	/**
	 * Constructor: builds the chart window for the given data
	 */
	public StdChartWnd(StdChartWnd.Data data)
	throws HeadlessException{
		super();

		//close the window directly when pushing the (X) button
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		//create menu and content pane with the result
		createMenuBar();
		createContentPane(data);
		// Date.equals compares exact milliseconds, so the one-date title is used only when both
		// instants are identical.
		if(data.m_since.equals(data.m_to))
			setTitle(MessageFormat.format(loadString("GRAPH_WND_TITLE1"), new Object[]{data.m_title,data.m_to}));
		else
			setTitle(MessageFormat.format(loadString("GRAPH_WND_TITLE2"), new Object[]{data.m_title,data.m_since,data.m_to}));
		//for the window icon
		setIconImage(new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/ws_app_icon.gif")).getImage());

		//make sure that we get killed when our application terminates
		WSMainFrame.AddWindowToWatch(this);
	}

	/**
	 * Create and register the menu bar
	 */
	private void createMenuBar(){
		JMenu       menu;
		JMenuBar    global;

		global=new JMenuBar();
		
		//File menu
		menu=new JMenu(loadString("FILE_MENU"));
		global.add(menu);
		m_Print=new JMenuItem(loadString("FILE_MENU_PRINT"),0);
		m_Print.addActionListener(this);
		menu.add(m_Print);
		menu.addSeparator();
		m_Close=new JMenuItem(loadString("FILE_MENU_CLOSE"),0);
		m_Close.addActionListener(this);
		menu.add(m_Close);
		
        setJMenuBar(global);
	}

	/**
	 * build the pane where are displayed the title and the charts
	 */
	private void  createContentPane(StdChartWnd.Data data){
		JPanel        panel=new JPanel();
		JScrollPane   scroll;

		//create content pane
		m_ReportPane=new JPanel();
		m_ReportPane.setOpaque(true);
		scroll=new JScrollPane(m_ReportPane);
		// One scroll click moves 30 pixels.
		scroll.getVerticalScrollBar().setUnitIncrement(30);

		//set the layout
		double[] colsX={TableLayout.FILL,TableLayout.PREFERRED,TableLayout.FILL};
		// In this 3x3 grid the FILL rows and columns surround the PREFERRED centre cell, which
		// keeps the chart panel centred; the empty panels below fill the outer cells.
		double[] rows={TableLayout.FILL,TableLayout.PREFERRED,TableLayout.FILL};
		m_ReportPane.setLayout(new TableLayout(colsX,rows));
		//sets the center in the middle of the pane
		m_ReportPane.add(new JPanel(),"0,0,0,2");
		m_ReportPane.add(new JPanel(),"2,0,2,2");
		m_ReportPane.add(new JPanel(),"1,0");
		m_ReportPane.add(new JPanel(),"1,2");
		//our central panel that has enough space to display the title + the charts
		m_ReportPane.add(panel,"1,1");
		
		//set the layout mgr for our central panel
		// compute the number of charts per column and the size of its
		//cells
		int  chartsPerCol=data.m_charts.length/NCOLS+(data.m_charts.length%NCOLS==0?0:1);

		int             pos,j,i;
		// Chart columns alternate with DX_CHARTS gaps, so NCOLS columns need 2*NCOLS-1 entries;
		// with NCOLS 1 this is one column.
		double[]      colsToUse=new double[2*NCOLS-1];

		pos=0;
		for(i=0;i<NCOLS;i++){
			colsToUse[pos++]=TableLayout.PREFERRED;
			if(i!=NCOLS-1)
				colsToUse[pos++]=DX_CHARTS;
		}
		// Title row, one gap, then chart rows separated by gaps: 1+1+(2c-1)=2c+1, e.g. 3 charts
		// give PREFERRED,5,PREFERRED,5,PREFERRED,5,PREFERRED.
		double[]      rowsToUse=new double[2*chartsPerCol+1];
		rowsToUse[0]=TableLayout.PREFERRED;
		// With no charts the array has only the title row, so index 1 must not be written.
		if(chartsPerCol!=0)
			rowsToUse[1]=DY_CHARTS;
		i=2;
		for(j=0;j<chartsPerCol;j++){
			rowsToUse[i++]=TableLayout.PREFERRED;
			if(j!=chartsPerCol-1)
				rowsToUse[i++]=DY_CHARTS;
		}

		panel.setLayout(new TableLayout(colsToUse,rowsToUse));
		panel.setBackground(Color.white);
		panel.setOpaque(true);
		
		//add its content
		String   period;
		if(data.m_to.equals(data.m_since))
			period=MessageFormat.format(loadString("DATE_GRAPH"), new Object[]{data.m_since});
		else
			period=MessageFormat.format(loadString("SINCE_TO_GRAPH"), new Object[]{data.m_since,data.m_to});
		
		//let's use an editor pane with some HTML content to get a nicely
		//formatted content
		JEditorPane       desc;
		WSHTMLEditorKit   edit;
		StyleSheet        css;

		//set up the editor pane
		desc=new JEditorPane();
		edit=new WSHTMLEditorKit();
		desc.setEditable(false);
		desc.setEditorKit(edit);
		//set the styles
		css=((HTMLDocument)desc.getDocument()).getStyleSheet();
		css.addRule("H1 {"+WSMainFrame.getApplication().getHtmlFont("TITLE")+"}");
		// These rules style the H1 title and H2 period inserted into the editor pane below.
		css.addRule("H2 {background-color:#FFFFFF; "+WSMainFrame.getApplication().getHtmlFont("PARAMN")+"}");
		desc.setText("<H1 align='center'>"+data.m_title+"</H1>"+
					 "<H2 align='center'>"+period+"</H2>");
		//add the title at the top of the panel
		panel.add(desc,"0,0,0,0");
		
		// Charts start at row 2, after the title and its gap; with NCOLS 1 each chart gets its own
		// row, 2,4,6...
		int row=2;
		for(i=0;i<data.m_charts.length;i++){
			panel.add(data.m_charts[i].generateChart(),(2*(i%NCOLS))+","+row);
			if(i%NCOLS==0)
				row+=2;
		}

		getContentPane().add(scroll,BorderLayout.CENTER);
	}

	/**
	 * Called when the user interacts with the menu items
	 */
	public void actionPerformed(ActionEvent e) {
		try{
			// Only the two menu items created in createMenuBar register this listener.
			if ((JMenuItem)e.getSource()==m_Close){
				//simulate a close window operation
				setVisible(false);
				WSMainFrame.RemoveWindowToWatch(this);
				dispose();
			}else if ((JMenuItem)e.getSource()==m_Print){
				WSPrintUtils.print(m_ReportPane);
			}else{
				return;
			}
		}catch(RuntimeException ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Shortcut for looking up for strings in the properties file
	 * @param name - id of the property to fetch
	 * @return associated string
	 */
	private String loadString(String name){
		return DisplayInfo.getInstance().loadString(name);
	}

	
	/**
	 * Creates and shows a chart window
	 * @param data - report data to be displayed
	 * @return new graph wnd ready to be used
	 */
	public static StdChartWnd Create(StdChartWnd.Data data){
		StdChartWnd       graph;
		
		graph=new StdChartWnd(data);
		// The constructor neither sizes nor shows the window; Create does both.
		graph.setSize(WIDTH, HEIGHT);
		graph.setLocationRelativeTo(WSMainFrame.getFrame());
		graph.setVisible(true);
		return graph;
	}
	
	/**
	 * contains all the information required to display the charts
	 *
	 */
	public static class Data{
		//title of the report
		public String                m_title="";
		//chart generators
		public ChartGenerator[]      m_charts=null;
		//date covered by the charts
		public Date                  m_since=null;
		public Date                  m_to=null;
		
		//we don't check for 'null'-ity here, we will only
		//assert since it is almost always sign of code modification
		//or un-foreseen change in other code modules
		public Data(String title, Date since, Date to,
					ChartGenerator[] charts){
			assert title!=null;
			// These checks, including since not after to, apply only when assertions are enabled.
			assert since!=null && to!=null && since.compareTo(to)<=0;
			assert charts!=null;
			
			m_title=title;
			m_since=since;
			m_to=to;
			m_charts=charts;
		}
	}
}
