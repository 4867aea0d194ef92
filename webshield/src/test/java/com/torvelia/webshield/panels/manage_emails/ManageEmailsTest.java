/*
 * Exercises the mail pages on the demo appliance and checks the requests they send, which each
 * test records in sent. click finds a page button by its action command and asserts it is enabled;
 * press runs it on the event thread, and awaitNewSearch waits for a search that refreshes the page
 * after an action. Buttons that open modal dialogs are clicked with invokeLater or later, and the
 * dialog is then found with showing and answered on the event thread. The session is opened once
 * for the class, while recording starts before each test and connections are restored after it.
 */
package com.torvelia.webshield.panels.manage_emails;

import static com.torvelia.webshield.panels.DemoConsole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.toedter.calendar.JDayChooser;
import com.torvelia.webshield.common.utils.WSDateTimeUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellComboBox;
import com.torvelia.webshield.components.WSCellTextField;
import com.torvelia.webshield.components.WSDatePicker;
import com.torvelia.webshield.dialogs.WSDateChooser;
import com.torvelia.webshield.dialogs.WSForwardTo;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/** The mail pages of the console, logged on to the demo appliance, with the requests they send recorded. */
public class ManageEmailsTest {

    /**
     * Package handed to app.setPageContents so the bare page class names resolve inside it.
     */
    static final String PKG = "com.torvelia.webshield.panels.manage_emails";

    /** Clicks the page button bound to the action command, which must be enabled (on the EDT). */
    static void click(String cmd) {
        for (JButton b : find(app.getCurrentPage(), JButton.class)) {
            if (cmd.equals(b.getActionCommand())) {
                assertTrue(cmd + " enabled", b.isEnabled());
                b.doClick(0);
                return;
            }
        }
        throw new AssertionError("no button " + cmd);
    }

    static void press(String cmd) throws Exception {
        edt(() -> click(cmd));
    }

    /** Waits until the page has searched again and unlocked its buttons. */
    static void awaitNewSearch() throws Exception {
        // Both conditions are needed: a WSQFetchHeaders request in sent, and an enabled SEARCH
        // button, which shows that the page has unlocked its buttons again.
        waitFor(() -> sent.stream().anyMatch(r -> r.contains("name='WSQFetchHeaders'"))
                && find(app.getCurrentPage(), JButton.class).stream().anyMatch(b -> "SEARCH".equals(b.getActionCommand()) && b.isEnabled()));
    }

    static void open(String cls) throws Exception {
        edt(() -> app.setPageContents(PKG, cls, null));
    }

    static JTable table() {
        // The first JTable found on the current page is taken as the page's table.
        return find(app.getCurrentPage(), JTable.class).get(0);
    }

    static void maximumAge(String days) throws Exception {
        edt(() -> {
            for (JTextField f : find(app.getCurrentPage(), JTextField.class)) {
                // The age field is recognised by its xpath client property containing MaximumAge,
                // not by its name or position.
                if (String.valueOf(f.getClientProperty("xpath")).contains("MaximumAge")) f.setText(days);
            }
        });
    }

    @BeforeClass
    public static void start() throws Exception { logOnAfresh("demo.example.com"); }

    @AfterClass
    public static void stop() throws Exception { logOff(); }

    @Before
    public void startRecording() throws Exception { recordRequests(); }

    @After
    public void stopRecording() throws Exception { restoreConnections(); }

    @Test
    public void quarantineSearchFetchesEachFoundMessageAndListsIt() throws Exception {
        open("WSQuarantine");
        press("SEARCH");
        // Sixteen rows, and the header fetch lists the ids 1 to 16 in one messages argument.
        assertEquals(16, table().getRowCount());
        assertTrue(request("WSQFetchHeaders").contains("<arg name='messages' value='1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16'/>"));
        JTable t = table();
        // The reason is read through the cell renderer, so the test sees the text shown in column
        // 5 rather than the model value.
        String reason = ((JLabel) t.prepareRenderer(t.getCellRenderer(0, 5), 0, 5)).getText();
        assertTrue(reason, reason.equals("Virus : Test-File") || reason.equals("Content : Blocked attachment type"));
        String header = find(app.getCurrentPage(), JEditorPane.class).get(0).getText();
        assertTrue(header, header.contains("16 messages found."));
    }

