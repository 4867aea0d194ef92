/*
 * Tests the appliance HTTP connection against a loopback socket served by a thread that plays the
 * appliance for one request. That thread parses the HTTP request and unpacks the first DIME record
 * of its body. It keeps the request line and that record's XML, then answers with a DIME-wrapped
 * XML reply. The login test drives the applet's admin request on the event thread and checks both
 * the recorded request and the returned WSRequest. The other tests cover the static wait-loop
 * flag, an empty last DIME record, and a progress copy of a stream shorter than expected.
 */
package com.torvelia.webshield.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSCallbackTasks;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** The connection to a real appliance, on a local plain-HTTP socket standing in for it. */
public class WSHTTPConnectionTest {

    /**
     * Reads bytes up to the next '\n' and drops every '\r', so "POST /wsadmin HTTP/1.0\r\n" gives
     * "POST /wsadmin HTTP/1.0" and a bare LF ending gives the same.
     */
    static String readLine(InputStream in) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) if (c != '\r') sb.append((char) c);
        return sb.toString();
    }

    @Test
    public void loginIsPostedAsDimeAndTheReplyIsRead() throws Exception {
        // Port 0 lets the system choose a free port, with a backlog of 1 and bound to loopback
        // only; the chosen port is read back with getLocalPort for the code base.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final AtomicReference<String> request = new AtomicReference<String>();
        Thread appliance = new Thread() {
            public void run() {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    // The first line is the request line, and header lines follow up to the empty
                    // line; only Content-Length is kept, 15 being the length of "Content-Length:".
                    String head = readLine(in), line;
                    int length = 0;
                    while ((line = readLine(in)).length() > 0)
                        if (line.startsWith("Content-Length:")) length = Integer.parseInt(line.substring(15).trim());
                    // With no Content-Length header the body length stays 0; otherwise readFully
                    // blocks until exactly that many bytes have arrived.
                    byte[] body = new byte[length];
                    in.readFully(body);
                    // Only the first DIME record is read, and its payload is taken as the command
                    // XML.
                    WSDimeRecord command = new WSDimeReader(new java.io.ByteArrayInputStream(body)).nextRecord();
                    byte[] xml = new byte[command.getRecordPayloadLength()];
                    new DataInputStream(command.getRecordPayload()).readFully(xml);
                    // Joining with "\n" lets the test check the exact prefix "POST /wsadmin
                    // HTTP/1.0\n" and search the XML in the same string.
                    request.set(head + "\n" + new String(xml, "UTF-8"));

                    ByteArrayOutputStream reply = new ByteArrayOutputStream();
                    // The reply is a single DIME record, flagged last by the true argument, whose
                    // XML carries status 0 and a login element with a version output.
                    new WSDimeWriter(reply).addRecord(new WSDimeRecord(("<reply session-id='S' status='0'><login status='0'>"
                        + "<output name='version' value='101'/></login></reply>").getBytes("UTF-8"), WSDimeRecord.MEDIA_TYPE, "text/xml", "COMMAND", "COMMAND"), true);
                    OutputStream out = s.getOutputStream();
                    // The status line and headers are encoded in ISO-8859-1, and Content-Length is
                    // the byte size of the whole DIME reply written after them.
                    out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + reply.size() + "\r\n\r\n").getBytes("ISO-8859-1"));
                    reply.writeTo(out);
                    out.flush();
                } catch (Exception e) {
                    // On failure request stays unset, so the assertions below fail instead of the
                    // thread failing silently.
                    e.printStackTrace();
                }
            }
        };
        appliance.start();

        final WSMainApplet app = new WSMainApplet();
        // The applet is set as the frame before it is configured; ConnMode http and the loopback
        // code base point its admin request at the socket above.
        WSMainFrame.setFrame(app);
        app.addConfiguration("ConnMode", "http");
        app.setAPPCodeBase("http://localhost:" + server.getLocalPort());
        app.getAdminRequest().init(app, false);
        final AtomicReference<WSRequest> login = new AtomicReference<WSRequest>();
        // logon runs on the event thread
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                login.set(app.getAdminRequest().reqLogin("en_US", "webshield", "secret"));
            }
        });
        // The admin request is stopped and the appliance thread gets up to 10 seconds to finish
        // before the socket is closed and the results are checked.
        app.getAdminRequest().stop();
        appliance.join(10000);
        server.close();

        assertTrue(login.get().isSuccessful());
        assertTrue(request.get(), request.get().startsWith("POST /wsadmin HTTP/1.0\n"));
        assertTrue(request.get(), request.get().contains("<login user='webshield' password='secret'"));
    }

    @Test
    public void endedWaitLoopGivesNoStatus() throws Exception {
        // the socket accepts but never answers
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // The server socket accepts connections but never reads or answers.
        WSHTTPConnection connection = new WSHTTPConnection("http", "localhost", server.getLocalPort(), 5000);
        connection.Post("/wsadmin", 0);
        // The flag is static, so the finally block sets it back to true for later tests. While it
        // is false, getStatusCode must give -1 in under 5 seconds, though 60 is passed and no
        // reply ever comes.
        WSHTTPConnection.setWaitLoopFlag(false);
        try {
            long start = System.currentTimeMillis();
            assertEquals(-1, connection.getStatusCode(null, 60));
            assertTrue(System.currentTimeMillis() - start < 5000);
        } finally {
            WSHTTPConnection.setWaitLoopFlag(true);
            server.close();
        }
    }

    @Test
    public void emptyLastRecordIsWrittenWithItsHeader() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A zero-byte payload flagged last must still carry its header, so reading it back gives
        // the id "EMPTY" and the last flag.
        new WSDimeWriter(out).addRecord(new WSDimeRecord(new byte[0], WSDimeRecord.MEDIA_TYPE, "text/xml", "EMPTY", "EMPTY"), true);
        WSDimeRecord record = new WSDimeReader(new java.io.ByteArrayInputStream(out.toByteArray())).nextRecord();
        assertEquals("EMPTY", record.getId());
        assertTrue(record.isLast());
    }

    @Test
    public void copyWithProgressCompletesWhenTheStreamEndsEarly() throws Exception {
        final CompletableFuture<String> done = new CompletableFuture<String>();
        // 100 bytes are expected from a stream that holds only 10, and the test requires the
        // complete callback, not the canceled one.
        final WSStreamCopyWithProgress copy = new WSStreamCopyWithProgress(null, "Copying",
            100, new java.io.ByteArrayInputStream(new byte[10]), new ByteArrayOutputStream());
        // Copy is started on the event thread. Its callbacks complete the future, which is awaited
        // here for up to 10 seconds.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                copy.Copy(true, new WSCallbackTasks() {
                    public void TaskCompleteCallback() { done.complete("complete"); }
                    public void TaskCanceledCallback() { done.complete("canceled"); }
                });
            }
        });
        assertEquals("complete", done.get(10, TimeUnit.SECONDS));
    }
}
