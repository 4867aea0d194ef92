/*
 * Tests the logging and alerts page on the shared demo console through the DemoConsole helpers.
 * Each test opens a new page, changes its components on the event thread, saves with
 * app.savePageContents and reads the saved values back by XPath from the console's documents.
 * Tests that meet a modal dialog start an answer thread first and then fire the action with
 * invokeLater or actLater, so the test thread is not blocked while the dialog is open.
 */
package com.torvelia.webshield.panels;

import static com.torvelia.webshield.panels.DemoConsole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSJSortTable;
import com.torvelia.webshield.components.WSeSCMList;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The logging and alerts page as the menu opens it on the demo console: each setting goes back to
 * system, the four *-logging documents or channels when the page is saved (what the footer's Apply
 * does), and the event override dialog edits the events of those documents.
 */
public class WSLoggingConfigTest {

    /**
     * One logon serves the whole class, so values one test saves stay in the documents for the
     * tests that run after it.
     */
    @BeforeClass
    public static void start() throws Exception { logOn(); }

    @AfterClass
    public static void stop() throws Exception { logOff(); }

    /**
     * Looks a component up by its name on the page and casts it; a component of another type
     * throws ClassCastException.
     */
    static <T extends Component> T get(WSLoggingConfig page, String name, Class<T> type) {
        return type.cast(page.getComponent(name));
    }

    static void check(WSLoggingConfig page, String name, boolean on) {
        get(page, name, JCheckBox.class).setSelected(on);
    }

    static void text(WSLoggingConfig page, String name, String text) {
        get(page, name, JTextField.class).setText(text);
    }

    @Test
    public void protocolLevelsGoToTheLoggingDocument() throws Exception {
        WSLoggingConfig page = open(new WSLoggingConfig());
        // The changes and the save run as one event-thread task, so the save sees every change
        // made in it.
        edt(() -> {
            get(page, "H_Transport", JComboBox.class).setSelectedIndex(3);
            get(page, "H_Comms", JComboBox.class).setSelectedIndex(0);
            // The assertions show how a checkbox is stored: a cleared one becomes level "0" and a
            // checked one becomes "1".
            check(page, "H_Detection_AV", false);
            check(page, "H_Detection_GEN", true);
            app.savePageContents();
        });
        assertEquals("3", value("http-logging://Group[@name='transport']/@level"));
        assertEquals("0", value("http-logging://Group[@name='comms']/@level"));
        assertEquals("0", value("http-logging://Subgroup[@name='antivirus']/@level"));
        assertEquals("1", value("http-logging://Subgroup[@name='generic']/@level"));
    }

    @Test
    public void alertChannelsAndTheirEventGroupsGoToChannels() throws Exception {
        WSLoggingConfig page = open(new WSLoggingConfig());
        edt(() -> {
            check(page, "CEM_Enabled", false);
            // The dependent checkbox is tested in the same task, right after the toggle, so the
            // page must enable or disable it at once.
            assertFalse(get(page, "CEM_AS_Events", JCheckBox.class).isEnabled());
            check(page, "CEM_Enabled", true);
            assertTrue(get(page, "CEM_AS_Events", JCheckBox.class).isEnabled());
            check(page, "CEM_AS_Events", true);
            check(page, "CEP_STATS_Events", false);
            check(page, "CSY_TRANS_Events", true);
            app.savePageContents();
        });
        assertEquals("yes", value("channels://Channel[@name='email']/@enabled"));
        assertEquals("yes", value("channels://Channel[@name='email']/EventGroup[@name='AntiSpam']/@enabled"));
        assertEquals("no", value("channels://Channel[@name='epo']/EventGroup[@name='Statistics']/@enabled"));
        assertEquals("yes", value("channels://Channel[@name='oslogger']/EventGroup[@name='Transport']/@enabled"));
    }

