/*
 * Loads the policy, rule and engine XML documents from the code base folder, hands them to an
 * NAIEServicesUI together with an AppletHelper, and saves the policy and rule documents back with
 * a backup and restore step. The constructor only stores the root and applet and sets the layout;
 * initEServices must then be called to read the locale from config.xml, parse the files and build
 * the UI. All file names are resolved against m_RootDir, a URL string used as-is for parsing but
 * stripped of its scheme for writing. getEngineDocument can replace engineDoc with a
 * language-specific ruleset at any time.
 */
package dralevio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import lanrafen.DOMUtil;

import ralnevio.NAIEServicesUI;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * <p>Title: NAI eServices </p>
 * <p>Description: Main Panel for eServices Component</p>
 */
public class eServicesPanel extends JPanel
{
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * All three stay null until initEServices parses them; AppletHelper reads policyDoc and rulesDoc
   * directly for the rule wizard.
   */
  Document policyDoc = null;
  Document rulesDoc = null;
  Document engineDoc = null;
  String m_PolicyFile = "policies.xml";
  String m_RuleFile = "rules.xml";
  String m_EngineFile = "engine.xml";
  String m_ConfigFile = "config.xml";
  /**
   * Joined straight onto the root, so root file:/a/ and language en give
   * file:/a/./sa_rules_en.xml.
   */
  String m_SARulesFile = "./sa_rules";
  NAIEServicesUI mainUI = new NAIEServicesUI();
  AppletHelper appHelper = null;
  String m_RootDir = null;
  draleVio m_Applet = null;
  static final String BAK_EXT = "bak";
  /**
   * Constructor
   * @param codeBase String
   * @param parentApplet draleVio
   */
  public eServicesPanel(String codeBase, draleVio parentApplet)
  {
    try
    {
      m_RootDir = codeBase;
      m_Applet = parentApplet;
      appHelper = new AppletHelper(this);
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  void initEServices()
  {
    try
    {
      //Read configuration data
      readConfig();
      // readConfig runs first so that the locale it sets is the one passed to mainUI below.
      DOMParser d1 = new DOMParser();
      d1.parse(m_RootDir + m_PolicyFile);
      DOMParser d2 = new DOMParser();
      d2.parse(m_RootDir + m_RuleFile);
      DOMParser d3 = new DOMParser();
      d3.parse(m_RootDir + m_EngineFile);
      // The documents are assigned only after all three parses succeed; any failure jumps to the
      // catch and leaves them and the UI unbuilt.
      engineDoc = d3.getDocument();
      policyDoc = d1.getDocument();
      rulesDoc = d2.getDocument();

      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");

      mainUI.setTreeBackground(new Color(204,204,204));
      mainUI.setParentFrame(getFrame());
      mainUI.setRightPaneBackground(new Color(204, 204, 204));
      mainUI.setAppletBackground(Color.white);
      mainUI.setBannerColor(  new Color(51,102,153),  Color.white);
      System.out.println( "Locale is: " + this.getLocale() );
      mainUI.setLocale(this.getLocale());
      mainUI.setProductHelper(appHelper);
      mainUI.setPolicyDocument(policyDoc);
      mainUI.setRulesDocument(rulesDoc);
      mainUI.setShowGlobal( true );
      mainUI.setShowPolicies( false );
      mainUI.setShowGlobalAsPolicy( true );
      mainUI.setShowAuxIdentities( true );
      mainUI.setAllowPolicyManagement(true);
      mainUI.setReadOnly( false );
      mainUI.setAllowKoreanFormats( false );
      mainUI.setShowContextHelp( true );
      // All settings and documents must be set before init builds the UI panel that is added next.
      mainUI.init();
      mainUI.getPanel().updateUI();
      add( mainUI.getPanel(), BorderLayout.CENTER );
      updateUI();
      repaint();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  public Frame getFrame()
  {
    Frame topframe = null;
    Frame frames[];
    frames = Frame.getFrames();
    // Returns the first entry of Frame.getFrames(), or null when the application has no frames.
    if(frames.length > 0)
      topframe = frames[0];
    return(topframe);
  }
  void readConfig()
  {
      //Read any configuration data from file
      try
      {
        DOMParser config = new DOMParser();
        config.parse(m_RootDir + m_ConfigFile);
        //Locate Config root node
        Node root = DOMUtil.getRoot(config.getDocument(), "Config");
        if( root != null )
        {
           Node node = DOMUtil.getNode( root, "Locale");
           if( node != null )
           {
             String lang = DOMUtil.getAttr(node, "lang");
             String country = DOMUtil.getAttr(node, "country");
             // If config.xml is missing or lacks a Locale node, the exception is swallowed and the
             // panel keeps its current locale.
             setLocale(new Locale(lang, country) );
           }
         }
       }
       catch (Exception e2)
       {
       }
  }

  /**
   * Copies byte by byte, so the file content is kept exactly.
   */
  private void doFileCopy(String src, String dest) throws FileNotFoundException, IOException
  {
    File srcFile = new File(src);
    File destFile = new File(dest);
    BufferedInputStream fin = null;
    BufferedOutputStream fout = null;
    try
    {
      fin = new BufferedInputStream(new FileInputStream(srcFile));
      fout = new BufferedOutputStream(new FileOutputStream(destFile));
      int c ;
      // Copies one byte at a time through buffered streams until read returns -1.
      while( ( c = fin.read() ) != -1 )
        fout.write(c);
    }
    finally
    {
      // The nested finally closes fout even when fin.close throws.
      try
      {
        if (fin != null)
          fin.close();
      }
      finally
      {
        if (fout != null)
          fout.close();
      }
    }
  }

  public void saveXMLDocuments()
  {
    boolean error = false;
    // Drops the URL scheme to get a file path: file:/home/x/ becomes /home/x/; with no colon,
    // indexOf gives -1 and the whole string is kept.
    String fileUrl = m_RootDir.substring(m_RootDir.indexOf(':')+1);
    //Copy .xml files to .xmlbak backups
    try
    {
      // Backups are made first; if either copy fails, both backups are deleted and nothing is
      // written.
      doFileCopy(fileUrl + m_PolicyFile, fileUrl + m_PolicyFile + BAK_EXT);
      doFileCopy(fileUrl + m_RuleFile, fileUrl + m_RuleFile + BAK_EXT);
    }
    catch(IOException ex)
    {
      ex.printStackTrace();
      error = true;
      //Attempt to delete bak files
      File bakFile = new File(fileUrl + m_PolicyFile + BAK_EXT);
      bakFile.delete();
      bakFile = new File(fileUrl + m_RuleFile + BAK_EXT);
      bakFile.delete();
    }
    if(!error)
    {
      try
      {
        // Only the policy and rule documents are written; engineDoc is never saved here.
        saveXMLDocument(fileUrl + m_PolicyFile, policyDoc);
        saveXMLDocument(fileUrl + m_RuleFile, rulesDoc);
        // Reached only when both writes succeed.
        m_Applet.enableApply(false);
      }
      catch(IOException ex)
      {
        ex.printStackTrace();
        error = true;
        //Delete saved xml files and rename back up files back,
        //If fails to save
        File delFile = new File(fileUrl + m_PolicyFile);
        // Restores by deleting the partly written files and renaming each backup back to its
        // original name.
        delFile.delete();
        delFile = new File(fileUrl + m_RuleFile);
        delFile.delete();
        File backUp = new File(fileUrl + m_PolicyFile + BAK_EXT);
        backUp.renameTo(new File(fileUrl +  m_PolicyFile));
        backUp = new File(fileUrl + m_RuleFile + BAK_EXT);
        backUp.renameTo(new File(fileUrl +  m_RuleFile));
      }
    }
    if(error)
    {
      ResourceBundle res = ResourceBundle.getBundle(
              "ralnevio.Res", getLocale());
      // The message text comes from the ralnevio.Res bundle in the panel's locale, with the dialog
      // anchored on the Apply button.
      JOptionPane.showMessageDialog(m_Applet.buttonApply, res.getString("DiskWriteError"));
    }
  }

    public void saveXMLDocument(String path, Document xmlDoc) throws IOException
    {
        // Uses the UTF-8 encoding with indentation, and each line ends in CRLF.
        OutputFormat    format   = new OutputFormat( "xml", "UTF-8", true);
        FileOutputStream fos = new FileOutputStream( path );
        try
        {
          OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF8");
          format.setLineSeparator("\r\n");
          format.setIndenting(true);
          new XMLSerializer(osw, format).serialize( xmlDoc );
        }
        finally
        {
          // The stream is closed even if serialization throws, so the caller can then delete and
          // restore the file.
          fos.close();
        }
    }

    public draleVio getApplet()
    {
      return m_Applet;
    }
    public Node getEngineDoc()
    {
      return engineDoc;
    }

  //Provide a hook for the client to provide different antispam settings on the fly
  //Remember the document is returned back
  public Document getEngineDocument(String docName, Locale l)
  {
    //Load the antispam ruleset for the locale's language
    try
    {
      DOMParser d = new DOMParser();
      // For a German locale this reads <root>./sa_rules_de.xml; only the language part is used.
      String xmlName = m_RootDir + m_SARulesFile + "_" + l.getLanguage() + ".xml";
      d.parse(xmlName);
      // On success the new document also replaces engineDoc for getEngineDoc; on failure engineDoc
      // is left unchanged and null is returned.
      engineDoc = d.getDocument();
      return engineDoc;
    }
    catch (Exception e)
    {
      System.out.println("Couldn't load AS ruleset:" + m_RootDir + m_SARulesFile + "_" + l.getLanguage() + ".xml");
      return null;
    }
  }

  public void doRuleWizard()
  {
    // Starts the rule wizard by passing the task name Global.CreateRule to mainUI.
    mainUI.doTask("Global.CreateRule");
  }
  //Component initialization
  void jbInit() throws Exception
  {
    setBackground(Color.white);
    setLayout(borderLayout1);
  }
}
