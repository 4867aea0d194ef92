/*
 * Tests each protocol's eSCM settings dialogs through the demo console that WSProtocolPagesTest
 * starts and stops once around this class. A test opens a policy page and selects a tree node. It
 * then double-clicks a row of the page's first table to open its modal dialog and edits components
 * looked up by name in the dialog's m_Container. Finally it presses OK or CANCEL and reads the
 * stored values back by XPath on the protocol documents. Swing work goes through edt, and waitFor
 * polls until a dialog shows or hides. The group-statement helpers add a PolicyStatement to a live
 * document, so inherited rows can be tested, and remove it again afterwards.
 */
package com.torvelia.webshield.escm;

import static com.torvelia.webshield.panels.DemoConsole.app;
import static com.torvelia.webshield.panels.DemoConsole.button;
import static com.torvelia.webshield.panels.DemoConsole.edt;
import static com.torvelia.webshield.panels.DemoConsole.find;
import static com.torvelia.webshield.panels.DemoConsole.fromEdt;
import static com.torvelia.webshield.panels.DemoConsole.open;
import static com.torvelia.webshield.panels.DemoConsole.showing;
import static com.torvelia.webshield.panels.DemoConsole.value;
import static com.torvelia.webshield.panels.DemoConsole.waitFor;
import static com.torvelia.webshield.panels.WSProtocolPagesTest.selectNode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.panels.WSFtpPolicyConfig;
import com.torvelia.webshield.panels.WSHttpPolicyConfig;
import com.torvelia.webshield.panels.WSPop3PolicyConfig;
import com.torvelia.webshield.panels.WSProtocolPagesTest;
import com.torvelia.webshield.panels.WSSmtpPolicyConfig;
import com.torvelia.webshield.ui.WSBaseContainer;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import lanrafen.naitableview.JNAIField;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The eSCM settings dialogs of each protocol, opened from their rows on the policy pages. */
public class WSSettingsDialogsTest {

    @BeforeClass
    public static void start() throws Exception {
        WSProtocolPagesTest.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        WSProtocolPagesTest.stop();
    }

    /** A failed check leaves its modal dialog open; close it so later tests start clean. */
    @After
    public void closeLeftDialogs() throws Exception {
        for (Window w : Window.getWindows()) {
            // Every JDialog still showing is disposed on the event thread.
            if (w instanceof JDialog && w.isShowing()) edt(w::dispose);
        }
    }

    /** Double-clicks the row titled title; the modal dialog it opens is returned once shown. */
    static WSAbstractSettingsDialog openRow(String title) throws Exception {
        return openRow(title, WSAbstractSettingsDialog.class);
    }

