/*
 * Sets where disclaimers are placed and a two-line text, presses the dialog's help button, then
 * checks the saved row and the single recorded helper call.
 */
package lordezo;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.FutureTask;

import org.junit.Test;

import solnevik.SampleEditor;

public class DisclaimerDialogTest extends SampleEditor {

    public DisclaimerDialogTest() throws Exception {}

    @Test
    public void placementAndTextAreSaved() throws Exception {
        FutureTask<Integer> dlg = open("lordezo");
        SettingsDialog d = await(SettingsDialog.class);
        onEdt(() -> { d.disclaimersAfterRadioButton.setSelected(true); d.disclaimerTextArea.setText("Line one\nLine two"); return null; });
        onEdt(() -> { d.helpButton.doClick(); return null; });   // the dialog's context help button
        click(d, "OK");
        assertEquals(1, result(dlg));
        // Selecting the "after" radio button is expected to save DisclaimerType as 2.
        assertEquals("2", attr(row(true, "lordezo"), "DisclaimerType"));
        // The line break is expected to be saved as the escape <#0A>.
        assertEquals("Line one<#0A>Line two", attr(row(true, "lordezo"), "DisclaimerText"));
        // calls must hold the help call and nothing else, so opening and saving the dialog makes
        // no other helper or tree-listener call.
        assertEquals("[doHelp[POLICYSTATEMENT/DISCLAIMERS]]", calls.toString());
    }
}
