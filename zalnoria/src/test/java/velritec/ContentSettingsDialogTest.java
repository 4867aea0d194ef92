/*
 * Changes two scan checkboxes in the velritec settings dialog, confirms with OK and checks that
 * the row stores them as "0" and "1".
 */
package velritec;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.FutureTask;

import org.junit.Test;

import solnevik.SampleEditor;

public class ContentSettingsDialogTest extends SampleEditor {

    public ContentSettingsDialogTest() throws Exception {}

    @Test
    public void scanOptionsAreSaved() throws Exception {
        FutureTask<Integer> dlg = open("velritec");
        SettingsDialog d = await(SettingsDialog.class);
        onEdt(() -> { d.checkScanInDocs.setSelected(false); d.checkGruntScan.setSelected(true); return null; });
        click(d, "OK");
        assertEquals(1, result(dlg));
        // The saved names differ from the checkbox names, so checkScanInDocs is stored as
        // ScanIntoDocs.
        assertEquals("0", attr(row(true, "velritec"), "ScanIntoDocs"));
        assertEquals("1", attr(row(true, "velritec"), "GruntScan"));
    }
}
