/*
 * Edits one match or pattern condition held as a DOM element: setSourceDOMNode copies the
 * element's "isstart", "isend", "case" and "text" attributes into the checkboxes and the text
 * field, and the OK handler writes them back once verifyOk passes. When the pattern checkbox
 * disagrees with the element's current kind, OK builds a fresh element of the other kind in the
 * same document and namespace and swaps it into the parent at the old one's place. Button, key and
 * window events reach package-private handlers through small forwarding adapter classes. A source
 * node must be set before OK runs, since OK reads and writes its attributes.
 */
package zalnoria;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

import lanrafen.CSEDialog;
import lanrafen.ShortcutResourceBundle;
import lanrafen.TextSizeDocument;

import org.w3c.dom.Element;

public class BannedWordEditDialog extends CSEDialog implements KeyField {

    /**
     * Shared by every instance, so the bundle loaded by the last applyLocale call labels all
     * dialogs.
     */
    static ShortcutResourceBundle res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("zalnoria.Res_en"));

    JPanel editPanel = new JPanel();
    JPanel mainPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    Border border1;
    JPanel bottomPanel = new JPanel();
    JCheckBox endWord = new JCheckBox();
    JCheckBox startWord = new JCheckBox();
    JCheckBox ignoreCase = new JCheckBox();

    /**
     * The element being edited; when OK replaces it with an element of the other kind, this field
     * still refers to the old element.
     */
    protected Element sourceDOMNode;
    JCheckBox patternMatch = new JCheckBox();
    JPanel checkPanel = new JPanel();
    private transient Vector actionListeners;
    /**
     * Copy-on-write list: add and remove build a new Vector and swap the reference, so each fire
     * method loops over a snapshot that a listener's own add or remove call cannot change
     * mid-loop.
     */
    private transient Vector tableColumnModelListeners;
    FlowLayout flowLayout1 = new FlowLayout();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel matchTextPanel = new JPanel();
    VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
    JTextField matchText = new JTextField();
    JLabel matchTextLabel = new JLabel();

    /**
     * Any exception from building or labelling the components is printed and the dialog is still
     * packed; pack runs after applyLocale so preferred sizes reflect the localized label text.
     */
    public BannedWordEditDialog( Locale lang, JDialog frame, String title, boolean modal ) {
        super(frame, title, modal );
        try {
            jbInit();
            applyLocale( lang );
        } catch(Exception e) {
            e.printStackTrace();
        }
        pack();
    }

    /**
     * The shorter constructors default to a modal dialog, and the two-argument one also to an
     * empty title.
     */
    public BannedWordEditDialog( Locale lang, JDialog frame, String title ) {
            this( lang, frame, title, true );
    }

    public BannedWordEditDialog( Locale lang, JDialog frame ) {
            this( lang, frame, "" , true);
    }

    /**
     * Recomputes OK's enabled state before showing, so text set by setSourceDOMNode counts: an
     * empty or all-space text, e.g. "   ", leaves OK disabled until something is typed.
     */
    public void show() {
        okButton.setEnabled(!matchText.getText().trim().equals(""));
        super.show();
    }

    //Component initialization
    private void jbInit() throws Exception  {


        border1 = BorderFactory.createRaisedBevelBorder();
        bottomPanel.setLayout(flowLayout1);

        mainPanel.setBorder(BorderFactory.createEtchedBorder());
        mainPanel.setLayout(borderLayout1);
        okButton.addActionListener(new BannedWordEditDialog_okButton_actionAdapter(this));
        cancelButton.addActionListener(new BannedWordEditDialog_cancelButton_actionAdapter(this));
        this.addWindowListener(new BannedWordEditDialog_this_windowAdapter(this));


        editPanel.setLayout(verticalFlowLayout1);

        endWord.setActionCommand("endWord");
        patternMatch.addActionListener(new BannedWordEditDialog_patternMatch_actionAdapter(this));
        checkPanel.setLayout(verticalFlowLayout2);
        addKeyListener(new BannedWordEditDialog_this_keyAdapter(this));
        okButton.setMaximumSize(new Dimension(100, 25));
        okButton.setPreferredSize(new Dimension(80, 25));
        okButton.setMargin(new Insets(2, 7, 2, 7));
        cancelButton.setPreferredSize(new Dimension(80, 25));
        cancelButton.setMargin(new Insets(2, 7, 2, 7));
        bottomPanel.setBorder(BorderFactory.createEtchedBorder());
        bottomPanel.setPreferredSize(new Dimension(175, 38));
        matchTextPanel.setLayout(verticalFlowLayout3);
        // 2147483647 is Integer.MAX_VALUE, so the width is unbounded while the height stays at 21
        // pixels.
        matchText.setMaximumSize(new Dimension(2147483647, 21));
        matchText.setPreferredSize(new Dimension(200, 21));
        // Runs on every edit and caret move, keeping OK enabled only while the trimmed text is
        // non-empty.
        matchText.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                okButton.setEnabled(!matchText.getText().trim().equals(""));
            }
        });


        matchTextLabel.setLabelFor(matchText);
        verticalFlowLayout1.setHgap(2);
        verticalFlowLayout1.setVgap(0);
        verticalFlowLayout2.setVgap(2);
        editPanel.add( mainPanel, null );
        mainPanel.add(checkPanel, BorderLayout.SOUTH);
        checkPanel.add(ignoreCase, null);
        checkPanel.add(patternMatch, null);

        checkPanel.add(startWord, null);
        checkPanel.add(endWord, null);
        // Installed before any text is loaded, so text set later by setSourceDOMNode goes into
        // this document too.
        matchText.setDocument( new TextSizeDocument(500) );
        mainPanel.add(matchTextPanel, BorderLayout.NORTH);
        matchTextPanel.add(matchTextLabel, null);
        matchTextPanel.add(matchText, null);
        editPanel.add(bottomPanel, null);
        bottomPanel.add(okButton, null);
        bottomPanel.add(cancelButton, null);
        this.getContentPane().add( editPanel );
        // Enter presses OK, which goes through the same okButton_actionPerformed path and
        // validation as a click.
        getRootPane().setDefaultButton( okButton );

        this.setResizable( false );
    }

    /**
     * Replaces the static bundle used by every instance, then relabels only this dialog; other
     * open dialogs keep their labels until their own setNames runs.
     */
    public void applyLocale( Locale lang ) {
        super.setLocale( lang );
        res =  ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("zalnoria.Res",lang ));
        setNames();
    }

    /**
     * Protected so a subclass can label extra components; each key is looked up in the shared
     * bundle.
     */
    protected void setNames() {
        res.setText(okButton,"OK");
        res.setText(cancelButton,"Cancel");
        res.setText(matchTextLabel,"Match_Text");
        res.setText(endWord,"Ends_with_word");
        res.setText(startWord,"Starts_with_word");
        res.setText(ignoreCase,"Ignore_Case");
        res.setText(patternMatch,"Match_pattern");
    }

    /**
     * Centres over the owner if there is one, else over the screen; e.g. a 300x200 dialog on a
     * 1024x768 screen goes to (362, 284). In the owner branch the owner must be showing, as
     * getLocationOnScreen needs an on-screen component.
     */
    public void centreDialog() {
        Container parent = getOwner();
        if( parent == null )
        {
            Dimension   displaySize;
            displaySize = Toolkit.getDefaultToolkit().getScreenSize();
            setLocation( (displaySize.width - getSize().width) / 2,
                        (displaySize.height - getSize().height) / 2 );
        }
        else
        {
            Dimension   ownerSize;
            Point   ownerLocation;
            ownerSize = parent.getSize();
            ownerLocation = parent.getLocationOnScreen();
            setLocation( ownerLocation.x + (ownerSize.width - getSize().width) / 2,
                ownerLocation.y + (ownerSize.height - getSize().height) / 2 );
        }
    }

    /**
     * Stores a node without the control refresh that setSourceDOMNode does, so a subclass can
     * build its own node and keep the current checkbox values.
     */
    protected final void assignSourceDOMNode( Element value ) {
        this.sourceDOMNode = value;
    }

    /**
     * The value must not be null, because its attributes are read directly. A missing attribute
     * reads as "", which is not "care": an element with no attributes loads with start and end
     * unchecked and ignoreCase checked.
     */
    public void setSourceDOMNode( Element value ) {
        assignSourceDOMNode( value );
        boolean isPattern = ConditionalContext.isPattern( sourceDOMNode );
        // Pattern conditions have no start/end settings, so both boxes are shown checked and
        // refreshCheckBoxes then disables them.
        if ( isPattern ) {
            startWord.setSelected( true );
            endWord.setSelected( true );
        } else {
            startWord.setSelected( CareTag.getState(sourceDOMNode.getAttribute("isstart")) );
            endWord.setSelected( CareTag.getState(sourceDOMNode.getAttribute("isend")) );
        }
        // "case" = "care" means case-sensitive, so the ignoreCase box holds the inverse.
        ignoreCase.setSelected(!CareTag.getState(sourceDOMNode.getAttribute("case")));
        matchText.setText(sourceDOMNode.getAttribute("text"));
        // Set after the start/end boxes so refreshCheckBoxes sees the final pattern state.
        patternMatch.setSelected( isPattern );
        refreshCheckBoxes();
    }


    public Element getSourceDOMNode() {
        return sourceDOMNode;
    }

    /**
     * Cancel and Escape both route here, so subclasses override it for cleanup; closing the window
     * goes to this_windowClosing instead and skips this.
     */
    protected void cancelDialog() {
        setVisible(false);
        dispose();
    }

    void cancelButton_actionPerformed(ActionEvent e) {
        cancelDialog();
    }

    void okButton_actionPerformed(ActionEvent e) {

        // On failed validation an error box is shown and the dialog stays open for correction.
        if ( verifyOk() ) {
            try {
                Element oldSourceDOMNode = getSourceDOMNode();
                Element destDOMNode = oldSourceDOMNode;
                // The element's current kind is compared with the checkbox to decide whether a new
                // element of the other kind is needed.
                boolean oldIsPattern = ConditionalContext.isPattern( oldSourceDOMNode );

                boolean newIsPattern = patternMatch.isSelected();

                if ( newIsPattern ) {
                    if ( !oldIsPattern ) {     // create new node
                        destDOMNode = createPatternNode();
                    }
                } else {        // we are a match node
                    if ( oldIsPattern ) {      // create a match node
                        destDOMNode = createMatchNode();
                    }
                }
                // Pattern elements never get isstart/isend written, so a match turned into a
                // pattern carries neither attribute.
                if ( !newIsPattern ) {  // update the start/end word ( there is UI support )
                    destDOMNode.setAttribute("isstart", CareTag.getState(startWord.isSelected()) );
                    destDOMNode.setAttribute("isend", CareTag.getState(endWord.isSelected()) );
                }
                destDOMNode.setAttribute("case", CareTag.getState(!ignoreCase.isSelected()) );
                destDOMNode.setAttribute("text", matchText.getText() );
                // replace our node if required
                if ( oldSourceDOMNode != destDOMNode ) {
                    // The old element must have a parent; the new one takes its position, and only
                    // the attributes set above are carried over.
                    oldSourceDOMNode.getParentNode().replaceChild(destDOMNode , oldSourceDOMNode );
                }
            } finally {
                // Runs even if a DOM call above throws, so the dialog closes and the exception
                // still propagates.
                setVisible(false);
                dispose();
            }
        }
    }

    /** Checks if all is good for save. Returns true for yes */
    protected boolean verifyOk() {

        // The blank check comes first, so at most one message is shown per attempt.
        boolean allvalid = false;

        if ( matchText.getText().trim().length() == 0 ) {
            JOptionPane.showMessageDialog( this,res.getString("Invalid_blank_entry"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
        } else if ( !verifyPattern() ) {
            JOptionPane.showMessageDialog( this,res.getString("NotValidPattern"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
        } else {
            allvalid = true;
        }
        return allvalid;
    }

    /** tests that a pattern is not made up only of wildcards */
    boolean verifyPattern() {
        // Only '*' and '?' count as wildcards, and the loop stops at the first other character:
        // "*?*" fails, "a*" passes. A blank pattern would fail here, but verifyOk rejects it
        // first.
        boolean ok = true;
        // check pattern only consists of wildcards
        if ( patternMatch.isSelected() ) {
            String pattern = matchText.getText().trim();
            ok = false;
            for (int i = 0; i < pattern.length() && ok == false; i++) {
                // a non-wildcard character makes the pattern valid
                if ( pattern.charAt(i) != '*' && pattern.charAt(i) != '?' ) {
                    ok = true;
                }
            }
        }
        return ok;
    }

    /**
     * Only disposes, without calling cancelDialog, so overrides of cancelDialog do not run when
     * the window is closed.
     */
    void this_windowClosing(WindowEvent e) {
        dispose();
    }

    protected Element createPatternNode() {
        // Created empty in the source's document and namespace; the OK handler fills its
        // attributes.
        return sourceDOMNode.getOwnerDocument().createElementNS( sourceDOMNode.getNamespaceURI(), NodeName.PATTERN.getName() );
    }

    protected Element createMatchNode() {
        return sourceDOMNode.getOwnerDocument().createElementNS( sourceDOMNode.getNamespaceURI(), NodeName.MATCH.getName() );
    }

    void patternMatch_actionPerformed(ActionEvent e) {
        // disable/enable endsword and startsword
        refreshCheckBoxes();
    }

    protected void refreshCheckBoxes() {
        // Start/end boxes are only disabled for patterns; their checked state is left unchanged.
        boolean enable = !patternMatch.isSelected();
        endWord.setEnabled( enable );
        startWord.setEnabled( enable );
    }

    /** Cancels the dialog when escape is pressed */
    void keyPressed(KeyEvent e) {
        if ( e.getKeyCode() == KeyEvent.VK_ESCAPE ) {
            cancelDialog();
        }
    }



    public synchronized void removeOkActionListener(ActionListener l) {
         okButton.removeActionListener(l);

    }

    /**
     * The listener is added straight to the button, so it gets every OK press, including presses
     * where verifyOk fails and the dialog stays open.
     */
    public synchronized void addOkActionListener(ActionListener l) {
            okButton.addActionListener(l);

    }


    public synchronized void removeTableColumnModelListener(TableColumnModelListener l) {
        // Removing a listener that was never added does nothing.
        if (tableColumnModelListeners != null && tableColumnModelListeners.contains(l)) {
            Vector v = (Vector) tableColumnModelListeners.clone();
            v.removeElement(l);
            tableColumnModelListeners = v;
        }
    }

    public synchronized void addTableColumnModelListener(TableColumnModelListener l) {
        // A listener already present is not added twice; the list is created on the first add.
        Vector v = tableColumnModelListeners == null ? new Vector(2) : (Vector) tableColumnModelListeners.clone();
        if (!v.contains(l)) {
            v.addElement(l);
            tableColumnModelListeners = v;
        }
    }


    protected void fireColumnAdded(TableColumnModelEvent e) {
        // Null until the first listener is added, which the guard treats as no listeners; the same
        // holds in each fire method below.
        if (tableColumnModelListeners != null) {
            Vector listeners = tableColumnModelListeners;
            int n = listeners.size();
            for (int i = 0; i < n; i++) {
                ((TableColumnModelListener) listeners.elementAt(i)).columnAdded(e);
            }
        }
    }

    protected void fireColumnRemoved(TableColumnModelEvent e) {
        if (tableColumnModelListeners != null) {
            Vector listeners = tableColumnModelListeners;
            int n = listeners.size();
            for (int i = 0; i < n; i++) {
                ((TableColumnModelListener) listeners.elementAt(i)).columnRemoved(e);
            }
        }
    }

    protected void fireColumnMoved(TableColumnModelEvent e) {
        if (tableColumnModelListeners != null) {
            Vector listeners = tableColumnModelListeners;
            int n = listeners.size();
            for (int i = 0; i < n; i++) {
                ((TableColumnModelListener) listeners.elementAt(i)).columnMoved(e);
            }
        }
    }

    protected void fireColumnMarginChanged(ChangeEvent e) {
        if (tableColumnModelListeners != null) {
            Vector listeners = tableColumnModelListeners;
            int n = listeners.size();
            for (int i = 0; i < n; i++) {
                ((TableColumnModelListener) listeners.elementAt(i)).columnMarginChanged(e);
            }
        }
    }


    protected void fireColumnSelectionChanged(ListSelectionEvent e) {
        if (tableColumnModelListeners != null) {
            Vector listeners = tableColumnModelListeners;
            int n = listeners.size();
            for (int i = 0; i < n; i++) {
                ((TableColumnModelListener) listeners.elementAt(i)).columnSelectionChanged(e);
            }
        }
    }


}
