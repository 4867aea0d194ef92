package com.torvelia.webshield.panels.as_update;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSDateUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.components.WSJTable;
import com.torvelia.webshield.components.WSTableModel;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.ui.WSUIBuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

/**
 * This panel lists the installed anti-spam extra rules and lets the user
 * remove the selected ones.
 */
public class WSAntiSpamRemoveExtraRule extends WSBasePanel implements ActionListener
{
  private WSAppInterface m_Application       = null;
  private WSStringResources m_GStringTable   = null;
  private WSStringResources m_LStringTable   = null;

  private Hashtable m_Workspace              = null;
  private Hashtable m_ASUpdates              = null;

  private WSTableModel m_Model               = null;
  private WSJTable m_Table                   = null;

  private JButton m_Remove                   = null;
  private JButton m_Close                    = null;

  // (WSBasePanel override)  call to intialize this panel when created
  public void initPanel(WSAppInterface application, WSUIAccess UIAccess)
  {
    // call the base class setup
    super.initPanel(application, UIAccess);

    // get the app interface, global and local string tables and workspace
    m_Application  = application;
    m_GStringTable = m_Application.getGlobalStrings();
    m_LStringTable = getLocalStrings();
    m_Workspace    = m_Application.getWorkspace();
    m_ASUpdates    = null;

    // retrieve the needed widgets
    m_Table     = (WSJTable)getComponent("Table");
    m_Remove    = (JButton)getComponent("Remove");
    m_Close     = (JButton)getComponent("TitleButton1");

    // setup the table model
    m_Model     = new WSTableModel(1, 3);
    WSUIBuilder uiBuilder   = getUIBuilder();
    if (null!=uiBuilder)
    {
      uiBuilder.setupTable("Table", m_Model);
    }

	// Grid lines are hidden and auto-resize stays off so the table keeps its own column widths.
	m_Table.setShowHorizontalLines(false);
    m_Table.setShowVerticalLines(false);
    // auto resize off
    m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

  }  // end initPanel

  // (WSBasePanel override)
  public void startPanel()
  {
    super.startPanel();
	// The rest of the application stays disabled while this panel is shown; stopPanel turns it
	// back on, so the two calls must stay paired.
	m_Application.setAppEnabled(false);
    updatePanel();
  }  // end startPanel

  // (WSBasePanel override)
  public boolean validatePanel()
  {
    return(true);
  }

  // (WSBasePanel override)
  public void stopPanel()
  {
    super.stopPanel();
	m_Application.setAppEnabled(true);
  }  // end stopPanel

  public void updatePanel()
  {
    // retrieve nessessary information from the workspace about the updates
    m_ASUpdates        = (Hashtable)m_Workspace.get("AntiSpamUpdates");
    if( null != m_ASUpdates )
    {
      Vector localLst  = (Vector)m_ASUpdates.get("ExtraRules");
      if( null != localLst )
      {
        // The row count is reset to zero before the rows are re-added, so calling this again after
        // a removal does not duplicate rows.
        m_Model.setVisibleRowCount(0);
        for( int index = 0; index < localLst.size(); index++ )
        {
          WSAntiSpamUpdatingList.ExtraRuleInfo entry = (WSAntiSpamUpdatingList.ExtraRuleInfo)localLst.get(index);
          if (null!=entry)
          {
            m_Model.AddItem(0,entry.m_strName,false);
            // A rule without a date gets no entry in column 1.
            if (null!=entry.m_Date)
            {
              m_Model.AddItem(1,WSDateUtils.ToGUI(entry.m_Date),false);
            }
            m_Model.AddItem(2, (entry.m_bSigned?"___TICK___":"___CROSS___"), true);
          }
        }
	    // A fresh list starts with nothing selected, so Changed below disables Remove.
	    m_Table.clearSelection();
        m_Table.resizeAndRepaint();
      }
    }
    Changed();
  }

  private void Changed()
  {
    // check to see if anything is selected, if so, then enable the remove button, else disable the remove button
    int rowCnt = m_Table.getSelectedRowCount();
    // Remove is enabled only while at least one row is selected.
    m_Remove.setEnabled(rowCnt>0);
  }

  // (WSBasePanel override)
  public void mouseReleased(MouseEvent e)
  {
    Object src                 = e.getSource();
    // A mouse release on the table can change the selection, so the Remove state is recomputed.
    if (src == m_Table)
    {
      Changed();
    }
    else
    {
      super.mouseReleased(e);
    }

  }  // end mouseReleased

  // (WSBasePanel override)
  public void actionPerformed(ActionEvent e)
  {
    String cmd = e.getActionCommand();
    if ("Remove".equalsIgnoreCase(cmd))
    {
      // Both buttons stay disabled while the delete request runs.
      m_Remove.setEnabled(false);
      m_Close.setEnabled(false);
      int[] rows = m_Table.getSelectedRows();
      if (rows.length>0)
      {
        // build a space separated list of the selected rule names
        String rules = "";
        for (int i=0; i<rows.length; i++)
        {
          if (i>0)
          {
            rules+=" ";
          }
          // Column 0 holds the rule name. For selected rules "a" and "b" the request gets "a b".
          rules += m_Model.getValueAt(rows[i], 0);
        }
        WSRequest req = m_Application.getAdminRequest().reqDelXtraDat(WSAdminRequest.UpdateType.SPAM, rules);
        // On failure the list and workspace are left as they were. Close is re-enabled either way,
        // and Remove follows the current selection.
        if (null!=req && req.isSuccessful())
        {
          WSAntiSpamUpdatingList.updateRemoveXRules(m_Application, m_ASUpdates, null);
          updatePanel();
        }
      }
      m_Close.setEnabled(true);
      Changed();
    }
    if ("TitleButton1".equalsIgnoreCase(cmd))
    {
      getApplication().setPageContents("com.torvelia.webshield.panels.as_update", "WSAntiSpamUpdatingList", null);
    }

  }  // end actionPerformed

} // end WSAntiSpamRemoveExtraRule