    @Test
    public void markedRowsAreDeletedAndReleasedToThePostmasterOnApply() throws Exception {
        open("WSQuarantine");
        press("SEARCH");
        WSEmailTableModel model = (WSEmailTableModel) table().getModel();
        // The ids are read before marking, so the requests below can be matched by id.
        String delId = model.getID(0), relId = model.getID(2);
        // Rows 0 and 1 are marked for deletion, row 1 is then cleared back to keep, and row 2 is
        // marked for release, so Apply must delete only row 0 and forward only row 2.
        edt(() -> table().setRowSelectionInterval(0, 1));
        press("DELETE");
        edt(() -> table().setRowSelectionInterval(1, 1));
        press("CLEAR");
        edt(() -> table().setRowSelectionInterval(2, 2));
        press("RELEASE");
        assertSame(WSEmail.A_DEL, model.getValueAt(0, 0));
        assertSame(WSEmail.A_KEEP, model.getValueAt(1, 0));
        assertSame(WSEmail.A_FWD, model.getValueAt(2, 0));
        // sent is cleared so that the requests checked below come only from Apply.
        sent.clear();
        SwingUtilities.invokeLater(() -> click("APPLY"));   // the forward-to dialog is modal
        WSForwardTo forward = waitFor(() -> showing(WSForwardTo.class));
        edt(() -> {
            assertEquals("postmaster@example.com", find(forward.getContentPane(), JTextField.class).get(0).getText());
            forward.actionPerformed(new ActionEvent(forward, ActionEvent.ACTION_PERFORMED, "OK"));
        });
        awaitNewSearch();
        assertTrue(request("WSQDelete").contains("<arg name='messages' value='" + delId + "'/>"));
        String release = request("WSQRelease");
        assertTrue(release, release.contains("<rcpt value='___3cpostmaster_40example_2ecom_3e'/>"));
        assertTrue(release.contains("<arg name='messages' value='" + relId + "'/>"));
    }

    @Test
    public void cancellingTheForwardToDialogSendsNothingAndKeepsTheMarks() throws Exception {
        open("WSQuarantine");
        press("SEARCH");
        edt(() -> table().setRowSelectionInterval(0, 0));
        press("DELETE");
        edt(() -> table().setRowSelectionInterval(1, 1));
        press("RELEASE");
        sent.clear();
        SwingUtilities.invokeLater(() -> click("APPLY"));
        WSForwardTo forward = waitFor(() -> showing(WSForwardTo.class));
        // Cancel must leave nothing sent and keep both marks, checked once SEARCH is enabled
        // again.
        edt(() -> forward.actionPerformed(new ActionEvent(forward, ActionEvent.ACTION_PERFORMED, "CANCEL")));
        waitFor(() -> find(app.getCurrentPage(), JButton.class).stream().anyMatch(b -> "SEARCH".equals(b.getActionCommand()) && b.isEnabled()));
        assertTrue(sent.toString(), sent.isEmpty());
        assertSame(WSEmail.A_DEL, table().getModel().getValueAt(0, 0));
        assertSame(WSEmail.A_FWD, table().getModel().getValueAt(1, 0));
    }

    @Test
    public void deferredRetryOfMarkedRowsAndRetryAll() throws Exception {
        open("WSDeferred");
        press("SEARCH");
        assertEquals(12, table().getRowCount());
        String id = ((WSEmailTableModel) table().getModel()).getID(0);
        edt(() -> table().setRowSelectionInterval(0, 0));
        // RETRY marks the selected row and APPLY sends WSQRetry with that id, while RETRYALL sends
        // WSQRetry with no messages argument at all.
        press("RETRY");
        press("APPLY");
        assertTrue(request("WSQRetry").contains("<arg name='messages' value='" + id + "'/>"));
        press("RETRYALL");
        assertFalse(request("WSQRetry").contains("name='messages'"));
    }

    @Test
    public void deleteAllEmptiesTheMailboxAfterConfirmation() throws Exception {
        open("WSDeferred");
        SwingUtilities.invokeLater(() -> click("DELETEALL"));   // the confirmation is modal
        JDialog confirm = waitFor(() -> showing(JDialog.class));
        // Answering YES sends WSQDelete for user deferred with an empty messages value, and the
        // search that follows still lists 12 rows.
        edt(() -> find(confirm.getContentPane(), JOptionPane.class).get(0).setValue(JOptionPane.YES_OPTION));
        awaitNewSearch();
        String delete = request("WSQDelete");
        assertTrue(delete, delete.contains("<arg name='user' value='deferred'/><arg name='messages' value=''/>"));
        assertEquals(12, table().getRowCount());
    }

