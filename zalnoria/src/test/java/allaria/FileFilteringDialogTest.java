/*
 * Drives the file-filtering settings dialog of the allaria policy row through SampleEditor
 * helpers, clicking through its modal dialogs from the test thread and reading back what it saved.
 * The first test creates a filename rule through the rule dialog and an input pane, then checks
 * its saved attributes; the second loads a rule whose SizeLimit is empty and checks the dialog
 * accepts it and keeps its format.
 */
package allaria;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import lanrafen.DOMUtil;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import solnevik.SampleEditor;

public class FileFilteringDialogTest extends SampleEditor {

    public FileFilteringDialogTest() throws Exception {}

    @Test
    public void newFilenameRuleIsSavedBeforeTheDefaultRule() throws Exception {
        FutureTask<Integer> dlg = open("allaria");
        SettingsDialog d = await(SettingsDialog.class);
        click(d, "Create");
        FileFilterRuleDialog rule = await(FileFilterRuleDialog.class);
        onEdt(() -> { rule.ruleNameTextField.setText("Executables"); return null; });
        click(rule, "When the filename is");
        // invokeLater returns at once, so the test thread stays free to find and fill in the modal
        // input pane the handler opens.
        SwingUtilities.invokeLater(rule::addButton_actionPerformed);
        JDialog input = awaitOptionPane();
        onEdt(() -> { find(input, JTextField.class).get(0).setText("*.exe"); return null; });
        click(input, "OK");
        gone(input);
        click(rule, "OK");
        click(d, "OK");
        assertEquals(1, result(dlg));
        NodeList rules = row(true, "allaria").getElementsByTagName("FormatSubSettings");
        assertEquals(2, rules.getLength());
        // The two saved rules may come in either order, so the new rule is picked by its Order
        // value of "1".
        Element added = (Element) ("1".equals(attr(rules.item(0), "Order")) ? rules.item(0) : rules.item(1));
        assertEquals("Executables", attr(added, "RuleName"));
        assertEquals("1", attr(added, "FilenameCheck"));
        assertEquals("*.exe", attr(added, "FILENAME1"));
        assertEquals("(ESERVICES:REPLACE)", attr(added, "Action"));
    }

    @Test
    public void ruleWithAnEmptySizeLimitIsLoaded() throws Exception {
        Element rule = policies.createElement("FormatSubSettings");
        rule.setAttribute("name", "Rule");
        // Name and value pairs; SizeLimit is the empty value this test is about.
        String[] a = { "RuleName", "Archives", "Order", "1", "Action", "(ESERVICES:REPLACE)", "FormatCheck", "1",
            "SizeCheck", "0", "FilenameCheck", "0", "SizeLimit", "", "FORMAT1", "ARCHIVE" };
        // Steps by two so each name is set with the value after it.
        for (int i = 0; i < a.length; i += 2)
            DOMUtil.setAttrFromNode(rule, a[i], a[i + 1]);
        row(true, "allaria").appendChild(rule);
        FutureTask<Integer> dlg = open("allaria");
        SettingsDialog d = await(SettingsDialog.class);
        // Only the one rule appended above is loaded into the dialog's rule set.
        assertEquals(1, (int) onEdt(() -> d.m_ruleSet.size()));
        click(d, "OK");
        assertEquals(1, result(dlg));
        assertEquals("ARCHIVE", attr(rule, "FORMAT1"));
    }
}
