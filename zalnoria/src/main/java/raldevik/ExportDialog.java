/*
 * Shows a modal dialog that lists the RuleGroup children of a DOM element as a tree of groups and
 * their rules, and builds a new element holding copies of whatever the user picks. Callers pass
 * the source element with setDOMNode and then call show. Show fills the tree and blocks until the
 * dialog closes, after which getExportNode returns the result, or null if Cancel was pressed.
 * While the dialog is open, selection listeners keep a group's own path selected whenever any of
 * its rules is selected. A collapsed or empty group that is selected stands for the whole group.
 * The OK handler turns the final selection into the cloned export element.
 */
package raldevik;

import com.borland.jbcl.layout.VerticalFlowLayout;

import interfaces.IApplicationHelper;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.FocusOnActivate;
import lanrafen.ShortcutResourceBundle;

import zalnoria.EditRule;
import zalnoria.NodeName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import resources.Resources;

/**
 * This dialog allows the user to select the Rule Groups and Rules to export.
 */
public class ExportDialog
    extends CSEDialog
    implements ActionListener
{
	/**
	 * Source element set by setDOMNode. Its direct RuleGroup children fill the tree, and a shallow
	 * clone of it becomes the export root.
	 */
	private Element m_XMLNode;
	/**
	 * Result built by the OK handler: a childless copy of m_XMLNode plus the chosen groups. It
	 * stays null until OK finishes.
	 */
	private Element m_XMLExport;
    /**
     * Bundle for the dialog texts. It is set by applyLocale, or loaded on the first updateLanguage
     * call if still null.
     */
    private ShortcutResourceBundle res;
    private Locale m_Locale = null;

    GridLayout rootLayout = new GridLayout();

    JPanel contentPane = new JPanel();
    JPanel selectPane = new JPanel();
    VerticalFlowLayout selectLayout = new VerticalFlowLayout();
    JLabel labelSelect = new JLabel();
    JScrollPane treeSelectScroll = new JScrollPane();
    JTree treeSelect = new JTree();
    JPanel buttonPane = new JPanel();
    FlowLayout buttonLayout = new FlowLayout();
    JPanel buttonGridPane = new JPanel();
    GridLayout buttonGridLayout = new GridLayout();
    JButton buttonOK = new JButton();
    JButton buttonCancel = new JButton();

	// Action command of the help keystroke
	static final String KEYPRESS_HELP = "Help_Key";

	/**
	 * The help Panel
	 */
    JPanel helpPanel = new JPanel();
    JButton buttonHelp = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * the App's help ClientSide helper class.
	 */
    IApplicationHelper m_AppHelper = null;
    ImageIcon m_helpIcon = null;
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

    /**
     * Every constructor goes through extraInit. This one uses the superclass no-argument
     * constructor, so the dialog has no owner passed in.
     */
    public ExportDialog(IApplicationHelper AppHelper)
    {
        extraInit(AppHelper);
    }
    public ExportDialog(Frame frame, IApplicationHelper AppHelper)
    {
        super(frame);
        extraInit(AppHelper);
    }
    public ExportDialog(Dialog dialog, IApplicationHelper AppHelper)
    {
        super(dialog);
        extraInit(AppHelper);
    }
	/**
	 * Stores the help helper, builds the components, then sets the tree icons and the F1 help key.
	 * Any exception is printed and swallowed, so a failed setup still returns a partly built
	 * dialog.
	 */
	public void extraInit(IApplicationHelper AppHelper)
	{
		try
		{
	        // Initialize Help
	        m_AppHelper = AppHelper;
	        // Must be loaded before jbInit runs, because jbInit puts this icon on the help button.
	        m_helpIcon = new ImageIcon( Resources.getJarResourceFile(  "Help.gif") );
			jbInit();

			addWindowListener(new FocusOnActivate());
			addKeyListener(new CloseOnEscape());

			// Provide custom icons
			DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
			// Groups get the same icon whether open or closed, and rules get the leaf icon. An
			// image that cannot be found leaves the renderer's default icon in place.
			treeSelect.setCellRenderer(renderer);
			URL url = Resources.getJarResourceURL("ContentRuleGroup.gif");
			if (null != url)
			{
				ImageIcon icon = new ImageIcon(url);
				renderer.setClosedIcon(icon);
				renderer.setOpenIcon(icon);
			}
			
			url = Resources.getJarResourceURL("ContentRuleSingular.gif");
			if (null != url)
			{
				ImageIcon icon = new ImageIcon(url);
				renderer.setLeafIcon(icon);
			}
            // Pressing F1 anywhere inside contentPane calls actionPerformed with KEYPRESS_HELP.
            // The true argument makes the keystroke fire on key release.
            contentPane.registerKeyboardAction(this, KEYPRESS_HELP,	KeyStroke.
                    getKeyStroke(KeyEvent.VK_F1, 0, true),
                    JComponent.
                    WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            // Provide escape key close capabilities
            addKeyListener(new CloseOnEscape());

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

    /**
     * Only the F1 keystroke is routed here; the buttons use their own adapter classes.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().compareTo(KEYPRESS_HELP) == 0) {
            buttonHelp_actionPerformed(e);
        }
    }

    /**
     * Tree node wrapping a RuleGroup or rule element. A group node creates one child per element
     * child whose name matches the rule node name; text nodes and other elements are skipped.
     */
    private static class ExportNode
    extends DefaultMutableTreeNode
    {
    	private Element m_Elem;
    	private boolean m_Group;

    	/**
    	 * The public constructor always makes a group node; rule nodes are created only inside the
    	 * group constructor.
    	 */
    	public ExportNode(Element elem)
    	{
    		this(elem, true);
    	}
    	private ExportNode(Element elem, boolean group)
    	{
    		// The label is the group's name attribute for a group, or the rule name from EditRule
    		// for a rule.
    		super(group? elem.getAttribute("name") : EditRule.getRuleName(elem));
    		m_Group = group;
    		m_Elem = elem;

    		if (m_Group)
    		{
    			for (Node n = m_Elem.getFirstChild(); null != n; n = n.getNextSibling())
    			{
    				if (Node.ELEMENT_NODE == n.getNodeType())
    				{
    					if (n.getNodeName().equals(NodeName.RULE.getName()))
    					{
    						add(new ExportNode((Element)n, false));
    					}
    				}
    			}
    		}
    	}

    	public Element	getElement()
    	{
    		return m_Elem;
    	}

    	/**
    	 * Decided by node kind rather than child count. An empty group therefore still gets group
    	 * icons, and exportEntireGroup treats it as a whole group.
    	 */
    	public boolean	isLeaf()
    	{
    		return !m_Group;
    	}
    }

    private void jbInit() throws Exception
    {
        labelSelect.setPreferredSize(new Dimension(250, 20));
        labelSelect.setLabelFor(treeSelect);
        treeSelect.setRootVisible(false);
        // A null model makes JTree fall back to an empty selection model, so nothing can be
        // selected until populate installs a real one.
        treeSelect.setSelectionModel(null);
        treeSelect.setShowsRootHandles(true);

        treeSelectScroll.setPreferredSize(new Dimension(382, 215));
        buttonOK.setPreferredSize(new Dimension(80, 25));
        buttonOK.setMargin(new Insets(2, 7, 2, 7));
        buttonCancel.setPreferredSize(new Dimension(80, 25));
        buttonCancel.setMargin(new Insets(2, 7, 2, 7));
        buttonPane.setPreferredSize(new Dimension(179, 38));
        helpPanel.setPreferredSize(new Dimension(400, 26));
        helpPanel.setLayout(gridBagLayout1);

        buttonHelp.setMinimumSize(new Dimension(16, 16));
        buttonHelp.setPreferredSize(new Dimension(16, 16));
        buttonHelp.setBorder(BorderFactory.createLineBorder(Color.black));
        buttonHelp.setBorderPainted(false);
        buttonHelp.setFocusPainted(false);
        buttonHelp.setIcon( m_helpIcon );
        buttonHelp.addActionListener(new
                                     ExportDialog_buttonHelp_actionAdapter(this
                ));

        selectPane.setPreferredSize(new Dimension(396, 255));
        verticalFlowLayout1.setHgap(2);
        verticalFlowLayout1.setVgap(0);
        contentPane.setPreferredSize(new Dimension(400, 325));

        treeSelectScroll.getViewport().add(treeSelect, null);
        selectPane.setLayout(selectLayout);
        selectPane.setBorder(BorderFactory.createEtchedBorder());
        selectPane.add(labelSelect, null);
        selectPane.add(treeSelectScroll, null);
        buttonGridLayout.setHgap(5);
        buttonGridPane.setLayout(buttonGridLayout);
        buttonGridPane.add(buttonOK, null);
        buttonGridPane.add(buttonCancel, null);
        contentPane.add(helpPanel, null);
        // Weight 1.0 with an EAST anchor and a 9-pixel right inset pins the help button to the
        // right edge of the help strip.
        helpPanel.add(buttonHelp, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                  , GridBagConstraints.EAST,
                                  GridBagConstraints.NONE, new Insets(0, 0, 0, 9), 0, 0));
        buttonPane.setLayout(buttonLayout);
        buttonPane.setBorder(BorderFactory.createEtchedBorder());
        buttonPane.add(buttonGridPane, null);
        contentPane.setLayout(verticalFlowLayout1);
        contentPane.add(selectPane, null);
        contentPane.add(buttonPane, null);
        getContentPane().setLayout(rootLayout);
        getContentPane().add(contentPane, null);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        setResizable(false);
        // Because the dialog is modal, show blocks the caller until dispose is called.
        setModal(true);

        treeSelect.addTreeExpansionListener(new
                                            FontDialog_treeSel_treeExpansionAdapter(this));
        treeSelect.addTreeSelectionListener(new
                                            ExportDialog_treeSelect_selectionAdapter(this));
        treeSelect.addPropertyChangeListener(new
                                            ExportDialog_treeSelect_propertyChangeAdapter(this));

        buttonOK.addActionListener(new ExportDialog_buttonOK_actionAdapter(this
                ));
        buttonCancel.addActionListener(new
                                       ExportDialog_buttonCancel_actionAdapter(this));
    }

    /**
     * Loads the bundle only if applyLocale has not already done so, then sets the texts and title.
     * It calls super.pack because this class's pack calls back into this method.
     */
    private void updateLanguage() {
        if (null == res) {
            res = ShortcutResourceBundle.getBundle(
                    ResourceBundle.getBundle("raldevik.Res",
                                      m_Locale));
        }
        res.setText(labelSelect, "labelSelect_Text");
        res.setText(buttonOK, "buttonOK_Text");
        res.setText(buttonCancel, "buttonCancel_Text");
        setTitle(res.getString("TitleExport"));
        super.pack();
    }

	/**
	 * node must be an Element or the cast throws. Clearing m_XMLExport ensures that a later Cancel
	 * yields null.
	 */
	public void setDOMNode(Node node, Node nodeOrdered)
	{
		m_XMLNode = (Element)node;
		m_XMLExport = null;
	}

	public Element	getExportNode()
	{
		return m_XMLExport;
	}

    /**
     * Requires setDOMNode to have been called first. Each call replaces the model, which drops any
     * previous selection and expansion. The discontiguous mode lets rules from several groups be
     * selected at once.
     */
    public void populate() {
    	DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    	for (Node n = m_XMLNode.getFirstChild(); null != n; n = n.getNextSibling())
    	{
			if (Node.ELEMENT_NODE == n.getNodeType()
				&&
				n.getNodeName().equals("RuleGroup")
				)
			{
				root.add(new ExportNode((Element)n));
			}
    	}
		
        treeSelect.setModel(new DefaultTreeModel(root));

        DefaultTreeSelectionModel model = new DefaultTreeSelectionModel();
        model.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        treeSelect.setSelectionModel(model);
    }

    /**
     * OK is enabled only while something is selected.
     */
    private void updateControls()
    {
        buttonOK.setEnabled(!treeSelect.isSelectionEmpty());
    }

    // return true if the group is collapsed or there are no children
    private boolean exportEntireGroup(TreePath path)
    {
    	// A rule path always yields false. For example, a collapsed group with 3 rules yields
    	// true, the same group expanded yields false, and an expanded group with 0 rules yields
    	// true. The cast requires the path to end in an ExportNode, so the hidden root path must
    	// not be passed.
    	ExportNode node = (ExportNode)path.getLastPathComponent();
    	return !node.isLeaf() && (treeSelect.isCollapsed(path) || 0 == node.getChildCount());
    }

    /**
     * Reloads the bundle immediately, so the next pack or show uses the new language.
     */
    public void applyLocale(Locale locale) {
        super.setLocale(locale);
        m_Locale = locale;
        res = ShortcutResourceBundle.getBundle(
                ResourceBundle.getBundle("raldevik.Res",
                m_Locale));
    }

    /**
     * Overridden so that any pack call first refreshes the texts; the actual packing happens
     * inside updateLanguage.
     */
    public void pack() {
        updateLanguage();
    }

    /**
     * Does nothing if the dialog is already showing. Texts, tree and OK state are rebuilt before
     * the dialog appears. Since the dialog is modal, super.show returns only after it closes, so
     * clearSelection runs after closing.
     */
    public void show() {
        if (!isShowing()) {

            updateLanguage();

			populate();

            updateControls();

            // Makes the Enter key trigger OK.
            getRootPane().setDefaultButton(buttonOK);

            setLocationRelativeTo(getOwner());
            super.show();

            treeSelect.clearSelection();
        }
    }

    void treeSelect_treeExpanded(TreeExpansionEvent e)
    {
		// A group that was selected and is then expanded turns into an explicit selection of each
		// of its rules. The path count above 1 excludes the hidden root.
		TreePath path = e.getPath();
		// Make sure we're inside the root and the node is selected
		if (1 < path.getPathCount() && treeSelect.isPathSelected(path))
		{
			// Select all rules of the expanded group
			ExportNode node = (ExportNode)path.getLastPathComponent();
			int count = node.getChildCount();
			if (0 != count)
			{
				TreePath paths[] = new TreePath[count];
				for (int i = 0; i < count; ++i)
				{
					paths[i] = new TreePath(((ExportNode)node.getChildAt(i)).getPath());
				}
				// addSelectionPaths moves the lead to the added paths, so the old lead is saved
				// here and restored afterwards.
				TreePath lead = treeSelect.getLeadSelectionPath();
				treeSelect.addSelectionPaths(paths);
				treeSelect.setLeadSelectionPath(lead);
			}
		}
    }

    /**
     * Keeps each affected group in step with its rules. For an expanded, non-empty group, the
     * group path is selected exactly when at least one of its rules is. Example: with group G
     * expanded over rules A and B, selecting A adds G; deselecting A again while B is unselected
     * removes G. Collapsed or empty groups are left alone, since their own selection stands for
     * the whole group.
     */
    void treeSelect_valueChanged(TreeSelectionEvent e)
    {
		boolean changed = false;
    	Vector  grouplist = new Vector();
    	TreePath lead = treeSelect.getLeadSelectionPath();
		// e.getPaths holds both added and removed paths, so a rule that was just deselected still
		// names its group. Component 1 of any non-root path is its group.
		TreePath paths[] = e.getPaths();
		for (int i = 0; i < paths.length; ++i)
		{
			if (1 < paths[i].getPathCount())
			{
				ExportNode node = (ExportNode)paths[i].getPathComponent(1);
				if (!grouplist.contains(node))
					grouplist.add(node);
			}
		}

		// Handle each affected group
    	paths = treeSelect.getSelectionPaths();
    	// A null result means nothing is selected, so no group can need selecting and the sync is
    	// skipped.
    	if (null != paths)
    	{
    		for (int g = 0; g < grouplist.size(); ++g)
    		{
    			ExportNode node = (ExportNode)grouplist.get(g);
        		TreePath group = new TreePath(node.getPath());
        		if (!exportEntireGroup(group))
        		{
					boolean select = false;
        			for (int i = 0; i < paths.length && !select; ++i)
        			{
        				// The group's own path is excluded so that it cannot keep itself selected.
        				if (group.isDescendant(paths[i]) && !group.equals(paths[i]))
						{
							select = true;
						}
        			}

					// Changing the selection here re-enters this handler. On that nested pass the
					// group already matches its rules, so no further change follows.
					if (treeSelect.isPathSelected(group) != select)
					{
						changed = true;
						if (select)
							treeSelect.addSelectionPath(group);
						else
							treeSelect.removeSelectionPath(group);
					}
        		}
        	}
    	}

        // Restore the lead selection changed by adding or removing the group path
		if (changed)
		{
			// Adding or removing the group path moves the lead; restoring it keeps the lead on the
			// node the user acted on.
			treeSelect.setLeadSelectionPath(lead);
		}

    	updateControls();
    }

	/**
	 * Repaints the old and new lead rows whenever the lead path changes. Paths with no bounds,
	 * such as rows that are not shown, are skipped.
	 */
	void treeSelect_propertyChange(PropertyChangeEvent e)
	{
		JTree tree = treeSelect;
		if ("leadSelectionPath".equals(e.getPropertyName()))
		{
			TreePath path;
			Rectangle rect;
			if (null != (path = (TreePath)e.getOldValue()) && null != (rect = treeSelect.getPathBounds(path)))
			{
				treeSelect.repaint(rect);
			}
			if (null != (path = (TreePath)e.getNewValue()) && null != (rect = treeSelect.getPathBounds(path)))
			{
				treeSelect.repaint(rect);
			}
		}
	}

    /**
     * With nothing selected this does nothing and the dialog stays open; otherwise it fills
     * m_XMLExport and closes the dialog.
     */
    void buttonOK_actionPerformed(ActionEvent e)
    {
    	// Get the selected rules
    	TreePath paths[] = treeSelect.getSelectionPaths();
    	if (null != paths && 0 != paths.length)
    	{
    		// A shallow clone keeps the root element's attributes but none of its children.
    		m_XMLExport = (Element)m_XMLNode.cloneNode(false);
    		// For each group selected
    		for (boolean done = false; !done;)
    		{
        		// Each pass handles every remaining path and sets it to null. The next pass then
        		// finds nothing left and ends the loop.
        		done = true;
	    		for (int i = 0; i < paths.length; ++i)
	    		{
	    			TreePath p = paths[i];
	    			if (null != p)
	    			{
	    				// Decided by the first path met for each group. A collapsed or empty group
	    				// path gives a deep copy of the whole group. A rule path or an expanded
	    				// group path gives a shallow group copy, which is then filled with the
	    				// chosen rules.
	    				boolean export = exportEntireGroup(p);
	    				ExportNode node = (ExportNode)p.getPathComponent(1);
	    				// Clone the first level
	    				Element elem = (Element)node.getElement().cloneNode(export);
	    				// Add any children if necessary
	    				for (int n = 0; n < paths.length; ++n)
	    				{
	    					TreePath  path = paths[n];
	    					// Every remaining path in this group, including p itself, is consumed
	    					// here, so each group is added only once. In whole-group mode its rule
	    					// paths add nothing, because the deep copy already contains them.
	    					if (null != path && path.getPathComponent(1) == node)
	    					{
	    						// Example: a selection of G (expanded), A and B yields a copy of G
	    						// holding copies of A and B, in the order getSelectionPaths
	    						// returns them.
	    						if (!export && 3 <= path.getPathCount())
	    						{
	    							ExportNode child = (ExportNode)path.getPathComponent(2);
	    							elem.appendChild(child.getElement().cloneNode(true));
	    						}
	    						paths[n] = null;
	    					}
	    				}

	    				// Add the group
						m_XMLExport.appendChild(elem);
	    				// We'll skip it in the future
	    				paths[i] = null;
	    				done = false;
	    			}
	    		}
	        }
			// Closing ends the modal show call, after which the caller reads getExportNode.
			dispose();
    	}
    }

    /**
     * Leaves m_XMLExport as it was, which is null after setDOMNode.
     */
    void buttonCancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    /** help buttons pressed
     */
    void buttonHelp_actionPerformed(ActionEvent actionEvent)  {
     	// Without a helper, both F1 and the help button do nothing.
     	if( m_AppHelper != null ) {
			m_AppHelper.doHelp( "RULEGROUP/EXPORT" );
     	}
    }

}

/**
 * Forwards tree selection events to treeSelect_valueChanged. The other adapters below forward to
 * their ExportDialog handlers in the same way.
 */
class ExportDialog_treeSelect_selectionAdapter
    implements TreeSelectionListener
{
    private ExportDialog adaptee;
    ExportDialog_treeSelect_selectionAdapter(ExportDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void valueChanged(TreeSelectionEvent e)
    {
        adaptee.treeSelect_valueChanged(e);
	}
}

class ExportDialog_treeSelect_propertyChangeAdapter
    implements PropertyChangeListener
{
    private ExportDialog adaptee;
    ExportDialog_treeSelect_propertyChangeAdapter(ExportDialog adaptee)
    {
        this.adaptee = adaptee;
    }

	public void propertyChange(PropertyChangeEvent e)
	{
        adaptee.treeSelect_propertyChange(e);
	}
}

/**
 * Forwards expansions to treeSelect_treeExpanded; collapses are ignored.
 */
class FontDialog_treeSel_treeExpansionAdapter
    implements TreeExpansionListener
{
    private ExportDialog adaptee;
    FontDialog_treeSel_treeExpansionAdapter(ExportDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void treeExpanded(TreeExpansionEvent e)
    {
        adaptee.treeSelect_treeExpanded(e);
    }

    public void treeCollapsed(TreeExpansionEvent e)
    {
    }
}

class ExportDialog_buttonOK_actionAdapter
    implements java.awt.event.ActionListener
{
    private ExportDialog adaptee;
    ExportDialog_buttonOK_actionAdapter(ExportDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.buttonOK_actionPerformed(e);
    }
}

class ExportDialog_buttonCancel_actionAdapter
    implements java.awt.event.ActionListener
{
    private ExportDialog adaptee;
    ExportDialog_buttonCancel_actionAdapter(ExportDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.buttonCancel_actionPerformed(e);
    }
}
class ExportDialog_buttonHelp_actionAdapter
    implements java.awt.event.ActionListener
{
    private ExportDialog adaptee;
    ExportDialog_buttonHelp_actionAdapter(ExportDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.buttonHelp_actionPerformed(e);
    }
}
