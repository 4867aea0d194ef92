/*
 * Exercises the system pages through the DemoConsole helpers against the console, whose demo
 * connection stores its configuration files under CFG. Most tests open a page and queue the dialog
 * answers with answer(say(...)) or pick(...) before act presses the action. They then call
 * answered, which returns one text per answered dialog for the assertions to search. Actions that
 * log the console off end in loggedOffThenOn, so the next test starts logged on. Many tests put
 * back what they changed in app's documents or in CFG, and cleanDemoFiles clears the .xml and .zip
 * files there when the class starts and when it ends.
 */
package com.torvelia.webshield.panels;

import static com.torvelia.webshield.panels.DemoConsole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellTimeField;
import com.torvelia.webshield.components.WSCollapsablePanel;
import com.torvelia.webshield.components.WSHeaderLabel;
import com.torvelia.webshield.components.WSJButton;
import com.torvelia.webshield.components.WSJTable;
import com.torvelia.webshield.components.WSLanAddressList;
import com.torvelia.webshield.components.WSNetObject;
import com.torvelia.webshield.components.WSTableModel;
import com.torvelia.webshield.dialogs.WSStatusOptions;
import com.torvelia.webshield.panels.syswizard.WSSysWizard_4;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The system pages (status actions, appliances, backup and restore, components, load sharing,
 * network, resources, update status, restart notice), opened as the menu opens them on the console
 * logged on to the demo appliance, each action answered by the demo connection.
 */
public class WSSystemPagesTest {

    /**
     * The directory where the tests look for the files the demo connection stores, such as
     * system.xml, ls.xml and machine.xml.
     */
    static final File CFG = new File(System.getProperty("user.home"), ".wsa/demo-cfg-files");

    /** Picks the file in the file chooser of the dialog, then presses the chooser's button. */
    static Answer pick(String button, File file) {
        // The lambda sets the chosen file in the first JFileChooser of the dialog, and the press
        // of button comes after it, so a Save or Open dialog returns that file.
        return say(button, w -> find(w, JFileChooser.class).get(0).setSelectedFile(file));
    }

    /** After an action that logs the console off: waits for the logon page and logs on again. */
    static void loggedOffThenOn() throws Exception {
        // waitFor polls showing("LOGON") until it returns a value, so the console must have come
        // back to its logon page before logOn runs.
        waitFor(() -> showing("LOGON"));
        logOn();
    }

    static void cleanDemoFiles() {
        // Only .xml and .zip files are removed. listFiles gives null when the directory does not
        // exist or cannot be read, and the check below then does nothing; a failed delete is
        // ignored.
        File[] files = CFG.listFiles((dir, name) -> name.endsWith(".xml") || name.endsWith(".zip"));
        if (null != files) for (File f : files) f.delete();
    }

    @BeforeClass
    public static void start() throws Exception {
        // Removed before logging on, so the documents fetched at logon are not ones that an
        // earlier run saved.
        cleanDemoFiles();
        logOn();
    }

    @AfterClass
    public static void stop() throws Exception {
        logOff();
        cleanDemoFiles();
    }

    static String local(WSBasePanel page, String key) {
        // The key is looked up in the page's own strings; messages shared by all pages, such as
        // LOGIN_OK, come from app.getGlobalStrings instead.
        return page.getLocalStrings().loadString(key);
    }

    // ---- status page ----

