/*
 * Checks that the telnofen settings object lists three toolbar actions and turns each invoked
 * action into a recorded call, in the order invoked.
 */
package telnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import solnevik.SampleEditor;

public class GlobalTasksTest extends SampleEditor {

    public GlobalTasksTest() throws Exception {}

    @Test
    public void tasksGoToTheApplicationHelper() throws Exception {
        interfaces.ISettings tasks = settings("telnofen", policies);     // LeftPane hangs it on the document
        assertEquals("[Global.AV, Global.CreateRule, Global.ManageIdentities]", tasks.getToolbarActions().toString());
        tasks.doToolbarAction("Global.ManageIdentities");
        tasks.doToolbarAction("Global.CreateRule");
        assertEquals("doManageIdentities", calls.get(0));
        // Only the start and the locale suffix are fixed here, and the text between them is not
        // checked.
        assertTrue(calls.get(1), calls.get(1).startsWith("doCreateRule[") && calls.get(1).endsWith(", en_US]"));
    }
}
