package com.torvelia.webshield.common.xslt;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.utils.WSStringResources;

import java.util.Locale;

/**
 * Xslt utility functions for common control panel code.
 * 
 **/
public class WSXsltFunctions {

  //This class stores string resources for the status Xslt's.
  private static WSStringResources m_XsltStrings = new WSStringResources();

  /**
   * Load the XSLT strings.
   * 
   * @param adminConn
   *          The WSAdminRequest connection.
   * @param strSessionId
   *          The session ID.
   * @param ulLocaleId
   *          The locale ID.
   * @param strBundleName
   *          The bundle name.
   */
  public static void LoadXsltStrings(WSAdminRequest adminConn,
      String strSessionId, Locale ulLocaleId, String strBundleName) {
    //Load the Xslt strings.
    m_XsltStrings.loadResources(adminConn, strSessionId, ulLocaleId,
        strBundleName);
  }

  /**
   * Get a token from the XSLT string resources.
   * 
   * @param strToken
   *          The token.
   * @return The token value.
   */
  public static String GetLocString(String strToken) {
    //Get the localized Xslt string. The second parameter to loadString() is the default value.
    return m_XsltStrings.loadString(strToken, '#' + strToken);
  }

  //------------------------------------------------------------------
  //TOKEN REPLACEMENT
  //------------------------------------------------------------------
  /**
   * Replace a single token in a string.
   * 
   * @param strToken
   *          The token.
   * @param strOrig
   *          The original string.
   * @return The new string.
   */
  private static String ReplaceSingleToken(String strToken, String strOrig) {
    // The token is used as a regular expression and the localized text as a replacement string, so
    // a '$' or '\' in that text is treated specially. A token with no resource is replaced by '#'
    // plus the token, for example "#_STATE_ON_".
    return strOrig.replaceAll(strToken,
        WSXsltFunctions.GetLocString(strToken));
  }

  /**
   * Replace all tokens in a string.
   * 
   * @param strOrig
   *          The original string.
   * @return The new string.
   */
  public static String ReplaceTokens(String strOrig) {
    //We only replace tokens that are common to the control panel.
    strOrig = WSXsltFunctions.ReplaceSingleToken("_NOCHANGE_", strOrig);
    // Each pass works on the output of the one before, so a localized value that contains a later
    // token is itself replaced.
    strOrig = WSXsltFunctions.ReplaceSingleToken("_STATE_ON_", strOrig);
    strOrig = WSXsltFunctions.ReplaceSingleToken("_STATE_OFF_", strOrig);
    strOrig = WSXsltFunctions.ReplaceSingleToken("_STATE_OK_", strOrig);
    //Send back the new string.
    return strOrig;
  }
}
