/*
 * Collects the string constants this settings type uses in its XML. Fields in an interface are
 * implicitly public, static and final, so any class that implements it, including Settings, refers
 * to them without qualification. Settings uses AVNAME for both its XML name and its settings name,
 * SETTINGSPACKAGE as its package name and SETTINGSTYPE as its type. The rest name elements,
 * attributes and values, and their spelling must match the XML exactly.
 */
package antivirus;

/**
 * Element and attribute names for these settings. Inherits the shared names from
 * lanrafen.XMLStrings, and a same-named constant here would hide the inherited one.
 */
public interface XMLStrings extends lanrafen.XMLStrings{
  public final static String AVNAME = "McAfee Anti-Virus Settings";
  /**
   * Equal to the Java package name, which is also the prefix Settings passes to Class.forName for
   * its dialog.
   */
  public final static String SETTINGSPACKAGE = "antivirus";
  public final static String SETTINGSTYPE = "NAIAVScanner";
  public final static String MESSAGE =  "Message";
  public final static String SCANLEVEL = "ScanLevel";
  public final static String SCANNERTIMEOUT = "ScannerTimeout";
  public final static String GLOBALSETTINGS = "GlobalSettings";
  public final static String BACKDOORPROT = "BackdoorProtection";
  public final static String DROPPERPROT = "DropperProtection";
  public final static String DOWNLOADERPROT = "DownloaderProtection";
  public final static String HTMLPROT = "HtmlProtection";
  public final static String IRCPROT = "IrcProtection";
  public final static String JAVASCRIPTPROT = "JscriptProtection";
  public final static String PASSWORDSTEALERPROT = "PasswordStealerProtection";
  public final static String PROXYPROT = "ProxyProtection";
  public final static String TROJANPROT = "TrojanProtection";
  public final static String WORMPROT = "WormProtection";
  public final static String MASSMAIL = "MassMailerProtection";
  public final static String REPLYMAIL = "ReplyMailerProtection";
  public final static String SPECIFICVIRUS = "SpecificVirusProtection";
  public final static String VIRUSNAME = "SpecificVirusName";
  public final static String MALMAILACTION = "MaliciousActions";
  public final static String MALMAILALERT = "MaliciousAlert";
  public final static String ACTION = "Action";
  public final static String CLEANTOZERO = "CleanToZeroIsNotClean";
  /**
   * These two values begin in lower case, unlike the other constants, so they must be written
   * exactly as spelled here.
   */
  public final static String NOCLEAN="noClean";
  public final static String NOALERT="noAlert";	  
  
}
