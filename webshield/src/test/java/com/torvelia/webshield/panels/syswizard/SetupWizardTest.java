/*
 * Drives the demo console through first-time setup. uninitialized rewrites the demo's machine.xml
 * in its working folder with Initialized set to 0, and the tests log on afresh so that the licence
 * dialog and then the eight-page setup wizard show. answerEula answers the licence from a
 * background thread while clickLogon fills in the logon page and presses LOGON. startWizard runs
 * logOff, uninitialized, answerEula and clickLogon in that order and returns the first page. Files
 * created in the folder after the class started, machine.xml included, are deleted before each
 * setup and after the class.
 */
package com.torvelia.webshield.panels.syswizard;

import static com.torvelia.webshield.panels.DemoConsole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.dialogs.WSEULAViewerBox;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.panels.WSMenu;
import com.torvelia.webshield.panels.WSSysStatus;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * First-time setup: an appliance whose machine document is not initialized (the demo reads it from
 * its working folder first) shows the licence and then the setup wizard.
 */
public class SetupWizardTest {

    static final String PKG = "com.torvelia.webshield.panels.syswizard";
    /**
     * Paths into the console's documents, prefixed by the document's name.
     */
    static final String INITIALIZED = "machine://Settings[@name='initialization']/Attr[@name='Initialized']/@value";
    static final String HOSTNAME = "machine://Settings[@name='network-settings']/Attr[@name='IPHostname']/@value";
    static final String LOCAL_DOMAINS = "smtp://Policy[@ID='base']/PolicyStatement/Settings[@name='antirelay']/List[@name='LocalDomains']";
    static File demoDir = new File(System.getProperty("user.home"), ".wsa/demo-cfg-files");
    /**
     * The folder's names at class start without machine.xml, so every cleanup deletes machine.xml
     * as well.
     */
    static List<String> before;

    /** Chooses command (ACCEPT or CANCEL) in the licence dialog once it shows; done once it has. */
    static CompletableFuture<Void> answerEula(String command) {
        // Completes once the button is clicked, and exceptionally if anything fails, for example
        // when the licence does not show within the wait.
        CompletableFuture<Void> done = new CompletableFuture<>();
        Thread t = new Thread(() -> {
            try {
                WSEULAViewerBox eula = waitFor(25, () -> showing(WSEULAViewerBox.class));
                // invokeAndWait, so the future completes only after the click.
                SwingUtilities.invokeAndWait(() -> {
                    for (JButton b : find(eula, JButton.class)) if (command.equals(b.getActionCommand())) b.doClick();
                });
                done.complete(null);
            } catch (Exception e) {
                done.completeExceptionally(e);
            }
        });
        t.setDaemon(true);
        t.start();
        return done;
    }

    static void clickLogon() throws Exception {
        edt(() -> {
            // Fills the second text field of the page; LOGON is clicked through later, so edt
            // returns without waiting for the logon.
            textFields().get(1).setText("webshield");
            later(button("LOGON")::doClick);
        });
    }

    /** An appliance not yet set up: only the machine document of the demo's working folder says so. */
    static void uninitialized() throws Exception {
        // Leftovers of a previous setup are removed first.
        for (File f : demoDir.listFiles()) if (!before.contains(f.getName())) f.delete();
        String machine = new String(WSMainApplet.class.getResourceAsStream("/com/torvelia/webshield/demo/machine.xml").readAllBytes(), "UTF-8");
        // The bundled machine document with its Initialized value turned from 1 to 0.
        Files.write(new File(demoDir, "machine.xml").toPath(), machine.replace("name=\"Initialized\" value=\"1\"", "name=\"Initialized\" value=\"0\"").getBytes("UTF-8"));
    }

    /** Logs on afresh to the uninitialized appliance and returns the first wizard page. */
    static WSBasePanel startWizard() throws Exception {
        logOff();
        uninitialized();
        answerEula("ACCEPT");
        clickLogon();
        // The wait ends once logging on is over and a LOGOFF button exists.
        waitFor(25, () -> app.isLoggingOn() ? null : button("LOGOFF"));
        assertEquals(WSSysWizard_1.class, app.getCurrentPageClass());
        return current();
    }

    @BeforeClass
    public static void startConsole() throws Exception {
        startDemo();
        demoDir.mkdirs();
        // Names present before any test, which the cleanups keep.
        before = new ArrayList<>(Arrays.asList(demoDir.list()));
        before.remove("machine.xml");
    }

    @AfterClass
    public static void leaveInitialized() throws Exception {
        logOff();
        for (File f : demoDir.listFiles()) if (!before.contains(f.getName())) f.delete();
    }

    // ---- jobs ----

