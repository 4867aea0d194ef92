/*
 * Supplies the anti-virus settings entry to the AbstractSettings framework: a fixed icon, help id,
 * resource keys and the names taken from XMLStrings. It loads the dialog class lazily by name and
 * adds the time dialog to the dialogs the base class handles. hasDialog and doModal both check
 * DLGTYPE_TIME first and pass every other type to super, so the two methods agree on which dialogs
 * exist.
 */
package antivirus;

import interfaces.IHelpInterface;

import javax.swing.ImageIcon;

import lanrafen.settings.AbstractSettings;

import resources.Resources;

public class Settings
    extends AbstractSettings implements IHelpInterface {

    /**
     * Static, so one cached dialog class is shared by every Settings instance. It is filled on the
     * first getDialogClass call.
     */
    static Class settingsDialogClass = null;

   public Settings() {
      super();
      // The icon is read from a jar resource each time an instance is constructed.
      setIcon(new ImageIcon(Resources.getJarResourceFile("antivirus/SettingsAntiVirus.gif")));
    }

  // IHelpInterface
   public String getHelpId()  {
      return "POLICYSTATEMENT/AVSETTINGS";
   }
   public String getXMLName() {
        return XMLStrings.AVNAME;
    }

    public String getSummaryTextResourceKey() {
        return "Configures_AV_Settings";
    }

    public String getDisplayNameResourceKey() {
        return "AV_Settings";
    }

    public String getPackageName() {
        return XMLStrings.SETTINGSPACKAGE;
    }

    /**
     * getDialogClass.
     * Loaded on first use.
     *
     * @return Class
     */
    public Class getDialogClass() {
        // On the first call the class is loaded by name and stored by the assignment inside the
        // conditional. If loading fails, the error propagates and the cache stays null, so the
        // next call tries again.
        return settingsDialogClass == null ?
            settingsDialogClass = classForName("antivirus.SettingsDialog") :
            settingsDialogClass;
    }

    public String getSettingsString() {
        return "Settings";
    }

    public String getSettingsName() {
        return XMLStrings.AVNAME;
    }

    public String getSettingsType() {
        return XMLStrings.SETTINGSTYPE;
    }

    public String getGlobalRefString() {
        return "RefGlobalSettings";
    }

    public boolean hasDialog(int whichOne) {
        // dialog 2 is the time dialog
        if (whichOne == DLGTYPE_TIME) {
            return true;
        }
        else {
            return super.hasDialog(whichOne);
        }
    }

    public int doModal(int whichDialog) {
        if (whichDialog == DLGTYPE_TIME) {
            // The time dialog is handled here and never reaches super.doModal.
            return showTimeDialog();
        }
        else {
            return super.doModal(whichDialog);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so getDialogClass needn't
     * declare it. Only the message is kept; the original exception is not attached as the cause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe) {
            // rethrow as an error to propagate outwards
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
