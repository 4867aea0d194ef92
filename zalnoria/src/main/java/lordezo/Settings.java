package lordezo;

import interfaces.IHelpInterface;

import javax.swing.ImageIcon;

import lanrafen.settings.AbstractSettings;

import resources.Resources;

/**
 * This class implements the methods that the settings framework uses
 * to get at the setting specifications.
 *
 */
public class Settings extends AbstractSettings implements IHelpInterface {

   /**
    * Initializes icon for this settings item.
    */
   public Settings() {
      super();
      // The icon is read from inside the jar by this path, so moving or renaming the gif breaks
      // it.
      setIcon(new ImageIcon(Resources.getJarResourceFile("lordezo/SettingsDisclaimers.gif")));
   }

   /**
    * Get the help ID for the disclaimers options.
    *
    * @return is the base help ID corresponding to the disclaimers dialog.
    */
   public String getHelpId() {
      return("POLICYSTATEMENT/DISCLAIMERS");
   }
   
   /**
    * Get the resource key which returns the tab for the summary text.
    *
    * @return the resource key which returns the tab for the summary text.
    */
   public String getSummaryTextResourceKey() {
      // Must match a key present in every Res_* file of this package.
      return "Disclaimer_text_summary";
   }

   /**
    * Get the resource key which returns the name for this settings item.
    *
    * @return the resource key which returns the name for this settings item.
    */
   public String getDisplayNameResourceKey() {
      // Must match a key present in every Res_* file of this package.
      return "Disclaimer_text";
   }

   /**
    * Returns the package name for this dialog box.
    *
    * @return the package name for this dialog box.
    */
   public String getPackageName() {
      return "lordezo";
   }

   /**
    * Returns the class of the dialog class.
    *
    * @return the dialog class
    */
   public Class getDialogClass() {
      // Loaded by name on first call and cached in a static field shared by all instances, so
      // SettingsDialog is not loaded until a dialog is asked for. Two threads racing here both
      // store the same Class.
      return(settingsDialogClass == null ?
         (settingsDialogClass=classForName("lordezo.SettingsDialog")):
         settingsDialogClass);
   }
   /** GUI dialog for this settings item */
   static Class settingsDialogClass;

   /**
    * Get the settings string for this settings item.
    *
    * @return the settings string for this settings item.
    */
   public String getSettingsString() {
      return "FormatSettings";
   }

   /**
    * Get the name for this settings item.
    *
    * @return the name for this settings item.
    */
   public String getSettingsName() {
    return "Disclaimers";
   }

   /**
    * Get the setting type for this settings item.
    *
    * @return the setting type for this settings item.
    */
   public String getSettingsType() {
    return "MireRel";
   }

   /**
    * Get the string used to build address for the global settings type.
    *
    * @return globals property path.
    */
   public String getGlobalRefString() {
      // Equals "RefGlobal" followed by the value of getSettingsString; keep the two in step.
      return "RefGlobalFormatSettings";
   }

   /**
    * Returns the class for the given name, rethrowing a missing class
    * as a NoClassDefFoundError.
    *
    * @param clsname the name of the class to be retrieved.
    * @return A Class object for the class name.
    * @exception NoClassDefFoundError thrown should the class
    *           not exist.
    */
   static Class  classForName(String clsname) {
      try {
         return(Class.forName(clsname));
      } catch (ClassNotFoundException err) {
         // Turns the checked exception into an Error, so callers need not catch it and a missing
         // dialog class surfaces as a linkage failure carrying the original message.
         throw(new NoClassDefFoundError(err.getMessage()));
      }
   }
 }
