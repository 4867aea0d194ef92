/*
 * Shows a status page for the system that refreshes itself on a timer. A one-second Swing timer
 * counts up to the refresh interval and queues a "ws_status" admin command, whose reply arrives as
 * a Properties payload in DimeRecordCallback. When the request ends, CompleteCallback passes the
 * payload to processData. processData first lets updateVariables add computed "$" entries to the
 * same Properties, then fills every value cell from the row tables, where each row names a label
 * key, comma-separated property names and a format. Reset, settings-save and fetch tasks run one
 * at a time through the inner queue, and each completion callback starts the next one; thresholds,
 * refresh interval and count unit come from the ui_settings document as Double options.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSDateUtils;
import com.torvelia.webshield.common.utils.WSImageResources;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlDocuments;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.components.WSCollapsablePanel;
import com.torvelia.webshield.components.WSHeaderLabel;
import com.torvelia.webshield.components.WSInsetsBorder;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.dialogs.WSStatusOptions;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.layout.WSColLayout;
import com.torvelia.webshield.ui.WSLookAndFeel;

import info.clearthought.layout.TableLayout;

import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

/**
 * GUI panel to display the STATUS of the system to a given level
 */
public class WSSysStatus extends WSBasePanel  implements WSCallbackAdminRequest
{
    /**
     * Supplies the string tables, fonts, XML documents, the admin request channel and page
     * navigation; it is set once in initPanel.
     */
    private WSAppInterface          m_Application       = null;
    /**
     * The global table resolves unit names and language names; the local table below resolves
     * label keys, format patterns and state words.
     */
    private WSStringResources       m_GStringTable      = null;
    private WSStringResources       m_LStringTable      = null;
    /**
     * Holds the four LED images loaded in initPanel. Their load order makes index 0 black, 1 red,
     * 2 orange and 3 green, which matches getImageIndexFromName and the word order inside
     * ICON(...) formats.
     */
    private WSImageResources        m_Images            = new WSImageResources();
    /**
     * Channel for the status, reset and save commands; each method here that sends a request
     * checks it for null first and sends nothing when it is null.
     */
    private WSAdminRequest          m_AdminRequest      = null;
    /**
     * Maps option names to Doubles; loadSettings fills it and saveSettings writes it back.
     * Threshold keys are a type plus LOW or HIGH, for example "Cpu" + "Low" = "CpuLow", while the
     * REFRESH and CNT_UNITS entries hold seconds.
     */
    private HashMap                 m_Options           = new HashMap();
    /**
     * Holds every hyperlink pane that has this panel registered as listener, so that destroyPanel
     * can unregister each one.
     */
    private Vector                  m_HLinkLabels       = new Vector();
    /**
     * Runs reset, save and fetch tasks strictly one after another; CompleteCallback moves it on to
     * the next task.
     */
    private WSAdminRequestQueue     m_TaskQueue         = new WSAdminRequestQueue();

    /**
     * Holds the latest status payload as key/value pairs, extended with computed "$" entries by
     * updateVariables. Null means no usable data, and processData sets it back to null once the
     * labels are filled.
     */
    private Properties              m_Properties        = null;

    // GUI stuff
    private JPanel                  m_ContentsPanel     = null;
    /**
     * Holds the section headers and tables; CompleteCallback swaps it with m_EmptyPanel inside
     * m_ContentsPanel.
     */
    private JPanel                  m_DataPanel         = new JPanel();
    private JPanel                  m_EmptyPanel        = new JPanel();
    private JPanel                  m_ProtocolPanel     = new JPanel();
    private JPanel                  m_DashboardPanel    = new JPanel();

    /**
     * Title buttons: the first resets the counters, the second opens the options dialog and the
     * third forces a fetch. They stay disabled from initPanel until startPanel.
     */
    private JButton[]               m_PageButtons       = new JButton[3];

    /**
     * Collapsible sections for the general, hardware and load-sharing rows; each has its own
     * four-column table layout.
     */
    private WSCollapsablePanel      m_GeneralPanel      = null;
    private WSCollapsablePanel      m_HardwarePanel     = null;
    private WSCollapsablePanel      m_LoadSharingPanel  = null;
    /**
     * Protocol section heading, rewritten on every update with the data start time and the refresh
     * count.
     */
    private WSHeaderLabel           m_Header            = null;

    private Font                    m_HeadingFont       = null;
    private Font                    m_ParamBFont        = null;
    private Font                    m_ParamNFont        = null;
    private Font                    m_PanelFont         = null;

    /**
     * Fires once a second; actionPerformed turns the ticks into periodic fetches.
     */
    private Timer                   m_Timer             = null;
    /**
     * Update number shown in the header. It is incremented after each use, so the first refresh
     * shows 1.
     */
    private int                     m_iCounter          = 1;
    /**
     * Seconds to wait between fetches, taken from the Refresh option, or 30 by default.
     */
    private int                     m_iRefreshTimeout   = 30;
    /**
     * Ticks counted since the last fetch; setting it to m_iRefreshTimeout makes the next tick
     * fetch.
     */
    private int                     m_iRefreshTimer     = 0;
    /**
     * Count units per measuring period: the seconds in the chosen count unit divided by i.delta.
     * It projects raw counters onto that unit.
     */
    private double                  m_dTimeScalar       = 1;
    /**
     * Id of the outstanding status or reset request, or 0 when none is recorded; stopPanel asks
     * for that job to be killed.
     */
    private long                    m_ReqID             = 0;
    /**
     * Set by startPanel; hyperlink clicks are ignored before then.
     */
    private boolean                 m_bInitialised      = false;

    // Value types
    private static final int        INTEGER             = 0;
    /**
     * Number types for addValues and calcPercentage. scaleValue reuses the same constants to
     * choose its decimals, and DOUBLE_3SF and DOUBLE_DSF only have an effect there.
     */
    private static final int        LONG                = 1;
    private static final int        DOUBLE              = 2;
    private static final int        DOUBLE_3SF          = 3;
    private static final int        DOUBLE_DSF          = 4;

    // Tasks
    private static final int        GETDATA             = 0;
    /**
     * Task codes accepted by doTaskLater; any other code queues nothing.
     */
    private static final int        RESET               = 1;
    private static final int        SAVE                = 2;

    // states
    private static final String     OFF                 = "OFF";
    /**
     * State words produced by calcLevels and read back by getImageIndexFromName. DATA_ERROR marks
     * a value that could not be computed and is also the fallback result of the calculation
     * helpers.
     */
    private static final String     OK                  = "OK";
    private static final String     NOTOK               = "NOTOK";
    private static final String     SOSO                = "SOSO";
    private static final String     DATA_ERROR          = "DATA_ERROR";
    // Option strings
    private static final String     UI_SETTINGS         = "ui_settings";
    /**
     * Option key parts: a threshold type such as CPU joined with LOW or HIGH forms the key that
     * getLevels looks up in m_Options.
     */
    public static final String      LOW                 = "Low";
    public static final String      HIGH                = "High";
    public static final String      REFRESH             = "Refresh";
    public static final String      CPU                 = "Cpu";
    public static final String      MEMORY              = "Memory";
    public static final String      SCAN_PART           = "ScanPart";
    public static final String      LOG_PART            = "LogPart";
    public static final String      QUAR_PART           = "QuarPart";
    public static final String      DEF_PART            = "DefPart";
    public static final String      LOAD_AVG            = "LoadAvg";
    public static final String      CNT_UNITS           = "Units";
    public static final String      SWAPRATE            = "SwapRate";

    // Xpath stuff
    private static final String     OP_LANG_XPATH       = "machine://Settings[@name='language']/Attr[@name='OperationLanguageGUI']/@value";

    // HTML text
    private static String           m_begHTML           = "<html><body bgcolor='#" + Integer.toHexString(WSLookAndFeel.colorCell.getRGB()&0xFFFFFF) + "'>";
    private static String           m_endHTML           = "</body></html>";

    // Options
    // Unit types
    public static final int         REFRESH_TYPE        = 0;
    /**
     * Selects the list used by getOptionSel and getOptionValue: UNIT_TYPE picks m_UnitOptions, and
     * every other type falls back to m_RefreshOptions.
     */
    public static final int         UNIT_TYPE           = 1;
    public static final int         UNIT_NAME_TYPE      = 2;
    // Scale factors
    private static final double dMegaBytes          = 1.0 / (1024.0 * 1024.0);
    /**
     * Multiplying by dMegaBytes divides by 1048576, so 1048576 becomes 1. dKiloBytes divides by
     * 1024 and is applied to the dfree counters that feed the *_FREE_MB values.
     */
    private static final double dKiloBytes          = 1.0 / (1024.0);

    /**
     * Values for the format column. Null shows the first value unformatted. Otherwise the text
     * before a comma is a key resolved through the local string table and handed to MessageFormat
     * with the row's values as {0}, {1} and so on. The text after the comma is either ICON(w0 w1
     * w2 w3), listing the state word for each of the four LEDs, or the name of a computed property
     * that holds a state word.
     */
    private String FMT_NONE                 = null;
    private String FMT_PER_UNIT             = "FMT_PER_UNIT";
    private String FMT_PER_UNIT_AND_TOTAL   = "FMT_PER_UNIT_AND_TOTAL";
    private String FMT_MB_PER_UNIT          = "FMT_MB_PER_UNIT";
    private String FMT_MB_PER_UNIT_AND_TOTAL= "{0} MB / {1} ({2})";
    /**
     * With this format a value of OFF gives the black LED, NOTOK red, XX orange and OK green.
     */
    private String FMT_PROTOCOL_HEALTH      = "FMT_EMPTY,ICON(OFF NOTOK XX OK)";
    private String FMT_CPU_USED             = "FMT_CPU_USED,$ICON_CPU_USED";
    private String FMT_MEMORY_USED          = "FMT_MEMORY_USED,$ICON_MEMORY_USED";
    private String FMT_SWAP_RATE            = "FMT_SWAP_RATE,$ICON_SWAP_USED";
    private String FMT_SCAN_DISK_USED       = "FMT_DISK_USED,$ICON_SCAN_DISK_USED";
    private String FMT_LOGS_DISK_USED       = "FMT_DISK_USED,$ICON_LOGS_DISK_USED";
    private String FMT_QUARANTINE_DISK_USED = "FMT_DISK_USED,$ICON_QUARANTINE_DISK_USED";
    private String FMT_DEFERRED_DISK_USED   = "FMT_DISK_USED,$ICON_DEFERRED_DISK_USED";
    private String FMT_LOAD_AVG             = "FMT_VALUE,$ICON_LOAD_AVERAGE";
    private String FMT_WS_VERSON            = "FMT_WS_VERSION";
    private String FMT_IN_OUT               = "FMT_IN_OUT";
    private String FMT_TWO_FIELDS           = "{0} ({1})";

