/*
 * Simulates the appliance connection for the demo, answering every request locally. The caller
 * writes a DIME request into the stream from getOutputStream. getInputStream then parses the first
 * record as XML, routes the login, logout or named command to a handler, and returns the DIME
 * reply that handler built. Replies come from canned XML, from demo-files.zip (cached in memory by
 * the static block), from jar resources, and from files the UI saved into a shared working
 * directory, which take precedence. Static state is shared by all instances, so the demo changes
 * from call to call: the status counters, the realtime file position, the quarantine node caches,
 * the message id map and the persisted settings. Each exchange must start with getOutputStream,
 * because that call resets the request and reply buffers.
 */
package com.torvelia.webshield.common.net;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.common.utils.WSDateTimeUtils;
import com.torvelia.webshield.common.utils.WSDateUtils;
import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSBusyAnimation;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSConnectionInterface;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import foxtrot.Job;
import foxtrot.Worker;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.SSLSocketFactory;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Implements the connection interface without a transport: Post, Get and setSSLSocketFactory do
 * nothing, and the protocol, host and port are only reported back by getHostname and toString.
 */
public class WSDEMOConnection implements WSConnectionInterface
{
  /**
   * Parser used for creating document objects from resources
   */  
  private DocumentBuilder m_Parser = null;

  /**
   * Protocol to use http or https
   */
  private String m_strProtocol = null;
    
  /**
   * Address of the WebShield Appliance to talk to
   */
  private String m_strHost = null;

  /**
   * Port used in accesseing the Web Shield Appliance
   */
  private int m_iPort = 0;
  
  /**
   * Counter for generated quarantine message ids. handleQFetchHeaders resets it to 1, and
   * generateMessage adds a folder offset and post-increments it, so ids restart on every fetch.
   */
  private int m_iMsgID = 0;
  
  /**
   * Shared by all instances; introduceDelay sets it just before posting the job, and the job reads
   * it when it runs.
   */
  private static int m_iDelay = 0;

  /**
   * Set true at the end of every constructor and never cleared here; patchSettings does nothing
   * until a connection has been built.
   */
  private static boolean m_bDemoActive = false;

  /**
   * Used for buffering XML commands
   */
  private ByteArrayOutputStream m_OutputStream = new ByteArrayOutputStream();

  /**
   * Used for buffering WriterStream
   */
  private ByteArrayOutputStream m_WriterStream = null;

  /**
   * Used for buffering responses to the application before being sent back
   */
  private ByteArrayInputStream m_InputStream = null;

  /**
   * Emails document
   */
  private static Document m_EmailsDocument = null;
  
  /**
   * Cache of message nodes used by quarantine commands the key=Quarantine Folder
   */
  private static HashMap m_MsgNodes = new HashMap();

  /**
   * Cache of reason nodes used by quarantine commands the key=Quarantine Folder
   */
  private static HashMap m_ReasonNodes = new HashMap();

  /**
   * Reference ids of messages returned in, and sent before a successful 
   * WSQFetchHeaders command, where an entry:{msgID, email info string} representing
   * the demo message id
   */
  private static HashMap m_MsgIDs = new HashMap();
  
  /**
   * XStream used to read\write the demo settings
   */
  private static XStream m_XStream = new XStream(new DomDriver());
  
  /**
   * Status of classes methods, if 200 things went as planned, 401 - 
   * requires login, 500 - server error.
   */
  private int m_iStatusCode = 200;

  /**
   * WSStatus properties, Which represent the state of the appliance, which are 
   * used by dashboard.
   */
  private static Properties m_StatusPropeties = null;

  /**
   * Properties used for creating real time information for the appliance.
   */
  private static Properties m_RealtimePropeties = new Properties();

  /**
   * Time system was last queries for status
   */
  private static long m_lLastWSSTATUS = 0;

  /**
   * The demo systems perceived Delta and updated when we've not asked
   * the demo for status
   */
  private static long m_lLastDelta = 87757;
  
  /**
   * Last Index in the file set used for real time updates
   */
  private static int m_iLastWSREALTIME = -1;

  /**
   * Countdown of realtime calls that reuse the loaded properties. handleWSREALTIME reloads when it
   * reads 0 and then sets it to 10, so the first call loads a file and every eleventh call after
   * that loads the next one.
   */
  private static int m_iLastRTDelta = 0;
  
  /**
   * Smtp messages processed
   */
  private static int m_iSmtpMessages = (2 *  2609) + (2 * 109);
  
  /**
   * Pop3 messages processed
   */
  private static int m_iPop3Messages = 2436;
  
  /**
   * Running HTTP byte total reported by ws_status. Each status call adds 0 to 3953, as traced in
   * randomIntValue. The SMTP count beside it starts at 2*2609 + 2*109 = 5436.
   */
  private static int m_iHttpTotalBytes = 238846313;
  
  /**
   * Running FTP byte total; each status call adds 0 to 1317 after clamping.
   */
  private static int m_iFtpTotalBytes = 38846313;

  /**
   * Created Temporary Directory
   */
  private String m_strTmpDirectory = null;

  /**
   * Prefix of the cache keys of the performance files. handleGetPerfHistory and handleWSREALTIME
   * match it with startsWith, so every cached entry below this folder counts.
   */
  static final String PREF_HISTORIC = "performance/historic";
  /**
   * Used as the local log folder under the working directory, and as the cache key prefix of the
   * demo logs in handleSaveLogs and loadDemoLogs.
   */
  static final String LOGS_HISTORIC = "logs";
  /**
   * Cache folder of the quarantine demo data: emails.xml for the emails document, and the per-type
   * .txt templates read by handleQGet.
   */
  static final String EMAILS_HISTORIC = "emails";

  /**
   * Zip received by WSRestoreConfig and kept in the working directory; handleSaveConfig uses it as
   * the template of the next save.
   */
  static final String RESTORE_FILE = "restore_config.zip";
  /**
   * Zip built by WSSaveConfig in the working directory; it is deleted and rebuilt on every save.
   */
  static final String SAVE_FILE = "save_config.zip";
  
  /**
   * Jar folder holding demo-files.zip and the fallback resources read by getRequiredFile; the
   * trailing slash lets relative paths be appended directly.
   */
  static final String PATH_IN_JAR = "/com/torvelia/webshield/demo/";

  /**
   * Working directory shared by all instances: user.home/.wsa/demo-cfg-files. It holds
   * demo_settings.xml, files saved by WSPutConfig, the restore and save zips, and the local logs
   * folder.
   */
  static final String PATH_TO_TMPDIR = new StringBuffer()
    .append(System.getProperty("user.home")).append(File.separator)
    .append(".wsa").append(File.separator).append("demo-cfg-files")
    .toString();
  
  /**
   * Quarantine folder size used by both WSQSearch and WSQFetchHeaders, so the ids the two report,
   * 1 to 16, agree.
   */
  static final int NO_QUARANTINED = 16;
  
  /**
   * Deferred folder size; its ids run from 101 to 112 in both WSQSearch and WSQFetchHeaders.
   */
  static final int NO_DEFERRED = 12;
  
  /**
   * WSRunCmd command names handled by handleRunCmd. The first two also key m_JarMappingTable and
   * name the record each returns.
   */
  static final String WS_STATUS = "ws_status";
  static final String WS_REALTIME = "ws_realtime";
  static final String WS_TOP = "ws_top";

  static final String PRODUCT_NAME = "s.product.name";
  static final String PRODUCT_PLATFORM = "s.platform";
  
  /**
   * The next four WSRunCmd commands change the persisted settings or remove the working directory,
   * and each answers with a plain success.
   */
  static final String WS_SK_EVAL_START = "ws_spamkiller_start_evaluation";
  static final String WS_SK_UNINSTALL = "ws_spamkiller_uninstall";
  static final String WS_EPO_UNINSTALL = "ws_uninstall_epo_agent";
  static final String WS_RESTORE_DEFAULTS = "ws_restore_defaults"; 
  
  /**
   * Map used for finding file names, jar paths and to override responses
   */
  private static final HashMap m_JarMappingTable = new HashMap();
  /**
   * Maps an entry path inside a configuration zip to the record id the UI uses for it.
   * handleRestoreConfig returns only mapped entries, and handleSaveConfig swaps mapped entries for
   * the latest saved copies.
   */
  private static final HashMap m_ResMappingTable = new HashMap();

  /**
   * Cache of the entries of the demo files zip
   */
  private static final HashMap m_DemoFilesCache = new HashMap();
  
  /**
   * Runs once when the class loads, before any instance exists, so the mapping tables and the
   * demo-files cache are ready for the constructor and every handler.
   */
  static
  {
    // XStream reads back only the types it is allowed to, so demo_settings.xml can be loaded
    m_XStream.allowTypes(new Class[] { SettingsPersistance.class });

    //
    // Logical file names mapped to paths of the demo files
    //

    //System static
    m_JarMappingTable.put("menu_0","menu/WSMenu_0");
    m_JarMappingTable.put("menu_1","menu/WSMenu_1");
    m_JarMappingTable.put("menu_2","menu/WSMenu_2");
    m_JarMappingTable.put("menu_strings_0","menu/${ULANG}/WSMenu_0");
    m_JarMappingTable.put("menu_strings_1","menu/${ULANG}/WSMenu_1");
    m_JarMappingTable.put("menu_strings_2","menu/${ULANG}/WSMenu_2");

    m_JarMappingTable.put("init_menu_0","menu/WSInitMenu_0");
    m_JarMappingTable.put("init_menu_strings_0","menu/${ULANG}/WSInitMenu_0");

    m_JarMappingTable.put("perf_config","performance/perf_config");
    m_JarMappingTable.put("perf_strings","performance/${ULANG}/perf_strings");
    m_JarMappingTable.put("report_config","reporting/ui_report_config");
    m_JarMappingTable.put("report_strings","reporting/${ULANG}/ui_evt_reporting");
    m_JarMappingTable.put("event_strings","reporting/${ULANG}/reporting");

    //Data specific
    m_JarMappingTable.put("access","wsadmin/access");
    // The mapped name also names the saved file: a WSPutConfig record with id loadsharing is
    // stored as ls.xml, and getRequiredFile reads it back from there.
    m_JarMappingTable.put("loadsharing","ls");

    //Use to identify the common resource name to
    //the file mapping table
    m_JarMappingTable.put(WS_STATUS,"status/ws_status");
    m_JarMappingTable.put(WS_REALTIME,"performance/latest");
    m_JarMappingTable.put(WS_TOP,"diagnostics/SystemLoad");
    // A leading colon makes getRequiredFile look in the demo-files cache instead of the jar; the
    // colon is stripped before the lookup.
    m_JarMappingTable.put("scanner_info",":eservices/scanner_info");
    m_JarMappingTable.put("rules_info",":eservices/${ULANG}/rules_info");
    
    //WebShield configuration files
    m_ResMappingTable.put("config/machine.xml","machine");
    m_ResMappingTable.put("config/network.xml","network");
    m_ResMappingTable.put("config/system.xml","system");
    m_ResMappingTable.put("config/smtp.xml","smtp");
    m_ResMappingTable.put("config/http.xml","http");
    m_ResMappingTable.put("config/ftp.xml","ftp");
    m_ResMappingTable.put("config/pop3.xml","pop3");
    m_ResMappingTable.put("config/ls.xml","loadsharing");
    m_ResMappingTable.put("config/rules.xml","rules");
    m_ResMappingTable.put("config/identities.xml","identities");
    m_ResMappingTable.put("config/channels.xml","channels");
    m_ResMappingTable.put("config/smtp-logging.xml","smtp-logging");
    m_ResMappingTable.put("config/http-logging.xml","http-logging");
    m_ResMappingTable.put("config/ftp-logging.xml","ftp-logging");
    m_ResMappingTable.put("config/pop3-logging.xml","pop3-logging");
    m_ResMappingTable.put("config/ui_settings.xml","ui_settings");
    m_ResMappingTable.put("config/appliances.xml","appliances");
    
    //
    // Cache all the zip entries into a map for rapid access to the 
    // various configuration files
    //
    ZipInputStream zis = null;
    
    try
    {
      // demo-files.zip is read fully into memory once; every later lookup goes to
      // m_DemoFilesCache, keyed by the entry path.
      zis = new ZipInputStream( new BufferedInputStream(
        WSJarResources.getJarResourceInputStream(PATH_IN_JAR + "demo-files.zip")));
      ZipEntry entry;

      while ((entry = zis.getNextEntry()) != null)
      {
        // Only file entries are stored, so no key names a directory.
        if (entry.isDirectory())
        {
          continue;
        }

        // Backslashes become forward slashes so that keys match the slash-separated names used in
        // every lookup, even for entries stored with Windows separators.
        String entryName = entry.getName().replaceAll("\\\\", "/");
        int size = (int)entry.getSize();
        
        byte[] buffer = new byte[4096];
        int offset = 0, len = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Reads the current entry until no more data comes, growing the buffer as needed, so the
        // declared entry size is not relied on.
        while((len = zis.read(buffer, offset, 4096)) > 0)
        {
          baos.write(buffer, offset, len);
        }
        // The stored value is the buffer itself. Readers call toByteArray, which returns a fresh
        // copy, so changes to a returned array, as in loadDemoLogs, never reach the cache.
        m_DemoFilesCache.put(entryName, baos);
      }
    }
    catch (IOException e)
    {
      // A failure keeps whatever entries were read before it. Lookups of the missing keys return
      // null, which the handlers treat as absent data.
      System.out.println("WSDEMOConnection: Failed to load demo files");
      e.printStackTrace();
    }
    finally
    {
      try
      {
        if (null != zis)
        {
          zis.close();
        }
      }
      catch (IOException e)
      {
      }
    }
  }
  
