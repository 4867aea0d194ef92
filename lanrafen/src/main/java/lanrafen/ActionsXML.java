package lanrafen;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import resources.Resources;

// This class provides access to the global actions xml file
public class ActionsXML
{

	/**
	 * Shared by every instance: the locale whose actions file was last requested. createInstance
	 * compares against it to skip reloading.
	 */
	static Locale	m_Locale = null;

	static Node	m_ActionsNode = null;

	// Node names
	public static final String ACTIONSET  = "ActionSet";	
	public static final String POLICYTYPE = "PolicyType";
	public static final String FILTERTYPE = "FilterType";
	public static final String PRIMARYACTIONS = "PrimaryActions";
	public static final String SECONDARYACTIONS = "SecondaryActions";
	public static final String ACTION = "Action";

	// Attributes
	public static final String LOCID = "locID";
	public static final String	ID   = "ID";
	public static final String	NAME = "name";
	public static final String	VALUE = "value";
	public static final String	DEFAULT = "default";

	// Filter type names
	public static final String ANTIVIRUSFILTER = "AV";
	public static final String ANTISPAMFILTER = "AS";
	public static final String FILEFILTER = "FF";
	public static final String MAILFILTER = "MF";
	public static final String CONTENTFILTER = "CF";
	public static final String CORRUPTFILTER = "CM";
	public static final String ENCRYPTEDFILTER = "EM";
	public static final String SIGNEDFILTER = "SM";
	public static final String PROTECTEDFILTER = "PM";


	//
	// Constructor - create static XML instance and setup link to resources node
	public ActionsXML(Locale locale)
	{
		createInstance(locale);
	}

	//
	// Loads the actions file for the locale, unless it is already loaded
	synchronized void createInstance(Locale locale)
	{
		synchronized(ActionsXML.class)
		{
		// Reloads only when the locale differs from the last one requested. A null locale throws
		// here.
		if(!locale.equals(m_Locale))
		{
			// Set before the file is read, so a failed load is not retried for the same locale.
			// m_ActionsNode then keeps the previously loaded document.
			m_Locale = locale;
			// Tries the full locale name first, then the language alone. For example, en_US looks
			// for "actions_en_US.xml" and then "actions_en.xml".
			InputStream resourcesStream = Resources.getJarResourceStream(
			"actions_"+m_Locale.toString()+".xml");
			if(resourcesStream==null)

			{
				// Try default Language match.
				resourcesStream = Resources.getJarResourceStream(
				"actions_"+m_Locale.getLanguage()+".xml");
			}

			if(resourcesStream!=null)
			{
				try
				{
					DOMParser theParser = new DOMParser();
					theParser.parse(new InputSource(resourcesStream));
					m_ActionsNode = (Node)theParser.getDocument();

				} catch(Exception anyException)
				{
					anyException.printStackTrace();
				}
				finally
				{
					try
					{
						resourcesStream.close();
					} catch(Exception closeException)
					{
						closeException.printStackTrace();
					}
				}
			}
			else
			{
				System.out.println("Couldn't load actions file");
			}
		}
		}
	}

	public Node	getActionsNode()
	{
		return m_ActionsNode;
	}

	/*
	 * Retrieve a Hashtable of all actions, primary and secondary for the specified filter
	 *
	 * filterType one of the *FILTER constants
	 */
	public Hashtable	getAllActions(String policyType, String filterType)
	{
		// putAll lets a secondary action replace a primary one with the same ID.
		Hashtable	actions = getPrimaryActions(policyType, filterType);
		Hashtable	secondaryActions = getSecondaryActions(policyType, filterType);
		if(secondaryActions != null)
			actions.putAll(secondaryActions);
		return actions;
	}

	/*
	 * Retrieve a Hashtable of primary actions for the specified filter
	 *
	 * filterType one of the *FILTER constants
	 */
	public Hashtable	getPrimaryActions(String policyType, String filterType)
	{
		// Stays null if anything in the lookup throws. The exception is printed, not passed on.
		Hashtable	primaryActions = null;

		try
		{
			primaryActions = getActions(getPrimaryActionsNode(policyType, filterType));
		}

		catch(Exception anyException)
		{
			anyException.printStackTrace();
		}

		return primaryActions;
	}

	/*
	 * Retrieve a Hashtable of secondary actions for the specified filter
	 *
	 * filterType one of the *FILTER constants
	 */
	public Hashtable	getSecondaryActions(String policyType, String filterType)
	{
		Hashtable	secondaryActions = null;

		try
		{
			secondaryActions = getActions(getSecondaryActionsNode(policyType, filterType));
		}

		catch(Exception anyException)
		{
			anyException.printStackTrace();
		}

		return secondaryActions;
	}

