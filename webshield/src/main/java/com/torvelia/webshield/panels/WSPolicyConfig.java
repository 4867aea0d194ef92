/*
 * Hosts an embedded policy-editing component in a bordered panel and serves as its
 * IApplicationHelper. initPanel reads a spam-enabled flag and the operation language from the
 * application's XML documents, then configures the component with the named policy document and
 * the "rules" document. It disables some settings groups, initializes the component and adds its
 * panel. The component then calls back here for help text, scanner info, images, the server locale
 * and master-settings updates, while most other helper callbacks just return true or do nothing.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.utils.WSImageResources;
import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.escm.WSIdentityPanel;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSPanelInterface;
import com.torvelia.webshield.ui.WSLookAndFeel;
import com.torvelia.webshield.ui.WSUIFactory;

import info.clearthought.layout.TableLayout;

import interfaces.IApplicationHelper;
import interfaces.IIdentityPanel;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import ralnevio.NAIEServicesUI;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSPolicyConfig implements IApplicationHelper, WSPanelInterface {
    //Object declarations
    private JPanel                  m_Panel                 = new JPanel();
    private WSAppInterface          m_Application           = null;
    private WSImageResources        m_CachedImages          = new WSImageResources();
    private WSStringResources       m_GlobalStrings         = null;
    private WSAdminRequest          m_Request               = null;
    /**
     * Maps document names to DOM Documents; the policy document is looked up under m_strPolicyName
     * and the rules under "rules".
     */
    private Hashtable               m_Documents             = null;
    /**
     * Static, so every instance shares the one image table built by getImages.
     */
    private static Hashtable        m_Images                = null;
    /**
     * Set by the constructor and needed by initPanel, both as a document key and to decide whether
     * the smtp dependencies are added; a null name would make initPanel throw at the equals call.
     */
    private String                  m_strPolicyName         = null;
    /**
     * Derived from the OperationLanguage setting in initPanel and handed out by getServerLocale.
     */
    private Locale                  m_OpLang                = null;

    //Panel declarations
    private NAIEServicesUI eSCM               = null;

