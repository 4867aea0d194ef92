/*
 * Checks the signed-messages action. After OK, a confirmation box appears, and the picked action
 * is saved only when that box is answered Yes. The settings object is first set up through
 * settings with res and then given setDOMNode again with null.
 */
package mirerel;

import static org.junit.Assert.assertEquals;

import java.awt.event.WindowEvent;
import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;
import javax.swing.JDialog;

import lanrafen.ActionPickerDialog;

import org.junit.Test;

import solnevik.SampleEditor;

public class SignedMessagesDialogTest extends SampleEditor {

    public SignedMessagesDialogTest() throws Exception {}

    /** Opened as EServicesPane.displayDialog opens a global row: setDOMNode(node, null). */
    @Test
    public void actionIsSavedAfterTheWarningIsConfirmed() throws Exception {
        Settings s = (Settings) settings("mirerel", row(true, "mirerel"));
        s.setDOMNode(row(true, "mirerel"), null);
        // doModal is started through modal, not open, so that the rebinding on the line above is
        // in effect.
        FutureTask<Integer> dlg = modal(() -> s.doModal(Settings.DLGTYPE_SETTINGS));
        MessageDialog d = await(MessageDialog.class);
        link(d, "action");
        ActionPickerDialog picker = await(ActionPickerDialog.class);
        JComboBox actions = find(picker, JComboBox.class).get(0);
        // Index 2 of the three actions is expected to save as ALLOWTHRU.
        assertEquals(3, actions.getItemCount());      // actions_en.xml: PolicyType MAIL, FilterType SM
        onEdt(() -> { actions.setSelectedIndex(2); return null; });
        click(picker, "OK");
        click(d, "OK");
        JDialog warning = awaitOptionPane();
        click(warning, "Yes");
        assertEquals(1, result(dlg));
        assertEquals("(ESERVICES:ALLOWTHRU)", attr(row(true, "mirerel"), "SignedMailAction"));
    }

    @Test
    public void closingAfterTheWarningIsRefusedReportsNoChange() throws Exception {
        Settings s = (Settings) settings("mirerel", row(true, "mirerel"));
        s.setDOMNode(row(true, "mirerel"), null);
        FutureTask<Integer> dlg = modal(() -> s.doModal(Settings.DLGTYPE_SETTINGS));
        MessageDialog d = await(MessageDialog.class);
        link(d, "action");
        ActionPickerDialog picker = await(ActionPickerDialog.class);
        onEdt(() -> { find(picker, JComboBox.class).get(0).setSelectedIndex(2); return null; });
        click(picker, "OK");
        click(d, "OK");
        JDialog warning = awaitOptionPane();
        click(warning, "No");
        // The test waits for the refused box to close before sending the close event to the main
        // dialog.
        gone(warning);
        // The window is closed instead of cancelled; the result 0 and the unchanged REPLACE action
        // show that refusing the warning throws the pick away.
        onEdt(() -> { d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)); return null; });
        assertEquals(0, result(dlg));
        assertEquals("(ESERVICES:REPLACE)", attr(row(true, "mirerel"), "SignedMailAction"));
    }
}
