/*
 * Covers the mail messages dialog: subject prefix and re-encoding with an advanced limit, a
 * refused header warning, and text appended to an alert. The subject prefix is not stored on the
 * pridefen row. It goes on the General Mail Settings element, which the tests find under the row's
 * parent.
 */
package pridefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JTextPane;

import org.junit.Test;
import org.w3c.dom.Node;

import lanrafen.DOMUtil;
import lanrafen.alerteditor.AlertEditorDialog;
import solnevik.SampleEditor;

public class MailMessagesDialogTest extends SampleEditor {

    public MailMessagesDialogTest() throws Exception {}

    @Test
    public void prefixEncodingAndAdvancedOptionsAreSaved() throws Exception {
        FutureTask<Integer> dlg = open("pridefen");
        SettingsDialog d = await(SettingsDialog.class);
        onEdt(() -> {
            d.m_prefixValue.setText("[ext]");
            d.m_radioSpecifiedEncoding.setSelected(true);
            d.m_specifiedEncoding.setSelectedItem("utf-8");      // from MimeEncodings
            return null;
        });
        click(d, "Advanced");
        AdvancedDialog adv = await(AdvancedDialog.class);
        onEdt(() -> { adv.m_maxMimeParts.setText("20"); return null; });
        click(adv, "OK");
        click(d, "OK");
        assertEquals(1, result(dlg));
        Node mail = row(true, "pridefen");
        // Choosing a specified encoding is expected to save scheme 1 along with the encoding name.
        assertEquals("1", attr(mail, "ReEncodingScheme"));
        assertEquals("utf-8", attr(mail, "ReEncodingName"));
        assertEquals("20", attr(mail, "MaxBoundaries"));
        // AlternateCharset is not edited here and is expected to keep us-ascii.
        assertEquals("us-ascii", attr(mail, "AlternateCharset"));
        Node general = DOMUtil.locateNodeByAttribute(mail.getParentNode(), "FormatSettings", "name", "General Mail Settings");
        assertEquals("[ext]", attr(general, "ModSubjPrefix"));
    }

    @Test
    public void prefixIsNotStoredWhenTheHeaderWarningIsRefused() throws Exception {
        FutureTask<Integer> dlg = open("pridefen");
        SettingsDialog d = await(SettingsDialog.class);
        // With corrupt headers marked as corrupt, OK raises a warning; answering No leaves the
        // dialog open, and Cancel then saves nothing, so ModSubjPrefix stays empty.
        onEdt(() -> { d.m_prefixValue.setText("[ext]"); d.m_corruptHeaderIsCorrupt.setSelected(true); return null; });
        click(d, "OK");
        JDialog warning = awaitOptionPane();
        click(warning, "No");
        gone(warning);
        click(d, "Cancel");
        assertEquals(0, result(dlg));
        Node general = DOMUtil.locateNodeByAttribute(row(true, "pridefen").getParentNode(), "FormatSettings", "name", "General Mail Settings");
        assertEquals("", attr(general, "ModSubjPrefix"));
    }

    @Test
    public void alertWithoutHeaderAndFooterTakesTextTypedAtItsEnd() throws Exception {
        // The alert is seeded as plain text without a header or footer, so the end of the editor's
        // document is the end of the alert body.
        DOMUtil.setAttrFromNode(row(true, "pridefen"), "HighRiskAlert", "A blocked message type was removed.");
        FutureTask<Integer> dlg = open("pridefen");
        SettingsDialog d = await(SettingsDialog.class);
        link(d, "alert");
        AlertEditorDialog editor = await(AlertEditorDialog.class);
        JTextPane pane = find(editor, JTextPane.class).get(0);
        // Putting the caret at the document length places the typed sentence after "removed.".
        onEdt(() -> { pane.setCaretPosition(pane.getDocument().getLength()); pane.replaceSelection(" Ask the helpdesk."); return null; });
        click(editor, "OK");
        // The editor must be closed before OK is clicked on the settings dialog.
        gone(editor);
        click(d, "OK");
        assertEquals(1, result(dlg));
        String alert = attr(row(true, "pridefen"), "HighRiskAlert");
        assertTrue(alert, alert.endsWith("removed. Ask the helpdesk."));
    }
}