	/**
	 * Unlike getPrimaryActions, this has no catch, so lookup exceptions reach the caller. The
	 * primary default is the Action node that DOMUtil.getNode returns under PrimaryActions.
	 */
	public ActionItem	getDefaultActionItem(String policyType, String filterType)
	{
		ActionItem	defaultActionItem = new ActionItem();

		// Primary action is always the default
		Node	primaryAction = DOMUtil.getNode(getPrimaryActionsNode(policyType, filterType), ACTION);
		defaultActionItem.setPrimaryInfectedAction(DOMUtil.getAttr(primaryAction, ID),
					DOMUtil.getAttr(primaryAction, NAME));

		// Secondary actions have default=1 attribute for default ones
		Node	secondaryActions = getSecondaryActionsNode(policyType, filterType);
		NodeList nl = secondaryActions.getChildNodes();
		Vector defaultActionsID = new Vector();
		Vector defaultActionsName = new Vector();

		// Checks every child node, not only Action elements. Only a default attribute of exactly
		// "1" marks a default, so "true" or "yes" do not.
		for(int index=0; index<nl.getLength(); index++)
		{
			String	attr = DOMUtil.getAttr(nl.item(index), DEFAULT);
			if(null!=attr && attr.compareTo("1")==0)
			{
				defaultActionsID.add(DOMUtil.getAttr(nl.item(index), ID));
				defaultActionsName.add(DOMUtil.getAttr(nl.item(index), NAME));
			}
		}

		// Both vectors grow together, so the arrays are parallel: actionsID[i] belongs with
		// actionsName[i].
		String[] actionsID = new String[ defaultActionsID.size() ];
		String[] actionsName = new String[ defaultActionsName.size() ];
		for(int	index=0; index<actionsID.length; index++)
		{
			actionsID[index] = (String)defaultActionsID.get(index);
			actionsName[index] = (String)defaultActionsName.get(index);
		}

		// Fill in the ActionItem
		defaultActionItem.setSecondaryInfectedActions(actionsID, actionsName);

		return defaultActionItem;
	}

	public String	getDefaultActions(String policyType, String filterType)
	{
		return getDefaultActionItem(policyType, filterType).getXMLActionsString();
	}

	/*
	 * PRIVATE METHODS
	 */

	// Return the ActionSet node
	private Node	getActionSet()
	{
		// Lookup path is ActionSet, then PolicyType with value=policyType, then FilterType with
		// value=filterType, then PrimaryActions or SecondaryActions.
		return DOMUtil.getRoot(m_ActionsNode, ACTIONSET);
	}

	// Return the specified policy type node
	private Node	getPolicyTypeNode(String policyType)
	{
		return DOMUtil.locateNodeByAttribute(getActionSet(), POLICYTYPE, VALUE, policyType);
	}

	// Return the filter type node under the specified policy type node
	private Node	getFilterTypeNode(String policyType, String filterType)
	{
		return DOMUtil.locateNodeByAttribute(getPolicyTypeNode(policyType), FILTERTYPE, VALUE, filterType);
	}

	// Retrieve the primary actions nodes for each filter
	private Node	getPrimaryActionsNode(String policyType, String filterType)
	{
		return DOMUtil.getNode(getFilterTypeNode(policyType, filterType), PRIMARYACTIONS);
	}

	// Retrieve the secondary actions node for each filter
	private Node	getSecondaryActionsNode(String policyType, String filterType)
	{
		return DOMUtil.getNode(getFilterTypeNode(policyType, filterType), SECONDARYACTIONS);
	}

	// reads in a node and creates a hashtable of all <Action> sub-nodes
	private Hashtable	getActions(Node node)
	{
		Hashtable	actions = new Hashtable();

		NodeList nl = node.getChildNodes();
		for(int index=0; index<nl.getLength(); index++)
		{
			// Non-Action children are skipped. Actions without both ID and name are dropped, and a
			// repeated ID keeps the last name.
			if(nl.item(index).getNodeName().compareTo(ACTION)==0)
			{
				String	id = DOMUtil.getAttr(nl.item(index), ID);
				String	name = DOMUtil.getAttr(nl.item(index), NAME);
				if(null!=id && null!=name)
					actions.put(id, name);
			}
		}

		return actions;
	}	
}
