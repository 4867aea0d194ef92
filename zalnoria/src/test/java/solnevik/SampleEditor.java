package solnevik;

import static org.junit.Assert.assertNotNull;

import interfaces.IApplicationHelper;
import interfaces.ISettings;
import interfaces.ITreeListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import lanrafen.DOMUtil;

import org.apache.xerces.parsers.DOMParser;
import org.junit.After;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import ralnevio.IIdentityPanelImpl;
import ralnevio.UIConfig;

/**
 * The editor's sample data (dralevio/data) loaded as the editor loads it, with the settings objects
 * set up as solnevik sets up its rows, and a few helpers that drive the dialogs on the event thread.
 */
public class SampleEditor {
    public static final File DATA = new File("../../dralevio/data");

    public Document policies, rules, res;
    public final UIConfig config = new UIConfig();
    /** Every call the editor made to its helper or tree listener: method name and arguments. */
    public final List<String> calls = new ArrayList<String>();
    public final IApplicationHelper helper;
    public final ITreeListener tree;

    public SampleEditor() throws Exception {
        policies = parse(new File(DATA, "policies.xml"));
        rules = parse(new File(DATA, "rules.xml"));
        DOMParser p = new DOMParser();
        p.parse(new InputSource(resources.Resources.getJarResourceStream("policyres_en.xml")));
        res = p.getDocument();
        config.setShowPoliciesAsGlobal(true);
        config.setAllowPolicyManagement(true);
        config.setShowIdentities(true);
        helper = (IApplicationHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { IApplicationHelper.class }, (o, m, a) -> {
                calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                switch (m.getName()) {
                    case "getProductImages": return new Hashtable();
                    case "getScannerInfo": return parse(new File(DATA, a == null ? "engine.xml" : "sa_rules_en.xml"));
                    case "getIdentityPanel": return new IIdentityPanelImpl(DATA.getCanonicalFile().toURI().toString());
                }
                return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });
        tree = (ITreeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ITreeListener.class }, (o, m, a) -> calls.add(m.getName()));
    }

    public static Document parse(File f) throws Exception {
        DOMParser p = new DOMParser();
        p.parse(f.toURI().toString());
        return p.getDocument();
    }

    /** The row element of package pkg in the global statement, or in the Sales statement. */
    public Element row(boolean global, String pkg) {
        Element statement = (Element) policies.getElementsByTagName("PolicyStatement").item(global ? 0 : 1);
        for (Node n = statement.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && pkg.equals(((Element) n).getAttribute("package")))
                return (Element) n;
        return null;
    }

    /** A settings object set up as solnevik.Settings sets up the object of a row. */
    public ISettings settings(String pkg, Node node) throws Exception {
        ISettings s = (ISettings) Class.forName(pkg + ".Settings").getDeclaredConstructor().newInstance();
        s.setCodebase(null);
        s.setLocale(Locale.US);
        s.setApplicationHelper(helper);
        s.setUIConfig(config);
        s.setTreeListener(tree);
        s.setRootDocuments(policies, rules);
        s.setDOMNode(node, res);
        return s;
    }

    /** Opens the settings dialog of the global policy's row of package pkg, as a double click on the row does. */
    public FutureTask<Integer> open(String pkg) throws Exception {
        ISettings s = settings(pkg, row(true, pkg));
        return modal(() -> s.doModal(ISettings.DLGTYPE_SETTINGS));
    }

    /** Starts a modal call on the event thread, as the editor makes it. */
    public static FutureTask<Integer> modal(Callable<Integer> call) {
        FutureTask<Integer> task = new FutureTask<Integer>(call);
        SwingUtilities.invokeLater(task);
        return task;
    }

    public static int result(FutureTask<Integer> task) throws Exception {
        return task.get(20, TimeUnit.SECONDS);
    }

    public static <T> T onEdt(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<T>(job);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /** The newest showing window of this type. */
    public static <T extends Window> T await(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            T found = null;
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    found = type.cast(w);
            if (found != null)
                return found;
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Waits until the window has closed. */
    public static void gone(Window w) throws Exception {
        for (int i = 0; i < 200 && w.isShowing(); i++)
            Thread.sleep(50);
    }

    /** The newest showing message or input box. */
    public static JDialog awaitOptionPane() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && !find(w, JOptionPane.class).isEmpty())
                    return (JDialog) w;
            Thread.sleep(50);
        }
        throw new AssertionError("no message box shown");
    }

    public static <T> List<T> find(Component c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(c))
            found.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                found.addAll(find(child, type));
        return found;
    }

    /** Clicks the button whose text starts with text (mnemonic marks ignored), later on the event thread. */
    public static void click(Container c, String text) {
        for (AbstractButton b : find(c, AbstractButton.class))
            if (b.getText() != null && b.getText().replace("&", "").startsWith(text)) {
                SwingUtilities.invokeLater(b::doClick);
                return;
            }
        throw new AssertionError("no button " + text);
    }

    /** Follows the summary link with this href, later on the event thread. */
    public static void link(Container c, String href) {
        for (JEditorPane p : find(c, JEditorPane.class))
            if (p.getText().matches("(?s).*href=\"?" + href + "[\" >].*")) {
                HyperlinkEvent e = new HyperlinkEvent(p, HyperlinkEvent.EventType.ACTIVATED, null, href);
                SwingUtilities.invokeLater(() -> p.fireHyperlinkUpdate(e));
                return;
            }
        throw new AssertionError("no link " + href);
    }

    /** The value of the Attr child named name. */
    public static String attr(Node n, String name) {
        assertNotNull(n);
        return DOMUtil.getNamedAttr(n, name);
    }

    @After
    public void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }
}
