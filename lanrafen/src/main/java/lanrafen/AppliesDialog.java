/*
 * A modal Swing dialog for editing the "Applies" values stored on an XML element. The caller sets
 * the scanner and the DOM node, and show() then loads the node's current values into an
 * AppliesSet, clicks either the "all" or the "selected" radio button, and blocks until the dialog
 * is closed. Picking a category in the left list swaps that group's entries into the check-box
 * list. Change events from the set are merged by FormatChange into one call to updateControls,
 * which refreshes the summary text and the OK button. OK writes null (meaning all) or the set's
 * chosen tags back to the node and marks the data as saved; Cancel only disposes.
 */
package lanrafen;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Dialog to construct the "Applies" tag.
 * It is comprised of two Swing JLists -- one showing categories of "Applies" tag sets
 * and one showing all available options in the "Applies" tag.  This second JList has
 * selectable options (via JCheckBoxes), and selecting an item in the category list swaps
 * in the associated "Applies" items in the second JList.
 */
public class AppliesDialog extends CSEDialog
{
    /**
     * Category index to restore when the "selected" mode is turned back on; it is -1 if no
     * category was selected when selection was disabled, and show() resets it to 0.
     */
    private int     m_LastCategory  = 0;
    /**
     * Becomes true only in buttonOK_actionPerformed; setDOMNode and show() reset it, so
     * wasDataSaved() reports whether the last showing ended with OK.
     */
    private boolean m_DataSaved     = false;
    private String  m_Scanner;
    /**
     * Source and target of the applies values: show() reads them from it and OK writes them back.
     */
    private Element m_XMLNode;
    /**
     * Created once in updateLanguage from the helper and scanner, then reused by every later
     * show(); setApplies reloads its contents each time.
     */
    private AppliesSet      m_Applies;
    private AppliesHelper   m_Helper;
    /**
     * Attached to m_Applies only while show() is blocked in super.show(), so changes made before
     * and after the visible period do not trigger refreshes.
     */
    private ListDataListener m_FormatChange = new FormatChange();

    /**
     * Stays null until applyLocale or the first updateLanguage loads it; the latter falls back to
     * the bundle for the default locale.
     */
    private ShortcutResourceBundle res = null;

    private Locale m_Locale = null;

    /**
     * Merges bursts of change events into a single refresh. One group toggle sets every child
     * entry, so it fires one event per child, but only the first event posts a Runnable. Later
     * events are skipped until that Runnable clears the flag on the event thread and calls
     * updateControls once.
     */
    private class FormatChange implements ListDataListener
    {
        public boolean m_UpdatePending = false;

