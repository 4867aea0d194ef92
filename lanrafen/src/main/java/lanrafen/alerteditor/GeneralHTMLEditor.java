/*
 * Shows a modal dialog that edits an HTML document either as rendered, styled HTML or as raw
 * markup text, switching between the two through a View menu. The content lives in an HTMLBuffer.
 * updateBuffer copies the pane back into it, and setView rebuilds the interface through initialise
 * before reloading the pane from the buffer. initialise must build the text pane, then the action
 * table and undo actions, before the menus, toolbar and key bindings, because those look actions
 * up by name. Markup containing a script tag is kept in the plain view. OK and Cancel set m_Ok and
 * dispose the dialog, after which callers read isOk and getHTML.
 */
package lanrafen.alerteditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.undo.UndoManager;

import lanrafen.CSEDialog;
import lanrafen.MemoryUtils;
import lanrafen.ShortcutResourceBundle;
import lanrafen.StringUtils;

import resources.Resources;

/**
 * The dialog is its own listener for the OK and Cancel buttons. Every other component is built by
 * the construct and create methods that initialise calls.
 */
public class GeneralHTMLEditor extends CSEDialog implements ActionListener
{
    JPanel                       m_topLevelPanel;
    JPanel                       m_titlePane;
    JPanel                       m_titlePart;
    JLabel                       m_titleLabel;
    JTextField                   m_titleField;
    JPanel                       m_bodyPane;
    JLabel                       m_bodyLabel;
    GeneralTextPane              m_editingPane;
    JScrollPane                  m_editingScrollPane;
    JPanel                       m_okPanel;
    JButton                      m_okButton;
    JButton                      m_cancelButton;
    JMenuBar                     m_menuBar;
    JMenu                        m_fontMenu, m_styleMenu, m_colorMenu, m_editMenu, m_viewMenu, m_insertMenu;
    JToolBar                     m_toolBar;
    JToolBar.Separator           m_separator1;
    JButton                      m_boldButton, m_italicButton, m_underlineButton, m_cutButton, m_copyButton, m_pasteButton;
    /**
     * Maps each of the pane's actions, under its possibly localised Action.NAME, to the Action.
     * createActionTable rebuilds it on every initialise.
     */
    HashMap                      m_actions;
    /**
     * The pane's current document, which receives the undo listener. It is reassigned on each
     * initialise because swapping the editor kit replaces the document.
     */
    Document                     m_document;
    /**
     * Stays null until setHTML is first called. updateBuffer, getHTML and getBody all dereference
     * it, so setHTML must run before OK, a view switch or any read.
     */
    HTMLBuffer                   m_htmlBuffer;
    /**
     * Keys are image names. They fill the Insert menu and are handed to AlertHTMLEditorKit. A null
     * table gives no Insert menu.
     */
    Hashtable                    m_ImageTable = null;
    /**
     * Set true only by the OK path in actionPerformed.
     */
    boolean                      m_Ok         = false;
    String                       m_viewType   = new String(VIEW_PLAIN);                  // keep track of the view select from the view menu (plain text or HTML)
    UndoManager                  m_undo       = new UndoManager();                       // Undo manager
    UndoAction                   m_undoAction;
    RedoAction                   m_redoAction;
    EditorUndoableEditListener   m_undoableEditListener;
    boolean                      m_htmlViewable = true;                                  // true if the HTML editor is capable of viewing what ever the user would like to build
    /**
     * Created once so that reruns of initialise don't attach a second caret listener to the same
     * pane.
     */
    private EditOptionUpdater    m_editOptionUpdater;
    /**
     * Static, so every call to applyLocale replaces the bundle for all editors. The bundle of the
     * most recently constructed editor applies everywhere.
     */
    static ShortcutResourceBundle m_Res = (ShortcutResourceBundle) ResourceBundle.getBundle("valreto.Res_en");    // property file that matches the display language

    /**
     * These strings double as the View menu labels, and so as the action commands that ViewAction
     * passes to setView.
     */
    public static final String VIEW_HTML = "text/html";
    public static final String VIEW_PLAIN = "text/plain";

    /**
     * The localization name keys are used to refer to the String objects
     * for names.
     */
    static final String[] COLOR_NAMES =
    {
        "LightGray", "Gray", "DarkGray", "Black", "Cyan", "Blue", "Green", "Yellow",
        "Orange", "Red", "Pink", "Magenta"
    };

    /**
     * The colors.
     */
    static final Color[] colors =
    {
        Color.LIGHT_GRAY, Color.GRAY, Color.DARK_GRAY, Color.BLACK, Color.CYAN, Color.BLUE, Color.GREEN, Color.YELLOW,
        Color.ORANGE, Color.RED, Color.PINK, Color.MAGENTA
    };

    /**
     * An icon to use to represent a color.
     */
    class ColorIcon implements Icon
    {
        /**
         * Paints as a solid 16x16 square of the given colour, used beside each Color menu entry.
         */
        public ColorIcon(Color c)
        {
            color = c;
        }

        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            g.setColor(color);
            g.fillRect(x, y, getIconWidth(), getIconHeight());
        }

