/*
 * Lists a set of WSEventData records in a sortable table and lets the user change the image in
 * column 0 of the selected rows. Rows can be set to tick, cross, or the default implied by column
 * 4. The same list object is handed to WSEventTableModel, so model edits change the very records
 * that handleOK later saves. OK calls saveData on each record and marks the data accepted, while
 * Cancel, Escape and window closing leave it unaccepted. Run centres and shows the dialog and then
 * returns the flag, which reflects the user's choice only when the dialog was built modal, because
 * only then does show() block.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.components.WSImageRenderer;
import com.torvelia.webshield.components.WSIntegerRenderer;
import com.torvelia.webshield.components.WSJSortTable;
import com.torvelia.webshield.data.WSEventData;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.ui.WSUIBuilder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public class WSEventOverride extends JDialog implements ActionListener, KeyListener, FocusListener
{
    class Listener extends WindowAdapter
    {

        public void windowClosing(WindowEvent event)
        {
            // Only events whose source is this dialog are forwarded to the package-private
            // handlers.
            if(event.getSource() == WSEventOverride.this)
                WindowClosing(event);
        }

        public void windowDeactivated(WindowEvent event)
        {
            if(event.getSource() == WSEventOverride.this)
                WindowDeactivated(event);
        }

		Listener()
        {
        }
    }


    public WSEventOverride(ArrayList events, String p_title, boolean p_bModal)
    { 
		super(WSMainFrame.getFrame(), p_bModal);
		m_Container = new WSBaseContainer();
		m_Table = null;
        m_Model = null;
        m_scrollPane = null;
		m_Application = null;
		m_Events = null;
		TABLE_NAME = "EventList";
		m_bDataAccepted = false;
        m_Application = WSMainFrame.getApplication();
		m_Events = events;
        try
        {
			m_Container.initContainer(m_Application, this, null, "dialogs/WSEventOverride");
			setContentPane((JComponent)m_Container.getContainer());
			m_Table = (WSJSortTable)m_Container.getComponent(TABLE_NAME);
			m_scrollPane = (JScrollPane)m_Container.getComponent((new StringBuilder()).append(TABLE_NAME).append(".ScrollPane").toString());
        }
        catch(Exception e)
        {
            System.out.println((new StringBuilder()).append("WSEventOverride:init() ").append(e.getMessage()).toString());
            // On failure the constructor stops here, so the title, window listener and table model
            // are never set up.
            return;
        }
        // A null title falls back to the localised "TITLE" string of this dialog's container.
        setTitle((p_title == null) ? m_Container.getLocalStrings().loadString("TITLE") : p_title);
		addWindowListener(new Listener());
        m_Model = new WSEventTableModel(events);
        int iColumnWidth = m_Container.getUIBuilder().getColumnTable().getTableWidth(TABLE_NAME);
        int iScrollBar = m_scrollPane.getVerticalScrollBar().getMaximumSize().width;
        java.awt.Dimension dim = m_scrollPane.getPreferredSize();
        // The pane is made just wide enough for all columns plus the vertical scroll bar and 3
        // pixels, e.g. columns 400 wide and a 16-wide scroll bar give 419.
        dim.width = iColumnWidth + iScrollBar + 3;
        m_scrollPane.setPreferredSize(dim);
        m_Table.setShowHorizontalLines(false);
        m_Table.setShowVerticalLines(false);
        // Columns keep the widths the pane was sized for.
        m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setupTable();
		doLayout();
        pack();
    }

	private void setupTable()
	{
		WSUIBuilder Builder = m_Container.getUIBuilder();
		if(null != Builder)
			Builder.setupTable(TABLE_NAME, m_Model);
		TableColumnModel cm = m_Table.getColumnModel();
		if(null != cm)
        {
			// Columns 0 and 4 hold image codes, with column 0 as the current state and column 4 as
			// the default used by handleDefault; column 1 is drawn as an integer.
			cm.getColumn(0).setCellRenderer(new WSImageRenderer(m_Container.getLocalStrings()));
			cm.getColumn(1).setCellRenderer(new WSIntegerRenderer(false, 0, 0));
			cm.getColumn(4).setCellRenderer(new WSImageRenderer(m_Container.getLocalStrings()));
        }
		// The table is initially sorted on column 1 in ascending order.
		m_Table.setSortedColumnIndex(1);
        m_Table.setSortedColumnAscending(true);
		m_Table.sort();
	}

	/**
	 * Returns null instead of throwing when the container lookup fails; the failure is logged.
	 */
	private Component getComponent(String id)
	{
		try
		{
			return m_Container.getComponent(id);
		}
		catch(Exception e)
		{
			System.out.println((new StringBuilder()).append("getComponent ").append(e.getMessage()).toString());
		}
		return null;
	}

    public boolean isDataAccepted()
    {
        return m_bDataAccepted;
    }

    /**
     * For a modal dialog show() blocks until hide or dispose, so the returned flag is the user's
     * choice; a non-modal dialog returns immediately with the current flag.
     */
    public synchronized boolean Run()
    {
		AppletUtils.centerLocation(m_Application.getApplet(), this);
        super.show();
        return m_bDataAccepted;
    }

    public synchronized void Cancel()
    {
        m_bDataAccepted = false;
        hide();
    }

    /**
     * Closing the window only hides it and leaves m_bDataAccepted unchanged.
     */
    void WindowClosing(WindowEvent event)
    {
        hide();
    }

    void WindowDeactivated(WindowEvent windowevent)
    {
    }

    private void handleEnable()
    {
        // Writes go through the model, so each changed cell fires an update and the record's field
        // is changed in place.
        int selRows[] = m_Table.getSelectedRows();
        for(int i = 0; i < selRows.length; i++)
            m_Model.setValueAt(WSImageRenderer.TICK, selRows[i], 0);

    }

    private void handleDisable()
    {
        int selRows[] = m_Table.getSelectedRows();
        for(int i = 0; i < selRows.length; i++)
            m_Model.setValueAt(WSImageRenderer.CROSS, selRows[i], 0);

    }

    private void handleDefault()
    {
        int selRows[] = m_Table.getSelectedRows();
        for(int i = 0; i < selRows.length; i++)
        {
            Integer defImg = null;
            // A row whose column 4 holds GRAYTICK gets TICK, and any other value gets CROSS.
            if((Integer)m_Model.getValueAt(selRows[i], 4) == WSImageRenderer.GRAYTICK)
                defImg = WSImageRenderer.TICK;
            else
                defImg = WSImageRenderer.CROSS;
            m_Model.setValueAt(defImg, selRows[i], 0);
        }

    }

	private void handleOK()
	{
	    // Null entries are skipped; every other record saves its own data, including the edits
	    // made through the table.
	    for(int i = 0; i < m_Events.size(); i++)
	    {
    	    WSEventData Event = (WSEventData)m_Events.get(i);
    	    if(null != Event)
    	        Event.saveData();
	    }
        m_bDataAccepted = true;
        hide();
        // hide() lets a blocked Run() return, and dispose() then releases the window.
        dispose();
	}

	private void handleCancel()
	{
	    m_bDataAccepted = false;
        hide();
	    dispose();
	}

    public void windowDeactivated(WindowEvent windowevent)
    {
	}

    public void keyPressed(KeyEvent event)
    {
        // Escape is treated exactly like the CANCEL action.
        if(event.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            handleCancel();
            return;
        }
    }

    public void keyReleased(KeyEvent keyevent)
    {
    }

    public void keyTyped(KeyEvent keyevent)
    {
    }

    public void focusLost(FocusEvent fe)
    {
    }

    public void focusGained(FocusEvent fe)
    {
    }

    public void actionPerformed(ActionEvent event)
    {
        String actionCmd = event.getActionCommand();
	    // Commands are matched ignoring case, and unknown commands are ignored.
	    if("ENABLE".equalsIgnoreCase(actionCmd))
		{
			handleEnable();
		} else
        if("DISABLE".equalsIgnoreCase(actionCmd))
		{
			handleDisable();
		} else
        if("DEFAULT".equalsIgnoreCase(actionCmd))
		{
			handleDefault();
		} else
        if("OK".equalsIgnoreCase(actionCmd))
		{
			handleOK();
		} else
        if("CANCEL".equalsIgnoreCase(actionCmd))
		{
			handleCancel();
		}

    }

    private WSBaseContainer m_Container;
    private WSJSortTable m_Table;
    private WSEventTableModel m_Model;
    private JScrollPane m_scrollPane;
    private WSAppInterface m_Application;
    private ArrayList m_Events;
    /**
     * Used both as the table's component id and as the prefix of the scroll pane id
     * "EventList.ScrollPane".
     */
    private String TABLE_NAME;
    private boolean m_bDataAccepted;
}
