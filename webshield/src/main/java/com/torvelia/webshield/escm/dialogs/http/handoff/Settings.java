package com.torvelia.webshield.escm.dialogs.http.handoff;

import com.torvelia.webshield.escm.WSAbstractSettings;

import javax.swing.ImageIcon;

import resources.Resources;

/**
 * Settings description for the "HttpHandOff" settings node.
 */
public class Settings extends WSAbstractSettings
{
   // Member Variables
   static Class dialogClass = null;
   
   // Methods
   
   /**
    * Sets the icon shown for these settings.
    */
   public Settings()
   {
      setIcon( new ImageIcon( Resources.getJarResourceFile("/com/torvelia/webshield/res/icons/tick.gif" ) ) );
   }

   //Inherited methods      
   
   public int getEnabledState()
   {
      return 2;
   }
   
   public String getSettingsString()
   {
      return "Settings";
   }

   /**
    * Returns name of this settings class, ie "HttpHandOff"
    * 
    * @return name of this settings class, ie "HttpHandOff"
    */
   public String getSettingsName()
   {
      return "HttpHandOff";
   }
   /**
    * Returns Type name of this settings class, ie "HttpHandOff"
    * 
    * @return Type name of this settings class, ie "HttpHandOff"
    */
   public String getSettingsType()
   {
      // Type and name are the same string.
      return "HttpHandOff";
   }

   /**
    * Returns the setting's global reference string.
    */
   public String getGlobalRefString()
   {
      return "RefGlobalSettings";
   }

   /**
    * Returns name of the string resource key for the display name.
    */
 
   public String getDisplayNameResourceKey()
   {
      return "TITLE";
   }

   /**
    * Returns name of the string resource key for the summary text.
    */
  
   public String getSummaryTextResourceKey()
   {
      return "TITLE_SUMMARY";
   }

   /**
    * The dialog class is looked up by name on first use and cached in a static field, so every
    * instance of this class shares one lookup.
    */
   public Class getDialogClass()
   {
      if( dialogClass == null )
      {
         // This name must stay equal to the SettingsDialog class of this package, or the lookup
         // throws NoClassDefFoundError.
         dialogClass = loadClass( "com.torvelia.webshield.escm.dialogs.http.handoff.SettingsDialog" );
      }
      
      return dialogClass;
   }

   public String getPackageName()
   {
      // Must match the package this class is declared in.
      return "com.torvelia.webshield.escm.dialogs.http.handoff";
   }
   
   /**
    * Class.forName resolves the name with the class loader of this class.
    */
   static Class loadClass( String className )
   {
      try
      {
         return Class.forName( className );
      }
      catch( ClassNotFoundException e )
      {
         // Convert a ClassNotFoundException into a NoClassDefFoundError
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }
}