    @Test
    public void keepLogsAndSnmpTrapTargetGoToChannels() throws Exception {
        WSLoggingConfig page = open(new WSLoggingConfig());
        edt(() -> {
            text(page, "KeepLogs", "60");
            text(page, "TrapTarget", "trap.example.com");
            text(page, "Community", "private");
            // A community is filled in beside the trap target, so validation must pass before the
            // save.
            assertTrue(page.validatePanel());
            app.savePageContents();
        });
        assertEquals("60", value("channels://Channel[@name='xml']/Default/@age"));
        assertEquals("trap.example.com", value("channels://Channel[@name='snmp']/Default/TrapManager/@value"));
        assertEquals("private", value("channels://Channel[@name='snmp']/Default/Community/@value"));
    }

    @Test
    public void trapTargetWithoutCommunityIsRefusedOnTheSnmpTab() throws Exception {
        WSLoggingConfig page = open(new WSLoggingConfig());
        JTabbedPane alerts = get(page, "ALERTS", JTabbedPane.class);
        edt(() -> {
            alerts.setSelectedIndex(0);
            text(page, "TrapTarget", "trap.example.com");
            text(page, "Community", "");
        });
        // The dialog's message is copied into this array on the event thread by the fill step, and
        // read only after answered returns.
        String[] message = new String[1];
        // The answer thread starts before validation because validatePanel blocks on the modal
        // dialog. The valid future completes only after OK is pressed.
        CompletableFuture<List<String>> answers = answer(say("OK", w -> message[0] = (String) find(w, JOptionPane.class).get(0).getMessage()));
        CompletableFuture<Boolean> valid = new CompletableFuture<>();
        SwingUtilities.invokeLater(() -> valid.complete(page.validatePanel()));
        answered(answers);
        assertFalse(valid.get());
        assertEquals(page.getLocalStrings().loadString("TRAP_TARGET_NO_COMMUNITY"), message[0]);
        // The selection was 0 before validating; 2 shows that the refusal moved the tabs to the
        // SNMP tab.
        assertEquals(2, alerts.getSelectedIndex());
        assertTrue(SwingUtilities.isDescendingFrom(alerts, page.getComponent("ALERTS_PANEL")));
        // The page is still current, and the next test's open needs it to let go, so the refused
        // target is cleared.
        edt(() -> text(page, "TrapTarget", ""));
    }

    @Test
    public void offBoxSyslogAndFacilitiesGoToSystem() throws Exception {
        WSLoggingConfig page = open(new WSLoggingConfig());
        edt(() -> {
            check(page, "OffBoxEnabled", true);
            text(page, "OffBoxTarget", "logs.example.com");
            check(page, "kern", true);
            check(page, "mail", false);
            check(page, "local7", true);
            app.savePageContents();
        });
        // Each assertion below adds the attribute's name and the closing part of the XPath.
        String syslog = "system://Settings[@name='syslog']/Attr[@name='";
        assertEquals("1", value(syslog + "OffBoxEnabled']/@value"));
        assertEquals("logs.example.com", value(syslog + "OffBoxTarget']/@value"));
        assertEquals("1", value(syslog + "kern']/@value"));
        assertEquals("0", value(syslog + "mail']/@value"));
        assertEquals("1", value(syslog + "local7']/@value"));
    }