  /**
   * Constructor
   */
  public WSDEMOConnection(String strProtocol, String strHost, int iPort)
  {
    // Stores the target only for reporting. It then prepares what the handlers rely on: the shared
    // working directory, the settings, the parser and the emails document.
    m_strProtocol = strProtocol;
    m_strHost = strHost;
    m_iPort = iPort;

    // - if protocol is https and port is -1, we will use port 443
    // - if protocol is http and port is -1, we will use port 80
    if (m_iPort < 0)
    {
      // The default port is filled in only when none was given; for example https with -1 becomes
      // 443. Any other protocol keeps the negative value.
      if ("https".equals(m_strProtocol))
      {
        m_iPort = 443;
      }
      if ("http".equals(m_strProtocol))
      {
        m_iPort = 80;
      }
    }
    
    File file;
    
    //Create a working directory
    m_strTmpDirectory = PATH_TO_TMPDIR;
    file = new File(m_strTmpDirectory);
    if (!file.exists())
    {
      file.mkdir();
    }
    
    //Create a logs directoy, used for local event log files
    file = new File(m_strTmpDirectory, LOGS_HISTORIC);
    // The logs folder is where handleGetEvtReports looks for local log files; while it holds none,
    // the cached demo logs are served instead.
    if (!file.exists())
    {
      file.mkdir();
    }
    
    // m_Settings is static, so only the first instance loads it. Later instances keep the
    // in-memory values, including changes made through the WSRunCmd settings commands.
    if (null == m_Settings)
    {
      //Load saved setting allowing some dynamics in the demo SPAM:EV:CE
      m_Settings = SettingsPersistance.Load(m_strTmpDirectory);
      // Load returns null when demo_settings.xml is absent or unreadable, and a new object then
      // starts with the field defaults.
      if (null == m_Settings)
      {
        m_Settings = new SettingsPersistance();
      }
    }
    
    try
    {
      DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
      domFactory.setValidating(false);
      try
      {
        // With these two features off, external entity references in requests and demo files are
        // not loaded. A factory that rejects them keeps its default features.
        domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch (ParserConfigurationException e)
      {
        //keep the default parser features
      }
      // If this fails, m_Parser stays null and the later parse calls throw inside their own catch
      // blocks.
      m_Parser = domFactory.newDocumentBuilder();
    }
    catch (ParserConfigurationException e)
    {
      System.out.println("WSDEMOConnection exception " + e.getMessage());
    }
    
    // Parsed once per class load; the quarantine handlers only read it.
    if (null == m_EmailsDocument)
    {
      ByteArrayOutputStream entryOutputStream = 
        (ByteArrayOutputStream)m_DemoFilesCache.get(
        EMAILS_HISTORIC + "/" + "emails.xml");
      
      if (null!= entryOutputStream)
      {
        try
        {
          m_EmailsDocument = m_Parser.parse(
            new ByteArrayInputStream(entryOutputStream.toByteArray()));
        }
        catch(Exception e)
        {
          System.out.println("WSDEMOConnection exception " + e.getMessage());
        }
      }
    }
    // Set last, after m_Settings is loaded, since patchSettings reads m_Settings.
    m_bDemoActive = true;
  }
  
  /**
   * Constructor
   */
  public WSDEMOConnection(String strProtocol, String strHost, int iPort, int iTimeout)
  {
    // The timeout is ignored, because no request here waits on a socket.
    this(strProtocol, strHost, iPort);
  }

  /**
   * Shared by all instances and persisted in the working directory. The constructor fills it, so
   * any handler that reads it needs a connection to have been built first.
   */
  private static SettingsPersistance m_Settings = null;

  /**
   * Set the SPAM:EV:DE setting in XML
   */
  public static void patchSettings()
  {
    final String SPAM_EN_XPATH = "smtp://Settings[@name='scanning']/Attr[@name='SpamEngineEnabled']/@value";
    // Acts only when a demo connection exists and the smtp document is loaded. It then forces
    // SpamEngineEnabled to match the saved status: 1 for EV, and 0 for any other value, such as
    // the default CE.
    if (m_bDemoActive)
    {
      Document doc = WSMainFrame.getApplication().getDocument("smtp");
      if (null != doc)
      {
        Node node = WSXmlUtils.getNodeFromXPath(
          WSMainFrame.getApplication().getDocuments(), SPAM_EN_XPATH);
        if ((null != node) && (null != m_Settings))
        {
          if ("EV".equals(m_Settings.m_strSpamKillerStatus))
          {
            node.setNodeValue("1");
          }
          else
          {
            node.setNodeValue("0");
          }
        }
      }
    }
  }
  
  /**
   * Sets the SSL socket factory to be used by this connection
   */
  public void setSSLSocketFactory(SSLSocketFactory sf)
  {
  }

  public void Post(String string, long value) throws IOException
  {
    // Requests are handled through the output stream instead
  }

  public void Get(String string) throws IOException
  {
    // Requests are handled through the output stream instead
  }
  
  /**
   * Returns the host name
   */
  public String getHostname()
  {
    return m_strHost;
  }

  /**
   * Returns the OutputStream, there is only once to place to send data and
   * read data back from the WSDemoConnection, and its through this stream. 
   * The User sends XML commands via this stream.
   */
  public OutputStream getOutputStream()
  {
    // Fresh buffers for each exchange, so the previous request bytes and reply records don't carry
    // into the next one.
    m_OutputStream = new ByteArrayOutputStream();
    m_WriterStream = new ByteArrayOutputStream();
    // The caller writes the whole DIME request here before calling getInputStream, which decodes
    // it.
    return m_OutputStream;
  }

  /**
   * It is through the input stream the code returns data to its caller.
   */
  public InputStream getInputStream()
  {
    // Decoding starts only now, so the request must be fully written. The first DIME record
    // carries the XML command; any further records stay in dimeReader for the handler.
    WSDimeReader dimeReader = new WSDimeReader(
      new ByteArrayInputStream(m_OutputStream.toByteArray()));
  
    if (dimeReader.hasNext())
    {
      WSDimeRecord dimeRecord = dimeReader.nextRecord();
      if (null != dimeRecord)
      {
        int len = dimeRecord.getRecordPayloadLength();
        InputStream stream = dimeRecord.getRecordPayload();
        Document requestDoc = null;
        Element requestElem = null;
        
        if (null != stream)
        {
          try
          {
            // A payload that isn't well-formed XML leaves requestDoc null, so nothing is
            // dispatched and no new reply is built.
            requestDoc = m_Parser.parse(stream);
          }
          catch(Exception e)
          {
          }
        }
    
        if (null != requestDoc)
        {
          // //request is searched from the document root, so the request element may sit at any
          // depth.
          requestElem = (Element)WSXmlUtils.selectSingleNode(
            requestDoc.getDocumentElement(), "//request");
          
          if (null != requestElem)
          {
            // The reader is passed on because WSPutConfig and WSRestoreConfig take their data from
            // the records after the command.
            handleRequest(requestElem, dimeReader);
          }
        }     
      }
    }
    // The writer buffer is dropped after dispatch, since the reply bytes already live in
    // m_InputStream.
    m_WriterStream = null;
    // Returns the reply set by the handler, or whatever m_InputStream held before when no handler
    // set it.
    return m_InputStream;
  }

  /**
   * Returns the mapping for the given logical name or null if the name isn't
   * mapped
   */
  private static String getFileMapping(String logicalName)
  {
    // Returns null for any name not in m_JarMappingTable, for example smtp; callers then use the
    // name itself as the path.
    return (String)m_JarMappingTable.get(logicalName);
  }

  /**
   * Returns true if the given file lies within the working directory
   */
  private boolean isInWorkingDirectory(File file)
  {
    try
    {
      // Canonical paths resolve .. and symbolic links, so a name such as ../x is judged by where
      // it really lands.
      String strBase = new File(m_strTmpDirectory).getCanonicalPath();
      // The trailing separator keeps a sibling folder that shares the prefix, such as
      // demo-cfg-files2, from counting as inside.
      if (!strBase.endsWith(File.separator))
      {
        strBase += File.separator;
      }
      return file.getCanonicalPath().startsWith(strBase);
    }
    catch (IOException e)
    {
      // A path that can't be resolved counts as outside, so the caller skips that file.
      return false;
    }
  }

  /**
   * Returns the bytes of the requested file, taken from the working directory,
   * the demo files cache or the jar.
   */
  private byte[] getRequiredFile(String strFile)
  {
    // Tries three places in order: a file saved in the working directory, then the demo-files
    // cache for mapped paths starting with a colon, then the jar under PATH_IN_JAR, with and
    // without .xml. Returns null when none of them has the file.
    byte[] bytes = null;
    // A file written by WSPutConfig into the working directory takes precedence over the mapped
    // demo copy. WSPutConfig names it after the mapping when there is one (loadsharing as ls.xml).
    String strSaved = getFileMapping(strFile);
    File file = new File(m_strTmpDirectory + File.separator + (null != strSaved ? strSaved : strFile) + ".xml"); 
    // A requested name that resolves outside the working directory is not read from disk; it falls
    // through to the cache and jar lookups instead.
    if (isInWorkingDirectory(file) && file.exists())
    {
      try
      {
        // If reading fails, bytes stays null and the demo copy is not tried.
        bytes = WSNetUtils.CopyInToBytes(new FileInputStream(file));
      }
      catch (IOException e)
      {
        System.out.print("getDemoFile: Exception (" + e.getMessage() +
          ") reading file " + file.toString());
      }
    }
    else
    {
      String strMapping = getFileMapping(strFile);
      if (null != strMapping)
      {
        // Substitutes the GUI locale string. For example, report_strings with locale de becomes
        // reporting/de/ui_evt_reporting.
        strMapping = strMapping.replaceAll("\\$\\{ULANG\\}",
          WSMainFrame.getApplication().getGUILocale().toString());
      }
      else
      {
        strMapping  = strFile;
      }
      
      String strPath = strMapping;
      // Example: scanner_info maps to :eservices/scanner_info, so the cache is asked for
      // eservices/scanner_info.xml first and then for eservices/scanner_info without the
      // extension.
      if (strPath.startsWith(":"))
      {
        //Path beginning with a colon are cached
        ByteArrayOutputStream entryOutputStream = 
          (ByteArrayOutputStream)m_DemoFilesCache.get(strPath.substring(1) + ".xml");
        
        if (null!= entryOutputStream)
        {
          bytes = entryOutputStream.toByteArray();
        }
        if (null == bytes)
        {
          entryOutputStream = 
            (ByteArrayOutputStream)m_DemoFilesCache.get(strPath.substring(1));
          if (null!= entryOutputStream)
          {
            bytes = entryOutputStream.toByteArray();
          }
        }
      } 
      else
      {
        //Default to find paths relative to the demo directory
        bytes = WSJarResources.getJarResourceBytes(PATH_IN_JAR + strPath + ".xml");
        // Example: smtp has no mapping, so this reads PATH_IN_JAR + smtp.xml, and if that is
        // missing, PATH_IN_JAR + smtp.
        if (null == bytes)
        {
          strPath = PATH_IN_JAR + strPath;
          bytes = WSJarResources.getJarResourceBytes(strPath);
          if (null == bytes)
          {
            System.out.println("getDemoFile failed: " + strFile + " path: " + strPath);
          }
        }
      }
    }
    return bytes;
  }

  /**
   * Start a Reply which is Wraps commands sent back to the application, further
   * commands can be appended to the stream by using the returned writer.
   */
  private WSDimeWriter startReply(String strCommandData)
  {
    // Leaves the message open so the caller can append file records; the last record added must be
    // marked as the end.
    return startReply(strCommandData, false);
  }
  
  /**
   * Start a Reply
   */
  private WSDimeWriter startReply(String strCommandData, boolean bLast)
  {
    WSDimeRecord out_record;
    WSDimeWriter writer = null;

    try
    {
      // Every reply carries the same fixed session id and status 0; the command's own status sits
      // inside strCommandData.
      String strRequest = "<reply session-id='DEMO-SESSION' status='0'>" +
        strCommandData + "</reply>";
      
      // The writer appends to m_WriterStream, which getOutputStream must have created for this
      // exchange.
      writer = new WSDimeWriter(m_WriterStream);
      
      // The command XML always goes out as the first record, with id and type COMMAND, ahead of
      // any file records.
      out_record = new WSDimeRecord(strRequest.getBytes(),
        WSDimeRecord.MEDIA_TYPE, "text/xml", "COMMAND", "COMMAND");
      // bLast ends the DIME message here when no file records follow.
      writer.addRecord(out_record, bLast);
    }
    catch (Exception e)  //Assuming it is os.write Excptn
    {
      // After a failure the writer is still returned if it was created, or null if its
      // construction failed; callers check only for null.
      System.out.println("startReply: exception " + e.getMessage());
    }    
    return writer;
  }

  /**
   * Wraps the xml Response in a DIME reply
   */
  private void sendReply(String strCommandData)
  {
    // Used for replies without file records: writes the single command record as the final one and
    // publishes the bytes as the reply.
    try
    {
      WSDimeWriter writer = startReply(strCommandData, true);
      if (null != writer)
      {
        // Copies the buffer now; anything written to m_WriterStream afterwards does not reach this
        // reply.
        m_InputStream = new ByteArrayInputStream(m_WriterStream.toByteArray());
      }
    }
    catch (Exception e)  //Assuming it is os.write Excptn
    {
      System.out.println("sendReply: exception " + e.getMessage());
    }
  }
    
  /**
   * Dispatches the login, logout and command elements of a request
   */
  private void handleRequest(Element requestElem, WSDimeReader dimeReader)
  {
    // Checks for login, logout and command independently and in that order, so a request holding
    // more than one gets each of them handled.
    String strResponse = null;
    
    Element child = (Element)WSXmlUtils.selectSingleNode(requestElem, "//login");
    if (null != child)
    {
      // Login succeeds whatever credentials were sent, and reports version 101.
      strResponse = "<login status='0'>" +
        "<output name='version' value='101'/>" +
        "</login>";
      sendReply(strResponse);
    }
    
    child = (Element)WSXmlUtils.selectSingleNode(requestElem, "//logout");
    if (null != child)
    {
      strResponse = "<logout status='0'/>";
      sendReply(strResponse);
    }
    
    child = (Element)WSXmlUtils.selectSingleNode(requestElem, "//command");
    if (null != child)
    {
      handleCommand(child, dimeReader);
    }
  }

  /**
   * Strip out the command elements, and handle as required
   */
  private void handleCommand(Element commandElem, WSDimeReader dimeReader)
  {
    // Dispatches on the name attribute. WSGetFile and WSGetConfig share one handler and differ
    // only in the name echoed back.
    String strName = commandElem.getAttribute("name");
    
    if ("WSGetFile".equals(strName))
    {
      handleGetFile("WSGetFile", commandElem);
    }
    else if ("WSPutConfig".equals(strName))
    {
      handlePutConfig(commandElem, dimeReader);
    }
    else if ("WSRestoreConfig".equals(strName))
    {
      handleRestoreConfig(commandElem, dimeReader);
    }
    else if ("WSSaveConfig".equals(strName))
    {
      handleSaveConfig(commandElem);
    }
    else if ("WSRunCmd".equals(strName))
    {
      handleRunCmd(commandElem);
    }
    else if ("WSGetConfig".equals(strName))
    {
      handleGetFile("WSGetConfig", commandElem);
    }
    else if ("WSGetPerfHistory".equals(strName))
    {
      handleGetPerfHistory(commandElem);
    }
    else if ("WSGetEvtReports".equals(strName))
    {
      handleGetEvtReports(commandElem);
    }
    else if ("WSGetDirectoryGroups".equals(strName))
    {
      handleGetDirectoryGroups(commandElem);
    }
    else if ("WSNetworkPing".equals(strName))
    {
      handleNetworkPing(commandElem);
    }
    else if ("WSNetworkRoute".equals(strName))
    {
      handleNetworkRoute(commandElem);
    }
    else if ("WSTop".equals(strName))
    {
      handleTop(commandElem);
    }
    else if ("WSQSearch".equals(strName))
    {
      handleQSearch(commandElem);
    }
    else if ("WSQFetchHeaders".equals(strName))
    {
      handleQFetchHeaders(commandElem);      
    }
    else if ("WSQGetUsers".equals(strName))
    {
      handleQGetUsers(commandElem);      
    }    
    else if ("WSQGet".equals(strName))
    {
      handleQGet(commandElem);      
    }
    else if ("WSQMaintenance".equals(strName))
    {
      handleQMaintenance(commandElem);      
    }
    else if ("WSGetSpamKillerStatus".equals(strName))
    {
      handleGetSpamKillerStatus(commandElem);      
    }
    else if ("WSGetComponentsStatus".equals(strName))
    {
      // The demo file holds the whole command reply with the update state of the components
      byte[] bytes = getRequiredFile("components_status");
      // Without the demo file the command still reports success, with no outputs.
      sendReply(null != bytes ? new String(bytes) : "<command id='1' name='WSGetComponentsStatus' status='0'/>");
    }
    else if ("WSSaveLogs".equals(strName))
    {
      handleSaveLogs(commandElem);
    }
    else if ("WSApplianceStop".equals(strName))
    {
      // Stop and reboot only acknowledge and report the password as valid; no state changes.
      sendReply("<command id='1' name='WSApplianceStop' status='0'>" +
         "<output name='password-valid' value='1'/>" +
       "</command>");
    }
    else if ("WSApplianceReboot".equals(strName))
    {
      sendReply("<command id='1' name='WSApplianceReboot' status='0'>" +
         "<output name='password-valid' value='1'/>" +
       "</command>");
    }
    else if ("WSConfigTest".equals(strName))
    {
      handleConfigTest(commandElem);
    }
    else if ("ListUsers".equals(strName))
    {
      // ListUsers and ListSessions return the same single administrator entry.
      sendReply("<command id='1' name='ListUsers' status='0'>" +
        "<output name='users'>" +
          "<users>" +
            "<user account='Administrator' email='' full-name='WebShield administrator' name='webshield' phone=''/>" +
          "</users>" +
        "</output>" +
      "</command>");
    }
    else if ("ModUser".equals(strName))
    {
      sendReply("<command id='1' name='ModUser' status='0'>" +
        "<output name='password-valid' value='1'/>" +
      "</command>");
    }
    else if ("ListSessions".equals(strName))
    {
      sendReply("<command id='1' name='ListSessions' status='0'>" +
        "<output name='users'>" +
          "<users>" +
            "<user account='Administrator' email='' full-name='WebShield administrator' name='webshield' phone=''/>" +
          "</users>" +
        "</output>" +
      "</command>");
    }
    else if ("KillJob".equals(strName))
    {
      sendReply("<command id='1' name='KillJob' status='0'/>");
    }
    else
    {
      // Any other name, including an empty one, gets a success reply that echoes it.
      sendReply("<command id='1' name='" + strName + "' status='0'/>");
    }
  }
  
  /**
   * Handles the Request from the UI to update\push configuration data to
   * the Ws Appliance. Adding delay to represent the time it takes a real
   * WS to process the data on its side.
   */
  private void handlePutConfig(Element requestElem, WSDimeReader dimeReader)
  {
    // Every record after the command is a configuration file named by its id. It is written to the
    // working directory, where getRequiredFile finds it before the demo copy.
    while (dimeReader.hasNext())
    {
      WSDimeRecord record = dimeReader.nextRecord();
      if (null != record)
      {
        String strId, strMapping;
        File file = null;
        InputStream stream;
        
        strId = record.getId();
        stream = record.getRecordPayload();
        
        if (null != stream)
        {
          // Same naming as getRequiredFile: id loadsharing maps to ls and is stored as ls.xml,
          // while an unmapped id such as smtp is stored as smtp.xml.
          strMapping = getFileMapping(strId);
          if (null == strMapping)
          {
            strMapping  = strId;
          }
          file = new File(m_strTmpDirectory + File.separator + strMapping + ".xml");
          // A record whose name would land outside the working directory is skipped, and the
          // remaining records are still saved.
          if (!isInWorkingDirectory(file))
          {
            System.out.println("handlePutConfig: ignoring record " + strId);
            continue;
          }
          try
          {
            // Any earlier copy is deleted before the new content is written.
            if (file.exists())
            {
              file.delete();
            }
            AppletUtils.CopyFile(stream, file);
          }
          catch (IOException e)
          {
            System.out.print("handlePutConfig: Exception (" + e.getMessage() +
             ") writing file " + file.toString());
          }
        }
      }
    }
    // The reply reports success whatever happened to each file, and it comes only after the
    // five-second delay.
    introduceDelay(5000);
    sendReply("<command id='1' name='WSPutConfig' status='0'></command>");
  }

  /**
   * Handles a configuration zip sent by the UI, caching it and returning
   * the configuration files it contains.
   */
  private void handleRestoreConfig(Element requestElem, WSDimeReader dimeReader)
  {
    // Reads only the first record after the command and treats it as a zip. The reply has one
    // output and one record for each mapped configuration entry in it.
    File file;
    WSDimeRecord out_record;
    ArrayList outRecords = new ArrayList();    
    StringBuffer sb = new StringBuffer();
    
    sb.append("<command id='1' name='WSRestoreConfig' status='0'>");
    
    if (dimeReader.hasNext())
    {
      WSDimeRecord record = dimeReader.nextRecord();
      if (null != record)
      {
        InputStream stream = record.getRecordPayload();
        if (null != stream)
        {
          //cache to file
          file = new File(m_strTmpDirectory, RESTORE_FILE);
          // Kept as restore_config.zip, because handleSaveConfig later builds its zip from this
          // file.
          try
          {
            if (file.exists())
            {
              file.delete();
            }
            AppletUtils.CopyFile(stream, file);
          }
          catch (IOException e)
          {
            System.out.print("handleRestoreConfig: Exception (" + e.getMessage() +
              ") writing file " + file.toString());
          }
          
          // Extraction runs only if the file exists; a failed write leaves the reply with no
          // outputs.
          if (file.exists())
          {
            ZipInputStream zis = null;
  
            try
            {
              zis = new ZipInputStream(new FileInputStream(file));
              ZipEntry entry;
  
              while ((entry = zis.getNextEntry()) != null)
              {
                if (entry.isDirectory())
                {
                  continue;
                }
                String entryName = entry.getName().replaceAll("\\\\", 
                  "/");
                
                File entryFile = new File(entryName);
  
                String mappedID = (String)m_ResMappingTable.get(entryName);
                if (null != mappedID)
                {
                  byte[] buffer = new byte[4096];
                  int offset = 0, len = 0;
                  ByteArrayOutputStream baos = new ByteArrayOutputStream();
  
                  while((len = zis.read(buffer, offset, 4096)) > 0)
                  {
                    baos.write(buffer, offset, len);
                  }
                  sb.append("<output name='file' ref='" + mappedID +
                    "' status='1' value='" + mappedID + "'/>");
                  out_record = new WSDimeRecord(baos.toByteArray(),
                    WSDimeRecord.MEDIA_TYPE, "text/xml", mappedID, mappedID);
                  outRecords.add(out_record);
                }
              }
            }
            catch (IOException e)
            {
              System.out.println("handleRestoreConfig: Failed to extract config files from the zip (" +
                file.toString() + ")");
              e.printStackTrace();
            }
            finally
            {
              try
              {
                if (null != zis)
                {
                  zis.close();
                }
              }
              catch (IOException e)
              {
                System.out.println("handleRestoreConfig: exception closing zip " + 
                  e.getMessage());
              }
            }
          }
        }
      }
      // The closing tag is appended even when nothing was extracted, giving a success reply with
      // no files.
      sb.append("</command>");
      
      // The command record ends the message only when no file records follow; otherwise the last
      // file record ends it.
      WSDimeWriter writer = startReply(sb.toString(), outRecords.size() == 0);
      if (null != writer)
      {
        try
        {
          for (int i = 0; i < outRecords.size(); i++)
          {
            // Marks only the final record; with three records, only i = 2 passes true.
            writer.addRecord((WSDimeRecord)outRecords.get(i), ((i + 1) == outRecords.size()));
          }  
          m_InputStream = new ByteArrayInputStream(m_WriterStream.toByteArray());
        }
        catch (Exception e)  //Assuming it is os.write Excptn
        {
          System.out.println("handleRestoreConfig: exception " + e.getMessage());
        }
      }
    }
  }

  /**
   * Builds the saved configuration zip from the restored zip and the latest
   * local changes, and returns it to the UI.
   */
  private void handleSaveConfig(Element requestElem)
  {
    // Builds save_config.zip in the working directory and returns it after the command record; any
    // exception is reported as status 1.
    File saveFile;
    File restoreFile;
       
    byte[] buffer = new byte[4096];
    int offset = 0, len = 0;
    
    restoreFile = new File(m_strTmpDirectory, RESTORE_FILE);    
    saveFile = new File(m_strTmpDirectory, SAVE_FILE);
    
    try
    {
      // Deleting first lets either branch below create the zip from scratch.
      if (saveFile.exists())
      {
        saveFile.delete();
      }
      
      // A save zip is built from a zip received earlier by WSRestoreConfig. Without one, it is
      // built from the current configuration files.
      if (restoreFile.exists())
      {
        ZipOutputStream zos = null;
        ZipInputStream zis = null;
  
        try
        {
          zos = new ZipOutputStream(new FileOutputStream(saveFile));
          zis = new ZipInputStream(new FileInputStream(restoreFile));
          ZipEntry entry;
 
          zos.setComment("SUPPORT GENERATED FILE - " + (new Date()).toGMTString());
          while ((entry = zis.getNextEntry()) != null)
          {
            // Directory entries are copied over as they are, with no data.
            if (entry.isDirectory())
            {
              zos.putNextEntry(entry);
              continue;
            }
            // Backslashes become the local separator, so on a system using / an entry stored as
            // config\smtp.xml is looked up as config/smtp.xml.
            String entryName = entry.getName().replaceAll("\\\\", 
              File.separator);
            zos.putNextEntry(new ZipEntry(entryName));
            boolean bNotMapped = true;
            
            File entryFile = new File(entryName);

            // A mapped entry is replaced by the saved file with the same bare name.
            // config/smtp.xml uses smtp.xml and config/ls.xml uses ls.xml, the names
            // handlePutConfig writes for records smtp and loadsharing.
            String mappedID = (String)m_ResMappingTable.get(entryName);
            if (null != mappedID)
            {
              File tmpFile;
        
              String fileName = entryFile.getName();
              tmpFile = new File(m_strTmpDirectory, fileName);
              // Only a file the UI saved replaces the entry; otherwise the zip's own bytes are
              // copied below.
              if (tmpFile.exists())
              {
                //Restore with latest changes
                System.out.println("Inserting data from xml file " + tmpFile.toString());
                FileInputStream fis = new FileInputStream(tmpFile);
                try
                {
                  len = 0;
                  while((len = fis.read(buffer, offset, 4096)) > 0)
                  {
                    zos.write(buffer, offset, len);
                  }
                }
                catch (IOException e)
                {
                  fis.close();
                }
                finally
                {
                  fis.close();
                }
                bNotMapped = false;
              }
            }
            if (bNotMapped)
            {
              System.out.println("Copy " + entryName + " from zip to zip");
              //Just copy what is in the restore file
              len = 0;
              // Copies the current entry's data from the restore zip. A replaced entry skips this
              // loop, and getNextEntry then passes over its unread data.
              while((len = zis.read(buffer, offset, 4096)) > 0)
              {
                zos.write(buffer, offset, len);
              }
            }
            zos.closeEntry();
          }
        }
        catch (IOException e)
        {
          System.out.println("handleSaveConfig: Error creating zip");
          e.printStackTrace();
        }
        finally
        {
          try
          {
            if (null != zis)
            {
              zis.close();
            }
            if (null != zos)
            {
              zos.close();
            }
          }
          catch (IOException e)
          {
            System.out.println("handleSaveConfig: exception closing zip " + 
              e.getMessage());
          }
        }
      }
      else
      {
        // The entries are named as WSRestoreConfig reads them back, e.g. "config/smtp.xml".
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(saveFile));
        // Without a restore zip, each mapped entry is filled by getRequiredFile using its record
        // id, so saved copies win over demo copies. Ids that resolve to nothing are left out of
        // the zip.
        try
        {
          for (Iterator iter = m_ResMappingTable.keySet().iterator(); iter.hasNext();)
          {
            String entryName = (String)iter.next();
            byte[] bytes = getRequiredFile((String)m_ResMappingTable.get(entryName));
            if (null != bytes)
            {
              zos.putNextEntry(new ZipEntry(entryName));
              zos.write(bytes);
              zos.closeEntry();
            }
          }
        }
        finally
        {
          zos.close();
        }
      }
    
      StringBuffer sb = new StringBuffer();
      WSDimeRecord record = null;
      
      // The zip is returned only if it now exists; otherwise the reply reports status 1 with no
      // record.
      if (saveFile.exists())
      {
        sb.append("<command id='1' name='WSSaveConfig' status='0'>");
        sb.append("<output name='file' ref='save_config' status='1' value='save_config'/>");
        sb.append("</command>");

        // The whole zip is read into memory in 4096-byte chunks to build the record.
        FileInputStream fis = new FileInputStream(saveFile);
        try
        {
          len = 0;
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          
          while((len = fis.read(buffer, offset, 4096)) > 0)
          {
            baos.write(buffer, offset, len);
          }
          record = new WSDimeRecord(baos.toByteArray(),
            WSDimeRecord.MEDIA_TYPE, "text/xml", "save_config", "save_config");

          // The command record goes first with bLast false, and the zip record ends the message.
          WSDimeWriter writer = startReply(sb.toString(), false);
          if (null != writer)
          {
            try
            {
              writer.addRecord(record, true);
              m_InputStream = new ByteArrayInputStream(m_WriterStream.toByteArray());
            }
            catch (Exception e)  //Assuming it is os.write Excptn
            {
              System.out.println("handleSaveConfig: exception " + e.getMessage());
            }
          }
        }
        catch (IOException e)
        {
          fis.close();
          sendReply("<command id='1' name='WSSaveConfig' status='1'/>");
          return;
        }
        finally
        {
          fis.close();
        }
      }
      else
      {
        sb.append("<command id='1' name='WSSaveConfig' status='1'/>");
        sendReply(sb.toString());
      }
    }
    catch (Exception e)
    {
      System.out.println("handleSaveConfig: exception " + e.getMessage());
      sendReply("<command id='1' name='WSSaveConfig' status='1'/>");
    }
  }

