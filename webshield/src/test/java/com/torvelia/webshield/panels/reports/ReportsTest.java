/*
 * Drives the demo console's event-log and chart reports through their Swing pages and dialogs, and
 * checks the shown figures against the demo logs cached in the session's logs folder. Most tests
 * start with openEventLog. It picks a group radio and a date-range index on the first wizard page,
 * then presses Next while an answerAll thread answers Yes to any question. The test then reads the
 * EventTableModel of the LogTablePanel it returns. The count and cached helpers recount events by
 * regex over the uncompressed cached XML, so chart and print totals are checked apart from the
 * code that drew them. UI actions go through the edt and later helpers, and dialogs are found by
 * polling the open windows with waitFor.
 */
package com.torvelia.webshield.panels.reports;

import static com.torvelia.webshield.panels.DemoConsole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.common.utils.WSPrintUtils;
import com.torvelia.webshield.components.WSCellComboBox;
import com.torvelia.webshield.components.WSCellTextField;
import com.torvelia.webshield.components.WSDatePicker;
import com.torvelia.webshield.components.WSJTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The event and chart reports as the demo console opens them from its menu, over the demo logs of
 * the last 7 days (1050 SMTP, 105 POP3, 210 HTTP, 56 FTP and 25 system events).
 */
public class ReportsTest {

    /**
     * Passed to open together with a page's simple class name.
     */
    static final String PKG = "com.torvelia.webshield.panels.reports";
    /**
     * Holds app.isLoggingOn() as read in start before logOn; stop calls logOff only when it was
     * true.
     */
    static boolean loggedOnHere;

    /** Starts the demo console unless another test did, and logs on unless it is logged on. */
    @BeforeClass
    public static void start() throws Exception {
        startDemo();
        // Read before logOn, so it reflects the state that earlier tests left rather than the
        // state this class sets up.
        loggedOnHere = app.isLoggingOn();
        logOn();
    }

    @AfterClass
    public static void stop() throws Exception {
        if (loggedOnHere)
            logOff();
    }

    // ---- jobs ----

    @Test
    public void eventWizardShowsTheChosenGroupOverTheChosenDays() throws Exception {
        // Range index 1 is the range that the class comment's counts hold for, so all 105 POP3
        // demo events are expected.
        LogTablePanel table = openEventLog("G_POP3", 1);
        EventTableModel model = model(table);
        assertEquals(105, model.getRowCount());
        for (int r = 0; r < model.getRowCount(); r++)
            assertEquals("E_POP3_DETECTION", ((Event) model.getValueAt(r, EventTableModel.IDX_EVENT)).getID());
        // The wizard leaves the chosen display group in the workspace under DisplayInfo.KEY_DG.
        assertEquals("G_POP3", ((DisplayGroup) app.getWorkspace().get(DisplayInfo.KEY_DG)).getID());
        // The session's logs folder must hold at least 7 files once the range is fetched.
        assertTrue(new File(app.getUserPreferences().GetSessionDir(), "logs").list().length >= 7);

        click(table, "TitleButton3");                       // back: the wizard keeps the choices
        Wizard1stPage wizard = (Wizard1stPage) current();
        // Both the range index 1 and the POP3 radio survive the round trip back to the first page.
        assertEquals(1, ((JComboBox) wizard.getComponent("DateRange")).getSelectedIndex());
        assertTrue(radio(wizard, "G_POP3").isSelected());
    }

    @Test
    public void eventLogPagesThroughAThousandRowsAtATimeAndStepsTheRange() throws Exception {
        LogTablePanel table = openEventLog("G_SMTP", 1);
        EventTableModel model = model(table);
        // The 1050 SMTP events split as 1000 + 50, so the first page is full and the second holds
        // the remaining 50.
        assertEquals(1000, model.getRowCount());
        Date first = date(model, 0);

        click(table, "NextPage");
        assertEquals(50, model.getRowCount());
        // On the second and last page, only backward paging is left.
        assertTrue(!model.hasNext() && model.hasPrevious());
        click(table, "FirstPage");
        assertEquals(first, date(model, 0));
        // LastPage shows a full 1000 rows ending at the newest event, which for 1050 rows means
        // rows 51 to 1050, so it starts later than the first page.
        click(table, "LastPage");
        assertEquals(1000, model.getRowCount());
        assertTrue(date(model, 0).after(first));
        // back from the last page: the earlier rows, then the page filled up in date order
        click(table, "PrevPage");
        assertEquals(1000, model.getRowCount());
        assertEquals(first, date(model, 0));
        for (int r = 1; r < model.getRowCount(); r++)
            assertTrue(!date(model, r).before(date(model, r - 1)));
        // After PrevPage from the last page the model is back at the start, so only forward paging
        // remains.
        assertTrue(!model.hasPrevious() && model.hasNext());

        click(table, "TitleButton1");                       // the 7 days before: no demo logs
        assertEquals(0, model.getRowCount());
        // TitleButton2 steps forward again to the original range.
        click(table, "TitleButton2");
        assertEquals(1000, model.getRowCount());
    }

