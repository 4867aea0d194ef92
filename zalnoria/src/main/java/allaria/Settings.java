package allaria;

import interfaces.IHelpInterface;

import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import lanrafen.settings.AbstractSettings;

import resources.Resources;

/**
 * provides the file filter scanner settings with an editing gui
 */
public class Settings extends AbstractSettings implements IHelpInterface
{
//	English resource bundle
	static ResourceBundle res = ResourceBundle.getBundle("allaria.Res_en");

	final String SUMMARY_RESOURCE = "FileFilteringSummary";
	final String DISPLAY_RESOURCE = "FileFilteringRules";
    //================================================================
    // PUBLIC CONSTRUCTORS
    //================================================================
	public Settings()
	{
		// Create the icon to be used	
		try
		{
			// If loading the icon fails with a RuntimeException, the trace is printed and the
			// settings are still created, just without an icon.
			ImageIcon icon = new ImageIcon( Resources.getJarResourceFile("allaria/SettingsFileFilter.gif") );
			super.setIcon(icon);
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
	}

    //================================================================
    // INTERFACE METHODS
    //================================================================
	/**
	 * Implementation of the <code>IHelpInterface</code> method.
	 */
	public String getHelpId()
	{
		// Help id reported through IHelpInterface.
		return "POLICYSTATEMENT/FILEFILTER";
	}
  
	/**
	 * Implementation of the <code>AbstractSettings</code> methods.
	 */
	public Class getDialogClass() 
	{
		// The class is looked up on first use and cached in a static field shared by all
		// instances. Concurrent first calls may each look it up, but they get the same Class.
		if (settingsDialogClass == null)
			settingsDialogClass = classForName("allaria.SettingsDialog");
		return settingsDialogClass;
	}

	/**
	 * The key must exist in the Res bundles; FileFilteringRules is defined there.
	 */
	public String getDisplayNameResourceKey() { return DISPLAY_RESOURCE;}
	public String getGlobalRefString() { return "RefGlobalFormatSettings"; }
	public String getSummaryTextResourceKey() { return SUMMARY_RESOURCE; }
	public String getSettingsType() { return XMLStrings.SETTINGS_TYPE; }
	public String getPackageName() { return XMLStrings.SETTINGS_PACKAGE; }
	public String getSettingsString() { return "FormatSettings"; }

	// only dialogue types 0 and 2 are provided
	public boolean hasDialog(int dialogueType)
	{
		// Any other dialogue type reports no dialog.
		if ((dialogueType == DLGTYPE_SETTINGS) ||
			(dialogueType == DLGTYPE_TIME))
			return true;
		else
			return false;
	}	
    //================================================================
    // PUBLIC INSTANCE METHODS
    //================================================================
	public String getSettingsName() { return XMLStrings.SETTINGS_NAME; }

	public Frame getParentFrame() 		{return getUIConfig().getParentFrame();}
	
	public boolean getAllowKoreanFormats() 	{return getUIConfig().getAllowKoreanFormats();}
	
	//================================================================
	// PRIVATE CLASS VARIABLES
	//================================================================
	private static Class settingsDialogClass;

    //================================================================
    // PRIVATE STATIC METHODS
    //================================================================
	/**
	 * Get the class from it's name with a runtime exception if it cannot
	 * be found.
	 */
	static Class classForName(String name)
	{
		try {
			// A missing class becomes NoClassDefFoundError, an Error, so callers that catch only
			// Exception do not catch it.
			return Class.forName(name);
		} catch(ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}		
}
