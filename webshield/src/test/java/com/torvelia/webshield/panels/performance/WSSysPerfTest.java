/*
 * Drives the console's performance page against the demo appliance and checks its charts,
 * counters, history cache, saved chart configurations and export. One logOn for the class gives
 * every test the same session, so each test first opens the page, either from the menu or through
 * a status-page link. It then reaches the page's monitors through the listeners on their
 * CONFIG_CHART buttons. Commands are fired straight at listeners with made-up ActionEvents, mostly
 * inside edt blocks. Dialogs are opened with invokeLater and found by polling with waitFor.
 * Expected values are read from the demo zip itself, so the assertions follow whatever history the
 * demo ships.
 */
package com.torvelia.webshield.panels.performance;

import static com.torvelia.webshield.panels.DemoConsole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.dialogs.WSAddAddress;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.traversal.NodeIterator;

/** The performance page of the console, logged on to the demo appliance as a user does. */
public class WSSysPerfTest {

    /**
     * Package passed to setPageContents when the page is opened the way the menu opens it.
     */
    static final String PKG = "com.torvelia.webshield.panels.performance";

    /**
     * Collects every WSMonitor listening to a CONFIG_CHART button, in the order find returns the
     * buttons, so a chart page yields one entry per chart. Tests take index 0 as the appliance's
     * own chart and index 1 as a chart added later.
     */
    static List<WSMonitor> monitors() {
        List<WSMonitor> list = new ArrayList<>();
        for (JButton b : find(app.getCurrentPage(), JButton.class)) {
            if ("CONFIG_CHART".equals(b.getActionCommand())) {
                for (ActionListener l : b.getActionListeners()) {
                    if (l instanceof WSMonitor) list.add((WSMonitor) l);
                }
            }
        }
        return list;
    }

    /**
     * Calls actionPerformed directly on the caller's thread, with the listener as the event
     * source, so no button or enabled state is involved; callers wrap it in edt where the page
     * must run on the Swing thread.
     */
    static void act(Object listener, String cmd) throws Exception {
        ((ActionListener) listener).actionPerformed(new ActionEvent(listener, ActionEvent.ACTION_PERFORMED, cmd));
    }

    static void openFromMenu() throws Exception {
        edt(() -> app.setPageContents(PKG, "WSSysPerf", null));
    }

    /** A click on a row link of the status page, which names a chart configuration. */
    static void openFromStatusLink(String row) throws Exception {
        // The status page must be current first, because the link event is fired from its first
        // editor pane.
        edt(() -> app.setPageContents("com.torvelia.webshield.panels", "WSSysStatus", null));
        edt(() -> {
            JEditorPane link = find(app.getCurrentPage(), JEditorPane.class).get(0);
            // The row name travels as the hyperlink description with a null URL; the assertion
            // below proves the link switched to the performance page.
            link.fireHyperlinkUpdate(new HyperlinkEvent(link, HyperlinkEvent.EventType.ACTIVATED, null, row));
        });
        assertEquals(WSSysPerf.class, app.getCurrentPageClass());
    }

    /** The newest sample of the demo history, as the demo appliance ships it. */
    static Properties newestHistory() throws Exception {
        // Entry names are compared as strings, and only a name greater than the best so far is
        // loaded, so the sample with the lexically greatest name wins; with no entries under
        // performance/historic/ the result is empty Properties.
        String newest = null;
        Properties props = new Properties();
        try (ZipInputStream zip = new ZipInputStream(
                WSMainApplet.class.getResourceAsStream("/com/torvelia/webshield/demo/demo-files.zip"))) {
            for (ZipEntry e; null != (e = zip.getNextEntry());) {
                String name = e.getName();
                if (name.startsWith("performance/historic/") && !e.isDirectory()
                        && (null == newest || name.compareTo(newest) > 0)) {
                    newest = name;
                    // A fresh Properties keeps keys of an older sample from surviving; load reads
                    // only the current zip entry, since ZipInputStream ends input at each entry's
                    // end.
                    props = new Properties();
                    props.load(zip);
                }
            }
        }
        return props;
    }

    /**
     * The host name given here is the one the first chart tab and the history cache folder are
     * expected to carry.
     */
    @BeforeClass
    public static void start() throws Exception { logOn("demo.example.com"); }

    /**
     * Logging off only after the last test means page state carries across tests, which is why
     * each test reopens its page.
     */
    @AfterClass
    public static void stop() throws Exception { logOff(); }

