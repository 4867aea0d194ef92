package com.torvelia.webshield.common.net;

import com.torvelia.webshield.components.WSBusyAnimation;
import com.torvelia.webshield.interfaces.WSConnectionInterface;

import foxtrot.Job;
import foxtrot.Worker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.SwingUtilities;

/**
 * HTTP or HTTPS connection to the appliance. Each Post or Get opens a new socket (connected by
 * WSConnectionThread within the connect timeout) and sends one HTTP/1.0 request; getStatusCode
 * waits for the reply, keeping the event thread running and stepping the busy animation.
 */
public class WSHTTPConnection implements WSConnectionInterface
{
	// Cleared at logout: waits in progress end and report -1.
	private static volatile boolean s_bWaitLoop = true;

	private static final String DIME_CONTENT_TYPE = "application/dime";
	// Data timeout in seconds used by getStatusCode().
	private static final int DEFAULT_DATA_TIMEOUT = 60;
	// Wait loop step in milliseconds.
	private static final int WAIT_INTERVAL = 250;

	private String m_strProtocol = null;
	private String m_strHost = null;
	private int m_iPort = -1;
	private int m_iConnectTimeout = 0;
	private SSLSocketFactory m_SSLSocketFactory = null;

	private Socket m_Socket = null;
	private InputStream m_SocketInput = null;
	private OutputStream m_OutputStream = null;
	private InputStream m_InputStream = null;
	private boolean m_bStatusRead = false;
	private int m_iStatusCode = -1;

	/**
	 * @param strProtocol "http" or "https"
	 * @param strHost host to connect to
	 * @param iPort port, -1 for the protocol's default port
	 * @param iConnectTimeout connect timeout in milliseconds
	 */
	public WSHTTPConnection(String strProtocol, String strHost, int iPort, int iConnectTimeout)
	{
		m_strProtocol = strProtocol;
		m_strHost = strHost;
		m_iPort = iPort;
		m_iConnectTimeout = iConnectTimeout;

		if (m_iPort < 0)
		{
			m_iPort = "https".equals(m_strProtocol) ? 443 : 80;
		}
	}

	/**
	 * Lets response waits go on (true) or ends them (false).
	 */
	public static void setWaitLoopFlag(boolean bWait)
	{
		s_bWaitLoop = bWait;
	}

	public void setSSLSocketFactory(SSLSocketFactory factory)
	{
		m_SSLSocketFactory = factory;
	}

	/**
	 * Connects and sends the headers of a POST of contentLength bytes of DIME to path; the body is
	 * written to getOutputStream().
	 */
	public void Post(String path, long contentLength) throws IOException
	{
		StringBuffer headers = new StringBuffer();
		headers.append("POST ").append(path).append(" HTTP/1.0\r\n");
		headers.append("Content-Type: ").append(DIME_CONTENT_TYPE).append("\r\n");
		headers.append("Content-Length: ").append(contentLength).append("\r\n");
		sendRequest(headers);
	}

	/**
	 * Connects and sends a GET of path.
	 */
	public void Get(String path) throws IOException
	{
		StringBuffer headers = new StringBuffer();
		headers.append("GET ").append(path).append(" HTTP/1.0\r\n");
		sendRequest(headers);
	}

	public String getHostname()
	{
		return m_strHost;
	}

	public OutputStream getOutputStream()
	{
		return m_OutputStream;
	}

	/**
	 * The body of the reply, null when there is none.
	 */
	public InputStream getInputStream()
	{
		getStatusCode();
		return m_InputStream;
	}

	public int getStatusCode()
	{
		return getStatusCode(null, DEFAULT_DATA_TIMEOUT);
	}

	/**
	 * Sends what is left of the request and waits up to iDataTimeout seconds for the reply.
	 * @return the HTTP status, or -1 when no reply came (timeout, wait ended, I/O error)
	 */
	public int getStatusCode(WSBusyAnimation busyAnim, int iDataTimeout)
	{
		if (!m_bStatusRead)
		{
			m_bStatusRead = true;
			final WSBusyAnimation ba = busyAnim;
			final long lTimeout = iDataTimeout * 1000L;

			// Worker.post runs the wait on a worker thread while the event thread keeps
			// dispatching; it may only be called on the event thread.
			if (SwingUtilities.isEventDispatchThread())
			{
				Worker.post(new Job()
				{
					public Object run()
					{
						waitForReply(ba, lTimeout);
						return null;
					}
				});
			}
			else
			{
				waitForReply(ba, lTimeout);
			}
		}
		return m_iStatusCode;
	}

