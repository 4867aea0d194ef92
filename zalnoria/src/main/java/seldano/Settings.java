/*
 * Shows and edits the rule groups held under one DOM element, in a panel whose table is hidden so
 * it shows only a header and HTML text. Toolbar buttons, menu items and action events are routed
 * through one static table that maps command names to private Action methods: add group, paste,
 * export and import. Paste, drop and import copy RuleGroup elements into the held element, then
 * renumber IDs across the whole owner document. The host must call setLocale and setUIConfig
 * before setDOMNode, because setDOMNode builds the summary text from the resource bundle and the
 * UI configuration.
 */
package seldano;

import interfaces.IApplicationHelper;
import interfaces.ILeftPaneNode;
import interfaces.ISettings;
import interfaces.ITreeListener;
import interfaces.IUIConfig;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.filechooser.FileFilter;

import lanrafen.ExtFilter;
import lanrafen.ResourceMessageFormat;
import lanrafen.ShortcutResourceBundle;
import lanrafen.XMLResourceLoader;
import lanrafen.naitableview.ITableViewCallback;
import lanrafen.naitableview.JNAITableViewPanel;

import raldevik.EditGroup;
import raldevik.ExportDialog;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXParseException;

import resources.Resources;

public class Settings implements ISettings , ITableViewCallback , ILeftPaneNode, ActionListener
{
  private Element m_XMLNode; // We keep a reference to the DOM node for easy access
  private Node m_XMLResNode; // the xsl:snaresults node (Resource)
  /**
   * Node that ActionPaste copies from. It is stored and returned by setClipboardNode and
   * getClipboardNode, and it stays null until the host sets it.
   */
  private Node m_Clipboard;
  /**
   * Policies root taken from setRootDocuments and passed to importRules when an imported group is
   * merged into a local group with the same ID.
   */
  private Node m_Policies;
  private IApplicationHelper m_Helper;
  private ITreeListener      m_Tree;
  private Locale m_Locale = null;
  private JNAITableViewPanel m_View = new JNAITableViewPanel(this);
  /**
   * Header text for the panel. It holds the "Rule Groups" value read from the results node, or ""
   * when there is no results node or no such value.
   */
  private String m_Context = "";
  private JToolBar m_LeftToolbar = null;  // Cached toolbar, built in setupLocalToolbarAndMenu
  private IUIConfig m_UIConfig = null;
  /**
   * Icon shared by all instances. m_IconDone records that the lookup was made, so a missing
   * resource is looked up only once and the icon then stays null.
   */
  private static ImageIcon m_Icon = null;
  private static boolean m_IconDone = false;

  //**************************************************************************
  // Local types

  private abstract static class Action
  {
    /**
     * Runs one command on the given instance. The static table holds one anonymous instance per
     * command, so a single table serves every Settings object.
     */
    public abstract void invoke( Settings s );
  }

  //**************************************************************************
  // Local data

  private static Hashtable m_Actions = new Hashtable();
  /**
   * The toolbar and menu lists give the order of the commands. Each entry must also be a key in
   * m_Actions, or doAction ignores it.
   */
  private static Vector    m_ToolbarActions = new Vector();
  private static Vector    m_MenuItemActions = new Vector();

  /**
   * Set only by setLocale. Until then any action, menu name lookup or summary text hits a null
   * bundle and throws NullPointerException.
   */
  public ShortcutResourceBundle res = null;

  //**************************************************************************
  // Constructor & setup

  static
  {
    // The command strings are also resource keys, because getMenuItemName looks up each one in res
    // to get the label shown in the menu.
    m_Actions.put("RuleSet.AddGroup", new Action() { public void invoke( Settings s ) { s.ActionAddGroup(); }});
    m_Actions.put("RuleSet.Export", new Action() { public void invoke( Settings s ) { s.ActionExport(); }});
    m_Actions.put("RuleSet.Import", new Action() { public void invoke( Settings s ) { s.ActionImport(); }});
    m_Actions.put("General.Paste", new Action() { public void invoke( Settings s ) { s.ActionPaste(); }});

    m_ToolbarActions.add("RuleSet.AddGroup");
    m_ToolbarActions.add("RuleSet.Export");
    m_ToolbarActions.add("RuleSet.Import");
    m_ToolbarActions.add("General.Paste");

    m_MenuItemActions.add("RuleSet.AddGroup");
    m_MenuItemActions.add("RuleSet.Export");
    m_MenuItemActions.add("RuleSet.Import");
    m_MenuItemActions.add("General.Paste");
  }

