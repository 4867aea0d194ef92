package com.torvelia.webshield.data;

import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;

/**
 * 
 * Work job description for automated WebShield admin handling.
 *
 */

public class WSJobInformation
{
	public boolean m_bCompleted = false;
	public long m_lID = 0;
	public String m_strProgress = "";
	public WSRequest m_Request = null;
	public WSCallbackAdminRequest m_Callback = null;
	
	/**
	 * Constructor.
	 * 
	 * @param lID job id to send to WebShield, if applicable
	 * @param req request object to send to WebShield
	 * @param cb callback to notify when work has been completed
	 */
	public WSJobInformation(long lID, WSRequest req, WSCallbackAdminRequest cb) {
		// The id, request and callback are stored as given; nulls are not rejected.
		m_lID = lID;
		m_Request = req;
		m_Callback = cb;
	}
	
}
