package com.torvelia.appliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torvelia.appliance.StandInConsole.edt;
import static com.torvelia.appliance.StandInConsole.waitFor;

import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.net.WSServerConnections;
import com.torvelia.webshield.components.WSBusyAnimation;
import com.torvelia.webshield.interfaces.WSConnectionInterface;
import com.torvelia.webshield.panels.WSBasePanel;
import com.torvelia.webshield.panels.as_update.WSAntiSpamRemoveExtraRule;

import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLSocketFactory;
import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Removing the extra anti-virus DAT and extra anti-spam rules from the update pages, on the console
 * logged on to the stand-in appliance (its own process on a free port), which answers WSGetXtraDat
 * from data/wsadmin/WSGetXtraDat.xml. The requests the console sends are recorded.
 */
public class ExtraFilesRemovalTest
{
	private static WSMainApplet s_App;
	private static Field s_Connections;
	private static Object s_Plain;
	private static final List<String> s_Sent = new CopyOnWriteArrayList<>();

	@BeforeClass
	public static void logOnToStandIn() throws Exception
	{
		s_App = StandInConsole.logOn("xtradat", "plugins.xml", "wsadmin/WSGetXtraDat.xml");
		s_Connections = s_App.getAdminRequest().getClass().getDeclaredField("m_Connections");
		s_Connections.setAccessible(true);
		s_Plain = s_Connections.get(s_App.getAdminRequest());
		s_Connections.set(s_App.getAdminRequest(), new WSServerConnections() {
			public WSConnectionInterface getConnection(String url, int port) throws IOException
			{
				return new Recording(super.getConnection(url, port));
			}
		});
	}

	@AfterClass
	public static void logOff() throws Exception
	{
		s_Connections.set(s_App.getAdminRequest(), s_Plain);
		StandInConsole.logOff();
	}

	@Test
	public void extraDatIsRemoved() throws Exception
	{
		open("com.torvelia.webshield.panels.av_update", "WSAntiVirusUpdatingList");
		waitFor(() -> enabled("TitleButton2"));     // the stand-in reports an extra DAT
		click("TitleButton2");
		String del = waitFor(() -> request("WSDelXtraDat"));
		assertTrue(del, del.contains("<arg name='component' value='av'/></command>"));
	}

	@Test
	public void selectedExtraRulesAreRemoved() throws Exception
	{
		open("com.torvelia.webshield.panels.as_update", "WSAntiSpamUpdatingList");
		waitFor(() -> enabled("TitleButton2"));     // the stand-in lists two extra rule files
		click("TitleButton2");
		JTable table = edt(() -> current() instanceof WSAntiSpamRemoveExtraRule ? (JTable) current().getComponent("Table") : null);
		assertEquals(2, table.getRowCount());
		edt(() -> {
			table.setRowSelectionInterval(0, 1);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
			return null;
		});
		click("Remove");
		String del = waitFor(() -> request("WSDelXtraDat"));
		assertTrue(del, del.contains("<arg name='component' value='spam'/><arg name='xdat' value='extra-rules-a extra-rules-b'/>"));
	}

	/** A connection to the stand-in that keeps the request it carries. */
	static class Recording implements WSConnectionInterface
	{
		final WSConnectionInterface m_Con;
		final ByteArrayOutputStream m_Out = new ByteArrayOutputStream();
		Recording(WSConnectionInterface con) { m_Con = con; }
		public void setSSLSocketFactory(SSLSocketFactory f) { m_Con.setSSLSocketFactory(f); }
		public void Post(String type, long len) throws IOException { m_Con.Post(type, len); }
		public void Get(String type) throws IOException { m_Con.Get(type); }
		public String getHostname() { return m_Con.getHostname(); }
		public OutputStream getOutputStream()
		{
			return new FilterOutputStream(m_Con.getOutputStream()) {
				public void write(byte[] b, int off, int len) throws IOException { m_Out.write(b, off, len); out.write(b, off, len); }
				public void write(int b) throws IOException { m_Out.write(b); out.write(b); }
			};
		}
		public InputStream getInputStream() { return m_Con.getInputStream(); }
		public int getStatusCode() { return m_Con.getStatusCode(); }
		public int getStatusCode(WSBusyAnimation ba, int timeout)
		{
			s_Sent.add(new String(m_Out.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1));
			return m_Con.getStatusCode(ba, timeout);
		}
	}

	private static void open(String pkg, String cls) throws Exception
	{
		s_Sent.clear();
		edt(() -> s_App.setPageContentsAndSynchMenu(pkg, cls, null));
	}

	private static WSBasePanel current() throws Exception
	{
		Field f = WSMainApplet.class.getDeclaredField("currentPanel");
		f.setAccessible(true);
		return (WSBasePanel) f.get(s_App);
	}

	private static Boolean enabled(String name)
	{
		try { return edt(() -> current().getComponent(name).isEnabled()) ? Boolean.TRUE : null; } catch (Exception e) { return null; }
	}

	private static void click(String name) throws Exception
	{
		edt(() -> { ((AbstractButton) current().getComponent(name)).doClick(); return null; });
	}

	private static String request(String cmd)
	{
		for (int i = s_Sent.size() - 1; i >= 0; i--) if (s_Sent.get(i).contains("name='" + cmd + "'")) return s_Sent.get(i);
		return null;
	}
}