  /**
   * Packs the demo log files into one zip and returns it to the UI.
   */
  private void handleSaveLogs(Element requestElem)
  {
    // Zips every cached demo log, that is each key under logs/, in memory, and the entry names
    // keep the logs/ prefix. Files in the local logs folder are not included.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try
    {
      ZipOutputStream zos = new ZipOutputStream(baos);
      for (Iterator iter = m_DemoFilesCache.keySet().iterator(); iter.hasNext();)
      {
        String key = (String)iter.next();
        if (key.startsWith(LOGS_HISTORIC + "/"))
        {
          zos.putNextEntry(new ZipEntry(key));
          ((ByteArrayOutputStream)m_DemoFilesCache.get(key)).writeTo(zos);
          zos.closeEntry();
        }
      }
      zos.close();

      WSDimeWriter writer = startReply("<command id='1' name='WSSaveLogs' status='0'>" +
        "<output name='file' ref='save_logs' status='1' value='save_logs'/>" +
        "</command>", false);
      if (null != writer)
      {
        // The zip travels as the second and last record, with type application/zip and id
        // save_logs to match the output ref.
        writer.addRecord(new WSDimeRecord(baos.toByteArray(),
          WSDimeRecord.MEDIA_TYPE, "application/zip", "save_logs", "save_logs"), true);
        m_InputStream = new ByteArrayInputStream(m_WriterStream.toByteArray());
      }
    }
    catch (Exception e)  //Assuming it is os.write Excptn
    {
      System.out.println("handleSaveLogs: exception " + e.getMessage());
    }
  }

