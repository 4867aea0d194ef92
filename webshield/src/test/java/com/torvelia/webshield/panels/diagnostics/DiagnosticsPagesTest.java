/*
 * Opens each diagnostics page on the demo appliance, operates it on the event thread and checks
 * its tables, text and saved files. open shows a page and returns it, and clickIntoDialog runs a
 * button whose modal dialog is answered by a Step on the event thread. save builds on
 * clickIntoDialog to write through the page's file chooser and read the file back. model and
 * testLabels read a page's table or its self-test labels. All tests share the session started in
 * start, and the saved files are written into the user's home directory.
 */
package com.torvelia.webshield.panels.diagnostics;

import static com.torvelia.webshield.panels.DemoConsole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.components.WSTableModel;
import com.torvelia.webshield.dialogs.WSCommonDialog;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.panels.WSSysStatus;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The diagnostics pages, opened as the menu and the diagnostics page open them on the demo appliance. */
public class DiagnosticsPagesTest {

    /**
     * Package handed to app.setPageContents so the bare page class names resolve inside it.
     */
    static final String PKG = "com.torvelia.webshield.panels.diagnostics";
    /**
     * Saved files go into the user's home directory under fixed names, so each run overwrites the
     * previous one.
     */
    static final File HOME = new File(System.getProperty("user.home"));

    @BeforeClass
    public static void start() throws Exception {
        // logOff runs before logOn, so the tests begin in a session opened here rather than one
        // left behind.
        startDemo();
        logOff();
        logOn();
    }

    @AfterClass
    public static void stop() throws Exception { logOff(); }

    static WSBasePanel open(String cls) throws Exception {
        // The page is set on the event thread, and current() then returns the page it shows.
        edt(() -> app.setPageContents(PKG, cls, null));
        return current();
    }

    /** Presses a button whose action opens a modal dialog, then hands the dialog to answer. */
    static void clickIntoDialog(WSBasePanel page, String name, Class<? extends Window> type, Step answer) throws Exception {
        // The click is queued with later rather than run through edt, because doClick does not
        // return while the modal dialog it opens is showing.
        JButton b = (JButton) page.getComponent(name);
        later(b::doClick);
        // Waits for the dialog to show, answers it on the event thread, then waits for it to
        // close; the last empty edt call lets events posted by the close run before the caller
        // reads the page.
        waitFor(() -> showing(type));
        edt(answer);
        waitFor(() -> null == showing(type));
        edt(() -> { });
    }

    /** Saves through the page's file chooser into file and returns the written lines. */
    static List<String> save(WSBasePanel page, File file) throws Exception {
        // Deleting first means the lines read back come only from this save, not from an earlier
        // run.
        file.delete();
        clickIntoDialog(page, "Save", javax.swing.JDialog.class, () -> {
            // The chooser is found by scanning every window for a showing one that holds a
            // JFileChooser; selecting the file and approving closes the dialog.
            for (Window w : Window.getWindows()) {
                List<JFileChooser> fc = find(w, JFileChooser.class);
                if (w.isShowing() && !fc.isEmpty()) {
                    fc.get(0).setSelectedFile(file);
                    fc.get(0).approveSelection();
                }
            }
        });
        return Files.readAllLines(file.toPath());
    }

    static WSTableModel model(WSBasePanel page, String table) {
        // The table's model is cast to WSTableModel, which supplies getVisibleRowCount.
        return (WSTableModel) ((JTable) page.getComponent(table)).getModel();
    }

    static List<String> testLabels(WSBasePanel page) {
        List<String> texts = new ArrayList<>();
        // String.valueOf turns a null label text into "null", so count can call contains on every
        // entry.
        for (WSCellLabel l : find(page.getComponent("TestMgr"), WSCellLabel.class)) texts.add(String.valueOf(l.getText()));
        return texts;
    }

    /**
     * Counts entries that contain text, not entries equal to it.
     */
    static long count(List<String> texts, String text) {
        return texts.stream().filter(t -> t.contains(text)).count();
    }

    // ---- jobs ----

