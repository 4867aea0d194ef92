/*
 * Extends AlertsXML with a lookup of the "ResourceTable" node whose name is
 * "ProductAlertMessages", returning null if either that node or the resources node is missing.
 */
package com.torvelia.webshield.escm;

import java.util.Locale;

import lanrafen.AlertsXML;
import lanrafen.DOMUtil;

import org.w3c.dom.Node;

public class WSAlertsXml extends AlertsXML {
    private static final String PROD_ALERT_MESSAGES = "ProductAlertMessages";
    
    public WSAlertsXml(Locale defaultLocale, Locale locale)  {
        super(defaultLocale, locale);
    }

    public Node getAlertMessagesNode() {
        Node alertMessagesNode = null;
        if (null != getResourcesNode()) {
          alertMessagesNode = DOMUtil.locateNodeByAttribute(getResourcesNode(), "ResourceTable", "name",  PROD_ALERT_MESSAGES);
        }
        return alertMessagesNode;           
        
    }
    
}
