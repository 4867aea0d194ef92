package dralevio;

import interfaces.IApplicationHelper;
import interfaces.IIdentityPanel;

import java.awt.Color;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import lanrafen.AlertsXML;
import lanrafen.DOMUtil;

import ralnevio.DialogIDManager;
import ralnevio.IIdentityPanelImpl;

import bralatec.RuleWizardDialog;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import resources.Resources;

/**
 * <p>Title: eServices Applet Implementation. </p>
 * <p>Description: Provides hooks to applet interface for product specific customizations ad additional functionality.  </p>
 */
public class AppletHelper implements IApplicationHelper
{
  eServicesPanel mainPane = null;
  Hashtable m_ImageMap = null;

  static String[] demoImages = {
    "Copy.gif",
    "Cut.gif",
    "Paste.gif",
    "Help.gif",
    "ContentRuleGroup.gif",
    "AuxiliaryIdentities.gif"
  };

  public AppletHelper(eServicesPanel eServPane)
  {
    mainPane = eServPane;
  }

  /**
   * Provides applet specific help mechanism
   * @param helpID String
   * @return boolean
   */
  public boolean doHelp(String helpID)
  {
    // Ids starting with CONTEXT are only logged and any other id opens an error dialog. Both paths
    // return true, so callers always see help as handled. A null id throws here.
    if(helpID.startsWith("CONTEXT"))
      System.out.println("Do context sensitive help: " + helpID);
    else
      JOptionPane.showMessageDialog(null, "Help not implemented: " + helpID, "Error", JOptionPane.ERROR_MESSAGE);
    return true;
  }

  /**
   * Display the identity manager dialog
   * @return boolean
   */
  public boolean doManageIdentities()
  {
    DialogIDManager dialog = new DialogIDManager();
    dialog.setLeftPane(mainPane.mainUI);
    dialog.setModal(true);
    dialog.show();
    return true;
  }

  /**
   * Pass on the task to save data to the applet
   * @return boolean
   */
  public boolean save()
  {
    mainPane.saveXMLDocuments();
    return true;
  }
  public boolean Restore()
  {
    //BUGBUG this has not been implemented
    throw new UnsupportedOperationException("Method Restore() not yet implemented.");
  }
  public boolean backup()
  {
    //BUGBUG this has not been implemented
    throw new UnsupportedOperationException("Method backup() not yet implemented.");
  }

  /**
   * Provides a product specific implementation of the IIdentityPanel interface
   * @return IIdentityPanel
   */
  public IIdentityPanel getIdentityPanel()
  {
    return new IIdentityPanelImpl(mainPane.getApplet().getCodeBase().toString());
  }

  /**
   * Specify the actions to show in the toolbar
   * @param panelName String
   * @param actions Vector
   */
  public void setToolbarActions(String panelName, Vector actions)
  {
  }

  /**
   * Remove all the actions from the toolbar
   */
  public void clearToolbar()
  {
  }

 /**
  * Specify the global tasks.
  * @param tasks Vector
  */
  public void setTelnoFen(Vector tasks)
  {
  }

 /**
  * Refresh the applet state
  */
  public void refresh()
  {
  }

 /**
  * Notify applet that the XML data model has been changed
  */
  public void xmlHasModified()
  {
    // Apply stays enabled until a save completes, because saveXMLDocuments switches it off again.
    mainPane.getApplet().enableApply(true);
  }

  /**
   * Return the XML representation of the scanner settings
   * @return Node
   */
  public Node getScannerInfo()
  {
    return mainPane.getEngineDoc();
  }

  /**
   * Returns the hastable of tokens for the passed in context
   * @param context String
   * @return Hashtable
   */
  public Hashtable getTokens(String context)
  {
    // The server locale is passed for both constructor arguments, and a new AlertsXML is built on
    // every call.
    AlertsXML aXML  = new AlertsXML(this.getServerLocale(), this.getServerLocale());
    Hashtable tokens = null;

    // Contexts are matched exactly and case-sensitively. An unlisted context returns null rather
    // than an empty table, and a null context throws.
    if (context.equals("Content Settings"))
    {
      tokens   = aXML.getAvailableTokens("CF");
    }
    else if (context.equals("McAfee Anti-Virus Settings"))
    {
      tokens  = aXML.getAvailableTokens("AV");
    }
    else if (context.equals("Format Blocking"))
    {
      tokens  = aXML.getAvailableTokens("FF");
    }
    else if (context.equals("Corrupted Messages"))
    {
      tokens   = aXML.getAvailableTokens("CM");
    }
    else if (context.equals("Scanner Settings"))
    {
      tokens = aXML.getAvailableTokens("DOS");
    }

    return tokens;
  }
  /**
   * Hook to support additional logic for loading the engine settings
   * @return Node
   */
  public Node getScannerInfo(String fileName, Locale l)
  {
    return mainPane.getEngineDocument(fileName, l);
  }