    /** The refresh number in the heading of the dashboard, e.g. 3 in "... (refresh 3)". */
    static int refreshNumber(JLabel header) {
        // Takes the digits right before a closing parenthesis at the end of the text: "Status
        // (refresh 12)" gives 12. Text without that ending gives -1, which the waits read as not
        // refreshed yet.
        Matcher m = Pattern.compile("(\\d+)\\)$").matcher(header.getText());
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    @Test
    public void statusResetCountersIsAnsweredAndTheDashboardRefreshes() throws Exception {
        WSSysStatus page = open(new WSSysStatus());
        // Waits for the first header label to show a number of at least 1, so the baseline comes
        // from a shown refresh and not from an empty heading.
        JLabel header = waitFor(() -> {
            List<WSHeaderLabel> shown = find(app.getCurrentPage(), WSHeaderLabel.class);
            return shown.isEmpty() || refreshNumber(shown.get(0)) < 1 ? null : shown.get(0);
        });
        int before = refreshNumber(header);
        // The test passes only once the heading number rises above the baseline taken before
        // TitleButton1 was pressed.
        act(page, "TitleButton1");
        waitFor(() -> refreshNumber(header) > before ? page : null);
    }

    static final String CPU_LOW = "ui_settings://SystemStatusSettings/Attr[@name='CpuLow']/@value";

    @Test
    public void statusOptionsOkSavesTheLevelsIntoUiSettings() throws Exception {
        WSSysStatus page = open(new WSSysStatus());
        CompletableFuture<List<String>> answers = answer(
            say("OK", w -> find(w, JTextField.class).get(0).setText("20")));   // CpuLow
        act(page, "TitleButton2");
        answered(answers);
        waitFor(() -> "20".equals(value(CPU_LOW)) ? page : null);   // saved once the queued save runs
    }

    @Test
    public void statusOptionsResetFetchesUiSettingsAgainAndReloadsTheFields() throws Exception {
        WSSysStatus page = open(new WSSysStatus());
        WSXmlUtils.setValueFromXPath(app.getDocuments(), CPU_LOW, "33");
        // The stored level is made 33 and loaded into the page, so the 70 seen after Reset can
        // only come from the settings fetched again.
        edt(page::loadSettings);
        // A one-element array lets the first answer hand the dialog's field to the second answer,
        // which runs later.
        JTextField[] cpuLow = new JTextField[1];
        CompletableFuture<List<String>> answers = answer(
            say("Reset", w -> cpuLow[0] = find(w, JTextField.class).get(0)),
            say("Cancel", w -> assertEquals("70", cpuLow[0].getText())));
        act(page, "TitleButton2");
        answered(answers);
        // Cancel after Reset still leaves 70 stored, so Reset writes the fetched settings itself
        // and does not wait for OK.
        assertEquals("70", value(CPU_LOW));
    }

    @Test
    public void statusOptionsShowAStoredMonthAsMonth() throws Exception {
        String units = "ui_settings://SystemStatusSettings/Attr[@name='Units']/@value";
        // 30 * 24 * 60 * 60 = 2592000 seconds, a 30-day month, which the dialog's second combo box
        // must show as its fourth entry.
        WSXmlUtils.setValueFromXPath(app.getDocuments(), units, Integer.toString(30 * 24 * 60 * 60));
        WSSysStatus page = open(new WSSysStatus());
        int[] selected = new int[1];
        CompletableFuture<List<String>> answers = answer(
            say("Cancel", w -> selected[0] = find(w, JComboBox.class).get(1).getSelectedIndex()));
        act(page, "TitleButton2");
        answered(answers);
        // Set back to 3600 before the assertion, so later tests see hours even if the check fails.
        WSXmlUtils.setValueFromXPath(app.getDocuments(), units, "3600");
        assertEquals(3, selected[0]);   // HOUR, DAY, WEEK, MONTH
    }

    @Test
    public void statusOptionsRefuseAnEmptiedLevel() throws Exception {
        WSSysStatus page = open(new WSSysStatus());
        String level = value(CPU_LOW);
        // Called through actLater with no answers queued: the dialog stays up for the Robot clicks
        // below, and the test finds it with showing.
        actLater(page, "TitleButton2");
        WSStatusOptions options = waitFor(() -> showing(WSStatusOptions.class));
        try {
            waitFor(() -> options.isFocused());   // on screen, so the clicks below reach it
            // with no window manager the dialog may stand elsewhere than AWT was told: a move of its own puts both in one place
            edt(() -> options.setLocation(40, 40));
            // The first text field of the dialog is the CpuLow level; it is read through fromEdt
            // and emptied through edt.
            JTextField cpuLow = fromEdt(() -> find(options, JTextField.class).get(0));
            edt(() -> cpuLow.setText(""));
            Robot robot = new Robot();
            robot.setAutoDelay(40);
            // Each click goes to the middle of the component on screen, first into the emptied
            // field and then on OK, so focus leaves the field before OK is pressed.
            for (JComponent c : new JComponent[] {cpuLow, button(options, "OK")}) {   // into the field, then OK
                Point p = fromEdt(c::getLocationOnScreen);
                robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
                robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
                robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            }
            robot.waitForIdle();
            waitFor(() -> new Color(255, 80, 80).equals(cpuLow.getBackground()));   // the focus change is checked late
            // The refusal shows as the dialog still being open, with focus back in the emptied
            // field.
            assertTrue(options.isShowing() && cpuLow.isFocusOwner());
        } finally {
            // Cancel is pressed only if the dialog is still up, so a failure above leaves no
            // dialog in the way of later tests.
            edt(() -> { if (options.isShowing()) button(options, "Cancel").doClick(); });
        }
        // The stored level is unchanged by the refused OK and the Cancel.
        assertEquals(level, value(CPU_LOW));
    }

    @Test
    public void statusOptionsOkWithTheRefreshUnchangedShowsTheStatusAtOnce() throws Exception {
        WSSysStatus page = open(new WSSysStatus());
        int before = waitFor(() -> {
            List<WSHeaderLabel> shown = find(app.getCurrentPage(), WSHeaderLabel.class);
            return shown.isEmpty() || refreshNumber(shown.get(0)) < 1 ? null : refreshNumber(shown.get(0));
        });
        // OK with nothing changed; the check below still wants the heading number to rise.
        CompletableFuture<List<String>> answers = answer(say("OK"));
        act(page, "TitleButton2");
        answered(answers);
        // well before the next timed fetch, 30 seconds after the page opened
        waitFor(5, () -> {
            List<WSHeaderLabel> shown = find(app.getCurrentPage(), WSHeaderLabel.class);
            return !shown.isEmpty() && shown.get(0).isShowing() && refreshNumber(shown.get(0)) > before;
        });
    }

    // ---- appliances ----

    static WSTableModel appliances(WSSysAppliances page) {
        // As the tests read it, column 0 of this model holds the name, column 1 the logon result
        // and column 2 the apply status.
        return (WSTableModel) ((WSJTable) page.getComponent("ApplianceList")).getModel();
    }

    @Test
    public void appliancesAddLogsOnToTheNewApplianceAndSaveWritesTheList() throws Exception {
        WSSysAppliances page = open(new WSSysAppliances());
        int rows = appliances(page).getRowCount();
        CompletableFuture<List<String>> answers = answer(
            say("OK", w -> find(w, JTextField.class).get(0).setText("second.example.com")));
        act(page, "ADD");
        answered(answers);
        assertEquals(rows + 1, appliances(page).getRowCount());
        // The new row sits at index rows, the old count, and shows the global LOGIN_OK text once
        // the console has logged on to that appliance.
        assertEquals(app.getGlobalStrings().loadString("LOGIN_OK"), appliances(page).getValueAt(rows, 1));
        act(page, "SAVE");
        // XPath positions count from 1, so the row at index rows is Appliance[rows + 1]: with one
        // appliance listed, row 1 is Appliance[2].
        assertEquals("second.example.com", value("appliances://Appliances/Appliance[" + (rows + 1) + "]/text()"));

        // The added row is selected, deleted and saved, so the appliances document holds its
        // earlier list again.
        edt(() -> ((WSJTable) page.getComponent("ApplianceList")).setRowSelectionInterval(rows, rows));
        act(page, "DELETE");
        assertEquals(rows, appliances(page).getRowCount());
        act(page, "SAVE");
    }

    @Test
    public void appliancesApplyToAllPushesTheConfigurationToEachAppliance() throws Exception {
        // Deleted first, so its presence at the end shows that the apply wrote it.
        new File(CFG, "system.xml").delete();
        WSSysAppliances page = open(new WSSysAppliances());
        CompletableFuture<List<String>> answers = answer(say("Yes"));
        act(page, "APPLY");
        answered(answers);
        waitFor(() -> ((JButton) page.getComponent("Apply")).isEnabled() ? page : null);   // every appliance answered
        // Column 2 of the first row starts with the ___TICK___ marker once that appliance has
        // answered.
        assertTrue(String.valueOf(appliances(page).getValueAt(0, 2)).startsWith("___TICK___"));
        assertTrue(new File(CFG, "system.xml").exists());
    }

    @Test
    public void appliancesApplyToAllFinishesForAnApplianceGivenWithAPort() throws Exception {
        WSSysAppliances page = open(new WSSysAppliances());
        int rows = appliances(page).getRowCount();
        CompletableFuture<List<String>> answers = answer(
            say("OK", w -> find(w, JTextField.class).get(0).setText("second.example.com:9443")));
        act(page, "ADD");
        answered(answers);
        answers = answer(say("Yes"));
        act(page, "APPLY");
        answered(answers);
        // answered: no longer "Updating..."
        waitFor(() -> String.valueOf(appliances(page).getValueAt(rows, 2)).startsWith("___TICK___"));

        // The added row is deleted again; this test never saved the list.
        edt(() -> ((WSJTable) page.getComponent("ApplianceList")).setRowSelectionInterval(rows, rows));
        act(page, "DELETE");
    }

    @Test
    public void appliancesPageOpensWithAListedNameThatDoesNotResolve() throws Exception {
        Document doc = app.getDocument("appliances");
        // A name that cannot resolve is appended to the appliances document before the page opens,
        // so the page's start meets it.
        org.w3c.dom.Element list = (org.w3c.dom.Element) WSXmlUtils.selectSingleNode(doc.getDocumentElement(), "//Appliances");
        org.w3c.dom.Element bad = doc.createElement("Appliance");
        WSXmlUtils.setElementText(bad, "nowhere.invalid");
        list.appendChild(bad);
        try {
            WSSysAppliances page = open(new WSSysAppliances());
            int last = appliances(page).getRowCount() - 1;
            assertEquals("nowhere.invalid", appliances(page).getValueAt(last, 0));
            // the start went on to log on to every listed appliance
            assertEquals(app.getGlobalStrings().loadString("LOGIN_OK"), appliances(page).getValueAt(last, 1));
        } finally {
            // Removed in finally, so later tests open the page without it.
            list.removeChild(bad);
        }
    }

    @Test
    public void applianceAdministratorPasswordIsChanged() throws Exception {
        WSSysAppliances page = open(new WSSysAppliances());
        // The new password goes into SetPassword. The first dialog asks for it again in its
        // password field, and the second shows the result text.
        edt(() -> ((JPasswordField) page.getComponent("SetPassword")).setText("abcd1"));
        CompletableFuture<List<String>> answers = answer(
            say("OK", w -> find(w, JPasswordField.class).get(0).setText("abcd1")),
            say("OK"));
        act(page, "PASSWORD");
        // answered returns the texts in answer order, so index 1 is the result message, which is
        // searched for the page's PASSWORD_SET_OK string.
        assertTrue(answered(answers).get(1).contains(local(page, "PASSWORD_SET_OK")));
    }

    @Test
    public void applianceStopLogsTheConsoleOff() throws Exception {
        WSSysAppliances page = open(new WSSysAppliances());
        // StopPassword is filled before STOP. The single OK answers the success message, and after
        // it the console is logged off.
        edt(() -> ((JPasswordField) page.getComponent("StopPassword")).setText("abcd1"));
        CompletableFuture<List<String>> answers = answer(say("OK"));
        act(page, "STOP");
        assertTrue(answered(answers).get(0).contains(local(page, "STOP_APPLIANCE_OK")));
        loggedOffThenOn();
    }

    @Test
    public void applianceDateTimeIsSetAndTimeZoneAndLanguageAreStored() throws Exception {
        WSSysAppliances page = open(new WSSysAppliances());
        JComboBox zones = (JComboBox) page.getComponent("TimeZone");
        JComboBox langs = (JComboBox) page.getComponent("OpLang");
        // More than one zone must be listed, so the selection below has something to pick.
        assertTrue(zones.getItemCount() > 1);
        edt(() -> {
            for (int i = 0; i < zones.getItemCount(); i++) {
                // Each zone whose text contains Berlin is selected in turn, so the last such entry
                // stays selected; with none, the selection stays as it was.
                if (String.valueOf(zones.getItemAt(i)).contains("Berlin")) zones.setSelectedIndex(i);
            }
            langs.setSelectedItem(app.getGlobalStrings().loadString("FRENCH"));
        });
        CompletableFuture<List<String>> answers = answer(say("OK"));
        act(page, "SET_DATE_TIME");
        assertTrue(answered(answers).get(0).contains(local(page, "CHANGE_OK")));
        // The time zone and language are checked only after savePageContents writes them into the
        // machine document, as Europe/Berlin and FR.
        edt(app::savePageContents);
        assertEquals("Europe/Berlin", value("machine://Settings[@name='timezone']/Attr[@name='TimeZone']/@value"));
        assertEquals("FR", value("machine://Settings[@name='language']/Attr[@name='OperationLanguageGUI']/@value"));
        // The language goes back to the first entry and is saved; the time zone is left as set.
        edt(() -> langs.setSelectedIndex(0));
        edt(app::savePageContents);
    }

    @Test
    public void applianceTimeFieldClearedWhileFocusedTakesTheUpKeyAndTypingForItself() throws Exception {
        WSSysAppliances page = open(new WSSysAppliances());
        WSCellTimeField time = (WSCellTimeField) page.getComponent("Time");
        // The panel that holds the field is expanded first, and focus is requested on each poll
        // until the field owns it.
        edt(((WSCollapsablePanel) page.getComponent("SinglePanel"))::expand);
        waitFor(() -> { time.requestFocus(); return time.isFocusOwner(); });
        // A second field, never shown, whose text must stay empty when the actions below run on
        // time.
        WSCellTimeField other = new WSCellTimeField();
        edt(() -> {
            other.setText("");
            time.setText("");
            // The up-key and typed-key actions are fired straight from the field's ActionMap with
            // time as the source, the last one with "7" as the typed text.
            time.getActionMap().get("caret-up").actionPerformed(new ActionEvent(time, 0, null));
            time.getActionMap().get(DefaultEditorKit.defaultKeyTypedAction).actionPerformed(new ActionEvent(time, 0, "7"));
        });
        assertEquals("", other.getText());
    }

    // ---- backup and restore ----

    @Test
    public void backupSavesTheLogsToAFile() throws Exception {
        // A relative path, so the file is made in the working directory; it is deleted first so
        // that a length above 0 shows a new write.
        File saved = new File("saved-logs.zip");
        saved.delete();
        WSSysBackupRestore page = open(new WSSysBackupRestore());
        CompletableFuture<List<String>> answers = answer(pick("Save", saved.getAbsoluteFile()));
        act(page, "SAVE_LOGS");
        answered(answers);
        // The file is polled until it has content, rather than read as soon as the dialog is
        // answered.
        waitFor(() -> saved.length() > 0 ? saved : null);
        try (ZipFile zip = new ZipFile(saved)) {
            // At least one entry of the archive must lie under logs/ with a name starting with
            // Log.
            assertTrue(zip.stream().anyMatch(e -> e.getName().startsWith("logs/Log")));
        }
    }

    static final String LS_LISTENERS = "loadsharing://Settings[@name='limits']/Attr[@name='Listeners']/@value";

    @Test
    public void configurationSavedToAFileIsRestoredFromIt() throws Exception {
        File saved = new File("saved-config.zip").getAbsoluteFile();
        saved.delete();
        new File(CFG, "restore_config.zip").delete();
        WSSysBackupRestore page = open(new WSSysBackupRestore());
        CompletableFuture<List<String>> answers = answer(pick("Save", saved));
        act(page, "SAVE_CONFIG");
        answered(answers);
        waitFor(() -> saved.length() > 0 ? saved : null);
        String listeners;
        try (ZipFile zip = new ZipFile(saved)) {
            // The Listeners value is read from config/ls.xml inside the archive: the text
            // name="Listeners" value="8" gives "8".
            String ls = new String(zip.getInputStream(zip.getEntry("config/ls.xml")).readAllBytes(), "UTF-8");
            Matcher m = Pattern.compile("name=\"Listeners\" value=\"(\\d+)\"").matcher(ls);
            assertTrue(m.find());
            listeners = m.group(1);
        }

        // The document is changed to 77, so only the restore can bring back the saved value
        // checked at the end.
        WSXmlUtils.setValueFromXPath(app.getDocuments(), LS_LISTENERS, "77");
        // Open picks the saved archive, and Yes confirms the restore.
        answers = answer(pick("Open", saved), say("Yes"));
        act(page, "RESTORE_CONFIG");
        answered(answers);
        assertEquals(listeners, value(LS_LISTENERS));
    }

    @Test
    public void factoryDefaultsDropTheStoredConfigurationAndLogOff() throws Exception {
        WSSysBackupRestore page = open(new WSSysBackupRestore());
        WSXmlUtils.setValueFromXPath(app.getDocuments(), LS_LISTENERS, "77");
        // Saving the documents puts ls.xml into CFG, so the check after the reset can show that
        // the file was dropped.
        edt(() -> app.saveDocuments(false, 2, app.getAdminRequest(), null));
        assertTrue(new File(CFG, "ls.xml").exists());
        CompletableFuture<List<String>> answers = answer(say("Yes"));
        act(page, "RESTORE_DEFAULTS");
        answered(answers);
        loggedOffThenOn();
        assertFalse(new File(CFG, "ls.xml").exists());
        // After logging on again, no ls.xml is stored and Listeners reads 8.
        assertEquals("8", value(LS_LISTENERS));
    }

    // ---- components ----

    @Test
    public void hotfixThatNeedsALogoffIsAppliedAndLogsOff() throws Exception {
        File hotfix = new File("hotfix.zip").getAbsoluteFile();
        // The hotfix archive is built here with a single empty entry, hotfix/reboot_ui, which is
        // the hotfix this test expects to ask for a logoff.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(hotfix))) {
            zip.putNextEntry(new ZipEntry("hotfix/reboot_ui"));
            zip.closeEntry();
        }
        WSSysComponents page = open(new WSSysComponents());
        CompletableFuture<List<String>> answers = answer(pick("Open", hotfix), say("Yes"));
        act(page, "APPLY_HF");
        // The second dialog, answered Yes, must carry the global LOGOFF_QUESTION text, and that
        // Yes logs the console off.
        assertTrue(answered(answers).get(1).contains(app.getGlobalStrings().loadString("LOGOFF_QUESTION")));
        loggedOffThenOn();
    }