    @Test
    public void menuOpensOneChartForTheApplianceWithItsHistory() throws Exception {
        openFromMenu();
        assertEquals(WSSysPerf.class, app.getCurrentPageClass());
        JTabbedPane tabs = find(app.getCurrentPage(), JTabbedPane.class).get(0);
        assertEquals("demo.example.com", tabs.getTitleAt(0));
        WSMonitor mon = monitors().get(0);
        assertEquals(7, mon.getChartTable().getColumnCount());
        // The history cache lives under the session directory in performance/<host>; its 48 PERF-
        // files match the 48 points per series asserted in other tests.
        File cache = new File(app.getUserPreferences().GetSessionDir(), "performance/demo.example.com");
        assertEquals(48, cache.list((dir, name) -> name.startsWith("PERF-")).length);
    }

    @Test
    public void statusLinkChartsItsCountersWithTheNewestHistorySample() throws Exception {
        // The SMTP_EMAILS row opens a chart with a single series for i.smtp.messages.
        openFromStatusLink("SMTP_EMAILS");
        WSXYDataset data = monitors().get(0).getDataset();
        assertEquals(1, data.getSeriesCount());
        assertEquals("i.smtp.messages", data.getSeriesInfo(0, WSXYDataset.INFO_FIELD));
        assertEquals(48, data.getItemCount(0));   // one point per history entry of the demo
        double newest = Double.parseDouble(newestHistory().getProperty("i.smtp.messages"));
        // A delta of 0.0 requires the last charted point to equal the newest shipped sample
        // exactly.
        assertEquals(newest, data.getLastYValue(0), 0.0);
    }

    @Test
    public void liveValuesAreAppendedOnEachPoll() throws Exception {
        openFromMenu();
        WSMonitor mon = monitors().get(0);
        WSXYDataset data = mon.getDataset();
        // Records the i.cpu.busy value of each ws_realtime reply; a payload that fails to parse is
        // ignored and adds null.
        List<String> live = new ArrayList<>();
        WSCallbackAdminRequest reader = new WSCallbackAdminRequest() {
            public void DimeRecordCallback(WSRequest req, WSDimeRecord rec) {
                Properties p = new Properties();
                try { p.load(rec.getRecordPayload()); } catch (Exception e) { }
                live.add(p.getProperty("i.cpu.busy"));
            }
            public void ProgressCallback(WSRequest req, int stage, String status) { }
            public void CompleteCallback(WSRequest req) { }
        };
        // The lambda cannot assign locals, so the two item counts leave the edt block through this
        // array.
        int[] counts = new int[2];
        edt(() -> {   // one event, so the page's own 10 s poll cannot come in between
            // A CHART_10SECS series starts with no points, so counts[0] is 0, and the single
            // getPerformanceData poll must add exactly one point.
            mon.addSeries("", "", "CPU", "cpu.busy", WSMonitor.CHART_10SECS, 1.0, "%", null);
            counts[0] = data.getItemCount(data.getSeriesCount() - 1);
            // Reading live values just before and just after the poll means the charted value must
            // equal one of them.
            app.getAdminRequest().reqRunCmd("ws_realtime", reader);
            mon.getPerformanceData();
            app.getAdminRequest().reqRunCmd("ws_realtime", reader);
            counts[1] = data.getItemCount(data.getSeriesCount() - 1);
        });
        assertEquals(0, counts[0]);
        assertEquals(1, counts[1]);
        // The long cast turns a charted 37.0 into "37" so it compares with the property text.
        assertTrue(live.contains(String.valueOf((long) data.getYValue(data.getSeriesCount() - 1, 0))));
    }

    /**
     * The dialog is built inside edt and handed out through an array; add true opens it for
     * adding, false for modifying the selected row.
     */
    static SelectCountersDlg countersDialog(WSMonitor mon, boolean add) throws Exception {
        SelectCountersDlg[] dlg = new SelectCountersDlg[1];
        edt(() -> dlg[0] = new SelectCountersDlg(mon, add));
        return dlg[0];
    }

    /**
     * The colour swatch is the label the dialog itself listens to for mouse events; null if no
     * label has it as a listener.
     */
    static JLabel lineColour(SelectCountersDlg dlg) {
        for (JLabel l : find(dlg.getContentPane(), JLabel.class)) {
            if (java.util.Arrays.asList(l.getMouseListeners()).contains(dlg)) return l;
        }
        return null;
    }

