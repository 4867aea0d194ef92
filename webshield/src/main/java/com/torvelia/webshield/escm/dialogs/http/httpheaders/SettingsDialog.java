/*
 * Declares the HttpHTTPHeaders settings dialog only through field names. Four Via checkboxes and
 * two lists of denied request and response headers go to the base dialog, which then builds the
 * dialog in initDialog.
 */
package com.torvelia.webshield.escm.dialogs.http.httpheaders;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

/**
 * Dialog for the "HttpHTTPHeaders" settings.
 */
public class SettingsDialog extends com.torvelia.webshield.escm.WSBaseSettingsDialog 
{ 
    /**
     * Checkbox names, passed as they stand to setCheckboxes.
     */
    private  String [] m_CHBXFieldNames = { "AddViaToRequests",
                                            "AddViaToRequestsTransparent",
                                            "AddViaToResponses",
                                            "AddViaToResponsesTransparent"
                                          };
    private  String [] m_LISTFieldNames = { "DeniedRequestHeaders",
                                            "DeniedResponseHeaders"     
                                          };
   
   /**
    * Registers the dialog's fields and sets up the dialog.
    */
   public SettingsDialog( Frame frame, String title, boolean modal, WSAbstractSettings settings )
   {
      super(frame, title, modal, settings);

      setCheckboxes(m_CHBXFieldNames);
      setLists(m_LISTFieldNames);

      // Runs after both name arrays have been registered with the base dialog.
      initDialog();
   }
}
