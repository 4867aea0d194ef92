/*
 * Drives the anti-virus settings dialog of the global policy's row through the dialogs it opens,
 * then checks the attributes written back to the sample policy document. Each test starts the
 * modal dialog on the event thread, waits for each child window, clicks through it in order, and
 * closes the main dialog with OK. Only after that does it read the result code and the row's
 * attributes, so the checks see what was saved.
 */
package antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;
import javax.swing.JTextPane;

import lanrafen.ActionPickerDialog;
import lanrafen.alerteditor.AlertEditorDialog;

import org.junit.Test;
import org.w3c.dom.Node;

import solnevik.SampleEditor;

/** The anti-virus row of the global policy, edited through its settings dialog and the dialogs it opens. */
public class AntiVirusDialogTest extends SampleEditor {

    public AntiVirusDialogTest() throws Exception {}

    /**
     * The settings object is bound to the same row element that saved returns later, so the
     * dialog's edits land in the node the assertions read.
     */
    FutureTask<Integer> open() throws Exception {
        interfaces.ISettings s = settings("antivirus", row(true, "antivirus"));
        return modal(() -> s.doModal(interfaces.ISettings.DLGTYPE_SETTINGS));
    }

    Node saved() {
        return row(true, "antivirus");
    }

    @Test
    public void customScanOptionsAndExtensionsAreSaved() throws Exception {
        FutureTask<Integer> dlg = open();
        SettingsDialog main = await(SettingsDialog.class);
        click(main, "Custom");
        click(main, "Settings");
        CustomSettingsDialog custom = await(CustomSettingsDialog.class);
        click(custom, "Find joke programs");
        click(custom, "Scan defined file types");      // an empty list opens the extensions dialog
        ExtensionsDialog ext = await(ExtensionsDialog.class);
        click(ext, "Add defaults");                    // the engine's extension list
        click(ext, "OK");
        click(custom, "OK");
        click(main, "OK");
        // A result of 1 is what doModal returns when the main dialog is closed with OK.
        assertEquals(1, result(dlg));
        assertEquals("Custom", attr(saved(), "ScanLevel"));
        assertEquals("SELECTED", attr(saved(), "AVP_SCANWHAT"));
        // The engine's default extensions are expected as one space-separated, upper-case string.
        assertEquals("COM DOC EXE XLS ZIP", attr(saved(), "AVP_EXTENSIONS"));
        assertEquals("1", attr(saved(), "AVP_NOJOKES"));
    }

    @Test
    public void actionPickerOffersThePolicysAntiVirusActionsAndCleanToZero() throws Exception {
        FutureTask<Integer> dlg = open();
        SettingsDialog main = await(SettingsDialog.class);
        // The summary link "1" opens the action picker; further down, links "3" and "4" open the
        // malicious-mail dialog and the alert editor.
        link(main, "1");
        ActionPickerDialog picker = await(ActionPickerDialog.class);
        JComboBox actions = find(picker, JComboBox.class).get(0);
        assertEquals(2, actions.getItemCount());       // actions_en.xml: PolicyType MAIL, FilterType AV
        assertEquals("Allow through", actions.getItemAt(1).toString());
        // Index 1 is "Allow through", which is saved as the ALLOWTHRU action token.
        onEdt(() -> { actions.setSelectedIndex(1); return null; });
        click(picker, "Advanced");
        CleanToZeroDialog zero = await(CleanToZeroDialog.class);
        click(zero, "Remove zero byte file");
        click(zero, "OK");
        click(picker, "OK");
        click(main, "OK");
        assertEquals(1, result(dlg));
        assertEquals("(ESERVICES:ALLOWTHRU)", attr(saved(), "Action"));
        assertEquals("Remove", attr(saved(), "CleanToZeroIsNotClean"));
    }

    @Test
    public void maliciousMailProtectionAndAlertTextAreSaved() throws Exception {
        FutureTask<Integer> dlg = open();
        SettingsDialog main = await(SettingsDialog.class);
        link(main, "3");
        MaliciousMailDialog mal = await(MaliciousMailDialog.class);
        click(mal, "Worms");
        click(mal, "OK");
        link(main, "4");
        AlertEditorDialog alert = await(AlertEditorDialog.class);
        click(alert, "Use default alert");
        JTextPane text = find(alert, JTextPane.class).get(0);
        onEdt(() -> {
            // The sentence is inserted just before the existing "A virus" text, so the saved
            // Message must hold both joined; if the default alert lacks that text, indexOf gives
            // -1 and setCaretPosition throws.
            text.setCaretPosition(text.getText().indexOf("A virus"));
            text.replaceSelection("Custom text. ");
            return null;
        });
        click(alert, "OK");
        click(main, "OK");
        assertEquals(1, result(dlg));
        assertEquals("1", attr(saved(), "WormProtection"));
        assertTrue(attr(saved(), "Message"), attr(saved(), "Message").contains("Custom text. A virus"));
    }
}
