package com.torvelia.webshield.common.net;

import foxtrot.Job;
import foxtrot.Worker;

import java.io.IOException;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * Get a socket in background.
 */
public class WSConnectionThread extends Thread
{
	// The exception if connection errors occur.
	private IOException m_Ex;
	// Host to connect to.
	private String m_strHost;
	// Port to connect to.
	private int m_iPort;
	// The connect timeout to use.
	private int m_iConnectTimeout;
	// The socket connected to the host if Exception was null.
	private Socket m_Socket;
	// The socket factory to use.
	private 	SocketFactory	m_SocketFactory;

	/**
	 * Volatile because the connecting thread clears it while the polling job reads it.
	 */
	private volatile boolean m_bWaiting = true;
	// Guarded by this: set when the connecting thread has stored its result.
	private boolean m_bFinished = false;
	// Guarded by this: set when the caller gave up before the connecting thread finished.
	private boolean m_bAbandoned = false;
	private static final int WAIT_INTERVAL = 20;

	/**
	 * Constructor that takes the socket factory to use.
	 * @param factory The socket factory to use.
	 */
	WSConnectionThread(SocketFactory factory)
	{
		m_SocketFactory = factory;
	}


	/**
	 * Starts the connecting thread and waits until it finishes or the timeout elapses.
	 */
	private void createSocket()
	{
		// Worker.post runs the job on a worker thread and returns when it finishes; it is called
		// from the event dispatch thread.
		Worker.post( new Job()
		{
			public Object run()
			{
				WSConnectionThread.this.start();
				// Polls in 20 ms steps, so 5000 ms gives 250 polls; a timeout under 20 ms gives no
				// polls and counts as timed out unless the thread already finished.
				int i = m_iConnectTimeout/WAIT_INTERVAL;
				while (m_bWaiting && i > 0)
				{
					try
					{
						Thread.sleep(WAIT_INTERVAL);
						i--;
					}
					catch (InterruptedException e)
					{
						// An interrupt ends the wait early; the result is then judged by whatever
						// socket or exception has been stored so far.
						m_bWaiting = false;
					}
				}
				return null;
			}
		} );
	}

	/**
	 * Create a socket.
	 * @param strHost Host to connect to.
	 * @param iPort Port to connect to.
	 * @param iConnectionTimeout Timeout in milliseconds.
	 * @return connected Socket.
	 * @throws IOException if timeout or exception occurred.
	 */
	public Socket createSocket(String strHost, int iPort, int iConnectionTimeout)
	throws		IOException
	{
		m_strHost = strHost;
		m_iPort = iPort;
		m_iConnectTimeout = iConnectionTimeout;
		m_bWaiting = true;

		// Off the event dispatch thread the wait is handed to it with invokeAndWait, which blocks
		// this caller until polling ends.
		if(!javax.swing.SwingUtilities.isEventDispatchThread())
		{
			try
			{
				javax.swing.SwingUtilities.invokeAndWait(
					new Runnable() { public void run() { createSocket(); } } );
			}
			catch(Exception e)
			{
				throw new java.net.ConnectException("invokeAndWait(createSocket) exception "+e.getMessage());
			}
		}
		else
		{
			createSocket();
		}

		// An unfinished connecting thread means the timeout ran out or the wait was interrupted;
		// the thread is left running and closes any socket it opens later.
		synchronized (this)
		{
			m_bAbandoned = !m_bFinished;
		}
		if (m_bAbandoned)
		{
			throw new java.net.ConnectException("Connection attempt timed out");
		}
		else if (null != m_Ex)
		{
			throw m_Ex;
		}
		else if (null == m_Socket)
		{
			throw new java.net.ConnectException("Connection socket return null");
		}
		// Thread.start may only be called once per instance, so each instance serves a single
		// connection attempt.
		return m_Socket;
	}


	/**
	 * Make a single connection attempt and record the socket or the exception.
	 */
	public void run()
	{
		try
		{
			m_Socket = m_SocketFactory.createSocket(m_strHost, m_iPort);
		}
		catch (IOException ex)
		{
			m_Ex = ex;
		}
		// Cleared last so that the socket or exception is already stored when the waiter sees the
		// flag drop.
		synchronized (this)
		{
			if (m_bAbandoned && null != m_Socket)
			{
				try
				{
					m_Socket.close();
				}
				catch (IOException e)
				{
				}
			}
			m_bFinished = true;
			m_bWaiting = false;
		}
	}
}
