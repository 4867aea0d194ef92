/*
 * Base for policy settings classes, with two string tables and a settings dialog opened by
 * reflection. setLocale replaces the global table with the application's shared one and loads the
 * local table for that locale. loadString looks in the local table first and falls back to the
 * global one. doModal creates the subclass's dialog through a (Frame, String, boolean, settings)
 * constructor and returns 1 only when the dialog reports OK.
 */
package com.torvelia.webshield.escm;

import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;

import interfaces.IHelpInterface;

import java.util.Locale;

import lanrafen.settings.AbstractSettings;

/**
 * This class is extended by the actual policy settings classes
 * It contains the common functionality for:
 *      - showing the settings dialog,
 *      - string resource loading,
 *      - locale handling
 */
public abstract class WSAbstractSettings extends AbstractSettings  implements IHelpInterface
{

    /**
     * Filled by setLocale from the "escm/<settings name>" resources.
     */
    private WSStringResources m_LStrings;
    private WSStringResources m_GStrings;
    /**
     * Stays null until setLocale is called.
     */
    private java.util.Locale m_Locale = null;

    /**
    * Default constructor
    */
    public WSAbstractSettings()
    {
        m_LStrings = new WSStringResources();
        m_GStrings = new WSStringResources();
    }

    // Local string resources of these settings.
    public WSStringResources getStrings() {
        return m_LStrings;
        }

    public String loadString(String strKey) {
        String strRC;

        // loadStringEx is used here and a null result triggers the fallback, while the global
        // lookup goes through loadString.
        strRC = m_LStrings.loadStringEx(strKey);
        if (null != strRC)
            return strRC;
        return m_GStrings.loadString(strKey);
    }
    
    /**
    * Do dialog - 0 shows the settings dialog, 2 the time dialog.
    * Returns 1 when confirmed, otherwise 0.
    */
    public int doModal(int dialogType)
    {
        if (dialogType == 0)
        {
            try
            {
                // The dialog class from getDialogClass must declare a constructor matching
                // DLG_CONSTRUCT_PARAMS, and modal is passed as true.
                WSAbstractSettingsDialog dlg = (WSAbstractSettingsDialog) getDialogClass().getConstructor(
                    DLG_CONSTRUCT_PARAMS).newInstance(

                        new Object[] { getUIConfig().getParentFrame(),
                                       getDisplayName(),
                                       new Boolean(true),
                                       this
                                     }
                                                                                );
                dlg.pack();
                dlg.show();
                // Because the dialog is modal, show() returns only after it closes, so IsOK
                // reflects the user's choice.
                if (!dlg.IsOK())
                    return 0;
                return 1;
            }
            catch(Exception ex)
            {
                // Any reflection or dialog failure is printed and counted as not confirmed.
                ex.printStackTrace();
                return 0;
            }
        }    
        if (dialogType == 2)
        {
            return showTimeDialog();
        }
        // Any dialog type other than 0 or 2 returns 0.
        return 0;	
    }    

    /**
    * Get the summary text
    */
    public String getSummaryText()
    {
        // Reads the local table only, with no global fallback.
        return m_LStrings.loadString(getSummaryTextResourceKey());
    }

    public String getDisplayName()
    {
        return m_LStrings.loadString(getDisplayNameResourceKey());
    }


    public void setLocale(java.util.Locale locale) {

        m_Locale= locale;
        WSAppInterface wsai = WSMainFrame.getApplication();
        m_GStrings = wsai.getGlobalStrings();
        // For settings named "Alerts", resources load from "escm/Alerts".
        m_LStrings.loadResources(wsai.getAdminRequest(), 
                                 wsai.getGUICodeBase(),
                                 locale,
                                 "escm/"+getSettingsName()); 
    }

    public java.util.Locale getLocale()
    {
            return m_Locale;
    }

    public String getHelpId() {
        // For example, settings named "Alerts" give "POLICYSTATEMENT/Alerts".
        return "POLICYSTATEMENT/" + getSettingsName();
    }


    // Loads a class by name, turning a missing class into NoClassDefFoundError.
    static Class loadClass(String className) 
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Turning the checked exception into an error lets this be called from the static
            // array initializer.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Constructor signature of the settings dialogs: (Frame, String, boolean, WSAbstractSettings)
    private static Class[] DLG_CONSTRUCT_PARAMS =
    {
        WSAbstractSettings.frameClass != null ? WSAbstractSettings.frameClass : (WSAbstractSettings.frameClass = loadClass("java.awt.Frame")),
        WSAbstractSettings.stringClass != null ? WSAbstractSettings.stringClass : (WSAbstractSettings.stringClass = loadClass("java.lang.String")),
        Boolean.TYPE,
        WSAbstractSettings.settingsClass != null ? WSAbstractSettings.settingsClass : (WSAbstractSettings.settingsClass = loadClass("com.torvelia.webshield.escm.WSAbstractSettings"))
    };

    /**
     * These have no initializer of their own, so the values that the array initializer above
     * assigns through loadClass are kept.
     */
    static Class frameClass;
    static Class stringClass;
    static Class settingsClass;

}