  /**
   * Handles the request from the UI for whatever file is being asked for.
   */
  private void handleGetFile(String strCommand, Element requestElem)
  {
    // Resolves each file argument through getRequiredFile. Found files become outputs plus
    // records; missing ones become error elements. A single miss sets status -1, but the found
    // files are still sent.
    WSDimeRecord out_record;
    ArrayList outRecords = new ArrayList();
    boolean bSuccess = true;
    StringBuffer sb = new StringBuffer();
    
    NodeIterator iter = WSXmlUtils.selectMultiNode(requestElem, "arg[@name='file']");
    for (;;)
    {
      Element elem = (Element)iter.nextNode();
      if (null == elem)
      {
        break;
      }
      
      String strFile = elem.getAttribute("value");
      byte[] bytes = getRequiredFile(strFile);
      // A zero-length file counts as unknown, the same as a missing one.
      if (null != bytes && bytes.length > 0)
      {
        sb.append("<output name='file' ref='" + strFile +
          "' status='1' value='" + strFile + "'/>");
        out_record = new WSDimeRecord(bytes,
          WSDimeRecord.MEDIA_TYPE, "text/xml", strFile, strFile);
        outRecords.add(out_record);
      }
      else
      {
        sb.append("<error message='The file " + strFile + " is unknown.'/>");
        bSuccess = false;
      }
    }
    
    if (bSuccess)
    {
      // The opening tag is inserted last because the status is known only after every file has
      // been tried. For example, smtp found and foo missing gives status -1, one output, one error
      // and one record.
      sb.insert(0, "<command id='1' name='" + strCommand + "' status='0'>");
    }
    else
    {
      sb.insert(0, "<command id='1' name='" + strCommand + "' status='-1'>");      
    }
    sb.append("</command>");
    
    WSDimeWriter writer = startReply(sb.toString());
    if (null != writer)
    {
      try
      {
        // Records follow the command record in request order, and the last one is marked as the
        // end.
        for (int i = 0; i < outRecords.size(); i++)
        {
          writer.addRecord((WSDimeRecord)outRecords.get(i), ((i + 1) == outRecords.size()));
        }  
        m_InputStream = new ByteArrayInputStream(m_WriterStream.toByteArray());
      }
      catch (Exception e)  //Assuming it is os.write Excptn
      {
        System.out.println("handleGetFile: exception " + e.getMessage());
      }
    }
  }

  /**
   * Handle reporting\monitoring\charting requests sent to the WS Appliance
   */
  private void handleGetPerfHistory(Element requestElem)
  {
    // Sends every cached performance file except those the UI already holds, dating each one from
    // the epoch seconds in its file name.
    WSDimeRecord dimeRecord;
    ArrayList outRecords = new ArrayList();    
    StringBuffer sb = new StringBuffer();
    Vector foundDates = new Vector();
    
    //UI is presenting and clearing the cache, refresh
    NodeIterator iter = WSXmlUtils.selectMultiNode(
      requestElem, "arg[@name='unwanted']/file/@date");

    for (;;)
    {
      Node node = iter.nextNode();
      if (null == node)
      {
        break;
      }
      // The collected dates are compared as strings, so the UI must send them in the same format
      // ToISO produces below.
      foundDates.add(node.getNodeValue());
    }

    sb.append("<command id='1' name='WSGetPerfHistory' status='0'>");
    
    //Over all keys, regarless the it may be in the file system
    //or not
    Set keySet = m_DemoFilesCache.keySet();      
    for(Iterator i = keySet.iterator(); i.hasNext();)
    {
      String key = (String)i.next();
      if (key.startsWith(PREF_HISTORIC))
      {
        ByteArrayOutputStream entryOutputStream = 
          (ByteArrayOutputStream)m_DemoFilesCache.get(key);
        
        if (null != entryOutputStream)
        {
          //In the cached file system
          File dataFile = new File(key);
          // The file name is read as epoch seconds; for example, a name of 1000 gives new
          // Date(1000000).
          Date date = new Date(Long.parseLong(dataFile.getName()) * 1000);
          String strISODate = WSDateTimeUtils.ToISO(date);
          // A file is sent only if its date is absent from the unwanted list, so a repeated call
          // returns only files the UI lacks.
          if (!foundDates.contains(strISODate))
          {
            //Only add this file if the UI didn't have an entry for it
            sb.append("<output date='" + strISODate + "' name='file' ref='" +
              key + "'/>");
  
            dimeRecord = new WSDimeRecord(entryOutputStream.toByteArray(),
              WSDimeRecord.MEDIA_TYPE, "text/xml", key, key);
            outRecords.add(dimeRecord);
          }
        }
      }
    }
    sb.append("</command>");
    
    // With no new files, the command record ends the message.
    WSDimeWriter writer = startReply(sb.toString(), outRecords.size() == 0);
    if (null != writer)
    {
      try
      {
        for (int i = 0; i < outRecords.size(); i++)
        {
          writer.addRecord((WSDimeRecord)outRecords.get(i), ((i + 1) == outRecords.size()));
        }  
        m_InputStream = new ByteArrayInputStream(m_WriterStream.toByteArray());
      }
      catch (Exception e)  //Assuming it is os.write Excptn
      {
        System.out.println("handleGetPerfHistory: exception " + e.getMessage());
      }
    }
  }
  
  /**
   * Accepts names that start with Log and end in .xml or .xml.gz, the form loadLocalLogs expects
   * when it reads the timestamp after the Log prefix.
   */
  static class LogFilenameFilter implements FilenameFilter
  {
    public boolean accept(File dir, String name)
    {
      return (name.startsWith("Log") &&
              (name.endsWith(".xml") || name.endsWith(".xml.gz")));
    }
  }

