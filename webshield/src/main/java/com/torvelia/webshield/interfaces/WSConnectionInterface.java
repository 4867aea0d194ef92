/*
 * Connection contract: an SSLSocketFactory can be set, Post sends a content type and length while
 * Get sends only a content type, and both may throw IOException. The request body and the response
 * go through the plain output and input streams.
 */
package com.torvelia.webshield.interfaces;

import com.torvelia.webshield.components.WSBusyAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.net.ssl.SSLSocketFactory;

public interface WSConnectionInterface
{
	public void setSSLSocketFactory(SSLSocketFactory factory);
	public void Post(String contentType, long contentLength) throws IOException;
	public void Get(String contentType) throws IOException;
	public String getHostname();
	public OutputStream getOutputStream();
	public InputStream  getInputStream();
	public int getStatusCode();
	/**
	 * This overload also takes a WSBusyAnimation and one status code to ignore.
	 */
	public int getStatusCode(WSBusyAnimation busyAnim, int ignoreStatus);
	public String toString();
}
