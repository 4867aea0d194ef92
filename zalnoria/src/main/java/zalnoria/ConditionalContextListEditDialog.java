/*
 * Builds a modal Swing dialog for one phrase of a content rule and loads it from a DOM element
 * through setSourceDOMRoot, which wraps a deep copy of that element in a ConditionalContext that
 * the list model reads. Add, Edit and Remove change the context words only inside that copy, and
 * refreshList rereads the model after each. On OK, verifyOK checks the phrase and distance, then a
 * DOMContextConstructor is primed from the controls and the copied words, and the element it
 * builds replaces the source element in its parent and becomes the output root. setSourceDOMRoot
 * has to run before Add, Edit or OK, since they go through the source context and the source root.
 */
package zalnoria;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.WindowConstants;

import lanrafen.CSEDialog;
import lanrafen.ResourceMessageFormat;
import lanrafen.ShortcutResourceBundle;
import lanrafen.TextSizeDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Edits one phrase of a content rule: the main word or phrase and, under Advanced, the list of
 * context words with their ALL/ANY/NONE condition and an optional block distance. The list is
 * edited on a copy of the source root; in edit mode OK rebuilds the phrase and puts it in place
 * of the source root.
 */
public class ConditionalContextListEditDialog extends CSEDialog implements KeyField {

