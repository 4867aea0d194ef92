/*
 * Drives the protocol settings pages and protocol policy pages through the static helpers of
 * DemoConsole, on one console that is started and logged on for the whole class and closed after
 * it. Each settings test runs editAndRestore, which compares the page's Listeners field with the
 * protocol document, stores an edit through savePageContents, then presses Restore and stores
 * again. The policy tests pick a tree node with selectNode and read the table titles with rows().
 * They also change the DOM documents held by app directly, then reopen the page or call its update
 * method to see the effect.
 */
package com.torvelia.webshield.panels;

import static com.torvelia.webshield.panels.DemoConsole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.common.utils.WSXmlUtils;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

import lanrafen.naitableview.JNAIField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The protocol settings pages and the protocol policy pages, opened as the menu opens them on the
 * console logged on to the demo appliance.
 */
public class WSProtocolPagesTest {

    /** A console of its own, logged on; closed again at the end, as WSSettingsDialogsTest does too. */
    @BeforeClass
    public static void start() throws Exception {
        WSSystemPagesTest.cleanDemoFiles();   // the shipped protocol documents, not an earlier run's
        startNewDemo();
        logOn();
    }

    @AfterClass
    public static void stop() throws Exception {
        closeConsole();
    }

    // ---- protocol settings pages ----

    /** Edits Listeners, leaves the page, then restores the defaults of the proto document. */
    static void editAndRestore(WSBasePanel page, String doc, String proxyDefault) throws Exception {
        String xpath = doc + "://Settings[@name='limits']/Attr[@name='Listeners']/@value";
        open(page);
        JTextField listeners = (JTextField) page.getComponent("Listeners");
        // The field must first show what the document holds, so opening the page has loaded it.
        assertEquals(value(xpath), listeners.getText());

        edt(() -> listeners.setText("42"));
        // The document is checked only after savePageContents, the step that writes the page
        // fields back into it.
        edt(app::savePageContents);
        assertEquals("42", value(xpath));

        // Restore must bring the field to the protocol default passed in, e.g. "10" for smtp, not
        // to the value read on opening; the save after it leaves that default in the document for
        // later tests.
        edt(((JButton) page.getComponent("Restore"))::doClick);
        assertEquals(proxyDefault, listeners.getText());
        edt(app::savePageContents);
        assertEquals(proxyDefault, value(xpath));
    }

    @Test
    public void smtpSettingsPageEditsAndRestoresTheLimits() throws Exception {
        // The last argument is the Listeners value that Restore is expected to show for this
        // protocol.
        editAndRestore(new WSSmtpConfig(), "smtp", "10");
    }

    @Test
    public void httpSettingsPageEditsAndRestoresTheLimits() throws Exception {
        editAndRestore(new WSHttpConfig(), "http", "20");
    }

    @Test
    public void ftpSettingsPageEditsAndRestoresTheLimits() throws Exception {
        editAndRestore(new WSFtpConfig(), "ftp", "5");
    }

    @Test
    public void pop3SettingsPageEditsAndRestoresTheLimits() throws Exception {
        editAndRestore(new WSPop3Config(), "pop3", "5");
    }

    // ---- protocol policy pages ----

