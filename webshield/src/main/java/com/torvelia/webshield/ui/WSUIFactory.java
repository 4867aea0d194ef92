/*
 * Builds a Swing component tree from an XML layout: create walks the element children of a root,
 * turns each container, component, spacer, applet, import or tab element into a component,
 * decorates it from its attributes and child elements, and adds it to its parent with
 * layout-specific constraints. Each JComponent built by createFromElement is registered by its
 * name attribute, or a running index, in a table that getComponent, getValidation, getXPath and
 * getAllComponents read later. Text, tips, titles and icon keys are resolved in the local string
 * resources first, then the global ones. setListener must be called before create whenever an
 * element declares events, and setVerifier before text fields are built if they should get a
 * verifier. removeAllListeners undoes listener wiring, either across the registry or recursively
 * through a container.
 */
package com.torvelia.webshield.ui;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSMaxLengthDocument;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.components.WSCellList;
import com.torvelia.webshield.components.WSCellTextArea;
import com.torvelia.webshield.components.WSCollapsablePanel;
import com.torvelia.webshield.components.WSDatePicker;
import com.torvelia.webshield.components.WSHtmlViaXmlXslt;
import com.torvelia.webshield.components.WSInsetsBorder;
import com.torvelia.webshield.components.WSLanAddressList;
import com.torvelia.webshield.components.WSListOfLists;
import com.torvelia.webshield.components.WSNetObjectList;
import com.torvelia.webshield.components.WSPropertyBagList;
import com.torvelia.webshield.components.WSeSCMList;
import com.torvelia.webshield.data.WSColumnTables;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSAppletInterface;
import com.torvelia.webshield.layout.WSButtonRowLayout;
import com.torvelia.webshield.validation.WSValidation;