        public int getIconWidth()
        {
            return 16;
        }

        public int getIconHeight()
        {
            return 16;
        }

        Color color;
    }

    ///// For HTML editing
    static class GeneralTextPane
               extends JTextPane
    {
        /**
         * Keyed by each action's Action.NAME as the pane reported it at construction.
         */
        private Hashtable     actionHash;
        private final GeneralHTMLEditor editor;
        
        /**
         * Enter is rebound here, so any later change to the pane's keymap can replace this
         * behaviour.
         */
        GeneralTextPane(GeneralHTMLEditor editor)
        {
            super();
            this.editor = editor;

            // Bind the Enter key to insertBreak, which inserts a <br> in HTML
            // mode and falls back to the default break otherwise.
            AbstractAction defAction = new AbstractAction()
            {
                public void actionPerformed(ActionEvent e)
                {
                    insertBreak(e);
                }
            };
            Keymap keymap = getKeymap();
            KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
            // The existing Enter binding is removed first, so the keystroke resolves to defAction
            // instead of the default newline action.
            keymap.removeKeyStrokeBinding(keyStroke);
            keymap.addActionForKeyStroke(keyStroke, defAction);
            // Create a hashtable of the Actions so that Actions can be
            // quickly looked up based on an Actions String.
            Action[] actions = getActions();
            actionHash = new Hashtable();
            int           maxCounter = actions.length;
            for (int counter = 0; counter < maxCounter; counter++)
                actionHash.put(actions[counter].getValue(Action.NAME),
                               actions[counter]);
        }

        /**
         * Use HTMLEditorKit.insertHTML to insert a &lt;br&gt;
         */
        public void insertBreak(ActionEvent e)
        {
            // In HTML view the break becomes a <br> element at the caret, with pop and push depth
            // 0 so no enclosing tags are closed or opened. With any other kit a plain line break
            // is inserted.
            try
            {
                EditorKit kit = getEditorKit();
                if (kit instanceof HTMLEditorKit)
                {
                    ((HTMLEditorKit)kit).insertHTML((HTMLDocument)getDocument(),
                                                    getCaretPosition(),
                                                    "<br>", 0, 0,
                                                    HTML.Tag.BR);
                    // Setting the caret to its own position collapses any selection mark onto the
                    // dot.
                    setCaretPosition(getCaretPosition());
                }
                else
                {
                    (new DefaultEditorKit.InsertBreakAction()).
                        actionPerformed(e);
                }
            }
            catch (Exception ex)
            {
                // Any failure in insertHTML or the document cast is printed, and the keystroke
                // then has no effect.
                ex.printStackTrace();
            }
        }

        public void cut()
        {
            super.cut();
        }

        public void copy()
        {
            super.copy();
        }

    }

    /**
     * These start as Swing's default action names. createActionTable replaces them with localised
     * names, so that lookups in m_actions use the same keys.
     */
    String CutActionName = "cut-to-clipboard";
    String CopyActionName = "copy-to-clipboard";
    String PasteActionName = "paste-from-clipboard";
    String SelectAllActionName = "select-all";

    /**
     * applyLocale runs before initialise because every construct method reads labels from m_Res.
     */
    public GeneralHTMLEditor(Dialog parent, Locale l, Hashtable imageTable)
    {
        super(parent, true);
        applyLocale(l);
        m_ImageTable = imageTable;

        initialise();

        // The dialog is fixed at 400 by 500 and then centred on its parent.
        setSize(new Dimension(400, 500));
        setLocationRelativeTo(getParent());
    }

    /**
     * Runs from the constructor and again on every view switch. The construct methods build their
     * components only on the first call; on later calls they just adapt them to the current view.
     */
    void initialise()
    {
        constructTitlePane();
        constructTextPane();
        constructOkPane();

        // The action table must exist before the keystroke bindings, the toolbar and the Edit
        // menu, all of which fetch actions through getActionByName.
        createActionTable(m_editingPane);
        // Picks m_document for the current view. addDocumentListeners below depends on it being
        // set.
        if (isHtmlView())
            setHTMLTextEditor();
        else
            setPlainTextEditor();
        // Fresh undo and redo actions are made on each call. The menu and the key bindings are
        // built after this step, so they pick up the new ones.
        initialiseUndoListener();
        setDocumentNavigationControl();
        addDocumentListeners();

        constructMenu();
        constructToolbar();
        constructMainPanel();

        initialiseKeystrokeActions();
        setModal(true);
        m_bodyLabel.setDisplayedMnemonic(m_Res.getMneumonic("BodyLabel"));
        m_bodyLabel.setLabelFor(m_editingPane);
        if (m_editOptionUpdater == null)
        {
            m_editOptionUpdater = new EditOptionUpdater();
            m_editingPane.addCaretListener(m_editOptionUpdater);
        }
        // Setting up the document counts as edits, so the history is cleared so that the user
        // can't undo the editor's own setup.
        m_undo.discardAllEdits();
    }

    /**
     * Drops the action table and the undo objects before delegating to MemoryUtils and the
     * superclass.
     */
    public void dispose()
    {
        m_actions.clear();
        m_redoAction = null;
        m_undoAction = null;
        m_undoableEditListener = null;
        MemoryUtils.removeAllListeners(this);
        super.dispose();
    }

    /**
     * Reloads the static bundle for the given locale. Every open editor reads that same bundle.
     */
    public void applyLocale(Locale locale)
    {
        super.setLocale(locale);
        m_Res = (ShortcutResourceBundle) ResourceBundle.getBundle("lanrafen.alerteditor.Res", locale);
    }

    public boolean isHtmlView()
    {
        return (m_viewType.equals(VIEW_HTML));
    }

    /**
     * In HTML view the pane's text goes to doBodyReplace and the title field to doTitleReplace. In
     * plain view the pane holds the whole markup, so it replaces the buffer's HTML outright.
     */
    void updateBuffer()
    {
        if (isHtmlView())
        {
            m_htmlBuffer.doBodyReplace(m_editingPane.getText());
            m_htmlBuffer.doTitleReplace(m_titleField.getText());
        }
        else
            m_htmlBuffer.setHTML(m_editingPane.getText());
    }

    /**
     * Does nothing when the requested view is already active. Otherwise the current edits are
     * saved into the buffer first, so that the switch doesn't lose them.
     */
    public void setView(String viewType)
    {
        if (!m_viewType.equals(viewType))
        {
            updateBuffer();

            if (viewType.equals(VIEW_HTML))
            {
                // A switch to HTML is refused when the saved markup has a script tag, and the
                // editor stays in plain view.
                if (containsScript(m_htmlBuffer.getHTML()))     // check if we can display HTML, display in plain text if we cant
                    return;
            }

            // Any value other than VIEW_HTML selects the plain view.
            if (viewType.compareTo(VIEW_HTML) == 0)
                m_viewType = VIEW_HTML;
            else
                m_viewType = VIEW_PLAIN;

            // Rebuilding swaps the editor kit, which empties the pane, so the buffer is loaded
            // back in right after.
            initialise();
            setHTML(m_htmlBuffer.getHTML());
            // The reload itself would otherwise show up as an undoable edit.
            m_undo.discardAllEdits();
            m_undoAction.updateUndoState();
            m_redoAction.updateRedoState();
            updateEnabledState(m_editingPane.isEnabled());
            m_editingPane.requestFocus();
            updateUndoState(m_editingPane.isEnabled());
        }
    }

    /**
     * Builds <img src="name">, then puts a marker where the selection was so that its position can
     * be found in the pane's full text. The marker is then swapped for the tag and the whole text
     * is reloaded.
     */
    public void insertItem(String imageName)
    {

        // create image tag string
        StringBuffer img = new StringBuffer();
        img.append("<img src=\"");
        img.append(imageName);
        img.append("\">");

        // insert tag within text at current insertion point
        int InsertionPoint = m_editingPane.getSelectionStart();
        String replacement = "--IMG--TAG--";
        // replaceSelection drops any selected text, so the image replaces the selection.
        m_editingPane.replaceSelection(replacement);
        StringBuffer textTemp = new StringBuffer(m_editingPane.getText());
        // The first occurrence of the marker in the text is the one that gets replaced.
        int rindex = textTemp.indexOf(replacement);
        textTemp = textTemp.replace(rindex, rindex + replacement.length(), img.toString());
        m_editingPane.validate();
        m_editingPane.setText(textTemp.toString());

        //set cursor position after image
        m_editingPane.setCaretPosition(InsertionPoint + 1);
    }

    public boolean isOk()
    {
        return m_Ok;
    }

    /**
     * Returns the document chosen by the last initialise, not a copy.
     */
    public Document getDocument()
    {
        return m_document;
    }

    public GeneralTextPane getTextPane()
    {
        return m_editingPane;
    }

    /**
     * Shows or hides only the label and the field. The title row itself stays in the pane.
     */
    public void setTitleVisible(boolean visible)
    {
        m_titleField.setVisible(visible);
        m_titleLabel.setVisible(visible);
    }

    public JMenuBar getMenu()
    {
        return m_menuBar;
    }

    public JToolBar getToolBar()
    {
        return m_toolBar;
    }

    public JLabel getBodyLabel()
    {
        return m_bodyLabel;
    }

    public JLabel getTitleLabel()
    {
        return m_titleLabel;
    }

    /**
     * Reflects the buffer as of the last setHTML or updateBuffer, not edits still in the pane.
     */
    public String getBody()
    {
        return m_htmlBuffer.getBody();
    }

    /**
     *	Checks whether the given HTML contains a script tag.
     */
    public boolean containsScript(String html)
    {
        // Lowercasing makes the match case-insensitive, so <SCRIPT> counts too.
        html = html.toLowerCase();
        boolean scriptPresent = false;
        int startPos = 0;
        startPos = html.indexOf("<script", startPos);
        while (startPos >= 0)
        {
            // 7 is the length of "<script". The next character must be whitespace or '>', so a tag
            // named "<scripts>" is ignored. In "<p><script>" the match is at 3 and the character
            // at 10 is '>', so the method returns true. A "<script" at the very end of the text
            // doesn't count.
            if (startPos + 7 < html.length() &&
                (Character.isWhitespace(html.charAt(startPos + 7)) ||
                html.charAt(startPos + 7) == '>'))
            {
                scriptPresent = true;
                // stop once we find our first match
                break;
            }
            else
                startPos = html.indexOf("<script", startPos + 1);
        }

        return (scriptPresent);
    }

    /**
     * Sets the html to be edited, from the given string.  If the
     * document contains a script the editor switches to the plain
     * text view.
     */
    public void setHTML(String html)
    {
        // Replaces the buffer outright. The view may then change before the pane is filled.
        m_htmlBuffer = new HTMLBuffer(html);

        if (containsScript(html))       // check if we can display HTML, display in plain text if we cant
        {
            // Can't display - need to setup the HTML View to view the plain text
            if (isHtmlView())
            {
                // setView first saves the old pane text into the buffer and reloads that, so the
                // buffer is rebuilt from the given html afterwards.
                setView(VIEW_PLAIN);
                m_htmlBuffer = new HTMLBuffer(html);
            }
        }
        else
            m_htmlViewable = true;       // HTML is viewable

        // HTML view splits the buffer into the title field and the body. Plain view shows the
        // whole markup passed through StringUtils.NCR2UnicodeString.
        if (isHtmlView())
        {
            m_titleField.setText(m_htmlBuffer.getTitle());
            m_editingPane.validate();
            m_editingPane.setText(m_htmlBuffer.getBody());
        }
        else
        {
            m_editingPane.validate();
            m_editingPane.setText(StringUtils.NCR2UnicodeString(m_htmlBuffer.getHTML()));
        }
    }

    public String getHTML()
    {
        return m_htmlBuffer.getHTML();
    }

    /**
     * The title pane keeps its title row at CENTER, so extra panels can go above or below it.
     */
    public void addPanelAboveTitle(JPanel panel)
    {
        m_titlePane.add(panel, BorderLayout.NORTH);
    }

    public void addPanelBelowTitle(JPanel panel)
    {
        m_titlePane.add(panel, BorderLayout.SOUTH);
    }

    //--//

    protected void setTextEnabled(boolean enabled)
    {
        m_titleField.setEnabled(enabled);   // title field
        m_editingPane.setEnabled(enabled);
        updateEnabledState(enabled);
        m_editingPane.requestFocus();
        updateUndoState(enabled);
    }

    protected void updateEnabledState(boolean enabled)
    {
        m_colorMenu.setEnabled(enabled);
        m_styleMenu.setEnabled(enabled);
        m_fontMenu.setEnabled(enabled);

        // The Insert menu is null when no image table was given or the table had no usable names.
        if (null != m_insertMenu)
            m_insertMenu.setEnabled(enabled);

        m_editMenu.setEnabled(enabled);

        // toolbar
        m_toolBar.setEnabled(enabled);
        m_underlineButton.setEnabled(enabled);
        m_italicButton.setEnabled(enabled);
        m_boldButton.setEnabled(enabled);

        // Disabling turns off cut, copy and paste. Enabling only re-checks paste; cut and copy
        // wait for the next caret update to see whether a selection exists.
        if (!enabled)
        {
            setCutState(enabled);
            setCopyState(enabled);
            setPasteState(enabled);
        }
        else
            updatePaste();
    }

    /**
     * After discardAllEdits, canUndo and canRedo both return false, so both actions end up
     * disabled whatever enable is.
     */
    void updateUndoState(boolean enable)
    {
        m_undo.discardAllEdits();
        m_undoAction.setEnabled(enable && m_undo.canUndo());
        m_redoAction.setEnabled(enable && m_undo.canRedo());
    }

    //--//

    void constructMainPanel()
    {
        if (m_topLevelPanel == null)
        {

            m_topLevelPanel = new JPanel();
            m_topLevelPanel.setLayout(new BorderLayout());

            m_topLevelPanel.add(m_titlePane, BorderLayout.NORTH);
            m_topLevelPanel.add(m_bodyPane, BorderLayout.CENTER);
            m_topLevelPanel.add(m_okPanel, BorderLayout.SOUTH);

            getContentPane().setLayout(new BorderLayout());
            // The toolbar sits above the title, body and button panels. The menu bar is set apart
            // through setJMenuBar.
            getContentPane().add(m_toolBar, BorderLayout.PAGE_START);
            getContentPane().add(m_topLevelPanel, BorderLayout.CENTER);
        }

        repaint();
    }

    //--//

    void constructOkPane()
    {
        if (m_okPanel == null)
        {
            m_okPanel = new JPanel();
            m_okPanel.setBorder(BorderFactory.createEtchedBorder());
            m_okButton = new JButton(m_Res.getFilteredString("OK"));
            m_cancelButton = new JButton(m_Res.getFilteredString("Cancel"));
            m_okPanel.add(m_okButton);
            m_okPanel.add(m_cancelButton);
            m_okButton.addActionListener(this);
            m_cancelButton.addActionListener(this);
        }
    }

    /**
     * The label and field are built once. The title row is then removed or re-added on every call
     * depending on the view.
     */
    void constructTitlePane()
    {
        if (m_titlePane == null)
        {
            m_titleLabel = new JLabel(m_Res.getFilteredString("PageTitle"));
            m_titleField = new JTextField();
            m_titleField.setPreferredSize(new Dimension(300, 25));

            m_titleLabel.setLabelFor(m_titleField);
            m_titleLabel.setDisplayedMnemonic(m_Res.getMneumonic("PageTitle"));

            BorderLayout pf = new BorderLayout();

            m_titlePane = new JPanel();
            m_titlePane.setLayout(pf);

            m_titlePart = new JPanel();
            FlowLayout tf = new FlowLayout();
            tf.setAlignment(FlowLayout.LEFT);

            m_titlePart.setLayout(tf);
            m_titlePart.add(m_titleLabel);
            m_titlePart.add(m_titleField);
            m_titlePane.add(m_titlePart, BorderLayout.CENTER);
        }

        // A title is edited only in HTML view. In plain view it stays inside the raw markup.
        if (!isHtmlView())          // view title field only in html mode
            m_titlePane.remove(m_titlePart);
        else
            m_titlePane.add(m_titlePart, BorderLayout.CENTER);
    }

    /**
     * On the first call the pane is built and given the HTML kit only in HTML view; otherwise it
     * keeps JTextPane's styled kit. Later calls swap the kit, and each setEditorKit installs a new
     * empty document from that kit.
     */
    void constructTextPane()
    {
        if (m_editingPane == null)
        {
            m_bodyLabel = new JLabel(m_Res.getFilteredString("BodyLabel"));
            m_editingPane = new GeneralTextPane(this);         // created textPane

            m_editingPane.setEditable(true);
            m_editingPane.setCaretPosition(0);
            m_editingPane.setMargin(new Insets(5, 5, 5, 5));

            // ensure focus goes to the component
            //
            m_editingPane.addPropertyChangeListener(
                new PropertyChangeListener()
            {
                // transfers the focus to the text pane
                public void propertyChange(PropertyChangeEvent pce)
                {
                    // Fires on every property change of the pane, including kit and document
                    // swaps, and pulls focus back to it.
                    if (m_editingPane.isVisible() && m_editingPane.isFocusable())
                        m_editingPane.requestFocus();
                }
            });

            m_editingScrollPane = new JScrollPane();
            m_editingScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            m_editingScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            m_editingScrollPane.getViewport().add(m_editingPane);

            if (isHtmlView())
                m_editingPane.setEditorKit(new AlertHTMLEditorKit(m_ImageTable));

            BorderLayout bf = new BorderLayout();

            m_bodyPane = new JPanel();
            m_bodyPane.setLayout(bf);
            m_bodyPane.setBorder(new EmptyBorder(5, 5, 5, 5));
            m_bodyPane.add(m_bodyLabel, BorderLayout.NORTH);
            m_bodyPane.add(m_editingScrollPane, BorderLayout.CENTER);
        }
        else
        {
            if (isHtmlView())
                m_editingPane.setEditorKit(new AlertHTMLEditorKit(m_ImageTable));
            else
                m_editingPane.setEditorKit(new StyledEditorKit());
        }
    }

    /**
     * No-op in this class. initialise calls it once the document is chosen.
     */
    void setDocumentNavigationControl()
    {}

    /**
     * No-op in this class.
     */
    void clearDocumentNavigationControl()
    {}

    void setPlainTextEditor()
    {
        m_document = m_editingPane.getDocument();
    }

    /**
     * Only acts in HTML view, where the pane is expected to hold an HTMLDocument from the
     * installed kit.
     */
    void setHTMLTextEditor()
    {
        if (isHtmlView())
        {
            StyledDocument doc = m_editingPane.getStyledDocument();
            if (doc instanceof HTMLDocument)
            {
                m_document = doc;
                // Sets a base URL on the document, against which relative addresses in its markup
                // are resolved. A malformed URL is ignored.
                try
                {
                    ((HTMLDocument) m_document).setBase(new URL("http://www.vendor.example"));
                }
                catch (MalformedURLException mue)
                {;
                }
            }
            else
            {
                System.err.println("Text pane document isn't AbstractDocument");
                // Any other document type prints an error and ends the whole JVM with status -1.
                System.exit(-1);
            }
        }
    }

    void initialiseUndoListener()
    {
        // Redo is created first because the undo action is given it. All three objects share
        // m_undo.
        m_redoAction = new RedoAction(m_undo);
        m_undoAction = new UndoAction(m_undo, m_redoAction);
        m_undoableEditListener = new EditorUndoableEditListener(m_undo, m_undoAction, m_redoAction);
    }

    void addDocumentListeners()
    {
        m_document.addUndoableEditListener(m_undoableEditListener);
    }

    /**
     * Renames the pane's actions to localised labels so that menus and buttons show them. The
     * check accepts either the Swing name or the localised one, because DefaultEditorKit shares
     * its action objects, so on a second pass they already carry the localised name.
     */
    private void createActionTable(JTextComponent textComponent)
    {
        m_actions = new HashMap();
        Action[] actionsArray = textComponent.getActions();
        for (int i = 0; i < actionsArray.length; i++)
        {
            Action a = actionsArray[i];
            String actionName = a.getValue(Action.NAME).toString();

            // replace the action names by the localised versions
            //
            if (actionName.equals("copy-to-clipboard") || actionName.equals(m_Res.getFilteredString("Copy")))
            {
                CopyActionName = m_Res.getFilteredString("Copy");
                a.putValue(Action.NAME, CopyActionName);
            }

            if (actionName.equals("cut-to-clipboard") || actionName.equals(m_Res.getFilteredString("Cut")))
            {
                CutActionName = m_Res.getFilteredString("Cut");
                a.putValue(Action.NAME, CutActionName);
            }

            if (actionName.equals("paste-from-clipboard") || actionName.equals(m_Res.getFilteredString("Paste")))
            {
                PasteActionName = m_Res.getFilteredString("Paste");
                a.putValue(Action.NAME, PasteActionName);
            }

            if (actionName.equals("select-all") || actionName.equals(m_Res.getFilteredString("SelectAll")))
            {
                SelectAllActionName = m_Res.getFilteredString("SelectAll");
                a.putValue(Action.NAME, SelectAllActionName);
            }

            // Stored under the name after any renaming, which matches the updated *ActionName
            // fields.
            m_actions.put(a.getValue(Action.NAME), a);
        }
    }

    /**
     * Returns null when the table hasn't been built or nothing has that name.
     */
    protected Action getActionByName(String name)
    {
        Action a = null;
        if (null != m_actions)
            a = (Action) (m_actions.get(name));

        return a;
    }

    /**
     * Always returns true once the pane has been copied into the buffer, so OK always closes the
     * dialog.
     */
    boolean saveAndValidate()
    {
        updateBuffer();
        return true;
    }

    public void actionPerformed(ActionEvent ev)
    {
        if (ev.getSource() == m_okButton)
        {
            if (saveAndValidate())
            {
                m_Ok = true;
                dispose();
            }
        }
        else if (ev.getSource() == m_cancelButton)
        {
            m_Ok = false;
            dispose();
        }
    }

    /**
     * Binds Ctrl+A, Z, Y, X, C and V in the pane's input map. It runs on every initialise, so the
     * bindings refer to the newly created undo, redo and clipboard actions.
     */
    void initialiseKeystrokeActions()
    {
        InputMap keyMap = m_editingPane.getInputMap();
        KeyStroke selectAllKey = KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK);
        keyMap.put(selectAllKey, "select-all");

        KeyStroke undoKey = KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK);
        keyMap.put(undoKey, m_undoAction);

        KeyStroke redoKey = KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK);
        keyMap.put(redoKey, m_redoAction);

        KeyStroke cutKey = KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK);
        keyMap.put(cutKey, getActionByName(CutActionName));

        KeyStroke copyKey = KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK);
        keyMap.put(copyKey, getActionByName(CopyActionName));

        KeyStroke pasteKey = KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK);
        keyMap.put(pasteKey, getActionByName(PasteActionName));
    }

    /**
     * The buttons are built once. On reruns the three style buttons are taken off and then
     * re-added only in HTML view, which keeps them after cut, copy and paste.
     */
    void constructToolbar()
    {
        if (m_toolBar == null)
        {
            m_toolBar = new JToolBar();
            m_cutButton = getTool(getActionByName(CutActionName), "Cut.gif", m_Res.getFilteredString("Cut"));
            m_toolBar.add(m_cutButton);
            m_copyButton = getTool(getActionByName(CopyActionName), "Copy.gif", m_Res.getFilteredString("Copy"));
            m_toolBar.add(m_copyButton);
            m_pasteButton = getTool(getActionByName(PasteActionName), "Paste.gif", m_Res.getFilteredString("Paste"));
            m_toolBar.add(m_pasteButton);

            m_boldButton = getTool(new StyledEditorKit.BoldAction(), "Bold.gif", m_Res.getFilteredString("Bold"));
            m_italicButton = getTool(new StyledEditorKit.ItalicAction(), "Italic.gif", m_Res.getFilteredString("Italic"));
            m_underlineButton = getTool(new StyledEditorKit.UnderlineAction(), "Underline.gif", m_Res.getFilteredString("Underline"));

            m_toolBar.setBorder(BorderFactory.createEtchedBorder());
        }
        else
        {
            // remove toolbar icons
            m_toolBar.remove(m_boldButton);
            m_toolBar.remove(m_italicButton);
            m_toolBar.remove(m_underlineButton);
        }

        if (isHtmlView())       // in HTML view, style buttons are also available
        {
            m_toolBar.add(m_boldButton);
            m_toolBar.add(m_italicButton);
            m_toolBar.add(m_underlineButton);
        }

        m_toolBar.setFloatable(false);
    }

    /**
     * setAction copies the action's name into the button text, so the text is cleared afterwards
     * to leave only the icon and tooltip.
     */
    JButton getTool(Action action, String img, String toolTip)
    {
        JButton but = new JButton();
        but.setAction(action);
        but.setText("");
        but.setToolTipText(toolTip);
        ImageIcon icon = new ImageIcon(Resources.getJarResourceFile(img));
        but.setIcon(icon);
        but.setSize(icon.getIconWidth(), icon.getIconHeight());
        // Returns focus to the pane after a click, so that the caret and selection stay active for
        // the next edit.
        but.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                m_editingPane.requestFocus();
            }
        });

        return but;
    }

    /**
     * The menu bar is emptied and fully rebuilt, because initialise makes new undo and redo
     * actions and the view decides which menus appear.
     */
    void constructMenu()
    {
        if (m_menuBar != null)
            m_menuBar.removeAll();
        else
            m_menuBar = new JMenuBar();

        createEditMenu();
        createViewMenu();
        m_styleMenu = createStyleMenu();
        m_fontMenu = createFontSizeMenu();
        m_colorMenu = createColorMenu();
        m_insertMenu = createInsertMenu();

        m_menuBar.add(m_editMenu);
        m_menuBar.add(m_viewMenu);

        // Edit and View are always shown. Style, Size, Color and Insert only make sense for
        // rendered HTML.
        if (isHtmlView())
        {
            m_menuBar.add(m_styleMenu);
            m_menuBar.add(m_fontMenu);
            m_menuBar.add(m_colorMenu);
            if (null != m_insertMenu)
              m_menuBar.add(m_insertMenu);
        }

        setJMenuBar(m_menuBar);
        repaint();
    }

    /**
     * Redo is listed above undo. Both are the objects made by the latest initialiseUndoListener.
     */
    JMenu createEditMenu()
    {
        m_editMenu = new JMenu(m_Res.getFilteredString("Edit"));
        m_editMenu.setMnemonic(m_Res.getMneumonic("Edit"));
        m_editMenu.add(m_redoAction);
        m_editMenu.add(m_undoAction);
        m_editMenu.addSeparator();
        m_editMenu.add(getActionByName(CutActionName));
        m_editMenu.add(getActionByName(CopyActionName));
        m_editMenu.add(getActionByName(PasteActionName));
        m_editMenu.addSeparator();
        m_editMenu.add(getActionByName(SelectAllActionName));

        return m_editMenu;
    }

    JMenu createStyleMenu()
    {
        JMenu styleMenu = new JMenu(m_Res.getFilteredString("Style"));
        styleMenu.setMnemonic(m_Res.getMneumonic("Style"));

        Action a = new StyledEditorKit.BoldAction();
        a.putValue(Action.NAME, m_Res.getFilteredString("Bold"));
        styleMenu.add(a);

        a = new StyledEditorKit.ItalicAction();
        a.putValue(Action.NAME, m_Res.getFilteredString("Italic"));
        styleMenu.add(a);

        a = new StyledEditorKit.UnderlineAction();
        a.putValue(Action.NAME, m_Res.getFilteredString("Underline"));
        styleMenu.add(a);

        return styleMenu;
    }

    /**
     * Maps HTML size labels 1 to 7 onto point sizes. Picking "3", for example, applies 12 points
     * to the selection.
     */
    JMenu createFontSizeMenu()
    {
        JMenu sizeMenu = new JMenu(m_Res.getFilteredString("Size"));
        sizeMenu.setMnemonic(m_Res.getMneumonic("Size"));

        Action a = new StyledEditorKit.FontSizeAction("1", 8);
        a.putValue(Action.NAME, "1");
        sizeMenu.add(a);

        a = new StyledEditorKit.FontSizeAction("2", 10);
        a.putValue(Action.NAME, "2");
        sizeMenu.add(a);

        a = new StyledEditorKit.FontSizeAction("3", 12);
        a.putValue(Action.NAME, "3");
        sizeMenu.add(a);

        a = new StyledEditorKit.FontSizeAction("4", 14);
        a.putValue(Action.NAME, "4");
        sizeMenu.add(a);

        a = new StyledEditorKit.FontSizeAction("5", 16);
        a.putValue(Action.NAME, "5");
        sizeMenu.add(a);

        a = new StyledEditorKit.FontSizeAction("6", 24);
        a.putValue(Action.NAME, "6");
        sizeMenu.add(a);

        a = new StyledEditorKit.FontSizeAction("7", 36);
        a.putValue(Action.NAME, "7");
        sizeMenu.add(a);

        return sizeMenu;
    }

    /**
     * COLOR_NAMES[i] and colors[i] are paired by index, so both arrays must keep the same order
     * and length.
     */
    JMenu createColorMenu()
    {
        JMenu colorMenu = new JMenu(m_Res.getFilteredString("Color"));
        colorMenu.setMnemonic(m_Res.getMneumonic("Color"));

        for (int i = 0; i < colors.length; i++)
        {
            JMenuItem mi = new JMenuItem();
            mi.setAction(new StyledEditorKit.ForegroundAction(m_Res.getFilteredString(COLOR_NAMES[i]), colors[i]));
            mi.setBorder(BorderFactory.createEmptyBorder());
            mi.setFocusPainted(false);
            mi.setText(m_Res.getFilteredString(COLOR_NAMES[i]));
            mi.setIcon(new ColorIcon(colors[i]));
            colorMenu.add(mi);
        }

        return colorMenu;
    }

    JMenu createViewMenu()
    {
        m_viewMenu = new JMenu(m_Res.getFilteredString("View"));
        m_viewMenu.setMnemonic(m_Res.getMneumonic("View"));

        Action a = new ViewAction(this, VIEW_HTML);
        m_viewMenu.add(a);

        a = new ViewAction(this, VIEW_PLAIN);
        m_viewMenu.add(a);

        return m_viewMenu;
    }

    /**
     * The action command arrives as the menu label, which is VIEW_HTML or VIEW_PLAIN.
     */
    static class ViewAction extends AbstractAction
    {
        private final GeneralHTMLEditor editor;
        
        ViewAction(GeneralHTMLEditor editor, String name)
        {
            super(name);
            this.editor = editor;
        }

        public void actionPerformed(ActionEvent e)
        {
            editor.setView(e.getActionCommand());
        }
    }

    /**
     * Returns null unless at least one image name other than AlertImageResources.EMPTY_IMAGE
     * exists. The names go in an Image submenu under Insert, in the Hashtable's unspecified key
     * order.
     */
    JMenu createInsertMenu()
    {
        JMenu itemMenu = null;
        m_insertMenu = null;
        itemMenu = new JMenu(m_Res.getFilteredString("Image"));

        if (null != m_ImageTable)
        {
            Enumeration ids = m_ImageTable.keys();
            while (ids.hasMoreElements())
            {
                // Keys are cast to String, so the image table must be keyed by names.
                String imageName = (String) ids.nextElement();
                if (null != imageName && !imageName.equals(AlertImageResources.EMPTY_IMAGE))
                {
                    Action a = new ImageAction(this, imageName);
                    itemMenu.add(a);
                }
            }

            if (itemMenu.getItemCount() > 0)
            {
                m_insertMenu = new JMenu(m_Res.getFilteredString("Insert"));
                m_insertMenu.setMnemonic(m_Res.getMneumonic("Insert"));
                m_insertMenu.add(itemMenu);
            }
        }

        return m_insertMenu;
    }

    /**
     * Named after the image, so the action command passed to insertItem is the image name.
     */
    static class ImageAction extends AbstractAction
    {
        private final GeneralHTMLEditor editor;
        
        ImageAction(GeneralHTMLEditor editor, String name)
        {
            super(name);
            this.editor = editor;
        }

        public void actionPerformed(ActionEvent e)
        {
            editor.insertItem(e.getActionCommand());
        }
    }

    /**
     * A caret whose dot differs from its mark has a selection, and that enables cut and copy.
     * Paste is re-checked on every caret move.
     */
    class EditOptionUpdater implements CaretListener
    {
        public void caretUpdate(CaretEvent e)
        {
            boolean copy = (e.getDot() != e.getMark());
            updateCutCopy(copy);
            updatePaste();
        }
    }

    void updateCutCopy(boolean enableCutCopy)
    {
        if (enableCutCopy == true)
        {
            setCutState(true);
            setCopyState(true);
        }
        else
        {
            setCutState(false);
            setCopyState(false);
        }
    }

    /**
     * Only string content counts. An empty string, or contents that can't be read as a string,
     * disables paste. Null contents leave the current state as it is.
     */
    void updatePaste()
    {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable contents = clipboard.getContents(null);
        if (contents != null)
        {
            try
            {
                // Even with text on the clipboard, paste is enabled only while the pane itself is
                // enabled.
                if (!contents.getTransferData(DataFlavor.stringFlavor).toString().equals(""))
                    setPasteState(m_editingPane.isEnabled());
                else
                    setPasteState(false);
            }
            catch (Exception e)
            {
                setPasteState(false);
            }
        }
    }
    
    /**
     * Sets the toolbar button and the shared action together, so the menu item and the shortcut
     * follow as well.
     */
    void setCutState(boolean enabledState)
    {
        if (null != m_cutButton)
            m_cutButton.setEnabled(enabledState);
        Action a = getActionByName(CutActionName);
        if (a != null)
            a.setEnabled(enabledState);
    }

    void setCopyState(boolean enabledState)
    {
        if (null != m_copyButton)
            m_copyButton.setEnabled(enabledState);
        Action a = getActionByName(CopyActionName);
        if (a != null)
            a.setEnabled(enabledState);
    }

    /**
     * Same pattern as setCutState, applied to paste.
     */
    void setPasteState(boolean enabledState)
    {
        Action a = getActionByName(PasteActionName);
        if (null != a)
            a.setEnabled(enabledState);
        if (null != m_pasteButton)
            m_pasteButton.setEnabled(enabledState);
    }
}
