package com.torvelia.webshield.applets;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSAppletInterface;
import com.torvelia.webshield.interfaces.WSPanelInterface;
import com.torvelia.webshield.validation.WSInputVerifier;

import java.applet.AppletStub;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JApplet;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * 
 * This class provides the basic capabilities required by all applets.
 * Specifically, this includes application registration, list management,
 * and application control capabilities.
 * 
 *
 */
public abstract class WSAppletBase
    extends JApplet
    implements WSAppInterface,
               WSAppletInterface,
               MouseListener,
               KeyListener

{
  // Browser types
    final static int BROWSER_UNKNOWN   = 0;
    final static int BROWSER_IE_WIN32  = 1;
    final static int BROWSER_NS_WIN32  = 2;
    final static int BROWSER_NS_LINUX  = 3;
    
  // Applet modes
    final static int MODE_APPLET = 0;
    final static int MODE_STUB = 1;    

  // Applet parameters
  static final String paramNodeID = "NodeID";
  static final String paramXML    = "XMLFile";
  static final String paramLang   = "Lang";
  
  static final String defaultLang = "en_US";
  
  // Applet Mode 
  private int m_iAppletMode = MODE_APPLET;
    
  // XML Documents
  private Hashtable m_Documents = null; 

  // String table
  private WSStringResources m_LStringTable = new WSStringResources();
  /**
   * Static and shared by every applet in the same class loader, so setAppletStrings and
   * LoadGlobalStrings replace the global table for all of them.
   */
  private static WSStringResources m_GStringTable = new WSStringResources();
  
  private WSDataExchange m_XMLDX = null;
    
  /**
   * Starts true, so the first start() reports the applet as modified and SaveApplets exchanges its
   * data out unless something clears the flag first.
   */
  boolean m_bModifiedFlag = true;
 
  public String m_InternalName = "";
  public String m_CommandName = "";
  private boolean m_bInTask = false;

  // Running applet list and global parameters
  private static LinkedList m_RunningList = new LinkedList();
  /**
   * Static and shared by every applet in the class loader. Values are set in init() and read
   * through getGlobalParam, which follows '>' chains.
   */
  private static Hashtable m_GlobalParameters = new Hashtable();
  private static WSInputVerifier m_Verifier = null;
  


  static
  {
      System.out.println("WSAppletBase.static init");
  }
  

  /**
   * Switches the applet to stub mode and installs the supplied applet stub.
   * 
   *
   */
  public void setAppletStub(AppletStub as) {
      // The mode is set before the stub is installed.
      m_iAppletMode = MODE_STUB ;
      setStub(as);
  }


  /**
   * This method is used to pass a pre-loaded set of hash tables
   * to the applet. 
   * 
   * @param documents
   */
  public void setAppletDocs(Hashtable documents) {
      m_Documents = documents;
  }
  
  public void setAppletStrings(WSStringResources gst, WSStringResources lst)
  {
      m_GStringTable = gst;
      m_LStringTable = lst;
  }


  /**
   * Load the global language strings if they have not been loaded yet.
   * 
   *
   */
  public void LoadGlobalStrings()
  {
      // Reloads only while the current table reports nothing loaded. Depends on getCodeBase() and
      // getLocale(), so call it after init() has set the locale.
      if (!m_GStringTable.areStringsLoaded())
      {
          m_GStringTable = new WSStringResources();
          m_GStringTable.loadResources(
              null,
              getCodeBase().toString(),
              this.getLocale(),
              "WSGlobals");
      }
  }
  

    public JApplet getApplet() {return (this);}
    public InputVerifier getVerifer() {return m_Verifier;}
    public Hashtable getDocuments() {return (m_Documents);}
    public String getConfiguration(String key) {return null;}
    public void addConfiguration(String key, String value) {}
    public String getAPPCodeBase() {return(this.getCodeBase().toString());}
    public String getGUICodeBase() {return(this.getCodeBase().toString());}
    public Locale getGUILocale() {return (this.getLocale());}
    public void setGUILocale(Locale locale) {this.setLocale(locale);}
    
    
     /**
      * This method is used to load XML configuration data for the
      * specific applet.
      * 
      */
      public boolean loadDocuments() {return (true);}
     
      /**
       * This method is used to save the configruation data held in XML.
       * It performs the reverse process of the load method.
       *
       */
      public void saveDocuments() {return;}

    
    public WSStringResources getGlobalStrings() {return (m_GStringTable);}
    public boolean isPageValid() {return (true);}
    public void setPageContents(WSPanelInterface wspi) {}
    public void setLogonContents() {}
    public boolean setMainContents() {return (true);}
    public WSAdminRequest getAdminRequest() {return (null);}
    public Vector getActiveSessions() {return (null);}

  /**
   * Standard method from JApplet. Used to perform the various 
   * pre-load functions that are normally performed for each applet.
   */
  public void init() 
  {
      super.init();

      // Establish locale based on applet parameter
      Locale ltemp = GetLocaleFromAppletParam();
      // Set before anything reads getLocale(), such as LoadGlobalStrings.
      setLocale(ltemp);

      System.out.println(getClass().getName() + " init() - codeBase: " + 
              getCodeBase().toString() + " locale: " + ltemp.toString());

      // Internal values used for applet tying applet & command together
      m_InternalName = getParameter("InternalName");
      // Empty rather than null, so FindApplet can call indexOf on it without a null check.
      if (m_InternalName == null) m_InternalName = "";
      m_CommandName = getParameter("CommandName");
      if (m_CommandName == null) m_CommandName = "";

      // Load the global variables that are required. These can either be
      // constant values defined on the page or the names of variables in
      // the page context.
      for (int i = 0; ;i++)
      {
          // Parameters are read as LoadGlobalVar_0, LoadGlobalVar_1, and so on; the first missing
          // index ends the scan, so a gap hides every later entry.
          String s = getParameter("LoadGlobalVar_" + i);
          if (null == s) break;
          
          // Empty tokens are dropped, so "A==B" still yields A and B. "A=B=C" (three tokens) and
          // "=B" (one token) are skipped. For example, "Host=#srv" stores Host = "srv", and
          // "Alias=>Host" stores ">Host", which getGlobalParam follows.
          StringTokenizer st = new StringTokenizer(s, "=");
          if (null != st && st.countTokens() == 2)
          {
              String GlbName = st.nextToken();
              String GlbValue = st.nextToken();
              String s2 = null;

              // Get the global value. A source value starting with '>' is kept
              // as it is. A source value starting with '#' is passed on after
              // removing the '#' sign. Otherwise the value is looked up as a
              // page variable.
              if (GlbValue.startsWith(">"))
                  s2 = GlbValue;
              else if (GlbValue.startsWith("#"))
                  s2 = GlbValue.substring(1);
              else
                  s2 = getPageVariable(GlbValue);
              
              // If value returned is valid then assign to the global value. Note that
              // any values that are the 'null' string are skipped.
              if (null != s2 && !s2.equalsIgnoreCase("null"))
              {
                  // Hashtable rejects null keys and values; the value is non-null here, and the
                  // name is a non-empty token.
                  setGlobalParam(GlbName, s2);
                  System.out.println("setGlobalParam " + GlbName + "=" + s2);
              }
          }
      }
      
        setLookAndFeel();
  }

    public void start()
    {
      // After the base start, the modified state is pushed, the applet is shown and listed, and
      // only then is data exchanged in, so it is already findable by FindApplet while
      // DoDataExchange(true) runs.
      super.start();        
     
      // Force appropriate modified state on screen

        if (m_bModifiedFlag)
        {
            // Only true is pushed here; a false flag makes no call.
            SetModified(true);
        }

      // Display the applet as soon as possible.
      setVisible(true);
      
      // Add the applet to the running list. This can be used to search for a
      // specific applet/internal name.
      AddToList(this);

      // Initialise internal values not yet set, allowing control values to be
      // displayed
      DoDataExchange(true);          
    }              
    

    public void stop()
    {
        System.out.println("" + getClass().getName() + " stop() m_bInTask = " + m_bInTask) ;
        
        // stop() does not return while a task is flagged. It polls every 100 ms and ignores
        // interrupts, so it blocks until another thread calls SetInTaskState(false).
        if (m_bInTask)
        {
            System.out.println("" + getClass().getName() + " stop() waiting...");

            while (m_bInTask)
            {
                try
                {
                    Thread.sleep(100);
                } 
                catch (InterruptedException e)
                {
                }            
            }

            System.out.println("" + getClass().getName() + " stop() complete");
        }
      
      // Now call base class
      super.stop();

      // Remove applet from active list
      RemoveFromList(this);
    }
      
      /**
       * Callers that set this to true must reset it to false on every path, or stop() never
       * returns.
       */
      void SetInTaskState(boolean s)
      {
          m_bInTask = s;
          System.out.println("" + getClass().getName() + " SetInTaskState: " + m_bInTask);
      }
      
      /**
       * This function is used to get information from the applet context.
       * The base implementation returns null; subclasses may override it.
       * 
       * @param v - Name of the page variable
       * @return the value of the variable, or null
       */
      public synchronized String getPageVariable(String v)
      {
          // With this base version, LoadGlobalVar values that carry neither a '>' nor a '#' prefix
          // are never stored.
          return (null);
      }
    //-------------------------------------------------------
    // Applet running list management routines start
    //-------------------------------------------------------
    
    
    /**
     * Remove the applet from the running list and add to 
     * the end of the list. The elements in the list are
     * then in chronological order as to when they ran.
     */
    static synchronized void AddToList(WSAppletBase ap)
    {
        System.err.println("WSAppletBase.AddToList() - " + ap.getClass().getName());
        // Removing before adding keeps each applet in the list at most once and moves a restarted
        // applet to the end, so index 0 is always the applet that started longest ago.
        m_RunningList.remove(ap);
        m_RunningList.add(ap);
    }
    
    /**
     * Remove the specific applet from the active list
     */
    static synchronized void RemoveFromList(WSAppletBase ap)
    {
        System.err.println("WSAppletBase.RemoveFromList() - " + ap.getClass().getName());
        m_RunningList.remove(ap);
    }
    
 
    
    public void destroy()
    {
        super.destroy();
    }
    
    /**
     * Process the <cmd> portion of the <action>, which is the command
     * @param cmd
     */
    public void command(String cmd)
    {
        System.out.println(this.getClass().getName() + ": Command " + cmd + " not handled") ;
    }
    
	// -------------------------------------------------------------------------
	// GENERAL UTILITY METHODS
	// -------------------------------------------------------------------------
    
    /**
     * Get a value from a list of command value pairs, separated by a ';'
     * @param list - String to be parsed for the key
     * @param key - keyword to be matched
     * @return the value for the key, or null if not found
     */
    public String getCommandValueFromList(String list, String key)
    {
        // For example, list "a=1; B = 2" with key "b" returns "2". Keys match case-insensitively,
        // the first match wins, and entries without exactly one value are skipped.
        StringTokenizer st = new StringTokenizer(list, ";");
        if (null != st)
        {
            while (st.hasMoreTokens()) 
            {
                String s = st.nextToken().trim();
                StringTokenizer sp = new StringTokenizer(s,"=");
                // "a==1" still yields two tokens, so it counts as key "a" with value "1".
                if (null != sp && sp.countTokens() == 2)
                {
                    String k = sp.nextToken().trim();
                    if (key.equalsIgnoreCase(k))
                    {
                        return (sp.nextToken().trim());
                    }
                }
            }
        }
        
        return (null);
    }
    
    // -------------------------------------------------------------------------
    /**
     * Methods that must be implemented by the concrete class
     */
    // -------------------------------------------------------------------------
        
  public abstract void DoDataExchange(boolean bDirection);
  
  /**
   * The default passes every applet; subclasses override it to block SaveApplets.
   */
  public boolean Validated()
  {
      System.err.println("WSAppletBase.Validated() - returned true");
      return (true);
  }
  
 
  
  /**
   * Save all the applets in the running list. All applets are validated
   * first. Applets that are modified then have their data exchanged out;
   * applets that are not modified are skipped.
   *	
   * @return	False if any applet fails validation, otherwise true
   */
  static public synchronized boolean SaveApplets()
  {
      System.err.println("WSAppletBase.SaveApplets() - running applets = " +
              m_RunningList.size());

      boolean bOK = true;
      
      // Two passes: every applet must validate before any is saved, so one failure leaves all of
      // them unsaved.
      int iSize = m_RunningList.size();
      
      int i;
      
      // First check if all the applets are valid 
      for (i = 0; i < iSize; i++)
      {
          WSAppletBase ap = (WSAppletBase)m_RunningList.get(i);
          if (!ap.Validated())
          {
              System.err.println(
                      "WSAppletBase.SaveApplets() - failed validation = " +
                      ap.getClass().getName());
              // The first failure stops the scan; later applets are not validated.
              return (false);
          }
      }
      
      // Now save all the applets if all have validated OK
      for (i = 0; i < iSize; i++)
      {
          WSAppletBase ap = (WSAppletBase)m_RunningList.get(i);
          
          // The flag is not cleared here, so a second call exchanges the same applets out again.
          if (ap.m_bModifiedFlag)
          {
              System.err.println("WSAppletBase.SaveApplets() - saving applet = " +
                      ap.getClass().getName());
              ap.DoDataExchange(false);
          }
          else
          {
              System.err.println("WSAppletBase.SaveApplets() - No changes to applet = " +
                      ap.getClass().getName());
          }
      }
      
      // Reaching here means every applet validated.
      return (bOK);
  }
  

/**
 * This routine searches the running applet list for the appropriate applet
 * using the name as the pattern to match. 
 * 
 * @param na - Part of the applet class name required, or '*' for any applet
 * @param ina - Part of the internal name required, '*' for any, or null
 * @param cna - Part of the command name required, '*' for any, or null
 * @param iindex - Index for finding applets. This is the 0 based index of
 *                the matching applet to be returned, starting from the oldest
 *                running applet.
*/
static public WSAppletBase FindApplet(
  String na,
  String ina,
  String cna,
  int iindex
  )
{
  // na must be non-null. A leading '*' in na matches any applet and bypasses the internal-name and
  // command-name checks. Otherwise na is a substring of the full class name, and ina and cna are
  // either null (no check), start with '*', or are substrings. iindex counts only matching
  // applets; a negative or too-large value returns null.
  synchronized(WSAppletBase.class)
  {  
      int iCount = 0;
  
      int iSize = m_RunningList.size();
      
      for (int i = 0; i < iSize; i++)
      {
          WSAppletBase ap = (WSAppletBase)m_RunningList.get(i);
          String s = ap.getClass().getName();

          String an = ap.m_CommandName;
          String in = ap.m_InternalName;
      
          boolean bNameMatch = false;
          
        // Break out if a full '*' pattern is specified          
          if (na.startsWith("*"))
          {
              bNameMatch = true;
          }
          else
          {
            // Check if specified applet is part of required applet namespace            
              if (s.indexOf(na) >= 0)
              {
                  bNameMatch = true;

                // If Internal Name is NULL then no specific internal applet name
                // is being checked
                  if (null != ina)
                  {
                      // An internal-name filter was given, so the class-name match alone is not
                      // enough.
                      bNameMatch = false;
                      if (in.indexOf(ina) >= 0 || ina.startsWith("*"))
                      {
                          bNameMatch = true;
                      }
                  }
                  
                  // If command name is NULL then no specific command name is
                  // being checked

                  if (bNameMatch)
                  {
                      // The command-name test applies only after the class and internal-name tests
                      // pass.
                      bNameMatch = false;
                      if (null == cna)
                      {
                          bNameMatch = true;
                      }
                      else if (an.indexOf(cna) >= 0 || cna.startsWith("*"))
                      {
                          bNameMatch = true;
                      }
                  }
              }
          }
  
        // If name match then check if index is valid
          if (bNameMatch)
          {
              // Compares before incrementing, so iindex 0 returns the first match, 1 the second,
              // and so on.
              if (iCount++ == iindex)
              {
                return (ap);
              }
          }
      }
      
      return (null);
  }
}

  
  /**
   * This mapping routine converts the language string into a suitable Java
   * Locale by parsing the string. 
   * The first part before the '_' is the language and the second the country. 
   * The default locale unless explicitly defined is US.
   */
   static Locale MapLang2Locale(String lang)
   {
       // For example, "en_US" gives Locale("en","US") and "fr" gives Locale("fr"). An empty string
       // or "a_b_c" falls back to Locale.US. Because empty tokens are dropped, "_US" gives a
       // language-only Locale("US").
       Locale l = Locale.US;
       
       StringTokenizer st = new StringTokenizer(lang, "_");
       
       if (st.countTokens() == 1)
       {
           l = new Locale(st.nextToken());
       }
       else if (st.countTokens() == 2)
       {
           String a = st.nextToken();
           String b = st.nextToken();
           
           l = new Locale(a,b);
       }
               
       return (l);
   }
   
   
   /**
    * Use the applet parameter to get the language/locale and convert 
    * to a Java usable locale.
    * 
    * @return the locale for the applet
    */
   Locale GetLocaleFromAppletParam()
   {
       // Used only when the parameter is absent; an empty parameter still reaches MapLang2Locale
       // and yields Locale.US.
       String lang = defaultLang;
       
       // If applet parameter defined then use that as override...
       if (null != getParameter(paramLang))
           lang = getParameter(paramLang);
       
       return (MapLang2Locale(lang));
   }
   
   
/**
 * For example, ("KEY_", "X") gives "KEY_X", and a null or empty t returns s unchanged. A null s
 * with a non-empty t gives "null" followed by t.
 */
public String AddKeyToken(String s, String t)
{
    if (t != null && t.length() > 0)
    {
        s += t;
    }
    
    return(s);
}



/**
 * Strips the package, so "a.b.C" becomes "C"; a class with no package is returned whole.
 */
private String getClassName()
{
    String n = this.getClass().getName();
    int i = n.lastIndexOf('.');
    if (i >= 0)
    {
        n = n.substring(i + 1);
    }
    return (n);
}

/**
 * Load an individual String from the details stored in the applet string table
 * using the specifed key
 * 
 * @param n - Key portion of the string used to load the required one
 */
public final String LoadString(String n)
{
    return (m_LStringTable.loadString(n));
}

public final String LoadStringDefault(String n, String d)
{
    return (m_LStringTable.loadString(n, d));
}


/**
 * Load an global String from the details stored in the general global
 * string table
 * 
 * @param n - Key portion of the string used to load the required one
 */
public final String LoadGlobalString(String n)
{
    return (m_GStringTable.loadString(n));
}

/**
 * Load an integer from the string table. The string table must hold a 
 * real integer for the return for be successful.
 *  
 *  @param n - Key used to load the appropriate integer
 *  @return - Loaded integer or -1
 */
public final int LoadInteger(String n)
{
    // -1 is returned for a missing or non-numeric entry and also for a stored "-1", so callers
    // cannot tell these cases apart.
    int iReturn = -1;
    try
    {
        iReturn = Integer.parseInt(LoadString(n));
    }
    catch(Exception e)
    {
        iReturn = -1;
    }
    
    return iReturn;        
}



	public Frame getAppletFrame()
	{
			Container c;

		// Walk up the parents to the enclosing frame, if any
			for (c = this.getParent(); c != null && !(c instanceof Frame);
					c = c.getParent())
			{
			}

		// Without a Frame ancestor, each call returns a distinct new Frame that is never shown.
		if (c == null)
		{
			return (new Frame());
		}
		else
		{
			return ((Frame) c);
		}
	}

	
	/**
	 * This method returns an instance of the data exchange object, creating
	 * it on first use.
	 * 
	 * @return the data exchange object for this applet
	 */
	public WSDataExchange GetXMLDX()
	{
	    // The exchange object keeps the table that was current on first use. A later setAppletDocs
	    // or LoadXmlDocuments installs a new table that this object never sees, so load documents
	    // before the first call.
	    if (null == m_XMLDX)
	    {
	        m_XMLDX = new WSDataExchange(this, m_Documents);
	    }
	    
	    return (m_XMLDX);
	}


	/**
	 * SetModified passes 1 for modified and 2 for modified-and-needs-restart; this version ignores
	 * both.
	 */
	void CallSetModifiedJS(int n) {return;}
	
  /**
   * This method is used to update the modified status of the applet.
	 * 
	 * @param m
   *
   */
	public void SetModified(boolean m)
	{
        m_bModifiedFlag = m;

        if (m_bModifiedFlag)
        {
            // Check if the applet explicitly needs a restart
            String s = getParameter("NeedsRestart");
            if (s != null && s.equalsIgnoreCase("true"))
            {
                // Runs later on the event dispatch thread, after SetModified has returned.
                SwingUtilities.invokeLater(new Runnable() 
                {
                    public void run() {CallSetModifiedJS(2);}
                });                    
            }
            else
            {
                SwingUtilities.invokeLater(new Runnable() 
                {
                    public void run() {CallSetModifiedJS(1);}
                });
            }
        }
	}
	
/**
 * Detect the type of the current browser type.
 * @return the browser type constant
 */
	public int DetectBrowserType()
	{
	    // The checks are prefixes of the applet context's class name; any other context stays
	    // BROWSER_UNKNOWN.
	    int iBrowserType = BROWSER_UNKNOWN;
        
        String c = this.getAppletContext().toString();
        if (c.startsWith("sun.plugin.navig.win32.AppletPlugin"))
            iBrowserType = BROWSER_NS_WIN32;
        if (c.startsWith("sun.plugin.navig.motif.MotifApplet"))
            iBrowserType = BROWSER_NS_LINUX;
        if (c.startsWith("sun.plugin.ocx.ActiveXApplet"))
            iBrowserType = BROWSER_IE_WIN32;
        
        System.out.println("WSAppletBase.DetectBrowserType : " + c + " ID " + iBrowserType);
        
        return(iBrowserType);
	}

    private void setLookAndFeel()
    {
    }
    
    public void setGlobalParam(String n, String v)
    {
        // Hashtable throws NullPointerException on a null name or value; a repeated name replaces
        // the earlier value.
        m_GlobalParameters.put(n, v);
    }
    
    /**
     * Get a global parameter based on the 'name'. Chain pointer (to another value)
     * is handled by proceeding the value with a '>'. The returned value is the 
     * one currently on the chain.
     *  
     * @param n	-	Name of the required parameter
     * @return the current value on the associated chain.
     */
    public String getGlobalParam(String n)
    {
        // Only one level is followed. With A=">B" and B="x", A gives "x"; if B=">C", A gives ">C";
        // if B is unset, A gives null.
        String s = (String)m_GlobalParameters.get(n);
        if (null != s && s.startsWith(">"))
        {
            String p = s.substring(1);
            s = (String)m_GlobalParameters.get(p);
        }
        
        return (s);
    }
    
    public String GetDialogTitle(String v)
    {
        if (null != v && v.length() > 0)
        {
            // For example, v "Logs" gives the global appliance string followed by " - Logs".
            return (LoadGlobalString("WEBSHIELD_APPLIANCE") + " - " + v);
        }
        else
        {
            return (LoadGlobalString("WEBSHIELD_APPLIANCE"));
        }
    }

    
 
    /**
     * Load the specified XML file as an XML document
     * @param file - Name of the file to be loaded
     */
    public Document LoadXmlFileAsDocument(
            DocumentBuilder db,
            String file)
    
    
    {
        Document doc = null;
        
        URLConnection urlConn = null;
        
        try
        {
            
            // Only file:/ and http(s) code bases are handled; any other scheme, or any exception,
            // returns null after logging.
            String base = this.getCodeBase().toString();
            

            // Read the file directly for a file code base, or through the
            // servlet for an HTTP code base
            if (base.startsWith("file:/"))
            {
                String fn = base + file;
                // The string is parsed as a URI, so the code base plus file must form a valid file
                // URL.
                doc = db.parse(fn);
            }
            
            if (base.startsWith("http://") || base.startsWith("https://"))
            {
                String urlstr = this.getCodeBase() + "servlet/WSXMLlet?XmlFile=" + file;
                URL url = new URL(urlstr);
                urlConn = url.openConnection();
                
                if (urlConn != null)
                {
                    urlConn.setDoInput(true);
                    urlConn.setDoOutput(false);
                    urlConn.setUseCaches(false);
                    // Together with disabling caches, this forces a fresh copy from the servlet
                    // each time.
                    urlConn.setIfModifiedSince(0);
                    urlConn.setRequestProperty("Content-Type", "application/xml");
                    InputStream is = urlConn.getInputStream();
                    try
                    {
                        doc = db.parse(is);
                    }
                    finally
                    {
                        is.close();
                    }
                }
            }
        }
        
        catch (Exception e)
        {
            System.out.println("LoadXmlFileAsDocument " + e.getMessage());
        }
        
        return (doc);
    }
    
    
    /**
     * Save the specified XML document to the specified file
     * 
     * @param file - Name of the file to be used to output
     * 
     * @return - Status, always false
     */
    public boolean SaveXmlFileFromDocument(
            Transformer trans, 
            String file,
            Document doc)
    {
        boolean bReturn = false;
        
        URL url = null;
        URLConnection urlConn = null;
        
        try
        {
            DOMSource source = new DOMSource(doc);
            
            String base = this.getCodeBase().toString();
            

            // Write the file directly for a file code base, or through the
            // servlet for an HTTP code base
            if (base.startsWith("file:/"))
            {
                // Convert the file URL to a local path.
                String fn = new File(new URI(base + file)).getPath();
                
                // Backup the existing file.
                File f = new File(fn);
                // The old file is renamed to ".bak" before rewriting. If the rename does not
                // succeed, delete() removes the current file without a backup.
                if (f.exists())
                {
                    f.renameTo(new File(fn + ".bak"));
                    f.delete();
                }
                
                // Recreate the file and save it
                FileOutputStream fos = new FileOutputStream(fn);
                try
                {
                    StreamResult sr = new StreamResult(fos);
                    // The transformer writes straight into the new file. A failure here leaves a
                    // partial file and is only logged.
                    trans.transform(source, sr);
                }
                finally
                {
                    fos.close();
                }
            }
            
            if (base.startsWith("http://") || base.startsWith("https://"))
            {
                url = new URL(this.getCodeBase() + "servlet/WSXMLlet?XmlFile=" + file);
                urlConn = url.openConnection();
                
                if (urlConn != null)
                {
                    // The document is sent to the same servlet address that
                    // LoadXmlFileAsDocument reads from, and the response is read to complete it.
                    urlConn.setDoInput(true);
                    urlConn.setDoOutput(true);
                    urlConn.setUseCaches(false);
                    urlConn.setIfModifiedSince(0);
                    urlConn.setRequestProperty("Content-Type", "application/xml");
                    OutputStream os = urlConn.getOutputStream();
                    try
                    {
                        StreamResult sr = new StreamResult(os);
                        trans.transform(source, sr);
                    }
                    finally
                    {
                        os.close();
                    }
                    urlConn.getInputStream().close();
                }
            }
        }
        
        catch (Exception e)
        {
            System.out.println("GetXmlFileAsDocument " + e.getMessage());
        }
        
        return (bReturn);
    }
    
    
    /**
     * Loads the XML documents named by the applet parameters LoadXmlFile0,
     * LoadXmlFile1, ... into a fresh document table, using the file name
     * as the key.
     *
     */
    public void LoadXmlDocuments()
    {
        try
        {
            // Remove the previous documents and create a fresh table
            m_Documents = new Hashtable();
            
            // External entities are disabled where the parser supports it; otherwise loading
            // continues with the parser defaults.
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setValidating(false);
            try
            {
                dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (ParserConfigurationException pce)
            {
                // Parser does not support these features; continue with defaults
            }
            DocumentBuilder db = dbFactory.newDocumentBuilder();
            
            // Parameters are read as LoadXmlFile0, LoadXmlFile1, and so on, with no underscore,
            // unlike LoadGlobalVar_.
            int i = 0;
            
            // Load all the required XML documents using the full xml file
            // name as the key.
            while (true)
            {
                // Keep reading xml files until no further parameter is found
                String XmlFile = getParameter("LoadXmlFile"+i++);
                // The first missing or empty index ends the scan.
                if (null == XmlFile || XmlFile.length() == 0) break;
                
                // Now load the file as an XML document
                Document doc = LoadXmlFileAsDocument(db, XmlFile);
                // A failed load returns null, and Hashtable.put then throws. The exception ends
                // the loop, so later files are not loaded and the table holds only the earlier
                // ones.
                m_Documents.put(XmlFile, doc);
            }
        }
        catch (Exception e)
        {
            System.out.println("LoadXmlDocuments " + e.getMessage());
        }
    }

    /**
     * Saves the XML documents held in the document table.
     *
     */
    public void SaveXmlDocuments()
    {
        try
        {
            // If no documents have been loaded, m_Documents is null and the resulting exception is
            // only logged.
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer trans = tf.newTransformer();
            trans.setOutputProperty("encoding", "UTF-8");
            trans.setOutputProperty("indent", "yes");
            trans.setOutputProperty("method", "xml");
            
            // Save each document using the key as the file name.
            Enumeration docs = m_Documents.keys();

            while(docs.hasMoreElements())
            {
                // The key is the file name the document was loaded from. Hashtable enumeration
                // order is unspecified, so the files are written in no fixed order.
                String doc = (String)docs.nextElement();
                Document source = (Document)m_Documents.get(doc);
                // The result is ignored; a failure for one file does not stop the others.
                SaveXmlFileFromDocument(trans, doc, source);
            }
        }
        catch (Exception e)
        {
            System.out.println("SaveXmlDocuments " + e.getMessage());
        }
        
        return;
    }

	//-------------------------------------------------------------------------
	/** 
	* MouseListener events
	*/
	//-------------------------------------------------------------------------
	public void mouseReleased(MouseEvent e) {};
	public void mouseClicked(MouseEvent e) {};
	public void mousePressed(MouseEvent e) {};
	public void mouseEntered(MouseEvent e) {};
	public void mouseExited(MouseEvent e) {};

	//-------------------------------------------------------------------------
	/** 
	* KeyListener events
	*/
	//-------------------------------------------------------------------------
	public void keyPressed(KeyEvent e) {};
	public void keyReleased(KeyEvent e) {};
	public void keyTyped(KeyEvent e) {};
}
