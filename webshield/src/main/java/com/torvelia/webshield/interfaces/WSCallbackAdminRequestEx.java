/*
 * Adds RequestInitCallback, also keyed by the WSRequest, to WSCallbackAdminRequest.
 */
package com.torvelia.webshield.interfaces;

import com.torvelia.webshield.common.net.WSRequest;

public interface WSCallbackAdminRequestEx extends WSCallbackAdminRequest
{
	public void RequestInitCallback(WSRequest request);
}
