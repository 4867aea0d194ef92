package com.torvelia.webshield.common.net;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
* WSNetUtils is a utility class that performs some simple network functionality.
*/
public class WSNetUtils {


  /**
   * CopyInToString reads from an InputStream of unknown length
   * and returns its contents as a String.
   *
   * @param	in	input stream
   * @return	input stream contents as String
   * @exception IOException                     if an IO error occurs
   */
  public static String CopyInToString(InputStream in) throws IOException {
    InputStreamReader inputStreamReader = new InputStreamReader(in);
    BufferedReader streamReader = new BufferedReader(inputStreamReader);

    StringBuffer buffer = new StringBuffer();
    char[] cBuffer = new char[BUF_SIZE];
    int iRead;

    while ((iRead = streamReader.read(cBuffer, 0, BUF_SIZE)) > 0)
    {
      buffer.append(cBuffer, 0, iRead);
    }
    return (new String(buffer));
  }

  /**
   * CopyInToBytes reads from an InputStream of unknown length
   * and returns its contents as a byte[].
   *
   * @param	in	input stream
   * @return	input stream contents as byte[]
   * @exception IOException                     if an IO error occurs
   */
  public static byte[] CopyInToBytes(InputStream in) throws IOException {
    InputStreamReader inputStreamReader = new InputStreamReader(in);
    BufferedReader streamReader = new BufferedReader(inputStreamReader);

    ByteArrayOutputStream result = new ByteArrayOutputStream();

    byte[] data = new byte[BUF_SIZE];
    int iRead;
    while ((iRead = in.read(data, 0, BUF_SIZE)) > 0) {
      result.write(data, 0, iRead);
    }

    return result.toByteArray();
  }

  /**
  * lookupAddresses - Do a lookup for a host name.
  * @param toLookUp 	String containing the host name to lookup
  * @return InetAddress[]	The list of host addresses or null
  */
   public static InetAddress[] lookupAddresses(String toLookUp) {
    try {
      return InetAddress.getAllByName(toLookUp);
    } catch(UnknownHostException e) {
      return null;
    }
  }

  /**
  * getPort - get the port from a complete URL.
  * @param strUrl 	String containing the URL to analyse
  * @param iDefPort	The default port to use if not specified in the URL.
  * @return int		The port to connect to.
  */
   public static int getPort(String strUrl, int iDefPort) {
    int iPort = iDefPort;
    try {
      URL url = new URL(strUrl);

      // URL.getPort() returns -1 when the URL has no explicit port
      int iUrlPort = url.getPort();
      if (iUrlPort != -1) {
        iPort = iUrlPort;
      }
    } catch(MalformedURLException e) {
    }

    return(iPort);
  }

  /**
  * getHost - get the host from a complete URL.
  * @param strUrl 	String containing the URL to analyse
  * @return String	The host to connect to.
  */
   public static String getHost(String strUrl) {
    String strHost = null;
    try {
      URL url = new URL(strUrl);

      strHost = url.getHost();
    } catch(MalformedURLException e) {
    }

    return(strHost);
  }

  public WSNetUtils() {}

  private final static int BUF_SIZE = 4096;
}
