/*
 * Drives the anti-spam update pages through the shared DemoConsole helpers and checks what each
 * step shows, sends or stores. Tests seed or read schedule attributes in the system document
 * through the ASU XPath prefix, then move through the wizard by clicking named buttons, calling
 * shows before acting on each page. Each test ends by checking table cells, the recorded text of a
 * request, or stored attribute values. start and stop run once around all tests, so every test
 * shares one logged-on session and sees whatever earlier tests left in the system document.
 */
package com.torvelia.webshield.panels.as_update;

import static com.torvelia.webshield.panels.DemoConsole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The anti-spam update pages as the menu opens them on the console logged on to the demo
 * appliance: the rule and engine schedules, and the wizard sending WSUpdate with the engine and
 * rules files or the extra rules file, or writing the engine schedule back.
 */
public class AntiSpamUpdatesTest {

    /**
     * Package handed to open so a bare page class name such as WSAntiSpamUpdatingList resolves
     * inside it.
     */
    static final String PKG = "com.torvelia.webshield.panels.as_update";
    static final String ASU = "system://Settings[@name='anti-spam-updates']/Attr[@name='";

    @BeforeClass
    public static void start() throws Exception { logOnRecording(); }

    @AfterClass
    public static void stop() throws Exception { logOffRecording(); }

    /**
     * Creates the file in the working directory, writes its content as UTF-8 and marks it for
     * deletion when the JVM exits. Callers match getName() against the ref attribute in the
     * request, and the random name from createTempFile keeps one test's files apart from
     * another's.
     */
    static File file(String content, String ext) throws Exception {
        File f = File.createTempFile("update", ext, new File("."));
        f.deleteOnExit();
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }

    /** From the list page to the source page, one of its three sources chosen. */
    static void wizard(String source) throws Exception {
        open(PKG, "WSAntiSpamUpdatingList");
        click("TitleButton1");
        // TitleButton1 on the list enters the wizard, and shows is called before the source button
        // is clicked.
        shows(WSAntiSpamUpdating.class);
        click(source);
    }

    @Test
    public void listShowsTheRuleScheduleAndTheEngineScheduleAndAsksForTheExtraRules() throws Exception {
        setValue(ASU + "CONMode']/@value", "hourly");
        setValue(ASU + "CONHours']/@value", "*/4");
        setValue(ASU + "CONMinutes']/@value", "15");
        setValue(ASU + "ENGMode']/@value", "never");
        open(PKG, "WSAntiSpamUpdatingList");
        assertEquals("[Rules:, Every 04 hours at 15 minutes past, Engine:, Never]", cells().toString());
        // The extra rules request is awaited on its own, after the cells are checked, and it must
        // name the spam component.
        String xdat = waitFor(() -> request("WSGetXtraDat"));
        assertTrue(xdat, xdat.contains("<arg name='component' value='spam'/>"));
    }

    @Test
    public void localEngineAndRulesFilesAreSentWithWSUpdate() throws Exception {
        File eng = file("ENGINE-CONTENT", ".zip");
        File rules = file("RULES-CONTENT", ".zip");
        wizard("EngRuleLocal");
        type("EngLocalPath", eng.getPath());
        type("RulesLocalPath", rules.getPath());
        // The first TitleButton2 leads to the schedule page and the second finishes, which sends
        // WSUpdate and returns to the list.
        click("TitleButton2");
        shows(WSAntiSpamUpdating_2.class);
        click("TitleButton2");
        shows(WSAntiSpamUpdatingList.class);
        String update = request("WSUpdate");
        // The rules file goes as part dat and the engine as part eng, rules first, and both file
        // contents are carried in the same request text.
        assertTrue(update, update.contains("<arg name='component' value='spam'/><arg name='file' part='dat' ref='" + rules.getName()
            + "'/><arg name='file' part='eng' ref='" + eng.getName() + "'/>"));
        assertTrue(update, update.contains("RULES-CONTENT") && update.contains("ENGINE-CONTENT"));
    }