    @Test
    public void addedCounterIsChartedAndModifyChangesItsColourAndScale() throws Exception {
        openFromMenu();
        WSMonitor mon = monitors().get(0);
        WSXYDataset data = mon.getDataset();
        // Clearing first makes the added counter series 0.
        edt(mon::clearSeries);
        SelectCountersDlg add = countersDialog(mon, true);
        edt(() -> {
            JComboBox objects = find(add.getContentPane(), JComboBox.class).get(0);
            objects.setSelectedItem("Mail handling");
            find(add.getContentPane(), JList.class).get(0).setSelectedValue("Spam detected", false);
            // ADD charts the chosen counter with its full history, hence 48 points right away.
            act(add, "ADD");
        });
        assertEquals(1, data.getSeriesCount());
        assertEquals("i.smtp.spam_detected", data.getSeriesInfo(0, WSXYDataset.INFO_FIELD));
        assertEquals(48, data.getItemCount(0));

        // The modify dialog works on the selected row, so row 0 is selected before it is built.
        edt(() -> mon.getChartTable().setRowSelectionInterval(0, 0));
        SelectCountersDlg modify = countersDialog(mon, false);
        edt(() -> {
            lineColour(modify).setBackground(Color.orange);
            for (JComboBox box : find(modify.getContentPane(), JComboBox.class)) {
                // The scale box is recognised by its first item being "Default"; other combo boxes
                // are left as they are.
                if ("Default".equals(box.getItemAt(0))) box.setSelectedItem("0.1");
            }
            act(modify, "MODIFY");
        });
        assertEquals(Color.orange, data.getSeriesColor(0));
        assertEquals(0.1, data.getYScale(0), 0.0);
    }

    @Test
    public void deleteRemovesTheSelectedCounters() throws Exception {
        openFromStatusLink("TOTAL_VIRUSES");
        WSMonitor mon = monitors().get(0);
        edt(() -> {
            // Rows 0 to 2 are deleted together; only the pop3 virus counter must remain.
            mon.getChartTable().setRowSelectionInterval(0, 2);
            act(mon, "DELETE");
        });
        assertEquals(1, mon.getDataset().getSeriesCount());
        assertEquals("i.pop3.virus_detected", mon.getDataset().getSeriesInfo(0, WSXYDataset.INFO_FIELD));
    }

    @Test
    public void configuredChartIsSavedToAFileAndLoadedBack() throws Exception {
        openFromStatusLink("SMTP_VIRUSES");
        WSMonitor mon = monitors().get(0);
        // The configuration dialog is started with invokeLater and then found with waitFor, so the
        // test thread is not held while it is up.
        SwingUtilities.invokeLater(() -> mon.actionPerformed(new ActionEvent(mon, 0, "CONFIG_CHART")));
        ChartConfigDlg dlg = waitFor(() -> showing(ChartConfigDlg.class));
        edt(() -> {
            List<JTextField> fields = find(dlg.getContentPane(), JTextField.class);
            fields.get(0).setText("Mail viruses");
            // Field 0 holds the title and field 3 the axis upper bound, as the asserts on the
            // title and on 40.0 show.
            fields.get(3).setText("40");
            act(dlg, "OK");
        });
        // An empty edt block lets work that OK queued on the Swing thread finish before the axis
        // is read.
        edt(() -> { });
        assertEquals(40.0, mon.getYAxis().getUpperBound(), 0.0);

        // A relative path, so the file lands in the working directory.
        File file = new File("chart-config.xml");
        edt(() -> mon.saveChartConfiguration(file));
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml.contains("<m__strChartTitle>Mail viruses</m__strChartTitle>"));
        // The XML must carry the title under its field-name tag and no outer-class reference.
        assertFalse(xml.contains("outer-class"));

