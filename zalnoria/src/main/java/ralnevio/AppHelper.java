/*
 * Gives the settings UI its application callbacks by routing most of them to the EditorFrame
 * passed in at construction. Saving, toolbar buttons, engine documents and the change flag all go
 * through that frame. Toolbar buttons created here use this object as their listener, so clicks
 * come back to actionPerformed, which splits them by command prefix between frame tasks and
 * toolbar actions. Help, validation and alert-token requests are handled locally, mostly by
 * printing to the console or looking up tokens by a short category code. Product images are loaded
 * once into a static map shared by all instances.
 */
package ralnevio;

import interfaces.IApplicationHelper;
import interfaces.IIdentityPanel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;

import lanrafen.AlertsXML;
import lanrafen.DOMUtil;

import bralatec.RuleWizardDialog;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import resources.Resources;

public class AppHelper implements IApplicationHelper, ActionListener
{
    /**
     * Every frame-backed method dereferences this field, so it must be the frame given to the
     * constructor.
     */
    EditorFrame mainframe = null;
    ToolbarRes res = new ToolbarRes();
    Locale m_Loc = null;
    IIdentityPanelImpl idPanel = new IIdentityPanelImpl();
    /**
     * Static, so the first getProductImages call on any instance fills the map for all of them.
     */
    static Hashtable m_ImageMap = null;
    
    /**
     * Jar resource paths loaded by getProductImages; each name also serves as its key in the map.
     */
    static String demoImages[] = { "Copy.gif",
                                   "Cut.gif",
                                   "Paste.gif",
                                   "Help.gif",
                                   "ContentRuleGroup.gif",
                                   "AuxiliaryIdentities.gif",
                                   "Wellington.gif" };
    
    public AppHelper(EditorFrame frame)
    {
        mainframe = frame;
    }
    
    public boolean doHelp(String helpID)
    {
        // Only a "CONTEXT" prefix selects context help, and any other id is treated as settings
        // help; a null id throws before anything is printed.
        if( helpID.startsWith("CONTEXT") )
            System.out.println("Do context sensitive help: " + helpID);
        else
            System.out.println("Do settings sensitive help: " + helpID);
        return true;
    }

    public boolean doManageIdentities()
    {
        DialogIDManager manager = new DialogIDManager();
        manager.setLeftPane(mainframe.mainUI.mainPane.leftPane);
        manager.setModal(true);
        manager.show();
        return true;
    }

    public Hashtable getTokens( String settingsName )
    {
        // Both locale arguments come from setServerLocale and are null until it has been called.
        AlertsXML xml   = new AlertsXML( getServerLocale(), getServerLocale() );
        Hashtable table = null;
        
        // Maps a settings display name to the category code AlertsXML expects, e.g. "Corrupted
        // Messages" gives "CM". Names match case-sensitively, and any other name leaves the table
        // null.
        if( settingsName.equals( "Content Settings" ) )
        {
            table = xml.getAvailableTokens( "CF" );
        }
        else if( settingsName.equals( "McAfee Anti-Virus Settings" ) )
        {
            table = xml.getAvailableTokens( "AV" );
        }
        else if( settingsName.equals( "Format Blocking" ) )
        {
            table = xml.getAvailableTokens( "FF" );
        }
        else if( settingsName.equals( "Corrupted Messages" ) )
        {
            table = xml.getAvailableTokens( "CM" );
        }
        else if( settingsName.equals( "Scanner Settings" ) )
        {
            table = xml.getAvailableTokens( "DOS" );
        }
        
        return table;
    }

    public boolean save()
    {
        // Returns true whatever the frame's save did.
        mainframe.saveXMLDocuments();
        return true;
    }

    public boolean	Restore()
    {
        throw new UnsupportedOperationException("Method Restore() not yet implemented.");
    }

    public boolean backup()
    {
        throw new UnsupportedOperationException("Method backup() not yet implemented.");
    }
    
