/*
 * Starts the console once for the whole class in demo mode, with a browser-launch script copied
 * into a directory under the user's home, then each test logs on through the logon screen and
 * drives menu presses, title-link clicks, footer buttons and dialogs, checking the page, the
 * documents or the files that result. Tests share one running application in app, the browser log
 * and the demo configuration directory, so an @After hook logs off after every test and tests that
 * change shared settings restore them in finally blocks. PostScriptPrinter answers every
 * print-service lookup with one PostScript stream service writing to page.ps. logOn, press and
 * click hand their actions to later and then call idle before returning.
 */
package com.torvelia.webshield;

import static com.torvelia.webshield.panels.DemoConsole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.common.utils.WSImageResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSHeaderLabel;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSPanelInterface;
import com.torvelia.webshield.panels.WSMenu;
import com.torvelia.webshield.panels.WSSysStatus;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The console as "WSMainApp -c demo -s <browser stand-in>" starts it, driven through its logon
 * screen, menu, title links and footer.
 */
public class WSMainAppTest {

    static File browserLog;
    static File demoDir;

    @BeforeClass
    public static void startConsole() throws Exception {
        // The default locale is US so assertions match English strings and formats; tests that log
        // on in other languages set it back afterwards.
        Locale.setDefault(Locale.US);
        File home = new File(System.getProperty("user.home"));
        File scripts = new File(home, "browser");
        scripts.mkdirs();
        File script = new File(scripts, "ws_launch_browser");
        // The source path is relative to the working directory, so the tests must run where
        // ../../stubs/browser resolves; REPLACE_EXISTING lets reruns overwrite the earlier copy.
        Files.copy(new File("../../stubs/browser/ws_launch_browser").toPath(), script.toPath(), StandardCopyOption.REPLACE_EXISTING);
        script.setExecutable(true);
        // titleLinksOpenInTheBrowser counts this file's lines, one per link clicked.
        browserLog = new File(scripts, "opened-urls.txt");
        // Tests delete or write machine.xml, network.xml and demo_settings.xml here to observe
        // saves or provoke faults.
        demoDir = new File(home, ".wsa/demo-cfg-files");
        WSMainApp.main(new String[] {"-c", "demo", "-s", scripts.getPath()});
        // The applet instance is read once and shared by every test and helper through app.
        app = (WSMainApplet) WSMainFrame.getApplication();
    }

    @AfterClass
    public static void stop() throws Exception {
        closeConsole();
    }

    @After
    public void logOffIfLoggedOn() throws Exception {
        // @After runs even when a test fails, so each test begins without the previous test's
        // session.
        logOff();
    }

    // ---- jobs ----

    @Test
    public void logonShowsMenuTitleFooterAndStatusPage() throws Exception {
        // Language index 0 is the first combo entry, which
        // everyOfferedLanguageReachesTheMainScreen expects to be Locale.US.
        logOn("webshield", 0);

        assertTrue(WSMainFrame.getFrame() instanceof WSAppFrame);
        // In demo mode the frame title ends with the DEMO_MODE string in square brackets.
        assertTrue(((WSAppFrame) WSMainFrame.getFrame()).getTitle().endsWith("[" + app.getGlobalStrings().loadString("DEMO_MODE") + "]"));
        assertNotNull(find(app.getContentPane(), c -> c.getClass().getName().endsWith("WSMenu$Display")));
        assertNotNull(label(app.getGlobalStrings().loadString("LINK_ABOUT_WEBSHIELD")));
        assertNotNull(button("LOGOFF"));
        assertEquals(WSSysStatus.class, app.getCurrentPageClass());
        // status data from the demo's status record, shown through the page's layout and strings
        waitFor(() -> null != find(app.getCurrentPage(), c -> c instanceof JLabel && String.valueOf(((JLabel) c).getText()).contains("2 inbound, 10 outbound")));
    }

