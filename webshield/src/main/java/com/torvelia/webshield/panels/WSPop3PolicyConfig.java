/*
 * Policy panel that reuses WSPolicyConfig with the protocol name pop3.
 */
package com.torvelia.webshield.panels;

public class WSPop3PolicyConfig extends WSPolicyConfig
    {
    public
    WSPop3PolicyConfig()
        {
        super("pop3");
	}
    }