    @Test
    public void antiSpamEvaluationStartsAndStops() throws Exception {
        WSSysComponents page = open(new WSSysComponents());
        // Before starting, the Evaluate button shows the start label. Each of the two Yes answers
        // below logs the console off, and the page is opened anew after each logon.
        assertEquals(local(page, "APPLY_EVALUATION_START"), ((JButton) page.getComponent("Evaluate")).getText());
        CompletableFuture<List<String>> answers = answer(say("Yes"));
        act(page, "APPLY_EVALUATION");
        answered(answers);
        loggedOffThenOn();

        WSSysComponents evaluating = open(new WSSysComponents());
        assertEquals(local(evaluating, "APPLY_EVALUATION_STOP"), ((JButton) evaluating.getComponent("Evaluate")).getText());
        // The label beside the button must read exactly this English text, with 30 days.
        assertEquals("The evaluation ends in 30 days.", ((JLabel) evaluating.getComponent("_Evaluate")).getText());
        answers = answer(say("Yes"));
        act(evaluating, "APPLY_EVALUATION");
        answered(answers);
        loggedOffThenOn();

        WSSysComponents stopped = open(new WSSysComponents());
        assertEquals(local(stopped, "APPLY_EVALUATION_DONE"), ((JLabel) stopped.getComponent("_Evaluate")).getText());
        // Deleted so that later tests start without the file this sequence leaves in CFG.
        new File(CFG, "demo_settings.xml").delete();
    }