    @Test
    public void cellFiltersKeepOrIgnoreAValueUntilCleared() throws Exception {
        LogTablePanel table = openEventLog("G_HTTP", 1);
        EventTableModel model = model(table);
        assertEquals(210, model.getRowCount());
        int row = rowWith(model, EventTableModel.IDX_REASON, "R_URL");

        filter(table, row, EventTableModel.IDX_REASON, true);          // keep only "Blocked site"
        // The filtered reload is awaited rather than asserted at once, and the count must fall
        // below 210 while staying positive.
        waitFor(60, () -> model.getRowCount() > 0 && model.getRowCount() < 210);   // the first page again
        int kept = model.getRowCount();
        for (int r = 0; r < kept; r++)
            assertEquals("R_URL", ((Reason) model.getValueAt(r, EventTableModel.IDX_REASON)).getID());

        // Info columns follow the N_SPECIAL_COLUMNS fixed ones; for the HTTP group, the one after
        // the first holds the site.
        int hostCol = EventTableModel.N_SPECIAL_COLUMNS + 1;
        String host = ((Info) model.getValueAt(0, hostCol)).m_value;
        filter(table, 0, hostCol, false);                               // ignore one site
        // The count is copied into the local kept so the lambda can read it; it must drop below
        // kept and stay above 0.
        waitFor(60, () -> model.getRowCount() > 0 && model.getRowCount() < kept);
        for (int r = 0; r < model.getRowCount(); r++)
            assertTrue(!host.equals(((Info) model.getValueAt(r, hostCol)).m_value));

        click(table, "ClearFilters");
        // Clearing the filters brings back all 210 HTTP events.
        assertEquals(210, model.getRowCount());
    }

    @Test
    public void aPressInTheMiddleOfACellsTickKeepsOnlyItsValue() throws Exception {
        LogTablePanel table = openEventLog("G_HTTP", 1);
        EventTableModel model = model(table);
        WSJTable events = (WSJTable) table.getComponent("Events");
        int row = rowWith(model, EventTableModel.IDX_REASON, "R_URL");
        // Started before the press so that any question it raises is answered Yes; it is
        // interrupted once edt returns.
        Thread t = answerAll();
        edt(() -> {
            Rectangle cell = events.getCellRect(row, EventTableModel.IDX_REASON, false);
            // border 1, cross 16, gap 2: the tick's middle is 27 pixels in
            events.dispatchEvent(new MouseEvent(events, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                cell.x + 27, cell.y + cell.height / 2, 1, false, MouseEvent.BUTTON1));
        });
        t.interrupt();
        waitFor(60, () -> model.getRowCount() > 0 && model.getRowCount() < 210);
        for (int r = 0; r < model.getRowCount(); r++)
            assertEquals("R_URL", ((Reason) model.getValueAt(r, EventTableModel.IDX_REASON)).getID());
        click(table, "ClearFilters");
    }

