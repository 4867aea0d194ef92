package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.data.WSMainFrame;

/**
 * State of the anti-spam component and of the ePO agent as the appliance reports them
 * (WSGetSpamKillerStatus). Status: 0 an evaluation may start, 1 installed, 2 evaluating,
 * 3 evaluation over. Until Update succeeds it is 0 with no days left and no ePO agent; a failed
 * Update keeps the previous values.
 */
public class WSSpamKillerStatus
{
	private int m_iStatus = 0;
	private int m_iNDays = 0;
	private boolean m_bEPOInstalled = false;

	public WSSpamKillerStatus()
	{
	}

	/**
	 * Asks the appliance for the state.
	 * Return: true if the request was successful, else false.
	 */
	public boolean Update()
	{
		boolean ret = false;
		WSRequest req = WSMainFrame.getApplication().getAdminRequest().reqGeneric(
			"WSGetSpamKillerStatus", null, null);
		if ((null != req) && req.isSuccessful())
		{
			try
			{
				String strStatus = WSXmlUtils.getValueFromXPath(req.m_ResDocument, "/reply/command/output[@name='spamkiller-status']/@value");
				String strNDays = WSXmlUtils.getValueFromXPath(req.m_ResDocument, "/reply/command/output[@name='ndays']/@value");
				String strEPO = WSXmlUtils.getValueFromXPath(req.m_ResDocument, "/reply/command/output[@name='epo-status']/@value");

				if (null != strStatus && strStatus.trim().length() > 0)
				{
					strStatus = strStatus.trim();
					// CE: an evaluation can be started, EV: evaluating, NI: evaluation stopped
					// (component not installed). Any other code is outside the evaluation cycle:
					// the appliance reports the component installed.
					if ("CE".equals(strStatus))
						m_iStatus = 0;
					else if ("EV".equals(strStatus))
						m_iStatus = 2;
					else if ("NI".equals(strStatus))
						m_iStatus = 3;
					else
						m_iStatus = 1;
				}
				if (null != strNDays && strNDays.trim().length() > 0)
				{
					m_iNDays = WSNumberUtils.parseInt(strNDays.trim(), m_iNDays);
				}
				if (null != strEPO && strEPO.trim().length() > 0)
				{
					m_bEPOInstalled = "1".equals(strEPO.trim());
				}
				ret = true;
			}
			catch (Exception ex)
			{
				ret = false;
			}
		}
		return ret;
	}

	public int getStatus()
	{
		return m_iStatus;
	}

	public int getNDays()
	{
		return m_iNDays;
	}

	public boolean IsEPOInstalled()
	{
		return m_bEPOInstalled;
	}
}
