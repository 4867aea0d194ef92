/*
 * Sets the scanner depth and time limits and picks a denial-of-service action, then checks that OK
 * writes all three to the global garsavel row.
 */
package garsavel;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;

import lanrafen.ActionPickerDialog;

import org.junit.Test;

import solnevik.SampleEditor;

public class ScannerControlDialogTest extends SampleEditor {

    public ScannerControlDialogTest() throws Exception {}

    @Test
    public void limitsAndDenialOfServiceActionAreSaved() throws Exception {
        FutureTask<Integer> dlg = open("garsavel");
        SettingsDialog d = await(SettingsDialog.class);
        // The public text fields are set directly on the event thread instead of being typed into.
        onEdt(() -> { d.textMaxDepth.setText("20"); d.textMaxTime.setText("5"); return null; });
        link(d, "action");
        ActionPickerDialog picker = await(ActionPickerDialog.class);
        // Index 1 of the picker's first combo box is expected to save as the ALLOWTHRU action.
        onEdt(() -> { find(picker, JComboBox.class).get(0).setSelectedIndex(1); return null; });
        click(picker, "OK");
        click(d, "OK");
        assertEquals(1, result(dlg));
        assertEquals("20", attr(row(true, "garsavel"), "maxdepth"));
        // The depth is stored as typed, while the entered time of 5 is expected back as 300000,
        // which is 60,000 times the entered value.
        assertEquals("300000", attr(row(true, "garsavel"), "ScannerTimeout"));
        assertEquals("(ESERVICES:ALLOWTHRU)", attr(row(true, "garsavel"), "Action"));
    }
}