    @Test
    public void eventDetailsShowTheSelectedEventAndStepToTheNext() throws Exception {
        LogTablePanel table = openEventLog("G_SMTP", 1);
        WSJTable events = (WSJTable) table.getComponent("Events");
        EventTableModel model = model(table);
        // Row 0 is selected so that the details dialog opens on the first event.
        edt(() -> events.setRowSelectionInterval(0, 0));
        // Clicked through later so this thread stays free to poll for the dialog.
        later(() -> ((JButton) table.getComponent("EvtDetails")).doClick());
        EventPropsDlg dlg = (EventPropsDlg) waitFor(60, () -> window(w -> w instanceof EventPropsDlg));
        // In the dialog's property table, column 1 holds the property id and column 2 its value,
        // which is how valueOf reads it.
        WSJTable props = (WSJTable) find(dlg, c -> c instanceof WSJTable);
        assertEquals("smtp-detection", props.getValueAt(0, 1));
        // For SMTP events the first info column matches the /from property.
        assertEquals(((Info) model.getValueAt(0, EventTableModel.N_SPECIAL_COLUMNS)).m_value, valueOf(props, "/from"));

        // Next event moves the table selection to row 1 and refills the same property table with
        // that row's values.
        edt(() -> button(dlg, "Next event").doClick());
        assertEquals(1, events.getSelectedRow());
        assertEquals(((Info) model.getValueAt(1, EventTableModel.N_SPECIAL_COLUMNS)).m_value, valueOf(props, "/from"));
        edt(() -> button(dlg, "Close").doClick());
        waitFor(60, () -> !dlg.isShowing());
    }

    @Test
    public void saveWritesTheFilteredEventsAsTabSeparatedText() throws Exception {
        LogTablePanel table = openEventLog("G_SYSTEM", 1);
        // Deleted first, so a file left by an earlier run cannot satisfy the checks below.
        File tsv = new File(System.getProperty("user.home"), "system-events.tsv");
        tsv.delete();
        later(() -> ((JButton) table.getComponent("Save")).doClick());
        // The chooser sits inside some window: the window that contains one is found first, then
        // the chooser within it.
        JFileChooser fc = (JFileChooser) waitFor(60, () -> find(window(w -> null != find(w, c -> c instanceof JFileChooser)), c -> c instanceof JFileChooser));
        // The proposed file name starts with the group id.
        assertTrue(fc.getSelectedFile().getName().startsWith("G_SYSTEM-"));
        edt(() -> { fc.setSelectedFile(tsv); fc.approveSelection(); });
        // The test takes the Save button's return to enabled as the end of the export.
        waitFor(60, () -> ((JButton) table.getComponent("Save")).isEnabled());

        List lines = Files.readAllLines(tsv.toPath());
        // The file holds 25 system events plus two leading lines, and line index 1 is the column
        // header.
        assertEquals(2 + 25, lines.size());
        assertEquals("DATE\tAPP\tEVENT\tREASON\tC_COMPONENT\tC_VERSION\tC_MESSAGE", lines.get(1));
        // The first data row is the virus-definition update event.
        assertTrue(((String) lines.get(2)).contains("\tupdate\tUpdate\tUpdate installed\tVirus definitions\t"));
    }

    @Test
    public void chartsDrawPiesOfTheFilteredColumns() throws Exception {
        LogTablePanel table = openEventLog("G_FTP", 1);
        later(() -> ((JButton) table.getComponent("Chart")).doClick());
        SelectChartsDlg dlg = (SelectChartsDlg) waitFor(60, () -> window(w -> w instanceof SelectChartsDlg));
        // The chart selection is accepted as offered.
        edt(() -> button(dlg, "OK").doClick());
        ChartWnd wnd = (ChartWnd) waitFor(60, () -> window(w -> w instanceof ChartWnd));

        List charts = new ArrayList();
        collect(wnd, c -> c instanceof ChartPanel, charts);
        // events, reasons, client, site, detected virus, file name; every pie counts each row once,
        // the detected column only the virus rows
        assertEquals(6, charts.size());
        // The first pie (events) and the fourth (site) each add up to all 56 FTP events.
        assertEquals(56, total(((PiePlot) ((ChartPanel) charts.get(0)).getChart().getPlot()).getDataset()));
        assertEquals(56, total(((PiePlot) ((ChartPanel) charts.get(3)).getChart().getPlot()).getDataset()));
        // The fifth pie (detected virus) only counts the FTP virus detections, recounted from the
        // cached logs.
        assertEquals(count("E_FTP_DETECTION\" reason=\"R_VIRUS"), total(((PiePlot) ((ChartPanel) charts.get(4)).getChart().getPlot()).getDataset()));

        edt(() -> wnd.getJMenuBar().getMenu(0).getItem(2).doClick());  // File > Close
        // File > Close leaves the chart window no longer displayable.
        assertTrue(!wnd.isDisplayable());
    }

