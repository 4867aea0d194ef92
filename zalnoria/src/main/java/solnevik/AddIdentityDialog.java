package solnevik;

import com.borland.jbcl.layout.VerticalFlowLayout;

import interfaces.IApplicationHelper;
import interfaces.IIdentityPanel;
import interfaces.INAIIdentity;
import interfaces.IUIConfig;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.DOMUtil;
import lanrafen.NodeMenuItem;
import lanrafen.ShortcutResourceBundle;
import lanrafen.XMLResourceLoader;
import lanrafen.settings.AbstractSettings;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import resources.Resources;

public class AddIdentityDialog extends CSEDialog implements ActionListener
{
	ShortcutResourceBundle res = (ShortcutResourceBundle)ResourceBundle.getBundle("solnevik.Res_en");

	/**
	 * panel that is added to the content pane of the dialog.
	 */
	JPanel contentPanel = new JPanel();

	/**
	 * itentity panel . this is the panel that displays the identity information.
	 */
	IIdentityPanel m_IdPanel = null;

	AuxIdentityPanel auxPanel = null;

	/**
	 * button that displays the help
	 */
	JButton buttonHelp = new JButton();

	/**
	 * icon that is represents the help button.
	 */
	ImageIcon m_HelpIcon = null;

	/**
	 * m_CurNode is the node the dialog was opened for. It is either a Policy node
	 * or a node inside a policy, in which case its parent is the policy.
	 */
	Node m_CurNode = null;

	/**
	 * reference for the application helper
	 */
	IApplicationHelper m_Helper = null;

	/**
	 * reference for the application configuration class .
	 */
	IUIConfig m_Config = null;

	/**
	 * name of the current domain.
	 */
	String m_Domain = null;

	/**
	 * node for the policy that is being modified or created.
	 */
	Node m_PolicyNode = null;

	/**
	 * default statement whose settings and rules are copied into every new statement
	 */
	Node m_DefaultStatement = null;

	boolean m_IsGlobal = false;

	/**
	 * this boolean is set of the user presses the OK button.
	 */
	boolean m_IsOK = false;

	/**
	 * helpPanel panel is the panel at the top of the dialog. It does not use any border
	 * and is used as a container for the button that provides help.
	 */
	JPanel helpPanel = new JPanel();

	/**
	 * mainPanel is the panel that holds all the other small panels.
	 */
	JPanel mainPanel = new JPanel();

	/**
	 * this layout manager controls the location of the three different panels inside the mainPanel
	 */
	VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();

	/**
	 * This combo box holds the name of the template used for the policy statement .
	 */
	JComboBox templateCombo = new JComboBox();

	/**
	 * this panel holds the combo box used for template selection .
	 */
	JPanel templatePanel = new JPanel();

	/**
	 * label that displays the label of the template combo box.
	 */
	JLabel labelTemplate = new JLabel();

	/**
	 * layout manger for the panel that is responsible for holding the template combo box.
	 */
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

	/**
	 * layout manger for the content panel layout manger
	 */
	BorderLayout borderLayout2 = new BorderLayout();

	/**
	 * Grid bag Layout manager for the helpPanel panel
	 */
  GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * Sting constant for the action of key press help.
	 * this is used by the action listerner to differentiate between the key press and the buttonHelp press.
	 */
	static final String KEYPRESS_HELP = "Help_Key";

	/**
	 * okPanel panel is the panel that resides at the south area of the dialog .
	 * this panel holds the OK and Cancel buttons.
	 */
	JPanel okPanel = new JPanel();

	/**
	 * cancel button
	 */
	JButton buttonCancel = new JButton();

	/**
	 * okay button
	 */
	JButton buttonOK = new JButton();

	/**
	 * XMLResourceLoader used to look up the display name of the policy
	 */
	XMLResourceLoader m_xmlRes = null;

	/**
	 * settings class that is used mainly to count the number of policies.
	 */
	Settings m_Settings = null;

