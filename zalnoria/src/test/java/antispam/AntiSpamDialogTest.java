/*
 * Exercises the anti-spam settings dialog of the global policy and the dialogs it opens, namely
 * Advanced, action, lists, import and export, rules and languages, by driving them from the test
 * thread with SampleEditor helpers and checking the attributes saved on the antispam row. open
 * starts the dialog's doModal inside a task, waits for the settings dialog and keeps it in main,
 * which each test then drives; result gives the value doModal returned, which these tests expect
 * to be 1 after OK. saved and list read back the row and its named SubSettings lists.
 */
package antispam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import lanrafen.EServicesCheckBox;

import org.junit.Test;
import org.w3c.dom.Node;

import solnevik.SampleEditor;

/** The anti-spam row of the global policy, edited through its settings dialog and the dialogs it opens. */
public class AntiSpamDialogTest extends SampleEditor {

    public AntiSpamDialogTest() throws Exception {}

    SettingsDialog main;

    FutureTask<Integer> open() throws Exception {
        interfaces.ISettings s = settings("antispam", row(true, "antispam"));
        // doModal runs inside the returned task, and await then picks up the settings dialog it
        // shows.
        FutureTask<Integer> task = modal(() -> s.doModal(interfaces.ISettings.DLGTYPE_SETTINGS));
        main = await(SettingsDialog.class);
        return task;
    }

    Node saved() {
        return row(true, "antispam");
    }

    Node list(String name) {
        // Finds the SubSettings child whose name attribute matches, such as WhiteListFrom or
        // Languages.
        return lanrafen.DOMUtil.locateNodeByAttribute(saved(), "SubSettings", "name", name);
    }

    @Test
    public void settingsAndAdvancedOptionsAreSaved() throws Exception {
        FutureTask<Integer> dlg = open();
        // The score level is chosen by its localised text but saved under the key "High".
        onEdt(() -> { main.comboScoreLevel.setSelectedItem(main.res.getString("High")); main.editPrefix.setText("[spam]"); return null; });
        click(main, "Advanced");
        AdvancedDialog adv = await(AdvancedDialog.class);
        onEdt(() -> { adv.m_maxMailSize.setText("300"); return null; });
        click(adv, "OK");
        click(main, "OK");
        assertEquals(1, result(dlg));
        assertEquals("High", attr(saved(), "ScoreLevel"));
        assertEquals("[spam]", attr(saved(), "PrefixSubjectText"));
        assertEquals("300", attr(saved(), "MaxMailScanSize"));
    }

    @Test
    public void scoreBasedActionIsPickedFromThePolicysActions() throws Exception {
        FutureTask<Integer> dlg = open();
        link(main, "ACTION1");
        ActionDialog act = await(ActionDialog.class);
        JComboBox actions = find(act.actionPanel, JComboBox.class).get(0);
        // The second entry of the action combo is saved as the allow-through action, and ticking
        // discard sets ScoreBasedAction1 to "1".
        onEdt(() -> { act.checkDiscard.setSelected(true); actions.setSelectedIndex(1); return null; });
        click(act, "OK");
        click(main, "OK");
        assertEquals(1, result(dlg));
        assertEquals("(ESERVICES:ALLOWTHRU)", attr(saved(), "Action1"));
        assertEquals("1", attr(saved(), "ScoreBasedAction1"));
    }