    @Test
    public void chartWizardDrawsTheTimeAndPieChartsOfTheDays() throws Exception {
        ChartWizard1stPage wizard = (ChartWizard1stPage) open(PKG, "ChartWizard1stPage");
        // Range index 1, with at most 3 categories per pie.
        edt(() -> {
            ((WSCellComboBox) wizard.getComponent("DateRange")).setSelectedIndex(1);
            ((WSCellTextField) wizard.getComponent("NMaxCats")).setText("3");
        });
        Date from = ((WSDatePicker) wizard.getComponent("StartD")).getDate();
        Calendar to = Calendar.getInstance();
        to.setTime(((WSDatePicker) wizard.getComponent("EndD")).getDate());
        // The end date is inclusive, so one day is added to make the exclusive bound that cached
        // expects: an end date D becomes D+1, and events during D still pass t < to.
        to.add(Calendar.DAY_OF_YEAR, 1);
        edt(() -> ((JButton) wizard.getComponent("TitleButton1")).doClick());
        StdChartWnd wnd = (StdChartWnd) waitFor(60, () -> window(w -> w instanceof StdChartWnd));

        List charts = new ArrayList();
        collect(wnd, c -> c instanceof ChartPanel, charts);
        assertEquals(6, charts.size());
        CategoryDataset mail = ((CategoryPlot) ((ChartPanel) charts.get(0)).getChart().getPlot()).getDataset();
        assertEquals(21, mail.getColumnCount());                        // 8-hour bars over 7 days
        // Summed over every series and every bar, the mail chart must equal the SMTP and POP3
        // detections cached in the range.
        int bars = 0;
        for (int r = 0; r < mail.getRowCount(); r++)
            for (int c = 0; c < mail.getColumnCount(); c++)
                bars += mail.getValue(r, c).intValue();
        assertEquals(cached("E_(SMTP|POP3)_DETECTION", from, to.getTime()), bars);
        PieDataset viruses = ((PiePlot) ((ChartPanel) charts.get(2)).getChart().getPlot()).getDataset();
        // The pattern carries the reason, so only virus detections of any application are counted.
        assertEquals(cached("E_[A-Z0-9]+_DETECTION\" reason=\"R_VIRUS", from, to.getTime()), total(viruses));
        // the 3 most detected viruses (more on a tie) and the others
        assertTrue(viruses.getItemCount() < 6);
        // The last slice always holds the rest, under the key Others.
        assertEquals("Others", viruses.getKey(viruses.getItemCount() - 1));

        // the test printers write PostScript to ~/page.ps (WSMainAppTest.PostScriptPrinter)
        File ps = new File(System.getProperty("user.home"), "page.ps");
        // The time before printing, so that a rewrite of the file can be told from an older one.
        long printed = ps.lastModified();
        later(() -> wnd.getJMenuBar().getMenu(0).getItem(0).doClick());  // File > Print
        // The print dialog is recognised as a JDialog that has a Print button.
        Window print = (Window) waitFor(60, () -> window(w -> w instanceof JDialog && null != button(w, "Print")));
        edt(() -> button(print, "Print").doClick());
        // Both a new modification time and the PostScript %%EOF trailer are required, so a file
        // that is still being written does not pass.
        waitFor(60, () -> ps.lastModified() != printed && new String(Files.readAllBytes(ps.toPath()), "ISO-8859-1").contains("%%EOF"));
        edt(() -> wnd.getJMenuBar().getMenu(0).getItem(2).doClick());  // File > Close
        assertTrue(!wnd.isDisplayable());
    }

    // ---- faults ----