    @Test
    public void emailSubjectBodiesAndRecipientsGoToChannels() throws Exception {
        WSLoggingConfig page = open(new WSLoggingConfig());
        WSeSCMList recipients = get(page, "Recipients", WSeSCMList.class);
        // The count is taken before adding. The new recipient's Attr is named after the old count:
        // with 2 recipients it becomes Attr[@name='2'] and the count goes to 3.
        int before = countRecipients();
        edt(() -> {
            text(page, "SubjectLine", "Alert: virus");
            get(page, "AVEmailBody", JTextArea.class).setText("A virus was removed.");
        });
        // The list's Add button is found by the start of its text; get() throws if there is none.
        JButton add = find(recipients, JButton.class).stream().filter(b -> b.getText().startsWith("Add")).findFirst().get();
        CompletableFuture<List<String>> answers = answer(say("OK", w -> find(w, JTextField.class).get(0).setText("security@example.com")));
        // A synthetic mouse release whose source is the Add button goes through the list's own
        // handler. It runs later because it opens the modal input dialog that the answer thread
        // fills and confirms.
        SwingUtilities.invokeLater(() -> recipients.mouseReleased(new MouseEvent(add, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
        answered(answers);
        // The save comes only after the dialog has closed and the recipient is in the list.
        edt(app::savePageContents);
        assertEquals("Alert: virus", value("channels://Channel[@name='email']/Default/Subject/@value"));
        Element body = (Element) WSXmlUtils.getNodeFromXPath(app.getDocuments(),
            "channels://Channel[@name='email']/EventGroup[@name='FileInfection']/Message");
        // The event group's message body is kept as CDATA, so it is read with getElementCDATA and
        // not as an attribute.
        assertEquals("A virus was removed.", WSXmlUtils.getElementCDATA(body));
        assertEquals(before + 1, countRecipients());
        assertEquals("security@example.com",
            value("channels://Channel[@name='email']/Default/RecipientList/Attr[@name='" + before + "']/@value"));
    }

    /**
     * getElementsByTagName also counts nested Attr elements, not only direct children.
     */
    static int countRecipients() {
        return ((Element) WSXmlUtils.getNodeFromXPath(app.getDocuments(),
            "channels://Channel[@name='email']/Default/RecipientList")).getElementsByTagName("Attr").getLength();
    }

    /** Selects the row of the event in the override dialog's table. */
    static WSJSortTable selectEvent(Window dialog, int id) {
        // Takes the dialog's first table; column 1 holds the event id. If several rows match, the
        // last one stays selected, and an id that no row holds leaves the selection as it was.
        WSJSortTable table = find(dialog, WSJSortTable.class).get(0);
        for (int row = 0; row < table.getRowCount(); row++) {
            if (Integer.valueOf(id).equals(table.getValueAt(row, 1))) table.setRowSelectionInterval(row, row);
        }
        return table;
    }

    @Test
    public void eventOverrideEnablesAProtocolEventDescribedByTheReportStrings() throws Exception {
        WSLoggingConfig page = open(new WSLoggingConfig());
        String[] description = new String[1];
        // The first answer selects event 124 and reads its description from column 5 before
        // pressing Enable; the second presses OK on the next dialog.
        CompletableFuture<List<String>> answers = answer(
            say("Enable", w -> {
                WSJSortTable table = selectEvent(w, 124);
                description[0] = (String) table.getValueAt(table.getSelectedRow(), 5);
            }),
            say("OK"));
        // The command opens the modal override dialog, so it is queued rather than run and waited
        // on.
        actLater(page, "S_DETECT_ADV");
        answered(answers);
        assertEquals("A message could not be scanned (SMTP)", description[0]);
        assertEquals("yes", value("smtp-logging://Event[@id='124']/@enabled"));
    }

    @Test
    public void eventOverrideDisablesAndRestoresTheDefaultOfASystemEvent() throws Exception {
        WSLoggingConfig page = open(new WSLoggingConfig());
        String event = "channels://Channel[@name='snmp']/EventGroup[@name='SystemEvents']/Event[@id='502']/@enabled";
        // The first round disables event 502 and the second restores its default; the "yes" after
        // Default shows that the default is enabled.
        CompletableFuture<List<String>> answers = answer(say("Disable", w -> selectEvent(w, 502)), say("OK"));
        actLater(page, "SNMP_ADV");
        answered(answers);
        assertEquals("no", value(event));

        answers = answer(say("Default", w -> selectEvent(w, 502)), say("OK"));
        actLater(page, "SNMP_ADV");
        answered(answers);
        assertEquals("yes", value(event));
    }

    @Test
    public void pageWithAMissingDocumentCanStillBeLeft() throws Exception {
        // Takes the POP3 logging document out of the console's documents; the finally block puts
        // it back so later tests still find it.
        Document pop3 = (Document) app.getDocuments().remove("pop3-logging");
        try {
            open(new WSLoggingConfig());
            // Leaving for another page must still succeed while the logging page lacks its
            // document, and the assertion confirms the switch took place.
            edt(() -> app.setPageContents("com.torvelia.webshield.panels", "WSSysResources", null));
            assertEquals(WSSysResources.class, app.getCurrentPageClass());
        } finally {
            app.getDocuments().put("pop3-logging", pop3);
        }
    }
}