    /** The same, for a row whose dialog is of the given class. */
    static <T extends Window> T openRow(String title, Class<T> dialog) throws Exception {
        // The empty edt task lets event-thread work already queued finish before the page's table
        // is read.
        edt(() -> { });
        JTable table = find(app.getCurrentPage(), JTable.class).get(0);
        int row = -1;
        // The first column holds JNAIField values, and the last row whose title matches is the one
        // used.
        for (int r = 0; r < table.getRowCount(); r++) {
            if (title.equals(((JNAIField) table.getValueAt(r, 0)).getTitle())) row = r;
        }
        Rectangle cell = table.getCellRect(row, 0, false);
        // The press is posted with invokeLater. A modal dialog opened from it blocks that event
        // until the dialog closes, so it cannot be run with edt here. Its arguments are the cell
        // centre and a click count of 2.
        SwingUtilities.invokeLater(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0,
            cell.x + cell.width / 2, cell.y + cell.height / 2, 2, false)));
        // waitFor keeps polling until showing finds a shown window of the requested class.
        return waitFor(() -> showing(dialog));
    }

    static Component comp(WSAbstractSettingsDialog dlg, String name) throws Exception {
        // The loop starts at the dialog's own class and climbs through superclasses until one
        // declares m_Container, then reads it by reflection.
        for (Class c = dlg.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("m_Container");
                f.setAccessible(true);
                return ((WSBaseContainer) f.get(dlg)).getComponent(name);
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
    }

    static void press(WSAbstractSettingsDialog dlg, String command) throws Exception {
        // The dialog must implement ActionListener. Its handler is called directly on the event
        // thread with the command string, for example "OK", "CANCEL", "ADVANCED" or "INHERIT".
        edt(() -> ((ActionListener) dlg).actionPerformed(new ActionEvent(dlg, ActionEvent.ACTION_PERFORMED, command)));
    }

    /** Presses command and waits until the dialog has closed and the editor has taken the result. */
    static void close(WSAbstractSettingsDialog dlg, String command) throws Exception {
        press(dlg, command);
        // The lambda returns null while the dialog still shows, so waitFor keeps polling until it
        // has hidden; the empty edt task then lets the editor's follow-up work on the event thread
        // finish.
        waitFor(() -> dlg.isShowing() ? null : dlg);
        edt(() -> { });
    }

    /**
     * Formatted with a policy ID, then an attribute name, for example "protocol_in" and
     * "MaxEmailSizeMBytes".
     */
    static final String DATAREAD = "smtp://Policy[@ID='%s']/PolicyStatement/Settings[@name='dataread']/Attr[@name='%s']/@value";

    @Test
    public void smtpDialogSavesValidValuesOnOkOnly() throws Exception {
        open(new WSSmtpPolicyConfig());
        selectNode("Inbound Protocol");
        WSAbstractSettingsDialog dlg = openRow("SMTP Data");
        JTextField size = (JTextField) comp(dlg, "MaxEmailSizeMBytes");
        assertEquals("50", size.getText());
        // Contents3 stays hidden until ADVANCED is pressed.
        assertFalse(comp(dlg, "Contents3").isVisible());
        press(dlg, "ADVANCED");
        assertTrue(comp(dlg, "Contents3").isVisible());

        edt(() -> size.setText("lots"));            // rejected: the dialog stays open, nothing is written
        press(dlg, "OK");
        assertTrue(dlg.isShowing());
        assertEquals("50", value(String.format(DATAREAD, "protocol_in", "MaxEmailSizeMBytes")));

        // Both edits run in one event-thread task. Index 1 of DropConnection is stored as "1", and
        // only the protocol_in policy changes while protocol_out keeps 50.
        edt(() -> { size.setText("60"); ((JComboBox) comp(dlg, "DropConnection")).setSelectedIndex(1); });
        close(dlg, "OK");
        assertEquals("60", value(String.format(DATAREAD, "protocol_in", "MaxEmailSizeMBytes")));
        assertEquals("1", value(String.format(DATAREAD, "protocol_in", "DropConnection")));
        assertEquals("50", value(String.format(DATAREAD, "protocol_out", "MaxEmailSizeMBytes")));

        WSAbstractSettingsDialog again = openRow("SMTP Data");
        edt(() -> ((JTextField) comp(again, "MaxEmailSizeMBytes")).setText("70"));
        // CANCEL closes the dialog without writing, so the stored size stays 60 instead of the 70
        // typed.
        close(again, "CANCEL");
        assertEquals("60", value(String.format(DATAREAD, "protocol_in", "MaxEmailSizeMBytes")));
    }

    @Test
    public void httpProtocolDialogSavesBoxesAndKeepsItsLists() throws Exception {
        open(new WSHttpPolicyConfig());
        selectNode("Protocol");
        WSAbstractSettingsDialog dlg = openRow("HTTP Protocol");
        JCheckBox scan = (JCheckBox) comp(dlg, "EnableRequestHeaderScanning");
        assertTrue(scan.isSelected());
        press(dlg, "ADVANCED");
        assertTrue(comp(dlg, "Contents3").isVisible());
        edt(() -> scan.setSelected(false));
        close(dlg, "OK");

        String statement = "http://Policy[@ID='protocol']/PolicyStatement/Settings[@name='protocol']/";
        assertEquals("0", value(statement + "Attr[@name='EnableRequestHeaderScanning']/@value"));
        // The list of headers to remove is not edited in the dialog, and its first entry must
        // survive the save unchanged.
        assertEquals("Proxy-Connection", value(statement + "List[@name='RequestHeadersToRemove']/Attr[@name='0']/@value"));
    }

    @Test
    public void ftpDialogKeepsComfortAndTrickleExclusive() throws Exception {
        open(new WSFtpPolicyConfig());
        selectNode("Protocol");
        WSAbstractSettingsDialog dlg = openRow("FTP Downloads");
        JCheckBox trickle = (JCheckBox) comp(dlg, "TrickleDownloadEnabled");
        assertTrue(trickle.isSelected());
        // Clicking AllowDownloadComfort must clear TrickleDownloadEnabled within the same
        // event-thread task, and OK then stores them as "1" and "0".
        edt(((JCheckBox) comp(dlg, "AllowDownloadComfort"))::doClick);
        assertFalse(trickle.isSelected());
        close(dlg, "OK");

        String statement = "ftp://Policy[@ID='protocol']/PolicyStatement/Settings[@name='downloads']/";
        assertEquals("1", value(statement + "Attr[@name='AllowDownloadComfort']/@value"));
        assertEquals("0", value(statement + "Attr[@name='TrickleDownloadEnabled']/@value"));
    }

    /** What the dialog shows: its fields, its ticked boxes and the text of its summary, spaces run together. */
    static String shown(Window dlg) throws Exception {
        return fromEdt(() -> {
            StringBuilder s = new StringBuilder();
            for (JTextField f : find(dlg, JTextField.class)) s.append(f.getText()).append('\n');
            for (JCheckBox b : find(dlg, JCheckBox.class)) if (b.isSelected()) s.append(b.getText()).append('\n');
            for (JEditorPane p : find(dlg, JEditorPane.class)) s.append(p.getDocument().getText(0, p.getDocument().getLength())).append('\n');
            // fromEdt reads on the event thread and returns the text. Runs of whitespace and
            // no-break spaces become one space, so a value split over lines still matches a plain
            // string.
            return s.toString().replaceAll("[\\s\u00a0]+", " ");
        });
    }

    /** The editor's own dialogs of five content rows show the demo document's values, and OK stores them. */
    @Test
    public void editorDialogsOfTheContentRowsShowTheirValues() throws Exception {
        open(new WSSmtpPolicyConfig());
        selectNode("Inbound Content");
        String[][] rows = {
            {"Scanner Control", "500"}, {"Mail Settings", "Replace with an alert"}, {"HTML Settings", "Scan Comments"},
            {"Mail Size Filtering", "Replace with an alert"}, {"Signed Content", "Replace with an alert"}};
        for (String[] row : rows) {
            JDialog dlg = openRow(row[0], JDialog.class);
            String text = shown(dlg);
            assertTrue(row[0] + ": " + text, text.contains(row[1]));
            // The click is posted, and waitFor polls until the dialog hides before the next row is
            // opened.
            SwingUtilities.invokeLater(button(dlg, "OK")::doClick);
            waitFor(() -> dlg.isShowing() ? null : dlg);
        }
        // Pressing OK on all five dialogs leaves the ModSubjPrefix of content_in's General Mail
        // Settings empty.
        assertEquals("", value("smtp://Policy[@ID='content_in']/PolicyStatement/FormatSettings[@name='General Mail Settings']/Attr[@name='ModSubjPrefix']/@value"));
    }

    /** A policy group statement referring to one global row, as the editor's default template creates it. */
    static Element addGroupStatement(Document doc, String policyId, String row, String pkg, String type) {
        // The statement gets Identity PG1, named Sales, and a RefGlobalSettings naming the global
        // row, with the package prefix plus pkg and the type. The policy's Order is then set to
        // PG1, and the tests afterwards select the node Sales.
        Element policy = (Element) WSXmlUtils.selectSingleNode(doc, "//Domain/Policies/Policy[@ID='" + policyId + "']");
        Element statement = doc.createElement("PolicyStatement");
        statement.setAttribute("package", "solnevik");
        Element identity = doc.createElement("Identity");
        identity.setAttribute("ID", "PG1");
        identity.setAttribute("name", "Sales");
        statement.appendChild(identity);
        Element ref = doc.createElement("RefGlobalSettings");
        ref.setAttribute("name", row);
        ref.setAttribute("package", "com.torvelia.webshield.escm.dialogs." + pkg);
        ref.setAttribute("type", type);
        statement.appendChild(ref);
        policy.appendChild(statement);
        ((Element) WSXmlUtils.selectSingleNode(policy, "Order")).setAttribute("value", "PG1");
        return statement;
    }

    static void removeGroupStatement(Element statement) {
        // Undoes addGroupStatement by removing the statement and setting the policy's Order value
        // to the empty string.
        Element policy = (Element) statement.getParentNode();
        policy.removeChild(statement);
        ((Element) WSXmlUtils.selectSingleNode(policy, "Order")).setAttribute("value", "");
    }

    @Test
    public void httpMessagesDialogShowsAnInheritedRowAsInherited() throws Exception {
        // The statement is added to the live http document before the page is opened.
        Element statement = addGroupStatement(app.getDocument("http"), "messages", "clientmessages", "http.clientmessages", "HttpClientMessages");
        open(new WSHttpPolicyConfig());
        selectNode("Sales");
        WSAbstractSettingsDialog dlg = openRow("HTTP Client Messages");
        assertTrue(((JCheckBox) comp(dlg, "Inherit")).isSelected());
        close(dlg, "OK");
        // OK on a row that stays inherited keeps its RefGlobalSettings, with type
        // HttpClientMessages.
        assertEquals("HttpClientMessages", value("http://PolicyStatement[Identity/@ID='PG1']/RefGlobalSettings/@type"));
        removeGroupStatement(statement);
    }

    @Test
    public void pop3DialogTurnsAPolicyGroupRowFromInheritedToOwnAndBack() throws Exception {
        Element statement = addGroupStatement(app.getDocument("pop3"), "protocol", "trickle", "pop3.trickle", "Pop3Trickle");

        open(new WSPop3PolicyConfig());
        selectNode("Sales");
        WSAbstractSettingsDialog dlg = openRow("POP3 Trickle");
        JCheckBox inherit = (JCheckBox) comp(dlg, "Inherit");
        JTextField delay = (JTextField) comp(dlg, "TrickleDelay");
        assertTrue(inherit.isSelected());
        assertFalse(delay.isEnabled());
        assertEquals("10", delay.getText());            // shown from the global settings
        edt(() -> inherit.setSelected(false));
        // setSelected fires no action event, so INHERIT is pressed afterwards to let the dialog
        // react to the untick.
        press(dlg, "INHERIT");
        assertTrue(delay.isEnabled());
        edt(() -> delay.setText("20"));
        close(dlg, "OK");

        String local = "pop3://PolicyStatement[Identity/@ID='PG1']/";
        // Turning the row into its own copy gives a Settings element of type Pop3Trickle holding
        // the new delay 20 and a repeat of 5. The RefGlobalSettings is removed, and the global
        // delay stays 10.
        assertEquals("20", value(local + "Settings[@type='Pop3Trickle']/Attr[@name='TrickleDelay']/@value"));
        assertEquals("5", value(local + "Settings[@type='Pop3Trickle']/Attr[@name='TrickleRepeat']/@value"));
        assertNull(WSXmlUtils.selectSingleNode(statement, "RefGlobalSettings"));
        assertEquals("10", value("pop3://GlobalSettings/Policy[@ID='protocol']/PolicyStatement/Settings[@name='trickle']/Attr[@name='TrickleDelay']/@value"));

        WSAbstractSettingsDialog back = openRow("POP3 Trickle");
        // Here only the box is ticked, with no INHERIT press before OK. Saving must then put back
        // a RefGlobalSettings with the full package and remove the group's own Settings.
        edt(() -> ((JCheckBox) comp(back, "Inherit")).setSelected(true));
        close(back, "OK");
        assertEquals("com.torvelia.webshield.escm.dialogs.pop3.trickle", value(local + "RefGlobalSettings/@package"));
        assertNull(WSXmlUtils.selectSingleNode(statement, "Settings"));
        removeGroupStatement(statement);
    }
}
