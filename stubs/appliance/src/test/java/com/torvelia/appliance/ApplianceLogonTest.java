package com.torvelia.appliance;

import static org.junit.Assert.*;

import com.torvelia.webshield.WSMainApp;
import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSXmlDocuments;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.w3c.dom.Document;

/**
 * The console (WSMainApp as started from the command line) against the stand-in appliance run as
 * its own process on a free local port, through WSAdminRequest and the real WSHTTPConnection.
 * One console per JVM, so the jobs run in order: logon, then the pages, then log off.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ApplianceLogonTest
{
	private static final String PASSWORD = "secret";
	private static int s_iPort;
	private static File s_Data = new File("appliance-data");
	private static Process s_StandIn;
	private static List s_Log = new Vector();
	private static WSMainApplet s_App;

	@BeforeClass
	public static void startConsole() throws Exception
	{
		try (ServerSocket s = new ServerSocket(0)) { s_iPort = s.getLocalPort(); }
		s_Data.mkdirs();
		new File(s_Data, "wsadmin").mkdirs();
		for (String f : new String[] { "jar_vers.xml", "plugins.xml", "wsadmin/WSGetComponentsStatus.xml" })
			Files.copy(new File("../data", f).toPath(), new File(s_Data, f).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		WSMainApp.main(new String[] { "-a", "localhost:" + s_iPort, "-u", "webshield", "-p", PASSWORD });
		s_App = (WSMainApplet) WSMainFrame.getApplication();
	}

	@AfterClass
	public static void stopStandIn()
	{
		if (null != s_StandIn) s_StandIn.destroy();
	}

	@Test
	public void a_standInStoppedCannotConnect() throws Exception
	{
		AbstractButton logon = edt(() -> logonButton());
		edt(() -> { logon.doClick(); return null; });
		assertTrue(edt(() -> hasText(s_App, string("APPLIANCE_CANNOT_CONNECT"))));
		assertTrue(logon.isEnabled());
		startStandIn();
	}

	@Test
	public void b_wrongPasswordRefused() throws Exception
	{
		edt(() -> { find(s_App, JPasswordField.class).setText("wrong"); logonButton().doClick(); return null; });
		assertTrue(edt(() -> hasText(s_App, string("APPLIANCE_INVALID_LOGON"))));
		assertTrue(waitForLog("wsadmin: login webshield refused"));
	}

	@Test
	public void c_logOnShowsMainScreen() throws Exception
	{
		// the Logon button comes back after the retry delay
		for (int i = 0; i < 150 && !edt(() -> logonButton().isEnabled()); i++) Thread.sleep(100);
		edt(() -> { find(s_App, JPasswordField.class).setText(PASSWORD); logonButton().doClick(); return null; });
		for (int i = 0; i < 300 && s_App.isLoggingOn(); i++) Thread.sleep(100);
		assertFalse(s_App.isLoggingOn());
		assertNotNull(s_App.getDocument("machine"));
	}

	@Test
	public void d_logOnThroughEpoMode() throws Exception
	{
		s_App.addConfiguration("ConnMode", "epo");
		WSAdminRequest req = new WSAdminRequest();
		req.init(s_App, true);
		WSRequest resp = edt(() -> req.reqLogin("en_US", "webshield", PASSWORD));
		req.stop();
		s_App.addConfiguration("ConnMode", "http");
		assertTrue(resp.isSuccessful());
		assertEquals("101", WSXmlUtils.getValueFromXPath(resp.m_ResDocument, "//output[@name='version']/@value"));
	}

	@Test
	public void e_jarVersionCheck() throws Exception
	{
		File vers = new File(s_Data, "jar_vers.xml");
		String same = new String(Files.readAllBytes(vers.toPath()), "UTF-8");
		s_App.start();
		assertNull(waitForOptionPane(1000));
		assertNotNull(s_App.getConfiguration("JarVersion"));

		Files.write(vers.toPath(), same.replaceAll(">[^<]*</Version>", ">0.0</Version>").getBytes("UTF-8"));
		s_App.start();
		JOptionPane pane = waitForOptionPane(5000);
		Files.write(vers.toPath(), same.getBytes("UTF-8"));
		assertNotNull(pane);
		assertEquals(string("APP_OUT_OF_DATE"), pane.getMessage());
		edt(() -> { pane.setValue(JOptionPane.OK_OPTION); return null; });
	}

	@Test
	public void f_applyPushesDocuments() throws Exception
	{
		s_App.getDocument("system").getDocumentElement().setAttribute("pushed", "yes");
		assertTrue(edt(() -> s_App.saveDocuments(false, true, s_App.getAdminRequest(), null)));
		Document kept = edt(() -> WSXmlDocuments.LoadXmlFileAsDocument(
			DocumentBuilderFactory.newInstance().newDocumentBuilder(), s_App.getAdminRequest(), "system"));
		assertEquals("yes", kept.getDocumentElement().getAttribute("pushed"));
	}

	@Test
	public void g_appliancesPageLogsOffTheApplianceOnTheConsolePort() throws Exception
	{
		// the page logs on to each listed appliance ("localhost") at the console's port and off again
		s_Log.clear();
		edt(() -> s_App.setPageContents("com.torvelia.webshield.panels", "WSSysAppliances", null));
		assertTrue(waitForLog("wsadmin: login webshield ok"));
		edt(() -> s_App.setPageContents("com.torvelia.webshield.panels", "WSSysStatus", null));
		assertTrue(waitForLog("wsadmin: logout"));
	}

	@Test
	public void h_sessionExpiredAsksPasswordAndLogsOnAgain() throws Exception
	{
		// a restarted appliance has forgotten the session
		s_Log.clear();
		s_StandIn.destroy();
		s_StandIn.waitFor();
		startStandIn();
		FutureTask<WSRequest> task = new FutureTask<>(() -> s_App.getAdminRequest().reqGetFiles("machine", null));
		SwingUtilities.invokeLater(task);
		JOptionPane pane = waitForOptionPane(10000);
		assertNotNull(pane);
		assertEquals(string("SESSION_EXPIRED"), ((JDialog) SwingUtilities.getWindowAncestor(pane)).getTitle());
		edt(() -> { find(pane, JPasswordField.class).setText(PASSWORD); pane.setValue(JOptionPane.OK_OPTION); return null; });
		assertTrue(task.get(30, TimeUnit.SECONDS).isSuccessful());
		assertTrue(waitForLog("wsadmin: login webshield ok"));
	}

	@Test
	public void i_logOff() throws Exception
	{
		s_Log.clear();
		edt(() -> { s_App.performLogout(true, false); return null; });
		assertTrue(waitForLog("wsadmin: logout"));
		assertTrue(s_App.isLoggingOn());
	}

	private static void startStandIn() throws Exception
	{
		s_StandIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"--add-opens", "java.desktop/java.awt=ALL-UNNAMED", "--add-exports", "java.desktop/sun.awt=ALL-UNNAMED",
			"-Duser.home=" + new File("appliance-home").getAbsolutePath(), "-cp", System.getProperty("java.class.path"),
			ApplianceStandIn.class.getName(), "" + s_iPort, s_Data.getPath(), "webshield", PASSWORD)
			.redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(s_StandIn.getInputStream()));
		String line;
		while (null != (line = out.readLine()) && !line.startsWith("appliance stand-in listening"));
		Thread drain = new Thread(() -> {
			try { for (String l; null != (l = out.readLine()); ) s_Log.add(l); } catch (Exception e) { }
		});
		drain.setDaemon(true);
		drain.start();
	}

	private static boolean waitForLog(String line) throws Exception
	{
		for (int i = 0; i < 50 && !s_Log.contains(line); i++) Thread.sleep(100);
		return s_Log.contains(line);
	}

	private static String string(String key)
	{
		return s_App.getGlobalStrings().loadString(key);
	}

	private static <T> T edt(Callable<T> c) throws Exception
	{
		FutureTask<T> f = new FutureTask<>(c);
		SwingUtilities.invokeAndWait(f);
		return f.get();
	}

	private static AbstractButton logonButton()
	{
		for (AbstractButton b : findAll(s_App, AbstractButton.class))
			if ("LOGON".equals(b.getActionCommand())) return b;
		return null;
	}

	private static boolean hasText(Container c, String text)
	{
		for (javax.swing.JLabel x : findAll(c, javax.swing.JLabel.class))
			if (null != x.getText() && x.getText().contains(text))
				return true;
		return false;
	}

	private static JOptionPane waitForOptionPane(long ms) throws Exception
	{
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && null != find(w, JOptionPane.class))
					return find(w, JOptionPane.class);
		return null;
	}

	private static <T> T find(Container c, Class<T> type)
	{
		List<T> all = findAll(c, type);
		return all.isEmpty() ? null : all.get(0);
	}

	private static <T> List<T> findAll(Container c, Class<T> type)
	{
		List<T> found = new java.util.ArrayList<>();
		for (Component x : c.getComponents())
		{
			if (type.isInstance(x)) found.add(type.cast(x));
			if (x instanceof Container) found.addAll(findAll((Container) x, type));
		}
		return found;
	}
}
