/*
 * Shows a status text and a last-run date for four update tasks and refreshes them by polling the
 * admin connection. initPanel builds one row of three labels per task in the Contents panel.
 * startPanel starts a one-second Swing timer whose ticks reach actionPerformed, which calls
 * getData on the first tick and then every eleventh tick. getData fetches component status, and
 * updateStatus writes each task's content and date into the labels of the same index after
 * localizeText swaps underscore-wrapped tokens for local strings.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSDateTimeUtils;
import com.torvelia.webshield.common.utils.WSDateUtils;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSLookAndFeel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.w3c.dom.Element;

public class WSSysUpdates extends WSBasePanel implements ActionListener {

    // interface to application
    private WSAppInterface  m_Application = null;
    private WSAdminRequest  m_AdminRequest= null;
    
    // timer
    private Timer           m_Timer       = null;
  
    // panel
    private JPanel          m_Contents    = null;
    
    // panel constants
    private final static int 
                            m_iRefreshTimeout    = 10;
    
    /**
     * Starts at the timeout so the first tick after the first start fetches at once; startPanel
     * does not reset it, so later starts continue from the current count.
     */
    private int             m_iRefreshTimer      = m_iRefreshTimeout;    
    
    // task names
    private final static String[]
                            m_TaskNames  = {
                                            "AV_DAT",
                                            "AV_ENG",
                                            "AS_DAT",
                                            "AS_ENG" 
                                            };
    // labels
    private JLabel[]        m_StatusLabels  = new JLabel[m_TaskNames.length];
    /**
     * Index i of m_TaskNames, of both label arrays and of the updateStatus calls in getData must
     * all refer to the same task; the names also serve as localization keys for the row titles.
     */
    private JLabel[]        m_LastRunLabels = new JLabel[m_TaskNames.length];
        
    // init Panel
    public void initPanel(WSAppInterface application, WSUIAccess ui) {
        // parent function
        super.initPanel(application, ui);
        
        // set interface to application
        m_Application = application;
        
        // set interface to Admin request connection
        m_AdminRequest = m_Application.getAdminRequest();
        
        // get other components
        m_Contents = (JPanel)getComponent("Contents");
        
        // Task rows begin at layout row 2, with title, status and last-run labels in columns 1, 3
        // and 5; task 1, for example, uses "1,3", "3,3" and "5,3".
        int     iRow = 2;
        JLabel  Label;
        
        // build panel
        for (int i = 0; i < m_TaskNames.length; i++) {
            // create and add label
            Label = new JLabel(getLocalStrings().loadString(m_TaskNames[i]));
            
            // set colors and font
            Label.setForeground(WSLookAndFeel.colorHeading);
            Label.setFont(m_Application.getFont("TASK"));
            
            // add label
            m_Contents.add(Label, new StringBuffer().append("1,").append(iRow + i).toString());
            
            // create status label and add it
            m_StatusLabels[i] = new JLabel();
            m_Contents.add(m_StatusLabels[i], new StringBuffer().append("3,").append(iRow + i).toString());

            // create last run label and add it
            m_LastRunLabels[i] = new JLabel();
            m_Contents.add(m_LastRunLabels[i], new StringBuffer().append("5,").append(iRow + i).toString());
        }
    }
    
    public void startPanel() {
        // parent function
        super.startPanel();
        
        // create timer
        m_Timer = new Timer(1000, this);
        // javax.swing.Timer delivers actionPerformed on the event dispatch thread, so getData and
        // its request run there. A new timer is made on every start and stopPanel stops the
        // current one.
        m_Timer.start();
    }
    
    /**
     * stopPanel needs startPanel to have run first, since m_Timer is only created there.
     */
    public void stopPanel() {
        // parent function
        super.stopPanel();
        
        // stop timer
        m_Timer.stop();
    }
    
    // get data implementation
    public void getData() {
        if (null != m_AdminRequest) {
            // With no admin connection, no request, or an unsuccessful one, the labels keep their
            // previous text.
            WSRequest   request = m_AdminRequest.reqGetComponentsStatus();
            
            if (null != request && request.isSuccessful()) {
                // get result
                Element element = request.m_ResDocument.getDocumentElement();

                // update status of update task
                updateStatus(0, element, "/reply/command/output[@name='AV']/DAT");
                // The call order matches m_TaskNames: AV_DAT, AV_ENG, AS_DAT and AS_ENG read the
                // DAT and ENG elements of the AV and SPAM outputs.
                updateStatus(1, element, "/reply/command/output[@name='AV']/ENG");
                updateStatus(2, element, "/reply/command/output[@name='SPAM']/DAT");
                updateStatus(3, element, "/reply/command/output[@name='SPAM']/ENG");
            }
        }       
    }

    // update status
    private void updateStatus(int iIdx, Element element, String strStatusTask) {
        // update status
        String  strValue = WSXmlUtils.getValueFromXPath(element, new StringBuffer().append(strStatusTask).append("/@content").toString());
        // Both attributes come from the same task element, e.g.
        // /reply/command/output[@name='AV']/DAT/@date.
        String  strDate  = WSXmlUtils.getValueFromXPath(element, new StringBuffer().append(strStatusTask).append("/@date").toString());
        String  strCDate = "";
        
        // set value
        if (null != strValue) {
            // A content value sets the status text; without one, both labels show NOT_AVAILABLE
            // and any date is ignored.
            m_StatusLabels[iIdx].setText(localizeText(strValue));

            // The ISO date from the reply is converted and formatted for display, or NOT_AVAILABLE
            // is shown when it is missing; high debug mode prints the raw and formatted values.
            if (null != strDate) {
                // format date
                strCDate = WSDateUtils.ToGUI(WSDateTimeUtils.FromISO(strDate));
                
                // set last run
                m_LastRunLabels[iIdx].setText(strCDate);
            }
            else {
                m_LastRunLabels[iIdx].setText(getLocalStrings().loadString("NOT_AVAILABLE"));
            }

            if (WSMainFrame.debugHigh()) {
                System.out.println(new StringBuffer().append("Status: ").append(iIdx).append(" ").append(strValue).toString());
                if (null != strDate) {
                    System.out.println(new StringBuffer().append("Date: ").append(iIdx).append(" ").append(strDate).append(" ").append(strCDate).toString());
                }
            }
        }
        else {
            m_StatusLabels[iIdx].setText(getLocalStrings().loadString("NOT_AVAILABLE"));
            m_LastRunLabels[iIdx].setText(getLocalStrings().loadString("NOT_AVAILABLE"));
        }
    }
    
    // replace above strings
    private String localizeText(String strText) {
        // create regular expressions pattern
        Pattern pattern = Pattern.compile("(_[\\w]+_)");
        // create matcher
        Matcher matcher;
        // local variables
        String  strTextOut = strText;
        String  strGroup;
        String  strString;
        
        // Each pass finds the first _token_ in the current text and, if loadStringEx returns a
        // string for it, replaces every occurrence; with one group in the pattern, the inner loop
        // runs once per pass. The loop ends when no token is left or a pass changes nothing.
        // Example: "_A_ and _B_" with both known needs two replacing passes and a third to stop.
        // Because find always reports the first token, an unknown first token ends the loop and
        // later tokens stay as they are.
        do {
            matcher = pattern.matcher(strTextOut);
            
            if (matcher.find()) {
                String strBefore = strTextOut;

                for (int i = 0; i < matcher.groupCount(); i++) {
                    // get group
                    strGroup = matcher.group(i + 1);
                    
                    // load string 
                    strString =  getLocalStrings().loadStringEx(strGroup);
                    
                    // if non-null replace
                    if (null != strString) {
                        // replaceAll reads the token as a regular expression, which matches
                        // literally here because a token holds only word characters and
                        // underscores.
                        strTextOut = strTextOut.replaceAll(strGroup, strString);
                    }
                }

                // stop when nothing more can be replaced
                if (strTextOut.equals(strBefore)) {
                    break;
                }
            }
            else {
                break;
            }
        } while(true);
        
        return strTextOut;        
    }
    
    // actions
    public void actionPerformed(ActionEvent evt) {
        // get command
        evt.getActionCommand();
        
        // if timer expired
        if (evt.getSource() == m_Timer) {
            // verify
            m_iRefreshTimer++;
            // After a fetch the counter is 0; ticks raise it to 11 and the eleventh tick fetches
            // again, so data is refreshed about every 11 seconds with the 1000 ms timer.
            if (m_iRefreshTimer > m_iRefreshTimeout) {
                // get data
                getData();
                // reset timer
                m_iRefreshTimer = 0;
            }
        }
    }
}
