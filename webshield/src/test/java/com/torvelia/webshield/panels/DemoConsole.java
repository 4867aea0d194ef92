package com.torvelia.webshield.panels;

import com.torvelia.webshield.WSMainApp;
import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.net.WSDEMOConnection;
import com.torvelia.webshield.common.net.WSServerConnections;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSConnectionInterface;
import com.torvelia.webshield.interfaces.WSPanelInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The console started in demo mode and logged on, as the console tests drive it: pages opened as
 * the menu opens them, their commands sent as their buttons send them, modal dialogs answered from
 * another thread, and the requests the console sends recorded.
 */
public class DemoConsole {

    public interface Step { void run() throws Exception; }

    public static WSMainApplet app;

    // ---- starting, logging on and off ----

    /** Starts the console in demo mode unless this JVM shows one. */
    public static void startDemo() {
        Locale.setDefault(Locale.US);
        if (!(WSMainFrame.getApplication() instanceof WSMainApplet)
                || !((Component) WSMainFrame.getApplication()).isShowing()) {
            startNewDemo();
        }
        app = (WSMainApplet) WSMainFrame.getApplication();
    }

    /** Starts a console of its own in demo mode, the user and password filled in on its logon page. */
    public static void startNewDemo() {
        Locale.setDefault(Locale.US);
        WSMainApp.main(new String[] {"-c", "demo", "-j", "no", "-u", "webshield", "-p", "x"});
        app = (WSMainApplet) WSMainFrame.getApplication();
    }

    /** Closes the window of the console, for a test class that started one of its own. */
    public static void closeConsole() throws Exception {
        if (null != app) edt(() -> WSMainFrame.getFrame().dispose());
        app = null;
    }

    /** Logs on to the console of this JVM, starting it in demo mode when there is none. */
    public static void logOn() throws Exception {
        logOn(null);
    }

    /** Logs on as webshield, to the appliance when one is named, unless the console is logged on. */
    public static void logOn(String appliance) throws Exception {
        startDemo();
        if (null == showing("LOGOFF")) {
            JButton logon = waitFor(() -> { JButton b = showing("LOGON"); return null != b && b.isEnabled() ? b : null; });
            edt(() -> {
                List<JTextField> fields = textFields();   // appliance, user name
                if (null != appliance) fields.get(0).setText(appliance);
                fields.get(1).setText("webshield");
                for (JPasswordField p : find(app, JPasswordField.class)) if (p.isShowing()) p.setText("x");
                logon.doClick();
            });
            waitFor(() -> !app.isLoggingOn() && null != showing("LOGOFF") ? app : null);
        }
    }

    /**
     * Logs on anew, so the shipped documents are read again: a system document that an earlier run
     * saved to the demo appliance would replace the shipped one, so it goes first.
     */
    public static void logOnAfresh(String appliance) throws Exception {
        new File(System.getProperty("user.home"), ".wsa/demo-cfg-files/system.xml").delete();
        startDemo();
        logOff();
        logOn(appliance);
    }

    /** Logs off unless the logon page shows, and waits until its button can be pressed. */
    public static void logOff() throws Exception {
        if (null == showing("LOGON")) later(() -> app.performLogout(false, false));
        waitFor(() -> { JButton b = showing("LOGON"); return null != b && b.isEnabled() ? b : null; });
    }

    /** The text fields of the console other than password fields, in layout order. */
    public static List<JTextField> textFields() {
        List<JTextField> fields = find(app.getContentPane(), JTextField.class);
        fields.removeAll(find(app.getContentPane(), JPasswordField.class));
        return fields;
    }

    // ---- the event thread ----

