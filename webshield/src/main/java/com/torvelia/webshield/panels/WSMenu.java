/*
 * Builds and paints the appliance's navigation menu and turns mouse activity on it into page
 * changes. initPanel reads the numbered menu XML files and their string tables, keeps only the
 * items the user's account may see, adds one item per loaded plugin and sorts them all by position
 * into m_MenuList. The inner Display panel paints that list into an off-screen image inside a
 * scroll pane. FindClickedMenuItem and getMenuHeight walk the same list with the same row heights,
 * one to map a mouse y position to a list index and the other to size the view. Clicks expand or
 * collapse sections, open links or ask the application to show a panel, while m_iClicked and
 * m_iHover are the shared indexes that drive highlighting.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.WSAppPlugins;
import com.torvelia.webshield.common.utils.WSBrowserControl;
import com.torvelia.webshield.common.utils.WSImageResources;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlDocuments;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMenuItem;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.data.WSUserData;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSPanelInterface;
import com.torvelia.webshield.interfaces.WSPluginInterface;
import com.torvelia.webshield.ui.WSLookAndFeel;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Registers itself as the mouse and motion listener of its Display. initPanel must run first,
 * because it creates the list, the scroll pane and the listener wiring that painting, hit-testing
 * and the click handlers rely on.
 */
public class WSMenu implements MouseListener, MouseMotionListener
{
    /**
     * Height in pixels of one heading or item row. The hit test, the height calculation and the
     * painter all step by it, so they stay in line only while they share it.
     */
    int     m_iItemHeight     = 14;
    /**
     * Size of the plus/minus heading icon. m_iIconWidth also sets the text indent of 10 + 11 = 21
     * pixels.
     */
    int     m_iIconHeight     = 11;
    int     m_iIconWidth      = 11;
    int     m_iHeaderHeight   = 14;
    /**
     * Vertical padding. The header hit zone ends at 6 + 14 = 20, and rows draw their text
     * m_iOffset/2 = 3 pixels lower.
     */
    int     m_iOffset         = 6;
    int     m_iMenuLength     = 50;
    /**
     * List index of the entry whose panel is showing, or -1. That entry is drawn in
     * m_SLTextColour, and its section refuses to collapse.
     */
    int     m_iClicked        = -1;
    /**
     * List index under the mouse, or -1 once the mouse leaves the menu. That row is drawn with the
     * larger hover font.
     */
    int     m_iHover          = -1;
    /**
     * When false, rows and icons are drawn grey, mouse motion is ignored, and link, panel, plugin
     * and home clicks do nothing. Section toggling and the help item still work.
     */
    boolean m_bEnabled        = true;
    
    /**
     * Host part of the application code base, shown in the top row. It stays empty if that URL
     * cannot be parsed.
     */
    String  m_strHost         = "";
    
    Display m_Display         = new Display();
    
    JScrollPane m_Scroll      = null;
    
    /**
     * Returns the scroll pane to place in the page layout. It is null until initPanel has run.
     */
    public Component getContainer(){ return m_Scroll; }
    
    /**
     * Size the off-screen buffer was last built for. paintComponent compares against it to decide
     * when to rebuild.
     */
    Dimension m_LastDimension;
    Dimension m_MenuDimension;
    Dimension m_OffDimension;
    /**
     * Off-screen image and its graphics. Each paint draws here first and then copies the whole
     * image to the screen in one call.
     */
    Image     m_OffImage;
    Graphics  m_OffGraphics;
    
    URL       m_Location      = null;
    Color     m_BGColour      = WSLookAndFeel.colorMenu;
    Color     m_L1Colour      = WSLookAndFeel.colorMenu1;
    Color     m_L2Colour      = WSLookAndFeel.colorMenu2;
    Color     m_HDTextColour  = Color.black;
    /**
     * Item text colours: SB is the plain colour, SH the hover colour and SL the current-panel
     * colour. SH starts as the same object as SB, so hovering changes only the font unless
     * initPanel picks navy for a Chinese locale.
     */
    Color     m_SBTextColour  = Color.blue;
    Color     m_SHTextColour  = m_SBTextColour;
    Color     m_SLTextColour  = Color.red;
    /**
     * Status-bar text shown when the mouse is over the menu but not over an entry.
     */
    String    m_strTitle      = "WebShield Appliance";
    
    /**
     * Menu entries, sorted by position once initPanel finishes. Every index held in m_iClicked or
     * m_iHover, or returned by FindClickedMenuItem, points into this list.
     */
    private ArrayList           m_MenuList        = null;
    
    private WSAppInterface      m_Application     = null;
    
    /**
     * Images keyed by file name. They are loaded in initPanel and looked up by the same names
     * while painting.
     */
    private WSImageResources    m_CachedImages    = new WSImageResources();
    
    private WSStringResources   m_GStrings        = null;
    
    private Container           m_Panel           = null;
    
    private Applet              m_Applet          = null;
    
    /**
     * True while quick help is minimised. The help item toggles it, and collapseQuickHelp sets it.
     */
    private boolean             m_bQuickHelpState = false;
    
    /**
     * Records that repaintMenu has enlarged the viewport's view size, so that it may shrink it
     * again later.
     */
    private boolean             m_bViewPortInc    = false;
    /**
     * Direction of the last all-sections toggle from a header click. It starts false, so the first
     * such click expands every section.
     */
    private boolean             m_bExpandedState  = false;