  /**
   * Handle reporting\monitoring\charting requests sent to the WS Appliance
   */
  private void handleGetEvtReports(Element requestElem)
  {
    // Local log files take precedence: if the logs folder of the working directory holds any, only
    // they are sent. Otherwise the cached demo logs are moved to the current date and sent.
    boolean bDemoMode = true;
    ArrayList outRecords = new ArrayList();    
    Vector foundDates = new Vector();
    StringBuffer sb = new StringBuffer();
    HashMap fileMap = new HashMap();
    long nTodaysMillis;
    Date date;
    
    //copy today's date epoch seconds start of day
    date = new Date();
    // Midnight UTC of today's local calendar date, in epoch milliseconds. The deprecated Date
    // getters give year minus 1900 and a zero-based month, the same form Date.UTC takes.
    nTodaysMillis = Date.UTC(date.getYear(), date.getMonth(), 
                             date.getDate(), 0, 0, 0);
    
    //UI is presenting and clearing the cache, refresh
    String strMinDate = WSXmlUtils.getValueFromXPath(
      requestElem, "arg[@name='min-date']/@value");
    String strMaxDate = WSXmlUtils.getValueFromXPath(
      requestElem, "arg[@name='max-date']/@value");

    sb.append("<command id='1' name='WSGetEvtReports' status='0'>");
    
    File logsDir = new File(m_strTmpDirectory, LOGS_HISTORIC);
    File logFiles[] = logsDir.listFiles(new LogFilenameFilter());
    // listFiles returns null when the folder is missing, and that also selects the demo logs.
    if ((null != logFiles) && (logFiles.length > 0))
    {
      bDemoMode = false;
      loadLocalLogs(logFiles, outRecords, fileMap,
                    nTodaysMillis, sb);
    }
    
    if (bDemoMode)
    {
      loadDemoLogs(outRecords, fileMap, nTodaysMillis, sb);
    }
    
    sb.append("</command>");
    // With no log files at all, the command record ends the message.
    WSDimeWriter writer = startReply(sb.toString(), outRecords.size() == 0);
    if (null != writer)
    {
      try
      {
        for (int i = 0; i < outRecords.size(); i++)
        {
          writer.addRecord((WSDimeRecord)outRecords.get(i),
              ((i + 1) == outRecords.size()));
        }
        m_InputStream = new ByteArrayInputStream(m_WriterStream.toByteArray());
        return;
      }
      catch (Exception e)  //Assuming it is os.write Excptn
      {
        System.out.println("handleGetEvtReports: exception " + e.getMessage());
      }
    }
  }

  /**
   * Adds the log files found in the local logs directory to the reply, and
   * tells the user the range of their dates.
   */
  private void loadLocalLogs(File[] files, ArrayList dimeRecords, HashMap fileMap, 
                             long nTodaysMillis, StringBuffer sb)
  {
    // Reads each file's timestamp from its name and adds an output and a streaming record per
    // file. It then shows the span of the dates in a dialog over the main frame.
    long biggestTimeFound = 0;
    long smallestTimeFound = 0;

    for (int i = 0; i < files.length; i++)
    {
      try
      {
        String strName = files[i].getName();
        // Characters 3 to 14 are the 12 digits after Log, read as year, month, day, hour and
        // minute; 00 is appended as the seconds for FromYMDHMS.
        Date date = WSDateUtils.FromYMDHMS(strName.substring(3, 15) + "00");
        
        long nLogMillis = date.getTime();
        if (nLogMillis > biggestTimeFound)
        {
          biggestTimeFound = nLogMillis;
        }
        // A value of 0 means nothing has been seen yet, so the first file sets the smallest time.
        if (0 == smallestTimeFound || nLogMillis < smallestTimeFound)
        {
          smallestTimeFound = nLogMillis;
        }
        
        String strISODate = WSDateTimeUtils.ToISO(date);
        
        // A compressed file is marked final='1', and a plain .xml file final='0'.
        if (strName.endsWith(".gz"))
        {
          sb.append("<output date='" + strISODate + "' final='1' " +
            "name='file' ref='" + strName + "'/>");
        }
        else
        {
          sb.append("<output date='" + strISODate + "' final='0' " +
            "name='file' ref='" + strName + "'/>");
        }

        // The record reads straight from the file stream rather than from a copy in memory.
        WSDimeRecord record = new WSDimeRecord(new FileInputStream(files[i]),
          WSDimeRecord.MEDIA_TYPE, "text/xml", strName, strName);
        dimeRecords.add(record);
      }
      catch(Exception e)
      {
        //just don't add dime record
      }
    }
    
    // If every file failed, both times stay 0 and the dialog shows the epoch for both.
    String strMsg = "Loading local log files with dates between "
      + WSDateUtils.ToGUI(new Date(smallestTimeFound)) + " and "
      + WSDateUtils.ToGUI(new Date(biggestTimeFound));
    
    // showMessageDialog is modal, so the reply is sent only after the user closes the dialog.
    JOptionPane.showMessageDialog(WSMainFrame.getFrame(), strMsg);
  }
  
  /**
   * Adds the demo log files to the reply, shifting their times so that the
   * latest log day becomes today.
   */
  private void loadDemoLogs(ArrayList dimeRecords, HashMap fileMap, 
                                long nTodaysMillis, StringBuffer sb)
  {
    // Works in two passes. The first finds the latest log day among the cached demo logs and the
    // shift that moves that day to today. The second rewrites each utc-time value in every log by
    // that shift and sends the shifted copies.
    long delta = 0;
    
    long biggestTimeFound = 0;
    
    Set keys = m_DemoFilesCache.keySet();      
    for(Iterator i = keys.iterator(); i.hasNext();)
    {
      String key = (String)i.next();
      if (key.startsWith(LOGS_HISTORIC + "/Log"))
      {
        File dataFile = new File(key);
        String strName = dataFile.getName().substring(3, 15);
        Date date = WSDateUtils.FromYMDHMS(strName + "00");

        //
        // Calculate epoch millis of hours day
        //
        long nLogMillis = Date.UTC(date.getYear(), date.getMonth(), 
                               date.getDate(), 0, 0, 0);
        // Only the day counts, so biggestTimeFound ends up as midnight UTC of the latest log day.
        if (nLogMillis > biggestTimeFound)
        {
          //The lastest date in the test files represented by the day 00 minutes
          //and seconds
          biggestTimeFound = nLogMillis;
        }
        
        // fileMap keys each log's full timestamp to its cache key, and the second pass walks it.
        fileMap.put(new Long(date.getTime()), key);
        
        //
        //The time system needs to display logs that are started from todays date but 
        //with the correct time period included. I.e today is 19th 12:00, and logs cover
        //period 17th 00:00 - 18th 13:00. They need to be presented as 17th 12:00 to
        //18th 13:00.
        //
        delta = nTodaysMillis - biggestTimeFound ;
      }
    }

    // Example: if the latest log day is three days before today, delta is 3 × 86,400,000 =
    // 259,200,000 ms, and every log and its utc-time values move forward three days.
    for(Iterator i = fileMap.keySet().iterator(); i.hasNext();)
    {
      long nDateMillis = ((Long)i.next()).longValue();
      String key = (String)fileMap.get(new Long(nDateMillis));

      ByteArrayOutputStream entryOutputStream = 
        (ByteArrayOutputStream)m_DemoFilesCache.get(key);
      
      if (null != entryOutputStream)
      {
        // toByteArray gives a separate copy, so patching it leaves the cached log unchanged for
        // the next call.
        byte[] bytes = entryOutputStream.toByteArray();
        try
        {
          String s = new String(bytes, "UTF-8");
          String toFind = "utc-time";
          
          Matcher match = Pattern.compile(toFind).matcher(s);
          
          int i1 = 0;
          
          // For each hit, the 10 characters starting two positions past the end of utc-time are
          // read as epoch seconds.
          while (match.find(i1))
          {
            i1 = match.end();
            
            //Epoch seconds
            int len = 10;
            
            //return the epoch date within the file
            String nLVal = new String(bytes, i1 + 2, len, "UTF-8");
            // Text that isn't a number parses as 0 and is left unshifted.
            long nLogMillis = WSNumberUtils.parseLong(nLVal, 0);
            Date dblDate;
            
            //convert to millis
            nLogMillis = nLogMillis * 1000;
            
            if (nLogMillis > 0)
            {
              nLogMillis += delta;
            }
            dblDate = new Date(nLogMillis);
            nLVal = Long.toString(nLogMillis / 1000);
            
            byte[] nNVal = nLVal.getBytes(); 
            // Written back only when the shifted value still has 10 digits, so the buffer keeps
            // its length; for example, 1000000000 plus 259200 seconds gives 1000259200.
            if (nNVal.length == 10)
            {
              //
              // set the update the byte in the buffer
              //
              for (int i2 = 0; i2 < nNVal.length; i2++)
              {
                bytes[i1 + 2 + i2] = nNVal[i2];
              }
            }
          }
          
          // The output date is the log's own timestamp shifted by the same delta.
          String strISODate = WSDateTimeUtils.ToISO(
            new Date(nDateMillis + delta)) ;
          System.out.println("strISODate " + strISODate);
          
          if (key.endsWith(".gz"))
          {
            sb.append("<output date='" + strISODate + "' final='1' " +
              "name='file' ref='" + key + "'/>");
          }
          else
          {
            sb.append("<output date='" + strISODate + "' final='0' " +
              "name='file' ref='" + key + "'/>");
          }
          
          WSDimeRecord record = new WSDimeRecord(bytes,
            WSDimeRecord.MEDIA_TYPE, "text/xml", key, key);
          dimeRecords.add(record);
        }
        catch(Exception e)
        {
          //just don't add dime record
        }
      }
    }
  }
  
  /**
   * Returns the spam killer and ePO status kept in the demo settings
   */
  private void handleGetSpamKillerStatus(Element requestElem)
  {
    // Reports the two persisted settings as spamkiller-status and epo-status, with ndays fixed at
    // 30. The values change only through the WSRunCmd settings commands.
    String header = "<command id='1' name='WSGetSpamKillerStatus' status='0'>";
    String footer = "</command>";
    
    StringBuffer sb = new StringBuffer();
    sb.append("<output name='spamkiller-status' value='" +
      m_Settings.m_strSpamKillerStatus + "'/>");
    sb.append("<output name='ndays' value='30'/>");
    sb.append("<output name='epo-status' value='" +
      m_Settings.m_strEPOStatus + "'/>");

    sendReply(header + sb.toString() + footer);
  }
 
  /**
   * Returns the ids of the messages found in the requested folder
   * 
   * @param requestElem
   */
  private void handleQSearch(Element requestElem)
  {
    // Returns a count and a space-separated id list for the folder named in the user argument.
    // Quarantine gives ids 1 to 16, deferred gives 101 to 112, and a user found in the emails
    // document gives ids from 201 upward.
    Element userElem;
    
    String header = "<command id='1' name='WSQSearch' status='0'>";
    String footer = "</command>";
    
    StringBuffer sb = new StringBuffer();    
    String strName = WSXmlUtils.getValueFromXPath(requestElem,
      "arg[@name='user']/@value");

    String strTo = WSXmlUtils.getValueFromXPath(requestElem,
      "arg[@name='to']/@value");

    String strFrom = WSXmlUtils.getValueFromXPath(requestElem,
      "arg[@name='from']/@value");

    if ("quarantine".equals(strName))
    {
      sb.append("<output name='count' value='" + NO_QUARANTINED + "'/>");
      sb.append("<output name='found' value='");
      for (int i = 1; i <= NO_QUARANTINED; i++)
      {
        // Every id is followed by a space, the last one included.
        sb.append(Integer.toString(i)).append(' ');
      }
      sb.append("'/>");
    }
    else if ("deferred".equals(strName))
    {
      sb.append("<output name='count' value='" + NO_DEFERRED + "'/>");
      sb.append("<output name='found' value='");
      for (int i = 1; i <= NO_DEFERRED; i++)
      {
        sb.append(Integer.toString(100 + i)).append(' ');
      }
      sb.append("'/>");
    }
    else
    {
      //Look the user up in the emails document
      userElem = (Element)WSXmlUtils.selectSingleNode(m_EmailsDocument, 
        "//User[@email='" + strName + "']");
    
      // An unknown user gets neither the count nor the found output, only the empty success
      // command.
      if (null != userElem)
      {
        int noFound = WSNumberUtils.parseInt(userElem.getAttribute("count"), 0);
        sb.append("<output name='count' value='" + noFound + "'/>");
        sb.append("<output name='found' value='");
        for (int i = 1; i <= noFound; i++)
        {
          // User ids start at 201; a count of 3 gives 201 202 203, matching the offset
          // generateMessage uses for addresses.
          sb.append(Integer.toString(200 + i)).append(' ');
        }
        sb.append("'/>");
      }
    }    
    sendReply(header + sb.toString() + footer);
  }