    @Test
    public void aMissingEngineFileStopsTheWizardWhileARulesFileAloneGoesOn() throws Exception {
        File rules = file("RULES-CONTENT", ".zip");
        wizard("EngRuleLocal");
        // The engine path names a file that does not exist, while the rules path is a real file.
        type("EngLocalPath", rules.getPath() + ".missing");
        type("RulesLocalPath", rules.getPath());
        // The answer OK is arranged before the click, since the click raises a message box; the
        // box's text is read back through the future afterwards.
        CompletableFuture<List<String>> message = answer(say("OK"));
        click("TitleButton2");
        assertTrue(answered(message).toString().contains(".missing was not found"));
        assertTrue(current() instanceof WSAntiSpamUpdating);
        // Once the engine path is empty the wizard goes on with the rules file alone.
        type("EngLocalPath", "");
        click("TitleButton2");
        shows(WSAntiSpamUpdating_2.class);
        // TitleButton3 on the schedule page also leads back to the list.
        click("TitleButton3");
        shows(WSAntiSpamUpdatingList.class);
    }

    @Test
    public void localExtraRulesFileIsSentWithWSUpdate() throws Exception {
        File extra = file("EXTRA-RULES", ".rpm");
        // The extra rules source sends its file as part xdat.
        wizard("ExRuleLocal");
        type("ExRulesLocalPath", extra.getPath());
        click("TitleButton2");
        shows(WSAntiSpamUpdating_2.class);
        click("TitleButton2");
        shows(WSAntiSpamUpdatingList.class);
        String update = request("WSUpdate");
        assertTrue(update, update.contains("<arg name='component' value='spam'/><arg name='file' part='xdat' ref='" + extra.getName() + "'/>"));
    }

    @Test
    public void dailyEngineScheduleIsWrittenIntoTheSystemDocument() throws Exception {
        // With the Ftp source nothing is sent when the wizard finishes; only the engine schedule
        // is written, so no WSUpdate is recorded.
        wizard("Ftp");
        click("TitleButton2");
        shows(WSAntiSpamUpdating_2.class);
        click("Daily");
        type("DailyDays", "2");
        type("Hours", "06");
        type("Minutes", "10");
        click("Am");
        click("TitleButton2");
        shows(WSAntiSpamUpdatingList.class);
        assertEquals("daily", value(ASU + "ENGMode']/@value"));
        assertEquals("*/2", value(ASU + "ENGDays']/@value"));
        assertEquals("6", value(ASU + "ENGHours']/@value"));
        assertEquals("10", value(ASU + "ENGMinutes']/@value"));
        assertTrue(cells().toString(), cells().contains("Every 2 days at 06:10"));
        assertNull(request("WSUpdate"));
    }

    @Test
    public void halfPastNoonIsStoredAsHour12AndShownAsPmAgain() throws Exception {
        wizard("Ftp");
        click("TitleButton2");
        shows(WSAntiSpamUpdating_2.class);
        click("Daily");
        type("DailyDays", "1");
        type("Hours", "12");
        type("Minutes", "30");
        // With Pm, 12 means noon: it is stored as 12, not 24, and reopening the wizard must bring
        // back both 12 and the Pm button.
        click("Pm");
        click("TitleButton2");
        shows(WSAntiSpamUpdatingList.class);
        assertEquals("12", value(ASU + "ENGHours']/@value"));
        assertTrue(cells().toString(), cells().contains("Every day at 12:30"));
        wizard("Ftp");
        click("TitleButton2");
        shows(WSAntiSpamUpdating_2.class);
        // fromEdt reads the Swing components on the event thread.
        assertEquals("12", fromEdt(() -> ((JTextField) current().getComponent("Hours")).getText()));
        assertTrue(fromEdt(() -> ((JRadioButton) current().getComponent("Pm")).isSelected()));
    }
}