    @Test
    public void removingTheAgentTurnsItsChannelOff() throws Exception {
        WSSysComponents page = open(new WSSysComponents());
        // The epo channel starts enabled; removing the agent must set it to no and disable the
        // RemoveEPO button.
        assertEquals("yes", value("channels://Channel[@name='epo']/@enabled"));
        CompletableFuture<List<String>> answers = answer(say("Yes"));
        act(page, "REMOVE_EPO_AGENT");
        answered(answers);
        assertEquals("no", value("channels://Channel[@name='epo']/@enabled"));
        assertFalse(((JButton) page.getComponent("RemoveEPO")).isEnabled());
        // Both the file in CFG and the channel flag in the document are put back for later tests.
        new File(CFG, "demo_settings.xml").delete();
        WSXmlUtils.setValueFromXPath(app.getDocuments(), "channels://Channel[@name='epo']/@enabled", "yes");
    }

    @Test
    public void agentSettingsAreStoredAndAnEnabledAgentNeedsAServer() throws Exception {
        WSSysComponents page = open(new WSSysComponents());
        JTextField server = (JTextField) page.getComponent("ePOServer");
        edt(() -> server.setText("other.example.com"));
        // savePageContents stores the server in the agent settings of the system document.
        edt(app::savePageContents);
        assertEquals("other.example.com", value("system://Settings[@name='agent']/Attr[@name='Server']/@value"));

        edt(() -> server.setText(""));
        CompletableFuture<List<String>> answers = answer(say("OK"));
        boolean[] valid = new boolean[1];
        // validatePanel is called directly and returns false for an empty server; its message,
        // answered with OK, must carry REQUIRE_VALID_EPO_SERVER.
        edt(() -> valid[0] = page.validatePanel());
        assertFalse(valid[0]);
        assertTrue(answered(answers).get(0).contains(local(page, "REQUIRE_VALID_EPO_SERVER")));
        // The field gets its server back, so the page holds a valid value again.
        edt(() -> server.setText("other.example.com"));
    }