  /**
   * For quarantine or deferred folders generate a message for this folder
   */
  private String generateMessage(Element requestElem)
  {
    // Builds one msg element with a random time within the last day, a random size, and a subject
    // and reason picked at random from the emails document. It records the header values in
    // m_MsgIDs so handleQGet can fill in the message body later.
    StringBuffer buf = new StringBuffer();
    
    //pick a random time within the last day
    long nCurTime = (new Date()).getTime();
    long nLowerTime = nCurTime - 86400000;
    
    // 86,400,000 ms is one day, so the time falls between now minus a day and now.
    long nRandomTime = randomMinMaxValue(nLowerTime, nCurTime);
    
    String strDateTime = WSDateTimeUtils.ToISO(new Date(nRandomTime));
    
    String from = "someone@example.com";
    String to = "users@example.com";
    String subject = "Test Email";
    String reason = "REASON";
    // The size is 750 to 1249: randomIntValue gives 1000 - 250 plus 0 to 499.
    String size = randomValue(1000, 500);

    String node_name = WSXmlUtils.getValueFromXPath(requestElem,
      "arg[@name='user']/@value");

    //Find out this user's account (might not be the same as the email address)
    String account = WSXmlUtils.getValueFromXPath(m_EmailsDocument,
      "//User[@email='" + node_name + "']/@name");
    
    // A user missing from the emails document gets a fixed account name. So do the quarantine and
    // deferred folders, which have no User entry.
    if (null == account)
    {
      //failsafe
      account = "Carl";
    }
    
    int offset = 0;
    String type = node_name;
    
    // The folder sets the id offset and the message type. Deferred uses offset 100. An address
    // uses offset 200, type content, and the address as recipient. Anything else uses offset 0
    // with its own name as the type.
    if ("deferred".equals(node_name))
    {
      offset = 100;
    }
    else if (node_name.indexOf("@") > 0)
    {
      type = "content";
      to = node_name;
      offset = 200;
    }
    
    // With m_iMsgID reset to 1 by handleQFetchHeaders, the deferred folder gets ids 101 to 112,
    // matching handleQSearch.
    String msgID = Integer.toString(offset + m_iMsgID++);
    Element msgNode = null;
    Element reasonNode = null;
    
    // The Message nodes of each type are collected once per class load and reused for every later
    // message.
    Vector vMessages = (Vector)m_MsgNodes.get(type);
    if (null == vMessages)
    {
      vMessages = new Vector();
      NodeIterator iter = WSXmlUtils.selectMultiNode(m_EmailsDocument,
        "//Message[@type='" + type + "']");
      for(;;)
      {
        Element elem = (Element)iter.nextNode();
        if (null == elem)
        {
          break;
        }
        vMessages.add(elem);
      } 
      m_MsgNodes.put(type, vMessages);
    }
    // Picks an index from 0 to size - 1.
    msgNode = (Element)vMessages.get(randomMinMaxValue(0, vMessages.size()));
    
    Vector vReason = (Vector)m_ReasonNodes.get(type);
    if (null == vReason)
    {
      vReason = new Vector();
      NodeIterator iter = WSXmlUtils.selectMultiNode(m_EmailsDocument,
        "//Reason[@type='" + type + "']");
      for(;;)
      {
        Element elem = (Element)iter.nextNode();
        if (null == elem)
        {
          break;
        }
        vReason.add(elem);
      } 
      m_ReasonNodes.put(type, vReason);
    }
    reasonNode = (Element)vReason.get(randomMinMaxValue(0, vReason.size()));
    
    // The subject and reason come from the loc attributes of the chosen Message and Reason nodes.
    if (null != msgNode)
    {
      subject = msgNode.getAttribute("loc");
      reason = reasonNode.getAttribute("loc");
    }
    
    // Stored tab-separated as from, to, subject and account; handleQGet splits it back into
    // exactly four fields.
    m_MsgIDs.put(msgID, from + "\t" + to + "\t" + subject + "\t" + account);

    buf.append("<msg id='" + msgID + "' " +
      "date='" + strDateTime + "' x-nai-idate='" + strDateTime + "' " +
      "from='" + from + "' x-nai-efrom='" + from + "' " +
      "to='" + to + "' x-nai-eto='" + to + "' " +
      "size='" + size + "' x-nai-size='" + size + "' " +
      "subject='" + subject + "' x-nai-reason='" + reason + "'/>");

    return buf.toString();
  }

  /**
   * Returns generated message headers for the requested folder
   * 
   * @param requestElem
   */
  private void handleQFetchHeaders(Element requestElem)
  {
    // Returns generated headers for the folder named in the user argument, as many as
    // handleQSearch reports for it: 16, 12, or the user's count.
    Element userElem;
    
    String header = "<command id='1' name='WSQFetchHeaders' status='0'>";
    String footer = "</command>";
    
    StringBuffer sb = new StringBuffer();    
    String strName = WSXmlUtils.getValueFromXPath(requestElem,
      "arg[@name='user']/@value");

    //Override according to demo
    m_iMsgID = 1;
    
    // The counter reset above makes every fetch start its ids again, so they line up with
    // WSQSearch, and earlier m_MsgIDs entries with the same ids are overwritten.
    if ("quarantine".equals(strName))
    {
      sb.append("<output name='count' value='" + NO_QUARANTINED + "'/>");
      sb.append("<output name='messages'>");
      sb.append("<messages>");
      for (int i = 0; i < NO_QUARANTINED; i++)
      {
        sb.append(generateMessage(requestElem));
      }
      sb.append("</messages>");
      sb.append("</output>");
    }
    else if ("deferred".equals(strName))
    {
      sb.append("<output name='count' value='" + NO_DEFERRED + "'/>");
      sb.append("<output name='messages'>");
      sb.append("<messages>");
      for (int i = 0; i < NO_DEFERRED; i++)
      {
        sb.append(generateMessage(requestElem));
      }
      sb.append("</messages>");
      sb.append("</output>");
    }
    else
    {
      //Look the user up in the emails document
      userElem = (Element)WSXmlUtils.selectSingleNode(m_EmailsDocument, 
        "//User[@email='" + strName + "']");
    
      if (null != userElem)
      {
        int noFound = WSNumberUtils.parseInt(userElem.getAttribute("count"), 0);
        sb.append("<output name='count' value='" + noFound + "'/>");
        sb.append("<output name='messages'>");
        sb.append("<messages>");
        for (int i = 0; i < noFound; i++)
        {
          sb.append(generateMessage(requestElem));
        } 
        sb.append("</messages>");
        sb.append("</output>");
      }
    }    
    sendReply(header + sb.toString() + footer);
  }
  
  /**
   * Lists all users of the emails document with their message counts
   * 
   * @param requestElem
   */
  private void handleQGetUsers(Element requestElem)
  {
    // Lists every User element of the emails document with its count, using the email attribute as
    // the name.
    String header = "<command id='1' name='WSQGetUsers' status='0'>";
    String footer = "</command>";
  
    StringBuffer sb = new StringBuffer();    
    sb.append("<output name='users'>");
    sb.append("<users>");

    NodeIterator iter = WSXmlUtils.selectMultiNode(m_EmailsDocument,
      "//User");
    for(;;)
    {
      Element elem = (Element)iter.nextNode();
      if (null == elem)
      {
        break;
      }
      
      sb.append("<user " +
        "count='" + elem.getAttribute("count") + "' " +
        "name='" + elem.getAttribute("email") + "'/>");
    }
    
    sb.append("</users>");
    sb.append("</output>");
    sendReply(header + sb.toString() + footer);
  }
  
  /**
   * Returns the demo message for the given id, filled in with its header values
   * 
   * @param requestElem
   */
  private void handleQGet(Element requestElem)
  {
    // Picks a template by the range of the message id and returns it as a record. The %FROM%,
    // %TO%, %SUBJECT% and %NAME% placeholders are replaced from m_MsgIDs.
    String header = "<command id='1' name='WSQGet' status='0'>";
    String footer = "</command>";
    
    String strMsgId = WSXmlUtils.getValueFromXPath(requestElem,
      "arg[@name='message']/@value");

    int msgID = WSNumberUtils.parseInt(strMsgId, 0);
    
    // The ranges follow the generateMessage offsets: above 200 is content, 101 to 200 is deferred,
    // and anything else is quarantine, including a non-numeric id, which parses as 0.
    String type = "quarantine";
    if (msgID > 200)
    {
      type = "content";
    }
    else if (msgID > 100)
    {
      type = "deferred";
    }
    
    StringBuffer sb = new StringBuffer();
    String strFile = "emails/" + type + ".txt";
    ByteArrayOutputStream entryOutputStream = 
      (ByteArrayOutputStream)m_DemoFilesCache.get(strFile);
    
    // If the template isn't cached, no reply is built.
    if (null!= entryOutputStream)
    {
      sb.append(header);
      sb.append("<output name='count' value='1'/>");
      sb.append("<output name='message' ref='" + strFile + "'/>");
      sb.append(footer);
      
      byte[] bytes = entryOutputStream.toByteArray();
      try
      {
        String emailInfo = (String) m_MsgIDs.get(strMsgId);
        // An id that was never fetched, or an entry without four fields, sends the template with
        // its placeholders unchanged.
        if (null!= emailInfo)
        {
          String[] flds = emailInfo.split("\\t");
          if (flds.length == 4)
          {
            String replaced = new String(bytes,"UTF-8");
            replaced = replaced.replaceAll("%FROM%", flds[0]);
            replaced = replaced.replaceAll("%TO%", flds[1]);
            replaced = replaced.replaceAll("%SUBJECT%", flds[2]);
            replaced = replaced.replaceAll("%NAME%",flds[3]);
            bytes = replaced.getBytes();
          }
        }
      }
      catch (UnsupportedEncodingException e)
      {
      }
      
      WSDimeRecord out_record = new WSDimeRecord(bytes,
        WSDimeRecord.MEDIA_TYPE, "text/xml", strFile, strFile);
      WSDimeWriter writer = startReply(sb.toString(), false);
      if ((null != writer) && (null != out_record))
      {
        try
        {
          writer.addRecord(out_record, true);
          m_InputStream = new ByteArrayInputStream(m_WriterStream.toByteArray());
        }
        catch (Exception e)  //Assuming it is os.write Excptn
        {
          System.out.println("handleQGet: exception " + e.getMessage());
        }
      }
    }
  }

  /**
   * Returns per-user quarantine maintenance totals
   */
  private void handleQMaintenance(Element requestElem)
  {
    // For each user in the emails document, reports its count as both total and remaining
    // messages, a random byte figure of 15000 to 24999 for both byte totals, and nothing deleted.
    Element userElem;
    String header = "<command id='1' name='WSQMaintenance' status='0'>" +
                    "<output name='users'>";
    String footer = "</output>" +
                    "</command>";
    
    StringBuffer sb = new StringBuffer();    
    NodeIterator iter = WSXmlUtils.selectMultiNode(m_EmailsDocument,
      "//User");
    for(;;)
    {
      Element elem = (Element)iter.nextNode();
      if (null == elem)
      {
        break;
      }
      
      // One random value per user feeds both total-bytes and remains-bytes, so the two always
      // match.
      String strTotalBytes = randomValue(20000, 10000);
      sb.append("<user status='1' " +
        "name='" + elem.getAttribute("email") + "' ");
      sb.append("total-msgs='" + elem.getAttribute("count") + "' ");
      sb.append("total-bytes='" +strTotalBytes + "' ");
      sb.append("total-del='0' ");
      sb.append("total-del-bytes='0' ");
      sb.append("remains='" + elem.getAttribute("count") + "' ");
      sb.append("remains-bytes='" + strTotalBytes + "'");
      sb.append("/>");
    }
    
    sendReply(header + sb.toString() + footer);
  }
  
  /**
   * Returns a fixed list of directory groups
   * 
   * @param requestElem
   */
  private void handleGetDirectoryGroups(Element requestElem)
  {
    // A fixed reply with two groups, whatever the request contains.
    String header = "<command id='1' name='WSGetDirectoryGroups' status='0'>" +
      "<output name='groups'><groups>";
    String footer = "</groups></output></command>";
  
    StringBuffer sb = new StringBuffer();    
    
    sb.append("<group name='Managers' cn='managers'/>");
    sb.append("<group name='Employees' cn='employees'/>");

    sendReply(header + sb.toString() + footer);
  }
  
  /**
   * Simulates the WebShields top functionality, MUST BE used in conjunction 
   * with the ws_top file in the diagnostic directory and any changes to this file 
   * MUST ensure a change to this file as well, ie seconds up... value
   * 
   * @param requestElem
   */
  private void handleTop(Element requestElem)
  {
    // Returns the cached diagnostics/ws_top text unchanged inside a CDATA section; if the entry is
    // missing, the section is empty.
    String header = "<command id='1' name='WSTop' status='0'>" +
      "<output name='top'><![CDATA[";
    
    String footer = "]]></output></command>";
  
    String strTopData = "";

    ByteArrayOutputStream entryOutputStream = 
      (ByteArrayOutputStream)m_DemoFilesCache.get("diagnostics/ws_top");
    
    if (null!= entryOutputStream)
    {
      // toString decodes with the platform default charset.
      strTopData = entryOutputStream.toString();
    }
    
    sendReply(header + strTopData + footer);
  }

