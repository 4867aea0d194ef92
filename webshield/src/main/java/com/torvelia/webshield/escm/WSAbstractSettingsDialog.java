package com.torvelia.webshield.escm;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.components.WSeSCMList;
import com.torvelia.webshield.data.WSMainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import lanrafen.CloseOnEscape;
import lanrafen.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import resources.Resources;

/**
 * A base class for the settings dialog classes
 */
public abstract class WSAbstractSettingsDialog extends JDialog
{
    /**
     * Working copy that the dialog edits. The live settings node stays untouched until
     * saveEditedNode swaps this copy in.
     */
    Node m_editNode = null;
    WSAbstractSettings m_Settings = null;
    Icon m_HelpIcon = null;
     
    /** on state */
    public static final String ON_STATE = "1";
    
    /** off state */
    public static final String OFF_STATE = "0";

    /**
     * Used only for the languages listed in getHTMLTagForWesternFont.
     */
    static String htmlStartTags = "<html><body><font size=2 face=\"San Serif,MS San Serif,Verdana\">";
    static String htmlEndTags = "</font></body></html>";

    /**
     * Constructor
     * Parameters are those of the JDialog constructor plus the settings being edited
     */
    public WSAbstractSettingsDialog(Frame parent, String title, boolean modal, WSAbstractSettings settings)
    {
        super(parent, title, modal);
        m_Settings = settings;

        try {
            // If the resource lookup throws NullPointerException, the failure is only logged and
            // m_HelpIcon stays null, so getHelpIcon can return null.
            m_HelpIcon = new ImageIcon(Resources.getJarResourceFile("Help.gif"));
        } catch (NullPointerException nullExcept) {
            System.out.println("WSAbstractSettingsDialog: Could not load help icon");
        }
    }

    /**
    * Extra initialisation, 
    * must be called from derivations once the controls have been created
    */
    protected void extraInit()
    {
        // The working copy has to exist before loadData runs, so loadData can read it through
        // getEditNode().
        checkWhetherEditingGlobalOrRef();
        loadData();
    
        addKeyListener(new CloseOnEscape());
        centreDialog();
        setResizable(false);
        if (m_Settings.isEditingGlobal())
        {
            hideUseGlobalButton();
        }
    }

    /**
    * Get the help icon
    */
    protected Icon getHelpIcon()
    {
        return m_HelpIcon;
    }


    /**
     * False until a subclass calls okPressed(true). Closing by Escape or the window frame leaves
     * it false, and doModal treats that as a cancel.
     */
    boolean okPressed = false;

    public boolean IsOK()
    {
        return okPressed;
    }
    public void okPressed(boolean state)
    {
        okPressed = state;
    }
    

    /* global / reference */


    /**
     * get the node that will be saved out
     */
    protected Node getEditNode()
    {
        return m_editNode;
    }

    /**
     * Function to change the state of the settings node from global/ref to editing
     */
    protected void saveEditedNode()
    {
        // The edited copy is appended and the old node is then removed. The copy therefore ends up
        // last among the parent's children rather than in the old position. Afterwards the
        // settings object is rebound to it.
        Node editParent = m_Settings.getDOMNode().getParentNode();
        editParent.appendChild(m_editNode);
        editParent.removeChild(m_Settings.getDOMNode());
        m_Settings.setDOMNode(m_editNode, getSettings().getResNode());
    }

    
    /**
     * This method will return a copy of a global settings element
     * based on the settings that are being edited.
     * If it can't find that copy it will create a suitable empty element.
     */
    private  Element copyGlobalToDefault()
    {
        // Only the first GlobalSettings holding the policy ID is searched. If that policy has no
        // PolicyStatement or no matching settings, the search stops and a new empty element is
        // built below.
        Element elem = null;
        String policyId = m_Settings.getPolicyID();
        boolean bFoundPolicy = false;	// did we find the right policy in the DOM tree?
        
        try {
            // Get the policySet
            Node policySetNode = DOMUtil.getRoot(getSettings().getPolicyDoc(), "PolicySet");
            if (null != policySetNode) {
                // Fetch all the global settings
                Node globalSettings[] = DOMUtil.getAllNodes(policySetNode, "GlobalSettings");

                // The loop ends as soon as the policy is found, even when no settings element was
                // copied from it.
                for (int i = 0; !bFoundPolicy && (null != globalSettings) && (i < globalSettings.length); i++) {

                    // Search for the *right* policy, we might have 2 or more globalsettings nodes
                    //
                    Node policy = DOMUtil.locateNodeWithID(globalSettings[i], "Policy", policyId);
                    
                    if (null != policy) {
                        bFoundPolicy = true;

                        Node policyStatement = DOMUtil.getNode(policy, "PolicyStatement");

                        if (null == policyStatement)
                            break;


                        // Fetch the global settings with the same name
                        //
                        Node found = DOMUtil.locateNodeByAttribute(policyStatement, 
                                                            getSettings().getSettingsString(),
                                                            "package", 
                                                            getSettings().getPackageName());

                        if (found == null)
                            break;

                        
                        // Have found the settings in globalSettings, so take a deep copy
                        //
                        elem = (Element)found.cloneNode(true);
                    }
                }
            }
        } catch( Exception ex) {
            ex.printStackTrace();
        }
        // This also covers an exception during the search. The new element carries name, package
        // and type from the current settings, with version "3.1".
        if (null == elem) {
            System.out.println("Could not find global settings for " + 
                    getSettings().getPackageName() + ", creating new");
            Document doc = getSettings().getDOMNode().getOwnerDocument();
            elem = doc.createElement(getSettings().getSettingsString());
            elem.setAttribute("name", getSettings().getSettingsName());
            elem.setAttribute("package", getSettings().getPackageName());
            elem.setAttribute("type", getSettings().getSettingsType());
            elem.setAttribute("version", "3.1");
        }

        return elem;
    }

