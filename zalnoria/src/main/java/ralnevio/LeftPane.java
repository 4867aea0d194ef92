package ralnevio;

import com.borland.jbcl.layout.VerticalFlowLayout;

import interfaces.IApplicationHelper;
import interfaces.ILeftPaneNode;
import interfaces.ISettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.InputStream;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import lanrafen.DOMUtil;
import lanrafen.MemoryUtils;
import lanrafen.MutableRuleTreeNode;
import lanrafen.PoliciesXML;
import lanrafen.PolicyMutableTreeNode;
import lanrafen.XMLResourceLoader;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.xml.sax.InputSource;

import resources.Resources;

public class LeftPane extends JPanel implements
		MouseListener, KeyListener,
		ActionListener, EventListener {

	JTree xmlTree = new DragAndDropTree(this);

	RightPane rightPane = null;
	Document policyDoc = null;
	Document rulesDoc = null;
	DefaultTreeSelectionModel treeSelect = new DefaultTreeSelectionModel();
	DefaultTreeModel policyModel;

	Locale locale = null;
	String codeBase = null;

	// Directs the LeftPane to show the global menu at selection
	public static boolean m_ShowGlobal = true;
	// used to highlight TreeNodes that are global settings
	public static boolean m_ShowPoliciesAsGlobal = false;
	// Directs the LeftPane to show the Listening Policies icon
	public static boolean m_ShowPolicies = true;
	// Directs the LeftPane to show the Auxiliary Identity icon
	public static boolean m_ShowAuxIdentities = true;
	// Directs the LeftPane to expand the first node at init()
	public static boolean m_ExpandFirstNode = true;

	IApplicationHelper ppHelper = null;
	SettingsContainer currentSettings = null;
	SettingsContainer telnoFen = null;
	Node m_LastClipNode = null;

	// Right Mouse Menu
	JPopupMenu popupMenu = null;
	TreeListener treeListener = new TreeListener(this);
	JPopupMenu defaultMenu = new JPopupMenu();
	JToolBar contextToolbar = null;

	JScrollPane scrollPane = new JScrollPane();
	InputStream policyIS = null;
	/**
	 * Static, so every LeftPane shares the resource document and the last locale loaded.
	 */
	static Document policyResDoc = null;
	static XMLResourceLoader xmlRes = null; // Resources for the DOM Document
	public UIConfig appConfig = new UIConfig();

	/**
	 * Static and shared. It stays null until applyLocale runs, and the toolbar tooltips and dialogs
	 * need it.
	 */
	public static ResourceBundle res = null;

	JPanel toolbarPanel = new JPanel();

	//Instance object cache
	TreeMap m_InstanceDataStore = new TreeMap();

	//toolbar items
	ImageIcon m_IcCut = null;
	ImageIcon m_IcCopy = null;
	ImageIcon m_IcPaste = null;

	Border border1;
	Border border2;
	Border border3;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel bannerPane = new JPanel();
	Border border4;
	Border border5;
	JPanel thinSpacerPane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	Border border6;
	JPanel spacerPane = new JPanel();
	JToolBar clipboardToolbar = new JToolBar();
	JButton buttonCut = new JButton();
	JButton buttonCopy = new JButton();
	JButton buttonPaste = new JButton();
	BorderLayout borderLayout2 = new BorderLayout();
	Border border7;
	JSeparator toolbarSeparator = new JSeparator(SwingConstants.HORIZONTAL);

	// Constructs the Panel
	public LeftPane() {

		// Icons are loaded here but only attached to the buttons in initSystemToolbar, so
		// applyLocale must run after construction. If any step throws, the pane is left partly
		// built.
		try {

			preInit();

			jbInit();
			// context menus
			xmlTree.addMouseListener(this);
			xmlTree.addKeyListener(this);

			//load item icons
			m_IcCut = new ImageIcon(Resources.getJarResourceFile("Cut.gif"));
			m_IcCopy = new ImageIcon(Resources.getJarResourceFile("Copy.gif"));
			m_IcPaste = new ImageIcon(Resources.getJarResourceFile("Paste.gif"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The Context Menu
	void initDefaultMenu() {
		JMenuItem item = new JMenuItem(getResourceString("General.Cut"));
		item.setActionCommand("General.Cut");
		item.setEnabled(false);
		defaultMenu.add(item);
		JMenuItem item2 = new JMenuItem(getResourceString("General.Copy"));
		item2.setActionCommand("General.Copy");
		item2.setEnabled(false);
		defaultMenu.add(item2);
		JMenuItem item4 = new JMenuItem(getResourceString("General.Paste"));
		item4.setActionCommand("General.Paste");
		item4.setEnabled(false);
		defaultMenu.add(item4);
	}

	// The Toolbar
	void initSystemToolbar() {
		buttonCopy.setIcon(m_IcCopy);
		buttonCut.setIcon(m_IcCut);
		buttonPaste.setIcon(m_IcPaste);

		buttonCopy.setEnabled(false);
		buttonCopy.setToolTipText(res.getString("Copy"));
		buttonCopy.setActionCommand("General.Copy");
		buttonCopy.addActionListener(this);

		//toolbar items
		buttonCut.setEnabled(false);
		buttonCut.setToolTipText(res.getString("Cut"));
		buttonCut.setActionCommand("General.Cut");
		buttonCut.addActionListener(this);

		//toolbar items
		buttonPaste.setEnabled(false);
		buttonPaste.setToolTipText(res.getString("Paste"));
		buttonPaste.setActionCommand("General.Paste");
		buttonPaste.addActionListener(this);

		if (appConfig.getReadOnly()) {
			buttonCopy.setVisible(false);
			buttonPaste.setVisible(false);
			buttonCut.setVisible(false);
		}
	}

	// callbacks for context menu/toolbar
	public void enableCopy(boolean enable) {
		buttonCopy.setEnabled(enable);
	}

	public void enableCut(boolean enable) {
		buttonCut.setEnabled(enable);
	}

	public void enablePaste(boolean enable) {
		buttonPaste.setEnabled(enable);
	}

	// When Set Locale is called, create a new
	// Resource Bundle and pass in locale.
	public void applyLocale(Locale loc) {
		// Locale fallback order: the requested locale, then en_US if the bundle lookup throws,
		// then en_US again if the bundle found belongs to a different language.
		setLocale(loc);
		locale = loc;
		try {
			res = ResourceBundle.getBundle("ralnevio.Res", locale);
		} catch (Exception e) {
			// Set to a known locale.
			locale = new Locale("en", "US");
			setLocale(locale);
			res = ResourceBundle.getBundle("ralnevio.Res", locale);
		}
		if (!res.getLocale().getLanguage().equals(locale.getLanguage())) {
			// ResourceBundle was not found, revert to EN,US
			locale = new Locale("en", "US");
			setLocale(locale);
			res = ResourceBundle.getBundle("ralnevio.Res", locale);
		}
		
		// Tries the full locale first, then the language alone. For fr_CA that is
		// policyres_fr_CA.xml, then policyres_fr.xml. If both are missing or fail to parse, xmlRes
		// keeps its previous value.
		policyIS = Resources.getJarResourceStream( // get Resources as Stream
				"policyres_" + locale.toString() + ".xml");
		if (policyIS == null) {
			policyIS = Resources.getJarResourceStream(
					"policyres_" + locale.getLanguage() + ".xml");
		}
		if (policyIS != null) {
			DOMParser parser;
			try {
				parser = new DOMParser();
				parser.parse(new InputSource(policyIS));
				policyResDoc = parser.getDocument();
				xmlRes = new XMLResourceLoader(policyResDoc);
			} catch (Exception e) {
				System.out.println("Couldn't Parse policyres.xml");
			} finally {
				try {
					policyIS.close();
				} catch (Exception e) {
				}
			}
		} else {
			System.out.println("Loading Failed");
		}
		// The menus must be built after xmlRes is loaded, because their labels come from
		// getResourceString. Each call of this method adds another set of items to the default
		// menu.
		initDefaultMenu();
		initSystemToolbar();
		// Until a node with settings is selected, the right-click menu is the default menu with
		// all items disabled.
		popupMenu = defaultMenu;
	}

	///////////////////////////////////////////////////////////////////
	// Accessor methods
	//
	public void setRightPane(RightPane p) {
		rightPane = p;
	}

	// set the Application that needs Help:
	public void setApplicationHelper(IApplicationHelper h) {
		ppHelper = h;
	}

	// Set the XMPolicyManager XML Data Document
	public void setPolicyDocument(Document doc) {
		policyDoc = doc;
		//cause document to receive dom update events
		((EventTarget) policyDoc).addEventListener("DOMSubtreeModified", this, false);
	}

	// Set the Rules XML Document
	public void setRulesDocument(Document doc) {
		rulesDoc = doc;
		//cause document to receive dom update events
		((EventTarget) rulesDoc).addEventListener("DOMSubtreeModified", this, false);
	}

	void setTreeBackground(Color c) {
		xmlTree.setBackground(c);
		spacerPane.setBackground(c);
		toolbarPanel.setBackground(c);
		clipboardToolbar.setBackground(c);
	}

	void setBannerColor(Color bg, Color fg) {
		appConfig.setBannerColor(bg, fg);
		bannerPane.setBackground(bg);
		bannerPane.setForeground(fg);
	}

	void setCodebase(String s) {
		codeBase = s;
	}

	///////////////////////////////////////////////////////////////////
	// Accessor methods
	//
	public JPanel getRightPane() {
		return rightPane;
	}

	public TreeListener getTreeListener() {
		return treeListener;
	}

	public IApplicationHelper getHelper() {
		return ppHelper;
	}

	public String getCodebase() {
		return codeBase;
	}

	public SettingsContainer getCurrentSettings() {
		return currentSettings;
	}

	public SettingsContainer getGlobalSettings() {
		return telnoFen;
	}

	public static Document getPolicyResDoc() {
		return policyResDoc;
	}

	public Document getPolicyDoc() {
		return policyDoc;
	}

	public Document getRulesDoc() {
		return rulesDoc;
	}

	public void showLicenseError() {
		JOptionPane.showMessageDialog(this, res.getString("LicenseExpired"), 
				res.getString("Information"), JOptionPane.WARNING_MESSAGE);
	}

	// Adds an instance of a Java object specific to a property page
	public void addInstance(String key, Object instance) {
		// put() alone would also replace the old value. Each key holds at most one instance, and
		// the latest one wins.
		if (m_InstanceDataStore.containsKey(key)) { 
				m_InstanceDataStore.remove(key);        
		}

		m_InstanceDataStore.put(key, instance); 
		}

	// Gets an instance of a Java object specific to a property page
	public Object getInstance(String key) {
		return m_InstanceDataStore.get(key); }

	// Resource access
	public static String getResourceString(String key) {
		// Returns null for a null key or when no resource document has been loaded.
		if (key != null) {
			if (xmlRes != null) {
				return xmlRes.getValue(key);
			} 
		} else { return null; }

		return null;    
	}

	// Gets toolbar actions associated with the tree
	//
	// used to synchronize global action buttons
	// or menu items between two or more different view types
	public Vector getTelnoFen() {
		// Returns null when there are no global tasks.
		if ((telnoFen != null) && telnoFen.hasSettings()) {
			return telnoFen.getSettingsObject().getToolbarActions();
		} else { return null; }
	}

	// Updates the name of an identity in the policy tree
	//
	// also updates the names of all references to the identity
	public void renameIdentity(String id, String nName) {
		PoliciesXML.renameIdentity(policyDoc, id, nName);
		treeListener.RefreshTree();
		updateTreeView();
	}

	// Removes an identity from the policy tree
	//
	// also removes all references to the identity in the tree
	public void removeIdentity(String id) {
		// Unlike renameIdentity, this only refreshes through the tree listener and does not
		// rebuild the model.
		PoliciesXML.removeIdentity(policyDoc, id);
		treeListener.RefreshTree();
	}

	/**
	 * Rebuilds the tree model from the current documents, then re-expands rows until the visible
	 * rows match the ones saved before the rebuild. Row identity is compared only by the last path
	 * component's toString(), so two nodes with equal labels count as the same row.
	 */
	public void updateTreeView() {
		// get current Tree state
		xmlTree.updateUI();
		// Saves the path of every visible row. The count is fixed here, so rows added by later
		// insertions into the list are never compared; it only drops with a saved row that the
		// rebuilt tree no longer has.
		Vector list = new Vector();
		int count = xmlTree.getRowCount();
		TreePath path = null;

		for (int i = 0; i < count; i++) {
			path = xmlTree.getPathForRow(i);
			list.add(path);
		}

		MutableDOMTreeNode tNode = new MutableDOMTreeNode(policyDoc);
		// The rules node goes just before the last child when identities are shown, keeping the
		// identities pin last. With 4 children and identities shown, the rules node is inserted at
		// index 3 and the pin moves to index 4.
		int rulesIndex = tNode.getChildCount();
		if (appConfig.getShowIdentities()) {
			rulesIndex -= 1;  // Skip identities pin

		}
		MutableRuleTreeNode rulesNode = new MutableRuleTreeNode(rulesDoc, false, xmlRes);
		policyModel = new DefaultTreeModel(tNode);
		policyModel.insertNodeInto(rulesNode, tNode, rulesIndex);
		xmlTree.setModel(policyModel);

		// re-expand the rows until the tree matches the saved rows
		boolean foundit = true;

		// Each pass restarts the scan at row 0 and makes at most one change: it expands a row,
		// records an extra row or drops a saved row that is gone. It stops when the scan reaches
		// the saved count, or when both the saved and current rows are null.
		while (foundit) {
			boolean addNewNode = false;
			int index = 0;
			while (!addNewNode) {
				String s1 = "";
				String s2 = "";
				if (index < count) {
					TreePath tPath2 = xmlTree.getPathForRow(index);
					TreePath tPath1 = (TreePath) list.get(index);
					// The rebuilt tree has fewer rows than were saved, so the row above must have
					// been expanded before. When expanding it opens nothing, the saved row is gone.
					if (tPath2 == null) {
						if (tPath1 != null) {
							addNewNode = true;
							int rows = xmlTree.getRowCount();
							xmlTree.expandRow(index - 1);
							xmlTree.updateUI();
							if (xmlTree.getRowCount() == rows) {
								list.remove(index);
								count--;
							}
						} else {
							// tPath1 == null; done
							foundit = false;
							addNewNode = true;
						}
					} else {
						s1 = (tPath2.getLastPathComponent()).toString();
						s2 = (tPath1.getLastPathComponent()).toString();
						if (s1.compareTo(s2) == 0) {
							index++;
						} else {
							// If the next row matches the saved one, the current row is new in the
							// rebuilt tree. It is added to the saved list so the following rows
							// line up again.
							TreePath tPath3 = xmlTree.getPathForRow(index + 1);
							if (tPath3 != null) {
								if (tPath3.getLastPathComponent().
										toString().compareTo(s2) == 0) {
									// Missing Node is at index-1; tPath2 is the current node
									list.insertElementAt(tPath2, index);
									addNewNode = true;
								}
							}
							// Otherwise the saved row lies under a collapsed parent, so the
							// previous row is expanded and the scan restarts. When that opens
							// nothing, the saved row was removed or renamed and is dropped.
							if (addNewNode == false) {
								int rows = xmlTree.getRowCount();
								xmlTree.expandRow(index - 1);
								xmlTree.updateUI();
								addNewNode = true;
								if (xmlTree.getRowCount() == rows) {
									list.remove(index);
									count--;
								}
							}
						}
					}
				} else {
					foundit = false;    // past the last saved row
					addNewNode = true;
				}
			}
		}
	}

	/**
	 * Row 0 is the first child of the document node because the root is hidden. With
	 * m_ExpandFirstNode set and context help off, the first child of that node (row 1 after
	 * expansion) is selected instead.
	 */
	void init() {
		if (!appConfig.getShowBanner()) {
			remove(bannerPane);
		}

		if (policyDoc != null) {
			MutableDOMTreeNode tNode = new MutableDOMTreeNode(policyDoc);
			int rulesIndex = tNode.getChildCount();
			if (appConfig.getShowIdentities()) {
				rulesIndex -= 1;    // Skip identities pin
			}
			MutableRuleTreeNode rulesNode = new MutableRuleTreeNode(rulesDoc, false, xmlRes);
			treeSelect.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			policyModel = new DefaultTreeModel(tNode);
			policyModel.insertNodeInto(rulesNode, tNode, rulesIndex);
			xmlTree.setModel(policyModel);
			xmlTree.setSelectionModel(treeSelect);
			xmlTree.setCellRenderer(new PolicyTreeRenderer());

			// initial selection
			xmlTree.setSelectionRow(0);
			TreePath tPath = xmlTree.getSelectionPath();

			if (tPath != null) {
				SelectTreeItem(tPath, false, 0, 0);
				if (m_ExpandFirstNode) {
					xmlTree.expandPath(tPath);
					if (false == appConfig.getShowContextHelp()) {
						xmlTree.setSelectionRow(1);
						TreePath tPath2 = xmlTree.getSelectionPath();
						if (tPath2 != null) {
							SelectTreeItem(tPath2, false, 0, 0);
						}
					}    // setSelectionRow(1)
				}    // m_ExpandFirstNode
			}

			// get multi-select toolbar
			telnoFen = new SettingsContainer(tNode, "telnofen",
					this, false);

			if (!telnoFen.hasSettings()) {
				System.out.println("No Global Tasks available");
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	// Listener methods
	//
	public void doToolbarAction(String settingsType, String actionCommand) {
		if (currentSettings != null) {
			currentSettings.doToolbarAction(settingsType, actionCommand);
		}
	}

	public void actionPerformed(ActionEvent e) {
		doToolbarAction(null, e.getActionCommand());
	}

	////////////////////////////////////////////////////////////////////////////////
	// Listener Tree Methods
	//
	public void mouseEntered(MouseEvent e) {
		;
	}

	public void mouseExited(MouseEvent e) {
		;
	}

	public void mousePressed(MouseEvent e) {
		TreePath tPath = xmlTree.getPathForLocation(e.getX(), e.getY());
		if (tPath != null) {
			boolean showMenu = false;
			if (e.getClickCount() == 1) {
				if (SwingUtilities.isRightMouseButton(e)) {
					showMenu = true;
				}
			}
			// A menu is requested for a single right-click, or for whatever the platform reports
			// as the popup trigger.
			if (e.isPopupTrigger()) {
				showMenu = true;
			}
			// The path must be selected before SelectTreeItem, which ignores unselected paths.
			xmlTree.setSelectionPath(tPath);
			SelectTreeItem(tPath, showMenu, e.getX(), e.getY());
		}
	}

	public void mouseReleased(MouseEvent e) {
		;
	}

	public void mouseClicked(MouseEvent e) {
		;
	}

	/**
	 * Called for every DOMSubtreeModified event on the policy or rules document, so each edit
	 * marks the data as changed.
	 */
	public void handleEvent(Event evt) {
		if (ppHelper != null) {
			ppHelper.xmlHasModified();
		}
	}

	/**
	 * On key release the arrow key has already moved the selection, so the new selection is shown.
	 */
	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_UP) {
			SelectTreeItem(xmlTree.getSelectionPath(), false, 0, 0);
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			SelectTreeItem(xmlTree.getSelectionPath(), false, 0, 0);
		}
	}

	public void keyPressed(KeyEvent e) {
		;
	}

	public void keyTyped(KeyEvent e) {
		;
	}

	///////////////////////////////////////////////////////////////////
	//  L O G I C
	//Common logic for selecting a tree node and displaying the results
	//
	void SelectTreeItem(TreePath tPath, boolean cMenu, int x, int y) {
		// Only a path that is already selected is acted on. Callers set the selection first, so a
		// click outside a node leaves the pane unchanged.
		if (xmlTree.isPathSelected(tPath)) {
			try { // Generic

				PolicyMutableTreeNode tNode = (PolicyMutableTreeNode)
						tPath.getLastPathComponent();

				if (tNode != null) {
					MemoryUtils.removeAllListeners(rightPane);
					rightPane.removeAll();
					rightPane.updateUI();
					if (popupMenu != null) {
						popupMenu.setVisible(false);
					}

					if (contextToolbar != null) {
						toolbarPanel.remove(contextToolbar); 
						contextToolbar = null; 
						toolbarPanel.repaint();
					}

					ppHelper.clearToolbar();

					// Before the outgoing settings are replaced, their clipboard node is kept and
					// their instance data is stored under the "package" attribute of their DOM
					// node. The clipboard node is then handed to the next settings object, so copy
					// and paste work across nodes.
					if ((currentSettings != null) && currentSettings.hasSettings()) {
						ISettings panel = currentSettings.getSettingsObject();
						if (panel.getClipboardNode() != null) {
							m_LastClipNode = currentSettings.getSettingsObject().getClipboardNode();
						}

						Object data = panel.getInstanceData();
						if (data != null) {
							// add instance to the store
							addInstance(DOMUtil.getAttr(panel.getDOMNode(), "package"), data);
						}
					}

					currentSettings = new SettingsContainer(tNode, this, true);
					if (currentSettings.hasSettings()) {
						currentSettings.getSettingsObject().setClipboardNode(m_LastClipNode);

						JPanel panel = currentSettings.getPanel();

						// The right pane stays empty when the new settings supply no panel.
						if (panel != null) {
							panel.setBorder(BorderFactory.createEtchedBorder());    // Default etch around all property sheets
							MemoryUtils.removeAllListeners(rightPane);
							rightPane.removeAll();
							rightPane.leftMarginPanel.setBackground(appConfig.getAppletBackground());
							rightPane.add(rightPane.leftMarginPanel, BorderLayout.WEST);
							rightPane.add(panel, BorderLayout.CENTER);
							rightPane.updateUI();
						}

						// Context toolbars and context menus are never shown in read-only mode.
						if (!appConfig.getReadOnly()) {
							contextToolbar = currentSettings.getContextToolbar();
							if (contextToolbar != null) {
								contextToolbar.setBackground(toolbarPanel.getBackground());
								contextToolbar.setBorderPainted(false);
								contextToolbar.setFloatable(false);
								toolbarPanel.add(contextToolbar, BorderLayout.CENTER);
							}
						}

						if (cMenu && !appConfig.getReadOnly()) {
							popupMenu = currentSettings.getContextMenu();
							popupMenu.setBorderPainted(true);
							popupMenu.show(xmlTree, x, y);
							popupMenu.setRequestFocusEnabled(true);
							popupMenu.requestFocus();
							popupMenu.grabFocus();
							popupMenu.setEnabled(!appConfig.getReadOnly());
						}
					} else {
						// No property sheet 
						popupMenu = defaultMenu;
						if (cMenu && !appConfig.getReadOnly()) {
							popupMenu.setBorderPainted(true);
							popupMenu.show(xmlTree, x, y);
							popupMenu.setRequestFocusEnabled(true);
							popupMenu.requestFocus();
							popupMenu.grabFocus();
						}
					}
				}
				// Runs even when the node gave no property sheet, so currentSettings here is the
				// container just built.
				if ((currentSettings.getSettingsObject()) instanceof ILeftPaneNode) {
					displayContextSensitiveHelp(tNode, (ILeftPaneNode) currentSettings.getSettingsObject());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		updateUI();
		System.gc();
	}

	// Shows the context help of the selected node's settings
	void displayContextSensitiveHelp(PolicyMutableTreeNode t, ILeftPaneNode h) {
		h.doContextHelp();

	}

	///////////////////////////////////////////////////////////////////
	//
	// S W i N G / A W T    I N I T I A L I Z A T I O N
	//
	private void jbInit() throws Exception {
		border1 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray, 1), BorderFactory.createEmptyBorder( -1, 0, -1, 0));
		border2 = BorderFactory.createLineBorder(Color.lightGray, 2);
		border3 = BorderFactory.createLineBorder(Color.gray, 2);
		border4 = BorderFactory.createLineBorder(Color.gray, 1);
		border5 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
		border6 = BorderFactory.createLineBorder(Color.gray, 2);
		border7 = BorderFactory.createLineBorder(Color.gray, 2);
		// With the root hidden, row indexes start at the root's children.
		xmlTree.setRootVisible(false);
		xmlTree.setShowsRootHandles(true);
		xmlTree.setVisibleRowCount(2);
		
		xmlTree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeCollapsed(TreeExpansionEvent e) {
				xmlTree_treeCollapsed(e);
			}

			public void treeExpanded(TreeExpansionEvent e) {
			}
		});

		this.setLayout(verticalFlowLayout1);
		this.setBorder(border5);
		this.setOpaque(false);

		scrollPane.setFont(new Font("Dialog", Font.PLAIN, 10));
		scrollPane.setBorder(null);

		toolbarPanel.setPreferredSize(new Dimension(396, 26)); 
		toolbarPanel.setLayout(borderLayout2);

		verticalFlowLayout1.setHgap(0);
		verticalFlowLayout1.setVgap(0);
		verticalFlowLayout1.setVerticalFill(true);
		bannerPane.setBackground(new Color(49, 97, 156));

		bannerPane.setPreferredSize(new Dimension(396, 26));
		thinSpacerPane.setLayout(borderLayout1);
		thinSpacerPane.setForeground(Color.gray);
		thinSpacerPane.setPreferredSize(new Dimension(396, 1));
		spacerPane.setPreferredSize(new Dimension(396, 7));

		buttonCut.setMaximumSize(new Dimension(20, 20));
		buttonCut.setMinimumSize(new Dimension(20, 20));
		buttonCut.setOpaque(false);
		buttonCut.setPreferredSize(new Dimension(20, 20));
		buttonCut.setBorderPainted(false);
		buttonCut.setFocusPainted(false);

		buttonCopy.setMaximumSize(new Dimension(20, 20));
		buttonCopy.setMinimumSize(new Dimension(20, 20));
		buttonCopy.setOpaque(false);
		buttonCopy.setPreferredSize(new Dimension(20, 20)); 
		buttonCopy.setBorderPainted(false);
		buttonCopy.setFocusPainted(false);

		buttonPaste.setMaximumSize(new Dimension(20, 20));
		buttonPaste.setMinimumSize(new Dimension(20, 20));
		buttonPaste.setOpaque(false);
		buttonPaste.setPreferredSize(new Dimension(20, 20));
		buttonPaste.setBorderPainted(false);
		buttonPaste.setFocusPainted(false);
		buttonPaste.setMargin(new Insets(2, 18, 2, 18));

		clipboardToolbar.setBorder(BorderFactory.createEtchedBorder());
		clipboardToolbar.setOpaque(false);
		clipboardToolbar.setBorderPainted(false);
		clipboardToolbar.setMargin(new Insets(2, 2, 2, 2));
		clipboardToolbar.setFloatable(false);

		scrollPane.getViewport().add(xmlTree);
		this.add(bannerPane, null);
		this.add(toolbarPanel, null);

		// Toolbar code
		toolbarPanel.add(clipboardToolbar, BorderLayout.EAST);
		toolbarPanel.add(toolbarSeparator, BorderLayout.SOUTH);
		clipboardToolbar.add(new JSeparator(SwingConstants.VERTICAL));

		clipboardToolbar.add(buttonCut, null);
		clipboardToolbar.add(buttonCopy, null);
		clipboardToolbar.add(buttonPaste, null);

		this.add(thinSpacerPane, null);
		this.add(spacerPane, null);
		this.add(scrollPane, null);

	}

	void xmlTree_treeCollapsed(TreeExpansionEvent e) {
		TreePath tPath = e.getPath();
		// Collapsing selects the collapsed node, so the right pane never shows a node that is now
		// hidden.
		if (tPath != null) {
			xmlTree.setSelectionPath(tPath);
			SelectTreeItem(tPath, false, 0, 0);
		}
	}

	// Repaints the active window whenever the Alt key state changes
	void preInit() {
		final KeyboardFocusManager kfm =
				KeyboardFocusManager.getCurrentKeyboardFocusManager();
		kfm.addKeyEventDispatcher(new KeyEventDispatcher() {
			boolean fAltWasDown = false;

			// Repaints only when the Alt state actually changes, so auto-repeat does not cause
			// repeated repaints. Returning false lets the event continue through normal dispatch.
			public boolean dispatchKeyEvent(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ALT) {
					boolean altDown = e.isAltDown();
					if (altDown != fAltWasDown) {
						Window w = kfm.getActiveWindow();
						if (w != null) w.repaint();
						fAltWasDown = altDown;
					}
				}
				return false;
			}
		});
	}
}
