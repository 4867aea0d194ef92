package com.torvelia.webshield.common.net;

import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSConnectionInterface;

import java.io.IOException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * This class provides access to an https connection to the WebShield server.
 */
public class WSServerConnections
{
  /**
   * Get an https connection.
   * The connection mode depends on the application settings.
   * @param strServerAddr  un as a string like "server.example:9905"
   * @param iDefPort       the connection default port if not set by strServerAddr
   * @return		           a WSConnectionInterface connection object
   * @exception   IOException             if an IO error occurs
   */
  public WSConnectionInterface getHTTPSConnection(
    String strServerAddr, int iDefPort)
    throws IOException
  {
    WSConnectionInterface hcConnection = null;

    int iPort = -1;

    // Determine the port to connect to.
    String serverArray[] = strServerAddr.split(":");

    if(serverArray.length > 1) {
      strServerAddr = serverArray[0];
      iPort = WSNumberUtils.parseInt(serverArray[1], iPort);
    }

    if ("demo".equalsIgnoreCase(
      WSMainFrame.getApplication().getConfiguration("ConnMode"))) {
      hcConnection = new WSDEMOConnection("demo", strServerAddr, iPort, iDefPort);
    } else if("epo".equalsIgnoreCase(
        WSMainFrame.getApplication().getConfiguration("ConnMode"))) {
      hcConnection = new WSEPOConnection("epo", strServerAddr, iPort, iDefPort);
    } else {
      hcConnection = new WSHTTPConnection("https", strServerAddr, iPort, iDefPort);
    }

    hcConnection.setSSLSocketFactory(s_SocketFactory);
    return(hcConnection);
  }

  /**
   * Get an http connection.
   * The connection mode depends on the application settings.
   * @param strServerAddr  un as a string like "server.example:9905"
   * @param iDefPort       the connection default port if not set by strServerAddr
   * @return		           a WSConnectionInterface connection object
   * @exception IOException                     if an IO error occurs
   */
  public WSConnectionInterface getHTTPConnection(String strServerAddr, int iDefPort)
    throws IOException
  {
    WSConnectionInterface hcConnection = null;
    int iPort = -1;

    /* Determine the port to connect to.
       If the address contains a port number specification, that port is
       passed on; otherwise -1 is passed along with the default port (iDefPort).
    */
    String serverArray[] = strServerAddr.split(":");

    if(serverArray.length > 1) {
      strServerAddr = serverArray[0];
      iPort = WSNumberUtils.parseInt(serverArray[1], iPort);
    }

    if ("demo".equalsIgnoreCase(
      WSMainFrame.getApplication().getConfiguration("ConnMode"))) {
      hcConnection = new WSDEMOConnection("demo", strServerAddr, iPort, iDefPort);
    } else if("epo".equalsIgnoreCase(
        WSMainFrame.getApplication().getConfiguration("ConnMode"))) {
      hcConnection = new WSEPOConnection("epo", strServerAddr, iPort, iDefPort);
    } else {
      hcConnection = new WSHTTPConnection("http", strServerAddr, iPort, iDefPort);
    }

    // Return the HTTP connection
    return(hcConnection);
  }

  /**
   * Get a connection.
   * The connection mode depends on the application settings.
   * @param strUrl         un as a string like "http://server.example:9905"
   * @param iDefPort       the connection default port if not set by strUrl
   * @return		           a WSConnectionInterface connection object, or null
   *                       if the URL is neither http nor https
   * @exception IOException                     if an IO error occurs
   */
  public WSConnectionInterface getConnection(String strUrl, int iDefPort)
    throws IOException
  {
    WSConnectionInterface hcConnection = null;

    if (0 == strUrl.indexOf("http://")) {
      hcConnection = getHTTPConnection(strUrl.substring(7), iDefPort);
    } else if (0 == strUrl.indexOf("https://")) {
      hcConnection = getHTTPSConnection(strUrl.substring(8), iDefPort);
    }
    return(hcConnection);
  }

 /**
  * WSServerConnections - class constructor.
  */
  public WSServerConnections()
  {
  }

  // Static data
  private static SSLSocketFactory s_SocketFactory = null;

  // Perform static initiliasing in the WSServerConnections class.
  // Load the SSL library
  static {
    System.out.println("WSServerConnections: Initialise the SSL library");
    try {
      // Get an instance of the ssl socket factory
      SSLContext ctx = SSLContext.getInstance("SSL");
      ctx.init(null, new TrustManager[] {new WSTrustManager()}, new SecureRandom());

      s_SocketFactory = ctx.getSocketFactory();

      // Register a protocol handler
      java.lang.System.setProperty
              ("java.protocol.handler.pkgs","com.sun.net.ssl.internal.www.protocol");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
