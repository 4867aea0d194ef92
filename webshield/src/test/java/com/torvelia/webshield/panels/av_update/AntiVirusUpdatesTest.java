/*
 * Drives the anti-virus update pages through the shared DemoConsole helpers and checks what they
 * show, send or store. wizard picks a server or file source, and datSchedule continues from it
 * through the components page, where DAT is chosen, to the schedule page. Tests then either send
 * WSUpdate at once or write a schedule into the system document under the AVU prefix. start and
 * stop run once around all tests, so every test shares one session and the system document left by
 * the tests before it.
 */
package com.torvelia.webshield.panels.av_update;

import static com.torvelia.webshield.panels.DemoConsole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The anti-virus update pages as the menu opens them on the console logged on to the demo
 * appliance: the schedule list, and the wizard sending WSUpdate or writing the schedule back.
 */
public class AntiVirusUpdatesTest {

    /**
     * Package handed to open so the bare page class names resolve inside it.
     */
    static final String PKG = "com.torvelia.webshield.panels.av_update";
    static final String AVU = "system://Settings[@name='anti-virus-updates']/Attr[@name='";

    @BeforeClass
    public static void start() throws Exception { logOnRecording(); }

    @AfterClass
    public static void stop() throws Exception { logOffRecording(); }

    /** From the list page to the source page, a server or a file chosen. */
    static void wizard(boolean server) throws Exception {
        // TitleButton1 on the list enters the wizard, and the source button is clicked only after
        // shows has been called.
        open(PKG, "WSAntiVirusUpdatingList");
        click("TitleButton1");
        shows(WSAntiVirusUpdating.class);
        click(server ? "Ftp" : "Local");
    }

    /** The wizard's schedule page for the DAT files from a server. */
    static void datSchedule() throws Exception {
        // Server source, then DAT chosen on WSAntiVirusUpdating_1, ending on the schedule page
        // WSAntiVirusUpdating_2, where the schedule tests begin.
        wizard(true);
        click("TitleButton2");
        shows(WSAntiVirusUpdating_1.class);
        click("DAT");
        click("TitleButton2");
        shows(WSAntiVirusUpdating_2.class);
    }

    @Test
    public void listShowsTheDatAndEngineSchedulesAndAsksForTheExtraDat() throws Exception {
        setValue(AVU + "CONMode']/@value", "daily");
        setValue(AVU + "CONDays']/@value", "*/2");
        setValue(AVU + "CONHours']/@value", "2");
        setValue(AVU + "CONMinutes']/@value", "30");
        setValue(AVU + "ENGMode']/@value", "never");
        open(PKG, "WSAntiVirusUpdatingList");
        assertEquals("[DAT files:, Every 2 days at 02:30, Engine:, Never]", cells().toString());
        // The extra DAT request is awaited after the cells are checked and names the av component.
        String xdat = waitFor(() -> request("WSGetXtraDat"));
        assertTrue(xdat, xdat.contains("<arg name='component' value='av'/>"));
        // the demo knows no extra DAT
        assertFalse(fromEdt(() -> current().getComponent("TitleButton2").isEnabled()));
    }

    @Test
    public void localDatFileIsSentWithWSUpdate() throws Exception {
        // The random temp name is matched against the ref attribute of the file argument below.
        File dat = File.createTempFile("update", ".zip", new File("."));
        dat.deleteOnExit();
        Files.write(dat.toPath(), "DAT-CONTENT".getBytes("UTF-8"));
        wizard(false);
        // The local source takes one path; DAT is then chosen as the part the file fills.
        type("LocalPath", dat.getPath());
        click("TitleButton2");
        shows(WSAntiVirusUpdating_1.class);
        click("DAT");
        click("TitleButton2");
        shows(WSAntiVirusUpdating_2.class);
        click("TitleButton2");
        shows(WSAntiVirusUpdatingList.class);
        String update = request("WSUpdate");
        assertTrue(update, update.contains("<arg name='component' value='av'/><arg name='file' part='dat' ref='" + dat.getName() + "'/>"));
        assertTrue(update, update.contains("DAT-CONTENT"));
    }