    @Test
    public void licenceRefusedKeepsTheLogonAndAcceptedOpensTheWizardWithTheInitMenu() throws Exception {
        logOff();
        uninitialized();
        // Both accepted flags are reset so the licence shows again even when an earlier test
        // accepted it.
        Field accepted = WSMainApplet.class.getDeclaredField("m_bEulaAcceptedFlag");
        accepted.setAccessible(true);
        accepted.set(app, false);
        WSEULAViewerBox.m_bAccepted = false;

        CompletableFuture<Void> refused = answerEula("CANCEL");
        clickLogon();
        // Waits for the licence to have shown and been refused.
        refused.get(25, TimeUnit.SECONDS);                              // the licence showed and was refused
        waitFor(25, () -> null == showing(WSEULAViewerBox.class));
        // An empty task on the event thread lets the events already queued run before the
        // assertion.
        edt(() -> { });
        assertTrue(app.isLoggingOn());

        waitFor(25, () -> button("LOGON").isEnabled());                 // the logon's retry delay
        answerEula("ACCEPT");
        clickLogon();
        waitFor(25, () -> app.isLoggingOn() ? null : button("LOGOFF"));
        // The appliance is still uninitialized, so the wizard opens instead of the usual first
        // page.
        assertFalse(app.isInitialized());
        assertEquals(WSSysWizard_1.class, app.getCurrentPageClass());
        WSMenu menu = (WSMenu) field(app, WSMainApplet.class, "m_menuPanel");
        assertEquals(2, ((List) field(menu, WSMenu.class, "m_MenuList")).size());   // Home and Help
    }

    @Test
    public void wizardGoesForwardThroughItsEightPagesAndBack() throws Exception {
        startWizard();
        // The first page has no page to go back to.
        assertFalse(((JButton) current().getComponent("Back")).isEnabled());
        for (int n = 2; n <= 8; n++) {
            click("Next");
            assertEquals("WSSysWizard_" + n, app.getCurrentPageClass().getSimpleName());
            // Applying stays disabled on each wizard page from 2 to 8.
            assertFalse(button("APPLY_ALL_CHANGES").isEnabled());
        }
        // On page 8 the Next button reads Finish.
        assertEquals("Finish", ((JButton) current().getComponent("Next")).getText());
        click("Back");
        assertEquals(WSSysWizard_7.class, app.getCurrentPageClass());
        click("Back");
        assertEquals(WSSysWizard_6.class, app.getCurrentPageClass());
    }

    @Test
    public void cancelRestoresTheDocumentsAndReturnsToTheFirstPage() throws Exception {
        startWizard();
        click("Next");
        click("Next");
        edt(() -> ((JTextField) current().getComponent("Hostname")).setText("changed"));
        click("Next");
        // Leaving page 3 writes the new host name into the machine document.
        assertEquals("changed", value(HOSTNAME));
        click("Cancel");
        assertEquals(WSSysWizard_1.class, app.getCurrentPageClass());
        // Cancel restores the original host name and enables applying.
        assertEquals("demo", value(HOSTNAME));
        assertTrue(button("APPLY_ALL_CHANGES").isEnabled());
    }

    @Test
    public void pageFiveFillsEmptyLocalDomainsFromTheInsideNetworksOnly() throws Exception {
        startWizard();
        // Jumps straight to page 5 without going through the earlier pages.
        edt(() -> app.setPageContents(PKG, "WSSysWizard_5", null));
        assertFalse(WSXmlUtils.getNodeFromXPath(app.getDocuments(), LOCAL_DOMAINS).hasChildNodes());
        click("Next");
        assertEquals(WSSysWizard_6.class, app.getCurrentPageClass());
        // The empty local-domain list is filled from the inside network.
        assertEquals("NETWORK 192.0.2.0:255.255.255.0", value(LOCAL_DOMAINS + "/Attr[@name='0']/@value"));

        click("Back");
        click("Next");                                                  // a list already filled stays as it is
        assertEquals(1, WSXmlUtils.getNodeFromXPath(app.getDocuments(), LOCAL_DOMAINS).getChildNodes().getLength());
    }

    @Test
    public void finishReturnsToTheFirstPageWithTheCompletionMessage() throws Exception {
        startWizard();
        // Jumps to the last page, where Next finishes.
        edt(() -> app.setPageContents(PKG, "WSSysWizard_8", null));
        // Answers one message with OK and keeps it for the checks below.
        List<Object> messages = answer(JOptionPane.OK_OPTION, 1);
        later(((JButton) current().getComponent("Next"))::doClick);
        // The wait ends once the completion message has been answered.
        waitFor(25, () -> messages.isEmpty() ? null : messages);
        edt(() -> { });
        assertEquals(WSSysWizard_1.class, app.getCurrentPageClass());
        assertTrue(String.valueOf(messages.get(0)).startsWith("The setup is complete."));
    }

    @Test
    public void applyPushesTheConfigurationInitializedAndTheNextLogonOpensTheStatusPage() throws Exception {
        startWizard();
        File machine = new File(demoDir, "machine.xml");
        List<Object> messages = answer(JOptionPane.YES_OPTION, 2);      // apply all changes, then the restart
        later(button("APPLY_ALL_CHANGES")::doClick);
        // The applied setup ends the session, which brings back the LOGON button.
        waitFor(25, () -> null != button("LOGON"));
        assertEquals(2, messages.size());
        // The machine document in the working folder is now initialized.
        assertTrue(new String(Files.readAllBytes(machine.toPath()), "UTF-8").contains("<Attr name=\"Initialized\" value=\"1\"/>"));

        logOff();
        clickLogon();
        waitFor(25, () -> app.isLoggingOn() ? null : button("LOGOFF"));
        // A fresh logon now finds the appliance initialized and opens the status page instead of
        // the wizard.
        assertTrue(app.isInitialized());
        assertEquals(WSSysStatus.class, app.getCurrentPageClass());
    }
}
