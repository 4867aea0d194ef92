/*
 * Holds the names used when reading and writing anti-spam settings as XML, and inherits the shared
 * constants of the base interface. ASNAME and SETTINGSTYPE are what Settings returns as its
 * settings name and type. The rest name the message, scanning and header entries.
 */
package antispam;

/**
 * Constants used for parsing XML data.
 */
public interface XMLStrings extends lanrafen.XMLStrings
{
  public static final String ASNAME = "McAfee Anti-Spam Settings";
  public static final String SETTINGSPACKAGE = "antispam";
  public static final String SETTINGSTYPE = "SpamScanner";


  public static final String MESSAGE    = "Message";
  public static final String SCANLEVEL    = "ScanLevel";
  public static final String SCANNERTIMEOUT    = "ScannerTimeout";
  public static final String MASSMAIL    = "MassMailerProtection";
  public static final String HOAXMAIL    = "HoaxMailerProtection";
  public static final String MALMAILACTION    = "MaliciousActions";
  public static final String MAXMAILSCANSIZE = "MaxMailScanSize";
  public static final String MAXHEADWIDTH = "MaxHeaderWidth";
  public static final String MAXRULES = "MaxReportedRules";
  public static final String ADDCHECKED = "AddCheckedToNonSpam";
  public static final String MSGHEADERNAME = "MsgHeaderName";
  public static final String MSGHEADERVALUE = "MsgHeaderValue";
  public static final String MSGHEADERIND = "MsgHeaderIndicator";
}
