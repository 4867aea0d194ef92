package com.torvelia.webshield.common.net;

import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.interfaces.WSConnectionInterface;

import java.net.HttpURLConnection;
import java.text.MessageFormat;
import java.util.Vector;

import org.w3c.dom.Document;

/**
* WSRequest represents a single WebShield Admin Server request.
*/
public class WSRequest
{
 /**
  * Constructor.
  *
  */
  public WSRequest()
  {
  }

 /**
  * Reset the request object.
  */
  public void reset()
  {
    m_DimeRecords.clear();
    m_strAdminCmd = null;
    m_strCommand = null;
    m_Callback = null;
    m_strCmdHint = null;
    m_strProgress = null;
    m_lID = 0;
    m_Request = null;
    m_DimeReader = null;
    m_ResDocument = null;
    m_bNeedsRetry = false;
    m_bAborted = false;
    m_bConnTimeout = false;
    m_bAddToJobsList = false;
    m_bCheckSessionTimeout = false;
    m_bPurgeQueue = false;
    m_iDataTimeout = 0;
    m_iStatusCode = 0;
    m_iReqStatus = -1;
    m_strErrorMsg = null;
  }

 /**
  * isSuccessful - returns whether the request is successful or not.
  * @return boolean      True if the request went ok
  */
  public boolean isSuccessful()
  {
    return( ((m_iStatusCode == HttpURLConnection.HTTP_OK) && (m_iReqStatus == 0)) );
  }

 /**
  * isBackgroundTask - returns whether the request is a background task or not.
  * @return boolean      True if the request is a background task
  */
  public boolean isBackgroundTask()
  {
    return( ((m_iStatusCode == HttpURLConnection.HTTP_OK) && (m_iReqStatus == 1)) );
  }

 /**
  * needsRetry - returns whether the request must be retried or not.
  * @return boolean      True if the request needs to be retried
  */
  public boolean needsRetry()
  {
    return(m_bNeedsRetry);
  }

 /**
  * beenAborted - returns whether the request has been aborted or not.
  * @return boolean      True if the request has been aborted
  */
  public boolean beenAborted()
  {
    return(m_bAborted);
  }

 /**
  * connectionTimeout - returns whether the request failed because
  * of an underlying network connection problem, or not.
  * @return boolean      True if a connection timeout occurred
  */
  public boolean connectionTimeout()
  {
    return(m_bConnTimeout);
  }

 /**
  * getErrorString - returns the error message for a given request.
  * @return String      The error string
  */
  public String getErrorString()
  {
    String strErrMsg = "";

    if (!isSuccessful()) {
      if(connectionTimeout()) {
        strErrMsg = MessageFormat.format(
          WSMainFrame.getApplication().getGlobalStrings().loadString("CONNECTION_TIMEOUT"),
          new Object[] {m_Connection.toString()});
      } else {
        if(m_iStatusCode != HttpURLConnection.HTTP_OK) {
          strErrMsg = MessageFormat.format(
            WSMainFrame.getApplication().getGlobalStrings().loadString("REQUEST_ERROR"),
            new Object[] {m_strCommand, new Integer(m_iStatusCode)});
        } else {
          // Not a transport error but still an error
          // The error message was already extracted from the response
          if (null != m_strErrorMsg) {
            strErrMsg = m_strErrorMsg;
          }
        }
      }
    }
    return(strErrMsg);
  }


  // Instance data
  public WSConnectionInterface m_Connection = null;
  public WSCallbackAdminRequest m_Callback = null;
  public String m_strAdminCmd = null;
  public String m_strCommand = null;
  public String m_strCmdHint = null;
  public String m_strProgress = null;
  public long m_lID = 0;
  // The request as a well formated DIME packet
  public StringBuffer m_Request = null;
  // If need be, the collection of DIME records to
  // create the request packet (a complex XML fragment)
  public Vector m_DimeRecords = new Vector();
  // The response as a DIME record extractor
  public WSDimeReader m_DimeReader = null;
  // The response as a DOM
  public Document m_ResDocument = null;
  // True if needs retry.
  public boolean m_bNeedsRetry = false;
  // True if the request has been aborted.
  public boolean m_bAborted = false;
  // True if a connection timeout occured.
  public boolean m_bConnTimeout = false;
  // True if the queue needs to be purge (user log off occured).
  public boolean m_bPurgeQueue = false;
  // True if the request must be added to the jobs list.
  public boolean m_bAddToJobsList = false;
  // True of the error mus be treated as a session timeout.
  public boolean m_bCheckSessionTimeout = false;
  /* The value of the waiting timeout associated with this request.
     Must be understood as the maximum value for waiting for a response
     with the response timeout as an interval */
  public int m_iDataTimeout = 0;
  // HTTP status code.
  public int m_iStatusCode = 0;
  // Request status and error
  public int m_iReqStatus = -1;
  // Error message
  public String m_strErrorMsg = null;
}
