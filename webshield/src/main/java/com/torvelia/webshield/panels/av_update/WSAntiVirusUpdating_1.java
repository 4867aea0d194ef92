/*
 * Second wizard page, choosing which update to run: DAT, engine (ENG) or extra DAT (EXD). It reads
 * LOCAL, DAT and EXD from the shared "AntiVirusUpdates" workspace table, where LOCAL was stored by
 * WSAntiVirusUpdating, and writes DAT and EXD back when it stops; an engine choice is recorded
 * only as both being "false". Back returns to WSAntiVirusUpdating, Cancel returns to the list, and
 * Next moves on to WSAntiVirusUpdating_2. The application stays disabled from startPanel to
 * stopPanel.
 */
package com.torvelia.webshield.panels.av_update;

import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JRadioButton;

import org.w3c.dom.Element;

public class WSAntiVirusUpdating_1 extends WSBasePanel implements ActionListener
{
   /**
   Private members of this class.
   **/
   private WSAppInterface m_Application = null;
   private WSStringResources m_GStringTable = null;
   private Element m_UpdateElmt = null;
   private Hashtable m_Workspace = null;
   private Hashtable m_AVUpdates = null;
   private JRadioButton m_DATUpdate = null;
   private JRadioButton m_ENGUpdate = null;
   private JRadioButton m_EXDUpdate = null;
   private WSCellLabel m_DATlabel = null;
   private WSCellLabel m_ENGlabel = null;
   private boolean m_bValidate = true;
    
   /**
   Methods of this Class
   **/
   public void initPanel(WSAppInterface application, WSUIAccess UiAccess)
   {
      // Call our parent class' init panel handler...
      super.initPanel(application, UiAccess);
      m_Application = application;
      m_GStringTable = m_Application.getGlobalStrings();
      m_Workspace = m_Application.getWorkspace();
      m_AVUpdates = null;
   }
    
   public void startPanel()
   {
      // Call our parent class' start panel handler...
      super.startPanel();
      m_Application.setAppEnabled( false );
    
      // Null when the list page has not built the table; the controls are then left as they are,
      // and stopPanel writes nothing.
      m_AVUpdates = (Hashtable)m_Workspace.get("AntiVirusUpdates");
      if( null != m_AVUpdates )
      {
         m_DATUpdate = (JRadioButton)getComponent("DAT");
         m_ENGUpdate = (JRadioButton)getComponent("ENG");
         m_EXDUpdate = (JRadioButton)getComponent("EXD");
         m_DATlabel = (WSCellLabel)getComponent("DAT_LABEL");
         m_ENGlabel = (WSCellLabel)getComponent("ENG_LABEL");

         String DAT_flag = (String)m_AVUpdates.get("LOCAL");
         String DAT = (String)m_AVUpdates.get("DAT");
         String EXD = (String)m_AVUpdates.get("EXD");
      
         // For a server source (LOCAL "false") the labels change and extra DAT cannot be chosen,
         // so a stored EXD choice becomes DAT; for example, DAT "false" with EXD "true" ends with
         // DAT selected.
         if ((null != DAT_flag) && DAT_flag.equals("false"))
         {
            m_DATlabel.setText(getLocalStrings().loadString("DAT_ONLY"));
            m_ENGlabel.setText(getLocalStrings().loadString("ENG_DAT"));
            m_EXDUpdate.setEnabled(false);
            if ((null != EXD) && EXD.equals("true"))
            {
               DAT = "true";
               EXD = "false";
            }
         }
         // DAT takes precedence over EXD, which takes precedence over ENG; with the list page's
         // defaults (DAT "false", no EXD) the engine button is selected.
         if((null != DAT) && DAT.equals("true"))         
         {
            m_DATUpdate.setSelected(true);
         }
         else if ((null != EXD) && EXD.equals("true"))
         {
            m_EXDUpdate.setSelected(true);
         }
         else
         {
            m_ENGUpdate.setSelected(true);
         }
      }
      return;
   }
   
   /**
    * Accepts the page unconditionally, since any radio selection is valid.
    */
   public boolean validatePanel()
   {
      return(true);
   }
    
   public void stopPanel()
   {
      // Call our parent class' stop panel handler...
      super.stopPanel();
      if( null != m_AVUpdates )
      {
         // Both flags are written as "true" or "false"; ENG is not stored and is implied when both
         // are false.
         m_AVUpdates.put("DAT",m_DATUpdate.isSelected() ? "true" : "false");
         m_AVUpdates.put("EXD",m_EXDUpdate.isSelected() ? "true" : "false");
      }   
      m_Application.setAppEnabled(true);
   }
    
   public void actionPerformed(ActionEvent event)
   {
      if( "TitleButton1".equalsIgnoreCase( event.getActionCommand())) 
      {
          m_bValidate = false;
          getApplication().setPageContents(
             "com.torvelia.webshield.panels.av_update",
             "WSAntiVirusUpdating",
             null
          );
      }
      if( "TitleButton2".equalsIgnoreCase( event.getActionCommand())) 
      {
          m_bValidate = true;
          getApplication().setPageContents(
             "com.torvelia.webshield.panels.av_update",
             "WSAntiVirusUpdating_2",
             null
          );
      }
      if( "TitleButton3".equalsIgnoreCase( event.getActionCommand())) 
      {
          m_bValidate = false;
          getApplication().setPageContents(
             "com.torvelia.webshield.panels.av_update",
             "WSAntiVirusUpdatingList",
             null
          );
      }
   }
}
