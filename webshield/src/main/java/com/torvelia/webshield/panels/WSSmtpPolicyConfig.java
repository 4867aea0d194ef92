/*
 * Policy panel that reuses WSPolicyConfig with the protocol name smtp.
 */
package com.torvelia.webshield.panels;

public class WSSmtpPolicyConfig extends WSPolicyConfig
    {
    public
    WSSmtpPolicyConfig()
        {
        super("smtp");
	}
    }