    @Test
    public void logsAreFetchedAgainOnceAFinalLogIsCached() throws Exception {
        // appliance logs of 3 and 4 February 2001, the first one final (compressed)
        File dir = new File(System.getProperty("user.home"), ".wsa/demo-cfg-files/logs");
        dir.mkdirs();
        // The dates are in the names, and .gz marks the final log.
        File day1 = new File(dir, "Log200102031200.xml.gz");
        File day2 = new File(dir, "Log200102041200.xml");
        try (GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(day1))) {
            // The first log holds two events; log spaces them one minute apart from the given UTC
            // seconds.
            out.write(log(981201600, 2).getBytes("UTF-8"));
        }
        try {
            // Calendar months count from 0, so month 1 is February.
            Date start = new GregorianCalendar(2001, 1, 3).getTime(), end = new GregorianCalendar(2001, 1, 4).getTime();
            // Range index 4 with the custom dates finds the 2 events of the first day.
            assertEquals(2, model(openEventLog("G_SMTP", 4, start, end)).getRowCount());

            Files.write(day2.toPath(), log(981288000, 3).getBytes("UTF-8"));
            // the request now lists the cached final log as unwanted, and still gets the new one
            assertEquals(5, model(openEventLog("G_SMTP", 4, start, end)).getRowCount());
        } finally {
            // Both files are removed even when an assertion fails, so other tests do not see them.
            day1.delete();
            day2.delete();
        }
    }

    @Test
    public void lastPageAfterNextAndPreviousEndsOnTheNewestEvent() throws Exception {
        LogTablePanel table = openEventLog("G_SMTP", 1);
        EventTableModel model = model(table);
        click(table, "NextPage");
        // The newest event is read from the second page; LastPage must end on the same one after
        // stepping back.
        Date newest = date(model, model.getRowCount() - 1);
        click(table, "PrevPage");
        click(table, "LastPage");
        assertEquals(newest, date(model, model.getRowCount() - 1));
        assertTrue(((JButton) table.getComponent("PrevPage")).isEnabled());
    }

    @Test
    public void printedPageStartsAtTheTopOfAScrolledComponent() throws Exception {
        JPanel pane = new JPanel();
        pane.setBackground(Color.RED);
        // With a y of -300 the panel's top is outside its parent, yet its first page must still be
        // printed from that top.
        pane.setBounds(0, -300, 400, 600);      // as in a viewport scrolled down by 300
        PageFormat pf = new PageFormat();
        BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
        edt(() -> new WSPrintUtils(pane, pf).getPrintable(0).print(page.createGraphics(), pf, 0));
        // One pixel inside the imageable corner must be the panel's red background.
        assertEquals(Color.RED.getRGB(), page.getRGB((int) pf.getImageableX() + 1, (int) pf.getImageableY() + 1));
    }

    // ---- helpers ----

    static String log(long utc, int n) {
        StringBuffer sb = new StringBuffer("<Log>");
        for (int i = 0; i < n; i++)
            sb.append("<Event id=\"E_SMTP_DETECTION\" reason=\"R_SPAM\" app=\"smtp\" utc-time=\"" + (utc + 60 * i) + "\"><Info name=\"from\">a@example.net</Info></Event>");
        return sb.append("</Log>").toString();
    }

    static LogTablePanel openEventLog(String group, int range) throws Exception {
        // No custom dates, so the range index alone sets the days.
        return openEventLog(group, range, null, null);
    }

    /** The event wizard from the menu: a group, a date range (custom dates when given), Next. */
    static LogTablePanel openEventLog(String group, int range, Date start, Date end) throws Exception {
        Wizard1stPage wizard = (Wizard1stPage) open(PKG, "Wizard1stPage");
        edt(() -> {
            radio(wizard, group).setSelected(true);
            ((WSCellComboBox) wizard.getComponent("DateRange")).setSelectedIndex(range);
            // Custom dates are set only when start is given, and end is then expected too.
            if (null != start) {
                ((WSDatePicker) wizard.getComponent("StartD")).setDate(start);
                ((WSDatePicker) wizard.getComponent("EndD")).setDate(end);
            }
        });
        return next(wizard);
    }

    static LogTablePanel next(Wizard1stPage wizard) throws Exception {
        // Started before Next because fetching the logs may ask questions; it is interrupted once
        // the click has returned.
        Thread t = answerAll();
        edt(() -> ((JButton) wizard.getComponent("TitleButton1")).doClick());
        t.interrupt();
        // After Next the current page is the event table.
        return (LogTablePanel) current();
    }

    static EventTableModel model(LogTablePanel table) {
        return (EventTableModel) ((WSJTable) table.getComponent("Events")).getModel();
    }

    static JRadioButton radio(Wizard1stPage wizard, String group) {
        // The radio whose DISPLAYGROUP client property has the wanted id.
        return (JRadioButton) find(wizard.getComponent("EventTypesMgr"), c -> c instanceof JRadioButton
            && group.equals(((DisplayGroup) ((JRadioButton) c).getClientProperty("DISPLAYGROUP")).getID()));
    }

    static Date date(EventTableModel model, int row) {
        return (Date) model.getValueAt(row, EventTableModel.IDX_DATE);
    }

    static int rowWith(EventTableModel model, int col, String id) {
        // The loop has no end test, so the caller must know a row with that id exists.
        for (int r = 0; ; r++)
            if (id.equals(((BaseObject) model.getValueAt(r, col)).getID())) return r;
    }

    /** A press on the keep (tick) or ignore (cross) icon of a cell, answered with Yes. */
    static void filter(LogTablePanel table, int row, int col, boolean keep) throws Exception {
        WSJTable events = (WSJTable) table.getComponent("Events");
        Thread t = answerAll();
        edt(() -> {
            // A press through editCellAt makes the cell's renderer its editor, so its keep and
            // ignore icons can then receive the press.
            events.editCellAt(row, col, new MouseEvent(events, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 0, 0, 1, false, MouseEvent.BUTTON1));
            BaseObjectRenderer cell = (BaseObjectRenderer) events.getEditorComponent();
            Component icon = keep ? cell.getKeep() : cell.getDel();
            icon.dispatchEvent(new MouseEvent(icon, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 0, 0, 1, false, MouseEvent.BUTTON1));
        });
        t.interrupt();
    }

    static String valueOf(WSJTable props, String id) {
        for (int r = 0; r < props.getRowCount(); r++)
            if (id.equals(props.getValueAt(r, 1))) return (String) props.getValueAt(r, 2);
        // Null when no property has that id.
        return null;
    }

    static int total(PieDataset pie) {
        int n = 0;
        for (int i = 0; i < pie.getItemCount(); i++)
            n += pie.getValue(i).intValue();
        return n;
    }

    /** Events matching the pattern in the cached logs. */
    static int count(String pattern) throws Exception {
        // A window from time 0 to Long.MAX_VALUE covers every event time.
        return cached(pattern, new Date(0), new Date(Long.MAX_VALUE));
    }

    /** Events matching the pattern in the cached logs whose time is in [from, to). */
    static int cached(String pattern, Date from, Date to) throws Exception {
        int n = 0;
        // Every file of the session's logs folder is counted.
        for (File f : new File(app.getUserPreferences().GetSessionDir(), "logs").listFiles())
            n += cached(f, pattern, from, to);
        return n;
    }

    static int cached(File f, String pattern, Date from, Date to) throws Exception {
        int n = 0;
        // Compressed logs are not read, so they count as 0.
        if (f.getName().endsWith(".gz")) return 0;
        // The regex takes an event id matching the pattern, any attributes up to utc-time, and its
        // digits. The pattern may bring groups of its own, such as (SMTP|POP3), so the time is
        // always the last group.
        Matcher m = Pattern.compile("id=\"" + pattern + "\"[^>]*utc-time=\"(\\d+)\"").matcher(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
        while (m.find()) {
            // Log times are in seconds and Date in milliseconds.
            long t = Long.parseLong(m.group(m.groupCount())) * 1000;
            // Half-open range: an event exactly at to is left out.
            if (t >= from.getTime() && t < to.getTime()) n++;
        }
        return n;
    }

    /** Answers Yes/OK to every question or message shown until interrupted (not to progress, which it would cancel). */
    static Thread answerAll() {
        Thread t = new Thread(() -> {
            // Interrupting the thread ends the loop through the sleep's InterruptedException.
            try {
                while (true) {
                    // A dialog that holds a JOptionPane but no JProgressBar.
                    Window w = window(x -> x instanceof JDialog && null != find(x, c -> c instanceof JOptionPane) && null == find(x, c -> c instanceof JProgressBar));
                    if (null != w) {
                        JOptionPane pane = (JOptionPane) find(w, c -> c instanceof JOptionPane);
                        // Setting the value on the event thread is taken by a JOptionPane's own
                        // dialog as the answer, which closes it.
                        SwingUtilities.invokeLater(() -> pane.setValue(Integer.valueOf(JOptionPane.YES_OPTION)));
                    }
                    // Polls every 100 ms.
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
            }
        });
        // Daemon, so a thread that is never interrupted cannot keep the JVM running.
        t.setDaemon(true);
        t.start();
        return t;
    }
}