        edt(() -> {
            // Series are cleared before loading, so the two series found afterwards can only have
            // come from the file.
            mon.clearSeries();
            mon.loadChartConfiguration(file);
        });
        assertEquals(2, mon.getDataset().getSeriesCount());
        assertEquals("i.smtp.from_outside.virus_detected", mon.getDataset().getSeriesInfo(1, WSXYDataset.INFO_FIELD));
        assertEquals(new Color(0, 128, 0), mon.getDataset().getSeriesColor(1));
        assertEquals(40.0, mon.getYAxis().getUpperBound(), 0.0);
    }

    @Test
    public void chartConfigurationThatCannotBeWrittenIsReportedAsNotSaved() throws Exception {
        openFromMenu();
        WSMonitor mon = monitors().get(0);
        // Arranges for one message to be answered with OK and its text collected; the failing save
        // runs through later so the test can wait on the message.
        List<Object> messages = answer(JOptionPane.OK_OPTION, 1);
        later(() -> mon.saveChartConfiguration(new File("no-such-folder/chart-config.xml")));
        waitFor(() -> !messages.isEmpty());
        assertEquals(mon.loadString("FILE_SAVE_FAILED"), messages.get(0));
    }

    @Test
    public void chartForAnotherApplianceIsAddedToTheShownPageAndClosed() throws Exception {
        openFromMenu();
        openFromStatusLink("CPU_USED");   // a new page that takes over the running monitors
        // CREATE_CHART asks for an address in a WSAddAddress dialog; the new tab appears after the
        // OK, so the tab count is polled until it reaches 2.
        SwingUtilities.invokeLater(() -> monitors().get(0).actionPerformed(
            new ActionEvent(this, 0, "CREATE_CHART")));
        WSAddAddress ask = waitFor(() -> showing(WSAddAddress.class));
        edt(() -> {
            find(ask.getContentPane(), JTextField.class).get(0).setText("second.example.com");
            act(ask, "OK");
        });
        JTabbedPane tabs = find(app.getCurrentPage(), JTabbedPane.class).get(0);
        waitFor(() -> tabs.getTabCount() == 2 ? tabs : null);
        assertEquals("second.example.com", tabs.getTitleAt(1));

        // Closing the second chart must remove both its tab and its monitor.
        edt(() -> act(monitors().get(1), "CLOSE_CHART"));
        assertEquals(1, tabs.getTabCount());
        assertEquals(1, monitors().size());
    }

    @Test
    public void exportWritesTheCountersAndOneLinePerSample() throws Exception {
        openFromStatusLink("SMTP_EMAILS");
        WSMonitor mon = monitors().get(0);
        File file = new File("perf.tsv");
        edt(() -> ((WSDatasetTableModel) mon.getChartTable().getModel()).Save(file));
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals("Protocol\tSMTP", lines.get(0));
        assertEquals("Counter\tMessages", lines.get(2));
        assertEquals("Hours\tValues", lines.get(7));
        assertEquals(8 + mon.getDataset().getItemCount(0), lines.size());
        String newest = newestHistory().getProperty("i.smtp.messages");
        assertTrue(lines.get(lines.size() - 1).endsWith("\t" + newest));
    }

    @Test
    public void historyReloadLeavesOutTheFilesAlreadyCached() throws Exception {
        // A cached history keyed by its start date stands for a file already on disk; the request
        // must list 47 of the 48 files and leave that date out.
        HistoryCache.History cached = new HistoryCache.History();
        cached.m_start = new java.util.Date(1704110100000L);
        HashMap unwanted = new HashMap();
        unwanted.put(cached.m_start, cached);
        List<String> dates = new ArrayList<>();
        WSRequest[] req = new WSRequest[1];
        edt(() -> req[0] = app.getAdminRequest().reqGetPerfHistory(unwanted, new WSCallbackAdminRequest() {
            public void DimeRecordCallback(WSRequest r, WSDimeRecord rec) {
                // Each record's payload is read to its stated length and dropped; only the reply
                // document is checked.
                try { rec.getRecordPayload().readNBytes(rec.getRecordPayloadLength()); } catch (Exception e) { }
            }
            public void ProgressCallback(WSRequest r, int stage, String status) { }
            public void CompleteCallback(WSRequest r) { }
        }));
        assertTrue(req[0].isSuccessful());
        // The date attribute of each file output is compared in ISO form with the cached start
        // date.
        NodeIterator it = WSXmlUtils.selectMultiNode(req[0].m_ResDocument, "/reply/command/output[@name='file']/@date");
        for (org.w3c.dom.Node n; null != (n = it.nextNode());) dates.add(n.getNodeValue());
        assertEquals(47, dates.size());
        assertFalse(dates.contains(com.torvelia.webshield.common.utils.WSDateTimeUtils.ToISO(cached.m_start)));
    }

    @Test
    public void colourChooserIsTitledWithItsString() throws Exception {
        openFromMenu();
        SelectCountersDlg dlg = countersDialog(monitors().get(0), true);
        // MouseEvent takes x 1, y 1 and a click count of 2; the click is queued with invokeLater
        // so the chooser dialog cannot hold the test thread.
        SwingUtilities.invokeLater(() -> dlg.mouseClicked(
            new MouseEvent(lineColour(dlg), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false)));
        // The chooser is found as any visible window that holds a JColorChooser, and it is hidden
        // again once its title has been read.
        JDialog chooser = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isVisible() && !find(w, JColorChooser.class).isEmpty()) return (JDialog) w;
            }
            return null;
        });
        String title = chooser.getTitle();
        edt(() -> chooser.setVisible(false));
        WSStringResources strings = new WSStringResources();
        // Strings are loaded afresh for Locale.US, so the expected title comes from the same
        // resource as the dialog's.
        strings.loadResources(null, "jar:/", Locale.US, "performance/SelectCountersDlg");
        assertEquals(strings.loadStringEx("CHOOSE_LINE_COLOR"), title);
    }
}
