package com.torvelia.webshield.common.net;

/**
 * Connection used in the "epo" connection mode. Nothing in the console tells how that mode's
 * transport differs, so it talks to the appliance like WSHTTPConnection does, over HTTPS.
 */
public class WSEPOConnection extends WSHTTPConnection
{
	/**
	 * @param strProtocol the connection mode name ("epo")
	 * @param strHost host to connect to
	 * @param iPort port, -1 for the HTTPS default port
	 * @param iConnectTimeout connect timeout in milliseconds
	 */
	public WSEPOConnection(String strProtocol, String strHost, int iPort, int iConnectTimeout)
	{
		super("https", strHost, iPort, iConnectTimeout);
	}
}
