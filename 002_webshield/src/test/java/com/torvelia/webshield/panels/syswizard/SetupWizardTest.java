package com.torvelia.webshield.panels.syswizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.WSMainApp;
import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.dialogs.WSEULAViewerBox;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.panels.WSMenu;
import com.torvelia.webshield.panels.WSSysStatus;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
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
    static final String INITIALIZED = "machine://Settings[@name='initialization']/Attr[@name='Initialized']/@value";
    static final String HOSTNAME = "machine://Settings[@name='network-settings']/Attr[@name='IPHostname']/@value";
    static final String LOCAL_DOMAINS = "smtp://Policy[@ID='base']/PolicyStatement/Settings[@name='antirelay']/List[@name='LocalDomains']";
    static WSMainApplet app;
    static File demoDir = new File(System.getProperty("user.home"), ".wsa/demo-cfg-files");
    static List<String> before;

    interface Step { void run() throws Exception; }

    static void edt(Step step) throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { step.run(); } catch (Exception e) { failure[0] = e; }
        });
        if (null != failure[0]) throw failure[0];
    }

    static void later(Step step) {
        SwingUtilities.invokeLater(() -> { try { step.run(); } catch (Exception e) { throw new RuntimeException(e); } });
    }

    static <T> T waitFor(Supplier<T> probe) throws Exception {
        for (int i = 0; i < 250; i++) {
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

    static JButton global(String key) {
        return button(app.getContentPane(), app.getGlobalStrings().loadString(key));
    }

    static <T extends Window> T showing(Class<T> type) {
        for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return type.cast(w);
        return null;
    }

    static Object field(Object owner, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static WSBasePanel page() throws Exception {
        return (WSBasePanel) field(app, WSMainApplet.class, "currentPanel");
    }

    static void click(String name) throws Exception {
        edt(((JButton) page().getComponent(name))::doClick);
    }

    static String value(String xpath) {
        return WSXmlUtils.getValueFromXPath(app.getDocuments(), xpath);
    }

    /** Answers the next option dialogs in turn with value; the list receives their messages. */
    static List<Object> answer(int value, int dialogs) {
        List<Object> messages = new ArrayList<>();
        Thread t = new Thread(() -> {
            try {
                for (int i = 0; i < dialogs; i++) {
                    JOptionPane pane = waitFor(() -> {
                        JDialog d = showing(JDialog.class);
                        return null == d || find(d, JOptionPane.class).isEmpty() ? null : find(d, JOptionPane.class).get(0);
                    });
                    messages.add(pane.getMessage());
                    SwingUtilities.invokeAndWait(() -> pane.setValue(Integer.valueOf(value)));
                    waitFor(() -> null == showing(JDialog.class));
                }
            } catch (Exception e) {
            }
        });
        t.setDaemon(true);
        t.start();
        return messages;
    }

    /** Chooses command (ACCEPT or CANCEL) in the licence dialog once it shows. */
    static void answerEula(String command) {
        Thread t = new Thread(() -> {
            try {
                WSEULAViewerBox eula = waitFor(() -> showing(WSEULAViewerBox.class));
                SwingUtilities.invokeAndWait(() -> {
                    for (JButton b : find(eula, JButton.class)) if (command.equals(b.getActionCommand())) b.doClick();
                });
            } catch (Exception e) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    static void logOff() throws Exception {
        if (null == global("LOGON")) later(() -> app.performLogout(false, false));
        waitFor(() -> { JButton b = global("LOGON"); return null != b && b.isEnabled() ? b : null; });
    }

    static void clickLogon() throws Exception {
        edt(() -> {
            List<JTextField> fields = find(app.getContentPane(), JTextField.class);
            fields.removeAll(find(app.getContentPane(), JPasswordField.class));
            fields.get(1).setText("webshield");
            later(global("LOGON")::doClick);
        });
    }

    /** An appliance not yet set up: only the machine document of the demo's working folder says so. */
    static void uninitialized() throws Exception {
        for (File f : demoDir.listFiles()) if (!before.contains(f.getName())) f.delete();
        String machine = new String(WSMainApplet.class.getResourceAsStream("/com/torvelia/webshield/demo/machine.xml").readAllBytes(), "UTF-8");
        Files.write(new File(demoDir, "machine.xml").toPath(), machine.replace("name=\"Initialized\" value=\"1\"", "name=\"Initialized\" value=\"0\"").getBytes("UTF-8"));
    }

    /** Logs on afresh to the uninitialized appliance and returns the first wizard page. */
    static WSBasePanel startWizard() throws Exception {
        logOff();
        uninitialized();
        answerEula("ACCEPT");
        clickLogon();
        waitFor(() -> app.isLoggingOn() ? null : global("LOGOFF"));
        assertEquals(WSSysWizard_1.class, app.getCurrentPageClass());
        return page();
    }

    @BeforeClass
    public static void startConsole() throws Exception {
        Locale.setDefault(Locale.US);
        if (!(WSMainFrame.getApplication() instanceof Component && ((Component) WSMainFrame.getApplication()).isShowing()))
            WSMainApp.main(new String[] {"-c", "demo", "-j", "no"});
        app = (WSMainApplet) WSMainFrame.getApplication();
        demoDir.mkdirs();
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
        Field accepted = WSMainApplet.class.getDeclaredField("m_bEulaAcceptedFlag");
        accepted.setAccessible(true);
        accepted.set(app, false);
        WSEULAViewerBox.m_bAccepted = false;

        answerEula("CANCEL");
        clickLogon();
        waitFor(() -> showing(WSEULAViewerBox.class));
        waitFor(() -> null == showing(WSEULAViewerBox.class));
        edt(() -> { });
        assertTrue(app.isLoggingOn());

        waitFor(() -> global("LOGON").isEnabled());                 // the logon's retry delay
        answerEula("ACCEPT");
        clickLogon();
        waitFor(() -> app.isLoggingOn() ? null : global("LOGOFF"));
        assertFalse(app.isInitialized());
        assertEquals(WSSysWizard_1.class, app.getCurrentPageClass());
        WSMenu menu = (WSMenu) field(app, WSMainApplet.class, "m_menuPanel");
        assertEquals(2, ((List) field(menu, WSMenu.class, "m_MenuList")).size());   // Home and Help
    }

    @Test
    public void wizardGoesForwardThroughItsEightPagesAndBack() throws Exception {
        startWizard();
        assertFalse(((JButton) page().getComponent("Back")).isEnabled());
        for (int n = 2; n <= 8; n++) {
            click("Next");
            assertEquals("WSSysWizard_" + n, app.getCurrentPageClass().getSimpleName());
            assertFalse(global("APPLY_ALL_CHANGES").isEnabled());
        }
        assertEquals("Finish", ((JButton) page().getComponent("Next")).getText());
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
        edt(() -> ((JTextField) page().getComponent("Hostname")).setText("changed"));
        click("Next");
        assertEquals("changed", value(HOSTNAME));
        click("Cancel");
        assertEquals(WSSysWizard_1.class, app.getCurrentPageClass());
        assertEquals("demo", value(HOSTNAME));
        assertTrue(global("APPLY_ALL_CHANGES").isEnabled());
    }

    @Test
    public void pageFiveFillsEmptyLocalDomainsFromTheInsideNetworksOnly() throws Exception {
        startWizard();
        edt(() -> app.setPageContents(PKG, "WSSysWizard_5", null));
        assertFalse(WSXmlUtils.getNodeFromXPath(app.getDocuments(), LOCAL_DOMAINS).hasChildNodes());
        click("Next");
        assertEquals(WSSysWizard_6.class, app.getCurrentPageClass());
        assertEquals("NETWORK 192.0.2.0:255.255.255.0", value(LOCAL_DOMAINS + "/Attr[@name='0']/@value"));

        click("Back");
        click("Next");                                                  // a list already filled stays as it is
        assertEquals(1, WSXmlUtils.getNodeFromXPath(app.getDocuments(), LOCAL_DOMAINS).getChildNodes().getLength());
    }

    @Test
    public void finishReturnsToTheFirstPageWithTheCompletionMessage() throws Exception {
        startWizard();
        edt(() -> app.setPageContents(PKG, "WSSysWizard_8", null));
        List<Object> messages = answer(JOptionPane.OK_OPTION, 1);
        later(((JButton) page().getComponent("Next"))::doClick);
        waitFor(() -> messages.isEmpty() ? null : messages);
        edt(() -> { });
        assertEquals(WSSysWizard_1.class, app.getCurrentPageClass());
        assertTrue(String.valueOf(messages.get(0)).startsWith("The setup is complete."));
    }

    @Test
    public void applyPushesTheConfigurationInitializedAndTheNextLogonOpensTheStatusPage() throws Exception {
        startWizard();
        File machine = new File(demoDir, "machine.xml");
        List<Object> messages = answer(JOptionPane.YES_OPTION, 2);      // apply all changes, then the restart
        later(global("APPLY_ALL_CHANGES")::doClick);
        waitFor(() -> null != global("LOGON"));
        assertEquals(2, messages.size());
        assertTrue(new String(Files.readAllBytes(machine.toPath()), "UTF-8").contains("<Attr name=\"Initialized\" value=\"1\"/>"));

        logOff();
        clickLogon();
        waitFor(() -> app.isLoggingOn() ? null : global("LOGOFF"));
        assertTrue(app.isInitialized());
        assertEquals(WSSysStatus.class, app.getCurrentPageClass());
    }
}
