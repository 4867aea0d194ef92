package com.torvelia.webshield.panels;

import com.torvelia.webshield.WSMainApp;
import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSPanelInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * The console started in demo mode and logged on, as the logging and policy group tests drive it:
 * pages opened as the menu opens them, their commands sent as their buttons send them, and modal
 * dialogs answered from another thread.
 */
public class DemoConsole {

    public interface Step { void run() throws Exception; }

    public static WSMainApplet app;

    /** Logs on to the console of this JVM, starting it in demo mode when there is none. */
    public static void logOn() throws Exception {
        Locale.setDefault(Locale.US);
        if (!(WSMainFrame.getApplication() instanceof WSMainApplet)
                || !((Component) WSMainFrame.getApplication()).isShowing()) {
            WSMainApp.main(new String[] {"-c", "demo", "-j", "no", "-u", "webshield", "-p", "x"});
        }
        app = (WSMainApplet) WSMainFrame.getApplication();
        if (null == showing("LOGOFF")) {
            JButton logon = waitFor(() -> showing("LOGON"));
            edt(() -> {
                for (JPasswordField p : find(app, JPasswordField.class)) if (p.isShowing()) p.setText("x");
                logon.doClick();
            });
            waitFor(() -> !app.isLoggingOn() && null != showing("LOGOFF") ? app : null);
        }
    }

    /** Logs off, so the next logon reads the shipped documents again. */
    public static void logOff() throws Exception {
        SwingUtilities.invokeLater(() -> app.performLogout(false, false));
        waitFor(() -> showing("LOGON"));
    }

    public static void edt(Step step) throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { step.run(); } catch (Exception e) { failure[0] = e; }
        });
        if (null != failure[0]) throw failure[0];
    }

    public static <T> T waitFor(Supplier<T> probe) throws Exception {
        for (int i = 0; i < 150; i++) {
            List<T> probed = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> probed.add(probe.get()));
            T found = probed.get(0);
            if (null != found && !Boolean.FALSE.equals(found)) return found;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    public static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) found.addAll(find(c, type));
        }
        return found;
    }

    static JButton showing(String command) {
        for (JButton b : find(app, JButton.class)) {
            if (b.isShowing() && command.equals(b.getActionCommand())) return b;
        }
        return null;
    }

    /** Opens the page the way the menu does (the current page must let go first). */
    public static <T extends WSPanelInterface> T open(T page) throws Exception {
        edt(() -> app.setPageContents(page, null));
        return page;
    }

    /** Sends a command the way the page's button sends it. */
    public static void act(java.awt.event.ActionListener page, String command) throws Exception {
        edt(() -> page.actionPerformed(new ActionEvent(page, ActionEvent.ACTION_PERFORMED, command)));
    }

    /** The same, for a command that opens a modal dialog. */
    public static void actLater(java.awt.event.ActionListener page, String command) {
        SwingUtilities.invokeLater(() -> page.actionPerformed(new ActionEvent(page, ActionEvent.ACTION_PERFORMED, command)));
    }

    /** A dialog button to press and what to do in the dialog first (on the event thread). */
    public static final class Answer {
        final String button;
        final Consumer<Window> fill;
        Answer(String button, Consumer<Window> fill) { this.button = button; this.fill = fill; }
    }

    public static Answer say(String button) { return new Answer(button, null); }
    public static Answer say(String button, Consumer<Window> fill) { return new Answer(button, fill); }

    /** Answers the next modal dialogs in order from another thread. */
    public static CompletableFuture<Void> answer(Answer... answers) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Thread t = new Thread(() -> {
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
                    JButton b = btn;
                    if (null != a.fill) SwingUtilities.invokeAndWait(() -> a.fill.accept(w));
                    SwingUtilities.invokeAndWait(b::doClick);
                }
                done.complete(null);
            } catch (Throwable e) {
                done.completeExceptionally(e);
            }
        });
        t.setDaemon(true);
        t.start();
        return done;
    }

    public static void answered(CompletableFuture<Void> answers) throws Exception {
        answers.get(30, TimeUnit.SECONDS);
    }
}