    // Labels on display
    String[][] ProtocolCol1 =
    {   // Viruses
        {"SMTP_VIRUSES",                "i.smtp.from_inside.virus_detected,i.smtp.from_outside.virus_detected",          FMT_IN_OUT},
        {"HTTP_VIRUSES",                "i.http.from_inside.virus_detected,i.http.from_outside.virus_detected",          FMT_IN_OUT},
        {"FTP_VIRUSES",                 "i.ftp.from_inside.virus_detected,i.ftp.from_outside.virus_detected",            FMT_IN_OUT},
        {"POP3_VIRUSES",                "i.pop3.from_inside.virus_detected,i.pop3.from_outside.virus_detected",          FMT_IN_OUT},
        {"TOTAL_VIRUSES",               "$TOTAL_VIRUSES_DETECTED",              FMT_NONE},
        // Deferred and quarantined
        {"DEFERRED",                    "i.smtp.deferred",                      FMT_NONE},
        {"QUARANTINED_VIRUSES",         "i.smtp.quarantined",                   FMT_NONE},
        {"QUARANTINED_CONTENT",         "i.smtp.quarantined_content",                   FMT_NONE},
    };
    /**
     * Each row in this table and the ones around it is {label key, comma-separated property names,
     * format}. Names starting "i." and "s." come straight from the status payload, "$" names are
     * computed by updateVariables, and on protocol and dashboard rows the label key is also the
     * hyperlink target. The trailing {"",null,null} row brings this column up to the eight rows of
     * ProtocolCol1; it gives an empty link and a value cell that updateLabel never touches.
     */
    String[][] ProtocolCol2 =
    {   // Messages
        {"SMTP_EMAILS",                 "$SMTP_MESSAGES,$UNITS,i.smtp.messages",            FMT_PER_UNIT_AND_TOTAL},
        {"HTTP_TRAFFIC",                "$HTTP_TRAFFIC_MB,$UNITS,i.http.TotalBytes",        FMT_MB_PER_UNIT_AND_TOTAL},
        {"FTP_TRAFFIC",                 "$FTP_TRAFFIC_MB,$UNITS,i.ftp.TotalBytes",          FMT_MB_PER_UNIT_AND_TOTAL},
        {"POP3_EMAILS",                 "$POP3_MESSAGES,$UNITS,i.pop3.messages",            FMT_PER_UNIT_AND_TOTAL},
        // Spam
        {"SMTP_SPAM_DETECTED",          "i.smtp.spam_detected",                             FMT_NONE},
        {"SMTP_SPAM_BLOCKED",           "i.smtp.spam_blocked",                              FMT_NONE},
        {"SMTP_SPAM_BLOCKED_RBL",       "i.smtp.spam_rbl",                                  FMT_NONE},
        {"",null,null},
    };
    String[][] DashboardCol1 =
    {
        {"SMTP_PROTOCOL_HEALTH",        "s.smtp.state",                                     FMT_PROTOCOL_HEALTH},
        {"HTTP_PROTOCOL_HEALTH",        "s.http.state",                                     FMT_PROTOCOL_HEALTH},
        {"FTP_PROTOCOL_HEALTH",         "s.ftp.state",                                      FMT_PROTOCOL_HEALTH},
        {"POP3_PROTOCOL_HEALTH",        "s.pop3.state",                                     FMT_PROTOCOL_HEALTH},

        {"MEMORY_SWAP",                 "i.swaprate",                                       FMT_SWAP_RATE},
        {"LOAD_AVERAGE",                "i.loadaverage",                                    FMT_LOAD_AVG},
    };
    /**
     * Each partition row passes the used percentage, free space and free inodes; only the icon
     * property after the comma decides the LED colour.
     */
    String[][] DashboardCol2 =
    {
        {"SCAN_PARTITION",              "$SCAN_DISK_USED_PERCENT,$SCAN_DISK_FREE_MB,i.scandir.ifree",             FMT_SCAN_DISK_USED},
        {"LOG_PARTITION",               "$LOGS_DISK_USED_PERCENT,$LOGS_DISK_FREE_MB,i.logs.ifree",                FMT_LOGS_DISK_USED},
        {"QUARANTINE_PARTITION",        "$QUARANTINE_DISK_USED_PERCENT,$QUARANTINE_DISK_FREE_MB,i.quarantine.ifree",FMT_QUARANTINE_DISK_USED},
        {"DEFERRED_PARTITION",          "$DEFERRED_DISK_USED_PERCENT,$DEFERRED_DISK_FREE_MB,i.deferred.ifree",    FMT_DEFERRED_DISK_USED},
        {"CPU_USED",                    "$CPU_USED_PERCENT",                                                      FMT_CPU_USED},
        {"",null,null},
    };
    String[][] GeneralCol1 =
    {
        {"UP_TIME",                     "s.uptime",                             FMT_NONE},
        {"AV_DAT_VER",                  "s.av.mcafee.dat.version",              FMT_NONE},
        {"AV_ENG_VER",                  "s.av.mcafee.engine.version",           FMT_NONE},
        {"SK_RULES_VER",                "s.spam.mcafee.dat.version",            FMT_NONE},
        {"SK_ENG_VER",                  "s.spam.mcafee.engine.version",         FMT_NONE},
    };
    /**
     * The WS_VER row feeds six version parts into FMT_WS_VERSON as {0} to {5}; if any one of them
     * is missing, the whole cell reads NOT_AVAILABLE.
     */
    String[][] GeneralCol2 =
    {
        {"WS_VER",                      "s.product.version,s.product.variant,s.product.release,s.product.build,s.product.package,s.product.tag",FMT_WS_VERSON},
        {"LAST_DAT_UPDATE",             "s.av.mcafee.dat.update",               FMT_NONE},
        {"LAST_ENG_UPDATE",             "s.av.mcafee.engine.update",            FMT_NONE},
        {"SYS_NAME",                    "s.appliance",                          FMT_NONE},
        {"LANG",                        "$OP_LANG",                             FMT_NONE},
    };
    /**
     * RAID_STATUS shows two payload fields through the literal pattern "{0} ({1})", which is still
     * passed through the local string table before formatting.
     */
    String[][] HardwareCol1 =
    {
        {"RAID_STATUS",                 "s.raidstatus,s.disk",                  FMT_TWO_FIELDS},
        {"LAN_1_MAC",                   "s.eth0.mac",                           FMT_NONE},
        {"LAN_1_STATUS",                "s.eth0.state",                         FMT_NONE},
    };
    String[][] HardwareCol2 =
    {
        {"BRIDGE_STATUS",               "$BRIDGE_STATUS",                       FMT_NONE},
        {"LAN_2_MAC",                   "s.eth1.mac",                           FMT_NONE},
        {"LAN_2_STATUS",                "s.eth1.state",                         FMT_NONE},
    };
    /**
     * Load-sharing slots: even slot numbers sit in this column and odd ones in the next. Each
     * $LS_n_STATUS is built in updateVariables from the n-th id in s.LoadShare, so at most ten ids
     * are shown.
     */
    String[][] LSharingCol1 =
    {
        {"LS_STATUS",                   "i.Waiting",                            "FMT_LS_STATUS"},
        {"LS_0",            "$LS_0_STATUS",                                   FMT_NONE},
        {"LS_2",            "$LS_2_STATUS",                                   FMT_NONE},
        {"LS_4",            "$LS_4_STATUS",                                   FMT_NONE},
        {"LS_6",            "$LS_6_STATUS",                                   FMT_NONE},
        {"LS_8",            "$LS_8_STATUS",                                   FMT_NONE},
    };
    /**
     * The first row has an empty label key and an empty property list, so its value cell beside
     * LS_STATUS stays blank.
     */
    String[][] LSharingCol2 =
    {
        {"",                            "",                                     FMT_NONE},
        {"LS_1",            "$LS_1_STATUS",                                   FMT_NONE},
        {"LS_3",            "$LS_3_STATUS",                                   FMT_NONE},
        {"LS_5",            "$LS_5_STATUS",                                   FMT_NONE},
        {"LS_7",            "$LS_7_STATUS",                                   FMT_NONE},
        {"LS_9",            "$LS_9_STATUS",                                   FMT_NONE},
    };
    /**
     * Value cells created by addCol1Labels and addCol2Labels. Each is stored at the same index as
     * its table row, so updateColLabels pairs rows and cells by position alone.
     */
    Object[]    ProtocolLabels1  = new Object[ProtocolCol1.length];
    Object[]    ProtocolLabels2  = new Object[ProtocolCol2.length];
    Object[]    DashboardLabels1 = new Object[ProtocolCol1.length];
    Object[]    DashboardLabels2 = new Object[ProtocolCol2.length];
    Object[]    GeneralLabels1   = new Object[GeneralCol1.length];
    Object[]    GeneralLabels2   = new Object[GeneralCol2.length];
    Object[]    HardwareLabels1  = new Object[HardwareCol1.length];
    Object[]    HardwareLabels2  = new Object[HardwareCol2.length];
    Object[]    LSharingLabels1  = new Object[LSharingCol1.length];
    Object[]    LSharingLabels2  = new Object[LSharingCol2.length];

    //   refresh times in seconds
    private static final int[] m_RefreshOptions =
    {
        5 , 10 , 30 , 60 , 300
    };
    // count units in seconds
    private static final int[] m_UnitOptions =
    {
        60*60 , 24*60*60 , 7*24*60*60 , 30*24*60*60
    };
    /**
     * Parallel to m_UnitOptions, which holds one hour, one day, seven days and thirty days in
     * seconds: 3600, 86400, 604800 and 2592000. For example, index 1 pairs 86400 with "DAY", and
     * each name is a global string key.
     */
    private static final String[] m_UnitOptionsNames =
    {
        "HOUR" , "DAY" , "WEEK" , "MONTH"
    };