//  XPath defines.

    private static final String OP_LANG_XPATH       = "machine://Settings[@name='language']/Attr[@name='OperationLanguage']/@value";
    /**
     * Only the exact value "1" counts as enabled; any other value, including a missing one,
     * disables the anti-spam settings group.
     */
    private static final String SPAM_EN_XPATH       = "smtp://Settings[@name='scanning']/Attr[@name='SpamEngineEnabled']/@value";

    /**
     * Used both as the group for the smtp dependencies and as the name doMasterSettingsUpdate
     * reacts to.
     */
    private static final String ALERT_SETTINGS      = "Alert Settings";

    /**
     * Only stores the policy name; all wiring waits for initPanel.
     */
    public WSPolicyConfig(String s) {
        super();
        m_strPolicyName = s;
    }

    public Component getContainer() {
        return m_Panel;
    }

    public Component getPrintContainer() {
        return getContainer();
    }

    /**
     * Returning null gives no default right-pane topic.
     */
    public String getHelp() {
        //==== The default right pane help topic
        return null;
    }

    /**
     * Tries the GUI locale as .html and then .htm, then en_US in the same order, and returns null
     * if none exists. For example, locale de_DE and key "x" try
     * /com/torvelia/webshield/res/qhelp/de_DE/x.html first.
     */
    public String getHelp(String strKey) {
        // When the GUI locale is already en_US, the last two lookups repeat the first two and also
        // return null.
        String strRetVal;
        String strLocale = m_Application.getGUILocale().toString();

        StringBuffer sb = new StringBuffer();

        sb.append("/com/torvelia/webshield/res/qhelp/");
        sb.append(strLocale);
        sb.append("/");
        sb.append(strKey);
        sb.append(".html");

        strRetVal = WSJarResources.getJarResourceString(sb.toString());

        if (null == strRetVal) {
            sb = new StringBuffer();

            sb.append("/com/torvelia/webshield/res/qhelp/");
            sb.append(strLocale);
            sb.append("/");
            sb.append(strKey);
            sb.append(".htm");

            strRetVal = WSJarResources.getJarResourceString(sb.toString());

            if (null == strRetVal) {
                sb = new StringBuffer();

                sb.append("/com/torvelia/webshield/res/qhelp/");
                sb.append("en_US");
                sb.append("/");
                sb.append(strKey);
                sb.append(".html");

                strRetVal = WSJarResources.getJarResourceString(sb.toString());

                if (null == strRetVal) {
                    sb = new StringBuffer();

                    sb.append("/com/torvelia/webshield/res/qhelp/");
                    sb.append("en_US");
                    sb.append("/");
                    sb.append(strKey);
                    sb.append(".htm");

                    strRetVal = WSJarResources.getJarResourceString(sb.toString());
                }
            }
        }

        return strRetVal;
    }

    public void initPanel(WSAppInterface iApp, WSUIAccess uiaccess) {
        m_Application = iApp;
        m_Request = m_Application.getAdminRequest();
        m_Documents = m_Application.getDocuments();
        m_GlobalStrings = m_Application.getGlobalStrings();

        // A single filling cell, so the embedded component takes the whole panel inside the
        // 10-pixel border.
        double[][] size = {{TableLayout.FILL}, {TableLayout.FILL}};
        //get configuration to decide  if spam licencing is enabled

        String spamEnabled = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), SPAM_EN_XPATH);
        String sOpLang = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), OP_LANG_XPATH);
        m_OpLang = WSMainApplet.MapLang2Locale(sOpLang);
        //prepare panel
        m_Panel.setLayout(new TableLayout(size));
        m_Panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        m_Panel.setBackground(WSLookAndFeel.colorPanel);

        //call eSCM Constructor

        try {
            eSCM = new NAIEServicesUI();
            System.out.println("Locale is: " + m_Application.getGUILocale());
            eSCM.setLocale(m_Application.getGUILocale());
            eSCM.setTreeBackground(WSLookAndFeel.colorCell);
            eSCM.setParentFrame(WSMainFrame.getFrame());
            eSCM.setRightPaneBackground(WSLookAndFeel.colorCell);
            eSCM.setAppletBackground(Color.white);
            eSCM.setBannerColor(WSLookAndFeel.colorHeading, WSLookAndFeel.colorPanel);
            eSCM.setProductHelper(this);
            // Cast from the documents map; the policy edited is the one named in the constructor.
            eSCM.setPolicyDocument((Document) m_Documents.get(m_strPolicyName));
            eSCM.setRulesDocument((Document) m_Documents.get("rules"));
            eSCM.setShowGlobal(true);
            eSCM.setShowPolicies(false);
            eSCM.setShowGlobalAsPolicy(true);
            eSCM.setShowAuxIdentities(false);
            eSCM.setAllowPolicyManagement(true);
            eSCM.setReadOnly(false);
            eSCM.setAllowKoreanFormats(false);
            eSCM.setShowContextHelp(false);
            eSCM.setShowTopLevelHelpButton(false);
            eSCM.setShowBanner(false);

//          If this system does not have the spam license let's add disable spam setting in the UI
            if (!"1".equals(spamEnabled)) {
                eSCM.addDisabledSettings("McAfee Anti-Spam Settings");
            }
            // Disable the HTTP settings
            eSCM.addDisabledSettings("HTTP Settings");

            eSCM.init();

            m_Panel.add(eSCM.getPanel(), "0,0");

            // Add dependencies
            if (m_strPolicyName.equals("smtp")) {
                eSCM.addPolicySettingDependency("content_in", "protocol_in", ALERT_SETTINGS);
                eSCM.addPolicySettingDependency("content_out", "protocol_out", ALERT_SETTINGS);
            }
        } catch (Exception e) {
            System.out.println("WSPolicyConfig.initPanel exception");
            e.printStackTrace();
        }
    }

    public void startPanel() {
    }

    public void stopPanel() {
    }

    public void destroyPanel() {
        WSUIFactory.removeAllListeners(m_Panel);
    }

    public boolean validatePanel() {
        return true;
    }

    /**
     * Turns slashes and colons into underscores and lowercases the key, so "Foo/Bar:Baz" becomes
     * "foo_bar_baz". The key must be non-null; the result goes to getHelp, and true is returned
     * even when no help file was found.
     */
    public  boolean doHelp(String key) {

        if (WSMainFrame.debugHigh()) {
            System.out.println("doHelp <=: " + key);
        }

        key = (key.replaceAll("/", "_")).replaceAll(":", "_");
        key = key.toLowerCase();

        if (WSMainFrame.debugHigh()) {
            System.out.println("doHelp =>: " + key);
        }

        m_Application.setQuickHelpContents(getHelp(key));

        return true;
    }

    /**
     * These helper callbacks take no action and report success.
     */
    public  boolean doManageIdentities() {
        return true;
    }
    public  boolean doCreateRule(Node n, Node n2, Locale iLocale) {
        return true;
    }
    public  boolean doValidate(String arg, boolean bValidate, Hashtable addparams) {
        return true;
    }
    public  boolean backup() {
        return true;
    }

    public  boolean save() {
        return true;
    }
    public  boolean Restore() {
        return true;
    }

    /**
     * Each call creates a new identity panel.
     */
    public  IIdentityPanel getIdentityPanel() {
        return new WSIdentityPanel();
    }

    public void setToolbarActions(String title, Vector actions) {

    }

    public void clearToolbar() {
    }

    public void setTelnoFen(Vector tasks) {
    }


    public void refresh() {
    }

    public void xmlHasModified() {
    }

    /**
     * Returns the "scanner_info" document, or null when the application has none.
     */
    public Node getScannerInfo() {
        Document scInfo = m_Application.getDocument("scanner_info");
        if (null != scInfo)  {
            return (Node) scInfo;
        }
        return null;
    }

    /**
     * Only the name "SpamScanner", in any letter case, gets the "rules_info" document; every other
     * name gets null, and the locale is not used.
     */
    public Node getScannerInfo(String scannername, Locale l) {
        Document scInfo = null;
        if ("SpamScanner".equalsIgnoreCase(scannername)) {
            scInfo = m_Application.getDocument("rules_info");
            return scInfo;
        }
        return null;
    }

    public Hashtable getTokens(String productType) {
        return null;
    }

    public Hashtable getProductImages() {
        return getImages();
    }

    /**
     * Builds the table once. When the logo bytes are present, both tokens get their own ImageIcon
     * from the same bytes. If the logo is missing the table stays empty and is not rebuilt, since
     * m_Images is then non-null.
     */
    public static Hashtable getImages() {
        if (null == m_Images) {
            m_Images = new Hashtable();

            byte[] imagedata = WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/images/logo_WebShield.gif");
            if (null != imagedata && imagedata.length > 0) {
                m_Images.put("%WEBSHIELDLOGO%", new ImageIcon(imagedata));
                m_Images.put("%COMFORT_WEBSHIELDLOGO%", new ImageIcon(imagedata));
            }
        }

        return m_Images;
    }

    public Locale getServerLocale() {
        return m_OpLang;
    }
    /**
     * For the alert settings group only, copies the ALERTHEADER and ALERTFOOTER values from the
     * input to the Header_Email and Footer_Email attributes under emailconfiguration in the
     * output. For example, input header "X" sets value="X" on Header_Email. A missing source value
     * or target node leaves that target untouched.
     */
    public void doMasterSettingsUpdate(String name, Node xmlinput, Node masteroutput) {
        if (ALERT_SETTINGS.equals(name)) {
            if (null != xmlinput && null != masteroutput) {
                String header = WSXmlUtils.getValueFromXPath((Element)xmlinput, "Attr[@name='ALERTHEADER']/@value");
                String footer = WSXmlUtils.getValueFromXPath((Element)xmlinput, "Attr[@name='ALERTFOOTER']/@value");

                Element outHeader = (Element)WSXmlUtils.selectSingleNode(masteroutput, "Settings[@name='emailconfiguration']/Attr[@ID='Header_Email']");
                Element outFooter = (Element)WSXmlUtils.selectSingleNode(masteroutput, "Settings[@name='emailconfiguration']/Attr[@ID='Footer_Email']");

                if (null != outHeader && null != header) {
                    outHeader.setAttribute("value", header);
                }

                if (null != outFooter && null != footer) {
                    outFooter.setAttribute("value", footer);
                }
            }
        }
    }
}