    @Test
    public void updateNowFromAServerSendsTheServerAndTheProxy() throws Exception {
        wizard(true);
        // Server, directory and proxy fields go into the request as the address, dir and port
        // attributes checked at the end.
        type("Server", "updates.example.com");
        type("SourcePath", "/av");
        type("ProxyServer", "proxy.example.com");
        type("ProxyPort", "8080");
        click("TitleButton2");
        shows(WSAntiVirusUpdating_1.class);
        click("ENG");
        click("TitleButton2");
        shows(WSAntiVirusUpdating_2.class);
        // Immediately makes finishing send WSUpdate with the server and the proxy for part eng,
        // rather than store a schedule.
        click("Immediately");
        click("TitleButton2");
        shows(WSAntiVirusUpdatingList.class);
        String update = request("WSUpdate");
        assertTrue(update, update.contains("<arg name='server' part='eng' address='updates.example.com'"));
        assertTrue(update, update.contains(" dir='/av'/><arg name='proxy' address='proxy.example.com'"));
        assertTrue(update, update.contains(" port='8080'/>"));
    }

    @Test
    public void weeklyDatScheduleIsWrittenIntoTheSystemDocument() throws Exception {
        datSchedule();
        click("Weekly");        // Thursday and Friday by default
        click("WeeklyMon");
        type("Hours", "05");
        type("Minutes", "45");
        click("Pm");
        click("TitleButton2");
        shows(WSAntiVirusUpdatingList.class);
        assertEquals("weekly", value(AVU + "CONMode']/@value"));
        // Week days are stored as numbers with Monday as 1, so Monday plus the default Thursday
        // and Friday give 1,4,5; 05 with Pm is stored as 17, and only the schedule is written,
        // with no WSUpdate.
        assertEquals("1,4,5", value(AVU + "CONWeekDays']/@value"));
        assertEquals("17", value(AVU + "CONHours']/@value"));
        assertEquals("45", value(AVU + "CONMinutes']/@value"));
        assertTrue(cells().toString(), cells().contains("Every Monday,Thursday,Friday at 17:45"));
        assertNull(request("WSUpdate"));
    }

    @Test
    public void nowLeftWithBackKeepsTheDatScheduleWhenTheEngineIsScheduled() throws Exception {
        setValue(AVU + "CONMode']/@value", "daily");
        setValue(AVU + "CONDays']/@value", "*/2");
        datSchedule();
        click("Immediately");
        click("TitleButton1");
        shows(WSAntiVirusUpdating_1.class);
        click("ENG");
        click("TitleButton2");
        shows(WSAntiVirusUpdating_2.class);
        click("Never");
        click("TitleButton2");
        shows(WSAntiVirusUpdatingList.class);
        assertEquals("daily", value(AVU + "CONMode']/@value"));
        assertEquals("*/2", value(AVU + "CONDays']/@value"));
    }

    @Test
    public void halfPastNoonIsStoredAsHour12AndShownAsPmAgain() throws Exception {
        // Noon with Pm is stored as hour 12, not 24, and the reopened schedule page must show 12
        // with Pm selected.
        datSchedule();
        click("Daily");
        type("DailyDays", "1");
        type("Hours", "12");
        type("Minutes", "30");
        click("Pm");
        click("TitleButton2");
        shows(WSAntiVirusUpdatingList.class);
        assertEquals("12", value(AVU + "CONHours']/@value"));
        assertTrue(cells().toString(), cells().contains("Every day at 12:30"));
        datSchedule();
        assertEquals("12", fromEdt(() -> ((JTextField) current().getComponent("Hours")).getText()));
        assertTrue(fromEdt(() -> ((JRadioButton) current().getComponent("Pm")).isSelected()));
    }
}
