/*
 * Modal dialog for editing a ScanOptions object: which files to scan (all, the engine's default
 * extensions or a user-defined extension list) and a set of detection check boxes.
 * CopyDataToOptions pushes m_Options into the controls, and OK runs CopyOptionsToData to write the
 * controls back into that same instance, which getOptions returns. CopyDataToOptions must run
 * before the user touches the scan-mode radios, because it sets m_Extensions, which doScanSelected
 * and doEditExtensions call trim on. All clicks are routed by action command through
 * actionPerformed, which also keeps the paired check boxes consistent and enables the extension
 * buttons to match the selected scan mode.
 */
package antivirus;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.ShortcutResourceBundle;

public class CustomSettingsDialog extends CSEDialog implements ActionListener {

    /**
     * Starts as the English bundle; extraInit replaces it with the bundle for the dialog's locale,
     * and because the field is static the replacement is seen by every instance.
     */
    static ShortcutResourceBundle res = (ShortcutResourceBundle) ResourceBundle.getBundle("antivirus.Res_en");
    Container m_Parent = null;
    boolean m_OK = false;
    /**
     * The single ScanOptions instance that both copy methods work on; getOptions hands out this
     * object itself.
     */
    ScanOptions m_Options = new ScanOptions();
    Locale m_Loc = null;
    /**
     * Stays null until CopyDataToOptions fills it from m_Options; it holds the user-defined list
     * even when another scan mode is selected.
     */
    String m_Extensions = null;
    String m_DefaultExtensions = null;
    ButtonGroup buttonGroup1 = new ButtonGroup();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton buttonCancel = new JButton();
    JButton buttonOK = new JButton();
    JCheckBox checkArchive = new JCheckBox();
    JCheckBox checkDAM = new JCheckBox();
    JCheckBox checkFAM = new JCheckBox();
    JCheckBox checkJokes = new JCheckBox();
    JCheckBox checkMacroHeur = new JCheckBox();
    JCheckBox checkProgHeur = new JCheckBox();
    JCheckBox checkScanMacros = new JCheckBox();
    JCheckBox checkSuspiciousPrograms = new JCheckBox();
    JPanel okCancelPanel = new JPanel();
    JPanel optionsPanel = new JPanel();
    JPanel whatToScanPanel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel defaultPanel = new JPanel();
    JPanel selectedPanel = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JRadioButton radioScanDefault = new JRadioButton();
    JButton buttonDefaults = new JButton();
    JRadioButton radioScanSelected = new JRadioButton();
    JButton buttonEditExtensions = new JButton();
    JRadioButton radioScanAll = new JRadioButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    JLabel optionsLabel = new JLabel();
    /**
     * Remembers the last of scan-all or scan-default that was selected, so a cancelled extension
     * edit with an empty list can fall back to it; it is never set to radioScanSelected.
     */
    JRadioButton lastRadio = null;

    /**
     * The parent is cast to SettingsDialog only after the controls are built, so any other Dialog
     * type fails with ClassCastException at that point.
     */
    public CustomSettingsDialog(Dialog parent, Locale loc) {
        super(parent);
        m_Parent = parent;
        m_Loc = loc;
        extraInit();

        m_DefaultExtensions = ((SettingsDialog) parent).getEngineInformation().getExtensions();
    }