    /**
     * Fills m_MenuList in three stages: account-filtered items from numbered menu files, one item
     * per plugin, then a stable sort by position. Any exception inside the main try block is
     * printed and stops the remaining stages. The list keeps whatever entries were added so far,
     * in load order if the sort was not reached.
     */
    public void initPanel(WSAppInterface WSApp)
    {
        m_Application = WSApp;
        
        m_GStrings    = m_Application.getGlobalStrings();
        try
        {
            // A malformed code base leaves m_strHost empty instead of failing initialisation.
            m_strHost = new URL(m_Application.getAPPCodeBase()).getHost();
        }
        catch(Exception e)
        {
        }
        m_MenuList    = new ArrayList();
        // The vertical scroll bar appears only when Display's preferred height, the full menu
        // height, exceeds the viewport.
        m_Scroll      = new JScrollPane(m_Display,
                                        ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // The menu object, not the panel, handles the mouse, so hit tests can read the shared list
        // and indexes.
        m_Display.addMouseListener(this);
        m_Display.addMouseMotionListener(this);
        WSStringResources WSRString = new WSStringResources();
        
        m_Applet = m_Application.getApplet();
        
        Element accountElement = null;
        // Fixed icons for the home and help rows and the plus/minus heading markers, each in
        // normal and grey forms. paintComponent looks them up by these exact names.
        m_CachedImages.loadImage(m_Application.getGUICodeBase(), "wshome.gif");
        m_CachedImages.loadImage(m_Application.getGUICodeBase(), "wshelp.gif");
        m_CachedImages.loadImage(m_Application.getGUICodeBase(), "wshome_gry.gif");
        m_CachedImages.loadImage(m_Application.getGUICodeBase(), "wshelp_gry.gif");
        m_CachedImages.loadImage(m_Application.getGUICodeBase(), "plus_blk.gif");
        m_CachedImages.loadImage(m_Application.getGUICodeBase(), "minus_blk.gif");
        m_CachedImages.loadImage(m_Application.getGUICodeBase(), "plus_gry.gif");
        m_CachedImages.loadImage(m_Application.getGUICodeBase(), "minus_gry.gif");
        
        try
        {
            Locale thisLocale = m_Application.getGUILocale();
            // For these two locales the hover colour becomes navy. Elsewhere hover text keeps the
            // plain item colour.
            if(thisLocale.equals(Locale.TRADITIONAL_CHINESE) || thisLocale.equals(Locale.SIMPLIFIED_CHINESE))
            {
                m_SHTextColour = new Color(0,0,128);
            }
            
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setValidating(false);
            // Keep the parser from fetching external entities
            try
            {
                // A parser that rejects one of these features throws at that call. The settings
                // after it are then skipped, and the builder keeps its defaults for them.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            }
            catch(ParserConfigurationException pce)
            {
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Hashtable WSDocuments = m_Application.getDocuments();
            Hashtable WSHUserData = m_Application.getUserDetails();
            
            String strUsername = m_Application.getConfiguration("Username");
            
            String strMenuXML = m_Application.getConfiguration("Menu");
            
            // Before the appliance is initialised, the InitMenu base name replaces Menu, so a
            // different set of files is read.
            if( !m_Application.isInitialized())
            {
                strMenuXML = m_Application.getConfiguration("InitMenu");
            }
            
            Document accessDoc = (Document)WSDocuments.get("access");
            
            // Without user details or the access document, no file-based items are loaded at all,
            // and only plugin items can reach the menu.
            if(null != WSHUserData && null != accessDoc)
            {
                Element  userElement  = null;
                WSUserData userData = (WSUserData)WSHUserData.get(strUsername);
                if(null != userData)
                {
                    String strAccount = userData.getAccount();
                    if(null != strAccount)
                    {
                        // Selects the Account element named by the user's account. Its Menu
                        // children hold the access strings checked for each item below.
                        String strXPATH = "//Account[@name='" + strAccount + "']";
                        Node accountNode = WSXmlUtils.selectSingleNode(accessDoc.getDocumentElement(), strXPATH);
                        
                        if(null != accountNode && accountNode.getNodeType() ==  Node.ELEMENT_NODE)
                        {
                            accountElement = (Element)accountNode;
                        }
                    }
                }
                
                // Items are read only when a menu base name exists and the user's account element
                // was found.
                if(null != strMenuXML && null != accountElement)
                {
                    Document menuDoc = null;
                    int iCount = 0;
                    
                    // With a base name B, the loop reads B_0, B_1 and so on, each paired with the
                    // string table B_strings_N. It stops at the first index whose file does not
                    // load.
                    while(true)
                    {   
                        menuDoc = WSXmlDocuments.LoadXmlFileAsDocument(db, m_Application.getAdminRequest(),strMenuXML+ "_" +iCount);
                        if(null != menuDoc)
                        {
                            // If the string table for index N fails to load, every item of that
                            // file is skipped, but the loop still moves on to N+1.
                            if (WSRString.loadResourcesEx(m_Application.getAdminRequest(),m_Application.getAPPCodeBase(),thisLocale,"",strMenuXML+ "_strings_"+iCount))
                            {
                                Element rootElement = menuDoc.getDocumentElement();
                
                                if(null != rootElement)
                                {
                                    NodeList items = rootElement.getChildNodes();
                    
                                    for (int i =0; i <items.getLength(); i++)
                                    {
                                        Node n = items.item(i);
                                        // Only direct children named Item, in any letter case,
                                        // become entries. Other nodes are ignored.
                                        if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equalsIgnoreCase("Item"))
                                        {
                                            String xPosn    = ((Element)n).getAttribute("posn");
                                            String xType    = ((Element)n).getAttribute("type");
                                            String xText    = ((Element)n).getAttribute("text");
                                            String xDesc    = ((Element)n).getAttribute("desc");
                                            String xAccess  = ((Element)n).getAttribute("access");
                                            String xImg     = ((Element)n).getAttribute("img");
                                            String xLink    = ((Element)n).getAttribute("link");
                                            String xPackage = ((Element)n).getAttribute("package");
                                            String xClass   = ((Element)n).getAttribute("class");
                                            
                                            if(null != xPosn && null != xType && null != xText && null != xAccess)
                                            {
                                                // Zero here means the item is shown. It starts at 1,
                                                // meaning not shown.
                                                int iAccessEnabled = 1;
                                                WSUIAccess MenuAccess = null;
                                                // Any access value containing ALL is shown to every
                                                // user and gets no WSUIAccess, so MenuAccess stays
                                                // null for such items.
                                                if(xAccess.indexOf("ALL") >= 0)
                                                {
                                                    iAccessEnabled = 0;
                                                }
                                                else
                                                {
                                                    // Otherwise the account must have a Menu child with
                                                    // this name whose access text is not hidden. A
                                                    // missing entry keeps the item out of the menu.
                                                    Node accessnode = WSXmlUtils.selectSingleNode(accountElement, 
              
                                                            "Menu[@name='" + xAccess + "']");
                            
                                                    if(null != accessnode && accessnode.getNodeType() ==  Node.ELEMENT_NODE)
                                                    {
                                                        String strAccess  = WSXmlUtils.getElementText((Element)accessnode);
                                                        MenuAccess        = new WSUIAccess(strAccess);
                                                        if(!MenuAccess.isHidden())
                                                        {
                                                            iAccessEnabled = 0;
                                                        }
                                                    }
                                                }
                                                
                                                if(iAccessEnabled == 0)
                                                {
                                                    int iPosn = 0;
                                                    try
                                                    {
                                                    	// An unparsable position is printed, and the item
                                                    	// falls back to position 0, which the sort puts
                                                    	// before any positive position.
                                                    	iPosn = Integer.parseInt(xPosn);
                                                    }
                                                    catch (NumberFormatException e)
                                                    {
                                                    	System.out.println("NumberFormatException: "+xPosn+" "+e.getMessage());
                                                    }

                                                    // Item icons come from the GUI code base, like the
                                                    // fixed icons above.
                                                    if(null != xImg && xImg.trim().length() > 0)
                                                      m_CachedImages.loadImage(m_Application.getGUICodeBase(), xImg);
                              
                                                    // Text and description are looked up in this file's
                                                    // string table through loadString before they are
                                                    // stored on the entry.
                                                    WSMenuItem menu = new WSMenuItem(iPosn,
                                                                                     xType,
                                                                                     WSRString.loadString(xText),
                                                                                     WSRString.loadString(xDesc),
                                                                                     MenuAccess,
                                                                                     xImg,
                                                                                     xLink,
                                                                                     xPackage,
                                                                                     xClass);
                            
                                                    m_MenuList.add(menu);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else
                            break;

                        iCount += 1;
                    }
                }
            }
            else
            {
                System.out.println( "WSMenu: init - Cannot load user/access information from appliance");
            }
 
            WSAppPlugins WSPlugins = m_Application.getPlugins();
            
            if(null != WSPlugins)
            {
                // Plugins are loaded once and then fetched by increasing index until the first
                // null.
                WSPlugins.loadPlugins(m_Application);
                
                int iPlugCount = 0;
                while(true)
                {
                    WSPluginInterface Plugin = WSPlugins.getPluginInterface(iPlugCount++);
                    if(null == Plugin)
                        break;
                    
                    // Each plugin is initialised before its menu text, position and panel names
                    // are read.
                    Plugin.initPlugin(m_Application);
                    
                    // Plugin entries always get type plugin and access M, with the menu text as
                    // both label and description. HandleClickEvent later finds the panel by
                    // package plus class.
                    WSMenuItem menu = new WSMenuItem(Plugin.getMenuPosition(),
                                                     "plugin",                 // Plugin interface
                                                     Plugin.getMenuText(),
                                                     Plugin.getMenuText(),
                                                     new WSUIAccess("M"),
                                                     "",                       // No icon
                                                     "",                       // No URL
                                                     Plugin.getPanelPackage(), // Interface function
                                                     Plugin.getPanelClass());  // Interface function
                    m_MenuList.add(menu);
                }
            }
            
            Object[] objectArray = m_MenuList.toArray();
            // Arrays.sort on objects is stable, so entries with equal positions keep load order:
            // file items in file and document order, then plugins. Example: file items at 20, 10,
            // 10 followed by a plugin at 10 sort to 10, 10, plugin 10, 20.
            Arrays.sort(objectArray, new Comparator(){
              public int compare(Object o1, Object o2){
                int iNumber1 = ((WSMenuItem)o1).m_iPosn;
                int iNumber2 = ((WSMenuItem)o2).m_iPosn;
                 if(iNumber1 > iNumber2) {
                   return 1;
                 } else if(iNumber1 < iNumber2) {
                   return -1;
                 } else {
                   return 0;
                 }
               }
             });
            // The list is rebuilt from the sorted array, and all later index arithmetic assumes
            // this order.
            m_MenuList = new ArrayList(Arrays.asList(objectArray));
        }
        catch(Exception e)
        {
            System.out.println( "WSMenu: init - " + e.getMessage());
        }
    }
    
    /**
     * Detaches the mouse listeners and releases the off-screen buffer and the image cache.
     */
    public void destroyPanel()
    {
        m_Display.removeMouseListener(this);
        m_Display.removeMouseMotionListener(this);
        m_OffGraphics = null;
        m_OffImage    = null;
        m_CachedImages = null;
    }
    
    public void startPanel()
    {
    }
    
    public void stopPanel()
    {
    }
    
    /**
     * Changes the enabled state and repaints so colours and icons switch between normal and grey.
     * It returns the previous state so a caller can restore it.
     */
    public boolean setEnabled(boolean bEnable)
    {
        boolean bPrev = m_bEnabled;
        m_bEnabled = bEnable;
        
        repaintMenu();
        
        return(bPrev);
    }
    
    /**
     * Marks as current the first entry whose class name equals strClass, so the menu follows a
     * panel change made elsewhere. With no match, m_iClicked is left as it was.
     */
    public void synchMenu( String strClass )
    {
        int iCount = 0;
        ListIterator iterator=m_MenuList.listIterator();
        
        while(iterator.hasNext())
        {
            WSMenuItem menuItem = (WSMenuItem)iterator.next();
            if(null == menuItem)
                continue;
            
            if(menuItem.m_strClass.equals(strClass))
            {
                m_iClicked = iCount;
                repaintMenu();
                break;
            }
            iCount++;
        }
    }
    
    /**
     * Keeps the scroll viewport's view height in step with the menu height before repainting. It
     * grows the view whenever the menu is taller, but shrinks it only if it grew it before.
     * Example: a 300-pixel view and a 420-pixel menu set the view to 420; collapsing later to 250
     * sets it back to 250 and clears the flag.
     */
    private void repaintMenu()
    {
        Dimension dimVP = m_Scroll.getViewport().getViewSize();
        
        int iHeight = m_Display.getMenuHeight();
        
        if(iHeight > dimVP.height)
        {
            dimVP.height = iHeight;
            m_Scroll.getViewport().setViewSize(dimVP);
            m_bViewPortInc = true;
        }
        
        if(iHeight < dimVP.height)
        {
            if(m_bViewPortInc == true)
            {
                dimVP.height = iHeight;
                m_Scroll.getViewport().setViewSize(dimVP);
                m_bViewPortInc = false;
            }
        }
        m_Display.repaint();
    }
    
    /**
     * Writes to the browser status bar through the applet context, and does nothing when there is
     * no context.
     */
    private void showStatus(String strText)
    {
        AppletContext context = m_Applet.getAppletContext();
        if (null != context)
        {
          context.showStatus(strText);
        }
    }
    
    /**
     * Maps a y coordinate to a list index by walking the list with the same row heights as
     * getMenuHeight. It returns -1 for the host header and for space below the last row. Example:
     * the header zone ends at 20 and the first row starts at 32. With a heading at index 0 and an
     * open item after it, y 40 falls in 32..46 and gives 0, while y 50 falls in 46..60 and gives
     * 1.
     */
    private int FindClickedMenuItem(int iYPosn)
    {
        int iCount     = 0;
        int iClicked   = -1;
        int iVertPosn  = m_iOffset + m_iItemHeight;
        
        if(iYPosn <= iVertPosn)
            return(iClicked);
        
        iVertPosn += 8+4;   // line and image
        
        boolean bExpand = true;
        
        ListIterator iterator=m_MenuList.listIterator();
        
        while(iterator.hasNext())
        {
            WSMenuItem menuItem = (WSMenuItem)iterator.next();
            if(null == menuItem)
                continue;
            
            // A heading decides whether the rows after it count. Rows in a collapsed section take
            // no space and cannot be hit.
            if(menuItem.m_iType ==WSMenuItem.HEADING)
            {
                bExpand = menuItem.m_bExpanded;
                // Every heading but the first adds a 12-pixel separator before its row.
                if(iCount>0)
                    iVertPosn += 8 + 4; // line and image
                iVertPosn += m_iItemHeight;
                if(iYPosn <= iVertPosn)
                {
                    iClicked = iCount;
                    break;
                }

            }
            if(menuItem.m_iType == WSMenuItem.ITEM && bExpand)
            {
                iVertPosn += m_iItemHeight;
                if(iYPosn <= iVertPosn)
                {
                    iClicked = iCount;
                    break;
                }
            }
            // Home and help rows are 40 pixels tall: a 12-pixel separator plus 28 for the icon
            // row.
            if(menuItem.m_iType == WSMenuItem.HOME)
            {
                iVertPosn += 40;
                if(iYPosn <= iVertPosn)
                {
                    iClicked = iCount;
                    break;
                }
            }
            if(menuItem.m_iType == WSMenuItem.HELP)
            {
                iVertPosn += 40;
                if(iYPosn <= iVertPosn)
                {
                    iClicked = iCount;
                    break;
                }
            }

            iCount++;
        }
        
        return(iClicked);
    }
    
    public void mouseClicked(MouseEvent e){
    }
    public void mouseEntered(MouseEvent e){
    }
    /**
     * Leaving the menu clears the status text, the cursor and the hover highlight.
     */
    public void mouseExited(MouseEvent e){
        showStatus("");
        m_Applet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
     
        m_iHover = -1;
        
        repaintMenu(); 
    }
    /**
     * Clicks in the leftmost five pixels are ignored. A hit on the header or empty space toggles
     * all sections, a hit on a heading toggles that section, and any other entry goes to
     * HandleClickEvent. Unlike mouseMoved, this method does not check m_bEnabled, so sections can
     * be toggled while the menu is disabled.
     */
    public void mousePressed(MouseEvent e){
        int iXPos = e.getX();
        int iYPos = e.getY();
        int iClicked = FindClickedMenuItem(iYPos);
        
        if(iXPos > 5)
        {
            if(iClicked <0 || iClicked >= m_MenuList.size())
            {
                // Host header or empty area clicked - toggle all sections,
                // but never collapse the section holding the current panel.
                
                m_bExpandedState = !m_bExpandedState;
                
                // iCount tracks the list index of the current entry, so the scan below can compare
                // positions with m_iClicked.
                int iCount = 0;
                ListIterator iterator=m_MenuList.listIterator();
		        while(iterator.hasNext())
		        {
	                WSMenuItem menuItem = (WSMenuItem)iterator.next();
	                if(menuItem.m_iType ==WSMenuItem.HEADING)
                    {
                        // When collapsing, a section stays open if the scan finds m_iClicked
                        // between this heading and the next one. When expanding, every heading
                        // opens.
                        if(m_bExpandedState == false)
                        {
                            // Scan forward to the next heading; leave this section
                            // expanded if it contains the current panel.
                            boolean bCanExpand = true;
                            for(int iScan=iCount+1; iScan < m_MenuList.size(); iScan++)
                            {
                                if(((WSMenuItem)m_MenuList.get(iScan)).m_iType == WSMenuItem.HEADING)
                                {
                                    break;
                                }
                                if(iScan == m_iClicked)
                                {
                                    bCanExpand = false;
                                }
                            }
                            if(bCanExpand == true)
                            {
                                menuItem.m_bExpanded = m_bExpandedState;
                            }
                        }
                        else
                        {
                            menuItem.m_bExpanded = m_bExpandedState;
                        }
                    }
                    iCount++;
                }
                
                repaintMenu();
            }
            else
            {
                // Menu item clicked
                WSMenuItem menuItem = (WSMenuItem)m_MenuList.get(iClicked);
                // Collapsing a heading is refused when the current panel's entry lies in its
                // section, which is found by scanning to the next heading. Expanding is always
                // allowed.
                if(menuItem.m_iType == WSMenuItem.HEADING)
                {
                    if(menuItem.m_bExpanded)
                    {
                        // We can only contract this section if the current main panel is not in it
                        boolean bCanExpand = true;
                        // Example: with headings at indexes 0 and 4 and m_iClicked at 2, the scan
                        // from 1 sees 2 before stopping at 4, so clicking the open heading 0
                        // leaves it open.
                        for(int iScan=iClicked+1; iScan < m_MenuList.size(); iScan++)
                        {
                            if(((WSMenuItem)m_MenuList.get(iScan)).m_iType == WSMenuItem.HEADING)
                            {
                                break;
                            }
                            if(iScan == m_iClicked)
                            {
                                bCanExpand = false;
                            }
                        }
                        if(bCanExpand == true)
                        {
                            menuItem.m_bExpanded = !menuItem.m_bExpanded;
                            repaintMenu();
                        }
                    }
                    else
                    {
                        // Expand the collapsed section
                        menuItem.m_bExpanded = !menuItem.m_bExpanded;
                        repaintMenu();
                    }
                }
                else
                {
                    HandleClickEvent(iClicked, menuItem);
                }
            }
        }
    }
    public void mouseReleased(MouseEvent e){
    }
    public void mouseDragged(MouseEvent e){
    }
    /**
     * When enabled, this shows the hovered entry's description in the status bar and a hand cursor
     * over non-heading rows, then repaints with the hover font. Elsewhere the status falls back to
     * m_strTitle.
     */
    public void mouseMoved(MouseEvent e){
        if(m_bEnabled)
        {
            String strTextArea = m_strTitle;
            int iXPos    = e.getX();
            int iYPos    = e.getY();
            int iClicked = FindClickedMenuItem(iYPos);
            
            // If we are in text area then if over a menu item
            // let the user know it is clickable;
            if(iXPos > 5)
            {
                if(iClicked >=0 && iClicked < m_MenuList.size())
                {
                    WSMenuItem menuItem = (WSMenuItem)m_MenuList.get(iClicked);
                    if(menuItem.m_iType == WSMenuItem.HEADING)
                    {
                        m_Applet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }
                    else
                    {
                        m_Applet.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    }
                    strTextArea = menuItem.m_strDescText;
                    // Hover is updated only over an entry. Moving onto empty space keeps the last
                    // hover until the mouse leaves the menu.
                    m_iHover = iClicked;
                   
                    repaintMenu();
                }
                else
                {
                    m_Applet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
            else
            {
                m_Applet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            showStatus(strTextArea);
        }
    }
    
    /**
     * Acts on a non-heading entry according to its type string. Link, plugin, panel and home
     * actions need the menu enabled, while help runs in any state. Only plugin and panel entries
     * move m_iClicked: a plugin once its panel class is found, a panel once setPageContents
     * returns true.
     */
    private void HandleClickEvent(int iClicked, WSMenuItem menuItem)
    {
        if(m_bEnabled)
        {
            if( "link".equalsIgnoreCase(menuItem.m_strType))
            {
                if(null != menuItem.m_strUrlLink && menuItem.m_strUrlLink.length() > 0)
                {
                    try
                    {
                    // A failure to open the URL is printed, and the menu state is left unchanged.
                    WSBrowserControl.displayURL(menuItem.m_strUrlLink);
                    }
 
                    catch(Exception e)
                    {
                        System.out.println( "WSMenu.HandleClickEvent:Link " + e.getMessage());
                    }
                }
            }
            else // Plugin
            if( "plugin".equalsIgnoreCase(menuItem.m_strType))
            {
                // The plugin panel is looked up by the package and class names stored when the
                // plugin entry was built.
                WSPanelInterface plugin = m_Application.getPlugins().getPluginPanelClass(
                                          menuItem.m_strPackage + "." + menuItem.m_strClass);
                if(null != plugin)
                {
                    m_Application.setPageContents(plugin,menuItem.m_Access);
                    m_iClicked = iClicked;
                    repaintMenu();
                }
            }
            else // Internal
            if( "panel".equalsIgnoreCase(menuItem.m_strType))
            {
                if(m_Application.setPageContents(menuItem.m_strPackage,
                                              menuItem.m_strClass,
                                              menuItem.m_Access))
                {
                    m_iClicked = iClicked;
                    repaintMenu();
                }
            }
            else
            if( "home".equalsIgnoreCase(menuItem.m_strType))
            {
                // Home opens the status panel on an initialised appliance and the first wizard
                // page otherwise. m_iClicked is not changed here.
                if( m_Application.isInitialized() )
                {  
                    m_Application.setPageContentsAndSynchMenu("com.torvelia.webshield.panels","WSSysStatus",null);
                }
                else
                {
                    m_Application.setPageContentsAndSynchMenu("com.torvelia.webshield.panels.syswizard","WSSysWizard_1",null);
                }
                repaintMenu();
            }
        }
        
        // This section can still act when the panel has been disabled
        
        if( "help".equalsIgnoreCase(menuItem.m_strType))
        {
            // Help flips the quick-help state and passes it to the application to resize the
            // quick-help panel. The help label itself changes only through collapseQuickHelp.
            m_bQuickHelpState = !m_bQuickHelpState;
            m_Application.setQuickHelpPanelWidth(m_bQuickHelpState);
        }
    }
    
    /**
     * Sets the quick-help state from outside and relabels the first help entry: SHOW_QUICK_HELP
     * when minimised, HIDE_QUICK_HELP otherwise.
     */
    public void collapseQuickHelp(boolean bMinimised)
    {
        m_bQuickHelpState = bMinimised;
        
        int iCount=0;
        while(iCount < m_MenuList.size() )
        {
            WSMenuItem menuItem = (WSMenuItem)m_MenuList.get(iCount);
            if( "help".equalsIgnoreCase(menuItem.m_strType))
            {
                if(m_bQuickHelpState)
                {
                    menuItem.m_strText  = m_GStrings.loadString("SHOW_QUICK_HELP");
                }
                else
                {
                    menuItem.m_strText  = m_GStrings.loadString("HIDE_QUICK_HELP");
                }
                repaintMenu();
                break;
            }
            iCount++;
        }
    }
    
    /**
     * Panel inside the scroll pane that paints the menu. Its preferred height always equals the
     * computed menu height, and that is what makes the pane scroll.
     */
    class Display extends JPanel
    {
        Dimension  m_Dim = null;
        
        /**
         * Reporting a set preferred size keeps layout managers using getPreferredSize below.
         */
        public boolean isPreferredSizeSet()
        {
            return(true);
        }

        public Dimension getPreferredSize()
        {
            // The width is fixed at 200 pixels, since the pane never scrolls horizontally.
            return(new Dimension(200, getMenuHeight()));
        }
        
        /**
         * Adds up the same row heights that FindClickedMenuItem uses. Example: a heading with two
         * open items, a collapsed heading with three items, and a home entry give 26 + 14 + 28 +
         * 26 + 40 + 5 = 139.
         */
        public int getMenuHeight()
        {
            int iMenuHeight =m_iItemHeight + 8+4; // Title
            int iCount      = 0;
                    
            boolean bExpand  = true;
                    
            ListIterator iterator=m_MenuList.listIterator();
                      
            while(iterator.hasNext())
            {
                WSMenuItem menuItem = (WSMenuItem)iterator.next();
                if(null == menuItem)
                {
                    // Null entries still count here, so the first-heading check matches list
                    // positions.
                    iCount++;
                    continue;
                }

                if(menuItem.m_iType ==WSMenuItem.HEADING)
                {
                    bExpand = menuItem.m_bExpanded;
                    if(iCount>0)
                        iMenuHeight += 8 + 4; // line and image
                    iMenuHeight += m_iItemHeight;
                }
                if(menuItem.m_iType == WSMenuItem.ITEM && bExpand)
                {
                    iMenuHeight += m_iItemHeight;
                }
                if(menuItem.m_iType == WSMenuItem.HOME)
                {
                    iMenuHeight += 40; // Line & Image
                }
                if(menuItem.m_iType == WSMenuItem.HELP)
                {
                    iMenuHeight += 40; // Line & Image    
                }
                iCount++;
            }
            iMenuHeight+= 5;     // Offset
            return(iMenuHeight);           
        }
        
        /**
         * Draws two lines in the first colour and one in the second, 10 to 12 pixels below the
         * given position. It returns the position moved down 12.
         */
        private int drawMenuSeperator(int iMenuPosn, Dimension dim)
        {
            m_OffGraphics.setColor(m_L1Colour);
            m_OffGraphics.drawLine(0, iMenuPosn+10, dim.width, iMenuPosn+10);
            m_OffGraphics.drawLine(0, iMenuPosn+11, dim.width, iMenuPosn+11);
            
            m_OffGraphics.setColor(m_L2Colour);
            m_OffGraphics.drawLine(0, iMenuPosn+12, dim.width, iMenuPosn+12);
            
            iMenuPosn +=12;
            return(iMenuPosn);
        }
        
        /**
         * The current-panel colour wins over the hover colour. Passing -2 never matches either
         * index, which gives the home row the plain colour. A disabled menu uses dark grey.
         */
        private Color getItemTextColor(int iCount)
        {
            Color colBG;            
            if(m_bEnabled)
            {
                if(m_iClicked == iCount)
                    colBG = m_SLTextColour;
                else
                if(iCount == m_iHover)
                    colBG = m_SHTextColour;
                else
                    colBG = m_SBTextColour;
            }
            else
            {
                colBG = Color.darkGray;
            }
            
            return(colBG);
        }
        
        /**
         * Headings have one colour when enabled and dark grey when not. The index is not used.
         */
        private Color getHeadingTextColor(int iCount)
        {
            Color colBG;            
            if(m_bEnabled)
                colBG = m_HDTextColour;
            else
                colBG = Color.darkGray;
            
            return(colBG);
        }
        
        /**
         * Paints the host row and each entry into the off-screen image, advancing iMenuPosn by the
         * same heights the hit test uses. It then copies the image to the screen.
         */
        public void paintComponent( Graphics g )
        {
            super.paintComponent(g);
            
            Dimension dim = getSize();
            
            boolean bExpand  = true;
            
            // The buffer is rebuilt on first paint, when m_OffGraphics is null, and whenever the
            // component size changes. The null test comes first, so the null m_LastDimension of
            // the first paint is never read.
            if(m_OffGraphics == null ||
               dim.width != m_LastDimension.width ||
               dim.height != m_LastDimension.height)
            {
                m_LastDimension = dim;
                m_MenuDimension = new Dimension(dim.width, getMenuHeight());
                // The buffer is at least as tall as the menu, so rows below the visible size still
                // have room.
                m_OffDimension  = new Dimension(dim.width, Math.max(getMenuHeight(), dim.height));
                m_OffImage      = createImage(m_OffDimension.width, m_OffDimension.height);
                m_OffGraphics   = m_OffImage.getGraphics();
            }

            // Draw background
            
            m_OffGraphics.setColor(m_BGColour);
            // Only the component's own area is cleared on each paint.
            m_OffGraphics.fillRect(0, 0, dim.width, dim.height);
            
            int iMenuPosn = 0;
            
            Font MenuHostFont    = m_Application.getFont("MENU_HOST");
            Font MenuHD1Font     = m_Application.getFont("MENU_HD1");
            Font MenuHD2Font     = m_Application.getFont("MENU_HD2");
            Font MenuSUB1Font    = m_Application.getFont("MENU_SUB1");
            Font MenuSUB2Font    = m_Application.getFont("MENU_SUB2");
            
            FontMetrics fm;
            int iTextLen = 0;
            
            //-------------------------------------------------------------------------
            // Row 1: Host name
            
            m_OffGraphics.setColor(m_HDTextColour);
            
            m_OffGraphics.setFont(MenuHostFont);
            
            fm = m_OffGraphics.getFontMetrics();
            iTextLen = fm.getAscent();
            
            // The baseline centres the text in the row. With an ascent of 10 it lands at 0 + 3 + 7
            // + 5 = 15.
            m_OffGraphics.drawString(m_strHost, 5, iMenuPosn + m_iOffset/2 + m_iItemHeight/2 + iTextLen/2);
            
            iMenuPosn+=m_iItemHeight;
            
            // The host row plus its separator end at 26, the same height getMenuHeight counts for
            // the title.
            iMenuPosn = drawMenuSeperator(iMenuPosn, dim);
            
            Image img = null;
            
            int iCount         = 0;
                       
            //-------------------------------------------------------------------------
            // Menu
            
            ListIterator iterator=m_MenuList.listIterator();
            
            while(iterator.hasNext())
            {
                WSMenuItem menuItem = (WSMenuItem)iterator.next();
                if(null == menuItem)
                    continue;
                
                if(menuItem.m_iType ==WSMenuItem.HEADING)
                {
                    // There is no separator above the first entry, because the host row already
                    // ended with one.
                    if(iCount>0)
                        iMenuPosn = drawMenuSeperator(iMenuPosn, dim);
                    
                    bExpand = menuItem.m_bExpanded;
                    
                    // The icon shows minus for an open section and plus for a closed one, in black
                    // or grey by enabled state, matching the names loaded in initPanel.
                    String strSuffix = "plus";
                    
                    if(bExpand)
                        strSuffix = "minus";
                    
                    String strImgName;
                    if(m_bEnabled)
                        strImgName = strSuffix + "_blk";
                    else
                        strImgName = strSuffix + "_gry";
                    
                    img = m_CachedImages.getImage(strImgName+".gif");

                    if(null != img)
                        m_OffGraphics.drawImage(img, 5, iMenuPosn + m_iItemHeight/2 -1, m_iIconHeight,m_iIconWidth, this);

                    // Draw text
                    m_OffGraphics.setColor(getHeadingTextColor(iCount));
      
                    if(iCount == m_iHover)
                    {  
                        m_OffGraphics.setFont(MenuHD2Font);
                    }
                    else
                    {
                        m_OffGraphics.setFont(MenuHD1Font);
                    }
                    
                    fm = m_OffGraphics.getFontMetrics();
                    iTextLen = fm.getAscent();
            
                    // Heading and item text start at 10 + m_iIconWidth = 21 pixels, to the right
                    // of the icon.
                    m_OffGraphics.drawString(menuItem.m_strText, 10+m_iIconWidth, iMenuPosn + m_iOffset/2 + m_iItemHeight/2 + iTextLen/2);

                    iMenuPosn+= m_iItemHeight;
                }
                // Items in a collapsed section are neither drawn nor given space.
                if(menuItem.m_iType == WSMenuItem.ITEM && bExpand)
                {
                    // The entry's own icon, loaded in initPanel when its img attribute was set, is
                    // drawn small at 6 by 9 pixels. With no image, nothing is drawn.
                    img = m_CachedImages.getImage(menuItem.m_strImage);
                    if(null != img)
                        m_OffGraphics.drawImage(img, 5, iMenuPosn + m_iOffset + 2, 6, 9, this);

                    // Draw text
                    m_OffGraphics.setColor(getItemTextColor(iCount));
      
                    if(iCount == m_iHover)
                    {  
                        m_OffGraphics.setFont(MenuSUB2Font);
                    }
                    else
                    {
                        m_OffGraphics.setFont(MenuSUB1Font);
                    }

                    fm = m_OffGraphics.getFontMetrics();
                    iTextLen = fm.getAscent();
            
                    m_OffGraphics.drawString(menuItem.m_strText, 10 + m_iIconWidth, iMenuPosn + m_iOffset/2 + m_iItemHeight/2 + iTextLen/2);
            
                    iMenuPosn+= m_iItemHeight;
                }
                // Home draws a separator, a 24-pixel icon that is grey when disabled, and its
                // label at x 35. The 12 + 28 pixels add up to the 40 that the hit test allows.
                if(menuItem.m_iType == WSMenuItem.HOME)
                {
                    iMenuPosn = drawMenuSeperator(iMenuPosn, dim);
                    Image img2 = null;
                    if(m_bEnabled)
                        img2 = m_CachedImages.getImage("wshome.gif");
                    else
                        img2 = m_CachedImages.getImage("wshome_gry.gif");
                    
                    m_OffGraphics.drawImage(img2, 5, iMenuPosn + m_iOffset + 2, 24, 24, this);

                    m_OffGraphics.setColor(getItemTextColor(-2));
                    if(iCount == m_iHover)
                    {  
                        m_OffGraphics.setFont(MenuSUB2Font);
                    }
                    else
                    {
                        m_OffGraphics.setFont(MenuSUB1Font);
                    }

                    fm = m_OffGraphics.getFontMetrics();
                    iTextLen = fm.getAscent();
            
                    m_OffGraphics.drawString(menuItem.m_strText, 35, iMenuPosn + m_iOffset + 12 + iTextLen/2);
            
                    iMenuPosn+= 28;
                }
                // The help row is drawn like home but always with the normal icon and plain
                // colour, so it does not grey out; help also still works while the menu is
                // disabled.
                if(menuItem.m_iType == WSMenuItem.HELP)
                {
                    iMenuPosn = drawMenuSeperator(iMenuPosn, dim);
                    Image img2 = null;
                    img2 = m_CachedImages.getImage("wshelp.gif");
                    img  = m_CachedImages.getImage(menuItem.m_strImage);
                    m_OffGraphics.drawImage(img2, 5, iMenuPosn + m_iOffset + 2, 24, 24, this);
                    
                    m_OffGraphics.setColor(m_SBTextColour);
                    if(iCount == m_iHover)
                    {  
                        m_OffGraphics.setFont(MenuSUB2Font);
                    }
                    else
                    {
                        m_OffGraphics.setFont(MenuSUB1Font);
                    }

                    fm = m_OffGraphics.getFontMetrics();
                    iTextLen = fm.getAscent();
            
                    m_OffGraphics.drawString(menuItem.m_strText, 35, iMenuPosn + m_iOffset + 12 + iTextLen/2);
            
                    iMenuPosn+= 28;
                }
                iCount++;
            }
            //draw the offscreen image on screen
            g.drawImage(m_OffImage, 0,0, this);
        }
    }
}