    /**
     * Static, so applyLocale on any instance changes the bundle that every instance of this dialog
     * reads from then on; it starts as the English bundle.
     */
    static ShortcutResourceBundle res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("zalnoria.Res_en"));

    /**
     * Passed to each ConditionalContext and to the word add and edit dialogs, so applyLocale must
     * run before setSourceDOMRoot for the copy to use that language.
     */
    private Locale locale = Locale.getDefault();
    /**
     * The element in the caller's document that OK replaces; it is left alone until then.
     */
    private Element sourceDOMRoot;
    /**
     * Stays null until OK has rebuilt the phrase and put it in place.
     */
    private Element outputDOMRoot;
    private ConditionalContext sourceContext;
    /**
     * True once the user agrees to drop the context words by turning Advanced off; OK then passes
     * no context nodes, and verifyOK skips the distance checks.
     */
    private boolean losingContext = false;
    /**
     * Reads its items from the source context handed to it in setSourceDOMRoot.
     */
    ConditionalWordListModel listModel = new ConditionalWordListModel();

    JPanel mainPanel = new JPanel();
    JLabel phraseLabel = new JLabel();
    JTextField phraseText = new JTextField();
    JCheckBox ignoreCase = new JCheckBox();
    JCheckBox patternMatch = new JCheckBox();
    JCheckBox startWord = new JCheckBox();
    JCheckBox endWord = new JCheckBox();
    JToggleButton advancedButton = new JToggleButton();
    JPanel contextPanel = new JPanel();
    JLabel contextLabel = new JLabel();
    JList contextList = new JList(listModel);
    JButton addButton = new JButton();
    JButton editButton = new JButton();
    JButton removeButton = new JButton();
    JLabel conditionLabel = new JLabel();
    JComboBox conditionCombo = new JComboBox();
    JCheckBox nearness = new JCheckBox();
    JTextField distanceText = new JTextField();
    JPanel bottomPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();

    /**
     * Builds and labels the controls, then packs; an exception from building is printed and the
     * dialog is still packed.
     */
    public ConditionalContextListEditDialog(JDialog dialog, String title, boolean modal) {
        super(dialog, title, modal);
        try {
            jbInit();
            setNames();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pack();
    }

    public ConditionalContextListEditDialog(JDialog dialog, String title) {
        this(dialog, title, true);
    }

    public ConditionalContextListEditDialog(JDialog dialog) {
        this(dialog, "", true);
    }

    public ConditionalContextListEditDialog() {
        // With no owner the dialog is modal, and centreDialog centres it on the screen.
        this(null, "", true);
    }

    private void jbInit() throws Exception {
        mainPanel.setLayout(new VerticalFlowLayout());
        mainPanel.setBorder(BorderFactory.createEtchedBorder());
        phraseText.setDocument(new TextSizeDocument(500));
        phraseText.setPreferredSize(new Dimension(300, 21));
        phraseLabel.setLabelFor(phraseText);
        patternMatch.addActionListener(new ConditionalContextListEditDialog_patternMatch_actionAdapter(this));
        advancedButton.addActionListener(new ConditionalContextListEditDialog_advancedButton_actionAdapter(this));
        advancedButton.addItemListener(new ConditionalContextListEditDialog_advancedButton_itemAdapter(this));
        JPanel checkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        checkPanel.add(ignoreCase);
        checkPanel.add(patternMatch);
        checkPanel.add(startWord);
        checkPanel.add(endWord);
        JPanel advancedPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        advancedPanel.add(advancedButton);
        mainPanel.add(phraseLabel);
        mainPanel.add(phraseText);
        mainPanel.add(checkPanel);
        mainPanel.add(advancedPanel);

        contextPanel.setLayout(new VerticalFlowLayout());
        contextPanel.setBorder(BorderFactory.createEtchedBorder());
        addButton.addActionListener(new ConditionalContextListEditDialog_addButton_actionAdapter(this));
        editButton.addActionListener(new ConditionalContextListEditDialog_editButton_actionAdapter(this));
        removeButton.addActionListener(new ConditionalContextListEditDialog_removeButton_actionAdapter(this));
        JScrollPane listScroll = new JScrollPane(contextList);
        listScroll.setPreferredSize(new Dimension(300, 100));
        JPanel listButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        listButtons.add(addButton);
        listButtons.add(editButton);
        listButtons.add(removeButton);
        distanceText.setDocument(new NumberDocument());
        distanceText.setPreferredSize(new Dimension(60, 21));
        JPanel nearPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        nearPanel.add(nearness);
        nearPanel.add(distanceText);
        contextPanel.add(contextLabel);
        contextPanel.add(listScroll);
        contextPanel.add(listButtons);
        contextPanel.add(conditionLabel);
        contextPanel.add(conditionCombo);
        contextPanel.add(nearPanel);
        // Hidden until Advanced is selected; the item listener on that button shows or hides this
        // panel and repacks.
        contextPanel.setVisible(false);

        // No adapters exist for OK and Cancel; OK goes through the (overridable) handler.
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButton_actionPerformed(e);
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel leaves the output root null, so callers can tell that nothing was
                // replaced.
                dispose();
            }
        });
        bottomPanel.add(okButton);
        bottomPanel.add(cancelButton);
        // Routes key presses to keyPressed, which closes the dialog on Escape.
        addKeyListener(new ConditionalContextListEditDialog_this_keyAdapter(this));
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.NORTH);
        getContentPane().add(contextPanel, BorderLayout.CENTER);
        getContentPane().add(bottomPanel, BorderLayout.SOUTH);
        // Enter in the dialog triggers OK, and so the same checks.
        getRootPane().setDefaultButton(okButton);
        setResizable(false);
    }

    public void applyLocale(Locale lang) {
        super.setLocale(lang);
        locale = lang;
        // Replaces the shared bundle, then relabels and repacks because the label widths change.
        res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("zalnoria.Res", lang));
        setNames();
        pack();
    }

    protected void setNames() {
        res.setText(phraseLabel, "Banned_phrase");
        res.setText(ignoreCase, "Ignore_Case");
        res.setText(patternMatch, "Match_pattern");
        res.setText(startWord, "Starts_with_word");
        res.setText(endWord, "Ends_with_word");
        res.setText(advancedButton, "Advanced");
        res.setText(contextLabel, "Context");
        res.setText(addButton, "Add");
        res.setText(editButton, "Edit");
        res.setText(removeButton, "Remove");
        res.setText(conditionLabel, "Select_a_condition");
        res.setText(nearness, "Search_contextual");
        res.setText(okButton, "OK");
        res.setText(cancelButton, "Cancel");
        // The combo is rebuilt in the fixed order ALL, ANY, NONE, and setSourceDOMRoot and
        // primeDOMConstructor map these indexes to Context values; the old index is kept, so on
        // the first call -1 becomes 0 (ALL) and after a language change index 2 still means NONE.
        int selected = conditionCombo.getSelectedIndex();
        conditionCombo.removeAllItems();
        conditionCombo.addItem(res.getString("Ban_if_ALL_of_the"));
        conditionCombo.addItem(res.getString("Ban_if_ANY_of_the"));
        conditionCombo.addItem(res.getString("Ban_if_NONE_of_the"));
        conditionCombo.setSelectedIndex(Math.max(selected, 0));
    }

    /** Centres on the owner, or on the screen with no owner. */
    public void centreDialog() {
        Container parent = getOwner();
        if (parent == null) {
            Dimension displaySize = Toolkit.getDefaultToolkit().getScreenSize();
            // With no owner the dialog centres on the screen: for a 1920 by 1080 screen and a 400
            // by 300 dialog it goes to (760, 390).
            setLocation((displaySize.width - getSize().width) / 2, (displaySize.height - getSize().height) / 2);
        } else {
            Dimension ownerSize = parent.getSize();
            Point ownerLocation = parent.getLocationOnScreen();
            // The same half-difference, offset by the owner's position on screen.
            setLocation(ownerLocation.x + (ownerSize.width - getSize().width) / 2,
                        ownerLocation.y + (ownerSize.height - getSize().height) / 2);
        }
    }

    /**
     * Loads the controls from a phrase root (Match, MatchPattern, AndRule or a Near element). The
     * context words are edited on a deep copy, so a cancelled dialog leaves the source untouched.
     */
    public void setSourceDOMRoot(Element root) {
        sourceDOMRoot = root;
        // A null root is stored but loads nothing, so the controls and the source context keep
        // what they held before.
        if (null == root)
            return;
        // The copy is what the list model shows and what the word dialogs change.
        sourceContext = new ConditionalContext(root.cloneNode(true), locale);
        Element main = sourceContext.getMainPhrase();
        if (null != main) {
            boolean isPattern = ConditionalContext.isPattern(main);
            phraseText.setText(main.getAttribute(TEXTNAME));
            // The CASE attribute means case-sensitive, so Ignore Case shows its inverse.
            ignoreCase.setSelected(!CareTag.getState(main.getAttribute(CASE)));
            patternMatch.setSelected(isPattern);
            // A pattern forces start and end to show as ticked; refreshCheckBoxes below then
            // disables both.
            startWord.setSelected(isPattern || CareTag.getState(main.getAttribute(STARTWORD)));
            endWord.setSelected(isPattern || CareTag.getState(main.getAttribute(ENDWORD)));
            refreshCheckBoxes();
        }
        Context ctx = sourceContext.getContext();
        // Any maps to 1, None to 2, and every other value to 0 (ALL), the reverse of the mapping
        // in primeDOMConstructor.
        conditionCombo.setSelectedIndex(ctx == Context.Any ? 1 : ctx == Context.None ? 2 : 0);
        nearness.setSelected(sourceContext.isNearnessRule());
        // Copied as raw text; a DOM element returns an empty string for a missing attribute, so
        // the field is then blank.
        distanceText.setText(root.getAttribute(DISTANCE));
        listModel.setSourceContext(sourceContext);
        // Setting the toggle fires an item event but no action event, so the panel is shown when
        // words exist without asking to drop them.
        advancedButton.setSelected(listModel.getSize() > 0);
    }

    public ConditionalContext getSourceContext() {
        return sourceContext;
    }

    public boolean isLosingContext() {
        return losingContext;
    }

    public Element getOutputDOMRoot() {
        return outputDOMRoot;
    }

    protected void setOutputDOMRoot(Element root) {
        outputDOMRoot = root;
    }

    /** Copies the main phrase, condition and distance settings into the constructor. */
    void primeDOMConstructor(DOMContextConstructor constructor) {
        constructor.setMainPhrase(phraseText.getText());
        constructor.setPhraseCaseSensitive(!ignoreCase.isSelected());
        constructor.setPhraseWordStart(startWord.isSelected());
        constructor.setPhraseWordEnd(endWord.isSelected());
        constructor.setPhrasePattern(patternMatch.isSelected());
        int index = conditionCombo.getSelectedIndex();
        constructor.setContext(index == 1 ? Context.Any : index == 2 ? Context.None : Context.All);
        constructor.setNearness(nearness.isSelected());
        constructor.setDistance(getDistance());
    }

    /** The distance typed, or 0 when the field is empty or out of range. */
    int getDistance() {
        try {
            return Integer.parseInt(distanceText.getText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The smallest block that can hold the main phrase and the longest context word.
     */
    int getMinimumDistance() {
        // Context word lengths are taken untrimmed, but the main phrase is trimmed: "bad word " (8
        // after trimming) with words "casino" and "bet" gives 8 + 6 = 14.
        int longest = 0;
        for (Iterator i = getSourceContext().getListItems().iterator(); i.hasNext();)
            longest = Math.max(longest, ((Element) i.next()).getAttribute(TEXTNAME).length());
        return phraseText.getText().trim().length() + longest;
    }

    /** Checks if all is good for save. Returns true for yes */
    boolean verifyOK() {
        // The checks run in order and only the first failure is shown, so a blank phrase is
        // reported before any distance problem.
        String text = phraseText.getText().trim();
        String error = null;
        if (text.length() == 0)
            error = res.getString("Invalid_blank_entry");
        else if (patternMatch.isSelected() && text.replace('*', ' ').replace('?', ' ').trim().length() == 0)
            error = res.getString("NotValidPattern");
        else if (!isLosingContext() && nearness.isSelected() && listModel.getSize() > 0) {
            int minimum = getMinimumDistance();
            if (distanceText.getText().length() == 0)
                error = res.getString("Distance_field");
            else if (getDistance() <= 0)
                error = res.getString("The_distance_field") + minimum;
            else if (getDistance() < minimum)
                error = ResourceMessageFormat.format(res.getString("Minimum_required"), new Object[] { Integer.valueOf(minimum) });
        }
        if (null != error)
            JOptionPane.showMessageDialog(this, error, res.getString("Error"), JOptionPane.ERROR_MESSAGE);
        return null == error;
    }

    /**
     * Edit mode: rebuilds the phrase from the controls and the context words and puts it in the
     * source root's place in the document.
     */
    void okButton_actionPerformed(ActionEvent e) {
        // When verifyOK fails it has already shown its message, so the dialog just stays open.
        if (verifyOK()) {
            boolean replaced = false;
            try {
                Node parent = sourceDOMRoot.getParentNode();
                DOMContextConstructor constructor = new DOMContextConstructor();
                // The constructor is given the source root's parent, the node that the rebuilt
                // phrase is put under.
                constructor.setParentDOMNode(parent);
                if (!isLosingContext())
                    constructor.setContextNodes(getSourceContext().getListItems());
                primeDOMConstructor(constructor);
                Element outputNode = (Element) constructor.constructDOMContext();
                // A null result leaves the source root in place and the output root unset, and the
                // finally block shows the error.
                if (null != outputNode) {
                    // The new node takes the source root's place among its siblings, and the
                    // source root is detached from the document.
                    parent.replaceChild(outputNode, sourceDOMRoot);
                    setOutputDOMRoot(outputNode);
                    replaced = true;
                }
            } catch (Exception ex) {
                // Any exception while building or replacing leaves replaced false, so the same
                // error dialog is shown and the dialog stays open.
                ex.printStackTrace();
            } finally {
                // The dialog is closed only when the phrase was rebuilt and put in place.
                if (replaced)
                    dispose();
                else
                    JOptionPane.showMessageDialog(this, "The phrase could not be changed.",
                        getTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /** Rebuilds the list from the (possibly changed) context tree. */
    void refreshList() {
        // Called after each add, edit or remove, since those change the copied tree directly and
        // the model has to reread it.
        listModel.refresh();
        contextList.repaint();
    }

    void addButton_actionPerformed(ActionEvent e) {
        BannedWordAddDialog dialog = new BannedWordAddDialog(locale, this, res.getString("Add_Banned_Phrase"), true);
        // The add dialog puts its new word under the list parent of the copy, so it appears only
        // after refreshList.
        dialog.setParentDOMNode(getSourceContext().getListParent());
        dialog.centreDialog();
        // The word dialog is modal, so show returns only when it closes and the list is then
        // reread.
        dialog.show();
        refreshList();
    }

    void editButton_actionPerformed(ActionEvent e) {
        int index = contextList.getSelectedIndex();
        if (index >= 0) {
            BannedWordEditDialog dialog = new BannedWordEditDialog(locale, this, res.getString("Edit_Banned_Phrase"), true);
            // The selected element is edited in place inside the copy.
            dialog.setSourceDOMNode((Element) listModel.get(index));
            dialog.centreDialog();
            dialog.show();
            refreshList();
        }
    }

    void removeButton_actionPerformed(ActionEvent e) {
        int index = contextList.getSelectedIndex();
        if (index >= 0 && JOptionPane.showConfirmDialog(this, res.getString("Do_you_want_to_delete2"), res.getString("Delete_Phrase"),
                                                         JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            Element element = (Element) listModel.get(index);
            // Removing the node from the copy is enough; refreshList then drops it from the list.
            element.getParentNode().removeChild(element);
            refreshList();
        }
    }

    /** Turning Advanced off with context words present asks whether to drop them. */
    void advancedButton_actionPerformed(ActionEvent e) {
        // Selecting Advanced again clears any earlier choice to drop the words.
        if (advancedButton.isSelected())
            losingContext = false;
        else if (listModel.getSize() > 0) {
            // The button is already off and the panel hidden when this runs; with no words the
            // flag is left as it was.
            losingContext = JOptionPane.showConfirmDialog(this, res.getString("Do_you_want_to_lose"), res.getString("Confirm_loss_of"),
                                                          JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
            if (!losingContext)
                advancedButton.setSelected(true);
        }
    }

    void advancedButton_itemStateChanged(ItemEvent e) {
        contextPanel.setVisible(advancedButton.isSelected());
        // Repacks so the dialog grows or shrinks with the context panel.
        pack();
    }

    void patternMatch_actionPerformed(ActionEvent e) {
        refreshCheckBoxes();
    }

    /** Start/end boxes only apply to match elements. */
    protected void refreshCheckBoxes() {
        // Runs on load and on each Match pattern click; the boxes keep their ticks while disabled.
        boolean enable = !patternMatch.isSelected();
        startWord.setEnabled(enable);
        endWord.setEnabled(enable);
    }

    /** Cancels the dialog when escape is pressed */
    void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            dispose();
    }
}
