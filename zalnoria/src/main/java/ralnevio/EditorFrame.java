/*
 * Builds a policy-editor window around an NAIEServicesUI panel. It loads policy, rules and engine
 * XML from the working folder and writes edits back to disk. The constructor reads config.xml
 * first, so the frame's locale is set before the UI is given that locale. It then parses the three
 * documents, hands policy and rules to mainUI, lays out components with jbInit and initializes
 * mainUI. Apply Changes starts disabled until enableApplies is called; saveXMLDocuments then backs
 * up both files, rewrites them, and restores them on a write error. The backend-language box maps
 * its entries to a server locale on appHelper.
 */
package ralnevio;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import lanrafen.DOMUtil;
import lanrafen.MemoryUtils;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class EditorFrame extends JFrame {
   
   JPanel contentPane;
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel toobarPanel = new JPanel();
   JPanel systemPanel = new JPanel();
   JPanel editPane = new JPanel();
   NAIEServicesUI mainUI = new NAIEServicesUI();
   BorderLayout borderLayout2 = new BorderLayout();
   XYLayout xYLayout1 = new XYLayout();
   public ToolbarPanel toolbar = new ToolbarPanel();
   VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
   JPanel jPanel2 = new JPanel();
   JLabel editNodeLabel = new JLabel();
   BorderLayout borderLayout3 = new BorderLayout();
   JPopupMenu jPopupMenu1 = new JPopupMenu();
   TitledBorder titledBorder1;
   JButton jButton1 = new JButton();
   ToolbarPanel globalTools = new ToolbarPanel();
   AppHelper appHelper = new AppHelper(this);
   JButton applyButton = new JButton();
   /**
    * These three parsed documents are set in the constructor, and each stays null if parsing fails
    * before it is reached. policyDoc and rulesDoc are the ones saved and reloaded; engineDoc is
    * replaced by the locale-specific getEngineDocument.
    */
   Document policyDoc = null;
   Document rulesDoc = null;
   Document engineDoc = null;

   /**
    * Relative paths resolve against the working folder. m_SARulesFile gets "_" + language + ".xml"
    * appended, and the policy and rule paths get BAK_EXT appended for backups.
    */
   String m_PolicyFile = "./policies.xml";
   String m_RuleFile = "./rules.xml";
   String m_EngineFile = "./engine.xml";
   String m_SARulesFile = "./sa_rules";
   String m_ConfigFile = "./config.xml";


   /**
    * Appended with no dot, so "./policies.xml" is backed up to "./policies.xmlbak".
    */
   static final String BAK_EXT = "bak";
   JButton buttonReload = new JButton();
   BorderLayout borderLayout4 = new BorderLayout();
   JEditorPane testNoticePane = new JEditorPane();
   JPanel bottomSpacerPanel = new JPanel();
   JPanel rightSpacerPanel = new JPanel();
   TitledBorder titledBorder2;
   JCheckBox contextHelpCheckBox = new JCheckBox();
   /**
    * Its item strings must match the literals compared in backendLanguage_ActionPerformed, or a
    * choice sets no locale.
    */
   JComboBox backendLanguage = new JComboBox();

   public EditorFrame() {
      // Window events must be enabled so that processWindowEvent sees WINDOW_CLOSING and exits the
      // program.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      try {
         // load config file
         readConfig();
         // One parser is reused, and each parse replaces its document, so each getDocument must
         // come straight after its own parse. A failure at any file skips the rest of this block,
         // leaving later documents null and jbInit unrun.
         DOMParser parser = new DOMParser();
         parser.parse(m_PolicyFile);
         policyDoc = parser.getDocument();
         parser.parse(m_RuleFile);
         rulesDoc = parser.getDocument();
         parser.parse(m_EngineFile);
         engineDoc = parser.getDocument();

         File locFile = null;

         mainUI.setTreeBackground(new Color(204, 204, 204));
         mainUI.setParentFrame(this);
         mainUI.setRightPaneBackground(new Color(204, 204, 204));
         mainUI.setAppletBackground(Color.white);
         mainUI.setBannerColor(new Color(0x33, 0x66, 0x99), Color.white);

         System.out.println("Machine locale is: " + getLocale());
         // getLocale here returns the locale readConfig set from config.xml, or the default locale
         // if that read failed.
         mainUI.setLocale(getLocale());
         mainUI.setProductHelper(appHelper);
         mainUI.setPolicyDocument(policyDoc);
         mainUI.setRulesDocument(rulesDoc);
         mainUI.setShowGlobal(true);
         mainUI.setShowPolicies(false);
         mainUI.setShowGlobalAsPolicy(true);
         mainUI.setShowAuxIdentities(true);
         mainUI.setAllowPolicyManagement(true);
         mainUI.setReadOnly(false);

         
         mainUI.setAllowKoreanFormats(false);
         mainUI.setShowContextHelp(true);
         mainUI.setShowTopLevelHelpButton(false);
         mainUI.setShowBanner(false);
         mainUI.setExpandTreeOnInit(true);


         // Layout runs after mainUI is configured and before mainUI.init, because jbInit places
         // mainUI.getPanel() into editPane; updateUI then refreshes that panel once init has run.
         jbInit();
         mainUI.init();
         mainUI.getPanel().updateUI();
         globalTools.SetHeaderText("Global Tasks");
         globalTools.setVisible(true);

         String tdds = "<BODY Color=\"#000000\">" +
             "Anything that appears in the purple or dark blue is for <B>" +
             "Test Purposes</B> only.The look and feel of these areas will " +
             "<B>NOT</B> appear in the Point Product. However, items in " +
             "the Edit Node toolbar should perform the functions required." +
             "</BODY>";
         // jbInit set this pane to text/html, so the markup in tdds renders instead of showing as
         // plain text.
         testNoticePane.validate();
         testNoticePane.setText(tdds);
      }
      catch (Exception e) {
         // Any failure, including a missing XML file, gets the same generic dialog; the frame is
         // still returned, and main still shows it.
         e.printStackTrace();
         JOptionPane.showMessageDialog(this,
             "Error Loading XML file", "Error",
             JOptionPane.ERROR_MESSAGE);
      }

   }

   //Main method: reads the files from the working folder
   public static void main(String[] args) {
      EditorFrame frame = new EditorFrame();
      frame.validate();
      frame.setLocationRelativeTo(null);
      frame.setVisible(true);
   }

   /**
    * Reads the lang and country attributes of Config/Locale and applies them as the frame's
    * locale. Every exception, including a missing config.xml, is swallowed, leaving the locale
    * unchanged.
    */
   void readConfig() {
      try {
         DOMParser p = new DOMParser();
         p.parse(m_ConfigFile);
         Document d = p.getDocument();
         Node n = DOMUtil.getRoot(d, "Config");
         if (n != null) {
            n = DOMUtil.getNode(n, "Locale");
            if (n != null) {
               String lang = DOMUtil.getAttr(n, "lang");
               String country = DOMUtil.getAttr(n, "country");
               setLocale(new Locale(lang, country));
            }
         }
      }
      catch(Exception e) {}
   }

   /**
    * Returns the engine.xml document, or the ruleset most recently loaded by the two-argument
    * overload, since both share this field.
    */
   public Document getEngineDocument() {
      return engineDoc;
   }

    /**
     * Loads "./sa_rules_" + language + ".xml", e.g. "./sa_rules_fr.xml" for Locale.FRANCE, and
     * caches it in engineDoc; only the language part of the locale is used. On a parse failure it
     * returns null and engineDoc keeps its earlier value, because the assignment comes after the
     * parse.
     */
    public Document getEngineDocument(String ruleSet, Locale langLocale)
    {
      // loads the ruleset file for the language of the given locale
      try
      {
         DOMParser parser = new DOMParser();
         parser.parse(m_SARulesFile + "_" + langLocale.getLanguage() + ".xml");
         engineDoc = parser.getDocument();
         return engineDoc;
      }
      catch(Exception e)
      {
         System.out.println("Couldn't load AS ruleset:" + m_SARulesFile + "_" +langLocale.getLanguage()+ ".xml");
         return null;
      }
    }

   /**
    * Forwards toolbar commands unchanged to mainUI.
    */
   void doToolbarAction(String location, String cmd) {
      mainUI.doToolbarAction(location, cmd);
   }

   void doTask(String cmd) {
      mainUI.doTask(cmd);
   }

   /**
    * This is the one place shown that turns Apply Changes on; saveXMLDocuments turns it off again
    * after a successful save.
    */
   void enableApplies() {
      applyButton.setEnabled(true);
   }

   //Component initialization
   private void jbInit() throws Exception {
      // The cast holds because a JFrame's default content pane is a JPanel.
      contentPane = (JPanel) this.getContentPane();
      titledBorder1 = new TitledBorder("");
      titledBorder2 = new TitledBorder("");
      contentPane.setLayout(borderLayout1);
      this.setSize(new Dimension(800, 600));
      this.setTitle("Policy Editor");
      toobarPanel.setBackground(new Color(164, 0, 255));
      toobarPanel.setPreferredSize(new Dimension(10, 50));
      toobarPanel.setLayout(borderLayout4);
      systemPanel.setBackground(Color.white);
      systemPanel.setMinimumSize(new Dimension(50, 10));
      systemPanel.setPreferredSize(new Dimension(192, 10));
      // systemPanel places its children at absolute XYConstraints below. Its preferred width of
      // 192 fits the widest child, globalTools, at x 5 plus width 184.
      systemPanel.setLayout(xYLayout1);
      editPane.setLayout(borderLayout2);
      jPanel2.setBackground(new Color(212, 255, 255));
      jPanel2.setMinimumSize(new Dimension(10, 20));
      jPanel2.setPreferredSize(new Dimension(10, 20));
      jPanel2.setLayout(borderLayout3);
      editNodeLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
      editNodeLabel.setAlignmentX( (float) 1.0);
      editNodeLabel.setBorder(BorderFactory.createLineBorder(Color.black));
      editNodeLabel.setHorizontalAlignment(SwingConstants.CENTER);
      editNodeLabel.setHorizontalTextPosition(SwingConstants.CENTER);
      editNodeLabel.setText("Edit Node");
      jButton1.setBackground(Color.blue);
      jButton1.setForeground(Color.white);
      jButton1.setBorder(null);
      jButton1.setBorderPainted(false);
      jButton1.setFocusPainted(false);
      jButton1.setText("jButton1");
      // Starts disabled, so nothing can be saved before an edit calls enableApplies.
      applyButton.setEnabled(false);
      applyButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
      applyButton.setText("Apply Changes");
      applyButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            applyButton_actionPerformed();
         }
      });
      buttonReload.setEnabled(false);
      buttonReload.setText("Test Reload");
      buttonReload.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            buttonReload_actionPerformed();
         }
      });
      testNoticePane.setContentType("text/html");
      testNoticePane.setEditable(false);
      globalTools.setBackground(new Color(206, 207, 156));
      globalTools.setBorder(BorderFactory.
                            createEtchedBorder());
      bottomSpacerPanel.setBackground(Color.white);
      bottomSpacerPanel.setMinimumSize(new Dimension(10, 20));
      bottomSpacerPanel.setPreferredSize(new Dimension(10, 20));
      rightSpacerPanel.setBackground(Color.white);
      rightSpacerPanel.setMinimumSize(new Dimension(2, 10));
      rightSpacerPanel.setPreferredSize(new Dimension(8, 20));
      toolbar.setBorder(BorderFactory.
                        createEtchedBorder());
      contextHelpCheckBox.setText("Display context help");
      // Starts checked to match setShowContextHelp(true) in the constructor.
      contextHelpCheckBox.setSelected(true);
      contextHelpCheckBox.addActionListener(new
            ActionListener() {
         public void actionPerformed(ActionEvent e) {
            contextHelpCheckBox_actionPerformed();
         }
      });
      contextHelpCheckBox.setBackground(Color.WHITE);
      backendLanguage.addItem("Default");
      backendLanguage.addItem("English");
      backendLanguage.addItem("French");
      backendLanguage.addItem("German");
      backendLanguage.addItem("Spanish");
      backendLanguage.addItem("Traditional Chinese");
      backendLanguage.addItem("Simplified Chinese");
      backendLanguage.addItem("Korean");
      backendLanguage.addItem("Japanese");
      backendLanguage.addActionListener(new
            ActionListener() {
         public void actionPerformed(ActionEvent e) {
            backendLanguage_ActionPerformed();
         }
      });

      // mainUI's panel fills the centre; the system tools go west, the test notice north, and
      // plain white spacer panels south and east.
      editPane.add(mainUI.getPanel(), BorderLayout.CENTER);
      contentPane.add(toobarPanel, BorderLayout.NORTH);
      toobarPanel.add(testNoticePane, BorderLayout.CENTER);
      contentPane.add(systemPanel, BorderLayout.WEST);
      systemPanel.add(toolbar, new XYConstraints(5, 1, 182, 195));
      systemPanel.add(globalTools, new XYConstraints(5, 202, 184, 145));
      systemPanel.add(applyButton, new XYConstraints(37, 355, 107, 25));
      systemPanel.add(buttonReload, new XYConstraints(37, 388, 107, 25));
      systemPanel.add(contextHelpCheckBox,
                      new XYConstraints(37, 425, 152, -1));
      systemPanel.add(new JLabel("Backend language:"),
                      new XYConstraints(37, 462, 152, -1));
      systemPanel.add(backendLanguage, new XYConstraints(37, 480, 152, -1));
      contentPane.add(editPane, BorderLayout.CENTER);
      contentPane.add(bottomSpacerPanel, BorderLayout.SOUTH);
      contentPane.add(rightSpacerPanel, BorderLayout.EAST);
   }

   //Overridden so we can exit when window is closed
   protected void processWindowEvent(WindowEvent e) {
      super.processWindowEvent(e);
      // super runs first so normal close handling still happens. On closing, listeners under
      // contentPane are removed, a collection is requested, and used heap is printed before the
      // process exits. For example, a 64 MB total with 40 MB free prints about 24 MB, in bytes.
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         // try to remove all listeners
         MemoryUtils.removeAllListeners(contentPane);
         System.gc();
         long mem = Runtime.getRuntime().totalMemory()
             -
             Runtime.getRuntime().freeMemory();
         System.out.println("Closed everything: Memory=" + mem);

         System.exit(0);
      }
   }

   /**
    * Apply Changes writes both documents through saveXMLDocuments.
    */
   void applyButton_actionPerformed() {
      saveXMLDocuments();
   }

   /**
    * Copies byte by byte, so the file content is kept exactly. An existing outFile is
    * overwritten.
    */
   private void doFileCopy(String inFile, String outFile) throws
       FileNotFoundException, IOException {
      File fin = new File(inFile);
      File fout = new File(outFile);
      // The nested try/finally blocks close the input even when opening the output fails, and they
      // close the output before the input.
      BufferedInputStream fis = new BufferedInputStream(new FileInputStream(fin));
      try {
         BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(fout));
         try {
            int datap;
            // read returns each byte as 0 to 255 and -1 only at end of stream, so the loop stops
            // exactly at the end; buffering keeps the per-byte calls cheap.
            while ( (datap = fis.read()) != -1) {
               fos.write(datap);
            }
         } finally {
            fos.close();
         }
      } finally {
         fis.close();
      }
   }

   /**
    * Works in three stages: back up both files, write both documents, then report. If either
    * backup copy fails, both backup files are deleted and nothing is written. If either write
    * fails, both originals are deleted and replaced by renaming the backups, so a failure on the
    * rules file also reverts an already written policy file. Backups remain after a successful
    * save and are overwritten on the next one.
    */
   public void saveXMLDocuments() {
      boolean writeFailed = false;
      try {
         // copy to a backup just in case we fail
         doFileCopy(m_PolicyFile, m_PolicyFile + BAK_EXT);
         doFileCopy(m_RuleFile, m_RuleFile + BAK_EXT);
      }
      catch (IOException iex) {
         iex.printStackTrace();
         writeFailed = true;
         File tempFile = new File(m_PolicyFile + BAK_EXT);
         tempFile.delete();
         tempFile = new File(m_RuleFile + BAK_EXT);
         tempFile.delete();
         tempFile = null;

      }
      if (writeFailed == false) {
         // save the data here
         try
         {
            saveXMLDocument(m_PolicyFile, policyDoc);
            saveXMLDocument(m_RuleFile, rulesDoc);
            // Disabled only after both writes succeed, so a failed save leaves Apply Changes
            // available for another try.
            applyButton.setEnabled(false);
            applyButton.updateUI();
         }
         catch (IOException iex) {
            iex.printStackTrace();
            writeFailed = true;
            // restore the original files from the backups
            File source = new File(m_PolicyFile);
            source.delete();
            File target = new File(m_RuleFile);
            target.delete();
            File newFile1 = new File(m_PolicyFile + BAK_EXT);
            newFile1.renameTo(source);
            File newFile2 = new File(m_RuleFile + BAK_EXT);
            newFile2.renameTo(target);
            newFile1 = null;
            newFile2 = null;
            source = null;
            target = null;
         }
      }
      if (writeFailed == true) {
         // The error text comes from mainUI's resource bundle under the key "DiskWriteError", so
         // it follows the UI locale.
         JOptionPane.showMessageDialog(applyButton,
                                       mainUI.mainPane.leftPane.res.getString(
             "DiskWriteError"));
      }
   }

   /**
    * Serializes doc as indented UTF-8 XML with CRLF line endings, overwriting outFile. The
    * format's "UTF-8" and the writer's "UTF8" name the same charset, so the declared encoding
    * matches the bytes written.
    */
   public void saveXMLDocument(String outFile, Document doc) throws
       IOException
   {
      // save the document here
      OutputFormat of = new OutputFormat("xml", "UTF-8", true);

      FileOutputStream fout = new FileOutputStream(outFile);
      OutputStreamWriter osr = new OutputStreamWriter(fout, "UTF8");

      of.setLineSeparator("\r\n");
      of.setIndenting(true);
      XMLSerializer xml = new XMLSerializer(osr, of);

      try {
         xml.serialize(doc);
      } finally {
         // The file stream is closed even if serialization throws, so saveXMLDocuments can then
         // delete and replace the file.
         fout.close();
      }
   }

   void buttonReload_actionPerformed() {
      // Passes the current in-memory documents back to mainUI, not the files on disk.
      mainUI.Reload(policyDoc, rulesDoc);
   }

   void contextHelpCheckBox_actionPerformed() {
      // Applies the checkbox state to mainUI's context help straight away.
      mainUI.setShowContextHelp(contextHelpCheckBox.isSelected());

   }

   void backendLanguage_ActionPerformed() {
      // "Default" uses the frame's locale, taken from config.xml or the system; every other entry
      // maps to a fixed locale, e.g. "French" gives fr_FR.
      String opt = backendLanguage.getSelectedItem().toString();
      if (opt.equals("Default")) {
         appHelper.setServerLocale(getLocale());
      }
      else if (opt.equals("English")) {
         appHelper.setServerLocale(Locale.US);
      }
      else if (opt.equals("French")) {
         appHelper.setServerLocale(Locale.FRANCE);
      }
      else if (opt.equals("German")) {
         appHelper.setServerLocale(Locale.GERMANY);
      }
      else if (opt.equals("Spanish")) {
         // Locale has no constant for Spain, so es_ES is built here.
         appHelper.setServerLocale(new Locale("es", "ES"));
      }
      else if (opt.equals("Korean")) {
         appHelper.setServerLocale(Locale.KOREA);
      }
      else if (opt.equals("Japanese")) {
         appHelper.setServerLocale(Locale.JAPAN);
      }
      else if (opt.equals("Traditional Chinese")) {
         appHelper.setServerLocale(Locale.TRADITIONAL_CHINESE);
      }
      else if (opt.equals("Simplified Chinese")) {
         appHelper.setServerLocale(Locale.SIMPLIFIED_CHINESE);
      }
   }
}