  public Settings()
  {
    // getIcon loads the shared icon on first use, so the header icon is null when Help-free jars
    // lack the image; the table is hidden because this node lists nothing.
    m_View.setHeaderIcon(getIcon());
    m_View.setShowTable(false);

    URL url = Resources.getJarResourceURL("Help.gif");
    if ( null != url) m_View.setHelpButton(new JButton(new ImageIcon( url )));
  }

  //**************************************************************************
  // ActionListener interface

  public void actionPerformed(ActionEvent e)
  {
    doAction( e.getActionCommand() );
  }

  /**
   * A new toolbar is built on each call, and setDOMNode calls this every time. getToolbar
   * therefore returns null until the first setDOMNode.
   */
  public void setupLocalToolbarAndMenu()
  {
    m_LeftToolbar = new LeftPaneToolbar( this );
  }

  /**
   * Commands that are not in the table, including a null command, are ignored.
   */
  private void doAction( String action )
  {
    Action a = (Action) m_Actions.get(action);
    if ( null != a ) a.invoke(this);
  }
  
  /**
   * The dialog is parented to the Dialog or Frame that holds the view. When the view is in
   * neither, for example before it is shown, the dialog gets no owner.
   */
  private EditGroup getEditGroupDialog()
  {
    Window parent = SwingUtilities.windowForComponent(m_View);
    EditGroup ret;
    if ( parent instanceof Dialog ) ret = new EditGroup((Dialog)parent);
    else
    if ( parent instanceof Frame ) ret = new EditGroup((Frame)parent);
    else
    ret = new EditGroup();
    ret.applyLocale(m_Locale);
    return ret;
  }

  /**
   * Returns true only when at least one group was created. A null node or a node that pasteGroup
   * rejects returns false. The rules list starts with the new groups and goes to addRules together
   * with them. giveUniqueIDs then runs over the whole owner document, so pasted IDs cannot collide
   * with IDs elsewhere in the document.
   */
  private boolean pasteNode( Node pasted )
  {
    boolean ret = false;
    if ( null != pasted )
    {
      Vector groups = new Vector();
      Element group;

      // A fragment is not a group itself, so each child is tried separately and only the children
      // that pasteGroup accepts are kept.
      if ( Node.DOCUMENT_FRAGMENT_NODE == pasted.getNodeType() ) // Paste each child of the fragment
      {
        Node child = pasted.getFirstChild();
        while ( null != child )
        {
          group = raldevik.Settings.pasteGroup(child,m_XMLNode);
          if ( null != group ) groups.add(group);
          child = child.getNextSibling();
        }
      }
      else
      {
        group = raldevik.Settings.pasteGroup(pasted,m_XMLNode);
        if ( null != group ) groups.add(group);
      }
      if ( !groups.isEmpty() )
      {
        ret = true;
        Vector rules = new Vector();
        rules.addAll(groups);
        raldevik.Settings.addRules(groups, rules);
        raldevik.Settings.giveUniqueIDs(m_XMLNode.getOwnerDocument().getDocumentElement(), rules);
      }
      // The tree is refreshed only when something was pasted.
      if ( null != m_Tree && ret ) m_Tree.RefreshSelectedNode();
    }
    return ret;
  }

