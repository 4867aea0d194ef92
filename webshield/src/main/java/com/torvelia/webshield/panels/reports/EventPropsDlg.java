/*
 * A modal dialog that lists the properties of the row currently selected in a reference event
 * table, as label, id and value rows in its own table model. The constructor builds the content
 * from the "reports/EventPropsDlg" container definition, looks up the named table and buttons,
 * fills the rows and sizes the window. The PREVEVT and NEXTEVT actions move the reference table's
 * selection and refill, so the dialog and that table always point at the same row. The window size
 * is kept in static fields, so the next dialog opens at the size the last one was closed with.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.components.WSDefaultSortTableModel;
import com.torvelia.webshield.components.WSJButton;
import com.torvelia.webshield.components.WSJTable;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.ui.WSUIBuilder;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class EventPropsDlg extends JDialog implements ActionListener
{
    /**
     * Shared by all instances and overwritten whenever a dialog closes, so a new dialog reopens at
     * the user's last width and height.
     */
    private static int WIDTH =640, HEIGHT =480;
    private WSBaseContainer m_Container = new WSBaseContainer();

    private WSJTable m_table = null;
    private WSJTable m_refTable = null;
    private EventTableModel m_refModel = null;

    private JButton m_btnClose = null;
    private JButton m_btnPrev = null;
    private JButton m_btnNext = null;


    // Pointer to application interface
    private WSAppInterface m_Application = null;
    /**
     * Holds only the rows Fill builds, each with three cells: label, id and value.
     */
    private WSDefaultSortTableModel m_model =
            new WSDefaultSortTableModel(false, 0, 3);

    /**
     * c'tor.
     */
    public EventPropsDlg(WSJTable ref)
    	{
        super(WSMainFrame.getFrame(), true);
    	
    	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    	
        m_Application = WSMainFrame.getApplication();
        m_refTable = ref;
    	// The reference table's model must be an EventTableModel, or this cast throws
    	// ClassCastException.
    	m_refModel = (EventTableModel)ref.getModel();

    	assert(m_refTable != null && m_model != null);

        try
        	{
            m_Container.initContainer(m_Application, this, null, "reports/EventPropsDlg");
            this.setContentPane((JComponent)m_Container.getContainer());
        	}
        catch (Exception e)
        	{
            System.out.println("EventPropsDlg:init() " + e.getMessage());
        	// On failure the content pane and the table and button fields stay unset, and Fill,
        	// layout and sizing are skipped.
        	return;
        	}
    
        m_table = (WSJTable) getComponent("Properties");

    	//Setup the properties table
    	WSUIBuilder ui = m_Container.getUIBuilder();
    	if (ui != null)
    		ui.setupTable("Properties", m_model);

        m_btnPrev = (WSJButton) getComponent("PrevEvt");
        m_btnNext = (WSJButton) getComponent("NextEvt");
        m_btnClose = (WSJButton) getComponent("Close");
    
        this.setTitle(loadString("TITLE"));
        this.setResizable(true);
    
        // Escape (on key release) sends "CLOSE" to actionPerformed, so the size is saved before
        // dispose, as with the Close action.
        this.getRootPane().registerKeyboardAction(this, "CLOSE", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        Fill();
    	doLayout();
    	setSize(WIDTH, HEIGHT);
    	}
    
	/** Get a named component from the container
		@param name the metafile registered components name
		@return the component
	*/
    private Component getComponent (String name)
    	{
    	try
    		{
    		return m_Container.getComponent(name);
    		}
    	catch (Exception e)
    		{
    		// With assertions disabled this just returns null, and the casts in the constructor
    		// accept the null.
    		assert(false) : "misnamed/mispelled component: '" + name + "'?";
    		return null;
    		}
    	}

    /** Load a named text string, mapped to the current language.
        @param name the mapped name of the resource.
    	@return the appropriate language string
    */
    private String loadString(String name)
    	{
        return m_Container.getLocalStrings().loadString(name);
    	}

//****************************************************************************/
public synchronized boolean Run()
    {
	AppletUtils.centerLocation(m_Application.getApplet(), this);
	// The dialog is modal, so show blocks until it is disposed; Run then always returns true.
	super.show();
    return true;
    }

//****************************************************************************
// Support Functions
//****************************************************************************
private void Fill()
	{
	int row = m_refTable.getSelectedRow();
	// A selected row of -1 disables both buttons and leaves the table empty; with 5 rows and row 4
	// selected, Next is disabled because 4 < 4 is false.
	m_btnPrev.setEnabled(row > 0);
	m_btnNext.setEnabled((row >= 0) && (row < m_refModel.getRowCount()-1));
	
	// Cleared first so repeated calls from Prev/Next don't pile up rows.
	m_model.setRowCount(0);
	if (row < 0) return;
	
	LogEntry entry = m_refModel.GetEntry(row);	
	m_model.addRow(new Object[]{ loadString("EVENT"), entry.m_event.m_Name, entry.m_event.getText()});
	// The reason row is only added when a reason is present, so the event's row count varies.
	if (entry.m_reason != null)
		m_model.addRow(new Object[]{loadString("REASON"), entry.m_reason.m_Name, entry.m_reason.getText()});
	m_model.addRow(new Object[]{loadString("APP"), "app", entry.m_app});
	m_model.addRow(new Object[]{loadString("DATE"), "date",  entry.m_date.toLocaleString()});

	for(Info ci : (Vector<Info>) entry.m_info)
		m_model.addRow(new Object []{ci.m_property.getText(), ci.m_id, ci.m_value});
	}


public void actionPerformed(ActionEvent e)
	{
	if ("CLOSE".equalsIgnoreCase(e.getActionCommand()))
		{
		WIDTH=getWidth(); HEIGHT = getHeight();
		dispose();
		}

	else if ("PREVEVT".equalsIgnoreCase(e.getActionCommand()))
		{
		int i = m_refTable.getSelectedRow();
		// Relies on Fill having disabled Prev at row 0, which keeps i-1 at 0 or above.
		m_refTable.setRowSelectionInterval(i-1,i-1);
		m_refTable.EnsureCellVisible(i-1, 0);
		Fill();
		}
	else if ("NEXTEVT".equalsIgnoreCase(e.getActionCommand()))
		{
		int i = m_refTable.getSelectedRow();
		m_refTable.setRowSelectionInterval(i+1,i+1);
		m_refTable.EnsureCellVisible(i+1, 0);
		Fill();
		}
	}

/**
 * Closing from the window frame skips actionPerformed, so the size is saved here too.
 */
protected void processWindowEvent(WindowEvent e)
	{
	if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
		WIDTH=getWidth(); HEIGHT = getHeight();
		}
	super.processWindowEvent(e);
	}


}