    // ---- load sharing ----

    @Test
    public void loadSharingRestoreDefaultsTakesTheLimitsOfTheProtocolDocument() throws Exception {
        WSSysLoadSharing page = open(new WSSysLoadSharing());
        act(page, "RESTORE");
        // Restore fills the three limits with 5, 200 and 128.
        assertEquals("5", ((JTextField) page.getComponent("Listeners")).getText());
        assertEquals("200", ((JTextField) page.getComponent("Connections")).getText());
        assertEquals("128", ((JTextField) page.getComponent("Memory")).getText());
    }

    @Test
    public void savedLoadSharingIsReadBackFromTheAppliance() throws Exception {
        WSSysLoadSharing page = open(new WSSysLoadSharing());
        edt(() -> ((JTextField) page.getComponent("Listeners")).setText("9"));
        // In the steps that follow, the field's 9 is saved into the document and the documents are
        // saved to the demo appliance. The document is then changed to 1, and updateDocuments must
        // fetch 9 back for loadsharing.
        edt(app::savePageContents);
        edt(() -> app.saveDocuments(false, 2, app.getAdminRequest(), null));
        WSXmlUtils.setValueFromXPath(app.getDocuments(), LS_LISTENERS, "1");
        edt(() -> app.updateDocuments("loadsharing"));
        assertEquals("9", value(LS_LISTENERS));
        // ls.xml is deleted and the document fetched again, so later tests see the limits without
        // this test's save.
        new File(CFG, "ls.xml").delete();
        edt(() -> app.updateDocuments("loadsharing"));
    }

