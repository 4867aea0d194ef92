/*
 * Sets an attachment size limit and action in the nested action dialog reached through the action2
 * link. It then closes both dialogs with OK and checks the two values saved in the valreto row.
 */
package valreto;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;

import org.junit.Test;

import solnevik.SampleEditor;

public class MailSizeDialogTest extends SampleEditor {

    public MailSizeDialogTest() throws Exception {}

    @Test
    public void attachmentSizeLimitAndActionAreSaved() throws Exception {
        FutureTask<Integer> dlg = open("valreto");
        MailFilterDialog d = await(MailFilterDialog.class);
        link(d, "action2");
        ActionDialog act = await(ActionDialog.class);
        // The size is typed as text, and the second entry of the first combo is the choice saved
        // as (ESERVICES:ALLOWTHRU).
        onEdt(() -> { act.m_NumberField.setText("2048"); find(act, JComboBox.class).get(0).setSelectedIndex(1); return null; });
        // The inner dialog is confirmed before the outer one.
        click(act, "OK");
        click(d, "OK");
        assertEquals(1, result(dlg));
        assertEquals("2048", attr(row(true, "valreto"), "BiggerThanVal"));
        assertEquals("(ESERVICES:ALLOWTHRU)", attr(row(true, "valreto"), "BiggerThanAction"));
    }
}