    public IIdentityPanel getIdentityPanel()
    {
        return new IIdentityPanelImpl();
    }

    public void setToolbarActions(String title, Vector names)
    {
        // Clears first so buttons from the previous selection don't pile up. Names starting with
        // "General." are skipped, so ["General.Copy", "Rename"] adds only a Rename button, whose
        // label is looked up through ToolbarRes.
        mainframe.toolbar.ClearButtons();
        for( int i = 0; i < names.size(); i++ )
            if( !(((String)names.get(i)).startsWith( "General." )) )
                mainframe.toolbar.AddButton( (String)names.get(i), res.getString((String)names.get(i)), this );
        mainframe.toolbar.updateUI();
    }
    
    public void clearToolbar()
    {
        mainframe.toolbar.ClearButtons();
        mainframe.toolbar.updateUI();
    }
    
    public void setTelnoFen(Vector names)
    {
        mainframe.globalTools.ClearButtons();
        // A null list leaves the global toolbar cleared and empty.
        if( names != null )
        {
            for( int i = 0; i < names.size(); i++ )
                mainframe.globalTools.AddButton( (String)names.get(i), res.getString((String)names.get(i)), this );
        }
        mainframe.globalTools.updateUI();
        return;
    }
    
    public void refresh(){}
    
    public void xmlHasModified()
    {
        mainframe.enableApplies();
    }
    
    public Node getScannerInfo()
    {
        return mainframe.getEngineDocument();
    }
    
    public Node getScannerInfo( String locale, Locale loc )
    {
        return mainframe.getEngineDocument( locale, loc );
    }
    
    public void actionPerformed( ActionEvent e )
    {
        // Commands with a "Global." prefix go to doTask; all others go to doToolbarAction with a
        // fixed path string.
        if( e.getActionCommand().startsWith("Global.") )
            mainframe.doTask( e.getActionCommand() );
        else
            mainframe.doToolbarAction( "A path", e.getActionCommand() );
    }
    
    public boolean doCreateRule( Node replyDoc, Node updateDoc, Locale iloc )
    {
        ImageIcon icon = new ImageIcon( Resources.getJarResourceFile( "raldevik/ContentRulesAssign.gif" ) );
        RuleWizardDialog wdialog = new RuleWizardDialog( icon, replyDoc, updateDoc,
                                                         LeftPane.getPolicyResDoc(), iloc, this );
        // The banner colour comes from the application config on the left pane, with white as the
        // second colour.
        wdialog.setBannerColor( mainframe.mainUI.mainPane.leftPane.appConfig.getBannerColor(), Color.white );
        wdialog.pack();
        wdialog.show();
        // Reports false after the wizard is shown, whatever the user did in it.
        return false;
    }
    