    // ---- network ----

    static WSTableModel lanModel(WSSysNetwork page, String table) {
        // Work area entries are looked up by name, here the tables LAN1, LAN2 and BRIDGE.
        return (WSTableModel) ((WSJTable) page.getWorkArea().get(table)).getModel();
    }

    @Test
    public void leavingBridgeModeRemovesEveryBridgeRow() throws Exception {
        WSSysNetwork page = open(new WSSysNetwork());
        JComboBox mode = (JComboBox) page.getComponent("OperationalMode");
        JTabbedPane lans = (JTabbedPane) page.getComponent("LANS");
        WSTableModel lan1 = lanModel(page, "LAN1");
        for (String address : new String[] {"203.0.113.1", "203.0.113.2"}) {   // a bridge of four rows
            lan1.AddItem(0, address, false);
            lan1.AddItem(1, "255.255.255.0", false);
            lan1.AddItem(2, WSNetObject.g_strDisplayEnabled, true);
        }
        // Once filled, the bridge table must hold every row of LAN1 and LAN2 together.
        int lanRows = lan1.getRowCount() + lanModel(page, "LAN2").getRowCount();
        assertTrue(lanRows >= 4);

        // Mode index 2 fills the bridge table, selects the third tab and stores TransparentBridge
        // as 1.
        edt(() -> mode.setSelectedIndex(2));
        assertEquals(lanRows, lanModel(page, "BRIDGE").getRowCount());
        assertEquals(2, lans.getSelectedIndex());
        edt(app::savePageContents);
        assertEquals("1", value("machine://Settings[@name='transparent']/Attr[@name='TransparentBridge']/@value"));

        // Mode index 0 empties the bridge table and leaves row 0 of LAN2 enabled. It stores 0 in
        // both machine's TransparentBridge and smtp's Transparent.
        edt(() -> mode.setSelectedIndex(0));
        assertEquals(0, lanModel(page, "BRIDGE").getRowCount());
        assertEquals(WSNetObject.g_strDisplayEnabled, lanModel(page, "LAN2").getValueAt(0, 2));
        edt(app::savePageContents);
        assertEquals("0", value("machine://Settings[@name='transparent']/Attr[@name='TransparentBridge']/@value"));
        assertEquals("0", value("smtp://Settings[@name='network']/Attr[@name='Transparent']/@value"));
        // Row 2 is removed before row 1, so the first removal does not shift the index of the
        // other row.
        edt(() -> { lanModel(page, "LAN1").RemoveRow(2); lanModel(page, "LAN1").RemoveRow(1); });
        edt(app::savePageContents);
    }