    public void extraInit() {
        // Any exception from the bundle lookup or from jbInit is printed and construction
        // continues.
        try {
            res = (ShortcutResourceBundle) ResourceBundle.getBundle("antivirus.Res", m_Loc);
            jbInit();
            addKeyListener(new CloseOnEscape());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean IsOK() {
        return m_OK;
    }

    /**
     * Matches the action command strings set in jbInit. All three radio buttons lead to
     * doScanSelected, which reads the state of every radio, and unknown commands are ignored.
     */
    public void actionPerformed(ActionEvent nav) {
        if (nav.getActionCommand().compareTo("buttonOK") == 0) {
            doOK();
        } else if (nav.getActionCommand().compareTo("buttonCancel") == 0) {
            doCancel();
        } else if (nav.getActionCommand().compareTo("buttonExtensions") == 0) {
            doEditExtensions();
        } else if (nav.getActionCommand().compareTo("buttonDefaults") == 0) {
            doDefaultExtensions();
        } else if (nav.getActionCommand().compareTo("checkFAM") == 0) {
            doFAM();
        } else if (nav.getActionCommand().compareTo("checkDAM") == 0) {
            doDAM();
        } else if (nav.getActionCommand().compareTo("checkJokes") == 0) {
            doJoke();
        } else if (nav.getActionCommand().compareTo("checkSuspiciousPrograms") == 0) {
            doSuspiciousProgram();
        } else if (nav.getActionCommand().compareTo("scanSelected") == 0) {
            doScanSelected();
        } else if (nav.getActionCommand().compareTo("scanDefault") == 0) {
            doScanSelected();
        } else if (nav.getActionCommand().compareTo("scanAll") == 0) {
            doScanSelected();
        }
    }

    public ScanOptions getOptions() {
        return m_Options;
    }

    void doOK() {
        // Writes the controls into m_Options before setting m_OK, so m_Options changes only on
        // this path; Cancel leaves it untouched.
        CopyOptionsToData();
        m_OK = true;
        this.setVisible(false);
        dispose();
    }

    void doCancel() {
        m_OK = false;
        this.setVisible(false);
        dispose();
    }

    /**
     * DAM depends on FAM: clearing FAM also clears DAM, and doDAM sets FAM whenever DAM is
     * checked.
     */
    void doFAM() {
        if (!checkFAM.isSelected()) {
            checkDAM.setSelected(false);
        }
    }

    void doDAM() {
        if (checkDAM.isSelected()) {
            checkFAM.setSelected(true);
        }
    }

    /**
     * Jokes depend on suspicious programs: checking jokes turns suspicious programs on, and
     * doSuspiciousProgram clears jokes when suspicious programs are turned off.
     */
    void doJoke() {
        if (checkJokes.isSelected()) {
            checkSuspiciousPrograms.setSelected(true);
        }
    }

    void doSuspiciousProgram() {
        if (!checkSuspiciousPrograms.isSelected()) {
            checkJokes.setSelected(false);
        }
    }

    /**
     * When the user switches to scan-selected while m_Extensions is blank, the editor opens at
     * once. If that edit is cancelled, doEditExtensions reselects lastRadio.
     */
    void doScanSelected() {
        if (radioScanSelected.isSelected()) {
            buttonEditExtensions.setEnabled(true);
            if (m_Extensions.trim().equals("")) {
                doEditExtensions();
            }
        } else {
            buttonEditExtensions.setEnabled(false);
        }

        if (radioScanAll.isSelected()) {
            lastRadio = radioScanAll;
        }
        
        // The View button for the default list is enabled only while scan-default is selected.
        if (radioScanDefault.isSelected()) {
            buttonDefaults.setEnabled(true);
            lastRadio = radioScanDefault;
        } else {
            buttonDefaults.setEnabled(false);
        }
    }

    void doDefaultExtensions() {
        // Shows the engine defaults, taken from the parent in the constructor, as both the list
        // and the default list, with the flag false unlike doEditExtensions; nothing is read back
        // from the dialog.
        ExtensionsDialog dlg = new ExtensionsDialog(this, res.getFilteredString("File_Extensions"), m_Loc, false);
        dlg.setExtensionList(m_DefaultExtensions);
        dlg.setDefaultList(m_DefaultExtensions);
        dlg.pack();
        Dimension dim = dlg.getSize();
		// The packed width is increased by 100 pixels, and the height is kept.
		dlg.setSize((int)dim.getWidth() + 100, (int)dim.getHeight());
        dlg.show();
    }

    void doEditExtensions() {
        // The outcome is read from dlg.isOK() as soon as show() returns, and m_Extensions changes
        // only when that reports OK.
        ExtensionsDialog dlg = new ExtensionsDialog(this, res.getFilteredString("File_Extensions"), m_Loc, true);
        dlg.setExtensionList(m_Extensions);
        dlg.setDefaultList(m_DefaultExtensions);
        dlg.pack();
        dlg.show();

        if (dlg.isOK()) {
            // A new String copy is stored, so later changes on the dialog side do not reach
            // m_Extensions through a shared reference.
            m_Extensions = new String(dlg.getExtensionList());
        } else {
            // No extensions were entered: fall back to the previously chosen scan mode
            if (m_Extensions.trim().equals("") && null != lastRadio) {
                // setSelected does not fire an action event, so doScanSelected does not run, and
                // the Edit button has to be disabled here by hand.
                lastRadio.setSelected(true);
                buttonEditExtensions.setEnabled(false);
            }
        }
    }

    void CopyOptionsToData() {
        // The ButtonGroup allows at most one of these radios to be selected, so at most one
        // setScanWhat call runs; if none is selected the stored mode is left as it was.
        if (radioScanAll.isSelected()) {
            m_Options.setScanWhat(ScanOptions.SCANALL);
        }
        if (radioScanDefault.isSelected()) {
            m_Options.setScanWhat(ScanOptions.SCANDEFAULT);
        }
        if (radioScanSelected.isSelected()) {
            m_Options.setScanWhat(ScanOptions.SCANSELECTED);
        }

        // The extension list is stored whatever the scan mode, so a list entered earlier survives
        // a switch to another mode.
        m_Options.setScanExtensions(m_Extensions);

        if (checkArchive.isSelected()) {
            m_Options.setDecompArchives(true);
        } else {
            m_Options.setDecompArchives(false);
        }

        if (checkProgHeur.isSelected()) {
            m_Options.setHeuristicsAnalysis(true);
        } else {
            m_Options.setHeuristicsAnalysis(false);
        }

        if (checkMacroHeur.isSelected()) {
            m_Options.setMacroAnalysis(true);
        } else {
            m_Options.setMacroAnalysis(false);
        }

        if (checkScanMacros.isSelected()) {
            m_Options.setScanMacros(true);
        } else {
            m_Options.setScanMacros(false);
        }

        if (checkFAM.isSelected()) {
            m_Options.setFAM(true);
        } else {
            m_Options.setFAM(false);
        }

        if (checkDAM.isSelected()) {
            m_Options.setDAM(true);
        } else {
            m_Options.setDAM(false);
        }

        // The jokes check box is stored inverted as NoJokes. The program flag set in this branch
        // is overwritten by the next block, so the stored program value follows
        // checkSuspiciousPrograms alone.
        if (checkJokes.isSelected()) {
            m_Options.setNoJokes(false);
            m_Options.setProgram(true);
        } else {
            m_Options.setNoJokes(true);
        }

        if (checkSuspiciousPrograms.isSelected()) {
            m_Options.setProgram(true);
        } else {
            m_Options.setProgram(false);
        }
    }

    /**
     * Each check below matches a single ScanWhat value. If the value matches none of them,
     * radioScanAll stays selected as set in jbInit and lastRadio stays null.
     */
    public void CopyDataToOptions() {
        if (m_Options.getScanWhat() == ScanOptions.SCANALL) {
            radioScanAll.setSelected(true);
            lastRadio = radioScanAll;
            buttonEditExtensions.setEnabled(false);
            buttonDefaults.setEnabled(false);
        }
        if (m_Options.getScanWhat() == ScanOptions.SCANDEFAULT) {
            radioScanDefault.setSelected(true);
            lastRadio = radioScanDefault;
            buttonEditExtensions.setEnabled(false);
            buttonDefaults.setEnabled(true);
        }
        if (m_Options.getScanWhat() == ScanOptions.SCANSELECTED) {
            // lastRadio is deliberately left alone here, so after this mode is loaded it keeps its
            // earlier value, which is null on a first call.
            radioScanSelected.setSelected(true);
            buttonEditExtensions.setEnabled(true);
            buttonDefaults.setEnabled(false);
        }

        // getScanExtensions must return non-null, because the String copy constructor throws
        // NullPointerException on null.
        m_Extensions = new String(m_Options.getScanExtensions());

        if (m_Options.getDecompArchives() == true) {
            checkArchive.setSelected(true);
        } else {
            checkArchive.setSelected(false);
        }

        if (m_Options.getHeuristicsAnalysis() == true) {
            checkProgHeur.setSelected(true);
        } else {
            checkProgHeur.setSelected(false);
        }

        if (m_Options.getMacroAnalysis() == true) {
            checkMacroHeur.setSelected(true);
        } else {
            checkMacroHeur.setSelected(false);
        }

        if (m_Options.getScanMacros() == true) {
            checkScanMacros.setSelected(true);
        } else {
            checkScanMacros.setSelected(false);
        }

        if (m_Options.getFAM() == true) {
            checkFAM.setSelected(true);
        } else {
            checkFAM.setSelected(false);
        }

        if (m_Options.getDAM() == true) {
            checkDAM.setSelected(true);
        } else {
            checkDAM.setSelected(false);
        }

        if (m_Options.getProgram() == true) {
            checkSuspiciousPrograms.setSelected(true);
        } else {
            checkSuspiciousPrograms.setSelected(false);
        }

        // A stored NoJokes of false checks jokes and also forces suspicious programs on. This
        // keeps the dependency that doJoke enforces even if the stored program flag was false.
        if (m_Options.getNoJokes() == true) {
            checkJokes.setSelected(false);
        } else {
            checkJokes.setSelected(true);
            checkSuspiciousPrograms.setSelected(true);
        }
    }

    /**
     * Builds and lays out every control. Listeners go only on the buttons, the radios and the four
     * paired check boxes; archive, heuristics and macro-scan are read only in CopyOptionsToData.
     */
    private void jbInit() throws Exception {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setResizable(false);
        this.setModal(true);
        this.setTitle(res.getFilteredString("Custom_Settings"));
        this.getContentPane().setLayout(borderLayout1);
        whatToScanPanel.setBorder(BorderFactory.createEtchedBorder());
        whatToScanPanel.setLayout(verticalFlowLayout1);
        optionsPanel.setBorder(BorderFactory.createEtchedBorder());
        optionsPanel.setLayout(verticalFlowLayout2);
        checkArchive.setText(res.getFilteredString("Scan_Archive_Files"));
        checkArchive.setMnemonic(res.getMneumonic("Scan_Archive_Files"));
        checkProgHeur.setText(res.getFilteredString("Find_unknown_file"));
        checkProgHeur.setMnemonic(res.getMneumonic("Find_unknown_file"));
        checkMacroHeur.setText(res.getFilteredString("Find_unknown_macro"));
        checkMacroHeur.setMnemonic(res.getMneumonic("Find_unknown_macro"));
        checkScanMacros.setText(res.getFilteredString("Scan_all_files_for"));
        checkScanMacros.setMnemonic(res.getMneumonic("Scan_all_files_for"));
        checkFAM.setText(res.getFilteredString("Find_All_Macros_and"));
        checkFAM.setMnemonic(res.getMneumonic("Find_All_Macros_and"));
        checkFAM.setActionCommand("checkFAM");
        checkDAM.setText(res.getFilteredString("Remove_all_macros"));
        checkDAM.setMnemonic(res.getMneumonic("Remove_all_macros"));
        checkDAM.setActionCommand("checkDAM");
        checkSuspiciousPrograms.setText(res.getFilteredString("Find_suspicious_programs"));
        checkSuspiciousPrograms.setMnemonic(res.getMneumonic("Find_suspicious_programs"));
        checkSuspiciousPrograms.setActionCommand("checkSuspiciousPrograms");
        checkJokes.setText(res.getFilteredString("Find_joke_programs"));
        checkJokes.setMnemonic(res.getMneumonic("Find_joke_programs"));
        checkJokes.setActionCommand("checkJokes");
        okCancelPanel.setLayout(flowLayout1);
        buttonOK.setMaximumSize(new Dimension(120, 25));
        buttonOK.setMinimumSize(new Dimension(60, 25));
        buttonOK.setPreferredSize(new Dimension(80, 25));
        buttonOK.setActionCommand("buttonOK");
        buttonOK.setMargin(new Insets(2, 7, 2, 7));
        buttonOK.setText(res.getFilteredString("OK"));
        buttonCancel.setText(res.getFilteredString("Cancel"));
        buttonCancel.setMaximumSize(new Dimension(120, 25));
        buttonCancel.setMinimumSize(new Dimension(60, 25));
        buttonCancel.setPreferredSize(new Dimension(80, 25));
        buttonCancel.setActionCommand("buttonCancel");
        buttonCancel.setMargin(new Insets(2, 7, 2, 7));
        okCancelPanel.setBorder(BorderFactory.createEtchedBorder());
        defaultPanel.setLayout(gridBagLayout1);
        selectedPanel.setLayout(gridBagLayout2);
        radioScanDefault.setPreferredSize(new Dimension(240, 20));
        radioScanDefault.setMinimumSize(new Dimension(240, 20));
        radioScanDefault.setText(res.getFilteredString("Scan_default_file"));
        radioScanDefault.setMnemonic(res.getMneumonic("Scan_default_file"));
        radioScanDefault.setContentAreaFilled(false);
        radioScanDefault.setActionCommand("scanDefault");
        radioScanDefault.setMaximumSize(new Dimension(240, 30));
        radioScanDefault.addActionListener(this);
        buttonDefaults.setMaximumSize(new Dimension(100, 30));
        buttonDefaults.setMinimumSize(new Dimension(80, 20));
        buttonDefaults.setPreferredSize(new Dimension(80, 25));
        buttonDefaults.setActionCommand("buttonDefaults");
        buttonDefaults.setText(res.getFilteredString("View"));
        buttonDefaults.setMnemonic(res.getMneumonic("View"));
        buttonDefaults.addActionListener(this);
        radioScanSelected.setPreferredSize(new Dimension(240, 20));
        radioScanSelected.setMinimumSize(new Dimension(240, 20));
        radioScanSelected.setText(res.getFilteredString("Scan_defined_file"));
        radioScanSelected.setMnemonic(res.getMneumonic("Scan_defined_file"));
        radioScanSelected.setContentAreaFilled(false);
        radioScanSelected.setActionCommand("scanSelected");
        radioScanSelected.setMaximumSize(new Dimension(240, 30));
        radioScanSelected.addActionListener(this);
        buttonEditExtensions.setMaximumSize(new Dimension(100, 30));
        buttonEditExtensions.setMinimumSize(new Dimension(80, 20));
        buttonEditExtensions.setPreferredSize(new Dimension(80, 25));
        buttonEditExtensions.setActionCommand("buttonExtensions");
        buttonEditExtensions.setMargin(new Insets(2, 7, 2, 7));
        buttonEditExtensions.setText(res.getFilteredString("Edit"));
        buttonEditExtensions.setMnemonic(res.getMneumonic("Edit"));
        buttonEditExtensions.addActionListener(this);
        radioScanAll.setPreferredSize(new Dimension(341, 20));
        radioScanAll.setMinimumSize(new Dimension(240, 20));
        // Scan-all is selected by default until CopyDataToOptions loads a stored mode.
        radioScanAll.setSelected(true);
        radioScanAll.setText(res.getFilteredString("Scan_all_files"));
        radioScanAll.setMnemonic(res.getMneumonic("Scan_all_files"));
        radioScanAll.setContentAreaFilled(false);
        radioScanAll.setActionCommand("scanAll");
        radioScanAll.setMaximumSize(new Dimension(240, 30));
        radioScanAll.addActionListener(this);
        optionsLabel.setText(res.getFilteredString("Options"));
        optionsPanel.add(optionsLabel, null);
        optionsPanel.add(checkArchive, null);
        optionsPanel.add(checkProgHeur, null);
        optionsPanel.add(checkMacroHeur, null);
        optionsPanel.add(checkScanMacros, null);
        optionsPanel.add(checkFAM, null);
        optionsPanel.add(checkDAM, null);
        optionsPanel.add(checkJokes, null);
        optionsPanel.add(checkSuspiciousPrograms, null);
        whatToScanPanel.add(radioScanAll, null);
        whatToScanPanel.add(defaultPanel, null);
        // In each row the radio fills the left cell and gets extra internal width. The button sits
        // at the east edge of the right cell.
        defaultPanel.add(radioScanDefault, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 16, 0));
        defaultPanel.add(buttonDefaults, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        whatToScanPanel.add(selectedPanel, null);
        selectedPanel.add(radioScanSelected, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 3), 110, 5));
        selectedPanel.add(buttonEditExtensions, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
        okCancelPanel.add(buttonOK, null);
        okCancelPanel.add(buttonCancel, null);
        buttonOK.addActionListener(this);
        buttonCancel.addActionListener(this);
        checkDAM.addActionListener(this);
        checkFAM.addActionListener(this);
        checkJokes.addActionListener(this);
        checkSuspiciousPrograms.addActionListener(this);
        // Grouping makes the three scan-mode radios mutually exclusive; CopyOptionsToData and
        // doScanSelected rely on this.
        buttonGroup1.add(radioScanAll);
        buttonGroup1.add(radioScanDefault);
        buttonGroup1.add(radioScanSelected);
        this.getContentPane().add(okCancelPanel, BorderLayout.SOUTH);
        this.getContentPane().add(whatToScanPanel, BorderLayout.NORTH);
        this.getContentPane().add(optionsPanel, BorderLayout.CENTER);
        buttonOK.grabFocus();
    }
}
