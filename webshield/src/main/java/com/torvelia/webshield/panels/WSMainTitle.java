/*
 * Builds the title banner: a black strip of six clickable links with pipe separators, above a
 * title label and a logo. initPanel must run first, because it creates the labels that the mouse
 * handlers and destroyPanel index into. Clicks open external pages, show help or resize the
 * quick-help panel. The about link instead sends a "ws_status" admin command with this object as
 * callback. DimeRecordCallback parses the reply into m_Properties, and CompleteCallback, on
 * success, queues displayAboutBox on the Swing event thread, which renders those properties,
 * XML-listed fields and hot fixes as an HTML popup.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSDateTimeUtils;
import com.torvelia.webshield.common.utils.WSImageResources;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSInsetsBorder;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.ui.WSLookAndFeel;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

public class WSMainTitle implements MouseListener, MouseMotionListener, WSCallbackAdminRequest {

    /**
     * Holds six links at even indices and five separators at odd indices; menuSize in initPanel
     * has one PREFERRED column per label, so changing this count means changing those columns too.
     */
    private static final int    MAX_LABELS  = 11  ;       // maximum number of menu labels

    // Privates...
    private JPanel              m_MainPanel = new JPanel()      ;
    private JPanel              m_MenuPanel = new JPanel()      ;
    private WSAppInterface      m_Application   = null          ;
    private WSStringResources   m_GStrings      = null          ;     // global text translations
    /**
     * Filled lazily by displayAboutBox from the "WSSysStatus" resources; populateDataArray reads
     * NOT_AVAILABLE from it, so it must be loaded before that call.
     */
    private WSStringResources   m_LStrings      = new WSStringResources() ; // local text translations
    private WSImageResources    m_CachedImages  = new WSImageResources()  ;

    private JLabel[]            m_Labels        = new JLabel[MAX_LABELS] ;
    /**
     * Replaced by each DimeRecordCallback and set to null when parsing fails, which makes
     * CompleteCallback skip the about box.
     */
    private Properties          m_Properties    = new Properties() ;
    /**
     * mouseClicked ignores every click while this is true; only getData sets it.
     */
    private boolean             m_bBusy         = false ;



    public Component getContainer() {
        return m_MainPanel ;
    }

    public void initPanel(WSAppInterface app) {
        Font f ;
        Font fm ;
        WSInsetsBorder iTop ;
        WSInsetsBorder iLogo ;

        m_Application = app ;
        m_GStrings = m_Application.getGlobalStrings() ;
        m_MainPanel.addMouseListener(this) ;
        m_MenuPanel.addMouseListener(this) ;

        // Two columns (filler, 200-pixel logo column) and two rows (15-pixel menu strip, filler);
        // the menu panel spans both columns of the top row, the title sits at 0,1 and the logo at
        // 1,1.
        double[][] size = {{TableLayout.FILL, 200}, {15, TableLayout.FILL}};
        m_MainPanel.setLayout(new TableLayout(size)) ;
        // Column 0 is a filler that pushes the eleven label columns to the right edge, and the
        // last column leaves a 5-pixel margin after the final link.
        double[][] menuSize = {{TableLayout.FILL, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED,
                                TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED,
                                TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, 5},
                               {TableLayout.FILL}};
        m_MenuPanel.setLayout(new TableLayout(menuSize)) ;

        // Must run before l2 is built, because l2 fetches the icon from the same cache under the
        // same file name.
        m_CachedImages.loadImage(m_Application.getGUICodeBase(), "logo_McAfee.gif", 38, -1) ;

        // The leading space keeps the title text off the panel's left edge.
        JLabel l1 = new JLabel(" "+m_GStrings.loadString("MAIN_TITLE")) ;
        JLabel l2 = new JLabel(m_CachedImages.getImageIcon("logo_McAfee.gif")) ;
        
        // Both labels get a 1-pixel light gray line on top; the logo's border also has a left
        // edge, which separates it from the title.
        iTop = new WSInsetsBorder(Color.lightGray, new Insets( 1, 0, 0, 0)) ;
        iLogo = new WSInsetsBorder(Color.lightGray, new Insets( 1, 1, 0, 0)) ;

        l1.setBorder(iTop) ;
        l2.setBorder(iLogo) ;
        // Without setOpaque the labels would not paint the background colours set below.
        l1.setOpaque(true) ;
        l2.setOpaque(true) ;
        f = m_Application.getFont("APP_TITLE") ;
        fm = m_Application.getFont("PARAMN") ;
        l1.setFont(f) ;
        l1.setBackground(WSLookAndFeel.colorTitle) ;
        l1.setForeground(WSLookAndFeel.colorTitleText) ;
        l2.setBackground(WSLookAndFeel.colorLogo) ;
        m_MainPanel.add(m_MenuPanel, "0,0,1,0") ;
        m_MainPanel.add(l1, "0,1") ;
        m_MainPanel.add(l2, "1,1") ;
        m_MenuPanel.setBackground(Color.black) ;
        m_Labels[0] = new JLabel(m_GStrings.loadString("LINK_TECHNICAL_SUPPORT")) ;
        m_Labels[1] = new JLabel(" | ") ;
        m_Labels[2] = new JLabel(m_GStrings.loadString("LINK_SUBMIT_SAMPLE")) ;
        m_Labels[3] = new JLabel(" | ") ;
        m_Labels[4] = new JLabel(m_GStrings.loadString("LINK_VIRUS_LIBRARY")) ;
        m_Labels[5] = new JLabel(" | ") ;
        m_Labels[6] = new JLabel(m_GStrings.loadString("LINK_ABOUT_WEBSHIELD")) ;
        m_Labels[7] = new JLabel(" | ") ;
        m_Labels[8] = new JLabel(m_GStrings.loadString("LINK_RESOURCES")) ;
        m_Labels[9] = new JLabel(" | ") ;
        m_Labels[10] = new JLabel(m_GStrings.loadString("LINK_HELP_TOPICS")) ;

        // load menu
        for (int i = 0 ; i < MAX_LABELS ; i++) {
            m_Labels[i].setForeground(WSLookAndFeel.colorTitleMenu1) ;
            m_Labels[i].setFont(fm) ;
            // Only the link labels at even indices get this listener, so the pipe separators never
            // highlight or react to clicks.
            if ((i % 2) == 0) {
                m_Labels[i].addMouseListener(this) ;
            }
            // Label i goes in column i+1 because column 0 is the filler; for example label 10
            // lands in column 11.
            m_MenuPanel.add(m_Labels[i], (i+1)+",0") ;
        }
    }

    /**
     * Removes only the listeners that initPanel put on the link labels, so it relies on initPanel
     * having filled m_Labels.
     */
    public void destroyPanel() {
        for (int i = 0 ; i < MAX_LABELS ; i++) {
            if ((i % 2) == 0) {
                m_Labels[i].removeMouseListener(this) ;
            }
        }
    }

    /**
     * The source is compared with each link label; the two panels also deliver clicks here, but
     * they match no label and are ignored.
     */
    public void mouseClicked(MouseEvent e) {
        if (m_bBusy == false) {
            // Always use the display language instead of the operation language
            String locale = m_Application.getLanguageCode(m_Application.getGUILocale(), 2) ;
            if (e.getSource() == m_Labels[0]) {
                m_Application.showDocument("https://support.vendor.example/redir/default.asp?pCode=wshg&sRef=app&sDest=FAQ") ;
            }
            if (e.getSource() == m_Labels[2]) {
                m_Application.showDocument("http://samples.vendor.example/?id=" + locale) ;
            }
            if (e.getSource() == m_Labels[4]) {
                m_Application.showDocument("http://library.vendor.example" ) ;
            }
            if (e.getSource() == m_Labels[6]) {
                // The about link does not open the box here; it starts the status request, and the
                // box appears later through CompleteCallback.
                getData() ;
            }
            if (e.getSource() == m_Labels[8]) {
                m_Application.displayHelpPopup(m_GStrings.loadString("RESOURCES"), "WSResources", true) ;
            }
            if (e.getSource() == m_Labels[10]) {
                m_Application.setQuickHelpPanelWidth(false) ;
            }
        }
    }

    /**
     * Does nothing when the application has no admin request; the reply arrives through
     * DimeRecordCallback and CompleteCallback on this object.
     */
    public void getData() {
        WSAdminRequest r = m_Application.getAdminRequest() ;
        if (null != r) {
            m_bBusy = true ;
            r.reqRunCmd("ws_status", this) ;
            m_bBusy = false ;
        }
    }

    /**
     * Only the link labels and the two panels report here; the panels match no label, so only
     * links change colour, and mouseExited restores it.
     */
    public void mouseEntered(MouseEvent e) {
        for (int i = 0 ; i < MAX_LABELS ; i++) {
            if (e.getSource() == m_Labels[i]) {
                m_Labels[i].setForeground(WSLookAndFeel.colorTitleMenu2) ;
            }
        }
    }

    public void mouseExited(MouseEvent e) {
        for (int i = 0 ; i < MAX_LABELS ; i++) {
            if (e.getSource() == m_Labels[i]) {
                m_Labels[i].setForeground(WSLookAndFeel.colorTitleMenu1) ;
            }
        }
    }
    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
    }

    /**
     * Splits a comma-separated list of property keys and returns one value per key, in order,
     * using the localized NOT_AVAILABLE text for missing keys. For example, "a,b" with only "a"
     * set gives {value of a, NOT_AVAILABLE}.
     */
    private Object[] populateDataArray(String allTags) {
        String[] tags ;
        Object[] values = new Object[0] ;
        int i ;

        tags = allTags.split(",") ;
        if (tags.length > 0) {
            values = new Object[tags.length] ;
            for (i = 0 ; i < tags.length ; i++) {
                values[i] = m_Properties.getProperty(tags[i]) ;
                if (null == values[i]) {
                    values[i] = m_LStrings.loadString("NOT_AVAILABLE") ;
                }
            }
            return values ;
        }
        return values ;
    }

    private void displayAboutBox() {
        WSStringResources	strHFList = null;

        // Local strings are loaded once, on the first about box, and kept for later ones.
        if (false == m_LStrings.areStringsLoaded()) {
            m_LStrings.loadResources(m_Application.getAdminRequest(), "jar:/", m_Application.getGUILocale(), "WSSysStatus") ;
        }
        
        // The mask drops the alpha byte so only RGB goes into the HTML colour; for example
        // 0xFFC0C0C0 gives "c0c0c0".
        String strBackColor = Integer.toHexString((WSLookAndFeel.colorMenu.getRGB() & 0xffffff));
        String strAboutBoxColor = Integer.toHexString((WSLookAndFeel.colorLogo.getRGB() & 0xffffff ));

        StringBuffer fmtStat = new StringBuffer() ;
        fmtStat.append("<HTML><BODY bgcolor=#" + strBackColor + "><TABLE WIDTH='100%'>") ;
        fmtStat.append("<TR align=center><TD height=60 bgcolor=#" + strAboutBoxColor + "><IMG src=logo_McAfee.gif width=141 height=39></TD></TR>") ;
        fmtStat.append("<TR align=center><TD><TABLE>") ;

        fmtStat.append("<TR>") ;
        fmtStat.append("<TD><H2>" + m_LStrings.loadString("WS_VER") + "</H2></TD>") ;
        // The six keys fill placeholders {0} to {5} of the FMT_WS_VERSION pattern, in this order.
        String str = MessageFormat.format(m_LStrings.loadString("FMT_WS_VERSION"), populateDataArray("s.product.version,s.product.variant,s.product.release,s.product.build,s.product.package,s.product.tag")) ;
        fmtStat.append("<TD>" + str + "</TD>") ;
        fmtStat.append("</TR>") ;

        fmtStat.append("<TR>") ;
        fmtStat.append("<TD><H2>" + m_LStrings.loadString("AV_ENG_VER") + "</H2></TD>") ;
        // A single key yields a one-element array, so element 0 is that key's value or the
        // NOT_AVAILABLE text.
        fmtStat.append("<TD>" + populateDataArray("s.av.mcafee.engine.version")[0] + "</TD>") ;
        fmtStat.append("</TR>") ;

        fmtStat.append("<TR>") ;
        fmtStat.append("<TD><H2>" + m_LStrings.loadString("AV_DAT_VER") + "</H2></TD>") ;
        fmtStat.append("<TD>" + populateDataArray("s.av.mcafee.dat.version")[0] + "</TD>") ;
        fmtStat.append("</TR>") ;

        fmtStat.append("<TR>") ;
        fmtStat.append("<TD><H2>" + m_LStrings.loadString("SK_ENG_VER") + "</H2></TD>") ;
        fmtStat.append("<TD>" + populateDataArray("s.spam.mcafee.engine.version")[0] + "</TD>") ;
        fmtStat.append("</TR>") ;

        fmtStat.append("<TR>") ;
        fmtStat.append("<TD><H2>" + m_LStrings.loadString("SK_RULES_VER") + "</H2></TD>") ;
        fmtStat.append("<TD>" + populateDataArray("s.spam.mcafee.dat.version")[0] + "</TD>") ;
        fmtStat.append("</TR>") ;

        // fill extra fields
        int index = 1 ;
        // Each Status/Field node adds a row: its name attribute is the label and its value
        // attribute is the property key. Nodes with an empty name or a property absent from
        // m_Properties add nothing, and a null iterator adds no rows.
        NodeIterator flds = WSXmlUtils.getNodesFromXPath(m_Application.getDocuments(), "aboutbox://Status/Field") ;
        Element fld ;
        while (null != flds && null != (fld = (Element)flds.nextNode())) {
            String tag = fld.getAttribute("name") ;
            String attr = fld.getAttribute("value") ;
            if (null != tag && tag.length() > 0) {
                String value = m_Properties.getProperty(attr) ;
                if (null != value) {
                    fmtStat.append("<TR>") ;
                    fmtStat.append("<TD><H2>" + tag + "</H2></TD>") ;
                    fmtStat.append("<TD>" + value + "</TD>") ;
                    fmtStat.append("</TR>") ;
                }
            }
            index++ ;
        }

        // fill hot fixes
        index = 1;
        NodeIterator hflds = WSXmlUtils.getNodesFromXPath(m_Application.getDocuments(), "aboutbox://HotFixes/HotFix") ;
        while (null != hflds && null != (fld = (Element)hflds.nextNode())) {
            // The heading row, with its strings loaded here, is written only before the first hot
            // fix, so there is no heading when no HotFix node exists.
            if (index == 1) {
                strHFList = new WSStringResources();
                strHFList.loadResources(m_Application.getAdminRequest(), "jar:/", m_Application.getGUILocale(), "WSSysComponents");
                fmtStat.append("<TR>");
                fmtStat.append("<TD><H2 colspan='2'>" + strHFList.loadString("HF_SP_FILES") + "</H2></TD>");
                fmtStat.append("</TR>");
            }
            String tag = fld.getAttribute("name") ;
            String attr = fld.getAttribute("isodate") ;
            if (null != tag && tag.length() > 0) {
            	fmtStat.append("<TR>") ;
                fmtStat.append("<TD>" + tag + "</TD>") ;
                // The isodate attribute is shown after conversion by WSDateTimeUtils.FromISO.
                fmtStat.append("<TD>"+WSDateTimeUtils.FromISO(attr)+"</TD>") ;
                fmtStat.append("</TR>") ;
            }
            index++ ;
        }


        
        fmtStat.append("<TR><TD>") ;
        fmtStat.append("</TD></TR>") ;
        fmtStat.append("</TABLE></TD></TR>") ;
        fmtStat.append("<TR align=center><TD>"+m_GStrings.loadString("COPYRIGHT")+"</TD></TR>") ;
        fmtStat.append("</TABLE></BODY></HTML>") ;

        // The built HTML is passed as the popup content with flag false, whereas the Resources
        // link passes a resource name with true.
        m_Application.displayHelpPopup(m_GStrings.loadString("LINK_ABOUT_WEBSHIELD"), fmtStat.toString(), false) ;
    }

    /**
     * A fresh Properties object per record keeps values from an earlier request from mixing in; if
     * several records arrive, the last one wins. An IOException leaves m_Properties null, which
     * blocks the about box.
     */
    public void DimeRecordCallback(WSRequest r, WSDimeRecord rec) {
        m_Properties = new Properties() ;
        try {
            m_Properties.load(rec.getRecordPayload()) ;
        } catch (IOException e) {
            System.out.println("WSSysStatus: DimeRecordCallback failed because " + e.getMessage()) ;
            m_Properties = null ;
        }
    }

    /**
     * Progress reports are ignored; only the record and completion callbacks matter here.
     */
    public void ProgressCallback(WSRequest r, int counter, String strMessage)  {

    }

    /**
     * A null request is ignored and a failed one only prints its error. On success, invokeLater
     * runs displayAboutBox on the Swing event thread, whichever thread delivers this callback.
     */
    public void CompleteCallback(WSRequest r) {
        if (null != r) {
            if (r.isSuccessful()) {
                if (null != m_Properties) {
                    SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                displayAboutBox() ;
                            }
                        });
                }
            } else {
                System.out.println("WSMainTitle: getData failed because " + r.m_strErrorMsg) ;
            }
        }
    }
}
