/*
 * Builds administrative commands as small XML documents, posts each one, together with any
 * attached files, as a DIME package to the /wsadmin path of the server named by the codebase, and
 * turns the DIME reply into a parsed response document and a numeric status. Each public req
 * method assembles one command through startRequest, addRequest and endRequest. It then hands the
 * command to doRequest, which runs it through a FIFO queue and either finishes it at once or, when
 * the server reports it as still running, may park it in a jobs list. A Swing timer ticking every
 * 2000 ms drives actionPerformed. That method polls the parked jobs with GetStatus, sends pings
 * and logs out an idle local session. When the session has expired, doRequest asks for the
 * password again and flags the request, and the do/while loops in the req methods then resend it.
 */
package com.torvelia.webshield.common.net;

import com.torvelia.webshield.common.utils.WSCreateGUID;
import com.torvelia.webshield.common.utils.WSDateTimeUtils;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSBusyAnimation;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequestEx;
import com.torvelia.webshield.interfaces.WSConnectionInterface;
import com.torvelia.webshield.panels.performance.HistoryCache;
import com.torvelia.webshield.panels.reports.LogCache;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.Timer;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Registered as the listener of the Swing timer, so actionPerformed runs on the Swing event thread
 * on every tick. The req methods run synchronously on the calling thread and share the plain,
 * unlocked fields below with that tick handler.
 */
public class WSAdminRequest implements ActionListener
{
	private WSAppInterface m_Application = null;
	/**
	 * Next command ID to hand out. getNewID returns its current value and then increments it, so
	 * IDs start at 0 and rise by one per built command.
	 */
	private long m_lIDCounter = 0L;
	/**
	 * The ID returned by the most recent getNewID call.
	 */
	private long m_lIDLast = 0L;
	/**
	 * Server URL string. getConnection, getURL and getHost all work from it. init takes it from
	 * the application, and setCodeBase can replace it later.
	 */
	private String m_strCodebase = null;
	/**
	 * Written into the session-id attribute of every request root element. The two-argument init
	 * fills it with a newly generated GUID string.
	 */
	private String m_strSession = null;
	/**
	 * Supplies the WSConnectionInterface for each request, looked up by codebase and connection
	 * timeout in getConnection.
	 */
	private WSServerConnections m_Connections = new WSServerConnections();
	/**
	 * Serializes command requests: only the item at index 0 is being sent, and completed() starts
	 * the next one.
	 */
	private AdminRequestQueue m_RequestQueue = new AdminRequestQueue();
	private String m_WSAdminURL = null;
	/**
	 * Non-validating DOM parser, reused for every reply and for the documents built by
	 * getResponseContent. It stays null if the factory cannot create a builder.
	 */
	private DocumentBuilder m_Parser = null;
	/**
	 * Requests whose reply had status 1 and that were sent with bAddToJobsList. actionPerformed
	 * polls each one with GetStatus and removes it once it completes, fails or is aborted.
	 */
	private Vector m_JobsList = new Vector();
	private Timer m_Timer = null;
	/**
	 * True while a req method is building or sending a request. actionPerformed checks it and
	 * skips its job poll on that tick, so a poll never starts in the middle of another request.
	 */
	private boolean m_bDoingRequest = false;
	private boolean m_bRemoteMode = false;
	/**
	 * True while the session-expired password dialog is open. Non-login requests that arrive
	 * meanwhile are dropped rather than queued.
	 */
	private boolean m_bWaitingForUser = false;
	private String m_strWaiting = null;
	/**
	 * Message of the last error element seen by getStatus, or UNKNOWN when that element had a
	 * blank message. It is only overwritten by the next error reply and is not cleared by
	 * successful replies.
	 */
	private String m_strErrorMsg = null;
	/**
	 * Tick counters, advanced by actionPerformed and compared with the interval constants below.
	 * doRequest also zeroes the session counter every time it sends.
	 */
	private int m_iSessionIntv = 0;
	private int m_iJobStatusIntv = 0;
	private int m_iPingIntv = 0;
	private int m_iGCIntv = 0;
	/**
	 * Connection timeout used by the no-argument getConnection. Login, ping, logout and KillJob
	 * pass the shorter constants below instead.
	 */
	private int m_iConnTimeout = 60000;
	/**
	 * Default data timeout copied onto each request and passed to getStatusCode. Some senders
	 * override it, for example 90 in reqPutConfig, 1200 in reqQuarantineDelUsers and 999999 in
	 * reqQuarantineUserList.
	 */
	private int m_iDataTimeout = 60;
	/**
	 * When false, actionPerformed skips the idle-session logout. Changed through
	 * enableAutomaticLogout.
	 */
	private boolean m_automaticLogout = true;

	/**
	 * Console tracing switches. The two-argument init sets them from WSMainFrame.debugComms() and
	 * debugHigh().
	 */
	private boolean DEBUG_REQUESTS = false;
	private boolean DEBUG_RESPONSES = false;
	private boolean DEBUG_HIGH = false;

	/**
	 * Counted in timer ticks of 2000 ms. A ping every 60 ticks is 120 s, a job poll every 2 ticks
	 * is 4 s, and the idle logout after 900 ticks is 1800 s.
	 */
	private static final int PING_INTERVAL = 60;
	private static final int GC_INTERVAL = 60;
	private static final int JOB_STATUS_INTERVAL = 2;
	private static final int SESSION_TIMEOUT = 900;
	/**
	 * Connection timeouts for short control requests, used in place of m_iConnTimeout so that
	 * these requests give up sooner than the 60000 default.
	 */
	private static final int LOGIN_CONN_TIMEOUT = 15000;
	private static final int PING_CONN_TIMEOUT = 5000;
	private static final int LOGOUT_CONN_TIMEOUT = 5000;
	private static final int KILLJOB_CONN_TIMEOUT = 10000;

	/**
	 * Compared case-insensitively with the server's error message to decide whether doRequest
	 * should prompt for the password and resend.
	 */
	private static final String SESSION_TIMEOUT_MSG = "Please login first.";
	/**
	 * Request path passed to Post for every command, whatever the command name.
	 */
	private static final String WSADMIN_PATH = "/wsadmin";

