/*
 * Edits one rule element in a modal dialog by working on a deep clone of it. The clone's condition
 * children and their phrases are rendered as HTML, and every condition and phrase div and link
 * carries an opaque tag that maps back to its DOM element. Buttons and link clicks open the add,
 * edit and applies dialogs, change the cloned DOM, and then patch or rebuild the HTML document;
 * when a patch fails, the whole view is regenerated. The host must call setDOMNode and applyLocale
 * before doModal, since rendering reads the locale and the bundle strings. On OK the clone
 * replaces the original in its parent, and doModal reports success by seeing that the stored node
 * now is the clone.
 */
package zalnoria;

import com.borland.jbcl.layout.VerticalFlowLayout;

import interfaces.IApplicationHelper;
import interfaces.ISettings;
import interfaces.ITreeListener;
import interfaces.IUIConfig;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import lanrafen.AppliesDialog;
import lanrafen.AppliesHelper;
import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.DOMUtil;
import lanrafen.GUIDGen;
import lanrafen.HyperlinkPane;
import lanrafen.MinJPanel;
import lanrafen.ResourceMessageFormat;
import lanrafen.ShortcutResourceBundle;
import lanrafen.StringUtils;
import lanrafen.TFBJScrollPane;
import lanrafen.TextSizeDocument;
import lanrafen.settings.AbstractSettings;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import resources.Resources;

/**
 * Serves both as the settings object the host queries (state, name, icon, summary) and as the
 * dialog itself; the menu, toolbar, clipboard and drop hooks do nothing or return null, zero or
 * false, and the ActionListener side only serves the F1 keystroke.
 */
public class EditRule extends CSEDialog implements ISettings, ActionListener
{
	/**
	 * Scanner name handed to the applies dialog when updateLanguage first creates it.
	 */
	private final static String SCANNER = "NAICFScanner";
	private final static int TAGS_INIT_LEN = 100;
	/**
	 * Link labels longer than this many characters are cut in generateLinkHTML and get the full
	 * text as a tooltip.
	 */
	private final static int MAX_DISP_LEN = 30;
	private final static int HTML_INIT_LEN = 2048;

	/**
	 * Next tag number to hand out; it goes back to 0 whenever the tag map becomes empty, so tags
	 * restart at "0" after each full regeneration.
	 */
	private long m_NextTag = 0;
	/**
	 * Maps each Long tag number to the DOM element it stands for; the HTML holds only the tag, in
	 * base 36, as div ID and link HREF. Whether the map is empty is how the code tells whether the
	 * view shows anything.
	 */
	private Hashtable m_Tags = new Hashtable(TAGS_INIT_LEN);
	/**
	 * Document behind ruleView; updateHTML sets it and purgeData clears it, so the patch helpers
	 * that read it only work while a rule is loaded.
	 */
	private HTMLDocument m_Doc;

	private MinJPanel m_Content = new MinJPanel();
	/**
	 * Deep clone of the rule, edited while the dialog is open; every change goes here and reaches
	 * the host's tree only when OK swaps it in.
	 */
	private Element m_XMLWork;
	/**
	 * Rule node from the host; after OK it is reassigned to the clone, which is the signal doModal
	 * tests.
	 */
	private Element m_XMLNode;
	/**
	 * Optional folder whose rules the OK handler checks for duplicate names; when null, the rule's
	 * own parent is used instead, and only when the name changed.
	 */
	private Node m_XMLCheck;
	/**
	 * Resource node passed through to the applies dialog together with a condition.
	 */
	private Node m_XMLResNode;
	private IApplicationHelper m_Helper;
	private AppliesHelper m_AppliesHelper;
	private AppliesDialog m_AppliesDialog;
	/**
	 * Shared by all instances: the icon is looked up once, and m_IconDone stops further lookups
	 * even when none was found.
	 */
	private static ImageIcon m_Icon = null;
	private static boolean m_IconDone = false;
	private String m_First_Condition;
	private String m_Not_First_Condition;
	private String m_Complex_Phrase;
	private String m_Simple_Phrase;
	private String m_Phrase_Join;
	private String m_Applies;
	private String m_Edit_Phrase;
	private String m_Add_Phrase;
	private String m_Title_Add;
	private String m_Title_Edit;
    private Locale m_Locale = null;
	private ShortcutResourceBundle res;

	/**
	 * Selection range snapped to whole tagged divs, built by the mouse and shift-key handlers and
	 * applied to ruleView on mouse release or shift release; -1 until first set.
	 */
	private int m_startSelection = -1;
	private int m_endSelection = -1;
	private boolean m_draggedSelection = false;
	/**
	 * Div under the caret when a shift-navigation selection began, kept as the fixed end while the
	 * selection grows.
	 */
	private int m_originalSelectBegin = -1;
	private int m_originalSelectEnd = -1;
	/**
	 * True until the first shift-navigation key of a run records the anchor div; any key pressed
	 * without shift re-arms it.
	 */
	private boolean m_firstKeySelect = true;
	/**
	 * Set by any key release with shift held; the next release without shift then applies the
	 * stored range and clears the flag.
	 */
	private boolean m_shiftKeyPressed = false;
	/**
	 * Action command bound to F1 and recognised by actionPerformed.
	 */
	static final String KEYPRESS_HELP = "Help_Key";
	/**
	 * Font wrapper put around each text run, for English, Spanish, German and French locales only.
	 */
	static final String HTML_START_TAGS = "<font size=2 face=\"San Serif,MS San Serif,Verdana\">";
	static final String HTML_END_TAGS = "</font>";
	/**
	 * Closing tag searched for when the delete handler cuts a div out of the serialized HTML text.
	 */
	static final String END_DIV = "</div>";

	GridLayout rootLayout = new GridLayout();
	JPanel contentPane = new JPanel();
	JPanel ruleNamePane = new JPanel();
	VerticalFlowLayout ruleNameLayout = new VerticalFlowLayout();
	JLabel ruleNameLabel = new JLabel();
	JTextField ruleName = new JTextField();
	JLabel ruleDescLabel = new JLabel();
	JTextField ruleDesc = new JTextField();
	JPanel rulePane = new JPanel();
	VerticalFlowLayout ruleLayout = new VerticalFlowLayout();
	JPanel ruleButtonPane = new JPanel();
	FlowLayout ruleButtonLayout = new FlowLayout();
	JPanel ruleButtonGridPane = new JPanel();
	GridLayout ruleButtonGridLayout = new GridLayout();
	JButton buttonAddCond = new JButton();
	JButton buttonAddPhrase = new JButton();
	JButton buttonDelete = new JButton();
	JScrollPane ruleViewScroll = new TFBJScrollPane();
	HyperlinkPane ruleView = new HyperlinkPane();
	JPanel buttonPane = new JPanel();
	FlowLayout buttonLayout = new FlowLayout();
	JPanel buttonGridPane = new JPanel();
	GridLayout buttonGridLayout = new GridLayout();
	JButton buttonOK = new JButton();
	JButton buttonCancel = new JButton();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel helpPane = new JPanel();
	JButton buttonHelp = new JButton();
	ImageIcon helpIcon = null;
	GridBagLayout gridBagLayout1 = new GridBagLayout();


	/**
	 * Every constructor ends in extraInit, so components and listeners are ready before any
	 * settings call.
	 */
	public EditRule()
	{
		extraInit();
	}

	public EditRule(Frame owner) {
		super(owner);
		extraInit();
	}

	public EditRule(Dialog owner) {
		super(owner);
		extraInit();
	}