  /**
   * Launch the rule wizard dialog
   * @return boolean
   */
  public boolean doCreateRule(Node docNode, Node ruleNode, Locale l)
  {
    // Always returns false, even after the wizard has been shown.
    final String filePath = "raldevik/ContentRulesAssign.gif";
    ImageIcon bannerImage = new ImageIcon(Resources.getJarResourceFile(filePath));
    RuleWizardDialog dialog = new RuleWizardDialog(bannerImage, mainPane.policyDoc, mainPane.rulesDoc, loadPolicyRes(l), l, this);
    dialog.setBannerColor(Color.blue, Color.white);
    dialog.pack();
    dialog.show();
    return false;
  }

  /**
   * Looks for the full locale name first, then only the language. For example, fr_CA tries
   * policyres_fr_CA.xml, then policyres_fr.xml. Returns null if neither is found or parsing fails.
   */
  Node loadPolicyRes(Locale l)
  {
    Node policyRes = null;
    //JDK does not return _ if no country parameter is present
    String fileName = "policyres_" + l.toString()+ ".xml";
   System.out.println("Loading Policy Resources:" + fileName);
    InputStream res = Resources.getJarResourceStream(fileName);
    //Try second chance to find file
    if(null == res)
    {
      fileName = "policyres_" + l.getLanguage() + ".xml";
      System.out.println("ReLoading Policy Resources:" + fileName);
      res = Resources.getJarResourceStream(fileName);
    }

    if(null != res)
    {
      try
      {
        DOMParser parser = new DOMParser();
        parser.parse(new InputSource(res));
        policyRes = parser.getDocument();
      }
      catch(Exception e)
      {
        System.out.println("Couldn't Parse policyres.xml");
        policyRes = null;
      }
      finally
      {
        try
        {
          res.close();
        }
        catch(Exception e)
        {
        }
      }
    }
    else
      System.out.println("Loading Failed");
    return policyRes;
  }

  /**
   * Implement product specific method of validating whether a policy name is unique.
   * @param polName String
   * @param isNew boolean
   * @param tokens Hashtable
   * @return boolean
   */
  public boolean doValidate(String polName, boolean isNew, Hashtable tokens)
  {
    // Every policy name is accepted, whether new or existing.
    return true;
  }

  /**
   * Pyrovide an override of the server-side locale
   * @return Locale
   */
  public Locale getServerLocale()
  {
    //Override as desired.
    //This defaults to the JVM default locale
    return Locale.getDefault();
  }

  /**
     * Provide a hook for supplying product specific images to the explorer model
     * @return Hashtable
     */
  public Hashtable getProductImages()
  {
    // The map is built once and cached. If an image fails partway, the partly filled map is kept,
    // and later calls return it without retrying.
    if(null == m_ImageMap)
    {
      //Example of how to load product specific images
      m_ImageMap = new Hashtable();
      ImageIcon tempImage = null ;
      try
      {
        for(int i=0;i<demoImages.length;i++)
        {
          tempImage = new ImageIcon(Resources.getJarResourceFile(demoImages[i]));
          // Keys are the plain file names, for example "Copy.gif".
          m_ImageMap.put(new String(demoImages[i]),tempImage);
        }
        Enumeration eKeys = m_ImageMap.keys();
        while(eKeys.hasMoreElements())
        {
          String key = eKeys.nextElement().toString();
          if(null != key)
            System.out.println("Image name=" + key);
        }
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    return m_ImageMap;
  }

  /**
   * Update main configuration docs for dependencies
   * @param name String
   * @param depDoc Node
   * @param mainDoc Node
   */
  public void doMasterSettingsUpdate(String name, Node depDoc, Node mainDoc)
  {
    //Currently only do this for alerts
    if( name.equals("Alert Settings") )
    {
      if(null != mainDoc)
      {
        // FormatSettings is searched first. RefGlobalFormatSettings is searched only when no
        // FormatSettings with this name exists.
        Node targetNode = DOMUtil.locateNodeByAttribute(mainDoc, "FormatSettings", "name", name);
        if(null == targetNode)
          targetNode = DOMUtil.locateNodeByAttribute(mainDoc, "RefGlobalFormatSettings", "name", name);
        // depDoc must be an Element or the cast throws. The deep clone leaves depDoc itself
        // untouched, so the package attribute is removed only from the copy.
        Element child = (Element)depDoc.cloneNode(true);
        child.removeAttribute("package");
        if(null != targetNode)
        {
          System.out.println("Found existing dependent node");
          // removeChild requires targetNode to be a direct child of mainDoc; otherwise the DOM
          // raises NOT_FOUND_ERR.
          mainDoc.removeChild(targetNode);
        }
        // The replacement is appended at the end, so the node's position among its siblings can
        // change.
        mainDoc.appendChild(child);
      }
    }
  }

}