    public static void edt(Step step) throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { step.run(); } catch (Exception e) { failure[0] = e; }
        });
        if (null != failure[0]) throw failure[0];
    }

    /** What the task gives, run on the event thread. */
    public static <T> T fromEdt(Callable<T> task) throws Exception {
        List<T> result = new ArrayList<>();
        edt(() -> result.add(task.call()));
        return result.get(0);
    }

    /** Runs the step on the event thread without waiting, for a step that opens a modal dialog. */
    public static void later(Step step) {
        SwingUtilities.invokeLater(() -> { try { step.run(); } catch (Exception e) { throw new RuntimeException(e); } });
    }

    /** Probes on the event thread every 100 ms for up to 20 s until the probe gives neither null nor false. */
    public static <T> T waitFor(Callable<T> probe) throws Exception {
        return waitFor(20, probe);
    }

    /** The same, for up to the given seconds. */
    public static <T> T waitFor(int seconds, Callable<T> probe) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            T found = fromEdt(probe);
            if (null != found && !Boolean.FALSE.equals(found)) return found;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    // ---- components and windows ----

    public static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) found.addAll(find(c, type));
        }
        return found;
    }

    /** The first component under root that the predicate accepts, or null. */
    public static Component find(Component root, Predicate<Component> p) {
        List<Component> found = new ArrayList<>();
        collect(root, p, found);
        return found.isEmpty() ? null : found.get(0);
    }

    public static void collect(Component c, Predicate<Component> p, List<? super Component> found) {
        if (null == c) return;
        if (p.test(c)) found.add(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) collect(child, p, found);
    }

    /** The first showing window that the predicate accepts, or null. */
    public static Window window(Predicate<Window> p) {
        for (Window w : Window.getWindows())
            if (w.isShowing() && p.test(w)) return w;
        return null;
    }

    /** The first showing window of this class, or null. */
    public static <T extends Window> T showing(Class<T> type) {
        return type.cast(window(type::isInstance));
    }

    /** The showing button of the console bound to the action command, or null. */
    public static JButton showing(String command) {
        for (JButton b : find(app, JButton.class)) {
            if (b.isShowing() && command.equals(b.getActionCommand())) return b;
        }
        return null;
    }

    /** The first button under root with this text, or null. */
    public static JButton button(Component root, String text) {
        for (JButton b : find(root, JButton.class)) if (text.equals(b.getText())) return b;
        return null;
    }

    /** The first button of the console labelled with the global string of this key, or null. */
    public static JButton button(String key) {
        return button(app.getContentPane(), app.getGlobalStrings().loadString(key));
    }

    /** A field the owner's class cls declares, whatever its access. */
    public static Object field(Object owner, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    // ---- pages ----

    /** Opens the page the way the menu does (the current page must let go first). */
    public static <T extends WSPanelInterface> T open(T page) throws Exception {
        edt(() -> app.setPageContents(page, null));
        return page;
    }

    /** Opens a page as its menu item does, and gives it back. */
    public static WSBasePanel open(String pkg, String cls) throws Exception {
        sent.clear();
        edt(() -> app.setPageContentsAndSynchMenu(pkg, cls, null));
        return current();
    }

    /** The page the console shows. */
    public static WSBasePanel current() throws Exception {
        return (WSBasePanel) field(app, WSMainApplet.class, "currentPanel");
    }

    /** Waits until the console shows a page of this class. */
    public static WSBasePanel shows(Class<?> page) throws Exception {
        return waitFor(() -> {
            try { return page.isInstance(current()) ? current() : null; } catch (Exception e) { return null; }
        });
    }

    /** Presses the named button of the page, and lets the event thread finish what it queued. */
    public static void click(WSBasePanel page, String name) throws Exception {
        edt(() -> ((AbstractButton) page.getComponent(name)).doClick());
        edt(() -> { });
    }

    /** The same, on the page the console shows. */
    public static void click(String name) throws Exception {
        click(current(), name);
    }

    /** Types the text into the named field of the page the console shows. */
    public static void type(String name, String text) throws Exception {
        edt(() -> ((JTextField) current().getComponent(name)).setText(text));
    }

    /** The texts of the cell labels the console shows, without their markup. */
    public static List<String> cells() throws Exception {
        return fromEdt(() -> {
            List<String> texts = new ArrayList<>();
            for (WSCellLabel l : find(app.getCurrentPage(), WSCellLabel.class)) texts.add(l.getText().replaceAll("<[^>]*>", ""));
            return texts;
        });
    }

    /** Sends a command the way the page's button sends it. */
    public static void act(java.awt.event.ActionListener page, String command) throws Exception {
        edt(() -> page.actionPerformed(new ActionEvent(page, ActionEvent.ACTION_PERFORMED, command)));
    }

    /** The same, for a command that opens a modal dialog. */
    public static void actLater(java.awt.event.ActionListener page, String command) {
        SwingUtilities.invokeLater(() -> page.actionPerformed(new ActionEvent(page, ActionEvent.ACTION_PERFORMED, command)));
    }

    public static String value(String xpath) {
        return WSXmlUtils.getValueFromXPath(app.getDocuments(), xpath);
    }

    public static void setValue(String xpath, String value) {
        WSXmlUtils.setValueFromXPath(app.getDocuments(), xpath, value);
    }

    // ---- modal dialogs ----

    /** A dialog button to press and what to do in the dialog first (on the event thread). */
    public static final class Answer {
        final String button;
        final Consumer<Window> fill;
        Answer(String button, Consumer<Window> fill) { this.button = button; this.fill = fill; }
    }

    public static Answer say(String button) { return new Answer(button, null); }
    public static Answer say(String button, Consumer<Window> fill) { return new Answer(button, fill); }

    /** Answers the next modal dialogs in order from another thread; gives back their label texts. */
    public static CompletableFuture<List<String>> answer(Answer... answers) {
        CompletableFuture<List<String>> done = new CompletableFuture<>();
        Thread t = new Thread(() -> {
            List<String> texts = Collections.synchronizedList(new ArrayList<>());
            try {
                for (Answer a : answers) {
                    Window dlg = null;
                    JButton btn = null;
                    for (int i = 0; i < 200 && null == btn; i++) {
                        for (Window w : Window.getWindows()) {
                            if (!(w instanceof Dialog) || !w.isShowing()) continue;
                            for (JButton b : find(w, JButton.class)) {
                                if (a.button.equals(b.getText()) && b.isShowing()) { dlg = w; btn = b; }
                            }
                        }
                        if (null == btn) Thread.sleep(100);
                    }
                    if (null == btn) throw new AssertionError("no dialog with " + a.button);
                    Window w = dlg;
                    SwingUtilities.invokeAndWait(() -> {
                        StringBuilder s = new StringBuilder();
                        for (JLabel l : find(w, JLabel.class)) s.append(l.getText()).append('\n');
                        texts.add(s.toString());
                        if (null != a.fill) a.fill.accept(w);
                    });
                    SwingUtilities.invokeLater(btn::doClick);
                    for (int i = 0; i < 20 && w.isShowing(); i++) Thread.sleep(50);
                }
                done.complete(texts);
            } catch (Throwable e) {
                done.completeExceptionally(e);
            }
        });
        t.setDaemon(true);
        t.start();
        return done;
    }

    public static List<String> answered(CompletableFuture<List<String>> answers) throws Exception {
        return answers.get(30, TimeUnit.SECONDS);
    }

    /** Answers the next option dialogs in turn with value from another thread; the list receives their messages. */
    public static List<Object> answer(int value, int dialogs) {
        List<Object> messages = new CopyOnWriteArrayList<>();
        Thread t = new Thread(() -> {
            try {
                for (int i = 0; i < dialogs; i++) {
                    Window dialog = waitFor(30, () -> window(w -> w instanceof JDialog && null != find(w, c -> c instanceof JOptionPane)));
                    JOptionPane pane = (JOptionPane) find(dialog, c -> c instanceof JOptionPane);
                    messages.add(pane.getMessage());
                    SwingUtilities.invokeAndWait(() -> pane.setValue(Integer.valueOf(value)));
                    waitFor(() -> !dialog.isShowing());
                }
            } catch (Exception e) {
            }
        });
        t.setDaemon(true);
        t.start();
        return messages;
    }

    // ---- requests ----

    /** The requests the console sent while recording, oldest first. */
    public static final List<String> sent = new CopyOnWriteArrayList<>();
    private static Field connections;
    private static Object plain;

    /** From now on every connection of the console's admin requests records the request it carries. */
    public static void recordRequests() throws Exception {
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

    /** Gives the admin requests their own connections back. */
    public static void restoreConnections() throws Exception {
        if (null != connections) connections.set(app.getAdminRequest(), plain);
        connections = null;
    }

    /** Logs on afresh to the demo appliance, every request the console sends recorded from then on. */
    public static void logOnRecording() throws Exception {
        logOnAfresh(null);
        recordRequests();
    }

    /** Stops recording and logs off. */
    public static void logOffRecording() throws Exception {
        restoreConnections();
        logOff();
    }

    /** The last request of this command the console sent, or null. */
    public static String request(String cmd) {
        for (int i = sent.size() - 1; i >= 0; i--) if (sent.get(i).contains("name='" + cmd + "'")) return sent.get(i);
        return null;
    }
}