    /**
     * Builds a summary of an assignment from params and prints it. Each key is optional and is
     * appended only when present. The method returns true for any action, including unknown ones,
     * which print an empty message.
     */
    public boolean doValidate( String action, boolean isDefault, Hashtable params )
    {
        String msg = "";
        boolean isDefaultAction = false;
        
        if( action.compareTo( "FILE_FILTER_ASSIGN" ) == 0 )
        {
            msg = "File filter assigned to policy.\n";
            
            String pname = (String)params.get("POLICY_NAME");
            String drule = (String)params.get("DEFAULT_RULE");
            
            if( null != pname ) 
                msg += pname;
                
            // Only the exact string "TRUE" marks a default rule, so "true" does not. A default
            // rule skips the rule, action, filename and format lines.
            if( null != drule && drule.compareTo( "TRUE" ) == 0)
            {
                msg += "\nThis is a default file filter rule";
                isDefaultAction = true;
            }
                
            if( isDefaultAction == false )
            {
                String rn   = (String)params.get("RULE_NAME");
                String an   = (String)params.get("ACTION_NAME");
                String flr  = (String)params.get("FILE_NAMES");
                String fmt  = (String)params.get("FORMAT_NAMES");
                    
                if( null != rn )
                    msg += "\nRule name : " + rn;
                if( null != an )
                    msg += "\nAction : " + an;
                if( null != flr )
                    msg += "\nFiltered filenames : " + flr;
                if( null != fmt )
                    msg += "\nFiltered formats : " + fmt;
            }
        }
        else if( action.compareTo( "CONTENT_RULE_ASSIGN" ) == 0 )
        {
            // Here each detail line is added whenever its key is present, because there is no
            // default-rule case.
            msg = "Content rule assigned to policy.\n";
            
            String pname = (String)params.get("POLICY_NAME");
            
            if( null != pname ) 
                msg += pname;
                
            String rg   = (String)params.get("RULE_GROUP");
            String rn   = (String)params.get("RULE_NAME");
            String an   = (String)params.get("ACTION_NAME");
            String af   = (String)params.get("APPLIED_FORMATS");
                    
            if( null != rg )
                msg += "\nRule group : " + rg;
            if( null != rn )
                msg += "\nRule name : " + rn;
            if( null != an )
                msg += "\nAction : " + an;
            if( null != af )
                msg += "\nApplied to formats : " + af;
        }
        
		System.out.println(msg);
        
		return true;
    }
    
    public void setServerLocale( Locale l )
    {
        m_Loc = l;
    }
    
    public Locale getServerLocale()
    {
        return m_Loc;
    }
    
    public Hashtable getProductImages()
    {
       // Loads lazily on the first call; later calls return the same map without reading the jar
       // again.
       if( m_ImageMap == null )
       {
         m_ImageMap = new Hashtable();
         ImageIcon icon = null;
         // Any exception is printed and swallowed. The map stays non-null, so images loaded before
         // the failure are kept and later calls do not retry.
         try
         {
  
           for( int i = 0; i < demoImages.length; i++)
           {
             icon =  new ImageIcon( Resources.getJarResourceFile(demoImages[i]));
             // Each name gets its own key String, equal to the array entry.
             m_ImageMap.put(new String(demoImages[i]), icon);
           }
            
            //print the image names on console
            Enumeration keys = m_ImageMap.keys();
            // Lists every loaded key in hash order rather than array order.
            while( keys.hasMoreElements() )
            {
              String imName = keys.nextElement().toString();
              if ( null != imName)
              	System.out.println("Image name="+ imName);
            }     
        }catch(Exception ex){ ex.printStackTrace(); } 
      } 
            return m_ImageMap;     
    }
    
    public void doMasterSettingsUpdate( String SettingsName, Node sourceSettings, Node parentNode )
    {
      // Only "Alert Settings" are copied into the parent, and only when a parent is given; other
      // names return without any change.
      if( !(SettingsName.equals("Alert Settings")) || (null == parentNode) )
      return;
        
      Node previousAlertSettingNode = null;
      
      // An existing entry is first looked up as a FormatSettings element, then as a
      // RefGlobalFormatSettings element, each matched on its name attribute.
      previousAlertSettingNode =  DOMUtil.locateNodeByAttribute( parentNode, "FormatSettings",  "name", SettingsName );
      if( null ==  previousAlertSettingNode  )
         previousAlertSettingNode =  DOMUtil.locateNodeByAttribute( parentNode, "RefGlobalFormatSettings",  "name", SettingsName );
         
      // The deep clone leaves the source tree untouched, and the cast requires sourceSettings to
      // be an Element. The package attribute is dropped from the copy only.
      Element temp = (Element)sourceSettings.cloneNode(true);
      temp.removeAttribute( "package" );
    
      if( null != previousAlertSettingNode )
      {
        System.out.println("Found existing dependent node");
        // The matched entry is removed before the copy is appended, so it is replaced rather than
        // duplicated, and the copy lands last among the parent's children.
        parentNode.removeChild( previousAlertSettingNode );
      }

      parentNode.appendChild(temp);
     
    }
}
