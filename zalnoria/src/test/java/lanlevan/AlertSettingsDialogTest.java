/*
 * Sets the alert dialog's ASCII file name and replaces its header through the HTML editor, then
 * checks the global lanlevan row after OK.
 */
package lanlevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;

import javax.swing.JTextPane;

import org.junit.Test;

import solnevik.SampleEditor;

public class AlertSettingsDialogTest extends SampleEditor {

    public AlertSettingsDialogTest() throws Exception {}

    @Test
    public void editedHeaderAndAsciiFileNameAreSaved() throws Exception {
        FutureTask<Integer> dlg = open("lanlevan");
        SettingsDialog d = await(SettingsDialog.class);
        onEdt(() -> { d.m_alertFileAscii.setText("notice.htm"); return null; });
        click(d, "Edit Header");
        SpecificHTMLEditorDialog header = await(SpecificHTMLEditorDialog.class);
        click(header, "Use default");
        // The whole header text is replaced with setText, so ALERTHEADER only has to contain the
        // typed paragraph, possibly inside further markup.
        onEdt(() -> { find(header, JTextPane.class).get(0).setText("<p>Scanned by the test</p>"); return null; });
        click(header, "OK");
        click(d, "OK");
        assertEquals(1, result(dlg));
        assertTrue(attr(row(true, "lanlevan"), "ALERTHEADER").contains("Scanned by the test"));
        // The footer is left untouched and is expected to be saved as empty.
        assertEquals("", attr(row(true, "lanlevan"), "ALERTFOOTER"));
        assertEquals("notice.htm", attr(row(true, "lanlevan"), "ASCIIFILENAME"));
    }
}
