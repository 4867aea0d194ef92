/*
 * Stands in for the appliance (a device, not to be had here) that the console's real connection
 * modes (common/net/WSHTTPConnection, WSEPOConnection) talk to over HTTPS. It answers
 * POST /wsadmin by handing the DIME request to the console's own demo connection
 * (common/net/WSDEMOConnection), checks the logon and the session itself, and serves
 * /jar_vers.xml, /plugins.xml and /plugins/<jar> from its data folder.
 */
package com.torvelia.appliance;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.torvelia.webshield.common.net.WSDEMOConnection;
import com.torvelia.webshield.common.net.WSDimeReader;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSDimeWriter;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ApplianceStandIn
{
	// The console's WSTrustManager accepts only an issuer holding these three parts.
	private static final String ISSUER = "CN=localhost, OU=McAfee, O=Network Associates Inc, L=WebShield Configuration";
	private static final String SESSION_TIMEOUT_MSG = "Please login first.";

	private final File m_Folder;
	private final String m_strUser;
	private final String m_strPassword;
	private final int m_iPort;
	private final Set m_Sessions = Collections.synchronizedSet(new HashSet());
	private volatile Locale m_Locale = Locale.US;
	private HttpsServer m_Server;

	public ApplianceStandIn(int port, File folder, String user, String password)
	{
		m_iPort = port;
		m_Folder = folder;
		m_strUser = user;
		m_strPassword = password;
	}

	/**
	 * java ... com.torvelia.appliance.ApplianceStandIn <port> <data folder> <user> <password>
	 */
	public static void main(String[] args) throws Exception
	{
		if (args.length < 4)
		{
			System.out.println("usage: ApplianceStandIn <port> <data folder> <user> <password>");
			System.exit(2);
		}
		// A server: its event thread needs no display.
		System.setProperty("java.awt.headless", "true");
		new ApplianceStandIn(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3]).start();
		System.out.println("appliance stand-in listening on https://localhost:" + args[0]);
	}

	public void start() throws Exception
	{
		// The demo connection keeps pushed documents in ~/.wsa/demo-cfg-files and reads its jar
		// files and the GUI locale through the application interface.
		new File(System.getProperty("user.home"), ".wsa").mkdirs();
		if (null == WSMainFrame.getApplication())
		{
			WSMainFrame.setApplication((WSAppInterface) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { WSAppInterface.class },
				(proxy, method, args) -> {
					switch (method.getName())
					{
						case "getGUILocale": return m_Locale;
						case "getDocuments": return new Hashtable();
						case "getResourceAsStream": return WSDEMOConnection.class.getResourceAsStream((String) args[0]);
					}
					Class r = method.getReturnType();
					return boolean.class == r ? Boolean.FALSE : int.class == r ? (Object) Integer.valueOf(0) : null;
				}));
		}

		m_Server = HttpsServer.create(new InetSocketAddress("localhost", m_iPort), 0);
		m_Server.setHttpsConfigurator(new HttpsConfigurator(createSSLContext()));
		m_Server.createContext("/wsadmin", this::handleAdmin);
		m_Server.createContext("/", this::handleFile);
		m_Server.start();
	}

	public void stop()
	{
		m_Server.stop(0);
	}

	/**
	 * A self-signed certificate made by keytool for this run; nothing is kept.
	 */
	private static SSLContext createSSLContext() throws Exception
	{
		File ks = File.createTempFile("appliance", ".p12");
		ks.delete();
		String pass = Long.toHexString(new SecureRandom().nextLong());
		try
		{
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "appliance", "-keyalg", "EC", "-validity", "3650", "-dname", ISSUER,
				"-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", pass, "-keypass", pass)
				.inheritIO().start();
			if (0 != p.waitFor())
				throw new IOException("keytool failed");
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(ks))
			{
				store.load(in, pass.toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(store, pass.toCharArray());
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), null, null);
			return ctx;
		}
		finally
		{
			ks.delete();
		}
	}

	/**
	 * GET /jar_vers.xml, /plugins.xml and /plugins/<jar> from the data folder.
	 */
	private void handleFile(HttpExchange ex) throws IOException
	{
		String path = ex.getRequestURI().getPath();
		File file = null;
		if ("/jar_vers.xml".equals(path) || "/plugins.xml".equals(path))
			file = new File(m_Folder, path.substring(1));
		else if (path.matches("/plugins/[\\w.-]+") && !path.contains(".."))
			file = new File(m_Folder, path.substring(1));

		if (null == file || !file.isFile())
			send(ex, 404, new byte[0]);
		else
			send(ex, 200, Files.readAllBytes(file.toPath()));
	}

	/**
	 * POST /wsadmin: logon and session checks here, everything else answered by the demo
	 * connection; a command the demo only acknowledges gets wsadmin/<command>.xml from the data
	 * folder when there is one.
	 */
	private void handleAdmin(HttpExchange ex) throws IOException
	{
		byte[] body = ex.getRequestBody().readAllBytes();
		byte[] reply = null;
		try
		{
			WSDimeRecord rec = new WSDimeReader(new ByteArrayInputStream(body)).nextRecord();
			Element request = parse(rec.getRecordPayload()).getDocumentElement();
			String session = request.getAttribute("session-id");
			Element login = child(request, "login");
			Element command = child(request, "command");

			if (null != login)
			{
				if (m_strUser.equals(login.getAttribute("user")) && m_strPassword.equals(login.getAttribute("password")))
				{
					String[] lang = login.getAttribute("language").split("_");
					m_Locale = (lang.length > 1) ? new Locale(lang[0], lang[1]) : Locale.US;
					m_Sessions.add(session);
					reply = demo(body);
				}
				else
				{
					reply = dime("<login status='-1'><error message='Invalid user name or password.'/></login>");
				}
				System.out.println("wsadmin: login " + login.getAttribute("user") + (m_Sessions.contains(session) ? " ok" : " refused"));
			}
			else if (null != child(request, "logout"))
			{
				m_Sessions.remove(session);
				reply = demo(body);
				System.out.println("wsadmin: logout");
			}
			else if (!m_Sessions.contains(session))
			{
				reply = dime("<error message='" + SESSION_TIMEOUT_MSG + "'/>");
				System.out.println("wsadmin: no session for " + (null == command ? "?" : command.getAttribute("name")));
			}
			else
			{
				String name = (null == command) ? "" : command.getAttribute("name");
				reply = demo(body);
				File file = new File(m_Folder, "wsadmin/" + name + ".xml");
				if (null != reply && name.matches("\\w+") && file.isFile() && isAcknowledgement(reply))
					reply = dime(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
				System.out.println("wsadmin: " + name);
			}
		}
		catch (Exception e)
		{
			System.out.println("wsadmin: " + e);
		}

		if (null == reply)
			send(ex, 500, new byte[0]);
		else
			send(ex, 200, reply);
	}

	/**
	 * The demo connection driven the way WSAdminRequest drives a connection, on the event thread
	 * (its delays use foxtrot).
	 */
	private byte[] demo(final byte[] body) throws Exception
	{
		final byte[][] out = new byte[1][];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				WSDEMOConnection con = new WSDEMOConnection("https", "localhost", m_iPort, 60000);
				con.Post("/wsadmin", body.length);
				con.getOutputStream().write(body);
				if (200 == con.getStatusCode(null, 60))
				{
					InputStream in = con.getInputStream();
					out[0] = (null == in) ? null : in.readAllBytes();
				}
			}
			catch (IOException e)
			{
				System.out.println("wsadmin: demo " + e);
			}
		});
		return out[0];
	}

	/**
	 * True when the reply's command has status 0 and no output.
	 */
	private static boolean isAcknowledgement(byte[] reply) throws Exception
	{
		WSDimeRecord rec = new WSDimeReader(new ByteArrayInputStream(reply)).nextRecord();
		Element command = child(parse(rec.getRecordPayload()).getDocumentElement(), "command");
		if (null == command || !"0".equals(command.getAttribute("status")))
			return false;
		for (Node n = command.getFirstChild(); null != n; n = n.getNextSibling())
			if (Node.ELEMENT_NODE == n.getNodeType())
				return false;
		return true;
	}

	private static Element child(Element parent, String name)
	{
		for (Node n = parent.getFirstChild(); null != n; n = n.getNextSibling())
			if (Node.ELEMENT_NODE == n.getNodeType() && name.equals(n.getNodeName()))
				return (Element) n;
		return null;
	}

	private static Document parse(InputStream in) throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
	}

	/**
	 * One DIME record holding a reply; a text that is not already a reply is wrapped in one.
	 */
	private static byte[] dime(String xml) throws IOException
	{
		if (!xml.contains("<reply"))
			xml = "<reply status='-1'>" + xml + "</reply>";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new WSDimeWriter(out).addRecord(new WSDimeRecord(xml.getBytes("UTF-8"), WSDimeRecord.MEDIA_TYPE, "text/xml", "COMMAND", "COMMAND"), true);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, byte[] data) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", ex.getRequestURI().getPath().equals("/wsadmin") ? "application/dime" : "application/octet-stream");
		ex.sendResponseHeaders(status, (0 == data.length) ? -1 : data.length);
		try (OutputStream os = ex.getResponseBody())
		{
			os.write(data);
		}
	}
}
