package com.torvelia.webshield.panels.performance;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.common.utils.WSFileChooser;
import com.torvelia.webshield.common.utils.WSFileUtils;
import com.torvelia.webshield.common.utils.WSGeneralFileFilter;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.validation.WSInputVerifier;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.text.DecimalFormat;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * This class implements the dialog for configuring the performance charts
 */
public class ChartConfigDlg extends JDialog
                                	implements ActionListener, KeyListener {
	private WSBaseContainer m_Container = new WSBaseContainer();

	/** Reference to application interface */
	private WSAppInterface m_Application = null;

	/** Refernce to Performance monitor */
	private WSMonitor m_Monitor = null;

	/** Chart panel on which all drawing is done */
	private JPanel m_chartPanel = null;

	/** List box of all different charts */
	private JComboBox m_ChartOption = null;

	/** Vertical Grid option */
	private JCheckBox m_ShowVertGrid =null;

	/**Horizontal Grid Option */
	private JCheckBox m_ShowHorzGrid =null;

	/** Chart Title */
	private JTextField m_ChartTitle = null;
		
	/** Legend Title */
	private JTextField m_VertLegend = null;

	/** Min Y axis */
	private JTextField m_MinVertScale = null;

	/** Max Y axis */
	private JTextField m_MaxVertScale = null;

	/** Loaded file */
	private File m_fileSelected = null;

	/** Chart configuration data structure */
	WSMonitor.ChartConfigData m_Data = null;

	/** Flag to indicate whether the dialog was closed with OK */
	private boolean m_OK = false;

	/**
	 * Constructor
	 */
	public ChartConfigDlg(WSMonitor monitor, WSMonitor.ChartConfigData configData) {
		// The dialog is modal and owned by the main frame, so show() in Run blocks until hide() is
		// called.
		super(WSMainFrame.getFrame(), true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		m_Application = WSMainFrame.getApplication();
		m_Monitor = monitor;
		m_Data = configData;
		try {
			// "#" prints a whole number, so a scale of 12.7 shows as "13".
			DecimalFormat fmt = new DecimalFormat ("#");

			// initialize the container
			m_Container.initContainer(m_Application, this, null, "performance/ConfigChartDlg");
			m_Container.LoadComponentData();
			setContentPane((JComponent) m_Container.getContainer());
			// initialize the member variable to corresponding components

			m_ChartOption = (JComboBox) getComponent("ChartOptions");
			m_ShowVertGrid = (JCheckBox) getComponent("VertGrid");
			m_ShowHorzGrid = (JCheckBox) getComponent("HorzGrid");
			m_ChartTitle = (JTextField) getComponent("ChartTitle");
			m_VertLegend = (JTextField) getComponent("VertLegend");
			m_MinVertScale = (JTextField) getComponent("MinVertScale");
			m_MaxVertScale = (JTextField) getComponent("MaxVertScale");

			//Set the data in the components 
			if (m_Data.m_iChartOption >= -1 && m_Data.m_iChartOption < m_ChartOption.getItemCount()) {
				m_ChartOption.setSelectedIndex(m_Data.m_iChartOption);
			}
			m_ShowVertGrid.setSelected(m_Data.m_bShowVertGrid);
			m_ShowHorzGrid.setSelected(m_Data.m_bShowHorzGrid);
			m_ChartTitle.setText(m_Data.m_strChartTitle);
			m_VertLegend.setText(m_Data.m_strVertLegend);
			m_MinVertScale.setText(fmt.format(m_Data.m_dMinVertScale));
			m_MaxVertScale.setText(fmt.format(m_Data.m_dMaxVertScale));

		} catch (Exception e) {
			// Any failure here is reported. Title, resizing and packing below still run.
			System.out.println("ConfigChartDlg:init() " + e.getMessage());
		}
		setTitle(loadString("TITLE"));
		setResizable(false);
		doLayout();
		pack();
	}

	/**
 	 * Find out the component information from its name.
 	 * Display an assertion when a component does not exist
	 */
	private Component getComponent(String strComponentName) {
		try {
			return m_Container.getComponent(strComponentName);
		} catch(Exception e) {
			// The assert fires only when assertions are enabled. Otherwise null is returned, and
			// the cast use in the constructor fails into its catch.
			assert(false) : "misnamed/mispelled component: '"+strComponentName+"'?";
			return null;
		}
	}

	/**
 	 * Load a message from the Local Resource
 	 */
	private String loadString(String strKey) {
		return m_Container.getLocalStrings().loadString(strKey);
	}

	/**
	 * Display the dialog as modal box
	 */
	public synchronized boolean Run() {
		// m_OK is reset on every run. Only handleOK sets it, so closing the window or Cancel
		// returns false.
		m_OK = false;
		AppletUtils.centerLocation(m_Application.getApplet(), this);
		super.show();
		return m_OK;
	}

	/**
	 * handle the OK button
	 */
	private void handleOK() {
		// get the titles and validate them
		String strChartTitle = WSInputVerifier.getText (m_ChartTitle);
		String strVertLegend = WSInputVerifier.getText (m_VertLegend);
		String strMinVertScale = WSInputVerifier.getText (m_MinVertScale);
		String strMaxVertScale = WSInputVerifier.getText (m_MaxVertScale);

        // If any field is invalid, nothing is copied and the dialog stays open.
        if (WSInputVerifier.isValid(m_ChartTitle) &&   
			WSInputVerifier.isValid(m_VertLegend) &&
			WSInputVerifier.isValid(m_MinVertScale) &&
			WSInputVerifier.isValid(m_MaxVertScale) ) {

			//Copy the new values to the m_Data memeber variable 	
			m_Data.m_iChartOption = m_ChartOption.getSelectedIndex();
			m_Data.m_bShowVertGrid = m_ShowVertGrid.isSelected();	
			m_Data.m_bShowHorzGrid = m_ShowHorzGrid.isSelected();
			m_Data.m_strChartTitle = strChartTitle;
			m_Data.m_strVertLegend = strVertLegend;
			// 0 and 100 are the values passed as defaults for the minimum and maximum.
			m_Data.m_dMinVertScale = WSNumberUtils.parseInt(strMinVertScale, 0);
			m_Data.m_dMaxVertScale = WSNumberUtils.parseInt(strMaxVertScale, 100);
			m_OK = true;
	
			//No Error so close the dialog box
			hide();
		}
	}

	/**
 	 * Close the dialog box
 	 */
	private void handleCancel() {
		hide();
	}

	/**
 	 * Load the chart configuration from the .xml file
 	 */
	 private void loadChartConfiguration() {
		if (null == m_fileSelected)
		return;
		
		//	load the configuration 
		m_Monitor.loadChartConfiguration(m_fileSelected);
	}

	/**
	 * Event handler for the dialog buttons
	 */
	public void actionPerformed(ActionEvent e) {
		if ("CANCEL".equalsIgnoreCase(e.getActionCommand())) {
			handleCancel();
		} else if ("OK".equalsIgnoreCase(e.getActionCommand())) {
			handleOK();
		} else if ("LOAD".equalsIgnoreCase(e.getActionCommand())) {
			WSFileChooser fc = new WSFileChooser();
			// Matches file names ending in ".xml" in any letter case.
			String[] extensionxml = {"\\.[xX][mM][lL]$"};
			if (fc.getFileToLoad("", new WSGeneralFileFilter(loadString("CHART_FILES"), extensionxml, true))) {
				m_fileSelected = fc.getSelectedFile();
				if ((null == m_fileSelected) || (!m_fileSelected.exists())) {
					return;
				}
			} else {
				// canceled or error
				return;
			}

			// close the dialog without OK, then retain the old charts, in next thread, load more charts
			m_OK = false;
			hide();

			// Loading is queued to run after the modal show() has returned. It reads
			// m_fileSelected at that time.
			SwingUtilities.invokeLater(
			(Runnable) new Runnable(){
				public void run() {
					ChartConfigDlg.this.loadChartConfiguration();  
				}
			});

		} else if ("SAVE".equalsIgnoreCase(e.getActionCommand())) {
			WSFileChooser fc = new WSFileChooser();
			String[] extensionxml = { "\\.[xX][mM][lL]$"};
			if (fc.getFileToSave(loadString("CHART_DATA") +  "-" + WSFileUtils.getFileNameFromDateTime() + ".xml",
				new WSGeneralFileFilter(loadString("CHART_FILES"), extensionxml, true))) {
				File file = fc.getSelectedFile();

				if (null != file) {
					// An existing file is deleted before saving. The result of delete is not
					// checked.
					if (file.exists())
					file.delete();
					m_Monitor.saveChartConfiguration(file);
				}
			}
		}
	}

	/**
	 * when hitting enter or escape on the dialog handle OK or Cancel.
	 */
	public void keyPressed(KeyEvent e) {
		// Enter and Escape act like the OK and Cancel buttons. Enter still keeps the dialog open
		// when a field is invalid.
		if (e.getKeyCode() == e.VK_ENTER) {
			handleOK();
		}
		if (e.getKeyCode() == e.VK_ESCAPE) {
			handleCancel();
		}
	}

	/**
	 * dummy
	 */
	public void keyReleased(KeyEvent e) {
	}

	 /**
	 * dummy
	 */
	public void keyTyped(KeyEvent e) {
	}
}