    /**
     * Wires the panel before it is shown. Strings and fonts must be loaded before createEmptyPanel
     * and createDataPanel, which read them, and settings must be loaded before the refresh
     * interval is read from them.
     */
    public void initPanel ( WSAppInterface app, WSUIAccess ui )
    {
        super.initPanel(app,ui);
        m_Application = app;
        m_GStringTable = m_Application.getGlobalStrings();
        m_LStringTable = getLocalStrings();

        // Components are looked up by name through getComponent and cast, so a component of
        // another type under one of these names throws ClassCastException here.
        m_ContentsPanel = (JPanel)getComponent("Content");
        m_PageButtons[0] = (JButton)getComponent("TitleButton1");
        m_PageButtons[1] = (JButton)getComponent("TitleButton2");
        m_PageButtons[2] = (JButton)getComponent("TitleButton3");
        m_AdminRequest = m_Application.getAdminRequest();

        m_HeadingFont = m_Application.getFont("HEADING");
        m_ParamBFont = m_Application.getFont("PARAMB");
        m_ParamNFont = m_Application.getFont("PARAMN");
        m_PanelFont  = m_Application.getFont("PANEL");
        // Images
        m_Images.loadImage(m_Application.getGUICodeBase(), "black-led.gif");
        m_Images.loadImage(m_Application.getGUICodeBase(), "red-led.gif");
        m_Images.loadImage(m_Application.getGUICodeBase(), "orange-led.gif");
        m_Images.loadImage(m_Application.getGUICodeBase(), "green-led.gif");
        // Get ready to display
        createEmptyPanel();
        createDataPanel();
        // Read settings
        loadSettings();

        // Refresh.intValue truncates, so a stored 7.9 gives 7 seconds.
        m_iRefreshTimeout = 30;             // Default
        Double Refresh = (Double)m_Options.get(REFRESH);
        if (null != Refresh)
        {
            m_iRefreshTimeout = Refresh.intValue();
        }
        // The buttons and the application stay disabled until startPanel, so no reset or options
        // task can be queued before the first fetch has been sent.
        for (int iLoop=0; iLoop<m_PageButtons.length; iLoop++)
        {   m_PageButtons[iLoop].setEnabled(false);
        }
        m_Application.setAppEnabled(false);
        // The panel itself receives each tick in actionPerformed; a fetch only happens when the
        // tick count passes m_iRefreshTimeout.
        m_Timer = new Timer(1000, this);
        m_Timer.start();    // 1 second
    }
    /**
     * Reverse lookup from a stored seconds value to its list index, used to preselect a choice; a
     * value not in the list returns iDefault. Example: getOptionSel(UNIT_TYPE, 86400, 0) returns
     * 1, while getOptionSel(REFRESH_TYPE, 45, 2) returns 2.
     */
    public static int   getOptionSel(int iType, int iValue, int iDefault)
    {
        int iSel = iDefault;
        int[] pOptions = m_RefreshOptions;
        if (iType==UNIT_TYPE)
        {
            pOptions = m_UnitOptions;
        }
        for (int iLoop=0; iLoop<pOptions.length; iLoop++)
        {
            if (iValue == pOptions[iLoop])
            {
                iSel = iLoop;
            }
        }
        return iSel;
    }
    /**
     * Turns an index into seconds from the list chosen by iType; an index outside the list gives
     * 0. Example: getOptionValue(REFRESH_TYPE, 4) is 300 and getOptionValue(UNIT_TYPE, 7) is 0.
     */
    public static int   getOptionValue(int iType, int iSel)
    {
        int iValue = 0;
        int[] pOptions = m_RefreshOptions;
        if (iType==UNIT_TYPE)
        {
            pOptions = m_UnitOptions;
        }

        if (iSel>=0 && iSel<pOptions.length)
        {
            iValue = pOptions[iSel];
        }
        return iValue;
    }
    /**
     * Turns an index into a unit name key; an index outside 0..3 gives "HOUR", so a missing
     * selection reads as hours.
     */
    public static String getOptionValue(int iSel)
    {
        String sOption = m_UnitOptionsNames[0];

        if (iSel>=0 && iSel<m_UnitOptionsNames.length)
        {
            sOption = m_UnitOptionsNames[iSel];
        }
        return sOption;
    }
    /**
     * Returns {low, high} for a threshold type such as MEMORY, read from "MemoryLow" and
     * "MemoryHigh". Both keys must be present, otherwise both values stay 0.0; calcLevels then
     * reports SOSO only for exactly 0, NOTOK for any positive value and OK for negative ones.
     */
    private double[]    getLevels(String sType)
    {
        double[] pLevels = new double[2];
        pLevels[0] = 0.0d;
        pLevels[1] = 0.0d;
        Double low = (Double)m_Options.get(sType + LOW);
        Double high= (Double)m_Options.get(sType + HIGH);
        if (null != low && null != high)
        {
            pLevels[0] = low.doubleValue();
            pLevels[1] = high.doubleValue();
        }
        return pLevels;
    }
    /**
     * Rebuilds m_Options from every Attr under SystemStatusSettings in the ui_settings document; a
     * missing document or no matching elements leave the map empty. Each value attribute is parsed
     * with new Double, so a non-numeric or absent value throws NumberFormatException and keeps
     * only the options read so far. A repeated name keeps its last value.
     */
    public void loadSettings()
    {
        m_Options.clear();
        Document DocumentList = m_Application.getDocument(UI_SETTINGS);
        if (null != DocumentList)
        {
            NodeIterator pNodeList = WSXmlUtils.selectMultiNode(DocumentList, "//SystemStatusSettings/Attr");
            if (null != pNodeList)
            {   // Load the option values from the list
                Element Node;
                while (null != (Node = (Element)pNodeList.nextNode()))
                {
                    String name = Node.getAttribute("name");
                    String value = Node.getAttribute("value");
                    m_Options.put(name, new Double(value));
                }
            }
        }
    }
    /**
     * Writes the options back into the same Attr elements. Only names already present in the
     * document are updated, so an option with no matching element is not saved. The "#" pattern
     * stores whole numbers, rounding half to even, so 2.5 is written as "2". The file is saved
     * through the admin request with this panel as callback, so its completion reaches
     * CompleteCallback and moves the task queue on.
     */
    public void saveSettings()
    {
        Document DocumentList = m_Application.getDocument(UI_SETTINGS);
        if (null != DocumentList)
        {   // Get the list of attributes
            NodeIterator pNodeList = WSXmlUtils.selectMultiNode(DocumentList, "//SystemStatusSettings/Attr");
            if (null != pNodeList)
            {   // load the document with the user options
                Element Node;
                DecimalFormat pFormatter = new DecimalFormat("#");
                while (null != (Node = (Element)pNodeList.nextNode()))
                {
                    String name = Node.getAttribute("name");
                    Double value = (Double)m_Options.get(name);
                    if (null != value)
                    {
                        Node.setAttribute("value", pFormatter.format(value.doubleValue()));
                    }
                }
            }
            if (null != m_AdminRequest)
            {
                WSXmlDocuments.SaveXmlFileFromDocument(m_AdminRequest, this, UI_SETTINGS, DocumentList);
            }
        }
    }
    /**
     * Returns the live option map itself; whatever is changed through it is what saveSettings
     * writes.
     */
    public HashMap    getSettings() { return m_Options; }

