package com.torvelia.webshield.escm.dialogs.http.protocol;

import com.torvelia.webshield.escm.WSAbstractSettings;

import javax.swing.ImageIcon;

import resources.Resources;

/**
 * Settings description for the "HttpProtocol" settings node.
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
    * <pre> 
    * Returns name of this settings class, ie "HttpProtocol"
    * </pre>
    */
   public String getSettingsName()
   {
      return "HttpProtocol";
   }
   /**
    * <pre> 
    * Returns Type name of this settings class, ie "HttpProtocol"
    * </pre>
    */
   public String getSettingsType()
   {
      // Type and name are the same string.
      return "HttpProtocol";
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
    * Looked up by name on first use and kept in a static field shared by all instances.
    */
   public Class getDialogClass()
   {
      if( dialogClass == null )
      {
         // Must name the SettingsDialog of this package; if the class is absent, loadClass throws
         // NoClassDefFoundError.
         dialogClass = loadClass( "com.torvelia.webshield.escm.dialogs.http.protocol.SettingsDialog" );
      }
      
      return dialogClass;
   }

   public String getPackageName()
   {
      // Must match the package this class is declared in.
      return "com.torvelia.webshield.escm.dialogs.http.protocol";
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
