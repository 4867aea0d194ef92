package lanrafen.settings;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.DOMUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import resources.Resources;

/**
 * Subclasses must also declare the public five-argument constructor listed in
 * AbstractSettings.DLG_CONSTRUCT_PARAMS, because doModal creates them only through reflection.
 */
abstract public class AbstractSettingsDialog extends CSEDialog		 
{
	/**
	* AbstractSettingsDialog only instantiated from AbstractSettings,
	* which prepares descendant for call to constructor.
	*/
	public AbstractSettingsDialog(Frame owner, String title, boolean modal, AbstractSettings settings)
	{
		super(owner, title, modal);
		m_Settings = settings;
        try {
            m_HelpIcon = new ImageIcon(Resources.getJarResourceFile("Help.gif"));
        } catch(NullPointerException npe) {
            System.out.println("AbstractSettingsDialog: Could not load help icon");
        }
    }

    protected abstract void loadData();		
    protected abstract void saveAndValidate();		
    protected abstract void hideUseGlobalButton();		

	protected void extraInit()
	{
		// The edit node must exist before loadData runs, since getEditNode() returns it.
		checkWhetherEditingGlobalOrRef();
		loadData();
		addKeyListener(new CloseOnEscape());
		centreDialog();
		setResizable(false);
		if(m_Settings.isEditingGlobal())
			hideUseGlobalButton();
	}

	protected Icon getHelpIcon()
	{
		return m_HelpIcon;
	}

//	--------------------------------------------------------------------------------
//	members accessiable from child class
//	--------------------------------------------------------------------------------
    static String htmlStartTags = "<font size=2 face=\"San Serif,MS San Serif,Verdana\">";
    static String htmlEndTags = "</font>";
    final static int MIN_TOP_PANEL_HEIGHT = 23;
	public boolean IsOK()
	{
		return okPressed;
	}

	public void okPressed(boolean bOK)	
	{
		okPressed = bOK;
	}

	protected Node getEditNode()
	{
		return m_editNode;
	}