    /**
     * This method alters the nodes which represent the current settings
     * to a reference.  This reference will be either RefGlobalSettings
     * or RefGlobalFormatSettings
     */
    protected void setToGlobalRef()
    {
        // When global settings are being edited there is nothing to refer to, so this method does
        // nothing.
        if (!m_Settings.isEditingGlobal())
        {
            // change to reference
            Node domNode = null;
            String tag = "";
            
            // Only the exact string "Settings" maps to RefGlobalSettings; every other settings
            // string gives RefGlobalFormatSettings.
            if (m_Settings.getSettingsString().compareTo("Settings") == 0) {
                tag = "RefGlobalSettings";
            } else {
                tag = "RefGlobalFormatSettings";
            }

            // get the current setting node
            Element current = (Element) m_Settings.getDOMNode();

            Node parent = current.getParentNode();
            Document doc = current.getOwnerDocument();

            // The reference keeps only the name, package, version and type attributes. The child
            // content of the current node is dropped, and the reference is appended last under the
            // parent.
            Element newRef = doc.createElement(tag);
            newRef.setAttribute("name", current.getAttribute("name"));
            newRef.setAttribute("package", current.getAttribute("package"));
            newRef.setAttribute("version", current.getAttribute("version"));
            newRef.setAttribute("type", current.getAttribute("type"));


            parent.removeChild(m_Settings.getDOMNode());
            parent.appendChild(newRef);

            // re-init the Settings object so that it now refers to the new ref node
            m_Settings.setDOMNode(newRef, null); 
        }
    }
 
  
    /**
     * returns the node that 'id' relates to
     */
    Node getPolicy(Node policySet, String id)
    {
        // Only direct children are scanned. Returns null when no Policy child has a matching ID
        // attribute.
        Node policy = policySet.getFirstChild();
        while (policy != null)
        {
            if (policy.getNodeName().equals("Policy"))
            {		            
                String pid = DOMUtil.getAttr(policy, "ID");
                if ((pid != null) && (pid.equals(id)))
                    break;
            }
            policy = policy.getNextSibling();
        }
        return policy;
    }
    
    /**
    * does: return the settings node for a particular settings name
    */
    protected Node getSettings(Node startNode, String tagName, String name)
    {
        // get the call with the required package name
        Node settings = startNode.getFirstChild();
        // Only direct children are scanned. Returns null when no child with this tag has a
        // matching package attribute.
        while (settings != null)
        {
            if (settings.getNodeName().equals(tagName))
            {		            
                String pkg = DOMUtil.getAttr(settings, "package");
                if ((pkg != null) && (pkg.equals(name)))
                    break;
            }
            settings = settings.getNextSibling();
        }
        return settings;
    }
    
    /**
     * Copy beats reference on opening a setting dialog
     */
    protected void checkWhetherEditingGlobalOrRef()
    {
        // A reference is edited as a copy of the global settings, or as a new empty element when
        // none is found. Own settings are edited as a deep clone, so cancelling leaves the live
        // DOM unchanged.
        if (m_Settings.isGlobalReference())
            m_editNode = copyGlobalToDefault();
        else
            m_editNode = m_Settings.getDOMNode().cloneNode(true);
    }

    /**
    * Centre the dialog on the main window
    */
    private void centreDialog()
    {
        AppletUtils.centerLocation(WSMainFrame.getApplication().getApplet(), this);
    }
    
    /**
    * Overide of show to make sure position is correct
    */
    public void show()
    {
        // Centring again on every show keeps the dialog on the main window even if that window
        // moved since construction.
        centreDialog();
        super.show();
    }
    
    public WSAbstractSettings getSettings()
    {
        return m_Settings;
    }
    
    public static String getHTMLTagForWesternFont(boolean startTag, java.util.Locale locale)
    {
        String language = locale.getLanguage();
        // The language codes must match exactly in lower case. For example, "de" gets the HTML
        // tags while "ja" gets an empty string for both start and end.
        if (language.compareTo("en") == 0 || language.compareTo("es") == 0 || language.compareTo("de") == 0 || language.compareTo("fr") == 0)
        {
            if (startTag)
                return htmlStartTags;
            else 
                return htmlEndTags;
        }
        return "";
    }


    /**
     * This method is useful for enabling or disabling all controls on a panel.
     * It is useful for disabling controls when the settings are 
     * global or referenced.
     */
    public void enableControls(Container cont, boolean enable)
    {
        // Recursion goes into nested JPanels, except WSeSCMList: that panel is enabled itself, but
        // its children are left as they are.
        int absoluteCount = cont.getComponentCount();
        for (int i = 0; i < absoluteCount; i++)
        {
            Component comp = cont.getComponent(i);
            comp.setEnabled(enable);

            // A scroll pane's direct child is its viewport, not the view, so the view is enabled
            // explicitly.
            if (comp instanceof javax.swing.JScrollPane)
            {
                ((JScrollPane)comp).getViewport().getView().setEnabled(enable);
            }

            if (comp instanceof javax.swing.JPanel)
            {
                if (!(comp instanceof WSeSCMList))
                    enableControls((Container)comp, enable);
            }
        }
    }

    protected abstract void loadData();
    protected abstract boolean saveAndValidate();
    protected abstract void hideUseGlobalButton();

}
