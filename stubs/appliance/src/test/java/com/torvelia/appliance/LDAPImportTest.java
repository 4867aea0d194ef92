package com.torvelia.appliance;

import static org.junit.Assert.*;

import com.torvelia.webshield.WSMainApp;
import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.panels.policygroups.WSPolicyGroupsList;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Import of the policy groups from the directory (WSGetLDAPIdentities) by the policy groups page
 * of the console logged on to the stand-in appliance, which answers with
 * data/wsadmin/WSGetLDAPIdentities.xml. Uses the console of this JVM when there is one.
 */
public class LDAPImportTest
{
	private static final String PASSWORD = "secret";
	private static Process s_StandIn;
	private static WSMainApplet s_App;

	@BeforeClass
	public static void logOnToStandIn() throws Exception
	{
		int port;
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		File data = new File("ldap-import-data");
		new File(data, "wsadmin").mkdirs();
		for (String f : new String[] { "jar_vers.xml", "wsadmin/WSGetLDAPIdentities.xml" })
			Files.copy(new File("../data", f).toPath(), new File(data, f).toPath(), StandardCopyOption.REPLACE_EXISTING);
		s_StandIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"--add-opens", "java.desktop/java.awt=ALL-UNNAMED", "--add-exports", "java.desktop/sun.awt=ALL-UNNAMED",
			"-Duser.home=" + new File("ldap-import-home").getAbsolutePath(), "-cp", System.getProperty("java.class.path"),
			ApplianceStandIn.class.getName(), "" + port, data.getPath(), "webshield", PASSWORD)
			.redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(s_StandIn.getInputStream()));
		for (String line; null != (line = out.readLine()) && !line.startsWith("appliance stand-in listening"); );
		Thread drain = new Thread(() -> { try { while (null != out.readLine()); } catch (Exception e) { } });
		drain.setDaemon(true);
		drain.start();

		if (!(WSMainFrame.getApplication() instanceof WSMainApplet) || !((Component) WSMainFrame.getApplication()).isShowing())
			WSMainApp.main(new String[] { "-a", "localhost:" + port, "-u", "webshield", "-j", "no" });
		s_App = (WSMainApplet) WSMainFrame.getApplication();
		s_App.addConfiguration("ConnMode", "http");
		if (null != edt(() -> button("LOGOFF")))
			edt(() -> { s_App.performLogout(false, false); return null; });
		for (int i = 0; i < 150 && null == edt(() -> button("LOGON")); i++) Thread.sleep(100);
		edt(() -> {
			List<JTextField> fields = new ArrayList<>();
			for (JTextField f : findAll(s_App, JTextField.class))
				if (!(f instanceof JPasswordField)) fields.add(f);
			fields.get(0).setText("localhost:" + port);   // appliance, then user name
			fields.get(1).setText("webshield");
			findAll(s_App, JPasswordField.class).get(0).setText(PASSWORD);
			button("LOGON").doClick();
			return null;
		});
		for (int i = 0; i < 300 && (s_App.isLoggingOn() || null == edt(() -> button("LOGOFF"))); i++) Thread.sleep(100);
		assertFalse(s_App.isLoggingOn());
	}

	@AfterClass
	public static void logOff() throws Exception
	{
		edt(() -> { s_App.performLogout(true, false); return null; });
		s_StandIn.destroy();
	}

	@Test
	public void importReplacesTheGroupsWithTheDirectoryGroups() throws Exception
	{
		WSPolicyGroupsList page = new WSPolicyGroupsList();
		edt(() -> { s_App.setPageContents(page, null); return null; });
		SwingUtilities.invokeLater(() -> page.actionPerformed(new ActionEvent(page, ActionEvent.ACTION_PERFORMED, "TitleButton3")));
		JOptionPane confirm = null;
		for (int i = 0; i < 100 && null == confirm; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !findAll((JDialog) w, JOptionPane.class).isEmpty())
					confirm = findAll((JDialog) w, JOptionPane.class).get(0);
		JOptionPane yes = confirm;
		edt(() -> { yes.setValue(JOptionPane.YES_OPTION); return null; });

		String sales = "identities://Identities/Identity[@Name='Sales']/@Type";
		for (int i = 0; i < 150 && null == WSXmlUtils.getValueFromXPath(s_App.getDocuments(), sales); i++) Thread.sleep(100);
		assertEquals("ldap-imported", WSXmlUtils.getValueFromXPath(s_App.getDocuments(), sales));
		assertEquals(2, s_App.getDocument("identities").getElementsByTagName("Identity").getLength());
		assertTrue(edt(() -> null != button("DELETE.ldap-sales") && null == button("MODIFY.ldap-sales")));
	}

	private static AbstractButton button(String command)
	{
		for (AbstractButton b : findAll(s_App, AbstractButton.class))
			if (b.isShowing() && command.equals(b.getActionCommand())) return b;
		return null;
	}

	private static <T> T edt(Callable<T> c) throws Exception
	{
		FutureTask<T> f = new FutureTask<>(c);
		SwingUtilities.invokeAndWait(f);
		return f.get();
	}

	private static <T> List<T> findAll(Container c, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Component x : c.getComponents())
		{
			if (type.isInstance(x)) found.add(type.cast(x));
			if (x instanceof Container) found.addAll(findAll((Container) x, type));
		}
		return found;
	}
}
