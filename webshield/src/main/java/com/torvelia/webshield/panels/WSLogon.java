/*
 * Builds the appliance logon form and runs the logon request. initPanel fills in the fields from
 * saved configuration and from the host of the application codebase, then binds the Enter key to
 * the same LOGON command that the button sends. actionPerformed handles two kinds of event: a
 * LOGON attempt, and the retry timer. They share the enabled state of the logon button as a gate.
 * An attempt disables the button, builds an https URL, sends the login request, checks the version
 * string in the reply, and on success saves the settings and queues loading of the main GUI. Ten
 * seconds after every attempt, the timer clears the message and enables the button again.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSHTTPConnection;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSImageResources;
import com.torvelia.webshield.common.utils.WSMaxLengthDocument;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSLookAndFeel;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class WSLogon implements ActionListener {

    private JPanel m_Panel = new JPanel();

    private WSAppInterface m_Application = null;

    private WSImageResources m_CachedImages = new WSImageResources();

    private WSStringResources m_GlobalStrings = null;

    private WSAdminRequest m_Request = null;

    /**
     * The timer is a single shot (initPanel turns repeats off) and calls back into
     * actionPerformed. Its events carry no LOGON command, so the event source check tells them
     * apart.
     */
    private Timer m_RetryTimer = new Timer(10000, this);

    /**
     * The panel and the message label share this background colour.
     */
    private Color m_bgColor = new Color(51, 102, 153);

    private JComboBox m_Lang = null;

    private JTextField m_App = null;

    private JTextField m_User = null;

    private JPasswordField m_Pswd = null;

    private JButton m_Logon = null;

    private WSCellLabel m_Msg = null;

    /**
     * Configuration key under which the selected language index is saved as a decimal string.
     */
    private static final String LOGON_LOCALE = "LogonLocale";

    /**
     * Stays null when the application has no codebase or when the codebase is not a valid URL, and
     * then the appliance field starts empty.
     */
    private URL m_Codebase = null;

    public Component getContainer() {
        return (Component) m_Panel;
    }

    public void initPanel(WSAppInterface app) {

        m_Application = app;
        m_Request = m_Application.getAdminRequest();
        m_GlobalStrings = m_Application.getGlobalStrings();
        m_RetryTimer.setRepeats(false);

        // Load Logo image
        m_CachedImages.loadImage(app.getGUICodeBase(), "logo_WebShieldAppliance.gif");

        // Create table layout
        double tmpSize[][] = { {-1, -2, 10, 200, -1}, // Columns
                {30, 125, 30, 30, 30, 30, 30, 30, 90, -1} }; // Rows
        // In TableLayout, -1 means fill and -2 means preferred size. Labels sit in column 1,
        // fields in the 200-pixel column 3, and the 10-pixel column between them is a gap. Row 1
        // holds the 125-pixel logo, rows 3 to 7 hold the fields and the button, and row 8 holds
        // the 90-pixel message area.
        m_Panel.setLayout(new TableLayout(tmpSize));

        // If we have been specified an appliance name then parse out the machine name for default config
        if ( null != m_Application.getAPPCodeBase()){
            try {
                m_Codebase = new URL(m_Application.getAPPCodeBase());
            } catch ( Exception e) {}
        }
        
        JLabel   logo_lab = new JLabel(m_CachedImages.getImageIcon("logo_WebShieldAppliance.gif"));
        JLabel   lang_lab = new JLabel(m_GlobalStrings.loadString("LANGUAGE"));
        JLabel   app_lab  = new JLabel(m_GlobalStrings.loadString("APPLIANCE"));
        JLabel   user_lab = new JLabel(m_GlobalStrings.loadString("USERNAME"));
        JLabel   pswd_lab = new JLabel(m_GlobalStrings.loadString("PASSWORD"));
       
        lang_lab.setForeground(WSLookAndFeel.colorTitleText);
        app_lab.setForeground(WSLookAndFeel.colorTitleText);
        user_lab.setForeground(WSLookAndFeel.colorTitleText);
        pswd_lab.setForeground(WSLookAndFeel.colorTitleText);
        String szCmpt="";
        
        if(null != m_Codebase ){
        	szCmpt = m_Codebase.getHost();
        	int nPort = m_Codebase.getPort();
        	if(nPort != 443 ){
        		if(nPort == -1){
        			// Do nothing
        		}else {
        			String szPort = Integer.toString(nPort);
        			szCmpt = szCmpt + ":" + szPort;
        		}
        	}
        }
        

        m_Lang = new JComboBox();
        m_App = new JTextField();
        m_User = new JTextField();
        m_Pswd = new JPasswordField();
        m_Logon = new JButton(m_GlobalStrings.loadString("LOGON"));
        
        m_Msg = new WSCellLabel(m_bgColor);


        // The appliance field gets a WSMaxLengthDocument sized 255, and the user name and password
        // fields get one sized 30.
        m_App.setDocument( new WSMaxLengthDocument(255) );
        m_User.setDocument( new WSMaxLengthDocument(30) );
        m_Pswd.setDocument( new WSMaxLengthDocument(30) );

        m_App.setColumns(30);
        m_User.setColumns(30);
        m_Pswd.setColumns(30);

        m_Msg.setForeground(Color.yellow);
        m_Msg.setHorizontalAlignment(SwingConstants.CENTER);
        m_Msg.setWrapLineLength(80);

        // Set last/defaulted values
        String szUserName = m_Application.getConfiguration("Username");
        String szPassword = m_Application.getConfiguration("Password");
       
        m_App.setText(szCmpt);
        
        m_User.setText(szUserName);
        m_Pswd.setText(szPassword);

        String szIdx = m_Application.getConfiguration(LOGON_LOCALE);

        // A saved index is parsed with 0 as the fallback for unparsable text. With nothing saved,
        // the application maps the current GUI locale to an index.
        int LogonLocaleIndex = 0;
        if (null == szIdx) {
            // Use the index matching the current GUI locale
            LogonLocaleIndex = m_Application.getLogonLanguageCodeIndex(m_Application.getGUILocale());
        }else {
            LogonLocaleIndex = WSNumberUtils.parseInt(szIdx, 0);
        }


        // The order of these items is the index contract with the switch in actionPerformed: 0 is
        // English, 1 French, 2 German, 3 Spanish, 4 Japanese, 5 Korean, and 6 to 10 are the
        // Chinese regions in this order. Adding or reordering items must be mirrored there.
        m_Lang.addItem(m_GlobalStrings.loadString("ENGLISH"));
        m_Lang.addItem(m_GlobalStrings.loadString("FRENCH"));
        m_Lang.addItem(m_GlobalStrings.loadString("GERMAN"));
        m_Lang.addItem(m_GlobalStrings.loadString("SPANISH"));
        m_Lang.addItem(m_GlobalStrings.loadString("JAPANESE"));
        m_Lang.addItem(m_GlobalStrings.loadString("KOREAN"));
        m_Lang.addItem(m_GlobalStrings.loadString("HONGKONG"));
        m_Lang.addItem(m_GlobalStrings.loadString("MACAU"));
        m_Lang.addItem(m_GlobalStrings.loadString("PRC"));
        m_Lang.addItem(m_GlobalStrings.loadString("SINGAPORE"));
        m_Lang.addItem(m_GlobalStrings.loadString("TAIWAN"));
     
        // This must come after the items are added, because an index can only select an existing
        // item.
        m_Lang.setSelectedIndex(LogonLocaleIndex);


        // The combo box and password field take the appliance field's preferred size so the column
        // lines up.
        m_Lang.setPreferredSize(m_App.getPreferredSize());
        m_Pswd.setPreferredSize(m_App.getPreferredSize());

        m_Logon.addActionListener(this);
        m_Logon.setActionCommand("LOGON");

        // The constraints are either column,row,column,row, spanning that range (the logo spans
        // columns 1 to 3, the message spans all five columns), or column,row,L,C, meaning
        // left-aligned and vertically centred in one cell.
        m_Panel.add(logo_lab, "1,1,3,1");
        m_Panel.add(lang_lab, "1,3,L,C");
        m_Panel.add(app_lab,  "1,4,L,C");
        m_Panel.add(user_lab, "1,5,L,C");
        m_Panel.add(pswd_lab, "1,6,L,C");

        m_Panel.add(m_Lang,   "3,3,L,C");
        m_Panel.add(m_App,    "3,4,L,C");
        m_Panel.add(m_User,   "3,5,L,C");
        m_Panel.add(m_Pswd,   "3,6,L,C");
        m_Panel.add(m_Logon,  "3,7,L,C");

        m_Panel.add(m_Msg, "0,8,4,8");

        m_Panel.setBackground(m_bgColor);
        
        // Select the userid to make it easy
        m_User.requestFocusInWindow();

        // If running as an applet with a known appliance, make the appliance textbox un-editable
        if ( m_Application.runningAsApplet() ){
        	if ( szCmpt.length() > 0 )
        		m_App.setEnabled(false);
        }
        
        // The admin request is stopped here and is only initialised again by a logon attempt,
        // after the new codebase is set.
        m_Request.stop();

        setupKeyMappingsToActions();

    }

    public void destroyPanel() {
        m_Logon.removeActionListener(this);
    }

    /**
     * Serves both the LOGON command, from the button or the Enter key binding, and the retry
     * timer's event.
     */
    public void actionPerformed(ActionEvent e) {

        // The enabled check ignores repeated presses, including Enter, while an attempt is running
        // or until the timer enables the button again.
        if ("LOGON".equalsIgnoreCase(e.getActionCommand()) && m_Logon.isEnabled() ) {

            String szMsg = null;
            String szName = m_User.getText();
            char[] array = m_Pswd.getPassword();
            String szPswd = new String(array);

            Locale l = null;

            // A blank or whitespace-only user name does nothing: no request, no message and no
            // timer.
            if (szName.trim().length() > 0  ) 
            {
                int nLang = m_Lang.getSelectedIndex();
                // The default case covers index 0 and any unmatched value, such as -1 when nothing
                // is selected, so l is never null below. Indices 6, 7 and 10 map to traditional
                // Chinese, and 8 and 9 map to simplified Chinese.
                switch (nLang) {
                default:
                    l = Locale.US;
                    break;
                case 1:
                    l = Locale.FRANCE;
                    break;
                case 2:
                    l = Locale.GERMANY;
                    break;
                case 3:
                    l = new Locale("ES", "es");
                    break;
                case 4:
                    l = Locale.JAPAN;
                    break;
                case 5:
                    l = Locale.KOREA;
                    break;
                case 6:
                    l = Locale.TRADITIONAL_CHINESE;
                    break;
                case 7:
                    l = Locale.TRADITIONAL_CHINESE;
                    break;
                case 8:
                    l = Locale.SIMPLIFIED_CHINESE;
                    break;
                case 9:
                    l = Locale.SIMPLIFIED_CHINESE;
                    break;
                case 10:
                    l = Locale.TRADITIONAL_CHINESE;
                    break;
                }
                // The chosen language index is saved before the request, whatever the outcome.
                m_Application.addConfiguration(LOGON_LOCALE, Integer.toString(nLang));
                
                WSHTTPConnection.setWaitLoopFlag(true);
                // Allocate applicance codebase
                String szHttpPrefix = "https://";      
                String szURL = new StringBuffer(szHttpPrefix).append(m_App.getText()).toString();
                // Outside an applet, the URL is also kept in user preferences as the last
                // appliance used.
                if (!m_Application.runningAsApplet()) 
                {
                    m_Application.getUserPreferences().Put("appliance", szURL); // Keep last appliance
                }
                
                m_Application.setAPPCodeBase(szURL);
                
                // Trap CTRL/ALT/SHIFT keypresses for debugging
                long lDebug = 0;
                // Modifier keys on the event OR debug flags together. For example, Ctrl plus Shift
                // gives DEBUG_COMMS plus DEBUG_HIGH, and no modifiers set the level to 0.
                if ( (e.getModifiers() & ActionEvent.CTRL_MASK) > 0){
                    System.out.println("Debug comms is ON");
                    lDebug |= WSMainFrame.DEBUG_COMMS;
                }
                if ( (e.getModifiers() & ActionEvent.ALT_MASK) > 0){
                    System.out.println("Debug level has been set LOW");
                    lDebug |= WSMainFrame.DEBUG_LOW;
                }
                if ( (e.getModifiers() & ActionEvent.SHIFT_MASK) > 0){
                    System.out.println("Debug level has been set HIGH");
                    lDebug |= WSMainFrame.DEBUG_HIGH;
                }
                WSMainFrame.setDebugLevel(lDebug);

                // init runs after setAPPCodeBase so that the request uses the new appliance URL.
                m_Request.init(m_Application, false);

                WSRequest req = null;

                try {
                    // The button is disabled before the request so that a second attempt cannot
                    // start while this one runs.
                    m_Logon.setEnabled(false);
                    req = m_Request.reqLogin(l.toString(), szName, szPswd);
                    if (null != req) {
                        if (req.isSuccessful()) {

                            // Check for valid version
                            String szVersion = null;
                            // The version is read from the value attribute of the output element
                            // named version in the reply document.
                            szVersion = WSXmlUtils.getValueFromXPath(req.m_ResDocument,
                                    "//output[@name='version']/@value");
                            // Only the exact string 101 is accepted. A missing value or any other
                            // value leads to the invalid version message.
                            if (null != szVersion && szVersion.equals("101")) {
                                m_Application.addConfiguration("Appliance", m_App.getText());
                                m_Application.addConfiguration("Username", szName);
                                m_Application.addConfiguration("LogonPassword", szPswd);

                                // Apply the user selected Locale
                                m_Application.setGUILocale(l);

                                szMsg = m_GlobalStrings.loadString("LOGGED_ON_OK");
                                
                                // Load GUI for the selected locale
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        if ( !m_Application.setMainContents() ){
                                            m_Msg.setText(null);
                                        }
                                    }
                                });

                            } else {
                                // Appliance is too old for this code
                                szMsg = m_GlobalStrings.loadString("APPLIANCE_INVALID_VERSION");
                            }
                        } else {
                            // After a timeout the button is enabled at once for a quick retry.
                            // Other failures leave it disabled until the timer fires.
                            if (req.connectionTimeout()) {
                                szMsg = m_GlobalStrings.loadString("APPLIANCE_CANNOT_CONNECT");
                                // If timeout then allow the user to retry immediately
                                m_Logon.setEnabled(true);
                            } else {
                                szMsg = m_GlobalStrings.loadString("APPLIANCE_INVALID_LOGON");
                            }
                        }
                    }
                } catch (Exception ex) {
                    // After an exception, or when the request returns null, szMsg stays null and
                    // the old message text is left in place.
                    System.out.println("Logon exception " + ex.getMessage());
                }

                // Update the Error message
                if (null != szMsg) {
                    m_Msg.setText(szMsg);
                }

                // After a delay, clear the message and re-enable the logon button
                // to let the user read the error and have a think
                m_RetryTimer.start();

            }
        }
        // Fires ten seconds after each attempt, including successful ones, then clears the message
        // and enables the button again.
        if ( e.getSource() == m_RetryTimer  ) {
            m_Msg.setText("");
            m_Logon.setEnabled(true);
            m_RetryTimer.stop();
        }

    }

    protected void setupKeyMappingsToActions() 
    {
        // Releasing Enter (the true argument) with no modifiers, anywhere inside the panel, sends
        // the LOGON command to actionPerformed with the panel as the event source.
        m_Panel.registerKeyboardAction(this, "LOGON",
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), 
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }
  
    /**
     * Turns all four inputs and the logon button on or off together. It must not be called before
     * initPanel has created them.
     */
    public void setEnabled(boolean bCmd){
        m_Lang.setEnabled(bCmd);
        m_App.setEnabled(bCmd);
        m_User.setEnabled(bCmd);
        m_Pswd.setEnabled(bCmd);
        m_Logon.setEnabled(bCmd);
    }
}