	public String toString()
	{
		return new StringBuffer().append(m_strProtocol).append("://")
			.append(m_strHost).append(":").append(m_iPort).toString();
	}

	/**
	 * Opens a new socket and writes the request line and headers (buffered; getStatusCode sends
	 * them).
	 */
	private void sendRequest(StringBuffer headers) throws IOException
	{
		close();
		m_bStatusRead = false;
		m_iStatusCode = -1;
		m_InputStream = null;

		SocketFactory factory;
		if ("https".equals(m_strProtocol))
		{
			factory = (null != m_SSLSocketFactory) ? m_SSLSocketFactory : SSLSocketFactory.getDefault();
		}
		else
		{
			factory = SocketFactory.getDefault();
		}

		m_Socket = new WSConnectionThread(factory).createSocket(m_strHost, m_iPort, m_iConnectTimeout);
		m_SocketInput = new BufferedInputStream(m_Socket.getInputStream());
		m_OutputStream = new BufferedOutputStream(m_Socket.getOutputStream());

		headers.append("Host: ").append(m_strHost);
		if (m_iPort != ("https".equals(m_strProtocol) ? 443 : 80))
		{
			headers.append(":").append(m_iPort);
		}
		headers.append("\r\n");
		headers.append("Connection: close\r\n");
		headers.append("\r\n");
		m_OutputStream.write(headers.toString().getBytes("ISO-8859-1"));
	}

	/**
	 * Flushes the request, waits for the first byte of the reply, then reads the status line and
	 * the headers. The body is left in m_InputStream.
	 */
	private void waitForReply(final WSBusyAnimation ba, long lTimeout)
	{
		m_iStatusCode = -1;
		if (null == m_Socket)
			return;

		try
		{
			// TLS handshake and request sending
			m_Socket.setSoTimeout(m_iConnectTimeout);
			m_OutputStream.flush();

			m_Socket.setSoTimeout(WAIT_INTERVAL);
			long lStart = System.currentTimeMillis();
			int iFirst = -1;
			boolean bReply = false;
			while (!bReply && s_bWaitLoop && (System.currentTimeMillis() - lStart) < lTimeout)
			{
				try
				{
					iFirst = m_SocketInput.read();
					bReply = true;
				}
				catch (SocketTimeoutException e)
				{
					if (null != ba)
					{
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								ba.stepProgress();
							}
						});
					}
				}
			}

			if (!bReply || iFirst < 0)
			{
				close();
				return;
			}

			m_Socket.setSoTimeout((int) Math.min(Math.max(lTimeout, WAIT_INTERVAL), Integer.MAX_VALUE));

			// "HTTP/1.x 200 OK"
			String statusLine = (char) iFirst + readLine();
			String[] parts = statusLine.trim().split("\\s+");
			if (parts.length < 2 || !parts[0].startsWith("HTTP/"))
			{
				close();
				return;
			}
			int iStatus = Integer.parseInt(parts[1]);

			long lLength = -1;
			String line;
			while ((line = readLine()).length() > 0)
			{
				int colon = line.indexOf(':');
				if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length"))
				{
					lLength = Long.parseLong(line.substring(colon + 1).trim());
				}
			}

			m_InputStream = (lLength >= 0) ? new WSBoundedInputStream(m_SocketInput, (int) lLength) : m_SocketInput;
			m_iStatusCode = iStatus;
		}
		catch (Exception e)
		{
			System.out.println("WSHTTPConnection: " + toString() + " " + e.getMessage());
			m_iStatusCode = -1;
			close();
		}
	}

	/**
	 * Reads one header line without its line end.
	 */
	private String readLine() throws IOException
	{
		StringBuffer line = new StringBuffer();
		int c;
		while ((c = m_SocketInput.read()) >= 0 && c != '\n')
		{
			if (c != '\r')
				line.append((char) c);
		}
		return line.toString();
	}

	private void close()
	{
		if (null != m_Socket)
		{
			try { m_Socket.close(); } catch (IOException e) { }
		}
		m_Socket = null;
		m_SocketInput = null;
		m_OutputStream = null;
		m_InputStream = null;
	}
}
