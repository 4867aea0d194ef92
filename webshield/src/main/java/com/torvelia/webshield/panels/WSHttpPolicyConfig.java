/*
 * Policy panel that sets WSPolicyConfig's protocol to "http".
 */
package com.torvelia.webshield.panels;

public class WSHttpPolicyConfig extends WSPolicyConfig {

    public WSHttpPolicyConfig() {
        super("http");
    }

}
