package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.components.WSCellTextField;
import com.torvelia.webshield.components.WSJCheckBox;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.validation.WSInputVerifier;

import info.clearthought.layout.TableLayout;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 
 * This dialog displays list of charts to generate so that the user can select
 * one or several of them
 *
 */
public class SelectChartsDlg extends JDialog implements ActionListener {

	/**
	 * This provides some inner space between the different charts listed in the
	 * panel
	 */
	private static final double  TYPE_INTER_BORDER=2;
	private static final int     DEFAULT_MAX_CATEGORIES=10;
	
	//variable to hold the various components of the container
	private WSBaseContainer    m_Container    = new WSBaseContainer();
	private WSAppInterface     m_Application  = null;
	private TableFormat        m_tableFormat  = null;
	private WSJCheckBox[]      m_charts       = null;
	private JPanel             m_chartsPanel  = null;
	private WSCellTextField    m_nCats        = null;
	private boolean            m_OK           = false;

	
	/**
	 * Constructor: creates a select chart dialog box for the charts of the given table
	 * @param tableFormat - table whose charts can be selected
	 */
	public SelectChartsDlg(TableFormat tableFormat){
		super(WSMainFrame.getFrame(), true);
		//dispose the dialog when its 'X' is pressed
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		m_Application=WSMainFrame.getApplication();
		m_tableFormat=tableFormat;

		assert m_tableFormat!=null;
		try{
			m_Container.initContainer(m_Application,(JDialog)this,null,"reports/SelectChartsDlg");
			setContentPane((JComponent)m_Container.getContainer());
		}catch(Exception e){
			System.out.println("SelectChartsDlg:init() "+e.getMessage());
			return;
		}

		//find the different GUI objects
		m_chartsPanel=(JPanel)getComponent("ChartSelectMgr");
		m_nCats=(WSCellTextField)getComponent("MaxNbCategories");
		// The field starts at 10 and is only read back through WSInputVerifier on OK.
		m_nCats.setText(""+DEFAULT_MAX_CATEGORIES);

		//create the different check boxes (one for each chart)
		int       nCols=m_tableFormat.m_columns.size();
		// Slots 0 and 1 are never filled here and stay null, 2 and 3 hold event and reason, and
		// column i goes to slot 4+i; Results relies on the same numbering.
		int       nCharts=nCols+4;
		m_charts=new WSJCheckBox[nCharts];
		//1st, add the event/reason chart
		m_charts[2]=new WSJCheckBox(loadString("EVENT_TYPE"),true);
		m_charts[3]=new WSJCheckBox(loadString("REASON"),true);
		//add the different column charts (if applicable)
		for(int i=0;i<nCols;i++){
			Column col=(Column)m_tableFormat.m_columns.get(i);
			// Columns that cannot be counted leave their slot null, so they get no check box and
			// no layout row.
			if(col.m_canCount)
				m_charts[4+i]=new WSJCheckBox(col.getText(), true);
		}
		//1st layout the panel (since the number of charts varies
		//depending on the columns)
		//create the new panel layout
		ArrayList  list=new ArrayList();
		for(int i=0;i<nCharts;i++)
			if(m_charts[i]!=null){
				// A spacer row is added only between two check boxes; for 3 boxes the rows are
				// PREFERRED,2,PREFERRED,2,PREFERRED.
				if(!list.isEmpty())
					list.add(new Double(TYPE_INTER_BORDER));
				list.add(new Double(TableLayout.PREFERRED));
			}
		//convert the list of layout values into an array
		double[] cols=new double[] { TableLayout.FILL };
		double[] rows=new double[list.size()];
		for(int i=0;i<rows.length;i++)
			rows[i]=((Double)list.get(i)).doubleValue();
		//assign the layout to the panel
		m_chartsPanel.setLayout(new TableLayout(cols,rows));
		// Check boxes sit on even rows 0,2,4... because the odd rows are the spacers built above.
		int index=0;
		for(int i=0;i<nCharts;i++)
			if(m_charts[i]!=null){
				m_chartsPanel.add(m_charts[i], "0,"+index);
				index+=2;
			}
		
		setTitle(loadString("TITLE"));
		setResizable(false);
		doLayout();
		pack();
	}

	/**
	 * A simpler version of getComponent that does nothing else than
	 * run the same but also assert if it can't find what is being looked for.
	 * Note that if assertions are turned off then this function just returns null
	 * @param name - name of the specified component (the WSBaseContainer notion of name)
	 * @return associated component. null if syntactically incorrect or if no such component exists
	 */
	private Component getComponent(String name){
		try{
			return m_Container.getComponent(name);
		}catch(Exception e){
			assert false:"misnamed/mispelled component: '"+name+"'?";
			return null;
		}
	}

	/**
	 * Shortcut for loading a string from the properties file.
	 * @param name - name of the property
	 * @return associated string
	 */
	private String loadString(String name){
		return m_Container.getLocalStrings().loadString(name);
	}

	/**
	 * Pops up the modal dialog box
	 * @return true if user clicked OK, false otherwise
	 */
	public synchronized boolean Run(){
		// Reset so that a previous OK does not leak into this run.
		m_OK=false;
		AppletUtils.centerLocation(m_Application.getApplet(),(JDialog)this);
		// The dialog is modal, so show() blocks until hide() is called from actionPerformed, and
		// m_OK is already set by then.
		super.show();
		return m_OK;
	}

	/**
	 * Reaction to the different button pushed (if OK button is pushed,
	 * perform some check first (see below) otherwise, just hide the dialog)
	 */
	public void actionPerformed(ActionEvent event){
		if("CANCEL".equalsIgnoreCase(event.getActionCommand()))
			hide();
		else if("OK".equalsIgnoreCase(event.getActionCommand())){
			//check whether the field 'number of categories' is valid
			WSInputVerifier.getText(m_nCats);
			// An invalid category count keeps the dialog open.
			if(!WSInputVerifier.isValid(m_nCats))
				return;
			//make sure that at least one chart has been selected
			int nCharts=m_tableFormat.m_columns.size()+4,index=0;
			// The loop reaches nCharts only when no non-null check box is selected.
			for(index=0;index<nCharts;index++)
				if(m_charts[index]!=null && m_charts[index].isSelected())
					break;
			if(index==nCharts){
				JOptionPane.showMessageDialog(this, loadString("NO_CHART_SEL_ERROR"), loadString("NO_CHART_SEL_ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
				return;
			}

			//now sets our result flag and hide
			m_OK=true;
			hide();
			return;
		}
	}

	/**
	 * Use rather than constructor to be sure to have the data model filled
	 * and finalized.
	 * @return the selected charts
	 */
	Results getResults(){
		// Call only after Run() returned true, since Results parses the category field that OK has
		// validated.
		return new Results();
	}
	
	/**
	 * Class used to hold the charts selected by the user and the
	 * maximum number of categories
	 *
	 */
	public class Results{
		public boolean[]   m_doChart=null;
		public int         m_nCategories=0;
		
		/**
		 * Copies the dialog state at construction; later changes to the check boxes are not
		 * reflected.
		 */
		Results(){
			int nCharts;
			
			assert m_tableFormat!=null && m_charts!=null && m_nCats!=null;
			nCharts=m_tableFormat.m_columns.size()+4;
			m_doChart=new boolean[nCharts];
			for(int i=0;i<nCharts;i++)
				m_doChart[i]=m_charts[i]!=null && m_charts[i].isSelected();
			// parseInt throws NumberFormatException on non-numeric text, which OK validation
			// normally prevents.
			m_nCategories=Integer.parseInt(WSInputVerifier.getText(m_nCats));
		}
	}
}
