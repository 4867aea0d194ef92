package com.torvelia.webshield.panels.manage_emails;

import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSMainFrame;

import java.awt.Color;
import java.util.StringTokenizer;

import javax.swing.UIManager;

public class WSUtils
{

  /**
  * keys used in the application workspace; PU_KEY holds the shared WSUtils instance
  */
  public final static String U_KEY = "SPAM::USERS";
  public final static String CU_KEY = "SPAM::CUSER";
  public final static String PU_KEY = "SPAM:UTILS";

  // raw localized resources, as read from the localized resource file
  private WSStringResources  m_rsrsc = null;

  /**
   * These are the fallbacks when the look and feel has no tooltip background color, giving plain
   * html with no bgcolor.
   */
  private String m_startTTBkg = "<html>";
  private String m_endTTBkg   = "</html>";

  /**
  * get the shared instance from the workspace, or a new one if none is stored there
  */
  public static WSUtils getInstance() {
    // A new instance made here is never put into the workspace, so each call builds one and
    // reloads the resources until something stores an instance under PU_KEY.
    WSUtils u = (WSUtils)WSMainFrame.getApplication().getWorkspace().get(PU_KEY);

    if (u == null)
      u = new WSUtils();

    return u;
  }

  /**
  * private CTOR
  */
  private WSUtils() {
    // init resources
    m_rsrsc = new WSStringResources();
    m_rsrsc.loadResources(null, "jar://", WSMainFrame.getApplication().getGUILocale(), "manage_emails/WSWuGl");
    
    Color clr = UIManager.getColor("ToolTip.background");
    if (clr != null){
    	 StringBuffer sb = new StringBuffer();
    	sb.append("<html><body bgcolor='#");
    	// Masking with 0xffffff drops the alpha byte, so 0xFFFFFFE1 becomes "ffffe1".
    	sb.append(Integer.toHexString(clr.getRGB() & 0xffffff));
    	sb.append("'>");
    	m_startTTBkg = sb.toString();
       	m_endTTBkg   = "</body></html>";
      }
  }
  

  /**
  * get the raw localized string from the resource file, identified by the given key
  */
  public String getString(String key) {
    return m_rsrsc.loadString(key);
  }

  /**
  *	get the string to put at the beginning of the tooltip string to get a colored background
  */
  public String getToolTipHTMLStart() {
  return m_startTTBkg;
  }

  /**
  *	get the string to put at the end of the tooltip string to get a colored background
  */
  public String getToolTipHTMLEnd() {
	return m_endTTBkg;
  }
  
  /**
  *	Encode a string to insert inside an XML document
  *	@param buffer  Buffer where to write the escaped string
  *	@param source  Raw string to escape
  *
  */
  public static void EscapeXMLString(StringBuffer buffer, String source)
  {
    // Source must not be null. Only the five XML special characters are replaced, so "a<b" becomes
    // "a&lt;b".
    for (int i = 0, n = source.length(); i < n; ++i) {
        char c = source.charAt(i);
        switch (c)
        {
          case '<':
              buffer.append("&lt;");
              break;
          case  '>':
              buffer.append("&gt;");
              break;
          case '&':
              buffer.append("&amp;");
              break;
          case '\'':
              buffer.append("&apos;");
              break;
          case '"':
              buffer.append("&quot;");
              break;
          default:
              buffer.append(c);
        }
    }
  }
  
