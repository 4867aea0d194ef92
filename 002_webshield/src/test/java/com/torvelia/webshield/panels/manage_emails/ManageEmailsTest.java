package com.torvelia.webshield.panels.manage_emails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.WSMainApp;
import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.net.WSDEMOConnection;
import com.torvelia.webshield.common.net.WSServerConnections;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellTextField;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.dialogs.WSForwardTo;
import com.torvelia.webshield.interfaces.WSConnectionInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/** The mail pages of the console, logged on to the demo appliance, with the requests they send recorded. */
public class ManageEmailsTest {

    static final String PKG = "com.torvelia.webshield.panels.manage_emails";
    static WSMainApplet app;
    static final List<String> sent = new CopyOnWriteArrayList<>();
    static Field connections;
    static Object plain;

    interface Step { void run() throws Exception; }

    static void edt(Step step) throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { step.run(); } catch (Exception e) { failure[0] = e; }
        });
        if (null != failure[0]) throw failure[0];
    }

    static <T> T waitFor(Supplier<T> probe) throws Exception {
        for (int i = 0; i < 100; i++) {
            T found = probe.get();
            if (null != found && !Boolean.FALSE.equals(found)) return found;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) found.addAll(find(c, type));
        }
        return found;
    }

    static JButton button(Component root, String text) {
        for (JButton b : find(root, JButton.class)) if (text.equals(b.getText())) return b;
        return null;
    }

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
        waitFor(() -> sent.stream().anyMatch(r -> r.contains("name='WSQFetchHeaders'"))
                && find(app.getCurrentPage(), JButton.class).stream().anyMatch(b -> "SEARCH".equals(b.getActionCommand()) && b.isEnabled()));
    }

    static void open(String cls) throws Exception {
        edt(() -> app.setPageContents(PKG, cls, null));
    }

    static JTable table() {
        return find(app.getCurrentPage(), JTable.class).get(0);
    }

    /** The last request of this command the console sent. */
    static String request(String cmd) {
        for (int i = sent.size() - 1; i >= 0; i--) if (sent.get(i).contains("name='" + cmd + "'")) return sent.get(i);
        throw new AssertionError("no " + cmd + " request");
    }

    static void maximumAge(String days) throws Exception {
        edt(() -> {
            for (JTextField f : find(app.getCurrentPage(), JTextField.class)) {
                if (String.valueOf(f.getClientProperty("xpath")).contains("MaximumAge")) f.setText(days);
            }
        });
    }

    static <T extends Window> T visible(Class<T> type) {
        for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isVisible()) return type.cast(w);
        return null;
    }

    @BeforeClass
    public static void logOn() throws Exception {
        Locale.setDefault(Locale.US);
        // settings saved to the demo appliance by earlier runs would replace the shipped system document
        new File(System.getProperty("user.home"), ".wsa/demo-cfg-files/system.xml").delete();
        if (!(WSMainFrame.getApplication() instanceof Component && ((Component) WSMainFrame.getApplication()).isShowing()))
            WSMainApp.main(new String[] {"-c", "demo", "-j", "no"});
        app = (WSMainApplet) WSMainFrame.getApplication();
        String logon = app.getGlobalStrings().loadString("LOGON");
        JButton button = waitFor(() -> button(app.getContentPane(), logon));
        edt(() -> {
            List<JTextField> fields = find(app.getContentPane(), JTextField.class);   // appliance, user
            fields.removeAll(find(app.getContentPane(), JPasswordField.class));
            fields.get(0).setText("demo.example.com");
            fields.get(1).setText("webshield");
            find(app.getContentPane(), JPasswordField.class).get(0).setText("x");
            button.doClick();
        });
        String logoff = app.getGlobalStrings().loadString("LOGOFF");
        waitFor(() -> app.isLoggingOn() ? null : button(app.getContentPane(), logoff));
    }

    @AfterClass
    public static void logOff() throws Exception {
        SwingUtilities.invokeLater(() -> app.performLogout(false, false));
        waitFor(() -> button(app.getContentPane(), app.getGlobalStrings().loadString("LOGON")));
    }

    /** Every connection of the console's admin requests records the request it carries. */
    @Before
    public void recordRequests() throws Exception {
        connections = app.getAdminRequest().getClass().getDeclaredField("m_Connections");
        connections.setAccessible(true);
        plain = connections.get(app.getAdminRequest());
        connections.set(app.getAdminRequest(), new WSServerConnections() {
            public WSConnectionInterface getConnection(String url, int port) {
                return new WSDEMOConnection("demo", "demo.example.com", 443) {
                    ByteArrayOutputStream out;
                    public OutputStream getOutputStream() { return out = (ByteArrayOutputStream) super.getOutputStream(); }
                    public InputStream getInputStream() {
                        sent.add(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
                        return super.getInputStream();
                    }
                };
            }
        });
        sent.clear();
    }

    @After
    public void stopRecording() throws Exception {
        connections.set(app.getAdminRequest(), plain);
    }

    @Test
    public void quarantineSearchFetchesEachFoundMessageAndListsIt() throws Exception {
        open("WSQuarantine");
        press("SEARCH");
        assertEquals(16, table().getRowCount());
        assertTrue(request("WSQFetchHeaders").contains("<arg name='messages' value='1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16'/>"));
        JTable t = table();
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
        String delId = model.getID(0), relId = model.getID(2);
        edt(() -> table().setRowSelectionInterval(0, 1));
        press("DELETE");
        edt(() -> table().setRowSelectionInterval(1, 1));
        press("CLEAR");
        edt(() -> table().setRowSelectionInterval(2, 2));
        press("RELEASE");
        assertSame(WSEmail.A_DEL, model.getValueAt(0, 0));
        assertSame(WSEmail.A_KEEP, model.getValueAt(1, 0));
        assertSame(WSEmail.A_FWD, model.getValueAt(2, 0));
        sent.clear();
        SwingUtilities.invokeLater(() -> click("APPLY"));   // the forward-to dialog is modal
        WSForwardTo forward = waitFor(() -> visible(WSForwardTo.class));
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
        WSForwardTo forward = waitFor(() -> visible(WSForwardTo.class));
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
        JDialog confirm = waitFor(() -> visible(JDialog.class));
        edt(() -> find(confirm.getContentPane(), JOptionPane.class).get(0).setValue(JOptionPane.YES_OPTION));
        awaitNewSearch();
        String delete = request("WSQDelete");
        assertTrue(delete, delete.contains("<arg name='user' value='deferred'/><arg name='messages' value=''/>"));
        assertEquals(12, table().getRowCount());
    }

    @Test
    public void viewShowsTheRawMessageOfTheSelectedRow() throws Exception {
        open("WSQuarantine");
        press("SEARCH");
        String subject = (String) table().getModel().getValueAt(3, WSEmail.F_SUBJECT);
        edt(() -> table().setRowSelectionInterval(3, 3));
        press("VIEW");
        RawMailView view = waitFor(() -> visible(RawMailView.class));
        String text = find(view.getContentPane(), JTextArea.class).get(0).getText();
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
    public void anInvalidAgeKeepsTheMaintenancePageAndRunsNothing() throws Exception {
        open("WSQuMaintenance");
        maximumAge("0");
        SwingUtilities.invokeLater(() -> click("TitleButton1"));   // the error message is modal
        JDialog error = waitFor(() -> visible(JDialog.class));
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
        edt(() -> find(app.getCurrentPage(), WSCellTextField.class).get(0).setText("EXAMPLE\\.COM$"));
        press("SELUSER");
        assertEquals(3, table().getSelectedRowCount());
        press("CHECKUSER");
        edt(() -> table().setRowSelectionInterval(0, 0));
        press("UNCHECKUSER");
        press("TitleButton1");
        assertEquals(WSQuManualMaintenance.class, app.getCurrentPageClass());
        WSStringResources strings = new WSStringResources();
        strings.loadResources(null, "jar://", Locale.US, "manage_emails/WSQuManualMaintenance");
        String done = strings.loadString("HEADER_TITLE_DONE");
        waitFor(() -> find(app.getCurrentPage(), JLabel.class).stream().anyMatch(l -> done.equals(l.getText())));
        String delete = request("WSQDeleteMBX");
        assertTrue(delete, delete.contains("<arg name='users'><user value='dana@example.com'/><user value='erik@example.com'/></arg>"));
    }
}
