/*
 * Registers the anti-spam settings with the shared settings framework: it supplies the icon, help
 * id, resource keys, package name and XML identity, and names the dialog class to open. The dialog
 * class is looked up by name on first request and cached in a static field. Requests for the time
 * dialog are handled here and all other dialog types are passed to the base class.
 */
package antispam;

import interfaces.IHelpInterface;

import javax.swing.ImageIcon;

import lanrafen.settings.AbstractSettings;

import resources.Resources;

public class Settings extends AbstractSettings implements IHelpInterface
{

  public Settings()
  {
    super();
    try
    {
      // If the image cannot be loaded the exception is ignored and m_Icon stays null.
      m_Icon = new ImageIcon(Resources.getJarResourceFile("antispam/SettingsAntiSpam.gif"));
    }
    catch (Exception e)
    {}

    setIcon(m_Icon);
  }

  public String getHelpId()
  {
      return "POLICYSTATEMENT/ASSETTINGS";
  }

  public String getSummaryTextResourceKey()
  {
    return "Main_Configures_AS_Settings";
  }

  public String getDisplayNameResourceKey()
  {
    return "Main_DialogTitle";
  }

  public String getPackageName()
  {
    return "antispam";
  }

  public Class getDialogClass()
  {
      // The class is resolved once and the result is kept in the static field for every later
      // call.
      return settingsDialogClass == null ?
          settingsDialogClass = classForName("antispam.SettingsDialog") :
          settingsDialogClass;
  }

  public String getSettingsString()
  {
    return "Settings";
  }

  public String getSettingsName()
  {
    return XMLStrings.ASNAME;
  }

  public String getSettingsType()
  {
    return XMLStrings.SETTINGSTYPE;
  }

   public String getGlobalRefString()
   {
        return "RefGlobalSettings";
   }

   public boolean hasDialog(int nType)
   {
        // Only the time dialog type is claimed here; every other type is left to the base class.
        if (nType == DLGTYPE_TIME)
                return true;
        else
            return super.hasDialog(nType);
   }

   public int doModal(int nType)
   {
        if (nType == DLGTYPE_TIME){
                return showTimeDialog();
        }
        else
            return super.doModal(nType);
   }
  static Class classForName(String s)
  {
    Class class1;
    try
    {
      class1 = Class.forName(s);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      // Turns the checked lookup failure into an error, so callers need no catch block.
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
    return class1;
  }

  ImageIcon m_Icon = null;
  static Class settingsDialogClass;
}