  /**
   * Decodes the form "__" + text, where each "_XX" is one character as two hex digits. For
   * example, "__user_2ename@x" gives "user.name". Only the part before the first '@' is returned.
   * Anything from '@' on is dropped.
   */
  static String DecodeEmailAddress(String input, boolean curly_brackets,
                                   boolean strip_brackets, boolean allow_raw,
                                   boolean decode_all, boolean bracket_empty)	{
    int endb = 0;
    StringBuffer output = new StringBuffer();

    // avoid decoding special markers (not email address)
    if ( "quarantine".equals (input) || "deferred".equals(input)) {
      return input;
    }

    // decode escape email address
    if ( !decode_all && (input.length() <= 2 || input.charAt(0) != '_' || input.charAt(1) != '_'))	{
      return allow_raw ? input : null;
    }

    int b = decode_all ? 0 : 2;
    endb = input.indexOf('@', b);
    if (endb < 0)
    endb = input.length();

    char inchar = 0, outchar = 0;
    for (int i = b; i < endb; i++) {
      inchar = input.charAt(i);
      if (inchar == '_') {
        outchar = 0;
        for (int j = 0; j < 2; j++) {
          inchar = ++i < endb ? input.charAt(i) : 0;
          outchar <<= 4;
          if (inchar >= '0' && inchar <= '9')
          outchar += (char)(inchar - '0');
          else if (inchar >= 'a' && inchar <= 'f')
          outchar += (char)((inchar - 'a') + 10);
          else if (inchar >= 'A' && inchar <= 'F')
          outchar += (char)((inchar - 'A') + 10);
          else
          return allow_raw ? input : null;
        } // for j

        // After the two hex digits, i sits on the last of them. i == 4 means the escape right
        // after "__", and i == endb - 1 means the escape just before '@'. For example, "___3c_3e"
        // strips both and leaves "".
        if ( strip_brackets && 
             ( (i == 4 && outchar == '<') || ( i == endb - 1 && outchar == '>') )	)
        { // ignore
           /* do nothing */
        }
        else
        {
          // With curly_brackets, a character above 0x7f is written as its decimal code, so 0xe9
          // becomes "{233}".
          if (outchar > 0x7f && curly_brackets) {
              output.append('{');
              output.append((int)outchar);
              output.append('}');
          } else
          output.append((curly_brackets && outchar > 0x7f) ? '?' : outchar);
        }
      } else
      output.append(inchar);
  } // for i

  String email = output.toString();
  // An empty decoded address becomes "<>" when bracket_empty is set. This is how "___3c_3e" with
  // strip_brackets comes back.
  if ( !decode_all && email.length() == 0 && bracket_empty) {
    return "<>";
  }
  return email;
}


/**
 * Entries are split on ';' and joined with ", ". StringTokenizer skips empty entries. An entry
 * that decodes to null is appended as the text "null".
 */
static String DecodeEmailAddressList (String list, boolean curly_brackets, boolean strip_brackets,
                                      boolean allow_raw, boolean bracket_empty){
  StringTokenizer st = new StringTokenizer (list, ";");
  StringBuffer result = new StringBuffer ();
  while (st.hasMoreTokens()) {
     String encoded_email = st.nextToken ();
     String decoded_email = DecodeEmailAddress (encoded_email.trim(), curly_brackets,
                                                strip_brackets, allow_raw, false, bracket_empty);
     if (result.length() != 0)
     result.append (", ");
     result.append (decoded_email);
  }
  return result.toString();
}


/**
 * Builds the form DecodeEmailAddress reads. Without literal, "a.b" with base "h" becomes
 * "___3ca_2eb_3e@h". The added "_3c" sits where strip_brackets expects it.
 */
static String EncodeEmailAddress (String address, String base_address, boolean literal){
  boolean add_brackets = false;
  // Null or empty input gives null, not an empty string.
  if (address == null || address.length() == 0)
  return null;
 
  if (!literal && (address.charAt(0) != '<' || address.charAt (address.length() - 1) != '>'))
  add_brackets = true;
  StringBuffer result = new StringBuffer ();
  if (!literal)
  result.append ("__");
  
  if (add_brackets){
    result.append ('_');
    result.append (Integer.toString (0x3c, 16));
  }  
  
  for (int i = 0; i < address.length (); i++){
    char c = address.charAt (i);
    if (c <= 0x7f && Character.isLetterOrDigit (c)){
      result.append (c);
    } 
    else{
      result.append ('_');
      // Pads to two hex digits, so a tab (0x09) becomes "_09".
      if (c < 16)
      result.append ('0');
      result.append (Integer.toString (c, 16));
    }
  } 
  
  if (add_brackets){
    result.append ('_');
    result.append (Integer.toString (0x3e, 16));
  }   
  
  // The base address is appended as is, without escaping.
  if (base_address != null && base_address.length () != 0){
    result.append ('@');
    result.append (base_address);
  } 
  return result.toString ();
}

}