    @Test
    public void closingTheDeleteAllConfirmationDeletesNothing() throws Exception {
        open("WSDeferred");
        boolean[] done = new boolean[1];
        // done turns true only when the click returns, which happens only once the modal
        // confirmation has closed.
        later(() -> { click("DELETEALL"); done[0] = true; });
        JDialog confirm = waitFor(() -> showing(JDialog.class));
        // Closing the window is the third answer besides yes and no, and it must send no
        // WSQDelete.
        edt(() -> confirm.dispatchEvent(new WindowEvent(confirm, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> done[0]);
        assertFalse(sent.toString(), sent.stream().anyMatch(r -> r.contains("name='WSQDelete'")));
    }

    @Test
    public void theManualTabShownAgainHasNoUserCheckedAndItsActionOff() throws Exception {
        open("WSQuMaintenance");
        JTabbedPane tabs = find(app.getCurrentPage(), JTabbedPane.class).get(0);
        // Tab 1 is the manual tab; a user is checked, then switching to tab 0 and back must leave
        // TitleButton1 disabled.
        edt(() -> { tabs.setSelectedIndex(1); table().setRowSelectionInterval(0, 0); });
        press("CHECKUSER");
        edt(() -> { tabs.setSelectedIndex(0); tabs.setSelectedIndex(1); });
        assertFalse(find(app.getCurrentPage(), JButton.class).stream()
                .anyMatch(b -> "TitleButton1".equals(b.getActionCommand()) && b.isEnabled()));
    }

    @Test
    public void viewShowsTheRawMessageOfTheSelectedRow() throws Exception {
        open("WSQuarantine");
        press("SEARCH");
        // The subject is read from row 3 first, so the raw text can be matched to the selected
        // message.
        String subject = (String) table().getModel().getValueAt(3, WSEmail.F_SUBJECT);
        edt(() -> table().setRowSelectionInterval(3, 3));
        press("VIEW");
        RawMailView view = waitFor(() -> showing(RawMailView.class));
        String text = find(view.getContentPane(), JTextArea.class).get(0).getText();
        // The view is disposed on the event thread after its text has been read.
        edt(view::dispose);
        assertTrue(text, text.startsWith("From: someone@example.com\nTo: users@example.com\nSubject: " + subject + "\n"));
        assertTrue(text.contains("Hello Carl,"));
    }

    @Test
    public void spamUsersLeadToTheMailOfOneUserAndBack() throws Exception {
        open("WSSpamUsers");
        press("TitleButton1");
        assertTrue(request("WSQGetUsers").contains("<command name='WSQGetUsers'"));
        JEditorPane users = find(app.getCurrentPage(), JEditorPane.class).stream()
                .filter(p -> p.getText().contains("user:")).findFirst().get();
        assertTrue(users.getText().contains("erik@example.com</a> (8)"));
        // Activating the user: link opens WSSpam, whose search lists that user's 8 messages;
        // TitleButton1 leads back to WSSpamUsers.
        edt(() -> users.fireHyperlinkUpdate(new HyperlinkEvent(users, HyperlinkEvent.EventType.ACTIVATED, null, "user:erik@example.com")));
        assertEquals(WSSpam.class, app.getCurrentPageClass());
        press("SEARCH");
        assertEquals(8, table().getRowCount());
        assertEquals("erik@example.com", table().getModel().getValueAt(0, WSEmail.F_ETO));
        press("TitleButton1");
        assertEquals(WSSpamUsers.class, app.getCurrentPageClass());
    }

    @Test
    public void automaticMaintenanceUsesTheEnteredAgeAndListsEachMailbox() throws Exception {
        open("WSQuMaintenance");
        maximumAge("30");
        // Running maintenance sends the entered age with delete-empty-MB 1, lists four mailboxes,
        // and writes the age 30 into the system document.
        press("TitleButton1");
        assertEquals(WSQuPerformMaintenance.class, app.getCurrentPageClass());
        String maintenance = request("WSQMaintenance");
        assertTrue(maintenance, maintenance.contains("<arg name='max-age-in-days' value='30'/><arg name='delete-empty-MB' value='1'/>"));
        assertEquals(4, table().getRowCount());
        assertEquals("erik@example.com", table().getValueAt(2, 1));
        assertEquals("8", table().getValueAt(2, 6));
        assertEquals("30", WSXmlUtils.getValueFromXPath((Document) app.getDocuments().get("system"),
                "//Settings[@name='quarantine-settings']/Attr[@name='MaximumAge']/@value"));
    }

    @Test
    public void releasingTheMailboxHeaderAfterADragKeepsTheOrder() throws Exception {
        open("WSQuMaintenance");
        maximumAge("30");
        press("TitleButton1");
        List<Object> before = new ArrayList<>();
        for (int i = 0; i < table().getRowCount(); i++) before.add(table().getValueAt(i, 1));
        // Each pass sends a mouse release at a point inside column 1's header, with no press
        // before it. The rows are checked after each of two releases, so an order changed by the
        // first and restored by the second still fails.
        for (int n = 0; n < 2; n++) {
            edt(() -> {
                JTableHeader h = table().getTableHeader();
                int x = h.getHeaderRect(1).x + 5;
                h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_RELEASED, 0, 0, x, 5, 1, false));
            });
            for (int i = 0; i < before.size(); i++) assertEquals(before.get(i), table().getValueAt(i, 1));
        }
    }