    /**
     * Builds the dialog, registers the F1 help key and the escape
     * handler, and resets the view to its initial state.
     */
    public void extraInit() {
		try {
			// The 500-pixel minimum width is set on the content panel, which getPanel also hands
			// out.
			m_Content.setMinimumSize(new Dimension(500, 0));
			setContentPane(m_Content);
            //define the help icon
			helpIcon = new ImageIcon(resources.Resources.getJarResourceFile("Help.gif"));
			buttonHelp.setIcon(helpIcon);
			jbInit();

			// Added after jbInit has installed the TextSizeDocument, since setDocument swaps out
			// the document a listener would be attached to.
			this.ruleName.getDocument()
						.addDocumentListener(new RuleNameCheck());

			// The trailing true binds F1 on key release, and WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
			// makes it fire from any focused field inside the panel.
			contentPane.registerKeyboardAction(this, KEYPRESS_HELP,
			                                   KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
    	    addKeyListener(new CloseOnEscape());
			purgeData();	    // ensure initial state of view etc.
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void actionPerformed(ActionEvent ev) {
		// Only the F1 command is handled; any other command routed here is ignored.
		if (ev.getActionCommand().compareTo(KEYPRESS_HELP) == 0)
		{
			buttonHelp_actionPerformed(ev);
		}
	}

	/**
	 * Re-evaluates the OK button on each edit of the name field, using the same rule as
	 * updateControls.
	 */
	private class RuleNameCheck implements DocumentListener
	{
		/**
		 * Attribute changes don't alter the text, so only insertions and removals trigger a check.
		 */
		public void changedUpdate(DocumentEvent e) {}
		public void insertUpdate(DocumentEvent e)
		{
			check();
		}
		public void removeUpdate(DocumentEvent e)
		{
			check();
		}

		//
		// Ensure that the Ok button is only enabled if name is not empty.
		//
		private void check()
		{
			// For example, a name of three spaces trims to length 0 and keeps OK disabled; an
			// empty tag map does too, whatever the name.
			EditRule.this.buttonOK.setEnabled(!(EditRule.this.isRuleViewEmpty()) && EditRule.this.ruleName.getText().trim().length() > 0);
		}
	}

	/**
	 * Builds the widget tree from top to bottom (help row, name and description, rule buttons with
	 * the view, OK and Cancel) and routes every listener to a handler method on this class.
	 */
	private void jbInit() throws Exception {
		this.ruleNameLabel.setLabelFor(ruleName);
		this.ruleDescLabel.setLabelFor(ruleDesc);
		ruleNamePane.setBorder(BorderFactory.createEtchedBorder());
		ruleNamePane.setLayout(ruleNameLayout);
		// The name field uses a TextSizeDocument built with 100, and the description one built
		// with 500.
		ruleName.setDocument(new TextSizeDocument(100));
		ruleDesc.setDocument(new TextSizeDocument(500));
		buttonPane.setPreferredSize(new Dimension(300, 38));
		this.buttonOK.setPreferredSize(new Dimension(80, 25));
		this.buttonAddCond.setMaximumSize(new Dimension(150, 25));
		this.buttonAddCond.setMinimumSize(new Dimension(50, 25));
		this.buttonAddCond.setMargin(new Insets(2,7, 2, 7));
		this.verticalFlowLayout1.setHgap(2);
		this.verticalFlowLayout1.setVgap(0);
		// The help button is hidden when AbstractSettings reports policy-level help; the F1
		// binding is registered either way.
		buttonHelp.setVisible(!AbstractSettings.getPolicyLevelHelp());
		buttonHelp.setMinimumSize(new java.awt.Dimension(16, 16));
		buttonHelp.setPreferredSize(new java.awt.Dimension(16, 16));
		buttonHelp.setBorderPainted(false);
		buttonHelp.setFocusPainted(false);
		buttonHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				buttonHelp_actionPerformed(ev);
			}
		});
		helpPane.setLayout(gridBagLayout1);
		this.buttonAddPhrase.setMaximumSize(new Dimension(150, 25));
		this.buttonAddPhrase.setMinimumSize(new Dimension(50, 25));
		this.buttonAddPhrase.setMargin(new Insets(2,7, 2, 7));
		this.buttonDelete.setMaximumSize(new Dimension(150, 25));
		this.buttonDelete.setMinimumSize(new Dimension(50, 25));
		this.buttonDelete.setMargin(new Insets(2,7, 2, 7));
		ruleView.setCaretColor(Color.black);
		ruleView.setSelectionColor(SystemColor.textHighlight);
		ruleView.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
		// Keyboard, focus, drag and mouse events on the view feed the div-snapping selection logic
		// near the end of the class.
		ruleView.addKeyListener(new KeyAdapter(){
					public void keyPressed(KeyEvent ev)
					{
						ruleView_keyPressed(ev);
					}
					public void keyReleased(KeyEvent ev)
					{
						ruleView_keyReleased(ev);
					}
				});
		ruleView.addFocusListener(new FocusAdapter(){
					public void focusLost(FocusEvent ev)
					{
						ruleView_focusLost(ev);
					}
				});
		ruleView.addMouseMotionListener(new MouseMotionAdapter(){
					public void mouseDragged(MouseEvent ev)
					{
						ruleView_mouseDragged(ev);
					}
				});
		ruleView.addMouseListener(new MouseAdapter(){
					public void mouseClicked(MouseEvent ev)
					{
						ruleView_mouseClicked(ev);
					}
					public void mousePressed(MouseEvent ev)
					{
						ruleView_mousePressed(ev);
					}
					public void mouseReleased(MouseEvent ev)
					{
						ruleView_mouseReleased(ev);
					}
				});
		// A single cell with weightx 1.0 and an EAST anchor pushes the 16x16 help button to the
		// right edge, with a 9-pixel right inset and 10 pixels of extra height.
		helpPane.add(buttonHelp,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
					,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 9), 0, 10));
		ruleNamePane.add(ruleNameLabel, null);
		ruleNamePane.add(ruleName, null);
		ruleNamePane.add(ruleDescLabel, null);
		ruleNamePane.add(ruleDesc, null);
		ruleButtonGridLayout.setHgap(5);
		ruleButtonGridPane.setLayout(ruleButtonGridLayout);
		ruleButtonGridPane.add(buttonAddCond, null);
		ruleButtonGridPane.add(buttonAddPhrase, null);
		ruleButtonGridPane.add(buttonDelete, null);
		ruleButtonLayout.setAlignment(FlowLayout.LEFT);
		ruleButtonLayout.setHgap(0);
		ruleButtonPane.setLayout(ruleButtonLayout);
		ruleButtonPane.add(ruleButtonGridPane, null);
		ruleViewScroll.setPreferredSize(new Dimension(300, 300));
		ruleViewScroll.getViewport().add(ruleView, null);
		rulePane.setBorder(BorderFactory.createEtchedBorder());
		rulePane.setLayout(ruleLayout);
		rulePane.add(ruleButtonPane, null);
		rulePane.add(ruleViewScroll, null);
		buttonGridLayout.setHgap(5);
		buttonGridPane.setLayout(buttonGridLayout);
		buttonGridPane.add(buttonOK, null);
		buttonGridPane.add(buttonCancel, null);
		buttonPane.setBorder(BorderFactory.createEtchedBorder());
		buttonPane.setLayout(buttonLayout);
		buttonPane.add(buttonGridPane, null);
		contentPane.setLayout(verticalFlowLayout1);
		contentPane.add(helpPane,  null);
		contentPane.add(ruleNamePane,  null);
		contentPane.add(rulePane, null);
		contentPane.add(buttonPane, null);
		getContentPane().setLayout(rootLayout);
		getContentPane().add(contentPane, null);
		// Being modal, show() in doModal blocks until OK, Cancel or the window close disposes the
		// dialog.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		setModal(true);
		buttonAddCond.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					buttonAddCond_actionPerformed(e);
				}
			});
		buttonAddPhrase.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					buttonAddPhrase_actionPerformed(e);
				}
			});
		buttonDelete.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					buttonDelete_actionPerformed(e);
				}
			});
		ruleView.addHyperlinkListener(new HyperlinkListener()
			{
				public void hyperlinkUpdate(HyperlinkEvent e) {
					ruleView_hyperlinkUpdate(e);
				}
			});
		buttonOK.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					buttonOK_actionPerformed(e);
				}
			});
		buttonCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					buttonCancel_actionPerformed(e);
				}
			});
	}

	/**
	 * Loads the locale-dependent strings that the HTML builders and button captions use; doModal
	 * calls this before updateHTML, because generation reads these fields.
	 */
	private void updateLanguage()
	{
		// The applies helper and dialog are built once, on the first call, with the locale current
		// at that time.
		if (null == m_AppliesHelper)
		{
			m_AppliesHelper = AppliesHelper.getHelper(m_Locale);

		    m_AppliesDialog = new AppliesDialog(this);
			m_AppliesDialog.applyLocale(m_Locale);
			m_AppliesDialog.setScanner(SCANNER);
		}
		// applyLocale always reloads the bundle, so this branch only fills it when applyLocale has
		// not run yet.
		if (null == res)
		    res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("zalnoria.Res", m_Locale));

		m_First_Condition = res.getString("First_Condition");
		m_Not_First_Condition = res.getString("Not_First_Condition");
		m_Complex_Phrase = res.getString("Complex_Phrase");
		m_Simple_Phrase = res.getString("Simple_Phrase");
		m_Phrase_Join = res.getString("Phrase_Join");
		m_Applies = res.getString("Applies");
		m_Edit_Phrase = res.getString("Edit_Phrase");
		m_Add_Phrase = res.getString("Add_Phrase");
		m_Title_Add=res.getString("TitleAdd");
		m_Title_Edit=res.getString("TitleEdit");

		res.setText(ruleNameLabel, "ruleNameLabel_Text");
		res.setText(ruleDescLabel, "ruleDescLabel_Text");
		res.setText(buttonAddCond, "buttonAddCond_Text");
		res.setText(buttonAddPhrase, "buttonAddPhrase_Text");
		res.setText(buttonDelete, "buttonDelete_Text");
		res.setText(buttonOK, "OK");
		res.setText(buttonCancel, "Cancel");

		// Provisional title; doModal replaces it with the add title when the rule renders no
		// condition.
		setTitle(m_Title_Edit);
		pack();
	}

	/**
	 * After a full regeneration the tag map is empty only when no condition produced HTML, so it
	 * doubles as the emptiness test for the view.
	 */
	private boolean isRuleViewEmpty()
	{
		return m_Tags.isEmpty();
	}

	/**
	 * Enables Add Phrase and the view only when something is rendered, Delete only when text is
	 * also selected, and OK under the same rule as RuleNameCheck.
	 */
	private void updateControls()
	{
		boolean sourceNode = !isRuleViewEmpty();
		buttonAddPhrase.setEnabled(sourceNode);
		if( sourceNode && (ruleView.getSelectedText()!= null) && (ruleView.getSelectedText().compareTo("") != 0) )
			buttonDelete.setEnabled(true);
		else
			buttonDelete.setEnabled(false);
		ruleView.setEnabled(sourceNode);
		buttonOK.setEnabled(sourceNode && ruleName.getText().trim().length() > 0);
	}

	/**
	 * Rebuilds the whole view from m_XMLWork. The text and the tag map are cleared first, so
	 * generation restarts tags at "0" and no old tag can resolve to a removed element.
	 */
	private void updateHTML()
	{
		// Tooltips are switched off here; generateLinkHTML switches them back on only if some
		// label gets truncated.
		ruleView.setUsingMouseTips(false);
		ruleView.validate();
		ruleView.setText("");
		deleteAllTags();
		ruleView.setContentType("text/html");
		String html = generateHTML();
		ruleView.validate();
		ruleView.setText(html);
		// m_Doc is read again here because setContentType may have installed a new document, and
		// element references from before belong to the old one.
		m_Doc = (HTMLDocument)ruleView.getDocument();
		// The caret goes to the body start rather than offset 0, which skips the head part of the
		// HTML document.
		ruleView.setCaretPosition(getDocBody(m_Doc).getStartOffset());
		// A working clone exists now, so adding conditions is allowed.
		buttonAddCond.setEnabled(true);
		updateControls();
	}

	private void purgeData()
	{
		//	needed because updateHTML may not clear this
		//	and invalid tags will confuse loading next time.
		ruleView.setUsingMouseTips(false);
		ruleName.setText("");
		ruleDesc.setText("");
		ruleView.validate();
		ruleView.setText("");
		deleteAllTags();
		// m_Doc is dropped together with the tags; updateHTML sets it again in the next doModal.
		m_Doc = null;
		// No working clone exists outside doModal, so Add Condition stays off until updateHTML
		// enables it.
		buttonAddCond.setEnabled(false);
		updateControls();
	}

	public void applyLocale(Locale locale)
	{
		super.setLocale(locale);
		m_Locale = locale;
		// Reloads the bundle on every call, so a new locale replaces the old strings; the applies
		// dialog keeps the locale it was first created with.
		res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("zalnoria.Res", m_Locale));
		updateLanguage();
	}

	//
	//	remaining methods are ISettings implementation
	//
	public void setDOMNode(Node node, Node resources)
	{
		// The node must be an Element, or this cast throws ClassCastException.
		m_XMLNode = (Element)node;
		m_XMLResNode = resources;
		// Clears a check folder left from an earlier rule; setCheckNode has to be called after
		// this to take effect.
		m_XMLCheck = null;
	}

	public Node getDOMNode()
	{
		return m_XMLNode;
	}

	public void setCodebase(String codebase)
	{
		//	not applicable to this implementation
	}

	public void setApplicationHelper(IApplicationHelper helper)
	{
		m_Helper = helper;
	}

	public void setUIConfig(IUIConfig config)
	{
		//	not applicable to this implementation
	}

	public void setRootDocuments(Node policies, Node resources)
	{
		//	not applicable to this implementation
	}

	public boolean hasDialog(int id)
	{
		// Only the settings dialog type is offered; doModal ignores every other id.
		return (DLGTYPE_SETTINGS == id);
	}

	public int doModal(int id)
	{
		// Stays STATUS_CANCEL when the id differs, when the dialog is already showing, or when the
		// session ends without OK.
		int result = STATUS_CANCEL;

		// The isShowing test keeps a second call from re-cloning and reloading while the dialog is
		// open.
		if (DLGTYPE_SETTINGS == id && !isShowing())
		{
			// Edits go to a deep clone, so Cancel needs no undo: the original stays untouched in
			// the host's tree.
			m_XMLWork = (Element)m_XMLNode.cloneNode(true);
			updateLanguage();
			ruleName.setText(getRuleName(m_XMLWork));
			ruleName.setCaretPosition(ruleName.getText().length());
			ruleDesc.setText(getRuleDesc(m_XMLWork));
			ruleDesc.setCaretPosition(ruleDesc.getText().length());
			updateHTML();
			// A rule that renders nothing (a new rule, or one without phrase text) gets the add
			// title.
			setTitle(isRuleViewEmpty() ? m_Title_Add : m_Title_Edit);

			getRootPane().setDefaultButton(buttonOK);

			//	centre the dialog on its owner
			setLocationRelativeTo(getOwner());

			// Blocks because the dialog is modal; it returns after dispose in the OK or Cancel
			// handler, or after a window close.
			show();

			// The OK handler sets m_XMLNode to the clone; Cancel and window close leave the two
			// different.
			if (m_XMLNode == m_XMLWork)
				result = STATUS_OK;
			m_XMLWork = null;
			// After each session, whatever its result, the view and tags are cleared.
			purgeData();
		}

		return result;
	}

	public JPanel getPanel()
	{
		return m_Content;
	}

	public boolean hasApply()
	{
		return false;
	}

	public void doApply()
	{
		//
		//	not applicable to this implementation
		//
	}

	public int getEnabledState()
	{
        // Reports NOT_RELEVANT when there is no node; otherwise ENABLED unless the enabled
        // attribute is "0".
        int state = STATE_NOT_RELEVANT;

		if (null != m_XMLNode)
	        state = getRuleState(m_XMLNode) ? STATE_ENABLED : STATE_DISABLED;

		return state;
	}

	public void doMenuAction(String action)
	{
		//
		//	not applicable to this implementation
		//
	}

	public int getMenuCount()
	{
		return 0;
	}

	public String getMenuItemAction(int index)
	{
		return null;
	}

	public String getMenuItemName(int index)
	{
		return null;
	}

	public void doToolbarAction(String action)
	{
		//
		//	not applicable to this implementation
		//
	}

	public JToolBar getToolbar()
	{
		return null;
	}

	public Vector getToolbarActions()
	{
		return null;
	}

	public boolean hasModified()
	{
		return false;
	}

	public void setEnabledState(boolean enabled)
	{
		// Both copies are updated, so an OK during an open dialog does not bring back the old
		// state from the clone.
		if (null != m_XMLNode)
			setRuleState(m_XMLNode, enabled);
		if (null != m_XMLWork)
			setRuleState(m_XMLWork, enabled);
	}

	public Node getClipboardNode()
	{
		//	not applicable to this implementation
		return null;
	}

	public void setClipboardNode(Node node)
	{
		//	not applicable to this implementation
	}

	public boolean canDropInto(Node targ)
	{
		//	not applicable to this implementation
		return false;
	}

	public boolean doDropInto(Node src)
	{
		//	not applicable to this implementation
		return false;
	}

	public String getSettingsName()
	{
		// Reads the same "name" attribute as getRuleName, but through DOMUtil and the getDOMNode
		// accessor.
		return DOMUtil.getAttr (getDOMNode (), "name");
	}

	public String getSummaryText()
	{
		return (null == m_XMLNode) ? null : getRuleDesc(m_XMLNode);
	}

	public String getDisplayName()
	{
		return (null == m_XMLNode) ? null : getRuleName(m_XMLNode);
	}

	public ImageIcon getIcon()
	{
		return (null == m_XMLNode) ? null : getRuleIcon();
	}

	public void setLeftPane(JPanel leftPane)
	{
		//	not applicable to this implementation
	}

	public void setParentPanel(JPanel parentPanel)
	{
		//	not applicable to this implementation
	}

	public void setTreeListener(ITreeListener treeListener)
	{
		//	not applicable to this implementation
	}

	public void setInstanceData(Object o)
	{
		//	not applicable to this implementation
	}

	public Object getInstanceData()
	{
		//	not applicable to this implementation
		return null;		//	this implementation has no instance data
	}

	//
	//	remaining methods are HTML generation
	//
	//
	//	Convert an XML Element to an opaque tag for html anchors
	//
	private String tagElement(Element element)
	{
		Long tagID;

		synchronized (m_Tags)
		{
			// The counter is read and increased under the map lock; for example, counter 35 gives
			// tag "z" and counter 36 gives "10" in base 36.
			tagID = new Long(m_NextTag++);
		}
		// Each call makes a new tag, so one element rendered twice gets two map entries.
		m_Tags.put(tagID, element);
		return Long.toString(tagID.longValue(), 36);
	}

	//
	//	Convert an opaque tag to an XML Element
	//
	private Element elementFromTag(String tag)
	{
		Element element;

		try
		{
			// Inverse of tagElement's base-36 form; for example, "10" gives 36. A tag that is not
			// base 36, such as an empty ID, yields null instead of an exception.
			Long tagID = new Long(Long.parseLong(tag, 36));
			element = (Element)m_Tags.get(tagID);
		}
		catch (NumberFormatException ex)
		{
			element = null;
		}
		return element;
	}

	//
	//	Update opaque tag with new XML Element; return previous Element
	//
	private Element updateTag(String tag, Element element)
	{
		Element previousElement;

		try
		{
			// Only an existing tag is rebound, so an unknown tag never creates an entry; the old
			// element, or null, is returned.
			Long tagID = new Long(Long.parseLong(tag, 36));
			previousElement = (Element)m_Tags.get(tagID);
			if (null != previousElement)
				m_Tags.put(tagID, element);
		}
		catch (NumberFormatException ex)
		{
			previousElement = null;
		}
		return previousElement;
	}

	//
	//	Delete an opaque tag
	//
	private void deleteTag(String tag)
	{
		try
		{
			Long tagID = new Long(Long.parseLong(tag, 36));
			// Removed numbers are not reused; the counter restarts at 0 only when the last entry
			// goes.
			if (null != m_Tags.remove(tagID))
			{
				synchronized (m_Tags)
				{
					if (m_Tags.isEmpty())
						m_NextTag = 0;
				}
			}
		}
		catch (NumberFormatException ex)
		{
		}
	}

	//
	//	Delete all opaque tags
	//
	private void deleteAllTags()
	{
		// Clears the map and the counter under one lock, so the next tag after a rebuild is "0".
		synchronized (m_Tags)
		{
			m_Tags.clear();
			m_NextTag = 0;
		}
	}

	//
	//	These methods wrap HTML snippets in a font tag for the
	//	supported western languages.
	//
	String getHTMLTagForWesternLanguage(boolean isStart)
	{
		// Returns the empty string for other languages, so appendHTMLEntry then adds nothing
		// around the text.
		if (isSupportedWesternLanguage())
		{
			if (isStart)
				return HTML_START_TAGS;
			else
				return HTML_END_TAGS;
		}
		else
			return "";
	}

	boolean isSupportedWesternLanguage()
	{
		boolean b = false;
		// m_Locale must be set through applyLocale before HTML is generated. Only en, es, de and fr
		// get the font wrapper, and other languages get no wrapper at all.
		String language = m_Locale.getLanguage();
		if (language.compareTo("en") == 0 || language.compareTo("es") == 0 || language.compareTo("de") == 0 || language.compareTo("fr") == 0)
			b = true;
		return b;

	}

	private String generateHTML()
	{
		//	only condition elements (and their phrases) are handled here.
		StringBuffer html = new StringBuffer(HTML_INIT_LEN);

		//	Loop over condition nodes...
		Node child = m_XMLWork.getFirstChild();
		// Cleared only after a condition that produced output, so if the first condition has no
		// phrase text the next one still gets the first-condition wording.
		boolean firstCond = true;
		while (null != child)
		{
			if (isConditionElement(child))
			{
				if (generateConditionHTML(html, (Element)child, firstCond))
					firstCond = false;
			}
			child = child.getNextSibling();
		}

		return html.toString();
	}

	private void appendHTMLEntry(StringBuffer html, String s)
	{
		// Every visible text run goes through appendHTMLEntry, so the language font wrapper
		// surrounds it.
		html.append(getHTMLTagForWesternLanguage(true));
		html.append(s);
		html.append(getHTMLTagForWesternLanguage(false));
	}
	//
	//	generate HTML for condition
	//
	private boolean generateConditionHTML(StringBuffer html, Element condition, boolean firstCond)
	{
		// Remembered so the whole block can be cut back out if no phrase renders.
		int divStart = html.length();
		String conditionID = tagElement(condition);
		int phraseStart = 0;
		String phraseID = null;
		Element phrase = null;

		html.append("<DIV ID=");
		html.append(conditionID);
		html.append(">");

		//	<DIV ID=condID>look for "if" or "and if"...
		if (firstCond)
            appendHTMLEntry(html,m_First_Condition);
		else
            appendHTMLEntry(html,m_Not_First_Condition);
		html.append("<BLOCKQUOTE>");

		// No cfgroup child means no phrases, and the condition is rolled back below.
		Element cfgroup = getCFGroupElement(condition, false);
		Node child;

		if (null == cfgroup)
			child = null;
		else
			child = cfgroup.getFirstChild();

		while (null != child)
		{
			if (isPhraseElement(child))
			{
				Element candidate = (Element)child;
				// Tagged before rendering, because the tag becomes the phrase div ID and the link
				// HREF.
				String candidateID = tagElement(candidate);
				// candidateStart always lies past the condition div header, so it is never 0; a
				// phraseStart of 0 below therefore means no phrase rendered.
				int candidateStart = html.length();
				if (generatePhraseHTML(html, candidate, candidateID, false))
				{
					//	record the last phrase that generated output
					phrase = candidate;
					phraseID = candidateID;
					phraseStart = candidateStart;
				}
				else
				{
					//	phrase generates nothing -- delete the ID
					deleteTag(candidateID);
				}
			}
			child = child.getNextSibling();
		}
		if (phraseStart > 0)
		{
			//	re-generate last phrase without the "and"
			html.delete(phraseStart, html.length());
			// The same tag is reused, so the map entry made for it in the loop stays valid.
			generatePhraseHTML(html, phrase, phraseID, true);

			// The applies line comes after the phrases as the condition's last, ID-less child div;
			// updateAppliesHTML and the delete handler find it by that position.
			generateAppliesHTML(html, condition, conditionID);

			//	phrase HTML generation writes div end and optional space for "and";
			//	output div for phrase and condition
			html.append("</BLOCKQUOTE>");
			html.append("</DIV>");
		}
		else
		{
			//	condition has no phrases
			html.delete(divStart, html.length());
			// The condition tag is dropped too, so an empty condition leaves nothing in the map;
			// its phrase tags were already removed in the loop.
			deleteTag(conditionID);
		}

		// True tells generateHTML that this condition used the first-condition wording.
		return phraseStart > 0;
	}

	private boolean generatePhraseHTML(StringBuffer html, Element phrase, String phraseID, boolean lastPhrase)
	{
		// Renders one phrase div: the simple or complex wording, a link whose HREF is the phrase
		// tag, and the join word unless it is the last phrase. Returns false and writes nothing
		// when the phrase has no text.
		boolean generated = false;
		String phraseText = getPhraseText(phrase);

		if (null != phraseText)
		{
			//	<DIV ID=phraseID>word (simple/complex phrase)... word (phrase list join)...
			html.append("<DIV ID=");
			html.append(phraseID);
			html.append(">");
			if (isPhraseComplex(phrase))
                appendHTMLEntry(html,m_Complex_Phrase);
			else
                appendHTMLEntry(html,m_Simple_Phrase);
			generateLinkHTML(html, phraseID, phraseText, 0);
			// The join word sits after the link inside the same div, which is what isLast later
			// detects.
			if (!lastPhrase)
                appendHTMLEntry(html," " + m_Phrase_Join + " ");
			html.append("</DIV>");

			generated = true;
		}

		return generated;
	}

	private void generateAppliesHTML(StringBuffer html, Element condition, String conditionID)
	{
		//	<DIV>applies anchor (applies to: datalist...)</DIV>
		Vector applies = AppliesHelper.getApplies(condition);

		String appliesText = m_AppliesHelper.getAppliesText(applies);
		int groupCount = countAppliesGroups(applies);
		// The empty ID makes getId return null for this div, which tells it apart from the tagged
		// phrase divs beside it.
		html.append("<DIV ID=>");
        appendHTMLEntry(html,m_Applies);
		generateLinkHTML(html, conditionID, appliesText, groupCount);
		html.append("</DIV>");
	}

	int countAppliesGroups(Vector applies)
	{
		// Counts runs of consecutive entries with the same prefix before the last ':'. For
		// example, "a:x","a:y","b:z","a:w" gives 3 (a, b, then a again). Entries without ':' are
		// skipped and do not break a run, and an empty vector gives 0.
		int count = 0;
		try
		{
			String lastGroup = "";

			for (int apply = 0; apply < applies.size(); apply++)
			{
				String datanode = (String)applies.get(apply);

		        int dataLen = datanode.lastIndexOf(':');
			    if (dataLen >= 0)
			    {
			    	String group = datanode.substring(0, dataLen);
					if (!lastGroup.equals(group))
					{
			        	lastGroup = group;

						count++;
					}
			    }
			}
		}
		catch (Exception e)
		{
			// Any exception, such as from a null vector or a non-String entry, is printed, and the
			// count reached so far is returned.
			e.printStackTrace();
		}

		return count;
	}

	private void generateLinkHTML(StringBuffer html, String id, String text, int movGroupCount)
	{
		// Builds one anchor and wraps it in the language font tags; movGroupCount is shown only
		// when the text is cut.
		String label = text;
		// For example, a 45-character text with 3 groups shows its first 30 characters plus
		// "...(3)", and with 0 groups only "..." is added. Text of 30 characters or fewer is shown
		// whole.
		if (label.length() > MAX_DISP_LEN)
		{	if ( movGroupCount > 0 )
			{
			   label = label.substring(0, MAX_DISP_LEN) + "...(" + movGroupCount + ")";
			}
			else
			{
			   label = label.substring(0, MAX_DISP_LEN) + "...";
			}
		}
		StringBuffer anchor = new StringBuffer(100);
		anchor.append("<A HREF=");
		anchor.append(id);
		// Reference comparison: label is the same object as text unless the concatenation above
		// built a new string, so this detects truncation.
		if (label != text)
		{
			//
			//	label was truncated; show the full text as a tooltip
			//
			ruleView.setUsingMouseTips(true);
			// The full text is escaped for attribute use, while the label is escaped separately
			// for element content.
			anchor.append(" TITLE=\"");
			anchor.append(StringUtils.attribHTML(text));
			anchor.append("\"");
		}
		anchor.append(">");
		anchor.append(StringUtils.contentHTML(label));
		anchor.append("</A>");
        appendHTMLEntry(html,anchor.toString());
	}

	//
	//	Generate and insert updated phrase string
	//
	private boolean updatePhraseHTML(String id, Element phrase)
	{
		// HTMLDocument.getElement finds the element whose ID attribute equals the tag.
		javax.swing.text.Element phraseElement = m_Doc.getElement(id);
		boolean success = false;

		if (null != phraseElement)
		{
			StringBuffer html = new StringBuffer();
			try
			{
				// The join word is kept only if the old div was not the last one, judged from the
				// text that follows its link.
				if (generatePhraseHTML(html, phrase, id, isLast(phraseElement)))
					m_Doc.setOuterHTML(phraseElement, html.toString());
				// Counts as success even when the phrase now has no text and the div is left as it
				// was.
				success = true;
			}
			catch (BadLocationException ble)
			{
				ble.printStackTrace();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
		return success;
	}

	//
	//	Regenerate and insert phrase html
	//
	private boolean updatePhraseHTML(javax.swing.text.Element phraseElement, boolean lastTerm)
	{
		// Re-renders an existing phrase div from its own tag, adding or dropping the join word per
		// lastTerm; used after a neighbouring phrase is added or deleted.
		boolean success = false;

		//	get phrase element
		String phraseID = getId(phraseElement);

		if (null != phraseID)
		{
			Element phrase = elementFromTag(phraseID);
			if (null != phrase)
			{
				//	generate HTML
				StringBuffer html = new StringBuffer();
				generatePhraseHTML(html, phrase, phraseID, lastTerm);
				try
				{
					m_Doc.setOuterHTML(phraseElement, html.toString());
					success = true;
				}
				catch (BadLocationException ble)
				{
					ble.printStackTrace();
				}
				catch (IOException ioe)
				{
					ioe.printStackTrace();
				}
			}
		}

		return success;
	}

	//
	//	Generate and insert updated applies string; assumes id is div to which appies belongs
	//
	private boolean updateAppliesHTML(String id, Element condition)
	{
		// Finds the applies div by structure: from the condition div to its first descendant div
		// (the first phrase), then to the last div among that div's siblings.
		boolean success = false;
		javax.swing.text.Element conditionElement = m_Doc.getElement(id);

		//	get applies text element...  <div id=conditionID><div>Applies</div><fmt href=id/><br>

		if (null != conditionElement)
			conditionElement = getChildDiv(conditionElement);
		if (null != conditionElement)
			conditionElement = getLastSiblingDiv(conditionElement, false);
		// The target must have no ID, so a tagged phrase div is never overwritten with applies
		// HTML.
		if (null != conditionElement && null == getId(conditionElement))
		{
			//	generate HTML
			StringBuffer html = new StringBuffer();
			try
			{
				generateAppliesHTML(html, condition, id);
				m_Doc.setOuterHTML(conditionElement, html.toString());
				success = true;
			}
			catch (BadLocationException ble)
			{
				ble.printStackTrace();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}

		return success;
	}

	//
	//	icon is loaded once and cached
	//
	public static ImageIcon getRuleIcon()
	{
		if (!m_IconDone)
		{
			URL iconurl = resources.Resources.getJarResourceURL( "ContentRuleSingular.gif");
			if (null != iconurl)
				m_Icon = new ImageIcon(iconurl);
			// A missing resource leaves the icon null for good, since the flag is set either way.
			m_IconDone = true;
		}
		return m_Icon;
	}

	public static String getRuleName(Element node)
	{
		// DOM getAttribute returns an empty string when the attribute is absent, so a new rule
		// reads as "".
		return node.getAttribute("name");
	}

	public static String getRuleDesc(Element node)
	{
		return node.getAttribute("description");
	}

	public static void setRuleNameDesc(Element node, String name, String desc)
	{
		// A null name or description leaves that attribute unchanged, while an empty description
		// removes the attribute altogether.
		if (null != name)
			node.setAttribute("name", name);
		if (null != desc)
			if (0 == desc.length())
				node.removeAttribute("description");
			else
				node.setAttribute("description", desc);
		// A rule without an ID gets one here, so any rule saved through this method has an ID
		// afterwards.
		if (0 == getRuleID(node).length())
			setRuleID(node);
	}

	//	return false if explicitly disabled, true otherwise
	public static boolean getRuleState(Element node)
	{
		// For example, an absent attribute gives "" and reads as enabled; "1" and any other value
		// also read as enabled.
		return !("0".equals(node.getAttribute("enabled")));
	}

	//	set to false to explicitly disable ("0"), true sets "1"
	public static void setRuleState(Element node, boolean state)
	{
		node.setAttribute("enabled", state ? "1" : "0");
	}

	public static String getRuleID(Element node)
	{
		return node.getAttribute("ID");
	}

	public static void setRuleID(Element node)
	{
		// The ID comes from a GUIDGen built with the prefix "R" and the node.
		node.setAttribute("ID", new GUIDGen("R", node).toString());
	}

	public static Element getRuleByName(Node xmlFolder, String ruleName)
	{
		// Searches direct children only and returns the first rule element with exactly that name,
		// or null.
		Element targ = null, node;
		Node child = xmlFolder.getFirstChild();

		while (null != child)
		{
			// Non-element children and elements of other kinds are skipped.
			if (Node.ELEMENT_NODE == child.getNodeType() && child.getNodeName().equals(NodeName.RULE.getName()))
			{
				node = (Element)child;
				if (node.getAttribute("name").equals(ruleName))
				{
					targ = node;
					return targ;
				}
			}
			child = child.getNextSibling();
		}
		return targ;
	}

	public void setCheckNode(Node folder)
	{
		m_XMLCheck = folder;
		// Passing the rule's own parent is the same as passing nothing: the field is cleared, and
		// OK then checks names only when the name changed.
		if (null != m_XMLNode && m_XMLNode.getParentNode() == m_XMLCheck)
			m_XMLCheck = null;
	}

	private boolean isConditionElement(Node node)
	{
		boolean result = false;

		if (Node.ELEMENT_NODE == node.getNodeType())
			result = node.getNodeName().equals(NodeName.CONDITION.getName());

		return result;
	}

	private Element getCFGroupElement(Element condition, boolean create)
	{
		// Returns the first cfgroup child; with create set, a new one is appended when none
		// exists, and otherwise null is returned.
		Element cfgroup = null;
		Node child = condition.getFirstChild();

		while (null != child)
		{
			if (Node.ELEMENT_NODE == child.getNodeType() && child.getNodeName().equals(NodeName.CFGROUP.getName()))
			{
				cfgroup = (Element)child;
				break;
			}
			child = child.getNextSibling();
		}
		if (null == cfgroup && create)
		{
			cfgroup = condition.getOwnerDocument().createElement(NodeName.CFGROUP.getName());
			condition.appendChild(cfgroup);
		}

		return cfgroup;
	}

	private boolean isPhraseElement(Node node)
	{
		boolean result = false;

		// A phrase is any element that ConditionalContext accepts as a root name.
		if (Node.ELEMENT_NODE == node.getNodeType())
			result = ConditionalContext.isValidRootName(node);

		return result;
	}

	private boolean isPhraseComplex(Element phrase)
	{
		return !ConditionalContext.isMatch(phrase);
	}

	private String getPhraseText(Element phrase)
	{
		String phraseText = ConditionalContext.getDescription(phrase);

		// An empty description becomes null, so callers need only one test to skip the phrase.
		if (null != phraseText)
			if (0 == phraseText.length())
				phraseText = null;

		return phraseText;
	}

	private javax.swing.text.Element getDocBody(Document doc)
	{
		// Looks only at the root's direct children, and falls back to the root itself when no body
		// element is there.
		javax.swing.text.Element root = doc.getDefaultRootElement(), body = root;

		for (int i = 0; i < root.getElementCount(); i++)
		{
			javax.swing.text.Element next = root.getElement(i);
			if (next.getName().equals(HTML.Tag.BODY.toString()))
			{
				body = next;
				break;
			}
		}
		return body;
	}

	private boolean isLast(javax.swing.text.Element element)
	{
		// A phrase div is last when the character right after its first link is a newline, meaning
		// no join word follows; a div with no link, or an unreadable offset, also counts as last.
		javax.swing.text.Element anchor = getAnchor(element);
		boolean isLast = true;
		if (null != anchor)
		{
			try
			{
				if (!"\n".equals(m_Doc.getText(anchor.getEndOffset(), 1)))
					isLast = false;
			}
			catch (BadLocationException ble)
			{
			}
		}
		return isLast;
	}

	private javax.swing.text.Element getAnchor(javax.swing.text.Element element)
	{
		// Depth-first search for the first element whose attributes hold an A tag, which is how
		// Swing's HTML document marks link text.
		javax.swing.text.Element anchor = null;
		int count = 0;
		AttributeSet attrs = element.getAttributes();

		if (null != attrs && null != attrs.getAttribute(HTML.Tag.A))
			anchor = element;
		while (null == anchor && count < element.getElementCount())
		{
			anchor = getAnchor(element.getElement(count++));
		}
		return anchor;
	}

	private javax.swing.text.Element getChildDiv(javax.swing.text.Element element)
	{
		// Like getDiv, but skips the element itself, so it finds the first div nested inside it.
		javax.swing.text.Element div = null;
		int count = 0;

		while (null == div && count < element.getElementCount())
		{
			div = getDiv(element.getElement(count++));
		}
		return div;
	}

	private javax.swing.text.Element getDiv(javax.swing.text.Element element)
	{
		// Depth-first, testing the element itself first; null when no div is found.
		javax.swing.text.Element div = null;
		int count = 0;

		if (element.getName().equals(HTML.Tag.DIV.toString()))
			div = element;
		while (null == div && count < element.getElementCount())
		{
			div = getDiv(element.getElement(count++));
		}
		return div;
	}

	private javax.swing.text.Element getContent(javax.swing.text.Element element)
	{
		// Finds the first text leaf; the delete handler swaps it out to change a condition's
		// opening words.
		javax.swing.text.Element content = null;
		int count = 0;

		if (element.getName().equals(HTML.Tag.CONTENT.toString()))
			content = element;
		while (null == content && count < element.getElementCount())
		{
			content = getContent(element.getElement(count++));
		}
		return content;
	}

	private javax.swing.text.Element getCaretDiv(boolean allowIdOnly)
	{
		return getTextPosDiv(ruleView.getCaretPosition(), allowIdOnly);
	}

	private javax.swing.text.Element getTextPosDiv(int textPosition, boolean allowIdOnly)
	{
		// Maps a text offset to the nearest enclosing div, which must have an ID when allowIdOnly
		// is set; null when no such div exists.
		javax.swing.text.Element leaf;

		int startPos = getDocBody(m_Doc).getStartOffset(), docLen = m_Doc.getLength();
		// Clamps the offset: for example, length 120 and position 150 give 119, and a position
		// before the body start moves to the body start.
		if (docLen > 0 && textPosition >= docLen)
			textPosition = docLen - 1;
		else if (textPosition < startPos)
			textPosition = startPos;
		leaf = m_Doc.getCharacterElement(textPosition);
		// Walks up from the character leaf to the first div ancestor, skipping ID-less divs when
		// allowIdOnly is set.
		while (null != leaf && (!leaf.getName().equals(HTML.Tag.DIV.toString()) || (allowIdOnly && null == getId(leaf))))
		{
			leaf = leaf.getParentElement();
		}
		return leaf;
	}

	private String getId(javax.swing.text.Element element)
	{
		// Returns the element's ID only when it is a non-empty string, so the applies div with
		// ID="" reads as having none.
		String id = null;
		Object attr;

		if (null != element)
		{
			AttributeSet attrs = element.getAttributes();
			if (null != attrs)
			{
				attr = attrs.getAttribute(HTML.Attribute.ID);
				if (null != attr)
				{
					try
					{
						String idStr = (String)attr;
						if (0 != idStr.length())
							id = idStr;
					}
					catch (ClassCastException cce)
					{
					}
				}
			}
		}

		return id;
	}

	private javax.swing.text.Element getLastSiblingDiv(javax.swing.text.Element element, boolean allowIdOnly)
	{
		// element must have a parent. The parent's children are scanned from last to first; with
		// allowIdOnly, the first tagged div found wins, which skips the trailing applies div.
		javax.swing.text.Element result = null, div, parent = element.getParentElement();
		for (int child = parent.getElementCount(); child > 0; child--)
		{
			div = parent.getElement(child - 1);
			if (div.getName().equals(HTML.Tag.DIV.toString()) && (!allowIdOnly || null != getId(div)))
			{
				result = div;
				break;
			}
		}
		return result;
	}

	private javax.swing.text.Element getConditionDiv(javax.swing.text.Element startDiv)
	{
		Element node;
		String id;
		// Climbs from startDiv to the first div whose tag resolves to a condition element; null if
		// there is none, e.g. when startDiv is null.
		javax.swing.text.Element condition = startDiv;
		while (null != condition &&
		        (!condition.getName().equals(HTML.Tag.DIV.toString()) || null == (id = getId(condition)) || null == (node = elementFromTag(
		                    id)) || !isConditionElement(
		                    node)))
			condition = condition.getParentElement();
		return condition;
	}

	//
	//	Move caret to anchor
	//
	private boolean setCaretToAnchor(String id)
	{
		// The caret goes to the link inside the div with this ID; returns false when the ID is not
		// in the document.
		javax.swing.text.Element phraseElement = m_Doc.getElement(id);
		boolean found = false;

		if (null != phraseElement)
		{
			found = true;
			setCaretToAnchor(phraseElement);
		}
		return found;
	}

	//
	//	Move caret to anchor of the div at a text position
	//
	private boolean setCaretToAnchor(int caretPos)
	{
		// Used after a delete to keep the caret on a link near where it already was.
		javax.swing.text.Element phraseElement = getTextPosDiv(caretPos, false);
		boolean found = false;

		if (null != phraseElement)
		{
			found = true;
			setCaretToAnchor(phraseElement);
		}
		return found;
	}

	//
	//	Move caret to anchor within element, or to element start
	//
	private void setCaretToAnchor(javax.swing.text.Element phraseElement)
	{
		// Falls back to the div start when the div has no link.
		javax.swing.text.Element element = getAnchor(phraseElement);

		if (null == element)
			element = phraseElement;
		ruleView.setCaretPosition(element.getStartOffset());
	}

	//
	//	Move caret to applies anchor; assumes id is div to which applies belongs
	//
	private boolean setCaretToAppliesAnchor(String id)
	{
		boolean found = false;
		// Follows the same path as updateAppliesHTML, but without the no-ID test, to land on the
		// applies link.
		javax.swing.text.Element conditionDiv = m_Doc.getElement(id);

		//	get applies text element...  <div id=conditionID><div>Applies</div><fmt href=id/><br>
		if (null != conditionDiv)
			conditionDiv = getChildDiv(conditionDiv);
		if (null != conditionDiv)
			conditionDiv = getLastSiblingDiv(conditionDiv, false);
		if (null != conditionDiv)
		{
			setCaretToAnchor(conditionDiv);
			found = true;
		}

		return found;
	}

	//
	//	Move caret to last div
	//
	private void setCaretToEnd(javax.swing.text.Element rootDiv)
	{
		// Backs up over trailing newlines so the caret lands after the last visible character; for
		// example, two trailing newlines move it back 2.
		int pos = rootDiv.getEndOffset();
		try
		{
			while (pos > 0 && m_Doc.getText(pos - 1, 1).equals("\n"))
				pos--;
		}
		catch (BadLocationException ble)
		{
		}
		ruleView.setCaretPosition(pos);
	}

	//
	//	Generate node set from topDiv to leafDiv in postfix order
	//	(leafDiv included); returns true if leafDiv found
	private boolean getChildIdDivs(
	    javax.swing.text.Element topDiv,
	    javax.swing.text.Element firstLeaf,
	    javax.swing.text.Element lastLeaf,
	    boolean completeLast,
	    Vector leafDivs)
	{
		// Returns true when the walk added at least one div to leafDivs.
		int beforeTracking = leafDivs.size();
		getChildIdDivs(topDiv, new javax.swing.text.Element[] { firstLeaf, lastLeaf }, completeLast, leafDivs);
		return beforeTracking != leafDivs.size();
	}

	//
	//	Generate node set from topDiv to leafDiv in postfix order
	//	(leafDiv included); return true if leafDiv found
	//
	//	nodeVector contains nodes in first to last order, nodes may
	//	not be contiguous within a logical sibling division
	private boolean getChildIdDivs(
	    javax.swing.text.Element div,
	    javax.swing.text.Element[] tracking,
	    boolean completeLast,
	    Vector nodeVector)
	{
		// Depth-first walk from div: collecting starts when firstLeaf is reached (tracking[0] set
		// to null) and ends at lastLeaf. A tagged div added after its children replaces everything
		// its subtree added, so a fully covered condition is listed once instead of together with
		// its phrases.
		boolean found = false, updateVector;
		int beforeTracking, count;

		if (div == tracking[0])
			tracking[0] = null;
		// With completeLast, reaching lastLeaf stops the walk at once, before its children are
		// visited and without adding lastLeaf itself.
		if (completeLast && div == tracking[1])
			found = true;
		beforeTracking = nodeVector.size();
		// Captured before the children are visited, so a div is collected only if firstLeaf was
		// this div or came before it in the walk; ancestors of firstLeaf are never collected.
		updateVector = null == tracking[0];
		count = 0;
		while (!found && count < div.getElementCount())
		{
			if (getChildIdDivs(div.getElement(count++), tracking, completeLast, nodeVector))
				found = true;
		}
		if (!found)
		{
			if (updateVector)
			{
				//	tracking[0] must have been found before this div
				if (div.getName().equals(HTML.Tag.DIV.toString()) && null != getId(div))
				{
					//	replace all previous nodes with this one
					nodeVector.subList(beforeTracking, nodeVector.size()).clear();
					nodeVector.add(div);
				}
			}

			// Without completeLast, lastLeaf is first collected after its children, and then it
			// ends the walk.
			if (div == tracking[1])
				found = true;
		}
		return found;
	}

	private boolean removeDivNodes(javax.swing.text.Element div)
	{
		// Post-order: the children's DOM elements are removed and untagged before the div's own.
		// Returns false when a tagged div's tag no longer resolves.
		boolean success = true;

		for (int count = 0; count < div.getElementCount(); count++)
		{
			if (!removeDivNodes(div.getElement(count)))
				success = false;
		}
		if (div.getName().equals(HTML.Tag.DIV.toString()))
		{
			String id = getId(div);
			if (null != id)
			{
				Element node = elementFromTag(id);
				if (null != node)
				{
					// Removes the element from its parent in the clone; its tag goes next, so the
					// view and the map stay in step.
					node.getParentNode().removeChild(node);
					deleteTag(id);
				}
				else
					success = false;
			}
		}
	return success;
	}

	//	=======================================================
	//	event handlers
	//	=======================================================
//	===================
//	Add condition
//	===================
	void buttonAddCond_actionPerformed(ActionEvent e)
	{
		// The new condition gets a cfgroup up front, because the add dialog is given the cfgroup
		// as parent.
		Element condition = m_XMLWork.getOwnerDocument().createElement(NodeName.CONDITION.getName());
		Element cfgroup = getCFGroupElement(condition, true);

		// When a helper is set, refresh is called before the nested dialog and again at the end of
		// the handler.
		if (null != m_Helper)
			m_Helper.refresh();

		ConditionalContextListAddDialog add_phrase =
		    new ConditionalContextListAddDialog(this, res.getFilteredString("AddCond_Title"), true);
		add_phrase.applyLocale(m_Locale);
		add_phrase.setParentNode(cfgroup);
		add_phrase.centreDialog();
		add_phrase.show();
		//	check phrase was added
		if (null != add_phrase.getOutputDOMRoot())
		{
			// The applies list is cleared before the applies dialog opens; the condition is
			// appended whatever that dialog returns.
			AppliesHelper.putApplies(condition, null);
			m_AppliesDialog.setDOMNode(condition, m_XMLResNode);
			m_AppliesDialog.show();
			m_XMLWork.appendChild(condition);

			// With nothing rendered there is no div to insert after, so the whole view is rebuilt.
			if (isRuleViewEmpty())
			{
				updateHTML();	//	enables controls
				// The last character of the document lies in the new block, so the caret lands on
				// one of its links.
				setCaretToAnchor(m_Doc.getLength() - 1);
			}
			else
			{
				boolean success = false;
				// Top-level tagged divs are siblings; the new block goes after the last one.
				javax.swing.text.Element topDiv = getDiv(getDocBody(m_Doc));
				if (null != topDiv)
					topDiv = getLastSiblingDiv(topDiv, true);
				if (null != topDiv)
				{
					StringBuffer html = new StringBuffer();
					// False selects the not-first wording, since a rendered condition already
					// exists.
					generateConditionHTML(html, condition, false);
					try
					{
						m_Doc.insertAfterEnd(topDiv, html.toString());
						success = true;
						setCaretToAnchor(m_Doc.getLength() - 1);
					}
					catch (BadLocationException ble)
					{
						ble.printStackTrace();
					}
					catch (IOException ioe)
					{
						ioe.printStackTrace();
					}
				}
				// Any failure to locate or insert rebuilds the view from the clone through resync.
				if (!success)
					resync();
				else
					checkHTML();
			}
		}
		if (null != m_Helper)
			m_Helper.refresh();
	}

//	===================
//	Add phrase
//	===================
	void buttonAddPhrase_actionPerformed(ActionEvent e)
	{
		Element rootElement;
		// The caret's tagged div, climbed to its condition div, picks the condition that receives
		// the phrase.
		javax.swing.text.Element parent = getConditionDiv(getCaretDiv(true));
		String id = getId(parent);
		boolean success = false;

		if (null != id)
		{
			Element cfgroup = getCFGroupElement(elementFromTag(id), false);
			//	should be no null cfgroups -- just for safety
			if (null != cfgroup)
			{
				if (null != m_Helper)
					m_Helper.refresh();

				ConditionalContextListAddDialog add_phrase =
				    new ConditionalContextListAddDialog(this, res.getFilteredString("AddPhrase_Title"), true);
				add_phrase.applyLocale(m_Locale);
				add_phrase.setParentNode(cfgroup);
				add_phrase.centreDialog();
				add_phrase.show();
				// After the dialog, the last tagged div among the condition's children is the
				// current last phrase; the ID-less applies div is skipped.
				parent = getChildDiv(parent);
				if (null != parent)
					parent = getLastSiblingDiv(parent, true);
				if (null != parent)
					success = true;

				rootElement = add_phrase.getOutputDOMRoot();
				//	check phrase was added
				if (null != rootElement && success)
				{
					// Tags the new phrase element returned by the dialog.
					id = tagElement(rootElement);
					StringBuffer html = new StringBuffer();
					// Rendered as the last phrase, without a join word, and inserted right after
					// the old last phrase.
					generatePhraseHTML(html, rootElement, id, true);
					try
					{
						m_Doc.insertAfterEnd(parent, html.toString());
					}
					catch (BadLocationException ble)
					{
						ble.printStackTrace();
					}
					catch (IOException ioe)
					{
						ioe.printStackTrace();
					}
					// The old last phrase is re-rendered with a join word, now that another phrase
					// follows it.
					updatePhraseHTML(parent, false);

					//	move caret to element
					success = setCaretToAnchor(id);
				}
			}
		}
		if (!success)
			resync();
		else
			checkHTML();

		if (null != m_Helper)
			m_Helper.refresh();
	}

//	===================
//	Delete condition or phrase(s)
//	===================
//	Assumes all selected nodes have a common ancestor equal to ancestor-sibling
	void buttonDelete_actionPerformed(ActionEvent e)
	{
		// success is set only once both ends share a top-level parent; any later step that fails
		// sends the view through resync.
		boolean success = false;
		int startPos = ruleView.getSelectionStart();
		int endPos = ruleView.getSelectionEnd();

		// Orders the range so that start is not after end.
		if (startPos > endPos)
		{
			startPos = endPos;
			endPos = ruleView.getSelectionStart();
		}

		// For each end of the range: the div holding the text, then the condition div around it.
		javax.swing.text.Element startTextDiv = getTextPosDiv(startPos, false), endTextDiv = getTextPosDiv(
		        endPos, false), startDiv = getConditionDiv(startTextDiv), endDiv =
		            getConditionDiv(endTextDiv);
		if (null != startDiv && null != endDiv)
		{
			javax.swing.text.Element topDiv = startDiv.getParentElement();
			// Both conditions must share a parent, i.e. be siblings at the top level.
			if (null != topDiv && topDiv == endDiv.getParentElement())
			{
				success = true;
				// True for a non-empty selection whose end lies directly in the condition div's
				// own text, not in one of its phrase or applies divs; it is passed on as
				// completeLast.
				boolean innerChildren = startPos != endPos && endTextDiv == endDiv;
				// A start inside the condition's first phrase div widens to the whole condition.
				if (startTextDiv != startDiv && startTextDiv == getChildDiv(startDiv))
					startTextDiv = startDiv;
				// An end in the applies div or in the last phrase widens to the whole condition;
				// for example, selecting from the first phrase to the applies line deletes the
				// condition itself.
				if (endTextDiv != endDiv && (null == getId(endTextDiv) || endTextDiv == getLastSiblingDiv(endTextDiv, true)))
					endTextDiv = endDiv;

				Vector nodeVector = new Vector();	//	nodes to remove
				getChildIdDivs(topDiv, startTextDiv, endTextDiv, innerChildren, nodeVector);

				//	Before deleting anything pop up a confirmation dialog; we cannot undo this
				if (confirmDelete(nodeVector))
				{
					String id;

					//	get original top level div
					javax.swing.text.Element oldTopLevelDiv = getDiv(getDocBody(m_Doc));
					// Each listed div is cut from the serialized HTML text, and then its DOM
					// elements are removed from the clone.
					for (Enumeration selected = nodeVector.elements(); selected.hasMoreElements();)
					{
						//	Remove the div with this ID from the HTML text, up to the
						//	first closing div that precedes any further opening div
						javax.swing.text.Element div = (javax.swing.text.Element)selected.nextElement();
						if (null != (id = getId(div)) && null != elementFromTag(id))
						{
							int origDIVEndIndex = -1;
							// The serialized text of the current view is read again for each div,
							// because the previous pass replaced it.
							StringBuffer src = new StringBuffer(ruleView.getText());
							// The search only matches the form <div id="tag">, as the HTML writer
							// emits it.
							int origDIVBeginIndex = src.indexOf("<div id=\"" + id + "\">");
							int checkForNestedIndex = origDIVBeginIndex + 1;
							boolean searching = true;
							// Each pass finds the next opening and the next closing div after the
							// search point. A closing tag before the next opening tag ends the
							// span; otherwise the search moves past that closing tag. With no
							// closing tag left, the message is printed and the span stays.
							while (searching)
							{
								int nextDIVIndex = src.indexOf("<div", checkForNestedIndex);
								int nextENDDIVIndex = src.indexOf(END_DIV, checkForNestedIndex);
								//	check for validity
								if (nextENDDIVIndex != -1)
								{
									if (nextENDDIVIndex < nextDIVIndex)
									{
										searching = false;
										origDIVEndIndex = nextENDDIVIndex + END_DIV.length();
									}
									else
									{
										checkForNestedIndex = nextENDDIVIndex + 1;
									}
								}
								else
								{
									System.out.println("**Rule html is invalid**");
									searching = false;
								}
							}
						if (origDIVEndIndex > -1)
						{
							// The text with the span cut out is loaded back into the view.
							src.replace(origDIVBeginIndex, origDIVEndIndex, "");
							ruleView.validate();
							ruleView.setText(src.toString());
						}
						}
						// DOM removal runs for each listed div even when its text span was not
						// found; a false result marks the delete as failed.
						if (!removeDivNodes(div))
							success = false;
					}

					//	attempt leave top-level ID invariant; if not be careful about
					//	other ID's corresponding to topDiv
					javax.swing.text.Element newTopLevelDiv = getDiv(getDocBody(m_Doc));
					// Nothing is left at top level, so the empty view is rebuilt and focus moves
					// to Add Condition.
					if (null == newTopLevelDiv)
					{
						updateHTML();
						buttonAddCond.requestFocus();
					}
					else if (newTopLevelDiv != oldTopLevelDiv)
					{
						//	first condition changed; reset its leading text
						javax.swing.text.Element content = getContent(newTopLevelDiv);
						if (null != content)
						{
							try
							{
								// A different first top-level div means the first condition was
								// deleted, so its leading text is replaced with the
								// first-condition wording.
								m_Doc.setOuterHTML(content, m_First_Condition);
							}
							catch (BadLocationException ble)
							{
								ble.printStackTrace();
								success = false;
							}
							catch (IOException ioe)
							{
								ioe.printStackTrace();
								success = false;
							}
						}
						else
							success = false;
					}

					//	if topDiv has ID check and update if neccesary
					if (startTextDiv != startDiv)
					{
						// Phrases were deleted inside a condition, so the new last tagged phrase
						// loses its join word if it still has one.
						javax.swing.text.Element newLastDiv = getChildDiv(startDiv);
						if (null != newLastDiv)
							newLastDiv = getLastSiblingDiv(newLastDiv, true);
						if (null != newLastDiv)
						{
							if (!isLast(newLastDiv))
								updatePhraseHTML(newLastDiv, true);
						}
						else
							//	child divs are not all deleted
							success = false;
					}

					//	we don't want to move caret inadvertantly!
					setCaretToAnchor(ruleView.getCaretPosition());
				}
			}
		}

		//	'finally' code; put here to prevent code duplication (no try/finally)
		if (!success)
			resync();
		else
			checkHTML();

		// Whether the steps above succeeded or went through resync, the view is rebuilt from the
		// clone just below, so all tags are fresh when the handler returns.
		if (null != m_Helper)
			m_Helper.refresh();

		//	regenerate so the remaining conditions/phrases display properly
		updateHTML();
		ruleView.grabFocus();
	}

//	===================
//	Hyperlink click
//	===================
//	HREF is ID for related phrase
	void ruleView_hyperlinkUpdate(HyperlinkEvent e)
	{
		// Only clicks (ACTIVATED) act; enter and exit events are ignored.
		if (HyperlinkEvent.EventType.ACTIVATED == e.getEventType())
		{
			boolean success = false;
			// The description carries the raw HREF, which is the tag.
			String id = e.getDescription();
			Element targetDOMNode = elementFromTag(id);

			// A condition tag comes from an applies link and opens the applies dialog; any other
			// tag that resolves belongs to a phrase.
			if (null != targetDOMNode && isConditionElement(targetDOMNode))
			{
				//	applies selection dialog
				m_AppliesDialog.setDOMNode(targetDOMNode, m_XMLResNode);
				m_AppliesDialog.show();
				success = true;
				// The applies line is rewritten only when the dialog saved; otherwise the view is
				// left as it is.
				if (m_AppliesDialog.wasDataSaved())
				{
					success = updateAppliesHTML(id, targetDOMNode);
					if (success)
						success = setCaretToAppliesAnchor(id);
				}
			}
			else if (null != targetDOMNode)
			{
				//	phrase edit dialog
				if (null != m_Helper)
					m_Helper.refresh();

				ConditionalContextListEditDialog edit_phrase = new ConditionalContextListEditDialog(this, m_Edit_Phrase, true);
				edit_phrase.applyLocale(m_Locale);
				edit_phrase.setSourceDOMRoot(targetDOMNode);
				edit_phrase.centreDialog();
				edit_phrase.show();
				success = true;
				Element rootElement = edit_phrase.getOutputDOMRoot();
				//	check phrase was edited
				if (null != rootElement)
				{
					// The tag is rebound to the edited element so later clicks and deletes reach
					// it; the phrase div is then re-rendered in place.
					updateTag(id, rootElement);
					updatePhraseHTML(id, rootElement);
					success = setCaretToAnchor(id);
				}
			}

			//	'finally' code; put here to prevent code duplication (no try/finally)
			if (!success)
				resync();
			else
				checkHTML();

			if (null != m_Helper)
				m_Helper.refresh();
		}
	}
//	===================
//	OK button
//	===================
	void buttonOK_actionPerformed(ActionEvent e)
	{
		boolean valid = true;
		String name = ruleName.getText().trim();

		//	only check for duplicates if name has changed or we have rule check node
		if (null != m_XMLCheck || !name.equals(getRuleName(m_XMLNode)))
		{
			// The check folder takes precedence; otherwise the rule's siblings are searched.
			Node checkNode = (null != m_XMLCheck) ? m_XMLCheck : m_XMLNode.getParentNode();
			Element sibling = getRuleByName(checkNode, name);
			// Finding the rule itself is not a clash; any other rule with that name shows the
			// message and keeps the dialog open.
			valid = null == sibling || sibling == m_XMLNode;
			if (!valid)
				JOptionPane.showMessageDialog(this, res.getString("NameExists_Text"), res.getString("NameExists_Title"),
				                              JOptionPane.INFORMATION_MESSAGE);
		}
		if (valid)
		{
			// Name and description are trimmed; an empty description removes the attribute, and a
			// missing ID is created.
			setRuleNameDesc(m_XMLWork, name, ruleDesc.getText().trim());
			// The clone takes the original's place in the host's tree.
			m_XMLNode.getParentNode().replaceChild(m_XMLWork, m_XMLNode);
			// doModal compares this field with the clone by identity to report STATUS_OK.
			m_XMLNode = m_XMLWork;
			// Disposing ends the blocking show() in doModal.
			dispose();
		}
	}

//	===================
//	Cancel button
//	===================
	void buttonCancel_actionPerformed(ActionEvent e)
	{
		// Leaves m_XMLNode untouched, so doModal returns STATUS_CANCEL and the clone is dropped.
		dispose();
	}

	//	==========================
	//	general routines
	//	==========================
	//
	//	Program logic for confirmation dialog before delete; counts conditions and
	//	phrases objects, presents user with confirmation dialog and returns true if
	//	selected confirm. If nothing is selected present nothing selected dialog;
	//	return false
	private boolean confirmDelete(Vector nodes)
	{
		// Counts the listed divs by what their tags resolve to; divs that are untagged or whose
		// tags no longer resolve count as neither.
		int phraseCount = 0, condCount = 0;
		boolean proceed = false;

		//	count conditions and phrases
		for (Enumeration selected = nodes.elements(); selected.hasMoreElements();)
		{
			String id = getId((javax.swing.text.Element)selected.nextElement());

			if (null != id)
			{
				Element node = elementFromTag(id);
				if (null != node)
				{
					//	now we know between phrase or condition
					if (isConditionElement(node))
						condCount++;
					else
						phraseCount++;
				}
			}
		}

		if (null != m_Helper)
			m_Helper.refresh();

		//	if nothing selected present nothing selected dialog
		if (0 == phraseCount && 0 == condCount)
		{
			// Nothing was counted, so the message is shown and false is returned without asking.
			JOptionPane.showMessageDialog(this, res.getString("No_Selection"), res.getString("No_Selection_Title"),
			                              JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			//	get keys for resource bundle... need matching changes in Res.properties
			//	if new message added
			String key1 = "Delete", key2;
			// For example, 1 condition and no phrases gives "Delete_1C", no conditions and 3
			// phrases gives "Delete_nP", and 2 conditions with 1 phrase gives "Delete_nC_nP". The
			// message gets the condition count, then the phrase count, as its arguments.
			if (0 == phraseCount)
				key2 = key1.concat((1 == condCount) ? "_1C" : "_nC");
			else if (0 == condCount)
				key2 = key1.concat((1 == phraseCount) ? "_1P" : "_nP");
			else
				key2 = key1.concat("_nC_nP");

			//	pop up conditional dialog and return confirmation
			if (JOptionPane.YES_OPTION ==
			        JOptionPane.showConfirmDialog(this, ResourceMessageFormat.format(res.getString(key2),
			                              new Integer[] {new Integer(condCount), new
			                              Integer(
			                                      phraseCount)}),
			                              res.getString("Delete_Title"),
			                              JOptionPane.YES_NO_OPTION))
			{
				// Only Yes proceeds; No or closing the box returns false.
				proceed = true;
			}
		}

		return proceed;
	}

	//
	//	Attempts to re-sync the rule view with opaque tags
	//
	private void resync()
	{
		// Full rebuild, after which the caret goes to the end of the body.
		updateHTML();
		setCaretToEnd(getDocBody(m_Doc));
	}

	//
	//	Hook called after a successful view update; performs no checks
	//
	private void checkHTML()
	{
	}

	//
	//	Call help contoller
	//
    void buttonHelp_actionPerformed(ActionEvent e)
    {
        // The help topic is requested from the helper; without a helper the request is dropped.
        if (m_Helper != null)
            m_Helper.doHelp("RULEGROUP/EDITRULE");
    }

	//
	//	===========================================================
	//		ruleView EVENTS
	//	==========================================================

	void selectionStartAction(){
		//	set current selection to enclosing div.
		m_draggedSelection = false;
		// Selects the whole tagged div under the caret, stopping one short of the div's end offset
		// so its trailing line break is not selected.
		javax.swing.text.Element caretDiv = getCaretDiv(true);
		m_startSelection = caretDiv.getStartOffset();
		m_endSelection = caretDiv.getEndOffset() -1;
		ruleView.setSelectionStart(m_startSelection);
		ruleView.setSelectionEnd(m_endSelection);

		// updateControls enables Delete from this selection.
		updateControls();
	}

	/**
	 * Both press and click reset the selection to the div under the caret, so a plain click
	 * selects one whole div.
	 */
	void ruleView_mouseClicked(MouseEvent e){
		selectionStartAction();
	}

	void ruleView_mousePressed(MouseEvent e){
		selectionStartAction();
	}

	void ruleView_mouseDragged(MouseEvent e){
		// Grows the stored range to cover each div the caret passes; ruleView's own selection is
		// replaced only on release.
		m_draggedSelection = true;
		javax.swing.text.Element caretDiv = getCaretDiv(true);
		int currentStartDivOffset = caretDiv.getStartOffset();
		int currentEndDivOffset = caretDiv.getEndOffset() -1;

		if (currentStartDivOffset < m_startSelection) m_startSelection = currentStartDivOffset;
		if (currentEndDivOffset > m_endSelection) m_endSelection = currentEndDivOffset;
	}



	//
	//	MouseListener and MouseMotionListener events
	//

	void ruleView_mouseReleased(MouseEvent e)
	{
		// Orders the stored range after a drag before applying it.
		if ( m_draggedSelection && (m_startSelection > m_endSelection) ){
			int tempInt = m_endSelection;
			m_endSelection = m_startSelection;
			m_startSelection = tempInt;
		}
		ruleView.setSelectionStart(m_startSelection);
		ruleView.setSelectionEnd(m_endSelection);
		m_draggedSelection = false;
	}

	void ruleView_focusLost(FocusEvent e){
		// Keeps the selection drawn after focus moves away, for example to the Delete button.
		ruleView.getCaret().setSelectionVisible(true);
	}

	void ruleView_keyPressed(KeyEvent e){
		// On the first shift-navigation key of a run, the div under the caret becomes the fixed
		// anchor.
		if( e.isShiftDown() ){
			int code = e.getKeyCode();
			if( ((code == KeyEvent.VK_UP) || (code == KeyEvent.VK_LEFT) ||
			   (code == KeyEvent.VK_DOWN) || (code == KeyEvent.VK_RIGHT) ||
			   (code == KeyEvent.VK_HOME) || (code == KeyEvent.VK_END) ||
			    (code == KeyEvent.VK_PAGE_DOWN) || (code == KeyEvent.VK_PAGE_UP))
				&& m_firstKeySelect){
					m_firstKeySelect = false;
					javax.swing.text.Element caretDiv = getCaretDiv(true);
				    m_originalSelectBegin = caretDiv.getStartOffset();
				    m_originalSelectEnd = caretDiv.getEndOffset() -1;
			}
		}
		else {
			// Any key pressed without shift starts a new run.
			m_firstKeySelect = true;
		}
	}

	void ruleView_keyReleased(KeyEvent e){

		if( e.isShiftDown() ){
			// Set for any key released with shift, not only for navigation keys.
			m_shiftKeyPressed = true;
			int code = e.getKeyCode();
			if( (code == KeyEvent.VK_UP) || (code == KeyEvent.VK_DOWN) ||
			   (code == KeyEvent.VK_LEFT) || (code == KeyEvent.VK_RIGHT) ||
			   (code == KeyEvent.VK_HOME) || (code == KeyEvent.VK_END) ||
			   (code == KeyEvent.VK_PAGE_DOWN) || (code == KeyEvent.VK_PAGE_UP)){

				javax.swing.text.Element caretDiv = getCaretDiv(true);
				int currentStartDivOffset = caretDiv.getStartOffset();
				int currentEndDivOffset = caretDiv.getEndOffset() -1;

				// The range runs from whichever div starts first to the other's end; for example,
				// an anchor div at 40–59 and the caret in a div at 10–29 give 10–59, while the
				// caret in a div at 70–89 gives 40–89.
				if (currentStartDivOffset < m_originalSelectBegin){
					m_startSelection = currentStartDivOffset;
					m_endSelection = m_originalSelectEnd;

				}
				else{
					m_startSelection = m_originalSelectBegin;
					m_endSelection = currentEndDivOffset;
				}
			}
		}
		else if (m_shiftKeyPressed){
			// Applied only when shift ends and something is selected; the snapped range replaces
			// ruleView's character selection.
			m_shiftKeyPressed = false;
			String str = ruleView.getSelectedText();

			if( (str != null) && (str.compareTo("") != 0) ){
			ruleView.setSelectionStart(m_startSelection);
			ruleView.setSelectionEnd(m_endSelection);
			}

		}
		// The Delete and OK states follow the new selection.
		updateControls();
	}
}
