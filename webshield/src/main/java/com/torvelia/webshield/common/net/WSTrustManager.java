package com.torvelia.webshield.common.net;

import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * <p>WSTrustManager is a TrustManager that accepts server certificates
 * whose issuer is the WebShield configuration authority.
 */

public class WSTrustManager implements X509TrustManager
{
  /**
   * do nothing - no client auth support
   */
  public void checkClientTrusted(X509Certificate[] cert, String authType) {
    System.out.println("checkClientTrusted was called");
  }

  /**
   * Verify the issuer of the server certificate against the authorized issuer.
   * @param	cert	chain of credentials returned by the server
   * @param	authType method used to authorize server credentials (ignored)
   */
      
  public void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
    if (null == cert || 0 == cert.length) {
      System.out.println("Certificate not trusted");
      throw new CertificateException("Certificate not trusted");
    }
    Principal pAuthorizer = cert[0].getIssuerDN();
    if (null == pAuthorizer) {
      System.out.println("Certificate not trusted");
      throw new CertificateException("Certificate not trusted");
    }
    String strAuthorizer = pAuthorizer.getName();
    if (null == strAuthorizer) {
      System.out.println("Certificate not trusted");
      throw new CertificateException("Certificate not trusted");
    }
    
    /* this needs to be more robust (case-insensitive? regex?) */
    if ((strAuthorizer .indexOf("OU=McAfee")     < 0) ||
        (strAuthorizer.indexOf("O=Network Associates Inc")     < 0) ||
        (strAuthorizer.indexOf("L=WebShield Configuration") < 0))
    {
      System.out.println("Certificate not trusted (" + strAuthorizer + ")");
      throw new CertificateException("Certificate not trusted " + strAuthorizer);
    }
  }

  /**
   * @return an empty list of "trusted" issuers.
   */
  public X509Certificate[] getAcceptedIssuers() {
    System.out.println("getAcceptedIssuers was called");
    return(new X509Certificate[0]);
  }
}