        public void contentsChanged(ListDataEvent lde)
		{
			if (!m_UpdatePending) // Coalesce calls into a single event
			{
				m_UpdatePending = true;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						m_UpdatePending = false;
						updateControls();
					}
				});
			}
        }

        public void intervalAdded(ListDataEvent lde)
        {
            // Our model never adds or removes elements
        }

        public void intervalRemoved(ListDataEvent lde)
        {
            // Our model never adds or removes elements
        }
    }

    JPanel                 contentPane          = new JPanel();
    BorderLayout           contentLayout        = new BorderLayout();
    JPanel                 selectPane           = new JPanel();
    BorderLayout           selectLayout         = new BorderLayout();
    JRadioButton           appliesToAll         = new JRadioButton();
    JRadioButton           appliesToSelected    = new JRadioButton();
    ButtonGroup            appliesRadioGroup    = new ButtonGroup();
    JPanel                 mainPane             = new JPanel();
    BorderLayout           mainLayout           = new BorderLayout();
    JPanel                 formatsPanel         = new JPanel();
    BorderLayout           formatsLayout        = new BorderLayout();
    JPanel                 summaryPanel         = new JPanel();
    BorderLayout           summaryLayout        = new BorderLayout();
    JLabel                 labelChooseApplies   = new JLabel();
    JPanel                 appliesPane          = new JPanel();
    BorderLayout           appliesLayout        = new BorderLayout();
    JPanel                 appliesCategoryPane  = new JPanel();
    BorderLayout           appliesCategoryLayout= new BorderLayout();
    JScrollPane            appliesCategoryScroll= new TFBJScrollPane();
    AppliesCategoryList    appliesCategoryList  = new AppliesCategoryList();
    JButton                applyToNone          = new JButton();
    JButton                applyToAll           = new JButton();
    JPanel                 appliesFormatPane    = new JPanel();
    BorderLayout           appliesFormatLayout  = new BorderLayout();
    JScrollPane            appliesFormatScroll  = new TFBJScrollPane();
    AppliesFormatList      appliesFormatList    = new AppliesFormatList();
    JPanel                 allNonePane          = new JPanel();
    FlowLayout             allNoneLayout        = new FlowLayout();
    JButton                buttonAll            = new JButton();
    JButton                buttonNone           = new JButton();
    JLabel                 labelSelectedApplies = new JLabel();
    JScrollPane            selectedAppliesScroll= new TFBJScrollPane();
    MultilineLabel         selectedApplies      = new MultilineLabel();
    JPanel                 buttonPane           = new JPanel();
    FlowLayout             buttonLayout         = new FlowLayout();
    JPanel                 buttonGridPane       = new JPanel();
    GridLayout             buttonGridLayout     = new GridLayout();
    JButton                buttonOK             = new JButton();
    JButton                buttonCancel         = new JButton();

    /**
     * Every constructor ends in extraInit, so all three build the same component tree and
     * listeners.
     */
    public AppliesDialog()
    {
        extraInit();
    }

    public AppliesDialog(Frame frame)
    {
        super(frame);
        extraInit();
    }

    public AppliesDialog(Dialog dialog)
    {
        super(dialog);
        extraInit();
    }

    public void extraInit()
    {
        try
        {
            // An exception while building the UI is printed and swallowed, so the constructor
            // still returns, possibly with a partly built dialog.
            jbInit();
            addKeyListener(new CloseOnEscape());
            addWindowListener(new FocusOnActivate());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the radio buttons on top, the category list with its every-category buttons on the
     * left, the entry list with its current-category buttons in the middle, the summary below them
     * and OK/Cancel at the bottom, then wires each control to its handler.
     */
    private void jbInit() throws Exception
    {
        appliesRadioGroup.add(appliesToAll);
        appliesRadioGroup.add(appliesToSelected);

        selectPane.setBorder(BorderFactory.createEtchedBorder());
        selectPane.setLayout(selectLayout);
        selectPane.add(appliesToAll,BorderLayout.NORTH);
        selectPane.add(appliesToSelected,BorderLayout.CENTER);

        labelChooseApplies.setLabelFor(appliesCategoryList);

        // Single selection matters because appliesCategoryList_valueChanged and the All/None
        // buttons act only on getSelectedValue().
        appliesCategoryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        appliesCategoryScroll.getViewport().add(appliesCategoryList, null);

        appliesFormatList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        appliesFormatScroll.getViewport().add(appliesFormatList, null);

        // buttonAll/buttonNone act only on the category currently selected, while
        // applyToAll/applyToNone below act on every category in the list.
        allNonePane.add(buttonAll, null);
        allNonePane.add(buttonNone, null);

        appliesFormatPane.setLayout(appliesFormatLayout);
        appliesFormatPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        appliesFormatPane.add(appliesFormatScroll, BorderLayout.CENTER);
        appliesFormatPane.add(allNonePane, BorderLayout.SOUTH);

        JPanel appliesApplyPane = new JPanel();
        appliesApplyPane.add(applyToAll);
        appliesApplyPane.add(applyToNone);
        appliesCategoryPane.setLayout(appliesCategoryLayout);
        appliesCategoryPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        appliesCategoryPane.add(appliesCategoryScroll, BorderLayout.CENTER);
        appliesCategoryPane.add(appliesApplyPane, BorderLayout.SOUTH);

        appliesPane.setLayout(appliesLayout);
        appliesPane.add(appliesCategoryPane, BorderLayout.WEST);
        appliesPane.add(appliesFormatPane, BorderLayout.CENTER);

        selectedApplies.setRows(4);

        selectedAppliesScroll.getViewport().add(selectedApplies, null);

        formatsPanel.setLayout(formatsLayout);
        labelChooseApplies.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        formatsPanel.add(labelChooseApplies, BorderLayout.NORTH);
        formatsPanel.add(appliesPane, BorderLayout.CENTER);

        summaryPanel.setLayout(summaryLayout);
        summaryPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        labelSelectedApplies.setBorder(BorderFactory.createEmptyBorder(5,0,5,0));
        summaryPanel.add(labelSelectedApplies,BorderLayout.NORTH);
        summaryPanel.add(selectedAppliesScroll,BorderLayout.CENTER);

        mainPane.setBorder(BorderFactory.createEtchedBorder());
        mainPane.setLayout(mainLayout);
        mainPane.add(formatsPanel,BorderLayout.NORTH);
        mainPane.add(summaryPanel,BorderLayout.CENTER);

        buttonGridLayout.setHgap(5);
        buttonGridPane.setLayout(buttonGridLayout);
        buttonGridPane.add(buttonOK, null);
        buttonGridPane.add(buttonCancel, null);
        buttonPane.setBorder(BorderFactory.createEtchedBorder());
        buttonPane.setLayout(buttonLayout);
        buttonPane.add(buttonGridPane, null);

        contentPane.setLayout(contentLayout);
        contentPane.add(selectPane,BorderLayout.NORTH);
        contentPane.add(mainPane,BorderLayout.CENTER);
        contentPane.add(buttonPane,BorderLayout.SOUTH);
        getContentPane().add(contentPane);

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);
        // Being modal makes super.show() in show() block until the dialog is disposed, which is
        // why the listener removal after it runs only once the dialog has closed.
        setModal(true);

        appliesToAll.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                appliesToAll_actionPerformed();
            }
        });
        appliesToSelected.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                appliesToSelected_actionPerformed();
            }
        });
        applyToNone.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                applyToNone_actionPerformed();
            }
        });
        applyToAll.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                applyToAll_actionPerformed();
            }
        });
        appliesCategoryList.addListSelectionListener(new javax.swing.event.ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent event)
            {
                appliesCategoryList_valueChanged();
            }
        });
        buttonAll.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                buttonAll_actionPerformed();
            }
        });
        buttonNone.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                buttonNone_actionPerformed();
            }
        });
        buttonOK.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                buttonOK_actionPerformed();
            }
        });
        buttonCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                buttonCancel_actionPerformed();
            }
        });
    }

    /**
     * The helper and the applies model are created only on the first call. setScanner() must
     * therefore come before the first pack() or show(), and applyLocale() must come before that
     * call for the helper to use the locale. Later calls only reapply the texts and re-pack.
     */
    private void updateLanguage()
    {
        if (null == m_Helper)
        {
            if (null == m_Scanner)
                throw new IllegalStateException("Scanner must be set first via setScanner()");
            m_Helper    = AppliesHelper.getHelper(m_Locale);
            m_Applies   = new AppliesSet(m_Helper, m_Scanner);
            appliesCategoryList.setModel(m_Applies.getModel());
            // With no categories there is nothing to pick, so the "selected" option is disabled;
            // show() then always clicks "all".
            if (0 == appliesCategoryList.getModel().getSize())
                appliesToSelected.setEnabled(false);
        }

        if (null == res)
            res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("lanrafen.Res"));

        res.setText(applyToNone,            "buttonNone_Text");
        res.setText(applyToAll,             "buttonAll_Text");
        res.setText(appliesToAll,           "appliesToAll_Text");
        res.setText(appliesToSelected,      "appliesToSelected_Text");
        res.setText(labelChooseApplies,     "labelChooseApplies_Text");
        res.setText(buttonAll,              "buttonAll_Text2");
        res.setText(buttonNone,             "buttonNone_Text2");
        res.setText(labelSelectedApplies,   "labelSelectedApplies_Text");
        res.setText(buttonOK,               "buttonOK_Text");
        res.setText(buttonCancel,           "buttonCancel_Text");

        // The title and texts are reapplied on every call, so a bundle replaced by applyLocale
        // shows up on the next pack() or show().
        super.setTitle(res.getString("appliesTitle"));

        super.pack();
    }

    /**
     * The second node is ignored. The cast throws ClassCastException if the node is not an
     * Element.
     */
    public void setDOMNode(Node node, Node notUsed )
    {
        m_XMLNode = (Element) node;
        m_DataSaved = false;
    }

    public void setScanner(String scanner)
    {
        m_Scanner = scanner;
    }

    public boolean wasDataSaved()
    {
        return m_DataSaved;
    }

    /**
     * Depends on m_Helper and m_Applies, which exist only after updateLanguage has run once. In
     * "all" mode OK is always enabled; in "selected" mode it is enabled only when the set's
     * applies text is non-empty, so an empty selection cannot be confirmed.
     */
    public void updateControls()
    {
        if (appliesToAll.isSelected())
        {
            selectedApplies.setText(m_Helper.getAppliesText(null));
            buttonOK.setEnabled(true);
        }
        else
        {
            String applies = m_Applies.getAppliesText();
            buttonOK.setEnabled(0 != applies.length());
            selectedApplies.setText(applies);
        }
    }

    /**
     * Turning selection off saves the current category index and clears the list's selection;
     * clearing fires appliesCategoryList_valueChanged, which empties the entry list. Turning it
     * back on restores that index. For example, if category 2 was selected and the user clicks
     * "all", m_LastCategory becomes 2; clicking "selected" selects category 2 again.
     */
    private void enableSelection(boolean enable)
    {
        labelChooseApplies.setEnabled(enable);
        appliesCategoryList.setEnabled(enable);
        appliesFormatList.setEnabled(enable);
        applyToNone.setEnabled(enable);
        applyToAll.setEnabled(enable);

        boolean haveSelection;
        
        if (!enable)
        {
            m_LastCategory = appliesCategoryList.getSelectedIndex();
            appliesCategoryList.clearSelection();
            haveSelection = false;
        }
        else
        {
            if (-1 != m_LastCategory)
                appliesCategoryList.setSelectedIndex(m_LastCategory);
            // Read back after the restore, so the current-category buttons are enabled only if a
            // category really ended up selected.
            haveSelection = -1 != appliesCategoryList.getSelectedIndex();
        }

        buttonNone.setEnabled(haveSelection);
        buttonAll.setEnabled(haveSelection);
    }

    /**
     * Replaces the bundle at once. The helper picks up m_Locale only if it has not been created
     * yet.
     */
    public void applyLocale(Locale locale)
    {
        super.setLocale(locale);

        m_Locale = locale;
        res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("lanrafen.Res", m_Locale));
    }

    /**
     * Every pack goes through updateLanguage, which ends in super.pack(), so packing also creates
     * the helper and the model on first use.
     */
    public void pack()
    {
        updateLanguage();
    }

    public void show()
    {
        // Repeated calls while the dialog is visible do nothing; all per-showing state is reset
        // only on a fresh showing.
        if (!isShowing())
        {
            m_DataSaved     = false;
            m_LastCategory  = 0;

            updateLanguage();

            Vector applies = AppliesHelper.getApplies(m_XMLNode);
            // The listener is attached only after loading, so setApplies itself does not queue a
            // refresh; the doClick below calls updateControls directly through the radio button's
            // action listener.
            m_Applies.setApplies(applies);
            m_Applies.addListDataListener(m_FormatChange);

            // A missing or empty list, an "ALL" value, or a dialog with no categories opens in
            // "all" mode; any other list opens in "selected" mode with the loaded tags checked.
            if ((null == applies) || (applies.isEmpty()) ||
                (applies.contains("ALL")) || (!appliesToSelected.isEnabled()))
                appliesToAll.doClick();
            else
                appliesToSelected.doClick();

            // Enter in the dialog then triggers OK.
            getRootPane().setDefaultButton(buttonOK);

            setLocationRelativeTo(getOwner());

            super.show();

            // Runs only after the modal dialog closes. The listener is removed first, so the set's
            // setSelected(false) that follows cannot queue updateControls on a disposed dialog.
            m_Applies.removeListDataListener(m_FormatChange);

            m_Applies.setSelected(false);
        }
    }

    void appliesToAll_actionPerformed()
    {
        enableSelection(false);
        updateControls();
    }

    /**
     * Walks every category row and clears each group, which in turn clears all of that group's
     * entries; null rows are skipped.
     */
    void applyToNone_actionPerformed()
    {
        int    selectionCount = appliesCategoryList.getModel().getSize();
        int    selectedIndex;

        for (selectedIndex=0;selectedIndex<selectionCount;selectedIndex++)
        {
            AppliesGroup group = (AppliesGroup) appliesCategoryList.getModel().getElementAt(selectedIndex);
            if (null != group)
                group.setSelected(false);
        }
    }

    /**
     * Same walk as applyToNone_actionPerformed, but it sets every group and so every entry in it.
     */
    void applyToAll_actionPerformed()
    {
        int    selectionCount = appliesCategoryList.getModel().getSize();
        int    selectedIndex;

        for (selectedIndex=0;selectedIndex<selectionCount;selectedIndex++)
        {
            AppliesGroup group = (AppliesGroup) appliesCategoryList.getModel().getElementAt(selectedIndex);
            if (null != group)
                group.setSelected(true);
        }
    }

    void appliesToSelected_actionPerformed()
    {
        enableSelection(true);
        updateControls();
    }

    /**
     * Fires whenever the category selection changes, including when enableSelection clears it.
     * With a group selected, its own list model is shown and its first entry is selected. With
     * none, the entry list is given an empty array so no stale entries stay on screen.
     */
    void appliesCategoryList_valueChanged()
    {
        AppliesGroup    group   = (AppliesGroup) appliesCategoryList.getSelectedValue();
        boolean         haveSel = (null != group);

        if (haveSel)
        {
            appliesFormatList.ensureIndexIsVisible(0);
            appliesFormatList.setModel(group.getModel());
            appliesFormatList.setSelectedIndex(0);
        }
        else
            appliesFormatList.setListData(new Object[0]);

        buttonNone.setEnabled(haveSel);
        buttonAll.setEnabled(haveSel);
    }

    /**
     * Affects only the selected category's group; with no selection it does nothing.
     */
    void buttonAll_actionPerformed()
    {
        AppliesGroup group = (AppliesGroup) appliesCategoryList.getSelectedValue();

        if (null != group)
            group.setSelected(true);
    }

    void buttonNone_actionPerformed()
    {
        AppliesGroup group = (AppliesGroup) appliesCategoryList.getSelectedValue();

        if (null != group)
            group.setSelected(false);
    }

    void buttonOK_actionPerformed()
    {
        // Must run first: if the user accepts, the "all" radio button is clicked, so the
        // isSelected test below sees "all" and null is written.
        askSwitchToEverything();

        Vector applies = null;
        
        if (appliesToSelected.isSelected())
            applies = m_Applies.getApplies();
        
        // null is passed when "all" is chosen; otherwise the set's list of chosen tags is passed.
        AppliesHelper.putApplies(m_XMLNode, applies);
        m_DataSaved = true;
        // Disposing ends the blocking super.show() in show(), which then detaches the listener.
        dispose();
    }

    /**
     * Leaves m_DataSaved false and the node untouched.
     */
    void buttonCancel_actionPerformed()
    {
        dispose();
    }

    /**
     * Asks only in "selected" mode and only when the set reports itself selected; on Yes it
     * switches the dialog to "all" mode, and on No the explicit list is kept.
     */
    private void askSwitchToEverything()
    {
        if (appliesToSelected.isSelected() && m_Applies.isSelected())
            if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this,
                                                   res.getString("Switch_Text"),
                                                   res.getString("Switch_Title"),
                                                   JOptionPane.YES_NO_OPTION))
                appliesToAll.doClick();
    }
}