    /** Presses the tree node shown as label, expanding the tree first. */
    public static void selectNode(String label) throws Exception {
        edt(() -> {
            JTree tree = find(app.getCurrentPage(), JTree.class).get(0);
            // getRowCount is read again on each pass, so rows that appear as a node expands are
            // reached and expanded in turn, which opens nested levels too.
            for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
            for (int i = 0; i < tree.getRowCount(); i++) {
                // A node matches on the toString of its last path component; the first match from
                // the top wins.
                if (label.equals(tree.getPathForRow(i).getLastPathComponent().toString())) {
                    Rectangle r = tree.getRowBounds(i);
                    // A press event two pixels inside the row bounds reaches the tree's mouse
                    // listeners as a click would, so the page reacts as to a user choice; a label
                    // not found after full expansion fails the test below.
                    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 1, false));
                    return;
                }
            }
            throw new AssertionError("no tree node " + label);
        });
    }

    /** Titles of the rows of the policy table in the right pane. */
    public static List<String> rows() {
        List<String> titles = new ArrayList<>();
        JTable table = find(app.getCurrentPage(), JTable.class).get(0);
        // Column 0 of each row holds a JNAIField whose title names the row; the list keeps the
        // table's row order.
        for (int r = 0; r < table.getRowCount(); r++) titles.add(((JNAIField) table.getValueAt(r, 0)).getTitle());
        return titles;
    }

    @Test
    public void smtpPolicyPageHidesAntiSpamUntilTheEngineIsOnAndCopiesAlertHeaders() throws Exception {
        WSSmtpPolicyConfig page = open(new WSSmtpPolicyConfig());
        selectNode("Inbound Content");
        assertEquals(10, rows().size());           // 11 rows, the anti-spam one hidden

        // The flag is changed in the smtp document itself, with no page save, and the page is then
        // opened anew so that its table is built from the changed value.
        Element engine = (Element) WSXmlUtils.getNodeFromXPath(app.getDocuments(),
            "smtp://Settings[@name='scanning']/Attr[@name='SpamEngineEnabled']");
        engine.setAttribute("value", "1");
        open(new WSSmtpPolicyConfig());
        selectNode("Inbound Content");
        assertEquals(11, rows().size());
        // Set back to 0 so that later tests see the engine off.
        engine.setAttribute("value", "0");

        // an Alert Settings edit in content_in updates the e-mail header of protocol_in
        Document smtp = app.getDocument("smtp");
        Element alerts = (Element) WSXmlUtils.selectSingleNode(smtp, "//Policy[@ID='content_in']/PolicyStatement/FormatSettings[@name='Alert Settings']");
        ((Element) WSXmlUtils.selectSingleNode(alerts, "Attr[@name='ALERTHEADER']")).setAttribute("value", "<p>Header</p>");
        // The Alert Settings of content_in are passed with the protocol_in PolicyStatement as the
        // target; the two checks below show that Header_Email changes there and stays empty in
        // protocol_out.
        page.doMasterSettingsUpdate("Alert Settings", alerts, WSXmlUtils.selectSingleNode(smtp, "//Policy[@ID='protocol_in']/PolicyStatement"));
        assertEquals("<p>Header</p>", value("smtp://Policy[@ID='protocol_in']/PolicyStatement/Settings[@name='emailconfiguration']/Attr[@ID='Header_Email']/@value"));
        assertEquals("", value("smtp://Policy[@ID='protocol_out']/PolicyStatement/Settings[@name='emailconfiguration']/Attr[@ID='Header_Email']/@value"));
    }

    @Test
    public void httpPolicyPageHidesHttpSettingsAndListsPolicyGroups() throws Exception {
        WSHttpPolicyConfig page = open(new WSHttpPolicyConfig());
        selectNode("Content");
        assertEquals(4, rows().size());            // 5 rows, HTTP Settings hidden
        selectNode("Protocol");
        assertTrue(rows().contains("HTTP Request Permits"));

        // The group is added straight to the identities document, as the last child of its first
        // Identities element.
        Element identities = (Element) app.getDocument("identities").getElementsByTagName("Identities").item(0);
        Element group = app.getDocument("identities").createElement("Identity");
        group.setAttribute("Name", "Sales");
        group.setAttribute("Id", "PG1");
        identities.appendChild(group);
        // The list stored under this workspace key is dropped so that getPanel builds its list
        // from the document, which now holds Sales; it is dropped again at the end, after Sales is
        // removed.
        app.getWorkspace().remove("WSIdentityPanel.IdList");
        JPanel panel = page.getIdentityPanel().getPanel();
        JList list = find(panel, JList.class).get(0);
        assertEquals(identities.getElementsByTagName("Identity").getLength(), list.getModel().getSize());
        // The new group was appended last, so it shows as the last entry of the list.
        assertEquals("Sales", list.getModel().getElementAt(list.getModel().getSize() - 1));
        identities.removeChild(group);
        app.getWorkspace().remove("WSIdentityPanel.IdList");
    }
}
