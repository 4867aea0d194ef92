/*
 * Turns on the option that skips anti-virus scanning of headers and adds a content type through
 * the input box, then enables it. It checks both the row attribute and the content-exclude
 * sub-element.
 */
package norrelia;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;
import org.w3c.dom.Node;

import lanrafen.DOMUtil;
import solnevik.SampleEditor;

public class HttpSettingsDialogTest extends SampleEditor {

    public HttpSettingsDialogTest() throws Exception {}

    @Test
    public void headerOptionAndContentTypeExclusionAreSaved() throws Exception {
        FutureTask<Integer> dlg = open("norrelia");
        SettingsDialog d = await(SettingsDialog.class);
        onEdt(() -> { d.m_notAVScanHeaders.setSelected(true); return null; });
        click(d, "Add");
        JDialog input = awaitOptionPane();
        onEdt(() -> { find(input, JTextField.class).get(0).setText("Text/Plain"); return null; });
        click(input, "OK");
        // Waiting for the input box to close ensures the new entry is in m_exclusionData before it
        // is ticked.
        gone(input);
        // The added content type is the first entry of the exclusion list.
        onEdt(() -> { ((lanrafen.EServicesCheckBox) d.m_exclusionData.get(0)).setSelected(true); return null; });   // tick it
        click(d, "OK");
        assertEquals(1, result(dlg));
        assertEquals("1", attr(row(true, "norrelia"), "DontAVHeaders"));
        Node exclusion = DOMUtil.locateNodeByAttribute(row(true, "norrelia"), "FormatSubSettings", "name", "content-exclude");
        // The typed "Text/Plain" is expected to be saved in lower case.
        assertEquals("text/plain", attr(exclusion, "Content-Type"));
        assertEquals("1", attr(exclusion, "Enabled"));
    }
}