    @Test
    public void listsTakeAddedImportedAndExportedAddresses() throws Exception {
        File dir = Files.createTempDirectory("lists").toFile();
        File in = new File(dir, "in.txt");
        Files.write(in.toPath(), "bad@example.org\n".getBytes());
        // deleteOnExit removes in reverse order of registration, so the export file and input file
        // go before the directory.
        for (File f : new File[] { dir, in, new File(dir, "whitefrom.list") })
            f.deleteOnExit();
        FutureTask<Integer> dlg = open();
        link(main, "WHITELIST");
        ListsDialog lists = await(ListsDialog.class);
        // Queued with invokeLater so the test can answer the input pane that the add handler
        // opens.
        javax.swing.SwingUtilities.invokeLater(lists::buttonAddWhiteFrom_actionPerformed);
        JDialog input = awaitOptionPane();
        onEdt(() -> { find(input, JTextField.class).get(0).setText("good@example.com"); return null; });
        click(input, "OK");
        click(lists, "Import");
        ImportExportDialog imp = await(ImportExportDialog.class);
        onEdt(() -> { ((EServicesCheckBox) imp.listData.get(0)).setSelected(true); imp.textPath.setText(in.getPath()); return null; });
        click(imp, "OK");                              // into the blacklist "from"
        gone(imp);
        click(lists, "Export");
        ImportExportDialog exp = await(ImportExportDialog.class);
        onEdt(() -> { ((EServicesCheckBox) exp.listData.get(2)).setSelected(true); exp.textPath.setText(dir.getPath()); return null; });
        click(exp, "OK");                              // the whitelist "from"
        click(lists, "OK");
        click(main, "OK");
        assertEquals(1, result(dlg));
        // Saved addresses carry a leading "1", while the exported file holds the bare address.
        assertEquals("1good@example.com", attr(list("WhiteListFrom"), "Addr0"));
        assertEquals("1bad@example.org", attr(list("BlackListFrom"), "Addr0"));
        assertEquals("good@example.com", Files.readAllLines(new File(dir, "whitefrom.list").toPath()).get(0));
    }

    @Test
    public void ruleChosenFromTheEngineListIsDisabled() throws Exception {
        FutureTask<Integer> dlg = open();
        link(main, "RULES");
        RulesDialog rules = await(RulesDialog.class);
        click(rules, "Add");
        BlockAddEditDialog block = await(BlockAddEditDialog.class);
        // Selects the first engine rule and calls the click handler directly, as a mouse click
        // would.
        onEdt(() -> { block.tableRules.setRowSelectionInterval(0, 0); block.tableRules_mouseClicked(); return null; });
        click(block, "OK");
        click(rules, "OK");
        click(main, "OK");
        assertEquals(1, result(dlg));
        assertEquals("SUBJECT_ALL_CAPS", attr(list("Rule"), "RuleName"));
    }

    @Test
    public void chosenLanguagesAreSavedAndSummarised() throws Exception {
        FutureTask<Integer> dlg = open();
        link(main, "LANG");
        LanguageDialog lang = await(LanguageDialog.class);
        click(lang, "Allow all languages");
        onEdt(() -> { ((EServicesCheckBox) lang.listData.get(5)).setSelected(true); return null; });
        click(lang, "OK");
        // Whitespace is collapsed to single spaces so the check does not depend on how the summary
        // text is wrapped.
        assertTrue(onEdt(() -> main.summaryText.getText()).replaceAll("\\s+", " ").contains("1 languages are allowed."));
        click(main, "OK");
        assertEquals(1, result(dlg));
        // Clicking Allow all languages unticked it, so the row saves "0" together with the one
        // chosen language.
        assertEquals("0", attr(saved(), "AllLanguages"));
        assertEquals("en", attr(list("Languages"), "Lang0"));
    }

    @Test
    public void ruleDialogIsInTheCallersLanguage() throws Exception {
        // Built on the event thread with no owner and German, so the title must come from the
        // German bundle.
        RuleAddEditDialog rule = onEdt(() -> new RuleAddEditDialog((java.awt.Dialog) null, Locale.GERMAN, true));
        assertEquals(ResourceBundle.getBundle("antispam.Res_de").getString("Rule_DialogTitle"), rule.getTitle());
    }

    @Test
    public void clearedAdvancedNumberIsRefused() throws Exception {
        // The task is not kept, since the dialog is meant to stay open.
        open();
        click(main, "Advanced");
        AdvancedDialog adv = await(AdvancedDialog.class);
        onEdt(() -> { adv.m_maxMailSize.setText(""); return null; });
        // An empty number is refused: an error pane appears, and once it is dismissed the Advanced
        // dialog is still showing.
        click(adv, "OK");
        JDialog error = awaitOptionPane();
        click(error, "OK");
        gone(error);
        assertTrue(adv.isShowing());
    }
}