    /**
     * Adds a read-only HTML pane whose link href is the label key, so hyperlinkUpdate receives
     * that key as the event description; an empty key gives a blank cell with no link. The
     * background is the cell colour's RGB in hex, with the alpha bits masked off.
     */
    private void    addHyperlinkLabel(Container GridContainer, String sName, String sConstraint)
    {
        String bgcolor=Integer.toHexString(WSLookAndFeel.colorCell.getRGB()&0xFFFFFF);
        JEditorPane Label = new JEditorPane();
        Label.setBorder(new WSInsetsBorder(WSLookAndFeel.colorCell, new Insets(0, 5, 0 ,0)));
        Label.setOpaque(true);
        Label.setContentType("text/html;charset=UTF-8");
        Label.setEditable(false);
        Label.addHyperlinkListener(this);
        // Tracked here so destroyPanel can remove this listener again.
        m_HLinkLabels.add(Label);
        // Add rules for hyperlinks
        HTMLDocument pDocument = (HTMLDocument) Label.getDocument();
        StyleSheet pStyle = pDocument.getStyleSheet();
        // The link text takes the bold parameter font from the application's HTML font
        // description.
        pStyle.addRule("A {" + m_Application.getHtmlFont("PARAMB") + "}");

        if (sName.length()>0)
        {
            Label.setText("<HTML><BODY bgcolor=#"+bgcolor+" text=#000000>" +
                        "<A href='" + sName + "'>" + m_LStringTable.loadString(sName) + "</A>" +
                        "</BODY></HTML>");
        }
        else
        {   Label.setText("<HTML><BODY bgcolor=#"+bgcolor+" text=#000000></BODY></HTML>");
        }
        GridContainer.add(Label, sConstraint);
    }
    /**
     * Bold name cell that is never updated; its text is the label key resolved through the local
     * string table.
     */
    private void    addLabel(Container GridContainer, String sName, String sConstraint)
    {
        WSCellLabel Label = new WSCellLabel(m_LStringTable.loadString(sName));
        Label.setFont(m_ParamBFont);
        Label.setIconTextGap(5);
        GridContainer.add(Label, sConstraint);
    }
    /**
     * Creates an empty value cell in the plain parameter font and returns it, so the caller can
     * store it for later updates.
     */
    private WSCellLabel addLabel(Container GridContainer, String sConstraint)
    {
        WSCellLabel Label = new WSCellLabel();
        Label.setFont(m_ParamNFont);
        Label.setIconTextGap(5);
        Label.setWrapLineLength(40);
        GridContainer.add(Label, sConstraint);
        return Label;
    }
    /**
     * Sums the named payload fields as iType and returns the total as text. Absent fields are
     * skipped, so if all are absent the result is "0". A single unparsable field makes the result
     * DATA_ERROR, because sSum is only replaced once the loop has finished. Example:
     * i.smtp.virus_detected=3 and i.http.virus_detected=" 2 ", with the rest absent, give "5".
     * DOUBLE_3SF and DOUBLE_DSF fall through to the integer branch, and int or long sums wrap on
     * overflow.
     */
    private String  addValues(String[] pFields, int iType)
    {
        int iSum = 0;
        long lSum = 0;
        double dSum = 0.0d;
        String sValue_ = null;
        String sSum = DATA_ERROR;
        try {
            switch (iType)
            {
                case LONG:
                    for (int iLoop=0; iLoop<pFields.length; iLoop++)
                    {
                        sValue_ = m_Properties.getProperty(pFields[iLoop]);
                        if (null != sValue_)
                        {
                            lSum += Long.parseLong(sValue_.trim());
                        }
                    }
                    sSum = Long.toString(lSum);
                    break;
                case DOUBLE:
                    for (int iLoop=0; iLoop<pFields.length; iLoop++)
                    {
                        sValue_ = m_Properties.getProperty(pFields[iLoop]);
                        if (null != sValue_)
                        {
                            dSum += Double.parseDouble(sValue_.trim());
                        }
                    }
                    sSum = Double.toString(dSum);
                    break;
                case INTEGER:
                default:
                    for (int iLoop=0; iLoop<pFields.length; iLoop++)
                    {
                        sValue_ = m_Properties.getProperty(pFields[iLoop]);
                        if (null != sValue_)
                        {
                            iSum += Integer.parseInt(sValue_.trim());
                        }
                    }
                    sSum = Integer.toString(iSum);
                    break;
            }
        }
        catch (NumberFormatException exc)
        {
        }
        return sSum;
    }
    /**
     * Computes 100 * numerator / denominator from two named fields; bInvert returns 100 minus
     * that, turning a free share into a used share. LONG and INTEGER truncate: free 333 of 1000
     * gives 33, or 67 inverted. An absent field or unparsable text, including a DATA_ERROR value,
     * gives DATA_ERROR. A zero denominator throws ArithmeticException for LONG and INTEGER, which
     * is not caught here, while DOUBLE gives Infinity or NaN text.
     */
    private String  calcPercentage(String sNumerator, String sDenominator, int iType, boolean bInvert)
    {
        long lPercent;
        double dPercent;
        int iPercent;
        String sPercent = DATA_ERROR;
        try {
            String sNum = m_Properties.getProperty(sNumerator);
            String sDen = m_Properties.getProperty(sDenominator);
            if (null == sNum || null == sDen)
            {
                return sPercent;
            }
            switch (iType)
            {
                case LONG:
                    lPercent = 100L*Long.parseLong(sNum.trim())/Long.parseLong(sDen.trim());
                    if (bInvert)
                    {
                        lPercent = 100 - lPercent;
                    }
                    sPercent = Long.toString(lPercent);
                    break;
                case DOUBLE:
                    dPercent = 100.0d*Double.parseDouble(sNum.trim())/Double.parseDouble(sDen.trim());
                    if (bInvert)
                    {
                        dPercent = 100.0 - dPercent;
                    }
                    sPercent = Double.toString(dPercent);
                    break;
                case INTEGER:
                default:
                    // Unlike the other branches this one does not trim, so surrounding spaces make
                    // the parse fail and the result is DATA_ERROR.
                    iPercent = 100*Integer.parseInt(sNum)/Integer.parseInt(sDen);
                    if (bInvert)
                    {
                        iPercent = 100 - iPercent;
                    }
                    sPercent = Integer.toString(iPercent);
                    break;
            }
        }
        catch (NumberFormatException exc)
        {
        }

        return sPercent;
    }
    /**
     * sValue is a property name, not a number. The value is multiplied by dScale and formatted
     * with the pattern chosen by iDecimals, which reuses the value type constants. INTEGER gives
     * whole numbers and DOUBLE one decimal; DOUBLE_3SF gives up to three decimals, after a point
     * in every language so that the value can be read back here, and DOUBLE_DSF three below 1 and
     * one from 1 up. Trailing zeros are dropped: with DOUBLE_DSF, 3145728 times
     * dMegaBytes gives "3" and 12900 times dMegaBytes gives "0.012". A missing, DATA_ERROR or
     * unparsable value gives DATA_ERROR.
     */
    private String  scaleValue(String sValue, double dScale, int iDecimals)
    {
        double dValue = 0.0d;
        double dValue_ = 0.0d;
        String sResult = DATA_ERROR;
        try {
            // read the value
            sValue = m_Properties.getProperty(sValue);
            // The DATA_ERROR check lets a failure from an earlier step pass straight through when
            // a computed value is scaled again, as $HTTP_TRAFFIC is for $HTTP_TRAFFIC_MB.
            if (null == sValue || sValue.equals(DATA_ERROR))
            {
                return sResult;
            }

            dValue = Double.parseDouble(sValue.trim());
            // Example with DOUBLE: a dfree of 1536 times dKiloBytes is 1.5 and prints "1.5", while
            // 1600 gives 1.5625 and prints "1.6".
            dValue_ = dValue*dScale;
            DecimalFormat pFormatter =null;
            switch (iDecimals)
            {
                case INTEGER:
                    pFormatter = new DecimalFormat("#");
                    break;
                case DOUBLE:
                    pFormatter = new DecimalFormat("#.#");
                    break;
                case DOUBLE_3SF:
                    pFormatter = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US));
                    break;
                case DOUBLE_DSF:
                    // These patterns use the default locale's symbols, so the displayed decimal
                    // separator may be a comma.
                    if (dValue_ < 1.0) pFormatter = new DecimalFormat("#.###");
                    else              pFormatter = new DecimalFormat("#.#");
                    break;
                default:
                    pFormatter = new DecimalFormat("#");
                    break;
            }
            // Infinity and NaN, which appear when i.delta is 0, are printed with DecimalFormat's
            // infinity and NaN symbols rather than as digits.
            sResult = pFormatter.format(dValue_);
        }
        catch (NumberFormatException exc)
        {
        }

        return sResult;
    }
    /**
     * Rates a named numeric field against {low, high}. Not inverted: below low is OK, low to high
     * inclusive is SOSO, above high is NOTOK. Inverted: above high is OK, the same middle band is
     * SOSO, below low is NOTOK. With levels {50, 80}, 49 gives OK, 80 gives SOSO and 81 gives
     * NOTOK. An absent, empty or DATA_ERROR field gives OFF, the black LED.
     */
    private String  calcLevels(String sValue, double pLevels[], boolean bInvert)
    {
        String sResult = OFF;
        double dValue_ = 0.0d;

        String sValue_ = m_Properties.getProperty(sValue);

        if (null == sValue_ || sValue_.length() == 0 || sValue_.equals(DATA_ERROR))
        {
            System.out.println("calcLevels: Value " + sValue + " not found");
            return sResult;
        }
        // This parse is not guarded, so non-numeric text throws NumberFormatException to the
        // caller.
        dValue_ = Double.parseDouble(sValue_.trim());
        if (pLevels.length<2)
        {   // Error
            System.out.println("calcLevels: Levels size >= 2");
        }
        else
        {
            if (bInvert)
            {
                if (dValue_>pLevels[1])         sResult = OK;
                else if (dValue_>=pLevels[0] && dValue_<=pLevels[1]) sResult = SOSO;
                else                            sResult = NOTOK;
            }
            else
            {
                if (dValue_<pLevels[0])         sResult = OK;
                else if (dValue_>=pLevels[0] && dValue_<=pLevels[1]) sResult = SOSO;
                else                            sResult = NOTOK;
            }
        }
        return sResult;
    }
    /**
     * Returns the larger of two named numeric fields as Double text, so "75" and "90" give "90.0".
     * If either field is absent, empty, DATA_ERROR or unparsable, the result is "0", which
     * calcLevels then rates as the number 0 rather than as OFF.
     */
    private String  calcMaximum(String sValue1, String sValue2)
    {
        double dValue1 = 0.0d;
        double dValue2 = 0.0d;

        String sValue1_ = m_Properties.getProperty(sValue1);
        String sValue2_ = m_Properties.getProperty(sValue2);

        if (null == sValue1_ || sValue1_.length() == 0 || sValue1_.equals(DATA_ERROR) ||
            null == sValue2_ || sValue2_.length() == 0 || sValue2_.equals(DATA_ERROR))
        {
            System.out.println("calcLevels: Value " + sValue1 + " or " + sValue2 + " not found");
            return "0";
        }

        try {
            dValue1 = Double.parseDouble(sValue1_.trim());
            dValue2 = Double.parseDouble(sValue2_.trim());
        }
        catch (NumberFormatException exc)
        {
            System.out.println("calcLevels: Exception " + exc.getMessage());
            return "0";
        }
        if (dValue1>dValue2)    return Double.toString(dValue1);
        else                    return Double.toString(dValue2);

    }

    /**
     * Maps a state word, ignoring case, to its LED index in m_Images; anything else, including
     * null, gives -1.
     */
    private int     getImageIndexFromName(String sName)
    {
        if (OFF.equalsIgnoreCase(sName))    return 0;
        if (NOTOK.equalsIgnoreCase(sName))  return 1;
        if (SOSO.equalsIgnoreCase(sName))   return 2;
        if (OK.equalsIgnoreCase(sName))     return 3;
        return -1;
    }
    /**
     * Properties is a Hashtable, so a null value here throws NullPointerException; the calculation
     * helpers in this class return non-null text.
     */
    private void    putProperty(String sField, String sValue)
    {
        m_Properties.put(sField, sValue);
    }

    /**
     * Adds the derived "$" entries to m_Properties so the row tables can name them like payload
     * fields. Order matters because later steps read earlier results: $MEMORY_TOTAL_B feeds
     * $MEMORY_USED_PERCENT, each partition's disk and inode percentages feed its PART value and
     * then its icon, and $HTTP_TRAFFIC feeds $HTTP_TRAFFIC_MB. m_Properties must be non-null here,
     * which processData checks before calling.
     */
    private void    updateVariables()
    {
        String sVariable, sValue;
        int iLoop;
        String sField;

        sValue = null;

        // A fixed "zero" field gives scaleValue something to read when a traffic total is absent.
        m_Properties.put("zero", "0.0");
        // Get the delta time
        int iDelta = WSNumberUtils.parseInt(m_Properties.getProperty("i.delta"), 0);
        // Get the number of units and name of units selector
        int iSel = 0;
        // The count unit defaults to one hour. A Units option that is not in m_UnitOptions still
        // scales by its own seconds, while the displayed name falls back to the first name. The
        // scalar is these seconds over i.delta: Units 86400 and i.delta 3600 give 24, so 120 SMTP
        // messages in the period show as 2880 per day. An i.delta of 0 makes the double division
        // give Infinity.
        double dSeconds = 60.0d*60.0d;
        Double Units = (Double)m_Options.get(CNT_UNITS);
        if (null != Units)
        {   dSeconds = Units.doubleValue();
            iSel = getOptionSel(UNIT_TYPE, Units.intValue(), 0);
        }
        sValue = getOptionValue(iSel);
        sVariable = "$UNITS";
        // $UNITS is the localised unit name, used as {1} in the per-unit formats.
        putProperty(sVariable, m_GStringTable.loadString(sValue));
        // Scalar for number of units in time range
        m_dTimeScalar = dSeconds/(double)iDelta;
        /*************************************************************************
        *   VIRUSES
        ************************************************************************/
        sVariable = "$TOTAL_VIRUSES_DETECTED";
        // Totals the detections of the four protocols; one unparsable count turns the total into
        // DATA_ERROR.
        sValue = addValues(new String[]{
                "i.smtp.virus_detected",
                "i.http.virus_detected",
                "i.ftp.virus_detected",
                "i.pop3.virus_detected",
            }, INTEGER);
        putProperty(sVariable, sValue);
        /*************************************************************************
        *   CPU
        ************************************************************************/
        sVariable = "i.cpu.busy";
        // Integer.parseInt rejects null as well as decimal text such as "12.5", so a missing or
        // fractional i.cpu.busy takes the catch path, which shows DATA_ERROR with a red LED.
        sValue = (String)m_Properties.get(sVariable);
        try {
            double dValue_ = Integer.parseInt(sValue);
            sVariable = "$CPU_USED_PERCENT";
            sValue = new DecimalFormat("#").format(dValue_);
            putProperty(sVariable, sValue);
            sVariable = "$ICON_CPU_USED";
            sValue = calcLevels("$CPU_USED_PERCENT", getLevels(CPU), false);
            putProperty(sVariable, sValue);
        }
        catch (NumberFormatException exc)
        {
            System.out.println("updateVariables: Exception getting cpu data "+ exc.getMessage());
            putProperty("$CPU_USED_PERCENT", DATA_ERROR);
            putProperty("$ICON_CPU_USED", NOTOK);
        }
        /*************************************************************************
        *   MEMORY
        ************************************************************************/
        sVariable = "$MEMORY_TOTAL_B";
        // Total memory is used plus free, both summed as longs.
        sValue = addValues(new String[]{"i.mem.used","i.mem.free"}, LONG);
        putProperty(sVariable, sValue);
        sVariable = "$MEMORY_FREE_MB";
        sValue = scaleValue("i.mem.free", dMegaBytes, DOUBLE);
        putProperty(sVariable, sValue);
        sVariable = "$ICON_SWAP_USED";
        // The swap LED rates the raw i.swaprate value, not a percentage.
        sValue = calcLevels("i.swaprate", getLevels(SWAPRATE), false);
        putProperty(sVariable, sValue);

        sVariable = "$MEMORY_USED_PERCENT";
        // Example: used 3000 and free 1000 give a total of 4000 and 75 percent. If the total is
        // DATA_ERROR, the percentage also becomes DATA_ERROR and the LED shows OFF.
        sValue = calcPercentage("i.mem.used", "$MEMORY_TOTAL_B", LONG, false);
        putProperty(sVariable, sValue);

        sVariable = "$ICON_MEMORY_USED";
        sValue = calcLevels("$MEMORY_USED_PERCENT", getLevels(MEMORY), false);
        putProperty(sVariable, sValue);
        //i.scandir.dtotal, i.scandir.itotal, i.scandir.dfree, i.scandir.ifree
        /*************************************************************************
        *   SCAN PARTITIONS
        ************************************************************************/
        sVariable = "$SCAN_DISK_USED_PERCENT";
        // Free blocks over total blocks, inverted into a used percentage: dfree 250 of dtotal 1000
        // gives 75.
        sValue = calcPercentage("i.scandir.dfree", "i.scandir.dtotal", LONG, true);
        putProperty(sVariable, sValue);

        sVariable = "$SCAN_DISK_FREE_MB";
        // Free space shown in the partition row: dfree divided by 1024, with one decimal.
        sValue = scaleValue("i.scandir.dfree", dKiloBytes, DOUBLE);
        putProperty(sVariable, sValue);

        sVariable = "$SCAN_INODE_USED_PERCENT";
        sValue = calcPercentage("i.scandir.ifree", "i.scandir.itotal", LONG, true);
        putProperty(sVariable, sValue);

        sVariable = "$SCAN_PART_USED_PERCENT";
        // A partition counts as being as full as its fuller measure: disk 75 and inodes 90 give
        // 90.0, which the ScanPart thresholds then rate.
        sValue = calcMaximum("$SCAN_DISK_USED_PERCENT","$SCAN_INODE_USED_PERCENT");
        putProperty(sVariable, sValue);

        sVariable = "$ICON_SCAN_DISK_USED";
        sValue = calcLevels("$SCAN_PART_USED_PERCENT", getLevels(SCAN_PART), false);
        putProperty(sVariable, sValue);
        /*************************************************************************
        *   LOG PARTITIONS
        ************************************************************************/
        sVariable = "$LOGS_DISK_USED_PERCENT";
        // The log, quarantine and deferred partitions repeat the scan partition's four steps with
        // their own fields and thresholds.
        sValue = calcPercentage("i.logs.dfree", "i.logs.dtotal", LONG, true);
        putProperty(sVariable, sValue);

        sVariable = "$LOGS_DISK_FREE_MB";
        sValue = scaleValue("i.logs.dfree", dKiloBytes, DOUBLE);
        putProperty(sVariable, sValue);

        sVariable = "$LOGS_INODE_USED_PERCENT";
        sValue = calcPercentage("i.logs.ifree", "i.logs.itotal", LONG, true);
        putProperty(sVariable, sValue);

        sVariable = "$LOGS_PART_USED_PERCENT";
        sValue = calcMaximum("$LOGS_DISK_USED_PERCENT","$LOGS_INODE_USED_PERCENT");
        putProperty(sVariable, sValue);

        sVariable = "$ICON_LOGS_DISK_USED";
        sValue = calcLevels("$LOGS_PART_USED_PERCENT", getLevels(LOG_PART), false);
        putProperty(sVariable, sValue);
        /*************************************************************************
        *   QUARANTINE PARTITIONS
        ************************************************************************/
        sVariable = "$QUARANTINE_DISK_USED_PERCENT";
        sValue = calcPercentage("i.quarantine.dfree", "i.quarantine.dtotal", LONG, true);
        putProperty(sVariable, sValue);

        sVariable = "$QUARANTINE_DISK_FREE_MB";
        sValue = scaleValue("i.quarantine.dfree", dKiloBytes, DOUBLE);
        putProperty(sVariable, sValue);

        sVariable = "$QUARANTINE_INODE_USED_PERCENT";
        sValue = calcPercentage("i.quarantine.ifree", "i.quarantine.itotal", LONG, true);
        putProperty(sVariable, sValue);

        sVariable = "$QUARANTINE_PART_USED_PERCENT";
        sValue = calcMaximum("$QUARANTINE_DISK_USED_PERCENT","$QUARANTINE_INODE_USED_PERCENT");
        putProperty(sVariable, sValue);

        sVariable = "$ICON_QUARANTINE_DISK_USED";
        sValue = calcLevels("$QUARANTINE_PART_USED_PERCENT", getLevels(QUAR_PART), false);
        putProperty(sVariable, sValue);
        /*************************************************************************
        *   DEFERRED PARTITIONS
        ************************************************************************/
        sVariable = "$DEFERRED_DISK_USED_PERCENT";
        sValue = calcPercentage("i.deferred.dfree", "i.deferred.dtotal", LONG, true);
        putProperty(sVariable, sValue);

        sVariable = "$DEFERRED_DISK_FREE_MB";
        sValue = scaleValue("i.deferred.dfree", dKiloBytes, DOUBLE);
        putProperty(sVariable, sValue);

        sVariable = "$DEFERRED_INODE_USED_PERCENT";
        sValue = calcPercentage("i.deferred.ifree", "i.deferred.itotal", LONG, true);
        putProperty(sVariable, sValue);

        sVariable = "$DEFERRED_PART_USED_PERCENT";
        sValue = calcMaximum("$DEFERRED_DISK_USED_PERCENT","$DEFERRED_INODE_USED_PERCENT");
        putProperty(sVariable, sValue);

        sVariable = "$ICON_DEFERRED_DISK_USED";
        sValue = calcLevels("$DEFERRED_PART_USED_PERCENT", getLevels(DEF_PART), false);
        putProperty(sVariable, sValue);

        /*************************************************************************
        *   LOAD AVERAGE
        ************************************************************************/
        sVariable = "$ICON_LOAD_AVERAGE";
        // The load average LED rates the raw i.loadaverage value against the LoadAvg thresholds.
        sValue = calcLevels("i.loadaverage", getLevels(LOAD_AVG), false);
        putProperty(sVariable, sValue);

        /*************************************************************************
        *   SMTP
        ************************************************************************/
        sVariable = "$SMTP_MESSAGES";
        // Need to scale the value
        sValue = scaleValue("i.smtp.messages", m_dTimeScalar, DOUBLE);
        // $SMTP_MESSAGES projects the period's message count onto one count unit with one decimal;
        // POP3 below does the same.
        putProperty(sVariable, sValue);
        /*************************************************************************
        *   POP3 E-MAILS
        ************************************************************************/
        sVariable = "$POP3_MESSAGES";
        // Need to scale the value
        sValue = scaleValue("i.pop3.messages", m_dTimeScalar, DOUBLE);
        putProperty(sVariable, sValue);
        /*************************************************************************
        *   HTTP
        ************************************************************************/

        sValue = (String)m_Properties.get("i.http.TotalBytes");
        // An absent byte total is scaled from the "zero" field instead, so the cell shows 0 rather
        // than NOT_AVAILABLE.
        if (null == sValue) {
            sVariable = "$HTTP_TRAFFIC";
            sValue = scaleValue("zero", m_dTimeScalar, DOUBLE_3SF);
            putProperty(sVariable, sValue);
        }
        else
        {
            sVariable = "$HTTP_TRAFFIC";
            sValue = scaleValue("i.http.TotalBytes", m_dTimeScalar, DOUBLE_3SF);
            putProperty(sVariable, sValue);
        }
        sValue = (String)m_Properties.get("i.ftp.TotalBytes");
        if (null == sValue) {
            sVariable = "$FTP_TRAFFIC";
            sValue = scaleValue("zero", m_dTimeScalar, DOUBLE_3SF);
            putProperty(sVariable, sValue);
        }
        else
        {
            sVariable = "$FTP_TRAFFIC";
            sValue = scaleValue("i.ftp.TotalBytes", m_dTimeScalar, DOUBLE_3SF);
            putProperty(sVariable, sValue);
        }

        sVariable = "$HTTP_TRAFFIC_MB";
        // Need to scale the value
        sValue = scaleValue("$HTTP_TRAFFIC", dMegaBytes, DOUBLE_DSF);
        // Example: i.http.TotalBytes 1048576 with a scalar of 24 gives $HTTP_TRAFFIC "25165824",
        // which this step turns into 24 MB, shown as "24".
        putProperty(sVariable, sValue);

        sVariable = "$FTP_TRAFFIC_MB";
        // Need to scale the value
        sValue = scaleValue("$FTP_TRAFFIC", dMegaBytes, DOUBLE_DSF);
        putProperty(sVariable, sValue);

        /*************************************************************************
        *   LOAD SHARING
        ************************************************************************/
        String sUp = m_LStringTable.loadString("UP");
        // The words for the load-sharing text are loaded once per update and reused for every
        // slot.
        String sDown = m_LStringTable.loadString("DOWN");
        String sAvailable = m_LStringTable.loadString("AVAILABLE");
        String sFree = m_LStringTable.loadString("FREE");

        sValue = (String)m_Properties.get("s.LoadShare");
        if (null != sValue)
        {   // parse into a list
            // s.LoadShare is a space-separated list of ids, and an id's position in the list, not
            // the id itself, chooses its slot: "a b" fills $LS_0_STATUS from i.ls.a.* and
            // $LS_1_STATUS from i.ls.b.*. Repeated spaces give empty ids whose fields are never
            // found, yet each one still uses up a slot.
            String[] pLBs = sValue.split(" ");
            for (iLoop=0; iLoop<pLBs.length; iLoop++)
            {
                sValue = pLBs[iLoop];
                // Get the status
                sField = "i.ls." + sValue + ".Status";
                String sStatus = (String)m_Properties.get(sField);
                 sField = "i.ls." + sValue + ".Allocated";
                String sAllocated = (String)m_Properties.get(sField);
                sField = "i.ls." + sValue + ".Free";
                String sFree_ = (String)m_Properties.get(sField);
                // A slot is written only when status, allocated and free are all present;
                // otherwise it stays unset and its cell shows NOT_AVAILABLE.
                if (null != sStatus && null != sAllocated && null != sFree_)
                {
                    StringBuffer pStr = new StringBuffer();
                    pStr.append(m_LStringTable.loadString("NAME"));
                    pStr.append("<b> ");
                    pStr.append(sValue);
                    pStr.append("</b> ");
                    pStr.append(m_LStringTable.loadString("STATUS"));
                    pStr.append("<b> ");
                    // Only a status of exactly "1" counts as up; any other value reads as down.
                    if (sStatus.equals("1")) pStr.append(sUp);
                    else                     pStr.append(sDown);
                    pStr.append("</b> ");
                    pStr.append(sAvailable);
                    pStr.append("<b> ");
                    pStr.append(sAllocated);
                    pStr.append("</b> ");
                    pStr.append(sFree);
                    pStr.append("<b> ");
                    pStr.append(sFree_);
                    pStr.append("</b>");

                    // Each value in the text is wrapped in <b> tags so that it shows in bold.
                    sField = "$LS_"+iLoop+"_STATUS";
                    sValue = pStr.toString();
                    putProperty(sField, sValue);
                }
            }
        }
        /*************************************************************************
        *   BRIDGING
        ************************************************************************/
        String sBridge = m_LStringTable.loadString("NOT_AVAILABLE");
        // getProperty turns an absent field into "", so the comparisons below never see null. Mode
        // 0 is off; mode 1 with status 0 is on but not forwarding; mode 1 with any other status is
        // forwarding; any other mode keeps NOT_AVAILABLE.
        String sBmode = getProperty("i.bridge-mode");
        if (sBmode.equals("0"))
        {
            sBridge = m_LStringTable.loadString("OFF");
        }
        else if (sBmode.equals("1"))
        {
            if (getProperty("i.bridge-status").equals("0"))     sBridge = m_LStringTable.loadString("ON_NOT_FORWARDING");
            else                                                sBridge = m_LStringTable.loadString("ON_FORWARDING");
        }
        putProperty("$BRIDGE_STATUS", sBridge);
        /*************************************************************************
        *   System LANGUAGE
        ************************************************************************/
        sValue = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), OP_LANG_XPATH);
        // Maps the configured language code to a global string key. An unknown code leaves
        // $OP_LANG unset, so the LANG row shows NOT_AVAILABLE. Codes are matched case-sensitively,
        // including the mixed-case Canadian ones.
        if (null != sValue)
        {
            if (sValue.equals("US"))      putProperty("$OP_LANG", m_GStringTable.loadString("ENGLISH"));
            else if (sValue.equals("FR")) putProperty("$OP_LANG", m_GStringTable.loadString("FRENCH"));
            else if (sValue.equals("DE")) putProperty("$OP_LANG", m_GStringTable.loadString("GERMAN"));
            else if (sValue.equals("ES")) putProperty("$OP_LANG", m_GStringTable.loadString("SPANISH"));
            else if (sValue.equals("JP")) putProperty("$OP_LANG", m_GStringTable.loadString("JAPANESE"));
            else if (sValue.equals("KR")) putProperty("$OP_LANG", m_GStringTable.loadString("KOREAN"));
            else if (sValue.equals("HK")) putProperty("$OP_LANG", m_GStringTable.loadString("HONGKONG"));
            else if (sValue.equals("MA")) putProperty("$OP_LANG", m_GStringTable.loadString("MACAU"));
            else if (sValue.equals("CN")) putProperty("$OP_LANG", m_GStringTable.loadString("PRC"));
            else if (sValue.equals("SG")) putProperty("$OP_LANG", m_GStringTable.loadString("SINGAPORE"));
            else if (sValue.equals("TW")) putProperty("$OP_LANG", m_GStringTable.loadString("TAIWAN"));
            else if (sValue.equals("CAe"))putProperty("$OP_LANG", m_GStringTable.loadString("ENGLISH_CANADIAN"));
            else if (sValue.equals("CAf"))putProperty("$OP_LANG", m_GStringTable.loadString("FRENCH_CANADIAN"));
        }
    }
    /**
     * Works like a property lookup but returns "" for an absent field, so callers can compare
     * without a null check.
     */
    private String  getProperty(String sField)
    {
        String sValue = (String)m_Properties.get(sField);
        if (null==sValue) return "";
        return sValue;
    }
    /**
     * Fills one value cell from a table row. Every property named in pRow[1] is looked up and each
     * value found is passed through the local string table. The result is then shown raw or
     * through the row's format, after which an icon may be chosen. A null label, or a null or
     * empty property list as in the padding rows, leaves the cell untouched.
     */
    private void    updateLabel(WSCellLabel pLabel, String[] pRow)
    {
        if (null != pLabel)
        {
            String sVariable = pRow[1];
            if (null != sVariable && sVariable.length()>0)
            {
                // Get value for label
                String sFormat = pRow[2];
                String[] pVariables = sVariable.split(",");
                if (pVariables.length>0)
                {
                    Object[] pValues = new Object[pVariables.length];
                    for (int iLoop=0; iLoop<pVariables.length; iLoop++)
                    {
                        pValues[iLoop] = m_Properties.getProperty(pVariables[iLoop]);
                        // One missing field replaces the whole cell text with NOT_AVAILABLE and
                        // returns before the icon step, so the LED from an earlier update stays as
                        // it was.
                        if (null==pValues[iLoop])
                        {   // some data not available, disable the value
                            pLabel.setText(m_LStringTable.loadString("NOT_AVAILABLE"));
                            return;
                        }
                        // Passing values through the string table lets state words such as OK be
                        // shown in the local language; the icon match below compares against this
                        // resolved text.
                        pValues[iLoop] = m_LStringTable.loadString((String)pValues[iLoop]);
                    }
                    // The first value selects the icon for ICON formats
                    String sValue = ((String)pValues[0]).trim();
                    if (null==sFormat)
                    {   // no formatting required
                        pLabel.setText(sValue);
                        return;
                    }
                    // Format the text, then process the icon
                    String[] pFormat = sFormat.split(",");
                    if (pFormat.length>0)
                    {
                        // The values are Strings, so MessageFormat inserts them unchanged without
                        // number formatting; a single quote in the pattern starts quoted text.
                        pLabel.setText(MessageFormat.format(m_LStringTable.loadString(pFormat[0]), pValues));
                    }
                    if (pFormat.length>1)
                    {
                        String sIcon = pFormat[1];
                        if (sIcon.startsWith("ICON"))
                        {   // Work out what icon is required
                            // Matches ICON( followed by exactly four word tokens separated by
                            // whitespace and a closing bracket, capturing each token.
                            Pattern pPattern = Pattern.compile("^ICON\\(([\\w]+)[\\s]+([\\w]+)[\\s]+([\\w]+)[\\s]+([\\w]+)\\)$");
                            Matcher pMatcher = pPattern.matcher(sIcon);
                            if (pMatcher.find())
                            {
                                // The first word equal to the value, ignoring case, picks the LED
                                // at that word's position; no match leaves the current icon.
                                // Example: s.smtp.state OK matches the fourth word of ICON(OFF
                                // NOTOK XX OK), giving index 3, green.
                                for (int iLoop=0; iLoop<pMatcher.groupCount(); iLoop++)
                                {
                                    if (sValue.equalsIgnoreCase(pMatcher.group(iLoop+1)))
                                    {
                                        pLabel.setIcon(m_Images.getImageIcon(iLoop));
                                        break;
                                    }
                                }
                            }
                        }
                        else
                        {   // value is a variable that contains the icon
                            // The format names a computed property such as $ICON_CPU_USED, whose
                            // state word, set by calcLevels, becomes the LED index; an unset
                            // property gives null and index -1.
                            sValue = m_Properties.getProperty(sIcon);
                            // convert state name to image index
                            int iIcon = getImageIndexFromName(sValue);
                            pLabel.setIcon(m_Images.getImageIcon(iIcon));
                        }
                    }
                }
            }
        }
    }
    /**
     * Returns items copies of value; used to give every table row the PREFERRED height.
     */
    private double[] setLayoutSizes(double value, int items)
    {
        double[] pSizes = new double[items];
        for (int iLoop=0; iLoop<items; iLoop++)
        {   pSizes[iLoop] = value;
        }
        return pSizes;
    }
    /**
     * Sends an arbitrary command with this panel as callback; the returned request is discarded,
     * so m_ReqID is not updated.
     */
    public void     runCommand(String command)
    {
        if (null != m_AdminRequest)
        {
            System.out.println("Run command " + command);
            m_AdminRequest.reqRunCmd(command, this);
        }
    }
    /**
     * Sends the "ws_status" command. Its payload comes back through DimeRecordCallback and its end
     * through CompleteCallback. The request id is kept so stopPanel can have the job killed.
     */
    public void   getData()
    {   // Build data request
        if (null != m_AdminRequest)
        {   // execute
            WSRequest req = m_AdminRequest.reqRunCmd("ws_status", this);
            if (null != req)
            {   m_ReqID = req.m_lID;
            }
        }
    }
    /**
     * Sends "ws_status_reset" through the same callbacks, so any payload returned with it is
     * displayed just like a status fetch.
     */
    public void   resetCounters()
    {   // Build reset request
        if (null != m_AdminRequest)
        {   // execute
            WSRequest req = m_AdminRequest.reqRunCmd("ws_status_reset", this);
            if (null != req)
            {   m_ReqID = req.m_lID;
            }
        }
    }
    /**
     * Queues a task for the event thread. The task runs at once only if the queue was empty;
     * otherwise it waits until CompleteCallback finishes the task ahead of it. The method is
     * synchronized on the panel, so two calls cannot add tasks at the same time.
     */
    public synchronized void doTaskLater(int iTask)
    {
        switch (iTask)
        {
           case GETDATA: m_TaskQueue.addTask(new Runnable() { public void run() { getData(); }});
                break;
           case RESET:   m_TaskQueue.addTask(new Runnable() { public void run() { resetCounters(); }});
                break;
           case SAVE:    m_TaskQueue.addTask(new Runnable() { public void run() { saveSettings(); }});
                break;
        }
    }
    /**
     * Builds the centred no-data message shown when a request fails or returns no payload;
     * removeAll makes a repeated call rebuild the message rather than duplicate it.
     */
    public void createEmptyPanel()
    {
        if (null != m_EmptyPanel)
        {
            m_EmptyPanel.removeAll();

            String sText = m_LStringTable.loadString("NO_STATUS_DATA_AVAILABLE");
            JLabel Label = new JLabel(sText, SwingConstants.CENTER);
            Label.setFont(m_PanelFont);
            m_EmptyPanel.setBackground(WSLookAndFeel.colorPanel);
            m_EmptyPanel.add(Label);
        }
    }
    /**
     * Builds the data page: two plain sections with header labels, protocol and dashboard,
     * followed by three collapsible ones. Each is laid out in four columns: name, value, name,
     * value. In TableLayout, sizes above 1 are pixels and sizes from 0 to 1 are shares of the
     * remaining width, so the names get 160 and 170 pixels and the two value columns split the
     * rest equally.
     */
    public void createDataPanel()
    {
        if (null != m_DataPanel)
        {
            m_DataPanel.removeAll();

            double dColSize1   = 160.0d;
            double dColSize2   = 0.5d;
            double dColSize3   = 170.0d;
            double dColSize4   = 0.5d;
            double[] pCols = new double[]   { dColSize1, dColSize2, dColSize3, dColSize4};
            double[] pRows = setLayoutSizes(TableLayout.PREFERRED , ProtocolCol1.length);
            double[] pRows2 = setLayoutSizes(TableLayout.PREFERRED , GeneralCol1.length);
            double[] pRows3 = setLayoutSizes(TableLayout.PREFERRED , HardwareCol1.length);
            double[] pRows5 = setLayoutSizes(TableLayout.PREFERRED , LSharingCol1.length);

            TableLayout pTLayout = new TableLayout(pCols, pRows);
            pTLayout.setHGap(2);
            pTLayout.setVGap(2);
            TableLayout pTLayout_4 = new TableLayout(pCols, pRows);
            pTLayout_4.setHGap(2);
            pTLayout_4.setVGap(2);
            TableLayout pTLayout_2 = new TableLayout(pCols, pRows2);
            pTLayout_2.setHGap(2);
            pTLayout_2.setVGap(2);
            TableLayout pTLayout_3 = new TableLayout(pCols, pRows3);
            pTLayout_3.setHGap(2);
            pTLayout_3.setVGap(2);
            TableLayout pTLayout_5 = new TableLayout(pCols, pRows5);
            pTLayout_5.setHGap(2);
            pTLayout_5.setVGap(2);

            m_GeneralPanel = new WSCollapsablePanel(m_LStringTable.loadString("GENERAL_HEADING"),
                                                    m_HeadingFont, true);
            m_HardwarePanel = new WSCollapsablePanel(m_LStringTable.loadString("HARDWARE_HEADING"),
                                                     m_HeadingFont, true);
            m_LoadSharingPanel = new WSCollapsablePanel(m_LStringTable.loadString("LSHARING_HEADING"),
                                                        m_HeadingFont, true);

            m_DataPanel.setLayout(new WSColLayout());
            m_ProtocolPanel.setLayout(pTLayout);
            m_DashboardPanel.setLayout(pTLayout_4);
            m_GeneralPanel.setLayout(pTLayout_2);
            m_HardwarePanel.setLayout(pTLayout_3);
            m_LoadSharingPanel.setLayout(pTLayout_5);
            // Set background colors
            m_DataPanel.setBackground(WSLookAndFeel.colorPanel);
            m_ProtocolPanel.setBackground(WSLookAndFeel.colorPanel);
            m_DashboardPanel.setBackground(WSLookAndFeel.colorPanel);
            m_GeneralPanel.setBackground(WSLookAndFeel.colorPanel);
            m_HardwarePanel.setBackground(WSLookAndFeel.colorPanel);
            m_LoadSharingPanel.setBackground(WSLookAndFeel.colorPanel);
            // Add labels
            addCol1Labels(true, m_ProtocolPanel, ProtocolCol1, ProtocolLabels1);
            addCol2Labels(true, m_ProtocolPanel, ProtocolCol2, ProtocolLabels2);
            addCol1Labels(true, m_DashboardPanel, DashboardCol1, DashboardLabels1);
            addCol2Labels(true, m_DashboardPanel, DashboardCol2, DashboardLabels2);
            addCol1Labels(false, m_GeneralPanel, GeneralCol1, GeneralLabels1);
            addCol2Labels(false, m_GeneralPanel, GeneralCol2, GeneralLabels2);
            addCol1Labels(false, m_HardwarePanel, HardwareCol1, HardwareLabels1);
            addCol2Labels(false, m_HardwarePanel, HardwareCol2, HardwareLabels2);
            addCol1Labels(false, m_LoadSharingPanel, LSharingCol1, LSharingLabels1);
            addCol2Labels(false, m_LoadSharingPanel, LSharingCol2, LSharingLabels2);

            // The protocol heading is kept in m_Header so updateDataPanel can rewrite it; the
            // dashboard heading is fixed text.
            m_Header = new WSHeaderLabel(m_LStringTable.loadString("PROTOCOL_HEADING"),
                                         m_HeadingFont);
            m_DataPanel.add(m_Header);
            m_DataPanel.add(m_ProtocolPanel);
            m_DataPanel.add(new WSHeaderLabel(m_LStringTable.loadString("DASHBOARD_HEADING"),
                                         m_HeadingFont));
            m_DataPanel.add(m_DashboardPanel);
            m_DataPanel.add(m_GeneralPanel);
            m_DataPanel.add(m_HardwarePanel);
            m_DataPanel.add(m_LoadSharingPanel);
        }
    }
    /**
     * For each row, places the name in column 0 and a new value cell in column 1 at row iLoop,
     * using TableLayout's "column,row" constraint. The value cell is stored at the same index of
     * pLabels, which must be at least as long as pTable.
     */
    private void addCol1Labels(boolean bHyperlink, Container DashBoardPanel, String[][] pTable, Object[] pLabels)
    {
        for (int iLoop=0; iLoop<pTable.length; iLoop++)
        {
            if (bHyperlink)
            {
                addHyperlinkLabel(DashBoardPanel, pTable[iLoop][0], "0," + Integer.toString(iLoop));
            }
            else
            {
                addLabel(DashBoardPanel, pTable[iLoop][0], "0," + Integer.toString(iLoop));
            }
            pLabels[iLoop] = addLabel(DashBoardPanel, "1," + Integer.toString(iLoop));
        }
    }
    /**
     * Same as addCol1Labels, but for the right-hand pair of columns, 2 and 3.
     */
    private void addCol2Labels(boolean bHyperlink, Container DashBoardPanel, String[][] pTable, Object[] pLabels)
    {
        for (int iLoop=0; iLoop<pTable.length; iLoop++)
        {
            if (bHyperlink)
            {
                addHyperlinkLabel(DashBoardPanel, pTable[iLoop][0], "2," + Integer.toString(iLoop));
            }
            else
            {
                addLabel(DashBoardPanel, pTable[iLoop][0], "2," + Integer.toString(iLoop));
            }
            pLabels[iLoop] = addLabel(DashBoardPanel, "3," + Integer.toString(iLoop));
        }
    }
    /**
     * Rewrites the header and every value cell from m_Properties, which must hold data; does
     * nothing if the contents panel was never found.
     */
    public void     updateDataPanel()
    {
        if (null != m_ContentsPanel)
        {
            // A missing start time leaves the date in the header blank; otherwise the text is
            // parsed by WSDateUtils.FromYMDHMS and reformatted for display.
            String sDate = m_Properties.getProperty("i.start");
            if (null != sDate)
            {
                sDate = WSDateUtils.ToGUI(WSDateUtils.FromYMDHMS(sDate));
            }
            else
            {   // No start date available
                sDate = "";
            }
            // Get page header
            String sHeader = MessageFormat.format(m_LStringTable.loadString("PROTOCOL_HEADING_FMT"), sDate, new Integer(m_iCounter++));
            // The heading pattern takes the start date as {0} and the update count as {1}; the
            // count is an Integer, so MessageFormat formats it with the locale's digit grouping.
            m_Header.setText(sHeader);

            updateColLabels(ProtocolCol1, ProtocolLabels1);
            updateColLabels(ProtocolCol2, ProtocolLabels2);
            updateColLabels(DashboardCol1, DashboardLabels1);
            updateColLabels(DashboardCol2, DashboardLabels2);
            updateColLabels(GeneralCol1, GeneralLabels1);
            updateColLabels(GeneralCol2, GeneralLabels2);
            updateColLabels(HardwareCol1, HardwareLabels1);
            updateColLabels(HardwareCol2, HardwareLabels2);
            updateColLabels(LSharingCol1, LSharingLabels1);
            updateColLabels(LSharingCol2, LSharingLabels2);

            m_ContentsPanel.repaint();
        }
    }
    /**
     * Pairs each row with the cell at the same index; an entry that is still null is skipped by
     * updateLabel.
     */
    private void updateColLabels(String[][] pTable, Object[] pLabels)
    {
        for (int iLoop=0; iLoop<pTable.length; iLoop++)
        {
            updateLabel((WSCellLabel)pLabels[iLoop], pTable[iLoop]);
        }
    }

    /**
     * Shows the data page with its empty cells and sends the first fetch directly rather than
     * through the queue, then enables the buttons and hyperlinks.
     */
    public void startPanel()
    {
        super.startPanel();
        // Turn on the panel
        m_ContentsPanel.add(m_DataPanel);
        // Execute data request
        getData();
        // activate buttons
        m_Application.setAppEnabled(true);

        for (int iLoop=0; iLoop<m_PageButtons.length; iLoop++)
        {   m_PageButtons[iLoop].setEnabled(true);
        }
        // From here on, hyperlink clicks navigate to the performance page.
        m_bInitialised = true;
    }
    public void stopPanel()
    {
        super.stopPanel();
        // Switch off the timer
        m_Timer.stop();
        // Asks the admin channel to kill the outstanding job, if one is recorded.
        if (m_ReqID != 0 && null != m_AdminRequest)
        {
            m_AdminRequest.reqKillJob(m_ReqID);
        }
    }
    /**
     * Unregisters this panel from every hyperlink pane and forgets the panes; the timer is stopped
     * separately in stopPanel.
     */
    public void destroyPanel()
    {
        // Remove listeners
        for (Object obj : m_HLinkLabels)
        {
            JEditorPane Label = (JEditorPane)obj;
            Label.removeHyperlinkListener(this);
        }
        m_HLinkLabels.clear();
    }
    /**
     * On a click, the link's href, which is the row's label key such as "SMTP_VIRUSES", is stored
     * in the workspace under "WSSysPerf.ChartConfig" before switching to the performance page.
     */
    public void hyperlinkUpdate(HyperlinkEvent event)
    {
        if (m_bInitialised && event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
            m_Application.getWorkspace().put("WSSysPerf.ChartConfig", event.getDescription());
            m_Application.setPageContentsAndSynchMenu("com.torvelia.webshield.panels.performance", "WSSysPerf", null);
        }
    }
    public void actionPerformed(ActionEvent event)
    {
        String sCommand = event.getActionCommand();

        if (event.getSource() == m_Timer)
        {   // refresh display if necessary
            // The pre-increment means a fetch happens on the tick that takes the count past the
            // timeout: with the default of 30 the count runs from 1 to 31, so fetches come every
            // 31 seconds.
            if (++m_iRefreshTimer> m_iRefreshTimeout)
            {   // Get data
                doTaskLater(GETDATA);
                m_iRefreshTimer = 0;
            }
            return;
        }
        if ("TitleButton1".equalsIgnoreCase(sCommand))
        {
            doTaskLater(RESET);
            // Setting the count to the timeout makes the next tick, one second later, queue a
            // fetch behind the reset.
            m_iRefreshTimer = m_iRefreshTimeout;
        }
        else if ("TitleButton2".equalsIgnoreCase(sCommand))
        {   // Get the local options
            // Runs the options dialog for this panel; after acceptance the new refresh value is
            // read back from m_Options.
            WSStatusOptions optionDlg = new WSStatusOptions(this, null, true);
            optionDlg.Run();
            if (optionDlg.isDataAccepted())
            {   // save the options
                doTaskLater(SAVE);
                // The save's completion clears the page, so the status is fetched again after it.
                doTaskLater(GETDATA);
                Double Refresh = (Double)m_Options.get(REFRESH);
                if (null != Refresh)
                {
                    int iRefresh = Refresh.intValue();
                    // Only a changed refresh value restarts the counting, and setting the count
                    // equal to the new timeout makes the next tick fetch.
                    if (m_iRefreshTimeout != iRefresh)
                    {   // Time value has changed reset timer
                        m_iRefreshTimeout = iRefresh;
                        m_iRefreshTimer = iRefresh;
                    }
                }
                // Update displayed values
                processData();
            }
        }
        else if ("TitleButton3".equalsIgnoreCase(sCommand))
        {
            // Refresh button: the next tick fetches.
            m_iRefreshTimer = m_iRefreshTimeout;
        }
    }

