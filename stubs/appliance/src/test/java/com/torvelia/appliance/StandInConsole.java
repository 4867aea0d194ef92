package com.torvelia.appliance;

import com.torvelia.webshield.WSMainApp;
import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.data.WSMainFrame;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The console of this JVM logged on to a stand-in appliance of its own (a process on a free port),
 * for the tests whose replies come from the stand-in's data folder.
 */
final class StandInConsole
{
	static final String PASSWORD = "secret";
	private static Process s_StandIn;
	private static WSMainApplet s_App;

	/**
	 * Starts the stand-in with jar_vers.xml and the named files of data/ in the folder name-data,
	 * and logs the console on to it as webshield.
	 */
	static WSMainApplet logOn(String name, String... files) throws Exception
	{
		int port;
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		File data = new File(name + "-data");
		new File(data, "wsadmin").mkdirs();
		List<String> copied = new ArrayList<>(List.of(files));
		copied.add("jar_vers.xml");
		for (String f : copied)
			Files.copy(new File("../data", f).toPath(), new File(data, f).toPath(), StandardCopyOption.REPLACE_EXISTING);
		s_StandIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"--add-opens", "java.desktop/java.awt=ALL-UNNAMED", "--add-exports", "java.desktop/sun.awt=ALL-UNNAMED",
			"-Duser.home=" + new File(name + "-home").getAbsolutePath(), "-cp", System.getProperty("java.class.path"),
			ApplianceStandIn.class.getName(), "" + port, data.getPath(), "webshield", PASSWORD)
			.redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(s_StandIn.getInputStream()));
		for (String l; null != (l = out.readLine()) && !l.startsWith("appliance stand-in listening"); );
		Thread drain = new Thread(() -> { try { while (null != out.readLine()); } catch (IOException e) { } });
		drain.setDaemon(true);
		drain.start();

		if (!(WSMainFrame.getApplication() instanceof WSMainApplet && ((Component) WSMainFrame.getApplication()).isShowing()))
			WSMainApp.main(new String[] { "-a", "localhost:" + port, "-j", "no" });
		s_App = (WSMainApplet) WSMainFrame.getApplication();
		s_App.addConfiguration("ConnMode", "http");
		if (null != showing("LOGOFF"))
		{
			SwingUtilities.invokeLater(() -> s_App.performLogout(false, false));
			waitFor(() -> showing("LOGON"));
		}
		JButton logon = waitFor(() -> showing("LOGON"));
		edt(() -> {
			List<JTextField> fields = findAll(s_App.getContentPane(), JTextField.class);
			for (JTextField f : fields) if (f instanceof JPasswordField) f.setText(PASSWORD);
			fields.removeAll(findAll(s_App.getContentPane(), JPasswordField.class));
			fields.get(0).setText("localhost:" + port);
			fields.get(1).setText("webshield");
			logon.doClick();
			return null;
		});
		return waitFor(() -> !s_App.isLoggingOn() && null != showing("LOGOFF") ? s_App : null);
	}

	/** Logs the console off and stops the stand-in. */
	static void logOff() throws Exception
	{
		SwingUtilities.invokeLater(() -> s_App.performLogout(false, false));
		waitFor(() -> showing("LOGON"));
		s_StandIn.destroy();
	}

	static JButton showing(String command)
	{
		for (JButton b : findAll(s_App, JButton.class)) if (b.isShowing() && command.equals(b.getActionCommand())) return b;
		return null;
	}

	static <T> T edt(Callable<T> c) throws Exception
	{
		FutureTask<T> f = new FutureTask<>(c);
		SwingUtilities.invokeAndWait(f);
		return f.get();
	}

	static <T> T waitFor(Supplier<T> probe) throws Exception
	{
		for (int i = 0; i < 150; i++)
		{
			T found = probe.get();
			if (null != found) return found;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	static <T> List<T> findAll(Component c, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		if (type.isInstance(c)) found.add(type.cast(c));
		if (c instanceof Container) for (Component x : ((Container) c).getComponents()) found.addAll(findAll(x, type));
		return found;
	}
}