  /**
   * Pretend testing the connectivity of  the appliance, return test groups
   * sequences of tests, and sequence of test ids.
   * 
   * @param requestElem
   */
  private void handleConfigTest(Element requestElem)
  {
    // Without a test argument it returns the list of tests; with one, it waits a second and
    // returns a canned result for that test id. The gateway and DNS addresses come from the
    // machine and network documents loaded in the application.
    String header = "<command id='1' name='ConfigTest' status='0'>";
    String footer = "</output></command>";
  
    StringBuffer sb = new StringBuffer();    

    String strTestId = WSXmlUtils.getValueFromXPath(requestElem,
      "arg[@name='test']/@value");
    
    String strGatewayIP = WSXmlUtils.getValueFromXPath(
      WSMainFrame.getApplication().getDocuments(),
      "machine://Attr[@name='IPDefaultRouter']/@value");
  
    Vector dnsServerIps = WSXmlUtils.getValuesVectorFromXPath(
      WSMainFrame.getApplication().getDocuments(),
      "network://NetObjectList[@name='NameServers']/NetObject/Address/@value");
    
    // A missing or empty test id asks for the list.
    if ((null == strTestId) || (strTestId.length() <= 0))
    {
      sb.append("<test_group desc='Gateway (" + strGatewayIP + ")' " +
        "id='GatewayTestGroup'>");
        sb.append("<test desc='Ping the gateway' id='GatewayTestGroup:PingTest'/>");
        sb.append("<test desc='Look for the gateway in the ARP table' " +
          "id='GatewayTestGroup:ArpTest'/>");
      sb.append("</test_group>");
      
      sb.append("<test_group desc='DNS servers' id='DNSTestGroup'>");
      
      int i = 0;
      Iterator iter = dnsServerIps.iterator();
      // DNS tests are numbered by position in dnsServerIps, so the second server gets PingTest_1
      // and DigTest_1. The result branch below uses that number to look the server up again.
      for(;iter.hasNext();i++)
      {
        String serverIp = (String)iter.next();
        sb.append("<test desc='Ping the DNS server " + serverIp +
          "' id='DNSTestGroup:PingTest_" + i + "'/>");
        sb.append("<test desc='Query the DNS server " + serverIp +
          "' id='DNSTestGroup:DigTest_" + i + "'/>");
      }
      sb.append("</test_group>");
      // The footer closes the test-list output opened here.
      sendReply(header + "<output name='test-list'>" + sb.toString() + footer);
      return;
    }
    else
    {
      //Add a delay to simulate an actual test from running
      introduceDelay(1000);
      
      // The gateway ping result reports status 0, while the ARP and DNS results report status 1.
      if ("GatewayTestGroup:PingTest".equals(strTestId))
      {
        sb.append("<test id='" + strTestId + "' msg='PING " + strGatewayIP +
          " (" + strGatewayIP + ") 56(84) bytes of data.&#10;--- " +
          strGatewayIP + " ping statistics ---&#10;2 packets transmitted, " +
          "0 received, 100% packet loss, time 1015ms' status='0'/>");
      }
      else if ("GatewayTestGroup:ArpTest".equals(strTestId))
      {
        sb.append("<test id='" + strTestId + "' msg='Address                  HWtype  HWaddress           Flags Mask            Iface&#10;" +
          strGatewayIP + "             ether   02:00:5E:01:EB:01   C                     eth0\t\t      \t' status='1'/>");
      }
      else if (strTestId.startsWith("DNSTestGroup:PingTest_"))
      {
        // 22 is the length of DNSTestGroup:PingTest_, so the rest of the id is the index; a bad
        // number parses as 0.
        int i = WSNumberUtils.parseInt(strTestId.substring(22), 0); 
        try
        {
          // An index past the end of the list throws here, leaving the results empty.
          String dnsServerIP = (String)dnsServerIps.get(i);

          sb.append("<test id='DNSTestGroup:PingTest_" + i + "' msg='PING " +
            dnsServerIP + " (" + dnsServerIP + ") 56(84) bytes of data.&#10;");
          sb.append("64 bytes from " + dnsServerIP + ": icmp_seq=1 ttl=255 " +
            "time=0.219 ms&#10;");
          sb.append("64 bytes from " + dnsServerIP + ": icmp_seq=2 ttl=255 " +
            "time=0.231 ms&#10;");
          sb.append("--- " + dnsServerIP + " ping statistics ---&#10;");
          sb.append("2 packets transmitted, 2 received, 0% packet loss, " +
            "time 1010ms");
          sb.append("rtt min/avg/max/mdev = 0.219/0.225/0.231/0.006 ms'");
          sb.append(" status='1'/>");
        }
        catch(Exception e)
        {
        }
      }
      else if (strTestId.startsWith("DNSTestGroup:DigTest_"))
      {
        // 21 is the length of DNSTestGroup:DigTest_.
        int i = WSNumberUtils.parseInt(strTestId.substring(21), 0); 
        try
        {
          String dnsServerIP = (String)dnsServerIps.get(i);
          
          sb.append("<test id='DNSTestGroup:DigTest_" + i + "' " +
            "msg='www.vendor.example.\t\t46m19s IN CNAME  cdn.vendor.example.&#10;");
          sb.append("cdn.vendor.example.  5h13m47s IN CNAME  a250.gc.akamai.net.&#10;");
          sb.append("a250.gc.akamai.net.\t11S IN A\t203.0.113.39&#10;");
          sb.append("a250.gc.akamai.net.\t11S IN A\t203.0.113.56'");
          sb.append(" status='1'/>");
        }
        catch(Exception e)
        {
        }
      }
    }
    // The footer closes the results output opened in this call.
    sendReply(header + "<output name='results'>" + sb.toString() + footer);
  }
  
  private void handleNetworkRoute(Element requestElem)
  {
    String header = "<command id='1' name='WSNetworkRoute' status='0'>" +
      "<output name='routing'><routing>";
    String footer = "</routing></output></command>";
  
    // cache = 0 returns the routing table; any other value, or a missing argument, returns the
    // route cache list.
    String bUseCache = WSXmlUtils.getValueFromXPath(requestElem,
    "arg[@name='cache']/@value");

    StringBuffer sb = new StringBuffer();    
    if ("0".equals(bUseCache))
    {
      sb.append("<route dest='10.1.2.0' flags='U' gw='0.0.0.0' iface='eth1' " +
        "mask='255.255.255.0' metric='0' ref='0' use='0'/>");
      sb.append("<route dest='203.0.113.0' flags='U' gw='0.0.0.0' iface='eth0' " +
        "mask='255.255.255.0' metric='0' ref='0' use='0'/>");
      sb.append("<route dest='169.254.0.0' flags='U' gw='0.0.0.0' iface='eth0' " +
        "mask='255.255.255.0' metric='0' ref='0' use='0'/>");
      sb.append("<route dest='127.0.0.0' flags='U' gw='0.0.0.0' iface='eth0' " +
        "mask='255.0.0.0' metric='0' ref='0' use='0'/>");
      sb.append("<route dest='0.0.0.0' flags='UG' gw='203.0.113.1' iface='eth0' " +
        "mask='0.0.0.0' metric='0' ref='0' use='0'/>");
    }
    else
    {
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.224' use='3'/>");
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.180' use='0'/>");
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.144' use='0'/>");
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.175' use='1'/>");
      sb.append("<route dest='203.0.113.45' flags='' gw='203.0.113.45' iface='ibr0' metric='0' ref='1' src='203.0.113.182' use='83'/>");
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.64' use='0'/>");
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.22' use='0'/>");
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.45' use='0'/>");
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.52' use='0'/>");
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.162' use='9'/>");
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.145' use='0'/>");
      sb.append("<route dest='127.0.0.1' flags='l' gw='127.0.0.1' iface='lo' metric='0' ref='2' src='127.0.0.1' use='133'/>");
      sb.append("<route dest='203.0.113.182' flags='il' gw='203.0.113.182' iface='lo' metric='0' ref='0' src='203.0.113.45' use='587'/>");
      sb.append("<route dest='127.0.0.1' flags='l' gw='127.0.0.1' iface='lo' metric='0' ref='0' src='127.0.0.1' use='43'/>");
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.236' use='6'/>");
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.220' use='0'/>");
      sb.append("<route dest='203.0.113.255' flags='ibl' gw='203.0.113.255' iface='lo' metric='0' ref='0' src='203.0.113.39' use='1'/>");
    }
    sendReply(header + sb.toString() + footer);
  }

  /**
   * Create ping response\error based upon form field.
   * 
   * @param requestElem
   */
  private void handleNetworkPing(Element requestElem)
  {
    // Resolves the address again for each ping and makes up each reply time. An address that can't
    // be resolved ends the loop with an error element and status -1.
    String header = null;
    String okheader = "<command id='1' name='WSNetworkPing' status='0'>" + 
      "<output name='pings'><pings>";
    String errorheader = "<command id='1' name='WSNetworkPing' status='-1'>";
    String okfooter = "</pings></output></command>";
    String errorfooter = "</command>";
    String footer = null;
    
    String route;
  
    StringBuffer sb = new StringBuffer();    
    String strIPAddress = WSXmlUtils.getValueFromXPath(requestElem,
      "arg[@name='address']/@value");
    
    String bUseCache = WSXmlUtils.getValueFromXPath(requestElem,
      "arg[@name='routing']/@value");

    // The count defaults to 5 when it is missing or not a number.
    int nNoPings = WSNumberUtils.parseInt(WSXmlUtils.getValueFromXPath(requestElem,
      "arg[@name='count']/@value"), 5);
    
    DecimalFormat df = new DecimalFormat("#.###");
    String time;
    
    for (int i = 1; i <= nNoPings; i++)
    {
      // The lookup runs every round, so a name that stops resolving partway ends the list with an
      // error after the pings already added.
      InetAddress[] addresses = WSNetUtils.lookupAddresses(strIPAddress);
      
      String host = "", ip = "";
      
      if (null != addresses && addresses.length > 0)
      {
        host = addresses[0].getHostName();
        ip = addresses[0].getHostAddress();
      }
      else
      {
        header = errorheader;
        footer = errorfooter;
        sb.append("<error message='Unable to resolve \"" + strIPAddress +
          "\" address'/>");
        break;
      }
      header = okheader;
      footer = okfooter;
      route = "";
      
      // With routing = 1, only the first ping carries a route attribute, holding the ip twice.
      if (bUseCache.equals("1") && i == 1)
      {
        route = "route='" + ip + " " + ip + "' ";
      }
      
      // The time is 0.55 to 0.65, formatted with at most three decimals; for example, 0.6123 gives
      // 0.612.
      time = df.format(randomDoubleValue(0.6, 0.1));
      
      sb.append("<ping hostname='" + host + "' " +
        "ip-addr='" + ip + "' " + route +
        "seq-n='" + i + "' time='" + time + "' ttl='64'/>");
    }    
    sendReply(header + sb.toString() + footer);
  }
  
  /**
   * Dispatches the commands run through WSRunCmd
   * 
   * @param requestElem
   */
  private void handleRunCmd(Element requestElem)
  {
    // Dispatches on the cmd argument. A missing cmd sends no reply; an unknown one gets a plain
    // success.
    String strCmd = WSXmlUtils.getValueFromXPath(requestElem,
      "arg[@name='cmd']/@value");

    if (null != strCmd)
    {
      if (strCmd.equals(WS_STATUS))
      {
        handleWSSTATUS();
      }
      else if (strCmd.equals(WS_REALTIME))
      {
        handleWSREALTIME();
      }
      else if (strCmd.equals(WS_SK_EVAL_START))
      {
        handleWSSKEVALSTART();
      }
      else if (strCmd.equals(WS_SK_UNINSTALL))
      {
        handleWSSKUNINSTALL();
      }
      else if (strCmd.equals(WS_EPO_UNINSTALL))
      {
        handleWSEPOUNINSTALL();
      }
      else if (strCmd.equals(WS_RESTORE_DEFAULTS))
      {
        handleWSRESTOREDEFS();
      }
      else
      {
        sendReply("<command id='1' name='RunCmd' status='0'/>");
      }
    }
  }
  
  /**
   * Return a random value double value.
   */
  private double randomDoubleValue(double nValue, double nVariance)
  {
    // The result is uniform in value ± variance / 2, clamped at 0; (0.6, 0.1) gives 0.55 up to,
    // but not including, 0.65.
    double nRV = nValue - (nVariance / 2) + (nVariance * Math.random());
    if (nRV < 0)
    {
      nRV = 0;
    }
    return nRV;
  }
  
  /**
   * Return a random value between min (inclusive) and max (exclusive)
   */
  private int randomMinMaxValue(int nMin, int nMax)
  {
    // Math.random is below 1, so the result never reaches nMax, and equal bounds give nMin; (0, 4)
    // gives 0 to 3.
    return nMin + (int) ((nMax - nMin) * Math.random());
  }
  
  /**
   * Return a random value between min (inclusive) and max (exclusive)
   */
  private long randomMinMaxValue(long nMin, long nMax)
  {
    // Same as the int form but on longs, so a day-wide range in milliseconds fits.
    return nMin + (long) ((nMax - nMin) * Math.random());
  }
  