	protected void saveEditedNode()
	{
  		Node parent = m_Settings.getDOMNode().getParentNode();
		// The edited copy is appended last, so the settings move to the end of the parent's
		// children. The copy must come from the same document.
		parent.appendChild(m_editNode);	// save to DOM
  		parent.removeChild(m_Settings.getDOMNode());	// remove from DOM
  
		// The same resource node is passed again, so the shared loader is not rebuilt.
		m_Settings.setDOMNode(m_editNode, getSettings().getResNode());
	}

//	--------------------------------------------------------------------------------
//	utilities
//	--------------------------------------------------------------------------------
	private Element copyGlobalToDefault()	
	{
		Element defaultNode = null;
		boolean fDone = false;
		Node globalNode = null;
		String id = m_Settings.getPolicyID();
		try {
			Node rootNode = DOMUtil.getRoot(m_Settings.getPolicyDoc(),"PolicySet");
			if (rootNode != null)
			{
				Node [] globalSettings = DOMUtil.getAllNodes(rootNode,"GlobalSettings"); // gets all <GlobalSettings>
				for (int i=0;!fDone && globalSettings != null && i < globalSettings.length;i++)	// loop over all
				{
					Node globalPolicy = DOMUtil.locateNodeWithID(globalSettings[i],"Policy",id); // use ID attr for comparison
					if (null != globalPolicy) // found
					{
						fDone = true; // exit to not find next instance
						Node policyStatementNode = DOMUtil.getNode(globalPolicy,"PolicyStatement");
						if (policyStatementNode == null){
							// A missing PolicyStatement or setting ends the search and falls
							// through to creating a new element.
							break;
						}
						globalNode = DOMUtil.locateNodeByAttribute(policyStatementNode,m_Settings.getSettingsString(),"package",m_Settings.getPackageName());
						if (null == globalNode){
							break;
						}	
						defaultNode = (Element)globalNode.cloneNode(true);
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		if(defaultNode == null) {
			System.out.println("Could not find global settings for "+m_Settings.getPackageName()+", creating new");
            defaultNode = m_Settings.getDOMNode().getOwnerDocument().createElement(m_Settings.getSettingsString());
			defaultNode.setAttribute("name", m_Settings.getSettingsName());
			defaultNode.setAttribute("package", m_Settings.getPackageName());
			defaultNode.setAttribute("type", m_Settings.getSettingsType());
			defaultNode.setAttribute("version", "3.1");
 		}
		return defaultNode;
	}		   


	protected void setToGlobalRef()
	{
		String sGlobalRef;
		Node newNode;
		// Does nothing while editing global settings, since there is no global to refer to.
		if (!m_Settings.isEditingGlobal()){
			newNode = null;
			// Only the exact tag "Settings" maps to RefGlobalSettings. Every other tag maps to
			// RefGlobalFormatSettings.
			if (m_Settings.getSettingsString().compareTo("Settings") == 0){
				sGlobalRef = "RefGlobalSettings";
			}else{
				sGlobalRef = "RefGlobalFormatSettings";
			}
			Node node = m_Settings.getDOMNode();
			Node parent = node.getParentNode();
			Element newEle = node.getOwnerDocument().createElement(sGlobalRef);
			newEle.setAttribute("name",m_Settings.getSettingsName());
			newEle.setAttribute("package",m_Settings.getPackageName());
			newEle.setAttribute("version","3.1");
			newEle.setAttribute("type",m_Settings.getSettingsType());
			parent.removeChild(m_Settings.getDOMNode());
			// The reference replaces the node but is appended last, so its position among siblings
			// changes.
			parent.appendChild(newEle);
			// null keeps the current resource loader.
			m_Settings.setDOMNode(newEle, null);
		}   
	}


	/**
	 * Searches direct children only and returns the first Policy whose ID matches, or null.
	 */
	Node getPolicy(Node root, String id)
	{
	 	Node child = root.getFirstChild();
 		while (child != null)
  		{
   			if (child.getNodeName().equals("Policy"))
    		{
     			String val = DOMUtil.getAttr(child,"ID");
     			if (val != null && val.equals(id))
      				return child;
    		}
   			child = child.getNextSibling();
  		}
  		return null;
	}


	/**
	 * Compares the package attribute with id. Only direct children are searched.
	 */
	protected Node getSettings(Node root, String type, String id)
	{
	 	Node child = root.getFirstChild();
 		while (child != null)
  		{
   			if (child.getNodeName().equals(type))
    		{
     			String val = DOMUtil.getAttr(child,"package");
     			if (val != null && val.equals(id))
      				return child;
    		}
   			child = child.getNextSibling();
  		}
  		return null;
	}


	/**
	* if we are editing a global node then we grab a copy to edit which can be subsequently copied back
	* if we are editing a reference to settings then we can read the reference node data, then overwrite with
	* saved data if we so choose
	* copies default settings from global settings if editing a global ref
	*/
	protected void checkWhetherEditingGlobalOrRef()
	{
		// A reference has no data of its own, so a copy of the global setting is edited and can be
		// saved as a local setting. A local node is deep-cloned, so cancelling leaves the DOM
		// untouched.
		if (m_Settings.isGlobalReference())
		{
			m_editNode = copyGlobalToDefault();
		}
		else
		{
			m_editNode = m_Settings.getDOMNode().cloneNode(true);
		}
	}


	private void centreDialog()
	{
		Dimension dlgSize = getSize();
		setLocationRelativeTo(this.getOwner());
		Point loc = getLocation();
		// Shifts the dialog up by 1/50 of its height. For example, a 400 px tall dialog moves up 8
		// px.
		setLocation(loc.x,(int)(loc.y-dlgSize.getHeight()/50));
	}

	public void show() {
		// Re-centres on every show, because the size can change after pack().
		centreDialog();
	 	super.show();
 	}
	
	public AbstractSettings getSettings()
	{
		return m_Settings;
	}

/*

     if locale is en,de,fr,es (western european ) returns
     <font size=2 face="San Serif,MS San Serif,Verdana">
     while isStart is true and </font> while isStart is false
     locale  string can be
     en_US,en_CA,fr_FR,fr_CA etc
    */
    public static String getHTMLTagForWesternFont(boolean isStart, java.util.Locale lcl)
    {
        // Only the language code is checked, so en_US and en_CA both match. Other languages get ""
        // for both tags.
        String lang = lcl.getLanguage();
        if ( (lang.compareTo("en") == 0) ||
             (lang.compareTo("es") == 0) ||
             (lang.compareTo("de") == 0) ||
             (lang.compareTo("fr") == 0)
           )
        {
            if ( isStart )
                return htmlStartTags;
            else
                return htmlEndTags;
        }
        return "";
    }
	
	/**
	* Sets the panel's preferred size to its current size, using the
	* top panel height when the panel has no height yet.
	**/
	public static void fixPanelHeight(JPanel pnl)
	{
		int nHeight = pnl.getHeight();
		// A panel not yet laid out reports height 0. MIN_TOP_PANEL_HEIGHT (23) is used instead.
		if(nHeight == 0)
			nHeight = MIN_TOP_PANEL_HEIGHT;
		pnl.setPreferredSize(new Dimension(pnl.getWidth(), nHeight));
	}

//	--------------------------------------------------------------------------------
//	members
//	--------------------------------------------------------------------------------
	boolean okPressed = false;
	Node m_editNode;	// this is the deep cloned node
	AbstractSettings m_Settings;
	
	Icon m_HelpIcon;
}