    @Test
    public void menuPageOpensEachDiagnosticsPageAndEachLeadsBack() throws Exception {
        // Each row holds the menu button, the page it must open, and the button that leads back;
        // SysConfTests goes back through TitleButton2, the others through TitleButton1.
        String[][] pages = {{"Ping", "WSSysDiagnostics_Ping", "TitleButton1"}, {"Routing", "WSSysDiagnostics_Routing", "TitleButton1"},
            {"Load", "WSSysDiagnostics_Load", "TitleButton1"}, {"Tests", "SysConfTests", "TitleButton2"}};
        for (String[] p : pages) {
            // The menu is opened afresh on every pass.
            WSBasePanel menu = open("WSSysDiagnostics");
            click(menu, p[0]);
            assertEquals(p[1], app.getCurrentPageClass().getSimpleName());
            click(current(), p[2]);
            assertEquals(WSSysDiagnostics.class, app.getCurrentPageClass());
        }
        // After the loop the current page is the diagnostics menu, which has no MET_TESTS
        // component; the test then ends on WSSysStatus.
        assertNull(current().getComponent("MET_TESTS"));
        edt(() -> app.setPageContents("com.torvelia.webshield.panels", "WSSysStatus", null));
        assertEquals(WSSysStatus.class, app.getCurrentPageClass());
    }