// WSCallbackAdminRequest
    public void DimeRecordCallback(WSRequest req, WSDimeRecord rec)
    {
        // Each record replaces m_Properties with a fresh parse of its payload in Properties
        // key=value form. A read failure leaves null, which CompleteCallback shows as the empty
        // page. With several records, only the last one survives.
        m_Properties = new Properties();
        try {
            m_Properties.load(rec.getRecordPayload());
        }
        catch (IOException exc)
        {
            System.out.println("WSSysStatus: DimeRecordCallback failed because " + exc.getMessage());
            m_Properties = null;
        }
        return;
    }
    /**
     * Progress reports are ignored; the page only changes on completion.
     */
    public void ProgressCallback(WSRequest req, int filesSoFar, String message)
    {   // Intentionally blank
    }
    /**
     * Does nothing without data. The computed values must be added before the labels are filled,
     * because rows name "$" entries. The data panel is added back because CompleteCallback removed
     * everything from the contents panel, and m_Properties is cleared afterwards so that a later
     * completion without a new record shows the empty page.
     */
    private void processData()
    {   // build display from fields
        if (null != m_Properties)
        {
            if (WSMainFrame.debugHigh())
            {
                System.out.println("=== System Status Data ===");
                // Debug listing of every received field.
                m_Properties.list(System.out);
            }
            // Calculate new values
            updateVariables();
            // Update Display
            updateDataPanel();
            m_ContentsPanel.add(m_DataPanel);
            m_ContentsPanel.revalidate();
            // Finished with properties
            m_Properties = null;
        }
    }
    /**
     * Runs when any request sent with this panel as callback ends, whether status, reset, save or
     * command. It clears the request id, schedules the next queued task and clears the page, then
     * shows either the data or the empty panel. A successful request with no parsed payload also
     * ends on the empty panel.
     */
    public void CompleteCallback(WSRequest req)
    {   // parse into data fields
        m_ReqID = 0;
        // The next task is only scheduled here through invokeLater, not run inline.
        m_TaskQueue.completedTask();
        m_ContentsPanel.removeAll();
        if (null != req && req.isSuccessful())
        {   // load the data into memory, should cause panel to update
            if (null == m_Properties)
            {
                System.out.println("WSSysStatus: getData failed, no data");
                m_ContentsPanel.add(m_EmptyPanel);
            }
            else
            {
                processData();
            }
        }
        else
        {   System.out.println("WSSysStatus: getData failed because " + req.m_strErrorMsg);
            m_ContentsPanel.add(m_EmptyPanel);
        }
    }
    /**
     * First-in first-out list of pending tasks, whose head is the task in flight. addTask starts a
     * task only when it becomes the head, and completedTask drops the head and starts the next.
     * Example: SAVE and then GETDATA are queued while the queue is empty; SAVE starts and GETDATA
     * waits until SAVE's CompleteCallback removes SAVE and schedules GETDATA.
     */
    class WSAdminRequestQueue
    {
        private Vector      m_TaskQueue = new Vector();
        public  void       addTask(Runnable task)
        {
            if (null!=task)
            {   // Add to the queue
                // The task is only scheduled when it is the sole entry, meaning nothing else is in
                // flight.
                m_TaskQueue.add(task);
                // first item, run it
                if (m_TaskQueue.size()==1)
                {   SwingUtilities.invokeLater(task);
                }
            }
        }
        /**
         * Called once for each finished request. On an empty queue it does nothing; otherwise it
         * removes the finished head and schedules the new head, if there is one.
         */
        public  void   completedTask()
        {
            if (m_TaskQueue.size()>0)
            {   // get rid of completed item
                m_TaskQueue.remove(0);
            }
            if (m_TaskQueue.size()>0)
            {   // run next item
                Runnable task = (Runnable)m_TaskQueue.get(0);
                if (null != task)
                {   // Run the item
                    SwingUtilities.invokeLater(task);
                }
            }
        }
    }
}
