/*
 * Declares the HttpHandOff settings dialog only through field names: the IsProxy checkbox and the
 * Host and Port text fields go to the base dialog, which builds the dialog in initDialog.
 */
package com.torvelia.webshield.escm.dialogs.http.handoff;

import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;

/**
 * Dialog for the "HttpHandOff" settings.
 */
public class SettingsDialog extends com.torvelia.webshield.escm.WSBaseSettingsDialog
{
    private  String [] m_CHBXFieldNames = { "IsProxy",
                                          };
    private  String [] m_TXFFieldNames  = { "Host",
                                            "Port"
                                          };
    /**
    * Registers the dialog's fields and sets up the dialog.
    */
    
   public SettingsDialog( Frame frame, String title, boolean modal, WSAbstractSettings settings )
   {
      super(frame, title, modal , settings);
      setCheckboxes(m_CHBXFieldNames);
      // Both name arrays are registered with the base dialog before initDialog runs.
      setTextFields(m_TXFFieldNames);
      initDialog();   
      
   }
 


}