	public AddIdentityDialog(Frame owner, String title, boolean modal,IApplicationHelper helper,IUIConfig config,Node policyNode,XMLResourceLoader xmlRes,String domain,Locale loc,Settings settings)
	{
		super(owner,title,modal);
		try
		{
			res = (ShortcutResourceBundle)ResourceBundle.getBundle("solnevik.Res",loc);

			setLocale(loc);

			m_Helper = helper;
			m_CurNode = policyNode;
			m_Domain = domain;
			m_Config = config;
			m_xmlRes = xmlRes;
			m_Settings = settings;
			m_HelpIcon = new ImageIcon(Resources.getJarResourceFile("Help.gif"));
			buttonHelp.setIcon(m_HelpIcon);
			buttonHelp.setVisible(!(AbstractSettings.getPolicyLevelHelp()));

			// Order matters here: jbInit adds the template panel first, then the aux panel and the
			// identity panel are each inserted at index 0, so top to bottom the panels read
			// identity, aux groups, template.
			jbInit();
			initTemplateCombo();
			getDefaultStatement();
			// This must come after initTemplateCombo, because the aux panel reads its list from
			// m_PolicyNode, which initTemplateCombo sets.
			auxPanel = new AuxIdentityPanel(m_PolicyNode,loc);
			if(m_Config.getShowIdentities())
					addAuxGroupPanel();
			addIDPanel();
			addKeyListener(new CloseOnEscape());
			setupKeyMappingsToActions();
			pack();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public Node getPolicyNode()
	{
		return m_PolicyNode;
	}

	private void setupKeyMappingsToActions()
	{
	int mod = 0;
	// F1 fires on key release, with no modifiers. It works only while focus is inside helpPanel or
	// mainPanel.
	helpPanel.registerKeyboardAction(this, KEYPRESS_HELP, KeyStroke.getKeyStroke(KeyEvent.VK_F1, mod, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
 mainPanel.registerKeyboardAction(this, KEYPRESS_HELP, KeyStroke.getKeyStroke(KeyEvent.VK_F1, mod, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
}


	public void actionPerformed(ActionEvent ae)
	{
		// Only the F1 mapping sends this command. The help button uses its own listener.
		if(ae.getActionCommand().compareTo(KEYPRESS_HELP)==0)
			buttonHelp_actionPerformed();
	}
	/**
	 * this method adds the identity Panel at the top of the main panel.
	 */
	void addIDPanel()
	{
		m_IdPanel =  m_Helper.getIdentityPanel();
		JPanel pnl = m_IdPanel.getPanel();
		pnl.setPreferredSize(new Dimension(300,170));
		mainPanel.add(pnl,0);
	}


	void addAuxGroupPanel()
	{
		auxPanel.setPreferredSize(new Dimension(300,120));
		mainPanel.add(auxPanel,0);
	}

	/**
	 * this method is repsponsible for fiining the current policy for the node that is passed
	 * Also it fills the templateCombo combo box with tempaltes from the policy or the default template \
	 * if this is a new policy
	 */
	void initTemplateCombo()
	{

		// Only a Policy node gets the DEFAULT item. For any other node, the combo holds only the
		// identities of existing statements.
		if(m_CurNode.getNodeName().compareTo("Policy")==0)
		{
			// then means this is a new policy
			String name = DOMUtil.getAttr(m_CurNode,"name");
			String tempStr= m_xmlRes.getValue(name);
			if(tempStr==null)
				tempStr=name;
			// The policy's display name is looked up in the XML resources, and the raw name
			// attribute is used when no entry exists.
			templateCombo.addItem(new NodeMenuItem(tempStr,"DEFAULT"));
			//now load the current policy.
			Node policySet = DOMUtil.getRoot(m_CurNode.getOwnerDocument(),"PolicySet");
			if(policySet!=null)
			{
				Node domain = getDomain(policySet);
				String ID = DOMUtil.getAttr(m_CurNode,"ID");
				// The policy edited is the one with the same ID under this domain's Policies node,
				// not m_CurNode itself.
				m_PolicyNode = DOMUtil.locateNodeWithID(DOMUtil.getNode(domain,"Policies"),"Policy",ID);
			}

		}
		else // the parent of the current node is the policy
		{
			m_PolicyNode = m_CurNode.getParentNode();
		}
		if(null!=m_PolicyNode)
		{
			// in any case we need to go to the current policy
			NodeList list = m_PolicyNode.getChildNodes();
			for(int x=0;x<list.getLength();x++)
			{
				Node tmp = list.item(x);
				if(tmp.getNodeName().compareTo("PolicyStatement")==0) // every statement's identity can be used as a template
				{
					Node identity = DOMUtil.getNode(tmp,"Identity");
					if(identity!=null)
					{
						String id = DOMUtil.getAttr(identity,"ID");
						String name = DOMUtil.getAttr(identity,"name");
						// The item's action is the identity ID. createTemplateStatement uses it to
						// find the statement to copy.
						templateCombo.addItem(new NodeMenuItem(name,id));
					}
				}
			}
		}
		else
		{
			System.out.println("policy==null");
		}
	}
	/**
	 * get the domain node for the domain that is specified by m_Domain.
	 */
	public Node getDomain(Node policySetNode)
	{
		NodeList nList = policySetNode.getChildNodes();
		// Only element children named Domain are checked, and the first whose name matches
		// m_Domain wins. The method returns null when none matches.
		for(int x=0;x<nList.getLength();x++)
		{
			Node domain = nList.item(x);
			if(domain.getNodeType()==Node.ELEMENT_NODE)
				if(domain.getNodeName().compareTo("Domain")==0)
					if(DOMUtil.getAttr(domain,"name").compareTo(m_Domain)==0)
						return domain;
		}
		return null;
	}
	/**
	 * finds the default policy statement whose settings and rules are
	 * copied into every new statement of this policy.
	 */
	void getDefaultStatement()
	{
		if(m_CurNode.getNodeName().compareTo("Policy")==0)// then means this is a new policy
		{
			// For a Policy node, the default statement is taken from the node's own
			// PolicyStatement child.
			m_DefaultStatement = DOMUtil.getNode(m_CurNode,"PolicyStatement");
			m_IsGlobal = true;
		}
		else // the parent of the current node is the policy
		{
			Node policySet = DOMUtil.getRoot(m_CurNode.getOwnerDocument(),"PolicySet");
			if(policySet!=null)
			{
				String ID = DOMUtil.getAttr(m_CurNode.getParentNode(),"ID");
				Node[] globalSettings = DOMUtil.getAllNodes(policySet,"GlobalSettings");
				boolean bFound = false;
				// The first GlobalSettings node that holds a Policy with the parent's ID supplies
				// the default. If none matches, m_DefaultStatement stays null.
				for(int x=0;bFound==false && x<globalSettings.length;x++)
				{
					if(globalSettings[x]!=null)
					{
						//get the policy
						Node policy = DOMUtil.locateNodeWithID(globalSettings[x],"Policy",ID);
						if(null!=policy)
						{
							m_DefaultStatement = DOMUtil.getNode(policy,"PolicyStatement");
							bFound = true;
						}
					}
				}
			}
			m_IsGlobal = false;
		}
	}

	//Construct the dialog
	public AddIdentityDialog()
	{
		// Every collaborator is null, so the try block in the main constructor stops at its first
		// use.
		this(null,"",false,null,null,null,null,null,null,null);
	}
	//Component initialization
	void jbInit() throws Exception
	{
    contentPanel.setLayout(borderLayout2);
	  buttonHelp.setBorder(null);
	  buttonHelp.setMaximumSize(new Dimension(16, 16));
	  buttonHelp.setMinimumSize(new Dimension(16, 16));
	  buttonHelp.setPreferredSize(new Dimension(16, 16));
	  buttonHelp.setFocusPainted(false);
	  buttonHelp.setBorderPainted(false);
	  buttonHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonHelp_actionPerformed();
			}
		});
		setResizable(false);
    contentPanel.setPreferredSize(new Dimension(400, 430));
    helpPanel.setPreferredSize(new Dimension(400, 26));
    helpPanel.setLayout(gridBagLayout1);
    mainPanel.setLayout(verticalFlowLayout3);
    templatePanel.setBorder(BorderFactory.createEtchedBorder());
    templatePanel.setMaximumSize(new Dimension(32767, 90));
    templatePanel.setMinimumSize(new Dimension(14, 70));
    templatePanel.setPreferredSize(new Dimension(400, 75));
    templatePanel.setLayout(verticalFlowLayout1);
    labelTemplate.setLabelFor(templateCombo);
    labelTemplate.setText(res.getFilteredString("Use_the_identity"));
    if(null!=labelTemplate.getLabelFor())
      labelTemplate.setDisplayedMnemonic(ShortcutResourceBundle.getMneumonicFromString(res.getString("Use_the_identity")));

    mainPanel.setPreferredSize(new Dimension(400, 360));
    verticalFlowLayout3.setHgap(0);
    verticalFlowLayout3.setVgap(0);
    okPanel.setBorder(BorderFactory.createEtchedBorder());
    okPanel.setMinimumSize(new Dimension(10, 35));
    okPanel.setPreferredSize(new Dimension(396, 38));
    buttonCancel.setPreferredSize(new Dimension(80, 25));
    buttonCancel.setMargin(new Insets(2, 7, 2, 7));
    buttonCancel.setText(res.getString("Cancel"));
    buttonCancel.addActionListener(new java.awt.event.ActionListener()
		{
		 public void actionPerformed(ActionEvent e)
		 {
			 buttonCancel_actionPerformed();
		 }
		});
    buttonOK.setMaximumSize(new Dimension(150, 27));
    buttonOK.setMinimumSize(new Dimension(73, 25));
    buttonOK.setPreferredSize(new Dimension(80, 25));
    buttonOK.setMargin(new Insets(2, 7, 2, 7));
    buttonOK.setText(res.getString("OK"));
    buttonOK.addActionListener(new java.awt.event.ActionListener()
		{
		  public void actionPerformed(ActionEvent e)
		  {
			  buttonOK_actionPerformed();
			}
		});

    helpPanel.add(buttonHelp,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 9), 0, 10));
    templatePanel.add(labelTemplate, null);
    templatePanel.add(templateCombo, null);

    okPanel.add(buttonOK, null);
    okPanel.add(buttonCancel, null);
    mainPanel.add(templatePanel, null);
    contentPanel.add(okPanel, BorderLayout.SOUTH);
    contentPanel.add(helpPanel, BorderLayout.NORTH);
    contentPanel.add(mainPanel, BorderLayout.CENTER);
    getContentPane().add(contentPanel);
	}
	//Overridden so the dialog is sized and centred before it is shown
	public void show()
	{
		// These fixed sizes replace the size chosen by pack(). The dialog is not resizable, so
		// they are final.
		if(m_Config.getShowIdentities())
					setSize(300,454);
				else
					setSize(300,354);
		centreDialog();

		super.show();
	}

	public void centreDialog()
	{
		Dimension dlgSize = getSize();
		//centre dialog.
		setLocationRelativeTo(getOwner());
    Point loc = getLocation();
	  // The dialog is centred on the owner and then raised by an eighth of its height. With a
	  // height of 454 and a centred y of 200, the new y is (int)(200 - 56.75) = 143.
	  setLocation(loc.x,(int)(loc.y- dlgSize.getHeight()/8));
	}


	void buttonOK_actionPerformed()
	{
		// Both panels must copy their selections before createPolicyStatement reads the counts and
		// the identities from them.
		m_IdPanel.saveAndValidate();

		if(m_Config.getShowIdentities())
			auxPanel.saveAndValidate();

	  // The dialog stays open unless at least one new statement was appended. m_IsOK becomes true
	  // only in that case.
	  if(createPolicyStatement())
		{
			m_IsOK = true;
			dispose();
		}
	}

	void buttonCancel_actionPerformed()
	{
		m_IsOK = false;
		dispose();
	}

	void buttonHelp_actionPerformed()
	{
		m_Helper.doHelp("POLICYSTATEMENT/NEWPOLICY");
	}


  /**
	 * gets if the user pressed the OK button or not;
	 */
	public boolean IsOK()
	{
		return m_IsOK;
	}

	/**
	 * after the user fill the dialog with the required data and press the OK button
	 * this method is responsible for creating the new policy statement with the new policy
	 * identity attached to it.
	 */
	boolean createPolicyStatement()
	{
		boolean bAddedAtLeastOne = false;
		int idCount = m_IdPanel.getIdentityCount();
		int nAuxCount=0;

		if(m_Config.getShowIdentities())
			nAuxCount = auxPanel.getSelectedItems().size();

		// now check the license
		int policyCount = m_Settings.countPolicies();
		// The limit counts every selected entry before duplicates are skipped. With 8 policies, 2
		// identities, 1 aux group and a limit of 10, the sum is 11 > 10 and nothing is added. A
		// sum equal to the limit passes.
		if((m_Config.getRestrictPolicies()) && ((idCount+nAuxCount+policyCount)>(m_Config.getPolicyCount())))
		{
						JOptionPane.showMessageDialog(this,	((ListResourceBundle)ResourceBundle.getBundle("ralnevio.Res",m_Settings.m_Locale)).getString("LicenseExpired"),res.getString("Error"),JOptionPane.INFORMATION_MESSAGE);		 return false;
		}
		if(idCount==0 &&nAuxCount==0)
		{
			JOptionPane.showMessageDialog(this, res.getString("You_must_select_at"),res.getString("Error"),JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		if(m_PolicyNode!=null)
		{
			Node newStatementNode = null;
			for(int x=0;x<idCount;x++)
			{
				INAIIdentity identity = m_IdPanel.getIdentity(x);// now create the policy form the identity
				// A duplicate gets its own message and is skipped. The remaining identities are
				// still added.
				if(doesIdentityExist(identity)==false) // only add the identity if it is not being used by the user
				{
					bAddedAtLeastOne = true;
          				NodeMenuItem template = (NodeMenuItem)templateCombo.getSelectedItem();
					// Every identity uses the same template. The DEFAULT item builds the statement
					// from m_DefaultStatement and attaches a fresh Identity element.
					if(template.getAction().compareTo("DEFAULT")==0)
					{
						newStatementNode = createDefaultStatement();
						// now we need to attach the new Identity to this node
						Element identityNode = m_PolicyNode.getOwnerDocument().createElement("Identity");
						identityNode.setAttribute("ID",identity.getID());
						identityNode.setAttribute("name",identity.getDisplayName());
						identityNode.setAttribute("type",identity.getType());
						newStatementNode.appendChild(identityNode);
						// now we are reay to append the statement to the document
						m_PolicyNode.appendChild(newStatementNode);
					}
					else
					{
						newStatementNode = createTemplateStatement(template.getAction(),identity);
						// mark the copied statement with its package name
						((Element)newStatementNode).setAttribute("package","solnevik");
						m_PolicyNode.appendChild(newStatementNode);
					}
					// Each added statement's identity ID is appended to the policy's Order list.
					appendOrder(identity.getID());
				}
			}

			if(m_Config.getShowIdentities())
			{
				Vector auxList = auxPanel.getSelectedItems();
				for(int x=0;x<nAuxCount;x++)
				{
					INAIIdentity identity = (INAIIdentity)auxList.get(x);
					if(doesIdentityExist(identity)==false) // check if any of the identities is included in the policy
					{
						bAddedAtLeastOne = true;
						NodeMenuItem template = (NodeMenuItem)templateCombo.getSelectedItem();
						if(template.getAction().compareTo("DEFAULT")==0)
						{
							newStatementNode = createDefaultStatement();
							// now we need to attach the new Identity to this node
							Element auxIdentityNode = m_PolicyNode.getOwnerDocument().createElement("RefAuxGroup");
							auxIdentityNode.setAttribute("ID",identity.getID());
							newStatementNode.appendChild(auxIdentityNode);
							// now we are reay to append the statement to the document
							m_PolicyNode.appendChild(newStatementNode);
						}
						else
						{
							newStatementNode = createTemplateStatement(template.getAction(),identity);
							// the copy carries the template's Identity; an aux group is attached as RefAuxGroup
							Element auxIdentityNode = m_PolicyNode.getOwnerDocument().createElement("RefAuxGroup");
							auxIdentityNode.setAttribute("ID",identity.getID());
							newStatementNode.replaceChild(auxIdentityNode,DOMUtil.locateNodeWithID(newStatementNode,"Identity",identity.getID()));
							// mark the copied statement with its package name
							((Element)newStatementNode).setAttribute("package","solnevik");
							m_PolicyNode.appendChild(newStatementNode);
						}
						appendOrder(identity.getID());
					}
				}
			}
		}
		return bAddedAtLeastOne;
	}

	public void appendOrder(String idOfPolicy)
	{
		try
		{
			Element order  = (Element)(DOMUtil.getNode(m_PolicyNode,"Order"));
			if(order!=null)
			{
				String value=DOMUtil.getAttr(order,"value");
				String newValue;
				if(value.length()>0)
				{
					// The Order value is a comma separated list. For example, "3,5" followed by 7
					// becomes "3,5,7", and an empty value becomes just "7".
					newValue = value+ "," + idOfPolicy;  // order is a comma seperated ids of the policies
				}
				else
				{
					newValue = idOfPolicy;
				}
				order.setAttribute("value",newValue);
			}
		}
		catch(Exception ex)
		{
			// the Order node may be missing or incomplete; it is then left as it is
		}

	}
	/**
	 * Both Identity and RefAuxGroup entries are searched, so one ID space covers both kinds. A
	 * match shows a message as a side effect.
	 */
	public boolean doesIdentityExist(String ID,String displayName)
	{
		NodeList policyStatements = m_PolicyNode.getChildNodes();
		for(int x=0;x<policyStatements.getLength();x++)
		{
			Node node = policyStatements.item(x);
			if(node.getNodeType()==Node.ELEMENT_NODE)
			{
				if(node.getNodeName().compareTo("PolicyStatement")==0)
				{
					//Check the identity
					if(DOMUtil.locateNodeWithID(node,"Identity",ID)!=null) // then means that the identity is already there
					{
						JOptionPane.showMessageDialog(this, displayName + res.getString("already_exists_and"),res.getString("Error"),JOptionPane.INFORMATION_MESSAGE);
						return true;
					}
					//Check the auxgroups
					if(DOMUtil.locateNodeWithID(node,"RefAuxGroup",ID)!=null) // then means that the identity is already there
					{
						JOptionPane.showMessageDialog(this, displayName +  res.getString("already_exists_and"),res.getString("Error"),JOptionPane.INFORMATION_MESSAGE);
						return true;
					}
				}
			}
		}
		return false;
	}

	boolean doesIdentityExist(INAIIdentity identity)
	{
		return doesIdentityExist(identity.getID(),identity.getDisplayName());
	}
	/**
	 * Settings and FormatSettings become references to the global objects. RefRule and
	 * RefRuleGroup are deep copied. Every other child, including any Identity, is left out.
	 */
	public Node createDefaultStatement()
	{
		// build a new statement that refers to the settings of the default statement
		// and copies its rules and rule groups
		Element newNode = m_PolicyNode.getOwnerDocument().createElement("PolicyStatement");
		newNode.setAttribute("package","solnevik");
		NodeList list = m_DefaultStatement.getChildNodes();
		for(int x=0;x<list.getLength();x++)
		{
			Node element = list.item(x);
			if(element.getNodeType()==Node.ELEMENT_NODE)
			{
				if((element.getNodeName().compareTo("Settings")==0) || (element.getNodeName().compareTo("FormatSettings")==0))
				{
					// then means we have an object here that uses a global object here so
					// we need to create a global node that will refer to the given Global
					String name = DOMUtil.getAttr(element,"name");
					String pkg = DOMUtil.getAttr(element,"package");
					String type = DOMUtil.getAttr(element,"type");
					String version = DOMUtil.getAttr(element,"version");
					Element newTemp = null;
					if(element.getNodeName().compareTo("Settings")==0)
						newTemp = m_PolicyNode.getOwnerDocument().createElement("RefGlobalSettings");
					else
						newTemp = m_PolicyNode.getOwnerDocument().createElement("RefGlobalFormatSettings");

					// add the values
					newTemp.setAttribute("name",name);

					newTemp.setAttribute("package",pkg);
					newTemp.setAttribute("type",type);
					newTemp.setAttribute("version",version);
					// we are ready to add this newTemp node
					newNode.appendChild(newTemp);
				}
				else
				{
					if(element.getNodeName().compareTo("RefRule")==0||element.getNodeName().compareTo("RefRuleGroup")==0)
					{
						// now show go ahead and add this node to the new default statement
						newNode.appendChild(element.cloneNode(true));
					}
				}
			}
		}
		return newNode;
	}

	/**
	 * idOfIdentity is the template's identity ID. The first statement holding it is copied, and
	 * the method returns null when none holds it.
	 */
	Node createTemplateStatement(String idOfIdentity,INAIIdentity identity)
	{
		// so now we are going to clone the resource that we have here
		NodeList list = m_PolicyNode.getChildNodes();
		for(int x=0;x<list.getLength();x++)
		{
			Node policyStatement = list.item(x);
			if(policyStatement.getNodeType()==Node.ELEMENT_NODE)
			{
				if(policyStatement.getNodeName().compareTo("PolicyStatement")==0)
				{
					if(DOMUtil.locateNodeWithID(policyStatement,"Identity",idOfIdentity)!=null) // this is the node that has the identity we are looking for
					{
						// The deep copy brings the settings and rules along. The copy has no
						// parent until the caller appends it.
						Element newNode = (Element)(policyStatement.cloneNode(true)); // important for deep copy
						// now update the values for this identity
						Element identityNode = (Element)(DOMUtil.locateNodeWithID(newNode,"Identity",idOfIdentity));// get the identity
						// Only the copied Identity is rewritten. The statement that served as the
						// template is untouched.
						if(identityNode!=null)
						{
							identityNode.setAttribute("ID",identity.getID());
							identityNode.setAttribute("name",identity.getDisplayName());
							identityNode.setAttribute("type",identity.getType());
						}
						return newNode;
					}
				}
			}
		}
		return null;
	}

}