    @Test
    public void menuHeadingsCollapseAndExpandAndItemsOpenTheirPages() throws Exception {
        logOn("webshield", 0);
        Component menu = find(app.getContentPane(), c -> c.getClass().getName().endsWith("WSMenu$Display"));
        // Preferred height with the sections closed; each open item row adds 14 pixels, so opening
        // System with nine items adds 126.
        int collapsed = menu.getPreferredSize().height;

        // Headings are 26 pixels apart starting at y 40, and a section's first item sits 14 below
        // its heading, at 54.
        press(menu, 40);                                   // "System" heading
        assertEquals(collapsed + 9 * 14, menu.getPreferredSize().height);
        Component before = app.getCurrentPage();
        press(menu, 54);                                   // its first item, Status
        assertEquals(WSSysStatus.class, app.getCurrentPageClass());
        assertNotSame(before, app.getCurrentPage());
        press(menu, 40);                                   // holds the current page: stays open
        assertEquals(collapsed + 9 * 14, menu.getPreferredSize().height);
        // With System's nine rows open the next heading moves down 126, to 40 + 26 + 126 = 192.
        press(menu, 40 + 26 + 9 * 14);                     // "Protocol settings" opens ...
        // Protocol settings has 13 items, adding 182 pixels.
        assertEquals(collapsed + 13 * 14, menu.getPreferredSize().height);
        press(menu, 40 + 26 + 9 * 14);                     // ... and closes
        assertEquals(collapsed + 9 * 14, menu.getPreferredSize().height);

        // item icons are loaded from the jar like the menu's own icons
        assertNotNull(((WSImageResources) field(menuPanel(), WSMenu.class, "m_CachedImages")).getImage("menu_item.gif"));
        // every page item names a page class
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(WSMainApplet.class.getResourceAsStream("/com/torvelia/webshield/demo/menu/WSMenu_0.xml"))
            .getElementsByTagName("Item");
        int pages = 0;
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            if ("panel".equals(item.getAttribute("type"))) {
                pages++;
                // Class.forName throws for a missing class, so a bad package or class attribute
                // fails the test with an exception.
                assertTrue(WSPanelInterface.class.isAssignableFrom(Class.forName(item.getAttribute("package") + "." + item.getAttribute("class"))));
            }
        }
        // The demo menu file defines 28 panel items; changing WSMenu_0.xml means changing this
        // count.
        assertEquals(28, pages);
    }

    @Test
    public void homeReturnsToTheStatusPage() throws Exception {
        logOn("webshield", 0);
        Component before = app.getCurrentPage();
        // With every section closed, 40 + 7 × 26 = 222 is the first row after the seven headings.
        press(menuDisplay(), 222);                         // Home row below the seven headings
        assertEquals(WSSysStatus.class, app.getCurrentPageClass());
        assertNotSame(before, app.getCurrentPage());
    }

    @Test
    public void quickHelpShowsAndHidesTheHelpOfTheCurrentPage() throws Exception {
        logOn("webshield", 0);
        JSplitPane split = (JSplitPane) find(app.getContentPane(), c -> c instanceof JSplitPane && ((JSplitPane) c).getRightComponent() instanceof javax.swing.JScrollPane
            && ((javax.swing.JScrollPane) ((JSplitPane) c).getRightComponent()).getViewport().getView() instanceof JEditorPane);
        JEditorPane help = (JEditorPane) ((javax.swing.JScrollPane) split.getRightComponent()).getViewport().getView();
        assertTrue(help.getText().contains("Shows the state of the appliance"));
        // Showing help moves the divider to a smaller location, and a second press on the help row
        // moves it back.
        int hidden = split.getDividerLocation();

        // The help row is 40 pixels below the Home row at 222.
        press(menuDisplay(), 262);                         // help row below Home
        int shown = split.getDividerLocation();
        assertTrue(shown < hidden);
        press(menuDisplay(), 262);
        assertTrue(split.getDividerLocation() > shown);
    }

    @Test
    public void aboutBoxShowsTheVersions() throws Exception {
        logOn("webshield", 0);
        click(label(app.getGlobalStrings().loadString("LINK_ABOUT_WEBSHIELD")));
        JDialog about = (JDialog) waitFor(() -> window(w -> w instanceof com.torvelia.webshield.dialogs.WSPopupDialog));
        // The text is captured before the dialog is disposed, so the assertions do not depend on
        // the dialog.
        String text = ((JEditorPane) find(about, c -> c instanceof JEditorPane)).getText();
        later(() -> about.dispose());

        assertTrue(text.contains("4.5 demo release 1 build 100 package 1 (demo)"));
        assertTrue(text.contains("5.1.00"));
        assertTrue(text.contains("HF-0001"));
    }

    @Test
    public void titleLinksOpenInTheBrowser() throws Exception {
        logOn("webshield", 0);
        // Deleting the log makes its line count equal the number of links clicked in this test.
        browserLog.delete();
        String[] links = {"LINK_TECHNICAL_SUPPORT", "LINK_SUBMIT_SAMPLE", "LINK_VIRUS_LIBRARY"};
        for (int i = 0; i < links.length; i++) {
            click(label(app.getGlobalStrings().loadString(links[i])));
            // opened is an effectively final copy of i + 1, because the lambda cannot capture the
            // changing loop variable.
            int opened = i + 1;
            waitFor(() -> browserLog.exists() && opened == Files.readAllLines(browserLog.toPath()).size());
        }
        List lines = Files.readAllLines(browserLog.toPath());
        // Only the second opened URL is checked for its id suffix.
        assertTrue(((String) lines.get(1)).endsWith("?id=0409"));
    }

    @Test
    public void applyAllChangesSendsTheDocuments() throws Exception {
        logOn("webshield", 0);
        File machine = new File(demoDir, "machine.xml");
        // machine.xml is deleted first, so its existence afterwards shows that Apply wrote it.
        machine.delete();
        // answer is set up before the button is clicked, so it is in place when the confirmation
        // appears.
        answer(JOptionPane.YES_OPTION, 1);
        later(() -> button("APPLY_ALL_CHANGES").doClick());
        waitFor(() -> machine.exists() && button("PRINT").isEnabled());
        assertTrue(new String(Files.readAllBytes(machine.toPath()), "UTF-8").contains("IPHostname"));
    }

    @Test
    public void cancelAllChangesReloadsTheDocuments() throws Exception {
        logOn("webshield", 0);
        // The part before :// selects the document within app.getDocuments(); the smtp test below
        // uses the same form.
        String xpath = "machine://Settings[@name='network-settings']/Attr[@name='IPHostname']/@value";
        WSXmlUtils.setValueFromXPath(app.getDocuments(), xpath, "changed");
        answer(JOptionPane.YES_OPTION, 1);
        later(() -> button("CANCEL_ALL_CHANGES").doClick());
        // Cancel must bring back the stored value demo over the value changed set in memory.
        waitFor(() -> "demo".equals(WSXmlUtils.getValueFromXPath(app.getDocuments(), xpath)));
    }

    @Test
    public void printPrintsTheCurrentPage() throws Exception {
        logOn("webshield", 0);
        // service() creates its output stream only on its first call in the JVM, so page.ps is
        // truncated at most once; before records the length then, and the wait below needs the
        // file to grow past it.
        PostScriptPrinter.service();   // opening the printer's file empties it
        long before = PostScriptPrinter.OUT.length();
        later(() -> button("PRINT").doClick());
        // The JDK's print dialog is found by its class name.
        Window dialog = (Window) waitFor(() -> window(w -> "sun.print.ServiceDialog".equals(w.getClass().getName())));
        later(() -> {
            ((JComboBox) find(dialog, c -> c instanceof JComboBox)).setSelectedItem(PostScriptPrinter.service().getName());
            ((JButton) find(dialog, c -> c instanceof JButton && "Print".equals(((JButton) c).getText()))).doClick();
        });
        waitFor(() -> PostScriptPrinter.OUT.length() > before && button("PRINT").isEnabled());
        // ISO-8859-1 maps every byte to one character, so the PostScript header can be searched in
        // any output.
        assertTrue(new String(Files.readAllBytes(PostScriptPrinter.OUT.toPath()), "ISO-8859-1").contains("%!PS"));
    }

    @Test
    public void logOffReturnsToTheLogonScreen() throws Exception {
        logOn("webshield", 0);
        answer(JOptionPane.YES_OPTION, 1);
        later(() -> button("LOGOFF").doClick());
        waitFor(() -> null != button("LOGON"));
        assertTrue(app.isLoggingOn());
        // textFields().get(1) is the user-name field that typeUserAndLogOn fills; after log-off it
        // still holds the last user.
        assertEquals("webshield", ((JTextField) textFields().get(1)).getText());
    }

    @Test
    public void exitAsksForConfirmationWhileLoggedOn() throws Exception {
        logOn("webshield", 0);
        // A new frame around the same app is made for this test and disposed at its end.
        WSAppFrame frame = new WSAppFrame(app);
        later(() -> frame.setVisible(true));
        // A NO answer must refuse the close and leave the frame visible; the YES answer that
        // follows lets it close.
        answer(JOptionPane.NO_OPTION, 1);
        later(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        // A refused close changes nothing to wait for, so the test sleeps a fixed time and then
        // lets pending events run before checking.
        Thread.sleep(500);
        idle();
        assertTrue(frame.isVisible());
        answer(JOptionPane.YES_OPTION, 1);
        later(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> !frame.isVisible());
        later(() -> frame.dispose());
    }

    @Test
    public void blankUserNameDoesNothing() throws Exception {
        waitFor(() -> null != button("LOGON") && button("LOGON").isEnabled());
        ((JTextField) textFields().get(1)).setText("  ");
        later(() -> button("LOGON").doClick());
        // A blank name gives nothing to wait for, so after a fixed delay the logon screen must
        // still be active with LOGON enabled.
        Thread.sleep(500);
        idle();
        assertTrue(app.isLoggingOn());
        assertTrue(button("LOGON").isEnabled());
    }

    @Test
    public void everyOfferedLanguageReachesTheMainScreen() throws Exception {
        // Expected locale for combo indexes 0 to 10; several entries share a locale, such as 6, 7
        // and 10 with TAIWAN and 8 and 9 with CHINA.
        Locale[] expected = {Locale.US, Locale.FRANCE, Locale.GERMANY, new Locale("es", "ES"), Locale.JAPAN, Locale.KOREA,
            Locale.TAIWAN, Locale.TAIWAN, Locale.CHINA, Locale.CHINA, Locale.TAIWAN};
        for (int i = 0; i < expected.length; i++) {
            logOn("webshield", i);
            assertEquals(expected[i], app.getGUILocale());
            assertEquals(WSSysStatus.class, app.getCurrentPageClass());
            assertNotNull(label(app.getGlobalStrings().loadString("LINK_ABOUT_WEBSHIELD")));
            // Logs off inside the loop because @After runs only once for the whole test.
            logOffIfLoggedOn();
        }
        // The default is set back to US for later tests, whatever the logons changed.
        Locale.setDefault(Locale.US);
    }

    // ---- faults ----

    @Test
    public void aMissingDocumentKeepsTheLogonScreen() throws Exception {
        File network = new File(demoDir, "network.xml");
        demoDir.mkdirs();
        // An empty network.xml makes log-on fail with a message that names network.
        Files.write(network.toPath(), new byte[0]);
        try {
            waitFor(() -> null != button("LOGON") && button("LOGON").isEnabled());
            // messages gets the text of the answered dialogs and is filled later, so the test
            // waits until it is non-empty.
            List<Object> messages = answer(JOptionPane.OK_OPTION, 1);
            typeUserAndLogOn("webshield", 0);
            waitFor(() -> !messages.isEmpty());
            Thread.sleep(500);
            idle();
            assertTrue(String.valueOf(messages.get(0)).contains("network"));
            // Once the message is answered, no dialog owned by the main frame is left open.
            assertNull(window(w -> w instanceof JDialog && w.getOwner() == WSMainFrame.getFrame()));
            assertTrue(app.isLoggingOn());
            assertNotNull(find(app.getContentPane(), c -> c instanceof JPasswordField));
        } finally {
            // The empty file is removed and leftover dialogs of the main frame disposed even after
            // a failed assertion, so later tests can log on.
            network.delete();
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && w.getOwner() == WSMainFrame.getFrame()) later(() -> w.dispose());
        }
    }

    @Test
    public void statusKeepsRefreshingAfterTheCountersAreReset() throws Exception {
        logOn("webshield", 0);
        later(() -> ((JButton) find(app.getCurrentPage(), c -> c instanceof JButton && "Reset counters".equals(((JButton) c).getText()))).doClick());
        // After the reset the header text must come to end with (refresh 2).
        waitFor(() -> null != find(app.getCurrentPage(), c -> c instanceof WSHeaderLabel && ((WSHeaderLabel) c).getText().endsWith("(refresh 2)")));
    }

    @Test
    public void demoSpamEvaluationIsMarkedInTheSmtpDocument() throws Exception {
        logOn("webshield", 0);
        String xpath = "smtp://Settings[@name='scanning']/Attr[@name='SpamEngineEnabled']/@value";
        // The demo smtp document starts with SpamEngineEnabled 0; the command followed by
        // loadDocuments must turn it to 1.
        assertEquals("0", WSXmlUtils.getValueFromXPath(app.getDocuments(), xpath));
        boolean[] loaded = new boolean[1];
        try {
            // Both calls run on the event thread through invokeAndWait; the one-element array
            // carries loadDocuments' result out, because a lambda cannot assign a local variable.
            SwingUtilities.invokeAndWait(() -> {
                app.getAdminRequest().reqRunCmd("ws_spamkiller_start_evaluation", null);
                loaded[0] = app.loadDocuments();
            });
            assertTrue(loaded[0]);
            assertEquals("1", WSXmlUtils.getValueFromXPath(app.getDocuments(), xpath));
        } finally {
            // m_Settings is static, hence get(null); its m_strSpamKillerStatus is written back to
            // CE and demo_settings.xml deleted, so later tests see the state from before this
            // test.
            Field settings = com.torvelia.webshield.common.net.WSDEMOConnection.class.getDeclaredField("m_Settings");
            settings.setAccessible(true);
            Field status = settings.getType().getDeclaredField("m_strSpamKillerStatus");
            status.setAccessible(true);
            status.set(settings.get(null), "CE");
            new File(demoDir, "demo_settings.xml").delete();
        }
    }

    @Test
    public void statusShowsTheTrafficInFrench() throws Exception {
        try {
            logOn("webshield", 1);
            // In French the traffic figures must show " MB / " and must not show DATA_ERROR MB.
            waitFor(() -> null != find(app.getCurrentPage(), c -> c instanceof JLabel && String.valueOf(((JLabel) c).getText()).contains(" MB / ")));
            assertNull(find(app.getCurrentPage(), c -> c instanceof JLabel && String.valueOf(((JLabel) c).getText()).contains("DATA_ERROR MB")));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    // ---- helpers ----

    /** The printers this JVM finds: the JDK's PostScript stream printer, writing to a file, stands in for a printer. */
    public static class PostScriptPrinter extends PrintServiceLookup {
        static final File OUT = new File(System.getProperty("user.home"), "page.ps");
        static PrintService service;
        /**
         * synchronized so concurrent first callers create only one service; the first factory that
         * prints a Pageable as application/postscript is taken, and an empty factory array throws
         * inside the try, so that failure and others come out as RuntimeException.
         */
        static synchronized PrintService service() {
            try {
                if (null == service)
                    service = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PAGEABLE,
                        "application/postscript")[0].getPrintService(new FileOutputStream(OUT));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return service;
        }
        public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) { return getPrintServices(); }
        public PrintService[] getPrintServices() { return new PrintService[] {service()}; }
        public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) { return new MultiDocPrintService[0]; }
        public PrintService getDefaultPrintService() { return service(); }
    }

    static void logOn(String user, int language) throws Exception {
        waitFor(() -> null != button("LOGON") && button("LOGON").isEnabled());
        typeUserAndLogOn(user, language);
        // Log-on is finished once isLoggingOn is false and a LOGOFF button exists.
        waitFor(() -> !app.isLoggingOn() && null != button("LOGOFF"));
        idle();
    }

    static void typeUserAndLogOn(String user, int language) throws Exception {
        // The combo index picks the language and textFields().get(1) takes the user name, all set
        // before LOGON is clicked.
        later(() -> {
            ((JComboBox) find(app.getContentPane(), c -> c instanceof JComboBox)).setSelectedIndex(language);
            ((JTextField) textFields().get(1)).setText(user);
            button("LOGON").doClick();
        });
    }

    static JLabel label(String text) {
        return (JLabel) find(app.getContentPane(), c -> c instanceof JLabel && text.equals(((JLabel) c).getText()));
    }

    static Component menuDisplay() {
        return find(app.getContentPane(), c -> c.getClass().getName().endsWith("WSMenu$Display"));
    }

    static WSMenu menuPanel() throws Exception {
        return (WSMenu) field(app, WSMainApplet.class, "m_menuPanel");
    }

    /** A press of the left button at y in the menu, as the user's click gives it. */
    static void press(Component menu, int y) throws Exception {
        // x is fixed at 50 and only y picks the menu row; a click count of 1 with BUTTON1 makes a
        // plain left press.
        later(() -> menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 50, y, 1, false, MouseEvent.BUTTON1)));
        idle();
    }

    static void click(Component c) throws Exception {
        // The click lands at (2, 2), near the component's top-left corner.
        later(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
        idle();
    }

    static void idle() throws Exception {
        // invokeAndWait of an empty task returns only after the event queue has run every event
        // posted before it, so actions handed over earlier have been processed.
        SwingUtilities.invokeAndWait(() -> { });
    }
}