    @Test
    public void anInvalidAgeKeepsTheMaintenancePageAndRunsNothing() throws Exception {
        open("WSQuMaintenance");
        // An age of 0 raises a modal error; after OK the page must stay WSQuMaintenance and no
        // WSQMaintenance may have been sent.
        maximumAge("0");
        SwingUtilities.invokeLater(() -> click("TitleButton1"));   // the error message is modal
        JDialog error = waitFor(() -> showing(JDialog.class));
        edt(() -> find(error.getContentPane(), JOptionPane.class).get(0).setValue(JOptionPane.OK_OPTION));
        edt(() -> { });
        assertEquals(WSQuMaintenance.class, app.getCurrentPageClass());
        assertFalse(sent.stream().anyMatch(r -> r.contains("name='WSQMaintenance'")));
        maximumAge("14");   // an invalid page cannot be left
    }

    @Test
    public void manualMaintenanceDeletesOnlyTheCheckedMailboxes() throws Exception {
        open("WSQuMaintenance");
        edt(() -> find(app.getCurrentPage(), JTabbedPane.class).get(0).setSelectedIndex(1));
        // The pattern selects 3 of the 4 mailboxes. All three are checked, then row 0 is
        // unchecked, so WSQDeleteMBX must name only dana and erik.
        edt(() -> find(app.getCurrentPage(), WSCellTextField.class).get(0).setText("EXAMPLE\\.COM$"));
        press("SELUSER");
        assertEquals(3, table().getSelectedRowCount());
        press("CHECKUSER");
        edt(() -> table().setRowSelectionInterval(0, 0));
        press("UNCHECKUSER");
        press("TitleButton1");
        assertEquals(WSQuManualMaintenance.class, app.getCurrentPageClass());
        WSStringResources strings = new WSStringResources();
        // The done title is loaded from the page's own resources in the US locale, so the wait
        // compares against the same text the page shows.
        strings.loadResources(null, "jar://", Locale.US, "manage_emails/WSQuManualMaintenance");
        String done = strings.loadString("HEADER_TITLE_DONE");
        waitFor(() -> find(app.getCurrentPage(), JLabel.class).stream().anyMatch(l -> done.equals(l.getText())));
        String delete = request("WSQDeleteMBX");
        assertTrue(delete, delete.contains("<arg name='users'><user value='dana@example.com'/><user value='erik@example.com'/></arg>"));
    }

    @Test
    public void aStartDateChosenWithTheDateChooserIsSearchedFrom() throws Exception {
        open("WSQuarantine");
        edt(() -> find(app.getCurrentPage(), WSCellComboBox.class).get(0).setSelectedIndex(3));   // chosen dates
        WSDatePicker start = find(app.getCurrentPage(), WSDatePicker.class).get(0);
        later(start::doClick);
        WSDateChooser chooser = waitFor(() -> showing(WSDateChooser.class));
        edt(() -> {
            button(chooser, "Today").doClick();   // it opens on the 1 January 2000 of "all dates"
            button(chooser, "Previous month").doClick();
            for (JButton day : find(find(chooser, JDayChooser.class).get(0), JButton.class))
                if ("15".equals(day.getText()) && day.isVisible()) day.doClick();
            button(chooser, "OK").doClick();
        });
        waitFor(() -> !chooser.isShowing());
        // The expected start is one month before today, on day 15 at midnight, which matches the
        // day the chooser clicked. It is formatted with ToISO as the start argument of WSQSearch.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        day.set(Calendar.DAY_OF_MONTH, 15);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        press("SEARCH");
        String search = request("WSQSearch");
        assertTrue(search, search.contains("<arg name='start' value='" + WSDateTimeUtils.ToISO(day.getTime()) + "'/>"));
    }
}
