/*
 * Callback for a WSRequest, called for each DIME record, for int progress with a status string,
 * and on completion.
 */
package com.torvelia.webshield.interfaces;

import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;

public interface WSCallbackAdminRequest
{
    public void DimeRecordCallback(WSRequest request,
                                   WSDimeRecord dimerecord);
    public void ProgressCallback(WSRequest request,
                                 int progress,
                                 String status);
    public void CompleteCallback(WSRequest request);
}
