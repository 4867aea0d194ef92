package garsavel;

 /**
  * Strings used as XML variables.
  *
  */ public interface XMLStrings extends lanrafen.XMLStrings
 {
	 /**
		* 'Scanner Settings' is the settings name.
		*/
	 static final String SETTINGSNAME = "Scanner Settings";
	 /**
		* 'garsavel' is the settings package.
		*/
	 static final String SETTINGSPACKAGE = "garsavel";
	 /**
		* 'NAIScanPolicy' is the settings type.
		*/
	 static final String SETTINGSTYPE = "NAIScanPolicy";
	 /**
		* 3.1 is the version of this module
		*/
	 static final String SETTINGSVERSION = "3.1";

	 // AVscanner technology text identifier
	 static final String AVSCANNERTXT = "NAIAVScanner";
	 // CFscanner technology text identifier
	 static final String CFSCANNERTXT = "RH::RuleHandler";

	 /**
		* Scanner configuration attributes
		*/
	 static final String MAXWIDTH = "maxwidth";
	 /**
	  * Also read for a visible attribute in the same way as maxwidth.
	  */
	 static final String MAXDEPTH = "maxdepth";
	 /**
	  * The dialog stores this value in milliseconds but edits it in minutes.
	  */
	 static final String MAXTIME = "ScannerTimeout";
	 static final String STOPPROCESSING = "StopProcessing";
	 /**
	  * An empty value means the default alert is inherited.
	  */
	 static final String ALERT = "Alert";
	 /**
	  * The value "0" hides the matching field and stops it being saved.
	  */
	 static final String VISIBLE = "visible";
 }