  /**
   * Return a random value based upon the value given and the
   * variance.
   */
  private int randomIntValue(int nValue, int nVariance)
  {
    // Integer division and the cast give value - variance / 2 up to that plus variance - 1. For
    // example, (6, 6) gives 3 to 8, and (1234, 5439) gives -1485 to 3953, clamped to 0 to 3953.
    int nRV = nValue - (nVariance / 2) + (int) (nVariance * Math.random());
    if (nRV < 0)
    {
      nRV = 0;
    }
    return nRV;
  }
  
  /**
   * String form of randomIntValue, used for XML attributes and property values.
   */
  private String randomValue(int nValue, int nVariance)
  {
    return Integer.toString(randomIntValue(nValue, nVariance));
  }
  
  /**
   * Pretend creating the requested file
   */
  private void handleWSSTATUS()
  {
    // Loads the status properties once. Each call then overwrites the uptime delta, the load
    // figures and the traffic counters, and returns them as a text record named ws_status.
    Date dateNow = new Date();

    long nElapsedTime = 0;

    if (m_lLastWSSTATUS > 0)
    {
      // Whole seconds since the previous status call; 0 on the first call.
      nElapsedTime = (dateNow.getTime() - m_lLastWSSTATUS) / 1000;
    }
    
    if (null == m_StatusPropeties)
    {
      //flush out the current settings
      m_StatusPropeties = new Properties();
      
      String mappedFile = getFileMapping(WS_STATUS);
      
      // getFileMapping gives status/ws_status, which must exactly match a cache key; if it
      // doesn't, the properties start empty.
      ByteArrayOutputStream entryOutputStream = 
        (ByteArrayOutputStream)m_DemoFilesCache.get(mappedFile);
      
      if (null!= entryOutputStream)
      {
        try
        {
          ByteArrayInputStream in = new ByteArrayInputStream(entryOutputStream.toByteArray());
          m_StatusPropeties.load(in);
        }
        catch(IOException e)
        {
        }
      }
    }

    String nOldDelta = null;
    
    // The first call reports 87757. Each later call adds the seconds since the previous status
    // call to the base value.
    m_lLastDelta += nElapsedTime;
    // Example: a call 30 seconds after the first one reports 87757 + 30 = 87787.
    nOldDelta = Integer.toString((int)m_lLastDelta);

    //update existing file, creating uptime
    m_StatusPropeties.put("i.delta", nOldDelta);
    
    // cpu.busy is 25 to 74, swaprate is 8 to 12, and loadaverage is 0 to 124 after clamping.
    m_StatusPropeties.put("i.cpu.busy", randomValue(50, 50));
    m_StatusPropeties.put("i.swaprate", randomValue(10, 5));
    m_StatusPropeties.put("i.loadaverage", randomValue(50, 150));
    
    // The counters only grow: SMTP by 3 to 8 and POP3 by 2 to 4 per call, and the byte totals
    // within the clamped ranges traced in randomIntValue.
    m_iSmtpMessages += randomIntValue(6, 6);
    m_iPop3Messages += randomIntValue(3, 3);
    m_iHttpTotalBytes += randomIntValue(1234, 5439);
    m_iFtpTotalBytes += randomIntValue(634, 1367);
    
    m_StatusPropeties.put("i.smtp.messages",
      Integer.toString(m_iSmtpMessages));

    m_StatusPropeties.put("i.pop3.messages",
      Integer.toString(m_iPop3Messages));

    m_StatusPropeties.put("i.http.TotalBytes",
      Integer.toString(m_iHttpTotalBytes));

    m_StatusPropeties.put("i.ftp.TotalBytes",
      Integer.toString(m_iFtpTotalBytes));
    
    ByteArrayOutputStream entryOutputStream = new ByteArrayOutputStream();
    m_StatusPropeties.save(entryOutputStream, "");

    WSDimeRecord out_record;
    WSDimeWriter writer = startReply(
      "<command id='1' name='RunCmd' status='0'>" +
        "<output name='file' ref='" + WS_STATUS + "'/>" +
      "</command>");
    if (null != writer)
    {
      try
      {
        out_record = new WSDimeRecord(entryOutputStream.toByteArray(),
          WSDimeRecord.MEDIA_TYPE, "text/plain", WS_STATUS, WS_STATUS);
        
        writer.addRecord(out_record, true);

        m_InputStream = new ByteArrayInputStream(m_WriterStream.toByteArray());
      }
      catch (Exception e)  //Assuming it is os.write Excptn
      {
        System.out.println("handleWSGetFile: exception " + e.getMessage());
      }
    }

    //reset last WSSTATUS for next calculation of predicted upload time
    m_lLastWSSTATUS = dateNow.getTime();
  }

  /**
   * Pretend  creating the requested file
   */
  private void handleWSREALTIME()
  {
    // The countdown means only a call that reads 0 loads the next performance file. The following
    // 10 calls reuse it, so the file changes on every eleventh call.
    if (m_iLastRTDelta-- == 0)
    {
      m_RealtimePropeties = new Properties();
      
      //Over all keys, regarless the it may be in the file system
      //or not
      Set keySet = m_DemoFilesCache.keySet();
      int i = 0;
      // m_iLastWSREALTIME is a position in the iteration over all cache keys, not only the
      // performance ones. This relies on the HashMap keeping its order while the cache is
      // unchanged.
      int maxKeys = keySet.size() - 1;
      boolean bLoaded = false;
      for (Iterator iter = keySet.iterator(); iter.hasNext(); i++)
      {
        String key = (String)iter.next();
        if (key.startsWith(PREF_HISTORIC))
        {
          // Skips performance files up to the one sent last, so each load takes the next one in
          // iteration order.
          if (i > m_iLastWSREALTIME)
          {
            //Add the next file
            ByteArrayOutputStream entryOutputStream = 
              (ByteArrayOutputStream)m_DemoFilesCache.get(key);
            
            if (null != entryOutputStream)
            {
              // If the loaded file is the last key of the whole cache, the position resets so the
              // next load starts from the first file again.
              if (i == maxKeys)
              {
                m_iLastWSREALTIME = -1;
              }
              else
              {
                m_iLastWSREALTIME = i;
              }
              
              bLoaded = true;
              try
              {
                ByteArrayInputStream in = new ByteArrayInputStream(entryOutputStream.toByteArray());
                m_RealtimePropeties.load(in);
                break;
              }
              catch(IOException e)
              {
                break;
              }
            }
          }
        }
      }
      // Reaching the end without a newer file starts over: the position and countdown are reset
      // and the method runs again to load the first file. With no performance file at all, the
      // position stays -1 and the properties stay empty, so the call doesn't recurse.
      if (!bLoaded && m_iLastWSREALTIME >= 0)
      {
        //Start again from the first performance file
        m_iLastWSREALTIME = -1;
        m_iLastRTDelta = 0;
        handleWSREALTIME();
        return;
      }
      // Set after a load, so the next 10 calls reuse these properties.
      m_iLastRTDelta = 10;
    }
    
    ByteArrayOutputStream entryOutputStream = new ByteArrayOutputStream();
    m_RealtimePropeties.save(entryOutputStream, "");
  
    WSDimeRecord out_record;
    WSDimeWriter writer = startReply(
      "<command id='1' name='RunCmd' status='0'>" +
        "<output name='file' ref='" + WS_REALTIME + "'/>" +
      "</command>");
    if (null != writer)
    {
      try
      {
        out_record = new WSDimeRecord(entryOutputStream.toByteArray(),
          WSDimeRecord.MEDIA_TYPE, "text/plain", WS_REALTIME, WS_REALTIME);
        
        writer.addRecord(out_record, true);
        m_InputStream = new ByteArrayInputStream(m_WriterStream.toByteArray());
      }
      catch (Exception e)  //Assuming it is os.write Excptn
      {
        System.out.println("handleWSGetFile: exception " + e.getMessage());
      }
    }
  }

  /**
   * Change m_Settings. 
   */
  private void handleWSSKEVALSTART()
  {
    // EV also makes patchSettings enable the spam engine; the value is written to
    // demo_settings.xml, so it survives a restart.
    m_Settings.m_strSpamKillerStatus = "EV";
    m_Settings.Save(m_strTmpDirectory);
    sendReply("<command id='1' name='RunCmd' status='0'/>");
  }
  
  /**
   * Change m_Settings. 
   */
  private void handleWSSKUNINSTALL()
  {
    // Any value other than EV makes patchSettings disable the spam engine.
    m_Settings.m_strSpamKillerStatus = "NI";
    m_Settings.Save(m_strTmpDirectory);
    sendReply("<command id='1' name='RunCmd' status='0'/>");
  }
  
  /**
   * Change m_Settings. 
   */
  private void handleWSEPOUNINSTALL()
  {
    // Stored, then reported as epo-status by WSGetSpamKillerStatus.
    m_Settings.m_strEPOStatus = "0";
    m_Settings.Save(m_strTmpDirectory);
    sendReply("<command id='1' name='RunCmd' status='0'/>");
  }
  
  /**
   * Deletes the files directory. 
   */
  private void handleWSRESTOREDEFS()
  {
    // Deletes the working directory itself, including saved configuration, the zips, the local
    // logs and demo_settings.xml. m_Settings keeps its in-memory values.
    File file = new File(m_strTmpDirectory);
    if (file.exists())
    {
      deleteFile(file, true);
    }
    sendReply("<command id='1' name='RunCmd' status='0'/>");
  }
  
  /**
   * Deletes all files and subdirectories under dir.
   * Returns true if all deletions were successful, considers
   * a failed delete as an false result, whether the file
   * existed before.
   * If a deletion fails, the method stops attempting to delete and returns false.
   */
  public static boolean deleteFile(File file, boolean deleteSelf) 
  {
    // Recursion goes depth first, so each directory is already empty when it is deleted;
    // deleteSelf false empties a directory but keeps it.
    if (file.isDirectory())
    {
       String[] children = file.list();
       // list returns null when the directory can't be read, and that counts as a failure.
       if (null == children)
       {
          return false;
       }
       
       for (int i = 0; i < children.length; i++)
       {
          boolean success = deleteFile(new File(file, children[i]), true);
          
          if (!success)
          {
              return false;
          }
       }
    }
    
    //If specified only delete this file
    if (deleteSelf)
    {
      // The directory is now empty so delete it
      return file.delete();
    }
    else
    {
      return true;
    }
  }

  //Used for working on a thread based upon configuration
  private static void introduceDelay(int delay)
  {
    // The delay goes through the shared static field, which the job reads when it runs.
    // Worker.post returns only after the job finishes, so the caller's reply follows the delay.
    m_iDelay = delay;
    final Job job =
      new Job()
      {
        public Object run()
        {
          try
          {
            Thread.sleep(m_iDelay);
          }
          catch (InterruptedException e)
          {
          }
          return null;
        }
      };

    //create new thread inorder to allow painting in busy mode
    Worker.post(job);
  }
  
  /**
   * Always 200, since nothing here changes m_iStatusCode.
   */
  public int getStatusCode()
  {
    return m_iStatusCode;
  }
  
  /**
   * Returns the same value; the busy animation and job arguments are not consulted.
   */
  public int getStatusCode(WSBusyAnimation busyAnim, int job)
  {
    return m_iStatusCode;
  }

  public String toString()
  {
    return new StringBuffer().append(m_strProtocol).append("://")
      .append(m_strHost).append(":").append(m_iPort).toString();
  }
  
  /**
   * Holds the settings that survive restarts. The XStream allow list set in the static block names
   * this class, so Load can read it back. The defaults CE and 1 apply when no saved file exists.
   */
  static class SettingsPersistance
  {
    String m_strSpamKillerStatus = "CE";
    String m_strEPOStatus = "1";
    
    public void Save(String parentDirName)
    {
      // XStream turns the two fields into XML. Write failures are ignored, and the in-memory
      // values stay as they are.
      String strXML = m_XStream.toXML(this);
      
      OutputStreamWriter writer = null;
  
      try
      {
        File file = new File(parentDirName, "demo_settings.xml");
        writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");

        writer.write(strXML);
        writer.flush();
      }
      catch(IOException e)
      {
      }
      finally
      {
        try
        {
          if (null != writer)
          {
            writer.close();
          }
        }
        catch(IOException e)
        {
        }
      }
    }
    
    public static SettingsPersistance Load(String parentDirName)
    {
      // Returns null when the file is missing or an IOException occurs; the constructor then
      // starts from new defaults.
      SettingsPersistance persistance = null;
      try
      {
        File file = new File(parentDirName, "demo_settings.xml");
        if (file.exists())
        {
          InputStreamReader reader = new InputStreamReader(
            new FileInputStream(file), "UTF-8");
          
          try
          {
            persistance = (SettingsPersistance)m_XStream.fromXML(reader);
          }
          finally
          {
            reader.close();
          }
        }
      }
      catch(IOException e)
      {
      }
      return persistance;
    }
  }
}