	/**
	 * Creates the shared reply parser. On a configuration failure the exception is only printed
	 * and m_Parser stays null.
	 */
	public WSAdminRequest()
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			m_Parser = factory.newDocumentBuilder();
		}
		catch (ParserConfigurationException e)
		{
			System.out.println("WSAdminRequest exception " + e.getMessage());
		}
	}

	/**
	 * Binds the application, codebase, session ID and mode, loads the localized wait text, and
	 * starts a repeating 2000 ms timer with this object as its listener. From here on
	 * actionPerformed runs every two seconds until stop() is called.
	 */
	public void init(WSAppInterface appIf, String session, boolean remote)
	{
		m_Application = appIf;
		m_strCodebase = appIf.getAPPCodeBase();
		m_strSession = session;
		m_bRemoteMode = remote;
		m_strWaiting = m_Application.getGlobalStrings().loadString("RESPONSE_WAIT");

		m_Timer = new Timer(2000,this);
		m_Timer.start();
	}

	public void init(WSAppInterface appIf, boolean remote)
	{
		// Uses a fresh GUID as the session ID. The trace flags are then reset and derived from
		// WSMainFrame: debugComms turns on both request and response tracing, and debugHigh adds
		// per-tick counter output.
		init(appIf,new WSCreateGUID().toString(),remote);
		DEBUG_REQUESTS = false;
		DEBUG_RESPONSES = false;
		if (WSMainFrame.debugComms())
		{
			DEBUG_REQUESTS = true;
			DEBUG_RESPONSES = true;
		}
		DEBUG_HIGH = WSMainFrame.debugHigh();
	}

	public void setCodeBase(String codeBase)
	{
		m_strCodebase = codeBase;
	}

	public String getCodeBase()
	{
		return m_strCodebase;
	}

	public URL getURL()
	{
		URL url = null;

		// A null or malformed codebase makes the constructor throw; the exception is swallowed and
		// null is returned.
		try { url = new URL(m_strCodebase); } catch (Exception e) { }

		return url;
	}

	public String getHost()
	{
		String host = null;

		// Returns only the host part of the codebase URL, or null when the codebase cannot be
		// parsed as a URL.
		try
		{
			URL url = new URL(m_strCodebase);
			host = url.getHost();
		}
		catch (Exception e) { }

		return host;
	}

	public void stop()
	{
		// Has no effect before init has created the timer.
		if (null!=m_Timer) m_Timer.stop();
	}

	private long getNewID()
	{
		// Post-increment: the first call returns 0 and leaves the counter at 1, the second returns
		// 1, and so on. The returned value is also kept in m_lIDLast.
		m_lIDLast = m_lIDCounter++;
		return m_lIDLast;
	}

	private long getLastID()
	{
		return m_lIDLast;
	}

	public DocumentBuilder getParser()
	{
		return m_Parser;
	}

	private boolean checkBlockingState()
	{
		boolean bGo = true;

		return bGo;
	}

	private WSRequest getConnection()
	{
		// Uses the default connection timeout held in m_iConnTimeout, 60000 unless changed.
		return getConnection(m_iConnTimeout);
	}

	/**
	 * Wraps a connection for the current codebase in a new WSRequest. It returns null when the
	 * pool returns none or throws, and each req method then sends nothing and returns null to its
	 * caller.
	 */
	private WSRequest getConnection(int timeout)
	{
		try
		{
			if (DEBUG_REQUESTS)
				System.out.println("Connection: " + m_strCodebase + " timeout " + timeout);

			WSConnectionInterface connection = m_Connections.getConnection(m_strCodebase,timeout);
			if (null==connection) return null;

			WSRequest wr = new WSRequest();
			wr.m_Connection = connection;
			return wr;
		}
		catch (Exception e)
		{
			System.out.println("getConnection exception " + e.getMessage());
		}

		return null;
	}

	/**
	 * Passes a result to the callback of the originating request. The callback argument can be a
	 * different WSRequest, such as the reply to a GetStatus poll, so the original command and hint
	 * are copied onto it first. The callback therefore always sees the command it issued.
	 * Exceptions and assertion errors thrown by the callback are printed, not propagated, so
	 * neither the queue nor the poll loop is interrupted.
	 */
	private void doCompleteCallback(WSRequest request, WSRequest callback)
	{
		try
		{
			if (null!=request && null!=request.m_Callback && null!=callback)
			{
				callback.m_strCommand = request.m_strCommand;
				callback.m_strCmdHint = request.m_strCmdHint;
				request.m_Callback.CompleteCallback(callback);
			}
		}
		catch (Exception e)
		{
			System.out.println("doCompleteCallback exception " + e.getMessage());
		}
		catch (java.lang.AssertionError e)
		{
			System.out.println("doCompleteCallback assertion " + e.getMessage());
		}
	}

	/**
	 * Copies command and hint the same way as doCompleteCallback, then reports progress with a
	 * fixed value of 1 and the progress text stored on the callback object.
	 */
	private void doProgressCallback(WSRequest request, WSRequest callback)
	{
		try
		{
			if (null!=request && null!=request.m_Callback && null!=callback)
			{
				callback.m_strCommand = request.m_strCommand;
				callback.m_strCmdHint = request.m_strCmdHint;
				request.m_Callback.ProgressCallback(callback,1,callback.m_strProgress);
			}
		}
		catch (Exception e)
		{
			System.out.println("doProgressCallback exception " + e.getMessage());
		}
		catch (java.lang.AssertionError e)
		{
			System.out.println("doProgressCallback assertion " + e.getMessage());
		}
	}

	/**
	 * Hands one additional reply record to the callback. It returns true only when all four
	 * arguments are present and the callback returns normally; a missing argument or a thrown
	 * exception gives false.
	 */
	private boolean doDimeRecordCallback(WSRequest request, WSRequest callback, WSDimeRecord rec)
	{
		try
		{
			if (null!=request && null!=request.m_Callback && null!=callback && null!=rec)
			{
				callback.m_strCommand = request.m_strCommand;
				callback.m_strCmdHint = request.m_strCmdHint;
				request.m_Callback.DimeRecordCallback(callback,rec);
				return true;
			} else return false;
		}
		catch (Exception e)
		{
			System.out.println("doDimeRecordCallback exception " + e.getMessage());
		}
		catch (java.lang.AssertionError e)
		{
			System.out.println("doDimeRecordCallback assertion " + e.getMessage());
		}

		return false;
	}

	/**
	 * Calls RequestInitCallback only for callbacks that implement the extended interface.
	 * doRequest calls it before Post, so the callback sees the fully built request before anything
	 * is written.
	 */
	private void doRequestInitCallback(WSRequest request)
	{
		try
		{
			if (null!=request && null!=request.m_Callback && request.m_Callback instanceof WSCallbackAdminRequestEx)
			{
				WSCallbackAdminRequestEx callbackEx = (WSCallbackAdminRequestEx) request.m_Callback;
				callbackEx.RequestInitCallback(request);
			}
		}
		catch (Exception e)
		{
			System.out.println("doRequestInitCallback exception " + e.getMessage());
		}
		catch (java.lang.AssertionError e)
		{
			System.out.println("doRequestInitCallback assertion " + e.getMessage());
		}
	}

	private String getErrorMessage()
	{
		return m_strErrorMsg;
	}

	private void doRequest(WSRequest request, String strAdminCmd,
						   WSCallbackAdminRequest callback,
						   boolean bAddToJobsList, boolean bCheckSessionTimeout)
	{
		// use the default data timeout
		doRequest(request,strAdminCmd,callback,bAddToJobsList,bCheckSessionTimeout,m_iDataTimeout);
	}

	/**
	 * Stores the routing options on the request. Login and logout bypass the queue, run at once
	 * and are marked to purge. Any other command is queued, or silently dropped while the
	 * session-expired dialog is waiting for the user.
	 */
	private void doRequest(WSRequest request, String strAdminCmd,
						   WSCallbackAdminRequest callback,
						   boolean bAddToJobsList, boolean bCheckSessionTimeout, int timeout)
	{
		request.m_strAdminCmd = strAdminCmd;
		request.m_Callback = callback;
		request.m_bAddToJobsList = bAddToJobsList;
		request.m_bCheckSessionTimeout = bCheckSessionTimeout;
		request.m_iDataTimeout = timeout;

		if (strAdminCmd.equals("login") || strAdminCmd.equals("logout"))
		{
			request.m_bPurgeQueue = true;
			doRequest(request);
		}
		else if (!m_bWaitingForUser) m_RequestQueue.add(request);  // prevent repeated requests while we're waiting
	}

	/**
	 * Sends one request and handles its reply synchronously. The records are summed for Post and
	 * written as a DIME package, and the call waits for the HTTP status. The first reply record is
	 * parsed as XML, and the result then branches on getStatus. Status 0 streams any further reply
	 * records and completes, status 1 may park the request as a job, and -1 reports the error or
	 * re-prompts for an expired session. Every path that reaches the end or returns early tells
	 * the queue that its head is done.
	 */
	private void doRequest(WSRequest request)
	{
		// Any send counts as activity. Clearing the event counter and the session tick count
		// postpones the idle logout in actionPerformed by another 900 ticks.
		m_Application.resetEventCounter();
		m_iSessionIntv = 0; // reset the session counter

		try
		{
			// Cleared first so that a resent request never exposes the previous attempt's reply.
			request.m_ResDocument = null;

			// Without a connection or a built command nothing is sent; only the cursor reset and
			// queue advance at the end run.
			if (null!=request.m_Connection && null!=request.m_Request)
			{
				WSMainFrame.setWaitCursor();
				if (DEBUG_REQUESTS) System.out.println("doRequest: data:\n" + request.m_Request.toString() + " len " + request.m_Request.length());

				// Content length for Post is the sum of getRecordLength over all attached records;
				// for example, records of 312 and 2048 give 2360.
				long content = 0;
				int nRecs = request.m_DimeRecords.size();
				for(int i=0;i<nRecs;i++)
				{
					WSDimeRecord rec = (WSDimeRecord) request.m_DimeRecords.get(i);
					long size = rec.getRecordLength();
					content += size;
					if (DEBUG_REQUESTS) System.out.println("doRequest: rec" + i + " name " + rec.getTagName() + " len " + size);
				}
				if (DEBUG_REQUESTS) System.out.println("doRequest: total len " + content);

				// Runs before Post, so an extended callback sees the request before any bytes are
				// written.
				doRequestInitCallback(request);

				request.m_Connection.Post(WSADMIN_PATH,content);
				OutputStream os = request.m_Connection.getOutputStream();
				if (null!=os)
				{
					WSDimeWriter wsdw = new WSDimeWriter(os);
					for(int i=0;i<nRecs;i++)
					{
						// The second argument is true only for the final record. With three
						// records, only i = 2 gives (i+1)==3 and closes the package. In every
						// sender here the COMMAND record is index 0, because endRequest adds it
						// before any file records are appended.
						wsdw.addRecord((WSDimeRecord) request.m_DimeRecords.get(i),((i+1)==nRecs));
					}

					WSBusyAnimation ba = null;
					// When the application has a progress indicator, its busy animation is shown
					// and handed to getStatusCode while the call waits up to the request's data
					// timeout.
					WSProgressIndicator pi = m_Application.getProgressIndicator();
					if (null!=pi)
					{
						ba = pi.getIndicator();
						ba.showProgressIcon();
					}

					request.m_iStatusCode = request.m_Connection.getStatusCode(ba, request.m_iDataTimeout);
					// A status code of -1 goes straight to the completion callback without a reply
					// document, and the queue moves on.
					if (-1==request.m_iStatusCode)
					{
						doCompleteCallback(request, request);
						m_bDoingRequest = false;
						WSMainFrame.setNormalCursor();
						m_RequestQueue.completed();
						return;
					}

					if (HttpURLConnection.HTTP_OK==request.m_iStatusCode)
					{
						// The reply is also a DIME package. Its first record holds the XML
						// response, and any later records are payload that is streamed to the
						// callback.
						request.m_DimeReader = new WSDimeReader(request.m_Connection.getInputStream());
						if (request.m_DimeReader.hasNext())
						{
							WSDimeRecord rec = request.m_DimeReader.nextRecord();
							if (null!=rec)
							{
								rec.getRecordPayloadLength();
								InputStream stream = rec.getRecordPayload();
								if (null!=stream)
								{
									request.m_ResDocument = m_Parser.parse(stream);
								}

								if (null!=request.m_ResDocument)
								{
									if (DEBUG_REQUESTS)
									{
										System.out.println("doRequest: Response");
										WSXmlUtils.SendTreeToConsole(">> ",request.m_ResDocument.getDocumentElement(),0,30);
									}

									// Status 0 means completed, 1 means still running on the
									// server, and -1 means an error or no usable status attribute.
									request.m_iReqStatus = getStatus(request, request.m_strAdminCmd);

									if (0==request.m_iReqStatus) // completed
									{
										// Without a callback, the caller reads the result from the
										// returned request, for example through
										// getResponseDocument.
										if (null!=request.m_Callback)
										{
											try
											{
												// Streams the remaining reply records one at a time
												// until the reader is exhausted or reqKillJob has
												// flagged the request as aborted. An exception while
												// reading only ends the loop, so the completion
												// callback still runs.
												while(!request.m_bAborted && request.m_DimeReader.hasNext())
												{
													try
													{
														doDimeRecordCallback(request, request, request.m_DimeReader.nextRecord());
													}
													catch(Exception e) { break; }
												}
												doCompleteCallback(request, request);
											}
											catch(Exception e) { }
										}

										m_bDoingRequest = false;
										WSMainFrame.setNormalCursor();
										m_RequestQueue.completed();
										return;
									}
									else if (1==request.m_iReqStatus) // incomplete
									{
										// Only requests sent with bAddToJobsList are polled later.
										// Otherwise the still-running reply is left to the caller,
										// which holds the returned request.
										if (request.m_bAddToJobsList)
											m_JobsList.add(request);
										m_bDoingRequest = false;
										WSMainFrame.setNormalCursor();
										m_RequestQueue.completed();
										return;
									}
									else if (-1==request.m_iReqStatus) // error
									{
										// Copies the shared error text onto the request, because
										// later replies can overwrite m_strErrorMsg before the
										// caller or callback reads it.
										request.m_strErrorMsg = m_strErrorMsg;

										// The re-login path applies only to requests sent with
										// bCheckSessionTimeout and only when the server's message
										// equals SESSION_TIMEOUT_MSG ignoring case. Every other
										// error goes to the completion callback.
										if (request.m_bCheckSessionTimeout && null!=m_strErrorMsg && m_strErrorMsg.equalsIgnoreCase(SESSION_TIMEOUT_MSG))
										{
											// In remote mode, or while a logon is already in
											// progress, an expired-session error gets neither a
											// dialog nor a completion callback.
											if (!m_bRemoteMode && !m_Application.isLoggingOn())
											{
												String user = m_Application.getConfiguration("Username");
												String password = null;
												String language = m_Application.getGUILocale().toString();

												boolean bBrake = false;
												String title = m_Application.getGlobalStrings().loadString("SESSION_EXPIRED");
												String msg = m_Application.getGlobalStrings().loadString("ENTER_PASSWORD");
												WSMainFrame.GrayUI();
												// While this is set, the six-argument doRequest
												// drops new non-login requests, and the flag is
												// cleared once the prompt loop ends.
												m_bWaitingForUser = true;

												// Shows the password prompt again until the user
												// cancels or closes it, which logs the application
												// out, or until a login with the stored username
												// succeeds. A failed login just shows the prompt
												// again.
												while(!bBrake)
												{
													JPasswordField pfPassword = new JPasswordField(20);

													JOptionPane pane = new JOptionPane();
													pane.setMessage(new Object[] { msg, pfPassword });
													pane.setMessageType(JOptionPane.QUESTION_MESSAGE);
													pane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
													JDialog dlg = pane.createDialog(WSMainFrame.getFrame(),title);
													dlg.show();
													// getValue() holds the chosen option as an Integer.
													// A null value, for example when the dialog went
													// away without a choice, is treated like Cancel.
													Integer val = (Integer) pane.getValue();
													if (null==val || val.intValue()==JOptionPane.CANCEL_OPTION || val.intValue()==JOptionPane.CLOSED_OPTION)
													{
														dlg.dispose();
														bBrake = true;

														m_Application.performLogout(true,false);
													}
													else
													{
														dlg.dispose();
														password = new String(pfPassword.getPassword());

														// reqLogin goes straight to doRequest without using
														// the queue, so it can run while the current request
														// is still the queue head.
														WSRequest loginRequest = reqLogin(language,user,password);
														if (null!=loginRequest && loginRequest.isSuccessful())
														{
															// Makes the caller's do/while loop build and send
															// the original command again under the renewed
															// session.
															request.m_bNeedsRetry = true;
															bBrake = true;
														}
													}
												}

												// Runs whether the loop ended by cancel or by a
												// successful login, so the UI is always re-enabled.
												m_bWaitingForUser = false;
												WSMainFrame.UnGrayUI();
											}
										}
										else doCompleteCallback(request, request);
									}

									WSMainFrame.setNormalCursor();
									m_RequestQueue.completed();
								}
							}
						}
					}
					else
					{
						// Non-OK HTTP codes are only logged. The request keeps no reply document
						// and its callback is not called.
						System.out.println("doRequest: connection: " + request.m_Connection.toString() + WSADMIN_PATH + " returned " + request.m_iStatusCode);
					}
				}
				else System.out.println("doRequest: no output stream: " + request.m_Connection.toString() + WSADMIN_PATH);
			}
		}
		catch (java.net.ConnectException e)
		{
			// A refused connection marks the request. In local mode it also shows the
			// connection-lost message, except for login, logout and KillJob commands.
			System.out.println("doRequest connect exception: " + e.getMessage());
			request.m_bConnTimeout = true;

			if (!request.m_strAdminCmd.equals("login") && !request.m_strAdminCmd.equals("logout") && !(request.m_strAdminCmd.equals("command") && request.m_strCommand.equals("KillJob")))
				if (!m_bRemoteMode)
				{
					String strMsg = m_Application.getGlobalStrings().loadString("CONNECTION_LOST");
					JOptionPane.showMessageDialog(WSMainFrame.getFrame(),strMsg);
					// Clears any pending resend so the caller's retry loop stops after this
					// attempt.
					request.m_bNeedsRetry = false;
				}
		}
		catch (java.io.IOException e)
		{
			// Other I/O and XML parse failures are only logged, and the caller receives a request
			// without a reply document.
			System.out.println("doRequest io exception: " + e.getMessage());
		}
		catch (org.xml.sax.SAXException e)
		{
			System.out.println("doRequest sax exception: " + e.getMessage());
		}

		// Reached by every path that did not return early, including caught exceptions, so the
		// normal cursor is restored and the queue moves on.
		WSMainFrame.setNormalCursor();
		m_RequestQueue.completed();
	}

	private void startRequest(WSRequest req, String strCommand, long lID)
	{
		// Same as the four-argument form with a null hint.
		startRequest(req,strCommand,null,lID);
	}

	/**
	 * Records the command name, optional hint and ID, then opens the XML text with a declaration
	 * and a root element carrying the session, for example <request session-id='abc'>. It must run
	 * before addRequest, which appends to the buffer created here.
	 */
	private void startRequest(WSRequest req, String strCommand, String strCmdHint, long lID)
	{
		req.m_strCommand = strCommand;
		req.m_strCmdHint = strCmdHint;
		req.m_lID = lID;

		req.m_Request = new StringBuffer();
		req.m_Request.append("<?xml version='1.0' encoding='UTF-8'?>\n");
		req.m_Request.append("<request session-id='");
		req.m_Request.append(m_strSession);
		req.m_Request.append("'>");
	}

	/**
	 * Appends raw markup without escaping, which is why callers pass values through
	 * WSXmlUtils.EscapeString first.
	 */
	private void addRequest(WSRequest req, String strData)
	{
		req.m_Request.append(strData);
	}

	/**
	 * Closes the root element and stores the whole text as the COMMAND DIME record in UTF-8.
	 * Senders attach their file records only after this call, which keeps the command record first
	 * in the package.
	 */
	private void endRequest(WSRequest req)
	{
		req.m_Request.append("</request>");

		// the command document is always sent as UTF-8
		try {
			byte[] commandDoc = req.m_Request.toString().getBytes("UTF-8");
			req.m_DimeRecords.add(new WSDimeRecord(commandDoc, WSDimeRecord.MEDIA_TYPE, "text/xml", "COMMAND", "COMMAND"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the status of a reply. An error element anywhere in the reply wins: it sets
	 * m_strErrorMsg to the element's message, or to UNKNOWN when that is blank, and yields -1.
	 * Otherwise the element named after the admin command is looked up; for command, a reply
	 * containing <command status='1'/> yields 1. A missing element, a blank attribute or a
	 * non-numeric value leaves the result at -1.
	 */
	public int getStatus(WSRequest req, String strAdminCmd)
	{
		int status = -1;

		if (null!=req.m_ResDocument)
		{
			Element root = req.m_ResDocument.getDocumentElement();
			if (null!=root)
			{
				Node nErrRoot = WSXmlUtils.selectSingleNode(root,"//error");

				if (null!=nErrRoot)
				{
					m_strErrorMsg = "UNKNOWN";
					String msg = ((Element) nErrRoot).getAttribute("message");

					if (null!=msg && msg.trim().length()>0)
					{
						m_strErrorMsg = msg;
						if (DEBUG_RESPONSES) System.out.println(msg);
					}
					status = -1;
				}
				else
				{
					StringBuffer xp = new StringBuffer();
					xp.append("//");
					xp.append(strAdminCmd);

					Node nRoot = WSXmlUtils.selectSingleNode(root,xp.toString());
					if (null!=nRoot)
					{
						String strStatus = ((Element) nRoot).getAttribute("status");
						if (null!=strStatus && strStatus.trim().length()>0)
						{
							try
							{
								status = Integer.parseInt(strStatus);
							}
							catch(Exception e) { }
						}
					}
				}
			}
		}

		return status;
	}

	/**
	 * Returns the value attribute of the output element named status; for example, <output
	 * name='status' value='42%'/> yields 42%. It returns null when there is no reply, no such
	 * element, or only a blank value.
	 */
	public String getStatusProgressText(WSRequest req)
	{
		if (null!=req.m_ResDocument)
		{
			Node root = WSXmlUtils.selectSingleNode(req.m_ResDocument.getDocumentElement(),"//output[@name='status']");
			if (null!=root && root.getNodeType()==Node.ELEMENT_NODE)
			{
				String value = ((Element) root).getAttribute("value");
				if (null!=value && value.trim().length()>0) return value;
			}
		}

		return null;
	}

	// request: login
	public WSRequest reqLogin(String lang, String user, String password)
	{
		// Sends a login for the current session ID with the short login connection timeout. User
		// and language go through EscapeString, while the password has &, < and ' replaced by
		// their entities. The call bypasses the queue and skips expiry checking, so doRequest's
		// password dialog can use it.
		WSRequest request = null;

		if (DEBUG_REQUESTS)
			System.out.println("reqLogin: Session: " + m_strSession + " User: " + user + " Lang: " + lang);

		request = getConnection(LOGIN_CONN_TIMEOUT);
		if (null!=request)
		{
			startRequest(request,"login",getNewID());
			addRequest(request,"<login user='");
			addRequest(request,WSXmlUtils.EscapeString(user));
			addRequest(request,"' password='");
			addRequest(request,password.replaceAll("&","&amp;").replaceAll("<","&lt;").replaceAll("'","&apos;"));
			addRequest(request,"' language='");
			addRequest(request,WSXmlUtils.EscapeString(lang));
			addRequest(request,"'/>");
			endRequest(request);

			doRequest(request,"login",null,false,false);
		}

		return request;
	}

	// request: logout
	public WSRequest reqLogout(boolean local)
	{
		// Sends a logout for the session without using the queue, as login does. m_bDoingRequest
		// is held for the duration so the timer does not start a job poll meanwhile.
		WSRequest request = null;

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqLogout: Session: " + m_strSession);

		request = getConnection(LOGOUT_CONN_TIMEOUT);
		if (null!=request)
		{
			startRequest(request,"logout",getNewID());
			addRequest(request,"<logout/>");
			endRequest(request);
			doRequest(request,"logout",null,false,false);
		}

		m_bDoingRequest = false;

		return request;
	}

	// request: kill job
	public WSRequest reqKillJob(long id)
	{
		// After the local cleanup described below, sends a KillJob command that names the target
		// ID in its id argument. The KillJob command gets its own new ID and is sent without
		// expiry checking and without a callback.
		WSRequest request = null;

		String strCmd = "KillJob";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqKillJob: Session: " + m_strSession);

		// delete requests in the queue with the job's ID
		// abort execution of requests that are running for the job's ID
		m_RequestQueue.kill(id);
		// delete requests from the job list with the job's ID
		for(int i=0; i<m_JobsList.size(); i++)
		{
			request = (WSRequest) m_JobsList.get(i);
			if (request.m_lID==id)
			{
				m_JobsList.remove(request);
				break;
			}
		}

		request = getConnection(KILLJOB_CONN_TIMEOUT);
		if (null!=request)
		{
			startRequest(request,strCmd,getNewID());
			StringBuffer buff = new StringBuffer();
			buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
			addRequest(request, buff.toString());
			addRequest(request,"<arg name='id' ");
			addRequest(request,"value='");
			addRequest(request,Long.toString(id));
			addRequest(request,"'/>");
			addRequest(request,"</command>");
			endRequest(request);

			doRequest(request,"command",null,false,false);
		}

		m_bDoingRequest = false;

		// the kill is always reported as successful, whatever the server replied
		if (null!=request)
		{
			request.m_iStatusCode = HttpURLConnection.HTTP_OK;
			request.m_iReqStatus = 0;
		}

		return request;
	}

	/**
	 * Asks for one configuration file by name. There is no callback, so the caller reads the reply
	 * from the returned request.
	 */
	public WSRequest reqGetConfig(String file)
	{
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSGetConfig";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqGetConfig: Session: " + m_strSession + " File: " + file);

		// Builds and sends the command, and repeats the whole build when doRequest has flagged a
		// resend after a successful re-login. A fresh connection and a new ID are used each time.
		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"<arg name='file' ");
				addRequest(request,"value='");
				addRequest(request,WSXmlUtils.EscapeString(file));
				addRequest(request,"'/>");
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",null,false,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	/**
	 * Accepts several names in one comma-separated string, and each name becomes its own file
	 * argument; a.xml,b.xml gives two arg elements. Extra reply records are streamed to the
	 * callback.
	 */
	public WSRequest reqGetFiles(String file, WSCallbackAdminRequest callback)
	{
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSGetFile";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqGetFile: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				String[] files = file.split(",");
				for(int i=0;i<files.length;i++)
				{
					addRequest(request,"<arg name='file' ");
					addRequest(request,"value='");
					addRequest(request,WSXmlUtils.EscapeString(files[i]));
					addRequest(request,"'/>");
				}
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,false,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	public WSRequest reqPutConfig(boolean yes, WSDimeRecord[] configfiles, WSDimeRecord[] certfiles, WSCallbackAdminRequest callback)
	{
		// Sends configuration files as file arguments and optional certificate files as others
		// arguments, each with a ref that matches the ID of its attached record. configfiles must
		// be non-null; certfiles may be null. This method has no do/while around the send, so
		// needsRetry is not consulted.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSPutConfig";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqPutConfig: Session: " + m_strSession);

		request = getConnection();
		if (null!=request)
		{
			startRequest(request,strCmd,getNewID());
			StringBuffer buff = new StringBuffer();
			buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
			addRequest(request, buff.toString());
			for (int i=0; i<configfiles.length; i++)
			{
				addRequest(request,"<arg name='file' value='");
				addRequest(request,WSXmlUtils.EscapeString(configfiles[i].getTagName()));
				addRequest(request,"' ref='");
				addRequest(request,configfiles[i].getId());
				addRequest(request,"'/>");
			}
			if (certfiles != null)
				for (int i=0; i<certfiles.length; i++)
				{
					addRequest(request,"<arg name='others' value='");
					addRequest(request,WSXmlUtils.EscapeString(certfiles[i].getTagName()));
					addRequest(request,"' ref='");
					addRequest(request,certfiles[i].getId());
					addRequest(request,"'/>");
				}		addRequest(request,"</command>");
			endRequest(request);

			// add the dime records to the request; they'll be added to the dime package accordingly
			for (int i=0; i<configfiles.length; i++)
				request.m_DimeRecords.add(configfiles[i]);
			if (certfiles != null)
				for (int i=0; i<certfiles.length; i++)
					request.m_DimeRecords.add(certfiles[i]);

			// saving the configuration/certificate files uses a fixed data timeout of 90 seconds
			doRequest(request,"command",callback,true,true,90);
		}

		m_bDoingRequest = false;

		return request;
	}

	public WSRequest reqPutFile(WSDimeRecord[] files,WSCallbackAdminRequest callback)
	{
		// Uploads the given records, each listed as a file argument whose ref is the record ID and
		// attached after the command record. It is sent once without a retry loop and is kept as a
		// job if the server reports it still running.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSPutFile";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqPutFile: Session: " + m_strSession);

		request = getConnection();
		if (null!=request)
		{
			startRequest(request,strCmd,getNewID());
			StringBuffer buff = new StringBuffer();
			buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
			addRequest(request, buff.toString());
			for(int i=0;i<files.length;i++)
			{
				addRequest(request,"<arg name='file' ");
				addRequest(request,"value='");
				addRequest(request,WSXmlUtils.EscapeString(files[i].getTagName()));
				addRequest(request,"' ref='");
				addRequest(request,files[i].getId());
				addRequest(request,"'/>");
			}
			addRequest(request,"</command>");
			endRequest(request);

			for(int i=0;i<files.length;i++)
				request.m_DimeRecords.add(files[i]);

			doRequest(request,"command",callback,true,true);
		}

		m_bDoingRequest = false;

		return request;
	}

	// request: WS save logs
	public WSRequest reqSaveLogs(WSCallbackAdminRequest callback)
	{
		// Sends WSSaveLogs with no arguments. The reply is routed to the callback, or to the jobs
		// list while the server is still working on it.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSSaveLogs";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqSaveLogs: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// request: WS save configuration
	public WSRequest reqSaveConfig(WSCallbackAdminRequest callback)
	{
		// Sends WSSaveConfig with no arguments, routed like reqSaveLogs.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSSaveConfig";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("WSSaveConfig: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// request: WS run command
	public WSRequest reqRunCmd(String strCommand, WSCallbackAdminRequest callback)
	{
		// The command line travels as the cmd argument and also as the request hint, so callbacks
		// and queue traces can tell different runs apart.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSRunCmd";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("WSRunCmd: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,strCommand,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"<arg name='cmd' ");
				addRequest(request,"value='");
				buff = new StringBuffer();
				buff.append(WSXmlUtils.EscapeString(strCommand)).append("'/>");
				addRequest(request,buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// request: WS top
	public WSRequest reqTop(WSCallbackAdminRequest callback)
	{
		// Sends WSTop with no arguments. Further reply records reach the callback through
		// doDimeRecordCallback.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSTop";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("WSTop: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// request: WS restore configuration
	public WSRequest reqRestoreConfig(File f, WSCallbackAdminRequest callback)
	{
		// Restores configuration from a zip archive sent as the config file argument. The record
		// is rebuilt inside the loop, so each resend reads the file again. When the file is
		// missing or empty, the command goes out with no file argument at all.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSRestoreConfig";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("WSRestoreConfig: Session: " + m_strSession);

		do
		{
			WSDimeRecord rec = null;

			if (null!=f)
				rec = CreateDimeRecordFromFile(f.getName(),"application/zip",f);

			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				if (null!=rec)
				{
					addRequest(request,"<arg name='file' value='config' ref='");
					addRequest(request,rec.getId());
					addRequest(request,"'/>");
				}
				addRequest(request,"</command>");
				endRequest(request);

				if (null!=rec) request.m_DimeRecords.add(rec);
				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// request: WS apply hotfix
	public WSRequest reqApplyHotfix(File f, WSCallbackAdminRequest callback)
	{
		// Uploads a hotfix archive as an application/x-gtar record, using the command name itself
		// as hint. The file argument is left out when the record could not be built.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSApplyHF";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("WSApplyHF: Session: " + m_strSession);

		do
		{
			WSDimeRecord rec = null;

			if (null!=f)
				rec = CreateDimeRecordFromFile(f.getName(),"application/x-gtar",f);

			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				if (null!=rec)
				{
					addRequest(request,"<arg name='file' ");
					addRequest(request,"value='hotfix' ref='");
					addRequest(request,rec.getId());
					addRequest(request,"'/>");
				}
				addRequest(request,"</command>");
				endRequest(request);

				if (null!=rec) request.m_DimeRecords.add(rec);
				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// request: WS activate anti-spam
	public WSRequest reqActivateSpam(File iso, WSCallbackAdminRequest callback)
	{
		// Attaches the given file as an application/x-gtar record. The file argument carries only
		// a ref and is paired with a fixed key argument whose value is from_cd. Both arguments are
		// omitted when the file is missing or empty.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSActivateSpam";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("WSActivateSpam: Session: " + m_strSession);

		do
		{
			WSDimeRecord rec = null;

			if (null!=iso)
				rec = CreateDimeRecordFromFile(iso.getName(), "application/x-gtar", iso);

			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				if (null!=rec)
				{
					buff = new StringBuffer();
					buff.append("<arg name='file' ref='").append(rec.getId()).append("'/>");
					addRequest(request, buff.toString());
					addRequest(request,"<arg name='key' value='from_cd'/>");
				}
				addRequest(request,"</command>");
				endRequest(request);

				if (null!=rec)
					request.m_DimeRecords.add(rec);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// request: modify user & password
	public WSRequest reqModifyUser(String user, String password, String account)
	{
		// Nests a single user element inside the user argument, with name, password and account
		// attributes. No callback is used, so the caller inspects the returned request.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "ModUser";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqMofifyUser: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"<arg name='user'>");
				buff = new StringBuffer();
				buff.append("<user name='").append(WSXmlUtils.EscapeString(user)).append("'").toString();
				addRequest(request, buff.toString());
				buff = new StringBuffer();
				buff.append(" password='").append(password.replaceAll("&","&amp;").replaceAll("<","&lt;").replaceAll("'","&apos;")).append("'").toString();
				addRequest(request, buff.toString());
				buff = new StringBuffer();
				buff.append(" account='").append(WSXmlUtils.EscapeString(account)).append("'/>").toString();
				addRequest(request, buff.toString());
				addRequest(request,"</arg>");
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",null,false,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: user list
	public WSRequest reqUserList()
	{
		// Requests the user list with no arguments; the result is read from the returned request.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "ListUsers";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqActiveUsers: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",null,false,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: change system time
	public WSRequest reqChangeTime(String dt)
	{
		// The date-time string is escaped and sent unchanged in the datetime argument; no format
		// is imposed here.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSChangeTime";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqChangeTime: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='datetime' value='").append(WSXmlUtils.EscapeString(dt)).append("'/>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",null,false,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: get components status
	public WSRequest reqGetComponentsStatus()
	{
		// Requests the components' status with no arguments and no callback.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSGetComponentsStatus";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqGetComponentsStatus: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",null,false,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: set EPO server
	public WSRequest reqSetEPOServer(String hostname, String port)
	{
		// Host name and port are both sent as escaped strings; no numeric check is done here.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSSetEPOServer";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqSetEPOServer: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='server' value='").append(WSXmlUtils.EscapeString(hostname)).append("'/>");
				addRequest(request, buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='port' value='").append(WSXmlUtils.EscapeString(port)).append("'/>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",null,false,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: appliance stop
	public WSRequest reqApplianceStop(String user, String password, boolean reboot)
	{
		// Sends the credentials as user and password arguments and the reboot choice as 1 or 0.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSApplianceStop";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqApplianceStop: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='user' value='").append(WSXmlUtils.EscapeString(user)).append("'/>");
				addRequest(request, buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='password' value='").append(WSXmlUtils.EscapeString(password)).append("'/>");
				addRequest(request, buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='reboot' value='").append(reboot?"1":"0").append("'/>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",null,false,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: quarantine user list
	public WSRequest reqQuarantineUserList(WSCallbackAdminRequest callback, boolean getMessageCount)
	{
		// The get-msg-count argument is added, with value 0, only when counts are not wanted.
		// Otherwise the server default applies. The data timeout is raised to 999999.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSQGetUsers";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqQuarantineUserList: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				if (!getMessageCount) addRequest(request,"<arg name='get-msg-count' value='0'/>");
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true,999999);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	public WSRequest reqQuarantineDelUsers(WSCallbackAdminRequest callback, Vector users)
	{
		// users must hold Strings, and each one becomes a user element inside the users argument.
		// The data timeout is 1200 instead of the default 60.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSQDeleteMBX";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqQuarantineDelUsers: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"<arg name='users'>");
				Iterator i = users.iterator();
				while (i.hasNext())
				{
					buff = new StringBuffer();
					buff.append("<user value='").append(WSXmlUtils.EscapeString((String) i.next())).append("'/>");
					addRequest(request, buff.toString());
				}
				addRequest(request,"</arg>");
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true,1200);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	public WSRequest reqQuarantineSearch(String user, String from, String to, String subject, Date start, Date end, int timeout, WSCallbackAdminRequest callback)
	{
		// The user argument is always sent. from, to and subject are added only when non-null and
		// non-empty, and start and end only when non-null, formatted by WSDateTimeUtils.ToISO. The
		// data timeout comes from the caller.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSQSearch";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqQuarantineSearch: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='user' value='").append(WSXmlUtils.EscapeString(user)).append("'/>");
				addRequest(request, buff.toString());
				if (from!=null && from.length()!=0)
				{
					buff = new StringBuffer();
					buff.append("<arg name='from' value='").append(WSXmlUtils.EscapeString(from)).append("'/>");
					addRequest(request, buff.toString());
				}
				if (to!=null && to.length()!=0)
				{
					buff = new StringBuffer();
					buff.append("<arg name='to' value='").append(WSXmlUtils.EscapeString(to)).append("'/>");
					addRequest(request, buff.toString());
				}
				if (subject!=null && subject.length()!=0)
				{
					buff = new StringBuffer();
					buff.append("<arg name='subject' value='").append(WSXmlUtils.EscapeString(subject)).append("'/>");
					addRequest(request, buff.toString());
				}
				if (start!=null)
				{
					buff = new StringBuffer();
					buff.append("<arg name='start' value='").append(WSDateTimeUtils.ToISO(start)).append("'/>");
					addRequest(request, buff.toString());
				}
				if (end!=null)
				{
					buff = new StringBuffer();
					buff.append("<arg name='end' value='").append(WSDateTimeUtils.ToISO(end)).append("'/>");
					addRequest(request, buff.toString());
				}
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true,timeout);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	public WSRequest reqQuarantineFetch(String mb, Vector messages, int from, int to, WSCallbackAdminRequest callback)
	{
		// Sends a slice of message IDs as one comma-separated value.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSQFetchHeaders";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqQuarantineSearch: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='user' value='").append(WSXmlUtils.EscapeString(mb)).append("'/>");
				addRequest(request, buff.toString());
				StringBuffer list = new StringBuffer();
				// Takes indexes from up to but not including to. With messages m0 to m4, from=1
				// and to=4 give m1,m2,m3; when from is not below to, the value is empty.
				for (int i=from; i<to; i++)
				{
					list.append(messages.elementAt(i));
					if (i!=to-1) list.append(',');
				}
				buff = new StringBuffer();
				buff.append("<arg name='messages' value='").append(WSXmlUtils.EscapeString(list.toString())).append("'/>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	public WSRequest reqQuarantineRel(String mb, String[] rcpts,
									  String messages,WSCallbackAdminRequest callback)
	{
		// Releases the given messages to the listed recipients, with each recipient as an rcpt
		// element inside the rcpts argument. The messages string is escaped and passed through as
		// given.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSQRelease";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqQuarantineDel: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='user' value='").append(WSXmlUtils.EscapeString(mb)).append("'/>");
				addRequest(request,buff.toString());
				addRequest(request,"<arg name='rcpts'>");
				for (int i=0; i<rcpts.length; i++)
				{
					buff = new StringBuffer();
					buff.append("<rcpt value='").append(WSXmlUtils.EscapeString(rcpts[i])).append("'/>");
					addRequest(request,buff.toString());
				}
				addRequest(request,"</arg>");
				buff = new StringBuffer();
				buff.append("<arg name='messages' value='").append(WSXmlUtils.EscapeString(messages)).append("'/>");
				addRequest(request,buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	public WSRequest reqQuarantineDel(String mb, String messages,
									  WSCallbackAdminRequest callback)
	{
		// Deletes the given messages from one mailbox; messages is a single string that is escaped
		// and sent as-is.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSQDelete";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqQuarantineDel: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='user' value='").append(WSXmlUtils.EscapeString(mb)).append("'/>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='messages' value='").append(WSXmlUtils.EscapeString(messages)).append("'/>");
				addRequest(request,buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	public WSRequest reqQuarantineRetry(String messages, WSCallbackAdminRequest callback)
	{
		// The messages argument is added only when non-null and non-empty, so an empty value sends
		// the command without it.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSQRetry";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqQuarantineRetry: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request,buff.toString());
				if (messages!=null && messages.length()!=0)
				{
					buff = new StringBuffer();
					buff.append("<arg name='messages' value='").append(WSXmlUtils.EscapeString(messages)).append("'/>");
					addRequest(request,buff.toString());
				}
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	public WSRequest reqQuarantineGet(String mb, String message, WSCallbackAdminRequest callback)
	{
		// Fetches one message from one mailbox; the extra reply records reach the callback.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSQGet";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqQuarantineDel: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='user' value='").append(WSXmlUtils.EscapeString(mb)).append("'/>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='message' value='").append(WSXmlUtils.EscapeString(message)).append("'/>");
				addRequest(request,buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	public WSRequest reqQuarantineMaintenance(int maxAge, boolean delete, WSCallbackAdminRequest callback)
	{
		// Sends the maximum age as a number of days and the empty-mailbox choice as 1 or 0.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSQMaintenance";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqQuarantineMaintenance: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='max-age-in-days' value='").append(maxAge).append("'/>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='delete-empty-MB' value='").append(delete?"1":"0").append("'/>");
				addRequest(request,buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// request: active sessions
	public WSRequest reqActiveSessions()
	{
		// Lists the server's active sessions with no arguments and no callback.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "ListSessions";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqActiveUsers: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",null,false,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: get event logs
	public WSRequest reqGetLogs(Date mindate, Date maxdate, Map unwanted, WSCallbackAdminRequest callback)
	{
		// Requests event reports between two dates. The unwanted map's values must be LogCache.Log
		// objects, and an empty map sends no unwanted argument.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSGetEvtReports";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqGetLogs: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='min-date' value='").append(WSDateTimeUtils.ToISO(mindate)).append("'/>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='max-date' value='").append(WSDateTimeUtils.ToISO(maxdate)).append("'/>");
				addRequest(request,buff.toString());
				if (!unwanted.isEmpty())
				{
					addRequest(request,"<arg name='unwanted'>");
					Iterator i = unwanted.values().iterator();
					while (i.hasNext())
					{
						LogCache.Log log = (LogCache.Log) i.next();
						// Only final logs whose start lies in the half-open range from mindate up
						// to maxdate are listed. A log starting exactly at mindate is included,
						// and one starting exactly at maxdate is not.
						if (log.m_final && log.m_start.compareTo(mindate)>=0 && log.m_start.compareTo(maxdate)<0)
						{
							buff = new StringBuffer();
							buff.append("<file date='").append(WSDateTimeUtils.ToISO(log.m_start)).append("'/>");
							addRequest(request,buff.toString());
						}
					}
					addRequest(request,"</arg>");
				}
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: get performance history
	public WSRequest reqGetPerfHistory(Map unwanted, WSCallbackAdminRequest callback)
	{
		// The unwanted map's values must be HistoryCache.History objects. Unlike reqGetLogs, every
		// entry is listed, with no date filtering and no final check.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSGetPerfHistory";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqGetPerfHistory: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request,buff.toString());
				if (!unwanted.isEmpty())
				{
					addRequest(request,"<arg name='unwanted'>");
					Iterator i = unwanted.values().iterator();
					while (i.hasNext())
					{
						HistoryCache.History hist = (HistoryCache.History) i.next();
						buff = new StringBuffer();
						buff.append("<file date='").append(WSDateTimeUtils.ToISO(hist.m_start)).append("'/>");
						addRequest(request,buff.toString());
					}
					addRequest(request,"</arg>");
				}
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: directory groups
	public WSRequest reqDirectoryGroups(WSCallbackAdminRequest callback)
	{
		// Requests the directory groups with no arguments; the result arrives through the callback
		// or the jobs list.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSGetDirectoryGroups";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqDirectortGroups: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// request: LDAP identities
	public WSRequest reqLDAPIdentities(WSCallbackAdminRequest callback)
	{
		// Requests identities with no arguments, routed like reqDirectoryGroups.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSGetLDAPIdentities";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqLDAPIdentities: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: WS get extra DAT
	public WSRequest reqGetXtraDat(int component)
	{
		// The component code is mapped to spam or av. Any other value fails the assertion when
		// assertions are enabled and is otherwise sent as av. This request is added to the jobs
		// list but has no callback.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSGetXtraDat";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqGetXtraDat: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"<arg name='component' value='");
				switch(component)
				{
					case UpdateType.SPAM: addRequest(request,"spam"); break;
					case UpdateType.AV: addRequest(request,"av"); break;
					default: assert(false): "invalid parameter"; addRequest(request,"av"); break;
				}
				addRequest(request,"'/>");
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",null,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// request: WS delete extra DAT
	public WSRequest reqDelXtraDat(int component, String pattern)
	{
		// Uses the same component mapping as reqGetXtraDat. The xdat argument is added only when a
		// pattern is given.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSDelXtraDat";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqDelXtraDat: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"<arg name='component' value='");
				switch(component)
				{
					case UpdateType.SPAM: addRequest(request,"spam"); break;
					case UpdateType.AV: addRequest(request,"av"); break;
					default: assert(false): "invalid parameter"; addRequest(request,"av"); break;
				}
				addRequest(request,"'/>");
				if (null != pattern)
				{
					addRequest(request,"<arg name='xdat' value='" + WSXmlUtils.EscapeString(pattern));
					addRequest(request,"'/>");
				}
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",null,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// request: WS update
	public WSRequest reqUpdate(int component, int part, File datfile, File engfile, ConnectionParams server, ConnectionParams proxy, WSCallbackAdminRequest callback)
	{
		// Works in one of two modes. If either file yields a record, the files are attached as
		// file arguments. Otherwise a server argument, and optionally a proxy argument, describe
		// where the update comes from. Both file records are rebuilt on each pass of the retry
		// loop.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSUpdate";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("WSUpdate: Session: " + m_strSession);

		do
		{
			WSDimeRecord datrec = null;
			if (null!=datfile)
				datrec = CreateDimeRecordFromFile(datfile.getName(),"application/zip",datfile);

			WSDimeRecord engrec = null;
			if (null!=engfile)
				engrec = CreateDimeRecordFromFile(engfile.getName(),"application/zip",engfile);

			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"<arg name='component' value='");
				switch(component)
				{
					case UpdateType.SPAM: addRequest(request,"spam"); break;
					case UpdateType.AV: addRequest(request,"av"); break;
					default: assert(false): "invalid parameter"; addRequest(request,"av"); break;
				}
				addRequest(request,"'/>");
				if (null!=datrec)
				{
					addRequest(request,"<arg name='file' part='");
					// With a data file, EX_DAT maps to xdat and ENGINE to eng. Every other part,
					// ENG_DAT included, maps to dat. A separate engine file always goes out with
					// part eng.
					if (part==UpdatePart.EX_DAT) addRequest(request,"xdat");
					else if (part==UpdatePart.ENGINE) addRequest(request,"eng");
					else addRequest(request,"dat");
					addRequest(request,"' ref='");
					addRequest(request,datrec.getId());
					addRequest(request,"'/>");
				}
				if (null!=engrec)
				{
					addRequest(request,"<arg name='file' part='eng' ref='");
					addRequest(request,engrec.getId());
					addRequest(request,"'/>");
				}
				// Only when neither file produced a record is the server argument written. Here
				// ENG_DAT maps to *, and an unknown part falls back to dat. server must be
				// non-null on this path because its fields are read directly.
				if (null==datrec && null==engrec)
				{
					assert(null!=server && null!=server.m_address && server.m_address.length()!=0): "no server is defined";
					addRequest(request,"<arg name='server'");
					addRequest(request," part='");
					switch(part)
					{
						case UpdatePart.ENGINE: { addRequest(request,"eng"); break; }
						case UpdatePart.DAT: { addRequest(request,"dat"); break; }
						case UpdatePart.EX_DAT: { addRequest(request,"xdat"); break; }
						case UpdatePart.ENG_DAT: { addRequest(request,"*"); break; }
						default: assert(false): "invalid parameter"; addRequest(request,"dat"); break;
					}
					addRequest(request,"'");
					if (null!=server.m_address)
					{
						buff = new StringBuffer();
						buff.append(" address='").append(WSXmlUtils.EscapeString(server.m_address)).append("'");
						addRequest(request,buff.toString());
					}
					if (null!=server.m_user)
					{
						buff = new StringBuffer();
						buff.append(" usr='").append(WSXmlUtils.EscapeString(server.m_user)).append("'");
						addRequest(request,buff.toString());
					}
					if (null!=server.m_password)
					{
						buff = new StringBuffer();
						buff.append(" pwd='").append(WSXmlUtils.EscapeString(server.m_password)).append("'");
						addRequest(request,buff.toString());
					}
					if (null!=server.m_directory)
					{
						buff = new StringBuffer();
						buff.append(" dir='").append(WSXmlUtils.EscapeString(server.m_directory)).append("'");
						addRequest(request,buff.toString());
					}
					addRequest(request,"/>");
					// The proxy argument is written only when the proxy address is non-empty. The
					// user, password and port attributes are added only when they are set.
					if (null!=proxy && null!=proxy.m_address && proxy.m_address.length()!=0)
					{
						addRequest(request,"<arg name='proxy'");
						if (null!=proxy.m_address)
						{
							buff = new StringBuffer();
							buff.append(" address='").append(WSXmlUtils.EscapeString(proxy.m_address)).append("'");
							addRequest(request,buff.toString());
						}
						if (null!=proxy.m_user)
						{
							buff = new StringBuffer();
							buff.append(" usr='").append(WSXmlUtils.EscapeString(proxy.m_user)).append("'");
							addRequest(request,buff.toString());
						}
						if (null!=proxy.m_password)
						{
							buff = new StringBuffer();
							buff.append(" pwd='").append(WSXmlUtils.EscapeString(proxy.m_password)).append("'");
							addRequest(request,buff.toString());
						}
						if (null!=proxy.m_port)
						{
							buff = new StringBuffer();
							buff.append(" port='").append(WSXmlUtils.EscapeString(proxy.m_port)).append("'");
							addRequest(request,buff.toString());
						}
						addRequest(request,"/>");
					}
				}
				addRequest(request,"</command>");
				endRequest(request);

				if (null!=datrec) request.m_DimeRecords.add(datrec);
				if (null!=engrec) request.m_DimeRecords.add(engrec);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: ping
	public WSRequest reqPing()
	{
		// Keep-alive command sent with the short ping timeout. Because it checks for session
		// expiry, a ping after the session has lapsed can open the password dialog in local mode.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "Ping";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqPing: Session: " + m_strSession + " URL " + m_strCodebase);

		do
		{
			request = getConnection(PING_CONN_TIMEOUT);
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",null,false,true);
			}

		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: network ping
	public WSRequest reqNetworkPing(String address, String datasize, String count, boolean verbose, WSCallbackAdminRequest callback)
	{
		// Sends the target address, data size and count as strings, and the verbose choice as
		// routing 1 or 0.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSNetworkPing";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqNetworkPing: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='address' value='").append(WSXmlUtils.EscapeString(address)).append("'/>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='data-size' value='").append(WSXmlUtils.EscapeString(datasize)).append("'/>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='count' value='").append(WSXmlUtils.EscapeString(count)).append("'/>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='routing' value='").append(verbose?"1":"0").append("'/>");
				addRequest(request,buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	// request: network route
	public WSRequest reqNetworkRoute(boolean cache, WSCallbackAdminRequest callback)
	{
		// Sends the cache choice as 1 or 0.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSNetworkRoute";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqNetworkRoute: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request,buff.toString());
				buff = new StringBuffer();
				buff.append("<arg name='cache' value='").append(cache?"1":"0").append("'/>");
				addRequest(request,buff.toString());
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// request: status
	public WSRequest reqTaskStatus(long id)
	{
		// Asks the server for the state of an earlier command, given by the ID that was written
		// into that command's id attribute. No callback is given and the request is not kept as a
		// job, so any extra reply records stay unread in the returned request's reader for
		// actionPerformed to stream.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "GetStatus";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("reqTaskStatus: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				addRequest(request,"<arg name='id' ");
				addRequest(request,"value='");
				addRequest(request,String.valueOf(id));
				addRequest(request,"'/>");
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",null,false,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}


	/**
	 * Returns null when the file does not exist, when available() reports no bytes, or when
	 * opening fails. The open stream is handed to the record rather than read here, and the tag
	 * name also serves as the record's ID argument.
	 */
	public WSDimeRecord CreateDimeRecordFromFile(String tagName, String mime, File file)
	{
		WSDimeRecord rec = null;

		try
		{
			if (file.exists())
			{
				FileInputStream fi = new FileInputStream(file.toString());
				int avail = 0;

				if (null!=fi && (avail=fi.available())>0)
				{
					rec = new WSDimeRecord(fi,WSDimeRecord.MEDIA_TYPE,mime,tagName,tagName);
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("CreateDimeRecordFromFile " + e.getMessage());
		}

		return rec;
	}

	public Document getResponseDocument(WSRequest req)
	{
		// The whole parsed reply, or null when the request failed before a reply was parsed.
		return req.m_ResDocument;
	}

	public Document getResponseContent(WSRequest req)
	{
		Document doc = null;

		if (null!=req.m_ResDocument)
		{
			Node nRoot = WSXmlUtils.selectSingleNode(req.m_ResDocument.getDocumentElement(),"//output/*");

			if (null!=nRoot && nRoot.getNodeType()==Node.ELEMENT_NODE)
			{
				doc = m_Parser.newDocument();
				doc.appendChild(doc.importNode(nRoot,true));

				return doc;
			}
		}

		return doc;
	}

	/**
	 * Runs on every 2000 ms tick. It advances four counters, then in turn handles the idle logout,
	 * the ping, the garbage collection and the job work. When the job interval has elapsed and no
	 * request is running, every job is polled. On the other ticks, each job only gets a progress
	 * callback that repeats its last text.
	 */
	public void actionPerformed(java.awt.event.ActionEvent evt)
	{
		m_iSessionIntv++;
		m_iPingIntv++;
		m_iJobStatusIntv++;
		m_iGCIntv++;

		if (DEBUG_REQUESTS && DEBUG_HIGH)
			System.out.println("Event count " + m_Application.getEventCounter() + " session count " + m_iSessionIntv + " ping count " + m_iPingIntv);

		// Local mode with automatic logout enabled and 900 ticks without a send triggers a logout
		// followed by a ping. If the server answers that ping with the session-timeout error,
		// doRequest's password dialog follows.
		if (m_automaticLogout && m_iSessionIntv >= SESSION_TIMEOUT && !m_bRemoteMode)
		{
			m_iSessionIntv = 0;
			reqLogout(true);
			reqPing();
		}
		// when automatic logout is disabled, the ping interval will send a ping only
		if (m_iPingIntv >= PING_INTERVAL)
		{
			// In local mode a ping is sent only when the user generated events since the last
			// reset, so an idle user still reaches the session timeout. Without events m_iPingIntv
			// keeps growing and the check repeats on every later tick.
			if (!m_bRemoteMode)
			{
				if (m_Application.getEventCounter() > 0)
				{
					reqPing();
					m_Application.resetEventCounter();
					m_iPingIntv = 0;
					m_iSessionIntv = 0;
				}
			}
			else
			{
				reqPing();
				m_iPingIntv = 0;
			}
		}
		// Every 60 ticks, which is 120 s, a collection is requested and, at the low debug level,
		// memory use is printed.
		if (m_iGCIntv >= GC_INTERVAL)
		{
			System.gc();
			if (WSMainFrame.debugLow()) System.out.println("Memory total: " + Runtime.getRuntime().totalMemory() + " used: " + (Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory()));
			m_iGCIntv = 0;
		}

		// Job count taken before any poll, since the loops below can remove entries.
		int nJobs = m_JobsList.size();

		if (m_iJobStatusIntv >= JOB_STATUS_INTERVAL)
		{
			// While a request is running the rest of the tick is skipped, progress callbacks
			// included. m_iJobStatusIntv is not reset, so the next tick tries again.
			if (m_bDoingRequest) return;
			m_iJobStatusIntv = 0;

			if (nJobs > 0)
			{
				WSRequest request = null;
				Iterator i = m_JobsList.iterator();
				while (i.hasNext())
				{
					request = (WSRequest) i.next();
					if (null==request)
					{
						i.remove();
						continue;
					}

					// Each poll is a synchronous GetStatus round trip. A null response, meaning no
					// connection, leaves the job in the list for the next poll.
					WSRequest response = reqTaskStatus(request.m_lID);
					if (null!=response)
					{
						// The original request's callback receives the GetStatus response, and
						// that response's extra DIME records are streamed to it as the job's
						// output.
						if (response.m_iReqStatus==0) // completed
						{
							try
							{
								if (null!=request.m_Callback)
								{
									while(!response.m_bAborted && response.m_DimeReader.hasNext())
									{
										try
										{
											doDimeRecordCallback(request, response, response.m_DimeReader.nextRecord());
										}
										catch(Exception e) { break; }
									}
									doCompleteCallback(request, response);
								}
							}
							catch(Exception e) { }

							i.remove();
						}
						else if (response.m_iReqStatus==1) // incomplete
						{
							try
							{
								// An aborted response ends the job with a completion callback.
								// Otherwise the status output's text is stored on both objects, so
								// the ticks between polls can repeat it.
								if (response.m_bAborted)
								{
									doCompleteCallback(request, response);
									i.remove();
								}
								else
								{
									request.m_strProgress = getStatusProgressText(response);
									response.m_strProgress = request.m_strProgress;

									doProgressCallback(request,response);
								}
							}
							catch(Exception e) { }
						}
						else if (response.m_iReqStatus==-1) // error
						{
							try
							{
								// An error reply is reported to the job's callback, and the job is
								// dropped either way.
								doCompleteCallback(request, response);
							}
							catch(Exception e) { }
							i.remove();
						}
					}
				}
			}
		}
		else
		{
			// Between polls, each job's callback is called with the job's own request and the
			// progress text stored at the last poll.
			if (nJobs > 0)
			{
				WSRequest request = null;
				Iterator i = m_JobsList.iterator();
				while (i.hasNext())
				{
					request = (WSRequest) i.next();
					if (null==request)
					{
						i.remove();
						continue;
					}
					try
					{
						doProgressCallback(request,request);
					}
					catch(Exception e) { }
				}
			}
		}
	}

	public WSRequest reqConfigTest(String test, WSCallbackAdminRequest cb)
	{
		// The test argument is added only when a test name is given; the reply reaches cb or the
		// jobs list.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		String strCmd = "WSConfigTest";

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("WSConfigTest: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				startRequest(request,strCmd,getNewID());
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(strCmd).append("' id='").append(request.m_lID).append("'>");
				addRequest(request, buff.toString());
				if (test != null)
				{

					buff = new StringBuffer();
					buff.append("<arg name='test' value='").append(WSXmlUtils.EscapeString(test)).append("'/>");
					addRequest(request,buff.toString());
				}
				addRequest(request,"</command>");
				endRequest(request);

				doRequest(request,"command",cb,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;
	}

	// generic request; as many file args as needed
	public WSRequest reqGeneric(String command, Object[][] args, WSCallbackAdminRequest callback)
	{
		// Builds a command from rows of {name, value}. A String value becomes an escaped value
		// attribute. A File becomes an application/x-gtar record referenced by ref. Any other type
		// fails the assertion when assertions are enabled and is otherwise skipped. For example,
		// {{"mode","full"},{"pkg",someFile}} gives one value argument and one ref argument with
		// its attached record.
		if (!checkBlockingState()) return null;

		WSRequest request = null;

		m_bDoingRequest = true;
		if (DEBUG_REQUESTS)
			System.out.println("WSConfigTest: Session: " + m_strSession);

		do
		{
			request = getConnection();
			if (null!=request)
			{
				// File records are collected here and attached only after endRequest, which keeps
				// the command record first in the package.
				Vector dimeRecords = new Vector();

				startRequest(request,command,getNewID());				
				StringBuffer buff = new StringBuffer();
				buff.append("<command name='").append(command).append("' id='").append(request.m_lID).append("'>");
				addRequest(request,buff.toString());

				if (args != null)
				{
					for (int i=0; i<args.length; i++)
					{
						String argName = (String) args[i][0];
						Object value = args[i][1];

						if (value instanceof String)
						{
							addRequest(request,"<arg name='"+argName+"' value='"+WSXmlUtils.EscapeString((String) value)+"'/>");
						}
						else if (value instanceof File)
						{
							File file = (File) value;
							WSDimeRecord rec = CreateDimeRecordFromFile(file.getName(),"application/x-gtar",file);							
							dimeRecords.add(rec);
							addRequest(request,"<arg name='"+argName+"' ");
							addRequest(request,"ref='"+rec.getId()+"'/>");
						}
						else { assert false : "invalid type of request argument"; }
					}
				}

				addRequest(request,"</command>");
				endRequest(request);

				for (Iterator i=dimeRecords.iterator(); i.hasNext(); )
					request.m_DimeRecords.add((WSDimeRecord) i.next());
					
				doRequest(request,"command",callback,true,true);
			}
		} while(null!=request && request.needsRetry());

		m_bDoingRequest = false;

		return request;		
	}

	/**
	*   Enables or disables the automatic logout after the session timeout
	*/
	public void enableAutomaticLogout(boolean automaticLogout)
	{
		m_automaticLogout = automaticLogout;
	}

	// internal helper class: encapsulates a fifo request queue
	class AdminRequestQueue
	{
		/**
		 * Pending requests in arrival order; index 0 is the one currently being sent.
		 */
		private Vector m_RequestQueue = new Vector();


		/**
		 * Starts the item at once when it is now the only entry. On an empty queue the whole
		 * request therefore runs before add returns; otherwise the item waits until completed()
		 * reaches it.
		 */
		public void add(WSRequest item)
		{
			if (null!=item)
			{
				if (DEBUG_REQUESTS)
					System.out.println("Adding request " + item.m_strCommand + " " + item.m_strCmdHint);

				m_RequestQueue.add(item);

				if (m_RequestQueue.size()==1) doRequest(item);
			}
		}

		/**
		 * Removes the head. A head marked to purge clears all remaining entries. Otherwise the
		 * next entry is started, and because doRequest calls completed again when it finishes, a
		 * backlog drains as one nested chain of calls.
		 */
		public void completed()
		{
			if (m_RequestQueue.size()>0)
			{
				WSRequest item = (WSRequest) m_RequestQueue.get(0);

				if (DEBUG_REQUESTS)
					System.out.println("Removing request " + item.m_strCommand + " " + item.m_strCmdHint);

				m_RequestQueue.remove(0);

				if (item.m_bPurgeQueue) clear();
				else if (m_RequestQueue.size()>0)
				{
					item = (WSRequest) m_RequestQueue.get(0);

					if (DEBUG_REQUESTS)
						System.out.println("Starting request " + item.m_strCommand + " " + item.m_strCmdHint);

					doRequest(item);
				}
			}
		}

		/**
		 * The head is only flagged as aborted, since it is being sent; doRequest checks that flag
		 * while streaming reply records. Entries behind the head with the same ID are removed
		 * outright.
		 */
		public void kill(long id)
		{
			for(int i=0; i<m_RequestQueue.size(); i++)
			{
				WSRequest request = (WSRequest) m_RequestQueue.get(i);

				if (request.m_lID == id)
				{
					if (i==0)
					{
						if (DEBUG_REQUESTS)
							System.out.println("Kill request (abort)" + request.m_strCommand + " " + request.m_strCmdHint);

						request.m_bAborted = true;
					}
					else
					{
						if (DEBUG_REQUESTS)
							System.out.println("Kill request (remove)" + request.m_strCommand + " " + request.m_strCmdHint);

						m_RequestQueue.remove(i);
					}
				}
			}
		}

		/**
		 * Discards all entries without starting them or calling their callbacks.
		 */
		public void clear()
		{
			if (DEBUG_REQUESTS)
				System.out.println("Clear requests");

			m_RequestQueue.clear();
		}
	}

	/**
	 * Plain holder for the update server and proxy settings that reqUpdate writes as attributes.
	 * Null fields are left out, and the port is written only for the proxy.
	 */
	public static class ConnectionParams
	{
		public String m_address = null;
		public String m_port = null;
		public String m_user = null;
		public String m_password = null;
		public String m_directory = null;
	}

	/**
	 * Component codes used in the update and extra-DAT requests: SPAM is sent as spam and AV as
	 * av.
	 */
	public static class UpdateType
	{
		public static final int SPAM = 0;
		public static final int AV = 1;
	}

	/**
	 * Part codes for reqUpdate: ENGINE is sent as eng, DAT as dat and EX_DAT as xdat. ENG_DAT is
	 * sent as * on the server path and as dat when a data file is attached.
	 */
	public static class UpdatePart
	{
		public static final int ENGINE = 0;
		public static final int DAT = 1;
		public static final int EX_DAT = 2;
		public static final int ENG_DAT = 3;
	}
}