    /** Buttons of the address list in layout order: Add, Modify, Delete, MoveUp, MoveDown, Disable, Enable, Advanced1, Advanced2. */
    static final int ADD = 0, ADVANCED1 = 7;

    @Test
    public void setupWizardLanPageOutsideBridgeModeRemovesEveryBridgeRow() throws Exception {
        Document machine = app.getDocument("machine");
        // Two NIC entries, named 0 and 1, each with an Address, a NetMask and State on, go
        // straight into the ibr0 list of the machine document before the wizard page opens.
        org.w3c.dom.Element ibr0 = (org.w3c.dom.Element) WSXmlUtils.selectSingleNode(machine.getDocumentElement(), "//NetObjectList[@name='ibr0']");
        for (String name : new String[] {"0", "1"}) {
            org.w3c.dom.Element nic = machine.createElement("NetObject");
            nic.setAttribute("type", "NIC");
            nic.setAttribute("name", name);
            for (String[] child : new String[][] {{"Address", "203.0.113." + name}, {"NetMask", "255.255.255.0"}, {"State", "on"}}) {
                org.w3c.dom.Element e = machine.createElement(child[0]);
                e.setAttribute("value", child[1]);
                nic.appendChild(e);
            }
            ibr0.appendChild(nic);
        }
        WSSysWizard_4 page = open(new WSSysWizard_4());
        try {
            // Outside bridge mode the wizard page shows no bridge row.
            assertEquals(0, ((WSTableModel) ((WSJTable) page.getWorkArea().get("BRIDGE")).getModel()).getRowCount());
        } finally {
            open(new WSSysResources());   // leaves the wizard page, which enables the console again
        }
        // After the page is left, the NIC entries are gone from ibr0 as well, not only from the
        // table.
        assertEquals(0, ibr0.getElementsByTagName("NetObject").getLength());
    }

