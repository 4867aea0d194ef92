package com.torvelia.webshield.panels;

public class WSFtpPolicyConfig
	extends WSPolicyConfig {

	/*
	 * Class constructor.  Passes the protocol name
	 */
	public WSFtpPolicyConfig() {
		// As a WSPolicyConfig subclass, this page turns a language change into a full restart.
		super("ftp");
	}
}
