/*
 * Asks the appliance for its GMT time and time zone through a generic admin request and keeps the
 * parsed values for the getters. Until Update succeeds, getDate returns the local time at
 * construction and getTZ returns "GMT".
 */
package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.data.WSMainFrame;

import java.util.Date;

public class WSGetApplianceInfo  {

    private Date m_date = new Date();
    private String m_TZ = "GMT";

    public WSGetApplianceInfo() {
        
    }

    /**
     * Send a "WSGetInfo" command to the appliance
     * Return: true if the request was successful, else false.
     */
    public boolean Update() {

           boolean ret = false;
           //Obtain the current time of the appliance
           WSRequest req = WSMainFrame.getApplication().getAdminRequest().reqGeneric(
                             "WSGetInfo",
                             new Object[][]{{"GMT-TIME", ""},
                                            {"TIMEZONE", ""}},
                             null);
           if ((null != req) && (true == req.isSuccessful())) {
               String strDate = null;
               String strTimeZone = null;
               try {
                  // Both values are read by output name from the reply document; if the date
                  // parses but the time zone lookup throws, m_date is already updated while m_TZ
                  // keeps its previous value.
                  strDate = WSXmlUtils.getValueFromXPath(req.m_ResDocument, "/reply/command/output[@name='GMT-TIME']/@value");
                  m_date = WSDateTimeUtils.FromISO(strDate);
                  strTimeZone = WSXmlUtils.getValueFromXPath(req.m_ResDocument, "/reply/command/output[@name='TIMEZONE']/@value");
                  m_TZ = strTimeZone;

                  ret = true;

               } catch (Exception ex) {
                  ret = false;
               }
           }
           return ret;
    }

    public Date getDate() {
        return m_date;
    }


    public String getTZ() {
        return m_TZ;
    }
}
