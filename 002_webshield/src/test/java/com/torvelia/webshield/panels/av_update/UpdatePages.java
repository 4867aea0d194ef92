package com.torvelia.webshield.panels.av_update;

import com.torvelia.webshield.WSMainApp;
import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.net.WSDEMOConnection;
import com.torvelia.webshield.common.net.WSServerConnections;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSConnectionInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The console logged on afresh to the demo appliance for the update-page tests, every request it
 * sends recorded, and the page it shows driven through its own components.
 */
public class UpdatePages {

    public static WSMainApplet app;
    public static final List<String> sent = new CopyOnWriteArrayList<>();
    private static Field connections;
    private static Object plain;

    public static void logOn() throws Exception {
        Locale.setDefault(Locale.US);
        // a system document pushed by an earlier run would replace the shipped one
        new File(System.getProperty("user.home"), ".wsa/demo-cfg-files/system.xml").delete();
        if (!(WSMainFrame.getApplication() instanceof WSMainApplet && ((Component) WSMainFrame.getApplication()).isShowing()))
            WSMainApp.main(new String[] {"-c", "demo", "-j", "no"});
        app = (WSMainApplet) WSMainFrame.getApplication();
        app.addConfiguration("ConnMode", "demo");
        if (null != showing("LOGOFF")) logOff();
        JButton logon = waitFor(() -> showing("LOGON"));
        edt(() -> {
            List<JTextField> fields = find(app.getContentPane(), JTextField.class);
            for (JTextField f : fields) if (f instanceof JPasswordField) f.setText("x");
            fields.removeAll(find(app.getContentPane(), JPasswordField.class));
            fields.get(1).setText("webshield");
            logon.doClick();
            return null;
        });
        waitFor(() -> !app.isLoggingOn() && null != showing("LOGOFF") ? app : null);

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
    }

    public static void logOff() throws Exception {
        if (null != connections) connections.set(app.getAdminRequest(), plain);
        connections = null;
        SwingUtilities.invokeLater(() -> app.performLogout(false, false));
        waitFor(() -> showing("LOGON"));
    }

    /** Opens a page as its menu item does. */
    public static void open(String pkg, String cls) throws Exception {
        sent.clear();
        edt(() -> app.setPageContentsAndSynchMenu(pkg, cls, null));
    }

    /** The page the console shows. */
    public static WSBasePanel current() throws Exception {
        Field f = WSMainApplet.class.getDeclaredField("currentPanel");
        f.setAccessible(true);
        return (WSBasePanel) f.get(app);
    }

    public static void click(String name) throws Exception {
        edt(() -> { ((AbstractButton) current().getComponent(name)).doClick(); return null; });
    }

    public static void type(String name, String text) throws Exception {
        edt(() -> { ((JTextField) current().getComponent(name)).setText(text); return null; });
    }

    /** Waits until the console shows a page of this class. */
    public static WSBasePanel shows(Class<?> page) throws Exception {
        return waitFor(() -> {
            try { return page.isInstance(current()) ? current() : null; } catch (Exception e) { return null; }
        });
    }

    /** The schedule texts of the list page. */
    public static List<String> cells() throws Exception {
        return edt(() -> {
            List<String> texts = new ArrayList<>();
            for (WSCellLabel l : find(app.getCurrentPage(), WSCellLabel.class)) texts.add(l.getText().replaceAll("<[^>]*>", ""));
            return texts;
        });
    }

    /** The last request of this command the console sent. */
    public static String request(String cmd) {
        for (int i = sent.size() - 1; i >= 0; i--) if (sent.get(i).contains("name='" + cmd + "'")) return sent.get(i);
        return null;
    }

    public static String value(String xpath) {
        return WSXmlUtils.getValueFromXPath(app.getDocuments(), xpath);
    }

    public static void setValue(String xpath, String value) {
        WSXmlUtils.setValueFromXPath(app.getDocuments(), xpath, value);
    }

    public static <T> T edt(Callable<T> c) throws Exception {
        FutureTask<T> f = new FutureTask<>(c);
        SwingUtilities.invokeAndWait(f);
        return f.get();
    }

    public static <T> T waitFor(Supplier<T> probe) throws Exception {
        for (int i = 0; i < 150; i++) {
            T found = probe.get();
            if (null != found) return found;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    static JButton showing(String command) {
        for (JButton b : find(app, JButton.class)) if (b.isShowing() && command.equals(b.getActionCommand())) return b;
        return null;
    }

    static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof Container) for (Component c : ((Container) root).getComponents()) found.addAll(find(c, type));
        return found;
    }
}