    static void release(WSLanAddressList list, int button) throws Exception {
        // The button at the given layout index is the source of a release event at (1, 1), handed
        // straight to the list's mouseReleased as the end of a click on that button.
        JButton b = find(list, WSJButton.class).get(button);
        edt(() -> list.mouseReleased(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
    }

    @Test
    public void anAddressAddedInTheDialogIsStoredInItsInterfaceList() throws Exception {
        WSSysNetwork page = open(new WSSysNetwork());
        WSLanAddressList lan2 = (WSLanAddressList) page.getWorkArea().get("LAN2Class");
        int rows = lanModel(page, "LAN2").getRowCount();
        CompletableFuture<List<String>> answers = answer(say("OK", w -> {
            // The first field takes the address and the second the netmask.
            find(w, JTextField.class).get(0).setText("198.51.100.7");
            find(w, JTextField.class).get(1).setText("255.255.255.0");
        }));
        release(lan2, ADD);
        answered(answers);
        assertEquals(rows + 1, lanModel(page, "LAN2").getRowCount());
        edt(app::savePageContents);
        // The new address is stored in the eth1 list under a NetObject named by its row index:
        // with 3 rows before, it is NetObject[@name='3'].
        assertEquals("198.51.100.7", value("machine://NetObjectList[@name='eth1']/NetObject[@name='" + rows + "']/Address/@value"));
        // The row is removed and saved again, so the eth1 list returns to its earlier rows.
        edt(() -> ((WSTableModel) lanModel(page, "LAN2")).RemoveRow(rows));
        edt(app::savePageContents);
    }

    @Test
    public void interfaceSettingsDialogStoresTheSpeed() throws Exception {
        String speed = "machine://NetObjectList[@name='eth0']/Speed/@value";
        WSSysNetwork page = open(new WSSysNetwork());
        WSLanAddressList lan1 = (WSLanAddressList) page.getWorkArea().get("LAN1Class");
        // Setting the dialog's second combo box to index 2 must store 1000 as the eth0 speed; 100
        // is written back afterwards.
        CompletableFuture<List<String>> answers = answer(say("OK", w -> find(w, JComboBox.class).get(1).setSelectedIndex(2)));
        release(lan1, ADVANCED1);
        answered(answers);
        assertEquals("1000", value(speed));
        WSXmlUtils.setValueFromXPath(app.getDocuments(), speed, "100");
    }

    // ---- resources, update status, restart notice ----

    @Test
    public void resourceThresholdsAreWrittenToEveryPartition() throws Exception {
        WSSysResources page = open(new WSSysResources());
        edt(() -> ((JTextField) page.getComponent("DiskWarning")).setText("65"));
        edt(() -> ((JCheckBox) page.getComponent("DiskEnabled")).setSelected(false));
        edt(app::savePageContents);
        // Partitions 0 to 3 each get the warning level 65, and the cleared box stores Enabled as
        // 0.
        for (int i = 0; i < 4; i++) {
            String base = "system://Settings[@name='disk-settings']/NetObjectList/NetObject[@name='" + i + "']/";
            assertEquals("65", value(base + "WarningDiskUsed/@value"));
            assertEquals("0", value(base + "Enabled/@value"));
        }
    }

    @Test
    public void updateStatusShowsTheComponentVersions() throws Exception {
        open(new WSSysUpdates());
        // Polled because the version text appears on the page after it opens; the label is found
        // by how its text starts and then checked in full.
        JLabel status = waitFor(() -> {
            for (JLabel l : find(app.getCurrentPage(), JLabel.class)) {
                if (l.getText().startsWith("version 4500")) return l;
            }
            return null;
        });
        assertEquals("version 4500, up to date", status.getText());
    }

    @Test
    public void anApplyWithoutAnActiveAddressAsksForTheRestartAndDecliningUnlocksTheFooter() throws Exception {
        String state = "machine://NetObjectList[@name='eth0']/NetObject[@name='0']/State/@value";
        open(new WSSysResources());
        // The first address of eth0 is turned off here and turned on again in finally.
        setValue(state, "off");
        try {
            CompletableFuture<List<String>> answers = answer(say("Yes"), say("No"));
            // invokeLater queues the click on the event thread, so this thread is free to answer
            // the dialogs it raises: Yes to the first, No to the restart.
            SwingUtilities.invokeLater(() -> showing("APPLY").doClick());
            answered(answers);
            // Declining the restart must leave the APPLY button enabled again.
            assertTrue(fromEdt(() -> showing("APPLY").isEnabled()));
        } finally {
            setValue(state, "on");
        }
    }

    @Test
    public void anApplyThatNeedsARestartShowsTheRestartNotice() throws Exception {
        String host = "machine://Settings[@name='network-settings']/Attr[@name='IPHostname']/@value";
        open(new WSSysResources());
        // The host name is changed to demo2 in the machine document, and both dialogs the apply
        // raises are answered Yes.
        WSXmlUtils.setValueFromXPath(app.getDocuments(), host, "demo2");
        CompletableFuture<List<String>> answers = answer(say("Yes"), say("Yes"));
        SwingUtilities.invokeLater(() -> showing("APPLY").doClick());
        answered(answers);
        waitFor(() -> {
            // getCurrentPageClass can throw NullPointerException while no page is shown; that
            // counts as not there yet, and the poll goes on.
            try { return WSRestart.class == app.getCurrentPageClass() ? app : null; }
            catch (NullPointerException noPage) { return null; }
        });
        loggedOffThenOn();
        // The new name is read back after logging on again; machine.xml is then deleted and the
        // document set back to demo.
        assertEquals("demo2", value(host));
        new File(CFG, "machine.xml").delete();
        WSXmlUtils.setValueFromXPath(app.getDocuments(), host, "demo");
    }
}