  /**
   * Elements not named RuleGroup are skipped. A group whose ID is not found locally is pasted as
   * new. A group whose ID already exists is merged or replaced by importRules after the user
   * answers a prompt. The return value is true if any group was merged or pasted as new, and false
   * otherwise, which the caller uses to report that nothing was imported.
   */
  private boolean importNodes( Vector groups )
  {
    Window mainwnd = null;
    String[] buttons = null;
    boolean ret = false;
    boolean rulesselected = false;
    boolean shouldreplace = false;
    Vector rules = new Vector();
    Vector newgroups = new Vector();

    for ( int i = 0; i < groups.size(); i++ )
    {
      Element rulegroup = (Element) groups.get(i);
      if ( rulegroup.getNodeName().equals("RuleGroup") )
      {
        String id = rulegroup.getAttribute("ID");
        Element localgroup = raldevik.Settings.getGroupByID(m_XMLNode,id);
        if ( null == localgroup )
        {
          Element newgroup = raldevik.Settings.pasteGroup(rulegroup,m_XMLNode); // Can return null
          if ( null != newgroup ) newgroups.add(newgroup);
        }
        else // We need to replace/merge those with the same ID
        {
          // Example: 600 imported rules plus 500 local rules make 1100, so that group is not
          // merged and a message names both groups. Only direct Rule children are counted.
          if ( numberOfElements(rulegroup,"Rule") + numberOfElements(localgroup,"Rule") < 1000 ) // Skip over those that are too numerous and if they exist
          {
            if ( !rulesselected )
            {
              // The parent window and the button labels are found on the first prompt and reused
              // for later ones.
              if ( null == mainwnd )
              {
                mainwnd = SwingUtilities.windowForComponent(m_View);
                buttons = new String[]{res.getString("AllYes"), res.getString("Yes"), res.getString("No"), res.getString("AllNo"), res.getString("Cancel")};
              }
              int response;
              {
                String[] groupnames = new String[]{rulegroup.getAttribute("name"), localgroup.getAttribute("name")};    // Setup the display strings
                String text = ResourceMessageFormat.format(res.getString("ImportReplace_Text"), groupnames );
    
                // Buttons are indexed 0 All Yes, 1 Yes, 2 No, 3 All No, 4 Cancel; closing the
                // dialog gives -1. Yes is the default.
                response = JOptionPane.showOptionDialog(mainwnd, text, res.getString("ImportReplace_Title"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, buttons, buttons[1]);
              }
              // Example: a response of 0 sets replace and rulesselected, so later conflicts
              // replace without asking. A response of 3 keeps rulesselected with merge, so later
              // conflicts merge silently. Responses 1 and 2 apply only to this group.
              shouldreplace = (0 == response) || (1 == response);
              rulesselected = 0 == response || 3 == response;
              // The break ends the whole loop before this group is handled. Groups already merged,
              // and new groups already collected, are still processed below.
              if ( response < 0 || response > 3 ) break; // Cancel or dialog closed
            }
            ret = true;
            rules.addAll(raldevik.Settings.importRules(rulegroup,localgroup,shouldreplace,m_Policies));
          }
          else // Tell the user the group was skipped
          {
            String[] groupnames = new String[]{rulegroup.getAttribute("name"), localgroup.getAttribute("name")};    // Setup the display strings
            String text = ResourceMessageFormat.format(res.getString("TooManyRules"), groupnames );
            JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_View), text, res.getString("Information"), JOptionPane.INFORMATION_MESSAGE );
          }
        }
      }
    }
    if ( !newgroups.isEmpty() )
    {
      ret = true;
      rules.addAll(newgroups);
      raldevik.Settings.addRules(newgroups, rules);
    }
    // IDs are renumbered against the whole document, covering both merged rules and new groups.
    if ( !rules.isEmpty() ) raldevik.Settings.giveUniqueIDs(m_XMLNode.getOwnerDocument().getDocumentElement(), rules);
    // Only new groups trigger a tree refresh; a merge into existing groups alone does not.
    if ( null != m_Tree && !newgroups.isEmpty() ) m_Tree.RefreshSelectedNode();
    return ret;
  }

  /**
   * Counts only direct children of top that are elements with the given name. Example: a RuleGroup
   * with three Rule children and one comment node gives 3.
   */
  int numberOfElements( Node top, String name )
  {
    int ret = 0;

    for ( Node child = top.getFirstChild(); null != child; child = child.getNextSibling() )
    {
      if ( Node.ELEMENT_NODE == child.getNodeType() && child.getNodeName().equals(name) ) ++ret;
    }
    return ret;
  }
  
  //**************************************************************************
  // ISettings interface

  public void setLocale(java.util.Locale l)
  {
    m_Locale = l;
    // The bundle found for seldano.Res must be a ShortcutResourceBundle, or this cast throws
    // ClassCastException.
    res = (ShortcutResourceBundle)ResourceBundle.getBundle("seldano.Res",m_Locale);
  }
  /**
   * Only the policies root is kept; obj is ignored.
   */
  public void setRootDocuments(Node pol, Node obj)
  {
    m_Policies = pol;
  }
  public void setDOMNode(Node node, Node snaresults)
  {
    // The node must be an Element, or the cast throws. The context name is read again only when a
    // different results node arrives.
    if ( m_XMLNode != node ) m_XMLNode = (org.w3c.dom.Element) node;
      if ( m_XMLResNode != snaresults )
      {
        m_Context = null;
        m_XMLResNode = snaresults;
        if ( null != m_XMLResNode ) m_Context = (new XMLResourceLoader(m_XMLResNode)).getValue("Rule Groups");
        if ( null == m_Context ) m_Context = "";
      }
    setupLocalToolbarAndMenu();
    // Both calls need res and m_UIConfig, so setLocale and setUIConfig must run before this
    // method.
    m_View.setHeaderText(getDisplayName());
    m_View.setHtmlText(getSummaryText());
  }
  
  public Node getDOMNode()
  {
    return m_XMLNode;
  }
  
  public void setApplicationHelper(IApplicationHelper helper)
  {
    m_Helper = helper;
  }
  
  public void setTreeListener(ITreeListener tree)
  {
    m_Tree = tree;
  }
  
  public javax.swing.JPanel getPanel()
  {
    return m_View;
  }

  public String getSummaryText()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("<BODY bgcolor=#");
    // In the context-help branch the RuleGroupsEnd resource must close the body. The short branch
    // closes the BODY and HTML tags itself.
    sb.append(tallera.Settings.getHtmlBackgroundColor(m_UIConfig.getRightPaneBackground()));
    sb.append("><font face=San Serif,MS San Serif,Verdana>");
    if ( m_UIConfig.getShowContextHelp() )
    {
      sb.append(res.getString("RuleGroupsHTMLText"));
      sb.append(res.getString("RuleGroupsEnd"));
    }
    else
    {
      sb.append(res.getString("shorttext"));
      sb.append("</BODY></HTML>");
    }
    return sb.toString();
  }

  public String getDisplayName()
  {
    return m_Context;
  }
  
  public ImageIcon getIcon()
  {
    // The shared flag makes the resource lookup happen once per class, not once per instance.
    if ( !m_IconDone )
    {
      URL url = Resources.getJarResourceURL("ContentRuleGroup.gif");
      if ( null != url ) m_Icon = new ImageIcon( url );
      m_IconDone = true;
    }
    return m_Icon;
  }
  public void setUIConfig(IUIConfig config) 
  {
    m_UIConfig = config;
    m_View.setBackground(m_UIConfig.getRightPaneBackground());
    m_View.setHeaderColor(m_UIConfig.getBannerColor());
    m_View.setShowHeader(m_UIConfig.getShowBanner());
    m_View.setHTMLHasBorder(false);
  }
  
  public Vector getToolbarActions()
  {
    // When read-only, null means no toolbar commands, and the menu count of 0 below hides every
    // menu item.
    if ( m_UIConfig.getReadOnly() ) return null;
    return m_ToolbarActions;
  }
  public void doToolbarAction(String action)
  {
    doAction(action);
  }
  public int getMenuCount()
  {
    if ( m_UIConfig.getReadOnly() ) return 0;
    return m_MenuItemActions.size();
  }
  public String getMenuItemName(int index)
  {
    // The index must be within the menu list, or Vector.get throws.
    return res.getString((String)m_MenuItemActions.get(index));
  }
  public String getMenuItemAction(int index)
  {
    return (String)m_MenuItemActions.get(index);
  }
  public void doMenuAction(String action)
  {
    doAction(action);
  }
  public Node getClipboardNode()
  {
    return m_Clipboard;
  }
  public void setClipboardNode(Node node)
  {
    m_Clipboard = node;
  }
  public boolean doDropInto(Node node)
  {
    // A drop takes the same path as a paste, so it may also accept a fragment of several groups.
    return pasteNode(node);
  }
  public boolean canDropInto(Node node) 
  {
    try
    {
      // Only nodes named Rule or RuleGroup are accepted. A null node throws inside the try block
      // and gives false, and a document fragment, whose node name is #document-fragment, is
      // refused here.
      if ( 0 == node.getNodeName().compareTo("Rule") || 0 == node.getNodeName().compareTo("RuleGroup") ) return true;
    }
    catch ( Exception e ) {}
    return false;
  }
  public String getSettingsName()
  {
    return "Rule Groups";
  }
  public int getEnabledState()
  {
    // Tells the host that this node has no enabled or disabled state of its own.
    return STATE_NOT_RELEVANT;
  }
  public void setEnabledState(boolean enabled)
  {
    /* Not meant to be called on this one. */
  }
  public void setCodebase(String codebase)
  {  
    /* Not meant to be called on this one. */   
  }
  public void setLeftPane(JPanel leftPane)
  {
    /* Not meant to be called on this one. */     
  }
  public void setParentPanel(JPanel parent)
  {
    /* Not meant to be called on this one. */
  }
  public boolean hasApply()
  {
    /* Not meant to be called on this one. */
    return false;
  }
  public void doApply()
  {
    /* Not meant to be called on this one. */
  }
  public boolean hasDialog(int type)
  {
    /* Not meant to be called on this one. */
    return false;
  }
  public int doModal(int type)
  {
    /* Not meant to be called on this one. */
    return 0;
  }
  public boolean hasModified()
  {
    /* Not meant to be called on this one. */
    return false;
  }
  public JToolBar getToolbar()
  {
    return m_LeftToolbar;
  }
  public void setInstanceData(Object obj)
  {
    /* Not meant to be called on this one. */
  }
  public Object getInstanceData()
  {
    /* Not meant to be called on this one. */
    return null;
  }

  public void doContextHelp()
  {
    // Unlike onClickHelp, this call does not check m_Helper, so setApplicationHelper must be
    // called first.
    m_Helper.doHelp("CONTEXT_RULESET");
  }

  //**************************************************************************
  // ITableViewCallback interface

  public void onClickHelp(Object data,int row,int column)
  {
    if ( null != m_Helper ) m_Helper.doHelp("RULESET");
  }

  public void onClick(Object data,int row,int column)
  {
  }

  public void onDoubleClick(Object data,int row,int column)
  {
  }

  public void onRightClick(Object data,int row,int column,Point point)
  {
  }
  
  public void onHyperlinkClick( javax.swing.event.HyperlinkEvent evt )
  {
  }

  public void onClickEdit(Object data,int row,int column)
  {
  }

  public void onClickEnabled(Object data,int row,int column)
  {
  }

  /* Only used for the table */
  public int restoreSplitPosition()
  {
    // The table is hidden (setShowTable(false)), so the table callbacks return defaults and keep
    // nothing.
    return 0;
  }
  public int[] restoreColumnWidths()
  {
    return null;
  }
  public void storeSortData(int column, boolean ascending) {}
  public void storeSplitPosition(int position) {}
  public void storeColumnWidths(int[] widths) {}

  //**************************************************************************
  // Actions for toolbar and menu (must use run time resources)
  
  private void ActionAddGroup()
  {
    EditGroup dlg = getEditGroupDialog();
    // The dialog is given the parent element and the results node to build the new group. The tree
    // is refreshed only if wasDataSaved reports true once show returns.
    dlg.createDOMNode(m_XMLNode,m_XMLResNode);
    dlg.show();
    if ( null != m_Tree && dlg.wasDataSaved() ) m_Tree.RefreshSelectedNode();
  }

  private void ActionPaste()
  {
    // A false result covers both an empty clipboard and a clipboard whose content produced no
    // group.
    if ( !pasteNode(m_Clipboard) )
    {
      JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_View), res.getString("PasteNothing_Text"), res.getString("PasteNothing_Title"), JOptionPane.INFORMATION_MESSAGE );
    }
  }

  /**
   * The export dialog picks the element to write; a null result ends the export. The save loop
   * then repeats until the user cancels the chooser or the file is written. Refusing to overwrite,
   * or an IOException, brings the chooser back.
   */
  private void ActionExport()
  {
    Element export = null;
    Window parent = SwingUtilities.windowForComponent(m_View);
    ExportDialog dlg;
    if ( parent instanceof Dialog ) dlg = new ExportDialog((Dialog)parent,m_Helper);
    else
    if ( parent instanceof Frame ) dlg = new ExportDialog((Frame)parent,m_Helper);
    else
      dlg = new ExportDialog(m_Helper);
    dlg.applyLocale(m_Locale);
    dlg.setDOMNode(m_XMLNode,m_XMLResNode);
    dlg.show();
    export = dlg.getExportNode();

    if ( null != export )
    {
      JFileChooser chooser = new JFileChooser();
      chooser.setDialogTitle( res.getString("ExportChooser") );
      chooser.setFileFilter(new ExtFilter("xml", res.getString("XML_Files")));
      chooser.setSelectedFile(new File(res.getString("exportedrules")));
      chooser.setAcceptAllFileFilterUsed(false);
      boolean done = false;
      while ( !done )
      {
        boolean rv = JFileChooser.APPROVE_OPTION == chooser.showSaveDialog(parent);
        File file = null;
        done = true;
        if ( rv )
        {
          file = chooser.getSelectedFile();
          FileFilter filter = chooser.getFileFilter();
          // The XML filter's CheckExt may return a different File, which is then used for the
          // existence check and the write.
          if ( filter instanceof ExtFilter ) file = ((ExtFilter)filter).CheckExt(file);
        }
        if ( rv && file.exists() )
          if ( JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(parent, res.getString("Overwrite_Text"), res.getString("Overwrite_Title"), JOptionPane.YES_NO_OPTION) ) done = rv = false;
        if ( rv )
        {
          try
          {
            // Output is UTF-8 with indentation, CRLF line breaks and a line width of 0.
            org.apache.xml.serialize.OutputFormat of = new org.apache.xml.serialize.OutputFormat("xml","UTF-8",true);
            of.setLineSeparator("\r\n");
            of.setIndenting(true);
            of.setLineWidth(0);
            FileOutputStream fos = new FileOutputStream(file);
            try
            {
              OutputStreamWriter w = new OutputStreamWriter(fos,"UTF8");
              new org.apache.xml.serialize.XMLSerializer(w,of).serialize(export);
            }
            finally
            {
              // The file stream is closed even if serialization throws. The IOException is caught
              // below.
              fos.close();
            }
          }
          catch ( java.io.IOException e)
          {
            // Leaving done false shows the chooser again after the error message, so the user can
            // pick another location.
            done = false;
            String[] group = new String[]{e.getLocalizedMessage()};
            JOptionPane.showMessageDialog(parent, ResourceMessageFormat.format(res.getString("ExportErr_Text"),group), res.getString("ExportErr_Title"), JOptionPane.INFORMATION_MESSAGE );
          }
        }
      }
    }
  }

  /**
   * The open loop repeats while the file is missing or fails to parse, and it ends when the user
   * cancels or a document is parsed. After a cancel, doc stays null and nothing is imported.
   */
  private void ActionImport()
  {
    Document doc = null;
    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle( res.getString("ImportChooser") );
    chooser.setFileFilter(new ExtFilter("xml",res.getString("XML_Files")));
    chooser.setAcceptAllFileFilterUsed(false);
    Window parent = SwingUtilities.windowForComponent(m_View);
    boolean done = false;
    while ( !done )
    {
      boolean rv = JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(parent);
      File file = null;
      done = true;
      if ( rv )
      {
        file = chooser.getSelectedFile();
        FileFilter filter = chooser.getFileFilter();
        if ( filter instanceof ExtFilter ) file = ((ExtFilter)filter).CheckExt(file);
      }
      if ( rv && !file.exists() )
      {
        JOptionPane.showMessageDialog(parent, res.getString("NotFound_Text"), res.getString("NotFound_Title"), JOptionPane.INFORMATION_MESSAGE );
        // Sends the loop back to the chooser after the not-found message.
        done = rv = false;
      }
      if ( rv )
      {
        try
        {
          DOMParser parser = new DOMParser();
          // Do not resolve external entities or DTDs from imported files
          parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
          parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
          // The file is passed to the parser as a URL string.
          parser.parse( file.toURL().toString() );
          doc = parser.getDocument();
        }
        catch ( SAXParseException e )
        {
          done = false;
          // The parse-error message receives the file name, the line, the column and the parser's
          // message, in that order.
          String[] group = new String[]{file.toString(),Integer.toString(e.getLineNumber()), Integer.toString(e.getColumnNumber()), e.getLocalizedMessage()};
          JOptionPane.showMessageDialog(parent, ResourceMessageFormat.format(res.getString("ImportParseErr_Text"),group), res.getString("ImportParseErr_Title"), JOptionPane.INFORMATION_MESSAGE );
        }
        catch ( Exception e )
        {
          done = false;
          String[] group = new String[]{e.getLocalizedMessage()};
          JOptionPane.showMessageDialog(parent, ResourceMessageFormat.format(res.getString("ImportErr_Text"),group), res.getString("ImportErr_Title"), JOptionPane.INFORMATION_MESSAGE );
        }
      }
    }
    if ( null != doc )
    {
      Vector groups = new Vector();
      // Only direct element children of the document root are collected. Text and comments are
      // skipped, and importNodes later keeps only the RuleGroup elements.
      for ( Node child = doc.getDocumentElement().getFirstChild(); null != child; child = child.getNextSibling() )
      {
        if ( Node.ELEMENT_NODE == child.getNodeType() ) groups.add( (Element) child );
      }
      if ( !importNodes(groups) )    // only do this if we did not import any groups
        JOptionPane.showMessageDialog(parent, res.getString("ImportNothing_Text"), res.getString("ImportNothing_Title"), JOptionPane.INFORMATION_MESSAGE );
    }
  }
}
