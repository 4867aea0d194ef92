/*
 * Shows the current DAT and engine update schedules and is the entry point of the update wizard.
 * On each start it rebuilds the shared workspace table "AntiVirusUpdates" from the
 * "anti-virus-updates" Settings element of the "system" document, when that element is found, so
 * edits left there by the wizard pages are discarded. It then renders one schedule line per update
 * kind from that table. The remove-extra-DAT button is enabled only after a later admin query
 * reports an extra DAT; pressing it sends a delete request and queries again. TitleButton1 opens
 * WSAntiVirusUpdating, whose pages read and write the table built here.
 */
package com.torvelia.webshield.panels.av_update;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.components.WSHeaderLabel;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.layout.WSColLayout;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.ui.WSLookAndFeel;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WSAntiVirusUpdatingList extends WSBasePanel implements ActionListener
{
   /**
   Panel showing the DAT and engine update schedules and allowing
   the extra DAT to be removed.
   **/
   
   /**
   Private members of this class
   **/
   private WSAppInterface m_Application = null;
   private WSStringResources m_GStringTable = null;
   private WSStringResources m_LStringTable = null;
   private Element m_UpdateElmt = null;
   private Hashtable m_Workspace = null;
   /**
    * Built by startPanel; it holds the XML element under "XmlElement" plus one string per
    * property, read by getScheduleDescription and, through the workspace, by the wizard pages.
    */
   private Hashtable m_AVUpdates = null;
   private JPanel m_ContentsPanel = null;
   /**
    * The TitleButton2 component, which removes the extra DAT; its enabled state follows the last
    * extra-DAT query.
    */
   private JButton m_RemoveExDat = null;
   
   /**
    * Key prefixes: a schedule's values are stored as prefix plus suffix, for example "ENGMode" or
    * "CONHours".
    */
   public static final String ENGINE_PREFIX = "ENG";
   public static final String DAT_PREFIX = "CON";
   public static final String EVERY_PREFIX = "*/";
   
   /**
   Methods of this Class.
   **/
   public void initPanel(WSAppInterface application, WSUIAccess UiAccess)
   {
      // Call our parent class' init panel handler...
      super.initPanel(application, UiAccess);
      m_Application = application;
      m_GStringTable = m_Application.getGlobalStrings();
      m_LStringTable = getLocalStrings();
      m_Workspace = m_Application.getWorkspace();
      m_AVUpdates = null;
            
      m_ContentsPanel = (JPanel)getComponent("ContentsPanel");
      m_RemoveExDat = (JButton) getComponent("TitleButton2");
   }
   
   public void startPanel()
   {
      // Call our parent class' start panel handler...
      super.startPanel();
      
      Hashtable documents = m_Application.getDocuments();
      if( null != documents )
      {
         Document document = (Document)documents.get("system");
         if( null != document )
         {
            // Searches anywhere in the document for the Settings element named anti-virus-updates;
            // if none is found, the workspace table and the schedule display are left unchanged.
            m_UpdateElmt = (Element)WSXmlUtils.selectSingleNode(document.getDocumentElement(), "//Settings[@name='anti-virus-updates']");
            if( null != m_UpdateElmt )
            {
               // Transfer the data within the Application XML document into a workspace object
               // so that we don't actually modify contents of the document itself.  Recall the
               // user may decide to abort these changes, so we wouldn't be able to undo them
               
               m_Workspace.remove("AntiVirusUpdates");
               m_AVUpdates = new Hashtable();
               m_AVUpdates.put("XmlElement", m_UpdateElmt);
               
               NodeList children = m_UpdateElmt.getChildNodes();
               // Only element children that carry a property name are copied, so text and comment
               // nodes are skipped; a later element with the same name replaces an earlier one.
               for(int i=0; i<children.getLength(); i++)
               {
                  Node node = children.item(i);
                  if( node.getNodeType() == Node.ELEMENT_NODE )
                  {
                     Element element = (Element)node;
                     String propertyName = WSXmlUtils.getPropertyName(element);
                     if( null != propertyName )
                     {
                        String propertyData = WSXmlUtils.loadPropertyData(element);
                        m_AVUpdates.put(propertyName, propertyData);
                     }                  
                  }   
               }
               
               // Tack on an extra few;  
               m_AVUpdates.put("LOCAL", "true");
               m_AVUpdates.put("DAT", "false");
               // Published under the shared key that WSAntiVirusUpdating and WSAntiVirusUpdating_1
               // read in their startPanel.
               m_Workspace.put("AntiVirusUpdates", m_AVUpdates);
               
               updatePanel();               
            }
         }
      }      
      
      // the extra DAT query goes through an admin request; hence, make it 
      // as the last one to run.
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            updateRemoveXDat();
         }
      });     
   }
   
   public void stopPanel()
   {
      // Call our parent class' stop panel handler...
      super.stopPanel();
   }   

   private void updatePanel()
   {
      // Clears the rows from any earlier start, so repeated starts do not stack schedule lines.
      m_ContentsPanel.removeAll();
      
      // Three columns and two rows; each label and its schedule are placed at column 0 and column
      // 1 of row 1.
      double layout[][] = {{TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED}, // Columns
                           {TableLayout.PREFERRED, TableLayout.PREFERRED}}; // Rows
                           
      m_ContentsPanel.add(new WSHeaderLabel(m_LStringTable.loadString("SCHEDULE")));
      TableLayout tableLayout = new TableLayout(layout);
      WSColLayout wsLayout = new WSColLayout();
      tableLayout.setHGap(2);
      tableLayout.setVGap(2);
      JPanel panel = null;
      
      panel  = new JPanel(tableLayout);      
      panel.setBackground(WSLookAndFeel.colorPanel);
      WSCellLabel label = new WSCellLabel(m_LStringTable.loadString("DAT_UPDATE"));
      label.setFont(m_Application.getFont("PARAM"));
      panel.add(label, "0,1");
      String schedule = getScheduleDescription(DAT_PREFIX);
      panel.add(new WSCellLabel(schedule), "1,1");
      m_ContentsPanel.add(panel);
      
      panel  = new JPanel(tableLayout);
      panel.setBackground(WSLookAndFeel.colorPanel);
      label = new WSCellLabel(m_LStringTable.loadString("ENG_UPDATE"));
      label.setFont(m_Application.getFont("PARAM"));
      panel.add(label, "0,1");
      schedule = getScheduleDescription(ENGINE_PREFIX);
      panel.add(new WSCellLabel(schedule), "1,1");
      m_ContentsPanel.add(panel);
   }
   
   private void updateRemoveXDat() 
   {
      // Disabled first, so a failed request, a missing document or a missing ExtraDat element all
      // leave removal unavailable.
      m_RemoveExDat.setEnabled(false);
      WSRequest req = m_Application.getAdminRequest().reqGetXtraDat(WSAdminRequest.UpdateType.AV);
      
      if (req != null && req.isSuccessful()) {
          Document doc = req.m_ResDocument;
          if ( null != doc) 
          {
                Element para = (Element) WSXmlUtils.selectSingleNode(doc.getDocumentElement(), "//ExtraDat");
                if ( null != para) 
                {
                       String strVal = para.getAttribute("value");
                       // Only the exact value "1" enables the button; "0", for example, keeps it
                       // disabled.
                       m_RemoveExDat.setEnabled(strVal.equals("1"));
                }
          }
      } 
   }
   
   /**
    * Pads single-character values to two characters: "5" becomes "05", while "12" passes
    * unchanged.
    */
   private String prefixZero(String value)
   {
      if( value.length() == 1 )
      {
         value = "0" + value;
      }
      return(value);
   }
   
   /**
    * Builds the localized text for one schedule from the keys prefix+"Mode", "Hours", "Minutes",
    * "Days" and "WeekDays". The mode must be present, and a mode other than never, hourly, daily
    * or weekly yields an empty description.
    */
   private String getScheduleDescription(String prefix)
   {
      String description = "";
      
      Object[] params = new Object[3];
      
      String mode = (String)m_AVUpdates.get(prefix + "Mode");
      if( mode.equals("never") )
      {
         description = m_GStringTable.loadString("NEVER");
      }
      // This is not an else branch of the never test, but for never none of the following tests
      // match, so the NEVER text is kept.
      if( mode.equals("hourly") )
      {
         String hours = (String)m_AVUpdates.get(prefix + "Hours");
         String minutes = (String)m_AVUpdates.get(prefix + "Minutes");
         if ( hours.startsWith(EVERY_PREFIX) )
            hours = hours.substring(EVERY_PREFIX.length());
         String format = m_GStringTable.loadString("HOURLY_FMT_2");
         if ( hours.trim().equals("1") )
                 format = m_GStringTable.loadString("HOURLY_FMT_1");
         params[0] = prefixZero(hours);
         params[1] = prefixZero(minutes);
         description =  MessageFormat.format(format, params);
      }
      else if( mode.equals("daily") )
      {
         String days = (String)m_AVUpdates.get(prefix + "Days");
         String hours = (String)m_AVUpdates.get(prefix + "Hours");
         String minutes = (String)m_AVUpdates.get(prefix + "Minutes");
         if ( days.startsWith(EVERY_PREFIX) )
                 days = days.substring(EVERY_PREFIX.length());
         String format = m_GStringTable.loadString("DAILY_FMT_2");
         params[0] = days;
         params[1] = prefixZero(hours);
         params[2] = prefixZero(minutes);
         if ( days.trim().equals("1") ) 
                format = m_GStringTable.loadString("DAILY_FMT_1");
         description =  MessageFormat.format(format, params);         
      } 
      else if( mode.equals("weekly") )
      {
         int count = 0;
         String weekdays[] = new String[7];
         String days = "";
         
         String hours = (String)m_AVUpdates.get(prefix + "Hours");
         String minutes = (String)m_AVUpdates.get(prefix + "Minutes");
         String WeekDays = (String)m_AVUpdates.get(prefix + "WeekDays");
         
         // Each digit from 0 (Sunday) to 6 (Saturday) found anywhere in the string adds that day
         // once, always in Sunday-to-Saturday order, so "5,1" yields Monday then Friday.
         if( WeekDays.indexOf('0') >= 0 )
         {
            weekdays[count++] = m_GStringTable.loadString("SUNDAY");
         }

         if( WeekDays.indexOf('1') >= 0 )
         {
            weekdays[count++] = m_GStringTable.loadString("MONDAY");
         }

         if( WeekDays.indexOf('2') >= 0 )
         {
            weekdays[count++] = m_GStringTable.loadString("TUESDAY");
         }

         if( WeekDays.indexOf('3') >= 0 )
         {
            weekdays[count++] = m_GStringTable.loadString("WEDNESDAY");
         }

         if( WeekDays.indexOf('4') >= 0 )
         {
            weekdays[count++] = m_GStringTable.loadString("THURSDAY");
         }

         if( WeekDays.indexOf('5') >= 0 )
         {
            weekdays[count++] = m_GStringTable.loadString("FRIDAY");
         }

         if( WeekDays.indexOf('6') >= 0 )
         {
            weekdays[count++] = m_GStringTable.loadString("SATURDAY");
         }

         
         // Joins the names with a bare comma, for example "Monday,Friday"; if no day digit was
         // found, the day list is empty.
         for(int i=0; i<count; i++)
         {
            if( i != 0 )
            {
               days += ",";
            }
            days += weekdays[i];
         }
         
         String format = m_GStringTable.loadString("WEEKLY_FMT");
         params[0] = days;
         params[1] = prefixZero(hours);
         params[2] = prefixZero(minutes);
         description =  MessageFormat.format(format, params);         
      }
      return (description);
   }
   
   public void actionPerformed(ActionEvent event)
   {
      if( "TitleButton1".equalsIgnoreCase(event.getActionCommand()) )
      {
         getApplication().setPageContents(
            "com.torvelia.webshield.panels.av_update", 
            "WSAntiVirusUpdating", 
            null
         );
      }      
      else if( "TitleButton2".equalsIgnoreCase(event.getActionCommand()) )
      {
          // Deletes the extra DAT through the admin request; the button state is queried again
          // only on success, otherwise it stays as it was.
          WSRequest req = m_Application.getAdminRequest().reqDelXtraDat(WSAdminRequest.UpdateType.AV, null);
          if (req != null && req.isSuccessful()) 
          {
             updateRemoveXDat();
          }
      }
   }
}
