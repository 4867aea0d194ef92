/*
 * Confirms the talrivik settings dialog with OK and checks the values then stored in the package's
 * row. Changed checkboxes are saved as "0" or "1", and an option marked invisible keeps its stored
 * value.
 */
package talrivik;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.FutureTask;

import org.junit.Test;

import solnevik.SampleEditor;

public class HtmlFilesDialogTest extends SampleEditor {

    public HtmlFilesDialogTest() throws Exception {}

    @Test
    public void scanAndStripOptionsAreSaved() throws Exception {
        FutureTask<Integer> dlg = open("talrivik");
        SettingsDialog d = await(SettingsDialog.class);
        onEdt(() -> { d.checkScanComments.setSelected(false); d.checkStripApplets.setSelected(true); return null; });
        click(d, "OK");
        // A result of 1 is expected once the dialog closes through OK.
        assertEquals(1, result(dlg));
        assertEquals("0", attr(row(true, "talrivik"), "ScanComments"));
        assertEquals("1", attr(row(true, "talrivik"), "StripApplets"));
    }

    @Test
    public void hiddenScanOptionKeepsItsValue() throws Exception {
        ((org.w3c.dom.Element) lanrafen.DOMUtil.getAttrNode(row(true, "talrivik"), "ScanScript")).setAttribute(XMLStrings.VISIBLE, "0");
        FutureTask<Integer> dlg = open("talrivik");
        click(await(SettingsDialog.class), "OK");
        assertEquals(1, result(dlg));
        assertEquals("1", attr(row(true, "talrivik"), "ScanScript"));
    }
}
