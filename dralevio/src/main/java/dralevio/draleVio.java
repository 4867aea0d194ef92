/*
 * Hosts an eServicesPanel in the centre of the applet with a right-aligned button bar below it for
 * the rule wizard, identity management and Apply, and can also run as a desktop program through
 * main. init builds the panel from the code base URL, then jbInit lays out the components and
 * calls ePane.initEServices last, once the panel is in place. The isStandalone flag decides
 * whether parameters and the code base come from the applet context or from system properties.
 * Apply starts disabled and is switched through enableApply, which eServicesPanel and AppletHelper
 * call after saving or after a model change.
 */
package dralevio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ralnevio.DialogIDManager;

public class draleVio extends JApplet
{
  /**
   * Only main sets this to true, and it does so before init, so the code base is resolved from
   * system properties from the start.
   */
  boolean isStandalone = false;
  JPanel mainPanel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JButton buttonApply = new JButton();
  eServicesPanel ePane = null;
  JPanel buttonPanel = new JPanel();
  JButton buttonManage = new JButton();
  JButton buttonRuleWizard = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();

  //Get a parameter value
  public String getParameter(String key, String def)
  {
    // An absent applet parameter falls back to def; in standalone mode def is the default passed
    // to System.getProperty.
    return isStandalone ? System.getProperty(key, def) :
      (getParameter(key) != null ? getParameter(key) : def);
  }

  //Get the codebase: standalone runs read the folder from -Dcodebase, else the working folder
  public URL getCodeBase()
  {
    if (!isStandalone)
      return super.getCodeBase();
    try
    {
      // The trailing separator lets eServicesPanel append file names directly; with user.dir
      // /home/x and no -Dcodebase, this gives file:/home/x/.
      return new URL("file", "", new File(getParameter("codebase", System.getProperty("user.dir"))).getAbsolutePath() + File.separator);
    }
    catch(MalformedURLException e)
    {
      // A null here makes codeBase.toString() in init throw, and init's catch then leaves ePane
      // null.
      return null;
    }
  }

  //Construct the applet
  public draleVio()
  {
  }
  //Initialize the applet
  public void init()
  {
    try
    {
      // If this call throws, the catch below skips building the panel and the layout entirely.
      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      URL codeBase = getCodeBase();
      ePane = null;
      System.gc();
      // The code base string becomes the panel's root prefix for every XML file it reads and
      // writes.
      ePane = new eServicesPanel(codeBase.toString(), this);
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  public void stop()
  {
	  System.out.println("Stopping");
	  // Only detaches the panel; a later init builds a fresh eServicesPanel.
	  mainPanel.remove(ePane);
  }
  //Component initialization
  private void jbInit() throws Exception
  {
    getContentPane().setBackground(Color.white);
    this.setSize(new Dimension(800, 600));
    getContentPane().setLayout(borderLayout1);
    mainPanel.setLayout(borderLayout2);
    // Stays disabled until enableApply(true) reports an unsaved change.
    buttonApply.setEnabled(false);
    buttonApply.setText("Apply");
    buttonApply.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonApply_actionPerformed(e);
      }
    });
    mainPanel.setBackground(Color.white);
    buttonPanel.setBackground(Color.white);
    buttonPanel.setBorder(BorderFactory.createEtchedBorder());
    buttonPanel.setLayout(flowLayout1);
    buttonManage.setText("Manage Identities");
    buttonManage.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonManage_actionPerformed(e);
      }
    });
    buttonRuleWizard.setText("Create Rule Wizard");
    buttonRuleWizard.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonRuleWizard_actionPerformed(e);
      }
    });
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    mainPanel.add(ePane, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(buttonRuleWizard, null);
    buttonPanel.add(buttonManage, null);
    buttonPanel.add(buttonApply, null);
    getContentPane().add(mainPanel, BorderLayout.CENTER);
    SwingUtilities.updateComponentTreeUI(this);
    // Runs after the panel has been added to the container, because it parses the XML files and
    // adds the UI panel into ePane.
    ePane.initEServices();
  }
  //Get Applet information
  public String getAppletInfo()
  {
    return "Applet Information";
  }
  //Get parameter info
  public String[][] getParameterInfo()
  {
    return null;
  }
  //Main method
  public static void main(String[] args)
  {
    draleVio applet = new draleVio();
    // Must be set before init so getCodeBase and getParameter read system properties.
    applet.isStandalone = true;
    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setTitle("Applet Frame");
    frame.getContentPane().add(applet, BorderLayout.CENTER);
    applet.init();
    applet.start();
    frame.setSize(800,620);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the frame; for a 1920x1080 screen and an 800x620 frame the location is (560, 230).
    frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
    frame.setVisible(true);
  }

  public void enableApply(boolean e)
  {
    buttonApply.setEnabled(e);
    buttonApply.updateUI();
  }
  void buttonApply_actionPerformed(ActionEvent e)
  {
    // On success the save disables this button again through enableApply(false).
    ePane.saveXMLDocuments();
  }

  // call dialog
  void buttonManage_actionPerformed(ActionEvent e)
  {
    // Passes the code base string so the dialog can locate its own resources.
    DialogIDManager dialog = new DialogIDManager(getCodeBase().toString());
    dialog.setLeftPane(ePane.mainUI);
    dialog.setModal(true);
    dialog.show();
  }

    void buttonRuleWizard_actionPerformed(ActionEvent e)
    {
      ePane.doRuleWizard();
    }
 }