    @Test
    public void pingUsesItsOptionsAndSavesTheRepliesAsTsv() throws Exception {
        WSBasePanel ping = open("WSSysDiagnostics_Ping");
        assertEquals("localhost", ((JTextField) ping.getComponent("Address")).getText());
        // The options dialog shows a data size of 64 by default; a count of 3 and routing are set
        // before Ok.
        clickIntoDialog(ping, "Options", WSCommonDialog.class, () -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof WSCommonDialog && w.isShowing()) {
                    WSCommonDialog options = (WSCommonDialog) w;
                    assertEquals("64", ((JTextField) options.getComponent("PingDataSize")).getText());
                    ((JTextField) options.getComponent("PingCount")).setText("3");
                    ((JCheckBox) options.getComponent("PingRouting")).setSelected(true);
                    ((JButton) options.getComponent("Ok")).doClick();
                }
            }
        });
        click(ping, "Ping");
        WSTableModel rows = model(ping, "PingList");
        // The count of 3 gives three rows; column 2 holds the address, and column 5 holds the
        // route, which routing fills.
        assertEquals(3, rows.getVisibleRowCount());
        assertEquals("127.0.0.1", rows.getValueAt(0, 2));
        assertTrue(String.valueOf(rows.getValueAt(0, 5)).contains("127.0.0.1"));

        List<String> lines = save(ping, new File(HOME, "ping.tsv"));
        assertEquals(4, lines.size());
        assertEquals("Packet\tHost name\tAddress\tTTL\tTime (ms)\tRoute", lines.get(0));
        assertTrue(lines.get(3).startsWith("3\tlocalhost\t127.0.0.1\t64\t"));
    }

    @Test
    public void cancelKillsAPingThatWaitsBehindAnotherRequest() throws Exception {
        WSBasePanel ping = open("WSSysDiagnostics_Ping");
        JButton button = (JButton) ping.getComponent("Ping");
        // A connectivity test keeps the request queue busy for a second; the ping queues behind it
        // and its button turns into Cancel, which is pressed before the ping's turn comes.
        String[] waiting = new String[1];
        // The config test is requested within this event and the two clicks run in a later one, so
        // the ping finds the queue busy and its button already reads Cancel for the second click.
        edt(() -> {
            later(() -> {
                button.doClick();
                waiting[0] = button.getText();
                button.doClick();
            });
            app.getAdminRequest().reqConfigTest("GatewayTestGroup:ArpTest", null);
        });
        // Half a second lies inside the second the test holds the queue; the empty edt call then
        // drains pending events.
        Thread.sleep(500);
        edt(() -> { });
        // Between the clicks the button showed the localized CANCEL string; afterwards it reads
        // Ping again and the cancelled ping added no row.
        assertEquals(app.getGlobalStrings().loadString("CANCEL"), waiting[0]);
        assertEquals("Ping", button.getText());
        assertEquals(0, model(ping, "PingList").getVisibleRowCount());
    }

    @Test
    public void routingTableShowsTheMetricOfEachRouteAndSaves() throws Exception {
        WSBasePanel routing = open("WSSysDiagnostics_Routing");
        click(routing, "Route");
        WSTableModel routes = model(routing, "RouteList");
        assertEquals(5, routes.getVisibleRowCount());
        assertEquals("UG", routes.getValueAt(4, 3));
        assertEquals("0", routes.getValueAt(4, 4));
        List<String> lines = save(routing, new File(HOME, "routes.tsv"));
        assertEquals("Destination\tGateway\tMask\tFlags\tMetric\tRef\tUse\tInterface", lines.get(0));
        assertEquals("0.0.0.0\t203.0.113.1\t0.0.0.0\tUG\t0\t0\t0\teth0", lines.get(5));

        // With Cache checked the same button lists 17 rows, and the metric column is still filled.
        edt(((JCheckBox) routing.getComponent("Cache"))::doClick);
        click(routing, "Route");
        routes = model(routing, "RouteList");
        assertEquals(17, routes.getVisibleRowCount());
        assertEquals("203.0.113.224", routes.getValueAt(0, 0));
        assertEquals("0", routes.getValueAt(0, 4));
    }

    @Test
    public void systemLoadShowsTopAndRefreshesAndSaves() throws Exception {
        WSBasePanel load = open("WSSysDiagnostics_Load");
        JEditorPane top = (JEditorPane) load.getComponent("TopList");
        assertTrue(top.getText().contains("load average: 0.08"));
        // The text is cleared first, so finding the load average again shows that Refresh fetched
        // it anew.
        edt(() -> top.setText(""));
        click(load, "Refresh");
        assertTrue(top.getText().contains("load average: 0.08"));
        List<String> lines = save(load, new File(HOME, "load.txt"));
        assertTrue(lines.get(0).startsWith("top - 12:00:01"));
        assertTrue(lines.stream().anyMatch(l -> l.endsWith("smtpd")));
    }

    @Test
    public void selfTestsListRunEachTestAndStop() throws Exception {
        WSBasePanel tests = open("SysConfTests");
        // TitleButton1 starts the tests and reads Stop while they run.
        JButton start = (JButton) tests.getComponent("TitleButton1");
        List<String> labels = testLabels(tests);
        assertEquals(1, count(labels, "Ping the gateway"));
        assertEquals(1, count(labels, "Query the DNS server localhost"));
        // The page lists four tests, none started yet.
        assertEquals(4, count(labels, "Not started"));

        later(start::doClick);
        // Waiting for Stop and then Start spans a whole run; afterwards no label reads Not started
        // or Running.
        waitFor(() -> "Stop".equals(start.getText()));
        waitFor(() -> "Start".equals(start.getText()));
        labels = testLabels(tests);
        assertEquals(0, count(labels, "Not started") + count(labels, "Running"));
        assertEquals(1, count(labels, "02:00:5E:01:EB:01"));
        assertEquals(1, count(labels, "2 received, 0% packet loss"));

        // A second run is stopped as soon as it starts. After a further 1.5 seconds at least three
        // tests must still read Not started and the button must still read Start, so stopping
        // ended the run.
        later(start::doClick);
        waitFor(() -> "Stop".equals(start.getText()));
        later(start::doClick);
        waitFor(() -> "Start".equals(start.getText()));
        Thread.sleep(1500);
        edt(() -> { });
        assertTrue(count(testLabels(tests), "Not started") >= 3);
        assertEquals("Start", start.getText());
    }

    @Test
    public void pingSendsADottedHostName() throws Exception {
        WSBasePanel ping = open("WSSysDiagnostics_Ping");
        // Requests are recorded only inside this test, and the finally block restores the
        // connections even when an assertion fails.
        recordRequests();
        try {
            // A dotted host name must reach WSNetworkPing unchanged in its address argument.
            edt(() -> ((JTextField) ping.getComponent("Address")).setText("www.example.com"));
            click(ping, "Ping");
            waitFor(() -> null != request("WSNetworkPing"));
            assertTrue(request("WSNetworkPing").contains("<arg name='address' value='www.example.com'/>"));
        } finally {
            restoreConnections();
        }
    }
}