import info.clearthought.layout.TableLayout;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WSUIFactory
{
	private WSStringResources m_GStrings = null;	// global strings
	private WSStringResources m_LStrings = null;	// local strings

	// 'constant' table columns for NetObjectList, see WSNetObjectList
	private WSColumnTables m_Columns = null;

	/**
	 * Registry of built components keyed by name attribute, generated index, shortened applet
	 * class name, or name plus ".ScrollPane" for scroll wrappers; imported documents share it, so
	 * names must be unique across every document built by one factory.
	 */
	private Hashtable m_Components = new Hashtable();
	/**
	 * Radio button groups keyed by the group attribute, created on first use; every radio with the
	 * same group value shares one ButtonGroup for the life of this factory.
	 */
	private Hashtable m_ButtonGroups = new Hashtable();
	/**
	 * Shared table handed only to WSLanAddressList.init and exposed through getWorkArea; this
	 * class neither reads nor writes its entries.
	 */
	private Hashtable m_WorkArea = new Hashtable();

	// Mouse, Keyboard, Action, and Hyperlink listener
	private Object m_Listener = null;

	// used to validate content of a JTextField or JTextArea
	private InputVerifier m_Verifier = null;
	
	// dialog has an applet envelope with which to create the applet
	// it also has a stub with the applet's parameters
	private Applet m_Applet = null;

	/**
	 * Source of the host applet, fonts, GUI locale, code base, documents and admin request used
	 * while building.
	 */
	private WSAppInterface m_Application = null;

	/**
	 * Counter behind the fallback keys of unnamed components; it advances for every JComponent
	 * built, named or not, so generated keys are not consecutive.
	 */
	private int m_iCompIndex = 0;

	/**
	 * Element names recognised by create and createFromElement, always compared ignoring case.
	 */
	private static final String g_Container = "container";
	private static final String g_Import = "import";
	private static final String g_Component = "component";
	private static final String g_Applet = "applet";
	private static final String g_Spacer = "spacer";
	private static final String g_Tab = "tab";
	private static final String g_Row = "row";

	// <spacer type="strut" width="" or height=""/>
	private static final String g_Strut = "strut";
	/**
	 * Spacer types besides strut: glue in both directions, horizontal only, or vertical only.
	 */
	private static final String g_Glue = "glue";
	private static final String g_HGlue = "hglue";
	private static final String g_VGlue = "vglue";

	// type attribute of container, component, spacer and border
	private static final String g_Type = "type";

	/**
	 * Attribute names read through getValue from container, component, spacer, tab and border
	 * elements.
	 */
	private static final String g_Name = "name";
	private static final String g_Manager = "manager";
	private static final String g_Events = "events";
	private static final String g_Constraints = "constraints";
	private static final String g_Collapsed = "collapsed";
	private static final String g_Border = "border";
	private static final String g_PreferredSize = "pref";
	private static final String g_MinimumSize = "min";
	private static final String g_MaximumSize = "max";
	private static final String g_Text = "text";
	private static final String g_Tip = "tip";
	private static final String g_Icon = "icon";
	private static final String g_Font = "font";
	private static final String g_Insets = "insets";

	private static final String g_BgColor = "bgcolor";
	private static final String g_FgColor = "fgcolor";
	private static final String g_Color = "color";
	private static final String g_Anchor = "anchor";
	private static final String g_Align = "align";
	private static final String g_Class = "class";
	private static final String g_Param = "param";
	private static final String g_Value = "value";
	private static final String g_Gap = "gap";
	private static final String g_Group = "group";
	private static final String g_Verify = "verify";
	private static final String g_For = "for";
	private static final String g_Scroll = "scroll";
	private static final String g_Wrap = "wrap";
	private static final String g_Ref = "ref";

	// If component has attribute visible="yes" then its set visible, otherwise not visible
	private static final String g_Visible = "visible";

	/**
	 * Tokens accepted in the comma-separated events attribute parsed by setEvents.
	 */
	private static final String g_Mouse = "mouse";
	private static final String g_Keyboard = "keyboard";
	private static final String g_Action = "action";
	private static final String g_Hyperlink = "hyperlink";
	private static final String g_Item = "item";
	private static final String g_List = "list";

	/**
	 * Child element names that addClientProperties looks for and, except property, also the client
	 * property keys it stores their text under, so other classes can read them back by these keys.
	 */
	public static final String g_Validation	= "validation";
	public static final String g_XPath		= "xpath";
	public static final String g_OnState 	= "onstate";
	public static final String g_OffState 	= "offstate";
	public static final String g_OrigValue	= "origvalue";
	public static final String g_IApplet	= "applet";
	public static final String g_Node		= "node";
	public static final String g_EnableDisable	= "enabledisable";
	public static final String g_Selections	= "selections";
	public static final String g_Values		= "values";
	public static final String g_Property	= "property";

	public static final String g_XmlValidation = "vtype";
	public static final String g_XmlValidationData = "vdata";

	/**
	 * Attribute of a constraints element giving GridBagConstraints.gridwidth as an integer or one
	 * of the two words below.
	 */
	private static final String g_GridWidth = "gridwidth";

	private static final String g_NONE = "NONE";
	private static final String g_REMAINDER = "REMAINDER";

	// GridBagConstraints.anchor
	private static final String g_NORTH = "NORTH";
	/**
	 * Anchor words accepted on a GridBagLayout constraints element and position words for
	 * BorderLayout; CENTER below serves BorderLayout and FlowLayout.
	 */
	private static final String g_NORTHEAST = "NORTHEAST";
	private static final String g_EAST = "EAST";
	private static final String g_SOUTHEAST = "SOUTHEAST";
	private static final String g_SOUTH = "SOUTH";
	private static final String g_SOUTHWEST = "SOUTHWEST";
	private static final String g_WEST = "WEST";
	private static final String g_NORTHWEST = "NORTHWEST";

	// <spacer type="strut" height="x"/>
	private static final String g_StrutHeight = "height";
	//<spacer type="strut" width="x"/>
	private static final String g_StrutWidth = "width";

	/**
	 * Values of the align attribute for a FlowLayout container, matched with case.
	 */
	private static final String g_LEFT = "LEFT";
	private static final String g_CENTER = "CENTER";
	private static final String g_RIGHT = "RIGHT";

	/**
	 * Attributes of text components and also child element names holding row and column sizes for
	 * TableLayout and WSButtonRowLayout.
	 */
	private static final String g_Rows = "rows";
	private static final String g_Cols = "cols";
	private static final String g_MaxChars = "maxchars";

	// <border type="empty" insets="t,l,b,r"/>
	private static final String g_Empty = "empty";

	// <border type="bevelled" level="RAISED"|"LOWERED"/>
	private static final String g_Bevelled = "bevelled";
	/**
	 * Border type values handled by getBorder, compared ignoring case.
	 */
	private static final String g_Etched = "etched";
	private static final String g_Line = "line";
	private static final String g_LoweredBevel = "loweredbevel";
	private static final String g_RaisedBevel = "raisedbevel";
	private static final String g_Titled = "titled";


	/**
	 * The level attribute chooses the bevel direction for bevelled and etched borders.
	 */
	private static final String g_Level = "level";
	private static final String g_LOWERED = "LOWERED";
	private static final String g_RAISED = "RAISED";

	/**
	 * Line width attribute of a line border, 1 when missing or unreadable.
	 */
	private static final String g_Thickness = "thickness";

	// e.g. <property name="onstate">ENABLE:id_webHdr2</property>
	private static final String g_Enable = "ENABLE";	// optional
	private static final String g_Disable = "DISABLE";	// optional

	// <validation type="..." verify="no">
	private static final String g_Yes = "yes";
	/**
	 * A validation element with verify="no" in any case gets a WSValidation with verification
	 * turned off.
	 */
	private static final String g_No = "no";

	/**
	 * app must be non-null because its applet is read at once; that applet is the envelope for
	 * stubs of applets created later by createApplet.
	 */
	public WSUIFactory( WSAppInterface app, WSStringResources global, WSStringResources local,
						WSColumnTables columns)
	{
		m_GStrings = global;
		m_LStrings = local;
		m_Columns = columns;
		m_Application = app;
		m_Applet = m_Application.getApplet();
	}

	/**
	 * Returns null for an unknown name; for a scrolled component the plain name gives the inner
	 * component, name + ".ScrollPane" the wrapper.
	 */
	public Component getComponent(String name)	{ return (Component)m_Components.get(name); }

	public Hashtable getWorkArea() { return m_WorkArea; }

	/**
	 * Scroll panes and the components they wrap are separate entries, so both appear in the
	 * enumeration.
	 */
	public Enumeration getAllComponents() { return m_Components.elements(); }

	/**
	 * Reads the WSValidation attached by addClientProperties; null when the name is unknown or its
	 * validation element had no type.
	 */
	public WSValidation getValidation(String compName) {
		WSValidation vld = null;
		JComponent comp = (JComponent)m_Components.get(compName);
		if(null != comp) {
			vld = (WSValidation)comp.getClientProperty( g_Validation );
		}
		return vld;
	}

	/**
	 * Returns the text of the component's xpath child element, or null when the name is unknown or
	 * it had none.
	 */
	public String getXPath(String compName) {
		String xPath = null;
		JComponent comp = (JComponent)m_Components.get(compName);
		if(null != comp) {
			xPath = (String)comp.getClientProperty( g_XPath );
		}
		return xPath;
	}

	/**
	 * One object serves every event kind; setEvents checks, per event token, that it implements
	 * the matching listener interface.
	 */
	public void setListener(Object listener)			{ m_Listener = listener; }

	/**
	 * When set, every plain JTextField, JPasswordField and JTextArea built afterwards gets this
	 * verifier; WSCellTextArea does not.
	 */
	public void setVerifier(InputVerifier verifier)		{ m_Verifier = verifier; }

	/**
	 * Returns the value of the last text child rather than joining them: for <a>x<b/>y</a> it
	 * yields "y". CDATA sections are not TEXT_NODE and are ignored, and an element without text
	 * gives the empty string.
	 */
	private static String getText(Element elem)
	{
		Node node = elem.getFirstChild();
		String text = "";
		while( null != node )
		{
			if( Node.TEXT_NODE == node.getNodeType() )
			{
				text = node.getNodeValue();
			}
			node = node.getNextSibling();
		}

		return text;
	}

	/**
	 * Names longer than 30 characters lose their first 30, the package prefix
	 * "com.torvelia.webshield.panels.", and get slashes for dots, so
	 * "com.torvelia.webshield.panels.syswizard.WSSysWizard_1" gives "syswizard/WSSysWizard_1".
	 * Names of 30 characters or fewer, and null, come back unchanged.
	 */
	public static String getClassName(String className)
	{
		String szClass = className;

		if( null != className )
		{
			// strip the common package prefix and turn the rest into a resource path
			if( className.length() > 30 )
			{
				szClass = className.substring(30);
				szClass = szClass.replace('.', '/');
			}
		}
		return szClass;
	}

	/**
	 * Returns the first container built directly under root, or null when there is none.
	 * Containers are built and added, then filled by recursing with themselves as parent; tab
	 * elements recurse with the same parent so their children go straight into it; imports and
	 * applets attach to parent; any other element goes to createFromElement, which ignores unknown
	 * names.
	 */
	public JComponent create(Element root, JComponent parent) throws WSUIFactoryEx
	{
		JComponent mainContainer = null;

		WSUIFactoryEx recursionEx;

		NodeList nl = root.getChildNodes();

		for( int i=0; i < nl.getLength(); i++ )
		{
			try
			{
				Node node = nl.item(i);
				if( node.getNodeType()==Element.ELEMENT_NODE )
				{
					String name = node.getNodeName();
					if( name.equalsIgnoreCase(g_Container) )
					{
						Component comp = createFromElement( (Element)node, parent );
						if( comp instanceof JComponent )
						{
							if( null == mainContainer )
							{
								mainContainer = (JComponent)comp;
							}
							// Children are built only after their container exists with its layout
							// manager, so their constraints are resolved against that layout.
							create( (Element)node, (JComponent)comp );
						}	
					}
					else
					if( name.equalsIgnoreCase(g_Import) )
					{
						importContainer( (Element)node, parent );					
					}
					else
					if( name.equalsIgnoreCase(g_Applet) )
					{
						createApplet( (Element)node, parent );
					}
					else
					if( name.equalsIgnoreCase(g_Tab) ) // Like container :)
					{
						// The tab's children reach createFromElement with the JTabbedPane as
						// parent, and setTab then reads text, tip and icon from this tab element.
						create( (Element)node, parent );
					}
					else
					{
						// add components and spacer to parent
						createFromElement( (Element)node, parent );
					}
				}
			}
			catch(WSUIFactoryEx uiEx)
			{
				// The loop stops at the first failing child, and each recursion level adds one
				// more prefix to the message.
				recursionEx = new WSUIFactoryEx( "WSUIFactory::create() " + uiEx.getMessage() );
				throw recursionEx;
			}
		}
		return mainContainer;
	}

	/**
	 * A missing child element leaves any earlier value of the client property untouched instead of
	 * clearing it.
	 */
	private void addClientProperty(String propertyName, Node childElemNode, JComponent component)
	{
		if (null != childElemNode)
		{
			component.putClientProperty( propertyName, getText ((Element)childElemNode));
		}
	}

	/**
	 * Only component elements are scanned. For repeated children the last one wins, while each
	 * property child is stored at once under its name attribute; the fixed keys are stored after
	 * the loop, so an xpath child overrides a property named xpath.
	 */
	private void addClientProperties(Element elem, JComponent component)
	{
		String name = elem.getNodeName();

		if( name.equalsIgnoreCase(g_Component) )
		{
			Node validation = null, xpath = null;
			Node onstate = null, offstate = null, enDis = null;
			Node selections = null, values = null; // used by WSCellComboBox
			NodeList nl = elem.getChildNodes();
			int nLen = nl.getLength();

			for( int i=0; i < nLen; i++ )
			{
				Node node = nl.item(i);
				if( null != node )
				{
					if (Node.ELEMENT_NODE == node.getNodeType())
					{
						if (node.getNodeName().equalsIgnoreCase(g_Validation))
						{
							validation = node; // uses 'type'
						}
						if (node.getNodeName().equalsIgnoreCase(g_XPath))
						{
							xpath = node;
						}
						if (node.getNodeName().equalsIgnoreCase(g_OnState))
						{
							onstate = node;
						}
						if (node.getNodeName().equalsIgnoreCase(g_OffState))
						{
							offstate = node;
						}
						if (node.getNodeName().equalsIgnoreCase(g_EnableDisable))
						{
							enDis = node;
						}
						if (node.getNodeName().equalsIgnoreCase(g_Selections))
						{
							selections = node;
						}
						if (node.getNodeName().equalsIgnoreCase(g_Values))
						{
							values = node;
						}
						if (node.getNodeName().equalsIgnoreCase(g_Property))
						{
							// using elem 'name' for key, used for InputVerifiers
							addClientProperty(((Element)node).getAttribute(g_Name), node, component);
						}
					}
				}
			}
			// verify="no" on the validation element turns verification off, default is yes
			if (null != validation)
			{
				String type, verify, szText;
				Element validElem = (Element)validation;
				type = validElem.getAttribute("type");			// required if has validation
				verify = validElem.getAttribute(g_Verify);		// optional
				szText = getText (validElem);					// optional
				// A validation element with a missing or empty type is ignored; getAttribute gives
				// "" for a missing verify, so verification stays on unless verify is exactly no,
				// ignoring case.
				if (type.length() > 0)
				{
					component.putClientProperty( g_Validation, new WSValidation(type, szText, !verify.equalsIgnoreCase(g_No)) );
				}
			}
			addClientProperty(g_XPath, xpath, component);
			addClientProperty(g_OnState, onstate, component);
			addClientProperty(g_OffState, offstate, component);
			addClientProperty(g_EnableDisable, enDis, component);
			addClientProperty(g_Selections, selections, component);
			addClientProperty(g_Values, values, component);
		}
	}

	/**
	 * Instantiates the class attribute as a WSAppletInterface and gives it a stub over the host
	 * applet with its param values plus Lang, the application documents, and global plus its own
	 * strings, then calls init and attaches its content pane. The shortened class name from
	 * getClassName is both the string resource name and the registry key. Missing strings abort
	 * before init.
	 */
	private Component createApplet( Element elem, JComponent parent)
							 throws WSUIFactoryEx
	{
		if( null == elem )
		{
			throw new WSUIFactoryEx("null element");
		}

		JComponent comp = null;
		String szClass = elem.getAttribute(g_Class);

		WSAppletInterface applet = (WSAppletInterface)createFromClass(szClass);

		if( null != applet )
		{
			Hashtable params = getAppletParameters(elem);
			// Param names are upper-cased, so a param named lang becomes LANG and never replaces
			// this Lang entry.
			params.put("Lang", m_Application.getGUILocale().toString());
			applet.setAppletStub( new WSAppletStub( m_Applet, params ) );
			applet.setAppletDocs( m_Application.getDocuments() );
			
			// Setup the translated strings for this applet
			WSStringResources lStrings = new WSStringResources();
			lStrings.loadResources(m_Application.getAdminRequest(), m_Application.getGUICodeBase(),
					               m_Application.getGUILocale(), getClassName(szClass));
			
			if(lStrings.areStringsLoaded())
			{
				applet.setAppletStrings(m_GStrings, lStrings);
			}
			else
			{
				throw new WSUIFactoryEx("Class " + szClass + " string resources missing.");
			}

			applet.init();

			// The content pane is what joins the layout; it carries the applet object under the
			// applet key so callers can reach the applet from the component.
			comp = (JComponent)applet.getContentPane();
			// Add the applet to be accessed by the dialog
			comp.putClientProperty(g_Applet, applet);
			this.setConstraints( elem, parent, comp );
			// Registered after being added; a second applet of the same class replaces the earlier
			// entry, since this key skips the duplicate check.
			m_Components.put(getClassName(szClass), comp);					
		}
		return comp;
	}

	/**
	 * Loads the layout named by the name attribute from the GUI resources, picks its Layout
	 * element for the GUI locale, builds it with no parent, and adds the first container it
	 * produced to parent. Its components join this factory's registry, and a missing name
	 * attribute fails as WSUIFactoryEx.
	 */
	private void importContainer( Element elem, JComponent parent)
							 throws WSUIFactoryEx
	{
		if( null == elem )
		{
			throw new WSUIFactoryEx("null element");
		}

		Object comp = null;
		String name = elem.getNodeName();
		NamedNodeMap attrs = elem.getAttributes();
		try
		{
			String nameAttr = getValue( attrs, g_Name );
			
			String szGUICodeBase = m_Application.getGUICodeBase();

			Document doc = null;
			Element rootElement = null;
			
			// Only a code base starting with jar:/ is looked up; otherwise doc stays null and the
			// import is skipped with a printed message.
			if (szGUICodeBase.startsWith("jar:/"))
			{
				doc = WSJarResources.getDocFromJar("/com/torvelia/webshield/res/gui/" + nameAttr + ".xml");
			}
			
			if( null == doc )
			{
				System.out.println("GUI Import XML Document == null");
				comp = null;
			}
			else
			if( null !=doc.getDocumentElement() )
			{
				 Element layoutElem = WSXmlUtils.FindElementWithLocale( doc, "Layout", m_Application.getGUILocale());
				 if( null != layoutElem )
				 {
					 // A null parent makes the nested create register and lay out children but not
					 // attach the top container, which setConstraints then adds here.
					 comp = create(layoutElem, null);
					 setConstraints( elem, parent, (JComponent)comp );
				 }
			}
		}
		catch( WSUIFactoryEx_NotFound execEx )
		{
			WSUIFactoryEx myEx = new WSUIFactoryEx(
				"importContainer failed: " + execEx.getMessage());
			throw myEx;
		}
	}

	/**
	 * Dispatches container, component and spacer elements to their builders; any other name builds
	 * nothing and returns parent. Each built JComponent gets pref, min, max, bgcolor, fgcolor and
	 * border settings plus client properties, is registered, and is added to parent as a tab or
	 * with constraints. Every exception leaves as a WSUIFactoryEx naming the element.
	 */
	private Component createFromElement( Element elem, JComponent parent)
									throws WSUIFactoryEx
	{
		if( null == elem )
		{
			throw new WSUIFactoryEx("null element");
		}

		Object comp = null;
		String name = elem.getNodeName();
		String compName = elem.getAttribute(g_Name);
		NamedNodeMap attrs = elem.getAttributes();

		try
		{
			if( name.equalsIgnoreCase(g_Container) )
			{
				comp = createContainer(elem, attrs);
			}
			else
			if( name.equalsIgnoreCase(g_Component) )
			{
				comp = createComponent(elem, attrs);
			}
			else
			if( name.equalsIgnoreCase(g_Spacer) )
			{
				comp = createSpacer(attrs);
			}
			else
			{
				return (Component) parent; // nothing created
			}

			// save components in hash for easy retrieval
			if( comp instanceof JComponent )
			{
				// Fallback key used when the element has no name attribute, e.g. "7" for the
				// eighth JComponent built.
				String jcName = Integer.toString(m_iCompIndex ++);
				try
				{
					jcName = getValue( attrs, g_Name );
				}
				catch(WSUIFactoryEx_NotFound ex) { }

				boolean scroll = false;

				try
				{
					// Only matters for JEditorPane; the other wrapped types get a scroll pane
					// regardless.
					scroll = getValue( attrs, g_Scroll ).equalsIgnoreCase("true");
				}
				catch(WSUIFactoryEx_NotFound ex) { scroll = false; }

				// The check runs before anything is registered, so a clash fails the whole build;
				// only the plain key is checked, not the ".ScrollPane" key.
				if( null != m_Components.get( jcName ) )
				{
					WSUIFactoryEx uiEx = new WSUIFactoryEx(
						"found duplicate 'name=\"" + jcName + "\"");
					throw uiEx;
				}

				// special handling for JTextArea and others
				if( ((comp instanceof JTextArea) && !(comp instanceof WSCellTextArea)) ||
					( comp instanceof JTable 				) ||
					( comp instanceof JList 				) ||
					( comp instanceof WSHtmlViaXmlXslt		) ||
					(( comp instanceof JEditorPane) && scroll) )
				{
					// Text areas other than WSCellTextArea, tables, lists, WSHtmlViaXmlXslt and
					// JEditorPane with scroll="true" are wrapped: the inner component keeps the
					// name and client properties, while sizes, colours and border go on the scroll
					// pane, which is what gets added to parent.
					JComponent inner = (JComponent)comp;

					// adds: validation, xpath, onstate, offstate, and property object
					addClientProperties( elem, inner );

					m_Components.put( jcName, inner );
					// JScrollPane inserted between requester and object requested
					comp = new JScrollPane( inner );
					// Tables usually fill less than the viewport, so the viewport colour shows
					// below the last row.
					if( inner instanceof JTable )
					{
						((JScrollPane)comp).getViewport().setBackground(WSLookAndFeel.colorViewport);
					}
					setPreferredSize((JComponent)comp, attrs);
					setMinimumSize((JComponent)comp, attrs);
					setMaximumSize((JComponent)comp, attrs);
					setBackground((JComponent)comp, attrs);
					setForeground((JComponent)comp, attrs);
					setBorder((JComponent)comp, elem);

					m_Components.put( jcName + ".ScrollPane", (JComponent)comp);

					// Without this a JTable asks for its default 450x400 viewport; 50x50 lets the
					// pref attribute on the scroll pane or the layout decide the size.
					if( inner instanceof JTable )
					{
						// small preferred viewport size for tables
						((JTable)inner).setPreferredScrollableViewportSize(new Dimension(50,50));
					}
				}
				else
				{
					setPreferredSize((JComponent)comp, attrs);
					setMinimumSize((JComponent)comp, attrs);
					setMaximumSize((JComponent)comp, attrs);
					setBackground((JComponent)comp, attrs);
					setForeground((JComponent)comp, attrs);
					setBorder((JComponent)comp, elem);
					// adds: validation, xpath, onstate, offstate, and property object
					addClientProperties( elem, (JComponent)comp );
					m_Components.put( jcName, (JComponent)comp );
				}
			}
			if( null != parent )
			{
				// A child of a JTabbedPane becomes a tab described by its enclosing tab element
				// instead of taking constraints.
				if( parent instanceof JTabbedPane )
				{
					setTab( elem, parent, (Component)comp );
				}
				else
				{
					setConstraints( elem, parent, (Component)comp );
				}
			}
		}
		catch( WSUIFactoryEx uiEx )
		{
			WSUIFactoryEx myEx = new WSUIFactoryEx(
				"failed to create " + name + ": " + compName + " " + uiEx.getMessage());
			throw myEx;
		}
		catch(Exception everyEx)	// everything else not in WSUIFactoryEx
		{
			WSUIFactoryEx uiEx = new WSUIFactoryEx(
				"caught unexpected exception \"" + everyEx +
				"\" while creating " + name);
			throw uiEx;
		}

		return (Component)comp;
	}

	/**
	 * Maps the type attribute, ignoring case, to a class name; a missing or unknown type throws
	 * NotFound, which createContainer reports as WSUIFactoryEx.
	 */
	private String supportedContainer( String type ) throws WSUIFactoryEx_NotFound
	{
		if( null != type )
		{
			if( type.equalsIgnoreCase("JPanel") )
			{
				return "javax.swing.JPanel";
			}
			if( type.equalsIgnoreCase("JDialog") )
			{
				return "javax.swing.JDialog";
			}
			if( type.equalsIgnoreCase("JTabbedPane") )
			{
				return "javax.swing.JTabbedPane";
			}
			if( type.equalsIgnoreCase("WSCollapsablePanel") )
			{
				return "com.torvelia.webshield.components.WSCollapsablePanel";
			}
			if( type.equalsIgnoreCase("WSSecretPanel") )
			{
				return "com.torvelia.webshield.components.WSSecretPanel";
			}
		}
		throw new WSUIFactoryEx_NotFound( "unsupported container " + type );
	}

	/**
	 * bgcolor is applied here with errors ignored, and again by createFromElement's setBackground,
	 * which also makes the container opaque and rejects a bad colour. The layout manager is
	 * installed here so children added later by create find it.
	 */
	private JComponent createContainer( Element elem, NamedNodeMap attrs) throws WSUIFactoryEx
	{
		JComponent jComp = null;
		try
		{
			// fetch type="JPanel"
			String type = supportedContainer( getValue( attrs, g_Type ));

			// setup optional background color
			Color colorBG = null;
			try
			{
				colorBG = getColor( attrs, g_BgColor );
			}
			catch( Exception exec) { colorBG = null; }

			jComp = (JComponent)createFromClass( type );

			if( null != colorBG )
			{
				jComp.setBackground( colorBG );
			}

			// now assign default or requested layout manager
			setLayoutManager( jComp, elem, attrs );

			// set contents collapsed flag for WSCollapsablePanel()
			setCollapsed( jComp, elem, attrs );
			setTitle( jComp, elem, attrs );
		}
		catch( WSUIFactoryEx_NotFound exec )
		{
			WSUIFactoryEx myEx = new WSUIFactoryEx(
				"createContainer failed: " + exec.getMessage());
			throw myEx;
		}
		return jComp;
	}

	/**
	 * Matched with case, in three families tried in order: J names, WSCell names, then other WS
	 * names. A type beginning with # and at least three characters long is a literal class name
	 * after the #, e.g. "#pkg.MyField" gives "pkg.MyField", reached only when it starts with
	 * neither J nor WS.
	 */
	private String supportedComponent( String type )  throws WSUIFactoryEx_NotFound
	{
		if( null != type )
		{
			if( type.startsWith("J") )
			{
				if( type.equals("JLabel") )				return "javax.swing.JLabel";
				if( type.equals("JTextField") )			return "javax.swing.JTextField";
				if( type.equals("JTextArea") )			return "javax.swing.JTextArea";
				if( type.equals("JPasswordField") )		return "javax.swing.JPasswordField";
				if( type.equals("JButton") )			return "javax.swing.JButton";
				if( type.equals("JCheckBox") )			return "javax.swing.JCheckBox";
				if( type.equals("JRadioButton") )		return "javax.swing.JRadioButton";
				if( type.equals("JTable") )				return "javax.swing.JTable";
				if( type.equals("JList") )				return "javax.swing.JList";
				if( type.equals("JComboBox") )			return "javax.swing.JComboBox";
				if( type.equals("JEditorPane") )		return "javax.swing.JEditorPane";
			}
			else
			if( type.startsWith("WSCell") )
			{
				if( type.equals("WSCellLabel") )			return WSCellLabel.class.getName();
				if( type.equals("WSCellTextField") )		return "com.torvelia.webshield.components.WSCellTextField";
				if( type.equals("WSCellCheckBox") )			return "com.torvelia.webshield.components.WSCellCheckBox";
				if( type.equals("WSCellRadio") )			return "com.torvelia.webshield.components.WSCellRadio";
				if( type.equals("WSCellButton") )			return "com.torvelia.webshield.components.WSCellButton";
				if( type.equals("WSCellPasswordField") )	return "com.torvelia.webshield.components.WSCellPasswordField";
				if( type.equals("WSCellComboBox") )			return "com.torvelia.webshield.components.WSCellComboBox";
				if (type.equals("WSCellTextArea"))			return "com.torvelia.webshield.components.WSCellTextArea";
				if (type.equals("WSCellTextAreaEditor"))	return "com.torvelia.webshield.components.WSCellTextAreaEditor";
				if( type.equals("WSCellList") )				return "com.torvelia.webshield.components.WSCellList";
				if( type.equals("WSCellTimeField") )		return "com.torvelia.webshield.components.WSCellTimeField";
			}
			else
			if( type.startsWith("WS") )    // after WSCell
			{
					if( type.equals("WSHeaderLabel") )		return "com.torvelia.webshield.components.WSHeaderLabel";
					if (type.equals("WSJButton"))			return "com.torvelia.webshield.components.WSJButton";
					if (type.equals("WSJTable"))			return "com.torvelia.webshield.components.WSJTable";
					if( type.equals("WSJSortTable") )		return "com.torvelia.webshield.components.WSJSortTable";
					if( type.equals("WSJCheckBox") )		return "com.torvelia.webshield.components.WSJCheckBox";
					if( type.equals("WSDatePicker") )		return "com.torvelia.webshield.components.WSDatePicker";
					if( type.equals("WSNetObjectList") )		return "com.torvelia.webshield.components.WSNetObjectList";
					if( type.equals("WSLanAddressList") )		return "com.torvelia.webshield.components.WSLanAddressList";
					if( type.equals("WSListOfLists") )			return "com.torvelia.webshield.components.WSListOfLists";
					if( type.equals("WSPropertyBagList") )		return "com.torvelia.webshield.components.WSPropertyBagList";
					if( type.equals("WSPropertyStringList") )	return "com.torvelia.webshield.components.WSPropertyStringList";
					if( type.equals("WSeSCMList") )			return "com.torvelia.webshield.components.WSeSCMList";
					if( type.equals("WSHtmlViaXmlXslt") )	return "com.torvelia.webshield.components.WSHtmlViaXmlXslt";
					if( type.equals("WSTitleLine") )		return "com.torvelia.webshield.components.WSTitleLine";
					if( type.equals("WSFooterLine") )		return "com.torvelia.webshield.components.WSFooterLine";
			}
			else
			if( type.startsWith("#") && type.length() > 2 )
			{
				return type.substring(1);
			}
		}
		throw new WSUIFactoryEx_NotFound( "unsupported component " + type );
	}

	/**
	 * Requires a type attribute. After instantiation, events and the optional font, visible and
	 * tip attributes apply to every type; then the first matching instanceof branch does
	 * type-specific setup, so order matters: WSDatePicker skips the JButton branch, and
	 * JPasswordField, a JTextField subclass, takes the text-field branch.
	 */
	private JComponent createComponent( Element elem, NamedNodeMap attrs)	throws WSUIFactoryEx
	{
		try
		{
			String type = getValue( attrs, g_Type );

			type = supportedComponent( type );

			JComponent jComp = (JComponent)createFromClass( type );

			setEvents ( jComp, attrs );

			{
				try
				{
					String fontName = getValue( attrs, g_Font );
					if( null != fontName && fontName.length() > 0 )
					{
						Font font = m_Application.getFont( fontName );
						if( null != font )
						{
							jComp.setFont( font );
						}
					}
				}
				catch(WSUIFactoryEx_NotFound ex)
				{
					// font is optional, nothing gets done
				}

				try
				{
					String visible = getValue( attrs, g_Visible );	// optional
					if( null != visible && visible.length() > 0 )
					{
						// Only an explicit attribute changes visibility: "yes" in any case shows,
						// any other non-empty value hides, and an absent or empty one keeps the
						// default.
						jComp.setVisible(visible.equalsIgnoreCase("yes"));
					}
				}
				catch(WSUIFactoryEx_NotFound ex)
				{
				}

				// all JComponents might allow a tool tip text
				try
				{
					// g_Tip && null --> no tip
					String szTxt = getLocalizedValue( attrs, g_Tip );
					// The tip is looked up as a string key first and falls back to the raw
					// attribute text.
					if( null != szTxt && szTxt.length() > 0 )
					{
						jComp.setToolTipText( szTxt );
					}
				}
				catch(WSUIFactoryEx_NotFound ex){ }
			}

			// bounds, text, icon, etc. go together
			if( jComp instanceof JButton && !(jComp instanceof WSDatePicker) )
			{
				// For buttons the text attribute is required: a missing one fails the component
				// through the outer NotFound handler, whereas labels, check boxes and radios treat
				// it as optional.
				String szText = getLocalizedValue( attrs, g_Text );
				((JButton)jComp).setText( szText );

				try
				{
					// Optional
					ImageIcon icon = getIcon(getValue( attrs, g_Icon ));
					// getIcon falls back to the broken-image icon, so an icon attribute naming a
					// missing resource still sets an icon.
					if( null != icon )
					{
						((JButton)jComp).setIcon(icon);
					}
				}
				catch(WSUIFactoryEx_NotFound ex)
				{
				}

				// The list components in the following branches are set up by their own init,
				// which receives the element to read further settings from.
				jComp.setOpaque(true);
			}
			else
			if( jComp instanceof WSNetObjectList )
			{
				((WSNetObjectList)jComp).init(m_Application, m_Columns, m_LStrings, elem);
			}
			else
			if( jComp instanceof WSLanAddressList )
			{
				((WSLanAddressList)jComp).init(m_Application, m_Columns, m_LStrings, m_WorkArea, elem);
			}
			else
			if( jComp instanceof WSListOfLists )
			{
				((WSListOfLists)jComp).init(m_Application, m_Columns, m_LStrings, elem);
			}
			else
			if( jComp instanceof WSPropertyBagList )
			{
				((WSPropertyBagList)jComp).init(m_Application, m_Columns, m_LStrings, elem);
			}
			else
			if( jComp instanceof WSeSCMList )
			{
				((WSeSCMList)jComp).init(m_Application, m_Columns, m_LStrings, elem);
			}
			else
			if( jComp instanceof WSHtmlViaXmlXslt )
			{
				((WSHtmlViaXmlXslt)jComp).init(m_Application, elem);
			}
			else
			if( jComp instanceof JCheckBox )
			{
				try
				{
					String szText = getLocalizedValue( attrs, g_Text );
					((JCheckBox)jComp).setText( szText );
					((JCheckBox)jComp).setHorizontalAlignment( SwingConstants.LEFT );
				}
				catch(WSUIFactoryEx_NotFound ex) { }
			}
			else
			if( jComp instanceof JComboBox )
			{
			}
			else
			if( jComp instanceof JRadioButton )
			{
				try
				{
					String szText = getLocalizedValue( attrs, g_Text );
					((JRadioButton)jComp).setText( szText );
					((JRadioButton)jComp).setHorizontalAlignment( SwingConstants.LEFT );
				}
				catch(WSUIFactoryEx_NotFound ex) { }

				// each group can have only 1 button "selected=true"

				String groupName = getValue( attrs, g_Group );

				// The group attribute is required for radios; the table lives as long as the
				// factory, so radios in different panels or imported layouts with the same group
				// value are mutually exclusive.
				ButtonGroup bg = (ButtonGroup)m_ButtonGroups.get( groupName );
				if( null == bg )
				{
					bg = new ButtonGroup();
					m_ButtonGroups.put(groupName, bg);
				}
				bg.add( (AbstractButton)jComp );

				// Radios stay transparent so the container background shows through, unless
				// bgcolor is given, which setBackground then makes opaque.
				jComp.setOpaque(false);
			}
			else
			if( jComp instanceof JLabel )
			{
				if( jComp instanceof WSCellLabel )
				{
					// get optional line wrap count value
					try
					{
						String szWrap = getValue (attrs, g_Wrap);
						if (null != szWrap)
						{
							// Only a parsed value above 0 sets the wrap length; anything else
							// leaves the label unchanged.
							int wrap = WSNumberUtils.parseInt(szWrap, 0);
							if (wrap > 0)
								((WSCellLabel)jComp).setWrapLineLength(wrap);
						}
					}
					catch(WSUIFactoryEx_NotFound ex) { }
				}

				try
				{
					((JLabel)jComp).setText( getLocalizedValue( attrs, g_Text ) );
					((JLabel)jComp).setHorizontalAlignment( SwingConstants.LEFT );
				}
				catch(WSUIFactoryEx_NotFound ex) { }

				try
				{
					// Optional
					ImageIcon icon = getIcon(getValue( attrs, g_Icon ));
					if( null != icon )
					{
						((JLabel)jComp).setIcon(icon);
					}
				}
				catch(WSUIFactoryEx_NotFound ex)
				{
				}

				try
				{
					// Optional
					Component comp = getComponent(getValue( attrs, g_For ));
					// The for attribute must name a component already built: one defined later in
					// the document is not yet registered, so setLabelFor is skipped.
					if( null != comp )
					{
						((JLabel)jComp).setLabelFor(comp);
					}
				}
				catch(WSUIFactoryEx_NotFound ex)
				{
				}
			}
			else
			if( jComp instanceof JTextField || jComp instanceof JPasswordField)
			{
				// Only applies when setVerifier was called before this component was built.
				if( null != m_Verifier )
				{
					jComp.setInputVerifier( m_Verifier );
				}
				jComp.setOpaque(true);

				String szType = "";	// keep NFE type information
				try
				{
					try
					{
						szType = g_Cols;
						((JTextField)jComp).setColumns( Integer.parseInt(getValue( attrs, g_Cols )));
					}
					catch(WSUIFactoryEx_NotFound ex) { }

					try
					{
						szType = g_MaxChars;
						// The model is replaced before any text exists in the field, so nothing is
						// lost; the cols value set above is unaffected.
						int iMaxChars = Integer.parseInt(getValue( attrs, g_MaxChars ));
						((JTextField)jComp).setDocument( new WSMaxLengthDocument(iMaxChars) );
					}
					catch(WSUIFactoryEx_NotFound ex) { }
				}
				catch( NumberFormatException nfe)
				{
					WSUIFactoryEx myEx = new WSUIFactoryEx(
						"createComponent format error in '" + szType + "', expected integer");
					throw myEx;
				}
			}
			else
			if( jComp instanceof JTextArea )
			{
				// A WSCellTextArea only gets its localized text; verifier, rows and cols are not
				// applied to it.
				if( jComp instanceof WSCellTextArea )
				{
					try
					{
						((WSCellTextArea)jComp).setText( getLocalizedValue( attrs, g_Text ) );
					}
					catch(WSUIFactoryEx_NotFound ex) { }
				}
				else
				{
					if( null != m_Verifier )
					{
						jComp.setInputVerifier( m_Verifier );
					}
					jComp.setOpaque(true);

					String szType = "";	// keep NFE type information
					try
					{
						try
						{
							szType = g_Cols;
							((JTextArea)jComp).setColumns( Integer.parseInt(getValue( attrs, g_Cols )));
						}
						catch(WSUIFactoryEx_NotFound ex) { }

						try
						{
							szType = g_Rows;
							((JTextArea)jComp).setRows( Integer.parseInt(getValue( attrs, g_Rows )));
						}
						catch(WSUIFactoryEx_NotFound ex) { }
					}
					catch( NumberFormatException nfe)
					{
						WSUIFactoryEx myEx = new WSUIFactoryEx(
							"createComponent format error in '" + szType + "', expected integer");
						throw myEx;
					}
				}
			}
			else
			if( jComp instanceof JTable )
			{
				// Table size set in JScrollPane - called later
				jComp.setOpaque(true);
			}
			else
			if( jComp instanceof JList )
			{
				// Lists and tables are made opaque here; their scroll pane gets the size and
				// colour attributes later.
				jComp.setOpaque(true);
			}

			return jComp;
		}
		catch( WSUIFactoryEx_NotFound exec )
		{
			WSUIFactoryEx myEx = new WSUIFactoryEx(
				"createComponent failed: " + exec.getMessage());
			throw myEx;
		}
	}

	/**
	 * Needs a type attribute. For a strut, height wins: with height="5" width="10" a 5-pixel
	 * vertical strut is made, and only without height does width give a horizontal one. A
	 * non-integer size escapes as NumberFormatException, which createFromElement reports as an
	 * unexpected exception.
	 */
	private Component createSpacer( NamedNodeMap attrs) throws WSUIFactoryEx
	{
		Component spacer;

		String type;

		try
		{
			type = getValue( attrs, g_Type );
		}
		catch( WSUIFactoryEx_NotFound execEx )
		{
			WSUIFactoryEx myEx = new WSUIFactoryEx(
				"createSpacer failed, no 'type' defined");
			throw myEx;
		}

		if( type.equalsIgnoreCase(g_Strut) )
		{
			try
			{
				spacer = Box.createVerticalStrut( Integer.parseInt(getValue( attrs, g_StrutHeight )));
			}
			catch( WSUIFactoryEx_NotFound uiEx)
			{
				try
				{
					spacer = Box.createHorizontalStrut( Integer.parseInt(getValue( attrs, g_StrutWidth )));
				}
				catch( WSUIFactoryEx_NotFound uiEx2)
				{
					WSUIFactoryEx myEx = new WSUIFactoryEx(
						"createSpacer failed, no 'height' or 'width' defined");
					throw myEx;
				}
			}
		}
		else if( type.equalsIgnoreCase(g_VGlue) )
		{
			spacer = Box.createVerticalGlue();
		}
		else if( type.equalsIgnoreCase(g_HGlue) )
		{
			spacer = Box.createHorizontalGlue();
		}
		else if( type.equalsIgnoreCase(g_Glue) )	// horz & vert
		{
			spacer = Box.createGlue();
		}
		else
		{
			WSUIFactoryEx myEx = new WSUIFactoryEx(
				"createSpacer failed, 'type=\"" + type + "\"' unknown");
			throw myEx;
		}

		return spacer;
	}

	/**
	 * Names are matched ignoring case; the literal "null" returns null to mean that no manager is
	 * installed.
	 */
	private String supportedLayoutManager( String type ) throws WSUIFactoryEx_NotFound
	{
		if( null != type )
		{
			if (type.equalsIgnoreCase("null"))
				return null;

			if (type.equalsIgnoreCase("TableLayout"))
				return "info.clearthought.layout.TableLayout";

			if( type.equalsIgnoreCase("WSRowLayout") )
				return "com.torvelia.webshield.layout.WSRowLayout";

			if( type.equalsIgnoreCase("WSColLayout") )
				return "com.torvelia.webshield.layout.WSColLayout";

			if( type.equalsIgnoreCase("WSLeftColLayout") )
				return "com.torvelia.webshield.layout.WSLeftColLayout";

			if( type.equalsIgnoreCase("WSButtonRowLayout") )
				return "com.torvelia.webshield.layout.WSButtonRowLayout";
			if( type.equalsIgnoreCase("BorderLayout") )
				return "java.awt.BorderLayout";

			if( type.equalsIgnoreCase("FlowLayout") )
				return "java.awt.FlowLayout";

			if( type.equalsIgnoreCase("GridBagLayout") )
				return "java.awt.GridBagLayout";
		}
		throw new WSUIFactoryEx_NotFound( "unsupported container " + type );
	}

	/**
	 * Every container needs a manager attribute; a missing or unknown one fails the container. The
	 * manager is configured from attributes and child elements before it is installed.
	 */
	private void setLayoutManager( JComponent parent, Element elem, NamedNodeMap attrs ) throws WSUIFactoryEx
	{
		LayoutManager lm = null;

		String type = null;
		try
		{
			type = getValue( attrs, g_Manager );
			type = supportedLayoutManager(type);

			// With "null" no setLayout call happens, so the container keeps its constructor's
			// layout, e.g. FlowLayout for a JPanel.
			if (null != type)	// if null then no layout manager
			{
				lm = (LayoutManager)createFromClass( type );

				if( null != lm )
				{
					getAlignment( attrs, lm );		// apply any optional alignment requests
					// Reads rows and cols child elements of the container element, not attributes.
					getRowColSizes( elem, lm );		// apply any optional row or column information, usually TableLayout
					parent.setLayout(lm);
				}
			}
		}
		catch( ClassCastException castEx )
		{
			WSUIFactoryEx myEx = new WSUIFactoryEx(
				"setLayoutManager failed, cannot cast " + type + " to LayoutManager");
			throw myEx;
		}
		catch( WSUIFactoryEx_NotFound exec )
		{
			WSUIFactoryEx myEx = new WSUIFactoryEx(
				"setLayoutManager failed, " + exec.getMessage());
			throw myEx;
		}
	}

	/**
	 * A missing text attribute throws before the font is read, leaving no title; with text but no
	 * font the title is set with a null font. Only WSCollapsablePanel receives the title.
	 */
	private void setTitle( JComponent jComp, Element elem, NamedNodeMap attrs) throws WSUIFactoryEx
	{
		String szTxt = null;
		Font font = null;
		try
		{
			szTxt = getLocalizedValue( attrs, g_Text );
			String fontName = getValue( attrs, g_Font );
			if( null != fontName && fontName.length() > 0 )
			{
				font = m_Application.getFont( fontName );
			}
		}
		catch( WSUIFactoryEx_NotFound exec )
		{}
		if( null != szTxt && jComp instanceof WSCollapsablePanel)
		{
			((WSCollapsablePanel)jComp).setTitle( szTxt, font );
		}
	}

	private void setCollapsed( JComponent jComp, Element elem, NamedNodeMap attrs) throws WSUIFactoryEx
	{
		if( jComp instanceof WSCollapsablePanel )
		{
			String collapsed = "true";
			try
			{
				collapsed = getValue( attrs, g_Collapsed );
			}
			catch( WSUIFactoryEx_NotFound exec ) { collapsed = "true"; }	
			// Collapsed is the default: only an explicit value other than true, e.g.
			// collapsed="false", leaves the panel expanded.
			if( collapsed.equalsIgnoreCase("true") )
			{
				((WSCollapsablePanel)jComp).collapse();
			}
		}
	}

	/**
	 * A missing pref leaves the size untouched, while a malformed one like pref="100" fails
	 * through getDimension.
	 */
	private void setPreferredSize( JComponent comp, NamedNodeMap attrs) throws WSUIFactoryEx
	{
		try
		{
			comp.setPreferredSize( getDimension(attrs, g_PreferredSize));
		}
		catch( WSUIFactoryEx_NotFound execEx ) { comp = null; } // no size attributes
	}

	/**
	 * Same rules as setPreferredSize, for the min attribute.
	 */
	private void setMinimumSize( JComponent comp, NamedNodeMap attrs) throws WSUIFactoryEx
	{
		try
		{
			comp.setMinimumSize( getDimension(attrs, g_MinimumSize));
		}
		catch( WSUIFactoryEx_NotFound execEx ) { comp = null; } // no size attributes
	}

	/**
	 * Same rules as setPreferredSize, for the max attribute.
	 */
	private void setMaximumSize( JComponent comp, NamedNodeMap attrs) throws WSUIFactoryEx
	{
		try
		{
			comp.setMaximumSize( getDimension(attrs, g_MaximumSize));
		}
		catch( WSUIFactoryEx_NotFound execEx ) { comp = null; } // no size attributes
	}

	/**
	 * Registers the single m_Listener once per event token. Tokens are matched ignoring case,
	 * except the action form, which must start with lowercase action: and carry one command. Each
	 * token checks both the listener interface and the component type, and the first mismatch
	 * fails the component. With no events attribute nothing happens and no listener is needed.
	 */
	private void setEvents( JComponent comp, NamedNodeMap attrs) throws WSUIFactoryEx
	{
		String events = "";

		try
		{
			events = getValue( attrs, g_Events );
		}
		catch(WSUIFactoryEx_NotFound nfExec ) { return; }

		// events defined but no listener set?
		if( null == m_Listener )
		{
			WSUIFactoryEx uiException = new WSUIFactoryEx(
				"no listener set, found 'events=\"" + events + "\"'");
			throw uiException;
		}

		// e.g. events="mouse,hyperlink,keyboard,action:command"

		try
		{
			// Tokens are not trimmed, so events="mouse, item" fails on the token " item" as
			// unknown.
			StringTokenizer evtStrTok = new StringTokenizer( events, ",");

			while( evtStrTok.hasMoreElements() )
			{
				String event = evtStrTok.nextToken();

				if( event.equalsIgnoreCase(g_Mouse) )
				{
					if( m_Listener instanceof MouseListener )
					{
						comp.addMouseListener( (MouseListener)m_Listener );
					}
					else
					{
						WSUIFactoryEx ex = new WSUIFactoryEx(
							"cannot add event handler, parent is not MouseListener" );
						throw ex;
					}
				}
				else
				if( event.equalsIgnoreCase(g_Keyboard) )
				{
					if( m_Listener instanceof KeyListener )
					{
						comp.addKeyListener( (KeyListener)m_Listener );
					}
					else
					{
						WSUIFactoryEx ex = new WSUIFactoryEx(
							"cannot add event handler, parent is not a KeyListener" );
						throw ex;
					}
				}
				else
				if( event.equalsIgnoreCase(g_Hyperlink) )
				{
					if( m_Listener instanceof HyperlinkListener )
					{
						if( comp instanceof JEditorPane )
						{
							((JEditorPane)comp).addHyperlinkListener(
											(HyperlinkListener)m_Listener );
						}
						else
						{
							WSUIFactoryEx ex = new WSUIFactoryEx(
								"cannot add hyperlink listener, component is not a JEditorPane" );
							throw ex;
						}
					}
					else
					{
						WSUIFactoryEx ex = new WSUIFactoryEx(
							"cannot add event handler, parent is not HyperlinkListener" );
						throw ex;
					}
				}
				else
				if( event.equalsIgnoreCase(g_Item) )
				{
					if( m_Listener instanceof ItemListener )
					{
						if( comp instanceof AbstractButton )
						{
							((AbstractButton)comp).addItemListener(
											(ItemListener)m_Listener );
						}
						else
						if( comp instanceof JComboBox )
						{
							((JComboBox)comp).addItemListener(
											(ItemListener)m_Listener );
						}
						else
						{
							WSUIFactoryEx ex = new WSUIFactoryEx(
								"cannot add event handler, "+
								"parent is not a JComboBox or AbstractButton" );
							throw ex;
						}
					}
					else
					{
						WSUIFactoryEx ex = new WSUIFactoryEx(
							"cannot add event handler, parent is not ItemListener" );
						throw ex;
					}
				}
				else
				if( event.equalsIgnoreCase(g_List) )
				{
					if( m_Listener instanceof ListSelectionListener )
					{
						if( comp instanceof JList )
						{
							((JList)comp).addListSelectionListener(
											(ListSelectionListener)m_Listener );
						}
						else
						{
							WSUIFactoryEx ex = new WSUIFactoryEx(
								"cannot add event handler, parent is not a JList" );
							throw ex;
						}
					}
					else
					{
						WSUIFactoryEx ex = new WSUIFactoryEx(
							"cannot add event handler, parent is not ListSelectionListener" );
						throw ex;
					}
				}
				else
				if( event.startsWith(g_Action + ":") )
				{
					StringTokenizer labelEvent = new StringTokenizer( event, ":" );
					// "action:save" gives two tokens; "action:" gives one and "action:a:b" three,
					// and both are syntax errors.
					if( labelEvent.countTokens() == 2 )
					{
						labelEvent.nextToken();				// assume it is "g_Action"
						String label = labelEvent.nextToken(); // general string id

						if( m_Listener instanceof ActionListener )
						{
							// The command string becomes the ActionEvent's action command, letting
							// one listener tell buttons apart.
							if( comp instanceof AbstractButton )
							{
								((AbstractButton)comp).addActionListener(
												(ActionListener)m_Listener );
								((AbstractButton)comp).setActionCommand( label );
							}
							else if( comp instanceof WSCellList )
							{
								((WSCellList)comp).addActionListener((ActionListener)m_Listener );
								((WSCellList)comp).setActionCommand( label );
							}
							else
							{
								WSUIFactoryEx ex = new WSUIFactoryEx(
									"cannot add action listener, the component does not support this" );
								throw ex;
							}
						}
						else
						{
							WSUIFactoryEx ex = new WSUIFactoryEx(
								"cannot add event handler, parent is not ActionListener" );
							throw ex;
						}
					}
					else
					{
						WSUIFactoryEx ex = new WSUIFactoryEx(
							"syntax error on labelled event, got '" + events +
							"', expected 'action:actionCommand'" );
						throw ex;
					}
				}
				else
				{
					WSUIFactoryEx ex = new WSUIFactoryEx(
						"unknown event '" + event + "'" );
					throw ex;
				}
			}
		}
		catch( WSUIFactoryEx exec ) { throw exec; }
	}
	
	/**
	* Remove all Listeners from every component with listeners in the GUI.
	*/
	public void removeAllListeners()
	{
		Component comp = null;
		
		for(Enumeration e = getAllComponents(); (null != e) && e.hasMoreElements();)
		{
			// Scroll panes and their inner components are separate entries, so each is visited.
			comp = (Component)e.nextElement();
			removeListeners(comp);
		}
	}
	
	/**
	* Called recursively to remove all listeners from a container
	*/
	public static void removeAllListeners(Container c)
	{
		// Descends only into JScrollPane views, JSplitPane children and JPanels, including
		// subclasses; any other container has its own listeners removed but its children are not
		// visited.
		for(int index = 0; index < c.getComponentCount(); ++ index)
		{
			Component comp = c.getComponent(index);
			
			// components placed in a JScrollPane are reached through its viewport
			if(comp instanceof JScrollPane)
			{
				removeListeners(comp);
				// From here comp is the scrolled view, so the checks below apply to the content;
				// an empty viewport gives null, which removeListeners ignores.
				comp = ((JScrollPane)comp).getViewport().getView();
			}
			
			if(comp instanceof JSplitPane)
			{
				JSplitPane sp = (JSplitPane)comp;
			
				int count = sp.getComponentCount();
				
				for(int i = 0;i < count;++i)
				{
					Component spComp = sp.getComponent(i);
					removeListeners(spComp);
					
					// Only JPanels inside a split pane are descended into; nested split panes lose
					// just their own listeners.
					if(spComp instanceof JPanel)
						removeAllListeners((Container)spComp);
				}
			}

			// A component inside a split pane loses its listeners only once per pass, but a
			// JScrollPane and its view are both handled.
			removeListeners(comp);
		
			if(comp instanceof JPanel)
				removeAllListeners((Container)comp);
		}		
	}

	/**
	 * The listed list components release their listeners through their own destroy; every other
	 * component goes through the reflective removal, never both.
	 */
	public static void removeListeners(Component comp)
	{
		// GUI specific components clean up their own listeners
		
		if(null == comp)
			return;
		
		if(comp instanceof WSNetObjectList)
			((WSNetObjectList)comp).destroy();
		else
		if(comp instanceof WSLanAddressList)
			((WSLanAddressList)comp).destroy();
		else
		if(comp instanceof WSListOfLists)
			((WSListOfLists)comp).destroy();
		else
		if(comp instanceof WSPropertyBagList)
			((WSPropertyBagList)comp).destroy();
		else
		if(comp instanceof WSeSCMList)
			((WSeSCMList)comp).destroy();
		else
			removeComponentListeners(comp);
	}
	
	/**
	 * Removes every listener from the component by invoking each of its
	 * one-argument remove...Listener methods through reflection.
	 */
	public static void removeComponentListeners(Component c)
	{
		try
		{
			Method[] methods = c.getClass().getMethods();
			
			for(int index = 0;index < methods.length; ++ index)
			{
				Method method = methods[index];
				String name = method.getName();
				
				if (!name.startsWith("remove"))
				{
					continue;
				}
				
				if(!name.endsWith("Listener"))
				{
					continue;
				}
				
				// The parameter type names the listener kind, so getListeners returns exactly the
				// registered listeners of that kind, e.g. removeMouseListener(MouseListener) is
				// called for each MouseListener.
				Class[] params = method.getParameterTypes();
				
				if(params.length == 1)
				{
					EventListener value = null;
					EventListener[] listeners = null;
					
					try
					{
						// Component.getListeners throws ClassCastException for a type that is not
						// an EventListener; such methods are logged and skipped.
						listeners = c.getListeners(params[0]);
					}catch(Exception ex)
					{
						System.out.println("Listener " + params[0] + " does not extend EventListener");
						continue;
					}
					
					for(int i = 0;i < listeners.length;++i)
					{
						try
						{
							method.invoke(c, new Object[]{ listeners[i] });
						}catch(Exception ex)
						{
							System.out.println("Cannot invoke removeListener method " + ex);
						}
					}
				}else
				if(!name.equals("removePropertyChangeListener"))
				{
					// Reached for remove...Listener methods whose parameter count is not one; the
					// two-argument removePropertyChangeListener(String, listener) is left out of
					// the log.
					System.out.println("    Wrong number of Args "+name);
				}
			}
		}catch(Exception e)
		{
			System.out.println("removeComponentListeners exception " +e.getMessage());
		}
	}

	private void setBackground( JComponent comp, NamedNodeMap attrs) throws WSUIFactoryEx
	{
		try
		{
			comp.setBackground( getColor(attrs, g_BgColor));
			// Any bgcolor also makes the component opaque, so the colour shows even on components
			// transparent by default, such as labels.
			comp.setOpaque(true);
		}
		catch( WSUIFactoryEx_NotFound execEx ) { comp = null; } // no background
	}

	private void setForeground( JComponent comp, NamedNodeMap attrs) throws WSUIFactoryEx
	{
		try
		{
			comp.setForeground( getColor(attrs, g_FgColor));
		}
		catch( WSUIFactoryEx_NotFound execEx ) { comp = null; } // no foreground
	}

	private void setBorder( JComponent jComp, Element elem) throws WSUIFactoryEx
	{
		try
		{
			// No border child keeps the component's default border; a malformed border element
			// fails the build.
			jComp.setBorder( getBorder(elem) );
		}
		catch( WSUIFactoryEx_NotFound execEx ) { jComp = null; } // no border
	}

	/**
	 * Uses only the first border child. Its first child node, if it has a value, is localized into
	 * a title: titled type needs it and uses it alone, other types are wrapped in a titled border.
	 * bevelled needs level; line needs color and uses insets and thickness; empty uses insets. An
	 * unknown type with a title still yields a plain titled border, since the null check follows
	 * the wrap.
	 */
	private Border getBorder( Element elem) throws WSUIFactoryEx, WSUIFactoryEx_NotFound
	{
		// in this case searching for border element
		// <border type="" level="" color="" insets="" thickness="">title</border>
		Border border = null;
		Element bdrelem = null;

		NodeList nl = elem.getChildNodes();
		int len = nl.getLength();
		for( int i=0; i < len; i++ )
		{
			Node nd = nl.item(i);
			if( null != nd )
			{
				if( nd.getNodeType() == Element.ELEMENT_NODE &&
					nd.getNodeName().equalsIgnoreCase(g_Border) )
				{
					bdrelem = (Element)nd;
					break;
				}
			}
		}//for each node

		if( null == bdrelem )
		{
			WSUIFactoryEx_NotFound myEx = new WSUIFactoryEx_NotFound( "" );
			throw myEx;
		}

		String title = null;
		// <node>VALUE</node>
		NodeList nlc = bdrelem.getChildNodes();
		if( nlc.getLength() != 0 )
		{
			// There is no fallback to the raw text here: when neither string table resolves it the
			// title stays null, and a titled border then fails.
			title = nlc.item(0).getNodeValue();
			title = (null != title)? getLocalizedString(title):null;
		}

		NamedNodeMap attrs = bdrelem.getAttributes();
		String level = null;

		int bevelType = BevelBorder.LOWERED;

		try
		{
			//<border type="bevelled" level="LOWERED"> // RAISED
			level = getValue( attrs, g_Level );
			// level must be RAISED or LOWERED, ignoring case; any other value fails the border
			// even for types that do not use it.
			if( level.equalsIgnoreCase(g_RAISED) )
				bevelType = BevelBorder.RAISED;
			else
			if( level.equalsIgnoreCase(g_LOWERED) )
				bevelType = BevelBorder.LOWERED;
			else
				{
				WSUIFactoryEx myEx = new WSUIFactoryEx(
					"unknown border level value " + "'level=\"" + level + "\"'");
				throw myEx;
			}
		}
		catch( WSUIFactoryEx_NotFound execEx ) { level = null; } // no level

		Color color = null;
		try
		{
			//<border type="line" color="..."/>
			color = getColor(attrs, g_Color);
		}
		catch( WSUIFactoryEx uiEx )
		{
			WSUIFactoryEx uiExNested = new WSUIFactoryEx(
				"failed to create border color: " + uiEx.getMessage());
			throw uiExNested;
		}
		catch( WSUIFactoryEx_NotFound execEx )
		{
			color = null; // no border color
		}

		// Missing or malformed insets both fall back to 1,1,1,1 silently, since every exception is
		// caught here.
		Insets insets = new Insets(1, 1, 1, 1);
		try
		{
			// insets="t,l,b,r"
			insets = getInsets( attrs, "insets" );
		}
		catch( Exception exec ) { insets = new Insets(1, 1, 1, 1); }

		// needs Insets and/or Color
		String type = getValue( attrs, g_Type );
		// A missing type attribute throws NotFound above, which setBorder treats as no border at
		// all.
		if( type.equalsIgnoreCase(g_Bevelled) )
		{
			if( null == level )
			{
				WSUIFactoryEx myEx = new WSUIFactoryEx(
					"border 'type=\"" + type + "\"' requires attribute '" +
					g_Level + "=\"" + g_LOWERED + "\"' or '" +
					g_Level + "=\"" + g_RAISED + "\"'");
				throw myEx;
			}
			border = BorderFactory.createBevelBorder( bevelType );
		}
		else
		if(type.equalsIgnoreCase(g_Etched))
		{
			if(null == level) // defaults
			{
				border = BorderFactory.createEtchedBorder();
			}
			else
			{
				border = BorderFactory.createEtchedBorder(bevelType);
			}
		}
		else
		if(type.equalsIgnoreCase(g_Line))
		{
			if(null == color)
			{
				WSUIFactoryEx myEx = new WSUIFactoryEx(
					"border 'type=\"" + type + "\"' requires attribute '" +
					g_Color + "=\"{LineColor}\"'");
				throw myEx;
			}
			int thickness = 1;
			// thickness="1"
			try{ thickness = WSNumberUtils.parseInt(getValue(attrs, g_Thickness), 1);	} catch(Exception ex) {}
			border = (Border)(new WSInsetsBorder(color, insets, thickness));
		}
		else
		if(type.equalsIgnoreCase(g_LoweredBevel))
		{
			border = BorderFactory.createLoweredBevelBorder();
		}
		else
		if(type.equalsIgnoreCase(g_RaisedBevel))
		{
			border = BorderFactory.createRaisedBevelBorder();
		}
		else
		if(type.equalsIgnoreCase(g_Empty))
		{
			// BorderFactory.createEmptyBorder(int top, int left, int bottom, int right)
			border = BorderFactory.createEmptyBorder
				(insets.top, insets.left, insets.bottom, insets.right);
		}
		else
		if(type.equalsIgnoreCase(g_Titled))
		{
			if(null == title)
			{
				WSUIFactoryEx myEx = new WSUIFactoryEx(
					"border 'type=\"" + type + "\"' needs title in #TEXT");
				throw myEx;
			}
			// The titled type ignores level, color and insets and returns before the generic title
			// wrap below.
			return (Border)BorderFactory.createTitledBorder(title);	// title was #TEXT
		}

		// Type and title combine, e.g. type="etched" with text "Network" gives an etched border
		// titled with the resolved string.
		if( null != title )
		{
			border = (Border)BorderFactory.createTitledBorder(border, title);
		}

		if( null == border )
		{
			WSUIFactoryEx myEx = new WSUIFactoryEx(
				"unknown border 'type=\"" + type + "\"'");
			throw myEx;
		}
		return border;
	}

	/**
	 * Expects exactly four comma-separated integers, top, left, bottom, right: "2,4,2,4" gives
	 * Insets(2,4,2,4); a missing attribute propagates as NotFound.
	 */
	private Insets getInsets( NamedNodeMap attrs, String name)
								throws WSUIFactoryEx, WSUIFactoryEx_NotFound
	{
		try
		{
			int top, left, bot, rght;

			String value = getValue( attrs, name );

			StringTokenizer token = new StringTokenizer( value, ",");
			if( token.countTokens() != 4 )
			{
				throw new WSUIFactoryEx("tokenCount"); // not formatted
			}
			top = Integer.parseInt( token.nextToken() );
			left = Integer.parseInt( token.nextToken() );
			bot = Integer.parseInt( token.nextToken() );
			rght = Integer.parseInt( token.nextToken() );

			return new Insets( top, left, bot, rght );
		}
		catch( WSUIFactoryEx uiException )
		{
			WSUIFactoryEx uiEx2 = new WSUIFactoryEx(
				"getDimension syntax error, expected '" + name +
				"=\"t,l,b,r\"'");
			throw uiEx2;
		}
		catch( NumberFormatException execEx )
		{
			WSUIFactoryEx uiException = new WSUIFactoryEx(
				"getDimension syntax error, expected '" + name +
				"=\"t,l,b,r\"' where values are all integer");
			throw uiException;
		}
	}

	/**
	 * Expects exactly two integers, width then height: "120,30" gives Dimension(120,30), while
	 * "120" or "a,b" throws WSUIFactoryEx.
	 */
	private Dimension getDimension( NamedNodeMap attrs, String name)
								throws WSUIFactoryEx, WSUIFactoryEx_NotFound
	{
		try
		{
			int x, y;

			String value = getValue( attrs, name );

			StringTokenizer token = new StringTokenizer( value, ",");
			if( token.countTokens() != 2 )
			{
				throw new WSUIFactoryEx("tokenCount"); // not formatted
			}
			x = Integer.parseInt( token.nextToken() );
			y = Integer.parseInt( token.nextToken() );

			return new Dimension( x, y );
		}
		catch( WSUIFactoryEx uiException )
		{
			WSUIFactoryEx uiEx2 = new WSUIFactoryEx(
				"getDimension syntax error, expected '" + name +
				"=\"x,y\"'");
			throw uiEx2;
		}
		catch( NumberFormatException execEx )
		{
			WSUIFactoryEx uiException = new WSUIFactoryEx(
				"getDimension syntax error, expected '" + name +
				"=\"x,y\"' where x and y are integer values");
			throw uiException;
		}	
	}
	
	/**
	 * Never returns null: a leading # makes the rest a string resource key for the path, otherwise
	 * the value is a jar resource path, and any failure or missing key falls back to the
	 * broken.gif icon.
	 */
	private ImageIcon getIcon(String szResPathAndName) 
	{	
		ImageIcon icon = null;

		// insure that Icons are present even when Resources cannot be found
		if( null != szResPathAndName )
		{
			try
			{
				// If the icon begins with # then it is an accessor to the LocalizedString
				if(szResPathAndName.startsWith("#"))
				{
					String szIconPath = getLocalizedString(szResPathAndName.substring(1));
					
					if(null != szIconPath)
						icon = new ImageIcon(WSJarResources.getJarResourceBytes(szIconPath));	
				}
				else
				{
					icon = new ImageIcon(WSJarResources.getJarResourceBytes(szResPathAndName));
				}
			}
			catch( Exception uiEx)
			{
				icon = null;
			}		
		}
		
		if(null == icon)
		{
			// fallback icon
			icon = new ImageIcon(WSJarResources.getJarResourceBytes(
					"/com/torvelia/webshield/res/icons/broken.gif"));
		}

		return icon;
	}

	/**
	 * A missing attribute surfaces as NotFound; any exception from WSLookAndFeel.getColor becomes
	 * WSUIFactoryEx naming the attribute and value.
	 */
	private Color getColor( NamedNodeMap attrs, String name) throws WSUIFactoryEx, WSUIFactoryEx_NotFound
	{
		String value = getValue( attrs, name );
		Color retCol = null;

		try
		{
			retCol = WSLookAndFeel.getColor(value);
		}
		catch( Exception exCol )
		{
			WSUIFactoryEx uiEx2 = new WSUIFactoryEx(
				"cannot create color '" + name + "=\"" + value + "\"");
			throw uiEx2;
		}
		return retCol;
	}

	/**
	 * Never returns null: absence, including a null map, is signalled by NotFound, which callers
	 * catch to make an attribute optional or let through to make it required. A present but empty
	 * attribute returns "".
	 */
	private String getValue( NamedNodeMap attrs, String attribute) throws WSUIFactoryEx_NotFound
	{
		if( null != attrs)	// attribute map can be null
		{
			Node node = attrs.getNamedItem(attribute);
			if( null != node )
			{
				String value = node.getNodeValue();
				if( null != value )
				{
					return value;
				}
			}
		}

		WSUIFactoryEx_NotFound nfException = new WSUIFactoryEx_NotFound(
			"attribute " + attribute + " not found");
		throw nfException;
	}

	/**
	 * Treats the value as a string key and falls back to the raw value when neither table resolves
	 * it, so text="Cancel" shows Cancel when no such key exists.
	 */
	private String getLocalizedValue( NamedNodeMap attrs, String attribute) throws WSUIFactoryEx_NotFound
	{
		// will not return null as an exception is thrown if its not found
		String value = getValue (attrs, attribute);
		String value2 = null;

		value2 = getLocalizedString(value);

		if( null == value2 )
		{
			return value;
		}

		return value2;
	}

	/**
	 * Local strings take precedence over global ones for the same key; null when neither table
	 * yields a value.
	 */
	private String getLocalizedString( String szString)
	{
		String szValue = m_LStrings.loadStringEx(szString);
		if( null == szValue )	// check in global resources 
		{
			szValue = m_GStrings.loadStringEx(szString);
		}
		
		return szValue;
	}

	/**
	 * Runs the class's public no-argument constructor; each failure, including a null name or an
	 * exception from the constructor, becomes a WSUIFactoryEx naming the class.
	 */
	private Object createFromClass(String name)	throws WSUIFactoryEx
	{
		Object obj = null;
		try
		{
			Class cl = Class.forName(name);
			if( null != cl )
			{
				obj = cl.newInstance();
				if( null != obj )
				{
					return obj;
				}
			}
		}
		catch( ClassNotFoundException classEx)
		{
			WSUIFactoryEx ex = new WSUIFactoryEx(
				"class " + name + " not found");
			throw ex;
		}
		catch( IllegalAccessException classEx)
		{
			WSUIFactoryEx ex = new WSUIFactoryEx(
				"illegal access, class " + name);
			throw ex;
		}
		catch( InstantiationException classEx)
		{
			WSUIFactoryEx ex = new WSUIFactoryEx(
				"instantiation exception, class " + name);
			throw ex;
		}
		catch( Exception classEx)	// NPE for example
		{
			WSUIFactoryEx ex = new WSUIFactoryEx(
				"exception, class " + name + " " + classEx.getMessage());
			throw ex;
		}
		WSUIFactoryEx ex = new WSUIFactoryEx(
			"class " + name + " could not be created");
		throw ex;
	}

	// adds component to parent, using the node's constraints if the layout has any
	private void setConstraints(Node node, JComponent parent, Component component)
							throws WSUIFactoryEx
	{
		// The layout must already be installed on parent; with no applicable constraints element,
		// or a layout without a mapping such as FlowLayout, the component is added without
		// constraints.
		Object constraint = getConstraints( node, parent.getLayout() );
		if( null == constraint )
		{
			// for none specific layout
			// for FlowLayout, BoxLayout,
			parent.add( component );
		}
		else
		{
			parent.add( component, constraint );
		}
	}

	// tabs own no componets, just add tab-components to parent list
	private void setTab( Node node, JComponent parent, Component component)
							throws WSUIFactoryEx
	{
		// The tab element is the component element's DOM parent; its text, tip and icon attributes
		// are all required, but an empty icon value means no icon.
		Node tabNode = node.getParentNode();

		if( null != tabNode )
		{
			String tabName = tabNode.getNodeName();

			if( !tabName.equalsIgnoreCase(g_Tab) )
			{
				throw new WSUIFactoryEx("setTab did not find a parent Tab node.");
			}

			NamedNodeMap tabAttrs = ((Element)tabNode).getAttributes();

			try
			{
				ImageIcon icon = null;

				String szText = getLocalizedValue( tabAttrs, g_Text );
				String szTip = getLocalizedValue( tabAttrs, g_Tip );
				String szIconPath = getValue( tabAttrs, g_Icon );

				if(szIconPath.length() > 0)
					icon = getIcon(szIconPath);

				((JTabbedPane)parent).addTab( szText, icon, component, szTip );
			}
			catch(WSUIFactoryEx_NotFound execEx)
			{
				WSUIFactoryEx uiException = new WSUIFactoryEx(
					"setTab " + execEx.getMessage());
				throw uiException;
			}
		}
	}

	/**
	 * Parses comma-separated TableLayout sizes: FILL, PREF and MIN in any case, otherwise a
	 * number, with unparsable tokens becoming FILL. "PREF,FILL,10" gives {PREFERRED, FILL, 10.0};
	 * "FILL, PREF" gives two FILLs because " PREF" keeps its space; null or "" gives null.
	 */
	private double[] getSizeArray( String sizes )
	{
		double [] dSizes = null;

		if( null != sizes )
		{
			StringTokenizer sizeTokTok = new StringTokenizer( sizes, ",");

			int iCount = sizeTokTok.countTokens();

			if( iCount > 0 )
			{
				dSizes = new double[ iCount ];

				for( int i=0; i < iCount; i++ )
				{
					double dVal = TableLayout.FILL;
					String strId = sizeTokTok.nextToken();

					if( null != strId )
					{
						if( strId.equalsIgnoreCase("FILL") )
						{
							dVal = TableLayout.FILL;
						}
						else
						if( strId.equalsIgnoreCase("PREF") )
						{
							dVal = TableLayout.PREFERRED;
						}
						else
						if( strId.equalsIgnoreCase("MIN") )
						{
							dVal = TableLayout.MINIMUM;
						}
						else
						{
							try
							{
								dVal = Double.parseDouble(strId);
							}
							catch( Exception exD ) { dVal = TableLayout.FILL; }
						}
					}
					dSizes[i] = dVal;
				}
			}
		}
		return dSizes;
	}

	// reads the optional <rows> and <cols> child elements,
	// e.g. <rows gap="5">PREF,FILL,10</rows>
	private void getRowColSizes(	Element elem, LayoutManager lm)
							throws WSUIFactoryEx, WSUIFactoryEx_NotFound
	{
		String arrayRC, value;
		if( null != lm && null != elem )
		{
			if( lm instanceof TableLayout )
			{
				Element rows = WSXmlUtils.FindElement(elem, g_Rows);
				if( null != rows )
				{
					arrayRC = WSXmlUtils.getElementText(rows);
					double [] dRows = getSizeArray( arrayRC );
					((TableLayout)lm).setRow( dRows );

					if( rows.hasAttribute(g_Gap) )
					{
						value = rows.getAttribute(g_Gap);
						if( null != value && value.trim().length() > 0 )
						{
							int gap = WSNumberUtils.parseInt(value, 0);
							gap = WSNumberUtils.parseInt(value, 0);
							((TableLayout)lm).setHGap( gap );
						}
					}
				}

				Element cols = WSXmlUtils.FindElement(elem, g_Cols );
				if( null != cols )
				{
					arrayRC = WSXmlUtils.getElementText(cols);
					double [] dCols = getSizeArray( arrayRC );
					((TableLayout)lm).setColumn( dCols );

					if (cols.hasAttribute(g_Gap))
					{
						value = cols.getAttribute(g_Gap);
						if (null != value && value.trim().length() > 0)
						{
							int gap = WSNumberUtils.parseInt(value, 0);
							((TableLayout)lm).setVGap( gap );
						}
					}
				}
			}
			else
			if( lm instanceof WSButtonRowLayout )
			{
				Element rows = WSXmlUtils.FindElement(elem, g_Rows);
				if( null != rows )
				{
					if( rows.hasAttribute(g_Gap) )
					{
						value = rows.getAttribute(g_Gap);
						if( null != value && value.trim().length() > 0 )
						{
							int gap = WSNumberUtils.parseInt(value, 0);
							gap = WSNumberUtils.parseInt(value, 0);
							((WSButtonRowLayout)lm).setHgap( gap );
						}
					}
				}
				Element cols = WSXmlUtils.FindElement(elem, g_Cols );
				if( null != cols )
				{
					arrayRC = WSXmlUtils.getElementText(cols);
					double [] dCols = getSizeArray( arrayRC );
					((WSButtonRowLayout)lm).setCols( dCols.length );
				}
			}
		}
	}

	// <applet class="...">
	// <param name="" value="" />
	private Hashtable getAppletParameters(Element elem)
	{
		Hashtable params = new Hashtable();
	
		NodeList nl = elem.getChildNodes();
		int nLen = nl.getLength();

		for( int i=0; i < nLen; i++ )
		{
			Node node = nl.item(i);
			if( null != node )
			{
				if( Node.ELEMENT_NODE == node.getNodeType())
				{
					if( node.getNodeName().equalsIgnoreCase(g_Param) )
					{
						Element pe = (Element)node;
						String name = pe.getAttribute(g_Name).toUpperCase();
						String value = pe.getAttribute(g_Value);
						if( name.length() > 0 )
						{
							System.out.println("getAppletParameters Name " + name + " Value " + value);
							params.put( name, value );
						}
					}
				}
			}
		}
		return params;
	}

	/**
	 * A FlowLayout container must have an align attribute, else setLayoutManager fails; values are
	 * matched with case, and an unrecognised one keeps the default alignment.
	 */
	private void getAlignment( NamedNodeMap attrs, LayoutManager lm )
							throws WSUIFactoryEx, WSUIFactoryEx_NotFound
	{
		if( null != lm && null != attrs)
		{
			if( lm instanceof FlowLayout )
			{
				String align = getValue( attrs, g_Align);
				if( null == align )
				{
					WSUIFactoryEx myEx = new WSUIFactoryEx(
						"empty align value for FlowLayout");
					throw myEx;
				}
				if( align.equals(g_LEFT) )
				   ((FlowLayout)lm).setAlignment( FlowLayout.LEFT );
				if( align.equals(g_CENTER) )
				   ((FlowLayout)lm).setAlignment( FlowLayout.CENTER );
				if( align.equals(g_RIGHT) )
				   ((FlowLayout)lm).setAlignment( FlowLayout.RIGHT );

				System.out.println("Setting FlowLayout alignment to: " + align);
			}
		}
	}

	private Object getConstraints(Node node, LayoutManager lm ) throws WSUIFactoryEx
	{
		// constraints come from a <constraints> child element of node;
		// one with a ref attribute is used only if the ref matches

		if( null != lm && null != node )
		{
			Element elemConst = null;
			Node constNode = null;
			NodeList nlconst = node.getChildNodes();
			int iNum = nlconst.getLength();

			for( int c=0; c < iNum; c++ )
			{
				Node nd = nlconst.item(c);
				if( null != nd )
				{
					if( nd.getNodeType() == Element.ELEMENT_NODE &&
						nd.getNodeName().equalsIgnoreCase(g_Constraints) )
					{
						elemConst = (Element) nd;
						// get reference to constraint node
						if (elemConst.hasAttribute (g_Ref))
						{
							// A ref has three colon-separated parts: a string key, a set name and
							// an index. The key is resolved through the string resources and
							// scanned for {word} groups; the element matches when the group at
							// that 0-based position has the set name. E.g.
							// ref="{MainPanel}:cols:1" with the key resolving to "{rows} {cols}"
							// matches, since group 1 is cols.
							String refStr = elemConst.getAttribute (g_Ref);
							String [] tokens = refStr.split(":");	// specific syntax between the elements
							// eg. ref="{MainPanel}:cols:1"
							boolean found = false;
							if (tokens.length == 3)	// eg. 1st {MainPanel} is a parameter
							{
								// compare: is it my constraints?
								String panelStr = getLocalizedString (tokens[0]);	// if {PaneID}
								// get the {set} references in the string
								Pattern pat = Pattern.compile("\\{([\\w]+)\\}");	// e.g. "{a} {b} beta {1}"
								Matcher matcher = pat.matcher( panelStr );
								int startPos = 0;	// starting point
								int setCounter = 0;
								// An index that does not come out as 0 or more never matches, so
								// that constraints element is skipped.
								int compareRef = WSNumberUtils.parseInt (tokens[2], -1);
								if (compareRef >= 0)
								{
									while ((startPos < panelStr.length()) && matcher.find(startPos))
									{
										startPos = matcher.end();
										// eg. compare tokens[1] to "cols" and compareRef == setCounter
										if (tokens[1].equals (matcher.group(1)) && (setCounter == compareRef))
										{
											found = true;
											break;
										}
										setCounter++;
									}
								}
								if (found)
								{
									constNode = nd;
									break;
								}
							}
							else
							{
								WSUIFactoryEx myEx = new WSUIFactoryEx (
										"Invalid ref attribute '" + refStr +
										"' : syntax error");
								throw myEx;
							}
						}
						else // has no reference, use it
						{
							constNode = nd;
							break;	
						}
					}
				}
			}

			if( null == constNode ) // no applicable entry found
			{
				return null;
			}
			
			// exceptions possible below
			String value = null;

			// check for VALUE in #TEXT if present in <constraint> node
			// <node>VALUE</node>
			NodeList nl = constNode.getChildNodes();
			if( nl.getLength() != 0 ) // #TEXT
			{
				// Only the first child node is read, so the value text must come first inside the
				// element; GridBagLayout uses attributes instead.
				value = nl.item(0).getNodeValue();
			}

			// check for VALUE in NamedNodeMap if present in <constraint> node
			NamedNodeMap attrs = constNode.getAttributes();

			try
			{
				if( lm instanceof BorderLayout )
				{
					if( null == value )
					{
						throw new WSUIFactoryEx(
							"empty constraints value for BorderLayout");
					}

					if( value.equalsIgnoreCase(g_NORTH) )
						return BorderLayout.NORTH;

					if( value.equalsIgnoreCase(g_SOUTH) )
						return BorderLayout.SOUTH;
						
					if( value.equalsIgnoreCase(g_EAST) )
						return BorderLayout.EAST;

					if( value.equalsIgnoreCase(g_WEST) )
						return BorderLayout.WEST;

					if( value.equalsIgnoreCase(g_CENTER) )
						return BorderLayout.CENTER;

					WSUIFactoryEx ex = new WSUIFactoryEx(
						"unknown value '" + value +
						"' for BorderLayout");
					throw ex;
				}
				else
				if( lm instanceof GridBagLayout )
				{
					// Starts from default constraints; gridwidth and anchor are optional, and only
					// the eight compass anchors are accepted, so any other value, CENTER included,
					// throws.
					GridBagConstraints gbc = new GridBagConstraints();

					try
					{
						// check for VALUE in NamedNodeMap
						value = null;
						value = getValue( attrs, g_GridWidth );
						if( value.equalsIgnoreCase(g_REMAINDER) )
						{
							gbc.gridwidth = GridBagConstraints.REMAINDER;
						}
						else
						if( value.equalsIgnoreCase(g_NONE) )
						{
							gbc.gridwidth = GridBagConstraints.REMAINDER;
						}
						else
						{
							gbc.gridwidth = Integer.parseInt(value);
						}
					}
					catch( WSUIFactoryEx_NotFound exec1 ) { value = null; }
					catch( NumberFormatException exec2 )
					{
						throw new WSUIFactoryEx(
							"syntax error for constraint '" + g_GridWidth +
							"=\"" + value + "\"" );
					}

					value = null;

					try
					{
						value = getValue( attrs, g_Anchor );

						if( value.equalsIgnoreCase(g_WEST) )
						{
							gbc.anchor = GridBagConstraints.WEST;
						}
						else
						if( value.equalsIgnoreCase(g_NORTHWEST) )
						{
							gbc.anchor = GridBagConstraints.NORTHWEST;
						}
						else
						if( value.equalsIgnoreCase(g_NORTH) )
						{
							gbc.anchor = GridBagConstraints.NORTH;
						}
						else
						if( value.equalsIgnoreCase(g_NORTHEAST) )
						{
							gbc.anchor = GridBagConstraints.NORTHEAST;
						}
						else
						if( value.equalsIgnoreCase(g_EAST) )
						{
							gbc.anchor = GridBagConstraints.EAST;
						}
						else
						if( value.equalsIgnoreCase(g_SOUTHEAST) )
						{
							gbc.anchor = GridBagConstraints.SOUTHEAST;
						}
						else
						if( value.equalsIgnoreCase(g_SOUTH) )
						{
							gbc.anchor = GridBagConstraints.SOUTH;
						}
						else
						if( value.equalsIgnoreCase(g_SOUTHWEST) )
						{
							gbc.anchor = GridBagConstraints.SOUTHWEST;
						}
						else
						{
							throw new WSUIFactoryEx(
								"syntax error for constraint '" + g_Anchor +
								"=\"" + value + "\"" );
						}
					}
					catch( WSUIFactoryEx_NotFound exec ) {}

					return gbc;
				}
				else
				if( lm instanceof TableLayout )
				{
					// The element text is passed through unchanged as the constraint object for
					// TableLayout to interpret.
					if( null == value )
					{
						throw new WSUIFactoryEx(
							"empty constraints value for TableLayout");
					}
					return value;
				}
				else
				if( lm instanceof WSButtonRowLayout )
				{
					if( null == value )
					{
						throw new WSUIFactoryEx(
							"empty constraints value for WSButtonRowLayout");
					}
					return value;
				}
				// add other lm types here, like FlowLayout, BoxLayout
			}
			catch(Exception exf)
			{
				// Every failure inside, including the layout-specific messages above, is rewrapped
				// with a getConstraints prefix.
				throw new WSUIFactoryEx("getConstraints " + exf.getMessage());
			}
		}
		return null;
	}

	/**
	 * Signals an absent attribute or element or an unsupported name; kept apart from WSUIFactoryEx
	 * so callers can treat absence as optional while malformed values still fail.
	 */
	private class WSUIFactoryEx_NotFound extends Exception
	{
		WSUIFactoryEx_NotFound(	String reason )	{ super( reason); }
	}
}
