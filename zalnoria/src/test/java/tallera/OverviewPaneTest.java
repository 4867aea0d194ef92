/*
 * Builds the overview pane of two settings nodes on the event thread, then checks the header
 * label, the body text and the help requests recorded in calls. The second node is created in the
 * policies document and appended to its root just before its pane is built. Building each pane and
 * clicking the help button each add one entry to calls, so the last assertion also fixes the order
 * of these steps.
 */
package tallera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;
import org.w3c.dom.Element;

import solnevik.SampleEditor;

/** The overview panes of the GlobalSettings node (tallera) and an AdvancedGlobalSettings node (gartavia). */
public class OverviewPaneTest extends SampleEditor {

    public OverviewPaneTest() throws Exception {}

    /**
     * Creating the settings, asking for context help and taking the panel all happen inside one
     * onEdt call, and the built panel is handed back to the test thread.
     */
    JPanel pane(String pkg, Element node) throws Exception {
        return onEdt(() -> {
            interfaces.ISettings s = settings(pkg, node);
            ((interfaces.ILeftPaneNode) s).doContextHelp();      // as selecting the node does
            return s.getPanel();
        });
    }

    /**
     * Reads the first JLabel that find yields in the pane.
     */
    static String header(JPanel pane) {
        return find(pane, JLabel.class).get(0).getText();
    }

    @Test
    public void panesShowTheirNodeAndAskForHelp() throws Exception {
        config.setShowBanner(true);
        config.setShowContextHelp(true);
        JPanel policies = pane("tallera", (Element) this.policies.getElementsByTagName("GlobalSettings").item(0));
        assertEquals("Policies", header(policies));                     // policyres_en.xml
        assertTrue(find(policies, JEditorPane.class).get(0).getText().contains("all the policies"));
        onEdt(() -> {
            for (JButton b : find(policies, JButton.class))
                if (b.getIcon() != null)
                    b.doClick();                                  // the help button
            return null;
        });

        Element advanced = this.policies.createElement("AdvancedGlobalSettings");
        advanced.setAttribute("name", "Advanced");
        advanced.setAttribute("package", "gartavia");
        this.policies.getDocumentElement().appendChild(advanced);
        assertEquals("Advanced", header(pane("gartavia", advanced)));

        assertEquals("[doHelp[CONTEXT_DEFAULT/GlobalPolicies], doHelp[POLICIES], doHelp[CONTEXT_ADVANCED/Advanced]]",
            calls.toString());
    }
}
